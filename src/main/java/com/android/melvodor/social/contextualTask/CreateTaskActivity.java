/*
 * Builds a new task from a title, a description, an optional due date, an optional attachment and
 * the chosen recipients, and queues it for sending. The task is either a normal one or a
 * contextual one that also carries evaluation, report, answer and question ids. onCreate hides the
 * content view. A normal task opens the contact picker at once; a contextual task first fetches
 * the answer context, and that callback opens the picker. The picker's result shows the screen
 * again. Attachments come from the camera fragment, the gallery, the system content picker, the
 * video camera (via a trim screen and a bound compression service) or an in-app audio recorder,
 * and all of them are stored in the static attachmentEvidence. createTask chooses an upload path
 * by file extension; with no file it queues the task itself, otherwise an upload request is stored
 * first and the task is linked to it by parent id.
 */
package com.android.melvodor.social.contextualTask;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.IBinder;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.android.melvodor.CameraFragment;
import com.android.melvodor.FullScreenViewActivity;
import com.android.melvodor.PdfViewerActivity;
import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.MelvodorHomeScreenFragment;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.CameraActionListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.LifecycleAndListenerBundle;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.WooqUser;
import com.android.melvodor.model.MelvodorSavedTalk;
import com.android.melvodor.model.MelvodorTagDetail;
import com.android.melvodor.model.MelvodorTalkAction;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.services.CompressVideoService;
import com.android.melvodor.social.contextualTask.model.EvidenceAttachment;
import com.android.melvodor.social.contextualTask.model.GetContextRequest;
import com.android.melvodor.social.contextualTask.model.QuestionImageOptions;
import com.android.melvodor.social.contextualTask.model.TaskContext;
import com.android.melvodor.social.selectContact.SelectContactActivity;
import com.android.melvodor.social.selectContact.model.FilterAndContactWrapperObject;
import com.android.melvodor.social.selectContact.model.FilterAndGroupWrapperObject;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.DisplayUtil;
import com.android.melvodor.util.FileObjectUtil;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.Media_Codec;
import com.android.melvodor.util.TalkAttachmentUploader;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorImageUtil;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.social.SocialViewModel;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.MelvodorAudioView;
import com.android.melvodor.wooqertalk.ExtendedRelativeLayout;
import com.android.melvodor.wooqertalk.RangeSeekBarActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.CompletableSubscribeProxy;
import com.melvodor.filebrowser.utils.FileUtils;
import com.melvodor.wooqertalk.ChapterFullscreenVideoView;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.MutableDateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * The activity is its own CameraActionListener, so CameraFragment delivers captured files to
 * onPictureTaken. It is also its own MelvodorServiceCommunicationListener: it is registered in
 * OfflineQueueService._viewListenerMap under the task request id, so the service can report the
 * task's outcome through status().
 */
public class CreateTaskActivity extends MelvodorBaseActivity implements View.OnClickListener, CameraActionListener, MelvodorServiceCommunicationListener {
    /**
     * Intent extra keys used by the three static launchers and read back in fillVar; a launcher
     * that omits a key leaves the matching id at 0.
     */
    private static final String EVAL_ANS_ID = "eval_ans_id";
    private static final String QUESTITON_ID = "question_id";
    private static final String REPORT_ID = "report_id";
    private static final String EVAL_ID = "eval_id";
    private static final String TITLE = "title";
    private static final String DESC = "desc";
    private static final String IS_NORMAL_TASK = "is_normal_task";
    /**
     * Request code for the contextual-task contact picker, which is opened from mContextListener
     * and from the contact summary row; its result is handled in onActivityResult.
     */
    private static final int EDIT_SELECT_CONTACT_RESULT_CODE = 111;
    /**
     * Request code for the normal-task contact picker, opened from onCreate and from the contact
     * summary row; its result is handled on the CHOOSE_CONTACT_KET branch of onActivityResult.
     */
    private static final int CHOOSE_CONTACT_KET = 67;
    /**
     * This is static, so it is shared by every instance of the activity. initOnCreate replaces it
     * with a fresh EvaluationEvidence, and every attachment path writes its filePath, evidenceType
     * and talkAttachmentType here. createTask, onBackPressed and the upload methods read
     * filePath.length(), so they depend on filePath being non-null.
     */
    private static EvaluationEvidence attachmentEvidence;
    /**
     * This is static, like attachmentEvidence. initOnCreate resets it to 0 and myDateListener sets
     * it. Both task builders copy it into endTimeStamp, so 0 is sent whenever no date was picked.
     */
    private static long dueDateInMilliSeconds;
    /**
     * Request codes for startActivityForResult; each is matched by a case in onActivityResult.
     */
    private final int ATTACH_FROM_GALLERY = 1;
    private final int ATTACH_IMAGE_FROM_CAMERA = 2;
    private final int ATTACH_AUDIO_FROM_MOBILE = 3;
    private final int ATTACH_VIDEO_FROM_CAMERA = 4;
    /**
     * Applied as a LengthFilter to the selected-contact name view, so at most 24 characters of a
     * contact name are shown.
     */
    private final int maxUserNameLength = 24;
    /**
     * This is true when no recording is waiting to be closed. captureAudio clears it, and the
     * FileObserver sets it on CLOSE_WRITE.
     */
    volatile boolean audioFileWritten = true;
    /**
     * This is set true only after MediaRecorder.start() succeeds. The stop, cancel, discard and
     * back paths clear it; createTask and the back paths check it to decide whether a recorder
     * must be stopped first.
     */
    boolean isAudioRecordingInProgress = false;
    /**
     * A new observer is built for each recording in captureAudio. It is started only just before
     * stop(), and it clears itself on the first CLOSE_WRITE.
     */
    private FileObserver observer;
    private ScrollView scrollView;
    User recommendedUser;
    /**
     * This is non-null only while the compression service is bound through mConnection. The
     * attachment button uses a non-null value as the signal to stop compression and discard its
     * output.
     */
    private CompressVideoService compressService;
    private Dialog mAttachmentDialog;
    private String attachmentTypeString = null;
    private int attachmentType;
    private LinearLayout attachmentPreviewLayout;
    private View createTaskButton;
    private boolean isCameraView;
    private RelativeLayout newTalkMainLayout;
    private LinearLayout audioRecordButton;
    private LinearLayout bottomLayout1;
    private RelativeLayout bottomLayout2;
    private RelativeLayout bottomLayout3;
    private MelvodorAudioView previewAudioPlayer;
    private MediaRecorder myAudioRecorder;
    private Intent photoPickerIntent;
    private Chronometer chronometer;
    private AppPreference appPreference;
    private CameraActionListener cameraActionListener;
    private boolean mIsNormalTask;
    private View contextHeader;
    private TextView evalName;
    private TextView coverageNameDate;
    private TextView questionText;
    private ImageView questionImage;
    private TextView questionAnswer;
    /*Options question*/
    private View ratingAnswerLayout;
    private TextView elementText;
    private TextView optionText;
    /*Image question*/
    private View imageAnswerLayout;
    private ImageView ansImage1;
    private ImageView ansImage2;
    private ImageView ansImage3;
    private ImageView ansImage4;

    private View evidenceTitle;
    private View evidenceLayout;
    private ImageView evidenceImage;
    private TextView moreImages;

    private View commentTitle;
    private TextView answerComment;

    private IcoMoonIcon contextExpandButton;
    private View advanceOptionButton;
    private IcoMoonIcon advanceButton;
    private View advancedOptionLayout;

    private TextView inputDescSize;
    private TextView titleSize;

    /*others*/
    private long evalAnsId;
    private long questionId;
    private long reportId;
    private long evalId;
    private String title;
    private String desc;

    private Animation animationDown;
    private Animation animationUp;
    private View contextLayout;

    private View mLayoutContactSummary;
    private ImageView userImage;
    private TextView userName;
    private IcoMoonIcon crossIcon;
    private TextView remainingUser;

    private ImageView previewAttachment;
    private TextView dueDateText;

    private EditText messageBody;
    private String talkBody;
    private EditText titleBody;
    private ImageView talkDetailAttachment;
    private ImageView removeAttachment;
    private Uri savedVideoUri;
    private View mErrorView;
    private FrameLayout cameraFrame;
    private SocialViewModel socialViewModel;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private FilterAndContactWrapperObject filterAndContactWrapperObject;
    private FilterAndGroupWrapperObject filterAndGroupWrapperObject;
    /**
     * This is the name of a boolean extra in contact-picker results. When the extra is true, a
     * resource group was chosen instead of individual contacts.
     */
    private static final String requestType = "group_task_type";

    private MelvodorSavedTalk mSavedTalk;
    /**
     * This accumulates recipient query fragments such as "&si=7". It starts as null, so the first
     * concatenation yields a "null" prefix that is later stripped with replace("null", "").
     */
    private String suid;
    /**
     * This is a comma-separated list of recipient ids built alongside suid. The trailing comma is
     * cut off before the list is stored in mSavedTalk.storeUserIds.
     */
    private String tempSuid;

