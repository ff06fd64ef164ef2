/*
 * Holds one survey's report: its name, Integer counts and id, and the list of per-question
 * results, and lets it be passed through a Parcel. Only surveyName and surveyQuestionResponses are
 * written and read. After unparceling, the counts and surveyId are null, and the list is rebuilt
 * through SurveyQuestionResponse.CREATOR.
 */
package com.android.melvodor.DetailedSurveyReport.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MobileSurveyReport implements Parcelable {

    private Integer assignedCount, publicResponseCount, surveyId, takenCount;
    private String surveyName;
    /**
     * Starts empty, but the Parcel constructor or the setter can replace it; if a null list was
     * written, createTypedArrayList returns null here.
     */
    private List<SurveyQuestionResponse> surveyQuestionResponses = new ArrayList<>();

    /**
     * Must read in the order writeToParcel writes: the name, then the typed list.
     */
    protected MobileSurveyReport(Parcel in) {
        surveyName = in.readString();
        surveyQuestionResponses = in.createTypedArrayList(SurveyQuestionResponse.CREATOR);
    }

    public static final Creator<MobileSurveyReport> CREATOR = new Creator<MobileSurveyReport>() {
        @Override
        public MobileSurveyReport createFromParcel(Parcel in) {
            return new MobileSurveyReport(in);
        }

        @Override
        public MobileSurveyReport[] newArray(int size) {
            return new MobileSurveyReport[size];
        }
    };

    public Integer getAssignedCount() {
        return assignedCount;
    }

    public Integer getPublicResponseCount() {
        return publicResponseCount;
    }

    public Integer getSurveyId() {
        return surveyId;
    }

    public String getSurveyName() {
        return surveyName;
    }

    public List<SurveyQuestionResponse> getSurveyQuestionResponses() {
        return surveyQuestionResponses;
    }

    public Integer getTakenCount() {
        return takenCount;
    }

    public void setAssignedCount(Integer assignedCount) {
        this.assignedCount = assignedCount;
    }

    public void setPublicResponseCount(Integer publicResponseCount) {
        this.publicResponseCount = publicResponseCount;
    }

    public void setSurveyId(Integer surveyId) {
        this.surveyId = surveyId;
    }

    public void setSurveyName(String surveyName) {
        this.surveyName = surveyName;
    }

    public void setSurveyQuestionResponses(List<SurveyQuestionResponse> surveyQuestionResponses) {
        this.surveyQuestionResponses = surveyQuestionResponses;
    }

    public void setTakenCount(Integer takenCount) {
        this.takenCount = takenCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(surveyName);
        // writeTypedList calls each element's writeToParcel without storing a class name, which
        // matches createTypedArrayList with an explicit CREATOR on read.
        dest.writeTypedList(surveyQuestionResponses);
    }
}
