/*
 * Date range for a route lookup. Both bounds are plain strings, with no parsing or ordering check
 * here.
 */
package com.talbenor.mytransport.data.cancel;

public class RouteViewRequestData {

	String FromDate;
	String ToDate;

	public String getFromDate() {
		return FromDate;
	}

	public String getToDate() {
		return ToDate;
	}

	public void setFromDate(String fromDate) {
		FromDate = fromDate;
	}

	public void setToDate(String toDate) {
		ToDate = toDate;
	}
}
