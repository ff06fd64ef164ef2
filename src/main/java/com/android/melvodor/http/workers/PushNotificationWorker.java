/*
 * Turns one push message, handed to this WorkManager worker as JSON under the input key
 * "actualMessage", into a local database update and a system notification. doWork parses the
 * payload, drops it unless a session exists, the user is logged in and the organization matches,
 * and runs a purge for type 13. Otherwise the two-argument createNotification switches on
 * notificationType: it stores or re-reads the matching entity, loads the owner's avatar as a
 * circular bitmap, then gets a tap target from getPendingIntent. Types 7 and 8 branch to
 * handleActionsNotification and handleReportsNotification, and every path posts through the
 * four-argument createNotification.
 */
package com.android.melvodor.http.workers;

import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.melvodor.AssessmentCertificateActivity;
import com.android.melvodor.EvaluationRecordPreviewActivity;
import com.android.melvodor.MelvodorHomeScreen;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.generic.PushNotification;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.social.Talk;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.data.repositories.events.BirthDayRepository;
import com.android.melvodor.data.repositories.events.ScheduleRepository;
import com.android.melvodor.data.repositories.module.ModuleRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.data.repositories.process.TodoRepository;
import com.android.melvodor.data.repositories.reports.ReportRepository;
import com.android.melvodor.data.repositories.social.TalkRepository;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.notifications.NotificationHandler;
import com.android.melvodor.notifications.NotificationType;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.report.reactnative.apimodel.InitialProps;
import com.android.melvodor.util.CircleTransform;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.android.melvodor.util.MelvodorConstants;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.IOException;

public class PushNotificationWorker extends Worker {

    /**
     * Repository singletons, fetched once in the constructor; the notification paths write payload
     * entities into them and read stored rows back by id.
     */
    private TalkRepository talkRepository;
    private TodoRepository todoRepository;
    private AppPreference appPreference;
    private ModuleRepository moduleRepository;
    private EvaluationSubmissionRepository evaluationSubmissionRepository;
    private ScheduleRepository scheduleRepository;
    private ReportRepository reportRepository;
    private BirthDayRepository birthDayRepository;
    private Preference_UserSession userSession;
    /**
     * Session id read at construction; with wooqerbaseUrl it resolves each owner avatar URL into
     * an authenticated image request.
     */
    private String jSessionId ;
    private String wooqerbaseUrl ;
    /**
     * Logged-in user read from preferences at construction; handleReportsNotification reads its
     * storeDisplayName, and a missing user sends that method down its abort path.
     */
    public User user;

