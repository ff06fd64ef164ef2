package com.android.melvodor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvodor.wooqertalk.MelvodorApplication;

/**
 * Marks the app as gone to the background when the screen turns off, so the next screen that
 * resumes asks for the passcode.
 */
public class ScreenLockBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            MelvodorApplication.setWasInBackground(true);
        }
    }
}
