package com.android.melvodor.wooqertalk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.database.MelvodorDatabase;
import com.android.melvodor.listeners.CameraActionListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.services.CompressVideoService;
import com.android.melvodor.social.selectContact.SelectContactActivity;
import com.android.melvodor.social.selectContact.model.FilterAndContactWrapperObject;
import com.android.melvodor.util.AttachmentOpener;
import com.android.melvodor.util.Media_Codec;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.adapters.MelvodorTalkDetailAdapter;
import com.melvodor.filebrowser.utils.FileUtils;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.io.IOException;

/**
 * Detail screen for one talk. It handles the results of document, gallery, camera, video, player,
 * contact and trim activities. The pending attachment is stored in attachmentEvidence, and the
 * preview and compose controls are switched to match.
 */
public class MelvodorTalkDetailActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener, CameraActionListener {

    private MelvodorDatabase melvodorDatabase;
    EditText wooqEditTextView;
    RelativeLayout wooqLayout;
    LinearLayout audioRecordButton;
    ImageView removeAttachment;
    ImageView talkDetailAttachment;
    LinearLayout attachmentPreviewLayout;
    ImageView previewAttachment;
    public MelvodorTalkDetailAdapter talkDetailAdapter;
    LinearLayout talkDetailMainLayout;
    /**
     * This is the talk sent with the share request in case 1324.
     */
    private long talkId;
    /**
     * Fallback source for the recorded video when case 4 gets a null Intent.
     */
    private Uri savedVideoUri;

