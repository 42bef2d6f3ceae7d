/*
 * Roster view request, tagged ROSTER_VIEW through the base constructor. It holds authentication
 * details and a data object with the date range and employee ids to query.
 */
package com.talbenor.mytransport.data.ors;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;
import com.talbenor.mytransport.data.authentication.AuthenticationData;

public class RosterScheduleViewRequest extends ConvergysRequest {

	private AuthenticationData Authentication;
	private RosterScheduleViewRequestData Data;

	public RosterScheduleViewRequest() {
		super(ConvergysRequestType.ROSTER_VIEW);
		// Data is created here so callers can fill it through getData, while Authentication stays
		// null until set.
		Data = new RosterScheduleViewRequestData();
	}

	public AuthenticationData getAuthentication() {
		return Authentication;
	}

	public RosterScheduleViewRequestData getData() {
		return Data;
	}

	public void setAuthentication(AuthenticationData authentication) {
		Authentication = authentication;
	}

	public void setData(RosterScheduleViewRequestData data) {
		Data = data;
	}
}
