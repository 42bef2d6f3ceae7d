/*
 * Reads the "Entry" key of a JSON object into a RouteDetailsList, accepting either an array of
 * route objects or a single one.
 */
package com.talbenor.mytransport.data.cancel;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RouteDetailsListDeserializer implements
		JsonDeserializer<RouteDetailsList> {

	@Override
	public RouteDetailsList deserialize(JsonElement json, Type typeofT,
			JsonDeserializationContext context) {

		JsonObject jsonObject = json.getAsJsonObject();
		JsonElement entryElement = jsonObject.get("Entry");

		RouteDetailsList rdl = new RouteDetailsList();
		List<RouteDetails> routeList = new ArrayList<RouteDetails>();
		// The list is attached before it is filled, so the result holds each entry added below and
		// stays empty for an empty array.
		rdl.setEntry(routeList);

		// Any non-array value, including a missing key, takes the else branch and yields exactly
		// one entry.
		if (entryElement instanceof JsonArray) {

			JsonArray jsonArray = entryElement.getAsJsonArray();
			for (JsonElement item : jsonArray) {
				RouteDetails rd = context
						.deserialize(item, RouteDetails.class);
				routeList.add(rd);
			}
		} else {
			RouteDetails rd = context.deserialize(entryElement,
					RouteDetails.class);
			routeList.add(rd);
		}

		return rdl;
	}
}
