/*
 * Lets a controller pick a trip date, fetch that day's delay details from the server, and mail the
 * result to a supervisor. The date picker's callback stores the chosen year, month and day and
 * sends a view request; the view response fills the text views and enables the send button.
 * sendMail builds its request from the displayed DSID and vehicle number plus tripDate. Both
 * requests share one tag, so starting either cancels any pending one. They also share
 * errorListener, which switches to the no-data view.
 */
package com.talbenor.mytransport.controller;

import android.app.ActionBar;
import android.app.Activity;
import static com.talbenor.mytransport.MyTransportApplication.DATE_FORMAT;
import static com.talbenor.mytransport.MyTransportApplication.getInstance;
import static com.talbenor.mytransport.MyTransportApplication.serializeRequest;
import static com.talbenor.mytransport.MyTransportApplication.showToast;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.data.delayValidation.DelayValidationDescriptionData;
import com.talbenor.mytransport.data.delayValidation.DelayValidationMailRequest;
import com.talbenor.mytransport.data.delayValidation.DelayValidationMailRequestData;
import com.talbenor.mytransport.data.delayValidation.DelayValidationMailResponse;
import com.talbenor.mytransport.data.delayValidation.DelayValidationViewRequest;
import com.talbenor.mytransport.data.delayValidation.DelayValidationViewResponse;
import com.talbenor.mytransport.dialog.SafeProgressDialog;
import com.talbenor.mytransport.volley.GsonRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * delay validation actiivty at controller end
 */
public class DelayValidationActivity extends Activity {

	private static final String TAG = DelayValidationActivity.class.getSimpleName();

	/**
	 * dsid view
	 */
	private TextView dsidView;

	/**
	 * vehicle number view
	 */
	private TextView vehicleNumberView;

	/**
	 * pick up address view
	 */
	private TextView pickUpAddressView;

	/**
	 * scheduled reporting time view
	 */
	private TextView scheduledOfficeReportingView;

	/**
	 * scheduled pon time view
	 */
	private TextView scheduledPickUpTimeView;

	/**
	 * actual reporting time view
	 */
	private TextView actualOfficeReportingView;

	/**
	 * actual pon time view
	 */
	private TextView actualPickUpTimeView;

	/**
	 * trip date field
	 */
	private EditText tripDateField;

	/**
	 * The currently selected date: Calendar-style fields, so month is zero-based. initViews sets
	 * them to today, and onDateSet updates them.
	 */
	int year;
	int month;
	int day;
	private View noDataView;
	private View dataView;
	private View sendMailView;
	Button sendMailButton;
	private String tripDate;
	SafeProgressDialog progressDialog;

	/**
	 * tripDate holds the DATE_FORMAT text that is later sent in the mail request. The field shows
	 * day-month-year built from the int fields instead, so it matches date only when the two
	 * agree.
	 */
	private void showTripDate(Date date) {
		tripDate = DATE_FORMAT.format(date).toString();
		// month is shifted by one for display, so day 5 with month index 2 is shown as "5-3-"
		// followed by the year.
		tripDateField.setText(new StringBuilder().append(day).append("-").append((month+1)).append("-").append(year).append(" "));
	}

	/**
	 * true shows only the no-data view; false shows the details and the send button.
	 */
	private void setDataVisible(boolean itemMissing) {
		noDataView.setVisibility(itemMissing ?  View.VISIBLE : View.GONE );
		dataView.setVisibility(itemMissing ? View.GONE : View.VISIBLE);
		sendMailView.setVisibility(itemMissing ? View.GONE : View.VISIBLE);
	}

	private final Listener<DelayValidationViewResponse> viewResponseListener = new Listener<DelayValidationViewResponse>() {

		@Override
		public void onResponse(DelayValidationViewResponse response) {
			progressDialog.dismiss();
			// Mailing is only possible after details have loaded at least once, because the button
			// starts disabled.
			sendMailButton.setEnabled(true);
			showDelayData(response);
			setDataVisible(false);
		}
	};

