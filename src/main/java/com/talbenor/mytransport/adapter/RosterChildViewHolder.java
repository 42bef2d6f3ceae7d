package com.talbenor.mytransport.adapter;

import android.widget.TextView;

/**
 * Caches a passenger row's name and address views alongside the wrapped adapter holder.
 */
public class RosterChildViewHolder extends RosterAdapterHolder {

	@SuppressWarnings("hiding")
	final RosterAdapterHolder holder;

	/** The name view. */
	TextView nameView;
	/** The address view. */
	TextView addressView;

	/**
	 * Constructor to set the holder instance.
	 */
	public RosterChildViewHolder(RosterAdapterHolder adapterHolder) {
		super(adapterHolder.adapter);
		this.holder = adapterHolder;
	}

}
