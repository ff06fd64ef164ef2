/*
 * Holds the free-text answers to one question, a send count and optional word-cloud data, and
 * passes them through a Parcel. Only the word-cloud object and the response strings are parcelled,
 * word cloud first, so sendResponseCount is null after unparceling.
 */
package com.android.melvodor.DetailedSurveyReport.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SurveyDescriptiveAnswer implements Parcelable {

    private Integer sendResponseCount;
    /**
     * Starts empty; createStringArrayList can set it to null when a null list was written.
     */
    private List<String> response = new ArrayList<>();
    private SurveyWordCloudInfo surveyWordCloudInfo;


    protected SurveyDescriptiveAnswer(Parcel in) {
        // readParcelable uses the class loader to find SurveyWordCloudInfo's CREATOR by the class
        // name stored with it, and returns null when null was written.
        surveyWordCloudInfo = (SurveyWordCloudInfo) in.readParcelable(SurveyWordCloudInfo.class.getClassLoader());
        response = in.createStringArrayList();
    }

    public static final Creator<SurveyDescriptiveAnswer> CREATOR = new Creator<SurveyDescriptiveAnswer>() {
        @Override
        public SurveyDescriptiveAnswer createFromParcel(Parcel in) {
            return new SurveyDescriptiveAnswer(in);
        }

        @Override
        public SurveyDescriptiveAnswer[] newArray(int size) {
            return new SurveyDescriptiveAnswer[size];
        }
    };

    public List<String> getResponse() {
        return response;
    }

    public Integer getSendResponseCount() {
        return sendResponseCount;
    }

    public SurveyWordCloudInfo getSurveyWordCloudInfo() {
        return surveyWordCloudInfo;
    }

    public void setResponse(List<String> response) {
        this.response = response;
    }

    public void setSendResponseCount(Integer sendResponseCount) {
        this.sendResponseCount = sendResponseCount;
    }

    public void setSurveyWordCloudInfo(SurveyWordCloudInfo surveyWordCloudInfo) {
        this.surveyWordCloudInfo = surveyWordCloudInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The order must match the constructor: the parcelable first, then the string list.
        dest.writeParcelable(surveyWordCloudInfo,flags);
        dest.writeStringList(response);
    }
}
