package com.android.melvodor.data.repositories.reports;

import android.content.Context;

import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.datasource.reports.ProcessReportsDataSourceFactory;
import com.android.melvodor.data.local.ResponseEntities.reports.ModuleReportsPercentage;
import com.android.melvodor.data.local.ResponseEntities.reports.PrimaryInsightResponse;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.report.ReportDao;
import com.android.melvodor.data.local.entity.report.MobileSurveyReport;
import com.android.melvodor.data.local.entity.report.ModuleReport;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.report.landingpage.model.AllProcessRequest;
import com.android.melvodor.report.landingpage.model.QuickAccessRequest;
import com.android.melvodor.util.WLogger;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * Process-wide repository for report lists. Reads go either to the server through melvodorWebService
 * or to paged local queries through reportDao. Every paged list it builds shares pagedListConfig.
 */
public class ReportRepository {

    /*
     ** Singleton instance of ReportRepository
     */
    private static ReportRepository sInstance;
    /*
     ** Service for making api calls to server
     */
    private MelvodorWebService melvodorWebService;
    /*
     ** Dao for manipulating report data in local db
     */
    private ReportDao reportDao;
    /*
     ** Custom config for paging data from local database
     */
    private PagedList.Config pagedListConfig;
    /*
     ** Executors for background processing
     */
    private AppExecutors executor;

    /*
     ** Variable for storing reference of application context
     */
    private Context context;

    private ProcessReportsDataSourceFactory processReportsDataSourceFactory;

    public ReportRepository(Context context) {
        this.context = context;
        executor = AppExecutors.getInstance();
        MelvodorDatabase melvodorDatabase = MelvodorDatabase.getDatabase(context);
        this.melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
        reportDao = melvodorDatabase.reportDao();
        // Pages hold 25 rows and the first load also asks for 25. The next page is requested once
        // the reader is within 10 rows of the loaded end. With placeholders on, the list is sized
        // to the full count and unloaded rows are null, so adapters must handle null items.
        pagedListConfig = (new PagedList.Config.Builder())
                .setEnablePlaceholders(true)
                .setPrefetchDistance(10)
                .setInitialLoadSizeHint(25)
                .setPageSize(25).build();
    }

    /*
     ** Get instance of ReportRepository for making further calls
     */
    public static ReportRepository getInstance(Context context) {
        // The lock is taken on every call. Only the first caller's context is used; contexts
        // passed on later calls are ignored.
        synchronized (ReportRepository.class) {
            if (sInstance == null) {
                sInstance = new ReportRepository(context);
            }
        }
        return sInstance;
    }

    /**
     * Replaces the shared instance without taking the lock. Holders of the previous instance keep
     * it. invalidateDataSource on the new instance does not reach a factory created by the old
     * one.
     */
    public static ReportRepository resetReportRepository(Context context) {
        sInstance = new ReportRepository(context);
        return sInstance;
    }

    /*
     ** Fetch All Process Report  list from server
     */
    public Single<List<ProcessReport>> fetchAllReportsList(AllProcessRequest allProcessRequest) {
        return melvodorWebService.getAllReportsList(allProcessRequest);
    }

    /*
     ** Fetch quick access Reports list from server
     */
    public Single<List<ProcessReport>> fetchQuickAccessReportsList(QuickAccessRequest quickAccessRequest) {
        return melvodorWebService.getQuickAccessReportsList(quickAccessRequest);
    }

    /*
     ** get report module wise
     */
    public Observable<PagedList<ModuleReport>> getAllModuleReportsList(int moduleId, String searchKey) {
        return new RxPagedListBuilder<>(reportDao.getModuleReportListPagination(moduleId, searchKey), pagedListConfig).buildObservable();
    }

    /*
     ** get all process reports
     */
    public Observable<PagedList<ProcessReport>> getAllProcessReportsList(String searchKey) {
        // Kept in a field so invalidateDataSource can reach it. Each call overwrites it, so only
        // the list from the most recent call can be invalidated.
        processReportsDataSourceFactory = new ProcessReportsDataSourceFactory(reportDao, melvodorWebService, searchKey);
        return new RxPagedListBuilder<>(processReportsDataSourceFactory, pagedListConfig).buildObservable();
    }

