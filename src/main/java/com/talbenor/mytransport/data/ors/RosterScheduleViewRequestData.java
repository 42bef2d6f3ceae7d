/*
 * Query parameters for a roster view: a from date, a to date and a list of employee ids. The dates
 * are plain strings with no format check here.
 */
package com.talbenor.mytransport.data.ors;

public class RosterScheduleViewRequestData {
	String FromDate;
	String ToDate;
	EmployeeIds EmployeeIds;
	
	public EmployeeIds getEmployeeIds() {
		return EmployeeIds;
	}
	public String getFromDate() {
		return FromDate;
	}
	public String getToDate() {
		return ToDate;
	}
	public void setEmployeeIds(EmployeeIds employeeIds) {
		EmployeeIds = employeeIds;
	}
	public void setFromDate(String fromDate) {
		FromDate = fromDate;
	}
	public void setToDate(String toDate) {
		ToDate = toDate;
	}
}
