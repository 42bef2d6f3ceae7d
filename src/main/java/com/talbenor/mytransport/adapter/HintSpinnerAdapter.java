/*
 * Spinner adapter over a list of strings that leaves the final entry out of the count so it can
 * serve as a hint. Visible items are drawn in white, or in dark red once highlighted. clear also
 * drops the highlight, and on systems older than Honeycomb addAll adds items one at a time.
 */
package com.talbenor.mytransport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talbenor.mytransport.MyTransportApplication;
import com.talbenor.mytransport.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class HintSpinnerAdapter extends ArrayAdapter {

	private final int layoutResId;
	private final List<String> items;
	boolean highlighted;

	public HintSpinnerAdapter(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
		this.layoutResId = textViewResourceId;
		this.items = objects;
	}

	public String getItemText(int position) {
		// Calls the superclass getItem because getItem here is overridden to call this method. A
		// null item becomes an empty string.
		String item = (String) super.getItem(position);
		if (item == null) {
			return "";
		}
		return item;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}


	@Override
	public void addAll(Collection collection) {
		// ArrayAdapter.addAll exists only from API level 11, so older systems add each element in
		// turn.
		if (MyTransportApplication.getInstance().isHoneycombOrNewer()) {
			super.addAll(collection);
		} else {
			Iterator<String> iter = collection.iterator();
			while (iter.hasNext()) {
				add(iter.next());
			}
		}
	}

	@Override
	public void clear() {
		this.highlighted = false;
		super.clear();
	}

	@Override
	public int getCount() {
		// don't display last item. It is used as hint.
		return super.getCount() - 1;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return super.getDropDownView(position, convertView, parent);

	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh view is inflated on every call, so the text color always matches the current
		// highlighted flag.
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(layoutResId, parent, false);
		TextView tv = (TextView) v.findViewById(R.id.spinner_item);
		tv.setText(getItemText(position));
		if (highlighted) {
			tv.setTextColor(getContext().getResources().getColor(android.R.color.holo_red_dark));
		} else {
			tv.setTextColor(getContext().getResources().getColor(android.R.color.white));
		}
		return v;
	}

}
