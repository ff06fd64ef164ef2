/*
 * Serializable summary of one evaluation's tasks: its id, name, creation time as a long and
 * WooqUser owner, with all, open and overdue counts. Every field is private, and each getter and
 * setter returns or stores its value unchanged, so the class keeps no relation between the three
 * counts.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorContextualTaskGroup implements Serializable {

    /**
     * Fixed stream version, so groups serialized earlier still deserialize after compatible field
     * changes; changing the number makes those older streams fail.
     */
    private static final long serialVersionUID = 4234043318444603360L;
    private long allCount;
    private long evalCreatedDateLong;
    private long evaluationId;
    private String evaluationName;
    private WooqUser owner;
    private long openCount;
    private long overdueCount;

    public long getAllCount() {
        return allCount;
    }

    public long getEvalCreatedDateLong() {
        return evalCreatedDateLong;
    }

    public long getEvaluationId() {
        return evaluationId;
    }

    public String getEvaluationName() {
        return evaluationName;
    }

    public long getOpenCount() {
        return openCount;
    }

    public long getOverdueCount() {
        return overdueCount;
    }

    public WooqUser getOwner() {
        return owner;
    }

    public void setAllCount(long allCount) {
        this.allCount = allCount;
    }

    public void setEvalCreatedDateLong(long evalCreatedDateLong) {
        this.evalCreatedDateLong = evalCreatedDateLong;
    }

    public void setEvaluationId(long evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void setEvaluationName(String evaluationName) {
        this.evaluationName = evaluationName;
    }

    public void setOpenCount(long openCount) {
        this.openCount = openCount;
    }

    public void setOverdueCount(long overdueCount) {
        this.overdueCount = overdueCount;
    }

    public void setOwner(WooqUser owner) {
        this.owner = owner;
    }
}
