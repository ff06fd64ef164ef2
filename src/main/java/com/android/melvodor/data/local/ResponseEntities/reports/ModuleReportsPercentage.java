/*
 * Converts a server response holding a "moduleList" array into a list of per-module progress
 * entries, one entry per array element. The Gson tree is rendered back to text and reparsed with
 * org.json, and each element is handed to Parse, which fills the id and percentage separately. If
 * the array is absent or an element cannot be read, the error is logged and the entries parsed
 * before it are still returned.
 */
package com.android.melvodor.data.local.ResponseEntities.reports;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModuleReportsPercentage implements JsonDeserializer<List<ModuleReportsPercentage>> {

    public long moduleId;
    public int progressPercentage;

    /**
     * Each field is read as a string and then parsed, so both 45 and "45" yield 45. A missing key,
     * or text such as "45.5", leaves that field at 0 without affecting the other field.
     */
    public static ModuleReportsPercentage Parse(JSONObject jsonObject) {

        ModuleReportsPercentage entity = new ModuleReportsPercentage();

        try {
            entity.moduleId = Long.parseLong(jsonObject.getString("moduleId"));
        } catch (JSONException | NumberFormatException e) {
        }

        try {
            entity.progressPercentage = Integer.parseInt(jsonObject.getString("progressPercentage"));
        } catch (JSONException | NumberFormatException e) {
        }

        return entity;
    }



    @Override
    public List<ModuleReportsPercentage> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<ModuleReportsPercentage> usersList = new ArrayList<>();
        try {
            // getAsJsonObject throws IllegalStateException when the root is not an object; that
            // case returns the empty list without logging.
            JSONObject rootJSonObject = new JSONObject(json.getAsJsonObject().toString());
            JSONArray reportsJSONArray = rootJSonObject.getJSONArray("moduleList");

            for (int i = 0; i < reportsJSONArray.length(); i++) {
                JSONObject user = reportsJSONArray.getJSONObject(i);
                usersList.add(Parse(user));
            }

        } catch (JSONException e) {
            Log.e(ModuleReportsPercentage.class.getSimpleName(),"Exception on parsing the ModuleReport Percentage - ", e);
        } catch (IllegalStateException e) {
        }
        return usersList;
    }
}
