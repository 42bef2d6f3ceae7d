/*
 * Reads the "Location" key of a JSON object into a LocationList, accepting either an array of
 * strings or a single string.
 */
package com.talbenor.mytransport.data.authentication;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LocationListDeserializer implements JsonDeserializer<LocationList> {

	@Override
	public LocationList deserialize(JsonElement json, Type typeofT,
			JsonDeserializationContext context) {

		JsonObject jsonObject = json.getAsJsonObject();
		JsonElement locationElement = jsonObject.get("Location");

		LocationList ll = new LocationList();
		List<String> locationList = new ArrayList<String>();
		// The list is attached before it is filled, so ll always holds the same list that both
		// branches add to.
		ll.setLocation(locationList);

		// A single value or a missing key takes the else branch. For example, {"Location":"A"}
		// yields the one-item list ["A"].
		if (locationElement instanceof JsonArray) {

			JsonArray jsonArray = locationElement.getAsJsonArray();
			for (JsonElement item : jsonArray) {
				String s = context.deserialize(item, String.class);
				locationList.add(s);
			}
		} else {
			String s = context.deserialize(locationElement, String.class);
			locationList.add(s);
		}

		return ll;
	}
}
