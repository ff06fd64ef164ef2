/*
 * Serializes a list of QuestionImageOptions to a JSON string so Room can keep it in one column,
 * and parses that string back with Gson. Null maps to null in both directions.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.data.local.entity.social.QuestionImageOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class QuestionImageOptionsConverter {
    @TypeConverter
    public List<QuestionImageOptions> toList(String stringConverter){
        if(stringConverter == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<QuestionImageOptions>>() {}.getType();
        return gson.fromJson(stringConverter,type);
    }

    @TypeConverter
    public String toString(List<QuestionImageOptions> questionImageOptionsList) {
        if(questionImageOptionsList == null)
            return null;
        Gson gson = new Gson();
        // Passing the same token type to toJson keeps writing and reading tied to one declared
        // type.
        Type type = new TypeToken<List<QuestionImageOptions>>() {}.getType();
        return gson.toJson(questionImageOptionsList,type);
    }
}
