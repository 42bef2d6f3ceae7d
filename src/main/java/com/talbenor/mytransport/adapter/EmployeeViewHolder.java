/*
 * Holds the views and initials color of one employee row, plus the adapter that created it, and is
 * kept in the row's tag.
 */
package com.talbenor.mytransport.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class EmployeeViewHolder {

	final EmployeeSelectAdapter adapter;

	TextView initialsView, nameView, idView;
	CheckBox checkBox;
	int initialsColor;

	EmployeeViewHolder(EmployeeSelectAdapter employeeSelectAdapter) {
		this.adapter = employeeSelectAdapter;
	}


}
