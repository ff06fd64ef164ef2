/*
 * Gson-mapped body for creating a team: an optional id, a name, the ids of the store users to add,
 * and filter parameters. Callers fill it through the setters before serialization.
 */
package com.android.melvodor.social.team.model;

import com.android.melvodor.social.createTalk.model.FilterParameterList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateTeamRequest {

    @SerializedName("id")
    @Expose
    private Long id;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("storeUserList")
    @Expose
    private List<Long> storeUserList = null;

    @SerializedName("filterParameterList")
    @Expose
    private List<FilterParameterList> filterParameterList = null;

    public List<FilterParameterList> getFilterParameterList() {
        return filterParameterList;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Long> getStoreUserList() {
        return storeUserList;
    }

    public void setFilterParameterList(List<FilterParameterList> filterParameterList) {
        this.filterParameterList = filterParameterList;
    }

    /**
     * Takes a primitive long that autoboxes into the Long field, so once set, the id can't go back
     * to null through this setter.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStoreUserList(List<Long> storeUserList) {
        this.storeUserList = storeUserList;
    }

}
