/*
 * Carries the timings query: the employees to look up and a from/to date range held as unvalidated
 * strings. All three fields start null, so callers must set each one they need, and nothing checks
 * that FromDate comes before ToDate.
 */
package com.talbenor.mytransport.data.timings;

import com.talbenor.mytransport.data.ors.EmployeeIds;

public class ViewTimingsRequestData {
    private EmployeeIds EmployeeIds;
    private String ToDate;
    private String FromDate;

    public EmployeeIds getEmployeeIds() {
        return EmployeeIds;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getToDate() {
        return ToDate;
    }

    public void setEmployeeIds(EmployeeIds EmployeeIds) {
        this.EmployeeIds = EmployeeIds;
    }

    public void setFromDate(String FromDate) {
        this.FromDate = FromDate;
    }

    public void setToDate(String ToDate) {
        this.ToDate = ToDate;
    }
}
