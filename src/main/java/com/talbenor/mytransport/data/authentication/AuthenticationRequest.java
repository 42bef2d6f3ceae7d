/*
 * Builds an authentication request. The constructor tags it with the AUTHENTICATION type and
 * creates an empty credentials object, which callers fill through getAuthentication.
 */
package com.talbenor.mytransport.data.authentication;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;

public class AuthenticationRequest extends ConvergysRequest {

	public AuthenticationData Authentication;

	public AuthenticationRequest() {
		super(ConvergysRequestType.AUTHENTICATION);

		Authentication = new AuthenticationData();
	}

	public AuthenticationData getAuthentication() {
		return Authentication;
	}
}
