package com.android.melvodor.report.landingpage.model;

import java.io.Serializable;

/**
 * The page asked for in a report request: take rows after skipping skip rows.
 */
public class Pagination implements Serializable {

    private int take;
    private int skip;

    public Pagination(int take, int skip) {
        this.take = take;
        this.skip = skip;
    }

    @Override
    public String toString() {
        return "Pagination{" +
                "take=" + take +
                ", skip=" + skip +
                '}';
    }
}
