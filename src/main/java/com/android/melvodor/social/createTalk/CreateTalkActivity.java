/*
 * Composes a new talk, task, approval or poll and queues it for sending. The talk can go to
 * everyone, to chosen contacts and filters, or to a team, and it can carry one attachment or a
 * recorded clip. onCreate reads the talk type from the intent. For a private talk it waits for the
 * stored contact list before building the views; for any other type it builds them at once.
 * Attachments come from the gallery, the in-screen camera, the video camera, the audio recorder, a
 * shared path, the file browser or the trimming screen, and each ends in the static
 * attachmentEvidence. The extension of attachmentEvidence.filePath then picks the upload path used
 * by the share button. Sharing writes offline requests to the local database, links the talk to
 * any attachment upload by parent id and starts OfflineQueueService; status() and the compression
 * receiver report back later.
 */
package com.android.melvodor.social.createTalk;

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
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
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

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.android.melvodor.CameraFragment;
import com.android.melvodor.MelvodorHomeScreenFragment;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.data.local.entity.social.Team;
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
import com.android.melvodor.social.createTalk.model.CreateTalkRequest;
import com.android.melvodor.social.createTalk.model.CreateTeamTalkRequest;
import com.android.melvodor.social.createTalk.model.FilterParameterList;
import com.android.melvodor.social.selectContact.SelectContactActivity;
import com.android.melvodor.social.selectContact.model.FilterAndContactWrapperObject;
import com.android.melvodor.social.selectContact.model.FilterParameterListWrapperObject;
import com.android.melvodor.social.team.model.TeamListObject;
import com.android.melvodor.util.AttachmentOpener;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.DisplayUtil;
import com.android.melvodor.util.FileObjectUtil;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.Media_Codec;
import com.android.melvodor.util.TalkAttachmentUploader;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorImageUtil;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.social.SocialViewModel;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.MelvodorAudioView;
import com.android.melvodor.wooqertalk.RangeSeekBarActivity;
import com.android.melvodor.wooqertalk.MelvodorTalkBaseActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.CompletableSubscribeProxy;
import com.melvodor.filebrowser.utils.FileUtils;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.MutableDateTime;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Implements MelvodorServiceCommunicationListener, so OfflineQueueService can report through
 * status() for request ids registered in _viewListenerMap. Implements CameraActionListener, so
 * CameraFragment, added by captureImage, hands a captured file back through onPictureTaken.
 * initVariables fixes the talk type, recipient lists and team, and only the selection results in
 * onActivityResult replace them later. Static fields carry recipients, the due date and the
 * attachment across instances; initOnCreate, clearData and onDestroy reset them at set points.
 */
public class CreateTalkActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener, CameraActionListener {

    public static final String INTENT_EXTRA = "intent_extra";
    private static final String INTENT_EXTRA_HIDE_SELECTION_HEADER = "hide_selection_header";
    private static final String INTENT_TYPE = "type";
    /**
     * Talk type codes carried in the INTENT_TYPE extra and copied into CreateTalkRequest.
     * setupViews and both send paths put any value that is neither public nor private on the team
     * path. That includes the -1 left when the extra is missing.
     */
    private static final int TYPE_PUBLIC = 1;
    private static final int TYPE_PRIVATE = 2;
    private static final int TYPE_TEAM = 11;
    /**
     * Request codes for SelectContactActivity. They share one switch in onActivityResult with the
     * ATTACH_ codes, fileBrowserRequestCode and rangeSeekBarRequestCode, so each must differ from
     * all of those or the switch will not compile.
     */
    private static final int EDIT_SELECT_CONTACT_RESULT_CODE = 111;
    private static final int EDIT_SELECT_TEAM_RESULT_CODE = 112;
    /**
     * Intent extra keys. A path under SHARED_FILE_PATH goes through buildAttachment at the end of
     * initOnCreate. A non-empty default comment is written into the body after the text watcher is
     * attached, so the counter shows its length at once.
     */
    private static final String SHARED_FILE_PATH = "shared_file_path";
    private static final String TALK_DEFAULT_COMMENT = "talk_defaultl_comment";
    
    public final String CAMERA_FRAGMENT = "CameraFragment";
    /**
     * Request codes for the attachment chooser. ATTACH_IMAGE_FROM_CAMERA is passed to
     * captureImage, but the picture itself comes back through onPictureTaken; its onActivityResult
     * case only shows a cancelled or failure toast.
     */
    public final int ATTACH_FROM_GALLERY = 1;
    public final int ATTACH_IMAGE_FROM_CAMERA = 2;
    public final int ATTACH_AUDIO_FROM_MOBILE = 3;
    public final int ATTACH_VIDEO_FROM_CAMERA = 4;
    String attachmentTypeString = null;
    public String taskTitle = null;
    /**
     * Static, so every instance shares one value; 0 means no due date. initOnCreate resets it,
     * DatePickerFragment.onDateSet sets it to the last second of the chosen day, and the share
     * handler refuses a task while it is still 0.
     */
    public static long dueDateInMilliSeconds;
    /**
     * Recipients keyed by storeUserId. The key allPeopleId (0) is a placeholder that
     * initializeTheView inserts into an empty map, and it blocks tasks, approvals and due dates.
     * The map is static and survives across instances, so clearData and the successful status
     * branches empty it; it is also saved to and restored from the instance state bundle.
     */
    public static HashMap<Long, User> selectedContactHasmap = new HashMap<>();
    /**
     * The single pending attachment, where an empty filePath means none. The share handler picks
     * the upload method from the extension of filePath. videoDetails.videoRequestId links a
     * trimmed video to its compression request in the offline database. initOnCreate replaces the
     * object and onDestroy sets it to null.
     */
    public static EvaluationEvidence attachmentEvidence;
    /**
     * More request codes for the same onActivityResult switch. rangeSeekBarRequestCode is used for
     * every video that needs trimming, whatever its source.
     */
    private final int fileBrowserRequestCode = 8057;
    private final int rangeSeekBarRequestCode = 45612;
    /**
     * Caps set by initViews on the header name: up to 35 characters for a team name, and up to 24
     * for a person or filter name.
     */
    private final int maxTeamNameLength = 35;
    private final int maxUserNameLength = 24;
    private TextView textCount;
    RelativeLayout newTalkMainLayout;
    private SocialViewModel socialViewModel;
    public ImageView dueDateImage;
    public TextView dueDateText;
    private String gaCategory = "";
    private MelvodorAudioView previewAudioPlayer;
    private int attachmentType;
    private Intent photoPickerIntent;
    LinearLayout attachmentPreviewLayout;
    ImageView previewAttachment, removeAttachment, talkDetailAttachment, dueDateDeleteLayout;
    RelativeLayout talkDetailAttachmentRL, mSaveTalkLayout;
    private LinearLayout pollProperties;

    /**
     * Key and storeUserId of the placeholder recipient that initializeTheView inserts when nobody
     * is selected. So a check of containsKey(allPeopleId) means the talk is not addressed to
     * specific people.
     */
    private long allPeopleId = 0;
    private LinearLayout dueDate, title;
    /**
     * Stays -1 until initVariables reads INTENT_TYPE. initVariables must run before setupViews and
     * getCreateTalkDump, because both branch on this value.
     */
    private int talkType = -1;
    private RelativeLayout bottomLayout1;
    private View noInternetHeader;
    private EditText messageBody, titleBody;
    private RelativeLayout bottomLayout2;
    private RelativeLayout bottomLayout3;
    private TextView remainingUser, audioCancelButton, wooqText;
    private RelativeLayout removeAudioRecordButton;
    private LinearLayout cancelLayout, wooqImageLayout, audioRecordButton;
    private LinearLayout audioStopButton;
    private Chronometer chronometer;
    private String talkBody;

    /**
     * Created and registered in onResume and unregistered in onPause, so it only hears compression
     * broadcasts while the screen is in the foreground.
     */
    private ResponseReceiver receiver;
    /**
     * Contacts passed in for a private talk, replaced by the contact editor result.
     * getCreateTalkDump sends their storeUserIds, while the query string built at send time comes
     * from selectedContactHasmap instead.
     */
    private ArrayList<User> selectedContacts = new ArrayList<>();
    private ArrayList<FilterParameterListWrapperObject> filterParameterListWrapperObjects = new ArrayList<>();
    private TeamListObject.Data team;

    private View userLayout;
    private ImageView userImage;
    private TextView userName;
    private IcoMoonIcon crossIcon;
    private IcoMoonIcon buttonEditSelection;
    private LinearLayout editSelectionLayout;

    /**
     * isSelfTask turns true when a Contact recipient's storeUserId equals the session user's own.
     * The task success branch of status() then flags the home screen task count as changed.
     */
    boolean isApprovalTypeTask, isSelfTask;
    boolean isTodoTypeTask;
    private boolean hideSelectionHeader;
    boolean isFromHomeScreen = false;
    /**
     * Set once the in-screen camera is shown. onBackPressed then restores the form and lets the
     * back stack pop CameraFragment instead of finishing the screen.
     */
    private boolean isCameraView;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    LinearLayout titleView;
    /**
     * Read from the intent with 0 as the default, and attached to the request only for a
     * contextual task.
     */
    private Long reportId, evalAnsId;
    private boolean isContextualTask = false;
    private boolean isStorageRequestForAudio = false;
    private String coverageName = null;
    private String taskName = null;

    private Toolbar toolbar;
    private Dialog mAttachmentDialog;
    private Dialog mAudioDialog;
    /**
     * File Uri handed to the video camera as EXTRA_OUTPUT. onActivityResult falls back to it when
     * the camera returns no data Uri, and status() clears it at its end.
     */
    private Uri savedVideoUri;

    /**
     * Written on the FileObserver's event thread and polled by the wait loops on the main thread;
     * volatile makes each write visible across the threads. It turns false when captureAudio
     * starts a recording. It turns true on CLOSE_WRITE of the output file, or when stop() throws
     * and no close will follow.
     */
    volatile boolean audioFileWritten = true;


    /**
     * captureAudio creates the recorder, and each stop, cancel, discard, pause or back path
     * releases it and sets it to null. outputFile keeps the last recording's path after release,
     * because the preview player and onPictureTaken read it later.
     */
    private MediaRecorder myAudioRecorder;
    private String outputFile = null;
    boolean isAudioRecordingInProgress = false;

    private AppPreference appPreference;
    /**
     * Track the binding to CompressVideoService made after a video is trimmed. mConnection sets
     * both fields. onStop, onDestroy and the attachment button test mBounded so that unbindService
     * runs only while bound.
     */
    private boolean mBounded;
    private CompressVideoService compressService;

