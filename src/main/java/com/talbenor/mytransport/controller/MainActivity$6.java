package com.talbenor.mytransport.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.AdapterView;

import com.talbenor.mytransport.MyTransportApplication;

class MainActivity$6 implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	MainActivity$6(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int id, long rowId) {
		MyTransportApplication.getInstance().trackEvent("PageId", "" + id);
		Bundle bundle = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
		switch(id) {
			case 0:
				Intent orsIntent = new Intent(activity, RosterEmployeeListActivity.class);
				if(MyTransportApplication.getInstance().isJellyBean()){
					activity.startActivity(orsIntent, bundle);
				} else {
					activity.startActivity(orsIntent);
				}
				break;
			case 1:
				Intent arrivalIntent = new Intent(activity.getApplicationContext(), CheckAvailabilityActivity.class);
				if(MyTransportApplication.getInstance().isJellyBean()){
					activity.startActivity(arrivalIntent,bundle);
				} else {
					activity.startActivity(arrivalIntent);
				}
				break;
			case 2:
				Intent delayValidationIntent = new Intent(activity.getApplicationContext(), DelayValidationActivity.class);
				if(MyTransportApplication.getInstance().isJellyBean()){
					activity.startActivity(delayValidationIntent,bundle);
				} else {
					activity.startActivity(delayValidationIntent);
				}
				break;
			case 3:
				Intent feedbackActIntent = new Intent(activity.getApplicationContext(), FeedbackActivity.class);
				if(MyTransportApplication.getInstance().isJellyBean()){
					activity.startActivity(feedbackActIntent,bundle);
				} else {
					activity.startActivity(feedbackActIntent);
				}
				break;
			case 4:
				if (MyTransportApplication.getInstance().getUserSession().isSupervisor()) {
					Intent routeActIntent = new Intent(activity.getApplicationContext(), RouteEmployeeListActivity.class);
					if(MyTransportApplication.getInstance().isJellyBean()){
						activity.startActivity(routeActIntent,bundle);
					}else {
						activity.startActivity(routeActIntent);
					}
				} else {
					Intent routeActIntent = new Intent(activity.getApplicationContext(), RouteActivity.class);
					routeActIntent.putExtra("EmployeeName", MyTransportApplication.getInstance().getUserSession().getName());
					routeActIntent.putExtra("EmployeeId", MyTransportApplication.getInstance().getUserSession().getUsername());
					if(MyTransportApplication.getInstance().isJellyBean()){
						activity.startActivity(routeActIntent,bundle);
					} else {
						activity.startActivity(routeActIntent);
					}
				}
				break;
			case 5:
				Intent coldCallIntent = new Intent(activity.getApplicationContext(), ColdCallActivity.class);
				if(MyTransportApplication.getInstance().isJellyBean()){
					activity.startActivity(coldCallIntent,bundle);
				}else {
					activity.startActivity(coldCallIntent);
				}
				break;

			case 6:
				activity.requestWhereIsMyCab();
				break;
			case 7:
				Intent canceActIntent = new Intent(activity.getApplicationContext(), CancelActivity.class);
				if(MyTransportApplication.getInstance().isJellyBean()){
					activity.startActivity(canceActIntent,bundle);
				}else {
					activity.startActivity(canceActIntent);
				}
				break;

			case 8:
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				callIntent.setData(Uri.parse("tel:" + Uri.encode("18005550199".trim())));
				activity.startActivity(callIntent);
				break;

			case 9:
				if (MyTransportApplication.getInstance().getUserSession().isSupervisor()) {
					Intent locationIntent = new Intent(activity.getApplicationContext(), ChooseEmployeeForLocationActivity.class);
					if (MyTransportApplication.getInstance().isJellyBean()){
						activity.startActivity(locationIntent,bundle);
					} else {
						activity.startActivity(locationIntent);
					}
				}
				break;

			case 10:
				if (activity.reachedHomeEnabled) {
					activity.sendReachedPressed();
				}
				break;

			case 11:
				if (MyTransportApplication.getInstance().getUserSession().isSupervisor()) {
					Intent unsc=new Intent(activity.getApplicationContext(),UnscheduleActivity.class);
					if(MyTransportApplication.getInstance().isJellyBean()){
						activity.startActivity(unsc,bundle);
					} else {
						activity.startActivity(unsc);
					}
				}
				break;
		}
	}
}
