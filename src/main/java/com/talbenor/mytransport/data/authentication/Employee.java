/*
 * One employee record with an id, a name and a checked flag.
 */
package com.talbenor.mytransport.data.authentication;

public class Employee {

	private String EmployeeId;
	private String EmployeeName;
	/**
	 * Not set by any constructor, so it defaults to false. Only setChecked changes it, unless the
	 * JSON carries a matching key.
	 */
	private boolean checked;

	public String getEmployeeId() {
		return EmployeeId;
	}

	public String getEmployeeName() {
		return EmployeeName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setEmployeeId(String employeeId) {
		EmployeeId = employeeId;
	}

	public void setEmployeeName(String employeeName) {
		EmployeeName = employeeName;
	}

}
