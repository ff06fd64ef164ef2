package com.android.melvodor.data.datasource.social;

/**
 * Load state of a paged list: running, loaded, or failed with a message.
 */
public class NetworkState {

    public static final NetworkState LOADED = new NetworkState(Status.SUCCESS, null);
    public static final NetworkState LOADING = new NetworkState(Status.RUNNING, null);

    private final Status status;
    private final String message;

    private NetworkState(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public static NetworkState error(String message) {
        return new NetworkState(Status.FAILED, message);
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
