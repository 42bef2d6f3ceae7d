/*
 * Shows the roster rows for one date as a table of name, location, check-in and check-out times,
 * or a no-data view when no row matches. newInstance stores the date, formatted with DATE_FORMAT,
 * and the rows as JSON in the arguments. onCreate turns the JSON back into a list, and
 * onCreateView filters that list by exact string match against the stored date.
 */
package com.talbenor.mytransport.listener;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.data.ConvergysApiDataMapping;
import com.talbenor.mytransport.data.ors.RosterScheduleDay;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RosterScheduleFragment extends Fragment {

	TableLayout tableLayout;
	private List<RosterScheduleDay> rows;

	public static final RosterScheduleFragment newInstance(final Calendar calendar, final List<RosterScheduleDay> rows) {
		RosterScheduleFragment fragment = new RosterScheduleFragment();

		Bundle args = new Bundle();

		args.putString("date", MyTransportApplication.DATE_FORMAT.format(calendar.getTime()));
		args.putString("rows", MyTransportApplication.getInstance().getGsonBuilder().create().toJson(rows));
		fragment.setArguments(args);

		return fragment;
	}

	private void addRow(String name, String location, String arrivalTime, String leavingTime, boolean lastRow) {

		// Each row is inflated without being attached and then added to the table, so rows keep
		// the order of the source list.
		LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater()
				.inflate(R.layout.ors_table_row, tableLayout, false);
		TableRow row = (TableRow) layout.findViewById(R.id.table_row);

		((TextView) row.findViewById(R.id.ors_name)).setText(name);
		((TextView) row.findViewById(R.id.ors_location)).setText(location);
		((TextView) row.findViewById(R.id.ors_checkin)).setText(arrivalTime);
		((TextView) row.findViewById(R.id.ors_checkout)).setText(leavingTime);

		tableLayout.addView(layout);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ors_details_fragment, container, false);

		tableLayout = (TableLayout) view.findViewById(R.id.ors_table_layout);
		LinearLayout fixedHeaderLayout = (LinearLayout) view.findViewById(R.id.table_fixed_header_ors_details);

		RosterScheduleDay day;

		boolean noData = true;

		// The first pass only decides between the table and the no-data view, before any row is
		// added.
		for (int i = 0; i < rows.size(); i++) {
			day = rows.get(i);
			// The comparison is exact text, so row dates must use the same format that DATE_FORMAT
			// produces.
			if (getArguments().getString("date").equals(day.getDate())) {
				noData = false;
				break;
			}
		}

		if (noData) {
			tableLayout.setVisibility(View.GONE);
			fixedHeaderLayout.setVisibility(View.GONE);
			view.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
		} else {
			fixedHeaderLayout.setVisibility(View.VISIBLE);
			tableLayout.setVisibility(View.VISIBLE);
			view.findViewById(R.id.no_data).setVisibility(View.GONE);
			boolean lastRow = false;
			for (int i = 0; i < rows.size(); i++) {
				day = rows.get(i);
				if (i == rows.size() - 1) {
					lastRow = true;
				}
				if (getArguments().getString("date").equals(day.getDate())) {
					// The location code is looked up in the shared location data to get the text
					// shown in the row.
					addRow(day.getEmployeeName(), ConvergysApiDataMapping.getInstance()
							.getLocationData().get(day.getLocation()), day.getArrivalTime(), day.getLeavingTime(),
							lastRow);
				}
			}
		}

		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A TypeToken is needed because a generic list's element type is erased at runtime.
		// Without it, Gson would not know to build RosterScheduleDay objects.
		Type type = new TypeToken<ArrayList<RosterScheduleDay>>() {}.getType();

		rows = MyTransportApplication.getInstance().getGsonBuilder().create()
				.fromJson(getArguments().getString("rows"), type);
	}

}
