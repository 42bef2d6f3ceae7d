/*
 * Adds to the shared response type the Days wrapper that holds the returned Day records. The
 * wrapper is null until it is set.
 */
package com.talbenor.mytransport.data.timings;

import com.talbenor.mytransport.data.ConvergysResponse;

public class ViewTimingsResponse extends ConvergysResponse{
    
    private Days Days;

    public Days getDays() {
        return Days;
    }

    public void setDays(Days Days) {
        this.Days = Days;
    }
}
