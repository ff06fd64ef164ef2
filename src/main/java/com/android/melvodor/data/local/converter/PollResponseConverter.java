/*
 * Persists a list of PollResponse as JSON text in a Room column and restores it with Gson. Both
 * methods return null for null input without building a Gson.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.data.local.entity.social.PollResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PollResponseConverter {
    @TypeConverter
    public List<PollResponse> toList(String stringConverter){
        if(stringConverter == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<PollResponse>>() {}.getType();
        // The token carries List<PollResponse>, so each JSON element is bound to a PollResponse.
        return gson.fromJson(stringConverter,type);
    }

    @TypeConverter
    public String toString(List<PollResponse> pollResponseList) {
        if(pollResponseList == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<PollResponse>>() {}.getType();
        return gson.toJson(pollResponseList,type);
    }
}
