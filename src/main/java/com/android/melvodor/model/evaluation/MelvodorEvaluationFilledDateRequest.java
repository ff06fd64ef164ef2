/*
 * Request naming an evaluation and group, a start and end date as long values, and a self flag.
 * The fields are private behind plain getters and setters that perform no range checks.
 */
package com.android.melvodor.model.evaluation;

import com.android.melvodor.model.MelvodorRequest;

public class MelvodorEvaluationFilledDateRequest extends MelvodorRequest {
    private long evalId;
    private long evalGroupId;
    /**
     * Nothing here compares startDate with endDate, so the two pass through in any order, even
     * reversed.
     */
    private long startDate;
    private long endDate;
    private boolean self;

    public long getEvalId() {
        return evalId;
    }

    public long getEvalGroupId() {
        return evalGroupId;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    /**
     * Uses a get prefix rather than is for the boolean.
     */
    public boolean getSelf() {
        return self;
    }

    public void setEvalId(long evalId) {
        this.evalId = evalId;
    }

    public void setEvalGroupId(long evalGroupId) {
        this.evalGroupId = evalGroupId;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }
}
