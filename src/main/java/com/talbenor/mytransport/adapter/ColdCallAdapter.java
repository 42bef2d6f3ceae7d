/*
 * Backs an expandable list of cold calls grouped under string headings. Each heading string is the
 * key for its children in childrenByGroup, and also supplies the header title and initials. Child
 * rows are inflated fresh on each call and filled from the ColdCall's employee, reason, shift,
 * cost and status fields. Group headers are recycled through ColdCallGroupHolder. Both holder
 * types carry an AdapterRef to this adapter.
 */
package com.talbenor.mytransport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.data.coldcall.ColdCall;

import java.util.List;
import java.util.Map;

public class ColdCallAdapter extends BaseExpandableListAdapter {

    private int headerWidth;

    private Context context;
    private List<String> groups;
    /**
     * Every heading in groups needs an entry here, because getChild and getChildrenCount use the
     * lookup result without a null check.
     */
    private Map<String, List<ColdCall>> childrenByGroup;

    public ColdCallAdapter(Context context, List<String> groups, Map<String, List<ColdCall>> childrenByGroup) {
        this.context = context;
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenByGroup.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, so an id moves if children are inserted before
        // it.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean lastChildPos,
                             View convertView, ViewGroup parent) {

        // convertView is ignored and each call inflates a new row, so every child view gets a
        // freshly built holder.
        final ColdCall item = (ColdCall) getChild(groupPosition, childPosition);
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_cold_call, null);

        // The new AdapterRef is passed to the holder's superclass and also kept in its ref field,
        // so both point at this adapter.
        ColdCallChildHolder holder = new ColdCallChildHolder(new AdapterRef(this));
        holder.nameView = (TextView) view.findViewById(R.id.cold_call_person_name);
        holder.idView = (TextView) view.findViewById(R.id.cold_call_person_id);
        holder.modeView = (TextView) view.findViewById(R.id.cold_call_mode);
        holder.priceView = (TextView) view.findViewById(R.id.cold_call_price);
        holder.statusView = (TextView) view.findViewById(R.id.cold_call_status);
        holder.timeView = (TextView) view.findViewById(R.id.cold_call_time);

        view.setTag(holder);

        ColdCallChildHolder childHolder = (ColdCallChildHolder) view.getTag();
        childHolder.idView.setText(item.getEmployeeId());
        childHolder.nameView.setText(item.getEmployeeName());
        childHolder.modeView.setText(item.getReason());
        childHolder.timeView.setText(item.getShift());
        childHolder.priceView.setText(item.getEmployeeCost());
        childHolder.statusView.setText(item.getStatus());

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenByGroup.get(groups.get(groupPosition)).size();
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

        // The heading string serves as the key, the title and the source of the initials.
        String item = (String) getGroup(groupPosition);
        ColdCallGroupHolder holder;

        // A holder is built only for a newly inflated header. Recycled headers reuse the holder in
        // their tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_group_coldcall, null);

            holder = new ColdCallGroupHolder(new AdapterRef(this));
            holder.titleView = (TextView) convertView.findViewById(R.id.pick_or_drop_heading);
            holder.iconView = (TextView) convertView.findViewById(R.id.pick_or_drop_image);
            // A width of zero means no override, leaving the width set by the layout.
            if (headerWidth != 0) {
                holder.iconView.setWidth(headerWidth);
            }
            convertView.setTag(holder);

        } else {
            holder = (ColdCallGroupHolder) convertView.getTag();
        }

        holder.titleView.setText(item);
        holder.iconView.setText(MyTransportApplication.getInstance().getInitials(item));
        // Switches the roster_dropdown arrow inside this header according to isExpanded.
        MyTransportApplication.getInstance().setDropdownArrow(R.id.roster_dropdown, isExpanded, convertView);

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
