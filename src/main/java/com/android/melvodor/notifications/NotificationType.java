/*
 * Serializable description of one notification to post: text, icons, channel, ids, group and
 * progress. NotificationHandler reads it. notificationType picks the progress display through the
 * three constants, notificationId and groupId identify the posted notification and its summary,
 * and notificationIconBitmap takes precedence over the notificationIcon resource.
 */
package com.android.melvodor.notifications;

import android.graphics.Bitmap;

import java.io.Serializable;

public class NotificationType implements Serializable {
    public static final int TypeSubmissionProgressIndefinite = 1;
    public static final int TypeSubmissionProgressDefinite = 2;
    public static final int TypeSubmissionWithOutProgressBar = 3;

    public String notificationTitle;
    public String notificationText;
    public int notificationSmallIcon;
    public int notificationIcon;
    public Bitmap notificationIconBitmap;
    public int notificationType;
    public boolean isCancelable;
    public int notificationId;
    public String channelId;
    /**
     * Read as a 0 to 100 value, since NotificationHandler sets the progress maximum to 100.
     */
    public int completedPercentage;
    public int groupId;
    public String groupName;

    /**
     * Leaves out the bitmap, progress and group fields.
     */
    @Override
    public String toString() {
        return "NotificationType{" +
                "notificationTitle='" + notificationTitle + '\'' +
                ", notificationText='" + notificationText + '\'' +
                ", notificationSmallIcon=" + notificationSmallIcon +
                ", notificationIcon=" + notificationIcon +
                ", notificationType=" + notificationType +
                ", isCancelable=" + isCancelable +
                ", notificationId=" + notificationId +
                ", channelId='" + channelId + '\'' +
                '}';
    }
}
