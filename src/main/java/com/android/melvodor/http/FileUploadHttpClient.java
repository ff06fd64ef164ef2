package com.android.melvodor.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.melvodor.listeners.FileDownloadListener;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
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

/**
 * Http client for making multipart requests to the server.
 */

public class FileUploadHttpClient {


    private HttpsURLConnection con;
    private OutputStream os;
    /**
     * A part opens with "--" + boundary; the closing line also appends "--" after the boundary.
     */
    private String delimiter = "--";
    /**
     * Every part opener and the closing line reuse this value, and the Content-Type header
     * advertises it, so it must stay fixed from connectForMultipart through finishMultipart. A
     * clock of 12345 ms gives "SwA12345SwA".
     */
    private String boundary = "SwA" + Long.toString(System.currentTimeMillis()) + "SwA";
    private String url;

    /**
     * Constructor with url of the server
     *
     * @param url  actual url of the server
     */
    public FileUploadHttpClient(String url) {
        this.url = url;
    }

    /**
     * Builds a TLS context whose client key material comes from the cloud's .bks file when one is
     * stored. Load errors are logged and rethrown. Without the file, a download starts and this context
     * has no client key. The server is still checked against the default trust store.
     */
    private SSLSocketFactory createSslSocketFactory(Context context) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
        KeyStore keyStore = KeyStore.getInstance("BKS");
        KeyManager[] keyManager = null;
        String path = MelvodorUtility.getInstance().isFileExist(MelvodorUtility.getInstance().getCloudUrl(((MelvodorApplication)context.getApplicationContext()).getUserSession().getMelvodorCloudId(), null, context) + ".bks", context, true);

        if(!TextUtils.isEmpty(path)) {
            File file = new File(path);
            InputStream fin = new FileInputStream(file);
            try {
                keyStore.load(fin, "KEYSTORE_PASSWORD".toCharArray());
                kmf.init(keyStore, "KEYSTORE_PASSWORD".toCharArray());
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
                throw new IOException("Key store could not be loaded", e);
            } finally {
                // Runs even when load or init fails, so the file handle is released either way.
                fin.close();
            }
            keyManager = kmf.getKeyManagers();
        }else{
            // No client certificate stored yet: start downloading it for later requests
            int melvodorCloudId=((MelvodorApplication)context.getApplicationContext()).getUserSession().getMelvodorCloudId();
            String cloudurl= MelvodorUtility.getInstance().getCloudUrl(melvodorCloudId, ((MelvodorApplication)context.getApplicationContext()).getOrganization().name, context);
            // The download is not awaited and both callbacks are empty, so only a later call can
            // pick up the stored file.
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
     * Writes a regular parameters to the request.
     */
    private void writeParamData(String param, String value) throws IOException {
        // Part layout: "--boundary" CRLF, header lines, a blank line, the value, then CRLF.
        os.write((delimiter + boundary + "\r\n").getBytes());
        os.write(("Content-Type: text/plain\r\n").getBytes());
        os.write(("Content-Disposition: form-data; name=\"" + param + "\"\r\n").getBytes());

        // The leading CRLF ends the header block; the value must not contain the boundary line.
        os.write(("\r\n" + value + "\r\n").getBytes());
    }

    /**
     * The request goes to the url given at construction; url_ is used only to look up the auth
     * cookie. Returns null on IOException; otherwise the caller must close the Response.
     */
    public Response UploadFileUSingOKHttp(Context ctx, String url_, String fieldName, String fileName, File file) {

        MediaType MEDIA_TYPE = MediaType.parse("image/*");

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        // A failed connection is not retried, so the upload surfaces as null rather than being
        // silently re-sent.
        httpClient.retryOnConnectionFailure(false);

        OkHttpClient client = httpClient.build();
        String valueR = new MelvodorRequestGenerator().authCookie(url_, ctx);

            WLogger.d("10114040" , "10114040 the file upload cookie is set");

        RequestBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(fieldName, fileName,
                        RequestBody.create(MEDIA_TYPE, file))
                .build();
        Request request = new Request.Builder()
                .header("Cookie", valueR)
                .url(url)
                .post(formBody)
                .build();

        try {
            return client.newCall(request).execute();
        } catch (IOException e) {
            return null;
        }

    }

    /**
     * Adds a file part to the request
     *
     * @param param    name of the parameter
     * @param fileName name of the file
     * @param bytes    file bytes
     */
    public void addFilePart(String param, String fileName, byte[] bytes) throws IOException {

        // Requires connectForMultipart to have set os, and must come before finishMultipart. The
        // whole byte array is written in one call.
        os.write((delimiter + boundary + "\r\n").getBytes());
        os.write(("Content-Disposition: form-data; name=\"" + param + "\"; filename=\"" + fileName + "\"\r\n").getBytes());
        os.write(("Content-Type: application/octet-stream\r\n").getBytes());
        os.write(("Content-Transfer-Encoding: binary\r\n").getBytes());
        os.write("\r\n".getBytes());
        os.write(bytes);
        os.write("\r\n".getBytes());

    }

    /**
     * Adds the form part to the multipart request
     *
     * @param param name of the param
     * @param value value of the param
     */
    public void addFormPart(String param, String value) throws IOException {
        // Same precondition as addFilePart: connectForMultipart must have run.
        writeParamData(param, value);
    }

    /**
     * Connects to the server and opens the output stream
     */
    public void connectForMultipart(Context ctx, String url_)
            throws IOException, KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException {

        // The socket factory and all request headers must be set before connect(); afterwards the
        // connection rejects changes. Parts are then written to os.
        con = (HttpsURLConnection)
                new URL(url).openConnection();
        con.setRequestMethod("POST");
        con.setDoInput(true);
        con.setDoOutput(true);
        // 10 s limit applies to establishing the connection only.
        con.setConnectTimeout(10000); // Send timeout to server in milliseconds

        SSLSocketFactory sslSocketFactory = createSslSocketFactory(ctx);
        con.setSSLSocketFactory(sslSocketFactory);
        con.setRequestProperty("Connection", "Keep-Alive");
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + this.boundary);

        String valueR = new MelvodorRequestGenerator().authCookie(url_, ctx);
        WLogger.d("10114040", "10114040 the file upload cookie is set");

        con.setRequestProperty("Cookie", valueR);

        con.connect();
        os = con.getOutputStream();
    }

