/*
 * Gson-mapped team detail: name, id, photo URL, associated user count, an owner flag and the
 * member list as TeamUser objects, exposed through plain getters and setters.
 */
package com.android.melvodor.social.team.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamDetailObject {

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Primitive long, so a response without an id leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName("id")
    private long id;

    @Expose
    @SerializedName("photoUrl")
    private String photoUrl;

    /**
     * Held apart from teamUsers; nothing here keeps it equal to teamUsers.size(), so a count of 40
     * can sit beside a list of 20 users.
     */
    @Expose
    @SerializedName("associatedUserCount")
    private int associatedUserCount;

    @Expose
    @SerializedName("isOwner")
    private boolean isOwner;

    @Expose
    @SerializedName("teamUsers")
    private List<TeamUser> teamUsers;

    public int getAssociatedUserCount() {
        return associatedUserCount;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public List<TeamUser> getTeamUsers() {
        return teamUsers;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setAssociatedUserCount(int associatedUserCount) {
        this.associatedUserCount = associatedUserCount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Bean-style name for the isOwner field; the JSON key stays isOwner.
     */
    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setTeamUsers(List<TeamUser> teamUsers) {
        this.teamUsers = teamUsers;
    }


}
