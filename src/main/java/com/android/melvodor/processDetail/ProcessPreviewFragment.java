/*
 * Shows a read-only preview of an evaluation's answered questions for one level, using the
 * activity-scoped EvaluationFillViewModel that it shares with ProcessActivity. onCreate reads the
 * answer type, level and summary flag from the arguments. onCreateView gets the view model, binds
 * the views and the adapter, and fills the header. It then asks the view model to set the preview
 * state and build its question list, and finally sets up the bottom button and refreshes the list.
 * The bottom button's text and click action depend on the view model's current state: it edits,
 * acts, updates, moves on to assignment, or submits. Submission first passes a store geofence
 * check and, in some states, a time-zone and session check.
 */
package com.android.melvodor.processDetail;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.AssessmentCertificateActivity;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.data.local.entity.process.evaluation.ClosureConditionInfo;
import com.android.melvodor.model.evaluation.MelvodorQuestionAnswerSummary;
import com.android.melvodor.processDetail.adapter.LevelPreviewAdapter;
import com.android.melvodor.processDetail.viewholders.ViewHolderInteraction;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the adapter's ViewHolderInteraction callback. Only the previous-question lookup,
 * the submit-need check and the preview click do any work; the editing callbacks are empty.
 */
public class ProcessPreviewFragment extends Fragment implements ViewHolderInteraction {
    private TextView dateUserTextview;
    private RecyclerView mLevelRecyclerView;
    private LevelPreviewAdapter mAdapter;
    /**
     * Read from the "level" and "AnswerType" arguments; both stay 0 if there are no arguments.
     * They are passed to the view model in onCreateView.
     */
    private int mLevel, mAnsType;
    /**
     * Bottom action button. setProcessInformation gives it a default listener, and buildNextButton
     * may then change its text, visibility and listener.
     */
    TextView nextText;
    /**
     * Host activity, cast in onCreate, so this fragment only works inside a ProcessActivity; any
     * other host throws ClassCastException.
     */
    private ProcessActivity activity;
    private TextView titletext, titleWithDateTextview, titleDateTextview;
    /**
     * Taken from the host activity's ViewModel scope, so its state, lists and submission are the
     * same objects the activity and other fragments use.
     */
    EvaluationFillViewModel evaluationFillViewModel;
    private ImageView backButton;
    private FirebaseLogger firebaseLogger;
    private List<MelvodorQuestionAnswerSummary> questionsScore = new ArrayList<>();
    /**
     * Chooses summaryPreviewLevelQuestionsValue over levelQuestionsValue, both for the adapter and
     * for getPreQuestion, so the two always read from the same source.
     */
    private boolean isSummaryPreview;


