/*
 * One row of a support list: an item type code, an image URL, a title, a subtitle, a welcome
 * message and a list of SupportActionModule entries, each behind a plain getter and setter.
 */
package com.android.melvodor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupportListItem implements Serializable {

    /**
     * Values for itemType; nothing in this class checks that itemType holds one of 0 to 3, and a
     * new item starts at 0, which equals supportItemCategoryType.
     */
    public static final int supportItemCategoryType = 0;
    public static final int supportItemActionType = 1;
    public static final int supportItemActionModuleType = 2;
    public static final int supportItemFooter = 3;

    private int itemType;
    private String itemImageUrl;
    private String itemTitle;
    private String itemSubTitle;
    private String itemWelcomeMessage;
    /**
     * Starts as an empty ArrayList; the getter returns this same list, and the setter stores
     * whatever list it is given, including null.
     */
    private List<SupportActionModule> supportActionModuleList = new ArrayList<SupportActionModule>();

    public String getItemImageUrl() {
        return itemImageUrl;
    }

    public String getItemSubTitle() {
        return itemSubTitle;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public int getItemType() {
        return itemType;
    }

    public String getItemWelcomeMessage() {
        return itemWelcomeMessage;
    }

    public List<SupportActionModule> getSupportActionModuleList() {
        return supportActionModuleList;
    }

    public void setItemImageUrl(String itemImageUrl) {
        this.itemImageUrl = itemImageUrl;
    }

    public void setItemSubTitle(String itemSubTitle) {
        this.itemSubTitle = itemSubTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setItemWelcomeMessage(String itemWelcomeMessage) {
        this.itemWelcomeMessage = itemWelcomeMessage;
    }

    public void setSupportActionModuleList(List<SupportActionModule> supportActionModuleList) {
        this.supportActionModuleList = supportActionModuleList;
    }

}
