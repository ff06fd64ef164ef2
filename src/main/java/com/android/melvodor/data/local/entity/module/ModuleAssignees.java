/*
 * Holds a module id and four id lists (store users, stores, roles and cities) parsed from JSON,
 * with a Room list converter declared on each list. Parse fills each field in its own try, so a
 * missing key leaves moduleId null or that list empty. convertJSONArrayToList copies the longs in
 * order and stops at the first element it cannot read. deserialize unwraps data.moduleAssignees
 * from a Gson tree and returns null when that path is missing.
 */
package com.android.melvodor.data.local.entity.module;

import androidx.room.TypeConverters;

import com.android.melvodor.data.local.converter.LongListConverter;
import com.android.melvodor.util.WLogger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModuleAssignees implements JsonDeserializer<ModuleAssignees>, Serializable {

    /**
     * A boxed Long, so it stays null rather than 0 when "moduleId" is absent.
     */
    public Long moduleId;
    @TypeConverters(LongListConverter.class)
    public List<Long> storeUserIds = new ArrayList<>();
    @TypeConverters(LongListConverter.class)
    public List<Long> storeIds = new ArrayList<>();
    @TypeConverters(LongListConverter.class)
    public List<Long> roleIds = new ArrayList<>();
    @TypeConverters(LongListConverter.class)
    public List<Long> cityIds = new ArrayList<>();

    public static ModuleAssignees Parse(JSONObject moduleAssigneesObject) {
        ModuleAssignees moduleAssignees = new ModuleAssignees();

        try {
            moduleAssignees.moduleId = moduleAssigneesObject.getLong("moduleId");
        } catch (JSONException e) {
        }

        try {
            // Each list is replaced only when its key holds an array. Otherwise the empty list set
            // at declaration remains.
            moduleAssignees.storeUserIds = convertJSONArrayToList(moduleAssigneesObject.getJSONArray("storeUserIds"));
        } catch (JSONException e) {
        }

        try {
            moduleAssignees.storeIds = convertJSONArrayToList(moduleAssigneesObject.getJSONArray("storeIds"));
        } catch (JSONException e) {
        }

        try {
            moduleAssignees.roleIds = convertJSONArrayToList(moduleAssigneesObject.getJSONArray("roleIds"));
        } catch (JSONException e) {
        }

        try {
            moduleAssignees.cityIds = convertJSONArrayToList(moduleAssigneesObject.getJSONArray("cityIds"));
        } catch (JSONException e) {
        }

        return moduleAssignees;
    }

    /**
     * Always returns a list, never null. On a bad element it logs and returns the elements read
     * before it.
     */
    public static List<Long> convertJSONArrayToList(JSONArray jsonArray) {
        List<Long> list = new ArrayList<>();

        try {
            // For example, [5, "x", 7] gives [5]: getLong fails on "x", the loop ends, and 7 is
            // never read.
            for (int index = 0; index < jsonArray.length(); index++) {
                list.add(jsonArray.getLong(index));
            }
        } catch (JSONException e) {
            WLogger.e(ModuleAssignees.class.getSimpleName(), "Exception in parsing the JSONToArrayList Module ");
        }
        return list;
    }

    @Override
    public String toString() {
        return "ModuleAssignees{" +
                "moduleId=" + moduleId +
                ", storeUserIds=" + storeUserIds +
                ", storeIds=" + storeIds +
                ", roleIds=" + roleIds +
                ", cityIds=" + cityIds +
                '}';
    }

    @Override
    public ModuleAssignees deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        ModuleAssignees moduleAssignees;
        try {
            // Parse the entire response
            JSONObject responseObject = new JSONObject(json.getAsJsonObject().toString());

            // Parse the moduleAssignees List
            moduleAssignees = ModuleAssignees.Parse(responseObject.getJSONObject("data").getJSONObject("moduleAssignees"));
        } catch (JSONException jsonException) {
            WLogger.e(this, "JSONException in Parsing ModuleAssignees List - " + jsonException.getMessage());
            return null;
        } catch (IllegalStateException jsonException) {
            WLogger.e(this, "JSONException in Parsing ModuleAssignees List - " + jsonException.getMessage());
            return null;
        }
        return moduleAssignees;
    }
}
