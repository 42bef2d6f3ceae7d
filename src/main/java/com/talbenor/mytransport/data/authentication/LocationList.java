/*
 * Holds map location names as strings. The list starts empty, and setLocation swaps in another
 * list.
 */
package com.talbenor.mytransport.data.authentication;

import java.util.ArrayList;
import java.util.List;

public class LocationList {

	private List<String> Location = new ArrayList<String>();

	public List<String> getLocation() {
		return Location;
	}

	public void setLocation(List<String> location) {
		Location = location;
	}
}
