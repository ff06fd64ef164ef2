/*
 * Names one support category and lists its SupportAction entries. It is the top of a category,
 * action and action-module tree read from JSON.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SupportCategory {

    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * Starts as an empty list. setActions stores the given list as is, so a null argument makes
     * getActions return null.
     */
    @SerializedName("actions")
    @Expose
    private List<SupportAction> actions = new ArrayList<>();

    /**
     * @return The actions
     */
    public List<SupportAction> getActions() {
        return actions;
    }

    /**
     * @param actions The actions
     */
    public void setActions(List<SupportAction> actions) {
        this.actions = actions;
    }

    /**
     * @return The categoryName
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * @param categoryName The category_name
     */
    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


}
