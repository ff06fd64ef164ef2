package com.android.melvodor.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.melvodor.MelvodorHomeScreen;
import com.android.melvodor.MelvodorLoginActivity;
import com.android.melvodor.SetupOtpActivity;
import com.android.melvodor.SplashScreen;
import com.android.melvodor.TimeZoneIntermediate;
import com.android.melvodor.TimeZoneSelector;
import com.android.melvodor.testing.StandInServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.SetupPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shell jobs 7, 9, 10 and 11 (codes, forgotten and new passwords, time zone) against the backend stand-in, signing in as SignInTest does. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {

    @Rule
    public StandInServer server = new StandInServer();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    /** What the stand-in prints (the codes it "mails"), copied while the test runs. */
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private PrintStream out;

    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Starts a screen as the system does; @After destroys it, which ends its pending server calls (AutoDispose). */
    private <T extends Activity> org.robolectric.android.controller.ActivityController<T> open(Class<T> screen, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c;
    }

    @After
    public void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        out = System.out;
        System.setOut(new PrintStream(new TeeStream(out, printed), true));
    }

    @After
    public void tearDown() {
        System.setOut(out);
    }

    /** Starts the stand-in with a changed copy of its data. */
    private void data(Consumer<JsonObject> change) throws Exception {
        JsonObject d = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.DATA.toPath()), "UTF-8")).getAsJsonObject();
        change.accept(d);
        File copy = folder.newFile();
        Files.write(copy.toPath(), d.toString().getBytes("UTF-8"));
        StandInServer.start(copy);
    }

    private static JsonObject first(JsonObject d, String list) {
        return d.getAsJsonArray(list).get(0).getAsJsonObject();
    }

    private Intent nextStarted(String what) {
        StandInServer.await(what, 20, () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertStarts(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Launcher -> splash -> sign-in screen (storage granted, as SignInTest does). */
    private Activity loginScreen() {
        open(SplashScreen.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = nextStarted("the splash screen routes on");
        assertStarts(MelvodorLoginActivity.class, next);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return open(MelvodorLoginActivity.class, next).get();
    }

    /** Signs in through the sign-in screen; returns the screen it opens next. */
    private Intent signIn(String user, String password) {
        Activity login = loginScreen();
        type(login, R.id.userNameET, user);
        type(login, R.id.passwordET, password);
        ShadowToast.reset();
        login.findViewById(R.id.loginButton).performClick();
        StandInServer.await("the screen after sign-in", 20, () -> shadowOf(app).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null);
        assertNotNull("refused: " + ShadowToast.getTextOfLatestToast(), shadowOf(app).peekNextStartedActivity());
        return shadowOf(app).getNextStartedActivity();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private String printedCode(String prefix) {
        Pattern line = Pattern.compile(Pattern.quote(prefix) + "(\\d+)\\R");
        StandInServer.await("the code from the server", 20, () -> line.matcher(printed.toString()).find());
        Matcher m = line.matcher(printed.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theLoginCodeOfAnOtpOrganisationOpensHome() throws Exception {
        data(d -> first(d, "organisations").addProperty("isOtpEnabled", true));
        Intent next = signIn("asha@acme.example", "asha-pass-1");
        assertStarts(SetupOtpActivity.class, next);
        Activity otp = open(SetupOtpActivity.class, next).get();
        type(otp, R.id.otpText, printedCode("OTP for asha@acme.example: "));
        assertStarts(MelvodorHomeScreen.class, nextStarted("home after the code"));
        assertTrue(otp.isFinishing());
        assertTrue(((MelvodorApplication) app).getMelvodorOrganizationDetail().organisations.get(0).isOtpVerified);
    }

    @Test
    public void wrongLoginCodesCountDownTheAttempts() throws Exception {
        data(d -> first(d, "organisations").addProperty("isOtpEnabled", true));
        Activity otp = open(SetupOtpActivity.class, signIn("asha@acme.example", "asha-pass-1")).get();
        String code = printedCode("OTP for asha@acme.example: ");
        String wrong = code.equals("1111") ? "2222" : "1111";
        EditText field = otp.findViewById(R.id.otpText);
        for (int attempt = 1; attempt <= 3; attempt++) {
            field.setText(wrong);
            // The third refusal shows the invalid-code message instead of the attempts left.
            String left = attempt < 3 ? otp.getResources().getQuantityString(R.plurals.attempts_left, 3 - attempt, 3 - attempt)
                    : otp.getString(R.string.invalid_code);
            StandInServer.await("refusal " + left, 20, () -> left.equals(text(otp, R.id.otpError)));
            assertEquals(View.VISIBLE, otp.findViewById(R.id.regenerateButton).getVisibility());
        }
        assertFalse(field.isFocusable());
        assertFalse(otp.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCode() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.userNameET, "asha@acme.example");
        login.findViewById(R.id.forgotPassword).performClick();
        Intent next = nextStarted("the forgot-password screen");
        assertStarts(com.android.melvodor.ForgotPasswordActivity.class, next);
        Activity forgot = open(com.android.melvodor.ForgotPasswordActivity.class, next).get();
        assertEquals("asha@acme.example", text(forgot, R.id.forgot_password_user_id));
        forgot.findViewById(R.id.send_code_button).performClick();
        String code = printedCode("Password reset code for asha@acme.example: ");
        StandInServer.await("the code step", 20, () -> forgot.findViewById(R.id.verification_code) != null);
        // A wrong code: the server's refusal shows and the screen stays.
        type(forgot, R.id.verification_code, code.equals("111111") ? "222222" : "111111");
        forgot.findViewById(R.id.verify_button).performClick();
        // The code step is added over the first step, which has an error line of the same id.
        View step = ((androidx.fragment.app.FragmentActivity) forgot).getSupportFragmentManager().findFragmentById(R.id.container).getView();
        StandInServer.await("the refusal", 20, () -> step.findViewById(R.id.error_alert).isShown()
                && ((TextView) step.findViewById(R.id.error_alert)).getText().toString().equals("The code is incorrect."));
        type(forgot, R.id.verification_code, code);
        forgot.findViewById(R.id.verify_button).performClick();
        next = nextStarted("the new-password screen");
        assertStarts(SetupPasswordActivity.class, next);
        assertTrue(forgot.isFinishing());
        Activity password = open(SetupPasswordActivity.class, next).get();
        type(password, R.id.passwordET1, "Reset#pass7");
        type(password, R.id.passwordET2, "Reset#pass7");
        password.findViewById(R.id.changePasswordButton).performClick();
        StandInServer.await("the new password stored", 20, password::isFinishing);
        assertStarts(MelvodorHomeScreen.class, signIn("asha@acme.example", "Reset#pass7"));
    }

    @Test
    public void aFirstPasswordIsSetThenTheTimeZoneThenHome() throws Exception {
        data(d -> {
            first(d, "users").addProperty("mustSetPassword", true);
            first(d, "users").addProperty("firstConfigurationRequired", true);
        });
        Intent next = signIn("asha@acme.example", "asha-pass-1");
        assertStarts(SetupPasswordActivity.class, next);
        Activity password = open(SetupPasswordActivity.class, next).get();
        type(password, R.id.passwordET1, "First#pass9");
        type(password, R.id.passwordET2, "First#pass9");
        password.findViewById(R.id.changePasswordButton).performClick();
        next = nextStarted("the time zone after the password");
        assertStarts(TimeZoneIntermediate.class, next);
        Activity zone = open(TimeZoneIntermediate.class, next).get();
        // The screen fetches the organisation as it opens; an answer that came after the submit's would go home with it.
        StandInServer.await("the organisation fetched as the screen opens", 20,
                () -> !(boolean) org.robolectric.util.ReflectionHelpers.getField(zone, "isFirstTimeZoneSet"));
        zone.findViewById(R.id.submitTimeZoneButton).performClick();
        assertStarts(MelvodorHomeScreen.class, nextStarted("home after the time zone"));
        assertTrue(((MelvodorApplication) app).getMelvodorOrganizationDetail().isFirstPasswordSet);
        assertFalse(((MelvodorApplication) app).getMelvodorOrganizationDetail().isFirstConfigurationRequired);
    }

    @Test
    public void aPickedTimeZoneReachesTheServer() throws Exception {
        data(d -> first(d, "users").addProperty("firstConfigurationRequired", true));
        Intent next = signIn("asha@acme.example", "asha-pass-1");
        assertStarts(TimeZoneIntermediate.class, next);
        org.robolectric.android.controller.ActivityController<TimeZoneIntermediate> zone =
                open(TimeZoneIntermediate.class, next);
        zone.get().findViewById(R.id.timeZoneSelectorLayout).performClick();
        Intent pick = shadowOf(zone.get()).getNextStartedActivityForResult().intent;
        shadowOf(app).getNextStartedActivity();
        assertStarts(TimeZoneSelector.class, pick);
        Intent picked = new Intent().setData(android.net.Uri.parse("TimeZoneSelected")).putExtra("selectedTimeZone", "Europe/Lisbon");
        shadowOf(zone.get()).receiveResult(pick, Activity.RESULT_OK, picked);
        zone.get().findViewById(R.id.submitTimeZoneButton).performClick();
        assertStarts(MelvodorHomeScreen.class, nextStarted("home after the time zone"));
        assertEquals("Europe/Lisbon", ((MelvodorApplication) app).getUserSession().getCurrentTimeZone());
        assertEquals("Europe/Lisbon", com.android.melvodor.data.remote.MelvodorApiManager.getInstance(app)
                .getQuickConsoleDetails(0, 0).blockingGet().currentTimeZone);
    }

    /** The picker shows a zone with its offset of today: Singapore's is +08:00 (in 1970 it was +07:30). */
    @Test
    public void thePickerShowsAZonesOffsetOfToday() {
        TimeZoneSelector picker = open(TimeZoneSelector.class, new Intent(app, TimeZoneSelector.class)).get();
        type(picker, R.id.timezone_search_text, "Asia/Singapore");
        android.widget.ListView zones = picker.findViewById(R.id.timeZoneList);
        StandInServer.await("the zone found", 10, () -> zones.getAdapter().getCount() == 1);
        TextView offset = zones.getAdapter().getView(0, null, zones).findViewById(R.id.timeZoneProperty);
        assertTrue(offset.getText().toString(), offset.getText().toString().startsWith("(+08:00) "));
    }

    @Test
    public void theApplicationRelaysConnectivityToTheLists() {
        // The talk, task and approval lists listen for "broadcast.network", which the network receiver sends.
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        Intent relayed = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("broadcast.network".equals(sent.getAction())) relayed = sent;
        }
        assertNotNull("no broadcast.network", relayed);
        assertTrue(relayed.getBooleanExtra("IS_CONNECTED", false));
    }

    /** A second change while connected keeps the lists online, and a loss of the network after a reconnection is told again. */
    @Test
    public void theListsAreToldEachLossOfTheNetworkAndNoOther() {
        android.net.NetworkInfo network = app.getSystemService(android.net.ConnectivityManager.class).getActiveNetworkInfo();
        networkChanged(network);
        java.util.List<Boolean> told = networkChanged(network);
        assertFalse("offline while connected: " + told, told.contains(false));
        told = networkChanged(null);
        assertFalse(told.get(told.size() - 1));
        told = networkChanged(network);
        assertTrue(told.get(told.size() - 1));
        told = networkChanged(null);
        assertFalse("the second loss: " + told, told.get(told.size() - 1));
    }

    /** The device's network becomes the given one (none for null) and the system says so; what the lists were told since the test began. */
    private java.util.List<Boolean> networkChanged(android.net.NetworkInfo network) {
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        java.util.List<Boolean> told = new java.util.ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("broadcast.network".equals(sent.getAction())) told.add(sent.getBooleanExtra("IS_CONNECTED", true));
        }
        return told;
    }

    /** Copies what is written to two streams. */
    private static final class TeeStream extends java.io.OutputStream {
        private final java.io.OutputStream a;
        private final java.io.OutputStream b;

        TeeStream(java.io.OutputStream a, java.io.OutputStream b) {
            this.a = a;
            this.b = b;
        }

        @Override
        public void write(int c) throws java.io.IOException {
            a.write(c);
            synchronized (b) {
                b.write(c);
            }
        }
    }

    /** A cursor list with a header and a footer: each row keeps its own id (stable ids), the header and the footer take 0. */
    @Test
    public void aCursorListWithHeaderAndFooterGivesEachRowItsOwnId() {
        android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[]{"_id"});
        rows.addRow(new Object[]{11L});
        rows.addRow(new Object[]{12L});
        rows.addRow(new Object[]{13L});
        com.android.melvodor.adapters.BaseRecyclerCursorAdapter adapter = new com.android.melvodor.adapters.BaseRecyclerCursorAdapter(app, rows) {
            public void onBindViewFooterHolder(FooterHolder vh, int position) { }
            public void onBindViewHeaderHolder(HeaderHolder vh, int position) { }
            public void onBindViewItemHolder(ItemHolder vh, android.database.Cursor cursor, int position) { }
            protected ItemHolder getItemHolder(View inflate) { return null; }
            protected int getHeaderLayoutId() { return -1; }
            protected HeaderHolder getHeaderHolder(View inflate) { return null; }
            protected int getItemLayoutId() { return -1; }
            protected int getFooterLayoutId() { return -1; }
            protected FooterHolder getFooterHolder(View inflate) { return null; }
        };
        adapter.setViewType(com.android.melvodor.adapters.BaseRecyclerCursorAdapter.RECYCLER_VIEW_TYPE_HEADER_FOOTER);
        long[] ids = new long[adapter.getItemCount()];
        for (int i = 0; i < ids.length; i++) ids[i] = adapter.getItemId(i);
        org.junit.Assert.assertArrayEquals(new long[]{0, 11, 12, 13, 0}, ids);
    }

    /** A course page whose title is empty is loaded again once, then shown: the loading dialog goes. */
    @Test
    public void aCoursePageWithAnEmptyTitleIsShownAfterOneReload() {
        Intent intent = new Intent(app, com.android.melvodor.XLScromViewActivity.class).putExtra("URL", "https://acme.cloud.example/files/course.html");
        Activity screen = open(com.android.melvodor.XLScromViewActivity.class, intent).get();
        android.webkit.WebView web = screen.findViewById(R.id.xlScormView);
        android.webkit.WebView page = new android.webkit.WebView(screen) {
            @Override
            public String getTitle() {
                return "";
            }
        };
        for (int load = 0; load < 2; load++) {
            shadowOf(web).getWebViewClient().onPageFinished(page, "https://acme.cloud.example/files/course.html");
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
