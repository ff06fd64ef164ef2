package com.android.melvodor.wooqertalk;

import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.CameraActionListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.WooqUser;
import com.android.melvodor.model.MelvodorTalkAction;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.social.MelvodorTalkListFragment;
import com.android.melvodor.social.selectContact.SelectContactActivity;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.adapters.MelvodorTalkDetailAdapter;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Detail screen for one talk. Endorse, contest, follow, report, block and share requests are sent
 * from here, and most results come back to this activity as the listener.
 */
public class MelvodorTalkDetailActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener, CameraActionListener {
    RecyclerView mListView;

    RelativeLayout noInternetHeader;

    EditText wooqEditTextView;

    RelativeLayout activityMessageHeader;
    private boolean mIsComment , mIsReportedAbuse;
    ImageView removeAttachment;
    LinearLayout attachmentPreviewLayout;
    ImageView talkDetailAttachment;
    public MelvodorTalkDetailAdapter talkDetailAdapter;
    public static EvaluationEvidence attachmentEvidence;
    long mTalkId;
    MelvodorTalkDetail parentTalk;

    private String mSearchStr;
    private List<Long> mCommentsMatched;
    private MelvodorTalkDetail closureTaskDetail;
    private SwipeRefreshLayout swipeLayout;
    private MelvodorTalksListResponse talkListResponse;
    private HashMap<Long, MelvodorTalkDetailAdapter.ViewHolder> viewHolderMap;
    private HashMap<Long, MelvodorTalkDetail> talkDetailMap;
    private long talkId;
    private MelvodorDatabase melvodorDatabase;


