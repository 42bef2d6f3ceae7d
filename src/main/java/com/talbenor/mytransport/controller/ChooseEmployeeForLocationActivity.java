/*
 * Shows the signed-in user followed by their reportees, and when a row is tapped fetches that
 * person's last reported location from the tracking service and opens WhereIsMyCabActivity with
 * it. onCreate builds the list. A tap stores the chosen name and sends a GET request, and the
 * success listener reads that name back when it builds the intent. A progress dialog is shown
 * before each request and dismissed by whichever listener answers.
 */
package com.talbenor.mytransport.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.adapter.EmployeeListAdapter;
import com.talbenor.mytransport.data.authentication.Employee;
import com.talbenor.mytransport.data.whereismycab.WhereIsMyCabResponse;
import com.talbenor.mytransport.dialog.SafeProgressDialog;
import com.talbenor.mytransport.volley.MapGsonRequest;

import java.util.ArrayList;
import java.util.List;

public class ChooseEmployeeForLocationActivity extends Activity {

    private static final String TAG = ChooseEmployeeForLocationActivity.class.getSimpleName();
    /**
     * Rows in adapter order, with the signed-in user at index 0; the click listener indexes this
     * list by list position, which lines up because this list has no header row.
     */
    List<Employee> employees;
    /**
     * Set on tap before the request is sent, so the success listener can pass the name on; only
     * the ID travels in the request.
     */
    String selectedEmployeeName;
    /**
     * Replaced by each showProgress call; both listeners dismiss whichever dialog is current when
     * the response arrives.
     */
    SafeProgressDialog progressDialog;
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            selectedEmployeeName = employees.get(position).getEmployeeName();
            fetchEmployeeDetails(employees.get(position).getEmployeeId());
        }
    };
    private final Response.Listener<WhereIsMyCabResponse> successListener = new Response.Listener<WhereIsMyCabResponse>() {

        // A reply flagged as an error shows its reason as a toast (the concatenation turns a null
        // reason into the text null) and stays on this screen; otherwise the coordinates, last
        // report time and stored name are forwarded, with canSeeTeam always true.
        public void handleResponse(WhereIsMyCabResponse response) {
            progressDialog.dismiss();
            Log.v("reponse", response.isHasError() + "");
            if (response.isHasError()) {
                Toast.makeText(getApplicationContext(), response.getErrorReason() + "", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(getApplicationContext(), WhereIsMyCabActivity.class);
                intent.putExtra("latitude", response.getLat());
                intent.putExtra("longitude", response.getLng());
                intent.putExtra("lastTime", response.getLastReportedDate());
                intent.putExtra("employeeName", selectedEmployeeName);
                intent.putExtra("canSeeTeam", true);
                startActivity(intent);
            }
        }

        @Override
        public void onResponse(WhereIsMyCabResponse arg0) {
            handleResponse(arg0);
        }
    };

    private final Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            // Dismissing here keeps the non-cancelable dialog from blocking the screen after a
            // network or parse failure; the failure is only logged, with no message to the user.
            progressDialog.dismiss();
            error.printStackTrace();
            Log.e("errorRobin", error.getMessage(), error);
        }
    };

    private void fetchEmployeeDetails(String employeeId) {
        showProgress();

        // Builds the GET URL from the application's tracking base URL, with the employee ID and
        // the location API key as query parameters.
        String url = MyTransportApplication.getInstance().getTrackingUrl() + "/TripSync/GetEmployeeDetailsForTrip?EmployeeID="
                + employeeId + "&APIKey=" + MyTransportApplication.getInstance().getLocationApiKey();

        MapGsonRequest<WhereIsMyCabResponse> mGsonRequest = new MapGsonRequest<>(Request.Method.GET, url,
                WhereIsMyCabResponse.class, null, successListener, errorListener, null);
        // Cancels any request still pending under this screen's tag before queuing the new one, so
        // a reply for an earlier tap is not delivered after a later tap.
        MyTransportApplication.getInstance().cancelRequests(TAG);
        MyTransportApplication.getInstance().addToRequestQueue(mGsonRequest, TAG);
    }

    private void loadEmployeeList() {
        // Copies the session's reportee list, so inserting the user at the top leaves the
        // session's own list unchanged.
        List<Employee> query = new ArrayList<Employee>(MyTransportApplication.getInstance()
                .getUserSession().getReportees());
        // The logged-in employee heads the list
        Employee concerned = new Employee();
        concerned.setEmployeeId(MyTransportApplication.getInstance().getUserSession().getUsername());
        concerned.setEmployeeName(MyTransportApplication.getInstance().getUserSession().getName());
        query.add(0, concerned);
        employees = query;
        EmployeeListAdapter adapter = new EmployeeListAdapter(ChooseEmployeeForLocationActivity.this, R.layout.employee_list_item, query);
        ListView list = (ListView) findViewById(R.id.employee_list_view);
        list.setAdapter(adapter);
        list.setOnItemClickListener(itemClickListener);
    }

    private void showProgress() {
        progressDialog = new SafeProgressDialog(this);
        progressDialog.setMessage("Loading...");
        // Not cancelable, so the screen stays blocked until one of the two listeners dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.employee_list_activity);
        Tracker mTracker =
                ((MyTransportApplication) this.getApplication()).getTracker();
        mTracker.setScreenName("Choose Employee For Location Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        loadEmployeeList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu show even though no items are added to it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The action bar's up arrow acts like the back key and returns to the previous
                // screen.
                super.onBackPressed();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with reportActivityStop in onStop so Analytics can track the period this screen is
        // visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
