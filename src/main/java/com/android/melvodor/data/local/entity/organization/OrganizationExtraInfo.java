package com.android.melvodor.data.local.entity.organization;

import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.k;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationExtraInfo implements j<OrganizationExtraInfo> {

    /**
     * Boxed, so it stays null when orgId is absent, unlike isOtpEnabled, which falls back to
     * false.
     */
    public Integer orgId;
    public boolean isOtpEnabled;
    public String backgroundImage;


    /**
     * Every key is optional; a missing one leaves its field unset.
     */
    private OrganizationExtraInfo Parse(JSONObject jsonObject) {
        final OrganizationExtraInfo organizationExtraInfo = new OrganizationExtraInfo();


        try {
            organizationExtraInfo.orgId = jsonObject.getInt("orgId");
        } catch (JSONException e) {

        }


        try {
            organizationExtraInfo.isOtpEnabled = jsonObject.getBoolean("isOtpEnabled");
        } catch (JSONException e) {

        }

        try {
            organizationExtraInfo.backgroundImage = jsonObject.getString("backgroundImage");
        } catch (JSONException e) {
        }

        return organizationExtraInfo;
    }


    @Override
    public OrganizationExtraInfo deserialize(k json, Type typeOfT, i context) {

        // If the input can't be read as a JSON object, this is returned as-is with every field
        // unset.
        OrganizationExtraInfo organizationExtraInfo = new OrganizationExtraInfo();
        try {
            organizationExtraInfo = Parse(new JSONObject(json.c().toString()));
        } catch (JSONException | IllegalStateException e) {

        }

        return organizationExtraInfo;
    }
}
