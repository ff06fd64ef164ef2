/*
 * Stand-in for com.github.florent37.camerafragment.listeners.CameraFragmentResultListener, from
 * the camerafragment library (com.github.florent37:camerafragment), which no
 * registry here serves. A camera is a device, not rebuilt: this plain stand-in lets the
 * project's code compile and run; it shows no preview and takes no photo.
 */
package com.github.florent37.camerafragment.listeners;

public interface CameraFragmentResultListener {

    void onVideoRecorded(String filePath);

    void onPhotoTaken(byte[] bytes, String filePath);
}
