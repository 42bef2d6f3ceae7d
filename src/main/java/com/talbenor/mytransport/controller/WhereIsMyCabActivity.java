/*
 * Shows one location on a Google map, taken from the launching Intent's "latitude", "longitude"
 * and "lastTime" extras. When "canSeeTeam" is true, the marker is labelled with the "employeeName"
 * extra and the action bar gets the team title and icon. onCreate reads canSeeTeam first because
 * the analytics screen name and setTeamActionBar both depend on it. It reads the coordinates and
 * time before setupMap, since showCabMarker uses them. Analytics sends one screen view in onCreate
 * and pairs start and stop reports in onStart and onStop.
 */
package com.talbenor.mytransport.controller;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;

public class WhereIsMyCabActivity extends Activity {

    private float latitude, longitude;
    private String lastTime = "";
    private Boolean canSeeTeam;
    private GoogleMap map;
    private ActionBar actionBar;

    /**
     * Only the team case changes the title and icon; otherwise the default action bar stays.
     * canSeeTeam must already be assigned, because the Boolean is unboxed here.
     */
    private void setTeamActionBar() {
        if (canSeeTeam) {
            actionBar.setTitle("WHERE'S MY TEAM?");
            actionBar.setIcon(getResources().getDrawable(R.drawable.ic_where_is_my_team));
        }
    }

    /**
     * The map is fetched only while the field is still null. If getMap returns null, no marker is
     * added and the screen shows an empty map.
     */
    private void setupMap() {
        if (map == null) {
            map = ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
            // Check if we were successful in obtaining the map.
            if (map != null) {
                showCabMarker();
            }
        }
    }

    private void showCabMarker() {
        // For example, with canSeeTeam false and lastTime "10:05", the marker title is "My
        // Cab\n10:05".
        String title = (canSeeTeam) ? getIntent().getStringExtra("employeeName") + "\n" + lastTime : "My Cab\n" + lastTime;
        map.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude)).title(title)).showInfoWindow();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the framework throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.activity_where_is_my_cab);
        canSeeTeam = getIntent().getBooleanExtra("canSeeTeam", false);

        MyTransportApplication application = (MyTransportApplication) getApplication();
        Tracker tracker = application.getTracker();
        if (canSeeTeam) {
            tracker.setScreenName("Where Is My Team Screen");
        } else {
            tracker.setScreenName("Where Is My Cab Screen");
        }

        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        actionBar = getActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        setTeamActionBar();
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.transparent_black));
        // Missing coordinate extras default to 0, which places the marker at latitude 0, longitude
        // 0.
        latitude = getIntent().getFloatExtra("latitude", 0);
        longitude = getIntent().getFloatExtra("longitude", 0);
        lastTime = getIntent().getStringExtra("lastTime");
        setupMap();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean success;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow enabled in onCreate acts like the back button.
                super.onBackPressed();
                success = true;
                break;
            default:
                success = false;
                break;
        }
        return success;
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
