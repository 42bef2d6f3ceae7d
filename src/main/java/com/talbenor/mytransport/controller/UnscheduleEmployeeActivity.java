/*
 * Lets the signed-in user pick employees (their reportees plus themselves) from a checkbox list
 * and sends an unscheduled request for them. onCreate builds the list, adds a select-all header
 * only when the session has team members, and wires the footer button to submitRequest.
 * submitRequest takes the JSON request data passed in the launching intent's "requestData" extra,
 * fills in the checked employee IDs, and queues a Volley request while a progress dialog is shown.
 * Check state is kept on the Employee objects: row clicks and select-all write it, and
 * getCheckedEmployeeIds reads it through the adapter. On success the user goes to MainActivity; on
 * failure the server's reason is shown and the screen goes back.
 */
package com.talbenor.mytransport.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.adapter.EmployeeCheckAdapter;
import com.talbenor.mytransport.data.authentication.Employee;
import com.talbenor.mytransport.data.unscheduled.UnscheduledRequest;
import com.talbenor.mytransport.data.unscheduled.UnscheduledRequestData;
import com.talbenor.mytransport.data.unscheduled.UnscheduledResponse;
import com.talbenor.mytransport.dialog.SafeProgressDialog;
import com.talbenor.mytransport.volley.GsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Allows employee selection and submits the unscheduled request.
 *
 */
public class UnscheduleEmployeeActivity extends Activity {

    private static final String TAG = UnscheduleActivity.class.getSimpleName();

    List<Employee> employees;
    EmployeeCheckAdapter adapter;
    ListView listView;
    private View headerView;
    private View footerView;
    SafeProgressDialog progressDialog;

    /**
     * Employee rows on click
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
            // Toggles the row's checkbox by hand and then copies its new state into the matching
            // Employee, so the model and the view stay in step.
            CheckBox cb = (CheckBox) view.findViewById(R.id.checkbox_select_employee);
            if (cb.isChecked()) {
                cb.setChecked(false);
            }else{
                cb.setChecked(true);
            }

            // Going through the list view rather than the adapter keeps positions correct when a
            // header row is present.
            Employee item = (Employee)listView.getItemAtPosition(pos);
            item.setChecked(cb.isChecked());
        }
    };

    private Response.Listener<UnscheduledResponse> responseListener =  new Response.Listener<UnscheduledResponse>() {
        @Override
        public void onResponse(UnscheduledResponse response) {
            // Dismissed before branching so the dialog closes on both outcomes.
            progressDialog.dismiss();
            if (response.isStatus()) {
                MyTransportApplication.showToast("Request Submitted.");
                Intent intent = new Intent(UnscheduleEmployeeActivity.this, MainActivity.class);
                startActivity(intent);
            } else {
                MyTransportApplication.showToast(response.getReason());
                // On a refused request the user returns to the previous screen, which supplied the
                // request data.
                onBackPressed();
            }

        }
    };

    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            progressDialog.dismiss();
            // A network error keeps the user here with the selection intact, so the button can be
            // pressed again.
            MyTransportApplication.showToast(getString(R.string.network_error));
        }
    };

    /**
     * Builds the submit call and sends it to the server.
     */
    final void submitRequest()
    {
        UnscheduledRequest request = new UnscheduledRequest();
        request.setAuthentication(MyTransportApplication.getInstance().createAuthenticationData());
        request.setData(buildRequestData());

        Map<String,String>  params = new HashMap<String,String>();
        // The whole request, with authentication, is serialized by the application into one "xml"
        // form field; the reply is parsed into UnscheduledResponse.
        params.put("xml",MyTransportApplication.serializeRequest(request));

        // Not cancelable, so the user cannot trigger another submit while one is in flight; both
        // listeners dismiss it.
        progressDialog = new SafeProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        GsonRequest<UnscheduledResponse> gsonRequest = new GsonRequest<UnscheduledResponse>(MyTransportApplication.getInstance().getServerUrl() + "/jsonClientMappingFromServer", UnscheduledResponse.class, null, responseListener, errorListener,params);


        // Cancelling by tag before adding drops any request still pending under the same tag, so
        // repeated submits do not stack.
        MyTransportApplication.getInstance().cancelRequests((Object)TAG);
        MyTransportApplication.getInstance().addToRequestQueue(gsonRequest, TAG);
    }

