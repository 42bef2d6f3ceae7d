/*
 * Feedback reply whose Status is a primitive boolean, so a reply without that key reads as false.
 */
package com.talbenor.mytransport.data.feedback;

import com.talbenor.mytransport.data.ConvergysResponse;

public class FeedbackResponse extends ConvergysResponse {
    private boolean Status;

    public boolean isStatus() {
        return this.Status;
    }

    public void setStatus(boolean z) {
        this.Status = z;
    }
}
