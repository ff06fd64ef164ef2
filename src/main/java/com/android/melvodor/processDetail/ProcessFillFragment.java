/*
 * Runs the form-filling screen of a process: visible questions from the activity-scoped
 * EvaluationFillViewModel are shown in a RecyclerView, and answers, evidence and NA marks are
 * written back through that view model. onCreateView binds views, builds the adapter and calls
 * setProcessInformations, which fills the header and then calls setListeners to wire navigation
 * and, for checklist and audit processes, to send the NA-list and last-filled requests that are
 * answered in status(). Row edits arrive through the ViewHolderInteraction callbacks and refresh
 * formula results and the counts of outstanding mandatory items. Pickers, camera, scanner and
 * selection screens report back through onActivityResult, matched by request code.
 */
package com.android.melvodor.processDetail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.AssessmentCertificateActivity;
import com.android.melvodor.BarcodeScannerActivity;
import com.android.melvodor.CameraPreviewActivity;
import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.adapters.ScrollbarAdapter;
import com.android.melvodor.adapters.MelvodorProcessCategoryAdapter;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.fragment.ListViewBaseFragment;
import com.android.melvodor.helpers.SnappingLinearLayoutManager;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.CompliantQuestionPrevAnswers;
import com.android.melvodor.model.CompliationQuestionsPerCoverage;
import com.android.melvodor.model.EvaluationLastFilledDateRequest;
import com.android.melvodor.model.QueryListRequest;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.model.evaluation.MelvodorQuestionAnswerSummary;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.processDetail.adapter.MelvodorQuestionAdapter;
import com.android.melvodor.processDetail.helper.ProcessHelper;
import com.android.melvodor.processDetail.viewholders.ViewHolderInteraction;
import com.android.melvodor.util.ControllerConstants;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.Expression;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.Media_Codec;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import com.android.melvodor.wooqertalk.NPSActivity;
import com.android.melvodor.wooqertalk.RangeSeekBarActivity;
import com.android.melvodor.wooqertalk.SelectAnswerActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.google.android.gms.vision.barcode.Barcode;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import droidninja.filepicker.models.sort.SortingTypes;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * One fragment takes every callback. The question rows use ViewHolderInteraction, the request
 * queue calls status(), the section scrollbar calls onScrollbarClick and the host activity uses
 * OnGPSEnabled. All of them read and write the same fields and view model, so a change to one of
 * these fields affects every flow that uses it.
 */
public class ProcessFillFragment extends Fragment implements ViewHolderInteraction, View.OnClickListener, MelvodorServiceCommunicationListener, ScrollbarInteraction, MelvodorBaseActivity.OnGPSEnabled {

    private TextView manadatoryAnsText, closeButton, countText, mandatoryAttacText, mandatoryCmntText, dateUserTextview, sectionTitle, nextText, titletext, downButton, upButton, titleWithDateTextview, titleDateTextview, iconShowLowCompilance;
    /**
     * Tag and request code for the SelectAnswerFragment that showAnswerSelectFragment adds.
     * onActivityResult matches SelectAnswerFragmentRequestCode to apply the chosen query answer
     * and fill the child questions.
     */
    public static final String SelectAnswerFragTag = "SELECT_ANSWER_FRAG";
    public static final int SelectAnswerFragmentRequestCode = 1000;
    private ImageView backButton, upSection, downSection, menu_toggle_icon;
    private LinearLayout countLayout, seePreviousSubmissionLayout;
    private TextView iconShowNa, see_process_submission_text;
    private View emptyTextView, showNa, checkboxShowLowCompilance;
    private RecyclerView mRecyclerView;
    private RelativeLayout sectionTitleLayout;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private LinearLayout divider_layout;
    private RecyclerView mSectionRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ScrollbarAdapter mScrollAdapter;
    /**
     * Request code for the fine-location runtime permission. onRequestPermissionsResult checks it
     * before continuing with checkForGPS. Permission results and activity results arrive through
     * separate callbacks, so this value can equal an activity request code without any conflict.
     */
    private final int PERMISSION_ACCESS_FINE_LOCATION = 3;
    private MelvodorQuestionAdapter mAdapter;
    /**
     * Ids of NA questions. They come from the server's NA list in status(), where duplicates are
     * skipped, or are rebuilt from locally marked answers when the Show NA row is tapped. The same
     * list object is passed to each new question adapter, and it also decides whether the NA row
     * takes part in the header height.
     */
    private ArrayList<Long> naList = new ArrayList<>();
    /**
     * Ids of questions whose last filled submission had compliantFlag set to false. It is filled
     * in status() and drives the low-compliance row, the header height and one previous-answer
     * request per id.
     */
    private ArrayList<Long> lowCompilantList = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private ProcessActivity activity;
    private View mScrollLayout;
    /**
     * Adapter position used as the cursor for the mandatory-question counter and its up/down
     * buttons. The scroll listener and the buttons update it, and showOptionToSelect and
     * onAttachmentClick also set it to the tapped row.
     */
    private int mCurrentVisibleItem = 0;
    /**
     * Row that is waiting for a GPS fix. requestForGPS stores it and onGPSEnabled writes the
     * location answer to the question at this position.
     */
    private int mLocationViewHolderPos = 0;
    /**
     * Index of the rating element being answered. showOptionToSelect sets it for type 6, and the
     * SELECT_ANSWER result uses it to choose which element receives the value.
     */
    private int mCurrentElement;
    /**
     * Measured height of the section scrollbar list. It stays 0 until the runnable posted in
     * setListeners measures the list after layout and calls setAdapter again with the real value.
     */
    private int mScrollHeight;
    /**
     * mDateHeight is the height of the fully expanded header rows. mSecTitleMargin is the current
     * top margin of the section title bar, which moves between 0 (collapsed) and mDateHeight
     * (expanded).
     */
    private int mDateHeight, mSecTitleMargin;
    /**
     * Raw screen Y of the previous touch event on the list, used as the base for the next header
     * step.
     */
    private int initialY = 0;
    /**
     * 1-based number of the highlighted section. The matching index into scrollPositions and
     * sectionPositions is mCurrentSection - 1.
     */
    private int mCurrentSection = 1;
    private int sectionTitle_marginLeft = 0;
    /**
     * Upper limit for multi-file picks. onCreate applies it to the shared picker builder.
     */
    private int maxAttachmentCount = 10;
    /**
     * Id of the question whose selection screen is open. Results are matched by this id rather
     * than by a stored position, so they reach the right question even if the visible list was
     * rebuilt in the meantime.
     */
    private long selectedQuestionId = 0;
    /**
     * Question that started an attachment flow. Camera, gallery, file and trimmer results are
     * attached to it through insertEvidence.
     */
    private long attachmentSelectedQuestionId = 0;
    private EvaluationFillViewModel evaluationFillViewModel;
    private FirebaseLogger firebaseLogger;
    private boolean isShowNAChecked = false;
    /**
     * isShowLowCompilanceChecked starts true, but handleLowCompilanceResponse resets it from the
     * reply. showPreviousSubmissionLink turns true once that reply has been handled, and from then
     * on HideOrDisplayViewsOnScrolling hides and shows the previous-submission row.
     */
    private boolean isShowLowCompilanceChecked = true, showPreviousSubmissionLink = false;
    private droidninja.filepicker.FilePickerBuilder filePickerBuilder;
    HashMap<Long, EvidenceUploadRequest> evalEvidences = new HashMap<>();
    private CompliationQuestionsPerCoverage compliationQuestionsPerCoverage;
    /**
     * Extra keys shared with BarcodeScannerActivity. The scan result handler reads the adapter
     * position and the comments flag back from the returned intent under the same keys.
     */
    public static final String KEY_BARCODE_SCAN_FOR_COMMENTS = "IsComments", KEY_ADAPTER_POSITION = "AdapterPosition";
    /**
     * Static cache of query-list JSON per question id. When an entry is non-empty,
     * showOptionToSelect parses it locally instead of sending a request. onCreateView and
     * refreshViews replace it with an empty map and onDestroy sets it to null, and because it is
     * static every instance shares it.
     */
    public static HashMap<Long, String> jsonMap;
    public static String queryJson;
    private ExpandableListView mExpandableListView;
    /**
     * Whether the section menu list is showing. Every toggle and every dismissal sets this flag
     * together with the list's visibility so the two stay in step.
     */
    private boolean is_menu_showing = false;
    private MelvodorProcessCategoryAdapter mMelvodorProcessCategoryAdapter;


    public static ProcessFillFragment newInstance(){
        return new ProcessFillFragment();
    }

    /**
     * Request codes for the internal/external query selection, the NPS screen, the option
     * selection and the video trimmer. Each value has to differ from the other request codes
     * handled in onActivityResult.
     */
    private static final int SELECT_INTERNAL = 97,
            SELECT_NPS = 98,
            SELECT_ANSWER = 99,
            rangeSeekBarRequestCode = 9181;
    /**
     * The ATTACH_* values serve two purposes: they are the attachment type passed to
     * onAttachmentClick, and the gallery and camera values are also the request codes their
     * results come back with.
     */
    private static final int ATTACH_FROM_GALLERY = 1;
    private static final int ATTACH_IMAGE_FROM_CAMERA = 2;
    private static final int ATTACH_VIDEO_FROM_CAMERA = 3;
    private static final int ATTACH_FILE = 4;
    /**
     * Path of the camera image. It is set before a capture is launched and read when
     * ATTACH_IMAGE_FROM_CAMERA returns, so only one capture can be pending at a time.
     */
    private String imageFilePath = null;

    /**
     * Runs before any views exist. It caches the host activity, creates the lifecycle scope that
     * disposes Rx subscriptions at ON_DESTROY, creates the progress dialog and configures the
     * shared file picker once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a ProcessActivity. Later calls use its own members such
        // as startPreviewFragment, checkForGPS, handleAutoTimeZone and moduleName.
        activity = ((ProcessActivity) getActivity());

        // Installs a VM policy built with no detections, which replaces any VM-wide StrictMode
        // checks set earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        firebaseLogger = FirebaseLogger.getInstance(getContext());
        mProgressDialog = new ProgressDialog(activity);
        // 50dp converted to pixels, for example 150 px at a density of 3.0.
        // initSubMenuNaviagationViews resets it to 0 in the ACTION state.
        sectionTitle_marginLeft = MelvodorUtility.getInstance().getDpToPixel(activity, 50);

        // The builder comes from getInstance(), so the settings made here and in the
        // checkFileStorage methods stay in place for later picks until they are changed again.
        droidninja.filepicker.FilePickerBuilder pickerBuilder = droidninja.filepicker.FilePickerBuilder.getInstance();
        pickerBuilder.setMaxCount(maxAttachmentCount);
        pickerBuilder.enableSelectAll(false);
        filePickerBuilder = pickerBuilder;
    }

    /**
     * Request codes for barcode scans and external autocomplete. onActivityResult handles
     * ATTACH_FROM_BARCODE_SCAN.
     */
    public static final int ATTACH_FROM_BARCODE_SCAN = 100, SELECT_EXTERNAL_AUTOCOMPLETE = 101;


