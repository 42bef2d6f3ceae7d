/*
 * Lets a signed-in user send feedback. Three action-bar tabs named from categories drive a
 * ViewPager. When a row is chosen, onRowSelected builds a FeedbackRequest with the application's
 * authentication data, posts it as the "xml" form field to the server's jsonMappingFromServer
 * endpoint through Volley, and shows a non-cancelable progress dialog. The progressDialog field is
 * created in onRowSelected and dismissed by whichever of responseListener or errorListener runs,
 * so both listeners rely on onRowSelected having run first. onTabSelected and the page-change
 * listener set up in onCreate keep tabs and pages in step.
 */
package com.talbenor.mytransport.controller;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.Window;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.data.feedback.FeedbackRequest;
import com.talbenor.mytransport.data.feedback.FeedbackRequestData;
import com.talbenor.mytransport.data.feedback.FeedbackResponse;
import com.talbenor.mytransport.dialog.SafeProgressDialog;
import com.talbenor.mytransport.adapter.TabPagerAdapter;
import com.talbenor.mytransport.listener.RowSelectionListener;
import com.talbenor.mytransport.volley.GsonRequest;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends Activity implements ActionBar.TabListener,
    RowSelectionListener {
    
    /**
     * Tag under which submissions from this screen are queued, and under which earlier ones are
     * cancelled before each new one.
     */
    private static final String logTag = FeedbackActivity.class.getSimpleName();
    
    /**
     * Assigned anew on each submission, so both Volley listeners dismiss the dialog of the latest
     * request.
     */
    SafeProgressDialog progressDialog;
    
    /**
     * Tab titles in display order; a tab's index is also the page index that onTabSelected passes
     * to the pager.
     */
    private static final String[] categories = new String[] {"Appreciation", "Suggestion", "Feedback"};
    
    private ViewPager pager;
    
    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Dismissed first so the non-cancelable dialog does not stay on screen after a failed
            // submission.
            progressDialog.dismiss();
            MyTransportApplication.showToast(getString(R.string.network_error));
            error.printStackTrace();
        }
    };
    
    private Response.Listener<FeedbackResponse> responseListener = new Response.Listener<FeedbackResponse>() {;
        // Closes the dialog on every response. Only when the server reports a true status does it
        // confirm and leave the screen through onBackPressed; otherwise the user stays on the form
        // with no message.
        public void handleResponse(final FeedbackResponse feedbackResponse) {
            progressDialog.dismiss();
            if (feedbackResponse.isStatus()) {
                MyTransportApplication.showToast("Your feedback has been successfully submitted.");
                onBackPressed();
            }
        }
        @Override
        public void onResponse(FeedbackResponse response) {
            handleResponse(response);
        }
    };
    
    @Override
    public void onRowSelected(int position, String title, String content) {
        
        this.progressDialog = new SafeProgressDialog(this);
        progressDialog.setMessage("Submitting Feedback ...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        
        FeedbackRequest request = new FeedbackRequest();
        request.setAuthentication(MyTransportApplication.getInstance().createAuthenticationData());
        FeedbackRequestData data = new FeedbackRequestData();
        // The category is sent as the selected position in text form, e.g. position 2 becomes "2",
        // while the row title is sent as the sub-category.
        data.setCategory("" + position);
        data.setSubCategory(title);
        data.setContent(content);
        request.setData(data);
        
        Map<String, String> map = new HashMap<String, String>();
        // The serialized request travels as one form field named "xml"; GsonRequest parses the
        // reply into FeedbackResponse.
        map.put("xml", MyTransportApplication.serializeRequest(request));
        
        GsonRequest<FeedbackResponse> gsonRequest = new GsonRequest<FeedbackResponse>(MyTransportApplication.getInstance().getServerUrl() + "/jsonMappingFromServer", 
                FeedbackResponse.class, null, responseListener, errorListener, map);

        // Cancelling under the same tag before queuing means a repeat submission replaces any
        // pending one rather than running alongside it.
        MyTransportApplication.getInstance().cancelRequests(logTag);
        MyTransportApplication.getInstance().addToRequestQueue(gsonRequest, logTag);
    }
    
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Tab index and page index are used interchangeably, matching the order of categories.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to come before
        // the next line; overlay mode lets the layout draw under the action bar.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.roster_activity);
        
        // [START screen_view_hit]
        MyTransportApplication application = (MyTransportApplication) getApplication();
        Tracker mTracker = application.getTracker();
        mTracker.setScreenName("Feedback Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // [END screen_view_hit]
        
        final ActionBar actionBar = getActionBar();
        
        actionBar.setDisplayHomeAsUpEnabled(true);
        
        pager = (ViewPager) this.findViewById(R.id.pager);
        final TabPagerAdapter adapter = new TabPagerAdapter(getFragmentManager());
        pager.setAdapter(adapter);
        
        // tab navigation mode
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        
        for (String category : categories) {
            // One tab per category, each routed back to this activity's TabListener methods.
            actionBar.addTab(actionBar.newTab().setText(category).setTabListener(this));
        }
        
        // Swiping the pager selects the matching tab, the reverse of onTabSelected, so tabs and
        // pages stay in step whichever the user touches.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            
            @Override
            public void onPageSelected(int position) {
                actionBar.setSelectedNavigationItem(position);
            }
            
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
              
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                
            }
        });
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up button acts like Back; the superclass result is still returned for every
            // item.
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop so analytics sees the span in which this screen
        // is started.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
