/*
 * Serializable holder of an evaluation's closure settings in public fields.
 */
package com.android.melvodor.model.evaluation;

import java.io.Serializable;

public class ClosureConditionInfo implements Serializable {

    private static final long serialVersionUID = -8609743421230580286L;
    public long evalId;
    public long conclusiveQuestionId;
    public int dueType;
    public int closerApprovalLevel;
    public boolean isMultipleApproval;
    /**
     * Boxed Boolean, unlike isMultipleApproval, so it can be null when no value was given.
     */
    public Boolean isConclusiveQuestionFloating;

}
