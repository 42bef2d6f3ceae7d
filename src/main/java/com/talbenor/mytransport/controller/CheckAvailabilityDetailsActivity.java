package com.talbenor.mytransport.controller;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.v;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bu;
import android.support.v7.a.e;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.b.a_2;
import com.google.android.gms.b.d;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.adapter.FragmentListAdapter;
import com.talbenor.mytransport.adapter.TextViewHolder;
import com.talbenor.mytransport.data.timings.ViewTimingsResponse;
import com.talbenor.mytransport.listener.CheckTimingsFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CheckAvailabilityDetailsActivity extends android.support.v7.a.g implements
	android.support.v7.a.f {

  private static final String TAG = CheckAvailabilityDetailsActivity.class.getSimpleName();
  
  private String startDate;
  private String endDate;
	
  FragmentListAdapter pagerAdapter;
  ViewPager pager;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {

	  super.onCreate(savedInstanceState);

	  getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
	  
	  setContentView(R.layout.ors_details_main);
    
	  com.google.android.gms.b.g t = ((MyTransportApplication) getApplication()).getTracker();
	  t.a("Check Timings Details Screen");
	  t.a(new d().a());
	  
	  startDate = getIntent().getStringExtra("StartDate");
	  endDate = getIntent().getStringExtra("EndDate");
	  
	  String json = getIntent().getStringExtra("response");
	  
	  response = MyTransportApplication.getInstance().getGsonBuilder().create().fromJson(json, ViewTimingsResponse.class);

	  final List<CheckTimingsFragment> dayList = buildDayList();

	  pagerAdapter = new FragmentListAdapter(f(), dayList);
	  pager = (ViewPager) findViewById(R.id.ors_pager);
	  pager.setAdapter(pagerAdapter);

	  final android.support.v7.a.a actionBar = g();
	  // tab navigation
	  actionBar.c(2);
	  actionBar.a(true);


	  for (int i = 0; i < dayList.size(); i++) {

		  final LinearLayout tabLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.custom_tab_bar, null);
		  TextViewHolder tabHolder = new TextViewHolder();
		  tabHolder.primaryView = (TextView) tabLayout.findViewById(R.id.text_top);
		  tabHolder.primaryView.setText(dayList.get(i).getDayOfWeekUpperCase());

		  tabHolder.secondaryView = (TextView) tabLayout.findViewById(R.id.text_bottom);
		  tabHolder.secondaryView.setText(dayList.get(i).getFormattedDate());

		  final e tab = actionBar.b();
		  tab.a(tabHolder);
		  actionBar.a(tab.a(tabLayout).a(this));
	  }

	  pager.setOnPageChangeListener(new bu() {
		@Override
		public void a(final int position) {

		  actionBar.b(position);
		  
		}

		@Override
		public void a(final int position, final float positionOffset,
			final int positionOffsetPixels) {
		}

		@Override
		public void b(final int state) {
		}

	  });
  }
	  
  private List<CheckTimingsFragment> buildDayList() {

	  final List<CheckTimingsFragment> fragments = new ArrayList<CheckTimingsFragment>();

	  try {

		  Date startDate1 = MyTransportApplication.DATE_FORMAT.parse(startDate);

		  final Calendar startCal = Calendar.getInstance();
		  startCal.setTime(startDate1);


		  startDate1 = MyTransportApplication.DATE_FORMAT.parse(endDate);


		  final Calendar endCal = Calendar.getInstance();
		  endCal.setTime(startDate1);

		  while (MyTransportApplication.isOnOrBeforeDay(startCal, endCal)) {
			  fragments.add(CheckTimingsFragment.newInstance(startCal, response));
			  startCal.add(Calendar.DAY_OF_MONTH, 1);
		  }

	  } catch (final Exception e) {
		  Log.e(TAG, e.getMessage(), e);
	  }

	  return fragments;
  }

@Override
public void a(e tab, v ft) {
	
	pager.setCurrentItem(tab.a());	
}

@Override
public void b(e tab, v ft) {	
}

@Override
public void c(e tab, v ft) {	
}

private ViewTimingsResponse response;

@Override
public boolean onOptionsItemSelected(final MenuItem item) {

    boolean handled = false;

    if (item.getItemId() == android.R.id.home) {
          CheckAvailabilityDetailsActivity.super.onBackPressed();
          handled = true;
    } else {
    	handled = super.onOptionsItemSelected(item);
    }

    return handled;
}

@Override
protected void onStart() {
    super.onStart();
    a_2.a((Context) this).a(this);

}

@Override
protected void onStop() {
    super.onStop();
    a_2.a((Context) this).c(this);

}

}
