package com.android.melvodor.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melvodor.wooqertalk.MelvodorApplication;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The backend's stand-in (stubs/server) for tests: started in this JVM on port 443 the first time a test asks for it,
 * its state loaded afresh from a data file at each call. The app reaches it through its own URLs: surefire's argLine
 * maps the app's host names to this machine (stubs/server/hosts) and trusts the certificate the server makes at start.
 * As a rule ({@code @Rule public StandInServer server = new StandInServer();}) it loads data.json before each test.
 * Before each test's application is made, {@link FreshProcess} drops the singletons the app keeps in static fields.
 */
public final class StandInServer extends ExternalResource {

    public static final File HOME = new File("stubs/server").getAbsoluteFile();
    /** The seed data; a test that needs other data starts the server with a changed copy. */
    public static final File DATA = new File(HOME, "data.json");
    /** The running server's reset, kept JVM-wide in the system properties: Robolectric loads this class again in each sandbox. */
    private static final String RESET = "standin.reset";

    /** The app's static fields that hold its own objects (singletons), found once per sandbox. */
    private static List<Field> singletons;

    @Override
    protected void before() {
        start();
    }

    /** Starts the server, or resets it, with the state of data.json. */
    public static void start() {
        start(DATA);
    }

    /** Starts the server, or resets it, with the state of the given data file. */
    @SuppressWarnings("unchecked")
    public static synchronized void start(File data) {
        Consumer<String> reset = (Consumer<String>) System.getProperties().get(RESET);
        if (reset != null) {
            reset.accept(data.getPath());
            return;
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try (ServerSocket probe = new ServerSocket(443, 1, loopback)) {
            probe.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException("The backend stand-in needs port 443 on " + loopback.getHostAddress()
                    + " (run as root; stop any other stand-in or test run holding it): " + e, e);
        }
        try {
            // This JVM's own certificate (target/certs under a directory of its own): another run that starts a stand-in
            // meanwhile remakes the one under stubs/server, which this server's key would no longer match.
            File home = Files.createTempDirectory("standin").toFile();
            System.setProperty("standin.home", home.getPath());
            File res = new File(HOME.getParentFile().getParentFile(), "src/main/res/values");
            standin.Server.main(new String[]{"--port", "443", "--proxy-port", "0", "--data", data.getPath(), "--res", res.getPath()});
            File trustStore = new File(home, "target/certs/truststore.p12");
            System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "KEYSTORE_PASSWORD");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            trustCertificate(trustStore);
        } catch (Exception e) {
            throw new IllegalStateException("The backend stand-in did not start: " + e, e);
        }
        System.getProperties().put(RESET, (Consumer<String>) path -> {
            try {
                standin.Server.reset(path);
            } catch (Exception e) {
                throw new IllegalStateException("The backend stand-in could not load " + path + ": " + e, e);
            }
        });
    }

    /** Drops the app's own objects that static fields keep (sessions, preferences, databases, web service), as the end of its process does. */
    public static synchronized void endProcess() {
        if (singletons == null) {
            singletons = new ArrayList<>();
            try {
                String name = MelvodorApplication.class.getName().replace('.', '/') + ".class";
                File classes = new File(ClassLoader.getSystemResource(name).toURI().getPath().replace(name, ""));
                collect(classes, classes.getPath().length() + 1);
            } catch (Exception e) {
                throw new IllegalStateException("Could not list the app's classes: " + e, e);
            }
        }
        try {
            Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            for (Field field : singletons) {
                // A class not initialised yet holds nothing; touching it would run its static initialiser.
                if (!unsafe.shouldBeInitialized(field.getDeclaringClass())) {
                    field.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not drop the app's singletons: " + e, e);
        }
    }

    private static void collect(File dir, int root) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String path = file.getPath();
            if (file.isDirectory()) {
                collect(file, root);
            } else if (path.endsWith(".class") && !path.contains("/R$") && !path.endsWith("/R.class")) {
                try {
                    Class<?> type = Class.forName(path.substring(root, path.length() - 6).replace('/', '.'), false, StandInServer.class.getClassLoader());
                    for (Field field : type.getDeclaredFields()) {
                        int m = field.getModifiers();
                        String fieldType = field.getType().getName();
                        if (Modifier.isStatic(m) && !Modifier.isFinal(m)
                                && (fieldType.startsWith("com.android.melvodor.") || fieldType.startsWith("com.melvodor."))) {
                            field.setAccessible(true);
                            singletons.add(field);
                        }
                    }
                } catch (Throwable ignored) {
                    // A class that does not load (a type it names is missing) holds nothing.
                }
            }
        }
    }

    /** Makes the certificate trusted JVM-wide even if a TLS default was fixed before it existed. */
    public static void trustCertificate(File trustStore) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(trustStore)) {
            keyStore.load(in, "KEYSTORE_PASSWORD".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(context);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }

    /** The device's network is up and validated, which WorkManager's "connected" constraint asks for. */
    public static void networkUp(android.content.Context app) {
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Runs the main looper until the condition holds (the app's answers from the server arrive on background threads
     * and are handed to the main thread), or fails after the given seconds of real time.
     */
    public static void await(String what, long seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (true) {
            // The main looper's clock keeps pace with real time, so that the app's own delays run out too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out after " + seconds + " s waiting for: " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }
}
