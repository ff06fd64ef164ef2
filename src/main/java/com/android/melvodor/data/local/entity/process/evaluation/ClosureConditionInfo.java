/*
 * Holds the rules for closing an evaluation: due type, the conclusive question, approval settings
 * and the list of ClosureOption rows, which Room stores through ClosureOptionConverter. Gson's
 * deserialize takes the "closureConditionInfo" member of the incoming object and passes it to
 * Parse. Parse reads each key in its own try block, so a bad value only resets that field.
 * closerApprovalLevel is not a key of its own: Parse looks it up in the "questions" array using
 * the conclusiveQuestionId it has already read.
 */
package com.android.melvodor.data.local.entity.process.evaluation;

import androidx.room.TypeConverters;

import com.android.melvodor.data.local.converter.ClosureOptionConverter;
import com.android.melvodor.data.local.entity.MelvodorEntity;
import com.android.melvodor.util.WLogger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClosureConditionInfo extends MelvodorEntity implements Serializable,JsonDeserializer<ClosureConditionInfo> {

    public int dueType;
    public long conclusiveQuestionId;
    public boolean isMultipleApproval;
    public boolean isConclusiveQuestionFloating;
    public int closerApprovalLevel;

    @TypeConverters(ClosureOptionConverter.class)
    public List<ClosureOption> closureOptionsList = new ArrayList<>();


    public static ClosureConditionInfo Parse(final JSONObject jsonObject) {

        // Logs the raw input at error level on every call. With a null argument each read below
        // throws and is swallowed, so all fields keep their defaults.
        WLogger.e(ClosureConditionInfo.class.getSimpleName(), "Input Param is : " + jsonObject);

        final ClosureConditionInfo closureConditionInfo = new ClosureConditionInfo();

        try {

            closureConditionInfo.dueType = jsonObject.getInt("dueType");

        } catch (Exception ex) {
        }

        try {

            closureConditionInfo.conclusiveQuestionId = jsonObject.getLong("conclusiveQuestionId");

        } catch (Exception ex) {
        }

        try {

            closureConditionInfo.isMultipleApproval = jsonObject.getBoolean("isMultipleApproval");

        } catch (Exception ex) {
        }

        try {

            closureConditionInfo.isConclusiveQuestionFloating = jsonObject.getBoolean("isConclusiveQuestionFloating");

        } catch (Exception ex) {
        }

        try {

            final JSONArray closureOptionsJsonArray = jsonObject.getJSONArray("closureOptions");
            final ArrayList<ClosureOption> closureOptions = new ArrayList<>();

            if (closureOptionsJsonArray != null) {

                for (int i = 0; i < closureOptionsJsonArray.length(); i++) {

                    closureOptions.add(ClosureOption.Parse(closureOptionsJsonArray.getJSONObject(i)));
                }
            }

            // Replaced only when all options parse; a failing element leaves the empty list from
            // the declaration.
            closureConditionInfo.closureOptionsList = closureOptions;

        } catch (Exception e) {
        }


        // Must run after conclusiveQuestionId is read. Example: with conclusiveQuestionId 42 and
        // questions [{id 7}, {id 42, approvalLevel 2}], the loop stops at the second entry and
        // sets closerApprovalLevel to 2. If no id matches, the level stays 0. If
        // conclusiveQuestionId was absent it is 0, so only a question with id 0 would match.
        try {

            final JSONArray questionsJSONArr = jsonObject.getJSONArray("questions");

            for (int i = 0; i < questionsJSONArr.length(); i++) {

                final JSONObject questionJsonObject = questionsJSONArr.getJSONObject(i);
                long questionId = questionJsonObject.getLong("id");

                if (questionId == closureConditionInfo.conclusiveQuestionId) {
                    closureConditionInfo.closerApprovalLevel = questionJsonObject.getInt("approvalLevel");
                    break;
                }
            }

        } catch (Exception ex) {
        }

        return closureConditionInfo;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClosureConditionInfo that = (ClosureConditionInfo) o;
        // Compares every field declared here, including the option list element by element through
        // ClosureOption.equals. Fields inherited from MelvodorEntity are not compared, and
        // hashCode uses the same set.
        return dueType == that.dueType &&
                conclusiveQuestionId == that.conclusiveQuestionId &&
                isMultipleApproval == that.isMultipleApproval &&
                closerApprovalLevel == that.closerApprovalLevel &&
                Objects.equals(isConclusiveQuestionFloating, that.isConclusiveQuestionFloating) &&
                Objects.equals(closureOptionsList, that.closureOptionsList);
    }


    @Override
    public int hashCode() {
        return Objects.hash(dueType,
                conclusiveQuestionId,
                isMultipleApproval,
                isConclusiveQuestionFloating,
                closerApprovalLevel,
                closureOptionsList);
    }


    @Override
    public String toString() {
        return "ClosureConditionInfo{" +
                "dueType=" + dueType +
                ", conclusiveQuestionId=" + conclusiveQuestionId +
                ", isMultipleApproval=" + isMultipleApproval +
                ", isConclusiveQuestionFloating=" + isConclusiveQuestionFloating +
                ", closerApprovalLevel=" + closerApprovalLevel +
                ", closureOptionsList=" + closureOptionsList +
                '}';
    }

    @Override
    public ClosureConditionInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        // Stays null when the element is not an object or lacks a "closureConditionInfo" object,
        // so callers get null rather than a default instance.
        ClosureConditionInfo closureConditionInfo = null;
        try {

            closureConditionInfo = Parse(new JSONObject(json.getAsJsonObject().toString())
                    .getJSONObject("closureConditionInfo"));

        } catch (JSONException | IllegalStateException ex) {

        }

        return closureConditionInfo;
    }
}
