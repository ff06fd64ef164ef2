/*
 * Shows one talk with its comment thread and lets the user reply with text or an attachment, and
 * follow, endorse, contest, share, block, conclude, close or approve it. Startup paints the cached
 * copy from the local database, then fetchTalkDetail asks the server and status() rebuilds the
 * list from the answer. Writes are first stored as offline requests plus serialized OfflineCache
 * entries and handed to OfflineQueueService; addOfflineTalks merges those pending entries into
 * each rebuilt list. The static attachmentEvidence carries the single pending attachment from
 * picker or recorder to the send buttons.
 */
package com.android.melvodor.wooqertalk;
import android.content.Intent;
import android.graphics.Color;
import android.os.StrictMode;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.melvodor.PasscodeActivity;
import com.android.melvodor.MelvodorHomeScreenFragment;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.listeners.CameraActionListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.notifications.NotificationHandler;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.social.MelvodorTalkListFragment;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.MelvodorAudioView;
import com.android.melvodor.wooqertalk.adapters.MelvodorTalkDetailAdapter;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import android.app.Dialog;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.FileObserver;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Window;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.services.CompressVideoService;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.TalkAttachmentUploader;
import java.io.File;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.inputmethod.InputMethodManager;
import androidx.fragment.app.FragmentTransaction;
import com.android.melvodor.CameraFragment;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.model.BaseResponse;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.social.createTalk.model.FilterParameterList;
import com.android.melvodor.social.model.ShareTalkRequest;
import com.android.melvodor.util.MelvodorConstants;
import java.io.IOException;
import pub.devrel.easypermissions.AfterPermissionGranted;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.social.selectContact.SelectContactActivity;
import com.android.melvodor.social.selectContact.model.FilterAndContactWrapperObject;
import com.android.melvodor.util.AttachmentOpener;
import com.android.melvodor.util.Media_Codec;
import com.melvodor.filebrowser.utils.FileUtils;
import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.os.Handler;
import com.android.melvodor.model.WooqUser;
import com.android.melvodor.model.MelvodorTalkAction;
import com.android.melvodor.util.ToastUtil;
import java.util.Iterator;
import java.util.Map;
import com.android.melvodor.model.MelvodorTagDetail;
import com.android.melvodor.social.model.TalkDetailResponse;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.android.melvodor.viewmodel.social.SocialViewModel;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import android.content.IntentFilter;
import android.view.WindowManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.social.contextualTask.model.TaskUser;
import com.android.melvodor.social.createTalk.event.OnReceiveNotificationEvent;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.ForceUpdateActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;


/**
 * Passes itself as the listener for most requests, so their results arrive in status(). As
 * CameraActionListener it receives file paths in onPictureTaken, both from the camera fragment and
 * from its own audio stop handlers.
 */
public class MelvodorTalkDetailActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener, CameraActionListener {

    /**
     * The talk at the top of the screen. onCreate takes it from the notification extras, the TALK
     * extra or saved state, and each parsed response replaces it. buildToolBar,
     * hideWooqCommentLayout, fetchTalkDetail and many click handlers read it directly, so it has
     * to be set before they run.
     */
    MelvodorTalkDetail parentTalk;
    LinearLayout attachmentPreviewLayout;
    RelativeLayout wooqLayout;

    LinearLayout talkDetailMainLayout;
    LinearLayout talkDetailAttachmentLayout;
    ImageView talkDetailAttachment;

    /**
     * Outcome of the last approve or reject. sendApproveTaskReply sets it from the response
     * statusCode being 1, and handleApprovalActionResponse and the REQUEST_TYPE_APPROVAL_ACTION
     * branch of status() pick the label from it.
     */
    public boolean approved;
    /**
     * Static, so the talk being shared outlives this activity instance and is shared by all
     * instances.
     *
     * Static, so the talk chosen for sharing stays set after this activity is recreated.
     */
    private static MelvodorTalkDetail mShareMelvodorTalkDetail;
    /**
     * Banner with the conclusion date; handleConcludeUi shows it only for a concluded parent talk.
     */
    private TextView concludeTextView;

    /**
     * Pull-to-refresh container; a pull calls fetchTalkDetail. fetchTalkDetail turns its spinner
     * on, and the detail branches of status() and handleSuccessTalkFetchCall turn it off. Each new
     * adapter also receives it.
     */
    private SwipeRefreshLayout swipeLayout;

    /**
     * Offline banner. onResume and the network broadcast show or hide it by connectivity, and
     * sendComment shows it when posting offline and briefly inserts activityMessageHeader into it.
     */
    RelativeLayout noInternetHeader;

    /**
     * Banner shown when a broadcast.service.status intent with status "start" arrives; a tap on it
     * hides it again.
     */
    RelativeLayout activityResult;

    TextView resultText;

    /**
     * Strip with the fetching-comments text, shown while a detail request is outstanding.
     * fetchTalkDetail and onCreate show it and the detail branches of status() hide it.
     */
    RelativeLayout serverCallLayout;

    TextView serverCallText;

    private TextView mToolBarTitle;

    /**
     * Holds either the creation date written by buildToolBar or the conclusion date written by
     * handleConcludeUi, whichever ran last. onCreate and concludeTheTalk run handleConcludeUi
     * last, so a concluded talk shows its conclusion date; handleSuccessTalkFetchCall runs
     * buildToolBar last, so there a concluded talk with a creation time shows that instead.
     */
    private TextView mTalkCreationDate;

    /**
     * Icon-font button whose glyph text and color buildToolBar chooses from the follow state.
     */
    private IcoMoonIcon mFollowButton;

    /**
     * Conclude button; buildToolBar shows it only for a talk of type 5 that the current user owns
     * and that is still open and concludable.
     */
    private View mConcludeTask;

    /**
     * Container that captureImage fills with CameraFragment and brings to the front.
     */
    FrameLayout cameraFrame;

    /**
     * Comment list. Its adapter is replaced by many paths; sendEndorseOrContestRequest and the
     * endorse rollback in status() cast getAdapter() to MelvodorTalkDetailAdapter, so it must hold
     * one by then.
     */
    RecyclerView mListView;

    /**
     * Comment input. initViews limits it to ASCII and 512 characters, and its text and focus
     * listeners swap the mic button for the send button.
     */
    EditText wooqEditTextView;
    /**
     * Enabled in initViews; keyBoardListener disables and greys it when a comment is sent from the
     * keyboard.
     */
    TextView wooqComment;

    /**
     * Thumbnail or type icon of the pending attachment; every attach path gives it a click
     * listener that opens the file.
     */
    ImageView previewAttachment;
    /**
     * Its visibility doubles as the pending-attachment flag: VISIBLE while an attachment preview
     * is shown. The attachment button, the focus listener and the text watcher read it to decide
     * between the send button and the mic.
     */
    ImageView removeAttachment;

    /**
     * Mic button. It and wooqLayout take turns: the mic shows when the input is empty and nothing
     * is attached, the send button otherwise.
     */
    LinearLayout audioRecordButton;

    /**
     * Recording bar with timer, stop button, cancel and the wooqLayout2 send button.
     * checkAudioRecordPermission shows it before recording starts.
     */
    RelativeLayout bottomViewLayout2;

    /**
     * Preview bar for a finished recording, with previewAudioPlayer, cancel and the wooqLayout3
     * send button; the stop handler and onPause switch to it.
     */
    RelativeLayout bottomViewLayout3;

    /**
     * Recording timer; captureAudio sets its base to elapsedRealtime just before starting, so it
     * counts from zero.
     */
    Chronometer chronometer;

    LinearLayout audioStopButton;

    MelvodorAudioView previewAudioPlayer;

    TextView audioCancelButton2;

    TextView audioCancelButton3;

    /**
     * Send button on the preview bar, used once a recording has been stopped.
     */
    RelativeLayout wooqLayout3;

    /**
     * Send button on the recording bar; it stops an active recording before uploading it.
     */
    RelativeLayout wooqLayout2;

    /**
     * Back arrow; it stops any recording and resets the preview player before finishing.
     */
    IcoMoonIcon backToTalkList;

    /**
     * Last activity time from the most recent parsed response; exposed through getLastActivityDate
     * and setLastActivityDate.
     */
    private long lastActivityDate;
    /**
     * Model behind the list. It is replaced by parsing server data or by fetchAndParseTalksFromDb,
     * and addOfflineTalks appends pending entries to its talks and may swap its parent talk.
     * Callers reload or reparse it before calling addOfflineTalks.
     */
    private MelvodorTalksListResponse talkListResponse;
    /**
     * Adapter built for the latest data. Whether it is null tells the error paths whether a list
     * was ever shown: toast when set, alert dialog when not. handleSuccessTalkFetchCall may leave
     * a new instance here while the list keeps its older adapter, which it refills instead.
     */
    public MelvodorTalkDetailAdapter talkDetailAdapter;

    /**
     * Search text from the SEARCH_STR extra, handed to each new adapter along with
     * mCommentsMatched.
     */
    private String mSearchStr;
    /**
     * Matched comment ids taken from the parent talk in onCreate and handed to each new adapter.
     */
    private List<Long> mCommentsMatched;

    /**
     * Binds every view field. onCreate calls it right after setContentView and before initViews,
     * which attaches listeners to these fields; the attachment preview starts hidden.
     */
    private void findViewByIds() {
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);

        noInternetHeader = (RelativeLayout) findViewById(R.id.noInternetHeader);
        activityResult = (RelativeLayout) findViewById(R.id.activity_result);
        resultText = (TextView) findViewById(R.id.result_text);

        serverCallLayout = (RelativeLayout) findViewById(R.id.server_call_update);
        serverCallText = (TextView) findViewById(R.id.server_call_text);

        mToolBarTitle = (TextView) findViewById(R.id.toolbar_title);
        mTalkCreationDate = (TextView) findViewById(R.id.talk_creation_date);

        mFollowButton = (IcoMoonIcon) findViewById(R.id.follow_unfollow);
        mConcludeTask = findViewById(R.id.concludeTask);
        cameraFrame = (FrameLayout) findViewById(R.id.camera_content_frame);
        mListView = (RecyclerView) findViewById(R.id.talkDetailListView);
        wooqEditTextView = (EditText) findViewById(R.id.talkDetailWooqEditBox);
        wooqComment = (TextView) findViewById(R.id.talkDetailWooqTextView);
        wooqLayout = (RelativeLayout) findViewById(R.id.wooqLayout1);
        previewAttachment = (ImageView) findViewById(R.id.attachmentPreviewImage);
        removeAttachment = (ImageView) findViewById(R.id.removeAttachment);
        attachmentPreviewLayout = (LinearLayout) findViewById(R.id.attachmentPreviewLayout);

        attachmentPreviewLayout.setVisibility(View.GONE);

        talkDetailMainLayout = (LinearLayout) findViewById(R.id.talkDetailMainLayout);
        talkDetailAttachmentLayout = (LinearLayout) findViewById(R.id.talkDetailAttachmentLayout);
        talkDetailAttachment = (ImageView) findViewById(R.id.talkDetailAttachment);

