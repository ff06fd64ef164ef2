/*
 * Helpers for WorkManager background work. One checks whether unfinished unique work named after
 * TrackerRequestsWorker carries a given tag. The other posts a high-priority status notification
 * on the channel described by the constants below. Channel registration and notification building
 * share CHANNEL_ID, so both must use the same value. isWorkScheduled blocks its caller until
 * WorkManager answers.
 */
package com.android.melvodor.http.workers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.android.melvodor.util.WLogger;
import com.melvodor.wooqertalk.R;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class WorkerUtils {
    /**
     * Used both to register the channel on API 26+ and to build every notification, so the two
     * always match.
     */
    public static final String CHANNEL_ID = "VERBOSE_NOTIFICATION";
    public static final CharSequence VERBOSE_NOTIFICATION_CHANNEL_NAME = "Verbose WorkManager Notifications";
    public static String VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION = "Shows notifications whenever work starts";
    public static final CharSequence NOTIFICATION_TITLE = "WorkRequest Starting";
    public static final int NOTIFICATION_ID = 1;


    /**
     * Matches tag case-insensitively against unfinished entries only, so "sync" matches an
     * enqueued entry tagged "Sync" but not a finished one. Returns false when there are no entries
     * or the query throws.
     */
    public static boolean isWorkScheduled(Context context, String tag) {
        WorkManager instance = WorkManager.getInstance(context);
        // Looks up work by the unique name taken from TrackerRequestsWorker's simple class name,
        // not by tag; the tag is only compared below.
        Future<List<WorkInfo>> statuses = instance.getWorkInfosForUniqueWork(TrackerRequestsWorker.class.getSimpleName());
        try {
            // Future.get() blocks the calling thread until WorkManager returns the list.
            List<WorkInfo> workInfoList = statuses.get();
            if (workInfoList == null || workInfoList.size() == 0) return false;
            // Succeeded, failed or cancelled entries are skipped, so only work that is still
            // pending or running counts.
            for (WorkInfo workInfo : workInfoList) {
                if (workInfo.getState().isFinished()) continue;
                // Logs each unfinished entry's tag set through WLogger at error level before
                // matching.
                WLogger.e(context,"WORKS : " +  workInfo.getTags());
                Set<String> tags = workInfo.getTags();
                if (tags.size() > 0)
                    for (String work_tag : tags)
                        if (work_tag.equalsIgnoreCase(tag))
                            return true;
            }

        } catch (ExecutionException e) {
            // Failures are only printed, then fall through to the false result.
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    static void makeStatusNotification(String message, Context context) {

        // Notification channels exist only from API 26 (Android 8.0); older versions post the
        // notification without one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            CharSequence name = VERBOSE_NOTIFICATION_CHANNEL_NAME;
            String description = VERBOSE_NOTIFICATION_CHANNEL_DESCRIPTION;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);

            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // The id given to notify is random, e.g. 0.5 × Integer.MAX_VALUE gives 1073741823. Each
        // call therefore usually posts a separate notification instead of replacing the last one.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(NOTIFICATION_TITLE)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(new long[0]);

        // Show the notification
        NotificationManagerCompat.from(context).notify((int) (Math.random() * Integer.MAX_VALUE), builder.build());
    }
}
