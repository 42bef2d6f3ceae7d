/*
 * Plain holder for one roster schedule day: an employee's id and name, a date, a location, and
 * arrival and leaving times. All are kept as strings exactly as received, with no parsing or
 * validation.
 */
package com.talbenor.mytransport.data.ors;

public class RosterScheduleDay {
	/**
	 * Field names start with capitals, and by default Gson uses field names as JSON keys, so
	 * renaming a field changes the key it reads.
	 */
	String ArrivalTime, Date, EmployeeId, EmployeeName, LeavingTime, Location;

	public String getArrivalTime() {
		return ArrivalTime;
	}

	public String getDate() {
		return Date;
	}

	public String getEmployeeId() {
		return EmployeeId;
	}

	public String getEmployeeName() {
		return EmployeeName;
	}

	public String getLeavingTime() {
		return LeavingTime;
	}

	public String getLocation() {
		return Location;
	}

	public void setArrivalTime(String arrivalTime) {
		ArrivalTime = arrivalTime;
	}

	public void setDate(String date) {
		Date = date;
	}

	public void setEmployeeId(String employeeId) {
		EmployeeId = employeeId;
	}

	public void setEmployeeName(String employeeName) {
		EmployeeName = employeeName;
	}

	public void setLeavingTime(String leavingTime) {
		LeavingTime = leavingTime;
	}

	public void setLocation(String location) {
		Location = location;
	}
}
