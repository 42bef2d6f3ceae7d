/*
 * Holds the list of roster entries, starting as an empty mutable list rather than null.
 */
package com.talbenor.mytransport.data.roster;

import java.util.ArrayList;
import java.util.List;

public class RosterEntries {

	List<RosterEntry> Entry = new ArrayList<RosterEntry>();

	public List<RosterEntry> getEntry(){
		return Entry;
	}
	public void setEntry(List<RosterEntry> entries){
		Entry = entries;
	}
}
