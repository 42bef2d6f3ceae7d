/*
 * Lets the user view their transport routes for the current day and the next two, and cancel
 * selected pickups or drop-offs. onCreate calls loadRouteView, which posts an authenticated
 * request covering a three-day window. When the response arrives, setupTabs builds one
 * RosterFragment per day, gives each the whole response as JSON, and links action bar tabs and a
 * ViewPager in both directions. The cancel menu action gathers the routes selected in every day
 * tab, posts them, and on success restarts the activity to show fresh data. The shared calendar is
 * advanced by buildViewRequestData and rewound by buildTabDays, so those must run in that order.
 */
package com.talbenor.mytransport.controller;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.data.cancel.CancelRouteDetails;
import com.talbenor.mytransport.data.cancel.RouteCancelRequest;
import com.talbenor.mytransport.data.cancel.RouteCancelRequestData;
import com.talbenor.mytransport.data.cancel.RouteCancelResponse;
import com.talbenor.mytransport.data.cancel.RouteViewRequest;
import com.talbenor.mytransport.data.cancel.RouteViewRequestData;
import com.talbenor.mytransport.data.cancel.RouteViewResponse;
import com.talbenor.mytransport.dialog.SafeProgressDialog;
import com.talbenor.mytransport.adapter.DetailPagerAdapter;
import com.talbenor.mytransport.adapter.TextViewHolder;
import com.talbenor.mytransport.listener.RosterFragment;
import com.talbenor.mytransport.volley.GsonRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CancelActivity extends Activity implements ActionBar.TabListener {

    private static final String TAG = CancelActivity.class.getSimpleName();
    /**
     * Kept so buildTabDays can hand the full response to each day's fragment.
     */
    RouteViewResponse routeViewResponse;
    ActionBar actionBar;
    private ViewPager viewPager;
    private List<RosterFragment> dayTabs;
    /**
     * Starts at the moment the activity is constructed, then moves: buildViewRequestData adds two
     * days, and buildTabDays subtracts two and adds one per tab, so it does not stay on the
     * current day.
     */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Replaced by each request before it is shown; every listener dismisses whichever dialog is
     * current at that moment.
     */
    SafeProgressDialog progressDialog;
    private Response.Listener<RouteViewResponse> routeViewListener = new Response.Listener<RouteViewResponse>() {
        @Override
        public void onResponse(RouteViewResponse response) {
            handleRouteViewResponse(response);
        }

        // A null response counts as a failure: the screen is closed and a generic error toast
        // shown instead of building tabs.
        public void handleRouteViewResponse(RouteViewResponse response) {
            routeViewResponse = response;
            progressDialog.dismiss();
            if (routeViewResponse != null) {
                setupTabs();
            } else {
                onBackPressed();
                MyTransportApplication.getInstance().showToast(getString(R.string.some_error));
            }
        }
    };

    private Response.ErrorListener routeViewErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            progressDialog.dismiss();
        }
    };

    /**
     * The serialized request travels as the single form field "xml"; the dialog is not cancelable,
     * so the user waits for the answer.
     */
    private void loadRouteView() {

        RouteViewRequest request = new RouteViewRequest();
        request.setAuthentication(MyTransportApplication.getInstance().createAuthenticationData());
        request.setData(buildViewRequestData());

        Map<String, String> params = new HashMap<String, String>();
        params.put("xml", MyTransportApplication.serializeRequest(request));

        progressDialog = new SafeProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Errors on this request are routed to cancelErrorListener, which dismisses the dialog and
        // closes the screen with a network error toast.
        GsonRequest<RouteViewResponse> routeViewRequest = new GsonRequest<RouteViewResponse>(
                MyTransportApplication.getInstance().getServerUrl() + "/jsonMappingFromServer",
                RouteViewResponse.class, null, routeViewListener,
                cancelErrorListener, params);

        // Drops any request still pending under this activity's tag, so only the newest one
        // delivers a result.
        MyTransportApplication.getInstance().cancelRequests(TAG);
        /* Add the request to the RequestQueue. */
        MyTransportApplication.getInstance().addToRequestQueue(routeViewRequest, TAG);
    }

    /**
     * Window runs from the calendar's current date to two days later; for example, built on the
     * 10th it asks for the 10th to the 12th and leaves the calendar on the 12th.
     */
    private RouteViewRequestData buildViewRequestData() {
        RouteViewRequestData requestData = new RouteViewRequestData();
        requestData.setFromDate(MyTransportApplication.DATE_FORMAT.format(new Date(calendar.getTimeInMillis())));
        calendar.add(Calendar.DAY_OF_YEAR, 2);
        requestData.setToDate(MyTransportApplication.DATE_FORMAT.format(new Date(calendar.getTimeInMillis())));
        return requestData;
    }

    /**
     * Build the tabs, page adapter and view pager
     */
    final void setupTabs() {
        // Must run after routeViewResponse is set, since every fragment is built from it.
        dayTabs = buildTabDays();

        /* One page per day in the view pager */
        DetailPagerAdapter pagerAdapter = new DetailPagerAdapter(getFragmentManager(), dayTabs);

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);

        /* Define action bar and our tabs for the view pager */
        actionBar = getActionBar();

        /* Show tabs */
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        for (int i = 0; i < dayTabs.size(); i++) {
            // Each tab shows the short weekday on top and the date underneath, both upper-cased;
            // the holder stored as the tab's tag keeps references to both text views.
            final LinearLayout customTabLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.custom_tab_bar, null);

            final TextViewHolder holder = new TextViewHolder();
            holder.primaryView = (TextView) customTabLayout.findViewById(R.id.text_top);
            holder.primaryView.setText(dayTabs.get(i).getTopMessage().toUpperCase());

            holder.secondaryView = (TextView) customTabLayout.findViewById(R.id.text_bottom);
            holder.secondaryView.setText(dayTabs.get(i).getFormattedBottomMessage().toUpperCase());

            ActionBar.Tab currentTab = actionBar.newTab();
            currentTab.setTag(holder);

            // This activity is the tab listener, so picking a tab moves the pager through
            // onTabSelected; the page listener below handles the reverse direction.
            actionBar.addTab(currentTab.setCustomView(customTabLayout).setTabListener(this));
        }
        /* When swiping between different app sections select activities */
        viewPager
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        /* When swiping between pages, select the
						 * corresponding tab. */
                        actionBar.setSelectedNavigationItem(position);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                });

    }

    /**
     * Rewinds the two days added by buildViewRequestData, then creates three fragments for
     * consecutive days. With the earlier example these are the 10th, 11th and 12th, and the
     * calendar is left on the 13th. Each fragment receives the weekday label, the date in the
     * application's DATE_FORMAT, and the entire response serialized as JSON.
     */
    private List<RosterFragment> buildTabDays() {
        List<RosterFragment> transportDays = new ArrayList<RosterFragment>();
        calendar.add(Calendar.DAY_OF_YEAR, -2);
        // "EEE" gives the abbreviated weekday name, such as Mon, in the default locale.
        DateFormat dayFormat = new SimpleDateFormat("EEE");
        DateFormat formattedDateFormat = new SimpleDateFormat("dd MMM");
        for (int i = 0; i < 3; i++) {
            String topMessage = dayFormat.format(new Date(calendar.getTimeInMillis()));
            transportDays
                    .add(RosterFragment.newInstance(
                            topMessage,
                            MyTransportApplication.getInstance().DATE_FORMAT.format(new Date(calendar.getTimeInMillis())),
                            MyTransportApplication.getInstance().getGsonBuilder().create().toJson(
                                    routeViewResponse)));
            calendar.add(Calendar.DAY_OF_YEAR, 1);

        }
        return transportDays;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, otherwise Android throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.roster_activity);

        // Obtain the application's tracker.
        MyTransportApplication application = (MyTransportApplication) getApplication();
        Tracker mTracker = application.getTracker();
        mTracker.setScreenName("Cancel Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        getActionBar().setTitle("CANCEL");
        // Tabs are not built here; they appear only once the route view response arrives.
        loadRouteView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.context, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item returns true; the cancel action and any other item fall through to
        // return false.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
            case R.id.cancel_pick_drop_action:
                // An empty selection is rejected with a prompt instead of sending an empty cancel
                // request.
                if (getSelectedRoutes().size() < 1) {
                    Toast.makeText(this, getString(R.string.please_select_pick_or_drop),
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Cancelling...", Toast.LENGTH_SHORT).show();
                    submitCancel();
                }
                break;

            default:
                break;
        }
        return false;
    }

    private Response.Listener<RouteCancelResponse> cancelListener = new Response.Listener<RouteCancelResponse>() {
        @Override
        public void onResponse(RouteCancelResponse response) {
            handleCancelResponse(response);
        }

        // On success the activity finishes and relaunches itself with the same intent, so onCreate
        // loads the routes again; otherwise the server's reason is shown and the screen stays
        // open.
        public void handleCancelResponse(RouteCancelResponse response) {
            progressDialog.dismiss();
            if (response.isStatus()) {
                MyTransportApplication.showToast("Succesfully Cancelled");
                finish();
                startActivity(getIntent());
            } else
                Toast.makeText(CancelActivity.this, response.getReason(), Toast.LENGTH_LONG)
                        .show();
        }
    };

    /**
     * Used by both the route view request and the cancel request: any network failure dismisses
     * the dialog, leaves the screen and shows a network error toast.
     */
    private Response.ErrorListener cancelErrorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            progressDialog.dismiss();
            onBackPressed();
            MyTransportApplication.getInstance().showToast(
                    getString(R.string.network_error));
        }
    };

    /**
     * Collects the selections from all three day tabs into one request. Like loadRouteView, it
     * cancels pending tagged requests first, which includes a route view load still in flight.
     */
    private void submitCancel() {
        RouteCancelRequest cancelRequest = new RouteCancelRequest();
        cancelRequest.setAuthentication(MyTransportApplication.getInstance().createAuthenticationData());
        RouteCancelRequestData data = new RouteCancelRequestData();
        data.getRoutes().setRoute(getSelectedRoutes());
        cancelRequest.setData(data);
        Map<String, String> params = new HashMap<String, String>();
        params.put("xml", MyTransportApplication.serializeRequest(cancelRequest));
        progressDialog = new SafeProgressDialog(this);
        progressDialog.setMessage("Deleting");
        progressDialog.setCancelable(false);
        progressDialog.show();

        GsonRequest<RouteCancelResponse> cancelRouteRequest = new GsonRequest<RouteCancelResponse>(
                MyTransportApplication.getInstance().getServerUrl() + "/jsonMappingFromServer",
                RouteCancelResponse.class, null, cancelListener,
                cancelErrorListener, params);

        MyTransportApplication.getInstance().cancelRequests(TAG);
        /* Add the request to the RequestQueue. */
        MyTransportApplication.getInstance().addToRequestQueue(cancelRouteRequest, TAG);

    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // Tab positions match page indices because tabs are added in the same order as dayTabs.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

    }

    /**
     * Concatenates each tab's selections in day order, skipping tabs that report null. dayTabs is
     * assigned only in setupTabs, so this relies on the routes having loaded.
     */
    public List<CancelRouteDetails> getSelectedRoutes() {
        List<CancelRouteDetails> selected = new ArrayList<CancelRouteDetails>();
        for (int i = 0; i < dayTabs.size(); i++) {
            if (null != dayTabs.get(i).getCancelRouteDetails())
                selected.addAll(dayTabs.get(i).getCancelRouteDetails());
        }
        return selected;

    }

    /**
     * Paired with onStop so analytics records when the activity becomes visible and when it is
     * hidden.
     */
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
