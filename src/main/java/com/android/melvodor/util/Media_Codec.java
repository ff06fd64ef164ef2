package com.android.melvodor.util;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;

/**
 * Reads a video's metadata into arr: arr[0] is its duration in whole seconds, arr[1] its width
 * and arr[2] its height in pixels. A file that cannot be read leaves arr at zeros.
 */
public class Media_Codec {

    public int[] arr = new int[3];

    public void getVideoInfo(File file) throws IOException {
        getVideoInfo(file.getAbsolutePath());
    }

    public void getVideoInfo(String path) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            arr[0] = (int) (parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000);
            arr[1] = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            arr[2] = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            WLogger.e(this, "Video metadata could not be read : " + e.getMessage());
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long parse(String value) {
        return value == null ? 0 : Long.parseLong(value);
    }
}
