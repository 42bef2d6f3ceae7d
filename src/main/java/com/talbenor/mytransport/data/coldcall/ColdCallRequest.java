/*
 * Request body for fetching cold-call records, tagged with its request type through the superclass
 * constructor. It pairs authentication with a data block naming the employees and a date range.
 */
package com.talbenor.mytransport.data.coldcall;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;
import com.talbenor.mytransport.data.authentication.AuthenticationData;

public class ColdCallRequest extends ConvergysRequest {
    /**
     * Starts null, unlike Data, and stays null until setAuthentication is called.
     */
    AuthenticationData Authentication;
    ColdCallRequestData Data = new ColdCallRequestData();

    public ColdCallRequest() {
        super(ConvergysRequestType.NO_SHOW);
    }

    public AuthenticationData getAuthentication() {
        return this.Authentication;
    }

    public ColdCallRequestData getData() {
        return this.Data;
    }

    public void setAuthentication(AuthenticationData authenticationData) {
        this.Authentication = authenticationData;
    }

    public void setData(ColdCallRequestData coldCallRequestData) {
        this.Data = coldCallRequestData;
    }
}
