// The backend's stand-in: a small working replacement of the app's server, for runs and tests on this
// machine (see the stand-in section of README.md). It listens on loopback only: HTTPS with a certificate
// made at start, and a CONNECT relay that the app's JVM uses as its https proxy, so that every host name
// the app builds (login.company.example, <org>.cloud.example, a private-cloud URL…) reaches it.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {

    static final String KEYSTORE_PASSWORD = "KEYSTORE_PASSWORD";

    /** A handler answers with a JsonElement (sent as JSON), a String (sent as is) or a byte[] (a file). */
    interface Route {
        Object handle(Req req) throws Exception;
    }

    /** The server that answers; reset() swaps in one loaded afresh (the tests' harness does, before each test). */
    private static volatile Server current;
    private static String resDir;

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> publicPaths = new HashSet<>();

    Server(Store store) {
        this.store = store;
    }

    /** A path the signed-in session needs. */
    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The route now serving a path (a later register may wrap it). */
    Route routeOf(String path) {
        return routes.get(path);
    }

    /** A path served before sign-in. */
    void open(String path, Route route) {
        routes.put(path, route);
        publicPaths.add(path);
    }

    public static void main(String[] args) throws Exception {
        String home = System.getProperty("standin.home", "stubs/server");
        int port = 8443;
        int proxyPort = 8089;
        String data = home + "/data.json";
        String res = home + "/../../src/main/res/values";
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--proxy-port": proxyPort = Integer.parseInt(args[i + 1]); break;
                case "--data": data = args[i + 1]; break;
                case "--res": res = args[i + 1]; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        File certs = new File(home, "target/certs");
        KeyStore keyStore = Certificates.make(certs);

        resDir = res;
        reset(data);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, port), 50);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", exchange -> current.serve(exchange));
        https.setExecutor(Executors.newFixedThreadPool(8));
        https.start();
        startRelay(loopback, proxyPort, port);
        System.out.println("Backend stand-in: https://127.0.0.1:" + port + " (https proxy 127.0.0.1:" + proxyPort
                + "), trust store " + new File(certs, "truststore.p12").getCanonicalPath() + " (password " + KEYSTORE_PASSWORD + ")");
    }

    /** Loads the state afresh from a data file, as at start; the handlers then answer from it. */
    public static void reset(String data) throws Exception {
        Server server = new Server(Store.load(new File(data), new File(resDir)));
        AuthHandlers.register(server);
        SignInHandlers.register(server);
        PeopleHandlers.register(server);
        SocialHandlers.register(server);
        ProcessHandlers.register(server);
        AssessmentHandlers.register(server);
        ModuleHandlers.register(server);
        ReportHandlers.register(server);
        ContentHandlers.register(server);
        current = server;
    }

    /** Answers CONNECT host:port with a tunnel to the HTTPS port, whatever the host, so the app needs no DNS change. */
    static void startRelay(InetAddress loopback, int proxyPort, int httpsPort) throws IOException {
        ServerSocket listener = new ServerSocket(proxyPort, 50, loopback);
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket client = listener.accept();
                    new Thread(() -> tunnel(client, loopback, httpsPort)).start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "relay");
        accept.start();
    }

    private static void tunnel(Socket client, InetAddress loopback, int httpsPort) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.append((char) b);
            }
            OutputStream out = c.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Only CONNECT\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket server = new Socket(loopback, httpsPort)) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread back = new Thread(() -> copy(server, c));
                back.start();
                copy(c, server);
                back.join();
            }
        } catch (Exception ignored) {
        }
    }

    private static void copy(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Req req = new Req(exchange);
        Object answer;
        int code = 200;
        try {
            String path = req.path.replaceAll("/+", "/");
            if (path.startsWith("/idm/public/forgotPassword2/")) path = "/idm/public/forgotPassword2/";
            if (path.startsWith("/files/")) path = "/files/";
            Route route = routes.get(path);
            if (route == null) {
                code = 404;
                answer = Json.o("status", 3, "message", "Not served by the stand-in: " + path);
            } else {
                // Image loaders carry no cookie: the app puts the session in the query (z=<session id>).
                req.session = store.session(req.cookies.getOrDefault("JSESSIONID", req.str("z")));
                if (req.session == null && !publicPaths.contains(path)) {
                    // What the real server does without a session: its sign-in page. The app reads it as "session expired".
                    answer = "<!DOCTYPE html><html><head><title>Sign in</title></head><body><form action=\"/j_spring_security_check\" method=\"post\"></form></body></html>";
                } else {
                    synchronized (store) {
                        answer = route.handle(req);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            answer = Json.o("status", 5, "message", String.valueOf(e));
        }
        byte[] body;
        String type;
        if (answer instanceof byte[]) {
            body = (byte[]) answer;
            type = "application/octet-stream";
        } else if (answer instanceof JsonElement) {
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        } else {
            String text = String.valueOf(answer);
            body = text.getBytes(StandardCharsets.UTF_8);
            type = text.startsWith("<") ? "text/html;charset=UTF-8" : "text/plain;charset=UTF-8";
        }
        for (String cookie : req.setCookies) exchange.getResponseHeaders().add("Set-Cookie", cookie);
        exchange.getResponseHeaders().set("Content-Type", type);
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + code);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: query and form parameters (repeated names kept), cookies, JSON body, host, session. */
    static class Req {
        final String method, path, host;
        final Map<String, List<String>> params = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        final List<String> setCookies = new ArrayList<>();
        final byte[] body;
        final String contentType;
        Store.Session session;

        Req(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            java.net.URI uri = exchange.getRequestURI();
            // A path starting with "//" reads as an authority; put it back into the path.
            path = uri.getScheme() == null && uri.getAuthority() != null ? "/" + uri.getAuthority() + uri.getPath() : uri.getPath();
            String h = exchange.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceAll(":\\d+$", "");
            addParams(exchange.getRequestURI().getRawQuery());
            String ct = exchange.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                in.transferTo(buffer);
                body = buffer.toByteArray();
            }
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                addParams(new String(body, StandardCharsets.UTF_8));
            }
            List<String> cookieHeaders = exchange.getRequestHeaders().get("Cookie");
            if (cookieHeaders != null) {
                for (String header : cookieHeaders) {
                    for (String part : header.split(";")) {
                        int eq = part.indexOf('=');
                        if (eq > 0) cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                    }
                }
            }
        }

        private void addParams(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String str(String name, String otherwise) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? otherwise : values.get(0);
        }

        String str(String name) {
            return str(name, null);
        }

        List<String> all(String name) {
            return params.getOrDefault(name, new ArrayList<>());
        }

        long num(String name, long otherwise) {
            String v = str(name);
            try {
                return v == null || v.isEmpty() ? otherwise : Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        boolean flag(String name) {
            return Boolean.parseBoolean(str(name, "false"));
        }

        /** The JSON request body (Retrofit's @Body), or an empty object. */
        JsonObject json() {
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** The bytes and file name of the first file part of a multipart body, or null. */
        Object[] filePart() {
            String marker = "boundary=";
            int at = contentType.indexOf(marker);
            if (at < 0) return null;
            String boundary = "--" + contentType.substring(at + marker.length()).replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int start = text.indexOf(boundary);
            while (start >= 0) {
                int headEnd = text.indexOf("\r\n\r\n", start);
                int next = text.indexOf(boundary, start + boundary.length());
                if (headEnd < 0 || next < 0) return null;
                String head = text.substring(start, headEnd);
                int name = head.indexOf("filename=\"");
                if (name >= 0) {
                    String fileName = head.substring(name + 10, head.indexOf('"', name + 10));
                    byte[] bytes = text.substring(headEnd + 4, next - 2).getBytes(StandardCharsets.ISO_8859_1);
                    return new Object[]{fileName, bytes};
                }
                start = next;
            }
            return null;
        }
    }

    static byte[] read(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }
}
