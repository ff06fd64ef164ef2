/*
 * Team list response holding a status code, a message and a list of Data rows, each a team
 * summary. Data rows are built in one of four ways: by Gson from JSON, by fromCursor from a
 * database row, or by constructors that copy a Favorite or a Team entity. Both classes implement
 * Serializable, so instances can go through Java serialization.
 */
package com.android.melvodor.social.team.model;

import android.database.Cursor;

import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.social.selectContact.headerSelectContact.model.Favorite;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeamListObject implements Serializable {


    @SerializedName("status")
    @Expose
    private int status;

    /**
     * Null until Gson fills it or setData runs, so callers must handle a missing list.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data = null;

    @SerializedName("message")
    @Expose
    private String message;

    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class Data implements Serializable {

        @SerializedName("id")
        @Expose
        private long id;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("photoUrl")
        @Expose
        private String photoUrl;

        @SerializedName("associatedUserCount")
        @Expose
        private int associatedUserCount;

        @SerializedName("isOwner")
        @Expose
        private boolean isOwner;

        @SerializedName("ownerName")
        @Expose
        private String ownerName;

        /**
         * Needed alongside the other constructors so fromCursor can start from an empty row.
         */
        public Data() {
        }

        /**
         * Reads one row at the cursor's current position by column name, so the query must return
         * columns named exactly Id, Name, PhotoUrl, AssociatedUserCount, IsOwner and OwnerName,
         * and the caller must position the cursor first.
         */
        public static Data fromCursor(Cursor cursor) {
            Data dataObj = new Data();
            dataObj.setId(cursor.getLong(cursor.getColumnIndex("Id")));
            dataObj.setName(cursor.getString(cursor.getColumnIndex("Name")));
            dataObj.setPhotoUrl(cursor.getString(cursor.getColumnIndex("PhotoUrl")));
            dataObj.setAssociatedUserCount(cursor.getInt(cursor.getColumnIndex("AssociatedUserCount")));
            // The flag is stored as an int, and only the value 1 maps to true: 1 gives true, while
            // 0 or 2 gives false.
            dataObj.setOwner(cursor.getInt(cursor.getColumnIndex("IsOwner")) == 1);
            dataObj.setOwnerName(cursor.getString(cursor.getColumnIndex("OwnerName")));

            return dataObj;
        }

        public int getAssociatedUserCount() {
            return associatedUserCount;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public boolean isOwner() {
            return isOwner;
        }

        public void setAssociatedUserCount(int associatedUserCount) {
            this.associatedUserCount = associatedUserCount;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOwner(boolean owner) {
            isOwner = owner;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        /**
         * Copies only the id, full name and photo URL; the count stays 0, isOwner false and
         * ownerName null.
         */
        public Data(Favorite favoriteObj) {
            this.id = favoriteObj.getId();
            this.name = favoriteObj.getFullName();
            this.photoUrl = favoriteObj.getPhotoUrl();
        }

        /**
         * A null entity leaves every field at its default: id 0, count 0, isOwner false and the
         * strings null.
         */
        public Data(Team dbTeam) {
            if (dbTeam != null) {
                this.id = dbTeam.id;
                this.name = dbTeam.name;
                this.photoUrl = dbTeam.photoUrl;

                this.associatedUserCount = dbTeam.associatedUserCount;
                this.isOwner = dbTeam.isOwner;
                this.ownerName = dbTeam.ownerName;
            }
        }
    }

}
