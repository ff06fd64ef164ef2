/*
 * Gson-mapped record of one tracked activity: module, chapter, evaluation report and activity ids,
 * start and end time strings, a chapter-quiz value, and flags for learning activity, mobile and
 * offline insert. Each field maps to a JSON key of the same name. Values arrive through the
 * ten-argument constructor or the setters, and toString renders the object as JSON through
 * CoreGsonUtils. deviceType is the one field with a fixed default and no accessor.
 */
package com.android.melvodor.util.TrackingUtil.model;

import androidx.annotation.NonNull;

import com.android.melvodor.util.CoreGsonUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrackingRequestObject implements Serializable {
    @SerializedName("chapterId")
    @Expose
    private Long chapterId;
    @SerializedName("evalReportId")
    @Expose
    private Long evalReportId;
    @SerializedName("isLearningActivity")
    @Expose
    private Boolean isLearningActivity;
    /**
     * Stored as free text with no format check here, so whatever string the caller passes is sent
     * unchanged; the same holds for endTime.
     */
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("activityId")
    @Expose
    private Long activityId;
    /**
     * Held as a Long rather than a Boolean, so it serializes as a JSON number, not true or false.
     */
    @SerializedName("isChapterQuiz")
    @Expose
    private Long isChapterQuiz;
    @SerializedName("moduleId")
    @Expose
    private Long moduleId;
    @SerializedName("isMobile")
    @Expose
    private Boolean isMobile;
    @SerializedName("isOfflineInsert")
    @Expose
    private Boolean isOfflineInsert;
    @SerializedName("deviceType")
    private int deviceType = 3;

    /**
     * Leaves every boxed field null and deviceType at 3, which lets Gson create an instance and
     * then fill the fields by reflection.
     */
    public TrackingRequestObject() {
    }

    /**
     * Parameters come in a different order from the fields, starting with moduleId. Several are
     * same-typed Longs or Booleans, so swapped arguments still compile and store values in the
     * wrong fields.
     */
    public TrackingRequestObject(Long moduleId, Long chapterId, Long evalReportId, Boolean isLearningActivity, String startTime, String endTime, Long activityId, Long isChapterQuiz, Boolean isMobile, Boolean isOfflineInsert) {
        this.moduleId = moduleId;
        this.chapterId = chapterId;
        this.evalReportId = evalReportId;
        this.isLearningActivity = isLearningActivity;
        this.startTime = startTime;
        this.endTime = endTime;
        this.activityId = activityId;
        this.isChapterQuiz = isChapterQuiz;
        this.isMobile = isMobile;
        this.isOfflineInsert = isOfflineInsert;
    }

    /**
     * @return The chapterId
     */
    public Long getChapterId() {
        return chapterId;
    }

    /**
     * @param chapterId The chapterId
     */
    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * @return The evalReportId
     */
    public Long getEvalReportId() {
        return evalReportId;
    }

    /**
     * @param evalReportId The evalReportId
     */
    public void setEvalReportId(Long evalReportId) {
        this.evalReportId = evalReportId;
    }

    /**
     * @return The isLearningActivity
     */
    public Boolean getLearningActivity() {
        // Returns the boxed value, so unboxing it into a boolean throws NullPointerException when
        // the field was never set.
        return isLearningActivity;
    }

    /**
     * @param isLearningActivity The isLearningActivity
     */
    public void setLearningActivity(Boolean isLearningActivity) {
        this.isLearningActivity = isLearningActivity;
    }

    /**
     * @return The startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * @param startTime The startTime
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * @return The endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * @param endTime The endTime
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * @return The activityId
     */
    public Long getActivityId() {
        return activityId;
    }

    /**
     * @param activityId The activityId
     */
    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    /**
     * @return The isChapterQuiz
     */
    public Long getIsChapterQuiz() {
        return isChapterQuiz;
    }

    /**
     * @param isChapterQuiz The isChapterQuiz
     */
    public void setIsChapterQuiz(Long isChapterQuiz) {
        this.isChapterQuiz = isChapterQuiz;
    }

    /**
     * @return The moduleId
     */
    public Long getModuleId() {
        return moduleId;
    }

    /**
     * @param moduleId The moduleId
     */
    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * @return The isMobile
     */
    public Boolean getIsMobile() {
        return isMobile;
    }

    /**
     * @param isMobile The isMobile
     */
    public void setIsMobile(Boolean isMobile) {
        this.isMobile = isMobile;
    }

    /**
     * @return The isOfflineInsert
     */
    public Boolean getIsOfflineInsert() {
        return isOfflineInsert;
    }

    /**
     * @param isOfflineInsert The isOfflineInsert
     */
    public void setIsOfflineInsert(Boolean isOfflineInsert) {
        this.isOfflineInsert = isOfflineInsert;
    }

    @NonNull
    @Override
    public String toString() {
        // Output follows CoreGsonUtils' Gson settings, so any field that serializer skips is also
        // missing from log lines built with this method.
        return CoreGsonUtils.toJson(this);
    }
}
