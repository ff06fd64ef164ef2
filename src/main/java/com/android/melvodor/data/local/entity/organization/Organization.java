/*
 * Models an organization as a row of the Organization table, built from server JSON by Parse, from
 * a Gson response by deserialize, which runs Parse on each entry of the organisations array, or
 * from a MelvodorOrganization through the second constructor. Parse reads each key in its own try
 * block, so a missing or wrongly typed key keeps that field's initial value while the rest still
 * load, and several fields accept two key spellings. When the application context is available,
 * Parse also writes birthday popup settings from clientConfig into OrganizationPreference, so
 * calling it changes shared preferences.
 */
package com.android.melvodor.data.local.entity.organization;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.model.MelvodorOrganization;
import com.android.melvodor.util.WLogger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Entity(tableName = "Organization")
public class Organization implements JsonDeserializer<List<Organization>>, Serializable {

    @PrimaryKey
    public int id;
    public int orgConfig;
    public int userCount;

    public String name;
    public String fullName;
    public String logoUrl;
    public String backgroundImage;
    public String orgUrl;
    public String orgUserName;
    /**
     * Set only by the MelvodorOrganization constructor, never by Parse.
     */
    public String orgUserPassword;
    public String clientConfig;

    public boolean isSecureOrg;
    public boolean isOtpEnabled;
    public boolean isOtpVerified = false;
    public boolean isLdapEnabled;
    public boolean isGroupTasksEnabled;
    public boolean geoFenceSupport;
    public boolean barCodeSupport;
    public boolean chatSupport;
    public boolean unlockedState;
    public boolean saveUserCredentials = true;
    public boolean autoTimeZoneUpdate = false;

    @Ignore
    public boolean isAllowedIp = true;
    /**
     * Copied from OrganizationExtraInfo after an OTP login; not stored by Room.
     */
    @Ignore
    public boolean isTalkEnabled;
    @Ignore
    public String talkToSalesUrl;
    @Ignore
    public boolean isTrialPi;
    @Ignore
    public boolean isAppTourReqForUser;
    @Ignore
    public boolean isLocationCaptureRequired;
    public boolean isHolidayPopUpEnabled = false;

    /**
     * Used by Parse; the field initializers leave saveUserCredentials and isAllowedIp true and
     * isOtpVerified, autoTimeZoneUpdate and isHolidayPopUpEnabled false until the JSON overwrites
     * them.
     */
    public Organization() {
    }

