/*
 * MelvodorRequest subtype with question, filter, resource and periodic fields for a coverage
 * query; evalDate alone is private and goes through a getter and setter.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class MelvodorCoverageRequest extends MelvodorRequest implements Serializable {

    private static final long serialVersionUID = -486928046697211218L;
    public long questionId;
    public int filterType;
    private String evalDate;
    public String filterIdString;
    public String resourceIdString;
    public int dValue;
    public int drValue;
    public boolean isPeriodic;

    public String getEvalDate() {
        return evalDate;
    }

    public void setEvalDate(String evalDate) {
        this.evalDate = evalDate;
    }
}
