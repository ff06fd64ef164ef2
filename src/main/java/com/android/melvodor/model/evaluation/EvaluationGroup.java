package com.android.melvodor.model.evaluation;

/**
 * Not Serializable, unlike its sibling models, so it cannot be carried inside Java-serialized
 * objects.
 */
public class EvaluationGroup{

    /**
     * Evaluation Fields
     * 1. groupId : Id of evaluation group
     * 2. groupName: Name of the evaluation group
     * 3. groupCode: Code given to the evaluation group
     * 4. groupType: Type of grouping task creator can make
     */

    public long groupId;
    public String groupName;
    public String groupCode;
    public int groupType;

}
