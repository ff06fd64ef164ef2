/*
 * Gson-mapped body for creating a talk aimed at one team: the same attachment, comment and type
 * fields as CreateTalkRequest, but with a single teamId instead of user and filter lists. Every
 * field is boxed, so any field left unset stays null.
 */
package com.android.melvodor.social.createTalk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateTeamTalkRequest {

    @SerializedName("attachmentId")
    @Expose
    private Long attachmentId;
    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("talkType")
    @Expose
    private Integer talkType;
    /**
     * Being a Long rather than a long, an unset team id is null, not zero, and is omitted under
     * default Gson settings.
     */
    @SerializedName("teamId")
    @Expose
    private Long teamId;

    public Long getAttachmentId() {
        return attachmentId;
    }

    public String getComments() {
        return comments;
    }

    public Integer getTalkType() {
        return talkType;
    }

    public Long getTeamId() {
        return teamId;
    }

    public void setAttachmentId(Long attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setTalkType(Integer talkType) {
        this.talkType = talkType;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }
}
