/*
 * Registers notification channels and posts or cancels notifications. Channel creation runs only
 * on API 26 and above, where posting to an unregistered channel id shows nothing, so channels must
 * exist before the post methods use their channelId. createNotification builds a standard
 * notification from a NotificationType. It attaches a delete broadcast to
 * NotificationCancellationReceiver, posts a group summary first when a group name is set, and adds
 * a progress bar for the two progress types. createNormalNotification posts a self-expiring,
 * custom-layout notification.
 */
package com.android.melvodor.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.android.melvodor.receiver.NotificationCancellationReceiver;
import com.android.melvodor.util.WLogger;

public class NotificationHandler {

    /**
     * Builds a channel from the given settings. Once a channel id is registered the system keeps
     * most of its behaviour, so changed vibration or visibility values do not alter an existing
     * channel.
     */
    public static void createNotificationChannels(Context pContext, NotificationChannelType pChannelType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel pChannel = new NotificationChannel(pChannelType.channelId, pChannelType.channelName, pChannelType.channelImportance);
            pChannel.setDescription(pChannelType.channelDescription);
            pChannel.enableVibration(pChannelType.channelEnableVibrate);
            pChannel.setLockscreenVisibility(pChannelType.channelLockscreenVisibility);
            NotificationManager notificationManager = (NotificationManager) pContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(pChannel);
        }
    }
    /**
     * Same as createNotificationChannels except that setSound(null, null) makes the channel
     * silent.
     */
    public static void createNotificationChannelsWithoutSound(Context pContext, NotificationChannelType pChannelType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel pChannel = new NotificationChannel(pChannelType.channelId, pChannelType.channelName, pChannelType.channelImportance);
            pChannel.setDescription(pChannelType.channelDescription);
            pChannel.enableVibration(pChannelType.channelEnableVibrate);
            pChannel.setSound(null, null);
            pChannel.setLockscreenVisibility(pChannelType.channelLockscreenVisibility);
            NotificationManager notificationManager = (NotificationManager) pContext.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(pChannel);
        }
    }

    // Notification with custom layout
    public static void createNormalNotification(Context context, PendingIntent intent, NotificationType notificationType,int timeoutSeconds,RemoteViews mRemoteView) {
        // setTimeoutAfter takes milliseconds, so 30 seconds becomes 30000. The product is an int,
        // so timeoutSeconds must stay below 2147484 to avoid overflow.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, notificationType.channelId)
                .setSmallIcon(notificationType.notificationSmallIcon)
                .setTimeoutAfter(timeoutSeconds*1000)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        // A custom view replaces the content intent; the intent is attached only when no view is
        // given. No title or text is set here, so without a view the notification shows just its
        // small icon.
        if(mRemoteView!=null)
            notificationBuilder.setCustomContentView(mRemoteView);
        else {
            notificationBuilder.setContentIntent(intent);
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        Log.e(NotificationHandler.class.getSimpleName(),"Notification is shown : "+notificationType.toString());
        // Posting again with the same notificationId replaces the earlier notification.
        notificationManager.notify(notificationType.notificationId, notificationBuilder.build());
    }
    // Normal Notification For Display
    public static void createNotification(Context pContext, PendingIntent pIntent, NotificationType pNotificationType) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(pContext);
        // Listener for notification cancellation:
        Intent intent = new Intent(pContext, NotificationCancellationReceiver.class);
        // The receiver gets notificationId under the key "offlineRequestId" and groupId under the
        // key "notificationId".
        intent.putExtra("offlineRequestId", pNotificationType.notificationId);
        intent.putExtra("notificationId", pNotificationType.groupId);
        // The request code is notificationId, so each notification gets its own delete
        // PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras when an id is reused.
        // FLAG_IMMUTABLE exists from API 23, hence the version check.
        PendingIntent deleteIntent = PendingIntent.getBroadcast(pContext, pNotificationType.notificationId, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(pContext, pNotificationType.channelId);
        if (!TextUtils.isEmpty(pNotificationType.notificationTitle)) {
            notificationBuilder.setContentTitle(pNotificationType.notificationTitle);            // Title
        }
        // An explicit bitmap wins; otherwise the notificationIcon resource is decoded, and
        // decodeResource returns null if that resource is not a decodable image.
        if (pNotificationType.notificationIconBitmap != null) {
            notificationBuilder.setLargeIcon(pNotificationType.notificationIconBitmap);        // Icon
        } else {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(pContext.getResources(), pNotificationType.notificationIcon));
        }
        // BigTextStyle shows the full text when expanded; the plain content text is the collapsed
        // line.
        notificationBuilder.setContentText(pNotificationType.notificationText)    // Text
                .setSmallIcon(pNotificationType.notificationSmallIcon)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(pNotificationType.notificationText))   // Style
                .setDeleteIntent(deleteIntent);

        // A group summary is built only when groupName is non-empty. It shares the content and
        // delete intents, so dismissing it sends the same broadcast as dismissing the child.
        if (!TextUtils.isEmpty(pNotificationType.groupName)) {
            NotificationCompat.Builder groupBuilder = new NotificationCompat.Builder(pContext, pNotificationType.channelId)
                    .setSmallIcon(pNotificationType.notificationSmallIcon)
                    .setContentText(pNotificationType.notificationText)
                    .setGroupSummary(true)
                    .setGroup(pNotificationType.groupName)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(pNotificationType.notificationText))
                    .setContentIntent(pIntent)
                    // Listener for notification cancellation:
                    .setDeleteIntent(deleteIntent);
            if(!TextUtils.isEmpty(pNotificationType.notificationTitle)){
                groupBuilder.setContentTitle(pNotificationType.notificationTitle);            // Title
            }
            if(pNotificationType.notificationIconBitmap != null) {
                groupBuilder.setLargeIcon(pNotificationType.notificationIconBitmap);        // Icon
            } else {
                groupBuilder.setLargeIcon(BitmapFactory.decodeResource(pContext.getResources(),pNotificationType.notificationIcon));
            }
            WLogger.e(NotificationHandler.class.getSimpleName(), "Notification Id is triggerd - "+pNotificationType.groupId);
            // The child joins the group, and the summary is posted under groupId before the child.
            // groupId must differ from notificationId, or the child's post would replace the
            // summary.
            notificationBuilder.setGroup(pNotificationType.groupName);
            notificationManager.notify(pNotificationType.groupId, groupBuilder.build());

        }
        // Both progress types use a maximum of 100. The indefinite type shows an animated bar, and
        // TypeSubmissionWithOutProgressBar or any other value adds no bar.
        if( pNotificationType.notificationType == NotificationType.TypeSubmissionProgressIndefinite ) {
            notificationBuilder.setProgress(100, pNotificationType.completedPercentage, true);
        }
        if( pNotificationType.notificationType == NotificationType.TypeSubmissionProgressDefinite ) {
            notificationBuilder.setProgress(100, pNotificationType.completedPercentage, false);
        }
        Log.e(NotificationHandler.class.getSimpleName(),"PushNotification is shown : "+pNotificationType.toString());
        notificationManager.notify(pNotificationType.notificationId, notificationBuilder.build());

    }

    /**
     * Removes the notification with this id; passing a groupId removes a group summary.
     */
    public static void cancelNotification(Context pContext, int pNotificationId) {
         NotificationManagerCompat notificationManager = NotificationManagerCompat.from(pContext);
         notificationManager.cancel(pNotificationId);
     }
}
