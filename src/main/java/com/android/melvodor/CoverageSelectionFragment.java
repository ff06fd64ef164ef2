/*
 * Shows one evaluation's details and lets the user pick a coverage and a period, then open or
 * create the matching submission. Startup runs through handleAutoTimeZone, which may first push
 * the device zone to the server, and then proceedWithNormaCoverageSelection subscribes to the
 * local evaluation, coverage and evaluation-info streams, refreshes the info from the API and
 * listens for coverages chosen in the list screen. The selected coverage and period live in the
 * activity-scoped CoverageSelectionViewModelRx, and each change to either re-reads that period's
 * submission and redraws the status row. Start and edit clicks pass a geofence check for store
 * coverages, a start-time gate and, when online, a server validation before ProcessActivity opens.
 */
package com.android.melvodor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.adapters.ProcessPeriodicityAdapter;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodicity;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.fragment.BaseFragment;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.model.evaluation.PeriodicityProcess;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.DialogUtil;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.evaluation.CoverageSelectionViewModelRx;
import com.android.melvodor.views.IcoMoonIcon;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's selection and filled-period listener and as the GPS callback target.
 * Fields hold the inflated views, the adapter and the two manually held subscriptions, while the
 * current coverage, period and location are kept on the view model.
 */
public class CoverageSelectionFragment extends BaseFragment
        implements ProcessPeriodicityAdapter.PeriodicitySelectListener, ProcessPeriodicityAdapter.FilledPeriodSetListener, BaseFragment.OnGPSEnabled {
    /**
     * Also used as the log tag when the API fetch of evaluation info fails.
     */
    public static final String CoverageListSelectFragmentTag = "CoverageListSelectFragment";
    /**
     * Request code used when ProcessActivity is started for a created or found submission.
     */
    private static final int PROCESS_ACTIVITY = 999;
    /**
     * Static, so every instance shares it; onStart sets it and onStop clears it, and the three
     * location callbacks ignore input while it is false.
     */
    private static boolean isActive = false;
    /**
     * Values written to startFillState by setFillViews: START_FILLING when nothing is filled yet,
     * FILL_ANOTHER once a record exists.
     */
    public static final int START_FILLING = 1;
    public static final int FILL_ANOTHER = 0;
    /**
     * Codes returned by getProcessPeriodicityType and passed to the adapter; PERIODICITY_SINGLE is
     * also the fallback for any unmatched name and switches the screen to the single-date card
     * instead of the scrolling list.
     */
    public static final int PERIODICITY_YEARLY = 0;
    public static final int PERIODICITY_CYCLIC = 1;
    public static final int PERIODICITY_WEEKLY = 2;
    public static final int PERIODICITY_HALFYEARLY = 3;
    public static final int PERIODICITY_MONTHLY = 4;
    public static final int PERIODICITY_DAILY = 5;
    public static final int PERIODICITY_QUARTERLY = 6;
    public static final int PERIODICITY_SINGLE = 7;
    /**
     * Request code matched in onActivityResult for a coverage picked from the list.
     */
    static final int COVERAGE_LIST_SELECT_FRAGMENT = 1;
    /**
     * Adapter position the period list scrolls to when it is first shown.
     */
    public static final int INITIAL_SCROLL_OFFSET = 10;
    private View parentView;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ProcessPeriodicityAdapter mAdapter;
    /**
     * Handed to the adapter's constructor, so the adapter's tap callback lands in
     * OnPeriodicitySelectListener of this fragment.
     */
    private ProcessPeriodicityAdapter.PeriodicitySelectListener mPeriodicitySelectListener = this;

    /*Coverage Selection*/
    private TextView coverageName;
    /*ProgreessDialog*/
    private ProgressDialog progress;
    private ProgressBar loading_container;
    private LinearLayout content_container;
    private LinearLayout singleLayout;
    private TextView monthTextView;
    private TextView dateTextView;
    private TextView dayTextView;
    /*Periodicity View Related Items*/
    private ImageView ownerImage;
    private IcoMoonIcon locationIcon;
    private ImageView geoFenceIcon;
    private TextView processName;
    private TextView periodicityType;
    private TextView cutOff;
    private TextView viewRecord;
    private TextView fillStatus;
    private TextView startFill;
    private TextView ownerName;
    private TextView ownerRole;
    private TextView mrMessage;
    private TextView editRecord;
    private TextView divider;
    /**
     * Starts at START_FILLING and is rewritten by setFillViews on each status redraw.
     */
    private int startFillState = START_FILLING;
    private Flowable<MelvodorSubmission> submissionFlowable;
    private Context mContext;
    private Long melvodorEvaluationId;
    /**
     * Held so getEvaluationFilledStatusForParticularCoverage can drop the previous coverage's live
     * query before subscribing to a new one; disposed again in onDestroy.
     */
    private Disposable submissionDisposable;
    /**
     * Held so each initViewModel call replaces, rather than adds to, the combined local
     * subscription; disposed again in onDestroy.
     */
    private Disposable coverageDisposable;
    private UserAdapterHelper userAdapterHelper;
    private EvaluationWithUser evaluationWithUser;
    private EvaluationInfo evaluationInfo;
    private CoverageSelectionViewModelRx coverageSelectionViewModelRx;
    private FirebaseLogger firebaseLogger;
    /**
     * Built in onCreate bound to ON_DESTROY, so every AutoDispose subscription lives until the
     * fragment is destroyed, not only until its view goes away.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    /**
     * Stays -1 until updateEvaluationInfoRelatedUi stores the real code;
     * initializeWithDefaultPeriodicity reads it, so that store must happen first.
     */
    private int processPeriodicityType = -1;
    /**
     * Set by onMockLocationNotifier and cleared by the two real-location callbacks; passed with
     * the stored location to IsCurrentLocationNearCoverage in the click handlers.
     */
    private Boolean isLocationFromMockProvider = false;

    /**
     * Moves a moment so its wall-clock fields in the user's session zone become the same fields in
     * the evaluation's zone. Example: 10:00 UTC with a user zone of Asia/Kolkata reads as 15:30;
     * keeping 15:30 in Europe/London in winter gives 15:30 UTC, five and a half hours after the
     * input. The start-fill path sends this value to the server, and the coverage-list navigation
     * passes it as SelectedDate.
     */
    public static long getCurrentTimeWithBaseSelectedDate(Context context, long millis, String selectedEvaluationTimeZone) {
        WLogger.e(CoverageSelectionFragment.class.getSimpleName(),"Before convertsion - " + millis+ " - "+ selectedEvaluationTimeZone);
        // The user zone is read from the application's session, so the context's application
        // context must be MelvodorApplication.
        DateTimeZone selectedUserZone = DateTimeZone.forID(((MelvodorApplication) context.getApplicationContext()).getUserSession().getCurrentTimeZone());

        DateTime simpleDtInUserTimeZone = new DateTime(millis);
        DateTime simpleDateTimeInUserTimeZone = simpleDtInUserTimeZone.withZone(selectedUserZone);// same instant, shown in the user's zone
        DateTime simpleDateTimeInFSZone = simpleDateTimeInUserTimeZone.withZoneRetainFields(DateTimeZone.forID(selectedEvaluationTimeZone));// keeps the local fields, moved into the evaluation's zone
        long mill = simpleDateTimeInFSZone.getMillis();

        WLogger.e(CoverageSelectionFragment.class.getSimpleName(), "- " + mill);
        return mill;
    }

    /**
     * Reads the given time in the source zone and keeps its local fields in the destination zone
     * @param millis time in millis
     * @param sourceTimeZone zone the local fields are read in
     * @param destinationTimeZone zone the local fields are kept in
     * @return the shifted time in millis
     */
    public static long convertTimezone(long millis, String sourceTimeZone, String destinationTimeZone) {
        // Same field-keeping shift as getCurrentTimeWithBaseSelectedDate, with both zones
        // supplied. Example: 12:00 UTC with source America/New_York in summer reads 08:00; keeping
        // 08:00 in Asia/Tokyo gives 23:00 UTC on the previous day. An unknown zone ID makes
        // DateTimeZone.forID throw IllegalArgumentException.
        DateTime time = new DateTime(millis);
        DateTimeZone sourceZone = DateTimeZone.forID(sourceTimeZone);
        DateTimeZone destZone = DateTimeZone.forID(destinationTimeZone);
        time = time.withZone(sourceZone);
        time = time.withZoneRetainFields(destZone);

        return time.getMillis();
    }

    /**
     * Formats the moment in userTimeZone with the UI date pattern, then has I18nUtil reparse that
     * text into the API date pattern, with userTimeZone given as both the source and target zone.
     * The resulting string is the date key this fragment uses to look up and create submissions,
     * to store validated record ids and to fill analytics bundles.
     */
    public static String convertSelectedDateToUserTimeZone(Context context, long millis, String userTimeZone, String selectedEvaluationTimeZone) {

        String stringDateInSelectedEvaluationZone = MelvodorUtility.formatLongToString(millis, I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), userTimeZone);

        String convertedDate = I18nUtil.convertDateTime(context, stringDateInSelectedEvaluationZone,
                I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), I18nUtil.DatePatterns.PROCESS_API_DATE.toString(), userTimeZone, userTimeZone);

        WLogger.e(CoverageSelectionFragment.class.getSimpleName(), "convertSelectedDateToUserTimeZone - " + millis+ " - "+ userTimeZone+ " - "+ stringDateInSelectedEvaluationZone+ " - "+ convertedDate);

        return convertedDate;
    }

    /**
     * Same two steps as convertSelectedDateToUserTimeZone but with the evaluation's zone for
     * formatting and for both conversion zones, so a moment near midnight can land on a different
     * day than the user-zone version.
     */
    public static String convertSelectedDateToProcesTimeZone(Context context, long millis, String userTimeZone, String selectedEvaluationTimeZone) {

        String stringDateInSelectedEvaluationZone = MelvodorUtility.formatLongToString(millis, I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), selectedEvaluationTimeZone);

        String convertedDate = I18nUtil.convertDateTime(context, stringDateInSelectedEvaluationZone,
                I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), I18nUtil.DatePatterns.PROCESS_API_DATE.toString(), selectedEvaluationTimeZone, selectedEvaluationTimeZone);

        return convertedDate;
    }

    /**
     * Checks the ids in a fixed priority: a positive _id wins, then a positive submission_id, then
     * a positive started_at; all zero or negative gives not filled. Example: (0, 0, 5) returns
     * submissionStatusNotSubmitted, and (3, 0, 0) returns submissionStatusFilled.
     */
    public static int getSubmissionStatus(long _id, long submission_id, long started_at) {
        if (_id > 0) {
            return MelvodorSubmission.submissionStatusFilled;
        } else {
            if (submission_id > 0) {
                return MelvodorSubmission.submissionStatusSubmitted;
            } else {
                if (started_at > 0) {
                    return MelvodorSubmission.submissionStatusNotSubmitted;
                } else
                    return MelvodorSubmission.submissionStatusNotFilled;
            }
        }
    }


    /**
     * used for geofence module
     */
    private void checkForLocationPermissionAndRegisterLocationListner() {
        // Only store coverages register for location, and equalsIgnoreCase needs coverageType to
        // be non-null. The listener is set before checkForGPS so the callbacks reach onGPSEnabled
        // and the periodic update methods of this fragment.
        if (evaluationInfo !=null && evaluationInfo.coverageType.equalsIgnoreCase("store")){
            setGpsEnabledListener(this);
            // Any exception from checkForGPS is dropped, so the screen goes on without location
            // and later geofence checks see whatever location was stored before, or null.
            try {
                checkForGPS();
            }catch (Exception ignored){
            }
        }
    }

    /**
     * Joins three local streams: the evaluation with its owner, the coverage list and the
     * evaluation info. combineLatest emits nothing until each stream has emitted once, then again
     * whenever any of them emits, so every local change rebuilds the evaluation-related views.
     */
    private void initViewModel(long melvodorEvaluationId) {
        WLogger.e(this,"initViewModel TRiggerd - "+melvodorEvaluationId);

        Flowable<EvaluationInfo> evalInfoFlowable = coverageSelectionViewModelRx.getEvaluationInfoByEvaluationIdFromLocal();
        Flowable<EvaluationWithUser> evaluationFlowable = coverageSelectionViewModelRx.getEvaluationByEvaluationId();
        Flowable<List<EvaluationCoverage>> coverageListFlowable = coverageSelectionViewModelRx.getCoveragesListByEvaluationIdRx();

        // Disposing first keeps a single combined subscription; fetchEvaluationInfoApi calls this
        // method again after every successful fetch.
        if (coverageDisposable !=null){
            coverageDisposable.dispose();
        }

        coverageDisposable =
                Flowable.combineLatest(evaluationFlowable, coverageListFlowable, evalInfoFlowable,
                        (evaluationWithUser, evaluationCoverages, evaluationInfo) -> {
                            WLogger.e(CoverageSelectionFragment.this,"Coverage List size is : "+evaluationCoverages.size());
                            // The latest coverage list is attached to the info object, so
                            // getNearByCoverage and the first-coverage fallback both read the
                            // current list.
                            evaluationInfo.coverages = evaluationCoverages;
                            return Pair.create(evaluationWithUser,evaluationInfo);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> {
                                    WLogger.e(CoverageSelectionFragment.this,"Combine Latest Triggerd ");
                                    // The first combined emission replaces the spinner with the
                                    // content.
                                    hideLoading();
                                    onEvaluationInfoLoadedFromLocal(pair.first,pair.second);
                                    // A coverage is chosen here only while none is selected, so a
                                    // pick from the list screen survives later emissions. With a
                                    // stored location the nearest coverage is taken, otherwise the
                                    // first in the list; an empty list without a location leaves
                                    // the selection empty.
                                    if (coverageSelectionViewModelRx.selectedCoverage == null){
                                        if (coverageSelectionViewModelRx.currentLocation !=null){
                                            onCoverageUpdated(coverageSelectionViewModelRx.getNearByCoverage(pair.second));
                                        }else if (pair.second.coverages.size() > 0){
                                            onCoverageUpdated(pair.second.coverages.get(0));
                                        }
                                    }
                                }
                                , e -> Log.e(CoverageSelectionFragment.class.getSimpleName(), "Fetching Evaluation Info,Evaluation,Coverage From Local DB : ", e));

        WLogger.e(this,"SetLIstner");
    }

    /**
     * Wires submission data for one coverage. A one-shot Single loads submissions for the
     * coverage's group and writes them locally along with the user and evaluation zones, while a
     * live Flowable over the same group drives the adapter's filled markers and the status row.
     * Both calls receive the same group id and the same fixed numeric arguments.
     */
    private void getEvaluationFilledStatusForParticularCoverage(EvaluationCoverage evaluationCoverage) {

        getProcessPeriodicityType(evaluationInfo.periodicity.periodicityTypeInWord.toLowerCase());

        Single<List<SubmissionMetaData>> submissionMetaDataFlowable = coverageSelectionViewModelRx.getSubmissionsForSelectedCovevrage(evaluationCoverage.evaluationGroupId, 0, 2175245605000L);

        Flowable<List<SubmissionMetaData>> flowable = coverageSelectionViewModelRx.getSubmissionsForSelectedCoverage(evaluationCoverage.evaluationGroupId, 0, 2175245605000L);

        // The write runs on the io scheduler and is tied to the lifecycle scope, so selecting
        // another coverage does not cancel it; failures are only logged.
        submissionMetaDataFlowable.flatMapCompletable(submissionMetaData ->
                coverageSelectionViewModelRx.updateEvaluationSubmissionInLocal(submissionMetaData,melvodorEvaluationId,evaluationCoverage.evaluationGroupId,evaluationCoverage.coverageId,((MelvodorApplication) MelvodorApplication.getAppContext()).getUserSession().getCurrentTimeZone(),evaluationInfo.timezone,0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(() -> {
                            WLogger.i(CoverageSelectionFragment.this, "Fetching Remote data ,Storing it in Db is Success for MelvodorSubmissionList");
                        },
                        e -> {
                            firebaseLogger.logCrashlyticsException(e);
                            Log.e(CoverageSelectionFragment.class.getSimpleName(), "Fetching Remote data ,Storing it in Db is Failed for MelvodorSubmissionList", e);
                        });

        // Dropping the previous live query stops a coverage selected earlier from redrawing the
        // list after the switch.
        if (submissionDisposable!=null){
            submissionDisposable.dispose();
        }

        submissionDisposable = flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        submissions -> {
                            WLogger.e(CoverageSelectionFragment.this,"Submission List updated - "+submissions.size());

                            // Each emission refreshes the markers and then reloads the status row,
                            // so a change in the stored submissions also updates the row for the
                            // selected period.
                            onFilledPeriodicityLoadedFromLocal(submissions);
                            getSubmissionDetailsAndFillViews();
                        },
                        e -> {
                            firebaseLogger.logCrashlyticsException(e);
                            Log.e(CoverageSelectionFragment.class.getSimpleName(), "Updating FilledPeriodicity on change : ", e);
                        });
    }


    /**
     * Null lists are ignored; the adapter must already exist, which onCreateView ensures before
     * any data can arrive.
     */
    private void onFilledPeriodicityLoadedFromLocal(List<SubmissionMetaData> submissionMetaData) {
        if (submissionMetaData != null) {
            mAdapter.updateFilledListData(submissionMetaData);
        }
    }

    /**
     * To Update the Coverage details
     * @param evaluationCoverage
     */
    private void onCoverageUpdated(EvaluationCoverage evaluationCoverage) {


        // Null is ignored. The coverage is stored before the helpers run because
        // getSubmissionDetailsAndFillViews reads selectedCoverage from the view model rather than
        // from its argument.
        if (evaluationCoverage != null) {
            coverageSelectionViewModelRx.selectedCoverage = evaluationCoverage;
            getSubmissionDetailsAndFillViews();
            getEvaluationFilledStatusForParticularCoverage(evaluationCoverage);
            updateCoverageRelatedUi(evaluationCoverage);
        }
    }

    /**
     * Refreshes the submission details for the newly selected period
     * @param periodicityProcess
     */
    private void onPeriodicityUpdated(PeriodicityProcess periodicityProcess){
        // Needs both a period and a coverage, since getSubmissionDetailsAndFillViews reads the
        // selected coverage's group id.
        if (periodicityProcess != null && coverageSelectionViewModelRx.selectedCoverage !=null) getSubmissionDetailsAndFillViews();
    }

    /**
     * To Update the Evalaution Info details in corresponding UI
     * @param evaluationInfo
     */
    private void onEvaluationInfoLoadedFromLocal(EvaluationWithUser evaluationWithUser,EvaluationInfo evaluationInfo) {
        // The fields are set first because every helper below reads evaluationInfo or
        // evaluationWithUser from them. updateEvaluationInfoRelatedUi must run before
        // initializeWithDefaultPeriodicity, since it stores processPeriodicityType, which that
        // method reads.
        this.evaluationWithUser = evaluationWithUser;
        this.evaluationInfo = evaluationInfo;
        checkForLocationPermissionAndRegisterLocationListner();
        updateEvaluationInfoRelatedUi();
        initializePeriodicityViews();
        //Initalize the PeriodicityAdapter
        int processPeriodicityType = getProcessPeriodicityType(evaluationInfo.periodicity.periodicityTypeInWord.toLowerCase());
        // The adapter is set up once per fragment; later emissions leave its generated periods
        // alone. Single-date evaluations never build it and show singleLayout instead.
        if (processPeriodicityType !=PERIODICITY_SINGLE && !mAdapter.isAlreadyInitalized) {
            mAdapter.initPeridocityAdapter(evaluationWithUser,evaluationInfo.periodicity, processPeriodicityType,evaluationInfo.periodicity.isfutureDateAllowed,evaluationInfo.timezone);
        }
        // Runs on every combined emission, so each local change resets the selected period to the
        // one that contains the current moment.
        initializeWithDefaultPeriodicity();
    }

    /**
     * Used For Multi Record Evaluation Entry Type  , Create New Submission and redirect to Process Activity
     *
     * @param submission
     */
    private void onEvaluationSubmissionCreated(MelvodorSubmission submission) {
        // A submission without a positive submission id does not open the process screen; the case
        // is only logged.
        if (submission != null && submission.submissionMetaData.submissionId > 0) {
            Bundle args = new Bundle();
            args.putInt("EntryType", 1);
            args.putSerializable("submission", submission);
            Intent intent = new Intent(mContext, ProcessActivity.class);
            // REORDER_TO_FRONT brings an existing ProcessActivity instance forward rather than
            // stacking another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtras(args);
            startActivityForResult(intent, PROCESS_ACTIVITY);
        }else {
          WLogger.e(CoverageSelectionFragment.this, "onEvaluationSubmissionCreated Returned with Empty submissionId :" );
        }
    }

    /**
     * To fill the submission details
     */
    private void setFillViews(MelvodorSubmission submission) {
        if (submission !=null){
            WLogger.e(CoverageSelectionFragment.this,"Set setFillViews Triggerd with : "+submission.submissionMetaData.toString());
        }else {
            WLogger.e(CoverageSelectionFragment.this,"Set setFillViews Triggerd with Empty Submission ");
        }


        // Without evaluation info there is nothing to lay out, so calls made before the first
        // local emission change nothing beyond logging.
        if (evaluationInfo == null) return;
        fillStatus.setVisibility(View.VISIBLE);
        coverageName.setVisibility(View.VISIBLE);

        if (evaluationInfo.coverageType.equalsIgnoreCase("Store")){
            locationIcon.setVisibility(View.VISIBLE);
        }else {
            locationIcon.setVisibility(View.GONE);
        }

        // The three secondary controls are hidden first, so each branch below only turns on what
        // its state needs.
        viewRecord.setVisibility(View.GONE);
        editRecord.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        // A null submission, as passed after a failed lookup, counts as not filled.
        int submissionStatus = getSubmissionStatus(submission != null ? submission.submissionMetaData : null);

        WLogger.e(this, "Submission Status is - "+ submissionStatus);

        // Multi-record evaluations keep the start button available in every state: a filled or
        // queued record still offers fill-another. Single-record evaluations instead show View
        // Record once filled and hide the start button once filled or queued. In both modes a
        // started but unsent record shows Edit with the divider next to fill-another.
        if (evaluationInfo.isMultiRecord){
            if (submissionStatus == MelvodorSubmission.submissionStatusNotFilled) {
                startFillState = START_FILLING;
                startFill.setVisibility(View.VISIBLE);
                startFill.setAllCaps(true);
                startFill.setText(R.string.start);
                fillStatus.setAllCaps(true);
                fillStatus.setText(R.string.fill_for);
                fillStatus.setTextColor(Color.parseColor("#9b9b9b"));

            } else if (submissionStatus == MelvodorSubmission.submissionStatusFilled){
                startFillState = FILL_ANOTHER;
                startFill.setVisibility(View.VISIBLE);
                startFill.setAllCaps(true);
                startFill.setText(R.string.fill_another);
                fillStatus.setAllCaps(true);
                fillStatus.setText(R.string.filled);
                fillStatus.setTextColor(Color.parseColor("#7ed321"));
            }
            else if (submissionStatus == MelvodorSubmission.submissionStatusNotSubmitted){
                startFillState = FILL_ANOTHER;
                editRecord.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                startFill.setVisibility(View.VISIBLE);
                startFill.setAllCaps(true);
                startFill.setText(R.string.fill_another);
                fillStatus.setAllCaps(true);
                fillStatus.setText(R.string.saved);
                fillStatus.setTextColor(Color.parseColor("#686868"));
            } else if (submissionStatus == MelvodorSubmission.submissionStatusSubmitted){
                startFillState = FILL_ANOTHER;
                startFill.setVisibility(View.VISIBLE);
                startFill.setAllCaps(true);
                startFill.setText(R.string.fill_another);
                fillStatus.setAllCaps(true);
                fillStatus.setText(R.string.queued_for_submission);
                fillStatus.setTextColor(Color.parseColor("#686868"));
            }
        }else {
            if (submissionStatus == MelvodorSubmission.submissionStatusNotFilled) {
                startFillState = START_FILLING;
                startFill.setVisibility(View.VISIBLE);
                startFill.setAllCaps(true);
                startFill.setText(R.string.start);
                fillStatus.setAllCaps(true);
                fillStatus.setText(R.string.fill_for);
                fillStatus.setTextColor(Color.parseColor("#9b9b9b"));
            } else if (submissionStatus == MelvodorSubmission.submissionStatusFilled) {
                viewRecord.setVisibility(View.VISIBLE);
                startFill.setVisibility(View.GONE);
                fillStatus.setAllCaps(true);
                fillStatus.setText(R.string.filled);
                fillStatus.setTextColor(Color.parseColor("#7ed321"));
            } else if (submissionStatus == MelvodorSubmission.submissionStatusNotSubmitted) {
                startFillState = FILL_ANOTHER;
                editRecord.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                startFill.setVisibility(View.VISIBLE);
                startFill.setAllCaps(true);
                startFill.setText(R.string.fill_another);
                fillStatus.setAllCaps(true);
                fillStatus.setText(R.string.saved);
                fillStatus.setTextColor(Color.parseColor("#686868"));
            } else if (submissionStatus == MelvodorSubmission.submissionStatusSubmitted) {
                viewRecord.setVisibility(View.GONE);
                startFill.setVisibility(View.GONE);
                fillStatus.setAllCaps(true);
                fillStatus.setText(R.string.queued_for_submission);
                fillStatus.setTextColor(Color.parseColor("#686868"));
            }
        }

    }

    /**
     * To show the selected process name
     */
    private void updateEvaluationInfoRelatedUi() {
        // Multi-record evaluations get an extra notice line; others hide it.
        if (evaluationInfo.isMultiRecord){
            mrMessage.setVisibility(View.VISIBLE);
            mrMessage.setText(R.string.multiple_record_process_message);
            mrMessage.setAllCaps(true);
        }else {
            mrMessage.setVisibility(View.GONE);
        }

        ownerImage.setVisibility(View.VISIBLE);

        processName.setText(evaluationInfo.processName);
        periodicityType.setText(evaluationInfo.periodicity.periodicityTypeInWord.toUpperCase());
        // Stored in the field rather than a local because initializeWithDefaultPeriodicity reads
        // it afterwards.
        processPeriodicityType = getProcessPeriodicityType(evaluationInfo.periodicity.periodicityTypeInWord.toLowerCase());
        // A cut-off text takes priority; otherwise a single-date evaluation with a positive
        // endDate shows that end date formatted in the user's zone; in every other case the
        // cut-off line is hidden.
        if (evaluationInfo.periodicity.hasCutOff) {
            cutOff.setAllCaps(true);
            cutOff.setText(getString(R.string.cut_off_process, evaluationInfo.periodicity.cutOffTime.toUpperCase()));
        } else if (processPeriodicityType == PERIODICITY_SINGLE && evaluationInfo.endDate >0) {
            cutOff.setAllCaps(true);
            String date = MelvodorUtility.formatLongToString(evaluationInfo.endDate,
                    I18nUtil.DatePatterns.DUE_DATE_REQUIRE_ACTION.toString(), ((MelvodorApplication) MelvodorApplication.getAppContext()).getUserSession().getCurrentTimeZone());
            cutOff.setText(getString(R.string.end_date_process,date));
        } else cutOff.setVisibility(View.GONE);

        // The owner comes from evaluationWithUser, so that field must be set before this method
        // runs.
        User owner = evaluationWithUser.owner;
        userAdapterHelper.setUserName(owner, ownerName);
        userAdapterHelper.setUserDesignation(owner, ownerRole);
        userAdapterHelper.setUserPicture(owner, ownerImage);

        if (evaluationInfo.geoFence){
            geoFenceIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * To show the view related to periodicity type single
     */
    private void initializePeriodicityViews() {
        // Chooses between the scrolling period list and the fixed single-date card from the
        // periodicity name.
        EvaluationPeriodicity periodicity = evaluationInfo.periodicity;
        boolean isfutureDateAllowed = periodicity.isfutureDateAllowed;
        int processPeriodicityType = getProcessPeriodicityType(periodicity.periodicityTypeInWord.toLowerCase());

        if (processPeriodicityType !=PERIODICITY_SINGLE){
            mRecyclerView.setVisibility(View.VISIBLE);
            singleLayout.setVisibility(View.GONE);
            // Starts the list at position INITIAL_SCROLL_OFFSET rather than at position 0.
            mRecyclerView.scrollToPosition(INITIAL_SCROLL_OFFSET);

        }else {
            mRecyclerView.setVisibility(View.GONE);
            singleLayout.setVisibility(View.VISIBLE);

            // The card shows today's date, month and weekday letter as seen in the evaluation's
            // zone.
            PeriodicityProcess periodicityProcess =  getSinglePeriodDate();
            dateTextView.setText(periodicityProcess.getDate());
            monthTextView.setText(periodicityProcess.getMonth());
            dayTextView.setText(periodicityProcess.getDayOfWeek());
        }
    }

    /**
     * Returns the submission status derived from the submission meta data
     *
     * @param submissionMetaData
     */
    public static int getSubmissionStatus(SubmissionMetaData submissionMetaData){
        // Same priority as the id-based overload, applied to the meta data: recordId, then
        // clientSubmissionTime, then clientStartTime, each counting only when positive. Example:
        // recordId 0, clientSubmissionTime 0 and clientStartTime 42 give
        // submissionStatusNotSubmitted; a null argument gives not filled.
        int status = MelvodorSubmission.submissionStatusNotFilled;

        if (submissionMetaData==null){
            status = MelvodorSubmission.submissionStatusNotFilled;
        }else {
            if (submissionMetaData.recordId > 0){
                status = MelvodorSubmission.submissionStatusFilled;
            }else {
                if (submissionMetaData.clientSubmissionTime > 0){
                    status = MelvodorSubmission.submissionStatusSubmitted;
                }else {
                    if (submissionMetaData.clientStartTime > 0){
                        status = MelvodorSubmission.submissionStatusNotSubmitted;
                    }else {
                        status = MelvodorSubmission.submissionStatusNotFilled;
                    }
                }
            }
        }

        return status;
    }

    /**
     * Reloads the submission for the selected coverage and period and redraws the status row. It
     * does nothing until a period is selected and also expects selectedCoverage to be set. The
     * lookup key is the period's base millis formatted in the user's session zone with the API
     * pattern.
     */
    private void getSubmissionDetailsAndFillViews() {
        if ( coverageSelectionViewModelRx.selectedPeriodicity ==null) return;
        String convertedUserSelectedDateInToEvalTimeZone = convertSelectedDateToUserTimeZone(MelvodorApplication.getAppContext(), coverageSelectionViewModelRx.selectedPeriodicity.getBaseDateTime().getMillis(),((MelvodorApplication) MelvodorApplication.getAppContext()).getUserSession().getCurrentTimeZone(),evaluationInfo.timezone);
        WLogger.e(this,"getSubmissionDetailsAndFillViews Triggered -"+coverageSelectionViewModelRx.selectedPeriodicity.getBaseDateTime().getMillis()+" converted is - "+convertedUserSelectedDateInToEvalTimeZone);
        // The lookup is tied to the lifecycle scope, not replaced per call, so overlapping calls
        // all complete and the last one to arrive decides the row.
        coverageSelectionViewModelRx.getEvaluationSubmission(convertedUserSelectedDateInToEvalTimeZone, coverageSelectionViewModelRx.selectedCoverage.evaluationGroupId, 0,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        (MelvodorSubmission submission) -> {
                            WLogger.e(this,"getSubmissionDetailsAndFillViews Triggered - 1 ");
                            WLogger.e(this,"SetFill Views TRiggerd - "+ coverageSelectionViewModelRx.selectedCoverage.evaluationGroupId+" , "+convertedUserSelectedDateInToEvalTimeZone);

                            setFillViews(submission);
                        },
                        e -> {
                            // The error path still redraws, moving the row to the not-filled
                            // state.
                            firebaseLogger.logCrashlyticsException(e);
                            setFillViews(null);
                            Log.e(CoverageSelectionFragment.class.getSimpleName(), "update EvaluationSubmission Is Failed : ", e);
                        });
    }

    /**
     * Set Current Date for process which have only single entry
     */
    private void initializeWithDefaultPeriodicity() {
        // Picks the period that contains the current moment in the user's zone: for single-date
        // evaluations the start of today, otherwise the period start the adapter computes.
        // Example: at 14:20 user time, a single-date evaluation gets 00:00 of that same day.
        PeriodicityProcess periodicityProcess = new PeriodicityProcess();
        DateTime currentTimeInUsertime = new DateTime().withZone(DateTimeZone.forID(((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getCurrentTimeZone()));

        WLogger.e(this, "initializeWithDefaultPeriodicity - " + currentTimeInUsertime.getMillis() + " - " + ((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getCurrentTimeZone() + " - " + currentTimeInUsertime.toString());

        if (processPeriodicityType == PERIODICITY_SINGLE) {
            periodicityProcess.setBaseDateTime(currentTimeInUsertime.withTimeAtStartOfDay());
        } else {
            // The adapter must already hold the periodicity, which onEvaluationInfoLoadedFromLocal
            // sets up just before for non-single types.
            periodicityProcess.setBaseDateTime(mAdapter.getPeriodictyStartDateTime(currentTimeInUsertime));
        }

        WLogger.e(this, "initializeWithDefaultPeriodicity - " + periodicityProcess.getBaseDateTime().getMillis());


        // Kept on the view model so the click handlers, lookups and analytics all read the same
        // period.
        coverageSelectionViewModelRx.selectedPeriodicity = periodicityProcess;
        onPeriodicityUpdated(coverageSelectionViewModelRx.selectedPeriodicity);
    }

    /**
     * Builds today's card for single-date evaluations. The current time is formatted in the
     * evaluation's zone with the UI pattern and parsed back with that pattern and zone, so the
     * DateTime carries the evaluation-local date. The weekday keeps only its first character, so a
     * short text of Tue becomes T; start and end are that date's first and last millisecond.
     */
    private PeriodicityProcess getSinglePeriodDate() {
        String strDate = MelvodorUtility.formatLongToString(System.currentTimeMillis(), I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), evaluationInfo.timezone);

        DateTime dateTime = I18nUtil.getDateTimeFormatter(I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), evaluationInfo.timezone).parseDateTime(strDate);

        PeriodicityProcess process = new PeriodicityProcess();

        String date = Integer.toString(dateTime.getDayOfMonth());
        String month = dateTime.monthOfYear().getAsShortText();
        String day = dateTime.dayOfWeek().getAsShortText();

        process.setDate(date);
        process.setMonth(month);

        char d = day.charAt(0);
        String dayOfWeek = Character.toString(d);

        process.setDayOfWeek(dayOfWeek);

        process.setStartDateTime(dateTime.withTimeAtStartOfDay());
        process.setEndDateTime(dateTime.withTime(23, 59, 59, 999));


        return process;
    }

    /**
     * Return ProcessType based on Periodicity Type Name
     *
     * @param periodicityTypeName
     * @return ProcessType
     */
    private int getProcessPeriodicityType(String periodicityTypeName) {

        // Maps a lower-cased periodicity name to a PERIODICITY_ code; any name not listed falls
        // back to PERIODICITY_SINGLE, and a null name throws because a String switch calls
        // hashCode. Example: half annually, with the space, gives PERIODICITY_HALFYEARLY, while
        // half-annually gives PERIODICITY_SINGLE.
        int type = PERIODICITY_SINGLE;
        switch (periodicityTypeName) {
            case "cyclic":
                type = PERIODICITY_CYCLIC;
                break;

            case "annually":
                type = PERIODICITY_YEARLY;
                break;
            case "half annually":
                type = PERIODICITY_HALFYEARLY;
                break;

            case "weekly":
                type = PERIODICITY_WEEKLY;
                break;

            case "monthly":
                type = PERIODICITY_MONTHLY;
                break;

            case "daily":
                type = PERIODICITY_DAILY;
                break;

            case "quarterly":
                type = PERIODICITY_QUARTERLY;
                break;
        }

        return type;
    }


    /**
     * Called by the adapter when the user taps a period; a non-null period becomes the selection
     * and the status row is reloaded.
     */
    @Override
    public void OnPeriodicitySelectListener(PeriodicityProcess periodicityProcess) {
        if (periodicityProcess != null) {
            WLogger.e(this,"peridocity is Selected , status : "+periodicityProcess.getIsFilled()+" , "+periodicityProcess.getDisplayDate());
            coverageSelectionViewModelRx.selectedPeriodicity = periodicityProcess;
            onPeriodicityUpdated(coverageSelectionViewModelRx.selectedPeriodicity);
        }
    }

    /**
     * Handles the period the adapter reports through FilledPeriodSetListener exactly as a tap.
     */
    @Override
    public void OnFilledPeriodSet(PeriodicityProcess periodicityProcess) {
        if (periodicityProcess != null) {
            coverageSelectionViewModelRx.selectedPeriodicity = periodicityProcess;
            onPeriodicityUpdated(coverageSelectionViewModelRx.selectedPeriodicity);
        }
    }

    /**
     * Need to Handle the UI Related to coverage
     */
    private void hideLoading() {
        // Called on the first combined local emission and when a coverage arrives from the list
        // screen.
        content_container.setVisibility(View.VISIBLE);
        loading_container.setVisibility(View.GONE);
    }

    /**
     * Need to Handle the UI Related to coverage
     */
    private void showLoading() {
        // Called by proceedWithNormaCoverageSelection before local data has arrived.
        content_container.setVisibility(View.GONE);
        loading_container.setVisibility(View.VISIBLE);
    }

    /**
     * Need to Handle the UI Related to coverage Selection
     *
     * @param rootView
     */
    protected void initializeViews(View rootView) {
        // All lookups run once, from onCreateView while parentView is still null; every other
        // method assumes these fields are non-null.
        content_container = rootView.findViewById(R.id.content_container);
        loading_container = rootView.findViewById(R.id.loading_container);
        singleLayout = rootView.findViewById(R.id.single_layout);
        mRecyclerView = rootView.findViewById(R.id.periodicity_recycler_view);
        ownerImage = rootView.findViewById(R.id.ownerImage);
        processName = rootView.findViewById(R.id.processName);
        periodicityType = rootView.findViewById(R.id.periodicityType);
        cutOff = rootView.findViewById(R.id.cutOff);
        viewRecord = rootView.findViewById(R.id.view_record);
        editRecord = rootView.findViewById(R.id.edit_record);
        divider = rootView.findViewById(R.id.divider);
        startFill = rootView.findViewById(R.id.startFill);
        fillStatus = rootView.findViewById(R.id.fill_status);
        ownerName = rootView.findViewById(R.id.ownerName);
        ownerRole = rootView.findViewById(R.id.ownerRole);
        mrMessage = rootView.findViewById(R.id.mr_message);
        monthTextView = rootView.findViewById(R.id.month_text);
        dateTextView = rootView.findViewById(R.id.date_number);
        dayTextView = rootView.findViewById(R.id.day_text);
        geoFenceIcon = rootView.findViewById(R.id.geoFenceIcon);
        locationIcon = rootView.findViewById(R.id.locationIcon);
        coverageName = rootView.findViewById(R.id.coverage_name);
    }

    /**
     * Need to Handle the UI Related to coverage Selection
     */
    private void initializePeriodicityRecyclerViewAndAdapter() {
        // Reverse layout in a horizontal list puts position 0 at the right edge, with higher
        // positions extending to the left.
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true);
        mLayoutManager.setStackFromEnd(false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ProcessPeriodicityAdapter(mContext, mRecyclerView, mPeriodicitySelectListener);
        mRecyclerView.setAdapter(mAdapter);
        // When the listener reports either edge, the adapter generates more periods on that side.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(mContext, mLayoutManager) {
            @Override
            public void onLoadLeft(final int page, int totalItemCount, RecyclerView view) {
                WLogger.e(this, "onLoadLeft Triggerd - "+page);
                // The generation is posted to the view's message queue so the adapter changes
                // after the scroll callback returns; RecyclerView throws if its adapter is
                // notified of changes while it is computing a layout or scrolling.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        WLogger.e(this, "generateLeftScrollValues  Triggerd - "+page);
                        mAdapter.generateLeftScrollValues();
                    }
                });
            }

            @Override
            public void onLoadRight(final int page, int totalItemCount, RecyclerView view) {
                WLogger.e(this, "onLoadRight  Triggerd - "+ page);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        WLogger.e(this, "generateRightScrollValues  Triggerd - "+page);
                        mAdapter.generateRightScrollValues();

                    }
                });

            }

            // Scroll stops need no action.
            @Override
            public void onScrollStop(int totalItemCount) {
            }
        });
    }

    /**
     * Need to Initialize the Action and route the Controll flow accordingly with respect to the Permissions and User Selection
     */
    private void initializeActions() {

        // Opens the coverage list with the evaluation id and two forms of the selected period:
        // SelectedDate has the local fields moved into the evaluation's zone, and
        // SelectedDateInUserTimezone is the raw base millis. A period must already be selected
        // when the name is tapped.
        coverageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Long selectedDateInUserTimeZone = getCurrentTimeWithBaseSelectedDate(getContext(), coverageSelectionViewModelRx.selectedPeriodicity.getBaseDateTime().getMillis(),  evaluationInfo.timezone);
                Bundle extras = new Bundle();
                extras.putSerializable("EvaluationId",melvodorEvaluationId);
                extras.putLong("SelectedDate", selectedDateInUserTimeZone);
                extras.putLong("SelectedDateInUserTimezone", coverageSelectionViewModelRx.selectedPeriodicity.getBaseDateTime().getMillis());
                Navigation.findNavController(view).navigate(R.id.coverage_list_selection,extras);
            }
        });

        startFill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A base of 0 millis counts as no date chosen and only shows a toast.
                Long baseSelectedDate = coverageSelectionViewModelRx.selectedPeriodicity.getBaseDateTime().getMillis();
                EvaluationCoverage selectedProcessCoverage = coverageSelectionViewModelRx.selectedCoverage;
                if (baseSelectedDate != 0) {
                    // Geofenced store coverages go ahead only when IsCurrentLocationNearCoverage
                    // accepts the stored location, accuracy and mock flag; otherwise the tap ends
                    // here.
                    if (evaluationInfo.geoFence && evaluationInfo.coverageType.equalsIgnoreCase("Store")) { //For GeoFencing
                        Boolean canAcceptSubmissionRequest = MelvodorUtility.IsCurrentLocationNearCoverage(isLocationFromMockProvider,selectedProcessCoverage, coverageSelectionViewModelRx.currentLocation,coverageSelectionViewModelRx.locationAccuracy,MelvodorApplication.getAppContext());
                        if (canAcceptSubmissionRequest) proceedToAction(false, false);
                    } else { // For non GeoFencing
                        proceedToAction(false, false);
                    }
                } else {
                    Toast.makeText(MelvodorApplication.getAppContext(), getResources().getString(R.string.please_select_date), Toast.LENGTH_SHORT).show();
                }

            }
        });

        editRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                EvaluationCoverage selectedProcessCoverage = coverageSelectionViewModelRx.selectedCoverage;

                // For geofenced store coverages, a positive recordId on the coverage skips the
                // location check; without one the same proximity rule as Start applies.
                if (evaluationInfo.geoFence && evaluationInfo.coverageType.equalsIgnoreCase("Store")) {
                    if (selectedProcessCoverage.recordId > 0) {
                        proceedToAction(true, false);
                    } else {
                        Boolean canAcceptSubmissionRequest = MelvodorUtility.IsCurrentLocationNearCoverage(isLocationFromMockProvider, selectedProcessCoverage, coverageSelectionViewModelRx.currentLocation,coverageSelectionViewModelRx.locationAccuracy,MelvodorApplication.getAppContext());
                        if (canAcceptSubmissionRequest) proceedToAction(true, false);
                    }
                } else {
                    WLogger.d(this, "Edit - Skiping Hard Geo fencing module - " + evaluationInfo.coverageType);
                    proceedToAction(true, false);
                }
            }
        });

        // Viewing skips the start-time gate and the server validation.
        viewRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proceedToAction(false, true);
            }
        });

    }

    /**
     *
     * @param isEdit is it click edit button in submission status
     * @param isView It is click view record button(Complete status)
     */

    private void proceedToAction(boolean isEdit, boolean isView) {
        // Runs the gates before a submission opens. Viewing goes straight to
        // afterSubmissionValidation; otherwise an evaluation with a start time blocks the action
        // until that time, then an online device validates with the server while an offline one
        // continues locally.
        if (!isView) {
            if (evaluationInfo.periodicity.hasEvalStartTime) {
                // The start moment takes the base date's local fields plus the day, hour and
                // minute offsets, then reads those fields in the evaluation's zone. Example: base
                // 00:00 with offsets 0, 9 and 30 gives 09:30 evaluation time; in Asia/Kolkata that
                // is 04:00 UTC, so a tap at 03:30 UTC is refused.
                DateTime evaluationTimeInProcessTimeZone = coverageSelectionViewModelRx.selectedPeriodicity.getBaseDateTime()
                        .plusDays(evaluationInfo.evalStartDateDay).plusHours(evaluationInfo.evalStartDateHour).plusMinutes(evaluationInfo.evalStartDateMinute)
                        .withZoneRetainFields(DateTimeZone.forID(evaluationInfo.timezone));

                DateTime currentTimeInUserTimeZone = new DateTime().withZone(DateTimeZone.forID(((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getCurrentTimeZone()));
                DateTime evaluationStartTimeInUserTimeZone = evaluationTimeInProcessTimeZone.withZone(DateTimeZone.forID(((MelvodorApplication) mContext.getApplicationContext()).getUserSession().getCurrentTimeZone()));
                boolean isSubmissionAllowed = currentTimeInUserTimeZone.getMillis() >= evaluationStartTimeInUserTimeZone.getMillis();

                if (!isSubmissionAllowed) {
                    // The toast shows the start moment in the user's zone with a day, short month
                    // and 12-hour clock pattern.
                    DateTimeFormatter formatter = DateTimeFormat.forPattern("dd-MMM, hh:mm a");
                    String timeString = formatter.print(evaluationStartTimeInUserTimeZone);
                    Toast.makeText(mContext, getString(R.string.before_start_time, timeString), Toast.LENGTH_SHORT).show();
                    firebaseLogger.sendFirebaseEvent(getFirebaseEvaluationEventBundle(), "before_start_time");
                    return;
                }
            }

            // The progress dialog is shown only on this path, and the validation callbacks hide
            // it.
            if (MelvodorUtility.getInstance().isNetworkConnected(getContext())) {
                showProgressDialog(getResources().getString(R.string.loading));
                Long baseSelectedDate = coverageSelectionViewModelRx.selectedPeriodicity.getBaseDateTime().getMillis();
                // The validation request carries the period's local fields moved into the
                // evaluation's zone, the same conversion the coverage list receives.
                Long currentTimeInSelectedTimeZone = getCurrentTimeWithBaseSelectedDate(getContext(), baseSelectedDate, evaluationInfo.timezone);//needs to send to API
                coverageSelectionViewModelRx.validateSubmissionRequest(evaluationInfo.evaluationId, coverageSelectionViewModelRx.selectedCoverage.coverageId, currentTimeInSelectedTimeZone)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                        .subscribe(response -> {
                            parseValidationAndUpdateResults(isEdit, response,coverageSelectionViewModelRx.selectedPeriodicity.getBaseDateTime().getMillis());
                        }, e -> {
                            // A failed request is logged and the dialog is hidden before the local
                            // flow runs.
                            firebaseLogger.logCrashlyticsException(e);
                            WLogger.e(CoverageSelectionFragment.class.getSimpleName(), "Validation reuqestion : " + e.getMessage());
                            // A failed request goes on with the local flow, as offline does.
                            hideProgressDialog();
                            afterSubmissionValidation(isEdit);
                        });
            }else {
                // Without a network the local flow runs directly, with no server check.
                afterSubmissionValidation(isEdit);
            }
        }else {
            afterSubmissionValidation(isEdit);
        }
    }

    /**
     * Opens or creates the submission for the selected coverage and period and does nothing unless
     * both are selected. The date key is the base millis formatted in the user's zone with the API
     * pattern. A new multi-record entry always creates a fresh submission; every other case first
     * looks up the existing one.
     */
    private void afterSubmissionValidation(boolean isEdit) {
        EvaluationCoverage selectedProcessCoverage = coverageSelectionViewModelRx.selectedCoverage;
        PeriodicityProcess selectedPeriodicity = coverageSelectionViewModelRx.selectedPeriodicity;
        if (selectedProcessCoverage != null && selectedPeriodicity != null) {
            WLogger.e(CoverageSelectionFragment.this, "selectedEvaluationCoverage is  - " + selectedPeriodicity.toString());
            String convertedUserSelectedDateTOAPIFormat = convertSelectedDateToUserTimeZone(MelvodorApplication.getAppContext(), selectedPeriodicity.getBaseDateTime().getMillis(),((MelvodorApplication) MelvodorApplication.getAppContext()).getUserSession().getCurrentTimeZone(),evaluationInfo.timezone);

            if (evaluationInfo.isMultiRecord && !isEdit) { //For create new filling
                WLogger.e(this, "New Entry Creation Flow Triggerd ");

                // This creation passes true as its boolean flag, while both creations on the
                // lookup path pass false.
                coverageSelectionViewModelRx
                        .createEvaluationSubmissionRx
                                (
                                        selectedPeriodicity.getDisplayDate(),
                                        evaluationInfo.evaluationId,
                                        0L,
                                        selectedPeriodicity.getBaseDateTime().getMillis(),
                                        selectedProcessCoverage.evaluationGroupId,
                                        selectedProcessCoverage.coverageId,
                                        convertedUserSelectedDateTOAPIFormat,
                                        0,
                                        0,
                                        0L,
                                        true,
                                        0
                                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                        .subscribe(MelvodorSubmission -> onEvaluationSubmissionCreated(MelvodorSubmission),
                                e -> {
                                    firebaseLogger.logCrashlyticsException(e);
                                    WLogger.e(CoverageSelectionFragment.class.getSimpleName(), "update EvaluationSubmission Is Failed : " + e.getMessage());
                                });
            } else {
                WLogger.e(this, "Don't Create New Entry Flow Triggerd ");

                // If the lookup errors, onErrorResumeNext switches to the creation Single built
                // with the same arguments, so a missing record still yields a submission to open.
                coverageSelectionViewModelRx.getEvaluationSubmission(
                        convertedUserSelectedDateTOAPIFormat,
                        selectedProcessCoverage.evaluationGroupId, 0,0)
                        .onErrorResumeNext(coverageSelectionViewModelRx
                                .createEvaluationSubmissionRx
                                        (
                                                selectedPeriodicity.getDisplayDate(),
                                                evaluationInfo.evaluationId,
                                                0L,
                                                selectedPeriodicity.getBaseDateTime().getMillis(),
                                                selectedProcessCoverage.evaluationGroupId,
                                                selectedProcessCoverage.coverageId,
                                                convertedUserSelectedDateTOAPIFormat,
                                                0,
                                                0,
                                                0L,
                                                false,
                                                0
                                        ))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                        .subscribe(MelvodorSubmission -> {
                            int status = getSubmissionStatus(MelvodorSubmission.submissionMetaData);
                            WLogger.e(CoverageSelectionFragment.this,"Submission Stats is - "+status);

                            // Outside edit mode, a found submission whose getSubmissionStatus
                            // result equals 2 is replaced by a newly created one; any other
                            // status, or edit mode, opens the found submission as is.
                            if (!isEdit && status == 2) {
                                WLogger.e(this, "Overriding existing submission - "+status);
                                coverageSelectionViewModelRx.createEvaluationSubmissionRx
                                        (
                                                selectedPeriodicity.getDisplayDate(),
                                                evaluationInfo.evaluationId,
                                                0L,
                                                selectedPeriodicity.getBaseDateTime().getMillis(),
                                                selectedProcessCoverage.evaluationGroupId,
                                                selectedProcessCoverage.coverageId,
                                                convertedUserSelectedDateTOAPIFormat,
                                                0,
                                                0,
                                                0L,
                                                false,
                                                0
                                        )
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                                        .subscribe(createdMelvodorSubmission -> onEvaluationSubmissionCreated(createdMelvodorSubmission),
                                                e -> {
                                                    firebaseLogger.logCrashlyticsException(e);
                                                    WLogger.e(CoverageSelectionFragment.class.getSimpleName(), "update EvaluationSubmission Is Failed : " + e.getMessage());
                                                });
                            }else {
                                WLogger.e(this, "Creating new submission - "+status);
                                onEvaluationSubmissionCreated(MelvodorSubmission);
                            }

                        }, e -> {
                            firebaseLogger.logCrashlyticsException(e);
                            WLogger.e(CoverageSelectionFragment.class.getSimpleName(), "update EvaluationSubmission Is Failed : " + e.getMessage());
                        });
            }
        }
    }

    /**
     * used get validation result server return
     * @param isEdit true when an existing record is edited, otherwise false
     * @param response api response
     * @param baseSelectedDate selected date(periodicity date)
     */
    private void parseValidationAndUpdateResults(boolean isEdit, String response, long baseSelectedDate) {

        // Reads the validation reply. A status other than 1 shows the server's message, logs an
        // event and stops. Status 1 with positive evaluationGroupId and recordId stores the
        // recordId locally and continues once the write ends; status 1 with either id zero or less
        // only hides the dialog. Example: status 1 with evaluationGroupId 12 and recordId 34
        // stores 34 for group 12 and then opens the submission.
        try {
            JSONObject jsonObject = new JSONObject(response);
            WLogger.e(this, "Validation Response is - "+response);
            int status = jsonObject.getInt("status");
            if (status != 1) {
                String message = jsonObject.getString("message");
                Toast.makeText(MelvodorApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
                Bundle bundle = getFirebaseEvaluationEventBundle();
                bundle.putString("message", message);
                firebaseLogger.sendFirebaseEvent(bundle, "validation_failed");
            } else {
                JSONObject data = jsonObject.getJSONObject("data");
                final JSONObject jsonObject_mobileEvaluationReportValidation = data.getJSONObject("mobileEvaluationReportValidation");
                try {
                    long evaluationGroupId = jsonObject_mobileEvaluationReportValidation.getLong("evaluationGroupId");
                    long recordId = jsonObject_mobileEvaluationReportValidation.getLong("recordId");
                    if (evaluationGroupId > 0 && recordId > 0) {
                        String convertedUserSelectedDateTOAPIFormat = convertSelectedDateToUserTimeZone(MelvodorApplication.getAppContext(),coverageSelectionViewModelRx.selectedPeriodicity.getBaseDateTime().getMillis(),((MelvodorApplication) MelvodorApplication.getAppContext()).getUserSession().getCurrentTimeZone(),evaluationInfo.timezone);

                        coverageSelectionViewModelRx.updateEvaluationSubmissionInLocal(
                                evaluationInfo.evaluationId,
                                evaluationGroupId,
                                convertedUserSelectedDateTOAPIFormat,
                                coverageSelectionViewModelRx.selectedPeriodicity.getBaseDateTime().getMillis(),
                                recordId
                        )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                                .subscribe(() -> {
                                            WLogger.e(this, "Validate Response , recordId is updated in the Db ");
                                            afterSubmissionValidation(isEdit);
                                        },
                                        e1 -> {
                                            firebaseLogger.logCrashlyticsException(e1);
                                            WLogger.e(CoverageSelectionFragment.class.getSimpleName(), "Validate Response update in DB Is Failed : " + e1.getMessage());
                                        });
                        // The dialog is hidden as soon as the write starts, and return skips the
                        // second hide at the end of the method.
                        hideProgressDialog();
                        return;
                    }
                } catch (JSONException e) {
                    // A missing or non-numeric id falls back to the local flow, and the method
                    // then ends by hiding the dialog.
                    firebaseLogger.logCrashlyticsException(e);
                    WLogger.e(this, "Validation Request JSONException - "+e.getMessage());
                    afterSubmissionValidation(isEdit);
                }
            }
        }
        catch (Exception ex){
            // Any other failure, such as unparseable text or a missing status, data or validation
            // object, also falls back to the local flow.
            firebaseLogger.logCrashlyticsException(ex);
            WLogger.e(this, "Validation Request Exception - "+ex.getMessage());
            afterSubmissionValidation(isEdit);
        }
        hideProgressDialog();
    }

    /**
     * Need to Prepare and fetch the Evaluation Info from APi
     */
    public void fetchEvaluationInfoApi(AndroidLifecycleScopeProvider androidLifecycleScopeProvider) {
        // Fetches evaluation info from the API and writes it locally, passing true when no local
        // evaluation has emitted yet. On success the combined local subscription is rebuilt and
        // the evaluation's background-update status is set; failures are only logged.
        coverageSelectionViewModelRx.fetchEaluationInfoFromApi()
               .subscribeOn(Schedulers.io())
               .flatMapCompletable(resultJsonString -> coverageSelectionViewModelRx.updateEvaluationInfo(resultJsonString,evaluationWithUser == null))
               .observeOn(AndroidSchedulers.mainThread())
               .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
               .subscribe(()->{
                   initViewModel(melvodorEvaluationId);
                   coverageSelectionViewModelRx.updateEvaluationIsUpdatedInBackgroundStatus(melvodorEvaluationId);
                   WLogger.i(CoverageSelectionFragment.this, "Fetching Remote data ,Storing it in Db is Success for EvaluationInfo");
               },e->{
                   firebaseLogger.logCrashlyticsException(e);
                   Log.e(CoverageListSelectFragmentTag, "Fetching Remote data ,Storing it in Db is Failed for EvaluationInfo :", e);
               });

    }

    /*
     * Need to Set/update/hide the Toolbar title for Periodicity Selection Fragment
     * */
    private void setToolBarTitle() {
        // The title is set only when the host is MelvodorHomeScreen; other hosts keep their own.
        FragmentActivity context = getActivity();
        if (context instanceof MelvodorHomeScreen) {
            ((MelvodorHomeScreen) context).setToolbarTitle(getResources().getString(R.string.to_do));
        }
    }

    /**
     * Progress loading
     * @param messageStr
     */
    private void showProgressDialog(String messageStr) {

        // Uses the dialog created in onCreate; it cannot be cancelled, so the user waits for
        // validation, and it is shown only when not already visible.
        progress.setMessage(messageStr);
        progress.setCancelable(false);

        if (progress != null && !progress.isShowing()) {
            progress.show();
        }
    }

    /**
     * Safe to call when the dialog is already hidden; it dismisses only a showing dialog.
     */
    private void hideProgressDialog(){
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Builds the analytics bundle for the selected evaluation, coverage and period, so both
     * selections must be set. The period is the same user-zone API date string used for submission
     * lookups, and the approval level is always 0 here.
     */
    public Bundle getFirebaseEvaluationEventBundle(){
        String convertedUserSelectedDateTOAPIFormat = convertSelectedDateToUserTimeZone(MelvodorApplication.getAppContext(), coverageSelectionViewModelRx.selectedPeriodicity.getBaseDateTime().getMillis(),((MelvodorApplication) MelvodorApplication.getAppContext()).getUserSession().getCurrentTimeZone(),evaluationInfo.timezone);

        Bundle bundle = new Bundle();
        bundle.putLong("evaluation_id",  evaluationInfo.evaluationId);
        bundle.putLong("evaluation_group_id",  coverageSelectionViewModelRx.selectedCoverage.evaluationGroupId);
        bundle.putLong("coverage_id",  coverageSelectionViewModelRx.selectedCoverage.coverageId);
        bundle.putString("peridocity",  convertedUserSelectedDateTOAPIFormat);
        bundle.putInt("approval_level",  0);

        return bundle;
    }



    /**
     * Listens on the view model's coverageSelectedInListFragment stream; the view model is
     * activity-scoped, so the stream outlasts this fragment's view. Ids of zero or less are
     * ignored; any other id goes to getCoverageByEvalGroupID and the result becomes the selection.
     */
    public void listenForCoverageChangeInListFragment() {
        coverageSelectionViewModelRx.coverageSelectedInListFragment
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(selectedCoverageId -> {
                            WLogger.e(CoverageSelectionFragment.this, "Received the CoverageId from Listfragment - " + String.valueOf(selectedCoverageId));
                            if (selectedCoverageId > 0) {
                                coverageSelectionViewModelRx.getCoverageByEvalGroupID(selectedCoverageId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                                        .subscribe(coverage -> {
                                            hideLoading();
                                            onCoverageUpdated(coverage);
                                        }, e -> {
                                            WLogger.e(this,"Get Coverage by coverageId : "+ e.getMessage());
                                        });
                            }
                        },
                        e -> {
                            firebaseLogger.logCrashlyticsException(e);
                            WLogger.e(CoverageSelectionFragment.this,"Receiving the CoverageId From ListFragment Is Failed:  " + e.getMessage());
                        });
    }

    /**
     * The whole coverage name is underlined; the click handler set in initializeActions opens the
     * coverage list from it.
     */
    private void updateCoverageRelatedUi(EvaluationCoverage evaluationCoverage) {
        SpannableString content = new SpannableString(evaluationCoverage.coverageName);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        coverageName.setText(content);
    }

    @Override
    public void onGPSEnabledPeriodicUpdate(Location location) {
        // While started, a non-null fix replaces the stored location and accuracy and clears the
        // mock flag; null fixes are ignored.
        if (isActive){
            if (location != null){
                isLocationFromMockProvider = false;
                coverageSelectionViewModelRx.currentLocation = location;
                coverageSelectionViewModelRx.locationAccuracy =  location.getAccuracy();
            }
        }
    }

    @Override
    public void onMockLocationNotifier(boolean isMock) {
        if (isActive){
            // A mock report wipes the stored location, sets accuracy to 0 and raises the flag, so
            // geofence checks receive a null location and the mock flag until a real fix arrives.
            coverageSelectionViewModelRx.currentLocation = null;
            coverageSelectionViewModelRx.locationAccuracy = 0;
            isLocationFromMockProvider = true;
        }
    }

    /**
     * Clears the mock flag on every call while started, even when the fix is null; a non-null fix
     * replaces the stored location and accuracy.
     */
    @Override
    public void onGPSEnabled(Location currentCoordinates) {
        if (isActive){
            isLocationFromMockProvider = false;
            if (currentCoordinates != null) {
                WLogger.d(this,"Location updated on Change : "+
                 CoreGsonUtils.toJson(currentCoordinates));
                coverageSelectionViewModelRx.currentLocation =  currentCoordinates;
                coverageSelectionViewModelRx.locationAccuracy = currentCoordinates.getAccuracy();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WLogger.e(this,"onCreate Triggerd in Coverage Selection Fragment ");
        // The context and the helpers built from it are kept for the fragment's lifetime.
        mContext = getContext();
        progress = new ProgressDialog(mContext);
        userAdapterHelper = new UserAdapterHelper(getContext());
        firebaseLogger = FirebaseLogger.getInstance(getContext());
        // ON_DESTROY binding means AutoDispose subscriptions survive view recreation and end only
        // when the fragment is destroyed.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        // Arguments must be present; a missing evaluationId reads as 0.
        melvodorEvaluationId = getArguments().getLong("evaluationId",0);
        MelvodorUtility.cancelNotification(getArguments(), getContext());
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only this fragment's items, whatever the host added before.
        menu.clear();
        inflater.inflate(R.menu.coverage_selection_menu, menu);
        MenuItem infoMenu = menu.findItem(R.id.info);
        infoMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (evaluationInfo != null)
                    ProcessInstructions.startProcessInstructions(mContext, evaluationInfo.objective, evaluationInfo.instructions);

                // Returning false leaves the click unconsumed, so normal menu handling still runs.
                return false;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WLogger.e(this,"onCreateView Triggerd in Coverage Selection Fragment ");
        // parentView is kept across view recreation, so inflation, view lookups, the adapter,
        // click handlers, the view model and the time-zone check run once per fragment; later
        // calls return the same view with only the title refreshed.
        if (parentView == null) {
            parentView = inflater.inflate(R.layout.activity_coverages_selection_layout, container, false);
            initializeViews(parentView);
            initializePeriodicityRecyclerViewAndAdapter();
            initializeActions();
            // Scoped to the activity, so other fragments of that activity get the same instance
            // and see the same selections.
            coverageSelectionViewModelRx = ViewModelProviders.of(getActivity()).get(CoverageSelectionViewModelRx.class);
            coverageSelectionViewModelRx.initializeViewModel(melvodorEvaluationId);
            // Must follow the view model setup, since every branch that continues calls into the
            // view model.
            handleAutoTimeZone();


        }
        setToolBarTitle();
        return parentView;
    }

    /**
     * Decides whether loading may start. When the organization has automatic zone updates on and
     * the device sets its zone automatically, a session zone that differs from the device default
     * is first sent to the server. When the device zone is manual, an alert offers the date
     * settings and its button closes the activity stack via finishAffinity. Without the
     * organization flag, loading starts at once.
     */
    private void handleAutoTimeZone() {
        Organization organization = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization();
        if (organization != null && organization.autoTimeZoneUpdate) {
            if (MelvodorUtility.isTimeZoneAutomatic(MelvodorApplication.getAppContext())) {
                Preference_UserSession preference_userSession = ((MelvodorApplication) MelvodorApplication.getAppContext()).userSession;
                DateTimeZone orgDateZone = DateTimeZone.forID(preference_userSession.getCurrentTimeZone());
                DateTimeZone currentZone = DateTimeZone.getDefault();
                if (!orgDateZone.equals(currentZone)) {
                    updateUserTimeZoneInServer(currentZone.getID(),preference_userSession);
                }else {
                    proceedWithNormaCoverageSelection();
                }
            } else {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Request code 299 is matched in onActivityResult, which runs this check
                        // again on return.
                        startActivityForResult(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS), 299);
                    }
                };

                DialogUtil.showTimeZoneAlert(getContext(), (dialog, which) -> {
                    if (getActivity() != null)  getActivity().finishAffinity();
                }, clickableSpan);

            }
        }else {
            proceedWithNormaCoverageSelection();
        }
    }

    /**
     * Shows a blocking dialog and sends the device zone with the session locale. Only a reply
     * whose result equals success stores the zone in the session and starts loading; any other
     * reply, bad JSON or request error shows the exit alert instead, and normal loading does not
     * start.
     */
    private void updateUserTimeZoneInServer(String currentZone, Preference_UserSession preference_userSession) {
        DialogUtil.showProgressDialog(getContext(), getString(R.string.please_wait));
        coverageSelectionViewModelRx.updateUserTimeZone(currentZone, preference_userSession.getCurrentLocale())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(response -> {
                            DialogUtil.hideProgressDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.has("result") && jsonObject.getString("result").equals("success")) {
                                    preference_userSession.putCurrentTimeZone(currentZone);
                                    proceedWithNormaCoverageSelection();
                                } else {
                                    showTimeZoneUpdateFailedAlert();
                                    firebaseLogger.logFailureEvents("home", "update_timezone_failed", response);
                                }

                            } catch (JSONException e) {
                                showTimeZoneUpdateFailedAlert();
                                firebaseLogger.logCrashlyticsException(e);
                            }
                        },
                        e -> {
                            DialogUtil.hideProgressDialog();
                            showTimeZoneUpdateFailedAlert();
                            Log.e(MelvodorSurveyDetailFragment.class.getSimpleName(), "updateUserTimeZoneResponse ", e);
                            firebaseLogger.logCrashlyticsException(e);
                        });
    }

    /**
     * Shown only while the organization still has automatic zone updates on; its single button
     * closes the activity stack via finishAffinity.
     */
    private void showTimeZoneUpdateFailedAlert() {
        Organization organization = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization();
        if (organization != null && organization.autoTimeZoneUpdate) {
            DialogUtil.showSingleButtonAlertDialog(getContext(), getString(R.string.error_time_zone_update_failed), getString(R.string.exit), (dialog, which) -> {
                if (getActivity() != null) {
                    getActivity().finishAffinity();
                }
            }, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // After returning from the date settings the zone check runs again.
        if (requestCode == 299) {
            handleAutoTimeZone();

        } else if (requestCode == COVERAGE_LIST_SELECT_FRAGMENT && resultCode != Activity.RESULT_CANCELED) {
            // data must be non-null whenever the result is not cancelled; the id is only logged
            // here.
            long selectedPeriodicityPosition = data.getExtras().getLong("selectedCoverageId", 0);
            WLogger.e(this, "Selected Coverage Id is : " + selectedPeriodicityPosition);
        }
    }

    /**
     * Starts the normal path: spinner on, the local subscription first so stored data can show
     * before the network reply, then the API refresh, then the listener for coverages chosen in
     * the list screen.
     */
    private void proceedWithNormaCoverageSelection() {
        showLoading();
        initViewModel(melvodorEvaluationId);
        fetchEvaluationInfoApi(androidLifecycleScopeProvider);
        listenForCoverageChangeInListFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        firebaseLogger.sendScreenNameEvent(getActivity(), "coverage_selection");
    }

    /**
     * Set isActive false when fragment move to background.
     */
    @Override
    public void onStop() {
        // Clears the shared flag, so location callbacks are ignored while the fragment is stopped.
        super.onStop();
        isActive = false;
    }

    @Override
    public void onStart() {
        // Sets the shared flag, so location callbacks update the view model again.
        super.onStart();
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the two manually held subscriptions need disposing here; the AutoDispose ones end
        // on ON_DESTROY by themselves.
        if (submissionDisposable != null) {
            submissionDisposable.dispose();
        }

        if (coverageDisposable!=null) coverageDisposable.dispose();
    }

}
