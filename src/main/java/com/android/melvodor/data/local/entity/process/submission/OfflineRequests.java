/*
 * A Room table row tracking one queued request, linked to a submission or to a generic request
 * through requestEntityId and requestEntityType. Beside delivery state (status, retry count,
 * priority and a stored work-manager request id), it keeps the messages returned for the request.
 * It also holds flags for whether the user was notified and whether the request was seen in the
 * outbox. Equality and hashing compare every field.
 */
package com.android.melvodor.data.local.entity.process.submission;

import androidx.room.Entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * The key is requestEntityId, not offlineRequestId, so the table holds one row per entity id.
 * Because both entity types share that column, a submission and a generic request with the same id
 * collide on the key.
 */
@Entity(tableName = "OfflineRequests",primaryKeys = {"requestEntityId"})
public class OfflineRequests implements Serializable {

    /***
     *
     * requestEntityType defines items against which request is linked , it can be submission , or generic request
     *
     * ***/
    public static final int requestEntityTypeSubmissions = 1;
    public static final int requestEntityTypeGenericRequests = 2;

    public long offlineRequestId;
    public long requestEntityId;
    // Holds requestEntityTypeSubmissions (1) or requestEntityTypeGenericRequests (2); nothing in
    // this class rejects other values.
    public int requestEntityType;

    public int requestStatus;

    // Null on a new object until something sets them; equals treats two nulls as equal through
    // Objects.equals.
    public String errorMessage;
    public String successMessage;
    public String analyticsErrorMessage;

    // Starts at 0 for each new object, before any retry is counted.
    public int retryCount = 0;
    public int requestPriority;
    public String workManagerRequestId;

    public boolean isNotificationRead;
    public boolean isNotificationDisplayed;
    // Takes part in equals, so two rows that differ only in this update time compare unequal.
    public long requestStatusUpdatedTimestamp;
    public boolean isRequestGotSubmittedInOutBox;
    public boolean isOutBoxRequestViewedByUser;


    public OfflineRequests() {
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OfflineRequests that = (OfflineRequests) o;
        return offlineRequestId == that.offlineRequestId &&
                requestEntityId == that.requestEntityId &&
                requestEntityType == that.requestEntityType &&
                requestStatus == that.requestStatus &&
                retryCount == that.retryCount &&
                requestPriority == that.requestPriority &&
                isNotificationRead == that.isNotificationRead &&
                isNotificationDisplayed == that.isNotificationDisplayed &&
                requestStatusUpdatedTimestamp == that.requestStatusUpdatedTimestamp &&
                isRequestGotSubmittedInOutBox == that.isRequestGotSubmittedInOutBox &&
                isOutBoxRequestViewedByUser == that.isOutBoxRequestViewedByUser &&
                Objects.equals(errorMessage, that.errorMessage) &&
                Objects.equals(successMessage, that.successMessage) &&
                Objects.equals(analyticsErrorMessage, that.analyticsErrorMessage) &&
                Objects.equals(workManagerRequestId, that.workManagerRequestId);
    }

    @Override
    public int hashCode() {
        // Hashes the same fifteen fields that equals compares, so rows that are equal also hash
        // alike.
        return Objects.hash(offlineRequestId, requestEntityId, requestEntityType, requestStatus, errorMessage, successMessage, analyticsErrorMessage, retryCount, requestPriority, workManagerRequestId, isNotificationRead, isNotificationDisplayed, requestStatusUpdatedTimestamp, isRequestGotSubmittedInOutBox, isOutBoxRequestViewedByUser);
    }

    @Override
    public String toString() {
        return "OfflineRequests{" +
                "offlineRequestId=" + offlineRequestId +
                ", requestEntityId=" + requestEntityId +
                ", requestEntityType=" + requestEntityType +
                ", requestStatus=" + requestStatus +
                ", errorMessage='" + errorMessage + '\'' +
                ", successMessage='" + successMessage + '\'' +
                ", analyticsErrorMessage='" + analyticsErrorMessage + '\'' +
                ", retryCount=" + retryCount +
                ", requestPriority=" + requestPriority +
                ", workManagerRequestId='" + workManagerRequestId + '\'' +
                ", isNotificationRead=" + isNotificationRead +
                ", isNotificationDisplayed=" + isNotificationDisplayed +
                ", requestStatusUpdatedTimestamp=" + requestStatusUpdatedTimestamp +
                ", isRequestGotSubmittedInOutBox=" + isRequestGotSubmittedInOutBox +
                ", isOutBoxRequestViewedByUser=" + isOutBoxRequestViewedByUser +
                '}';
    }
}
