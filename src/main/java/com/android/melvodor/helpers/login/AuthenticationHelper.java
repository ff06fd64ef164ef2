/*
 * Signs the user out: it shows a blocking progress dialog, calls the logout endpoint off the main
 * thread and, on success, clears the session and database and restarts the app. Non-SSO accounts
 * are cleared at once. SSO accounts go through a WebViewLogoutHelper, with a 5-second timer that
 * clears anyway if the helper does not report back. On failure the dialog closes, a retry toast
 * appears and the session is kept; resetRepositories separately resets the local database and each
 * repository.
 */
package com.android.melvodor.helpers.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.data.repositories.HomeScreenRepository;
import com.android.melvodor.data.repositories.OfflineRequestsRepository;
import com.android.melvodor.data.repositories.ResourceRepository;
import com.android.melvodor.data.repositories.UserRepository;
import com.android.melvodor.data.repositories.events.BirthDayRepository;
import com.android.melvodor.data.repositories.events.HolidayRepository;
import com.android.melvodor.data.repositories.events.ScheduleRepository;
import com.android.melvodor.data.repositories.generic.GenericRequestsRepository;
import com.android.melvodor.data.repositories.module.ModuleRepository;
import com.android.melvodor.data.repositories.process.EvaluationGroupRepository;
import com.android.melvodor.data.repositories.process.EvaluationInfoRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.data.repositories.process.TodoRepository;
import com.android.melvodor.data.repositories.reports.ReportRepository;
import com.android.melvodor.data.repositories.social.TalkRepository;
import com.android.melvodor.data.repositories.social.TeamRepository;
import com.android.melvodor.data.repositories.tracker.TrackerRequestsRepository;
import com.android.melvodor.helpers.WebViewLogoutHelper;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.TrackingUtil.TrackerUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

public class AuthenticationHelper {


