package com.android.melvodor.wooqertalk;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.listeners.CameraActionListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.social.MelvodorTalkListFragment;
import com.android.melvodor.util.AttachmentOpener;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.adapters.MelvodorTalkDetailAdapter;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;
import java.util.List;

/**
 * Talk detail screen that queues audio, image and video replies as offline requests and refreshes
 * the thread when video processing broadcasts arrive.
 */
public class MelvodorTalkDetailActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener,
        CameraActionListener {

    public MelvodorTalkDetailAdapter talkDetailAdapter;
    RecyclerView mListView;
    ImageView talkDetailAttachment, previewAttachment, removeAttachment;
    MelvodorTalkDetail parentTalk;
    EditText wooqEditTextView;
    LinearLayout audioRecordButton, attachmentPreviewLayout;
    private MelvodorDatabase melvodorDatabase;
    private SwipeRefreshLayout swipeLayout;
    private MelvodorTalksListResponse talkListResponse;
    private String mSearchStr;
    private List<Long> mCommentsMatched;
    /**
     * Static, so it is shared by every instance and the receiver; the upload methods read filePath
     * without a null check and expect a pending attachment.
     */
    public static EvaluationEvidence attachmentEvidence;

    public void uploadAudio(boolean isCallResponse) {
        Log.i("MelvodorNewTalkActivity", "uploadAudio uploadAudio");

        attachmentPreviewLayout.setVisibility(View.GONE);

        EvidenceUploadRequest uploadRequest = new EvidenceUploadRequest();
        uploadRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
        uploadRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        uploadRequest.attachmentPath = attachmentEvidence.filePath;
        uploadRequest.requestType = 85;

        // Answering a call uses type 126 instead of the plain audio type 85.
        if (isCallResponse)
            uploadRequest.requestType = 126;

        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            // Priority 1 only when online; offline uploads keep the default priority but are still
            // queued.
            uploadRequest.offlineRequestPriority = 1;
        }
        uploadRequest.offlineRequestStatus = 1;

        // Inserted first so the comment and the service intent both carry the database id.
        long requestId = melvodorDatabase.insertOfflineRequest(uploadRequest);
        uploadRequest.requestId = requestId;
        sendComment(wooqEditTextView.getText().toString(), null, requestId);

        Intent offlineRequestService = new Intent(this, OfflineQueueService.class);
        // Set before the service starts so the talk list sees a new post.
        MelvodorTalkListFragment.isNewTalkPosted = true;
        WLogger.i(this, "starting service");
        offlineRequestService.putExtra("request", uploadRequest);
        startService(offlineRequestService);
    }

    public void uploadImage() {
        attachmentPreviewLayout.setVisibility(View.GONE);
        removeAttachment.setVisibility(View.GONE);
        talkDetailAttachment.setVisibility(View.VISIBLE);

        EvidenceUploadRequest uploadRequest = new EvidenceUploadRequest();
        uploadRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
        uploadRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        uploadRequest.attachmentPath = attachmentEvidence.filePath;
        uploadRequest.requestType = 66;

        try {
            // Serialized before priority, status and requestId are set, so the snapshot lacks
            // them. A serialization failure is only logged and the upload is still queued.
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

    public void uploadVideo() {

        attachmentPreviewLayout.setVisibility(View.GONE);

        EvidenceUploadRequest uploadRequest = new EvidenceUploadRequest();
        uploadRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
        uploadRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        uploadRequest.attachmentPath = attachmentEvidence.filePath;
        uploadRequest.requestType = 86;

        if (attachmentEvidence.videoDetails != null && attachmentEvidence.videoDetails.videoRequestId > 0) {
            // Replaces the freshly built request with the stored one, so its type, session and
            // status come from the database, and the evidence path is realigned with the stored
            // attachment path used by the check below.
            uploadRequest = (EvidenceUploadRequest) melvodorDatabase.getOfflineRequestWithId(attachmentEvidence.videoDetails.videoRequestId);
            attachmentEvidence.filePath = uploadRequest.attachmentPath;
        }

        Log.i("MelvodorNewTalkActivity", "uploadVideo uploadVideo");

        attachmentPreviewLayout.setVisibility(View.GONE);

        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            uploadRequest.offlineRequestPriority = 1;
        }
        long requestId = melvodorDatabase.insertOfflineRequest(uploadRequest);

        // A request loaded from the database keeps its own requestId; the comment is still tied to
        // the id returned by this insert.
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


        Intent offlineRequestService = new Intent(this, OfflineQueueService.class);
        // Refreshes the session id from the current session, since a stored request carries the
        // value saved with it.
        uploadRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
        WLogger.i(this, "starting service");
        offlineRequestService.putExtra("request", uploadRequest);
        startService(offlineRequestService);
    }

    private void concludeTheTalk(MelvodorTalkDetail parentTalk) {
        showConcludePopUp(parentTalk);
    }

    public class ResponseReceiver extends BroadcastReceiver {
        private Context context = null;

        @Override
        public void onReceive(Context context, Intent intent) {

            setParentContext(this.context);

            // Broadcasts arriving with no pending attachment are ignored.
            if (attachmentEvidence == null || attachmentEvidence.filePath == null || attachmentEvidence.filePath.length() <= 0)
                return;

            boolean isCompressionError = intent.getBooleanExtra("COMPRESSION_ERROR", false);
            if (isCompressionError) {
                if (attachmentEvidence.filePath != null && attachmentEvidence.filePath.length() != 0) {
                    Toast.makeText(context, R.string.video_compression_error, Toast.LENGTH_SHORT).show();

                    talkDetailAttachment.setVisibility(View.VISIBLE);
                    attachmentPreviewLayout.setVisibility(View.GONE);
                    removeAttachment.setVisibility(View.GONE);
                    // An empty path also makes later broadcasts stop at the guard above until a
                    // new attachment is chosen.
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
            // The list is rebuilt only for a nonzero status code and a parent talk with a
            // non-empty comment.
            if (talkListResponse != null && talkListResponse.statusCode != 0 && talkListResponse.getParentTalk().getComment() != null && !talkListResponse.getParentTalk().getComment().isEmpty()) {
                addOfflineTalks(talkListResponse);
                talkDetailAdapter = new MelvodorTalkDetailAdapter(MelvodorTalkDetailActivity.this, talkListResponse, imageDownloader, mSearchStr, mCommentsMatched, swipeLayout);
                parentTalk = talkListResponse.getParentTalk();
                hideWooqCommentLayout();
                // The first result attaches the adapter; later broadcasts refill the attached
                // adapter in place.
                if (mListView.getAdapter() == null) {
                    mListView.setLayoutManager(new LinearLayoutManager(MelvodorTalkDetailActivity.this));
                    mListView.setAdapter(talkDetailAdapter);
                } else {
                    MelvodorTalkDetailAdapter adapter = (MelvodorTalkDetailAdapter) mListView.getAdapter();
                    adapter.refill(talkListResponse);
                }
            }

            // A request already stored with this video request as its parent means the upload is
            // queued, so the preview is not shown again.
            if (attachmentEvidence.videoDetails != null && attachmentEvidence.videoDetails.videoRequestId > 0) {
                MelvodorRequest requestObj = melvodorDatabase.getOfflineRequestWithParentId(attachmentEvidence.videoDetails.videoRequestId);
                if (requestObj != null) {
                    return;
                }
            }

            Log.v("attach", "attachment done");
            attachmentEvidence.evidenceType = 1;
            // The extra may be absent, leaving a null path; it is replaced below when a stored
            // video request exists.
            attachmentEvidence.filePath = intent.getStringExtra("OUTPUT_VIDEO_PATH");
            attachmentEvidence.talkAttachmentType = 5;
            attachmentPreviewLayout.setVisibility(View.VISIBLE);
            talkDetailAttachment.setVisibility(View.GONE);
            removeAttachment.setVisibility(View.VISIBLE);
            previewAttachment.setVisibility(View.VISIBLE);
            previewAttachment.setImageResource(R.drawable.attach_video_icon);
            // Reads the static path at click time, so it opens whatever path is current then,
            // including the stored one set below.
            previewAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttachmentOpener.openFile(attachmentEvidence.filePath);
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
}
