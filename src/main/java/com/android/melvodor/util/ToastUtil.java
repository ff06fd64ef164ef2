/*
 * Shows toasts through the application context from MelvodorApplication.getAppContext, so no
 * Activity is needed, and the int overloads resolve a string resource first. Toast.makeText needs
 * a thread with a Looper, normally the main thread.
 */
package com.android.melvodor.util;

import android.widget.Toast;

import com.melvodor.wooqertalk.MelvodorApplication;

public class ToastUtil {
    public static void showLongToast(String text) {
        Toast.makeText(MelvodorApplication.getAppContext(),text, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(String text) {
        Toast.makeText(MelvodorApplication.getAppContext(),text,Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(int resource) {
        Toast.makeText(MelvodorApplication.getAppContext(), MelvodorApplication.getAppContext().getString(resource), Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(int resource) {
        Toast.makeText(MelvodorApplication.getAppContext(), MelvodorApplication.getAppContext().getString(resource), Toast.LENGTH_SHORT).show();
    }
}
