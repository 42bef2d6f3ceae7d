package com.talbenor.mytransport.controller;

import android.view.View;

class MainActivity$7 implements View.OnClickListener {
	final MainActivity activity;

	MainActivity$7(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showLogoutDialog();
	}
}