    /**
     * This is static, so every instance of this activity shares one pending attachment. Preview
     * click handlers read filePath when clicked, not when registered, so a later change to this
     * field changes which file opens.
     */
    public static EvaluationEvidence attachmentEvidence;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Called first so that results still reach the base class.
        super.onActivityResult(requestCode, resultCode, data);
        String originalPath;
        // Request codes not listed here are ignored.
        switch (requestCode) {
            case 3: // document picked
                // The result is used only when it is OK and carries a Uri. Otherwise the case does
                // nothing.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    try {
                        originalPath =  FileUtils.getPath(this,data.getData());
                        WLogger.i(this,"10114040 the file path generated is "+originalPath);
                        // FileUtils.getPath gives null when the Uri cannot be resolved to a file
                        // path. The attachment is then refused with a message.
                        if (originalPath == null) {
                            Toast.makeText(this, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // This is made visible before any format or size check, so it stays
                        // visible even when the file is then rejected.
                        talkDetailMainLayout.setVisibility(View.VISIBLE);
                        if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 11)) {
                            Log.e("10114040","10114040 audio path "+originalPath);
                            long sizeInKb = new File(originalPath).length() / 1024;
                            WLogger.i(this, "size check " + sizeInKb);
                            // The limit is 20 × 1024 = 20480 KB. Integer division truncates, so a
                            // file of 20480 KB plus up to 1023 bytes still passes. A file of
                            // 21,000,000 bytes is 20507 KB and is rejected.
                            if (sizeInKb > 20 * 1024) {
                                attachmentEvidence.filePath = "";
                                Toast.makeText(this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                                return;
                            }
                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setImageResource(R.drawable.attach_audio_icon);

                            // Audio is stored as evidenceType 11 with talkAttachmentType 1.
                            attachmentEvidence.evidenceType = 11;
                            attachmentEvidence.filePath = originalPath;
                            attachmentEvidence.talkAttachmentType = 1;
                            previewAttachment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AttachmentOpener.openFile(attachmentEvidence.filePath);
                                }
                            });
                            wooqEditTextView.setVisibility(View.VISIBLE);
                            audioRecordButton.setVisibility(View.GONE);
                            // Each accepted attachment hides the audio record button and shows the
                            // text input, so a message is composed alongside the attachment.
                            wooqLayout.setVisibility(View.VISIBLE);

                        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 5)) {
                            String scaledImagePath = MelvodorUtility.getInstance().scaleImage(this, originalPath);
                            Log.e("10114040","10114040 scaled image path "+scaledImagePath);
                            long sizeInKb = new File(scaledImagePath).length() / 1024;
                            WLogger.i(this, "size check " + sizeInKb);
                            if (sizeInKb > 20 * 1024) {
                                attachmentEvidence.filePath = "";
                                Toast.makeText(this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Images are stored as the scaled copy, with evidenceType 0 and
                            // talkAttachmentType 3.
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
                                   AttachmentOpener.openFile(attachmentEvidence.filePath);
                                }
                            });
                            wooqEditTextView.setVisibility(View.VISIBLE);
                            audioRecordButton.setVisibility(View.GONE);
                            wooqLayout.setVisibility(View.VISIBLE);
                        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 6)) {
                            long sizeInKb = new File(originalPath).length() / 1024;
                            WLogger.i(this, "size check " + sizeInKb);
                            // Size is only logged for this type. No limit is applied, unlike the
                            // audio and image branches.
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
                                    AttachmentOpener.openFile(attachmentEvidence.filePath);
                                }
                            });
                            audioRecordButton.setVisibility(View.GONE);
                            wooqEditTextView.setVisibility(View.VISIBLE);
                            audioRecordButton.setVisibility(View.GONE);
                            wooqLayout.setVisibility(View.VISIBLE);
                        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 7)) {
                            // Videos are refused before any file inspection when compression is
                            // not supported.
                            if (!MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                                Toast.makeText(this, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            try {
                                File videoFile = new File(originalPath);
                                Media_Codec codec = new Media_Codec();
                                codec.getVideoInfo(videoFile);
                                // Rejects the video when the first value from getVideoInfo is
                                // below 1.
                                if (codec.arr[0] < 1) {
                                    Toast.makeText(this, R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } catch (IllegalArgumentException | IOException e) {
                                WLogger.e(this, e.getMessage());
                            }
                            // This test reads the path already held in attachmentEvidence, not
                            // originalPath, so the outcome depends on the previous attachment. If
                            // that path contains "wooqVideoRecord_", or contains neither
                            // "MelvodorTempCache" nor "wooqeroutput", the video goes to
                            // RangeSeekBarActivity. Otherwise it is attached directly.
                            if (attachmentEvidence.filePath.contains("wooqVideoRecord_") || (!attachmentEvidence.filePath.contains("MelvodorTempCache") && !attachmentEvidence.filePath.contains("wooqeroutput"))) {
                                Intent activiti1 = new Intent(this.getApplicationContext(), RangeSeekBarActivity.class);
                                activiti1.putExtra("filePath", originalPath);
                                // The 45612 request code routes the trimmed result to the case
                                // 45612 branch below. The picked path is passed under the
                                // "filePath" extra.
                                startActivityForResult(activiti1, 45612);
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
                                        AttachmentOpener.openFile(attachmentEvidence.filePath);
                                    }
                                });
                                audioRecordButton.setVisibility(View.GONE);
                            }
                            wooqEditTextView.setVisibility(View.VISIBLE);
                            audioRecordButton.setVisibility(View.GONE);
                            wooqLayout.setVisibility(View.VISIBLE);
                        } else if (MelvodorUtility.getInstance().getTalkFlag(this) && (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 9) || MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 10) || MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 8)|| MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 12))) {
                            // Size is only logged here as well, with no limit. This branch and the
                            // one at 126 both set evidenceType 2. talkAttachmentType (4 or 9) is
                            // what tells them apart.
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
                                    AttachmentOpener.openFile(attachmentEvidence.filePath);
                                }
                            });
                            audioRecordButton.setVisibility(View.GONE);
                            wooqEditTextView.setVisibility(View.VISIBLE);
                            audioRecordButton.setVisibility(View.GONE);
                            wooqLayout.setVisibility(View.VISIBLE);
                        } else if (MelvodorUtility.getInstance().getTalkFlag(this) || (!MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 9) && !MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 10) && !MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 8) && !MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 12))) {
                            //invalid file format
                            Toast.makeText(this, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
                            return;
                        }
                    } catch (Exception e) {
                        WLogger.e(this, e.getMessage());
                    }
                }
                break;
            case 1: // image or video picked
                if (resultCode == RESULT_OK) {

                    originalPath = FileUtils.getPath(this, data.getData());
                    WLogger.i(this,"10114040 the file path generated is "+originalPath);
                    if (originalPath == null) {
                        Toast.makeText(this, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    WLogger.i(this, "Image url " + originalPath);
                    // In this case only images (format 5) and videos (format 7) are accepted.
                    // Every other extension gets the invalid-format toast at 317.
                    if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 5)) {
                        String scaledImagePath = MelvodorUtility.getInstance().scaleImage(this, originalPath);
                        // Unlike the document path in case 3, a null scaled path here stops with a
                        // message before the size check.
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
                        // The preview opens the original picked file, not the scaled copy. Only
                        // the scaled copy is stored in attachmentEvidence.
                        final String finalUri = originalPath;
                        previewAttachment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AttachmentOpener.openFile(finalUri);
                            }
                        });
                        wooqEditTextView.setVisibility(View.VISIBLE);
                        audioRecordButton.setVisibility(View.GONE);
                        wooqLayout.setVisibility(View.VISIBLE);
                    } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(originalPath), 7)) {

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

                        if (attachmentEvidence.filePath.contains("wooqVideoRecord_") || (!attachmentEvidence.filePath.contains("MelvodorTempCache") && !attachmentEvidence.filePath.contains("wooqeroutput"))) {
                            Intent activiti1 = new Intent(this.getApplicationContext(), RangeSeekBarActivity.class);
                            activiti1.putExtra("filePath", originalPath);
                            startActivityForResult(activiti1, 45612);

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
                                    AttachmentOpener.openFile(attachmentEvidence.filePath);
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
            case 2: // picture taken with the camera
                WLogger.i(this, "10114040 attach from camera ");
                // Only the compose controls are shown here. No attachmentEvidence field is set in
                // this branch.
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
            case 4: // video recorded or picked
                if (resultCode == RESULT_OK) {
                    // The result may carry no Intent. In that case savedVideoUri is used instead,
                    // and when neither is available the result is ignored without a message.
                    if (data == null && savedVideoUri == null) {
                        return;
                    }
                    originalPath = FileUtils.getPath(this, data == null ? savedVideoUri : data.getData());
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
                    // This condition is the exact negation of the trim test used in cases 1 and 3,
                    // so the branches are swapped here: the if attaches directly and the else
                    // opens RangeSeekBarActivity. Keep the two forms in step if the markers
                    // change.
                    if (!attachmentEvidence.filePath.contains("wooqVideoRecord_") && (attachmentEvidence.filePath.contains("MelvodorTempCache") || attachmentEvidence.filePath.contains("wooqeroutput"))) {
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
                                AttachmentOpener.openFile(attachmentEvidence.filePath);
                            }
                        });
                        audioRecordButton.setVisibility(View.GONE);
                    } else {
                        Intent activiti1 = new Intent(this.getApplicationContext(), RangeSeekBarActivity.class);
                        activiti1.putExtra("filePath", originalPath);
                        startActivityForResult(activiti1, 45612);
                    }

                    wooqEditTextView.setVisibility(View.VISIBLE);
                    audioRecordButton.setVisibility(View.GONE);
                    wooqLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 10: // back from the video player
                if (resultCode == RESULT_OK) {
                    // The defaults apply when the player did not put these extras in the result.
                    int seekPosition = data.getIntExtra("seekPosition", 0);
                    boolean isPaused = data.getBooleanExtra("isPaused", false);
                    boolean isLocalVideo = data.getBooleanExtra("isLocalVideo", false);
                    WLogger.i(this, "activity result check called with seek " + seekPosition);
                    if(talkDetailAdapter!=null) {
                        talkDetailAdapter.playVideoOnBackPress(seekPosition, isPaused, isLocalVideo);
                    }
                } else {
                    // A non-OK result restarts playback state from position 0, not paused and not
                    // local.
                    talkDetailAdapter.playVideoOnBackPress(0, false, false);
                }
                break;
            case 1324: // contacts selected for sharing
                if (resultCode == RESULT_OK) {
                    // Thread.run() executes the share request on the calling thread
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // data is read inside the Runnable, so the Intent delivered to this
                            // callback is the one parsed.
                            FilterAndContactWrapperObject resultObject = SelectContactActivity.getResultObject(data);
                            sendShareRequestNew(talkId, resultObject.getFilterParameterLists(),
                                    resultObject.getMelvodorContacts());
                        }
                    }).run();
                }
                break;
            case 45612: // video trimmed
                if (resultCode == RESULT_OK && data != null) {
                    // RangeSeekBarActivity must return a Bundle under "VIDEO_BUNDLE" holding a
                    // VideoDetails under "VIDEO_DETAILS". With no VideoDetails in it, the handler
                    // returns and the current attachment is left unchanged.
                    VideoDetails detailsObj = (VideoDetails) data.getBundleExtra("VIDEO_BUNDLE").getSerializable("VIDEO_DETAILS");
                    if (detailsObj == null) return;
                    // Trimmed video attachments use evidenceType 1 and talkAttachmentType 5, the
                    // same pair as videos attached directly.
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
                            AttachmentOpener.openFile(attachmentEvidence.filePath);
                        }
                    });
                    audioRecordButton.setVisibility(View.GONE);
                    wooqEditTextView.setVisibility(View.VISIBLE);
                    audioRecordButton.setVisibility(View.GONE);
                    wooqLayout.setVisibility(View.VISIBLE);

                    // After trimming, the same marker test decides whether the trimmed file needs
                    // compression. The test runs on the trimmed path just stored at 417, not on
                    // the picked one.
                    if (attachmentEvidence.filePath.contains("wooqVideoRecord_") || (!attachmentEvidence.filePath.contains("MelvodorTempCache") && !attachmentEvidence.filePath.contains("wooqeroutput"))) {
                        EvidenceUploadRequest talkFile = new EvidenceUploadRequest();
                        talkFile.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
                        talkFile.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
                        talkFile.attachmentPath = attachmentEvidence.filePath;
                        talkFile.videoDetails = attachmentEvidence.videoDetails;
                        talkFile.requestType = 86;
                        talkFile.offlineRequestStatus = 5;
                        // The offline row is inserted before the service starts, so requestId and
                        // videoRequestId carry the row's id. The service and the stored request
                        // share that id.
                        long dbId = melvodorDatabase.insertOfflineRequest(talkFile);
                        talkFile.requestId = dbId;
                        // videoDetails is the object stored at 419, so the row id is written into
                        // the instance that gets serialized into the service bundle.
                        attachmentEvidence.videoDetails.videoRequestId = dbId;
                        Intent compressServiceIntent = new Intent(getApplicationContext(), CompressVideoService.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("VIDEO_DETAILS", attachmentEvidence.videoDetails);
                        compressServiceIntent.putExtra("VIDEO_BUNDLE", bundle);
                        compressServiceIntent.putExtra("requestId", dbId);
                        compressServiceIntent.putExtra("filePath", attachmentEvidence.filePath);
                        compressServiceIntent.putExtra("COMING_FROM", "MelvodorTalkDetailActivity");
                        // The service is both bound and started. A started service keeps running
                        // after this activity unbinds, until it stops itself or is stopped.
                        bindService(compressServiceIntent, mConnection, Context.BIND_AUTO_CREATE);
                        startService(compressServiceIntent);
                    }
                }
                break;

        }
    }

    ServiceConnection mConnection;

}
