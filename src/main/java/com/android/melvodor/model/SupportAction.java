/*
 * Describes one support action read from JSON: a name, an image URL, a welcome message, a subtitle
 * and a list of SupportActionModule entries. SupportCategory holds a list of these actions.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SupportAction {

    @SerializedName("action_name")
    @Expose
    private String actionName;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * Starts as an empty list, so an instance built with new returns an empty list rather than
     * null until setActionModules replaces it.
     */
    @SerializedName("action_modules")
    @Expose
    private List<SupportActionModule> actionModules = new ArrayList<>();
    @SerializedName("welcome_message")
    @Expose
    private String welcomeMessage;
    /**
     * The field name differs from its JSON key, action_sub_title. Renaming the field keeps reading
     * working, but the annotation's key must match the JSON.
     */
    @SerializedName("action_sub_title")
    @Expose
    private String itemSubTitle;

    /**
     * 
     * @return
     *     The actionModules
     */
    public List<SupportActionModule> getActionModules() {
        return actionModules;
    }

    /**
     * 
     * @param actionModules
     *     The action_modules
     */
    public void setActionModules(List<SupportActionModule> actionModules) {
        // Stores the given list itself, so later changes to the caller's list show through
        // getActionModules. A null argument makes that getter return null.
        this.actionModules = actionModules;
    }

    /**
     * 
     * @return
     *     The actionName
     */
    public String getActionName() {
        return actionName;
    }

    /**
     * 
     * @param actionName
     *     The action_name
     */
    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    /**
     * 
     * @return
     *     The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 
     * @param imageUrl
     *     The image_url
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 
     * @return
     *     The welcomeMessage
     */
    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    /**
     * 
     * @param welcomeMessage
     *     The welcome_message
     */
    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }


    /**
     *
     * @return
     *     The itemSubTitle
     */
    public String getItemSubTitle() {
        return itemSubTitle;
    }

    /**
     *
     * @param itemSubTitle
     *     The action_sub_title
     */
    public void setItemSubTitle(String itemSubTitle) {
        this.itemSubTitle = itemSubTitle;
    }

}
