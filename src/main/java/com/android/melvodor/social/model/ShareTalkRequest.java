/*
 * Holds the request body for sharing a talk with store users and participant filter lists, with
 * JSON key names set by SerializedName; Expose matters only to a Gson built to exclude unexposed
 * fields.
 */
package com.android.melvodor.social.model;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.social.createTalk.model.FilterParameterList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShareTalkRequest {

    @SerializedName("talkId")
    @Expose
    private long talkId;
    @SerializedName("storeUserIds")
    @Expose
    private ArrayList<Long> storeUserIds;
    @SerializedName("participantsLists")
    @Expose
    private ArrayList<FilterParameterList> participantsLists;

    /**
     * Copies each user's storeUserId into a new list; a null user list throws NullPointerException
     * in the loop.
     */
    public ShareTalkRequest(long talkId, ArrayList<User> melvodorUsers, ArrayList<FilterParameterList> participantsLists) {
        this.talkId = talkId;
        this.participantsLists = participantsLists;

        storeUserIds = new ArrayList<>();
        for (User user : melvodorUsers) {
            storeUserIds.add(user.storeUserId);
        }
    }

    public ShareTalkRequest(int talkId, ArrayList<Long> storeUserIds, ArrayList<FilterParameterList> participantsLists) {
        this.talkId = talkId;
        // The caller's list is kept as is, so later changes to it show up in the request.
        this.storeUserIds = storeUserIds;
        this.participantsLists = participantsLists;
    }

    public ArrayList<FilterParameterList> getParticipantsLists() {
        return participantsLists;
    }

    public ArrayList<Long> getStoreUserIds() {
        return storeUserIds;
    }

    public long getTalkId() {
        return talkId;
    }

    public void setParticipantsLists(ArrayList<FilterParameterList> participantsLists) {
        this.participantsLists = participantsLists;
    }

    public void setStoreUserIds(ArrayList<Long> storeUserIds) {
        this.storeUserIds = storeUserIds;
    }

    /**
     * Takes an int though the field is a long, so a talk ID beyond int range can only come through
     * the first constructor.
     */
    public void setTalkId(int talkId) {
        this.talkId = talkId;
    }
}
