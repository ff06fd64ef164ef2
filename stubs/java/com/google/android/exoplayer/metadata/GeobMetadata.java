/*
 * Stand-in for com.google.android.exoplayer.metadata.GeobMetadata (an ID3 GEOB frame), from ExoPlayer v1 (com.google.android.exoplayer r1.x), which no registry here
 * serves. A media player is a renderer and device, not rebuilt: this plain stand-in lets the
 * project's code compile and run.
 */
package com.google.android.exoplayer.metadata;

public final class GeobMetadata {

    public final String mimeType;
    public final String filename;
    public final String description;
    public final byte[] data;

    public GeobMetadata(String mimeType, String filename, String description, byte[] data) {
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }
}
