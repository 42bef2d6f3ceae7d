package com.talbenor.mytransport.controller;

import android.content.DialogInterface;

class RegisterActivity$2$1 implements DialogInterface.OnClickListener {
	final RegisterActivity$2 parentListener;

	RegisterActivity$2$1(RegisterActivity$2 parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parentListener.activity.returnToLogin();
	}
}
