/*
 * Holds one module entry of a support action: a module name, an image URL and a welcome message.
 * Each is a String mapped to a snake_case JSON key.
 */
package com.android.melvodor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class is Serializable, while SupportAction, which holds it in a list, is not.
 */
public class SupportActionModule implements Serializable {

    /**
     * The image_url and welcome_message keys match those in SupportAction, but the name key here
     * is action_module rather than action_name.
     */
    @SerializedName("action_module")
    @Expose
    private String actionModule;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("welcome_message")
    @Expose
    private String welcomeMessage;

    /**
     * 
     * @return
     *     The actionModule
     */
    public String getActionModule() {
        return actionModule;
    }

    /**
     * 
     * @param actionModule
     *     The action_module
     */
    public void setActionModule(String actionModule) {
        this.actionModule = actionModule;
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

}
