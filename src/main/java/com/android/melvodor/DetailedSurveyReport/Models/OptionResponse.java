/*
 * Holds one answer option's text, response count and percentage, and copies them through a Parcel
 * in the order text, count, percentage. The count and percentage go through writeValue and
 * readValue, which record a type tag, so a null Integer or Double comes back as null instead of
 * failing.
 */
package com.android.melvodor.DetailedSurveyReport.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class OptionResponse implements Parcelable {

    private Integer optionCount;
    private String optionText;
    private Double responsePercentage;

    protected OptionResponse(Parcel in) {
        optionText = in.readString();
        // The cast relies on writeToParcel having put an Integer, or null, in this slot;
        // reordering either side breaks the read with a ClassCastException.
        optionCount = (Integer) in.readValue(Integer.class.getClassLoader());
        responsePercentage = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<OptionResponse> CREATOR = new Creator<OptionResponse>() {
        @Override
        public OptionResponse createFromParcel(Parcel in) {
            return new OptionResponse(in);
        }

        @Override
        public OptionResponse[] newArray(int size) {
            return new OptionResponse[size];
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
        dest.writeString(optionText);
        dest.writeValue(optionCount);
        dest.writeValue(responsePercentage);
    }
}