    public static Organization Parse(JSONObject orgItem) {

        Organization organisation = new Organization();

        // Prefers orgId and falls back to id, e.g. {"id": 5} gives 5; with neither key, id stays
        // 0. name, fullName and logoUrl below use the same two-key fallback.
        try {
            organisation.id = orgItem.getInt("orgId");
        } catch (JSONException e) {
            try {
                organisation.id = orgItem.getInt("id");
            } catch (JSONException ex) {
            }
        }

        try {
            organisation.orgConfig = orgItem.getInt("orgConfig");
        } catch (JSONException e) {
        }

        try {
            organisation.name = orgItem.getString("orgName");
        } catch (JSONException e) {
            try {
                organisation.name = orgItem.getString("name");
            } catch (JSONException ex) {
            }
        }

        try {
            organisation.fullName = orgItem.getString("orgFullName");
        } catch (JSONException ex) {
            try {
                organisation.fullName = orgItem.getString("fullName");
            } catch (JSONException e) {
            }
        }

        try {
            organisation.logoUrl = orgItem.getString("orgLogoURL");
        } catch (JSONException ex) {
            try {
                organisation.logoUrl = orgItem.getString("logoUrl");
            } catch (JSONException e) {
            }
        }

        // Without an orgUrl key, a URL is built from the name parsed above, so name must be read
        // first; e.g. name alpha gives alpha.company.example.
        try {
            organisation.orgUrl = orgItem.getString("orgUrl");
        } catch (JSONException ex) {
            if (TextUtils.isEmpty(organisation.orgUrl)) {
                organisation.orgUrl = organisation.name + ".company.example";
            }
        }

        try {
            organisation.backgroundImage = orgItem.getString("backgroundImage");
        } catch (JSONException e) {
        }

        try {
            organisation.isOtpEnabled = orgItem.getBoolean("isOtpEnabled");
        } catch(Exception ex) {
        }

        try {
            organisation.isSecureOrg = orgItem.getBoolean("isSecureOrg");
        } catch(Exception ex) {
        }

        try {
            organisation.isLdapEnabled = orgItem.getBoolean("isLdapEnabled");
        } catch (JSONException ex) {
        }

        try {
            organisation.geoFenceSupport = orgItem.getBoolean("geoFenceSupport");
        } catch (JSONException ex) {
        }

        try {
            organisation.barCodeSupport = orgItem.getBoolean("barCodeSupport");
        } catch (JSONException ex) {
        }
        try {
            organisation.unlockedState = orgItem.getBoolean("unlockedState");
        } catch (JSONException ex) {
        }

        // Reads orgFullName again; when it is absent, the catch leaves the fullName found earlier
        // through the fallback key.
        try {
            organisation.fullName = orgItem.getString("orgFullName");
        } catch (JSONException ex) {
        }

        try {
            organisation.userCount = orgItem.getInt("userCount");
        } catch (JSONException ex) {
        }

        try {
            organisation.isOtpVerified = orgItem.getBoolean("isOtpVerified");
        } catch (JSONException e) {
        }

        try {
            organisation.chatSupport = orgItem.getBoolean("chatSupport");
        } catch (JSONException ex) {
        }

        try {
            // Overwritten only when the key is present, so the initial true survives a response
            // without it.
            organisation.isAllowedIp = orgItem.getBoolean("isAllowedIp");
        } catch (JSONException ex) {
        }

        try {
            // The JSON key is isGroupTaskEnabled, with Task in the singular.
            organisation.isGroupTasksEnabled = orgItem.getBoolean("isGroupTaskEnabled");
        } catch (JSONException ex) {
        }

        try {
            // Each entry pairs a property with a value; entries with no property, or with a name
            // other than the three below, are skipped. Boolean.parseBoolean yields true only for
            // the text true in any letter case, so values such as 1 or yes give false.
            if (orgItem.has("orgConfigurations")) {
                JSONArray orgConfig = orgItem.getJSONArray("orgConfigurations");
                for (int i = 0; i < orgConfig.length(); i++) {
                    if (orgConfig.getJSONObject(i).has("property")) {
                        String property = orgConfig.getJSONObject(i).getString("property");
                        switch (property) {
                            case "AUTO_DETECT_TIMEZONE":
                                organisation.autoTimeZoneUpdate = Boolean.parseBoolean(orgConfig.getJSONObject(i).getString("value"));
                                break;
                            case "SAVE_USER_CREDENTIALS":
                                organisation.saveUserCredentials = Boolean.parseBoolean(orgConfig.getJSONObject(i).getString("value"));
                                break;
                            case "HOLIDAY_POPUP_ENABLED":
                                organisation.isHolidayPopUpEnabled = Boolean.parseBoolean(orgConfig.getJSONObject(i).getString("value"));
                                break;
                        }
                    }
                }
            }
        } catch (JSONException ex) {
            // A malformed entry, e.g. one without value, stops the loop, so later entries are not
            // read; the credential and time-zone flags go back to their defaults, while
            // isHolidayPopUpEnabled keeps any value an earlier entry set.
            organisation.saveUserCredentials = true;
            organisation.autoTimeZoneUpdate = false;
            WLogger.e(Organization.class.getSimpleName(), "Exception on parsing orgConfigurations - "+ex.getMessage());
        }

        // Client config, including the birthday popup settings
        try {
            // The full clientConfig text is stored before birthDayConfig is read, so it is kept
            // even when birthDayConfig is absent; any exception afterwards only stops the
            // remaining preference writes.
            JSONObject clientConfig = orgItem.getJSONObject("clientConfig");
            organisation.clientConfig = clientConfig.toString();
            JSONObject birthDayConfig = clientConfig.getJSONObject("birthDayConfig");
            if(MelvodorApplication.getAppContext() != null) {
                OrganizationPreference.getInstance(MelvodorApplication.getAppContext())
                        .setBooleanByKey("KeyBirthDayShowBirthdayPopUp", birthDayConfig.getBoolean("showPopup"));
                int currentBirthDayPopup = OrganizationPreference.getInstance(MelvodorApplication.getAppContext())
                        .getIntByKey("BirthDayPopupEnabledOffset");
                int newBirthDayPopup = birthDayConfig.getInt("frequency");
                int birthDayPopupEnabledDefaultOffset = OrganizationPreference.getInstance(MelvodorApplication.getAppContext())
                            .getIntByKey("BirthDayPopupEnabledDefaultOffset");
                // Both offsets change only when the server frequency differs from the stored
                // default, and the offset is computed from the old default read above; e.g. a
                // stored default of 7 and a frequency of 10 set the default to 10 and
                // BirthDayPopupEnabledOffset to 3, while a frequency of 7 changes neither.
                if(birthDayPopupEnabledDefaultOffset != newBirthDayPopup) {
                    OrganizationPreference.getInstance(MelvodorApplication.getAppContext()).setIntByKey("BirthDayPopupEnabledDefaultOffset", newBirthDayPopup);
                    OrganizationPreference.getInstance(MelvodorApplication.getAppContext()).setIntByKey("BirthDayPopupEnabledOffset", newBirthDayPopup - birthDayPopupEnabledDefaultOffset);
                }
            }
        }catch (Exception e) {
        }

        return organisation;

    }

