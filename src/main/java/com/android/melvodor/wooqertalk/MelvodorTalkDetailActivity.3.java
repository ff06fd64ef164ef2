package com.android.melvodor.wooqertalk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.FileObserver;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.melvodor.CameraFragment;
import com.android.melvodor.MelvodorHomeScreenFragment;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.CameraActionListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.BaseResponse;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.social.MelvodorTalkListFragment;
import com.android.melvodor.social.createTalk.model.FilterParameterList;
import com.android.melvodor.social.model.ShareTalkRequest;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.adapters.MelvodorTalkDetailAdapter;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Activity corresponding to detail talks of a particular wooq.
 *
 */

        public class MelvodorTalkDetailActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener, CameraActionListener{

    private CameraActionListener cameraActionListener;
    private long talkId;
    private long lastActivityDate;
    public MelvodorTalkDetailAdapter talkDetailAdapter;
    private MelvodorDatabase melvodorDatabase;
    private Intent photoPickerIntent;
    private android.net.Uri savedVideoUri;
    RecyclerView mListView;
    private SwipeRefreshLayout swipeLayout;
    private static MelvodorTalkDetail mShareMelvodorTalkDetail;
    RelativeLayout wooqLayout;
    FrameLayout cameraFrame;
    String attachmentTypeString;
    RelativeLayout serverCallLayout;
    TextView serverCallText;
    private MediaRecorder myAudioRecorder;
    boolean isAudioRecordingInProgress;
    private String outputFile;
    EditText wooqEditTextView;
    LinearLayout talkDetailAttachmentLayout;
    ImageView talkDetailAttachment;
    LinearLayout attachmentPreviewLayout;
    ImageView removeAttachment;
    RelativeLayout bottomViewLayout2;
    Chronometer chronometer;
    LinearLayout audioRecordButton;
    FileObserver observer;
    boolean audioFileWritten;
    private MelvodorTalksListResponse talkListResponse;
    private List<Long> mCommentsMatched;
    private String mSearchStr;
    String assigneeName;
    RelativeLayout activityMessageHeader;
    public static EvaluationEvidence attachmentEvidence;
    long mTalkId;
    MelvodorTalkDetail parentTalk;


    private void proceedWithTalkResponse() {

        // Nothing changes unless the response is present, has a non-zero status code and carries a
        // parent talk.
        if (talkListResponse != null && talkListResponse.statusCode != 0 && talkListResponse.getParentTalk() != null) {

            addOfflineTalks(talkListResponse);

            // The adapter is rebuilt only when the parent talk has a positive created date.
            // Otherwise the existing adapter is re-attached below.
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
                    // requestFocusFromTouch takes the window out of touch mode before asking for
                    // focus. Both calls run half a second after the adapter is attached.
                    mListView.requestFocusFromTouch();
                    mListView.requestFocus();
                }
            }, 500);
        }
    }



    /**
     * This only sets the result; the caller receives IS_REFRESH_REQ when this activity finishes.
     */
    private void sendResult() {
        Intent intent = new Intent();
        intent.putExtra("IS_REFRESH_REQ", true);
        setResult(RESULT_OK, intent);
    }

    private void sendShareRequestNew(long talkId,
                                     ArrayList<FilterParameterList> filterParameterLists,
                                     ArrayList<User> listNameIds) {

        MelvodorRequest request = new MelvodorRequest();
        request.requestType = 143;

        ShareTalkRequest talkShareRequest;
        talkShareRequest = new ShareTalkRequest(talkId, listNameIds, filterParameterLists);

        request.generalString = CoreGsonUtils.toJson(talkShareRequest);
        request.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();

        MelvodorRequestQueclient.getInstance().adRequest(this, request, new MelvodorServiceCommunicationListener() {
            @Override
            public void status(long requestID, int status, long startTime, String object) {
                // Only status 2 carries a parsed body. Success also needs a body status of 1 and
                // an exception code of 0; anything else shows the failure toast.
                if (status == 2) {
                    BaseResponse response = CoreGsonUtils.fromJson(object, BaseResponse.class);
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

    private void sendShareTalkRequest(String inputText) {
        MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();
        melvodorTalkRequest.deviceType = 3;
        melvodorTalkRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        melvodorTalkRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
        // mShareMelvodorTalkDetail is static and must be set before this call; the result comes back
        // through this activity's status().
        melvodorTalkRequest.talkId = mShareMelvodorTalkDetail.getTalkID();
        melvodorTalkRequest.storeUserId = inputText;
        melvodorTalkRequest.setRequestType(10);

        MelvodorRequestQueclient.getInstance().adRequest(this, melvodorTalkRequest, this);
        showLoading("In Progress", getString(R.string.sharing));
    }

    private void setMessageHeader() {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the root's XML layout params are discarded, which is why explicit
        // params are set below.
        activityMessageHeader = (RelativeLayout) inflater.inflate(R.layout.activity_message_header,
                null);

        // 35 dp is converted to pixels for the current screen; at density 2.0 this gives 70 px.
        int dpHeightInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                dpHeightInPx);

        activityMessageHeader.setLayoutParams(params);
    }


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
        // The ASCII filter runs first and the 512-character length cap second, so the cap only
        // ever counts accepted text.
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {
                        if (source.equals("")) { // for backspace
                            return source;
                        }
                        // Returning "" rejects the whole insert, so a pasted string with even one
                        // non-ASCII character is dropped entirely rather than stripped; only runs
                        // made wholly of characters 0x00 to 0x7F are accepted.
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
                // An empty comment is passed as null, which makes concludeTheTalk send request
                // type 6 instead of 8.
                concludeTheTalk(comment.isEmpty() ? null : comment, tDetail);
            }
        });

        // The dialog closes only through the conclude button or Back.
        customAlertDialog.setCanceledOnTouchOutside(false);
        customAlertDialog.show();
    }

    public void callNotifyDatasetChanged() {
        WLogger.i(this, "Calling notify dataset changed");
    }

    /**
     * MediaRecorder needs this order: audio source, output format, encoder, output file, then
     * prepare and start. Moving a step raises IllegalStateException, which the catch below only
     * logs.
     */
    protected void captureAudio2() {

        myAudioRecorder = new MediaRecorder();
        myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);


        myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        outputFile = MelvodorUtility.getInstance()
                .getFilePath("myrecording" + System.currentTimeMillis() + ".mp3", this, false);

        audioFileWritten = false;
        // onEvent runs on the FileObserver's own thread, not the UI thread, so audioFileWritten is
        // written from that thread.
        observer = new FileObserver(outputFile) {
            // watches the recording file until its write is closed
            @Override
            public void onEvent(int event, String file) {
                if (event == FileObserver.CLOSE_WRITE) {
                    WLogger.i(this, "file write write close");
                    audioFileWritten = true;
                    // Watching stops at the first CLOSE_WRITE, so later writes to the same path
                    // are not reported.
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

        // The chronometer base is set before prepare, but the chronometer only starts once
        // recording starts. On failure it never starts, and isAudioRecordingInProgress keeps its
        // previous value.
        chronometer.setBase(SystemClock.elapsedRealtime());
        try {
            myAudioRecorder.prepare();
            myAudioRecorder.start();
            isAudioRecordingInProgress = true;
            chronometer.start();

        } catch (IllegalStateException ise) {
            WLogger.e(this, ise.getMessage());
        } catch (IOException ioe) {
            WLogger.e(this, ioe.getMessage());
        }


    }

    //Starting our camera feature
    protected void captureImage(int attachmentRequestCode) {
        CameraFragment cameraFragment = new CameraFragment();
        cameraFragment.setCameraActionListener(this, false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Adding to the back stack lets Back remove the camera, and bringing cameraFrame to the
        // front lets it cover the rest of the screen.
        fragmentTransaction.add(R.id.camera_content_frame, cameraFragment, "CameraFragment");
        fragmentTransaction.addToBackStack("CameraFragment");
        cameraFrame.bringToFront();
        fragmentTransaction.commit();
    }

    @AfterPermissionGranted(2)
    public void checkAudioPermissionForGallery() {
        // If the permission is not yet granted the method returns without acting. The annotation
        // runs it again once the permission with the same code is granted.
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, 2)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            startActivityForResult(intent, 3);
        }

    }

    @AfterPermissionGranted(7)
    public void checkAudioRecordPermission() {
        // Before recording, typed text and any attachment are cleared and the input row is swapped
        // for the recording bar. attachmentEvidence must be non-null here.
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE, 7)) {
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
            captureAudio2();
        }

    }

    @AfterPermissionGranted(3)
    public void checkCameraPermsission() {
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE, 3)) {
            captureImage(2);
        }
    }

    @AfterPermissionGranted(2)
    public void checkFileStoragePermissionForGallery() {
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, 2)) {
            attachmentTypeString = "image/*, video/*";
            photoPickerIntent.setType(attachmentTypeString);
            // EXTRA_LOCAL_ONLY asks the picker for items already on the device; photoPickerIntent
            // must be created before this runs.
            photoPickerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(photoPickerIntent, 1);
        }

    }

    @AfterPermissionGranted(6)
    public void checkVideoPermsission() {
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE, 6)) {
            // Video recording is offered only where video compression is supported.
            if (!MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                Toast.makeText(this, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
            } else {
                Intent intentVideoRecord = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                savedVideoUri = Uri.fromFile(new File(MelvodorUtility.getInstance().getFilePath("wooqVideoRecord_" + MelvodorUtility.getInstance().getCurrentTime() + ".mp4", this, false)));
                if (savedVideoUri != null)
                    intentVideoRecord.putExtra(MediaStore.EXTRA_OUTPUT, savedVideoUri);
                // A quality of 1 requests high quality from the camera app.
                intentVideoRecord.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intentVideoRecord.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);//in seconds

                // Ensure that there's a camera activity to handle the intent
                if (intentVideoRecord.resolveActivity(getPackageManager()) != null) {
                    // If no app can record video, nothing is started and no message is shown.
                    startActivityForResult(intentVideoRecord, 4);
                }
            }
        }
    }

    protected void concludeTheTalk(String tComment, final MelvodorTalkDetail tDetail) {

        MelvodorTalkRequest concludeRequest = new MelvodorTalkRequest();
        concludeRequest.deviceType = 3;
        concludeRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        concludeRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();

        concludeRequest.isConcludeTalk = true;
        concludeRequest.talkId = tDetail.getTalkID();
        // Only a non-null comment is copied into the request and into the talk's offline conclude
        // comment.
        if (tComment != null) {
            concludeRequest.talkComment = tComment;
            tDetail.offlineConcludeComment = tComment;
            concludeRequest.setRequestType(8);
        } else {
            concludeRequest.setRequestType(6);
        }
        talkDetailAttachment.setVisibility(View.GONE);


        // toggleSoftInput flips the keyboard state: it hides the keyboard if it is showing and
        // shows it if it is hidden.
        getInputManager().toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);


        OfflineCache offlineCache = new OfflineCache();

        concludeRequest.requestId = MelvodorUtility.getInstance().generateRequestId();

        // The request id is generated before the request is stored, so the offline request row and
        // the cache row share one id.
        melvodorDatabase.insertOfflineRequest(concludeRequest);
        offlineCache.requestId = concludeRequest.requestId;
        offlineCache.requestType = MelvodorConstants.OfflineRequestType.TALK_CONCLUDED.ordinal();

        // The talk is marked concluded before it is serialized, so the cached copy already shows
        // it as concluded. If serialization fails, the cache row is still inserted, just without
        // the serialized model.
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

        // The list is reloaded from the database, offline talks are merged in, and only then is
        // the adapter rebuilt. A different order would show the list without the pending
        // conclusion.
        fetchAndParseTalksFromDb();
         addOfflineTalks(talkListResponse);

            talkDetailAdapter = new MelvodorTalkDetailAdapter(this, talkListResponse, imageDownloader, mSearchStr, mCommentsMatched, swipeLayout);

            mListView.setLayoutManager(new LinearLayoutManager(this));
            mListView.setAdapter(talkDetailAdapter);

            buildToolBar();
            handleConcludeUi();
        // These static flags tell the talk list and home screen to refresh when they are next
        // shown.
        MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = true;
        MelvodorHomeScreenFragment.isHomeScreenTaskCountChanged = true;

        // send the result intent to previous screen
        sendResult();

    }

    protected void fetchTalkDetail() {

        // The UI changes are posted to the UI thread, so this method may be called from any
        // thread. The request itself is queued on the caller's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                serverCallLayout.setVisibility(View.VISIBLE);
                serverCallText.setText(getString(R.string.fetching_comments));
                swipeLayout.setRefreshing(true);
            }
        });
        // Types 1, 2 and 11 take the id from parentTalk, while the other branches use mTalkId, so
        // parentTalk must be non-null here.
        if (parentTalk.getTalkType() == 1
                || parentTalk.getTalkType() == 2
                || parentTalk.getTalkType() == 11) {

            MelvodorRequest request = new MelvodorRequest();
            request.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            request.generalString = String.valueOf(parentTalk.getTalkID());
            request.requestType = 145;

            MelvodorRequestQueclient.getInstance().adRequest(this, request, this);
        } else if (parentTalk.getTalkType() == 5) {

            MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();
            melvodorTalkRequest.deviceType = 3;
            melvodorTalkRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            melvodorTalkRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            melvodorTalkRequest.talkId = mTalkId;
            melvodorTalkRequest.requestType = 151;

            MelvodorRequestQueclient.getInstance().adRequest(this, melvodorTalkRequest, this);

        } else {
            MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();
            melvodorTalkRequest.deviceType = 3;
            melvodorTalkRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
            melvodorTalkRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            melvodorTalkRequest.talkId = mTalkId;
            melvodorTalkRequest.requestType = 5;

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

    public void hideSoftKeyboard(IBinder windowToken){

        WLogger.i(this,"Hiding soft key");
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        getInputManager().hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);

    }
    }
