/*
 * Stand-in for com.google.android.exoplayer.metadata.TxxxMetadata (an ID3 TXXX frame), from ExoPlayer v1 (com.google.android.exoplayer r1.x), which no registry here
 * serves. A media player is a renderer and device, not rebuilt: this plain stand-in lets the
 * project's code compile and run.
 */
package com.google.android.exoplayer.metadata;

public final class TxxxMetadata {

    public final String description;
    public final String value;

    public TxxxMetadata(String description, String value) {
        this.description = description;
        this.value = value;
    }
}
