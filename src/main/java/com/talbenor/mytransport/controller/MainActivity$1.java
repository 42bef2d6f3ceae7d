package com.talbenor.mytransport.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MainActivity$1 implements Response.ErrorListener {
	final MainActivity activity;

	MainActivity$1(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}

}
