/*
 * Holds one cold-call record as eleven string fields with plain getters and setters and no
 * validation or parsing. ColdCallListDeserializer builds instances from each JSON element under
 * "Entry" through Gson, which fills fields by reflection, so under Gson's default naming the field
 * names, capital letters included, are what match the JSON keys.
 */
package com.talbenor.mytransport.data.coldcall;

public class ColdCall {
    String DutyslipDate;
    String DutyslipId;
    /**
     * Cost, date and IDs stay as the raw strings received; any numeric or date handling is left to
     * the code that reads them.
     */
    String EmployeeCost;
    String EmployeeId;
    String EmployeeName;
    String ProcessCode;
    String ProcessName;
    String Purpose;
    String Reason;
    String Shift;
    String Status;

    public String getDutyslipDate() {
        return this.DutyslipDate;
    }

    public String getDutyslipId() {
        return this.DutyslipId;
    }

    public String getEmployeeCost() {
        return this.EmployeeCost;
    }

    public String getEmployeeId() {
        return this.EmployeeId;
    }

    /**
     * EmployeeName has no setter, so it changes only through direct field access such as Gson's
     * reflection.
     */
    public String getEmployeeName() {
        return this.EmployeeName;
    }

    public String getProcessCode() {
        return this.ProcessCode;
    }

    public String getProcessName() {
        return this.ProcessName;
    }

    public String getPurpose() {
        return this.Purpose;
    }

    public String getReason() {
        return this.Reason;
    }

    public String getShift() {
        return this.Shift;
    }

    public String getStatus() {
        return this.Status;
    }

    public void setDutyslipDate(String str) {
        this.DutyslipDate = str;
    }

    public void setDutyslipId(String str) {
        this.DutyslipId = str;
    }

    public void setEmployeeCost(String str) {
        this.EmployeeCost = str;
    }

    public void setEmployeeId(String str) {
        this.EmployeeId = str;
    }

    public void setProcessCode(String str) {
        this.ProcessCode = str;
    }

    public void setProcessName(String str) {
        this.ProcessName = str;
    }

    public void setPurpose(String str) {
        this.Purpose = str;
    }

    public void setReason(String str) {
        this.Reason = str;
    }

    public void setShift(String str) {
        this.Shift = str;
    }

    public void setStatus(String str) {
        this.Status = str;
    }
}
