/*
 * Serializable record of one evaluation request: ids, names, owner, due date, a spotlight question
 * and answer, level data, and requester and approver ids.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorEvaluationRequest implements Serializable {

    private static final long serialVersionUID = 6150706225826482679L;
    public long evalId;
    public long evalGroupId;
    public String evaluationName;
    public String coverageName;
    public MelvodorModuleOwner requestOwner;
    public long dueDate;//this value is in ms from epoc.
    public String referenceId;
    public long requestId;
    public String spotlightQuestion;
    public String spotlightAnswer;
    /**
     * Starts true, so a request built in code counts as read until a caller clears it.
     */
    public boolean isRead = true;
    public int dr;
    public int level;
    public int loggedInUserLevel;

    public String evalDateString;
    public boolean isSelfRequest;
    public long currentAprroverStoreUserId;
    public long requestorStoreUserId;
}
