/*
 * Shows employees as plain rows with name, id and an initials circle, recycling row views through
 * EmployeeListHolder. A new random colour is picked on every bind, so a row's circle colour can
 * change each time it is redrawn.
 */
package com.talbenor.mytransport.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.data.authentication.Employee;

import java.util.List;

public class EmployeeListAdapter extends ArrayAdapter {

    private Context context;
    private int selectedCount = 0;

    private int layoutResource;
    private List<Employee> employees;

    public EmployeeListAdapter(Context context, int resource, List<Employee> employees) {
        super(context, resource, employees);
        this.context = context;
        this.layoutResource = resource;
        this.employees = employees;
    }

    @Override
    public int getCount() {
        return employees.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        EmployeeListHolder holder;

        if (view == null) {
            // context must be an Activity, since the inflater is taken from it; any other Context
            // throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(layoutResource, parent, false);

            holder = new EmployeeListHolder(this);
            holder.initialsView = (TextView) view.findViewById(R.id.cancel_person_initials);
            holder.nameView = (TextView) view.findViewById(R.id.cancel_person_name);
            holder.idView = (TextView) view.findViewById(R.id.cancel_person_id);
            view.setTag(holder);

        } else {
            holder = (EmployeeListHolder) view.getTag();
        }

        // The last row hides its divider and every other row shows it. Setting both cases resets
        // recycled views.
        if (position == getCount() - 1) {
            view.findViewById(R.id.employee_list_divider).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.employee_list_divider).setVisibility(View.VISIBLE);
        }

        holder.nameView.setText(employees.get(position).getEmployeeName());
        holder.idView.setText(employees.get(position).getEmployeeId());

        // The colour is drawn fresh on each bind rather than stored in the holder.
        MyTransportApplication.getInstance().setInitialCircleColor(view, R.id.cancel_person_initials, MyTransportApplication.getInstance().getRandomColor());
        holder.initialsView.setText(MyTransportApplication.getInstance().getInitials(employees.get(position).getEmployeeName()));

        return view;
    }
}
