/*
 * Application subclass that acts as the process-wide hub for the app's shared services. onCreate
 * stores the instance, starts Crashlytics, overrides the fonts, opens the preferences, and creates
 * the data store and analytics helper. It then loads the unscheduled-trip mapping from a raw JSON
 * resource and installs an empty user session. The static helpers reach this object through
 * getInstance, so they rely on onCreate having run first. The Volley queue and the Gson builder
 * are created lazily on first use. The session is rebuilt from the saved "username", "pwd" and
 * "loginResponse" preferences whenever its username is null.
 */
package com.talbenor.mytransport;

import android.app.ActionBar;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talbenor.mytransport.helpers.analytics.AnalyticsHelper;
import com.talbenor.mytransport.data.ConvergysApiDataMapping;
import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.SuperConvergysRequest;
import com.talbenor.mytransport.data.authentication.AuthenticationData;
import com.talbenor.mytransport.data.authentication.AuthenticationResponse;
import com.talbenor.mytransport.data.authentication.EmployeeList;
import com.talbenor.mytransport.data.authentication.EmployeeListDeserializer;
import com.talbenor.mytransport.data.authentication.LocationList;
import com.talbenor.mytransport.data.authentication.LocationListDeserializer;
import com.talbenor.mytransport.data.cancel.DaysDeserializer;
import com.talbenor.mytransport.data.cancel.RouteDetailsList;
import com.talbenor.mytransport.data.cancel.RouteDetailsListDeserializer;
import com.talbenor.mytransport.data.coldcall.ColdCallList;
import com.talbenor.mytransport.data.coldcall.ColdCallListDeserializer;
import com.talbenor.mytransport.data.ors.RosterScheduleDayListDeserializer;
import com.talbenor.mytransport.data.ors.RosterScheduleDays;
import com.talbenor.mytransport.data.roster.RosterEntries;
import com.talbenor.mytransport.data.roster.RosterEntriesDeserializer;
import com.talbenor.mytransport.data.timings.Days;
import com.talbenor.mytransport.model.unsched.UnschedDataMapping;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class MyTransportApplication extends Application {

	public static final String LOG_TAG = MyTransportApplication.class
			.getSimpleName();

	private static MyTransportApplication instance;

	private SharedPreferences preferences;

	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"dd-MMM-yyyy");

	public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(
			"HH:mm");

	public static final SimpleDateFormat DAY_MONTH_FORMAT = new SimpleDateFormat(
			"dd MMM");

	public static final SimpleDateFormat DAY_NAME_FORMAT = new SimpleDateFormat(
			"EEE");

	/**
	 * The pattern uses kk, which counts hours 1 to 24, where TIME_FORMAT uses HH, which counts 0
	 * to 23.
	 */
	public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
			"dd-MMM-yyyy kk:mm");

	private GsonBuilder gsonBuilder;

	private RequestQueue requestQueue;

	private UserSession userSession;

	private UnschedDataMapping unschedMapping;

	/**
	 * -1 means no colour has been handed out yet, so the first draw may land on any index.
	 */
	private int lastColorIndex = -1;

	private com.talbenor.mytransport.helpers.store.DataStore dataStore;

	private AnalyticsHelper analyticsHelper;

	/**
	 * Multiplies by the screen density, so 16 dp on a density-2.0 screen gives 32 px.
	 */
	public static float dpToPx(Context context, float valueInDp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return valueInDp * metrics.density;
	}

	public static MyTransportApplication getInstance() {
		return instance;
	}

	/**
	 * Lines are concatenated without their line breaks. If an IOException occurs, whatever was
	 * read before it is returned.
	 */
	private String readRawResource(int rawId) {
		InputStream inputStream = getResources().openRawResource(rawId);
		BufferedReader in = new BufferedReader(new InputStreamReader(
				inputStream));
		String line = null;
		StringBuilder builder = new StringBuilder();
		try {
			while ((line = in.readLine()) != null) {
				builder.append(line);
			}
			inputStream.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return builder.toString();
	}

	/**
	 * Wraps the request in a SuperConvergysRequest before writing it to JSON. If serialisation
	 * fails, the error is logged and an empty string is returned.
	 */
	public static String serializeRequest(ConvergysRequest request) {
		String serializedRequest = "";
		try {
			Gson localGson = new Gson();
			SuperConvergysRequest superRequest = new SuperConvergysRequest(
					request);
			serializedRequest = localGson.toJson(superRequest);
		} catch (Exception e) {
			Log.e("Request", e.getMessage(), e);
		}

		return serializedRequest;
	}

	public static void showToast(String message) {
		Toast.makeText(getInstance().getApplicationContext(), message,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Copies the login response into a new session and makes it the application's current one.
	 * Each location code is turned into a name through ConvergysApiDataMapping, and codes with no
	 * known name are silently dropped.
	 */
	public static void saveLoginSession(String userName, String pwd,
			AuthenticationResponse loginResp) {
		UserSession session = new UserSession();
		session.setUsername(userName);
		session.setPassword(pwd);
		session.setName(loginResp.getName());
		session.setSupervisor(loginResp.isSupervisor());
		session.setReportees(loginResp.getReportees().getReportee());
		List<String> locationNames = new ArrayList<String>();
		for (String locCode : loginResp.getMapLocation().getLocation()) {
			String locName = ConvergysApiDataMapping.getInstance()
					.getLocationData().get(locCode);
			if (locName != null)
				locationNames.add(locName);
		}
		session.setLocations(locationNames);
		MyTransportApplication.getInstance().setUserSession(session);

	}

	/**
	 * compareTo alone accepts date1 only at or before date2's exact instant. The formatted-day
	 * check also accepts a later time on the same day: date1 at 18:00 against date2 at 09:00 of
	 * that day gives a positive compareTo, but the same DATE_FORMAT text, so the result is true.
	 */
	public static boolean isOnOrBeforeDay(Calendar date1, Calendar date2) {
		try {
			int result = date1.compareTo(date2);

			// on or before the day
			if (result <= 0
					|| DATE_FORMAT.format(date1.getTime()).equals(
							DATE_FORMAT.format(date2.getTime())))
				return true;
			else
				return false;

		} catch (Exception e) {
			Log.e(MyTransportApplication.class.getName(), e.getMessage(), e);
			return false;
		}
	}

	/**
	 * Returns the "Response" member as JSON text. Because toString serialises the element, a
	 * string member comes back inside its quotes.
	 */
	public static String extractResponse(String result) {
		JsonElement root = new Gson().fromJson(result, JsonElement.class);
		JsonObject root_obj = root.getAsJsonObject();
		return root_obj.get("Response").toString();
	}

	/**
	 * The preferences file is named after LOG_TAG, the class's simple name.
	 */
	private void initPreferences() {
		preferences = getSharedPreferences(LOG_TAG, Context.MODE_PRIVATE);
	}

	private void initFonts() {
		TypefaceUtil.overrideFont(this, "MONOSPACE",
				"fonts/lato_regular.ttf");
	}

	public void setDropdownArrow(int imageElementId, Boolean mExpanded,
			View headerView) {
		ImageView imageView = (ImageView) headerView.findViewById(imageElementId);
		if (mExpanded) {
			imageView.setImageResource(R.drawable.dropdown_up);
		} else {
			imageView.setImageResource(R.drawable.dropdown);
		}
	}

	public void setupActionBar(ActionBar actionBar, LinearLayout layout, String titleStr, String subTitleStr) {
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		((TextView) layout.findViewById(R.id.text_app_name)).setText(titleStr);
		((TextView) layout.findViewById(R.id.text_client_name)).setText(subTitleStr);
		actionBar.setCustomView(layout);
	}

	public void setInitialCircleColor(View view, int circleId, int colorVal) {
		LayerDrawable circle = (LayerDrawable) view.findViewById(circleId).getBackground();
		GradientDrawable gradientDrawable = (GradientDrawable) circle.findDrawableByLayerId(R.id.name_initial_circle);
		gradientDrawable.setColor(colorVal);
	}

	/**
	 * A null or empty tag falls back to LOG_TAG, so cancelRequests(LOG_TAG) also cancels every
	 * request added without a tag.
	 */
	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// set the default tag if tag is empty
		req.setTag(TextUtils.isEmpty(tag) ? LOG_TAG : tag);
		getRequestQueue().add(req);
	}

	public void setUserSession(UserSession userSession) {
		this.userSession = userSession;
	}

	/**
	 * Does nothing if no request has been queued yet, because it does not create the queue.
	 */
	public void cancelRequests(Object tag) {
		if (requestQueue != null) {
			requestQueue.cancelAll(tag);
		}
	}

	/**
	 * apply() writes to disk asynchronously, but later reads through getPrefs see the new value at
	 * once.
	 */
	public void putLongPref(String key, long value) {
		Editor prefsEditor = preferences.edit();
		prefsEditor.putLong(key, value);
		prefsEditor.apply();
	}

	public void putStringPref(String key, String value) {
		Editor prefsEditor = preferences.edit();
		prefsEditor.putString(key, value);
		prefsEditor.apply();
	}

	public UnschedDataMapping getUnschedMapping() {
		return unschedMapping;
	}

	public void trackEvent(String trackedEvent, String trackedSubEvent) {
		Crashlytics.setString(trackedEvent,
				trackedSubEvent);
	}

	public SharedPreferences getPrefs() {
		return preferences;
	}

	/** The transport server's address: the setting "serverUrl". */
	public String getServerUrl() {
		// Returns the built-in default address when the "serverUrl" setting has never been stored.
		return preferences.getString("serverUrl", "http://203.0.113.10:8080");
	}

	/** The cab tracking service's address: the setting "trackingUrl". */
	public String getTrackingUrl() {
		return preferences.getString("trackingUrl", "http://dataexchangeservices-staging.tracking.example");
	}

	/**
	 * Splits on single spaces and skips the empty pieces that consecutive spaces produce, so "ab
	 * cd" gives "ac".
	 */
	public String getInitials(String name) {
		String temp = "";
		String[] items = name.split(" ");
		for (int i = 0; i < items.length; i++) {
			if (items[i].length() > 0) {
				temp = temp + items[i].charAt(0);
			}
		}
		return temp;
	}

	/**
	 * Registers the custom list deserializers once; callers call create() on the shared builder
	 * each time they need a Gson.
	 */
	public GsonBuilder getGsonBuilder() {
		if (gsonBuilder == null) {
			gsonBuilder = new GsonBuilder();
			gsonBuilder.registerTypeAdapter(EmployeeList.class,
					new EmployeeListDeserializer());
			gsonBuilder.registerTypeAdapter(RosterEntries.class,
					new RosterEntriesDeserializer());
			gsonBuilder.registerTypeAdapter(RosterScheduleDays.class,
					new RosterScheduleDayListDeserializer());
			gsonBuilder.registerTypeAdapter(ColdCallList.class,
					new ColdCallListDeserializer());
			gsonBuilder.registerTypeAdapter(LocationList.class,
					new LocationListDeserializer());
			gsonBuilder.registerTypeAdapter(RouteDetailsList.class,
					new RouteDetailsListDeserializer());
			gsonBuilder.registerTypeAdapter(Days.class, new DaysDeserializer());
		}
		return gsonBuilder;
	}

	public com.talbenor.mytransport.helpers.store.DataStore getDataStore() {
		return dataStore;
	}

	/**
	 * Redraws until the index differs from the one returned last time. The index < 0 test forces
	 * at least one draw, so with n colours, every call after the first picks among the other n -
	 * 1.
	 */
	public int getRandomColor() {
		String[] colors = getApplicationContext().getResources()
				.getStringArray(R.array.primary_colors);
		// pick a color index that differs from the previous one
		Random random = new Random();
		int index = -1;
		while (index == lastColorIndex || index < 0) {
			index = random.nextInt(colors.length);
		}
		lastColorIndex = index;
		return Color.parseColor(colors[index]);
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	/**
	 * Reads the session through getUserSession, so it may first trigger a restore from the saved
	 * preferences.
	 */
	public AuthenticationData createAuthenticationData() {
		AuthenticationData authData = new AuthenticationData();
		authData.setPassword(MyTransportApplication.getInstance()
				.getUserSession().getPassword());
		authData.setEmployeeId(MyTransportApplication.getInstance()
				.getUserSession().getUsername());
		return authData;
	}

	/**
	 * onCreate installs a session whose username is null, so the first call always tries a
	 * restore. If no login response was saved, Gson parses the empty string to null.
	 * saveLoginSession then throws, the error is logged, and the unchanged empty session is
	 * returned.
	 */
	public UserSession getUserSession() {
		if (userSession == null || userSession.getUsername() == null) {
			try {
				saveLoginSession(
						getPrefs().getString("username", ""),
						getPrefs().getString("pwd", ""),
						getGsonBuilder()
								.create()
								.fromJson(
										getPrefs().getString(
												"loginResponse", ""),
										AuthenticationResponse.class));
			} catch (Exception e) {
				Log.e(MyTransportApplication.LOG_TAG, e.getMessage(), e);
			}

		}
		return userSession;
	}

	public boolean isJellyBean() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public boolean isHoneycombOrNewer() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * Creates a new Tracker on every call rather than caching one.
	 */
	public synchronized Tracker getTracker() {
		return GoogleAnalytics.getInstance(this).newTracker("UA-00000000-0");
	}

	/**
	 * The key is chosen only from the first location code in the saved login response; any code
	 * not matched below gets the default key.
	 */
	public String getLocationApiKey() {
		AuthenticationResponse loginResp = getGsonBuilder()
				.create()
				.fromJson(
						getPrefs().getString("loginResponse", ""),
						AuthenticationResponse.class);

		String authToken = "API_KEY_DEFAULT";

		String locCode = loginResp.getMapLocation().getLocation().get(0);
		if (locCode.equals("00158")) {
			authToken = "API_KEY_1";
		} else if (locCode.equals("00183")) {
			authToken = "API_KEY_2";
		} else if (locCode.equals("00249") || locCode.equals("00378")) {
			authToken = "API_KEY_3";
		} else {
			authToken = "API_KEY_DEFAULT";
		}

		return authToken;

	}

	/**
	 * The instance is stored before anything else, so later steps and any code they trigger can
	 * use getInstance. The preferences and the Gson builder are ready before the mapping and the
	 * session need them.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		Crashlytics.start(this);
		initFonts();
		initPreferences();
		dataStore = new com.talbenor.mytransport.helpers.store.DataStore();
		analyticsHelper = new AnalyticsHelper();
		unschedMapping = getGsonBuilder()
				.create()
				.fromJson(readRawResource(R.raw.unschedmapping),
						UnschedDataMapping.class);
		// A fresh session with a null username makes the next getUserSession call restore the
		// stored login.
		userSession = new UserSession();
	}
}
