package com.android.melvodor.social.contextualTask.model;

import com.android.melvodor.data.local.entity.user.UserMini;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user a contextual task is assigned to (pending or completed), as the server sends it.
 */

public class TaskUser implements Serializable {

    @Expose
    @SerializedName("id")
    private long id;
    @Expose
    @SerializedName("name")
    private String name;

    public TaskUser() {
    }

    public TaskUser(UserMini userMini) {
        if (userMini != null) {
            id = userMini.id;
            name = userMini.name;
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
