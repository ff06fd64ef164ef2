/*
 * Stand-in for com.github.florent37.camerafragment.CameraFragment, from the camerafragment library (com.github.florent37:camerafragment), which no
 * registry here serves. A camera is a device, not rebuilt: this plain stand-in lets the
 * project's code compile and run; it shows no preview. Its picture is a small one-colour JPEG,
 * written where the library writes one (the directory and name given, plus ".jpg") and handed to
 * the result listener on the main thread, as the library does after a capture.
 * It keeps the listeners it is given and shows an empty view.
 */
package com.github.florent37.camerafragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
        File directory = directoryPath != null ? new File(directoryPath)
                : requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        String name = fileName != null ? fileName
                : "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File photo = new File(directory, name + ".jpg");
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 120, 200));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        directory.mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException("The picture could not be written to " + photo, e);
        }
        new Handler(Looper.getMainLooper()).post(() -> resultListener.onPhotoTaken(bytes.toByteArray(), photo.getPath()));
    }

    public void openSettingDialog() {
    }

    public void switchCameraTypeFrontBack() {
    }

    public void toggleFlashMode() {
    }
}
