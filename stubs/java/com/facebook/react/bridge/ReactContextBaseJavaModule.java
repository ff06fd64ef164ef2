/*
 * Stand-in for com.facebook.react.bridge.ReactContextBaseJavaModule, from React Native, which no registry here serves in a usable version. An engine is not rebuilt: this
 * plain stand-in lets the project's code compile and run, and renders nothing (no JavaScript runs).
 */
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule extends BaseJavaModule {

    private final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        mReactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }
}
