/*
 * Holds the startup values handed to a React Native screen. Gson reads and writes each field under
 * the JSON key in its @SerializedName, and @Expose marks all fifteen fields for inclusion when the
 * Gson instance is built to require it. Objects come either from the full constructor, which
 * assigns every field in parameter order, or from the no-argument constructor followed by setters
 * or Gson's reflective filling.
 */
package com.android.melvodor.report.reactnative.apimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InitialProps {

    /**
     * Boxed types are used throughout, so a JSON key that is absent leaves its field null rather
     * than defaulting to zero or false.
     */
    @SerializedName("evalId")
    @Expose
    private Long evalId;
    @SerializedName("evalName")
    @Expose
    private String evalName;
    @SerializedName("primaryInsightType")
    @Expose
    private String primaryInsightType;
    /**
     * periodicityType, isMultipleRecords and isDuplicate have no getter or setter in this class,
     * so they are set through the full constructor or by Gson.
     */
    @SerializedName("periodicityType")
    @Expose
    private Integer periodicityType;
    @SerializedName("coverageType")
    @Expose
    private Integer coverageType;
    @SerializedName("periodicityObject")
    @Expose
    private String periodicityObject;
    @SerializedName("baseUrl")
    @Expose
    private String baseUrl;
    @SerializedName("isMultipleRecords")
    @Expose
    private Boolean isMultipleRecords;
    @SerializedName("isDuplicate")
    @Expose
    private Boolean isDuplicate;
    @SerializedName("processType")
    @Expose
    private Integer processType;
    @SerializedName("jId")
    @Expose
    private String jId;
    @SerializedName("storeDisplayName")
    @Expose
    private String storeDisplayName;
    @SerializedName("initialRoute")
    @Expose
    private Integer initialRoute;
    @SerializedName("piLogoUrl")
    @Expose
    private String piLogoUrl;
    @SerializedName("storeUserId")
    @Expose
    private Long storeUserId;

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Integer getCoverageType() {
        return coverageType;
    }

    public void setCoverageType(Integer coverageType) {
        this.coverageType = coverageType;
    }

    public Long getEvalId() {
        return evalId;
    }

    /**
     * Takes a primitive long that is autoboxed into the Long field. Callers therefore cannot pass
     * null here, even though the field and getEvalId can hold and return null.
     */
    public void setEvalId(long evalId) {
        this.evalId = evalId;
    }

    public String getEvalName() {
        return evalName;
    }

    public void setEvalName(String evalName) {
        this.evalName = evalName;
    }

    public Integer getInitialRoute() {
        return initialRoute;
    }

    public void setInitialRoute(Integer initialRoute) {
        this.initialRoute = initialRoute;
    }

    public String getPeriodicityObject() {
        return periodicityObject;
    }

    public void setPeriodicityObject(String periodicityObject) {
        this.periodicityObject = periodicityObject;
    }

    public String getPiLogoUrl() {
        return piLogoUrl;
    }

    public void setPiLogoUrl(String piLogoUrl) {
        this.piLogoUrl = piLogoUrl;
    }

    public String getPrimaryInsightType() {
        return primaryInsightType;
    }

    public void setPrimaryInsightType(String primaryInsightType) {
        this.primaryInsightType = primaryInsightType;
    }

    public Integer getProcessType() {
        return processType;
    }

    public void setProcessType(Integer processType) {
        this.processType = processType;
    }

    public String getStoreDisplayName() {
        return storeDisplayName;
    }

    public void setStoreDisplayName(String storeDisplayName) {
        this.storeDisplayName = storeDisplayName;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public void setStoreUserId(Long storeUserId) {
        this.storeUserId = storeUserId;
    }

    public String getjId() {
        return jId;
    }

    public void setjId(String jId) {
        this.jId = jId;
    }

    /**
     * Assigns each argument straight to its field with no checks. Null arguments give null fields,
     * and callers must match the order of the fifteen parameters exactly, since several neighbours
     * share a type.
     */
    public InitialProps(Long evalId, String evalName, String primaryInsightType, Integer periodicityType,
                        Integer coverageType, String periodicityObject, String baseUrl, Boolean isMultipleRecords,
                        Boolean isDuplicate, Integer processType, String jId, String storeDisplayName,
                        Integer initialRoute, String piLogoUrl, Long storeUserId) {

        this.evalId = evalId;
        this.evalName = evalName;
        this.primaryInsightType = primaryInsightType;
        this.periodicityType = periodicityType;
        this.coverageType = coverageType;
        this.periodicityObject = periodicityObject;
        this.baseUrl = baseUrl;
        this.isMultipleRecords = isMultipleRecords;
        this.isDuplicate = isDuplicate;
        this.processType = processType;
        this.jId = jId;
        this.storeDisplayName = storeDisplayName;
        this.initialRoute = initialRoute;
        this.piLogoUrl = piLogoUrl;
        this.storeUserId = storeUserId;
    }

    /**
     * Leaves every field null, for filling through setters or by Gson.
     */
    public InitialProps() {

    }

}