    /**
     * Watches outputFile for CLOSE_WRITE. captureAudio creates it without starting it, and it is
     * started only just before the recorder is stopped, so the close it sees is the one that ends
     * the recording.
     */
    private FileObserver observer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_talk);
        WLogger.e(this, "Create Talk Activity Triggerd ");
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Rx subscriptions made with this provider are disposed when the activity reaches
        // ON_DESTROY.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        appPreference = AppPreference.getInstance(getApplicationContext());
        socialViewModel = ViewModelProviders.of(this).get(SocialViewModel.class);
        socialViewModel.initVieModel();
        // initVariables fills in talkType, the filters and the team. Only for a private talk does
        // it ask FileObjectUtil for the stored contact list; this callback then builds the views
        // when that list arrives. A failed load shows an error toast and closes the screen for a
        // private talk. For other types the callback is never used and the views are built just
        // below.
        initVariables(new FileObjectUtil.OnCompleteGetArrayList() {
            @Override
            public void failure(Exception e) {
                if (talkType == TYPE_PRIVATE) {
                    ToastUtil.showShortToast(R.string.error_please_try_later);
                    finish();
                }
            }

            @Override
            public <T> void success(ArrayList<T> list) {
                // Unchecked cast: the list was requested with User.class, so its elements are
                // taken to be User.
                selectedContacts = (ArrayList<User>) list;
                WLogger.e(this, "init selected contacts are - " + selectedContacts.toString());
                Log.d("CREATE_TALK_ACTIVITY", CoreGsonUtils.toJson(selectedContacts));
                initViews();
                initOnCreate(savedInstanceState);
            }
        });
        // Private talks are initialised once the selected contacts have been loaded
        if (talkType != TYPE_PRIVATE) {
            initViews();
            initOnCreate(savedInstanceState);
        }
    }

    /**
     * Binds the form, wires every listener and applies the intent extras. setupViews runs first
     * and needs the header views already bound by initViews. The SHARED_FILE_PATH attachment is
     * handled last, because buildAttachment shows and hides views bound here. This runs once per
     * onCreate, either directly or from the contact-list callback.
     */
    private void initOnCreate(Bundle savedInstanceState) {

        setupViews();
        // A saved bundle replaces the static recipient map, so a recreated screen keeps its own
        // recipients even if another instance changed the map meanwhile.
        if (savedInstanceState != null) {
            WLogger.i(this, "10114040 some instance saved");
            selectedContactHasmap = (HashMap<Long, User>) savedInstanceState.getSerializable("selectedContacts");
        }

        cameraFrame = (FrameLayout) findViewById(R.id.camera_content_frame);
        // Both fields are static. Replacing them here stops a previous screen's attachment or due
        // date from leaking into this one.
        attachmentEvidence = new EvaluationEvidence();
        dueDateInMilliSeconds = 0;
        wooqImageLayout = (LinearLayout) findViewById(R.id.wooqLayout);
        wooqText = (TextView) findViewById(R.id.wooqText);
        cancelLayout = (LinearLayout) findViewById(R.id.CancelLayout);
        messageBody = (EditText) findViewById(R.id.talkBody);
        messageBody.setTextColor(Color.BLACK);
        // Only ASCII input is accepted in the talk body
        messageBody.setFilters(new InputFilter[]{
                new InputFilter() {

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Returning source keeps the typed or pasted text; returning an empty
                        // string drops all of it. A deletion passes an empty source and is let
                        // through. Pasting a word with one accented letter rejects the whole
                        // paste, not just that letter. The LengthFilter after this one caps the
                        // body at 1000 characters, which matches the n/1000 counter.
                        if (source.equals(""))
                            return source;
                        if (source.toString().matches("[\\x00-\\x7F]+"))
                            return source;
                        return "";
                    }
                }, new InputFilter.LengthFilter(1000)
        });
        dueDate = (LinearLayout) findViewById(R.id.dueDateView);
        dueDateText = (TextView) findViewById(R.id.dueDateTextView);
        dueDateImage = (ImageView) findViewById(R.id.dueDateImage);

        titleView = (LinearLayout) findViewById(R.id.TitleView);
        titleBody = (EditText) findViewById(R.id.titleBody);

        previewAttachment = (ImageView) findViewById(R.id.attachmentPreviewImage);
        removeAttachment = (ImageView) findViewById(R.id.removeAttachment);
        attachmentPreviewLayout = (LinearLayout) findViewById(R.id.attachmentPreviewLayout);
        attachmentPreviewLayout.setVisibility(View.GONE);

        newTalkMainLayout = (RelativeLayout) findViewById(R.id.newTalkMainLayout);
        talkDetailAttachmentRL = (RelativeLayout) findViewById(R.id.talkDetailAttachmentRL);
        audioRecordButton = (LinearLayout) findViewById(R.id.audioRecordIconLayout);

        bottomLayout1 = (RelativeLayout) findViewById(R.id.bottomViewLayout1);
        bottomLayout2 = (RelativeLayout) findViewById(R.id.bottomViewLayout2);
        bottomLayout3 = (RelativeLayout) findViewById(R.id.bottomViewLayout3);
        audioStopButton = (LinearLayout) findViewById(R.id.audioStopLayout);
        previewAudioPlayer = (MelvodorAudioView) findViewById(R.id.preview_audio_view);
        audioCancelButton = (TextView) findViewById(R.id.audioCancelButton);
        chronometer = (Chronometer) findViewById(R.id.audio_record_timer);

        removeAudioRecordButton = (RelativeLayout) findViewById(R.id.audioRemoveButton);

        title = (LinearLayout) findViewById(androidx.work.R.id.title);
        pollProperties = (LinearLayout) findViewById(R.id.pollProperties);

        // Context extras: a contextual task is sent with reportId and evalAnsId, and coverageName
        // and taskName prefill the title and body just below.
        isFromHomeScreen = getIntent().getBooleanExtra("IS_FROM_HOMESCREEN", false);
        isContextualTask = getIntent().getBooleanExtra("CONTEXTUAL_TASK", false);
        reportId = getIntent().getLongExtra("REPORT_ID", 0l);
        evalAnsId = getIntent().getLongExtra("EVAL_ANS_ID", 0l);
        coverageName = getIntent().getStringExtra("COVERAGE_NAME");
        taskName = getIntent().getStringExtra("TASK_NAME");

        AppPreference appPreference = AppPreference.getInstance(getApplication());
        User user = appPreference.userPref.get();

        if(user == null){
            new MelvodorHomeScreenFragment();
        }

        // Prefills before the text watcher is attached. With coverage name A and task name B, the
        // title reads A and the body reads the question string, then " : ", then B.
        if(isContextualTask){
            titleBody.setText(coverageName);
            messageBody.setText(getString(R.string.question) + " : " + taskName);
        }

        messageBody.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps the n/1000 counter current and shows the share label only when sharing can
            // succeed: the text must be non-empty, and a task also needs a due date. Typing "Hi"
            // in a task with no due date shows 2/1000 and leaves the label unchanged. Clearing the
            // text hides the label and turns it grey. onDateSet darkens the label when a date is
            // picked later.
            @Override
            public void afterTextChanged(Editable text) {
                textCount.setText(text.toString().length() + "/1000");
                if (!text.toString().isEmpty()) if(!isTodoTypeTask || dueDateInMilliSeconds != 0) {
                    wooqText.setTextColor(getResources().getColor(R.color.black));
                    wooqText.setVisibility(View.VISIBLE);
                } if (text.toString().isEmpty()) {
                    wooqText.setTextColor(Color.parseColor("#a7a7aa"));
                    wooqText.setVisibility(View.GONE);
                }
            }
        });

        // Set after the watcher is attached, so the counter and share label reflect the default
        // text straight away.
        if (!TextUtils.isEmpty(getIntent().getStringExtra(TALK_DEFAULT_COMMENT))) {
            String defaultComment = getIntent().getStringExtra(TALK_DEFAULT_COMMENT);
            messageBody.setText(defaultComment);
        }
        isPollTypeTalk = getIntent().getExtras().getBoolean("IS_POLL");

        talkDetailAttachment = (ImageView) findViewById(R.id.talkDetailAttachment);
        // The attachment button does three things in order: it abandons any video compression
        // still running, removes an attachment that is already shown, or else opens the chooser
        // dialog. So while an attachment is shown, a tap only removes it.
        talkDetailAttachmentRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GAUtil.sendEvent(gaCategory, "attachment button click");

                // compressService is non-null only after a trimmed video was bound to
                // CompressVideoService. Here the service is stopped and unbound, its output file
                // deleted, and the stored upload request for that video removed by its
                // videoRequestId.
                if (compressService != null) {
                    compressService.stopCompression();
                    compressService = null;

                    if (mBounded) {
                        unbindService(mConnection);
                        mBounded = false;
                    }

                    if (CompressVideoService.mOutfile != null && !CompressVideoService.mOutfile.isEmpty()) {
                        File outputFile = new File(CompressVideoService.mOutfile);

                        if (outputFile.delete())
                            WLogger.i(this, "file deleted");
                        else WLogger.i(this, "file deletion failed");
                    }

                    if (attachmentEvidence != null && attachmentEvidence.videoDetails != null && attachmentEvidence.videoDetails.videoRequestId > 0) {
                        MelvodorDatabaseManager.getInstance(CreateTalkActivity.this).getDatabaseHelper(CreateTalkActivity.this).deleteOfflineRequest(attachmentEvidence.videoDetails.videoRequestId);
                    }

                }

                // An existing attachment is removed instead of opening the picker
                if (attachmentEvidence != null && attachmentEvidence.filePath != null && attachmentEvidence.filePath.length() != 0) {

                    // Removing the attachment only blanks filePath and restores the button row.
                    // The other evidence fields are left as they are, because later checks look
                    // only at filePath.
                    talkDetailAttachment.setVisibility(View.VISIBLE);
                    attachmentPreviewLayout.setVisibility(View.GONE);
                    removeAttachment.setVisibility(View.GONE);
                    attachmentEvidence.filePath = "";
                    audioRecordButton.setVisibility(View.VISIBLE);
                    return;
                }

                // Clears the shared evidence id before a new attachment is chosen.
                TalkAttachmentUploader.evidenceIdShare = 0;
                View alertView = LayoutInflater.from(CreateTalkActivity.this).inflate(R.layout.attachment_type_talk_view, null);
                mAttachmentDialog = new Dialog(CreateTalkActivity.this);
                mAttachmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                mAttachmentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (mAttachmentDialog != null && mAttachmentDialog.isShowing()) {
                    mAttachmentDialog.dismiss();
                }

                // Resets the chooser state. photoPickerIntent must exist before
                // checkFileStoragePermissionForGallery runs, because that method only sets its
                // type and extra and then starts it.
                attachmentTypeString = null;
                attachmentType = 0;
                photoPickerIntent = new Intent(Intent.ACTION_PICK);

                TextView cameraPick = (TextView) alertView.findViewById(R.id.talkCameraAttachment);
                cameraPick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkCameraPermsission();
                    }
                });

                TextView videoRecordPick = (TextView) alertView.findViewById(R.id.talkVideoRecordAttachment);
                videoRecordPick.setVisibility(View.VISIBLE);
                videoRecordPick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkVideoPermsission();
                    }
                });

                TextView galleryPick = (TextView) alertView.findViewById(R.id.talkGalleryAttachment);
                galleryPick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is set before the permission call, so that of the two methods
                        // sharing a permission id only the gallery one proceeds. The audio option
                        // sets the flag to true for the same reason.
                        isStorageRequestForAudio = false;
                        checkFileStoragePermissionForGallery();

                    }
                });

                LinearLayout audioPick = (LinearLayout) alertView.findViewById(R.id.talkAudioAttachment);
                audioPick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isStorageRequestForAudio = true;
                        checkAudioPermissionForGallery();

                    }
                });

                mAttachmentDialog.setContentView(alertView);
                mAttachmentDialog.setCanceledOnTouchOutside(true);
                mAttachmentDialog.show();
            }
        });
        // The title field is shown only for tasks, approvals and polls. For a poll, the title also
        // becomes the talk comment at send time.
        isApprovalTypeTask = getIntent().getExtras().getBoolean("IS_APPROVAL");
        isTodoTypeTask = getIntent().getExtras().getBoolean("IS_TODO");
        if (isTodoTypeTask || isApprovalTypeTask || isPollTypeTalk) {
            titleView.setVisibility(View.VISIBLE);
        } else titleView.setVisibility(View.GONE);

        // Poll layout: the title takes up to 1000 characters across the full width in a vertical
        // row, the body, attachment and audio controls are hidden, and the poll options are shown.
        // Otherwise the title is limited to 20 characters in a 200 dp wide horizontal row.
        if (isPollTypeTalk) {
            titleBody.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(1000)});
            titleBody.setHint(getString(R.string.title));
            messageBody.setVisibility(View.GONE);
            talkDetailAttachmentRL.setVisibility(View.GONE);
            audioRecordButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleView.setOrientation(LinearLayout.VERTICAL);
            title.setLayoutParams(layoutParams);
            pollProperties.setVisibility(View.VISIBLE);

        } else {
            titleBody.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(20)});
            titleBody.setHint(getString(R.string.title_optional));
            messageBody.setVisibility(View.VISIBLE);
            talkDetailAttachmentRL.setVisibility(View.VISIBLE);
            audioRecordButton.setVisibility(View.VISIBLE);
            int dp200 = MelvodorUtility.getInstance().getDpToPixel(CreateTalkActivity.this, 200);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp200, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleView.setOrientation(LinearLayout.HORIZONTAL);
            title.setLayoutParams(layoutParams);
            pollProperties.setVisibility(View.GONE);
        }
        // Approvals get no due date control at all.
        if (isApprovalTypeTask) dueDate.setVisibility(View.GONE);

        dueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // && binds tighter than ||, so this reads (task with specific recipients) or poll.
                // A poll always opens the picker. A task addressed to nobody, or to the All people
                // placeholder, shows the cant_make_public_task toast instead.
                if (isTodoTypeTask && selectedContactHasmap.size() > 0 && !selectedContactHasmap.containsKey(allPeopleId) || isPollTypeTalk) {
                    DatePickerFragment dueDatePicker = new DatePickerFragment();
                    dueDatePicker.setContext(CreateTalkActivity.this);
                    dueDatePicker.show(CreateTalkActivity.this.getSupportFragmentManager(), "datepicker");
                } else {
                    Toast.makeText(CreateTalkActivity.this, getString(R.string.cant_make_public_task), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Share handler. It validates the form and finishes any recording in progress. With an
        // attachment, it hands off to one of the upload methods. Without one, it builds and stores
        // the talk request here, starts OfflineQueueService and closes the screen.
        wooqImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GAUtil.sendEvent(gaCategory, "share button click");
                hideSoftKeyboard(messageBody.getWindowToken());
                // flag records a failed validation. It is acted on only after a running recording
                // has been finalised, so a failed share never loses the recording.
                boolean flag = false;

                tempSuid = "";
                talkBody = messageBody.getText().toString().trim();
                String title = titleBody.getText().toString().trim();
                // Only the first failing rule is reported. A task needs a due date and may not go
                // to All people. An approval fails with more than one recipient or with the
                // placeholder. Any other talk except a poll needs body text, and a poll needs a
                // title.
                if (isTodoTypeTask && dueDateInMilliSeconds == 0) {
                    Toast.makeText(CreateTalkActivity.this, getString(R.string.enter_due_date), Toast.LENGTH_LONG).show();
                    flag = true;
                } else if (isTodoTypeTask && selectedContactHasmap.containsKey(allPeopleId)) {
                    flag = true;
                    Toast.makeText(CreateTalkActivity.this, getString(R.string.cant_make_public_task), Toast.LENGTH_SHORT).show();
                } else if (isApprovalTypeTask && (selectedContactHasmap.size() > 1 || selectedContactHasmap.containsKey(allPeopleId))) {
                    flag = true;
                    Toast.makeText(CreateTalkActivity.this, getString(R.string.seek_approval_only_one_person), Toast.LENGTH_SHORT).show();
                } else if (!isPollTypeTalk && talkBody.equals("")) {
                    flag = true;
                    Toast.makeText(CreateTalkActivity.this, getString(R.string.type_message), Toast.LENGTH_LONG).show();
                } else if (isPollTypeTalk && (title == null || title.isEmpty())) {
                    flag = true;
                    Toast.makeText(CreateTalkActivity.this, getString(R.string.type_title), Toast.LENGTH_SHORT).show();
                }

                if (isAudioRecordingInProgress) {
                    // The observer starts before stop() so that the recorder closing the file is
                    // seen. stop() throws when no valid data was recorded; the catch then marks
                    // the file as written, so the wait loop below cannot hang on a close that
                    // never comes.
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
                    // Wait until the recorder has finished writing the audio file
                    while (!audioFileWritten) {
                        try {
                            Thread.sleep(200);
                            WLogger.i(this, "file writing sleeping");

                        } catch (InterruptedException e) {
                            WLogger.i(this, "file writing error in thread sleep");
                            WLogger.e(this, e.getMessage());
                        }
                    }

                    // onPictureTaken stores the recording as the attachment when its extension is
                    // accepted and its size is within 20480 KB. The file name ends in .mp3, so the
                    // dispatch below then sends it to uploadAudio(false).
                    onPictureTaken(outputFile);
                    WLogger.i(this, "file writing successfull");

                    // A failed validation keeps the finished recording in the preview row, so the
                    // user can correct the form and share again.
                    if (flag) {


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
                } else if (flag) {
                    return;
                }

                // From here the share goes ahead: the audio preview and the attachment preview are
                // reset before the upload or queue step.
                if (previewAudioPlayer != null) {
                    previewAudioPlayer.resetAudio();
                }
                bottomLayout1.setVisibility(View.VISIBLE);
                bottomLayout3.setVisibility(View.GONE);
                bottomLayout2.setVisibility(View.GONE);

                removeAttachment.setVisibility(View.GONE);
                talkDetailAttachment.setVisibility(View.VISIBLE);

                Log.e("10114040", "10114040 the filepath for uploading is " + attachmentEvidence.filePath);
                // Dispatches on the extension returned by getExtensionAfterLastSlashAndFirstDot.
                // 3gpp or mp3 goes to uploadAudio(false), and mp4 to uploadVideo behind a loading
                // dialog. The format groups tested next go to uploadAudio(true) or uploadImage.
                // Anything else, including an empty filePath, takes the plain talk path. For
                // example, the recorder's myrecording<millis>.mp3 matches mp3 here. The mp4 test
                // comes before the group tests, so an mp4 never reaches them.
                if (attachmentEvidence != null && attachmentEvidence.filePath.length() > 0 &&
                        MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath).equals("3gpp") ||
                        (attachmentEvidence.filePath.length() > 0 && MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence
                                .filePath).equals("mp3"))) {
                    uploadAudio(false);
                } else if (attachmentEvidence.filePath.length() > 0 && MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence
                        .filePath).equals("mp4")) {
                    // The loading dialog stays up while uploadVideo queues the requests;
                    // uploadVideo ends by finishing the screen.
                    showLoading("Posting Wooq", getString(R.string.wait_while_wooq));
                    uploadVideo();
                } else if (attachmentEvidence.filePath.length() > 0 && MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 6)) {
                    uploadAudio(true);
                } else if (attachmentEvidence.filePath.length() > 0 && MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 5)) {
                    uploadImage();
                } else if (attachmentEvidence.filePath.length() > 0 && (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 9) || MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 8) || MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 12) || MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(attachmentEvidence.filePath), 10))) {
                    uploadAudio(true);
                } else {
                    // No attachment: the talk request is built, stored and sent from here.
                    WLogger.e(this, "Selected HashMap is  - " + selectedContactHasmap.toString());
                    // Builds the recipient query string, only for specific recipients. Each entry
                    // appends &<name>=<storeUserId>, where contactType picks the name, and also
                    // adds its id to tempSuid. suid starts as null, so the first append yields
                    // text beginning with null, which replace then strips. A Contact 7 and a
                    // Stores entry 3 give &si=7&strids=3 and tempSuid 7,3, in HashMap order, which
                    // is not fixed.
                    if (selectedContactHasmap.size() > 0 && !selectedContactHasmap.containsKey(allPeopleId)) {

                        for (long key : selectedContactHasmap.keySet()) {
                            User currentUser = selectedContactHasmap.get(key);
                            Log.e("10114040", "10114040 contact type is " + currentUser.contactType);
                            if (currentUser.contactType.equalsIgnoreCase("Contact")) {
                                suid += "&" + "si" + "=" + currentUser.storeUserId;
                                if (currentUser.storeUserId == ((MelvodorApplication) CreateTalkActivity.this.getApplication()).getUserSession().getStoreUserId()) {
                                    isSelfTask = true;
                                }
                            } else if (currentUser.contactType.equalsIgnoreCase("Stores")) {
                                suid += "&" + "strids" + "=" + currentUser.storeUserId;
                            } else if (currentUser.contactType.equalsIgnoreCase("Roles")) {
                                suid += "&" + "roleids" + "=" + currentUser.storeUserId;
                            } else if (currentUser.contactType.equalsIgnoreCase("Resources")) {
                                suid += "&" + "resourceIds" + "=" + currentUser.storeUserId;
                            } else {
                                suid += "&" + "citiids" + "=" + currentUser.storeUserId;
                            }
                            tempSuid += currentUser.storeUserId + ",";
                        }

                        suid = suid.replace("null", "");
                        WLogger.i(this, "User ids " + tempSuid);
                        // Drops the trailing comma. lastIndexOf always finds one here, because the
                        // loop ran at least once on a non-empty map, so 7,3, becomes 7,3.
                        tempSuid = tempSuid.substring(0, tempSuid.lastIndexOf(","));
                        WLogger.i(this, "User ids " + tempSuid);
                        WLogger.i(this, "Seletected user ids " + suid);
                    }
                    mSavedTalk = new MelvodorSavedTalk();
                    MelvodorTalkRequest talkRequest = new MelvodorTalkRequest();
                    OfflineCache requestModel = new OfflineCache();
                    MelvodorTalkDetail talkDetail = new MelvodorTalkDetail();

                    talkRequest.orgName = ((MelvodorApplication) CreateTalkActivity.this.getApplication()).getOrganization().name;
                    // generalString carries the JSON from getCreateTalkDump, which takes
                    // recipients from selectedContacts and the filter objects rather than from the
                    // map.
                    talkRequest.generalString = getCreateTalkDump();
                    // Sets privacy and the talk type shown locally. A private talk also carries
                    // suid and a shared user count of map size plus one, and its saved copy keeps
                    // tempSuid. Any type other than private or public is stored as a team talk
                    // with the team details.
                    if (talkType == TYPE_PRIVATE) {
                        talkRequest.isPrivateTalk = true;
                        talkRequest.storeUserId = suid;
                        talkDetail.setTalkType(MelvodorTalkDetail.Type.PRIVATE_TALK.getValue());
                        talkDetail.setsharedUserCount(selectedContactHasmap.size() + 1);
                        mSavedTalk.isPrivateTalk = 1;
                        talkDetail.setCommentsScope(true);
                        mSavedTalk.storeUserIds = tempSuid;
                    } else if (talkType == TYPE_PUBLIC) {
                        talkRequest.isPrivateTalk = false;
                        talkDetail.setTalkType(MelvodorTalkDetail.Type.PUBLIC_TALK.getValue());
                        talkDetail.setsharedUserCount(0);
                        talkDetail.setCommentsScope(false);
                        mSavedTalk.isPrivateTalk = 0;
                    } else {
                        talkRequest.isPrivateTalk = false;
                        talkDetail.setTalkType(MelvodorTalkDetail.Type.TEAM_TALK.getValue());
                        talkDetail.setsharedUserCount(0);
                        talkDetail.setTeamDetails(team);
                        talkDetail.setCommentsScope(false);
                        mSavedTalk.isPrivateTalk = 0;
                    }

                    talkRequest.talkComment = talkBody.trim();
                    mSavedTalk.talkComment = talkBody.trim();
                    talkRequest.jSessionId = ((MelvodorApplication) CreateTalkActivity.this.getApplication()).getUserSession().getJSessionId();
                    // Chooses the request type. A plain talk is posted as a new talk. A task,
                    // approval or poll overrides the talk type set above. Tasks carry the due
                    // date, and a contextual task also carries the report and answer ids.
                    if (!isTodoTypeTask && !isApprovalTypeTask && !isPollTypeTalk) {
                        talkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_POST_NEW_TALK;
                    } else if (isTodoTypeTask) {
                        talkDetail.setTalkType(MelvodorTalkDetail.Type.TASK_TALK.getValue());
                        talkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO;

                        talkRequest.endTimeStamp = dueDateInMilliSeconds;
                        Log.e("10114040", "10114040 time in milli is " + dueDateInMilliSeconds);
                        if(isContextualTask){
                            talkRequest.isContextualTask = isContextualTask;
                            talkRequest.reportId = reportId;
                            talkRequest.evalAnsId = evalAnsId;
                        }
                    } else if (isApprovalTypeTask) {
                        talkDetail.setTalkType(MelvodorTalkDetail.Type.APPROVAL_TALK.getValue());
                        talkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_APPROVAL;
                    } else {
                        // Poll: the comment becomes the title text, and the end time is the due
                        // date, which is 0 when none was picked. Empty options fall back to the
                        // agree and disagree strings.
                        talkDetail.setTalkType(MelvodorTalkDetail.Type.POLL_TALK.getValue());
                        talkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_POLL;
                        talkRequest.talkComment = titleBody.getText().toString().trim();

                        talkRequest.endTimeStamp = dueDateInMilliSeconds;
                        if (talkRequest.option1 == null || talkRequest.option1.isEmpty()) {
                            talkRequest.option1 = getResources().getString(R.string.poll_agree);
                        }
                        if (talkRequest.option2 == null || talkRequest.option2.isEmpty()) {
                            talkRequest.option2 = getResources().getString(R.string.poll_disagree);
                        }
                        // privacyLevel comes from the two poll switches: anonymous and private
                        // gives 1, anonymous only 2, private only 3, and neither 4.
                        if (isAnonymousPoll && isPrivatePoll) {
                            talkRequest.privacyLevel = 1;
                        } else if (isAnonymousPoll && !isPrivatePoll) {
                            talkRequest.privacyLevel = 2;
                        } else if (!isAnonymousPoll && isPrivatePoll) {
                            talkRequest.privacyLevel = 3;
                        } else if (!isAnonymousPoll && !isPrivatePoll) {
                            talkRequest.privacyLevel = 4;
                        }
                    }

                    // A non-empty title is sent as talkTag and shown as the tag on the local copy;
                    // an empty title sends an empty tag.
                    if (isTodoTypeTask || isApprovalTypeTask || isPollTypeTalk) {
                        String todoTitle = titleBody.getText().toString().trim();
                        if (todoTitle.length() != 0) {
                            talkRequest.talkTag = todoTitle;
                            MelvodorTagDetail melvodorTagDetail = new MelvodorTagDetail();
                            melvodorTagDetail.setTag(todoTitle);
                            talkDetail.setTagDetail(melvodorTagDetail);
                            Log.e("10114040 ", "10114040 talktag sent is " + todoTitle);
                        } else talkRequest.talkTag = "";
                    }

                    // Online requests get priority 1; offline ones keep the request's default
                    // value.
                    if (MelvodorUtility.getInstance().isNetworkConnected(CreateTalkActivity.this)) {
                        talkRequest.offlineRequestPriority = 1;
                    }

                    // The id is generated before insertion, so the stored request, the cache entry
                    // and the local copy all share it.
                    talkRequest.requestId = MelvodorUtility.getInstance().generateRequestId();
                    MelvodorDatabaseManager.getInstance(CreateTalkActivity.this).getDatabaseHelper(CreateTalkActivity.this).insertOfflineRequest(talkRequest);


                    // The local copy shows the current user as author. Without a stored user it
                    // gets an empty name and the literal photo value Null.
                    User currUser = appPreference.userPref.get();
                    WooqUser wooquser = new WooqUser();
                    if (currUser != null) {
                        wooquser.setFname(currUser.firstName);
                        wooquser.setPhotoUrl(currUser.imageUrl);
                    } else {
                        wooquser.setFname("");
                        wooquser.setPhotoUrl("Null");
                    }

                    talkDetail.setStoreUser(wooquser);
                    MelvodorTalkAction melvodorTalkAction = new MelvodorTalkAction();
                    melvodorTalkAction.setFollow(true);
                    talkDetail.setTalkAction(melvodorTalkAction);
                    talkDetail.setComment(talkRequest.talkComment);
                    talkDetail.setIsAssigned(false);
                    talkDetail.setOfflineTalk(true);
                    talkDetail.setTotalCommentsCount(0);
                    // The cache entry links the request id to a serialized copy of the talk
                    // detail. If serialization throws, the entry is still inserted, only without
                    // that copy.
                    requestModel.requestId = talkRequest.requestId;
                    requestModel.requestType = MelvodorConstants.OfflineRequestType.NEW_TALK.ordinal();
                    try {
                        requestModel.offlineSerialModel = MelvodorUtility.serialize(talkDetail);
                    } catch (IOException e) {
                        WLogger.e(this, e.getMessage());
                    }

                    ((CompletableSubscribeProxy) socialViewModel.insertTalkDetail(talkDetail, 0).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))).
                            subscribe(() -> {
                                WLogger.i(this, "Offline Talk Inserted - ");
                            }, error -> {
                                WLogger.e(this, "Offline Talk Inserted failed : " + error.getMessage());
                            });


                    // The request travels to OfflineQueueService in the intent. For a contextual
                    // task, this activity is first registered in _viewListenerMap under the
                    // request id, which is how status() gets called for it.
                    Intent intent = new Intent(CreateTalkActivity.this, OfflineQueueService.class);

                    MelvodorDatabaseManager.getInstance(CreateTalkActivity.this).getDatabaseHelper(CreateTalkActivity
                            .this).insertOfflineCacheRequest(requestModel);

                    WLogger.i(this, "starting service");
                    intent.putExtra("request", talkRequest);
                    if(isContextualTask){
                        OfflineQueueService._viewListenerMap.put(talkRequest.requestId, new LifecycleAndListenerBundle(CreateTalkActivity.this, CreateTalkActivity.this));
                    }
                    CreateTalkActivity.this.startService(intent);
                    // Tells the list screen that opened this one to refresh. dismissLoading and
                    // finish then close the screen without waiting for the service.
                    if (isFromHomeScreen) MelvodorHomeScreenFragment.isNewTalkPosted = true;
                    else MelvodorTalkListFragment.isNewTalkPosted = true;

                    dismissLoading();
                    CreateTalkActivity.this.finish();
                }
            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCreateTalk();
            }
        });

        audioRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GAUtil.sendEvent(gaCategory, "audio button click");
                checkAudioRecordPermission();
            }
        });

        // Stop button: ends the recording as the share handler does, but always leaves it in the
        // preview row. onPictureTaken is called before the wait for CLOSE_WRITE, and the preview
        // player is set up after it.
        audioStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                observer.startWatching();

                try {
                    myAudioRecorder.stop();
                } catch (RuntimeException e) {
                    WLogger.e(this, e.getMessage());
                    audioFileWritten = true;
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
                while (!audioFileWritten) {
                    try {
                        Thread.sleep(200);
                        WLogger.i(this, "file writing sleeping");
                    } catch (InterruptedException e) {
                        WLogger.i(this, "file writing error in thread sleep");
                        WLogger.e(this, e.getMessage());
                    }
                }
                previewAudioPlayer. setUpAudio(null, outputFile, true);
            }

        });

        // Cancel discards the recording: no observer is started and nothing waits for the file.
        // filePath is blanked so nothing stays attached.
        audioCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    myAudioRecorder.stop();
                } catch (RuntimeException e) {
                    WLogger.e(this, e.getMessage());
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

        // Removes a finished recording from the preview. Only filePath is blanked; the preview
        // player is reset and the button row returns.
        removeAudioRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewAudioPlayer.resetAudio();
                bottomLayout3.setVisibility(View.GONE);
                bottomLayout1.setVisibility(View.VISIBLE);
                attachmentEvidence.filePath = "";

            }
        });


        // Handled last because buildAttachment shows and hides views bound earlier in this method.
        String sharedFilePath = getIntent().getStringExtra(SHARED_FILE_PATH);
        if (!TextUtils.isEmpty(sharedFilePath)) {
            buildAttachment(sharedFilePath);
        }

    }

    /**
     * Checks the extension against format groups in this order: 11, 5, 6, 7, then 9, 10, 8 and 12,
     * the last four only when getTalkFlag is true. The first match decides the attachment. Each
     * match sets evidenceType and talkAttachmentType (11/1, 0/3, 2/4, 1/5, 2/9), sets a preview
     * icon or bitmap, and hides the record button. A path matching no group shows the invalid name
     * toast and leaves the current attachment alone.
     */
    private void buildAttachment(String sharedFilePath) {
        newTalkMainLayout.setVisibility(View.VISIBLE);
        if (MelvodorUtility.isFormatSupported(MelvodorUtility
                .getExtensionAfterLastSlashAndFirstDot(sharedFilePath), 11)) {
            WLogger.i(this, "10114040 audio path " + sharedFilePath);
            File chosenFileCheck = new File(sharedFilePath);
            // Size is measured in KB: bytes / 1024 may not exceed 20480. A 25,000,000 byte file
            // gives 24414, so it is refused and filePath is blanked.
            long length = chosenFileCheck.length() / 1024;
            WLogger.i(this, "size check " + length);
            if (length > 20480L) {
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

            previewAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                }
            });

            attachmentEvidence.evidenceType = 11;
            attachmentEvidence.filePath = sharedFilePath;
            attachmentEvidence.talkAttachmentType = 1;

        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility
                .getExtensionAfterLastSlashAndFirstDot(sharedFilePath), 5)) {
            // Images are scaled first, and the size limit applies to the scaled copy, whose path
            // becomes the attachment. Tapping the preview still opens the original shared file.
            String scalledURL = MelvodorUtility.getInstance().scaleImage(CreateTalkActivity.this, sharedFilePath);
            WLogger.i(this, "10114040 scaled image path " + scalledURL);
            File chosenFile = new File(scalledURL);
            long length = chosenFile.length() / 1024;
            WLogger.i(this, "size check " + length);
            if (length > 20480L) {
                attachmentEvidence.filePath = "";
                Toast.makeText(this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                return;
            }

            attachmentEvidence.evidenceType = 0;
            attachmentEvidence.filePath = scalledURL;
            attachmentEvidence.talkAttachmentType = 3;
            attachmentPreviewLayout.setVisibility(View.VISIBLE);
            talkDetailAttachment.setVisibility(View.GONE);
            removeAttachment.setVisibility(View.VISIBLE);
            Bitmap preview_bitmap = BitmapFactory.decodeFile(new File(scalledURL).getAbsolutePath());
            previewAttachment.setVisibility(View.VISIBLE);
            previewAttachment.setImageBitmap(preview_bitmap);

            previewAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttachmentOpener.openFile(v.getContext(), sharedFilePath);
                }
            });
            audioRecordButton.setVisibility(View.GONE);
        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility
                .getExtensionAfterLastSlashAndFirstDot(sharedFilePath), 6)) {
            File chosenFileCheck = new File(sharedFilePath);
            long length = chosenFileCheck.length() / 1024;
            WLogger.i(this, "size check " + length);

            attachmentEvidence.evidenceType = 2;
            attachmentEvidence.talkAttachmentType = 4;
            attachmentEvidence.filePath = sharedFilePath;
            attachmentPreviewLayout.setVisibility(View.VISIBLE);
            talkDetailAttachment.setVisibility(View.GONE);
            removeAttachment.setVisibility(View.VISIBLE);
            previewAttachment.setVisibility(View.VISIBLE);
            previewAttachment.setImageResource(R.drawable.evidence_pdf_preview);

            previewAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                }
            });
            audioRecordButton.setVisibility(View.GONE);
            audioRecordButton.setVisibility(View.GONE);
        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(sharedFilePath), 7)) {
            // A video is refused when compression is unsupported on the device, when the first
            // value getVideoInfo puts in arr is below 1, or when reading the file fails.
            if (!MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                Toast.makeText(CreateTalkActivity.this, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                File file = new File(sharedFilePath);
                Media_Codec mVideoDetails = new Media_Codec();

                mVideoDetails.getVideoInfo(file);

                if (mVideoDetails.arr[0] < 1) {
                    Toast.makeText(CreateTalkActivity.this,
                            R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                    return;
                }

            } catch (IllegalArgumentException | IOException e) {
                Toast.makeText(CreateTalkActivity.this, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                WLogger.e(CreateTalkActivity.this, e.getMessage());
                return;
            }

            // Videos that are not already compressed go through trimming first
            if (sharedFilePath.contains("wooqVideoRecord_") || (!sharedFilePath.contains("MelvodorTempCache") &&
                    !sharedFilePath.contains("wooqeroutput"))) {
                // The trimming screen answers through rangeSeekBarRequestCode, and the attachment
                // is set only then. A path containing wooqVideoRecord_ is always trimmed. Other
                // paths are attached directly only when they contain MelvodorTempCache or
                // wooqeroutput.
                Intent intent = new Intent(getApplicationContext(), RangeSeekBarActivity.class);
                intent.putExtra("filePath", sharedFilePath);
                startActivityForResult(intent, rangeSeekBarRequestCode);
                return;
            }

            attachmentEvidence.evidenceType = 1;
            attachmentEvidence.filePath = sharedFilePath;
            attachmentEvidence.talkAttachmentType = 5;
            attachmentPreviewLayout.setVisibility(View.VISIBLE);
            talkDetailAttachment.setVisibility(View.GONE);
            removeAttachment.setVisibility(View.VISIBLE);
            previewAttachment.setVisibility(View.VISIBLE);
            previewAttachment.setImageResource(R.drawable.attach_video_icon);
            previewAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                }
            });

            audioRecordButton.setVisibility(View.GONE);

        } else if (MelvodorUtility.getInstance().getTalkFlag(this) && (MelvodorUtility.isFormatSupported(MelvodorUtility
                .getExtensionAfterLastSlashAndFirstDot(sharedFilePath), 9)
                || MelvodorUtility.isFormatSupported(MelvodorUtility
                .getExtensionAfterLastSlashAndFirstDot(sharedFilePath), 10)
                || MelvodorUtility.isFormatSupported(MelvodorUtility
                .getExtensionAfterLastSlashAndFirstDot(sharedFilePath), 8)
                || MelvodorUtility.isFormatSupported(MelvodorUtility
                .getExtensionAfterLastSlashAndFirstDot(sharedFilePath), 12))) {
            // These groups are reached only while getTalkFlag is true. The size is computed and
            // logged, and the preview shows the generic document icon.
            File chosenFileCheck = new File(sharedFilePath);
            long length = chosenFileCheck.length() / 1024;
            WLogger.i(this, "size check " + length);
            attachmentEvidence.evidenceType = 2;
            attachmentEvidence.talkAttachmentType = 9;
            attachmentEvidence.filePath = sharedFilePath;

            attachmentPreviewLayout.setVisibility(View.VISIBLE);
            talkDetailAttachment.setVisibility(View.GONE);
            removeAttachment.setVisibility(View.VISIBLE);
            previewAttachment.setVisibility(View.VISIBLE);
            previewAttachment.setImageResource(R.drawable.evidence_document_no_preview);
            previewAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                }
            });
            audioRecordButton.setVisibility(View.GONE);
            audioRecordButton.setVisibility(View.GONE);

        } else {
            Toast.makeText(this, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * tempSuid holds the comma-joined recipient ids for the saved talk. isPollTypeTalk comes from
     * the IS_POLL extra. The two poll switches feed privacyLevel.
     */
    private String tempSuid;
    boolean isPollTypeTalk;
    private boolean isPrivatePoll = false;
    private boolean isAnonymousPoll = false;

    /**
     * Rebuilt on every send and filled with privacy, comment and recipient ids.
     */
    private MelvodorSavedTalk mSavedTalk;
    /**
     * Bound after a trimmed video is handed to CompressVideoService. On connect, compressService
     * becomes the service instance that the attachment button and onDestroy use to stop
     * compression. On disconnect both fields are cleared.
     */
    ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            mBounded = true;
            CompressVideoService.LocalBinder mLocalBinder = (CompressVideoService.LocalBinder) service;
            compressService = mLocalBinder.getServerInstance();
        }

        public void onServiceDisconnected(ComponentName arg0) {
            mBounded = false;
            compressService = null;
        }
    };
    /**
     * cameraFrame hosts CameraFragment, and captureImage brings it in front of the form.
     */
    FrameLayout cameraFrame;
    private CameraActionListener cameraActionListener;

    /**
     * Unbinding here leaves compressService set, because onServiceDisconnected is not called for
     * an unbind. The attachment button and onDestroy test compressService, not mBounded, before
     * stopping compression.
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
     * Saves the static recipient map in the bundle; User must be Serializable for this to succeed.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("selectedContacts", selectedContactHasmap);
        WLogger.i(this, "10114040 on saved instance state");
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores the map once more after onCreate, so initializeTheView in onResume works with the
     * saved recipients.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        WLogger.i(this, "10114040 on restore instance state");
        if (savedInstanceState != null) {
            WLogger.i(this, "10114040 some restore instance saved");
            selectedContactHasmap = (HashMap<Long, User>) savedInstanceState.getSerializable("selectedContacts");
        }
        super.onRestoreInstanceState(savedInstanceState);

    }

    /**
     * Leaving the screen ends a recording the way the share handler does and shows it in the
     * preview row, so the clip is still attached on return. The receiver registered in onResume is
     * unregistered first, and any playing preview audio is paused.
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
                    WLogger.i(CreateTalkActivity.this, "file writing sleeping");

                } catch (InterruptedException e) {
                    WLogger.i(CreateTalkActivity.this, "file writing error in thread sleep");
                    WLogger.e(CreateTalkActivity.this, e.getMessage());
                }
            }


            onPictureTaken(outputFile);
            WLogger.i(CreateTalkActivity.this, "file writing successfull");


            bottomLayout2.setVisibility(View.GONE);
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout3.setVisibility(View.VISIBLE);
            previewAudioPlayer.setUpAudio(null, outputFile, true);


        }

        if(previewAudioPlayer != null){
            if(previewAudioPlayer.isAudioPlaying()){
                previewAudioPlayer.pauseAudio();
            }
        }
        hideSoftKeyboard(messageBody.getWindowToken());
        super.onPause();
    }


    /**
     * Opens the form for a private talk. Filters go into the intent as JSON. The contacts do not:
     * initVariables fetches them through FileObjectUtil with INTENT_EXTRA as the key.
     */
    public static void startPrivateTalk(Activity activity, ArrayList<FilterParameterListWrapperObject> filterParameterList, String
            sharedFilePath) {
        WLogger.e(CreateTalkActivity.class.getSimpleName(), "startPrivateTalk  - " + filterParameterList.toString());
        Intent intent = new Intent(activity, CreateTalkActivity.class);
        intent.putExtra(INTENT_TYPE, TYPE_PRIVATE);
        intent.putExtra(SHARED_FILE_PATH, sharedFilePath);
        intent.putExtra("filter_parameter_list", CoreGsonUtils.toJson(filterParameterList));
        activity.startActivity(intent);
        activity.overridePendingTransition(androidx.appcompat.R.anim.abc_slide_in_bottom, androidx.appcompat.R.anim.abc_fade_out);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the screen; the body is prefilled
     * through TALK_DEFAULT_COMMENT.
     */
    public static void startPrivateTalkView(Context context, String defaultComment) {
        Intent intent = new Intent(context, CreateTalkActivity.class);
        intent.putExtra(INTENT_TYPE, TYPE_PRIVATE);
        intent.putExtra(TALK_DEFAULT_COMMENT, defaultComment);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the activity variant, but without a shared file or transition, and startable from
     * any context.
     */
    public static void startPrivateTalk(Context context, ArrayList<FilterParameterListWrapperObject> filterParameterList) {
        Intent intent = new Intent(context, CreateTalkActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(INTENT_TYPE, TYPE_PRIVATE);
        intent.putExtra("filter_parameter_list", CoreGsonUtils.toJson(filterParameterList));
        context.startActivity(intent);
    }

    /**
     * No recipients are passed, so initializeTheView fills the map with the All people
     * placeholder.
     */
    public static void startPublicTalk(Activity activity) {
        Intent intent = new Intent(activity, CreateTalkActivity.class);
        intent.putExtra(INTENT_TYPE, TYPE_PUBLIC);
        activity.startActivity(intent);
        activity.overridePendingTransition(androidx.appcompat.R.anim.abc_slide_in_bottom, androidx.appcompat.R.anim.abc_fade_out);
    }

    /**
     * The team is passed as JSON under INTENT_EXTRA and parsed by initVariables; the selection
     * header stays editable.
     */
    public static void startTeamTalk(Activity activity, Team team) {
        Intent intent = new Intent(activity, CreateTalkActivity.class);
        intent.putExtra(INTENT_TYPE, TYPE_TEAM);
        intent.putExtra(INTENT_EXTRA, CoreGsonUtils.toJson(team));
        activity.startActivity(intent);
        activity.overridePendingTransition(androidx.appcompat.R.anim.abc_slide_in_bottom, androidx.appcompat.R.anim.abc_fade_out);
    }

    /**
     * Same as startTeamTalk, but setupGroupTalkViews hides the edit button and removes the header
     * click.
     */
    public static void startTeamTalkWithNoHeader(Activity activity, TeamListObject.Data teamData) {
        Intent intent = new Intent(activity, CreateTalkActivity.class);
        intent.putExtra(INTENT_TYPE, TYPE_TEAM);
        intent.putExtra(INTENT_EXTRA_HIDE_SELECTION_HEADER, true);
        intent.putExtra(INTENT_EXTRA, CoreGsonUtils.toJson(teamData));
        activity.startActivity(intent);
        activity.overridePendingTransition(androidx.appcompat.R.anim.abc_slide_in_bottom, androidx.appcompat.R.anim.abc_fade_out);
    }

    /**
     * Opens the gallery picker for images or videos once storage permission is held. When
     * requestRequiredPermission returns false, the annotation brings EasyPermissions back here
     * after a grant. The isStorageRequestForAudio check stops this from running for an audio
     * request. mAttachmentDialog and photoPickerIntent come from the attachment button and must
     * already exist.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkFileStoragePermissionForGallery() {
        if (isStorageRequestForAudio) {
            return;
        }
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            mAttachmentDialog.dismiss();
            attachmentTypeString = "image/*, video/*";
            photoPickerIntent.setType(attachmentTypeString);
            photoPickerIntent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(photoPickerIntent, ATTACH_FROM_GALLERY);
        }
    }

    /**
     * Mirror of the gallery method for audio: it proceeds only when isStorageRequestForAudio is
     * true, and then opens an ACTION_GET_CONTENT picker for audio files.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)
    public void checkAudioPermissionForGallery() {
        if (!isStorageRequestForAudio) {
            return;
        }
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_ID)) {
            mAttachmentDialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            startActivityForResult(intent, ATTACH_AUDIO_FROM_MOBILE);
        }
    }

    /**
     * Shows CameraFragment over the form instead of launching a camera app. The form stays
     * invisible until onPictureTaken or Back restores it.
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
     * Launches the system video camera with a 60 second limit and videoQuality 1, writing to
     * wooqVideoRecord_<time>.mp4. That prefix sends the result through the trimming screen.
     * Nothing is launched when no app handles the intent.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID)
    public void checkVideoPermsission() {
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE, MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE_REQUEST_ID)) {
            if (!MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                Toast.makeText(CreateTalkActivity.this, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
                return;
            }
            mAttachmentDialog.dismiss();
            int CAMERA_REQUEST = ATTACH_VIDEO_FROM_CAMERA;
            Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

            String filePath = MelvodorUtility.getInstance().getCurrentTime() + ".mp4";
            filePath = "wooqVideoRecord_" + filePath;
            File file = new File(MelvodorUtility.getInstance().getFilePath(filePath, CreateTalkActivity.this, false));
            Uri outputFileUri = Uri.fromFile(file);
            savedVideoUri = outputFileUri;
            if (outputFileUri != null) cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            cameraIntent.putExtra("android.intent.extra.videoQuality", 1);
            cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        }
    }

    /**
     * Recording replaces any current attachment: filePath is blanked, the recording bar replaces
     * the button row, and captureAudio starts the recorder.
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

    public void setCameraActionListener(CameraActionListener actionListener, boolean showEditor) {
        this.cameraActionListener = actionListener;
    }

    /**
     * Receives a file from CameraFragment and from the recording stop paths. A group 5 file
     * becomes the attachment with a bitmap preview and brings the form back. A group 11 file only
     * sets the evidence fields. Both branches refuse files over 20480 KB by blanking filePath, and
     * any other file shows the invalid extension toast.
     */
    @Override
    public void onPictureTaken(String finalFilePath) {
        if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(finalFilePath), 5)) {
            newTalkMainLayout.setVisibility(View.VISIBLE);
            final String imageURL = finalFilePath;
            WLogger.i(this, "10114040 on picture taken " + imageURL);
            attachmentEvidence.evidenceType = 0;
            attachmentEvidence.talkAttachmentType = 3;

            Log.e("10114040", "10114040 image path " + imageURL);
            File chosenFile = new File(imageURL);
            long length = chosenFile.length() / 1024;
            WLogger.i(this, "size check " + length);

            if (length > 20480L) {
                attachmentEvidence.filePath = "";
                Toast.makeText(this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                return;
            }

            attachmentEvidence.filePath = imageURL;

            attachmentPreviewLayout.setVisibility(View.VISIBLE);
            talkDetailAttachment.setVisibility(View.GONE);
            removeAttachment.setVisibility(View.VISIBLE);
            audioRecordButton.setVisibility(View.GONE);

            Bitmap preview_bitmap = BitmapFactory.decodeFile(new File(imageURL).getAbsolutePath());
            previewAttachment.setImageBitmap(preview_bitmap);

            previewAttachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttachmentOpener.openFile(v.getContext(), imageURL);
                }
            });
        } else if (MelvodorUtility.isFormatSupported(MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(finalFilePath), 11)) {
            WLogger.i(this, "10114040 audio path " + finalFilePath);
            File chosenFileCheck = new File(finalFilePath);
            long length = chosenFileCheck.length() / 1024;
            WLogger.i(this, "size check " + length);
            if (length > 20480L) {
                attachmentEvidence.filePath = "";
                Toast.makeText(this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                return;
            }

            attachmentEvidence.evidenceType = 11;
            attachmentEvidence.talkAttachmentType = 1;
            attachmentEvidence.filePath = finalFilePath;
        } else {
            newTalkMainLayout.setVisibility(View.VISIBLE);
            Toast.makeText(this, R.string.invalid_file_name_or_extension_social, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Picks the analytics category from the talk type and reports the screen; an unknown type
     * leaves the category empty. Runs in onResume, before any click can use gaCategory.
     */
    private void sendAnalytics() {
        if (talkType == TYPE_PUBLIC) {
            gaCategory = "create public talk";
        } else if (talkType == TYPE_PRIVATE) {
            gaCategory = "create private talk";
        } else if (talkType == TYPE_TEAM) {
            gaCategory = "create team talk";
        }
        GAUtil.sendScreen(gaCategory);
    }

    /**
     * Close button. If the body and title are blank and there is no attachment path, the screen
     * closes at once after stopping any recording and resetting the preview. Anything else asks
     * for confirmation first.
     */
    private void cancelCreateTalk() {
        GAUtil.sendEvent(gaCategory, "close click");
        if ((messageBody.getText() == null || messageBody.getText().toString().trim().isEmpty()) &&
                (attachmentEvidence == null || TextUtils.isEmpty(attachmentEvidence.filePath)) && (titleBody.getText() == null || titleBody.getText().toString
                ().trim()
                .isEmpty())
                ) {
            if (isAudioRecordingInProgress) {
                isAudioRecordingInProgress = false;

                if (myAudioRecorder != null) {
                    try {
                        myAudioRecorder.stop();
                    } catch (RuntimeException e) {
                        WLogger.e(this, e.getMessage());
                    }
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
        } else showAlertDialog();
    }

    /**
     * Builds the JSON kept in generalString. A team talk sends the comment, the team id and type
     * 11. Other talks send the storeUserIds from selectedContacts, the comment, type 1 for public
     * or 2 otherwise, and the unwrapped filter objects. A public talk with no contacts gets an
     * empty id list. talkBody must already be set, which both send paths do first.
     */
    private String getCreateTalkDump() {
        CreateTalkRequest createTalkRequest = new CreateTalkRequest();
        CreateTeamTalkRequest createTeamTalkRequest = new CreateTeamTalkRequest();
        String dump;
        if (talkType == TYPE_TEAM) {
            createTeamTalkRequest.setComments(talkBody.trim());
            createTeamTalkRequest.setTeamId(team.getId());
            createTeamTalkRequest.setTalkType(TYPE_TEAM);
            dump = CoreGsonUtils.toJson(createTeamTalkRequest);
        } else {
            ArrayList<Long> storeUserList = new ArrayList<>();
            for (User user : selectedContacts) {
                storeUserList.add(user.storeUserId);
            }
            createTalkRequest.setStoreUserList(storeUserList);
            createTalkRequest.setComments(talkBody.trim());
            if (talkType == TYPE_PUBLIC) {
                createTalkRequest.setTalkType(TYPE_PUBLIC);
            } else {
                createTalkRequest.setTalkType(TYPE_PRIVATE);
            }
            ArrayList<FilterParameterList> filterParameterLists = new ArrayList<>();
            for (FilterParameterListWrapperObject wrapperObject : filterParameterListWrapperObjects) {
                filterParameterLists.add(wrapperObject.getFilterParameterList());
            }
            createTalkRequest.setFilterParameterList(filterParameterLists);
            dump = CoreGsonUtils.toJson(createTalkRequest);
        }
        return dump;
    }

    /**
     * Reads the talk type, the header flag and the per-type extras. For a private talk it parses
     * the filters right away and starts the contact fetch, whose listener builds the views. For a
     * team talk it parses the team.
     */
    private void initVariables(FileObjectUtil.OnCompleteGetArrayList listener) {
        talkType = getIntent().getIntExtra(INTENT_TYPE, -1);
        hideSelectionHeader = getIntent().getBooleanExtra(INTENT_EXTRA_HIDE_SELECTION_HEADER, false);
        if (talkType == TYPE_PRIVATE) {
            String filterkeyString = getIntent().getStringExtra("filter_parameter_list");
            filterParameterListWrapperObjects = CoreGsonUtils.fromJsontoArrayList(filterkeyString, FilterParameterListWrapperObject.class);
            FileObjectUtil.getArrayList(User.class, INTENT_EXTRA, listener);
            WLogger.e(this, "Retrieved filterParameterListWrapperObjects is - " + filterParameterListWrapperObjects.toString());
        } else if (talkType == TYPE_TEAM) {
            String teamData = getIntent().getStringExtra(INTENT_EXTRA);
            team = CoreGsonUtils.fromJson(teamData, TeamListObject.Data.class);
        }
    }

    /**
     * Binds the header and counter views. This must run before setupViews and before the body's
     * text watcher can fire, because both use these fields.
     */
    private void initViews() {
        userLayout = findViewById(R.id.first_user_layout);
        userImage = (ImageView) findViewById(R.id.image_selected_contact);
        userName = (TextView) findViewById(R.id.text_selected_contact);
        if (talkType == TYPE_TEAM) {
            userName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTeamNameLength)});
        } else {
            userName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxUserNameLength)});
        }
        crossIcon = (IcoMoonIcon) findViewById(R.id.button_remove);
        remainingUser = (TextView) findViewById(R.id.text_count_remaining);
        editSelectionLayout = (LinearLayout) findViewById(R.id.layout_contact_summary);
        buttonEditSelection = (IcoMoonIcon) findViewById(R.id.button_edit_selection);

        textCount = (TextView) findViewById(R.id.text_count);
        noInternetHeader = findViewById(R.id.noInternetHeader);
    }

    /**
     * Runs on every resume. With specific recipients, it enables the due date and picks the task
     * or talk hint. Otherwise it uses the talk hint and, for an empty map, inserts the All people
     * placeholder under key 0. Then the body takes focus and the keyboard is shown.
     */
    private void initializeTheView() {
        WLogger.i(CreateTalkActivity.this, "Initializing the views ");
        if (selectedContactHasmap.size() > 0 && !selectedContactHasmap.containsKey(allPeopleId)) {
            dueDate.setEnabled(true);
            if (isTodoTypeTask || isApprovalTypeTask) {
                messageBody.setHint(getString(R.string.type_task_detail));
            } else {
                messageBody.setHint(getString(R.string.hint_talk));
            }
        } else {
            messageBody.setHint(getString(R.string.hint_talk));
            if (selectedContactHasmap.size() == 0) {
                User user = new User();
                user.firstName = getString(R.string.all_people);
                user.storeUserId = allPeopleId;
                selectedContactHasmap.put(allPeopleId, user);
            }

        }
        messageBody.requestFocus();
        showKeyBoard(messageBody);
    }

    /**
     * Header for a public talk: the Everyone label and icon, with no edit button and no count.
     */
    private void setupPublicTalkViews() {
        userName.setText(this.getString(R.string.everyone));
        crossIcon.getLayoutParams().width = DisplayUtil.dpToPx(16);
        buttonEditSelection.setVisibility(View.GONE);
        remainingUser.setVisibility(View.GONE);
        userImage.setImageResource(R.drawable.ic_everyone);

    }

    /**
     * Header for a private talk: the first filter's text, or else the first contact's photo and
     * name, plus a +N count of the rest. Two contacts and one filter give len 3 and +2 others; len
     * 2 gives +1 other; len 1 hides the count.
     */
    private void setupPrivateTalkViews() {
        WLogger.e(CreateTalkActivity.this, "Selected on - " + selectedContacts.toString());
        WLogger.e(CreateTalkActivity.this, "filterParameterListWrapperObjects on - " + filterParameterListWrapperObjects.toString());

        int len = selectedContacts.size() + filterParameterListWrapperObjects.size();

        if (len == 1) {
            remainingUser.setVisibility(View.GONE);
        } else {
            remainingUser.setVisibility(View.VISIBLE);
            String others = getString(R.string.others);
            if (len == 2)
                others = getString(R.string.other);

            remainingUser.setText("+" + (len - 1) + " " + others);
        }

        if (!filterParameterListWrapperObjects.isEmpty()) {
            FilterParameterListWrapperObject userWrapper = filterParameterListWrapperObjects.get(0);
            String username = userWrapper.getAssociateText();
            userImage.setVisibility(View.GONE);
            userName.setText(username);
        } else if (!selectedContacts.isEmpty()) {
            User user = selectedContacts.get(0);
            MelvodorImageUtil.setCircularImageFromUrl(userImage, user.imageUrl, R.drawable.ic_profile_gray,
                    R.drawable.ic_profile_gray);
            userName.setText(user.getFullName());
        }
        crossIcon.getLayoutParams().width = DisplayUtil.dpToPx(16);
        crossIcon.setVisibility(View.INVISIBLE);

        // Edit opens the contact selector with the current lists; its result comes back under
        // EDIT_SELECT_CONTACT_RESULT_CODE.
        editSelectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GAUtil.sendEvent(gaCategory, "edit selection");
                SelectContactActivity.selectContactOnActivityResult(CreateTalkActivity.this, selectedContacts,
                        filterParameterListWrapperObjects, EDIT_SELECT_CONTACT_RESULT_CODE);
            }
        });
    }

    /**
     * Header for a team talk: the team name and photo, with an edit button that opens team
     * selection unless hideSelectionHeader is set. team must be non-null here.
     */
    private void setupGroupTalkViews() {
        remainingUser.setVisibility(View.GONE);
        buttonEditSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GAUtil.sendEvent(gaCategory, "edit selection");
                startGroupSelectActivityForResult();
            }
        });
        userName.setText(team.getName());
        MelvodorImageUtil.setCircularImageFromUrl(userImage, team.getPhotoUrl(), R.drawable.ic_group_gray_24dp,
                R.drawable.ic_group_gray_24dp);
        crossIcon.getLayoutParams().width = DisplayUtil.dpToPx(16);
        crossIcon.setVisibility(View.INVISIBLE);
        if (hideSelectionHeader) {
            buttonEditSelection.setVisibility(View.GONE);
            editSelectionLayout.setOnClickListener(null);
        } else {
            buttonEditSelection.setVisibility(View.VISIBLE);
            buttonEditSelection.setText("e90e");
        }
    }

    /**
     * Sets up the header according to talkType; anything that is neither public nor private is
     * drawn as a team.
     */
    private void setupViews() {
        if (talkType == TYPE_PUBLIC) {
            setupPublicTalkViews();
        } else if (talkType == TYPE_PRIVATE) {
            setupPrivateTalkViews();
        } else {
            setupGroupTalkViews();
        }
    }

    private void startGroupSelectActivityForResult() {
        SelectContactActivity.startTeamTalkWithActivityResult(this, EDIT_SELECT_TEAM_RESULT_CODE);
    }

    /**
     * Discard confirmation, with its own message for tasks, approvals or other talks. Discard
     * stops and releases any recorder, clears the shared state and closes the screen. Keep, or
     * cancelling the dialog, only reports the choice.
     */
    private void showAlertDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(CreateTalkActivity.this);
        if (isTodoTypeTask) alertDialog.setMessage(getString(R.string.discard_changes_task));
        else if (isApprovalTypeTask)
            alertDialog.setMessage(getString(R.string.discard_changes_approval));
        else alertDialog.setMessage(getString(R.string.discard_draft));

        alertDialog.setPositiveButton(getString(R.string.discard), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                GAUtil.sendEvent(gaCategory, "discard dialog yes");
                if (myAudioRecorder != null) {
                    try {
                        myAudioRecorder.stop();
                    } catch (RuntimeException e) {
                        WLogger.e(this, e.getMessage());
                    }
                    myAudioRecorder.release();
                    myAudioRecorder = null;
                    isAudioRecordingInProgress = false;
                    chronometer.stop();
                }
                clearData();
                finish();
            }

        });
        alertDialog.setNegativeButton(getString(R.string.keep), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                GAUtil.sendEvent(gaCategory, "discard dialog no");
            }
        });
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                GAUtil.sendEvent(gaCategory, "discard dialog no");
            }
        });
        alertDialog.create().show();
    }

    public InputMethodManager getInputManager() {
        return (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless it was shown explicitly. The share handler and
     * onPause pass the body's window token.
     */
    public void hideSoftKeyboard(IBinder token) {
        WLogger.i(CreateTalkActivity.this, "Hiding soft key");
        getInputManager().hideSoftInputFromWindow(token,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shows the tour overlay one second later. The overlay's empty click listener consumes taps so
     * they do not reach the form beneath. Got it stores NewTalkTourPageTourAcknowledged and hides
     * the overlay.
     */
    private void showTourScreen() {
        Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                final RelativeLayout talkTourLayout = (RelativeLayout) findViewById(R.id.new_talk_tour_layout);
                talkTourLayout.setVisibility(View.VISIBLE);
                talkTourLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // don't do anything
                    }
                });
                findViewById(R.id.gotItTour).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppPreference.getInstance(CreateTalkActivity.this).setBooleanByKey("NewTalkTourPageTourAcknowledged", true);
                        talkTourLayout.setVisibility(View.GONE);
                    }
                });
            }
        };

        handler.postDelayed(r, 1000);
    }

    /**
     * Adds CameraFragment to the camera frame and to the back stack, so Back removes it. The frame
     * is brought in front of the form before the commit.
     */
    protected void captureImage(final int requestCode) {
        CameraFragment cameraFragment = new CameraFragment();
        cameraFragment.setCameraActionListener(this, false);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.camera_content_frame, cameraFragment, CAMERA_FRAGMENT);
        transaction.addToBackStack(CAMERA_FRAGMENT);
        cameraFrame.bringToFront();
        transaction.commit();
    }

    /**
     * Starts a recording into a new file. MediaRecorder needs this order: source, output format,
     * encoder, output file, then prepare and start; any other order throws IllegalStateException.
     * The audio is AAC in an MPEG-4 container, but the file is named myrecording<millis>.mp3, and
     * the share dispatch matches on that .mp3.
     */
    protected void captureAudio() {
        myAudioRecorder=new MediaRecorder();

        myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        outputFile= MelvodorUtility.getInstance().getFilePath("myrecording" + System.currentTimeMillis()+".mp3", CreateTalkActivity
                    .this,
                false);
        // Set false before recording, so the wait loops block until the observer sees CLOSE_WRITE.
        audioFileWritten = false;
        // Marks the recording as fully written once the file is closed
        observer = new FileObserver(outputFile) {
            @Override
            public void onEvent(int event, String file) {
                // CLOSE_WRITE marks the recording complete and stops the watch, since no later
                // event on the file is needed.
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
        WLogger.i(this, "new audio url "+ outputFile);
        myAudioRecorder.setOutputFile(outputFile);

            setCameraActionListener(cameraActionListener, false);
            chronometer.setBase(SystemClock.elapsedRealtime());

            // The recording flag and the timer start only after start() succeeds. A failure
            // returns the button row through discardFailedRecording.
            try {
                myAudioRecorder.prepare();
                myAudioRecorder.start();
                isAudioRecordingInProgress = true;

                chronometer.start();
            } catch (IllegalStateException ise) {
                WLogger.e(CreateTalkActivity.this, ise.getMessage());
                discardFailedRecording();
            } catch (IOException ioe) {
                WLogger.e(CreateTalkActivity.this, ioe.getMessage());
                discardFailedRecording();
            }
    }

    /**
     * Releases a recorder that never started and returns to the button row.
     * isAudioRecordingInProgress is still false, because it is set only after start().
     */
    private void discardFailedRecording() {
        myAudioRecorder.release();
        myAudioRecorder = null;
        bottomLayout2.setVisibility(View.GONE);
        bottomLayout1.setVisibility(View.VISIBLE);
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard as an implicit show; initializeTheView calls this after
     * focusing the body.
     */
    public void showKeyBoard(View view) {
        getInputManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Also resets MelvodorUtility.shareTalkActive. Emptying the static map means the next screen
     * starts without recipients.
     */
    public void clearData() {
        MelvodorUtility.shareTalkActive = 0;
        if (selectedContactHasmap != null) {
            selectedContactHasmap.clear();
        }
        taskTitle = null;
    }

    /**
     * Cleans up a video that is still being compressed. If no talk request was queued with the
     * video's request as parent, compression is stopped, its output deleted and the video request
     * removed; a queued talk keeps them. Then the service is unbound and the static attachment is
     * cleared.
     */
    @Override
    protected void onDestroy() {

        WLogger.i(this, "10114040 on destory called");

        // getOfflineRequestWithParentId looks for a request whose parent is the video request;
        // sendNewTalkWithAttachment creates one when uploadVideo queues the talk.
        if (attachmentEvidence != null && attachmentEvidence.videoDetails != null && attachmentEvidence.videoDetails.videoRequestId > 0) {

            MelvodorRequest mRequest = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).getOfflineRequestWithParentId
                    (attachmentEvidence.videoDetails.videoRequestId);

            // Compression is cancelled only if no talk was queued for the video
            if (compressService != null && (mRequest == null || mRequest.requestId <= 0)) {

                compressService.stopCompression();
                compressService = null;

                if (CompressVideoService.mOutfile != null && !CompressVideoService.mOutfile.isEmpty()) {
                    File file = new File(CompressVideoService.mOutfile);
                    if (file.delete())
                        WLogger.i(this, "file deleted");
                    else WLogger.i(this, "file deletion failed");
                }

                MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).deleteOfflineRequest(attachmentEvidence.videoDetails
                        .videoRequestId);
            }

        }

        if (mBounded) {
            unbindService(mConnection);
            mBounded = false;
        }

        // attachmentEvidence is static, so the receiver and the activity result handlers test it
        // for null before use.
        attachmentEvidence = null;
        taskTitle = null;
        super.onDestroy();

    }

    /**
     * Builds the talk request that goes with an attachment. It writes the request, its cache entry
     * and the local talk copy, but starts no service; the upload methods start OfflineQueueService
     * with the attachment request. A positive requestParentId makes the talk depend on that
     * upload, and status() passes 0 after an upload has already succeeded. Unlike the share
     * handler, it sets talkRequest.talkType and has no poll branch.
     */
    public void sendNewTalkWithAttachment(long requestParentId) {
        Log.e("10114040", "10114040 sending new talk with attachment");
        tempSuid = "";
        talkBody = messageBody.getText().toString().trim();
        // Same recipient encoding as the share handler: &si, &strids, &roleids, &resourceIds or
        // &citiids per contactType, with the null prefix stripped and the last comma cut from
        // tempSuid.
        if (selectedContactHasmap.size() > 0 && !selectedContactHasmap.containsKey(allPeopleId)) {

            for (long key : selectedContactHasmap.keySet()) {
                User currentUser = selectedContactHasmap.get(key);
                if (currentUser.contactType.equalsIgnoreCase("Contact")) {
                    suid += "&" + "si" + "=" + currentUser.storeUserId;
                    if (currentUser.storeUserId == ((MelvodorApplication) getApplication()).getUserSession().getStoreUserId()) {
                        isSelfTask = true;
                    }
                } else if (currentUser.contactType.equalsIgnoreCase("Stores")) {
                    suid += "&" + "strids" + "=" + currentUser.storeUserId;
                } else if (currentUser.contactType.equalsIgnoreCase("Roles")) {
                    suid += "&" + "roleids" + "=" + currentUser.storeUserId;
                } else if (currentUser.contactType.equalsIgnoreCase("Resources")) {
                    suid += "&" + "resourceIds" + "=" + currentUser.storeUserId;
                } else {
                    suid += "&" + "citiids" + "=" + currentUser.storeUserId;
                }
                tempSuid += currentUser.storeUserId + ",";
            }

            suid = suid.replace("null", "");
            WLogger.i(this, "User ids " + tempSuid);
            tempSuid = tempSuid.substring(0, tempSuid.lastIndexOf(","));
            WLogger.i(this, "User ids " + tempSuid);
            WLogger.i(this, "Selected user ids " + suid);
        }
        mSavedTalk = new MelvodorSavedTalk();
        MelvodorTalkRequest talkRequest = new MelvodorTalkRequest();
        OfflineCache requestModel = new OfflineCache();
        MelvodorTalkDetail talkDetail = new MelvodorTalkDetail();

        talkRequest.generalString = getCreateTalkDump();
        talkRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        if (talkType == TYPE_PRIVATE) {
            talkRequest.isPrivateTalk = true;
            talkRequest.talkType = TYPE_PRIVATE;
            talkRequest.storeUserId = suid;
            talkDetail.setTalkType(MelvodorTalkDetail.Type.PRIVATE_TALK.getValue());
            talkDetail.setsharedUserCount(selectedContactHasmap.size() + 1);
            mSavedTalk.isPrivateTalk = 1;
            talkDetail.setCommentsScope(true);
            mSavedTalk.storeUserIds = tempSuid;
        } else if (talkType == TYPE_PUBLIC) {
            talkRequest.isPrivateTalk = false;
            talkRequest.talkType = TYPE_PUBLIC;
            talkDetail.setTalkType(MelvodorTalkDetail.Type.PUBLIC_TALK.getValue());
            talkDetail.setsharedUserCount(0);
            talkDetail.setCommentsScope(false);
            mSavedTalk.isPrivateTalk = 0;
        } else {
            talkRequest.isPrivateTalk = false;
            talkRequest.talkType = TYPE_TEAM;
            talkDetail.setTalkType(MelvodorTalkDetail.Type.TEAM_TALK.getValue());
            talkDetail.setTeamDetails(team);
            talkDetail.setsharedUserCount(0);
            talkDetail.setCommentsScope(false);
            mSavedTalk.isPrivateTalk = 0;
        }

        talkRequest.talkComment = talkBody.trim();
        mSavedTalk.talkComment = talkBody.trim();
        talkRequest.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        Log.e("10114040", "10114040 while sending new talk evidence Id " + TalkAttachmentUploader.evidenceIdShare);
        // Tasks and approvals carry the title as their tag, and a task also carries the due date.
        // Any other talk is posted as a new talk.
        if (isTodoTypeTask) {
            talkDetail.setTalkType(MelvodorTalkDetail.Type.TASK_TALK.getValue());
            talkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO;
            String todoTitle = titleBody.getText().toString().trim();
            if (todoTitle.length() != 0) {
                talkRequest.talkTag = todoTitle;
                MelvodorTagDetail melvodorTagDetail = new MelvodorTagDetail();
                melvodorTagDetail.setTag(todoTitle);
                talkDetail.setTagDetail(melvodorTagDetail);
                Log.e("10114040 ", "10114040 talktag sent is " + todoTitle);
            } else talkRequest.talkTag = "";
            talkRequest.endTimeStamp = dueDateInMilliSeconds;
            WLogger.i(this, "10114040 time in milli is " + dueDateInMilliSeconds);
        } else if (isApprovalTypeTask) {
            String approvalTitle = titleBody.getText().toString().trim();
            if (approvalTitle.length() != 0) {
                talkRequest.talkTag = approvalTitle;
                MelvodorTagDetail melvodorTagDetail = new MelvodorTagDetail();
                melvodorTagDetail.setTag(approvalTitle);
                talkDetail.setTagDetail(melvodorTagDetail);
                WLogger.i(this, "10114040 talktag sent is " + approvalTitle);
            } else talkRequest.talkTag = "";
            talkDetail.setTalkType(MelvodorTalkDetail.Type.APPROVAL_TALK.getValue());
            talkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_APPROVAL;
        } else {
            talkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_POST_NEW_TALK;
        }

        // The talk is sent after the attachment upload it depends on
        if (requestParentId > 0) {
            talkRequest.requestParentId = requestParentId;
        }

        User currUser = appPreference.userPref.get();
        WooqUser wooquser = new WooqUser();
        if (currUser != null) {
            wooquser.setFname(currUser.firstName);
            wooquser.setPhotoUrl(currUser.imageUrl);
        } else {
            wooquser.setFname("");
            wooquser.setPhotoUrl("Null");
        }
        talkDetail.setStoreUser(wooquser);
        MelvodorTalkAction melvodorTalkAction = new MelvodorTalkAction();
        melvodorTalkAction.setFollow(true);
        talkDetail.setTalkAction(melvodorTalkAction);
        talkDetail.setComment(talkRequest.talkComment);
        talkDetail.setIsAssigned(false);
        talkDetail.setOfflineTalk(true);
        talkDetail.setTotalCommentsCount(0);
        // The local copy shows the attachment only while filePath is set. The status branches
        // blank filePath before calling with 0, so that copy has none.
        String filePath = attachmentEvidence.filePath;
        if (filePath != null && filePath.length() > 0) {
            talkDetail.setAttachmentPath(attachmentEvidence.filePath);
            talkDetail.setAttachmentType(attachmentEvidence.talkAttachmentType);
        }

        talkRequest.offlineRequestStatus = 1;
        talkRequest.requestId = MelvodorUtility.getInstance().generateRequestId();
        MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineRequest(talkRequest);
        requestModel.requestId = talkRequest.requestId;
        requestModel.requestType = MelvodorConstants.OfflineRequestType.NEW_TALK.ordinal();
        try {
            requestModel.offlineSerialModel = MelvodorUtility.serialize(talkDetail);
        } catch (IOException e) {
            WLogger.e(this, e.getMessage());
        }

        ((CompletableSubscribeProxy) socialViewModel.insertTalkDetail(talkDetail, 0).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))).
                subscribe(() -> {
                    WLogger.i(this, "Offline Talk Inserted - ");
                }, error -> {
                    WLogger.e(this, "Offline Talk Inserted failed : " + error.getMessage());
                });

        // The activity listens for this talk's status only for a contextual task, and only while
        // online.
        if (isContextualTask && MelvodorUtility.getInstance().isNetworkConnected(this)) {
            OfflineQueueService._viewListenerMap.put(talkRequest.requestId, new LifecycleAndListenerBundle(this, this));
        }
        MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineCacheRequest(requestModel);
    }

    /**
     * Queues an audio or other file upload; isCompressed switches the request to the generic
     * attachment type. The insert's row id becomes the request id and the parent of the talk
     * queued by sendNewTalkWithAttachment. That talk is stored before the service receives the
     * upload request. The screen closes without waiting.
     */
    public void uploadAudio(boolean isCompressed) {
        Log.i("CreateTalkActivity", "uploadAudio uploadAudio");
        attachmentPreviewLayout.setVisibility(View.GONE);
        MelvodorRequest mRequest = new EvidenceUploadRequest();
        mRequest.jSessionId = ((MelvodorApplication) CreateTalkActivity.this.getApplication()).getUserSession().getJSessionId();
        mRequest.orgName = ((MelvodorApplication) CreateTalkActivity.this.getApplication()).getOrganization().name;
        mRequest.attachmentPath = attachmentEvidence.filePath;
        mRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT;
        if (isCompressed) {
            mRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT;
        }

        if (MelvodorUtility.getInstance().isNetworkConnected(CreateTalkActivity.this)) {
            mRequest.offlineRequestPriority = 1;
        }

        mRequest.offlineRequestStatus = 1;
        long requestId = MelvodorDatabaseManager.getInstance(CreateTalkActivity.this).getDatabaseHelper(CreateTalkActivity.this)
                .insertOfflineRequest(mRequest);
        mRequest.requestId = requestId;

        sendNewTalkWithAttachment(requestId);
        Intent intent = new Intent(CreateTalkActivity.this, OfflineQueueService.class);
        if (isFromHomeScreen) MelvodorHomeScreenFragment.isNewTalkPosted = true;
        else MelvodorTalkListFragment.isNewTalkPosted = true;
        WLogger.i(CreateTalkActivity.this, "starting service");
        intent.putExtra("request", mRequest);
        CreateTalkActivity.this.startService(intent);
        finish();
    }

    /**
     * Same as uploadAudio but with the image attachment type; the talk again points at the
     * upload's row id.
     */
    public void uploadImage() {
        attachmentPreviewLayout.setVisibility(View.GONE);
        MelvodorRequest mRequest = new EvidenceUploadRequest();
        mRequest.jSessionId = ((MelvodorApplication) CreateTalkActivity.this.getApplication()).getUserSession().getJSessionId();
        mRequest.orgName = ((MelvodorApplication) CreateTalkActivity.this.getApplication()).getOrganization().name;
        mRequest.attachmentPath = attachmentEvidence.filePath;
        mRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT;

        if (MelvodorUtility.getInstance().isNetworkConnected(CreateTalkActivity.this)) {
            mRequest.offlineRequestPriority = 1;
        }

        mRequest.offlineRequestStatus = 1;
        long requestId = MelvodorDatabaseManager.getInstance(CreateTalkActivity.this).getDatabaseHelper(CreateTalkActivity.this)
                .insertOfflineRequest(mRequest);
        mRequest.requestId = requestId;

        sendNewTalkWithAttachment(requestId);
        Intent intent = new Intent(CreateTalkActivity.this, OfflineQueueService.class);
        if (isFromHomeScreen) MelvodorHomeScreenFragment.isNewTalkPosted = true;
        else MelvodorTalkListFragment.isNewTalkPosted = true;
        WLogger.i(CreateTalkActivity.this, "starting service");
        intent.putExtra("request", mRequest);
        CreateTalkActivity.this.startService(intent);
        finish();
    }

    /**
     * Queues the video upload and its talk. A video compressed after trimming already has a stored
     * request. That request is reloaded, its attachmentPath replaces filePath, and its own id is
     * kept when positive.
     */
    public void uploadVideo() {
        MelvodorRequest mRequest = new EvidenceUploadRequest();
        mRequest.jSessionId = ((MelvodorApplication) CreateTalkActivity.this.getApplication()).getUserSession().getJSessionId();
        mRequest.orgName = ((MelvodorApplication) CreateTalkActivity.this.getApplication()).getOrganization().name;
        mRequest.attachmentPath = attachmentEvidence.filePath;
        mRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT;
        // A video already queued for compression reuses its stored request
        if (attachmentEvidence.videoDetails != null && attachmentEvidence.videoDetails.videoRequestId > 0) {
            mRequest = (EvidenceUploadRequest) MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).getOfflineRequestWithId
                    (attachmentEvidence.videoDetails.videoRequestId);
            attachmentEvidence.filePath = mRequest.attachmentPath;
        }
        Log.i("CreateTalkActivity", "uploadVideo uploadVideo");
        attachmentPreviewLayout.setVisibility(View.GONE);

        if (MelvodorUtility.getInstance().isNetworkConnected(CreateTalkActivity.this)) {
            mRequest.offlineRequestPriority = 1;
        }

        long requestId = MelvodorDatabaseManager.getInstance(CreateTalkActivity.this).getDatabaseHelper(CreateTalkActivity.this)
                .insertOfflineRequest(mRequest);
        // A reloaded request keeps its id; a new one takes the id returned by the insert.
        if (mRequest.requestId <= 0) {
            mRequest.requestId = requestId;
        }

        sendNewTalkWithAttachment(mRequest.requestId);
        if (isFromHomeScreen) MelvodorHomeScreenFragment.isNewTalkPosted = true;
        else MelvodorTalkListFragment.isNewTalkPosted = true;

        // A video whose path needed compression and whose request status is not 1 closes the
        // screen without starting OfflineQueueService. For example, a trimmed wooqVideoRecord_
        // file stored with status 5 ends here.
        if ((attachmentEvidence.filePath.contains("wooqVideoRecord_") || (!attachmentEvidence.filePath.contains("MelvodorTempCache") &&
                !attachmentEvidence.filePath.contains("wooqeroutput"))) && mRequest.offlineRequestStatus != 1) {
            finish();
            return;
        }

        Intent intent = new Intent(CreateTalkActivity.this, OfflineQueueService.class);
        WLogger.i(CreateTalkActivity.this, "starting service");
        intent.putExtra("request", mRequest);
        CreateTalkActivity.this.startService(intent);
        finish();
    }

    /**
     * sendAnalytics runs first, so gaCategory is set before any click. The compression receiver is
     * registered as not exported, so other apps cannot send to it. The offline header follows the
     * current network state.
     */
    @Override
    protected void onResume() {
        sendAnalytics();
        initializeTheView();
        receiver = new ResponseReceiver();
        IntentFilter filter = new IntentFilter("com.android.melvodor.services.CompressVideoService");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);

        if (MelvodorUtility.getInstance().isNetworkConnected(this))
            noInternetHeader.setVisibility(View.GONE);
        else noInternetHeader.setVisibility(View.VISIBLE);

        super.onResume();
    }

    /**
     * Routes every result back into the form: the attachment pickers, the video camera, the
     * selection editors, the file browser and the trimming screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ATTACH_AUDIO_FROM_MOBILE:

                // The picked audio Uri is turned into a file path. buildAttachment then classifies
                // it like any shared file, so whichever group the pick matches decides how it is
                // attached.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    try {
                        Uri audioURL = data.getData();
                        String mPath = FileUtils.getPath(this, audioURL);
                        WLogger.i(this, "10114040 the file path generated is " + mPath);
                        if (mPath == null) {
                            Toast.makeText(this, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        buildAttachment(mPath);
                    } catch (Exception exception) {
                        WLogger.e(this, exception.getMessage());
                    }

                }
                break;

            case ATTACH_FROM_GALLERY:

                // Gallery picks are handled here rather than by buildAttachment. Images are scaled
                // and size checked, videos are checked and usually sent for trimming, and any
                // other type shows the invalid extension toast.
                if (resultCode == Activity.RESULT_OK) {
                    Uri imgURL = data.getData();

                    String mPath = FileUtils.getPath(this, imgURL);
                    WLogger.i(this, "10114040 the file path generated is " + mPath);
                    if (mPath == null) {
                        Toast.makeText(this, getString(R.string.unable_attach_file), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    WLogger.i(this, "Image url " + mPath);
                    String extension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(mPath);
                    if (MelvodorUtility.isFormatSupported(extension, 5)) {
                        String scalledURL = MelvodorUtility.getInstance().scaleImage(CreateTalkActivity.this, mPath);
                        WLogger.i(this, "10114040 scaled image path " + scalledURL);
                        File chosenFile = new File(scalledURL);
                        long length = chosenFile.length() / 1024;
                        WLogger.i(this, "size check " + length);
                        // Created again when null, because onDestroy clears the static field.
                        if (attachmentEvidence == null)
                            attachmentEvidence = new EvaluationEvidence();
                        if (length > 20480L) {
                            attachmentEvidence.filePath = "";
                            Toast.makeText(this, getString(R.string.file_size_exceeding), Toast.LENGTH_LONG).show();
                            return;
                        }
                        attachmentEvidence.evidenceType = 0;
                        attachmentEvidence.filePath = scalledURL;
                        attachmentEvidence.talkAttachmentType = 3;
                        attachmentPreviewLayout.setVisibility(View.VISIBLE);
                        talkDetailAttachment.setVisibility(View.GONE);
                        removeAttachment.setVisibility(View.VISIBLE);
                        Bitmap preview_bitmap = BitmapFactory.decodeFile(new File(scalledURL).getAbsolutePath());
                        previewAttachment.setVisibility(View.VISIBLE);
                        previewAttachment.setImageBitmap(preview_bitmap);
                        previewAttachment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AttachmentOpener.openFile(v.getContext(), mPath);
                            }
                        });
                        audioRecordButton.setVisibility(View.GONE);
                    } else if (MelvodorUtility.isFormatSupported(extension, 7)) {
                        if (!MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                            Toast.makeText(CreateTalkActivity.this, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        try {
                            File file = new File(mPath);
                            Media_Codec mVideoDetails = new Media_Codec();

                            mVideoDetails.getVideoInfo(file);

                            if (mVideoDetails.arr[0] < 1) {
                                Toast.makeText(CreateTalkActivity.this,
                                        R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                                return;
                            }

                        } catch (IllegalArgumentException | IOException e) {
                            Toast.makeText(CreateTalkActivity.this, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                            WLogger.e(CreateTalkActivity.this, e.getMessage());
                            return;
                        }

                        // Same rule as buildAttachment: a path that needs compression goes to the
                        // trimming screen and comes back later under rangeSeekBarRequestCode.
                        if (mPath.contains("wooqVideoRecord_") || (!mPath.contains("MelvodorTempCache") &&
                                !mPath.contains("wooqeroutput"))) {
                            Intent intent = new Intent(getApplicationContext(), RangeSeekBarActivity.class);
                            intent.putExtra("filePath", mPath);
                            startActivityForResult(intent, rangeSeekBarRequestCode);
                            return;
                        }

                        attachmentEvidence.evidenceType = 1;
                        attachmentEvidence.filePath = mPath;
                        attachmentEvidence.talkAttachmentType = 5;
                        attachmentPreviewLayout.setVisibility(View.VISIBLE);
                        talkDetailAttachment.setVisibility(View.GONE);
                        removeAttachment.setVisibility(View.VISIBLE);
                        previewAttachment.setVisibility(View.VISIBLE);
                        previewAttachment.setImageResource(R.drawable.attach_video_icon);
                        audioRecordButton.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(this, R.string.invalid_file_name_or_extension_social, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Images from the in-screen camera arrive through onPictureTaken, not here; this case
            // only shows a cancelled or failure toast.
            case ATTACH_IMAGE_FROM_CAMERA:

                Log.e("10114040", "10114040 attach from camera ");
                if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(CreateTalkActivity.this, getString(R.string.cancelled),
                            Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(CreateTalkActivity.this, getString(R.string.unable_attach_image),
                            Toast.LENGTH_SHORT).show();
                }
                break;


            case ATTACH_VIDEO_FROM_CAMERA:

                // Prefers the Uri the camera returns and falls back to savedVideoUri; with
                // neither, there is nothing to attach. Unlike the gallery path, a getVideoInfo
                // failure here is only logged and processing goes on.
                if (resultCode == RESULT_OK) {

                    Uri videoURL;
                    if ((data == null || data.getData() == null) && savedVideoUri == null)
                        return;
                    else if (data == null || data.getData() == null)
                        videoURL = savedVideoUri;
                    else videoURL = data.getData();

                    String mPath = FileUtils.getPath(this, videoURL);
                    WLogger.i(this, "Video file path is " + mPath);

                    if (mPath == null) {
                        Toast.makeText(this, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        File file = new File(mPath);
                        Media_Codec mVideoDetails = new Media_Codec();

                        mVideoDetails.getVideoInfo(file);


                        if (mVideoDetails.arr[0] < 1) {
                            Toast.makeText(CreateTalkActivity.this,
                                    R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                            return;
                        }

                    } catch (IllegalArgumentException | IOException e) {

                        WLogger.e(CreateTalkActivity.this, e.getMessage());
                    }

                    // Files recorded by checkVideoPermsission carry the wooqVideoRecord_ prefix,
                    // so they go to the trimming screen.
                    if (mPath.contains("wooqVideoRecord_") || (!mPath.contains("MelvodorTempCache") &&
                            !mPath.contains("wooqeroutput"))) {
                        Intent intent = new Intent(getApplicationContext(), RangeSeekBarActivity.class);
                        intent.putExtra("filePath", mPath);
                        startActivityForResult(intent, rangeSeekBarRequestCode);
                        return;
                    }

                    attachmentEvidence.evidenceType = 1;
                    attachmentEvidence.filePath = mPath;
                    attachmentEvidence.talkAttachmentType = 5;
                    attachmentPreviewLayout.setVisibility(View.VISIBLE);
                    talkDetailAttachment.setVisibility(View.GONE);
                    removeAttachment.setVisibility(View.VISIBLE);
                    previewAttachment.setVisibility(View.VISIBLE);
                    previewAttachment.setImageResource(R.drawable.attach_video_icon);

                    previewAttachment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                        }
                    });

                    audioRecordButton.setVisibility(View.GONE);

                }
                break;

            case EDIT_SELECT_CONTACT_RESULT_CODE:
                // Replaces both recipient lists with the editor result and redraws the header.
                if (data != null && data.getExtras() != null) {
                    FilterAndContactWrapperObject filterAndContactObject = (FilterAndContactWrapperObject) SelectContactActivity
                            .getResultObject(data);
                    selectedContacts = filterAndContactObject.getMelvodorContacts();
                    filterParameterListWrapperObjects = filterAndContactObject.getFilterParameterListWrapperObjects();
                    setupViews();
                }
                // falls through
            case EDIT_SELECT_TEAM_RESULT_CODE:
                // Takes a team from the result's INTENT_EXTRA and redraws the header; with no
                // extras nothing changes.
                if (data != null && data.getExtras() != null) {
                    String extraData = data.getStringExtra(INTENT_EXTRA);
                    team = CoreGsonUtils.fromJson(extraData, TeamListObject.Data.class);
                    setupViews();
                }
                break;
            case fileBrowserRequestCode:
                // A file browser pick is stored as evidenceType 0 and talkAttachmentType 3, and
                // the preview row is shown; no preview bitmap is set here.
                if (resultCode == RESULT_OK) {

                    Uri fileURL;
                    if (data == null)
                        return;
                    else fileURL = data.getData();
                    WLogger.i(this, "File Browser uri : " + fileURL);
                    String mPath;
                    try {
                        mPath = FileUtils.getPath(this, fileURL);
                        WLogger.i(this, "Image url " + mPath);
                        Log.e("10114040", "10114040 filepath" + mPath);
                        if (mPath == null) {
                            Toast.makeText(this, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Log.e("10114040", "10114040 scaled image path " + mPath);
                        attachmentPreviewLayout.setVisibility(View.VISIBLE);
                        removeAttachment.setVisibility(View.VISIBLE);
                        talkDetailAttachment.setVisibility(View.GONE);
                        if (attachmentEvidence == null)
                            attachmentEvidence = new EvaluationEvidence();
                        attachmentEvidence.evidenceType = 0;
                        attachmentEvidence.filePath = mPath;
                        attachmentEvidence.talkAttachmentType = 3;
                    } catch (Exception exception) {
                        WLogger.e(this, exception.getMessage());
                    }

                } else {
                    Toast.makeText(this, getString(R.string.unable_attach_image), Toast.LENGTH_SHORT).show();
                }

                break;
            case rangeSeekBarRequestCode:
                // The trimming screen returns the chosen segment as VideoDetails in a bundle. Its
                // filePath becomes the attachment, shown with the video icon; without VideoDetails
                // nothing changes.
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getBundleExtra("VIDEO_BUNDLE");
                    VideoDetails mVideoCompressionRequestBean = (VideoDetails) bundle.getSerializable("VIDEO_DETAILS");

                    if (mVideoCompressionRequestBean == null)
                        return;

                    if (attachmentEvidence == null) {
                        attachmentEvidence = new EvaluationEvidence();
                    }

                    attachmentEvidence.evidenceType = 1;
                    String filePath = mVideoCompressionRequestBean.filePath;
                    attachmentEvidence.filePath = filePath;
                    attachmentEvidence.talkAttachmentType = 5;
                    attachmentEvidence.videoDetails = mVideoCompressionRequestBean;

                    attachmentPreviewLayout.setVisibility(View.VISIBLE);
                    talkDetailAttachment.setVisibility(View.GONE);
                    removeAttachment.setVisibility(View.VISIBLE);
                    previewAttachment.setVisibility(View.VISIBLE);
                    previewAttachment.setImageResource(R.drawable.attach_video_icon);
                    previewAttachment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                        }
                    });
                    audioRecordButton.setVisibility(View.GONE);

                    // Videos that still need compression are queued and handed to the compression service
                    if (attachmentEvidence.filePath.contains("wooqVideoRecord_") || (!attachmentEvidence.filePath.contains("MelvodorTempCache") &&
                            !attachmentEvidence.filePath.contains("wooqeroutput"))) {
                        EvidenceUploadRequest mRequest = new EvidenceUploadRequest();
                        mRequest.jSessionId = ((MelvodorApplication) CreateTalkActivity.this.getApplication()).getUserSession().getJSessionId();
                        mRequest.orgName = ((MelvodorApplication) CreateTalkActivity.this.getApplication()).getOrganization().name;
                        mRequest.attachmentPath = attachmentEvidence.filePath;
                        mRequest.videoDetails = attachmentEvidence.videoDetails;
                        mRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT;
                        // The request is stored with status 5, the value uploadVideo compares
                        // against 1. The row id goes into videoDetails.videoRequestId, which links
                        // the attachment to this request for uploadVideo, the receiver, the
                        // attachment button and onDestroy.
                        mRequest.offlineRequestStatus = 5;

                        long requestId = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).insertOfflineRequest(mRequest);
                        mRequest.requestId = requestId;
                        attachmentEvidence.videoDetails.videoRequestId = requestId;

                        Intent mServiceIntent = new Intent(this, CompressVideoService.class);

                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("VIDEO_DETAILS", attachmentEvidence.videoDetails);
                        mServiceIntent.putExtra("VIDEO_BUNDLE", mBundle);

                        mServiceIntent.putExtra("requestId", requestId);
                        mServiceIntent.putExtra("filePath",attachmentEvidence.filePath);
                        mServiceIntent.putExtra("COMING_FROM", "CreateTalkActivity");
                        // The service is started and then bound. Being started keeps it running if
                        // the binding ends, and the binding gives mConnection the instance used to
                        // stop compression.
                        this.startService(mServiceIntent);

                        bindService(mServiceIntent, mConnection, Context.BIND_AUTO_CREATE);

                    }
                }
                break;
        }
    }

    /**
     * Callback from OfflineQueueService for requests registered in _viewListenerMap. Branch order
     * matters: code 5 for anything but a task is caught by the early error branches, so the task
     * error branch only ever sees tasks. For example, code 5 on an approval shows the try-again
     * toast, and code 3 on a new talk shows the alert. savedVideoUri is cleared after every call.
     */
    @Override
    public void status(long requestId, int status, long requestType, String message) {


        // requestType is the type of the reported request. The share handler sets 62
        // for tasks, 63 for approvals and 100 for polls; the upload methods set 66 for images, 85
        // and 126 for audio, and 86 for video.
        if (status == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK) {
            // A successful talk, approval, task or poll clears the recipients and the share flag,
            // dismisses the loading dialog and closes the screen.
            TalkAttachmentUploader.evidenceIdShare = 0;
            MelvodorTalkListFragment.isSomeNewActivityCreated = true;
            selectedContactHasmap.clear();
            MelvodorUtility.shareTalkActive = 0;
            dismissLoading();
            finish();
        } else if (status == 5 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK) {
            TalkAttachmentUploader.evidenceIdShare = 0;
            dismissLoading();
            showAlertDialog("Error", message, null, false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(CreateTalkActivity.this, getString(R.string.your_talk_posted_automatically), Toast.LENGTH_SHORT).show();

                }
            });
        } else if (status == 5 && requestType != MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO) {
            TalkAttachmentUploader.evidenceIdShare = 0;
            dismissLoading();
            Toast.makeText(this, getString(R.string.error) + " " + getString(R.string.try_again), Toast.LENGTH_SHORT).show();
        } else if (status == 3 && requestType != MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO) {
            TalkAttachmentUploader.evidenceIdShare = 0;
            dismissLoading();
            showAlertDialog("Error", message, null, false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(CreateTalkActivity.this, getString(R.string.your_talk_posted_automatically), Toast.LENGTH_SHORT).show();
                }
            });
        } else if (status == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_APPROVAL) {
            TalkAttachmentUploader.evidenceIdShare = 0;
            MelvodorTalkListFragment.isSomeNewActivityCreated = true;
            selectedContactHasmap.clear();
            MelvodorUtility.shareTalkActive = 0;
            dismissLoading();
            finish();
        } else if (status == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO) {
            TalkAttachmentUploader.evidenceIdShare = 0;
            if(isSelfTask) {
                MelvodorHomeScreenFragment.isHomeScreenTaskCountChanged = true;
            }
            MelvodorTalkListFragment.isSomeNewActivityCreated = true;
            selectedContactHasmap.clear();
            MelvodorUtility.shareTalkActive = 0;
            dismissLoading();
            if(isContextualTask){
                WLogger.i(this,"Contextual Talk Created");
                Toast.makeText(MelvodorApplication.getAppContext(), getString(R.string.task_created_successfully), Toast.LENGTH_LONG).show();
            }
            finish();
        } else if ((status == 3 || status == 5) && requestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TODO) {
            TalkAttachmentUploader.evidenceIdShare = 0;
            dismissLoading();
            if(isContextualTask){
                WLogger.i(this,"Contextual Talk Created");
                Toast.makeText(MelvodorApplication.getAppContext(), getString(R.string.error_creating_task), Toast.LENGTH_LONG).show();
            }
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_POLL && status == 2) {
            MelvodorTalkListFragment.isSomeNewActivityCreated = true;
            selectedContactHasmap.clear();
            MelvodorUtility.shareTalkActive = 0;
            dismissLoading();
            finish();
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_TALK_ATTACHMENT && status == 2) {
            // After an attachment upload succeeds, filePath is blanked and
            // sendNewTalkWithAttachment queues a talk with no parent.
            WLogger.i(this, "Uploaded images successfully");
            attachmentEvidence.filePath = "";
            sendNewTalkWithAttachment(0l);
        } else if ((requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_AUDIO_TALK_ATTACHMENT || requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_GENERIC_TALK_ATTACHMENT)
                && status == 2) {
            WLogger.i(this, "Uploaded audio successfully");
            attachmentEvidence.filePath = "";
            sendNewTalkWithAttachment(0l);
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_UPLOAD_VIDEO_TALK_ATTACHMENT && status == 2) {
            WLogger.i(this, "Uploaded video successfully");
            attachmentEvidence.filePath = "";
            sendNewTalkWithAttachment(0l);
        }
        savedVideoUri = null;
    }

    /**
     * Back uses the same emptiness test as cancelCreateTalk. From the in-screen camera, it only
     * restores the form and lets super pop CameraFragment; otherwise finish and super both run.
     */
    @Override
    public void onBackPressed() {
        if (messageBody.getText().toString().trim().isEmpty() && attachmentEvidence.filePath.length() <= 0 && titleBody.getText().toString
                ().trim().isEmpty()) {
            if (isAudioRecordingInProgress) {
                isAudioRecordingInProgress = false;

                if (myAudioRecorder != null) {
                    try {
                        myAudioRecorder.stop();
                    } catch (RuntimeException e) {
                        WLogger.e(this, e.getMessage());
                    }
                    myAudioRecorder.reset();
                    myAudioRecorder.release();

                    myAudioRecorder = null;

                    chronometer.stop();
                }

            }

            if (previewAudioPlayer != null) {
                previewAudioPlayer.resetAudio();
            }

            if(!isCameraView) {
                finish();
            }else{
                newTalkMainLayout.setVisibility(View.VISIBLE);
            }
            super.onBackPressed();
        } else {
            showAlertDialog();
        }
    }

    /**
     * Receives CompressVideoService broadcasts while the screen is resumed and updates the
     * attachment. Nothing happens once filePath is empty, so a video removed with the attachment
     * button ignores later broadcasts.
     */
    public class ResponseReceiver extends BroadcastReceiver {
        private Context context = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            setParentContext(this.context);
            if (attachmentEvidence != null && attachmentEvidence.filePath != null && attachmentEvidence.filePath.length() > 0) {

                if (intent.getBooleanExtra("COMPRESSION_ERROR", false)) {
                    if (attachmentEvidence.filePath != null && attachmentEvidence.filePath.length() != 0) {

                        Toast.makeText(context,R.string.video_compression_error,Toast.LENGTH_SHORT).show();

                        talkDetailAttachment.setVisibility(View.VISIBLE);
                        attachmentPreviewLayout.setVisibility(View.GONE);
                        removeAttachment.setVisibility(View.GONE);
                        attachmentEvidence.filePath = "";
                        audioRecordButton.setVisibility(View.VISIBLE);
                        return;

                    }
                }

                // The device error applies only while compressService is set.
                if (intent.getBooleanExtra("DEVICE_COMPRESSION_ERROR", false) && compressService != null) {
                    Toast.makeText(context, R.string.video_compression_error, Toast.LENGTH_SHORT).show();

                    talkDetailAttachment.setVisibility(View.VISIBLE);
                    attachmentPreviewLayout.setVisibility(View.GONE);
                    removeAttachment.setVisibility(View.GONE);
                    attachmentEvidence.filePath = "";
                    audioRecordButton.setVisibility(View.VISIBLE);
                    return;

                }

                // A missing stored request, such as one deleted by the attachment button, stops
                // the update here. Otherwise the stored path is read and then replaced by
                // OUTPUT_VIDEO_PATH below.
                if (attachmentEvidence.videoDetails != null && attachmentEvidence.videoDetails.videoRequestId > 0) {
                    EvidenceUploadRequest mVideoCompressionRequestBean = (EvidenceUploadRequest) MelvodorDatabaseManager.getInstance
                            (CreateTalkActivity.this).getDatabaseHelper(CreateTalkActivity.this).getOfflineRequestWithId(attachmentEvidence
                            .videoDetails.videoRequestId);
                    if (mVideoCompressionRequestBean == null) return;
                    attachmentEvidence.filePath = mVideoCompressionRequestBean.attachmentPath;
                }

                Log.v("attach", "attachment done");

                attachmentEvidence.evidenceType = 1;
                // The compressed output path becomes the attachment, and the preview opens it only
                // while filePath is non-empty.
                attachmentEvidence.filePath = intent.getStringExtra("OUTPUT_VIDEO_PATH");
                attachmentEvidence.talkAttachmentType = 5;
                attachmentPreviewLayout.setVisibility(View.VISIBLE);
                talkDetailAttachment.setVisibility(View.GONE);
                removeAttachment.setVisibility(View.VISIBLE);
                previewAttachment.setVisibility(View.VISIBLE);
                previewAttachment.setImageResource(R.drawable.attach_video_icon);

                previewAttachment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (attachmentEvidence != null && !TextUtils.isEmpty(attachmentEvidence.filePath)) {
                            AttachmentOpener.openFile(v.getContext(), attachmentEvidence.filePath);
                        }
                    }
                });
                audioRecordButton.setVisibility(View.GONE);
            }
        }

        protected void setParentContext(Context context) {
            this.context = context;
        }
    }

    /**
     * Static, so the fragment manager can recreate it without an outer instance. Due dates are
     * worked out in the session user's time zone, not the device zone.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        private Context mContext;

        /**
         * onAttach also sets mContext, so a recreated fragment that never had setContext called
         * still has its activity.
         */
        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            mContext = context;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The picker opens on today's date in the session time zone. DatePickerDialog months
            // are 0-based, so June is passed as 5.
            Date timeInMobileZone = I18nUtil.getCurrentMobileTime();
            DateTimeZone dateTimeZoneVal = DateTimeZone.forID(((MelvodorApplication) getContext().getApplicationContext()).getUserSession()
                    .getCurrentTimeZone());
            DateTime dateTime = new DateTime(timeInMobileZone, dateTimeZoneVal);

            DatePickerDialog dueDatePickerDialog = new DatePickerDialog(getActivity(), this, dateTime.getYear(), dateTime.getMonthOfYear() - 1,
                    dateTime.getDayOfMonth());
            // Minimum date: the session-zone calendar day, set to 00:00:00.000 in the device's
            // default zone.
            MutableDateTime startOfToday = new MutableDateTime(DateTimeZone.getDefault());

            startOfToday.setYear(dateTime.getYear());
            startOfToday.setMonthOfYear(dateTime.getMonthOfYear());
            startOfToday.setDayOfMonth(dateTime.getDayOfMonth());
            startOfToday.setHourOfDay(0);
            startOfToday.setMinuteOfHour(0);
            startOfToday.setSecondOfMinute(0);
            startOfToday.setMillisOfSecond(0);

            // Past dates cannot be picked
            dueDatePickerDialog.getDatePicker().setMinDate(startOfToday.getMillis());

            dueDatePickerDialog.setMessage(getString(R.string.set_due_date));
            return dueDatePickerDialog;
        }

        /**
         * Builds the due date in the session time zone. The current time is formatted and parsed
         * again with the TASK_DATE pattern, and then the chosen day is set at 23:59:59.000. The
         * picker's 0-based month gets 1 added, and the label reads day/month/year, so (year, 2, 9)
         * shows 9/3/year.
         */
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            I18nUtil.DatePatterns datePattern = I18nUtil.DatePatterns.TASK_DATE;
            String timeZoneName = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getCurrentTimeZone();
            MutableDateTime dateTime = I18nUtil.getDateTimeFormatter(datePattern.toString(), timeZoneName)
                    .parseDateTime(org.joda.time.format.DateTimeFormat.forPattern(datePattern.toString()).withZone(DateTimeZone.forID(timeZoneName))
                    .print(new DateTime(DateTimeZone.getDefault()))).toMutableDateTime(DateTimeZone.forID(timeZoneName));

            // The due date ends at the last second of the chosen day
            dateTime.setYear(year);
            dateTime.setMonthOfYear(month + 1);
            dateTime.setDayOfMonth(day);
            dateTime.setHourOfDay(23);
            dateTime.setMinuteOfHour(59);
            dateTime.setSecondOfMinute(59);
            dateTime.setMillisOfSecond(0);
            long endDate = dateTime.getMillis();

            WLogger.i(MelvodorUtility.class, "end time for " + timeZoneName + " " + endDate);

            dueDateInMilliSeconds = dateTime.getMillis();
            Log.e("10114040", "10114040 date set is " + dueDateInMilliSeconds);
            ((CreateTalkActivity) mContext).dueDateText.setText(day + "/" + (month + 1) + "/" + year);
            ((CreateTalkActivity) mContext).dueDateImage.setImageResource(R.drawable.duedate_darker_icon);
            // Darkens the share label when the body already has text, since the text watcher only
            // reacts to edits.
            if (!((CreateTalkActivity) mContext).messageBody.getText().toString().isEmpty())
                ((CreateTalkActivity) mContext).wooqText.setTextColor(getResources().getColor(R.color.black));
        }

        /**
         * mContext is set here and again in onAttach. onDateSet casts it to CreateTalkActivity to
         * update the due date views.
         */
        public void setContext(Context context) {
            mContext = context;

        }
    }

    /**
     * Blanks the due date label with a single space; dueDateInMilliSeconds keeps its value.
     */
    public void updateDueDate() {

        dueDateText.setText(" ");
    }

    /**
     * Recipient query fragments. It starts as null, and the send paths append to it and strip the
     * resulting null text.
     */
    private String suid;
}
