/*
 * Ties a filter parameter list to a text label and a flag, ignoreResetAction, for Gson mapping and
 * Java serialization. Identity rests on the label alone: equals and hashCode both use only
 * associateText. That lets the wrapper act as a set member or map key by its text.
 */
package com.android.melvodor.social.selectContact.model;

import com.android.melvodor.social.createTalk.model.FilterParameterList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilterParameterListWrapperObject implements Serializable {
    @SerializedName("filterParameterList")
    @Expose
    private FilterParameterList filterParameterList;

    @SerializedName("associateText")
    @Expose
    private String associateText;

    /**
     * The constructor does not set this flag, so it starts as false until setIgnoreResetAction is
     * called.
     */
    @SerializedName("ignoreResetAction")
    @Expose
    private boolean ignoreResetAction;

    public FilterParameterListWrapperObject(FilterParameterList filterParameterList, String associateText) {
        this.filterParameterList = filterParameterList;
        this.associateText = associateText;
    }

    /**
     * Two wrappers with the same associateText but different filter lists compare equal. The
     * argument is cast with no type check and associateText is dereferenced directly, so this
     * needs a non-null instance of this class and a non-null text.
     */
    @Override
    public boolean equals(Object o) {
        FilterParameterListWrapperObject filterParameterListWrapperObject = (FilterParameterListWrapperObject) o;
        return this.associateText.equals(filterParameterListWrapperObject.getAssociateText());
    }

    public String getAssociateText() {
        return associateText;
    }

    public FilterParameterList getFilterParameterList() {
        return filterParameterList;
    }

    /**
     * Matches equals by hashing only associateText. Calling setAssociateText while the object sits
     * in a HashSet or HashMap leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return associateText.hashCode();
    }

    public boolean isIgnoreResetAction() {
        return ignoreResetAction;
    }

    public void setAssociateText(String associateText) {
        this.associateText = associateText;
    }

    public void setFilterParameterList(FilterParameterList filterParameterList) {
        this.filterParameterList = filterParameterList;
    }

    public void setIgnoreResetAction(boolean ignoreResetAction) {
        this.ignoreResetAction = ignoreResetAction;
    }

    @Override
    public String toString() {
        return "FilterParameterListWrapperObject{" +
                "filterParameterList=" + filterParameterList +
                ", associateText='" + associateText + '\'' +
                ", ignoreResetAction=" + ignoreResetAction +
                '}';
    }
}
