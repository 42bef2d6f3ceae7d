/*
 * Lets the user pick a date range and, if a supervisor, a set of employees. It then asks the
 * server for their roster schedules and opens RosterDetailsActivity with the result. The list
 * view's header holds the start and end date fields and a select-all box, and its footer holds the
 * search button. Both date fields share one DatePickerDialog (id 0). The dateField field records
 * which field was last touched, so the dialog callbacks know which date to change. A search checks
 * that the range is 0–30 days, collects employee ids, and queues the serialized request on the
 * Volley queue; on success it forwards the dates and the JSON response as Intent extras.
 */
package com.talbenor.mytransport.controller;

import android.app.ActionBar;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.adapter.EmployeeSelectAdapter;
import com.talbenor.mytransport.data.authentication.Employee;
import com.talbenor.mytransport.data.ors.EmployeeIds;
import com.talbenor.mytransport.data.ors.RosterScheduleViewRequest;
import com.talbenor.mytransport.data.ors.RosterScheduleViewResponse;
import com.talbenor.mytransport.dialog.SafeProgressDialog;
import com.talbenor.mytransport.volley.GsonRequest;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RosterEmployeeListActivity extends Activity {

	private static final String TAG = RosterEmployeeListActivity.class.getSimpleName();
	EmployeeSelectAdapter adapter;
	SafeProgressDialog progressDialog;
	/**
	 * Both range ends are kept as DATE_FORMAT strings, because that form is sent to the server and
	 * forwarded to the details screen.
	 */
	String startDate;
	String endDate;
	List<Employee> employees;
	ListView listView;
	private View headerView;
	/**
	 * The date field the picker is currently editing; it is reassigned whenever a field gets focus
	 * or a click.
	 */
	EditText dateField;
	/**
	 * The last picked or initial date, with a zero-based month as Calendar uses; updateDateField
	 * builds its display text from these.
	 */
	int year;
	int month;
	int day;

	/**
	 * Closes the progress dialog opened by searchRoster before showing the network error toast, so
	 * a failed request does not leave the screen blocked.
	 */
	private final ErrorListener errorListener = new ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			progressDialog.dismiss();
			MyTransportApplication.showToast(getString(R.string.network_error));
			error.printStackTrace();
		}
	};

	private final OnClickListener searchClickListener = new OnClickListener() {
		public void onClick(View view) {
			long diff = 0; 
			try {
				// If either date fails to parse, diff stays 0, which counts as a same-day range.
				diff = (MyTransportApplication.DATE_FORMAT.parse(endDate).getTime() - MyTransportApplication.DATE_FORMAT.parse(startDate).getTime());
			}
			catch (ParseException e){
				e.printStackTrace();
			}

			// Whole days, truncated, at 86,400,000 ms each. For example, the 1st to the 31st of a
			// month gives 30 and is allowed, while the 1st to the next month's 1st after a 31-day
			// month gives 31 and is rejected.
			final long diffDays = diff / (24 * 60 * 60 * 1000);

			// only ranges of up to 30 days can be searched
			if (diffDays >= 0 && diffDays <= 30) {
				searchRoster();
			} else {
				Toast.makeText(getApplicationContext(),
						getString(R.string.date_check_error),
						Toast.LENGTH_LONG).show();
			}
		}

	};

	/**
	 * Filled by fillDatePickerList with the end field at index 0 and the start field at index 1;
	 * updateDateField relies on index 0 being the end field.
	 */
	private List<EditText> dateFields = new ArrayList<EditText>();

	/**
	 * Sets every employee's flag to match the select-all box, then refreshes the adapter so the
	 * row checkboxes redraw.
	 */
	private final OnCheckedChangeListener checkedChangeListener = new OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton view, boolean isChecked) {
			if (view.isChecked()) {
				for (Employee employee : employees) {
					employee.setChecked(true);
				}
			} else {
				for (Employee employee : employees) {
					employee.setChecked(false);
				}
			}
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * On success, closes the dialog and starts RosterDetailsActivity. The extra keys "StartDate",
	 * "EndDate" and "response" must match the ones that activity reads.
	 */
	private final Response.Listener<RosterScheduleViewResponse> responseListener = new Listener<RosterScheduleViewResponse>() {
		void handleResponse(RosterScheduleViewResponse response){
			progressDialog.dismiss();
			Intent intent = new Intent(getApplicationContext(), RosterDetailsActivity.class);
			intent.putExtra("StartDate", startDate);
			intent.putExtra("EndDate", endDate);
			intent.putExtra("response", response.toJSON());
			
			startActivity(intent);
		}
		public void onResponse(RosterScheduleViewResponse response) {
				handleResponse(response);
		}
	};

	/**
	 * The picked values are stored in year/month/day first, because updateDateField reads them to
	 * build the display text.
	 */
	private final OnDateSetListener dateSetListener = new OnDateSetListener() {
		public void onDateSet(DatePicker view, int yearSelected,
				int monthOfYear, int dayOfMonth) {
				year = yearSelected;
				month = monthOfYear;
				day = dayOfMonth;
				updateDateField(new GregorianCalendar(year, month, day).getTime());
		}
	};

	private Calendar calendar = Calendar.getInstance();

	/**
	 * Stores the date in startDate or endDate, depending on which field is active, and shows it as
	 * day-(month+1)-year with a trailing space. For example, day 5, month index 0 and year Y show
	 * "5-1-Y ". The text comes from the fields, not from date, so callers must set them first.
	 */
	private void updateDateField(Date date) {
		// A new start date also copies itself into endDate and the end field, so the range
		// restarts at 0 days.
		if(dateField.getId() == R.id.cold_call_start_date){
			startDate = MyTransportApplication.DATE_FORMAT.format(date).toString();
			// a new start date also resets the end date field (first entry) to the same day
			endDate = startDate;
			(dateFields.get(0)).setText(new StringBuilder().append(day)
					.append("-").append(month + 1).append("-").append(year)
					.append(" "));
		}else{
			endDate = MyTransportApplication.DATE_FORMAT.format(date).toString();
		}
		dateField.setText(new StringBuilder().append(day).append("-")
				.append(month + 1).append("-").append(year).append(" "));

	}

	/**
	 * Adds the header and footer before setAdapter, which older platform versions require.
	 * Supervisors get a copy of their reportees plus themselves appended. Other users get an empty
	 * list with the employee chooser hidden, and they search only for themselves.
	 */
	private void setupListView() {
		listView = (ListView) findViewById(R.id.employee_list_view);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		setupHeader();
		setupFooter();
		if(MyTransportApplication.getInstance().getUserSession().isSupervisor()){
			employees = new ArrayList<Employee>(MyTransportApplication.getInstance().getUserSession().getReportees());
			Employee employee = new Employee();
			employee.setEmployeeId(MyTransportApplication.getInstance().getUserSession().getUsername());
			employee.setEmployeeName(MyTransportApplication.getInstance().getUserSession().getName());
			employees.add(employee);
		}else{
			employees = new ArrayList<Employee>();
			headerView.findViewById(R.id.choose_employee).setVisibility(View.GONE);
		}
		adapter = new EmployeeSelectAdapter(this,
				R.layout.ors_employee_list_item, employees);
		listView.setAdapter(adapter);
		// A row tap toggles that row's checkbox and copies the state into its Employee.
		// getItemAtPosition on the ListView counts the header row, so the position maps to the
		// right employee.
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CheckBox cb = (CheckBox) view
						.findViewById(R.id.checkbox_select_employee);
				if (cb.isChecked()) {
					cb.setChecked(false);
				} else {
					cb.setChecked(true);
				}
				Employee e = (Employee) listView.getItemAtPosition(position);
				e.setChecked(cb.isChecked());
			}
		});
	}

	private void setupHeader() {
		headerView = getLayoutInflater().inflate(R.layout.employee_list_header, null);
		// Binds both date fields, which also sets their initial dates.
		fillDatePickerList(headerView);
		listView.addHeaderView(headerView);
		if(MyTransportApplication.getInstance().getUserSession().isSupervisor()){
			CheckBox selectAll = (CheckBox) headerView
					.findViewById(R.id.checkbox_select_all);
			selectAll.setOnCheckedChangeListener(checkedChangeListener);
		}else{
			headerView.findViewById(R.id.choose_employee).setVisibility(View.GONE);
		}
	}

	private void setupFooter() {
		View v = getLayoutInflater().inflate(R.layout.employee_list_footer, null);
		Button searchButton = (Button) v.findViewById(R.id.cold_call_search);
		searchButton.setOnClickListener(searchClickListener);
		listView.addFooterView(v);
	}

	/**
	 * Builds the request from the authentication data and the current range. An empty id list only
	 * shows a toast and sends nothing. Otherwise the request is serialized to XML and posted as
	 * the "xml" form parameter. A non-cancelable progress dialog stays up until one of the two
	 * listeners closes it.
	 */
	final void searchRoster() {
		RosterScheduleViewRequest rosterScheduleRequest = new RosterScheduleViewRequest();
		rosterScheduleRequest.setAuthentication(MyTransportApplication.getInstance().createAuthenticationData());
		rosterScheduleRequest.getData().setFromDate(startDate);
		rosterScheduleRequest.getData().setToDate(endDate);
		EmployeeIds employeeIds = collectEmployeeIds();
		if (employeeIds.getEmployeeId().size() == 0) {
			Toast.makeText(this,
					getString(R.string.select_atleast_one_employee),
					Toast.LENGTH_LONG).show();
		} else {
			rosterScheduleRequest.getData().setEmployeeIds(employeeIds);
			Map<String, String> params = new HashMap<String, String>();
			String xml = MyTransportApplication.serializeRequest(rosterScheduleRequest);
			params.put("xml", xml);
			progressDialog = new SafeProgressDialog(RosterEmployeeListActivity.this);
			progressDialog.setMessage("Loading...");
			progressDialog.setCancelable(false);
			progressDialog.show();
			GsonRequest<RosterScheduleViewResponse> request = new GsonRequest<RosterScheduleViewResponse>(MyTransportApplication.getInstance().getServerUrl() + "/jsonClientMappingFromServer",RosterScheduleViewResponse.class, null, responseListener, errorListener, params);
			// cancelRequests is called with the same TAG the new request is queued under.
			MyTransportApplication.getInstance().cancelRequests(TAG);
			MyTransportApplication.getInstance().addToRequestQueue(request, TAG);
		}
	}

	/**
	 * Supervisors send the ids of checked entries, which can be none. Everyone else always sends
	 * exactly their own username.
	 */
	private final EmployeeIds collectEmployeeIds() {
		EmployeeIds employeeIds = new EmployeeIds();
		List<String> employeeIdList = new ArrayList<String>();
		if(MyTransportApplication.getInstance().getUserSession().isSupervisor()){
			for (int i = 0; i < employees.size(); i++) {
				if (employees.get(i).isChecked()) {
					employeeIdList.add(employees.get(i).getEmployeeId());
				}
			}
		}else{
			employeeIdList.add(MyTransportApplication.getInstance().getUserSession().getUsername());
		}
		employeeIds.setEmployeeId(employeeIdList);
		return employeeIds;
	}

	/**
	 * Attaches focus and click handlers and writes an initial date into the field. The shared
	 * calendar moves forward one day only when the end field is bound. Because the start field is
	 * bound first, start shows today, the end field briefly shows today too, and binding the end
	 * field then sets it to tomorrow.
	 */
	public void bindDateField(EditText editText) {
		dateField = editText;
		dateField.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The touched view replaces dateField so the dialog callbacks act on that field.
				dateField = (EditText) v;
				if (hasFocus) {
					// showDialog(0) reuses one managed dialog, and onPrepareDialog refreshes it
					// before each showing.
					showDialog(0);
				}
			}
		});
		dateField.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dateField = (EditText) v;
				showDialog(0);
			}
		});
		if(dateField.getId() == R.id.cold_call_end_date){
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		}
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		updateDateField(new Date(calendar.getTimeInMillis()));
	}

	/**
	 * The order matters: the end field must sit at index 0 of dateFields, and the start field must
	 * be bound before the end field for the initial dates to come out as today and tomorrow.
	 */
	public void fillDatePickerList(View view) {
		final EditText fromDateButton = (EditText) view
				.findViewById(R.id.cold_call_start_date);
		final EditText toDateButton = (EditText) view
				.findViewById(R.id.cold_call_end_date);
		dateFields.add(toDateButton);
		dateFields.add(fromDateButton);
		bindDateField(fromDateButton);
		bindDateField(toDateButton);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		setContentView(R.layout.employee_list_activity);
		MyTransportApplication application = (MyTransportApplication) getApplication();
		Tracker mTracker = application.getTracker();
		mTracker.setScreenName("View ORS Screen");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setIcon(R.drawable.ors);
		setupListView();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = true;
		// Only supervisors get the update menu.
		if(MyTransportApplication.getInstance().getUserSession().isSupervisor()){
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.update, menu);
		}else{
			result = super.onCreateOptionsMenu(menu);
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			super.onBackPressed();
		}else if (item.getItemId() == R.id.update) {
			startActivity(new Intent(this, UpdateOrsActivity.class));
		} 
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			Calendar today = Calendar.getInstance();
			dialog = new DatePickerDialog(this, dateSetListener,
					today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
			if(MyTransportApplication.getInstance().isHoneycombOrNewer()){
				((DatePickerDialog) dialog).getDatePicker().setMinDate(today.getTimeInMillis());
			}
			break;
		}
		return dialog;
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
	   
	 @Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		if(dateField.getId() == R.id.cold_call_start_date){
			Date sd = null;
			try {
				sd = MyTransportApplication.DATE_FORMAT.parse(startDate);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			calendar.setTime(sd);
			if(MyTransportApplication.getInstance().isHoneycombOrNewer()){
				((DatePickerDialog) dialog).getDatePicker().updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			}
		}
		super.onPrepareDialog(id, dialog);
	}

}
