package com.android.melvodor.http;

/**
 * Called by MelvodorRequestProcessor with the request id, after that request's result has been
 * broadcast.
 */
public interface MelvodorRequestManager {
    void handleRequest(long requestId);
}
