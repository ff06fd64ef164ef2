/*
 * Runs the app's main screen: a drawer, a toolbar, a bottom navigation bar and a navigation host,
 * with a swipeable stack of in-app notification cards on top. onCreate checks the stored session
 * and, if one exists, builds every view in initOnCreate, where a single destination-changed
 * listener sets up the toolbar, drawer, bottom bar and margins for each screen. onResume refreshes
 * drawer values, user details, support buttons and update state, and resumes the React Native
 * host. Reactive streams are bound to the activity lifecycle through AutoDispose, so their
 * callbacks stop when the screen goes away.
 */
package com.android.melvodor;

import com.facebook.react.ReactInstanceManager;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.android.melvodor.adapters.InAppNotificationStackAdapter;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.local.entity.process.submission.OutBoxItem;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.helpers.adapterHelpers.UserAdapterHelper;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.helpers.generic.RippleEventHelper;
import com.android.melvodor.helpers.generic.ShadowUtils;
import com.android.melvodor.helpers.login.AuthenticationHelper;
import com.android.melvodor.helpers.process.WorkerHelper;
import com.android.melvodor.listeners.ListAdapterInteractionListener;
import com.android.melvodor.notifications.NotificationHandler;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.DialogUtil;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.HomeScreenViewModel;
import com.android.melvodor.viewmodel.evaluation.OutBoxViewModel;
import com.android.melvodor.views.ProgressWheel;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.uber.autodispose.CompletableSubscribeProxy;
import com.melvodor.wooqertalk.ForceUpdateActivity;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.MelvodorSupportActivity;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.StackFrom;

import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Implements the list-adapter callback so notification cards can report taps back here. It also
 * implements the React Native back-button handler, so the React host can fall back to normal back
 * handling.
 */
public class MelvodorHomeScreen extends MelvodorBaseAppCompatActivity implements ListAdapterInteractionListener,DefaultHardwareBackBtnHandler {

    /**
     * Static flag that is true between onResume and onPause, so other code can tell whether this
     * screen is in the foreground. Every instance shares it.
     */
    public static boolean isInAppNotificationActivityisInForeground;
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    TextView header_progress_bar_label;
    ImageView profileIcon,profileMoreIcon;
    RelativeLayout header_progress_bar_container;
    ProgressWheel header_progress_bar;
    /**
     * Stays false until the first bottom-navigation selection or a call to
     * resetBottomNavigationMenu(true). While it is false, the selection listener navigates by
     * itself and then hands the bar over to NavigationUI.
     */
    private boolean isFirstNavigationMenuCheckEnabled=false;
    private FloatingActionButton callMenuFAB;
    private FloatingActionButton chatMenuFAB;
    private FloatingActionButton helpMenuFAB;
    private FloatingActionButton tell_a_friend_menu;
    private TextView userName, userDesignation,userPlace, currentPiName, userTimeZone,securePinHelpText, appVersionText, newOnMelvodorText,chatMenuText,helpMenuText;
    private ImageView profilePicture, toolbarCenterImage;
    private ConstraintLayout userContainer;
    private NavigationView navigationView;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    private User loggedInUser;
    private UserAdapterHelper userAdapterHelper;
    private AppPreference appPreference;
    private View fragmentContainer;
    private com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private BottomNavigationView bottomNavigationItemView;
    private NavController navController;
    /**
     * Passed to startUpdateFlowForResult and matched again in onActivityResult. Changing it in
     * only one place would stop declined or failed update flows from being reported.
     */
    private static final int APP_UPDATE_REQUEST_CODE = 120;
    private ProgressDialog mProgressDialog;
    private HomeScreenViewModel homeScreenViewModel;
    private ReactInstanceManager mReactInstanceManager;
    private OrganizationPreference organizationPreference;
    /**
     * Id of the destination the destination-changed listener last accepted. fetchNotifications
     * reads it to keep the card stack hidden on the outbox screen, and setProfilePictureAsMenuIcon
     * reads it so it acts only on home.
     */
    private int currentDisplayedFragmentId;
    public static final String EXTRA_EVALUATION_TYPE = "evaluation_type";
    public static final String EXTRA_EVALUATION_ID = "evaluation_id";
    private OutBoxViewModel outBoxViewModel;
    private TextView toolbarTitle;
    private CardStackLayoutManager cardStackLayoutManager;
    private InAppNotificationStackAdapter inAppNotificationStackAdapter;
    private CardStackView cardStackView;
    /**
     * List handed to the notification adapter. The card-stack swipe listener indexes into it by
     * top position to find which notification was just swiped.
     */
    private List<OutBoxItem> notificationsList=new ArrayList<>();
    /**
     * Bottom margin in pixels given to the fragment container on screens that show the bottom bar.
     * It is filled once from the theme's actionBarSize attribute and stays 0 if the theme cannot
     * resolve it.
     */
    private int actionBarSize=0;
    AppBarLayout appBarLayout;
    private ViewGroup rootContainer;
    private FirebaseLogger firebaseLogger;
    public MelvodorHomeScreen() {
    }
    /**
     * Set when the drawer is closed to open one of its sub-screens (password, time zone,
     * organization change, contacts, pin), so that returning to home reopens the drawer where the
     * user left it.
     */
    private boolean isDrawerOpened=false;
    /**
     * Created lazily by checkNewAppVersionState or startAppUpdate. Every registration of
     * flexibleUpdateListener goes through this one instance, so unregisterInstallStateUpdListener
     * can detach it.
     */
    private AppUpdateManager appUpdateManager;



    /**
     * Gives a view a background with a shadow drawn along its bottom edge, using gray color
     * resources and a 6dp shadow dimension.
     */
    private void addShadowToView(View viewToAddShadow) {
        ShadowUtils.generateBackgroundWithShadow(viewToAddShadow, R.color.dark_gray,
                R.dimen.dp_0, R.color.gray_1,
                R.dimen.dp_6, Gravity.BOTTOM);
    }

    /**
     * Acts only once onCreate has created the view model, which happens only with a valid session.
     * The drawer is closed and a progress dialog shown first. The dialog is hidden on the error
     * path here or by each branch of startAppUpdate, so any new branch there must hide it too.
     */
    private void checkForAppUpdate() {
        if (homeScreenViewModel != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
            DialogUtil.showProgressDialog(this, getString(R.string.loading_check_updates));
            // The server check runs on the IO scheduler and its result arrives on the main thread,
            // because startAppUpdate touches views and starts activities. The subscription is
            // disposed when the activity is destroyed.
            homeScreenViewModel.checkAppUpdateInformation()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(appUpdateResponse -> {
                        startAppUpdate(appUpdateResponse.isUpdateRequired);
                    }, throwable -> {
                        firebaseLogger.logCrashlyticsException(throwable);
                        ToastUtil.showShortToast(R.string.error_update_checking_failed);
                        DialogUtil.hideProgressDialog();
                    });
        }
    }

