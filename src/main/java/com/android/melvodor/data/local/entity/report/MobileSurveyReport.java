/*
 * A Room table of survey report rows, each built by Parse from one JSON object. deserialize lets
 * Gson turn a whole response into a list by reading the array at data.surveyReports and parsing
 * each element. Missing keys leave fields at their defaults, and equality looks only at the id,
 * the survey id, the counts and the name.
 */
package com.android.melvodor.data.local.entity.report;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class MobileSurveyReport implements JsonDeserializer<List<MobileSurveyReport>> {

    /**
     * Null on a new object, so Room generates the key when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    public Long id;
    public Long surveyId;
    public Integer assignedCount;
    public Integer takenCount;
    public String surveyName;
    public int reportType;
    public long lastNotificationDate;
    public int frequency;

    public MobileSurveyReport() {
    }

    /**
     * Boxed fields stay null when their key is missing, while reportType and lastNotificationDate
     * stay 0. The first four reads catch only JSONException, so a null jsonObject throws
     * NullPointerException at the first read.
     */
    public static MobileSurveyReport Parse(JSONObject jsonObject){
        MobileSurveyReport mobileSurveyReport = new MobileSurveyReport();
        try {
            mobileSurveyReport.surveyId = jsonObject.getLong("surveyId");
        } catch (JSONException ignored) {
        }
        try {
            mobileSurveyReport.assignedCount = jsonObject.getInt("assignedCount");
        } catch (JSONException ignored) {
        }
        try {
            mobileSurveyReport.takenCount = jsonObject.getInt("takenCount");
        } catch (JSONException ignored) {
        }
        try {
            mobileSurveyReport.surveyName = jsonObject.getString("surveyName");
        } catch (JSONException ignored) {
        }
        try {
            mobileSurveyReport.reportType = jsonObject.getInt("reportType");
        } catch (Exception ignored) {
        }
        try {
            mobileSurveyReport.lastNotificationDate = jsonObject.getLong("lastNotificationDate");
        } catch (Exception ignored) {
        }
        try {
            mobileSurveyReport.frequency = jsonObject.getInt("frequency");
        } catch (Exception e) {
            // A missing or non-numeric frequency becomes -1 rather than 0, so an absent value is
            // distinguishable from a real frequency of 0.
            mobileSurveyReport.frequency = -1;
        }

        return mobileSurveyReport;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MobileSurveyReport that = (MobileSurveyReport) o;
        // reportType, lastNotificationDate and frequency are not compared, so two reports that
        // differ only there are equal and hash alike.
        return Objects.equals(id, that.id) &&
                Objects.equals(surveyId, that.surveyId) &&
                Objects.equals(assignedCount, that.assignedCount) &&
                Objects.equals(takenCount, that.takenCount) &&
                Objects.equals(surveyName, that.surveyName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, surveyId, assignedCount, takenCount, surveyName);
    }

    @Override
    public List<MobileSurveyReport> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        List<MobileSurveyReport> mobileSurveyReportList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json.getAsJsonObject().toString());

            // Expects the shape {"data": {"surveyReports": [...]}}; a missing level ends parsing
            // with an empty list.
            JSONArray surveyReportJsonArray = jsonObject.getJSONObject("data").getJSONArray("surveyReports");
            // An element that is not an object stops the loop, and the catch returns the reports
            // parsed before it. With three elements and a bad second one, the list holds only the
            // first.
            for (int count = 0; count < surveyReportJsonArray.length(); count++) {
                mobileSurveyReportList.add(Parse(surveyReportJsonArray.getJSONObject(count)));
            }
        } catch (JSONException | IllegalStateException ignored) {
        }
        return mobileSurveyReportList;
    }
}