    private UnscheduledRequestData buildRequestData()
    {
        Gson gson = MyTransportApplication.getInstance().getGsonBuilder().create();
        // Only the employee IDs are replaced; every other field is kept as the calling screen sent
        // it. If nothing is checked, an empty ID list is sent.
        UnscheduledRequestData requestData = gson.fromJson(this.getIntent().getStringExtra("requestData"),UnscheduledRequestData.class);
        requestData.getEmployeeIds().setEmployee_id(getCheckedEmployeeIds());
        return requestData;
    }

    private void setupEmployeeList(){
       // Copied into a new list so that adding the booking user below does not change the
       // session's reportees.
       this.employees = new ArrayList<>(MyTransportApplication.getInstance().getUserSession().getReportees());
       // Add Booking Employee to the list
        Employee bookedEmployee = new Employee();
        // The booking user is appended last, using the session username as the ID and the session
        // name for display.
        bookedEmployee.setEmployeeId(MyTransportApplication.getInstance().getUserSession().getUsername());
        bookedEmployee.setEmployeeName(MyTransportApplication.getInstance().getUserSession().getName());

        this.employees.add(bookedEmployee);

        this.adapter = new EmployeeCheckAdapter(this, R.layout.ors_employee_list_item, this.employees);
        this.listView = (ListView)findViewById(R.id.employee_list_view);

        // Without team members there is no header, and the list holds only the booking user.
        if (MyTransportApplication.getInstance().getUserSession().hasTeamMembers())
            addSelectAllHeader();

        // Header and footer are added before setAdapter, which older Android versions require.
        footerView = getLayoutInflater().inflate(R.layout.update_ors_footer, null);
        listView.addFooterView(footerView);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(this.itemClickListener);
    }

    /**
     * Prepares the ListView with select All header
     */
    private void addSelectAllHeader()
    {
        headerView = getLayoutInflater().inflate(R.layout.unsched_employee_list_header, null);
        listView.addHeaderView(headerView);
        ((CheckBox)headerView.findViewById(R.id.checkbox_select_all)).setOnCheckedChangeListener(selectAllListener);
    }

    /**
     * Select All employees listener
     */
    private final CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // The box's new state is applied to every employee, and notifyDataSetChanged redraws
            // the rows; single row clicks never update this header box.
            if (compoundButton.isChecked()) {
                // Check all items
                for (Employee e : employees) {
                    e.setChecked(true);
                }
            } else {
                // Uncheck all items
                for (Employee e : employees) {
                    e.setChecked(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Returns list of checked employee Ids
     *
     * @return the List of Ids of checked Items
     */
    private final ArrayList<String> getCheckedEmployeeIds() {

        ArrayList<String> employeeIds = new ArrayList<String>();
        // Example: with three employees where the first and third are checked, the result is their
        // two IDs in list order.
        for (int i = 0; i < adapter.getEmployees().size(); i++) {

            if (adapter.getEmployees().get(i).isChecked()) {
                employeeIds.add(adapter.getEmployees().get(i).getEmployeeId());
            }
        }
        return employeeIds;
    }

    /**
     * Submit button click listener
     */
    private View.OnClickListener submitClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitRequest();
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.employee_list_activity);

        MyTransportApplication application = (MyTransportApplication) getApplication();
        Tracker t = application.getTracker();
        t.setScreenName("Unschedule Employee Screen");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        getActionBar().setDisplayHomeAsUpEnabled(true);
        setupEmployeeList();
        // footerView is only set inside setupEmployeeList, so that call must come before this
        // lookup.
        Button btnSearch =(Button)footerView.findViewById(R.id.cold_call_search);
        btnSearch.setText("Raise Request");
        btnSearch.setOnClickListener(this.submitClickListener);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The action bar's up arrow behaves like the back button.
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // reportActivityStart here and reportActivityStop in onStop let Analytics track when this
        // screen is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
