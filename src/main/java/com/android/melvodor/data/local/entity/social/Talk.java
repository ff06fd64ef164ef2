/*
 * A discussion message stored by Room and filled from server JSON through Parse. Parse copies the
 * message id, text, type, timestamp, shared-user count and the owner's store user id, each in its
 * own try block, so a missing key leaves its default. The owner User is embedded in the same row
 * but is not set by Parse, so it stays null until assigned.
 */
package com.android.melvodor.data.local.entity.social;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.android.melvodor.data.local.entity.MelvodorEntity;
import com.android.melvodor.data.local.entity.user.User;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@Entity
public class Talk extends MelvodorEntity implements Serializable {
    public String talkMessage;
    /**
     * Room primary key, read from the JSON key "msgId"; it stays 0 when that key is absent.
     */
    @PrimaryKey
    public long talkId;
    public long talkTimeStamp;
    @Ignore
    public boolean groupTask;
    public int talkType;
    public int sharedUserCount;
    public long ownerId;
    /**
     * Its columns are stored inline in the Talk row; toString prints it, while groupTask is not
     * printed.
     */
    @Embedded
    public User owner;


    public Talk() {
    }

    public static Talk Parse(JSONObject discussionObj) {
        Talk discussion = new Talk();

        try {
            discussion.talkId = discussionObj.getLong("msgId");
        } catch (JSONException e) {

        }

        try {
            discussion.groupTask = discussionObj.getBoolean("groupTask");
        } catch (JSONException e) {

        }

        try {
            discussion.talkType = discussionObj.getInt("talkType");
        } catch (JSONException e) {

        }

        try {
            discussion.talkMessage = discussionObj.getString("message");
        } catch (JSONException e) {

        }

        try {
            discussion.talkTimeStamp = discussionObj.getLong("talkTimeStamp");
        } catch (JSONException e) {

        }

        try {
            discussion.sharedUserCount = discussionObj.getInt("sharedUserCount");
        } catch (JSONException e) {

        }

        try {
            // Only the owner's id is kept; a missing "talkOwner" object or "storeUserId" leaves
            // ownerId at 0.
            discussion.ownerId = discussionObj.getJSONObject("talkOwner").getLong("storeUserId");
        } catch (JSONException e) {

        }


        return discussion;
    }

    @Override
    public String toString() {
        return "Talk{" +
                "talkId=" + talkId +
                ", talkMessage='" + talkMessage + '\'' +
                ", talkTimeStamp=" + talkTimeStamp +
                ", talkType=" + talkType +
                ", sharedUserCount=" + sharedUserCount +
                ", ownerId=" + ownerId +
                ", owner=" + owner +
                '}';
    }
}
