package com.android.melvodor.listeners;

/**
 * Reports a request's status, type and message, keyed by requestId.
 */
public interface MelvodorServiceCommunicationListener {
    void status(long requestId, int status, long requestType, String message);
}
