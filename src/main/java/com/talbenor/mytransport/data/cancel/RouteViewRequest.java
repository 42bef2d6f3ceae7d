/*
 * Route lookup request tagged ROUTE_VIEW. The constructor creates both the credentials and the
 * date-range payload, so neither getter returns null until a setter replaces them.
 */
package com.talbenor.mytransport.data.cancel;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;
import com.talbenor.mytransport.data.authentication.AuthenticationData;

public class RouteViewRequest extends ConvergysRequest {

	AuthenticationData Authentication;
	/**
	 * Package-private field; code outside the package reaches it through getData or setData.
	 */
	RouteViewRequestData Data;

	public RouteViewRequest() {
		super(ConvergysRequestType.ROUTE_VIEW);

		Authentication = new AuthenticationData();
		Data = new RouteViewRequestData();
	}

	public AuthenticationData getAuthentication() {
		return Authentication;
	}

	public RouteViewRequestData getData() {
		return Data;
	}

	public void setAuthentication(AuthenticationData authentication) {
		Authentication = authentication;
	}

	public void setData(RouteViewRequestData data) {
		Data = data;
	}
}
