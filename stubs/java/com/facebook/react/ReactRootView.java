/*
 * Stand-in for com.facebook.react.ReactRootView, from React Native, which no registry here serves in a usable version. An engine is not rebuilt: this
 * plain stand-in lets the project's code compile and run, and renders nothing (no JavaScript runs).
 * The view stays empty.
 */
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
            Bundle initialProperties) {
    }

    public void unmountReactApplication() {
    }
}
