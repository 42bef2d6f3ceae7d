/*
 * Holds an employee id and password as mutable strings. AuthenticationRequest, RouteCancelRequest
 * and RouteViewRequest each nest one of these as their credentials.
 */
package com.talbenor.mytransport.data.authentication;

public class AuthenticationData {

	String EmployeeId;
	String Password;

	public String getEmployeeId() {
		return EmployeeId;
	}

	public String getPassword() {
		return Password;
	}

	public void setEmployeeId(String employeeId) {
		EmployeeId = employeeId;
	}

	public void setPassword(String password) {
		Password = password;
	}
}
