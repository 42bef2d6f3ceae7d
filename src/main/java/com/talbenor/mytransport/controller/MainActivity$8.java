package com.talbenor.mytransport.controller;

import android.content.DialogInterface;

class MainActivity$8 implements DialogInterface.OnClickListener {
	final MainActivity activity;

	MainActivity$8(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
