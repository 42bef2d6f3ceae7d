/*
 * Builds a notification request: the constructor tags it with the NOTIFICATION type through the
 * base request class. It carries authentication details and device and employee data, both created
 * up front, so neither starts as null.
 */
package com.talbenor.mytransport.data.notification;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;
import com.talbenor.mytransport.data.authentication.AuthenticationData;

public class NotificationRequest extends ConvergysRequest {

	AuthenticationData authenticationData = new AuthenticationData();
	NotificationRequestData data = new NotificationRequestData();
	
	public NotificationRequest(){
		super(ConvergysRequestType.NOTIFICATION);
	}
	public AuthenticationData getAuthenticationData(){
		return authenticationData;
	}
	/**
	 * Replaces the default authentication object; passing null leaves the field null.
	 */
	public void setAuthenticationData(AuthenticationData data){
		authenticationData = data;
	}
	
}
