/*
 * Shows the summary screen for one level of a filled form and builds its Submit or Next button.
 * onCreateView reads the answer type and level from the arguments and takes the activity-scoped
 * EvaluationFillViewModel. It has the view model build that level's preview questions, then fills
 * the header, the question list, the button and the score. The button's label and click action
 * follow the view model's current state. In the after-fill, after-edit, after-action and
 * after-closure-update states it either opens the assignment step or runs the location check and
 * submits through ProcessActivity.handleAutoTimeZone with a ProcessSubmitCallback. Of the
 * ViewHolderInteraction callbacks, only summary clicks, preview clicks, getPreQuestion and
 * isSubmit do any work here.
 */
package com.android.melvodor.processDetail;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.ClosureConditionInfo;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.model.evaluation.MelvodorQuestionAnswerSummary;
import com.android.melvodor.processDetail.adapter.LevelSummaryAdapter;
import com.android.melvodor.processDetail.viewholders.ViewHolderInteraction;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import com.melvodor.wooqertalk.R;

import java.text.DecimalFormat;
import java.util.List;

public class ProcessSummaryFragment extends Fragment
        implements ViewHolderInteraction {
    /**
     * Package-private so that ProcessSubmitCallback can reach the shared submission and call the
     * view model's submit.
     */
    EvaluationFillViewModel evaluationFillViewModel;
    /**
     * Package-private so that ProcessSubmitCallback can clear its click listener before
     * submitting.
     */
    TextView nextText;
    private LevelSummaryAdapter mAdapter;
    private RecyclerView mLevelRecyclerView;
    private TextView dateUserTextview, titletext, titleWithDateTextview, titleDateTextview;
    private ImageView backButton;
    /**
     * mAnsType and mLevel are filled from the fragment arguments in onCreateView and passed on to
     * the view model; they stay 0 when there are no arguments.
     */
    private int mAnsType;
    private int mLevel;
    /**
     * Set in onCreate by casting the host, so the fragment must be hosted by a ProcessActivity;
     * the click handlers and the adapter use it.
     */
    private ProcessActivity activity;
    private FirebaseLogger firebaseLogger;


    private TextView auditScore, auditScorePercentage;
    private LinearLayout scoreParentContainer;

    /**
     * initializeViews has already attached a listener that calls onClickNext. States that only
     * change the text keep that listener, while the four states that call checkClosureAndAssignee
     * replace it. A state not listed leaves the button as the layout defines it.
     */
    private void buildNextButton() {
        WLogger.e(this, "Inside buildNextButton - " + evaluationFillViewModel.mCurrentState);
        switch (evaluationFillViewModel.mCurrentState) {
            case AFTER_FILL:
                checkClosureAndAssignee();
                break;
            case BEFORE_EDIT:
                // Before an edit, the button shows Edit only for an edit process; otherwise it is
                // hidden.
                if (evaluationFillViewModel.mIsEditProcess)
                    nextText.setText(getString(R.string.edit));
                else
                    nextText.setVisibility(View.GONE);
                break;
            case AFTER_EDIT:
                checkClosureAndAssignee();
                break;
            case BEFORE_ACTION:
                nextText.setText(getString(R.string.action));
                break;
            case AFTER_ACTION:
                checkClosureAndAssignee();
                break;
            case BEFORE_UPDATE_CLOSURE_REQUEST:
                // While a closure request update is pending, a closure form hides the button; any
                // other form offers Update.
                if (evaluationFillViewModel.isFormClosure())
                    nextText.setVisibility(View.GONE);
                else
                    nextText.setText(getString(R.string.update_l));
                break;
            case AFTER_UPDATE_CLOSURE_REQUEST:
                checkClosureAndAssignee();
                break;
        }
    }

    /**
     * A closure form always gets Submit. A non-closure form gets Next and opens the assignment
     * fragment when an assignee or a date is still required. For example, a non-closure form that
     * needs only a date calls startAssignFragment(false, true). The three flags are computed once,
     * when the button is built, and the lambdas capture them.
     */
    private void checkClosureAndAssignee() {
        boolean isClosureForm = evaluationFillViewModel.isFormClosure();
        boolean isDateRequire = evaluationFillViewModel.isFormRequiresDateInSummaryFragment(isClosureForm);
        boolean isAssigneeRequire = evaluationFillViewModel.isFormRequiresAssignee(isClosureForm);
        WLogger.e(this, "isRequire Assignee is : " + isAssigneeRequire + " , " + isDateRequire);
        if (!isClosureForm && (isAssigneeRequire || isDateRequire)) {
            nextText.setText(getString(R.string.next));
            nextText.setOnClickListener(view -> activity.startAssignFragment(isAssigneeRequire, isDateRequire));
        } else {
            nextText.setText(getString(R.string.submit_l));
            nextText.setOnClickListener(view -> {
                // If the geofence check fails, the click does nothing more; the check only writes
                // a log line.
                if (!isAllowProcessSubmissionBasedOnLocation()) return;
                // Submission does not happen here: the activity runs its auto time zone handling
                // with this callback, whose proceedToSubmitEvaluation submits the form.
                activity.handleAutoTimeZone(new ProcessSubmitCallback(ProcessSummaryFragment.this));
            });
        }
    }

    /**
     * With null arguments, mAnsType and mLevel keep their default of 0.
     */
    private void getInputParameters(Bundle arguments) {
        if (arguments == null)
            return;

        mAnsType = arguments.getInt("AnswerType");
        mLevel = arguments.getInt("level");

    }

    /**
     * The keys must match those read in getInputParameters. Keeping the values in the arguments
     * Bundle lets them survive when the fragment is recreated.
     */
    public static ProcessSummaryFragment getInstance(int answerType, int currentLevel) {
        ProcessSummaryFragment fragment = new ProcessSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("AnswerType", answerType);
        bundle.putInt("level", currentLevel);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Used by isSubmit to read the stored answer for each question.
     */
    private Answer getQuestionAnswerByQuestionId(long questionId) {
        return evaluationFillViewModel.getQuestionAnswerByQuestionId(questionId);
    }


    @Override
    public void updateStartTime(int ques_order_in_level) {
    }


    @Override
    public void onAnswerChanged(final int question_order_in_newLevel, Answer answer) {
    }


    @Override
    public void onAttachmentClick(int requestCode, int question_nested_order_in_newLevel, long questionId) {

    }


    @Override
    public void requestForGPS(int videoRequestCodeForLocation) {
    }

    /**
     * Passes the tapped position, its level and the whole summary list to the activity's preview.
     */
    @Override
    public void onSummaryClick(int position, int level, List<MelvodorQuestionAnswerSummary> melvodorQuestionAnswerSummaryList) {
        activity.showSummaryPreview(level, position, melvodorQuestionAnswerSummaryList);
    }


    @Override
    public void onBarcodeScanClicked(int requestCode, boolean isScanIcon) {
    }


    @Override
    public void createorUpdateQuestionAnswer(long questionId, Answer answer, int question_position_in_level) {

    }

    @Override
    public void onRemoveSingleEvidence(int evidenceOrderInList, int attachmentAdapterPosition) {
    }

    @Override
    public Location getLocation() {
        return null;
    }

    @Override
    public void onRatingAnswerChanged(int question_order_in_newLevel, int ratingValue) {
    }

    /**
     * Returns the question just before the given position in the same nested level, so position 3
     * gives the question at index 2. Position 0 has no predecessor and gives null.
     */
    @Override
    public Question getPreQuestion(int nestedQuestionLevel, int question_position_in_level) {
        if (question_position_in_level == 0) return null;
        else return evaluationFillViewModel.levelQuestionsValue.get(nestedQuestionLevel).get(question_position_in_level - 1);
    }


    @Override
    public void onCommentValidate(int question_order_in_newLevel) {
    }

    @Override
    public void onRemovedClick(int question_order_in_newLevel) {
    }


    @Override
    public boolean isLastQuestion(long childQuestionUid) {
        return false;
    }

    @Override
    public void addAndRemoveDependentQuestion(int ques_order_in_level) {
    }

    @Override
    public void showOptionToSelect(int question_position_in_nestedLevel, int nestedQuestionIndex, int optionIndex) {
    }

    @Override
    public void upDateFormulaQuestion(int question_order_in_newLevel) {
    }

    @Override
    public String evaluateFormula(String formulaWithFieldInBraces) {
        return null;
    }


    /**
     * A preview click follows the same path as the default Next click.
     */
    @Override
    public void onPreviewClick() {
        onClickNext();
    }

    @Override
    public void onDirectSubmit(View view) {

    }


    /**
     * Returns true when a closure condition is met or a further approval is required. A dueType 1
     * condition counts only in the AFTER_FILL state, and a dueType 2 condition only when the
     * submission is at level 1.
     */
    @Override
    public boolean isSubmit() {
        ClosureConditionInfo closureConditionInfo = evaluationFillViewModel.evaluationInfo.closureConditionInfo;
        boolean isClosureConditionMet = closureConditionInfo != null
                && ((evaluationFillViewModel.mCurrentState == ProcessActivity.State.AFTER_FILL && closureConditionInfo.dueType == 1) || (closureConditionInfo.dueType == 2 && this.evaluationFillViewModel.melvodorSubmission.submissionMetaData.level == 1));

        boolean isClosureOptionSelected = false;
        // Stops at the first closure question that is answered or that has a closure option
        // selected. The && means the answer is only dereferenced for closure questions.
        for (Question question : evaluationFillViewModel.questionsList) {
            final Answer questionAnswer = getQuestionAnswerByQuestionId(question.questionId);
            if ((question.isCloserQuestion && questionAnswer.isAnswered)|| evaluationFillViewModel.checkIsClosureOptionSelected(question)) {
                isClosureOptionSelected = true;
                break;
            }
        }

        boolean isRequireApproval = false;

        // Approval is only considered when no closure answer was found. It is required when the
        // current level differs from the maximum level and either the maximum is 1 or the form
        // sets isRequireApproval. For example, maximum 3 and current 1 with the flag set gives
        // true, while maximum 3 and current 3 gives false.
        if (!isClosureOptionSelected) {
            int maximumApprovalLevel = evaluationFillViewModel.evaluationInfo.maximumApprovalLevel;
            int currentLevel = evaluationFillViewModel.melvodorSubmission.submissionMetaData.level;
            isRequireApproval = maximumApprovalLevel != currentLevel
                    && (maximumApprovalLevel == 1 || evaluationFillViewModel.evaluationInfo.isRequireApproval);
        }

        return isRequireApproval || isClosureConditionMet;
    }




    /**
     * The hard geofence applies only to forms with geoFence set and a coverage type of "Store",
     * compared case-insensitively. A form with null evaluationInfo, or of any other type, is
     * always allowed.
     */
    private boolean isAllowProcessSubmissionBasedOnLocation() {
        if (evaluationFillViewModel.evaluationInfo != null) {
            if (evaluationFillViewModel.evaluationInfo.geoFence &&  evaluationFillViewModel.evaluationInfo.coverageType.equalsIgnoreCase("Store")) {
                //first check multirecord
                if(! evaluationFillViewModel.evaluationInfo.isMultiRecord && evaluationFillViewModel.selectedCoverage.recordId>0){
                    WLogger.d(this, "Hard geo fence check is skipped - Form is already submitted once");
                    return true;
                }
                else {
                    boolean isCurrentLocationFromMockProvider = activity.isLocationFromMockProvider;
                    // The utility decides from the mock-provider flag, the selected coverage, and
                    // the current location and its accuracy held in the view model.
                    boolean isNearCoverage = MelvodorUtility.IsCurrentLocationNearCoverage(isCurrentLocationFromMockProvider,
                            evaluationFillViewModel.selectedCoverage, evaluationFillViewModel.currentLocation, evaluationFillViewModel.currentLocationAccuracy
                            , getActivity());
                    if (!isNearCoverage) {
                        WLogger.d(this, "Coverage is not near the current Location ");
                        return false;
                    } else
                        return true;
                }


            } else
                WLogger.d(this, "Start - Skiping Hard Geo fencing module - " + evaluationFillViewModel.evaluationInfo.coverageType);
        }
        return true;
    }


    /**
     * Hands the Next action to the activity.
     */
    private void onClickNext() {
        activity.onPreviewNextClick();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate, which runs before onCreateView, so the click handlers and the adapter
        // built there see a non-null reference.
        activity = (ProcessActivity) getActivity();
        firebaseLogger = FirebaseLogger.getInstance(this.getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An entry type missing from the switch leaves this empty, so only the "_summary" suffix
        // is sent as the screen name.
        String formType = "";
        // screen name prefix by entry type
        switch (evaluationFillViewModel.mEntryType) {
            case ProcessActivity.ENTRY_TYPE_ACTION:
                formType = "action";
                break;
            case ProcessActivity.ENTRY_TYPE_PROCESSES:
                formType = "evaluation";
                break;
            case ProcessActivity.ENTRY_TYPE_REQUEST:
                formType = "request";
                break;
            case ProcessActivity.ENTRY_TYPE_MODULES:
                formType = "chapter";
                break;
            case ProcessActivity.ENTRY_TYPE_SURVEY:
                formType = "survey";
                break;

        }

        firebaseLogger.sendScreenNameEvent(getActivity(), formType + "_summary");
    }

    /**
     * The order matters. The arguments are read before the view model state is set.
     * initializeViews runs before buildNextButton so that the state-specific listeners replace the
     * default one. The preview questions are built before setAdapter hands levelQuestionsValue to
     * the adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_process_summary_audit, container, false);
        getInputParameters(getArguments());
        // Scoping the view model to the activity gives this fragment the same instance the
        // activity and its other fragments use.
        evaluationFillViewModel = ViewModelProviders.of(getActivity()).get(EvaluationFillViewModel.class);
        initializeViews(view);
        evaluationFillViewModel.setCurrentState_LevelAndAnsType(mLevel, mAnsType);
        evaluationFillViewModel.buildPreviewQuestionsBasedOnLevel();
        setProcessInformation();
        setAdapter();
        buildNextButton();

        displayScore();
        return view;
    }

    private void initializeViews(View view) {
        mLevelRecyclerView = (RecyclerView) view.findViewById(R.id.levelRecycleView);
        dateUserTextview = (TextView) view.findViewById(R.id.dateUserTextview);
        nextText = (TextView) view.findViewById(R.id.nextTextview);
        titletext = (TextView) view.findViewById(R.id.titleTextview);
        titleWithDateTextview = (TextView) view.findViewById(R.id.titleWithDateTextview);
        titleDateTextview = (TextView) view.findViewById(R.id.titleDateTextview);
        backButton = (ImageView) view.findViewById(R.id.backArrowImage);
        // This default Next action stays in place unless buildNextButton replaces it.
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickNext();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });

        auditScore = view.findViewById(R.id.audit_score);
        auditScorePercentage = view.findViewById(R.id.audit_score_percentage);
        scoreParentContainer = view.findViewById(R.id.score_parent_container);
    }

    /**
     * With no evaluationInfo, the host activity is finished instead of showing the list, and the
     * isFinishing check stops a second finish call.
     */
    private void setAdapter() {
        if (evaluationFillViewModel.evaluationInfo == null) {
            if (getActivity() != null && !getActivity().isFinishing())
                getActivity().finish();
        } else {
            WLogger.e(this," levelBasedQuestionScores is : "+evaluationFillViewModel.levelBasedQuestionScores.toString());
            mAdapter = new LevelSummaryAdapter(activity, evaluationFillViewModel.levelQuestionsValue, this,
                    evaluationFillViewModel.mCurrentState, evaluationFillViewModel.melvodorSubmission.submissionMetaData.level,
                    evaluationFillViewModel.evaluationInfo.type,evaluationFillViewModel.levelBasedQuestionScores);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            mLevelRecyclerView.setLayoutManager(layoutManager);
            mLevelRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mLevelRecyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the titles from the process name. With a selected coverage, it writes "coverage for
     * date" into the title date line and a size-styled version into dateUserTextview. If both the
     * date and the coverage name are empty, dateUserTextview is left unchanged.
     */
    private void setProcessInformation() {
        EvaluationInfo evaluationinfo = evaluationFillViewModel.evaluationInfo;
        if (evaluationinfo != null) {
            titletext.setText(evaluationinfo.processName);
            titleWithDateTextview.setText(evaluationFillViewModel.evaluationInfo.processName);
        }
        if (evaluationFillViewModel.selectedCoverage != null) {
            titleDateTextview.setText(evaluationFillViewModel.selectedCoverage.coverageName + " "
                    + getString(R.string.for_text) + " " + evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationDateString);
            String date = evaluationFillViewModel.melvodorSubmission.submissionMetaData.evaluationDateDisplayString;
            // When the user came from the see-previous-submission option, that submission's date
            // replaces the evaluation display date.
            if (activity.isRedirectedFromSeePreviousSubmissionOption && activity.PreviousProcessSubmissionDate != null)
                date = activity.PreviousProcessSubmissionDate;


            String coverageName = evaluationFillViewModel.selectedCoverage.coverageName;
            String forString = getString(R.string.for_text);


            if(TextUtils.isEmpty(date)){
                if(!TextUtils.isEmpty(coverageName)){
                    SpannableString ss1= new SpannableString(coverageName);
                    // The true argument makes the size 21 in density-independent pixels, the same
                    // size used for the coverage name and the date below.
                    ss1.setSpan(new AbsoluteSizeSpan(21,true),0,coverageName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


                    // TextUtils.concat keeps the span, so the text keeps its size.
                    CharSequence finalText = TextUtils.concat(ss1);

                    dateUserTextview.setText(finalText);
                }
            }
            else {
                SpannableString ss1= new SpannableString(date);
                ss1.setSpan(new AbsoluteSizeSpan(21,true),0,date.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                SpannableString cov = null;
                if(!TextUtils.isEmpty(coverageName)) {
                    cov = new SpannableString(coverageName);
                    cov.setSpan(new AbsoluteSizeSpan(21, true), 0, coverageName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }

                SpannableString forStringSpannableString= new SpannableString(forString);
                // The "for" word is drawn smaller, at 14 dip, between the coverage name and the
                // date.
                forStringSpannableString.setSpan(new AbsoluteSizeSpan(14,true),0,forString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                CharSequence finalText;
                // Without a coverage name, the line starts with the "for" word followed by the
                // date.
                if(cov!=null)
                    finalText = TextUtils.concat(cov,  " ", forStringSpannableString, " ", ss1);
                else
                    finalText = TextUtils.concat(forStringSpannableString,  " ", ss1);
                dateUserTextview.setText(finalText);
            }
        }


    }

    /**
     * The percentage is totalScore divided by expectedtotalScore, times 100, and is 0 when the
     * expected score is 0 so there is no division by zero.
     */
    public void displayScore() {


        double percentage = evaluationFillViewModel.expectedtotalScore == 0 ? 0 :
                (evaluationFillViewModel.totalScore / evaluationFillViewModel.expectedtotalScore) * 100;
        DecimalFormat df = MelvodorUtility.getUSLocaleNumberFormatter("#.##");
        // Formatting with "#.##" and parsing back rounds to at most two decimals, so 66.6666
        // becomes 66.67. Double.valueOf only accepts a '.' decimal separator, so the formatter
        // must produce one.
        percentage = Double.valueOf(df.format(Double.valueOf(df.format(percentage))));

        scoreParentContainer.setVisibility(View.VISIBLE);

        // Both scores use the same two-decimal format, so the text reads like "7.5/10".
        auditScore.setText(df.format(evaluationFillViewModel.totalScore) + "/" + df.format(evaluationFillViewModel.expectedtotalScore));
        auditScorePercentage.setText(percentage + "%");

    }

}
