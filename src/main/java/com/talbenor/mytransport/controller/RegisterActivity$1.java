package com.talbenor.mytransport.controller;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterActivity$1 implements Response.ErrorListener {
	final RegisterActivity activity;

	RegisterActivity$1(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.activity.loadingDialog.dismiss();
		this.activity.submitButton.setEnabled(true);
		if (error == null)
			Toast.makeText(this.activity, "Invalid Employee ID", Toast.LENGTH_SHORT).show();
		else
			Toast.makeText(this.activity, "Network Error", Toast.LENGTH_SHORT).show();
	}

}
