/*
 * Roster update request, tagged ROSTER_UPDATE through the base constructor. It carries
 * authentication details and a data object wrapping the days to send. Both fields start null, so
 * callers set them through the setters before the request is used.
 */
package com.talbenor.mytransport.data.ors;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;
import com.talbenor.mytransport.data.authentication.AuthenticationData;

public class RosterScheduleUpdateRequest extends ConvergysRequest {

	AuthenticationData Authentication;
	RosterScheduleUpdateRequestData Data;
	
	public RosterScheduleUpdateRequest() {
		super(ConvergysRequestType.ROSTER_UPDATE);
	}

	public AuthenticationData getAuthentication() {
		return Authentication;
	}

	public RosterScheduleUpdateRequestData getData() {
		return Data;
	}

	public void setAuthentication(AuthenticationData authentication) {
		Authentication = authentication;
	}

	public void setData(RosterScheduleUpdateRequestData data) {
		Data = data;
	}
}
