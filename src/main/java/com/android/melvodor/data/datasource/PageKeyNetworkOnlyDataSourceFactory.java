/*
 * Builds integer-keyed paged data sources. The kind of source is chosen by the factory type given
 * at construction, and only the network-only type yields a source. Each created source is also
 * posted to a LiveData holder so that invalidate can later reach the most recent one. The mapping
 * methods simply defer to the base factory.
 */
package com.android.melvodor.data.datasource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class PageKeyNetworkOnlyDataSourceFactory<D,T> extends DataSource.Factory<Integer,T> {

    /**
     * The only factory type that create handles; any other value makes create return null and
     * makes invalidate do nothing.
     */
    public static final int dataSourceFactoryTypeNetworkOnly = 1;

    private Context context;
    private String searchKey;
    private int dataSourceFactoryType;
    private int dataSourceType ;
    private CompositeDisposable compositeDisposable;
    /**
     * Holds the latest data source from create, cast to D; invalidate reads it back from here.
     */
    private MutableLiveData<D> dataSourceHolder;

    public PageKeyNetworkOnlyDataSourceFactory(Context context,
                                               String searchKey, int dataSourceFactoryType,
                                               int dataSourceType, CompositeDisposable compositeDisposable) {
        this.context = context;
        this.searchKey = searchKey;
        this.dataSourceFactoryType = dataSourceFactoryType;
        this.dataSourceType = dataSourceType;
        this.compositeDisposable = compositeDisposable;
        this.dataSourceHolder = new MutableLiveData<>();
    }

    @Override
    public DataSource<Integer, T> create() {

        //Defining data source according to datasource factory type i.e., Defining which data source is to be used
        if(dataSourceFactoryType == dataSourceFactoryTypeNetworkOnly){

            PageKeyNetworkOnlyDataSource<T> pageKeyNetworkOnlyDataSource = new PageKeyNetworkOnlyDataSource<>(searchKey, context, dataSourceType, compositeDisposable);
            // postValue delivers on the main thread later, so a getValue call right after create
            // can still see the previous source or null.
            dataSourceHolder.postValue((D) pageKeyNetworkOnlyDataSource);

            return pageKeyNetworkOnlyDataSource;
        }

        return null;
    }

    public void invalidate(){

        if(dataSourceFactoryType == dataSourceFactoryTypeNetworkOnly){
            // Cast back to the network-only source type because D is unbounded; the value is null
            // until the first posted source arrives.
            DataSource dataSource = (PageKeyNetworkOnlyDataSource) dataSourceHolder.getValue();

            if (dataSource !=null){
                dataSource.invalidate();
            }
        }
    }

    @Override
    @NonNull
    public <ToValue> DataSource.Factory<Integer, ToValue> map(@NonNull Function<T, ToValue> function) {
        return super.map(function);
    }

    @Override
    @NonNull
    public <ToValue> DataSource.Factory<Integer, ToValue> mapByPage(@NonNull Function<List<T>, List<ToValue>> function) {
        return super.mapByPage(function);
    }
}