	private final Listener<DelayValidationMailResponse> mailResponseListener = new Listener<DelayValidationMailResponse>() {

		@Override
		public void onResponse(DelayValidationMailResponse response) {
			progressDialog.dismiss();
			// If status is false, only the dialog is dismissed and the screen stays open with no
			// message.
			if (response.isStatus()) {
				showToast("Mail Sent Successfully");
				Log.d("DEBUG", "mail sent");
				DelayValidationActivity.super.onBackPressed();
			}
		}
	};

	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			Calendar today = Calendar.getInstance();
			// A new request is made when the pick differs from the stored date, or when its day of
			// month equals today's. For example, with the fields still on today, picking today
			// again passes via the first test, so the first load can be started without changing
			// the date.
			if (selectedDay == today.get(today.DAY_OF_MONTH) || day != selectedDay || month != selectedMonth || year != selectedYear) {
				year = selectedYear;
				month = (selectedMonth);
				day = selectedDay;
				// The request is sent before the field updates; both use the newly stored fields.
				requestDelayData(year, month, day);
				Date date = new GregorianCalendar(year, month, day).getTime();
				showTripDate(date);
			}
		}
	};

	private final ErrorListener errorListener = new ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			progressDialog.dismiss();
			error.printStackTrace();
			setDataVisible(true);
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			sendMail();

		}
	};

	final void sendMail() {
		// A new dialog replaces the field, so the next requestDelayData reuses this one with its
		// "sending mail" message.
		progressDialog = new SafeProgressDialog(this);
		progressDialog.setMessage("sending mail");
		progressDialog.setCancelable(true);
		progressDialog.show();
		DelayValidationMailRequest request = new DelayValidationMailRequest();
		request.setAuthentication(getInstance().createAuthenticationData());
		DelayValidationMailRequestData data = request.getData();
		data.setTripDate(tripDate);
		data.setDSID(dsidView.getText().toString());
		data.setVehicleNumber(vehicleNumberView.getText().toString());
		// The employee id is taken from the same authentication data attached to this request.
		data.setEmployeeId(request.getAuthentication().getEmployeeId());
		Map<String, String> params = new HashMap<String, String>();
		params.put("xml", serializeRequest(request));
		GsonRequest<DelayValidationMailResponse> mailRequest = new GsonRequest<DelayValidationMailResponse>(MyTransportApplication.getInstance().getServerUrl() + "/jsonClientMappingFromServer", DelayValidationMailResponse.class, null, mailResponseListener, errorListener, params);
		getInstance().cancelRequests(TAG);
		getInstance().addToRequestQueue(mailRequest, TAG);			
	}

	public void requestDelayData(int year, int month, int day) {
		// The dialog is created once and reused. It is only shown if it is not already visible, so
		// repeated picks do not stack dialogs.
		if (progressDialog == null) {
			progressDialog = new SafeProgressDialog(this);
			progressDialog.setMessage("Loading...");
			progressDialog.setCancelable(true);
		}
		if (!progressDialog.isShowing())
			progressDialog.show();
		DelayValidationViewRequest request = new DelayValidationViewRequest();
		Calendar date = Calendar.getInstance();
		// The date is set on a calendar holding the current time, so only its Y/M/D fields change
		// before formatting.
		date.set(date.YEAR, year);
		date.set(date.MONTH, month);
		date.set(date.DAY_OF_MONTH, day);
		request.setAuthentication(getInstance().createAuthenticationData());
		DelayValidationViewRequest.Data data = new DelayValidationViewRequest.Data();
		data.setDate(DATE_FORMAT.format(date.getTime()));
		request.setData(data);
		Map<String, String> params = new HashMap<String, String>();
		params.put("xml", serializeRequest(request));
		GsonRequest<DelayValidationViewResponse> viewRequest = new GsonRequest<DelayValidationViewResponse>(MyTransportApplication.getInstance().getServerUrl() + "/jsonClientMappingFromServer", DelayValidationViewResponse.class, null, viewResponseListener, errorListener, params);
		getInstance().cancelRequests(TAG);
		getInstance().addToRequestQueue(viewRequest, TAG);
	}

	public void showDelayData(DelayValidationViewResponse response) {
		// A response that gives a single entry fills all seven views. There is no per-field check
		// here.
		DelayValidationDescriptionData data = response.getEntrys().getEntry();
		dsidView.setText(data.getDsid());
		vehicleNumberView.setText(data.getVehicleNo());
		pickUpAddressView.setText(data.getPickupAddress());
		scheduledOfficeReportingView.setText(data.getScheduleOfficeReporting());
		scheduledPickUpTimeView.setText(data.getSchedulePickup());
		actualOfficeReportingView.setText(data.getActualReporting());
		actualPickUpTimeView.setText(data.getActualPickup());
	}

	public void initViews() {
		tripDateField = (EditText) findViewById(R.id.trip_date);
		// Both focus and click open the same managed dialog id 0, so the date can be chosen by
		// tapping or by moving focus into the field.
		tripDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showDialog(0);
				}
			}
		});
		tripDateField.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(0);
			}
		});
		// get the current date
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		// Only the display and the fields are set to today here. No data is requested until a date
		// is picked.
		showTripDate(new Date(calendar.getTimeInMillis()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// request features
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		setContentView(R.layout.delay_validation_form);

		Tracker t = ((MyTransportApplication) getApplication()).getTracker();
		t.setScreenName("Delay Validation Screen");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		dsidView = (TextView) findViewById(R.id.dsid);
		vehicleNumberView = (TextView) findViewById(R.id.vehicle_number);
		pickUpAddressView = (TextView) findViewById(R.id.pick_up_address);
		scheduledOfficeReportingView = (TextView) findViewById(R.id.scheduled_office_reporting);
		scheduledPickUpTimeView = (TextView) findViewById(R.id.scheduled_first_pick_up_time);
		actualOfficeReportingView = (TextView) findViewById(R.id.actual_office_reporting);
		actualPickUpTimeView = (TextView) findViewById(R.id.actual_first_pick_up_time);
		sendMailButton = (Button) findViewById(R.id.send_mail_to_supervisor);
		// The button stays disabled until viewResponseListener enables it.
		sendMailButton.setEnabled(false);
		sendMailButton.setOnClickListener(clickListener);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		initViews();
		dataView = findViewById(R.id.data_view);
		// This is the same view id as sendMailButton, so setDataVisible hides and shows the button
		// itself.
		sendMailView = findViewById(R.id.send_mail_to_supervisor);
		noDataView = findViewById(R.id.no_data);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog retval = null;
		switch (id) {
		case 0:
			// get the current date
			final Calendar today = Calendar.getInstance();
			// The picker always opens on today, whatever date was chosen before.
			retval = new DatePickerDialog(this, dateSetListener, today.get(today.YEAR), today.get(today.MONTH), today.get(today.DAY_OF_MONTH));
			// setMaxDate exists only from Honeycomb on, so older devices can select future days.
			if (getInstance().isHoneycombOrNewer()) {
				// disable the future day selection
				DatePicker dp = ((DatePickerDialog) retval).getDatePicker();
				dp.setMaxDate(today.getTimeInMillis());
			}

			break;
		}
		return retval;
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
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

}
