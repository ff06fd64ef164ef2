/*
 * Stores a list of UserMini as a JSON string in a Room column and reads it back with Gson. Null
 * passes through unchanged in both directions.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.data.local.entity.user.UserMini;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class UserMiniConverter {
    @TypeConverter
    public List<UserMini> toList(String stringConverter){
        if(stringConverter == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<UserMini>>() {}.getType();
        return gson.fromJson(stringConverter,type);
    }

    @TypeConverter
    public String toString(List<UserMini> userMiniList) {
        if(userMiniList == null)
            return null;
        Gson gson = new Gson();
        // Each call builds a new Gson and token, so the methods share no state between calls.
        Type type = new TypeToken<List<UserMini>>() {}.getType();
        return gson.toJson(userMiniList,type);
    }
}
