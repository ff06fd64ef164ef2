/*
 * Holds the body of a talk-creation request for Gson: each field is written under the JSON key
 * named in its @SerializedName, and @Expose marks it for Gson instances that only serialize
 * exposed fields. Callers fill it through setters before serializing, and nothing here validates
 * or defaults a value.
 */
package com.android.melvodor.social.createTalk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateTalkRequest {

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
     * Both lists start null and stay null unless their setters are called; a Gson instance left at
     * default settings drops null fields from its output, so an unset list produces no key.
     */
    @SerializedName("storeUserList")
    @Expose
    private List<Long> storeUserList = null;

    /**
     * Each entry is a FilterParameterList of optional city, store, role and resource ids.
     */
    @SerializedName("filterParameterList")
    @Expose
    private List<FilterParameterList> filterParameterList = null;

    public Long getAttachmentId() {
        return attachmentId;
    }

    public String getComments() {
        return comments;
    }

    public List<FilterParameterList> getFilterParameterList() {
        return filterParameterList;
    }

    public List<Long> getStoreUserList() {
        return storeUserList;
    }

    public Integer getTalkType() {
        return talkType;
    }

    public void setAttachmentId(Long attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setFilterParameterList(List<FilterParameterList> filterParameterList) {
        this.filterParameterList = filterParameterList;
    }

    public void setStoreUserList(List<Long> storeUserList) {
        this.storeUserList = storeUserList;
    }

    public void setTalkType(Integer talkType) {
        this.talkType = talkType;
    }
}
