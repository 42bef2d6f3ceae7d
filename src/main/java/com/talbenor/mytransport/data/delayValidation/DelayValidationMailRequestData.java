/*
 * Identifies the trip a delay-validation mail is about by slip ID, employee, trip date and vehicle
 * number, all as strings.
 */
package com.talbenor.mytransport.data.delayValidation;

public class DelayValidationMailRequestData {
    String DsId;
    String EmployeeId;
    String TripDate;
    String VehicleNumber;

    /**
     * getDSID and setDSID use upper case while the field, and so the Gson key, is DsId.
     */
    public String getDSID() {
        return this.DsId;
    }

    public String getEmployeeId() {
        return this.EmployeeId;
    }

    public String getTripDate() {
        return this.TripDate;
    }

    public String getVehicleNumber() {
        return this.VehicleNumber;
    }

    public void setDSID(String str) {
        this.DsId = str;
    }

    public void setEmployeeId(String str) {
        this.EmployeeId = str;
    }

    public void setTripDate(String str) {
        this.TripDate = str;
    }

    public void setVehicleNumber(String str) {
        this.VehicleNumber = str;
    }
}
