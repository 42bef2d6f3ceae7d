/*
 * Holds one purpose id and the reasons under it, each identified by caption text. addReason
 * appends a caption only if getReason finds no equal one. getReasonCode maps a caption back to its
 * reason code as a string, or returns null when nothing matches.
 */
package com.talbenor.mytransport.model.unsched;

import java.util.ArrayList;
import java.util.List;

public class Purpose {
	private int purposeId;
	private List<Reason> reasons;
	private List<String> reasonTypes;
	
	public Purpose() {
		super();
		reasons = new ArrayList<Reason>();
		reasonTypes = null;
	}
	
	public void addReason(String reasonCaption){
		Reason r = this.getReason(reasonCaption);
		if(r == null){
			r = new Reason();
			r.setReason(reasonCaption);
			this.getReasons().add(r);
		}
	}
	
	public int getPurposeId() {
		return purposeId;
	}
	
	public Reason getReason(String caption){
		Reason r = null;
		for(Reason m : reasons){
			if(m.getReason().equals(caption)){
				r = m;
				break;
			}
		}
		return r;
	}
	
	public String getReasonCode(String caption){
		String code = null;
		for(Reason m : reasons){
			// Because the comparison starts from caption, a null caption throws
			// NullPointerException, while a stored reason whose caption is null is simply skipped.
			if(caption.equals(m.getReason())){
				code = String.valueOf(m.getReasonCode());
				break;
			}
		}
		return code;
	}
	
	/**
	 * The caption list is built on the first call and reused after that, so reasons added later
	 * are not included. Call this only once every reason is in place.
	 */
	public List<String> getReasonTypes() {
		if(reasonTypes == null){
			reasonTypes = new ArrayList<String>();
			for(Reason r : reasons){
				reasonTypes.add(r.getReason());
			}
		}
		return reasonTypes;
	}
	
	public List<Reason> getReasons() {
		return reasons;
	}
	
	public void setPurposeId(int id) {
		this.purposeId = id;
	}
	
	public void setReasons(List<Reason> reasons) {
		this.reasons = reasons;
	}
}
