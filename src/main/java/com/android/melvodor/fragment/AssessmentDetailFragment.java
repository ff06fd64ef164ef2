/*
 * Shows one assessment's details and lets the user start or resume it. onCreate reads the
 * evaluation id from the arguments, and onCreateView builds the views with a loading state
 * showing. Each onResume, when the id is positive, opens local streams for the evaluation info
 * with its coverages, the owner and the section count, and starts a remote fetch. The first
 * combined emission picks the first coverage and fills the views. It then looks up the current
 * submission to decide whether the start card reads Start, reads Resume or is hidden. Tapping the
 * card looks up that submission again, or creates one if the lookup fails, and opens the tutorial
 * or the assessment screen.
 */
package com.android.melvodor.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.android.melvodor.CoverageSelectionFragment;
import com.android.melvodor.MelvodorHomeScreen;
import com.android.melvodor.adapters.SurveyInstructionsFragment;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.repositories.process.EvaluationInfoRepository;
import com.android.melvodor.helpers.CustomViewPager;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.helpers.dialogs_helper.DialogHelper;
import com.android.melvodor.processDetail.AssessmentActivity;
import com.android.melvodor.processDetail.TutorialActivity;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.evaluation.CoverageSelectionViewModelRx;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import com.android.melvodor.views.MelvodorSurveyIntrodutionView;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class AssessmentDetailFragment extends Fragment {
    /**
     * Argument key for the evaluation id; getInputParameters reads it with getLong, so callers
     * must store the id as a long.
     */
    public static final String KeyEvaluationkId ="evaluationId";
    //Assessment layout views
    private TextView periodLabel;
    private LinearLayout periodLayout;
    /**
     * Stays 0 when the argument is missing, and onResume only loads data when this is above 0.
     */
    public long evaluationId;
    private TextView surveyTitle,
            ownerNameByText,
            ownerName,
            takeSurveyButton;
    private MelvodorSurveyIntrodutionView introView;

    private ImageView ownerImage;

    private android.widget.LinearLayout assignment_detail_top_container,
            no_of_questions_container, no_of_sections_container, no_of_attemps_container,
            assignment_detail_bottom_container,successful_threshold_container,maximum_score_container,successful_threshold_inner_container;


    private TextView overview_text, no_of_questions_value, no_of_questions_text, no_of_sections_value, no_of_sections_text,
            no_of_attempts_value, no_of_attempts_text, maximum_score_value, maximum_score_text,
            alloted_time_value, alloted_time_mins_text, alloted_time_text, successful_threshold_percentage_value,
            successful_threshold_percentage_text, successful_threshold_text;

    /**
     * Loaded once in onCreate and applied to the six numeric value views in onCreateView.
     */
    private Typeface latoLightTypeface;

    private com.android.melvodor.helpers.CustomViewPager instruction_view_pager;
    private com.google.android.material.tabs.TabLayout instruction_layout;
    private androidx.cardview.widget.CardView contentContainer;
    private TextView contentText;

    private ConstraintLayout surveyContent;
    private RelativeLayout loadingView;
    private androidx.cardview.widget.CardView takeSurveyCardView;
    private UserAdapterHelper userAdapterHelper;
    private ImageLoader imageDownloader;
    private InstructionsViewPageAdapter instructionsViewPageAdapter;
    /**
     * Null until the first combined local emission; after that it carries the coverages list that
     * initViewModel attached to it.
     */
    private EvaluationInfo evaluationInfo;
    private EvaluationFillViewModel evaluationFillViewModel;
    /**
     * Ends every subscription at the next ON_PAUSE; onResume subscribes again, so streams never
     * pile up across resumes.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    /**
     * Taken from the activity's ViewModelProvider, so its selectedCoverage is shared with any
     * other fragment of the same activity that asks for this class.
     */
    private CoverageSelectionViewModelRx coverageSelectionViewModelRx;

    /**
     * The same list object is handed to the adapter as its message list, so clearing and refilling
     * it here changes the adapter's data in place.
     */
    private List instructionTitles = new ArrayList();
    private static final int ASSIGNMENT_FRAGMENT = 199;
    private EvaluationWithUser evaluationWithUser;
    /**
     * Null until onCreateOptionsMenu runs, which is why setAssesmentRelatedViews checks it before
     * use.
     */
    private MenuItem cutOffMenuItem;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an arguments Bundle to be set; the id lands in evaluationId before onResume reads
        // it.
        getInputParameters(getArguments());
        userAdapterHelper = new UserAdapterHelper(getContext());
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_PAUSE);
        // Activity scope is what lets the selected coverage outlive this fragment's own ViewModel,
        // which is scoped to the fragment on the next line.
        coverageSelectionViewModelRx = ViewModelProviders.of(getActivity()).get(CoverageSelectionViewModelRx.class);
        evaluationFillViewModel = ViewModelProviders.of(this).get(EvaluationFillViewModel.class);
         imageDownloader = ImageLoader.getInstance();
        latoLightTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/lato_light.ttf");
        // Passes the same arguments, so the notification to cancel is identified from whatever the
        // caller put in the Bundle.
        MelvodorUtility.cancelNotification(getArguments(), getContext());

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.assesment_detail_layout, container, false);
        // Only the home screen host gets its toolbar title cleared; other hosts keep theirs.
        if (getActivity() instanceof MelvodorHomeScreen) {
            ((MelvodorHomeScreen) getActivity()).setToolbarTitle("");
        }

        instruction_view_pager = (CustomViewPager) parentView.findViewById(R.id.instruction_view_pager);
        instruction_layout = (TabLayout) parentView.findViewById(R.id.instruction_layout);
        surveyTitle = (TextView) parentView.findViewById(R.id.surveyTitle);
        ownerNameByText = (TextView) parentView.findViewById(R.id.ownerNameByText);
        ownerName = (TextView) parentView.findViewById(R.id.ownerName);
        periodLabel = (TextView) parentView.findViewById(R.id.periodDescriptionLabel);
        periodLayout = (LinearLayout) parentView.findViewById(R.id.periodLayout);
        ownerImage = (ImageView) parentView.findViewById(R.id.ownerImage);
        takeSurveyButton = (TextView) parentView.findViewById(R.id.takeSurveyButton);
        contentContainer = (CardView) parentView.findViewById(R.id.contentContainer);
        contentText = (TextView) parentView.findViewById(R.id.contentText);
        surveyContent = (ConstraintLayout) parentView.findViewById(R.id.surveyContent);
        loadingView = (RelativeLayout) parentView.findViewById(R.id.loadingView);
        takeSurveyCardView = parentView.findViewById(R.id.take_survey_card_view);
        assignment_detail_top_container = parentView.findViewById(R.id.assignment_detail_top_container);
        no_of_questions_container = parentView.findViewById(R.id.no_of_questions_container);
        no_of_sections_container = parentView.findViewById(R.id.no_of_sections_container);
        no_of_attemps_container = parentView.findViewById(R.id.no_of_attemps_container);
        assignment_detail_bottom_container = parentView.findViewById(R.id.assignment_detail_bottom_container);
        maximum_score_container = parentView.findViewById(R.id.maximum_score_container);
        successful_threshold_container = parentView.findViewById(R.id.successful_threshold_container);
        successful_threshold_inner_container = parentView.findViewById(R.id.successful_threshold_inner_container);
        overview_text = parentView.findViewById(R.id.overview_text);
        no_of_questions_value = parentView.findViewById(R.id.no_of_questions_value);
        no_of_questions_text = parentView.findViewById(R.id.no_of_questions_text);
        no_of_sections_value = parentView.findViewById(R.id.no_of_sections_value);
        no_of_sections_text = parentView.findViewById(R.id.no_of_sections_text);
        no_of_attempts_value = parentView.findViewById(R.id.no_of_attempts_value);
        no_of_attempts_text = parentView.findViewById(R.id.no_of_attempts_text);
        maximum_score_value = parentView.findViewById(R.id.maximum_score_value);
        maximum_score_text = parentView.findViewById(R.id.maximum_score_text);
        alloted_time_value = parentView.findViewById(R.id.alloted_time_value);
        alloted_time_mins_text = parentView.findViewById(R.id.alloted_time_mins_text);
        alloted_time_text = parentView.findViewById(R.id.alloted_time_text);
        successful_threshold_percentage_value = parentView.findViewById(R.id.successful_threshold_percentage_value);
        successful_threshold_percentage_text = parentView.findViewById(R.id.successful_threshold_percentage_text);
        successful_threshold_text = parentView.findViewById(R.id.successful_threshold_text);

        no_of_questions_value.setTypeface(latoLightTypeface);
        no_of_sections_value.setTypeface(latoLightTypeface);
        no_of_attempts_value.setTypeface(latoLightTypeface);
        maximum_score_value.setTypeface(latoLightTypeface);
        alloted_time_value.setTypeface(latoLightTypeface);
        successful_threshold_percentage_value.setTypeface(latoLightTypeface);
        // Tab titles come from a string array whose order must match the adapter pages: index 0
        // holds the objective and index 1 the instructions.
        final List<String> titlesList = Arrays.asList(getResources().getStringArray(R.array.assessment_instructions_tab_title));


        // These tabs are temporary, because setupWithViewPager below rebuilds the tabs from the
        // adapter's page titles and page count.
        for (int i = 0; i < titlesList.size(); i++) {
            instruction_layout.addTab(instruction_layout.newTab().setText(titlesList.get(i)));
        }
        // A negative margin of 50 pixels makes neighbouring pages overlap by that amount instead
        // of being spaced apart.
        int pageMargin = -50;
        instruction_view_pager.setPageMargin(pageMargin);
        // The adapter starts with an empty message list, so it shows no pages until
        // updateInstructionTitles fills it.
        instructionsViewPageAdapter = new InstructionsViewPageAdapter(getChildFragmentManager(), getActivity(), instructionTitles, titlesList);

        instruction_view_pager.setCurrentItem(0);
        instruction_view_pager.disableScroll(false);
        // A limit of 2 keeps up to two pages retained on each side of the current one, which
        // covers both instruction pages.
        instruction_view_pager.setOffscreenPageLimit(2);
        instruction_view_pager.setClipToPadding(false);
        instruction_view_pager.setAdapter(instructionsViewPageAdapter);
        instruction_layout.setupWithViewPager(instruction_view_pager);

        // Starts in the loading state; setAssesmentRelatedViews swaps these once local data
        // arrives.
        surveyContent.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        contentText.setVisibility(View.GONE);
        setHasOptionsMenu(true);

        // The factory is called whenever the drawable is resized; it builds the gradient fresh
        // each time.
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Runs top to bottom over the parent view's own height rather than the width and
                // height passed in, with CLAMP repeating the end colours past the edges.
                LinearGradient linearGradient = new LinearGradient(0,0, 0,parentView.getHeight(),
                        new int[]{
                                Color.parseColor("#87ffffff"),
                                Color.parseColor("#a3bcf0f5"),
                                Color.parseColor("#ec4accdd"),
                                Color.parseColor("#f234bcd2"),
                                Color.parseColor("#fa25a4df"),
                                Color.parseColor("#fb23a1e0"),
                                Color.parseColor("#fc1894ea"),
                                Color.parseColor("#007aff")
                        },
                        new float[]{
                                0,0.23f,0.33f,0.45f,0.67f,0.7f,0.82f,1
                        }, Shader.TileMode.CLAMP);

                return linearGradient;
            }
        };

        PaintDrawable paint = new PaintDrawable();
        paint.setShape(new RectShape());
        paint.setShaderFactory(shaderFactory);
        parentView.setBackground(paint);


        return parentView;
    }
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first drops items inflated by the activity or other fragments, so only this
        // fragment's menu shows.
        menu.clear();
        inflater.inflate(R.menu.survey_detail_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // Kept so the cut-off text can be set later, once the evaluation info has loaded.
        cutOffMenuItem = menu.findItem(R.id.cutOffMenuItem);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume because the subscriptions from the last one were disposed at pause.
        if(evaluationId>0)
            initViewModel();
    }

    private void initViewModel() {
        // Must run before the stream getters below, which read the evaluation id this sets up.
        coverageSelectionViewModelRx.initializeViewModel(evaluationId);
        // combineLatest emits once both sources have emitted, then again whenever either emits;
        // each emission attaches the latest coverages to the latest info.
        io.reactivex.Flowable.combineLatest(coverageSelectionViewModelRx.getEvaluationInfoByEvaluationIdFromLocal(), coverageSelectionViewModelRx.getCoveragesListByEvaluationIdRx(), (evaluationInfo, coverages) -> {
            WLogger.e(AssessmentDetailFragment.this, "Coverage List size is : " + coverages.size());
            evaluationInfo.coverages = coverages;
            return evaluationInfo;
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(new Consumer<EvaluationInfo>() {
                    @Override
                    public void accept(EvaluationInfo evaluationInfo) throws Exception {
                        AssessmentDetailFragment.this.evaluationInfo=evaluationInfo;
                        // Only the first coverage is ever selected here; an empty list leaves any
                        // earlier selection in place.
                        if (AssessmentDetailFragment.this.evaluationInfo.coverages.size() > 0) {
                            onCoverageUpdated(AssessmentDetailFragment.this.evaluationInfo.coverages.get(0));

                        }
                        // The order matters: selectedCoverage is set above, before
                        // getSubmissionDetailsAndFillViews, which does nothing while it is null.
                        updateInstructionTitles(evaluationInfo);
                        setAssesmentRelatedViews();
                        getSubmissionDetailsAndFillViews();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e(AssessmentDetailFragment.class.getSimpleName(), "Fetching Evaluation Info,Evaluation, Coverage From Local DB : ", e);

                    }
                });
        // The 400 ms debounce passes an owner record only after 400 ms without a newer one, so a
        // burst of updates fills the owner views once, with the last value.
        coverageSelectionViewModelRx.getEvaluationByEvaluationId()
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(new Consumer<EvaluationWithUser>() {
                    @Override
                    public void accept(EvaluationWithUser evaluationWithUser) throws Exception {
                        AssessmentDetailFragment.this.evaluationWithUser = evaluationWithUser;
                        setOwnerInfomrations(evaluationWithUser.owner);
                        WLogger.e(AssessmentDetailFragment.this, "EvlauationWith Owner  Fetched From Local - " + evaluationWithUser.toString());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.e(AssessmentDetailFragment.class.getSimpleName(), "EvlauationWith Owner Details Failed : ", e);
                    }
                });
        // The section count comes from the repository instead of the info object and fills only
        // its own text view.
        EvaluationInfoRepository.getInstance(getContext()).getNumberOfSections(evaluationId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer numberofSections) throws Exception {
                no_of_sections_value.setText(String.valueOf(numberofSections));
                WLogger.d(AssessmentDetailFragment.this, "Get sections count : " + String.valueOf(numberofSections));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                WLogger.e(getContext(), "Process Question Module, Failed to Fetch Required Informations for Evaluation Fill Module - " + e.getMessage());
            }
        });

        // Runs alongside the local streams; its result goes through updateEvaluationInfo, not to
        // the views.
        fetchEvaluationInfoApi(androidLifecycleScopeProvider);
    }

    private void onCoverageUpdated(EvaluationCoverage selectedCoverage) {

        // A null coverage is ignored, so an earlier selection stays in place.
        if (selectedCoverage != null) {
            coverageSelectionViewModelRx.selectedCoverage = selectedCoverage;
        }
    }



    /**
     * Click path for the start card. With no selected coverage it only shows an error toast.
     */
    private void checkIfPreviousSubmissionExists() {

        if (coverageSelectionViewModelRx.selectedCoverage != null) {
            String processTimeZone = this.evaluationInfo.timezone;
            String usertimeZone = ((MelvodorApplication) getActivity().getApplication()).getUserSession().getCurrentTimeZone();
            // The period start is the one getSubmissionDetailsAndFillViews may already have set to
            // the start of today, so both lookups use the same key.
            String periodStartTime = convertSelectedDateToProcesTimeZone(getContext(), evaluationInfo.periodicity.periodDetails.periodStartTime,
                    usertimeZone, processTimeZone);

            // Lookup by period start, group, 0 and remaining attempts. The creation source passed
            // to onErrorResumeNext is built now but subscribed only if the lookup fails, so a
            // failed lookup yields a new submission.
            coverageSelectionViewModelRx.getEvaluationSubmission(periodStartTime,
                    coverageSelectionViewModelRx.selectedCoverage.evaluationGroupId, 0,evaluationInfo.remainingAttempts)
                    .onErrorResumeNext(coverageSelectionViewModelRx.createEvaluationSubmissionRx(periodStartTime, evaluationInfo.evaluationId,
                            0, evaluationInfo.periodicity.periodDetails.periodStartTime,
                            coverageSelectionViewModelRx.selectedCoverage.evaluationGroupId,
                            coverageSelectionViewModelRx.selectedCoverage.coverageId, periodStartTime,
                            0, 0, 0, false,evaluationInfo.remainingAttempts))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(new Consumer<MelvodorSubmission>() {
                        @Override
                        public void accept(MelvodorSubmission submission) throws Exception {

                            // The status is only logged here; the choice of screen is made in
                            // onEvaluationSubmissionCreated from the button text.
                            int submissionStatus = CoverageSelectionFragment.getSubmissionStatus(submission.submissionMetaData);
                            WLogger.e(AssessmentDetailFragment.this, "Submission Stats is - " + submissionStatus);
                            WLogger.e(AssessmentDetailFragment.this, "Overriding existing submission - " + submissionStatus);
                            onEvaluationSubmissionCreated(submission);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            WLogger.e(AssessmentDetailFragment.class.getSimpleName(), "update EvaluationSubmission Is Failed : " + e.getMessage());
                        }
                    });
        } else {
            ToastUtil.showShortToast(getString(R.string.error_evaluation_submission_fetch_failed));
        }
    }

    private void onEvaluationSubmissionCreated(MelvodorSubmission submission) {
        // A submission whose id is 0 or below opens nothing and is only logged.
        if (submission != null && submission.submissionMetaData.submissionId > 0) {

            // The text comparison ignores case and spaces at the ends, so it matches the "Start"
            // set in getSubmissionDetailsAndFillViews, including its error path.
            if (takeSurveyButton.getText().toString().trim().equalsIgnoreCase("start")) {
                // For example, with 3 total attempts and 3 remaining the tutorial opens; with 2
                // remaining the assessment opens directly, not in edit mode.
                if(evaluationInfo.remainingAttempts!=evaluationInfo.totalAttempts) {
                    openAssessmentActivity(submission, false);
                }else{
                    TutorialActivity.openTutorialActivity(getContext(),submission);
                }
            } else {
                // Any other text, in practice "Resume", opens the assessment in edit mode.
                openAssessmentActivity(submission, true);
            }
        } else {
            WLogger.e(this, "onEvaluationSubmissionCreated Returned with Empty submissionId :");
        }
    }

    private void openAssessmentActivity(MelvodorSubmission submission,boolean isEdit) {

        Bundle submissionBundle = new Bundle();
        // EntryType and the extra keys are read by AssessmentActivity, so these names must stay in
        // step with it.
        submissionBundle.putInt("EntryType", 1);
        submissionBundle.putSerializable("submission", submission);
        submissionBundle.putBoolean("isEdit",isEdit);
        Intent i = new Intent(getActivity(), AssessmentActivity.class);
        // REORDER_TO_FRONT brings an existing AssessmentActivity in the task to the front instead
        // of stacking a second one.
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.putExtras(submissionBundle);
        startActivity(i);
    }

    /**
     * Two steps: the millis are formatted with the UI date pattern in the user's zone, then
     * I18nUtil.convertDateTime reformats that string from the UI pattern into the API pattern,
     * with the process zone given as both of its zones.
     */
    public static String convertSelectedDateToProcesTimeZone(Context context, long selectedDateInUserTz, String usertimeZone, String processTimeZone) {
        String processStartDate = MelvodorUtility.formatLongToString(selectedDateInUserTz, I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), usertimeZone);
        processStartDate = I18nUtil.convertDateTime(context, processStartDate, I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(),
                I18nUtil.DatePatterns.PROCESS_API_DATE.toString(),
                processTimeZone, processTimeZone);

        return processStartDate;
    }

    private void setAssesmentRelatedViews() {
        // Ends the loading state that onCreateView started.
        loadingView.setVisibility(View.GONE);
        surveyContent.setVisibility(View.VISIBLE);
        surveyTitle.setText(evaluationInfo.processName);
        WLogger.e(this, "Is CutOff Enabled - " + evaluationInfo.periodicity.hasCutOff + " , Cutoff - " + evaluationInfo.periodicity.cutOffTime);
        // An empty cut-off hides the menu item; a non-empty one shows it only if the menu has
        // already been built.
        if (!TextUtils.isEmpty(evaluationInfo.periodicity.cutOffTime)) {
            if (cutOffMenuItem != null) {
                cutOffMenuItem.setVisible(true);
                View cutOffActionView = cutOffMenuItem.getActionView();
                TextView cutOffTextValueView = ((TextView) cutOffActionView.findViewById(R.id.cutOffTextValue));

                // The stored text must match this pattern exactly, hour and minute, a comma, then
                // day, month name and year; Joda's parseDateTime throws on text that does not
                // match.
                DateTime cutOffDateTime = org.joda.time.format.DateTimeFormat.forPattern("HH:mm',' dd MMM yyyy").parseDateTime(evaluationInfo.periodicity.cutOffTime);

                // Reorders for display: the year is dropped and the time moves after day and
                // month.
                String formattedDateString = cutOffDateTime.toString(org.joda.time.format.DateTimeFormat.forPattern("dd MMM HH:mm"));
                cutOffTextValueView.setText(formattedDateString);
            }
            WLogger.e(this, "After setting");
        } else {
            if (cutOffMenuItem != null)
                cutOffMenuItem.setVisible(false);
        }

        no_of_questions_value.setText(String.valueOf(evaluationInfo.totalTasks));
        no_of_attempts_value.setText(String.valueOf(evaluationInfo.totalAttempts));
        maximum_score_value.setText(String.valueOf(evaluationInfo.maximumMarks));

        // For untimed assessments the value reads "N/A" and the minutes label is hidden, so it
        // never shows as "N/A mins".
        if (evaluationInfo.isTimedAssessment) {
            alloted_time_value.setText(String.valueOf(evaluationInfo.assessmentDuration));
        } else {
            alloted_time_value.setText("N/A");
            alloted_time_mins_text.setVisibility(View.GONE);
        }
        successful_threshold_percentage_value.setText(String.valueOf(evaluationInfo.passingCriteria));

        // The period row shows only when the periodicity word differs, ignoring case, from the
        // "single" string resource and a description is present.
        if ((!evaluationInfo.periodicity.periodicityTypeInWord.equalsIgnoreCase((MelvodorApplication.getAppContext().getResources().getString(R.string.single)))) &&
                (!TextUtils.isEmpty(evaluationInfo.periodicity.periodDesc))) {
            periodLabel.setText(evaluationInfo.periodicity.periodDesc);
            periodLayout.setVisibility(View.VISIBLE);
        } else {
            periodLayout.setVisibility(View.GONE);
        }


        // Set again on each emission, which replaces the earlier listener, so one tap starts one
        // lookup.
        takeSurveyCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  checkIfPreviousSubmissionExists();
            }
        });
    }

    /**
     * Name and picture are both handled by UserAdapterHelper; this only chooses the target views.
     */
    private void setOwnerInfomrations(User mOwner) {
        //Store owner Name
        userAdapterHelper.setUserName(mOwner, ownerName);
        userAdapterHelper.setUserPicture(mOwner, ownerImage);
    }

    /**
     * Decides how the start card looks. It does nothing unless both the info and a selected
     * coverage exist.
     */
    private void getSubmissionDetailsAndFillViews() {
        //Period Start Time from Evaluation Info and if no Period exist, set today start time
        if (evaluationInfo != null && coverageSelectionViewModelRx.selectedCoverage != null) {

            // Zero means no period; it becomes midnight today in the device's default zone. The
            // info object is changed in place, so the later click lookup uses the same start.
            if (evaluationInfo.periodicity.periodDetails.periodStartTime == 0)
                evaluationInfo.periodicity.periodDetails.periodStartTime = new DateTime().withTimeAtStartOfDay().getMillis();

            // Once the assessment is with the evaluator the card is hidden and no lookup is made.
            if (evaluationInfo.isSubmittedToEvaluator) {
                takeSurveyCardView.setVisibility(View.GONE);
                return;
            }

            // With no attempts left the card is hidden and no lookup is made.
            if (evaluationInfo.remainingAttempts == 0) {
                takeSurveyCardView.setVisibility(View.GONE);
                return;
            }

            String processTimeZone = this.evaluationInfo.timezone;
            String usertimeZone = ((MelvodorApplication) getActivity().getApplication()).getUserSession().getCurrentTimeZone();
            String periodStartTime = convertSelectedDateToProcesTimeZone(getContext(), evaluationInfo.periodicity.periodDetails.periodStartTime,
                    usertimeZone, processTimeZone);



            // This lookup has no fallback creation; a missing submission goes to the error handler
            // below.
            coverageSelectionViewModelRx.getEvaluationSubmission(periodStartTime,
                    coverageSelectionViewModelRx.selectedCoverage.evaluationGroupId, 0, evaluationInfo.remainingAttempts)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(new Consumer<MelvodorSubmission>() {
                        @Override
                        public void accept(MelvodorSubmission submission) throws Exception {

                            WLogger.e(AssessmentDetailFragment.this, "getSubmissionDetailsAndFillViews Triggered - 1 ");
                            WLogger.e(AssessmentDetailFragment.this, "SetFill Views TRiggerd - "+
                                    coverageSelectionViewModelRx.selectedCoverage.evaluationGroupId+" , "+periodStartTime);
                            int submissionStatus = CoverageSelectionFragment.getSubmissionStatus(submission.submissionMetaData);
                            WLogger.e(AssessmentDetailFragment.this, "Submission status : " + submissionStatus);
                            // Not filled shows Start, not submitted shows Resume, and any other
                            // status, such as already submitted, hides the card.
                            if (submissionStatus == MelvodorSubmission.submissionStatusNotFilled) {
                                takeSurveyButton.setText("Start");
                                takeSurveyCardView.setVisibility(View.VISIBLE);

                            } else if (submissionStatus == MelvodorSubmission.submissionStatusNotSubmitted) {
                                takeSurveyButton.setText("Resume");
                                takeSurveyCardView.setVisibility(View.VISIBLE);
                            } else {
                                takeSurveyCardView.setVisibility(View.GONE);

                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // On failure the card still shows Start, so the click path can create
                            // a submission through its onErrorResumeNext fallback.
                            takeSurveyButton.setText("Start");
                            takeSurveyCardView.setVisibility(View.VISIBLE);
                            Log.e(AssessmentDetailFragment.class.getSimpleName(), "update EvaluationSubmission Is Failed : ", e);
                        }
                    });

        }
    }

    /**
     * Takes the scope as a parameter but is called with the fragment's own, so the fetch also ends
     * at the next pause.
     */
    public void fetchEvaluationInfoApi(AndroidLifecycleScopeProvider androidLifecycleScopeProvider) {

        coverageSelectionViewModelRx.fetchEaluationInfoFromApi()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable(evaluationInfo -> {
                    // getContext is null once the fragment is detached, so the dialog is skipped
                    // then, while the update still runs.
                    if(evaluationInfo.isSubmittedToEvaluator&&getContext()!=null){
                        DialogHelper.showCustomAlertDialogWithButton(getContext(), "Evaluation Pending", "Your assessment has been sent to the evaluator to evaluate the answers.\n\nWe will get back with the scores shortly.", "Ok", 16,
                                (customView, dialog) -> dialog.dismiss(), false);
                    }
                    // The second argument is true while no local info has arrived yet for this
                    // fragment instance.
                    return coverageSelectionViewModelRx.updateEvaluationInfo(evaluationInfo, (AssessmentDetailFragment.this.evaluationInfo == null));
                })
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(() -> WLogger.i(AssessmentDetailFragment.this, "Fetching Remote data ,Storing it in Db is Success for EvaluationInfo"),
                        e -> WLogger.e(AssessmentDetailFragment.this, "Fetching Remote data ,Storing it in Db is Failed for EvaluationInfo :" + e.getMessage()));
    }


    /**
     * Reads through getArguments() rather than the bundle parameter; they are the same object when
     * called from onCreate. A missing key leaves evaluationId at 0.
     */
    public void getInputParameters(Bundle bundle) {

            if (bundle.containsKey(KeyEvaluationkId))
                evaluationId =  getArguments().getLong(KeyEvaluationkId);

    }

    /**
     * Builds one new SurveyInstructionsFragment per page from a message and its matching title at
     * the same position.
     */
    public class InstructionsViewPageAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {


        @Override
        public int getCount() {
            // The count follows the message list only, so the titles list must have at least as
            // many entries or getItem and getPageTitle go out of range.
            return instructionMessages.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Fragment instructionsFragment = new SurveyInstructionsFragment();
            Bundle arguments = new Bundle();
            // These argument keys are what SurveyInstructionsFragment reads; renaming them here
            // alone would leave its pages empty.
            arguments.putString("KeyInstructionMessage", instructionMessages.get(position));
            arguments.putString("KeyInstructionTitle", titlesList.get(position));
            instructionsFragment.setArguments(arguments);
            return instructionsFragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titlesList.get(position);
        }

        private Context mContext;
        List<String> instructionMessages;
        List<String> titlesList;

        public InstructionsViewPageAdapter(FragmentManager fm, Context mContext, List<String> instructionMessages, List<String> titlesList) {
            super(fm);
            this.instructionMessages = instructionMessages;
            this.titlesList = titlesList;
            this.mContext = mContext;
        }
    }
    /**
     * Always leaves exactly two entries, objective then instructions, matching the tab title
     * order.
     */
    public void updateInstructionTitles(EvaluationInfo evaluationInfo) {
        instructionTitles.clear();
        // An empty objective is stored as null, not as an empty string.
        String overviewText=!TextUtils.isEmpty(evaluationInfo.objective) ? evaluationInfo.objective : null;
        instructionTitles.add(overviewText);
        instructionTitles.add(evaluationInfo.instructions);
        // Tells the pager that the count changed from 0 to 2 on first load, which lets
        // setupWithViewPager's tabs appear.
        instructionsViewPageAdapter.notifyDataSetChanged();

    }
}
