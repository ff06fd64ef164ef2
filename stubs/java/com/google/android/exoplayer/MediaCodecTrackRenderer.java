/*
 * Stand-in for com.google.android.exoplayer.MediaCodecTrackRenderer (only its decoder error type is
 * named by the app), from ExoPlayer v1 (com.google.android.exoplayer r1.x), which no registry here
 * serves. A media player is a renderer and device, not rebuilt: this plain stand-in lets the
 * project's code compile and run.
 */
package com.google.android.exoplayer;

public abstract class MediaCodecTrackRenderer {

    public static class DecoderInitializationException extends Exception {

        public final String decoderName;
        public final boolean secureDecoderRequired;

        public DecoderInitializationException(String message, Throwable cause,
                boolean secureDecoderRequired, String decoderName) {
            super(message, cause);
            this.decoderName = decoderName;
            this.secureDecoderRequired = secureDecoderRequired;
        }
    }
}
