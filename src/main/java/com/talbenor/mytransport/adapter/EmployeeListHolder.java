package com.talbenor.mytransport.adapter;

import android.widget.TextView;

/**
 * Caches a row's name, id and initials views for reuse when the row is recycled.
 */
class EmployeeListHolder {

    TextView nameView;
    TextView idView;
    TextView initialsView;

    EmployeeListAdapter owner;
    EmployeeListHolder(EmployeeListAdapter owner) {
        this.owner = owner;
    }
}
