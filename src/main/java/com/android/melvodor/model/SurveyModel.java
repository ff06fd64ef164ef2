/*
 * Serializable survey summary with an id, a name, a reminder flag, a report type, a last
 * notification time, assigned and taken counts and a frequency, all private behind accessors that
 * store values without checks.
 */
package com.android.melvodor.model;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java computes one from the class shape, and any field change
 * alters it for streams written earlier.
 */
public class SurveyModel implements Serializable {


    private long surveyId;
    private String surveyName;
    private boolean isRemind;
    private int reportType;
    private long lastNotificationDate;
    /**
     * assignedCount and takenCount are independent ints; nothing keeps takenCount at or below
     * assignedCount.
     */
    private int assignedCount;
    private int takenCount;
    private int frequency;

    public int getAssignedCount() {
        return assignedCount;
    }

    public int getFrequency() {
        return frequency;
    }

    public long getLastNotificationDate() {
        return lastNotificationDate;
    }

    public int getReportType() {
        return reportType;
    }

    public long getSurveyId() {
        return surveyId;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public int getTakenCount() {
        return takenCount;
    }

    public boolean isRemind() {
        return isRemind;
    }

    public void setAssignedCount(int assignedCount) {
        this.assignedCount = assignedCount;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setLastNotificationDate(long lastNotificationDate) {
        this.lastNotificationDate = lastNotificationDate;
    }

    public void setRemind(boolean isRemind) {
        this.isRemind = isRemind;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setSurveyId(long surveyId) {
        this.surveyId = surveyId;
    }

    public void setSurveyName(String surveyName) {
        this.surveyName = surveyName;
    }

    public void setTakenCount(int takenCount) {
        this.takenCount = takenCount;
    }
}
