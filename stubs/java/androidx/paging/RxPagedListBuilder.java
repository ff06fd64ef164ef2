/*
 * Stand-in for androidx.paging.RxPagedListBuilder (paging-rxjava2), which no registry here serves.
 * Small working version built on paging 2.1.2's PagedList.Builder: a PagedList is built from the
 * factory's DataSource on the fetch scheduler (io), delivered on the notify scheduler (main
 * thread), and built again from a new DataSource whenever the current one is invalidated.
 */
package androidx.paging;

import java.util.concurrent.Executor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

public final class RxPagedListBuilder<Key, Value> {

    private final DataSource.Factory<Key, Value> mDataSourceFactory;
    private final PagedList.Config mConfig;
    private PagedList.BoundaryCallback<Value> mBoundaryCallback;

    public RxPagedListBuilder(DataSource.Factory<Key, Value> dataSourceFactory, PagedList.Config config) {
        if (config == null) {
            throw new IllegalArgumentException("PagedList.Config must be provided");
        }
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        mDataSourceFactory = dataSourceFactory;
        mConfig = config;
    }

    public RxPagedListBuilder<Key, Value> setBoundaryCallback(PagedList.BoundaryCallback<Value> boundaryCallback) {
        mBoundaryCallback = boundaryCallback;
        return this;
    }

    public Observable<PagedList<Value>> buildObservable() {
        final Scheduler fetchScheduler = Schedulers.io();
        final Scheduler notifyScheduler = AndroidSchedulers.mainThread();
        return Observable.defer(() -> Observable.create(new PagingOnSubscribe(
                        command -> fetchScheduler.scheduleDirect(command),
                        command -> notifyScheduler.scheduleDirect(command))))
                .subscribeOn(fetchScheduler)
                .observeOn(notifyScheduler);
    }

    public Flowable<PagedList<Value>> buildFlowable(BackpressureStrategy backpressureStrategy) {
        return buildObservable().toFlowable(backpressureStrategy);
    }

    private final class PagingOnSubscribe implements ObservableOnSubscribe<PagedList<Value>>,
            DataSource.InvalidatedCallback, Cancellable, Runnable {

        private final Executor mFetchExecutor;
        private final Executor mNotifyExecutor;
        private PagedList<Value> mList;
        private DataSource<Key, Value> mDataSource;
        private ObservableEmitter<PagedList<Value>> mEmitter;

        PagingOnSubscribe(Executor fetchExecutor, Executor notifyExecutor) {
            mFetchExecutor = fetchExecutor;
            mNotifyExecutor = notifyExecutor;
        }

        @Override
        public synchronized void subscribe(ObservableEmitter<PagedList<Value>> emitter) {
            mEmitter = emitter;
            mEmitter.setCancellable(this);
            mEmitter.onNext(createPagedList());
        }

        @Override
        public void cancel() {
            if (mDataSource != null) {
                mDataSource.removeInvalidatedCallback(this);
            }
        }

        @Override
        public synchronized void run() {
            // a new list after an invalidation, built on the fetch executor; one at a time
            if (!mEmitter.isDisposed()) {
                mEmitter.onNext(createPagedList());
            }
        }

        @Override
        public void onInvalidated() {
            if (!mEmitter.isDisposed()) {
                mFetchExecutor.execute(this);
            }
        }

        @SuppressWarnings("unchecked")
        private PagedList<Value> createPagedList() {
            // a rebuilt list starts where the previous one was last read
            Key initialKey = mList != null ? (Key) mList.getLastKey() : null;
            do {
                if (mDataSource != null) {
                    mDataSource.removeInvalidatedCallback(this);
                }
                mDataSource = mDataSourceFactory.create();
                mDataSource.addInvalidatedCallback(this);
                mList = new PagedList.Builder<>(mDataSource, mConfig)
                        .setNotifyExecutor(mNotifyExecutor)
                        .setFetchExecutor(mFetchExecutor)
                        .setBoundaryCallback(mBoundaryCallback)
                        .setInitialKey(initialKey)
                        .build();
            } while (mList.isDetached());
            return mList;
        }
    }
}
