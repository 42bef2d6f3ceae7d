/*
 * Carries the DsId for a reached-home press and has a setter only.
 */
package com.talbenor.mytransport.data.reachedhome;

public class ReachedHomePressedData {

	private String DsId;

	public void setDsId(String dsId) {
		DsId = dsId;
	}
}
