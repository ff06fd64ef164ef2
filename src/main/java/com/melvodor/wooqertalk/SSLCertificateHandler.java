/*
 * Replaces the process-wide default socket factory for HttpsURLConnection with one built on a TLS
 * context. The context is wrapped in NoSSLv3SocketFactory. It only affects connections created
 * after the call. If anything throws, the previous default stays in place.
 */
package com.melvodor.wooqertalk;

import android.os.Build;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class SSLCertificateHandler {

    public static void modifySSLProtocols() {
        try {
            SSLContext sc;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // Only TLSv1 supported
                sc = SSLContext.getInstance("TLSv1");
            } else{
                // API 16 and up, which should permit TLSv1.2.
                sc = SSLContext.getInstance("TLSv1.2");
            }
            // Passing nulls selects the default key managers, trust managers and random source.
            sc.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(new NoSSLv3SocketFactory(sc
                    .getSocketFactory()));
        } catch (Exception ignored) {
        }
    }
}
