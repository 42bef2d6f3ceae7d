package com.talbenor.mytransport.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.talbenor.mytransport.R;
import com.talbenor.mytransport.adapter.ColdCallAdapter;
import com.talbenor.mytransport.data.coldcall.ColdCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements a fragment to display the cold call roster.
 */

public class ColdCallRosterFragment extends Fragment {
    private String rosterTitle;

    private String rosterSubtitle;

    private List<String> groupNames;

    /**
     * Null means no data: the view then shows the no-data text instead of the list.
     */
    private Map<String, List<ColdCall>> childrenByGroup;

    /**
     * Implements a static factory method to return an instance of ColdCallRosterFragment
     *
     * @param rosterTitle    String argument holding the roster title
     * @param rosterSubtitle String argument holding the roster subtitle
     * @param children       children roster data, where the key is the group header and
     *                       each child entry is a ColdCall object
     * @return an instance of ColdCallRosterFragment
     */
    public static ColdCallRosterFragment newInstance(String rosterTitle, String rosterSubtitle, Map<String, List<ColdCall>> children) {
        ColdCallRosterFragment rosterFragment = new ColdCallRosterFragment();
        rosterFragment.rosterTitle = rosterTitle;
        rosterFragment.rosterSubtitle = rosterSubtitle;
        rosterFragment.childrenByGroup = children;
        return rosterFragment;
    }

    /**
     * Returns the roster title
     *
     * @return the roster title
     */
    public String getRosterTitle() {
        return this.rosterTitle;
    }

    /**
     * Returns the roster subtitle
     *
     * @return the roster subtitle
     */
    public String getRosterSubtitle() {
        return this.rosterSubtitle;
    }

    /**
     * Rebuilds the list on each call. Group order follows the map's key iteration order, and
     * childrenByGroup must not be null.
     */
    public void loadGroupNames() {
        groupNames = new ArrayList<String>();
        for (String groupName : childrenByGroup.keySet()) {
            groupNames.add(groupName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        view = inflater.inflate(R.layout.fragment_roster, container, false);
        ExpandableListView expandableListView = (ExpandableListView) view.findViewById(R.id.expandale_list_view);
        // Only a null map shows the no-data text. An empty map still takes the list branch below.
        if (this.childrenByGroup == null) {
            expandableListView.setVisibility(View.GONE);
            TextView textNoData = (TextView) view.findViewById(R.id.no_data);
            textNoData.setText("Currently no Cold Call found.");
            textNoData.setVisibility(View.VISIBLE);
        } else {
            expandableListView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.no_data).setVisibility(View.GONE);
            // Group names must be loaded before the adapter is built, since the adapter receives
            // this list.
            loadGroupNames();
            ColdCallAdapter coldCallAdapter = new ColdCallAdapter(getActivity(), groupNames, childrenByGroup);
            expandableListView.setAdapter(coldCallAdapter);
            // Opens the first group so its entries show without a tap.
            expandableListView.expandGroup(0);

            expandableListView.setDividerHeight(0);
        }
        return view;
    }
}
