/*
 * Describes one selectable filter entry as a Serializable bean: its id, name, fill state, checked
 * flag and kind.
 */
package com.android.melvodor.model;

import java.io.Serializable;

public class FilterModel implements Serializable {

    /**
     * filterType takes one of these two codes, but setFilterType stores any int without checking
     * it against them.
     */
    public static final int FILTER_TYPE_COVERAGE = 1;
    public static final int FILTER_TYPE_RESOURCE = 2;

    /**
     * Keep this value fixed, since Java deserialization rejects stored bytes whose UID differs
     * from it.
     */
    private static final long serialVersionUID = -8685196548894740333L;

    private long filterId;
    private String filterName;
    private int hasFilled;
    /**
     * isChecked is the selection state, changed through setChecked, and it defaults to false.
     */
    private boolean isChecked;
    private int filterType;


    public long getFilterId() {
        return filterId;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getFilterType() {
        return filterType;
    }

    public int getHasFilled() {
        return hasFilled;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setFilterId(long filterId) {
        this.filterId = filterId;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public void setHasFilled(int hasFilled) {
        this.hasFilled = hasFilled;
    }
}
