/*
 * Parsed result of an organisation lookup: an int status with a message, the MelvodorOrganization
 * list, a logged-in organisation index, a nested string map and an inner Data object with two
 * first-run flags. Gson maps each field by its SerializedName key. Field initializers give a new
 * instance an empty list, an empty map and its own Data, and the outer first-password and
 * first-configuration accessors forward to that Data.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class MelvodorOrganizationDetail implements Serializable {
    /**
     * Codes for status; this class stores status without comparing it to them, so a value other
     * than 1, 2, 3 or -1 is kept as is, and matching is left to callers.
     */
    public static final int STATUS_ONE_ORG = 1;
    public static final int STATUS_MULTIPLE_ORG = 2;
    public static final int STATUS_NO_ORG_BUT_WOOKER_USER = 3;
    public static final int STATUS_OTHER = -1;
    private static final long serialVersionUID = -8796825657835287607L;

    @SerializedName("status")
    private int status;
    @SerializedName("message")
    private String message;
    @SerializedName("organisations")
    private ArrayList<MelvodorOrganization> organisations = new ArrayList<MelvodorOrganization>();
    @SerializedName("data")
    private Data data = new Data();
    @SerializedName("loggedInOrganizationIndex")
    private int loggedInOrganizationIndex;
    @SerializedName("cookiesHashMap")
    private HashMap<String, HashMap<String, String>> cookiesHashMap = new HashMap<String, HashMap<String, String>>();

    /**
     * This value is not tested against organisations.size(), so a caller that indexes the list
     * with it must check the bounds itself.
     */
    public int getLoggedInOrganizationIndex() {
        return loggedInOrganizationIndex;
    }

    public void setLoggedInOrganizationIndex(int loggedInOrganizationIndex) {
        this.loggedInOrganizationIndex = loggedInOrganizationIndex;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the organisations
     */
    public ArrayList<MelvodorOrganization> getOrganizations() {
        // Returns the live list, not a copy, so changes made through it alter this object; the
        // getter is spelled getOrganizations, while the field, setter and JSON key use
        // organisations.
        return organisations;
    }

    /**
     * @param organizations the organisations to set
     */
    public void setOrganisations(ArrayList<MelvodorOrganization> organizations) {
        this.organisations = organizations;
    }

    public boolean isFirstPasswordSet() {
        // Reads the flag from data; data has no setter of its own, so outside Gson parsing of the
        // data key the flag changes only through setFirstPasswordSet.
        return data.isFirstPasswordSet();
    }

    public void setFirstPasswordSet(boolean isFirstPasswordSet) {
        this.data.setFirstPasswordSet(isFirstPasswordSet);
    }

    public boolean isFirstConfigurationRequired() {
        return this.data.isFirstConfigurationRequired();
    }

    public void setFirstConfigurationRequired(boolean isFirstConfigurationRequired) {
        this.data.setFirstConfigurationRequired(isFirstConfigurationRequired);
    }

    public HashMap<String, HashMap<String, String>> getCookiesHashMap() {
        return cookiesHashMap;
    }

    public void setCookiesHashMap(HashMap<String, HashMap<String, String>> cookiesHashMap) {
        this.cookiesHashMap = cookiesHashMap;
    }

    @Override
    public String toString() {
        // Prints organisations and data through their own toString, which neither
        // MelvodorOrganization nor Data overrides here, so each shows as a class name and hash
        // code.
        return "MelvodorOrganizationDetail{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", organisations=" + organisations +
                ", data=" + data +
                ", loggedInOrganizationIndex=" + loggedInOrganizationIndex +
                ", cookiesHashMap=" + cookiesHashMap +
                '}';
    }

    class Data implements Serializable {
        @SerializedName("isFirstPasswordSet")
        public boolean isFirstPasswordSet;

        @SerializedName("isFirstConfigurationRequired")
        public boolean isFirstConfigurationRequired;

        public boolean isFirstPasswordSet() {
            return isFirstPasswordSet;
        }

        public void setFirstPasswordSet(boolean isFirstPasswordSet) {
            this.isFirstPasswordSet = isFirstPasswordSet;
        }

        public boolean isFirstConfigurationRequired() {
            return isFirstConfigurationRequired;
        }

        public void setFirstConfigurationRequired(boolean isFirstConfigurationRequired) {
            this.isFirstConfigurationRequired = isFirstConfigurationRequired;
        }
    }
}
