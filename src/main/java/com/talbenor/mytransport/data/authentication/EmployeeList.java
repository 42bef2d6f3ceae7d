/*
 * Wraps the reportee list. The field starts as an empty ArrayList, and setReportee replaces it
 * with whatever list is given.
 */
package com.talbenor.mytransport.data.authentication;

import java.util.ArrayList;
import java.util.List;

public class EmployeeList {

	List<Employee> Reportee = new ArrayList<Employee>();

	public List<Employee> getReportee() {
		return Reportee;
	}

	public void setReportee(List<Employee> reportee) {
		Reportee = reportee;
	}
}
