package com.android.melvodor.wooqertalk;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.melvodor.MelvodorHomeScreenFragment;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.listeners.CameraActionListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.WooqUser;
import com.android.melvodor.model.MelvodorTagDetail;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.social.MelvodorTalkListFragment;
import com.android.melvodor.social.model.TalkDetailResponse;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.TalkAttachmentUploader;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.adapters.MelvodorTalkDetailAdapter;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class MelvodorTalkDetailActivity extends MelvodorTalkBaseActivity implements
		MelvodorServiceCommunicationListener, CameraActionListener {


	private Uri savedVideoUri;

	/**
	 * Static, so the talk being shared outlives this activity instance and is shared by all
	 * instances.
	 */
	private static MelvodorTalkDetail mShareMelvodorTalkDetail;

	RelativeLayout serverCallLayout;
	private String mSearchStr;
	private boolean mIsComment;


	private SwipeRefreshLayout swipeLayout;

	public MelvodorTalkDetailAdapter talkDetailAdapter;

	private MelvodorTalksListResponse talkListResponse;

	private List<Long> mCommentsMatched;

	private MelvodorTalkDetail closeTaskDetail;

	MelvodorTalkDetail parentTalk;
	private MelvodorDatabase melvodorDatabase;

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
		// isGroupTask is copied only when it equals 1. Otherwise the request keeps its default.
		if(melvodorTalkDetail.isGroupTask == 1) {
			melvodorTalkRequest.isGroupTask = melvodorTalkDetail.isGroupTask;
		}
		WLogger.i(this, "10114040 sending talk completion request");

		melvodorTalkRequest.setRequestType(65);
		OfflineCache offlineCache = new OfflineCache();

		MelvodorTalkDetail offlineTalkDetail=new MelvodorTalkDetail();
		offlineTalkDetail.setTalkType(MelvodorTalkDetail.Type.TASK_CLOSER_COMMENT.getValue());

		User user = AppPreference.getInstance(getApplicationContext()).userPref.get();
		// Returning here happens before any database insert or service start, so no request is
		// queued for a missing user.
		if(user==null)
			return;

		WooqUser wooqUser=new WooqUser();
		wooqUser.setFname(user.firstName);
		wooqUser.setPhotoUrl(user.imageUrl);

		offlineTalkDetail.setStoreUser(wooqUser);

		// A null or empty comment shows "No comments" in the local entry. The request itself still
		// carries talkComment unchanged.
		if(talkComment != null && !talkComment.isEmpty()) {
			offlineTalkDetail.setComment(talkComment);
		} else {
			offlineTalkDetail.setComment("No comments");
		}

		// getStoreUser() must be non-null. The title is used as the tag only when the tag detail,
		// or its tag, is null or empty.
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
		// The request row and the cache row share one requestId. That id is what links the queued
		// request to its local display entry.
		melvodorDatabase.insertOfflineRequest(melvodorTalkRequest);
		offlineCache.requestId = melvodorTalkRequest.requestId;
		offlineCache.requestType = MelvodorConstants.OfflineRequestType.TASK_COMPLETED.ordinal();
		// The caller's talk is marked closed here, whether or not the serialization below
		// succeeds.
		melvodorTalkDetail.getTalkAction().setClose(true);
		// A serialization failure is only logged. The cache row below is inserted either way.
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

		// These static flags tell the list and home screens to reload their task data the next
		// time they show.
		MelvodorTalkListFragment.toRefreshOnBackPressedTask = true;
		MelvodorTalkListFragment.isLocalRefreshRequired = true;
		MelvodorHomeScreenFragment.isHomeScreenTaskCountChanged = true;

		// The list is rebuilt from the database plus offline entries so the pending completion
		// shows at once. A new adapter replaces the previous one.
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

	public static EvaluationEvidence attachmentEvidence;

	EditText wooqEditTextView;

	public boolean approved;

	ImageView talkDetailAttachment;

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

	String assigneeName;

	public void setAssigneeName(String name) {
		this.assigneeName = name;
	}

	private CameraActionListener cameraActionListener;

	public void setCameraActionListener(CameraActionListener listener,
			boolean shouldClear) {
		cameraActionListener = listener;

	}

	private long lastActivityDate;

	public void setLastActivityDate(long date) {
		lastActivityDate = date;
	}

	@Override
	public void status(final long talkDetailKey, final int statusMode, long statusType,
					   final String message) {
		if(MelvodorApplication.processNotification)
		{
			MelvodorApplication.processNotification=false;
		}
		WLogger.longInfoLog(this,
				"processNotification this is the talkdetailactivity status called : "
						+ message);

		// Branches are tested in order. The catch-all statusMode == 3 branch further down takes
		// every mode-3 status not matched before it, so new mode-3 cases must go above it.
		if ((statusMode == 2) && (statusType == 5L || statusType == 145L || statusType == 151L)) {
			dismissLoading();

			swipeLayout.setRefreshing(false);
			serverCallLayout.setVisibility(View.GONE);


			// isDestroyed() only exists from API 17. Older platforms throw NoSuchMethodError, so
			// the check falls back to isFinishing() alone. Loading, refresh and the server-call
			// layout are already hidden before this return.
			try {
				if (isFinishing() || isDestroyed())
					return;
			} catch (NoSuchMethodError e) {
				WLogger.e(this,e.getMessage());
				if(isFinishing())
					return;
			}

			if (statusType == 145L) {
				MelvodorResponseParser responseParser = new MelvodorResponseParser(this);
				TalkDetailResponse talkDetail = responseParser.parseTalkDetailResponse(message);

				// A fetch counts as a success only when the response parses, has status 1 and has
				// exception code 0. Anything else goes to the failure handler.
				if(talkDetail != null && talkDetail.getStatus() == 1 && talkDetail.getExceptionCode() == 0) {
					handleSuccessTalkFetchCall(null,talkDetail.getData());
				} else {
					handleFailTalkFetchCall();
				}

			} else if (statusType == 151L) {
				MelvodorResponseParser responseParser = new MelvodorResponseParser(this);
				TalkDetailResponse talkDetail = responseParser.parseTalkDetailResponse(message);

				if(talkDetail != null && talkDetail.getStatus() == 1 && talkDetail.getExceptionCode() == 0) {
					handleSuccessTalkFetchCall(null,talkDetail.getData());
				} else {
					handleFailTalkFetchCall();
				}
			} else {
				MelvodorDatabase database = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this);

				// For the remaining fetch type the detail is read from the local cache under
				// mTalkId, not from message.
				String model = database.getTalkDetail(mTalkId);
				if (model != null)
					handleSuccessTalkFetchCall(model,null);
				else
					handleFailTalkFetchCall();
			}

		} else if ((statusMode == 5) && (statusType == 5L || statusType == 145L || statusType == 151L)) {
			dismissLoading();
			serverCallLayout.setVisibility(View.GONE);
			swipeLayout.setRefreshing(false);
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}

			// A non-null adapter means content is already on screen, so a toast is enough. Without
			// it a dialog is shown instead.
			if (talkDetailAdapter != null) {
				Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
			} else {
				showAlertDialog("Error", errorMessage, null, true, null);
			}
		} else if ((statusMode == 3) && (statusType == 5L || statusType == 145L || statusType == 151L)) {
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
		}else if ((statusMode == 2) && (statusType == 2L)) {
			fetchTalkDetail();
		} else if ((statusMode == 5) && (statusType == 2L)) {
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}
			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
			dismissLoading();
		} else if ((statusMode == 3) && (statusType == 2L)) {
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}
			Toast.makeText(
					this,
					getString(R.string.session_expired_and) + " "
							+ errorMessage, Toast.LENGTH_SHORT).show();
			dismissLoading();
		} else if ((statusMode == 2) && (statusType == 6L)) {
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
			closeTaskDetail = null;
			dismissLoading();
		} else if ((statusMode == 5) && (statusType == 6L)) {
			closeTaskDetail = null;
			dismissLoading();

			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}

			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
		} else if ((statusMode == 3) && (statusType == 6L)) {
			closeTaskDetail = null;
			dismissLoading();

			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}

			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
		}
		else if ((statusMode == 2) && (statusType == 8L)) {
			MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
			TalkAttachmentUploader.evidenceIdShare = 0;

			// A non-null closeTaskDetail means this upload belongs to the report-abuse flow, which
			// continues here. Otherwise the detail is reloaded.
			if (closeTaskDetail == null) {
				showLoading("In Progress", getString(R.string.refreshing));
				fetchTalkDetail();
			} else {
				reportAbuseTask();
			}
		} else if ((statusMode == 5) && (statusType == 8L)) {
			dismissLoading();
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}

			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
			fetchTalkDetail();
		} else if ((statusMode == 3) && (statusType == 8L)) {
			dismissLoading();
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}
			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
			fetchTalkDetail();
		} else if ((statusMode == 2) && (statusType == 16L)) {
			MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
			WLogger.i(this, "Endorse or Contest successful");
		} else if (((statusMode == 5) || (statusMode == 3)) && (statusType == 16L)) {
			if (statusMode == 5) {
				String errorMessage = getString(R.string.error);

				if (message != null) {
					errorMessage = message;
				}
				Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
			}
			// Both maps must hold talkDetailKey. The delayed runnable dereferences the holder and
			// the detail without checks.
			MelvodorTalkDetailAdapter.ViewHolder viewHolder = viewHolderMap
					.get(talkDetailKey);
			final MelvodorTalkDetail talkDetail = talkDetailMap.get(talkDetailKey);

			// Roll back the endorse/contest shown on the row since the call failed
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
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
		} else if ((statusMode == 2) && (statusType == 7L)) {

			MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;

			// parentTalk must be set before this status arrives. Only talk types 1, 2 and 11 store
			// the whole response as JSON, keyed by the parent talk id.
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
		} else if ((statusMode == 5) && (statusType == 7L)) {
			dismissLoading();
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}
			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
		} else if ((statusMode == 2) && (statusType == 10L)) {
			handleSuccessShare();
		} else if ((statusMode == 5) && (statusType == 10L)) {
			dismissLoading();
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}

			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

			// The share state is static, so it is cleared on failure to keep it from leaking into
			// the next share attempt.
			mShareMelvodorTalkDetail = null;
			MelvodorUtility.shareTalkActive = 0;

			MelvodorNewTalkActivity.selectedContactHasmap.clear();
		} else if ((statusMode == 3) && (statusType == 10L)) {
			dismissLoading();

			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}

			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();

			mShareMelvodorTalkDetail = null;
			MelvodorUtility.shareTalkActive = 0;

			MelvodorNewTalkActivity.selectedContactHasmap.clear();
		} else if ((statusMode == 2) && (statusType == 15L)) {
			showLoading("In Progress", getString(R.string.refreshing));
			fetchTalkDetail();
		} else if ((statusMode == 5) && (statusType == 15L)) {
			dismissLoading();
			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}
			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
		} else if ((statusMode == 2) && (statusType == 64L)) {
			dismissLoading();
			WLogger.i(this, "10114040 action taken is " + approved);
			LinearLayout buttonHolder = (LinearLayout)findViewById(R.id.holderApproveReject);
			buttonHolder.setVisibility(View.GONE);
			TextView talkTime = findViewById(R.id.talkTime);
			// approved must be set before the request is sent. It is read only when this status
			// arrives.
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
		} else if (statusMode == 3) {
			dismissLoading();
			// attachmentEvidence is static and must be non-null for every status reaching this
			// branch.
			attachmentEvidence.filePath = "";

			String errorMessage = getString(R.string.error);

			if (message != null) {
				errorMessage = message;
			}

			Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
		} else if ((statusType == 66L) && (statusMode == 2)) {
			WLogger.i(this, "Uploaded images successfully");

			// The comment is read from the edit box when the upload finishes, so any edits made
			// during the upload are sent.
			final String talkComment = wooqEditTextView.getText().toString();
			attachmentEvidence.filePath = "";

			sendComment(talkComment, null, 0);
		} else if (((statusType == 85L) || (statusType == 126L)) && (statusMode == 2)) {
			WLogger.i(this, "Uploaded audio successfully");
			attachmentEvidence.filePath = "";

			final String talkComment = wooqEditTextView.getText().toString();
			sendComment(talkComment, null, 0);
		} else if (((statusType == 85L) || (statusType == 126L)) && (statusMode == 5)) {
			attachmentEvidence.filePath = "";
			dismissLoading();
		} else if ((statusType == 86L) && (statusMode == 2)) {
			WLogger.i(this, "Uploaded video successfully");

			final String talkComment = wooqEditTextView.getText().toString();
			attachmentEvidence.filePath = "";
			sendComment(talkComment, null, 0);
		} else if ((statusType == 86L) && (statusMode == 5)) {
			attachmentEvidence.filePath = "";
			dismissLoading();
		} else if ((statusType == 86L) && (statusMode == 3)) {
			attachmentEvidence.filePath = "";
			dismissLoading();
		} else if (statusMode == 5) {
			dismissLoading();
			Toast.makeText(this, getString(R.string.try_again),
					Toast.LENGTH_SHORT).show();
		}
		// This line is skipped when the finishing or destroyed check above returns early.
		savedVideoUri = null;
	}

	private HashMap<Long, MelvodorTalkDetailAdapter.ViewHolder> viewHolderMap;
	private HashMap<Long, MelvodorTalkDetail> talkDetailMap;
	long mTalkId;
	RecyclerView mListView;
	private boolean mIsReportedAbuse;
}
