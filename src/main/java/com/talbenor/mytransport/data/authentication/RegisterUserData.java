/*
 * Employee id payload. The accessors are named Employee_id but act on the field EmployeeId.
 */
package com.talbenor.mytransport.data.authentication;

public class RegisterUserData {
	String EmployeeId;

	public String getEmployee_id() {
		return EmployeeId;
	}

	public void setEmployee_id(String employee_id) {
		this.EmployeeId = employee_id;
	}
}
