/*
 * Registration response holding a single ValidUser flag, which stays false when the JSON omits it.
 */
package com.talbenor.mytransport.data.authentication;

import com.talbenor.mytransport.data.ConvergysResponse;

public class RegisterUserResponse extends ConvergysResponse {

	boolean ValidUser;

	public boolean isValidUser() {
		return ValidUser;
	}
}
