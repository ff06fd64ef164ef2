/*
 * Callback that receives the file path of a picture once it is taken.
 */
package com.android.melvodor.listeners;

public interface CameraActionListener {
    void onPictureTaken(String imgPath);
}
