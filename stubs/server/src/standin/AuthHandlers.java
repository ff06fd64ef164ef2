// The backend's stand-in (stubs/server): organisation look-up and logos, sign-in (form and SSO page), session, password,
// time zone, OTP, forced-update flag, device registration, logout and the certificate download.
package standin;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

class AuthHandlers {

    static void register(Server s) {
        Store st = s.store;
        s.open("/org/getOrganizationDetails.do", r -> organisations(st, r.str("loginId", ""), false));
        s.open("/idm/public/piList", r -> organisations(st, r.str("loginId", ""), true));
        s.open("/publicapi/ssoSupported_v1.do", r -> ssoSupported(st, r));
        s.open("/j_spring_security_check", r -> signIn(st, r));
        s.open("/saml/login", r -> SignInHandlers.samlLogin(r));
        s.open("/saml/signin", r -> ssoSignIn(st, r));
        s.open("/device/checkIfUpdateRequired.do", r ->
                Json.o("isUpdateRequired", r.num("build", 0) < Json.num(st.root, "minimumBuild", 0)));
        s.open("/public_content/publicDownloads/mobileCertificate.bks", r ->
                Server.read(new File(System.getProperty("standin.home", "stubs/server"), "target/certs/truststore.p12")));
        s.open("/idm/public/forgotPassword2/", r -> forgotPassword(st, java.net.URLDecoder.decode(
                r.path.substring(r.path.indexOf("forgotPassword2/") + 16).replace("/", ""), StandardCharsets.UTF_8)));
        s.open("/t/forgotPassword.do", r -> forgotPassword(st, r.str("email", "")));
        s.open("/idm/login", r -> verifyResetCode(st, r));
        s.open("/idm/public/updatePassword_v1", r -> updatePasswordSso(st, r));
        s.open("/publicapi/token.do", r -> SignInHandlers.reSignIn(st, r));
        for (JsonObject org : st.orgs) s.open(logoPath(org), r -> logo(org));

        s.route("/t/getUserInfo.do", r -> Json.o("orgId", r.session.org.get("id"),
                "isOtpEnabled", Json.flag(r.session.org, "isOtpEnabled"), "backgroundImage", ""));
        s.route("/t/setPassword.do", r -> setPassword(r));
        s.route("/api/v2/users/password", r -> changePassword(r));
        s.route("/t/updateTzAndLocale.do", r -> {
            // A zone or locale not sent keeps the one the user has.
            if (!r.str("cur_timezone", "").isBlank()) r.session.user.addProperty("timeZone", r.str("cur_timezone"));
            if (!r.str("cur_locale", "").isBlank()) r.session.user.addProperty("locale", r.str("cur_locale"));
            r.session.user.addProperty("firstConfigurationRequired", false);
            return Json.o("status", 1, "result", "success", "message", "Time zone updated");
        });
        s.route("/s/userOtpConfirmation.do", r -> otp(st, r));
        s.route("/device/registration/registerDevice.do", r -> {
            r.session.user.addProperty("pushToken", r.str("notificationId", ""));
            return Json.o("status", 1, "message", "Device registered");
        });
        s.route("/social/multipleLogout.do", r -> {
            st.close(r.session);
            r.setCookies.add("JSESSIONID=; Path=/; Max-Age=0;");
            return Json.o("status", 1, "message", "Logged out");
        });
    }

    /** OrganizationDetail: status 1 one organisation, 2 several, 3 none; organisations as Organization.Parse reads them. */
    static JsonObject organisations(Store st, String loginId, boolean ssoOnly) {
        JsonObject user = st.userByLogin(loginId.trim());
        List<JsonObject> list = new ArrayList<>();
        if (user != null) {
            for (long id : Json.longs(user, "orgIds")) {
                JsonObject org = st.orgById(id);
                if (org != null && (!ssoOnly || Json.flag(org, "ssoEnabled"))) list.add(orgJson(org, user, ssoOnly));
            }
        }
        int status = list.isEmpty() ? 3 : list.size() == 1 ? 1 : 2;
        boolean firstConfiguration = user != null && Json.flag(user, "firstConfigurationRequired");
        boolean passwordSet = user == null || !Json.flag(user, "mustSetPassword");
        return Json.o("status", status, "message", status == 3 ? "This user belongs to no organisation" : "success",
                "organisations", list,
                "data", Json.o("isFirstPasswordSet", passwordSet, "isFirstConfigurationRequired", firstConfiguration));
    }

