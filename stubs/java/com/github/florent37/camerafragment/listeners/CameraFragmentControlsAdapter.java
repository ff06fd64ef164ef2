/*
 * Stand-in for com.github.florent37.camerafragment.listeners.CameraFragmentControlsAdapter (every
 * callback empty), from the camerafragment library (com.github.florent37:camerafragment), which no
 * registry here serves. A camera is a device, not rebuilt: this plain stand-in lets the
 * project's code compile and run; it shows no preview and takes no photo.
 */
package com.github.florent37.camerafragment.listeners;

public class CameraFragmentControlsAdapter implements CameraFragmentControlsListener {

    @Override
    public void lockControls() {
    }

    @Override
    public void unLockControls() {
    }

    @Override
    public void allowCameraSwitching(boolean allow) {
    }

    @Override
    public void allowRecord(boolean allow) {
    }

    @Override
    public void setMediaActionSwitchVisible(boolean visible) {
    }
}
