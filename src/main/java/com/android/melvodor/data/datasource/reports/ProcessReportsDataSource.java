/*
 * Pages process reports from the local report table and keeps that table filled from the web
 * service. Each load first reads a page from the DAO by limit and offset. If rows come back, they
 * go to the paging callback at once, and the same page is fetched from the API only to refresh the
 * table. Otherwise the API result is written to the table and then passed to the callback. Pages
 * start at 0, each result names the next page as key plus one, and loading backwards returns
 * nothing.
 */
package com.android.melvodor.data.datasource.reports;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.android.melvodor.data.local.dao.report.ReportDao;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.report.landingpage.model.AllProcessRequest;
import com.android.melvodor.util.WLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class ProcessReportsDataSource extends PageKeyedDataSource<Integer, ProcessReport> {

    private ReportDao reportDao;

    private MelvodorWebService melvodorWebService;

    private String searchKey;

    public ProcessReportsDataSource( ReportDao reportDao, MelvodorWebService melvodorWebService, String searchKey) {

        this.reportDao = reportDao;

        this.melvodorWebService = melvodorWebService;

        this.searchKey = searchKey;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, ProcessReport> callback) {

        // The first page is always page 0, so the offset is 0 and the next key handed on is 1.
        int pageToLoad = 0;

        List<ProcessReport> localReportList = reportDao.getProcessReportList(searchKey, params.requestedLoadSize, pageToLoad * params.requestedLoadSize);

        WLogger.e(this,"Load Initial - "+ localReportList.size()+" , "+params.requestedLoadSize+" , "+searchKey);

        // With cached rows the callback is answered from the database, and the API call passes
        // isCallingBack as false, so its result only updates the table.
        if(localReportList.size() > 0){
            callback.onResult(localReportList, null, pageToLoad+1);

            fetchDataFromApi(pageToLoad, params.requestedLoadSize, callback, null, false);

        }else {
            fetchDataFromApi(pageToLoad, params.requestedLoadSize, callback, null, true);
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ProcessReport> callback) {

    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, ProcessReport> callback) {

        // Page key times page size gives the row offset; for example, key 3 with 20 rows per page
        // skips 60 rows and hands on 4 as the next key.
        int offset = params.key*params.requestedLoadSize;
        List<ProcessReport> localReportList = reportDao.getProcessReportList(searchKey, params.requestedLoadSize, offset);

        WLogger.e(this,"ReportsList load after - "+ localReportList.size()+" - page is "+params.key+" , "+offset+" , "+searchKey);

        int nextPageKey = params.key + 1;

        if(localReportList.size() > 0){
            callback.onResult(localReportList, nextPageKey);

            fetchDataFromApi(params.key, params.requestedLoadSize,null, callback, false);

        }else {
            fetchDataFromApi(params.key, params.requestedLoadSize, null, callback,true);
        }
    }

    /**
     * Only one of the two callbacks is given: the initial one for page 0, the load one for later
     * pages. The page number picks which one is called, so page 0 must come with initialCallback.
     */
    private void fetchDataFromApi(int page, int requestedLoadSize, LoadInitialCallback<Integer, ProcessReport> initialCallback, LoadCallback<Integer, ProcessReport> callCallback, boolean isCallingBack) {

        // The DAO query receives the search key unchanged, while the request sent to the service
        // has every percent sign removed.
        AllProcessRequest request = new AllProcessRequest(page, requestedLoadSize, searchKey.replace("%", ""));

        melvodorWebService.getAllReportsList(request).flatMapCompletable(reportsList -> {

            if(reportsList == null || reportsList.isEmpty()){
                WLogger.e(this,"Reports Single Updated ");
            }

            return io.reactivex.Completable.fromAction(() -> {

                // Through subscribeOn this runs on the io scheduler, and the waiting callback is
                // answered only after the rows are stored.
                reportDao.insertProcessReport(reportsList);
                for (ProcessReport item : reportsList){
                    WLogger.e(ProcessReportsDataSource.this,"Report List is - "+item.toString());
                }

                WLogger.e(ProcessReportsDataSource.this,"ReportsList is returning data - "+ reportsList.size());

                if (isCallingBack){
                    if (page == 0){
                        initialCallback.onResult(reportsList, null, page + 1);
                    }else {
                        callCallback.onResult(reportsList, page + 1);
                    }
                }
            });
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> WLogger.e(this,"Api call updated fro handleNoDataInDatabase  "+ page),
                        e -> {
                            WLogger.e(this,"BaseFragment - All Process Reports Fetched from Api Failed : " + e.getMessage());
                            // When the callback is still waiting, an empty page with a null next
                            // key ends loading in that direction; when cached rows were already
                            // delivered, the error is only logged.
                            if (isCallingBack){
                                if (page == 0){
                                    initialCallback.onResult(Collections.emptyList(), null, null);
                                }else {
                                    callCallback.onResult(Collections.emptyList(), null);
                                }
                            }
                        });
    }
}
