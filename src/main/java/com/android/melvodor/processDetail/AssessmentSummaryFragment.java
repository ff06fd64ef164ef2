/*
 * Shows an evaluation form's answers grouped by level and answer category, lets the user open one
 * category's questions in a second list, and supports an edit mode whose changes are committed
 * with Save. All state lives in the activity-scoped EvaluationFillViewModel. LevelSummaryAdapter
 * renders levelQuestionsValue with its scores, and LevelPreviewAdapter renders
 * summaryPreviewLevelQuestionsValue with either the committed or the temporary answer and evidence
 * maps. Row callbacks arrive through ViewHolderInteraction and record mCurrentVisibleItem, and
 * mCurrentElement for rating rows, before they launch pickers, the camera, the barcode scanner or
 * selection screens; onActivityResult later uses those fields to find the question it updates.
 * Edits go into the temporary maps and are copied into the committed maps when saveAnsweredData
 * runs.
 */
package com.android.melvodor.processDetail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.BarcodeScannerActivity;
import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.QueryListRequest;
import com.android.melvodor.model.evaluation.MelvodorQuestionAnswerSummary;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.processDetail.adapter.LevelPreviewAdapter;
import com.android.melvodor.processDetail.adapter.LevelSummaryAdapter;
import com.android.melvodor.processDetail.helper.ProcessHelper;
import com.android.melvodor.processDetail.viewholders.ViewHolderInteraction;
import com.android.melvodor.util.ControllerConstants;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.Media_Codec;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.wooqertalk.NPSActivity;
import com.android.melvodor.wooqertalk.RangeSeekBarActivity;
import com.android.melvodor.wooqertalk.SelectAnswerActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.google.android.gms.vision.barcode.Barcode;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.models.sort.SortingTypes;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Serves as the callback target for question and summary rows, for the query requests queued in
 * getInternalQueryList and getExternalQueryList, and for the activity's GPS-enabled notification,
 * which checkForGPS registers.
 */
public class AssessmentSummaryFragment extends Fragment implements ViewHolderInteraction, MelvodorServiceCommunicationListener, MelvodorBaseActivity.OnGPSEnabled {
    /**
     * Request code that requestForGPS passes to requestPermissions when fine location is not yet
     * granted.
     */
    private static final int PERMISSION_ACCESS_FINE_LOCATION = 3;
    /**
     * Extra keys put on the barcode scanner intent. onActivityResult reads them back with the
     * literal strings "AdapterPosition" and "IsComments", so renaming a constant here would break
     * the link unless those literals change too.
     */
    public static final String KEY_ADAPTER_POSITION = "AdapterPosition";
    public static final String KEY_BARCODE_SCAN_FOR_COMMENTS = "IsComments";
    /**
     * onActivityResult switches on the request code alone, so these values, the ATTACH_* codes and
     * 6384 must stay distinct from one another.
     */
    public static final int ATTACH_FROM_BARCODE_SCAN = 100;
    private static final int SELECT_ANSWER = 99;
    private static final int SELECT_NPS = 98;
    private static final int SELECT_INTERNAL = 97;
    private static final int rangeSeekBarRequestCode = 9181;
    /**
     * Set in onCreate by casting the host. Permission requests, the submit button text, the top
     * bar and location all go through this activity.
     */
    private AssessmentActivity activity;
    private RecyclerView mLevelRecyclerView;
    private RecyclerView questionsRecyclerView;
    private IcoMoonIcon backArrow;
    private LevelSummaryAdapter mAdapter;
    private TextView editSaveButton;
    private TextView cancelButton;
    private TextView titleTextview;
    /**
     * One builder object is shared by every picker branch. A setting one branch applies, such as
     * setMaxCount(1) for video, stays on this object for later picks until onCreateView builds a
     * new one.
     */
    private FilePickerBuilder filePickerBuilder;
    /**
     * These codes do two jobs: onAttachmentClick compares them with the type a row reports, and
     * the camera and gallery paths use them as request codes.
     */
    private static final int ATTACH_IMAGE_FROM_CAMERA = 2;
    private static final int ATTACH_FROM_GALLERY = 1;
    private static final int ATTACH_VIDEO_FROM_CAMERA = 3;
    private static final int ATTACH_FILE = 4;
    /**
     * Read from the fragment arguments and pushed into the view model by setLevelSummaryAdapter.
     */
    private int mAnsType;
    private int mLevel;
    private LevelPreviewAdapter levelPreviewAdapter;
    /**
     * Adapter position of the question that the pending picker, selection or query belongs to.
     * onAttachmentClick and showOptionToSelect set it, and onActivityResult, insertEvidence and
     * the query builders read it.
     */
    private int mCurrentVisibleItem = 0;
    /**
     * Index of the rating element being answered. It is set for type 6 in showOptionToSelect and
     * read when SELECT_ANSWER returns.
     */
    private int mCurrentElement;
    private ProgressDialog mProgressDialog;
    private EvaluationFillViewModel evaluationFillViewModel;
    private TextView selectedSummaryText;
    private TextView answerSummaryLabel;
    /**
     * Picker selection limit that onCreateView applies to a freshly built file picker.
     */
    private int maxAttachmentCount = 10;
    /**
     * Row position that asked for GPS, stored by requestForGPS.
     */
    private int mLocationViewHolderPos;
    /**
     * Chooses between the temporary and committed answer maps in initQuestionAdapter, and drives
     * the view visibility in updateEditView.
     */
    private boolean isEditMode = false;
    /**
     * Absolute path of the temp file that createImageFile makes for the camera. The
     * ATTACH_IMAGE_FROM_CAMERA result turns this path into evidence.
     */
    private String imageFilePath = null;
    /**
     * Cached query response text, keyed by question id, which showOptionToSelect checks before
     * fetching again. It is created in onCreateView and set to null in onDestroy.
     */
    public HashMap<Long, String> jsonMap;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     * Arguments go through getInstance instead.
     */
    public AssessmentSummaryFragment() {
    }

