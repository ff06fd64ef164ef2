/*
 * Gives the home screen one shared entry point to the remote web service. Every data method
 * forwards its arguments to MelvodorWebService and hands back the RxJava Single it returns, with
 * no caching, local storage or threading added here. The instance is created lazily by getInstance
 * and can be swapped by resetHomeRepository. The web service is fetched once, in the constructor,
 * from the context given at that time.
 */
package com.android.melvodor.data.repositories;

import android.content.Context;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.ResponseEntities.home.AppConfig;
import com.android.melvodor.data.local.ResponseEntities.home.TaskStat;
import com.android.melvodor.data.local.ResponseEntities.reports.PrimaryInsightResponse;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.local.entity.social.Resources;
import com.android.melvodor.data.local.entity.social.Team;
import com.android.melvodor.data.local.entity.user.ConsoleDetailsResponse;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.report.landingpage.model.PrimaryInsightRequest;

import io.reactivex.Single;

import java.util.List;

public class HomeScreenRepository {
    private static HomeScreenRepository sInstance;
    private Context context;
    private MelvodorWebService melvodorWebService;
    private AppExecutors executor;

    public HomeScreenRepository(Context context){
        this.context = context;
        executor = AppExecutors.getInstance();
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once an instance exists, and
     * the second test inside the lock stops two racing threads from both constructing. The context
     * is used only on the first call, so later callers get the existing instance whatever context
     * they pass.
     */
    public static HomeScreenRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HomeScreenRepository.class) {
                if (sInstance == null) {
                    sInstance = new HomeScreenRepository(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds a fresh instance, and so a fresh web service from this context, on every call and
     * without the lock used by getInstance. Code that already holds the old instance keeps using
     * it.
     */
    public static HomeScreenRepository resetHomeRepository(Context context) {
            sInstance = new HomeScreenRepository(context);
        return sInstance;
    }

    /********************** Home Screen Functions**********************/

    public Single<ConsoleDetailsResponse> getQuickConsoleDetails(long organizationId, long userId){
        return melvodorWebService.getQuickConsoleDetails(organizationId,userId);
    }

    public Single<TaskStat> getTaskCountFlowable() {
        return melvodorWebService.getTaskApprovalCount();
    }

    public Single<List<User>> getContactsPagination(long organizationId){
        return melvodorWebService.getContactsPagination(organizationId);
    }

    public Single<Resources> getTalkResources() {
        return melvodorWebService.getTalkResources();
    }

    public Single<String> updateUserTimeZone(String timeZone, String locale) {
        return melvodorWebService.updateTimeZoneAndLocaleApi(timeZone,locale);
    }

    public Single<User> getRequestProfile(long userId) {
        return melvodorWebService.getRequestProfile(userId);
    }

    public Single<String> updateProfileDetails(String gPlusProfileJson) {
        return melvodorWebService.updateProfileDetails(gPlusProfileJson);
    }

    public Single<String> registerDeviceApi(String fcm_id, String deviceId, String deviceName, int os, String appVersion) {
        return melvodorWebService.registerDeviceApi(fcm_id, deviceId, deviceName, os, appVersion);
    }

    public Single<AppConfig> checkAppUpdateInformation(int currentCode) {
       // Sends the caller's current code to the update check and returns the AppConfig as
       // received, so no version comparison happens in this method.
       return melvodorWebService.checkAppUpdateInformation(currentCode);

    }

    public Single<PrimaryInsightResponse> fetchPrimaryInsightRequest(PrimaryInsightRequest request) {
       return  melvodorWebService.fetchPrimaryInsightRequest(request);
    }

    public Single<List<Team>> getTeamsList() {
        return melvodorWebService.getTeamsList();
    }

    public Single<ProcessReport> getReportCompletionStatus(long serverReportId) {
        // Adds a fixed second argument of 1 next to the report id, so callers cannot choose that
        // value.
        return melvodorWebService.getReportCompletionStatus(serverReportId,1);
    }

}
