/*
 * A HintSpinnerAdapter built with the same constructor arguments. Its drop-down override only
 * delegates to the parent, so drop-down rows look exactly like the parent's.
 */
package com.talbenor.mytransport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DropDownSpinnerAdapter extends HintSpinnerAdapter {


    public DropDownSpinnerAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return super.getDropDownView(position, convertView, parent);

    }
}