    /**
     * Maps the view model's current state to the bottom button. States with no case, and a null
     * state, keep the default onClickNext listener set earlier in setProcessInformation.
     */
    private void buildNextButton() {

        ProcessActivity.State currentState = evaluationFillViewModel.mCurrentState;
        if (currentState == null) return;

        switch (currentState) {
            // Only the text changes here and in the next two cases, so a click still runs
            // onClickNext through the default listener. Outside an edit process the button is
            // hidden instead.
            case BEFORE_EDIT:
                if (evaluationFillViewModel.mIsEditProcess) {
                    nextText.setText(getString(R.string.edit));
                } else
                    nextText.setVisibility(View.GONE);
                break;
            case BEFORE_ACTION:
                nextText.setText(getString(R.string.action));
                break;
            // Forms needing closure hide the button at this step; the others offer an update that
            // still goes through onClickNext.
            case BEFORE_UPDATE_CLOSURE_REQUEST:
                if (evaluationFillViewModel.isFormClosure()) {
                    nextText.setVisibility(View.GONE);
                } else {
                    nextText.setText(getString(R.string.update_l));
                }
                break;
            // Every post-change state shares one decision between going to assignment and
            // submitting directly.
            case AFTER_UPDATE_CLOSURE_REQUEST:
            case AFTER_ACTION:
            case AFTER_EDIT:
            case AFTER_FILL:
                checkClosureAndAssignee();
                break;
            // Module and survey submissions skip the time-zone and session steps used in
            // checkClosureAndAssignee and go straight to updateSubmissionParameters once the
            // geofence check passes.
            case AFTER_FILL_SURVEY:
            case AFTER_FILL_MODULES: {
                nextText.setText(getString(R.string.submit_l));
                nextText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isAllow = isAllowProcessSubmissionBasedOnLocation();
                        if (!isAllow)
                            return;
                        //If group task not enabled set click listener null for service to be called only once to prevent multiple submissions!
                        boolean allowGroupTasks = ((MelvodorApplication)getContext().getApplicationContext()).getOrganization().isGroupTasksEnabled;
                        if(!allowGroupTasks)
                            nextText.setOnClickListener(null);
                        // The trailing flags are fixed at true and false here, unlike the
                        // group-task-dependent values passed in checkClosureAndAssignee.
                        evaluationFillViewModel.updateSubmissionParameters(getActivity(), getContext(),evaluationFillViewModel.melvodorSubmission, true,false);
                    }
                });
            }
            break;
        }
    }

    /**
     * Worked case: with no closure and an assignee workflow, the button reads Next and opens the
     * assign fragment with (true, false). With closure required, it always becomes Submit,
     * whatever the assignee and date flags say.
     */
    private void checkClosureAndAssignee() {
        boolean showClosure = evaluationFillViewModel.isFormClosure();
        boolean isDateSelectorTimeline = evaluationFillViewModel.isFormRequiresDateInSummaryFragment(showClosure);
        boolean isAssigneeWorkFlow = evaluationFillViewModel.isFormRequiresAssignee(showClosure);
        if (!showClosure && (isAssigneeWorkFlow || isDateSelectorTimeline)) { // Is Timeline or Assigned
            nextText.setText(getString(R.string.next));
            nextText.setOnClickListener(view -> activity.startAssignFragment(isAssigneeWorkFlow, isDateSelectorTimeline));

        } else {
            nextText.setText(getString(R.string.submit_l));
            nextText.setOnClickListener(view -> {
                boolean isAllow = isAllowProcessSubmissionBasedOnLocation();
                if (!isAllow)
                    return;
                // Submit once the time zone has been handled
                activity.handleAutoTimeZone(new ProcessActivity.AutoTimeZoneUpdateCallback() {
                    @Override
                    public void proceedToSubmitEvaluation() {

                        // Set from the organization only when the session exists. A missing
                        // session restarts the app without submitting.
                        boolean allowGroupTasks = false;

                        // Without a session the failure is logged with the stored user id, the
                        // session is cleared and the database-reset restart begins. The return
                        // stops any submission.
                        if(!MelvodorUtility.isSessionExists(getContext().getApplicationContext())){
                            FirebaseLogger.getInstance(getContext().getApplicationContext()).logFailureEvents(AssessmentCertificateActivity.class.getSimpleName(),"session_corrupted",String.valueOf(((MelvodorApplication) getContext().getApplicationContext()).userSession.getUserId()));
                            ToastUtil.showShortToast(getString(R.string.session_expired));
                            ((MelvodorApplication) getContext().getApplicationContext()).clearUserSession();
                            MelvodorUtility.getInstance().clearDataBaseRestartApp(true, getContext().getApplicationContext());
                            return;
                        }else
                            allowGroupTasks = ((MelvodorApplication)getContext().getApplicationContext()).getOrganization().isGroupTasksEnabled;
                        //If group task not enabled set click listener null for service to be called only once to prevent multiple submissions!
                        if(!allowGroupTasks)
                            nextText.setOnClickListener(null);
                        // With group tasks off the flags are (true, false) and the listener was
                        // already removed; with group tasks on they are (false, true) and the
                        // button stays clickable.
                        evaluationFillViewModel.updateSubmissionParameters(getActivity(), getContext(),evaluationFillViewModel.melvodorSubmission,  !allowGroupTasks, allowGroupTasks);
                    }
                });
            });
        }
    }


    /**
     * A null bundle leaves the level and answer type at 0 and the summary flag false.
     */
    private void getInputParameters(Bundle inputBundle) {
        if (inputBundle == null)
            return;

        mAnsType = inputBundle.getInt("AnswerType");
        mLevel = inputBundle.getInt("level");
        isSummaryPreview = inputBundle.getBoolean("isSummaryPreview");
    }


    /**
     * The keys written here must match those read in getInputParameters; a mismatched key silently
     * yields 0 or false.
     */
    public static ProcessPreviewFragment getInstance(int ansType, int mLevel, boolean isSummaryPreview) {
        Bundle i = new Bundle();
        i.putInt("AnswerType", ansType);
        i.putInt("level", mLevel);
        i.putBoolean("isSummaryPreview", isSummaryPreview);
        ProcessPreviewFragment processPreviewFragment = new ProcessPreviewFragment();
        processPreviewFragment.setArguments(i);
        return processPreviewFragment;
    }

    /**
     * Thin delegate, used for each question in isSubmit.
     */
    private Answer getQuestionAnswerByQuestionId(long questionId) {

        return evaluationFillViewModel.getQuestionAnswerByQuestionId(questionId);

    }

    /**
     * Called after evaluationFillViewModel is assigned, because setAdapter reads it directly.
     * setAdapter runs last so that mLevelRecyclerView is already bound.
     */
    private void initializeViews(View view) {
        dateUserTextview = (TextView) view.findViewById(R.id.dateUserTextview);
        mLevelRecyclerView = (RecyclerView) view.findViewById(R.id.levelRecycleView);
        nextText = (TextView) view.findViewById(R.id.nextTextview);
        titletext = (TextView) view.findViewById(R.id.titleTextview);
        titleWithDateTextview = (TextView) view.findViewById(R.id.titleWithDateTextview);
        titleDateTextview = (TextView) view.findViewById(R.id.titleDateTextview);
        backButton = view.findViewById(R.id.backArrowImage);

        setAdapter();
    }

    /**
     * Worked case: with geoFence on and coverage type "store" (any case), a single-record form
     * whose recordId is 42 skips the check and returns true. With recordId 0, or a multi-record
     * form, the device must be near the coverage, or false is returned and the click does nothing.
     * coverageType is dereferenced whenever geoFence is true.
     */
    private boolean isAllowProcessSubmissionBasedOnLocation() {
        if (evaluationFillViewModel.evaluationInfo != null && evaluationFillViewModel.evaluationInfo.geoFence && evaluationFillViewModel.evaluationInfo.coverageType.equalsIgnoreCase("Store")) {

            if (evaluationFillViewModel.evaluationInfo.isMultiRecord || evaluationFillViewModel.selectedCoverage.recordId <= 0) {
                if (!MelvodorUtility.IsCurrentLocationNearCoverage(activity.isLocationFromMockProvider, evaluationFillViewModel.selectedCoverage, evaluationFillViewModel.currentLocation, evaluationFillViewModel.currentLocationAccuracy, getActivity())) {
                    WLogger.d(this, "Coverage is not near the current Location ");
                    return false;
                }else {
                    return true;
                }
            } else {
                WLogger.d(this, "Hard geo fence check is skipped - Form is already submitted once");
            }
        } else if (evaluationFillViewModel.evaluationInfo != null) {
            WLogger.d(this, "Start - Skiping Hard Geo fencing module - " + evaluationFillViewModel.evaluationInfo.coverageType);
        }
        return true;
    }

    /**
     * Shared by the default button listener and by onPreviewClick from the adapter, so both lead
     * to the activity's preview-next handling.
     */
    private void onClickNext() {

        activity.onPreviewNextClick();
    }

    /**
     * Both branches pass the same answers, evidences, state, level, evaluation type and metadata;
     * only the question source follows isSummaryPreview.
     */
    private void setAdapter() {

        if (isSummaryPreview) {
            mAdapter = new LevelPreviewAdapter(activity, evaluationFillViewModel.summaryPreviewLevelQuestionsValue,
                    evaluationFillViewModel.getMelvodorQuestionAnswer(),
                    evaluationFillViewModel.getMelvodorQuestionEvidences(), this, evaluationFillViewModel.mCurrentState,
                    evaluationFillViewModel.melvodorSubmission.submissionMetaData.level, evaluationFillViewModel.getEvaluationType(),evaluationFillViewModel.melvodorSubmission.submissionMetaData,false);
        } else {
            mAdapter = new LevelPreviewAdapter(activity, evaluationFillViewModel.levelQuestionsValue,
                    evaluationFillViewModel.getMelvodorQuestionAnswer(),
                    evaluationFillViewModel.getMelvodorQuestionEvidences(), this, evaluationFillViewModel.mCurrentState,
                    evaluationFillViewModel.melvodorSubmission.submissionMetaData.level, evaluationFillViewModel.getEvaluationType(),evaluationFillViewModel.melvodorSubmission.submissionMetaData,false);
        }
        // Draws the questions as a single vertical list.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);

        mLevelRecyclerView.setLayoutManager(mLayoutManager);
        mLevelRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mLevelRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Chooses one of three header layouts. Modules show the module and chapter names, surveys show
     * only the module name, and all other states show the process name, coverage and date.
     */
    private void setProcessInformation() {
        if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.AFTER_FILL_MODULES) {
            dateUserTextview.setVisibility(View.GONE);
            titletext.setVisibility(View.GONE);
            titleDateTextview.setVisibility(View.VISIBLE);
            titleWithDateTextview.setVisibility(View.VISIBLE);
            titleWithDateTextview.setText(activity.moduleName);
            titleDateTextview.setText(activity.chapterName);

        } else if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.AFTER_FILL_SURVEY) {
            dateUserTextview.setVisibility(View.GONE);
            titletext.setVisibility(View.VISIBLE);
            titleDateTextview.setVisibility(View.GONE);
            titleWithDateTextview.setVisibility(View.GONE);
            titletext.setText(activity.moduleName);
        } else {
            if (evaluationFillViewModel.evaluationInfo != null) {
                titletext.setText(evaluationFillViewModel.evaluationInfo.processName);
                titleWithDateTextview.setText(evaluationFillViewModel.evaluationInfo.processName);

                if(evaluationFillViewModel.selectedCoverage != null) {

                    // A previous-submission date, when present, replaces the submission's
                    // evaluation date in the title. The coverage name is prefixed with the "for"
                    // text when it is not empty.
                    if (activity.isRedirectedFromSeePreviousSubmissionOption && activity.PreviousProcessSubmissionDate != null) {
                        if (!TextUtils.isEmpty(evaluationFillViewModel.selectedCoverage.coverageName)) {
                            titleDateTextview.setText(
                                    evaluationFillViewModel.selectedCoverage.coverageName + " " +
                                            getString(R.string.for_text) + " " + activity.PreviousProcessSubmissionDate);
                        } else {
                            titleDateTextview.setText(activity.PreviousProcessSubmissionDate);
                        }
                    } else if (!TextUtils.isEmpty(evaluationFillViewModel.selectedCoverage.coverageName))
                        titleDateTextview.setText(evaluationFillViewModel.selectedCoverage.coverageName + " "
                                + getString(R.string.for_text) + " " + evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationDateString);
                    else {
                        titleDateTextview.setText(evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationDateString);
                    }
                }
            }
            // The subtitle uses evaluationDateDisplayString, while the title above uses
            // evaluationDateString, so the two lines can be formatted differently.
            String date;
            if (activity.isRedirectedFromSeePreviousSubmissionOption && activity.PreviousProcessSubmissionDate != null) {
                date = activity.PreviousProcessSubmissionDate;
            } else
                date = evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationDateDisplayString;

            // Stays empty when there is no coverage or its name is empty, and the spans below then
            // cover zero characters.
            String coverageName = "";
            if (evaluationFillViewModel.selectedCoverage != null)
                if (!TextUtils.isEmpty(evaluationFillViewModel.selectedCoverage.coverageName)) {
                    coverageName = evaluationFillViewModel.selectedCoverage.coverageName;
                }

            String forString = getString(R.string.for_text);

            // With no date only the coverage name is shown, sized 21dip; the size flag true makes
            // AbsoluteSizeSpan use dip instead of pixels.
            if (TextUtils.isEmpty(date)) {
                SpannableString string = new SpannableString(coverageName);
                string.setSpan(new AbsoluteSizeSpan(21, true), 0, coverageName.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                SpannableString forSpan = new SpannableString(forString);
                forSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, forString.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                CharSequence finalSpannable = TextUtils.concat(string);
                dateUserTextview.setText(finalSpannable);
            } else {
                SpannableString dateSpan = new SpannableString(date);
                dateSpan.setSpan(new AbsoluteSizeSpan(21, true), 0, date.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                SpannableString coSpan = new SpannableString(coverageName);
                coSpan.setSpan(new AbsoluteSizeSpan(21, true), 0, coverageName.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                SpannableString forSpan = new SpannableString(forString);
                forSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, forString.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Builds the subtitle from the coverage name, a space, the "for" text, a space and
                // the date. The name and date are drawn at 21dip and the connector at 14dip.
                CharSequence finalSpannable = TextUtils.concat(coSpan, " ", forSpan, " ", dateSpan);
                dateUserTextview.setText(finalSpannable);
            }
        }
        // Default listener. It is installed before buildNextButton runs in onCreateView, so any
        // listener set there takes its place.
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNext();
            }
        });
        backButton.setOnClickListener(view -> {
            activity.onBackPressed();
        });
    }


    /**
     * This and the other empty editing callbacks below do nothing, so edit events raised by the
     * preview adapter are ignored here.
     */
    @Override
    public void addAndRemoveDependentQuestion(int position) {

    }

    @Override
    public void createorUpdateQuestionAnswer(long questionId, Answer answer,
                                             int valuePosition) {

    }


    @Override
    public void onBarcodeScanClicked(int questionPosition, boolean isEditClick) {

    }


    @Override
    public void onCommentValidate(int position) {

    }

    @Override
    public void onAnswerChanged(int position, Answer answer) {

    }


    @Override
    public void onSummaryClick(int answerType, int level, List<MelvodorQuestionAnswerSummary> summary) {

    }

    @Override
    public void showOptionToSelect(int position, int problemOptionNo, int optionNo) {

    }

    @Override
    public void onDirectSubmit(View view) {

    }

    @Override
    public void onAttachmentClick(int attachmentType, int level, long questionId) {

    }

    /**
     * Always answers false, and evaluateFormula below always answers null, whatever the input.
     */
    @Override
    public boolean isLastQuestion(long questionId) {
        return false;
    }

    @Override
    public String evaluateFormula(String formula) {
        return null;
    }

    @Override
    public void upDateFormulaQuestion(int ansIndex) {

    }

    @Override
    public void onRemoveSingleEvidence(int mainArrayPos, int arrayPos) {

    }

    @Override
    public void onRemovedClick(int valuePosition) {

    }

    @Override
    public void onRatingAnswerChanged(int rating, int position) {

    }


    /**
     * No location is supplied through this callback; the geofence check reads the view model's
     * currentLocation instead.
     */
    @Override
    public Location getLocation() {
        return null;
    }

    /**
     * A preview click from the adapter behaves the same as the default bottom-button click.
     */
    @Override
    public void onPreviewClick() {
        onClickNext();
    }

    @Override
    public void requestForGPS(int requestType) {

    }

    /**
     * Returns the question just before the given position within that level, or null at position
     * 0. For example, currentPosition 3 returns the entry at index 2 of the chosen source's level
     * list.
     */
    @Override
    public Question getPreQuestion(int level, int currentPosition) {
        if (currentPosition == 0) {
            return null;
        } else {
            if (isSummaryPreview) {
                return evaluationFillViewModel.summaryPreviewLevelQuestionsValue.get(level).get(currentPosition - 1);
            } else {
                return evaluationFillViewModel.levelQuestionsValue.get(level).get(currentPosition - 1);
            }
        }
    }

    /**
     * Worked case: closure is needed when closure info exists and either the state is AFTER_FILL
     * with dueType 1, or dueType is 2 and the submission is at level 1. Approval is needed when
     * the maximum approval level differs from the current level and either it equals 1 or approval
     * is required. With maximum 2, level 1 and approval required, this answers true.
     */
    @Override
    public boolean isSubmit() {

        boolean questionClose = false;
        boolean needApproval = false;
        boolean needClosure = false;
        ClosureConditionInfo closureCOnditionInfo = evaluationFillViewModel.evaluationInfo.closureConditionInfo;
        if (closureCOnditionInfo != null && ((evaluationFillViewModel.mCurrentState == ProcessActivity.State.AFTER_FILL && closureCOnditionInfo.dueType == 1) || (closureCOnditionInfo.dueType == 2 && evaluationFillViewModel.melvodorSubmission.submissionMetaData.level == 1))) {
            needClosure = true;
        }
        List<Question> questions = evaluationFillViewModel.questionsList;
        // Stops at the first answered closer question or the first question with a closure option
        // selected. Either one marks the form as closed by a question.
        for (Question question : questions) {
            Answer answer = getQuestionAnswerByQuestionId(question.questionId);

            if (question.isCloserQuestion && answer.isAnswered) {
                questionClose = true;
                break;
            }

            if (evaluationFillViewModel.checkIsClosureOptionSelected(question)) {
                questionClose = true;
                break;
            }
        }
        // Approval is only required when no closure question has been answered
        if (!questionClose) {
            EvaluationInfo evaluationInfo = evaluationFillViewModel.evaluationInfo;
            int maximumApprovalLevel = evaluationInfo.maximumApprovalLevel;
            if (maximumApprovalLevel != evaluationFillViewModel.melvodorSubmission.submissionMetaData.level
                    && (maximumApprovalLevel == 1 || evaluationInfo.isRequireApproval)) {
                needApproval = true;
            }
        }

        return needApproval || needClosure;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Runs before onCreateView, so the host, the arguments and the logger are ready when the views
     * are built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ProcessActivity) getActivity();
        getInputParameters(getArguments());
        firebaseLogger = FirebaseLogger.getInstance(getContext());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_process_preview, container, false);
        // Obtained before initializeViews because setAdapter and setProcessInformation both read
        // the view model.
        evaluationFillViewModel = ViewModelProviders.of(getActivity()).get(EvaluationFillViewModel.class);
        initializeViews(mView);
        setProcessInformation();
        // The preview state, level and answer type are set only after the header and adapter
        // exist. The branch below then picks which question list the view model builds for that
        // state.
        evaluationFillViewModel.setCurrentState_LevelAndAnsTypePreview(mLevel, mAnsType);
        if (evaluationFillViewModel.mCurrentState == ProcessActivity.State.AFTER_FILL_MODULES || evaluationFillViewModel.mCurrentState == ProcessActivity.State.AFTER_FILL_SURVEY) {
            evaluationFillViewModel.buildModuleSurveyQuestionList();
        } else {
            evaluationFillViewModel.buildPreviewQuestionsBasedOnLevelPreview();
        }
        // Runs after setProcessInformation so that its state-specific listeners replace the
        // default one; notifyDataSetChanged then redraws the list from the lists just built.
        buildNextButton();
        mAdapter.notifyDataSetChanged();
        return mView;

    }

    /**
     * Logs the screen as the entry type's name plus "_preview". For example, ENTRY_TYPE_REQUEST
     * gives "request_preview", and an unmatched type gives just "_preview".
     */
    @Override
    public void onResume() {
        super.onResume();
        String screenName = "";
        if(evaluationFillViewModel.mEntryType == ProcessActivity.ENTRY_TYPE_ACTION){
            screenName = "action";
        }else if(evaluationFillViewModel.mEntryType == ProcessActivity.ENTRY_TYPE_PROCESSES){
            screenName = "evaluation";
        }else if(evaluationFillViewModel.mEntryType == ProcessActivity.ENTRY_TYPE_REQUEST){
            screenName = "request";
        }else if(evaluationFillViewModel.mEntryType == ProcessActivity.ENTRY_TYPE_MODULES){
            screenName = "chapter";
        }else if(evaluationFillViewModel.mEntryType == ProcessActivity.ENTRY_TYPE_SURVEY)
            screenName = "survey";

        firebaseLogger.sendScreenNameEvent(getActivity(), screenName +"_preview");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void updateStartTime(int questionPosition) {

    }
}
