/*
 * Hosts the screen where a process submission is filled in, previewed, edited or acted on, and
 * picks the fragment to show from the entry type in the launch extras. onCreate resolves a
 * MelvodorSubmission from saved state, the extras or a request id.
 * proceedAfterRetrievingRequestParameters then passes it to the shared EvaluationFillViewModel and
 * loads questions, evaluation info and coverage on the io scheduler.
 * triggerFragmentsBasedonEntryType then sets a State and adds a fragment. The view model holds the
 * state this activity sets: mCurrentState, questionsList, location and approvers. GPS callbacks
 * write location into it only while the activity is started, and back presses move the state back
 * to its matching BEFORE_ value.
 */
package com.android.melvodor.processDetail;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.android.melvodor.EvaluationRecordPreviewActivity;
import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.data.local.ResponseEntities.MelvodorResponse;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.fragment.ListViewBaseFragment;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.listeners.generic.OnProcessSubmittedEvents;
import com.android.melvodor.model.evaluation.MelvodorQuestionAnswerSummary;
import com.android.melvodor.notifications.NotificationHandler;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import com.android.melvodor.util.MelvodorConstants;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.melvodor.wooqertalk.R;

import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnGPSEnabled so the GPS check started in onCreate reports back here, and
 * OnProcessSubmittedEvents so a submission's start shows a progress dialog and its result decides
 * whether the screen closes.
 */
