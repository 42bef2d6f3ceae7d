/*
 * Request tagged FORGOT_PASSWORD that carries only an employee id. Its payload is set up by
 * CreatePasswordRequest's constructor.
 */
package com.talbenor.mytransport.data.authentication;

import com.talbenor.mytransport.data.ConvergysRequestType;

public class ForgotPasswordRequest extends CreatePasswordRequest {

	public ForgotPasswordRequest() {
		super(ConvergysRequestType.FORGOT_PASSWORD);
	}
}
