/*
 * Turns a JSON object whose Day member holds either an array of days or a single day object into a
 * RosterScheduleDays holding a list. Array elements are parsed with a new Gson built from the
 * application's shared builder, while a lone object goes through the deserialization context
 * instead.
 */
package com.talbenor.mytransport.data.ors;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talbenor.mytransport.MyTransportApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RosterScheduleDayListDeserializer implements
		JsonDeserializer<RosterScheduleDays> {

	@Override
	public RosterScheduleDays deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
		// getAsJsonObject throws if the input is not a JSON object, so the top level must be an
		// object with a Day member.
		JsonObject jobj = json.getAsJsonObject();
		JsonElement smsElement = jobj.get("Day");
		RosterScheduleDays days = new RosterScheduleDays();
		if (smsElement instanceof JsonArray) {
			List<RosterScheduleDay> l = new ArrayList<RosterScheduleDay>();
			JsonArray array = smsElement.getAsJsonArray();
			// Each array element becomes one list item in the same order, so an array of two day
			// objects gives a two-item list.
			for (JsonElement element : array) {
				RosterScheduleDay day = MyTransportApplication.getInstance()
						.getGsonBuilder().create()
						.fromJson(element, RosterScheduleDay.class);
				l.add(day);
			}
			days.setDay(l);
			return days;
		}
		// a single day is sent as an object instead of an array
		days.setDay(Arrays.asList(context
				.<RosterScheduleDay> deserialize(smsElement,
						RosterScheduleDay.class)));
		// Arrays.asList returns a fixed-size one-item list here, so callers cannot add or remove
		// days from it.
		return days;
	}

}
