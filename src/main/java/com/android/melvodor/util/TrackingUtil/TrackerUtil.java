/*
 * Builds user-activity tracking records and queues them for delivery along two paths. The chapter
 * and retro trackers put a Gson-serialized TrackingRequestObject, or a TrackingEndRequestObject,
 * into a MelvodorRequest. They store it as an offline request in the database and then start
 * OfflineQueueService with the same request; a failed service start is only reported to Firebase.
 * Logout and generic activity tracking instead insert an unsynced TrackerRequest row through
 * TrackerRequestsRepository, and logout also schedules a one-time track worker. App visits go
 * straight through MelvodorRequestQueclient, and start times are Unix seconds.
 */
package com.android.melvodor.util.TrackingUtil;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.data.local.entity.tracker.TrackerRequest;
import com.android.melvodor.data.repositories.tracker.TrackerRequestsRepository;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.helpers.process.WorkerHelper;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.model.ModuleChapterCommentRequest;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.TrackingUtil.model.TrackingEndRequestObject;
import com.android.melvodor.util.TrackingUtil.model.TrackingRequestObject;
import com.android.melvodor.util.TrackingUtil.model.TrackingResponse;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.MelvodorApplication;

public class TrackerUtil {
    public static final String TAG = "TRACKER";

    /**
     * Activity id placed in the JSON body by sendChapterStartTrack.
     */
    private static final long     ACTIVITY_ID_CHAPTER_CLICK = 7;

    private static final long     ACTIVITY_ID_LOGOUT        = 2;

    /**
     * Public activity ids for callers to pass to sendTracking; LOGIN, HOME_PAGE, TO_DO_HOME,
     * SOCIAL_HOME and CALENDAR_HOME are not read anywhere inside this class.
     */
    public static final long ACTIVITY_ID_LOGIN             = 1;

    public static final long ACTIVITY_ID_SOCIAL_HOME = 14;

    public static final long ACTIVITY_ID_CALENDAR_HOME = 15;

    /**
     * Sent both inside the JSON body and as the MelvodorRequest activityId in sendRetroStartTrack.
     */
    private static final long     ACTIVITY_ID_RETRO_TRACK   = 16;

    public static final long ACTIVITY_ID_HOME_PAGE = 9;
    public static final long ACTIVITY_ID_TO_DO_HOME = 13;


    /**
     * Only inserts a row marked unsynced (synced = 0); it sends nothing. It gets the repository
     * through the application context, so it needs no caller context.
     */
    private static void addToTrackRequest(String requestPayload, int requestType) {
        Log.d(TAG, "sendTracking(): " + requestType);
        TrackerRequest currentTrackRequest = new TrackerRequest();
        currentTrackRequest.synced = 0;
        currentTrackRequest.requestPayload = requestPayload;
        currentTrackRequest.requestType = requestType;
        TrackerRequestsRepository trackerRequestsRepository = TrackerRequestsRepository.getInstance(MelvodorApplication.getAppContext());
        trackerRequestsRepository.insert(currentTrackRequest);
    }

    /**
     * Sends a request mentioning that the App was visited using this activity.
     *
     * @param context - context of the current activity initiating the request.
     */
    public static void sendAppVisit(Context context) {
        // A null context returns without sending anything, because the organization and session
        // are read through it.
        if (context == null) {
            return;
        }
        ModuleChapterCommentRequest adTrackingRequest = new ModuleChapterCommentRequest();
        adTrackingRequest.activityId = 12L;
        // The organization and user session fields are read directly, so both must already be set
        // on the application.
        adTrackingRequest.orgName = ((MelvodorApplication) context.getApplicationContext()).getOrganization().name;
        adTrackingRequest.jSessionId = ((MelvodorApplication) context.getApplicationContext()).userSession.getJSessionId();
        adTrackingRequest.requestType = 77;
        WLogger.i(context, " activity name " + context);
        MelvodorRequestQueclient.getInstance().adRequest(context, adTrackingRequest, null);
    }

