/*
 * Request body of three Long ids: periodUnixTime, evalGroupId and evalReportId, set through the
 * constructor or the setters. The Gson Expose and SerializedName annotations give each field its
 * JSON key. A Gson built to honour Expose writes only these annotated fields.
 */
package com.android.melvodor.report.compliancefilter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NonCompliantPostRequestModel {

    @Expose
    @SerializedName("periodUnixTime")
    private Long periodUnixTime;

    @Expose
    @SerializedName("evalGroupId")
    private Long evalGroupId;

    @Expose
    @SerializedName("evalReportId")
    private Long evalReportId;

    public NonCompliantPostRequestModel(Long periodUnixTime, Long evalGroupId, Long evalReportId) {
        this.periodUnixTime = periodUnixTime;
        this.evalGroupId = evalGroupId;
        this.evalReportId = evalReportId;
    }

    public Long getEvalGroupId() {
        return evalGroupId;
    }

    public Long getEvalReportId() {
        return evalReportId;
    }

    public Long getPeriodUnixTime() {
        return periodUnixTime;
    }

    public void setEvalGroupId(Long evalGroupId) {
        this.evalGroupId = evalGroupId;
    }

    public void setEvalReportId(Long evalReportId) {
        this.evalReportId = evalReportId;
    }

    public void setPeriodUnixTime(Long periodUnixTime) {
        this.periodUnixTime = periodUnixTime;
    }
}
