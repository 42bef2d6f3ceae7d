/*
 * Route response holding pickup and drop groups, each wrapping a RosterEntries list, plus an error
 * string and a valid-user flag. Every nested object is created up front, so a freshly built
 * response already has empty entry lists in both groups rather than nulls.
 */
package com.talbenor.mytransport.data.roster;

import com.talbenor.mytransport.data.ConvergysResponse;

public class RouteResponse extends ConvergysResponse {

	public static class Pickup {
		RosterEntries Entrys = new RosterEntries();

		public RosterEntries getEntrys() {
			return Entrys;
		}

		public void setEntrys(RosterEntries entrys) {
			this.Entrys = entrys;
		}

	}

	public static class Drop {
		RosterEntries Entrys = new RosterEntries();

		public RosterEntries getEntrys() {
			return Entrys;
		}

		public void setEntrys(RosterEntries entrys) {
			this.Entrys = entrys;
		}
	}

	private String Error;
	/**
	 * ValidUser starts true and becomes false only when it is set so.
	 */
	private boolean ValidUser = true;
	private Pickup Pickup = new Pickup();
	private Drop Drop = new Drop();

	public Drop getDrop() {
		return Drop;
	}

	public String getError() {
		return Error;
	}

	public Pickup getPickup() {
		return Pickup;
	}

	public boolean isValidUser() {
		return ValidUser;
	}

	public void setDrop(Drop drop) {
		Drop = drop;
	}

	public void setError(String error) {
		Error = error;
	}

	public void setPickup(Pickup pickup) {
		Pickup = pickup;
	}

	public void setValidUser(boolean validuser) {
		ValidUser = validuser;
	}
}
