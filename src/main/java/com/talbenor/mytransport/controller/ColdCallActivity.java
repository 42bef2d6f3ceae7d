/*
 * Collects a date range and a set of employees, then opens ColdCallDetailsActivity with a JSON
 * cold-call request for them. The list view has a header with start and end date fields and a
 * select-all box, and a footer with the search button. For a user with reportees, the rows are the
 * reportees plus the user. Otherwise the list is empty and only the user's own ID is sent. Both
 * date fields share one picker dialog: dateField tracks the field last focused or clicked, and
 * updateDate writes the picked date into that field and into startDate or endDate.
 */
package com.talbenor.mytransport.controller;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.adapter.EmployeeSelectAdapter;
import com.talbenor.mytransport.data.authentication.Employee;
import com.talbenor.mytransport.data.coldcall.ColdCallRequest;
import com.talbenor.mytransport.data.ors.EmployeeIds;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ColdCallActivity extends Activity {

    private static final String TAG = ColdCallActivity.class.getSimpleName();
    List<Employee> employees;
    ListView listView;
    EmployeeSelectAdapter adapter;
    /**
     * Held in MyTransportApplication.DATE_FORMAT, which the search handler parses back; the
     * EditTexts show a separate day-month-year text.
     */
    String startDate;
    String endDate;
    /**
     * The field the picker is editing; setDateField sets it, and the focus and click listeners
     * replace it, so dateSetListener writes to whichever field was touched last.
     */
    EditText dateField;
    /**
     * Year, zero-based month and day of the last date set, read by updateDate to build the
     * displayed text.
     */
    int year;
    int month;
    int day;
    private View headerView;
    private final View.OnClickListener searchClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Stays 0 if either date fails to parse, which then passes the range check as a
            // zero-day range.
            long difference = 0;
            try {
                difference =
                        MyTransportApplication.DATE_FORMAT.parse(endDate).getTime()
                                - MyTransportApplication.DATE_FORMAT.parse(startDate).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The range may span at most 30 days
            long days = difference / (24 * 60 * 60 * 1000);
            // A negative count means the end is before the start. The division truncates to whole
            // days: a one-day range gives 86,400,000 ms and 1, and exactly 30 is still accepted.
            if (days < 0 || days > 30) {
                Toast.makeText(getApplicationContext(), getString(R.string.date_check_error),
                        Toast.LENGTH_LONG).show();
            } else if (buildEmployeeIds().getEmployeeId().size() == 0) {
                Toast.makeText(ColdCallActivity.this,
                        getString(R.string.select_atleast_one_employee), Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(getApplicationContext(), ColdCallDetailsActivity.class);
                // The request reaches the next screen as a JSON string built from the current
                // dates and checked employees.
                intent.putExtra("request", buildRequest().toJSON());
                startActivity(intent);
            }
        }
    };
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Sets every employee's flag to match the select-all box, overriding
                    // individual choices, then redraws the rows so their checkboxes follow the
                    // flags.
                    if (buttonView.isChecked()) {
                        for (Employee e : employees) {
                            e.setChecked(true);
                        }
                    } else {
                        for (Employee e : employees) {
                            e.setChecked(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            };
    private final DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int selectedYear, int selectedMonth,
                        int selectedDay) {
                    // Kept for updateDate's display text; DatePicker months are zero-based, so
                    // June arrives as 5.
                    year = selectedYear;
                    month = selectedMonth;
                    day = selectedDay;
                    updateDate(new GregorianCalendar(year, month, day).getTime());
                }
            };
    private List<EditText> dateFields = new ArrayList<EditText>();
    private Calendar calendar = Calendar.getInstance();

    private void updateDate(Date date) {
        // Index 0 of dateFields is the end field, because fillDatePickerList adds it before the
        // start field, so a new start date also rewrites the end field's text.
        if (dateField.getId() == R.id.cold_call_start_date) {
            startDate = MyTransportApplication.DATE_FORMAT.format(date).toString();
            // a new start date also resets the end date to the same day
            endDate = startDate;
            StringBuilder setValueBuilder = new StringBuilder();
            setValueBuilder.append(day).append("-").append(month + 1).append("-").append(year)
                    .append(" ");
            dateFields.get(0).setText(setValueBuilder);
        } else {
            endDate = MyTransportApplication.DATE_FORMAT.format(date).toString();
        }
        StringBuilder setValueBuilder = new StringBuilder();
        // Shows the day, the month plus one and the year, joined by dashes, with a trailing space:
        // day 9 of zero-based month 2 is shown as 9-3- followed by the year.
        setValueBuilder.append(day).append("-").append(month + 1).append("-").append(year)
                .append(" ");
        dateField.setText(setValueBuilder);
    }

    /**
     * Combines the session's authentication data with the current startDate, endDate and checked
     * employee IDs; setDateField fills in both dates for each field at startup.
     */
    final ColdCallRequest buildRequest() {
        ColdCallRequest request = new ColdCallRequest();
        request.setAuthentication(MyTransportApplication.getInstance().createAuthenticationData());
        request.getData().setFromDate(startDate);
        request.getData().setToDate(endDate);
        request.getData().setEmployeeIds(buildEmployeeIds());
        return request;
    }

    private void setupListView() {
        listView = (ListView) findViewById(R.id.employee_list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        setupHeader();
        setupFooter();

        // With reportees, the user is appended after them so the user can be selected too.
        if (MyTransportApplication.getInstance().getUserSession().hasTeamMembers()) {
            employees =
                    new ArrayList<Employee>(MyTransportApplication.getInstance().getUserSession()
                            .getReportees());
            Employee concerned = new Employee();
            concerned.setEmployeeId(MyTransportApplication.getInstance().getUserSession()
                    .getUsername());
            concerned.setEmployeeName(MyTransportApplication.getInstance().getUserSession()
                    .getName());
            employees.add(concerned);
        } else {
            employees = new ArrayList<Employee>();
            headerView.findViewById(R.id.choose_employee).setVisibility(View.GONE);
        }

        adapter =
                new EmployeeSelectAdapter(ColdCallActivity.this, R.layout.ors_employee_list_item,
                        employees);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

                // Toggles the row's checkbox and copies its state to the row's Employee;
                // getItemAtPosition counts the header row, so it returns the right Employee where
                // employees.get(position) would be off by one.
                CheckBox cbSelect = (CheckBox) view.findViewById(R.id.checkbox_select_employee);
                if (cbSelect.isChecked()) {
                    cbSelect.setChecked(false);
                } else {
                    cbSelect.setChecked(true);
                }
                ((Employee) listView.getItemAtPosition(position)).setChecked(cbSelect.isChecked());

            }
        });
    }

    private void setupHeader() {
        LayoutInflater layoutInflater = getLayoutInflater();
        // The header holds the date fields, the select-all box and the chooser section; the date
        // fields are filled in before the header is attached to the list.
        headerView = layoutInflater.inflate(R.layout.employee_list_header, null);

        fillDatePickerList(headerView);
        listView.addHeaderView(headerView);
        if (MyTransportApplication.getInstance().getUserSession().hasTeamMembers()) {
            CheckBox selectall = (CheckBox) headerView.findViewById(R.id.checkbox_select_all);
            selectall.setOnCheckedChangeListener(checkedChangeListener);
        } else {
            headerView.findViewById(R.id.choose_employee).setVisibility(View.GONE);
        }
    }

    private void setupFooter() {
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View footerView = layoutInflater.inflate(R.layout.employee_list_footer, null);
        Button searchButton = (Button) footerView.findViewById(R.id.cold_call_search);
        searchButton.setOnClickListener(searchClickListener);
        // As a list footer, the search button follows the last employee row.
        listView.addFooterView(footerView);
    }

    final EmployeeIds buildEmployeeIds() {
        EmployeeIds ids = new EmployeeIds();
        List<String> idList = new ArrayList<String>();
        // Without reportees, the session user's ID is sent whatever the list holds.
        if (MyTransportApplication.getInstance().getUserSession().hasTeamMembers()) {
            // IDs are collected in list order, so with reportees the user's own ID, when checked,
            // comes last.
            for (int i = 0; i < employees.size(); i++) {
                if (employees.get(i).isChecked()) {
                    idList.add(employees.get(i).getEmployeeId());
                }
            }
        } else {
            idList.add(MyTransportApplication.getInstance().getUserSession()
                    .getUsername());
        }
        ids.setEmployeeId(idList);
        return ids;
    }

    /**
     * Besides wiring the listeners, seeds the field with a default date from the shared calendar;
     * it is called once per field, start first, and the calendar steps below rely on that order.
     */
    public void setDateField(EditText editText) {
        dateField = editText;
        dateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                dateField = (EditText) v;
                // Opening on focus covers the tap that moves focus into the field; the click
                // listener covers taps on a field that already has focus.
                if (hasFocus) {
                    showDialog(0);
                }
            }
        });
        dateField.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dateField = (EditText) v;
                showDialog(0);
            }
        });
        // The shared calendar gives yesterday for the start field, then today for the end field
        if (dateField.getId() == R.id.cold_call_start_date) {
            // The calendar is a field, so these steps build on each other: the end field's +1
            // undoes this -1, and any further call would shift from the previous result.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        updateDate(new Date(calendar.getTimeInMillis()));
    }

    public void fillDatePickerList(View progressDatesView) {
        EditText endDateField = (EditText) progressDatesView.findViewById(R.id.cold_call_end_date);
        // The end field goes in first so updateDate can reach it as index 0.
        dateFields.add(endDateField);
        EditText startDateField =
                (EditText) progressDatesView.findViewById(R.id.cold_call_start_date);
        dateFields.add(startDateField);
        // Start must be set up before end: its updateDate also copies the start date to the end,
        // and the end field's call then overwrites that with today.
        setDateField(startDateField);
        setDateField(endDateField);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, otherwise Android
        // throws.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        setContentView(R.layout.employee_list_activity);
        Tracker mTracker =
                ((MyTransportApplication) this.getApplication()).getTracker();
        mTracker.setScreenName("Cold Call Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setTitle("COLD CALL");
        setupListView();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog datePickerDialog = null;
        switch (id) {
            case 0:
                // Dialog id 0 is the single date picker. The Activity keeps a managed dialog after
                // creating it, so its opening date and its latest allowed date are fixed to the
                // moment it is first shown.
                Calendar calendar = Calendar.getInstance();
                datePickerDialog =
                        new DatePickerDialog(this, dateSetListener, calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // setMaxDate is only applied on Honeycomb or newer, where getDatePicker exists; on
                // older versions future dates can be picked.
                if (MyTransportApplication.getInstance().isHoneycombOrNewer()) {
                    datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                }
        }
        return datePickerDialog;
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
