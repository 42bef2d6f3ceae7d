/*
 * A reason text with a code; only the text has a setter.
 */
package com.talbenor.mytransport.model.unsched;

public class Reason {
	private String reason;
	private int reasonCode;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getReasonCode() {
		return reasonCode;
	}
}
