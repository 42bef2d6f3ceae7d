/*
 * Request tagged REACHED_ENABLED through the base constructor that carries only authentication
 * details. The authentication object is created up front, so getAuthentication returns non-null
 * unless a caller sets null.
 */
package com.talbenor.mytransport.data.reachedhome;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;
import com.talbenor.mytransport.data.authentication.AuthenticationData;

public class ReachedEnabledRequest extends ConvergysRequest {

	AuthenticationData Authentication = new AuthenticationData();
	
	public ReachedEnabledRequest(){
		super(ConvergysRequestType.REACHED_ENABLED);
	}

	public AuthenticationData getAuthentication() {
		return Authentication;
	}

	public void setAuthentication(AuthenticationData authentication) {
		Authentication = authentication;
	}
	
}
