/*
 * Drives a form for an unscheduled transport request through a chain of dependent spinners:
 * location, travel type, priority, purpose and reason. Each spinner's listener looks up the chosen
 * item's id through the inverse maps of ConvergysApiDataMapping, fetches the next level's model
 * object, refills the next adapter and enables its spinner. The date and shift fields open picker
 * dialogs that write back into shared year, month, dayOfMonth, hourOfDay and amPm fields. On
 * submit, buildRequestData reads every spinner and field, the result is serialized to JSON with
 * Gson, and it is passed to UnscheduleEmployeeActivity.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talbenor.mytransport.MinuteStepTimePickerDialog;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.adapter.AltDropDownSpinnerAdapter;
import com.talbenor.mytransport.adapter.DropDownSpinnerAdapter;
import com.talbenor.mytransport.adapter.HintSpinnerAdapter;
import com.talbenor.mytransport.adapter.OtherDropDownSpinnerAdapter;
import com.talbenor.mytransport.adapter.TravelTypeSpinnerAdapter;
import com.talbenor.mytransport.data.ConvergysApiDataMapping;
import com.talbenor.mytransport.data.unscheduled.UnscheduledRequestData;
import com.talbenor.mytransport.model.unsched.LocationType;
import com.talbenor.mytransport.model.unsched.Priority;
import com.talbenor.mytransport.model.unsched.Purpose;
import com.talbenor.mytransport.model.unsched.TraveType;
import com.talbenor.mytransport.model.unsched.UnschedDataMapping;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Form screen; the level objects locationType, travelType, priority and purpose are filled in
 * cascade order, and each level's listener dereferences the object chosen one level up.
 */
public class UnscheduleActivity extends Activity {
	private static final String TAG = UnscheduleActivity.class.getSimpleName();

	private EditText shiftField;

	private EditText dateField;

	private EditText commentsField;

	Spinner reasonSpinner;
	Spinner locationSpinner;
	Spinner travelTypeSpinner;
	Spinner prioritySpinner;
	Spinner purposeSpinner;

	CheckBox addToRouteCheckBox;
	/**
	 * Sent as the add-to-route flag: "Y" while the checkbox is checked, "N" otherwise, including
	 * after the "Pick" purpose hides the box.
	 */
	String addToRoute = "N";

	/**
	 * The date pieces
	 */
	private String selectedDate;
	/**
	 * Set by initDateField and by the date dialog; month is zero-based as in Calendar, so it is
	 * shifted by one only for display.
	 */
	int year;
	int month;
	int dayOfMonth;

	int hourOfDay;
	/**
	 * Second argument of the time dialogs: on newer platforms setShiftTime reads it as a 0/1
	 * half-hour step, otherwise as a minute value.
	 */
	int amPm;
	private String shift;

	LocationType locationType;
	TraveType travelType;
	Priority priority;
	Purpose purpose;

