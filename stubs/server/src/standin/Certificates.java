// The backend's stand-in (stubs/server): makes its self-signed certificate at start with the JDK's keytool.
// target/certs/server.p12 holds the key; target/certs/truststore.p12 holds only the certificate, for the app's
// JVM (javax.net.ssl.trustStore) and for the app's own certificate download (mobileCertificate.bks).
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;

class Certificates {

    /** Host names the app builds: login/accounts/<org>.company.example, <org>.cloud.example, the IDM hosts, loopback. */
    static final String NAMES = "SAN=dns:localhost,dns:*.localhost,dns:*.company.example,dns:*.cloud.example,"
            + "dns:*.vendor.example,dns:*.idm.example,dns:*.example,dns:*.melvodor.com,dns:*.signin.example,ip:127.0.0.1";

    static KeyStore make(File dir) throws Exception {
        dir.mkdirs();
        File server = new File(dir, "server.p12");
        File cert = new File(dir, "server.cer");
        File trust = new File(dir, "truststore.p12");
        server.delete();
        cert.delete();
        trust.delete();
        String pass = Server.KEYSTORE_PASSWORD;
        keytool("-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=backend stand-in", "-ext", NAMES, "-storetype", "PKCS12",
                "-keystore", server.getPath(), "-storepass", pass, "-keypass", pass);
        keytool("-exportcert", "-alias", "stand-in", "-keystore", server.getPath(), "-storepass", pass, "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "stand-in", "-file", cert.getPath(), "-storetype", "PKCS12",
                "-keystore", trust.getPath(), "-storepass", pass);
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(server)) {
            keyStore.load(in, pass.toCharArray());
        }
        return keyStore;
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        String[] command = new String[args.length + 1];
        command[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        System.arraycopy(args, 0, command, 1, args.length);
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + output);
    }
}
