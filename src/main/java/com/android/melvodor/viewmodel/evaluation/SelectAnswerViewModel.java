/*
 * Pages autocomplete strings for a search term from a network-only, page-keyed data source. Each
 * call to getExternalQueryAutoCompleteResults builds a new factory that replaces the stored one,
 * so invalidatePageList acts only on the latest search, and every factory shares one
 * CompositeDisposable that onCleared disposes.
 */
package com.android.melvodor.viewmodel.evaluation;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import com.android.melvodor.data.datasource.PageKeyNetworkOnlyDataSourceFactory;

import io.reactivex.Observable;

public class SelectAnswerViewModel extends AndroidViewModel {
    private Context context;
    PagedList.Config pagedListConfig;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    private PageKeyNetworkOnlyDataSourceFactory pageKeyNetworkOnlyDataSourceFactory;


    public SelectAnswerViewModel(@NonNull Application application) {
        super(application);
        this.context = application;

        // Pages of 25 with a first load of 25, the next page requested once the reader is within
        // 10 items of the end; without placeholders the list only holds loaded items.
        pagedListConfig = (new PagedList.Config.Builder())
                .setEnablePlaceholders(false)
                .setPrefetchDistance(10)
                .setInitialLoadSizeHint(25)
                .setPageSize(25)
                .build();
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }


    public Observable<PagedList<String>> getExternalQueryAutoCompleteResults(String searchString) {
        pageKeyNetworkOnlyDataSourceFactory =
                new PageKeyNetworkOnlyDataSourceFactory(context, searchString, 1, 1, compositeDisposable);
        return new RxPagedListBuilder<Integer, String>(pageKeyNetworkOnlyDataSourceFactory, pagedListConfig).buildObservable();

    }

    public void invalidatePageList() {
        // Throws NullPointerException if no search has run yet, as the factory is only created by
        // getExternalQueryAutoCompleteResults.
        pageKeyNetworkOnlyDataSourceFactory.invalidate();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }

    }
}
