package com.android.melvodor.learning;

import androidx.paging.PagedList;

import com.android.melvodor.testing.StandInServer;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/** The first page the app's paged lists deliver on the main thread. */
final class Rx {

    private Rx() {
    }

    static <T> List<T> firstPage(Observable<PagedList<T>> pages) {
        List<List<T>> got = new ArrayList<>();
        Throwable[] failed = new Throwable[1];
        Disposable d = pages.subscribe(list -> got.add(new ArrayList<>(list)), e -> failed[0] = e);
        try {
            StandInServer.await("a page", 20, () -> !got.isEmpty() || failed[0] != null);
        } finally {
            d.dispose();
        }
        if (failed[0] != null) {
            throw new AssertionError(failed[0]);
        }
        return got.get(0);
    }

    /** Runs a write as the screens do (off the main thread), letting the main looper deliver its end. */
    static void complete(Completable write) {
        boolean[] done = {false};
        Throwable[] failed = new Throwable[1];
        write.subscribeOn(Schedulers.io()).subscribe(() -> done[0] = true, e -> failed[0] = e);
        StandInServer.await("a write", 20, () -> done[0] || failed[0] != null);
        if (failed[0] != null) {
            throw new AssertionError(failed[0]);
        }
    }
}
