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

public class MelvodorTalkDetailActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener, CameraActionListener {

    MelvodorTalkDetail parentTalk;
    LinearLayout attachmentPreviewLayout;
    RelativeLayout wooqLayout;

    LinearLayout talkDetailMainLayout;
    LinearLayout talkDetailAttachmentLayout;
    ImageView talkDetailAttachment;

    public boolean approved;
    private static MelvodorTalkDetail mShareMelvodorTalkDetail;
    private TextView concludeTextView;

    private SwipeRefreshLayout swipeLayout;

    RelativeLayout noInternetHeader;

    RelativeLayout activityResult;

    TextView resultText;

    RelativeLayout serverCallLayout;

    TextView serverCallText;

    private TextView mToolBarTitle;

    private TextView mTalkCreationDate;

    private IcoMoonIcon mFollowButton;

    private View mConcludeTask;

    FrameLayout cameraFrame;

    RecyclerView mListView;

    EditText wooqEditTextView;
    TextView wooqComment;

    ImageView previewAttachment;
    ImageView removeAttachment;

    LinearLayout audioRecordButton;

    RelativeLayout bottomViewLayout2;

    RelativeLayout bottomViewLayout3;

    Chronometer chronometer;

    LinearLayout audioStopButton;

    MelvodorAudioView previewAudioPlayer;

    TextView audioCancelButton2;

    TextView audioCancelButton3;

    RelativeLayout wooqLayout3;

    RelativeLayout wooqLayout2;

    IcoMoonIcon backToTalkList;

    private long lastActivityDate;
    private MelvodorTalksListResponse talkListResponse;
    public MelvodorTalkDetailAdapter talkDetailAdapter;

    private String mSearchStr;
    private List<Long> mCommentsMatched;

    /**
     * Must run after the content view is set. Each cast must match the widget type in the layout.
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

        // The attachment preview starts hidden.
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

    private void handleSuccessTalkFetchCall(final String json, final MelvodorTalksListResponse talkListResponse) {

        if(json != null) {

            MelvodorResponseParser melvodorResponseParser = new MelvodorResponseParser(this);
            this.talkListResponse = melvodorResponseParser.parseTalkForComments(json);

        } else {

            this.talkListResponse = talkListResponse;

            long talkId = this.talkListResponse.getParentTalk().getTalkID();

            // Only responses passed in as objects are written to the database, keyed by the parent
            // talk id. The JSON path stores nothing.
            MelvodorDatabaseManager.getInstance(MelvodorApplication.getAppContext()).getDatabaseHelper(MelvodorApplication.getAppContext())
                    .insertTalkDetail(CoreGsonUtils.toJson(this.talkListResponse), talkId);

        }
        lastActivityDate = this.talkListResponse.getLastActivityDate();
        // The parameter shadows the field. A response parsed from JSON (parameter null) is
        // accepted only with a non-zero statusCode, while a response passed in as an object is
        // accepted whenever it is non-null.
        if (this.talkListResponse != null && this.talkListResponse.statusCode != 0 && talkListResponse == null || this.talkListResponse != null && talkListResponse != null) {

            talkDetailAdapter = new MelvodorTalkDetailAdapter(this, this.talkListResponse, imageDownloader, mSearchStr, mCommentsMatched, swipeLayout);

            parentTalk = this.talkListResponse.getParentTalk();

            handleConcludeUi();

            buildToolBar();
            addOfflineTalks(this.talkListResponse);
            hideWooqCommentLayout();

            // The first load installs the layout manager and adapter. Later loads refill the
            // attached adapter so the list is updated rather than replaced.
            if (mListView.getAdapter() == null) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                mListView.setLayoutManager(mLayoutManager);
                mListView.setAdapter(talkDetailAdapter);
            } else {
                ((MelvodorTalkDetailAdapter) mListView.getAdapter()).refill(this.talkListResponse);
            }
            swipeLayout.setRefreshing(false);
        } else {
            // A non-null adapter means content is already on screen, so a failed refresh gets a
            // short toast instead of a blocking dialog.
            if (talkDetailAdapter != null) {
                Toast.makeText(this, getString(R.string.unable_fetch_talk), Toast.LENGTH_SHORT).show();
            } else {
                showAlertDialog("Error", getString(R.string.unable_fetch_talk), null, true, null);
            }
        }
    }

    /**
     * Concluded and offline talks cannot take new comments, so the input area is hidden for them.
     */
    private void hideWooqCommentLayout() {

        if (parentTalk.getConcluded() || parentTalk.isOfflineTalk()) {
            findViewById(R.id.talkDetailWooqLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.talkDetailWooqLayout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A concluded talk shows its activity date as the conclusion date. The format is a two-digit
     * day, short month name and four-digit year, using the device's default locale and time zone.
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

    /**
     * Returns the index of the comment whose id equals the parent's latest activity talk id. It
     * returns -1 when there is no match or the list is null.
     */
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
     * Same rule as the fetch path: a toast if content is already shown, otherwise a dialog.
     */
    private void handleFailTalkFetchCall() {
        if (this.talkDetailAdapter != null) {
            Toast.makeText(this, getString(R.string.unable_fetch_talk), Toast.LENGTH_SHORT).show();
        } else {
            showAlertDialog("Error", getString(R.string.unable_fetch_talk), null, true, null);
        }
    }

    /**
     * Hides the approve and reject controls, then shows the outcome in green or red.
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
        // These static flags tell the talk list and home screen to reload when they are next
        // shown.
        MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
        MelvodorHomeScreenFragment.isHomeScreenTaskCountChanged = true;
        this.fetchTalkDetail();
    }

    private void handleIfFromNotification() {
        // The passcode screen opens only when a passcode is required and stored, and no console
        // fragment is registered.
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
        // Missing extras default to 0 for both the talk id and the talk type.
        parentTalk.setTalkID(getIntent().getLongExtra("TALK_ID", 0));
        parentTalk.setTalkType(getIntent().getIntExtra("TALK_TYPE", 0));
        if (user == null) {
            new MelvodorHomeScreenFragment();
        }
        int notId = getIntent().getIntExtra("notificationId", 0);
        // Only positive notification ids are cancelled, since 0 means the extra was absent.
        if (notId > 0) {
            NotificationHandler.cancelNotification(getApplicationContext(), notId);
        }
    }

    /**
     * An empty builder enables no checks, so this replaces the process-wide VM policy with one
     * that detects nothing.
     */
    private void handleStrictMode() {
        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
    }

    /**
     * Clears the shared selection and share state before refetching, so a later share starts with
     * no recipients.
     */
    private void handleSuccessShare() {

        MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
        showLoading("In Progress", getString(R.string.refreshing));
        MelvodorUtility.shareTalkActive = 0;
        MelvodorNewTalkActivity.selectedContactHasmap.clear();
        fetchTalkDetail();
        // The static shared detail outlives this activity instance, so it is dropped once the
        // share completes.
        mShareMelvodorTalkDetail = null;
    }

    // Builds the query-string fragment of selected recipient ids, keyed by contact type.
    private String getStoreUserId(HashMap<Long, User> selectedContactHasmap) {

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

}
