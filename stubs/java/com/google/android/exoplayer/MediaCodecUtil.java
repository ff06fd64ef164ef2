/*
 * Stand-in for com.google.android.exoplayer.MediaCodecUtil (only its decoder query error type is
 * named by the app), from ExoPlayer v1 (com.google.android.exoplayer r1.x), which no registry here
 * serves. A media player is a renderer and device, not rebuilt: this plain stand-in lets the
 * project's code compile and run.
 */
package com.google.android.exoplayer;

import java.io.IOException;

public final class MediaCodecUtil {

    private MediaCodecUtil() {
    }

    public static class DecoderQueryException extends IOException {

        private DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}
