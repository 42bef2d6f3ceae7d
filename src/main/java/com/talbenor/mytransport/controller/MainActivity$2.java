package com.talbenor.mytransport.controller;

import com.android.volley.Response;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.data.reachedhome.ReachedPressedResponse;

class MainActivity$2 implements Response.Listener<ReachedPressedResponse> {
	final MainActivity activity;

	MainActivity$2(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ReachedPressedResponse response) {
		handleReachedPressedResponse(response);
	}

	public void handleReachedPressedResponse(ReachedPressedResponse response) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
			if (response.isStatus()) {
				MyTransportApplication.showToast("Thank you for the confirmation.");
			}
			activity.finish();
			activity.startActivity(activity.getIntent());
		}
	}
}
