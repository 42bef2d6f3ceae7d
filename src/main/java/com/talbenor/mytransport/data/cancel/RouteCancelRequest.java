/*
 * Cancellation request tagged ROUTE_CANCEL that carries credentials and the routes to cancel.
 */
package com.talbenor.mytransport.data.cancel;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;
import com.talbenor.mytransport.data.authentication.AuthenticationData;

public class RouteCancelRequest extends ConvergysRequest {

	AuthenticationData Authentication;
	/**
	 * Unlike Authentication, this is not created by the constructor. Data stays null until setData
	 * is called or the field is assigned.
	 */
	public RouteCancelRequestData Data;

	public RouteCancelRequest() {
		super(ConvergysRequestType.ROUTE_CANCEL);
		Authentication = new AuthenticationData();
	}

	public AuthenticationData getAuthentication() {
		return Authentication;
	}

	public RouteCancelRequestData getData() {
		return Data;
	}

	/**
	 * Replaces the empty credentials object that the constructor created.
	 */
	public void setAuthentication(AuthenticationData authentication) {
		Authentication = authentication;
	}

	public void setData(RouteCancelRequestData data) {
		Data = data;
	}
}
