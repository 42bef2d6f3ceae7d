/*
 * Keeps the owning adapter's checkedPositions in step with one row's checkbox. Checking adds the
 * row position as a string, and unchecking removes it.
 */
package com.talbenor.mytransport.adapter;

import android.widget.CompoundButton;

class EmployeeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final EmployeeCheckAdapter owner;
    final int position;

    EmployeeCheckListener(EmployeeCheckAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.checkedPositions.add("" + position);
        } else {
            // Passing a String selects List.remove(Object), not remove(int index), and only the
            // first matching entry is removed.
            owner.checkedPositions.remove("" + position);
        }
    }
}
