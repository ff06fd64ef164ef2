/*
 * Pairs an evalReportId with a questionId as public long fields, mapped to JSON keys of the same
 * names.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompliantQuestionPrevAnswers {
    @Expose
    @SerializedName("evalReportId")
    public long evalReportId;
    @Expose
    @SerializedName("questionId")
    public long questionId;

}