    /**
     * Queues the end record for a chapter, pairing timeStamp with the updation id from
     * trackingResponse, which therefore must be non-null.
     */
    public static void sendChapterEndTrack(final ModuleChapter moduleChapter, long timeStamp, TrackingResponse trackingResponse) {

        // Without an organization nothing is queued, so the end track is dropped with no log or
        // event.
        if (((MelvodorApplication) MelvodorApplication.getAppContext()).getOrganization() != null) {
            MelvodorRequest circularCommentRequest = new TrackingEndRequestObject(trackingResponse.getUpdationId(), timeStamp);
            circularCommentRequest.orgName = ((MelvodorApplication) MelvodorApplication.getAppContext()).getOrganization().name;
            circularCommentRequest.jSessionId = ((MelvodorApplication) MelvodorApplication.getAppContext()).userSession.getJSessionId();
            circularCommentRequest.requestId = MelvodorUtility.getInstance().generateRequestId();
            // The request is stored before the service is started, so it stays in the offline
            // table even if the start below fails.
            MelvodorDatabaseManager.getInstance(MelvodorApplication.getAppContext()).getDatabaseHelper(MelvodorApplication.getAppContext()).insertOfflineRequest(circularCommentRequest);

            Intent offlineServiceIntent = new Intent(MelvodorApplication.getAppContext(), OfflineQueueService.class);
            offlineServiceIntent.putExtra("request", circularCommentRequest);
            // startService throws IllegalStateException when the app may not start a background
            // service; the failure is only recorded as a Firebase event and the stored request is
            // left in place.
            try {
                MelvodorApplication.getAppContext().startService(offlineServiceIntent);
            } catch (IllegalStateException ise) {
                FirebaseAnalyticsHelper.sendCustomEvents(MelvodorApplication.getAppContext(), "service_started_in_background");
            }
        }
    }

    /**
     * A null timeStamp means a live start at the current time; a non-null timeStamp records a
     * session that started at timeStamp and ends now.
     */
    public static void sendChapterStartTrack(final ModuleChapter moduleChapter, final Long timeStamp) {

        TrackingRequestObject trackingObject = new TrackingRequestObject();
        trackingObject.setIsMobile(true);
        trackingObject.setActivityId(ACTIVITY_ID_CHAPTER_CLICK);
        // Marked as an offline insert when there is no network or when a timestamp is supplied,
        // because that record carries a past start.
        trackingObject.setIsOfflineInsert(!MelvodorUtility.getInstance().isNetworkConnected(MelvodorApplication.getAppContext()) || timeStamp != null);
        trackingObject.setLearningActivity(true);
        trackingObject.setModuleId(moduleChapter.moduleId);
        trackingObject.setChapterId(moduleChapter.chapterId);
        // Unix time in seconds; the branch below sets it again, so with timeStamp 1000 the start
        // becomes "1000" and the end becomes the current seconds.
        trackingObject.setStartTime(String.valueOf(System.currentTimeMillis() / 1000));

        if (timeStamp != null) {
            trackingObject.setStartTime(String.valueOf(timeStamp));
            trackingObject.setEndTime(String.valueOf(System.currentTimeMillis() / 1000));
        } else {
            trackingObject.setStartTime(String.valueOf(System.currentTimeMillis() / 1000));
        }

        MelvodorRequest trackingRequest = new MelvodorRequest();
        // Chapter and retro starts share this request type and differ only in the activity id
        // inside the JSON body.
        trackingRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_POST_CREATE_USER_ACTIVITY;
        trackingRequest.generalString = CoreGsonUtils.toJson(trackingObject);
        trackingRequest.requestId = MelvodorUtility.getInstance().generateRequestId();
        // The organization name is optional here, whereas sendChapterEndTrack skips the request
        // entirely without one.
        if (((MelvodorApplication) MelvodorApplication.getAppContext()).getOrganization() != null) {
            trackingRequest.orgName = ((MelvodorApplication) MelvodorApplication.getAppContext()).getOrganization().name;
        }
        trackingRequest.jSessionId = ((MelvodorApplication) MelvodorApplication.getAppContext()).userSession.getJSessionId();

        MelvodorDatabaseManager.getInstance(MelvodorApplication.getAppContext()).getDatabaseHelper(MelvodorApplication.getAppContext()).insertOfflineRequest(trackingRequest);

        Intent offlineServiceIntent = new Intent(MelvodorApplication.getAppContext(), OfflineQueueService.class);
        offlineServiceIntent.putExtra("request", trackingRequest);
        try {
            MelvodorApplication.getAppContext().startService(offlineServiceIntent);
        } catch (IllegalStateException ies) {
            FirebaseAnalyticsHelper.sendCustomEvents(MelvodorApplication.getAppContext(), "service_started_in_background");
        }

    }

    /**
     * Logout uses the TrackerRequest table rather than the offline request queue, then schedules a
     * one-time worker with the given context.
     */
    public static void sendLogoutTracking(Context context) {
        TrackingRequestObject trackingObject = new TrackingRequestObject();
        trackingObject.setIsMobile(true);
        trackingObject.setActivityId(ACTIVITY_ID_LOGOUT);
        trackingObject.setLearningActivity(false);
        trackingObject.setStartTime(String.valueOf(System.currentTimeMillis() / 1000));

        boolean isConnected = MelvodorUtility.getInstance().isNetworkConnected(MelvodorApplication.getAppContext());
        trackingObject.setIsOfflineInsert(!isConnected);

        // 149 is stored as the row's request type, the same value sendTracking uses.
        addToTrackRequest(trackingObject.toString(), 149);
        WorkerHelper.instantiateOneTimeTrackWorker(context);
    }

