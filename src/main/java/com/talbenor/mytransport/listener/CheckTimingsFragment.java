/*
 * Shows one date's arrival timings as a table, and opens a dialog with cab, delay and reason
 * details when a row is tapped. newInstance serializes the whole timings response to JSON in the
 * arguments, along with the formatted date and the short weekday name. onCreate restores all three
 * from the arguments, so a recreated fragment still has them. onCreateView keeps only entries
 * whose date equals the upper-cased stored date, and shows a no-record message when none match.
 */
package com.talbenor.mytransport.listener;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.data.timings.Day;
import com.talbenor.mytransport.data.timings.ViewTimingsResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CheckTimingsFragment extends Fragment {


	private TableLayout timingsTable;
	List<Day> days;
	private String date, dayOfWeek;
	private ViewTimingsResponse response;

	private boolean lastRowShown = false;

	private TableRow currentRow;
	private Day currentDay;

	public static CheckTimingsFragment newInstance(Calendar calendar, ViewTimingsResponse entries) {
		CheckTimingsFragment fragment = new CheckTimingsFragment();
		Bundle arguments = new Bundle();
		fragment.date = MyTransportApplication.getInstance().DATE_FORMAT.format(calendar.getTime());
		// Abbreviated weekday name in the default locale, for example Mon, which
		// getDayOfWeekUpperCase turns into MON.
		fragment.dayOfWeek = new SimpleDateFormat("EEE").format(calendar.getTime());
		arguments.putString("bundle", MyTransportApplication.getInstance().getGsonBuilder().create().toJson(entries));
		arguments.putString("bottomMessage", MyTransportApplication.getInstance().DATE_FORMAT.format(calendar.getTime()));
		arguments.putString("topMessage", new SimpleDateFormat("EEE").format(calendar.getTime()));
		fragment.setArguments(arguments);
		return fragment;
	}

	/**
	 * The position is an index into days, not a row count, so the dialog reads the same entry the
	 * row was built from.
	 */
	private void addRow(Day day, int position) {
		this.currentDay = day;
		LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.check_avail_table_row, timingsTable, false);
		// Fills in the name and the intended and actual arrival times. The cold-call column shows
		// Y only when the text parses as true, ignoring case, and N for anything else, including
		// null.
		currentRow = (TableRow) layout.findViewById(R.id.table_row);
		((TextView) currentRow.findViewById(R.id.ors_name)).setText(day.getEmployeeName());
		((TextView) currentRow.findViewById(R.id.ors_official)).setText(day.getIntendedArrivalTime());
		((TextView) currentRow.findViewById(R.id.ors_actual)).setText(day.getActualArrivalTime());
		((TextView) currentRow.findViewById(R.id.ors_cc)).setText((Boolean.parseBoolean(day.getColdCall())) ? "Y"
				: "N");
		currentRow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(CheckTimingsFragment.this.getActivity());
				builder.setTitle(days.get(position).getEmployeeName());
				// An empty reason is shown as Not Applicable.
				builder.setMessage("Cab No : " + days.get(position).getCabNumber() + "\n" + "Delay : " + day.getDelay()
						+ "\n" + "CC Reason : " + (day.getReason().equals("") ? "Not Applicable" : day.getReason()));
				builder.setPositiveButton("OK", null);
				builder.create().show();
			}
		});
		// Each call overwrites currentRow and currentDay, so after loading they refer to the last
		// matching entry.
		this.timingsTable.addView(layout);
	}

	public String getDayOfWeekUpperCase() {
		return this.dayOfWeek.toUpperCase();
	}

	@SuppressLint("SimpleDateFormat")
	public String getFormattedDate() {
		String date = "";
		try {
			// Parses the stored date and reformats it as day and month in upper case. If parsing
			// fails, the raw date is returned upper-cased instead.
			date = MyTransportApplication.DAY_MONTH_FORMAT.format(MyTransportApplication.DATE_FORMAT.parse(this.date)).toUpperCase();
		} catch (Exception e) {
			date = this.date.toUpperCase();
		}
		return date;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ors_details_fragment, container, false);

		this.days = this.response.getDays().getDay();
		Day day;
		boolean noData = true;
		int i = 0;
		this.timingsTable = (TableLayout) view.findViewById(R.id.ors_table_layout);
		LinearLayout fixedHeaderLayout = (LinearLayout) view.findViewById(R.id.table_fixed_header_check_timings);


		// The first pass only checks whether any entry matches, so it can choose between the table
		// and the no-data message before any row is built.
		for (i = 0; i < this.days.size(); i++) {
			if (this.days.get(i).getDate().equals(this.date.toUpperCase())) {
				noData = false;
				break;
			}
		}

		if (noData) {
			this.timingsTable.setVisibility(View.GONE);
			fixedHeaderLayout.setVisibility(View.GONE);
			TextView noDataText = (TextView) view.findViewById(R.id.no_data);
			noDataText.setVisibility(View.VISIBLE);
			noDataText.setText("No record found");
		} else {

			fixedHeaderLayout.setVisibility(View.VISIBLE);
			for (i = 0; i < this.days.size(); i++) {
				day = this.days.get(i);
				if (i == (this.days.size() - 1)) {
					this.lastRowShown = true;
				}
				// Dates in the data are compared as text with the upper-cased stored date, so they
				// must use the same format in upper case.
				if (day.getDate().equals(this.date.toUpperCase())) {
					this.addRow(day, i);
				}
			}
		}
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reads all state back from the arguments, which survive recreation, unlike the fields
		// that newInstance set directly.
		this.response = MyTransportApplication.getInstance().getGsonBuilder().create().fromJson(getArguments().getString("bundle"), ViewTimingsResponse.class);
		this.date = getArguments().getString("bottomMessage");
		this.dayOfWeek = getArguments().getString("topMessage");
	}

}
