/*
 * Stand-in for com.github.florent37.camerafragment.listeners.CameraFragmentStateAdapter (every
 * callback empty), from the camerafragment library (com.github.florent37:camerafragment), which no
 * registry here serves. A camera is a device, not rebuilt: this plain stand-in lets the
 * project's code compile and run; it shows no preview and takes no photo.
 */
package com.github.florent37.camerafragment.listeners;

import java.io.File;

public class CameraFragmentStateAdapter implements CameraFragmentStateListener {

    @Override
    public void onCurrentCameraBack() {
    }

    @Override
    public void onCurrentCameraFront() {
    }

    @Override
    public void onFlashAuto() {
    }

    @Override
    public void onFlashOn() {
    }

    @Override
    public void onFlashOff() {
    }

    @Override
    public void onCameraSetupForPhoto() {
    }

    @Override
    public void onCameraSetupForVideo() {
    }

    @Override
    public void onRecordStateVideoReadyForRecord() {
    }

    @Override
    public void onRecordStateVideoInProgress() {
    }

    @Override
    public void onRecordStatePhoto() {
    }

    @Override
    public void shouldRotateControls(int degrees) {
    }

    @Override
    public void onStartVideoRecord(File outputFile) {
    }

    @Override
    public void onStopVideoRecord() {
    }
}
