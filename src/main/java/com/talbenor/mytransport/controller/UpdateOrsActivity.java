/*
 * Lets the user choose employees, a location, a date range and check-in and check-out times, sends
 * a roster schedule update for them, and then shows the refreshed schedule. onCreate calls
 * initViews, which builds the list header and footer, the employee rows, and the time and date
 * fields. The search button checks the range and builds one day entry per checked employee per
 * date. It posts that as a serialized "xml" parameter, and a successful reply triggers
 * loadRosterSchedule, whose reply opens RosterDetailsActivity. Each pair of fields shares one time
 * dialog or one date dialog, so timeField and startDateField record which field the next dialog
 * result fills. fromDate, toDate, checkinTime and checkoutTime hold the values the requests read.
 */
package com.talbenor.mytransport.controller;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talbenor.mytransport.MinuteStepTimePickerDialog;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.data.ConvergysApiDataMapping;
import com.talbenor.mytransport.data.authentication.Employee;
import com.talbenor.mytransport.data.ors.EmployeeIds;
import com.talbenor.mytransport.data.ors.RosterScheduleDay;
import com.talbenor.mytransport.data.ors.RosterScheduleDays;
import com.talbenor.mytransport.data.ors.RosterScheduleUpdateRequest;
import com.talbenor.mytransport.data.ors.RosterScheduleUpdateRequestData;
import com.talbenor.mytransport.data.ors.RosterScheduleUpdateResponse;
import com.talbenor.mytransport.data.ors.RosterScheduleViewRequest;
import com.talbenor.mytransport.data.ors.RosterScheduleViewResponse;
import com.talbenor.mytransport.dialog.SafeProgressDialog;
import com.talbenor.mytransport.adapter.EmployeeSelectAdapter;
import com.talbenor.mytransport.volley.GsonRequest;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UpdateOrsActivity
	extends Activity
{
	/**
	 * Every request from this screen is queued under this tag, and each send first cancels
	 * requests under the same tag.
	 */
	final static String					TAG					= UpdateOrsActivity.class.getSimpleName();

	/**
	 * Inflated in initViews. The header holds the location spinner, the time and date fields and
	 * the select-all box, and the footer holds the search button. Nothing that calls findViewById
	 * on them can run before initViews.
	 */
	private View footerView, headerView;
	ListView								employeeListView;
	EmployeeSelectAdapter employeeAdapter;
	/**
	 * A new dialog is created for each request. The response and error listeners dismiss whichever
	 * one was created last.
	 */
	SafeProgressDialog						loadingDialog;
	/**
	 * Receives the reply to the update request sent by the search button.
	 */
	final Listener<RosterScheduleUpdateResponse> updateListener = new Listener<RosterScheduleUpdateResponse>()
																{
		@Override
		public void onResponse(RosterScheduleUpdateResponse response) {
																		handleUpdateResponse(response);
																	};
	
	// Dismisses the progress dialog before anything else, so it closes on both the success path
	// and the failure path.
	public void handleUpdateResponse(RosterScheduleUpdateResponse response) {
		loadingDialog.dismiss();
		// On success it reloads the schedule with the same fromDate, toDate and checked employees.
		// That queues a view request whose reply opens the details screen.
		if (response.isStatus()) {
			Toast.makeText(getApplicationContext(), getString(R.string.ors_success_updated), Toast.LENGTH_LONG).show();
			loadRosterSchedule();
		} else {
			// On failure the server's reason text is shown as is, and no reload happens.
			Toast.makeText(getApplicationContext(), response.getReason(), Toast.LENGTH_LONG).show();
		}

	}};

	/**
	 * Shared by the update request and the view request, so a network failure in either one closes
	 * the current progress dialog.
	 */
	final ErrorListener						updateErrorListener	= new ErrorListener()
																{
		
		@Override
		public void onErrorResponse(VolleyError error) {

																		loadingDialog.dismiss();
																		MyTransportApplication.showToast(getString(R.string.network_error));
																		error.printStackTrace();
																	};
																};

	AdapterView.OnItemClickListener			employeeClickListener	= new AdapterView.OnItemClickListener()
																  {
		
																				@Override
																				public void onItemClick(AdapterView<?> parent, View listItemView, int position, long id) {
																					// Toggles the row's checkbox and copies the new
																					// state into the Employee model. getItemAtPosition
																					// is used because the header view shifts list
																					// positions by one. Position 1 is the first
																					// employee, not position 0.
																					CheckBox checkBox = (CheckBox) listItemView.findViewById(R.id.checkbox_select_employee);
																					if (checkBox.isChecked()) {
																						checkBox.setChecked(false);
																					} else {
																						checkBox.setChecked(true);
																					}
																					( (Employee) employeeListView.getItemAtPosition(position)).setChecked(checkBox.isChecked());
																				};
																			};



	/**
	 * Sets the same checked flag on every entry of the employees list handed to the adapter. The
	 * change lives only in the models, so the rows are redrawn afterwards.
	 */
	private final CompoundButton.OnCheckedChangeListener	selectAllListener	= new CompoundButton.OnCheckedChangeListener()
																{

		
																	@Override
																	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
																		if (buttonView.isChecked()) {
																			Iterator<Employee> iterator = employees.iterator();
																			while (iterator.hasNext()){
																				Employee employee = iterator.next();
																				employee.setChecked(true);
																			}
																		} else {
																			Iterator<Employee> iterator = employees.iterator();
																			while (iterator.hasNext()){
																				Employee employee = iterator.next();
																				employee.setChecked(false);
																			}

																		}
																		// Without this call the visible checkboxes would
																		// keep their old state while the models change.
																		employeeAdapter.notifyDataSetChanged();
																	}
																};





	/**
	 * Validates the date range, captures both time fields, builds the update payload and posts it.
	 */
	private View.OnClickListener			searchClickListener	= new View.OnClickListener()
																{
		
																	@Override
																	public void onClick(View v) {
																		long diff = 0L;
																		try {
																			// The difference is in milliseconds. If either date
																			// fails to parse, diff stays 0 and the range check
																			// below passes.
																			diff = MyTransportApplication.DATE_FORMAT.parse(toDate).getTime()- MyTransportApplication.DATE_FORMAT.parse(fromDate).getTime();
																		} catch (ParseException e) {
																			e.printStackTrace();
																		}
																		// Whole days between the dates, truncated. From
																		// today+2 to today+3, diff is 86,400,000 ms, so days
																		// is 1.
																		long days = diff / (1000 * 60 * 60 * 24);
																		// Rejects an end before the start (negative) and
																		// spans longer than 30 days. A range of 0 to 30 days
																		// inclusive is accepted.
																		if (days < 0 || days > 30) {
																			Toast.makeText(getApplicationContext(), getString(R.string.date_check_error), Toast.LENGTH_LONG).show();
																			return;
																		}
																		// Reads the displayed text rather than trusting the
																		// fields set by applyTime, because the "N" buttons
																		// change only the text.
																		checkinTime = checkinField.getText().toString();
																		checkoutTime = checkoutField.getText().toString();
																		RosterScheduleUpdateRequest updateRequest = new RosterScheduleUpdateRequest();
																		updateRequest.setAuthentication(MyTransportApplication.getInstance().createAuthenticationData());
																		// buildUpdateRequest reads checkinTime and
																		// checkoutTime, so they must be assigned above
																		// before this call.
																		updateRequest.setData(buildUpdateRequest());
																		Map<String,String> param=new HashMap<String, String>();
																		param.put("xml",MyTransportApplication.serializeRequest(updateRequest));
																		loadingDialog = new SafeProgressDialog(UpdateOrsActivity.this);
																		loadingDialog.setMessage("Loading...");
																		loadingDialog.setCancelable(false);
																		loadingDialog.show();
																		// Both request kinds go to the same endpoint and
																		// carry the whole serialized request under the "xml"
																		// form key.
																		final GsonRequest<RosterScheduleUpdateResponse> postRequest = new GsonRequest<RosterScheduleUpdateResponse>(MyTransportApplication.getInstance().getServerUrl() + "/jsonConvergysMappingFromServer",RosterScheduleUpdateResponse.class, null,updateListener,updateErrorListener,param);
																		// Cancels anything still queued under TAG, then
																		// queues this request under the same tag.
																		MyTransportApplication.getInstance().cancelRequests(TAG);
																		MyTransportApplication.getInstance().addToRequestQueue(postRequest,TAG);
																	}
																};

	/**
	 * Index 0 is the start-date field and index 1 is the end-date field. applyDate writes to index
	 * 1 directly.
	 */
	private List<EditText>					dateFields			= new ArrayList<EditText>();

	/**
	 * Receives the schedule for the range and forwards it to the details screen.
	 */
	private final Listener<RosterScheduleViewResponse> viewListener = new Listener<RosterScheduleViewResponse>()
	{
		
		@Override
		public void onResponse(RosterScheduleViewResponse response) {
			handleViewResponse(response);
		};
		
		// Passes the range strings and the JSON form of the response as extras named "StartDate",
		// "EndDate" and "response".
		public void handleViewResponse(RosterScheduleViewResponse response) {
			loadingDialog.dismiss();
			Intent intent = new Intent(getApplicationContext(),
					RosterDetailsActivity.class);
			intent.putExtra("StartDate", fromDate);
			intent.putExtra("EndDate", toDate);
			intent.putExtra("response", response.toJSON());
			startActivity(intent);
		};
	};

	/**
	 * Builds a view request for fromDate to toDate and the checked employees.
	 */
	final void loadRosterSchedule() {
		RosterScheduleViewRequest viewRequest = new RosterScheduleViewRequest();
		viewRequest.setAuthentication(MyTransportApplication.getInstance().createAuthenticationData());
		viewRequest.getData().setFromDate(fromDate);
		viewRequest.getData().setToDate(toDate);
		// With no employee checked, only a toast is shown, and no request or progress dialog is
		// created.
		if(buildSelectedEmployeeIds().getEmployeeId().size() == 0){
    		Toast.makeText(UpdateOrsActivity.this, getString(R.string.select_atleast_one_employee), Toast.LENGTH_LONG).show();
    	}else{
    		viewRequest.getData().setEmployeeIds(buildSelectedEmployeeIds());
    		Map<String,String> param=new HashMap<String, String>();
			param.put("xml",MyTransportApplication.serializeRequest(viewRequest));
			loadingDialog = new SafeProgressDialog(UpdateOrsActivity.this);
			loadingDialog.setMessage("Loading...");
			loadingDialog.setCancelable(false);
			loadingDialog.show();
			final GsonRequest<RosterScheduleViewResponse> postRequest = new GsonRequest<RosterScheduleViewResponse>(MyTransportApplication.getInstance().getServerUrl() + "/jsonConvergysMappingFromServer",RosterScheduleViewResponse.class, null,viewListener,updateErrorListener,param);
			MyTransportApplication.getInstance().cancelRequests(TAG);
			MyTransportApplication.getInstance().addToRequestQueue(postRequest,TAG);
    	}
	}

	
	/**
	 * Collects the ids of the checked employees in adapter order. It returns an empty list when
	 * none are checked.
	 */
	private final EmployeeIds buildSelectedEmployeeIds() {
		EmployeeIds ids = new EmployeeIds();
		List<String> employeeIds = new ArrayList<String>();
		for (int i = 0; i < employeeAdapter.getEmployees().size(); i++) {
			if (employeeAdapter.getEmployees().get(i).isChecked()) {
				employeeIds.add(employeeAdapter.getEmployees().get(i).getEmployeeId());
			}
		}
		ids.setEmployeeId(employeeIds);
		return ids;
	}

	TextView									checkinButton, checkoutButton;
	EditText									checkinField, checkoutField;

	/**
	 * The order matters here. The header and footer are inflated before anything looks up views
	 * inside them. bindTimeField runs before initDateFields because it creates the calendar c that
	 * bindDateField advances.
	 */
	private void initViews() {
		employeeListView = (ListView) findViewById(R.id.employee_list_view);
		employeeListView.setOnItemClickListener(employeeClickListener);
		
		headerView = getLayoutInflater().inflate(R.layout.update_ors_header, null);
		footerView = getLayoutInflater().inflate(R.layout.update_ors_footer, null);
		locationSpinner = (Spinner)headerView.findViewById(R.id.spinner_location);
		// The spinner shows the session's location values. buildUpdateRequest maps the selected
		// one back through the inverse location mapping.
		locationSpinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_dropdown_item, MyTransportApplication.getInstance().getUserSession().getLocations()));

		// The header and footer are added before loadEmployees sets the adapter.
		employeeListView.addHeaderView(headerView);
		employeeListView.addFooterView(footerView);
		loadEmployees();

		checkinField = (EditText) headerView.findViewById(R.id.ors_checkin);
		checkoutField = (EditText) headerView.findViewById(R.id.ors_checkout);
		
		checkinButton = (TextView) headerView.findViewById(R.id.ors_checkin_button);
		checkoutButton = (TextView) headerView.findViewById(R.id.ors_checkout_button);
		
		
		// Both time fields start at the current hour rounded down to a half hour. The second call
		// leaves timeField pointing at the check-out field.
		bindTimeField(checkinField);
		bindTimeField(checkoutField);

		// Puts the marker "N" in the check-in field and marks the button as selected. A later pick
		// in the time dialog clears the selection through applyTime.
		checkinButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) {
				checkinField.setText("N");
				checkinButton.setSelected(true);
			}
		});
		checkoutButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) {
				checkoutField.setText("N");
				checkoutButton.setSelected(true);
			}
		});
		// Added last so that the select-all box and the date fields are wired only after the
		// employee adapter exists.
		initDateFields();
		((CheckBox) (headerView.findViewById(R.id.checkbox_select_all))).setOnCheckedChangeListener(selectAllListener);
	}

	/**
	 * The same list the adapter receives. Select-all iterates it directly.
	 */
	List<Employee>								employees;

	/**
	 * With a team, the list is the reportees plus the user appended at the end. Without one, the
	 * list is just the user, already checked.
	 */
	private void loadEmployees() {
		if (MyTransportApplication.getInstance().getUserSession().hasTeamMembers()) {
			employees = new ArrayList<Employee>(MyTransportApplication.getInstance().getUserSession().getReportees());

			// The user's own entry uses the session username as the employee id and the session
			// name as the display name.
			Employee self = new Employee();
			self.setEmployeeId(MyTransportApplication.getInstance().getUserSession().getUsername());
			self.setEmployeeName(MyTransportApplication.getInstance().getUserSession().getName());
			employees.add(self);
			
		} else {
			employees = new ArrayList<Employee>();
			// without a team the update is for the logged-in employee alone
			Employee self = new Employee();
			self.setEmployeeId(MyTransportApplication.getInstance().getUserSession().getUsername());
			self.setEmployeeName(MyTransportApplication.getInstance().getUserSession().getName());
			self.setChecked(true);
			employees.add(self);
			// With only one possible employee, the chooser section of the header is hidden.
			headerView.findViewById(R.id.choose_employee).setVisibility(View.GONE);
		}

		employeeAdapter = new EmployeeSelectAdapter(UpdateOrsActivity.this, R.layout.ors_employee_list_item,employees);
		employeeListView.setAdapter(employeeAdapter);
	}

	private Spinner							locationSpinner;
	/**
	 * Produces one day entry for each checked employee on each date. For example, 2 checked
	 * employees over 3 loop passes give 6 entries.
	 */
	final RosterScheduleUpdateRequestData buildUpdateRequest() {

		// An empty time is sent as "N", the same value the check-in and check-out buttons put in
		// the fields.
		if (checkinTime.equals("")) {
			checkinTime = "N";
		}

		if (checkoutTime.equals("")) {
			checkoutTime = "N";
		}
		RosterScheduleUpdateRequestData updateRequest = new RosterScheduleUpdateRequestData();
		RosterScheduleDays days = new RosterScheduleDays();
		days.setDay(new ArrayList<RosterScheduleDay>());
		List<Employee> employees = employeeAdapter.getEmployees();
		Date startDate = null, endDate = null;
		try {
			startDate = MyTransportApplication.DATE_FORMAT.parse(fromDate);
			endDate = MyTransportApplication.DATE_FORMAT.parse(toDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar startDateCal = Calendar.getInstance();
		startDateCal.setTime(startDate);
		Calendar endDateCal = Calendar.getInstance();
		endDateCal.setTime(endDate);
		// The loop runs while isOnOrBeforeDay holds for the advancing start calendar and the end
		// calendar. Within each day, entries follow adapter order.
		while (MyTransportApplication.isOnOrBeforeDay(startDateCal, endDateCal)) {
			for (int i = 0; i < employees.size(); i++) {
				if (employees.get(i).isChecked()) {
					RosterScheduleDay day = new RosterScheduleDay();
					day.setArrivalTime(checkinTime);
					day.setLeavingTime(checkoutTime);
					// Each entry's date is formatted with the shared DATE_FORMAT and upper-cased.
					day.setDate(MyTransportApplication.DATE_FORMAT.format(startDateCal.getTime()).toUpperCase());
					// Looks up the spinner's shown value in the inverse of the location mapping,
					// turning it back into the key the request carries.
					day.setLocation(ConvergysApiDataMapping.getInstance().getLocationData().inverse().get(locationSpinner.getSelectedItem()));
					day.setEmployeeName(employees.get(i).getEmployeeName());
					day.setEmployeeId(employees.get(i).getEmployeeId());
					days.getDay().add(day);
				}
			}

			// Moves the loop calendar forward one day. This changes only the local startDateCal,
			// never fromDate.
			startDateCal.add(Calendar.DATE, 1);
		}
		
		updateRequest.setDays(days);
		return updateRequest;
	}

	/**
	 * Created in bindTimeField and advanced in bindDateField. onPrepareDialog also reuses it, so
	 * its value depends on which of these ran last.
	 */
	private Calendar	c;

	// this method will set up the timefield
	// when user clicks on the textfield and also set the values
	// for textfield;
	public void bindTimeField(EditText timeField1) {
		// timeField is the single target that applyTime writes to. Each listener repoints it to
		// the touched field before opening the shared time dialog.
		timeField = timeField1;
		// listener to handle onFocusChange
		timeField.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					timeField = (EditText) v;
					showDialog(TIME_DIALOG_ID);
				}
			}
		});
		// listener to handle onClick
		timeField.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) {
				timeField = (EditText) v;
				showDialog(TIME_DIALOG_ID);
			}
		});

		// Reset to the current moment on each call. The date fields start from this value.
		c = Calendar.getInstance();
		hourOfDay = c.get(Calendar.HOUR_OF_DAY);
		// the half-hour step index that applyTime and the time dialog take
		minuteOfHour = c.get(Calendar.MINUTE) / 30;
		applyTime(hourOfDay, minuteOfHour, false);
	}

	// this method will set up the datefield
	// when user clicks on the textfield and also set the values
	// for textfield;
	public void bindDateField(EditText dateField1) {
		// startDateField holds whichever date field was last touched, start or end. applyDate uses
		// it to decide which range value to change.
		startDateField = dateField1;
		// listener to handle onFocusChange
		startDateField.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// The target is repointed on every focus change. The dialog opens only when the
				// field gains focus.
				startDateField = (EditText) v;
				if (hasFocus)
					showDialog(DATE_DIALOG_ID);
			}
		});
		// listener to handle onClick
		startDateField.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) {
				startDateField = (EditText) v;
				showDialog(DATE_DIALOG_ID);
			}
		});
		// The start field moves c forward by 2 days and the end field by 1 more. After
		// initDateFields, the start shows today+2 and the end shows today+3.
		if (startDateField.getId() == R.id.cold_call_start_date) {
			c.add(Calendar.DAY_OF_YEAR, 2);
		} else {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		dayOfMonth = c.get(Calendar.DATE);
		// The displayed text comes from year, month and dayOfMonth, which are set just above from
		// the same calendar.
		applyDate(new Date(c.getTimeInMillis()));
	}

	/**
	 * Both fields are added to dateFields before either is bound, because binding the start field
	 * writes to index 1.
	 */
	public void initDateFields() {
		EditText startDate = (EditText) (headerView.findViewById(R.id.cold_call_start_date));
		dateFields.add(startDate);
		EditText endDate = (EditText) (headerView.findViewById(R.id.cold_call_end_date));
		dateFields.add(endDate);
		bindDateField(startDate);
		bindDateField(endDate);
	}

	/**
	 * Range and time strings that the search and reload requests read. fromDate and toDate use
	 * DATE_FORMAT, and the times are "HH:MM" or "N".
	 */
	String	fromDate, toDate, checkinTime, checkoutTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		setContentView(R.layout.activity_update_ors);

		// Get tracker.
		Tracker t = ((MyTransportApplication) getApplication()).getTracker();

		// Set screen name.
		t.setScreenName("Update ORS Screen");

		// Send a screen view.
		t.send(new HitBuilders.ScreenViewBuilder().build());
		// The footer exists only after initViews, so the search listener is attached after it.
		initViews();
		((Button) (footerView.findViewById(R.id.cold_call_search))).setOnClickListener(searchClickListener);
	
		 Spinner spinner=(Spinner)headerView.findViewById(R.id.spinner_location);
	}

	/**
	 * Identifiers for the managed dialogs. onCreateDialog builds each one once, and
	 * onPrepareDialog runs before every show.
	 */
	static final int	TIME_DIALOG_ID	= 1, DATE_DIALOG_ID = 0;

	// the callback received when the user "sets" the time in the dialog
	private TimePickerDialog.OnTimeSetListener	timeSetListener	= new TimePickerDialog.OnTimeSetListener()
																{
																	@Override
																	public void onTimeSet(TimePicker view, int hour, int minute) {
																		// On newer platforms the dialog reports a half-hour
																		// step index. On older ones it reports the raw
																		// minute.
																		hourOfDay = hour;
																		minuteOfHour = minute;
																		applyTime(hourOfDay, minuteOfHour, true);
																	}
																};
	EditText										startDateField;

	/**
	 * Formats the time, stores it in checkinTime or checkoutTime depending on the target field's
	 * id, and shows it. Any field other than check-in counts as check-out.
	 */
	private void applyTime(int hour, int minute, boolean showMsg) {

		String hourOfDay = String.format("%02d", hour);
		String minuteOfHour = "00";
		if (MyTransportApplication.getInstance().isHoneycombOrNewer()) {
			// Index 1 becomes "30" and anything else becomes "00". Hour 9 with index 1 gives
			// "09:30".
			minuteOfHour = (minute == 1) ? "30" : "00";
		} else {
			// Raw minutes are rounded down to the half hour. For example, 9:45 gives "09:30" and
			// 9:10 gives "09:00".
			minuteOfHour = (minute >= 30) ? "30" : "00";
			if (showMsg)
				MyTransportApplication.getInstance().showToast("Time is rounded to 30 min precision");
		}
		if (timeField.getId() == R.id.ors_checkin) {
			// Picking a time clears the "N" button's selected state for that field.
			checkinButton.setSelected(false);
			checkinTime = hourOfDay + ":" + minuteOfHour;
		} else {
			checkoutButton.setSelected(false);
			checkoutTime = hourOfDay + ":" + minuteOfHour;
		}
		String time = hourOfDay + ":" + minuteOfHour;
		timeField.setText(time);
	}

	/**
	 * Holds the last picked or initial values. The time dialog is seeded from hourOfDay and
	 * minuteOfHour when it is first built.
	 */
	EditText									timeField;
	int									hourOfDay, minuteOfHour;
	int									year, month, dayOfMonth;
	/**
	 * Stores the picked date in the year, month and dayOfMonth fields, which applyDate uses for
	 * the displayed text.
	 */
	private DatePickerDialog.OnDateSetListener	dateSetListener	= new DatePickerDialog.OnDateSetListener()
																{
																	@Override
																	public void onDateSet(DatePicker view, int yearF, int monthOfYear, int dayOfMonthF) {
																		year = yearF;
																		month = monthOfYear;
																		dayOfMonth = dayOfMonthF;
																		applyDate((new GregorianCalendar(year, month, dayOfMonth)).getTime());
																	}
																};

	/**
	 * Updates the range string for the targeted field and its text as day-month-year, with the
	 * month shown 1-based.
	 */
	private void applyDate(Date date) {
		if (startDateField.getId() == R.id.cold_call_start_date) {
			fromDate = MyTransportApplication.DATE_FORMAT.format(date).toString();
			// a new start date also resets the end date to the same day
			toDate = fromDate;
			// Choosing a start date also makes the end field show that same date, matching toDate.
			dateFields.get(1).setText((dayOfMonth) + "-" + (month + 1) + "-" + year + " ");
		} else {
			toDate = MyTransportApplication.DATE_FORMAT.format(date).toString();
		}
		startDateField.setText((dayOfMonth) + "-" + (month + 1) + "-" + year + " ");
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Before Honeycomb a plain TimePickerDialog is used. Otherwise MinuteStepTimePickerDialog
		// takes the step index.
		switch (id) {
		case TIME_DIALOG_ID:
			if (!MyTransportApplication.getInstance().isHoneycombOrNewer()) {

				return new TimePickerDialog(this, timeSetListener, hourOfDay, minuteOfHour, true);
			}
			return new MinuteStepTimePickerDialog(this, timeSetListener, hourOfDay, minuteOfHour, true);
		case DATE_DIALOG_ID:
			Calendar c = Calendar.getInstance();
			// The picker opens on today, but on newer platforms the minimum selectable date is
			// today+2.
			DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			c.add(Calendar.DAY_OF_YEAR, 2);
			if (MyTransportApplication.getInstance().isHoneycombOrNewer())
				datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
			return datePickerDialog;
		}
		return null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed without any action.
		if (id == R.id.action_settings) { return true; }

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		// When the start field is the target, the picker is moved to the current fromDate, because
		// a managed dialog keeps its previous state. This also overwrites the shared calendar c.
		if (startDateField.getId() == R.id.cold_call_start_date) {
			Date startDate = null;
			try {
				startDate = MyTransportApplication.DATE_FORMAT.parse(fromDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			c.setTime(startDate);
			if (MyTransportApplication.getInstance().isHoneycombOrNewer())
				if (dialog instanceof DatePickerDialog)
					( (DatePickerDialog) dialog).getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		}
		super.onPrepareDialog(id, dialog);
	}

	@Override
	protected void onStart() {
		// Analytics start and stop reporting are paired with the activity's visible lifetime.
		super.onStart();
		// Report the activity start to analytics
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stop the analytics tracking
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

}
