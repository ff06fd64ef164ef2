/*
 * Builds a single insight summary from the "data" object of a server response. It holds the
 * primary insight percentage, the insight text and the completion percentage. deserialize re-reads
 * the Gson tree with org.json, finds "data" and passes it to Parse. Parse reads each of the three
 * keys on its own, so a missing or mistyped key leaves only that field at its default of 0 or
 * null. The object is Serializable, so it can be passed as a whole between components.
 */
package com.android.melvodor.data.local.ResponseEntities.reports;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class PrimaryInsightResponse implements JsonDeserializer<PrimaryInsightResponse>,Serializable {

    private int primaryInsightPercentage;
    private String insight;
    private  int completionPercentage;



    public static PrimaryInsightResponse Parse(JSONObject jsonObject){
        PrimaryInsightResponse entity = new PrimaryInsightResponse();

        // Each read has its own try so one bad key does not stop the others.
        try{entity.primaryInsightPercentage = jsonObject.getInt("primaryInsightPercentage");} catch (JSONException e) {}
        try{entity.insight = jsonObject.getString("insight");} catch (JSONException e) {}
        try{entity.completionPercentage = jsonObject.getInt("completionPercentage");} catch (JSONException e) {}

        return entity;

    }

    public int getCompletionPercentage() {
        return completionPercentage;
    }

    public String getInsight() {
        return insight;
    }

    public int getPrimaryInsightPercentage() {
        return primaryInsightPercentage;
    }

    public void setCompletionPercentage(int completionPercentage) {
        this.completionPercentage = completionPercentage;
    }

    public void setInsight(String insight) {
        this.insight = insight;
    }

    public void setPrimaryInsightPercentage(int primaryInsightPercentage) {
        this.primaryInsightPercentage = primaryInsightPercentage;
    }


    @Override
    public String toString() {
        return "PrimaryInsightResponse{" +
                "primaryInsightPercentage=" + primaryInsightPercentage +
                ", insight='" + insight + '\'' +
                ", completionPercentage=" + completionPercentage +
                '}';
    }

    @Override
    public PrimaryInsightResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Stays null, and is returned as null, when the root is not an object or has no "data"
        // object.
        PrimaryInsightResponse insightEntity = null;
        try {
            JSONObject rootJSonObject = new JSONObject(json.getAsJsonObject().toString());

            JSONObject userProgressDataObject = rootJSonObject.getJSONObject("data");
            insightEntity = Parse(userProgressDataObject);

        } catch (JSONException e) {
            Log.e(PrimaryInsightResponse.class.getSimpleName(),"Exception on parsing the ModuleReport Percentage - ", e);
        } catch (IllegalStateException e) {
        }
        return insightEntity;
    }
}