    /**
     * The order of steps matters. initViews must bind the views before anything uses them, the
     * view model must exist before setAdapter and setProcessInformations read its lists, and
     * setProcessInformations registers listeners and starts requests that rely on mAdapter already
     * being set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_process_fill, container, false);
        initViews(view);

        // Scoped to the activity, so this fragment shares question lists, answers, sections and
        // state with the other screens of the same ProcessActivity.
        evaluationFillViewModel = ViewModelProviders.of(getActivity()).get(EvaluationFillViewModel.class);

        mScrollLayout.setVisibility(View.GONE);

        // Modules and surveys have no section title bar or date row, so only the other states
        // build the section menu.
        if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_MUDULES || evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_SURVEY) {
            sectionTitleLayout.setVisibility(View.GONE);
            dateUserTextview.setVisibility(View.GONE);
        } else {
            initSubMenuNaviagationViews();
        }

        setAdapter();
        setProcessInformations();
        sendProcessFillInstantiatedEvent();
        // Each new view starts with an empty query cache.
        jsonMap = new HashMap<>();
        return view;
    }

    /**
     * In the ACTION state the section menu and its toggle are hidden and the title margin is
     * dropped. In other states the expandable list is filled with sections and their subsections,
     * and tapping an entry scrolls the questions list to that entry's questionOrderNo.
     */
    public void initSubMenuNaviagationViews() {
        if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.ACTION) {
            mExpandableListView.setVisibility(View.GONE);
            menu_toggle_icon.setVisibility(View.GONE);
            sectionTitle_marginLeft = 0;
        } else {
            WLogger.e(this, "initSubMenuNaviagationViews  - " + evaluationFillViewModel.sectionList.toString());
            WLogger.e(this, "initSubMenuNaviagationViews Sub  - " + evaluationFillViewModel.subSectionMapping.toString());

            mMelvodorProcessCategoryAdapter = new MelvodorProcessCategoryAdapter(getActivity(), evaluationFillViewModel.sectionList, evaluationFillViewModel.subSectionMapping);
            mExpandableListView.setAdapter(mMelvodorProcessCategoryAdapter);
            mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                // Closes the menu and scrolls to the section's first question. Returning true
                // consumes the click so the group does not collapse; setProcessInformations
                // expands all groups.
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    is_menu_showing = false;
                    mExpandableListView.setVisibility(View.GONE);
                    mRecyclerView.smoothScrollToPosition(evaluationFillViewModel.sectionList.get(groupPosition).questionOrderNo);
                    return true;
                }

            });
            mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                @Override
                public boolean onChildClick(ExpandableListView parent, View v,
                                            int groupPosition, int childPosition, long id) {

                    // Subsections are looked up by the group's sectionNo key, so subSectionMapping
                    // needs an entry for every section that shows children.
                    mRecyclerView.smoothScrollToPosition(evaluationFillViewModel.subSectionMapping.get(evaluationFillViewModel.sectionList.get(groupPosition).sectionNo).get(childPosition).questionOrderNo);
                    is_menu_showing = false;
                    mExpandableListView.setVisibility(View.GONE);
                    // Returns false, so the list still applies its default child-click handling
                    // after the scroll.
                    return false;
                }
            });
            menu_toggle_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!is_menu_showing) {
                        is_menu_showing = true;
                        mExpandableListView.setVisibility(View.VISIBLE);
                    } else {
                        is_menu_showing = false;
                        mExpandableListView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Sends the instantiation analytics event with the evaluation, period, group and coverage ids.
     * It does nothing when evaluationInfo or selectedCoverage is null, because the bundle reads
     * both.
     */
    private void sendProcessFillInstantiatedEvent() {
        if (evaluationFillViewModel.evaluationInfo == null || evaluationFillViewModel.selectedCoverage == null) {
            return;
        }
        Bundle bundle = new Bundle();

        bundle.putLong("evaluation_id", evaluationFillViewModel.evaluationInfo.evaluationId);
        bundle.putString("peridocity", evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationDateString);
        bundle.putLong("evaluation_group_id", evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationGroupId);
        bundle.putLong("coverage_id", evaluationFillViewModel.melvodorSubmission.submissionMetaData.coverageId);

        FirebaseAnalyticsHelper.sendFirebaseEvent(activity, bundle, "process_fill_instantiation");
    }

    /**
     * Chooses the success or failure event name from status. It uses the same null guard as above,
     * so constructEvidenceStatusBundle is reached only when evaluationInfo is set.
     */
    private void sendEvidenceAttachmentStatusEvent(String extension, int evidenceType, String path, String sourceType, String failureMessage, boolean status) {
        if (evaluationFillViewModel.evaluationInfo == null || evaluationFillViewModel.selectedCoverage == null) {
            return;
        }

        Bundle bundle = constructEvidenceStatusBundle(extension, evidenceType, path, sourceType, failureMessage);
        if (status) {
            FirebaseAnalyticsHelper.sendFirebaseEvent(activity, bundle, "evidence_attachment_success");
        } else {
            FirebaseAnalyticsHelper.sendFirebaseEvent(activity, bundle, "evidence_attachment_failed");
        }
    }

    /**
     * Same flow as the attachment event, but for compression results, with its own pair of event
     * names.
     */
    private void sendEvidenceCompressStatusEvent(String extension, int evidenceType, String path, String sourceType, String failureMessage, boolean status) {
        if (evaluationFillViewModel.evaluationInfo == null || evaluationFillViewModel.selectedCoverage == null) {
            return;
        }

        Bundle bundle = constructEvidenceStatusBundle(extension, evidenceType, path, sourceType, failureMessage);
        if (status) {
            FirebaseAnalyticsHelper.sendFirebaseEvent(activity, bundle, "evidence_compress_success");
        } else {
            FirebaseAnalyticsHelper.sendFirebaseEvent(activity, bundle, "evidence_compress_failed");
        }
    }

    /**
     * Callers must already have checked evaluationInfo for null. The bundle carries only the file
     * name taken from path, never the full path, and leaves that key out when path is null.
     */
    private Bundle constructEvidenceStatusBundle(String extension, int evidenceType, String path, String sourceType, String failureMessage) {
        Bundle bundle = new Bundle();

        bundle.putLong("evaluation_id", evaluationFillViewModel.evaluationInfo.evaluationId);
        bundle.putString("peridocity", evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationDateString);
        bundle.putLong("evaluation_group_id", evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationGroupId);
        bundle.putLong("coverage_id", evaluationFillViewModel.melvodorSubmission.submissionMetaData.coverageId);

        bundle.putString("evidence_extension", extension);
        bundle.putInt("evidence_type", evidenceType);
        if (path != null) {
            bundle.putString("evidence_path", MelvodorUtility.getInstance().getFileName(path));
        }
        bundle.putString("evidence_source_type", sourceType);
        bundle.putString("evidence_failure_message", failureMessage);
        return bundle;
    }

    /**
     * Binds every view field from the inflated layout; it must run before any method that touches
     * those views.
     */
    private void initViews(View view) {
        countLayout = view.findViewById(R.id.countLayout);
        manadatoryAnsText = view.findViewById(R.id.manadatoryAnsText);
        mandatoryAttacText = view.findViewById(R.id.mandatoryAttacText);
        mandatoryCmntText = view.findViewById(R.id.mandatoryCmntText);
        countText = view.findViewById(R.id.countText);
        mRecyclerView = view.findViewById(R.id.checklistRecycleView);
        dateUserTextview = view.findViewById(R.id.dateUserTextview);
        upButton = view.findViewById(R.id.upButton);
        downButton = view.findViewById(R.id.downButton);
        closeButton = view.findViewById(R.id.closeButton);
        sectionTitle = view.findViewById(R.id.sectionTitle);
        sectionTitleLayout = view.findViewById(R.id.sectionTitleLayout);
        mSectionRecyclerView = view.findViewById(R.id.scrollRecycleView);
        upSection = view.findViewById(R.id.sectionUp);
        downSection = view.findViewById(R.id.sectionDown);
        mScrollLayout = view.findViewById(R.id.scroll_layout);
        showNa = view.findViewById(R.id.checkboxShowNa);
        iconShowNa = view.findViewById(R.id.iconShowNa);
        checkboxShowLowCompilance = view.findViewById(R.id.checkboxShowLowCompilance);
        iconShowLowCompilance = view.findViewById(R.id.iconShowLowCompilance);
        seePreviousSubmissionLayout = view.findViewById(R.id.see_previous_submission_layout);
        see_process_submission_text = view.findViewById(R.id.see_process_submission_text);
        divider_layout = view.findViewById(R.id.divider_layout);
        nextText = view.findViewById(R.id.nextTextview);
        titletext = view.findViewById(R.id.titleTextview);
        titleWithDateTextview = view.findViewById(R.id.titleWithDateTextview);
        titleDateTextview = view.findViewById(R.id.titleDateTextview);
        backButton = view.findViewById(R.id.backArrowImage);
        emptyTextView = view.findViewById(R.id.emptyTextView);
        mExpandableListView = view.findViewById(R.id.expandableListView);
        menu_toggle_icon = view.findViewById(R.id.menu_toggle_icon);
    }


    /**
     * set Adapter to populate the view in recycler
     */
    private void setAdapter() {

        // Called several times: in onCreateView, in the posted runnables after the scrollbar is
        // measured, at the end of handleNAresponse and at the end of setListeners. Each call
        // builds a new question adapter from the current lists and flags, so any state held only
        // inside the previous adapter is dropped.
        mAdapter = new MelvodorQuestionAdapter(
                activity, evaluationFillViewModel.visibleQuestionsList,
                this,
                evaluationFillViewModel.mCurrentState,
                -1, evaluationFillViewModel.melvodorSubmission.submissionMetaData.level, naList,
                lowCompilantList, isShowNAChecked, isShowLowCompilanceChecked,
                evaluationFillViewModel.melvodorSubmission.submissionMetaData, false);

        mLayoutManager = new SnappingLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setFlagToShowCompilanceList(isShowLowCompilanceChecked);

        if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_MUDULES || evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_SURVEY) {
            mSectionRecyclerView.setVisibility(View.GONE);
        } else {
            // mScrollHeight is 0 on the first call. The runnable posted in setListeners measures
            // the list and calls setAdapter again, so the scrollbar adapter then receives the real
            // height.
            mScrollAdapter = new ScrollbarAdapter(activity, evaluationFillViewModel.scrollPositions, this, mScrollHeight);
            LinearLayoutManager scrolllayoutManager = new LinearLayoutManager(activity);
            mSectionRecyclerView.setLayoutManager(scrolllayoutManager);
            mSectionRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mSectionRecyclerView.setAdapter(mScrollAdapter);
        }
        // The scrollbar list is hidden at the end of every call, even in the branch that has just
        // given it an adapter.
        mSectionRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Single callback for every request this fragment queues. It branches on requestType and
     * status; the status 2 branches parse the body and the remaining branches for the same type
     * clear state or log. Because it is an else-if chain, one reply runs at most one branch.
     */
    @Override
    public void status(long requestId, int status, long requestType, String response) {
        // 111: compression callback, 88/89: external/internal query list, 152: NA question list,
        // 213: last filled date, 214: low compliant questions, 215: previous answers of compliant questions
        if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_SINGLE_FILE) {
            WLogger.e(this, "Compression Finished Returned values are : " + response + " , " + status);
        } else if ((requestType == MelvodorRequestGenerator.REQUEST_TYPE_EXTERNAL_QUERY_QUESTION_LIST || requestType == MelvodorRequestGenerator.REQUEST_TYPE_INTERNAL_QUERY_QUESTION_LIST) && status == 2) {
            dismissLoading();
            MelvodorResponseParser wprp = new MelvodorResponseParser(activity);
            // The parsed values go to SelectAnswerActivity as a SELECT_INTERNAL request. The
            // user's pick comes back in onActivityResult and is matched by selectedQuestionId.
            ArrayList<String> list = (ArrayList<String>) wprp.parseQueryJson(response);
            launchSelectAnswerActivity(list, SELECT_INTERNAL);
        } else if ((requestType == MelvodorRequestGenerator.REQUEST_TYPE_EXTERNAL_QUERY_QUESTION_LIST || requestType == MelvodorRequestGenerator.REQUEST_TYPE_INTERNAL_QUERY_QUESTION_LIST) && status == 5) {
            // Status 5 shows a generic "unable to fetch" message; status 3 below shows the
            // server's response text itself.
            dismissLoading();
            Activity activity = this.activity;
            Toast.makeText(activity, activity.getString(R.string.unable_fetch_data), Toast.LENGTH_SHORT).show();
        } else if ((requestType == MelvodorRequestGenerator.REQUEST_TYPE_EXTERNAL_QUERY_QUESTION_LIST || requestType == MelvodorRequestGenerator.REQUEST_TYPE_INTERNAL_QUERY_QUESTION_LIST) && status == 3) {
            dismissLoading();
            Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_NA_LIST && status == 2) {
            dismissLoading();
            try {
                // Expects a body like {"questionIds":"12,15,12"}, which yields naList [12, 15]
                // because duplicates are skipped. Any parse error, including an empty or
                // non-numeric id, leaves the list empty.
                List<String> items = Arrays.asList(new JSONObject(response).getString("questionIds").split(","));

                naList.clear();
                for (String questionId :
                        items) {
                    Long questionIdL = Long.parseLong(questionId);
                    if (!naList.contains(questionIdL))
                        naList.add(questionIdL);
                }
            } catch (Exception e) {
                naList.clear();
            }
            // handleNAresponse runs on success as well as on failure, so the NA row, the NA flags
            // and the header heights are settled whatever the reply.
            handleNAresponse();
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_NA_LIST) {
            // Any other status for the NA request is handled as an empty NA list.
            dismissLoading();
            naList.clear();
            handleNAresponse();
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_LAST_FILLED_EVALUATION && status == 2) {

            try {
                JSONObject obj = new JSONObject(response);
                obj = obj.getJSONObject("data");
                compliationQuestionsPerCoverage = new CompliationQuestionsPerCoverage();
                compliationQuestionsPerCoverage.evalGroupId = obj.getLong("evalGroupId");
                compliationQuestionsPerCoverage.evalReportId = obj.getLong("reportId");
                // iMillis is in milliseconds and periodUnixTime is in seconds, so 86400000 becomes
                // 86400.
                compliationQuestionsPerCoverage.periodUnixTime = obj.getJSONObject("periodicity").getJSONObject("periodDetails").getJSONObject("startDate").getLong("iMillis") / 1000;
                compliationQuestionsPerCoverage.evalDisplayString = obj.getJSONObject("periodicity").getJSONObject("periodDetails").getString("periodText");

                // The low-compliance request is sent only after this parse succeeds.
                // compliationQuestionsPerCoverage is therefore set whenever the reply to that
                // request is handled.
                getCompliantQuestionsPerCoverage(compliationQuestionsPerCoverage);
            } catch (Exception e) {
                WLogger.e(this, "Exception while parsing the Last filled date record " + e.getMessage());
            }

        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PER_COVERAGE && status == 2) {

            try {
                lowCompilantList.clear();
                JSONObject obj = new JSONObject(response);
                JSONArray array = obj.getJSONArray("data");

                for (int i = 0; i < array.length(); i++) {
                    JSONObject dataObj = array.getJSONObject(i);
                    // Entries without a compliantFlag are skipped; only an explicit false adds the
                    // question id.
                    if (dataObj.has("compliantFlag") && !dataObj.getBoolean("compliantFlag")) {
                        lowCompilantList.add(dataObj.getLong("questionId"));
                    }
                }
                WLogger.e(this, "Parsed the Low Compilance QuestionParent Structures : " + lowCompilantList.toString());
                handleLowCompilanceResponse();
            } catch (Exception e) {
                // A parse failure is handled as an empty low-compliance list, so the header is
                // still laid out.
                WLogger.e(this, "Exception while parsing the get compliant questions per coverage record " + e.getMessage());
                lowCompilantList.clear();
                handleLowCompilanceResponse();
            }

        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PER_COVERAGE) {
            // Any status other than 2 for the low-compliance request is handled as an empty list.
            lowCompilantList.clear();
            handleLowCompilanceResponse();
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_LAST_FILLED_EVALUATION) {
            // When the last-filled request fails, no low-compliance request follows, so
            // showPreviousSubmissionLink stays false and the previous-submission row stays out of
            // the collapse logic.
            dismissLoading();
            WLogger.e(this, "Error while gettign get last filled date for the coverage");
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PREV_ANSWERS && status == 2) {

            try {
                JSONObject obj = new JSONObject(response);
                obj = obj.getJSONObject("data");
                // One reply per low-compliance question. Each reply carries its own questionId, so
                // the replies can arrive in any order.
                handleLowCompliantPrevAnswerResponse(obj.getString("answer"), obj.getLong("questionId"));
            } catch (Exception e) {
                WLogger.e(this, "Exception while parsing the get compliant questions Answers" + e.getMessage());
            }

        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PREV_ANSWERS) {
            WLogger.e(this, "Error response from get prev questions answers : " + response);
        }
    }

    /**
     * Opens a new ProcessActivity for the given submission with EntryType 1, but only when the
     * submission has a positive submissionId; otherwise it only logs.
     */
    private void onEvaluationSubmissionCreated(MelvodorSubmission evalSubmission) {

        if (evalSubmission != null && evalSubmission.submissionMetaData.submissionId > 0) {
            WLogger.e(this, "onEvaluationSubmissionCreated  ");
            Bundle desinationBundle = new Bundle();
            desinationBundle.putInt("EntryType", 1);
            desinationBundle.putSerializable("submission", evalSubmission);

            Intent processFill = new Intent(getContext(), ProcessActivity.class);
            processFill.putExtras(desinationBundle);
            startActivity(processFill);
        } else {
            WLogger.e(this, "onEvaluationSubmissionCreated Returned with Empty submissionId :");
        }
    }

    /**
     * Lays out the header once the low-compliance result is known. The header height is the sum of
     * the visible rows. For example, checkbox 48 + divider 1 + previous-submission 40 + NA 48 +
     * date row 60 gives 197 px for both mDateHeight and mSecTitleMargin, so the header starts
     * fully expanded. Afterwards one previous-answer request is sent per low-compliance question.
     */
    private void handleLowCompilanceResponse() {

        showPreviousSubmissionLink = true;
        if (!lowCompilantList.isEmpty()) {

            checkboxShowLowCompilance.setVisibility(View.VISIBLE);
            divider_layout.setVisibility(View.VISIBLE);
            seePreviousSubmissionLayout.setVisibility(View.VISIBLE);
            // The rows are made visible before they are measured, and each is measured against the
            // date row's width. The NA row's height is taken from its last measurement.
            int CheckBoxHeight = initializeViewForMeasuringHeight(checkboxShowLowCompilance);
            int divideHeight = initializeViewForMeasuringHeight(divider_layout);
            int seePrevSubmLayoutHeight = initializeViewForMeasuringHeight(seePreviousSubmissionLayout);

            if (!naList.isEmpty()) {
                int showNAHeight = showNa.getMeasuredHeight();
                mDateHeight = CheckBoxHeight + divideHeight + seePrevSubmLayoutHeight + showNAHeight + dateUserTextview.getMeasuredHeight();
                mSecTitleMargin = CheckBoxHeight + divideHeight + seePrevSubmLayoutHeight + showNAHeight + dateUserTextview.getMeasuredHeight();

            } else {
                mDateHeight = CheckBoxHeight + divideHeight + seePrevSubmLayoutHeight + dateUserTextview.getMeasuredHeight();
                mSecTitleMargin = CheckBoxHeight + divideHeight + seePrevSubmLayoutHeight + dateUserTextview.getMeasuredHeight();
            }

            changeHeaderViewDimensions();
        } else {
            // With no low-compliance questions the checkbox is hidden, so the previous-submission
            // text gets its own 20dp left margin.
            LinearLayout.LayoutParams seeProcessSubLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            seeProcessSubLayoutParams.setMargins(MelvodorUtility.getInstance().getDpToPixel(activity, 20), 0, 0, 0);
            see_process_submission_text.setLayoutParams(seeProcessSubLayoutParams);
            see_process_submission_text.invalidate();

            seePreviousSubmissionLayout.setVisibility(View.VISIBLE);
            int seePrevSubmLayoutHeight = initializeViewForMeasuringHeight(seePreviousSubmissionLayout);
            // The NA row is measured here as well, because this reply and the NA reply can arrive
            // in either order.
            int showNAHeight = initializeViewForMeasuringHeight(showNa);
            if (!naList.isEmpty()) {
                mDateHeight = seePrevSubmLayoutHeight + showNAHeight + dateUserTextview.getMeasuredHeight();
                mSecTitleMargin = seePrevSubmLayoutHeight + showNAHeight + dateUserTextview.getMeasuredHeight();

            } else {
                mDateHeight = seePrevSubmLayoutHeight + dateUserTextview.getMeasuredHeight();
                mSecTitleMargin = seePrevSubmLayoutHeight + dateUserTextview.getMeasuredHeight();
            }
            checkboxShowLowCompilance.setVisibility(View.GONE);
            divider_layout.setVisibility(View.GONE);

            changeHeaderViewDimensions();
        }

        // An empty list sets the flag to false with the first icon string; a non-empty list sets
        // it to true with the other icon string. The checkbox click listener swaps the same two
        // strings.
        if (lowCompilantList.isEmpty()) {
            isShowLowCompilanceChecked = false;
            iconShowLowCompilance.setText("ee67");
        } else {
            isShowLowCompilanceChecked = true;
            iconShowLowCompilance.setText("ee66");
        }

        // compliationQuestionsPerCoverage is non-null whenever this loop runs, because the list
        // can only be non-empty after that object was parsed in status().
        for (int i = 0; i < lowCompilantList.size(); i++) {
            CompliantQuestionPrevAnswers obj = new CompliantQuestionPrevAnswers();
            obj.questionId = lowCompilantList.get(i);
            obj.evalReportId = compliationQuestionsPerCoverage.evalReportId;
            getCompliantQuestionsAnswers(obj);
        }

    }

    /**
     * Stores the previous answer on the question's Answer, skipping the save when no Answer
     * exists, and passes index -1 so the counter is not touched. Because the row position is not
     * looked up, all rows are redrawn.
     */
    private void handleLowCompliantPrevAnswerResponse(String prevAnswer, Long qId) {

        Answer questionAnswer = getQuestionAnswerByQuestionId(qId);
        if (questionAnswer != null) {
            questionAnswer.prevAnswer = prevAnswer;
            createorUpdateQuestionAnswer(qId, questionAnswer, -1);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the NA list. It shows the NA row and recomputes the header heights together with the
     * low-compliance rows, forces each NA question's answer to markedNa and answered with
     * userAnswer "-1", and persists hideNA on the submission. It ends with setAdapter so the list
     * is rebuilt with the new flags.
     */
    private void handleNAresponse() {
        if (!naList.isEmpty()) {
            showNa.setVisibility(View.VISIBLE);
            int naViewHeight = initializeViewForMeasuringHeight(showNa);
            if (!lowCompilantList.isEmpty()) {
                // showNa has just been measured, so its height equals naViewHeight. The
                // low-compliance rows reuse the heights from their last measurement.
                int showNAHeight = showNa.getMeasuredHeight();
                int checkBoxHeight = checkboxShowLowCompilance.getMeasuredHeight();
                int divideHeight = divider_layout.getMeasuredHeight();
                int seePrevSubmLayoutHeight = seePreviousSubmissionLayout.getMeasuredHeight();

                mDateHeight = checkBoxHeight + divideHeight + seePrevSubmLayoutHeight + showNAHeight + dateUserTextview.getMeasuredHeight();
                mSecTitleMargin = checkBoxHeight + divideHeight + seePrevSubmLayoutHeight + showNAHeight + dateUserTextview.getMeasuredHeight();
            } else {
                mDateHeight = naViewHeight + dateUserTextview.getMeasuredHeight();
                mSecTitleMargin = naViewHeight + dateUserTextview.getMeasuredHeight();
            }

            changeHeaderViewDimensions();
        } else {
            showNa.setVisibility(View.GONE);
        }
        // An empty NA list turns the show-NA flag on and persists hideNA as false. A non-empty
        // list turns the flag off and persists hideNA as true.
        if (naList.isEmpty()) {
            isShowNAChecked = true;
            iconShowNa.setText("ee67");

            evaluationFillViewModel.melvodorSubmission.submissionMetaData.hideNA = false;
            // update submission hide NA to NA list flag.
            evaluationFillViewModel.updateMelvodorSubmission(evaluationFillViewModel.melvodorSubmission.submissionMetaData);

        } else {
            isShowNAChecked = false;
            iconShowNa.setText("ee66");
            for (long naQId :
                    naList) {
                // Every NA id needs an Answer in the view model. The fields are overwritten and
                // saved with index -1, so the counter is not updated for each question.
                Answer obj = getQuestionAnswerByQuestionId(naQId);
                obj.markedNa = true;
                obj.isAnswered = true;
                obj.userAnswer = "-1";
                createorUpdateQuestionAnswer(naQId, obj, -1);
            }

            evaluationFillViewModel.melvodorSubmission.submissionMetaData.hideNA = true;
            // update submission hide NA to NA list flag.
            evaluationFillViewModel.updateMelvodorSubmission(evaluationFillViewModel.melvodorSubmission.submissionMetaData);

        }
        setAdapter();
    }

    /**
     * Fills the title area by state. Modules show the module and chapter names, and surveys show
     * the module name. Other states show the process name and a sized coverage/date line, then
     * prepare formula links, the first section title, evidences and the section menu. Every state
     * ends by wiring the listeners.
     */
    private void setProcessInformations() {
        nextText.setText(R.string.preview);

        if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_MUDULES) {
            titletext.setVisibility(View.GONE);
            titleDateTextview.setVisibility(View.VISIBLE);
            titleWithDateTextview.setVisibility(View.VISIBLE);

            titleWithDateTextview.setText(activity.moduleName);
            titleDateTextview.setText(activity.chapterName);
        } else if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_SURVEY) {
            titletext.setVisibility(View.VISIBLE);
            titleDateTextview.setVisibility(View.GONE);
            titleWithDateTextview.setVisibility(View.GONE);
            titletext.setText(activity.moduleName);
        } else {
            if (evaluationFillViewModel.evaluationInfo != null) {
                titletext.setText(evaluationFillViewModel.evaluationInfo.processName);
                titleWithDateTextview.setText(evaluationFillViewModel.evaluationInfo.processName);
            }
            if (evaluationFillViewModel.selectedCoverage != null) {
                // Compact title line used once the header collapses, for example "Store 12 for
                // Week 3", built from the coverage name, the localized "for" word and the
                // evaluation date string.
                titleDateTextview.setText(evaluationFillViewModel.selectedCoverage.coverageName + " " + getString(R.string.for_text) + " " + evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationDateString);

                String displayText = evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationDateDisplayString;
                String coverageName = evaluationFillViewModel.selectedCoverage.coverageName;
                String forText = getString(R.string.for_text);
                CharSequence sequence = null;
                // Builds the large header line. With no display date it shows only the coverage
                // name at 21dp. Otherwise it shows the coverage, a 14dp "for" word and the date,
                // with the two 21dp parts around the smaller word. An empty coverage name is
                // dropped, leaving "for" and the date.
                if (TextUtils.isEmpty(displayText)) {
                    if (!TextUtils.isEmpty(coverageName)) {
                        SpannableString covString = new SpannableString(coverageName);
                        // AbsoluteSizeSpan with dip set to true sizes the text in dp, so these
                        // parts ignore the user's font-size setting.
                        covString.setSpan(new AbsoluteSizeSpan(21, true), 0, coverageName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        sequence = TextUtils.concat(covString);
                        dateUserTextview.setText(sequence);
                    }
                } else {
                    SpannableString dateString = new SpannableString(displayText);
                    dateString.setSpan(new AbsoluteSizeSpan(21, true), 0, displayText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    SpannableString covString = null;
                    if (!TextUtils.isEmpty(coverageName)) {
                        covString = new SpannableString(coverageName);
                        covString.setSpan(new AbsoluteSizeSpan(21, true), 0, coverageName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    SpannableString frText = new SpannableString(forText);
                    frText.setSpan(new AbsoluteSizeSpan(14, true), 0, forText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    if (null != covString) {
                        sequence = TextUtils.concat(covString, " ", frText, " ", dateString);
                    } else {
                        sequence = TextUtils.concat(frText, " ", dateString);
                    }
                    dateUserTextview.setText(sequence);
                }
            }

            // populateVisibleQuestions must run before any formula update, because
            // upDateFormulaQuestion walks the formulaQuesIndex lists it builds.
            populateVisibleQuestions();
            addSectionPositions();
            mAdapter.updateSubmissionEvidences(evaluationFillViewModel.melvodorSubmission.evidencesList);
            mAdapter.notifyDataSetChanged();

            if (mMelvodorProcessCategoryAdapter != null) {
                mMelvodorProcessCategoryAdapter.notifyDataSetChanged();
                // Expands every group, so all subsections are listed when the menu opens.
                for (int i = 0; i < mMelvodorProcessCategoryAdapter.getGroupCount(); i++)
                    mExpandableListView.expandGroup(i);
            }
        }

        setListeners();
    }

    /**
     * Wires the header and list listeners, starts the NA and last-filled requests for checklist
     * and audit processes, and adds the preview, counter and section navigation listeners only
     * when there are visible questions. It ends with setAdapter; the listeners read the mAdapter
     * field when they run, so they use whichever adapter is current.
     */
    private void setListeners() {

        showNa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon strings are swapped in the opposite order to the flag, matching
                // handleNAresponse.
                if (isShowNAChecked) {
                    isShowNAChecked = false;
                    iconShowNa.setText("ee66");
                } else {
                    isShowNAChecked = true;
                    iconShowNa.setText("ee67");
                }
                // Rebuilds naList from all questions, not only the visible ones, whose saved
                // answer is markedNa. Every question in questionsList needs an Answer for this
                // loop.
                naList.clear();
                for (Question parent : evaluationFillViewModel.questionsList) {

                    Answer obj = evaluationFillViewModel.getQuestionAnswerByQuestionId(parent.questionId);
                    // hideNA follows the toggle on the in-memory metadata only; handleNAresponse
                    // is the place where the submission is persisted.
                    evaluationFillViewModel.melvodorSubmission.submissionMetaData.hideNA = !isShowNAChecked;
                    if (obj.markedNa)
                        naList.add(parent.questionId);
                }
                // A new adapter picks up the rebuilt NA list and flag and replaces the previous
                // one on the list.
                mAdapter = new MelvodorQuestionAdapter(
                    activity,
                    evaluationFillViewModel.visibleQuestionsList,
                    ProcessFillFragment.this,
                    evaluationFillViewModel.mCurrentState,
                    -1,
                    evaluationFillViewModel.melvodorSubmission.submissionMetaData.level,
                    naList,
                    lowCompilantList,
                    isShowNAChecked,
                    isShowLowCompilanceChecked,
                    evaluationFillViewModel.melvodorSubmission.submissionMetaData,
                    false);

                mAdapter.setNAList(naList);
                mRecyclerView.setAdapter(mAdapter);

            }
        });

        checkboxShowLowCompilance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the filter flag and icon string, and the adapter redraws every row with
                // the new flag.
                isShowLowCompilanceChecked = !isShowLowCompilanceChecked;
                if (isShowLowCompilanceChecked) {
                    iconShowLowCompilance.setText("ee66");
                } else {
                    iconShowLowCompilance.setText("ee67");
                }
                mAdapter.setFlagToShowCompilanceList(isShowLowCompilanceChecked);
                mAdapter.notifyDataSetChanged();
            }
        });

        see_process_submission_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WLogger.e(this, "See Prev submission Triggerd  ");

                // Works only after the last-filled reply has been parsed. It finds a pending
                // submission for that period or creates one, then opens it in a new
                // ProcessActivity. The lookup runs on the io scheduler, the result is delivered on
                // the main thread, and the subscription is disposed at ON_DESTROY.
                if (compliationQuestionsPerCoverage != null) {
                    WLogger.e(this, "See Prev submission Triggerd  No null- " + compliationQuestionsPerCoverage.toString());
                    evaluationFillViewModel.getPendingEvaluationSubmission(evaluationFillViewModel.evaluationInfo.evaluationId, compliationQuestionsPerCoverage.evalDisplayString, evaluationFillViewModel.selectedCoverage.evaluationGroupId, 0)
                            .flatMap((Function<List<MelvodorSubmission>, SingleSource<MelvodorSubmission>>) list -> {
                                if (list != null && !list.isEmpty()) {
                                    WLogger.e(this, "See Prev submission Triggerd - returned Already Exist ");
                                    // An existing pending submission is reused, taking the first
                                    // one in the list.
                                    return Single.just(list.get(0));
                                } else {
                                    WLogger.e(this, "See Prev submission Triggerd  - NEw sub created ");
                                    return evaluationFillViewModel.createEvaluationSubmissionRx(compliationQuestionsPerCoverage.evalDisplayString,
                                            evaluationFillViewModel.evaluationInfo.evaluationId, 0,
                                            compliationQuestionsPerCoverage.periodUnixTime,
                                            evaluationFillViewModel.selectedCoverage.evaluationGroupId,
                                            evaluationFillViewModel.selectedCoverage.coverageId, compliationQuestionsPerCoverage.evalDisplayString, 0, 0, 0,
                                            compliationQuestionsPerCoverage.evalReportId, 0);
                                }
                            })
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                            .subscribe(generatedNewSubmission -> onEvaluationSubmissionCreated(generatedNewSubmission),
                                    e1 -> {
                                        // Failures are sent to Crashlytics and logged; the screen
                                        // stays as it is.
                                        firebaseLogger.logCrashlyticsException(e1);
                                        Log.e(ListViewBaseFragment.class.getSimpleName(), "update EvaluationSubmission Is Failed : ", e1);

                                    });
                }
            }
        });


        // Posted so that it runs after the first layout pass, when measured heights exist. It sets
        // the header to the date row plus the NA row; the NA and low-compliance handlers recompute
        // the heights when their replies arrive.
        showNa.post(new Runnable() {
            @Override
            public void run() {
                mDateHeight = dateUserTextview.getMeasuredHeight() + showNa.getMeasuredHeight();
                mSecTitleMargin = dateUserTextview.getMeasuredHeight() + showNa.getMeasuredHeight();
                changeHeaderViewDimensions();
            }
        });

        // Only checklist and audit processes request the NA list and last-filled data; other
        // processes hide both filter rows.
        if (evaluationFillViewModel.evaluationInfo != null && (evaluationFillViewModel.evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_CHECKLIST || evaluationFillViewModel.evaluationInfo.type == MelvodorConstants.PROCESS_TYPE_AUDIT)) {
            getNAList();
            getLastFilledEvaluation();
            // The scrollbar list only has a height after layout, so it is measured in a posted
            // runnable and setAdapter is run again with that height.
            mSectionRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollHeight = mSectionRecyclerView.getMeasuredHeight();
                    setAdapter();
                }
            });
        } else {

            checkboxShowLowCompilance.setVisibility(View.GONE);
            showNa.setVisibility(View.GONE);

            mSectionRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollHeight = mSectionRecyclerView.getMeasuredHeight();
                    setAdapter();
                }
            });
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                activity.onBackPressed();
            }
        });

        // With no visible questions only the empty view is shown, and none of the navigation
        // listeners below are attached.
        if (evaluationFillViewModel.visibleQuestionsList.isEmpty()) {
            emptyTextView.setVisibility(View.VISIBLE);
            nextText.setVisibility(View.GONE);
        } else {
            emptyTextView.setVisibility(View.GONE);
            nextText.setVisibility(View.VISIBLE);
            nextText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    previewForm();
                }
            });

            upButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCLickCountUp();
                }
            });

            // The arrow and close buttons draw their icons with this font, which is loaded from
            // assets each time this method runs.
            Typeface iconFont = Typeface.createFromAsset(activity.getAssets(), "fonts/IcoMoon-Ultimate.ttf");
            downButton.setTypeface(iconFont);
            upButton.setTypeface(iconFont);
            closeButton.setTypeface(iconFont);

            downButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCLickCountDown();
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the counter panel also leaves validation mode, and the adapter is
                    // told so and redrawn.
                    countLayout.setVisibility(View.GONE);
                    evaluationFillViewModel.mIsValidating = false;
                    mAdapter.setValidatingFlag(false);
                    mAdapter.notifyDataSetChanged();
                }
            });

            downSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Moves the highlight to the next section and stays on the last one when
                    // already there. For example, with 4 sections and mCurrentSection 4, entry 3
                    // (0-based) is cleared and set again.
                    evaluationFillViewModel.scrollPositions.set(mCurrentSection - 1, false);
                    mScrollAdapter.notifyItemChanged(mCurrentSection - 1);
                    if (mCurrentSection < evaluationFillViewModel.sectionPositions.size())
                        mCurrentSection++;
                    evaluationFillViewModel.scrollPositions.set(mCurrentSection - 1, true);
                    mScrollAdapter.notifyItemChanged(mCurrentSection - 1);
                    // sectionPositions holds the first adapter position of each section. An offset
                    // of -dy puts that row dy pixels above the list's top edge; for example,
                    // position 12 with a 56 px title bar scrolls with offset -56. Position 0 gets
                    // no offset.
                    int pos = evaluationFillViewModel.sectionPositions.get(mCurrentSection - 1);
                    int dy = 0;

                    if (pos > 0)
                        dy = sectionTitleLayout.getHeight();
                    if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_MUDULES || evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_SURVEY) {
                        WLogger.d(this, "Modules and Survey not having sec-sub section");
                    } else {
                        sectionTitle.setText(evaluationFillViewModel.visibleQuestionsList.get(pos).sectionNames.get(0) + " (" + mCurrentSection + "/" + evaluationFillViewModel.sectionPositions.size() + ")");
                    }
                    mLayoutManager.scrollToPositionWithOffset(pos, -dy);
                }
            });

            upSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirror of the down button, stopping at section 1. Here the scroll happens
                    // before the title text is updated.
                    evaluationFillViewModel.scrollPositions.set(mCurrentSection - 1, false);
                    mScrollAdapter.notifyItemChanged(mCurrentSection - 1);
                    if (mCurrentSection > 1)
                        mCurrentSection--;
                    evaluationFillViewModel.scrollPositions.set(mCurrentSection - 1, true);
                    mScrollAdapter.notifyItemChanged(mCurrentSection - 1);
                    int pos = evaluationFillViewModel.sectionPositions.get(mCurrentSection - 1);
                    int dy = 0;

                    if (pos > 0)
                        dy = sectionTitleLayout.getHeight();
                    mLayoutManager.scrollToPositionWithOffset(pos, -dy);
                    if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_MUDULES || evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_SURVEY) {
                        WLogger.d(this, "Modules and Survey not having sec-sub section");
                    } else {
                        sectionTitle.setText(evaluationFillViewModel.visibleQuestionsList.get(pos).sectionNames.get(0) + " (" + mCurrentSection + "/" + evaluationFillViewModel.sectionPositions.size() + ")");
                    }

                }
            });

            // Any touch closes the section menu. In states with a header the raw Y is tracked to
            // slide the header, and the listener returns false so the RecyclerView still scrolls
            // normally.
            mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    is_menu_showing = false;
                    mExpandableListView.setVisibility(View.GONE);
                    if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_MUDULES || evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_SURVEY) {

                    } else {
                        int y = (int) event.getRawY();
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_DOWN:
                                // Setting the base on ACTION_DOWN makes the first move step count
                                // from the touch point instead of from the previous gesture.
                                initialY = y;
                                break;

                            case MotionEvent.ACTION_MOVE:
                                moveTheHeaderUpWhileScrolling(y);
                                break;
                            case MotionEvent.ACTION_SCROLL:
                                moveTheHeaderUpWhileScrolling(y);
                                break;

                            case MotionEvent.ACTION_UP:
                                moveTheHeaderUpWhileScrolling(y);
                                break;
                        }
                    }
                    return false;
                }
            });

            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Skips the header and section logic for modules, surveys and their after-fill
                    // states, and when no questions are visible.
                    if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_MUDULES || evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_SURVEY
                            || evaluationFillViewModel.mCurrentState == ProcessActivity.State.AFTER_FILL_MODULES || evaluationFillViewModel.mCurrentState == ProcessActivity.State.AFTER_FILL_SURVEY
                            || evaluationFillViewModel.visibleQuestionsList.size() <= 0) {

                    } else {
                        super.onScrolled(recyclerView, dx, dy);
                        // findFirstVisibleItemPosition returns -1 when nothing is laid out; that
                        // value and position 0 both skip the updates below because of the
                        // greater-than-zero test.
                        mCurrentVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                        if (mCurrentVisibleItem > 0) {
                            if (!evaluationFillViewModel.totalMandatoryQuestions.isEmpty()) {
                                // Shows the 1-based rank of the first mandatory position at or
                                // after the top row. With mandatory positions {2, 7, 15} and top
                                // row 5 the text is "2/3"; past 15 it stays "3/3".
                                int index = 0;
                                for (int n : evaluationFillViewModel.totalMandatoryQuestions) {
                                    index++;
                                    if (n >= mCurrentVisibleItem || index == evaluationFillViewModel.totalMandatoryQuestions.size()) {
                                        countText.setText(index + "/" + evaluationFillViewModel.totalMandatoryQuestions.size());
                                        break;
                                    }
                                }
                                // The up arrow is drawn darkGray when no mandatory row lies before
                                // the top row and dimGray otherwise; the down arrow uses the same
                                // rule at the end.
                                if (mCurrentVisibleItem <= evaluationFillViewModel.totalMandatoryQuestions.first()) {
                                    upButton.setTextColor(getResources().getColor(R.color.darkGray));
                                } else {
                                    upButton.setTextColor(getResources().getColor(R.color.dimGray));
                                }
                                if (mCurrentVisibleItem >= evaluationFillViewModel.totalMandatoryQuestions.last()) {
                                    downButton.setTextColor(getResources().getColor(R.color.darkGray));
                                } else {
                                    downButton.setTextColor(getResources().getColor(R.color.dimGray));
                                }
                            }
                            // Finds the section of the top row by walking back from the last
                            // section start. With starts [0, 4, 10] and top row 6 the loop stops
                            // at i = 1, so temp = 2 (1-based). The loop ends at i = 0, so rows
                            // before the first start count as section 1.
                            int i = evaluationFillViewModel.sectionPositions.size() - 1;
                            boolean found = false;
                            while (!found && i > 0) {
                                if (evaluationFillViewModel.sectionPositions.get(i) > mCurrentVisibleItem)
                                    i--;
                                else
                                    found = true;
                            }
                            int temp = i + 1;
                            // Clamps the section number to the size of the scrollbar list before
                            // it is used as an index.
                            if (evaluationFillViewModel.scrollPositions.size() < mCurrentSection) {
                                mCurrentSection = evaluationFillViewModel.scrollPositions.size();
                            }
                            if (temp != mCurrentSection) {
                                evaluationFillViewModel.scrollPositions.set(mCurrentSection - 1, false);
                                mScrollAdapter.notifyItemChanged(mCurrentSection - 1);
                                mCurrentSection = temp;
                                evaluationFillViewModel.scrollPositions.set(mCurrentSection - 1, true);
                                mScrollAdapter.notifyItemChanged(mCurrentSection - 1);
                                // -1 means no row is laid out, in which case the title is left
                                // unchanged.
                                if (mLayoutManager.findFirstVisibleItemPosition() != -1)
                                    sectionTitle.setText(evaluationFillViewModel.visibleQuestionsList.get(mLayoutManager.findFirstVisibleItemPosition()).sectionNames.get(0) + " (" + temp + "/" + evaluationFillViewModel.sectionPositions.size() + ")");
                            }
                            // In the first section the up arrow is disabled and dimmed to 0.4
                            // alpha; otherwise it is enabled at 0.8.
                            if (temp == 1) {
                                upSection.setEnabled(false);
                                upSection.setAlpha(0.4f);
                            } else {
                                upSection.setEnabled(true);
                                upSection.setAlpha(0.8f);
                            }
                            // The down arrow stays enabled only while the last section has not
                            // been reached and the last row is not fully visible. Otherwise the
                            // title and highlight are forced to the last section, for example
                            // "Closing (4/4)" with 4 sections.
                            int lastVisible = mLayoutManager.findLastCompletelyVisibleItemPosition();
                            if (temp != evaluationFillViewModel.sectionPositions.size() && lastVisible != evaluationFillViewModel.visibleQuestionsList.size() - 1) {
                                downSection.setEnabled(true);
                                downSection.setAlpha(0.8f);
                            } else {
                                downSection.setEnabled(false);
                                downSection.setAlpha(0.4f);
                                sectionTitle.setText(evaluationFillViewModel.visibleQuestionsList.get(evaluationFillViewModel.visibleQuestionsList.size() - 1).sectionNames.get(0) + " (" + evaluationFillViewModel.sectionPositions.size() + "/" + evaluationFillViewModel.sectionPositions.size() + ")");
                                // With a single scrollbar entry, setting and clearing the
                                // highlight are skipped; only the notifications run.
                                if (evaluationFillViewModel.scrollPositions.size() > 1)
                                    evaluationFillViewModel.scrollPositions.set(mCurrentSection - 1, false);
                                mScrollAdapter.notifyItemChanged(mCurrentSection - 1);
                                mCurrentSection = evaluationFillViewModel.scrollPositions.size();
                                if (evaluationFillViewModel.scrollPositions.size() > 1)
                                    evaluationFillViewModel.scrollPositions.set(mCurrentSection - 1, true);
                                mScrollAdapter.notifyItemChanged(mCurrentSection - 1);
                            }
                        }
                    }
                }
            });
        }

        // Final rebuild of the adapter once every flag above has been set.
        setAdapter();
    }

    /**
     * For each visible question, collects the indices of visible formula questions whose
     * expression text contains its id. For example, id 12 and the formula "#12#+#15#" at index 8
     * add 8 to question 12's formulaQuesIndex. It appends to the existing lists, while
     * addAndRemoveDependentQuestion clears them before rebuilding.
     */
    private void populateVisibleQuestions() {
        int mTempSize = evaluationFillViewModel.visibleQuestionsList.size();
        for (Question parent :
                evaluationFillViewModel.visibleQuestionsList) {
            for (int j = 0; j < mTempSize; j++) {
                Question temp = evaluationFillViewModel.visibleQuestionsList.get(j);
                if (temp.isFormula && !TextUtils.isEmpty(temp.formulaExpression) && temp.formulaExpression.contains(String.valueOf(parent.questionId)))
                    parent.formulaQuesIndex.add(j);

            }
        }
    }

    /**
     * Sets the first section title, for example "Safety (1/4)", only while the title is still
     * empty, so a title already set by scrolling is kept.
     */
    private void addSectionPositions() {
        if (evaluationFillViewModel.visibleQuestionsList.size() > 0 && sectionTitle.getText().toString().isEmpty()) {
            sectionTitle.setText(evaluationFillViewModel.visibleQuestionsList.get(0).sectionNames.get(0) + " (" + mCurrentSection + "/" + evaluationFillViewModel.sectionPositions.size() + ")");
        }
    }

    /**
     * Measures a view at exactly the date row's width with unbounded height and returns the height
     * it asks for. If the date row has not been laid out yet its width is 0, and the measure uses
     * that width.
     */
    private int initializeViewForMeasuringHeight(View view) {
        view.measure(
                View.MeasureSpec.makeMeasureSpec(dateUserTextview.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Pushes the section title bar down by mSecTitleMargin. A margin of mDateHeight leaves the
     * full header visible above it; 0 puts the bar at the top.
     */
    private void changeHeaderViewDimensions() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, mSecTitleMargin, 0, 0);
        sectionTitleLayout.setLayoutParams(layoutParams);
        sectionTitleLayout.invalidate();
        sectionTitle.invalidate();
    }

    /**
     * Slides the section title by the finger's movement, but only while the first visible row is
     * below 10, so the header collapses and expands only near the top of the list. Example: with
     * mDateHeight 200 and margin 200, moving the finger up 30 px gives a step of 30 and a margin
     * of 170, so the date row hides and the compact title shows.
     */
    private void moveTheHeaderUpWhileScrolling(int y) {
        int step = initialY - y;
        initialY = y;
        if (mLayoutManager.findFirstVisibleItemPosition() < 10) {
            // initialY is moved to y on every event, so each event subtracts only the step since
            // the previous event.
            mSecTitleMargin -= step;

            // The margin is clamped to the range 0 to mDateHeight.
            if (mSecTitleMargin < 0) {
                mSecTitleMargin = 0;
            }

            if (mSecTitleMargin > mDateHeight) {
                mSecTitleMargin = mDateHeight;
            }

            // Only a fully expanded header shows the date row, the large title and the filter
            // rows; any smaller margin switches to the compact title.
            if (mDateHeight == mSecTitleMargin) {
                dateUserTextview.setVisibility(View.VISIBLE);
                titletext.setVisibility(View.VISIBLE);
                HideOrDisplayViewsOnScrolling(false);
                titleDateTextview.setVisibility(View.GONE);
                titleWithDateTextview.setVisibility(View.GONE);
            } else {
                dateUserTextview.setVisibility(View.GONE);
                titletext.setVisibility(View.GONE);
                titleDateTextview.setVisibility(View.VISIBLE);
                titleWithDateTextview.setVisibility(View.VISIBLE);
                HideOrDisplayViewsOnScrolling(true);
            }

            changeHeaderViewDimensions();
        }

    }

    /**
     * Each optional row is toggled only when it has content (NA list, low-compliance list,
     * previous-submission link); the divider is toggled in every case.
     */
    private void HideOrDisplayViewsOnScrolling(boolean hide) {
        if (hide) {
            divider_layout.setVisibility(View.GONE);
            if (!naList.isEmpty()) {
                showNa.setVisibility(View.GONE);
            }
            if (!lowCompilantList.isEmpty()) {
                checkboxShowLowCompilance.setVisibility(View.GONE);
            }
            if (showPreviousSubmissionLink) {

                seePreviousSubmissionLayout.setVisibility(View.GONE);
            }
        } else {
            divider_layout.setVisibility(View.VISIBLE);
            if (!naList.isEmpty()) {
                showNa.setVisibility(View.VISIBLE);
            }
            if (!lowCompilantList.isEmpty()) {
                checkboxShowLowCompilance.setVisibility(View.VISIBLE);
            }
            if (showPreviousSubmissionLink) {

                seePreviousSubmissionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Jumps to the next mandatory position after the cursor, or to the last one when none comes
     * after it. With {2, 7, 15} and cursor 7, positions 2 and 7 are skipped and 15 is chosen with
     * "3/3"; with cursor 20 it also lands on 15.
     */
    private void onCLickCountDown() {
        int index = 0;
        for (int n : evaluationFillViewModel.totalMandatoryQuestions) {
            if (n <= mCurrentVisibleItem && n != evaluationFillViewModel.totalMandatoryQuestions.last()) {
                index++;
                continue;
            }
            mCurrentVisibleItem = n;
            mLayoutManager.scrollToPositionWithOffset(mCurrentVisibleItem, 0);
            countText.setText((index + 1) + "/" + evaluationFillViewModel.totalMandatoryQuestions.size());
            break;
        }
    }

    /**
     * Jumps to the nearest mandatory position before the cursor. With {2, 7, 15} and cursor 10,
     * the loop stops at 15 with max 7 and index 2, so it scrolls to 7 and shows "2/3". With cursor
     * 20 every entry is smaller, so the branch on the last entry scrolls to 15 with "3/3" and
     * leaves the cursor unchanged. With the cursor at or before 2 nothing moves.
     */
    private void onCLickCountUp() {
        int index = 0;
        int max = -1;
        for (int n : evaluationFillViewModel.totalMandatoryQuestions) {
            if (n < mCurrentVisibleItem) {
                max = n;
                if (n == evaluationFillViewModel.totalMandatoryQuestions.last()) {
                    mLayoutManager.scrollToPositionWithOffset(n, 0);
                    countText.setText((index + 1) + "/" + evaluationFillViewModel.totalMandatoryQuestions.size());
                }
                index++;
            } else {
                if (max >= 0) {
                    mCurrentVisibleItem = max;
                    mLayoutManager.scrollToPositionWithOffset(mCurrentVisibleItem, 0);
                    countText.setText(index + "/" + evaluationFillViewModel.totalMandatoryQuestions.size());
                }
                break;
            }
        }
    }

    /**
     * Groups the questions by answered status first, and any outstanding mandatory item shows the
     * counter panel instead of the preview. Otherwise the view model updates its state and, if
     * every check in validateBeforeProcessSubmission passes, the host opens the preview for the
     * submission's level.
     */
    private void previewForm() {
        evaluationFillViewModel.groupQuestionsByAnsweredStatus();
        if (evaluationFillViewModel.totalMandatoryQuestions.size() > 0) {
            displayQuestionAnsweredSummary();
        } else {
            evaluationFillViewModel.updateStateOnAction();
            if (validateBeforeProcessSubmission()) {
                activity.startPreviewFragment(evaluationFillViewModel.melvodorSubmission.submissionMetaData.level);
            }
        }
        // The keyboard is hidden on both outcomes.
        hideKeyboard();
    }

    /**
     * Row-level preview control; it takes the same path as the toolbar preview button.
     */
    @Override
    public void onPreviewClick() {
        previewForm();
    }

    /**
     * Shows the counter panel. Each line carries a plural count and is hidden when its count is 0,
     * and the position text uses the same rank rule as the scroll listener.
     */
    private void displayQuestionAnsweredSummary() {
        manadatoryAnsText.setText(getResources().getQuantityString(R.plurals.unanswered_plurals, evaluationFillViewModel.unansweredQuestions.size(), evaluationFillViewModel.unansweredQuestions.size()));
        if (evaluationFillViewModel.unansweredQuestions.size() < 1) {
            manadatoryAnsText.setVisibility(View.GONE);
        } else {
            manadatoryAnsText.setVisibility(View.VISIBLE);
        }
        mandatoryAttacText.setText(getResources().getQuantityString(R.plurals.unattached_plurals, evaluationFillViewModel.unattachedQuestions.size(), evaluationFillViewModel.unattachedQuestions.size()));
        if (evaluationFillViewModel.unattachedQuestions.size() < 1) {
            mandatoryAttacText.setVisibility(View.GONE);
        } else {
            mandatoryAttacText.setVisibility(View.VISIBLE);
        }
        mandatoryCmntText.setText(getResources().getQuantityString(R.plurals.uncmnted_plurals, evaluationFillViewModel.invldCmntQuestions.size(), evaluationFillViewModel.invldCmntQuestions.size()));
        if (evaluationFillViewModel.invldCmntQuestions.size() < 1) {
            mandatoryCmntText.setVisibility(View.GONE);
        } else {
            mandatoryCmntText.setVisibility(View.VISIBLE);
        }
        int index = 0;
        for (int n : evaluationFillViewModel.totalMandatoryQuestions) {
            index++;
            if (n >= mCurrentVisibleItem || index == evaluationFillViewModel.totalMandatoryQuestions.size()) {
                countText.setText(index + "/" + evaluationFillViewModel.totalMandatoryQuestions.size());
                break;
            }
        }
        // Passes the view model's validating flag to the adapter and redraws all rows before the
        // panel appears.
        mAdapter.setValidatingFlag(evaluationFillViewModel.mIsValidating);
        mAdapter.notifyDataSetChanged();
        countLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Exceptions from dismiss, for example when the window is already gone, are logged instead of
     * thrown.
     */
    public void dismissLoading() {
        WLogger.i(this, "Dismiss Loading");
        try {
            if (null != mProgressDialog) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * The dialog cannot be cancelled by the back key or an outside touch. show() is skipped when
     * the dialog is already showing, so repeated calls only change the message.
     */
    public void showLoading(String message) {
        WLogger.i(this, "Show Loading");
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Uses the application context, so the toast does not depend on the fragment being attached;
     * any exception is ignored.
     */
    private void showErrorMessage(String message) {
        try {
            dismissLoading();
            Toast.makeText(MelvodorApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    private void showErrorMessageToast(String message) {
        try {
            dismissLoading();
            Toast.makeText(MelvodorApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Hides the soft keyboard only when some view in the activity has focus.
     */
    private void hideKeyboard() {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * All three checks are computed before they are combined, so each one runs even when an
     * earlier one fails. The result is true only when all three pass.
     */
    private boolean validateBeforeProcessSubmission() {
        boolean isValid = true;
        List<Question> qList = evaluationFillViewModel.getQuestionsForSubmissions();

        boolean isMandatoryQuestionsAnswered = evaluationFillViewModel.isAnsweredAllMandatoryQuestion(qList);
        boolean isRangeValidationFulfilled = evaluationFillViewModel.isRangeValidationFulfilled(qList);
        boolean mandatoryImagesAttached = evaluationFillViewModel.isMandatoryImagesAttached(qList);

        isValid = isRangeValidationFulfilled
                && isMandatoryQuestionsAnswered
                && mandatoryImagesAttached;

        return isValid;
    }

    /**
     * Runs only after the host's auto-time-zone check invokes the callback. Modules and surveys,
     * including their after-fill states, submit directly once no mandatory item is outstanding and
     * validation passes. Other processes first pass a hard geo-fence check and then go through
     * checkClosureAndAssignee.
     */
    private void submitForm(final View view) {
        activity.handleAutoTimeZone(new ProcessActivity.AutoTimeZoneUpdateCallback() {
            @Override
            public void proceedToSubmitEvaluation() {

                if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_MUDULES || evaluationFillViewModel.mCurrentState == ProcessActivity.State.AFTER_FILL_SURVEY
                        || evaluationFillViewModel.mCurrentState == ProcessActivity.State.AFTER_FILL_MODULES || evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_SURVEY) {
                    evaluationFillViewModel.groupQuestionsByAnsweredStatus();
                    if (evaluationFillViewModel.totalMandatoryQuestions.size() > 0) {
                        displayQuestionAnsweredSummary();
                    } else {
                        if (!validateBeforeProcessSubmission()){
                            return;
                        }
                        boolean isGroupTasksEnabled= ((MelvodorApplication) getContext().getApplicationContext()).getOrganization().isGroupTasksEnabled;
                        evaluationFillViewModel.updateSubmissionParameters(getActivity(), getContext(), evaluationFillViewModel.melvodorSubmission, true, false);

                    }
                } else {
                    // The geo-fence applies to Store coverage when the process allows several
                    // records or the coverage has no record yet (recordId <= 0); a coverage that
                    // already has a record skips it.
                    if(evaluationFillViewModel.evaluationInfo.geoFence &&
                            evaluationFillViewModel.evaluationInfo.coverageType.equalsIgnoreCase("Store")){

                        if(evaluationFillViewModel.evaluationInfo.isMultiRecord ||
                                (!evaluationFillViewModel.evaluationInfo.isMultiRecord && evaluationFillViewModel.selectedCoverage.recordId <= 0 )){
                            // Returns without submitting when the current location is not near the
                            // coverage. The utility also receives the mock-provider flag and the
                            // location accuracy.
                            if(! MelvodorUtility.IsCurrentLocationNearCoverage(activity.isLocationFromMockProvider ,evaluationFillViewModel.selectedCoverage,
                                    evaluationFillViewModel.currentLocation,evaluationFillViewModel.currentLocationAccuracy, getActivity())){
                                WLogger.d(this, "Coverage is not near the current Location ");
                                return;
                            }

                        } else {
                            WLogger.d(this, "Hard geo fence check is skipped - Form is already submitted once");
                        }
                    }else {
                        WLogger.d(this, "Start - Skiping Hard Geo fencing module - " + evaluationFillViewModel.evaluationInfo.coverageType);
                    }

                    evaluationFillViewModel.groupQuestionsByAnsweredStatus();
                    if (evaluationFillViewModel.totalMandatoryQuestions.size() > 0) {
                        displayQuestionAnsweredSummary();
                    } else {
                        checkClosureAndAssignee(view);
                    }
                }
            }
        });

    }

    /**
     * Closure forms, and forms needing neither assignee nor due date, submit here; other forms
     * open the assign screen first. Without group tasks, the click listeners on the tapped view
     * and the preview button are removed before submitting, so further taps on them do nothing.
     * When no organization is available, a generic error toast is shown.
     */
    private void checkClosureAndAssignee(View view) {
        boolean isFormClosure = evaluationFillViewModel.isFormClosure();
        boolean isDueDateRequired = evaluationFillViewModel.isFormRequiresDate(isFormClosure);
        boolean isAssigneeRequired = evaluationFillViewModel.isFormRequiresAssignee(isFormClosure);
        WLogger.e(this, "Closure Check summary - " + isFormClosure + " , " + isAssigneeRequired + " , " + isAssigneeRequired);
        if (!isFormClosure && (isAssigneeRequired || isDueDateRequired)) {
            activity.startAssignFragment(isAssigneeRequired, isDueDateRequired);
        } else {
            Organization organization = ((MelvodorApplication)getContext().getApplicationContext()).getOrganization();
            if (organization != null) {
                boolean isGroupTaskEnabled = organization.isGroupTasksEnabled;
                if (!isGroupTaskEnabled) {
                    if (null != view)
                        view.setOnClickListener(null);
                    nextText.setOnClickListener(null);
                }
                if (!validateBeforeProcessSubmission()){
                    return;
                }
                evaluationFillViewModel.updateSubmissionParameters(getActivity(), getContext(), evaluationFillViewModel.melvodorSubmission, !isGroupTaskEnabled, isGroupTaskEnabled);
            } else {
                ToastUtil.showShortToast(getString(R.string.something_went_wrong));
            }
        }
    }

    /**
     * Without a session it logs a failure, clears the session and database and restarts the app;
     * the request below is still built afterwards. The body is JSON of the coverage's
     * evaluationGroupId and recordId, and the reply is handled in status().
     */
    private void getLastFilledEvaluation() {

        if (!MelvodorUtility.isSessionExists(getContext().getApplicationContext())) {
            FirebaseLogger.getInstance(getContext().getApplicationContext()).logFailureEvents(
                    AssessmentCertificateActivity.class.getSimpleName(),
                    "session_corrupted",
                    String.valueOf(((MelvodorApplication)getContext().getApplicationContext()).userSession.getUserId()));

            ToastUtil.showShortToast(getString(R.string.session_expired));
            ((MelvodorApplication)getContext().getApplicationContext()).clearUserSession();
            MelvodorUtility.getInstance().clearDataBaseRestartApp(true, getContext().getApplicationContext());
        }

        MelvodorRequest request = new MelvodorRequest();
        // last filled date request
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_LAST_FILLED_EVALUATION;
        request.generalString = CoreGsonUtils.toJson(new EvaluationLastFilledDateRequest(evaluationFillViewModel.selectedCoverage.evaluationGroupId, evaluationFillViewModel.selectedCoverage.recordId));
        request.orgName = ((MelvodorApplication)getContext().getApplicationContext()).getOrganization().name;
        request.jSessionId = ((MelvodorApplication)getContext().getApplicationContext()).getUserSession().getJSessionId();
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), request, this);
    }

    /**
     * Sends the parsed last-filled record as JSON; status() fills lowCompilantList from the reply.
     */
    private void getCompliantQuestionsPerCoverage(CompliationQuestionsPerCoverage compliationQuestionsPerCoverage) {
        MelvodorRequest request = new MelvodorRequest();
        // low compliant questions request
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PER_COVERAGE;
        request.generalString = CoreGsonUtils.toJson(compliationQuestionsPerCoverage);
        request.orgName = ((MelvodorApplication)getContext().getApplicationContext()).getOrganization().name;
        request.jSessionId = ((MelvodorApplication)getContext().getApplicationContext()).getUserSession().getJSessionId();
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), request, this);
    }

    /**
     * One request per low-compliance question, sent with the report id of the last filled
     * submission; the PREV_ANSWERS branches in status() handle the reply.
     */
    private void getCompliantQuestionsAnswers(CompliantQuestionPrevAnswers obj) {
        MelvodorRequest request = new MelvodorRequest();
        // previous answers of a compliant question
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_COMPLIANT_QUESTIONS_PREV_ANSWERS;
        request.generalString = CoreGsonUtils.toJson(obj);
        request.orgName = ((MelvodorApplication)getContext().getApplicationContext()).getOrganization().name;
        request.jSessionId = ((MelvodorApplication)getContext().getApplicationContext()).getUserSession().getJSessionId();
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), request, this);
    }

    /**
     * The loading dialog opened here is closed by the matching status() branch. The question's
     * position travels with the request, while the later selection result is matched by
     * selectedQuestionId.
     */
    private void getExternalQueryList(int pos) {
        showLoading(getString(R.string.loading));
        WLogger.i(this, "formfillfragment call server");
        QueryListRequest qlr = new QueryListRequest();
        Question advQue = evaluationFillViewModel.visibleQuestionsList.get(pos);
        qlr.externalUrl = advQue.externalUrl;
        qlr.queryExpression = advQue.queryExpression;
        qlr.coverageId = ControllerConstants.mCoverageId;
        qlr.jSessionId = ((MelvodorApplication)getContext().getApplicationContext()).getUserSession().getJSessionId();
        qlr.orgName = ((MelvodorApplication)getContext().getApplicationContext()).getOrganization().name;
        qlr.questionPosition = pos;
        qlr.requestType = MelvodorRequestGenerator.REQUEST_TYPE_EXTERNAL_QUERY_QUESTION_LIST;

        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), qlr, this);
    }

    /**
     * resourceId is set only when the question has one, that is when it is not -1; otherwise the
     * request keeps its default.
     */
    private void getInternalQueryList(int pos) {
        showLoading(getString(R.string.loading));
        QueryListRequest qlr = new QueryListRequest();
        Question advQue = evaluationFillViewModel.visibleQuestionsList.get(pos);
        qlr.answerType = advQue.answerType;
        if (advQue.resourceId != -1)
            qlr.resourceId = advQue.resourceId;
        qlr.jSessionId = ((MelvodorApplication)getContext().getApplicationContext()).getUserSession().getJSessionId();
        qlr.orgName = ((MelvodorApplication)getContext().getApplicationContext()).getOrganization().name;
        qlr.requestType = MelvodorRequestGenerator.REQUEST_TYPE_INTERNAL_QUERY_QUESTION_LIST;
        qlr.questionPosition = pos;

        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), qlr, this);
    }

    /**
     * When no question enables NA, the network is skipped and an empty list is applied at once.
     * Otherwise NA ids are requested using the first question's moduleId and the coverage's
     * evaluationGroupId, with a loading dialog that status() closes.
     */
    private void getNAList() {

        boolean isNAquestionsFound = false;

        for (Question parent : evaluationFillViewModel.questionsList) {
            if (parent.enableNA) {
                isNAquestionsFound = true;
                break;
            } else {
                isNAquestionsFound = false;
            }
        }

        if (!isNAquestionsFound) {
            naList.clear();
            handleNAresponse();
            return;
        }

        showLoading(getString(R.string.loading));

        QueryListRequest qlr = new QueryListRequest();
        if (evaluationFillViewModel.questionsList.size() > 0) {
            qlr.resourceId = evaluationFillViewModel.questionsList.get(0).moduleId;
            qlr.coverageId = evaluationFillViewModel.selectedCoverage.evaluationGroupId;
            qlr.jSessionId = ((MelvodorApplication)getContext().getApplicationContext()).getUserSession().getJSessionId();
            // NA question list request
            qlr.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_NA_LIST;

            MelvodorRequestQueclient.getInstance().adRequest(getActivity(), qlr, this);
        } else {
            dismissLoading();
            handleNAresponse();
        }
    }

    private Answer getQuestionAnswerByQuestionId(long questionId) {
        return evaluationFillViewModel.getQuestionAnswerByQuestionId(questionId);
    }

    /**
     * Never returns null: a null list from the view model becomes a new empty list.
     */
    private List<EvaluationEvidence> getQuestionEvidencesByQuestionId(long questionId) {
        List<EvaluationEvidence> answers = evaluationFillViewModel.getQuestionEvidencesByQuestionId(questionId);
        if (answers == null) {
            return new ArrayList<>();
        }
        return answers;
    }

    /**
     * Called after the answer at position changes. For each formula question that depends on it,
     * the result is recomputed when the changed question's answer type is optionTypeScore, and the
     * row is redrawn. IllegalStateException is caught because RecyclerView throws it when notified
     * during a layout or scroll pass.
     */
    @Override
    public void upDateFormulaQuestion(int position) {
        if (evaluationFillViewModel.visibleQuestionsList == null || evaluationFillViewModel.visibleQuestionsList.size() == 0 || position <= -1) {
            return;
        }

        boolean isDependedFormulaQuestionGotDependency = false;
        for (int i : evaluationFillViewModel.visibleQuestionsList.get(position).formulaQuesIndex) {
            if (!evaluationFillViewModel.visibleQuestionsList.get(i).formulaQuesIndex.isEmpty())
                isDependedFormulaQuestionGotDependency = true;
            try {
                // answer type 7: formula calculation
                if (MelvodorConstants.getAnswerType(evaluationFillViewModel.visibleQuestionsList.get(position).qType) == MelvodorConstants.optionTypeScore)
                    updateFormulaResultInAnswer(evaluationFillViewModel.visibleQuestionsList.get(i), i);
                mAdapter.notifyItemChanged(i);
            } catch (IllegalStateException e) {
                WLogger.e(this, e.getMessage());
            }
        }

        // When a dependent formula is itself an input to another formula, every formula row after
        // position is redrawn again 100 ms later, so chained results show their newly written
        // values.
        if (isDependedFormulaQuestionGotDependency) {
            int mTempSize = evaluationFillViewModel.visibleQuestionsList.size();
            for (int j = position + 1; j < mTempSize; j++) {
                final Question temp = evaluationFillViewModel.visibleQuestionsList.get(j);
                if (temp.isFormula) {
                    final int temPos = j;
                    dateUserTextview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                mAdapter.notifyItemChanged(temPos);
                            } catch (IllegalStateException e) {
                                WLogger.e(this, e.getMessage());
                            }
                        }
                    }, 100);
                }
            }
        }
    }

    /**
     * Only logs; it keeps no start time.
     */
    @Override
    public void updateStartTime(int position) {
        WLogger.d(this, "Update start time");
    }

    /**
     * Deletes the stored evidence for the question in the view model. Callers keep the question's
     * in-memory evidence list in step themselves.
     */
    public void deleteEvidences(long questionId) {
        WLogger.e(this, "DeleteEvidences by question Id is Triggered : " + questionId);
        evaluationFillViewModel.deleteEvaluationEvidencesByQuestionId(questionId);
    }

    /**
     * Stamps the answer with the question id and the current submission id before saving, so
     * callers can pass any Answer object. Index -1 saves without touching the counter; any other
     * value updates the counter for that row.
     */
    @Override
    public void createorUpdateQuestionAnswer(long questionId, Answer answer, int mFormulaQuesIndex) {

        answer.questionId = questionId;
        answer.submissionId = evaluationFillViewModel.melvodorSubmission.submissionMetaData.submissionId;
        evaluationFillViewModel.inserOrUpdatetAnswer(answer);
        if (mFormulaQuesIndex > -1)
            updateCountLayout(mFormulaQuesIndex);
    }

    /**
     * Same as createorUpdateQuestionAnswer, but for a real row index it also redraws that row,
     * ignoring the exception thrown when a layout pass is running.
     */
    public void createorUpdateQuestionAnswerAndNotifyItem(long questionId, Answer answer, int mFormulaQuesIndex) {

        answer.questionId = questionId;
        answer.submissionId = evaluationFillViewModel.melvodorSubmission.submissionMetaData.submissionId;
        evaluationFillViewModel.inserOrUpdatetAnswer(answer);
        if (mFormulaQuesIndex > -1) {
            updateCountLayout(mFormulaQuesIndex);
            try {
                mAdapter.notifyItemChanged(mFormulaQuesIndex);
            } catch (IllegalStateException e) {

            }
        }
    }

    /**
     * Used after an answer may change which questions are shown. It keeps the question id and its
     * row's top offset, lets the view model recompute visibility, rebuilds every formulaQuesIndex
     * and finds the question's new index, then installs a new adapter and scrolls so the row keeps
     * its place. Example: a row at position 5 with top 240 px, where a hidden question before it
     * appears, scrolls to (6, 240).
     */
    @Override
    public void addAndRemoveDependentQuestion(int position) {
        long questionId = evaluationFillViewModel.visibleQuestionsList.get(position).questionId;
        // The holder is null when the row is off-screen; the scroll offset then stays 0.
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
        View view = null;
        if (holder != null) {
            view = holder.itemView;
        }
        evaluationFillViewModel.addRemoveQuestionsBasedOnDependency();
        int mTempSize = evaluationFillViewModel.visibleQuestionsList.size();
        for (int j = 0; j < mTempSize; j++) {
            Question temp = evaluationFillViewModel.visibleQuestionsList.get(j);
            temp.formulaQuesIndex.clear();
            for (int k = 0; k < mTempSize; k++) {
                Question tempNext = evaluationFillViewModel.visibleQuestionsList.get(k);
                if (tempNext.isFormula && !TextUtils.isEmpty(tempNext.formulaExpression) && tempNext.formulaExpression.contains(String.valueOf(temp.questionId)))
                    temp.formulaQuesIndex.add(k);
            }
            if (temp.questionId == questionId)
                position = j;
        }
        mAdapter = new MelvodorQuestionAdapter(
            activity,
            evaluationFillViewModel.visibleQuestionsList,
            ProcessFillFragment.this,
            evaluationFillViewModel.mCurrentState,
            -1,
            evaluationFillViewModel.melvodorSubmission.submissionMetaData.level,
            naList,
            lowCompilantList,
            isShowNAChecked,
            isShowLowCompilanceChecked,
            evaluationFillViewModel.melvodorSubmission.submissionMetaData,
            false);

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setValidatingFlag(evaluationFillViewModel.mIsValidating);
        int dy = 0;
        if (view != null)
            dy = view.getTop();
        mLayoutManager.scrollToPositionWithOffset(position, dy);
        // Recounts every outstanding mandatory item against the new visible list.
        updateCount();
    }

    /**
     * Adds the selection fragment on top of fragmentLayout with this fragment as target and
     * SelectAnswerFragmentRequestCode. commitAllowingStateLoss commits even after state has been
     * saved, with the risk that the transaction is lost if the activity is restored.
     */
    void showAnswerSelectFragment(long questionId) {

        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment selectAnswerFrag = SelectAnswerFragment.getInstance(questionId, getString(R.string.select_answer));

        selectAnswerFrag.setTargetFragment(this, SelectAnswerFragmentRequestCode);
        ft.add(R.id.fragmentLayout, selectAnswerFrag, SelectAnswerFragTag);
        ft.addToBackStack(SelectAnswerFragTag);
        ft.commitAllowingStateLoss();
    }

    /**
     * With a payload, the parent stores selectedQuery, and each child listed under key -1 of
     * childQIds stores the payload field named by that child's queryExpression. Without a payload,
     * the parent and its children are reset. Visibility is recomputed between the two steps.
     * Errors in the child loop, including a null entry for key -1, are caught and dropped.
     */
    public void updateChildQuestionAnswers(String selectedQuery, long questionId, JSONObject selectedItemPayload) {

        if (selectedItemPayload != null) {
            createExternalQueryAnswer(questionId, selectedQuery);
        } else {
            evaluationFillViewModel.resetAnswerByQuestionId(questionId);
        }

        Question questionParent = evaluationFillViewModel.getQuestionById(questionId);

        addAndRemoveDependentQuestion(mAdapter.getQuestionPosition(questionId));

            try {
                for (long childQId : questionParent.childQIds.get(-1)) {
                    Question questionChild = evaluationFillViewModel.getQuestionById(childQId);
                    if (selectedItemPayload != null) {
                        try {
                            createExternalQueryAnswer(childQId, selectedItemPayload.getString(questionChild.queryExpression));
                        } catch (JSONException e) {
                            WLogger.e(this, "getting child Quesstion query Expression - " + e.getMessage());
                        }
                    } else {
                        evaluationFillViewModel.resetAnswerByQuestionId(questionChild.questionId);
                    }

                }
            } catch (Exception e) {
            }
    }

    /**
     * Marks the question answered with the chosen value, saves it and redraws its row. The
     * question needs an existing Answer in the view model.
     */
    public void createExternalQueryAnswer(long questionId, String selectedQuery) {
        Answer obj = getQuestionAnswerByQuestionId(questionId);
        obj.userAnswer = selectedQuery;
        obj.isAnswered = true;
        createorUpdateQuestionAnswerAndNotifyItem(questionId, obj, mAdapter.getQuestionPosition(questionId));
    }

    /**
     * Replaces placeholders with answers. #id# or $id$ takes that question's answer or recorded
     * answer, or "0" when both are empty, and a leading dot gets a 0, so "#12#+#15#" with answers
     * 3 and .5 becomes "3+0.5". $a-b$ becomes the day difference between the date answers of
     * questions a and b, or 0. An unanswered imported question with reportId <= 0 returns a
     * message string instead.
     */
    @Override
    public String evaluateFormula(String formulaExpression) {
        Pattern pt = Pattern.compile("(\\$|#)[0-9-]+(\\$|#)");
        Matcher match = pt.matcher(formulaExpression);
        List<String> prt = new ArrayList<>();
        WLogger.i(this, "Matched count " + match.groupCount());
        String exp = formulaExpression;
        // Collects the numbers between the delimiters, for example "12" and "4-9" from
        // "#12#*$4-9$".
        while (match.find()) {
            prt.add(match.group().replaceAll("\\$|#", ""));
        }
        for (int k = 0; k < prt.size(); k++) {
            // Tokens without '-' are single ids. Each replace includes the delimiters, so
            // replacing #1# leaves #12# untouched.
            if (!prt.get(k).contains("-")) {
                long temp = Long.parseLong(prt.get(k));
                for (Question parent : evaluationFillViewModel.questionsList) {
                    if (parent.questionId == temp) {
                        Answer obj = getQuestionAnswerByQuestionId(parent.questionId);
                        String answer = null;
                        String recordedAnswer = null;
                        // A saved answer counts only when its question is visible; otherwise the
                        // token goes on to the imported check or to 0.
                        if (null != obj && obj.isQuestionVisible) {
                            answer = !TextUtils.isEmpty(obj.userAnswer) ? obj.userAnswer : "";
                            recordedAnswer = !TextUtils.isEmpty(obj.recordedUserAnswer) ? obj.recordedUserAnswer : "";
                        }
                        answer = TextUtils.isEmpty(answer) ? recordedAnswer : answer;
                        if (TextUtils.isEmpty(answer)) {
                            if (parent.isImported && null != obj && obj.reportId <= 0) {
                                return getContext().getString(R.string.imported_field_not_answered);
                            }
                            answer = "0";
                        }
                        if (answer.startsWith(".")) {
                            answer = "0" + answer;
                        }
                        exp = exp.replace("#" + temp + "#", answer).replace("$" + temp + "$", answer);
                        break;
                    }
                }
            } else {
                // Range token: both ends must be answered dates in the EVAL_DATE pattern. The
                // result is start minus end in whole days, with integer division dropping any
                // fraction, so 2.5 days becomes 2.
                String[] pts = prt.get(k).split("-");
                long start = Long.parseLong(pts[0]);
                long end = Long.parseLong(pts[1]);
                String startD = null, endD = null;
                for (Question parent : evaluationFillViewModel.questionsList) {
                    Answer obj = getQuestionAnswerByQuestionId(parent.questionId);
                    if (parent.questionId == start && null != obj && obj.isAnswered)
                        startD = obj.userAnswer;
                    if (parent.questionId == end && null != obj && obj.isAnswered)
                        endD = obj.userAnswer;
                }
                if (!TextUtils.isEmpty(startD) && !TextUtils.isEmpty(endD)) {
                    SimpleDateFormat sdf = new SimpleDateFormat(I18nUtil.DatePatterns.EVAL_DATE.toString());
                    try {
                        Date d1 = sdf.parse(startD);
                        Date d2 = sdf.parse(endD);
                        long sub = (d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24);
                        exp = exp.replace("$" + pts[0] + "-" + pts[1] + "$", String.valueOf(sub));
                    } catch (ParseException e) {
                        WLogger.e(this, e.getMessage());
                        // An unparseable date also puts 0 in place of the token.
                        exp = exp.replace("$" + pts[0] + "-" + pts[1] + "$", "0");
                    }
                } else {
                    exp = exp.replace("$" + pts[0] + "-" + pts[1] + "$", "0");
                }
            }
        }
        return exp;
    }

    /**
     * Evaluates the question's formula and stores the result as its answer. An empty evaluation
     * result leaves the answer untouched. A '$' still present means a placeholder was not
     * replaced, and then the answer is cleared (unless it is marked NA) instead of computed.
     */
    public void updateFormulaResultInAnswer(Question questionParent, int position) {
        Answer obj = getQuestionAnswerByQuestionId(questionParent.questionId);
        String exp = evaluateFormula(questionParent.formulaExpression);
        if(TextUtils.isEmpty(exp)){
            return;
        }
        if (!exp.contains("$")) {
            String temp = exp;

            // Strips the Math. prefix from average, max and min before Expression parses the text,
            // so "Math.max(3,5)" becomes "max(3,5)".
            if (temp.contains("Math")) {
                if (temp.contains("average"))
                    temp = temp.replace("Math.average", "average");
                if (temp.contains("max"))
                    temp = temp.replace("Math.max", "max");
                if (temp.contains("min"))
                    temp = temp.replace("Math.min", "min");
            }

            if (temp != null) {
                Expression expression = new Expression(temp);
                if (expression.toString().length() > 0) {
                    try {
                        String formulaRes = expression.eval().toString();
                        obj.isAnswered = true;
                        // Rounded to two decimals with a dot as the separator, so 3.456 becomes
                        // "3.46" in every locale. The value passes through a
                        // float, so digits beyond about seven significant figures are lost.
                        String mTempUserAnswer = String.format(Locale.US, "%.2f", Float.parseFloat(formulaRes));
                        obj.userAnswer = mTempUserAnswer;
                        WLogger.i(this, "createorUpdateQuestionAnswer going to triggerd" + obj.userAnswer);
                        createorUpdateQuestionAnswer(questionParent.questionId, obj, position);
                        onAnswerChanged(position, obj);
                    } catch (Expression.ExpressionException e) {
                        // Invalid or incomplete formulas are reported to Crashlytics together with
                        // the expression and the question; the answer is not changed.
                        WLogger.e(this, "Invalid Formula : " + temp);
                        FirebaseAnalyticsHelper.CrashlyticsLogCustomException(e.getMessage() + ", formulaExp : " + temp + ", questionParent : " + CoreGsonUtils.toJson(questionParent), e);
                    } catch (EmptyStackException e){
                        FirebaseAnalyticsHelper.CrashlyticsLogCustomException(e.getMessage() + ", formulaExp : " + temp + ", questionParent : " + CoreGsonUtils.toJson(questionParent), e);
                    }
                }
            }
        } else {
            // While validating, an answered formula first reports the change so the counter can
            // count the row as outstanding; the answer is then cleared and saved.
            if (!obj.markedNa) {
                if (obj.isAnswered && evaluationFillViewModel.mIsValidating) {
                    obj.isAnswered = false;
                    onAnswerChanged(position, obj);
                }
                obj.userAnswer = null;
                obj.isAnswered = false;
                createorUpdateQuestionAnswer(questionParent.questionId, obj, position);
            }
        }
    }

    /**
     * Rebuilds all four sets from scratch over the visible list. Imported questions, and questions
     * at another approval level that the user can see, are skipped. Required and unanswered adds
     * to unanswered. Answered with mandatory evidence but no evidence adds to unattached, unless
     * the question is NA or a checklist question whose option index 2 is selected. An invalid
     * comment, with the same exceptions, adds to invalid-comment. Every hit also goes into
     * totalMandatoryQuestions.
     */
    private void updateCount() {

        evaluationFillViewModel.unansweredQuestions.clear();
        evaluationFillViewModel.unattachedQuestions.clear();
        evaluationFillViewModel.invldCmntQuestions.clear();
        evaluationFillViewModel.totalMandatoryQuestions.clear();
        countLayout.setVisibility(View.GONE);
        List<Question> mTemp = evaluationFillViewModel.visibleQuestionsList;
        int list = mTemp.size();
        for (int i = 0; i < list; i++) {
            Question data = mTemp.get(i);
            Answer obj = getQuestionAnswerByQuestionId(data.questionId);
            if (data.isImported || (data.approvalLevel != evaluationFillViewModel.melvodorSubmission.submissionMetaData.level && data.isVisibleToUser))
                continue;

            if (data.isRequired)
                if (!obj.isAnswered) {
                    evaluationFillViewModel.totalMandatoryQuestions.add(i);
                    evaluationFillViewModel.unansweredQuestions.add(i);
                }

            // question type 10: option index 2 marks an answer that needs no evidence or comment
            if ((obj.isAnswered && data.isEvidenceMandatory)) {
                // options.get(2) is read only for checklist-type questions, because the first
                // operand of || decides the others; those questions need at least three options.
                if (data.evidences.size() < 1 && (data.qType != MelvodorConstants.QUESTION_TYPE_CHECKLIST_ANSWER || !data.options.get(2).isSelected) && !obj.markedNa) {
                    evaluationFillViewModel.unattachedQuestions.add(i);
                    evaluationFillViewModel.totalMandatoryQuestions.add(i);
                }
            }

            if (!data.isValidComment && (data.qType != MelvodorConstants.QUESTION_TYPE_CHECKLIST_ANSWER || !data.options.get(2).isSelected)&& !obj.markedNa) {
                evaluationFillViewModel.invldCmntQuestions.add(i);
                evaluationFillViewModel.totalMandatoryQuestions.add(i);
            }
        }
        // The panel appears only in validation mode and only when something is outstanding; it was
        // hidden at the start of this method.
        if (evaluationFillViewModel.mIsValidating && evaluationFillViewModel.totalMandatoryQuestions.size() > 0) {
            manadatoryAnsText.setText(getResources().getQuantityString(R.plurals.unanswered_plurals, evaluationFillViewModel.unansweredQuestions.size(), evaluationFillViewModel.unansweredQuestions.size()));
            if (evaluationFillViewModel.unansweredQuestions.size() < 1) {
                manadatoryAnsText.setVisibility(View.GONE);
            } else {
                manadatoryAnsText.setVisibility(View.VISIBLE);
            }
            mandatoryAttacText.setText(getResources().getQuantityString(R.plurals.unattached_plurals, evaluationFillViewModel.unattachedQuestions.size(), evaluationFillViewModel.unattachedQuestions.size()));
            if (evaluationFillViewModel.unattachedQuestions.size() < 1) {
                mandatoryAttacText.setVisibility(View.GONE);
            } else {
                mandatoryAttacText.setVisibility(View.VISIBLE);
            }
            mandatoryCmntText.setText(getResources().getQuantityString(R.plurals.uncmnted_plurals, evaluationFillViewModel.invldCmntQuestions.size(), evaluationFillViewModel.invldCmntQuestions.size()));
            if (evaluationFillViewModel.invldCmntQuestions.size() < 1) {
                mandatoryCmntText.setVisibility(View.GONE);
            } else {
                mandatoryCmntText.setVisibility(View.VISIBLE);
            }
            int index = 0;
            for (int n : evaluationFillViewModel.totalMandatoryQuestions) {
                index++;
                if (n >= mCurrentVisibleItem || index == evaluationFillViewModel.totalMandatoryQuestions.size()) {
                    countText.setText(index + "/" + evaluationFillViewModel.totalMandatoryQuestions.size());
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
            countLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Incremental version of updateCount for one row. The early return reads as !validating ||
     * imported || (another level && visible to user), because && binds before ||. Each category
     * adds or removes the row index, then its own line and the overall panel are refreshed.
     */
    private void updateCountLayout(int formulaQuesIndex) {
        WLogger.e(this, "IsValidating is : " + evaluationFillViewModel.mIsValidating);
        if (!evaluationFillViewModel.mIsValidating || evaluationFillViewModel.visibleQuestionsList.get(formulaQuesIndex).isImported || evaluationFillViewModel.visibleQuestionsList.get(formulaQuesIndex).approvalLevel != evaluationFillViewModel.melvodorSubmission.submissionMetaData.level && evaluationFillViewModel.visibleQuestionsList.get(formulaQuesIndex).isVisibleToUser)
            return;
        Question data = evaluationFillViewModel.visibleQuestionsList.get(formulaQuesIndex);
        Answer obj = getQuestionAnswerByQuestionId(data.questionId);
        if (data.isRequired) {
            if (obj.isAnswered) {
                evaluationFillViewModel.unansweredQuestions.remove(formulaQuesIndex);
                evaluationFillViewModel.totalMandatoryQuestions.remove(formulaQuesIndex);
            } else {
                evaluationFillViewModel.unansweredQuestions.add(formulaQuesIndex);
                evaluationFillViewModel.totalMandatoryQuestions.add(formulaQuesIndex);
            }
            if (evaluationFillViewModel.unansweredQuestions.isEmpty()) {
                manadatoryAnsText.setVisibility(View.GONE);
            } else {
                manadatoryAnsText.setText(getResources().getQuantityString(R.plurals.unanswered_plurals, evaluationFillViewModel.unansweredQuestions.size(), evaluationFillViewModel.unansweredQuestions.size()));
                manadatoryAnsText.setVisibility(View.VISIBLE);
            }
        }
        if (data.isEvidenceMandatory) {
            if (data.evidences.isEmpty() && obj.isAnswered) {

                if ((data.qType != MelvodorConstants.QUESTION_TYPE_CHECKLIST_ANSWER || !data.options.get(2).isSelected) && !obj.markedNa) {
                    evaluationFillViewModel.unattachedQuestions.add(formulaQuesIndex);
                    evaluationFillViewModel.totalMandatoryQuestions.add(formulaQuesIndex);
                } else {
                    evaluationFillViewModel.unattachedQuestions.remove(formulaQuesIndex);
                    evaluationFillViewModel.totalMandatoryQuestions.remove(formulaQuesIndex);
                }
            } else {
                evaluationFillViewModel.unattachedQuestions.remove(formulaQuesIndex);
                evaluationFillViewModel.totalMandatoryQuestions.remove(formulaQuesIndex);
            }
            if (evaluationFillViewModel.unattachedQuestions.isEmpty()) {
                mandatoryAttacText.setVisibility(View.GONE);
            } else {
                mandatoryAttacText.setText(getResources().getQuantityString(R.plurals.unattached_plurals, evaluationFillViewModel.unattachedQuestions.size(), evaluationFillViewModel.unattachedQuestions.size()));
                mandatoryAttacText.setVisibility(View.VISIBLE);
            }
        }
        if (!data.isValidComment) {
            if ((data.qType == MelvodorConstants.QUESTION_TYPE_CHECKLIST_ANSWER && data.options.get(2).isSelected) || obj.markedNa) {

                evaluationFillViewModel.invldCmntQuestions.remove(formulaQuesIndex);
            } else
                evaluationFillViewModel.invldCmntQuestions.add(formulaQuesIndex);
        } else
            evaluationFillViewModel.invldCmntQuestions.remove(formulaQuesIndex);

        if (evaluationFillViewModel.invldCmntQuestions.isEmpty()) {
            mandatoryCmntText.setVisibility(View.GONE);
        } else {
            mandatoryCmntText.setText(getResources().getQuantityString(R.plurals.uncmnted_plurals, evaluationFillViewModel.invldCmntQuestions.size(), evaluationFillViewModel.invldCmntQuestions.size()));
            mandatoryCmntText.setVisibility(View.VISIBLE);
        }

        // The panel hides once no mandatory item is outstanding; otherwise its rank text is
        // recomputed from the cursor.
        if (evaluationFillViewModel.totalMandatoryQuestions.isEmpty()) {
            countLayout.setVisibility(View.GONE);
        } else {
            int index = 0;
            for (int n : evaluationFillViewModel.totalMandatoryQuestions) {
                index++;
                if (n >= mCurrentVisibleItem || index == evaluationFillViewModel.totalMandatoryQuestions.size()) {
                    countText.setText(index + "/" + evaluationFillViewModel.totalMandatoryQuestions.size());
                    break;
                }
            }
            countLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EasyPermissions calls this again once the storage permission is granted; a true return from
     * requestRequiredPermission means the permission is already held. The picker is set up for the
     * attachment type of the selected question.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkFileStoragePermissionForFile() {
        if (((ProcessActivity) getActivity()).requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {

            // picker results come back with request code 6384
            switch (ProcessHelper.getAttachmentTypeForQuestion(evaluationFillViewModel.getQuestionById(attachmentSelectedQuestionId))) {
                // Branches 0, 2 and 3 do not set a max count, so they use whatever the previous
                // pick left on the shared builder: 10 from onCreate, or 1 after a branch 1 or
                // branch 4/10 pick.
                case 0:
                    filePickerBuilder.showGifs(true);
                    filePickerBuilder.showFolderView(true);
                    filePickerBuilder.setActivityTitle(getString(R.string.images));
                    filePickerBuilder.enableImagePicker(true);
                    filePickerBuilder.enableDocSupport(false);
                    filePickerBuilder.enableVideoPicker(false);
                    filePickerBuilder.enableCameraSupport(false);

                    filePickerBuilder.setSelectedFiles(new ArrayList<String>());
                    filePickerBuilder.pickFile(this, 6384);
                    break;
                case 1:
                    filePickerBuilder.setSelectedFiles(new ArrayList<String>());
                    filePickerBuilder.setActivityTitle(getString(R.string.videos));
                    filePickerBuilder.showGifs(true);
                    filePickerBuilder.showFolderView(true);
                    filePickerBuilder.setMaxCount(1);
                    filePickerBuilder.enableSelectAll(false);
                    filePickerBuilder.enableImagePicker(false);
                    filePickerBuilder.enableDocSupport(false);
                    filePickerBuilder.enableVideoPicker(true);
                    filePickerBuilder.enableCameraSupport(false);
                    filePickerBuilder.sortDocumentsBy(SortingTypes.name);
                    // Video picks go through pickPhoto with only the video picker enabled and a
                    // limit of one file.
                    filePickerBuilder.pickPhoto(this, 6384);
                    break;
                case 2:
                    filePickerBuilder.setActivityTitle(getString(R.string.document));
                    filePickerBuilder.setSelectedFiles(new ArrayList<String>());
                    filePickerBuilder.showFolderView(false);
                    filePickerBuilder.enableDocSupport(true);
                    filePickerBuilder.enableImagePicker(false);
                    filePickerBuilder.enableVideoPicker(false);
                    filePickerBuilder.enableCameraSupport(false);
                    filePickerBuilder.sortDocumentsBy(SortingTypes.name);
                    filePickerBuilder.pickFile(this, 6384);
                    break;
                case 3:
                    filePickerBuilder.setSelectedFiles(new ArrayList<String>());
                    filePickerBuilder.setActivityTitle(getString(R.string.audio));
                    filePickerBuilder.showFolderView(false);
                    filePickerBuilder.enableImagePicker(false);
                    filePickerBuilder.enableDocSupport(false);
                    filePickerBuilder.enableVideoPicker(false);
                    filePickerBuilder.enableCameraSupport(false);
                    filePickerBuilder.sortDocumentsBy(SortingTypes.name);
                    // .mp3 files are added as an extra file type labelled "Audio ".
                    filePickerBuilder.addFileSupport("Audio ", new String[]{".mp3"});
                    filePickerBuilder.pickFile(this, 6384);
                    break;
                case 4:
                // Types 4 and 10 share a mixed picker that offers documents, images, videos and
                // .mp3 files, limited to one file.
                case 10:
                    filePickerBuilder.setActivityTitle(getString(R.string.file_browser));
                    filePickerBuilder.setSelectedFiles(new ArrayList<String>());
                    filePickerBuilder.setMaxCount(1);
                    filePickerBuilder.showFolderView(true);
                    filePickerBuilder.enableDocSupport(true);
                    filePickerBuilder.enableImagePicker(true);
                    filePickerBuilder.enableVideoPicker(true);
                    filePickerBuilder.enableCameraSupport(false);
                    filePickerBuilder.addFileSupport("Audio ", new String[]{".mp3"});
                    filePickerBuilder.sortDocumentsBy(SortingTypes.name);
                    filePickerBuilder.pickFile(this, 6384);
                    break;
            }
        }
    }

    /**
     * Runs again through EasyPermissions after the storage permission is granted. The result comes
     * back as ATTACH_FROM_GALLERY and is read from SELECTED_PHOTOS.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkFileStoragePermissionForGallery() {
        if (((ProcessActivity) getActivity()).requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            filePickerBuilder.setSelectedFiles(new ArrayList<String>());
            filePickerBuilder.showGifs(true);
            filePickerBuilder.showFolderView(true);
            filePickerBuilder.setActivityTitle(getString(R.string.images));
            filePickerBuilder.enableImagePicker(true);
            filePickerBuilder.setSelectedFiles(new ArrayList<String>());
            filePickerBuilder.enableCameraSupport(false);
            filePickerBuilder.pickPhoto(this, ATTACH_FROM_GALLERY);
        }
    }

    /**
     * Questions with evidenceOrientationType > 0 use CameraPreviewActivity with the allowed
     * orientation, an output folder and a file name prefix; imageFilePath is set in advance to
     * folder/prefix.jpg, which the result handler then attaches. Other questions use the system
     * capture intent writing to a temp file exposed through a file provider.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)
    public void checkCameraPermsission() {

        if (((ProcessActivity) getActivity()).requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)) {
            if (evaluationFillViewModel.getQuestionById(attachmentSelectedQuestionId).evidenceOrientationType > 0) {

                Intent i = new Intent(getActivity().getApplicationContext(), CameraPreviewActivity.class);
                String TemporaryFileName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
                File outputDirectoryPath = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                imageFilePath = outputDirectoryPath.getAbsolutePath() + "/" + TemporaryFileName + ".jpg";
                i.putExtra("AllowedOrientation", evaluationFillViewModel.getQuestionById(attachmentSelectedQuestionId).evidenceOrientationType);
                i.putExtra("OutputFileLocation", outputDirectoryPath.getAbsolutePath());
                i.putExtra("OutputFileName", TemporaryFileName);

                startActivityForResult(i, ATTACH_IMAGE_FROM_CAMERA);

            } else {
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // A toast is shown when no app can handle the capture intent.
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile(getActivity().getApplicationContext());

                    } catch (IOException ex) {
                        WLogger.e(this, "IOException while creating temporary file");
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        intent = MelvodorUtility.getFileProviderIntent(getContext(), intent, photoFile);
                        startActivityForResult(intent, ATTACH_IMAGE_FROM_CAMERA);
                    }
                } else
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.camera_not_available), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * createTempFile inserts generated characters between the prefix and the suffix, so names stay
     * unique even within one second. The path is kept in imageFilePath for the result handler.
     */
    private File createImageFile(Context context) throws IOException {
        // Create an image file name
        String requiredDateFormat = "yyyyMMdd_HHmmss";
        String timeStamp = new SimpleDateFormat(requiredDateFormat, Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        imageFilePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Opens the scanner with the adapter position and the target (comments or answer). The result
     * handler reads both back from the returned intent under the same keys.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)
    public void InstantiateBarCodeScanning(int position, boolean isComments) {
        if (((ProcessActivity) getActivity()).requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)) {
            Intent processFill = new Intent(getActivity(), BarcodeScannerActivity.class);
            processFill.putExtra(KEY_ADAPTER_POSITION, position);
            processFill.putExtra(KEY_BARCODE_SCAN_FOR_COMMENTS, isComments);
            startActivityForResult(processFill, ATTACH_FROM_BARCODE_SCAN);
        }
    }

    /**
     * Creates the evidence for attachmentSelectedQuestionId, adds it to the question's in-memory
     * list, saves it, and redraws the row when the question is visible. When that question is not
     * found it returns null and saves nothing. The evidence type is derived from the file path.
     */
    public EvaluationEvidence insertEvidence(String filePath, boolean isCaptured, VideoDetails videoDetails) {

        EvaluationEvidence evaluationEvidence = new EvaluationEvidence();
        evaluationEvidence.isCaptured = isCaptured;

        evaluationEvidence.evidenceType = MelvodorUtility.getInstance().getAttachmentType(filePath);
        evaluationEvidence.filePath = filePath;

        if(videoDetails != null){
            evaluationEvidence.videoDetails = videoDetails;
        }

        Question question = evaluationFillViewModel.getQuestionById(attachmentSelectedQuestionId);
        if(question == null){
            return null;
        }
        evaluationEvidence.questionId = question.questionId;
        evaluationEvidence.submissionId = evaluationFillViewModel.melvodorSubmission.submissionMetaData.submissionId;
        question.evidences.add(evaluationEvidence);
        evaluationFillViewModel.insertEvidence(evaluationEvidence);

        int position = mAdapter.getQuestionPosition(question.questionId);
        if (position > -1) {
            mAdapter.notifyItemChanged(position);
        }

        return evaluationEvidence;
    }

    /**
     * Requires at least one visible question, because it compares with the last entry of the
     * visible list.
     */
    @Override
    public boolean isLastQuestion(long questionID) {
        return evaluationFillViewModel.visibleQuestionsList.get(evaluationFillViewModel.visibleQuestionsList.size() - 1).questionId == questionID;
    }

    @Override
    public Location getLocation() {
        // Returns null when the host throws, so callers need to handle a null location.
        Location location=null;
        try {
            location=activity.getLocation();
        } catch (Exception e) {
            WLogger.d(this, e.getMessage());
        }
        return location;
    }

    /**
     * Stores the row, then asks for fine location unless it is already granted (0 is
     * PackageManager.PERMISSION_GRANTED). Once the permission is granted,
     * onRequestPermissionsResult continues with checkForGPS.
     */
    @Override
    public void requestForGPS(int locationViewHolderPosition) {
        mLocationViewHolderPos = locationViewHolderPosition;
        if (ContextCompat.checkSelfPermission(getActivity(),
                "android.permission.ACCESS_FINE_LOCATION")
                != 0) {
            requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, PERMISSION_ACCESS_FINE_LOCATION);
        } else {
            checkForGPS();
        }
    }

    /**
     * Registers this fragment for the host's GPS callback before asking the host to check, so
     * onGPSEnabled receives the result.
     */
    private void checkForGPS() {
        activity.setGpsEnabledListener(this);
        activity.checkForGPS();
    }

    /**
     * Saves "latitude,longitude,accuracy", for example "1.5,2.25,10.0", as the answer at the
     * stored row. A null location saves nothing, but the row is still redrawn. An
     * IllegalArgumentException from the item notify falls back to redrawing everything.
     */
    @Override
    public void onGPSEnabled(Location location) {

        if (location != null) {
            String locStr = location.getLatitude() + "," + location.getLongitude() + ","
                    + location.getAccuracy();
            Answer obj = getQuestionAnswerByQuestionId(evaluationFillViewModel.visibleQuestionsList.get(mLocationViewHolderPos).questionId);
            obj.userAnswer = locStr;
            obj.isAnswered = true;
            createorUpdateQuestionAnswer(evaluationFillViewModel.visibleQuestionsList.get(mLocationViewHolderPos).questionId,
                    obj, mLocationViewHolderPos);
        }
        try {
            mAdapter.notifyItemChanged(mLocationViewHolderPos);
        } catch (IllegalArgumentException e) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGPSEnabledPeriodicUpdate(Location location) {

    }

    @Override
    public void onMockLocationNotifier(boolean isMockLocation) {

    }

    /**
     * Scanning opens only when the organization has barcode support; otherwise an error toast is
     * shown.
     */
    @Override
    public void onBarcodeScanClicked(int pos, boolean isComments) {

        WLogger.d(this, "is Barcode Supported : " + ((MelvodorApplication)getContext().getApplicationContext()).getOrganization().barCodeSupport);

        if (((MelvodorApplication)getContext().getApplicationContext()).getOrganization().barCodeSupport) {
            InstantiateBarCodeScanning(pos, isComments);
        } else {
            showErrorMessage(getResources().getString(R.string.barcode_support_not_enabled));
        }
    }

    /**
     * Remembers the question id and moves the cursor to the row, then opens the chooser for the
     * type. Type 6 lists the option values. Type 10 opens the scanner or the selection fragment
     * for questions with children, or otherwise a query list. Type 11 opens an internal query list
     * and type 12 the NPS screen. A non-empty jsonMap entry avoids the request.
     */
    @Override
    public void showOptionToSelect(int position, int questionType, int currentElement) {
        selectedQuestionId = evaluationFillViewModel.visibleQuestionsList.get(position).questionId;
        mCurrentVisibleItem = position;
        switch (questionType) {

            case 6:
                mCurrentElement = currentElement;
                ArrayList<String> items = new ArrayList<String>();

                for (QuestionOptions obj : evaluationFillViewModel.visibleQuestionsList.get(position).options) {
                    items.add(obj.optionValue);
                }
                launchSelectAnswerActivity(items, SELECT_ANSWER);
                break;
            case 10:
                Question mCurrentQuestion = evaluationFillViewModel.visibleQuestionsList.get(position);
                if (mCurrentQuestion.childQIds.size() > 0) {
                    if (evaluationFillViewModel.visibleQuestionsList.get(position).barcodeEnabled) {
                        InstantiateBarCodeScanning(position, false);
                    }else {
                        showAnswerSelectFragment(mCurrentQuestion.questionId);
                    }
                } else {
                    // children of a type 39 parent question get no own query list
                    long parentQId = mCurrentQuestion.parentQId;
                    // Children of such a parent return here without opening anything.
                    if (parentQId > -1 && evaluationFillViewModel.getQuestionById(parentQId) != null
                            && evaluationFillViewModel.getQuestionById(mCurrentQuestion.parentQId).qType == MelvodorConstants.QUESTION_TYPE_EXTERNAL_QUERY_DC) {
                        return;
                    }

                    // Reads the static jsonMap, which is null after onDestroy and is reset in
                    // onCreateView and refreshViews.
                    if (!TextUtils.isEmpty(jsonMap.get(evaluationFillViewModel.visibleQuestionsList.get(position).questionId))) {
                        MelvodorResponseParser wprp = new MelvodorResponseParser(activity);
                        ArrayList<String> list = (ArrayList<String>) wprp.parseQueryJson(jsonMap.get(evaluationFillViewModel.visibleQuestionsList.get(position).questionId));
                        launchSelectAnswerActivity(list, SELECT_INTERNAL);
                    } else {
                        getExternalQueryList(position);
                    }
                }
                break;
            case 11:
                if (!TextUtils.isEmpty(jsonMap.get(evaluationFillViewModel.visibleQuestionsList.get(position).questionId))) {
                    MelvodorResponseParser wprp = new MelvodorResponseParser(activity);
                    ArrayList<String> list = (ArrayList<String>) wprp.parseQueryJson(jsonMap.get(evaluationFillViewModel.visibleQuestionsList.get(position).questionId));
                    launchSelectAnswerActivity(list, SELECT_INTERNAL);
                } else {
                    getInternalQueryList(position);
                }
                break;

            case 12:
                startActivityForResult(new Intent(activity, NPSActivity.class), SELECT_NPS);
                break;
            default:
                break;
        }
    }

    /**
     * The request type is used both as an extra and as the request code, so onActivityResult
     * dispatches on it.
     */
    private void launchSelectAnswerActivity(ArrayList<String> list, int reqType) {
        Intent select = new Intent(activity, SelectAnswerActivity.class);
        select.putStringArrayListExtra("LIST", list);
        select.putExtra("TITLE", getString(R.string.select_answer));
        select.putExtra("TYPE", reqType);
        startActivityForResult(select, reqType);
    }

    /**
     * Repeats the onCreateView setup on the existing views: a new adapter, listeners wired again,
     * new requests for checklist and audit processes, and an emptied query cache.
     */
    public void refreshViews() {
        if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_MUDULES || evaluationFillViewModel.mCurrentState == ProcessActivity.State.FILL_SURVEY) {
            sectionTitleLayout.setVisibility(View.GONE);
            dateUserTextview.setVisibility(View.GONE);
        } else {
            initSubMenuNaviagationViews();
        }

        setAdapter();
        setProcessInformations();
        sendProcessFillInstantiatedEvent();
        jsonMap = new HashMap<>();
    }

    /**
     * Makes the preview button visible again whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        nextText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Drops the static cache when the fragment is destroyed; it must be set again before
     * showOptionToSelect reads it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        jsonMap = null;
    }

    /**
     * Sends a screen name built from the entry type, for example ENTRY_TYPE_PROCESSES gives
     * "evaluation_fill"; an unknown type gives "_fill".
     */
    @Override
    public void onResume() {
        super.onResume();
        int entryType = evaluationFillViewModel.mEntryType;
        String screenPrefix = entryType == ProcessActivity.ENTRY_TYPE_ACTION ? "action"
                : entryType == ProcessActivity.ENTRY_TYPE_PROCESSES ? "evaluation"
                : entryType == ProcessActivity.ENTRY_TYPE_REQUEST ? "request" : entryType == ProcessActivity.ENTRY_TYPE_MODULES ? "chapter" : entryType == ProcessActivity.ENTRY_TYPE_SURVEY ? "survey" : "";
        firebaseLogger.sendScreenNameEvent(getActivity(), screenPrefix + "_fill");
    }

    /**
     * The tapped view is passed on so that checkClosureAndAssignee can clear its click listener
     * when group tasks are off.
     */
    @Override
    public void onDirectSubmit(View view) {
        WLogger.e(this, "Current State is - " + evaluationFillViewModel.mCurrentState.name());
        submitForm(view);
    }

    /**
     * Every answer change ends in an incremental recount for that row.
     */
    @Override
    public void onAnswerChanged(int mFormulaQuesIndex, Answer obj) {
        updateCountLayout(mFormulaQuesIndex);
    }

    @Override
    public void onCommentValidate(int mFormulaQuesIndex) {
        updateCountLayout(mFormulaQuesIndex);
    }

    /**
     * ATTACH_FROM_GALLERY, ATTACH_IMAGE_FROM_CAMERA and ATTACH_FILE start their permission checks;
     * other values do nothing. The question id is stored first because the result handlers attach
     * to it.
     */
    @Override
    public void onAttachmentClick(int attachmentType, int mFormulaQuesIndex, long questionId) {
        attachmentSelectedQuestionId = questionId;
        mCurrentVisibleItem = mFormulaQuesIndex;
        if (attachmentType == ATTACH_FROM_GALLERY) {
            checkFileStoragePermissionForGallery();
        } else if (attachmentType == ATTACH_IMAGE_FROM_CAMERA) {
            checkCameraPermsission();
        } else if (attachmentType == ATTACH_FILE) {
            checkFileStoragePermissionForFile();
        }
    }

    /**
     * Removes all evidence of the row. The ids go to removedEvidenceIds before the list is
     * cleared, then the stored evidence is deleted and the counter and row are refreshed.
     */
    @Override
    public void onRemovedClick(int formulaQuesIndex) {
        for (EvaluationEvidence obj : evaluationFillViewModel.visibleQuestionsList.get(formulaQuesIndex).evidences) {
            evaluationFillViewModel.visibleQuestionsList.get(formulaQuesIndex).removedEvidenceIds.add(obj.evidenceId);
        }
        evaluationFillViewModel.visibleQuestionsList.get(formulaQuesIndex).evidences.clear();
        deleteEvidences(evaluationFillViewModel.visibleQuestionsList.get(formulaQuesIndex).questionId);
        updateCountLayout(formulaQuesIndex);
        mAdapter.notifyItemChanged(formulaQuesIndex);
    }

    @Override
    public void onSummaryClick(int position, int resId, List<MelvodorQuestionAnswerSummary> list) {

    }

    /**
     * Returns the visible question before groupPos, or null for the first row; the
     * formulaQuesIndex argument is not read.
     */
    @Override
    public Question getPreQuestion(int formulaQuesIndex, int groupPos) {

        if (groupPos == 0) {
            return null;
        }
        return evaluationFillViewModel.visibleQuestionsList.get(groupPos - 1);
    }

    /**
     * Only logs the answer and the question found at pos in questionsList.
     */
    @Override
    public void onRatingAnswerChanged(int pos, int currentElement) {
        Question mCurrentQuestion = evaluationFillViewModel.questionsList.get(pos);
        WLogger.e(this, "onRatingAnswerChanged " + evaluationFillViewModel.getQuestionAnswerByQuestionId(mCurrentQuestion.questionId).toString());
        WLogger.e(this, "onRatingAnswerChanged - " + String.valueOf(pos) + "- " + String.valueOf(currentElement) + " - " + evaluationFillViewModel.questionsList.get(pos).toString());

    }

    @Override
    public void onRemoveSingleEvidence(int formulaQuesIndex, int resId) {

    }

    /**
     * Reports false to the rows in every case.
     */
    @Override
    public boolean isSubmit() {
        return false;
    }

    /**
     * Dispatches on request code. Each answer case looks the question up by selectedQuestionId and
     * stops when it is no longer visible (-1), then saves, redraws and updates the counter. A null
     * adapter is replaced by a new one before redrawing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_INTERNAL:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        List<Question> visibleQuestions = evaluationFillViewModel.visibleQuestionsList;
                        if (visibleQuestions != null && !visibleQuestions.isEmpty()) {
                            int mTempQuesIndex = evaluationFillViewModel.findQuestionIndexById(selectedQuestionId);
                            if(mTempQuesIndex == -1) { break;}
                            Question question = evaluationFillViewModel.visibleQuestionsList.get(mTempQuesIndex);
                            Answer answer = getQuestionAnswerByQuestionId(question.questionId);
                            answer.isAnswered = true;
                            answer.userInvalidAnswer = null;
                            // The chosen text arrives in the "text" extra, and any stored invalid
                            // answer is cleared.
                            answer.userAnswer = data.getStringExtra("text");
                            createorUpdateQuestionAnswer(question.questionId, answer, mTempQuesIndex);
                            if (mAdapter != null)
                                mAdapter.notifyItemChanged(mTempQuesIndex);
                            else {
                                mAdapter = new MelvodorQuestionAdapter(
                                        activity,
                                        evaluationFillViewModel.visibleQuestionsList,
                                        ProcessFillFragment.this,
                                        evaluationFillViewModel.mCurrentState,
                                        -1,
                                        evaluationFillViewModel.melvodorSubmission.submissionMetaData.level,
                                        naList,
                                        lowCompilantList,
                                        isShowNAChecked,
                                        isShowLowCompilanceChecked,
                                        evaluationFillViewModel.melvodorSubmission.submissionMetaData,
                                        false);
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.setValidatingFlag(evaluationFillViewModel.mIsValidating);
                            }
                            updateCountLayout(mTempQuesIndex);
                            updateStartTime(mTempQuesIndex);
                        }
                    }
                } else {
                    // Any result other than RESULT_OK only shows a cancellation toast.
                    Toast.makeText(getContext(), "Selection cancelled", Toast.LENGTH_LONG).show();

                }
                break;
            case SELECT_NPS:
                if (resultCode == Activity.RESULT_OK) {
                    int mTempQuesIndex = evaluationFillViewModel.findQuestionIndexById(selectedQuestionId);
                    if(mTempQuesIndex == -1) { break;}
                    Question question = evaluationFillViewModel.visibleQuestionsList.get(mTempQuesIndex);
                    Answer answer = getQuestionAnswerByQuestionId(question.questionId);
                    answer.isAnswered = true;
                    // The NPS choice arrives in POSITION as a string. Questions with dependents go
                    // through addAndRemoveDependentQuestion, which rebuilds the adapter.
                    answer.userAnswer = data.getStringExtra("POSITION");
                    createorUpdateQuestionAnswer(question.questionId, answer, mTempQuesIndex);
                    Map<Integer, Set<Long>> childQIds = question.childQIds;
                    if (childQIds != null && !childQIds.isEmpty()) {
                        addAndRemoveDependentQuestion(mTempQuesIndex);
                    } else {
                        if (mAdapter != null) {
                            mAdapter.notifyItemChanged(mTempQuesIndex);
                        } else {
                            mAdapter = new MelvodorQuestionAdapter(
                                    activity,
                                    evaluationFillViewModel.visibleQuestionsList,
                                    ProcessFillFragment.this,
                                    evaluationFillViewModel.mCurrentState,
                                    -1,
                                    evaluationFillViewModel.melvodorSubmission.submissionMetaData.level,
                                    naList,
                                    lowCompilantList,
                                    isShowNAChecked,
                                    isShowLowCompilanceChecked,
                                    evaluationFillViewModel.melvodorSubmission.submissionMetaData,
                                    false);
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.setValidatingFlag(evaluationFillViewModel.mIsValidating);
                        }
                    }
                    updateCountLayout(mTempQuesIndex);
                    updateStartTime(mTempQuesIndex);
                }
                break;
            case SELECT_ANSWER:
                if (resultCode == Activity.RESULT_OK) {
                    // POSITION is the chosen option index. -1, or a question without rating
                    // elements or options, changes nothing.
                    int pos = data.getIntExtra("POSITION", -1);
                    int mTempQuesIndex = evaluationFillViewModel.findQuestionIndexById(selectedQuestionId);
                    if(mTempQuesIndex == -1){break;}
                    List<Question> visibleQuestions = evaluationFillViewModel.visibleQuestionsList;
                    if (visibleQuestions != null && !visibleQuestions.isEmpty()) {
                        Question question = evaluationFillViewModel.visibleQuestionsList.get(mTempQuesIndex);
                        Answer answer = getQuestionAnswerByQuestionId(question.questionId);

                        if (pos > -1) {
                            if (null != question.ratingQuestions && !question.ratingQuestions.isEmpty() && question.options != null && !question.options.isEmpty()) {

                                // The chosen option's number becomes the answer value of the
                                // rating element that showOptionToSelect recorded in
                                // mCurrentElement.
                                question.ratingQuestions.get(mCurrentElement).answerValue = question.options.get(pos).optionNumber;

                                answer.isAnswered = true;
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(mTempQuesIndex);
                                } else {
                                    mAdapter = new MelvodorQuestionAdapter(
                                            activity,
                                            evaluationFillViewModel.visibleQuestionsList,
                                            ProcessFillFragment.this,
                                            evaluationFillViewModel.mCurrentState,
                                            -1,
                                            evaluationFillViewModel.melvodorSubmission.submissionMetaData.level,
                                            naList,
                                            lowCompilantList,
                                            isShowNAChecked,
                                            isShowLowCompilanceChecked,
                                            evaluationFillViewModel.melvodorSubmission.submissionMetaData,
                                            false);
                                    mRecyclerView.setAdapter(mAdapter);
                                    mAdapter.setValidatingFlag(evaluationFillViewModel.mIsValidating);
                                }
                                try {
                                    // userRatingAnswer is a JSON array with one object per
                                    // element. A matching elementId gets its value and id
                                    // overwritten; otherwise a new object is appended, so
                                    // [{"elementId":5,...}] with element 7 chosen gains a second
                                    // object for 7.
                                    JSONArray arrary;
                                    if (TextUtils.isEmpty(answer.userRatingAnswer)) {
                                        arrary = new JSONArray();
                                    } else {
                                        arrary = new JSONArray(answer.userRatingAnswer);
                                    }
                                    boolean updated = false;
                                    for (int i = 0; i < arrary.length(); i++) {
                                        if (arrary.getJSONObject(i).getLong("elementId") == question.ratingQuestions.get(mCurrentElement).ratingQuestionId) {
                                            arrary.getJSONObject(i).put("elementAnswerValue", question.ratingQuestions.get(mCurrentElement).answerValue);
                                            arrary.getJSONObject(i).put("elementAnswerId", question.ratingQuestions.get(mCurrentElement).answerValue);
                                            updated = true;
                                        }
                                    }
                                    if (!updated) {
                                        JSONObject obj = new JSONObject();
                                        obj.put("elementId", question.ratingQuestions.get(mCurrentElement).ratingQuestionId);
                                        obj.put("elementAnswerValue", question.ratingQuestions.get(mCurrentElement).answerValue);
                                        obj.put("elementName", question.ratingQuestions.get(mCurrentElement).elementName);
                                        obj.put("elementAnswerId", question.ratingQuestions.get(mCurrentElement).answerValue);
                                        arrary.put(obj);
                                    }
                                    answer.userRatingAnswer = arrary.toString();
                                    onAnswerChanged(mTempQuesIndex, answer);
                                    createorUpdateQuestionAnswer(evaluationFillViewModel.visibleQuestionsList.get(mTempQuesIndex).questionId, answer, mTempQuesIndex);
                                } catch (JSONException e) {
                                    WLogger.e(this, "JSONException while parsing the userRatingAnswer - " + e.getMessage());
                                }
                                onRatingAnswerChanged(mTempQuesIndex, mCurrentElement);
                                updateCountLayout(mTempQuesIndex);
                                updateStartTime(mTempQuesIndex);
                            }
                        }
                    }
                }
                break;
            case ATTACH_FROM_BARCODE_SCAN:
                // Only result code 0 reads the scan; any other code sends a failure event and
                // logs.
                if (resultCode == 0) {
                    if (data != null) {
                        FirebaseAnalyticsHelper.sendCustomEvents(getContext(), "Barcode_Scan_Event_Exit_Success");
                        Barcode barcodeResponse = data.getParcelableExtra("BarcodeResponse");
                        // The position falls back to Integer.MAX_VALUE when the extra is absent.
                        int adapterPosition = data.getIntExtra(KEY_ADAPTER_POSITION, Integer.MAX_VALUE);
                        boolean isForComments = data.getBooleanExtra(KEY_BARCODE_SCAN_FOR_COMMENTS, false);

                        Answer obj = getQuestionAnswerByQuestionId(evaluationFillViewModel.visibleQuestionsList.get(adapterPosition).questionId);
                        if (evaluationFillViewModel.visibleQuestionsList.get(adapterPosition) != null) {
                            if (barcodeResponse != null) {
                                if(barcodeResponse.rawValue!= null){
                                    // For comments the scanned value is appended after a comma.
                                    // For answers it is appended only when the question is not
                                    // barcode-enabled; otherwise it replaces the answer and starts
                                    // an external lookup that fills the child questions.
                                    if (isForComments) {
                                        if(obj.userComments == null){
                                            obj.userComments = barcodeResponse.rawValue;
                                        } else {
                                            obj.userComments = obj.userComments + "," + barcodeResponse.rawValue;
                                        }
                                    } else {

                                        if (obj.userAnswer != null && !( evaluationFillViewModel.visibleQuestionsList.get(adapterPosition).barcodeEnabled)) {
                                            obj.userAnswer = obj.userAnswer + "," + barcodeResponse.rawValue;
                                        } else {
                                            obj.userAnswer = barcodeResponse.rawValue;
                                        }
                                        obj.isAnswered = true;
                                        if(evaluationFillViewModel.visibleQuestionsList.get(adapterPosition).barcodeEnabled) {
                                            getExternalQuestionResults(evaluationFillViewModel.visibleQuestionsList.get(adapterPosition), obj.userAnswer);
                                        }
                                    }

                                    mAdapter.notifyItemChanged(adapterPosition);
                                }
                            }
                        }
                    } else {
                        WLogger.e(this, "Barcode bundle not found");
                    }
                } else {
                    FirebaseAnalyticsHelper.sendCustomEvents(getContext(), "Barcode_Scan_Event_Exit_Failure");
                    WLogger.e(this, "Barcode Scanning Failed");
                }
                break;
            case ATTACH_FROM_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    // Each selected path is checked on its own. A null path or an unsupported
                    // format is skipped with a toast and a failure event, and the rest of the
                    // selection is still attached.
                    for (String url : data.getStringArrayListExtra("SELECTED_PHOTOS")) {
                        if (url == null) {
                            sendEvidenceAttachmentStatusEvent(null, -1, null, "Gallery", getString(R.string.evidence_file_url_is_empty), false);
                            Toast.makeText(activity, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                            continue;
                        }
                        // Gallery picks are checked with attachment type 0.
                        String mFileName = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(url);
                        if (!MelvodorUtility.isFormatSupported(mFileName, 0)) {
                            sendEvidenceAttachmentStatusEvent(mFileName, 0, url, "Gallery", getString(R.string.invalid_file_name_or_extension), false);
                            Toast.makeText(activity, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
                            continue;
                        }
                        // This local evidence only supplies values for the analytics event;
                        // insertEvidence creates and saves its own object.
                        EvaluationEvidence evidence = new EvaluationEvidence();
                        evidence.evidenceType = MelvodorUtility.getInstance().getAttachmentType(url);
                        evidence.filePath = url;
                        evidence.isCaptured = false;
                        insertEvidence(url, false, null);
                        sendEvidenceAttachmentStatusEvent(mFileName, evidence.evidenceType, evidence.filePath, "Gallery", null, true);
                    }

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(activity, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();

                } else {
                    sendEvidenceAttachmentStatusEvent(null, -1, null, "Gallery", getString(R.string.unable_attach_image), false);
                    Toast.makeText(activity, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                }
                break;
            case ATTACH_IMAGE_FROM_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // insertEvidence returns null when the selected question no longer exists;
                    // handling then ends with a failure event.
                    EvaluationEvidence evaluationEvidence = insertEvidence(imageFilePath, true, null);
                    if (evaluationEvidence == null) {
                        Toast.makeText(activity, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                        sendEvidenceAttachmentStatusEvent(null, -1, null, "Camera", getString(R.string.unable_attach_image), false);
                        return;
                    }
                    String mFileName = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(imageFilePath);
                    sendEvidenceAttachmentStatusEvent(mFileName, evaluationEvidence.evidenceType, evaluationEvidence.filePath, "Camera", null, true);

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(activity, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();

                } else {
                    sendEvidenceAttachmentStatusEvent(null, -1, null, "Camera", getString(R.string.unable_attach_image), false);
                    Toast.makeText(activity, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                }
                break;
            case rangeSeekBarRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The trimmer returns its VideoDetails inside VIDEO_BUNDLE; the file path
                        // is attached together with those details.
                        Bundle bundle = data.getBundleExtra("VIDEO_BUNDLE");
                        VideoDetails videoDetails = (VideoDetails) bundle.getSerializable("VIDEO_DETAILS");

                        if (videoDetails != null) {
                            EvaluationEvidence evaluationEvidence = insertEvidence(videoDetails.filePath, false, videoDetails);
                            String mFileName = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(evaluationEvidence.filePath);
                            sendEvidenceAttachmentStatusEvent(mFileName, evaluationEvidence.evidenceType, evaluationEvidence.filePath, "File system", null, true);
                        }

                    }
                }
                break;
            case 6384:
                // file picker result
                if (resultCode == Activity.RESULT_OK) {

                    List<String> resultData;
                    // Photo results are read before document results; when neither extra is
                    // present nothing is attached.
                    if (data.hasExtra("SELECTED_PHOTOS")) {
                        resultData = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    } else if (data.hasExtra("SELECTED_DOCS")) {
                        resultData = data.getStringArrayListExtra("SELECTED_DOCS");
                    } else {
                        return;
                    }

                    for (String url : resultData) {
                        String mFileName = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(url);
                        // A file is attached only when its format is supported for its type and
                        // the question's evidenceTypes contains that type code as text; otherwise
                        // a failure event and a toast follow.
                        if (MelvodorUtility.isFormatSupported(mFileName, MelvodorUtility.getInstance().getAttachmentType(url)) && evaluationFillViewModel.getQuestionById(attachmentSelectedQuestionId).evidenceTypes.contains(String.valueOf(MelvodorUtility.getInstance().getAttachmentType(url)))) {
                            if (url == null) {
                                sendEvidenceAttachmentStatusEvent(null, -1, null, "Gallery", getString(R.string.evidence_file_url_is_empty), false);
                                Toast.makeText(activity, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                                continue;
                            }
                            if (MelvodorUtility.getInstance().getAttachmentType(url) != 0) {
                                if (MelvodorUtility.getInstance().getAttachmentType(url) == 3) {
                                    File file = new File(url);
                                    long file_size = file.length();
                                    // Example: 21,000,000 bytes is 20507 KiB, which is over 20480,
                                    // so the file is refused and the return also ends handling of
                                    // the rest of the selection.
                                    if ((file_size / 1024) > 20480) {// 20 MB limit
                                        sendEvidenceAttachmentStatusEvent(mFileName, MelvodorUtility.getInstance().getAttachmentType(url), url, "File system", getString(R.string.evidence_file_size_exceeded), false);
                                        Toast.makeText(activity, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                } else if (MelvodorUtility.getInstance().getAttachmentType(url) == 1) {
                                    try {
                                        File file = new File(url);
                                        Media_Codec mediaCodec = new Media_Codec();
                                        mediaCodec.getVideoInfo(file);
                                        // A first codec value below 1 refuses the video with the
                                        // short-duration message and ends handling.
                                        if (mediaCodec.arr[0] < 1) {
                                            sendEvidenceAttachmentStatusEvent(mFileName, 1, url, "File system", getString(R.string.video_too_small_to_upload), false);
                                            Toast.makeText(activity, R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } catch (IllegalArgumentException | IOException exception) {
                                        sendEvidenceAttachmentStatusEvent(mFileName, 1, url, "File system", getString(R.string.evidence_file_not_found), false);
                                        Toast.makeText(activity, "Unable to fetch Video", Toast.LENGTH_SHORT).show();
                                        WLogger.e(this, exception.getMessage());
                                        return;
                                    }
                                    // && binds before ||. A video goes to the trimmer when its
                                    // path contains "wooqVideoRecord_", or when it contains
                                    // neither "MelvodorTempCache" nor "wooqeroutput". Starting the
                                    // trimmer returns, so other files in the selection are not
                                    // attached. The trimmed video comes back as
                                    // rangeSeekBarRequestCode.
                                    if (url.contains("wooqVideoRecord_") || !url.contains("MelvodorTempCache") && !url.contains("wooqeroutput")) {
                                        Intent intent = new Intent(activity, RangeSeekBarActivity.class);
                                        intent.putExtra("filePath", url);
                                        startActivityForResult(intent, rangeSeekBarRequestCode);
                                        return;
                                    }
                                }
                            }

                            // Files that pass the checks above are attached directly, including
                            // videos whose path does not send them to the trimmer.
                            insertEvidence(url, false, null);
                        } else {
                            sendEvidenceAttachmentStatusEvent(null, -1, null, "File system", getString(R.string.evidence_file_url_is_empty), false);
                            Toast.makeText(activity, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (resultCode != Activity.RESULT_CANCELED) {
                    Toast.makeText(activity, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                }
                break;

            case SelectAnswerFragmentRequestCode:
                if (resultCode == Activity.RESULT_OK) {
                    // The selection fragment returns questionId, selectedQuery and a JSON payload.
                    // A payload that fails to parse as JSON leaves everything unchanged.
                    long questionId = data.getLongExtra("questionId", 0);
                    String selectedQuery = data.getStringExtra("selectedQuery");
                    JSONObject selectedItemPayload = null;
                    try {
                        selectedItemPayload = new JSONObject(data.getStringExtra("selecteItemPayload"));
                    } catch (JSONException e) {
                    }
                    if (selectedItemPayload != null)
                        updateChildQuestionAnswers(selectedQuery, questionId, selectedItemPayload);

                } else {
                    Toast.makeText(getContext(), "Selection cancelled", Toast.LENGTH_LONG).show();

                }
                break;

        }
    }

    /**
     * Posts filterKey (the question's queryExpression), filterValue (the keyword), organizationId
     * and offset 0 to the question's externalUrl. The first result fills the parent and its
     * children through updateChildQuestionAnswers; no result resets them and shows a toast. The
     * loading dialog closes on both success and error, and the call is disposed at ON_DESTROY.
     */
    public void getExternalQuestionResults(Question question, String keyword) {
        String processingText = "Loading...";
        showLoading(processingText);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("filterKey", question.queryExpression);
            jsonObject.put("filterValue", keyword);
            jsonObject.put("organizationId", ((MelvodorApplication)getContext().getApplicationContext()).getOrganization().id);
            jsonObject.put("offset", 0);
        } catch (JSONException e) {

        }
        evaluationFillViewModel.getExternalQueryAutoCompleteResults(jsonObject.toString(), question.externalUrl, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(externalQueryAutoCompleteResponse -> {
                            dismissLoading();
                            if (externalQueryAutoCompleteResponse != null && externalQueryAutoCompleteResponse.resultList.size() > 0) {
                                updateChildQuestionAnswers(keyword, question.questionId, externalQueryAutoCompleteResponse.resultList.get(0));
                            } else {
                                updateChildQuestionAnswers(keyword, question.questionId, null);
                                Toast.makeText(getContext(), "No result found", Toast.LENGTH_LONG).show();
                            }
                            WLogger.e(this, "getAutoCompleteResults response is - " + externalQueryAutoCompleteResponse.toString());
                        },
                        e1 -> {
                            dismissLoading();
                            WLogger.e(this, "autoCompletionAdapter Fetch Results Failed - " + e1.getMessage());

                        });
    }

    /**
     * Scrollbar entries are 0-based; jumpToSection turns the entry into a section number.
     */
    @Override
    public void onScrollbarClick(int position) {
        jumpToSection(position);
    }

    /**
     * Moves the highlight to the clicked entry (entry 0 is section 1), scrolls that section's
     * first row under the title, updates the title and switches the header to its compact form.
     * Unlike the arrow buttons, the offset uses the title text's height rather than the whole
     * bar's.
     */
    private void jumpToSection(int positionInAdapter) {
        evaluationFillViewModel.scrollPositions.set(mCurrentSection - 1, false);
        mScrollAdapter.notifyItemChanged(mCurrentSection - 1);
        mCurrentSection = positionInAdapter + 1;
        evaluationFillViewModel.scrollPositions.set(mCurrentSection - 1, true);
        mScrollAdapter.notifyItemChanged(mCurrentSection - 1);
        int pos = evaluationFillViewModel.sectionPositions.get(mCurrentSection - 1);
        int dy = 0;
        if (pos > 0)
            dy = sectionTitle.getHeight();
        mLayoutManager.scrollToPositionWithOffset(pos, -dy);
        sectionTitle.setText(evaluationFillViewModel.visibleQuestionsList.get(pos).sectionNames.get(0) + " (" + mCurrentSection + "/" + evaluationFillViewModel.sectionPositions.size() + ")");
        dateUserTextview.setVisibility(View.GONE);
        titletext.setVisibility(View.GONE);
        titleDateTextview.setVisibility(View.VISIBLE);
        titleWithDateTextview.setVisibility(View.VISIBLE);
    }

    /**
     * Only the location request is handled. A denial does nothing, so the location row stays
     * unanswered until the user tries again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_ACCESS_FINE_LOCATION) {
            if (grantResults.length > 0 &&
                    grantResults[0] == 0) {
                WLogger.d(this, "Location Permission is on");
                checkForGPS();
            }

        }
    }
}
