/*
 * Holds one rated element of a rating question: its text and the per-option results for it. Text
 * and options pass through a Parcel. The options are written with writeList, so each
 * OptionResponse is stored with its class name and read back into the existing list.
 */
package com.android.melvodor.DetailedSurveyReport.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SurveyRatingAnswer implements Parcelable {

    private Integer elementId;
    private String elementText;
    /**
     * Starts empty; the Parcel constructor appends into this same list instance rather than
     * replacing it.
     */
    private List<OptionResponse> optionResponses = new ArrayList<>();

    /**
     * Only elementText and optionResponses are read, mirroring writeToParcel. elementId stays null.
     */
    protected SurveyRatingAnswer(Parcel in) {
        elementText = in.readString();
        // The loader must be able to load OptionResponse, because readList resolves each element
        // by the class name that writeList stored.
        in.readList(optionResponses, OptionResponse.class.getClassLoader());
    }

    public static final Creator<SurveyRatingAnswer> CREATOR = new Creator<SurveyRatingAnswer>() {
        @Override
        public SurveyRatingAnswer createFromParcel(Parcel in) {
            return new SurveyRatingAnswer(in);
        }

        @Override
        public SurveyRatingAnswer[] newArray(int size) {
            return new SurveyRatingAnswer[size];
        }
    };

    public Integer getElementId() {
        return elementId;
    }

    public String getElementText() {
        return elementText;
    }

    public List<OptionResponse> getOptionResponses() {
        return optionResponses;
    }

    public void setElementId(Integer elementId) {
        this.elementId = elementId;
    }

    public void setElementText(String elementText) {
        this.elementText = elementText;
    }

    public void setOptionResponses(List<OptionResponse> optionResponses) {
        this.optionResponses = optionResponses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(elementText);
        dest.writeList(optionResponses);
    }
}