    public void sendConcludeOrReportAbuseRequest(MelvodorTalkDetail melvodorTalkDetail, boolean isConclude) {
        // These flags are recorded before any request goes out. A conclude clears
        // mIsReportedAbuse, and mIsComment is true only for talk type 3.
        mIsReportedAbuse = !isConclude;
        mIsComment = melvodorTalkDetail.getTalkType() == 3;

        MelvodorTalkRequest melvodorTalkEndorseRequest = new MelvodorTalkRequest();
        // Concluding goes through concludeTheTalk and builds no request here. Only the report
        // branch fills in and sends the request, with type 6.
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
            melvodorTalkEndorseRequest.setRequestType(6);
            MelvodorRequestQueclient.getInstance().adRequest(this, melvodorTalkEndorseRequest, this);
        }
    }

    public void sendEndorseOrContestRequest(MelvodorTalkDetailAdapter.ViewHolder holder, MelvodorTalkDetail melvodorTalkDetail, int dataOffset, boolean
            isEndorse) {
        MelvodorTalkRequest melvodorTalkEndorseRequest = new MelvodorTalkRequest();
        if (isEndorse) {
            // The count and the action are changed locally before the request is sent, so the row
            // shows the new value at once. Nothing in this method reverts them if the send fails.
            melvodorTalkDetail.setEndorseCount(melvodorTalkDetail.getEndorseCount() + 1);
            GAUtil.sendEventWithType("social talk detail", "endorse button click", null, melvodorTalkDetail.getEndorseCount(), MelvodorUtility
                    .getTalkTypeString(melvodorTalkDetail.getTalkType()));
            // Endorse stores 1 in the action and contest stores -1. The action object is created
            // first when the talk has none.
            if (melvodorTalkDetail.getTalkAction() == null) {
                MelvodorTalkAction melvodorTalkAction = new MelvodorTalkAction();
                melvodorTalkAction.setEndorse(1);
                melvodorTalkDetail.setTalkAction(melvodorTalkAction);
            } else {
                melvodorTalkDetail.getTalkAction().setEndorse(1);
            }
            holder.talkDetailEndorseCountView.setText(melvodorTalkDetail.getEndorseCount() + " " + getString(R.string.endorsed));
            melvodorTalkEndorseRequest.isEndorse = true;
            // This millisecond timestamp keys viewHolderMap and talkDetailMap. Two taps in the
            // same millisecond share a key, and the later one overwrites the earlier entry.
            melvodorTalkEndorseRequest.requestId = System.currentTimeMillis();
            melvodorTalkEndorseRequest.deviceType = 3;
            melvodorTalkEndorseRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            melvodorTalkEndorseRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            melvodorTalkEndorseRequest.talkId = melvodorTalkDetail.getTalkID();
            melvodorTalkEndorseRequest.setRequestType(16);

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
            melvodorTalkEndorseRequest.setRequestType(16);
        }
        ((MelvodorTalkDetailAdapter) mListView.getAdapter()).notifyDataSetChanged();

        // The maps are created lazily and filled before sending, so the holder and talk are
        // already stored when the result arrives.
        if (viewHolderMap == null) {
            viewHolderMap = new HashMap<>();
        }
        if (talkDetailMap == null) {
            talkDetailMap = new HashMap<>();
        }
        viewHolderMap.put(melvodorTalkEndorseRequest.requestId, holder);
        talkDetailMap.put(melvodorTalkEndorseRequest.requestId, melvodorTalkDetail);
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            MelvodorRequestQueclient.getInstance().adRequest(this, melvodorTalkEndorseRequest, this);
        } else {
            OfflineCache offlineCache = new OfflineCache();
            // Offline, a generated id replaces the timestamp id after the maps were filled. The
            // map entries stay under the timestamp id, while the queued request carries the new
            // one.
            melvodorTalkEndorseRequest.requestId = MelvodorUtility.getInstance().generateRequestId();
            melvodorDatabase.insertOfflineRequest(melvodorTalkEndorseRequest);
            offlineCache.requestId = melvodorTalkEndorseRequest.requestId;
            // The stored type is the enum ordinal. Reordering OfflineRequestType changes how rows
            // already in the database are read.
            offlineCache.requestType = MelvodorConstants.OfflineRequestType.TALK_ENDORSE_CONTEST.ordinal();
            try {
                // If serialization fails, the cache row is still inserted, just without a model.
                offlineCache.offlineSerialModel = MelvodorUtility.serialize(melvodorTalkDetail);
            } catch (IOException e) {
                WLogger.e(this, e.getMessage());
            }
            melvodorDatabase.insertOfflineCacheRequest(offlineCache);
            MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
        }


    }

    /**
     * Fetches the users linked to the talk and opens the contact picker with them, using request
     * code 1324.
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
            public void status(long l, int i, long l1, String s) {
                dismissLoading();
                if (i == 2) {
                    MelvodorResponseParser parser = new MelvodorResponseParser(MelvodorApplication.getAppContext());
                    // The parser reads the shared MelvodorUtility.jsonResponseString, not the string
                    // passed to this callback.
                    HashMap<Integer, ArrayList<User>> associateUsers = parser.parseAssociatedUser(MelvodorUtility.jsonResponseString);
                    if(associateUsers != null){
                        ArrayList<User> users = new ArrayList<>();
                        // All user groups are merged into one list. it.remove() empties
                        // associateUsers while it is read.
                        for (Iterator<Map.Entry<Integer, ArrayList<User>>> it =  associateUsers.entrySet().iterator(); it.hasNext();) {
                            ArrayList<User> userslist = it.next().getValue();
                            users.addAll(userslist);
                            it.remove();
                        }
                        SelectContactActivity.selectContactOnActivityResultUnclikableContacts(MelvodorTalkDetailActivity.this, users, null,
                                1324);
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


    public void sendFollowOrUnFollowRequest(MelvodorTalkDetail melvodorTalkDetail, int position, boolean isFollow) {
        MelvodorTalkRequest melvodorTalkEndorseRequest = new MelvodorTalkRequest();
        if (isFollow) {
            melvodorTalkEndorseRequest.isFollow = true;
            melvodorTalkEndorseRequest.deviceType = 3;
            melvodorTalkEndorseRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            melvodorTalkEndorseRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            melvodorTalkEndorseRequest.talkId = melvodorTalkDetail.getTalkID();
            melvodorTalkEndorseRequest.setRequestType(7);
        } else {
            melvodorTalkEndorseRequest.isFollow = false;
            melvodorTalkEndorseRequest.deviceType = 3;
            melvodorTalkEndorseRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            melvodorTalkEndorseRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            melvodorTalkEndorseRequest.talkId = melvodorTalkDetail.getTalkID();
            melvodorTalkEndorseRequest.setRequestType(7);
        }
        // This flips parentTalk's current follow state and never reads isFollow, so the caller's
        // flag must match it. parentTalk and its action must not be null.
        parentTalk.getTalkAction().setFollow(parentTalk.getTalkAction().getFollow() ? false : true);
        Toast.makeText(this,parentTalk.getTalkAction().getFollow()? R.string.follow_alert : R.string.unfollow_alert, Toast.LENGTH_SHORT).show();
        // The toolbar is rebuilt so it shows the toggled follow state.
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
            // Offline, for talk types 1, 2 and 11, the whole talkListResponse is written to the
            // database under its parent talk id. talkListResponse and its parent talk must not be
            // null here.
            if (melvodorTalkDetail.getTalkType() == 1 || melvodorTalkDetail
                    .getTalkType() == 2 || melvodorTalkDetail.getTalkType() == 11) {
                long parentId = talkListResponse.getParentTalk().getTalkID();
                MelvodorDatabaseManager.getInstance(MelvodorApplication.getAppContext()).getDatabaseHelper(MelvodorApplication.getAppContext())
                        .insertTalkDetail(CoreGsonUtils.toJson(talkListResponse), parentId);
            }
        }
    }

    /**
     * The loading dialog stays up until the listener callback. getStoreUser() must not be null.
     * The talkId parameter hides the field of the same name.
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
        // The user id goes out as a decimal string.
        melvodorTalkEndorseRequest.storeUserId = melvodorTalkDetail.getStoreUserID() + "";
        melvodorTalkEndorseRequest.setRequestType(15);
        MelvodorRequestQueclient.getInstance().adRequest(this, melvodorTalkEndorseRequest, this);
    }

    /**
     * Every comment is queued in the offline database, even when online; being online only raises
     * the priority to 1. A local placeholder row is shown at once.
     */
    protected void sendComment(String talkComment, MelvodorTalkDetail talkDetailData, long parentCommentID) {

        MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();

        melvodorTalkRequest.deviceType = 3;
        melvodorTalkRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
        melvodorTalkRequest.orgName = ((MelvodorApplication) this.getApplication()).getOrganization().name;
        melvodorTalkRequest.talkId = mTalkId;
        melvodorTalkRequest.talkComment = talkComment;
        melvodorTalkRequest.requestType = 8;
        // The input is cleared before sending, so talkComment is the only copy of the text.
        wooqEditTextView.setText(null);
        try {
            // This snapshot is taken before requestParentId, offlineRequestPriority and requestId
            // are set, so it holds none of them.
            melvodorTalkRequest.offlineSerialObj = MelvodorUtility.serialize(melvodorTalkRequest);
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }

        if (parentCommentID > 0) {
            melvodorTalkRequest.requestParentId = parentCommentID;
        }
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            melvodorTalkRequest.offlineRequestPriority = 1;
        }
        melvodorTalkRequest.requestId = MelvodorUtility.getInstance().generateRequestId();
        melvodorDatabase.insertOfflineRequest(melvodorTalkRequest);
        OfflineCache offlineCache = new OfflineCache();

        MelvodorTalkDetail melvodorTalkDetail = new MelvodorTalkDetail();
        melvodorTalkDetail.setTalkType(MelvodorTalkDetail.Type.COMMENT.getValue());
        // With no stored user, the placeholder shows an empty name and the literal photo URL
        // "NULL".
        User user = AppPreference.getInstance(getApplicationContext()).userPref.get();

        WooqUser wooqUser = new WooqUser();
        if(user != null) {
            wooqUser.setFname(user.firstName);
            wooqUser.setPhotoUrl(user.imageUrl);
        }else{
            wooqUser.setFname("");
            wooqUser.setPhotoUrl("NULL");
        }
        melvodorTalkDetail.setStoreUser(wooqUser);
        melvodorTalkDetail.setComment(talkComment);
        melvodorTalkDetail.isShowCommentsView = false;
        melvodorTalkDetail.setOfflineTalk(true);
        melvodorTalkDetail.setParentTalkId(mTalkId);
        // attachmentEvidence must not be null here. An empty filePath means the comment has no
        // attachment.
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
        // The list is reloaded from the database, and queued offline talks are added so the new
        // comment appears. The adapter is then rebuilt and scrolled to the last item.
        fetchAndParseTalksFromDb();
        // The path is cleared only after the placeholder has copied it, so the next comment starts
        // with no attachment.
        attachmentEvidence.filePath = "";
        addOfflineTalks(talkListResponse);
        talkDetailAdapter = new MelvodorTalkDetailAdapter(this, talkListResponse, imageDownloader, mSearchStr, mCommentsMatched, swipeLayout);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(mLayoutManager);
        mListView.setAdapter(talkDetailAdapter);
        mListView.getLayoutManager().scrollToPosition(talkDetailAdapter.getItemsCount() - 1);
        // The session id is set again for the copy handed to the service.
        melvodorTalkRequest.jSessionId = ((MelvodorApplication) this.getApplication()).userSession.getJSessionId();
        // Only top-level comments start the queue service here. Replies, where parentCommentID >
        // 0, are only stored in the database.
        if (parentCommentID <= 0) {
            offlineServiceIntent.putExtra("request", melvodorTalkRequest);
            startService(offlineServiceIntent);
        }
        dismissLoading();
        if (!MelvodorUtility.getInstance().isNetworkConnected(this)) {
            noInternetHeader.setVisibility(View.VISIBLE);
            LayoutTransition layoutTransition = new LayoutTransition();
            noInternetHeader.setLayoutTransition(layoutTransition);
            TextView textView = (TextView) activityMessageHeader.findViewById(R.id.actionDone);
            textView.setText(getString(R.string.posted_a_comment));
            // The header is added only when it has no parent. A view that already has a parent
            // cannot be added again, so repeated offline posts within 3000 ms keep a single
            // banner.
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
     * Resets the attachment preview and clears the attachment path before asking for a closure
     * comment in a dialog.
     */
    public void sendClosureCommentRequest(MelvodorTalkDetail melvodorTalkDetail) {

        // Stored in a field, which the dialog's button handler reads later.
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
                // A deletion arrives as an empty source and is passed through unchanged.
                if (source.equals("")) {  // for backspace
                    return source;
                }
                // Only ASCII 0–127 is accepted. If any character of an insertion falls outside
                // that range, the whole insertion is dropped: pasting "café" inserts nothing. Text
                // is then capped at 512 characters.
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
                // The dialog closes before sending. An empty input is sent as it is.
                completeDialog.dismiss();
                sendTaskCompletionReply(closureTaskDetail, userInput.getText().toString());

            }
        });
        completeDialog.show();
    }
}
