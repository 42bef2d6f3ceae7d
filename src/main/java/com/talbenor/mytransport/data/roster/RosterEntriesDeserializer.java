/*
 * Reads a JSON object's Entry member, which is either an array of entries or a single entry
 * object, into a RosterEntries. Every element is parsed through the deserialization context. Both
 * branches fill the same ArrayList, so the result is always mutable.
 */
package com.talbenor.mytransport.data.roster;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RosterEntriesDeserializer implements JsonDeserializer<RosterEntries> {

	/* (non-Javadoc)
	 * @see com.google.gson.JsonDeserializer#deserialize(com.google.gson.JsonElement, java.lang.reflect.Type, com.google.gson.JsonDeserializationContext)
	 */
	@Override
	public RosterEntries deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
		JsonObject jobj = json.getAsJsonObject();
		JsonElement smsElement = jobj.get("Entry");
		RosterEntries entries = new RosterEntries();
		List<RosterEntry> l = new ArrayList<RosterEntry>();
    	// The list is attached before filling, so adding through getEntry and adding to l change
    	// the same list.
    	entries.setEntry(l);
    	if (smsElement instanceof JsonArray){
    		
    		// Order is kept: an array of three entry objects yields three entries in the same
    		// order.
    		for (JsonElement element: smsElement.getAsJsonArray()){
    			entries.getEntry().add(context.<RosterEntry> deserialize(element, RosterEntry.class));
    		}
    		
    	}else{
    		// a single entry is sent as an object instead of an array
    		RosterEntry entry = context.deserialize(smsElement, RosterEntry.class);
    		l.add(entry);
    	}
    	return entries;
	}

}
