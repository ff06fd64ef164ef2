/*
 * Turns a push payload string into a PushNotification: it reads the common header keys, then picks
 * the "ntf_detail" sub-object by the numeric "scr_id" and parses the domain objects for that type.
 * Types with both a reminder and a changed variant also get internalNotificationType set. A
 * JSONException at any point ends parsing, and the partly filled object is still returned, so
 * callers can get header data with null detail fields. Parse is static and no state is shared
 * between calls.
 */
package com.android.melvodor.data.local.entity.generic;

import com.android.melvodor.data.local.ResponseEntities.process.MelvodorSubmissionResponse;
import com.android.melvodor.data.local.entity.events.Schedule;
import com.android.melvodor.data.local.entity.module.Module;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.social.Talk;
import com.android.melvodor.util.WLogger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotification {

    /**
     * Parse sets 1 when the detail node has only a reminder sub-object and 2 when it has the full
     * changed object. The value stays 0, the int default, for types that have no such split, and
     * for type 17 when no "evaluation" is present.
     */
    public static final int KeyInternalNotificationTypeIsUnHandled = 0;
    public static final int KeyInternalNotificationTypeIsReminder = 1;
    public static final int KeyInternalNotificationTypeIsChanged = 2;

    public long organizationId;
    public long notificationId;
    /**
     * Holds "scr_id", not a notification id. Parse uses it to choose which detail key to read and
     * which object fields below to fill.
     */
    public int notificationType;
    public int internalNotificationType;
    public long categoryId;
    public String message;
    public Talk talk;
    public Module module;
    public Evaluation evaluation;
    public EvaluationRequest evaluationRequest;
    public ProcessReport processReport;
    public AssesmentSubmissionResponse assesmentSubmissionResponse;
    public Schedule schedule;
    public int priority;
    public MelvodorSubmissionResponse.MobileRecordDetail mobileRecordDetail;

    public long receiverUsersId;
    public long resourceId;

    /**
     * Header keys are read first and must all be present, because a missing one throws before the
     * detail node is reached.
     */
    public static PushNotification Parse(String notificationPayload) {
        PushNotification notification = new PushNotification();
        try {
            JSONObject notificationPayloadDetail = new JSONObject(notificationPayload);
            // Read with getInt and widened to long. If this or any later header key is missing,
            // the catch at the end skips every remaining step.
            notification.organizationId = notificationPayloadDetail.getInt("org_id");
            notification.notificationId = notificationPayloadDetail.getLong("ntf_id");
            notification.notificationType = notificationPayloadDetail.getInt("scr_id");
            notification.categoryId = notificationPayloadDetail.getInt("cat_id");
            notification.message = notificationPayloadDetail.getString("message");

            // Get the Notification Detail Node from the Payload.
            JSONObject payloadDetailNode = notificationPayloadDetail.getJSONObject("ntf_detail");
            if (payloadDetailNode != null) {
                // If the Notification is of TALK Module ( Can be New TALK or Idea or Reply, Comments etc..)
                if (notification.notificationType == 1 || notification.notificationType == 11) {
                    notification.talk = Talk.Parse(payloadDetailNode.getJSONObject("talk")); // Parse the JSONObject payload -> Talk Element.
                    notification.talk.isFetchedFromNotification = true; // Set if the Talk is fetched from the Notification.
                } else if (notification.notificationType == 8) {
                    // Type 8 replaces the server "ntf_id" with the current time in milliseconds,
                    // so this notification's id reflects when it arrived rather than the payload.
                    notification.notificationId = System.currentTimeMillis();
                    // A "processReport" key marks a changed report. Otherwise the report is read
                    // from "reportReminder" and marked as a reminder. If neither key exists,
                    // getJSONObject throws, processReport stays null and the flag on the next step
                    // is never set.
                    if (payloadDetailNode.has("processReport")) {
                        notification.processReport = ProcessReport.Parse(payloadDetailNode.getJSONObject("processReport")); // Parse DDP Process Report.
                        notification.internalNotificationType = PushNotification.KeyInternalNotificationTypeIsChanged;
                    } else {
                        notification.processReport = ProcessReport.Parse(payloadDetailNode.getJSONObject("reportReminder")); // Parse DDP Process Report.
                        notification.internalNotificationType = PushNotification.KeyInternalNotificationTypeIsReminder; // Set Internal Notification as Reminder.
                    }
                    // Placed after both branches so the flag is set on whichever report was
                    // parsed.
                    notification.processReport.isFetchedFromNotification = true;
                } else if (notification.notificationType == 2) {
                    notification.module = Module.Parse(payloadDetailNode.getJSONObject("mobileModule")); // Parse JSONObject -> Module
                    // Type 2 is an assignment, so isAssigned is forced to true whatever value
                    // Module.Parse read from the payload's own "isAssigned".
                    notification.module.isAssigned = true;
                    notification.module.isFetchedFromNotification = true; // Set if the Module is fetched from the Notification.
                } else if (notification.notificationType == 4) {
                    // Spotlight (4) and survey (3) use the same Module.Parse. The module's
                    // moduleType comes from its own "isSpotlight" and "type" keys, not from
                    // scr_id.
                    notification.module = Module.Parse(payloadDetailNode.getJSONObject("spotlight")); // Parse JSONObject -> Module
                    notification.module.isFetchedFromNotification = true; // Set if the Module is fetched from the Notification.
                } else if (notification.notificationType == 3) {
                    notification.module = Module.Parse(payloadDetailNode.getJSONObject("survey")); // Parse JSONObject -> Module
                    notification.module.isFetchedFromNotification = true; // Set if the Module is fetched from the Notification.
                } else if (notification.notificationType == 6) {
                    // Same change/reminder split as type 8. The full evaluation is parsed when
                    // present. Otherwise a fresh Evaluation is created and only its evaluationId
                    // is filled from "evaluationReminder".
                    if (payloadDetailNode.has("evaluation")) {
                        notification.internalNotificationType = PushNotification.KeyInternalNotificationTypeIsChanged;
                        notification.evaluation = Evaluation.Parse(payloadDetailNode.getJSONObject("evaluation")); // Parse JSONObject -> Evaluation
                    } else {
                        notification.internalNotificationType = PushNotification.KeyInternalNotificationTypeIsReminder;
                        notification.evaluation = new Evaluation();
                        notification.evaluation.evaluationId = payloadDetailNode.getJSONObject("evaluationReminder").getLong("evaluationId");
                    }
                    notification.evaluation.isFetchedFromNotification = true; // Set if the Evaluation is fetched from the Notification.
                } else if (notification.notificationType == 17) {
                    // Type 17 never marks a reminder. When "evaluation" or "mobileAssessment" is
                    // absent, an empty object is created, so both fields end up non-null unless an
                    // exception is thrown.
                    if (payloadDetailNode.has("evaluation")) {
                        notification.internalNotificationType = PushNotification.KeyInternalNotificationTypeIsChanged;
                        notification.evaluation = Evaluation.Parse(payloadDetailNode.getJSONObject("evaluation")); // Parse JSONObject -> Evaluation
                    } else {
                        notification.evaluation = new Evaluation();
                    }
                    if (payloadDetailNode.has("mobileAssessment")) {
                        notification.assesmentSubmissionResponse = AssesmentSubmissionResponse.Parse(payloadDetailNode.getJSONObject("mobileAssessment")); // Parse JSONObject -> AssesmentSubmissionResponse
                    } else {
                        notification.assesmentSubmissionResponse = new AssesmentSubmissionResponse();
                    }
                } else if (notification.notificationType == 7) {
                    // The reminder variant fills a new EvaluationRequest and a new Evaluation from
                    // "requestReminder", taking evalId, requestId, evaluationName and dueDate.
                    // Each field looks up that node again, and any missing key throws and leaves
                    // the fields read so far.
                    if (payloadDetailNode.has("request")) {
                        notification.internalNotificationType = PushNotification.KeyInternalNotificationTypeIsChanged;
                        notification.evaluationRequest = EvaluationRequest.Parse(payloadDetailNode.getJSONObject("request")); // Parse JSONObject -> EvaluationRequest
                    } else {
                        notification.internalNotificationType = PushNotification.KeyInternalNotificationTypeIsReminder;
                        notification.evaluationRequest = new EvaluationRequest();
                        notification.evaluation = new Evaluation();
                        notification.evaluation.evaluationId = payloadDetailNode.getJSONObject("requestReminder").getLong("evalId");
                        notification.evaluationRequest.requestId = payloadDetailNode.getJSONObject("requestReminder").getLong("requestId");
                        notification.evaluationRequest.evaluationName = payloadDetailNode.getJSONObject("requestReminder").getString("evaluationName");
                        notification.evaluationRequest.dueDate = payloadDetailNode.getJSONObject("requestReminder").getLong("dueDate");
                    }
                    notification.evaluationRequest.isFetchedFromNotification = true; // Set if the EvaluationRequest is fetched from the Notification.
                } else if (notification.notificationType == 9) {
                    notification.schedule = Schedule.Parse(payloadDetailNode.getJSONObject("schedule")); // Parse JSONObject -> Schedule
                    notification.schedule.isFetchedFromNotification = true; // Set if the Schedule is fetched from the Notification.
                } else if (notification.notificationType == 18) {
                    // Record detail is mapped with Gson instead of a Parse method. The JSONObject
                    // is turned back into text with String.valueOf and then deserialized into
                    // MobileRecordDetail.
                    notification.mobileRecordDetail = new Gson().fromJson(String.valueOf(payloadDetailNode.getJSONObject("mobileRecordDetail")), MelvodorSubmissionResponse.MobileRecordDetail.class);
                    WLogger.e(PushNotification.class.getSimpleName(), "milestone notifiacation - " + notification.mobileRecordDetail.toString());
                } else {
                    // Unknown types still return a notification with the header fields and no
                    // detail object.
                    WLogger.e(PushNotification.class.getSimpleName(), "PushNotification Type is not handled - " + notification.toString());
                }

            } else {
                WLogger.e(PushNotification.class.getSimpleName(), "PushNotification Detail Payload is missing for - " + notification.notificationType);
            }

        } catch (JSONException e) {
        }
        // Returned even when parsing stopped early, so the detail fields may be null.
        return notification;
    }
}
