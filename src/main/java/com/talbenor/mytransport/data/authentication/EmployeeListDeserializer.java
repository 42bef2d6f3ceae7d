/*
 * Turns a JSON object whose "Reportee" key holds either an array of employees or a single employee
 * object into an EmployeeList, so both shapes end up as a list.
 */
package com.talbenor.mytransport.data.authentication;

import com.google.gson.Gson;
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

public class EmployeeListDeserializer implements JsonDeserializer<EmployeeList> {

	@Override
	public EmployeeList deserialize(JsonElement json, Type typeofT,
			JsonDeserializationContext context) {

		JsonObject jsonObject = json.getAsJsonObject();
		JsonElement reporteeElement = jsonObject.get("Reportee");

		EmployeeList el = new EmployeeList();

		// A missing key or a single object is not a JsonArray and takes the else branch. For
		// example, {"Reportee":{...}} gives a one-item list.
		if (reporteeElement instanceof JsonArray) {
			List<Employee> reporteeList = new ArrayList<Employee>();

			JsonArray jsonArray = reporteeElement.getAsJsonArray();
			for (JsonElement item : jsonArray) {
				// Each array item is read with a Gson built from the application's shared builder,
				// not through the context.
				Gson gson = MyTransportApplication.getInstance().getGsonBuilder()
						.create();
				reporteeList.add(gson.fromJson(item, Employee.class));
			}

			el.setReportee(reporteeList);
		} else {
			Employee r = context.deserialize(reporteeElement, Employee.class);
			// Arrays.asList returns a fixed-size list, so any later add or remove on this reportee
			// list throws UnsupportedOperationException.
			el.setReportee(Arrays.asList(r));
		}

		return el;
	}
}
