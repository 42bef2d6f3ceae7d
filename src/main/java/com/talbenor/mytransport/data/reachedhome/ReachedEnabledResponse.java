/*
 * Update-status response that also exposes a DsId and a trip start time. The trip start time
 * starts as an empty string rather than null.
 */
package com.talbenor.mytransport.data.reachedhome;

import com.talbenor.mytransport.data.UpdateStatusResponse;

public class ReachedEnabledResponse extends UpdateStatusResponse {

	private String DsId;
	private String TripStartTime = "";
	public String getDsId(){
		return DsId;
	}
	public String getTripStartTime(){
		return TripStartTime;
	}
}
