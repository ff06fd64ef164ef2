/*
 * Identifies one evaluation report within an evaluation group and period. Gson maps it to JSON, it
 * is Serializable, and it carries an extra display string for local use.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompliationQuestionsPerCoverage implements Serializable {
    @Expose
    @SerializedName("evalGroupId")
    public long evalGroupId;
    @Expose
    @SerializedName("evalReportId")
    public long evalReportId;
    @Expose
    @SerializedName("periodUnixTime")
    public long periodUnixTime;

    /**
     * This field is transient, so both Java serialization and Gson skip it. It is null after
     * either one reads the object, yet toString still prints it.
     */
    public transient String evalDisplayString;

    public CompliationQuestionsPerCoverage() {}

    @Override
    public String toString() {
        return "CompliationQuestionsPerCoverage{" +
                "evalGroupId=" + evalGroupId +
                ", evalReportId=" + evalReportId +
                ", periodUnixTime=" + periodUnixTime +
                ", evalDisplayString='" + evalDisplayString + '\'' +
                '}';
    }

    public CompliationQuestionsPerCoverage(long evalGroupId, long evalReportId, long periodUnixTime) {
        this.evalGroupId = evalGroupId;
        this.evalReportId = evalReportId;
        this.periodUnixTime = periodUnixTime;
    }
}