    public PushNotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        birthDayRepository = BirthDayRepository.getInstance(context);
        scheduleRepository = ScheduleRepository.getInstance(context);
        moduleRepository = ModuleRepository.getInstance(context);
        reportRepository = ReportRepository.getInstance(context);
        talkRepository = TalkRepository.getInstance(context);
        todoRepository = TodoRepository.getInstance(context);
        // Unlike the repositories above, the preference store is obtained with the application
        // context rather than the passed context.
        appPreference = AppPreference.getInstance(getApplicationContext());
        evaluationSubmissionRepository = EvaluationSubmissionRepository.getInstance(context);
        // The context is cast to MelvodorApplication, so the worker must be constructed with the
        // application context. The session id and base URL are read once here and reused for every
        // image URL built in this run.
        userSession = ((MelvodorApplication) context).userSession;
        jSessionId = userSession.getJSessionId();
        wooqerbaseUrl = MelvodorUtility.getInstance().getMelvodorUrl(context);
        // Read once per worker instance, so a user change after the worker is built is not seen by
        // this run.
        user = appPreference.userPref.get();
    }

    @NonNull
    @Override
    public Result doWork() {

        // Logs the start under the offline queue service tag so this worker's runs can be picked
        // out of the log.
        WLogger.e(this, OfflineQueueService.Key_OfflineQueueService +
                ": " + OfflineQueueService.WorkerType_PushNotificationWorker + ": " + "PushNotification Worker is started ");

        Data inputData = getInputData();
        // The enqueuing code must put the raw push JSON under this exact key; the payload is
        // parsed only from here.
        String json = inputData.getString("actualMessage");
        PushNotification pushNotification = PushNotification.Parse(json);
        Organization organization = (
                (MelvodorApplication) getApplicationContext())
                .getOrganization();

        // All three checks must pass or the message is dropped silently, e.g. a push for
        // organization 12 arriving while organization 7 is selected shows nothing.
        if (MelvodorUtility.isSessionExists(getApplicationContext()) && userSession.getIsLoggedin() && organization.id == pushNotification.organizationId) {
            // A purge posts no notification: it clears the in-memory session, then wipes the
            // database and restarts the app.
            if (pushNotification.notificationType == 13) { // Purge
                ((MelvodorApplication) getApplicationContext()).clearUserSession();
                MelvodorUtility.getInstance().clearDataBaseRestartApp(false, getApplicationContext());
            } else {
                createNotification(pushNotification, getApplicationContext());
            }
        }
        // Success is returned on every path, including dropped messages and aborted notifications,
        // so WorkManager never retries this work.
        return Result.success();
    }


    /**
     * Maps a push type to the label used as the notification group name. Types without a case fall
     * through to a generated label, e.g. 17 gives "undefined type: 17" and 9 gives "undefined
     * type: 9", so such types are still grouped by their number.
     */
    public static String getNotificationType(int type) {
        String value = null;

        switch (type) {

            case 1:
                value = "talk";
                break;

            case 2:
                value = "module";
                break;

            case 3:
                value = "survey";
                break;

            case 4:
                value = "spotlight";
                break;

            case 6:
                value = "evaluation";
                break;
            case 7:
                value = "request";
                break;

            case 8:
                value = "reports";
                break;

            case 13:
                value = "purge";
                break;

            case 15:
                value = "create edit team";
                break;

            case 16:
                value = "remove team";
                break;

            default:
                value = "undefined type: " + type;
                break;
        }

        return value;
    }

    /**
     * Shared final step for every notification path: it fills the channel, icons and group from
     * the push, picks the text, and hands the result with the given tap intent to
     * NotificationHandler.
     */
    private void createNotification(NotificationType notification, PushNotification pushNotification,
                                    PendingIntent pendingIntent, Context mContext) {

        notification.channelId = "generic_channel";
        notification.isCancelable = false;
        notification.notificationSmallIcon = R.drawable.launcher_icon_pink;
        // This is set to 3 whatever the push type; the push type itself goes only into groupName
        // and groupId.
        notification.notificationType = 3;
        notification.notificationIcon = R.drawable.launcher_icon_pink;
        notification.groupName = getNotificationType(pushNotification.notificationType);
        // Grouping by push type keeps, for example, all talk notifications (type 1) apart from
        // module notifications (type 2).
        notification.groupId = pushNotification.notificationType;
        // For assessments the text is built from the submission result rather than the server
        // message, so assesmentSubmissionResponse and evaluation must both be present in a type 17
        // payload.
        if(pushNotification.notificationType == 17) { //ASSESSMENT Type
            AssesmentSubmissionResponse data = pushNotification.assesmentSubmissionResponse;
            // A pass wins over the attempt count: a passed result shows "Congratulations!" even
            // when currentAttempts is 0.
            if (data.isPassed) {
                notification.notificationTitle = "Congratulations!";
                notification.notificationText = "You have cleared the assessment '" + pushNotification.evaluation.evaluationName + "'";
            }
            else if (data.currentAttempts == 0) {
                notification.notificationTitle = "Attempts Over!";
                notification.notificationText = "You have exhausted all your attempts for the assessment '" + pushNotification.evaluation.evaluationName + "'" +
                        "\nAttempts left: " + data.currentAttempts + "/" + data.totalAttempts;
            }
            else {
                notification.notificationTitle = "Retake Assessment";
                notification.notificationText = "You have not cleared the assessment '" + pushNotification.evaluation.evaluationName + "'" +
                "\nAttempts left: " + data.currentAttempts + "/"  + data.totalAttempts;
            }
        }
        else {
            // Non-assessment pushes get only the body text here; no title is assigned on this
            // path.
            notification.notificationText = pushNotification.message;
        }

        // pendingIntent can be null, for example for push types getPendingIntent has no case for,
        // or an action request with categoryId 0.
        NotificationHandler.createNotification(mContext, pendingIntent, notification);
    }

    /**
     * Entry point for every non-purge push. Each type stores or looks up its entity and tries to
     * attach an owner avatar. Types 7 and 8 finish through their own handlers and return early;
     * every other type falls to the shared call at the end.
     */
    private void createNotification(PushNotification pushNotification, Context mContext ) {

        NotificationType notification = new NotificationType();
        // The long notification id is narrowed to int; the narrowed value is the notification id
        // and also the PendingIntent request code in the action and report paths.
        notification.notificationId = (int) pushNotification.notificationId;

        WLogger.e(this,"createNotification with type - " + pushNotification.notificationType);

        switch (pushNotification.notificationType) {

            case 1: // talk
            case 11: // talk group task

                // Internal type 2 carries a new or changed talk that is written first; for other
                // internal types the talk must already be stored for the lookup below to find it.
                if (pushNotification.internalNotificationType == 2) {
                    talkRepository.insertTalkInLocalDB(pushNotification.talk);
                }

                Talk talk = talkRepository.getTalkByIdFromLocalSync(pushNotification.talk.talkId);
                if (talk != null) {
                    // The avatar is attempted only when the owner has an image URL that is neither
                    // empty nor the literal text "NULL" in any letter case; otherwise the
                    // notification uses the default icons.
                    if (talk.owner != null && !TextUtils.isEmpty(talk.owner.imageUrl) && !talk.owner.imageUrl.equalsIgnoreCase("NULL")) {
                        // Resolving with the cached session id makes the image request
                        // authenticated against the configured base URL.
                        String userImage = MelvodorUtility.getInstance().getResolvedUrlWithJsessionId(talk.owner.imageUrl, true, jSessionId, wooqerbaseUrl);

                        try {
                            // Picasso's get() loads synchronously, which is allowed here because
                            // doWork runs off the main thread; an IOException only leaves the
                            // bitmap unset.
                            RequestCreator r = Picasso.get().load(userImage);
                            r.transform(new CircleTransform());
                            notification.notificationIconBitmap = r.get();

                        } catch (IOException e) {
                        }
                    }
                }
                break;

            case 2: // module
            case 3: // survey
            case 4: // spotlight

                // Unlike talks and evaluations, modules, surveys and spotlights are stored
                // whatever the internal type, then read back with their owner.
                moduleRepository.insertModuleInLocalDB(pushNotification.module);

                ModuleWithUser moduleWithUser = moduleRepository.getModuleWithUserByIdSync(pushNotification.module.moduleId);
                if (moduleWithUser != null) {
                    if (moduleWithUser.owner != null && !TextUtils.isEmpty(moduleWithUser.owner.imageUrl) && !moduleWithUser.owner.imageUrl.equalsIgnoreCase("NULL")) {
                        String userImage = MelvodorUtility.getInstance().getResolvedUrlWithJsessionId(moduleWithUser.owner.imageUrl, true, jSessionId, wooqerbaseUrl);

                        try {
                            RequestCreator r = Picasso.get().load(userImage);
                            r.transform(new CircleTransform());
                            notification.notificationIconBitmap = r.get();

                        } catch (IOException e) {
                        }
                    }
                }
                break;

            case 9: // schedule

                // The schedule is stored, but its owner is taken straight from the payload rather
                // than re-read from the database.
                scheduleRepository.insertSchedule(pushNotification.schedule);

                if (pushNotification.schedule.scheduleOwner != null &&
                        !TextUtils.isEmpty(pushNotification.schedule.scheduleOwner.imageUrl)
                        && !pushNotification.schedule.scheduleOwner.imageUrl.equalsIgnoreCase("NULL")) {

                    String userImage = MelvodorUtility.getInstance().getResolvedUrlWithJsessionId(pushNotification.schedule.scheduleOwner.imageUrl,
                            true, jSessionId, wooqerbaseUrl);

                    try {
                        RequestCreator r = Picasso.get().load(userImage);
                        r.transform(new CircleTransform());
                        notification.notificationIconBitmap = r.get();
                    } catch (IOException e) {
                    }
                }

                break;

            case 6: // evaluation
                if (pushNotification.internalNotificationType == 2) {
                    // The flag is set before inserting so the stored evaluation is marked as
                    // changed by a background push.
                    pushNotification.evaluation.isUpdatedInBackground = true;
                    todoRepository.insertEvaluation(pushNotification.evaluation);
                }

                EvaluationWithUser evaluation = todoRepository.getEvaluationByIdSync(pushNotification.evaluation.evaluationId);
                if (evaluation != null) {
                    if (evaluation.owner != null && !TextUtils.isEmpty(evaluation.owner.imageUrl) && !evaluation.owner.imageUrl.equalsIgnoreCase("NULL")) {
                        String userImage = MelvodorUtility.getInstance().getResolvedUrlWithJsessionId(evaluation.owner.imageUrl, true, jSessionId, wooqerbaseUrl);

                        try {
                            RequestCreator r = Picasso.get().load(userImage);
                            r.transform(new CircleTransform());
                            notification.notificationIconBitmap = r.get();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            case 17: // assessment

                // Assessment results insert nothing; the evaluation must already be stored, and
                // its owner supplies the avatar.
                EvaluationWithUser assessmentData = todoRepository.getEvaluationByIdSync(pushNotification.evaluation.evaluationId);
                if (assessmentData != null) {
                    if (assessmentData.owner != null && !TextUtils.isEmpty(assessmentData.owner.imageUrl) && !assessmentData.owner.imageUrl.equalsIgnoreCase("NULL")) {
                        String userImage = MelvodorUtility.getInstance().getResolvedUrlWithJsessionId(assessmentData.owner.imageUrl, true, jSessionId, wooqerbaseUrl);

                        try {
                            RequestCreator r = Picasso.get().load(userImage);
                            r.transform(new CircleTransform());
                            notification.notificationIconBitmap = r.get();

                        } catch (IOException e) {
                        }
                    }
                }
                break;

            case 7: // request
                // Only the insert is conditional on internal type 2; the lookup by evalId that
                // follows always runs.
                if (pushNotification.internalNotificationType == 2)
                    todoRepository.insertEvaluationRequest(pushNotification.evaluationRequest);


                EvaluationRequestWithUser evaluationRequestObj = todoRepository.getEvaluationRequestByIdSync(pushNotification.evaluationRequest.evalId);
                if (evaluationRequestObj != null) {
                    if (evaluationRequestObj.requestOwner != null && !TextUtils.isEmpty(evaluationRequestObj.requestOwner.imageUrl) && !evaluationRequestObj.requestOwner.imageUrl.equalsIgnoreCase("NULL")) {
                        String userImage = MelvodorUtility.getInstance().getResolvedUrlWithJsessionId(evaluationRequestObj.requestOwner.imageUrl, true, jSessionId, wooqerbaseUrl);
                        try {
                            RequestCreator r = Picasso.get().load(userImage);
                            r.transform(new CircleTransform());
                            notification.notificationIconBitmap = r.get();

                        } catch (IOException e) {
                        }
                    }
                }

                // Requests skip getPendingIntent; handleActionsNotification builds its own intent
                // and posts the notification itself.
                handleActionsNotification(pushNotification, notification);
                return;

            case 8: // reports

                // Internal type 2 saves the report from the payload; the two checks are
                // independent, so other internal values keep the payload report as it is.
                if (pushNotification.internalNotificationType == 2) {

                    reportRepository.insertProcessReport(pushNotification.processReport);

                }

                if (pushNotification.internalNotificationType == 1) {


                    // For internal type 1 the stored report replaces the payload copy; if none is
                    // stored, no notification is posted at all.
                    ProcessReport processReport = reportRepository.getProcessReportByIdSync(pushNotification.processReport.processId);
                    if (processReport == null) {
                        return;
                    }
                    pushNotification.processReport = processReport;

                }
                handleReportsNotification(pushNotification, notification);

                return;

            default:
                // Types with no case here, such as 18, store nothing and get no avatar but still
                // reach the shared post below.
                break;
        }

        createNotification(notification, pushNotification, getPendingIntent(pushNotification, mContext), mContext);
    }

    /**
     * Chooses the screen opened by tapping, by push type: a deep link into the home screen's
     * navigation graph, a direct activity stack, or null for types without a case.
     */
    private PendingIntent getPendingIntent(PushNotification pushNotification, Context mContext){
        PendingIntent pendingIntent = null;


        Bundle data = new Bundle();
        // The offline request id is fixed at 0 here, and notificationId carries the push type
        // rather than the notification's own id.
        data.putLong("offlineRequestId", 0);
        data.putInt("notificationId", pushNotification.notificationType);

        switch (pushNotification.notificationType) {

            // Talk group tasks (11) and plain talks (1) share handleTalkNotification, which picks
            // the target from the talk's groupTask flag.
            case 11:
                pendingIntent = handleTalkNotification(pushNotification, mContext);
                break;
            case 17:
                if(pushNotification.assesmentSubmissionResponse.isPassed) {
                    Intent intent = new Intent(mContext, AssessmentCertificateActivity.class);
                    intent.putExtra("com.android.melvodor.assessment_name", pushNotification.evaluation.evaluationName);
                    // The completion time shown on the certificate is the moment this notification
                    // was built, not a time taken from the payload.
                    intent.putExtra("com.android.melvodor.assessment_completion_time", System.currentTimeMillis());
                    // The request code is the evaluation id, so a later passed notification for
                    // the same evaluation updates this PendingIntent's extras in place.
                    pendingIntent = PendingIntent.getActivity(mContext, (int) pushNotification.evaluation.evaluationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
                else {
                    data.putLong("evaluationId", pushNotification.evaluation.evaluationId);
                    pendingIntent = new NavDeepLinkBuilder(mContext).setComponentName(MelvodorHomeScreen.class).setGraph(R.navigation.nav_graph).setDestination(R.id.assignment_detail).setArguments(data).createTaskStackBuilder().getPendingIntent((int) pushNotification.notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }
                break;

            case 1:
                pendingIntent = handleTalkNotification(pushNotification, mContext);
                break;

            case 2:
                data.putLong("moduleId", pushNotification.module.moduleId);
                // Only modules carry module_type 1; spotlights (type 4) open the same chapters
                // list without it.
                data.putInt("module_type", 1);
                pendingIntent = new NavDeepLinkBuilder(mContext).setComponentName(MelvodorHomeScreen.class).setGraph(R.navigation.nav_graph).setDestination(R.id.chapters_list).setArguments(data).createTaskStackBuilder().getPendingIntent((int) pushNotification.notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;

            case 6:
                data.putLong("evaluationId", pushNotification.evaluation.evaluationId);
                // Assessments open the assignment detail screen; every other evaluation type opens
                // coverage selection first.
                pendingIntent = new NavDeepLinkBuilder(mContext).setComponentName(MelvodorHomeScreen.class).setGraph(R.navigation.nav_graph).setDestination(pushNotification.evaluation.evaluationType != MelvodorConstants.PROCESS_TYPE_ASSESSMENT ? R.id.coverage_selection: R.id.assignment_detail).setArguments(data).createTaskStackBuilder().getPendingIntent((int) pushNotification.notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;

            case 3:
                // Surveys pass the module id under "surveyModuleId" instead of "moduleId".
                data.putLong("surveyModuleId", pushNotification.module.moduleId);
                pendingIntent = new NavDeepLinkBuilder(mContext).setComponentName(MelvodorHomeScreen.class).setGraph(R.navigation.nav_graph).setDestination(R.id.survey_detail).setArguments(data).createTaskStackBuilder().getPendingIntent((int) pushNotification.notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;

            case 4:
                data.putLong("moduleId", pushNotification.module.moduleId);
                pendingIntent = new NavDeepLinkBuilder(mContext).setComponentName(MelvodorHomeScreen.class).setGraph(R.navigation.nav_graph).setDestination(R.id.chapters_list).setArguments(data).createTaskStackBuilder().getPendingIntent((int) pushNotification.notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;

            case 9:
                // Every schedule notification uses request code 0; with FLAG_UPDATE_CURRENT they
                // match one PendingIntent, whose bundle here holds only the two fixed keys.
                pendingIntent = new NavDeepLinkBuilder(mContext).setComponentName(MelvodorHomeScreen.class).setGraph(R.navigation.nav_graph).setDestination(R.id.calendar_fragment).setArguments(data).createTaskStackBuilder().getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                break;

            case 18:
                pendingIntent = handleMilestoneReachedNotification(pushNotification, mContext);
                break;

            default:
                break;
        }

        return pendingIntent;
    }


    /**
     * Opens the evaluation record preview for the record in mobileRecordDetail, which must be
     * present in a type 18 payload.
     */
    private PendingIntent handleMilestoneReachedNotification(PushNotification pushNotification, Context context) {
        PendingIntent pendingIntent;
        Intent intent = new Intent(context, EvaluationRecordPreviewActivity.class);
        intent.putExtra("EVALID", pushNotification.mobileRecordDetail.getEvaluationId());
        intent.putExtra("RECORDID", pushNotification.mobileRecordDetail.getRecordId());
        intent.putExtra("PERIOD", pushNotification.mobileRecordDetail.getPeriod());
        intent.putExtra("EVALGROUPID", pushNotification.mobileRecordDetail.getEvaluationGroupId());

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(getApplicationContext());
        // Building the stack with the parent chain lets back navigation from the preview go to its
        // declared parent activity instead of leaving the app.
        taskStackBuilder.addNextIntentWithParentStack(intent);

        // The request code is the narrowed notification id, so two milestone notifications with
        // different ids keep separate extras.
        pendingIntent = taskStackBuilder.getPendingIntent((int) pushNotification.notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }


    private PendingIntent handleTalkNotification(PushNotification pushNotification, Context context) {

        PendingIntent pendingIntent;

        // Group tasks open the social screen at tab index 1 of tab type 7; any other talk opens
        // its detail activity directly.
        if (pushNotification.talk != null && pushNotification.talk.groupTask) {
            Bundle data = new Bundle();
            data.putInt("TabFragmentType", 7);
            data.putInt("DefaultVisibleTabIndex", 1);
            data.putInt("notificationId", pushNotification.notificationType);

            // Request code 0 is shared by all group-task notifications, which carry identical
            // arguments.
            pendingIntent = new NavDeepLinkBuilder(context).setComponentName(MelvodorHomeScreen.class).setGraph(R.navigation.nav_graph).setDestination(R.id.social_fragment).setArguments(data).createTaskStackBuilder().getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {

            Intent intent = new Intent(context, MelvodorTalkDetailActivity.class);
            intent.putExtra("IS_THROUGH_NOTIFICATION", true);
            // The detail activity receives the talk id and type, plus a flag telling it the launch
            // came from a notification.
            intent.putExtra("TALK_ID", pushNotification.talk.talkId);
            intent.putExtra("TALK_TYPE", pushNotification.talk.talkType);
            intent.putExtra("notificationId", pushNotification.notificationType);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(getApplicationContext());
            taskStackBuilder.addNextIntentWithParentStack(intent);

            pendingIntent = taskStackBuilder.getPendingIntent((int) pushNotification.notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }// end of else

        return pendingIntent;
    }


    /**
     * Create the reports notification,
     *
     * @param pushNotification
     */
    public void handleReportsNotification(PushNotification pushNotification, NotificationType notification) {

        // Type 4 reports always get the "COMPLETION" insight, overriding the payload or stored
        // value before it is serialized into the props.
        if (pushNotification.processReport.pType == 4) {
            pushNotification.processReport.insight = "COMPLETION";
        }
        String mMelvodorUrl = MelvodorUtility.getInstance().getMelvodorUrl(getApplicationContext());
        String selectedOrganizationLogoUrl;
        Long storeUserId;
        String jSessionID;
        String domain;
        // Missing organization, session or user data aborts the reports notification
        try {
            // Organization logo, store user id, session id and the user's display name must all be
            // available; a null anywhere sends an analytics event and returns without posting.
            selectedOrganizationLogoUrl = MelvodorUtility.getInstance().getResolvedUrl(
                    ((MelvodorApplication) getApplicationContext()).getOrganization().logoUrl, getApplicationContext(), null,false);
            storeUserId = ((MelvodorApplication) getApplicationContext()).userSession.getStoreUserId();
            // The cookie prefix is removed, so the props hold only the raw session value.
            jSessionID = ((MelvodorApplication) getApplicationContext()).userSession.getJSessionId().replace("JSESSIONID=", "");
            domain = user.storeDisplayName;
        }catch(NullPointerException e) {
            FirebaseAnalyticsHelper.sendCustomEvents(getApplicationContext(), "reports_database_instance_null");
            return;
        }

        // The props bundle the report's identity, period and coverage settings with the base URL,
        // session and organization data for the report screen.
        InitialProps initialProps = new InitialProps( pushNotification.processReport.processId, pushNotification.processReport.processName,
                pushNotification.processReport.insight, pushNotification.processReport.periodicity, pushNotification.processReport.coverage,
                pushNotification.processReport.periodicityObj, mMelvodorUrl, pushNotification.processReport.isAllowMultiple,
                pushNotification.processReport.isRepeat, pushNotification.processReport.pType, jSessionID, domain, 1,
                selectedOrganizationLogoUrl, storeUserId);


        Bundle reportsReactBundle = new Bundle();
        Bundle reportsInitProps = new Bundle();
        // The props are sent as one JSON string inside a nested bundle, next to a resolved
        // coverage name.
        reportsReactBundle.putString("initialProps", CoreGsonUtils.toJson(initialProps));
        reportsReactBundle.putString("coverage", MelvodorUtility.getCoverageName(pushNotification.processReport, getApplicationContext()));
        reportsInitProps.putInt("activity_type", 1);
        // Unlike getPendingIntent, the report screen gets the notification id as its offline
        // request id.
        reportsInitProps.putInt("offlineRequestId", notification.notificationId);
        reportsInitProps.putBundle("props", reportsReactBundle);

        // The request code is the notification id, so each report notification keeps its own
        // arguments.
        PendingIntent pushPendingIntent = new NavDeepLinkBuilder(getApplicationContext()).setComponentName(MelvodorHomeScreen.class).setGraph(R.navigation.nav_graph).setDestination(R.id.reactFragment).setArguments(reportsInitProps).createTaskStackBuilder().getPendingIntent(notification.notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Create notification object to display the notification to the end user
        createNotification(notification, pushNotification, pushPendingIntent, getApplicationContext());
    }

    /**
     * Posts a notification for an evaluation request from the payload; with no request in the
     * payload nothing is posted.
     */
    private void handleActionsNotification(PushNotification pushNotification, NotificationType notification) {

        EvaluationRequest request = pushNotification.evaluationRequest;
        if (request != null) {

            Bundle data = new Bundle();


            data.putLong("offlineRequestId", 0);
            data.putInt("notificationId", pushNotification.notificationType);

            data.putInt("EntryType", 0);
            data.putBoolean("isCoverageFilled", true);
            // The request id is stored as a Serializable, so the receiving screen must read it
            // with the matching getter.
            data.putSerializable("RequestId", request.requestId);

            PendingIntent pendingIntent = null;
            // Only a non-zero category id gives the notification a tap target; with 0 it is posted
            // with a null PendingIntent.
            if (pushNotification.categoryId != 0) {

                Intent intent = new Intent(getApplicationContext(), ProcessActivity.class);
                intent.putExtras(data);

                // The request code is the notification id, so separate request notifications keep
                // separate extras.
                pendingIntent = TaskStackBuilder.create(getApplicationContext()).addNextIntentWithParentStack(intent).getPendingIntent(notification.notificationId, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }

            createNotification(notification, pushNotification, pendingIntent, getApplicationContext());

        }


    }

}
