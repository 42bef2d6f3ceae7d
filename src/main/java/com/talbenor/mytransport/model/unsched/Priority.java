/*
 * Holds one priority code and the purposes listed under it, the tree level between travel type and
 * purpose. addPurpose searches linearly and appends a new Purpose only when the id is absent.
 */
package com.talbenor.mytransport.model.unsched;

import com.talbenor.mytransport.data.ConvergysApiDataMapping;

import java.util.ArrayList;
import java.util.List;

public class Priority {
	private int priorityCode;
	private List<Purpose> purposes;
	
	public Priority(){
		super();
		purposes = new ArrayList<Purpose>();
	}
	
	public void addPurpose(int purposeId){
		Purpose p = getPurposeById(purposeId);
		if(p == null){
			p = new Purpose();
			p.setPurposeId(purposeId);
			getPurposes().add(p);
		}
	}
	
	public int getPriorityCode() {
		return priorityCode;
	}

	/**
	 * Returns one purpose label per entry in list order, each looked up in the shared purpose
	 * mapping by the id as text, so id 4 uses the key "4".
	 */
	public List<String> getPriorityTypes(){
		List<String> data = new ArrayList<String>();
		for(Purpose p : purposes){
			data.add(ConvergysApiDataMapping.getInstance().getPurpose().get(String.valueOf(p.getPurposeId())));
		}
		return data;
	}
	
	public Purpose getPurposeById(int purposeId){
		Purpose p = null;
		for(Purpose pr : purposes){
			if(pr.getPurposeId() == purposeId){
				p= pr;
				break;
			}
		}
		return p;
	}
	
	public List<Purpose> getPurposes() {
		return purposes;
	}
	
	public void setPriorityCode(int id) {
		this.priorityCode = id;
	}
	
	public void setPurposes(List<Purpose> purposes) {
		this.purposes = purposes;
	}
}
