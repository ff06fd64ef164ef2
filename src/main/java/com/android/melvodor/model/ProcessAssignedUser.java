/*
 * Links a store user id to an evaluation group and records whether it has been filled.
 */
package com.android.melvodor.model;

public class ProcessAssignedUser {
    public long evalGroupId;
    public String evalGroupName;
    public boolean hasFilled;
    public long storeUserId;
}
