/*
 * Lets the user pick a date range and, when they have team members, a set of employees, then
 * fetches their timings from the server and opens the details screen with the result. onCreate
 * builds the list: a header with the two date fields and the select-all box, the employee rows,
 * and a footer with the search button. Tapping a date field opens the shared date picker. The
 * chosen date is written both as text in the field and as a DATE_FORMAT string in startDate or
 * endDate, depending on currentDateField. The search click checks those strings and the checked
 * employees, then queues a request. The response listener hands the result to
 * CheckAvailabilityDetailsActivity as JSON.
 */
package com.talbenor.mytransport.controller;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.adapter.EmployeeSelectAdapter;
import com.talbenor.mytransport.data.authentication.Employee;
import com.talbenor.mytransport.data.ors.EmployeeIds;
import com.talbenor.mytransport.data.timings.ViewTimingsRequest;
import com.talbenor.mytransport.data.timings.ViewTimingsResponse;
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

public class CheckAvailabilityActivity extends Activity {

	static final String TAG = CheckAvailabilityActivity.class.getSimpleName();
	
	/**
	 * Built in setupEmployeeList and shared with the adapter and the listeners. Each Employee's
	 * checked flag is the selection state that getSelectedEmployeeIds reads.
	 */
	List<Employee> employees;
	
    /**
     * Parts of the last picked or defaulted date. The month is zero-based as in Calendar, so
     * display text adds 1.
     */
    int year;
    int month;
    int dayOfMonth;
    
    /**
     * DATE_FORMAT strings, parsed again by the search click and onPrepareDialog. initDateField
     * fills both before either can run.
     */
    String startDate;
    String endDate;

	ListView employeeListView;
	  
	EmployeeSelectAdapter employeeAdapter;
	  
	/**
	 * The field that the next picked date is written to. It is reassigned on focus and click, and
	 * updateDateText branches on its id.
	 */
	EditText currentDateField;
	  
	SafeProgressDialog loadingDialog;
	
	  /**
	   * Shows a generic toast and closes the progress dialog opened by the search click, so the
	   * screen does not stay blocked.
	   */
	  final Response.ErrorListener errorListener = new Response.ErrorListener() {

	        @Override
	        public void onErrorResponse(VolleyError error) {

	            MyTransportApplication.getInstance().showToast("No data found");

	            loadingDialog.dismiss();
	            
	            error.printStackTrace();
	        }
	    };
	
	private final Calendar calendar = Calendar.getInstance();
	
