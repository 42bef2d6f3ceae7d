package com.talbenor.mytransport.controller;

import android.view.View;
import android.widget.Toast;

class RegisterActivity$3 implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterActivity$3(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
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