    /**
     * Calls the logout API, clears the user session and the database and restarts the app.
     *
     * @param context                 The context of the user
     * @param lifecycleEventsProvider Scope provider the disposable of the logout call is tied to.
     */
    public static void logOutUser(final Context context, AndroidLifecycleScopeProvider lifecycleEventsProvider) {
        final FirebaseLogger firebaseLogger = FirebaseLogger.getInstance(context);
        // One dialog instance is shared by every callback below, so each path that ends the flow
        // dismisses this same object.
        final ProgressDialog logOutLoading = new ProgressDialog(context);
        MelvodorWebService melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
        // Analytics events are sent before the network call, so they are recorded even when logout
        // fails.
        FirebaseAnalyticsHelper.sendFirebaseEvent(context, null, "org_change_logout");

        showLogoutLoading(logOutLoading, "", context.getString(R.string.please_wait));
        firebaseLogger.logCountBasedEvents("generic", "logout_init");
        // The request runs on the io scheduler and results return on the main thread, since the
        // callbacks touch dialogs and toasts. AutoDispose ties the subscription to the given
        // lifecycle scope, so if that scope ends first, neither callback runs.
        melvodorWebService.logoutApi().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(lifecycleEventsProvider))
                .subscribe(response -> {

                    // Tracking is sent for every successful response, before the login type
                    // decides how the session is cleared.
                    TrackerUtil.sendLogoutTracking(context);

                    WLogger.i(AuthenticationHelper.class.getSimpleName(), "Logout Response from server is : " + response);

                    // The application context is cast to the app's Application subclass, which
                    // reports the login type and owns the session being cleared.
                    if (!((MelvodorApplication) context.getApplicationContext()).isSSOLogin()) {
                        firebaseLogger.logCountBasedEvents("generic", "logout_success");
                        dismissLogoutLoading(logOutLoading);
                        ((MelvodorApplication) context.getApplicationContext()).clearUserSession();
                        MelvodorUtility.getInstance().clearDataBaseRestartApp(true, context);
                        WLogger.i(AuthenticationHelper.class.getSimpleName(), "Logout Non SSO Flow - cleared session & preferences ");
                    } else {
                        // Fallback in case the SSO logout page never reports completion
                        Handler handler = new Handler();
                        // Fallback cleanup, with the same steps as the helper callback: log
                        // success, dismiss, clear the session, wipe data and restart.
                        Runnable logout = new Runnable() {
                            @Override
                            public void run() {
                                firebaseLogger.logCountBasedEvents("generic", "logout_success");
                                dismissLogoutLoading(logOutLoading);
                                ((MelvodorApplication) context.getApplicationContext()).clearUserSession();
                                MelvodorUtility.getInstance().clearDataBaseRestartApp(true, context);
                                WLogger.i(this, "Logout SSO Flow - Delayed Handler - cleared session & preferences ");
                            }
                        };
                        // Posted 5000 ms ahead on a Handler created here on the main thread, where
                        // observeOn delivers this callback.
                        handler.postDelayed(logout, 5000L);


                        // The listener is registered before logout() is called; the url and header
                        // map it receives are not used.
                        new WebViewLogoutHelper("https://signin.sso-host.example/idp/profile/Logout", context).addOnLogOutCompleteListener(new WebViewLogoutHelper.OnLogOutComplete() {
                            @Override
                            public void onLogOutComplete(String url, HashMap<String, String> headerMap) {
                                // Removing the pending runnable stops the 5-second fallback from
                                // running the cleanup again when the helper reports first.
                                handler.removeCallbacks(logout);
                                firebaseLogger.logCountBasedEvents("generic", "logout_success");
                                dismissLogoutLoading(logOutLoading);
                                ((MelvodorApplication) context.getApplicationContext()).clearUserSession();
                                MelvodorUtility.getInstance().clearDataBaseRestartApp(true, context);
                                WLogger.i(this, "Logout SSO Flow - After getting SSO Logout Response - cleared session & preferences ");
                            }
                        }).logout();

                    }


                }, (Throwable t) -> {

                    // Failure path: the exception is reported, the dialog closed and a retry
                    // message shown, while the session and data are left untouched so the user
                    // stays signed in.
                    firebaseLogger.logCrashlyticsException(t);
                    dismissLogoutLoading(logOutLoading);
                    Toast.makeText(context, context.getResources().getString(R.string.try_again), Toast.LENGTH_LONG).show();
                    WLogger.e(AuthenticationHelper.class.getSimpleName(), "Logout Response Failed : " + t.getMessage());
                });

    }

    /**
     * Resets the database and all the repositories.
     *
     * @param context Context of the user
     */
    public static void resetRepositories(Context context) {
        // The database is reset before the repositories, and each reset gets the same context in
        // the fixed order below.
        MelvodorDatabase.resetDatabase(context);
        ModuleRepository.resetModuleRepository(context);
        EvaluationInfoRepository.resetEvaluationInfoRepository(context);
        EvaluationGroupRepository.resetEvaluationGroupRepository(context);
        EvaluationSubmissionRepository.resetEvaluationSubmissionRepository(context);
        TodoRepository.resetTodoRepository(context);
        ReportRepository.resetReportRepository(context);
        TalkRepository.resetTalkRepository(context);
        TeamRepository.resetTeamRepository(context);
        ResourceRepository.resetResourceRepository(context);
        BirthDayRepository.resetBirthDayRepository(context);
        HolidayRepository.resetHolidayRepository(context);
        ScheduleRepository.resetScheduleRepository(context);
        GenericRequestsRepository.resetGenericRequestsRepository(context);
        UserRepository.resetUserRepository(context);
        OfflineRequestsRepository.resetOfflineRequestsRepository(context);
        HomeScreenRepository.resetHomeRepository(context);
        TrackerRequestsRepository.resetTrackerRequestRepository(context);
    }

    private static void showLogoutLoading(ProgressDialog logoutLoading, String title, String message) {

        logoutLoading.setMessage(message);
        logoutLoading.setCancelable(false);
        logoutLoading.setCanceledOnTouchOutside(false);
        // The guard keeps show() from being called again on a dialog that is already visible.
        if (!logoutLoading.isShowing()) {
            logoutLoading.show();
        }
    }

    private static void dismissLogoutLoading(ProgressDialog logoutLoading) {
        // Null-safe, and any exception from dismiss is logged instead of thrown, so callers on
        // every logout path can call it freely.
        if (logoutLoading != null) {
            try {
                logoutLoading.dismiss();
            } catch (Exception e) {
                WLogger.e(AuthenticationHelper.class.getSimpleName(), "Exception in dismissing dialog - " + e.getMessage());
            }
        }
    }


}
