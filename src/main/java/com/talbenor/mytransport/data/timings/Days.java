/*
 * Wraps the list of Day records in a timings response. The list is null until setDay is called.
 */
package com.talbenor.mytransport.data.timings;

import java.util.List;

public class Days {
    private List<Day> Day;

    public List<Day> getDay() {
        return Day;
    }

    public void setDay(List<Day> Day) {
        this.Day = Day;
    }

}
