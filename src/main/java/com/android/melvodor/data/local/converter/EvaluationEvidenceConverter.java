/*
 * Keeps a list of EvaluationEvidence in a single Room column as a JSON array and parses it back
 * with Gson. An empty list round-trips as an empty array, while null stays null.
 */
package com.android.melvodor.data.local.converter;

import androidx.room.TypeConverter;

import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class EvaluationEvidenceConverter {
    @TypeConverter
    public List<EvaluationEvidence> toList(String stringConverter){
        if(stringConverter == null)
            return null;
        Gson gson = new Gson();
        Type type = new TypeToken<List<EvaluationEvidence>>() {}.getType();
        return gson.fromJson(stringConverter,type);
    }

    @TypeConverter
    public String toString(List<EvaluationEvidence> answerEvidenceList) {
        if(answerEvidenceList == null)
            return null;
        // Each call builds its own Gson, and the token fixes the element class for writing and
        // reading alike.
        Gson gson = new Gson();
        Type type = new TypeToken<List<EvaluationEvidence>>() {}.getType();
        return gson.toJson(answerEvidenceList,type);
    }
}
