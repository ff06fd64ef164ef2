/*
 * One approver's entry for Gson: store user id, name, level and action date. Each field maps to a
 * JSON key of the same name and carries @Expose for Gson's expose-only filtering.
 */
package com.android.melvodor.model.evaluation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApproverInfo implements Serializable {

    @SerializedName("storeUserId")
    @Expose
    public long storeUserId;
    @SerializedName("userName")
    @Expose
    public String userName;
    @SerializedName("userLevel")
    @Expose
    public int userLevel;
    @SerializedName("actionDate")
    @Expose
    public String actionDate;
}
