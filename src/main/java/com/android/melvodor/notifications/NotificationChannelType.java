/*
 * Holds the settings for one notification channel: name, id, description, importance, lock-screen
 * visibility and vibration. They are set through a single constructor. It also defines two channel
 * id constants. NotificationHandler reads these fields to build the platform NotificationChannel.
 */
package com.android.melvodor.notifications;

public class NotificationChannelType {
    public static final String KeyGenericNotificationChannelId = "generic_channel";
    public static final String ForegroundServiceNotificationChannelId = "process_foreground_service";

    /**
     * Importance and lock-screen visibility are passed unchanged to NotificationChannel, so they
     * must be the platform's importance and visibility constants.
     */
    public NotificationChannelType (String pChannelName, String pChannelId, String pChannelDescription, int pChannelImportance, int pChannelLockscreenVisibility, boolean pChannleEnableVibrate) {
        this.channelName               = pChannelName;
        this.channelId                 = pChannelId;
        this.channelDescription        = pChannelDescription;
        this.channelImportance         = pChannelImportance;
        this.channelLockscreenVisibility = pChannelLockscreenVisibility;
        this.channelEnableVibrate      = pChannleEnableVibrate;
    }
    public String channelName;
    public String channelId;
    public String channelDescription;
    public int channelImportance;
    public int channelLockscreenVisibility;
    public boolean channelEnableVibrate;


}
