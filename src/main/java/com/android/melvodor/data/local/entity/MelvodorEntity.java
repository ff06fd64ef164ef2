/*
 * Shared base fields: each new entity starts active, not marked as fetched from a notification,
 * and stamped with its creation time.
 */
package com.android.melvodor.data.local.entity;

public class MelvodorEntity {
    public boolean isFetchedFromNotification = false;
    public long updatedLocalTimeStamp = System.currentTimeMillis();
    public boolean isActive = true;
}