    /**
     * Called on every resume. A stored force-update flag sends the user to the blocking update
     * screen and finishes this one. Otherwise the manager is created once, with the listener
     * registered at that moment. An update that already finished downloading in the background is
     * offered for install at once.
     */
    private void checkNewAppVersionState() {
        if (appPreference.getBooleanByKey("IsForceUpdateRequired")) {
            launchForceUpdateScreen();
        } else {
            if (appUpdateManager == null) {
                appUpdateManager = AppUpdateManagerFactory.create(MelvodorApplication.getAppContext());
                appUpdateManager.registerListener(flexibleUpdateListener);
            }
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener((com.google.android.play.core.tasks.OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo>) appUpdateInfo -> {
                // 11: update downloaded
                if (appUpdateInfo.installStatus() == 11) {
                    popupSnackBarForCompleteUpdateAndUnregister();
                }
            });
        }
    }



    /**
     * Removes the unread badge of the bottom item whose id equals the given destination id. The
     * destination listener calls it so that opening a scrolling top-level screen clears its count.
     */
    private void clearNotReadCountBadges(int menuId) {
        bottomNavigationItemView.removeBadge(menuId);
    }

    /**
     * Listens to outbox notification items from the view model. debounce(250 ms) passes only the
     * last emission after a quiet quarter second, so a burst of row changes rebuilds the stack
     * once. Every batch updates the adapter even when it is empty, which clears old cards.
     */
    private void fetchNotifications() {
        outBoxViewModel.getOutBoxNotificationItems().subscribeOn(io.reactivex.schedulers.Schedulers.io()).debounce(250L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(outBoxItems -> {
                    WLogger.e(this,"In App PushNotification Items Received Size is - "+outBoxItems.size());
                    // Ids of every received item. updateNotificationDisplayedStatus marks them as
                    // displayed ten seconds later.
                    List<Long> offlineRequestIds = new ArrayList<>();
                    boolean hasFeedItem = false;
                    for (Object item : outBoxItems) {
                        OutBoxItem outBoxItem = (OutBoxItem) item;
                        offlineRequestIds.add(outBoxItem.offlineRequests.offlineRequestId);
                        if (outBoxItem.evaluationType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
                            hasFeedItem = true;
                        }
                    }
                    // The stack is shown when at least one item exists and either one item has the
                    // assessment process type or the user is not on the outbox screen. Example:
                    // two items of another type arriving while the outbox is open leave the stack
                    // hidden, but one assessment item among them makes it visible.
                    if (offlineRequestIds.size() > 0) {
                        if (hasFeedItem) {
                            cardStackView.setVisibility(View.VISIBLE);
                        } else if (currentDisplayedFragmentId != R.id.outBoxFragment) {
                            cardStackView.setVisibility(View.VISIBLE);
                        }
                        // Scheduling the displayed-status update is also what hides the stack
                        // again, once its ten-second timer completes.
                        updateNotificationDisplayedStatus(offlineRequestIds);
                    }
                    inAppNotificationStackAdapter.updateNotificationItems(outBoxItems);
                }, throwable -> {
                    firebaseLogger.logCrashlyticsException(throwable);
                    WLogger.e(this,"Failed to Fetch Items for PushNotification "+throwable.getMessage());
                });
    }

    /**
     * Reads the theme's actionBarSize dimension as a pixel value, or 0 when the attribute is
     * missing. The typed array is recycled before returning because it comes from a shared pool.
     */
    private int getActionBarHeight() {
        final TypedArray styledAttributes = getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return actionBarHeight;
    }

    /**
     * Reads the extras of the current intent, which onNewIntent replaces first, so it handles both
     * a launch and a tap that arrives while the screen is open. With the evaluation type extra
     * equal to 5 it cancels the system notification, marks the item read and opens the assignment
     * detail. Without that extra it only cancels the notification. Any other type value does
     * nothing.
     */
    private void handleNotificationClick() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_EVALUATION_TYPE)) {
                if (bundle.getInt(EXTRA_EVALUATION_TYPE) == 5) {
                    long offlineRequestId = bundle.getLong("offlineRequestId");
                    int notificationId = bundle.getInt("notificationId");
                    // A missing key reads as 0, so only a positive id cancels the system
                    // notification and marks the outbox item read.
                    if (notificationId > 0) {
                        NotificationHandler.cancelNotification(getApplicationContext(), notificationId);
                        updateNotificationReadStatus(offlineRequestId);
                    }
                    long evaluationId = bundle.getLong(EXTRA_EVALUATION_ID);
                    // getLong returns 0 for an absent extra, so only a positive evaluation id
                    // navigates. The controller is taken from the host fragment found by id, and
                    // the id travels as a serializable argument named evaluationId.
                    if (evaluationId > 0) {
                        NavHostFragment hostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.main_content);
                        if (hostFragment!=null) {
                            NavController navController = hostFragment.getNavController();
                            Bundle bundleObject = new Bundle();
                            bundleObject.putSerializable("evaluationId", evaluationId);
                            navController.navigate(R.id.assignment_detail, bundleObject);
                        }
                    }
                }
            } else {
                int notificationId = bundle.getInt("notificationId");
                int offlineRequestId = bundle.getInt("offlineRequestId");
                if (notificationId > 0) {
                    NotificationHandler.cancelNotification(getApplicationContext(), notificationId);
                }
            }

        }
    }

    private void hideProgressBar() {
        header_progress_bar_container.setVisibility(View.GONE);
    }

    /**
     * Hides the keyboard using the root container's window token. The destination listener calls
     * it on every navigation, so a keyboard opened on one screen does not stay over the next.
     */
    private void hidelSoftKeyBoard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(rootContainer.getWindowToken(), 0);
    }

    /**
     * Called from onCreate only with a valid session, after setContentView. It finds the views,
     * installs the toolbar and drawer toggle, connects navigation to the action bar and drawer
     * menu, and adds the destination listener. It then builds the notification card stack and
     * finally starts listening for notifications. fetchNotifications must stay after the adapter
     * and card stack are set, because its callback uses both.
     */
    private void initOnCreate() {
        rootContainer=findViewById(R.id.rootContainer);
        fragmentContainer = findViewById(R.id.main_content);

        appBarLayout=findViewById(R.id.appBarLayout);
        toolbar = findViewById(R.id.toolbar);
        toolbarCenterImage = toolbar.findViewById(R.id.toolbar_center_image);
        toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        header_progress_bar_container = toolbar.findViewById(R.id.header_progress_bar_container);
        header_progress_bar_label = toolbar.findViewById(R.id.header_progress_bar_label);
        header_progress_bar =  toolbar.findViewById(R.id.header_progress_bar);
        profileIcon = toolbar.findViewById(R.id.profileIcon);
        profileMoreIcon = toolbar.findViewById(R.id.profileMoreIcon);


        cardStackView= findViewById(R.id.app_notifications_stack_view);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation);
        bottomNavigationItemView = findViewById(R.id.bottom_navigation);
        navigationView.setItemIconTintList(null);
        View header = navigationView.getHeaderView(0);
        appVersionText = header.findViewById(R.id.app_version_text);
        userContainer = header.findViewById(R.id.user_container);
        userName = header.findViewById(R.id.user_name);
        userDesignation = header.findViewById(R.id.user_designation);
        userPlace=header.findViewById(R.id.user_place);
        profilePicture = header.findViewById(R.id.profile_picture);
        callMenuFAB = findViewById(R.id.call_menu);
        chatMenuFAB = findViewById(R.id.chat_menu);
        helpMenuFAB = findViewById(R.id.help_menu);
        tell_a_friend_menu = findViewById(R.id.tell_a_friend_menu);
        chatMenuText=findViewById(R.id.chat_menu_text);
        helpMenuText=findViewById(R.id.help_menu_text);




        mProgressDialog = new ProgressDialog(getApplicationContext());

        // Each of these drawer items has an action view with a subtitle text. The subtitles are
        // kept so that setNavigationViewValues and this method can fill in the organization name,
        // time zone and pin hint.
        currentPiName = navigationView.getMenu().findItem(R.id.change_pi).getActionView().findViewById(R.id.navigation_item_subtitle);
        userTimeZone = navigationView.getMenu().findItem(R.id.timezone).getActionView().findViewById(R.id.navigation_item_subtitle);
        newOnMelvodorText = navigationView.getMenu().findItem(R.id.new_on_melvodor).getActionView().findViewById(R.id.navigation_item_subtitle);
        securePinHelpText = navigationView.getMenu().findItem(R.id.set_pin).getActionView().findViewById(R.id.navigation_item_subtitle);
        securePinHelpText.setText(getString(R.string.secure_access_to_melvodor));

        // Both run before the destination listener is added further down. The listener is called
        // with the current destination as soon as it is added, and it reads actionBarSize at that
        // point.
        setActionBarSize();
        setNavigationWidth();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        // The toggle gets no toolbar, so it only tracks drawer state and its indicator. syncState
        // here and again in onPostCreate keeps the indicator matched to whether the drawer is
        // open.
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.open, R.string.close);
        actionBarDrawerToggle.syncState();
        bottomNavigationItemView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);

        // The controller is bound to the action bar, so labels and the up arrow follow
        // destinations with the drawer as open-layout. It is also bound to the drawer menu, so
        // drawer items whose ids match destinations navigate directly.
        navController = Navigation.findNavController(this, R.id.main_content);
        NavigationUI.setupActionBarWithNavController(this, navController, drawerLayout);
        NavigationUI.setupWithNavController(navigationView, navController);
        setProfilePictureAsMenuIcon();
        showHideToolbarItems(true);
        profileMoreIcon.setOnClickListener(view -> {
            drawerLayout.openDrawer(Gravity.LEFT);

        });

        profileIcon.setOnClickListener(view -> {
            // Both toolbar profile icons open the drawer. This one waits for the ripple animation
            // to finish first, so the touch feedback is seen before the drawer slides in.
            RippleEventHelper.notifyAfterRippleAction(new RippleEventHelper() {
                @Override
                public void onRippleCompleted() {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
            });

        });

        // Tapping the drawer's user header closes the drawer and opens the profile screen, again
        // only after the ripple finishes.
        userContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RippleEventHelper.notifyAfterRippleAction(new RippleEventHelper() {
                    @Override
                    public void onRippleCompleted() {
                        drawerLayout.closeDrawer(GravityCompat.START);
                        navController.navigate(R.id.profileFragment);
                    }
                });
            }
        });


        // Runs on each navigation and sets up every screen here. It handles the IP restriction for
        // reports, app bar expansion and the progress ring. It also sets the toolbar icons or
        // title, bottom bar visibility and margin, toolbar scroll flags, drawer reopening,
        // elevation, and toolbar visibility for the React screen.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
               WLogger.e(this,"Navigation Transistion - "+destination.getLabel());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Organization organization = ((MelvodorApplication) getApplication()).getOrganization();
                        // An organization marked as outside its allowed IP range cannot stay on
                        // the reports screen: a long toast is shown and the back stack popped. The
                        // return skips every later update, so currentDisplayedFragmentId keeps the
                        // previous screen. A null organization allows access.
                        if (organization != null && !organization.isAllowedIp
                            && destination.getId() == R.id.reports_fragment) {

                        Toast.makeText(MelvodorHomeScreen.this.getApplicationContext(),"You cannot access this as you're out of allowed IP range. Please contact your Melvodor Administrator for more information.", Toast.LENGTH_LONG).show();
                        navController.popBackStack();
                        return;
                    }
                    appBarLayout.setExpanded(true);
                    currentDisplayedFragmentId = destination.getId();
                    hidelSoftKeyBoard();
                    AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
                    // The progress ring appears only on the modules screen and is hidden
                    // everywhere else.
                    if (destination.getId() == R.id.module_fragment) {
                        setProgressBar();

                    } else {
                        hideProgressBar();
                    }
                    // The home destination shows the profile icons, the drawer indicator and the
                    // organization logo, resolved to a full URL and loaded with Picasso to fit the
                    // centre image. Without an organization or logo the image is hidden. Every
                    // other destination shows the up arrow and uses the label as title, keeping
                    // the previous title when the label is empty.
                    if (destination.getId() == androidx.appcompat.R.id.home) {
                        setProfilePictureAsMenuIcon();
                        actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
                        showHideToolbarItems(true);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                        String logoUrl = "";

                        if (organization != null && organization.logoUrl != null) {
                            toolbarCenterImage.setVisibility(View.VISIBLE);
                            logoUrl = organization.logoUrl;
                            logoUrl = MelvodorUtility.getInstance().getResolvedUrl(logoUrl, getApplicationContext(), null, false);
                            RequestCreator requestCreator = Picasso.get().load(logoUrl);
                            requestCreator.fit();
                            requestCreator.centerInside();
                            requestCreator.into(toolbarCenterImage);
                        } else {
                            toolbarCenterImage.setVisibility(View.GONE);
                        }
                        toolbarTitle.setVisibility(View.GONE);
                        setNavigationViewValues();
                    } else {
                        showHideToolbarItems(false);
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
                        toolbarCenterImage.setVisibility(View.GONE);
                        toolbarTitle.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(destination.getLabel())) {
                            toolbarTitle.setText(destination.getLabel());

                        }
                    }

                    // These top-level screens keep the bottom bar visible and give the content a
                    // bottom margin of actionBarSize pixels, so the bar does not cover it. All
                    // other screens hide the bar, remove the margin and pin the toolbar.
                    if (destination.getId()==androidx.appcompat.R.id.home
                            || destination.getId()==R.id.todo_fragment
                            || destination.getId()==R.id.reports_fragment
                            || destination.getId()==R.id.calendar_fragment
                            || destination.getId()==R.id.module_fragment
                            || destination.getId()==R.id.sub_requests
                            || destination.getId()==R.id.evaluation_group
                            || destination.getId()==R.id.social_fragment) {
                        setMargins(fragmentContainer, 0, 0, 0, actionBarSize);
                        bottomNavigationItemView.setVisibility(View.VISIBLE);
                        // Home, to-do, social and calendar pin the toolbar and scroll the root
                        // back to the top. The other top-level screens clear their badge and let
                        // the toolbar scroll off, return on any upward scroll and snap fully open
                        // or shut.
                        if(destination.getId()==androidx.appcompat.R.id.home
                                || destination.getId()==R.id.todo_fragment || destination.getId()==R.id.social_fragment || destination.getId()==R.id.calendar_fragment){
                            rootContainer.scrollTo(0, 0);
                            params.setScrollFlags(0);
                        }else {
                            clearNotReadCountBadges(destination.getId());
                            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL|
                                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS|
                                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
                        }

                    }else{
                        setMargins(fragmentContainer, 0, 0, 0, 0);
                        bottomNavigationItemView.setVisibility(View.GONE);
                        params.setScrollFlags(0);
                    }
                    // Returning to home after leaving for a drawer sub-screen reopens the drawer
                    // without animation. The flag is cleared, so this happens once per trip.
                    if(destination.getId()==androidx.appcompat.R.id.home){
                        if (isDrawerOpened){
                            isDrawerOpened=false;
                            drawerLayout.openDrawer(GravityCompat.START,false);
                        }
                    }else if(destination.getId()==R.id.password || destination.getId()==R.id.timezone || destination.getId()==R.id.change_pi
                            || destination.getId()==R.id.contacts || destination.getId()==R.id.set_pin){
                        isDrawerOpened=true;
                        drawerLayout.closeDrawer(GravityCompat.START);
                    }

                    // Assignment and survey detail screens get a flat app bar, and every other
                    // screen gets an elevation of 4 pixels.
                    if (destination.getId() == R.id.assignment_detail || destination.getId() == R.id.survey_detail){
                        setAppBarLayoutElevation(0);
                    }else {
                        setAppBarLayoutElevation(4);
                    }

                    // The React screen hides the toolbar after a 300 ms delay posted to a handler
                    // on the main thread. Every other destination shows the toolbar again at once.
                    if (destination.getId() == R.id.reactFragment) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toolbar.setVisibility(View.GONE);
                            }
                        }, 300);
                    }
                    else {
                        toolbar.setVisibility(View.VISIBLE);
                    }

                }
            });
        }

    });
        // Cards swipe only horizontally and stack from the bottom with no offset between layers.
        // At most two cards are drawn at a time, and StackListener reacts to each swipe.
        cardStackLayoutManager = new CardStackLayoutManager(getApplicationContext(), new StackListener());
        cardStackLayoutManager.setTranslationInterval(0.0f);
        cardStackLayoutManager.setCanScrollHorizontal(true);
        cardStackLayoutManager.setCanScrollVertical(false);
        try{
            cardStackLayoutManager.setStackFrom(StackFrom.Bottom);
        }
       catch (NoSuchFieldError e){
           // Ignored when the card stack library lacks this field at runtime
       }

        cardStackLayoutManager.setVisibleCount(2);
        cardStackView.setLayoutManager(cardStackLayoutManager);
        // The adapter receives this activity as its interaction listener, so card taps return
        // through onItemSelected. It also receives the fragment container and the nav controller.
        inAppNotificationStackAdapter=new InAppNotificationStackAdapter(getApplicationContext(),notificationsList,this,fragmentContainer,navController);
        cardStackView.setAdapter(inAppNotificationStackAdapter);
        appVersionText.setText(String.format("Melvodor version %s","3.169"));
        // The outbox view model must exist before fetchNotifications subscribes to its items.
        initViewModel();
        fetchNotifications();


    }

    /**
     * Gets the outbox view model scoped to this activity, so it is kept across configuration
     * changes, and runs its own setup method.
     */
    private void initViewModel() {
       outBoxViewModel= ViewModelProviders.of(this).get(OutBoxViewModel.class);
        outBoxViewModel.initVieModel();
    }

    /**
     * Starts the blocking update screen in a new task with clear-top and finishes this activity,
     * so back cannot return to the home screen.
     */
    private void launchForceUpdateScreen() {
        Intent launchForceUpdateScreenIntent = new Intent(this, ForceUpdateActivity.class);
        launchForceUpdateScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchForceUpdateScreenIntent);
        finish();
    }

    /**
     * Opens the store listing for this package through the market scheme. When no app handles that
     * scheme, the ActivityNotFoundException falls back to the store's web page for the same
     * package.
     */
    private void launchPlayStoreAppForUpdate() {
        final String appPackageName = getPackageName();
        try {
            Intent launchPlayStoreAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            launchPlayStoreAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchPlayStoreAppIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            Intent launchFallBackPlayStoreAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            launchFallBackPlayStoreAppIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchFallBackPlayStoreAppIntent);
        }
    }

    /**
     * Shows an indefinite snackbar whose restart action asks the manager to complete the install.
     * It is anchored above the bottom bar when the bar is visible, so the bar cannot hide it. The
     * listener is removed afterwards, since a downloaded update sends no further events this
     * screen needs.
     */
    private void popupSnackBarForCompleteUpdateAndUnregister() {
        Snackbar snackbar = Snackbar.make(drawerLayout, getString(R.string.update_downloaded), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.restart, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateManager.completeUpdate();
            }
        });
        if (bottomNavigationItemView.getVisibility() == View.VISIBLE) {
            snackbar.setAnchorView(bottomNavigationItemView);
        }
        snackbar.show();
        unregisterInstallStateUpdListener();
    }

    /**
     * Listens for connectivity broadcasts on the application context. onDestroy unregisters the
     * receiver from the same context and catches the error raised when it was never registered.
     */
    private void registerInternetConnectivityReceiver() {
    /* Register the receiver for Network State Change on Create of HomeScreen */
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        getApplicationContext().registerReceiver(networkChangeReceiver, intentFilter);
    }

    /**
     * Converts the theme's actionBarSize attribute to whole pixels for the current display. When
     * the attribute cannot be resolved the field stays 0, and content then gets no bottom margin.
     */
    private void setActionBarSize() {
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
        {
          actionBarSize = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        }
    }

    private void setAppBarLayoutElevation(int elevation) {
        ViewCompat.setElevation(appBarLayout, elevation);
    }

    /**
     * Subscribes to the unread count of one bottom item until the activity is destroyed. Each
     * positive value creates or updates the item's numeric badge, and zero or a negative value
     * removes it. An error is logged and ends updates for that item.
     */
    private void setBottomNavigationBadgeCount(MenuItem item, Flowable<Integer> count) {
        WLogger.e(this,"setBottomNavigationBadgeCount initialized - "+item.getTitle());
        count.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(integer -> {
                  WLogger.e(this,"Not Read Count is - "+String.valueOf(integer)+" - "+item.getTitle());
                    if(integer > 0) {
                        bottomNavigationItemView.getOrCreateBadge(item.getItemId()).setNumber(integer);
                    }else {
                        bottomNavigationItemView.removeBadge(item.getItemId());
                    }
                }, throwable -> {
                    firebaseLogger.logCrashlyticsException(throwable);
                    WLogger.e(this,"Fetching Not Read Count Failed : "+throwable.getMessage());

                });
    }

    /**
     * Called on each resume. The organization's chat support flag shows or hides the help and chat
     * buttons with their labels, each checked for null first. With support on, a chat user is set
     * up when no restore id is stored under the user id plus the external id suffix. Click
     * listeners are attached whether or not the buttons are visible.
     */
    private void setListenersForBottomNavigationMenu() {

        if (((MelvodorApplication) getApplication()).getOrganization() != null && ((MelvodorApplication) getApplication()).getOrganization().chatSupport) {
            if (helpMenuFAB != null) {
                helpMenuFAB.setVisibility(View.VISIBLE);
            }
            if (helpMenuText != null) {
                helpMenuText.setVisibility(View.VISIBLE);
            }
            if (chatMenuFAB != null) {
                chatMenuFAB.setVisibility(View.VISIBLE);
            }
            if (chatMenuText!= null) {
                chatMenuText.setVisibility(View.VISIBLE);
            }
            String restoreIdKey = ((MelvodorApplication) getApplicationContext()).getUserSession().getStoreUserId()+"_externalId";
            String restoreId  = AppPreference.getInstance(getApplicationContext()).getStringByKey(restoreIdKey);
            WLogger.e(this,"Restore id is : "+restoreId+" , "+restoreIdKey);

            if (TextUtils.isEmpty(restoreId)) {
                MelvodorUtility.setFreshChatUser(getApplicationContext());
            }

        }
        else {
            if (helpMenuFAB!= null) {
                helpMenuFAB.setVisibility(View.GONE);
            }
            if (helpMenuText != null) {
                helpMenuText.setVisibility(View.GONE);
            }
            if (chatMenuFAB != null) {
                chatMenuFAB.setVisibility(View.GONE);
            }
            if (chatMenuText != null) {
                chatMenuText.setVisibility(View.GONE);
            }
        }

        if (callMenuFAB != null) {
            // The call button goes through makeCall, which asks for the phone permission first.
            callMenuFAB.setOnClickListener(view -> {
                makeCall();
            });
        }
        if (helpMenuFAB != null) {
            helpMenuFAB.setOnClickListener(view -> {
                startActivity(new Intent(MelvodorHomeScreen.this, MelvodorSupportActivity.class));
            });
        }
        if (chatMenuFAB != null) {
            chatMenuFAB.setOnClickListener(view -> {
                MelvodorUtility.getInstance().startFreshDeskChat(MelvodorHomeScreen.this, "", null, "General Chat");
            });
        }

        if (tell_a_friend_menu != null) {
            // Shares a fixed subject and invitation text as plain text through the system chooser.
            tell_a_friend_menu.setOnClickListener(view -> {
                String sharingSubject = "Melvodor App for Ops.";
                String sharingBody = "Hey, Melvodor is a fast, simple and secure app that I use to simplify my tasks, communicate with my peers, share files and get my work done. Check out the app to simplify your work.";
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, sharingSubject);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, sharingBody);
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent, "Share with"));
            });
        }

    }
    /**
     * Applies margins only when the view's layout params support them, then requests a layout so
     * the change takes effect. Views with other layout params are left untouched.
     */
    private void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Sets the drawer to 85% of the screen width in pixels, truncated. Example: a 1080 px wide
     * screen gives 918 px and a 720 px screen gives 612 px.
     */
    private void setNavigationWidth() {
        int width = getResources().getDisplayMetrics().widthPixels;

        ViewGroup.LayoutParams params = navigationView.getLayoutParams();
        params.width = (int) Double.parseDouble(""+(double)width * 0.85);
        navigationView.setLayoutParams(params);
    }

    /**
     * Does nothing until organizationPreference is set. Each count is read relative to a stored
     * last-seen time. combineLatest sums the two to-do counts only after both have emitted, and
     * again whenever either changes, so 3 initiated plus 2 requests shows 5. Badges go to items 0,
     * 1, 3 and 4, and item 2 gets none.
     */
    private void setNotReadEntitiesListener () {
        if(organizationPreference == null) {
            return;
        }
        long lastTodoEntitySeenTime = organizationPreference.getLongByKey("TodoLastSeenTime");
        Flowable<Integer> notReadInitiatedEvaluationCount = homeScreenViewModel.getNotReadEvaluationCount(lastTodoEntitySeenTime);
        Flowable<Integer> notReadEvaluationRequestsCount = homeScreenViewModel.getNotReadEvaluationRequestsCount(organizationPreference.getLongByKey("TodoLastSeenTime"));
        Flowable<Integer> notReadProcessReportsCount = homeScreenViewModel.getNotReadProcessReportsCount(organizationPreference.getLongByKey("ReportsLastSeenTime"));
        Flowable<Integer> notReadSchedulesCount = homeScreenViewModel.getNotReadSchedulesCount(organizationPreference.getLongByKey("EventsLastSeenTime"));
        Flowable<Integer> notReadModulesCount = homeScreenViewModel.getNotReadModulesCount(organizationPreference.getLongByKey("ModuleLastSeenTime"));
        Flowable<Integer> combineForTodoTaskCount = Flowable.combineLatest(notReadInitiatedEvaluationCount, notReadEvaluationRequestsCount, (x,y) -> x + y);

        setBottomNavigationBadgeCount(bottomNavigationItemView.getMenu().getItem(0), combineForTodoTaskCount);
        setBottomNavigationBadgeCount(bottomNavigationItemView.getMenu().getItem(1), notReadProcessReportsCount);
        setBottomNavigationBadgeCount(bottomNavigationItemView.getMenu().getItem(3), notReadSchedulesCount);
        setBottomNavigationBadgeCount(bottomNavigationItemView.getMenu().getItem(4), notReadModulesCount);
    }

    /**
     * Loads the user's picture into the toolbar profile icon only while home is the current
     * destination and the user, icon and helper all exist. Otherwise the icon is left unchanged.
     */
    private void setProfilePictureAsMenuIcon() {
        if (currentDisplayedFragmentId==androidx.appcompat.R.id.home) {
            if (loggedInUser!=null && profileIcon!=null && userAdapterHelper!=null) {
                userAdapterHelper.setUserPicture(loggedInUser, profileIcon);
            }
        }

    }
    /**
     * Fills the modules progress ring from the user's percentage. The percentage is scaled to
     * degrees, cast to int, then integer-divided by 100. Example: 25 gives 9000 / 100 = 90
     * degrees, and 75.5 gives 27180 / 100 = 271 degrees with the label 75%. Values of -1 or less
     * hide the ring, and a null user changes nothing.
     */
    private void setProgressBar() {
        if (loggedInUser==null){
            return;
        }
        float assignedModulePercentage = loggedInUser.progress;
        int progressAngle = 0;
        progressAngle = (int) (360f * assignedModulePercentage) / 100;
        WLogger.e(this,"assignedModulePercentage is - "+assignedModulePercentage);

        if (assignedModulePercentage > -1) {
            header_progress_bar_container.setVisibility(View.VISIBLE);
            header_progress_bar.setProgress(progressAngle);
            header_progress_bar_label.setText(getResources().getString(R.string.assigned_modules));
            header_progress_bar.setText(String.valueOf((int) assignedModulePercentage) + "%");
        } else {
            header_progress_bar_container.setVisibility(View.GONE);
        }
    }

    /**
     * Observes the stored user until the next pause, and onResume subscribes again, so the header
     * shows the latest user while the screen is visible. A non-null user fills the header, is
     * stored in loggedInUser for the progress ring and slot management, and sets whether slot
     * management is visible. A null user hides the header.
     */
    private void setUserValuesInViews() {
        appPreference.userPref.asObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(MelvodorHomeScreen.this, Lifecycle.Event.ON_PAUSE)))
                .subscribe(loggedInUser -> {
                    if (loggedInUser != null) {
                        this.loggedInUser = loggedInUser;
                        userContainer.setVisibility(View.VISIBLE);
                        userAdapterHelper.setUserName(loggedInUser, userName);
                        userAdapterHelper.setUserDesignation(loggedInUser, userDesignation);
                        userAdapterHelper.setUserPlaceWithOffice(loggedInUser,userPlace);
                        userAdapterHelper.setUserPicture(loggedInUser, profilePicture);
                        setProfilePictureAsMenuIcon();

                        if (loggedInUser.isSlotManagementEnabled) {
                            if (navigationView != null) {
                                navigationView.getMenu().findItem(R.id.slot_managemnt).setVisible(true);
                            }
                        }else {
                            if (navigationView != null) {
                                navigationView.getMenu().findItem(R.id.slot_managemnt).setVisible(false);
                            }
                        }


                    } else {
                        userContainer.setVisibility(View.GONE);
                        WLogger.i(this,"UserDetails data retrived but Empty ");
                    }
                }, throwable -> {
                    firebaseLogger.logCrashlyticsException(throwable);
                    WLogger.e(ProcessActivity.class.getSimpleName(), "UserDetails data retrival from database is failed: " + throwable.getMessage());
                });
    }

    /**
     * Shows or hides both toolbar profile icons together. Home shows them and every other
     * destination hides them.
     */
    private void showHideToolbarItems(boolean toShow) {
        if(toShow) {
            profileIcon.setVisibility(View.VISIBLE);
            profileMoreIcon.setVisibility(View.VISIBLE);
        }else {
            profileIcon.setVisibility(View.GONE);
            profileMoreIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A required update goes to the force update screen. API 21 and below opens the store page.
     * Newer devices use the flexible in-app flow, which creates the manager only when none exists
     * and registers the listener again on every call.
     */
    private void startAppUpdate(Boolean isUpdateRequired) {
        if (isUpdateRequired) {
            DialogUtil.hideProgressDialog();
            launchForceUpdateScreen();
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                DialogUtil.hideProgressDialog();
                launchPlayStoreAppForUpdate();
            } else {
                //Flex Update
                if (this.appUpdateManager == null) {
                    this.appUpdateManager = AppUpdateManagerFactory.create(MelvodorApplication.getAppContext());
                }
                // This local variable shadows the field, which holds the same instance.
                AppUpdateManager appUpdateManager = this.appUpdateManager;
                // The info request is issued first and the listener registered right after, so
                // progress of a download started from this check reaches flexibleUpdateListener.
                com.google.android.play.core.tasks.Task<com.google.android.play.core.appupdate.AppUpdateInfo> appUpdateTask = appUpdateManager.getAppUpdateInfo();
                appUpdateManager.registerListener(flexibleUpdateListener);
                appUpdateTask.addOnFailureListener((com.google.android.play.core.tasks.OnFailureListener) e -> {
                    DialogUtil.hideProgressDialog();
                    displaySnackBar(getString(R.string.error_update_checking_failed));
                    e.printStackTrace();
                });
                appUpdateTask.addOnSuccessListener((com.google.android.play.core.tasks.OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo>) appUpdateInfo -> {
                    // 2: update available, 0: flexible update type
                    if (appUpdateInfo.updateAvailability() == 2) {
                        if (appUpdateInfo.isUpdateTypeAllowed(0)) {
                            DialogUtil.hideProgressDialog();
                            startAppUpdateFlexible(appUpdateInfo);
                        } else {
                            // An available update that does not allow the flexible type is
                            // reported as a failed check, and the listener is dropped because no
                            // flow will start.
                            DialogUtil.hideProgressDialog();
                            displaySnackBar(getString(R.string.error_update_checking_failed));
                            unregisterInstallStateUpdListener();
                        }

                    } else {
                        // With no update available, the user is told the app is up to date and the
                        // listener is dropped.
                        DialogUtil.hideProgressDialog();
                        displaySnackBar(getString(R.string.alert_app_is_uptodate));
                        unregisterInstallStateUpdListener();
                    }

                });

            }
        }
    }

    /**
     * Starts the flexible flow for a result with the shared request code, so onActivityResult can
     * report a declined or failed flow. If the intent cannot be sent, the listener is removed
     * because no download will follow.
     */
    private void startAppUpdateFlexible(com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, this, APP_UPDATE_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            unregisterInstallStateUpdListener();
        }
    }

    /**
     * Acts only when a manager exists. It is called from several paths, including onDestroy, where
     * the manager may never have been created.
     */
    private void unregisterInstallStateUpdListener() {
        if (appUpdateManager != null && flexibleUpdateListener != null ) {
            appUpdateManager.unregisterListener(flexibleUpdateListener);
        }
    }

    /**
     * Waits ten seconds, then marks the given items as displayed on the IO scheduler and hides the
     * card stack on the main thread once that completes. The chain is disposed with the activity,
     * so destroying it within the ten seconds skips the update. Each fetched batch starts its own
     * timer.
     */
    private void updateNotificationDisplayedStatus(List<Long> notificationIds) {
        ((CompletableSubscribeProxy) Observable.timer(10L, TimeUnit.SECONDS)
                .flatMapCompletable((Function<Long, CompletableSource>) tick -> outBoxViewModel.updateNotficationDisplayedStatus(notificationIds))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
                .subscribe(()->{
                    cardStackView.setVisibility(View.GONE);
                    WLogger.e(this,"update PushNotification Displayed Status Updated SuccessFully ");
                },throwable -> WLogger.e(this,"update PushNotification Displayed Status Updated Failed "));
    }

    /**
     * Marks one outbox item read in the background. Success and failure are only logged.
     */
    private void updateNotificationReadStatus(Long offlineRequestId) {
    ((CompletableSubscribeProxy) outBoxViewModel.updateNotficationReadStatus(offlineRequestId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
     .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider)))
     .subscribe(()->WLogger.e(this,"update PushNotification Read Status Updated SuccessFully "),throwable -> WLogger.e(this,"update PushNotification Read Status Updated Failed "));
    }

    @Override
    protected synchronized void buildGoogleApiClientWithLocationUpdates() {
        super.buildGoogleApiClientWithLocationUpdates();
    }

    /**
     * Shows a long snackbar over the fragment container, anchored above the bottom bar when the
     * bar is visible so it is not covered.
     */
    public void displaySnackBar(String message) {
        Snackbar snackbar = Snackbar.make(fragmentContainer, message, Snackbar.LENGTH_LONG);
        if(bottomNavigationItemView.getVisibility() == View.VISIBLE) {
            snackbar.setAnchorView(bottomNavigationItemView);
        }
        snackbar.show();
    }

    /**
     * Called by the React Native host when its JavaScript side does not handle back. It goes
     * straight to the base back handling and skips this class's onBackPressed.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * EasyPermissions calls this method again once the permission with this request id is granted,
     * so the call goes ahead after the user accepts. The call is placed only when
     * requestRequiredPermission returns true.
     */
    @AfterPermissionGranted(MelvodorConstants.KEY_RUNTIME_PERMISSION_CALL_PHONE_REQUEST_ID)
    protected void makeCall() {
        if (requestRequiredPermission(MelvodorConstants.KEY_RUNTIME_PERMISSION_CALL_PHONE, MelvodorConstants.KEY_RUNTIME_PERMISSION_CALL_PHONE_REQUEST_ID)) {
            String phone = "+15555550123";
            Uri url = Uri.parse("tel:" + phone);
            startActivity(new Intent(Intent.ACTION_CALL, url));
        }
    }

    /**
     * For the update flow request, any result other than OK is shown as an install error and the
     * listener is removed. Every result, whatever its request code, clears the application's
     * was-in-background flag.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == APP_UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                displaySnackBar(getString(R.string.error_install_failed));
                unregisterInstallStateUpdListener();
            }
        }
        WLogger.e(this, "onActivityResult is triggerd  - " + requestCode + " - " + resultCode);
        MelvodorApplication.setWasInBackground(false);
    }

    /**
     * Pops the platform fragment manager's back stack when it has entries. Otherwise it falls back
     * to the normal activity back handling.
     */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        }
        else {
            super.onBackPressed();
        }
    }

    /**
     * The drawer toggle must receive configuration changes to keep its indicator in step with the
     * drawer.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        actionBarDrawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * The lifecycle scope provider is built before initOnCreate because fetchNotifications
     * subscribes through it. Stored organization detail is parsed into the application object, and
     * a parse failure is only printed. An EXIT extra finishes at once. A missing session is logged
     * and cleared, and the app restarts. Otherwise the screen is built, the receiver registered,
     * the launching notification handled and the tracking worker scheduled 30 seconds later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.melvodor_home_screen_content_frame);
        firebaseLogger=FirebaseLogger.getInstance(getApplicationContext());
        String organizationDetailString = AppPreference.getInstance(getApplicationContext()).getStringByKey("OrganizationDetail");
        try {
            ((MelvodorApplication) getApplication()).organizationDetail =CoreGsonUtils.fromJson(organizationDetailString, OrganizationDetail.class);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        mReactInstanceManager=((MelvodorApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
        appPreference = AppPreference.getInstance(getApplicationContext());
        userAdapterHelper = new UserAdapterHelper(getApplicationContext());
        androidLifecycleScopeProvider = com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(MelvodorHomeScreen.this, Lifecycle.Event.ON_DESTROY);

        boolean isPlayStoreAccountLogout = getIntent().getBooleanExtra("EXIT", false);
        if(isPlayStoreAccountLogout) {
            finish();
        }
        else {
            MelvodorApiManager.updateApiManagerBaseUrl(getApplicationContext());
            if (!MelvodorUtility.isSessionExists(getApplication())) {
                firebaseLogger.logFailureEvents(SplashScreen.class.getSimpleName(), "session_corrupted", String.valueOf(((MelvodorApplication) getApplication()).userSession.getUserId()));
                ((MelvodorApplication) getApplicationContext()).clearUserSession();
                MelvodorUtility.getInstance().clearDataBaseRestartApp(true, getApplicationContext());
            } else {
                initOnCreate();
                homeScreenViewModel = ViewModelProviders.of(this).get(HomeScreenViewModel.class);
                organizationPreference = OrganizationPreference.getInstance(MelvodorHomeScreen.this);
                registerInternetConnectivityReceiver();
                handleNotificationClick();
                android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(() -> WorkerHelper.instantiateTrackRequestWorker(MelvodorHomeScreen.this), 30000);
            }
        }



    }

    /**
     * Unregistering is wrapped because the receiver is registered only on the session path of
     * onCreate, and the platform throws IllegalArgumentException for a receiver that was never
     * registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            getApplicationContext().unregisterReceiver(networkChangeReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        unregisterInstallStateUpdListener();
    }

    @Override
    public void onItemSelected(Object object) {

    }

    /**
     * A tap on a notification card swipes the top card away, which makes
     * StackListener.onCardSwiped mark it read.
     */
    @Override
    public void onItemSelected(int position) {
        WLogger.e(this, "InApp PushNotification Selection Triggerd - " + position);
        cardStackView.swipe();

    }

    /**
     * The hardware menu key opens the React Native developer menu when the React host exists.
     * Other keys go to the default handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The new intent replaces the stored one before handleNotificationClick reads the extras.
     * Without setIntent, the extras of the first launch would be read again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleNotificationClick();
        WLogger.e(this, "onNewIntent triggerd ");
    }

    /**
     * The up button goes through onBackPressed and the outbox item opens the outbox screen. The
     * search item is consumed with no action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else if (itemId == R.id.outbox) {
            getSupportFragmentManager().beginTransaction();
            navController.navigate(R.id.outBoxFragment);
            return true;
        }
        else if (itemId == R.id.global_search) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pauses the React host and marks the screen as not in the foreground. onResume reverses both.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isInAppNotificationActivityisInForeground = false;
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause();
        }
    }

    /**
     * The toggle can be null when onCreate returned before building the views.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (actionBarDrawerToggle != null) {
            actionBarDrawerToggle.syncState();
        }
    }

    /**
     * Each resume with a valid session refreshes the drawer, user header, support buttons and
     * update state. navController is set only by initOnCreate, so this block expects the session
     * to have existed in onCreate too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostResume(this, this);
        }
        isInAppNotificationActivityisInForeground = true;
        if(MelvodorUtility.isSessionExists(getApplication())) {
            setNavigationViewValues();
            setUserValuesInViews();
            setListenersForBottomNavigationMenu();
            checkNewAppVersionState();
            WLogger.e(this,"Resume Current Destination Display name is : "+navController.getCurrentDestination().getLabel());

        }
    }

    /**
     * Up navigation goes through NavigationUI with the drawer as open-layout, so on top-level
     * screens it opens the drawer instead of popping.
     */
    @Override
    public boolean onSupportNavigateUp() {
        return NavigationUI.navigateUp(navController, drawerLayout);
    }

    /* Sets whether the bottom navigation items are checkable and reattaches the selection listener */
    public void resetBottomNavigationMenu(boolean isFirstNavigationItem) {
        // Returns when the bar is not built yet. Passing false makes the items non-checkable and
        // re-arms the first-selection path of onNavigationItemSelectedListener. The listener has
        // to be attached again because NavigationUI replaces it when it takes over the bar.
        if (bottomNavigationItemView==null){
            return;
        }
        isFirstNavigationMenuCheckEnabled = isFirstNavigationItem;
        for (int index = 0; index < bottomNavigationItemView.getMenu().size(); index++) {
            bottomNavigationItemView.getMenu().getItem(index).setCheckable(isFirstNavigationItem);
        }
        bottomNavigationItemView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);
    }

    /**
     * Checks the item at the given index. An index outside the menu, or a bar that is not built,
     * throws an exception that is ignored.
     */
    public void setBottomNavigationMenuItemSelected(int index) {
       try {
            bottomNavigationItemView.getMenu().getItem(index).setChecked(true);
         }
        catch (Exception ex) {

      }

    }
    /**
     * Called on resume and on each arrival at home. One click handler is attached to the
     * check-update, slot-management and logout items. It returns false, so the drawer's own item
     * handling still runs after it.
     */
    public void setNavigationViewValues() {
        MenuItem.OnMenuItemClickListener menuItemClickListener = menuItem -> {
            int itemId = menuItem.getItemId();
            // Logout asks for confirmation first, then passes the scope provider to the logout
            // helper.
            if (itemId == R.id.logout) {
                DialogUtil.showAlertDialog(MelvodorHomeScreen.this, null, getString(R.string.logout_alert_str), (dialog, which) -> {
                    AuthenticationHelper.logOutUser(MelvodorHomeScreen.this, androidLifecycleScopeProvider);
                }, null, true);
            }else if (itemId == R.id.check_update) {
                checkForAppUpdate();
            }else if(menuItem.getItemId()==R.id.slot_managemnt){

                // Slot management opens a separate screen with the organization id, store id and
                // store name. The store display name replaces the store name unless it is null,
                // empty or the literal text null. Example: a display name East Wing wins over the
                // store field, while null keeps the store field.
                int orgID = ((MelvodorApplication) getApplication()).getOrganization().id;
                String storeName = loggedInUser.store;

                if (loggedInUser.displayNameOfStore != null && !loggedInUser.displayNameOfStore.equals("") && !loggedInUser.displayNameOfStore.equals("null")) {
                    storeName = loggedInUser.displayNameOfStore;
                }

                long storeId = loggedInUser.storeId;
                WLogger.e(this, "ORG_Id : " + orgID + " - " + storeId +" - "+storeName);
               Intent rnIntent = new Intent(MelvodorHomeScreen.this, MelvodorFlutterActivity.class);
                rnIntent.putExtra("org_id", orgID);
                rnIntent.putExtra("store_id", storeId);
                rnIntent.putExtra("store_name", storeName);
                startActivity(rnIntent);

            }

            return false;
        };
        if (navigationView == null) {
            return;
        }

        // The organization switch item is made visible, with the current organization name as
        // subtitle, only when the user belongs to more than one organization.
        if ( ((MelvodorApplication) getApplication()).getOrganizationsCount() > 1) {
            navigationView.getMenu().findItem(R.id.change_pi).setVisible(true);
            currentPiName.setText(((MelvodorApplication) getApplication()).getOrganization().name);
        }
        // Once a passcode is stored as required, the pin item's title switches to the change-pin
        // text.
        boolean isPasscodeRequired = AppPreference.getInstance(getApplicationContext()).getBooleanByKey("IsPasscodeRequired");
        if(isPasscodeRequired) {
            navigationView.getMenu().findItem(R.id.set_pin).setTitle(getString(R.string.change_pin));
        }

        // The time-zone subtitle is filled only when a session exists and its current time zone is
        // not empty.
        if (((MelvodorApplication) getApplication()).getUserSession() != null &&  !TextUtils.isEmpty(((MelvodorApplication) getApplication()).getUserSession().getCurrentTimeZone())) {
            userTimeZone.setText(((MelvodorApplication) getApplication()).getUserSession().getCurrentTimeZone());
        }
        // With automatic time-zone updates the time-zone item is disabled, so the user cannot
        // change it by hand.
        if (((MelvodorApplication) getApplication()).getOrganization() != null && ((MelvodorApplication) getApplication()).getOrganization().autoTimeZoneUpdate) {
            navigationView.getMenu().findItem(R.id.timezone).setTitle(getString(R.string.time_zone));
            navigationView.getMenu().findItem(R.id.timezone).setEnabled(false);

        }

       navigationView.getMenu().findItem(R.id.check_update).setOnMenuItemClickListener(menuItemClickListener);

        navigationView.getMenu().findItem(R.id.slot_managemnt).setOnMenuItemClickListener(menuItemClickListener);
        navigationView.getMenu().findItem(R.id.logout).setOnMenuItemClickListener(menuItemClickListener);
    }

    /**
     * Lets screens set the toolbar title. It does nothing before the view is built.
     */
    public void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * Overload that shows the no-connection message, anchored above the bottom bar when the bar is
     * visible. The network receiver uses it.
     */
    public void displaySnackBar() {
        Snackbar snackbar = Snackbar.make(fragmentContainer, R.string.no_internet_connection, Snackbar.LENGTH_LONG);
        if(bottomNavigationItemView.getVisibility() == View.VISIBLE) {
            snackbar.setAnchorView(bottomNavigationItemView);
        }
        snackbar.show();
    }

    /**
     * Receives card-stack events, and only swipes are handled.
     */
    private class StackListener implements com.yuyakaido.android.cardstackview.CardStackListener {

        @Override
        public void onCardDragging(Direction direction, float ratio) {

        }

        @Override
        public void onCardSwiped(Direction direction) {
            // After a swipe, the top position already points past the swiped card. When it equals
            // the adapter's item count the last card is gone and the stack is hidden. The swiped
            // card is at top position minus one: with three cards, swiping the first gives top
            // position 1 and marks item 0 read. An index outside the list is ignored.
            WLogger.e(this,"onCardSwiped - "+cardStackLayoutManager.getTopPosition());
            if (cardStackLayoutManager.getTopPosition()==inAppNotificationStackAdapter.getItemCount()){
                cardStackView.setVisibility(View.GONE);
            }
            try {
                updateNotificationReadStatus(notificationsList.get(cardStackLayoutManager.getTopPosition() - 1).offlineRequests.offlineRequestId);

            }
            catch (IndexOutOfBoundsException e) {

            }
        }

        @Override
        public void onCardRewound() {

        }

        @Override
        public void onCardCanceled() {

        }

        @Override
        public void onCardAppeared(View view, int position) {
        }

        @Override
        public void onCardDisappeared(View view, int position) {

        }
    }

    /**
     * While checks are disabled, the first selection makes items checkable, navigates to the
     * destination with the item's id, and then gives the bar to NavigationUI, which replaces this
     * listener. Returning false means this listener does not mark the item as selected.
     */
    BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener=new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (!isFirstNavigationMenuCheckEnabled) {
                resetBottomNavigationMenu(true);
                navController.navigate(item.getItemId());
                NavigationUI.setupWithNavController(bottomNavigationItemView, navController);
            }
            WLogger.e(this,"onNavigationItem Selected Triggerd  -- : ");
            return false;
        }
    };

    // Install status codes: 11 downloaded, 4 installed, 5 failed
    com.google.android.play.core.install.InstallStateUpdatedListener flexibleUpdateListener = installState -> {
         // A finished download brings up the restart snackbar. An installed or failed state ends
         // listening, and a failure is also shown to the user. Other states, such as downloading,
         // are ignored.
         if (installState.installStatus() == 11) {
             //Popup Snackbar to inform user and restart App
             popupSnackBarForCompleteUpdateAndUnregister();
         } else if (installState.installStatus() == 4) {
             unregisterInstallStateUpdListener();

         } else if (installState.installStatus() == 5) {
             displaySnackBar(getString(R.string.error_install_failed));
             unregisterInstallStateUpdListener();

         }
    };

    /**
     * Runs on each connectivity change and shows the no-connection snackbar only when there is no
     * active network or it is not connected. Any exception is logged instead of thrown.
     */
    private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WLogger.e(this, "Network Change Detected -");
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isConnected()) {
                    displaySnackBar();
                }

            }
            catch (Exception e) {
                WLogger.e(this, e.getMessage());
            }
        }
    };
}
