package com.talbenor.mytransport.controller;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MainActivity$5 implements Response.ErrorListener {
	final MainActivity activity;

	MainActivity$5(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		error.printStackTrace();
		Log.e("errorRobin", error.getMessage(), error);
	}

}
