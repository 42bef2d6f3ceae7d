/*
 * Lists the signed-in user followed by the session's reportees, and opens the route screen for
 * whichever one is tapped. populateEmployeeList builds the list, stores it in the employees field
 * and binds it to the list view behind a non-selectable header. The click listener maps the tapped
 * row back to that field. It then starts RouteActivity with the employee's name and id as extras,
 * under the same keys RouteActivity reads.
 */
package com.talbenor.mytransport.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.adapter.EmployeeListAdapter;
import com.talbenor.mytransport.data.authentication.Employee;

import java.util.ArrayList;
import java.util.List;

public class RouteEmployeeListActivity 
	extends Activity
{

	/**
	 * This is set in populateEmployeeList and read by the click listener, and its order must match
	 * the adapter's rows.
	 */
	List<Employee> employees;
	
	AdapterView.OnItemClickListener itemClickListener =
			new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			
			// the list has a header view, so positions are shifted by one
			int reallenExsitingOffset = position - 1;
			
			// For example, tapping the first row under the header arrives as position 1, giving
			// index 0, which is the signed-in user added at the front of the list.
			Intent routeIntent = new Intent(
					getApplicationContext(), RouteActivity.class);
			routeIntent.putExtra("EmployeeName", employees.get(reallenExsitingOffset).getEmployeeName());
			routeIntent.putExtra("EmployeeId", employees.get(reallenExsitingOffset).getEmployeeId());
			startActivity(routeIntent);
		}
	};

	private void populateEmployeeList() {
		
		// Copying into a new list lets the signed-in user be inserted at the front without
		// altering the session's reportee list.
		List<Employee> list = new ArrayList<Employee>(MyTransportApplication.getInstance().getUserSession().getReportees());
		
		Employee adminEmployee = new Employee();
		// The signed-in user is entered with the session username as employee id, so choosing this
		// row loads the user's own route.
		adminEmployee.setEmployeeId(MyTransportApplication.getInstance().getUserSession().getUsername());
		adminEmployee.setEmployeeName(MyTransportApplication.getInstance().getUserSession().getName());
		list.add(0, adminEmployee);
		
		employees = list;

		EmployeeListAdapter adapter =
				new EmployeeListAdapter(
						RouteEmployeeListActivity.this, 
						R.layout.employee_list_item, 
						list);

		ListView listView = (ListView)findViewById(R.id.employee_list_view);
		// Passing false for selectable keeps the header from triggering the click listener, so
		// position 0 never reaches the offset calculation.
		listView.addHeaderView(getLayoutInflater().inflate(R.layout.route_choose_employee_header, null), null, false);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This must be requested before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		
		setContentView(R.layout.employee_list_activity);
		
		// Get tracker.
		Tracker t = ((MyTransportApplication) getApplication()).getTracker();
		// Set screen name.
		t.setScreenName("Route Employee Screen");
		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		populateEmployeeList();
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

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up in the action bar behaves like Back, and the item still goes to super afterwards.
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

}
