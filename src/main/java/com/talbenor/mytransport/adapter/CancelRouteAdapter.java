/*
 * Backs an expandable list of employees (groups) and their trips (children) on the cancel screen.
 * Each group's children are looked up in childrenByGroup by the group's name. Child rows are
 * inflated fresh on each call. Taps on cancellable rows go to one shared CancelCheckClickListener,
 * which writes the checkbox state into the EmployeeTrip's selected flag. getCancelledRoutes later
 * walks every group and trip and turns the selected trips into CancelRouteDetails. Group headers
 * are recycled and keep a random initials colour in their holder.
 */
package com.talbenor.mytransport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.data.cancel.CancelRouteDetails;
import com.talbenor.mytransport.model.EmployeeTrip;
import com.talbenor.mytransport.model.EmployeeTripGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CancelRouteAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<EmployeeTripGroup> groups;
    /**
     * Keyed by group name, and every group in groups needs an entry: getChild, getChildrenCount
     * and getCancelledRoutes use the lookup result without a null check, so a missing name throws
     * NullPointerException.
     */
    private Map<String, List<EmployeeTrip>> childrenByGroup;
    private Map<Integer, Integer> groupIdByPosition = new HashMap<>();
    /**
     * One listener instance is shared by all child rows and finds the trip through each row's tag,
     * so it holds no per-row state.
     */
    private View.OnClickListener checkChangeListener = new CancelCheckClickListener(this);

    public CancelRouteAdapter(Context context, List<EmployeeTripGroup> groups, Map<String, List<EmployeeTrip>> childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    /**
     * Builds one CancelRouteDetails for each trip whose selected flag is set, in group order and
     * then child order. The employee id comes from the trip's group, the ds id from its value, and
     * the purpose from its description. An empty result means nothing was selected.
     */
    public List<CancelRouteDetails> getCancelledRoutes() {
        List<CancelRouteDetails> cancelRouteDetailsList = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("d/M/yyy");
        for (int i = 0; i < groups.size(); i++) {
            List<EmployeeTrip> items = childrenByGroup.get(groups.get(i).getName());
            for (int j = 0; j < items.size(); j++) {
                EmployeeTrip trip = items.get(j);
                if (trip.isSelected()) {
                    CancelRouteDetails cancelRouteDetails = new CancelRouteDetails();
                    cancelRouteDetails.setEmployee_id(trip.getGroup());
                    cancelRouteDetails.setDsId(trip.getValue());
                    cancelRouteDetails.setPurpose(trip.getDescription());
                    try {
                        // Parsing and formatting with the same DATE_FORMAT turns the label into
                        // that format's output. A label that does not parse is caught below, and
                        // the entry is still added with no dateIn.
                        cancelRouteDetails.setDateIn(MyTransportApplication.DATE_FORMAT.format(MyTransportApplication.getInstance().DATE_FORMAT.parse(trip.getLabel())));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    cancelRouteDetailsList.add(cancelRouteDetails);
                }
            }
        }
        return cancelRouteDetailsList;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenByGroup.get(groups.get(groupPosition).getName()).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are the positions within the group, so a trip's id changes if trips are
        // inserted before it.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean lastChildPos,
                             View convertView, ViewGroup parent) {

        // convertView is ignored and a new row is inflated every time, so the holder built here
        // always belongs to this view and this trip.
        final EmployeeTrip item = (EmployeeTrip) getChild(groupPosition, childPosition);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_cancel, null);

        CancelChildHolder holder = new CancelChildHolder();
        holder.pickDropIcon = (ImageView) view.findViewById(R.id.pick_drop);
        holder.pickDropText = (TextView) view.findViewById(R.id.cancel_pick_or_drop);
        holder.checkBox = (CheckBox) view.findViewById(R.id.cancel_checkbox);
        holder.addressView = (TextView) view.findViewById(R.id.cancel_address);
        holder.item = item;
        // The tag is how CancelCheckClickListener finds the trip when the row is tapped.
        view.setTag(holder);

        CancelChildHolder childHolder = (CancelChildHolder) view.getTag();
        childHolder.pickDropText.setText(item.getDescription());

        // A trip with an empty value (no ds id) always gets a disabled checkbox, whatever
        // isEnabled says. Such a row can show a visible box but gets no click listener.
        if (!item.getValue().equals("")) {
            childHolder.checkBox.setEnabled(item.isEnabled());
        } else {
            childHolder.checkBox.setEnabled(false);
        }

        // The box is restored from the trip's selected flag, so a row rebuilt after scrolling
        // still shows the user's choice.
        childHolder.checkBox.setChecked(item.isSelected());

        // Only rows with an enabled checkbox (cancellable, with a ds id) get the click listener, so
        // tapping any other row never changes its trip's checked state.
        if (item.isEnabled() == true) {
            childHolder.checkBox.setVisibility(View.VISIBLE);
            if (childHolder.checkBox.isEnabled()) {
                view.setOnClickListener(checkChangeListener);
            }
        } else {
            // INVISIBLE rather than GONE keeps the checkbox's space, so addresses line up across
            // rows.
            childHolder.checkBox.setVisibility(View.INVISIBLE);
        }

        // Every child except the last in its group shows the expanded-style divider, and the last
        // child shows the ordinary bottom line.
        if (!lastChildPos) {
            view.findViewById(R.id.bottom_line).setVisibility(View.GONE);
            view.findViewById(R.id.bottom_line_expanded).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
            view.findViewById(R.id.bottom_line_expanded).setVisibility(View.GONE);
        }

        childHolder.addressView.setText(item.getCode());
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenByGroup.get(groups.get(groupPosition).getName()).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final EmployeeTripGroup item = (EmployeeTripGroup) getGroup(groupPosition);
        CancelGroupHolder holder;

        // Header views are reused. The holder and its random colour value are made only when a
        // view is first inflated, so a recycled header keeps the colour picked for its first
        // group.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_group_cancel, null);

            holder = new CancelGroupHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.cancel_person_name);
            holder.idView = (TextView) convertView.findViewById(R.id.cancel_person_id);
            holder.initialsView = (TextView) convertView.findViewById(R.id.cancel_person_initials);
            holder.dropdownView = (ImageView) convertView.findViewById(R.id.cancel_dropdown);
            holder.employeeId = MyTransportApplication.getInstance().getRandomColor();
            convertView.setTag(holder);

        } else {
            holder = (CancelGroupHolder) convertView.getTag();
        }

        holder.nameView.setText(item.getName());
        holder.idView.setText(item.getDescription());
        MyTransportApplication.getInstance().setDropdownArrow(R.id.cancel_dropdown, isExpanded, convertView);

        groupIdByPosition.put(groupPosition, holder.employeeId);
        MyTransportApplication.getInstance().setInitialCircleColor(convertView, R.id.cancel_person_initials, holder.employeeId);

        if (groupPosition == 0) {
            holder.initialsView.getMeasuredHeight();
        }

        // Initials are derived from the employee name on every bind, so recycled headers show the
        // current group's initials.
        holder.initialsView.setText(MyTransportApplication.getInstance().getInitials(item.getName()));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
