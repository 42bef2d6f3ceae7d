package com.talbenor.mytransport.controller;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.talbenor.mytransport.data.whereismycab.WhereIsMyCabResponse;

class MainActivity$4 implements Response.Listener<WhereIsMyCabResponse> {
	final MainActivity activity;

	MainActivity$4(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(WhereIsMyCabResponse response) {
		handleWhereIsMyCabResponse(response);
	}

	public void handleWhereIsMyCabResponse(WhereIsMyCabResponse response) {
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		Log.v("reponse", "" + response.isHasError());
		if (response.isHasError()) {
			Toast.makeText(activity.getApplicationContext(), "" + response.getErrorReason(),
					Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(activity.getApplicationContext(), WhereIsMyCabActivity.class);
			intent.putExtra("latitude", response.getLat());
			intent.putExtra("longitude", response.getLng());
			intent.putExtra("lastTime", response.getLastReportedDate());
			intent.putExtra("canSeeTeam", false);

			activity.startActivity(intent);
		}
	}

}
