package com.android.melvodor.viewmodel.reports;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.paging.PagedList;

import com.android.melvodor.data.local.ResponseEntities.reports.ModuleReportsPercentage;
import com.android.melvodor.data.local.entity.report.MobileSurveyReport;
import com.android.melvodor.data.local.entity.report.ModuleReport;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.repositories.reports.ReportRepository;
import com.android.melvodor.report.landingpage.model.QuickAccessRequest;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

/**
 * View model of the report tabs (process, quick access, module and survey reports). Each method
 * hands straight through to ReportRepository.
 */
public class ReportsViewModel extends AndroidViewModel {

    private Application application;

    private ReportRepository reportRepository;

    public ReportsViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
    }

    /**
     * Must run before any repository-backed method.
     */
    public void initVieModel() {
        this.reportRepository = ReportRepository.getInstance(application);
    }

    public Single<List<ProcessReport>> fetchQuickAccessReportsList(QuickAccessRequest quickAccessRequest) {
        return reportRepository.fetchQuickAccessReportsList(quickAccessRequest);
    }

    public Completable insertQuickProcessReport(List<ProcessReport> reportsList) {
        return reportRepository.insertQuickProcessReport(reportsList);
    }

    public Observable<PagedList<ProcessReport>> getAllProcessReportsList(String searchQuery) {
        return reportRepository.getAllProcessReportsList(searchQuery);
    }

    public Observable<PagedList<ProcessReport>> getQuickAcessProcessReportsList(String searchQuery) {
        return reportRepository.getQuickAcessProcessReportsList(searchQuery);
    }

    public Single<List<ModuleReport>> fetchModuleReports() {
        return reportRepository.fetchModuleReports();
    }

    public Completable insertModulesReport(List<ModuleReport> reportsList) {
        return reportRepository.insertModulesReport(reportsList);
    }

    public Single<List<ModuleReportsPercentage>> getModuleReportsPercentage() {
        return reportRepository.getModuleReportsPercentage();
    }

    public Completable updateModulesReportPercentage(List<ModuleReportsPercentage> percentageList) {
        return reportRepository.updateModulesReportPercentage(percentageList);
    }

    public Observable<PagedList<ModuleReport>> getAllModuleReportsList(int moduleId, String searchQuery) {
        return reportRepository.getAllModuleReportsList(moduleId, searchQuery);
    }

    public Single<List<MobileSurveyReport>> fetchSurveyReports() {
        return reportRepository.fetchSurveyReports();
    }

    public Completable insertSurveyReport(List<MobileSurveyReport> reportsList) {
        return reportRepository.insertSurveyReport(reportsList);
    }

    public Observable<PagedList<MobileSurveyReport>> getAllSurveyReportsList(int surveyId, String searchQuery) {
        return reportRepository.getAllSurveyReportsList(surveyId, searchQuery);
    }

    /**
     * Reloads the all-process list from its data source (after a report was read or changed).
     */
    public void invalidateDataSource() {
        reportRepository.invalidateDataSource();
    }
}
