/*
 * Stores a queued tracker request as a Room row holding its payload, its type and a sync flag, and
 * prints itself as JSON.
 */
package com.android.melvodor.data.local.entity.tracker;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.android.melvodor.util.CoreGsonUtils;

import java.util.Objects;

@Entity
public class TrackerRequest {

    /**
     * Zero means unset, so Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id = 0;
    public String requestPayload;
    public int requestType;
    public int synced = 0;

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || TrackerRequest.class != object.getClass()) return false;
        TrackerRequest that = (TrackerRequest) object;
        // requestType takes no part in equality or hashing, and synced is compared here but not
        // hashed.
        return id == that.id &&
                synced == that.synced &&
                Objects.equals(requestPayload, that.requestPayload);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestPayload, id);
    }

    @Override
    public String toString() {
        return CoreGsonUtils.toJson(this);
    }
}
