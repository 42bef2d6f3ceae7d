/*
 * Displays one day's pickup and drop-off roster as an expandable list of groups, each holding its
 * passengers. onCreateView creates an empty adapter and shows the no-data view. setRoster later
 * rebuilds the groups and the group-to-passenger map from two maps of roster entries and pushes
 * them into that adapter. If setRoster runs before the view exists, the adapter is still null and
 * the hosting activity is sent back instead.
 */
package com.talbenor.mytransport.listener;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talbenor.mytransport.R;
import com.talbenor.mytransport.data.roster.RosterEntry;
import com.talbenor.mytransport.model.PickDropGroup;
import com.talbenor.mytransport.model.PickDropPassenger;
import com.talbenor.mytransport.adapter.RosterExpandableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CancelFragment extends Fragment {

    /**
     * Filled by addEntries; a group's passenger list is created the first time that group is
     * reached.
     */
    Map<PickDropGroup, List<PickDropPassenger>> passengersByGroup;
    private RosterExpandableAdapter adapter;
    private ExpandableListView listView;
    private List<PickDropGroup> groups;
    private TextView emptyView;

    /**
     * Null groups count as empty, which is the state from onCreateView until setRoster runs.
     */
    private void updateEmptyState() {
        if (null == groups || groups.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Each key of input yields at most one group, identified by the DsId of its first entry; a key
     * with an empty list yields none. Group order follows the map's key iteration order.
     */
    private void addEntries(boolean isPickupType, Map<String, List<RosterEntry>> input) {
        if (input != null) {
            Set<String> keys = input.keySet();
            for (String k : keys) {
                List<RosterEntry> r = input.get(k);
                boolean first = true;
                PickDropGroup lastLoc = null;
                for (RosterEntry rr : r) {
                    // The first entry of each key opens a new group
                    if (first) {
                        first = false;
                        lastLoc = new PickDropGroup(isPickupType, rr.getDsId());
                        groups.add(lastLoc);
                    }
                    // Later non-empty reporting times overwrite earlier ones, so with entries
                    // reporting 08:00, empty, then 08:30, the group note ends as 08:30.
                    if (rr.getReportingTime() != null && !rr.getReportingTime().isEmpty()) {
                        lastLoc.setNote(rr.getReportingTime());
                    }

                    if (passengersByGroup.get(lastLoc) == null) {
                        passengersByGroup.put(lastLoc, new ArrayList<PickDropPassenger>());
                    }

                    PickDropPassenger ppp;
                    // Only pickups carry a time, and only when it is non-empty; drop-off
                    // passengers always get an empty time.
                    if (isPickupType) {
                        if (rr.getPickUpTime() != null && !rr.getPickUpTime().isEmpty()) {
                            ppp = new PickDropPassenger(rr.getEmployeeName(), rr.getAddress(), rr.getPickUpTime());
                        } else {
                            ppp = new PickDropPassenger(rr.getEmployeeName(), rr.getAddress(), "");
                        }
                    } else {
                        ppp = new PickDropPassenger(rr.getEmployeeName(), rr.getAddress(), "");
                    }
                    passengersByGroup.get(lastLoc).add(ppp);
                }
            }
        }
    }

    public void updateIndicatorBounds() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Puts the expand indicator in the rightmost 150 pixels; on a display 1080 pixels wide
        // that is 930 to 1080.
        int margin = 150;
        // setIndicatorBoundsRelative exists only from API 18, so older devices use the absolute
        // form.
        if (Build.VERSION.SDK_INT < 18)
            listView.setIndicatorBounds(width - margin, width);
        else
            listView.setIndicatorBoundsRelative(width - margin, width);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View main = inflater.inflate(R.layout.fragment_roster, container, false);
        listView = (ExpandableListView) main.findViewById(R.id.expandale_list_view);
        emptyView = (TextView) main.findViewById(R.id.no_data);
        updateEmptyState();
        updateIndicatorBounds();
        listView.setDivider(null);
        listView.setDividerHeight(0);
        // Starts empty; setRoster later replaces its groups and children.
        adapter = new RosterExpandableAdapter(getActivity(), new ArrayList<PickDropGroup>(), new HashMap<PickDropGroup, List<PickDropPassenger>>());
        listView.setAdapter(adapter);
        return main;
    }

    public void setRoster(Map<String, List<RosterEntry>> pickUp, Map<String, List<RosterEntry>> dropOff, Activity activity) {
        // Creates new collections on each call, so a repeated call replaces the roster instead of
        // adding to it. Pickups are added first, so their groups come before drop-off groups.
        groups = new ArrayList<PickDropGroup>();
        passengersByGroup = new HashMap<PickDropGroup, List<PickDropPassenger>>();
        addEntries(true, pickUp);
        addEntries(false, dropOff);
        if (null == adapter) {
            activity.onBackPressed();
        } else {
            adapter.setGroups(groups);
            adapter.setChildrenByGroup(passengersByGroup);
            adapter.notifyDataSetChanged();
            updateEmptyState();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
