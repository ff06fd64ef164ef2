/*
 * Room row for one closure option, keyed by evaluationId plus id. Parse and the Gson deserialize
 * path both build it from a JSON object, reading each field independently.
 */
package com.android.melvodor.data.local.entity.process.evaluation;

import androidx.room.Entity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(
        tableName = "ClosureOption",
        primaryKeys = {"evaluationId","id"})
public class ClosureOption implements Serializable, JsonDeserializer<ClosureOption> {

    public long evaluationId;
    public long id, evaluationQuestionId, questionId;
    public int optionsId;


    public static ClosureOption Parse(JSONObject jsonObject) {

        // evaluationId is never read here, so a parsed option carries 0 in that key column.
        ClosureOption closureOption = new ClosureOption();

        try {

            closureOption.id = jsonObject.getLong("id");

        } catch (Exception ex) {
        }

        try {

            closureOption.evaluationQuestionId = jsonObject.getLong("evaluationQuestionId");

        } catch (Exception ex) {
        }

        try {

            closureOption.questionId = jsonObject.getLong("questionId");

        } catch (Exception ex) {
        }

        try {

            closureOption.optionsId = jsonObject.getInt("optionsId");

        } catch (Exception ex) {
        }

        return closureOption;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClosureOption that = (ClosureOption) o;
        // All five fields, evaluationId included, take part in equality and in hashCode, so two
        // options that differ only in evaluationId are distinct.
        return evaluationId == that.evaluationId &&
                id == that.id &&
                evaluationQuestionId == that.evaluationQuestionId &&
                questionId == that.questionId &&
                optionsId == that.optionsId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(evaluationId,
                id,
                evaluationQuestionId,
                questionId,
                optionsId);
    }

    @Override
    public ClosureOption deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        // Returns null, not a default option, when the element is not an object or its text cannot
        // be parsed.
        ClosureOption closureOptions = null;

        try {

            closureOptions = Parse(new JSONObject(json.getAsJsonObject().toString()));

        } catch (JSONException | IllegalStateException ex) {

        }

        return closureOptions;
    }
}
