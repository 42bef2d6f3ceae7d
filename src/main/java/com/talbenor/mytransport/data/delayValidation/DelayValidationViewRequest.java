/*
 * Request body for viewing delay-validation records for one date, tagged DELAY_VALIDATION_VIEW by
 * the superclass constructor. It pairs authentication with a nested Data type holding only that
 * date string.
 */
package com.talbenor.mytransport.data.delayValidation;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;
import com.talbenor.mytransport.data.authentication.AuthenticationData;

public class DelayValidationViewRequest extends ConvergysRequest {
    AuthenticationData Authentication = new AuthenticationData();
    /**
     * The field Data has the same name as its nested type; in this initializer new Data() names
     * the type, while this.Data in the accessors names the field.
     */
    Data Data = new Data();

    public static class Data {
        private String Date;

        public String getDate() {
            return this.Date;
        }

        public void setDate(String str) {
            this.Date = str;
        }
    }

    public DelayValidationViewRequest() {
        super(ConvergysRequestType.DELAY_VALIDATION_VIEW);
    }

    public AuthenticationData getAuthentication() {
        return this.Authentication;
    }

    public Data getData() {
        return this.Data;
    }

    public void setAuthentication(AuthenticationData authenticationData) {
        this.Authentication = authenticationData;
    }

    public void setData(Data data) {
        this.Data = data;
    }
}
