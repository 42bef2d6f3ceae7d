/*
 * Request body for submitting feedback, tagged FEEDBACK by the superclass constructor, with
 * authentication and a data block of category, subcategory and text.
 */
package com.talbenor.mytransport.data.feedback;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;
import com.talbenor.mytransport.data.authentication.AuthenticationData;

public class FeedbackRequest extends ConvergysRequest {
    /**
     * Both fields start as new instances, so getAuthentication and getData return objects until a
     * setter passes null.
     */
    AuthenticationData Authentication = new AuthenticationData();
    FeedbackRequestData Data = new FeedbackRequestData();

    public FeedbackRequest() {
        super(ConvergysRequestType.FEEDBACK);
    }

    public AuthenticationData getAuthentication() {
        return this.Authentication;
    }

    public FeedbackRequestData getData() {
        return this.Data;
    }

    public void setAuthentication(AuthenticationData authenticationData) {
        this.Authentication = authenticationData;
    }

    public void setData(FeedbackRequestData feedbackRequestData) {
        this.Data = feedbackRequestData;
    }
}
