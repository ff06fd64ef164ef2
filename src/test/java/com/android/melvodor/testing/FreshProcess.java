package com.android.melvodor.testing;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric keeps the app's classes, and so its static singletons, from one test to the next; a device starts each
 * process without them. Before each test's application is made (Robolectric finds this plugin through
 * META-INF/services), the singletons of the last test are dropped, so every test starts the app as a new process.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        StandInServer.endProcess();
        // Library singletons that keep the first test's application: the view-model factory of ViewModelProviders.of
        // (later tests' home and profile view models were built on an old application with its old session) and
        // WorkManager with its constraint trackers (later workers waited on an old test's network state).
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance", null);
        androidx.work.impl.constraints.trackers.Trackers.setInstance(null);
        // RxJava's threads, which would still run the last test's timers (a debounced list emitted into the next test,
        // making its preferences on the old application).
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
    }
}
