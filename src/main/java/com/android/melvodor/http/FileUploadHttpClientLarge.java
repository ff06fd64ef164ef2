package com.android.melvodor.http;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Http client for multipart uploads of large files (videos, attachments): the file is streamed
 * from disk in chunks instead of being held in memory.
 */
public class FileUploadHttpClientLarge {

    private HttpURLConnection con;
    private OutputStream os;
    private String delimiter = "--";
    private String boundary = "SwA" + Long.toString(System.currentTimeMillis()) + "SwA";
    private String url;

    /**
     * Constructor with url of the server
     *
     * @param url actual url of the server
     */
    public FileUploadHttpClientLarge(String url) {
        this.url = url;
    }

    /**
     * Connects to the server with the session cookie and opens the output stream
     */
    public void connectForMultipart(String cookie) throws IOException {
        con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod("POST");
        con.setDoInput(true);
        con.setDoOutput(true);
        con.setChunkedStreamingMode(8192);
        con.setConnectTimeout(10000);
        con.setRequestProperty("Connection", "Keep-Alive");
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + this.boundary);
        con.setRequestProperty("Cookie", cookie);
        con.connect();
        os = con.getOutputStream();
    }

    /**
     * Adds a file part read from the given path
     *
     * @param param    name of the parameter
     * @param fileName name of the file
     * @param filePath path of the file on the device
     */
    public void addFilePart(String param, String fileName, String filePath) throws IOException {
        os.write((delimiter + boundary + "\r\n").getBytes());
        os.write(("Content-Disposition: form-data; name=\"" + param + "\"; filename=\"" + fileName + "\"\r\n").getBytes());
        os.write(("Content-Type: application/octet-stream\r\n").getBytes());
        os.write(("Content-Transfer-Encoding: binary\r\n").getBytes());
        os.write("\r\n".getBytes());
        InputStream fis = new FileInputStream(filePath);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = fis.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        } finally {
            fis.close();
        }
        os.write("\r\n".getBytes());
    }

    /**
     * Writes the closing boundary, completes the request and receives the server's response.
     *
     * @return String response
     */
    public String getResponse() throws IOException {
        InputStream is = null;
        try {
            os.write((delimiter + boundary + delimiter + "\r\n").getBytes());
            os.flush();
            os.close();
            is = con.getInputStream();
            byte[] b = new byte[1024];
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            int read;
            while ((read = is.read(b)) != -1)
                buffer.write(b, 0, read);

            return buffer.toString();
        } finally {
            if (is != null) {
                is.close();
            }
            con.disconnect();
        }
    }
}
