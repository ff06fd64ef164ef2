package com.android.melvodor.model;

import java.io.Serializable;

/**
 * Java serialization also writes the three MelvodorPeriodicalValue fields. Any one that is not null
 * must itself be Serializable.
 */
public class MelvodorReportDetail implements Serializable{

    private static final long serialVersionUID = 7354980027329953549L;
    public MelvodorPeriodicalValue periodicValues;
    public MelvodorPeriodicalValue periodicValuesCompare;
    public MelvodorPeriodicalValue periodicTdValues;
    public int taskId; //questionId
    public String taskName; //question/task name
    public String esn; // Unique FO identifier
    public String pesn; //PES name
    public int isImported;
    public String appLevel; //lvel of the user in org hierarchy - NSM, Sr RM etc
    public String storeName; //Store name
    public String expression;
    public boolean isSelected = false;
    public boolean formula;
    public int questType;
    public int evaluationGroupId;

}
