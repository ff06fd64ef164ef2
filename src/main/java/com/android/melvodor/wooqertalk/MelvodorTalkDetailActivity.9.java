package com.android.melvodor.wooqertalk;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.CameraActionListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.services.CompressVideoService;
import com.android.melvodor.social.contextualTask.model.TaskUser;
import com.android.melvodor.social.createTalk.event.OnReceiveNotificationEvent;
import com.android.melvodor.util.AttachmentOpener;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.social.SocialViewModel;
import com.android.melvodor.views.MelvodorAudioView;
import com.android.melvodor.wooqertalk.adapters.MelvodorTalkDetailAdapter;
import com.uber.autodispose.android.lifecycle.b_2;
import com.melvodor.wooqertalk.ForceUpdateActivity;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.e0.b.a_2;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.c_2;
import org.greenrobot.eventbus.i;

public class MelvodorTalkDetailActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener,
        CameraActionListener{

    public static EvaluationEvidence attachmentEvidence;
    private b_2 androidLifecycleScopeProvider;
    private boolean isCameraView;
    private boolean mBounded;
    private List<Long> mCommentsMatched;

    private MelvodorDatabase melvodorDatabase;
    private MelvodorTalkDetail closeTaskDetail;
    public boolean approved;
    RelativeLayout wooqLayout, serverCallLayout, noInternetHeader, bottomViewLayout2, bottomViewLayout3;
    LinearLayout attachmentPreviewLayout, audioRecordButton, talkDetailMainLayout;
    ImageView removeAttachment, previewAttachment, talkDetailAttachment;
    EditText wooqEditTextView;
    boolean isAudioRecordingInProgress, audioFileWritten;
    Chronometer chronometer;
    MelvodorTalkDetail parentTalk;
    String assigneeName;
    public boolean isClosureComment;
    private ResponseReceiver compressReceiver;
    public MelvodorTalkDetailAdapter talkDetailAdapter;
    TextView serverCallText;
    FileObserver observer;
    MelvodorAudioView previewAudioPlayer;
    long mTalkId;
    private String mSearchStr;
    private MediaRecorder myAudioRecorder;
    private SocialViewModel socialViewModel;
    private SwipeRefreshLayout swipeLayout;
    private String outputFile;
    private BroadcastReceiver receiver;
    ServiceConnection mConnection;

    private CompressVideoService compressService;

    @Override
    public void onBackPressed() {
        if (isAudioRecordingInProgress) {
            isAudioRecordingInProgress = false;
            // stop() may throw if nothing was recorded. reset() and release() still run so the
            // recorder is freed, and the null lets later code see that no recorder is active.
            if(myAudioRecorder != null) {
                try {
                    myAudioRecorder.stop();
                }catch (RuntimeException e){
                    FirebaseAnalyticsHelper.CrashlyticsLogCustomException(null, e);
                    WLogger.e(this, e.getMessage());
                }
                myAudioRecorder.reset();
                myAudioRecorder.release();

                myAudioRecorder = null;
                chronometer.stop();
            }
        }
        // Outside the camera view the screen finishes. Inside it, the main layout is shown again
        // before the default back handling.
        if (!isCameraView) {
            finish();
        } else {
            talkDetailMainLayout.setVisibility(View.VISIBLE);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_detail);

        handleStrictMode();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // When the session is missing, the user session is cleared and the app restarts. No view,
        // database or view model is set up on this path.
        if(!MelvodorUtility.isSessionExists(getApplicationContext()))
        {
            FirebaseLogger.getInstance(getApplicationContext()).logFailureEvents(MelvodorTalkDetailActivity.class.getSimpleName(), "session_corrupted", String.valueOf(((MelvodorApplication) getApplication()).userSession.getUserId()));
            ((MelvodorApplication) getApplicationContext()).clearUserSession();
            MelvodorUtility.getInstance().clearDataBaseRestartApp(true,getApplicationContext());
        }
        else {
            findViewByIds();
            initViews();
            setMessageHeader();

            melvodorDatabase = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this);
            socialViewModel = ViewModelProviders.of(this).get(SocialViewModel.class);
            socialViewModel.initVieModel();
            androidLifecycleScopeProvider = b_2.a(this, Lifecycle.Event.ON_DESTROY);

            // The force-update check comes after the views and view model are set up, and the
            // early return skips all talk loading.
            if (AppPreference.getInstance(this).getBooleanByKey("IsForceUpdateRequired")) {
                Intent intent = new Intent(this, ForceUpdateActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return;
            }


            boolean isThroughNotification = getIntent().getBooleanExtra("IS_THROUGH_NOTIFICATION", false);
            WLogger.e(this, "isThroughNotification " + isThroughNotification);
            if (isThroughNotification) {
                handleIfFromNotification();
            } else if (getIntent().hasExtra("TALK")) {
                parentTalk = (MelvodorTalkDetail) getIntent().getSerializableExtra("TALK");
            }
            // This falls back to the talk saved under the same "TALK" key in onSaveInstanceState.
            // It is used when neither the notification path nor the intent supplied one.
            if (parentTalk == null && savedInstanceState != null) {
                parentTalk = (MelvodorTalkDetail) savedInstanceState.getSerializable("TALK");
            }

            if (parentTalk != null) {
                GAUtil.sendScreenWithType("social talk detail", MelvodorUtility.getTalkTypeString(parentTalk.getTalkType()));
                if (parentTalk.getPendingStoreUsersList() != null && !parentTalk.getPendingStoreUsersList().isEmpty())
                    assigneeName = ((TaskUser) parentTalk.getPendingStoreUsersList().get(0)).getName();
                mTalkId = parentTalk.getTalkID();
                mCommentsMatched = parentTalk.getCommentsMatched();

                // Concluded or offline talks cannot take new attachments, so the attachment button
                // is hidden.
                if (parentTalk.getConcluded() || parentTalk.isOfflineTalk())
                    talkDetailAttachment.setVisibility(View.GONE);
                // Only these talk types get the discussion hint. Every other type keeps the
                // layout's default hint.
                if (parentTalk.getTalkType() == 1 ||
                        parentTalk.getTalkType() == 2 ||
                        parentTalk.getTalkType() == 11 ||
                        parentTalk.getTalkType() == 4 ||
                        parentTalk.getTalkType() == 5) {
                    wooqEditTextView.setHint(R.string.join_the_diss);
                }
            }

            // attachmentEvidence is static, so it is shared by every instance of this screen. It
            // is replaced with an empty one on each create.
            attachmentEvidence = new EvaluationEvidence();
            isClosureComment = false;
            mSearchStr = getIntent().getStringExtra("SEARCH_STR");
            hideWooqCommentLayout();

            fetchAndParseTalksFromDb();
            proceedWithTalkResponse();
            buildToolBar();
            serverCallLayout.setVisibility(View.VISIBLE);
            serverCallText.setText(getString(R.string.fetching_comments));
            swipeLayout.setRefreshing(true);

            if (getIntent().getBooleanExtra("showKeyBoard", false)) {
                // Showing the keyboard is delayed by 1000 ms rather than done straight away in
                // onCreate.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        WLogger.i(this, "showing the keyboard");
                        wooqEditTextView.setFocusable(true);
                        wooqEditTextView.requestFocus();
                        showKeyBoard(wooqEditTextView);
                    }
                }, 1000);
            }
            fetchTalkDetail();
            handleConcludeUi();
        }
    }

    @Override
    protected void onDestroy() {
        // These are shared static values. They are reset here so a later screen does not send a
        // stale share request from onResume.
        MelvodorUtility.shareTalkActive = 0;
        if(MelvodorNewTalkActivity.selectedContactHasmap != null){
            MelvodorNewTalkActivity.selectedContactHasmap.clear();
        }
        if(attachmentEvidence != null) {
            if (attachmentEvidence.videoDetails != null) {
                // The pending video compression is cancelled only when no offline request row
                // exists for this video id. Once a row with a positive id exists, the upload is
                // left to go ahead.
                if(attachmentEvidence.videoDetails.videoRequestId > 0){
                    MelvodorRequest request = melvodorDatabase.getOfflineRequestWithParentId(attachmentEvidence.videoDetails.videoRequestId);
                    if(compressService != null && (request == null || request.requestId <= 0)){
                        compressService.stopCompression();
                        compressService = null;
                        // mBounded is cleared after unbinding so that onStop does not unbind the
                        // same connection a second time.
                        if(mBounded){
                            unbindService(mConnection);
                            mBounded = false;
                        }
                        // The partly compressed output file is deleted along with its offline
                        // request row.
                        if(CompressVideoService.mOutfile != null && !CompressVideoService.mOutfile.isEmpty()) {
                            File file = new File(CompressVideoService.mOutfile);
                            if (file.delete()) {
                                WLogger.i(this, "file deleted");
                            }else{
                                WLogger.i(this, "file deletion failed");
                            }
                        }
                        melvodorDatabase.deleteOfflineRequest(attachmentEvidence.videoDetails.videoRequestId);
                    }
                }
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Both receivers are registered in onResume. Registration and unregistration must stay
        // paired, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        unregisterReceiver(receiver);
        unregisterReceiver(compressReceiver);
        WLogger.i(this, "pause detail");
        if (talkDetailAdapter != null) {
            talkDetailAdapter.resetSavedAudioHolder();
        }

        // A recording left running when the screen pauses is stopped, kept as the pending
        // attachment and loaded into the preview player.
        if(isAudioRecordingInProgress){
            observer.startWatching();
            WLogger.i(this, "audio recording stopped");

            // stop() can throw a RuntimeException, for example when almost nothing was recorded.
            // reset() and release() share this try block, so they are skipped when stop() fails.
            try{
                myAudioRecorder.stop();
                myAudioRecorder.reset();
                myAudioRecorder.release();
            }catch(RuntimeException e){
                WLogger.e(this, e.getMessage());
            }

            myAudioRecorder = null;
            isAudioRecordingInProgress = false;
            chronometer.stop();

            bottomViewLayout2.setVisibility(View.GONE);
            bottomViewLayout3.setVisibility(View.VISIBLE);

            onPictureTaken(outputFile);

            // Wait until the recorded audio file has been written out
            WLogger.i(this, "file writing status " + audioFileWritten);
            // The loop spins until audioFileWritten becomes true, and nothing in this method sets
            // it. The preview below is set up only after the flag flips.
            while(!audioFileWritten){
                try{
                    Thread.sleep(200);
                    WLogger.i(this, "file writing sleeping");
                }catch(InterruptedException e){
                    WLogger.i(this, "file writing error in thread sleep");
                    WLogger.e(this, e.getMessage());
                }
            }

            previewAudioPlayer.setUpAudio(this, outputFile, true);


        }
        if(previewAudioPlayer != null && previewAudioPlayer.isAudioPlaying())
        {
            previewAudioPlayer.pauseAudio();
        }

        ((MelvodorApplication) getApplicationContext()).changeTalkDetailPageFlag(false);
        super.onPause();
    }

    @Override
    public void onPictureTaken(String path) {
        if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 0)) {
            talkDetailMainLayout.setVisibility(View.VISIBLE);
            WLogger.i(this, "10114040 on picture taken " + path);
            long fileSizeInKB = new File(path).length() / 1024;
            WLogger.i(this, "size check " + fileSizeInKB);
            // The limit is 20480 KB, which is 20 MB. Integer division rounds down, so a file of
            // 20480 * 1024 + 1023 bytes counts as 20480 KB and still passes.
            if (fileSizeInKB > 20480L) {
                // An oversized file clears any earlier attachment path, so an older attachment is
                // not sent in its place.
                attachmentEvidence.filePath = "";
                Toast.makeText(this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                return;
            }
            attachmentEvidence.evidenceType = 0;
            attachmentEvidence.filePath = path;
            attachmentEvidence.talkAttachmentType = 3;
            attachmentPreviewLayout.setVisibility(View.VISIBLE);
            talkDetailAttachment.setVisibility(View.GONE);
            removeAttachment.setVisibility(View.VISIBLE);
            Bitmap myBitmap = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
            previewAttachment.setImageBitmap(myBitmap);

            previewAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is read when the preview is clicked, not when the listener is set,
                    // so a later change to filePath is what gets opened.
                    final String filePath = attachmentEvidence.filePath;
                    AttachmentOpener.openFile(filePath);
                }
            });

            audioRecordButton.setVisibility(View.GONE);
            wooqLayout.setVisibility(View.VISIBLE);
            wooqEditTextView.setVisibility(View.VISIBLE);

        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 11)) {
            long s = new File(path).length() / 1024;
            WLogger.i(this, "size check " + s);
            // This branch uses the same 20480 KB limit and rounding as the format-0 branch.
            if (s > 20480L) {
                attachmentEvidence.filePath = "";
                Toast.makeText(this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                return;
            }
            attachmentEvidence.evidenceType = 11;
            attachmentEvidence.filePath = path;
            attachmentEvidence.talkAttachmentType = 1;
        } else {
            talkDetailMainLayout.setVisibility(View.VISIBLE);
            Toast.makeText(this, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
        }
    }

    @i(sticky = true)
    public void onReceiveNotificationEvent(OnReceiveNotificationEvent event) {
        refreshCommentsOnNotification(event.getmTalkId());
    }

    @Override
    protected void onResume() {
        // A new compression receiver is created on each resume, matching the unregister in
        // onPause.
        compressReceiver = new ResponseReceiver();
        IntentFilter intentFilter = new IntentFilter("com.android.melvodor.services.CompressVideoService");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(compressReceiver, intentFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melvodor.wooqertalk.broadcast.wooqertalkdetail");
        filter.addAction("broadcast.service.status");
        filter.addAction("broadcast.network");
        registerReceiver(receiver, filter);

        // A share is sent only when sharing is active and at least one contact is selected. The
        // selection is cleared in onDestroy.
        if (MelvodorUtility.shareTalkActive == 1 && MelvodorNewTalkActivity.selectedContactHasmap.size() > 0) {
            sendShareTalkRequest(getStoreUserId(MelvodorNewTalkActivity.selectedContactHasmap));
        }

        if (!MelvodorUtility.getInstance().isNetworkConnected(this)) {
            noInternetHeader.setVisibility(View.VISIBLE);
        } else {
            noInternetHeader.setVisibility(View.GONE);
        }

        ((MelvodorApplication) getApplicationContext()).setMelvodorTalkDetailActivity(this);
        ((MelvodorApplication) getApplicationContext()).changeTalkDetailPageFlag(true);
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WLogger.i(this, "onSaveInstanceState");
        outState.putSerializable("TALK", parentTalk);
    }

    @Override
    protected void onStart() {
        super.onStart();
        c_2.b().b(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The compression service connection is released whenever the screen stops. onDestroy
        // checks the same flag before it unbinds.
        if (mBounded) {
            unbindService(mConnection);
            mBounded = false;
        }
        c_2.b().c(this);
    }

    public void refreshCommentsOnNotification(Long talkId) {
        // talkId is auto-unboxed for the comparison, so it must not be null. Events for other
        // talks are ignored.
        if (talkId.compareTo(mTalkId) == 0) {
            fetchTalkDetail();
            MelvodorApplication.processNotification = true;
        }
    }

    public void reportAbuseTask() {
        // Reporting needs closeTaskDetail. Without it the request is skipped and only a log line
        // is written.
        if (closeTaskDetail != null) {
            WLogger.i(this, "Reporte abusing the talk");
            MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();
            melvodorTalkRequest.isReportAbuseParentTalk = true;
            melvodorTalkRequest.deviceType = 3;
            melvodorTalkRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            melvodorTalkRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            melvodorTalkRequest.talkId = closeTaskDetail.getTalkID();
            melvodorTalkRequest.setRequestType(6);
            MelvodorRequestQueclient.getInstance().adRequest(this, melvodorTalkRequest, this);
        }else{
            WLogger.i(this,"Reporte abusing the talk failed");
        }
    }

    public void resetPreviewAudioPlayer(){
        if(previewAudioPlayer != null){
            previewAudioPlayer.resetAudio();
        }
    }

    public void sendApproveTaskReply(MelvodorTalkDetail mParkedTalk, int replyType, boolean approve, String replyText) {

        showLoading("In Progress", getString(R.string.taking_action));
        // The subscription is bound to the lifecycle scope created in onCreate. The loader is
        // dismissed on both success and error.
        socialViewModel.approvedRejectionAction(mParkedTalk.getTalkID(), approve)
                .b(io.reactivex.k0.b_2.b())
                .a(a_2.a())
                .a(com.uber.autodispose.c_2.a(androidLifecycleScopeProvider))
                .a(response -> {
                    dismissLoading();
                    Toast.makeText(this, response.statusMessage, Toast.LENGTH_LONG).show();
                    // Only statusCode 1 counts as approval. An error leaves approved unchanged and
                    // shows no message.
                    approved = response.statusCode == 1;
                    if (approved) {
                        handleApprovalActionResponse();
                    }
                }, e -> {
                    dismissLoading();
                });
    }
}
