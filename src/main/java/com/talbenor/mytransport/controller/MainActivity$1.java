package com.talbenor.mytransport.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;

class MainActivity$1 implements Response.ErrorListener {
	final MainActivity activity;

	MainActivity$1(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			MyTransportApplication.showToast(activity.getString(R.string.network_error));
		}
	}

}
