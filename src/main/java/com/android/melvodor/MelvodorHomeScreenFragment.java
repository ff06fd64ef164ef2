/*
 * Runs the app's home screen: a console list of cards, a horizontally scrolled carousel of retro
 * video, spotlight and survey cards, task and approval counters, and an outbox badge. The first
 * onCreateView, or one after the organization changes, inflates the layout, binds the
 * HomeScreenViewModel and subscribes to console details in local storage. It then fetches the same
 * details from the API; those are written back to storage, which re-emits them to the local
 * subscriber. Each local emission opens a fresh batch of per-card subscriptions. List cards pass
 * through updateItemInList into the adapter, while the retro, spotlight, survey and user-rights
 * streams rebuild the carousel through setRetroViews. Around this the fragment syncs time zone and
 * locale, prompts for a missing birth date, registers the push token, and queues replacement retro
 * videos picked or recorded by the user.
 */
package com.android.melvodor;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.melvodor.adapters.events.ConsoleItemAdapter;
import com.android.melvodor.data.local.ResponseEntities.home.ConsoleDetails;
import com.android.melvodor.data.local.ResponseEntities.home.ConsoleDetailsListItem;
import com.android.melvodor.data.local.ResponseEntities.home.TaskStat;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.RetroDetails;
import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.data.local.entity.events.Schedule;
import com.android.melvodor.data.local.entity.generic.RetroVideo;
import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.social.Talk;
import com.android.melvodor.data.local.entity.user.ConsoleDetailsResponse;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.local.entity.user.UserRights;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.data.preference.ApplicationPreference;
import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.helpers.CountDrawable;
import com.android.melvodor.helpers.LineDividerItemDecoration;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.helpers.login.AuthenticationHelper;
import com.android.melvodor.helpers.process.WorkerHelper;
import com.android.melvodor.http.workers.SyncWorker;
import com.android.melvodor.listeners.ConsoleItemListListener;
import com.android.melvodor.listeners.VideoStatusListener;
import com.android.melvodor.model.MelvodorModuleOwner;
import com.android.melvodor.model.MelvodorTalk;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.report.reactnative.ReactFragment;
import com.android.melvodor.report.reactnative.apimodel.InitialProps;
import com.android.melvodor.services.CompressVideoService;
import com.android.melvodor.social.contextualTask.CreateTaskActivity;
import com.android.melvodor.util.AESencrp;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.DialogUtil;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.Media_Codec;
import com.android.melvodor.util.TalkAttachmentUploader;
import com.android.melvodor.util.TrackingUtil.TrackerUtil;
import com.android.melvodor.util.TrackingUtil.model.TrackingResponse;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.HomeScreenViewModel;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.views.MelvodorCustomHorizontalScrollView;
import com.android.melvodor.views.MelvodorRetroView;
import com.android.melvodor.views.MelvodorSpotLightView;
import com.android.melvodor.views.MelvodorSurveyView;
import com.android.melvodor.wooqertalk.RangeSeekBarActivity;
import com.android.melvodor.wooqertalk.MelvodorContactList;
import com.android.melvodor.wooqertalk.MelvodorNewTalkActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.CompletableSubscribeProxy;
import com.uber.autodispose.FlowableSubscribeProxy;
import com.melvodor.filebrowser.utils.FileUtils;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTimeZone;
import org.joda.time.DateTimeUtils;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class MelvodorHomeScreenFragment extends MelvodorBaseFragment implements VideoStatusListener, ConsoleItemListListener {
    public static boolean isProfileUpdated = false;
    /**
     * Static, so it is shared by every instance. checkTalkPostedStatusAndUpdateView reads it and
     * clears it, so each posted talk is handled on only one resume.
     */
    public static boolean isNewTalkPosted = false;
    public static boolean isHomeScreenTaskCountChanged = false;
    /**
     * Set to true when a swipe refresh starts, and back to false when loadConsoleDetailsFromApi
     * ends, whether the call succeeds or fails.
     */
    public static boolean isPopulatingConsoleData = false;
    public static boolean isConsoleNeedsUpdation = false;
    public final int REPORT_IMAGE = 1;
    public final int REQUEST_IMAGE = 2;
    public final int BIRTHDAY_IMAGE = 3;
    public final int TALK_IMAGE = 4;
    public final int CALENDAR_IMAGE = 5;
    public final int MODULE_IMAGE = 6;
    public final int PROCESS_IMAGE = 7;
    /**
     * Request code matched in onActivityResult. The handler reads IS_REFRESH_REQUIRED only when
     * the result is OK and carries data.
     */
    public final int PROCESS_ACTIVITY = 999;
    /**
     * Request code matched in onActivityResult, where a LATEST_TALK extra is turned into a
     * MelvodorTalk.
     */
    public final int TALK_KEY = 127;
    public int reportProgressPercent = 0;
    /**
     * Passed as the request code of the Play services error dialog that checkPlayServices shows
     * for a recoverable error.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Request code of the trimming screen opened after a retro video is picked or recorded. An OK
     * result with VIDEO_DETAILS queues the upload.
     */
    private static final int RANGE_SEEK_BAR_REQUEST_CODE = 1612;
    /**
     * True from onServiceConnected until the service is unbound. onStop and setChangeRetroPopUp
     * unbind only while it is set, so unbindService is never called twice for one binding.
     */
    private boolean mBounded;
    /**
     * Cached across onCreateView calls. It is inflated again only when it is still null or a
     * different organization is active, so a return to this screen keeps the existing views and
     * subscriptions.
     */
    private View parentView;
    /**
     * Holds the carousel cards side by side. setRetroViews creates it once, then empties and
     * refills it on every rebuild.
     */
    private LinearLayout retroContainer;
    /**
     * Last value from the retro stream, which may be null. onStatusChange reads its module and
     * chapter ids for tracking and ignores video events while it is null.
     */
    private RetroDetails retroDetails;
    private RelativeLayout.LayoutParams listItemViewParams;
    /**
     * The activity captured when the view is built, and again each time the retro popup opens.
     * Locale lookup, service unbinding and the toasts in onActivityResult go through it.
     */
    private Context tempContext;
    private boolean isFragmentAttached = false;

    /*
    New Home Screen Variables
     */
    private HomeScreenViewModel homeScreenViewModel;
    private RecyclerView consoleItemRecyclerView;
    /**
     * Backed by consoleDetailsListItemList. updateItemInList keeps at most one item of each
     * itemType in it.
     */
    private ConsoleItemAdapter consoleItemAdapter;
    private TextView taskCountTV, approvalCountTV, newApprovalTV, newTodoTV, approval_tv, task_tv;
    /**
     * Ends at ON_DESTROY. Every Rx subscription here is bound to it, and the console card
     * subscriptions also end when consoleScope completes.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    /**
     * A ViewStub can be inflated only once. This flag makes later calls to handleHomeTourScreen
     * only toggle visibility.
     */
    private boolean isHomeTourLayourInflated = false;
    private LinearLayout homeScreenTasksRL, homeScreenApprovalRL, homeScreenApprovalCountLayout, homeScreenTaskCountLayout;
    private IcoMoonIcon homeCreateTodo, homeCreateApprovals;
    private LinearLayout tasksApprovalsLayout;
    private RelativeLayout contentLayout;
    private RelativeLayout empty_container;
    private RelativeLayout retroAreaLayout;
    private ViewStub homeTourLayout;
    private RelativeLayout serverCallLayout;
    private TextView serverCallText;
    private RelativeLayout retro_tuto_layout;
    private RelativeLayout loadingBackndView;
    /**
     * The retro card currently shown. getRetroView replaces it on every carousel rebuild. onPause
     * pauses its video and onResume shows its thumbnail again.
     */
    private MelvodorRetroView retroView;
    /**
     * Number of carousel cards present, from 0 to 3. It is recounted in setRetroViews and passed
     * to each card and to the scroll view.
     */
    public int retroItemCount;
    /**
     * Carousel height, set in setRetroViews to 55 percent of displayWidth.
     */
    public int retroHeight;
    public int displayWidth;
    /**
     * A new scroll view is built on each setRetroViews call, so the carousel always starts from a
     * fresh instance.
     */
    private MelvodorCustomHorizontalScrollView horizontalScrollView;
    private TextView pageUpdateStatusText;
    private ProgressBar mLoading;
    private SwipeRefreshLayout refreshLayout;
    private Organization organization;
    private RelativeLayout activityResult;
    private RelativeLayout activityMessageHeader;
    private TextView resultText;
    private ImageView contactIcon;

    private AppPreference appPreference;

    /**
     * Unlike retroView, the spotlight and survey cards are created once and then repopulated on
     * each rebuild.
     */
    private MelvodorSpotLightView spotlightView;
    private MelvodorSurveyView surveyView;

    /**
     * Set by mConnection when the compression service binds. setChangeRetroPopUp stops it and
     * drops it before a new retro is chosen.
     */
    private CompressVideoService compressService;
    /**
     * The file the camera was asked to record into. It is used in onActivityResult when the
     * capture result arrives without data.
     */
    private Uri savedVideoUri;
    private Dialog mAttachmentDialog;
    private boolean isVisible = false;

    private static final int REQUEST_STORAGE_ACCESS = 1;
    private static final int REQUEST_STORAGE_VIDEO_ACCESS = 4;
    private static final int REQUEST_STORAGE_PERMISSION = 2;
    private static final int REQUEST_VIDEO_PERMISSION = 6;

    /*
    For Managing Birthday Popup
     */
    private int birthDayOffset = 3;
    /**
     * Number of skips allowed before the birth date prompt stops appearing.
     * checkBirthDayPopUpShowCrteria compares it with the stored skip count.
     */
    private int birthdayPopupMaxTry = 3;
    /**
     * Loaded in checkBirthDayPopUpShowCrteria. updateProfileDOBWithOtherDetails copies its fields
     * into the profile update payload.
     */
    private User profile;
    /**
     * Set each time the birth date dialog is built. datePickerListener writes the chosen date into
     * them, and the dialog's positive button reads them back.
     */
    private TextView date_container_day;
    private TextView date_container_month;
    private TextView date_container_year;
    private MelvodorHomeScreen mActivity;
    /**
     * Last status reported by the retro player; 0 before any report. onStatusChange compares each
     * new status with it to detect a start.
     */
    private int previousVideoStatus = 0;
    /**
     * Completion time in epoch seconds, held while no tracking response has arrived yet. A value
     * of 0 means no end event is waiting.
     */
    private long previousVideoCompletedTime = 0;
    private FirebaseLogger firebaseLogger;
    private MenuItem outBoxMenuItem;
    /**
     * Refreshed by the outbox subscription. updateOutBoxCount and onPrepareOptionsMenu show the
     * outbox item only while it is above 0.
     */
    private int outBoxPendingItemCount = 0;
    /**
     * Zero until the first onCreateView that finds an organization. A later onCreateView compares
     * it with the current id to detect a switch.
     */
    private long prevOrganizationId;
    /**
     * Delivered through EventBus in onTrackingResponse and cleared when a new video start is
     * tracked, so an end event is never paired with an older start.
     */
    private TrackingResponse trackingResponse;
    private List<ConsoleDetailsListItem> consoleDetailsListItemList = new ArrayList<>();
    /**
     * The birth date dialog. datePickerListener touches the date fields only while it exists.
     */
    private AlertDialog popupDialog;
    /**
     * Completed whenever new console details arrive, which ends every subscription made for the
     * previous details.
     */
    private io.reactivex.subjects.CompletableSubject consoleScope;
    /**
     * Kept so that initializeOutBoxCount can dispose the previous outbox subscription before it
     * opens a new one.
     */
    private io.reactivex.disposables.Disposable outBoxDisposable;
    private View.OnClickListener showDatePickerListener = new View.OnClickListener() {

        @SuppressLint("DefaultLocale")
        @Override
        public void onClick(View v) {
            // Months here are zero-based, so the picker opens on 1 February 1988.
            DatePickerDialog dialog = new DatePickerDialog(getContext(), datePickerListener, 1988, 1, 1);
            // roughly 18 years before now
            long BIRTHDAY_MAX_DATE = System.currentTimeMillis() - 568024668000L;
            // Later dates are greyed out in the picker, so no date newer than the computed limit
            // can be picked.
            dialog.getDatePicker().setMaxDate(BIRTHDAY_MAX_DATE);
            dialog.show();
            FirebaseAnalyticsHelper.sendLogsForCrash(getContext(), new Bundle(), "birthday_popup_datepicker_displayed");
        }
    };
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {

        // when dialog box is closed, below method will be called.
        @SuppressLint("DefaultLocale")
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            if (popupDialog != null) {
                // The positive button starts disabled in showSetBirthdayDialog. Picking a date is
                // what enables it, so a date must be chosen before saving.
                popupDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                date_container_day.setTextColor(getResources().getColor(R.color.black));
                date_container_month.setTextColor(getResources().getColor(R.color.black));
                date_container_year.setTextColor(getResources().getColor(R.color.black));

                // Pads each part to fixed width and makes the zero-based month one-based. For
                // example, day 5, month index 2 and year 1990 give "05", "03" and "1990".
                date_container_day.setText(String.format("%02d", selectedDay));
                date_container_month.setText(String.format("%02d", selectedMonth + 1));
                date_container_year.setText(String.format("%04d", selectedYear));
                FirebaseAnalyticsHelper.sendLogsForCrash(getContext(), new Bundle(), "birthday_popup_date_selected");
            }
        }
    };


    public MelvodorHomeScreenFragment() {
    }

    /**
     * Method to check the device contain proper google play service APK or not.
     */
    private boolean checkPlayServices() {
        // Returns false when the fragment has no activity, because the availability check and the
        // error dialog both need one.
        if (getActivity() == null) {
            return false;
        }
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        if (resultCode != ConnectionResult.SUCCESS) {
            // A recoverable error shows the Play services dialog. Any other error is only logged.
            // In both cases the method reports false, so registerPushNotificationId skips token
            // fetching.
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, getActivity(),
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                WLogger.i(this, "Device not supported");
            }
            return false;
        }
        return true;
    }

    private void checkSessionExists() {
        // The organization id and the decrypted user name together decide whether a session
        // exists. If decryption throws, the name stays empty and the user is logged out as well.
        long organizationID = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization().id;
        String userName = "";
        try {
            userName = AESencrp.decrypt(((MelvodorApplication) getContext().getApplicationContext()).userSession.getUserName());
        } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
        // An id of 0 or an empty name forces a logout, and the event is logged to analytics first.
        if (organizationID == 0 || TextUtils.isEmpty(userName)) {
            FirebaseAnalyticsHelper.sendCustomEvents(mActivity, "ForceLogout");
            AuthenticationHelper.logOutUser(getActivity(), androidLifecycleScopeProvider);
        }
    }

    private void checkTalkPostedStatusAndUpdateView() {
        // The flag is cleared before anything else, so the header text is set at most once per
        // posted talk, and only while the device is offline.
        if (isNewTalkPosted) {
            isNewTalkPosted = false;
            if (!MelvodorUtility.getInstance().isNetworkConnected(getActivity())) {
                LayoutTransition layoutTransition = new LayoutTransition();
                TextView text = activityMessageHeader.findViewById(R.id.actionDone);
                text.setText(MelvodorApplication.getAppContext().getString(R.string.posted_a_talk));
            }
        }
    }

    private void checkTimeZoneAndLocale() {
        // Runs only for organizations without automatic time zone updates; handleAutoTimeZone
        // covers the other case.
        if (!organization.autoTimeZoneUpdate) {
            Preference_UserSession userSession = ((MelvodorApplication) getContext().getApplicationContext()).userSession;
            DateTimeZone savedTimeZone = DateTimeZone.forID(userSession.getCurrentTimeZone());
            DateTimeZone localTimeZone = DateTimeZone.getDefault();
            DateTimeZone currentDeviceTimeZone = DateTimeZone.forID(userSession.getCurrentDeviceTimezone());
            // Prompts only when the saved zone differs from both the device's current zone and the
            // stored device zone. Storing the saved zone as the device zone below makes the prompt
            // appear once per saved zone. For example, saved A, current B, stored C: the prompt
            // shows and C becomes A, so the next call stays silent.
            if (!savedTimeZone.equals(localTimeZone) && !currentDeviceTimeZone.equals(savedTimeZone)) {
                // Builds the label shown as the detected zone, such as "Asia/Kolkata (+05:30) ,
                // India Standard Time". ZZ prints the offset with a colon.
                org.joda.time.format.DateTimeFormatter fmt = DateTimeFormat.forPattern("ZZ").withLocale(tempContext.getResources().getConfiguration().locale);
                DateTimeZone tz = DateTimeZone.forID(localTimeZone.getID());
                String deviceTimeZone = localTimeZone.getID() + " (" + fmt.withZone(tz).print(DateTimeUtils.currentTimeMillis()) + ") , " + tz.getName(DateTimeUtils.currentTimeMillis());
                // The skip line is the skip_time_zone string followed by the saved zone id, all
                // inside parentheses.
                showUpdateTimeZoneDialog(localTimeZone, userSession, deviceTimeZone, "(" +
                        MelvodorApplication.getAppContext().getResources().getString(R.string.skip_time_zone) + " " + savedTimeZone.getID() + ")");

                userSession.putCurrentDeviceTimezone(savedTimeZone.getID());
            }

            Locale mobileLocale = tempContext.getResources().getConfiguration().locale;
            // A device locale that differs from the stored one and appears in
            // I18nUtil.supportedLocales is stored and sent to the server. That update carries the
            // saved zone (the device zone while none is stored), which it then stores as the current
            // one.
            if (!mobileLocale.toString().equals(userSession.getCurrentLocale()) && I18nUtil.supportedLocales.contains(mobileLocale)) {
                WLogger.d(this, "getUserLocale : " + userSession.getCurrentLocale());
                WLogger.i(this, "mobileLocale : " + mobileLocale);
                userSession.putCurrentLocale(mobileLocale.toString());
                updateUserTimeZoneInServer(savedTimeZone.getID(), userSession);
            }
        }
    }

    public void displayNotification(int type, Object data, long id) {
    }

    /**
     * Builds a full-width strip 1.5 dp high, converted to pixels, with the console divider
     * drawable as its background.
     */
    private View getHorizontalDivider() {
        LinearLayout p = new LinearLayout(getActivity());
        RelativeLayout.LayoutParams prms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MelvodorUtility.getInstance().getDpToPixel(getActivity(), 1.5));
        p.setLayoutParams(prms);

        p.setBackgroundResource(R.drawable.console_divider);

        return p;
    }

    private View getRetroView(Context context, int displayWidth, int displayHeight, RetroDetails retroDetails, int retroItemCount, String labelLeft, String labelRight,
                              RelativeLayout.LayoutParams listItemOption) {

        // Every rebuild creates a new MelvodorRetroView. The previous view's player is released
        // first, so only one retro player is held at a time.
        if (retroView != null) {
            retroView.releasePlayer();
        }
        retroView = new MelvodorRetroView(context, displayWidth, displayHeight);
        // Player status changes come back to onStatusChange, which drives start and end tracking
        // and the keep-screen-on flag.
        retroView.setVideoListener(this);
        // The change-retro control is shown only with the media right. If userRights has not
        // loaded yet, the control stays hidden until the userRights stream rebuilds the carousel.
        if (homeScreenViewModel.userRights != null) {
            if (homeScreenViewModel.userRights.hasMediaRight) {
                retroView.showChangeRetroLayout(true);
            }
        }
        // The 30 dp thumbnail params built in setRetroViews arrive here as listItemOption.
        retroView.populateRetroView(retroDetails, retroItemCount, imageDownloader, labelLeft, labelRight, listItemOption);
        // The listener is attached to each new card, so the change control always opens the
        // attachment picker of the current card.
        retroView.changeRetroLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChangeRetroPopUp();
            }
        });
        return retroView;
    }

    /*
    Help full while handling the Date Changes
    */
    private void handleAutoTimeZone() {
        // With automatic time zone on, the device zone is pushed to the server only when it
        // differs from the saved one. With it off, an alert is shown. Dismissing the alert
        // finishes the activity, and its link opens the date settings with request code 299. When
        // that screen returns, onActivityResult calls this method again.
        if (MelvodorUtility.isTimeZoneAutomatic(MelvodorApplication.getAppContext())) {
            MelvodorApplication melvodorApplication = (MelvodorApplication) MelvodorApplication.getAppContext();
            Preference_UserSession userSession = melvodorApplication.userSession;
            DateTimeZone savedTimeZone = DateTimeZone.forID(userSession.getCurrentTimeZone());
            DateTimeZone localTimeZone = DateTimeZone.getDefault();
            if (!savedTimeZone.equals(localTimeZone)) {
                updateUserTimeZoneInServer(localTimeZone.getID(), userSession);
            }
        } else {
            DialogUtil.showTimeZoneAlert(getContext(), (dialog, which) -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }, new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    startActivityForResult(new Intent("android.settings.DATE_SETTINGS"), 299);
                }
            });
        }
    }

    private void handleHomeTourScreen() {
        // The tour shows until the user taps its button once. The acknowledgement is stored in
        // AppPreference, so it persists across launches.
        boolean alreadyAcknowledged = AppPreference.getInstance(getActivity()).getBooleanByKey("HomePageTourAcknowledged");

        if (!alreadyAcknowledged) {
            if (!isHomeTourLayourInflated) {
                isHomeTourLayourInflated = true;
                homeTourLayout.inflate();
            }
            homeTourLayout.setVisibility(View.VISIBLE);

            // gotItTour belongs to the stub's inflated layout, which is why the lookup comes after
            // inflate.
            parentView.findViewById(R.id.gotItTour).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppPreference.getInstance(getActivity()).setBooleanByKey("HomePageTourAcknowledged", true);
                    homeTourLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    private void hideLoadingBackgndView(ConsoleDetails homeScreenFinalResponse) {
        // The 500 ms delay holds the loading background briefly before swapping in content. An
        // empty response shows the empty container, and only a non-empty one may show the home
        // tour.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ConsoleDetails.isEmpty(homeScreenFinalResponse)) {
                    contentLayout.setVisibility(GONE);
                    loadingBackndView.setVisibility(GONE);
                    empty_container.setVisibility(VISIBLE);
                } else {
                    loadingBackndView.setVisibility(GONE);
                    empty_container.setVisibility(GONE);
                    contentLayout.setVisibility(VISIBLE);
                    handleHomeTourScreen();
                }
            }
        }, 500);

    }

    private void initViewModel() {
        // Debounce plus delay means a burst of storage writes gives one emission, about 600 ms
        // after the last write. Each emission restarts the card subscriptions in
        // onConsoleDetailsLoadedFromLocal.
        homeScreenViewModel.getConsoleDetails().asObservable().debounce(300, TimeUnit.MILLISECONDS)
                .delay(300, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(homeScreenFinalResponse -> {
                            onConsoleDetailsLoadedFromLocal(homeScreenFinalResponse);
                        }
                        , e -> {
                            firebaseLogger.logCrashlyticsException(e);
                            WLogger.e(this, "HomePage - Fetching ConsoleDetails in Preference Failed : " + e.getMessage());
                        });

        // The API result is not rendered directly. onConsoleDetailsLoadedFromApi stores it, and
        // the stored copy reaches the screen through the local stream subscribed above.
        loadConsoleDetailsFromApi();
    }

    private void initializeOutBoxCount() {
        // Called on every onCreateView. Disposing first keeps a single outbox subscription, so the
        // badge is updated by one observer only.
        if (outBoxDisposable != null) {
            outBoxDisposable.dispose();
        }
        outBoxDisposable = homeScreenViewModel.getOutBoxItems().debounce(100, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider)).subscribe(result -> {
            WLogger.e(this, "Retrieved OutBox Count  - " + result.size());
            // The count is the size of the latest outbox list. For example, three pending items
            // make the badge read 3 and keep the menu item visible.
            outBoxPendingItemCount = result.size();
            updateOutBoxCount();
        }, e -> {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, "Retrieval Of  OutBox Count Failed : " + e.getMessage());
        });
    }


    private void initializeViews() {
        mLoading = parentView.findViewById(R.id.freshLoading);
        RelativeLayout homeScreenLeftMenu = parentView.findViewById(R.id.homeScreenLeftMenuLayout);
        contentLayout = parentView.findViewById(R.id.content_layout);
        loadingBackndView = parentView.findViewById(R.id.initialBacknd);
        homeTourLayout = parentView.findViewById(R.id.home_screen_tour);
        retro_tuto_layout = parentView.findViewById(R.id.retro_tuto_layout);

        contactIcon = parentView.findViewById(R.id.contact_icon);

        tasksApprovalsLayout = parentView.findViewById(R.id.tasks_approvals);
        homeScreenTaskCountLayout = parentView.findViewById(R.id.homeScreenTaskCountLayout);
        homeScreenApprovalCountLayout = parentView.findViewById(R.id.homeScreenApprovalCountLayout);

        taskCountTV = parentView.findViewById(R.id.homeScreenTaskCount);
        approvalCountTV = parentView.findViewById(R.id.homeScreenApprovalCount);
        newApprovalTV = parentView.findViewById(R.id.homeScreenNewApproval);
        newTodoTV = parentView.findViewById(R.id.homeScreenNewToDo);

        homeCreateTodo = parentView.findViewById(R.id.homeCreateTodo);
        homeCreateApprovals = parentView.findViewById(R.id.homeCreateApprovals);
        task_tv = parentView.findViewById(R.id.homeScreenTaskTV);
        approval_tv = parentView.findViewById(R.id.homeScreenApprovalTV);

        homeScreenTasksRL = parentView.findViewById(R.id.homeScreenTasksRL);
        homeScreenApprovalRL = parentView.findViewById(R.id.homeScreenApprovalRL);

        consoleItemRecyclerView = parentView.findViewById(R.id.consoleItemRecyclerView);
        empty_container = parentView.findViewById(R.id.empty_container);

        // The counters start at "0" so that the tile click handlers, which parse this text, have a
        // number before task stats arrive.
        taskCountTV.setText("0");
        approvalCountTV.setText("0");
        newApprovalTV.setVisibility(GONE);
        newTodoTV.setVisibility(GONE);

        pageUpdateStatusText = parentView.findViewById(R.id.page_update_status);
        activityResult = parentView.findViewById(R.id.activity_result);
        resultText = parentView.findViewById(R.id.result_text);

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().
                getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and kept in a field. checkTalkPostedStatusAndUpdateView writes
        // into its actionDone text.
        activityMessageHeader = (RelativeLayout) layoutInflater.inflate(R.layout.activity_message_header, null);

        serverCallLayout = parentView.findViewById(R.id.server_call_update);
        serverCallText = parentView.findViewById(R.id.server_call_text);

        refreshLayout = parentView.findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Further swipes are disabled until the API call ends. Both the success and error
                // paths of loadConsoleDetailsFromApi enable refresh again and stop the spinner.
                refreshLayout.setEnabled(false);
                serverCallLayout.setVisibility(VISIBLE);
                serverCallText.setText(MelvodorApplication.getAppContext().getString(R.string.refreshing_pi));
                isPopulatingConsoleData = true;
                loadConsoleDetailsFromApi();
            }
        });

        // Opens the React Native screen at route 2. Its initial props carry the server URL, the
        // resolved organization logo, the store user id and the session id.
        parentView.findViewById(R.id.startSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Organization organization = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization();
                if (organization == null) {
                    Toast.makeText(getContext(), R.string.try_again, Toast.LENGTH_SHORT).show();
                    return;
                }
                String melvodorUrl = MelvodorUtility.getInstance().getMelvodorUrl(getContext());
                String piLogoUrl = MelvodorUtility.getInstance().getResolvedUrl(organization.logoUrl, getActivity(), null, false);

                Long userID = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getStoreUserId();
                // Only the cookie value is passed on, so a stored "JSESSIONID=abc" becomes "abc".
                String jID = ((MelvodorApplication) getContext().getApplicationContext()).userSession.getJSessionId().replace("JSESSIONID=", "");
                InitialProps data = new InitialProps();
                data.setBaseUrl(melvodorUrl);
                data.setStoreUserId(userID);
                data.setPiLogoUrl(piLogoUrl);
                data.setjId(jID);
                data.setInitialRoute(2);

                Bundle reactNativeBundle = new Bundle();
                reactNativeBundle.putString("initialProps", CoreGsonUtils.toJson(data));

                ReactFragment.startReactNative(parentView, getContext(), 2, reactNativeBundle);
            }
        });

        // The tile needs the talk right. It reads its own count text: 0 or less opens task
        // creation after clearing the shared contact selection, and a positive count opens the
        // social screen on tab 1.
        homeScreenTasksRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeScreenViewModel.userRights != null && homeScreenViewModel.userRights.hasTalkRight) {
                    if (Integer.parseInt(taskCountTV.getText().toString()) <= 0) {
                        if (MelvodorNewTalkActivity.selectedContactHasmap != null) {
                            MelvodorNewTalkActivity.selectedContactHasmap.clear();
                        }
                        CreateTaskActivity.startCreateTaskActivity(getContext());
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("DefaultVisibleTabIndex", 1);
                        Navigation.findNavController(v).navigate(R.id.social_fragment, bundle);
                    }
                } else {
                    Toast.makeText(getActivity(), MelvodorApplication.getAppContext().getString(R.string.talk_rights_not_enabled), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Always starts task creation, whatever the count, as long as the talk right is present.
        homeCreateTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeScreenViewModel.userRights != null && homeScreenViewModel.userRights.hasTalkRight) {
                    if (MelvodorNewTalkActivity.selectedContactHasmap != null)
                        MelvodorNewTalkActivity.selectedContactHasmap.clear();
                    CreateTaskActivity.startCreateTaskActivity(getContext());
                } else {
                    Toast.makeText(getActivity(), MelvodorApplication.getAppContext().getString(R.string.talk_rights_not_enabled), Toast.LENGTH_SHORT).show();
                }
            }
        });

        homeScreenApprovalRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeScreenViewModel.userRights != null && homeScreenViewModel.userRights.hasTalkRight) {
                    // Same rule as the task tile: no pending approvals opens the contact list in
                    // approval mode, and otherwise the social screen opens on tab 2.
                    int count = Integer.parseInt(approvalCountTV.getText().toString());
                    if (count <= 0) {
                        if (MelvodorNewTalkActivity.selectedContactHasmap != null)
                            MelvodorNewTalkActivity.selectedContactHasmap.clear();
                        Intent launchNewTalkActivity = new Intent(getActivity(), MelvodorContactList.class);
                        launchNewTalkActivity.putExtra("REQUEST_FOR_NEW_TALK_ADD_CONTACT", true);
                        launchNewTalkActivity.putExtra("LAUNCH_NEW_TALK_SCREEN", true);
                        launchNewTalkActivity.putExtra("IS_APPROVAL", true);
                        startActivity(launchNewTalkActivity);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("DefaultVisibleTabIndex", 2);
                        Navigation.findNavController(v).navigate(R.id.social_fragment, bundle);
                    }
                } else {
                    Toast.makeText(getActivity(), MelvodorApplication.getAppContext().getString(R.string.talk_rights_not_enabled), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Like the approval tile's empty case, but it also marks the launch as coming from the
        // home screen.
        homeCreateApprovals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeScreenViewModel.userRights != null && homeScreenViewModel.userRights.hasTalkRight) {
                    if (MelvodorNewTalkActivity.selectedContactHasmap != null)
                        MelvodorNewTalkActivity.selectedContactHasmap.clear();
                    Intent launchNewTalkActivity = new Intent(getActivity(), MelvodorContactList.class);
                    launchNewTalkActivity.putExtra("REQUEST_FOR_NEW_TALK_ADD_CONTACT", true);
                    launchNewTalkActivity.putExtra("LAUNCH_NEW_TALK_SCREEN", true);
                    launchNewTalkActivity.putExtra("IS_APPROVAL", true);
                    launchNewTalkActivity.putExtra("IS_FROM_HOMESCREEN", true);
                    startActivity(launchNewTalkActivity);
                } else {
                    Toast.makeText(getActivity(), MelvodorApplication.getAppContext().getString(R.string.talk_rights_not_enabled), Toast.LENGTH_SHORT).show();
                }
            }
        });

        retroAreaLayout = parentView.findViewById(R.id.retroArea);
    }


    private void loadConsoleDetailsFromApi() {

        // Asks for the current day's window, from its start to its end in the user's saved time
        // zone.
        homeScreenViewModel.getQuickConsoleDetails(MelvodorUtility.getDayStartTime(((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getCurrentTimeZone()),
                MelvodorUtility.getDayEndTime(((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getCurrentTimeZone()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(homeScreenFinalResponse -> {
                    serverCallLayout.setVisibility(GONE);
                    refreshLayout.setEnabled(true);
                    refreshLayout.setRefreshing(false);
                    isPopulatingConsoleData = false;

                    onConsoleDetailsLoadedFromApi(homeScreenFinalResponse);
                }, e -> {
                    firebaseLogger.logCrashlyticsException(e);
                    serverCallLayout.setVisibility(GONE);
                    refreshLayout.setEnabled(true);
                    refreshLayout.setRefreshing(false);
                    isPopulatingConsoleData = false;
                    WLogger.e(this, "Fetching HomeScreen Console Details Failed-  " + e.getMessage());
                });

        // A sync worker and push registration start on every load, both the first one and each
        // swipe refresh.
        SyncWorker.constructAndStartSyncWorker(getContext());
        registerPushNotificationId();
    }

    private void makeBirthdayWish(Birthday birthDay, AlertDialog wishPopup) {
        TextInputLayout birthdayMessageContainer = wishPopup.findViewById(R.id.popupTextInputLayout);
        TextInputEditText birthdayMessageText = wishPopup.findViewById(R.id.popupTextInput);

        // An empty message is rejected and shown as a field error. The dialog stays open because
        // its button handler is set manually in showBirthDayPopUp.
        if (birthdayMessageText.getText() == null || TextUtils.isEmpty(birthdayMessageText.getText().toString())) {
            WLogger.e(this, "Birthday message is empty ");
            birthdayMessageContainer.setError("Birthday wish message should not be empty");
            return;
        }

        showLoading("", MelvodorApplication.getAppContext().getString(R.string.wishing));

        String message = birthdayMessageText.getText().toString();
        // The wish dialog is dismissed on both success and failure. Only a statusCode of 1 marks
        // the birthday as wished and saves it through updateBirthday; any other reply is only
        // logged.
        homeScreenViewModel.birthdayWishRequest(birthDay, message).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(response -> {
                    dismissLoading();
                    if (birthDayAlertDialog != null) {
                        birthDayAlertDialog.dismiss();
                    }

                    JSONObject jObj;
                    try {
                        jObj = new JSONObject(response);
                        int statusCode = jObj.getInt("statusCode");
                        if (statusCode == 1) {
                            Toast.makeText(getActivity(), "Wished!.", Toast.LENGTH_LONG).show();
                            birthDay.isWished = true;
                            homeScreenViewModel.updateBirthday(birthDay);
                        }
                    } catch (JSONException e) {
                        WLogger.e(this, "Exception in parsing the Birthday response - " + e.getMessage());
                    }

                    WLogger.i(this, "BirthDay Wish Finished - " + response);
                }, e -> {
                    if (birthDayAlertDialog != null) {
                        birthDayAlertDialog.dismiss();
                    }
                    dismissLoading();
                    WLogger.e(this, "Sending BirthDay Wish in Failed : " + e.getMessage());
                });
    }

    private void onConsoleDetailsLoadedFromApi(ConsoleDetailsResponse response) {
        // Writing the response to local storage makes the local console stream emit again, and the
        // screen refreshes from there. A report in the response then triggers a fetch of its
        // status.
        homeScreenViewModel.updateQuickConsoleDetails(response).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(() -> {
                            if (response.processReport != null) {
                                updateProcessStatus(response.processReport.processId);
                            }
                            WLogger.i(this, "Console Details Fetched & Stored in Local Storage");
                        }
                        , e -> {
                            firebaseLogger.logCrashlyticsException(e);
                            Log.e(MelvodorHomeScreenFragment.class.getSimpleName(), "Update Failed ", e);
                        });
    }

    /**
     * Runs for each console details emission. It first ends the previous batch of card
     * subscriptions, then opens a new batch keyed by the ids in these details.
     */
    private void onConsoleDetailsLoadedFromLocal(ConsoleDetails consoleDetails) {

        // Subscriptions made for the previous console details end when new details arrive.
        if (consoleScope != null) {
            consoleScope.onComplete();
        }
        consoleScope = io.reactivex.subjects.CompletableSubject.create();
        io.reactivex.CompletableSource consoleEnd = consoleScope;
        // The local variable shadows the field, so every .as() call below uses this combined
        // scope. ambArray ends it on the earlier of ON_DESTROY or consoleScope completion.
        com.uber.autodispose.ScopeProvider androidLifecycleScopeProvider = () -> io.reactivex.Completable.ambArray(this.androidLifecycleScopeProvider.requestScope(), consoleEnd);
        // Runs even for empty details, which is how the empty container gets shown before the
        // early return.
        hideLoadingBackgndView(consoleDetails);
        if (ConsoleDetails.isEmpty(consoleDetails)) {
            return;
        }

        WLogger.i(this, "HomePage- Console Details Response Received : " + consoleDetails.toString());
        // Each card source is a separate stream keyed by an id from these details. The Flowables
        // are debounced by 300 ms so bursts of database writes reach the UI once.
        Observable retroDetailsSingle = homeScreenViewModel.getRetroDetails().asObservable();
        Observable taskStatsSingle = homeScreenViewModel.getTaskStat().asObservable();
        Observable userRightSingle = homeScreenViewModel.getUserRight().asObservable();

        Flowable spotLightFlowable = homeScreenViewModel.getSurveyModuleById(consoleDetails.spotLightId).debounce(300, TimeUnit.MILLISECONDS);
        Flowable surveyFlowable = homeScreenViewModel.getLatestSurvey().debounce(300, TimeUnit.MILLISECONDS);
        Flowable moduleFlowable = homeScreenViewModel.getModuleById(consoleDetails.moduleId).debounce(300, TimeUnit.MILLISECONDS);
        Flowable talkFlowable = homeScreenViewModel.getTalkByIdFromLocal(consoleDetails.talkId).debounce(300, TimeUnit.MILLISECONDS);
        Flowable reportFlowable = homeScreenViewModel.getReportsById(consoleDetails.reportID).debounce(300, TimeUnit.MILLISECONDS);
        Flowable evaluationFlowable = homeScreenViewModel.getEvaluationById(consoleDetails.evaluationId).debounce(300, TimeUnit.MILLISECONDS);
        Flowable evaluationRequestFlowable = homeScreenViewModel.getLatestEvaluationRequest(consoleDetails.storeUsersId).debounce(300, TimeUnit.MILLISECONDS);
        Flowable evaluationRequestCountFlow = homeScreenViewModel.getPendingApprovalsCount(consoleDetails.storeUsersId).debounce(300, TimeUnit.MILLISECONDS);
        Flowable birthdaysFlowable = homeScreenViewModel.getBirthDaysList(true).debounce(300, TimeUnit.MILLISECONDS);
        Flowable calendarItemFlow = homeScreenViewModel.getSchedulesList().debounce(300, TimeUnit.MILLISECONDS);

        // Flow to change view every time whenever the BirthDay List is Updated
        ((FlowableSubscribeProxy) birthdaysFlowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))).subscribe((io.reactivex.functions.Consumer<List<Birthday>>) birthDays -> {
            WLogger.e(this, "Birthday list is retrieved ");
            homeScreenViewModel.birthdayList = birthDays;
            // updateItemInList matches on itemType, which is 2 here. An empty list removes the
            // birthday card, and a non-empty one adds or replaces it.
            ConsoleDetailsListItem consoleDetailsListItem = new ConsoleDetailsListItem(birthDays, 2, 2);
            updateItemInList(consoleDetailsListItem);
            // Only the birthday handler forces a full adapter refresh. The other card handlers
            // rely on the adapter's own add, update and remove calls.
            consoleItemAdapter.notifyDataSetChanged();
        }, (io.reactivex.functions.Consumer<Throwable>) e -> {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, "BirtdayList data retrival from database is failed : " + e.getMessage());
        });

        // Flow to change view every time whenever the EvaluationRequestItem is Updated
        ((FlowableSubscribeProxy) evaluationRequestFlowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))).subscribe((io.reactivex.functions.Consumer<EvaluationRequestWithUser>) evaluationRequestWithUser -> {
            WLogger.i(this, "EvaluationRequest data retrived successfully");
            homeScreenViewModel.evaluationRequestWithUser = evaluationRequestWithUser;
            ConsoleDetailsListItem consoleDetailsListItem = new ConsoleDetailsListItem(evaluationRequestWithUser, 3, 3);
            // A newly built item copies the last known pending count, because the count stream
            // below patches only items already in the adapter.
            consoleDetailsListItem.evaluationRequestCount = homeScreenViewModel.evaluationActionsCount;
            updateItemInList(consoleDetailsListItem);
        }, (io.reactivex.functions.Consumer<Throwable>) e -> {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, "EvaluationRequest data retrieval from database is failed : " + e.getMessage());
        });

        // Flow to change view every time whenever the EvaluationItem is Updated
        ((FlowableSubscribeProxy) evaluationFlowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))).subscribe((io.reactivex.functions.Consumer<EvaluationWithUser>) evaluationWithUser -> {
            WLogger.i(this, "Evaluation data retrived successfully");
            homeScreenViewModel.evaluationWithUser = evaluationWithUser;
            ConsoleDetailsListItem consoleDetailsListItem = new ConsoleDetailsListItem(evaluationWithUser, 4, 4);
            updateItemInList(consoleDetailsListItem);
        }, (io.reactivex.functions.Consumer<Throwable>) e -> {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, "Evaluation data retrieval from database is failed :" + e.getMessage());
        });

        // Flow to change view every time Module Flow item is updated
        ((FlowableSubscribeProxy) moduleFlowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))).subscribe((io.reactivex.functions.Consumer<ModuleWithUser>) moduleWithUser -> {
            WLogger.i(this, "Module data retrived Successfully ");
            homeScreenViewModel.module = moduleWithUser;
            ConsoleDetailsListItem consoleDetailsListItem = new ConsoleDetailsListItem(moduleWithUser, 5, 5);
            updateItemInList(consoleDetailsListItem);
        }, (io.reactivex.functions.Consumer<Throwable>) e -> {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, "Module data retrieval from database is failed: " + e.getMessage());
        });

        // Flow to change view every time ProcessReport Flow item is updated
        ((FlowableSubscribeProxy) reportFlowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))).subscribe((io.reactivex.functions.Consumer<ProcessReport>) report -> {
            WLogger.i(this, "ProcessReport data retrived successfully  - " + report.toString());
            homeScreenViewModel.processReport = report;
            ConsoleDetailsListItem consoleDetailsListItem = new ConsoleDetailsListItem(report, 6, 6);
            updateItemInList(consoleDetailsListItem);
        }, (io.reactivex.functions.Consumer<Throwable>) e -> {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, "ProcessReport data retrieval from database is failed : " + e.getMessage());
        });

        // Flow to change view every time Talk Flow item is updated
        ((FlowableSubscribeProxy) talkFlowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))).subscribe((io.reactivex.functions.Consumer<Talk>) talk -> {
            WLogger.i(this, "Talk data retrived successfully ");
            homeScreenViewModel.talk = talk;
            ConsoleDetailsListItem consoleDetailsListItem = new ConsoleDetailsListItem(talk, 7, 7);
            updateItemInList(consoleDetailsListItem);
        }, (io.reactivex.functions.Consumer<Throwable>) e -> {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, "Talk data retrival from database is Failed : " + e.getMessage());
        });

        ((com.uber.autodispose.ObservableSubscribeProxy) retroDetailsSingle.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe((io.reactivex.functions.Consumer<RetroDetails>) details -> {
                    // The field keeps even a null value, so onStatusChange stops tracking once the
                    // retro is gone. The view model keeps only non-null values, and those drive
                    // the carousel.
                    this.retroDetails = details;
                    if (details != null) {
                        WLogger.i(this, "RetroDetails data retrived Successfully ");
                        homeScreenViewModel.retroDetails = details;
                        // The whole carousel is rebuilt from the view model fields. Retro,
                        // spotlight, survey and user rights can each trigger a rebuild.
                        setRetroViews();

                    } else
                        WLogger.i(this, "RetroDetails data retrived but Empty ");
                }, (io.reactivex.functions.Consumer<Throwable>) e -> {
                    firebaseLogger.logCrashlyticsException(e);
                    WLogger.e(ProcessActivity.class.getSimpleName(), "RetroDetails data retrival from database is failed: " + e.getMessage());
                });


        ((FlowableSubscribeProxy) spotLightFlowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))).subscribe((io.reactivex.functions.Consumer<ModuleWithUser>) spotLightModule -> {
            // A null emission leaves homeScreenViewModel.spotLight as it was and does not rebuild
            // the carousel.
            if (spotLightModule != null) {
                WLogger.i(this, "spotLightModule data retrived successfully ");
                homeScreenViewModel.spotLight = spotLightModule;
                setRetroViews();
            } else {
                WLogger.i(this, "spotLightModule data retrived but Empty ");
            }
        }, (io.reactivex.functions.Consumer<Throwable>) e -> {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, "spotLightModule data retrival from database is failed: " + e.getMessage());
        });

        ((FlowableSubscribeProxy) surveyFlowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))).subscribe((io.reactivex.functions.Consumer<ModuleWithUser>) surveyModule -> {
            // As with spotlight, a null survey leaves the previous view model value and the
            // carousel untouched.
            if (surveyModule != null) {
                WLogger.i(this, "SurveyModule data retrived successfully ");
                homeScreenViewModel.survey = surveyModule;
                setRetroViews();
            } else {
                WLogger.i(this, "SurveyModule data retrived but Empty ");
            }
        }, (io.reactivex.functions.Consumer<Throwable>) e -> {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(ProcessActivity.class.getSimpleName(), "SurveyModule data retrival from database is failed : " + e.getMessage());
        });

        ((com.uber.autodispose.ObservableSubscribeProxy) taskStatsSingle.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe((io.reactivex.functions.Consumer<TaskStat>) taskStats -> {
                    if (taskStats != null) {
                        WLogger.i(this, "TaskData data retrived successfully ");
                        homeScreenViewModel.taskStat = taskStats;
                        // Refreshes the task and approval tiles from the stored stats.
                        setTaskApprovalCount();
                    } else {
                        WLogger.i(this, "TaskData data retrived but Empty ");
                    }
                }, (io.reactivex.functions.Consumer<Throwable>) e -> {
                    firebaseLogger.logCrashlyticsException(e);
                    WLogger.e(this, "TaskStat data retrieval from database is failed: " + e.getMessage());
                });

        ((com.uber.autodispose.ObservableSubscribeProxy) userRightSingle.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe((io.reactivex.functions.Consumer<UserRights>) userRights -> {
                    if (userRights != null) {
                        WLogger.i(this, "userRights data retrived successfully -  " + userRights.toString());
                        homeScreenViewModel.userRights = userRights;
                        // The retro card, if already built, shows its change button by these rights.
                        if (homeScreenViewModel.retroDetails != null) setRetroViews();
                    } else {
                        WLogger.i(this, "userRights data retrived but Empty ");
                    }
                }, (io.reactivex.functions.Consumer<Throwable>) e -> {
                    firebaseLogger.logCrashlyticsException(e);
                    Log.e(ProcessActivity.class.getSimpleName(), "userRights data retrieval from database is failed: " + e.getMessage());
                });

        // Flow to change view every time whenever the Calendar Item List is Updated
        ((FlowableSubscribeProxy) calendarItemFlow.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))).subscribe((io.reactivex.functions.Consumer<List<Schedule>>) calendarItems -> {
            WLogger.i(this, "CalendarItemList data retrived successfully ");
            homeScreenViewModel.scheduleList = calendarItems;
            // Item type 1 is the calendar card. An empty schedule list removes it.
            ConsoleDetailsListItem consoleDetailsListItem = new ConsoleDetailsListItem(calendarItems, 1, 1);
            updateItemInList(consoleDetailsListItem);
        }, (io.reactivex.functions.Consumer<Throwable>) e -> {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, "CalendarItemList data retrival is Failed : " + e.getMessage());
        });

        // Flow to change view every time whenever the EvaluationRequestCount is updated
        ((FlowableSubscribeProxy) evaluationRequestCountFlow.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))).subscribe((io.reactivex.functions.Consumer<Integer>) count -> {
            WLogger.i(this, "Evaluation Request Count is : " + count);
            homeScreenViewModel.evaluationActionsCount = count;
            // Patches every approval item (type 3) already in the adapter with the new count. If
            // none is present yet, the count waits in evaluationActionsCount until one is built.
            for (int i = 0; i < consoleItemAdapter.getItemCount(); i++) {
                ConsoleDetailsListItem recentItem = consoleItemAdapter.getItem(i);
                if (recentItem != null && recentItem.itemType == 3) {
                    recentItem.evaluationRequestCount = count;
                    consoleItemAdapter.updateItem(i, recentItem);
                    WLogger.e(this, "Count updated to - " + count);
                }
            }

        }, (io.reactivex.functions.Consumer<Throwable>) e -> {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, "EvaluationRequestCount data retrieval from database is failed  : " + e.getMessage());
        });
    }

    private void onEvaluationSubmissionCreated(MelvodorSubmission evaluationSubmission) {

        // Only a submission with a positive id opens the process screen. A submissionType of 1
        // maps to EntryType 0 and any other type to 2. REORDER_TO_FRONT brings an existing process
        // screen forward.
        if (evaluationSubmission != null && evaluationSubmission.submissionMetaData.submissionId > 0) {

            Bundle taskData = new Bundle();
            if (evaluationSubmission.submissionMetaData.submissionType == 1) {
                taskData.putInt("EntryType", 0);
            } else {
                taskData.putInt("EntryType", 2);
            }
            taskData.putBoolean("isCoverageFilled", true);
            taskData.putSerializable("submission", evaluationSubmission);
            Intent processIntent = new Intent(getActivity(), ProcessActivity.class);
            processIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            processIntent.putExtras(taskData);
            startActivity(processIntent);
        } else {
            WLogger.e(this, "onEvaluationSubmissionCreated Returned with Empty submissionId :");
        }
    }

    private void registerPushNotificationId() {
        WLogger.i(this, "Push Notification Module started ");
        String fireBaseToken = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getFcmToken();
        String pushYToken = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getPushYToken();
        // Registration runs only while no FCM token is stored. The token is stored only after the
        // server accepts it in sendPushTokens, so a failed attempt is retried on the next console
        // load.
        if (TextUtils.isEmpty(fireBaseToken)) {
            WLogger.i(this, "Push Notification Module FCM Registration started ");
            if (checkPlayServices()) {
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<com.google.firebase.iid.InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<com.google.firebase.iid.InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            WLogger.e(this, "Push Notification Module Firebase Token Registration failed : " + task.getException());
                        } else {
                            String newRegisterationToken = task.getResult().getToken();
                            WLogger.i(this, "Push Notification Module Firebase Token Registration is successful");
                            // Only the FCM token is sent; the second token slot is passed as null.
                            sendPushTokens(newRegisterationToken, null);
                        }
                    }
                });
            } else {
                firebaseLogger.logFailureEvents("home", "fcm_registration_failed", "update_play_services");
                Toast.makeText(MelvodorApplication.getAppContext(), R.string.need_latest_play_services, Toast.LENGTH_SHORT).show();
                WLogger.e(this, "Firebase Registration ,Google Play Services APK found");
            }

        } else {
            WLogger.i(this, "Push Notification Module FCM Registration skipped ");
        }
    }

    private void sendPingRequest() {
        showLoading("", MelvodorApplication.getAppContext().getString(R.string.loading));
        // The loading indicator shown above is dismissed when the ping succeeds.
        homeScreenViewModel.pingRequest().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider)).subscribe(pingResponse -> {
            WLogger.i(this, "Ping Request Succeded " + pingResponse);
            dismissLoading();
        }, e -> {
            WLogger.e(this, "Sending Ping Request is Failed : " + e.getMessage());
        });
    }

    private void sendPushTokens(String fcmToken, String pushyToken) {
        // The log shows only whether each token is present, never its value.
        WLogger.i(this, "Push Notification Module - Sending Tokens to backend started , FCM : "
                + (TextUtils.isEmpty(fcmToken) ? "empty" : "present") + " ,PushY : "
                + (TextUtils.isEmpty(pushyToken) ? "empty" : "present"));
        String userName = "";
        try {
            userName = AESencrp.decrypt(((MelvodorApplication) getContext().getApplicationContext()).userSession.getUserName());
        } catch (Exception e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
        // The device registration carries the decrypted user name, the stored build code and the
        // device id along with the tokens.
        int appBuildCode = AppPreference.getInstance(getContext()).getIntByKey("AppVersionCode");
        String deviceId = ApplicationPreference.getInstance(getContext()).getStringByKey("DeviceID");

        homeScreenViewModel.registerDeviceApi(userName, fcmToken, pushyToken, appBuildCode, deviceId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(response -> {
                    try {
                        JSONObject jObj = new JSONObject(response);
                        int resultInt = jObj.getInt("status");
                        // A status of 1 means the server accepted the tokens. Only then is a
                        // non-empty FCM token stored, which stops registerPushNotificationId from
                        // fetching it again.
                        if (resultInt == 1) {
                            WLogger.i(this, "Push Notification Module - Tokens updated successfully , Reponse is : " + response);
                            if (!TextUtils.isEmpty(fcmToken)) {
                                ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().putFcmToken(fcmToken);
                            }
                        } else {
                            WLogger.i(this, "Push Notification Registration Failed : " + response);
                        }
                    } catch (Exception e) {
                        firebaseLogger.logCrashlyticsException(e);
                        WLogger.e(this, "Push Notification Registration response parsing failed : " + e.getMessage());
                    }

                }, e -> {
                    firebaseLogger.logCrashlyticsException(e);
                    WLogger.e(this, "ush Notification Module - Tokens updating Failed :" + e.getMessage());
                });
    }

    private void setChangeRetroPopUp() {
        GAUtil.sendEvent("home", "retro change button click");
        // A compression started for an earlier retro is stopped, the service is unbound while
        // still bound, and any output file it wrote is deleted, before a new choice is offered.
        if (compressService != null) {
            compressService.stopCompression();
            compressService = null;

            if (mBounded) {
                tempContext.unbindService(mConnection);
                mBounded = false;
            }
            if (CompressVideoService.mOutfile != null && !CompressVideoService.mOutfile.isEmpty()) {
                File f = new File(CompressVideoService.mOutfile);
                if (f.delete()) {
                    WLogger.i(this, "file deleted");
                } else {
                    WLogger.i(this, "file deletion failed");
                }
            }
        }
        // The shared evidence id on TalkAttachmentUploader is reset to 0 before a new retro
        // attachment is chosen.
        TalkAttachmentUploader.evidenceIdShare = 0;
        tempContext = getActivity();
        View layout = LayoutInflater.from(tempContext).inflate(R.layout.attachment_type_retro, null);

        mAttachmentDialog = new Dialog(tempContext);
        mAttachmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAttachmentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (mAttachmentDialog != null) {
            if (mAttachmentDialog.isShowing()) {
                mAttachmentDialog.dismiss();
            }
        }
        Intent intent = new Intent(Intent.ACTION_PICK);

        View galleryButton = layout.findViewById(R.id.talkGalleryAttachment);
        View recordVideoButton = layout.findViewById(R.id.talkVideoRecordAttachment);

        // Each button goes through a permission check first. The @AfterPermissionGranted methods
        // run again once the permission is granted, so the user does not have to tap again.
        recordVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkVideoPermsission();
            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkFileStoragePermissionForGallery();
            }
        });
        mAttachmentDialog.setContentView(layout);
        mAttachmentDialog.setCanceledOnTouchOutside(true);
        mAttachmentDialog.show();
    }

    private void setRetro(RetroDetails retroDetail, String labelLeft, String labelRight, RelativeLayout.LayoutParams listItemOption) {
        // Each call creates a new retro card, releasing the previous player, and appends it to
        // retroContainer. Call order therefore sets card order.
        View retroView = getRetroView(getActivity(), displayWidth, retroHeight, retroDetail, retroItemCount, labelLeft, labelRight, listItemOption);
        retroContainer.addView(retroView);
    }

    private void setSpotLight(ModuleWithUser spotLight, String labelLeft, String labelRight, RelativeLayout.LayoutParams listItemOption) {
        WLogger.e(this, "setSpotLight Triggered ");
        setSpotLightView(getActivity(), displayWidth, retroHeight, spotLight, retroItemCount, labelLeft, labelRight, listItemOption);
        retroContainer.addView(spotlightView);
    }

    private void setSpotLightView(Context context, int displayWidth, int displayHeight, ModuleWithUser spotLight, int retroItemCount, String labelLeft, String labelRight, RelativeLayout.LayoutParams listItemOption) {
        WLogger.e(this, "setSpotLightView Triggered ");
        if (spotlightView == null) {
            spotlightView = new MelvodorSpotLightView(context, displayWidth, displayHeight);
        }

        // The cached spotlight card is refilled, and its click listener is replaced each time so
        // that it opens the module of the current spotlight.
        spotlightView.populateSpotLight(spotLight, retroItemCount, imageDownloader, labelLeft, labelRight, listItemOption);
        spotlightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle argsToModule = new Bundle();
                // The chapters list opens with the spotlight's module id and module_type 1.
                argsToModule.putLong("moduleId", spotLight.module.moduleId);
                argsToModule.putInt("module_type", 1);
                Navigation.findNavController(parentView).navigate(R.id.chapters_list, argsToModule);
            }
        });
    }

    private void setSurvey(ModuleWithUser survey, String labelLeft, String labelRight, RelativeLayout.LayoutParams listItemOption) {
        setSurveyView(getActivity(), displayWidth, retroHeight, survey, retroItemCount, labelLeft, labelRight, listItemOption);
        retroContainer.addView(surveyView);
    }

    private void setSurveyView(Context context, int displayWidth, int displayHeight, ModuleWithUser survey, int retroItemCount, String labelLeft, String labelRight, RelativeLayout.LayoutParams listItemOption) {
        WLogger.e(this, "setSurveyView Triggered ");
        // The survey card and its click listener are created once. Later calls only repopulate it,
        // and a click always opens the surveys list.
        if (surveyView == null) {
            surveyView = new MelvodorSurveyView(context, displayWidth, displayHeight);
            surveyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigation.findNavController(v).navigate(R.id.surveysList);
                }
            });
        }
        surveyView.populateSurvey(survey, retroItemCount, imageDownloader, labelLeft, labelRight, listItemOption);
    }

    private void setTaskApprovalCount() {
        // The tiles row is made visible even when no stats are stored yet.
        tasksApprovalsLayout.setVisibility(VISIBLE);
        if (homeScreenViewModel.taskStat != null) {
            WLogger.i(this, "TaskApproval Object is " + homeScreenViewModel.taskStat);
            // A count of 0 or less hides the number and its label and shows the new-to-do prompt.
            // The text is also set to "0", so the task tile click opens task creation.
            if (homeScreenViewModel.taskStat.numOfPendingAssignedTask <= 0) {
                taskCountTV.setVisibility(GONE);
                task_tv.setVisibility(GONE);
                taskCountTV.setText("0");
                newTodoTV.setVisibility(View.VISIBLE);
            } else {
                taskCountTV.setVisibility(View.VISIBLE);
                task_tv.setVisibility(View.VISIBLE);
                taskCountTV.setText(String.valueOf(homeScreenViewModel.taskStat.numOfPendingAssignedTask));
                newTodoTV.setVisibility(GONE);
            }

            // Approvals follow the same rule: no pending approvals shows the new-approval prompt
            // instead of the number.
            if (homeScreenViewModel.taskStat.numOfPendingApprovals <= 0) {
                approvalCountTV.setVisibility(GONE);
                approval_tv.setVisibility(GONE);
                newApprovalTV.setVisibility(View.VISIBLE);
            } else {
                approvalCountTV.setVisibility(View.VISIBLE);
                approval_tv.setVisibility(View.VISIBLE);
                approvalCountTV.setText(String.valueOf(homeScreenViewModel.taskStat.numOfPendingApprovals));
                newApprovalTV.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onBirthdayItemClicked(Birthday birthDay) {
        showBirthDayPopUp(birthDay);
    }

    private AlertDialog birthDayAlertDialog;

    private void showBirthDayPopUp(Birthday birthDay) {
        // The positive button gets no listener at build time. The real handler is attached in
        // onShow, so a rejected empty wish does not close the dialog.
        birthDayAlertDialog = new MaterialAlertDialogBuilder(getContext())
                .setTitle("Wish Birthday")
                .setView(R.layout.popup_input_content)
                .setPositiveButton("WISH", null)
                .setNegativeButton("CANCEL", null)
                .create();

        birthDayAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                birthDayAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        makeBirthdayWish(birthDay, birthDayAlertDialog);
                    }
                });
                birthDayAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        birthDayAlertDialog.dismiss();
                    }
                });
            }
        });
        birthDayAlertDialog.show();
        // The default wish text is filled in after show(), once the dialog's content view exists.
        TextInputEditText birthdayMessageText = birthDayAlertDialog.findViewById(R.id.popupTextInput);
        birthdayMessageText.setText(getResources().getString(R.string.birth_day_wish));
    }

    private void showLoadingBackgndView() {
        loadingBackndView.setVisibility(View.VISIBLE);
        empty_container.setVisibility(GONE);
        contentLayout.setVisibility(GONE);
    }

    private void showTimeZoneUpdateFailedAlert() {
        // Only organizations with automatic time zone updates get this alert. Its single button
        // closes every activity in the task.
        if (!organization.autoTimeZoneUpdate) return;
        DialogUtil.showSingleButtonAlertDialog(getContext(),
                getString(R.string.error_time_zone_update_failed),
                getString(R.string.exit),
                (d, w) -> {
                    if (getActivity() != null) {
                        getActivity().finishAffinity();
                    }
                }, false);
    }

    /**
     * The savedTimeZone parameter is the pre-built skip text, not a zone. Update pushes the device
     * zone to the server; Skip does nothing further, and the stored device zone set by the caller
     * keeps the prompt from repeating.
     */
    private void showUpdateTimeZoneDialog(DateTimeZone localTimeZone, Preference_UserSession userSession, String deviceTimeZone, String savedTimeZone) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.timezone_update_alert, null);

        TextView detectedTimeZoneText = layout.findViewById(R.id.detectedTimeZoneText);
        TextView detectedTimeZone = layout.findViewById(R.id.detectedTimeZoneValue);
        TextView skipTimeZoneText = layout.findViewById(R.id.skipTimeZoneText);

        detectedTimeZone.setText(deviceTimeZone);
        skipTimeZoneText.setText(savedTimeZone);

        new MaterialAlertDialogBuilder(getContext())
                .setView(layout)
                .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateUserTimeZoneInServer(localTimeZone.getID(), userSession);
                    }
                })
                .setNegativeButton("SKIP", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    /**
     * Fetches fresh task counts and stores them through updateTaskStat. The taskStat stream in
     * onConsoleDetailsLoadedFromLocal then refreshes the tiles.
     */
    private void updateApprovalCountFlowable() {
        ((CompletableSubscribeProxy) homeScreenViewModel.getTaskCountFlowable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMapCompletable(response -> {
                    return homeScreenViewModel.updateTaskStat(response);
                })
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(() -> {
                            WLogger.e(this, "TaskStat Received & updated in Local");
                        }
                        , e -> {
                            firebaseLogger.logCrashlyticsException(e);
                            Log.e(MelvodorHomeScreenFragment.class.getSimpleName(), "Updating FilledPeriodicity on change : " + e.getMessage());
                        });
    }

    /**
     * Requires outBoxMenuItem to be set, so it is called from onCreateOptionsMenu and from the
     * outbox subscription.
     */
    private void updateOutBoxCount() {

        if (outBoxPendingItemCount > 0) {
            outBoxMenuItem.setVisible(true);
            try {
                LayerDrawable icon = (LayerDrawable) outBoxMenuItem.getIcon();
                Drawable badge;
                // Update LayerDrawable's BadgeDrawable
                badge = icon.findDrawableByLayerId(R.id.ic_outbox_count);
                CountDrawable badgeDrawable;
                // The existing badge layer is reused when it is already a CountDrawable; otherwise
                // a new one is created and put in its place.
                if (badge != null && badge instanceof CountDrawable) {
                    badgeDrawable = (CountDrawable) badge;
                } else {
                    badgeDrawable = new CountDrawable(getContext());
                }
                badgeDrawable.setCount(String.valueOf(outBoxPendingItemCount));
                // mutate gives this icon its own drawable state, so the badge change does not
                // spread to other users of the same drawable.
                icon.mutate();
                icon.setDrawableByLayerId(R.id.ic_outbox_count, badgeDrawable);
            } catch (ClassCastException e) {
                // Ignore
            }
            WLogger.e(this, "Set the Outbox coutn - " + outBoxPendingItemCount);
        } else {
            outBoxMenuItem.setVisible(false);
        }
    }

    private void updateProcessStatus(long processId) {
        WLogger.i(this, "ProcessReport Status Get Request Started ");
        ((CompletableSubscribeProxy) homeScreenViewModel.fetchPrimaryInsightRequest(processId).flatMapCompletable(primaryInsightResponse -> {
            WLogger.e(this, " primaryInsightResponse is  - " + processId + "  -  " + primaryInsightResponse.toString());
            return homeScreenViewModel.updateReportStatus(primaryInsightResponse, processId);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(() -> {
                            WLogger.i(this, "Reports Status Received & updated in Local");
                        }
                        , e -> {
                            firebaseLogger.logCrashlyticsException(e);
                            WLogger.e(this, "ProcessReport status fetching & updating in local Failed: " + e.getMessage());
                        });

    }

    private void updateProfileDOBWithOtherDetails(String birthDay) {
        // The payload repeats the stored profile with the new date of birth. Each field is added
        // in its own try, so one bad field does not drop the others.
        WLogger.e(this, "Before updating the profile details : " + profile.toString() + " , " + birthDay);

        JSONObject profileValues_json = new JSONObject();
        try {
            profileValues_json.put("about", profile.aboutText);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }

        try {
            profileValues_json.put("locality", profile.locality);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }

        try {
            profileValues_json.put("address", profile.address);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }

        try {
            profileValues_json.put("city", profile.city);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }

        try {
            profileValues_json.put("country", profile.country);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }

        try {
            profileValues_json.put("countryId", profile.countryId);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }
        try {
            profileValues_json.put("cityId", profile.cityId);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }

        WLogger.e(this, "Mobile number is : " + profile.mobileNumber);

        // The phone goes in as a nested mobilePhone object with countryCode and mobileNumber.
        JSONObject mobileObj_json = new JSONObject();
        try {
            if (profile.countryCode == 0) {
                mobileObj_json.put("countryCode", 0);
            } else {
                mobileObj_json.put("countryCode", profile.countryCode);
            }

        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }
        try {
            if (profile.mobileNumber == 0) {
                mobileObj_json.put("mobileNumber", 0);
            } else {
                mobileObj_json.put("mobileNumber", profile.mobileNumber);
            }
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }
        try {
            profileValues_json.put("mobilePhone", mobileObj_json);
        } catch (Exception e) {
            WLogger.e(this, "Mobile Number Insert Exception - " + e.getMessage());
        }
        try {
            // The date string arrives from the dialog in month/day/year form, such as
            // "03/05/1990".
            profileValues_json.put("dob", birthDay);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }
        try {
            profileValues_json.put("firstName", profile.firstName);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }
        try {
            profileValues_json.put("lastName", profile.lastName);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }
        try {
            profileValues_json.put("zip", profile.zip);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }
        try {
            profileValues_json.put("publicSms", profile.publicSms);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }
        try {
            profileValues_json.put("publicEmail", profile.publicEmail);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }
        try {
            profileValues_json.put("storeUserId", profile.storeUserId);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }
        try {
            profileValues_json.put("userDetailId", profile.userDetailId);
        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
        }

        WLogger.e(this, "After updating the profile details - payload: " + profileValues_json);
        showLoading("", getResources().getString(R.string.updating));
        String profileJSONString = profileValues_json.toString();
        try {
            // Unescapes '/' in the serialized JSON. org.json escapes '/' as '\/', so a
            // dob of 03/05/1990 serializes as 03\/05\/1990 and goes out as 03/05/1990. Other
            // escapes are kept.
            profileJSONString = profileJSONString.replace("\\/", "/");
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }

        WLogger.i(this, "JSON profile " + profileJSONString);
        homeScreenViewModel.updateProfileDetails(profileJSONString).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(response -> {
                    dismissLoading();

                    JSONObject jsonRootObject;
                    try {
                        jsonRootObject = new JSONObject(response);
                        int success = jsonRootObject.getInt("status");
                        // Success only shows a toast. Every failure path resets
                        // BirthDayPopupEnabledOffset to 0, so checkBirthDayPopUpShowCrteria shows
                        // the prompt again on its next run.
                        if (success == 1) {
                            Toast.makeText(getActivity(), getResources().getString(R.string.birthday_updated), Toast.LENGTH_SHORT).show();
                        } else {
                            firebaseLogger.logFailureEvents("home", "profile_update_failed", response);
                            OrganizationPreference.getInstance(getActivity()).setIntByKey("BirthDayPopupEnabledOffset", 0);
                            Toast.makeText(getActivity(), getResources().getString(R.string.unable_update_profile), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        firebaseLogger.logCrashlyticsException(e);
                        firebaseLogger.logFailureEvents("home", "profile_update_failed", response);
                        OrganizationPreference.getInstance(getActivity()).setIntByKey("BirthDayPopupEnabledOffset", 0);
                        Toast.makeText(getActivity(), getResources().getString(R.string.unable_update_profile), Toast.LENGTH_SHORT).show();
                    }

                }, e -> {
                    firebaseLogger.logCrashlyticsException(e);
                    dismissLoading();
                    OrganizationPreference.getInstance(getActivity()).setIntByKey("BirthDayPopupEnabledOffset", 0);
                    Toast.makeText(getActivity(), getResources().getString(R.string.unable_update_profile), Toast.LENGTH_SHORT).show();
                    Bundle bundle = new Bundle();
                    bundle.putString("request_failure_message", "network_failure");
                    FirebaseAnalyticsHelper.sendLogsForCrash(getContext(), bundle, "birthday_popup_date_update_failed");
                    WLogger.e(this, "Sending Ping Request is Failed : " + e.getMessage());
                });
    }

    private void updateUserTimeZoneInServer(String timeZone, Preference_UserSession userSession) {

        // The request sends the zone together with the stored locale. Only a result of "success"
        // saves the zone locally; any other reply, a parse error or a network error shows the
        // failure alert.
        homeScreenViewModel.updateUserTimeZone(timeZone, userSession.getCurrentLocale())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.has("result") && object.getString("result").equals("success")) {
                            userSession.putCurrentTimeZone(timeZone);
                        } else {
                            showTimeZoneUpdateFailedAlert();
                            firebaseLogger.logFailureEvents("home", "update_timezone_failed", response);
                        }
                    } catch (JSONException e) {
                        showTimeZoneUpdateFailedAlert();
                        firebaseLogger.logCrashlyticsException(e);
                    }

                    // The activity's navigation values are refreshed after any parsed or unparsed
                    // reply, but not when the request itself fails.
                    MelvodorHomeScreen activity = ((MelvodorHomeScreen) getActivity());
                    activity.setNavigationViewValues();
                }, e -> {
                    showTimeZoneUpdateFailedAlert();
                    Log.e(MelvodorSurveyDetailFragment.class.getSimpleName(), "updateUserTimeZoneResponse ", e);
                    firebaseLogger.logCrashlyticsException(e);
                });
    }

    public void checkBirthDayPopUpShowCrteria() {
        // Returns without doing anything when no profile is stored.
        profile = homeScreenViewModel.getUserProfile();
        if (profile == null) {
            return;
        }
        boolean isBirthDayPopupEnabled = OrganizationPreference.getInstance(getActivity()).getBooleanByKey("KeyBirthDayShowBirthdayPopUp");
        int birthDayPopUpOffsetValue = OrganizationPreference.getInstance(getActivity()).getIntByKey("BirthDayPopupEnabledOffset");
        int skippedCount = OrganizationPreference.getInstance(getActivity()).getIntByKey("BirthDayPopupSkipCount");
        // Needs the organization setting on, an empty date of birth and fewer than 3 skips. The
        // offset counts down once per call, and the prompt shows when it reaches 0. For example,
        // with a default of 3: offset 0 shows the prompt and stores 3, then the next calls store
        // 2, 1 and 0, and the call after those shows it again.
        if (isBirthDayPopupEnabled && profile != null && TextUtils.isEmpty(profile.dateOfBirth) && skippedCount < birthdayPopupMaxTry) {
            if (birthDayPopUpOffsetValue <= 0) {
                birthDayPopUpOffsetValue = OrganizationPreference.getInstance(getActivity()).getIntByKey("BirthDayPopupEnabledDefaultOffset");
                OrganizationPreference.getInstance(getActivity()).setIntByKey("BirthDayPopupEnabledOffset", birthDayPopUpOffsetValue);
                WLogger.e(this, "Loggedin user id " + profile.toString());
                showSetBirthdayDialog(profile.firstName);
            } else {
                OrganizationPreference.getInstance(getActivity()).setIntByKey("BirthDayPopupEnabledOffset", birthDayPopUpOffsetValue - 1);
                WLogger.e(this, "BirtDayPopUppOffsetValue check is skipped  - " + birthDayPopUpOffsetValue);
            }
        } else {
            WLogger.e(this, "isBirthDayPopupEnabled check is skipped - " + birthDayPopUpOffsetValue);
        }
    }

    /**
     * Triggers Gallery intent
     */
    @AfterPermissionGranted(REQUEST_STORAGE_PERMISSION)
    public void checkFileStoragePermissionForGallery() {
        // The gallery opens only when requestRequiredPermission returns true. After a grant,
        // EasyPermissions calls this method again through the annotation.
        if (((MelvodorBaseAppCompatActivity) getActivity()).requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_WRITE_EXTERNAL_STORAGE, REQUEST_STORAGE_PERMISSION)) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            startActivityForResult(intent, REQUEST_STORAGE_ACCESS);
            // The picker is limited to local video files, and the attachment dialog closes once it
            // has launched.
            mAttachmentDialog.dismiss();
        }
    }

    /**
     * Check Video permsission
     */
    @AfterPermissionGranted(REQUEST_VIDEO_PERMISSION)
    public void checkVideoPermsission() {
        if (((MelvodorBaseAppCompatActivity) getActivity()).requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_GROUP_VIDEO_AND_STORAGE, REQUEST_VIDEO_PERMISSION)) {
            // Devices without video compression support get a toast, and the recorder does not
            // open.
            if (!MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                Toast.makeText(tempContext, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
                return;
            }
            mAttachmentDialog.dismiss();
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Recordings are named with the wooqVideoRecord_ prefix, which lets onActivityResult
            // accept them from cache folders it otherwise skips.
            Uri f = Uri.fromFile(new File(MelvodorUtility.getInstance().getFilePath("wooqVideoRecord_" + MelvodorUtility.getInstance().getCurrentTime() + ".mp4", tempContext, false)));
            savedVideoUri = f;
            if (f != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, f);
            }
            // Asks for high quality, the value 1 of EXTRA_VIDEO_QUALITY, and a limit of 180
            // seconds.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 180);
            // The capture starts only when some app can handle it; otherwise nothing happens.
            if (intent.resolveActivity(MelvodorApplication.getAppContext().getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_STORAGE_VIDEO_ACCESS);
            }
        }
    }

    public void initializaFirebaseWithUserParameters() {
        // Runs only for a logged-in user, with a user id above 0. Crashlytics and Analytics are
        // both keyed by the store user id, and the organization id goes in as a user property.
        if (((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getUserId() > 0) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(String.valueOf(((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getStoreUserId()));
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            firebaseAnalytics.setUserId(String.valueOf(((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getStoreUserId()));
            firebaseAnalytics.setUserProperty("organization_id", String.valueOf(((MelvodorApplication) getContext().getApplicationContext()).getOrganization().id));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Picked video: the URI is resolved to a path, then the extension, compression support
            // and duration are checked. Any failed check shows a toast and stops.
            case REQUEST_STORAGE_ACCESS: { // GALLERY
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        break;
                    }
                    Uri videoUri = data.getData();
                    String filePath = FileUtils.getPath(tempContext, videoUri);
                    WLogger.i(this, "Video file path is " + filePath);
                    if (filePath == null) {
                        Toast.makeText(tempContext, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String extension = MelvodorUtility.getExtensionAfterLastSlashAndFirstDot(filePath);
                    if (MelvodorUtility.isFormatSupported(extension, 1)) {
                        // file is supported
                    } else {
                        Toast.makeText(tempContext, R.string.invalid_file_name_or_extension, Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (!MelvodorUtility.getInstance().isVideoCompressionSupported()) {
                        Toast.makeText(tempContext, R.string.video_upload_no_support, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    try {
                        File inputFile = new File(filePath);
                        Media_Codec mCodec = new Media_Codec();
                        mCodec.getVideoInfo(inputFile);
                        // A clip whose first probed value is under 1 is rejected as too short. If
                        // probing throws, the error is logged and the flow goes on.
                        if (mCodec.arr[0] < 1) {
                            Toast.makeText(tempContext, R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (IllegalArgumentException | IOException ie) {
                        firebaseLogger.logCrashlyticsException(ie);
                        WLogger.e(this, ie.getMessage());
                    }

                    // Paths containing MelvodorTempCache or wooqeroutput are dropped without a
                    // message. The exception is paths that also contain the wooqVideoRecord_
                    // prefix, which checkVideoPermsission gives to recordings.
                    if (!filePath.contains("wooqVideoRecord_")) {
                        if (filePath.contains("MelvodorTempCache") || filePath.contains("wooqeroutput")) {
                            break;
                        }
                    }

                    // Passing checks opens the trimming screen in retro mode. Its result comes
                    // back under RANGE_SEEK_BAR_REQUEST_CODE.
                    Intent i = new Intent(tempContext, RangeSeekBarActivity.class);
                    i.putExtra("filePath", filePath);
                    /*To handle the retro part and for showing retro thumps*/
                    i.putExtra("IS_RETRO", true);
                    startActivityForResult(i, RANGE_SEEK_BAR_REQUEST_CODE);
                }
            }
            break;
            case REQUEST_STORAGE_VIDEO_ACCESS: { // VIDEO RECORDING
                if (resultCode == Activity.RESULT_OK) {
                    Uri videoUri;
                    // Some camera apps return no data when an output file was given. The URI saved
                    // in checkVideoPermsission is used instead.
                    if (data == null) {
                        if (savedVideoUri != null) {
                            videoUri = savedVideoUri;
                        } else {
                            break;
                        }
                    } else {
                        videoUri = data.getData();
                    }
                    String filePath = FileUtils.getPath(tempContext, videoUri);
                    WLogger.i(this, "Video file path is " + filePath);
                    if (filePath == null) {
                        Toast.makeText(tempContext, getString(R.string.unable_attach_video), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {
                        File inputFile = new File(filePath);
                        Media_Codec mCodec = new Media_Codec();
                        mCodec.getVideoInfo(inputFile);
                        if (mCodec.arr[0] < 1) {
                            Toast.makeText(tempContext, R.string.video_short_duration, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } catch (IllegalArgumentException | IOException ie) {
                        WLogger.e(this, ie.getMessage());
                    }

                    if (!filePath.contains("wooqVideoRecord_")) {
                        if (filePath.contains("MelvodorTempCache") || filePath.contains("wooqeroutput")) {
                            break;
                        }
                    }
                    Intent i = new Intent(tempContext, RangeSeekBarActivity.class);
                    i.putExtra("filePath", filePath);
                    i.putExtra("IS_RETRO", true);
                    startActivityForResult(i, RANGE_SEEK_BAR_REQUEST_CODE);
                }
            }
            break;
            case RANGE_SEEK_BAR_REQUEST_CODE: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    } else {
                        // The trimmed clip's details are serialized into a RetroVideo payload, and
                        // the upload is queued as an offline request.
                        Bundle bundle = data.getBundleExtra("VIDEO_BUNDLE");
                        VideoDetails videoDetails = (VideoDetails) bundle.getSerializable("VIDEO_DETAILS");
                        if (videoDetails == null) {
                            return;
                        }
                        String filePath = videoDetails.filePath;
                        RetroVideo retroVideo = new RetroVideo();
                        retroVideo.filePath = filePath;
                        retroVideo.retroTitle = videoDetails.retroVideoTitle;
                        retroVideo.videoDetails = videoDetails;

                        String payload = RetroVideo.toString(retroVideo);
                        // The offline request id is the current epoch time in milliseconds. The
                        // same value keys the worker and the later worker-id update.
                        long OfflineReqID = System.currentTimeMillis();

                        ((CompletableSubscribeProxy) homeScreenViewModel.createNewGenericRequest(payload, 1)
                                .flatMap((Function<Long, SingleSource<Long>>) genericRequestId -> {
                                    return homeScreenViewModel.createNewOfflineRequest(genericRequestId, 2, OfflineReqID);
                                }).flatMapCompletable(genericRequestId -> {
                                    WLogger.e(this, "Offline Request Id is created - " + OfflineReqID);
                                    String workerId = WorkerHelper.instantiateGenericRequestWorker(getContext(), OfflineReqID);
                                    return homeScreenViewModel.updateOfflineRequestWithWorkerID(OfflineReqID, workerId);
                                })
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))).subscribe(() -> {
                            WLogger.i(this, "Change Retro Request is inserted in generic worker");
                        }, e -> {
                            firebaseLogger.logCrashlyticsException(e);
                        });
                        // The flag is set right away, before the queued chain reports completion.
                        OrganizationPreference.getInstance(getActivity()).setBooleanByKey("RetroUploaded", true);
                    }
                }
            }
            break;

            case TALK_KEY: {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getSerializableExtra("LATEST_TALK") != null) {
                        MelvodorTalkDetail talkDetail = (MelvodorTalkDetail) data.getSerializableExtra("LATEST_TALK");
                        WLogger.d(this, "latest talk : " + CoreGsonUtils.toJson(talkDetail));
                        MelvodorTalk woqTalk = new MelvodorTalk();
                        woqTalk.talkId = talkDetail.getTalkID();
                        woqTalk.talkMessage = talkDetail.getComment();
                        woqTalk.talkTimeStamp = talkDetail.getActivityDate();
                        woqTalk.talkType = talkDetail.getTalkType();
                        woqTalk.talkOwner = new MelvodorModuleOwner();
                        woqTalk.talkOwner.storeuserId = talkDetail.getStoreUserID();
                        woqTalk.talkOwner.userName = talkDetail.getStoreUser().getFname() + talkDetail.getStoreUser().getLname();
                        woqTalk.talkOwner.ImageUrl = talkDetail.getStoreUser().getPhotoUrl();
                    }
                }
            }
            break;

            case 299:
                // Back from the date settings opened by handleAutoTimeZone, so the automatic zone
                // check runs again.
                handleAutoTimeZone();
                break;

            case PROCESS_ACTIVITY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getBooleanExtra("IS_REFRESH_REQUIRED", false);
                }
                break;
            default:
        }
    }

    @Override
    public void onApprovalItemClicked(EvaluationRequest evaluationRequest) {
        int level = evaluationRequest.level;
        // An existing pending submission for this request is reused. When none exists, one is
        // created, and either result goes to onEvaluationSubmissionCreated.
        homeScreenViewModel.getPendingEvaluationSubmission(evaluationRequest.evalId, evaluationRequest.evalDateString,
                evaluationRequest.evalGroupId, level)
                .flatMap((Function<List<MelvodorSubmission>, SingleSource<MelvodorSubmission>>) submissions -> {
                    if (submissions == null || submissions.isEmpty()) {
                        WLogger.i(this, "Action item Clicked - MelvodorSubmission not Exists , Creating Evaluation Submission ");
                        return homeScreenViewModel.createEvaluationSubmissionRx(evaluationRequest.evalDateString,
                                evaluationRequest.evalId, 0, evaluationRequest.evalDate,
                                evaluationRequest.evalGroupId, evaluationRequest.coverageId,
                                evaluationRequest.evalDateString, level,
                                1, evaluationRequest.requestId,
                                0);
                    } else {
                        WLogger.i(this, "Action item Clicked - MelvodorSubmission Exists , Using the LocalDb Data ");
                        return Single.just(submissions.get(0));
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(evaluationSubmission -> {
                    WLogger.i(this, "Action item Clicked - MelvodorSubmission Created ");
                    onEvaluationSubmissionCreated(evaluationSubmission);
                }, e -> {
                    WLogger.e(this, "Action item Clicked - MelvodorSubmission Fetch/Update in local database is failed : " + e.getMessage());
                });
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast means this fragment must be attached to a MelvodorHomeScreen.
        this.mActivity = (MelvodorHomeScreen) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty VmPolicy turns every VM check off. That includes file URI exposure, so the
        // Uri.fromFile output given to the camera in checkVideoPermsission is not rejected on
        // newer Android versions.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        firebaseLogger = FirebaseLogger.getInstance(getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home_screen_menu, menu);
        outBoxMenuItem = menu.findItem(R.id.outbox);
        // Global search opens the same React Native route 2 as the search button in
        // initializeViews.
        MenuItem globalSearch = menu.findItem(R.id.global_search);
        globalSearch.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Organization organization = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization();
                if (organization == null) {
                    Toast.makeText(getContext(), R.string.try_again, Toast.LENGTH_SHORT).show();
                    return false;
                }
                String melvodorUrl = MelvodorUtility.getInstance().getMelvodorUrl(getContext());
                String piLogoUrl = MelvodorUtility.getInstance().getResolvedUrl(organization.logoUrl, getActivity(), null, false);

                Long userID = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getStoreUserId();
                String jID = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getJSessionId().replace("JSESSIONID=", "");
                InitialProps data = new InitialProps();
                data.setBaseUrl(melvodorUrl);
                data.setStoreUserId(userID);
                data.setPiLogoUrl(piLogoUrl);
                data.setjId(jID);
                data.setInitialRoute(2);

                Bundle reactNativeBundle = new Bundle();
                reactNativeBundle.putString("initialProps", CoreGsonUtils.toJson(data));
                ReactFragment.startReactNative(parentView, getContext(), 2, reactNativeBundle);
                return false;
            }
        });


        super.onCreateOptionsMenu(menu, inflater);
        // The outbox item exists only after inflation, so the badge is applied here for counts
        // that arrived earlier.
        updateOutBoxCount();

        WLogger.e(this, "onCreateOptionsMenu Triggerd ");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WLogger.e(this, " onCreateView Triggerd - ");
        ((MelvodorHomeScreen) getActivity()).resetBottomNavigationMenu(false);
        organization = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization();
        boolean isDifferentOragnisationSelected = false;
        // Only a switch between two known organizations counts as a change; the first load, with
        // prevOrganizationId still 0, does not.
        if (prevOrganizationId != 0 && organization != null && prevOrganizationId != organization.id) {
            isDifferentOragnisationSelected = true;
        }

        // A new inflate rebinds every view field. On an organization switch the view model is also
        // reset, so cards from the old organization are not reused.
        if (isDifferentOragnisationSelected || parentView == null) {
            parentView = inflater.inflate(R.layout.melvodor_home_screen_layout, null);
            tempContext = getActivity();

            initializeViews();
            isFragmentAttached = true;
            setHasOptionsMenu(true);

            showLoadingBackgndView();
            homeScreenViewModel = ViewModelProviders.of(this).get(HomeScreenViewModel.class);
            if (isDifferentOragnisationSelected) {
                homeScreenViewModel.resetViewModel();
            }
            // The provider must exist before checkSessionExists and initViewModel, because both
            // subscribe through it.
            androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
            appPreference = new AppPreference(getContext());

            checkSessionExists();

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            consoleItemRecyclerView.setLayoutManager(layoutManager);
            consoleItemRecyclerView.setItemAnimator(new DefaultItemAnimator());
            consoleItemRecyclerView.addItemDecoration(new LineDividerItemDecoration(getContext(), LinearLayoutManager.HORIZONTAL));
            consoleItemAdapter = new ConsoleItemAdapter(getContext(), consoleDetailsListItemList, this);
            consoleItemRecyclerView.setAdapter(consoleItemAdapter);

            initializaFirebaseWithUserParameters();
            // The console subscriptions and the first API fetch start here, after the adapter is
            // attached, because the card handlers write into the adapter.
            initViewModel();

            /*Birthday Popup Display Criteria Starts*/
            checkBirthDayPopUpShowCrteria();
            /*Birthday Popup Criteria Ends*/
            /* Date Change*/
            checkTimeZoneAndLocale();
        }
        // This block runs on every onCreateView, including when the cached view is returned. The
        // automatic time zone sync therefore repeats each time, and the outbox count subscription is replaced.
        if (organization != null) {
            if (organization.autoTimeZoneUpdate) {
                handleAutoTimeZone();
            }
            prevOrganizationId = organization.id;

            initializeOutBoxCount();
        }
        return parentView;
    }

    @Override
    public void onDetach() {
        // Clears the attached flag and drops this fragment from the application's console fragment
        // reference.
        isFragmentAttached = false;
        ((MelvodorApplication) getActivity().getApplicationContext()).setConsoleFragment(null);
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the retro video lets onStatusChange, on its next report, clear the
        // keep-screen-on flag.
        if (retroView != null) {
            retroView.pauseVideo();
        }
        isVisible = false;
    }


    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Looked up again on each prepare, so the outbox item's visibility follows the latest
        // count.
        outBoxMenuItem = menu.findItem(R.id.outbox);
        if (outBoxPendingItemCount > 0) {
            outBoxMenuItem.setVisible(true);
        } else {
            outBoxMenuItem.setVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() == null) {
            return;
        }
        firebaseLogger.sendScreenNameEvent(getActivity(), "home");
        // On return the retro card goes back to its thumbnail.
        if (retroView != null) {
            retroView.showRetroThumbnail();
        }
        checkTalkPostedStatusAndUpdateView();
        isVisible = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart pairs with unregistration in onStop, so tracking responses
        // arrive only while the fragment is started.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStatusChange(int video_status) {
        WLogger.d(this, "Video status : " + video_status + " Previous video status : " + previousVideoStatus);
        if (getActivity() == null || !isAdded()) {
            return;
        }

        if (retroDetails == null)
            return;

        // A start is tracked when playing (4) follows idle (0) or completed (2). For example, 0
        // then 4 sends a start and clears any older tracking response; 4 then 4 sends nothing.
        if ((previousVideoStatus == 0 && video_status == 4) || (previousVideoStatus == 2 && video_status == 4)) {
            //video started
            trackingResponse = null;
            TrackerUtil.sendRetroStartTrack(retroDetails.moduleId, retroDetails.chapterId, System.currentTimeMillis() / 1000);
            this.previousVideoCompletedTime = 0;
        }

        // On completion, the end is sent at once if a tracking response is known. Otherwise the
        // time is held, and onTrackingResponse sends it when the response arrives.
        if (video_status == 2) { // video completed
            if (trackingResponse != null) {
                TrackerUtil.sendRetroEndTrack(System.currentTimeMillis() / 1000, trackingResponse);
            } else {
                previousVideoCompletedTime = System.currentTimeMillis() / 1000;
            }
        }

        if (video_status == 4) { // video playing
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            // A brightness of -1 keeps the user's preferred brightness. Only the keep-screen-on
            // flag changes while the video plays.
            lp.screenBrightness = -1f;
            getActivity().getWindow().setAttributes(lp);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        previousVideoStatus = video_status;

    }


    @Override
    public void onStop() {
        super.onStop();
        if (mBounded && getActivity() != null) {
            getActivity().unbindService(mConnection);
            mBounded = false;
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onTrackingResponse(TrackingResponse response) {
        // The update id is handed to the retro card. Then, if the video already completed while
        // this response was pending, the held end time is sent with it.
        trackingResponse = response;
        if (response != null) {
            try {
                retroView.setUpdationId(response.getUpdationId());
            } catch (Exception e) {

            }
        }
        WLogger.e(this, "Got Tracking Response - " + response.toString());
        if (previousVideoStatus == 2 && this.previousVideoCompletedTime > 0) {
            TrackerUtil.sendRetroEndTrack(this.previousVideoCompletedTime, response);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TrackerUtil.sendTracking(9);
    }

    public void setRetroViews() {
        WLogger.e(this, "SetRetro Views Triggerd With ");
        // Skipped while the fragment has no context, which can happen when a stream emits after
        // detach.
        Context context = getContext();
        if (context == null) {
            return;
        }

        int retroVideoThumnailWidth = 30;
        int pixelConversion = MelvodorUtility.getInstance().getDpToPixel(context, retroVideoThumnailWidth);
        // A local that shadows the field: each card gets a thumbnail 30 dp wide and as tall as its
        // parent.
        RelativeLayout.LayoutParams listItemViewParams = new RelativeLayout.LayoutParams(pixelConversion, RelativeLayout.LayoutParams.MATCH_PARENT);

        if (retroAreaLayout == null) {
            WLogger.i(this, "Layout is null");
            return;
        }
        retroAreaLayout.removeAllViews();

        try {
            displayWidth = MelvodorUtility.getInstance().getDisplaySize(context)[0];
            // The carousel is 55 percent as tall as it is wide. For example, a width of 1080 px
            // gives a height of 594 px.
            retroHeight = (displayWidth * 55) / 100;
            WLogger.i(this, "Display width " + displayWidth);
        } catch (Exception e) {

        }

        // Counts the cards that will be shown. For example, a retro and a survey with no spotlight
        // give 2.
        retroItemCount = 0;
        if (homeScreenViewModel.retroDetails != null)
            retroItemCount += 1;

        if (homeScreenViewModel.spotLight != null)
            retroItemCount += 1;

        if (homeScreenViewModel.survey != null)
            retroItemCount += 1;


        if (horizontalScrollView == null) {
            horizontalScrollView = new MelvodorCustomHorizontalScrollView(context, retroItemCount, displayWidth, retroHeight);
        } else {
            horizontalScrollView.removeAllViews();
            horizontalScrollView = new MelvodorCustomHorizontalScrollView(context, retroItemCount, displayWidth, retroHeight);
        }
        if (retroContainer == null) {
            retroContainer = new LinearLayout(context);
        } else {
            retroContainer.removeAllViews();
        }
        retroContainer.setLayoutParams(new RelativeLayout.LayoutParams(displayWidth, retroHeight));

        // The stored id picks the first card: 5 starts with the retro, 3 with the survey and 4
        // with the spotlight. When that card is missing, the card shown first is written back as
        // the new preference.
        int defaultRetroViewId = OrganizationPreference.getInstance(context).getDefultRetroViewId();
        if (defaultRetroViewId == 5) {
            //retro is available
            if (homeScreenViewModel.retroDetails != null) {

                String labelLeft = null, labelRight;
                if (homeScreenViewModel.survey != null) {
                    labelLeft = MelvodorApplication.getAppContext().getString(R.string.survey);
                } else if (homeScreenViewModel.spotLight != null) {
                    labelLeft = MelvodorApplication.getAppContext().getString(R.string.spotlight);
                }
                // With retro, survey and spotlight all present, the order is retro, survey,
                // spotlight. The labels are, in order: retro (survey, none), survey (spotlight,
                // retro), spotlight (none, survey).
                setRetro(homeScreenViewModel.retroDetails, labelLeft, null, listItemViewParams);
                // setVideoPosition takes the retro card's index in the row, or -1 when there is no
                // retro card.
                horizontalScrollView.setVideoPosition(0);

                if (homeScreenViewModel.survey != null) {
                    labelRight = MelvodorApplication.getAppContext().getString(R.string.retro);
                    labelLeft = null;
                    if (homeScreenViewModel.spotLight != null) {
                        labelLeft = MelvodorApplication.getAppContext().getString(R.string.spotlight);
                    }

                    setSurvey(homeScreenViewModel.survey, labelLeft, labelRight, listItemViewParams);
                }

                if (homeScreenViewModel.spotLight != null) {
                    labelRight = null;
                    if (homeScreenViewModel.survey != null) {
                        labelRight = MelvodorApplication.getAppContext().getString(R.string.survey);
                    } else {
                        labelRight = MelvodorApplication.getAppContext().getString(R.string.retro);
                    }
                    setSpotLight(homeScreenViewModel.spotLight, null, labelRight, listItemViewParams);
                }

            } else {
                // No retro despite a retro preference: the survey becomes first and the preference
                // switches to 3; failing that, the spotlight becomes first and it switches to 4.
                horizontalScrollView.setVideoPosition(-1);
                if (homeScreenViewModel.survey != null) {
                    OrganizationPreference.getInstance(context).setIntByKey("DefaultRetroViewId", 3);
                    String labelRight = null;

                    if (homeScreenViewModel.spotLight != null) {
                        labelRight = MelvodorApplication.getAppContext().getString(R.string.spotlight);
                    }
                    setSurvey(homeScreenViewModel.survey, labelRight, null, listItemViewParams);

                    labelRight = MelvodorApplication.getAppContext().getString(R.string.survey);
                    if (homeScreenViewModel.spotLight != null) {
                        setSpotLight(homeScreenViewModel.spotLight, null, labelRight, listItemViewParams);
                    }

                } else if (homeScreenViewModel.spotLight != null) {
                    OrganizationPreference.getInstance(context).setIntByKey("DefaultRetroViewId", 4);
                    setSpotLight(homeScreenViewModel.spotLight, null, null, listItemViewParams);
                }
            }
        } else if (defaultRetroViewId == 3) {
            if (homeScreenViewModel.survey != null) {
                String labelLeft = null;
                if (homeScreenViewModel.retroDetails != null) {
                    labelLeft = MelvodorApplication.getAppContext().getString(R.string.retro);
                } else if (homeScreenViewModel.spotLight != null) {
                    labelLeft = MelvodorApplication.getAppContext().getString(R.string.spotlight);
                }
                setSurvey(homeScreenViewModel.survey, labelLeft, null, listItemViewParams);
                if (homeScreenViewModel.retroDetails != null) {
                    String labelRight = MelvodorApplication.getAppContext().getString(R.string.survey);
                    labelLeft = null;
                    if (homeScreenViewModel.spotLight != null) {
                        labelLeft = MelvodorApplication.getAppContext().getString(R.string.spotlight);
                    }
                    // A survey-first row puts the retro at index 1, right after the survey.
                    horizontalScrollView.setVideoPosition(1);
                    setRetro(homeScreenViewModel.retroDetails, labelLeft, labelRight, listItemViewParams);
                } else
                    horizontalScrollView.setVideoPosition(-1);

                if (homeScreenViewModel.spotLight != null) {
                    String labelRight = null;
                    if (homeScreenViewModel.retroDetails != null) {
                        labelRight = MelvodorApplication.getAppContext().getString(R.string.retro);
                    } else {
                        labelRight = MelvodorApplication.getAppContext().getString(R.string.survey);
                    }
                    setSpotLight(homeScreenViewModel.spotLight, null, labelRight, listItemViewParams);
                }


            } else if (homeScreenViewModel.retroDetails != null) {
                // No survey: the retro leads when present and the preference becomes 5; otherwise
                // the spotlight alone leads and it becomes 4.
                OrganizationPreference.getInstance(context).setIntByKey("DefaultRetroViewId", 5);
                String labelLeft = null;
                if (homeScreenViewModel.spotLight != null) {
                    labelLeft = MelvodorApplication.getAppContext().getString(R.string.spotlight);
                }
                horizontalScrollView.setVideoPosition(0);
                setRetro(homeScreenViewModel.retroDetails, labelLeft, null, listItemViewParams);
                String labelRight = MelvodorApplication.getAppContext().getString(R.string.retro);
                if (homeScreenViewModel.spotLight != null) {
                    setSpotLight(homeScreenViewModel.spotLight, null, labelRight, listItemViewParams);
                }
            } else if (homeScreenViewModel.spotLight != null) {
                horizontalScrollView.setVideoPosition(-1);
                OrganizationPreference.getInstance(context).setIntByKey("DefaultRetroViewId", 4);
                setSpotLight(homeScreenViewModel.spotLight, null, null, listItemViewParams);
            }

        } else if (defaultRetroViewId == 4) {
            if (homeScreenViewModel.spotLight != null) {
                String labelLeft = null;
                if (homeScreenViewModel.survey != null) {
                    labelLeft = MelvodorApplication.getAppContext().getString(R.string.survey);
                } else if (homeScreenViewModel.retroDetails != null) {
                    labelLeft = MelvodorApplication.getAppContext().getString(R.string.retro);
                }
                setSpotLight(homeScreenViewModel.spotLight, labelLeft, null, listItemViewParams);

                if (homeScreenViewModel.survey != null) {
                    String labelRight = MelvodorApplication.getAppContext().getString(R.string.spotlight);
                    labelLeft = null;
                    if (homeScreenViewModel.retroDetails != null) {
                        labelLeft = MelvodorApplication.getAppContext().getString(R.string.retro);
                    }
                    setSurvey(homeScreenViewModel.survey, labelLeft, labelRight, listItemViewParams);
                }

                if (homeScreenViewModel.retroDetails != null) {
                    labelLeft = null;
                    if (homeScreenViewModel.survey != null) {
                        labelLeft = MelvodorApplication.getAppContext().getString(R.string.survey);
                    } else {
                        labelLeft = MelvodorApplication.getAppContext().getString(R.string.spotlight);
                    }
                    if (homeScreenViewModel.survey != null) {
                        // A spotlight-first row ends with the retro, at index 2 when a survey sits
                        // between them and at index 1 otherwise.
                        horizontalScrollView.setVideoPosition(2);
                    } else {
                        horizontalScrollView.setVideoPosition(1);
                    }
                    setRetro(homeScreenViewModel.retroDetails, null, labelLeft, listItemViewParams);
                } else
                    horizontalScrollView.setVideoPosition(-1);

            } else if (homeScreenViewModel.survey != null) {
                OrganizationPreference.getInstance(context).setIntByKey("DefaultRetroViewId", 3);
                String labelRight = null;

                if (homeScreenViewModel.retroDetails != null) {
                    labelRight = MelvodorApplication.getAppContext().getString(R.string.retro);
                }
                setSurvey(homeScreenViewModel.survey, labelRight, null, listItemViewParams);

                labelRight = MelvodorApplication.getAppContext().getString(R.string.survey);

                if (homeScreenViewModel.retroDetails != null) {
                    horizontalScrollView.setVideoPosition(1);
                    setRetro(homeScreenViewModel.retroDetails, null, labelRight, listItemViewParams);
                } else
                    horizontalScrollView.setVideoPosition(-1);

            } else if (homeScreenViewModel.retroDetails != null) {
                // Without spotlight or survey, a lone retro becomes first and the preference is
                // set to 5. With no cards at all, the row stays empty.
                OrganizationPreference.getInstance(context).setIntByKey("DefaultRetroViewId", 5);
                horizontalScrollView.setVideoPosition(0);
                setRetro(homeScreenViewModel.retroDetails, null, null, listItemViewParams);
            } else {
                horizontalScrollView.setVideoPosition(-1);
            }
        }


        // The filled container goes into the new scroll view, which replaces whatever
        // retroAreaLayout held before, and scrolls back to the first card.
        horizontalScrollView.addView(retroContainer);
        retroAreaLayout.addView(horizontalScrollView);
        horizontalScrollView.smoothScrollTo(0, 0);
    }

    /*
    Show up the popup dialog to choose the BirthDate
     */
    protected void showSetBirthdayDialog(String name) {
        // The positive button is disabled after show() until datePickerListener enables it.
        // Tapping outside does not close the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity(), R.style.BirthDayDialogTheme);

        final LayoutInflater inflater = this.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.birthday_dialog, null);
        builder.setView(dialogView);

        TextView popup_title = dialogView.findViewById(R.id.popup_title);
        TextView popup_message = dialogView.findViewById(R.id.popup_message);
        TextView popup_sub_message = dialogView.findViewById(R.id.popup_sub_message);
        LinearLayout date_container = dialogView.findViewById(R.id.date_container);
        date_container_day = dialogView.findViewById(R.id.date_container_day);
        date_container_month = dialogView.findViewById(R.id.date_container_month);
        date_container_year = dialogView.findViewById(R.id.date_container_year);

        popup_title.setText(getString(R.string.popup_title, name));
        date_container.setOnClickListener(showDatePickerListener);
        builder.setPositiveButton(getString(R.string.popup_positive_button_text),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Joins the fields in month/day/year order, such as "03/05/1990", which
                        // updateProfileDOBWithOtherDetails sends as dob.
                        String Date = date_container_month.getText().toString() + "/" + date_container_day.getText().toString() + "/" + date_container_year.getText().toString();
                        FirebaseAnalyticsHelper.sendLogsForCrash(getContext(), new Bundle(), "birthday_popup_date_update_triggerd");
                        updateProfileDOBWithOtherDetails(Date);
                    }
                });
        builder.setNegativeButton(getString(R.string.popup_negative_button_text),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Each skip raises the stored count by one. After 3 skips,
                        // checkBirthDayPopUpShowCrteria stops showing the prompt.
                        int skippedCount = OrganizationPreference.getInstance(getActivity()).getIntByKey("BirthDayPopupSkipCount");
                        OrganizationPreference.getInstance(getActivity()).setIntByKey("BirthDayPopupSkipCount", skippedCount + 1);
                        FirebaseAnalyticsHelper.sendLogsForCrash(getContext(), new Bundle(), "birthday_popup_skipped");
                    }
                });

        popupDialog = builder.create();
        popupDialog.show();
        popupDialog.setCanceledOnTouchOutside(false);
        Button negativeButton = popupDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button positiveButton = popupDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(Color.parseColor("#007aff"));
        }

        if (positiveButton != null) {
            positiveButton.setTextColor(Color.parseColor("#007aff"));
        }
        popupDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        FirebaseAnalyticsHelper.sendLogsForCrash(getContext(), new Bundle(), "birthday_popup_displayed");

    }

    ServiceConnection mConnection = new ServiceConnection() {
        // Binding sets mBounded and keeps the service instance, which setChangeRetroPopUp stops
        // later. A disconnect clears both.
        public void onServiceConnected(ComponentName className, IBinder service) {
            mBounded = true;
            CompressVideoService.LocalBinder mLocalBinder = (CompressVideoService.LocalBinder) service;
            compressService = mLocalBinder.getServerInstance();
        }

        public void onServiceDisconnected(ComponentName className) {
            mBounded = false;
            compressService = null;
        }
    };

    public void updateItemInList(ConsoleDetailsListItem listItem) {

        // Decides whether the card should go. Empty or null data for its type removes any existing
        // card of that type, and anything else updates it or adds it.
        boolean isViewNeedTobeAddedorRemoved = false;
        switch (listItem.itemType) {
            case 2: // birthdays
                isViewNeedTobeAddedorRemoved = listItem.birthdayList == null || listItem.birthdayList.isEmpty();
                break;

            case 1: // calendar items
                isViewNeedTobeAddedorRemoved = listItem.scheduleList == null || listItem.scheduleList.isEmpty();
                break;

            case 5: // module
                isViewNeedTobeAddedorRemoved = listItem.moduleWithUser == null;
                break;

            case 6: // process report
                isViewNeedTobeAddedorRemoved = listItem.processReport == null;
                break;

            case 7: // talk
                isViewNeedTobeAddedorRemoved = listItem.talk == null;
                break;

            case 3: // evaluation request
                isViewNeedTobeAddedorRemoved = listItem.evaluationRequestWithUser == null;
                break;

            case 4: // evaluation
                isViewNeedTobeAddedorRemoved = listItem.evaluationWithUser == null;
                break;

            default:
        }
        WLogger.e(this, "Update Item List is triggerd - " + isViewNeedTobeAddedorRemoved + " - " + listItem.itemType);
        boolean isItemUpdated = false;
        // A match is updated in place. addItem runs only when no match exists, which keeps one
        // card per type.
        for (int i = 0; i < consoleItemAdapter.getItemCount(); i++) {
            if (consoleItemAdapter.getItem(i).itemType == listItem.itemType) {
                if (isViewNeedTobeAddedorRemoved) {
                    consoleItemAdapter.removeItem(i);

                } else {
                    consoleItemAdapter.updateItem(i, listItem);
                    isItemUpdated = true;
                }
            }
        }
        if (!isItemUpdated && !isViewNeedTobeAddedorRemoved) {
            consoleItemAdapter.addItem(listItem);
        }
        WLogger.e(this, "After update size is - " + consoleItemAdapter.getItemCount());
    }

    /**
     * A serializable holder for a retro and two modules, with a toString that lists all three.
     */
    public class TopContainer implements Serializable {

        public RetroDetails retroDetails;
        public com.android.melvodor.data.local.entity.module.Module spotLightModule;
        public com.android.melvodor.data.local.entity.module.Module surveyModule;

        public TopContainer(RetroDetails retroDetails, com.android.melvodor.data.local.entity.module.Module pIModule, com.android.melvodor.data.local.entity.module.Module reportModule) {
            this.retroDetails = retroDetails;
            this.spotLightModule = pIModule;
            this.surveyModule = reportModule;
        }

        @Override
        public String toString() {
            return "TopContainer{" +
                    "retroDetails=" + retroDetails +
                    ", spotLightModule=" + spotLightModule +
                    ", surveyModule=" + surveyModule +
                    '}';
        }
    }
}
