/*
 * One scheduled trip as returned inside a route-view response: employee, date, address, DsId,
 * status, cancel permission and purpose, all stored as strings.
 */
package com.talbenor.mytransport.data.cancel;

public class RouteDetails {

	String EmployeeId;
	String EmployeeName;
	String DateIn;
	String Address;
	String DsId;
	String Status;
	/**
	 * Kept as a string rather than a boolean, so callers must compare its text themselves. The
	 * setter stores whatever value it is given.
	 */
	String IsCancelAllowed;
	String Purpose;

	public RouteDetails() {
	}

	public String getAddress() {
		return Address;
	}

	public String getDateIn() {
		return DateIn;
	}

	/**
	 * The accessors use underscore or lower-case names, such as getDsid and getEmployee_id, while
	 * the fields keep their capitalized names.
	 */
	public String getDsid() {
		return DsId;
	}

	public String getEmployee_id() {
		return EmployeeId;
	}

	public String getEmployee_name() {
		return EmployeeName;
	}

	public String getIs_cancel_allowed() {
		return IsCancelAllowed;
	}

	public String getPurpose() {
		return Purpose;
	}

	public String getStatus() {
		return Status;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public void setDateIn(String gtn) {
		DateIn = gtn;
	}

	public void setDsid(String dSID) {
		DsId = dSID;
	}

	public void setEmployee_id(String employeeId) {
		EmployeeId = employeeId;
	}

	public void setEmployee_name(String employeeName) {
		EmployeeName = employeeName;
	}

	public void setIs_cancel_allowed(String isCancelAllowed) {
		IsCancelAllowed = isCancelAllowed;
	}

	public void setPurpose(String purpose) {
		Purpose = purpose;
	}

	public void setStatus(String status) {
		Status = status;
	}
}
