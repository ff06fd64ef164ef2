/*
 * Runs HTTP requests in the background, each on its own thread, with at most five running at once
 * and the rest waiting in a static queue. onStartCommand reads a serialized MelvodorRequest from
 * the start intent and either enqueues it through startNewThread or cancels it. Each
 * MelvodorRequestProcessor calls handleRequest when its request is done, which frees a slot,
 * starts the head of the queue and stops the service once nothing is running or waiting. The
 * static queue and maps are shared with threadCount, and both entry points are synchronized on the
 * service so the count and the collections change together.
 */
package com.android.melvodor.http;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.android.melvodor.MelvodorHomeScreen;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MelvodorHttpService extends Service implements MelvodorRequestManager {
    public static final String ACTION_ENQUEUE = "ACTION_ENQUEUE";
    public static final String ACTION_CANCEL = "ACTION_CANCEL";
    public static final String ACTION_STATUS = "ACTION_STATUS";
    public static final String REQUEST_PARAMS = "REQUEST_PARAMS";
    public static final String RESPONSE_PARAMS = "RESPONSE_PARAMS";
    private static final int MAX_THREAD_COUNT = 5;
    /**
     * Requests waiting for a free slot, in arrival order; handleRequest always starts index 0
     * next.
     */
    private static List<MelvodorRequest> listRequestObject = Collections.synchronizedList(new ArrayList<MelvodorRequest>());
    /**
     * Processors of running requests keyed by request id; handleRequest only decrements
     * threadCount for ids found here.
     */
    private static Map<Long, MelvodorRequestProcessor> mapActiveThreads = new HashMap<Long, MelvodorRequestProcessor>();
    /**
     * Request type per id, for both running and queued requests, removed when a request finishes
     * or is cancelled from the queue.
     */
    private static Map<Long, Integer> mapRequestType = new HashMap<>();
    /**
     * Number of running threads, kept between 0 and MAX_THREAD_COUNT by startNewThread and
     * handleRequest.
     */
    private int threadCount = 0;

    /**
     * Builds an ongoing download-icon notification bound to the "MyChannel" channel id.
     */
    private Notification buildForegroundNotification() {
        NotificationCompat.Builder b = new NotificationCompat.Builder(this);

        b.setOngoing(true)
                .setContentTitle("Https Request ")
                .setContentText("Sub Text")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setTicker("Sticket string")
                .setChannelId("MyChannel");

        return (b.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through start
        // intents.
        return null;
    }

    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String callingAction = intent.getAction();
            WLogger.d(this, "Checking the action :"+callingAction);
            // A missing extra or a request id of -1 ends the call without touching the queue or
            // the running threads.
            MelvodorRequest request = (MelvodorRequest) intent.getSerializableExtra(REQUEST_PARAMS);
            if (request == null) {
                return 0;
            }
            long requestId = request.getRequestId();
            WLogger.d(this, "Extra values :"+requestId+"and request type"+request.getRequestType());
            if (-1 == requestId) {
                return 0;
            }

            // Cancel request of this id
            if (callingAction.equalsIgnoreCase(ACTION_CANCEL)) {
                // For a running request the processor is told to cancel and handleRequest releases
                // its slot at once. When that thread later calls back with the same id, the map
                // entry is gone, so the count is not decremented twice.
                if (mapActiveThreads.containsKey(requestId)) {
                    mapActiveThreads.get(requestId).onCancel();
                    handleRequest(requestId);
                } else {
                    // A request that is only queued is dropped, and a STATUS_CANCEL response is
                    // sent through the global sendBroadcast rather than the local broadcast the
                    // processor uses. The handleRequest call then finds no running entry and only
                    // checks whether the service can stop.
                    removeRequestObject(requestId);
                    Intent intentBroadcast = new Intent(ACTION_STATUS);
                    MelvodorResponse responseParams = new MelvodorResponse();
                    responseParams.setRequestId(requestId);
                    responseParams.setRequestType(request.getRequestType());
                    responseParams.setRequestStatus(MelvodorRequestQueclient.STATUS_CANCEL);
                    intentBroadcast.putExtra(RESPONSE_PARAMS, responseParams);
                    WLogger.d(this, " request cancelled so handling msg "+requestId);
                    handleRequest(requestId);
                    sendBroadcast(intentBroadcast);
                }
            }

            if (callingAction.equalsIgnoreCase(ACTION_ENQUEUE)) {
                startNewThread(request);
            }
        }
        return 0;
    }

    /**
     * Removes the first queued request with this id, then its type entry. The second loop's body
     * does not use its index, so it removes the entry at most once, and does nothing when the map
     * is empty.
     */
    private void removeRequestObject(long requestId) {
        for (int fd1 = 0; fd1 < listRequestObject.size(); fd1++) {
            if (requestId == listRequestObject.get(fd1).getRequestId()) {
                listRequestObject.remove(fd1);
                break;
            }
        }

        for (int fd1 = 0; fd1 < mapRequestType.size(); fd1++) {
            if (mapRequestType.containsKey(requestId)) {
                mapRequestType.remove(requestId);
                break;
            }
        }
    }

    /*
     * If the running thread count has reached MAX_THREAD_COUNT, then queue the request else spawn a new thread to process the request.
     */
    private boolean startNewThread(final MelvodorRequest requestParams) {
        if (requestParams == null) {
            return true;
        }

        if (threadCount >= MAX_THREAD_COUNT) {
            listRequestObject.add(requestParams);
            mapRequestType.put(requestParams.getRequestId(), requestParams.getRequestType());
            return false;
        }
        WLogger.i(this, "request id "+requestParams.getRequestId());
        WLogger.e(this, "Starting Nrew thread to upload this request : " + requestParams.toString());
        final MelvodorRequestProcessor requestProcessor = new MelvodorRequestProcessor(getApplicationContext());
        // Registering the processor before starting the thread ensures handleRequest can find it
        // when the thread calls back.
        mapActiveThreads.put(requestParams.getRequestId(), requestProcessor);
        mapRequestType.put(requestParams.getRequestId(), requestParams.getRequestType());
        Thread thread = new Thread() {

            public void run() {
                requestProcessor.processRequest(requestParams, MelvodorHttpService.this, false);
            }
        };
        thread.start();
        // The increment comes after start, but callers hold the service lock, so the thread's
        // synchronized handleRequest callback cannot run before the count is raised.
        threadCount++;
        return true;
    }

    /*
     * Callback from Request Processor
     */

    @Override
    public synchronized void handleRequest(long requestId) {
        WLogger.i(this, "Handling the request active threads size "+mapActiveThreads.size()+" list object size "+listRequestObject.size());
        // Example: five running and two queued. One finishes, the count drops to 4, the head of
        // the queue starts and the count returns to 5, leaving one request queued.
        if (mapActiveThreads.containsKey(requestId)) {
            mapActiveThreads.remove(requestId);
            mapRequestType.remove(requestId);
            threadCount--;
            if (threadCount < MAX_THREAD_COUNT) {

                if (listRequestObject.size() > 0) {
                    MelvodorRequest nextRequest = null;
                    try {
                        nextRequest = listRequestObject.get(0);
                        boolean isProcessed = startNewThread(nextRequest);
                        if (isProcessed) {
                            // The request is removed from the queue only after startNewThread
                            // reports it started; had it been queued again instead, it would stay
                            // at the head.
                            if (listRequestObject.size() > 0) {
                                try {
                                    listRequestObject.remove(0);
                                } catch (Exception ex) {
                                    WLogger.e(this, "Exception : " + ex.getMessage());
                                }
                            }

                        }
                    } catch (IndexOutOfBoundsException ex) {
                        // An index error while reading the queue head is reported to analytics
                        // instead of being thrown.
                        Bundle bundle = new Bundle();
                        FirebaseAnalyticsHelper.sendLogsForCrash(getApplicationContext(), bundle,"exception_http_service_array_index");
                    }
                }
            }
        }

        // The service stops only when no request is running and none is waiting.
        if (mapActiveThreads.isEmpty() && listRequestObject.size()==0) {
            WLogger.d(this, "map and list is empty so stoping service");
            stopSelf();
        }
    }

    /**
     * On API 26 and above, creates the "Testing Id" channel once. Builds a notification that
     * opens MelvodorHomeScreen.
     */
    public Notification createNotification(String title) {
        Notification notification = null;
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel("Testing Id");

            if (notificationChannel == null) {
                int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
                notificationChannel = new NotificationChannel("Testing Id", "Http Action is permforming", importance);
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // NotificationCompat ignores the channel id below API 26, so the same builder serves every
        // version.
        builder = new NotificationCompat.Builder(this, "Testing Id");

        Intent resultIntent = new Intent(this, MelvodorHomeScreen.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MelvodorHomeScreen in the task instead of
        // stacking a new one.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);


        builder.setContentTitle(title)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentText(getString(R.string.app_name))
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(resultPendingIntent)
                .setTicker(title)
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        notification = builder.build();
        return notification;
    }
}
