/*
 * A custom Gson deserializer that takes the "mobileEvaluationGroups" array out of a reply's "data"
 * object and maps each element to an EvaluationGroup. The mapping uses a new default Gson, so
 * adapters registered on the calling Gson are not applied to the elements. Each call returns a
 * fresh MobileEvaluationGroups, and the instance Gson calls on is never changed. A parsing error
 * is logged and ends the loop early, keeping whatever groups were added before the failure.
 */
package com.android.melvodor.data.local.ResponseEntities.process;

import com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup;
import com.android.melvodor.util.WLogger;
import com.google.gson.Gson;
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

public class MobileEvaluationGroups implements JsonDeserializer<MobileEvaluationGroups>, Serializable {

    public List<EvaluationGroup> getMobileEvaluationGroups() {
        return mobileEvaluationGroups;
    }

    public void setMobileEvaluationGroups(List<EvaluationGroup> mobileEvaluationGroups) {
        this.mobileEvaluationGroups = mobileEvaluationGroups;
    }

    private List<EvaluationGroup> mobileEvaluationGroups = new ArrayList<>();

    @Override
    public MobileEvaluationGroups deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        MobileEvaluationGroups returnObject = new MobileEvaluationGroups();
        List<EvaluationGroup> mobileEvaluationGroups = new ArrayList<>();
        try {
            // Without a "data" key the result holds an empty list. A missing array inside data
            // throws JSONException, which is caught below and gives the same empty result.
            if (json.getAsJsonObject().has("data")) {
                JSONObject data = new JSONObject(json.getAsJsonObject().get("data").toString());
                JSONArray groups = data.getJSONArray("mobileEvaluationGroups");
                Gson gson = new Gson();
                for (int i = 0; i < groups.length(); i++) {
                    // Gson returns null for a JSON null element, so such an element is logged and
                    // skipped rather than added.
                    EvaluationGroup group = gson.fromJson(groups.get(i).toString(), EvaluationGroup.class);
                    if(null == group) {
                        WLogger.e(this, "Evaluation Group is null for this json Object  - " + groups.get(i).toString());
                    } else {
                        mobileEvaluationGroups.add(group);
                    }
                }
            }
        } catch (JSONException e) {
            WLogger.e(this, "Evaluation Group Parsing Exception is : " + e.getMessage());
        } catch(IllegalStateException e) {
            WLogger.e(this, "IllegalStateException Group Parsing Exception is : " + e.getMessage());
        }
        returnObject.setMobileEvaluationGroups(mobileEvaluationGroups);
        return returnObject;
    }
}
