/*
 * Stand-in for com.github.florent37.camerafragment.CameraFragment, from the camerafragment library (com.github.florent37:camerafragment), which no
 * registry here serves. A camera is a device, not rebuilt: this plain stand-in lets the
 * project's code compile and run; it shows no preview and takes no photo.
 * It keeps the listeners it is given and shows an empty view.
 */
package com.github.florent37.camerafragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.github.florent37.camerafragment.configuration.Configuration;
import com.github.florent37.camerafragment.listeners.CameraFragmentControlsListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentResultListener;
import com.github.florent37.camerafragment.listeners.CameraFragmentStateListener;

public class CameraFragment extends Fragment {

    private Configuration configuration;
    private CameraFragmentStateListener stateListener;
    private CameraFragmentControlsListener controlsListener;

    public static CameraFragment newInstance(Configuration configuration) {
        CameraFragment fragment = new CameraFragment();
        fragment.configuration = configuration;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void setStateListener(CameraFragmentStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setControlsListener(CameraFragmentControlsListener controlsListener) {
        this.controlsListener = controlsListener;
    }

    public void takePhotoOrCaptureVideo(CameraFragmentResultListener resultListener, String directoryPath,
            String fileName) {
    }

    public void openSettingDialog() {
    }

    public void switchCameraTypeFrontBack() {
    }

    public void toggleFlashMode() {
    }
}
