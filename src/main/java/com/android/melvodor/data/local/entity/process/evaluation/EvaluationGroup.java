/*
 * Room entity for an evaluation group keyed by groupId, built from a JSON object with groupCode,
 * groupId, groupName and groupType. Gson calls deserialize, which hands the element's text to the
 * instance method Parse. Parse returns a new object and reads each key on its own, so a missing
 * key leaves only that field at its default.
 */
package com.android.melvodor.data.local.entity.process.evaluation;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.melvodor.util.WLogger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "EvaluationGroup")
public class EvaluationGroup implements Serializable, JsonDeserializer<EvaluationGroup> {

    @PrimaryKey
    public long groupId;
    public String groupName;
    public int groupType;
    public String groupCode;


    /**
     * Ignores the receiver and returns a fresh group, so deserialize can call it without changing
     * the instance it runs on.
     */
    public EvaluationGroup Parse(JSONObject jsonObject) {

        final EvaluationGroup evaluationGroup = new EvaluationGroup();
        try {
            evaluationGroup.groupCode = jsonObject.getString("groupCode");
        } catch (Exception ex) {
        }

        try {
            evaluationGroup.groupId = jsonObject.getLong("groupId");
        } catch (Exception ex) {
        }


        try {
            evaluationGroup.groupName = jsonObject.getString("groupName");
        } catch (Exception ex) {
        }


        try {
            evaluationGroup.groupType = jsonObject.getInt("groupType");
        } catch (Exception ex) {
        }

        return evaluationGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EvaluationGroup that = (EvaluationGroup) o;
        // Compares all four fields, and hashCode hashes the same four, so groups that are equal
        // here also hash alike.
        return groupId == that.groupId &&
                groupType == that.groupType &&
                Objects.equals(groupName, that.groupName) &&
                Objects.equals(groupCode, that.groupCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupId, groupName, groupType, groupCode);
    }

    @Override
    public String toString() {
        return "EvaluationGroup{" +
                "groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", groupType=" + groupType +
                ", groupCode='" + groupCode + '\'' +
                '}';
    }

    @Override
    public EvaluationGroup deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        // Null is returned in both failure cases. Only a JSONException from malformed text is
        // logged; a non-object element (IllegalStateException) returns null without a log entry.
        EvaluationGroup evaluationGroup = null;

        try {

            evaluationGroup = Parse(new JSONObject(json.getAsJsonObject().toString()));

        } catch (JSONException ex) {

            WLogger.e(this, "Evaluation Group Parsing Exception is : " + ex.getMessage());

        } catch (IllegalStateException ex) {

        }
        return evaluationGroup;
    }
}
