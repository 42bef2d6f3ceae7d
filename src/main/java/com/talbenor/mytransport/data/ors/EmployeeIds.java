/*
 * Wraps a list of employee id strings, stored and returned as given and null until set.
 */
package com.talbenor.mytransport.data.ors;

import java.util.List;

public class EmployeeIds {

	private List<String> EmployeeId;

	public List<String> getEmployeeId() {
		return EmployeeId;
	}

	public void setEmployeeId(List<String> employeeId) {
		EmployeeId = employeeId;
	}
	
}
