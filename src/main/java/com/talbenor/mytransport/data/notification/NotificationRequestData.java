/*
 * Holds the device string and employee id for a notification request; both stay null until set.
 */
package com.talbenor.mytransport.data.notification;

public class NotificationRequestData {
	String device;
	String employee_id;
	
	public String getDevice(){
		return device;
	}
	public String getEmployee_id(){
		return employee_id;
	}
	public void setDevice(String d){
		device=d;
	}
	public void setEmployee_id(String id){
		employee_id=id;
	}
}
