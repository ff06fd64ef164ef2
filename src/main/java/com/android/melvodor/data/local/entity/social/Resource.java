/*
 * Room entity for a resource, keyed by resourceId, with its name and owner name. The getters and
 * setters read and write the public fields directly.
 */
package com.android.melvodor.data.local.entity.social;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class Resource {

    /**
     * Without autoGenerate the caller supplies the id, and two resources with the same id clash on
     * the primary key.
     */
    @PrimaryKey
    public long resourceId;
    public String resourceName;
    public String resourceOwnerName;

    /**
     * The Long id is unboxed into the primitive long field, so it must not be null.
     */
    public Resource(Long resourceId, String resourceName, String resourceOwnerName) {
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.resourceOwnerName = resourceOwnerName;
    }

    public long getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceOwnerName() {
        return resourceOwnerName;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public void setResourceOwnerName(String resourceOwnerName) {
        this.resourceOwnerName = resourceOwnerName;
    }
}
