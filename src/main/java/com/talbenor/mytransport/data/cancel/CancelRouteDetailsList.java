/*
 * Wraps the routes to cancel. The package-private constructor limits creation to this package, and
 * Route can only be written, through setRoute.
 */
package com.talbenor.mytransport.data.cancel;

import java.util.ArrayList;
import java.util.List;

public class CancelRouteDetailsList {

	List<CancelRouteDetails> Route = new ArrayList<CancelRouteDetails>();

	CancelRouteDetailsList() {
	}

	public void setRoute(List<CancelRouteDetails> route) {
		Route = route;
	}
}
