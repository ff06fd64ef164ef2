package com.android.melvodor.data.local.ResponseEntities.process;

import com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup;
import com.android.melvodor.util.WLogger;
import com.google.gson.e_2;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.k;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the mobileEvaluationGroups array under "data". Without a "data" key, no groups are read.
 */
public class MobileEvaluationGroups implements j<MobileEvaluationGroups>, Serializable {

    public List<EvaluationGroup> getMobileEvaluationGroups() {
        return mobileEvaluationGroups;
    }

    public void setMobileEvaluationGroups(List<EvaluationGroup> mobileEvaluationGroups) {
        this.mobileEvaluationGroups = mobileEvaluationGroups;
    }

    private List<EvaluationGroup> mobileEvaluationGroups = new ArrayList<>();

    @Override
    public MobileEvaluationGroups deserialize(k json, Type typeOfT, i context) {
        MobileEvaluationGroups returnObject = new MobileEvaluationGroups();
        try {
            if (json.c().d("data")) {
                // A missing mobileEvaluationGroups array throws JSONException here, before any
                // group is added.
                JSONObject data = new JSONObject(json.c().b("data").toString());
                JSONArray groups = data.getJSONArray("mobileEvaluationGroups");
                e_2 gson = new e_2();
                for (int i = 0; i < groups.length(); i++) {
                    // Each group is mapped on its own. A null result is logged and skipped, so it
                    // never enters the list.
                    EvaluationGroup group = gson.a(groups.get(i).toString(), EvaluationGroup.class);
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
