/*
 * A serializable id-and-name pair for a task user, mapped for Gson through @Expose and
 * @SerializedName. A null TaskUser leaves id at 0 and name null.
 */
package com.android.melvodor.data.local.entity.user;

import com.android.melvodor.social.contextualTask.model.TaskUser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserMini implements Serializable {

    @Expose
    @SerializedName("id")
    public long id;
    @Expose
    @SerializedName("name")
    public String name;

    public UserMini(TaskUser taskUser) {
        if (taskUser != null) {
            id = taskUser.getId();
            name = taskUser.getName();
        }
    }

    @Override
    public String toString() {
        return "UserMini{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
