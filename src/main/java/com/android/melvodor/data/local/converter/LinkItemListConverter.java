/*
 * Lets Room store a List of LinkItem in one text column by converting it to and from JSON with
 * Gson. A null value passes through as null in both directions.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.model.LinkItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LinkItemListConverter {
    @TypeConverter
    public List<LinkItem> toList(String value) {
        if (value == null) {
            return (null);
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<LinkItem> type that erasure
        // would lose, so Gson builds LinkItem objects rather than maps.
        Type type = new TypeToken<List<LinkItem>>() {
        }.getType();
        return gson.fromJson(value, type);
    }

    @TypeConverter
    public String toString(List<LinkItem> list) {
        if (list == null) {
            return (null);
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<LinkItem>>() {
        }.getType();
        return gson.toJson(list, type);
    }
}
