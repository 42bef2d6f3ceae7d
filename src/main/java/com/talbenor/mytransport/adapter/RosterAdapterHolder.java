package com.talbenor.mytransport.adapter;

/**
 * Base for roster view holders; keeps the adapter that created them.
 */
class RosterAdapterHolder {

	/** The adapter instance. */
	@SuppressWarnings("hiding")
	final RosterExpandableAdapter adapter;

	/**
	 * Constructor to set the instance field.
	 */
	RosterAdapterHolder(RosterExpandableAdapter expandableAdapter) {
		this.adapter = expandableAdapter;
	}

}
