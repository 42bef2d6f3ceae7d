/*
 * Binds a list of Employee items to checkable rows, each showing the employee's initials in a
 * colored circle, the name and the id. An inflated row is reused through an EmployeeViewHolder
 * stored as the row's tag. On every bind the checkbox is set from the item's own checked flag, so
 * the check state follows the data rather than the recycled view.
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

import java.util.List;

public class EmployeeSelectAdapter extends ArrayAdapter<Employee> {

	/**
	 * Must be an Activity, because getView casts it to reach the layout inflater.
	 */
	private Context context;
	private int layoutResId;
	private List<Employee> employees;

	public EmployeeSelectAdapter(Context context, int textViewResourceId, List<Employee> employees) {
		super(context, textViewResourceId, employees);
		this.context = context;
		this.layoutResId = textViewResourceId;
		this.employees = employees;
	}

	/**
	 * @return the employees
	 */
	public List<Employee> getEmployees() {
		return employees;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		EmployeeViewHolder holder = null;
		if (row == null) {
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResId, parent, false);

			holder = new EmployeeViewHolder(this);
			holder.initialsView = (TextView) row.findViewById(R.id.cancel_person_initials);
			holder.nameView = (TextView) row.findViewById(R.id.cancel_person_name);
			holder.idView = (TextView) row.findViewById(R.id.cancel_person_id);
			holder.checkBox = (CheckBox) row.findViewById(R.id.checkbox_select_employee);
			// The color is picked once per inflated row, so a recycled row keeps the same color
			// when it later shows a different employee.
			holder.initialsColor = MyTransportApplication.getInstance().getRandomColor();

			row.setTag(holder);
		} else {
			holder = (EmployeeViewHolder) row.getTag();
		}

		// Only the final row shows the bottom divider. The visibility is set in both branches
		// because a recycled row may still carry the last row's setting.
		if (position == getCount() - 1) {
			row.findViewById(R.id.bottom_line).setVisibility(View.VISIBLE);
		} else {
			row.findViewById(R.id.bottom_line).setVisibility(View.GONE);
		}

		if (getItem(position).isChecked()) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}

		MyTransportApplication.getInstance()
				.setInitialCircleColor(row, R.id.cancel_person_initials, holder.initialsColor);
		holder.nameView.setText(getItem(position).getEmployeeName());
		holder.idView.setText(getItem(position).getEmployeeId());
		holder.initialsView.setText(MyTransportApplication.getInstance().getInitials(getItem(position).getEmployeeName()));

		return row;
	}

}
