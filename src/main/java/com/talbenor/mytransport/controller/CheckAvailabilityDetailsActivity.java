/*
 * Shows the timings for a searched date range as one page per day, with action-bar tabs kept in
 * step with a ViewPager. onCreate reads the start date, end date and response JSON from the
 * intent, and parses the JSON with the app's Gson builder. buildDayList then makes one
 * CheckTimingsFragment per day, each given the same response. Tabs are built from that list in the
 * same order, so a tab's position equals its page index. Selecting a tab moves the pager, and
 * swiping a page selects the tab.
 */
package com.talbenor.mytransport.controller;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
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

public class CheckAvailabilityDetailsActivity extends Activity implements
	ActionBar.TabListener {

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
    
	  Tracker t = ((MyTransportApplication) getApplication()).getTracker();
	  t.setScreenName("Check Timings Details Screen");
	  t.send(new HitBuilders.ScreenViewBuilder().build());
	  
	  startDate = getIntent().getStringExtra("StartDate");
	  endDate = getIntent().getStringExtra("EndDate");
	  
	  String json = getIntent().getStringExtra("response");
	  
	  // This must be set before buildDayList, which passes response to every fragment.
	  response = MyTransportApplication.getInstance().getGsonBuilder().create().fromJson(json, ViewTimingsResponse.class);

	  final List<CheckTimingsFragment> dayList = buildDayList();

	  pagerAdapter = new FragmentListAdapter(getFragmentManager(), dayList);
	  pager = (ViewPager) findViewById(R.id.ors_pager);
	  pager.setAdapter(pagerAdapter);

	  final ActionBar actionBar = getActionBar();
	  // tab navigation
	  actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
	  actionBar.setDisplayHomeAsUpEnabled(true);


	  // Each tab gets a custom view with the weekday on top and the formatted date below. The
	  // views are kept in a TextViewHolder set as the tab's tag.
	  for (int i = 0; i < dayList.size(); i++) {

		  final LinearLayout tabLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.custom_tab_bar, null);
		  TextViewHolder tabHolder = new TextViewHolder();
		  tabHolder.primaryView = (TextView) tabLayout.findViewById(R.id.text_top);
		  tabHolder.primaryView.setText(dayList.get(i).getDayOfWeekUpperCase());

		  tabHolder.secondaryView = (TextView) tabLayout.findViewById(R.id.text_bottom);
		  tabHolder.secondaryView.setText(dayList.get(i).getFormattedDate());

		  final ActionBar.Tab tab = actionBar.newTab();
		  tab.setTag(tabHolder);
		  actionBar.addTab(tab.setCustomView(tabLayout).setTabListener(this));
	  }

	  // Keeps the selected tab in step with swipes. onTabSelected handles the opposite direction.
	  pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(final int position) {

		  actionBar.setSelectedNavigationItem(position);
		  
		}

		@Override
		public void onPageScrolled(final int position, final float positionOffset,
			final int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(final int state) {
		}

	  });
  }
	  
  /**
   * Walks from the start day to the end day inclusive. A start and end three days apart gives four
   * fragments. If a date fails to parse, the error is logged and the list comes back empty, so
   * there are no pages or tabs.
   */
  private List<CheckTimingsFragment> buildDayList() {

	  final List<CheckTimingsFragment> fragments = new ArrayList<CheckTimingsFragment>();

	  try {

		  Date startDate1 = MyTransportApplication.DATE_FORMAT.parse(startDate);

		  final Calendar startCal = Calendar.getInstance();
		  startCal.setTime(startDate1);


		  // The start Date variable is reused to hold the parsed end date.
		  startDate1 = MyTransportApplication.DATE_FORMAT.parse(endDate);


		  final Calendar endCal = Calendar.getInstance();
		  endCal.setTime(startDate1);

		  while (MyTransportApplication.isOnOrBeforeDay(startCal, endCal)) {
			  fragments.add(CheckTimingsFragment.newInstance(startCal, response));
			  // Advances the shared calendar one day. It relies on isOnOrBeforeDay turning false
			  // once the day passes endCal.
			  startCal.add(Calendar.DAY_OF_MONTH, 1);
		  }

	  } catch (final Exception e) {
		  Log.e(TAG, e.getMessage(), e);
	  }

	  return fragments;
  }

@Override
public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
	
	// The tab position is used as the page index, which holds because tabs were added in day-list
	// order.
	pager.setCurrentItem(tab.getPosition());	
}

@Override
public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {	
}

@Override
public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {	
}

/**
 * Assigned in onCreate from the intent JSON and read by buildDayList.
 */
private ViewTimingsResponse response;

@Override
public boolean onOptionsItemSelected(final MenuItem item) {

    boolean handled = false;

    // Home acts as back and is reported as handled. Other items go to the superclass.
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
    // Screen start and stop are reported to Google Analytics along with the screen view sent in
    // onCreate.
    super.onStart();
    GoogleAnalytics.getInstance(this).reportActivityStart(this);

}

@Override
protected void onStop() {
    super.onStop();
    GoogleAnalytics.getInstance(this).reportActivityStop(this);

}

}
