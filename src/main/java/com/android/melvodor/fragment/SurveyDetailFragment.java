/*
 * Shows the detail screen for one survey module and lets the user start it. onCreate reads the
 * module id and sets up the view model. onCreateView binds the views, then either subscribes to
 * the local database streams (positive id) or renders a module passed in the arguments. Each
 * database emission replaces moduleWithUser, which setSurveyRelatedViews, setContentView and the
 * take-survey click handler all read. A tap reuses or creates a submission and launches
 * ProcessActivity for a result, and a RESULT_OK result pops this screen off the navigation back
 * stack.
 */
package com.android.melvodor.fragment;

import android.app.Activity;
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
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.PagerAdapter;

import com.android.melvodor.ChapterDetailViewFragment;
import com.android.melvodor.MelvodorSurveyDetailFragment;
import com.android.melvodor.adapters.SurveyInstructionsFragment;
import com.android.melvodor.data.local.entity.module.Module;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.helpers.CustomViewPager;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.helpers.dialogs_helper.DialogHelper;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.modules.ModulesViewModel;
import com.android.melvodor.views.MelvodorSurveyIntrodutionView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.melvodor.wooqertalk.R;

import org.joda.time.format.DateTimeFormat;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SurveyDetailFragment extends Fragment {

    /**
     * Argument key for the module id, read in onCreate through getInputParameters.
     */
    public static final String KeySurveyModuleID = "surveyModuleId";
    /**
     * Stays 0 when the argument is absent, which makes onCreateView render the serialized "SURVEY"
     * module instead of subscribing to the database.
     */
    public long surveyModuleId;
    private ImageLoader imageDownloader;
    private Typeface latoLightTypeface;
    private TextView contentText, surveyTitle, ownerNameByText, ownerName, ownerRole;
    private TabLayout instruction_layout;
    private CardView contentContainer;
    private ConstraintLayout surveyContent ;
    private RelativeLayout loadingView ;
    /**
     * Built over instructionTitles by reference, so updateInstructionTitles edits that list in
     * place and then notifies this adapter.
     */
    private InstructionsViewPageAdapter instructionsViewPageAdapter;
    private View view;
    private CustomViewPager instruction_view_pager;
    /**
     * Shared with the pager adapter, so it must be cleared and refilled, never reassigned, or the
     * pager keeps showing the old list.
     */
    private List<String> instructionTitles = new ArrayList<>();
    private MaterialButton takeSurveyButton;
    private ImageView ownerImage;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private UserAdapterHelper userAdapterHelper;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private final int SURVEY_SUBMIT = 127;
    /**
     * Latest module, from a database emission or the arguments; null until then, which is why
     * onCreateOptionsMenu checks it before filling views.
     */
    private ModuleWithUser moduleWithUser;
    private ModulesViewModel modulesViewModel;
    private FirebaseLogger firebaseLogger;
    /**
     * Kept so setContentView can remove the previous intro view before adding a new one on each
     * emission.
     */
    private MelvodorSurveyIntrodutionView introView;
    /**
     * Null until onCreateOptionsMenu runs; setSurveyRelatedViews skips the cutoff display while it
     * is null.
     */
    private MenuItem cutOffMenuItem;
    /**
     * Set once the instructions dialog is scheduled so later emissions do not schedule it again;
     * reset only if the view is gone when the delay ends.
     */
    private boolean isInstructionPopUpDisplayed = false;

    public SurveyDetailFragment() {
    }

    /**Fetches the module details from the webAPI and saves them locally*/
    private void fetchModuleDetailsFromApi(long surveyModuleId){
        // The subscriber only logs, so the screen never reads this API result directly; it sees
        // the data only through the database streams in initViewModel. Disposal is tied to the
        // fragment's ON_DESTROY rather than to its view.
        modulesViewModel.getAssignedModuleDetails(surveyModuleId)
                .flatMapCompletable(module -> {
                    return modulesViewModel.insertModuleInLocalDBAsync(module);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(() -> {
                            Log.e(MelvodorSurveyDetailFragment.class.getSimpleName(), "getModule Details Received & updated in Local");
                        }, e -> {
                            Log.e(MelvodorSurveyDetailFragment.class.getSimpleName(), "getModule Details status fetching & updating in local Failed: " , e);
                        }
                );    }

    /**
     * Downloads the chapter's questions and stores them locally, setting both evaluationId and
     * moduleId to the module id on each question before the insert. initViewModel calls this on
     * every emission that has chapters.
     */
    private void fetchSurveyQuestions( long surveyModuleId , long surveyChapterId) {
        modulesViewModel.getSurveyQuestions(surveyModuleId, surveyChapterId)
                .flatMapCompletable(questions -> {
                    //updating Evaluation Id and ModuleId for Local use
                    for (Question question : questions){
                        question.evaluationId = surveyModuleId;
                        question.moduleId = surveyModuleId;
                    }
                    return modulesViewModel.insertQuestions(questions);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(
                        () -> {
                            Log.e(MelvodorSurveyDetailFragment.class.getSimpleName(), "Survey Question Details Received & updated in Local");
                        },
                        e -> {
                            Log.e(MelvodorSurveyDetailFragment.class.getSimpleName(), "Survey Question Details status fetching & updating in local Failed: " , e);
                        }
                );
    }

    private void onEvaluationSubmissionCreated(MelvodorSubmission melvodorSubmission) {

        // Only a positive submissionId opens the process screen; a null submission or an id of 0
        // or below is just logged.
        if (melvodorSubmission != null && melvodorSubmission.submissionMetaData.submissionId > 0) {

            Bundle bundle = new Bundle();
            bundle.putInt("EntryType", 5);
            bundle.putSerializable("submission", melvodorSubmission);
            // Reads moduleWithUser, so this must only run after a module has been loaded.
            bundle.putSerializable("ModuleName" , this.moduleWithUser.module.moduleName);

            Intent processIntent = new Intent(getActivity(), ProcessActivity.class);
            // REORDER_TO_FRONT brings an existing ProcessActivity instance forward instead of
            // stacking a second one.
            processIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            processIntent.putExtras(bundle);

            // The result comes back to onActivityResult under SURVEY_SUBMIT.
            startActivityForResult(processIntent, SURVEY_SUBMIT);
        } else {
            WLogger.e(this, "onEvaluationSubmissionCreated Returned with Empty submissionId :");
        }
    }


    /**
     * Rebuilds the intro card from the current module on every call. The old view is removed first
     * so repeated emissions do not stack several intro views in the card. The card and its label
     * are shown only when a first chapter exists and its contentType differs from the
     * ContentTypeNone ordinal. With no chapters, or a first chapter of that type, both are hidden
     * and the new intro view is never attached.
     */
    private void setContentView() {

        if (introView != null) {
            contentContainer.removeView(introView);
        }
        introView = new MelvodorSurveyIntrodutionView(getContext());
        introView.initializeSurveyIntroView(moduleWithUser.module);

        if (moduleWithUser.module.chapters.size() > 0 && moduleWithUser.module.chapters.get(0).contentType
                != MelvodorConstants.ContentType.ContentTypeNone.ordinal()) {
            contentContainer.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            contentContainer.addView(introView);
        } else {
            contentContainer.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
        }
    }


    /**
     * Swaps the loading view for the content and fills in the title, cutoff, owner name, picture
     * and designation. It is called from database emissions, from onCreateOptionsMenu and from the
     * argument fallback in onCreateView. Each call installs a new click listener, so a tap always
     * reads the current moduleWithUser.
     */
    private void setSurveyRelatedViews(){


        loadingView.setVisibility(View.GONE);
        surveyContent.setVisibility(View.VISIBLE);

        surveyTitle.setText(moduleWithUser.module.moduleName);

        WLogger.e(this,"Is CutOff Enabled - "+ moduleWithUser.module.isCutOfEnabled + " , Cutoff - "+ moduleWithUser.module.cutOfDate);
        // cutOffMenuItem is set in onCreateOptionsMenu, which calls this again once the menu
        // exists. The date is read as
        // MM/dd/yyyy and shown as day plus a fixed "th" and short month: "03/15/2024" becomes
        // "15th Mar".
        if (cutOffMenuItem != null && !TextUtils.isEmpty(moduleWithUser.module.cutOfDate)) {
            cutOffMenuItem.setVisible(true);
            TextView cutoffView = cutOffMenuItem.getActionView().findViewById(R.id.cutOffTextValue);

            cutoffView.setText(DateTimeFormat.forPattern("MM/dd/yyyy")
                    .parseDateTime(moduleWithUser.module.cutOfDate)
                    .toString(DateTimeFormat.forPattern("dd'th' MMM")));
            WLogger.e(this,"After setting");

        } else if (cutOffMenuItem != null) {
            // Hides the cutoff item when the module has no cutoff date.
            cutOffMenuItem.setVisible(false);
        }

        userAdapterHelper.setUserName(moduleWithUser.owner, ownerName);
        userAdapterHelper.setUserPicture(moduleWithUser.owner, ownerImage);
        userAdapterHelper.setUserDesignation(moduleWithUser.owner, ownerRole);

        takeSurveyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the first chapter is used; with no chapters the tap does nothing.
                if (moduleWithUser.module.chapters.size() > 0) {
                    modulesViewModel.getPendingChapterSubmission(moduleWithUser.module.moduleId, moduleWithUser.module.chapters.get(0).chapterId)
                            .flatMap((Function<List<MelvodorSubmission>, SingleSource<MelvodorSubmission>>) melvodorSubmissions -> {

                                // Reuses the first pending submission already stored locally; only
                                // when the list is null or empty is a new one created through the
                                // view model.
                                if (melvodorSubmissions != null  && !melvodorSubmissions.isEmpty()) {
                                    WLogger.i(this, "Action item Clicked - MelvodorSubmission Exists , Using the LocalDb Data ");
                                    return Single.just(melvodorSubmissions.get(0));
                                } else { //Need to create MelvodorSubmission
                                    WLogger.i(this, "Action item Clicked - MelvodorSubmission not Exists , Creating Evaluation Submission ");
                                    return modulesViewModel.createEvaluationSubmissionRx(moduleWithUser.module.moduleId, moduleWithUser.module.chapters.get(0).chapterId , 3);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                            .subscribe(melvodorSubmission -> {
                                WLogger.i(this, "Action item Clicked - MelvodorSubmission Created ");
                                // The submission still passes through the submissionId check in
                                // onEvaluationSubmissionCreated before anything is launched.
                                onEvaluationSubmissionCreated(melvodorSubmission);

                            }, throwable -> {

                                WLogger.e(this, "Action item Clicked - MelvodorSubmission Fetch/Update in local database is failed : " + throwable.getMessage());
                            });
                }
            }
        });
    }

    /**
     * Sets the flag at once, then after 600 ms shows the first chapter's instructions in a dialog
     * if they are not empty. The getView check covers a view destroyed during the delay, and the
     * flag is reset then so a later emission can schedule the dialog again. The try/catch wraps
     * only the scheduling; an exception inside run() happens later, outside it. Callers must make
     * sure the chapter list is not empty.
     */
    private void showInstructionsView(ModuleWithUser moduleWithUser){

        isInstructionPopUpDisplayed = true;
        try {
            Handler handler2 = new Handler();
            handler2.postDelayed(new Runnable() {
                public void run() {
                    if (getView() == null) {
                        isInstructionPopUpDisplayed = false;
                        return;
                    }
                    if (!TextUtils.isEmpty( moduleWithUser.module.chapters.get(0).instructions)) {
                        DialogHelper.showCustomAlertDialogWithButton(getContext(), "INSTRUCTIONS",  moduleWithUser.module.chapters.get(0).instructions,
                                "Done", 16, (view, dialog) -> dialog.dismiss(), true);
                    }
                }
            }, 600);
        } catch (Exception e) {
            WLogger.i( this , "Extracting instruction failed - " + e.getMessage());
        }

    }

    public void getInputParameters(Bundle bundle) {
        // surveyModuleId is set only when the key is present; the value itself is read from
        // getArguments(), so the bundle passed in should be the arguments, as onCreate does.
        if (bundle.containsKey(KeySurveyModuleID)) {
            surveyModuleId = getArguments().getLong(KeySurveyModuleID);
        }
    }

    public void initViewModel() {

        // combineLatest emits nothing until both the module stream and the chapter stream have
        // produced a value, then emits a new pair whenever either one changes. throttleLast keeps
        // only the last pair in each 400 ms window, so a burst of database writes causes a single
        // UI refresh. Disposal follows the view lifecycle because the subscriber touches views.
        // This needs views bound and modulesViewModel set up first, which onCreateView and
        // onCreate provide.
        Flowable.combineLatest(modulesViewModel.getModuleById(surveyModuleId) , modulesViewModel.getModuleChapterListByModuleIdFlowable(surveyModuleId, "%%") ,
                (moduleWithUser, chapters) -> {
                   return new Pair<>(moduleWithUser , chapters);
                })
                .throttleLast(400 , TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(datapack -> {
                    WLogger.e(this, "Module Retrieved ");
                    this.moduleWithUser = datapack.first;

                    if (datapack.second != null && datapack.second.size() > 0) {
                        // The separately streamed chapter list replaces the module's own chapters
                        // before any view code reads them.
                        this.moduleWithUser.module.chapters = datapack.second;
                        updateInstructionTitles(this.moduleWithUser.module);
                        setSurveyRelatedViews();
                        setContentView();
                        if(!isInstructionPopUpDisplayed) {
                            showInstructionsView(moduleWithUser);
                        }
                        // Runs on every emission with chapters, so questions are fetched and
                        // stored again after each database change.
                        fetchSurveyQuestions(surveyModuleId, moduleWithUser.module.chapters.get(0).chapterId);
                    } else {
                        // The loading view stays visible in this case, because
                        // setSurveyRelatedViews is never reached.
                        WLogger.e(this, "Unable to Fetch the survey chapters ");
                    }

                }, e -> Log.e(ChapterDetailViewFragment.class.getSimpleName(), "Fetching Survey Module Details Failed : ", e));

        // Started after the subscription, so the database write it triggers can reach the streams
        // above.
        fetchModuleDetailsFromApi(surveyModuleId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WLogger.e(this, "onActivityResult  - " + requestCode + " - " + resultCode);
        // Only RESULT_OK for SURVEY_SUBMIT leaves the screen, popping it from the back stack
        // through the stored root view; any other result is only logged.
        if (requestCode == SURVEY_SUBMIT) {
            if (resultCode == Activity.RESULT_OK) {
                WLogger.e(this, "Survey submitted ");
                Navigation.findNavController(view).popBackStack();
            } else {
                WLogger.e(this, "Survey submission cancelled - " + resultCode);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so surveyModuleId is known when onCreateView chooses between
        // the database streams and the argument fallback.
        getInputParameters(getArguments());

        userAdapterHelper = new UserAdapterHelper(getContext());
        // Lifecycle scope for the API and submission calls; it disposes them when the fragment,
        // not just its view, is destroyed.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        modulesViewModel = ViewModelProviders.of(this).get(ModulesViewModel.class);
        modulesViewModel.initVieModel();

        imageDownloader = ImageLoader.getInstance();
        latoLightTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/lato_light.ttf");
        firebaseLogger = FirebaseLogger.getInstance(getContext());
        MelvodorUtility.cancelNotification(getArguments(), getContext());
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The menu is cleared before inflating so items from the host are replaced by this
        // screen's menu.
        menu.clear();
        inflater.inflate(R.menu.survey_detail_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        cutOffMenuItem = menu.findItem(R.id.cutOffMenuItem);
        // The menu can be created after the first emission has already drawn the screen, so the
        // views are filled again to show the cutoff item.
        if (moduleWithUser != null) {
            setSurveyRelatedViews();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.content_survey_detail, container, false);

        instruction_view_pager = (CustomViewPager) view.findViewById(R.id.instruction_view_pager);
        instruction_layout = (TabLayout) view.findViewById(R.id.instruction_layout);
        surveyTitle = (TextView) view.findViewById(R.id.surveyTitle);
        ownerNameByText = (TextView) view.findViewById(R.id.ownerNameByText);
        ownerName = (TextView) view.findViewById(R.id.ownerName);
        ownerRole = (TextView) view.findViewById(R.id.ownerRole);
        ownerImage = (ImageView) view.findViewById(R.id.ownerImage);
        takeSurveyButton = (MaterialButton) view.findViewById(R.id.takeSurveyButton);
        contentContainer = (CardView) view.findViewById(R.id.contentContainer);
        contentText = (TextView) view.findViewById(R.id.contentText);
        surveyContent = view.findViewById(R.id.surveyContent);
        loadingView = view.findViewById(R.id.loadingView);

        // These tabs are provisional; setupWithViewPager below rebuilds the tabs from the
        // adapter's page titles.
        List<String> strings = Arrays.asList(getResources().getStringArray(R.array.survey_instructions_tab_title));

        for (int i = 0; i < strings.size(); i++) {
            instruction_layout.addTab(instruction_layout.newTab().setText(strings.get(i)));
        }

        // The negative margin together with the 0.9 page width lets neighbouring pages overlap and
        // peek in from the side.
        instruction_view_pager.setPageMargin(-50);
        instructionsViewPageAdapter = new InstructionsViewPageAdapter(getChildFragmentManager(), getActivity(), instructionTitles);

        instruction_view_pager.setCurrentItem(0);
        instruction_view_pager.disableScroll(false);
        instruction_view_pager.setOffscreenPageLimit(2);
        instruction_view_pager.setClipToPadding(false);
        instruction_view_pager.setAdapter(instructionsViewPageAdapter);
        instruction_layout.setupWithViewPager(instruction_view_pager);

        // The loading view stays up until setSurveyRelatedViews swaps it for the content.
        surveyContent.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

        if (surveyModuleId > 0) {
            initViewModel();
        }
        else
        {
            // Fallback path: the module comes from the arguments and is drawn at once, with no API
            // fetch, no question fetch and no instructions dialog.
            moduleWithUser = (ModuleWithUser) getArguments().getSerializable("SURVEY");

            setSurveyRelatedViews();
            setContentView();
        }

        // Triggers onCreateOptionsMenu, which stores cutOffMenuItem and refreshes the views.
        setHasOptionsMenu(true);
        // shader factory for the linear gradient background of the view
        ShapeDrawable.ShaderFactory shaderFactory = new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {

                // Rebuilt whenever the drawable resizes. The gradient runs from the top edge to
                // the view's current height, with eight colors at the given fractional stops and
                // REPEAT tiling beyond them.
                LinearGradient linearGradient = new LinearGradient(0.0f,0.0f,0.0f, view.getHeight(),
                        new int[] { Color.parseColor("#87ffffff"),Color.parseColor("#a3bcf0f5"),
                                Color.parseColor("#ec4accdd"),Color.parseColor("#f234bcd2"),
                                Color.parseColor("#fa25a4df"), Color.parseColor("#fb23a1e0"),
                                Color.parseColor("#fc1894ea"), Color.parseColor("#007aff")},
                        new float[] { 0, 0.23f, 0.33f, 0.45f, 0.67f, 0.7f, 0.82f, 1.0f },
                        Shader.TileMode.REPEAT);
                return linearGradient;
            }
        };
        PaintDrawable paintDrawable = new PaintDrawable();
        paintDrawable.setShape(new RectShape());
        paintDrawable.setShaderFactory(shaderFactory);

        view.setBackground(paintDrawable);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        firebaseLogger.sendScreenNameEvent(getActivity(), "survey_overview");
    }

    /**
     * Always produces exactly two pages. Page 0 gets objctive, or desc when objctive is empty, or
     * null when both are empty; page 1 gets summary. For example, objctive "" with desc "Intro"
     * and summary "Sum" gives ["Intro", "Sum"].
     */
    public void updateInstructionTitles(Module module) {
        instructionTitles.clear();
        String overview = null;
        if (!TextUtils.isEmpty(module.objctive)) {
            overview = module.objctive;
        } else if (!TextUtils.isEmpty(module.desc)) {
            overview = module.desc;
        }
        WLogger.e(this,"updateInstructionTitles - "+ module.toString());
        instructionTitles.add(overview);
        instructionTitles.add(module.summary);
        instructionsViewPageAdapter.notifyDataSetChanged();
    }

    /**
     * Pager adapter over the shared title list; each page is a new SurveyInstructionsFragment that
     * receives its message and tab title as arguments.
     */
    public class InstructionsViewPageAdapter extends FragmentStatePagerAdapter {
        List<String> instructionMessages = new ArrayList<>();
        private Context mContext;

        public InstructionsViewPageAdapter(FragmentManager fm, Context context, List<String> instructionMessages) {
            super(fm);
            this.instructionMessages = instructionMessages;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return instructionMessages.size();
        }

        @Override
        public @NonNull
        Fragment getItem(int position) {
            Fragment fragment = new SurveyInstructionsFragment();
            Bundle args = new Bundle();
            args.putString("KeyInstructionMessage", instructionMessages.get(position));
            args.putString("KeyInstructionTitle", getPageTitle(position).toString());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public @Nullable
        CharSequence getPageTitle(int position) {
            // Indexes the tab title string array by position, so the array needs at least as many
            // entries as there are messages.
            return (mContext.getResources().getStringArray(R.array.survey_instructions_tab_title)[position]);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, so new
            // instruction text replaces the old pages.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 90% of the pager width.
            return 0.9f;
        }
    }
}
