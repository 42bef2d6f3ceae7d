/*
 * Shows the controller's cold calls for a date range as one swipeable page per day, with a
 * matching action-bar tab for each day. onCreate reads the range from the "request" intent extra,
 * posts it to the server and blocks the screen with a loading dialog. On success the response is
 * grouped by duty slip date and purpose. Pages and tabs are then built for every day from the
 * request's from-date to its to-date. An error or null response shows a toast and closes the
 * screen.
 */
package com.talbenor.mytransport.controller;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import static com.talbenor.mytransport.MyTransportApplication.DATE_FORMAT;
import static com.talbenor.mytransport.MyTransportApplication.DAY_MONTH_FORMAT;
import static com.talbenor.mytransport.MyTransportApplication.DAY_NAME_FORMAT;
import static com.talbenor.mytransport.MyTransportApplication.getInstance;
import static com.talbenor.mytransport.MyTransportApplication.isOnOrBeforeDay;
import static com.talbenor.mytransport.MyTransportApplication.serializeRequest;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.adapter.ControllerPagerAdapter;
import com.talbenor.mytransport.data.coldcall.ColdCall;
import com.talbenor.mytransport.data.coldcall.ColdCallRequest;
import com.talbenor.mytransport.data.coldcall.ColdCallResponse;
import com.talbenor.mytransport.dialog.SafeProgressDialog;
import com.talbenor.mytransport.volley.GsonRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * cold call details at controller end
 */
public class ColdCallDetailsActivity extends Activity implements ViewPager.OnPageChangeListener, ActionBar.TabListener {

	private static final String TAG = ColdCallDetailsActivity.class.getSimpleName(); 

	/**
	 * loading dialog
	 */
	SafeProgressDialog loadingDialog;

	/**
	 * view pager
	 */
	ViewPager viewPager;

	/**
	 * page view adapter
	 */
	ControllerPagerAdapter dayAdapter;

	/**
	 * Cold calls indexed by duty slip date and then by purpose.
	 */
	private Map<String, Map<String, List<ColdCall>>> callsByDateAndPurpose;
	
	/**
	 * action bar
	 */
	ActionBar actionBar;
	/**
	 * cold call response
	 */
	ColdCallResponse coldCallResponse;

	/**
	 * cold call request
	 */
	private ColdCallRequest coldCallRequest;

	/**
	 * callback for error response
	 */
	private final ErrorListener errorListener = new ErrorListener() {

		// Any network or parse failure ends up here: the toast is shown, the dialog is removed and
		// the activity is closed.
		@Override
		public void onErrorResponse(VolleyError error) {
			MyTransportApplication.showToast("No Data Found");
			loadingDialog.dismiss();
			ColdCallDetailsActivity.super.onBackPressed();
		}
	};

	/**
	 * callback for success response
	 */
	private final Listener<ColdCallResponse> responseListener = new Listener<ColdCallResponse>() {

		@Override
		public void onResponse(ColdCallResponse response) {
			loadingDialog.dismiss();
			// A null body is handled like an error, because buildCallIndex would otherwise
			// dereference it.
			if (response == null) {
				MyTransportApplication.showToast("No Data Found");
				ColdCallDetailsActivity.super.onBackPressed();
			} else {
				coldCallResponse = response;
				// The index has to be built before setupTabs, because buildDayTabs reads
				// callsByDateAndPurpose for each day.
				buildCallIndex();
				setupTabs();
			}
		}
	};

	/**
	 * Go through the the response and create a lookup table on date+purpose
	 */
	final void buildCallIndex() {
		callsByDateAndPurpose = new HashMap<String, Map<String, List<ColdCall>>>();
		// Each call ends up in exactly one list, keyed by its date string and then its purpose.
		// Calls that share both keys are added to the same list in response order.
		for (ColdCall call : coldCallResponse.getEntrys().getEntry()) {
			final String date = call.getDutyslipDate();
			if(callsByDateAndPurpose.get(date) == null)
				callsByDateAndPurpose.put(date, new HashMap<String, List<ColdCall>>());
			if(callsByDateAndPurpose.get(date).get(call.getPurpose()) == null)
				callsByDateAndPurpose.get(date).put(call.getPurpose(), new ArrayList<ColdCall>());
			callsByDateAndPurpose.get(date).get(call.getPurpose()).add(call);					
		}
	}
	
