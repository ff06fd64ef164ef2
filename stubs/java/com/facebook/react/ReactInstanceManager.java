/*
 * Stand-in for com.facebook.react.ReactInstanceManager, from React Native, which no registry here serves in a usable version. An engine is not rebuilt: this
 * plain stand-in lets the project's code compile and run, and renders nothing (no JavaScript runs).
 * The host activity's lifecycle calls are taken and do nothing.
 */
package com.facebook.react;

import android.app.Activity;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public class ReactInstanceManager {

    ReactInstanceManager() {
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
    }

    public void onHostPause() {
    }

    public void showDevOptionsDialog() {
    }
}
