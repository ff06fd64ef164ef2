/*
 * Shows a survey module's title, owner, objective, intro content and first-chapter instructions,
 * and starts the survey by finding or creating a submission for the first chapter and opening
 * ProcessActivity with it. With a positive module id in the arguments it observes the module and
 * its chapter list through the activity-scoped view model, refreshes local storage from remote
 * calls, and redraws through setViews on each emission. Without one it uses a serialized module
 * passed in the arguments. The shared field moduleWithUser must be set before setViews,
 * showInstructions or the take-survey click run. A RESULT_OK back from ProcessActivity pops this
 * screen off the navigation stack.
 */
package com.android.melvodor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.ModuleChapterCommentRequest;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.modules.ModulesViewModel;
import com.android.melvodor.views.MelvodorSurveyIntrodutionView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MelvodorSurveyDetailFragment extends MelvodorBaseFragment implements MelvodorServiceCommunicationListener {

    /**
     * Argument key read by getInputParameters; only a positive id selects the view-model path in
     * onCreateView.
     */
    public static final String KeySurveyModuleID = "surveyModuleId";

    Context mContext;
    public long surveyModuleId;
    MelvodorSurveyIntrodutionView introView;
    private ModulesViewModel modulesViewModel;
    View view;
    private  ModuleWithUser moduleWithUser;
    /**
     * Set only by the "got it" click and never reset, so later setViews runs for this fragment do
     * not bring the overlay back.
     */
    private boolean instructionsDismissed;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    /**
     * Request code that links onActivityResult to the ProcessActivity launch in
     * onEvaluationSubmissionCreated.
     */
    private final int SURVEY_SUBMIT = 127;

    /**
     * Fetches the module remotely and stores its chapters; success and failure are only logged,
     * and nothing in this fragment reads the result directly. The subscription is disposed at
     * ON_DESTROY.
     */
    private  void fetchModuleDetailsFromApi(long moduleId){

        modulesViewModel.getAssignedModuleDetails(moduleId).flatMapCompletable(moduleWithUser -> modulesViewModel.insertOrUpdateModuleChapters(moduleWithUser, false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(()->{
                            Log.e(MelvodorSurveyDetailFragment.class.getSimpleName(),"getModule Details Received & updated in Local");
                        },
                        t->  Log.e(MelvodorSurveyDetailFragment.class.getSimpleName(),"getModule Details status fetching & updating in local Failed: ",t));
    }

    /**
     * Runs on every chapter-list emission in initViewModel, so each new emission triggers a fresh
     * remote fetch and insert for the first chapter.
     */
    private void fetchSurveyQuestions(long moduleId, long chapterId){

        modulesViewModel.getSurveyQuestions(moduleId, chapterId)
                .flatMapCompletable(questions -> {
                    for(Question question: questions){
                        // Both evaluationId and moduleId receive the module id before the
                        // questions are inserted.
                        question.evaluationId = moduleId;
                        question.moduleId = moduleId;
                    }
                    return modulesViewModel.insertQuestions(questions);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(()->{
                            Log.e(MelvodorSurveyDetailFragment.class.getSimpleName(),"Survey Question Details Received & updated in Local");
                        },
                        t->  Log.e(MelvodorSurveyDetailFragment.class.getSimpleName(),"Survey Question Details status fetching & updating in local Failed: ",t));
    }

    /**
     * Only a non-null submission with a positive submissionId opens ProcessActivity; a null
     * submission or an id of 0 is only logged. The bundle carries entry type 5, the submission and
     * the module name, and REORDER_TO_FRONT brings an existing ProcessActivity forward instead of
     * stacking another.
     */
    private void onEvaluationSubmissionCreated(MelvodorSubmission melvodorSubmission){
        if(melvodorSubmission != null && melvodorSubmission.submissionMetaData.submissionId > 0){

            Bundle b = new Bundle();
            b.putInt("EntryType", 5);
            b.putSerializable("submission", melvodorSubmission);
            // moduleWithUser is already set here because this is reached only from the click
            // listener that setViews attaches.
            String moduleTitle =moduleWithUser.module.moduleName;
            b.putSerializable("ModuleName", moduleTitle);

            Intent intent= new Intent(getActivity(), ProcessActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtras(b);
            startActivityForResult(intent,SURVEY_SUBMIT);

        } else {
            WLogger.e(this,"onEvaluationSubmissionCreated Returned with Empty submissionId :");
        }
    }

    private void setViews(){

        // Only the first chapter is used anywhere on this screen. The overlay appears only when
        // that chapter has non-empty instructions and it has not been dismissed. setViews runs once
        // per emission of each stream in initViewModel, and each run replaces the intro view.
        if(moduleWithUser.module.chapters.size()>0){
            if(moduleWithUser.module.chapters.get(0).instructions.length() > 0 && !instructionsDismissed){
            showInstructions();
            }
        }

        ((TextView)view.findViewById(R.id.survey_title)).setText(moduleWithUser.module.moduleName);

        // If the owner or its name cannot be read, the exception is swallowed and the owner line
        // keeps whatever text it had.
        try
        {
            ((TextView)view.findViewById(R.id.owner_name)).setText(getString(R.string.by) +" "+ moduleWithUser.owner.userName);
        } catch (Exception e){

        }
        ((TextView)view.findViewById(R.id.survey_objective)).setText( moduleWithUser.module.objctive);
        // Each setViews run replaces this listener, and the listener reads moduleWithUser at click
        // time, so it always works on the latest module.
        view.findViewById(R.id.takeSurveyLayout).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(moduleWithUser.module.chapters.size() > 0){
                    moduleWithUser.module.chapters.get(0).questions.clear();
                    // Reuses the first pending submission for the first chapter when one exists,
                    // otherwise creates one with type argument 3. For example, with two pending
                    // submissions the first one in the list is opened. Errors from either branch
                    // are only logged.
                    modulesViewModel.getPendingChapterSubmission( moduleWithUser.module.moduleId,  moduleWithUser.module.chapters.get(0).chapterId).flatMap( (Function<List<MelvodorSubmission>, SingleSource<MelvodorSubmission>>)
                            melvodorSubmissions -> {
                                if(melvodorSubmissions != null && !melvodorSubmissions.isEmpty()){
                                    WLogger.i(this, "Action item Clicked - MelvodorSubmission Exists , Using the LocalDb Data ");
                                     return Single.just(melvodorSubmissions.get(0));
                                } else{
                                    WLogger.i(this, "Action item Clicked - MelvodorSubmission not Exists , Creating Evaluation Submission ");
                                    return modulesViewModel.createEvaluationSubmissionRx(moduleWithUser.module.moduleId, moduleWithUser.module.chapters.get(0).chapterId, 3);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                            .subscribe(melvodorSubmission -> {
                                WLogger.i(this, "Action item Clicked - MelvodorSubmission Created ");
                                onEvaluationSubmissionCreated(melvodorSubmission);
                            }, throwable -> {
                                WLogger.e(this, "Action item Clicked - MelvodorSubmission Fetch/Update in local database is failed : " + throwable.getMessage());
                            });
                }
            }
        });

        // Pausing and detaching the previous intro view stops repeated setViews runs from stacking
        // several intro views or leaving a video playing.
        if(introView != null && introView.getParent() != null){
            introView.pauseVideo();
            ((ViewGroup) introView.getParent()).removeView(introView);
        }
        introView = new MelvodorSurveyIntrodutionView(mContext);
       // The returned flag picks the container: video content goes into the video holder, which is
       // made visible, and anything else goes into introductionLayout.
       boolean isVideo = introView.initializeSurveyIntroView(moduleWithUser.module);
       if(moduleWithUser.module.chapters.size()>0){
               // A PDF first chapter is only logged here; it takes the same container path as any
               // other non-video content.
               if(moduleWithUser.module.chapters.get(0).contentType == MelvodorConstants.ContentType.ContentTypePDF.ordinal()){
                   WLogger.i(this, "Content type pdf ");
               }
       }


      if(!isVideo){

          RelativeLayout surveyIntroduction = (RelativeLayout)view.findViewById(R.id.introductionLayout);
          surveyIntroduction.addView(introView);
      } else {
          LinearLayout videoLayout = view.findViewById(R.id.introductionVideoHolder);
          videoLayout.setVisibility(View.VISIBLE);
          videoLayout.addView(introView);

      }
    }

    /**
     * surveyModuleId stays 0 when the key is absent, which sends onCreateView down the
     * serialized-argument path.
     */
    public void getInputParameters(Bundle bundle){

        if (bundle.containsKey(KeySurveyModuleID)) {
            surveyModuleId = getArguments().getLong(KeySurveyModuleID);
        }
    }

    /**
     * The chapter subscriber writes into moduleWithUser, so it skips emissions that arrive before
     * the module stream has emitted a value.
     */
    public  void initViewModel(){


        // Each module emission replaces moduleWithUser entirely and redraws; errors are only
        // logged.
        modulesViewModel.getModuleById(surveyModuleId)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(moduleWithUserData -> {
                            moduleWithUser = moduleWithUserData;
                            setViews();
                        },
                        t->  Log.e(MelvodorSurveyDetailFragment.class.getSimpleName(),"Fetching Survey Module Details Failed ->  ",t));

        modulesViewModel.getModuleChapterListByModuleIdFlowable(surveyModuleId,"%%")
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(moduleChapters -> {

                            if(moduleWithUser == null){
                                return;
                            }
                            // The chapter list overwrites the chapters carried by the module
                            // object, and a later module emission replaces that object again until
                            // the next chapter emission.
                            moduleWithUser.module.chapters = moduleChapters;
                            if(moduleWithUser.module.chapters != null && moduleWithUser.module.chapters.size() > 0){
                                    fetchSurveyQuestions(surveyModuleId, moduleWithUser.module.chapters.get(0).chapterId);
                            }
                            setViews();
                        },
                        t->  Log.e(MelvodorSurveyDetailFragment.class.getSimpleName(),"Fetching Survey Module Details Failed ->  ",t));

        // The remote refresh starts after both subscriptions exist.
        fetchModuleDetailsFromApi(surveyModuleId);
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WLogger.e(this, "onActivityResult  - "+ requestCode+ " - "+ resultCode);

        // Other request codes are ignored. A non-OK result only logs and leaves this screen in
        // place.
        if(requestCode == SURVEY_SUBMIT){

            if(resultCode == Activity.RESULT_OK){
                WLogger.e(this, "Survey submitted ");
                // The NavController is found from this fragment's root view; popping it leaves the
                // screen once the survey is submitted.
                NavController  navController = Navigation.findNavController(view);
                navController.popBackStack();
            } else {
                WLogger.e(this, "Survey submission cancelled - "+ resultCode);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscriptions made with this provider are disposed when the fragment reaches ON_DESTROY,
        // not when its view is destroyed.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        // The view model is scoped to the hosting activity, so its instance is shared with other
        // fragments of that activity; initVieModel is called on every onCreate.
        modulesViewModel = ViewModelProviders.of(getActivity()).get(ModulesViewModel.class);
        modulesViewModel.initVieModel();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        getInputParameters(getArguments());

        view = LayoutInflater.from(getActivity()).inflate(R.layout.survey_detail_layout, null);

        // A positive id uses the live view-model streams. Otherwise the module comes from the
        // "SURVEY" serializable argument and the views are drawn once.
        if(surveyModuleId > 0){
            initViewModel();
        } else {
            moduleWithUser = (ModuleWithUser) getArguments().getSerializable("SURVEY");
            setViews();
        }

        int screenWidth = MelvodorUtility.getInstance().getDisplaySize(getActivity())[0];

        // When the second display-size value exceeds 1200, the intro height is 55 percent of the
        // width. For example, a width of 1080 gives 1080*55/100 = 594. Multiplying before dividing
        // keeps integer math from truncating 55/100 to 0. Smaller displays get a fixed 200dp
        // converted to pixels.
        if(MelvodorUtility.getInstance().getDisplaySize(getActivity())[1] > 1200) {
            int newHeight = screenWidth * 55/ 100;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, newHeight);
            // The new params replace the XML ones, so the rule keeping the intro below the owner
            // name must be added again here.
            lp.addRule(RelativeLayout.BELOW, R.id.owner_name);
            view.findViewById(R.id.introductionLayout).setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MelvodorUtility.getInstance().getDpToPixel(getActivity(), 200));
            lp.addRule(RelativeLayout.BELOW, R.id.owner_name);
            view.findViewById(R.id.introductionLayout).setLayoutParams(lp);

        }




        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On the view-model path the module may not have emitted yet at the first resume, so
        // nothing is sent then. Passing chapter id 0 selects activity id 6.
        if(moduleWithUser != null && moduleWithUser.module != null && moduleWithUser.module.moduleId > 0){
            sendUserModuleSurveyActivity(moduleWithUser.module.moduleId, 0, getActivity());
        }
    }


    /**
     * Callback for requests sent with this fragment as listener; results are ignored.
     */
    @Override public void status(long requestId, int status, long requestType, String message) {

    }

    /**
     * Sends activity id 9 on every stop once a module with a positive id is loaded.
     */
    @Override public void onStop() {
        super.onStop();

        if(moduleWithUser != null && moduleWithUser.module.moduleId > 0){
            sendModuleEndActivity();
        }
    }

    /**
     * Public hook so a host can pause intro video playback.
     */
    public void pauseVideo(){
        if(introView != null){
            introView.pauseVideo();
        }
    }

    /**
     * Request with activity id 9 and request type 77, with no module or chapter id set. The
     * organization name and session id come from the application object.
     */
    public void sendModuleEndActivity() {
        ModuleChapterCommentRequest model = new ModuleChapterCommentRequest();
        model.activityId = 9;
        model.orgName = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization().name;
        model.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
        model.requestType = 77;

        WLogger.i(this," activity name "+ getActivity());
        WLogger.i(this,"requesting acitivyt");
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), model, this);
    }

    /**
     * A positive chapterId yields activity id 7, otherwise 6; for example (moduleId 42, chapterId
     * 0) sends 6. The passed context goes to the request queue, while getContext() supplies the
     * organization and session data.
     */
    public void sendUserModuleSurveyActivity(long moduleId, long chapterId, Context context){
        ModuleChapterCommentRequest model = new ModuleChapterCommentRequest();
        model.chapterId = chapterId;
        model.moduleId = moduleId;
        if(chapterId > 0){
            /*Means Chapter Activity*/
            model.activityId = 7;
        } else {
            /*Means Module Activity*/
            model.activityId = 6;
        }
        model.orgName = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization().name;
        model.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId();
        model.requestType = 77;
        MelvodorRequestQueclient.getInstance().adRequest(context, model, this);
    }

    /**
     * Does nothing when there are no chapters. setViews calls this only for non-empty
     * instructions, so the fallback string matters only for other callers.
     */
    public void showInstructions(){

        if(moduleWithUser.module.chapters.size() > 0){
            RelativeLayout instructionLayout =(RelativeLayout) view.findViewById(R.id.instructionLayout);
            instructionLayout.setVisibility(View.VISIBLE);
            // Swallows clicks so the views underneath the overlay stay inactive
            instructionLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                }
            });

            String instructions = moduleWithUser.module.chapters.get(0).instructions;

            if(instructions.length() > 0){
                ((TextView)view.findViewById(R.id.instructionText)).setText(instructions);
            } else {
                ((TextView)view.findViewById(R.id.instructionText)).setText(getString(R.string.no_instructions_survey));
            }

           view.findViewById(R.id.instruction_got_it_layout).setOnClickListener(new View.OnClickListener() {
               @Override public void onClick(View v) {

                    instructionsDismissed = true;
                    // INVISIBLE hides the overlay but keeps its layout space.
                    instructionLayout.setVisibility(View.INVISIBLE);
               }
           });
        }


    }


}
