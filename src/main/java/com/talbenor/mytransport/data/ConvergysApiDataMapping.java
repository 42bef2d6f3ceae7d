/*
 * Lazily created singleton holding four bidirectional lookup tables that pair API codes with
 * display labels: locations, travel types, priorities and purposes. Because each is a BiMap,
 * callers can go from a code to its label or use inverse() to go from a label back to its code.
 * The getters return the live maps, so any change a caller makes is seen by every other user of
 * the instance.
 */
package com.talbenor.mytransport.data;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.ArrayList;
import java.util.List;

public class ConvergysApiDataMapping {
    static ConvergysApiDataMapping mInstance = null;
    /**
     * A BiMap rejects a duplicate value with an exception, so labels must stay unique within each
     * table.
     */
    BiMap<String, String> locationData = HashBiMap.create();
    BiMap<String, String> travelType = HashBiMap.create();
    BiMap<String, String> priority = HashBiMap.create();
    BiMap<String, String> purpose = HashBiMap.create();

    private ConvergysApiDataMapping() {
        locationData.put("00158", "Bangalore");
        locationData.put("00377", "Bestech");
        locationData.put("00378", "G Corp");
        locationData.put("00357", "Hyderabad");
        locationData.put("00183", "Pune");
        locationData.put("00249", "Thane");
        locationData.put("00389", "Unitech");

        travelType.put("1", "Unsched Travel");
        travelType.put("2", "Inter Centre");
        travelType.put("3", "Hiring / Official Travel");

        priority.put("1", "Normal");
        priority.put("2", "Emergency");

        purpose.put("1", "Pick");
        purpose.put("2", "Drop");
    }

    /**
     * The single instance is built on the first call, which also fills all four tables.
     */
    public static ConvergysApiDataMapping getInstance() {
        if (mInstance == null) {
            mInstance = new ConvergysApiDataMapping();
        }
        return mInstance;
    }

    public BiMap<String, String> getLocationData() {
        return locationData;
    }

    /**
     * Copies the location labels into a new list, so editing the list leaves the map unchanged.
     */
    public List<String> getLocations() {
        List<String> locations = new ArrayList<String>();
        for (String location : locationData.values()) {
            locations.add(location);
        }
        return locations;
    }

    public BiMap<String, String> getPriority() {
        return priority;
    }

    public BiMap<String, String> getPurpose() {
        return purpose;
    }

    public BiMap<String, String> getTravelType() {
        return travelType;
    }
}
