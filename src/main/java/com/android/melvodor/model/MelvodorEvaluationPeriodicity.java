/*
 * Serializable periodicity settings: type codes, start and end times, a cycle start, nested period
 * details and cut-off options.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorEvaluationPeriodicity implements Serializable {

    private static final long serialVersionUID = -2642526490250488024L;
    public boolean isfutureDateAllowed;
    public int periodicityType;
    public String type;
    public int frequencyStart;
    public long startTime;
    public long endTime;
    public MelvodorEvaluationPeriodDetails periodDetails;
    public long cycleStartTime;
    /**
     * This is the only field with an explicit initializer, and its value of false is what Java
     * gives an uninitialized boolean anyway.
     */
    public boolean hasEvalStartTime = false;

    public boolean hasCutOff;
    public String cutOffTime; //Cut Off Date And time
    public boolean allowProcessAfterCutOff;
}
