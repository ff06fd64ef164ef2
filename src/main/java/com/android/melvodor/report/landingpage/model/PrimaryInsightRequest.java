/*
 * Carries a single evaluation id, which Gson serializes under the key evalId, with a plain getter
 * and setter.
 */
package com.android.melvodor.report.landingpage.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrimaryInsightRequest {
    @Expose
    @SerializedName("evalId")
    private long evalId;

    public PrimaryInsightRequest(long evalId) {
        this.evalId = evalId;
    }

    public long getEvalId() {
        return evalId;
    }

    public void setEvalId(long evalId) {
        this.evalId = evalId;
    }
}
