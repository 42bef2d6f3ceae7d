/*
 * Request tagged REACHED_PRESSED through the base constructor. Its data object exists from
 * construction, so callers fill the DsId through getData. Authentication starts null and is
 * supplied with setAuthentication.
 */
package com.talbenor.mytransport.data.reachedhome;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;
import com.talbenor.mytransport.data.authentication.AuthenticationData;

public class ReachedPressedRequest extends ConvergysRequest {

	AuthenticationData Authentication;
	ReachedHomePressedData Data = new ReachedHomePressedData();
	
	public ReachedPressedRequest(){
		super(ConvergysRequestType.REACHED_PRESSED);
	}

	public AuthenticationData getAuthentication() {
		return Authentication;
	}

	public ReachedHomePressedData getData() {
		return Data;
	}

	public void setAuthentication(AuthenticationData authentication) {
		Authentication = authentication;
	}
	
}
