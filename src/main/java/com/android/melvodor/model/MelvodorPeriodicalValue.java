/*
 * Serializable row of six numeric column values, zero through five, each with a matching answer id
 * and ContextualTaskDetail, plus a columnValueIdentifier string. The fields are declared out of
 * index order, but the name pairs each column's value, answer id and task detail, for example
 * columnTwo with columnTwoAnsId and taskDetailTwo.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorPeriodicalValue implements Serializable {

    private static final long serialVersionUID = -8071997140693368147L;
    public String columnValueIdentifier;
    public long columnZeroAnsId;
    public long columnFourAnsId;
    public long columnTwoAnsId;
    public long columnThreeAnsId;
    public long columnFiveAnsId;
    public long columnOneAnsId;
    public double columnZero;
    public double columnFour;
    public double columnTwo;
    public double columnThree;
    public double columnFive;
    public double columnOne;

    public ContextualTaskDetail taskDetailZero;

    public ContextualTaskDetail taskDetailOne;

    public ContextualTaskDetail taskDetailTwo;

    public ContextualTaskDetail taskDetailThree;

    public ContextualTaskDetail taskDetailFour;

    public ContextualTaskDetail taskDetailFive;
}
