/*
 * Data block of a cold-call request: which employees, and a FromDate to ToDate range kept as
 * unparsed strings.
 */
package com.talbenor.mytransport.data.coldcall;

import com.talbenor.mytransport.data.ors.EmployeeIds;

public class ColdCallRequestData {
    /**
     * All three fields start null and stay null until their setters run.
     */
    EmployeeIds EmployeeIds;
    String FromDate;
    String ToDate;

    public EmployeeIds getEmployeeIds() {
        return this.EmployeeIds;
    }

    public String getFromDate() {
        return this.FromDate;
    }

    public String getToDate() {
        return this.ToDate;
    }

    public void setEmployeeIds(EmployeeIds employeeIds) {
        this.EmployeeIds = employeeIds;
    }

    public void setFromDate(String str) {
        this.FromDate = str;
    }

    public void setToDate(String str) {
        this.ToDate = str;
    }
}
