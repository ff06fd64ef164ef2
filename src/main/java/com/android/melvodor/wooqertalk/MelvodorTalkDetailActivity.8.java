package com.android.melvodor.wooqertalk;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.listeners.CameraActionListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.WooqUser;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.services.CompressVideoService;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.social.SocialViewModel;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.MelvodorAudioView;
import com.android.melvodor.wooqertalk.adapters.MelvodorTalkDetailAdapter;
import com.uber.autodispose.android.lifecycle.b_2;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Shows a single talk together with its comments.
 */
public class MelvodorTalkDetailActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener, CameraActionListener {

    public boolean approved;
    public boolean isClosureComment;
    public final String CAMERA_FRAGMENT = "CameraFragment";
    public static final String ParameterKeyNotificationId = "notificationId";
    /**
     * Static, so one value is shared by every instance of this activity and outlives its
     * recreation.
     */
    public static EvaluationEvidence attachmentEvidence;
    String attachmentTypeString = null;
    private String outputFile = null;
    long mTalkId;
    private MediaRecorder myAudioRecorder;
    private MelvodorTalksListResponse talkListResponse;
    public MelvodorTalkDetailAdapter talkDetailAdapter;
    private SwipeRefreshLayout swipeLayout;
    public final int PLAY_VIDEO_ON_BACKPRESS = 10;
    private Dialog mAttachmentDialog;

    public static final int ATTACH_FROM_GALLERY = 1;
    public static final int ATTACH_IMAGE_FROM_CAMERA = 2;
    public static final int ATTACH_AUDIO_FROM_MOBILE = 3;
    public static final int ATTACH_VIDEO_FROM_CAMERA = 4;
    private static final int RESULT_CODE_SELECT_CONTACT_FOR_SHARE = 1324;

    MelvodorTalkDetail parentTalk;

    private MelvodorTalkDetail closeTaskDetail;
    private MelvodorTalkDetail closureTaskDetail;

    TextView serverCallText;
    RelativeLayout serverCallLayout;

    ImageView previewAttachment;
    ImageView removeAttachment;
    ImageView talkDetailAttachment;
    LinearLayout talkDetailAttachmentLayout;
    LinearLayout talkDetailMainLayout;
    private long lastActivityDate;
    private List<Long> mCommentsMatched;
    private String mSearchStr;
    private long talkId;

    private boolean mIsComment;
    private boolean mIsReportedAbuse;
    private boolean isCameraView;
    private HashMap<Long, MelvodorTalkDetail> talkDetailMap;
    private HashMap<Long, MelvodorTalkDetailAdapter.ViewHolder> viewHolderMap;
    private boolean mBounded;
    private CompressVideoService compressService;
    /**
     * Static, so the talk chosen for sharing stays set after this activity is recreated.
     */
    private static MelvodorTalkDetail mShareMelvodorTalkDetail;
    private static final int rangeSeekBarRequestCode = 45612;
    private b_2 androidLifecycleScopeProvider;
    private CameraActionListener cameraActionListener;
    private SocialViewModel socialViewModel;
    private MelvodorDatabase melvodorDatabase;
    private Intent photoPickerIntent;
    private Uri savedVideoUri;

    private TextView mToolBarTitle;
    private TextView mTalkCreationDate;
    private TextView concludeTextView;
    private IcoMoonIcon mFollowButton;
    private View mConcludeTask;
    IcoMoonIcon backToTalkList;
    String assigneeName;

    boolean isAudioRecordingInProgress = false;
    /**
     * Starts true so the state counts as written before any recording has begun.
     */
    boolean audioFileWritten = true;

    private ResponseReceiver compressReceiver;

