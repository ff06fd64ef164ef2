/*
 * Gson-mapped pair of a store user id and an id, each a nullable Long that stays null until its
 * setter runs.
 */
package com.android.melvodor.social.team.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MakeAdminModel {

    @SerializedName("storeUserId")
    @Expose
    private Long storeUserId;

    @SerializedName("id")
    @Expose
    private Long id;

    public Long getId() {
        return id;
    }

    public Long getStoreUserId() {
        return storeUserId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStoreUserId(Long storeUserId) {
        this.storeUserId = storeUserId;
    }


}
