/*
 * Feeds an expandable list of pick and drop groups, each of which expands to show its passengers,
 * from a group list and a map from each group to its passenger list. A group position indexes the
 * list, and that group object is then the map key for its children, so every listed group needs an
 * entry in the map. Group rows are reused through a RosterGroupViewHolder tag, while child rows
 * are inflated anew on each call. IDs are plain positions, which fits hasStableIds returning
 * false.
 */
package com.talbenor.mytransport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.model.PickDropGroup;
import com.talbenor.mytransport.model.PickDropPassenger;

import java.util.List;
import java.util.Map;

public class RosterExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<PickDropGroup> groups;
	private Map<PickDropGroup, List<PickDropPassenger>> childrenByGroup;

	public RosterExpandableAdapter(Context context, List<PickDropGroup> groups,
			Map<PickDropGroup, List<PickDropPassenger>> collection) {
		this.context = context;
		this.groups = groups;
		this.childrenByGroup = collection;
	}

	/**
	 * @param groups
	 *            the groups to set
	 */
	public void setGroups(List<PickDropGroup> groups) {
		// Only swaps the reference. The list redraws after notifyDataSetChanged is called on this
		// adapter.
		this.groups = groups;
	}

	/**
	 * @param childrenByGroup
	 *            the childrenByGroup to set
	 */
	public void setChildrenByGroup(Map<PickDropGroup, List<PickDropPassenger>> childrenByGroup) {
		// As with setGroups, the keys must be the group objects held in the group list, and a
		// refresh needs notifyDataSetChanged.
		this.childrenByGroup = childrenByGroup;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A group with no map entry makes this lookup throw a NullPointerException, and
		// getChildrenCount does the same.
		return this.childrenByGroup.get(this.groups.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return (long) childPosition;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, final boolean isLastChild, View convertView,
													 ViewGroup parent) {
		PickDropPassenger passenger = (PickDropPassenger) getChild(groupPosition, childPosition);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The passed convertView is replaced by a new inflation, so each child starts with the
		// layout's default visibility for the last-item footer.
		convertView = inflater.inflate(R.layout.pick_or_drop_list_item_roster, null);
		RosterChildViewHolder childViewHolder = new RosterChildViewHolder(
				new RosterAdapterHolder(this));
		childViewHolder.nameView = (TextView) convertView.findViewById(R.id.person_name);
		childViewHolder.addressView = (TextView) convertView.findViewById(R.id.person_address);
		convertView.setTag(childViewHolder);
		// With name A and suffix B the first row reads A - B. With an empty suffix it reads just
		// A.
		if (childPosition == 0) {
			// only the first passenger shows the suffix after the name
			if (!passenger.getNameSuffix().equals("")) {
				childViewHolder.nameView.setText(passenger.getName() + " - " + passenger.getNameSuffix());
			} else {
				childViewHolder.nameView.setText(passenger.getName());
			}
		} else {
			childViewHolder.nameView.setText(passenger.getName());
		}
		childViewHolder.addressView.setText(passenger.getAddress());
		// Shows the footer block only under the group's final passenger. Other rows keep the
		// visibility set in the inflated layout.
		if (isLastChild) {
			LinearLayout groupLayout = (LinearLayout) convertView.findViewById(R.id.last_item_list_view);
			groupLayout.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return this.childrenByGroup.get(this.groups.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this.groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return (long) groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		PickDropGroup employeeGroup = (PickDropGroup) getGroup(groupPosition);
		RosterGroupViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.list_group_roster, null);

			holder = new RosterGroupViewHolder(new RosterAdapterHolder(this));
			holder.headingView = (TextView) convertView.findViewById(R.id.pick_or_drop_heading);
			holder.timeView = (TextView) convertView.findViewById(R.id.pick_or_drop_time);
			holder.imageView = (TextView) convertView.findViewById(R.id.pick_or_drop_image);
			holder.reportingTimeView = (TextView) convertView.findViewById(R.id.reporting_time);

			convertView.setTag(holder);
		} else {
			holder = (RosterGroupViewHolder) convertView.getTag();
		}
		// Active groups are labelled PICK and all others DROP. The badge below then shows the
		// initials of that label.
		holder.headingView.setText(employeeGroup.isActive() ? "PICK" : "DROP");
		holder.timeView.setText(employeeGroup.getName());
		holder.reportingTimeView.setText(employeeGroup.getNote());
		holder.imageView.setText(MyTransportApplication.getInstance().getInitials(holder.headingView.getText().toString()));
		// The arrow is set from isExpanded on every bind, because a recycled group view may come
		// from a group in the other state.
		MyTransportApplication.getInstance().setDropdownArrow(R.id.roster_dropdown, isExpanded,
				convertView);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
