/*
 * Route request, tagged ROSTER through the base constructor, carrying authentication details and
 * route data with an employee id. Both objects are created up front, so their getters return
 * non-null unless a setter replaces them with null.
 */
package com.talbenor.mytransport.data.roster;

import com.talbenor.mytransport.data.ConvergysRequest;
import com.talbenor.mytransport.data.ConvergysRequestType;
import com.talbenor.mytransport.data.authentication.AuthenticationData;

public class RouteRequest extends ConvergysRequest {
	
	AuthenticationData Authentication = new AuthenticationData();
	public RouteRequestData Data = new RouteRequestData();

	public RouteRequest(){
		super(ConvergysRequestType.ROSTER);
	}
	
	public AuthenticationData getAuthentication(){
		return Authentication;
	}
	
	public RouteRequestData getData(){
		return Data;
	}
	
	public void setAuthentication(AuthenticationData data){
		Authentication = data;
	}
	
	public void setData(RouteRequestData data){
		Data = data;
	}
	
}
