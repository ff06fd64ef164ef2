/*
 * Request body naming a team by id and name, plus an int offset; Gson serializes it on top of
 * MelvodorRequest.
 */
package com.android.melvodor.social.team.model;

import com.android.melvodor.model.MelvodorRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamDetailRequest extends MelvodorRequest {

    @Expose
    @SerializedName("teamId")
    public long teamId;

    @Expose
    @SerializedName("offset")
    public int offset;

    @Expose
    @SerializedName("teamName")
    public String teamName;

}
