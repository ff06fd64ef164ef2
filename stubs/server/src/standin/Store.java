// The backend's stand-in (stubs/server): its state. Seeded at start from data.json, kept in memory, changed by
// what the app posts; sessions are the JSESSIONID cookies handed out at sign-in.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class Store {

    static class Session {
        final String id;
        final JsonObject user;
        JsonObject org;

        Session(String id, JsonObject user, JsonObject org) {
            this.id = id;
            this.user = user;
            this.org = org;
        }

        long me() {
            return user.get("storeUserId").getAsLong();
        }
    }

    final JsonObject root;
    final List<JsonObject> orgs;
    final List<JsonObject> users;
    /** The app's AES key (string resource encr_decr_key), for the answers the app decrypts; null when the resource is absent. */
    final byte[] appKey;
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100000;
    final long startDay = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();

    private Store(JsonObject root, byte[] appKey) {
        this.root = root;
        this.orgs = Json.objects(root, "organisations");
        this.users = Json.objects(root, "users");
        this.appKey = appKey;
    }

    static Store load(File data, File resValues) throws Exception {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        byte[] key = null;
        File[] files = resValues.listFiles((dir, name) -> name.endsWith(".xml"));
        Pattern p = Pattern.compile("<string name=\"encr_decr_key\"[^>]*>([^<]*)</string>");
        if (files != null) {
            for (File f : files) {
                Matcher m = p.matcher(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                if (m.find()) key = m.group(1).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (key == null) System.out.println("No string resource encr_decr_key under " + resValues + ": encrypted answers are sent in plain text");
        return new Store(root, key);
    }

    long newId() {
        return ++nextId;
    }

    /** Midnight of the server's start day, moved by whole days. */
    long day(long offset) {
        return startDay + offset * 86_400_000L;
    }

    // ---- sessions -------------------------------------------------------------------------------

    Session open(JsonObject user, JsonObject org) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder id = new StringBuilder();
        for (byte b : bytes) id.append(String.format("%02X", b));
        Session s = new Session(id.toString(), user, org);
        sessions.put(s.id, s);
        return s;
    }

    Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    /** Users holding a session in this organisation: what its licence count is checked against. */
    long activeUsers(JsonObject org) {
        return sessions.values().stream().filter(s -> s.org == org).map(s -> s.user).distinct().count();
    }

    boolean hasSession(JsonObject user) {
        return sessions.values().stream().anyMatch(s -> s.user == user);
    }

    void close(Session s) {
        sessions.values().removeIf(other -> other.user == s.user);
    }

    // ---- look-ups -------------------------------------------------------------------------------

    JsonObject orgByName(String name) {
        for (JsonObject o : orgs) if (o.get("name").getAsString().equalsIgnoreCase(name)) return o;
        return null;
    }

    JsonObject orgById(long id) {
        for (JsonObject o : orgs) if (o.get("id").getAsLong() == id) return o;
        return null;
    }

    /** The organisation a host name stands for: its first label ("acme" in acme.cloud.example), if it names one. */
    JsonObject orgByHost(String host) {
        int dot = host.indexOf('.');
        return orgByName(dot < 0 ? host : host.substring(0, dot));
    }

    JsonObject userByLogin(String login) {
        for (JsonObject u : users) {
            if (u.get("loginId").getAsString().equalsIgnoreCase(login) || u.get("userName").getAsString().equalsIgnoreCase(login)) return u;
        }
        return null;
    }

    JsonObject user(long storeUserId) {
        for (JsonObject u : users) if (u.get("storeUserId").getAsLong() == storeUserId) return u;
        return null;
    }

    List<JsonObject> orgUsers(JsonObject org) {
        long id = org.get("id").getAsLong();
        return users.stream().filter(u -> Json.longs(u, "orgIds").contains(id)).toList();
    }

    static String named(JsonObject org, String list, long id) {
        for (var e : org.getAsJsonArray(list)) {
            if (e.getAsJsonArray().get(0).getAsLong() == id) return e.getAsJsonArray().get(1).getAsString();
        }
        return "";
    }

    /** A city's name from data.json's countries: the cities getCities.do offers the profile. */
    String city(long id) {
        for (JsonObject c : Json.objects(root, "countries")) {
            String name = named(c, "cities", id);
            if (!name.isEmpty()) return name;
        }
        return "";
    }

    static String fullName(JsonObject u) {
        return u.get("firstName").getAsString() + " " + u.get("lastName").getAsString();
    }

    // ---- shapes the app's models read ----------------------------------------------------------

    /** A user as User.Parse reads it. */
    JsonObject userJson(JsonObject u, JsonObject org) {
        LocalDate birthday = LocalDate.now().plusDays(Json.num(u, "birthDayOffset", 100)).withYear(1990);
        return Json.o(
                "storeUserId", u.get("storeUserId"), "userId", u.get("userId"), "userName", fullName(u),
                "firstName", u.get("firstName"), "lastName", u.get("lastName"), "email", u.get("loginId"),
                "designation", named(org, "roles", Json.num(u, "roleId", 0)), "roleId", Json.num(u, "roleId", 0),
                "storeId", Json.num(u, "storeId", 0), "city", city(Json.num(u, "cityId", 0)), "cityId", Json.num(u, "cityId", 0),
                "country", Json.str(u, "country", "India"), "countryId", Json.num(u, "countryId", 1),
                "mobilePhone", Json.o("countryCode", Json.num(u, "countryCode", 0), "mobileNumber", Json.num(u, "mobileNumber", 0)),
                "dob", birthday.toString(), "gender", Json.num(u, "gender", 0), "about", Json.str(u, "about", ""),
                "address", Json.str(u, "address", ""), "locality", Json.str(u, "locality", ""), "zip", Json.str(u, "zip", ""),
                "imgUrl", Json.str(u, "imgUrl", ""), "showEmail", true, "showMobile", true, "publicEmail", true, "publicSms", false,
                "slotManagement", Json.flag(u, "slotManagement"));
    }

    /** AES the way the app's AESencrp decrypts (AES/ECB/PKCS5, Base64); plain text when the key is unknown. */
    String encryptForApp(String plain) throws Exception {
        if (appKey == null) return plain;
        Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(appKey, "AES"));
        return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    String decryptFromApp(String text) throws Exception {
        if (appKey == null) return text;
        Cipher c = Cipher.getInstance("AES");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(appKey, "AES"));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
