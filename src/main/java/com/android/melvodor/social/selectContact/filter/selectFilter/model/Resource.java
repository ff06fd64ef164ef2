/*
 * Holds an id, a name and a definition for one resource, built either from explicit values or from
 * the current row of a database Cursor. The Cursor constructor looks columns up by the names Id,
 * Name and Definition, so the query feeding it must return those column names. Each getter and
 * setter then reads or replaces one field on its own.
 */
package com.android.melvodor.social.selectContact.filter.selectFilter.model;

import android.database.Cursor;

public class Resource{

    private long resourceId ;
    private String resourceName;
    private String resourceDefination;

    public Resource(long resourceId, String resourceName, String resourceDefination) {
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceDefination = resourceDefination;
    }

    /**
     * Reads only the row the cursor currently points at, so the caller must move the cursor onto a
     * valid row first.
     */
    public Resource(Cursor cursor) {
        this.resourceId = cursor.getLong(cursor.getColumnIndex("Id"));
        this.resourceName = cursor.getString(cursor.getColumnIndex("Name"));
        this.resourceDefination = cursor.getString(cursor.getColumnIndex("Definition"));
    }

    public String getResourceDefination() {
        return resourceDefination;
    }

    public long getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceDefination(String resourceDefination) {
        this.resourceDefination = resourceDefination;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }
}
