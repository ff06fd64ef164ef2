/*
 * Maps a JSON object of per-organisation settings onto public fields for Gson. deserialize
 * converts the element to an org.json object and Parse reads each key, returning a default
 * instance when the element is not an object.
 */
package com.android.melvodor.data.local.entity.organization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationExtraInfo implements JsonDeserializer<OrganizationExtraInfo> {

    /**
     * Boxed so that a missing or non-numeric orgId stays null instead of reading as organisation
     * 0.
     */
    public Integer orgId;
    public boolean isOtpEnabled;
    public String backgroundImage;
    public boolean isTalkEnabled;
    public String talkToSalesUrl;
    public boolean isTrialPi;
    public boolean isAppTourReqForUser;
    public boolean isLocationCaptureRequired;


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

        // The opt reads need no try block: a missing key gives false for the booleans and, because
        // of the explicit fallback, null for talkToSalesUrl.
        organizationExtraInfo.isTalkEnabled = jsonObject.optBoolean("isTalkEnabled");
        organizationExtraInfo.talkToSalesUrl = jsonObject.optString("talkToSalesUrl", null);
        organizationExtraInfo.isTrialPi = jsonObject.optBoolean("isTrialPi");
        organizationExtraInfo.isAppTourReqForUser = jsonObject.optBoolean("isAppTourReqForUser");
        organizationExtraInfo.isLocationCaptureRequired = jsonObject.optBoolean("isLocationCaptureRequired");

        return organizationExtraInfo;
    }


    @Override
    public OrganizationExtraInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        OrganizationExtraInfo organizationExtraInfo = new OrganizationExtraInfo();
        try {
            organizationExtraInfo = Parse(new JSONObject(json.getAsJsonObject().toString()));
        } catch (JSONException | IllegalStateException e) {

        }

        return organizationExtraInfo;
    }
}
