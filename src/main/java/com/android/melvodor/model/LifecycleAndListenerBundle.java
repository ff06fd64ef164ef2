/*
 * Pairs a MelvodorServiceCommunicationListener with the LifecycleOwner it belongs to, so both can
 * be passed as one value. The constructor stores them as given, with no null check.
 */
package com.android.melvodor.model;

import androidx.lifecycle.LifecycleOwner;

import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;

public class LifecycleAndListenerBundle {
    public MelvodorServiceCommunicationListener mMelvodorServiceCommunicationListener;
    public LifecycleOwner mLifecycleOwner;

    public LifecycleAndListenerBundle(MelvodorServiceCommunicationListener mMelvodorServiceCommunicationListener,
                                      LifecycleOwner mLifecycleOwner) {
        this.mMelvodorServiceCommunicationListener = mMelvodorServiceCommunicationListener;
        this.mLifecycleOwner = mLifecycleOwner;
    }
}
