/*
 * Turns a Gson JSON tree into an AutoCompleteExternalQueryResponse by re-parsing it with org.json.
 * It reads an optional "statusMessage" string and a "result" array of objects. Each field is read
 * in its own try block, so a missing or malformed one leaves only that field at its default while
 * the other is still filled.
 */
package com.android.melvodor.data.local.ResponseEntities.process;

import com.android.melvodor.util.WLogger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result is built by hand from the value of json.getAsJsonObject(). The instance receiving the call is never
 * filled; each call returns a new object.
 */
public class AutoCompleteExternalQueryResponse implements JsonDeserializer<AutoCompleteExternalQueryResponse>, Serializable {
    public String statusMessage;

    @SerializedName("result")
    public List<JSONObject> resultList = new ArrayList<>();

    @Override
    public AutoCompleteExternalQueryResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        AutoCompleteExternalQueryResponse response = new AutoCompleteExternalQueryResponse();
        JSONObject object;
        try {
            // The Gson tree is round-tripped through text so that org.json accessors can be used.
            // A json that is not an object makes getAsJsonObject throw IllegalStateException,
            // which this catch does not handle.
            object = new JSONObject(json.getAsJsonObject().toString());
        } catch (JSONException e) {
            WLogger.e(this, "JSON Exception in parsing the AutoCompleteExternalQueryResponse - " + e.getMessage());
            return response;
        }

        try {
            // A missing or non-string "statusMessage" throws, and the empty catch leaves
            // statusMessage null.
            response.statusMessage = object.getString("statusMessage");
        } catch (Exception e) {
        }

        try {
            // Elements are collected locally and assigned only after the loop ends. If one element
            // is not an object, getJSONObject throws, the whole array is discarded, and resultList
            // stays the empty default.
            List<JSONObject> list = new ArrayList<>();
            JSONArray resultArray = object.getJSONArray("result");
            if (resultArray != null) {
                for (int i = 0; i < resultArray.length(); i++) {
                    list.add(resultArray.getJSONObject(i));
                }

                response.resultList = list;
            }
        } catch (Exception e) {
        }

        return response;
    }

    @Override
    public String toString() {
        return "AutoCompleteExternalQueryResponse{" +
                "status=" + statusMessage +
                ", resultList=" + resultList.toString() +
                '}';
    }

}
