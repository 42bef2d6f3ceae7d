/*
 * Holds the employee id whose route is requested; null until set.
 */
package com.talbenor.mytransport.data.roster;

public class RouteRequestData {

	String EmployeeId;
	
	public String getEmployeeId(){
		return EmployeeId;
	}
	public void setEmployeeId(String id){
		EmployeeId = id;
	}
}
