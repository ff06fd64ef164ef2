/*
 * Stand-in for com.google.android.exoplayer.audio.AudioCapabilitiesReceiver, from ExoPlayer v1 (com.google.android.exoplayer r1.x), which no registry here
 * serves. A media player is a renderer and device, not rebuilt: this plain stand-in lets the
 * project's code compile and run.
 * It reports the default capabilities and watches no audio output for changes.
 */
package com.google.android.exoplayer.audio;

import android.content.Context;

public final class AudioCapabilitiesReceiver {

    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }

    private final Listener listener;

    public AudioCapabilitiesReceiver(Context context, Listener listener) {
        this.listener = listener;
    }

    public AudioCapabilities register() {
        return new AudioCapabilities();
    }

    public void unregister() {
    }
}
