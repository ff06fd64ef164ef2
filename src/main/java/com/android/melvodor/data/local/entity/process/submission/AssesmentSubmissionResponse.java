/*
 * Holds the scoring outcome of an assessment submission and builds it from JSON, either directly
 * through Parse or as a Gson deserializer. The deserializer turns the Gson tree into text,
 * reparses it as an org.json object and hands that to Parse. Parse reads each key on its own, so a
 * missing or mistyped key only leaves that field at its default.
 */
package com.android.melvodor.data.local.entity.process.submission;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class AssesmentSubmissionResponse implements Serializable , JsonDeserializer<AssesmentSubmissionResponse> {

    public int passScore;
    public int maxScore;
    public int obtainedScore;
    public boolean isPassed;
    public boolean isEvaluatorSet;
    public int totalAttempts;
    public int currentAttempts;

    public AssesmentSubmissionResponse() {
    }

    /**
     * Each key sits in its own try, so one failure does not stop the rest; absent keys keep 0 or
     * false. Because Exception is caught, even a null json returns an all-default object.
     * org.json's getInt also accepts numeric text, so "70" gives 70.
     */
    public static AssesmentSubmissionResponse Parse(JSONObject json){
        AssesmentSubmissionResponse assesmentSubmissionResponse = new AssesmentSubmissionResponse();
        try {
            assesmentSubmissionResponse.passScore = json.getInt("passScore");
        } catch (Exception ignored) {
        }
        try {
            assesmentSubmissionResponse.maxScore = json.getInt("maxScore");
        } catch (Exception ignored) {

        }
        try {
            assesmentSubmissionResponse.obtainedScore = json.getInt("obtainedScore");
        } catch (Exception ignored) {

        }
        try {
            assesmentSubmissionResponse.isPassed = json.getBoolean("isPassed");
        } catch (Exception ignored) {

        }
        try {
            assesmentSubmissionResponse.isEvaluatorSet = json.getBoolean("isEvaluatorSet");
        } catch (Exception ignored) {

        }
        try {
            assesmentSubmissionResponse.totalAttempts = json.getInt("totalAttempts");
        } catch (Exception ignored) {

        }
        try {
            assesmentSubmissionResponse.currentAttempts = json.getInt("currentAttempts");
        } catch (Exception ignored) {

        }
        return assesmentSubmissionResponse;
    }

    @Override
    public String toString() {
        return "AssesmentSubmissionResponse{" +
                "passScore=" + passScore +
                ", maxScore=" + maxScore +
                ", obtainedScore=" + obtainedScore +
                ", isPassed=" + isPassed +
                ", totalAttempts=" + totalAttempts +
                ", currentAttempts=" + currentAttempts +
                '}';
    }

    @Override
    public AssesmentSubmissionResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Stays null when the element is not a JSON object (getAsJsonObject throws
        // IllegalStateException) or its text cannot be reparsed, so callers get null rather than
        // an empty response.
        AssesmentSubmissionResponse assesmentSubmissionResponse= null;
        try {
            assesmentSubmissionResponse = Parse(new JSONObject(json.getAsJsonObject().toString()));
        } catch (JSONException ignored) {
        } catch (IllegalStateException e) {
        }
        return assesmentSubmissionResponse;
    }
}
