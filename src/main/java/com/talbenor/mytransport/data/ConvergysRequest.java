/*
 * Base for API request payloads that Gson serializes inside a {"request": ...} envelope. The
 * request type is transient, so only its numeric id goes out, in the ModuleType field. fromJSON
 * unwraps the same envelope.
 */
package com.talbenor.mytransport.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

public class ConvergysRequest {
    /**
     * Transient keeps the enum out of Gson output; ModuleType carries its id instead.
     */
    final transient ConvergysRequestType requestType;
    final int ModuleType;

    protected ConvergysRequest(ConvergysRequestType convergysRequestType) {
        this.requestType = convergysRequestType;
        this.ModuleType = this.requestType.value();
    }

    /**
     * Returns null when the text is not JSON, lacks a "request" object, or cannot be mapped to
     * clazz.
     */
    public static Object fromJSON(String json, Class<?> clazz) {
        Object response = null;
        try {
            final JSONObject jsonObject = new JSONObject(json);
            final String request = jsonObject.getJSONObject("request").toString();

            Gson gson = new GsonBuilder().create();
            response = gson.fromJson(request, clazz);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return response;
    }

    public static String toJSON(Object object) {
        Gson gson = new GsonBuilder().create();
        // For example, an object serialized as {"ModuleType":4} becomes
        // {"request":{"ModuleType":4}}.
        return "{\"request\":" + gson.toJson(object) + "}";
    }

    public int getModuleType() {
        return ModuleType;
    }

    public ConvergysRequestType getRequestType() {
        return requestType;
    }

    public String toJSON() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this);
    }

    public String wrapToJSON() {
        return "{\"request\":" + toJSON() + "}";
    }
}
