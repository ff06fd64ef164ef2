package com.android.melvodor.data.local.ResponseEntities.module;

import com.android.melvodor.data.local.entity.module.Module;
import com.android.melvodor.util.WLogger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModuleResponse implements Serializable, JsonDeserializer<ModuleResponse> {
    public List<Long> moduleIds = new ArrayList<>();
    public List<Module> modules = new ArrayList<>();
    public Module topModule;
    public float assignedModulesPercentage;

    /**
     * Entries that are not numbers are skipped, so the result can be shorter than the array.
     */
    public List<Long> parseModuleIds(JSONArray jArray) {
        List<Long> moduleList = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            try {
                moduleList.add(jArray.getLong(i));
            } catch (JSONException e) {
            }
        }
        return moduleList;
    }

    /**
     * Entries that are not JSON objects are skipped; each other one goes through Module.Parse.
     */
    public List<Module> parseModulesList(JSONArray jArray) {
        List<Module> moduleList = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            try {
                Module module = Module.Parse(jArray.getJSONObject(i));
                moduleList.add(module);
            } catch (JSONException e) {
            }
        }
        return moduleList;
    }

    @Override
    public ModuleResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A fresh instance is filled and returned; the deserializer object keeps its own fields
        // untouched.
        ModuleResponse mResponse = new ModuleResponse();
        JSONObject jObject = null;
        try {
            jObject = new JSONObject(json.getAsJsonObject().toString());
            // moduleIds and modules are required; if either key is missing the JSONException jumps
            // to the survey fallback, keeping whatever was already set.
            mResponse.moduleIds = parseModuleIds(jObject.getJSONObject("data").getJSONArray("moduleIds"));
            mResponse.modules = parseModulesList(jObject.getJSONObject("data").getJSONArray("modules"));
            if (jObject.getJSONObject("data").has("mobileModule")) {
                mResponse.topModule = Module.Parse(jObject.getJSONObject("data").getJSONObject("mobileModule"));
            }
            if (jObject.getJSONObject("data").has("percentComplete")) {
                // The double passes through BigDecimal before narrowing to float; 66.5 becomes
                // 66.5f.
                mResponse.assignedModulesPercentage = BigDecimal.valueOf(jObject.getJSONObject("data").getDouble("percentComplete")).floatValue();
                WLogger.e(this, "Module Resposne Percentage value is - " + mResponse.assignedModulesPercentage);
            }
        } catch (JSONException je) {
            WLogger.e(this, "Module Survey Parsing Instantiated " + je.getMessage());
            // Survey responses carry their modules under data.toDos.surveys
            try {
                jObject = new JSONObject(json.getAsJsonObject().toString());
                jObject = jObject.getJSONObject("data").getJSONObject("toDos");
                mResponse.modules = parseModulesList(jObject.getJSONArray("surveys"));
            } catch (JSONException e) {
                WLogger.e(this, "Module/Survey Parsing Failed,  JSONException " + e.getMessage());
            }
        } catch (IllegalStateException ie) {
            WLogger.e(this, "Constructing ModuleResponse Failed : " + ie.getMessage());
        }
        return mResponse;
    }
}
