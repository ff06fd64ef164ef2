/*
 * Serializable evaluation record with an id, a name, a MelvodorEvaluationPeriodicity, a
 * MelvodorModuleOwner owner, an edit flag and a group code, all in public fields.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorEvaluation implements Serializable{

    private static final long serialVersionUID = 8431276474374120090L;
    public long evaluationId;
    public String evaluationName;
    public MelvodorEvaluationPeriodicity periodicity;
    public MelvodorModuleOwner evaluationOwner;
    public boolean isDataEditEnabled;
    public String groupCode;
}