    /**
     * Unlike sendChapterEndTrack, this sets no organization name and does not check that one
     * exists.
     */
    public static void sendRetroEndTrack(long timeStamp, TrackingResponse trackingResponse) {

        WLogger.e(TrackerUtil.class.getSimpleName(), "sendRetroEndTrack - " + timeStamp);
        MelvodorRequest retroEndRequestObject = new TrackingEndRequestObject(trackingResponse.getUpdationId(), timeStamp);
        retroEndRequestObject.jSessionId = ((MelvodorApplication) MelvodorApplication.getAppContext()).userSession.getJSessionId();
        retroEndRequestObject.requestId = MelvodorUtility.getInstance().generateRequestId();
        MelvodorDatabaseManager.getInstance(MelvodorApplication.getAppContext()).getDatabaseHelper(MelvodorApplication.getAppContext()).insertOfflineRequest(retroEndRequestObject);

        Intent offlineServiceIntent = new Intent(MelvodorApplication.getAppContext(), OfflineQueueService.class);
        offlineServiceIntent.putExtra("request", retroEndRequestObject);
        try {
            MelvodorApplication.getAppContext().startService(offlineServiceIntent);
        } catch (IllegalStateException ise) {
            FirebaseAnalyticsHelper.sendCustomEvents(MelvodorApplication.getAppContext(), "service_started_in_background");
        }
    }

    /**
     * screenId is sent in the chapter id field. The start-time rule matches the chapter track, but
     * no end time is set, and only a missing network marks the record as an offline insert.
     */
    public static void sendRetroStartTrack(long moduleId, long screenId, Long timeStamp) {

        WLogger.e(TrackerUtil.class.getSimpleName(), "sendRetroStartTrack - " + moduleId + " - " + screenId + " - " + timeStamp);
        TrackingRequestObject retroTrackingObject = new TrackingRequestObject();
        retroTrackingObject.setIsMobile(true);
        retroTrackingObject.setActivityId(ACTIVITY_ID_RETRO_TRACK);
        retroTrackingObject.setIsOfflineInsert(!MelvodorUtility.getInstance().isNetworkConnected(MelvodorApplication.getAppContext()));
        retroTrackingObject.setLearningActivity(true);
        retroTrackingObject.setModuleId(moduleId);
        retroTrackingObject.setChapterId(screenId);
        retroTrackingObject.setStartTime(String.valueOf(System.currentTimeMillis() / 1000));

        // A supplied timeStamp replaces the current time as the start, for example 1000 gives a
        // start of "1000".
        if (timeStamp != null) {
            retroTrackingObject.setStartTime(String.valueOf(timeStamp));
        } else {
            retroTrackingObject.setStartTime(String.valueOf(System.currentTimeMillis() / 1000));
        }

        MelvodorRequest trackingRequest = new MelvodorRequest();
        trackingRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_POST_CREATE_USER_ACTIVITY;
        trackingRequest.generalString = CoreGsonUtils.toJson(retroTrackingObject);
        trackingRequest.requestId = MelvodorUtility.getInstance().generateRequestId();
        trackingRequest.jSessionId = ((MelvodorApplication) MelvodorApplication.getAppContext()).userSession.getJSessionId();
        trackingRequest.activityId = ACTIVITY_ID_RETRO_TRACK;
        MelvodorDatabaseManager.getInstance(MelvodorApplication.getAppContext()).getDatabaseHelper(MelvodorApplication.getAppContext()).insertOfflineRequest(trackingRequest);
        Intent offlineServiceIntent = new Intent(MelvodorApplication.getAppContext(), OfflineQueueService.class);
        offlineServiceIntent.putExtra("request", trackingRequest);
        try {
            MelvodorApplication.getAppContext().startService(offlineServiceIntent);
        } catch (IllegalStateException ies) {
            FirebaseAnalyticsHelper.sendCustomEvents(MelvodorApplication.getAppContext(), "service_started_in_background");
        }

    }

    /**
     * Generic track for any activity id, such as the public ACTIVITY_ID constants; like logout, it
     * only inserts an unsynced TrackerRequest row, but it schedules no worker itself.
     */
    public static void sendTracking(long activityId) {
        TrackingRequestObject trackingObject = new TrackingRequestObject();
        trackingObject.setIsMobile(true);
        trackingObject.setActivityId(activityId);
        trackingObject.setLearningActivity(false);
        trackingObject.setStartTime(String.valueOf(System.currentTimeMillis() / 1000));
        trackingObject.setIsOfflineInsert(!MelvodorUtility.getInstance().isNetworkConnected(MelvodorApplication.getAppContext()));
        addToTrackRequest(trackingObject.toString(), 149);
    }

}
