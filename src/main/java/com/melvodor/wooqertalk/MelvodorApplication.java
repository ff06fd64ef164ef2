/*
 * Sets up process-wide services when the app starts: screen and network receivers, image caching,
 * Joda time, notification channels, the native library loader for React Native, a silent global Rx
 * error handler and a pre-warmed, cached Flutter engine. It also serves as the React Native host
 * and the WorkManager configuration provider. The user session and organization detail come from
 * preferences at startup, and getOrganization picks one organization from the detail by the
 * session's stored index. The static context is assigned in onCreate, so getAppContext and both
 * tracker methods depend on onCreate having run first. A static background flag is raised at
 * startup and again whenever the UI is hidden.
 */
package com.melvodor.wooqertalk;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;

import androidx.multidex.MultiDex;

import com.AlexanderZaytsev.RNI18n.RNI18nPackage;
import com.android.melvodor.MelvodorHomeScreenFragment;
import com.android.melvodor.data.local.PreferenceComponent_Component;
import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.notifications.NotificationChannelType;
import com.android.melvodor.notifications.NotificationHandler;
import com.android.melvodor.receiver.NetworkChangeReceiver;
import com.android.melvodor.receiver.ScreenLockBroadcastReceiver;
import com.android.melvodor.report.reactnative.nativemodules.activitystarter.ActivityStarterReactPackage;
import com.android.melvodor.social.MelvodorTalkListFragment;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.FileObjectUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.facebook.soloader.SoLoader;
import com.github.wuxudong.rncharts.MPAndroidChartPackage;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.psykar.cookiemanager.CookieManagerPackage;
import com.reactnative.photoview.PhotoViewPackage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class MelvodorApplication extends Application implements ReactApplication, androidx.work.Configuration.Provider {

  /**
   * Loads the bundled JS asset with developer support off, so no packager server is contacted.
   * Each call to getPackages builds a new list with new package instances.
   */
  private final ReactNativeHost mReactNativeHost =
          new ReactNativeHost(this) {
            @Override
            protected String getJSMainModuleName() {
              return "index";
            }

            @Override
            public boolean getUseDeveloperSupport() {
              return false;
            }

            @Override
            public List<ReactPackage> getPackages() {
              return Arrays.asList(
                      new MainReactPackage(),
                      new ActivityStarterReactPackage() ,
                      new MPAndroidChartPackage(),
                      new RNI18nPackage(),
                      new PhotoViewPackage(),
                      new CookieManagerPackage()
              );
            }

            @Override
            protected String getBundleAssetName() {
              return "index.android.bundle";
            }

          };

  /**
   * Enum used to identify the tracker that needs to be used for tracking.
   *
   * A single tracker is usually enough for most purposes. In case you do need multiple trackers,
   * storing them all in Application object helps ensure that they are created only once per
   * application instance.
   */
  public enum TrackerName {
    GLOBAL_TRACKER, REPORTS_TRACKER;

    /**
     * Shifts the ordinal by one, so GLOBAL_TRACKER gives 1 and REPORTS_TRACKER gives 2. These
     * numbers are the keys of trackerMap.
     */
    public int getValue() {
      return ordinal() + 1;
    }
  }

  /**
   * Caches trackers by TrackerName value so that each is created at most once per process.
   */
  private static HashMap<Integer, Tracker> trackerMap = new HashMap<Integer, Tracker>();

  public static Boolean processNotification = false;
  private static Tracker mTracker;
  /**
   * Stays null until onCreate assigns the application context. Any static method that reads it
   * before then passes null on.
   */
  private static Context context;

  public static Context getAppContext() {
    return context;
  }

  /**
   * UI objects that screens register through the setters below, so that other code can reach them
   * through the application.
   */
  MelvodorTalkDetailActivity melvodorTalkDetailActivity;
  MelvodorHomeScreenFragment consoleFragment;
  MelvodorTalkListFragment melvodorTalkListFragment;

  /**
   * Stays null when no detail is stored or the stored JSON fails to parse. Both getOrganization
   * and getOrganizationsCount check for this case.
   */
  public OrganizationDetail organizationDetail;
  public Preference_UserSession userSession;

  /**
   * Gets the default {@link Tracker} for this {@link Application}.
   * @return tracker
   */
  synchronized public static Tracker getDefaultTracker() {
    // Created lazily and only once. The method is synchronized on the class, so two threads cannot
    // both create a default tracker.
    if (mTracker == null) {
      mTracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker);
    }

    return mTracker;
  }

  /**
   * Key 2 creates the reports tracker on first use. Key 1 reuses the default tracker, so
   * getTracker(1) and getDefaultTracker() return the same instance. Any other key stores nothing
   * and returns null.
   */
  synchronized public static Tracker getTracker(Integer trackerName) {
    GoogleAnalytics instance = GoogleAnalytics.getInstance(context);

    if (!trackerMap.containsKey(trackerName)) {
      if (trackerName == TrackerName.REPORTS_TRACKER.getValue()) {
        Tracker tracker = instance.newTracker(R.xml.reports_tracker);
        trackerMap.put(trackerName, tracker);
      } else if (trackerName == TrackerName.GLOBAL_TRACKER.getValue()) {
        if (mTracker == null) {
          getDefaultTracker();
        }
        trackerMap.put(trackerName, mTracker);
      }
    }


    return trackerMap.get(trackerName);
  }

  /**
   * Flags that screens set through changeTalkPageFlag and changeTalkDetailPageFlag, so other code
   * can ask whether those pages are showing.
   */
  boolean talkPageStatus;
  boolean talkDetailPageStatus;

  /**
   * Raising the flag at startup makes a fresh launch count as a return from the background. This
   * class never clears the flag itself.
   */
  private void handlePasscode() {
    setWasInBackground(true);

    registerComponentCallbacks(new ComponentCallbacks2() {
      @Override
      public void onTrimMemory(final int level) {
        // Only TRIM_MEMORY_UI_HIDDEN is handled, which the system sends when every UI of the app
        // leaves the screen. Other trim levels leave the flag as it is.
        switch (level) {
          case TRIM_MEMORY_UI_HIDDEN:
            if (!wasInBackground()) {
              setWasInBackground(true);
            }
            break;
        }
      }

      @Override
      public void onConfigurationChanged(final Configuration newConfig) {
        // Ignore orientation changes
      }

      @Override
      public void onLowMemory() {
      }
    });
  }

  @Override
  protected void attachBaseContext(final Context base) {
    super.attachBaseContext(base);
    // Done in attachBaseContext so that classes in secondary dex files can be loaded before
    // onCreate or any provider runs.
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Assigned before anything else because the preference component, the tracker methods and the
    // notification helpers below all use getAppContext().
    context = getApplicationContext();

    IntentFilter screenLockFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
    screenLockFilter.addAction(Intent.ACTION_SCREEN_OFF);
    registerReceiver(new ScreenLockBroadcastReceiver(), screenLockFilter);
    registerReceiver(new NetworkChangeReceiver(), new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));

    net.danlew.android.joda.JodaTimeAndroid.init(this);

    // Caches images in memory and on disk. RGB_565 needs 2 bytes per pixel against 4 for
    // ARGB_8888, and ImageScaleType.NONE keeps the original size.
    DisplayImageOptions displayImageConfig = new DisplayImageOptions
            .Builder()
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.NONE)
            .build();

    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
            .defaultDisplayImageOptions(displayImageConfig)
            .build();

    ImageLoader.getInstance().init(config);

    // Registers the memory-trim callback and marks the app as having been in the background.
    handlePasscode();

    FileObjectUtil.flush();

    /**
     * Initialise preference component on application start.
     */
    PreferenceComponent_Component.init(getAppContext());
    // Read only after init, because getInstance depends on the component having been set up.
    userSession =
            PreferenceComponent_Component.getInstance().UserSession();
    String organizationDetailString =
            AppPreference.getInstance(getApplicationContext())
                    .getStringByKey("OrganizationDetail");
    // A parse failure falls to the catch below and leaves organizationDetail null.
    try {
      organizationDetail = CoreGsonUtils.fromJson(organizationDetailString, OrganizationDetail.class);
    } catch (Exception ex) {
      // Keep the organization detail unset when the stored value cannot be parsed
    }

    WLogger.e(this, "Organization String is - " + organizationDetailString);
    WLogger.e(this, "User Session is String is - " + userSession.getUserId() + " - " + userSession.getLoggedInOrganizationIndex());

    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);

    // Analytics ids are set only for a signed-in user (userId above 0) whose organization
    // resolves. The store user id is reported, not userId.
    if (userSession.getUserId() > 0 && getOrganization()!=null) {
      com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(String.valueOf(userSession.getStoreUserId()));
      firebaseAnalytics.setUserId(String.valueOf(userSession.getStoreUserId()));
      firebaseAnalytics.setUserProperty("organization_id", String.valueOf(getOrganization().id));
    }

    showDebugDBAddressLogToast(getAppContext());

    // The generic channel uses maximum importance and private lock-screen visibility.
    NotificationChannelType genericChannel = new NotificationChannelType(
            "generic_channel",
            "generic_channel",
            "Generic Notifications",
            NotificationManager.IMPORTANCE_MAX,
            Notification.VISIBILITY_PRIVATE,
            false
    );

    NotificationHandler.createNotificationChannels(
            getAppContext(),
            genericChannel
    );

    // A minimal-importance channel for the foreground service's assessment status, created through
    // the no-sound helper.
    NotificationChannelType notificationChannelWithoutSound = new NotificationChannelType(
            "ForegroundService",
            "process_foreground_service",
            "Assessment status",
            NotificationManager.IMPORTANCE_MIN,
            Notification.VISIBILITY_PRIVATE,
            false
    );



    NotificationHandler.createNotificationChannelsWithoutSound(
            getAppContext(),
            notificationChannelWithoutSound
    );

    // Must run before React Native loads its native libraries.
    SoLoader.init(this, false);

    // Swallow all errors reaching the global Rx error handler
    io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> {});

    // The engine is created and its default Dart entrypoint started at launch, then cached under
    // "my_engine_id", so later screens can reuse it by that id without waiting for a cold start.
    io.flutter.embedding.engine.FlutterEngine flutterEngine =
            new io.flutter.embedding.engine.FlutterEngine(this /* context */);

    // Start executing Dart code to pre-warm the FlutterEngine.
    flutterEngine.getDartExecutor().executeDartEntrypoint(
            io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint.createDefault()
    );

    // Cache the FlutterEngine under its id.
    io.flutter.embedding.engine.FlutterEngineCache.getInstance().put("my_engine_id", flutterEngine);
  }

  /**
   * Clears both the cached session object and a fresh one from the component. userSession must
   * already be non-null here.
   */
  public void clearUserSession() {
    userSession.clear();
    PreferenceComponent_Component.getInstance().UserSession().clear();
  }

  /**
   * Call this after the stored session changes, so the field refers to the component's current
   * session.
   */
  public void updateUserSession() {
    userSession =
            PreferenceComponent_Component.getInstance().UserSession();
  }

  @Override
  public void onTerminate() {
    super.onTerminate();
  }

  /**
   * Sets whether or not the application is considered in background. Used for passcode.
   * @param bWasInBackground (boolean)
   */
  public static void setWasInBackground(final boolean bWasInBackground) {
    wasInBackground = bWasInBackground;
  }

  /**
   * Returns whether the app is considered in background. Used for passcode.
   * @return (boolean)
   */
  public static boolean wasInBackground() {
    return wasInBackground;
  }

  private static boolean isSSOLogin;

  private static boolean wasInBackground;

  public boolean isSSOLogin() {
    // Returns false when there is no session, and otherwise compares the stored login type with
    // the SSO constant.
    return userSession != null && userSession.getLoginType()==MelvodorConstants.loginTypeSSO;
  }

  public MelvodorHomeScreenFragment getConsoleFragment() {
    return consoleFragment;
  }

  public void setConsoleFragment(MelvodorHomeScreenFragment consoleFragment) {
    this.consoleFragment = consoleFragment;
  }

  /**
   * Rereads and reparses the stored JSON on every call and overwrites the field. On a parse
   * exception it returns null, but the field keeps its previous value because the assignment never
   * happened.
   */
  public OrganizationDetail getMelvodorOrganizationDetail() {
    String organizationDetailString = AppPreference.getInstance(getApplicationContext()).getStringByKey("OrganizationDetail");
    try {
      organizationDetail = CoreGsonUtils.fromJson(organizationDetailString, OrganizationDetail.class);
    } catch (Exception ex) {
      return null;
    }

    return organizationDetail;
  }

  public int getOrganizationsCount() {
    // Returns 0 when no detail is loaded. A detail that is set is expected to have a non-null
    // organisations list.
    return organizationDetail == null ? 0 : organizationDetail.organisations.size();
  }

  public MelvodorTalkDetailActivity getMelvodorTalkDetailActivity() {
    return melvodorTalkDetailActivity;
  }

  public void setMelvodorTalkDetailActivity(MelvodorTalkDetailActivity melvodorTalkDetailActivity) {
    this.melvodorTalkDetailActivity = melvodorTalkDetailActivity;
  }

  public MelvodorTalkListFragment getMelvodorTalkListFragment() {
    return melvodorTalkListFragment;
  }

  public void setMelvodorTalkListFragment(MelvodorTalkListFragment melvodorTalkListFragment) {
  }

  public void showDebugDBAddressLogToast(Context context) {
  }

  public void changeTalkPageFlag(boolean status) {
    WLogger.e("talkPage", "talk page is " + status);
    this.talkPageStatus = status;
  }

  public void changeTalkDetailPageFlag(boolean status) {
    WLogger.e("talkPage", "talk detail page is " + status);
    this.talkDetailPageStatus = status;
  }

  public boolean isTalkDetailPageActive() {
    return this.talkDetailPageStatus;
  }

  public boolean isTalkPageActive() {
    return this.talkPageStatus;
  }

  public void refreshRetroViews(){

  }

  public Preference_UserSession getUserSession() {
    return userSession;
  }

  /**
   * Recreates the session from the component when it is missing, for example when this is called
   * before onCreate has set it.
   */
  public Organization getOrganization() {
    if (userSession == null) {
      PreferenceComponent_Component.init(getAppContext());
      userSession =
              PreferenceComponent_Component.getInstance().UserSession();
    }
    // An index of -1 or below means no organization is selected. For example, index 2 with two
    // organisations throws IndexOutOfBoundsException, which is logged as session_corrupted and
    // gives null.
    if (userSession.getLoggedInOrganizationIndex() > -1) {

      try {
        return organizationDetail != null && organizationDetail.organisations != null && !organizationDetail.organisations.isEmpty() ?
                organizationDetail.organisations.get(userSession.getLoggedInOrganizationIndex())
                : null;
      } catch (IndexOutOfBoundsException ex) {
        // Corrupted session: the stored index does not match the organizations
        FirebaseLogger.getInstance(getApplicationContext()).logFailureEvents(MelvodorApplication.class.getSimpleName(), "session_corrupted",String.valueOf(userSession.getUserId()));
        return null;
      }
    }
    return null;
  }



  public void setMelvodorOrganizationDetail(OrganizationDetail organizationDetail) {
    this.organizationDetail = organizationDetail;
    // Persists the JSON under the key that onCreate and getMelvodorOrganizationDetail read back. The
    // API base URL is refreshed only after the new detail is stored.
    AppPreference.getInstance(getApplicationContext()).setStringByKey(
            "OrganizationDetail",
            CoreGsonUtils.toJson(organizationDetail));
    MelvodorApiManager.updateApiManagerBaseUrl(getAppContext());
  }

  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  /**
   * WorkManager starts on demand with its default configuration when no initializer ran first.
   */
  @Override
  public androidx.work.Configuration getWorkManagerConfiguration() {
    // Builds a default configuration, used when WorkManager initializes on demand.
    return new androidx.work.Configuration.Builder().build();
  }
}