    @Override
    public String toString() {
        return "Organization{" +
                "id=" + id +
                ", orgConfig=" + orgConfig +
                ", userCount=" + userCount +
                ", name='" + name + '\'' +
                ", fullName='" + fullName + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", orgUrl='" + orgUrl + '\'' +
                ", orgUserName='" + orgUserName + '\'' +
                ", orgUserPassword='" + orgUserPassword + '\'' +
                ", isSecureOrg=" + isSecureOrg +
                ", isOtpEnabled=" + isOtpEnabled +
                ", isOtpVerified=" + isOtpVerified +
                ", isLdapEnabled=" + isLdapEnabled +
                ", geoFenceSupport=" + geoFenceSupport +
                ", barCodeSupport=" + barCodeSupport +
                ", chatSupport=" + chatSupport +
                ", unlockedState=" + unlockedState +
                ", isHolidayPopUpEnabled=" + isHolidayPopUpEnabled +
                '}';
    }

    /**
     * Gson hands over its parsed tree, which is turned back into text so org.json can read it. A
     * response that is not an object makes getAsJsonObject throw IllegalStateException and returns
     * an empty list; a missing organisations array or an entry that is not an object stops the
     * loop and returns the organizations parsed before it.
     */
    @Override
    public List<Organization> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        List<Organization> orgList = new ArrayList<>();
        try {
            JSONObject response = new JSONObject(json.getAsJsonObject().toString());
            JSONArray orgArray = response.getJSONArray("organisations");

            for (int orgIndex = 0; orgIndex < orgArray.length(); orgIndex++) {
                JSONObject orgObj = orgArray.getJSONObject(orgIndex);
                Organization org = Organization.Parse(orgObj);
                orgList.add(org);
            }

        } catch (JSONException | IllegalStateException jsonException) {
        }

        return orgList;
    }

    /**
     * Copies identity, URL, login and security flags from the MelvodorOrganization; every other
     * field, e.g. orgConfig, clientConfig and the support flags, keeps its initial value.
     */
    public Organization(MelvodorOrganization melvodorOrganization) {
        this.id = melvodorOrganization.getOrgId();
        this.userCount = melvodorOrganization.getUserCount();
        this.fullName = melvodorOrganization.getOrgFullName();
        this.name = melvodorOrganization.getOrgName();
        this.logoUrl = melvodorOrganization.getOrgLogoURL();
        this.orgUrl = melvodorOrganization.getOrgUrl();
        this.orgUserName = melvodorOrganization.getOrgUserName();
        this.orgUserPassword = melvodorOrganization.getOrgUserPassword();

        this.isSecureOrg = melvodorOrganization.isSecureOrg();
        this.isOtpEnabled = melvodorOrganization.isOtpEnabled();
        this.isOtpVerified = melvodorOrganization.isOTPVerified();
        this.isLdapEnabled = melvodorOrganization.isLdapEnabled();
        this.isGroupTasksEnabled = melvodorOrganization.isGroupTasksEnabled();
    }

}