    /** The SSO list's logo URLs are whole, on the host the app gives the organisation (Organization.Parse: name + ".company.example"):
     *  its SSO sign-in keeps each URL from the third slash on (MelvodorLoginActivity:1223-1227). The other list sends the path. */
    static JsonObject orgJson(JsonObject org, JsonObject user, boolean sso) {
        String logo = (sso ? "https://" + org.get("name").getAsString() + ".company.example" : "") + logoPath(org);
        return Json.o("orgId", org.get("id"), "orgName", org.get("name"), "orgFullName", org.get("fullName"),
                "orgLogoURL", logo, "isOtpEnabled", Json.flag(org, "isOtpEnabled"),
                "isOtpVerified", Json.flag(user, "otpVerified"), "isSecureOrg", false, "isLdapEnabled", false,
                "geoFenceSupport", Json.flag(org, "geoFenceSupport"), "barCodeSupport", Json.flag(org, "barCodeSupport"),
                "isGroupTaskEnabled", Json.flag(org, "isGroupTaskEnabled"), "chatSupport", Json.flag(org, "chatSupport"), "unlockedState", true,
                "userCount", 0, "isAllowedIp", true,
                "orgConfigurations", List.of(Json.o("property", "SAVE_USER_CREDENTIALS", "value", "true"),
                        Json.o("property", "AUTO_DETECT_TIMEZONE", "value", "false"),
                        Json.o("property", "HOLIDAY_POPUP_ENABLED", "value", "true")),
                "clientConfig", Json.o("birthDayConfig", Json.o("showPopup", true, "frequency", 1)));
    }

    static String logoPath(JsonObject org) {
        return "/public_content/orgLogos/" + org.get("name").getAsString() + ".png";
    }

