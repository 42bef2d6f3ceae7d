/*
 * Shows employees as checkable rows, each with a coloured initials circle. Each bind gives the
 * row's checkbox a fresh EmployeeCheckListener tied to that position. The listener records checked
 * positions as strings in checkedPositions. The state the box shows comes from each Employee's own
 * checked flag. getEmployees returns the same list the adapter displays.
 */
package com.talbenor.mytransport.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;
import com.talbenor.mytransport.data.authentication.Employee;

import java.util.ArrayList;
import java.util.List;

public class EmployeeCheckAdapter extends ArrayAdapter {

    private Context context;
    private int selectedCount = 0;
    /**
     * Positions are stored as decimal strings, for example row 3 as "3". EmployeeCheckListener
     * adds and removes them.
     */
    List<String> checkedPositions = new ArrayList<>();

    private int layoutResource;
    private List<Employee> employees;

    public EmployeeCheckAdapter(Context context, int resource, List<Employee> employees) {
        super(context, resource, employees);
        this.context = context;
        this.layoutResource = resource;
        this.employees = employees;
    }

    public List<Employee> getEmployees() {
        return employees;
    }

    @Override
    public int getCount() {
        return employees.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        EmployeeCheckHolder holder;

        if (view == null) {
            // context must be an Activity, since the inflater is taken from it; any other Context
            // throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(layoutResource, parent, false);

            holder = new EmployeeCheckHolder(this);
            holder.initialsView = (TextView) view.findViewById(R.id.cancel_person_initials);
            holder.nameView = (TextView) view.findViewById(R.id.cancel_person_name);
            holder.idView = (TextView) view.findViewById(R.id.cancel_person_id);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox_select_employee);
            // A random colour value is chosen once per inflated view, so a recycled row keeps the
            // colour picked when it was first created.
            holder.position = MyTransportApplication.getInstance().getRandomColor();
            view.setTag(holder);

        } else {
            holder = (EmployeeCheckHolder) view.getTag();
        }

        // Only the last row shows its bottom line. Setting both cases resets recycled views.
        if (position == getCount() - 1) {
            view.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.bottom_line).setVisibility(View.GONE);
        }

        holder.nameView.setText(employees.get(position).getEmployeeName());
        holder.idView.setText(employees.get(position).getEmployeeId());

        holder.checkBox.setChecked(checkedPositions.contains("" + position));

        // This overrides the state set just above, so the Employee's checked flag alone decides
        // what the box shows.
        if (employees.get(position).isChecked()) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        // The listener is replaced only after the box state is set, so the setChecked calls above
        // still notify a listener a recycled view carries, with that listener's old position.
        holder.checkBox.setOnCheckedChangeListener(
                new EmployeeCheckListener(this, position)
        );

        MyTransportApplication.getInstance().setInitialCircleColor(view, R.id.cancel_person_initials, holder.position);
        holder.initialsView.setText(MyTransportApplication.getInstance().getInitials(employees.get(position).getEmployeeName()));

        return view;
    }
}
