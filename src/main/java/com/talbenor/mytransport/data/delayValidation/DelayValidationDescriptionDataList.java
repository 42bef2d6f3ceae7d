/*
 * Holds a single delay-validation record as Entry, not a list; Entry starts as an empty instance
 * and has no setter.
 */
package com.talbenor.mytransport.data.delayValidation;

public class DelayValidationDescriptionDataList {
    DelayValidationDescriptionData Entry = new DelayValidationDescriptionData();

    public DelayValidationDescriptionData getEntry() {
        return this.Entry;
    }
}
