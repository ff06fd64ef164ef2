/*
 * Gson body for the update-history request that ReactFragment sends. evaluationId comes from the
 * constructor, and type is 1 unless setType changes it.
 */
package com.android.melvodor.report.landingpage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateViewReport {
    @Expose
    @SerializedName("type")
    private int type = 1;

    @Expose
    @SerializedName("evaluationId")
    private long evaluationId;

    public UpdateViewReport(long evaluationId) {
        this.evaluationId = evaluationId;
    }

    public long getEvaluationId() {
        return evaluationId;
    }

    public int getType() {
        return type;
    }

    public void setEvaluationId(long evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
