package com.android.melvodor.listeners;

/**
 * Reports an upload's status, progress and message, keyed by uploadId.
 */
public interface MelvodorServiceCommunicationListener {
    void status(long uploadId, int status, long progress, String message);
}
