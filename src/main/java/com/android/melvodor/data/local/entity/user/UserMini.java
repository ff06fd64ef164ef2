package com.android.melvodor.data.local.entity.user;

import com.android.melvodor.social.contextualTask.model.TaskUser;
import com.google.gson.t.a_2;
import com.google.gson.t.c_2;

import java.io.Serializable;

public class UserMini implements Serializable {

    @a_2
    @c_2("id")
    public long id;
    @a_2
    @c_2("name")
    public String name;

    /**
     * Keeps only id and name. A null taskUser leaves id 0 and name null.
     */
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
