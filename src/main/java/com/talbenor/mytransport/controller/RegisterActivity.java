package com.talbenor.mytransport.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.g;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.google.android.gms.b.d;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.dialog.SafeProgressDialog;
import com.talbenor.mytransport.data.authentication.ForgotPasswordRequest;
import com.talbenor.mytransport.data.authentication.RegisterUserRequest;
import com.talbenor.mytransport.data.authentication.RegisterUserResponse;
import com.talbenor.mytransport.volley.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends g {

	Button submitButton;
	RegisterUserResponse registerResponse;
	EditText employeeIdInput;
	SafeProgressDialog loadingDialog;

	private static final String logTag = RegisterActivity.class.getSimpleName();

	private Response.ErrorListener errorListener = new RegisterActivity$1(this);
	private Response.Listener<RegisterUserResponse> responseListener = new RegisterActivity$2(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);

		MyTransportApplication application = (MyTransportApplication) getApplication();
		com.google.android.gms.b.g mTracker = application.getTracker();
		mTracker.a("Register Screen");
		// Send a screen view.
		mTracker.a(new d().a());

		final RegisterUserRequest request = new RegisterUserRequest();
		registerResponse = (RegisterUserResponse) request.getRequestType().getResponse(request);

		submitButton = (Button) findViewById(R.id.submit_register);
		employeeIdInput = (EditText) findViewById(R.id.cancel_person_id);
		setupListeners();
	}

	final void returnToLogin() {
		Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.pull_in_from_left, R.anim.hold);
	}

	final void requestPin() {
		Map<String, String> parms = new HashMap<String, String>();

		ForgotPasswordRequest requestPin = new ForgotPasswordRequest();
		requestPin.getData().setEmployee_id(employeeIdInput.getText().toString());
		parms.put("xml", MyTransportApplication.serializeRequest(requestPin));

		loadingDialog = new SafeProgressDialog(RegisterActivity.this);
		loadingDialog.setMessage("Loading...");
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		GsonRequest<RegisterUserResponse> myReq = new GsonRequest<RegisterUserResponse>(
				MyTransportApplication.getInstance().getServerUrl() + "/jsonClientMappingFromServer", RegisterUserResponse.class, null,
				responseListener, errorListener, parms);
		MyTransportApplication.getInstance().cancelRequests(logTag);

		MyTransportApplication.getInstance().addToRequestQueue(myReq, logTag);
	}

	public void setupListeners() {
		submitButton.setOnClickListener(new RegisterActivity$3(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.google.android.gms.b.a_2 analytics = com.google.android.gms.b.a_2.a((Context) this);
		analytics.a(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.google.android.gms.b.a_2 analytics = com.google.android.gms.b.a_2.a((Context) this);
		analytics.c(this);
	}

}
