/*
 * Response carrying one delay-validation record inside a DelayValidationDescriptionDataList, which
 * starts as an empty holder before deserialization.
 */
package com.talbenor.mytransport.data.delayValidation;

import com.talbenor.mytransport.data.ConvergysResponse;

public class DelayValidationViewResponse extends ConvergysResponse {
    DelayValidationDescriptionDataList Entrys = new DelayValidationDescriptionDataList();

    public DelayValidationDescriptionDataList getEntrys() {
        return this.Entrys;
    }
}
