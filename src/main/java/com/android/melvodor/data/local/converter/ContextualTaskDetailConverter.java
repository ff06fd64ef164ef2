/*
 * Stores one ContextualTaskDetail object in a Room column as JSON text and rebuilds it on read
 * with Gson. A null value or a null column maps straight to null.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.data.local.entity.process.evaluation.question.ContextualTaskDetail;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ContextualTaskDetailConverter {
    @TypeConverter
    public ContextualTaskDetail toList(String stringConverter){
        if(stringConverter == null)
            return null;
        Gson gson = new Gson();
        // The target is a plain class, so this token resolves to the same type as
        // ContextualTaskDetail.class.
        Type type = new TypeToken<ContextualTaskDetail>() {}.getType();
        return gson.fromJson(stringConverter,type);
    }

    @TypeConverter
    public String toString(ContextualTaskDetail contextualTaskDetail) {
        if(contextualTaskDetail == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<ContextualTaskDetail>() {}.getType();
        return gson.toJson(contextualTaskDetail,type);
    }
}