        audioRecordButton = (LinearLayout) findViewById(R.id.commentAudioRecordIconLayout);
        bottomViewLayout2 = (RelativeLayout) findViewById(R.id.commentBottomViewLayout2);
        bottomViewLayout3 = (RelativeLayout) findViewById(R.id.commentBottomViewLayout3);
        chronometer = (Chronometer) findViewById(R.id.comment_audio_record_timer);
        audioStopButton = (LinearLayout) findViewById(R.id.commentAudioStopLayout);
        previewAudioPlayer = (MelvodorAudioView) findViewById(R.id.comment_preview_audio_view);
        audioCancelButton2 = (TextView) findViewById(R.id.commentAudioCancelButton2);
        audioCancelButton3 = (TextView) findViewById(R.id.commentAudioCancelButton3);
        wooqLayout3 = (RelativeLayout) findViewById(R.id.wooqLayout3);
        wooqLayout2 = (RelativeLayout) findViewById(R.id.wooqLayout2);
        concludeTextView = (TextView) findViewById(R.id.concluded_text);
        backToTalkList = (IcoMoonIcon) findViewById(R.id.back_button);
    }

    /**
     * Shows a freshly fetched detail. Exactly one source is passed: json, read from the local
     * database and parsed with parseTalkForComments, or an already parsed server response, which
     * is also written to the database under its parent talk id. Inside, the parameter
     * talkListResponse shadows the field, so this.talkListResponse means the field.
     */
    private void handleSuccessTalkFetchCall(final String json, final MelvodorTalksListResponse talkListResponse) {

        if(json != null) {

            MelvodorResponseParser melvodorResponseParser = new MelvodorResponseParser(this);
            this.talkListResponse = melvodorResponseParser.parseTalkForComments(json);

        } else {

            this.talkListResponse = talkListResponse;

            // A server response must carry a parent talk; its id is the key of the cached copy.
            long talkId = this.talkListResponse.getParentTalk().getTalkID();

            // Stored before addOfflineTalks runs below, so the cached JSON holds only server data
            // and no pending local entries.
            MelvodorDatabaseManager.getInstance(MelvodorApplication.getAppContext()).getDatabaseHelper(MelvodorApplication.getAppContext())
                    .insertTalkDetail(CoreGsonUtils.toJson(this.talkListResponse), talkId);

        }
        // Taken whenever something was parsed, even if the checks below then reject it.
        if (this.talkListResponse != null) {
            lastActivityDate = this.talkListResponse.getLastActivityDate();
        }
        // Accepts the field when it came from json only if its statusCode is not 0, and accepts a
        // server response without that check. For example, json whose parse yields statusCode 0
        // falls through to the error branch.
        if (this.talkListResponse != null && this.talkListResponse.statusCode != 0 && talkListResponse == null || this.talkListResponse != null && talkListResponse != null) {

            // A new adapter is built every time but attached only when the list has none;
            // otherwise the attached adapter is refilled with the same response.
            talkDetailAdapter = new MelvodorTalkDetailAdapter(this, this.talkListResponse, imageDownloader, mSearchStr, mCommentsMatched, swipeLayout);

            parentTalk = this.talkListResponse.getParentTalk();

            // Runs before buildToolBar, so for a concluded talk with a creation time the date
            // written by buildToolBar replaces the conclusion date in mTalkCreationDate.
            handleConcludeUi();

            buildToolBar();
            // Appends pending local entries to the response before it is attached or refilled
            // below, so they show at the end of the list.
            addOfflineTalks(this.talkListResponse);
            hideWooqCommentLayout();

            if (mListView.getAdapter() == null) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                mListView.setLayoutManager(mLayoutManager);
                mListView.setAdapter(talkDetailAdapter);
            } else {
                ((MelvodorTalkDetailAdapter) mListView.getAdapter()).refill(this.talkListResponse);
            }
            // Stops the spinner that fetchTalkDetail started.
            swipeLayout.setRefreshing(false);
        } else {
            // Toast if a list is already on screen, modal alert otherwise; the same rule as
            // handleFailTalkFetchCall.
            if (talkDetailAdapter != null) {
                Toast.makeText(this, getString(R.string.unable_fetch_talk), Toast.LENGTH_SHORT).show();
            } else {
                showAlertDialog("Error", getString(R.string.unable_fetch_talk), null, true, null);
            }
        }
    }

    /**
     * Hides the reply row for a concluded talk or for a talk that exists only locally, and shows
     * it otherwise; callers re-run it after parentTalk changes.
     */
    private void hideWooqCommentLayout() {

        if (parentTalk.getConcluded() || parentTalk.isOfflineTalk()) {
            findViewById(R.id.talkDetailWooqLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.talkDetailWooqLayout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * For a concluded talk, formats getActivityDate as day, short month and four-digit year in the
     * default locale and time zone, and shows it both in mTalkCreationDate and in the concluded
     * banner.
     */
    private void handleConcludeUi() {
        if (parentTalk.getConcluded()) {
            mTalkCreationDate.setVisibility(View.VISIBLE);
            Date date = new Date();
            date.setTime(parentTalk.getActivityDate());
            String concludeDate = new SimpleDateFormat("dd MMM yyyy").format(date);
            mTalkCreationDate.setText(concludeDate);

            concludeTextView.setVisibility(View.VISIBLE);
            concludeTextView.setText(MelvodorApplication.getAppContext().getString(R.string.concluded_on_time, concludeDate));
        } else {
            concludeTextView.setVisibility(View.GONE);
        }
    }

    private int getScrollLocation(final MelvodorTalksListResponse talkResponse) {
        ArrayList<MelvodorTalkDetail> commentArray = talkResponse.getTalks();
        for(int index = 0; commentArray != null && index < commentArray.size(); index++) {
            if(commentArray.get(index).getTalkID() == talkResponse.getParentTalk().getLatestActivityTalkId()) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Same feedback as the error branch of handleSuccessTalkFetchCall: toast over an existing
     * list, alert dialog when nothing has been shown yet.
     */
    private void handleFailTalkFetchCall() {
        if (this.talkDetailAdapter != null) {
            Toast.makeText(this, getString(R.string.unable_fetch_talk), Toast.LENGTH_SHORT).show();
        } else {
            showAlertDialog("Error", getString(R.string.unable_fetch_talk), null, true, null);
        }
    }

    /**
     * Applies a successful approve or reject: hides the approve/reject row, labels the talk
     * approved or rejected, raises the refresh flags on MelvodorTalkListFragment and
     * MelvodorHomeScreenFragment, and fetches the detail again.
     */
    private void handleApprovalActionResponse() {
        LinearLayout approveRejectHolder = (LinearLayout) findViewById(R.id.holderApproveReject);
        approveRejectHolder.setVisibility(View.GONE);
        TextView responseTalkTime = (TextView) findViewById(R.id.talkTime);
        if (this.approved) {
            responseTalkTime.setText(getString(R.string.approved));
            responseTalkTime.setTextColor(Color.parseColor("#00d62d"));
        } else {
            responseTalkTime.setText(getString(R.string.rejected));
            responseTalkTime.setTextColor(Color.RED);
        }
        MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
        MelvodorHomeScreenFragment.isHomeScreenTaskCountChanged = true;
        this.fetchTalkDetail();
    }

    /**
     * Prepares a launch from a notification. When a passcode is required and stored and the
     * application holds no console fragment, PasscodeActivity is started on top. parentTalk is
     * then built from the TALK_ID and TALK_TYPE extras alone, both defaulting to 0, and onCreate
     * copies its id into mTalkId.
     */
    private void handleIfFromNotification() {
        if (AppPreference.getInstance(this).getBooleanByKey("IsPasscodeRequired") && AppPreference.getInstance(this).getStringByKey("Passcode") != null) {
            MelvodorHomeScreenFragment fragment = ((MelvodorApplication) getApplicationContext()).getConsoleFragment();
            WLogger.i(this, "app console " + fragment);
            if (fragment == null) {
                Intent passCodeActivityIntent = new Intent(this, PasscodeActivity.class);
                startActivity(passCodeActivityIntent);
            }

        }
        User user = AppPreference.getInstance(getApplicationContext()).userPref.get();

        parentTalk = new MelvodorTalkDetail();
        parentTalk.setTalkID(getIntent().getLongExtra("TALK_ID", 0));
        parentTalk.setTalkType(getIntent().getIntExtra("TALK_TYPE", 0));
        if (user == null) {
            new MelvodorHomeScreenFragment();
        }
        // A positive notificationId extra cancels the matching notification; 0 is the default when
        // the extra is absent.
        int notId = getIntent().getIntExtra("notificationId", 0);
        if (notId > 0) {
            NotificationHandler.cancelNotification(getApplicationContext(), notId);
        }
    }

    /**
     * Installs a VmPolicy built with no detections, replacing whatever VM policy was in effect;
     * checkVideoPermsission later hands a file Uri from Uri.fromFile to the camera app.
     */
    private void handleStrictMode() {
        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
    }

    /**
     * After a share succeeds: clears shareTalkActive, the selected contacts and
     * mShareMelvodorTalkDetail, so onResume does not send the same share again, then shows a
     * loading message and refetches.
     */
    private void handleSuccessShare() {

        MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
        showLoading("In Progress", getString(R.string.refreshing));
        MelvodorUtility.shareTalkActive = 0;
        MelvodorNewTalkActivity.selectedContactHasmap.clear();
        fetchTalkDetail();
        mShareMelvodorTalkDetail = null;
    }

    // Builds the query-string fragment of selected recipient ids, keyed by contact type.
    private String getStoreUserId(HashMap<Long, User> selectedContactHasmap) {

        // Example: a Contact with storeUserId 42 and a Stores entry with 7 give "&si=42&strids=7",
        // in HashMap iteration order rather than selection order. Any contactType other than the
        // four named ones goes under citiids, an empty map gives "", and contactType must not be
        // null.
        String contactUserIds = "";
        Set<Long> userKeySet = selectedContactHasmap.keySet();

        for (Long key : userKeySet) {
            User user = selectedContactHasmap.get(key);
            if (user.contactType.equalsIgnoreCase("Contact")) {
                contactUserIds = contactUserIds + "&si=" + user.storeUserId;
            } else if (user.contactType.equalsIgnoreCase("Stores")) {
                contactUserIds = contactUserIds + "&strids=" + user.storeUserId;
            } else if (user.contactType.equalsIgnoreCase("Roles")) {
                contactUserIds = contactUserIds + "&roleids=" + user.storeUserId;
            } else if (user.contactType.equalsIgnoreCase("Resources")) {
                contactUserIds = contactUserIds + "&resourceIds=" + user.storeUserId;
            } else {
                contactUserIds = contactUserIds + "&citiids=" + user.storeUserId;
            }
        }
        WLogger.i("si", contactUserIds);
        return contactUserIds;
    }

    /**
     * Set while bound to CompressVideoService through mConnection; the attachment button and
     * onDestroy use it to stop a running compression.
     */
    private CompressVideoService compressService;
    /**
     * Gallery pick intent, created each time the attachment dialog opens;
     * checkFileStoragePermissionForGallery only sets its type and starts it, so the dialog must
     * have been opened first.
     */
    private Intent photoPickerIntent;
    /**
     * Recorder of the current voice comment. It is non-null from captureAudio until a handler
     * stops it; each teardown runs stop, reset and release and then drops the reference, since a
     * released MediaRecorder cannot be used again.
     */
    private MediaRecorder myAudioRecorder;

    /**
     * Attachment-type chooser; each option dismisses it before acting.
     */
    private Dialog mAttachmentDialog;
    /**
     * attachmentEvidence is static, so it is shared by every instance of this screen. An empty
     * filePath means no attachment is pending.
     *
     * This is static, so every instance of this activity shares one pending attachment. Preview
     * click handlers read filePath when clicked, not when registered, so a later change to this
     * field changes which file opens.
     *
     * Static, so it is shared by every instance and the receiver; the upload methods read filePath
     * without a null check and expect a pending attachment.
     *
     * Static, so one value is shared by every instance of this activity and outlives its
     * recreation.
     */
    public static EvaluationEvidence attachmentEvidence;

    /**
     * Set when the camera option is picked; onBackPressed then shows the main layout again instead
     * of calling finish itself.
     */
    private boolean isCameraView;
    /**
     * True only between onServiceConnected and an unbind or disconnect. Every unbindService call
     * checks it, because unbinding a connection that is not bound throws IllegalArgumentException.
     */
    private boolean mBounded;
    private boolean isStorageRequestForAudio = false;

    /**
     * Created for each recording in captureAudio but started only by the stop paths, just before
     * the recorder is stopped; its CLOSE_WRITE event sets audioFileWritten.
     */
    FileObserver observer;

    /**
     * Local store for cached talk details, offline requests and OfflineCache entries; set in
     * onCreate after the session check.
     */
    private MelvodorDatabase melvodorDatabase;

    /**
     * Wires every listener. It needs the fields bound by findViewByIds and runs before the talk
     * data is loaded, so handlers read parentTalk and attachmentEvidence only when they fire.
     */
    private void initViews() {

        swipeLayout.setOnRefreshListener(() -> fetchTalkDetail());
        swipeLayout.setColorSchemeResources(R.color.refresh_blue, R.color.refresh_blue, R.color.refresh_blue);

        // Custom layout that reports soft keyboard changes; the input shows at most 4 lines while
        // the keyboard is up and 10 when it is down.
        ExtendedRelativeLayout layout = findViewById(R.id.main_layout);
        layout.setSoftKeyboardOpenCloseListener(new ExtendedRelativeLayout.SoftKeyboardOpenCloseListener() {
            @Override
            public void onSoftKeyboardOpened() {
                WLogger.i(this, "hello keyboard is open");
                wooqEditTextView.setMaxLines(4);
            }

            @Override
            public void onSoftKeyboardCloseed() {
                WLogger.i(this, "hello keyboard is closed");
                wooqEditTextView.setMaxLines(10);
            }
        });

        // Only ASCII input is accepted, up to 512 characters
        wooqEditTextView.setFilters(new InputFilter[]{

                new InputFilter() {

                    @Override
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {

                        // An empty source comes from deletions and passes unchanged.
                        if (source.equals(""))
                            return source;

                        // The whole inserted chunk must be ASCII, otherwise all of it is dropped:
                        // pasting "café" inserts nothing, while "cafe" passes. LengthFilter then
                        // caps the text at 512 characters.
                        if (source.toString().matches("[\\x00-\\x7F]+")) {
                            return source;
                        } else {
                            return "";
                        }

                    }
                },
                new InputFilter.LengthFilter(512)
        });

        // One button with two roles: with an attachment pending it discards it, with none it opens
        // the attachment-type dialog. Either way it first cancels a running video compression.
        talkDetailAttachmentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // A bound compression service means a trimmed video is still being compressed:
                // stop it, unbind, delete its partial output file and drop the queued upload
                // request recorded in videoDetails.
                if (compressService != null) {
                    compressService.stopCompression();
                    compressService = null;

                    if (mBounded) {
                        unbindService(mConnection);
                        mBounded = false;
                    }

                    if (CompressVideoService.mOutfile != null && !CompressVideoService.mOutfile.isEmpty()) {
                        File fDelete = new File(CompressVideoService.mOutfile);
                        if (fDelete.delete()) {
                            WLogger.i(this, "file deleted");
                        } else {
                            WLogger.i(this, "file deletion failed");
                        }
                    }
                    if (attachmentEvidence != null && attachmentEvidence.videoDetails != null) {
                        if (attachmentEvidence.videoDetails.videoRequestId > 0) {
                            melvodorDatabase.deleteOfflineRequest(attachmentEvidence.videoDetails.videoRequestId);
                        }
                    }

                }


                // Preview shown: hide both recording bars and show the input; with no typed text,
                // show the mic again.
                if (removeAttachment.getVisibility() == View.VISIBLE) {
                    bottomViewLayout2.setVisibility(View.GONE);
                    bottomViewLayout3.setVisibility(View.GONE);
                    wooqEditTextView.setVisibility(View.VISIBLE);
                    if (wooqEditTextView.getText().toString().length() == 0) {
                        wooqLayout.setVisibility(View.GONE);
                        audioRecordButton.setVisibility(View.VISIBLE);
                    }
                } else {

                    // No preview: stop an active recording, hide the bars, reset the preview
                    // player and clear the pending path, which makes the check below open the
                    // dialog.
                    if (isAudioRecordingInProgress) {
                        if (myAudioRecorder != null) {
                            myAudioRecorder.stop();
                            myAudioRecorder.reset();
                            myAudioRecorder.release();
                            myAudioRecorder = null;
                            isAudioRecordingInProgress = false;
                            chronometer.stop();
                        }
                    }
                    bottomViewLayout2.setVisibility(View.GONE);
                    bottomViewLayout3.setVisibility(View.GONE);
                    if (previewAudioPlayer != null) {
                        previewAudioPlayer.resetAudio();
                    }
                    wooqEditTextView.setVisibility(View.VISIBLE);
                    if (wooqLayout.getVisibility() == View.GONE) {
                        audioRecordButton.setVisibility(View.VISIBLE);
                    }
                    attachmentEvidence.filePath = "";
                }

                // Only the preview branch above can leave a path here. Example: a pending photo
                // with its preview shown reaches this check with a non-empty path, so the
                // attachment is cleared and no dialog opens; with nothing pending the dialog
                // opens.
                if (attachmentEvidence.filePath != null && attachmentEvidence.filePath.length() != 0) {
                    talkDetailAttachment.setVisibility(View.VISIBLE);
                    attachmentPreviewLayout.setVisibility(View.GONE);
                    removeAttachment.setVisibility(View.GONE);
                    attachmentEvidence.filePath = "";

                } else {
                    // TalkAttachmentUploader.evidenceIdShare is zeroed before a new attachment is
                    // chosen; status() also zeroes it after a comment post.
                    TalkAttachmentUploader.evidenceIdShare = 0;
                    LayoutInflater inflater = LayoutInflater.from(MelvodorTalkDetailActivity.this);
                    View view = inflater.inflate(R.layout.attachment_type_talk_view, null);
                    mAttachmentDialog = new Dialog(MelvodorTalkDetailActivity.this);
                    mAttachmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mAttachmentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    if (mAttachmentDialog != null && mAttachmentDialog.isShowing()) {
                        mAttachmentDialog.dismiss();
                    }
                    attachmentTypeString = null;
                    photoPickerIntent = new Intent(Intent.ACTION_PICK);

                    view.findViewById(R.id.talkCameraAttachment).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.talkGalleryAttachment).setVisibility(View.VISIBLE);
                    attachmentTypeString = "image/*";
                    // Camera: asks for camera and storage permission and hides the main layout;
                    // onPictureTaken or onBackPressed make it visible again.
                    view.findViewById(R.id.talkCameraAttachment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkCameraPermsission();
                            isCameraView = true;
                            mAttachmentDialog.dismiss();
                            talkDetailMainLayout.setVisibility(View.INVISIBLE);
                        }
                    });

                    view.findViewById(R.id.talkVideoRecordAttachment).setVisibility(View.VISIBLE);

                    // Video capture: permission check, then the system recorder; the result comes
                    // back as ATTACH_VIDEO_FROM_CAMERA.
                    view.findViewById(R.id.talkVideoRecordAttachment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAttachmentDialog.dismiss();
                            checkVideoPermsission();
                        }
                    });

                    // Gallery: clears isStorageRequestForAudio so only
                    // checkFileStoragePermissionForGallery acts on the storage grant.
                    view.findViewById(R.id.talkGalleryAttachment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            mAttachmentDialog.dismiss();
                            isStorageRequestForAudio = false;
                            checkFileStoragePermissionForGallery();
                        }
                    });

                    // Audio file: sets isStorageRequestForAudio so only
                    // checkAudioPermissionForGallery acts on the storage grant.
                    view.findViewById(R.id.talkAudioAttachment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            mAttachmentDialog.dismiss();
                            isStorageRequestForAudio = true;
                            checkAudioPermissionForGallery();
                        }
                    });

                    mAttachmentDialog.setContentView(view);
                    mAttachmentDialog.setCanceledOnTouchOutside(true);
                    mAttachmentDialog.show();

                }
            }
        });

        // Releases an active recorder before finishing, so the microphone is given up when the
        // screen closes.
        backToTalkList.setOnClickListener(view -> {
            if (isAudioRecordingInProgress) {
                isAudioRecordingInProgress = false;
                if (myAudioRecorder != null) {
                    myAudioRecorder.stop();
                    myAudioRecorder.reset();
                    myAudioRecorder.release();
                    myAudioRecorder = null;
                    chronometer.stop();
                }
            }
            if (previewAudioPlayer != null) {
                previewAudioPlayer.resetAudio();
            }
            finish();
        });

        wooqComment.setEnabled(true);
        // Main send button. The pending file's extension picks the upload in this order: image
        // (format 5), then "3gpp" or "mp3", then video (format 7), then formats 9, 8, 12 or 10 as
        // a generic upload; with no file, non-blank text is posted. Every upload path also posts
        // the typed text through sendComment.
        wooqLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GAUtil.sendEventWithType("social talk detail", "comment button click", null, MelvodorUtility.getTalkTypeString(parentTalk.getTalkType()));
                // Hides the keyboard and lets the adapter reset its saved audio holder before the
                // list is rebuilt by the send.
                hideSoftKeyboard(wooqEditTextView.getWindowToken());

                if (talkDetailAdapter != null)
                    talkDetailAdapter.resetSavedAudioHolder();

                attachmentPreviewLayout.setVisibility(View.GONE);
                removeAttachment.setVisibility(View.GONE);
                talkDetailAttachment.setVisibility(View.VISIBLE);
                talkDetailAttachmentLayout.setVisibility(View.VISIBLE);
                // Read now; the upload methods read the input again and sendComment clears it.
                String wooqCommentString = wooqEditTextView.getText().toString();
                if (attachmentEvidence.filePath.length() > 0
                        && MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 5)
                ) {
                    showLoading("In Progress", getString(R.string.attaching_image));
                    uploadImage();
                } else if (attachmentEvidence.filePath.length() > 0 && MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath).equals("3gpp")
                        || attachmentEvidence.filePath.length() > 0 && MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath).equals("mp3")) {
                    uploadAudio(false);
                } else if (attachmentEvidence.filePath.length() > 0
                        && MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 7)) {

                    showLoading("In Progress", getString(R.string.uploading));
                    uploadVideo();
                } else if (attachmentEvidence.filePath.length() > 0
                        && (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 9)
                        || MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 8)
                        || MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 12)
                        || MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 10))) {
                    uploadAudio(true);
                } else if (wooqCommentString.trim().length() > 0) {
                    showLoading("In Progress", getString(R.string.posting_comment));
                    sendComment(wooqCommentString, null, 0);
                }

            }
        });

        // Send on the recording bar. An active recording is stopped first, its file waited for and
        // passed to onPictureTaken, which makes it the pending attachment; the upload then goes
        // through uploadAudio(false). Typed text is not posted from here, since wooqCommentString
        // is fixed to empty.
        wooqLayout2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftKeyboard(wooqEditTextView.getWindowToken());
                if (isAudioRecordingInProgress) {
                    // Watching starts before stop() so the CLOSE_WRITE made while the recorder
                    // finishes the file is seen. A stop() that throws sets audioFileWritten
                    // itself, which ends the wait below.
                    observer.startWatching();
                    isAudioRecordingInProgress = false;
                    try {
                        myAudioRecorder.stop();
                    } catch (RuntimeException e) {
                        WLogger.e(this, e.getMessage());
                        audioFileWritten = true;
                    }
                    myAudioRecorder.reset();
                    myAudioRecorder.release();
                    myAudioRecorder = null;
                    chronometer.stop();
                    bottomViewLayout2.setVisibility(View.GONE);
                    bottomViewLayout3.setVisibility(View.GONE);
                    wooqLayout.setVisibility(View.GONE);
                    audioRecordButton.setVisibility(View.VISIBLE);
                    wooqEditTextView.setVisibility(View.VISIBLE);
                    WLogger.i(this, "file writing file status " + audioFileWritten);
                    // Wait until the observer reports that the recording file is written
                    while (!audioFileWritten) {
                        try {
                            Thread.sleep(200);
                            WLogger.i(this, "file writing sleeping");
                        } catch (InterruptedException e) {
                            WLogger.i(this, "file writing error in thread sleep");
                            WLogger.e(this, e.getMessage());
                        }
                    }

                    // Hands the recorder's file, named myrecording<millis>.mp3 by captureAudio, to
                    // onPictureTaken, which makes it the pending attachment when it passes format
                    // 11.
                    onPictureTaken(outputFile);
                    WLogger.i(this, "file writing successfull");
                }

                if (talkDetailAdapter != null)
                    talkDetailAdapter.resetSavedAudioHolder();

                attachmentPreviewLayout.setVisibility(View.GONE);
                removeAttachment.setVisibility(View.GONE);
                talkDetailAttachment.setVisibility(View.VISIBLE);
                talkDetailAttachmentLayout.setVisibility(View.VISIBLE);
                bottomViewLayout2.setVisibility(View.GONE);
                bottomViewLayout3.setVisibility(View.GONE);

                wooqLayout.setVisibility(View.GONE);
                audioRecordButton.setVisibility(View.VISIBLE);
                wooqEditTextView.setVisibility(View.VISIBLE);
                wooqEditTextView.getText().toString();
                String wooqCommentString = "";

                if (attachmentEvidence.filePath.length() > 0 && MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath).equals("3gpp")
                        || attachmentEvidence.filePath.length() > 0 && MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath).equals("mp3")) {
                    uploadAudio(false);
                } else if (wooqCommentString.trim().length() > 0) {
                    showLoading("In Progress", getString(R.string.posting_comment));
                    sendComment(wooqCommentString, null, 0);
                }

            }
        });

        // Send on the preview bar: the recording is already stopped and set as the pending file,
        // so only the player is reset before uploadAudio(false); with no audio file, the typed
        // text is posted.
        wooqLayout3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftKeyboard(wooqEditTextView.getWindowToken());
                if (talkDetailAdapter != null)
                    talkDetailAdapter.resetSavedAudioHolder();

                if (previewAudioPlayer != null) {
                    previewAudioPlayer.resetAudio();
                }

                attachmentPreviewLayout.setVisibility(View.GONE);
                removeAttachment.setVisibility(View.GONE);
                talkDetailAttachment.setVisibility(View.VISIBLE);
                talkDetailAttachmentLayout.setVisibility(View.VISIBLE);
                bottomViewLayout2.setVisibility(View.GONE);
                bottomViewLayout3.setVisibility(View.GONE);

                wooqLayout.setVisibility(View.GONE);
                wooqEditTextView.setVisibility(View.VISIBLE);
                audioRecordButton.setVisibility(View.VISIBLE);
                String wooqCommentString = wooqEditTextView.getText().toString();

                if (attachmentEvidence.filePath.length() > 0 && MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath).equals("3gpp")
                        || attachmentEvidence.filePath.length() > 0 && MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath).equals("mp3")) {
                    uploadAudio(false);
                } else if (wooqCommentString.trim().length() > 0) {
                    showLoading("In Progress", getString(R.string.posting_comment));
                    sendComment(wooqCommentString, null, 0);
                }

            }
        });

        // Both branches apply the same rule, so a focus change only re-checks it: send button when
        // there is text or a shown attachment, mic otherwise.
        wooqEditTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    WLogger.i(this, "edittext focus has focus");
                    if (wooqEditTextView.getText().toString().length() > 0 || removeAttachment.getVisibility() == View.VISIBLE) {
                        audioRecordButton.setVisibility(View.GONE);
                        wooqLayout.setVisibility(View.VISIBLE);
                    } else {
                        wooqLayout.setVisibility(View.GONE);
                        audioRecordButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    WLogger.i(this, "edittext focus doesnt have focus");

                    if (wooqEditTextView.getText().toString().length() > 0 || removeAttachment.getVisibility() == View.VISIBLE) {
                        audioRecordButton.setVisibility(View.GONE);
                        wooqLayout.setVisibility(View.VISIBLE);

                    } else {
                        wooqLayout.setVisibility(View.GONE);
                        audioRecordButton.setVisibility(View.VISIBLE);

                    }
                }
            }
        });

        // Re-applies the mic/send rule on every change; removeAttachment being VISIBLE keeps the
        // send button even when the text is emptied.
        wooqEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (wooqEditTextView.getText().toString().length() == 0 && removeAttachment.getVisibility() == View.GONE) {
                    wooqLayout.setVisibility(View.GONE);
                    audioRecordButton.setVisibility(View.VISIBLE);

                } else {
                    audioRecordButton.setVisibility(View.GONE);
                    wooqLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                WLogger.i(this, "onCreateView: afterTextChanged " + s.toString());
            }
        });


        // Handles the keyboard's send action; see keyBoardListener.
        wooqEditTextView.setOnEditorActionListener(keyBoardListener);

        // Mic: once audio and storage permission is held, checkAudioRecordPermission switches to
        // the recording bar and starts captureAudio.
        audioRecordButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GAUtil.sendEventWithType("social talk detail", "audio button click", null, MelvodorUtility.getTalkTypeString(parentTalk.getTalkType()));
                checkAudioRecordPermission();
            }
        });


        // Stop on the recording bar: ends recording, shows the preview bar, makes the file the
        // pending attachment, waits until the file is closed, then loads it into
        // previewAudioPlayer. observer was created by captureAudio before recording started.
        audioStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                observer.startWatching();
                if (myAudioRecorder != null) {
                    WLogger.i(this, "audio recording stopped");
                    try {
                        myAudioRecorder.stop();
                    } catch (RuntimeException e) {
                        WLogger.e(this, e.getMessage());
                        audioFileWritten = true;
                    }
                    myAudioRecorder.reset();
                    myAudioRecorder.release();
                    myAudioRecorder = null;
                }
                isAudioRecordingInProgress = false;
                chronometer.stop();
                bottomViewLayout2.setVisibility(View.GONE);
                bottomViewLayout3.setVisibility(View.VISIBLE);
                onPictureTaken(outputFile);
                WLogger.i(this, "file writing status " + audioFileWritten);
                // Wait until the observer reports that the recording file is written
                while (!audioFileWritten) {
                    try {
                        Thread.sleep(200);
                        WLogger.i(this, "file writing sleeping");
                    } catch (InterruptedException e) {
                        WLogger.i(this, "file writing error in thread sleep");
                        WLogger.e(this, e.getMessage());
                    }
                }
                previewAudioPlayer.setUpAudio(MelvodorTalkDetailActivity.this, outputFile, true);

            }
        });


        // Cancel during recording: stop errors are ignored because the recording is discarded;
        // reset and release still run. The bar is visible only after captureAudio, and a failed
        // start hides it again through discardFailedRecording, so the recorder exists here.
        audioCancelButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                talkDetailAttachmentLayout.setVisibility(View.VISIBLE);

                try {
                    myAudioRecorder.stop();
                } catch (Exception e) {
                }

                myAudioRecorder.reset();
                myAudioRecorder.release();
                myAudioRecorder = null;
                isAudioRecordingInProgress = false;
                chronometer.stop();
                bottomViewLayout2.setVisibility(View.GONE);
                wooqEditTextView.setVisibility(View.VISIBLE);
                audioRecordButton.setVisibility(View.VISIBLE);
                wooqLayout.setVisibility(View.GONE);
                attachmentEvidence.filePath = "";
            }
        });

        // Cancel on the preview bar: resets the player, returns to the input row and clears the
        // pending path.
        audioCancelButton3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                talkDetailAttachmentLayout.setVisibility(View.VISIBLE);

                if (previewAudioPlayer != null) {
                    previewAudioPlayer.resetAudio();
                }


                bottomViewLayout3.setVisibility(View.GONE);
                wooqEditTextView.setVisibility(View.VISIBLE);
                audioRecordButton.setVisibility(View.VISIBLE);
                wooqLayout.setVisibility(View.GONE);
                attachmentEvidence.filePath = "";

            }
        });

        // Sends the opposite of the parent talk's current follow state; the talk's TalkAction must
        // exist.
        mFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isFollowing = parentTalk.getTalkAction().getFollow();
                GAUtil.sendEventWithType("social talk detail", "follow button click", !isFollowing ? "on" : "off", MelvodorUtility.getTalkTypeString(parentTalk.getTalkType()));
                sendFollowOrUnFollowRequest(parentTalk, 7, !isFollowing);
            }
        });

        // Goes through sendConcludeOrReportAbuseRequest with isConclude true, which opens the
        // conclude dialog; nothing is sent until the user confirms there.
        mConcludeTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendConcludeOrReportAbuseRequest(parentTalk, true);
            }
        });

        // Setting a listener makes the banner clickable, so taps on it are consumed instead of
        // reaching the views beneath.
        noInternetHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // A tap dismisses the queue-status banner.
        activityResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityResult.getVisibility() == View.VISIBLE)
                    activityResult.setVisibility(View.GONE);
            }
        });
    }

    /*
     * Activity corresponding to detail talks of a particular wooq.
     *
     */
    private CameraActionListener cameraActionListener;
    /**
     * Talk being shared: sendShareRequest stores it, and the contact-picker result passes it to
     * sendShareRequestNew. Kept apart from mTalkId.
     */
    private long talkId;
    /**
     * Output Uri given to the video recorder; the ATTACH_VIDEO_FROM_CAMERA case falls back to it
     * when the result intent carries no data. status() resets it to null at the end of every
     * callback.
     */
    private android.net.Uri savedVideoUri;
    /**
     * Name of the first pending store user of the talk, set in onCreate and exposed through
     * getAssigneeName and setAssigneeName.
     */
    String assigneeName;
    /**
     * 35dp banner inflated by setMessageHeader; sendComment adds it to noInternetHeader when
     * posting offline and removes it 3 seconds later.
     */
    RelativeLayout activityMessageHeader;
    /**
     * Id of the talk on screen, copied from parentTalk in onCreate. It keys the cached detail,
     * comment posts, the pending entries addOfflineTalks picks and notification refreshes.
     */
    long mTalkId;


    /**
     * Startup rendering of whatever fetchAndParseTalksFromDb produced; it needs statusCode other
     * than 0 and a parent talk. An adapter is built only when the parent's creation time is above
     * 0; otherwise talkDetailAdapter keeps its old value, null on first launch, and the list stays
     * empty until the server answers.
     */
    private void proceedWithTalkResponse() {

        if (talkListResponse != null && talkListResponse.statusCode != 0 && talkListResponse.getParentTalk() != null) {

            addOfflineTalks(talkListResponse);

            if (talkListResponse.getParentTalk().getCreatedDateLong() > 0) {
                talkDetailAdapter = new MelvodorTalkDetailAdapter(this, talkListResponse, imageDownloader, mSearchStr, mCommentsMatched, swipeLayout);
            }
            parentTalk = talkListResponse.getParentTalk();

            hideWooqCommentLayout();
            mListView.setLayoutManager(new LinearLayoutManager(this));
            mListView.setAdapter(talkDetailAdapter);
            mListView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mListView.requestFocusFromTouch();
                    mListView.requestFocus();
                }
            }, 500);
        }
    }



    /**
     * Result for whoever started this screen for a result: RESULT_OK with IS_REFRESH_REQ true.
     * Conclude, task completion and the detail broadcast for talk type 5 call it.
     */
    private void sendResult() {
        Intent intent = new Intent();
        intent.putExtra("IS_REFRESH_REQ", true);
        setResult(RESULT_OK, intent);
    }

    /**
     * Shares with the contacts and filters picked in SelectContactActivity. The payload is a
     * ShareTalkRequest as JSON in generalString, and the reply goes to this inline listener, not
     * to status().
     */
    private void sendShareRequestNew(long talkId,
                                     ArrayList<FilterParameterList> filterParameterLists,
                                     ArrayList<User> listNameIds) {

        MelvodorRequest request = new MelvodorRequest();
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_POST_SHARE_REQUEST_NEW;

        ShareTalkRequest talkShareRequest;
        talkShareRequest = new ShareTalkRequest(talkId, listNameIds, filterParameterLists);

        request.generalString = CoreGsonUtils.toJson(talkShareRequest);
        request.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();

        MelvodorRequestQueclient.getInstance().adRequest(this, request, new MelvodorServiceCommunicationListener() {
            @Override
            public void status(long requestId, int status, long requestType, String message) {
                // The body is parsed only for status 2; the share counts as done when that body
                // has status 1 and exceptionCode 0, and anything else shows the failure toast.
                if (status == 2) {
                    BaseResponse response = CoreGsonUtils.fromJson(message, BaseResponse.class);
                    if (response.getStatus() == 1 && response.getExceptionCode() == 0) {
                        handleSuccessShare();
                    } else {
                        showFailureSendRequestToast();
                    }
                } else {
                    showFailureSendRequestToast();
                }
            }
        });
    }

    /**
     * Share path used by onResume when contacts were picked in MelvodorNewTalkActivity. inputText
     * is the query fragment built by getStoreUserId, sent as storeUserId; the reply arrives in
     * status() as REQUEST_TYPE_SHARE_TALK.
     */
    private void sendShareTalkRequest(String inputText) {
        MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();
        melvodorTalkRequest.deviceType = 3;
        melvodorTalkRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        melvodorTalkRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
        // mShareMelvodorTalkDetail is static and must be set before this call; the result comes back
        // through this activity's status().
        melvodorTalkRequest.talkId = mShareMelvodorTalkDetail.getTalkID();
        melvodorTalkRequest.storeUserId = inputText;
        melvodorTalkRequest.setRequestType(MelvodorRequestGenerator.REQUEST_TYPE_SHARE_TALK);

        MelvodorRequestQueclient.getInstance().adRequest(this, melvodorTalkRequest, this);
        // The loading message appears after the request is queued; the SHARE_TALK branches of
        // status() dismiss it or hand over to handleSuccessShare.
        showLoading("In Progress", getString(R.string.sharing));
    }

    /**
     * Inflates the banner with no parent and sets its size by hand. 35dp is converted for the
     * screen density: 70 px at density 2.0, 105 px at 3.0. It must run before sendComment can show
     * the banner.
     */
    private void setMessageHeader() {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        activityMessageHeader = (RelativeLayout) inflater.inflate(R.layout.activity_message_header,
                null);

        int dpHeightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                dpHeightInPx);

        activityMessageHeader.setLayoutParams(params);
    }


    /**
     * Conclude dialog. Talk type 5 gets the conclude-task title, and the comment box uses the same
     * ASCII and 512-character filters as the main input. Confirming passes the comment, or null
     * when empty, to concludeTheTalk; outside taps do not close it.
     */
    private void showConcludePopUp(final MelvodorTalkDetail tDetail) {
        final Dialog customAlertDialog = new Dialog(this);
        customAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.pop_up_conclude, null);

        if (tDetail.getTalkType() == 5) {
            TextView title = dialogView
                    .findViewById(R.id.alert_title);
            title.setText(R.string.conclude_task);
        }

        final EditText editText = dialogView.findViewById(R.id.comment);
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {
                        if (source.equals("")) { // for backspace
                            return source;
                        }
                        if (source.toString().matches("[\\x00-\\x7F]+")) {
                            return source;
                        }
                        return "";
                    }
                },
                new InputFilter.LengthFilter(512)
        });

        customAlertDialog.setContentView(dialogView);

        dialogView.findViewById(R.id.conclude).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customAlertDialog.dismiss();
                String comment = editText.getText().toString();
                concludeTheTalk(comment.isEmpty() ? null : comment, tDetail);
            }
        });

        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.show();
    }

    public void callNotifyDatasetChanged() {
        WLogger.i(this, "Calling notify dataset changed");
    }

    /**
     * Starts a voice recording: microphone source, MPEG_4 container, AAC encoder and a new file
     * named myrecording<millis>.mp3 each time. audioFileWritten is reset to false first so the
     * stop paths wait for this file. isAudioRecordingInProgress and the timer start only after
     * prepare and start succeed; a failure goes to discardFailedRecording.
     */
    protected void captureAudio() {

        myAudioRecorder = new MediaRecorder();
        myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);


        myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        outputFile = MelvodorUtility.getInstance()
                .getFilePath("myrecording" + System.currentTimeMillis() + ".mp3", this, false);

        audioFileWritten = false;
        // onEvent runs on the FileObserver's own thread, which is why audioFileWritten is
        // volatile; the first CLOSE_WRITE sets it and stops watching.
        observer = new FileObserver(outputFile) {
            // watches the recording file until its write is closed
            @Override
            public void onEvent(int event, String file) {
                if (event == FileObserver.CLOSE_WRITE) {
                    WLogger.i(this, "file write write close");
                    audioFileWritten = true;
                    observer.stopWatching();
                }
                if (event == FileObserver.OPEN) {
                    WLogger.i(this, "file write open");
                }
            }
        };

        WLogger.i(this,"new audio url "+outputFile);

        myAudioRecorder.setOutputFile(outputFile);

        this.setCameraActionListener(cameraActionListener, false);

        chronometer.setBase(SystemClock.elapsedRealtime());
        try {
            myAudioRecorder.prepare();
            myAudioRecorder.start();
            isAudioRecordingInProgress = true;
            chronometer.start();

        } catch (IllegalStateException ise) {
            WLogger.e(this, ise.getMessage());
            discardFailedRecording();
        } catch (IOException ioe) {
            WLogger.e(this, ioe.getMessage());
            discardFailedRecording();
        }


    }

    /**
     * Undo after prepare or start failed: the recorder is released without stop, the recording bar
     * shown by checkAudioRecordPermission is hidden and the input row restored.
     */
    private void discardFailedRecording() {
        myAudioRecorder.release();
        myAudioRecorder = null;
        bottomViewLayout2.setVisibility(View.GONE);
        talkDetailAttachmentLayout.setVisibility(View.VISIBLE);
        wooqEditTextView.setVisibility(View.VISIBLE);
        audioRecordButton.setVisibility(View.VISIBLE);
    }

    //Starting our camera feature
    protected void captureImage(int attachmentRequestCode) {
        CameraFragment cameraFragment = new CameraFragment();
        cameraFragment.setCameraActionListener(this, false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.camera_content_frame, cameraFragment, "CameraFragment");
        fragmentTransaction.addToBackStack("CameraFragment");
        cameraFrame.bringToFront();
        fragmentTransaction.commit();
    }

    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkAudioPermissionForGallery() {
        if (!isStorageRequestForAudio) {
            return;
        }
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            startActivityForResult(intent, ATTACH_AUDIO_FROM_MOBILE);
        }

    }

    /**
     * Starting a recording clears typed text and any pending attachment and hides the input row,
     * so a voice comment is sent on its own.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE_REQUEST_ID)
    public void checkAudioRecordPermission() {
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE_REQUEST_ID)) {
            if (wooqEditTextView.getText().toString().length() > 0) {
                wooqEditTextView.setText("");
            }
            attachmentPreviewLayout.setVisibility(View.GONE);
            removeAttachment.setVisibility(View.GONE);
            talkDetailAttachmentLayout.setVisibility(View.GONE);
            attachmentEvidence.filePath = "";
            wooqEditTextView.setVisibility(View.GONE);
            wooqLayout.setVisibility(View.GONE);
            audioRecordButton.setVisibility(View.GONE);
            bottomViewLayout2.setVisibility(View.VISIBLE);
            captureAudio();
        }

    }

    /**
     * Opens the in-app camera once camera and storage permission is held.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)
    public void checkCameraPermsission() {
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)) {
            captureImage(ATTACH_IMAGE_FROM_CAMERA);
        }
    }

    /**
     * Storage-granted callback for the gallery pick; returns when the pending pick is audio. It
     * uses the picker intent built by the attachment dialog, typed for images and videos and
     * limited to local files; the result is ATTACH_FROM_GALLERY.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkFileStoragePermissionForGallery() {
        if (isStorageRequestForAudio) {
            return;
        }
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            attachmentTypeString = "image/*, video/*";
            photoPickerIntent.setType(attachmentTypeString);
            photoPickerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(photoPickerIntent, ATTACH_FROM_GALLERY);
        }

    }

    /**
     * Records a video with the system camera app; without compression support it only shows a
     * toast. The output file is named wooqVideoRecord_<time>.mp4, and that prefix later sends the
     * result to RangeSeekBarActivity. The resolveActivity check avoids starting an intent no app
     * handles, which would throw ActivityNotFoundException.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID)
    public void checkVideoPermsission() {
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID)) {
            if (!MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                Toast.makeText(this, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
            } else {
                Intent intentVideoRecord = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                savedVideoUri = Uri.fromFile(new File(MelvodorUtility.getInstance().getFilePath("wooqVideoRecord_" + MelvodorUtility.getInstance().getCurrentTime() + ".mp4", this, false)));
                if (savedVideoUri != null)
                    intentVideoRecord.putExtra(MediaStore.EXTRA_OUTPUT, savedVideoUri);
                // EXTRA_VIDEO_QUALITY 1 asks for high quality; the duration limit is 60 seconds.
                intentVideoRecord.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intentVideoRecord.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);//in seconds

                // Ensure that there's a camera activity to handle the intent
                if (intentVideoRecord.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intentVideoRecord, ATTACH_VIDEO_FROM_CAMERA);
                }
            }
        }
    }

    /**
     * Concludes a talk offline-first. Without a comment the request is CONCLUDE_OR_REPORT_ABUSE;
     * with one it is POST_COMMENT with isConcludeTalk set, and the comment is kept on
     * tDetail.offlineConcludeComment so addOfflineTalks can show it as a pending reply. The
     * request and a TALK_CONCLUDED cache entry share one generated id, OfflineQueueService is
     * started, and the list is rebuilt.
     */
    protected void concludeTheTalk(String tComment, final MelvodorTalkDetail tDetail) {

        MelvodorTalkRequest concludeRequest = new MelvodorTalkRequest();
        concludeRequest.deviceType = 3;
        concludeRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        concludeRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();

        concludeRequest.isConcludeTalk = true;
        concludeRequest.talkId = tDetail.getTalkID();
        if (tComment != null) {
            concludeRequest.talkComment = tComment;
            tDetail.offlineConcludeComment = tComment;
            concludeRequest.setRequestType(MelvodorRequestGenerator.REQUEST_TYPE_POST_COMMENT);
        } else {
            concludeRequest.setRequestType(MelvodorRequestGenerator.REQUEST_TYPE_CONCLUDE_OR_REPORT_ABUSE);
        }
        talkDetailAttachment.setVisibility(View.GONE);


        // toggleSoftInput flips the current keyboard state rather than forcing it one way.
        getInputManager().toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);


        OfflineCache offlineCache = new OfflineCache();

        concludeRequest.requestId = MelvodorUtility.getInstance().generateRequestId();

        // Stored in the offline request table under the generated id; the OfflineCache entry below
        // reuses that id.
        melvodorDatabase.insertOfflineRequest(concludeRequest);
        offlineCache.requestId = concludeRequest.requestId;
        offlineCache.requestType = MelvodorConstants.OfflineRequestType.TALK_CONCLUDED.ordinal();

        // The talk is marked concluded before it is serialized below. addOfflineTalks replaces the
        // parent with this cached copy, so serializing first would bring the talk back as open.
        tDetail.setConcluded(true);
        tDetail.setIsConcludable(false);
        tDetail.setIsShareable(false);
        hideWooqCommentLayout();

        try {
            offlineCache.offlineSerialModel = MelvodorUtility.serialize(tDetail);
        } catch (IOException io) {
            WLogger.e(this, io.getMessage());
        }
        melvodorDatabase.insertOfflineCacheRequest(offlineCache);

        Intent intent = new Intent(this, OfflineQueueService.class);
        WLogger.i(this,"starting service");
        intent.putExtra("request", concludeRequest);
        startService(intent);

        // Reload and merge: the cached TALK_CONCLUDED copy becomes the parent and any conclude
        // comment is appended.
        fetchAndParseTalksFromDb();
         addOfflineTalks(talkListResponse);

            talkDetailAdapter = new MelvodorTalkDetailAdapter(this, talkListResponse, imageDownloader, mSearchStr, mCommentsMatched, swipeLayout);

            mListView.setLayoutManager(new LinearLayoutManager(this));
            mListView.setAdapter(talkDetailAdapter);

            // buildToolBar runs before handleConcludeUi, so the date line ends up showing the
            // conclusion date.
            buildToolBar();
            handleConcludeUi();
        MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
        MelvodorHomeScreenFragment.isHomeScreenTaskCountChanged = true;

        // send the result intent to previous screen
        sendResult();

    }

    /**
     * Asks the server for the current detail; the reply is handled in status(). The UI part is
     * posted with runOnUiThread so callers off the main thread can use it. Talk types 1, 2 and 11
     * use REQUEST_TYPE_GET_TALK_DETAIL_NEW with parentTalk's id in generalString, type 5 uses
     * REQUEST_TYPE_GET_TASK_DETAIL, and other types REQUEST_TYPE_GET_TALK_DETAIL, both with
     * mTalkId.
     */
    protected void fetchTalkDetail() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                serverCallLayout.setVisibility(View.VISIBLE);
                serverCallText.setText(getString(R.string.fetching_comments));
                swipeLayout.setRefreshing(true);
            }
        });
        // These three types are also the ones whose detail is cached as JSON by
        // handleSuccessTalkFetchCall and the follow paths.
        if (parentTalk.getTalkType() == 1
                || parentTalk.getTalkType() == 2
                || parentTalk.getTalkType() == 11) {

            MelvodorRequest request = new MelvodorRequest();
            request.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            request.generalString = String.valueOf(parentTalk.getTalkID());
            request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_DETAIL_NEW;

            MelvodorRequestQueclient.getInstance().adRequest(this, request, this);
        } else if (parentTalk.getTalkType() == 5) {

            MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();
            melvodorTalkRequest.deviceType = 3;
            melvodorTalkRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            melvodorTalkRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            melvodorTalkRequest.talkId = mTalkId;
            melvodorTalkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_DETAIL;

            MelvodorRequestQueclient.getInstance().adRequest(this, melvodorTalkRequest, this);

        } else {
            MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();
            melvodorTalkRequest.deviceType = 3;
            melvodorTalkRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            melvodorTalkRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            melvodorTalkRequest.talkId = mTalkId;
            melvodorTalkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_DETAIL;

            MelvodorRequestQueclient.getInstance().adRequest(this, melvodorTalkRequest, this);
        }

    }


    public String getAssigneeName() {
        return assigneeName;
    }


    public InputMethodManager getInputManager(){
        return (InputMethodManager) getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    public long getLastActivityDate() {
        return lastActivityDate;
    }

    /**
     * HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
     */
    public void hideSoftKeyboard(IBinder windowToken){

        WLogger.i(this,"Hiding soft key");
        getInputManager().hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Entry for every picker, camera, trimmer, player and contact result. Each accepted file fills
     * attachmentEvidence with an evidenceType, a filePath and a talkAttachmentType, shows the
     * preview with a click-to-open listener, and swaps the mic for the send button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String originalPath;
        switch (requestCode) {
            // Although the picker asked for audio, the file's extension decides how it is
            // attached: format 11, image, format 6, video or a document format.
            case ATTACH_AUDIO_FROM_MOBILE: // document picked
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    try {
                        // Resolves the picked Uri to a file path; null means no usable path, and
                        // the pick is refused.
                        originalPath =  FileUtils.getPath(this,data.getData());
                        WLogger.i(this,"10114040 the file path generated is "+originalPath);
                        if (originalPath == null) {
                            Toast.makeText(this, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        talkDetailMainLayout.setVisibility(View.VISIBLE);
                        if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 11)) {
                            Log.e("10114040","10114040 audio path "+originalPath);
                            long sizeInKb = new File(originalPath).length() / 1024;
                            WLogger.i(this, "size check " + sizeInKb);
                            // The limit is 20 * 1024 KB, with sizes rounded down to whole KB: a
                            // file of 20,971,520 bytes is 20480 KB and passes, one of 20,972,544
                            // bytes is 20481 KB and is refused.
                            if (sizeInKb > 20 * 1024) {
                                attachmentEvidence.filePath = "";
                                Toast.makeText(this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                                return;
                            }
                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setImageResource(R.drawable.attach_audio_icon);

                            attachmentEvidence.evidenceType = 11;
                            attachmentEvidence.filePath = originalPath;
                            attachmentEvidence.talkAttachmentType = 1;
                            previewAttachment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                                }
                            });
                            wooqEditTextView.setVisibility(View.VISIBLE);
                            audioRecordButton.setVisibility(View.GONE);
                            wooqLayout.setVisibility(View.VISIBLE);

                        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 5)) {
                            // Images are scaled first, and the scaled copy is what gets checked,
                            // previewed and uploaded.
                            String scaledImagePath = MelvodorUtility.getInstance().scaleImage(this, originalPath);
                            Log.e("10114040","10114040 scaled image path "+scaledImagePath);
                            long sizeInKb = new File(scaledImagePath).length() / 1024;
                            WLogger.i(this, "size check " + sizeInKb);
                            if (sizeInKb > 20 * 1024) {
                                attachmentEvidence.filePath = "";
                                Toast.makeText(this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                                return;
                            }
                            attachmentEvidence.evidenceType = 0;
                            attachmentEvidence.filePath = scaledImagePath;
                            attachmentEvidence.talkAttachmentType = 3;

                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            Bitmap image = BitmapFactory.decodeFile(new File(scaledImagePath).getAbsolutePath());
                            previewAttachment.setImageBitmap(image);
                            previewAttachment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                   AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                                }
                            });
                            wooqEditTextView.setVisibility(View.VISIBLE);
                            audioRecordButton.setVisibility(View.GONE);
                            wooqLayout.setVisibility(View.VISIBLE);
                        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 6)) {
                            long sizeInKb = new File(originalPath).length() / 1024;
                            WLogger.i(this, "size check " + sizeInKb);
                            attachmentEvidence.evidenceType = 2;

                            attachmentEvidence.talkAttachmentType = 4;
                            attachmentEvidence.filePath = originalPath;

                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setImageResource(R.drawable.evidence_pdf_preview);
                            previewAttachment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                                }
                            });
                            audioRecordButton.setVisibility(View.GONE);
                            wooqEditTextView.setVisibility(View.VISIBLE);
                            audioRecordButton.setVisibility(View.GONE);
                            wooqLayout.setVisibility(View.VISIBLE);
                        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 7)) {
                            if (!MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                                Toast.makeText(this, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            try {
                                File videoFile = new File(originalPath);
                                Media_Codec codec = new Media_Codec();
                                codec.getVideoInfo(videoFile);
                                if (codec.arr[0] < 1) {
                                    Toast.makeText(this, R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (IllegalArgumentException | IOException e) {
                                WLogger.e(this, e.getMessage());
                            }
                            // If originalPath contains "wooqVideoRecord_", or contains neither
                            // "MelvodorTempCache" nor "wooqeroutput", the video goes to
                            // RangeSeekBarActivity. Otherwise it is attached directly.
                            if (originalPath.contains("wooqVideoRecord_") || (!originalPath.contains("MelvodorTempCache") && !originalPath.contains("wooqeroutput"))) {
                                // The trimmer's result returns as rangeSeekBarRequestCode.
                                Intent rangeSeekBarIntent = new Intent(this.getApplicationContext(), RangeSeekBarActivity.class);
                                rangeSeekBarIntent.putExtra("filePath", originalPath);
                                startActivityForResult(rangeSeekBarIntent, rangeSeekBarRequestCode);
                            } else {
                                attachmentEvidence.evidenceType = 1;
                                attachmentEvidence.filePath = originalPath;

                                attachmentEvidence.talkAttachmentType = 5;

                                attachmentPreviewLayout.setVisibility(View.VISIBLE);
                                talkDetailAttachment.setVisibility(View.GONE);
                                removeAttachment.setVisibility(View.VISIBLE);
                                previewAttachment.setVisibility(View.VISIBLE);
                                previewAttachment.setImageResource(R.drawable.attach_video_icon);
                                previewAttachment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                                    }
                                });
                                audioRecordButton.setVisibility(View.GONE);
                            }
                            // The send button shows in both branches, including while the trimmer
                            // is still open.
                            wooqEditTextView.setVisibility(View.VISIBLE);
                            audioRecordButton.setVisibility(View.GONE);
                            wooqLayout.setVisibility(View.VISIBLE);
                        } else if (MelvodorUtility.getInstance().getTalkFlag(this) && (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 9) || MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 10) || MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 8)|| MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 12))) {
                            // Document formats 9, 10, 8 and 12 reach this branch only while
                            // getTalkFlag is true.
                            long sizeInKb = new File(originalPath).length() / 1024;
                            WLogger.i(this, "size check " + sizeInKb);
                            attachmentEvidence.evidenceType = 2;
                            attachmentEvidence.talkAttachmentType = 9;
                            attachmentEvidence.filePath = originalPath;
                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setImageResource(R.drawable.evidence_document_no_preview);
                            previewAttachment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                                }
                            });
                            audioRecordButton.setVisibility(View.GONE);
                            wooqEditTextView.setVisibility(View.VISIBLE);
                            audioRecordButton.setVisibility(View.GONE);
                            wooqLayout.setVisibility(View.VISIBLE);
                        } else if (MelvodorUtility.getInstance().getTalkFlag(this) || (!MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 9) && !MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 10) && !MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 8) && !MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 12))) {
                            //invalid file format
                            Toast.makeText(this, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
                            // This branch runs when getTalkFlag is true or the extension is none
                            // of formats 9, 10, 8, 12; with the flag false, a file in one of those
                            // formats passes every branch without a message.
                            return;
                        }
                    } catch (Exception e) {
                        // Any exception in this case, for example a null scaled path, ends in the
                        // unable-to-attach toast.
                        WLogger.e(this, e.getMessage());
                        Toast.makeText(this, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            // A RESULT_OK here is expected to carry an intent with a Uri.
            case ATTACH_FROM_GALLERY: // image or video picked
                if (resultCode == RESULT_OK) {

                    originalPath = FileUtils.getPath(this, data.getData());
                    WLogger.i(this,"10114040 the file path generated is "+originalPath);
                    if (originalPath == null) {
                        Toast.makeText(this, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    WLogger.i(this, "Image url " + originalPath);
                    // Image: refused when scaling returns null or the scaled copy exceeds 20480
                    // KB.
                    if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 5)) {
                        String scaledImagePath = MelvodorUtility.getInstance().scaleImage(this, originalPath);
                        if (scaledImagePath == null) {
                            Toast.makeText(this, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Log.e("10114040","10114040 scaled image path "+scaledImagePath);
                        long sizeInKb = new File(scaledImagePath).length() / 1024;
                        WLogger.i(this, "size check " + sizeInKb);
                        if (sizeInKb > 20 * 1024) {
                            attachmentEvidence.filePath = "";
                            Toast.makeText(this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                            return;
                        }
                        attachmentEvidence.evidenceType = 0;
                        attachmentEvidence.filePath = scaledImagePath;
                        attachmentEvidence.talkAttachmentType = 3;

                        attachmentPreviewLayout.setVisibility(View.VISIBLE);
                        talkDetailAttachment.setVisibility(View.GONE);
                        removeAttachment.setVisibility(View.VISIBLE);
                        Bitmap image = BitmapFactory.decodeFile(new File(scaledImagePath).getAbsolutePath());
                        previewAttachment.setImageBitmap(image);
                        // The preview opens originalPath, captured here, rather than the scaled
                        // copy that is uploaded.
                        final String finalUri = originalPath;
                        previewAttachment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AttachmentOpener.openFile(v.getContext(), finalUri);
                            }
                        });
                        wooqEditTextView.setVisibility(View.VISIBLE);
                        audioRecordButton.setVisibility(View.GONE);
                        wooqLayout.setVisibility(View.VISIBLE);
                    } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 7)) {

                        // Video handling matches the document-picker case: compression support,
                        // duration probe, then trimmer or direct attach by path.
                        if (!MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                            Toast.makeText(this, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (originalPath == null) {

                            Toast.makeText(this, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            File videoFile = new File(originalPath);
                            Media_Codec codec = new Media_Codec();
                            codec.getVideoInfo(videoFile);
                            if (codec.arr[0] < 1) {
                                Toast.makeText(this, R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (IllegalArgumentException | IOException e) {
                            WLogger.e(this, e.getMessage());
                        }

                        if (originalPath.contains("wooqVideoRecord_") || (!originalPath.contains("MelvodorTempCache") && !originalPath.contains("wooqeroutput"))) {
                            Intent rangeSeekBarIntent = new Intent(this.getApplicationContext(), RangeSeekBarActivity.class);
                            rangeSeekBarIntent.putExtra("filePath", originalPath);
                            startActivityForResult(rangeSeekBarIntent, rangeSeekBarRequestCode);

                        } else {
                            attachmentEvidence.evidenceType = 1;
                            attachmentEvidence.filePath = originalPath;
                            attachmentEvidence.talkAttachmentType = 5;

                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setImageResource(R.drawable.attach_video_icon);
                            previewAttachment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                                }
                            });
                            audioRecordButton.setVisibility(View.GONE);
                        }

                        wooqEditTextView.setVisibility(View.VISIBLE);
                        audioRecordButton.setVisibility(View.GONE);
                        wooqLayout.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(this, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Only updates the input row; the photo itself reaches onPictureTaken from
            // CameraFragment.
            case ATTACH_IMAGE_FROM_CAMERA: // picture taken with the camera
                WLogger.i(this, "10114040 attach from camera ");
                if (resultCode == RESULT_OK) {
                    wooqEditTextView.setVisibility(View.VISIBLE);
                    audioRecordButton.setVisibility(View.GONE);
                    wooqLayout.setVisibility(View.VISIBLE);
                } else if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                }

                break;
            // Recorded video. If the intent has no Uri, the savedVideoUri from
            // checkVideoPermsission is used.
            case ATTACH_VIDEO_FROM_CAMERA: // video recorded or picked
                if (resultCode == RESULT_OK) {
                    if ((data == null || data.getData() == null) && savedVideoUri == null) {
                        return;
                    }
                    originalPath = FileUtils.getPath(this, (data == null || data.getData() == null) ? savedVideoUri : data.getData());
                    WLogger.i(this, "Video file path is " + originalPath);

                    if (originalPath == null) {

                        Toast.makeText(this, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        File videoFile = new File(originalPath);
                        Media_Codec codec = new Media_Codec();
                        codec.getVideoInfo(videoFile);
                        if (codec.arr[0] < 1) {
                            Toast.makeText(this, R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (IllegalArgumentException | IOException e) {
                        WLogger.e(this, e.getMessage());
                    }
                    // The negation of the routing test in the other cases: a path without the
                    // wooqVideoRecord_ prefix that lies under MelvodorTempCache or wooqeroutput is
                    // attached directly, anything else goes to the trimmer.
                    if (!originalPath.contains("wooqVideoRecord_") && (originalPath.contains("MelvodorTempCache") || originalPath.contains("wooqeroutput"))) {
                        attachmentEvidence.evidenceType = 1;
                        attachmentEvidence.filePath = originalPath;
                        attachmentEvidence.talkAttachmentType = 5;

                        attachmentPreviewLayout.setVisibility(View.VISIBLE);
                        talkDetailAttachment.setVisibility(View.GONE);
                        removeAttachment.setVisibility(View.VISIBLE);
                        previewAttachment.setVisibility(View.VISIBLE);
                        previewAttachment.setImageResource(R.drawable.attach_video_icon);
                        previewAttachment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                            }
                        });
                        audioRecordButton.setVisibility(View.GONE);
                    } else {
                        Intent rangeSeekBarIntent = new Intent(this.getApplicationContext(), RangeSeekBarActivity.class);
                        rangeSeekBarIntent.putExtra("filePath", originalPath);
                        startActivityForResult(rangeSeekBarIntent, rangeSeekBarRequestCode);
                    }

                    wooqEditTextView.setVisibility(View.VISIBLE);
                    audioRecordButton.setVisibility(View.GONE);
                    wooqLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Return from the video player, request code 10 like PLAY_VIDEO_ON_BACKPRESS: playback
            // resumes at the reported seek position and pause state, or restarts from 0 when the
            // player was cancelled.
            case 10: // back from the video player
                if (resultCode == RESULT_OK) {
                    int seekPosition = data.getIntExtra("seekPosition", 0);
                    boolean isPaused = data.getBooleanExtra("isPaused", false);
                    boolean isLocalVideo = data.getBooleanExtra("isLocalVideo", false);
                    WLogger.i(this, "activity result check called with seek " + seekPosition);
                    if(talkDetailAdapter!=null) {
                        talkDetailAdapter.playVideoOnBackPress(seekPosition, isPaused, isLocalVideo);
                    }
                } else if (talkDetailAdapter != null) {
                    talkDetailAdapter.playVideoOnBackPress(0, false, false);
                }
                break;
            // Contacts and filters chosen for a share; the talk id comes from sendShareRequest.
            case RESULT_CODE_SELECT_CONTACT_FOR_SHARE: // contacts selected for sharing
                if (resultCode == RESULT_OK) {
                    // Thread.run() executes the share request on the calling thread
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FilterAndContactWrapperObject resultObject = SelectContactActivity.getResultObject(data);
                            sendShareRequestNew(talkId, resultObject.getFilterParameterLists(),
                                    resultObject.getMelvodorContacts());
                        }
                    }).run();
                }
                break;
            // Trimmed video; the details must come in the VIDEO_BUNDLE extra. When the path still
            // needs compression, an upload request is stored with offlineRequestStatus 5, its
            // database id is written into videoDetails.videoRequestId, and CompressVideoService is
            // both bound and started with the details.
            case rangeSeekBarRequestCode: // video trimmed
                if (resultCode == RESULT_OK && data != null) {
                    VideoDetails detailsObj = (VideoDetails) data.getBundleExtra("VIDEO_BUNDLE").getSerializable("VIDEO_DETAILS");
                    if (detailsObj == null) return;
                    attachmentEvidence.evidenceType = 1;
                    attachmentEvidence.filePath = detailsObj.filePath;
                    attachmentEvidence.talkAttachmentType = 5;
                    attachmentEvidence.videoDetails = detailsObj;

                    attachmentPreviewLayout.setVisibility(View.VISIBLE);
                    talkDetailAttachment.setVisibility(View.GONE);
                    removeAttachment.setVisibility(View.VISIBLE);
                    previewAttachment.setVisibility(View.VISIBLE);
                    previewAttachment.setImageResource(R.drawable.attach_video_icon);
                    previewAttachment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                        }
                    });
                    audioRecordButton.setVisibility(View.GONE);
                    wooqEditTextView.setVisibility(View.VISIBLE);
                    audioRecordButton.setVisibility(View.GONE);
                    wooqLayout.setVisibility(View.VISIBLE);

                    // The same routing test as the other cases: paths that still need compression
                    // queue a request and start compression, processed files stay attached as they
                    // are.
                    if (attachmentEvidence.filePath.contains("wooqVideoRecord_") || (!attachmentEvidence.filePath.contains("MelvodorTempCache") && !attachmentEvidence.filePath.contains("wooqeroutput"))) {
                        EvidenceUploadRequest talkFile = new EvidenceUploadRequest();
                        talkFile.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
                        talkFile.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
                        talkFile.attachmentPath = attachmentEvidence.filePath;
                        talkFile.videoDetails = attachmentEvidence.videoDetails;
                        talkFile.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT;
                        talkFile.offlineRequestStatus = 5;
                        // This id links the later upload, onDestroy cleanup and ResponseReceiver
                        // to the stored request; addOfflineTalks restarts compression for requests
                        // still at status 5.
                        long dbId = melvodorDatabase.insertOfflineRequest(talkFile);
                        talkFile.requestId = dbId;
                        attachmentEvidence.videoDetails.videoRequestId = dbId;
                        Intent compressServiceIntent = new Intent(getApplicationContext(), CompressVideoService.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("VIDEO_DETAILS", attachmentEvidence.videoDetails);
                        compressServiceIntent.putExtra("VIDEO_BUNDLE", bundle);
                        compressServiceIntent.putExtra("requestId", dbId);
                        compressServiceIntent.putExtra("filePath", attachmentEvidence.filePath);
                        compressServiceIntent.putExtra("COMING_FROM", "MelvodorTalkDetailActivity");
                        // Binding supplies compressService for cancelling; starting keeps the
                        // service running after onStop unbinds.
                        bindService(compressServiceIntent, mConnection, Context.BIND_AUTO_CREATE);
                        startService(compressServiceIntent);
                    }
                }
                break;

        }
    }
    /**
     * Set by sendConcludeOrReportAbuseRequest; status() reads them on a CONCLUDE_OR_REPORT_ABUSE
     * reply to choose between the abuse toast and a refetch.
     */
    private boolean mIsComment , mIsReportedAbuse;
    /**
     * Talk being closed while the closure dialog is open.
     */
    private MelvodorTalkDetail closureTaskDetail;
    /**
     * Row view and talk per endorse or contest request id, so a failed reply in status() can undo
     * the change on that row.
     */
    private HashMap<Long, MelvodorTalkDetailAdapter.ViewHolder> viewHolderMap;
    private HashMap<Long, MelvodorTalkDetail> talkDetailMap;


    /**
     * Conclude only opens the dialog; the request is built later in concludeTheTalk. Report-abuse
     * sends a CONCLUDE_OR_REPORT_ABUSE request at once with isReportAbuseParentTalk set. A talk of
     * type 3 sets mIsComment for the toast text.
     */
    public void sendConcludeOrReportAbuseRequest(MelvodorTalkDetail melvodorTalkDetail, boolean isConclude) {
        mIsReportedAbuse = !isConclude;
        mIsComment = melvodorTalkDetail.getTalkType() == 3;

        MelvodorTalkRequest melvodorTalkEndorseRequest = new MelvodorTalkRequest();
        if (isConclude) {
            concludeTheTalk(melvodorTalkDetail);
            GAUtil.sendEventWithType("social talk detail", "conclude button click", null, MelvodorUtility.getTalkTypeString(melvodorTalkDetail.getTalkType()));
        } else {
            GAUtil.sendEventWithType("social talk detail", "processReport abuse button click", null, MelvodorUtility.getTalkTypeString(melvodorTalkDetail.getTalkType()));
            melvodorTalkEndorseRequest.isReportAbuseParentTalk = true;
            melvodorTalkEndorseRequest.deviceType = 3;
            melvodorTalkEndorseRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            melvodorTalkEndorseRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            melvodorTalkEndorseRequest.talkId = melvodorTalkDetail.getTalkID();
            melvodorTalkEndorseRequest.setRequestType(MelvodorRequestGenerator.REQUEST_TYPE_CONCLUDE_OR_REPORT_ABUSE);
            MelvodorRequestQueclient.getInstance().adRequest(this, melvodorTalkEndorseRequest, this);
        }
    }

    /**
     * Endorse or contest, applied on screen before the server answers: the count goes up by one (4
     * becomes 5), TalkAction.endorse becomes 1 or -1, and the row text is rewritten. The request
     * id is the current time in milliseconds and keys the rollback maps.
     */
    public void sendEndorseOrContestRequest(MelvodorTalkDetailAdapter.ViewHolder holder, MelvodorTalkDetail melvodorTalkDetail, int dataOffset, boolean
            isEndorse) {
        MelvodorTalkRequest melvodorTalkEndorseRequest = new MelvodorTalkRequest();
        if (isEndorse) {
            melvodorTalkDetail.setEndorseCount(melvodorTalkDetail.getEndorseCount() + 1);
            GAUtil.sendEventWithType("social talk detail", "endorse button click", null, melvodorTalkDetail.getEndorseCount(), MelvodorUtility
                    .getTalkTypeString(melvodorTalkDetail.getTalkType()));
            if (melvodorTalkDetail.getTalkAction() == null) {
                MelvodorTalkAction melvodorTalkAction = new MelvodorTalkAction();
                melvodorTalkAction.setEndorse(1);
                melvodorTalkDetail.setTalkAction(melvodorTalkAction);
            } else {
                melvodorTalkDetail.getTalkAction().setEndorse(1);
            }
            holder.talkDetailEndorseCountView.setText(melvodorTalkDetail.getEndorseCount() + " " + getString(R.string.endorsed));
            melvodorTalkEndorseRequest.isEndorse = true;
            melvodorTalkEndorseRequest.requestId = System.currentTimeMillis();
            melvodorTalkEndorseRequest.deviceType = 3;
            melvodorTalkEndorseRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            melvodorTalkEndorseRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            melvodorTalkEndorseRequest.talkId = melvodorTalkDetail.getTalkID();
            melvodorTalkEndorseRequest.setRequestType(MelvodorRequestGenerator.REQUEST_TYPE_ENDORSE_OR_CONTEST_TALK);

        } else {

            melvodorTalkDetail.setContestCount(melvodorTalkDetail.getContestCount() + 1);
            GAUtil.sendEventWithType("social talk detail", "contest button click", null, melvodorTalkDetail.getContestCount(), MelvodorUtility
                    .getTalkTypeString(melvodorTalkDetail.getTalkType()));
            if (melvodorTalkDetail.getTalkAction() == null) {
                MelvodorTalkAction melvodorTalkAction = new MelvodorTalkAction();
                melvodorTalkAction.setEndorse(-1);
                melvodorTalkDetail.setTalkAction(melvodorTalkAction);
            } else {
                melvodorTalkDetail.getTalkAction().setEndorse(-1);
            }
            holder.talkDetailContestCountView.setText(melvodorTalkDetail.getContestCount() + " " + getString(R.string.contested));

            melvodorTalkEndorseRequest.requestId = System.currentTimeMillis();
            melvodorTalkEndorseRequest.isEndorse = false;
            melvodorTalkEndorseRequest.deviceType = 3;
            melvodorTalkEndorseRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            melvodorTalkEndorseRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            melvodorTalkEndorseRequest.talkId = melvodorTalkDetail.getTalkID();
            melvodorTalkEndorseRequest.setRequestType(MelvodorRequestGenerator.REQUEST_TYPE_ENDORSE_OR_CONTEST_TALK);
        }
        ((MelvodorTalkDetailAdapter) mListView.getAdapter()).notifyDataSetChanged();

        // The maps are created on the first endorse or contest.
        if (viewHolderMap == null) {
            viewHolderMap = new HashMap<>();
        }
        if (talkDetailMap == null) {
            talkDetailMap = new HashMap<>();
        }
        viewHolderMap.put(melvodorTalkEndorseRequest.requestId, holder);
        talkDetailMap.put(melvodorTalkEndorseRequest.requestId, melvodorTalkDetail);
        // Online, the reply reaches status(); offline, the request and a TALK_ENDORSE_CONTEST
        // cache entry with the updated talk are stored instead.
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            MelvodorRequestQueclient.getInstance().adRequest(this, melvodorTalkEndorseRequest, this);
        } else {
            OfflineCache offlineCache = new OfflineCache();
            melvodorTalkEndorseRequest.requestId = MelvodorUtility.getInstance().generateRequestId();
            melvodorDatabase.insertOfflineRequest(melvodorTalkEndorseRequest);
            offlineCache.requestId = melvodorTalkEndorseRequest.requestId;
            offlineCache.requestType = MelvodorConstants.OfflineRequestType.TALK_ENDORSE_CONTEST.ordinal();
            try {
                offlineCache.offlineSerialModel = MelvodorUtility.serialize(melvodorTalkDetail);
            } catch (IOException e) {
                WLogger.e(this, e.getMessage());
            }
            melvodorDatabase.insertOfflineCacheRequest(offlineCache);
            MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
        }


    }

    /**
     * Starts a share: fetches the users associated with the talk, flattens the per-key lists into
     * one, and opens SelectContactActivity with them. The chosen contacts come back as
     * RESULT_CODE_SELECT_CONTACT_FOR_SHARE.
     */
    public void sendShareRequest(MelvodorTalkDetail melvodorTalkDetail, int position) {
        talkId = melvodorTalkDetail.getTalkID();
        MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();
        melvodorTalkRequest.orgName = ((MelvodorApplication) MelvodorTalkDetailActivity.this.getApplication()).getOrganization().name;
        melvodorTalkRequest.jSessionId = ((MelvodorApplication) MelvodorTalkDetailActivity.this.getApplication()).userSession.getJSessionId();
        melvodorTalkRequest.talkId = talkId;
        melvodorTalkRequest.requestType = (14);
        showLoading("", MelvodorApplication.getAppContext().getString(R.string.please_wait));
        MelvodorRequestQueclient.getInstance().adRequest(MelvodorTalkDetailActivity.this, melvodorTalkRequest, new MelvodorServiceCommunicationListener() {
            @Override
            public void status(long requestId, int status, long requestType, String message) {
                dismissLoading();
                if (status == 2) {
                    MelvodorResponseParser parser = new MelvodorResponseParser(MelvodorApplication.getAppContext());
                    // The parser reads the shared MelvodorUtility.jsonResponseString, not the string
                    // passed to this callback.
                    HashMap<Integer, ArrayList<User>> associateUsers = parser.parseAssociatedUser(MelvodorUtility.jsonResponseString);
                    if(associateUsers != null){
                        ArrayList<User> users = new ArrayList<>();
                        // Each entry is removed after its list is copied, so associateUsers is
                        // empty afterwards.
                        for (Iterator<Map.Entry<Integer, ArrayList<User>>> it =  associateUsers.entrySet().iterator(); it.hasNext();) {
                            ArrayList<User> userslist = it.next().getValue();
                            users.addAll(userslist);
                            it.remove();
                        }
                        SelectContactActivity.selectContactOnActivityResultUnclikableContacts(MelvodorTalkDetailActivity.this, users, null,
                                RESULT_CODE_SELECT_CONTACT_FOR_SHARE);
                    }else{
                        ToastUtil.showShortToast(R.string.error_please_try_later);
                    }
                }
                else{
                    ToastUtil.showShortToast(R.string.error_please_try_later);
                }
            }
        });
    }


    /**
     * Both branches build the same request except isFollow. The follow flag is flipped at once,
     * the toast and toolbar reflect it, and the request is sent now or stored offline. Offline,
     * types 1, 2 and 11 also rewrite the cached detail so the new state survives a reload.
     */
    public void sendFollowOrUnFollowRequest(MelvodorTalkDetail melvodorTalkDetail, int position, boolean isFollow) {
        MelvodorTalkRequest melvodorTalkEndorseRequest = new MelvodorTalkRequest();
        if (isFollow) {
            melvodorTalkEndorseRequest.isFollow = true;
            melvodorTalkEndorseRequest.deviceType = 3;
            melvodorTalkEndorseRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            melvodorTalkEndorseRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            melvodorTalkEndorseRequest.talkId = melvodorTalkDetail.getTalkID();
            melvodorTalkEndorseRequest.setRequestType(MelvodorRequestGenerator.REQUEST_TYPE_FOLLOW);
        } else {
            melvodorTalkEndorseRequest.isFollow = false;
            melvodorTalkEndorseRequest.deviceType = 3;
            melvodorTalkEndorseRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            melvodorTalkEndorseRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            melvodorTalkEndorseRequest.talkId = melvodorTalkDetail.getTalkID();
            melvodorTalkEndorseRequest.setRequestType(MelvodorRequestGenerator.REQUEST_TYPE_FOLLOW);
        }
        // parentTalk's TalkAction is flipped, not the passed talk's; the follow button passes
        // parentTalk, so they are the same object there.
        parentTalk.getTalkAction().setFollow(parentTalk.getTalkAction().getFollow() ? false : true);
        Toast.makeText(this,parentTalk.getTalkAction().getFollow()? R.string.follow_alert : R.string.unfollow_alert, Toast.LENGTH_SHORT).show();
        buildToolBar();
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            MelvodorRequestQueclient.getInstance().adRequest(this, melvodorTalkEndorseRequest, this);
        } else {
            OfflineCache offlineCache = new OfflineCache();
            melvodorTalkEndorseRequest.requestId = MelvodorUtility.getInstance().generateRequestId();
            melvodorDatabase.insertOfflineRequest(melvodorTalkEndorseRequest);
            offlineCache.requestId = melvodorTalkEndorseRequest.requestId;
            offlineCache.requestType = MelvodorConstants.OfflineRequestType.TALK_FOLLOW_UNFOLLOW.ordinal();
            try {
                offlineCache.offlineSerialModel = MelvodorUtility.serialize(melvodorTalkDetail);
            } catch (IOException e) {
                WLogger.e(this, e.getMessage());
            }
            melvodorDatabase.insertOfflineCacheRequest(offlineCache);
            MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
            if (melvodorTalkDetail.getTalkType() == 1 || melvodorTalkDetail
                    .getTalkType() == 2 || melvodorTalkDetail.getTalkType() == 11) {
                long parentId = talkListResponse.getParentTalk().getTalkID();
                MelvodorDatabaseManager.getInstance(MelvodorApplication.getAppContext()).getDatabaseHelper(MelvodorApplication.getAppContext())
                        .insertTalkDetail(CoreGsonUtils.toJson(talkListResponse), parentId);
            }
        }
    }

    /**
     * Blocks or unblocks the talk's author; the loading text ends with their first name, and a
     * reply with status 2 makes status() refetch.
     */
    public void sendBlockUserRequest(MelvodorTalkDetail melvodorTalkDetail, int position, boolean isBlock, long talkId) {
        MelvodorTalkRequest melvodorTalkEndorseRequest = new MelvodorTalkRequest();
        if (isBlock) {
            melvodorTalkEndorseRequest.isBlockUser = true;
            showLoading("In Progress", getString(R.string.blocking) + melvodorTalkDetail.getStoreUser().getFname());
        } else {
            melvodorTalkEndorseRequest.isBlockUser = false;
            showLoading("In Progress", getString(R.string.unblocking) + melvodorTalkDetail.getStoreUser().getFname());
        }
        melvodorTalkEndorseRequest.deviceType = 3;
        melvodorTalkEndorseRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        melvodorTalkEndorseRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
        melvodorTalkEndorseRequest.talkId = talkId;
        melvodorTalkEndorseRequest.storeUserId = melvodorTalkDetail.getStoreUserID() + "";
        melvodorTalkEndorseRequest.setRequestType(MelvodorRequestGenerator.REQUEST_TYPE_BLOCK_USER);
        MelvodorRequestQueclient.getInstance().adRequest(this, melvodorTalkEndorseRequest, this);
    }

    /**
     * Posts a comment offline-first and is also the tail of every upload. The request and a
     * TALK_COMMENT cache entry with a pending MelvodorTalkDetail (current user's name and photo,
     * marked offline, under mTalkId, with the pending attachment if any) share one generated id,
     * and the list is rebuilt. A positive parentCommentID is the upload's database id: it becomes
     * requestParentId and the comment is only stored, not started here.
     */
    protected void sendComment(String talkComment, MelvodorTalkDetail talkDetailData, long parentCommentID) {

        MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();

        melvodorTalkRequest.deviceType = 3;
        melvodorTalkRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
        melvodorTalkRequest.orgName = ((MelvodorApplication) this.getApplication()).getOrganization().name;
        melvodorTalkRequest.talkId = mTalkId;
        melvodorTalkRequest.talkComment = talkComment;
        melvodorTalkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_POST_COMMENT;
        // Clearing here is why callers read the text before calling.
        wooqEditTextView.setText(null);
        try {
            // Serialized at this point, so requestParentId, priority and requestId set below are
            // not in offlineSerialObj.
            melvodorTalkRequest.offlineSerialObj = MelvodorUtility.serialize(melvodorTalkRequest);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }

        if (parentCommentID > 0) {
            melvodorTalkRequest.requestParentId = parentCommentID;
        }
        // Priority 1 is set only while a network is connected; offline requests keep the default.
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            melvodorTalkRequest.offlineRequestPriority = 1;
        }
        // The generated id ties the request to its OfflineCache entry.
        melvodorTalkRequest.requestId = MelvodorUtility.getInstance().generateRequestId();
        melvodorDatabase.insertOfflineRequest(melvodorTalkRequest);
        OfflineCache offlineCache = new OfflineCache();

        MelvodorTalkDetail melvodorTalkDetail = new MelvodorTalkDetail();
        melvodorTalkDetail.setTalkType(MelvodorTalkDetail.Type.COMMENT.getValue());
        User user = AppPreference.getInstance(getApplicationContext()).userPref.get();

        WooqUser wooqUser = new WooqUser();
        if(user != null) {
            wooqUser.setFname(user.firstName);
            wooqUser.setPhotoUrl(user.imageUrl);
        }else{
            // Without a stored user the entry shows an empty name and the string "NULL" as photo
            // URL.
            wooqUser.setFname("");
            wooqUser.setPhotoUrl("NULL");
        }
        melvodorTalkDetail.setStoreUser(wooqUser);
        melvodorTalkDetail.setComment(talkComment);
        melvodorTalkDetail.isShowCommentsView = false;
        melvodorTalkDetail.setOfflineTalk(true);
        melvodorTalkDetail.setParentTalkId(mTalkId);
        String filePath = attachmentEvidence.filePath;
        if (filePath != null && filePath.length() > 0) {
            melvodorTalkDetail.setAttachmentPath(attachmentEvidence.filePath);
            melvodorTalkDetail.setAttachmentType(attachmentEvidence.talkAttachmentType);
        }
        offlineCache.requestId = melvodorTalkRequest.requestId;
        offlineCache.requestType = MelvodorConstants.OfflineRequestType.TALK_COMMENT.ordinal();
        try {
            offlineCache.offlineSerialModel = MelvodorUtility.serialize(melvodorTalkDetail);
        } catch (IOException e) {
            WLogger.e(this, e.getMessage());
        }
        melvodorDatabase.insertOfflineCacheRequest(offlineCache);
        Intent offlineServiceIntent = new Intent(this, OfflineQueueService.class);
        fetchAndParseTalksFromDb();
        // The path is cleared only after the pending entry has copied it.
        attachmentEvidence.filePath = "";
        addOfflineTalks(talkListResponse);
        talkDetailAdapter = new MelvodorTalkDetailAdapter(this, talkListResponse, imageDownloader, mSearchStr, mCommentsMatched, swipeLayout);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(mLayoutManager);
        mListView.setAdapter(talkDetailAdapter);
        // Scrolls to the last item, among the pending entries addOfflineTalks put at the end.
        mListView.getLayoutManager().scrollToPosition(talkDetailAdapter.getItemsCount() - 1);
        melvodorTalkRequest.jSessionId = ((MelvodorApplication) this.getApplication()).userSession.getJSessionId();
        if (parentCommentID <= 0) {
            offlineServiceIntent.putExtra("request", melvodorTalkRequest);
            startService(offlineServiceIntent);
        }
        dismissLoading();
        // Offline, the banner appears with a posted-a-comment message.
        if (!MelvodorUtility.getInstance().isNetworkConnected(this)) {
            noInternetHeader.setVisibility(View.VISIBLE);
            LayoutTransition layoutTransition = new LayoutTransition();
            noInternetHeader.setLayoutTransition(layoutTransition);
            TextView textView = (TextView) activityMessageHeader.findViewById(R.id.actionDone);
            textView.setText(getString(R.string.posted_a_comment));
            // Added only when the banner has no parent yet, since adding a view that already has
            // one throws IllegalStateException; the removal is posted 3000 ms later.
            if (activityMessageHeader.getParent() == null) {
                noInternetHeader.addView(activityMessageHeader, 1);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        noInternetHeader.removeView(activityMessageHeader);
                    }
                }, 3000);
            }
        }
    }

    /**
     * Opens the closure dialog after clearing any pending attachment; its comment goes to
     * sendTaskCompletionReply for the talk kept in closureTaskDetail.
     */
    public void sendClosureCommentRequest(MelvodorTalkDetail melvodorTalkDetail) {

        closureTaskDetail = melvodorTalkDetail;
        removeAttachment.setVisibility(View.GONE);
        attachmentPreviewLayout.setVisibility(View.GONE);
        talkDetailAttachment.setVisibility(View.VISIBLE);
        attachmentEvidence.filePath = "";
        WLogger.i(this, " 10114040 click registered");
        View dialogView = LayoutInflater.from(this).inflate(R.layout.closure_comment_alert, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog completeDialog = builder.create();
        final EditText userInput = (EditText) dialogView.findViewById(R.id.comment);
        userInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int arg1, int arg2, Spanned arg3, int arg4, int arg5) {
                if (source.equals("")) {  // for backspace
                    return source;
                }
                if (source.toString().matches("[\\x00-\\x7F]+")) {
                    return source;
                }
                return "";
            }
        }, new InputFilter.LengthFilter(512)});
        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                completeDialog.dismiss();

            }
        });
        dialogView.findViewById(R.id.commentButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                completeDialog.dismiss();
                sendTaskCompletionReply(closureTaskDetail, userInput.getText().toString());

            }
        });
        completeDialog.show();
    }

	private MelvodorTalkDetail closeTaskDetail;

	/**
	 * Closes a task offline-first. With no stored user it returns before anything is stored or
	 * sent. The pending entry is a TASK_CLOSER_COMMENT with the comment or "No comments". The
	 * request and a TASK_COMPLETED cache entry share one generated id, the talk's close flag is
	 * set, OfflineQueueService starts, and the list is rebuilt.
	 */
	public void sendTaskCompletionReply(MelvodorTalkDetail melvodorTalkDetail,
										String talkComment) {
		MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();
		melvodorTalkRequest.talkId = melvodorTalkDetail.getTalkID();
		melvodorTalkRequest.orgName = ((MelvodorApplication) getApplication())
				.getOrganization().name;

		WLogger.i(this, "10114040 talkdetail "+melvodorTalkDetail.getTalkID() + " comment "+talkComment);
		String jSession = ((MelvodorApplication) getApplication()).userSession
				.getJSessionId();
		melvodorTalkRequest.jSessionId = jSession;
		melvodorTalkRequest.talkComment = talkComment;
		// isGroupTask is copied only when it is 1; otherwise the request keeps its default.
		if(melvodorTalkDetail.isGroupTask == 1) {
			melvodorTalkRequest.isGroupTask = melvodorTalkDetail.isGroupTask;
		}
		WLogger.i(this, "10114040 sending talk completion request");

		melvodorTalkRequest.setRequestType(MelvodorRequestGenerator.REQUEST_TYPE_TASK_COMPLETION);
		OfflineCache offlineCache = new OfflineCache();

		MelvodorTalkDetail offlineTalkDetail=new MelvodorTalkDetail();
		offlineTalkDetail.setTalkType(MelvodorTalkDetail.Type.TASK_CLOSER_COMMENT.getValue());

		User user = AppPreference.getInstance(getApplicationContext()).userPref.get();
		if(user==null)
			return;

		WooqUser wooqUser=new WooqUser();
		wooqUser.setFname(user.firstName);
		wooqUser.setPhotoUrl(user.imageUrl);

		offlineTalkDetail.setStoreUser(wooqUser);

		if(talkComment != null && !talkComment.isEmpty()) {
			offlineTalkDetail.setComment(talkComment);
		} else {
			offlineTalkDetail.setComment("No comments");
		}

		// The tag is the talk's own tag, or, when that is missing or empty, the author's first
		// name followed by R.string.s_task.
		String taskTitle = melvodorTalkDetail.getStoreUser().getFname()+getString(R.string.s_task);
		String taskTag = ( (melvodorTalkDetail.getTagDetail() != null && melvodorTalkDetail.getTagDetail().getTag() != null &&
				!melvodorTalkDetail.getTagDetail().getTag().isEmpty()) ? melvodorTalkDetail.getTagDetail().getTag() : taskTitle);

		MelvodorTagDetail melvodorTagDetail=new MelvodorTagDetail();
		melvodorTagDetail.setTag(taskTag);

		offlineTalkDetail.setTagDetail(melvodorTagDetail);
		offlineTalkDetail.isShowCommentsView = false;
		offlineTalkDetail.setOfflineTalk(true);
		// The pending entry is placed under this screen's talk (mTalkId), not under
		// melvodorTalkDetail's id.
		offlineTalkDetail.setParentTalkId(mTalkId);
		melvodorTalkRequest.requestId = MelvodorUtility.getInstance()
				.generateRequestId();
		melvodorDatabase.insertOfflineRequest(melvodorTalkRequest);
		offlineCache.requestId = melvodorTalkRequest.requestId;
		offlineCache.requestType = MelvodorConstants.OfflineRequestType.TASK_COMPLETED.ordinal();
		// The talk must have a TalkAction; addOfflineTalks sets the same flag on the parent for
		// pending TASK_COMPLETED entries.
		melvodorTalkDetail.getTalkAction().setClose(true);
		try {
			offlineCache.offlineSerialModel = MelvodorUtility.serialize(offlineTalkDetail);
		} catch (IOException e) {
			WLogger.e(this, e.getMessage());
		}
		melvodorDatabase.insertOfflineCacheRequest(offlineCache);

		Intent intent = new Intent(this, OfflineQueueService.class);
		WLogger.i(this, "starting service");

		intent.putExtra("request", melvodorTalkRequest);
		startService(intent);
		talkDetailAttachment.setVisibility(View.VISIBLE);
		wooqEditTextView.setText(null);

		// Static flags raised for MelvodorTalkListFragment and MelvodorHomeScreenFragment.
		MelvodorTalkListFragment.toRefreshOnBackPressedTask = true;
		MelvodorTalkListFragment.isLocalRefreshRequired = true;
		MelvodorHomeScreenFragment.isHomeScreenTaskCountChanged = true;

		fetchAndParseTalksFromDb();
		addOfflineTalks(talkListResponse);
		talkDetailAdapter = new MelvodorTalkDetailAdapter(this,
				talkListResponse, imageDownloader,
				mSearchStr, mCommentsMatched, swipeLayout);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		mListView.setLayoutManager(layoutManager);
		mListView.setAdapter(talkDetailAdapter);

		Toast.makeText(this, R.string.task_completed, Toast.LENGTH_LONG).show();

		sendResult();
	}

	/**
	 * Generic try-later toast shown by sendShareRequestNew when a share reply is not accepted.
	 */
	public void showFailureSendRequestToast() {
		Toast.makeText(
				MelvodorApplication.getAppContext(),
				MelvodorApplication.getAppContext().getString(
						R.string.error_please_try_later), Toast.LENGTH_SHORT)
				.show();
	}

	public void showKeyBoard(View view) {
		getInputManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	public void setAssigneeName(String name) {
		this.assigneeName = name;
	}

	public void setCameraActionListener(CameraActionListener listener,
			boolean shouldClear) {
		cameraActionListener = listener;

	}

	public void setLastActivityDate(long date) {
		lastActivityDate = date;
	}

	/**
	 * Callback for every request sent with this activity as listener, dispatched on status and
	 * requestType. Detail replies rebuild the list or report an error; comment, upload and
	 * approval replies post, refetch or relabel; share and conclude errors reset their state.
	 * savedVideoUri is reset after every branch.
	 */
	@Override
	public void status(final long requestId, final int status, long requestType,
					   final String message) {
		// processNotification is set by refreshCommentsOnNotification; any reply clears it.
		if(MelvodorApplication.processNotification)
		{
			MelvodorApplication.processNotification=false;
		}
		WLogger.longInfoLog(this,
				"processNotification this is the talkdetailactivity status called : "
						+ message);

		// Branches are tested in order. The catch-all status == 3 branch further down takes
		// every mode-3 status not matched before it, so new mode-3 cases must go above it.
		if ((status == 2) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_DETAIL || requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_DETAIL_NEW || requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_DETAIL)) {
			dismissLoading();

			swipeLayout.setRefreshing(false);
			serverCallLayout.setVisibility(View.GONE);


			try {
				// A reply arriving after the screen closed is dropped. isDestroyed exists from API
				// 17, so older systems throw NoSuchMethodError and only isFinishing is checked.
				if (isFinishing() || isDestroyed())
					return;
			} catch (NoSuchMethodError e) {
				WLogger.e(this,e.getMessage());
				if(isFinishing())
					return;
			}

			// NEW and task replies are parsed here and accepted when the body's status is 1 and
			// exceptionCode 0.
			if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_DETAIL_NEW) {
				MelvodorResponseParser responseParser = new MelvodorResponseParser(this);
				TalkDetailResponse talkDetail = responseParser.parseTalkDetailResponse(message);

				if(talkDetail != null && talkDetail.getStatus() == 1 && talkDetail.getExceptionCode() == 0) {
					handleSuccessTalkFetchCall(null,talkDetail.getData());
				} else {
					handleFailTalkFetchCall();
				}

			} else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_DETAIL) {
				MelvodorResponseParser responseParser = new MelvodorResponseParser(this);
				TalkDetailResponse talkDetail = responseParser.parseTalkDetailResponse(message);

				if(talkDetail != null && talkDetail.getStatus() == 1 && talkDetail.getExceptionCode() == 0) {
					handleSuccessTalkFetchCall(null,talkDetail.getData());
				} else {
					handleFailTalkFetchCall();
				}
			} else {
				// REQUEST_TYPE_GET_TALK_DETAIL takes its data from the database copy for mTalkId
				// rather than from message.
				MelvodorDatabase database = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this);

				String model = database.getTalkDetail(mTalkId);
				if (model != null)
					handleSuccessTalkFetchCall(model,null);
				else
					handleFailTalkFetchCall();
			}

		} else if ((status == 5) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_DETAIL || requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_DETAIL_NEW || requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_DETAIL)) {
			// Detail reply with status 5: message, if present, replaces the generic text; toast
			// over a list, dialog when none.
			dismissLoading();
			serverCallLayout.setVisibility(View.GONE);
			swipeLayout.setRefreshing(false);
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}

			if (talkDetailAdapter != null) {
				Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
			} else {
				showAlertDialog("Error", errorMessage, null, true, null);
			}
		} else if ((status == 3) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_DETAIL || requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TALK_DETAIL_NEW || requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_TASK_DETAIL)) {
			// Status 3 on a detail request shows a dialog only when no list exists yet; with a
			// list it stays silent.
			dismissLoading();
			serverCallLayout.setVisibility(View.GONE);
			swipeLayout.setRefreshing(false);
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}
			if (talkDetailAdapter == null) {
				showAlertDialog("Error", errorMessage, null, true, null);
			}
		}else if ((status == 2) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN)) {
			// Status 2 on REQUEST_TYPE_PI_LOGIN retries the detail fetch.
			fetchTalkDetail();
		} else if ((status == 5) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN)) {
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}
			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
			dismissLoading();
		} else if ((status == 3) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN)) {
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}
			Toast.makeText(
					this,
					getString(R.string.session_expired_and) + " "
							+ errorMessage, Toast.LENGTH_SHORT).show();
			dismissLoading();
		} else if ((status == 2) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_CONCLUDE_OR_REPORT_ABUSE)) {
			// mIsReportedAbuse tells a report from a conclude: a report shows the comment or talk
			// abuse toast, a conclude refetches.
			if (mIsReportedAbuse) {
				Toast.makeText(
						this,
						mIsComment ? R.string.comment_reported_abuse
								: R.string.talk_reported_abuse,
						Toast.LENGTH_LONG).show();
			} else {
				fetchTalkDetail();
			}
			MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
			// closeTaskDetail is cleared on every conclude or report reply.
			closeTaskDetail = null;
			dismissLoading();
		} else if ((status == 5) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_CONCLUDE_OR_REPORT_ABUSE)) {
			closeTaskDetail = null;
			dismissLoading();

			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}

			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
		} else if ((status == 3) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_CONCLUDE_OR_REPORT_ABUSE)) {
			closeTaskDetail = null;
			dismissLoading();

			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}

			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
		}
		else if ((status == 2) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_POST_COMMENT)) {
			MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
			TalkAttachmentUploader.evidenceIdShare = 0;

			// closeTaskDetail set means the post belonged to a task being closed, so report-abuse
			// follows instead of a refetch.
			if (closeTaskDetail == null) {
				showLoading("In Progress", getString(R.string.refreshing));
				fetchTalkDetail();
			} else {
				reportAbuseTask();
			}
		} else if ((status == 5) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_POST_COMMENT)) {
			dismissLoading();
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}

			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
			// After a failed post the detail is refetched so the list reflects the server again.
			fetchTalkDetail();
		} else if ((status == 3) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_POST_COMMENT)) {
			dismissLoading();
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}
			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
			fetchTalkDetail();
		} else if ((status == 2) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_ENDORSE_OR_CONTEST_TALK)) {
			MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
			WLogger.i(this, "Endorse or Contest successful");
		} else if (((status == 5) || (status == 3)) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_ENDORSE_OR_CONTEST_TALK)) {
			// Status 5 also shows the message; both 5 and 3 undo the optimistic change.
			if (status == 5) {
				String errorMessage = getString(R.string.error);

				if (message != null) {
					errorMessage = message;
				}
				Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
			}
			// Both maps must hold requestId. The delayed runnable dereferences the holder and
			// the detail without checks.
			MelvodorTalkDetailAdapter.ViewHolder viewHolder = viewHolderMap
					.get(requestId);
			final MelvodorTalkDetail talkDetail = talkDetailMap.get(requestId);

			// Roll back the endorse/contest shown on the row since the call failed
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// Which count to undo is read from the row texts: the endorse view containing
					// "Endorsed" is checked first, then "Contested". These literals must stay in
					// the texts sendEndorseOrContestRequest builds from R.string.endorsed and
					// R.string.contested.
					if (viewHolder.talkDetailEndorseCountView.getText() != null &&
							viewHolder.talkDetailEndorseCountView.getText().toString().contains("Endorsed")) {
						talkDetail.setEndorseCount(talkDetail.getEndorseCount() - 1);
						talkDetail.getTalkAction().setEndorse(0);
					}  else if (viewHolder.talkDetailContestCountView.getText() != null &&
							viewHolder.talkDetailContestCountView.getText().toString().contains("Contested")) {
						talkDetail.setContestCount(talkDetail.getContestCount() - 1);
						talkDetail.getTalkAction().setEndorse(0);
					}
					((MelvodorTalkDetailAdapter) mListView.getAdapter()).notifyDataSetChanged();
				}
			}, 500);
		} else if ((status == 2) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_FOLLOW)) {

			MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;

			// On a follow reply, types 1, 2 and 11 rewrite the cached detail so a later offline
			// load shows the new state.
			if ((parentTalk.getTalkType() == 1
					|| parentTalk.getTalkType() == 2
					|| parentTalk.getTalkType() == 11)) {
				long comntId = talkListResponse.getParentTalk().getTalkID();
				MelvodorDatabase melvodorDatabase = MelvodorDatabaseManager.getInstance(
						MelvodorApplication.getAppContext()).getDatabaseHelper(
						MelvodorApplication.getAppContext());
				String talkListModel = CoreGsonUtils.toJson(talkListResponse);

				melvodorDatabase.insertTalkDetail(talkListModel, comntId);
			}
		} else if ((status == 5) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_FOLLOW)) {
			dismissLoading();
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}
			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
		} else if ((status == 2) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHARE_TALK)) {
			// handleSuccessShare resets the share state and refetches.
			handleSuccessShare();
		} else if ((status == 5) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHARE_TALK)) {
			dismissLoading();
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}

			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

			// Failed shares reset the same state, so onResume will not resend them.
			mShareMelvodorTalkDetail = null;
			MelvodorUtility.shareTalkActive = 0;

			MelvodorNewTalkActivity.selectedContactHasmap.clear();
		} else if ((status == 3) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_SHARE_TALK)) {
			dismissLoading();

			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}

			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

			mShareMelvodorTalkDetail = null;
			MelvodorUtility.shareTalkActive = 0;

			MelvodorNewTalkActivity.selectedContactHasmap.clear();
		} else if ((status == 2) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_BLOCK_USER)) {
			showLoading("In Progress", getString(R.string.refreshing));
			fetchTalkDetail();
		} else if ((status == 5) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_BLOCK_USER)) {
			dismissLoading();
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}
			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
		} else if ((status == 2) && (requestType == MelvodorRequestGenerator.REQUEST_TYPE_APPROVAL_ACTION)) {
			// Same outcome as handleApprovalActionResponse, including the refetch.
			dismissLoading();
			WLogger.i(this, "10114040 action taken is " + approved);
			LinearLayout buttonHolder = (LinearLayout)findViewById(R.id.holderApproveReject);
			buttonHolder.setVisibility(View.GONE);
			TextView talkTime = findViewById(R.id.talkTime);
			if (approved) {
				talkTime.setText(getString(R.string.approved));
				talkTime.setTextColor(Color.parseColor("#00d62d"));
			} else {
				talkTime.setText(getString(R.string.rejected));
				talkTime.setTextColor(Color.RED);
			}
			MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
			MelvodorHomeScreenFragment.isHomeScreenTaskCountChanged = true;
			fetchTalkDetail();
		} else if (status == 3) {
			dismissLoading();
			attachmentEvidence.filePath = "";

			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}

			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
		} else if ((requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT) && (status == 2)) {
			WLogger.i(this, "Uploaded images successfully");

			// Upload replies with status 2 post whatever text is still in the input as the
			// comment, after clearing the path.
			final String talkComment = wooqEditTextView.getText().toString();
			attachmentEvidence.filePath = "";

			sendComment(talkComment, null, 0);
		} else if (((requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT) || (requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT)) && (status == 2)) {
			WLogger.i(this, "Uploaded audio successfully");
			attachmentEvidence.filePath = "";

			final String talkComment = wooqEditTextView.getText().toString();
			sendComment(talkComment, null, 0);
		} else if (((requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT) || (requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT)) && (status == 5)) {
			attachmentEvidence.filePath = "";
			dismissLoading();
		} else if ((requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT) && (status == 2)) {
			WLogger.i(this, "Uploaded video successfully");

			final String talkComment = wooqEditTextView.getText().toString();
			attachmentEvidence.filePath = "";
			sendComment(talkComment, null, 0);
		} else if ((requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT) && (status == 5)) {
			attachmentEvidence.filePath = "";
			dismissLoading();
		} else if ((requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT) && (status == 3)) {
			attachmentEvidence.filePath = "";
			dismissLoading();
		} else if (status == 5) {
			dismissLoading();
			Toast.makeText(this, getString(R.string.try_again),
					Toast.LENGTH_SHORT).show();
		}
		// Runs after every branch above.
		savedVideoUri = null;
	}

    /**
     * Queues an audio or generic file upload; isCallResponse true switches the type to
     * REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT, which the main send button uses for document
     * formats. The request is inserted first so its database id can be passed to sendComment as
     * parentCommentID, linking the pending comment to it; then OfflineQueueService is started with
     * the upload.
     */
    public void uploadAudio(boolean isCallResponse) {
        Log.i("MelvodorNewTalkActivity", "uploadAudio uploadAudio");

        attachmentPreviewLayout.setVisibility(View.GONE);

        EvidenceUploadRequest uploadRequest = new EvidenceUploadRequest();
        uploadRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
        uploadRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        // Copied now, because sendComment clears attachmentEvidence.filePath before the service
        // starts.
        uploadRequest.attachmentPath = attachmentEvidence.filePath;
        uploadRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT;

        if (isCallResponse)
            uploadRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT;

        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            uploadRequest.offlineRequestPriority = 1;
        }
        uploadRequest.offlineRequestStatus = 1;

        long requestId = melvodorDatabase.insertOfflineRequest(uploadRequest);
        uploadRequest.requestId = requestId;
        // parentCommentID is the upload's database id, so sendComment stores the comment without
        // starting it.
        sendComment(wooqEditTextView.getText().toString(), null, requestId);

        Intent offlineRequestService = new Intent(this, OfflineQueueService.class);
        MelvodorTalkListFragment.isNewTalkPosted = true;
        WLogger.i(this, "starting service");
        offlineRequestService.putExtra("request", uploadRequest);
        startService(offlineRequestService);
    }

    /**
     * Queues an image upload the same way as uploadAudio, with
     * REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT; the request is serialized into offlineSerialObj before
     * priority, status and id are set.
     */
    public void uploadImage() {
        attachmentPreviewLayout.setVisibility(View.GONE);
        removeAttachment.setVisibility(View.GONE);
        talkDetailAttachment.setVisibility(View.VISIBLE);

        EvidenceUploadRequest uploadRequest = new EvidenceUploadRequest();
        uploadRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
        uploadRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        uploadRequest.attachmentPath = attachmentEvidence.filePath;
        uploadRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT;

        try {
            uploadRequest.offlineSerialObj = MelvodorUtility.serialize(uploadRequest);
        } catch (Exception ex) {
            WLogger.e(this, ex.getMessage());
        }

        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            uploadRequest.offlineRequestPriority = 1;
        }
        uploadRequest.offlineRequestStatus = 1;

        long requestId = melvodorDatabase.insertOfflineRequest(uploadRequest);
        uploadRequest.requestId = requestId;
        sendComment(wooqEditTextView.getText().toString(), null, requestId);

        Intent offlineRequestService = new Intent(this, OfflineQueueService.class);
        MelvodorTalkListFragment.isNewTalkPosted = true;
        WLogger.i(this, "starting service");
        offlineRequestService.putExtra("request", uploadRequest);
        startService(offlineRequestService);
    }

    /**
     * Queues a video upload. A trimmed video already has a stored request from the trimmer result;
     * that request is reused and its path replaces the pending path. The request is passed to
     * insertOfflineRequest again and the comment posted with the returned id.
     */
    public void uploadVideo() {

        attachmentPreviewLayout.setVisibility(View.GONE);

        EvidenceUploadRequest uploadRequest = new EvidenceUploadRequest();
        uploadRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
        uploadRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        uploadRequest.attachmentPath = attachmentEvidence.filePath;
        uploadRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT;

        if (attachmentEvidence.videoDetails != null && attachmentEvidence.videoDetails.videoRequestId > 0) {
            // Reusing the stored request keeps its stored fields, and its attachmentPath becomes
            // the pending path.
            uploadRequest = (EvidenceUploadRequest) melvodorDatabase.getOfflineRequestWithId(attachmentEvidence.videoDetails.videoRequestId);
            attachmentEvidence.filePath = uploadRequest.attachmentPath;
        }

        Log.i("MelvodorNewTalkActivity", "uploadVideo uploadVideo");

        attachmentPreviewLayout.setVisibility(View.GONE);

        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            uploadRequest.offlineRequestPriority = 1;
        }
        long requestId = melvodorDatabase.insertOfflineRequest(uploadRequest);

        // A reused request keeps its own id; a new one takes the id insertOfflineRequest returned.
        if (uploadRequest.requestId <= 0)
            uploadRequest.requestId = requestId;

        sendComment(wooqEditTextView.getText().toString(), null, requestId);

        MelvodorTalkListFragment.isNewTalkPosted = true;
        // The queue service is started only for processed (cached/output) videos or requests already in progress
        if (!((!attachmentEvidence.filePath.contains("wooqVideoRecord_")
                && (attachmentEvidence.filePath.contains("MelvodorTempCache")
                || attachmentEvidence.filePath.contains("wooqeroutput")))
                || uploadRequest.offlineRequestStatus == 1))
            return;


        // Reached, for example, for a path under MelvodorTempCache without the wooqVideoRecord_
        // prefix, or for any request whose offlineRequestStatus is 1; a trimmed recording still at
        // status 5 returns before this.
        Intent offlineRequestService = new Intent(this, OfflineQueueService.class);
        uploadRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
        WLogger.i(this, "starting service");
        offlineRequestService.putExtra("request", uploadRequest);
        startService(offlineRequestService);
    }

    /**
     * One-argument overload: only opens the conclude dialog, whose confirm button calls the
     * two-argument concludeTheTalk.
     */
    private void concludeTheTalk(MelvodorTalkDetail parentTalk) {
        showConcludePopUp(parentTalk);
    }

    /**
     * Receives CompressVideoService broadcasts while this screen is resumed and ignores them when
     * nothing is pending. A compression error clears the pending video and restores the mic.
     * Otherwise the list is reloaded, and unless a stored request already has the video request as
     * parent, the compressed file becomes the pending attachment with its preview.
     */
    public class ResponseReceiver extends BroadcastReceiver {
        private Context context = null;

        @Override
        public void onReceive(Context context, Intent intent) {

            setParentContext(this.context);

            if (attachmentEvidence == null || attachmentEvidence.filePath == null || attachmentEvidence.filePath.length() <= 0)
                return;

            boolean isCompressionError = intent.getBooleanExtra("COMPRESSION_ERROR", false);
            if (isCompressionError) {
                if (attachmentEvidence.filePath != null && attachmentEvidence.filePath.length() != 0) {
                    Toast.makeText(context, R.string.video_compression_error, Toast.LENGTH_SHORT).show();

                    talkDetailAttachment.setVisibility(View.VISIBLE);
                    attachmentPreviewLayout.setVisibility(View.GONE);
                    removeAttachment.setVisibility(View.GONE);
                    attachmentEvidence.filePath = "";
                    audioRecordButton.setVisibility(View.VISIBLE);
                    return;
                }
            }

            boolean isDeviceCompressionError = intent.getBooleanExtra("DEVICE_COMPRESSION_ERROR", false);
            if (isDeviceCompressionError) {
                Toast.makeText(context, R.string.video_compression_error, Toast.LENGTH_SHORT).show();

                talkDetailAttachment.setVisibility(View.VISIBLE);
                attachmentPreviewLayout.setVisibility(View.GONE);
                removeAttachment.setVisibility(View.GONE);
                attachmentEvidence.filePath = "";
                audioRecordButton.setVisibility(View.VISIBLE);
                return;
            }

            fetchAndParseTalksFromDb();
            // The list is rebuilt only when the reloaded parent has a non-empty comment.
            if (talkListResponse != null && talkListResponse.statusCode != 0 && talkListResponse.getParentTalk().getComment() != null && !talkListResponse.getParentTalk().getComment().isEmpty()) {
                addOfflineTalks(talkListResponse);
                talkDetailAdapter = new MelvodorTalkDetailAdapter(MelvodorTalkDetailActivity.this, talkListResponse, imageDownloader, mSearchStr, mCommentsMatched, swipeLayout);
                parentTalk = talkListResponse.getParentTalk();
                hideWooqCommentLayout();
                if (mListView.getAdapter() == null) {
                    mListView.setLayoutManager(new LinearLayoutManager(MelvodorTalkDetailActivity.this));
                    mListView.setAdapter(talkDetailAdapter);
                } else {
                    MelvodorTalkDetailAdapter adapter = (MelvodorTalkDetailAdapter) mListView.getAdapter();
                    adapter.refill(talkListResponse);
                }
            }

            // A stored request whose parent is the video request means the comment for this video
            // was already posted, so the preview is not restored.
            if (attachmentEvidence.videoDetails != null && attachmentEvidence.videoDetails.videoRequestId > 0) {
                MelvodorRequest requestObj = melvodorDatabase.getOfflineRequestWithParentId(attachmentEvidence.videoDetails.videoRequestId);
                if (requestObj != null) {
                    return;
                }
            }

            Log.v("attach", "attachment done");
            attachmentEvidence.evidenceType = 1;
            // Takes OUTPUT_VIDEO_PATH first; a stored request below overrides it with its own
            // attachmentPath.
            attachmentEvidence.filePath = intent.getStringExtra("OUTPUT_VIDEO_PATH");
            attachmentEvidence.talkAttachmentType = 5;
            attachmentPreviewLayout.setVisibility(View.VISIBLE);
            talkDetailAttachment.setVisibility(View.GONE);
            removeAttachment.setVisibility(View.VISIBLE);
            previewAttachment.setVisibility(View.VISIBLE);
            previewAttachment.setImageResource(R.drawable.attach_video_icon);
            previewAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                }
            });
            audioRecordButton.setVisibility(View.GONE);

            EvidenceUploadRequest uploadRequest = new EvidenceUploadRequest();
            if (attachmentEvidence.videoDetails != null && attachmentEvidence.videoDetails.videoRequestId > 0) {
                uploadRequest = (EvidenceUploadRequest) melvodorDatabase.getOfflineRequestWithId(attachmentEvidence.videoDetails.videoRequestId);
                attachmentEvidence.filePath = uploadRequest.attachmentPath;
            }
        }

        protected void setParentContext(Context context) {
            this.context = context;
        }
    }
    /*
     * Shows a single talk together with its comments.
     */
    public boolean isClosureComment;
    public final String CAMERA_FRAGMENT = "CameraFragment";
    /**
     * Same key that handleIfFromNotification reads.
     */
    public static final String ParameterKeyNotificationId = "notificationId";
    String attachmentTypeString = null;
    private String outputFile = null;
    public final int PLAY_VIDEO_ON_BACKPRESS = 10;

    /**
     * Request codes matched in onActivityResult; they must stay distinct from each other and from
     * 10, 1324 and 45612.
     */
    public static final int ATTACH_FROM_GALLERY = 1;
    public static final int ATTACH_IMAGE_FROM_CAMERA = 2;
    public static final int ATTACH_AUDIO_FROM_MOBILE = 3;
    public static final int ATTACH_VIDEO_FROM_CAMERA = 4;
    private static final int RESULT_CODE_SELECT_CONTACT_FOR_SHARE = 1324;
    private static final int rangeSeekBarRequestCode = 45612;
    /**
     * Ties the approval subscription in sendApproveTaskReply to ON_DESTROY.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    /**
     * Source of the approve/reject call; initialized in onCreate.
     */
    private SocialViewModel socialViewModel;

    /**
     * True from a successful start until a stop path runs; handlers check it before touching
     * myAudioRecorder.
     */
    boolean isAudioRecordingInProgress = false;
    /**
     * Written by the FileObserver thread and read by the wait loops on the main thread, hence
     * volatile. It starts true so no wait happens before any recording.
     */
    volatile boolean audioFileWritten = true;

    /**
     * A new instance per onResume, unregistered in onPause.
     */
    private ResponseReceiver compressReceiver;

    /**
     * Merges pending local work into listResponse. TALK_COMMENT and TASK_COMPLETED entries are
     * deserialized; those whose parent id is mTalkId are appended in cache order. Then
     * TALK_CONCLUDED entries matching the parent's id replace the parent and may add its conclude
     * comment. listResponse needs a non-null parent talk and talk list. Example: entries for
     * parents 7 and 9 with mTalkId 7 add only the first.
     */
    private void addOfflineTalks(MelvodorTalksListResponse listResponse) {
        WLogger.e(this, "addOfflineTalks triggerd ");
        ArrayList<OfflineCache> listRes = new ArrayList<>();
        // Caches are read by type across all talks; the loop keeps those for this talk.
        ArrayList<OfflineCache> datas = melvodorDatabase.getOfflineCacheByType(MelvodorConstants.OfflineRequestType.TALK_COMMENT.ordinal());
        ArrayList<OfflineCache> closedata = melvodorDatabase.getOfflineCacheByType(MelvodorConstants.OfflineRequestType.TASK_COMPLETED.ordinal());

        if (datas != null && datas.size() > 0) {
            listRes.addAll(datas);
        }
        if (closedata != null && closedata.size() > 0) {
            listRes.addAll(closedata);
        }

        if (listRes.size() > 0) {
            ArrayList<MelvodorTalkDetail> arrayList = new ArrayList<>();
            for (OfflineCache cache : listRes) {
                try {
                    Object offlineObject = MelvodorUtility.deserialize(cache.offlineSerialModel);

                    // Entries holding another type are skipped.
                    if (!(offlineObject instanceof MelvodorTalkDetail)) continue;
                    MelvodorTalkDetail data = (MelvodorTalkDetail) offlineObject;
                    // The list item carries the cache entry's status.
                    data.offlineRequestStatus = cache.requestStatus;

                    if (data.getParentTalkId() == mTalkId) {

                        arrayList.add(data);

                        // A pending completion for this talk also marks the parent closed in the
                        // shown data.
                        if (cache.requestType == MelvodorConstants.OfflineRequestType.TASK_COMPLETED.ordinal()) {

                            listResponse.getParentTalk().getTalkAction().setClose(true);
                        }
                    }

                    //recover compressing video
                    if (data.getAttachmentPath() != null && data.getAttachmentPath().length() > 0) {

                        //recover compressing status
                        if (data.getAttachmentType() == 5) {
                            //Video Talk
                            MelvodorRequest request = melvodorDatabase.getparentRequest(cache.requestId);

                            if (request != null) {

                                // The item shows the upload request's status instead of the
                                // comment's.
                                data.offlineRequestStatus = request.offlineRequestStatus;

                                EvidenceUploadRequest evidence = null;
                                // The parent request may be another MelvodorRequest type; the
                                // ClassCastException is swallowed and leaves evidence null.
                                try {
                                    evidence = (EvidenceUploadRequest) request;
                                } catch (Exception e) {

                                }

                                // Restarts compression for a queued video still at
                                // offlineRequestStatus 5 when none is running. This step is
                                // outside the mTalkId check, so it applies to video entries of
                                // every talk.
                                if (!CompressVideoService.isCompressing && evidence != null && evidence.videoDetails != null &&
                                        evidence.offlineRequestStatus == 5) {

                                    Intent intent = new Intent(this, CompressVideoService.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("VIDEO_DETAILS", evidence.videoDetails);
                                    intent.putExtra("VIDEO_BUNDLE", bundle);
                                    intent.putExtra("requestId", evidence.requestId);
                                    intent.putExtra("filePath", evidence.videoDetails.filePath);
                                    intent.putExtra("COMING_FROM", "MelvodorTalkDetailActivity");

                                    startService(intent);
                                }
                            }
                        }
                    }

                } catch (ClassNotFoundException | IOException e) {
                    WLogger.e(this, e.getMessage());
                }
            }
            listResponse.getTalks().addAll(listResponse.getTalks().size(), arrayList);
        }
        ArrayList<OfflineCache> concludedCaches = melvodorDatabase.getOfflineCacheByType(MelvodorConstants.OfflineRequestType.TALK_CONCLUDED.ordinal());
        if (concludedCaches != null && concludedCaches.size() > 0) {

            for (OfflineCache data : concludedCaches) {
                try {

                    MelvodorTalkDetail concludeTalk = (MelvodorTalkDetail) MelvodorUtility.deserialize(data.offlineSerialModel);
                    // Only a cached copy with a positive id equal to the parent's replaces it.
                    if (concludeTalk.getTalkID() > 0 && concludeTalk.getTalkID() == listResponse.getParentTalk().getTalkID()) {

                        listResponse.setParentTalk(concludeTalk);
                        if (data.requestType == MelvodorConstants.OfflineRequestType.TALK_CONCLUDED.ordinal()) {

                            // A conclude comment becomes a pending reply by the current user at
                            // the end of the list.
                            if (concludeTalk.offlineConcludeComment != null && !concludeTalk.offlineConcludeComment.isEmpty()) {

                                MelvodorTalkDetail detail = new MelvodorTalkDetail();
                                detail.setTalkType(MelvodorTalkDetail.Type.COMMENT.getValue());
                                User user = AppPreference.getInstance(getApplicationContext()).userPref.get();
                                WooqUser storeUser = new WooqUser();
                                storeUser.setFname(user.firstName);

                                storeUser.setPhotoUrl(user.imageUrl);
                                detail.setStoreUser(storeUser);
                                detail.setComment(concludeTalk.offlineConcludeComment);
                                detail.isShowCommentsView = false;
                                detail.setOfflineTalk(true);
                                detail.setParentTalkId(mTalkId);
                                listResponse.getTalks().add(listResponse.getTalks().size(), detail);
                            }
                        }
                    }
                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                }
            }
        }
        WLogger.e(this, "addOfflineTalks finished ");
    }

    /**
     * Fills the header from parentTalk. Follow shows only for open talks of types 1, 2, 4 and 11
     * with a creation time. For type 5, follow hides, the title names the owner, and conclude
     * shows only to the owner of an open, concludable task.
     */
    private void buildToolBar() {

        mToolBarTitle.setText(parentTalk.getComment());

        String formattedDate = null;
        // Offline-only talks and talks without a creation time hide the date; type 5 uses a
        // pattern without the year, wrapped in R.string.created_var.
        if (!parentTalk.isOfflineTalk() && parentTalk.getCreatedDateLong() > 0) {
            mTalkCreationDate.setVisibility(View.VISIBLE);
            Date date = new Date();
            date.setTime(parentTalk.getCreatedDateLong());
            if (parentTalk.getTalkType() != 5) {
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a, dd MMM yyyy");
                formattedDate = sdf.format(date);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a, dd MMM");
                formattedDate = sdf.format(date);
            }

            if (parentTalk.getTalkType() == 5) {
                formattedDate = getString(R.string.created_var, formattedDate);
            }
            WLogger.e(this, "Build Toolbar : " + formattedDate);
            mTalkCreationDate.setText(formattedDate);
        } else {
            WLogger.e(this, "Build Toolbar : No formatted date");
            mTalkCreationDate.setVisibility(View.GONE);
        }

        // A concluded talk or one without a creation time hides both follow and conclude.
        if (!parentTalk.getConcluded() && parentTalk.getCreatedDateLong() != 0) {
            if (parentTalk.getTalkType() == 1 || parentTalk.getTalkType() == 2
                    || parentTalk.getTalkType() == 4 || parentTalk.getTalkType() == 11) {
                mFollowButton.setVisibility(View.VISIBLE);
                // The two glyph codes and colors distinguish following from not following; a
                // missing TalkAction counts as not following.
                if (parentTalk.getTalkAction() != null && parentTalk.getTalkAction().getFollow()) {

                    mFollowButton.setTextColor(getResources().getColor(R.color.gray_light));
                    mFollowButton.setText("ea58");
                } else {
                    mFollowButton.setTextColor(Color.parseColor("#707070"));
                    mFollowButton.setText("ea5d");
                }
            } else {
                mFollowButton.setVisibility(View.GONE);
            }
        } else {
            mFollowButton.setVisibility(View.GONE);
            mConcludeTask.setVisibility(View.GONE);
        }
        if (parentTalk.getTalkType() == 5) {

            mFollowButton.setVisibility(View.GONE);
            // -1 when no user is stored, so the owner comparisons below then match only a talk
            // whose owner id is -1.
            long storeId = -1;
            User user;
            user = AppPreference.getInstance(getApplicationContext()).userPref.get();
            if (user != null) {
                storeId = user.storeUserId;
            }
            if (!parentTalk.getConcluded() && parentTalk.getIsConcludable() && parentTalk.getStoreUserID() == storeId) {
                mConcludeTask.setVisibility(View.VISIBLE);
            } else {
                mConcludeTask.setVisibility(View.GONE);
            }
            if (parentTalk.getStoreUserID() == storeId) {
                mToolBarTitle.setText(R.string.your_task);
            } else {
                if (parentTalk.getStoreUser() != null)
                    mToolBarTitle.setText(parentTalk.getStoreUser().getFname() + getString(R.string.s_task));
                else
                    mToolBarTitle.setText("");
            }
        } else {
            mConcludeTask.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the cached detail for mTalkId into talkListResponse. Types 1, 2, 11 and 5 are cached
     * as Gson JSON of MelvodorTalksListResponse, the form handleSuccessTalkFetchCall writes, so
     * they are read back with Gson and given statusCode 1; other types go through
     * parseTalkForComments. With a null database nothing changes.
     */
    private void fetchAndParseTalksFromDb() {

        if (melvodorDatabase != null) {

            String data = melvodorDatabase.getTalkDetail(mTalkId);

            MelvodorResponseParser responseParser = new MelvodorResponseParser(this);

            if (parentTalk.getTalkType() == 1 || parentTalk.getTalkType() == 2 ||
                    parentTalk.getTalkType() == 11 || parentTalk.getTalkType() == 5) {

                talkListResponse = CoreGsonUtils.fromJson(data, MelvodorTalksListResponse.class);

                if (talkListResponse != null) {
                    talkListResponse.statusCode = 1;
                }

            } else {
                talkListResponse = responseParser.parseTalkForComments(data);
            }

            // With nothing usable cached, a placeholder wraps parentTalk and the logged-in user's
            // id with statusCode 1, so callers still get a response with a parent.
            if (talkListResponse == null) {
                talkListResponse = new MelvodorTalksListResponse();
                talkListResponse.setParentTalk(parentTalk);
                talkListResponse.setLoggedInUserID(((MelvodorApplication) getApplication()).getUserSession().getStoreUserId());
                talkListResponse.statusCode = 1;

            }
        }
    }

    /**
     * Three broadcasts: connectivity toggles the offline banner, the talk-detail action refetches
     * (and sets a refresh result for type 5), and a service status of "start" shows the syncing
     * banner.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            // The filter registered in onResume admits only these three actions; the status action
            // must carry its status extra.
            if (intent.getAction().equals("broadcast.network")) {
                boolean isNetWorkConnected = intent.getBooleanExtra("IS_CONNECTED", true);
                if (isNetWorkConnected) {

                    noInternetHeader.setVisibility(View.GONE);
                } else {

                    noInternetHeader.setVisibility(View.VISIBLE);
                }
            } else if (intent.getAction().equals("com.melvodor.wooqertalk.broadcast.wooqertalkdetail")) {
                fetchTalkDetail();
                if (parentTalk.getTalkType() == 5)
                    sendResult();
            } else if (intent.getAction().equals("broadcast.service.status")) {
                String bro_string = intent.getStringExtra("status");
                if (bro_string.equals("start")) {
                    activityResult.setVisibility(View.VISIBLE);
                    resultText.setText(getString(R.string.syncing_queue));
                    WLogger.i(this, "service status start ");
                }

            }

        }
    };

    /**
     * Tracks the binding to the video compression service.
     */
    ServiceConnection mConnection = new ServiceConnection() {

        // The binder is CompressVideoService.LocalBinder, which hands back the service object
        // itself.
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mBounded = true;
            CompressVideoService.LocalBinder mLocalBinder = (CompressVideoService.LocalBinder) service;
            compressService = mLocalBinder.getServerInstance();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBounded = false;
            compressService = null;
        }
    };

    /**
     * Keyboard send posts non-blank text, disables wooqComment, hides the keyboard and clears the
     * input. Returning false leaves the event to the default handling.
     */
    TextView.OnEditorActionListener keyBoardListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId,
                                      KeyEvent event) {

            WLogger.i(this, "some key pressed");
            // Only the send action posts; other actions and keys only log.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                wooqComment.setEnabled(false);
                wooqComment.setTextColor(Color.GRAY);
                wooqComment.setClickable(false);
                String talkComment = wooqEditTextView.getText().toString();
                if (talkComment.trim().length() > 0) {
                    sendComment(talkComment, null, 0);
                }
                hideSoftKeyboard(wooqEditTextView.getWindowToken());
                wooqEditTextView.setText(null);
            }
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                WLogger.i(this, "text check entered out down");
            }

            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                WLogger.i(this, "backspace key is pressed");

            }

            return false;
        }
    };

    /**
     * Stops an active recording, then either finishes or, after the camera was used, shows the
     * main layout again; super.onBackPressed then pops the camera fragment when it is on the back
     * stack.
     */
    @Override
    public void onBackPressed() {
        if (isAudioRecordingInProgress) {
            isAudioRecordingInProgress = false;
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
        if (!isCameraView) {
            finish();
        } else {
            talkDetailMainLayout.setVisibility(View.VISIBLE);
        }
        super.onBackPressed();
    }

    /**
     * Set-up order: layout, VM policy, hidden keyboard, session check. Otherwise views and
     * listeners are bound, the database and view model prepared, a forced update may redirect,
     * parentTalk is chosen, the cached detail is shown and the server is asked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_detail);

        handleStrictMode();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // With no session, a failure event is logged with the user id, the session is cleared and
        // clearDataBaseRestartApp is called; nothing else in onCreate runs.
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
            androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);

            // A pending forced update opens ForceUpdateActivity in a cleared task and closes this
            // screen before any talk data loads.
            if (AppPreference.getInstance(this).getBooleanByKey("IsForceUpdateRequired")) {
                Intent intent = new Intent(this, ForceUpdateActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return;
            }


            boolean isThroughNotification = getIntent().getBooleanExtra("IS_THROUGH_NOTIFICATION", false);
            WLogger.e(this, "isThroughNotification " + isThroughNotification);
            // parentTalk source in order of preference: notification extras, the TALK extra, then
            // the copy saved by onSaveInstanceState.
            if (isThroughNotification) {
                handleIfFromNotification();
            } else if (getIntent().hasExtra("TALK")) {
                parentTalk = (MelvodorTalkDetail) getIntent().getSerializableExtra("TALK");
            }
            if (parentTalk == null && savedInstanceState != null) {
                parentTalk = (MelvodorTalkDetail) savedInstanceState.getSerializable("TALK");
            }

            if (parentTalk != null) {
                GAUtil.sendScreenWithType("social talk detail", MelvodorUtility.getTalkTypeString(parentTalk.getTalkType()));
                // The first pending user is cast to TaskUser, and its name becomes assigneeName.
                if (parentTalk.getPendingStoreUsersList() != null && !parentTalk.getPendingStoreUsersList().isEmpty())
                    assigneeName = ((TaskUser) parentTalk.getPendingStoreUsersList().get(0)).getName();
                mTalkId = parentTalk.getTalkID();
                mCommentsMatched = parentTalk.getCommentsMatched();

                // No attachment button for a concluded talk or one that exists only locally.
                if (parentTalk.getConcluded() || parentTalk.isOfflineTalk())
                    talkDetailAttachment.setVisibility(View.GONE);
                if (parentTalk.getTalkType() == 1 ||
                        parentTalk.getTalkType() == 2 ||
                        parentTalk.getTalkType() == 11 ||
                        parentTalk.getTalkType() == 4 ||
                        parentTalk.getTalkType() == 5) {
                    wooqEditTextView.setHint(R.string.join_the_diss);
                }
            }

            // A fresh pending attachment per creation; being static, this also resets it for any
            // other instance.
            attachmentEvidence = new EvaluationEvidence();
            isClosureComment = false;
            mSearchStr = getIntent().getStringExtra("SEARCH_STR");
            hideWooqCommentLayout();

            fetchAndParseTalksFromDb();
            proceedWithTalkResponse();
            buildToolBar();
            // Shows the fetching state right away; the reply in status() hides it.
            serverCallLayout.setVisibility(View.VISIBLE);
            serverCallText.setText(getString(R.string.fetching_comments));
            swipeLayout.setRefreshing(true);

            // With the showKeyBoard extra, the input gets focus and the keyboard 1 second later.
            if (getIntent().getBooleanExtra("showKeyBoard", false)) {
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
            // Runs last, after buildToolBar, so a concluded talk shows its conclusion date.
            handleConcludeUi();
        }
    }

    /**
     * Clears share state. When a trimmed video is still being compressed for this screen and no
     * stored request has its request as parent, compression is stopped, the service unbound, the
     * output file deleted and the stored request removed, so an unsent video leaves nothing
     * queued.
     */
    @Override
    protected void onDestroy() {
        MelvodorUtility.shareTalkActive = 0;
        if(MelvodorNewTalkActivity.selectedContactHasmap != null){
            MelvodorNewTalkActivity.selectedContactHasmap.clear();
        }
        // Only a trimmed video with a stored request, videoRequestId above 0, is considered.
        if(attachmentEvidence != null) {
            if (attachmentEvidence.videoDetails != null) {
                if(attachmentEvidence.videoDetails.videoRequestId > 0){
                    MelvodorRequest request = melvodorDatabase.getOfflineRequestWithParentId(attachmentEvidence.videoDetails.videoRequestId);
                    // Cleanup needs a live service and no stored request linked to the video
                    // request.
                    if(compressService != null && (request == null || request.requestId <= 0)){
                        compressService.stopCompression();
                        compressService = null;
                        if(mBounded){
                            unbindService(mConnection);
                            mBounded = false;
                        }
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

    /**
     * Undoes onResume's receiver registration; an active recording is stopped and kept as a
     * preview rather than lost.
     */
    @Override
    protected void onPause() {
        unregisterReceiver(receiver);
        unregisterReceiver(compressReceiver);
        WLogger.i(this, "pause detail");
        if (talkDetailAdapter != null) {
            talkDetailAdapter.resetSavedAudioHolder();
        }

        if(isAudioRecordingInProgress){
            observer.startWatching();
            WLogger.i(this, "audio recording stopped");

            // stop() can throw a RuntimeException, for example when almost nothing was recorded.
            // reset() and release() run after the try block, so they still run when stop() fails.
            try{
                myAudioRecorder.stop();
            }catch(RuntimeException e){
                WLogger.e(this, e.getMessage());
                audioFileWritten = true;
            }
            myAudioRecorder.reset();
            myAudioRecorder.release();

            myAudioRecorder = null;
            isAudioRecordingInProgress = false;
            chronometer.stop();

            bottomViewLayout2.setVisibility(View.GONE);
            bottomViewLayout3.setVisibility(View.VISIBLE);

            onPictureTaken(outputFile);

            // Wait until the recorded audio file has been written out
            WLogger.i(this, "file writing status " + audioFileWritten);
            // The loop spins until audioFileWritten becomes true; in this method only a failed
            // stop() sets it. The preview below is set up only after the flag flips.
            while(!audioFileWritten){
                try{
                    Thread.sleep(200);
                    WLogger.i(this, "file writing sleeping");
                }catch(InterruptedException e){
                    WLogger.i(this, "file writing error in thread sleep");
                    WLogger.e(this, e.getMessage());
                }
            }

            // Loads the finished recording into the preview bar.
            previewAudioPlayer.setUpAudio(this, outputFile, true);


        }
        // A playing preview is paused when the screen leaves the foreground.
        if(previewAudioPlayer != null && previewAudioPlayer.isAudioPlaying())
        {
            previewAudioPlayer.pauseAudio();
        }

        ((MelvodorApplication) getApplicationContext()).changeTalkDetailPageFlag(false);
        super.onPause();
    }

    /**
     * Receives a file path from the camera or the recorder. Format 0 is taken as an image: at most
     * 20480 KB, then it becomes the pending attachment with a bitmap preview. Format 11 gets the
     * same limit, but only attachmentEvidence changes, since the recording bars show it. Anything
     * else restores the main layout and warns.
     */
    @Override
    public void onPictureTaken(String path) {
        if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 0)) {
            talkDetailMainLayout.setVisibility(View.VISIBLE);
            WLogger.i(this, "10114040 on picture taken " + path);
            long fileSizeInKB = new File(path).length() / 1024;
            WLogger.i(this, "size check " + fileSizeInKB);
            // 20480 KB is the same 20 * 1024 KB limit used in onActivityResult.
            if (fileSizeInKB > 20480L) {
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
                    final String filePath = attachmentEvidence.filePath;
                    AttachmentOpener.openFile(v.getContext(), filePath);
                }
            });

            audioRecordButton.setVisibility(View.GONE);
            wooqLayout.setVisibility(View.VISIBLE);
            wooqEditTextView.setVisibility(View.VISIBLE);

        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 11)) {
            long s = new File(path).length() / 1024;
            WLogger.i(this, "size check " + s);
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

    /**
     * Sticky subscription: an event posted before onStart registers is still delivered, and only
     * an event for mTalkId triggers a refresh.
     */
    @Subscribe(sticky = true)
    public void onReceiveNotificationEvent(OnReceiveNotificationEvent event) {
        refreshCommentsOnNotification(event.getmTalkId());
    }

    /**
     * Registers the compression receiver and the three-action receiver that onPause unregisters,
     * sends a pending share picked in MelvodorNewTalkActivity, syncs the offline banner and tells
     * the application this screen is in front.
     */
    @Override
    protected void onResume() {
        compressReceiver = new ResponseReceiver();
        IntentFilter intentFilter = new IntentFilter("com.android.melvodor.services.CompressVideoService");
        intentFilter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(compressReceiver, intentFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melvodor.wooqertalk.broadcast.wooqertalkdetail");
        filter.addAction("broadcast.service.status");
        filter.addAction("broadcast.network");
        registerReceiver(receiver, filter);

        // A share is sent only when sharing is active, at least one contact is selected and a talk
        // is set for sharing. The selection is cleared in onDestroy.
        if (MelvodorUtility.shareTalkActive == 1 && MelvodorNewTalkActivity.selectedContactHasmap.size() > 0 && mShareMelvodorTalkDetail != null) {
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

    /**
     * Saves parentTalk so a recreated screen without intent data can restore it in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WLogger.i(this, "onSaveInstanceState");
        outState.putSerializable("TALK", parentTalk);
    }

    @Override
    protected void onStart() {
        // EventBus registration lasts from onStart to onStop.
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the binding taken in onActivityResult; compressService keeps its value, since
        // unbinding does not call onServiceDisconnected.
        if (mBounded) {
            unbindService(mConnection);
            mBounded = false;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refreshes only for the talk on screen and sets processNotification, which status() clears on
     * the next reply. talkId must not be null.
     */
    public void refreshCommentsOnNotification(Long talkId) {
        if (talkId.compareTo(mTalkId) == 0) {
            fetchTalkDetail();
            MelvodorApplication.processNotification = true;
        }
    }

    /**
     * Sends report-abuse for closeTaskDetail; with none set it only logs.
     */
    public void reportAbuseTask() {
        if (closeTaskDetail != null) {
            WLogger.i(this, "Reporte abusing the talk");
            MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();
            melvodorTalkRequest.isReportAbuseParentTalk = true;
            melvodorTalkRequest.deviceType = 3;
            melvodorTalkRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            melvodorTalkRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            melvodorTalkRequest.talkId = closeTaskDetail.getTalkID();
            melvodorTalkRequest.setRequestType(MelvodorRequestGenerator.REQUEST_TYPE_CONCLUDE_OR_REPORT_ABUSE);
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

    /**
     * Approves or rejects through SocialViewModel off the main thread, with the result on the main
     * thread and the subscription disposed at ON_DESTROY. The server's message is shown either
     * way; only statusCode 1 counts as approved and updates the screen, and an error just
     * dismisses the loading dialog.
     */
    public void sendApproveTaskReply(MelvodorTalkDetail mParkedTalk, int replyType, boolean approve, String replyText) {

        showLoading("In Progress", getString(R.string.taking_action));
        socialViewModel.approvedRejectionAction(mParkedTalk.getTalkID(), approve)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(response -> {
                    dismissLoading();
                    Toast.makeText(this, response.statusMessage, Toast.LENGTH_LONG).show();
                    approved = response.statusCode == 1;
                    if (approved) {
                        handleApprovalActionResponse();
                    }
                }, e -> {
                    dismissLoading();
                });
    }

}
