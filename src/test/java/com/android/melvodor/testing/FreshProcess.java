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
    }
}
