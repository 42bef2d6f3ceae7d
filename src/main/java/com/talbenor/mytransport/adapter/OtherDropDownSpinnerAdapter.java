/*
 * A hint spinner adapter whose drop-down rows come straight from HintSpinnerAdapter, so it shows
 * the same items, count and hidden trailing hint.
 */
package com.talbenor.mytransport.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class OtherDropDownSpinnerAdapter extends HintSpinnerAdapter {

	public OtherDropDownSpinnerAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		return super.getDropDownView(position, convertView, parent);

	}

}
