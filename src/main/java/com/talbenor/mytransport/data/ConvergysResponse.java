/*
 * Base for API responses, mirroring ConvergysRequest but with a "response" envelope key. The
 * instance toJSON uses the application's shared GsonBuilder, so its settings apply there. The
 * static methods use a default Gson instead.
 */
package com.talbenor.mytransport.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talbenor.mytransport.MyTransportApplication;

import org.json.JSONObject;

public class ConvergysResponse {
    /**
     * Returns null when the text is not JSON, lacks a "response" object, or cannot be mapped to
     * clazz.
     */
    public static Object fromJSON(String json, Class<?> clazz) {
        Object response = null;
        try {
            final JSONObject jsonObject = new JSONObject(json);
            final String request = jsonObject.getJSONObject("response").toString();

            Gson gson = new GsonBuilder().create();
            response = gson.fromJson(request, clazz);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return response;
    }

    public static String toJSON(Object object) {
        Gson gson = new GsonBuilder().create();
        return "{\"response\":" + gson.toJson(object) + "}";
    }

    public String toJSON() {
        return MyTransportApplication.getInstance().getGsonBuilder().create().toJson(this);
    }

    public String wrapToJSON() {
        return "{\"response\":" + toJSON() + "}";
    }
}
