/*
 * Wraps the roster schedule days sent in an update request; Days is null until set.
 */
package com.talbenor.mytransport.data.ors;

public class RosterScheduleUpdateRequestData {
	RosterScheduleDays Days;

	public RosterScheduleDays getDays() {
		return Days;
	}

	public void setDays(RosterScheduleDays days) {
		Days = days;
	}
}