public class ProcessActivity extends MelvodorBaseActivity implements MelvodorBaseActivity.OnGPSEnabled, OnProcessSubmittedEvents {
    /**
     * Bundle keys for extras and saved state. getInputParameters reads EntryType,
     * OfflineRequestId, NotificationId, ModuleName, ChapterName, Submission and RequestId. The two
     * Required keys are written into the arguments of the assign fragment.
     */
    public static final String ParameterKeyAssigneeRequired = "AssigneeRequired";
    public static final String ParameterKeyDueDateRequired = "DueDateRequired";
    public static final String ParameterKeyEvaluationId = "evaluationId";
    public static final String ParameterKeyLevel = "level";
    public static final String ParameterKeyEntryType = "EntryType";
    public static final String ParameterKeySelectedEvaluationGroupId = "evaluationGroupId";
    public static final String ParameterKeyRecordId = "recordId";
    public static final String ParameterKeyDisplayDate = "displayDate";
    public static final String ParameterKeySelectedDate = "selectedDate";
    public static final String ParameterKeyConvertedSelectedDate = "convertedSelectedDate";
    public static final String ParameterKeySelectedCoverageId = "selectedCoverageId";
    public static final String ParameterKeyIsStartFillClicked = "entryType";
    public static final String ParameterKeyIsSummaryPreview = "isSummaryPreview";
    public static final String ParameterKeyIsCoverageFilled = "isCoverageFilled";
    public static final String ParameterKeyRequestLevel = "requestLevel";
    public static final String ParameterKeyRequestId = "RequestId";
    public static final String ParameterKeyNotificationId = "notificationId";
    public static final String ParameterKeyOfflineRequestId = "offlineRequestId";
    public static final String ParameterKeyIsEditProcess = "isEditProcess";
    public static final String ParameterKeySubmission = "submission";
    public static final String ParameterKeyLocation = "Location";
    public static final String ParameterKeyAnswerType = "AnswerType";
    public static final String ParameterKeyState = "State";
    public static final String ParameterKeyChapterName = "ChapterName";
    public static final String ParameterKeyModuleName = "ModuleName";
    /**
     * Entry type codes stored in the view model's mEntryType. They decide both which loading path
     * runs and which State and fragment the screen opens with.
     */
    public static final int ENTRY_TYPE_ACTION = 0;
    public static final int ENTRY_TYPE_PROCESSES = 1;
    public static final int ENTRY_TYPE_REQUEST = 2;
    public static final int ENTRY_TYPE_EDIT = 3;
    public static final int ENTRY_TYPE_MODULES = 4;
    public static final int ENTRY_TYPE_SURVEY = 5;
    /**
     * Fragment tags serve both as findFragmentByTag keys, which keep a fragment from being added
     * twice, and as back stack entry names.
     */
    public static final String FillFragTag = "FILL_FRAG";
    public static final String SummaryFragTag = "SUMMARY_FRAG";
    public static final String AssignFragTag = "ASSIGN_FRAG";
    /**
     * Reset to false each time startPreviewFragment adds a preview or summary fragment.
     */
    boolean isAssignVisible = false;
    public long clientStartTime;
    /**
     * Set true by onMockLocationNotifier when the stored location is cleared; set back to false by
     * each real location callback.
     */
    public boolean isLocationFromMockProvider = false;
    public boolean isApprovalListEmpty;
    /**
     * When true, startPreviewFragment forces the state to BEFORE_EDIT before adding its fragment,
     * whatever state the entry type chose.
     */
    public boolean isRedirectedFromSeePreviousSubmissionOption = false;
    public String PreviousProcessSubmissionDate = null;
    public String moduleName;
    public String chapterName;
    FragmentManager fragmentManager;
    /**
     * Read with getLong, so it is 0 when the extra is absent. A positive value marks the
     * notification read and sends loading straight to initViewModel without fetching a remote
     * record.
     */
    long offlineRequestId;
    /**
     * Scope that ends at ON_DESTROY; every Rx chain in this activity is bound to it through
     * AutoDispose, so callbacks stop once the activity is destroyed.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private RelativeLayout loadingView;
    private TextView loadingViewText;
    private EvaluationFillViewModel evaluationFillViewModel;
    private FirebaseLogger firebaseLogger;
    private ProgressDialog progressDialog;
    /**
     * True only between onStart and onStop; gates the periodic location and mock-location
     * callbacks.
     */
    private boolean isActive;
    /**
     * The submission being worked on. It is replaced by the stored copy after a remote record has
     * been fetched and its answers written.
     */
    private MelvodorSubmission melvodorSubmission;
    /**
     * Latest value emitted by the view model's submission feed. onSaveInstanceState writes it so a
     * recreated activity resumes from it instead of the launch extras.
     */
    private MelvodorSubmission updatedwooqerSubmission;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process);
        loadingView = (RelativeLayout) findViewById(R.id.loadingView);
        loadingViewText = (TextView) findViewById(R.id.loadingViewText);
        // Registers this activity as GPS listener and starts the base class check. Results arrive
        // later through onGPSEnabled and the periodic callbacks.
        checkForLocationPermissionAndRegisterLocationListner();
        fragmentManager = getSupportFragmentManager();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        firebaseLogger = FirebaseLogger.getInstance(getApplicationContext());
        // The lifecycle scope must exist before getInputParameters, because that call starts Rx
        // chains that bind to it.
        androidLifecycleScopeProvider = com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        // ViewModelProviders keeps the same EvaluationFillViewModel across configuration changes,
        // so view model state survives rotation while this activity's fields do not.
        evaluationFillViewModel = ViewModelProviders.of(this).get(EvaluationFillViewModel.class);
        // getExtras can be null. getInputParameters then returns at once, nothing else starts, and
        // the loading view shown next stays up.
        getInputParameters(getIntent().getExtras(), savedInstanceState);
        // The loading view is shown after the loads have started, but hideLoading only runs from
        // their callbacks, which are posted to the main thread afterwards, so it cannot be hidden
        // before it is shown.
        showLoading();
    }

    /**
     * Sets the listener before calling checkForGPS so that any result of the check has a receiver.
     */
    private void checkForLocationPermissionAndRegisterLocationListner() {
        setGpsEnabledListener(this);
        checkForGPS();
    }

    /**
     * Downloads the record for this evaluation, group and date string and writes its answers and
     * evidences locally. It then reloads the submission by id so the copy in memory includes them.
     * Success and failure both continue to initViewModel, so a network error still opens the form,
     * only without the imported answers.
     */
    private void checkImportedQuestionsAndFetchAnswers() {
        evaluationFillViewModel.fetchEvaluationRecordForImportedQuestions(evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationId, evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationGroupId, melvodorSubmission.submissionMetaData.evaluationDateString)
                .flatMapCompletable(evaluationInfo -> evaluationFillViewModel.insertAnswersAndEvidencesForEvaluation(evaluationInfo))
                .andThen(evaluationFillViewModel.getSingleEvaluationSubmissionByIdRx(melvodorSubmission.submissionMetaData.submissionId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(melvodorSubmission1 -> {
                    // The field and the view model are pointed at the same reloaded object, so
                    // later reads through either see the stored answers.
                    melvodorSubmission = melvodorSubmission1;
                    evaluationFillViewModel.melvodorSubmission = melvodorSubmission;
                    initViewModel();
                    hideLoading();
                    WLogger.i(ProcessActivity.this, "Fetching Remote data ,Storing it in Db is Success for EvaluationInfo");
                }, e -> {
                    // Fallback path: the error is reported and the form loads from whatever is
                    // already stored locally.
                    firebaseLogger.logCrashlyticsException(e);
                    initViewModel();
                    hideLoading();
                    Log.e(ProcessActivity.class.getSimpleName(), "Fetching Remote data ,Storing it in Db is Failed for EvaluationInfo - ", e);
                });
    }

    private void createNewSubmissionOnEdit() {
        evaluationFillViewModel.createEvaluationSubmissionRx(melvodorSubmission.submissionMetaData.evaluationDateString, melvodorSubmission.submissionMetaData.evaluationId,
                0, melvodorSubmission.submissionMetaData.periodicityDate,
                melvodorSubmission.submissionMetaData.evaluationGroupId, melvodorSubmission.submissionMetaData.coverageId, melvodorSubmission.submissionMetaData.evaluationDateDisplayString, melvodorSubmission.submissionMetaData.level, 0, 0, 0,
                0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(submission -> {
                    WLogger.e(this, "onEvaluationSubmissionCreated on Edit Flow");
                    Bundle bundle = new Bundle();
                    bundle.putInt(ParameterKeyEntryType, ENTRY_TYPE_PROCESSES);
                    bundle.putSerializable(ParameterKeySubmission, submission);
                    Intent i = new Intent(ProcessActivity.this, ProcessActivity.class);
                    i.putExtras(bundle);
                    startActivity(i);
                }, e -> {
                    Log.e(ListViewBaseFragment.class.getSimpleName(), "onEvaluationSubmissionCreated on Edit Flow Is Failed : ", e);
                });
    }

    private void getInputParameters(Bundle extras, Bundle savedInstanceState) {
        // Without extras there is nothing to start from; onCreate still shows the loading view.
        if (extras == null) return;
        // getInt returns 0 when the key is absent, which equals ENTRY_TYPE_ACTION.
        evaluationFillViewModel.mEntryType = extras.getInt(ParameterKeyEntryType);
        offlineRequestId = extras.getLong(ParameterKeyOfflineRequestId);
        int notificationId = extras.getInt(ParameterKeyNotificationId);
        WLogger.e(this, "Retrieved Notification ID is - " + notificationId + " Offline Request Id is  " + offlineRequestId);
        // Clears the notification that launched this screen, if any; 0 (absent) skips it.
        if (notificationId > 0)
            NotificationHandler.cancelNotification(getApplicationContext(), notificationId);
        if (offlineRequestId > 0) updateNotificationReadStatus(offlineRequestId);

        // Module and chapter names are kept on public fields, and no branch below depends on them.
        moduleName = extras.getString(ParameterKeyModuleName);
        chapterName = extras.getString(ParameterKeyChapterName);
        //chapter name

        if (savedInstanceState != null && savedInstanceState.containsKey(ParameterKeySubmission)) {
            melvodorSubmission = (MelvodorSubmission) savedInstanceState.getSerializable(ParameterKeySubmission);
            proceedAfterRetrievingRequestParameters();
        } else if (extras.containsKey(ParameterKeySubmission)) {
            melvodorSubmission = (MelvodorSubmission) extras.getSerializable(ParameterKeySubmission);
            proceedAfterRetrievingRequestParameters();
        } else if (extras.containsKey(ParameterKeyRequestId)) {
            // The request path resolves the submission asynchronously and calls
            // proceedAfterRetrievingRequestParameters itself once one exists.
            long requestId = extras.getLong(ParameterKeyRequestId);
            getSubmissionForEvaluationRequest(requestId);
        } else {
            //no params to start with
            finish();
            return;
        }
    }

    /**
     * Loads the request by id, then looks for a pending submission with the request's evaluation
     * id, date string, group id and level. The first match is reused; otherwise a new submission
     * is created that carries the request id. The inner chain is subscribed from the outer success
     * callback, and both are bound to the same lifecycle scope.
     */
    private void getSubmissionForEvaluationRequest(long requestId) {
        evaluationFillViewModel.getEvaluationRequestById(requestId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(request -> evaluationFillViewModel.getPendingEvaluationSubmission(request.evalId, request.evalDateString, request.evalGroupId, request.level)
                        .flatMap((Function<List<MelvodorSubmission>, SingleSource<MelvodorSubmission>>) list-> {
                            // A null or empty list means there is no pending submission, so the
                            // code falls through to create one.
                            if(list != null && !list.isEmpty()) {
                                return Single.just(list.get(0));
                            }

                            // The request's date string is passed for both the date string and the
                            // display string arguments.
                            return evaluationFillViewModel.createEvaluationSubmissionRx(request.evalDateString, request.evalId, 0,
                                    request.evalDate, request.evalGroupId,
                                    request.coverageId, request.evalDateString,
                                    request.level, 1, request.requestId, 0, 0);
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                        .subscribe(melvodorSubmission1 -> {
                            // A missing submission or a non-positive id stops the flow here:
                            // nothing is loaded and the loading view stays visible.
                            if (melvodorSubmission1 == null || melvodorSubmission1.submissionMetaData.submissionId <= 0) {
                                WLogger.e(this, "onEvaluationSubmissionCreated Returned with Empty submissionId :");
                                return;
                            }

                            // Only a valid submission is stored and sent on to the common loading
                            // path.
                            melvodorSubmission = melvodorSubmission1;
                            proceedAfterRetrievingRequestParameters();

                        }, e -> {
                            Log.e(ListViewBaseFragment.class.getSimpleName(), "update EvaluationSubmission Is Failed : ", e);
                            // On failure of the lookup or create step, the loading view is hidden
                            // and the user is asked to retry.
                            hideLoading();
                            Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
                        })
                , e -> {
                    // This handler covers failure of the request lookup itself; dismissLoading
                    // comes from the base activity.
                    dismissLoading();
                    firebaseLogger.logCrashlyticsException(e);
                    WLogger.e(this, "Timezone Change Action, Updating TimeZone & Locale Info From Api : " + e.getMessage());
                });
    }


    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Loads evaluation info, mobile questions and coverage together. Fragments are triggered only
     * when all three succeed. On any error the failure is reported and no fragment is added; this
     * method itself does not hide the loading view. It also subscribes to the submission feed that
     * keeps updatedwooqerSubmission current.
     */
    private void initViewModel() {
        Single<EvaluationInfo> infoSingle = evaluationFillViewModel.getEvaluationInfoByEvaluationIdRxSingle();
        Single<List<Question>> questionsSingle = evaluationFillViewModel.getMobileQuestionsByEvaluationIdRxSingle();
        Single<EvaluationCoverage> evaluationCoverageSingle = evaluationFillViewModel.getCoverageByEvaluationGroupIdRxSingle();
        Flowable<MelvodorSubmission> updatedMelvodorFeed = evaluationFillViewModel.getEvaluationSubmissionById();
        // Single.zip waits for all three sources and emits once, packing the results into a
        // RequiredData; the first error cancels the rest.
        Single.zip(infoSingle, questionsSingle, evaluationCoverageSingle, (info, questions, coverage) -> {
            WLogger.i(ProcessActivity.this, "Process Question Module, Fetched Evaluation Questions List,Evaluation Information,Evaluation Coverage Information , No Of Questions -" + questions.size());
            return new RequiredData(info, coverage, questions);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(data -> {
                    // The results are stored on the view model before
                    // setAnswersAndCreateVisibleQuestionStructure and
                    // triggerFragmentsBasedonEntryType run. The latter reads evaluationInfo and
                    // questionsList directly.
                    evaluationFillViewModel.evaluationInfo = data.evaluationInfo;
                    evaluationFillViewModel.selectedCoverage = data.selectedCoverage;
                    evaluationFillViewModel.questionsList = data.questionsList;
                    evaluationFillViewModel.setAnswersAndCreateVisibleQuestionStructure(evaluationFillViewModel.mEntryType);
                    WLogger.i(ProcessActivity.this, "Process Question Module, Created Answers,Evidences,Updated Questions with Recorded Answers ");
                    triggerFragmentsBasedonEntryType();
                }, e -> {
                    firebaseLogger.logCrashlyticsException(e);
                    WLogger.e(ProcessActivity.this, "Process Question Module, Failed to Fetch Required Informations for Evaluation Fill Module - " + e.getMessage());
                });


        // Runs alongside the zip. Every emitted submission replaces updatedwooqerSubmission until
        // ON_DESTROY, so onSaveInstanceState always has the latest one.
        updatedMelvodorFeed
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(melvodorSubmission1 -> updatedwooqerSubmission = melvodorSubmission1,
                        e -> WLogger.e(ProcessActivity.this, "updated melvodor submission is retreival failed- " + e.getMessage()));
    }

    /**
     * Module and survey entries load only chapter questions, with no evaluation info or coverage.
     * triggerFragmentsBasedonEntryType skips its edit-permission loop, which reads evaluationInfo,
     * for these two entry types.
     */
    private void initViewModelForSurveyAndModule() {
        evaluationFillViewModel.getMobileChapterQuestionsByEvaluationIdRxSingle().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(questionList -> {
                    WLogger.i(ProcessActivity.this, "Process Question Module, Fetched Survey/Module Questions List, No Of Questions Found is  - " + questionList.size());
                    evaluationFillViewModel.questionsList = questionList;
                    // Answers are set up from the chapter questions before the fill fragment is
                    // chosen, just as in initViewModel.
                    evaluationFillViewModel.setAnswersAndCreateVisibleQuestionStructure(evaluationFillViewModel.mEntryType);
                    triggerFragmentsBasedonEntryType();
                }, e -> {
                    firebaseLogger.logCrashlyticsException(e);
                    WLogger.e(ProcessActivity.this, "Process Question Module, Failed to Fetch the Survey/Modules Questions List - " + e.getMessage());
                });
    }


    private boolean isEvaluationContainsImportedQuestions(List<Long> importedQuestionIds) {
        // Null and empty both count as no imported questions; for example [] or null gives false,
        // [42] gives true.
        return importedQuestionIds != null && !importedQuestionIds.isEmpty();
    }

    /**
     * Builds the analytics event name from the entry type plus a suffix. For example,
     * ENTRY_TYPE_REQUEST gives "request_submission_fill". ENTRY_TYPE_PROCESSES with recordId 5
     * gives "evaluation_submission_view_filled" and returns early. ENTRY_TYPE_EDIT matches no
     * branch and gives "_fill".
     */
    private void logProcessFlowInFirebase() {
        String eventType = "";
        if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_ACTION) {
            eventType = "action_submission";
        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_REQUEST) {
            eventType = "request_submission";
        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_PROCESSES) {
            eventType = "evaluation_submission";
            if (this.melvodorSubmission.submissionMetaData.recordId > 0) {
                eventType = eventType + "_view_filled";
                firebaseLogger.sendFirebaseEvent(getFirebaseEvaluationEventBundle(this.melvodorSubmission), eventType);
                return;
            }
        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_MODULES) {
            eventType = "chapter_submission";
        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_SURVEY) {
            eventType = "survey_submission";
        }
        eventType = eventType + "_fill";
        firebaseLogger.sendFirebaseEvent(getFirebaseEvaluationEventBundle(this.melvodorSubmission), eventType);
    }

    private void proceedAfterRetrievingRequestParameters() {

        // The view model is initialised first, because every branch below reads submission state
        // from it.
        evaluationFillViewModel.initializeViewModel(melvodorSubmission);
        logProcessFlowInFirebase();
        WLogger.i(ProcessActivity.this, "Process Question Module, Started with - " + melvodorSubmission.toString());
        int entryType = evaluationFillViewModel.mEntryType;
        //Load Chapter Questions
        if (entryType == ENTRY_TYPE_MODULES || entryType == ENTRY_TYPE_SURVEY) {
            initViewModelForSurveyAndModule();
        } else {
            if (offlineRequestId > 0) {
                //Load Main Evaluation Questions
                initViewModel();
            } else if (entryType == ENTRY_TYPE_ACTION || entryType == ENTRY_TYPE_REQUEST) {
                fetchProcessRecordForActionAndRequestTypes(androidLifecycleScopeProvider, false);
            } else if (melvodorSubmission.submissionMetaData.recordId > 0) {
                // true selects recordId rather than requestId as the record key in
                // fetchProcessRecordForActionAndRequestTypes.
                fetchProcessRecordForActionAndRequestTypes(androidLifecycleScopeProvider, true);
            } else {
                evaluationFillViewModel.getImportedQuestionsByEvaluationId(melvodorSubmission.submissionMetaData.evaluationId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                        .subscribe(importedQuestionIds -> {
                            // Only evaluations that import questions pay for the remote answer
                            // fetch; otherwise loading goes straight to the local data.
                            if (isEvaluationContainsImportedQuestions(importedQuestionIds)) {
                                checkImportedQuestionsAndFetchAnswers();
                            } else {
                                initViewModel();
                            }
                        }, e -> {
                            //Continue with normal flow to execute the Evaluation
                            initViewModel();
                            Log.e(ProcessActivity.class.getSimpleName(), " Fetching imported Question failed ", e);
                        });
            }
        }
    }

    /**
     * Paired with hideLoading, which the load callbacks and triggerFragmentsBasedonEntryType call.
     */
    private void showLoading() {
        loadingViewText.setText("Fetching Records");
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the fill fragment once, on the back stack under FillFragTag. If one already exists, as
     * after restoring state or coming back from a preview, it is refreshed instead. Any exception
     * from the cast or the refresh is logged and swallowed.
     */
    private void startFillFragment() {
        Fragment frag = fragmentManager.findFragmentByTag(FillFragTag);
        if (frag == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragmentLayout, ProcessFillFragment.newInstance(), FillFragTag);
            transaction.addToBackStack(FillFragTag);
            // commitAllowingStateLoss is used because this can run from async callbacks after
            // onSaveInstanceState, where a plain commit throws IllegalStateException.
            transaction.commitAllowingStateLoss();
        } else {
            try {
                ((ProcessFillFragment) frag).refreshViews();
            } catch (Exception e) {
                WLogger.e(this, "Exception in refreshing process form");
            }
            WLogger.e(this, "Skipping fragments to be added ");
        }
    }

    private void triggerFragmentsBasedonEntryType() {

        hideLoading();
        //Check if at any moment, we have found that the current Entry Type support Edit flow based on Edit Allowed Params.
        if (evaluationFillViewModel.mEntryType != ENTRY_TYPE_MODULES && evaluationFillViewModel.mEntryType != ENTRY_TYPE_SURVEY) {
            // mIsEditProcess becomes true as soon as evaluationInfo allows edits and any one
            // question does too, and once true it is never reset here. For example, with
            // isEditAllowed true and question flags false, true, false it becomes true at the
            // second question; with isEditAllowed false it keeps its prior value.
            for (Question question : evaluationFillViewModel.questionsList) {
                if (!evaluationFillViewModel.mIsEditProcess)
                    evaluationFillViewModel.mIsEditProcess = evaluationFillViewModel.evaluationInfo.isEditAllowed && question.isAllowEdit;
            }
        }
        WLogger.i(this, "Process Question Module, Fragments is going to be triggerd based on EntryType - " + evaluationFillViewModel.mEntryType + " - " + evaluationFillViewModel.mIsEditProcess);

        // Each entry type sets its starting State. Action, request and processes entries that
        // already have a record open on a preview and wait for onPreviewNextClick. Edit, modules,
        // surveys and new processes fills open straight on the fill fragment.
        if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_ACTION) {
            evaluationFillViewModel.mCurrentState = State.BEFORE_ACTION;
            // The existing-fragment check keeps a second preview from being added when this method
            // runs again, for example after a reload.
            if (fragmentManager.findFragmentByTag(SummaryFragTag) == null)
                startPreviewFragment(evaluationFillViewModel.melvodorSubmission.submissionMetaData.level);
        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_PROCESSES) {
            if (melvodorSubmission.submissionMetaData.recordId > 0) {
                evaluationFillViewModel.mCurrentState = State.BEFORE_EDIT;
                if (fragmentManager.findFragmentByTag(SummaryFragTag) == null)
                    startPreviewFragment(evaluationFillViewModel.melvodorSubmission.submissionMetaData.level);
            } else {
                evaluationFillViewModel.mCurrentState = State.FILL;
                startFillFragment();
            }
        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_REQUEST) {
            evaluationFillViewModel.mCurrentState = State.BEFORE_UPDATE_CLOSURE_REQUEST;
            if (fragmentManager.findFragmentByTag(SummaryFragTag) == null)
                startPreviewFragment(evaluationFillViewModel.melvodorSubmission.submissionMetaData.level);
        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_EDIT) {
            evaluationFillViewModel.mCurrentState = State.EDIT;
            startFillFragment();
        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_MODULES) {
            evaluationFillViewModel.mCurrentState = State.FILL_MUDULES;
            startFillFragment();
        } else if (evaluationFillViewModel.mEntryType == ENTRY_TYPE_SURVEY) {
            evaluationFillViewModel.mCurrentState = State.FILL_SURVEY;
            startFillFragment();
        }

        // The assignee list is fetched only for evaluations that list approvers; module and survey
        // loads never set evaluationInfo, so they skip this unless it was set earlier.
        if (evaluationFillViewModel.evaluationInfo != null && evaluationFillViewModel.evaluationInfo.approversList != null && evaluationFillViewModel.evaluationInfo.approversList.size() > 0) {
            fetchAndUpdateAssigneeList();
        }
    }

    private void updateNotificationReadStatus(Long requestId) {
        // Marks the request's notification as read; a failure is reported and logged, and does not
        // block loading.
        evaluationFillViewModel.updateNotficationReadStatus(requestId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(() -> WLogger.e(ProcessActivity.this, "update PushNotification Read Status Updated SuccessFully "),
                        e -> {
                            firebaseLogger.logCrashlyticsException(e);
                            WLogger.e(ProcessActivity.this, "update PushNotification Read Status Updated Failed ");
                        });
    }

    /**
     * Replaces the view model's approver id list with the server's filtered list. The list is
     * cleared before parsing. A JSON error therefore leaves it empty or partly filled, while a
     * request error leaves it untouched. For example, {"approversList":[11,12]} yields [11, 12].
     */
    public void fetchAndUpdateAssigneeList(){
        evaluationFillViewModel.fetchAndUpdateAssigneeList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(result -> {
                    Log.e(ProcessActivity.class.getSimpleName(), "Fetching Assignee List is succeded ");
                    try {
                        evaluationFillViewModel.approversListFilteredBasedOnRARule.clear();
                        JSONObject responseJson = new JSONObject(result);
                        //approver user ids
                        JSONArray jsonArray = responseJson.getJSONArray("approversList");
                        for (int i=0;i< jsonArray.length();i++) {
                            evaluationFillViewModel.approversListFilteredBasedOnRARule.add(jsonArray.getLong(i));
                        }
                    } catch (JSONException e) {
                        Log.e(ProcessActivity.class.getSimpleName(), "Fetching Assignee List JSONException - " + e.getMessage());
                    }
                }, e -> {
                    Log.e(ProcessActivity.class.getSimpleName(), " Fetching Assignee List Failed ", e);
                });
    }

    private void updateUserTimeZoneInServer(String timeZoneValue, Preference_UserSession preference_userSession, AutoTimeZoneUpdateCallback autoTimeZoneUpdateCallback) {
        evaluationFillViewModel.updateUserTimeZone(timeZoneValue, preference_userSession.getCurrentLocale())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(result -> {
                    try {
                        JSONObject responseJson = new JSONObject(result);
                        if (responseJson.has("result") && responseJson.getString("result").equals("success")) {
                            preference_userSession.putCurrentTimeZone(timeZoneValue);
                            autoTimeZoneUpdateCallback.proceedToSubmitEvaluation();
                        } else {
                            firebaseLogger.logFailureEvents("evaluation_submission", "update_timezone_failed", result);
                        }
                    } catch (JSONException e) {
                        firebaseLogger.logCrashlyticsException(e);
                    }
                }, e -> {
                    firebaseLogger.logCrashlyticsException(e);
                });
    }


    /**
     * Fetches a remote record keyed by either recordId (isRecordFetch true) or requestId (false),
     * along with evaluation id, group and level. Its answers and evidences are written locally and
     * the submission is reloaded by id. As with imported questions, success and failure both
     * continue to initViewModel and hide the loading view.
     */
    public void fetchProcessRecordForActionAndRequestTypes(AndroidLifecycleScopeProvider androidLifecycleScopeProvider, boolean isRecordFetch){
        Single<EvaluationInfo> evaluationInfoSingle;
        if(isRecordFetch){
            evaluationInfoSingle =  evaluationFillViewModel.getEvaluationSubmissionRecord(evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationId, evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationGroupId, melvodorSubmission.submissionMetaData.recordId, melvodorSubmission.submissionMetaData.level);
        } else {
            evaluationInfoSingle =  evaluationFillViewModel.getEvaluationSubmissionRecord(evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationId, evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationGroupId, melvodorSubmission.submissionMetaData.requestId, melvodorSubmission.submissionMetaData.level);
        }
        // andThen starts the reload only after the insert completes, so the reloaded submission
        // includes the inserted answers.
        evaluationInfoSingle.flatMapCompletable(
                evaluationInfo -> evaluationFillViewModel.insertAnswersAndEvidencesForEvaluation(evaluationInfo))
                .andThen(evaluationFillViewModel.getSingleEvaluationSubmissionByIdRx(melvodorSubmission.submissionMetaData.submissionId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(melvodorSubmission1 -> {
                    melvodorSubmission = melvodorSubmission1;
                    evaluationFillViewModel.melvodorSubmission = melvodorSubmission;
                    initViewModel();
                    hideLoading();
                    WLogger.i(ProcessActivity.this, "Fetching Remote data ,Storing it in Db is Success for EvaluationInfo");
                }, e -> {
                    firebaseLogger.logCrashlyticsException(e);
                    initViewModel();
                    hideLoading();
                    Log.e(ProcessActivity.class.getSimpleName(), "Fetching Remote data ,Storing it in Db is Failed for EvaluationInfo - ", e);
                });
    }

    /**
     * Runs the callback at once on the caller's thread, with no server call.
     */
    public void handleAutoTimeZone(AutoTimeZoneUpdateCallback callback) {
        callback.proceedToSubmitEvaluation();
    }

    /**
     * Continuation passed by callers to resume submission once time zone handling is done.
     */
    public interface AutoTimeZoneUpdateCallback {
        void proceedToSubmitEvaluation();
    }

    /**
     * Maps evaluationId to module_id and coverageId to chapter_id for chapter events.
     */
    public static Bundle getFirebaseChapterEventBundle(MelvodorSubmission melvodorSubmission) {
        Bundle bundle = new Bundle();
        bundle.putLong("module_id", melvodorSubmission.submissionMetaData.evaluationId);
        bundle.putLong("chapter_id", melvodorSubmission.submissionMetaData.coverageId);
        return bundle;
    }

    /**
     * Parameters attached to each evaluation analytics event; logProcessFlowInFirebase uses it for
     * every entry type.
     */
    public static Bundle getFirebaseEvaluationEventBundle(MelvodorSubmission melvodorSubmission) {
        Bundle bundle = new Bundle();
        bundle.putLong("evaluation_id", melvodorSubmission.submissionMetaData.evaluationId);
        bundle.putLong("evaluation_group_id", melvodorSubmission.submissionMetaData.evaluationGroupId);
        bundle.putLong("coverage_id", melvodorSubmission.submissionMetaData.coverageId);
        bundle.putString("peridocity", melvodorSubmission.submissionMetaData.evaluationDateString);
        bundle.putInt("approval_level", melvodorSubmission.submissionMetaData.level);
        return bundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        try {
            // A count of 1 means only the first fragment is on the back stack, so backing out
            // closes the screen.
            int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
            WLogger.e(this, "BackStack Count is - " + backStackCount);
            if (backStackCount == 1) {
                // The finally block still runs after this return, so super.onBackPressed is called
                // as well.
                finish();
                return;
            } else {
                // Each active state steps back to its entry state, mirroring onPreviewNextClick:
                // ACTION to BEFORE_ACTION, AFTER_FILL to FILL, EDIT to BEFORE_EDIT,
                // UPDATE_CLOSURE_REQUEST to BEFORE_UPDATE_CLOSURE_REQUEST. Other states are left
                // as they are.
                if (evaluationFillViewModel.mCurrentState == State.ACTION)
                    evaluationFillViewModel.mCurrentState = State.BEFORE_ACTION;
                if (evaluationFillViewModel.mCurrentState == State.AFTER_FILL)
                    evaluationFillViewModel.mCurrentState = State.FILL;
                if (evaluationFillViewModel.mCurrentState == State.EDIT)
                    evaluationFillViewModel.mCurrentState = State.BEFORE_EDIT;
                if (evaluationFillViewModel.mCurrentState == State.UPDATE_CLOSURE_REQUEST)
                    evaluationFillViewModel.mCurrentState = State.BEFORE_UPDATE_CLOSURE_REQUEST;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including after an exception, so the fragment pop or the default
            // back action always happens.
            super.onBackPressed();
        }
    }

    @Override
    public void onGPSEnabled(Location location) {
        try {
            isLocationFromMockProvider = false;
            // Takes the location from the base class getLocation() rather than the callback
            // argument, and leaves accuracy unchanged.
            evaluationFillViewModel.currentLocation = getLocation();
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    @Override
    public void onGPSEnabledPeriodicUpdate(Location location) {
        // Logs every update, including those that arrive while the activity is stopped and are
        // then ignored.
        WLogger.d(this, "Location Change Triggered : " + CoreGsonUtils.toJson(location));
        // Location updates are applied only between onStart and onStop of this instance.
        if(isActive) {
            isLocationFromMockProvider = false;
            evaluationFillViewModel.currentLocation = location;
            // Accuracy is stored together with the fix, so both always come from the same
            // Location.
            evaluationFillViewModel.currentLocationAccuracy = location.getAccuracy();
        }
    }

    @Override
    public void onMockLocationNotifier(boolean isMockLocation) {
        if(isActive) {
            // Clears location and accuracy together while active, so a mock fix leaves no stale
            // coordinates; the next real periodic update clears the flag again.
            evaluationFillViewModel.currentLocation = null;
            evaluationFillViewModel.currentLocationAccuracy = 0;
            isLocationFromMockProvider = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    void onPreviewNextClick() {
        // Moves a BEFORE_ state to its active state; every other state is left as it is. It then
        // adds the fill fragment, or refreshes it if one already exists.
        WLogger.i(ProcessActivity.this, "Process Question Module, Preview Action Bar Item Clicked With State - " + evaluationFillViewModel.mCurrentState);
        switch (evaluationFillViewModel.mCurrentState) {
            case BEFORE_ACTION:
                evaluationFillViewModel.mCurrentState = State.ACTION;
                break;
            case BEFORE_EDIT:
                evaluationFillViewModel.mCurrentState = State.EDIT;
                break;
            case BEFORE_UPDATE_CLOSURE_REQUEST:
                evaluationFillViewModel.mCurrentState = State.UPDATE_CLOSURE_REQUEST;
                break;
        }
        if (evaluationFillViewModel.mCurrentState == State.EDIT) {
            startFillFragment();
        } else {
            startFillFragment();
        }
    }

    @Override
    public void onProcessSubmissionStarted() {
        // The dialog is dismissed at the end of onProcessSubmitted.
        if(progressDialog != null) progressDialog.show();
    }



    @Override
    public void onProcessSubmitted(Pair<MelvodorSubmission, MelvodorResponse> pair) {
        // The screen closes only when a submission is present and requestStatus is 2. A shared
        // record first opens its preview activity, using the coverage name from the view model.
        // Every other result shows the server error message, or a generic retry message when that
        // is empty.
        if (pair != null) {
            if (pair.first != null && pair.second.requestStatus == 2) {
                if (pair.first.submissionMetaData.isRecordShared) {
                    EvaluationRecordPreviewActivity.startEvaluationRecordPreviewActivity(getApplicationContext(), pair.first.submissionMetaData.evaluationId,
                            0, pair.first.submissionMetaData.recordId, evaluationFillViewModel.selectedCoverage.coverageName, pair.first.submissionMetaData.evaluationDateDisplayString);
                    finish();
                } else {
                    finish();
                }
            } else {
                if (!TextUtils.isEmpty(pair.second.errorMessage))
                    Toast.makeText(getApplicationContext(), pair.second.errorMessage, Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(getApplicationContext(), "Please try again", Toast.LENGTH_LONG).show();
            }
        }
        // Dismissed on every path, including a null pair, so the dialog from
        // onProcessSubmissionStarted never stays up.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing is written if the feed has not emitted yet; getInputParameters then falls back
        // to the launch extras after recreation.
        if (updatedwooqerSubmission != null) outState.putSerializable(ParameterKeySubmission, updatedwooqerSubmission);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From here on the location callbacks are applied.
        isActive = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location callbacks arriving after this are logged but not applied.
        isActive = false;
    }

    void showSummaryPreview(int lastVisibleFragmentPosition, int totalFragments, List<MelvodorQuestionAnswerSummary> answerTypeValues) {
        // The answer summaries are stored on the view model before the preview fragment is added.
        // No existing-tag check is made, so each call adds another back stack entry.
        evaluationFillViewModel.selectedAnsTypeScoreValues = answerTypeValues;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragmentLayout, ProcessPreviewFragment.getInstance(totalFragments, lastVisibleFragmentPosition, true), SummaryFragTag);
        transaction.addToBackStack(SummaryFragTag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The two flags travel as fragment arguments under the Required keys, so they survive fragment
     * recreation.
     */
    public void startAssignFragment(boolean isAssigneeRequired, boolean isDueDateRequired) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment assignFragment = new ProcessAssignFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ParameterKeyDueDateRequired, isDueDateRequired);
        bundle.putBoolean(ParameterKeyAssigneeRequired, isAssigneeRequired);
        assignFragment.setArguments(bundle);
        transaction.add(R.id.fragmentLayout, assignFragment, AssignFragTag);
        transaction.addToBackStack(AssignFragTag);
        transaction.commitAllowingStateLoss();
    }

    public void startPreviewFragment(int approvalLevel) {
        // Skips adding a fragment once the activity is finishing, for example after an async load
        // completes.
        if (isFinishing()) {
            return;
        }
        isAssignVisible = false;
        if(isRedirectedFromSeePreviousSubmissionOption) evaluationFillViewModel.mCurrentState = State.BEFORE_EDIT;
        // Checklist and audit processes get the summary fragment; all other types get the preview
        // fragment. Both use SummaryFragTag, so the duplicate check in
        // triggerFragmentsBasedonEntryType finds either one.
        if (evaluationFillViewModel.evaluationInfo != null && (evaluationFillViewModel.evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_CHECKLIST || evaluationFillViewModel.evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_AUDIT)) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragmentLayout, ProcessSummaryFragment.getInstance(-1, -1), SummaryFragTag);
            transaction.addToBackStack(SummaryFragTag);
            transaction.commitAllowingStateLoss();
        } else {
            FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
            transaction1.add(R.id.fragmentLayout, ProcessPreviewFragment.getInstance(-1, -1, false), SummaryFragTag);
            transaction1.addToBackStack(SummaryFragTag);
            transaction1.commitAllowingStateLoss();
        }
    }

    /**
     * Screen states kept in the view model. onPreviewNextClick moves BEFORE_ACTION, BEFORE_EDIT
     * and BEFORE_UPDATE_CLOSURE_REQUEST to their active states, and onBackPressed moves them back.
     */
    public enum State {FILL, AFTER_FILL, BEFORE_EDIT, EDIT, AFTER_EDIT, BEFORE_ACTION, ACTION, AFTER_ACTION, BEFORE_UPDATE_CLOSURE_REQUEST, UPDATE_CLOSURE_REQUEST, AFTER_UPDATE_CLOSURE_REQUEST, ASSIGNEES, FILL_MUDULES, AFTER_FILL_MODULES, FILL_SURVEY, AFTER_FILL_SURVEY}

    /**
     * Holds the three zipped results of initViewModel so they can be handed to the main thread in
     * one emission.
     */
    private class RequiredData {
        public EvaluationInfo evaluationInfo;
        public EvaluationCoverage selectedCoverage;
        public List<Question> questionsList;

        public RequiredData(EvaluationInfo evaluationInfo, EvaluationCoverage selectedCoverage, List<Question> questionsList) {
            this.evaluationInfo = evaluationInfo;
            this.selectedCoverage = selectedCoverage;
            this.questionsList = questionsList;
        }
    }

}
