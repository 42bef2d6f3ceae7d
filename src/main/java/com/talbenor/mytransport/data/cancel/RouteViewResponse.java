/*
 * Route lookup result. Entrys starts as an empty RouteDetailsList, so getEntrys stays non-null
 * when the key is absent.
 */
package com.talbenor.mytransport.data.cancel;

import com.talbenor.mytransport.data.ConvergysResponse;

public class RouteViewResponse extends ConvergysResponse {

	RouteDetailsList Entrys = new RouteDetailsList();

	public RouteDetailsList getEntrys() {
		return Entrys;
	}

	public void setEntrys(RouteDetailsList entrys) {
		Entrys = entrys;
	}
}
