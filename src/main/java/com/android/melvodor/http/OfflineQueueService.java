/*
 * Sends queued offline requests to the server through WorkManager. Each request taken from the
 * local database becomes a chain of workers: an HTTP call, a database step, an optional
 * cleanup-and-notify step, Firebase status logging, and compression for some uploads. Workers pass
 * only a request id in their Data, and the full request or response is serialized into the
 * database under that id by the static helpers. The static `_viewListenerMap` lets chain building
 * and `status` reach the lifecycle owner and listener registered for a request id. A separate
 * synchronous path builds evidence-upload chains for a caller and watches their WorkInfo LiveData
 * to report results back.
 */
package com.android.melvodor.http;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.LifecycleOwner;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;

import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.http.workers.CleanUpAndNotifyWorker;
import com.android.melvodor.http.workers.CompressionWorker;
import com.android.melvodor.http.workers.DatabaseWorker;
import com.android.melvodor.http.workers.FirebaseLogRequestStatusWorker;
import com.android.melvodor.http.workers.PushNotificationWorker;
import com.android.melvodor.http.workers.SyncWorker;
import com.android.melvodor.http.workers.MelvodorHttpWorker;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.LifecycleAndListenerBundle;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class OfflineQueueService extends Service implements MelvodorServiceCommunicationListener
{
	/**
	 * Set on every `onStartCommand`, before `makeNextRequest` runs. The instance `construct…`
	 * methods write to it, so they must not be called before the first start.
	 */
	private MelvodorDatabase melvodorDatabase;
	/**
	 * Static and shared by the service and outside callers. Keyed by request id. `makeNextRequest`
	 * reads the lifecycle owner from an entry and `status` reads its listener.
	 */
	public static Map<Long, LifecycleAndListenerBundle> _viewListenerMap = new HashMap<>();

	/**
	 * Tag added to both the compression request and the HTTP request that the synchronous path
	 * builds.
	 */
	public static final String Tag_Synchronous_Compress_Upload_Request = "CompressUploadTag";
	/**
	 * Name of the unique work that `processSynchronousWorkRequests` appends to, so uploads of
	 * processed or non-image evidence run one after another.
	 */
	private static final String Tag_Synchronous_Upload_Unique_Chain = "SynchronousUploadTag";
	/**
	 * Seconds used for linear backoff, so retries of an HTTP worker wait about 30, 60, then 90
	 * seconds.
	 */
	private static final int backoff_delay= 30;
	/**
	 * The simple class names of the workers serve only as log tags and analytics tags here.
	 */
	public static String WorkerType_CleanUpAndNotifyWorker = CleanUpAndNotifyWorker.class.getSimpleName();
    public static String WorkerType_HttpWorker = MelvodorHttpWorker.class.getSimpleName();
    public static String WorkerType_DatabaseWorker = DatabaseWorker.class.getSimpleName();
    public static String WorkerType_PushNotificationWorker = PushNotificationWorker.class.getSimpleName();
	public static String WorkerType_FirebaseLogRequestStatusWorker = FirebaseLogRequestStatusWorker.class.getSimpleName();
	public static String WorkerType_CompressionWorker =CompressionWorker.class.getSimpleName();
	public static String WorkerType_SyncWorker =SyncWorker.class.getSimpleName();

	public static String Key_OfflineQueueService = OfflineQueueService.class.getSimpleName();
	public static String Key_SynchronousOfflineQueueService = "Synchrounous"+OfflineQueueService.class.getSimpleName();
	private WorkManager workManager;
	/**
	 * Replaced with a new Timer on each `onStartCommand`, after the old one is cancelled.
	 */
	private Timer serviceIdleTimer;
	private int handleCount=0;

	/**
	 * Returns null when the stored string cannot be read back or is not a MelvodorRequest. The
	 * cast failure is caught too, so every caller must check for null. The tag labels both the log
	 * line and the analytics error event.
	 */
	public static MelvodorRequest DeserializeWorkerRequestData(Context context, String serializedRequest, String tag){

		MelvodorRequest request = null;

		try {
			// The input is the text stored by `SerializeRequestData`, which the caller fetches
			// with the flag set to true.
			request = (MelvodorRequest) MelvodorUtility.deserializefromString(serializedRequest);
		} catch (Exception e) {
			// Failed to Deserializing,
			WLogger.e(tag, Key_OfflineQueueService + ": " + tag + ": Deserializing ,Request is failed : " + e.getMessage());
			FirebaseAnalyticsHelper.sendRequestErrors(context, tag, "request_unexpected_error", "request_deserializing_failed-" + e.getMessage());
		}
		return request;
	}

	/**
	 * Same contract as the request version: null on any failure, after logging and an analytics
	 * report. The input comes from the database entry stored with the flag set to false.
	 */
	public static MelvodorResponse DeserializeWorkerResponseData(Context context, String serializedResponse, String tag){

		MelvodorResponse response =null;
		try {
			response = (MelvodorResponse) MelvodorUtility.deserializefromString(serializedResponse);
		} catch (Exception e) {
			// Failed to Deserializing,
			WLogger.e(tag, Key_OfflineQueueService + ": " + tag + ": Deserializing ,Response is failed : " + e.getMessage());
			FirebaseAnalyticsHelper.sendRequestErrors(context, tag, "request_unexpected_error", "request_deserializing_failed-" + e.getMessage());
		}
		return response;
	}

	/**
	 * The id-only Data is built before the database write. If serializing or storing then fails,
	 * the id-only Data is still returned and the failure is only reported. Null comes back only
	 * when building the Data itself throws.
	 */
	public static Data SerializeRequestData(Context context, MelvodorRequest request, String tag){

		Data res=null;
		try {
			// The work input carries only the request id, e.g. "MelvodorRequestId" → 42. The full
			// request is stored serialized in the database under that id with the flag true.
			res = createDataBuilderForHttpRequest(request);
			// The last argument tells the two payloads of one id apart. For example, request 42 is
			// stored under (42, true) and its response under (42, false).
			boolean result = getDbHelper(context).updateOfflineSerializedData(request.getRequestId(), MelvodorUtility.serializetoString(request),true);
			if(!result){
				// Failed to store Serialized Data in Wooqerdatabase
				FirebaseAnalyticsHelper.sendRequestErrors(context, tag, "request_unexpected_error", "request_storing_serialized_failed");
			}
		} catch (Exception e) {
			// Failed to Serializing, ignore and exit the task
			WLogger.e(context, Key_OfflineQueueService + ": " + tag + ": Serializing ,Request failed : " + e.getMessage());
			FirebaseAnalyticsHelper.sendRequestErrors(context, tag, "request_unexpected_error", "request_serializing_failed-" + e.getMessage());
		}
		return res;
	}
	/**
	 * Turns the Data into a worker result: success carrying the id, or failure when no Data was
	 * built.
	 */
	public static ListenableWorker.Result SerializeWorkerRequestData(Worker worker, Context context, MelvodorRequest request, String tag){
		Data res=SerializeRequestData(context,request,tag);
		return res!=null? ListenableWorker.Result.success(res): ListenableWorker.Result.failure();
	}

	/**
	 * Unlike the request version, a failed database write ends in `failure()`. The output's
	 * "MelvodorResponseId" holds the response's request id, which is the key that the observer
	 * uses to load the response back.
	 */
	public static ListenableWorker.Result SerializeWorkerResponseData(Worker worker, Context context, MelvodorResponse response, String tag){
		try {
			Data res = createDataBuilderForHttpResponse(response);
			boolean result = getDbHelper(context).updateOfflineSerializedData(response.getRequestId(), MelvodorUtility.serializetoString(response),false);
			if(!result){
				// Failed to store Serialized Data in Wooqerdatabase
				FirebaseAnalyticsHelper.sendRequestErrors(context, tag, "request_unexpected_error", "request_storing_serialized_failed");
				return ListenableWorker.Result.failure();
			}
			return ListenableWorker.Result.success(res);
		} catch (Exception e) {
			// Failed to Serializing, ignore and exit the task
			WLogger.e(context, Key_OfflineQueueService + ": " + tag + ": Serializing ,Request failed : " + e.getMessage());
			FirebaseAnalyticsHelper.sendRequestErrors(context, tag, "request_unexpected_error", "request_serializing_failed-" + e.getMessage());
			return ListenableWorker.Result.failure();
		}
	}

	/**
	 * Watches every work in the continuation while the lifecycle owner is active. For each work
	 * that has succeeded, it loads the stored result named by the work's output id and passes it
	 * to `serviceListener`. The LiveData sends the whole list on each change, so a work that
	 * succeeded earlier is visited again on later emissions.
	 */
	private static void attachSychronousLifecycleOwnerForWorkManager(Context context, LifecycleOwner lifecycleOwner, MelvodorServiceCommunicationListener serviceListener, String tag, WorkContinuation workQueue, boolean processEvalQuestionResponse){

		// Without a lifecycle owner nothing is observed, and the caller still enqueues the work.
		if(lifecycleOwner != null) {
			workQueue.getWorkInfosLiveData().observe(lifecycleOwner, workInfo -> {

				if(workInfo != null && !workInfo.isEmpty()) {

					for(WorkInfo work : workInfo){

						if (work.getState().isFinished()) {

							//Check if the current work's state is "successfully finished"
							if (work.getState() == WorkInfo.State.SUCCEEDED) {


								// `getLong` returns the default 0 when a key is absent, so a
								// missing id fails the `> 0` tests below.
								Long responseId = work.getOutputData().getLong("MelvodorResponseId",0);
								Long requestId = work.getOutputData().getLong("MelvodorRequestId",0);


								// The response id is tested first. Output carrying a response id
								// is reported as a request status. Output carrying only a request
								// id is read as a compression result.
								if(responseId>0){
									Long payLoadId = responseId;
									String serializedResponse = getDbHelper(context).getOfflineSerializedData(payLoadId, false);
									MelvodorResponse response = DeserializeWorkerResponseData(context,serializedResponse,WorkerType_HttpWorker);

									if (response != null) {
										// Forwards the stored response's status, type and message
										// under its request id.
										serviceListener.status(response.getRequestId(), response.getRequestStatus(), response.getRequestType(), response.getMessage());
									}
								}else if(requestId>0){
									WLogger.e(context, Key_SynchronousOfflineQueueService + ": " + WorkerType_HttpWorker + ": Synchronous Request Compression result is received");
									Long payLoadId = requestId;
									String serializedRequest = getDbHelper(context).getOfflineSerializedData(payLoadId, true);
									MelvodorRequest postCompressionRequest = DeserializeWorkerRequestData(context,serializedRequest,WorkerType_HttpWorker);

									// 111: evidence upload request
									if(postCompressionRequest !=null && postCompressionRequest.getRequestType()== MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_SINGLE_FILE){
										// The cast relies on every type-111 request being an
										// EvidenceUploadRequest.
										EvidenceUploadRequest evidenceUploadRequest = (EvidenceUploadRequest) postCompressionRequest;
										// A result is reported only when the compressed evidence
										// has a non-empty file path. Otherwise the missing
										// evidence is just logged.
										if(evidenceUploadRequest.evalEvidence != null && evidenceUploadRequest.evalEvidence.filePath != null && !evidenceUploadRequest.evalEvidence.filePath.isEmpty()) {

											if(processEvalQuestionResponse== true) {
												// In this call the second argument carries the
												// question index rather than a request status, and
												// the message carries the evidence file path. The
												// other branch sends -1 in its place.
												serviceListener.status(postCompressionRequest.getRequestId(), evidenceUploadRequest.questionIndex, postCompressionRequest.getRequestType(), evidenceUploadRequest.evalEvidence.filePath);
											}else {
												serviceListener.status(postCompressionRequest.getRequestId(),-1, postCompressionRequest.getRequestType(), evidenceUploadRequest.evalEvidence.filePath);
											}
										}else{
											WLogger.e(context, Key_SynchronousOfflineQueueService + ": " + WorkerType_HttpWorker + ": EvalEvidence is null in Lifecycle Listener for :"+requestId);
										}
									}
								}


							}
						}
					}

				}
			});
		}
	}

	/**
	 * Runs compression only, with no HTTP step. The observer is attached with the flag set to
	 * true, so the listener gets the question index along with the compressed file path.
	 */
	public static void compressImage(MelvodorRequest request, Context context, LifecycleOwner lifecycleOwner, MelvodorServiceCommunicationListener serviceListener) {

		WorkContinuation workQueue = WorkManager.getInstance(context).beginWith(constructSynchronousWorkRequestForCompressionWorker(context, request, lifecycleOwner, serviceListener));
		attachSychronousLifecycleOwnerForWorkManager(context, lifecycleOwner, serviceListener, WorkerType_HttpWorker, workQueue,true);
		workQueue.enqueue();
	}

	/**
	 * The request is serialized into the database, and the work receives only its id as input.
	 * There is no network constraint, so compression can run offline.
	 */
	public static OneTimeWorkRequest constructSynchronousWorkRequestForCompressionWorker(Context context, MelvodorRequest request, LifecycleOwner viewLifeCycleOwner, MelvodorServiceCommunicationListener postExecuteObserver) {

		OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(CompressionWorker.class);
		Data inputData = SerializeRequestData(context, request, Key_OfflineQueueService);
		builder.setInputData(inputData);
		builder.addTag(Tag_Synchronous_Compress_Upload_Request);
		// This `build()` makes a separate request just for logging. The request returned below is
		// built again and gets its own id.
		UUID WorkId = builder.build().getId();
		WLogger.e(context, Key_SynchronousOfflineQueueService + ": " + WorkerType_CompressionWorker + ": Compression task Request Queued in Worker Manager, Id of the Request is : " + WorkId);

		return builder.build();
	}
	/**
	 * Adds a network constraint and 30-second linear backoff. It records the returned work's id
	 * and the enqueued state against the request id in the database, before anything is enqueued.
	 */
	public static OneTimeWorkRequest constructSynchronousWorkRequestForHttpWorker(Context context, MelvodorRequest request, LifecycleOwner viewLifeCycleOwner, MelvodorServiceCommunicationListener postExecuteObserver) {

		// When no access yet, will not request http
		Constraints mConstraints = new Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED).build();
		OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(MelvodorHttpWorker.class)
				.setConstraints(mConstraints).setBackoffCriteria(
						BackoffPolicy.LINEAR, backoff_delay, TimeUnit.SECONDS);
		Data inputData = SerializeRequestData(context, request, Key_OfflineQueueService);
		builder.setInputData(inputData);
		builder.addTag(Tag_Synchronous_Compress_Upload_Request);
		OneTimeWorkRequest workRequest = builder.build();
		UUID WorkId = workRequest.getId();
		getDbHelper(context).updateOfflineRequestwithWorkMangerState(request.getRequestId(), WorkId.toString(), MelvodorDatabase.OFFLINE_REQUEST_WORK_MANAGER_REQUEST_ENQUEUED_STATE);
		WLogger.e(context, Key_SynchronousOfflineQueueService + ": " + WorkerType_HttpWorker + ": Http Request task Queued in Worker Manager, Id of the Request is : " + WorkId + " Request Type : " + request.getRequestType() + " , Id is " + request.getRequestId());
		return workRequest;
	}

	/**
	 * Writes the key "MelvodorRequestId", which the workers and
	 * `attachSychronousLifecycleOwnerForWorkManager` read back.
	 */
	public static Data createDataBuilderForHttpRequest(MelvodorRequest request)
	{
		Data.Builder builder = new Data.Builder();

		// A null request gives empty Data, which a reader of "MelvodorRequestId" sees as its
		// default.
		if(request != null){
			builder.putLong("MelvodorRequestId",  request.getRequestId());
		}
		return builder.build();
	}

	/**
	 * The key is "MelvodorResponseId", but the value is the response's request id. Both keys
	 * therefore hold request ids, told apart only by which payload flag is used to load them.
	 */
	public static Data createDataBuilderForHttpResponse(MelvodorResponse response)
	{
		Data.Builder builder = new Data.Builder();

		if(response != null){
			builder.putLong("MelvodorResponseId",  response.getRequestId());
		}
		return builder.build();
	}
	/**
	 * Returns null until `onStartCommand` has set the database.
	 */
	private MelvodorRequest getNextRequest()
	{
		if(melvodorDatabase !=null)
			return melvodorDatabase.getTopQueuedOfflineRequest();
		else
			return null;
	}

	/**
	 * Chooses the worker chain from the request type, enqueues it, then calls itself with null to
	 * take the next queued request. The recursion ends when the database gives no request or id 0,
	 * or when a type gets no chain.
	 */
	private void makeNextRequest(MelvodorRequest topQueuedRequest)
	{
		// Only the first call uses the request from the intent. Every recursive call passes null
		// and reads the top queued request from the database.
		if(topQueuedRequest == null) {
			topQueuedRequest = getNextRequest();
		}
		// A request id of 0 counts as "no request", so this ends the run.
		if (topQueuedRequest == null || topQueuedRequest.requestId == 0) {
			WLogger.e(this, Key_OfflineQueueService + ": Processed All the Queued Tasks :");
			return;
		}
		else {

			FirebaseAnalyticsHelper.sendRequestStatusEvents(getApplicationContext(), topQueuedRequest, "request_processing", null, Key_OfflineQueueService);
			WLogger.e(this,Key_OfflineQueueService + ": Queueing Process instantiated for Request type :" +topQueuedRequest.getRequestType() + ", Id is :" +topQueuedRequest.requestId);

			// Announce that the queue service started working on a request
			if (topQueuedRequest.requestType != MelvodorRequestGenerator.REQUEST_TYPE_UPDATE_USER_ACTIVITY && topQueuedRequest.requestType != MelvodorRequestGenerator.REQUEST_TYPE_POST_CREATE_USER_ACTIVITY) {
				Intent intent = new Intent();
				intent.putExtra("status", "start");
				intent.setAction("broadcast.service.status");
				sendBroadcast(intent);
			}

			// Looks up the owner registered for this request id, or null if the id has no entry.
			LifecycleOwner viewLifeCycleOwner = _viewListenerMap.get(topQueuedRequest.getRequestId()) != null ? _viewListenerMap.get(topQueuedRequest.getRequestId()).mLifecycleOwner : null;

			WorkContinuation workQueue = null;

			// Request types in this list skip the nested checks and get the last chain: HTTP,
			// database, cleanup-and-notify, Firebase log.
			if (topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_POST_NEW_TALK && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_NEW_APPROVAL && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_POST_COMMENT && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_RETRO_UPLOAD && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_POST_SURVEY_QUESTION_REPONSES && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_POST_PROCESS_APPROVAL_RESPONSE && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_POST_PROCESS_QUESTION_REPOSNES && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_NEW_POLL && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_POST_CREATE_USER_ACTIVITY) {
				// Types in this list get the shorter chain in the `else` below: HTTP, database,
				// Firebase log, with no cleanup step.
				if(topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_CONCLUDE_OR_REPORT_ABUSE && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_ENDORSE_OR_CONTEST_TALK && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_FOLLOW && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_UPDATE_USER_ACTIVITY) {
					// The attachment and file-upload types are child requests, sent before their
					// parent. All other remaining types fall to the task-completion check.
					if(topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT && topQueuedRequest.getRequestType() != MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_FILE) {
						// A task completion is followed by a second HTTP call for the approval
						// count. That call is built from the application's current organization
						// and session.
						if (topQueuedRequest.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_TASK_COMPLETION) {

							MelvodorRequest eulerRequest = new MelvodorRequest();
							eulerRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
							eulerRequest.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
							eulerRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TASKAPPROVAL_COUNT;

							OneTimeWorkRequest compressionTask = constructWorkRequestForHttpWorker(topQueuedRequest, viewLifeCycleOwner);
							// Each chain is unique work named by the request id, for example "42".
							// REPLACE cancels any unfinished chain already under that name. The
							// approval-count call runs after cleanup and before logging.
							workQueue = WorkManager.getInstance(this).beginUniqueWork(String.valueOf(topQueuedRequest.getRequestId()), ExistingWorkPolicy.REPLACE, compressionTask).then(constructWorkRequestForDatabaseWorker(viewLifeCycleOwner)).then(constructWorkRequestForCleanUpAndNotifyWorker(viewLifeCycleOwner)).then(constructWorkRequestForHttpWorker(eulerRequest, viewLifeCycleOwner)).then(constructWorkFirebaseLogRequestStatusWorker(viewLifeCycleOwner));
						} else {
							// No chain is built here, so `workQueue` stays null and no further
							// queued requests are taken in this call.
							FirebaseAnalyticsHelper.sendRequestStatusEvents(getApplicationContext(), topQueuedRequest, "request_unexpected_error", "request_not_handled", Key_OfflineQueueService);
							WLogger.e(this, Key_OfflineQueueService + ": Task is not handled in the Offline Queue service");
						}
					} else {

						// Child request, its parent request is sent after it
						MelvodorRequest parentRequest = melvodorDatabase.getOfflineRequestWithParentId(topQueuedRequest.getRequestId());
						// Without a parent the child is updated with state 3 and an empty message,
						// then processing moves to the next queued request.
						if (parentRequest == null || parentRequest.getRequestId() <= 0) {
							FirebaseAnalyticsHelper.sendRequestStatusEvents(getApplicationContext(), topQueuedRequest, "request_unexpected_error", "request_parent_not_found", Key_OfflineQueueService);
							melvodorDatabase.updateOfflineRequest(topQueuedRequest.getRequestId(), 3, "");
							WLogger.e(this, Key_OfflineQueueService + ": Fetching Parent Process for child process is Failed");
							makeNextRequest(null);
							return;
						}

						// Compression is needed when a question holds an unprocessed image evidence
						boolean needsCompression = false;
						// Only REQUEST_TYPE_UPLOAD_FILE is checked for compression. The full
						// request is read again from the database by id and cast to
						// EvidenceUploadRequest.
						if (topQueuedRequest.getRequestType() == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_FILE) {
							for (MelvodorMobileQuestion question : ((EvidenceUploadRequest) melvodorDatabase.getOfflineRequestWithId(topQueuedRequest.requestId)).questions) {
								// Only the first evidence of each question is inspected. Evidence
								// type 1 that is not yet processed sets the flag, and the loop
								// stops at the first match.
								if (question.evidences != null && !question.evidences.isEmpty() && !question.evidences.get(0).isProcessed && question.evidences.get(0).evidenceType == 1) {
									needsCompression = true;
									break;
								}
							}
						}

						//Http Request
						OneTimeWorkRequest httpRequest = constructWorkRequestForHttpWorker(topQueuedRequest, viewLifeCycleOwner);

						if (needsCompression) {
							// The parent's HTTP work has no input of its own. It runs on the
							// output of the database step before it, which WorkManager passes
							// along the chain as input.
							workQueue = WorkManager.getInstance(this).beginUniqueWork(String.valueOf(topQueuedRequest.getRequestId()), ExistingWorkPolicy.REPLACE, constructWorkRequestForCompressionWorker(topQueuedRequest, viewLifeCycleOwner)).then(httpRequest).then(constructWorkRequestForDatabaseWorker(viewLifeCycleOwner)).then(constructWorkRequestForHttpWorkerWithChainPayload(parentRequest, viewLifeCycleOwner)).then(constructWorkRequestForDatabaseWorker(viewLifeCycleOwner)).then(constructWorkRequestForCleanUpAndNotifyWorker(viewLifeCycleOwner)).then(constructWorkFirebaseLogRequestStatusWorker(viewLifeCycleOwner));
						} else {
							workQueue = WorkManager.getInstance(this).beginUniqueWork(String.valueOf(topQueuedRequest.getRequestId()), ExistingWorkPolicy.REPLACE, httpRequest).then(constructWorkRequestForDatabaseWorker(viewLifeCycleOwner)).then(constructWorkRequestForHttpWorkerWithChainPayload(parentRequest, viewLifeCycleOwner)).then(constructWorkRequestForDatabaseWorker(viewLifeCycleOwner)).then(constructWorkRequestForCleanUpAndNotifyWorker(viewLifeCycleOwner)).then(constructWorkFirebaseLogRequestStatusWorker(viewLifeCycleOwner));
						}
					}

				}else{

					//Http Request
					OneTimeWorkRequest httpRequest = constructWorkRequestForHttpWorker(topQueuedRequest, viewLifeCycleOwner);
					workQueue = WorkManager.getInstance(this).beginUniqueWork(String.valueOf(topQueuedRequest.getRequestId()), ExistingWorkPolicy.REPLACE, httpRequest).then(constructWorkRequestForDatabaseWorker(viewLifeCycleOwner)).then(constructWorkFirebaseLogRequestStatusWorker(viewLifeCycleOwner));
				}
			}else {

				//Http Request
				OneTimeWorkRequest httpRequest = constructWorkRequestForHttpWorker(topQueuedRequest, viewLifeCycleOwner);
				workQueue = WorkManager.getInstance(this).beginUniqueWork(String.valueOf(topQueuedRequest.getRequestId()),
						ExistingWorkPolicy.REPLACE, httpRequest)
						.then(constructWorkRequestForDatabaseWorker(viewLifeCycleOwner))
						.then(constructWorkRequestForCleanUpAndNotifyWorker(viewLifeCycleOwner))
						.then(constructWorkFirebaseLogRequestStatusWorker(viewLifeCycleOwner));
			}

			// A null chain means the type was not handled, so the recursion stops here.
			if (workQueue != null) {
				// Enqueues the chain before taking the next request. Chains for different request
				// ids run independently under their own unique names.
				workQueue.enqueue();
				makeNextRequest(null);
			}
		}
	}
	/**
	 * Only REQUEST_TYPE_UPLOAD_SINGLE_FILE is handled. For any other type, or a request that is
	 * not an EvidenceUploadRequest, nothing is enqueued. The observer is attached with the flag
	 * set to false, so the listener gets -1 where the question index would go.
	 */
	public static void processSynchronousWorkRequests(MelvodorRequest request, Context context, LifecycleOwner lifecycleOwner, MelvodorServiceCommunicationListener postExecuteObserver) {

		WorkContinuation workQueue = null;
		// 111: evidence upload request
		if(request.getRequestType()== MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_SINGLE_FILE) {

				if(request instanceof EvidenceUploadRequest){
					EvaluationEvidence eval = ((EvidenceUploadRequest)request).evalEvidence;

					// 1: image evidence
					if(eval.evidenceType == 1){
							if(eval.isProcessed == false){
								//Run through Compression Task,
								if (MelvodorUtility.getInstance().isNetworkConnected(context)){
									// A plain chain, not the unique one: compression output feeds
									// the HTTP worker, which still waits for a network connection.
									workQueue = WorkManager.getInstance(context).beginWith(constructSynchronousWorkRequestForCompressionWorker(context,request,lifecycleOwner,postExecuteObserver)).then(constructSynchronousWorkRequestForHttpWorker(context,request,lifecycleOwner,postExecuteObserver));
								}else{
									workQueue = WorkManager.getInstance(context).beginWith(constructSynchronousWorkRequestForCompressionWorker(context,request,lifecycleOwner,postExecuteObserver));
								}
							}else {
								// APPEND adds this upload after any work already in the named
								// chain. Under WorkManager's rules, if earlier work in that chain
								// failed or was cancelled, the appended work ends the same way.
								workQueue = WorkManager.getInstance(context).beginUniqueWork(Tag_Synchronous_Upload_Unique_Chain, ExistingWorkPolicy.APPEND, constructSynchronousWorkRequestForHttpWorker(context,request,lifecycleOwner,postExecuteObserver));
							}
					}else{
						workQueue = WorkManager.getInstance(context).beginUniqueWork(Tag_Synchronous_Upload_Unique_Chain, ExistingWorkPolicy.APPEND, constructSynchronousWorkRequestForHttpWorker(context,request,lifecycleOwner,postExecuteObserver));
					}

				}else{
					WLogger.e(context,Key_OfflineQueueService + ": Invalid Request Type is found, Expected EvidenceUpload Request");
				}

		}

		if(workQueue != null)
		{
			attachSychronousLifecycleOwnerForWorkManager(context,lifecycleOwner,postExecuteObserver,WorkerType_HttpWorker,workQueue,false);
			workQueue.enqueue();
		}
	}

	// Stops the service once the idle delay has passed
	private void setTimer() {

		// The task runs on the Timer's own thread 5000 ms after this call. Because each start
		// cancels the old Timer first, every start pushes the stop back to 5 s after itself.
		serviceIdleTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				//timer expired, try to stop the service
				WLogger.e(this, Key_OfflineQueueService + ": OfflineQueue Service is Terminated after the expiration time");
				// `OfflineQueueService.this` is needed because a plain `this` here is the
				// TimerTask. Enqueued work lives in WorkManager, so stopping the service does not
				// cancel it.
				OfflineQueueService.this.stopSelf();
			}
		}, 5000L); // delay in milliseconds

	}

	/**
	 * No input data is set, so the worker runs on whatever output the previous step of the chain
	 * passes on. The id that gets logged comes from a separate build, not the returned request.
	 */
	public OneTimeWorkRequest constructWorkFirebaseLogRequestStatusWorker(LifecycleOwner viewLifeCycleOwner)
	{

		OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(FirebaseLogRequestStatusWorker.class);
		UUID WorkId = builder.build().getId();
		WLogger.e(this, Key_OfflineQueueService + ": " + WorkerType_FirebaseLogRequestStatusWorker + ": FirebaseLogRequestStatusWorker task Request Queued in Worker Manager, Id of the Request is : " + WorkId);
		return builder.build();
	}

	/**
	 * Like the other step builders, it has no input of its own and reads the previous step's
	 * output. The logged id belongs to a separate build.
	 */
	public OneTimeWorkRequest constructWorkRequestForCleanUpAndNotifyWorker(LifecycleOwner viewLifeCycleOwner)
	{

		OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(CleanUpAndNotifyWorker.class);
		UUID WorkId = builder.build().getId();
		WLogger.e(this, Key_OfflineQueueService + ": " + WorkerType_CleanUpAndNotifyWorker  + ": cleanup & notify task Request Queued in Worker Manager, Id of the Request is : " + WorkId);
		return builder.build();
	}

	/**
	 * Takes its input only from the preceding work in the chain. It sits between an HTTP step and
	 * the next step in every chain that `makeNextRequest` builds.
	 */
	public OneTimeWorkRequest constructWorkRequestForDatabaseWorker(LifecycleOwner viewLifeCycleOwner)
	{

		OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(DatabaseWorker.class);
		UUID WorkId = builder.build().getId();
		WLogger.e(this,Key_OfflineQueueService + ": " + WorkerType_DatabaseWorker  + ": Database task Request Queued in Worker Manager, Id of the Request is : " + WorkId);
		return builder.build();
	}

	/**
	 * Stores the serialized request through `SerializeRequestData` and passes its id. There is no
	 * network constraint, so compression can run before connectivity returns.
	 */
	public OneTimeWorkRequest constructWorkRequestForCompressionWorker(MelvodorRequest request, LifecycleOwner viewLifeCycleOwner)
	{

		OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(CompressionWorker.class);
		Data inputData = SerializeRequestData(getApplicationContext(), request, Key_OfflineQueueService);
		builder.setInputData(inputData);
		UUID WorkId = builder.build().getId();
		WLogger.e(this,Key_OfflineQueueService + ": " + WorkerType_CompressionWorker  + ": Compression task Request Queued in Worker Manager, Id of the Request is : " + WorkId);
		return builder.build();
	}

	/**
	 * Gets no input Data, so it depends on the output of the step before it in the chain. It
	 * records the work id and the enqueued state against the parent request's id.
	 */
	public OneTimeWorkRequest constructWorkRequestForHttpWorkerWithChainPayload(MelvodorRequest request, LifecycleOwner viewLifeCycleOwner)
	{
		// When no access yet, will not request http
		Constraints mConstraints = new Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED).build();

		OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(MelvodorHttpWorker.class)
				.setConstraints(mConstraints).setBackoffCriteria(
						BackoffPolicy.LINEAR, backoff_delay, TimeUnit.SECONDS);

		OneTimeWorkRequest workRequest = builder.build();
		UUID WorkId = workRequest.getId();
		melvodorDatabase.updateOfflineRequestwithWorkMangerState(request.getRequestId(), WorkId.toString(), MelvodorDatabase.OFFLINE_REQUEST_WORK_MANAGER_REQUEST_ENQUEUED_STATE);
		WLogger.e(this,Key_OfflineQueueService + ": " + WorkerType_HttpWorker  + ": constructWorkRequestForHttpWorkerWithChainPayload task Request Queued in Worker Manager, Id of the Request is : " + WorkId);
		return workRequest;
	}

	/**
	 * The "OfflineWorker" tag is what `reschedulePendingWorkerJobs` queries. The work id and
	 * enqueued state are written against the request id after the payload is stored.
	 */
	public OneTimeWorkRequest constructWorkRequestForHttpWorker(MelvodorRequest request, LifecycleOwner viewLifeCycleOwner)
	{
		// When no access yet, will not request http
		Constraints mConstraints = new Constraints.Builder()
				.setRequiredNetworkType(NetworkType.CONNECTED).build();

		OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(MelvodorHttpWorker.class)
				.setConstraints(mConstraints).setBackoffCriteria(
						BackoffPolicy.LINEAR, backoff_delay, TimeUnit.SECONDS)
				.addTag("OfflineWorker");

		Data inputData = SerializeRequestData(getApplicationContext(), request, Key_OfflineQueueService);
		builder.setInputData(inputData);

		OneTimeWorkRequest workRequest = builder.build();
		UUID WorkId = workRequest.getId();
		melvodorDatabase.updateOfflineRequestwithWorkMangerState(request.getRequestId(), WorkId.toString(), MelvodorDatabase.OFFLINE_REQUEST_WORK_MANAGER_REQUEST_ENQUEUED_STATE);
		WLogger.e(this,Key_OfflineQueueService + ": " + WorkerType_HttpWorker  + ": Http Request task Queued in Worker Manager, Id of the Request is : " + WorkId + " Request Type : " +request.getRequestType()+" , Id is " +request.getRequestId());
		return workRequest;
	}

	/**
	 * Instance form, using the application context. The static overload below serves the static
	 * helpers, which have no service instance.
	 */
	public MelvodorDatabase getDbHelper(){

		return MelvodorDatabaseManager.getInstance(getApplicationContext()).getDatabaseHelper(getApplicationContext());
	}

	public static MelvodorDatabase getDbHelper(Context context){

		return MelvodorDatabaseManager.getInstance(context).getDatabaseHelper(context);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		WLogger.i(this, Key_OfflineQueueService + ": OfflineQueueRequestClient Insantiated");
		workManager = WorkManager.getInstance(this);
		handleCount =0;
	}

	/**
	 * Each start resets the idle timer, refreshes the database handle and processes the queue. It
	 * returns 0, which is `Service.START_STICKY_COMPATIBILITY`.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if(serviceIdleTimer != null){
			serviceIdleTimer.cancel();
		}
		serviceIdleTimer = new Timer();

		melvodorDatabase  = getDbHelper();

		setTimer();

		MelvodorRequest melvodorRequest = null;
		//Check any queued up tasks, if the Intent is null after the termination of the app

		if(intent != null){
			// The "request" extra may be absent. Then `makeNextRequest` receives null and starts
			// from the database's top queued request.
			melvodorRequest = (MelvodorRequest) intent.getSerializableExtra("request");
		}else{
			WLogger.i(this, Key_OfflineQueueService + ": OfflineQueueService Invoked with empty intent, Exiting the Queue Service");

			// A null intent ends the service right away. Any queued requests wait for a later
			// start.
			stopSelf();
			return 0;
		}

		if(melvodorDatabase != null){
			makeNextRequest(melvodorRequest);
		}

		return 0;
	}

	/**
	 * Blocks the calling thread on `Future.get` until WorkManager returns the works tagged
	 * "OfflineWorker", then logs the state of each. Interruption and execution errors are only
	 * printed.
	 */
	public void reschedulePendingWorkerJobs(Context context){

		WLogger.e(context,"Reschedlue module trigered");
		Future work = WorkManager.getInstance(context).getWorkInfosByTag("OfflineWorker");
		try {
			List<WorkInfo> list = (List<WorkInfo>) work.get();

			for (WorkInfo info : list) {

				WLogger.e(OfflineQueueService.class.getSimpleName(), "Current Work State is  :   , " + info.getState().toString());

				if ((info.getState() == WorkInfo.State.ENQUEUED) || (info.getState() == WorkInfo.State.RUNNING) || (info.getState() == WorkInfo.State.SUCCEEDED)) {
					WLogger.e(OfflineQueueService.class.getSimpleName(), "Request rescheduled : ");
				} else {
					WLogger.e(OfflineQueueService.class.getSimpleName(), "Request is Already in queue state : ");
				}
			}
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service cannot be bound and is used only through started intents.
		return null;
	}

	/**
	 * Function will be called by the Active threads to update status of the request for user interface
	 *
	 */
	@Override
	public void status(final long requestId, final int requestStatus, final long requestType, final String message) {

		try {

			// A request id with no map entry, or with an entry whose listener is null, is dropped
			// without notice.
			if(_viewListenerMap.get(requestId) != null) {

				if(_viewListenerMap.get(requestId).mMelvodorServiceCommunicationListener != null) {
					_viewListenerMap.get(requestId).mMelvodorServiceCommunicationListener.status(requestId, requestStatus, requestType, message);
				}
			}
		} catch (Exception e)
		{
			// Catches exceptions thrown by the forwarded listener call so they do not reach the
			// calling thread.
			WLogger.e(this,Key_OfflineQueueService + ": Exception while returning results to the queued listeners : "+e.getMessage());
		}
	}
}
