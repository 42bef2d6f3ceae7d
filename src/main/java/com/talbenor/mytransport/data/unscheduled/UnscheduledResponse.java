/*
 * Gives unscheduled trip replies their own type. All fields and behavior come from
 * UpdateStatusResponse.
 */
package com.talbenor.mytransport.data.unscheduled;

import com.talbenor.mytransport.data.UpdateStatusResponse;

public class UnscheduledResponse extends UpdateStatusResponse {
    
}
