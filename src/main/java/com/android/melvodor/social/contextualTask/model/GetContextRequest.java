/*
 * Carries the question, evaluation-answer and report ids for a request. It matches
 * ContextualTaskRequest in content, but its fields are private behind accessors, and the shared
 * request fields come from MelvodorRequest.
 */
package com.android.melvodor.social.contextualTask.model;

import com.android.melvodor.model.MelvodorRequest;

public class GetContextRequest extends MelvodorRequest {
    private long questionId;
    private long evalAnsId;
    private long reportId;

    public long getEvalAnsId() {
        return evalAnsId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public long getReportId() {
        return reportId;
    }

    public void setEvalAnsId(long evalAnsId) {
        this.evalAnsId = evalAnsId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }
}
