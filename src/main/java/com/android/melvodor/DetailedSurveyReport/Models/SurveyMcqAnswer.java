/*
 * Holds one multiple-choice option's text, count and percentage, with the same fields and Parcel
 * layout as OptionResponse. It is the element type of SurveyQuestionResponse's MCQ list.
 */
package com.android.melvodor.DetailedSurveyReport.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class SurveyMcqAnswer implements Parcelable {

    /**
     * These are boxed, so a missing count or percentage stays null; writeValue and readValue carry
     * that null through a Parcel.
     */
    private Integer optionCount;
    private String optionText;
    private Double responsePercentage;

    /**
     * Reads optionText, optionCount and responsePercentage, matching writeToParcel.
     */
    protected SurveyMcqAnswer(Parcel in) {
        optionText = in.readString();
        // The cast relies on writeToParcel putting an Integer, or null, second; reordering either
        // side makes this throw ClassCastException or read the wrong field.
        optionCount = (Integer) in.readValue(Integer.class.getClassLoader());
        responsePercentage = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<SurveyMcqAnswer> CREATOR = new Creator<SurveyMcqAnswer>() {
        @Override
        public SurveyMcqAnswer createFromParcel(Parcel in) {
            return new SurveyMcqAnswer(in);
        }

        @Override
        public SurveyMcqAnswer[] newArray(int size) {
            return new SurveyMcqAnswer[size];
        }
    };

    public Integer getOptionCount() {
        return optionCount;
    }

    public String getOptionText() {
        return optionText;
    }

    public Double getResponsePercentage() {
        return responsePercentage;
    }

    public void setOptionCount(Integer optionCount) {
        this.optionCount = optionCount;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public void setResponsePercentage(Double responsePercentage) {
        this.responsePercentage = responsePercentage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads these in the same order.
        dest.writeString(optionText);
        // writeValue, not writeInt, lets a null count survive the round trip.
        dest.writeValue(optionCount);
        dest.writeValue(responsePercentage);
    }
}
