/*
 * Stores a list of RatingQuestion as JSON in a single Room column and rebuilds it with Gson. A
 * null list or a null stored value yields null.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.data.local.entity.process.evaluation.question.RatingQuestion;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class RatingQuestionConverter {
    @TypeConverter
    public List<RatingQuestion> toList(String stringConverter){
        if(stringConverter == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<RatingQuestion>>() {}.getType();
        // Gson reads each array element into a RatingQuestion because the token names
        // List<RatingQuestion> as the target type.
        return gson.fromJson(stringConverter,type);
    }

    @TypeConverter
    public String toString(List<RatingQuestion> ratingQuestionsList) {
        if(ratingQuestionsList == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<RatingQuestion>>() {}.getType();
        return gson.toJson(ratingQuestionsList,type);
    }
}
