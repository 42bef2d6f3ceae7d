package com.talbenor.mytransport.controller;

import android.content.DialogInterface;

class MainActivity$9 implements DialogInterface.OnClickListener {
	final MainActivity activity;

	MainActivity$9(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.logout();
	}
}