    /**
     * With null arguments, mAnsType and mLevel keep their default of 0.
     */
    private void getInputParameters(Bundle args){
        if(args == null){
            return;
        }
        mAnsType    = args.getInt("AnswerType");
        mLevel  = args.getInt("level");
    }
    /**
     * Stores the answer type and level under the same keys that getInputParameters reads back.
     */
    public static AssessmentSummaryFragment getInstance(int ansType, int level){
        AssessmentSummaryFragment assessmentSummaryFragment = new AssessmentSummaryFragment();
        Bundle args = new Bundle();
        args.putInt("AnswerType", ansType);
        args.putInt("level", level);
        assessmentSummaryFragment.setArguments(args);
        return assessmentSummaryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be an AssessmentActivity, or this cast throws ClassCastException.
        activity = (AssessmentActivity) getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_process_summary_audit_new, container, false);
        FilePickerBuilder filePickerBuilderTemp = FilePickerBuilder.getInstance();
        filePickerBuilderTemp.setMaxCount(maxAttachmentCount);
        filePickerBuilderTemp.enableSelectAll(false);
        filePickerBuilder = filePickerBuilderTemp;
        // The arguments must be read before setLevelSummaryAdapter, which hands mLevel and
        // mAnsType to the view model.
        getInputParameters(getArguments());
        // Scoped to the activity, so this fragment shares the instance and its answer maps with
        // the host and its other fragments.
        evaluationFillViewModel = ViewModelProviders.of(getActivity()).get(EvaluationFillViewModel.class);
        // Views are bound before the title is set and before either adapter is attached.
        initializeViews(view);
        titleTextview.setText(evaluationFillViewModel.evaluationInfo.processName);
        setLevelSummaryAdapter();
        mAdapter.notifyDataSetChanged();
        initQuestionRecyclerView();
        buildNextButton();
        // isEditMode is still false here, so the question list starts on the committed answer and
        // evidence maps.
        initQuestionAdapter();
        // showLoading dereferences this dialog, so query requests must not start before it exists.
        mProgressDialog = new ProgressDialog(activity);
        jsonMap = new HashMap<>();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Releases the cache. showOptionToSelect types 10 and 11 read jsonMap, so they must not
        // run after this point.
        jsonMap = null;
        super.onDestroy();
    }

    /**
     * The three after-states run the closure, date and assignee checks.
     * BEFORE_UPDATE_CLOSURE_REQUEST only evaluates isFormClosure, and every other state does
     * nothing.
     */
    private void buildNextButton(){
        WLogger.e(this,"Inside buildNextButton - "+evaluationFillViewModel.mCurrentState);
        switch (evaluationFillViewModel.mCurrentState){
            case AFTER_FILL:
                checkClosureAndAssignee();
                break;
            case AFTER_EDIT:
                checkClosureAndAssignee();
                break;
            case AFTER_ACTION:
                checkClosureAndAssignee();
                break;
            case BEFORE_UPDATE_CLOSURE_REQUEST:
                evaluationFillViewModel.isFormClosure();
                break;
        }
    }
    /**
     * The closure result feeds the date and assignee checks. Here those results are only logged.
     */
    private void checkClosureAndAssignee(){
        boolean isFormRequiresClosure = evaluationFillViewModel.isFormClosure();
        boolean isFormRequiresDate = evaluationFillViewModel.isFormRequiresDateInSummaryFragment(isFormRequiresClosure);
        boolean isRequireAssignee = evaluationFillViewModel.isFormRequiresAssignee(isFormRequiresClosure);
        WLogger.e(this,"isRequire Assignee is : "+isRequireAssignee+" , "+isFormRequiresDate);
    }

    /**
     * Returns false only when geo fencing is on, the coverage type is "Store" in any letter case,
     * and the current location is not near the selected coverage. Every other path, including a
     * null evaluationInfo, returns true. For example, a single-record form whose coverage has
     * recordId 5 skips the distance check and returns true.
     */
    private boolean isAllowProcessSubmissionBasedOnLocation() {
        EvaluationInfo evaluationInfo = evaluationFillViewModel.evaluationInfo;
        if (evaluationInfo != null) {
            if (evaluationInfo.geoFence && evaluationInfo.coverageType.equalsIgnoreCase("Store")) {
                // A single record form that was already submitted once is not checked again
                if (!evaluationFillViewModel.evaluationInfo.isMultiRecord && evaluationFillViewModel.selectedCoverage.recordId > 0L) {
                    WLogger.d(this, "Hard geo fence check is skipped - Form is already submitted once");
                    return true;
                }
                // The mock-provider flag, the last location and its accuracy all go to the
                // distance check.
                if (!MelvodorUtility.IsCurrentLocationNearCoverage(activity.isLocationFromMockProvider, evaluationFillViewModel.selectedCoverage,
                        evaluationFillViewModel.currentLocation, evaluationFillViewModel.currentLocationAccuracy, getActivity())) {
                    WLogger.d(this, "Coverage is not near the current Location ");
                    return false;
                }
                return true;
            }
            WLogger.d(this, "Start - Skiping Hard Geo fencing module - " + evaluationFillViewModel.evaluationInfo.coverageType);
        }
        return true;
    }


    /**
     * Shows the blocking loader, then builds the request from the question at mCurrentVisibleItem.
     * questionPosition lets the response be tied back to that row.
     */
    private void getInternalQueryList() {
        showLoading(getString(R.string.loading));
        QueryListRequest queryListRequest = new QueryListRequest();
        Question position = levelPreviewAdapter.getQuestion(mCurrentVisibleItem);
        queryListRequest.answerType = position.answerType;
        // A resourceId of -1 is not copied, so the request keeps its own default for that field.
        if (position.resourceId != -1L)
            queryListRequest.resourceId = position.resourceId;
        queryListRequest.jSessionId = ((MelvodorApplication) getActivity().getApplication()).getUserSession().getJSessionId();
        queryListRequest.orgName = ((MelvodorApplication) getActivity().getApplication()).getOrganization().name;
        queryListRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_INTERNAL_QUERY_QUESTION_LIST;
        queryListRequest.questionPosition = mCurrentVisibleItem;
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), queryListRequest, this);
    }

    /**
     * Same flow as the internal query, but the request carries the question's externalUrl and
     * queryExpression together with the global coverage id from ControllerConstants.
     */
    private void getExternalQueryList() {
        showLoading(getString(R.string.loading));
        WLogger.i(this, "formfillfragment call server");
        QueryListRequest queryListRequest = new QueryListRequest();
        Question position = levelPreviewAdapter.getQuestion(mCurrentVisibleItem);
        queryListRequest.externalUrl = position.externalUrl;
        queryListRequest.queryExpression = position.queryExpression;
        queryListRequest.coverageId = ControllerConstants.mCoverageId;
        queryListRequest.jSessionId = ((MelvodorApplication) getActivity().getApplication()).getUserSession().getJSessionId();
        queryListRequest.orgName = ((MelvodorApplication) getActivity().getApplication()).getOrganization().name;
        queryListRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_EXTERNAL_QUERY_QUESTION_LIST;
        queryListRequest.questionPosition = mCurrentVisibleItem;
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), queryListRequest, this);
    }

    /**
     * The chosen item comes back under requestCode. For SELECT_ANSWER, the returned "POSITION"
     * indexes question.options, so the list must be built in options order, as case 6 of
     * showOptionToSelect does.
     */
    private void launchSelectAnswerActivity(ArrayList<String> mOptions, int requestCode) {
        Intent intentAnswer = new Intent(activity, SelectAnswerActivity.class);
        intentAnswer.putStringArrayListExtra("LIST", mOptions);
        intentAnswer.putExtra("TITLE", getString(R.string.select_answer));
        startActivityForResult(intentAnswer, requestCode);
    }


    private void initializeViews(View view) {

        backArrow = view.findViewById(R.id.assessment_summary_back_arrow);
        titleTextview = (TextView) view.findViewById(R.id.titleTextview);
        selectedSummaryText = (TextView) view.findViewById(R.id.selected_summary_text);
        mLevelRecyclerView = (RecyclerView) view.findViewById(R.id.levelRecycleView);
        questionsRecyclerView = (RecyclerView) view.findViewById(R.id.assessment_preview_question_recycler_view);
        editSaveButton = (TextView) view.findViewById(R.id.edit_save_preview_button);
        answerSummaryLabel = (TextView) view.findViewById(R.id.answer_summary_text);
        cancelButton = (TextView) view.findViewById(R.id.cancel_preview_button);
        editSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is decided from the button label. updateEditView sets "Save" or "Edit",
                // so a change to those labels must keep this comparison in step.
                if (editSaveButton.getText().toString().trim().equalsIgnoreCase("save")){
                    saveAnsweredData();
                }else{
                    toggleEditMode();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves edit mode without committing. updateEditView clears the temporary maps
                // and copies the committed ones back, which throws away the pending edits.
                toggleEditMode();
            }
        });
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Builds a new adapter rather than only notifying, so the answer maps it binds follow the
     * current isEditMode.
     */
    private void refreshQuestionAdapter(){
        initQuestionAdapter();
        levelPreviewAdapter.notifyDataSetChanged();

    }

    private void toggleEditMode(){
        isEditMode = !isEditMode;
        updateEditView();
    }

    /**
     * Commits every temporary answer, then each question's temporary evidence list keyed by
     * question id, and rebuilds the level summary so its counts reflect what was saved. The commit
     * has to come before toggleEditMode, because updateEditView clears the temporary maps.
     */
    private void saveAnsweredData(){
        Map<Long, Answer> tempQuestionAnswerMap = evaluationFillViewModel.getTempMelvodorQuestionAnswer();
        Map<Long, List<EvaluationEvidence>> tempQuestionEvidence = evaluationFillViewModel.getTempMelvodorQuestionEvidences();
        for(Map.Entry<Long, Answer> answerEntry : tempQuestionAnswerMap.entrySet()){
            evaluationFillViewModel.inserOrUpdatetAnswer(answerEntry.getValue());
        }
        for(Map.Entry<Long, List<EvaluationEvidence>> evidenceEntry : tempQuestionEvidence.entrySet()){
            evaluationFillViewModel.insertEvidenceFromEditing(evidenceEntry.getValue(), evidenceEntry.getKey());
        }
        setLevelSummaryAdapter();
        mAdapter.notifyDataSetChanged();
        toggleEditMode();
        // Refreshes the host's top bar from the visible question list once the saved answers are
        // in place.
        activity.updateTopBarViews(false, evaluationFillViewModel.visibleQuestionsList);

    }

    /**
     * Entering edit mode hides the level list, the summary label and the back arrow, shows Cancel,
     * and switches the state to FILL with Submit disabled. Leaving it reverses these and sets
     * AFTER_FILL with Submit enabled.
     */
    private void updateEditView(){
        mLevelRecyclerView.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        answerSummaryLabel.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        cancelButton.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        backArrow.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        // Runs on both transitions, so edit mode always starts from a fresh copy of the committed
        // data.
        evaluationFillViewModel.clearTempHashMapsAndCopyFromActualHashMap();
        if(isEditMode) {
            editSaveButton.setText("Save");
            evaluationFillViewModel.setCurrentState(ProcessActivity.State.FILL);
            activity.changeButtonText("Submit", false);
        }else{
            editSaveButton.setText("Edit");
            evaluationFillViewModel.setCurrentState(ProcessActivity.State.AFTER_FILL);
            activity.changeButtonText("Submit", true);
        }
        refreshQuestionAdapter();

    }

    /**
     * Rows receive the current state, level, process type, submission metadata and edit flag. In
     * edit mode they also get the temporary maps, so row edits land there.
     */
    private void initQuestionAdapter() {
        WLogger.d(this, "Level Preview Adapter : "+isEditMode+" - "+evaluationFillViewModel.summaryPreviewLevelQuestionsValue);
        levelPreviewAdapter = new LevelPreviewAdapter(activity, evaluationFillViewModel.summaryPreviewLevelQuestionsValue,
                isEditMode ? evaluationFillViewModel.getTempMelvodorQuestionAnswer() : evaluationFillViewModel.getMelvodorQuestionAnswer(),
                isEditMode ? evaluationFillViewModel.getTempMelvodorQuestionEvidences() : evaluationFillViewModel.getMelvodorQuestionEvidences(),
                this, evaluationFillViewModel.mCurrentState,
                evaluationFillViewModel.melvodorSubmission.submissionMetaData.level, evaluationFillViewModel.evaluationInfo.type,
                evaluationFillViewModel.melvodorSubmission.submissionMetaData, isEditMode);

        questionsRecyclerView.setAdapter(levelPreviewAdapter);

    }

    /**
     * With nested scrolling off, the question list scrolls together with its parent instead of on
     * its own.
     */
    private void initQuestionRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        questionsRecyclerView.setLayoutManager(mLayoutManager);
        questionsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        questionsRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Pushes the level and answer type into the view model's state, then rebuilds the preview
     * questions. Only after that does it create the summary adapter over levelQuestionsValue and
     * levelBasedQuestionScores.
     */
    private void setLevelSummaryAdapter() {
        evaluationFillViewModel.setCurrentState_LevelAndAnsType(mLevel, mAnsType);
        evaluationFillViewModel.buildPreviewQuestionsBasedOnLevel();
        WLogger.e(this, " levelBasedQuestionScores is : "+evaluationFillViewModel.levelBasedQuestionScores.toString()+"\n"+evaluationFillViewModel.levelQuestionsValue.toString() +"\nProcess Type: "+evaluationFillViewModel.evaluationInfo.type);
        mAdapter = new LevelSummaryAdapter(activity, evaluationFillViewModel.levelQuestionsValue, this, evaluationFillViewModel.mCurrentState, evaluationFillViewModel.melvodorSubmission.submissionMetaData.level, evaluationFillViewModel.evaluationInfo.type, evaluationFillViewModel.levelBasedQuestionScores);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLevelRecyclerView.setLayoutManager(mLayoutManager);
        mLevelRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mLevelRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onSummaryClick(int type, int level, List<MelvodorQuestionAnswerSummary> selectedAnsTypeScoreValues) {
        evaluationFillViewModel.selectedAnsTypeScoreValues = selectedAnsTypeScoreValues;
        setQuestionAdapter(level, type);

    }

    /**
     * Does not recreate the adapter. It rebuilds summaryPreviewLevelQuestionsValue through the
     * view model, notifies the existing adapter and scrolls back to the first question.
     */
    private void setQuestionAdapter(int level, int summtrType) {
        WLogger.e(this, "setQuestionAdapter - "+level+" - "+summtrType+" - "+evaluationFillViewModel.mCurrentState);

        updateSummaryText(summtrType);

        evaluationFillViewModel.setCurrentState_LevelAndAnsTypePreview(level, summtrType);

        // The modules and survey after-fill states use a different list builder from the level
        // preview.
        if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.AFTER_FILL_MODULES || evaluationFillViewModel.mCurrentState == ProcessActivity.State.AFTER_FILL_SURVEY) {
            evaluationFillViewModel.buildModuleSurveyQuestionList();
        }
        else {
            evaluationFillViewModel.buildPreviewQuestionsBasedOnLevelPreview();
        }

        levelPreviewAdapter.notifyDataSetChanged();
        questionsRecyclerView.scrollToPosition(0);
    }

    /**
     * Maps the summary type code to its label; for example, 7 shows the "answered" string and 2
     * the "unanswered" one. A code outside 0 to 7 leaves the previous text in place.
     */
    private void updateSummaryText(int summtrType) {
        switch (summtrType) {
            case 1:
                selectedSummaryText.setText(this.getContext().getResources().getString(R.string.ok));
                break;

            case 0:
                selectedSummaryText.setText(this.getContext().getResources().getString(R.string.issues));
                break;


            case 3:
                selectedSummaryText.setText(this.getContext().getResources().getString(R.string.not_applicable));
                break;


            case 7:
                selectedSummaryText.setText(this.getContext().getResources().getString(R.string.answered));
                break;


            case 2:
                selectedSummaryText.setText(this.getContext().getResources().getString(R.string.unanswered));
                break;

            case 4:
                selectedSummaryText.setText(this.getContext().getResources().getString(R.string.answers_with_attachment));
                break;
            case 5:
                selectedSummaryText.setText(this.getContext().getResources().getString(R.string.answers_with_comments));
                break;
            case 6:
                selectedSummaryText.setText(this.getContext().getResources().getString(R.string.answers_marked_for_review));
                break;
        }
    }

    /**
     * Dismisses the loader first. The toast uses the application context, so it does not depend on
     * this fragment still being attached, and exceptions here are swallowed.
     */
    private void showErrorMessage(String message) {

        try {
            dismissLoading();
            Context mContext = MelvodorApplication.getAppContext();
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    /**
     * The dialog cannot be cancelled by the user. A repeat call while it is showing only changes
     * the message.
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

    /**
     * Exceptions from dismiss are logged rather than rethrown, so callers can use this from any
     * state.
     */
    public void dismissLoading() {
        WLogger.i(this, "Dismiss Loading");
        try {
            if (mProgressDialog != null)
                mProgressDialog.dismiss();

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }


    }

    /**
     * Refreshes only one row, so the rest of the list keeps its scroll position and state.
     */
    private void notifySingleItemOfQuestionAdapter(int position) {
        if (levelPreviewAdapter != null) {
            levelPreviewAdapter.refreshSingleQuestion(position);
        }
    }

    /**
     * EasyPermissions calls this method again after the permission with this request id is
     * granted. The picker opens only when the activity reports that the permission is already
     * held.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkFileStoragePermissionForGallery() {

        if (((AssessmentActivity) getActivity()).requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            FilePickerBuilder builder = filePickerBuilder;
            builder.setSelectedFiles(new ArrayList<String>());
            builder.showGifs(true);
            builder.showFolderView(true);

            builder.setActivityTitle(getString(R.string.images));
            builder.enableImagePicker(true);
            builder.setSelectedFiles(new ArrayList<String>());
            // The selection comes back as ATTACH_FROM_GALLERY with the paths in "SELECTED_PHOTOS".
            builder.pickPhoto(this, ATTACH_FROM_GALLERY);
        }

    }

    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)
    public void checkCameraPermsission() {

        if (((AssessmentActivity) getActivity()).requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                File photoFile = null;
                try {
                    // createImageFile also stores the path in imageFilePath, which the camera
                    // result reads later.
                    photoFile = createImageFile(getActivity().getApplicationContext());
                    intent = MelvodorUtility.getFileProviderIntent(getContext(), intent, photoFile);
                    startActivityForResult(intent, ATTACH_IMAGE_FROM_CAMERA);
                } catch (IOException ex) {
                    WLogger.e(this, "IOException while creating temporary file");
                }
            } else
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.camera_not_available), Toast.LENGTH_LONG).show();
        }


    }

    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkFileStoragePermissionForFile() {

        if (((AssessmentActivity) getActivity()).requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            // All pickers here report back with request code 6384
            switch (ProcessHelper.getAttachmentTypeForQuestion(levelPreviewAdapter.getQuestion(mCurrentVisibleItem))) {

                case 0:

                    final FilePickerBuilder builder1 = filePickerBuilder;
                    builder1.showGifs(true);
                    builder1.showFolderView(true);

                    builder1.setActivityTitle(getString(R.string.images));
                    builder1.enableImagePicker(true);
                    builder1.enableDocSupport(false);
                    builder1.enableVideoPicker(false);
                    builder1.setSelectedFiles(new ArrayList<String>());
                    builder1.pickFile(this, 6384);

                    break;

                case 1:

                    final FilePickerBuilder builderVideo = filePickerBuilder;
                    builderVideo.setSelectedFiles(new ArrayList<String>());
                    builderVideo.showGifs(true);
                    builderVideo.showFolderView(true);

                    builderVideo.setActivityTitle(getString(R.string.videos));
                    // Video selection is limited to one file, and this limit stays on the shared
                    // builder.
                    builderVideo.setMaxCount(1);
                    builderVideo.enableSelectAll(false);
                    builderVideo.enableImagePicker(false);
                    builderVideo.enableDocSupport(false);
                    builderVideo.enableVideoPicker(true);
                    builderVideo.sortDocumentsBy(SortingTypes.name);
                    builderVideo.pickPhoto(this, 6384);

                    break;

                case 3:

                    final FilePickerBuilder builderAudio = filePickerBuilder;
                    builderAudio.setSelectedFiles(new ArrayList<String>());
                    builderAudio.setActivityTitle(getString(R.string.audio));
                    builderAudio.showFolderView(false);
                    builderAudio.enableImagePicker(false);
                    builderAudio.enableDocSupport(false);
                    builderAudio.enableVideoPicker(false);
                    builderAudio.sortDocumentsBy(SortingTypes.name);
                    // The audio picker adds a single file type, which accepts only the .mp3
                    // extension.
                    builderAudio.addFileSupport("Audio ", new String[]{".mp3"});
                    builderAudio.pickFile(this, 6384);
                    break;

                case 2:

                    final FilePickerBuilder builderDocument = filePickerBuilder;
                    builderDocument.setActivityTitle(getString(R.string.document));
                    builderDocument.setSelectedFiles(new ArrayList<String>());
                    builderDocument.showFolderView(false);
                    builderDocument.enableDocSupport(true);
                    builderDocument.enableImagePicker(false);
                    builderDocument.enableVideoPicker(false);
                    builderDocument.sortDocumentsBy(SortingTypes.name);
                    builderDocument.pickFile(this, 6384);
                    break;

                case 4:
                case 10:

                    // Turns on images, videos, documents and .mp3 together, limited to one file.
                    final FilePickerBuilder builderUnknown = filePickerBuilder;
                    builderUnknown.setActivityTitle(getString(R.string.file_browser));
                    builderUnknown.setSelectedFiles(new ArrayList<String>());
                    builderUnknown.setMaxCount(1);
                    builderUnknown.showFolderView(true);
                    builderUnknown.enableDocSupport(true);
                    builderUnknown.enableImagePicker(true);
                    builderUnknown.enableVideoPicker(true);
                    builderUnknown.addFileSupport("Audio ", new String[]{".mp3"});
                    builderUnknown.sortDocumentsBy(SortingTypes.name);
                    builderUnknown.pickFile(this, 6384);
                    break;

                // Any other attachment type opens no picker.
                default:
                    break;
            }
        }
    }

    /**
     * Creates a uniquely named .jpg in the app-specific external pictures directory. The name is
     * "IMG_" plus a yyyyMMdd_HHmmss stamp, to which createTempFile adds its own unique digits.
     */
    private File createImageFile(Context context) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, /* prefix */".jpg",   /* suffix */ storageDir          /* directory */
        );

        // Save a file: path for use with ACTION_VIEW intents
        imageFilePath = image.getAbsolutePath();

        return image;
    }



    /**
     * Replaces each #id# or $id$ placeholder with that question's answer, and each #a-b# or $a-b$
     * placeholder with a day difference. For example, "#12#*2" becomes "5*2" when question 12 is
     * answered "5". Answers are read from the temporary map, so formulas reflect unsaved edits.
     */
    @Override
    public String evaluateFormula(String inputF) {
        Pattern pattern = Pattern.compile("(\\$|#)[0-9-]+(\\$|#)");
        List<String> allMatches = new ArrayList<>();
        String formula = inputF;
        Matcher m = pattern.matcher(formula);
        WLogger.i(this, "Matched count " + m.groupCount());

        while (m.find()) {
            // Removes the delimiters, leaving "12" for a single question or "3-4" for a range.
            allMatches.add(m.group().replaceAll("\\$|#",""));
        }

        for(int i = 0;i< allMatches.size();i++) {
            if(!allMatches.get(i).contains("-")){
                long quesId = Long.parseLong(allMatches.get(i));
                // Searches the whole questionsList, not only visible questions. If no question
                // matches the id, the placeholder stays in the formula unchanged.
                for (Question question : evaluationFillViewModel.questionsList) {
                    if (question.questionId == quesId) {
                        Answer questionAnswer = getTempQuestionAnswerByQuestionId(question.questionId);
                        String answer = "";
                        String pre_answer = "";
                        if (questionAnswer != null) {
                            answer = questionAnswer.userAnswer;
                            if (answer == null)
                                answer = "";
                            pre_answer = questionAnswer.recordedUserAnswer;
                            if (pre_answer == null)
                                pre_answer = "";
                        }
                        // The current userAnswer wins; recordedUserAnswer is used only when
                        // userAnswer is empty. With no answer at all, the placeholder becomes an
                        // empty string.
                        if(!TextUtils.isEmpty(answer))
                        pre_answer = answer;

                        inputF = inputF.replace("#" + quesId + "#", pre_answer);
                        inputF = inputF.replace("$" + quesId + "$", pre_answer);
                    }
                }
            }else{
                // "3-4" splits into start question 3 and end question 4.
                String[] quesRange = allMatches.get(i).split("-");
                long startQues = Long.parseLong(quesRange[0]);
                long endQues = Long.parseLong(quesRange[1]);
                String startDate = null;
                String endDate = null;
                for (Question question : evaluationFillViewModel.questionsList) {
                    Answer questionAnswer = getTempQuestionAnswerByQuestionId(question.questionId);
                    // Only answered answers count, so an unanswered date question leaves its side
                    // null and the range becomes "0".
                    if (question.questionId == startQues && questionAnswer!=null && questionAnswer.isAnswered)
                        startDate = questionAnswer.userAnswer;

                    if (question.questionId == endQues && questionAnswer!=null && questionAnswer.isAnswered)
                        endDate = questionAnswer.userAnswer;
                }
                if(!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                    SimpleDateFormat myFormat = new SimpleDateFormat(I18nUtil.DatePatterns.EVAL_DATE.toString());
                    try {
                        Date dateStartDate = myFormat.parse(startDate);
                        Date dateEnsDate = myFormat.parse(endDate);

                        // Subtracts the end date from the start date and truncates to whole days
                        // by dividing by 86,400,000 ms. For example, a start 36 hours after the
                        // end gives 129,600,000 ms and yields 1.
                        long diff = dateStartDate.getTime() - dateEnsDate.getTime();

                        long daysDiff = diff / (24 * 60 * 60 * 1000);
                        inputF = inputF.replace("$" + quesRange[0] + "-" + quesRange[1] + "$", String.valueOf(daysDiff));
                        inputF = inputF.replace("#" + quesRange[0] + "-" + quesRange[1] + "#", String.valueOf(daysDiff));
                    }catch(ParseException pe){
                        WLogger.e(this, pe.getMessage());
                        // A date that does not match the EVAL_DATE pattern also produces "0".
                        inputF = inputF.replace("$" + quesRange[0] + "-" + quesRange[1] + "$", "0");
                        inputF = inputF.replace("#" + quesRange[0] + "-" + quesRange[1] + "#", "0");
                    }
                }else{
                    inputF = inputF.replace("$" + quesRange[0] + "-" + quesRange[1] + "$", "0");
                    inputF = inputF.replace("#" + quesRange[0] + "-" + quesRange[1] + "#", "0");
                }
            }
        }
        return inputF;
    }

    @Override
    public void createorUpdateQuestionAnswer(long question_PK_Id, Answer answer, int position) {
        WLogger.e(this, "createorUpdateQuestionAnswer is Triggerd - "+answer.toString());
        answer.questionId = question_PK_Id;
        answer.submissionId  = evaluationFillViewModel.melvodorSubmission.submissionMetaData.submissionId;
        evaluationFillViewModel.inserOrUpdatetTempAnswer(answer);
    }

    @Override
    public void upDateFormulaQuestion(int position) {
        boolean isFormula = false;

        for (Integer integer : levelPreviewAdapter.getQuestion(position).formulaQuesIndex) {
            int index = integer;
            // Marks whether any dependent question itself has formula dependents.
            if (!evaluationFillViewModel.visibleQuestionsList.get(index).formulaQuesIndex.isEmpty()) {
                isFormula = true;
            }
            try {
                notifySingleItemOfQuestionAdapter(evaluationFillViewModel.summaryPreviewLevelQuestionsValue.get(0).indexOf(evaluationFillViewModel.visibleQuestionsList.get(index)));
            } catch (IllegalStateException ex) {
                WLogger.e(this, ex.getMessage());
            }
        }
        if (isFormula) {
            int count = evaluationFillViewModel.visibleQuestionsList.size();
            for (int i = position + 1; i < count; i++) {
                boolean isFormulaQuestion = evaluationFillViewModel.visibleQuestionsList.get(i).isFormula;
            }
        }
    }

    @Override
    public void onAttachmentClick(int type, int position, long id) {
        mCurrentVisibleItem = position;

        if (type == ATTACH_FROM_GALLERY) {
            checkFileStoragePermissionForGallery();
        } else if (type == ATTACH_IMAGE_FROM_CAMERA) {
            checkCameraPermsission();
        } else if (type == ATTACH_FILE) {
            checkFileStoragePermissionForFile();
        }
    }

    @Override
    public void onBarcodeScanClicked(int mAdapterPosition, boolean isComment) {
        WLogger.d(this, "is Barcode Supported : " + ((MelvodorApplication) getActivity().getApplication()).getOrganization().barCodeSupport);
        if (((MelvodorApplication) getActivity().getApplication()).getOrganization().barCodeSupport) {
            InstantiateBarCodeScanning(mAdapterPosition, isComment);
        } else {
            showErrorMessage(getResources().getString(R.string.barcode_support_not_enabled));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Acts on any non-null data without checking resultCode. It writes the returned "text"
            // as the answer and clears userInvalidAnswer.
            case SELECT_INTERNAL:
                if (data != null) {
                    Question question = levelPreviewAdapter.getQuestion(mCurrentVisibleItem);
                    Answer answer = getTempQuestionAnswerByQuestionId(question.questionId);
                    answer.isAnswered = true;
                    answer.userInvalidAnswer = null;
                    answer.userAnswer = data.getStringExtra("text");
                    createorUpdateQuestionAnswer(question.questionId, answer, mCurrentVisibleItem);
                    refreshQuestionAdapter();
                    updateStartTime(mCurrentVisibleItem);
                }
                break;

            case SELECT_ANSWER:
                // The returned index selects an option, whose optionNumber becomes the answer
                // value of the rating element at mCurrentElement.
                if (resultCode == Activity.RESULT_OK) {

                    int position = data.getIntExtra("POSITION", -1);
                    Question mQuestion = levelPreviewAdapter.getQuestion(mCurrentVisibleItem);
                    Answer mAnswer = getTempQuestionAnswerByQuestionId(mQuestion.questionId);
                    mQuestion.ratingQuestions.get(mCurrentElement).answerValue = mQuestion.options.get(position).optionNumber;
                    mAnswer.isAnswered = true;
                    refreshQuestionAdapter();
                    try {
                        JSONArray jsonArray;
                        boolean isFound = false;
                        // userRatingAnswer holds a JSON array with one object per rating element.
                        // A matching elementId is updated, otherwise a new object is appended. For
                        // example, option 2 on element 7 of an empty answer gives a single object
                        // with elementId 7, elementAnswerValue 2 and elementAnswerId 2.
                        if(TextUtils.isEmpty(mAnswer.userRatingAnswer)) {
                            jsonArray = new JSONArray();
                        }else{
                            jsonArray = new JSONArray(mAnswer.userRatingAnswer);

                        }
                        for (int i = 0; i < jsonArray.length(); i++) {
                            if (jsonArray.getJSONObject(i).getLong("elementId") == mQuestion.ratingQuestions.get(mCurrentElement).ratingQuestionId) {
                                jsonArray.getJSONObject(i).put("elementAnswerValue", mQuestion.ratingQuestions.get(mCurrentElement).answerValue);
                                jsonArray.getJSONObject(i).put("elementAnswerId", mQuestion.ratingQuestions.get(mCurrentElement).answerValue);
                                isFound = true;
                            }
                        }
                        if(!isFound){
                            JSONObject object = new JSONObject();
                            object.put("elementId", mQuestion.ratingQuestions.get(mCurrentElement).ratingQuestionId);
                            object.put("elementAnswerValue", mQuestion.ratingQuestions.get(mCurrentElement).answerValue);
                            object.put("elementName", mQuestion.ratingQuestions.get(mCurrentElement).elementName);
                            object.put("elementAnswerId", mQuestion.ratingQuestions.get(mCurrentElement).answerValue);
                            jsonArray.put(object);
                        }
                        mAnswer.userRatingAnswer = jsonArray.toString();
                        onAnswerChanged(mCurrentVisibleItem, mAnswer);
                        // The rebuilt rating JSON reaches the temporary map only through this
                        // call. On a JSONException, the error is logged and the answer is not
                        // written here.
                        createorUpdateQuestionAnswer(mQuestion.questionId, mAnswer, mCurrentVisibleItem);
                    }catch (JSONException je){
                        WLogger.e(this, "JSONException while parsing the userRatingAnswer - "+je.getMessage());
                    }
                    onRatingAnswerChanged(mCurrentVisibleItem, mCurrentElement);
                    updateStartTime(mCurrentVisibleItem);
                }
                break;

            case ATTACH_IMAGE_FROM_CAMERA:
                // RESULT_OK attaches the captured file as evidence with isCaptured set to true. A
                // resultCode of 0, Activity.RESULT_CANCELED, shows a cancelled toast, and any
                // other code is reported as a failed attachment.
                if (resultCode == Activity.RESULT_OK) {
                    EvaluationEvidence evidence = insertEvidence(imageFilePath, true, null);

                    sendEvidenceAttachmentStatusEvent(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(evidence.filePath), evidence.evidenceType, evidence.filePath, "Camera",null,  true);
                }
                else if(resultCode == 0){

                    Toast.makeText(activity, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
                }
                else {

                    sendEvidenceAttachmentStatusEvent(null, -1, null,"Camera", getString(R.string.unable_attach_image), false );

                    Toast.makeText(activity, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                }
                break;

            case rangeSeekBarRequestCode:

                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The trimming screen returns its VideoDetails inside the "VIDEO_BUNDLE"
                    // extra. Without details, nothing is attached.
                    Bundle b = data.getBundleExtra("VIDEO_BUNDLE");
                    VideoDetails vDetails = (VideoDetails) b.getSerializable("VIDEO_DETAILS");

                    if(vDetails==null) return;

                    // The evidence takes the trimmed file's path and carries its VideoDetails.
                    EvaluationEvidence evidence = insertEvidence(vDetails.filePath, false, vDetails);

                    sendEvidenceAttachmentStatusEvent(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(evidence.filePath), evidence.evidenceType, evidence.filePath, "File system", null, true);
                }
                break;

            case ATTACH_FROM_BARCODE_SCAN:
                // The scan is processed when resultCode is 0. Any other code is logged as a failed
                // scan.
                if (resultCode == 0) {
                    if (data == null) {
                        WLogger.e(this, "Barcode bundle not found");
                        return;
                    }

                    FirebaseAnalyticsHelper.sendCustomEvents(getContext(), "Barcode_Scan_Event_Exit_Success");
                    Barcode resultBarcode = (Barcode) data.getParcelableExtra("BarcodeResponse");
                    // Integer.MAX_VALUE is used when the position extra is missing.
                    int adapterPosition = data.getIntExtra("AdapterPosition", Integer.MAX_VALUE);
                    boolean isComments = data.getBooleanExtra("IsComments", false);

                    //Update view data here
                    Question question = levelPreviewAdapter.getQuestion(adapterPosition);
                    Answer answer = getTempQuestionAnswerByQuestionId(question.questionId);
                    if ( levelPreviewAdapter.getQuestion(adapterPosition)!= null && resultBarcode!= null) {
                        if (resultBarcode.rawValue != null) {
                            // A scanned value is appended with a comma; for example, userAnswer
                            // "A1" plus scan "B2" becomes "A1,B2". Only a scan into the answer,
                            // not into the comments, marks the question answered.
                            if (isComments) {
                                if (answer.userComments == null)
                                    answer.userComments = resultBarcode.rawValue;
                                else
                                    answer.userComments += "," + resultBarcode.rawValue;
                            }
                            else {
                                if (answer.userAnswer == null) {
                                    answer.userAnswer = resultBarcode.rawValue;
                                } else {
                                    answer.userAnswer += "," + resultBarcode.rawValue;
                                }
                                answer.isAnswered = true;
                            }
                            refreshQuestionAdapter();
                        }

                    }
                } else {
                    FirebaseAnalyticsHelper.sendCustomEvents(getContext(), "Barcode_Scan_Event_Exit_Failure");
                    WLogger.e(this, "Barcode Scanning Failed");
                }
                break;
            case SELECT_NPS:
                if (resultCode == Activity.RESULT_OK) {

                    Question question = levelPreviewAdapter.getQuestion(mCurrentVisibleItem);
                    Answer answer = getTempQuestionAnswerByQuestionId(question.questionId);
                    answer.isAnswered = true;
                    // The NPS screen returns its choice as a string under "POSITION", which
                    // becomes the answer text.
                    answer.userAnswer = data.getStringExtra("POSITION");

                    createorUpdateQuestionAnswer(question.questionId, answer, mCurrentVisibleItem);
                    // Questions with children go through addAndRemoveDependentQuestion; the others
                    // only refresh the list.
                    if (question.childQIds != null && !question.childQIds.isEmpty()) {
                        addAndRemoveDependentQuestion(mCurrentVisibleItem);
                    } else {
                        refreshQuestionAdapter();
                    }

                    updateStartTime(mCurrentVisibleItem);
                }
                break;

            // Result of the file picker
            case 6384:
                if (resultCode == Activity.RESULT_OK) {
                    List<String> returnValue;
                    // Photos and documents come back under different extras. A result that has
                    // neither ends handling without attaching anything.
                    if (data.hasExtra("SELECTED_PHOTOS")) {
                        returnValue = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    } else if (data.hasExtra("SELECTED_DOCS")) {
                        returnValue = data.getStringArrayListExtra("SELECTED_DOCS");
                    } else {
                        return;
                    }
                    for (String image_data : returnValue) {

                        // A file is accepted only when its extension is supported for its detected
                        // type and the question's evidenceTypes contains that type as a string.
                        // For example, an audio file of type 3 needs "3" in evidenceTypes.
                        if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(image_data), MelvodorUtility.getInstance().getAttachmentType(image_data))
                                && levelPreviewAdapter.getQuestion(mCurrentVisibleItem).evidenceTypes.contains(String.valueOf(MelvodorUtility.getInstance().getAttachmentType(image_data)))) {
                            if (image_data == null) {
                                sendEvidenceAttachmentStatusEvent(null, -1, null, "Gallery",getString(R.string.evidence_file_url_is_empty) ,false);
                                Toast.makeText(activity, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                            } else {
                                if(MelvodorUtility.getInstance().getAttachmentType(image_data) != 0){
                                    if(MelvodorUtility.getInstance().getAttachmentType(image_data) == 3){
                                        File file = new File(image_data);
                                        // The size is truncated to whole KB. For example,
                                        // 21,000,000 bytes gives 20507 KB, which is over the
                                        // limit. A rejection returns, so the remaining selected
                                        // files are not processed.
                                        long file_size = file.length() / 1024;//KB
                                        //20480 KB for audio files
                                        if (file_size > 20480L) {
                                            sendEvidenceAttachmentStatusEvent(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(image_data), MelvodorUtility.getInstance().getAttachmentType(image_data), image_data, "File system", getString(R.string.evidence_file_size_exceeded), false);
                                            Toast.makeText(activity, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                                            return;
                                        }
                                    }
                                }

                                if (MelvodorUtility.getInstance().getAttachmentType(image_data) == 1) {
                                    try {
                                        File file = new File(image_data);
                                        Media_Codec media_codec = new Media_Codec();
                                        media_codec.getVideoInfo(file);
                                        int video_Seconds = media_codec.arr[0];
                                        // A video shorter than one second, or one whose
                                        // information cannot be read, is rejected. The return also
                                        // stops processing of the rest of the selection.
                                        if (video_Seconds < 1) {
                                            sendEvidenceAttachmentStatusEvent(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(image_data), 1, image_data, "File system", getString(R.string.video_too_small_to_upload), false);
                                            Toast.makeText(activity, R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        sendEvidenceAttachmentStatusEvent(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(image_data), 1, image_data, "File system", getString(R.string.evidence_file_not_found), false);
                                        Toast.makeText(activity, "Unable to fetch Video", Toast.LENGTH_SHORT).show();
                                        WLogger.e(this, e.getMessage());
                                        return;
                                    } catch (IOException ie) {
                                        sendEvidenceAttachmentStatusEvent(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(image_data), 1, image_data, "File system", getString(R.string.evidence_file_not_found), false);
                                        Toast.makeText(activity, "Unable to fetch Video", Toast.LENGTH_SHORT).show();
                                        WLogger.e(this, ie.getMessage());
                                        return;
                                    }
                                    // Videos that are not already processed go through trimming first
                                    if (image_data.contains("wooqVideoRecord_") || !image_data.contains("MelvodorTempCache") && !image_data.contains("wooqeroutput"))
                                    {
                                        Intent i = new Intent(activity, RangeSeekBarActivity.class);
                                        i.putExtra("filePath", image_data);
                                        startActivityForResult(i, rangeSeekBarRequestCode);
                                        return;
                                    }
                                }
                                // Files that pass every check are attached directly to the
                                // question at mCurrentVisibleItem.
                                insertEvidence(image_data, false, null);
                            }
                        } else {
                            sendEvidenceAttachmentStatusEvent(null, -1, null, "File system",getString(R.string.evidence_file_url_is_empty) ,false);
                            Toast.makeText(activity, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
                        }
                    }
                } else if(resultCode != 0){
                    Toast.makeText(activity, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                }
                break;
            case ATTACH_FROM_GALLERY:
                if (resultCode == Activity.RESULT_OK) {

                    // Unlike the picker path above, a null entry or an unsupported format here
                    // skips only that file, and the loop moves on.
                    List<String> returnValue = data.getStringArrayListExtra("SELECTED_PHOTOS");

                    for (String image_data : returnValue) {
                        if (image_data == null) {
                            sendEvidenceAttachmentStatusEvent(null, -1, null, "Gallery",getString(R.string.evidence_file_url_is_empty) , false);
                            Toast.makeText(activity, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                            continue;
                        }

                        if (!MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(image_data), 0)) {
                            sendEvidenceAttachmentStatusEvent(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(image_data), 0, image_data, "Gallery",getString(R.string.invalid_file_name_or_extension) ,false);
                            Toast.makeText(activity, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
                            continue;
                        }
                        // This object is used only to fill the analytics event. insertEvidence
                        // builds and stores its own record.
                        EvaluationEvidence evaluationEvidence = new EvaluationEvidence();
                        evaluationEvidence.evidenceType = MelvodorUtility.getInstance().getAttachmentType(image_data);
                        evaluationEvidence.filePath = image_data;
                        evaluationEvidence.isCaptured = false;

                        insertEvidence(image_data, false, null);

                        sendEvidenceAttachmentStatusEvent(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(evaluationEvidence.filePath), evaluationEvidence.evidenceType, evaluationEvidence.filePath, "Gallery", null, true);

                    }
                }  else if(resultCode == 0){

                    Toast.makeText(activity, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
                }
                else {
                    sendEvidenceAttachmentStatusEvent(null, -1, null, "Gallery", getString(R.string.unable_attach_image), false);

                    Toast.makeText(activity, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }

    }


    /**
     * Reads the temporary copy, so callers see unsaved edits rather than the committed answer.
     */
    private Answer getTempQuestionAnswerByQuestionId(long questionId){
        return evaluationFillViewModel.getTempQuestionAnswerByQuestionId(questionId);
    }


    /**
     * Derives the evidence type from the path, ties the evidence to the question at
     * mCurrentVisibleItem and the current submission, stores it in the temporary evidence map and
     * refreshes that row. The returned record feeds the analytics event.
     */
    public EvaluationEvidence insertEvidence(String image_data, boolean isCaptured, VideoDetails vDeatils) {
        WLogger.e(this, "Insert Evidence : "+image_data);
        EvaluationEvidence evidence = new EvaluationEvidence();
        evidence.evidenceType = MelvodorUtility.getInstance().getAttachmentType(image_data);
        evidence.filePath = image_data;
        evidence.isCaptured = isCaptured;
        if (vDeatils != null) {
            evidence.videoDetails = vDeatils;
        }
        evidence.questionId = levelPreviewAdapter.getQuestion(mCurrentVisibleItem).questionId;
        evidence.submissionId   = evaluationFillViewModel.melvodorSubmission.submissionMetaData.submissionId;
        evaluationFillViewModel.insertTempEvidence(evidence);
        notifySingleItemOfQuestionAdapter(mCurrentVisibleItem);
        return evidence;
    }

    /**
     * Removes the evidence at mIndex from that question's temporary list. It reaches the committed
     * data only after saveAnsweredData.
     */
    public void deleteSingleEvidence(long questionId, int mIndex) {
        WLogger.e(this, "DeleteEvidences by question Id is Triggered : " + questionId + " - " +mIndex);
        evaluationFillViewModel.deleteTempEvaluationSingleEvidencesByQuestionId(questionId, mIndex);
    }

    @Override
    public void onRemoveSingleEvidence(int questionPosition, int evidenceIndex) {
        WLogger.d(this, "Remove single evidence : "+questionPosition+" - "+ evidenceIndex);
        deleteSingleEvidence(levelPreviewAdapter.getQuestion(questionPosition).questionId, evidenceIndex);
        notifySingleItemOfQuestionAdapter(questionPosition);

    }

    private void sendEvidenceAttachmentStatusEvent(String filePathOrExtension, int fileType, String filePath, String fileSource, String failureMessage, boolean isAttachmentSuccess){
        // Nothing is sent without evaluation info and a selected coverage, because the bundle is
        // built from their ids.
        if(evaluationFillViewModel.evaluationInfo == null || evaluationFillViewModel.selectedCoverage == null) return;

        Bundle bundle = constructEvidenceStatusBundle(filePathOrExtension, fileType, filePath, fileSource, failureMessage);
        if(isAttachmentSuccess) {
            FirebaseAnalyticsHelper.sendFirebaseEvent(activity, bundle, "evidence_attachment_success");
        }
        else {
            FirebaseAnalyticsHelper.sendFirebaseEvent(activity, bundle, "evidence_attachment_failed");
        }
    }

    /**
     * Identifies the evaluation, its group, coverage and periodicity string, plus the evidence
     * details. Only the file name goes into evidence_path, and it is added only when a path is
     * present.
     */
    private Bundle constructEvidenceStatusBundle(String filePathOrExtension, int fileType, String filePath, String fileSource, String failureMessage){
        Bundle bundle = new Bundle();
        bundle.putLong("evaluation_id", evaluationFillViewModel.evaluationInfo.evaluationId);
        bundle.putString("peridocity", evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationDateString);
        bundle.putLong("evaluation_group_id", evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationGroupId);
        bundle.putLong("coverage_id", evaluationFillViewModel.melvodorSubmission.submissionMetaData.coverageId);

        bundle.putString("evidence_extension", filePathOrExtension);
        bundle.putInt("evidence_type", fileType);
        if(filePath != null) {
            bundle.putString("evidence_path", MelvodorUtility.getInstance().getFileName(filePath));
        }
        bundle.putString("evidence_source_type", fileSource);
        bundle.putString("evidence_failure_message", failureMessage);

        return bundle;
    }

    @Override
    public void updateStartTime(int pos) {
    }

    @Override
    public boolean isLastQuestion(long mQuestionId) {
        return false;
    }

    @Override
    public void onAnswerChanged(int adapterPosition, Answer answer) {

    }

    @Override
    public void onRatingAnswerChanged(int adapterPosition, int elementPosition) {
        // Indexes questionsList by adapter position and logs the committed answer, not the
        // temporary one.
        Question question = evaluationFillViewModel.questionsList.get(adapterPosition);
        WLogger.e(this,"onRatingAnswerChanged "+evaluationFillViewModel.getQuestionAnswerByQuestionId(question.questionId).toString());
        WLogger.e(this,"onRatingAnswerChanged - "+ String.valueOf(adapterPosition)+"- "+ String.valueOf(elementPosition)+" - "+evaluationFillViewModel.questionsList.get(adapterPosition).toString());
    }

    @Override
    public Location getLocation() {
        Location location  = null;
        try {
            location  = activity.getLocation();
        }catch (Exception e) {
            WLogger.d(this,e.getMessage());
        }

        return location;
    }

    @Override
    public Question getPreQuestion(int level, int mPos) {
        if (mPos == 0)
            return null;
        return evaluationFillViewModel.levelQuestionsValue.get(level).get(mPos - 1);
    }

    @Override
    public void onPreviewClick() {
        onClickNext();
    }

    private void onClickNext() {
        activity.onPreviewNextClick();
    }

    @Override
    public void status(long requestId, int status, long requestType, String message) {

    }

    @Override
    public void requestForGPS(int mLocationViewHolderPos) {
        this.mLocationViewHolderPos = mLocationViewHolderPos;
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_ACCESS_FINE_LOCATION);
        } else
            checkForGPS();
    }

    @Override
    public void onGPSEnabledPeriodicUpdate(final Location location) {

    }

    @Override
    public void addAndRemoveDependentQuestion(final int mparentCurrentIndex) {

    }

    @Override
    public void onMockLocationNotifier(boolean isMockLocation) {
    }

    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)
    public void InstantiateBarCodeScanning(int mAdapterPosition, boolean isComment) {
        if (((AssessmentActivity) getActivity()).requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)) {
            Intent intent = new Intent(getActivity(), BarcodeScannerActivity.class);
            intent.putExtra(KEY_ADAPTER_POSITION, mAdapterPosition);
            intent.putExtra(KEY_BARCODE_SCAN_FOR_COMMENTS, isComment);
            startActivityForResult(intent, ATTACH_FROM_BARCODE_SCAN);
        }
    }

    @Override
    public void showOptionToSelect(int adapterPosition, int type, int elementPosition) {
        this.mCurrentVisibleItem = adapterPosition;
        switch (type) {
            case 11:
                if(!TextUtils.isEmpty(jsonMap.get(levelPreviewAdapter.getQuestion(mCurrentVisibleItem).questionId))) {
                    ArrayList<String> questionInternalList = (ArrayList) new MelvodorResponseParser(activity).parseQueryJson(jsonMap.get(levelPreviewAdapter.getQuestion(mCurrentVisibleItem).questionId));
                    launchSelectAnswerActivity(questionInternalList, SELECT_INTERNAL);
                }else{
                    getInternalQueryList();
                }
                break;
            case 10:

                if(!TextUtils.isEmpty(jsonMap.get(levelPreviewAdapter.getQuestion(mCurrentVisibleItem).questionId))) {
                    ArrayList<String> questionInternalList = (ArrayList) new MelvodorResponseParser(activity).parseQueryJson(jsonMap.get(levelPreviewAdapter.getQuestion(mCurrentVisibleItem).questionId));

                    launchSelectAnswerActivity(questionInternalList, SELECT_INTERNAL);
                }else{
                    getExternalQueryList();
                }
                break;

            case 6:
                // Saved so the SELECT_ANSWER result knows which rating element to update.
                this.mCurrentElement=elementPosition;
                ArrayList<String> mOptions = new ArrayList<>();
                for (QuestionOptions option : levelPreviewAdapter.getQuestion(adapterPosition).options) {
                    mOptions.add(option.optionValue);
                }
                launchSelectAnswerActivity(mOptions, SELECT_ANSWER);
                break;

            case 12:

                Intent intentNps = new Intent(activity, NPSActivity.class);

                startActivityForResult(intentNps, SELECT_NPS);
                break;
        }

    }

    @Override
    public boolean isSubmit() {
        boolean isFormRequiresClosure = false;
        boolean isFormRequiresAction = false;

        // Closure applies when the form has closure info and either it is in AFTER_FILL with
        // dueType 1, or its dueType is 2 and the submission is at level 1.
        boolean isFormClosure = (evaluationFillViewModel.evaluationInfo.closureConditionInfo!= null && ((evaluationFillViewModel.mCurrentState == ProcessActivity.State.AFTER_FILL && evaluationFillViewModel.evaluationInfo.closureConditionInfo.dueType == 1) || ((evaluationFillViewModel.evaluationInfo.closureConditionInfo.dueType == 2
        && evaluationFillViewModel.melvodorSubmission.submissionMetaData.level == 1))));
        // Stops at the first question that is an answered closure question or has a closure option
        // selected. In that case the approval-action check is skipped.
        for (Question questionFlag : evaluationFillViewModel.questionsList) {
            Answer questionAnswer = getTempQuestionAnswerByQuestionId(questionFlag.questionId);
            if ((questionFlag.isCloserQuestion && questionAnswer.isAnswered) || evaluationFillViewModel.checkIsClosureOptionSelected(questionFlag)) {
                isFormRequiresClosure = true;
                break;
            }
        }

        if (!isFormRequiresClosure)
            isFormRequiresAction = (evaluationFillViewModel.evaluationInfo.maximumApprovalLevel != evaluationFillViewModel.melvodorSubmission.submissionMetaData.level && (evaluationFillViewModel.evaluationInfo.maximumApprovalLevel == 1 || evaluationFillViewModel.evaluationInfo.isRequireApproval));


        return isFormRequiresAction || isFormClosure;
    }

    @Override
    public void onDirectSubmit(View isDraft) {

    }

    @Override
    public void onCommentValidate(int mCurrentVisibleItem) {

    }

    private void checkForGPS() {
        // The listener is registered before the activity is asked to check GPS, so its
        // onGPSEnabled callback reaches this fragment.
        activity.setGpsEnabledListener(this);
        activity.checkForGPS();
    }

    @Override
    public void onGPSEnabled(Location location) {

    }

    @Override
    public void onRemovedClick(int adapterPosition) {

    }
}
