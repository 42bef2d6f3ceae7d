/*
 * Wraps the route entries of a view response. The package-private constructor keeps creation
 * inside the cancel package.
 */
package com.talbenor.mytransport.data.cancel;

import java.util.ArrayList;
import java.util.List;

public class RouteDetailsList {

	List<RouteDetails> Entry = new ArrayList<RouteDetails>();

	RouteDetailsList() {
	}

	public List<RouteDetails> getEntry() {
		return Entry;
	}

	public void setEntry(List<RouteDetails> entry) {
		Entry = entry;
	}
}
