/*
 * Handles a tap on a cancel-list row by flipping the row's checkbox and copying the new checked
 * state into the trip held by the row's CancelChildHolder tag.
 */
package com.talbenor.mytransport.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.talbenor.mytransport.R;

class CancelCheckClickListener implements View.OnClickListener {

    final CancelRouteAdapter owner;

    CancelCheckClickListener(CancelRouteAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.cancel_checkbox);

        if (checkBox.isChecked() == false) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        ((CancelChildHolder) v.getTag()).item.setSelected(checkBox.isChecked());
    }
}
