/*
 * Holds a user's feature permissions as booleans read from a JSON object whose flags are strings.
 * Parse builds a new instance and sets each right from its own key. Every flag is false unless
 * explicitly granted. storeUserId is marked as the primary key but Parse never fills it, so a
 * caller must assign it before it identifies anyone.
 */
package com.android.melvodor.data.local.entity.user;

import androidx.room.PrimaryKey;

import com.android.melvodor.data.local.entity.MelvodorEntity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRights extends MelvodorEntity implements Serializable {

    public boolean hasCalendarRight;

    public boolean hasMessageInboxRight;

    public boolean hasUserCreationRight;

    public boolean hasCareerRight;

    public boolean hasAdministrationRight;

    public boolean hasReportRight;

    public boolean hasTalkRight;

    public boolean hasMediaRight;

    public boolean hasContentRight;

    @PrimaryKey
    public long storeUserId;

    /**
     * A right becomes true only when the value's string form equals "Y" exactly. For example,
     * {"calendar":"Y","report":"yes"} gives hasCalendarRight true and hasReportRight false. A JSON
     * boolean true is read as the text "true" and also yields false. A missing key throws
     * JSONException, which is caught and leaves the flag false. Only JSONException is caught, so a
     * null json lets NullPointerException escape.
     */
    public static UserRights Parse(JSONObject json) {

        UserRights rights = new UserRights();
        try {
            rights.hasCalendarRight = json.getString("calendar").equals("Y");
        } catch (JSONException ex) {
        }
        try {
            rights.hasMessageInboxRight = json.getString("messageInbox").equals("Y");
        } catch (JSONException ex) {
        }

        try {
            rights.hasUserCreationRight = json.getString("userCreation").equals("Y");
        } catch (JSONException ex) {
        }
        try {
            rights.hasCareerRight = json.getString("career").equals("Y");
        } catch (JSONException ex) {
        }
        try {
            rights.hasAdministrationRight = json.getString("administration").equals("Y");
        } catch (JSONException ex) {
        }
        try {
            rights.hasReportRight = json.getString("report").equals("Y");
        } catch (JSONException ex) {
        }

        try {
            rights.hasTalkRight = json.getString("talk").equals("Y");
        } catch (JSONException ex) {
        }
        try {
            rights.hasMediaRight = json.getString("media").equals("Y");
        } catch (JSONException ex) {
        }

        try {
            rights.hasContentRight = json.getString("content").equals("Y");
        } catch (JSONException ex) {
        }
        return rights;
    }

    @Override
    public String toString() {
        return "UserRights{" +
                "hasCalendarRight=" + hasCalendarRight +
                ", hasMessageInboxRight=" + hasMessageInboxRight +
                ", hasUserCreationRight=" + hasUserCreationRight +
                ", hasCareerRight=" + hasCareerRight +
                ", hasAdministrationRight=" + hasAdministrationRight +
                ", hasReportRight=" + hasReportRight +
                ", hasTalkRight=" + hasTalkRight +
                ", hasMediaRight=" + hasMediaRight +
                ", hasContentRight=" + hasContentRight +
                '}';
    }
}
