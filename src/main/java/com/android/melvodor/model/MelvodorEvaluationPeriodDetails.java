/*
 * One period's start and end times as longs, plus an int periodValue.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorEvaluationPeriodDetails implements Serializable{

    public long periodStartTime;
    public long periodEndTime;
    public int periodValue;
}
