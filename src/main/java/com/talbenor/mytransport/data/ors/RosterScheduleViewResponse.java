/*
 * Response to a roster view request that adds the returned roster schedule days to what the base
 * response carries.
 */
package com.talbenor.mytransport.data.ors;

import com.talbenor.mytransport.data.ConvergysResponse;

public class RosterScheduleViewResponse extends ConvergysResponse {

	RosterScheduleDays Days;

	public RosterScheduleDays getDays() {
		return Days;
	}

	public void setDays(RosterScheduleDays days) {
		Days = days;
	}

}
