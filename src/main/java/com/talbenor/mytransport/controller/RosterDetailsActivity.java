/*
 * Shows a roster schedule as a row of swipeable pages, one per calendar day, each with a matching
 * action-bar tab. onCreate reads the start date, end date and a JSON copy of a
 * RosterScheduleViewResponse from the launching Intent. It then builds the day fragments and hands
 * them to the pager adapter. Tabs and pages stay in step both ways: choosing a tab moves the
 * pager, and swiping the pager selects the tab at the same index. Analytics screen and activity
 * start/stop hits are sent across the lifecycle.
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
import com.google.gson.Gson;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.adapter.ColdCallPagerAdapter;
import com.talbenor.mytransport.listener.RosterScheduleFragment;
import com.talbenor.mytransport.data.ors.RosterScheduleViewResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RosterDetailsActivity extends Activity implements ActionBar.TabListener {

	private static final String TAG = RosterDetailsActivity.class.getName();
	ActionBar actionBar;
	private String startDate;
	private String endDate;
	private ViewPager viewPager;
	private RosterScheduleViewResponse response;

	/**
	 * Parses the startDate and endDate strings with DATE_FORMAT and walks a Calendar forward one
	 * day at a time, adding a fragment while isOnOrBeforeDay holds against the end. The local
	 * Calendars shadow the String fields of the same names. Any exception, such as an unparsable
	 * date or a null response, is logged, and the list built so far is returned, so the pager can
	 * end up with fewer pages or none.
	 */
	private List<RosterScheduleFragment> buildDayList() {
		List<RosterScheduleFragment> list = new ArrayList<RosterScheduleFragment>();
		try {
			Date startDateStr = MyTransportApplication.DATE_FORMAT
					.parse(startDate);
			Calendar startDate = Calendar.getInstance();
			startDate.setTime(startDateStr);
			Date endDateStr = MyTransportApplication.DATE_FORMAT
					.parse(endDate);
			Calendar endDate = Calendar.getInstance();
			endDate.setTime(endDateStr);
			while (MyTransportApplication.isOnOrBeforeDay(startDate, endDate)) {
				// Every fragment gets its own date along with the same full day list from the
				// response.
				list.add(RosterScheduleFragment.newInstance(startDate, response.getDays().getDay()));
				startDate.add(Calendar.DAY_OF_MONTH, 1);
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return list;
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// A tab's position equals a page index because tabs are added in the same order as the
		// fragment list.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay feature has to be requested before setContentView; the platform rejects
        // feature requests once content is set.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.ors_details_main);
        MyTransportApplication application = (MyTransportApplication) getApplication();
        Tracker mTracker = application.getTracker();
        mTracker.setScreenName("Current ORS Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        startDate = this.getIntent().getStringExtra("StartDate");
        endDate = this.getIntent().getStringExtra("EndDate");
        Gson gson = MyTransportApplication.getInstance().getGsonBuilder().create();
        String json = this.getIntent().getStringExtra("response");
        // response must be filled in before buildDayList runs, because each fragment is built from
        // its day list.
        response = gson.fromJson(json, RosterScheduleViewResponse.class);
        
        List<RosterScheduleFragment> list = buildDayList();
        ColdCallPagerAdapter pagerAdapter = new ColdCallPagerAdapter(getFragmentManager(),
                list);
        viewPager = (ViewPager) findViewById(R.id.ors_pager);
        viewPager.setAdapter(pagerAdapter);
        actionBar = getActionBar();
        // tab navigation mode
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Each tab label comes from the "date" argument stored in the matching fragment: the day
        // name on top and the day/month below, both upper-cased. If one page fails, the exception
        // is swallowed and that page gets no tab.
        for (int i = 0; i < list.size(); i++) {
            try {
                Date currentDate = MyTransportApplication.DATE_FORMAT.parse(list.get(i)
                        .getArguments().getString("date"));
                LinearLayout tabsView = (LinearLayout) getLayoutInflater().inflate(
                        R.layout.custom_tab_bar, null);

                TextView textTop = (TextView) tabsView.findViewById(R.id.text_top);
                TextView textBottom = (TextView) tabsView
                        .findViewById(R.id.text_bottom);
                textTop.setText(MyTransportApplication.DAY_NAME_FORMAT.format(currentDate)
                        .toUpperCase());
                textBottom.setText(MyTransportApplication.DAY_MONTH_FORMAT
                        .format(currentDate).toUpperCase());
                actionBar.addTab(actionBar.newTab().setCustomView(tabsView).setTabListener(this));
            } catch (Exception e) {

            }
        }
        // This listener is registered last, after every tab it may select has been added.
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

	/**
	 * Mirrors pager swipes onto tab selection. The tab callback then sets the pager to the page it
	 * already shows, so the two listeners do not keep triggering each other.
	 */
	final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		public void onPageSelected(int position) {
			actionBar.setSelectedNavigationItem(position);
		}
	
		public void onPageScrollStateChanged(int position) {
		}
	
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
	};
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// The Up button acts like Back and returns to the previous screen.
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this); 
	}
	
	 @Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this); 
	}

}
