/*
 * Downloads one file from a URL on a background thread and saves it at the place
 * MelvodorUtility.getFilePath gives for the name, in private or shared storage. doInBackground
 * follows redirects by hand, requires a 200 reply, and then copies the body in 4096-byte chunks
 * while reporting percentages. onProgressUpdate and onPostExecute pass those values to the
 * FileDownloadListener on the UI thread. The result is the saved file's absolute path, or null on
 * a non-200 reply, a cancel or an error; after a cancel or an error any partial file is deleted.
 */
package com.android.melvodor.util;

import android.content.Context;
import android.os.AsyncTask;

import com.android.melvodor.listeners.FileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class CertificateDownloader extends AsyncTask<Void, String, String> {

    String fileName;
    /**
     * Holds the download URL that the constructor receives.
     */
    String filePath;
    FileDownloadListener mListener;
    boolean isPrivateData;
    Context mContext;

    public CertificateDownloader(Context context, String url, String certName, FileDownloadListener listener, boolean isPrivateData) {
        fileName = certName;
        filePath = url;
        this.isPrivateData = isPrivateData;
        mListener = listener;
        mContext = context;
    }

    @Override
    protected String doInBackground(Void... params) {
        InputStream input = null;
        HttpURLConnection connection = null;
        FileOutputStream output = null;
        File file = null;
        try {
            URL url = new URL(filePath);
            // Turns off automatic redirects for every HttpURLConnection the process opens
            // afterwards, so the connections opened in the loop below don't follow redirects on
            // their own either.
            HttpURLConnection.setFollowRedirects(false);
            connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(false);

            int responseCode = connection.getResponseCode();
            Set<String> visitedUrls = new HashSet<>();
            visitedUrls.add(connection.getURL().toString());
            // Follows each 3xx reply by hand and resolves a relative Location against the current
            // URL. It stops when Location is missing or a URL comes round again, so a cycle such
            // as A→B→A ends instead of looping forever.
            while(responseCode / 100 == 3) {
                String redirectUrl = connection.getHeaderField("Location");
                if (redirectUrl == null)
                    break;
                URL nextUrl = new URL(connection.getURL(), redirectUrl);
                if (!visitedUrls.add(nextUrl.toString()))
                    break;
                connection.disconnect();
                connection = (HttpURLConnection) nextUrl.openConnection();
                responseCode = connection.getResponseCode();
            }

            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                WLogger.i(this, "Res code " + connection.getResponseCode());
                WLogger.i(this, "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage());
                // Progress -1 tells the listener about the failure before the null result arrives.
                publishProgress("-1");
                return null;
            }


            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();

            // download the file
            WLogger.i(this,"File downloader private data: "+isPrivateData);
            // Creating the stream for this file is the first point at which a partial file can
            // exist.
            file = new File(MelvodorUtility.getInstance().getFilePath(fileName, mContext, isPrivateData));
            input = connection.getInputStream();

            output = new FileOutputStream(file);
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                // allow canceling
                if (isCancelled()) {
                    // On cancel the streams are closed before the partial file is deleted; a
                    // cancelled AsyncTask runs onCancelled instead of onPostExecute, so the
                    // listener gets no result.
                    try {
                        output.close();
                        if (input != null)
                            input.close();
                    } catch (IOException ignored) {
                    }
                    file.delete();
                    return null;
                }
                // Progress uses long arithmetic: with a length of 8192, the first 4096-byte chunk
                // reports 50. When the server sends no length, fileLength is -1 and no progress is
                // reported.
                total += count;
                // publishing the progress....
                if (fileLength > 0) // only if total length is known
                    publishProgress("" + (total * 100) / fileLength);
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            // file is still null if the failure came before the output file was set, and nothing
            // is deleted then.
            if(file!=null) {
                file.delete();
            }
            return null;
        } finally {
            // Runs on every exit path; closing a stream that the cancel branch already closed does
            // no harm.
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored) {
            }

            if (connection != null)
                connection.disconnect();
        }
        WLogger.i(this,"10114040 reached here");
        // Reached only when the copy loop ends normally, so file is set by this point.
        return file.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String path) {
        // Runs on the UI thread and receives either the path or null.
        mListener.onFileDownloadCompleted(path);
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        // Progress travels as a string and is parsed back to an int here, including the -1 failure
        // signal.
        mListener.percentageCompleted(Integer.parseInt(progress[0]));

    }

}
