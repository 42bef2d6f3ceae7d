/*
 * Cancellation payload whose Routes wrapper is created up front, so getRoutes starts out non-null.
 */
package com.talbenor.mytransport.data.cancel;

public class RouteCancelRequestData {

	public CancelRouteDetailsList Routes = new CancelRouteDetailsList();

	public CancelRouteDetailsList getRoutes() {
		return Routes;
	}
}
