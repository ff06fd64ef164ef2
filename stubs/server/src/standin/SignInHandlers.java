// The backend's stand-in (stubs/server): the sign-in variants beside the form sign-in of AuthHandlers. The OTP-only
// sign-in of the IDM (a code for a login id, then the form sign-in with that code in place of the password), the
// login events the OTP screen posts, the auto-sign-in token a signed-in session asks for, the SSO sign-in's way from the
// organisation to the IdP's page (whose form posts to AuthHandlers' /saml/signin on the organisation's host), and a plain
// third-party provider's sign-in page with the organisation's hand-over (token and e-mail) and user check.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

class SignInHandlers {

    static void register(Server s) {
        Store st = s.store;
        s.open("/idm/public/loginOtp", r -> loginCode(st, r.str("loginId", "")));
        s.open("/idm/public/loginEvent", r -> loginEvent(st, r.json()));
        s.open("/", r -> thirdPartyPage(st, r.host, ""));
        s.open("/thirdparty/signin", r -> thirdPartySignIn(st, r));
        s.open("/thirdparty/done", r -> thirdPartyDone(st, r));
        s.route("/mc/getUsersFromAD.do", r -> {
            r.session.user.addProperty("deviceId", r.str("detailed", ""));
            return Json.o("status", 1, "message", "success", "user", st.userJson(r.session.user, r.session.org));
        });
        s.route("/publicapi/authToken.do", r -> {
            String token = UUID.randomUUID().toString();
            r.session.user.addProperty("autoAuthToken", token);
            return Json.o("status", 1, "message", "success", "data", Json.o("organizationPayStatus", true,
                    "isActiveUser", !Json.flag(r.session.user, "inactive"), "token", token));
        });
    }

    /** The IdP's host: the app's web view fills the sign-in form on *.signin.example pages only. */
    static final String IDP = "sso.signin.example";

    /** On an organisation's host: on to the IdP's sign-in page. On the IdP's: its form, posting to the organisation named in sp. */
    static String samlLogin(Server.Req r) {
        if (!r.host.endsWith(".signin.example")) {
            return "<!DOCTYPE html><html><head><meta http-equiv=\"refresh\" content=\"0;url=https://" + IDP + "/saml/login?sp="
                    + r.host + "\"></head><body></body></html>";
        }
        return AuthHandlers.ssoPage("https://" + r.str("sp", "") + "/saml/signin");
    }

    /** A third-party organisation's address opens its provider's sign-in page (the user fills it in the app's web view). */
    static Object thirdPartyPage(Store st, String host, String message) {
        JsonObject org = st.orgByHost(host);
        if (org == null || !Json.flag(org, "thirdPartyEnabled")) return Json.o("status", 3, "message", "No third-party provider for " + host);
        return "<!DOCTYPE html><html><body><p>" + message + "</p><form method=\"post\" action=\"/thirdparty/signin\">"
                + "<input id=\"username\" name=\"username\"><input id=\"password\" name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
    }

    /** The provider checks the user; on success it hands on to the organisation with a token (kept for re-sign-in) and the e-mail. */
    static Object thirdPartySignIn(Store st, Server.Req r) {
        JsonObject user = st.userByLogin(r.str("username", "").trim());
        String refused = AuthHandlers.refusal(st, user, st.orgByHost(r.host), r.str("password", ""));
        if (refused != null) return thirdPartyPage(st, r.host, refused);
        String token = UUID.randomUUID().toString();
        user.addProperty("thirdPartyToken", token);
        String detail = Base64.getEncoder().encodeToString(user.get("loginId").getAsString().getBytes(StandardCharsets.UTF_8));
        return "<!DOCTYPE html><html><head><meta http-equiv=\"refresh\" content=\"0;url=https://" + r.host
                + "/thirdparty/done?token=" + token + "&detail=" + detail + "\"></head><body></body></html>";
    }

    /** The organisation takes the token: a session (cookies JSESSIONID, _imls=true) for the page the app's web view reads. */
    static String thirdPartyDone(Store st, Server.Req r) {
        String token = r.str("token", "");
        for (JsonObject user : st.users) {
            if (!token.isEmpty() && token.equals(Json.str(user, "thirdPartyToken", null))) {
                AuthHandlers.addSessionCookies(r, st.open(user, st.orgByHost(r.host)));
                r.setCookies.add("_imls=true; Path=/");
                return "<!DOCTYPE html><html><body>Signed in</body></html>";
            }
        }
        return "<!DOCTYPE html><html><body>This sign-in has expired.</body></html>";
    }

    /**
     * Third-party re-sign-in: param is the token of the hand-over (the web service's re-sign-in), or TokenGenerator's Base64
     * JSON holding it AES-encrypted (the legacy REQ 182). Answered with a new session and a new token.
     */
    static JsonObject reSignIn(Store st, Server.Req r) {
        String token = r.str("param", "");
        try {
            JsonObject wrapped = JsonParser.parseString(new String(Base64.getMimeDecoder().decode(token), StandardCharsets.UTF_8)).getAsJsonObject();
            token = st.decryptFromApp(Json.str(wrapped, "token", ""));
        } catch (Exception notWrapped) {
            // the plain token
        }
        for (JsonObject user : st.users) {
            if (!token.isEmpty() && token.equals(Json.str(user, "thirdPartyToken", null))) {
                JsonObject org = st.orgByHost(r.host);
                if (org == null) org = st.orgById(Json.longs(user, "orgIds").get(0));
                String refused = AuthHandlers.refusal(st, user, org, user.get("password").getAsString());
                if (refused != null) return Json.o("status", 3, "message", refused);
                AuthHandlers.addSessionCookies(r, st.open(user, org));
                String next = UUID.randomUUID().toString();
                user.addProperty("thirdPartyToken", next);
                return Json.o("status", 1, "message", "success", "token", next);
            }
        }
        return Json.o("status", 3, "message", "This sign-in has expired.");
    }

    /** GetOtpResponse: status 0 refuses with a message; else data.defaultPi names the user's first organisation. The code is printed, as if sent. */
    static JsonObject loginCode(Store st, String loginId) {
        JsonObject user = st.userByLogin(loginId.trim());
        if (user == null || Json.longs(user, "orgIds").isEmpty()) return Json.o("status", 0, "message", "No user with this id");
        JsonObject org = st.orgById(Json.longs(user, "orgIds").get(0));
        // Four digits: the OTP screen signs in as soon as four are typed.
        String code = String.format("%04d", st.newId() * 7919 % 10_000);
        user.addProperty("loginCode", code);
        System.out.println("Login code for " + user.get("loginId").getAsString() + ": " + code);
        return Json.o("status", 1, "message", "A code was sent", "data", Json.o("defaultPi", org.get("name"),
                "organizationPayStatus", true, "isActiveUser", !Json.flag(user, "inactive")));
    }

    /** What the form sign-in checks as the password: a pending login code stands for the user's password, once. */
    static String passwordOrLoginCode(JsonObject user, String given) {
        if (user != null && given.equals(Json.str(user, "loginCode", null))) {
            user.remove("loginCode");
            return user.get("password").getAsString();
        }
        return given;
    }

    /** ClickEventRequest (loginId, activityId, dt): kept on the user. */
    static String loginEvent(Store st, JsonObject event) {
        JsonObject user = st.userByLogin(Json.str(event, "loginId", "").trim());
        if (user == null) return "unknown user";
        if (!user.has("loginEvents")) user.add("loginEvents", new JsonArray());
        user.getAsJsonArray("loginEvents").add(Json.o("activityId", Json.num(event, "activityId", 0), "dt", Json.num(event, "dt", 0)));
        return "success";
    }
}
