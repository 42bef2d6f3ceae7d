/*
 * Base for requests whose payload is only an employee id. Subclasses supply the request type, and
 * the constructor always creates Data, so getData starts out non-null.
 */
package com.talbenor.mytransport.data.authentication;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;

public abstract class CreatePasswordRequest extends ConvergysRequest {

	public RegisterUserData Data;

	public CreatePasswordRequest(ConvergysRequestType type) {
		super(type);

		Data = new RegisterUserData();
	}

	public RegisterUserData getData() {
		return Data;
	}
}