	HintSpinnerAdapter travelTypeAdapter;
	HintSpinnerAdapter priorityAdapter;
	HintSpinnerAdapter purposeAdapter;
	HintSpinnerAdapter reasonAdapter;
	/**
	 * Stores the picked date in the shared fields before showSelectedDate runs, because that
	 * method builds the visible text from those fields, not from its Date argument.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
			UnscheduleActivity.this.year = year;
			UnscheduleActivity.this.month = monthOfYear;
			UnscheduleActivity.this.dayOfMonth = dayOfMonth;
			final Date date = new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime();
			showSelectedDate(date);
		}
	};

	/**
	 * Stores the picked values so that a later dialog starts from them, then shows the toast
	 * because the user chose the time explicitly.
	 */
	private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
		public void onTimeSet(TimePicker timePicker, int hourOfDay, int amPm) {
			UnscheduleActivity.this.hourOfDay = hourOfDay;
			UnscheduleActivity.this.amPm = amPm;
			setShiftTime(hourOfDay, amPm, true);
		}
	};

	/**
	 * Builds the "HH:mm" shift text with only two possible minutes, "00" or "30". On newer
	 * platforms amPm is a step index, so hour 9 with 1 gives "09:30". Otherwise it is a minute
	 * count rounded down to the half hour, so 45 gives "30" and 29 gives "00", and a toast can
	 * explain the rounding.
	 */
	private void setShiftTime(final int hourOfDay, int amPm, boolean showToast) {
		String min;
		String hour = String.format("%02d", hourOfDay);
		if (MyTransportApplication.getInstance().isHoneycombOrNewer()) {
			min = amPm == 1 ? "30" : "00";
		} else {
			min = amPm >= 30 ? "30" : "00";
			if (showToast) {
				MyTransportApplication.getInstance().showToast("Time is rounded to 30 min precision");
			}
		}
		String time = hour + ":" + min;
		shiftField.setText(time);
	}

	/**
	 * Switches the adapter's highlighted state and forces the spinner to redraw, so the change
	 * shows without resetting the selection.
	 */
	private void refreshAdapter(HintSpinnerAdapter adapter, boolean highlighted) {
		adapter.setHighlighted(highlighted);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Keeps two forms of the date: selectedDate in the app's DATE_FORMAT is what the request
	 * sends, while the field shows day-month-year from the shared fields. For example, month index
	 * 2 appears as 3.
	 */
	private void showSelectedDate(Date date) {
		selectedDate = MyTransportApplication.DATE_FORMAT.format(date).toString();
		dateField.setText(dayOfMonth + "-" + (month + 1) + "-" + year + " ");
	}

	/**
	 * Each adapter gets its real entries followed by a hint entry, and the spinner is set to
	 * position getCount(). The listeners act only when position < getCount(), and submit compares
	 * the reason position with getCount(), so a hint selection counts as no choice. Every spinner
	 * except location starts disabled until the level above it is chosen.
	 */
	private void setupSpinners() {

		List<String> travelTypeHint = new ArrayList<>();
		travelTypeHint.add("Please select");

		final UnschedDataMapping mapping = MyTransportApplication.getInstance().getUnschedMapping();
		locationSpinner = (Spinner) findViewById(R.id.spinner_mail_to_location);
		Collections.sort(mapping.getLocations());
		// The adapter works on a new list copied from the session's locations, so the added hint
		// does not change the session's list.
		final HintSpinnerAdapter locationAdapter = new HintSpinnerAdapter(this, R.layout.spinner_item, new ArrayList(MyTransportApplication.getInstance().getUserSession().getLocations()));
		locationAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		locationAdapter.add("Please select");
		locationSpinner.setAdapter(locationAdapter);
		locationAdapter.setHighlighted(true);
		locationSpinner.setSelection(locationAdapter.getCount());

		travelTypeSpinner = (Spinner) findViewById(R.id.spinner_travel_type);
		travelTypeAdapter = new TravelTypeSpinnerAdapter(this, R.layout.spinner_item, travelTypeHint);
		travelTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		travelTypeAdapter.add("Please select Location");
		travelTypeSpinner.setAdapter(travelTypeAdapter);
		travelTypeSpinner.setSelection(travelTypeAdapter.getCount());
		// Travel type stays disabled until a location is chosen.
		travelTypeSpinner.setEnabled(false);

		prioritySpinner = (Spinner) findViewById(R.id.spinner_priority);
		List<String> priorityList = new ArrayList<>();
		priorityList.add("Please select");
		priorityAdapter = new AltDropDownSpinnerAdapter(this, R.layout.spinner_item, priorityList);
		priorityAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		priorityAdapter.add("Please select Travel Type");
		prioritySpinner.setAdapter(priorityAdapter);
		prioritySpinner.setSelection(priorityAdapter.getCount());
		prioritySpinner.setEnabled(false);

		purposeSpinner = (Spinner) findViewById(R.id.spinner_purpose);
		List<String> purposeList = new ArrayList<>();
		purposeList.add("Please select");
		purposeAdapter = new OtherDropDownSpinnerAdapter(this, R.layout.spinner_item, purposeList);
		purposeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		purposeAdapter.add("Please select Priority");
		purposeSpinner.setAdapter(purposeAdapter);
		purposeSpinner.setSelection(purposeAdapter.getCount());
		purposeSpinner.setEnabled(false);

		reasonSpinner = (Spinner) findViewById(R.id.spinner_reason);
		List<String> reasonList = new ArrayList<>();
		reasonList.add("Please select");
		reasonAdapter = new DropDownSpinnerAdapter(this, R.layout.spinner_item, reasonList);
		reasonAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		reasonAdapter.add("Please select Purpose");
		reasonSpinner.setAdapter(reasonAdapter);
		reasonSpinner.setSelection(reasonAdapter.getCount());
		reasonSpinner.setEnabled(false);

		locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The event is sent on every selection callback, including the programmatic hint
				// selection.
				MyTransportApplication.getInstance().trackEvent("LOCATION", locationSpinner.getSelectedItem().toString());
				if (position < parent.getCount()) {
					refreshAdapter(locationAdapter, false);
					travelTypeSpinner.setEnabled(true);
					travelTypeAdapter.clear();
					// Maps the displayed location name back to its id string with the inverse map,
					// parses it, and fetches the LocationType whose travel types feed the next
					// spinner. A name with no mapping reaches parseInt as null and throws.
					locationType = mapping.getLocationById(Integer.parseInt(ConvergysApiDataMapping.getInstance().getLocationData().inverse().get(locationSpinner.getSelectedItem().toString())));
					travelTypeAdapter.addAll(locationType.getTravelTypes());
					travelTypeAdapter.add("Unsched Travel");
					travelTypeAdapter.add("Please - select");
					travelTypeSpinner.setAdapter(travelTypeAdapter);
					// Here the selection goes to count minus one instead of count, and the spinner
					// is disabled again after the refill.
					travelTypeSpinner.setSelection(travelTypeAdapter.getCount() - 1);
					travelTypeSpinner.setEnabled(false);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		travelTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				MyTransportApplication.getInstance().trackEvent("TRAVEL_TYPE", travelTypeSpinner.getSelectedItem().toString());
				if (position < parent.getCount()) {
					prioritySpinner.setEnabled(true);
					// Uses the locationType chosen earlier, so a travel type can only resolve
					// after a location was selected.
					travelType = locationType.getTravelTypeById(Integer.parseInt(ConvergysApiDataMapping.getInstance().getTravelType().inverse().get(travelTypeSpinner.getSelectedItem().toString())));
					priorityAdapter.clear();
					priorityAdapter.addAll(travelType.getPriorityTypes());
					priorityAdapter.add("Please select");
					priorityAdapter.setHighlighted(true);
					prioritySpinner.setAdapter(priorityAdapter);
					prioritySpinner.setSelection(priorityAdapter.getCount());
				} else {
					priorityAdapter.clear();
					priorityAdapter.add("");
					priorityAdapter.add("Please select Travel Type");
					prioritySpinner.setAdapter(priorityAdapter);
					prioritySpinner.setSelection(priorityAdapter.getCount());
					prioritySpinner.setEnabled(false);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		prioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				MyTransportApplication.getInstance().trackEvent("PRIORITY", prioritySpinner.getSelectedItem().toString());
				if (position < parent.getCount()) {
					refreshAdapter(priorityAdapter, false);
					purposeSpinner.setEnabled(true);
					// The priority is resolved inside the chosen travel type, with the same
					// name-to-id round trip as the other levels.
					priority = travelType.getPriorityById(Integer.parseInt(ConvergysApiDataMapping.getInstance().getPriority().inverse().get(prioritySpinner.getSelectedItem().toString())));
					purposeAdapter.clear();
					purposeAdapter.addAll(priority.getPriorityTypes());
					purposeAdapter.add("Please select");
					purposeAdapter.setHighlighted(true);
					purposeSpinner.setAdapter(purposeAdapter);
					purposeSpinner.setSelection(purposeAdapter.getCount());
				} else {
					purposeAdapter.clear();
					purposeAdapter.add("");
					purposeAdapter.add("Please select priority");
					purposeSpinner.setAdapter(purposeAdapter);
					purposeSpinner.setSelection(purposeAdapter.getCount());
					purposeSpinner.setEnabled(false);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		purposeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				MyTransportApplication.getInstance().trackEvent("PURPOSE", purposeSpinner.getSelectedItem().toString());
				if (position < parent.getCount()) {
					reasonSpinner.setEnabled(true);
					refreshAdapter(purposeAdapter, false);
					purpose = priority.getPurposeById(Integer.parseInt(ConvergysApiDataMapping.getInstance().getPurpose().inverse().get(purposeSpinner.getSelectedItem().toString())));
					reasonAdapter.clear();
					// Sorts the purpose's reason list in place before copying it into the adapter,
					// so the reasons appear alphabetically.
					Collections.sort(purpose.getReasonTypes());
					reasonAdapter.addAll(purpose.getReasonTypes());
					reasonAdapter.add("Please select");
					reasonAdapter.setHighlighted(true);
					reasonSpinner.setAdapter(reasonAdapter);
					reasonSpinner.setSelection(reasonAdapter.getCount());
					// For the "Pick" purpose the add-to-route option is hidden and unchecked.
					// Unchecking fires the checkbox listener, which sets addToRoute back to "N".
					// Any other purpose shows the box again.
					if (purposeAdapter.getItemText(position).equals("Pick")) {
						addToRouteCheckBox.setChecked(false);
						addToRouteCheckBox.setVisibility(View.GONE);
					} else {
						addToRouteCheckBox.setVisibility(View.VISIBLE);
					}
				} else {
					reasonSpinner.setEnabled(false);
					reasonAdapter.clear();
					reasonAdapter.add("");
					reasonAdapter.add("Please select purpose");
					reasonSpinner.setAdapter(reasonAdapter);
					reasonSpinner.setSelection(reasonAdapter.getCount());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The last level only clears the hint highlight; the reason is read later by
				// buildRequestData.
				if (position < parent.getCount()) {
					refreshAdapter(reasonAdapter, false);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}

	/**
	 * Collects the form into the request object. Location, priority, travel type and purpose
	 * become ids through the inverse maps, while the reason code comes from the chosen Purpose. It
	 * needs purpose to be set, which the submit check guarantees by requiring a real reason
	 * selection.
	 */
	final UnscheduledRequestData buildRequestData() {
		shift = shiftField.getText().toString();
		UnscheduledRequestData unschedData = new UnscheduledRequestData();
		unschedData.setAddToRoute(addToRoute);
		unschedData.setDate(selectedDate);
		unschedData.setComments(commentsField.getText().toString());
		unschedData.setMailToLocation(ConvergysApiDataMapping.getInstance().getLocationData().inverse().get(locationSpinner.getSelectedItem().toString()));
		String reasonName = reasonSpinner.getSelectedItem().toString();
		unschedData.setReason(purpose.getReasonCode(reasonName));
		unschedData.setPriority(ConvergysApiDataMapping.getInstance().getPriority().inverse().get(prioritySpinner.getSelectedItem().toString()));
		unschedData.setTravelType(ConvergysApiDataMapping.getInstance().getTravelType().inverse().get(travelTypeSpinner.getSelectedItem().toString()));
		unschedData.setPurpose(ConvergysApiDataMapping.getInstance().getPurpose().inverse().get(purposeSpinner.getSelectedItem().toString()));
		unschedData.setShift(shift);
		return unschedData;
	}

	/**
	 * Both focus and click open dialog 0, so the picker appears on the first tap and on later taps
	 * when the field already has focus. The field starts at today's date.
	 */
	public void initDateField() {
		dateField = (EditText) findViewById(R.id.unschedule_date);
		dateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showDialog(0);
				}
			}
		});
		dateField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(0);
			}
		});
		final Calendar cal = Calendar.getInstance();
		year = cal.get(Calendar.YEAR);
		month = cal.get(Calendar.MONTH);
		dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		showSelectedDate(new Date(cal.getTimeInMillis()));
	}

	/**
	 * Opens dialog 1 on focus or click, and fills the field from the current hour without a toast.
	 * The initial amPm is 1 from noon on and 0 before.
	 */
	public void initShiftField() {
		shiftField = (EditText) findViewById(R.id.shift);
		shiftField.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					showDialog(1);
			}
		});
		shiftField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(1);
			}
		});
		hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		amPm = hourOfDay >= 12 ? 1 : 0;
		setShiftTime(hourOfDay, amPm, false);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Passing null instead of the saved bundle makes the platform rebuild the screen from
		// scratch rather than restore old view state.
		super.onCreate(null);

		// A window feature must be requested before setContentView, so this order is required.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		setContentView(R.layout.unschedule_form);

		Tracker tracker = ((MyTransportApplication)getApplication()).getTracker();
		tracker.setScreenName("Unschedule Screen");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// Spinners are set up before the checkbox and the fields are bound. Their listeners reach
		// the checkbox only when selections are delivered, after onCreate has finished.
		setupSpinners();

		commentsField = (EditText) findViewById(R.id.comments);
		addToRouteCheckBox = (CheckBox) findViewById(R.id.checkbox_add_to_route);
		addToRouteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton view, boolean checked) {
				if (view.isChecked()) {
					addToRoute = "Y";
				} else {
					addToRoute = "N";
				}
			}
		});
		Button btnSubmit = (Button) findViewById(R.id.submit);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A reason position equal to the adapter count is the hint, meaning the chain is
				// incomplete; only a real reason builds and sends the request.
				if (reasonSpinner.getSelectedItemPosition() != reasonAdapter.getCount()) {
					Intent intent = new Intent(getApplicationContext(), UnscheduleEmployeeActivity.class);
					// The request travels as a JSON string extra under "requestData".
					String data = MyTransportApplication.getInstance().getGsonBuilder().create().toJson(buildRequestData());
					intent.putExtra("requestData", data);
					startActivity(intent);
				} else {
					Toast.makeText(UnscheduleActivity.this, "Please fill in all the fields.", Toast.LENGTH_LONG).show();
				}
			}
		});
		initDateField();
		initShiftField();
	}

	/**
	 * With showDialog, the platform creates each dialog id once and reuses it, so the time
	 * dialog's starting hourOfDay and amPm are those present at its first opening.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			final Calendar cal = Calendar.getInstance();
			int syear = cal.get(Calendar.YEAR);
			int smonth = cal.get(Calendar.MONTH);
			int sday = cal.get(Calendar.DAY_OF_MONTH);
			DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, syear, smonth, sday);
			dialog = datePickerDialog;
			if (MyTransportApplication.getInstance().isHoneycombOrNewer()) {
				// On newer platforms, dates before today cannot be picked.
				datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
			}
			break;
		case 1:
			if (MyTransportApplication.getInstance().isHoneycombOrNewer()) {
				// Newer platforms use the minute-step dialog, whose value setShiftTime reads as a
				// half-hour step index.
				dialog = new MinuteStepTimePickerDialog(this, timeSetListener, hourOfDay, amPm, true);
			} else {
				dialog = new TimePickerDialog(this, timeSetListener, hourOfDay, amPm, true);
			}
			break;
		}
		return dialog;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up button acts like back, and the item is still handed to the superclass.
			super.onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// A restore after recreation closes the screen instead of restoring the form.
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Start and stop reports let Analytics track the time spent on this screen.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
