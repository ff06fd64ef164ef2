/*
 * Turns a list of QuestionOptions into a JSON string for a Room column and back through Gson,
 * returning null for null input on either side.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class QuestionOptionsConverter {
    @TypeConverter
    public List<QuestionOptions> toList(String stringConverter){
        if(stringConverter == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<QuestionOptions>>() {}.getType();
        // The anonymous TypeToken subclass keeps the generic element type, which erasure would
        // otherwise drop before Gson sees it.
        return gson.fromJson(stringConverter,type);
    }

    @TypeConverter
    public String toString(List<QuestionOptions> questionOptionsList) {
        if(questionOptionsList == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<QuestionOptions>>() {}.getType();
        return gson.toJson(questionOptionsList,type);
    }
}
