/*
 * Holds the compact contact fields Gson reads from each storeUserList entry of a
 * filtered-user-list reply. These are the display name, numeric id, photo URL, role name and store
 * name, each with a plain getter and setter.
 */
package com.android.melvodor.social.selectContact.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShortContactObject {
    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @SerializedName("fullName")
    @Expose
    private String fullName;
    /**
     * Boxed, so an entry without an id yields null, and unboxing it into an int throws
     * NullPointerException.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("photoUrl")
    @Expose
    private String photoUrl;
    @SerializedName("roleName")
    @Expose
    private String roleName;
    @SerializedName("storeName")
    @Expose
    private String storeName;

}
