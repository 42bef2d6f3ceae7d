/*
 * Caches an employee row's views. position holds the random colour value for the initials circle,
 * and owner is the adapter that built the holder.
 */
package com.talbenor.mytransport.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class EmployeeCheckHolder {

    TextView nameView;
    TextView idView;
    TextView initialsView;
    CheckBox checkBox;
    int position;

    EmployeeCheckAdapter owner;
    EmployeeCheckHolder(EmployeeCheckAdapter owner) {
        this.owner = owner;
    }
}
