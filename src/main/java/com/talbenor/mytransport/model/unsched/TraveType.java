/*
 * Holds one travel code and its priorities, the tree level between location type and priority.
 * addPriority appends a new Priority only when getPriorityById finds no match, which keeps one
 * entry per code in insertion order.
 */
package com.talbenor.mytransport.model.unsched;

import com.talbenor.mytransport.data.ConvergysApiDataMapping;

import java.util.ArrayList;
import java.util.List;

public class TraveType {
	private int travelCode;
	private List<Priority> priorities;
	
	public TraveType(){
		super();
		priorities = new ArrayList<Priority>();
	}
	
	public void addPriority(int code){
		Priority p = getPriorityById(code);
		if(p == null){
			p = new Priority();
			p.setPriorityCode(code);
			getPriorities().add(p);
		}
	}

	public List<Priority> getPriorities() {
		return priorities;
	}

	public Priority getPriorityById(int code){
		Priority p = null;
		for(Priority pr : priorities){
			if(pr.getPriorityCode() == code){
				p = pr;
				break;
			}
			
		}
		return p;
	}
	
	public List<String> getPriorityTypes(){
		List<String> data = new ArrayList<String>();
		for(Priority p : priorities){
			// Each label comes from the shared priority mapping keyed by the code as text, so code
			// 2 uses "2". The result has one label per priority, in list order.
			data.add(ConvergysApiDataMapping.getInstance().getPriority().get(String.valueOf(p.getPriorityCode())));
		}
		return data;
	}
	
	public int getTravelCode() {
		return travelCode;
	}
	
	public void setPriorities(List<Priority> priorities) {
		this.priorities = priorities;
	}
	
	public void setTravelCode(int id) {
		this.travelCode = id;
	}
}
