/*
 * Lets a user ask for a new PIN by entering an employee ID. A non-empty ID is serialized into a
 * forgot-password request and sent behind a non-cancelable progress dialog. A valid-user reply
 * shows a confirmation whose OK returns to login, while an invalid one shows a toast and leaves
 * the form for another try. An empty ID shows a toast and returns to login at once. The static
 * listener classes keep a reference to the activity and dismiss its shared loadingDialog.
 */
package com.talbenor.mytransport.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.dialog.SafeProgressDialog;
import com.talbenor.mytransport.data.authentication.ForgotPasswordRequest;
import com.talbenor.mytransport.data.authentication.RegisterUserRequest;
import com.talbenor.mytransport.data.authentication.RegisterUserResponse;
import com.talbenor.mytransport.volley.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends Activity {

	Button submitButton;
	RegisterUserResponse registerResponse;
	EditText employeeIdInput;
	SafeProgressDialog loadingDialog;

	private static final String logTag = RegisterActivity.class.getSimpleName();

	/**
	 * Created once per activity and reused by every PIN request this screen sends.
	 */
	private Response.ErrorListener errorListener = new PinRequestErrorListener(this);
	private Response.Listener<RegisterUserResponse> responseListener = new PinResponseListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);

		MyTransportApplication application = (MyTransportApplication) getApplication();
		Tracker mTracker = application.getTracker();
		mTracker.setScreenName("Register Screen");
		// Send a screen view.
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		final RegisterUserRequest request = new RegisterUserRequest();
		registerResponse = (RegisterUserResponse) request.getRequestType().getResponse(request);

		submitButton = (Button) findViewById(R.id.submit_register);
		employeeIdInput = (EditText) findViewById(R.id.cancel_person_id);
		setupListeners();
	}

	/**
	 * Starts LoginActivity with a slide-in animation but does not finish this activity, so it
	 * stays on the back stack.
	 */
	final void returnToLogin() {
		Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.pull_in_from_left, R.anim.hold);
	}

	/**
	 * The ID text is sent as typed, without trimming. The dialog is created before queuing because
	 * both callbacks dismiss it without a null check, and earlier requests under logTag are
	 * cancelled so only this one can answer.
	 */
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
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	static class PinRequestErrorListener implements Response.ErrorListener {
		final RegisterActivity activity;

		PinRequestErrorListener(RegisterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// A null error means "Invalid Employee ID" and any other means "Network Error"; submit
			// is re-enabled in both cases, undoing the disable that follows a successful reply.
			this.activity.loadingDialog.dismiss();
			this.activity.submitButton.setEnabled(true);
			if (error == null)
				Toast.makeText(this.activity, "Invalid Employee ID", Toast.LENGTH_SHORT).show();
			else
				Toast.makeText(this.activity, "Network Error", Toast.LENGTH_SHORT).show();
		}

	}

	static class PinResponseListener implements Response.Listener<RegisterUserResponse> {
		final RegisterActivity activity;

		PinResponseListener(RegisterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(RegisterUserResponse response) {
			handleRegisterResponse(response);
		}

		/**
		 * A valid user gets a non-cancelable confirmation, and submit is disabled so no second
		 * request goes out. An invalid user only gets a toast, with the button left enabled for a
		 * retry.
		 */
		public void handleRegisterResponse(RegisterUserResponse response) {
			this.activity.loadingDialog.dismiss();

			if (response.isValidUser()) {
				new AlertDialog.Builder(this.activity)
						.setTitle("PIN Request")
						.setCancelable(false)
						.setMessage(
								"Your request for the new pin has been submitted, please wait while it is delivered shortly.")
						.setPositiveButton("OK", new PinRequestedDialogListener(this))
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

	static class PinRequestedDialogListener implements DialogInterface.OnClickListener {
		/**
		 * Holds the response listener rather than the activity and reaches the activity through
		 * it.
		 */
		final PinResponseListener parentListener;

		PinRequestedDialogListener(PinResponseListener parentListener) {
			this.parentListener = parentListener;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			parentListener.activity.returnToLogin();
		}
	}

	static class SubmitClickListener implements View.OnClickListener {
		final RegisterActivity activity;

		SubmitClickListener(RegisterActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Only an exactly empty string counts as missing, so an ID of spaces is still sent.
			if (!this.activity.employeeIdInput.getText().toString().equals("")) {
				this.activity.requestPin();
			} else {
				(Toast.makeText(this.activity
						.getApplicationContext(),
						"Please enter your Employee ID.",
						Toast.LENGTH_SHORT))
						.show();
				this.activity.returnToLogin();
			}
		}

	}
}
