/*
 * Stores a list of ClosureOption in one Room column as a JSON string and rebuilds it on read with
 * Gson. Null passes through as null in both directions.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.data.local.entity.process.evaluation.ClosureOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ClosureOptionConverter {
    @TypeConverter
    public List<ClosureOption> toList(String stringConverter){
        if(stringConverter == null)
            return null;
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the element type, so Gson builds ClosureOption objects
        // rather than generic maps.
        Type type = new TypeToken<List<ClosureOption>>() {}.getType();
        return gson.fromJson(stringConverter,type);
    }

    @TypeConverter
    public String toString(List<ClosureOption> closureOptionList) {
        if(closureOptionList == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<ClosureOption>>() {}.getType();
        return gson.toJson(closureOptionList,type);
    }
}
