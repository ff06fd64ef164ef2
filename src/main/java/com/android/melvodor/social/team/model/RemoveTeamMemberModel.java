/*
 * Gson-mapped body pairing an id with a list of store user ids; both are nullable and start unset,
 * and the setter stores the given list reference as is.
 */
package com.android.melvodor.social.team.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoveTeamMemberModel {

    @SerializedName("storeUserList")
    @Expose
    private List<Long> storeUserList;

    @SerializedName("id")
    @Expose
    private Long id;

    public Long getId() {
        return id;
    }

    public List<Long> getStoreUserList() {
        return storeUserList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStoreUserList(List<Long> storeUserList) {
        this.storeUserList = storeUserList;
    }

}
