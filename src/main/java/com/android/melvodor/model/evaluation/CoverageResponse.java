/*
 * Gson model of a coverage reply nested as status, message and data, where data holds
 * mobileCoverage and that holds coverageList. The defaults are status 1, message "Success" and
 * non-null Data and MobileCoverage objects.
 */
package com.android.melvodor.model.evaluation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CoverageResponse {
    @SerializedName("status")
    @Expose
    private int status = 1;
    @SerializedName("message")
    @Expose
    private String message = "Success";
    @SerializedName("data")
    @Expose
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
    /**
     * Non-static inner class, so building one outside this class needs an enclosing
     * CoverageResponse instance.
     */
    public class Data{
        @SerializedName("mobileCoverage")
        @Expose
        private MobileCoverage mobileCoverage = new MobileCoverage();

        public MobileCoverage getMobileCoverage() {
            return mobileCoverage;
        }

        public void setMobileCoverage(MobileCoverage mobileCoverage) {
            this.mobileCoverage = mobileCoverage;
        }
    }
    /**
     * Also a non-static inner class; its default instance is created inside Data.
     */
    public class MobileCoverage{
        @SerializedName("coverageList")
        @Expose
        private ArrayList<EvaluationCoverage> coverageList;

        public ArrayList<EvaluationCoverage> getCoverageList() {
            return coverageList;
        }

        public void setCoverageList(ArrayList<EvaluationCoverage> coverageList) {
            this.coverageList = coverageList;
        }
    }
}
