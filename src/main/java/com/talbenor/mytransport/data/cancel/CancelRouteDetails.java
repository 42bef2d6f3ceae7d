/*
 * One trip to cancel: employee id, date, DsId and purpose, all stored as strings with no format
 * checks. The employee-id accessors use underscore names, but the field keeps its capitalized
 * name.
 */
package com.talbenor.mytransport.data.cancel;

public class CancelRouteDetails {

	String EmployeeId;
	String DateIn;
	String DsId;
	String Purpose;

	public String getDateIn() {
		return DateIn;
	}

	public String getDsId() {
		return DsId;
	}

	public String getEmployee_id() {
		return EmployeeId;
	}

	public String getPurpose() {
		return Purpose;
	}

	public void setDateIn(String dateIn) {
		DateIn = dateIn;
	}

	public void setDsId(String dsId) {
		DsId = dsId;
	}

	public void setEmployee_id(String employeeId) {
		EmployeeId = employeeId;
	}

	public void setPurpose(String purpose) {
		Purpose = purpose;
	}
}
