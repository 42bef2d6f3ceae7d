/*
 * Root of the unscheduled-option tree, holding location types that addLocationType adds at most
 * once per code. getLocations maps each code to a location name through the shared singleton and
 * caches the list on its first call. Locations added after that call are therefore missing, so
 * call it only once the tree is complete.
 */
package com.talbenor.mytransport.model.unsched;

import com.talbenor.mytransport.data.ConvergysApiDataMapping;

import java.util.ArrayList;
import java.util.List;

public class UnschedDataMapping {

	private List<LocationType> locationTypes;
	private List<String> locations;

	public UnschedDataMapping() {
		super();
		this.locationTypes = new ArrayList<LocationType>();
	}

	public void addLocationType(int code) {
		LocationType lt = getLocationById(code);
		if (lt == null) {
			lt = new LocationType();
			lt.setLocationCode(code);
			getLocationTypes().add(lt);
		}
	}

	public LocationType getLocationById(int code) {
		LocationType l = null;
		for (LocationType ltyp : locationTypes) {
			if (ltyp.getLocationCode() == code) {
				l = ltyp;
				break;
			}
		}
		return l;
	}

	public List<LocationType> getLocationTypes() {
		return locationTypes;
	}

	public List<String> getLocations() {
		if (locations == null) {
			locations = new ArrayList<String>();
			// Example: location code 5 is looked up as "005", and code 12 as "0012".
			for (LocationType t : locationTypes) {
				// location data is keyed by the code with a "00" prefix
				locations.add(ConvergysApiDataMapping
						.getInstance()
						.getLocationData()
						.get("00"
								+ String.valueOf(t.getLocationCode())));
			}
		}
		return locations;
	}

	public void setLocationTypes(List<LocationType> locationTypes) {
		this.locationTypes = locationTypes;
	}
}