	/**
	 * Attached only when the user has team members. It copies the box's new state to every
	 * employee, then notifies the adapter so the row checkboxes redraw.
	 */
	private final CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {
	    @Override
	    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
	      if (buttonView.isChecked()) {
	        for (final Employee user : employees) {
	          user.setChecked(true);
	        }
	      } else {
	        for (final Employee user : employees) {
	          user.setChecked(false);
	        }
	      }
	      employeeAdapter.notifyDataSetChanged();
	    }
	  };
	
	  Response.Listener<ViewTimingsResponse> responseListener = new Response.Listener<ViewTimingsResponse>() {
		    @Override
		    public void onResponse(final ViewTimingsResponse result) {
		      openDetails(result);
		    }
		  
		    // Dismisses the dialog before the null check so it closes even when no response
		    // arrives. A null response opens nothing.
		    public void openDetails(final ViewTimingsResponse response) {
		        loadingDialog.dismiss();
		        if (response != null) {
		        	
		        	Intent intent = new Intent(getApplicationContext(), CheckAvailabilityDetailsActivity.class);
		          
		        	intent.putExtra("StartDate", startDate);
		        	intent.putExtra("EndDate", endDate);
		        	intent.putExtra("EmployeeName", "Names");
		          
		        	// The response is sent as a JSON string made with the app's Gson builder. The
		        	// details screen parses it back with the same builder.
		        	final String json = MyTransportApplication.getInstance().getGsonBuilder().create().toJson(response);
		        	intent.putExtra("response", json);		        	
		        	startActivity(intent);
		        }
		    }

		  };
		  
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        // the callback received when the user "sets" the date in the dialog
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
                int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            dayOfMonth = selectedDay;
            
            // Rebuilds the date from the zero-based month the picker reports, giving
            // updateDateText a Date to format.
            Date selectedDate = new GregorianCalendar(year, month, dayOfMonth).getTime();
            updateDateText(selectedDate);
        }
    };
    	
    private List<EditText> dateFields = new ArrayList<EditText>();
	
    /**
     * For the start field, this stores startDate and also writes dateFields index 0, which
     * fillDatePickerList fills with the start field. Otherwise it stores endDate. For example, day
     * 5 with month index 2 shows as "5-3-" followed by the year and a space.
     */
    private void updateDateText(Date date) {
        if(currentDateField.getId() == R.id.cold_call_start_date) {
        	startDate = MyTransportApplication.DATE_FORMAT.format(date).toString();
        	dateFields.get(0).setText(dayOfMonth + "-" + (month+1) + "-" + year + " ");
        } else {
        	endDate = MyTransportApplication.DATE_FORMAT.format(date).toString();
        }
    	
        currentDateField.setText(dayOfMonth + "-" + (month + 1) + "-" + year + " ");
	}
    
	private View.OnClickListener searchClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            long dateDiff = 0;
            try {
                // If either string fails to parse, the stack trace is printed and dateDiff stays
                // 0, so the range check below passes.
                dateDiff = MyTransportApplication.DATE_FORMAT.parse(endDate).getTime() - MyTransportApplication.DATE_FORMAT.parse(startDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Integer division by the milliseconds in a day. An end date 31 days after the start
            // gives 31 and is rejected, and an end before the start gives a negative value and is
            // rejected. So 0 to 30 days inclusive is allowed.
            long daysDiff = dateDiff/(24*60*60*1000);

            if(daysDiff<0 || daysDiff>30) {
                Toast.makeText(getApplicationContext(), getString(R.string.date_check_error), Toast.LENGTH_LONG).show();
            } else if(getSelectedEmployeeIds().getEmployeeId().size() == 0) {
                Toast.makeText(getApplicationContext(), getString(R.string.select_atleast_one_employee), Toast.LENGTH_LONG).show();
            } else {

                ViewTimingsRequest request = new ViewTimingsRequest();
                request.setAuthentication(MyTransportApplication.getInstance().createAuthenticationData());

                // getSelectedEmployeeIds builds a fresh list on each call, so this reads the same
                // checked flags that the check above used.
                request.getData().setFromDate(startDate);
                request.getData().setToDate(endDate);
                request.getData().setEmployeeIds(getSelectedEmployeeIds());


                final Map<String, String> params = new HashMap<String, String>();
                // The request is serialized by the application and sent as the single form
                // parameter "xml".
                params.put("xml", MyTransportApplication.serializeRequest(request));

                // A new non-cancelable dialog is made for each search and blocks input until one
                // of the listeners dismisses it.
                loadingDialog = new SafeProgressDialog(CheckAvailabilityActivity.this);
                loadingDialog.setMessage("Loading...");
                loadingDialog.setCancelable(false);
                loadingDialog.show();

                GsonRequest<ViewTimingsResponse> gsonRequest = new GsonRequest<ViewTimingsResponse>(MyTransportApplication.getInstance().getServerUrl() + "/jsonMappingFromServer",
                        ViewTimingsResponse.class, null, responseListener, errorListener, params);
                // Access the RequestQueue through your singleton class.
                MyTransportApplication.getInstance().cancelRequests(TAG);
                // Pending requests under the same tag are cancelled first, so only the latest
                // search reaches the listeners.
                MyTransportApplication.getInstance().addToRequestQueue(gsonRequest, TAG);
            }
        }
    };

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
	        final long id) {
	      final Employee user = (Employee) parent.getItemAtPosition(position);
	      if (user.isChecked()) {
	        user.setChecked(false);
	      } else {
	        user.setChecked(true);
	      }
	    }
	  };
	
	/**
	 * The header and footer are added before setAdapter, which ListView requires on older
	 * platforms. With team members, the list is a copy of the reportees with the user appended
	 * last. Otherwise it is empty and only the header and footer show.
	 */
	private void setupEmployeeList() {
	    employeeListView = (ListView) findViewById(R.id.employee_list_view);
	    employeeListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
	    employeeListView.setOnItemClickListener(itemClickListener);
	    
	    addDatePickerHeader();
	    addSearchFooter();
	    
	    if (MyTransportApplication.getInstance().getUserSession().hasTeamMembers()) {
	      employees = new ArrayList<Employee>(MyTransportApplication.getInstance().getUserSession().getReportees());

	      Employee self = new Employee();
	      self.setEmployeeId(MyTransportApplication.getInstance().getUserSession().getUsername());
	      self.setEmployeeName(MyTransportApplication.getInstance().getUserSession().getName());
	      employees.add(self);
	    } else {
	      employees = new ArrayList<Employee>();
	    }
	    
	    employeeAdapter = new EmployeeSelectAdapter(this, R.layout.ors_employee_list_item, employees);
	    employeeListView.setAdapter(employeeAdapter);
	    
	    // This replaces the listener set above. It flips the row's checkbox view and copies the
	    // result to the Employee. employeeListView.getItemAtPosition is used because its positions
	    // count the header row, while adapter indexes do not.
	    employeeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position,
	                long id) {
	            CheckBox cb = (CheckBox) view.findViewById(R.id.checkbox_select_employee);

	            if(cb.isChecked()) {
	                cb.setChecked(false);
	            } else {
	                cb.setChecked(true);
	            }

	            Employee employee = (Employee) employeeListView.getItemAtPosition(position);
	            employee.setChecked(cb.isChecked());
	        }
	    });
	  }

	/**
	 * The select-all box is wired only for users with team members. Otherwise the choose_employee
	 * section is hidden, since the selection falls back to the user alone.
	 */
	private void addDatePickerHeader() {
	    final View header = getLayoutInflater().inflate(R.layout.employee_list_header, null);
	    
	    fillDatePickerList(header);
	    
	    employeeListView.addHeaderView(header);
	    
	    if (MyTransportApplication.getInstance().getUserSession().hasTeamMembers()) {
	      final CheckBox checkbox = (CheckBox) header.findViewById(R.id.checkbox_select_all);
	      checkbox.setOnCheckedChangeListener(selectAllListener);
	    } else {
	      header.findViewById(R.id.choose_employee).setVisibility(View.GONE);
	    }
	  }

	  private void addSearchFooter() {
	    final View rootView = getLayoutInflater().inflate(R.layout.employee_list_footer, null);
	    final Button searchButton = (Button) rootView.findViewById(R.id.cold_call_search);
	    searchButton.setText("Check Time");
	    searchButton.setOnClickListener(searchClickListener);
	    employeeListView.addFooterView(rootView);
	  }

	  /**
	   * Returns the ids of the checked employees, in list order. Without team members, it returns
	   * just the session username and ignores the list.
	   */
	  final EmployeeIds getSelectedEmployeeIds() {
	    final EmployeeIds employeeIds = new EmployeeIds();
	    final List<String> ids = new ArrayList<String>();
	    
	    if (MyTransportApplication.getInstance().getUserSession().hasTeamMembers()) {

          for (int i=0; i<employees.size(); i++) {
              if(employees.get(i).isChecked()){
                  ids.add(employees.get(i).getEmployeeId());
              }
          }
	    } else {
	      ids.add(MyTransportApplication.getInstance().getUserSession().getUsername());
	    }

        employeeIds.setEmployeeId(ids);
	    
        return employeeIds;
	    
	  }
	
	/**
	 * Both focus and click open dialog 0. Each reassigns currentDateField first, so the picked
	 * date goes to the field just touched. When focus moves between fields, the gaining field's
	 * handler runs after the losing one, so it wins.
	 */
	public void initDateField(final EditText editText)
    {
        currentDateField = editText;

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                currentDateField = (EditText) v;
                if (hasFocus) {
                    showDialog(0);
                }
            }
        });

        currentDateField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                currentDateField = (EditText) v;
                showDialog(0);
            }
        });
        
        // The start field defaults to yesterday and the end field to today.
        Calendar roundStartCal = Calendar.getInstance();
        
        // the start date defaults to the previous day
        if(currentDateField.getId() == R.id.cold_call_start_date) {
        	roundStartCal.add(Calendar.DAY_OF_YEAR, -1);
        }

        year = roundStartCal.get(Calendar.YEAR);
        month = roundStartCal.get(Calendar.MONTH);
        dayOfMonth = roundStartCal.get(Calendar.DAY_OF_MONTH);
        
        // currentDateField is still this editText here, so updateDateText stores the default in
        // the matching string.
        updateDateText(new Date(roundStartCal.getTimeInMillis()));
    }
	
    /**
     * Both fields are added to dateFields before either is initialised, because updateDateText
     * reads index 0 while the start field is being set up.
     */
    public void fillDatePickerList(View rootView)
    {
        EditText editText = (EditText)rootView.findViewById(R.id.cold_call_start_date);
        dateFields.add(editText);

        EditText endEditText = (EditText)rootView.findViewById(R.id.cold_call_end_date);
        dateFields.add(endEditText);

        initDateField(editText);
        initDateField(endEditText);

    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
        // The window feature must be requested before setContentView, or the platform throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        
        setContentView(R.layout.employee_list_activity);

        Tracker t = ((MyTransportApplication) getApplication()).getTracker();
        t.setScreenName("Check Timings Screen");
        t.send(new HitBuilders.ScreenViewBuilder().build()); 
        
        getActionBar().setDisplayHomeAsUpEnabled(true);
        
        // This runs last because it looks up views in the content layout set above.
        setupEmployeeList();
    }
	
    @Override
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog dialog = null;
        switch (id) {
            case 0:
                final Calendar calendar = Calendar.getInstance();
                final int yearVal = calendar.get(Calendar.YEAR);
                final int monthVal = calendar.get(Calendar.MONTH);
                final int day = calendar.get(Calendar.DAY_OF_MONTH);
                dialog = new DatePickerDialog(this,dateSetListener , yearVal, monthVal, day);

                if(MyTransportApplication.getInstance().isHoneycombOrNewer()) {
                    dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                }
                break;
        }
        return dialog;
    }
    
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
    	
        if(currentDateField.getId() == R.id.cold_call_start_date) {
        	Date selectedDate = null;
			try {
				selectedDate = MyTransportApplication.DATE_FORMAT.parse(startDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}

        	calendar.setTime(selectedDate);
            if (MyTransportApplication.getInstance().isHoneycombOrNewer()) {
                ((DatePickerDialog) dialog).getDatePicker().updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            } 
        }
        
        super.onPrepareDialog(id, dialog);
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Home acts as back, and the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onPause() {
        // Closes any open progress dialog when the screen pauses.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onPause();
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