    /**
     * This is true between onServiceConnected and unbinding. onDestroy and the attachment button
     * check it so that unbindService runs only for a live binding.
     */
    private boolean mBounded;
    private boolean isStorageRequestForAudio = false;
    private final int fileBrowserRequestCode = 8057;
    /**
     * Request code for RangeSeekBarActivity. Its result carries VideoDetails, starts compression
     * and fills attachmentEvidence.videoDetails.
     */
    private final int rangeSeekBarRequestCode = 45612;
    private ArrayList<User> selectedContacts = new ArrayList<>();
    private ArrayList<ResourceGroup> resourceGroupArrayList = new ArrayList<>();
    /**
     * This stays null for normal tasks. For contextual tasks it is filled by mContextListener, and
     * the context views, the question image and the evidence preview all read from it.
     */
    private TaskContext mTaskContext = null;
    /**
     * This separates the first return from the normal-task contact picker, where an empty result
     * closes the activity, from later edits of the recipient list.
     */
    private boolean isFirstOpen = true;
    /**
     * This is the path of the current audio recording. captureAudio sets it, and the stop button
     * and createTask pass it to onPictureTaken and the preview player.
     */
    private String outputFile = null;
    /**
     * This is set true while building recipients when a plain contact has the signed-in user's
     * store user id. status() then flags the home screen task count for refresh.
     */
    private boolean isSelfTask;
    /**
     * Handles the date picked in setDueDate. It pins the chosen day to its last second,
     * 23:59:59.000, in the user's session time zone, so the task is due at the end of that day in
     * that zone.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            String pattern = I18nUtil.DatePatterns.TASK_DATE.toString();
            String timeZoneName = ((MelvodorApplication) getApplication()).getUserSession().getCurrentTimeZone();
            // today's date printed in the user's time zone, parsed back with the task date pattern
            MutableDateTime dateTime = I18nUtil.getDateTimeFormatter(pattern, timeZoneName)
                    .parseDateTime(DateTimeFormat.forPattern(pattern)
                            .withZone(DateTimeZone.forID(timeZoneName))
                            .print(new DateTime(DateTimeZone.getDefault())))
                    .toMutableDateTime(DateTimeZone.forID(timeZoneName));
            // DatePicker months are zero-based, so one is added. For example, day 5 with month
            // index 2 becomes the 5th of March at 23:59:59 in the session zone, and the label
            // reads "5/3/" followed by the year.
            dateTime.setYear(year);
            dateTime.setMonthOfYear(month + 1);
            dateTime.setDayOfMonth(day);
            dateTime.setHourOfDay(23);
            dateTime.setMinuteOfHour(59);
            dateTime.setSecondOfMinute(59);
            dateTime.setMillisOfSecond(0);
            long time = dateTime.getMillis();
            WLogger.i(MelvodorUtility.class, "end time for " + timeZoneName + " " + time);
            // The static due date is taken from the adjusted MutableDateTime, so it is the epoch
            // millisecond of that end-of-day moment and not of the device's local midnight.
            dueDateInMilliSeconds = dateTime.getMillis();
            WLogger.d(this, "date set is " + dueDateInMilliSeconds);
            dueDateText.setText(day + "/" + (month + 1) + "/" + year);
        }
    };
    /**
     * Binds to CompressVideoService after the trim screen returns. The binder gives direct access
     * to the service instance, which lets the attachment button stop an active compression.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        // Called when the connection with the service is established
        public void onServiceConnected(ComponentName className, IBinder service) {
            mBounded = true;
            // The binder is cast to the service's LocalBinder, which only works because the
            // service runs in this process.
            CompressVideoService.LocalBinder mLocalBinder = (CompressVideoService.LocalBinder) service;
            compressService = mLocalBinder.getServerInstance();

        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className) {
            // Only unexpected disconnects arrive here. Explicit unbinds in onDestroy and the
            // attachment button clear mBounded themselves.
            mBounded = false;
            compressService = null;
        }
    };
    /**
     * Receives the answer context requested by getContextDetails. It fills the context views and
     * then immediately opens the contextual contact picker with the recommended user. Any failure
     * shows a toast and closes the activity.
     */
    private MelvodorServiceCommunicationListener mContextListener = new MelvodorServiceCommunicationListener() {
        @Override
        public void status(long requestId, int requestStatus, long refRequestType, String statusMessageString) {
            // The loading dialog is dismissed before branching, so each outcome, success or
            // failure, leaves no spinner behind.
            dismissLoading();
            // Only status 2 takes the parsing path; any other status closes the activity with the
            // network error message.
            if (requestStatus == 2) {
                JSONObject result = null;
                try {
                    // The payload is expected under a "data" object. A malformed response throws
                    // JSONException, which is logged and leaves mTaskContext null, so the else
                    // branch below ends the activity.
                    result = new JSONObject(statusMessageString);
                    mTaskContext = CoreGsonUtils.fromJson(result.getJSONObject("data").toString(), TaskContext.class);
                } catch (JSONException e) {
                    WLogger.e(this, e.getMessage());
                }
                if (mTaskContext != null) {
                    updateContext();
                    newTalkMainLayout.setVisibility(View.VISIBLE);
                    // The recommended assignee is built from three context fields and passed to
                    // the picker as its suggested selection. The same object is passed again when
                    // the user reopens the picker from the contact summary.
                    recommendedUser = new User();
                    recommendedUser.storeUserId = mTaskContext.getRecommendedStoreUserId();
                    recommendedUser.firstName = mTaskContext.getRecommendedUser();
                    recommendedUser.imageUrl = mTaskContext.getRecommendedUserPhotoUrl();
                    boolean isGroupEnabled = ((MelvodorApplication) getApplicationContext()).getOrganization().isGroupTasksEnabled;
                    // The picker returns on EDIT_SELECT_CONTACT_RESULT_CODE. The content view
                    // stays hidden until that result arrives.
                    SelectContactActivity.startContexualTaskContactOnActivityResult(CreateTaskActivity.this, recommendedUser, null, isGroupEnabled, null, EDIT_SELECT_CONTACT_RESULT_CODE);


                } else {
                    Toast.makeText(CreateTaskActivity.this, R.string.try_again, Toast.LENGTH_SHORT).show();
                    finish();
                }

            } else {
                Toast.makeText(CreateTaskActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
                finish();

            }

        }
    };

    /**
     * Only the close button is wired here; it goes to cancelCreateTalk through onClick.
     */
    private void buildToolBar() {
        findViewById(R.id.cross_button)
                .setOnClickListener(this);


    }


    /**
     * Closes the screen at once when title, description and attachment are all empty; otherwise it
     * asks for confirmation through showAlertDialog. An active recording is stopped and released
     * first so the microphone is freed before finish().
     */
    private void cancelCreateTalk() {
        // attachmentEvidence.filePath must be non-null here. The attach, record-cancel and remove
        // paths write "" and not null for that reason.
        if (messageBody.getText().toString().trim().isEmpty() && attachmentEvidence.filePath.length() <= 0
                && TextUtils.isEmpty(titleBody.getText().toString().trim())) {
            if (isAudioRecordingInProgress) {
                isAudioRecordingInProgress = false;
                if (myAudioRecorder != null) {
                    try {
                        this.myAudioRecorder.stop();
                    } catch (RuntimeException exception) {
                        WLogger.e(this, exception.getMessage());
                    }
                    // MediaRecorder.stop() may throw when too little audio was captured, so the
                    // failure is logged. The recorder is still reset and released afterwards so it
                    // does not hold the microphone.
                    this.myAudioRecorder.reset();
                    this.myAudioRecorder.release();
                    this.myAudioRecorder = null;
                    chronometer.stop();
                }
            }

            if (previewAudioPlayer != null) {
                previewAudioPlayer.resetAudio();
            }

            // This resets the shared share flag and the recipient list before closing, because
            // both can outlive this activity.
            clearData();

            finish();
        } else {
            showAlertDialog();
        }
    }

    /**
     * Overlays CameraFragment on the camera frame and adds it to the back stack, so the back key
     * pops the camera and returns to the form. The captured file comes back through
     * onPictureTaken.
     */
    private void captureImage(int talkRequestCode) {
        CameraFragment mCameraFragment = new CameraFragment();
        mCameraFragment.setCameraActionListener(this, false);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // call new fragment
        fragmentTransaction.add(R.id.camera_content_frame, mCameraFragment,
                "CameraFragment");
        fragmentTransaction.addToBackStack("CameraFragment");
        // The frame is raised above its siblings so the fragment is drawn over the task form that
        // shares the same parent.
        cameraFrame.bringToFront();
        fragmentTransaction.commit();

    }

    /**
     * MelvodorUtility.shareTalkActive is static state shared with other screens, so it is reset
     * here along with the recipient list.
     */
    private void clearData() {
        MelvodorUtility.shareTalkActive = 0;
        if (selectedContacts != null) {
            selectedContacts.clear();
        }

    }

    /**
     * Submits the task. If a recording is running, it is stopped and finalised first. The
     * attachment extension then chooses among audio, video, generic and image uploads, each of
     * which queues the file before the task. With no attachment the task request is built here,
     * written to the offline tables and handed to OfflineQueueService, and the activity finishes.
     */
    private void createTask() {
        hideSoftKeyboard(messageBody.getWindowToken());
        boolean isAttachmentSelected = false;
        // tempSuid is reset for each submission; suid is not reset here.
        tempSuid = "";
        talkBody = messageBody.getText().toString().trim();

        // Despite its name, this flag is true when the title is empty. In that case a running
        // recording is only turned into a preview, and without a recording nothing is submitted.
        isAttachmentSelected = TextUtils.isEmpty(titleBody.getText().toString().trim());

        if (isAudioRecordingInProgress) {
            // The observer must be watching before stop() closes the file, or the CLOSE_WRITE
            // event that sets audioFileWritten would be missed and the wait loop below would never
            // end.
            observer.startWatching();
            isAudioRecordingInProgress = false;
            try {
                this.myAudioRecorder.stop();
            } catch (RuntimeException e) {
                WLogger.e(this, e.getMessage());
                // When stop() fails, no complete file is closed, so the flag is set directly to
                // let the wait loop exit.
                audioFileWritten = true;
            }
            this.myAudioRecorder.reset();
            this.myAudioRecorder.release();
            this.myAudioRecorder = null;
            chronometer.stop();
            bottomLayout2.setVisibility(View.GONE);
            bottomLayout1.setVisibility(View.VISIBLE);
            WLogger.i(this, "file writing file status " + audioFileWritten);
            // This polls every 200 ms on the calling thread until the FileObserver thread sets the
            // volatile flag on CLOSE_WRITE; the volatile field makes that write visible here.
            while (audioFileWritten == false) {
                try {
                    Thread.sleep(200);
                    WLogger.i(this, "file writing sleeping");
                } catch (InterruptedException exception) {
                    WLogger.i(this, "file writing error in thread sleep");
                    WLogger.e(this, exception.getMessage());
                }
            }
            // onPictureTaken runs only after the file is closed, so its size check reads the final
            // length before the recording is recorded in attachmentEvidence.
            onPictureTaken(outputFile);
            WLogger.i(this, "file writing successfull");
            // With an empty title the recording is only shown in the preview player and the method
            // returns. The user must add a title and press create again.
            if (isAttachmentSelected) {
                bottomLayout2.setVisibility(View.GONE);
                bottomLayout1.setVisibility(View.GONE);
                bottomLayout3.setVisibility(View.VISIBLE);

                previewAudioPlayer.setUpAudio(null, outputFile, true);
                return;

            } else {
                bottomLayout1.setVisibility(View.VISIBLE);
                bottomLayout3.setVisibility(View.GONE);
                bottomLayout2.setVisibility(View.GONE);
            }

        } else if (isAttachmentSelected) {
            // No recording and an empty title: nothing is submitted.
            return;
        }


        // The preview player and the bottom bars are reset before upload, so the form returns to
        // its idle state whichever branch follows.
        if (previewAudioPlayer != null) {
            previewAudioPlayer.resetAudio();
        }
        bottomLayout1.setVisibility(View.VISIBLE);
        bottomLayout3.setVisibility(View.GONE);
        bottomLayout2.setVisibility(View.GONE);
        removeAttachment.setVisibility(View.GONE);
        talkDetailAttachment.setVisibility(View.VISIBLE);

        Log.e("10114040", "10114040 the filepath for uploading is "+attachmentEvidence.filePath);

        // The checks run in a fixed order. A "3gpp" or "mp3" extension goes to uploadAudio(false),
        // and "mp4" goes to uploadVideo. Only then are the format groups 6, 5 and 9/8/12/10 tried.
        // A recording from captureAudio ends in ".mp3", so it takes the first branch.
        if ((attachmentEvidence.filePath.length() > 0 && MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath).equals("3gpp")) || (attachmentEvidence.filePath.length() > 0 && MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath).equals("mp3"))) {
            // uploadAudio(false) queues the file with the audio-attachment request type, while
            // uploadAudio(true) uses the generic type.
            uploadAudio(false);//If user selected audio
        } else if (attachmentEvidence.filePath.length() > 0 && MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath).equals("mp4")) {
            // Only the video branch shows a loading dialog, because uploadVideo may read a stored
            // request from the database before finishing.
            showLoading("Posting Wooq",getString(R.string.wait_while_wooq));
            uploadVideo();//If user selected video
        } else if (attachmentEvidence.filePath.length() > 0 && MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 6)) {
            uploadAudio(true);
        } else if (attachmentEvidence.filePath.length() > 0 && MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 5)) {
            uploadImage();
        } else if (attachmentEvidence.filePath.length() > 0 && (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 9) ||
                MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 8) ||
                MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 12) ||
                MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 10))) {
            uploadAudio(true);//If user selected other document
        } else {
            // Each recipient adds one query fragment chosen by contactType, and an empty type
            // counts as a plain contact. For example, contacts 7 (empty type) and 9 ("Roles") with
            // suid null give "null&si=7&roleids=9", then "&si=7&roleids=9", and tempSuid goes from
            // "7,9," to "7,9".
            if (selectedContacts.size() > 0) {
                for (User user : selectedContacts) {
                    Log.e("10114040", "10114040 contact type is "+user.contactType+" - "+user.storeUserId);
                    if (TextUtils.isEmpty(user.contactType)) {
                        user.contactType = "Contact";
                    }
                    if (user.contactType.equalsIgnoreCase("Contact")) {
                        // Any type that matches none of the named ones falls through to the last
                        // else and is sent as a citiids fragment.
                        suid = suid + "&si=" + user.storeUserId;
                        if (user.storeUserId == ((MelvodorApplication) getApplication()).getUserSession().getStoreUserId()) {
                            isSelfTask = true;
                        }
                    } else if (user.contactType.equalsIgnoreCase("Stores")) {
                        suid = suid + "&strids=" + user.storeUserId;
                    } else if (user.contactType.equalsIgnoreCase("Roles")) {
                        suid = suid + "&roleids=" + user.storeUserId;
                    } else if (user.contactType.equalsIgnoreCase("Resources")) {
                        suid = suid + "&resourceIds=" + user.storeUserId;
                    } else {
                        suid = suid + "&citiids=" + user.storeUserId;
                    }
                    tempSuid = tempSuid + user.storeUserId + ",";
                }
                // This strips the "null" prefix left by concatenating onto the initially null
                // suid. It also removes any "null" text inside the ids.
                suid = suid.replace("null", "");
                WLogger.i(this, "User ids " + tempSuid);
                // The substring is cut at the last comma, which removes only the trailing
                // separator. This needs at least one id to have been appended, which the size
                // check above ensures.
                tempSuid = tempSuid.substring(0, tempSuid.lastIndexOf(","));
                WLogger.i(this, "User ids " + tempSuid);
                WLogger.i(this, "Selected user ids " + suid);
            } else if (resourceGroupArrayList.size() > 0) {
                // Only the first resource group is used. It is converted to a User and goes
                // through the same type mapping as a single contact.
                User user = User.ParseResources(resourceGroupArrayList.get(0));
                Log.e("10114040", "10114040 contact type is "+user.contactType+" - "+user.storeUserId);
                if (TextUtils.isEmpty(user.contactType)) {
                    user.contactType = "Contact";
                }
                if (user.contactType.equalsIgnoreCase("Contact")) {
                    suid = suid + "&si=" + user.storeUserId;
                    if (user.storeUserId == ((MelvodorApplication) getApplication()).getUserSession().getStoreUserId()) {
                        isSelfTask = true;
                    }
                } else if (user.contactType.equalsIgnoreCase("Stores")) {
                    suid = suid + "&strids=" + user.storeUserId;
                } else if (user.contactType.equalsIgnoreCase("Roles")) {
                    suid = suid + "&roleids=" + user.storeUserId;
                } else if (user.contactType.equalsIgnoreCase("Resources")) {
                    suid = suid + "&resourceIds=" + user.storeUserId;
                } else {
                    suid = suid + "&citiids=" + user.storeUserId;
                }
                tempSuid = tempSuid + user.storeUserId + ",";
                suid = suid.replace("null", "");
                WLogger.i(this, "User ids " + tempSuid);
                tempSuid = tempSuid.substring(0, tempSuid.lastIndexOf(","));
                WLogger.i(this, "User ids " + tempSuid);
                WLogger.i(this, "Seletected user ids " + suid);
            }

            // mSavedTalk records the privacy flag, recipients and comment alongside the request;
            // the request itself is what is queued.
            mSavedTalk = new MelvodorSavedTalk();
            MelvodorTalkRequest talkRequest = new MelvodorTalkRequest();
            OfflineCache cache = new OfflineCache();
            MelvodorTalkDetail talkDetail = new MelvodorTalkDetail();
            talkRequest.orgName = ((MelvodorApplication) getApplicationContext()).getOrganization().name;

            // Three cases: contacts make a private talk shared with the recipients plus the
            // creator (count + 1); a resource group makes a private group task whose sgp is the
            // group id; no recipients make a public talk shared with nobody.
            if (selectedContacts.size() > 0) {
                talkRequest.isPrivateTalk = true;
                talkRequest.storeUserId = suid;
                talkDetail.setTalkType(MelvodorTalkDetail.Type.PRIVATE_TALK.getValue());
                talkDetail.setsharedUserCount(selectedContacts.size() + 1);
                mSavedTalk.isPrivateTalk = 1;
                talkDetail.setCommentsScope(true);
                mSavedTalk.storeUserIds = tempSuid;
            } else if (resourceGroupArrayList.size() > 0) {
                WLogger.i(this, "Resource type : " + suid);
                talkRequest.isPrivateTalk = true;
                talkRequest.isGroupTask = 1;
                User user = User.ParseResources(resourceGroupArrayList.get(0));
                if (user != null) {
                    talkRequest.sgp = user.storeUserId;
                }
                talkRequest.storeUserId = suid;
                talkDetail.setTalkType(MelvodorTalkDetail.Type.PRIVATE_TALK.getValue());
                talkDetail.setsharedUserCount(resourceGroupArrayList.size() + 1);
                mSavedTalk.isPrivateTalk = 1;
                talkDetail.setCommentsScope(true);
                mSavedTalk.storeUserIds = tempSuid;
            } else {
                talkRequest.isPrivateTalk = false;
                talkDetail.setTalkType(MelvodorTalkDetail.Type.PUBLIC_TALK.getValue());
                talkDetail.setsharedUserCount(0L);
                talkDetail.setCommentsScope(false);
                mSavedTalk.isPrivateTalk = 0;
            }
            talkRequest.talkComment = talkBody.trim();

            mSavedTalk.talkComment = talkBody.trim();
            talkRequest.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();


            // The talk type is set again here, so the stored detail always carries TASK_TALK. The
            // private or public choice above survives only in isPrivateTalk and the saved talk.
            talkDetail.setTalkType(MelvodorTalkDetail.Type.TASK_TALK.getValue());
            talkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO;
            talkRequest.endTimeStamp = dueDateInMilliSeconds;
            Log.e("10114040", "10114040 time in milli is " + dueDateInMilliSeconds);
            // The contextual flag is the inverse of the launch flag, so only the two contextual
            // launchers produce contextual tasks. Their ids are sent as read by fillVar, 0 when
            // absent.
            talkRequest.isContextualTask = !mIsNormalTask;
            talkRequest.reportId = reportId;
            talkRequest.evalId = evalId;
            talkRequest.evalAnsId = evalAnsId;
            talkRequest.questionId = questionId;

            // A non-empty title is sent as the talk tag and also stored as the detail's tag. An
            // empty title sends "" with no tag detail, although the button is only shown for a
            // non-empty title.
            String talkTitleTag = titleBody.getText().toString().trim();
            if (talkTitleTag.length() != 0) {
                talkRequest.talkTag = talkTitleTag;
                MelvodorTagDetail tagDetail = new MelvodorTagDetail();
                tagDetail.setTag(talkTitleTag);
                talkDetail.setTagDetail(tagDetail);
                Log.e("10114040 ", "10114040 talktag sent is " + talkTitleTag);
            } else talkRequest.talkTag = "";


            // Requests built while online get priority 1; offline requests keep their default
            // priority.
            if (MelvodorUtility.getInstance().isNetworkConnected(this))
                talkRequest.offlineRequestPriority = 1;

            // The request id is generated locally. It keys the offline request row, the cache row
            // and the listener map entry, so all three refer to the same task.
            talkRequest.requestId = MelvodorUtility.getInstance().generateRequestId();
            MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineRequest(talkRequest);


            // The creator shown on the offline copy comes from the stored user preference. When
            // that is missing, an empty name and the literal "Null" photo url are used.
            User user = appPreference.userPref.get();
            WooqUser thisUser = new WooqUser();
            if (user != null) {
                thisUser.setFname(user.firstName);
                thisUser.setPhotoUrl(user.imageUrl);
            } else {
                thisUser.setFname("");
                thisUser.setPhotoUrl("Null");
            }
            talkDetail.setStoreUser(thisUser);

            MelvodorTalkAction talkAction = new MelvodorTalkAction();
            talkAction.setFollow(true);
            talkDetail.setTalkAction(talkAction);
            talkDetail.setComment(talkRequest.talkComment);
            talkDetail.setIsAssigned(false);
            talkDetail.setOfflineTalk(true);
            talkDetail.setTotalCommentsCount(0L);

            // The cache row stores a serialized copy of the detail under the same request id. If
            // serialization throws, the row is still inserted with no model and the error is only
            // logged.
            cache.requestId = talkRequest.requestId;
            cache.requestType = MelvodorConstants.OfflineRequestType.NEW_TALK.ordinal();
            try {
                cache.offlineSerialModel = MelvodorUtility.serialize(talkDetail);
            } catch (IOException e) {
                WLogger.e(this, e.getMessage());
            }

            ((CompletableSubscribeProxy) socialViewModel.insertTalkDetail(talkDetail, 1)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                    .subscribe(
                            () -> WLogger.i(this, "Offline Talk Inserted - "),
                            error -> WLogger.e(this, "Offline Talk Inserted failed : " + error.getMessage())
                    );

            // The local talk insert above runs on the io scheduler and is disposed on ON_DESTROY,
            // so finish() just below may cut it short; its outcome is only logged.
            Intent intent = new Intent(this, OfflineQueueService.class);
            MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineCacheRequest(cache);
            WLogger.i(this, "starting service");
            intent.putExtra("request", talkRequest);
            // The listener bundle is registered before the service starts, so the service can find
            // this activity by request id when it reports status for this request.
            OfflineQueueService._viewListenerMap.put(talkRequest.requestId, new LifecycleAndListenerBundle(this, this));
            startService(intent);
            dismissLoading();
            // The activity finishes right after queueing; sending continues in
            // OfflineQueueService.
            finish();
        }
    }

    /**
     * Reads the launch extras into fields and prepares the two shared push animations. Missing
     * long extras default to 0 and a missing normal-task flag defaults to false, which means
     * contextual.
     */
    private void fillVar() {
        Intent intent = getIntent();
        evalAnsId = intent.getLongExtra(EVAL_ANS_ID, 0);
        questionId = intent.getLongExtra(QUESTITON_ID, 0);
        reportId = intent.getLongExtra(REPORT_ID, 0);
        evalId = intent.getLongExtra(EVAL_ID, 0);
        mIsNormalTask = intent.getBooleanExtra(IS_NORMAL_TASK, false);
        title = intent.getStringExtra(TITLE);
        desc = getString(R.string.question) + " : " + intent.getStringExtra(DESC);
        // Both values end as empty strings, so initOnCreate starts the title and description boxes
        // blank with zero character counts.
        title = "";
        desc = "";
        // The same two animations are reused by both expand toggles, and each gets an
        // accelerate-decelerate interpolator.
        animationDown = AnimationUtils.loadAnimation(this, R.anim.push_down);
        animationDown.setInterpolator(new AccelerateDecelerateInterpolator());
        animationUp = AnimationUtils.loadAnimation(this, R.anim.push_up);
        animationUp.setInterpolator(new AccelerateDecelerateInterpolator());

    }

    /**
     * Requests the answer context for a contextual task with the launch ids and the session id.
     * The reply arrives in mContextListener, which dismisses the loading dialog this method shows.
     */
    private void getContextDetails() {

        showLoading("", getString(R.string.loading));
        GetContextRequest request = new GetContextRequest();
        request.setEvalAnsId(evalAnsId);
        request.setQuestionId(questionId);
        request.setReportId(reportId);
        // A fixed device type is sent with each context request.
        request.deviceType = 3;
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASK_CONTEXT;
        MelvodorRequestQueclient.getInstance().adRequest(this, request, mContextListener);

    }

    /**
     * The service is looked up from the application context on each call, with no caching.
     */
    private InputMethodManager getInputManager() {
        return (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Toggles the context panel. Showing it reveals only the parts that have data: a question
     * image url, evidence attachments or an answer comment. Hiding it collapses all of them. This
     * requires mTaskContext, which is only set for contextual tasks.
     */
    private void handleContextExpandButtonClick() {
        if (contextHeader.getVisibility() == View.GONE) {
            // The expand icon's text is swapped between two glyph codes to show the open or closed
            // state.
            contextExpandButton.setText("edb9");
            contextHeader.setVisibility(View.VISIBLE);
            if (mTaskContext.getQuestionAttachmentUrl() != null && !mTaskContext.getQuestionAttachmentUrl().isEmpty()) {
                questionImage.setVisibility(View.VISIBLE);
            }
            if (mTaskContext.getEvidenceAttachments() != null && mTaskContext.getEvidenceAttachments().size() > 0) {
                evidenceTitle.setVisibility(View.VISIBLE);
                evidenceLayout.setVisibility(View.VISIBLE);
            }
            if (mTaskContext.getAnswerComment() != null && !mTaskContext.getAnswerComment().isEmpty()) {
                commentTitle.setVisibility(View.VISIBLE);
                answerComment.setVisibility(View.VISIBLE);
            }
            contextLayout.startAnimation(animationDown);
        } else {
            contextExpandButton.setText("edc1");
            contextHeader.setVisibility(View.GONE);
            questionImage.setVisibility(View.GONE);
            evidenceTitle.setVisibility(View.GONE);
            evidenceLayout.setVisibility(View.GONE);
            commentTitle.setVisibility(View.GONE);
            answerComment.setVisibility(View.GONE);
            contextLayout.startAnimation(animationUp);

        }
    }

    /**
     * Toggles the advanced options. When they open, the scroll view moves down 50 dp after 300 ms,
     * once the layout change and animation have started; closing hides them with no animation or
     * scroll.
     */
    private void handleadvanceOptionButtonClick() {
        if (advancedOptionLayout.getVisibility() == View.GONE) {
            advanceButton.setText("edb9");
            advancedOptionLayout.setVisibility(View.VISIBLE);
            advancedOptionLayout.startAnimation(animationDown);
            advancedOptionLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollBy(0, DisplayUtil.dpToPx(50));
                }
            }, 300);


        } else {
            advanceButton.setText("edc1");
            advancedOptionLayout.setVisibility(View.GONE);


        }
    }

    /**
     * HIDE_NOT_ALWAYS lets the system keep the keyboard open if the user opened it explicitly.
     */
    private void hideSoftKeyboard(IBinder windowToken) {
        WLogger.i(this, "Hiding soft key");
        getInputManager().hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Looks up all views and installs input filters, counters, the attachment chooser and the
     * recorder buttons. It needs appPreference, mIsNormalTask, title and desc, so onCreate runs it
     * after fillVar and after setting appPreference.
     */
    private void initOnCreate() {
        cameraFrame = (FrameLayout) findViewById(R.id.camera_content_frame);
        createTaskButton = findViewById(R.id.createTaskButton);
        mLayoutContactSummary = findViewById(R.id.layout_contact_summary);

        userImage = (ImageView) findViewById(R.id.image_selected_contact);
        userName = (TextView) findViewById(R.id.text_selected_contact);
        userName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxUserNameLength)
        });

        crossIcon = (IcoMoonIcon) findViewById(R.id.button_remove);
        remainingUser = (TextView) findViewById(R.id.text_count_remaining);

        contextHeader = findViewById(R.id.contextHeader);
        evalName = (TextView) findViewById(R.id.evalName);
        coverageNameDate = (TextView) findViewById(R.id.coverageNameDate);
        questionText = (TextView) findViewById(R.id.questionText);
        questionImage = (ImageView) findViewById(R.id.questionImage);
        questionAnswer = (TextView) findViewById(R.id.questionAnswer);
        /*Options question*/
        ratingAnswerLayout = findViewById(R.id.ratingAnswerLayout);
        elementText = (TextView) findViewById(R.id.elementText);
        optionText = (TextView) findViewById(R.id.optionText);
        /*Image question*/
        imageAnswerLayout = findViewById(R.id.imageAnswerLayout);
        ansImage1 = (ImageView) findViewById(R.id.ansImage1);
        ansImage2 = (ImageView) findViewById(R.id.ansImage2);
        ansImage3 = (ImageView) findViewById(R.id.ansImage3);
        ansImage4 = (ImageView) findViewById(R.id.ansImage4);

        evidenceTitle = findViewById(R.id.evidenceTitle);
        evidenceLayout = findViewById(R.id.evidenceLayout);
        evidenceImage = (ImageView) findViewById(R.id.evidenceImage);
        moreImages = (TextView) findViewById(R.id.moreImages);

        commentTitle = findViewById(R.id.commentTitle);
        answerComment = (TextView) findViewById(R.id.answerComment);

        contextExpandButton = (IcoMoonIcon) findViewById(R.id.contextExpandButton);
        advanceOptionButton = findViewById(R.id.advanceOptionButton);
        advanceButton = (IcoMoonIcon) findViewById(R.id.advanceButton);
        advancedOptionLayout = findViewById(R.id.advancedOptionLayout);

        inputDescSize = (TextView) findViewById(R.id.inputDescSize);
        titleSize = (TextView) findViewById(R.id.titleSize);

        contextLayout = findViewById(R.id.contextContentLayout);
        // For normal tasks the related-question label and the context block are hidden, because no
        // context is fetched.
        if (mIsNormalTask) {
            findViewById(R.id.relatedQuestionText).setVisibility(View.GONE);
            findViewById(R.id.contextLayout).setVisibility(View.GONE);
        }
        // Both statics are reset here, so a new screen never inherits an attachment or due date
        // from an earlier instance.
        attachmentEvidence = new EvaluationEvidence();
        dueDateInMilliSeconds = 0;


        messageBody = (EditText) findViewById(R.id.description);
        scrollView = (ScrollView) findViewById(androidx.viewpager2.R.id.scrollView);
        // The description accepts at most 512 characters. The first filter passes any inserted
        // text made only of ASCII characters (0x00 to 0x7F) and drops a chunk with any other
        // character as a whole; pasting "abc" passes, while a chunk containing an accented letter
        // inserts nothing.
        messageBody.setFilters(new InputFilter[]{
                new InputFilter() {
                    public CharSequence filter(CharSequence src, int start,
                                               int end, Spanned dst, int dstart, int dend) {
                        if (src.equals("")) { // for backspace
                            return src;
                        }
                        if (src.toString().matches("[\\x00-\\x7F]+")) {
                            return src;
                        }
                        // Returning "" replaces the whole inserted chunk with nothing, so even its
                        // ASCII characters are lost.
                        return "";
                    }
                }
                , new InputFilter.LengthFilter(512)
        });

        dueDateText = (TextView) findViewById(R.id.dueDateText);

        titleBody = (EditText) findViewById(R.id.taskTitle);
        // The title uses the same ASCII-only filter with a 150 character limit.
        titleBody.setFilters(new InputFilter[]{
                new InputFilter() {
                    public CharSequence filter(CharSequence src, int start,
                                               int end, Spanned dst, int dstart, int dend) {
                        if (src.equals("")) { // for backspace
                            return src;
                        }
                        if (src.toString().matches("[\\x00-\\x7F]+")) {
                            return src;
                        }
                        return "";
                    }
                }
                , new InputFilter.LengthFilter(150)
        });

        ((ExtendedRelativeLayout) findViewById(R.id.main_layout)).setSoftKeyboardOpenCloseListener(new ExtendedRelativeLayout.SoftKeyboardOpenCloseListener() {
            @Override
            public void onSoftKeyboardCloseed() {
                WLogger.i(this, "hello keyboard is closed");
            }

            @Override
            public void onSoftKeyboardOpened() {
                WLogger.i(this, "hello keyboard is open");

                // When the keyboard opens, the view scrolls down 24 dp after 300 ms, which gives
                // the keyboard time to resize the layout first.
                titleBody.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollBy(0, DisplayUtil.dpToPx(24));
                    }
                }, 300);

            }
        });


        previewAttachment = findViewById(R.id.attachmentPreviewImage);
        removeAttachment = findViewById(R.id.removeAttachment);
        attachmentPreviewLayout = findViewById(R.id.attachmentPreviewLayout);
        attachmentPreviewLayout.setVisibility(View.GONE);
        newTalkMainLayout = findViewById(R.id.newTaskMainLayout);
        View attachmentButton = findViewById(R.id.talkDetailAttachmentRL);


        audioRecordButton = (LinearLayout) findViewById(R.id.audioRecordIconLayout);
        bottomLayout1 = findViewById(R.id.bottomViewLayout1);
        bottomLayout2 = findViewById(R.id.bottomViewLayout2);
        bottomLayout3 = findViewById(R.id.bottomViewLayout3);
        View audioStopButton = findViewById(R.id.audioStopLayout);
        previewAudioPlayer = findViewById(R.id.preview_audio_view);
        View audioCancelButton = findViewById(R.id.audioCancelButton);
        chronometer = findViewById(R.id.audio_record_timer);
        View audioRemoveButton = findViewById(R.id.audioRemoveButton);

        User user = (User) appPreference.userPref.get();
        if (user == null) {
            new MelvodorHomeScreenFragment();
        }
        // The initial text is set before the watchers are added, so these setText calls do not
        // trigger the counters or the create button toggle.
        titleBody.setText(title);
        titleSize.setText(getString(R.string.title_length, title.length()));
        messageBody.setText(desc);
        inputDescSize.setText(getString(R.string.desc_length, desc.length()));
        // The description counter is refreshed after every edit from the final length.
        messageBody.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                int count1 = s.length();
                inputDescSize.setText(getString(R.string.desc_length, count1));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        titleBody.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                // The create button exists only while the title is non-empty; with an empty title
                // it is GONE and createTask cannot be reached.
                if (count > 0) {
                    createTaskButton.setVisibility(View.VISIBLE);
                } else {
                    createTaskButton.setVisibility(View.GONE);
                }
                titleSize.setText(getString(R.string.title_length, count));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });
        talkDetailAttachment = findViewById(R.id.talkDetailAttachment);
        // This one button both removes and adds. If a file is attached it clears the attachment;
        // otherwise it opens the attachment type dialog. Any running compression is stopped first,
        // its output file is deleted and its queued offline request is removed, so no stale video
        // upload survives.
        attachmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Add new attachment
                if (compressService != null) {
                    compressService.stopCompression();
                    compressService = null;
                    if (mBounded) {
                        unbindService(mConnection);
                        mBounded = false;
                    }
                    //delete output file
                    if (CompressVideoService.mOutfile != null && !CompressVideoService.mOutfile.isEmpty()) {
                        // CompressVideoService.mOutfile is static service state, so the output
                        // path is read from the service class and not from this activity.
                        File f = new File(CompressVideoService.mOutfile);
                        if (f.delete()) {
                            WLogger.i(this, "file deleted");
                        } else {
                            WLogger.i(this, "file deletion failed");
                        }
                    }
                    // videoRequestId is set only after the trim screen starts compression, so this
                    // delete removes the request row that the rangeSeekBar branch inserted.
                    if (attachmentEvidence != null && attachmentEvidence.videoDetails != null && attachmentEvidence.videoDetails.videoRequestId > 0)
                        MelvodorDatabaseManager.getInstance(CreateTaskActivity.this).getDatabaseHelper(CreateTaskActivity.this).deleteOfflineRequest(attachmentEvidence.videoDetails.videoRequestId);
                }
                // Removing clears filePath to "", never null, and brings back the record button,
                // which every attach path hides.
                if (attachmentEvidence.filePath != null && attachmentEvidence.filePath.length() != 0) {
                    talkDetailAttachment.setVisibility(View.VISIBLE);
                    attachmentPreviewLayout.setVisibility(View.GONE);
                    removeAttachment.setVisibility(View.GONE);
                    attachmentEvidence.filePath = "";
                    audioRecordButton.setVisibility(View.VISIBLE);
                } else {
                    // Opening the chooser resets the shared evidence id used when an attachment
                    // upload is linked.
                    TalkAttachmentUploader.evidenceIdShare = 0;

                    /** Inflating view of Wooq Box to be shown when user clicks on attachment icon in the new Wooq */
                    View mAttachmentView = LayoutInflater.from(CreateTaskActivity.this).inflate(R.layout.attachment_type_talk_view, null);
                    // The dialog is created on each click with no title and a transparent window,
                    // and its content view is attached just before show().
                    mAttachmentDialog = new Dialog(CreateTaskActivity.this);
                    mAttachmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mAttachmentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    if (mAttachmentDialog != null && mAttachmentDialog.isShowing())
                        mAttachmentDialog.dismiss();

                    //To handle different attachment types
                    attachmentTypeString = null;
                    // The attachment kind is reset for each chooser opening; the gallery option
                    // later sets the MIME string.
                    attachmentType = 0;

                    /**
                     * For LAUNCHING GALLERY
                     */
                    photoPickerIntent = new Intent(Intent.ACTION_PICK);

                    // Each chooser option goes through its own permission check. The checked
                    // method does the real work once permission is held and is rerun by
                    // EasyPermissions after a grant.
                    mAttachmentView.findViewById(R.id.talkCameraAttachment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkCameraPermsission();

                        }
                    });


                    mAttachmentView.findViewById(R.id.talkVideoRecordAttachment).setVisibility(View.VISIBLE);
                    mAttachmentView.findViewById(R.id.talkVideoRecordAttachment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkVideoPermsission();
                        }
                    });

                    mAttachmentView.findViewById(R.id.talkGalleryAttachment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The flag is set before the check, so when both shared-id methods
                            // rerun after a grant, only the gallery method proceeds.
                            isStorageRequestForAudio = false;
                            checkFileStoragePermissionForGallery();

                        }
                    });

                    mAttachmentView.findViewById(R.id.talkAudioAttachment).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isStorageRequestForAudio = true;
                            checkAudioPermissionForGallery();
                        }
                    });

                    mAttachmentDialog.setContentView(mAttachmentView);
                    mAttachmentDialog.setCanceledOnTouchOutside(true);
                    mAttachmentDialog.show();

                }
            }
        });
        messageBody.setVisibility(View.VISIBLE);
        attachmentButton.setVisibility(View.VISIBLE);
        audioRecordButton.setVisibility(View.VISIBLE);
        // Tapping the due date label opens the picker, whose result is handled by myDateListener.
        dueDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDueDate();
            }
        });

        // Recording starts only after the audio and storage permission group is granted;
        // checkAudioRecordPermission then switches the bottom bars and calls captureAudio.
        audioRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkAudioRecordPermission();
            }
        });
        // Stops the recording and switches to the preview bar. onPictureTaken stores the file as
        // the attachment, then the handler waits on the calling thread until the file is closed
        // before loading it into the preview player.
        audioStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Watching must start before stop() closes the file so that the CLOSE_WRITE event
                // is seen.
                observer.startWatching();
                // MediaRecorder.stop() throws a RuntimeException when no valid audio was captured,
                // for example after a very short press. The failure is logged and the recorder is
                // still released.
                try {
                    myAudioRecorder.stop();
                } catch (RuntimeException exception) {
                    WLogger.e(this, exception.getMessage());
                    // No complete file is closed in this case, so the wait below must not block.
                    audioFileWritten = true;
                }
                // reset() and release() run on both paths through stop(). myAudioRecorder is set
                // to null, so later close paths skip their own stop.
                myAudioRecorder.reset();
                myAudioRecorder.release();
                myAudioRecorder = null;
                isAudioRecordingInProgress = false;
                chronometer.stop();
                bottomLayout2.setVisibility(View.GONE);
                bottomLayout3.setVisibility(View.VISIBLE);
                // This runs before the wait loop, so the size check inside onPictureTaken may read
                // the file before it is closed.
                onPictureTaken(outputFile);
                WLogger.i(this, "file writing status " + audioFileWritten);
                // This ends once the observer thread sets the volatile flag, or at once when
                // stop() failed and the catch set it.
                while (audioFileWritten == false) {
                    try {
                        Thread.sleep(200);
                        WLogger.i(this, "file writing sleeping");
                    } catch (InterruptedException exception) {
                        WLogger.i(this, "file writing error in thread sleep");
                        WLogger.e(this, exception.getMessage());
                    }
                }
                previewAudioPlayer.setUpAudio(null, outputFile, true);
            }
        });
        // Cancel discards the recording: the recorder is stopped and released and filePath is
        // cleared. No observer is started, and the file written so far is left on disk.
        audioCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    myAudioRecorder.stop();
                } catch (RuntimeException exception) {
                    WLogger.e(this, exception.getMessage());
                }
                myAudioRecorder.reset();
                myAudioRecorder.release();
                myAudioRecorder = null;
                isAudioRecordingInProgress = false;
                chronometer.stop();
                bottomLayout2.setVisibility(View.GONE);
                bottomLayout1.setVisibility(View.VISIBLE);
                attachmentEvidence.filePath = "";
            }
        });
        // Remove clears the recorded attachment from the preview player and the evidence, and
        // returns to the idle bar; the recorded file is not deleted.
        audioRemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previewAudioPlayer.resetAudio();
                bottomLayout3.setVisibility(View.GONE);
                bottomLayout1.setVisibility(View.VISIBLE);
                attachmentEvidence.filePath = "";
            }
        });

        Typeface font = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        evalName.setTypeface(font);
        mErrorView = findViewById(R.id.network_error_state);
    }

    /**
     * Opens the full-screen viewer for the answer's image options. Only resolved urls that pass
     * isImageFilePath are listed, so if any option is dropped, pos indexes the shorter list.
     */
    private void openImageOption(int pos, List<QuestionImageOptions> mQuestionImageOptions) {
        ArrayList<String> urls = new ArrayList<>();

        for (QuestionImageOptions imageOptions : mQuestionImageOptions) {
            String path = MelvodorUtility.getInstance().getResolvedUrl(imageOptions.getImageOptionUrl(), this, null, true);
            if (MelvodorUtility.getInstance().isImageFilePath(path)) {
                urls.add(path);
            }
        }
        Intent mIntent = new Intent(CreateTaskActivity.this, FullScreenViewActivity.class);
        mIntent.putExtra("position", pos);
        mIntent.putStringArrayListExtra("filepaths", urls);
        startActivity(mIntent);
    }


    /**
     * Applies a normal-task picker result. A true group flag loads resource groups from the
     * "intent_extra" file and clears contacts; otherwise the contacts from the result replace the
     * list and groups are cleared. Only one kind of recipient is kept at a time.
     */
    private void setActivityResult(Intent data) {
        findViewById(android.R.id.content).setVisibility(View.VISIBLE);

        if (data.hasExtra(requestType)) {
            if (data.getBooleanExtra(requestType, false)) {
                // Groups are read back through FileObjectUtil under the "intent_extra" key and not
                // from the intent extras.
                resourceGroupArrayList = FileObjectUtil.getArrayListSync(ResourceGroup.class, "intent_extra");
                filterAndGroupWrapperObject = SelectContactActivity.getResultObjectForGroup(data);
                selectedContacts.clear();
            } else {
                filterAndContactWrapperObject = SelectContactActivity.getResultObject(data);
                selectedContacts = filterAndContactWrapperObject.getMelvodorContacts();
                resourceGroupArrayList.clear();
            }

        } else {
            filterAndContactWrapperObject = SelectContactActivity.getResultObject(data);
            selectedContacts = filterAndContactWrapperObject.getMelvodorContacts();
            resourceGroupArrayList.clear();
        }

        // The contact summary is redrawn from whichever list is now filled.
        setupViews();
    }

    /**
     * This stores the listener in a field; the isImage argument has no effect here.
     */
    private void setCameraActionListener(CameraActionListener cameraActionListener, boolean isImage) {
        this.cameraActionListener = cameraActionListener;

    }

    /**
     * All of these clicks go to onClick, which switches on the view id.
     */
    private void setListener() {
        createTaskButton.setOnClickListener(this);
        mLayoutContactSummary.setOnClickListener(this);
        findViewById(R.id.refresh_button).setOnClickListener(this);
        questionImage.setOnClickListener(this);
        evidenceLayout.setOnClickListener(this);
        findViewById(R.id.contextLayout).setOnClickListener(this);
        advanceOptionButton.setOnClickListener(this);


    }

    /**
     * Shows the first recipient with a "+N" suffix for the rest. For example, three contacts show
     * "+2 others" and two show "+1 other". A resource group shows only its name and the default
     * profile image.
     */
    private void setupViews() {
        mLayoutContactSummary.setVisibility(View.VISIBLE);
        if (selectedContacts != null && selectedContacts.size() > 0) {
            int userCount = selectedContacts.size();
            if (userCount == 1) {
                remainingUser.setVisibility(View.GONE);
            } else {
                remainingUser.setVisibility(View.VISIBLE);
                String suffix = getString(R.string.others);
                if (userCount == 2) suffix = getString(R.string.other);
                remainingUser.setText("+" + (userCount - 1) + " " + suffix);
            }
            User user = selectedContacts.get(0);
            MelvodorImageUtil.setCircularImageFromUrl(userImage, user.imageUrl, R.drawable.ic_profile_gray, R.drawable.ic_profile_gray);
            userName.setText(user.getFullName());
            // The remove icon is sized to 16 dp but kept INVISIBLE, so it reserves its space
            // without being tappable.
            crossIcon.getLayoutParams().width = DisplayUtil.dpToPx(16);
            crossIcon.setVisibility(View.INVISIBLE);

        } else if (resourceGroupArrayList != null && resourceGroupArrayList.size() > 0) {
            remainingUser.setVisibility(View.GONE);
            // Groups have no image url here, so the empty url leaves the default profile drawable
            // in place.
            String imageUrl = "";
            ResourceGroup user = resourceGroupArrayList.get(0);
            MelvodorImageUtil.setCircularImageFromUrl(userImage, imageUrl, R.drawable.ic_profile_gray, R.drawable.ic_profile_gray);
            userName.setText(user.name);
            crossIcon.getLayoutParams().width = DisplayUtil.dpToPx(16);
            crossIcon.setVisibility(View.INVISIBLE);

        }


    }

    /**
     * Confirms discarding unsaved input. Discard stops and releases any live recorder, clears
     * shared state and closes; Keep just dismisses the dialog and leaves the form as it is.
     */
    private void showAlertDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getString(R.string.discard_changes_task));
        alertDialogBuilder.setPositiveButton(getString(R.string.discard), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (myAudioRecorder != null) {
                    try {
                        myAudioRecorder.stop();
                    } catch (RuntimeException exception) {
                        WLogger.e(this, exception.getMessage());
                    }
                    // The recorder is released without reset(), unlike the other stop paths.
                    myAudioRecorder.release();
                    myAudioRecorder = null;
                    isAudioRecordingInProgress = false;
                    chronometer.stop();
                }
                clearData();
                finish();
            }
        });

        alertDialogBuilder.setNegativeButton(getString(R.string.keep), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * Opens the full-screen viewer for every evidence attachment whose resolved path passes
     * isImageFilePath, starting at the first one.
     */
    private void showPreviewImage() {
        ArrayList<String> urls = new ArrayList<>();
        for (EvidenceAttachment attachment : mTaskContext.getEvidenceAttachments()) {
            String path = attachment.getOriginalAttachmentPath();
            String resolvedPath = MelvodorUtility.getInstance().getResolvedUrl(path, this, null, true);
            if (MelvodorUtility.getInstance().isImageFilePath(resolvedPath)) {
                urls.add(resolvedPath);
            }
        }

        Intent mIntent = new Intent(CreateTaskActivity.this, FullScreenViewActivity.class);
        mIntent.putStringArrayListExtra("filepaths", urls);
        startActivity(mIntent);
    }

    /**
     * Starts a contextual task with only the answer and evaluation ids. The question and report
     * ids are not put in the intent, so fillVar reads them as 0.
     */
    public static void startCreateContextualTaskActivity(Context context, long evalAnsId, long evalId, String title, String desc) {
        Intent intent = new Intent(context, CreateTaskActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(EVAL_ANS_ID, evalAnsId);
        intent.putExtra(EVAL_ID, evalId);
        intent.putExtra(TITLE, title);
        intent.putExtra(DESC, desc);
        context.startActivity(intent);


    }

    /**
     * Starts a normal task. The flag makes onCreate open the contact picker right away and hide
     * the context block.
     */
    public static void startCreateTaskActivity(Context context) {
        Intent intent = new Intent(context, CreateTaskActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(IS_NORMAL_TASK, true);
        context.startActivity(intent);
    }

    /**
     * This launcher passes every contextual id. FLAG_ACTIVITY_NEW_TASK lets it be called from a
     * non-activity context.
     */
    public static void startCreateTaskView(Context context, long evalAnsId, long questionId, long report_id, long eval_id, String title, String desc) {
        Intent intent = new Intent(context, CreateTaskActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EVAL_ANS_ID, evalAnsId);
        intent.putExtra(QUESTITON_ID, questionId);
        intent.putExtra(REPORT_ID, report_id);
        intent.putExtra(EVAL_ID, eval_id);
        intent.putExtra(TITLE, title);
        intent.putExtra(DESC, desc);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GAUtil.sendScreen("create contextual task");
    }

    /**
     * Unbinding here prevents a leaked service connection when the activity is destroyed while
     * compression is bound; mBounded keeps unbind from running twice.
     */
    @Override
    protected void onDestroy() {
        if (mBounded) {
            unbindService(mConnection);
            mBounded = false;
        }
        super.onDestroy();
    }

    /**
     * Fills the context panel from mTaskContext. It shows a question image if one is present and
     * chooses one answer view: "not applicable" text, the rating element and option, up to four
     * image options, or plain answer text. It then sets the evidence thumbnail by attachment type
     * and the answer comment.
     */
    private void updateContext() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        evalName.setText(mTaskContext.getEvaluationName());
        // The coverage name, the localised "on" string and the periodicity are joined with no
        // extra spaces, so any spacing must come from the string resource.
        coverageNameDate.setText(mTaskContext.getCoverageName() + getString(R.string.on) + mTaskContext.getPeriodicity());
        questionText.setText(mTaskContext.getQuestion());

        if (mTaskContext.getQuestionAttachmentUrl() != null && !mTaskContext.getQuestionAttachmentUrl().isEmpty()) {
            imageLoader.displayImage(MelvodorUtility.getInstance().getResolvedUrl(mTaskContext.getQuestionAttachmentUrl(), this, null, false),
                    questionImage, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                            try {
                                WLogger.d(this, "imageUri : " + imageUri);
                                ((ImageView) view).setImageBitmap(bitmap);
                            } catch (Exception ex) {
                                WLogger.e(this, ex.getMessage());
                            }
                        }
                    });
        }
        // A not-applicable answer overrides the question type, and only the fixed text is shown.
        if (mTaskContext.isAnswerNA()) {
            ratingAnswerLayout.setVisibility(View.GONE);
            imageAnswerLayout.setVisibility(View.GONE);
            questionAnswer.setVisibility(View.VISIBLE);
            questionAnswer.setText(getString(R.string.not_applicable));
        } else {
            if (MelvodorConstants.getAnswerType(mTaskContext.getQuestionType()) == MelvodorConstants.optionTypeRating) {
                questionAnswer.setVisibility(View.GONE);
                imageAnswerLayout.setVisibility(View.GONE);
                ratingAnswerLayout.setVisibility(View.VISIBLE);
                elementText.setText(mTaskContext.getQuestionElement());
                optionText.setText(mTaskContext.getAnswer());
            } else if (MelvodorConstants.getAnswerType(mTaskContext.getQuestionType()) == MelvodorConstants.optionTypeSingleImage || MelvodorConstants.getAnswerType(mTaskContext.getQuestionType()) == MelvodorConstants.optionTypeMultipleImage) {
                questionAnswer.setVisibility(View.GONE);
                ratingAnswerLayout.setVisibility(View.GONE);
                imageAnswerLayout.setVisibility(View.VISIBLE);
                // Each of the four slots is filled only while the list is long enough. For
                // example, a list of two fills ansImage1 and ansImage2, and the other two keep
                // their layout visibility.
                if (mTaskContext.getQuestionImageOptions() != null && !mTaskContext.getQuestionImageOptions().isEmpty()) {
                    ansImage1.setVisibility(View.VISIBLE);
                    imageLoader.displayImage(
                            MelvodorUtility.getInstance().getResolvedUrl(mTaskContext.getQuestionImageOptions().get(0).getImageOptionUrl(), this, null, false),
                            ansImage1, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                    try {
                                        WLogger.d(this, "imageUri : " + imageUri);
                                        ((ImageView) view).setImageBitmap(bitmap);
                                    } catch (Exception ex) {
                                        WLogger.e(this, ex.getMessage());
                                    }
                                }
                            });

                    if (mTaskContext.getQuestionImageOptions().size() > 1) {
                        ansImage2.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(
                                MelvodorUtility.getInstance().getResolvedUrl(mTaskContext.getQuestionImageOptions().get(1).getImageOptionUrl(), this, null, false),
                                ansImage2, new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                        try {
                                            WLogger.d(this, "imageUri : " + imageUri);
                                            ((ImageView) view).setImageBitmap(bitmap);
                                        } catch (Exception ex) {
                                            WLogger.e(this, ex.getMessage());
                                        }
                                    }
                                });
                    }

                    if (mTaskContext.getQuestionImageOptions().size() > 2) {
                        ansImage3.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(
                                MelvodorUtility.getInstance().getResolvedUrl(mTaskContext.getQuestionImageOptions().get(2).getImageOptionUrl(), this, null, false),
                                ansImage3, new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                        try {
                                            WLogger.d(this, "imageUri : " + imageUri);
                                            ((ImageView) view).setImageBitmap(bitmap);
                                        } catch (Exception ex) {
                                            WLogger.e(this, ex.getMessage());
                                        }
                                    }
                                });
                    }

                    if (mTaskContext.getQuestionImageOptions().size() > 3) {
                        ansImage4.setVisibility(View.VISIBLE);
                        imageLoader.displayImage(
                                MelvodorUtility.getInstance().getResolvedUrl(mTaskContext.getQuestionImageOptions().get(3).getImageOptionUrl(), this, null, false),
                                ansImage4, new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                        try {
                                            WLogger.d(this, "imageUri : " + imageUri);
                                            ((ImageView) view).setImageBitmap(bitmap);
                                        } catch (Exception ex) {
                                            WLogger.e(this, ex.getMessage());
                                        }
                                    }
                                });
                    }


                    // All four click listeners are set whatever the list size. Each passes its
                    // fixed index and the current option list to openImageOption.
                    ansImage1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageOption(0, mTaskContext.getQuestionImageOptions());
                        }
                    });
                    ansImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageOption(1, mTaskContext.getQuestionImageOptions());
                        }
                    });
                    ansImage3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageOption(2, mTaskContext.getQuestionImageOptions());
                        }
                    });
                    ansImage4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImageOption(3, mTaskContext.getQuestionImageOptions());
                        }
                    });

                } else {
                    // An empty image-option list hides the block and returns early, so the
                    // evidence thumbnail and answer comment below are not filled.
                    imageAnswerLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                ratingAnswerLayout.setVisibility(View.GONE);
                imageAnswerLayout.setVisibility(View.GONE);
                questionAnswer.setVisibility(View.VISIBLE);
                questionAnswer.setText(mTaskContext.getAnswer());

            }
        }

        if (mTaskContext.getEvidenceAttachments() != null && mTaskContext.getEvidenceAttachments().size() > 0) {
            // A plain colour is set first as a placeholder until the image loads or a type icon
            // replaces it.
            evidenceImage.setImageResource(R.color.md_light_blue_300);

            if (mTaskContext.getEvidenceAttachments().size() > 1) {
                moreImages.setVisibility(View.VISIBLE);
                // The label counts the attachments beyond the first; for example, four attachments
                // show 3 more.
                moreImages.setText(getString(R.string.var_more_images, String.valueOf(mTaskContext.getEvidenceAttachments().size() - 1)));
            } else {
                moreImages.setVisibility(View.GONE);
            }
            // Only extension type 1 loads the real first attachment. The other known types show
            // the drawable named in their branch, and unknown types keep the colour placeholder.
            if (mTaskContext.getAnswerAttachmentExtensionType() == 1/*Image*/) {

                imageLoader.displayImage(MelvodorUtility.getInstance().getResolvedUrl(mTaskContext.getEvidenceAttachments().get(0).getOriginalAttachmentPath(), this, null, true), evidenceImage, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        try {
                            WLogger.d(this, "imageUri : " + imageUri);
                            ((ImageView) view).setImageBitmap(bitmap);
                        } catch (Exception ex) {
                            WLogger.e(this, ex.getMessage());
                        }
                    }
                });

            } else if (mTaskContext.getAnswerAttachmentExtensionType() == 2/*Audio*/
                    || mTaskContext.getAnswerAttachmentExtensionType() == 5) {
                evidenceImage.setImageResource(R.drawable.audio);
            } else if (mTaskContext.getAnswerAttachmentExtensionType() == 3/*Video*/
                    || mTaskContext.getAnswerAttachmentExtensionType() == 6) {
                evidenceImage.setImageResource(R.drawable.video);
            } else if (mTaskContext.getAnswerAttachmentExtensionType() == 4/*PDF*/) {
                evidenceImage.setImageResource(R.drawable.pdf);
            } else if (mTaskContext.getAnswerAttachmentExtensionType() == 4/*PDF*/) {
                evidenceImage.setImageResource(R.drawable.pdf);
            } else if (mTaskContext.getAnswerAttachmentExtensionType() == 7) {
                evidenceImage.setImageResource(R.drawable.xl);
            } else if (mTaskContext.getAnswerAttachmentExtensionType() == 8) {
                evidenceImage.setImageResource(R.drawable.doc);
            } else if (mTaskContext.getAnswerAttachmentExtensionType() == 9) {
                evidenceImage.setImageResource(R.drawable.ppt);
            } else if (mTaskContext.getAnswerAttachmentExtensionType() == 10) {
                evidenceImage.setImageResource(R.drawable.zip);
            } else if (mTaskContext.getAnswerAttachmentExtensionType() == 11) {
                evidenceImage.setImageResource(R.drawable.other);
            }
        }

        // The comment text is set only when present; its visibility is controlled by
        // handleContextExpandButtonClick.
        if (mTaskContext.getAnswerComment() != null && !mTaskContext.getAnswerComment().isEmpty()) {
            answerComment.setText(mTaskContext.getAnswerComment());
        }

    }

    /**
     * Starts a microphone recording into a new file named with the current time and arms the file
     * observer that later signals when the file is closed. audioFileWritten is cleared before
     * start, so any wait loop blocks until that close or a failure sets it back.
     */
    protected void captureAudio() {

        myAudioRecorder = new MediaRecorder();
        myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // The recorder writes MPEG-4 with AAC audio, but the file name ends in ".mp3". That
        // extension is what sends the recording down the audio upload branch in createTask.
        myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        outputFile = MelvodorUtility.getInstance().getFilePath("myrecording" + System.currentTimeMillis() + ".mp3", this, false);
        audioFileWritten = false;
        // FileObserver.onEvent runs on a background thread, which is why audioFileWritten is
        // volatile. The observer stops itself after the first close so that later events on the
        // path are ignored.
        observer = new FileObserver(outputFile) {
            @Override
            public void onEvent(int event, String path) {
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
        WLogger.i(this, "new audio url " + outputFile);
        myAudioRecorder.setOutputFile(outputFile);
        setCameraActionListener(cameraActionListener, false);
        // The chronometer base is set before prepare(), so the displayed time counts from the
        // start attempt.
        chronometer.setBase(SystemClock.elapsedRealtime());
        try {
            myAudioRecorder.prepare();
            myAudioRecorder.start();
            isAudioRecordingInProgress = true;
            chronometer.start();
        } catch (IllegalStateException | IOException exception) {
            // If prepare() or start() fails, isAudioRecordingInProgress stays false and the
            // chronometer does not run. The recorder is released, and the layouts switched by
            // checkAudioRecordPermission are switched back.
            WLogger.e(this, exception.getMessage());
            myAudioRecorder.release();
            myAudioRecorder = null;
            audioFileWritten = true;
            bottomLayout2.setVisibility(View.GONE);
            bottomLayout1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the system content picker for audio. It proceeds only when the audio option set
     * isStorageRequestForAudio and the storage permission is held; the result arrives as
     * ATTACH_AUDIO_FROM_MOBILE.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkAudioPermissionForGallery() {
        if (!isStorageRequestForAudio) {
            return;
        }
        // requestRequiredPermission returns true when the permission is already held. Otherwise it
        // triggers a request, after which this annotated method is called again.
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            mAttachmentDialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            startActivityForResult(intent, ATTACH_AUDIO_FROM_MOBILE);
        }
    }

    /**
     * Clears any current attachment and switches to the recording bar before recording starts,
     * because a recording replaces whatever was attached.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE_REQUEST_ID)
    public void checkAudioRecordPermission() {
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_AUDIO_AND_STORAGE_REQUEST_ID)) {

            removeAttachment.setVisibility(View.GONE);
            talkDetailAttachment.setVisibility(View.VISIBLE);
            attachmentPreviewLayout.setVisibility(View.GONE);
            attachmentEvidence.filePath = "";
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout2.setVisibility(View.VISIBLE);
            captureAudio();
        }
    }

    /**
     * Shows the in-app camera fragment and hides the form. isCameraView makes onBackPressed show
     * the form again instead of finishing.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)
    public void checkCameraPermsission() {
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)) {
            captureImage(2);
            isCameraView = true;
            mAttachmentDialog.dismiss();
            newTalkMainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the gallery for images and videos, limited to local files. It runs only for the
     * gallery option and returns at once when the audio option set the shared flag.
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
            mAttachmentDialog.dismiss();
        }
    }


    /**
     * Records a video with the camera app into a new file under a name that contains
     * "wooqVideoRecord_". The recording is limited to 60 seconds. Without video compression
     * support only a toast is shown.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID)
    public void checkVideoPermsission() {
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID)) {
            if (MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                mAttachmentDialog.dismiss();
                Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // The path contains "wooqVideoRecord_", so the result never meets the
                // direct-attach condition and always goes through the trim screen.
                savedVideoUri = Uri.fromFile(new File(MelvodorUtility.getInstance().getFilePath("wooqVideoRecord_" + MelvodorUtility.getInstance().getCurrentTime() + ".mp4", this, false)));
                if (savedVideoUri != null)
                    takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, savedVideoUri);

                takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
                // The intent is only sent when some app can handle it; otherwise nothing happens
                // and the chooser dialog is already closed.
                if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(takeVideoIntent, ATTACH_VIDEO_FROM_CAMERA);
                }
            } else {
                Toast.makeText(this, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Routes every activity result by request code. The attach branches check format and size,
     * fill attachmentEvidence and switch the form into preview state. The two picker branches
     * update recipients, and the trim branch starts compression.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ATTACH_FROM_GALLERY: {
                if (resultCode == RESULT_OK) {
                    // The content Uri is turned into a file path. A null path, such as a source
                    // that FileUtils cannot map, ends the branch with a toast.
                    final String picturePath = FileUtils.getPath(this, data.getData());
                    WLogger.i(this, "10114040 the file path generated is " + picturePath);
                    if (picturePath == null) {
                        Toast.makeText(this, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    WLogger.i(this, "Image url " + picturePath);
                    //if image
                    if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(picturePath), 5)) {
                        // Group 5 files are scaled first, and the size limit is checked on the
                        // scaled copy, not the picked file.
                        String scaledImagePath = MelvodorUtility.getInstance().scaleImage(this, picturePath);
                        WLogger.i(this, "10114040 scaled image path " + scaledImagePath);

                        // The size check uses truncated kilobytes against 20480. For example,
                        // 25,000,000 bytes give 24414 KB and are rejected, while 20480 x 1024 +
                        // 1023 bytes truncate to 20480 and pass.
                        long sizeInKb = new File(scaledImagePath).length() / 1024;

                        WLogger.i(this, "size check " + sizeInKb);

                        if (attachmentEvidence == null) {
                            attachmentEvidence = new EvaluationEvidence();
                        }
                        // A rejected file clears filePath to "", which drops any attachment chosen
                        // earlier.
                        if (sizeInKb > 20480) {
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


                        // The preview decodes the scaled file into a full bitmap for the thumbnail
                        // view.
                        Bitmap myBitmap = BitmapFactory.decodeFile(new File(scaledImagePath).getAbsolutePath());
                        previewAttachment.setVisibility(View.VISIBLE);
                        previewAttachment.setImageBitmap(myBitmap);

                        audioRecordButton.setVisibility(View.GONE);
                    }
                    //add video from gallery
                    else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(picturePath), 7)) {

                        // Group 7 files need compression support. They are probed with
                        // Media_Codec, and a first value below 1 in arr rejects the file with the
                        // short-duration message.
                        if (MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                            try {
                                File myVideoFile = new File(picturePath);
                                Media_Codec video_codec = new Media_Codec();
                                video_codec.getVideoInfo(myVideoFile);
                                if (video_codec.arr[0] < 1) {
                                    Toast.makeText(this, R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                                    return;
                                }

                            } catch (IllegalArgumentException | IOException exception) {
                                // A file the probe cannot read is rejected here, so only probed
                                // files reach the attach or trim step.
                                Toast.makeText(this, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                                WLogger.e(this, exception.getMessage());
                                return;
                            }
                            // This test reads the path already stored in attachmentEvidence, not
                            // the newly picked one. The pick is attached directly only when the
                            // stored path contains MelvodorTempCache or wooqeroutput and not
                            // wooqVideoRecord_. Otherwise the trim screen opens, and its result
                            // arrives under rangeSeekBarRequestCode.
                            if (!attachmentEvidence.filePath.contains("wooqVideoRecord_") && (attachmentEvidence.filePath.contains("MelvodorTempCache") || attachmentEvidence.filePath.contains("wooqeroutput"))) {
                                attachmentEvidence.evidenceType = 1;
                                attachmentEvidence.filePath = picturePath;
                                attachmentEvidence.talkAttachmentType = 5;

                                attachmentPreviewLayout.setVisibility(View.VISIBLE);
                                talkDetailAttachment.setVisibility(View.GONE);
                                removeAttachment.setVisibility(View.VISIBLE);


                                previewAttachment.setVisibility(View.VISIBLE);

                                previewAttachment.setImageResource(R.drawable.attach_video_icon);
                                audioRecordButton.setVisibility(View.GONE);
                            } else {
                                Intent intent = new Intent(getApplicationContext(), RangeSeekBarActivity.class);
                                intent.putExtra("filePath", picturePath);
                                startActivityForResult(intent, rangeSeekBarRequestCode);
                            }
                        } else {
                            Toast.makeText(this, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Files outside groups 5 and 7 are refused and the current attachment is
                        // kept.
                        Toast.makeText(this, R.string.invalid_file_name_or_extension_social, Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;

            // This code only shows a cancel or failure toast; camera photos reach the form through
            // CameraFragment and onPictureTaken.
            case ATTACH_IMAGE_FROM_CAMERA: {
                Log.e("10114040", "10114040 attach from camera ");
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case ATTACH_AUDIO_FROM_MOBILE: {
                // Formats are tried in order: group 11 as audio, group 5 scaled, group 6 with no
                // size limit, group 7 through the video probe, then groups 9, 10, 8 and 12 only
                // when getTalkFlag is true. The whole branch is guarded, so any exception ends in
                // the unable-to-attach toast.
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    try {
                        String anotherFilePath = FileUtils.getPath(this, data.getData());
                        WLogger.i(this, "10114040 the file path generated is " + anotherFilePath);
                        // audio file path is returned
                        if (anotherFilePath == null) {
                            Toast.makeText(this, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The form is made visible again before the format checks, even when the
                        // file is later refused.
                        newTalkMainLayout.setVisibility(View.VISIBLE);
                        if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(anotherFilePath), 11)) {
                            WLogger.i(this, "10114040 audio path " + anotherFilePath);

                            File fileMp3Format = new File(anotherFilePath);
                            long sizeInKB = fileMp3Format.length() / 1024;
                            WLogger.i(this, "size check " + sizeInKB);
                            if (sizeInKB > 20480) {
                                attachmentEvidence.filePath = "";
                                Toast.makeText(this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                                return;
                            }


                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setVisibility(View.VISIBLE);

                            previewAttachment.setImageResource(R.drawable.attach_audio_icon);
                            audioRecordButton.setVisibility(View.GONE);

                            // The evidence fields are written only after the size check passes, so
                            // a rejected audio file leaves filePath at "".
                            attachmentEvidence.evidenceType = 11;
                            attachmentEvidence.filePath = anotherFilePath;
                            attachmentEvidence.talkAttachmentType = 1;
                        }
                        //if image
                        else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(anotherFilePath), 5)) {
                            String scaledImagePath = MelvodorUtility.getInstance().scaleImage(this, anotherFilePath);
                            WLogger.i(this, "10114040 scaled image path " + scaledImagePath);

                            File image_file = new File(scaledImagePath);
                            long sizeInKb = image_file.length() / 1024;

                            WLogger.i(this, "size check " + sizeInKb);

                            if (sizeInKb > 20480) {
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


                            Bitmap myBitmap = BitmapFactory.decodeFile(image_file.getAbsolutePath());
                            previewAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setImageBitmap(myBitmap);

                            audioRecordButton.setVisibility(View.GONE);
                        }
                        //add for pdf
                        else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(anotherFilePath), 6)) {

                            // The size is computed and logged here but not checked, so group 6
                            // files of any size are accepted.
                            File imageFile = new File(anotherFilePath);
                            long sizeInKb = imageFile.length() / 1024;
                            WLogger.i(this, "size check " + sizeInKb);

                            attachmentEvidence.evidenceType = 2;
                            attachmentEvidence.talkAttachmentType = 4;
                            attachmentEvidence.filePath = anotherFilePath;

                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setImageResource(R.drawable.evidence_pdf_preview);

                            audioRecordButton.setVisibility(View.GONE);

                            audioRecordButton.setVisibility(View.GONE);
                        }
                        //add for video
                        else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(anotherFilePath), 7)) {

                            if (MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                                try {
                                    File myVideoFile = new File(anotherFilePath);
                                    Media_Codec video_codec = new Media_Codec();
                                    video_codec.getVideoInfo(myVideoFile);
                                    if (video_codec.arr[0] < 1) {
                                        Toast.makeText(this, R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                } catch (IllegalArgumentException | IOException exception) {
                                    Toast.makeText(this, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                                    WLogger.e(this, exception.getMessage());
                                    return;
                                }
                                // As on the gallery branch, this test reads the stored path, not
                                // the new one, before choosing between direct attach and the trim
                                // screen.
                                if (!attachmentEvidence.filePath.contains("wooqVideoRecord_") && (attachmentEvidence.filePath.contains("MelvodorTempCache") || attachmentEvidence.filePath.contains("wooqeroutput"))) {
                                    attachmentEvidence.evidenceType = 1;
                                    attachmentEvidence.filePath = anotherFilePath;
                                    attachmentEvidence.talkAttachmentType = 5;

                                    attachmentPreviewLayout.setVisibility(View.VISIBLE);
                                    talkDetailAttachment.setVisibility(View.GONE);
                                    removeAttachment.setVisibility(View.VISIBLE);


                                    previewAttachment.setVisibility(View.VISIBLE);

                                    previewAttachment.setImageResource(R.drawable.attach_video_icon);
                                    audioRecordButton.setVisibility(View.GONE);
                                } else {
                                    Intent intent = new Intent(getApplicationContext(), RangeSeekBarActivity.class);
                                    intent.putExtra("filePath", anotherFilePath);
                                    startActivityForResult(intent, rangeSeekBarRequestCode);
                                }
                            } else {
                                Toast.makeText(this, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
                            }
                        } else if (MelvodorUtility.getInstance().getTalkFlag(this) &&
                                (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(anotherFilePath), 9) ||
                                        MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(anotherFilePath), 10) ||
                                        MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(anotherFilePath), 8) ||
                                        MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(anotherFilePath), 12))
                        ) {
                            // Generic documents are stored with talkAttachmentType 9. As with
                            // group 6, their size is only logged.
                            File imageFile = new File(anotherFilePath);
                            long sizeInKb = imageFile.length() / 1024;
                            WLogger.i(this, "size check " + sizeInKb);
                            attachmentEvidence.evidenceType = 2;
                            attachmentEvidence.talkAttachmentType = 9;
                            attachmentEvidence.filePath = anotherFilePath;

                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setImageResource(R.drawable.evidence_document_no_preview);
                            audioRecordButton.setVisibility(View.GONE);
                            audioRecordButton.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(this, R.string.invalid_file_name_or_extension_social, Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        // Any failure in this branch is logged and reported to the user.
                        WLogger.e(this, e.getMessage());
                        Toast.makeText(this, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;

            case ATTACH_VIDEO_FROM_CAMERA: {
                if (resultCode == RESULT_OK) {
                    final String anotherFilePath;
                    // Some camera apps return no intent when EXTRA_OUTPUT was given, so the Uri
                    // set in checkVideoPermsission is used; with neither available the result is
                    // ignored.
                    if (data == null) {
                        if (savedVideoUri == null) return;
                        anotherFilePath = FileUtils.getPath(this, savedVideoUri);
                    } else
                        anotherFilePath = FileUtils.getPath(this, data.getData());

                    WLogger.i(this, "Video file path is " + anotherFilePath);
                    if (anotherFilePath == null) {
                        Toast.makeText(this, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A failed probe is only logged here and the video still goes on; only a first
                    // value below 1 in arr stops it.
                    try {
                        File myVideoFile = new File(anotherFilePath);
                        Media_Codec video_codec = new Media_Codec();
                        video_codec.getVideoInfo(myVideoFile);
                        if (video_codec.arr[0] < 1) {
                            Toast.makeText(this, R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (IllegalArgumentException | IOException exception) {
                        WLogger.e(this, exception.getMessage());
                    }

                    // A camera recording goes through RangeSeekBarActivity unless the stored path
                    // matches the direct-attach condition.
                    if (!attachmentEvidence.filePath.contains("wooqVideoRecord_") && (attachmentEvidence.filePath.contains("MelvodorTempCache") || attachmentEvidence.filePath.contains("wooqeroutput"))) {
                        attachmentEvidence.evidenceType = 1;
                        attachmentEvidence.filePath = anotherFilePath;
                        attachmentEvidence.talkAttachmentType = 5;

                        attachmentPreviewLayout.setVisibility(View.VISIBLE);
                        talkDetailAttachment.setVisibility(View.GONE);
                        removeAttachment.setVisibility(View.VISIBLE);
                        previewAttachment.setVisibility(View.VISIBLE);
                        previewAttachment.setImageResource(R.drawable.attach_video_icon);
                        audioRecordButton.setVisibility(View.GONE);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), RangeSeekBarActivity.class);
                        intent.putExtra("filePath", anotherFilePath);
                        startActivityForResult(intent, rangeSeekBarRequestCode);
                    }

                }
            }
            break;
            // Any non-null path is accepted as evidence type 0 with talk attachment type 3. No
            // format or size check runs here, and no preview image is set.
            case fileBrowserRequestCode: {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        WLogger.i(this, "File Browser uri : " + uri);
                        try {
                            String pictureExtractedPath = FileUtils.getPath(this, uri);
                            WLogger.i(this, "Image url " + pictureExtractedPath);
                            Log.e("10114040", "10114040 filepath" + pictureExtractedPath);
                            if (pictureExtractedPath == null) {
                                Toast.makeText(this, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                                return;
                            }

                            Log.e("10114040", "10114040 scaled image path " + pictureExtractedPath);

                            // The preview layout is shown before the evidence fields are set; a
                            // later exception is only logged and leaves the layout visible.
                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);


                            if (attachmentEvidence == null) {
                                attachmentEvidence = new EvaluationEvidence();
                            }
                            attachmentEvidence.evidenceType = 0;
                            attachmentEvidence.filePath = pictureExtractedPath;
                            attachmentEvidence.talkAttachmentType = 3;

                        } catch (Exception e) {
                            WLogger.e(this, e.getMessage());
                        }
                    }
                } else {
                    Toast.makeText(this, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // Takes the trimmed video's details, makes it the attachment and, unless the path
            // meets the direct-attach condition, queues an upload request and starts compression
            // on it.
            case rangeSeekBarRequestCode: {
                if (resultCode == RESULT_OK && data != null) {
                    // The details come inside a bundle under "VIDEO_BUNDLE". A missing bundle
                    // makes getSerializable throw, while a missing entry returns early.
                    Bundle bundle = data.getBundleExtra("VIDEO_BUNDLE");
                    VideoDetails video_details = (VideoDetails) bundle.getSerializable("VIDEO_DETAILS");
                    if (video_details == null) return;
                    if (attachmentEvidence == null) {
                        attachmentEvidence = new EvaluationEvidence();

                    }
                    attachmentEvidence.evidenceType = 1;
                    attachmentEvidence.filePath = video_details.filePath;
                    attachmentEvidence.talkAttachmentType = 5;
                    attachmentEvidence.videoDetails = video_details;

                    attachmentPreviewLayout.setVisibility(View.VISIBLE);
                    talkDetailAttachment.setVisibility(View.GONE);
                    removeAttachment.setVisibility(View.VISIBLE);
                    previewAttachment.setVisibility(View.VISIBLE);

                    previewAttachment.setImageResource(R.drawable.attach_video_icon);
                    audioRecordButton.setVisibility(View.GONE);
                    /*Save attachment to offline queue*/
                    if (!attachmentEvidence.filePath.contains("wooqVideoRecord_") && (attachmentEvidence.filePath.contains("MelvodorTempCache") || attachmentEvidence.filePath.contains("wooqeroutput")))
                        return;
                    // The queued upload carries the trimmed path and the video details, so the
                    // compression service and uploadVideo can find the same row later.
                    EvidenceUploadRequest request = new EvidenceUploadRequest();
                    request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
                    request.orgName = ((MelvodorApplication) getApplicationContext()).getOrganization().name;
                    request.attachmentPath = attachmentEvidence.filePath;
                    request.videoDetails = attachmentEvidence.videoDetails;
                    request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT;

                    // The request is stored with status 5. uploadVideo starts the queue service
                    // directly only for status 1 or a direct-attach path.
                    request.offlineRequestStatus = 5;

                    // The row id from the insert becomes both the request id and videoRequestId.
                    // The attachment button deletes this row when compression is cancelled, and
                    // uploadVideo reloads it.
                    long requestId = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineRequest(request);
                    request.requestId = requestId;
                    attachmentEvidence.videoDetails.videoRequestId = requestId;

                    // The service is both started and bound. Starting keeps it running after
                    // unbinding, and binding gives mConnection the instance needed to stop
                    // compression.
                    Intent intent = new Intent(this, CompressVideoService.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable("VIDEO_DETAILS", attachmentEvidence.videoDetails);
                    intent.putExtra("VIDEO_BUNDLE", bundle1);
                    intent.putExtra("requestId", requestId);
                    intent.putExtra("filePath", attachmentEvidence.filePath);
                    intent.putExtra("COMING_FROM", "CreateTalkActivity");
                    startService(intent);
                    bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
                }
            }
            break;
            // Only reached for the contextual flow. The content view is shown again here because
            // onCreate hid it. The picker's file is read (and removed) here once.
            case EDIT_SELECT_CONTACT_RESULT_CODE:
                findViewById(android.R.id.content).setVisibility(View.VISIBLE);
                // A result with extras updates recipients. An empty result closes the activity
                // only when no contacts are selected yet, which is the case when the picker is
                // first opened from mContextListener and dismissed.
                if (data != null && data.getExtras() != null) {
                    if (data.hasExtra(requestType)) {
                        if (data.getBooleanExtra(requestType, false)) {
                            resourceGroupArrayList = FileObjectUtil.getArrayListSync(ResourceGroup.class, "intent_extra");
                            filterAndGroupWrapperObject = SelectContactActivity.getResultObjectForGroup(data);
                            selectedContacts.clear();
                        } else {
                            selectedContacts = SelectContactActivity.getResultObject(data).getMelvodorContacts();
                            resourceGroupArrayList.clear();
                        }
                    } else {
                        selectedContacts = SelectContactActivity.getResultObject(data).getMelvodorContacts();
                        resourceGroupArrayList.clear();
                    }
                    setupViews();
                } else if (selectedContacts == null || selectedContacts.isEmpty()) {
                    finish();
                }
                break;
            // Handles the normal-task picker. On the first return an empty result closes the
            // activity and a filled one is applied. Later returns are applied only when they carry
            // data and something is already selected, and other cases change nothing.
            case CHOOSE_CONTACT_KET: {
                // run() is called directly on the Thread object, so the lambda runs on the calling
                // thread, not a new one, and can update views.
                new Thread(() -> {
                    boolean isNullData = false;
                    if (data == null || data.getExtras() == null) {
                        isNullData = true;
                    }

                    boolean isUserSelected = false;
                    if (selectedContacts != null && !selectedContacts.isEmpty()) {
                        isUserSelected = true;
                    }
                    boolean isGroupSelected = false;
                    if (resourceGroupArrayList != null && !resourceGroupArrayList.isEmpty()) {
                        isGroupSelected = true;
                    }
                    // isUserSelected && isGroupSelected is true only when both lists are
                    // non-empty, which setActivityResult prevents, so the negated test is true in
                    // practice.
                    if (isNullData && isFirstOpen && !(isUserSelected && isGroupSelected)) {
                        finish();
                    } else if (!isNullData && isFirstOpen && !(isUserSelected && isGroupSelected)) {
                        // The first-open flag is cleared before applying the result, so later
                        // empty returns from the picker no longer close the activity.
                        isFirstOpen = false;
                        setActivityResult(data);
                    } else if (!isNullData && !isFirstOpen && (isUserSelected || isGroupSelected)) {
                        // A later result is applied only when the current selection is non-empty;
                        // contacts and groups are switched inside setActivityResult.
                        setActivityResult(data);
                    }
                }).run();
            }
            break;
            default:
                break;
        }

    }

    /**
     * With no input, any recording is stopped, the preview is reset and back continues. Outside
     * the camera view the activity finishes; inside it the form is shown again and
     * super.onBackPressed pops the camera fragment from the back stack. With input the discard
     * dialog appears instead.
     */
    @Override
    public void onBackPressed() {
        if (messageBody.getText().toString().trim().isEmpty() && attachmentEvidence.filePath.length() <= 0 && TextUtils.isEmpty(titleBody.getText().toString().trim())) {
            if (isAudioRecordingInProgress) {
                isAudioRecordingInProgress = false;
                if (myAudioRecorder != null) {
                    try {
                        this.myAudioRecorder.stop();
                    } catch (RuntimeException exception) {
                        WLogger.e(this, exception.getMessage());
                    }
                    this.myAudioRecorder.reset();
                    this.myAudioRecorder.release();
                    this.myAudioRecorder = null;
                    chronometer.stop();
                }

            }

            if (previewAudioPlayer != null) {
                previewAudioPlayer.resetAudio();
            }
            // isCameraView is not cleared anywhere, so after the camera has been opened once, back
            // with an empty form no longer calls finish() here.
            if (!isCameraView) {
                finish();
            } else {
                newTalkMainLayout.setVisibility(View.VISIBLE);
            }
            super.onBackPressed();
        } else {
            // Any typed text or attachment blocks the plain back action and asks for confirmation
            // instead.
            showAlertDialog();
        }
    }

    /**
     * Dispatches clicks from the views wired in setListener and buildToolBar.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.createTaskButton:
                createTask();
                break;
            case R.id.layout_contact_summary:
                // The contact row reopens the picker that matches the task kind, passing the
                // current selection so it can be edited. Normal tasks return on CHOOSE_CONTACT_KET
                // and contextual ones on EDIT_SELECT_CONTACT_RESULT_CODE.
                if (mIsNormalTask)
                    SelectContactActivity.selectContactOnActivityResult(this, selectedContacts, null,
                            CHOOSE_CONTACT_KET, true, ((MelvodorApplication) getApplicationContext()).getOrganization().isGroupTasksEnabled, resourceGroupArrayList);
                else {
                    SelectContactActivity.startContexualTaskContactOnActivityResult(this, recommendedUser, selectedContacts,
                            ((MelvodorApplication) getApplicationContext()).getOrganization().isGroupTasksEnabled, resourceGroupArrayList, EDIT_SELECT_CONTACT_RESULT_CODE);
                }
                break;
            case R.id.cross_button:
                cancelCreateTalk();
                break;
            // Refresh hides the error view and requests the context again; mContextListener
            // handles the new reply.
            case R.id.refresh_button:
                mErrorView.setVisibility(View.GONE);
                getContextDetails();
                break;
            case R.id.questionImage:

                // The question attachment url is resolved and opened as a one-item list in the
                // full-screen viewer.
                String path = MelvodorUtility.getInstance().getResolvedUrl(mTaskContext.getQuestionAttachmentUrl(), this, null, true);
                ArrayList<String> urls = new ArrayList<>();
                urls.add(path);

                Intent mIntent = new Intent(CreateTaskActivity.this, FullScreenViewActivity.class);
                mIntent.putStringArrayListExtra("filepaths", urls);
                startActivity(mIntent);
                break;
            case R.id.evidenceLayout:
                // The evidence preview depends on the attachment type. Type 1 opens all image
                // attachments, type 3 streams the first attachment in the video player, type 4
                // opens the first one in the PDF viewer, and other types show a no-preview toast.
                if (mTaskContext.getAnswerAttachmentExtensionType() == 1) {
                    showPreviewImage();
                } else if (mTaskContext.getAnswerAttachmentExtensionType() == 3) {
                    // The video player gets the first attachment's original path as stored,
                    // without the url resolution used by the image and PDF previews.
                    String url = mTaskContext.getEvidenceAttachments().get(0).getOriginalAttachmentPath();
                    Intent intent = new Intent(this, ChapterFullscreenVideoView.class);
                    Bundle b = new Bundle();
                    b.putString("url", url);
                    b.putInt("seekPosition", 0);
                    b.putString("thumbUrl", Uri.parse("drawable://2131231010").toString());
                    b.putBoolean("isLocalVideo", false);
                    intent.putExtras(b);
                    startActivity(intent);
                } else if (mTaskContext.getAnswerAttachmentExtensionType() == 4/*PDF*/) {
                    startActivity(PdfViewerActivity.getInstance(this, MelvodorUtility.getInstance().getResolvedUrl(mTaskContext.getEvidenceAttachments().get(0).getOriginalAttachmentPath(), this, null, true)));
                } else {
                    Toast.makeText(this, R.string.no_attachment_preview, Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.contextLayout:
                handleContextExpandButtonClick();
                break;
            case R.id.advanceOptionButton:
                handleadvanceOptionButtonClick();
                break;
        }
    }

    /**
     * Setup order matters: appPreference is read by initOnCreate, fillVar sets the flags that
     * initOnCreate and the branch below read, and setListener needs the views found by
     * initOnCreate. The screen stays hidden until a picker result is applied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_task);


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // The whole content view is hidden until a contact picker result shows it in
        // setActivityResult or on the EDIT_SELECT_CONTACT_RESULT_CODE branch.
        findViewById(android.R.id.content).setVisibility(View.GONE);
        appPreference = AppPreference.getInstance(getApplicationContext());

        // The talk inserts in createTask and sendNewTalkWithAttachment are bound to this scope and
        // disposed when the activity reaches ON_DESTROY.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        socialViewModel = ViewModelProviders.of(this).get(SocialViewModel.class);
        socialViewModel.initVieModel();


        buildToolBar();
        fillVar();
        initOnCreate();
        setListener();
        // Normal tasks go straight to the contact picker; contextual tasks first load the answer
        // context, and its listener opens the picker.
        if (mIsNormalTask) {
            SelectContactActivity.selectContactOnActivityResult(this, null, null,
                    CHOOSE_CONTACT_KET, true, ((MelvodorApplication) getApplicationContext()).getOrganization().isGroupTasksEnabled, null);
        } else {
            getContextDetails();
        }


    }

    /**
     * Receives a finished capture from CameraFragment or the audio recorder. A group 5 file
     * becomes the previewed image attachment, a group 11 file becomes the audio attachment with no
     * preview change, and any other file is refused. Both accepted cases reject files above 20480
     * KB.
     */
    @Override
    public void onPictureTaken(String filePath) {
        // The evidence type fields are set before the size check, so a rejected image still leaves
        // type 0 and attachment type 3 with an empty filePath.
        if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath), 5)) {
            newTalkMainLayout.setVisibility(View.VISIBLE);
            WLogger.i(this, "10114040 on picture taken " + filePath);
            attachmentEvidence.evidenceType = 0;
            attachmentEvidence.talkAttachmentType = 3;
            Log.e("10114040", "10114040 image path " + filePath);
            File imageFile = new File(filePath);
            long sizeInKb = imageFile.length() / 1024;
            WLogger.i(this, "size check " + sizeInKb);

            if (sizeInKb > 20480) {
                attachmentEvidence.filePath = "";
                Toast.makeText(this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                return;
            }
            // The camera file is attached without scaling, unlike gallery images.
            attachmentEvidence.filePath = filePath;

            attachmentPreviewLayout.setVisibility(View.VISIBLE);
            talkDetailAttachment.setVisibility(View.GONE);
            removeAttachment.setVisibility(View.VISIBLE);

            audioRecordButton.setVisibility(View.GONE);

            Bitmap useImg = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            previewAttachment.setImageBitmap(useImg);
        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath), 11)) {
            // The recorder's ".mp3" file is expected to land here. Only the evidence fields are
            // set, because the stop button and createTask manage the audio bars and preview player
            // themselves.
            WLogger.i(this, "10114040 audio path " + filePath);
            File imageFile = new File(filePath);
            long sizeInKb = imageFile.length() / 1024;
            WLogger.i(this, "size check " + sizeInKb);
            if (sizeInKb > 20480) {
                attachmentEvidence.filePath = "";
                Toast.makeText(this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                return;
            }
            attachmentEvidence.evidenceType = 11;
            attachmentEvidence.talkAttachmentType = 1;
            attachmentEvidence.filePath = filePath;
        } else {
            // The form is shown again so the user can try another attachment after the refusal
            // toast.
            newTalkMainLayout.setVisibility(View.VISIBLE);
            Toast.makeText(this, R.string.invalid_file_name_or_extension_social, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the task request that follows an attachment upload. requestParentId links it to the
     * already stored upload request. Recipients, privacy, title and due date are built the same
     * way as in createTask. The request and its cache row are stored, but the queue service is
     * started by the calling upload method.
     */
    public void sendNewTalkWithAttachment(long requestParentId) {
        Log.e("10114040", "10114040 sending new talk with attachment");

        tempSuid = "";
        talkBody = messageBody.getText().toString().trim();

        if (selectedContacts.size() > 0) {
            for (User user : selectedContacts) {
                Log.e("10114040", "10114040 contact type is "+user.contactType+" - "+user.storeUserId);
                if (TextUtils.isEmpty(user.contactType)) {
                    user.contactType = "Contact";
                }
                if (user.contactType.equalsIgnoreCase("Contact")) {
                    suid = suid + "&si=" + user.storeUserId;
                    if (user.storeUserId == ((MelvodorApplication) getApplication()).getUserSession().getStoreUserId()) {
                        isSelfTask = true;
                    }
                } else if (user.contactType.equalsIgnoreCase("Stores")) {
                    suid = suid + "&strids=" + user.storeUserId;
                } else if (user.contactType.equalsIgnoreCase("Roles")) {
                    suid = suid + "&roleids=" + user.storeUserId;
                } else if (user.contactType.equalsIgnoreCase("Resources")) {
                    suid = suid + "&resourceIds=" + user.storeUserId;
                } else {
                    suid = suid + "&citiids=" + user.storeUserId;
                }
                tempSuid = tempSuid + user.storeUserId + ",";
            }

            // suid still holds fragments from any earlier submission in this instance, since only
            // tempSuid is reset at the top.
            suid = suid.replace("null", "");
            WLogger.i(this, "User ids " + tempSuid);
            tempSuid = tempSuid.substring(0, tempSuid.lastIndexOf(","));
            WLogger.i(this, "User ids " + tempSuid);
            WLogger.i(this, "Selected user ids " + suid);
        } else if (resourceGroupArrayList.size() > 0) {
            User user = User.ParseResources(resourceGroupArrayList.get(0));
            Log.e("10114040", "10114040 contact type is "+user.contactType+" - "+user.storeUserId);
            if (TextUtils.isEmpty(user.contactType)) {
                user.contactType = "Contact";
            }
            if (user.contactType.equalsIgnoreCase("Contact")) {
                suid = suid + "&si=" + user.storeUserId;
                if (user.storeUserId == ((MelvodorApplication) getApplication()).getUserSession().getStoreUserId()) {
                    isSelfTask = true;
                }
            } else if (user.contactType.equalsIgnoreCase("Stores")) {
                suid = suid + "&strids=" + user.storeUserId;
            } else if (user.contactType.equalsIgnoreCase("Roles")) {
                suid = suid + "&roleids=" + user.storeUserId;
            } else if (user.contactType.equalsIgnoreCase("Resources")) {
                suid = suid + "&resourceIds=" + user.storeUserId;
            } else {
                suid = suid + "&citiids=" + user.storeUserId;
            }
            tempSuid = tempSuid + user.storeUserId + ",";
            suid = suid.replace("null", "");
            WLogger.i(this, "User ids " + tempSuid);
            tempSuid = tempSuid.substring(0, tempSuid.lastIndexOf(","));
            WLogger.i(this, "User ids " + tempSuid);
            WLogger.i(this, "Seletected user ids " + suid);
        }

        mSavedTalk = new MelvodorSavedTalk();
        MelvodorTalkRequest talkRequest = new MelvodorTalkRequest();
        OfflineCache cache = new OfflineCache();
        MelvodorTalkDetail talkDetail = new MelvodorTalkDetail();
        talkRequest.orgName = ((MelvodorApplication) getApplicationContext()).getOrganization().name;

        if (selectedContacts.size() > 0) {
            talkRequest.isPrivateTalk = true;
            talkRequest.storeUserId = suid;
            talkDetail.setTalkType(MelvodorTalkDetail.Type.PRIVATE_TALK.getValue());
            talkDetail.setsharedUserCount(selectedContacts.size() + 1);
            talkDetail.setCommentsScope(true);

            mSavedTalk.isPrivateTalk = 1;
            mSavedTalk.storeUserIds = tempSuid;
        } else if (resourceGroupArrayList.size() > 0) {
            WLogger.i(this, "Resource type : " + suid);
            talkRequest.isPrivateTalk = true;
            talkRequest.isGroupTask = 1;
            User user = User.ParseResources(resourceGroupArrayList.get(0));
            if (user != null) {
                talkRequest.sgp = user.storeUserId;
            }
            talkRequest.storeUserId = suid;
            talkDetail.setTalkType(MelvodorTalkDetail.Type.PRIVATE_TALK.getValue());
            talkDetail.setsharedUserCount(resourceGroupArrayList.size() + 1);
            mSavedTalk.isPrivateTalk = 1;
            talkDetail.setCommentsScope(true);

            mSavedTalk.storeUserIds = tempSuid;
        } else {
            talkRequest.isPrivateTalk = false;
            talkDetail.setTalkType(MelvodorTalkDetail.Type.PUBLIC_TALK.getValue());
            talkDetail.setsharedUserCount(0L);
            talkDetail.setCommentsScope(false);

            mSavedTalk.isPrivateTalk = 0;
        }

        talkRequest.talkComment = talkBody.trim();
        mSavedTalk.talkComment = talkBody.trim();
        talkRequest.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();

        Log.e("10114040", "10114040 while sending new talk evidence Id " + TalkAttachmentUploader.evidenceIdShare);

        // As in createTask, the detail's talk type ends as TASK_TALK whatever privacy branch ran.
        talkDetail.setTalkType(MelvodorTalkDetail.Type.TASK_TALK.getValue());
        talkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO;
        talkRequest.isContextualTask = !mIsNormalTask;
        talkRequest.reportId = reportId;
        talkRequest.evalAnsId = evalAnsId;
        talkRequest.questionId = questionId;
        talkRequest.evalId = evalId;
        String talkTitleTag = titleBody.getText().toString().trim();
        if (talkTitleTag.length() != 0) {
            talkRequest.talkTag = talkTitleTag;
            MelvodorTagDetail tagDetail = new MelvodorTagDetail();
            tagDetail.setTag(talkTitleTag);
            talkDetail.setTagDetail(tagDetail);
            Log.e("10114040 ", "10114040 talktag sent is " + talkTitleTag);
        } else talkRequest.talkTag = "";

        // The due date is sent as the static value from the picker, or 0 when none was chosen.
        talkRequest.endTimeStamp = dueDateInMilliSeconds;
        WLogger.i(this, "10114040 time in milli is " + dueDateInMilliSeconds);
        // Only a positive id is linked; a zero or negative insert result leaves the task without a
        // parent.
        if (requestParentId > 0)
            talkRequest.requestParentId = requestParentId;
        User user = appPreference.userPref.get();
        WooqUser thisUser = new WooqUser();
        if (user != null) {
            thisUser.setFname(user.firstName);
            thisUser.setPhotoUrl(user.imageUrl);
        } else {
            thisUser.setFname("");
            thisUser.setPhotoUrl("Null");
        }

        talkDetail.setStoreUser(thisUser);

        MelvodorTalkAction talkAction = new MelvodorTalkAction();
        talkAction.setFollow(true);
        talkDetail.setTalkAction(talkAction);
        talkDetail.setComment(talkRequest.talkComment);
        talkDetail.setIsAssigned(false);
        talkDetail.setOfflineTalk(true);
        talkDetail.setTotalCommentsCount(0L);

        // The local copy records the file path and talk attachment type, so the offline view can
        // show the attachment before the upload completes.
        if (attachmentEvidence.filePath != null && attachmentEvidence.filePath.length() > 0) {
            talkDetail.setAttachmentPath(attachmentEvidence.filePath);
            talkDetail.setAttachmentType(attachmentEvidence.talkAttachmentType);
        }

        // Status 1 is set before the insert, so the stored row carries it.
        talkRequest.offlineRequestStatus = 1;
        talkRequest.requestId = MelvodorUtility.getInstance().generateRequestId();
        MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineRequest(talkRequest);

        cache.requestId = talkRequest.requestId;
        cache.requestType = MelvodorConstants.OfflineRequestType.NEW_TALK.ordinal();
        try {
            cache.offlineSerialModel = MelvodorUtility.serialize(talkDetail);
        } catch (IOException e) {
            WLogger.e(this, e.getMessage());
        }

        ((CompletableSubscribeProxy) socialViewModel.insertTalkDetail(talkDetail, 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(
                        () -> WLogger.i(this, "Offline Talk Inserted - "),
                        error -> WLogger.e(this, "Offline Talk Inserted failed : " + error.getMessage())
                );

        // The listener is registered only while online; offline submissions get no status()
        // callback in this activity.
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {

            OfflineQueueService._viewListenerMap.put(talkRequest.requestId, new LifecycleAndListenerBundle(this, this));
        }
        // The cache row is inserted last with the serialized detail under the same request id as
        // the request row.
        MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineCacheRequest(cache);
    }

    /**
     * Opens a date picker on today's date in the session time zone. Its minimum date is midnight
     * of that day, but that midnight is built in the device's default zone, so the two zones can
     * differ by a day near midnight.
     */
    public void setDueDate() {

        Date date = I18nUtil.getCurrentMobileTime();
        String timeZoneName = ((MelvodorApplication) getApplication()).getUserSession().getCurrentTimeZone();
        DateTimeZone timeZone = DateTimeZone.forID(timeZoneName);
        org.joda.time.base.AbstractDateTime dateTime = new DateTime(date, timeZone);
        // Joda months are 1-based and DatePickerDialog months are 0-based, hence the minus one.
        DatePickerDialog pickerDialog = new DatePickerDialog(this, myDateListener, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
        MutableDateTime tempDate = new MutableDateTime(DateTimeZone.getDefault());
        tempDate.setYear(dateTime.getYear());
        tempDate.setMonthOfYear(dateTime.getMonthOfYear());
        tempDate.setDayOfMonth(dateTime.getDayOfMonth());
        tempDate.setHourOfDay(0);
        tempDate.setMinuteOfHour(0);
        tempDate.setSecondOfMinute(0);
        tempDate.setMillisOfSecond(0);

        pickerDialog.getDatePicker().setMinDate(tempDate.getMillis());
        pickerDialog.show();
    }

    /**
     * Receives the result of the queued NEW_TODO request. Status 2 clears shared state, flags the
     * home screen count when the user assigned themself, shows the success toast and closes the
     * screen. Status 5 or 3 shows the error toast and leaves the screen open; other statuses and
     * request types are ignored.
     */
    @Override
    public void status(long requestId, int requestStatus, long refRequestType, String statusMessageString) {
        if (requestStatus == 2 && refRequestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO) {
            TalkAttachmentUploader.evidenceIdShare = 0;
            if (isSelfTask) {
                MelvodorHomeScreenFragment.isHomeScreenTaskCountChanged = true;
            }
            selectedContacts.clear();
            MelvodorUtility.shareTalkActive = 0;
            dismissLoading();
            WLogger.i(this, "Contextual Talk Created");
            // The application context is used for the toast so it can still be shown when the
            // activity is already finishing.
            Toast.makeText(MelvodorApplication.getAppContext(), R.string.task_created_successfully, Toast.LENGTH_LONG).show();
            finish();
        } else if ((requestStatus == 5 || requestStatus == 3) && refRequestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO) {
            WLogger.i(this, "Contextual Talk Created");
            Toast.makeText(MelvodorApplication.getAppContext(), R.string.error_creating_task, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Queues an attachment upload with the audio request type, or the generic type when the flag
     * is true. The upload row is stored first so its id can be the task's parent, then the upload
     * is handed to OfflineQueueService and the screen closes.
     */
    public void uploadAudio(boolean isOtherFileAttahment) {
        Log.i("CreateTalkActivity", "uploadAudio uploadAudio");
        attachmentPreviewLayout.setVisibility(View.GONE);
        EvidenceUploadRequest request = new EvidenceUploadRequest();
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        request.orgName = ((MelvodorApplication) getApplicationContext()).getOrganization().name;
        request.attachmentPath = attachmentEvidence.filePath;
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT;
        if (isOtherFileAttahment)
            request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT;

        // Upload rows get priority 1 only when created online.
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            request.offlineRequestPriority = 1;
        }
        request.offlineRequestStatus = 1;

        // The database row id becomes the request id, and sendNewTalkWithAttachment uses it as the
        // parent link.
        long requestId = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineRequest(request);
        request.requestId = requestId;
        sendNewTalkWithAttachment(requestId);
        Intent intent = new Intent(this, OfflineQueueService.class);
        WLogger.i(this, "starting service");
        intent.putExtra("request", request);
        // Only the upload request is passed to the service; the linked task waits in the offline
        // tables under its parent id.
        startService(intent);
        finish();
    }

    /**
     * Same flow as uploadAudio with the image attachment request type; the service receives the
     * upload request and the screen closes.
     */
    public void uploadImage() {
        attachmentPreviewLayout.setVisibility(View.GONE);
        EvidenceUploadRequest request = new EvidenceUploadRequest();
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        request.orgName = ((MelvodorApplication) getApplicationContext()).getOrganization().name;
        request.attachmentPath = attachmentEvidence.filePath;
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT;
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            request.offlineRequestPriority = 1;
        }
        request.offlineRequestStatus = 1;

        long requestId = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineRequest(request);
        request.requestId = requestId;
        sendNewTalkWithAttachment(requestId);
        Intent intent = new Intent(this, OfflineQueueService.class);
        WLogger.i(this, "starting service");
        intent.putExtra("request", request);
        startService(intent);
        finish();
    }

    /**
     * Queues a video upload. When compression was started from the trim screen, it reuses the
     * stored request and its path, then links the task to that request. The queue service starts
     * only for a direct-attach path or a request with status 1; otherwise the activity just
     * finishes.
     */
    public void uploadVideo() {

        EvidenceUploadRequest request = new EvidenceUploadRequest();
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        request.orgName = ((MelvodorApplication) getApplicationContext()).getOrganization().name;
        request.attachmentPath = attachmentEvidence.filePath;
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT;

        // videoRequestId is set only on the rangeSeekBar branch, so trimmed videos take this path
        // and reload the compression request by its id.
        if (attachmentEvidence.videoDetails != null && attachmentEvidence.videoDetails.videoRequestId > 0) {
            //upload video from offline queue data
            request = (EvidenceUploadRequest) MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).getOfflineRequestWithId(attachmentEvidence.videoDetails.videoRequestId);
            // The stored request's path replaces the attachment path, so the checks below test the
            // reloaded path.
            attachmentEvidence.filePath = request.attachmentPath;
        }


        Log.i("CreateTalkActivity", "uploadVideo uploadVideo");
        attachmentPreviewLayout.setVisibility(View.GONE);
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            request.offlineRequestPriority = 1;
        }

        // The request is inserted again even when it was reloaded; a reloaded request keeps its
        // original id, so the task links to the compression row.
        long requestId = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineRequest(request);
        if (request.requestId <= 0) request.requestId = requestId;
        sendNewTalkWithAttachment(request.requestId);

        if (!attachmentEvidence.filePath.contains("wooqVideoRecord_") && (attachmentEvidence.filePath.contains("MelvodorTempCache") || attachmentEvidence.filePath.contains("wooqeroutput"))
                || request.offlineRequestStatus == 1) {
            // A new request built here has default status, so the service starts only when the
            // path meets the direct-attach condition. A reloaded request starts it only when its
            // status is 1, and the trim branch stored it as 5.
            Intent intent = new Intent(this, OfflineQueueService.class);
            WLogger.i(this, "starting service");
            intent.putExtra("request", request);
            startService(intent);
            finish();
        } else {
            finish();
        }
    }
}
