package com.talbenor.mytransport.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.a.g;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.android.gms.b.d;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.dialog.SafeProgressDialog;
import com.talbenor.mytransport.adapter.MainPageAdapter;
import com.talbenor.mytransport.data.reachedhome.ReachedEnabledRequest;
import com.talbenor.mytransport.data.reachedhome.ReachedEnabledResponse;
import com.talbenor.mytransport.data.reachedhome.ReachedPressedRequest;
import com.talbenor.mytransport.data.reachedhome.ReachedPressedResponse;
import com.talbenor.mytransport.data.whereismycab.WhereIsMyCabResponse;
import com.talbenor.mytransport.model.MainPageItem;
import com.talbenor.mytransport.volley.GsonRequest;
import com.talbenor.mytransport.volley.MapGsonRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends g {

	private static final String logTag = MainActivity.class.getSimpleName();

	private boolean isManager = false;

	GridView gridView;

	private final Response.ErrorListener requestErrorListener = new MainActivity$1(this);

	private final Response.Listener<ReachedPressedResponse> reachedPressedListener = new MainActivity$2(this);

	boolean reachedHomeEnabled = false;

	private final Response.Listener<ReachedEnabledResponse> reachedEnabledListener = new MainActivity$3(this);

	private final Response.Listener<WhereIsMyCabResponse> whereIsMyCabListener = new MainActivity$4(this);

	SafeProgressDialog loadingDialog;
	String dsId;
	Date tripStartTime;

	private final Response.ErrorListener whereIsMyCabErrorListener = new MainActivity$5(this);

	final void showLogoutDialog() {
		AlertDialog.Builder logoutAlert = new AlertDialog.Builder(this);

		logoutAlert.setMessage("Do you want to logout?").setCancelable(false)
				.setPositiveButton("Yes", new MainActivity$9(this)).setNegativeButton("No", new MainActivity$8(this));

		AlertDialog logoutDialog = logoutAlert.create();
		logoutDialog.show();
		TextView tv = (TextView) logoutDialog.findViewById(android.R.id.message);
		tv.setGravity(Gravity.CENTER);
	}

	final void logout() {
		MyTransportApplication.getInstance().getPrefs().edit().remove("lastLoginTime").commit();

		Intent loginIntent = new Intent(this, LoginActivity.class);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		startActivity(loginIntent);
	}

	private void fetchReachedEnabled() {
		ReachedEnabledRequest reachedEnabledRequest = new ReachedEnabledRequest();
		reachedEnabledRequest.setAuthentication(MyTransportApplication.getInstance().createAuthenticationData());
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("xml", MyTransportApplication.serializeRequest(reachedEnabledRequest));

		GsonRequest<ReachedEnabledResponse> reachedEnabledGsonRequest = new GsonRequest<ReachedEnabledResponse>(
				MyTransportApplication.getInstance().getServerUrl() + "/jsonClientMappingFromServer", ReachedEnabledResponse.class, null,
				reachedEnabledListener, requestErrorListener, parms);
		MyTransportApplication.getInstance().cancelRequests(logTag);

		MyTransportApplication.getInstance().addToRequestQueue(reachedEnabledGsonRequest, logTag);
	}

	final List<MainPageItem> buildMenuTiles() {
		List<MainPageItem> menuTiles = new ArrayList<MainPageItem>();

		menuTiles.add(new MainPageItem("ORS", R.drawable.ors, R.drawable.square_icon_background1, true));
		menuTiles.add(new MainPageItem("ARRIVAL\nTIME", R.drawable.arrivaltime, R.drawable.square_icon_background2,
				true));
		menuTiles.add(new MainPageItem("DELAY\nVALIDATION", R.drawable.delayvalidation,
				R.drawable.square_icon_background3, true));
		menuTiles.add(new MainPageItem("FEEDBACK", R.drawable.feedback, R.drawable.square_icon_background8, true));
		menuTiles.add(new MainPageItem("ROUTE", R.drawable.route, R.drawable.square_icon_background5, true));
		menuTiles.add(new MainPageItem("COLD CALL", R.drawable.coldcall, R.drawable.square_icon_background4, true));
		menuTiles.add(new MainPageItem("WHERE'S MY\n CAB?", R.drawable.ic_where_is_my_cab,
				R.drawable.square_icon_background2, true));
		menuTiles.add(new MainPageItem("CANCEL", R.drawable.cancel, R.drawable.square_icon_background3, true));
		menuTiles.add(new MainPageItem("CALL US", R.drawable.ic_old_telephone, R.drawable.square_icon_background5,
				true));
		menuTiles.add(new MainPageItem("WHERE'S MY TEAM?", R.drawable.ic_where_is_my_team,
				R.drawable.square_icon_background7, isManager));
		menuTiles.add(new MainPageItem("REACHED\nHOME", R.drawable.reachedhome, R.drawable.square_icon_background11,
				reachedHomeEnabled));
		menuTiles.add(new MainPageItem("UNSCHEDULED\nREQUEST", R.drawable.unsched, R.drawable.square_icon_background6,
				isManager));

		return menuTiles;
	}

	final void sendReachedPressed() {
		ReachedPressedRequest reachedPressedRequest = new ReachedPressedRequest();
		reachedPressedRequest.setAuthentication(MyTransportApplication.getInstance().createAuthenticationData());
		reachedPressedRequest.getData().setDsId(dsId);

		Map<String, String> parms = new HashMap<String, String>();
		parms.put("xml", MyTransportApplication.serializeRequest(reachedPressedRequest));

		loadingDialog = new SafeProgressDialog(this);
		loadingDialog.setMessage("Updating Reached Home ...");
		loadingDialog.setCancelable(false);
		loadingDialog.show();

		GsonRequest<ReachedPressedResponse> reachedPressedGsonRequest = new GsonRequest<ReachedPressedResponse>(
				MyTransportApplication.getInstance().getServerUrl() + "/jsonClientMappingFromServer", ReachedPressedResponse.class, null,
				reachedPressedListener, requestErrorListener, parms);
		MyTransportApplication.getInstance().cancelRequests(logTag);

		MyTransportApplication.getInstance().addToRequestQueue(reachedPressedGsonRequest, logTag);
	}

	final void requestWhereIsMyCab() {
		showLoadingDialog();
		String empid = MyTransportApplication.getInstance().getUserSession().getUsername();

		MapGsonRequest<WhereIsMyCabResponse> whereIsMyCabGsonRequest = new MapGsonRequest<WhereIsMyCabResponse>(
				Request.Method.GET,
				MyTransportApplication.getInstance().getTrackingUrl() + "/TripSync/GetEmployeeDetailsForTrip?EmployeeID=" + empid
						+ "&APIKey=" + MyTransportApplication.getInstance().getLocationApiKey(),
				WhereIsMyCabResponse.class, null, whereIsMyCabListener, whereIsMyCabErrorListener, null);
		MyTransportApplication.getInstance().cancelRequests(logTag);

		MyTransportApplication.getInstance().addToRequestQueue(whereIsMyCabGsonRequest, logTag);
	}

	private void showLoadingDialog() {
		loadingDialog = new SafeProgressDialog(this);
		loadingDialog.setMessage("Loading...");
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	public int getScreenWidth() {
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		return metrics.widthPixels;

	}

	public int getSpacingPx() {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (8 * scale + 0.5f);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyTransportApplication.getInstance().trackEvent("KEY",
				MyTransportApplication.getInstance().getUserSession().getUsername());
		setContentView(R.layout.activity_main);
		MyTransportApplication.getInstance().getLocationApiKey();

		MyTransportApplication application = (MyTransportApplication) getApplication();
		com.google.android.gms.b.g mTracker = application.getTracker();
		mTracker.a("Main Screen");
		// Send a screen view.
		mTracker.a(new d().a());

		findViewById(R.id.my_transport_logo).setOnClickListener(new MainActivity$7(this));

		isManager = MyTransportApplication.getInstance().getUserSession().isSupervisor();
		getScreenWidth();
		gridView = (GridView) findViewById(R.id.main_activity_grid_view);
		gridView.setAdapter(new MainPageAdapter(this, R.layout.main_page_grid_item, buildMenuTiles(), 0));
		gridView.setOnItemClickListener(itemClickListener);

	}

	private AdapterView.OnItemClickListener itemClickListener = new MainActivity$6(this);

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			super.onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		fetchReachedEnabled();
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.google.android.gms.b.a_2 analytics = com.google.android.gms.b.a_2.a((Context) this);
		analytics.a(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.google.android.gms.b.a_2 analytics = com.google.android.gms.b.a_2.a((Context) this);
		analytics.c(this);
	}

	public void setViewWidth(View v) {
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getScreenWidth() / 2
				- ((int) (3 * getSpacingPx() / 2)), LinearLayout.LayoutParams.MATCH_PARENT);
		v.setLayoutParams(params);
	}

}
