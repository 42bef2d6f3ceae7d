/*
 * Lists each employee's trips for one date, grouped under that employee in a cancellable
 * expandable list. newInstance stores the route response JSON and two messages in the arguments.
 * onCreate parses the routes and restores the messages. onCreateView then builds groups from the
 * routes whose date matches bottomMessage and hands them to a CancelRouteAdapter, whose cancelled
 * routes are read back through getCancelRouteDetails.
 */
package com.talbenor.mytransport.listener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.adapter.CancelRouteAdapter;
import com.talbenor.mytransport.data.cancel.CancelRouteDetails;
import com.talbenor.mytransport.data.cancel.RouteDetails;
import com.talbenor.mytransport.data.cancel.RouteViewResponse;
import com.talbenor.mytransport.model.EmployeeTrip;
import com.talbenor.mytransport.model.EmployeeTripGroup;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class RosterFragment extends Fragment {

	private List<RouteDetails> routeDetails;
	private CancelRouteAdapter rosterAdapter;
	private List<EmployeeTripGroup> groups;
	private Map<String, List<EmployeeTrip>> employeeTrips;
	private String topMessage, bottomMessage;

	public static RosterFragment newInstance(final String topMessage, final String bottomMessage, final String entry) {
		RosterFragment fragment = new RosterFragment();
		Bundle argument = new Bundle();
		argument.putString("entry", entry);
		argument.putString("topMessage", topMessage);
		argument.putString("bottomMessage", bottomMessage);
		fragment.topMessage = topMessage;
		fragment.bottomMessage = bottomMessage;
		fragment.setArguments(argument);

		return fragment;
	}

	public List<CancelRouteDetails> getCancelRouteDetails() {
		// Returns null until onCreateView has created the adapter.
		return rosterAdapter != null ? rosterAdapter.getCancelledRoutes() : null;
	}

	public String getTopMessage() {
		return this.topMessage;
	}

	@SuppressLint("SimpleDateFormat")
	public String getFormattedBottomMessage() {
		String date = bottomMessage;
		try {
			// If parsing fails, the error is logged and the unformatted bottomMessage is returned.
			date = MyTransportApplication.DAY_MONTH_FORMAT.format(MyTransportApplication.DATE_FORMAT.parse(date));
		} catch (Exception e) {
			Log.e(e.getMessage(), e.getMessage(), e);
		}
		return date;
	}

	public void loadRosterGroups() {
		// Both collections are rebuilt from scratch on each call, so calling this again does not
		// duplicate groups.
		groups = new ArrayList<EmployeeTripGroup>();
		employeeTrips = new HashMap<String, List<EmployeeTrip>>();
		DateFormat dateFormat = new MyTransportApplication().getInstance().DATE_FORMAT;
		for (int i = 0; i < this.routeDetails.size(); i++) {
			RouteDetails route = routeDetails.get(i);
			try {
				// The route date is parsed and re-formatted with the same format so it can be
				// compared as text with bottomMessage. A date that cannot be parsed skips that
				// route.
				if (bottomMessage.equals(dateFormat.format(dateFormat.parse(route.getDateIn())))) {
					// Trips are keyed by employee name, so two employees with the same name end up
					// in one group. For example, routes for X, Y and X on the day give the groups
					// X and Y, with X holding two trips and Y one.
					List<EmployeeTrip> _employeeTrips = this.employeeTrips.get(route.getEmployee_name());
					// Cancellation is allowed only for the exact value 1.
					boolean isCancelAllowed = route.getIs_cancel_allowed().equals("1") ? true : false;
					EmployeeTrip employeeTrip = new EmployeeTrip(route.getPurpose(), route.getAddress(), isCancelAllowed, route.getEmployee_id(), route.getDateIn(), route.getDsid());
					if (_employeeTrips == null) {
						EmployeeTripGroup group = new EmployeeTripGroup(route.getEmployee_name(), route.getEmployee_id());
						// The group title is the address of that employee's first matching route.
						group.setTitle(route.getAddress());
						List<EmployeeTrip> valuesList = new ArrayList<EmployeeTrip>();
						valuesList.add(employeeTrip);
						groups.add(group);
						employeeTrips.put(route.getEmployee_name(), valuesList);
					} else {
						_employeeTrips.add(employeeTrip);
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_roster, container, false);
		ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.expandale_list_view);
		this.loadRosterGroups();
		rosterAdapter = new CancelRouteAdapter(this.getActivity(), groups, employeeTrips);
		listView.setAdapter(rosterAdapter);
		listView.setDividerHeight(0);
		// Requests a menu refresh so that onPrepareOptionsMenu runs and shows the first menu item.
		this.getActivity().invalidateOptionsMenu();

		if (groups != null && groups.size() > 0) {
			view.findViewById(R.id.no_data).setVisibility(View.GONE);
		} else {
			view.findViewById(R.id.no_data).setVisibility(View.VISIBLE);
		}


		return view;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The menu must hold at least one item, or this call throws.
		menu.getItem(0).setVisible(true);
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call the fragment receives no options-menu callbacks.
		this.setHasOptionsMenu(true);

		// The routes come from the entry argument, nested under the response's entrys and entry
		// lists.
		routeDetails = MyTransportApplication.getInstance().getGsonBuilder().create().
				fromJson(getArguments().getString("entry"), RouteViewResponse.class).getEntrys().getEntry();
		topMessage =  getArguments().getString("topMessage");
		bottomMessage = getArguments().getString("bottomMessage");
	}

}
