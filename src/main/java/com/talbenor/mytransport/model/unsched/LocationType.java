/*
 * Forms one location level in the unscheduled-option tree, which runs from location to travel
 * types, priorities, purposes and then reasons. addTravelType is get-or-create, so a repeated code
 * keeps a single entry in insertion order. getTravelTypes turns the stored codes into labels
 * through the shared data-mapping singleton.
 */
package com.talbenor.mytransport.model.unsched;

import com.talbenor.mytransport.data.ConvergysApiDataMapping;

import java.util.ArrayList;
import java.util.List;

public class LocationType {

	private int locationCode;
	private List<TraveType> traveTypes;
	
	public LocationType() {
		super();
		this.traveTypes = new ArrayList<TraveType>();
	}
	
	public void addTravelType(int code){
		TraveType t =  getTravelTypeById(code);
		if(t == null){
			t = new TraveType();
			t.setTravelCode(code);
			getTraveTypes().add(t);
		}
		
	}
	
	public int getLocationCode() {
		return locationCode;
	}
	
	public List<TraveType> getTraveTypes() {
		return traveTypes;
	}
	
	public TraveType getTravelTypeById(int code){
		TraveType t = null;
		for(TraveType ttyp : traveTypes){
			if(ttyp.getTravelCode() == code){
				t = ttyp;
				break;
			}
		}
		return t;
	}
	
	public List<String> getTravelTypes(){
		List<String> data = new ArrayList<String>();
		for(TraveType t :traveTypes){
			// The code is looked up as decimal text, so travel code 3 uses the key "3". Whatever
			// the lookup returns for an unknown code is added unchanged, which keeps one entry per
			// travel type.
			data.add(ConvergysApiDataMapping.getInstance().getTravelType().get(String.valueOf(t.getTravelCode())));
		}
		
		return data; 
	}
	
	public void setLocationCode(int id) {
		this.locationCode = id;
	}
	
	public void setTraveTypes(List<TraveType> traveTypes) {
		this.traveTypes = traveTypes;
	}
}