    /**
     * The body is data sent raw as application/octet-stream, with its name in the X-File_name
     * header. Returns true when the server answers with a 2xx code; an exception is logged and
     * gives false, as does any other response code.
     */
    public boolean connectForSinglePayload(Context ctx, String url_, String contentType, String fileName, byte[] data) {
        try {
            con = (HttpsURLConnection)
                    new URL(url).openConnection();
            con.setRequestMethod("POST");
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setConnectTimeout(10000); // Send timeout to server in milliseconds

            SSLSocketFactory sslSocketFactory = createSslSocketFactory(ctx);
            con.setSSLSocketFactory(sslSocketFactory);

            con.setRequestProperty("Content-Type", "application/octet-stream");
            con.setRequestProperty("X-File_name", fileName);
            con.setRequestProperty("Accept-Encoding", "gzip, deflate");
            con.setRequestProperty("Accept", "*/*");

            String valueR = new MelvodorRequestGenerator().authCookie(url_, ctx);

            WLogger.d("10114040", "10114040 the file upload cookie is set");

            con.setRequestProperty("Cookie", valueR);

            // Logs each request header except Cookie, keeping the auth cookie out of the log; a
            // null key is skipped.
            Map<String, List<String>> map = con.getRequestProperties();
            for (String key : map.keySet()) {
                if (key == null || "Cookie".equalsIgnoreCase(key)) {
                    continue;
                }
                for (String s : map.get(key)) {
                    WLogger.e(this, key + ":" + s);
                }
            }

            // Write request body
            os = con.getOutputStream();
            os.write(data);
            os.flush();
            os.close();

            // Asking for the response code completes the request after the body stream is closed.
            int responseCode = con.getResponseCode();
            String responseMessage = con.getResponseMessage();
            WLogger.e(this, "Server Response Code  " + responseCode);
            WLogger.e(this, "Server Response Message " + responseMessage);
            return responseCode >= 200 && responseCode < 300;
        } catch (Exception e) {
            Log.e(FileUploadHttpClient.class.getSimpleName(), String.valueOf(e.getMessage()), e);
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
    }

    /**
     * Posts "name=<name>" to the constructor url, with no cookie or custom socket factory. Returns
     * the bytes read so far: empty if the call fails before reading, partial if it fails
     * mid-stream.
     */
    public byte[] downloadImage(String name) {

        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        HttpsURLConnection connection = null;
        InputStream inputStream = null;
        try {
            // Here url is still the String field; the local URL declared next shadows it.
            System.out.println("URL [" + url + "] - Name [" + name + "]");
            URL url = new URL(this.url);
            connection = (HttpsURLConnection) url.openConnection();

            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.connect();

            connection.getOutputStream().write(("name=" + name).getBytes());

            inputStream = connection.getInputStream();
            byte[] buffer = new byte[1024];

            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                bout.write(buffer, 0, read);
            }
        } catch (Throwable t) {
            WLogger.e(this, t.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }

        return bout.toByteArray();
    }

    /**
     * Writes the closing boundary of the multipart request.
     *
     * @throws IOException
     */
    public void finishMultipart() throws IOException {
        // Writes "--boundary--", which ends the body; call after the last part and before
        // getResponse.
        os.write((delimiter + boundary + delimiter + "\r\n").getBytes());
    }

    /**
     * Completes the request and receives response from the server.
     *
     * @return String response
     * @throws IOException
     */
    public String getResponse() throws IOException {
        // Get Response    
        InputStream is = null;
        // Reading the input stream completes the request; the connection is dropped once the body
        // has been read.
        byte[] b = new byte[1024];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int read;
        try {
            is = con.getInputStream();
            while ((read = is.read(b)) != -1)
                buffer.write(b, 0, read);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } finally {
                con.disconnect();
            }
        }

        return buffer.toString();
    }

}