    /*
     ** fetch module reports from server
     */
    public Single<List<ModuleReport>> fetchModuleReports() {
        return melvodorWebService.getModuleReports();
    }

    /*
     ** fetch module reports percentage from server
     */
    public Single<List<ModuleReportsPercentage>> getModuleReportsPercentage() {
        return melvodorWebService.getModuleReportsPercentage();
    }

    /*
     ** get quick access process reports
     */
    public Observable<PagedList<ProcessReport>> getQuickAcessProcessReportsList(String searchKey) {
        return new RxPagedListBuilder<>(reportDao.getQuickAccessProcessReportListPagination(true, searchKey), pagedListConfig).buildObservable();
    }

    /*
     ** get all survey reports
     */
    public Observable<PagedList<MobileSurveyReport>> getAllSurveyReportsList(int surveyId, String searchKey) {
        return new RxPagedListBuilder<>(reportDao.getSurveyReportListPagination(surveyId, searchKey), pagedListConfig).buildObservable();
    }

    /*
    ** get the count for not read process reports
    */
    public Flowable<Integer> getNotReadProcessReportsCount(long timeStamp) {
        return reportDao.getNotReadProcessReportsCount(timeStamp);
    }

    /**
     * Runs on the calling thread, unlike the list inserts below, which run their DAO call only
     * when the returned value is run.
     */
    public void insertProcessReport(ProcessReport processReport) {
        reportDao.insertProcessReport(processReport);
    }

    /*
    ** Get a process report by id
    */
    public Flowable<ProcessReport> getProcessReportById(long reportId) {
        return reportDao.getProcessReportById(reportId);
    }

    /*
     ** Get a process report by id synchronously
     */
    public ProcessReport getProcessReportByIdSync(long reportId) {
        // Blocks the calling thread until the DAO returns.
        return reportDao.getProcessReportByIdSync(reportId);
    }

    /*
     ** get survey reports from server
     */
    public Single<List<MobileSurveyReport>> fetchSurveyReports() {
        return melvodorWebService.getSurveyReports();
    }

    /*
     ** Method for storing module reports list into local db
     */
    public Completable insertModulesReport(final List<ModuleReport> reportsList) {
        return Completable.fromAction(() -> {
            reportDao.clearAndInsertModulesReport(reportsList);
        });
    }

    /*
     ** Method for storing process reports list into local db
     */
    public Completable insertProcessReport(final List<ProcessReport> reportsList) {
        return Completable.fromAction(() -> {
            reportDao.clearAndInsertProcessReport(reportsList);
        });
    }

    /*
     ** Method for storing quick access process reports list into local db
     */
    public Completable insertQuickProcessReport(final List<ProcessReport> reportsList) {
        return Completable.fromAction(() -> {
            reportDao.insertQuickProcessReport(reportsList);
        });
    }

    /*
     ** Method for updating the module report primsry insight percentage
     */
    public Completable updateModulesReportPercentage(final List<ModuleReportsPercentage> percentageList) {
        return Completable.fromAction(() -> {
            reportDao.updateModuleReportsPercentage(percentageList);
        });
    }

    /*
     ** Method for storing survey reports list into local db
     */
    public Completable insertSurveyReport(final List<MobileSurveyReport> reportsList) {
        return Completable.fromAction(() -> {
            reportDao.clearAndInsertSurveyReport(reportsList);
        });
    }

    /*
     ** Method for updating an existing process report
     */
    public Completable updateReportStatus(PrimaryInsightResponse response, long reportId) {
        // The getters on response are read when the returned work runs, not when this method is
        // called.
        return Completable.fromAction(() -> {
            reportDao.updateProcessStatusReport(response.getPrimaryInsightPercentage(), response.getInsight(), response.getCompletionPercentage(), reportId);
        });
    }

    /**
     * Does nothing until getAllProcessReportsList has been called at least once on this instance.
     */
    public void invalidateDataSource() {
        WLogger.e(this, "Invalidate Triggerd ");
        if (processReportsDataSourceFactory != null) {
            WLogger.e(this, "Invalidated ");
            processReportsDataSourceFactory.invalidate();
        }
    }
}
