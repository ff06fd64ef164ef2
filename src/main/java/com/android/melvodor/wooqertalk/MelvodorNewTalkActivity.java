/*
 * Composes and queues a new talk, to-do task, approval request or poll, optionally with one image,
 * video, audio or document attachment. onCreate wires the controls from the intent's type flags,
 * and onResume refreshes the recipient display and registers the video-compression receiver. Send
 * validates the form, then either builds a MelvodorTalkRequest directly or first queues an
 * attachment upload whose database id becomes the parent of the talk request built by
 * sendNewTalkWithAttachment. Requests are stored as offline requests, and a local copy of the talk
 * is saved through SocialViewModel. Recipients, the pending attachment and the due date sit in
 * public static fields that DatePickerFragment also writes.
 */
package com.android.melvodor.wooqertalk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.android.melvodor.CameraFragment;
import com.android.melvodor.MelvodorHomeScreenFragment;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.listeners.CameraActionListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.LifecycleAndListenerBundle;
import com.android.melvodor.model.OfflineCache;
import com.android.melvodor.model.WooqUser;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorSavedTalk;
import com.android.melvodor.model.MelvodorTagDetail;
import com.android.melvodor.model.MelvodorTalkAction;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.model.evaluation.EvaluationEvidence;
import com.android.melvodor.model.evaluation.EvidenceUploadRequest;
import com.android.melvodor.services.CompressVideoService;
import com.android.melvodor.social.MelvodorTalkListFragment;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.Media_Codec;
import com.android.melvodor.util.TalkAttachmentUploader;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.social.SocialViewModel;
import com.android.melvodor.views.MelvodorAudioView;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.melvodor.filebrowser.utils.FileUtils;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.MutableDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class MelvodorNewTalkActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener, CameraActionListener {
    /**
     * Recipients keyed by storeUserId. The key allPeopleId (0) holds a pseudo-user named
     * all_people, which initializeTheView inserts when the map is empty. While that key is present
     * the talk is treated as public, even if real recipients are also in the map. Being static,
     * the map outlives each instance. It is saved in onSaveInstanceState, replaced from the bundle
     * on restore, and emptied by clearData and by the successful status callbacks.
     */
    public static HashMap<Long, User> selectedContactHasmap = new HashMap<>();
    /**
     * The single pending attachment. An empty or null filePath means nothing is attached;
     * evidenceType, talkAttachmentType and, for trimmed videos, videoDetails describe the rest.
     * onCreate installs a fresh object and the attach paths overwrite its fields. onDestroy sets
     * the field to null, so callbacks that can arrive later, such as ResponseReceiver, test for
     * null first.
     */
    public static EvaluationEvidence attachmentEvidence;
    /**
     * Due date as epoch milliseconds, with 0 meaning none. onCreate resets it because the static
     * value would otherwise keep a date picked on an earlier screen. DatePickerFragment.onDateSet
     * sets it to 23:59:59 of the chosen day. A to-do task cannot be sent while it is 0, and polls
     * and to-do tasks copy it into endTimeStamp.
     */
    public static long dueDateInMilliSeconds;
    /**
     * Request code for RangeSeekBarActivity, which returns the trimmed video as VideoDetails
     * inside the VIDEO_BUNDLE extra.
     */
    private final int rangeSeekBarRequestCode = 45612;
    ImageView talkDetailAttachment;
    RelativeLayout newTalkMainLayout;
    /**
     * Request codes matched in onActivityResult: ATTACH_FROM_GALLERY tags the image and video
     * picker, ATTACH_AUDIO_FROM_MOBILE the audio picker, and ATTACH_VIDEO_FROM_CAMERA the camera
     * app's video capture.
     */
    public final int ATTACH_FROM_GALLERY = 1;
    public final int ATTACH_IMAGE_FROM_CAMERA = 2;
    public final int ATTACH_AUDIO_FROM_MOBILE = 3;
    public final int ATTACH_VIDEO_FROM_CAMERA = 4;
    /**
     * Request code whose result is stored as an image-type attachment without scaling or a size
     * check.
     */
    private final int fileBrowserRequestCode = 8057;
    ImageView dueDateDeleteLayout;
    public ImageView dueDateImage;
    private LinearLayout dueDate;
    private LinearLayout divider;
    private LinearLayout title;
    private LinearLayout pollOptions;
    private EditText option1;
    private EditText option2;
    private EditText option3;
    private ImageView pollPrivacy;
    private ImageView pollAnonymity;
    private LinearLayout pollProperties;
    private RelativeLayout privateContactImageLayout;
    private ImageView privateContactList;
    private LinearLayout wooqImageLayout;
    private TextView userCountNewTalk;
    private EditText messageBody;
    public TextView dueDateText;
    private RelativeLayout peopleImageView1;
    private RelativeLayout peopleImageView3;
    private LinearLayout cancelLayout;
    private EditText titleBody;
    private TextView wooqText;
    /**
     * Recipient query fragment built by appending one "&key=id" pair per recipient. It starts
     * null, so the first append produces for example "null&si=5"; the later replace of "null"
     * leaves "&si=5".
     */
    private String suid;
    /**
     * Comma-separated recipient ids for mSavedTalk.storeUserIds. It is reset to an empty string
     * before each build, and its trailing comma is cut off afterwards.
     */
    private String tempSuid;
    private MelvodorSavedTalk mSavedTalk;
    private SocialViewModel socialViewModel;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    ImageView previewAttachment, removeAttachment;
    String attachmentTypeString = null;
    /**
     * Becomes true once the camera fragment has been opened. From then on, onBackPressed shows the
     * form again and lets the back stack pop the fragment instead of calling finish().
     */
    private boolean isCameraView;
    FrameLayout cameraFrame;
    public String taskTitle = null;
    /**
     * Tag and back-stack name used when CameraFragment is added in captureImage.
     */
    public final String CAMERA_FRAGMENT = "CameraFragment";
    private String talkBody;
    Intent photoPickerIntent;
    private AppPreference appPreference;
    private CameraActionListener cameraActionListener;
    //audio related components
    private TextView audioCancelButton;
    /**
     * bottomLayout1 is the idle row, bottomLayout2 is shown while a voice note records, and
     * bottomLayout3 holds the preview player of a finished recording.
     */
    private RelativeLayout bottomLayout1, bottomLayout2, bottomLayout3;
    private MelvodorAudioView previewAudioPlayer;
    private Chronometer chronometer;
    private LinearLayout audioRecordButton;
    private RelativeLayout removeAudioRecordButton;
    private LinearLayout audioStopButton;
    /**
     * Recorder for the current voice note. It is created in captureAudio, then released and set to
     * null when a recording stops, is cancelled, is finalized in onPause or fails to start.
     */
    private MediaRecorder myAudioRecorder;
    private Dialog mAttachmentDialog;
    private Dialog mAudioDialog;
    private ResponseReceiver receiver;
    /**
     * True between onServiceConnected and an unbind or disconnect. Each unbindService call is
     * guarded by it, so a binding is unbound at most once.
     */
    private boolean mBounded;
    /**
     * CompressVideoService instance taken from the binder. While it is non-null, the attachment
     * button and onDestroy can cancel the running compression through it.
     */
    private CompressVideoService compressService;
    /**
     * File Uri handed to the camera app as EXTRA_OUTPUT. It is used as the video source when the
     * result carries no data Uri, and status() clears it at the end of every call.
     */
    private Uri savedVideoUri;
    /**
     * Key of the all-people pseudo-user in selectedContactHasmap.
     */
    private long allPeopleId = 0;
    private Long reportId;
    LinearLayout attachmentPreviewLayout;
    RelativeLayout mSaveTalkLayout;
    int attachmentType;
    RelativeLayout talkDetailAttachmentRL;
    /**
     * Path of the voice note being recorded. Once recording stops it is passed to onPictureTaken
     * and to the preview player.
     */
    private String outputFile = null;
    boolean isFromHomeScreen = false;
    /**
     * Set false when a recording starts, and true when the FileObserver sees CLOSE_WRITE on the
     * output file or when stopping the recorder throws. It is volatile because FileObserver
     * delivers events on its own thread while the main thread polls this flag in 200 ms steps.
     */
    volatile boolean audioFileWritten = true;
    /**
     * Watches outputFile. It is started just before the recorder is stopped and stops watching
     * itself after the close-write event.
     */
    private FileObserver observer;
    /**
     * Set when a "Contact" recipient is the signed-in user's own storeUserId. A successful to-do
     * status then marks the home screen's task count as changed.
     */
    boolean isSelfTask;
    /**
     * True from a successful recorder start until the recording is stopped, cancelled or
     * finalized. The send handler, onPause, Cancel and Back consult it before touching the
     * recorder.
     */
    boolean isAudioRecordingInProgress = false;
    /**
     * Poll toggles flipped by their check images. They are combined into request.privacyLevel when
     * the poll is sent.
     */
    private boolean isPrivatePoll = false;
    private boolean isAnonymousPoll = false;
    private boolean isContextualTask = false;
    private boolean isStorageRequestForAudio = false;
    private Long evalAnsId;
    private String coverageName = null;
    private String taskName = null;
    /**
     * Talk type flags read from the IS_POLL, IS_TODO and IS_APPROVAL extras. With none of them
     * set, the screen composes a plain talk.
     */
    boolean isPollTypeTalk;
    boolean isTodoTypeTask;
    boolean isApprovalTypeTask;
    LinearLayout titleView;
    /**
     * Screen name sent to analytics. It is set only for to-do and approval tasks; otherwise it
     * keeps its previous value, which is null on the first start.
     */
    private String gaCategory;

    /**
     * Runs from every onResume, so recipient changes made in the contact screens appear when the
     * user returns. Real recipients without the pseudo-user give the private look: private icon,
     * count badge, enabled due-date row and a private or task hint. Otherwise the public look is
     * shown, and an empty map receives the all_people pseudo-user under key 0 so later code sees
     * the talk as public. Either way the body field takes focus and the keyboard is requested.
     */
    private void initializeTheView() {
        WLogger.i(this, "Initializing the views ");
        if (selectedContactHasmap.size() > 0 && !selectedContactHasmap.containsKey(allPeopleId)) {
            privateContactList.setImageResource(R.drawable.menu_private);
            userCountNewTalk.setVisibility(View.VISIBLE);
            dueDate.setEnabled(true);
            userCountNewTalk.setText("" + selectedContactHasmap.size());
            // To-do and approval tasks get the task-detail hint; plain talks and polls get the
            // private-talk hint.
            if(!isTodoTypeTask && !isApprovalTypeTask) {
                messageBody.setHint(getString(R.string.type_private_talk));
            }else {
                messageBody.setHint(getString(R.string.type_task_detail));
            }
        } else {
            userCountNewTalk.setVisibility(View.INVISIBLE);
            privateContactList.setImageResource(R.drawable.menu_public);
            messageBody.setHint(getString(R.string.public_talk_here));
            User selectUserAll = null;
            // Only an empty map gets the pseudo-user, so repeated resumes do not add it again.
            if (selectedContactHasmap.size() == 0) {
                selectUserAll = new User();
                selectUserAll.firstName = getString(R.string.all_people);
                selectUserAll.storeUserId = allPeopleId;
                selectedContactHasmap.put(selectUserAll.storeUserId, selectUserAll);
            }
        }
        messageBody.requestFocus();
        showKeyBoard(messageBody);
    }
    /**
     * Called from onStart, so each return to the screen sends one screen event under the current
     * category.
     */
    private void sendAnalytics() {
        if(isTodoTypeTask){
            gaCategory = "create task";
        } else if(isApprovalTypeTask) {
            gaCategory = "approval task";
        }
        GAUtil.sendScreen(gaCategory);
    }

    /**
     * Confirmation shown when Cancel or Back is pressed with unsent content. The message follows
     * the talk type. Discard empties the shared recipients through clearData and closes the
     * screen. Keep only dismisses the dialog and leaves every field as it was.
     */
    private void showAlertDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if(isTodoTypeTask){
            builder.setMessage(getString(R.string.discard_changes_task));
        }else if(isApprovalTypeTask){
            builder.setMessage(getString(R.string.discard_changes_approval));
        }else{
            builder.setMessage(getString(R.string.discard_changes_talk));
        }
        builder.setPositiveButton(getString(R.string.discard), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                clearData();
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.keep), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the first-run overlay after a 1000 ms delay on a main-thread Handler. Tapping Got it
     * stores NewTalkTourPageTourAcknowledged, which onCreate checks so the tour is skipped on
     * later launches.
     */
    private void showTourScreen() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final RelativeLayout talkTourLayout = (RelativeLayout) findViewById(R.id.new_talk_tour_layout);
                talkTourLayout.setVisibility(View.VISIBLE);
                // An empty click listener makes the overlay consume taps, so the form underneath
                // cannot be used until Got it is pressed.
                talkTourLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                findViewById(R.id.gotItTour).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppPreference.getInstance(MelvodorNewTalkActivity.this).setBooleanByKey("NewTalkTourPageTourAcknowledged", true);
                        talkTourLayout.setVisibility(View.GONE);
                    }
                });
            }
        }, 1000);

    }

    /**
     * Builds the whole screen in one pass: binds views, reads the launch extras, configures the
     * layout for the talk type and installs the listeners. Static recipients are restored from
     * savedInstanceState here and again in onRestoreInstanceState. attachmentEvidence and
     * dueDateInMilliSeconds are reset so a new composition starts with no attachment and no date.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_talk);
        WLogger.e(this, "Create New Talk Activity Triggered ");
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Subscriptions made with AutoDispose against this provider are disposed when the activity
        // reaches ON_DESTROY.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        appPreference = AppPreference.getInstance(getApplicationContext());
        socialViewModel = ViewModelProviders.of(this).get(SocialViewModel.class);
        socialViewModel.initVieModel();
        // The static map is replaced wholesale by the copy saved in onSaveInstanceState.
        if (savedInstanceState != null) {
            WLogger.i(this, "10114040 some instance saved");
            selectedContactHasmap = (HashMap<Long, User>) savedInstanceState.getSerializable("selectedContacts");
        }
        cameraFrame = (FrameLayout) findViewById(R.id.camera_content_frame);
        // Later checks read attachmentEvidence.filePath, so this object has to exist before any
        // listener fires; onDestroy sets it back to null.
        attachmentEvidence = new EvaluationEvidence();
        // Cleared because the static value would otherwise keep the date picked on a previous
        // screen.
        dueDateInMilliSeconds = 0;
        privateContactImageLayout = (RelativeLayout) findViewById(R.id.privateContactImageLayout);
        privateContactList = (ImageView) findViewById(R.id.privateContactListImage);
        wooqImageLayout = (LinearLayout) findViewById(R.id.wooqLayout);
        wooqText = (TextView) findViewById(R.id.wooqText);
        cancelLayout = (LinearLayout) findViewById(R.id.CancelLayout);
        userCountNewTalk = (TextView) findViewById(R.id.userCountNewTalk);
        messageBody = (EditText) findViewById(R.id.talkBody);
        messageBody.setTextColor(Color.BLACK);
        peopleImageView1 = (RelativeLayout) findViewById(R.id.peopleImageViewLayout1);
        peopleImageView3 = (RelativeLayout) findViewById(R.id.peopleImageViewLayout3);
        userCountNewTalk.setVisibility(View.INVISIBLE);
        dueDate = (LinearLayout) findViewById(R.id.dueDateView);
        dueDateText = (TextView) findViewById(R.id.dueDateTextView);
        dueDateImage = (ImageView) findViewById(R.id.dueDateImage);
        titleView = (LinearLayout) findViewById(R.id.TitleView);
        titleBody = (EditText) findViewById(R.id.titleBody);
        previewAttachment = findViewById(R.id.attachmentPreviewImage);
        removeAttachment = findViewById(R.id.removeAttachment);
        attachmentPreviewLayout = findViewById(R.id.attachmentPreviewLayout);
        attachmentPreviewLayout.setVisibility(View.GONE);
        newTalkMainLayout = findViewById(R.id.newTalkMainLayout);
        talkDetailAttachmentRL = findViewById(R.id.talkDetailAttachmentRL);
        audioRecordButton = (LinearLayout) findViewById(R.id.audioRecordIconLayout);
        bottomLayout1 = (RelativeLayout) findViewById(R.id.bottomViewLayout1);
        bottomLayout2 = (RelativeLayout) findViewById(R.id.bottomViewLayout2);
        bottomLayout3 = (RelativeLayout) findViewById(R.id.bottomViewLayout3);
        audioStopButton = (LinearLayout) findViewById(R.id.audioStopLayout);
        previewAudioPlayer = (MelvodorAudioView) findViewById(R.id.preview_audio_view);
        audioCancelButton = (TextView) findViewById(R.id.audioCancelButton);
        chronometer = (Chronometer) findViewById(R.id.audio_record_timer);
        removeAudioRecordButton = (RelativeLayout) findViewById(R.id.audioRemoveButton);
        pollOptions = findViewById(R.id.pollOptions);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        pollPrivacy = findViewById(R.id.privacySelect);
        pollAnonymity = findViewById(R.id.anonymitySelect);
        divider = findViewById(R.id.divider);
        title = findViewById(R.id.title);
        pollProperties = findViewById(R.id.pollProperties);
        // REPORT_ID and EVAL_ANS_ID default to 0 and are copied into the request only for
        // contextual tasks. COVERAGE_NAME and TASK_NAME only prefill the form.
        isFromHomeScreen = getIntent().getBooleanExtra("IS_FROM_HOMESCREEN", false);
        isContextualTask = getIntent().getBooleanExtra("CONTEXTUAL_TASK", false);
        reportId = getIntent().getLongExtra("REPORT_ID", 0);
        evalAnsId = getIntent().getLongExtra("EVAL_ANS_ID", 0);
        coverageName = getIntent().getStringExtra("COVERAGE_NAME");
        taskName = getIntent().getStringExtra("TASK_NAME");
        User user = appPreference.userPref.get();
        if (user == null) {
            MelvodorHomeScreenFragment homeScreenFragment = new MelvodorHomeScreenFragment();
        }
        // A contextual task is prefilled: the title gets the coverage name, and the body gets the
        // question string, " : " and the task name.
        if (isContextualTask) {
            titleBody.setText(coverageName);
            messageBody.setText(getString(R.string.question) + " : " + taskName);
        }
        // Recolours the send label as the body changes. It takes the active colour when the body
        // has text and either the type is not a to-do task or a due date is already set, and turns
        // grey when the body is empty. A to-do task with text but no date keeps whatever colour it
        // had; onDateSet recolours the label once a date is chosen.
        messageBody.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    if (!isTodoTypeTask || dueDateInMilliSeconds != 0) {
                        wooqText.setTextColor(getResources()
                                .getColor(R.color.coverage_backgnd));
                    }
                } else {
                    wooqText.setTextColor(Color.parseColor("#a7a7aa"));
                }

            }
        });
        // Read through getExtras(), so the launching intent must carry extras. IS_APPROVAL and
        // IS_TODO below are read the same way.
        isPollTypeTalk = getIntent().getExtras().getBoolean("IS_POLL");
        // The tour appears only until it has been acknowledged, and never on poll screens.
        if(!AppPreference.getInstance(this).getBooleanByKey("NewTalkTourPageTourAcknowledged")) {
            if (!isPollTypeTalk) {
                showTourScreen();
            }
        }

        talkDetailAttachment = (ImageView) findViewById(R.id.talkDetailAttachment);
        // The attachment button does two jobs. If a compression service is held, that is cancelled
        // first. Then, with no file attached, the button opens the attachment chooser; with a file
        // attached, it removes that file and restores the empty attachment state.
        talkDetailAttachmentRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling here stops the running compression job and unbinds. It then deletes
                // the compressor's output file named by the static mOutfile.
                if (compressService != null) {
                    compressService.stopCompression();
                    compressService = null;
                    if (mBounded) {
                        unbindService(mConnection);
                        mBounded = false;
                    }
                    if (CompressVideoService.mOutfile != null && !CompressVideoService.mOutfile.isEmpty()) {
                        File file = new File(CompressVideoService.mOutfile);
                        if (file.delete()) {
                            WLogger.i(this, "file deleted");
                        } else {
                            WLogger.i(this, "file deletion failed");
                        }
                    }
                    if (attachmentEvidence != null) {
                        // videoRequestId is the id of the upload row queued when the trimmed video
                        // was handed to compression. Deleting it drops the queued upload along
                        // with the cancelled compression.
                        if ((attachmentEvidence.videoDetails != null) && (attachmentEvidence.videoDetails.videoRequestId > 0)) {
                            MelvodorDatabaseManager.getInstance(MelvodorNewTalkActivity.this).getDatabaseHelper(MelvodorNewTalkActivity.this).deleteOfflineRequest(attachmentEvidence.videoDetails.videoRequestId);
                        }
                    }
                }
                if (attachmentEvidence.filePath == null || attachmentEvidence.filePath.length() == 0) {
                    // Reset before a new attachment is chosen; status() also zeroes it after most
                    // results.
                    TalkAttachmentUploader.evidenceIdShare = 0;
                    LayoutInflater factory = LayoutInflater.from(MelvodorNewTalkActivity.this);
                    final View mView = factory.inflate(R.layout.attachment_type_talk_view, null);
                    mAttachmentDialog = new Dialog(MelvodorNewTalkActivity.this);
                    mAttachmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    mAttachmentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    if (mAttachmentDialog != null && mAttachmentDialog.isShowing()) {
                        mAttachmentDialog.dismiss();
                    }
                    attachmentTypeString = null;
                    attachmentType = 0;
                    // The picker intent is created here and typed later in
                    // checkFileStoragePermissionForGallery, which relies on this dialog having run
                    // first.
                    photoPickerIntent = new Intent(Intent.ACTION_PICK);
                    TextView talkCameraAttachment = (TextView) mView.findViewById(R.id.talkCameraAttachment);
                    talkCameraAttachment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkCameraPermsission();


                        }
                    });
                    TextView talkVideoRecordAttachment = (TextView) mView.findViewById(R.id.talkVideoRecordAttachment);
                    talkVideoRecordAttachment.setVisibility(View.VISIBLE);
                    talkVideoRecordAttachment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkVideoPermsission();
                        }
                    });
                    TextView talkGalleryAttachment = (TextView) mView.findViewById(R.id.talkGalleryAttachment);
                    talkGalleryAttachment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is set before each storage check, so whichever permission
                            // method runs after a grant knows which option was chosen.
                            isStorageRequestForAudio = false;
                            checkFileStoragePermissionForGallery();
                        }
                    });
                    LinearLayout talkAudioAttachment = (LinearLayout) mView.findViewById(R.id.talkAudioAttachment);
                    talkAudioAttachment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isStorageRequestForAudio = true;
                            checkAudioPermissionForGallery();
                        }
                    });
                    mAttachmentDialog.setContentView(mView);
                    mAttachmentDialog.setCanceledOnTouchOutside(true);
                    mAttachmentDialog.show();
                } else {
                    // Remove path: clears filePath and restores the attach icon and the record
                    // button; the file itself stays on disk.
                    talkDetailAttachment.setVisibility(View.VISIBLE);
                    attachmentPreviewLayout.setVisibility(View.GONE);
                    removeAttachment.setVisibility(View.GONE);
                    attachmentEvidence.filePath = "";
                    audioRecordButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // The option hints vanish when a field is touched and come back when it loses focus.
        // Returning false lets the EditText still handle the touch. Empty options are replaced
        // with these same hint strings when the poll is sent.
        option1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                option1.setHint("");
                return false;
            }
        });
        option1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    option1.setHint(R.string.poll_agree);
                }
            }
        });
        option2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                option2.setHint("");
                return false;
            }
        });
        option2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    option2.setHint(R.string.poll_disagree);
                }
            }
        });
        // Read after the listeners above were created; those listeners read the fields only when
        // invoked, so they see these values.
        isApprovalTypeTask = getIntent().getExtras().getBoolean("IS_APPROVAL");
        isTodoTypeTask =  getIntent().getExtras().getBoolean("IS_TODO");
        if(!isTodoTypeTask && !isApprovalTypeTask && !isPollTypeTalk) {
            titleView.setVisibility(View.GONE);
        }else {
            titleView.setVisibility(View.VISIBLE);
        }
        // Polls require a title of up to 512 characters, which spans the full width above a
        // divider; the body, attachment button and recorder are hidden. Other types get an
        // optional 20-character title in a 200 dp column, with the body, attachment button and
        // recorder visible.
        if(isPollTypeTalk){
            titleBody.setFilters(new InputFilter[] {new InputFilter.LengthFilter(512)});
            titleBody.setHint(getString(R.string.title));
            pollOptions.setVisibility(View.VISIBLE);
            messageBody.setVisibility(View.GONE);
            talkDetailAttachmentRL.setVisibility(View.GONE);
            audioRecordButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleView.setOrientation(LinearLayout.VERTICAL);
            title.setLayoutParams(params);
            divider.setVisibility(View.VISIBLE );
            pollProperties.setVisibility(View.VISIBLE);
        }else{
            titleBody.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20)});
            titleBody.setHint(getString(R.string.title_optional));
            pollOptions.setVisibility(View.GONE);
            messageBody.setVisibility(View.VISIBLE);
            talkDetailAttachmentRL.setVisibility(View.VISIBLE);
            audioRecordButton.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MelvodorUtility.getInstance().getDpToPixel(MelvodorNewTalkActivity.this, 200), LinearLayout.LayoutParams.WRAP_CONTENT);
            titleView.setOrientation(LinearLayout.HORIZONTAL);
            title.setLayoutParams(params);
            divider.setVisibility(View.GONE);
            pollProperties.setVisibility(View.GONE);
        }
        // Approval requests have no due date, so the row is hidden.
        if(isApprovalTypeTask){
            dueDate.setVisibility(View.GONE);
        }
        // Each tap flips the flag and swaps the check image. The two flags together become
        // privacyLevel when the poll is sent.
        pollPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPrivatePoll) {
                    pollPrivacy.setImageResource(R.drawable.unchecked_round_dark);
                    isPrivatePoll = false;
                } else {
                    pollPrivacy.setImageResource(R.drawable.checked_round);
                    isPrivatePoll = true;
                }
            }
        });
        pollAnonymity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAnonymousPoll) {
                    pollAnonymity.setImageResource(R.drawable.unchecked_round_dark);
                    isAnonymousPoll = false;
                } else {
                    pollAnonymity.setImageResource(R.drawable.checked_round);
                    isAnonymousPoll = true;
                }
            }
        });
        // With real recipients, tapping the privacy icon opens their list in
        // MelvodorShowUserActivity with modification allowed. With only the all-people entry it
        // does nothing. With an empty map it opens the contact picker and resets shareTalkActive.
        privateContactImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedContactHasmap.size() != 0) {
                    if (!selectedContactHasmap.containsKey(allPeopleId)) {
                        Intent intent = new Intent(getApplicationContext(), MelvodorShowUserActivity.class);
                        intent.putExtra("SHOW_USER_TYPE", "PRIVATE_USER");
                        intent.putExtra("ALLOW_MODIFICATION", true);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getApplicationContext(), MelvodorContactList.class);
                    intent.putExtra("REQUEST_FOR_NEW_TALK_ADD_CONTACT", true);
                    intent.putExtra("IS_APPROVAL", isApprovalTypeTask);
                    intent.putExtra("LAUNCH_NEW_TALK_SCREEN", false);
                    startActivity(intent);
                    MelvodorUtility.shareTalkActive = 0;
                }
            }
        });
        // Both people buttons open the contact picker in add-contact mode. They pass the current
        // type flags, with LAUNCH_NEW_TALK_SCREEN set to false.
        peopleImageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MelvodorContactList.class);
                intent.putExtra("REQUEST_FOR_NEW_TALK_ADD_CONTACT", true);
                intent.putExtra("IS_APPROVAL", isApprovalTypeTask);
                intent.putExtra("IS_TODO", isTodoTypeTask);
                intent.putExtra("IS_POLL", isPollTypeTalk);
                intent.putExtra("LAUNCH_NEW_TALK_SCREEN", false);
                startActivity(intent);
                MelvodorUtility.shareTalkActive = 0;
            }
        });
        peopleImageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MelvodorContactList.class);
                intent.putExtra("REQUEST_FOR_NEW_TALK_ADD_CONTACT", true);
                intent.putExtra("IS_APPROVAL", isApprovalTypeTask);
                intent.putExtra("IS_TODO", isTodoTypeTask);
                intent.putExtra("IS_POLL", isPollTypeTalk);
                intent.putExtra("LAUNCH_NEW_TALK_SCREEN", false);
                startActivity(intent);
                MelvodorUtility.shareTalkActive = 0;
            }
        });
        // Only to-do tasks with at least one real recipient, and polls, may open the picker. A
        // plain talk fails the first clause and gets the public-task toast. A poll skips the
        // toast. A to-do addressed to one contact passes straight to the picker.
        dueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isTodoTypeTask || selectedContactHasmap.size() <= 0 || selectedContactHasmap.containsKey(allPeopleId)) {
                    if (!isPollTypeTalk) {
                        Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.cant_make_public_task), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // setContext hands this activity to the fragment before the dialog is shown;
                // onDateSet casts it back to update the due-date label and icon.
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.setContext(MelvodorNewTalkActivity.this);
                newFragment.show(getSupportFragmentManager(), "datepicker");
            }
        });
        // Send. Validation runs first, and the first failing rule shows its toast. A voice note
        // still recording is then stopped and attached; if validation failed, the recording stays
        // in the preview row and the send stops there. Otherwise the attachment's extension picks
        // the route. An upload helper queues the file, links the talk to it and finishes; with no
        // attachment, the talk request is built inline below.
        wooqImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard(messageBody.getWindowToken());
                tempSuid = "";
                talkBody = messageBody.getText().toString().trim();
                // This local taskTitle shadows the field of the same name; only the local is
                // validated.
                String taskTitle = titleBody.getText().toString().trim();
                String option1Value = option1.getText().toString().trim();
                String option2Value = option2.getText().toString().trim();
                String option3Value = option3.getText().toString().trim();
                // Blank first and second options fall back to the agree and disagree strings
                // before the duplicate check, so leaving both blank is accepted.
                if((option1Value == null) || option1Value.isEmpty()){
                    option1Value = getResources().getString(R.string.poll_agree);
                }
                if((option2Value == null) || option2Value.isEmpty()){
                    option2Value = getResources().getString(R.string.poll_disagree);
                }
                boolean exitFromClick = false;
                // Rules in order: a to-do needs a due date and a non-public audience; an approval
                // needs exactly one recipient that is not the all-people entry; a non-poll needs
                // body text; a poll needs a title and three distinct options.
                if (isTodoTypeTask && dueDateInMilliSeconds == 0) {
                    exitFromClick = true;
                    Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.enter_due_date), Toast.LENGTH_LONG).show();
                }else if(isTodoTypeTask && selectedContactHasmap.containsKey(allPeopleId)){
                    Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.cant_make_public_task), Toast.LENGTH_SHORT).show();
                    exitFromClick = true;
                }else if(isApprovalTypeTask && (selectedContactHasmap.size()>1 || selectedContactHasmap.containsKey(allPeopleId))){
                    Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.seek_approval_only_one_person), Toast.LENGTH_SHORT).show();
                    exitFromClick = true;
                }else   if (!isPollTypeTalk && talkBody.equals("")) {
                    Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.type_message), Toast.LENGTH_LONG).show();
                    exitFromClick = true;
                }else if(isPollTypeTalk && ((taskTitle == null) || taskTitle.isEmpty()) ){
                    Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.type_title), Toast.LENGTH_SHORT).show();
                    exitFromClick = true;
                }else if(isPollTypeTalk && (option1Value.equals(option2Value) || option1Value.equals(option3Value) || option2Value.equals(option3Value)) ){
                    Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.three_options_different), Toast.LENGTH_SHORT).show();
                    exitFromClick = true;
                }
                // A recording still running at send time is finalized first, so the voice note can
                // become the attachment.
                if (isAudioRecordingInProgress) {
                    // The observer must be watching before stop() closes the file. Otherwise the
                    // close-write event would be missed and the wait loop below would not end.
                    observer.startWatching();
                    isAudioRecordingInProgress = false;
                    try {
                        myAudioRecorder.stop();
                    } catch (RuntimeException e) {
                        WLogger.e(this, e.getMessage());
                        // When stop() throws, no close-write may arrive, so the flag is forced
                        // true to let the wait loop finish.
                        audioFileWritten = true;
                    }
                    myAudioRecorder.reset();
                    myAudioRecorder.release();

                    myAudioRecorder = null;
                    chronometer.stop();
                    bottomLayout2.setVisibility(View.GONE);
                    bottomLayout1.setVisibility(View.VISIBLE);

                    WLogger.i(this, "file writing file status " + audioFileWritten);
                    // Wait until the recorder has closed the output file
                    while (! audioFileWritten) {
                        try {
                            Thread.sleep(200);
                            WLogger.i(this, "file writing sleeping");
                        } catch (InterruptedException e) {
                            WLogger.i(this, "file writing error in thread sleep");
                            WLogger.e(this, e.getMessage());
                        }
                    }
                    // Attaches the recording through the same format and size checks used for
                    // camera captures.
                    onPictureTaken(outputFile);
                    WLogger.i(this, "file writing successfull");
                    // Validation failed: the finished recording stays in the preview row with its
                    // player ready. The send is abandoned so the user can correct the form and
                    // send again.
                    if (exitFromClick) {
                        bottomLayout2.setVisibility(View.GONE);
                        bottomLayout1.setVisibility(View.GONE);
                        bottomLayout3.setVisibility(View.VISIBLE);
                        previewAudioPlayer.setUpAudio(null, outputFile, true);
                        return;
                    }else {
                        bottomLayout1.setVisibility(View.VISIBLE);
                        bottomLayout3.setVisibility(View.GONE);
                        bottomLayout2.setVisibility(View.GONE);
                    }
                }else {
                    if(exitFromClick){
                        return;
                    }
                }
                // The screen is about to close, so the preview player is reset and the bottom row
                // returned to its idle state.
                if (previewAudioPlayer != null) {
                    previewAudioPlayer.resetAudio();
                }
                bottomLayout1.setVisibility(View.VISIBLE);
                bottomLayout3.setVisibility(View.GONE);
                bottomLayout2.setVisibility(View.GONE);
                removeAttachment.setVisibility(View.GONE);
                talkDetailAttachment.setVisibility(View.VISIBLE);
                Log.e("10114040", "10114040 the filepath for uploading is " + attachmentEvidence.filePath);
                // Routing by the extension string of filePath; the first match wins. "3gpp" and
                // "mp3" go to uploadAudio(false), and "mp4" goes to uploadVideo behind a loading
                // dialog. Format groups 6, 5 and then 9/8/12/10 are tried next, with group 5 going
                // to uploadImage and the others to uploadAudio(true). An empty path falls through
                // to the inline talk build.
                if ((attachmentEvidence.filePath.length() > 0 && MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath).equals("3gpp")) ||
                        (attachmentEvidence.filePath.length() > 0 && MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath).equals("mp3"))) {
                    uploadAudio(false);
                } else if (attachmentEvidence.filePath.length() > 0 && MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath).equals("mp4")) {
                    showLoading("Posting Wooq", getString(R.string.wait_while_wooq));
                    uploadVideo();
                } else if ((attachmentEvidence.filePath.length() > 0 && MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 6))) {
                    uploadAudio(true);
                } else if ((attachmentEvidence.filePath.length() > 0 && MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 5))) {
                    uploadImage();
                } else if ((attachmentEvidence.filePath.length() > 0 && (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 9)
                        || MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 8)
                        || MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 12)
                        || MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 10)))) {
                    uploadAudio(true);
                } else {
                    // For real recipients, builds suid and tempSuid. A contact 5 and a store 9
                    // give suid "&si=5&strids=9" and tempSuid "5,9" once the leading "null" and
                    // the trailing comma are removed. Types other than Contact, Stores, Roles and
                    // Resources are sent under citiids.
                    if (selectedContactHasmap.size() > 0 && !selectedContactHasmap.containsKey(allPeopleId)) {
                        for (Long next : selectedContactHasmap.keySet()) {
                            User selectUser = selectedContactHasmap.get(next);
                            Log.e("10114040", "10114040 contact type is " + selectUser.contactType);
                            if (selectUser.contactType.equalsIgnoreCase("Contact")) {
                                suid = suid + "&si=" + selectUser.storeUserId;
                                // Sending to oneself marks the task as self-assigned for the
                                // status callback.
                                if (selectUser.storeUserId == ((MelvodorApplication) getApplication()).getUserSession().getStoreUserId()) {
                                    isSelfTask = true;
                                }
                            } else if (selectUser.contactType.equalsIgnoreCase("Stores")) {
                                suid = suid + "&strids=" + selectUser.storeUserId;
                            } else if (selectUser.contactType.equalsIgnoreCase("Roles")) {
                                suid = suid + "&roleids=" + selectUser.storeUserId;
                            } else if (selectUser.contactType.equalsIgnoreCase("Resources")) {
                                suid = suid + "&resourceIds=" + selectUser.storeUserId;
                            } else {
                                suid = suid + "&citiids=" + selectUser.storeUserId;
                            }
                            tempSuid = tempSuid + selectUser.storeUserId + ",";

                        }
                        suid = suid.replace("null", "");
                        WLogger.i(this, "User ids " + tempSuid);
                        // The branch requires a real recipient, so at least one id was appended
                        // and lastIndexOf finds a comma.
                        tempSuid = tempSuid.substring(0, tempSuid.lastIndexOf(","));
                        WLogger.i(this, "User ids " + tempSuid);
                        WLogger.i(this, "Seletected user ids " + suid);
                    }
                    mSavedTalk = new MelvodorSavedTalk();
                    final MelvodorTalkRequest request = new MelvodorTalkRequest();
                    OfflineCache offlineCache = new OfflineCache();
                    MelvodorTalkDetail talkDetail = new MelvodorTalkDetail();
                    request.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
                    // A private talk records the recipient string and a shared-user count one
                    // above the recipient count; for example, 2 recipients give 3. A public talk
                    // carries count 0 and no recipient ids.
                    if (selectedContactHasmap.size() > 0 && !selectedContactHasmap.containsKey(allPeopleId)) {
                        request.isPrivateTalk = true;
                        request.storeUserId = suid;
                        talkDetail.setTalkType(MelvodorTalkDetail.Type.PRIVATE_TALK.getValue());
                        talkDetail.setsharedUserCount(selectedContactHasmap.size() + 1);
                        mSavedTalk.isPrivateTalk = 1;
                        talkDetail.setCommentsScope(true);
                        mSavedTalk.storeUserIds = tempSuid;
                    } else {
                        request.isPrivateTalk = false;
                        talkDetail.setTalkType(MelvodorTalkDetail.Type.PUBLIC_TALK.getValue());
                        talkDetail.setsharedUserCount(0);
                        talkDetail.setCommentsScope(false);
                        mSavedTalk.isPrivateTalk = 0;
                    }
                    request.talkComment = talkBody.trim();
                    mSavedTalk.talkComment = talkBody.trim();
                    request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
                    // Plain talks use REQUEST_TYPE_NEW_TALK with no tag. Typed requests override
                    // the talk type. A to-do copies the due date and, for contextual tasks, the
                    // report and answer ids. A poll sends its title as talkComment plus the three
                    // options.
                    if (!isTodoTypeTask && !isApprovalTypeTask && !isPollTypeTalk) {
                        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK;
                    } else {
                        if(isTodoTypeTask){
                            talkDetail.setTalkType(MelvodorTalkDetail.Type.TASK_TALK.getValue());
                            request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO;
                            request.endTimeStamp = dueDateInMilliSeconds;
                            Log.e("10114040", "10114040 time in milli is " + dueDateInMilliSeconds);
                            if (isContextualTask) {
                                request.isContextualTask = isContextualTask;
                                request.reportId = reportId;
                                request.evalAnsId = evalAnsId;
                            }
                        }else if(isApprovalTypeTask){
                            talkDetail.setTalkType(MelvodorTalkDetail.Type.APPROVAL_TALK.getValue());
                            request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_APPROVAL;
                        }else{
                            talkDetail.setTalkType(MelvodorTalkDetail.Type.POLL_TALK.getValue());
                            request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_POLL;
                            request.talkComment = titleBody.getText().toString().trim();
                            request.endTimeStamp = dueDateInMilliSeconds;
                            request.option1 = option1.getText().toString().trim();
                            request.option2 = option2.getText().toString().trim();
                            request.option3 = option3.getText().toString().trim();

                            // Same defaults as the validation above, so the sent options match the
                            // ones that were checked.
                            if((request.option1 == null) || request.option1.isEmpty()){
                                request.option1 = getResources().getString(R.string.poll_agree);
                            }
                            if((request.option2 == null) || request.option2.isEmpty()){
                                request.option2 = getResources().getString(R.string.poll_disagree);
                            }
                            // The flags map to privacyLevel as follows: anonymous and private give
                            // 1, anonymous only 2, private only 3, neither 4.
                            if(isAnonymousPoll && isPrivatePoll){
                                request.privacyLevel = 1;
                            }else if(isAnonymousPoll && !isPrivatePoll){
                                request.privacyLevel = 2;
                            }else if(!isAnonymousPoll && isPrivatePoll){
                                request.privacyLevel = 3;
                            }else if(!isAnonymousPoll && !isPrivatePoll){
                                request.privacyLevel = 4;
                            }
                        }
                        // For typed requests, the title doubles as the tag and is sent in both the
                        // request and the local detail. An empty title sends an empty tag.
                        String userTag = titleBody.getText().toString().trim();
                        if (userTag.length() != 0) {
                            request.talkTag = userTag;
                            MelvodorTagDetail tagDetail = new MelvodorTagDetail();
                            tagDetail.setTag(userTag);
                            talkDetail.setTagDetail(tagDetail);
                            Log.e("10114040 ", "10114040 talktag sent is " + userTag);
                        } else {
                            request.talkTag = "";
                        }

                    }

                    // Priority 1 is set only while the device is online; offline requests keep the
                    // default value.
                    if (MelvodorUtility.getInstance().isNetworkConnected(MelvodorNewTalkActivity.this)) {
                        request.offlineRequestPriority = 1;
                    }
                    // The generated id keys both the offline request and the OfflineCache row that
                    // holds the serialized local talk.
                    request.requestId = MelvodorUtility.getInstance().generateRequestId();
                    MelvodorDatabaseManager.getInstance(MelvodorNewTalkActivity.this).getDatabaseHelper(MelvodorNewTalkActivity.this).insertOfflineRequest(request);
                    // Author shown on the local copy. Without a stored user it gets an empty name
                    // and the string "Null" as its photo URL.
                    User user = appPreference.userPref.get();
                    WooqUser user1 = new WooqUser();
                    if (user != null) {
                        user1.setFname(user.firstName);
                        user1.setPhotoUrl(user.imageUrl);
                    } else {
                        user1.setFname("");
                        user1.setPhotoUrl("Null");
                    }
                    talkDetail.setStoreUser(user1);
                    MelvodorTalkAction talkAction = new MelvodorTalkAction();
                    talkAction.setFollow(true);
                    talkDetail.setTalkAction(talkAction);
                    talkDetail.setComment(request.talkComment);
                    talkDetail.setIsAssigned(false);
                    talkDetail.setOfflineTalk(true);
                    talkDetail.setTotalCommentsCount(0);
                    offlineCache.requestId = request.requestId;
                    offlineCache.requestType = MelvodorConstants.OfflineRequestType.NEW_TALK.ordinal();
                    // A serialization failure is only logged, and the cache row is still inserted
                    // without the model.
                    try {
                        offlineCache.offlineSerialModel = MelvodorUtility.serialize(talkDetail);
                    } catch (IOException e) {
                        WLogger.e(this, e.getMessage());
                    }
                    // Stores the local copy on the io scheduler. The result is only logged, and
                    // the subscription is disposed when the activity is destroyed.
                    socialViewModel.insertTalkDetail(talkDetail, 1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(AutoDispose.autoDisposable(MelvodorNewTalkActivity.this.androidLifecycleScopeProvider))
                            .subscribe(() -> WLogger.i(this, "Offline Talk Inserted - "),
                                    error -> WLogger.e(this, "Offline Talk Inserted failed : " + error.getMessage()));
                    Intent intent1 = new Intent(MelvodorNewTalkActivity.this, OfflineQueueService.class);
                    MelvodorDatabaseManager.getInstance(MelvodorNewTalkActivity.this).getDatabaseHelper(MelvodorNewTalkActivity.this).insertOfflineCacheRequest(offlineCache);
                    WLogger.i(this, "starting service");
                    intent1.putExtra("request", request);
                    // Only contextual tasks register this activity here as the listener for the
                    // request id, which is how they reach status(). The screen still finishes
                    // right away below.
                    if (isContextualTask) {
                        OfflineQueueService._viewListenerMap.put(request.requestId, new LifecycleAndListenerBundle(MelvodorNewTalkActivity.this, MelvodorNewTalkActivity.this));
                    }
                    startService(intent1);
                    // Tells whichever list opened this screen that a new talk was posted.
                    if (isFromHomeScreen) {
                        MelvodorHomeScreenFragment.isNewTalkPosted = true;
                    } else {
                        MelvodorTalkListFragment.isNewTalkPosted = true;
                    }
                    dismissLoading();
                    finish();
                }

            }
        });
        // Cancel closes at once only when the body, title and attachment are all empty; otherwise
        // the discard dialog asks first. An in-progress recording counts as empty because starting
        // one clears filePath, so it is stopped and dropped.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageBody.getText().toString().trim().isEmpty() && attachmentEvidence.filePath.length() <= 0 && titleBody.getText().toString().trim().isEmpty()) {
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
                    clearData();
                    finish();
                } else {
                    showAlertDialog();
                }
            }
        });
        // Recording starts only once the audio and storage permissions are held;
        // checkAudioRecordPermission runs again after a grant.
        audioRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAudioRecordPermission();
            }
        });
        // Stop keeps the recording. The recorder is stopped and released, the preview row shown
        // and the file passed to onPictureTaken. The player is set up after the wait for the file
        // close.
        audioStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                observer.startWatching();
                try {
                    myAudioRecorder.stop();
                } catch (RuntimeException ex) {
                    WLogger.e(this, ex.getMessage());
                }
                myAudioRecorder.reset();
                myAudioRecorder.release();
                myAudioRecorder = null;
                isAudioRecordingInProgress = false;
                chronometer.stop();
                bottomLayout2.setVisibility(View.GONE);
                bottomLayout3.setVisibility(View.VISIBLE);
                onPictureTaken(outputFile);
                WLogger.i(this, "file writing status " + audioFileWritten);
                while (! audioFileWritten) {
                    try {
                        Thread.sleep(200);
                        WLogger.i(this, "file writing sleeping");
                    } catch (InterruptedException e) {
                        WLogger.i(this, "file writing error in thread sleep");
                        WLogger.e(this, e.getMessage());
                    }
                }
                previewAudioPlayer.setUpAudio(null, outputFile, true);
            }
        });
        // Cancel during recording discards it: the recorder is stopped and released without
        // starting the observer, and filePath is cleared, so nothing is attached.
        audioCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    myAudioRecorder.stop();
                } catch (RuntimeException ex) {
                    WLogger.e(this, ex.getMessage());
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
        // Removes a finished recording from the preview and clears the attachment path; the
        // recorded file stays on disk.
        removeAudioRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewAudioPlayer.resetAudio();
                bottomLayout3.setVisibility(View.GONE);
                bottomLayout1.setVisibility(View.VISIBLE);
                attachmentEvidence.filePath = "";

            }
        });
    }

    /**
     * Saves the static recipients because they belong to no view state. onCreate and
     * onRestoreInstanceState read them back under the same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("selectedContacts", selectedContactHasmap);
        WLogger.i(this, "10114040 on saved instance state");
        super.onSaveInstanceState(outState);
    }

    /**
     * Runs after onStart when a saved state exists, and overwrites the map with the saved copy
     * once more.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can restore the view hierarchy
        WLogger.i(this, "10114040 on restore instance state");
        if (savedInstanceState != null) {
            WLogger.i(this, "10114040 some restore instance saved");
            selectedContactHasmap = (HashMap<Long, User>) savedInstanceState.getSerializable("selectedContacts");
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sendAnalytics();
    }

    /**
     * Unbinds from the compression service whenever the screen stops. The service was also started
     * with startService, so compression keeps running after the unbind.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mBounded) {
            unbindService(mConnection);
            mBounded = false;
        }
    }

    /**
     * Opens the system audio picker once the storage permission is held. EasyPermissions calls
     * both methods annotated with this request id after a grant, so the isStorageRequestForAudio
     * check makes this one act only for the audio option.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkAudioPermissionForGallery() {
        if (!isStorageRequestForAudio) {
            return;
        }
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            // The chooser dialog is dismissed only after the permission is held, so on a first
            // request it stays open until the method runs again after the grant.
            mAttachmentDialog.dismiss();
            Intent audioIntent = new Intent();
            audioIntent.setAction(Intent.ACTION_GET_CONTENT);
            audioIntent.setType("audio/*");
            startActivityForResult(audioIntent, ATTACH_AUDIO_FROM_MOBILE);
        }
    }

    /**
     * Gallery counterpart: when the flag is false, it types the picker prepared by the attachment
     * dialog for local images and videos and starts it under ATTACH_FROM_GALLERY.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkFileStoragePermissionForGallery() {
        if (isStorageRequestForAudio) {
            return;
        }
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            attachmentTypeString = "image/*, video/*";
            mAttachmentDialog.dismiss();
            photoPickerIntent.setType(attachmentTypeString);
            photoPickerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(photoPickerIntent, ATTACH_FROM_GALLERY);
        }
    }




    /**
     * Input method service from the application context, shared by the keyboard helpers below.
     */
    public InputMethodManager getInputManager() {
        return ((InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE));
    }


    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
     */
    public void hideSoftKeyboard(IBinder windowToken) {
        WLogger.i(this, "Hiding soft key");
        getInputManager().hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);

    }


    /**
     * Opens the in-app camera by adding CameraFragment over camera_content_frame and pushing it on
     * the back stack, so Back removes it. The fragment reports its picture to onPictureTaken
     * because this activity is its listener.
     */
    protected void captureImage(final int pictureTakenVia) {
        CameraFragment cameraFragment = new CameraFragment();
        cameraFragment.setCameraActionListener(this, false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.camera_content_frame, cameraFragment, CAMERA_FRAGMENT);
        transaction.addToBackStack(CAMERA_FRAGMENT);
        cameraFrame.bringToFront();
        transaction.commit();
    }

    /**
     * Starts a voice note in an MPEG-4 container with AAC audio, written to a file named
     * "myrecording<millis>.mp3" that the send handler routes by its "mp3" extension. The done flag
     * and observer are prepared before the start. If prepare or start fails, the recorder is
     * discarded and the idle row returned.
     */
    protected void captureAudio() {
        myAudioRecorder = new MediaRecorder();
        myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        outputFile = MelvodorUtility.getInstance().getFilePath("myrecording" + System.currentTimeMillis() + ".mp3", this, false);
        audioFileWritten = false;
        // Flags the recording as written once the recorder closes the file
        observer = new FileObserver(outputFile) {
            @Override
            public void onEvent(int event, String path) {
                if(event == FileObserver.CLOSE_WRITE) {
                    WLogger.i(this, "file write write close");
                    audioFileWritten = true;
                    observer.stopWatching();
                }
                if(event == FileObserver.OPEN){
                    WLogger.i(this, "file write open");
                }
            }
        };

        WLogger.i(this, "new audio url " + outputFile);
        myAudioRecorder.setOutputFile(outputFile);
        setCameraActionListener(cameraActionListener, false);

        // The timer counts from now but is started only after the recorder starts successfully.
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
     * Cleanup after prepare or start threw. The recorder is released without stop(), and
     * isAudioRecordingInProgress stays false because it is set only after a successful start.
     */
    private void discardFailedRecording() {
        myAudioRecorder.release();
        myAudioRecorder = null;
        bottomLayout2.setVisibility(View.GONE);
        bottomLayout1.setVisibility(View.VISIBLE);
    }

    public void setCameraActionListener(CameraActionListener cameraActionListener, boolean addToBackStack) {
        this.cameraActionListener = cameraActionListener;

    }

    /**
     * SHOW_IMPLICIT requests a non-forced show, so HIDE_NOT_ALWAYS in hideSoftKeyboard can dismiss
     * it.
     */
    public void showKeyBoard(View view) {
        getInputManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * A new recording replaces any attachment. The preview is cleared and filePath emptied before
     * the recording row is shown and captureAudio starts.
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
     * Captures video through the camera app. Devices without compression support get a toast and
     * no capture. The output file is named "wooqVideoRecord_<time>.mp4", and that marker later
     * sends the result through RangeSeekBarActivity. If no camera app resolves the intent, nothing
     * starts, although the dialog is already dismissed.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID)
    public void checkVideoPermsission() {
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID)) {

            if (!MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                Toast.makeText(MelvodorNewTalkActivity.this, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
                return;
            }
            mAttachmentDialog.dismiss();
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            savedVideoUri = Uri.fromFile(new File(MelvodorUtility.getInstance().getFilePath("wooqVideoRecord_" + MelvodorUtility.getInstance().getCurrentTime() + ".mp4", this,false)));
            if (savedVideoUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, savedVideoUri);
            }
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // limit the video duration to 60 seconds
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);

            // start the Video Capture Intent
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, ATTACH_VIDEO_FROM_CAMERA);
            }
        }
    }

    /**
     * Opens the in-app camera and hides the form; onPictureTaken or Back makes it visible again.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)
    public void checkCameraPermsission() {
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_CAMERA_AND_STORAGE_REQUEST_ID)) {
            captureImage(ATTACH_IMAGE_FROM_CAMERA);
            isCameraView = true;
            mAttachmentDialog.dismiss();
            newTalkMainLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Callback for the request ids this activity registers in
     * OfflineQueueService._viewListenerMap. Branches are tested in order and the first match wins.
     * Status 5 on a new talk reaches the second branch, status 5 on an approval the third, and
     * status 5 on a to-do the to-do branch further down. Upload completions with status 2 clear
     * the path and build the talk with no parent.
     */
    @Override
    public void status(long requestId, int status, long requestType, String statusMessage) {
        if (status == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK) {
            TalkAttachmentUploader.evidenceIdShare = 0;
            MelvodorTalkListFragment.isSomeNewActivityCreated = true;
            selectedContactHasmap.clear();
            MelvodorUtility.shareTalkActive = 0;
            dismissLoading();
            finish();
        } else if (status == 5 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK) {
            TalkAttachmentUploader.evidenceIdShare = 0;
            dismissLoading();
            // This dialog's button only shows a toast; the screen stays open.
            showAlertDialog("Error", statusMessage, null, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.your_talk_posted_automatically), Toast.LENGTH_SHORT).show();
                }
            });
        } else if (status == 5 && requestType != MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO) {
            TalkAttachmentUploader.evidenceIdShare = 0;
            dismissLoading();
            Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.error) + " " + getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        } else if (status == 3 && requestType != MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO) {
            TalkAttachmentUploader.evidenceIdShare = 0;
            dismissLoading();
            showAlertDialog("Error", statusMessage, null, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.your_talk_posted_automatically), Toast.LENGTH_SHORT).show();
                }
            });
        }else if (status == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_APPROVAL){
                TalkAttachmentUploader.evidenceIdShare = 0;
                MelvodorTalkListFragment.isSomeNewActivityCreated = true;
                selectedContactHasmap.clear();
                MelvodorUtility.shareTalkActive = 0;
                dismissLoading();
                finish();
        } else if (status == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO){
            TalkAttachmentUploader.evidenceIdShare = 0;
            if (isSelfTask) {
                MelvodorHomeScreenFragment.isHomeScreenTaskCountChanged = true;
            }
            MelvodorTalkListFragment.isSomeNewActivityCreated = true;
            selectedContactHasmap.clear();
            MelvodorUtility.shareTalkActive = 0;
            dismissLoading();
            // Contextual tasks report the outcome with an application-context toast, which can
            // still show after finish().
            if (isContextualTask) {
                WLogger.i(this, "Contextual Talk Created");
                Toast.makeText(MelvodorApplication.getAppContext(), getString(R.string.task_created_successfully), Toast.LENGTH_LONG).show();
            }
            finish();
        }else if((status == 5 || status == 3 ) && requestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO){
            TalkAttachmentUploader.evidenceIdShare = 0;
            dismissLoading();
            if (isContextualTask) {
                WLogger.i(this, "Contextual Talk Created");
                Toast.makeText(MelvodorApplication.getAppContext(), getString(R.string.error_creating_task), Toast.LENGTH_LONG).show();
            }
        }else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_POLL && status == 2){
            // Poll success clears the recipients and closes, but unlike the other success branches
            // it leaves evidenceIdShare unchanged.
            MelvodorTalkListFragment.isSomeNewActivityCreated = true;
            selectedContactHasmap.clear();
            MelvodorUtility.shareTalkActive = 0;
            dismissLoading();
            finish();
        }else if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT && status == 2){
            WLogger.i(this, "Uploaded images successfully");
            attachmentEvidence.filePath = "";
            sendNewTalkWithAttachment(0);
        }else  if ((requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT || requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT) &&  status == 2) {
            WLogger.i(this, "Uploaded audio successfully");
            attachmentEvidence.filePath = "";
            sendNewTalkWithAttachment(0);
        }else if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT && status == 2) {
            WLogger.i(this, "Uploaded video successfully");
            attachmentEvidence.filePath = "";
            sendNewTalkWithAttachment(0);
        }
        savedVideoUri = null;
    }

    /**
     * Blanks the due-date label to a single space; dueDateInMilliSeconds is not touched.
     */
    public void updateDueDate() {
        dueDateText.setText(" ");
    }

    /**
     * Routes each returned result by request code. A successful attach fills attachmentEvidence
     * and shows the preview, a rejection shows a toast with nothing attached, and a video can
     * instead be handed to RangeSeekBarActivity. Exceptions in the file-browser and audio-picker
     * branches are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        switch (requestCode) {
            case ATTACH_FROM_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked Uri is resolved to a file path; a null path means the file cannot
                    // be attached.
                    path = FileUtils.getPath(this, data.getData());
                    WLogger.i(this, "10114040 the file path generated is " + path);

                    if (path == null) {
                        Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                    } else {
                        WLogger.i(this, "Image url " + path);
                        // Format group 5 is scaled first, and the scaled file is measured in KiB
                        // by integer division. The limit of 20 * 1024 = 20480 KiB rejects
                        // 20,972,544 bytes (20481 KiB) but accepts 20,971,520 bytes (exactly
                        // 20480).
                        if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 5)) {
                            path = MelvodorUtility.getInstance().scaleImage(this, path);
                            WLogger.i(this, "10114040 scaled image path " + path);
                            long logValue = new File(path).length() / 1024;
                            WLogger.i(this, "size check " + logValue);
                            if (attachmentEvidence == null) {
                                attachmentEvidence = new EvaluationEvidence();
                            }
                            if (logValue > 20 * 1024) {
                                attachmentEvidence.filePath = "";
                                Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                                return;
                            }

                            // Each branch sets its own evidenceType and talkAttachmentType pair:
                            // 0/3 here, 1/5 for videos, 11/1 for audio, and 2/4 or 2/9 for the
                            // other picker groups.
                            attachmentEvidence.evidenceType = 0;
                            attachmentEvidence.filePath = path;
                            attachmentEvidence.talkAttachmentType = 3;

                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            Bitmap bm = BitmapFactory.decodeFile(new File(path).getAbsolutePath());
                            previewAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setImageBitmap(bm);
                            audioRecordButton.setVisibility(View.GONE);

                        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 7)) {
                            if (!MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                                Toast.makeText(MelvodorNewTalkActivity.this, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            try {
                                File videoFile = new File(path);

                                Media_Codec videoCodec = new Media_Codec();

                                videoCodec.getVideoInfo(videoFile);

                                if (videoCodec.arr[0] < 1) {

                                    Toast.makeText(MelvodorNewTalkActivity.this, R.string.video_short_duration, Toast.LENGTH_SHORT).show();

                                    return;
                                }

                            } catch (IllegalArgumentException e) {
                                Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                                WLogger.e(this, e.getMessage());
                                return;
                            } catch (IOException e) {
                                Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                                WLogger.e(this, e.getMessage());
                                return;
                            }
                            // Routing rule shared by the video branches. A path containing
                            // "wooqVideoRecord_", or containing neither "MelvodorTempCache" nor
                            // "wooqeroutput", goes to RangeSeekBarActivity. A path with one of the
                            // cache markers and no recording marker is attached as is. A gallery
                            // path with none of the three markers is therefore trimmed first.
                            if (path.contains("wooqVideoRecord_") || !(path.contains("MelvodorTempCache") || path.contains("wooqeroutput"))) {
                                Intent intent = new Intent(getApplicationContext(), RangeSeekBarActivity.class);
                                intent.putExtra("filePath", path);
                                startActivityForResult(intent, rangeSeekBarRequestCode);
                            } else {
                                attachmentEvidence.evidenceType = 1;
                                attachmentEvidence.filePath = path;
                                attachmentEvidence.talkAttachmentType = 5;
                                attachmentPreviewLayout.setVisibility(View.VISIBLE);
                                talkDetailAttachment.setVisibility(View.GONE);
                                removeAttachment.setVisibility(View.VISIBLE);
                                previewAttachment.setVisibility(View.VISIBLE);
                                previewAttachment.setImageResource(R.drawable.attach_video_icon);
                                audioRecordButton.setVisibility(View.GONE);

                            }


                        } else {
                            Toast.makeText(MelvodorNewTalkActivity.this, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
                        }
                    }
                }

                break;
            // No attachment is made in this branch: a cancelled result shows the cancelled toast,
            // and any other result the unable-to-attach toast.
            case ATTACH_IMAGE_FROM_CAMERA:
                Log.e("10114040", "10114040 attach from camera ");
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.cancelled), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                }
                break;
            // The file-browser result is stored as an image-type attachment without scaling or a
            // size check, and no preview bitmap is set.
            case fileBrowserRequestCode:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        WLogger.i(this, "File Browser uri : " + uri);
                        try {
                            path = FileUtils.getPath(this, uri);
                            WLogger.i(this, "Image url " + path);
                            Log.e("10114040", "10114040 filepath" + path);

                            if (path == null) {
                                Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Log.e("10114040", "10114040 scaled image path " + path);

                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            if (attachmentEvidence == null) {
                                attachmentEvidence = new EvaluationEvidence();
                            }

                            attachmentEvidence.evidenceType = 0;
                            attachmentEvidence.filePath = path;
                            attachmentEvidence.talkAttachmentType = 3;
                        } catch (Exception e) {
                            WLogger.e(this, e.getMessage());
                        }
                    }
                } else {
                    Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                }
                break;
            case ATTACH_AUDIO_FROM_MOBILE:
                if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                    try {
                        Uri selectedImage = data.getData();
                        path = FileUtils.getPath(this, selectedImage);
                        WLogger.i(this, "10114040 the file path generated is " + path);
                        if (path == null) {
                            Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        newTalkMainLayout.setVisibility(View.VISIBLE);
                        if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 11)) {
                            WLogger.i(this, "10114040 audio path " + path);

                            long logValue = new File(path).length() / 1024;
                            WLogger.i(this, "size check " + logValue);
                            if (logValue > 1024*20) {
                                attachmentEvidence.filePath = "";
                                Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                                return;
                            }
                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setImageResource(R.drawable.attach_audio_icon);
                            audioRecordButton.setVisibility(View.GONE);
                            attachmentEvidence.evidenceType = 11;
                            attachmentEvidence.talkAttachmentType = 1;
                            attachmentEvidence.filePath = path;
                        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 5)) {
                            String scaledPath = MelvodorUtility.getInstance().scaleImage(this, path);
                            WLogger.i(this, "10114040 scaled image path " + scaledPath);
                            File imageFile = new File(scaledPath);
                            long logValue = imageFile.length() / 1024;
                            WLogger.i(this, "size check " + logValue);
                            if (logValue > 1024*20) {
                                attachmentEvidence.filePath = "";
                                Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                                return;
                            }
                            attachmentEvidence.evidenceType = 0;
                            attachmentEvidence.filePath = scaledPath;
                            attachmentEvidence.talkAttachmentType = 3;
                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            Bitmap bm = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                            previewAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setImageBitmap(bm);
                            audioRecordButton.setVisibility(View.GONE);
                        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 6)) {
                            WLogger.i(this, "size check " + new File(path).length() / 1024);
                            attachmentEvidence.evidenceType = 2;
                            attachmentEvidence.talkAttachmentType = 4;
                            attachmentEvidence.filePath = path;
                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setImageResource(R.drawable.evidence_pdf_preview);
                            audioRecordButton.setVisibility(View.GONE);
                            audioRecordButton.setVisibility(View.GONE);
                        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 7)) {
                            if (!MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                                Toast.makeText(MelvodorNewTalkActivity.this, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            try {
                                File videoFile = new File(path);

                                Media_Codec videoCodec = new Media_Codec();

                                videoCodec.getVideoInfo(videoFile);

                                if (videoCodec.arr[0] < 1) {

                                    Toast.makeText(MelvodorNewTalkActivity.this, R.string.video_short_duration, Toast.LENGTH_SHORT).show();

                                    return;
                                }

                            } catch (IllegalArgumentException e) {
                                Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                                WLogger.e(this, e.getMessage());
                                return;
                            } catch (IOException e) {
                                Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                                WLogger.e(this, e.getMessage());
                                return;
                            }
                            if (path.contains("wooqVideoRecord_") || !(path.contains("MelvodorTempCache") || path.contains("wooqeroutput"))) {
                                Intent intent = new Intent(getApplicationContext(), RangeSeekBarActivity.class);
                                intent.putExtra("filePath", path);
                                startActivityForResult(intent, rangeSeekBarRequestCode);
                            } else {
                                attachmentEvidence.evidenceType = 1;
                                attachmentEvidence.filePath = path;
                                attachmentEvidence.talkAttachmentType = 5;
                                attachmentPreviewLayout.setVisibility(View.VISIBLE);
                                talkDetailAttachment.setVisibility(View.GONE);
                                removeAttachment.setVisibility(View.VISIBLE);
                                previewAttachment.setVisibility(View.VISIBLE);
                                previewAttachment.setImageResource(R.drawable.attach_video_icon);
                                audioRecordButton.setVisibility(View.GONE);
                            }
                        } else {
                            // && binds tighter than ||, so the file is rejected when getTalkFlag
                            // is false, whatever its format, or when its extension is in none of
                            // groups 9, 10, 8 and 12. With the flag true, an extension in group 8
                            // passes.
                            if (!MelvodorUtility.getInstance().getTalkFlag(MelvodorNewTalkActivity.this)
                                    || !MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 9)
                                    && !MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 10)
                                    && !MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 8)
                                    && !MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(path), 12)) {
                                Toast.makeText(MelvodorNewTalkActivity.this, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
                                return;
                            }

                            WLogger.i(this, "size check " + new File(path).length() / 1024);
                            attachmentEvidence.evidenceType = 2;
                            attachmentEvidence.talkAttachmentType = 9;
                            attachmentEvidence.filePath = path;
                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setImageResource(R.drawable.evidence_document_no_preview);
                            audioRecordButton.setVisibility(View.GONE);
                            audioRecordButton.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        WLogger.e(this, e.getMessage());
                    }

                }
                break;
            // Camera-app video: the returned data Uri is preferred and savedVideoUri is the
            // fallback; with neither, the result is dropped silently. Unlike the picker branches,
            // a failed probe here is only logged, and the file continues to the routing rule.
            case ATTACH_VIDEO_FROM_CAMERA:
                if (resultCode == RESULT_OK) {
                    if ((data == null || data.getData() == null) && savedVideoUri == null) {
                        return;
                    }
                    path = FileUtils.getPath(this, (data == null || data.getData() == null) ? savedVideoUri : data.getData());
                    WLogger.i(this, "Video file path is " + path);
                    if (path == null) {
                        Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                    } else {

                        try {
                            File videoFile = new File(path);

                            Media_Codec videoCodec = new Media_Codec();

                            videoCodec.getVideoInfo(videoFile);

                            if (videoCodec.arr[0] < 1) {

                                Toast.makeText(MelvodorNewTalkActivity.this, R.string.video_short_duration, Toast.LENGTH_SHORT).show();

                                return;
                            }

                        } catch (IllegalArgumentException e) {
                            WLogger.e(this,e.getMessage());
                        } catch (IOException e) {
                            WLogger.e(this, e.getMessage());
                        }
                        // A path that resolves to the file named in checkVideoPermsission contains
                        // "wooqVideoRecord_", so it goes to trimming.
                        if (path.contains("wooqVideoRecord_") || !(path.contains("MelvodorTempCache") || path.contains("wooqeroutput"))) {
                            Intent intent = new Intent(getApplicationContext(), RangeSeekBarActivity.class);
                            intent.putExtra("filePath", path);
                            startActivityForResult(intent, rangeSeekBarRequestCode);
                        } else {
                            attachmentEvidence.evidenceType = 1;
                            attachmentEvidence.filePath = path;
                            attachmentEvidence.talkAttachmentType = 5;
                            attachmentPreviewLayout.setVisibility(View.VISIBLE);
                            talkDetailAttachment.setVisibility(View.GONE);
                            removeAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setVisibility(View.VISIBLE);
                            previewAttachment.setImageResource(R.drawable.attach_video_icon);
                            audioRecordButton.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Trim result: the returned VideoDetails replace the attachment, and a file that needs
            // compression has an upload row queued. Missing details leave the current attachment
            // untouched.
            case rangeSeekBarRequestCode:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle videoBundle = data.getBundleExtra("VIDEO_BUNDLE");
                    VideoDetails videoDetails = (VideoDetails) videoBundle.getSerializable("VIDEO_DETAILS");

                    if (videoDetails == null) {
                        return;
                    }
                    if (attachmentEvidence == null) {
                        attachmentEvidence = new EvaluationEvidence();
                    }

                    attachmentEvidence.evidenceType = 1;
                    attachmentEvidence.filePath = videoDetails.filePath;
                    attachmentEvidence.talkAttachmentType = 5;
                    attachmentEvidence.videoDetails = videoDetails;

                    attachmentPreviewLayout.setVisibility(View.VISIBLE);
                    talkDetailAttachment.setVisibility(View.GONE);
                    removeAttachment.setVisibility(View.VISIBLE);
                    previewAttachment.setVisibility(View.VISIBLE);
                    previewAttachment.setImageResource(R.drawable.attach_video_icon);
                    audioRecordButton.setVisibility(View.GONE);
                    // Same marker rule as before, now on the trimmed file's path. Only files
                    // matching it are queued and compressed here; the others stay attached for
                    // uploadVideo to queue at send time.
                    if (attachmentEvidence.filePath.contains("wooqVideoRecord_") || !(attachmentEvidence.filePath.contains("MelvodorTempCache") || attachmentEvidence.filePath.contains("wooqeroutput"))) {

                        EvidenceUploadRequest request = new EvidenceUploadRequest();

                        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
                        request.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
                        request.attachmentPath = attachmentEvidence.filePath;
                        request.videoDetails = attachmentEvidence.videoDetails;
                        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT;
                        // The row is saved with status 5, and its database id is stored in
                        // videoDetails.videoRequestId. uploadVideo later reloads this row, and the
                        // attachment button and onDestroy delete it when compression is abandoned.
                        request.offlineRequestStatus = 5;

                        long id = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineRequest(request);
                        request.requestId = id;
                        attachmentEvidence.videoDetails.videoRequestId = id;

                        Intent intent = new Intent(this, CompressVideoService.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("VIDEO_DETAILS", attachmentEvidence.videoDetails);
                        intent.putExtra("VIDEO_BUNDLE", bundle);
                        intent.putExtra("requestId", id);
                        intent.putExtra("filePath", attachmentEvidence.filePath);
                        intent.putExtra("COMING_FROM", "MelvodorNewTalkActivity");
                        // Started and then bound: startService keeps compression running after an
                        // unbind, while the binding supplies compressService through mConnection
                        // for cancelling.
                        this.startService(intent);

                        this.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Back uses the same emptiness test as Cancel. With the camera fragment up, the form is shown
     * again and the default handling pops the fragment from the back stack. Otherwise finish() is
     * called before the default handling.
     */
    @Override
    public void onBackPressed() {
        if (messageBody.getText().toString().trim().isEmpty() && attachmentEvidence.filePath.length() <= 0 && titleBody.getText().toString().trim().isEmpty()) {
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
            if (!isCameraView)
                finish();
            else
                newTalkMainLayout.setVisibility(View.VISIBLE);
            super.onBackPressed();
        } else {
            showAlertDialog();
        }
    }

    /**
     * Abandons a compression tied to an unsent video. This happens when a video upload row exists,
     * no request names it as parent and the service reference is still held. Compression is then
     * stopped, the service unbound, its output deleted and the row removed. A talk already linked
     * to the row by sendNewTalkWithAttachment keeps it.
     */
    @Override
    protected void onDestroy() {
        WLogger.i(this, "10114040 on destory called");
        if (attachmentEvidence != null) {
            if ((attachmentEvidence.videoDetails != null) && (attachmentEvidence.videoDetails.videoRequestId > 0)) {
                MelvodorRequest searchRequest = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).getOfflineRequestWithParentId(attachmentEvidence.videoDetails.videoRequestId);
                if (compressService != null && (searchRequest == null || searchRequest.requestId <= 0)) {
                    compressService.stopCompression();
                    compressService = null;
                    if (mBounded) {
                        unbindService(mConnection);
                        mBounded = false;
                    }
                    if (CompressVideoService.mOutfile != null && !CompressVideoService.mOutfile.isEmpty()) {
                        File file = new File(CompressVideoService.mOutfile);
                        if (file.delete()) {
                            WLogger.i(this, "file deleted");
                        } else {
                            WLogger.i(this, "file deletion failed");
                        }
                    }
                    MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).deleteOfflineRequest(attachmentEvidence.videoDetails.videoRequestId);
                }
            }
        }
        // Nulling the static field ends the attachment's lifetime with the activity;
        // ResponseReceiver checks for null and ignores later broadcasts.
        attachmentEvidence = null;
        taskTitle = null;

        super.onDestroy();
    }

    /**
     * Refreshes the recipients, then registers ResponseReceiver for the CompressVideoService
     * action. RECEIVER_NOT_EXPORTED limits it to broadcasts from this app. onPause unregisters it,
     * so it receives broadcasts only while the screen is resumed.
     */
    @Override
    protected void onResume() {
        initializeTheView();
        receiver = new ResponseReceiver();
        IntentFilter filter = new IntentFilter("com.android.melvodor.services.CompressVideoService");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
        super.onResume();
    }

    /**
     * Pausing finalizes a running recording with the same steps as the send handler, then shows it
     * in the preview row with the player set up. Playback is paused and the keyboard hidden. The
     * receiver is unregistered first, matching its registration in onResume.
     */
    @Override
    protected void onPause() {
        unregisterReceiver(receiver);
        if (isAudioRecordingInProgress) {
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
            bottomLayout2.setVisibility(View.GONE);
            bottomLayout1.setVisibility(View.VISIBLE);
            WLogger.i(this, "file writing file status " + audioFileWritten);
            while (!audioFileWritten) {
                try {
                    Thread.sleep(200);
                    WLogger.i(this, "file writing sleeping");
                } catch (InterruptedException e) {
                    WLogger.i(this, "file writing error in thread sleep");
                    WLogger.e(this, e.getMessage());
                }
            }
            onPictureTaken(outputFile);
            WLogger.i(this, "file writing successfull");
            bottomLayout2.setVisibility(View.GONE);
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout3.setVisibility(View.VISIBLE);
            previewAudioPlayer.setUpAudio(null, outputFile, true);
        }
        if(previewAudioPlayer!= null) {
            if (previewAudioPlayer.isAudioPlaying()) {
                previewAudioPlayer.pauseAudio();
            }
        }
        hideSoftKeyboard(messageBody.getWindowToken());
        super.onPause();
    }

    /**
     * Resets the shared recipient state, shareTalkActive and the title. The attachment and due
     * date are left for onCreate and onDestroy to reset.
     */
    public void clearData() {
        MelvodorUtility.shareTalkActive = 0;
        if (selectedContactHasmap != null)
            selectedContactHasmap.clear();
        taskTitle = null;
    }

    /**
     * Image upload chain. The upload row is inserted first so its database id exists.
     * sendNewTalkWithAttachment then queues the talk with that id as requestParentId, and only the
     * upload request is passed to OfflineQueueService before the screen closes.
     */
    public void uploadImage() {
        attachmentPreviewLayout.setVisibility(View.GONE);
        EvidenceUploadRequest uploadRequest = new EvidenceUploadRequest();
        uploadRequest.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        uploadRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        uploadRequest.attachmentPath = attachmentEvidence.filePath;
        uploadRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT;
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            uploadRequest.offlineRequestPriority = 1;
        }
        uploadRequest.offlineRequestStatus = 1;

        long id = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineRequest(uploadRequest);
        uploadRequest.requestId = id;

        sendNewTalkWithAttachment(id);
        Intent intent1 = new Intent(this, OfflineQueueService.class);
        if (isFromHomeScreen) {
            MelvodorHomeScreenFragment.isNewTalkPosted = true;
        } else {
            MelvodorTalkListFragment.isNewTalkPosted = true;
        }
        WLogger.i(this, "starting service");
        intent1.putExtra("request", uploadRequest);
        startService(intent1);
        finish();

    }

    /**
     * Same chain as uploadImage. isDocument switches the request type from the audio upload to the
     * generic upload, which status() also treats as an upload completion.
     */
    public void uploadAudio(boolean isDocument) {
        Log.i("MelvodorNewTalkActivity", "uploadAudio uploadAudio");
        attachmentPreviewLayout.setVisibility(View.GONE);
        EvidenceUploadRequest uploadRequest = new EvidenceUploadRequest();
        uploadRequest.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        uploadRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        uploadRequest.attachmentPath = attachmentEvidence.filePath;
        uploadRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT;
        if(isDocument){
           uploadRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT;
        }
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            uploadRequest.offlineRequestPriority = 1;
        }
        uploadRequest.offlineRequestStatus = 1;

        long id = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineRequest(uploadRequest);
        uploadRequest.requestId = id;

        sendNewTalkWithAttachment(id);
        Intent intent1 = new Intent(this, OfflineQueueService.class);
        if (isFromHomeScreen) {
            MelvodorHomeScreenFragment.isNewTalkPosted = true;
        } else {
            MelvodorTalkListFragment.isNewTalkPosted = true;
        }
        WLogger.i(this, "starting service");
        intent1.putExtra("request", uploadRequest);
        startService(intent1);
        finish();

    }

    /**
     * Video upload chain. When the trimmed video was queued for compression, the stored row is
     * loaded instead, and its attachmentPath becomes the attachment. The talk is linked to the
     * row's id. The queue service is started only for files with a cache marker and no recording
     * marker, or for rows with status 1; otherwise the screen just closes with the row left as
     * stored.
     */
    public void uploadVideo() {
        EvidenceUploadRequest uploadRequest = new EvidenceUploadRequest();
        uploadRequest.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        uploadRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        uploadRequest.attachmentPath = attachmentEvidence.filePath;
        uploadRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT;
        if((attachmentEvidence.videoDetails != null) && (attachmentEvidence.videoDetails.videoRequestId > 0)){
            uploadRequest = (EvidenceUploadRequest) MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).getOfflineRequestWithId(attachmentEvidence.videoDetails.videoRequestId);
            attachmentEvidence.filePath = uploadRequest.attachmentPath;
        }

        Log.i("MelvodorNewTalkActivity", "uploadVideo uploadVideo");
        attachmentPreviewLayout.setVisibility(View.GONE);
        if (MelvodorUtility.getInstance().isNetworkConnected(this)) {
            uploadRequest.offlineRequestPriority = 1;
        }

        // The id returned by this insert is used only when the request had none, so a reloaded row
        // keeps its original id.
        long id = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineRequest(uploadRequest);
        if(uploadRequest.requestId <= 0){
            uploadRequest.requestId = id;
        }

        sendNewTalkWithAttachment(uploadRequest.requestId);
        if (isFromHomeScreen) {
            MelvodorHomeScreenFragment.isNewTalkPosted = true;
        } else {
            MelvodorTalkListFragment.isNewTalkPosted = true;
        }
        // Precedence groups this as (no recording marker and a cache marker) or status 1.
        if (!attachmentEvidence.filePath.contains("wooqVideoRecord_") && (attachmentEvidence.filePath.contains("MelvodorTempCache") || attachmentEvidence.filePath.contains("wooqeroutput")) || uploadRequest.offlineRequestStatus == 1) {

            Intent intent1 = new Intent(this, OfflineQueueService.class);
            WLogger.i(this, "starting service");
            intent1.putExtra("request", uploadRequest);
            startService(intent1);

            finish();

        } else {
            finish();

        }

    }

    /**
     * Builds and queues the talk that accompanies an attachment, with parentId linking it to the
     * upload row. It mirrors the inline build in the send handler, but it has no poll branch and
     * always sets status 1. It also copies the attachment path and type into the local detail and
     * does not start OfflineQueueService itself. Upload helpers call it with a row id, and
     * status() calls it with 0.
     */
    public void sendNewTalkWithAttachment(long parentId) {
        Log.e("10114040", "10114040 sending new talk with attachment");
        tempSuid = "";
        talkBody = messageBody.getText().toString().trim();
        if (selectedContactHasmap.size() > 0 && !selectedContactHasmap.containsKey(allPeopleId)) {
            for (Long next : selectedContactHasmap.keySet()) {
                User selectUser = selectedContactHasmap.get(next);
                if (selectUser.contactType.equalsIgnoreCase("Contact")) {
                    suid = suid + "&si=" + selectUser.storeUserId;
                    if (selectUser.storeUserId == ((MelvodorApplication) getApplication()).getUserSession().getStoreUserId()) {
                        isSelfTask = true;
                    }
                } else if (selectUser.contactType.equalsIgnoreCase("Stores")) {
                    suid = suid + "&strids=" + selectUser.storeUserId;
                } else if (selectUser.contactType.equalsIgnoreCase("Roles")) {
                    suid = suid + "&roleids=" + selectUser.storeUserId;
                } else if (selectUser.contactType.equalsIgnoreCase("Resources")) {
                    suid = suid + "&resourceIds=" + selectUser.storeUserId;
                } else {
                    suid = suid + "&citiids=" + selectUser.storeUserId;
                }
                tempSuid = tempSuid + selectUser.storeUserId + ",";

            }
            suid = suid.replace("null", "");
            WLogger.i(this, "User ids " + tempSuid);
            tempSuid = tempSuid.substring(0, tempSuid.lastIndexOf(","));
            WLogger.i(this, "User ids " + tempSuid);
            WLogger.i(this, "Selected user ids " + suid);
        }
        mSavedTalk = new MelvodorSavedTalk();

        final MelvodorTalkRequest request = new MelvodorTalkRequest();
        OfflineCache offlineCache = new OfflineCache();
        final MelvodorTalkDetail talkDetail = new MelvodorTalkDetail();
        request.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        if (selectedContactHasmap.size() > 0 && !selectedContactHasmap.containsKey(allPeopleId)) {
            request.isPrivateTalk = true;
            request.storeUserId = suid;
            talkDetail.setTalkType(MelvodorTalkDetail.Type.PRIVATE_TALK.getValue());
            talkDetail.setsharedUserCount(selectedContactHasmap.size() + 1);
            talkDetail.setCommentsScope(true);
            mSavedTalk.isPrivateTalk = 1;
            mSavedTalk.storeUserIds = tempSuid;
        } else {
            request.isPrivateTalk = false;
            talkDetail.setTalkType(MelvodorTalkDetail.Type.PUBLIC_TALK.getValue());
            talkDetail.setsharedUserCount(0);
            talkDetail.setCommentsScope(false);
            mSavedTalk.isPrivateTalk = 0;
        }
        request.talkComment = talkBody.trim();
        mSavedTalk.talkComment = talkBody.trim();
        request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        Log.e("10114040", "10114040 while sending new talk evidence Id " + TalkAttachmentUploader.evidenceIdShare);

        if(isTodoTypeTask){
            talkDetail.setTalkType(MelvodorTalkDetail.Type.TASK_TALK.getValue());
            request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO;
            String userTag = titleBody.getText().toString().trim();
            if (userTag.length() != 0) {
                request.talkTag = userTag;
                MelvodorTagDetail tagDetail = new MelvodorTagDetail();
                tagDetail.setTag(userTag);
                talkDetail.setTagDetail(tagDetail);
                Log.e("10114040 ", "10114040 talktag sent is " + userTag);
            } else {
                request.talkTag = "";
            }
            request.endTimeStamp = dueDateInMilliSeconds;
            WLogger.i(this, "10114040 time in milli is " + dueDateInMilliSeconds);
        }else if(isApprovalTypeTask){
            String userTag = titleBody.getText().toString().trim();
            if (userTag.length() != 0) {
                request.talkTag = userTag;
                MelvodorTagDetail tagDetail = new MelvodorTagDetail();
                tagDetail.setTag(userTag);
                talkDetail.setTagDetail(tagDetail);
                WLogger.i(this, "10114040 talktag sent is " + userTag);
            } else {
                request.talkTag = "";
            }
            talkDetail.setTalkType(MelvodorTalkDetail.Type.APPROVAL_TALK.getValue());
            request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_APPROVAL;

        }else{
            request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK;
        }
        // A parent id of 0, as passed from status() after an upload finished, leaves the request
        // without a parent.
        if (parentId > 0) {
            request.requestParentId = parentId;
        }
        User user = appPreference.userPref.get();
        WooqUser user1 = new WooqUser();
        user1.setFname(user.firstName);
        user1.setPhotoUrl(user.imageUrl);
        talkDetail.setStoreUser(user1);
        MelvodorTalkAction talkAction = new MelvodorTalkAction();
        talkAction.setFollow(true);
        talkDetail.setTalkAction(talkAction);
        talkDetail.setComment(request.talkComment);
        talkDetail.setIsAssigned(false);
        talkDetail.setOfflineTalk(true);
        talkDetail.setTotalCommentsCount(0);
        // Only a non-empty path is copied, so the status() path, which clears filePath first,
        // queues a talk without attachment fields.
        if (attachmentEvidence.filePath != null && attachmentEvidence.filePath.length() > 0) {
            talkDetail.setAttachmentPath(attachmentEvidence.filePath);
            talkDetail.setAttachmentType(attachmentEvidence.talkAttachmentType);
        }
        request.offlineRequestStatus = 1;
        request.requestId = MelvodorUtility.getInstance().generateRequestId();
        MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineRequest(request);
        offlineCache.requestId = request.requestId;
        offlineCache.requestType = MelvodorConstants.OfflineRequestType.NEW_TALK.ordinal();
        try {
            offlineCache.offlineSerialModel = MelvodorUtility.serialize(talkDetail);
        } catch (IOException e) {
            WLogger.e(this, e.getMessage());
        }
        socialViewModel.insertTalkDetail(talkDetail, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(MelvodorNewTalkActivity.this.androidLifecycleScopeProvider))
                .subscribe(() -> WLogger.i(MelvodorNewTalkActivity.this, "Offline Talk Inserted - "),
                        error -> WLogger.e(MelvodorNewTalkActivity.this, "Offline Talk Inserted failed : " + error.getMessage()));
        // Contextual tasks register for status callbacks here only while the device is online.
        if (isContextualTask && MelvodorUtility.getInstance().isNetworkConnected(this)) {
            OfflineQueueService._viewListenerMap.put(request.requestId, new LifecycleAndListenerBundle(this, this));
        }
        MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineCacheRequest(offlineCache);

    }

    /**
     * Receives camera and recorder results: CameraFragment calls it through CameraActionListener,
     * and the recording paths call it with outputFile. Group 5 is attached as an image with a
     * decoded preview, group 11 as audio with no preview change, and anything else gets a toast.
     * Both accepted kinds share the 20480 KiB limit, and an over-limit file clears filePath.
     */
    @Override
    public void onPictureTaken(String uri) {
        if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(uri), 5)) {
            newTalkMainLayout.setVisibility(View.VISIBLE);
            WLogger.i(this, "10114040 on picture taken " + uri);
            attachmentEvidence.evidenceType = 0;
            attachmentEvidence.talkAttachmentType = 3;
            Log.e("10114040", "10114040 image path " + uri);
            long logValue = new File(uri).length() / 1024;
            WLogger.i(this, "size check " + logValue);
            if (logValue > 1024*20) {
                attachmentEvidence.filePath = "";
                Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                return;
            }
            attachmentEvidence.filePath = uri;
            attachmentPreviewLayout.setVisibility(View.VISIBLE);
            talkDetailAttachment.setVisibility(View.GONE);
            removeAttachment.setVisibility(View.VISIBLE);
            audioRecordButton.setVisibility(View.GONE);
            Bitmap bm = BitmapFactory.decodeFile(new File(uri).getAbsolutePath());
            previewAttachment.setImageBitmap(bm);
        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(uri), 11)) {

            WLogger.i(this, "10114040 audio path " + uri);
            long logValue = new File(uri).length() / 1024;
            WLogger.i(this, "size check " + logValue);
            if (logValue > 1024*20) {
                attachmentEvidence.filePath = "";
                Toast.makeText(MelvodorNewTalkActivity.this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                return;
            }
            attachmentEvidence.evidenceType = 11;
            attachmentEvidence.talkAttachmentType = 1;
            attachmentEvidence.filePath = uri;
        } else {
            newTalkMainLayout.setVisibility(View.VISIBLE);
            Toast.makeText(MelvodorNewTalkActivity.this, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A dialog fragment for picking a due date. mContext is set by setContext and again in
     * onAttach, and both callbacks cast it to MelvodorNewTalkActivity, so it must be hosted by
     * this activity.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        private Context mContext;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            mContext = context;
        }

        /**
         * Opens on today's date as seen in the session time zone. Joda months run 1 to 12 and
         * DatePickerDialog months 0 to 11, hence the minus one. The minimum date is midnight of
         * that same day in the device's default zone, so earlier days cannot be picked.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            Date currentDate =  I18nUtil.getCurrentMobileTime();
            String currentTimeZone = ((MelvodorApplication)mContext.getApplicationContext()).getUserSession().getCurrentTimeZone();
            DateTimeZone timeZone = DateTimeZone.forID(currentTimeZone);
            DateTime userTime = new DateTime(currentDate,timeZone);

            int year = userTime.getYear();
            int month = userTime.getMonthOfYear() -1;
            int day = userTime.getDayOfMonth();

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);

            org.joda.time.MutableDateTime mutableDatetime = new MutableDateTime(DateTimeZone.getDefault());
            mutableDatetime.setYear(userTime.getYear());
            mutableDatetime.setMonthOfYear(userTime.getMonthOfYear());
            mutableDatetime.setDayOfMonth(userTime.getDayOfMonth());
            mutableDatetime.setHourOfDay(0);
            mutableDatetime.setMinuteOfHour(0);
            mutableDatetime.setSecondOfMinute(0);
            mutableDatetime.setMillisOfSecond(0);

            datePickerDialog.getDatePicker().setMinDate(mutableDatetime.getMillis());
            datePickerDialog.setMessage(getString(R.string.set_due_date));
            return datePickerDialog;
        }

        /**
         * Turns the picked day into the end of that day in the session time zone. The current time
         * is formatted and parsed back with the TASK_DATE pattern to get a session-zone DateTime,
         * whose fields are then overwritten. For example, year Y, month index 2 and day 9 give
         * 23:59:59.000 on day 9 of month 3, and the label "9/3/Y".
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day)
        {
            String datePattern = I18nUtil.DatePatterns.TASK_DATE.toString();
            String currentTimeZone = ((MelvodorApplication)mContext.getApplicationContext()).getUserSession().getCurrentTimeZone();
            DateTimeFormatter dateTimeFormatter = I18nUtil.getDateTimeFormatter(datePattern, currentTimeZone);
            DateTimeFormatter formatter = DateTimeFormat.forPattern(datePattern).withZone(DateTimeZone.forID(currentTimeZone));
            DateTime localTime = new DateTime(DateTimeZone.getDefault());
            String newDate = formatter.print(localTime);
            org.joda.time.DateTime newDateTime = dateTimeFormatter.parseDateTime(newDate);
            final MutableDateTime mutableDateTime = newDateTime.toMutableDateTime(DateTimeZone.forID(currentTimeZone));
            mutableDateTime.setYear(year);
            mutableDateTime.setMonthOfYear((month+1));
            mutableDateTime.setDayOfMonth(day);
            mutableDateTime.setHourOfDay(23);
            mutableDateTime.setMinuteOfHour(59);
            mutableDateTime.setSecondOfMinute(59);
            mutableDateTime.setMillisOfSecond(0);
            long endTime = mutableDateTime.getMillis();
            WLogger.i(MelvodorUtility.class, "end time for "+currentTimeZone +" " + endTime);
            // Written to the static field the send handler checks. The host activity's label, icon
            // and, when the body has text, send colour are then updated.
            dueDateInMilliSeconds = mutableDateTime.getMillis();
            Log.e("10114040", "10114040 date set is " + dueDateInMilliSeconds);
            ((MelvodorNewTalkActivity) mContext).dueDateText.setText(day + "/" + (month + 1) + "/" + year);
            ((MelvodorNewTalkActivity) mContext).dueDateImage.setImageResource(R.drawable.duedate_darker_icon);
            if (!((MelvodorNewTalkActivity) mContext).messageBody.getText().toString().isEmpty()){
                ((MelvodorNewTalkActivity) mContext).wooqText.setTextColor(getResources().getColor(R.color.title_indicator_center_text_color));
            }

        }

        public void setContext(Context context) {

            mContext = context;
        }

    }

    /**
     * Binding callbacks for CompressVideoService. Connecting sets mBounded and takes the service
     * from its LocalBinder; disconnecting clears both.
     */
    ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {

            mBounded = true;
            CompressVideoService.LocalBinder mLocalBinder = (CompressVideoService.LocalBinder) binder;
            compressService = mLocalBinder.getServerInstance();

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

            mBounded = false;
            compressService = null;
        }
    };

    /**
     * Receives CompressVideoService broadcasts while the screen is resumed, and ignores them when
     * nothing is attached. A compression error, or a device compression error while the service is
     * held, resets the attachment UI and clears the path. Otherwise filePath is set from the
     * queued row, then overwritten with the OUTPUT_VIDEO_PATH extra, which becomes the video
     * attachment.
     */
    public class ResponseReceiver extends BroadcastReceiver {
        private Context context = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            setParentContext(this.context);

            if (attachmentEvidence == null || attachmentEvidence.filePath == null || attachmentEvidence.filePath.length() <= 0) {
                return;
            }
            if (intent.getBooleanExtra("COMPRESSION_ERROR", false)) {
                if (attachmentEvidence.filePath == null || attachmentEvidence.filePath.length() == 0) {
                    return;
                }
                Toast.makeText(context, R.string.video_compression_error, Toast.LENGTH_SHORT).show();
                talkDetailAttachment.setVisibility(View.VISIBLE);
                attachmentPreviewLayout.setVisibility(View.GONE);
                removeAttachment.setVisibility(View.GONE);
                attachmentEvidence.filePath = "";
                audioRecordButton.setVisibility(View.VISIBLE);
                return;
            }else if (intent.getBooleanExtra("DEVICE_COMPRESSION_ERROR", false) && compressService != null) {
                Toast.makeText(context, R.string.video_compression_error, Toast.LENGTH_SHORT).show();
                talkDetailAttachment.setVisibility(View.VISIBLE);
                attachmentPreviewLayout.setVisibility(View.GONE);
                removeAttachment.setVisibility(View.GONE);
                attachmentEvidence.filePath = "";
                audioRecordButton.setVisibility(View.VISIBLE);
                return;

            }
            // The database lookup matters for its early return: if the queued row is gone, for
            // example after a cancel from the attachment button, the broadcast is ignored.
            if ((attachmentEvidence.videoDetails != null) && (attachmentEvidence.videoDetails.videoRequestId > 0)) {
                EvidenceUploadRequest request = (EvidenceUploadRequest) MelvodorDatabaseManager.getInstance(MelvodorNewTalkActivity.this).getDatabaseHelper(MelvodorNewTalkActivity.this).getOfflineRequestWithId(attachmentEvidence.videoDetails.videoRequestId);
                if (request != null) {
                    attachmentEvidence.filePath = request.attachmentPath;
                } else {
                    return;
                }
            }
            Log.v("attach", "attachment done");
            attachmentEvidence.evidenceType = 1;
            attachmentEvidence.filePath = intent.getStringExtra("OUTPUT_VIDEO_PATH");
            attachmentEvidence.talkAttachmentType = 5;

            attachmentPreviewLayout.setVisibility(View.VISIBLE);
            talkDetailAttachment.setVisibility(View.GONE);
            removeAttachment.setVisibility(View.VISIBLE);
            previewAttachment.setVisibility(View.VISIBLE);
            previewAttachment.setImageResource(R.drawable.attach_video_icon);
            audioRecordButton.setVisibility(View.GONE);

        }

        protected void setParentContext(Context context) {

            this.context = context;
        }

    }

}
