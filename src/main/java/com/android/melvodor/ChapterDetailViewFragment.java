/*
 * Shows one module chapter as video, image, PDF/PPT or Excel/SCORM web content, and drives its
 * completion, questions, comments and tracking. Module and chapter ids come from arguments or
 * saved state; the fragment finishes its activity when either is zero. Otherwise it loads the
 * module and chapter through ModulesViewModel, or reuses what the ViewModel already holds, and
 * every later method reads them from there. Completion is posted as a delayed Runnable that stores
 * an offline request for a background worker. Network replies come back through status(), and
 * lifecycle callbacks pause video, send start and end tracking, and register with EventBus between
 * onStart and onStop.
 */
package com.android.melvodor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.helpers.process.WorkerHelper;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.VideoStatusListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.ContextTalkRequest;
import com.android.melvodor.model.ModuleChapterCommentRequest;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.WowLowCaptureRequest;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.TrackingUtil.TrackerUtil;
import com.android.melvodor.util.TrackingUtil.model.TrackingResponse;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.modules.ModulesViewModel;
import com.android.melvodor.views.CustomVideoView;
import com.android.melvodor.views.ExoVideoView;
import com.android.melvodor.views.TouchImageView;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.fragment.ListViewBaseFragment;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Acts as the callback for two sources: status() receives replies for every request this class
 * adds to MelvodorRequestQueclient, since each passes this as listener, and onStatusChange
 * receives video events once setListeners registers the fragment with the Exo video view.
 */
