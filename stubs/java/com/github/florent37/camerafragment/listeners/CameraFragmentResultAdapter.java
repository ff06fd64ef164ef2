/*
 * Stand-in for com.github.florent37.camerafragment.listeners.CameraFragmentResultAdapter (every
 * callback empty), from the camerafragment library (com.github.florent37:camerafragment), which no
 * registry here serves. A camera is a device, not rebuilt: this plain stand-in lets the
 * project's code compile and run; it shows no preview and takes no photo.
 */
package com.github.florent37.camerafragment.listeners;

public class CameraFragmentResultAdapter implements CameraFragmentResultListener {

    @Override
    public void onVideoRecorded(String filePath) {
    }

    @Override
    public void onPhotoTaken(byte[] bytes, String filePath) {
    }
}
