package com.android.melvodor.wooqertalk;
import android.app.Dialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.FileObserver;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.listeners.CameraActionListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.services.CompressVideoService;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.TalkAttachmentUploader;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.MelvodorAudioView;
import com.android.melvodor.wooqertalk.adapters.MelvodorTalkDetailAdapter;
import com.melvodor.wooqertalk.R;

import java.io.File;

/**
 * This shows one talk with its comments and lets the user reply with text, a photo, a video, a
 * gallery file or a recorded audio clip.
 */
public class MelvodorTalkDetailActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener, CameraActionListener {

    public MelvodorTalkDetailAdapter talkDetailAdapter;

    EditText wooqEditTextView;

    RelativeLayout activityResult;

    RelativeLayout wooqLayout;

    TextView wooqComment;

    LinearLayout talkDetailAttachmentLayout;

    LinearLayout talkDetailMainLayout;

    ImageView talkDetailAttachment;

    RelativeLayout wooqLayout3;

    RelativeLayout wooqLayout2;

    LinearLayout audioRecordButton;

    RelativeLayout bottomViewLayout3;

    RelativeLayout bottomViewLayout2;

    LinearLayout audioStopButton;

    TextView audioCancelButton2;

    MelvodorAudioView previewAudioPlayer;

    LinearLayout attachmentPreviewLayout;

    TextView audioCancelButton3;

    IcoMoonIcon backToTalkList;

    ImageView removeAttachment;

    Chronometer chronometer;

    private CompressVideoService compressService;
    private Intent photoPickerIntent;
    private MediaRecorder myAudioRecorder;
    private String outputFile;

    private Dialog mAttachmentDialog;
    /**
     * attachmentEvidence is static, so it is shared by every instance of this screen. An empty
     * filePath means no attachment is pending.
     */
    public static EvaluationEvidence attachmentEvidence;

    private boolean isCameraView;
    private boolean mBounded;

    String attachmentTypeString;

    boolean isAudioRecordingInProgress;

    boolean audioFileWritten;

    FileObserver observer;

    RelativeLayout noInternetHeader;

    private View mConcludeTask;

    private IcoMoonIcon mFollowButton;

    MelvodorTalkDetail parentTalk;

    private SwipeRefreshLayout swipeLayout;

    private MelvodorDatabase melvodorDatabase;

    TextView.OnEditorActionListener keyBoardListener;

    ServiceConnection mConnection;

    /**
     * This wires every listener on the screen. All bound views, observer, parentTalk and
     * attachmentEvidence must be set before the user can tap, because the handlers use them
     * without null checks.
     */
    private void initViews() {

        // Pull to refresh fetches the talk detail again.
        swipeLayout.setOnRefreshListener(() -> fetchTalkDetail());
        swipeLayout.setColorSchemeResources(R.color.refresh_blue, R.color.refresh_blue, R.color.refresh_blue);

        ExtendedRelativeLayout layout = findViewById(R.id.main_layout);
        layout.setSoftKeyboardOpenCloseListener(new ExtendedRelativeLayout.SoftKeyboardOpenCloseListener() {
            @Override
            public void onSoftKeyboardOpened() {
                WLogger.i(this, "hello keyboard is open");
                // The input shows 4 lines while the keyboard is open and 10 when it is closed, to
                // leave room for the list above.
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

                        // Deletions reach the filter with an empty source. Returning it unchanged
                        // lets them through, because the regex below needs at least one character
                        // and would reject an empty string.
                        if (source.equals(""))
                            return source;

                        // The whole inserted chunk is kept or dropped together. Typing "abc"
                        // passes, but pasting "abcé" inserts nothing, because one non-ASCII
                        // character fails the entire match.
                        if (source.toString().matches("[\\x00-\\x7F]+")) {
                            return source;
                        } else {
                            return "";
                        }

                    }
                },
                new InputFilter.LengthFilter(512)
        });

        talkDetailAttachmentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // A non-null compressService means a video is still being compressed. Compression
                // is stopped, the service is unbound, the partial output is deleted and any queued
                // offline upload for it is dropped before another attachment can be chosen.
                if (compressService != null) {
                    compressService.stopCompression();
                    compressService = null;

                    // unbindService is only called while bound. Unbinding a connection that is not
                    // bound throws IllegalArgumentException.
                    if (mBounded) {
                        unbindService(mConnection);
                        mBounded = false;
                    }

                    // mOutfile is a static field on the service. A null or empty path skips the
                    // delete, and a failed delete is only logged.
                    if (CompressVideoService.mOutfile != null && !CompressVideoService.mOutfile.isEmpty()) {
                        File fDelete = new File(CompressVideoService.mOutfile);
                        if (fDelete.delete()) {
                            WLogger.i(this, "file deleted");
                        } else {
                            WLogger.i(this, "file deletion failed");
                        }
                    }
                    if (attachmentEvidence != null && attachmentEvidence.videoDetails != null) {
                        // Only ids above 0 refer to a stored offline request. 0 or a negative id
                        // means nothing was queued.
                        if (attachmentEvidence.videoDetails.videoRequestId > 0) {
                            melvodorDatabase.deleteOfflineRequest(attachmentEvidence.videoDetails.videoRequestId);
                        }
                    }

                }


                // A visible removeAttachment marks a previewed attachment. In that case the audio
                // bars are closed and the send button stays only if text remains. Otherwise any
                // running recording is stopped and the path is cleared.
                if (removeAttachment.getVisibility() == View.VISIBLE) {
                    bottomViewLayout2.setVisibility(View.GONE);
                    bottomViewLayout3.setVisibility(View.GONE);
                    wooqEditTextView.setVisibility(View.VISIBLE);
                    if (wooqEditTextView.getText().toString().length() == 0) {
                        wooqLayout.setVisibility(View.GONE);
                        audioRecordButton.setVisibility(View.VISIBLE);
                    }
                } else {

                    if (isAudioRecordingInProgress) {
                        if (myAudioRecorder != null) {
                            // MediaRecorder must be stopped, then reset, then released, in that
                            // order. Release frees the native recorder, and nulling the field
                            // keeps later handlers from touching the released object.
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

                // A non-empty path means this tap removes the current attachment and restores the
                // clip icon. Only an empty path opens the attachment type chooser.
                if (attachmentEvidence.filePath != null && attachmentEvidence.filePath.length() != 0) {
                    talkDetailAttachment.setVisibility(View.VISIBLE);
                    attachmentPreviewLayout.setVisibility(View.GONE);
                    removeAttachment.setVisibility(View.GONE);
                    attachmentEvidence.filePath = "";

                } else {
                    // The shared evidence id is cleared before a new attachment is chosen.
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
                    // The gallery picker uses this MIME type, so the gallery is limited to images.
                    attachmentTypeString = "image/*";
                    view.findViewById(R.id.talkCameraAttachment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkCameraPermsission();
                            isCameraView = true;
                            mAttachmentDialog.dismiss();
                            // The main layout is hidden while the camera view is shown.
                            talkDetailMainLayout.setVisibility(View.INVISIBLE);
                        }
                    });

                    view.findViewById(R.id.talkVideoRecordAttachment).setVisibility(View.VISIBLE);

                    view.findViewById(R.id.talkVideoRecordAttachment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAttachmentDialog.dismiss();
                            checkVideoPermsission();
                        }
                    });

