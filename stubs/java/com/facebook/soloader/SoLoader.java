/*
 * Stand-in for com.facebook.soloader.SoLoader (served as soloader 0.9.0, but what it does is find
 * and load the native libraries of an Android device: its init reads the application's
 * nativeLibraryDir, which the Robolectric host does not have, and React Native, the only user of
 * those libraries, is itself a plain stand-in here). Plain: init takes the call and loads nothing.
 */
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {

    public static void init(Context context, boolean nativeExopackage) {
    }
}
