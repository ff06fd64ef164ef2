/*
 * Download callbacks: progress as an int percentage, then the finished file's path.
 */
package com.android.melvodor.listeners;

public interface FileDownloadListener {
    void onFileDownloadCompleted(String filePath);

    void percentageCompleted(int percentage);
}
