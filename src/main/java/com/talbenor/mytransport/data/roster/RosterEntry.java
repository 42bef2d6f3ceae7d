/*
 * Plain holder for one roster entry: a DsId, a DsDate, pickup, drop and reporting times, and an
 * employee's name, id and address. Every value is a string as received, and no date or time is
 * checked or converted here.
 */
package com.talbenor.mytransport.data.roster;

public class RosterEntry {

	/**
	 * Gson fills private fields through reflection, and by default the exact field names serve as
	 * the JSON keys.
	 */
	private String DsId;
	private String DsDate;
	private String PickUpTime;
	private String DropTime;
	private String ReportingTime;
	private String EmployeeName;
	private String EmployeeId;
	private String Address;
	
	public String getAddress(){
		return Address;
	}
	public String getDropTime(){
		return DropTime;
	}
	public String getDsDate(){
		return DsDate;
	}
	public String getDsId(){
		return DsId;
	}
	public String getEmployeeId(){
		return EmployeeId;
	}
	public String getEmployeeName(){
		return EmployeeName;
	}
	public String getPickUpTime(){
		return PickUpTime;
	}
	public String getReportingTime(){
		return ReportingTime;
	}
	public void setAddress(String address){
		Address = address;
	}
	public void setDropTime(String time){
		DropTime = time;
	}
	public void setDsDate(String date){
		DsDate = date;
	}
	public void setDsId(String dsId){
		DsId = dsId;
	}
	public void setEmployeeId(String id){
		EmployeeId = id;
	}
	public void setEmployeeName(String name){
		EmployeeName = name;
	}
	public void setPickUpTime(String time){
		PickUpTime = time;
	}
	public void setReportingTime(String time){
		ReportingTime = time;
	}
}
