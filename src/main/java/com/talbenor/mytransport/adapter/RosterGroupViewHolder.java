package com.talbenor.mytransport.adapter;

import android.widget.TextView;

/**
 * Caches a group row's views; super and holder both end up referring to the same adapter.
 */
public class RosterGroupViewHolder extends RosterAdapterHolder {

	@SuppressWarnings("hiding")
	final RosterAdapterHolder holder;

	/** The heading view. */
	TextView headingView;
	/** The time view. */
	TextView timeView;
	/** The reporting time view. */
	TextView reportingTimeView;
	/** The image view. */
	TextView imageView;

	/**
	 * Constructor to set the holder instance.
	 */
	public RosterGroupViewHolder(RosterAdapterHolder adapterHolder) {
		super(adapterHolder.adapter);
		this.holder = adapterHolder;
	}

}
