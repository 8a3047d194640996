/*
 * Room type converters that store a String-to-String map as a JSON column and read it back with
 * Gson.
 */
package com.welderia.drivegreen.utility;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class MapTypeConverter {

    @TypeConverter
    public Map<String, String> convert(String serializedMap) {

        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting().create();
        // Parsed against the raw Map class, so the result is an unchecked cast; values written by
        // the other converter come back as strings.
        Map<String, String> map = gson.fromJson(serializedMap, Map.class);
        return map;
    }

    @TypeConverter
    public String convert(Map<String, String> stringStringMap) {

        Gson gson = new GsonBuilder().enableComplexMapKeySerialization().setPrettyPrinting().create();
        String json = gson.toJson(stringStringMap);
        return json.toString();
    }
}
