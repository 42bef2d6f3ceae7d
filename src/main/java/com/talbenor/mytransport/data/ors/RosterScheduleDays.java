/*
 * Holds the list of roster schedule days; Day stays null until set, so callers check it before
 * use.
 */
package com.talbenor.mytransport.data.ors;

import java.util.List;

public class RosterScheduleDays {
	List<RosterScheduleDay> Day;

	public List<RosterScheduleDay> getDay() {
		return Day;
	}

	public void setDay(List<RosterScheduleDay> day) {
		Day = day;
	}
}