	/**
	 * Set up the tab layouts and the view pager
	 */
	final void setupTabs() {
		// tabs list
		List<ColdCallRosterFragment> frags = buildDayTabs();
		// day adapter
		dayAdapter = new ControllerPagerAdapter(getFragmentManager(), frags);

		// get view pager
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(dayAdapter);
		viewPager.setOnPageChangeListener(this);

		// The pager's state is not saved or restored by the framework; after recreation the pages
		// exist only once the response arrives again.
		viewPager.setSaveEnabled(false);

		// get action bar
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		// tab navigation mode
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// add tabs
		for (int i = 0; i < buildDayTabs().size(); i++) {
			LinearLayout tabView = (LinearLayout) getLayoutInflater().inflate(R.layout.custom_tab_bar, null);
			TextView topText = (TextView) tabView.findViewById(R.id.text_top);
			TextView bottomText = (TextView) tabView.findViewById(R.id.text_bottom);
			topText.setText(buildDayTabs().get(i).getRosterTitle());
			bottomText.setText(buildDayTabs().get(i).getRosterSubtitle());
			actionBar.addTab(actionBar.newTab().setCustomView(tabView).setTabListener(this));
		}

	}
	
	/**
	 * get roster fragments with each date as a tab
	 * @return
	 */
	private List<ColdCallRosterFragment> buildDayTabs() {
		List<ColdCallRosterFragment> rosterFragment = new ArrayList<ColdCallRosterFragment>();
		try {
			// build from-date calendar
			Calendar fromCal = Calendar.getInstance();
			// Both bounds come from the request the screen was opened with, not from the response.
			// A parse failure is caught below and leaves the list empty or partial.
			fromCal.setTime(DATE_FORMAT.parse(coldCallRequest.getData().getFromDate()));
			// build to-date calendar
			Calendar toCal = Calendar.getInstance();
			toCal.setTime(DATE_FORMAT.parse(coldCallRequest.getData().getToDate()));
			// day aliases fromCal, so fromCal is advanced by the loop. The range is inclusive: a
			// from-date one day before the to-date gives two pages.
			Calendar day = fromCal;
			while (isOnOrBeforeDay(day, toCal)) {
				// The lookup key is the formatted date in upper case so that it matches the duty
				// slip date strings. A day with no calls passes null to the fragment.
				rosterFragment.add(ColdCallRosterFragment.newInstance(DAY_NAME_FORMAT.format(day.getTime()), DAY_MONTH_FORMAT.format(day.getTime()), callsByDateAndPurpose.get(DATE_FORMAT.format(day.getTime()).toUpperCase())));
				day.add(Calendar.DAY_OF_MONTH, 1);
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return rosterFragment;
	}

	/**
	 * create http request and load roster
	 */
	private void loadColdCalls() {
		// create request object from intent
		coldCallRequest = getInstance().getGsonBuilder().create().fromJson(getIntent().getStringExtra("request"), ColdCallRequest.class);
		// request params
		Map<String, String> params = new HashMap<String, String>();
		// The request is sent as a serialized form parameter named "xml" to the shared mapping
		// endpoint.
		params.put("xml", serializeRequest(coldCallRequest));
		loadingDialog = new SafeProgressDialog(this);
		loadingDialog.setMessage("Loading...");
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		// create request
		GsonRequest<ColdCallResponse> req = new GsonRequest<ColdCallResponse>(MyTransportApplication.getInstance().getServerUrl() + "/jsonClientMappingFromServer", ColdCallResponse.class, null, responseListener, errorListener, params);
		// add request to queue
		getInstance().cancelRequests(TAG);
		getInstance().addToRequestQueue(req, TAG);
	}

	/**
	 * This and onTabSelected keep the tabs and pages in step: a swipe selects the tab and a tab
	 * tap moves the pager.
	 */
	@Override
	public void onPageSelected(int position) {
		// page is selected, get corresponding action bar
		actionBar.setSelectedNavigationItem(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// tab is selected, scroll to the corresponding page
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// request features
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		setContentView(R.layout.roster_activity);

		Tracker t = ((MyTransportApplication) getApplication()).getTracker();
		t.setScreenName("Cold Call Details Screen");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		getActionBar().setTitle("COLD CALL");
		// load cold calls
		loadColdCalls();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Up in the action bar behaves like the back button.
			super.onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {		
		super.onResume();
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
