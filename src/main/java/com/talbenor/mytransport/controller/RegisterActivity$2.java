package com.talbenor.mytransport.controller;

import android.app.AlertDialog;

import com.android.volley.Response;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.data.authentication.RegisterUserResponse;

class RegisterActivity$2 implements Response.Listener<RegisterUserResponse> {
	final RegisterActivity activity;

	RegisterActivity$2(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(RegisterUserResponse response) {
		handleRegisterResponse(response);
	}

	public void handleRegisterResponse(RegisterUserResponse response) {
		this.activity.loadingDialog.dismiss();

		if (response.isValidUser()) {
			new AlertDialog.Builder(this.activity)
					.setTitle("PIN Request")
					.setCancelable(false)
					.setMessage(
							"Your request for the new pin has been submitted, please wait while it is delivered shortly.")
					.setPositiveButton("OK", new RegisterActivity$2$1(this))
					.show();
			this.activity.submitButton.setEnabled(false);
		} else {
			MyTransportApplication
					.getInstance()
					.showToast(
							"There was some problem in generating the PIN, please check your employee ID and try again!");
		}
	}
}
