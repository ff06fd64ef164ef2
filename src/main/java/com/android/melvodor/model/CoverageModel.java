/*
 * Gathers one evaluation group's answer, fill state, record and ref ids, and task detail as public
 * fields.
 */
package com.android.melvodor.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CoverageModel {

    public long evalGroupId;
    public String evalGroupName;
    public long answerId = 0;
    /**
     * A LinkedHashMap keeps entries in insertion order. This map and both lists start null.
     */
    public LinkedHashMap<Long, String> recordRefIds;
    public int hasFilled;
    public int answerType;
    public ArrayList<Long> recordIds;
    public ArrayList<String> refIds;
    public ContextualTaskDetail contextualTaskDetail;
    public long numOfFilled;

    public CoverageModel() {

    }


}
