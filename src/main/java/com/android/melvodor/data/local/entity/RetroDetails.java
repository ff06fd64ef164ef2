/*
 * Room row for one retro item, keyed by module and chapter and built from a JSON object by the
 * static Parse factory. Parse reads each key on its own, so a malformed or partial object still
 * yields an instance, with only the bad fields left at their defaults.
 */
package com.android.melvodor.data.local.entity;

import androidx.room.Entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are unique per (moduleId, chapterId); a JSON object missing both ids parses to key (0, 0),
 * so two such records map to the same row.
 */
@Entity(tableName = "Retro",primaryKeys = {"moduleId","chapterId"})
public class RetroDetails implements Serializable {

    public String retroName;
    public String retroPath;
    public String mediaType;
    public String thumbUrl;
    public String contentUrl;
    public String lastActivityTimestamp;
    public long moduleId;
    public long chapterId;
    public boolean status;
    public boolean scope;

    // Set at parse time from the device clock; it is not read from JSON and toString leaves it
    // out.
    public long createdLocalTimeStamp;

    @Override
    public String toString() {
        return "RetroDetails{" +
                "retroName='" + retroName + '\'' +
                ", retroPath='" + retroPath + '\'' +
                ", mediaType='" + mediaType + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", lastActivityTimestamp='" + lastActivityTimestamp + '\'' +
                ", moduleId=" + moduleId +
                ", chapterId=" + chapterId +
                ", status=" + status +
                ", scope=" + scope +
                '}';
    }

    // Each getter sits in its own try, so a missing or mistyped key leaves that field null, 0 or
    // false and the other fields still load; the name comes from the JSON key "retro", not
    // "retroName". Never returns null.
    public static RetroDetails Parse(JSONObject retroJson){
        RetroDetails retroDetails = new RetroDetails();
        retroDetails.createdLocalTimeStamp = System.currentTimeMillis();
        try {
            retroDetails.retroName = retroJson.getString("retro");
        } catch (JSONException ignored) {
        }
        try {
            retroDetails.retroPath = retroJson.getString("retroPath");
        } catch (JSONException ignored) {
        }
        try {
            retroDetails.mediaType = retroJson.getString("mediaType");
        } catch (JSONException ignored) {
        }
        try {
            retroDetails.thumbUrl = retroJson.getString("thumbUrl");
        } catch (JSONException ignored) {
        }
        try {
            retroDetails.contentUrl = retroJson.getString("contentUrl");
        } catch (JSONException ignored) {
        }
        try {
            retroDetails.lastActivityTimestamp = retroJson.getString("lastActivityTimestamp");
        } catch (JSONException ignored) {
        }
        try {
            retroDetails.moduleId = retroJson.getLong("moduleId");
        } catch (JSONException e) {
        }
        try {
            retroDetails.chapterId = retroJson.getLong("chapterId");
        } catch (JSONException ignored) {
        }
        try {
            retroDetails.status = retroJson.getBoolean("status");
        } catch (JSONException ignored) {
        }
        try {
            retroDetails.scope = retroJson.getBoolean("scope");
        } catch (JSONException ignored) {
        }
        return retroDetails;
    }
}
