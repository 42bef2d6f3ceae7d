package com.talbenor.mytransport.controller;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.v;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bu;
import android.support.v7.a.e;
import android.support.v7.a.f;
import android.support.v7.a.g;
import android.view.MenuItem;
import android.view.Window;

import com.android.volley.Response;
import com.android.volley.VolleyError;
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

public class FeedbackActivity extends g implements f,
    RowSelectionListener {
    
    private static final String logTag = FeedbackActivity.class.getSimpleName();
    
    SafeProgressDialog progressDialog;
    
    private static final String[] categories = new String[] {"Appreciation", "Suggestion", "Feedback"};
    
    private ViewPager pager;
    
    private final Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            progressDialog.dismiss();
            MyTransportApplication.showToast(getString(R.string.network_error));
            error.printStackTrace();
        }
    };
    
    private Response.Listener<FeedbackResponse> responseListener = new Response.Listener<FeedbackResponse>() {;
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
        data.setCategory("" + position);
        data.setSubCategory(title);
        data.setContent(content);
        request.setData(data);
        
        Map<String, String> map = new HashMap<String, String>();
        map.put("xml", MyTransportApplication.serializeRequest(request));
        
        GsonRequest<FeedbackResponse> gsonRequest = new GsonRequest<FeedbackResponse>(MyTransportApplication.getInstance().getServerUrl() + "/jsonMappingFromServer", 
                FeedbackResponse.class, null, responseListener, errorListener, map);

        MyTransportApplication.getInstance().cancelRequests(logTag);
        MyTransportApplication.getInstance().addToRequestQueue(gsonRequest, logTag);
    }
    
    @Override
    public void a(e tab, v ft) {
        pager.setCurrentItem(tab.a());
    }

    @Override
    public void b(e tab, v ft) {
        
    }

    @Override
    public void c(e tab, v ft) {
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.roster_activity);
        
        // [START screen_view_hit]
        MyTransportApplication application = (MyTransportApplication) getApplication();
        com.google.android.gms.b.g mTracker = application.getTracker();
        mTracker.a("Feedback Screen");
        mTracker.a(new com.google.android.gms.b.d().a());
        // [END screen_view_hit]
        
        final android.support.v7.a.a actionBar = g();
        
        actionBar.a(true);
        
        pager = (ViewPager) this.findViewById(R.id.pager);
        final TabPagerAdapter adapter = new TabPagerAdapter(f());
        pager.setAdapter(adapter);
        
        // tab navigation mode
        actionBar.c(2);
        
        for (String category : categories) {
            actionBar.a(actionBar.b().a(category).a(this));
        }
        
        pager.setOnPageChangeListener(new bu() {
            
            @Override
            public void a(int position) {
                actionBar.b(position);
            }
            
            @Override
            public void a(int position, float offset, int offsetPixels) {
              
            }
            
            @Override
            public void b(int state) {
                
            }
        });
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        com.google.android.gms.b.a_2.a((Context) this).a(this);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        com.google.android.gms.b.a_2.a((Context) this).c(this);
    }
}
