/*
 * Creates a new ProcessReportsDataSource over the same DAO, web service and search key each time
 * the paging library asks for one. The newest source is kept in a LiveData, so invalidate can
 * reach it and make the paging library create a fresh one.
 */
package com.android.melvodor.data.datasource.reports;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import com.android.melvodor.data.local.dao.report.ReportDao;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.remote.MelvodorWebService;

import java.util.List;

public class ProcessReportsDataSourceFactory extends DataSource.Factory<Integer,ProcessReport> {

    private ReportDao reportDao;

    private MelvodorWebService melvodorWebService;

    private String searchKey;

    /**
     * Set through postValue, so a new value is seen only after the main thread processes the post;
     * it is null before the first create.
     */
    private MutableLiveData<ProcessReportsDataSource> reportsDataSource = new MutableLiveData<>();

    private ProcessReportsDataSource processReportsDataSource;

    public ProcessReportsDataSourceFactory(ReportDao reportDao, MelvodorWebService melvodorWebService, String searchKey) {

        this.searchKey = searchKey;

        this.reportDao = reportDao;

        this.melvodorWebService = melvodorWebService;
    }

    @NonNull
    @Override
    public DataSource<Integer, ProcessReport> create() {

        // A new instance is built on every call because an invalidated data source cannot be
        // reused.
        processReportsDataSource = new ProcessReportsDataSource(reportDao, melvodorWebService, searchKey);

        reportsDataSource.postValue(processReportsDataSource);

        return processReportsDataSource;
    }

    public void invalidate(){

        if (reportsDataSource.getValue() != null){
            reportsDataSource.getValue().invalidate();
        }
    }

    @Override
    @NonNull
    public <ToValue> DataSource.Factory<Integer, ToValue> map(@NonNull Function<ProcessReport, ToValue> function) {
        return super.map(function);
    }

    @Override
    @NonNull
    public <ToValue> DataSource.Factory<Integer, ToValue> mapByPage(@NonNull Function<List<ProcessReport>, List<ToValue>> function) {
        return super.mapByPage(function);
    }
}
