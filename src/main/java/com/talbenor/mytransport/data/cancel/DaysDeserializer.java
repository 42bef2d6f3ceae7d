/*
 * Reads the "Day" key of a JSON object into a Days object, accepting either an array of Day
 * objects or a single one.
 */
package com.talbenor.mytransport.data.cancel;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talbenor.mytransport.data.timings.Day;
import com.talbenor.mytransport.data.timings.Days;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DaysDeserializer implements JsonDeserializer<Days> {

	@Override
	public Days deserialize(JsonElement json, Type typeofT,
			JsonDeserializationContext context) {

		JsonObject jsonObject = json.getAsJsonObject();
		JsonElement dayElement = jsonObject.get("Day");

		Days days = new Days();
		List<Day> dayList = new ArrayList<Day>();
		// Attaching the list first means the returned Days holds every day added below.
		days.setDay(dayList);

		// A lone object or a missing key is not a JsonArray, so it becomes a one-element list. For
		// example, {"Day":{...}} gives one Day.
		if (dayElement instanceof JsonArray) {

			JsonArray jsonArray = dayElement.getAsJsonArray();
			for (JsonElement item : jsonArray) {
				Day d = context.deserialize(item, Day.class);
				dayList.add(d);
			}
		} else {
			Day d = context.deserialize(dayElement, Day.class);
			dayList.add(d);
		}

		return days;
	}

}
