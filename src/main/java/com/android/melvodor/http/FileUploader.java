/*
 * Uploads files to the server as multipart POST requests through one OkHttp client that is built
 * once in the constructor. The constructor first builds a TLS socket factory that presents the
 * cloud's stored .bks client key when that file is on the device; otherwise it starts the
 * certificate download, and the client is built without a client key. Each upload takes its part
 * type from the file name's extension and its Cookie header from stored preferences.
 */
package com.android.melvodor.http;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class FileUploader {
    private OkHttpClient okHttpClient;
    private Context context;

    private static final int FileTypeImage = 1;
    private static final int FileTypeAudio = 2;
    private static final int FileTypeVideo = 3;
    private static final int FileTypeDocument = 4;

    /**
     * A key store that exists but cannot be read makes this constructor throw. The socket factory
     * is fixed here, so a certificate downloaded later is only used by a new instance.
     */
    public FileUploader(Context context) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        this.context = context;
        SSLSocketFactory sslSocketFactory = createSslSocketFactory(context);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Basic level only, so headers and request and response bodies, including file contents, are not logged.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor);
        builder.sslSocketFactory(sslSocketFactory);
        // Each of the three timeouts is 30 seconds; a stall longer than that ends the call with an
        // IOException, which uploadFile turns into null.
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        okHttpClient = builder.build();
    }

    private SSLSocketFactory createSslSocketFactory(Context context) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
        KeyStore keyStore = KeyStore.getInstance("BKS");
        KeyManager[] keyManager = null;
        // The path is the cloud URL for the session's cloud id with ".bks" appended; an empty or
        // null result sends control to the download branch.
        String path = MelvodorUtility.getInstance().isFileExist(MelvodorUtility.getInstance().getCloudUrl(((MelvodorApplication)context.getApplicationContext()).userSession.getMelvodorCloudId(), null, context) + ".bks", context, true);

        if(!TextUtils.isEmpty(path)) {
            File file = new File(path);
            InputStream fin = new FileInputStream(file);
            try {
                keyStore.load(fin, "KEYSTORE_PASSWORD".toCharArray());
                kmf.init(keyStore, "KEYSTORE_PASSWORD".toCharArray());
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
                // Wrapping the error as KeyStoreException lets it reach the constructor's caller
                // through its declared throws; the finally block still closes the stream first.
                throw new KeyStoreException(e);
            } finally {
                fin.close();
            }
            keyManager = kmf.getKeyManagers();
        }else{
            // No client certificate stored yet: start downloading it for later requests
            int melvodorCloudId=((MelvodorApplication)context.getApplicationContext()).userSession.getMelvodorCloudId();
            String cloudurl= MelvodorUtility.getInstance().getCloudUrl(melvodorCloudId, ((MelvodorApplication)context.getApplicationContext()).getOrganization().name, context);
            // The listener ignores completion, so the downloaded file is only read the next time a
            // socket factory is built.
            MelvodorUtility.getInstance().downloadCertificate(cloudurl, new FileDownloadListener() {

                @Override
                public void onFileDownloadCompleted(String filepath) {
                }

                @Override
                public void percentageCompleted(int percentage) {
                }

            }, context);
        }
        // Server certificates are checked against the system's default trust store
        sslContext.init(keyManager, null, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    /**
     * Returns null when the platform maps no type to the extension: "photo.jpg" gives image/jpeg,
     * while "report" with no dot gives null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public Response uploadFile(String url, String fieldName, String fileName, File file) {
        String mimeType = getMimeType(fileName);
        // A null media type leaves the file part without a Content-Type header, so files with
        // unknown extensions are still sent.
        MediaType MEDIA_TYPE = mimeType != null ? MediaType.parse(mimeType) : null;
        RequestBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(fieldName, fileName, RequestBody.create(MEDIA_TYPE, file))
                .build();

        final Request request = new Request.Builder()
                .header("Cookie", MelvodorUtility.getCookiesHeaderFromPrefrence(context))
                .url(url)
                .post(formBody)
                .build();

        try {
            // The caller owns the returned Response and must close it; non-2xx answers are
            // returned as well, not treated as failures.
            return okHttpClient.newCall(request).execute();
        } catch (IOException e) {
            WLogger.e(this, "FileUploader Failed to upload Image: " + e.getMessage() + " , " + url);
            // Null means no response arrived at all, for example after a timeout or a failed TLS
            // handshake.
            return null;
        }
    }
}
