/*
 * Shows a chosen employee's transport roster for today and tomorrow in two swipeable tabs.
 * onCreate reads the employee id and name from the launching intent, builds one action-bar tab per
 * day label over a ViewPager, and then calls loadRoute, which shows a progress dialog and posts
 * the request. The response listener groups pickup and drop entries by date and then by id.
 * showEntries then gives each tab the groups whose date key equals that day's formatted label. Tab
 * selection moves the pager and page swipes move the selected tab, so the two stay aligned.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.dialog.SafeProgressDialog;
import com.talbenor.mytransport.adapter.RouteTabsAdapter;
import com.talbenor.mytransport.adapter.TextViewHolder;
import com.talbenor.mytransport.data.roster.RosterEntry;
import com.talbenor.mytransport.data.roster.RouteRequest;
import com.talbenor.mytransport.data.roster.RouteRequestData;
import com.talbenor.mytransport.data.roster.RouteResponse;
import com.talbenor.mytransport.volley.GsonRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteActivity extends Activity implements ActionBar.TabListener {

	private static final String TAG = RouteActivity.class.getSimpleName();
	
	/**
	 * Order matters here: index i of this array becomes day offset i in onCreate, so TODAY is
	 * offset 0 and TOMORROW is offset 1. These match the first and second tab that showEntries
	 * fills.
	 */
	private static final String[] DAY_LABELS = {"TODAY","TOMORROW"};
	
	private ViewPager pager;
	
	private RouteTabsAdapter pagerAdapter;
	
	private String employeeId;
	
	private String employeeName;
	
	ActionBar actionBar;
	
	/**
	 * A new dialog is created by each loadRoute call, and both listeners dismiss it, so they rely
	 * on loadRoute having run first.
	 */
	SafeProgressDialog progressDialog;
	
	private final Response.Listener<Object> responseListener = new Response.Listener<Object>() {

		@Override
		public void onResponse(Object response) {

			// The dialog is dismissed before any checks, so it closes even when the response is
			// not a RouteResponse or the user is not valid; in those cases the tabs are left
			// unchanged.
			progressDialog.dismiss();

			if (response instanceof RouteResponse) {
				RouteResponse routeResponse = (RouteResponse) response;
				if (routeResponse.isValidUser()) {
					
					Map<String, Map<String, List<RosterEntry>>> pickup = null, 
							drop = null;
					
					// A missing pickup or drop section leaves its map null, and showEntries turns
					// null into an empty map, so that side simply yields no entries.
					if (routeResponse.getPickup() != null && 
							routeResponse.getPickup().getEntrys() != null) {
						pickup = groupEntriesByDate(
								routeResponse.getPickup().getEntrys().getEntry());
					}
					
					if (routeResponse.getDrop() != null && 
							routeResponse.getDrop().getEntrys() != null) {
						drop = groupEntriesByDate(
								routeResponse.getDrop().getEntrys().getEntry());
					}
					
					showEntries(pickup, drop);
					
				}
			}
		}
	};
	
	private final Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			progressDialog.dismiss();
			MyTransportApplication.showToast(getString(R.string.network_error));
			error.printStackTrace();
		}
	};
	
	/**
	 * Groups the roster entries by their date and then by their id.
	 */
	private Map<String,Map<String,List<RosterEntry>>> groupEntriesByDate(List<RosterEntry> list) {
		Map<String,Map<String,List<RosterEntry>>> map = 
			new HashMap<String, Map<String,List<RosterEntry>>>();
		// Any exception thrown mid-loop is logged and the map built so far is returned, so later
		// entries are dropped rather than failing the whole response.
		try {
			// For example, entries (date D1, id A), (D1, A) and (D2, B) give {D1: {A: [first,
			// second]}, D2: {B: [third]}}, and each inner list keeps the input order.
			for (RosterEntry e : list) {
				String key = e.getDsDate();
					if (map.get(key) == null) {
						map.put(key, new HashMap<String,List<RosterEntry>>());
					}
					if (map.get(key).get(e.getDsId()) == null) {
						map.get(key).put(e.getDsId(), new ArrayList<RosterEntry>());
					}
					map.get(key).get(e.getDsId()).add(e);
			}
		} catch (Exception e) {
			Log.e(TAG,e.getMessage(),e);
		}
		return map;
	}
	
	/**
	 * Hands today's and tomorrow's pickup and drop entries to their tabs.
	 */
	private void showEntries(
			Map<String,Map<String,List<RosterEntry>>> pickup, 
			Map<String,Map<String,List<RosterEntry>>> drop) {
		
		if (pickup == null) {
			pickup = new HashMap<String, Map<String,List<RosterEntry>>>();
		}
		
		if (drop == null) {
			drop = new HashMap<String, Map<String,List<RosterEntry>>>();
		}
		
		// Lookup uses exact string equality, so a day's entries show only if their date string
		// matches this upper-cased label character for character. A day with no matching key gives
		// the tab null lists.
		String todaysDate = getDateLabel(0);
		
		pagerAdapter.getFirstTab().setRoster(
				pickup.get(todaysDate),drop.get(todaysDate),this);
		
		String tomorrowsDate = getDateLabel(1);
		
		pagerAdapter.getSecondTab().setRoster(
				pickup.get(tomorrowsDate),drop.get(tomorrowsDate),this);
		
	}
	
	/**
	 * Formats today plus dayOffset days with the application's DATE_FORMAT and upper-cases the
	 * result. That string is the key used to find a day's entries, whereas getDateHeader produces
	 * the tab's display text.
	 */
	public String getDateLabel(int dayOffset) {

		Calendar cal = Calendar.getInstance();
		// Calendar.add carries over month and year ends, so offset 1 on the last day of a month
		// yields the first of the next month.
		cal.add(Calendar.DATE, dayOffset);
		
		return MyTransportApplication.DATE_FORMAT.format(cal.getTime()).toUpperCase();
		
	}
	
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Tab positions follow the order the tabs were added in onCreate, which matches the
		// pager's page order.
		pager.setCurrentItem(tab.getPosition());
	}

	/**
	 * Uses the same day arithmetic as getDateLabel but with DAY_MONTH_FORMAT, and is used only for
	 * the second line of each tab.
	 */
	public String getDateHeader(int dayOffset) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, dayOffset);
		
		return MyTransportApplication.DAY_MONTH_FORMAT.format(cal.getTime()).toUpperCase();
	}
	
	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
	
	public String getEmployeeId() {
		return employeeId;
	}

	public void loadRoute() {
		
		progressDialog = new SafeProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.setCancelable(true);
		progressDialog.show();
		
		RouteRequest request = new RouteRequest();
		
		request.setAuthentication(MyTransportApplication.getInstance().createAuthenticationData());
		
		RouteRequestData data = new RouteRequestData();
		data.setEmployeeId(getEmployeeId());
		
		request.setData(data);
		
		Map<String, String> postParams = new HashMap<String, String>();
		
		// The serialized request travels as a single form field named xml, and GsonRequest parses
		// the reply into a RouteResponse.
		postParams.put("xml", MyTransportApplication.serializeRequest(request));

		GsonRequest gsonRequest = 
				new GsonRequest(MyTransportApplication.getInstance().getServerUrl() + "/jsonClientMappingFromServer",
						RouteResponse.class, null, responseListener, 
						errorListener, postParams);
		
		// Requests under this TAG are cancelled first, so a reload replaces an earlier route
		// request instead of racing it; Volley does not deliver responses for cancelled requests.
		MyTransportApplication.getInstance().cancelRequests(TAG);
		MyTransportApplication.getInstance().addToRequestQueue(gsonRequest, TAG);

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, otherwise Android throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		
		setContentView(R.layout.roster_activity);

		// Get tracker.
		Tracker t = ((MyTransportApplication) getApplication()).getTracker();
		// Set screen name.
		t.setScreenName("Route Screen");
		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
		
		employeeId = getIntent().getStringExtra("EmployeeId");
		employeeName = getIntent().getStringExtra("EmployeeName");

	    pager = (ViewPager) findViewById(R.id.pager);
	    // The adapter must exist before loadRoute runs, because showEntries reads its tabs.
	    pagerAdapter = new RouteTabsAdapter(getFragmentManager());
		pager.setAdapter(pagerAdapter);

		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		LinearLayout customActionBar = (LinearLayout) getLayoutInflater().inflate(R.layout.custom_action_bar, null);
		
		MyTransportApplication.getInstance().setupActionBar(
				actionBar, customActionBar, "ROUTE", employeeName);
		
		ActionBar.Tab tab;
		LinearLayout customTab;
		TextViewHolder holder;
		// i counts loop passes and serves as the day offset for each tab's date header.
		int i = 0;
		for (String day : DAY_LABELS) {
			customTab = (LinearLayout) getLayoutInflater().inflate(R.layout.custom_tab_bar, null);
			
			holder = new TextViewHolder();
			
			holder.primaryView = (TextView) customTab.findViewById(R.id.text_top);
			holder.primaryView.setText(day);

			holder.secondaryView = (TextView) customTab.findViewById(R.id.text_bottom);
			holder.secondaryView.setText(getDateHeader(i));
			
			
			tab = actionBar.newTab();
			tab.setTag(holder);
			actionBar.addTab(
					tab.setCustomView(customTab)
						.setTabListener(this));
			i++;
		}
		
		pager.setOnPageChangeListener(pageChangeListener);
		
		// This is called last so that the pager, the adapter and the employee id are all set when
		// the request is built and its reply arrives.
		loadRoute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up in the action bar behaves like Back, and the item is still passed to super
			// afterwards.
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Start the analytics tracking
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Stop the analytics tracking
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
	
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// keep the selected action bar tab in step with the pager
			actionBar.setSelectedNavigationItem(position);
		}
		
		@Override
		public void onPageScrolled(int position, float offset, int offsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

}
