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
        // The last test's workers end with its process too. One still syncing would otherwise make the app's singletons
        // again after they are dropped, on the old application (this test's sign-in then kept its session there).
        androidx.work.impl.WorkManagerImpl work = androidx.work.impl.WorkManagerImpl.getInstance();
        if (work != null) {
            java.util.concurrent.ExecutorService workers = (java.util.concurrent.ExecutorService) work.getConfiguration().getExecutor();
            workers.shutdownNow();
            try {
                workers.awaitTermination(30, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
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
        // On a device Retrofit hands enqueue()'s answers to the main thread (its Android platform, chosen when the VM is
        // Dalvik); on this JVM it would answer on OkHttp's threads, where the app's callbacks may not touch its views.
        // The choice is a static final field, which compiled code keeps as it was when compiled: it is changed once,
        // before the first test's application uses Retrofit, and stays.
        try {
            java.lang.reflect.Field field = Class.forName("retrofit2.Platform").getDeclaredField("PLATFORM");
            Class<?> android = Class.forName("retrofit2.Platform$Android");
            java.lang.reflect.Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            if (!android.isInstance(unsafe.getObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field)))) {
                java.lang.reflect.Constructor<?> make = android.getDeclaredConstructor();
                make.setAccessible(true);
                unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), make.newInstance());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not give Retrofit its Android platform: " + e, e);
        }
    }
}