    /**
     * Merges locally queued comments, completions and conclusions into the response so they appear
     * before they sync. Only entries whose parent id equals mTalkId are listed. A deserialization
     * failure is logged and that entry skipped.
     */
    private void addOfflineTalks(MelvodorTalksListResponse listResponse) {
        WLogger.e(this, "addOfflineTalks triggerd ");
        ArrayList<OfflineCache> listRes = new ArrayList<>();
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

                    if (!(offlineObject instanceof MelvodorTalkDetail)) return;
                    MelvodorTalkDetail data = (MelvodorTalkDetail) offlineObject;
                    data.offlineRequestStatus = cache.requestStatus;

                    if (data.getParentTalkId() == mTalkId) {

                        arrayList.add(data);

                        // A cached completion for this talk marks the parent closed while the
                        // entry is still listed as a talk.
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

                                // Overrides the status copied from the cache entry, so the parent
                                // request's status wins for these attachments.
                                data.offlineRequestStatus = request.offlineRequestStatus;

                                EvidenceUploadRequest evidence = null;
                                // The parent request may be another MelvodorRequest type; the
                                // ClassCastException is swallowed and leaves evidence null.
                                try {
                                    evidence = (EvidenceUploadRequest) request;
                                } catch (Exception e) {

                                }

                                // The static isCompressing flag keeps a second compression from
                                // starting while the service reports one in progress; a null
                                // evidence from a failed cast also skips the restart.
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
            // Offline entries go after the talks already in the response, so server items keep
            // their order and come first.
            listResponse.getTalks().addAll(listResponse.getTalks().size(), arrayList);
        }
        ArrayList<OfflineCache> datas1 = melvodorDatabase.getOfflineCacheByType(MelvodorConstants.OfflineRequestType.TALK_CONCLUDED.ordinal());
        if (datas1 != null && datas1.size() > 0) {

            for (OfflineCache data : datas1) {
                try {

                    MelvodorTalkDetail concludeTalk = (MelvodorTalkDetail) MelvodorUtility.deserialize(data.offlineSerialModel);
                    // The positive-id test keeps an unsaved talk with id 0 from matching a parent
                    // that also has id 0.
                    if (concludeTalk.getTalkID() > 0 && concludeTalk.getTalkID() == listResponse.getParentTalk().getTalkID()) {

                        // The parent talk is replaced by the offline copy; when several cached
                        // entries match, the last one read wins.
                        listResponse.setParentTalk(concludeTalk);
                        if (data.requestType == MelvodorConstants.OfflineRequestType.TALK_CONCLUDED.ordinal()) {

                            if (concludeTalk.offlineConcludeComment != null && !concludeTalk.offlineConcludeComment.isEmpty()) {

                                // The synthetic comment is shown under the current user's name and
                                // photo. If the stored user is null, the dereference throws and
                                // the catch below only logs and skips this entry.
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

    private void buildToolBar() {

        mToolBarTitle.setText(parentTalk.getComment());

        String formattedDate = null;
        // The date is hidden for offline talks and for a created time of 0 or below.
        if (!parentTalk.isOfflineTalk() && parentTalk.getCreatedDateLong() > 0) {
            mTalkCreationDate.setVisibility(View.VISIBLE);
            Date date = new Date();
            date.setTime(parentTalk.getCreatedDateLong());
            if (parentTalk.getTalkType() != 5) {
                // SimpleDateFormat uses the device's default locale and time zone, so the text
                // differs across devices.
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a, dd MMM yyyy");
                formattedDate = sdf.format(date);
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a, dd MMM");
                formattedDate = sdf.format(date);
            }

            // Only type 5 is wrapped in the created_var string and shown without the year.
            if (parentTalk.getTalkType() == 5) {
                formattedDate = getString(R.string.created_var, formattedDate);
            }
            WLogger.e(this, "Build Toolbar : " + formattedDate);
            mTalkCreationDate.setText(formattedDate);
        } else {
            WLogger.e(this, "Build Toolbar : No formatted date");
            mTalkCreationDate.setVisibility(View.GONE);
        }

        // A created time of 0 hides the follow button just as a concluded talk does.
        if (!parentTalk.getConcluded() && parentTalk.getCreatedDateLong() != 0) {
            if (parentTalk.getTalkType() == 1 || parentTalk.getTalkType() == 2
                    || parentTalk.getTalkType() == 4 || parentTalk.getTalkType() == 11) {
                mFollowButton.setVisibility(View.VISIBLE);
                // A missing talk action is treated as not followed.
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
        // Runs after the follow block and overrides its visibility for type 5, so the follow
        // button is always hidden for that type.
        if (parentTalk.getTalkType() == 5) {

            mFollowButton.setVisibility(View.GONE);
            // Stays -1 when no user is stored, so the ownership checks below fail unless the
            // talk's store user id is also -1.
            long storeId = -1;
            User user;
            user = AppPreference.getInstance(getApplicationContext()).userPref.get();
            if (user != null) {
                storeId = user.storeUserId;
            }
            // The conclude button needs all three: not yet concluded, concludable, and owned by
            // the logged-in user.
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

    TextView resultText;

    EditText wooqEditTextView;
    TextView wooqComment;
    RelativeLayout wooqLayout;
    FrameLayout cameraFrame;
    RelativeLayout bottomViewLayout2;
    RelativeLayout wooqLayout2;
    TextView audioCancelButton2;
    LinearLayout audioRecordButton;
    LinearLayout audioStopButton;
    Chronometer chronometer;
    RelativeLayout bottomViewLayout3;
    RelativeLayout wooqLayout3;
    TextView audioCancelButton3;
    LinearLayout attachmentPreviewLayout;
    MelvodorAudioView previewAudioPlayer;
    RecyclerView mListView;
    RelativeLayout activityMessageHeader;
    RelativeLayout activityResult;
    RelativeLayout noInternetHeader;

    /**
     * Loads cached JSON for mTalkId. Types 1, 2, 11 and 5 are read by Gson directly; other types
     * go through the response parser. If the database is null, talkListResponse keeps its previous
     * value.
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

            // The fallback always carries the parent talk and the logged-in user id, so later code
            // has a parent even when nothing is cached.
            if (talkListResponse == null) {
                talkListResponse = new MelvodorTalksListResponse();
                talkListResponse.setParentTalk(parentTalk);
                talkListResponse.setLoggedInUserID(((MelvodorApplication) getApplication()).getUserSession().getStoreUserId());
                talkListResponse.statusCode = 1;

            }
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            if (intent.getAction().equals("broadcast.network")) {
                // A missing extra defaults to connected, which hides the banner.
                boolean isNetWorkConnected = intent.getBooleanExtra("IS_CONNECTED", true);
                if (isNetWorkConnected) {

                    noInternetHeader.setVisibility(View.GONE);
                } else {

                    noInternetHeader.setVisibility(View.VISIBLE);
                }
            } else if (intent.getAction().equals("com.melvodor.wooqertalk.broadcast.wooqertalkdetail")) {
                fetchTalkDetail();
                // Type 5 also reports its result after the refresh.
                if (parentTalk.getTalkType() == 5)
                    sendResult();
            } else if (intent.getAction().equals("broadcast.service.status")) {
                String bro_string = intent.getStringExtra("status");
                // Only "start" is handled; other status values leave the sync banner unchanged.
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

    FileObserver observer;

    TextView.OnEditorActionListener keyBoardListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId,
                                      KeyEvent event) {

            WLogger.i(this, "some key pressed");
            // Whitespace-only text is not sent, but the field is cleared and the keyboard hidden
            // either way.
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

            // Returning false leaves the action unconsumed, so the system's default handling still
            // runs.
            return false;
        }
    };

}
