package com.talbenor.mytransport.data.coldcall;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.talbenor.mytransport.MyTransportApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Accepts "Entry" as either an array or a single object and always yields a list.
 */
public class ColdCallListDeserializer implements JsonDeserializer<ColdCallList> {
    public ColdCallList deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // getAsJsonObject throws if the root is not a JSON object.
        JsonElement entryElement = jsonElement.getAsJsonObject().get("Entry");
        ColdCallList coldCallList = new ColdCallList();
        if (entryElement instanceof JsonArray) {
            // An empty array gives an empty, modifiable list.
            List arrayList = new ArrayList();
            Iterator it = entryElement.getAsJsonArray().iterator();
            while (it.hasNext()) {
                // Elements are parsed by a Gson built from the application's builder, not by the
                // passed context.
                arrayList.add(MyTransportApplication.getInstance().getGsonBuilder().create().fromJson((JsonElement) it.next(), ColdCall.class));
            }
            coldCallList.setEntry(arrayList);
        } else if (entryElement == null || entryElement.isJsonNull()) {
            // A missing or null "Entry" (no cold calls) gives an empty list.
            coldCallList.setEntry(new ArrayList());
        } else {
            // A single non-array "Entry" lands here. The list from Arrays.asList is fixed-size, so
            // add or remove on it throws.
            coldCallList.setEntry(Arrays.asList(new ColdCall[]{(ColdCall) jsonDeserializationContext.deserialize(entryElement, ColdCall.class)}));
        }
        return coldCallList;
    }
}
