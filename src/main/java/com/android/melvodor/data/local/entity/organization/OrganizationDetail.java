/*
 * Turns a server response into an OrganizationDetail holding the user's organisations, two setup
 * flags from a nested "data" object, and a status code. Gson calls deserialize, which turns the
 * element back into text and hands it to org.json through Parse. The second constructor instead
 * copies an already-built MelvodorOrganizationDetail model. Each JSON value is read in its own try
 * block, so a missing or mistyped key leaves only that field at its default.
 */
package com.android.melvodor.data.local.entity.organization;

import com.android.melvodor.model.MelvodorOrganization;
import com.android.melvodor.model.MelvodorOrganizationDetail;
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

public class OrganizationDetail implements JsonDeserializer<OrganizationDetail>, Serializable {

    /**
     * The status field is compared against these values; a response without "status" leaves it at
     * 0, which matches none of these four.
     */
    public static final int STATUS_OTHER = -1;
    public static final int STATUS_ONE_ORG = 1;
    public static final int STATUS_MULTIPLE_ORG = 2;
    public static final int STATUS_NO_ORG_BUT_WOOKER_USER = 3;

    //Organizations list
    public List<Organization> organisations = new ArrayList<>();
    public boolean isFirstPasswordSet;

    public boolean isFirstConfigurationRequired;

    public int status;

    public OrganizationDetail() {

    }

    /**
     * Builds and returns a fresh object rather than filling this one, so any instance, even one
     * made by the no-arg constructor, can act as the parser.
     */
    public OrganizationDetail Parse(JSONObject jsonObject) {

        final OrganizationDetail organizationDetail = new OrganizationDetail();
        List<Organization> organisations = new ArrayList<Organization>();

        try {

            JSONArray orgArr = jsonObject.getJSONArray("organisations");
            for (int i = 0; i < orgArr.length(); i++) {
                organisations.add(Organization.Parse(orgArr.getJSONObject(i)));
            }

            // Assigned only after every element has parsed; if one organisation fails, the
            // exception skips this line and the result keeps the empty list it was created with,
            // never a partial one.
            organizationDetail.organisations = organisations;

        } catch (JSONException e) {
        }

        try {

            // Both flags live in the nested "data" object and are read in separate try blocks, so
            // a missing isFirstPasswordSet does not stop isFirstConfigurationRequired from being
            // read.
            boolean isFirstPasswordSet = jsonObject.getJSONObject("data").getBoolean("isFirstPasswordSet");
            organizationDetail.isFirstPasswordSet = isFirstPasswordSet;

        } catch (JSONException e) {
        }

        try {

            boolean isFirstConfigurationRequired  = jsonObject.getJSONObject("data").getBoolean("isFirstConfigurationRequired");
            organizationDetail.isFirstConfigurationRequired = isFirstConfigurationRequired;

        } catch (JSONException e) {
        }

        try {
            organizationDetail.status = jsonObject.getInt("status");

        } catch (JSONException e) {
        }

        return organizationDetail;

    }

    @Override
    public String toString() {
        return "OrganizationDetail{" +
                "organisations=" + organisations +
                ", isFirstPasswordSet=" + isFirstPasswordSet +
                ", isFirstConfigurationRequired=" + isFirstConfigurationRequired +
                ", status=" + status +
                '}';
    }

    @Override
    public OrganizationDetail deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

        // Pre-built so that a non-object element (getAsJsonObject throws IllegalStateException) or
        // unparseable text yields an empty default instance rather than null.
        OrganizationDetail organizationDetail = new OrganizationDetail();
        try {
            organizationDetail = Parse(new JSONObject(json.getAsJsonObject().toString()));
        } catch (JSONException | IllegalStateException ex) {

        }

        return organizationDetail;
    }

    /**
     * Copies the model field by field. Each MelvodorOrganization becomes a new Organization,
     * appended in source order to the list created at declaration.
     */
    public OrganizationDetail(MelvodorOrganizationDetail melvodorOrganizationDetail){
        status = melvodorOrganizationDetail.getStatus();
        isFirstPasswordSet = melvodorOrganizationDetail.isFirstPasswordSet();
        isFirstConfigurationRequired = melvodorOrganizationDetail.isFirstConfigurationRequired();
        for (MelvodorOrganization organization : melvodorOrganizationDetail.getOrganizations()){
            organisations.add(new Organization(organization));
        }
    }

}
