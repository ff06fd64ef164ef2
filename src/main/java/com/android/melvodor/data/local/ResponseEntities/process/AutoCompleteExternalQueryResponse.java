package com.android.melvodor.data.local.ResponseEntities.process;

import com.android.melvodor.util.WLogger;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.k;
import com.google.gson.t.c_2;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result is built by hand from the value of json.c(). The instance receiving the call is never
 * filled; each call returns a new object.
 */
public class AutoCompleteExternalQueryResponse implements j<AutoCompleteExternalQueryResponse>, Serializable {
    public String statusMessage;

    @c_2("result")
    public List<JSONObject> resultList = new ArrayList<>();

    @Override
    public AutoCompleteExternalQueryResponse deserialize(k json, Type type, i context) {
        AutoCompleteExternalQueryResponse response = new AutoCompleteExternalQueryResponse();
        JSONObject object;
        try {
            object = new JSONObject(json.c().toString());
        } catch (JSONException e) {
            WLogger.e(this, "JSON Exception in parsing the AutoCompleteExternalQueryResponse - " + e.getMessage());
            return response;
        }

        // A missing or non-string statusMessage is ignored, and the field stays null.
        try {
            response.statusMessage = object.getString("statusMessage");
        } catch (Exception e) {
        }

        try {
            List<JSONObject> list = new ArrayList<>();
            JSONArray resultArray = object.getJSONArray("result");
            if (resultArray != null) {
                for (int i = 0; i < resultArray.length(); i++) {
                    list.add(resultArray.getJSONObject(i));
                }

                // Assigned only after every element has parsed, so a missing "result" or any
                // non-object entry leaves the list empty rather than partial.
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
