package com.android.melvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.organization.OrganizationExtraInfo;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.http.MelvodorHttpService;
import com.android.melvodor.testing.StandInServer;
import com.android.melvodor.thirdPartyLogin.webViewLoginActivity.WebViewLoginActivity;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.junit.rules.TemporaryFolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import in.aabhasjindal.otptextview.OtpTextView;

/** Sign-in variants against the backend stand-in: jobs 3 (SSO), 4 (third-party), 5 (OTP-only, LoginViaOtp) and 6 (private cloud). */
@RunWith(RobolectricTestRunner.class)
public class SignInVariantsTest {

    @Rule
    public StandInServer server = new StandInServer();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MelvodorApplication app;
    /** What the stand-in prints (the codes it "sends"), copied while the test runs. */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void setUp() throws Exception {
        app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int c) {
                out.write(c);
                synchronized (printed) {
                    printed.write(c);
                }
            }
        }, true));
    }

    @After
    public void tearDown() throws Exception {
        System.setOut(out);
    }

    private String printedCode(String prefix) {
        Pattern line = Pattern.compile(Pattern.quote(prefix) + "(\\d+)\\R");
        StandInServer.await("the code from the server", 20, () -> line.matcher(printed.toString()).find());
        Matcher m = line.matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    private Intent nextStarted(String what) {
        try {
            StandInServer.await(what, 20, () -> shadowOf(app).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")", e);
        }
        return shadowOf(app).getNextStartedActivity();
    }

    private Preference_UserSession session() {
        return app.getUserSession();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The OTP-only sign-in screen (no screen of the app starts it: it is opened as the manifest declares it), a user id sent. */
    private LoginViaOtp askForCode(String userId) {
        LoginViaOtp otp = Robolectric.buildActivity(LoginViaOtp.class, new Intent(app, LoginViaOtp.class)).setup().get();
        ((EditText) otp.findViewById(R.id.etUserId)).setText(userId);
        otp.findViewById(R.id.btnGetOtp).performClick();
        return otp;
    }

    @Test
    public void aLoginCodeAloneSignsInAndGoesHome() {
        LoginViaOtp otp = askForCode("lena@initech.example");
        String code = printedCode("Login code for lena@initech.example: ");
        StandInServer.await("the code entry", 20, () -> otp.findViewById(R.id.clOtp).getVisibility() == View.VISIBLE);
        ((OtpTextView) otp.findViewById(R.id.otpView)).setOTP(code);
        Intent next = nextStarted("home after the code");
        assertEquals(MelvodorHomeScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(otp.isFinishing());
        assertTrue(session().getIsLoggedin());
        assertEquals(3, session().getLoginType());
        assertEquals("initech", app.getOrganization().name);
        StandInServer.await("the auto sign-in token", 20, () ->
                app.getSharedPreferences("loginToken", Context.MODE_PRIVATE).getString("autoAuthToken", null) != null);
    }

    @Test
    public void anUnknownIdOrAWrongCodeIsRefused() {
        LoginViaOtp unknown = askForCode("nobody@initech.example");
        StandInServer.await("the refusal", 20, () -> unknown.findViewById(R.id.tvError).getVisibility() == View.VISIBLE);
        assertEquals("No user with this id", text(unknown, R.id.tvError));
        assertEquals(View.GONE, unknown.findViewById(R.id.clOtp).getVisibility());

        LoginViaOtp otp = askForCode("lena@initech.example");
        String code = printedCode("Login code for lena@initech.example: ");
        StandInServer.await("the code entry", 20, () -> otp.findViewById(R.id.clOtp).getVisibility() == View.VISIBLE);
        ((OtpTextView) otp.findViewById(R.id.otpView)).setOTP(code.equals("1111") ? "2222" : "1111");
        StandInServer.await("the wrong code's refusal", 20, () -> otp.findViewById(R.id.tvOtpInvalid).getVisibility() == View.VISIBLE);
        assertTrue(text(otp, R.id.tvOtpInvalid).contains("The user name or password is incorrect."));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(otp.isFinishing());
        assertFalse(session().getIsLoggedin());
    }

    /** Launcher -> splash -> sign-in screen (storage granted as SignInTest does), the private cloud chosen and its PI name sent. */
    private MelvodorLoginActivity privateCloud(String pi) {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashScreen.class, launcher).setup();
        Intent next = nextStarted("the splash screen routes on");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MelvodorLoginActivity login = Robolectric.buildActivity(MelvodorLoginActivity.class, next).setup().get();
        Spinner clouds = login.findViewById(R.id.melvodor_cloud_spinner);
        clouds.setSelection(clouds.getCount() - 1);
        StandInServer.await("the private cloud field", 5, () -> login.findViewById(R.id.cloud_info_holder).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, login.findViewById(R.id.login_info_holder).getVisibility());
        ((EditText) login.findViewById(R.id.privateCloudUrlET)).setText(pi);
        login.findViewById(R.id.continue_button).performClick();
        return login;
    }

    /** The private cloud chosen on the sign-in screen, and its user id and password fields shown for it. */
    private MelvodorLoginActivity signInFields(String pi) {
        MelvodorLoginActivity login = privateCloud(pi);
        StandInServer.await("the private cloud's answer", 20, () -> login.findViewById(R.id.login_info_holder).getVisibility() == View.VISIBLE);
        return login;
    }

    private static void signIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.userNameET)).setText(user);
        ((EditText) login.findViewById(R.id.passwordET)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    @Test
    public void aPrivateCloudSignsInOnItsOwnHost() {
        // Storage as on a device, so that the screen keeps the certificates it downloads.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MelvodorLoginActivity login = signInFields("acme.vendor.example");
        signIn(login, "asha@acme.example", "asha-pass-1");
        Intent next = nextStarted("the screen after sign-in");
        assertEquals(MelvodorHomeScreen.class.getName(), next.getComponent().getClassName());
        Spinner clouds = login.findViewById(R.id.melvodor_cloud_spinner);
        assertEquals(clouds.getCount() - 1, session().getMelvodorCloudId());
        assertEquals("acme.vendor.example", session().getMelvodorPrivateCloudUrl());
        assertEquals("https://acme.vendor.example", MelvodorUtility.getInstance().getMelvodorUrl(app));
        StandInServer.await("the private cloud's certificate", 20, () ->
                MelvodorUtility.getInstance().isFileExist("acme.vendor.example.bks", app, true) != null);
    }

    @Test
    public void theSignInScreenKeepsThePrivateCloudChosenBefore() {
        Robolectric.buildActivity(SplashScreen.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent next = nextStarted("the splash screen routes on");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The choice a sign-in on the private cloud stores (aPrivateCloudSignsInOnItsOwnHost).
        int privateCloud = app.getResources().getStringArray(R.array.melvodor_clouds).length - 1;
        session().putMelvodorCloudId(privateCloud);
        MelvodorLoginActivity login = Robolectric.buildActivity(MelvodorLoginActivity.class, next).setup().get();
        StandInServer.await("the private cloud field", 5, () -> login.findViewById(R.id.cloud_info_holder).getVisibility() == View.VISIBLE);
        assertEquals(privateCloud, ((Spinner) login.findViewById(R.id.melvodor_cloud_spinner)).getSelectedItemPosition());
    }

    /**
     * Plays the sign-in screen's web view (Robolectric's loads nothing): fetches the page the app loaded, keeping cookies in
     * the app's CookieManager and following meta refreshes, tells the app's web view client each finished page, and on a
     * page holding a sign-in form posts the values the app's script put into it, or else the ones the user types (typed).
     */
    private static void browse(WebView webView, String... typed) throws Exception {
        ShadowWebView shadow = shadowOf(webView);
        String url = shadow.getLastLoadedUrl();
        String post = null;
        for (int page = 0; page < 6 && url != null; page++) {
            String html = fetch(url, post);
            post = null;
            String script = shadow.getLastEvaluatedJavascript();
            WebViewClient client = shadow.getWebViewClient();
            if (client != null) client.onPageFinished(webView, url);
            Matcher refresh = Pattern.compile("http-equiv=\"refresh\" content=\"0;url=([^\"]+)\"").matcher(html);
            Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\"").matcher(html);
            String next = null;
            if (refresh.find()) {
                next = refresh.group(1);
            } else if (form.find() && shadow.getLastEvaluatedJavascript() != null && shadow.getLastEvaluatedJavascript() != script) {
                Matcher value = Pattern.compile("getElementById\\('(\\w+)'\\)\\.value = '((?:\\\\.|[^'\\\\])*)'")
                        .matcher(shadow.getLastEvaluatedJavascript());
                StringBuilder fields = new StringBuilder();
                while (value.find()) {
                    fields.append(fields.length() == 0 ? "" : "&").append(value.group(1)).append('=')
                            .append(URLEncoder.encode(value.group(2).replaceAll("\\\\(.)", "$1"), "UTF-8"));
                }
                shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(null);
                next = form.group(1);
                post = fields.toString();
            } else if (typed.length == 2 && form.find(0)) {
                next = new URL(new URL(url), form.group(1)).toString();
                post = "username=" + URLEncoder.encode(typed[0], "UTF-8") + "&password=" + URLEncoder.encode(typed[1], "UTF-8");
                typed = new String[0];
            }
            url = next;
        }
    }

    private static String fetch(String url, String post) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) c.setRequestProperty("Cookie", cookies);
        if (post != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(post.getBytes("UTF-8"));
        }
        for (Map.Entry<String, List<String>> header : c.getHeaderFields().entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) CookieManager.getInstance().setCookie(url, cookie);
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    @Test
    public void anSsoOrganisationSignsInThroughTheIdpPage() throws Exception {
        MelvodorLoginActivity login = signInFields("initech.vendor.example");
        signIn(login, "lena@initech.example", "lena-pass-1");
        WebView webView = login.findViewById(R.id.webview);
        StandInServer.await("the sign-in page", 20, () -> shadowOf(webView).getLastLoadedUrl() != null);
        assertEquals("https://initech.company.example/saml/login?dt=3", shadowOf(webView).getLastLoadedUrl());
        browse(webView);
        Intent next = nextStarted("the screen after the SSO sign-in");
        assertEquals(MelvodorHomeScreen.class.getName(), next.getComponent().getClassName());
        assertEquals(1, session().getLoginType());
        assertTrue(session().getIsLoggedin());
        assertEquals("initech", app.getOrganization().name);
        assertEquals(13, app.getOrganization().id);
    }

    @Test
    public void theIdpRefusesAWrongPasswordAndAnOccupiedLicence() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.DATA.toPath()), "UTF-8")).getAsJsonObject();
        for (com.google.gson.JsonElement org : data.getAsJsonArray("organisations")) {
            if ("initech".equals(org.getAsJsonObject().get("name").getAsString())) org.getAsJsonObject().addProperty("licences", 0);
        }
        File copy = folder.newFile("data.json");
        Files.write(copy.toPath(), data.toString().getBytes("UTF-8"));
        StandInServer.start(copy);
        MelvodorLoginActivity login = signInFields("initech.vendor.example");
        WebView webView = login.findViewById(R.id.webview);
        String[] expected = {MelvodorUtility.getInstance().getErrorForCode(1, app), login.getString(R.string.different_session_message)};
        String[] passwords = {"wrong-pass", "lena-pass-1"};
        for (int i = 0; i < 2; i++) {
            WebViewClient before = shadowOf(webView).getWebViewClient();
            ShadowToast.reset();
            signIn(login, "lena@initech.example", passwords[i]);
            StandInServer.await("the sign-in page", 20, () -> shadowOf(webView).getWebViewClient() != before);
            browse(webView);
            StandInServer.await("the refusal", 20, () -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            assertTrue(login.findViewById(R.id.loginButton).isEnabled());
        }
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(session().getIsLoggedin());
    }

    /** Kiran signs in to the third-party organisation hooli through its provider's page, up to the screen that comes next. */
    private Intent thirdPartySignIn() throws Exception {
        MelvodorLoginActivity login = privateCloud("hooli.vendor.example");
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        StandInServer.await("the provider's screen", 20, () -> {
            // The list also holds the screens started without a result (the splash screen's start of this one).
            for (ShadowActivity.IntentForResult i; (i = shadowOf(login).getNextStartedActivityForResult()) != null; ) {
                if (WebViewLoginActivity.class.getName().equals(i.intent.getComponent().getClassName())) asked[0] = i;
            }
            return asked[0] != null;
        });
        ShadowActivity.IntentForResult started = asked[0];
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the same starts, as the application saw them
        }
        WebViewLoginActivity provider = Robolectric.buildActivity(WebViewLoginActivity.class, started.intent).setup().get();
        browse(provider.findViewById(R.id.webview), "kiran@hooli.example", "kiran-pass-1");
        assertTrue(provider.isFinishing());
        shadowOf(login).receiveResult(started.intent, shadowOf(provider).getResultCode(), shadowOf(provider).getResultIntent());
        // The screen confirms the session through a legacy request (REQ 183); its service runs as the system would run it.
        StandInServer.await("the session check", 20, () -> shadowOf(app).peekNextStartedService() != null);
        Robolectric.buildService(MelvodorHttpService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        return nextStarted("the screen after the third-party sign-in");
    }

    @Test
    public void aThirdPartyOrganisationSignsInThroughItsProvidersPage() throws Exception {
        assertEquals(MelvodorHomeScreen.class.getName(), thirdPartySignIn().getComponent().getClassName());
        assertEquals(2, session().getLoginType());
        assertTrue(session().getIsLoggedin());
        assertNotNull(session().getThirdPartyToken());
        assertEquals("hooli", app.getOrganization().name);
    }

    @Test
    public void anEndedThirdPartySessionIsRenewedWithItsToken() throws Exception {
        thirdPartySignIn();
        String token = session().getThirdPartyToken();
        String cookie = session().getJSessionId();
        // Signed out elsewhere: the server ends the session.
        HttpURLConnection logout = (HttpURLConnection) new URL("https://hooli.vendor.example/social/multipleLogout.do").openConnection();
        logout.setRequestProperty("Cookie", cookie);
        assertEquals(200, logout.getResponseCode());
        // The next call of any screen gets the sign-in page; the app signs in again with its token and repeats the call.
        OrganizationExtraInfo info = MelvodorApiManager.getMelvodorWebService(app)
                .getOrganizationExtraInfoFromApi(MelvodorUtility.getInstance().getMelvodorUrl(app) + "/t/getUserInfo.do").blockingGet();
        assertEquals(Integer.valueOf(14), info.orgId);
        assertNotEquals(token, session().getThirdPartyToken());
        assertNotEquals(cookie, session().getJSessionId());
    }
}
