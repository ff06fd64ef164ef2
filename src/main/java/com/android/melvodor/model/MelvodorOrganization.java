/*
 * Holds one organisation's identity, login and connection settings: name, id, full name, URL, user
 * name and password, logo URL, the jsessionId, pndtCookie and rememberMeCookie strings, a data
 * center, awsAlbId and awsElbId, a user count, and flags for secure org, OTP, LDAP and group
 * tasks. Each field sits behind a getter and setter that store or return it unchanged. Most fields
 * carry a SerializedName equal to their own name, so Gson uses those JSON keys, and renaming a
 * Java field keeps the key. The class is also Serializable, so every instance field goes into a
 * Java serialization stream too.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MelvodorOrganization implements Serializable {

    /**
     * Fixed stream version: organisations serialized earlier stay readable after compatible field
     * changes, while changing this number makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2049418061571307827L;

    /**
     * Gson fills only keys present in the JSON; a key missing from the input leaves its field at
     * the Java default of null, 0 or false.
     */
    @SerializedName("orgName")
    private String orgName;

    /**
     * Held as an int, so it cannot carry an id outside the int range; setOrgId accepts any int,
     * including 0 or negatives.
     */
    @SerializedName("orgId")
    private int orgId;

    @SerializedName("orgFullName")
    private String orgFullName;

    @SerializedName("orgUrl")
    private String orgUrl;

    @SerializedName("orgUserName")
    private String orgUserName;

    @SerializedName("orgUserPassword")
    private String orgUserPassword;

    @SerializedName("orgLogoURL")
    private String orgLogoURL;

    @SerializedName("jsessionId")
    private String jsessionId;

    @SerializedName("pndtCookie")
    private String pndtCookie;

    @SerializedName("rememberMeCookie")
    private String rememberMeCookie;

    @SerializedName("dataCenter")
    private String dataCenter;

    @SerializedName("awsAlbId")
    private String awsAlbId;

    @SerializedName("awsElbId")
    private String awsElbId;

    @SerializedName("isSecureOrg")
    private boolean isSecureOrg;

    @SerializedName("userCount")
    private int userCount;

    @SerializedName("isOtpEnabled")
    private boolean isOtpEnabled;

    /**
     * Reads the one field written by both setIsOtpEnabled and setOtpEnabled.
     */
    public boolean isOtpEnabled() {
        return isOtpEnabled;
    }

    /**
     * Same effect as setOtpEnabled: both assign isOtpEnabled, so callers may use either name, and
     * the last call wins.
     */
    public void setIsOtpEnabled(boolean isOtpEnabled) {
        this.isOtpEnabled = isOtpEnabled;
    }

    public void setOtpEnabled(boolean isOtpEnabled) {
        this.isOtpEnabled = isOtpEnabled;
    }

    /**
     * Unlike its neighbours, this field carries no SerializedName key. It starts false, and in this class
     * only setOTPVerified changes it.
     */
    private boolean isOTPVerified = false;

    @SerializedName("isLdapEnabled")
    private boolean isLdapEnabled;

    @SerializedName("isGroupTasksEnabled")
    private boolean isGroupTasksEnabled;

    public boolean isLdapEnabled() {
        return isLdapEnabled;
    }

    public void setLdapEnabled(boolean isLdapEnabled) {
        this.isLdapEnabled = isLdapEnabled;
    }

    /**
     * @return the userCount
     */
    public int getUserCount() {
        return userCount;
    }

    /**
     * @param userCount the userCount to set
     */
    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    /**
     * Returns null until setAwsAlbId runs or Gson reads the awsAlbId key.
     */
    public String getAwsAlbId() {
        return awsAlbId;
    }

    public void setAwsAlbId(String awsAlbId) {
        this.awsAlbId = awsAlbId;
    }

    public String getAwsElbId() {
        return awsElbId;
    }

    public void setAwsElbId(String awsElbId) {
        this.awsElbId = awsElbId;
    }

    public boolean isSecureOrg() {
        return isSecureOrg;
    }

    public void setSecureOrg(boolean isSecureOrg) {
        this.isSecureOrg = isSecureOrg;
    }

    public String getDataCenter() {
        return dataCenter;
    }

    /**
     * Stores the string as given; the class checks neither its content nor null.
     */
    public void setDataCenter(String dataCenter) {
        this.dataCenter = dataCenter;
    }

    public String getPndtCookie() {
        return pndtCookie;
    }

    public void setPndtCookie(String pndtCookie) {
        this.pndtCookie = pndtCookie;
    }

    public String getRememberMeCookie() {
        return rememberMeCookie;
    }

    public void setRememberMeCookie(String rememberMeCookie) {
        this.rememberMeCookie = rememberMeCookie;
    }

    public String getJsessionId() {
        return jsessionId;
    }

    /**
     * Like the pndtCookie and rememberMeCookie setters, stores the raw string; nothing here parses
     * or combines these three values.
     */
    public void setJsessionId(String jsessionId) {
        this.jsessionId = jsessionId;
    }

    /**
     * @return the orgLogoURL
     */
    public String getOrgLogoURL() {
        return orgLogoURL;
    }

    /**
     * @param orgLogoURL the orgLogoURL to set
     */
    public void setOrgLogoURL(String orgLogoURL) {
        this.orgLogoURL = orgLogoURL;
    }

    /**
     * @return the orgName
     */
    public String getOrgName() {
        return orgName;
    }

    /**
     * @param orgName the orgName to set
     */
    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    /**
     * @return the orgId
     */
    public int getOrgId() {
        return orgId;
    }

    /**
     * @param orgId the orgId to set
     */
    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    /**
     * @return the orgUrl
     */
    public String getOrgUrl() {
        return orgUrl;
    }

    /**
     * @param orgUrl the orgUrl to set
     */
    public void setOrgUrl(String orgUrl) {
        this.orgUrl = orgUrl;
    }

    /**
     * @return the orgUserName
     */
    public String getOrgUserName() {
        return orgUserName;
    }

    /**
     * @param orgUserName the orgUserName to set
     */
    public void setOrgUserName(String orgUserName) {
        this.orgUserName = orgUserName;
    }

    /**
     * @return the orgUserPassword
     */
    public String getOrgUserPassword() {
        return orgUserPassword;
    }

    /**
     * @param orgUserPassword the orgUserPassword to set
     */
    public void setOrgUserPassword(String orgUserPassword) {
        // Stores the value unchanged; it is included whenever Gson or Java serialization writes
        // out the object.
        this.orgUserPassword = orgUserPassword;
    }

    public String getOrgFullName() {
        return orgFullName;
    }

    public void setOrgFullName(String orgFullName) {
        this.orgFullName = orgFullName;
    }

    /**
     * @return the isOTPVerified
     */
    public boolean isOTPVerified() {
        return isOTPVerified;
    }

    /**
     * @param isOTPVerified the isOTPVerified to set
     */
    public void setOTPVerified(boolean isOTPVerified) {
        this.isOTPVerified = isOTPVerified;
    }

    public boolean isGroupTasksEnabled() {
        return isGroupTasksEnabled;
    }

    /**
     * Plain setter for the isGroupTasksEnabled JSON flag, which is false until set or parsed.
     */
    public void setGroupTasksEnabled(boolean isGroupTasksEnabled) {
        this.isGroupTasksEnabled = isGroupTasksEnabled;
    }
}
