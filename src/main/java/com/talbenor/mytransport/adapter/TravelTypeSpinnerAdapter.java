/*
 * Wraps a list of string items and a text view resource, passing both unchanged to
 * HintSpinnerAdapter's constructor; getDropDownView adds nothing of its own.
 */
package com.talbenor.mytransport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Behaves exactly like HintSpinnerAdapter; the drop-down override only delegates to it.
 */
public class TravelTypeSpinnerAdapter extends HintSpinnerAdapter {

	public TravelTypeSpinnerAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);

	}

}
