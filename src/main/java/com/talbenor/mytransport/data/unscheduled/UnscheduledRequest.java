/*
 * Builds an unscheduled trip request tagged with the UNSCHEDULED type. Unlike the timings request,
 * its constructor leaves both authentication and data null, so callers must supply an
 * UnscheduledRequestData through setData.
 */
package com.talbenor.mytransport.data.unscheduled;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;
import com.talbenor.mytransport.data.authentication.AuthenticationData;

public class UnscheduledRequest extends ConvergysRequest {
    
    /**
     * Package-private, so other classes in this package can assign it directly without the setter.
     */
    AuthenticationData Authentication;
    UnscheduledRequestData Data;

    public UnscheduledRequest() {
        super(ConvergysRequestType.UNSCHEDULED);
    }

    public AuthenticationData getAuthentication() {
        return Authentication;
    }

    public UnscheduledRequestData getData() {
        return Data;
    }

    public void setAuthentication(AuthenticationData authentication) {
        Authentication = authentication;
    }

    public void setData(UnscheduledRequestData data) {
        Data = data;
    }
    
}
