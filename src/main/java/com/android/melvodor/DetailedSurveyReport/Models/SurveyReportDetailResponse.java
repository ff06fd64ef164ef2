package com.android.melvodor.DetailedSurveyReport.Models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * Answer of the survey report detail request: data holds the report of one survey.
 */
public class SurveyReportDetailResponse implements Parcelable {

    private Data data;

    protected SurveyReportDetailResponse(Parcel in) {
        data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Creator<SurveyReportDetailResponse> CREATOR = new Creator<SurveyReportDetailResponse>() {
        @Override
        public SurveyReportDetailResponse createFromParcel(Parcel in) {
            return new SurveyReportDetailResponse(in);
        }

        @Override
        public SurveyReportDetailResponse[] newArray(int size) {
            return new SurveyReportDetailResponse[size];
        }
    };

    public Data getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
    }

    public static class Data implements Parcelable {

        private MobileSurveyReport mobileSurveyReport;

        protected Data(Parcel in) {
            mobileSurveyReport = in.readParcelable(MobileSurveyReport.class.getClassLoader());
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public MobileSurveyReport getMobileSurveyReport() {
            return mobileSurveyReport;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeParcelable(mobileSurveyReport, flags);
        }
    }
}
