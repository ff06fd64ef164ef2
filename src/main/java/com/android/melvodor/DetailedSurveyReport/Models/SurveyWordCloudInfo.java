/*
 * Wraps the list of WordInfo entries for a word cloud and passes it through a Parcel as a typed
 * list, written by writeTypedList and rebuilt with WordInfo.CREATOR.
 */
package com.android.melvodor.DetailedSurveyReport.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class SurveyWordCloudInfo implements Parcelable {

    private List<WordInfo> wordInfo = new ArrayList<>();

    protected SurveyWordCloudInfo(Parcel in) {
        // This replaces the initial empty list; if the written list was null, this yields null
        // rather than an empty list.
        wordInfo = in.createTypedArrayList(WordInfo.CREATOR);
    }

    public static final Creator<SurveyWordCloudInfo> CREATOR = new Creator<SurveyWordCloudInfo>() {
        @Override
        public SurveyWordCloudInfo createFromParcel(Parcel in) {
            return new SurveyWordCloudInfo(in);
        }

        @Override
        public SurveyWordCloudInfo[] newArray(int size) {
            return new SurveyWordCloudInfo[size];
        }
    };

    public List<WordInfo> getWordInfo() {
        return wordInfo;
    }

    public void setWordInfo(List<WordInfo> wordInfo) {
        this.wordInfo = wordInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeTypedList(wordInfo);
    }
}
