package com.android.melvodor.social;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskAsigneeDetail implements Serializable {

    @SerializedName("firstName")
    String firstName;
    @SerializedName("lastName")
    String lastName;
    @SerializedName("organizationRole")
    String organizationRole;

    public TaskAsigneeDetail(String firstName, String lastName, String organizationRole) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.organizationRole = organizationRole;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOrganizationRole() {
        return organizationRole;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOrganizationRole(String organizationRole) {
        this.organizationRole = organizationRole;
    }
}
