/*
 * Result of an authentication call: a validity flag, a display name, the user's reportees and map
 * locations, and a supervisor check.
 */
package com.talbenor.mytransport.data.authentication;

import com.talbenor.mytransport.data.ConvergysResponse;

public class AuthenticationResponse extends ConvergysResponse {

	boolean ValidUser;
	String OrsFillRight;
	String Name;
	EmployeeList Reportees = new EmployeeList();
	private LocationList MapLocation = new LocationList();
	private String Location;

	public LocationList getMapLocation() {
		return MapLocation;
	}

	public String getName() {
		return Name;
	}

	public EmployeeList getReportees() {
		return Reportees;
	}

	/**
	 * Returns true only for the exact, case-sensitive value "Y". OrsFillRight must be set before
	 * this is called, because equals is invoked on it.
	 */
	public boolean isSupervisor() {
		return OrsFillRight.equals("Y");
	}

	public boolean isValidUser() {
		return ValidUser;
	}
}
