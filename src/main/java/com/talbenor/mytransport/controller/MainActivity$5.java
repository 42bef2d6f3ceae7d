package com.talbenor.mytransport.controller;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;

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
		MyTransportApplication.showToast(activity.getString(R.string.network_error));
		error.printStackTrace();
		Log.e("errorRobin", error.getMessage(), error);
	}

}
