package com.android.melvodor.model;

import java.io.Serializable;

/**
 * Holds an evaluation id and a period time string as a Serializable object. Both values are set
 * only through the constructor, and toString prints them unquoted.
 */
public class PercentageRequest implements Serializable {

    private long evalId;
    private String periodUnixTime;

    public PercentageRequest(long evalId, String periodUnixTime) {
        this.evalId = evalId;
        this.periodUnixTime = periodUnixTime;
    }

    @Override
    public String toString() {
        return "PercentageRequest{" +
                "evalId=" + evalId +
                ", periodUnixTime=" + periodUnixTime +
                '}';
    }
}
