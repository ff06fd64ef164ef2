/*
 * Configures an Apache HTTP client whose HTTPS connections trust the certificates in the cloud's
 * stored .bks file and check host names strictly. If that file cannot be loaded, it falls back to
 * the library's default socket factory. The overridden hook builds a connection manager that
 * reuses a single connection, with plain HTTP registered on port 80 and HTTPS on 443.
 */
package com.android.melvodor.http;

import android.content.Context;

import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;

public class MyHttpClient extends DefaultHttpClient {

    final Context context;

    public MyHttpClient(Context context) {
        this.context = context;
    }

    private SSLSocketFactory newSslSocketFactory() {
        try {
            KeyStore trusted = KeyStore.getInstance("BKS");
            WLogger.i(this, "10114040 SSL Cert");
            String path = MelvodorUtility.getInstance().isFileExist(MelvodorUtility.getInstance().getCloudUrl(((MelvodorApplication) context.getApplicationContext()).getUserSession().getMelvodorCloudId(), null, context) + ".bks", context, true);
            File file = new File(path);
            InputStream fin = new FileInputStream(file);
            try {
                trusted.load(fin, "KEYSTORE_PASSWORD".toCharArray());
            } finally {
                fin.close();
            }

            // The loaded store serves as the trust store here, so it decides which server
            // certificates are accepted, not which client key is presented.
            SSLSocketFactory factory = new SSLSocketFactory(trusted);
            factory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            WLogger.i(this, "10114040 using SSL Certificate");
            return factory;
        } catch (Exception e) {
            WLogger.i(this, "10114040 Using default SSL SocketFactory");
            return SSLSocketFactory.getSocketFactory();
        }
    }

    @Override
    protected ClientConnectionManager createClientConnectionManager() {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        SSLSocketFactory sslSocketFactory = newSslSocketFactory();
        registry.register(new Scheme("https", sslSocketFactory, 443));

        return new SingleClientConnManager(getParams(), registry);
    }

}
