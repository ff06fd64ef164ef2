/*
 * Room entity that queues a request as a type code plus a string payload, keyed by an integer id.
 * Equality, hashing and the text form all use the same three fields, so two rows are equal only
 * when payload, type and id all match.
 */
package com.android.melvodor.data.local.entity.generic;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity
public class GenericRequests {

    /**
     * Codes stored in requestType. Nothing in this class checks that a stored value is one of
     * these three.
     */
    public static final int KeyRequestTypeRetroUpload = 1;
    public static final int KeyRequestTypeChapterCompletionEvent = 2;
    public static final int KeyRequestTypeCreateUserActivity = 3;
    public String requestPayload;
    public int requestType;
    @PrimaryKey
    public int id;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GenericRequests.class != o.getClass()) return false;
        GenericRequests that = (GenericRequests) o;
        return requestType == that.requestType &&
                id == that.id &&
                Objects.equals(requestPayload, that.requestPayload);
    }

    @Override
    public int hashCode() {
        return Objects.hash(requestPayload, requestType, id);
    }

    @Override
    public String toString() {
        return "GenericRequests{" +
                "requestPayload='" + requestPayload + '\'' +
                ", requestType=" + requestType +
                ", id=" + id +
                '}';
    }

}