    /** An organisation's logo: a plain PNG of its colour (logoColour in data.json, grey without one). */
    static byte[] logo(JsonObject org) throws Exception {
        BufferedImage image = new BufferedImage(240, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(Json.str(org, "logoColour", "#808080")));
        g.fillRect(0, 0, 240, 80);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** The SSO check of the sign-in screen: pi is the organisation name (or "login" for the shared cloud); the app decrypts the answer. */
    static String ssoSupported(Store st, Server.Req r) throws Exception {
        String pi = r.str("pi", "");
        JsonObject org = st.orgByName(pi);
        JsonObject answer;
        if (org == null && !pi.equalsIgnoreCase("login")) {
            answer = Json.o("status", 3, "message", "Unknown organisation " + pi);
        } else {
            answer = Json.o("status", 1, "message", "success", "data", Json.o(
                    "ssoEnabled", org != null && Json.flag(org, "ssoEnabled"),
                    "thirdPartyEnabled", org != null && Json.flag(org, "thirdPartyEnabled")));
        }
        return st.encryptForApp(answer.toString());
    }

    /** Why a user may not sign in to this organisation, or null. The organisation is the one the host names, else the user's first. */
    static String refusal(Store st, JsonObject user, JsonObject org, String password) {
        if (user == null || !user.get("password").getAsString().equals(password)) return "The user name or password is incorrect.";
        if (org == null || !Json.longs(user, "orgIds").contains(org.get("id").getAsLong())) return "This user does not belong to this organisation.";
        long licences = Json.num(org, "licences", Long.MAX_VALUE);
        if (st.activeUsers(org) >= licences && !st.hasSession(user)) return "All licences of this organisation are in use.";
        return null;
    }

    private static JsonObject orgFor(Store st, JsonObject user, String host) {
        JsonObject org = st.orgByHost(host);
        if (org == null && user != null && !Json.longs(user, "orgIds").isEmpty()) org = st.orgById(Json.longs(user, "orgIds").get(0));
        return org;
    }

    /** Spring-style form sign-in: j_password is Base64 of the password. Success is a body naming /home.do plus the session cookies. */
    static JsonObject signIn(Store st, Server.Req r) {
        String login = r.str("j_username", "").trim();
        String password;
        try {
            password = new String(Base64.getMimeDecoder().decode(r.str("j_password", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            password = "";
        }
        JsonObject user = st.userByLogin(login);
        JsonObject org = orgFor(st, user, r.host);
        String refused = refusal(st, user, org, SignInHandlers.passwordOrLoginCode(user, password));
        if (refused != null) {
            // As Spring's failure handler does, which keeps the error in a new, anonymous HTTP session.
            r.setCookies.add("JSESSIONID=ANON" + st.newId() + "; Path=/; HttpOnly");
            return Json.o("status", 3, "error", refused);
        }
        Store.Session session = st.open(user, org);
        addSessionCookies(r, session);
        return Json.o("status", 1, "message", "success", "url", "/home.do");
    }

    static void addSessionCookies(Server.Req r, Store.Session session) {
        r.setCookies.add("JSESSIONID=" + session.id + "; Path=/; HttpOnly");
        r.setCookies.add("SPRING_SECURITY_REMEMBER_ME_COOKIE=" + Base64.getEncoder().encodeToString(session.id.getBytes()) + "; Path=/; HttpOnly");
        r.setCookies.add("CHANGE_PASSWORD_COOKIE=" + Json.flag(session.user, "mustSetPassword") + "; Path=/");
    }

    /** The SSO sign-in page the app's web view fills (ids username, password, loginSubImg1). */
    static String ssoPage(String action) {
        return "<!DOCTYPE html><html><body><form method=\"post\" action=\"" + action + "\">"
                + "<input id=\"username\" name=\"username\"><input id=\"password\" name=\"password\" type=\"password\">"
                + "<button id=\"loginSubImg1\" type=\"submit\">Sign in</button></form></body></html>";
    }

    /** SSO sign-in: the answer is cookies the app's web view reads: _imls=true success, _ccl=true licences occupied, _wlf=1 refused. */
    static String ssoSignIn(Store st, Server.Req r) {
        JsonObject user = st.userByLogin(r.str("username", "").trim());
        JsonObject org = orgFor(st, user, r.host);
        String refused = refusal(st, user, org, r.str("password", ""));
        if (refused == null) {
            Store.Session session = st.open(user, org);
            addSessionCookies(r, session);
            r.setCookies.add("_imls=true; Path=/");
        } else if (refused.startsWith("All licences")) {
            r.setCookies.add("_ccl=true; Path=/");
        } else {
            r.setCookies.add("_wlf=1; Path=/");
        }
        return "<!DOCTYPE html><html><body>" + (refused == null ? "Signed in" : refused) + "</body></html>";
    }

    /** Why a new password is refused, or null. */
    static String weak(String password) {
        return password.length() < 6 ? "The password needs at least 6 characters." : null;
    }

    static void storePassword(JsonObject user, String password) {
        user.addProperty("password", password);
        user.addProperty("mustSetPassword", false);
    }

    /** The first or a forgotten password; "password" is Base64 of it. Answered with result Success or Failure. */
    static JsonObject setPassword(Server.Req r) {
        String password;
        try {
            password = new String(Base64.getMimeDecoder().decode(r.str("password", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            password = r.str("password", "");
        }
        String refused = weak(password);
        if (refused != null) return Json.o("status", 3, "result", "Failure", "message", refused);
        storePassword(r.session.user, password);
        return Json.o("status", 1, "result", "Success", "message", "Password set");
    }

    static JsonObject changePassword(Server.Req r) {
        if (!r.session.user.get("password").getAsString().equals(r.str("existingpass", ""))) {
            return Json.o("status", 3, "message", "The current password is incorrect.");
        }
        String refused = weak(r.str("password", ""));
        if (refused != null) return Json.o("status", 3, "message", refused);
        storePassword(r.session.user, r.str("password", ""));
        return Json.o("status", 1, "message", "Password changed");
    }

    /** Forgot password, step 1: a code for the user in the path (printed on the server's console, as if mailed). */
    static JsonObject forgotPassword(Store st, String login) {
        JsonObject user = st.userByLogin(login.trim());
        if (user == null) return Json.o("status", 3, "code", 404, "message", "No user with this name");
        String code = String.format("%06d", st.newId() * 7919 % 1_000_000);
        user.addProperty("resetCode", code);
        System.out.println("Password reset code for " + user.get("loginId").getAsString() + ": " + code);
        return Json.o("status", 1, "code", 200, "message", "A code was sent");
    }

    /** Forgot password, step 2: the code (Base64, as "password") opens a session for setting the new password. */
    static JsonObject verifyResetCode(Store st, Server.Req r) {
        JsonObject user = st.userByLogin(r.str("username", "").trim());
        String code;
        try {
            code = new String(Base64.getMimeDecoder().decode(r.str("password", "")), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            code = "";
        }
        if (user == null || code.isEmpty() || !code.equals(Json.str(user, "resetCode", null))) {
            // A refused sign-in still opens an anonymous session, as the sign-in form does; the app reads the cookie of every answer here.
            r.setCookies.add("JSESSIONID=ANON" + st.newId() + "; Path=/; HttpOnly");
            return Json.o("code", 401, "message", "The code is incorrect.");
        }
        user.remove("resetCode");
        JsonObject org = orgFor(st, user, r.host);
        addSessionCookies(r, st.open(user, org));
        return Json.o("code", 200, "message", "Verified");
    }

    /** The SSO form of setting a password: newPassword encrypted with the app's key. */
    static JsonObject updatePasswordSso(Store st, Server.Req r) throws Exception {
        if (r.session == null) return Json.o("code", 401, "message", "Please verify the code first");
        String password = st.decryptFromApp(r.str("newPassword", ""));
        String refused = weak(password);
        if (refused != null) return Json.o("code", 400, "message", refused);
        storePassword(r.session.user, password);
        return Json.o("code", 200, "message", "Password set");
    }

    /** Without theOtp: makes and "sends" a code (printed on the server's console). With it: checks the code. */
    static JsonObject otp(Store st, Server.Req r) {
        String given = r.str("theOtp");
        JsonObject user = r.session.user;
        if (given == null) {
            // Four digits: the app's OTP screen verifies as soon as four are typed.
            String code = String.format("%04d", st.newId() * 7919 % 10_000);
            user.addProperty("otp", code);
            System.out.println("OTP for " + user.get("loginId").getAsString() + ": " + code);
            return Json.o("status", 1, "message", "A code was sent");
        }
        if (given.equals(Json.str(user, "otp", null))) {
            user.addProperty("otpVerified", true);
            user.remove("otp");
            return Json.o("status", 1, "message", "Verified");
        }
        return Json.o("status", 3, "message", "The code is incorrect.");
    }
}
