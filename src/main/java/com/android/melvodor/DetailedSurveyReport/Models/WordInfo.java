package com.android.melvodor.DetailedSurveyReport.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * One word of a descriptive answer's word cloud and how many answers used it.
 */
public class WordInfo implements Parcelable {

    private String word;
    private Integer count;

    protected WordInfo(Parcel in) {
        word = in.readString();
        count = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<WordInfo> CREATOR = new Creator<WordInfo>() {
        @Override
        public WordInfo createFromParcel(Parcel in) {
            return new WordInfo(in);
        }

        @Override
        public WordInfo[] newArray(int size) {
            return new WordInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeValue(count);
    }
}
