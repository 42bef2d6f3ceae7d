/*
 * Shows the home screen as a grid of twelve menu tiles, where a click opens a feature screen,
 * sends a request or places a call, and tapping the logo offers logout. Each resume asks the
 * server whether the reached-home action applies. The answer fills dsId and tripStartTime and,
 * once five minutes past the trip start have gone by, rebuilds the grid with the reached-home tile
 * enabled. All network calls go through the application's shared request queue under this class's
 * tag, and each one first cancels whatever is still pending under that tag. The static listener
 * classes keep a reference to the activity and share its loadingDialog, which the progress-showing
 * requests create and their callbacks dismiss.
 */
package com.talbenor.mytransport.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends Activity {

	/**
	 * Tag for the shared request queue, so cancelRequests(logTag) drops every request this
	 * activity still has pending, whichever kind it is.
	 */
	private static final String logTag = MainActivity.class.getSimpleName();

	/**
	 * Filled from the session's supervisor flag in onCreate before the grid is built; it decides
	 * what buildMenuTiles passes for the team and unscheduled-request tiles.
	 */
	private boolean isManager = false;

	GridView gridView;

	/**
	 * Shared by the reached-enabled and reached-pressed requests; it only reacts once a loading
	 * dialog has been created.
	 */
	private final Response.ErrorListener requestErrorListener = new RequestErrorListener(this);

	private final Response.Listener<ReachedPressedResponse> reachedPressedListener = new ReachedPressedListener(this);

	/**
	 * False for every new instance; only ReachedEnabledListener sets it true, and the reached-home
	 * tile click checks it before sending anything.
	 */
	boolean reachedHomeEnabled = false;

	private final Response.Listener<ReachedEnabledResponse> reachedEnabledListener = new ReachedEnabledListener(this);

	private final Response.Listener<WhereIsMyCabResponse> whereIsMyCabListener = new WhereIsMyCabListener(this);

	/**
	 * Replaced by each sendReachedPressed or requestWhereIsMyCab call and null until one of them
	 * runs, which is why some listeners test it for null.
	 */
	SafeProgressDialog loadingDialog;
	/**
	 * Taken from the reached-enabled response and sent back in the reached-pressed request; an
	 * empty or null value keeps the reached-home tile off.
	 */
	String dsId;
	Date tripStartTime;

	private final Response.ErrorListener whereIsMyCabErrorListener = new WhereIsMyCabErrorListener(this);

	/**
	 * The dialog's message TextView can only be looked up after show(), so the centering is
	 * applied last; "Yes" logs out and "No" only closes the non-cancelable dialog.
	 */
	final void showLogoutDialog() {
		AlertDialog.Builder logoutAlert = new AlertDialog.Builder(this);

		logoutAlert.setMessage("Do you want to logout?").setCancelable(false)
				.setPositiveButton("Yes", new LogoutConfirmListener(this)).setNegativeButton("No", new LogoutCancelListener(this));

		AlertDialog logoutDialog = logoutAlert.create();
		logoutDialog.show();
		TextView tv = (TextView) logoutDialog.findViewById(android.R.id.message);
		tv.setGravity(Gravity.CENTER);
	}

	/**
	 * Removes the stored last login time, then starts LoginActivity in a new task with the old
	 * task cleared, so Back cannot return to this screen.
	 */
	final void logout() {
		MyTransportApplication.getInstance().getPrefs().edit().remove("lastLoginTime").commit();

		Intent loginIntent = new Intent(this, LoginActivity.class);
		loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		startActivity(loginIntent);
	}

	/**
	 * Serializes an authenticated request into the "xml" parameter and sends it without any
	 * progress dialog. Because it first cancels everything under logTag, a resume while a
	 * where-is-my-cab or reached-pressed call is in flight drops that call.
	 */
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

	/**
	 * List order is the contract with TileClickListener: a tile's index is the position it
	 * switches on, for example index 6 "WHERE'S MY CAB?" runs case 6, requestWhereIsMyCab. The
	 * last argument is true for the first nine tiles and comes from isManager or
	 * reachedHomeEnabled for the last three, so the list must be rebuilt after those flags change.
	 */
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

	/**
	 * Sends the dsId from the latest reached-enabled response. The non-cancelable dialog is shown
	 * before queuing because ReachedPressedListener acts only while that dialog is still showing.
	 */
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

	/**
	 * GET to the tracking server with the session username as EmployeeID plus the location API key
	 * in the query string. The dialog must be shown first, since both of this request's callbacks
	 * dismiss it without a null check.
	 */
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

	/**
	 * Converts 8 dp to pixels, rounded to nearest by the +0.5 before truncation: density 2.0 gives
	 * 16.5, so 16; density 1.33 gives 11.14, so 11.
	 */
	public int getSpacingPx() {
		final float scale = getResources().getDisplayMetrics().density;
		return (int) (8 * scale + 0.5f);
	}

	/**
	 * Records a tracking event and a screen view, hooks the logo to the logout dialog, then builds
	 * the grid. reachedHomeEnabled is still false here, so the reached-home tile starts off until
	 * onResume's request answers.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		MyTransportApplication.getInstance().trackEvent("KEY",
				MyTransportApplication.getInstance().getUserSession().getUsername());
		setContentView(R.layout.activity_main);
		MyTransportApplication.getInstance().getLocationApiKey();

		MyTransportApplication application = (MyTransportApplication) getApplication();
		Tracker mTracker = application.getTracker();
		mTracker.setScreenName("Main Screen");
		// Send a screen view.
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		findViewById(R.id.my_transport_logo).setOnClickListener(new LogoClickListener(this));

		// Must be read before buildMenuTiles runs below, or the supervisor-only tiles would be
		// built with the default false.
		isManager = MyTransportApplication.getInstance().getUserSession().isSupervisor();
		getScreenWidth();
		gridView = (GridView) findViewById(R.id.main_activity_grid_view);
		gridView.setAdapter(new MainPageAdapter(this, R.layout.main_page_grid_item, buildMenuTiles(), 0));
		gridView.setOnItemClickListener(itemClickListener);

	}

	/**
	 * Field initializers run during construction, before onCreate, so this listener already exists
	 * when onCreate attaches it to the grid.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new TileClickListener(this);

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Makes the action-bar home button act like Back.
		if (id == android.R.id.home) {
			super.onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Re-queried on every resume so the reached-home tile follows the server, including after
		// ReachedPressedListener restarts the activity.
		fetchReachedEnabled();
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

	/**
	 * Half the screen width minus one and a half spacings, so two views and three gaps fill the
	 * row: width 1080 and spacing 16 give 540 - 24 = 516, and 2 × 516 + 3 × 16 = 1080.
	 */
	public void setViewWidth(View v) {
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getScreenWidth() / 2
				- (3 * getSpacingPx() / 2), LinearLayout.LayoutParams.MATCH_PARENT);
		v.setLayoutParams(params);
	}

	/**
	 * Stays silent when no dialog was ever created, so a failed reached-enabled query on a fresh
	 * screen shows nothing. Once a dialog exists, any later failure of either request dismisses it
	 * and shows the network-error toast.
	 */
	static class RequestErrorListener implements Response.ErrorListener {
		final MainActivity activity;

		RequestErrorListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
				MyTransportApplication.showToast(activity.getString(R.string.network_error));
			}
		}

	}

	static class ReachedPressedListener implements Response.Listener<ReachedPressedResponse> {
		final MainActivity activity;

		ReachedPressedListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(ReachedPressedResponse response) {
			handleReachedPressedResponse(response);
		}

		/**
		 * Acts only while the loading dialog is showing. The thank-you toast needs status true,
		 * but the activity is finished and restarted with its own intent either way, which
		 * rebuilds the grid and re-queries the reached-home state.
		 */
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

	static class ReachedEnabledListener implements Response.Listener<ReachedEnabledResponse> {
		final MainActivity activity;

		ReachedEnabledListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(ReachedEnabledResponse response) {
			handleReachedEnabledResponse(response);
		}

		/**
		 * The calendar starts at now and, when a trip start time parses, moves to that time plus
		 * five minutes. For a start of 18:00, a check at 18:03 gives 18:05 and a negative delay,
		 * so nothing changes; at 18:07 the delay is +2 min and the tile is enabled. With no time,
		 * or one that fails to parse, the calendar stays at its creation moment, just before the
		 * second now, so any non-empty dsId enables the tile.
		 */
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
					// Zero or positive means the five-minute point has been reached; the grid gets
					// a new adapter because the tile list reads reachedHomeEnabled only when
					// built.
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

	static class WhereIsMyCabListener implements Response.Listener<WhereIsMyCabResponse> {
		final MainActivity activity;

		WhereIsMyCabListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onResponse(WhereIsMyCabResponse response) {
			handleWhereIsMyCabResponse(response);
		}

		/**
		 * On an error flag the server's reason is toasted; otherwise the reported position and
		 * time open WhereIsMyCabActivity with canSeeTeam false.
		 */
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

	static class WhereIsMyCabErrorListener implements Response.ErrorListener {
		final MainActivity activity;

		WhereIsMyCabErrorListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			// Dismisses without a null check, relying on requestWhereIsMyCab having created and
			// shown the dialog before queuing.
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			MyTransportApplication.showToast(activity.getString(R.string.network_error));
			error.printStackTrace();
			Log.e("errorRobin", error.getMessage(), error);
		}

	}

	static class TileClickListener implements AdapterView.OnItemClickListener {
		final MainActivity activity;

		TileClickListener(MainActivity activity) {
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
				// Supervisors get the employee list for routes; others go straight to their own
				// route, with their session name and username as extras.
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

				// No animation here; the request's listener opens the map screen once the position
				// arrives.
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
					// ACTION_CALL dials at once without the dialer, so it needs the CALL_PHONE
					// permission.
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:" + Uri.encode("18005550199".trim())));
					activity.startActivity(callIntent);
					break;

				// The supervisor check is repeated at click time, so for other users this tile
				// does nothing.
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
					// The tile can be clicked while disabled, so the flag is checked again before
					// sending.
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

	static class LogoClickListener implements View.OnClickListener {
		final MainActivity activity;

		LogoClickListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View view) {
			activity.showLogoutDialog();
		}
	}

	static class LogoutCancelListener implements DialogInterface.OnClickListener {
		final MainActivity activity;

		LogoutCancelListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		}
	}

	static class LogoutConfirmListener implements DialogInterface.OnClickListener {
		final MainActivity activity;

		LogoutConfirmListener(MainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.logout();
		}
	}
}
