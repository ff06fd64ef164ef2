/*
 * Request body that pairs a team id with a team name; Gson serializes the exposed fields alongside
 * the MelvodorRequest base.
 */
package com.android.melvodor.social.team.model;

import com.android.melvodor.model.MelvodorRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckTeamNameRequest extends MelvodorRequest {

    @Expose
    @SerializedName("teamId")
    public long teamId;

    @Expose
    @SerializedName("teamName")
    public String teamName;

}
