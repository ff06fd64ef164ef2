/*
 * Stand-in for com.google.android.exoplayer.audio.AudioCapabilities, from ExoPlayer v1 (com.google.android.exoplayer r1.x), which no registry here
 * serves. A media player is a renderer and device, not rebuilt: this plain stand-in lets the
 * project's code compile and run.
 */
package com.google.android.exoplayer.audio;

public final class AudioCapabilities {

    AudioCapabilities() {
    }
}
