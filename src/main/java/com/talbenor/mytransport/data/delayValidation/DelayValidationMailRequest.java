/*
 * Request body asking for a delay-validation mail, tagged DELAY_VALIDATION_EMAIL through the
 * superclass constructor, carrying authentication plus the trip identifiers.
 */
package com.talbenor.mytransport.data.delayValidation;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;
import com.talbenor.mytransport.data.authentication.AuthenticationData;

public class DelayValidationMailRequest extends ConvergysRequest {
    /**
     * Both fields start as new instances, so their getters return objects until a setter changes
     * them.
     */
    AuthenticationData Authentication = new AuthenticationData();
    /**
     * Data has no setter; its contents are filled through getData and the setters of the instance
     * created here.
     */
    DelayValidationMailRequestData Data = new DelayValidationMailRequestData();

    public DelayValidationMailRequest() {
        super(ConvergysRequestType.DELAY_VALIDATION_EMAIL);
    }

    public AuthenticationData getAuthentication() {
        return this.Authentication;
    }

    public DelayValidationMailRequestData getData() {
        return this.Data;
    }

    public void setAuthentication(AuthenticationData authenticationData) {
        this.Authentication = authenticationData;
    }
}
