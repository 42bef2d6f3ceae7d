/*
 * Holds one delay-validation record: trip date, vehicle, employee, scheduled and actual pickup and
 * office-reporting times, pickup address and two flag-like fields, all as unparsed strings.
 * DelayValidationDescriptionDataList wraps one instance as its Entry, and
 * DelayValidationViewResponse carries that wrapper. Several accessor names differ from the fields
 * they read, so code going through accessors and code matching JSON keys use different spellings.
 */
package com.talbenor.mytransport.data.delayValidation;

public class DelayValidationDescriptionData {
    String ActualPickup;
    String ActualReporting;
    /**
     * ColdCall and IsMailAllowed are stored as strings, not booleans, so no value is checked or
     * converted here.
     */
    String ColdCall;
    String DsId;
    String EmployeeID;
    String EmployeeName;
    String IsMailAllowed;
    String PickupAddress;
    String ScheduleOfficeReporting;
    String ScheduledPickup;
    String TripDate;
    String VehicleNo;

    public String getActualPickup() {
        return this.ActualPickup;
    }

    public String getActualReporting() {
        return this.ActualReporting;
    }

    public String getColdCall() {
        return this.ColdCall;
    }

    /**
     * Named getDsid while the field is DsId; Gson, which matches fields, sees the key DsId.
     */
    public String getDsid() {
        return this.DsId;
    }

    public String getEmployeeID() {
        return this.EmployeeID;
    }

    public String getEmployeeName() {
        return this.EmployeeName;
    }

    public String getIsMailAllowed() {
        return this.IsMailAllowed;
    }

    public String getPickupAddress() {
        return this.PickupAddress;
    }

    public String getScheduleOfficeReporting() {
        return this.ScheduleOfficeReporting;
    }

    /**
     * getSchedulePickup and setSchedulePickup both work on the field ScheduledPickup.
     */
    public String getSchedulePickup() {
        return this.ScheduledPickup;
    }

    public String getTripDate() {
        return this.TripDate;
    }

    public String getVehicleNo() {
        return this.VehicleNo;
    }

    public void setActualPickup(String str) {
        this.ActualPickup = str;
    }

    public void setActualReporting(String str) {
        this.ActualReporting = str;
    }

    public void setColdCall(String str) {
        this.ColdCall = str;
    }

    public void setDsid(String str) {
        this.DsId = str;
    }

    public void setEmployeeID(String str) {
        this.EmployeeID = str;
    }

    public void setEmployeeName(String str) {
        this.EmployeeName = str;
    }

    public void setIsMailAllowed(String str) {
        this.IsMailAllowed = str;
    }

    public void setPickupAddress(String str) {
        this.PickupAddress = str;
    }

    public void setScheduleOfficeReporting(String str) {
        this.ScheduleOfficeReporting = str;
    }

    public void setSchedulePickup(String str) {
        this.ScheduledPickup = str;
    }

    public void setTripDate(String str) {
        this.TripDate = str;
    }

    public void setVehicleNo(String str) {
        this.VehicleNo = str;
    }
}