                    view.findViewById(R.id.talkGalleryAttachment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            mAttachmentDialog.dismiss();
                            checkFileStoragePermissionForGallery();
                        }
                    });

                    view.findViewById(R.id.talkAudioAttachment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            mAttachmentDialog.dismiss();
                            checkAudioPermissionForGallery();
                        }
                    });

                    mAttachmentDialog.setContentView(view);
                    mAttachmentDialog.setCanceledOnTouchOutside(true);
                    mAttachmentDialog.show();

                }
            }
        });

        backToTalkList.setOnClickListener(view -> {
            if (isAudioRecordingInProgress) {
                isAudioRecordingInProgress = false;
                if (myAudioRecorder != null) {
                    myAudioRecorder.stop();
                    // The recorder and the preview player are stopped before finish(), so nothing
                    // keeps recording or playing after the screen closes.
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
        wooqLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GAUtil.sendEventWithType("social talk detail", "comment button click", null, MelvodorUtility.getTalkTypeString(parentTalk.getTalkType()));
                // The keyboard is hidden and saved audio playback in the list is reset before the
                // send, so a playing item does not overlap the loading dialog.
                hideSoftKeyboard(wooqEditTextView.getWindowToken());

                if (talkDetailAdapter != null)
                    talkDetailAdapter.resetSavedAudioHolder();

                attachmentPreviewLayout.setVisibility(View.GONE);
                removeAttachment.setVisibility(View.GONE);
                talkDetailAttachment.setVisibility(View.VISIBLE);
                talkDetailAttachmentLayout.setVisibility(View.VISIBLE);
                String wooqCommentString = wooqEditTextView.getText().toString();
                // The branches are tried in order and the first match wins: format group 5, then
                // the literal extensions 3gpp and mp3, then group 7, then groups 9, 8, 12 and 10.
                // Each branch needs a non-empty filePath, so filePath must never be null here.
                // sendComment is reached only when there is no attachment or the extension matches
                // none of the checks.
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

        // This is the send button on the recording bar. It finishes any running recording and
        // waits for the file before attaching it. The bar is then reset, and only a 3gpp or mp3
        // attachment is sent from here.
        wooqLayout2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftKeyboard(wooqEditTextView.getWindowToken());
                if (isAudioRecordingInProgress) {
                    // Watching starts before the recorder is stopped, so the file-close event that
                    // stop() and release() cause is not missed by the observer that sets
                    // audioFileWritten.
                    observer.startWatching();
                    isAudioRecordingInProgress = false;
                    // stop() throws a RuntimeException when no valid audio was captured, for
                    // example on a very short tap. It is logged here so the recorder is still
                    // nulled and the bar is still reset below.
                    try {
                        myAudioRecorder.stop();
                        myAudioRecorder.reset();
                        myAudioRecorder.release();
                    } catch (RuntimeException e) {
                        WLogger.e(this, e.getMessage());
                    }
                    // The recorder is nulled even if stop() failed, so it is never reused after
                    // release().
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

                    // The path is handed on only after the wait above, so the attachment points to
                    // a complete file.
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

        wooqEditTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    WLogger.i(this, "edittext focus has focus");
                    // Both focus states apply the same rule: the send button is shown when there
                    // is text or an attachment, and the record button is shown otherwise.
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

        wooqEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is the same rule as on focus change, using removeAttachment being GONE as
                // "no attachment". Without it, clearing the text would hide the send button while
                // an attachment is still pending.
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


        wooqEditTextView.setOnEditorActionListener(keyBoardListener);

        audioRecordButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GAUtil.sendEventWithType("social talk detail", "audio button click", null, MelvodorUtility.getTalkTypeString(parentTalk.getTalkType()));
                checkAudioRecordPermission();
            }
        });


        audioStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Watching starts before stop() for the same reason as the send path. Here
                // onPictureTaken runs before the wait loop, and the preview player is set up only
                // after the loop exits.
                observer.startWatching();
                if (myAudioRecorder != null) {
                    WLogger.i(this, "audio recording stopped");
                    myAudioRecorder.stop();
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
                // The preview is set up only once the file is written, so the player never opens a
                // partial recording.
                previewAudioPlayer.setUpAudio(MelvodorTalkDetailActivity.this, outputFile, true);

            }
        });


        // This cancels a recording in progress. myAudioRecorder must be non-null here, and the
        // path is cleared so nothing is sent.
        audioCancelButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                talkDetailAttachmentLayout.setVisibility(View.VISIBLE);

                // A failed stop() is ignored so that reset() and release() still run and the
                // recording is discarded either way.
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

        // This cancels from the preview bar after recording. Playback is reset and the recorded
        // path is dropped.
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

        mFollowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request asks for the opposite of the current follow state. The analytics
                // label is "on" when following is being turned on.
                boolean isFollowing = parentTalk.getTalkAction().getFollow();
                GAUtil.sendEventWithType("social talk detail", "follow button click", !isFollowing ? "on" : "off", MelvodorUtility.getTalkTypeString(parentTalk.getTalkType()));
                sendFollowOrUnFollowRequest(parentTalk, 7, !isFollowing);
            }
        });

        mConcludeTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendConcludeOrReportAbuseRequest(parentTalk, true);
            }
        });

        noInternetHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        activityResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the result overlay hides it.
                if (activityResult.getVisibility() == View.VISIBLE)
                    activityResult.setVisibility(View.GONE);
            }
        });
    }

}
