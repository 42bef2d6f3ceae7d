/*
 * Request tagged REGISTER_USER that carries only an employee id, built the same way as the
 * forgot-password request.
 */
package com.talbenor.mytransport.data.authentication;

import com.talbenor.mytransport.data.ConvergysRequestType;

public class RegisterUserRequest extends CreatePasswordRequest {

	public RegisterUserRequest() {
		super(ConvergysRequestType.REGISTER_USER);
	}
}
