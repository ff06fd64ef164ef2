package com.android.melvodor.data;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Global executor pools for the whole application.
 */
public class AppExecutors {

    private static AppExecutors INSTANCE;

    private final Executor diskIO;

    private AppExecutors(Executor diskIO) {
        this.diskIO = diskIO;
    }

    public static synchronized AppExecutors getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppExecutors(Executors.newSingleThreadExecutor());
        }
        return INSTANCE;
    }

    public Executor diskIO() {
        return diskIO;
    }
}
