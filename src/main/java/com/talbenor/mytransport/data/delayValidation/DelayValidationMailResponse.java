/*
 * Adds no fields; the mail reply is read with UpdateStatusResponse's fields unchanged.
 */
package com.talbenor.mytransport.data.delayValidation;

import com.talbenor.mytransport.data.UpdateStatusResponse;

public class DelayValidationMailResponse extends UpdateStatusResponse {
}
