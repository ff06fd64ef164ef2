/*
 * Downloads one URL on a background thread into a local file and reports the outcome.
 * doInBackground follows redirects by hand, streams the body to the path from
 * MelvodorUtility.getFilePath and publishes percentages, returning the absolute path or null.
 * Progress and result go to the listener when one was given. Otherwise they are posted on EventBus
 * as PercentEvent and FileDownloadCompleteEvent tagged with moduleChapter, so setModuleChapter
 * should be called before execute.
 */
package com.android.melvodor.util;

import android.content.Context;
import android.os.AsyncTask;

import com.android.melvodor.Events.FileDownloadCompleteEvent;
import com.android.melvodor.Events.PercentEvent;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.listeners.FileDownloadListener;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * This class can be used to download file to the specified path.
 */
public class MelvodorFileDownloader extends AsyncTask<Void, String, String> {
	String filePath;
	String fileName;
	FileDownloadListener mListener;
	Context mContext;
    /**
     * Used only to tag EventBus events; stays null unless setModuleChapter was called.
     */
    private ModuleChapter moduleChapter;
    boolean isPrivateData;

    /**
     * filePath is the URL to download from. fileName names the local file resolved through
     * MelvodorUtility.getFilePath.
     */
    public MelvodorFileDownloader(Context mContext, String filePath, String fileName, FileDownloadListener mListener, boolean isPrivateData) {
		WLogger.e(this, "File Name is - " + fileName + " , " + filePath);
		this.fileName = fileName;
		this.filePath = filePath;
        this.isPrivateData = isPrivateData;
		this.mListener = mListener;
		this.mContext = mContext;
	}

    public ModuleChapter getModuleChapter() {
        return moduleChapter;
    }

    public void setModuleChapter(ModuleChapter moduleChapter) {
        this.moduleChapter = moduleChapter;
    }

    @Override
	protected String doInBackground(Void... voids) {
		HttpURLConnection urlConnection = null;
		String FullResPath = null;
		FileOutputStream outFile = null;
		File temp = null;
		InputStream inputStream = null;
		try {
			java.net.URL url = new URL(filePath);
			// The static call turns off redirects for connections created afterwards, which is why
			// connections opened inside the loop also report 3xx instead of following it.
			HttpURLConnection.setFollowRedirects(false);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setInstanceFollowRedirects(false);
			int responseCode = urlConnection.getResponseCode();
			Set<String> visitedUrls = new HashSet<>();
			visitedUrls.add(urlConnection.getURL().toString());
			// Follow redirects manually until a non-3xx response is returned
			while (responseCode / 100 == 3) {
				String redirectLink = urlConnection.getHeaderField("Location");
				if (redirectLink == null)
					break;
				java.net.URL redirectUrl = new URL(urlConnection.getURL(), redirectLink);
				// add returns false for a URL already seen, so a cycle such as A to B to A stops
				// and leaves a 3xx code, which the status check below treats as failure.
				if (!visitedUrls.add(redirectUrl.toString()))
					break;
				urlConnection.disconnect();
				urlConnection = (HttpURLConnection) redirectUrl.openConnection();
				responseCode = urlConnection.getResponseCode();
			}

			if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				WLogger.i(this, "Res code " + urlConnection.getResponseCode());
				WLogger.i(this, "Server returned HTTP " + urlConnection.getResponseCode() + " "
						+ urlConnection.getResponseMessage());
				// -1 tells the receiver the download failed, and the null result then reaches
				// onPostExecute.
				publishProgress("-1");
				return null;
			}

			// This is -1 when the server sends no length, and in that case no percentages are
			// published.
			int fileLength = urlConnection.getContentLength();

			WLogger.i(this, "File downloader private data: "+isPrivateData);
			temp = new File(MelvodorUtility.getInstance().getFilePath(fileName, mContext, isPrivateData));

			inputStream = urlConnection.getInputStream();
			outFile = new FileOutputStream(temp);

			byte[] data = new byte[4096];
			long total = 0;

			int count;

			while ((count = (inputStream.read(data))) != -1) {
				// Checked once per 4096-byte read; on cancel the partial file is deleted and the
				// result is discarded.
				if (isCancelled()) {
					// Drop the partially downloaded file
					try {
						outFile.close();
						if (inputStream != null)
							inputStream.close();
					} catch (IOException e) {
					}
					temp.delete();
					return null;
				}
				// total is a long, so total * 100 cannot overflow for large files; 2048 of 8192
				// bytes gives 25.
				total += count;
				// publishing the progress....
				if (fileLength > 0) // only if total length is known
					publishProgress("" + (total * 100) / fileLength);
				outFile.write(data, 0, count);
			}
			if (((MelvodorApplication) mContext.getApplicationContext()).getOrganization().isSecureOrg) {
				WLogger.i(this, "File Downloaded, before start of encryption");
				WLogger.i(this, "Encryption done");
			}
			FullResPath = temp.getAbsolutePath();
		} catch (Exception e) {
			// Any failure, such as a bad URL or a write error, deletes the partial file, so a null
			// result never leaves a truncated file behind.
			FullResPath = null;
			if (temp != null)
				temp.delete();
		} finally {
			try {
				if (outFile != null)
					outFile.close();
				if (inputStream != null)
					inputStream.close();

			} catch (IOException e) {
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		return FullResPath;

	}

	@Override
	protected void onPostExecute(String result) {
        if(mListener==null){
            EventBus.getDefault().post(new FileDownloadCompleteEvent(result,moduleChapter));
        }else
		mListener.onFileDownloadCompleted(result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		if(mListener==null){
			EventBus.getDefault().post(new PercentEvent(Integer.parseInt(values[0]), moduleChapter));
		}else
			mListener.percentageCompleted(Integer.parseInt(values[0]));

	}

}
