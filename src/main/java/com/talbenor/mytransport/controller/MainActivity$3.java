package com.talbenor.mytransport.controller;

import com.android.volley.Response;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.adapter.MainPageAdapter;
import com.talbenor.mytransport.data.reachedhome.ReachedEnabledResponse;

import java.text.ParseException;
import java.util.Calendar;

class MainActivity$3 implements Response.Listener<ReachedEnabledResponse> {
	final MainActivity activity;

	MainActivity$3(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ReachedEnabledResponse response) {
		handleReachedEnabledResponse(response);
	}

	public void handleReachedEnabledResponse(ReachedEnabledResponse response) {
		if (response != null) {
			activity.dsId = response.getDsId();
			Calendar tripStartCalendar = Calendar.getInstance();

			if ((response.getTripStartTime() != null) && (!response.getTripStartTime().equals(""))) {
				try {
					activity.tripStartTime = MyTransportApplication.DATE_TIME_FORMAT.parse(response.getTripStartTime());
					tripStartCalendar.setTime(activity.tripStartTime);
					tripStartCalendar.add(Calendar.MINUTE, 5);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			if ((activity.dsId != null) && (!activity.dsId.equals(""))) {
				Calendar now = Calendar.getInstance();
				long delay = now.getTimeInMillis() - tripStartCalendar.getTimeInMillis();
				if (delay >= 0) {
					activity.reachedHomeEnabled = true;
					activity.gridView.setAdapter(new MainPageAdapter(activity, R.layout.main_page_grid_item, activity
							.buildMenuTiles(), 0));

				}
			}
		}
	}
}
