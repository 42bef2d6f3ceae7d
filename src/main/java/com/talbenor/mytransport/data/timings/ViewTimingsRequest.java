/*
 * Builds the employee timings request. The constructor tags it with the EMPLOYEE_TIMINGS type and
 * creates an empty data block, so callers can fill in dates and employee ids through getData()
 * without calling setData. Authentication is attached separately.
 */
package com.talbenor.mytransport.data.timings;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;
import com.talbenor.mytransport.data.authentication.AuthenticationData;

public class ViewTimingsRequest extends ConvergysRequest {
    
    /**
     * Null until setAuthentication is called.
     */
    private AuthenticationData Authentication;
    public ViewTimingsRequestData Data;

    public ViewTimingsRequest() {
        super(ConvergysRequestType.EMPLOYEE_TIMINGS);
        this.Data = new ViewTimingsRequestData();
    }

    public AuthenticationData getAuthentication() {
        return Authentication;
    }

    public ViewTimingsRequestData getData() {
        return Data;
    }

    public void setAuthentication(AuthenticationData Authentication) {
        this.Authentication = Authentication;
    }

    public void setData(ViewTimingsRequestData Data) {
        this.Data = Data;
    }
    

}
