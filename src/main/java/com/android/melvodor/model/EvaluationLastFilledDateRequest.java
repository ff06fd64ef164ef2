/*
 * Sends an evalGroupId and evalReportId pair as JSON. The only constructor sets both, and the
 * fields stay public so they can be changed later.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EvaluationLastFilledDateRequest {
    @Expose
    @SerializedName("evalGroupId")
    public long evalGroupId;
    @Expose
    @SerializedName("evalReportId")
    public long evalReportId;

    public EvaluationLastFilledDateRequest(long evalGroupId, long evalReportId) {
        this.evalGroupId = evalGroupId;
        this.evalReportId = evalReportId;
    }
}
