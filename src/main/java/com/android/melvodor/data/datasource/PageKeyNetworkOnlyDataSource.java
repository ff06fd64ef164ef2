package com.android.melvodor.data.datasource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.util.WLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages read straight from the server, with no local copy. Type 1 pages the external-query
 * auto-complete results for the search key; each result row gives its first value.
 */
public class PageKeyNetworkOnlyDataSource<T> extends PageKeyedDataSource<Integer, T> {

    public static final int dataSourceTypeExternalQuery = 1;

    private String searchKey;
    private Context context;
    private int dataSourceType;
    private CompositeDisposable compositeDisposable;
    private MelvodorWebService melvodorWebService;

    public PageKeyNetworkOnlyDataSource(String searchKey, Context context, int dataSourceType, CompositeDisposable compositeDisposable) {
        this.searchKey = searchKey;
        this.context = context;
        this.dataSourceType = dataSourceType;
        this.compositeDisposable = compositeDisposable;
        this.melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, T> callback) {
        fetchPage(0, params.requestedLoadSize, callback, null);
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, T> callback) {
        fetchPage(params.key, params.requestedLoadSize, null, callback);
    }

    private void fetchPage(int page, int loadSize, LoadInitialCallback<Integer, T> initialCallback, LoadCallback<Integer, T> callback) {
        if (dataSourceType != dataSourceTypeExternalQuery) {
            return;
        }
        JSONObject requestParameters = new JSONObject();
        try {
            requestParameters.put("filterValue", searchKey);
            requestParameters.put("offset", page);
        } catch (JSONException e) {
        }
        compositeDisposable.add(melvodorWebService.getExternalQueryAutoCompleteResults(requestParameters.toString(), null, 0L)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    List<T> results = new ArrayList<>();
                    for (JSONObject row : response.resultList) {
                        Iterator<String> keys = row.keys();
                        if (keys.hasNext()) {
                            results.add((T) row.optString(keys.next()));
                        }
                    }
                    Integer nextKey = results.isEmpty() ? null : page + results.size();
                    if (initialCallback != null) {
                        initialCallback.onResult(results, null, nextKey);
                    } else {
                        callback.onResult(results, nextKey);
                    }
                }, error -> {
                    WLogger.e(PageKeyNetworkOnlyDataSource.this, "Page " + page + " failed - " + error.getMessage());
                    if (initialCallback != null) {
                        initialCallback.onResult(Collections.emptyList(), null, null);
                    } else {
                        callback.onResult(Collections.emptyList(), null);
                    }
                }));
    }
}
