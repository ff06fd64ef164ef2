/*
 * Single callback reporting a video status change as an int code.
 */
package com.android.melvodor.listeners;

public interface VideoStatusListener {
    void onStatusChange(int status);
}