public class ChapterDetailViewFragment extends MelvodorBaseFragment implements MelvodorServiceCommunicationListener,
        VideoStatusListener {

    /**
     * Bundle keys shared by callers' arguments and onSaveInstanceState; getInputArguments and
     * onCreateView read the same keys, so both sides must change together.
     */
    public static String parameterKeyModuleChapterId = "moduleChapterId";
    public static String parameterKeyModuleId = "moduleId";
    public static String parameterKeyIsDirectOpen = "isDirectOpen";
    /**
     * Static, so one value is shared by every instance of this fragment; startTalkDetailScreen
     * parses it as the JSON reply of the talk-id request.
     */
    public static String contextTalkString;
    /**
     * Set true only in status(), when the completion request reports success.
     */
    public boolean isMarkedComplete;
    Context mContext;
    /**
     * Hold the most recently scheduled completion so status() and stopChapterTrack can cancel it;
     * each sendMarkComplete call replaces both with new objects.
     */
    Handler markCompleteHandle;
    Runnable markCompleteRun;
    FrameLayout muPdfViewerContainer;
    PDFView pdfViewer;
    TextView pdfPageCount;
    /**
     * Background thread that sets decryptedPath for local images; a second thread in
     * initializeImageView joins it before drawing.
     */
    Thread thread;
    /**
     * Only one of the two players is used: ExoVideoView when MelvodorUtility.isExoSupported() is
     * true, CustomVideoView otherwise, and each place that plays or pauses makes the same check.
     */
    private ExoVideoView mVideoLayout;
    private CustomVideoView mVideoLayoutIcs;
    private RelativeLayout mImageLayout;
    public boolean mIsDirectOpen;
    private TextView chapterTitle;
    private RelativeLayout parentView;
    private LinearLayout bottomBarDivider;
    private RelativeLayout chapterViewBottomLayout;
    private RelativeLayout loadingView;
    private RelativeLayout chapterCompletedLayout;
    private RelativeLayout markCompleteLayout;
    private TextView questionText;
    private RelativeLayout pdfHolder;
    private RelativeLayout commentParentLayout;
    private LinearLayout commentTextLayout;
    private EditText commentEditText;
    private WebView mXlScormView;
    private RelativeLayout questionTextLayout;
    /**
     * Zero in either id means there is nothing to show, and onCreateView finishes the host
     * activity.
     */
    public long moduleChapterId;
    public long moduelId;
    /**
     * Seconds since the epoch, recorded by startChapterTrack and passed on by stopChapterTrack
     * when no TrackingResponse has arrived.
     */
    private long startTime;
    public int moduleType;
    /**
     * Request code for ProcessActivity; onActivityResult ignores any other code.
     */
    private final int SUBMIT_QUESTION = 103;
    /**
     * Arrives over EventBus in onTrackingResponse; when set, stopChapterTrack sends an end track
     * with it.
     */
    private TrackingResponse trackingResponse;
    /**
     * Main-looper handler and Runnable that hide the Exo controls; onStatusChange reposts the hide
     * and onPause cancels it.
     */
    private Handler videoControlHandler;
    private Runnable videoControlRunnable;
    /**
     * Holds the loaded module, chapter, pending submission and offline flag. It is scoped to this
     * fragment, so it survives view recreation, and initView skips the database load when
     * moduleChapter is already set.
     */
    public ModulesViewModel modulesViewModel;
    public boolean isSurveyDetailContent;
    /**
     * Set to the chapter's local path just before display() opens it.
     */
    public String pdfFileName;
    public Integer pageNumber = 1;
    private CompositeDisposable compositeDisposable;

    /**
     * Ends the Rx subscriptions that use it at ON_DESTROY, so database and request chains stop
     * with the fragment.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;

    public ChapterDetailViewFragment() {
        // Required empty public constructor
    }

    //--------------------------------------------------< Override and Framework Life cycle >----------------------------------------------------

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the ids, the direct-open flag and the module type under the keys onCreateView
        // reads back, so a recreated fragment reopens the same chapter.
        super.onSaveInstanceState(outState);
        outState.putLong(parameterKeyModuleChapterId, moduleChapterId);
        outState.putLong(parameterKeyModuleId, moduelId);
        outState.putBoolean(parameterKeyIsDirectOpen, mIsDirectOpen);
        outState.putInt("module_type", moduleType);
    }

    /**
     * Copies the arguments into fields; a missing key leaves 0 or false, and a zero id then makes
     * onCreateView finish the activity.
     */
    public void getInputArguments() {

        if (getArguments() != null) {
            moduleChapterId = getArguments().getLong(parameterKeyModuleChapterId);
            moduelId = getArguments().getLong(parameterKeyModuleId);
            mIsDirectOpen = getArguments().getBoolean(parameterKeyIsDirectOpen);
            moduleType = getArguments().getInt("module_type");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built in onCreate so it exists before initView starts any subscription.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        // Fragment-scoped, so the same ViewModel and its cached chapter come back after a
        // configuration change; initVieModel runs on each onCreate.
        modulesViewModel = ViewModelProviders.of(this).get(ModulesViewModel.class);
        modulesViewModel.initVieModel();

        // Posted from onStatusChange; because each post first removes the previous one, only the
        // last status change starts the hide countdown.
        videoControlHandler = new Handler(Looper.getMainLooper());
        videoControlRunnable = new Runnable() {

            @Override
            public void run() {
                if (mVideoLayout != null) {
                    mVideoLayout.hideControls();
                }
            }
        };
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity becomes mContext here; setContext falls back to the application
        // context when this is null.
        mContext = getActivity();
        if (getActivity() instanceof MelvodorHomeScreen) {
            ((MelvodorHomeScreen) getActivity()).setToolbarTitle("");
        }

        // Inflated without a parent, so no layout params from the container are applied to the
        // root.
        parentView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.chapter_detail_view_layout, null);

        // Arguments are read first and saved state, when present, overwrites them, so restored
        // values take precedence.
        getInputArguments();
        if (savedInstanceState != null) {
            moduleChapterId = savedInstanceState.getLong(parameterKeyModuleChapterId);
            moduelId = savedInstanceState.getLong(parameterKeyModuleId);
            mIsDirectOpen = savedInstanceState.getBoolean(parameterKeyIsDirectOpen);
            moduleType = savedInstanceState.getInt("module_type");
        }
        WLogger.i(this, "Chapter detail view created " + moduelId + " , " + moduleChapterId + " , " + mIsDirectOpen
                + " , " + moduleType);
        // Example: arguments without moduleChapterId give 0 here, the activity is finished and no
        // view is returned, so initView never runs.
        if (moduleChapterId == 0 || moduelId == 0) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return null;
        } else {
            initView(parentView);
        }
        // Only hidden while the chapter is still loading; a chapter rendered from the retained
        // ViewModel has already set these views.
        if (null == modulesViewModel.moduleChapter) {
            questionTextLayout.setVisibility(View.GONE);
            markCompleteLayout.setVisibility(View.GONE);
        }
        return parentView;
    }

    /**
     * Binds every view, then either starts the database load or, when the ViewModel already holds
     * a chapter, renders it at once without the loading view.
     */
    public View initView(View parentView) {

        pdfHolder = (RelativeLayout) parentView.findViewById(R.id.pdfHolder);
        pdfViewer = (PDFView) parentView.findViewById(R.id.muPdfViewer);
        muPdfViewerContainer = (FrameLayout) parentView.findViewById(R.id.muPdfViewerContainer);
        pdfPageCount = (TextView) parentView.findViewById(R.id.pdfPageCount);
        mXlScormView = (WebView) parentView.findViewById(R.id.xlScormView);

        questionText = (TextView) parentView.findViewById(R.id.questionText);
        questionTextLayout = (RelativeLayout) parentView.findViewById(R.id.questionsLayout);
        markCompleteLayout = (RelativeLayout) parentView.findViewById(R.id.markCompleteLayout);
        chapterTitle = (TextView) parentView.findViewById(R.id.chapterTitleTextView);
        mVideoLayoutIcs = (CustomVideoView) parentView.findViewById(R.id.chapterVideo);
        mVideoLayout = (ExoVideoView) parentView.findViewById(R.id.exoVideoView);
        mImageLayout = (RelativeLayout) parentView.findViewById(R.id.chapterImageLayout);
        chapterViewBottomLayout = (RelativeLayout) parentView.findViewById(R.id.chapterViewBottomLayout);
        chapterCompletedLayout = (RelativeLayout) parentView.findViewById(R.id.chapterCompletedLayout);
        bottomBarDivider = (LinearLayout) parentView.findViewById(R.id.bottomBarDivider);
        loadingView = (RelativeLayout) parentView.findViewById(R.id.loadingView);
        commentParentLayout = (RelativeLayout) parentView.findViewById(R.id.commentParentLayout);
        commentTextLayout = (LinearLayout) parentView.findViewById(R.id.commentTextLayout);
        commentEditText = (EditText) parentView.findViewById(R.id.commentEditText);

        // A null chapter means first load: the loading view stays up until initViewModel delivers
        // the module and chapter.
        if (null == modulesViewModel.moduleChapter) {
            loadingView.setVisibility(View.VISIBLE);
            initViewModel();
        } else {
            loadingView.setVisibility(View.GONE);
            // Renders synchronously from the cached pair, which is the path taken after rotation.
            onModuleModuleChapterLoadedFromLocal(new Pair<>(modulesViewModel.moduleWithUser,
                    modulesViewModel.moduleChapter));
        }

        return parentView;
    }

    @Override
    public void onDestroy() {
        // Deletes the Secure/ folder, which is where decrypted image copies are written; a
        // NullPointerException during cleanup is swallowed so super.onDestroy still runs.
        try {
            File file = new File(MelvodorUtility.getInstance().getFilePath("Secure/", getActivity(), true));
            MelvodorUtility.getInstance().deleteRecursive(file);
        } catch (NullPointerException e) {

        }
        super.onDestroy();
        WLogger.i(this, "Chapter Destroyed");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a session the user sees an expiry toast, the app session is cleared and the
        // database cleared with a restart; the rest of resume is skipped.
        if (!MelvodorUtility.isSessionExists(getContext().getApplicationContext())) {
            ToastUtil.showShortToast(getString(R.string.session_expired));
            ((MelvodorApplication) getContext().getApplicationContext()).clearUserSession();
            MelvodorUtility.getInstance().clearDataBaseRestartApp(true, getContext().getApplicationContext());
        } else {

            // Allows free rotation while the chapter is shown; stopChapterTrack locks the activity
            // back to portrait.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);

            WLogger.i(this, "Chapter Opened");

            // Reports the chapter open to the server on every resume; since chapterId is positive
            // here, sendUserModuleSurveyActivity uses activity id 7.
            if (moduelId > 0 && moduleChapterId > 0) {
                sendUserModuleSurveyActivity(moduelId, moduleChapterId);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a pending control hide so it cannot fire while paused.
        videoControlHandler.removeCallbacks(videoControlRunnable);
        WLogger.i(this, "Chapter paused");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Covers a restart after onStop when the chapter is already loaded; on first load
        // onModuleModuleChapterLoadedFromLocal starts tracking instead.
        if (null != modulesViewModel.moduleChapter && null != modulesViewModel.moduleWithUser.module) {
            startChapterTrack();
        }

        // Registered here and unregistered in onStop, so onTrackingResponse only fires while the
        // fragment is started.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        // don't sleep while the video is playing
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        layoutParams.screenBrightness = -1; // auto brightness
        getActivity().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pauses whichever player is in use, chosen by the same isExoSupported check as playback,
        // and then hides the Exo controls in either case.
        if (MelvodorUtility.isExoSupported()) {
            if (mVideoLayout != null) {
                mVideoLayout.pauseVideo();
            }
        } else if (mVideoLayoutIcs != null) {
            mVideoLayoutIcs.pauseVideo();
        }
        if (mVideoLayout != null) {
            mVideoLayout.hideControls();
        }

        // stopChapterTrack dereferences module and chapter, so it runs only when both loaded; a
        // chapter that never loaded sends no end track.
        if (modulesViewModel.moduleWithUser != null && modulesViewModel.moduleWithUser.module != null
                && modulesViewModel.moduleChapter != null) {
            stopChapterTrack();
        }

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Undoes the keep-screen-on flag set in onStart.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onStatusChange(int status) {
        // Each change shows the controls and restarts a 3-second hide; example: changes at 0 s and
        // 2 s hide the controls at 5 s, because the first post is removed.
        WLogger.e(this, "Video Status chagen triggerd  - " + status);
        mVideoLayout.showControls();

        videoControlHandler.removeCallbacks(videoControlRunnable);
        videoControlHandler.postDelayed(videoControlRunnable, 3 * 1000);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        WLogger.i(this, "context is " + mContext);

        // Landscape hides the bottom bar and its divider to give the content the full screen;
        // portrait restores them, and any other orientation value changes nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bottomBarDivider.setVisibility(View.GONE);
            chapterViewBottomLayout.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            chapterViewBottomLayout.setVisibility(View.VISIBLE);
            bottomBarDivider.setVisibility(View.VISIBLE);
        }

    }

    public void initViewModel() {

        // combineLatest emits only after both the module and the chapter Flowable have emitted,
        // then again whenever either changes, so the render step can run more than once for one
        // chapter.
        Flowable.combineLatest(modulesViewModel.getModuleById(moduelId), modulesViewModel.getModuleChapterByIdFlowable(moduleChapterId),
                (m2, m3) -> new Pair<>(m2, m3))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(moduleWithUserEvaluationPair -> {
                            onModuleModuleChapterLoadedFromLocal(moduleWithUserEvaluationPair);
                        },
                        throwable -> {
                            // Load errors are only logged, and the loading view stays visible
                            // because only the success path hides it.
                            Log.e(ChapterDetailViewFragment.class.getSimpleName(), "Fetching Evaluation Info From Local : ", throwable);
                        });
    }

    /**
     * Central render step. It stores the pair on the ViewModel for the rest of the class, starts
     * tracking, looks up a pending submission, renders the content and starts the question fetch.
     * The submission lookup and the question fetch complete later, so their view changes land
     * after the content is already set up.
     */
    public void onModuleModuleChapterLoadedFromLocal(Pair<ModuleWithUser, ModuleChapter> moduleWithUserModuleVersionPair) {
        loadingView.setVisibility(View.GONE);
        modulesViewModel.moduleWithUser = moduleWithUserModuleVersionPair.first;
        modulesViewModel.moduleChapter = moduleWithUserModuleVersionPair.second;

        startChapterTrack();

        modulesViewModel.getPendingChapterSubmission(moduelId, moduleChapterId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)).subscribe(
                list -> {
                    // An empty result leaves melvodorSubmission null, so a tap on the question
                    // entry creates a submission; otherwise the first pending one is kept.
                    if (null == list || list.isEmpty()) {
                        WLogger.i(this, "Submission Does not Exists ");
                    } else {
                        modulesViewModel.melvodorSubmission = list.get(0);
                        // Checks whether this submission was already queued offline, which
                        // replaces the question entry with the completed banner.
                        checkForOfflineSubmission(modulesViewModel.melvodorSubmission.submissionMetaData.submissionId);
                        WLogger.i(this, "Fetched the submission  , Not null ");
                    }
                },
                throwable -> {
                    WLogger.e(this, "Action item Clicked - MelvodorSubmission " + "Fetch/Update in local database is failed :" +
                            " " + throwable.getMessage());
                }
        );

        setViewsBasedOnModuleAndChapter();

        fetchSurveyQuestions(moduelId, moduleChapterId);
    }

    /**
     * Uses AndroidLifecycleScopeProvider.from(this), which ends the subscription at the event
     * matching the state when it subscribes (for example ON_PAUSE when subscribed while resumed),
     * unlike the ON_DESTROY scope used elsewhere.
     */
    private void checkForOfflineSubmission(long submissionId) {

        modulesViewModel.getOfflineRequestByEntityIdFlowable(submissionId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))).subscribe(offlineRequests -> {
                    // A non-null row means the chapter was already submitted offline; the flag set
                    // here also makes enableMarkCompleteLayout return early.
                    if (offlineRequests != null) {
                        modulesViewModel.isSumbittedOffline = true;
                        WLogger.e(this, "offline Request Found , Already Submitted ");
                        chapterCompletedLayout.setVisibility(View.VISIBLE);
                        questionTextLayout.setVisibility(View.GONE);
                    } else {
                        WLogger.i(this, "Offline enrty not found ");
                    }
                },
                error -> WLogger.e(this, "Chapter DetailView - MelvodorSubmission Fetch/Update in local " +
                        "database is failed : " + error.getMessage()));
    }

    @SuppressLint("InflateParams")
    public void setViewsBasedOnModuleAndChapter() {

        WLogger.e(this, "setViewsBasedOnModuleAndChapter Triggerd  Module - " + modulesViewModel.moduleWithUser.module.toString());
        WLogger.e(this, "setViewsBasedOnModuleAndChapter Triggerd  Module Chapter- " + modulesViewModel.moduleChapter.toString());

        boolean isCommentAllowed = modulesViewModel.moduleChapter.isCommentAllowed;
        // Chapters that do not allow comments hide the comment overlay up front.
        if (!isCommentAllowed) hideCommentScreen();

        if (modulesViewModel.moduleChapter.isUserRateResponse != null) {
            disableWowLowImages();
        }

        // Runs before the content branches because enableMarkCompleteLayout, called in the PDF and
        // web branches, will not show mark-complete while the question entry is visible.
        setQuestionsLayout();
        chapterTitle.setText(modulesViewModel.moduleChapter.chapterName);

        if (modulesViewModel.moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeVideo.ordinal()) {

            // Only unfinished chapters without questions pass this fragment to the player as its
            // parent.
            if (!modulesViewModel.moduleChapter.isCompleted && modulesViewModel.moduleChapter.questionCount == 0) {
                if (MelvodorUtility.isExoSupported()) {
                    mVideoLayout.setParentObj(ChapterDetailViewFragment.this);
                } else {
                    mVideoLayoutIcs.setParentObj(ChapterDetailViewFragment.this);
                }
            }

            if (MelvodorUtility.isExoSupported()) {
                mVideoLayout.setVisibility(View.VISIBLE);
            } else {
                mVideoLayoutIcs.setVisibility(View.VISIBLE);
            }
            // A downloaded chapter plays from its local path; otherwise the remote content URL is
            // used.
            final String videoSource = (modulesViewModel.moduleChapter.isFileDownloaded) ?
                    modulesViewModel.moduleChapter.localFilePath :
                    modulesViewModel.moduleChapter.contentUrl;
            WLogger.e(this, "Init Video View  - " + videoSource + " " + modulesViewModel.moduleChapter.isFileDownloaded);
            if (MelvodorUtility.isExoSupported()) {
                mVideoLayout.initializeVideoView(modulesViewModel.moduleChapter.thumbNailPath, videoSource,
                        imageDownloader, 0L, modulesViewModel.moduleChapter.isFileDownloaded, modulesViewModel.moduleChapter.isFileDownloaded);
                // Preparation is posted to the view's queue so it runs after the current pass; the
                // guard skips it if the fragment was detached or the activity began finishing in
                // between.
                mVideoLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || !isAdded() || getActivity().isFinishing()) {
                            return;
                        }
                        mVideoLayout.preparePlayer(false, 0L);
                        mVideoLayout.showControls();
                    }
                });
            } else {
                mVideoLayoutIcs.initializeVideoView(modulesViewModel.moduleChapter.thumbNailPath, videoSource, imageDownloader,
                        0, modulesViewModel.moduleChapter.isFileDownloaded);
            }

        } else if (modulesViewModel.moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeImage.ordinal()) {

            mImageLayout.setVisibility(View.VISIBLE);

            // The local copy is used only when the path is set and the file still exists;
            // otherwise chapterPath is loaded from the server.
            if (null != modulesViewModel.moduleChapter.localFilePath && new File(modulesViewModel.moduleChapter.localFilePath).exists()) {
                WLogger.e(this, "LocalFile Path is - " + modulesViewModel.moduleChapter.localFilePath);
                initializeImageView(modulesViewModel.moduleChapter.localFilePath, true);
            } else {
                WLogger.e(this, "LocalFile Path Not Found in Storage is - " + modulesViewModel.moduleChapter.localFilePath);
                initializeImageView(modulesViewModel.moduleChapter.chapterPath, false);
            }

        } else if (modulesViewModel.moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypePDF.ordinal() ||
                modulesViewModel.moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypePPT.ordinal()) {
            muPdfViewerContainer.setVisibility(View.VISIBLE);
            pdfViewer.setVisibility(View.VISIBLE);
            // PDF and PPT chapters both render from the local file through display().
            pdfFileName = modulesViewModel.moduleChapter.localFilePath;
            display(pdfFileName, true);
            // Mark-complete can show at once; display() also schedules automatic completion when
            // the last page is reached.
            enableMarkCompleteLayout();

        } else if (modulesViewModel.moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeExcel.ordinal() ||
                modulesViewModel.moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeScormZIP.ordinal()) {

            mXlScormView.setVisibility(View.VISIBLE);
            // The loading dialog stays up until ChapterWebViewClient.onPageFinished dismisses it.
            showLoading("", getString(R.string.loading));

            String url;
            // SCORM packages open by module and chapter ids; Excel opens by chapter path, with the
            // /videos/original/ segment then removed from the whole link.
            if (modulesViewModel.moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeScormZIP.ordinal()) {

                url = MelvodorUtility.getInstance().getMelvodorUrl(mContext) +
                        "/mc/displayScormContent.do?m=" + modulesViewModel.moduleChapter.moduleId + "&mc=" + modulesViewModel.moduleChapter.chapterId;

            } else {

                String link = MelvodorUtility.getInstance().getMelvodorUrl(mContext) +
                        "/mc/viewContent.do?cp=" + modulesViewModel.moduleChapter.chapterPath + "&mc=" + modulesViewModel.moduleChapter.chapterId;
                // Example: a chapterPath of /videos/original/a.xlsx and chapter 5 gives
                // .../mc/viewContent.do?cp=a.xlsx&mc=5.
                url = link.replace("/videos/original/", "");

            }

            WLogger.d(this, url);

            mXlScormView.setWebViewClient(new ChapterWebViewClient());

            Preference_UserSession userSession = ((MelvodorApplication) getContext().getApplicationContext()).userSession;

            // All cookies are cleared and then the stored session cookies are set for the server
            // base URL, so the WebView requests the content under the user's session.
            CookieManager.getInstance().removeAllCookie();
            CookieManager.getInstance().setCookie(MelvodorUtility.getInstance().getMelvodorUrl(mContext), userSession.getJSessionId());
            CookieManager.getInstance().setCookie(MelvodorUtility.getInstance().getMelvodorUrl(mContext), userSession.getPndt());
            CookieManager.getInstance().setCookie(MelvodorUtility.getInstance().getMelvodorUrl(mContext), userSession.getAwsElb());
            CookieManager.getInstance().setCookie(MelvodorUtility.getInstance().getMelvodorUrl(mContext), userSession.getRememberMeCookie());

            WLogger.d(this, "Url is - " + url);
            WebSettings settings = mXlScormView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(true);
            mXlScormView.requestFocusFromTouch();
            mXlScormView.loadUrl(url);
            enableMarkCompleteLayout();
        }

        // Listeners are attached last because the video tap handler reads the chapter's
        // contentType.
        setListeners();
    }

    public void setSurveyDetailContent(boolean isSurveyDetailContent) {
        this.isSurveyDetailContent = isSurveyDetailContent;
    }

    /**
     * Only assigned modules can show the question entry, and only while the chapter has questions
     * and is not completed; other module types hide both the question entry and the completed
     * banner. The assigned branch only ever shows the entry, so a later call after the questions
     * load can reveal it but never hides it.
     */
    public void setQuestionsLayout() {
        WLogger.e(this, "setQuestionsLayout is triggerd ");
        if (moduleType == ListViewBaseFragment.moduleTypeAssigned) {
            if (modulesViewModel.moduleChapter.questionCount > 0 && !modulesViewModel.moduleChapter.isCompleted) {
                questionTextLayout.setVisibility(View.VISIBLE);
            }
        } else {
            chapterCompletedLayout.setVisibility(View.GONE);
            questionTextLayout.setVisibility(View.GONE);
        }
    }

    private void disableWowLowImages() {

    }

    /**
     * Fetches the questions, stamps ids on each one, caches the list on the chapter and inserts it
     * locally, then re-evaluates the question entry on the main thread. The caller passes the
     * module id as evaluationId and the chapter id as moduleId.
     */
    private void fetchSurveyQuestions(long evaluationId, long moduleId) {

        modulesViewModel.getSurveyQuestions(evaluationId, moduleId)
                .flatMapCompletable(questions -> {
                    for (Question question : questions) {
                        question.evaluationId = evaluationId;
                        question.moduleId = evaluationId;
                    }
                    // Assigned on the io thread before the insert; the question tap handler reads
                    // this list.
                    modulesViewModel.moduleChapter.questions = questions;

                    return modulesViewModel.insertQuestions(questions);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)).subscribe(
                () -> {
                    // Runs after the insert completes, so the entry reflects the chapter's state
                    // at that time.
                    setQuestionsLayout();
                    Log.e(MelvodorSurveyDetailFragment.class.getSimpleName(), "Chapter Question" +
                            " Details Received & updated in Local");
                },
                throwable -> {
                    Log.e(MelvodorSurveyDetailFragment.class.getSimpleName(), "Chapter Question" +
                            " Details status fetching & updating in local Failed: ", throwable);
                }
        );
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void initializeImageView(String imgUrl, boolean fromLocal) {
        // Remote images load through imageDownloader with the session id appended. Local images
        // get their path set on a background thread, and a second thread waits for it before
        // drawing on the UI thread.
        final TouchImageView introImage = (TouchImageView) mImageLayout.findViewById(R.id.chapterImageView);

        setContext();
        introImage.setVisibility(View.VISIBLE);
        if (null != imgUrl) {
            if (!fromLocal) {

                String jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).userSession.getJSessionId();
                // Keeps only the value after the cookie name; example: JSESSIONID=abc becomes abc
                // and the URL ends with &z=abc.
                jSessionId = jSessionId.replace("JSESSIONID=", "");

                String resolvedUrl = MelvodorUtility.getInstance().getResolvedUrl(imgUrl, mContext, null, true) + "&z=" + jSessionId;

                imageDownloader.displayImage(resolvedUrl, introImage);
            } else {
                final Runnable r = new Runnable() {
                    public void run() {
                        // For secure organizations decryptedPath becomes a Secure/ path named
                        // img_unec plus the source file's extension; other organizations draw the
                        // local file directly.
                        if (((MelvodorApplication) getContext().getApplicationContext()).getOrganization().isSecureOrg) {
                            WLogger.i(this, "Before Decryption");
                            modulesViewModel.moduleChapter.decryptedPath = MelvodorUtility.getInstance().getFilePath("Secure" + "/img_unec" + "." + MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(imgUrl), mContext, true);
                            WLogger.i(this, "After Decryption");
                        } else {
                            modulesViewModel.moduleChapter.decryptedPath = modulesViewModel.moduleChapter.localFilePath;
                        }
                    }
                };
                thread = new Thread(r);
                thread.start();
                // join makes this thread wait until decryptedPath is set before the UI thread
                // reads it.
                final Thread thread2 = new Thread(new Runnable() {
                    public void run() {

                        try {
                            thread.join();
                            getActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        // Samples the bitmap down toward 1000 by 1000 to limit
                                        // memory, then deletes the Secure/ folder once the image
                                        // is in memory. Any failure shows a cancelled toast and
                                        // goes back.
                                        introImage.setImageBitmap(MelvodorUtility
                                                .decodeSampledBitmapFromPath(modulesViewModel.moduleChapter.decryptedPath, 1000, 1000));
                                        String filePath = MelvodorUtility.getInstance().getFilePath("Secure/",
                                                getActivity(), true);
                                        if (!TextUtils.isEmpty(filePath)) {
                                            File f = new File(filePath);
                                            MelvodorUtility.getInstance().deleteRecursive(f);
                                        }
                                    } catch (Exception e) {
                                        Toast.makeText(getActivity(), R.string.cancelled,
                                                Toast.LENGTH_LONG).show();
                                        getActivity().onBackPressed();
                                    }
                                }

                            });
                        } catch (InterruptedException | NullPointerException e) {

                            // An interruption, or a missing activity after the join, is only
                            // logged and the image is not drawn.
                            WLogger.e(this, e.getMessage());
                        }
                    }
                });
                thread2.start();

            }
            // Unfinished chapters without questions complete automatically 10 seconds (10 * 1000
            // ms) after the image is set up, and mark-complete is also offered for a manual tap.
            if (!modulesViewModel.moduleChapter.isCompleted && modulesViewModel.moduleChapter.questionCount == 0) {
                sendMarkComplete(10 * 1000);
                enableMarkCompleteLayout();
            }
        }
    }

    /**
     * Wires the comment overlay, the question entry, manual mark-complete and, for video chapters,
     * tap-to-show controls; it reads the chapter from the ViewModel, so it must run after the
     * chapter is set.
     */
    public void setListeners() {

        commentParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideCommentScreen();
            }
        });

        commentTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is rejected with a toast; otherwise the trimmed text is
                // sent.
                if (commentEditText.getText().toString().trim().length() > 0)
                    sendComments(commentEditText.getText().toString().trim());
                else
                    Toast.makeText(mContext, MelvodorApplication.getAppContext().getResources()
                            .getString(R.string.please_enter_comments), Toast.LENGTH_SHORT).show();
            }
        });

        questionTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pauses the Exo player and hides its controls before the questions screen opens.
                if (MelvodorUtility.isExoSupported()) {
                    if (mVideoLayout != null) {
                        mVideoLayout.pauseVideo();
                        mVideoLayout.hideControls();
                    }
                }

                if (modulesViewModel.moduleChapter.questions.size() < 0) {
                    WLogger.e(this, "Questions are not loaded - " + modulesViewModel.moduleChapter.questions.size());
                    return;
                }

                // With no pending submission one is created first (entry type 4), then the
                // questions open; otherwise the cached submission is reused.
                if (null == modulesViewModel.melvodorSubmission) {
                    WLogger.i(this, "Submission Not avialable, creating one ");
                    modulesViewModel.createEvaluationSubmissionRx(moduelId, moduleChapterId, 4)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)).subscribe(
                            melvodorSubmission -> {
                                WLogger.i(this, "Action item Clicked - MelvodorSubmission Created ");
                                onEvaluationSubmissionCreated(melvodorSubmission);
                            },
                            throwable -> {
                                WLogger.e(this, "Action item Clicked - MelvodorSubmission " +
                                        "Fetch/Update in local database is failed : " + throwable.getMessage());
                            }
                    );
                } else {
                    WLogger.i(this, "Action item Clicked - MelvodorSubmission Exists , Using the LocalDb Data ");
                    onEvaluationSubmissionCreated(modulesViewModel.melvodorSubmission);
                }


            }
        });

        markCompleteLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A manual tap completes after 10 ms, almost at once, through the same Runnable as
                // the automatic timer.
                sendMarkComplete(10);

            }
        });

        if (mVideoLayout != null) {
            WLogger.e(this, "Controls not null ");

            // Only video chapters make taps on the content area show controls and register this
            // fragment for status changes.
            if (modulesViewModel.moduleChapter.contentType == MelvodorConstants.ContentType.ContentTypeVideo.ordinal()) {
                pdfHolder.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        WLogger.e(this, "Controls displayed ");
                        mVideoLayout.showControls();

                    }
                });
                mVideoLayout.setVideoListener(this);

            }
        }
    }

    /**
     * Opens ProcessActivity only for a submission with a positive id; the result returns to
     * onActivityResult under SUBMIT_QUESTION. REORDER_TO_FRONT brings an existing ProcessActivity
     * forward instead of stacking another.
     */
    private void onEvaluationSubmissionCreated(MelvodorSubmission melvodorSubmission) {
        if (melvodorSubmission != null && melvodorSubmission.submissionMetaData.submissionId > 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("EntryType", 4);
            bundle.putSerializable("submission", melvodorSubmission);
            bundle.putSerializable("ModuleName", modulesViewModel.moduleWithUser.module.moduleName);
            bundle.putSerializable("ChapterName", modulesViewModel.moduleChapter.chapterName);
            Intent intent = new Intent(getActivity(), ProcessActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtras(bundle);
            startActivityForResult(intent, SUBMIT_QUESTION);
        } else {
            WLogger.e(this, "onEvaluationSubmissionCreated Returned with Empty submissionId :");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WLogger.e(this, "onActivityResult  - " + requestCode + " - " + resultCode);
        // A successful submission navigates up out of the chapter; any other result is only
        // logged.
        if (requestCode == SUBMIT_QUESTION) {
            if (resultCode == Activity.RESULT_OK) {
                WLogger.e(this, "Survey submitted ");
                NavController navigationController = Navigation.findNavController(parentView);
                navigationController.navigateUp();
            } else {
                WLogger.e(this, "Survey submission cancelled - " + resultCode);
            }
        }
    }

    /**
     * Queues a comment request for this module and chapter; status() handles the reply under the
     * comment request type and dismisses the loading dialog.
     */
    protected void sendComments(String comments) {
        setContext();

        showLoading("", MelvodorApplication.getAppContext().getResources().getString(R.string.posting_comments));

        ModuleChapterCommentRequest request = new ModuleChapterCommentRequest();
        request.moduleId = modulesViewModel.moduleWithUser.module.moduleId;
        request.chapterId = modulesViewModel.moduleChapter.chapterId;
        request.comments = comments;
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_COMMENT_ON_MODULE_CHAPTER;
        request.orgName = ((MelvodorApplication) (mContext.getApplicationContext())).getOrganization().name;
        request.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).userSession.getJSessionId();

        MelvodorRequestQueclient.getInstance().adRequest(mContext, request, this);

    }

    /**
     * Queues the endorse or contest rating; on the success status, status() marks the chapter as
     * rated and increments wowCount locally.
     */
    private void sendWowLowResult(boolean isWow) {
        GAUtil.sendEvent("chapter detail", isWow ? "endorse button click" : "contest button click");
        showLoading("", MelvodorApplication.getAppContext().getString(R.string.posting));
        setContext();

        WowLowCaptureRequest request = new WowLowCaptureRequest();
        request.chapterId = modulesViewModel.moduleChapter.chapterId;
        request.moduleId = modulesViewModel.moduleWithUser.module.moduleId;
        request.isWow = isWow;
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_CAPTURE_WOW_LOW;
        request.orgName = ((MelvodorApplication) (mContext.getApplicationContext())).getOrganization().name;
        request.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).userSession.getJSessionId();

        MelvodorRequestQueclient.getInstance().adRequest(mContext, request, this);
    }

    /**
     * Fills mContext lazily, trying the activity first and then the application context, so
     * request builders still get a context after detach.
     */
    private void setContext() {
        if (mContext == null) {
            mContext = getActivity();

            if (mContext == null) {
                mContext = MelvodorApplication.getAppContext();
            }
        }
    }

    /**
     * Pauses whichever player is in use, then either resolves the linked talk when contextTalkId
     * is non-zero or opens the comment overlay.
     */
    public void handleTalkClick() {

        if (MelvodorUtility.isExoSupported()) {
            mVideoLayout.pauseVideo();
        } else {
            mVideoLayoutIcs.pauseVideo();
        }

        if (modulesViewModel.moduleChapter.contextTalkId != 0) {
            fetchTalkIdFromContextId();
        } else {
            showCommentScreen();
        }

    }

    /**
     * Requests the talk behind contextTalkId; on the success status, status() opens the talk
     * screen.
     */
    private void fetchTalkIdFromContextId() {

        showLoading("", MelvodorApplication.getAppContext().getResources().getString(R.string.loading));
        setContext();
        ContextTalkRequest request = new ContextTalkRequest();
        request.chapterId = modulesViewModel.moduleChapter.chapterId;
        request.moduleId = modulesViewModel.moduleWithUser.module.moduleId;
        request.contextId = modulesViewModel.moduleChapter.contextTalkId;
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_ID;
        request.orgName = ((MelvodorApplication) (mContext.getApplicationContext())).getOrganization().name;
        request.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).userSession.getJSessionId();
        MelvodorRequestQueclient.getInstance().adRequest(mContext, request, this);

    }

    /**
     * Dispatches replies by request type and status code. For the rating, talk-id and comment
     * types, status 2 runs the success path, 5 shows the server error or unable_process_request,
     * and 3 shows the server error or check_internet. The completion type treats 3 and 5 alike.
     * Any other combination is ignored.
     */
    @Override
    public void status(long id, int status, long requestType, String error) {
        setContext();
        if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_CAPTURE_WOW_LOW && status == 2) {
            modulesViewModel.moduleChapter.isUserRateResponse = true;
            modulesViewModel.moduleChapter.wowCount++;
            disableWowLowImages();
            dismissLoading();
            if (mContext != null)
                Toast.makeText(mContext, mContext.getString(R.string.appreciate_feedback), Toast.LENGTH_LONG).show();
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_CAPTURE_WOW_LOW && status == 5) {
            dismissLoading();
            if (mContext != null) {
                // Example: an error of two spaces trims to empty, so the fallback string is shown
                // instead.
                String message = error.trim().length() > 0 ? error : mContext.getString(R.string.unable_process_request);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_CAPTURE_WOW_LOW && status == 3) {
            dismissLoading();
            if (mContext != null) {
                String message = error.trim().length() > 0 ? error : mContext.getString(R.string.check_internet);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_ID && status == 2) {
            dismissLoading();
            startTalkDetailScreen();
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_ID && status == 5) {
            dismissLoading();
            if (mContext != null) {
                String message = error.trim().length() > 0 ? error : mContext.getString(R.string.unable_process_request);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_ID && status == 3) {
            dismissLoading();
            if (mContext != null) {
                String message = error.trim().length() > 0 ? error : mContext.getString(R.string.check_internet);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_COMMENT_ON_MODULE_CHAPTER && status == 2) {
            dismissLoading();
            Toast.makeText(mContext, mContext.getString(R.string.appreciate_comments), Toast.LENGTH_LONG).show();
            hideCommentScreen();
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_COMMENT_ON_MODULE_CHAPTER && status == 5) {
            dismissLoading();
            if (mContext != null) {
                String message = error.trim().length() > 0 ? error : mContext.getString(R.string.unable_process_request);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_COMMENT_ON_MODULE_CHAPTER && status == 3) {
            dismissLoading();
            if (mContext != null) {
                String message = error.trim().length() > 0 ? error : mContext.getString(R.string.check_internet);
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            }
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_POST_SURVEY_QUESTION_REPONSES && status == 2) {
            dismissLoading();
            // Success of the completion request cancels any pending timer, shows the completed
            // banner, hides mark-complete and marks the chapter completed, so
            // enableMarkCompleteLayout will not show it again.
            isMarkedComplete = true;

            chapterCompletedLayout.setVisibility(View.VISIBLE);
            markCompleteHandle.removeCallbacks(markCompleteRun);
            disableMarkCompleteLayout();
            modulesViewModel.moduleChapter.isCompleted = true;
            WLogger.i(this, "Mark Complete done ");
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_POST_SURVEY_QUESTION_REPONSES && (status == 5 || status == 3)) {
            dismissLoading();
            if (error != null && mContext != null) {
                Toast.makeText(mContext, mContext.getString(R.string.error) + " : " + error, Toast.LENGTH_SHORT).show();
            }
            // After a failure mark-complete is offered again for a retry, subject to
            // enableMarkCompleteLayout's checks.
            enableMarkCompleteLayout();
        }
    }

    /**
     * Schedules completion after time ms on a new Handler bound to the calling thread's Looper.
     * The Runnable queues the offline request, hides mark-complete and shows the completed banner.
     * Analytics gets the delay in whole seconds: 10 * 1000 reports 10, while a manual 10 ms
     * reports 0.
     */
    public void sendMarkComplete(final long time) {
        GAUtil.sendEvent("chapter detail", "mark complete click", null, time / 1000);
        setContext();
        WLogger.i(this, "mark complete started for " + time);

        markCompleteHandle = new Handler();
        markCompleteRun = new Runnable() {
            @Override
            public void run() {
                sendMarkCompleteEvent();
                markCompleteLayout.setVisibility(View.GONE);
                chapterCompletedLayout.setVisibility(View.VISIBLE);
            }
        };
        markCompleteHandle.removeCallbacks(markCompleteRun);
        markCompleteHandle.postDelayed(markCompleteRun, time);
    }

    /**
     * Completion goes through the offline queue: the chapter JSON is stored as a generic request,
     * an offline request linked to it is created under requestId, a worker is scheduled for that
     * id and its worker id is written back. A failure at any step ends the chain and is only
     * logged.
     */
    public void sendMarkCompleteEvent() {

        String chapterJson = ModuleChapter.toString(modulesViewModel.moduleChapter);
        // Taken once so the offline row, the worker and the worker-id update all use the same
        // millisecond value.
        final long requestId = System.currentTimeMillis();
        modulesViewModel.createNewGenericRequest(chapterJson, 2)
                .flatMap((Function<Long, SingleSource<Long>>) genericRequestId -> modulesViewModel.createNewOfflineRequest(genericRequestId, 2, requestId))
                .flatMapCompletable(offlineRequestId -> {
                    WLogger.e(this, "Offline Request Id is created - " + requestId);
                    String workerId = WorkerHelper.instantiateGenericRequestWorker(getContext(), requestId);
                    return modulesViewModel.updateOfflineRequestWithWorkerID(requestId, workerId);
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(() -> {
                            WLogger.e(this, "New Offline Request Created Id & updated with Worker ID");
                        },
                        throwable -> {
                            WLogger.e(this, "New Offline Request Creation Failed-  " + throwable.getMessage());
                        });
    }

    /**
     * Shows mark-complete unless the chapter was already submitted offline, is completed, belongs
     * to a module with filterType 3, or the question entry is not GONE.
     */
    public void enableMarkCompleteLayout() {

        WLogger.i(this, "Showing mark complete");

        if (modulesViewModel.isSumbittedOffline) {
            return;
        }

        if (modulesViewModel.moduleChapter.isCompleted
                || modulesViewModel.moduleWithUser.module.filterType == 3
                || questionTextLayout.getVisibility() != View.GONE) {
            return;
        }
        markCompleteLayout.setVisibility(View.VISIBLE);
    }

    public void disableMarkCompleteLayout() {
        markCompleteLayout.setVisibility(View.GONE);
    }

    /**
     * Focus moves to the comment field so the user can start typing at once.
     */
    private void showCommentScreen() {
        commentParentLayout.setVisibility(View.VISIBLE);
        commentEditText.requestFocus();
    }


    private void hideCommentScreen() {
        commentParentLayout.setVisibility(View.GONE);
    }

    /**
     * Parses contextTalkString. A status other than 1 shows the reply's message; otherwise the
     * msgId at data.mobileContextTalks.mobileTalks opens MelvodorTalkDetailActivity. Any parse
     * error or missing key shows a generic failure toast.
     */
    private void startTalkDetailScreen() {
        setContext();
        try {
            JSONObject json = new JSONObject(contextTalkString);
            int status = json.getInt("status");

            if (status != 1) {
                String message = json.getString("message");
                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
            } else {
                JSONObject data = json.getJSONObject("data");
                JSONObject mobileContextTalks = data.getJSONObject("mobileContextTalks");
                JSONObject mobileTalks = mobileContextTalks.getJSONObject("mobileTalks");
                long id = mobileTalks.getLong("msgId");
                MelvodorTalkDetail melvodorTalkDetail = new MelvodorTalkDetail();
                melvodorTalkDetail.setTalkID(id);
                Intent roomRequestIntent = new Intent(mContext, MelvodorTalkDetailActivity.class);
                roomRequestIntent.putExtra("TALK", melvodorTalkDetail);
                getActivity().startActivity(roomRequestIntent);
            }
        } catch (Exception e) {
            Toast.makeText(mContext, MelvodorApplication.getAppContext().getResources().
                    getString(R.string.unable_process_request), Toast.LENGTH_LONG).show();
        }
    }

    private void display(String fileName, boolean fromAssets) {

        // decryptedPath is simply the local path for these documents; it is URI-decoded before
        // opening.
        modulesViewModel.moduleChapter.decryptedPath = modulesViewModel.moduleChapter.localFilePath;

        // Loads the file into PDFView with horizontal swipe, page snapping and double-tap.
        // Completion is scheduled 10 seconds after reaching the last page: at load for one-page
        // documents, on a page change otherwise.
        pdfViewer.fromFile(new File(Uri.decode(modulesViewModel.moduleChapter.decryptedPath))).onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {
                pdfViewer.setVisibility(View.VISIBLE);
                WLogger.i(ChapterDetailViewFragment.this, "loadComplete Listnere " + nbPages);
                if (nbPages == 1) {
                    sendMarkComplete(10 * 1000);
                }
            }
        }).onPageChange(new OnPageChangeListener() {
            @Override
            public void onPageChanged(int page, int pageCount) {

                WLogger.i(ChapterDetailViewFragment.this, "OnPageChangeListener Listnere " + page + " , " + pageCount);

                pdfPageCount.setVisibility(View.VISIBLE);
                // Pages are zero-based in this callback, so the label adds one; example: index 4
                // of 5 shows 5/5.
                pdfPageCount.setText(String.valueOf(page + 1) + "/" + String.valueOf(pageCount));

                // One-page documents are already scheduled in loadComplete.
                if (pageCount > 1 && page == pageCount - 1) {
                    // Example: with pageCount 5, only reaching index 4 schedules completion.
                    sendMarkComplete(10 * 1000);
                }

            }
        }).onPageScroll(new OnPageScrollListener() {
            @Override
            public void onPageScrolled(int page, float positionOffset) {
                WLogger.i(ChapterDetailViewFragment.this, "OnPageScrollListener Listnere " + page);
            }
        }).onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                WLogger.e(ChapterDetailViewFragment.this, "PageErorr Listnere " + t.getMessage());
            }
        }).onPageError(new OnPageErrorListener() {
            @Override
            public void onPageError(int page, Throwable t) {
                WLogger.e(ChapterDetailViewFragment.this, "PageErorr Listnere " + t.getMessage());
            }
        }).pageSnap(true).enableSwipe(true).swipeHorizontal(true).enableDoubletap(true).pageFling(false).load();

    }

    /**
     * The start track is sent only when online, but the analytics screen and startTime in seconds
     * are recorded in every case for the stop path.
     */
    public void startChapterTrack() {
        if (MelvodorUtility.getInstance().isNetworkConnected(MelvodorApplication.getAppContext())) {
            TrackerUtil.sendChapterStartTrack(modulesViewModel.moduleChapter, null);
        }
        GAUtil.sendScreen("chapter detail");
        startTime = System.currentTimeMillis() / 1000;
    }

    /**
     * Cancels any pending automatic completion so that leaving early does not complete the
     * chapter, reports module end when both ids are positive and locks back to portrait. It then
     * sends the end track when a TrackingResponse arrived over EventBus, and otherwise passes
     * startTime to sendChapterStartTrack.
     */
    public void stopChapterTrack() {
        if (null != markCompleteHandle && null != markCompleteRun) {
            markCompleteHandle.removeCallbacks(markCompleteRun);
        }
        if (modulesViewModel.moduleWithUser.module.moduleId > 0 && modulesViewModel.moduleChapter.chapterId > 0)
            sendModuleEndActivity();

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (null != trackingResponse) {
            TrackerUtil.sendChapterEndTrack(modulesViewModel.moduleChapter, System.currentTimeMillis() / 1000, trackingResponse);

        } else {
            TrackerUtil.sendChapterStartTrack(modulesViewModel.moduleChapter, startTime);
        }
    }

    public boolean isDirectOpen() {
        return mIsDirectOpen;
    }

    /**
     * EventBus calls this only between onStart and onStop; each response replaces the previous
     * one.
     */
    @Subscribe
    public void onTrackingResponse(TrackingResponse trackingResponse) {
        this.trackingResponse = trackingResponse;
    }

    /**
     * When the fragment becomes visible it allows free rotation; getActivity can return null
     * before attach, hence the check.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            WLogger.i(this, "rotating Chapter Detail");
            Activity activity = getActivity();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            }
        }
    }


    /**
     * Activity report sent from onResume: a positive chapter id gives activity id 7, otherwise 6,
     * with request type 77; the reply comes back through status().
     */
    public void sendUserModuleSurveyActivity(long moduleId, long chapterId) {

        setContext();
        ModuleChapterCommentRequest request = new ModuleChapterCommentRequest();
        request.chapterId = chapterId;
        request.moduleId = moduleId;
        if (chapterId > 0) {
            request.activityId = 7;
        } else {
            request.activityId = 6;
        }
        request.orgName = ((MelvodorApplication) (mContext.getApplicationContext())).getOrganization().name;
        request.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).userSession.getJSessionId();
        request.requestType = 77;
        MelvodorRequestQueclient.getInstance().adRequest(mContext, request, this);
    }

    /**
     * End-of-module report with activity id 9, sent from stopChapterTrack; a null organization
     * sends an empty org name.
     */
    public void sendModuleEndActivity() {
        setContext();
        Organization org = ((MelvodorApplication) (mContext.getApplicationContext())).getOrganization();
        ModuleChapterCommentRequest request = new ModuleChapterCommentRequest();
        request.activityId = 9;
        request.orgName = (org != null) ? org.name : "";
        request.jSessionId = ((MelvodorApplication) getContext().getApplicationContext()).userSession.getJSessionId();
        request.requestType = 77;
        WLogger.i(this, " activity name " + mContext);
        WLogger.i(this, "requesting acitivyt");
        MelvodorRequestQueclient.getInstance().adRequest(mContext, request, this);
    }

    // Web View Client
    private class ChapterWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Dismisses the loading dialog that the Excel/SCORM branch showed before loadUrl.
            dismissLoading();
        }
    }


}
