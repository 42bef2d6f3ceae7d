/*
 * Holds one employee timing record as plain strings with getters and setters: intended and actual
 * arrival, date, employee id and name, cab number, delay with its reason, and a ColdCall value.
 * Nothing is parsed or checked. Days wraps a list of these records, and the timings response
 * carries that wrapper.
 */
package com.talbenor.mytransport.data.timings;

public class Day {
    
    private String IntendedArrivalTime;
    private String ActualArrivalTime;
    private String EmployeeId;
    /**
     * The date is kept as text, so sorting or comparing dates needs parsing outside this class.
     */
    private String Date;
    private String EmployeeName;
    private String ColdCall;
    /**
     * Delay is stored exactly as given. Nothing here derives it from the two arrival times, so
     * callers must keep the three consistent if they depend on that.
     */
    private String Delay;
    private String Reason;
    private String CabNumber;

    public String getActualArrivalTime() {
        return ActualArrivalTime;
    }

    public String getCabNumber() {
        return CabNumber;
    }

    public String getColdCall() {
        return ColdCall;
    }

    public String getDate() {
        return Date;
    }

    public String getDelay() {
        return Delay;
    }

    public String getEmployeeId() {
        return EmployeeId;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public String getIntendedArrivalTime() {
        return IntendedArrivalTime;
    }

    public String getReason() {
        return Reason;
    }

    public void setActualArrivalTime(String ActualArrivalTime) {
        this.ActualArrivalTime = ActualArrivalTime;
    }

    public void setCabNumber(String CabNumber) {
        this.CabNumber = CabNumber;
    }

    public void setColdCall(String ColdCall) {
        this.ColdCall = ColdCall;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public void setDelay(String Delay) {
        this.Delay = Delay;
    }

    public void setEmployeeId(String EmployeeId) {
        this.EmployeeId = EmployeeId;
    }

    public void setEmployeeName(String EmployeeName) {
        this.EmployeeName = EmployeeName;
    }

    public void setIntendedArrivalTime(String IntendedArrivalTime) {
        this.IntendedArrivalTime = IntendedArrivalTime;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }
}
