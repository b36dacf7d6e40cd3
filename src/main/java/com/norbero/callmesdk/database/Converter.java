/*
 * Room converters that store a string list as one JSON text column and parse it back with Gson.
 */
package com.norbero.callmesdk.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class Converter {

    @TypeConverter
    public static ArrayList<String> fromString(String value) {
        // The anonymous TypeToken subclass keeps the generic element type that erasure would
        // otherwise lose.
        Type stringListType = new TypeToken<ArrayList<String>>(){}.getType();
        return new Gson().fromJson(value, stringListType);
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<String> list) {
        return new Gson().toJson(list);
    }
}
