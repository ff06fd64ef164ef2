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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.android.melvodor.MelvodorHomeScreen;
import com.android.melvodor.MelvodorLoginActivity;
import com.android.melvodor.PasscodeActivity;
import com.android.melvodor.SplashScreen;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.testing.StandInServer;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Shell jobs 14 (home console), 12 (passcode), 48 (log out), 41 (profile) and 44 (retro) after signing in as SignInTest does. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    @Rule
    public StandInServer server = new StandInServer();

    private Application app;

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
        // A late thread of this test may make the next test's AppPreference on this application (its singleton is made on
        // the first context that asks), whose pin would then lock the next sign-in: the pin goes with the test.
        AppPreference.getInstance(app).setBooleanByKey("IsPasscodeRequired", false);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The provider the manifest declares for Picasso (the home screen's toolbar logo), as the system starts it.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
    }

    private Intent nextStarted(String what) {
        StandInServer.await(what, 20, () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Launcher -> splash -> sign-in screen -> asha signs in -> the home screen the app opens. */
    private ActivityController<MelvodorHomeScreen> home() {
        open(SplashScreen.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = nextStarted("the sign-in screen");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity login = open(MelvodorLoginActivity.class, next).get();
        ((EditText) login.findViewById(R.id.userNameET)).setText("asha@acme.example");
        ((EditText) login.findViewById(R.id.passwordET)).setText("asha-pass-1");
        login.findViewById(R.id.loginButton).performClick();
        next = nextStarted("home after sign-in");
        assertEquals(MelvodorHomeScreen.class.getName(), next.getComponent().getClassName());
        return open(MelvodorHomeScreen.class, next);
    }

    /** A shown text view anywhere under the view. */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Waits for the condition while running the request services the app starts, as the system would. */
    private void serve(String what, java.util.function.BooleanSupplier condition) {
        StandInServer.await(what, 30, () -> {
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (com.android.melvodor.http.MelvodorHttpService.class.getName().equals(started.getComponent().getClassName())) {
                    Robolectric.buildService(com.android.melvodor.http.MelvodorHttpService.class, started).create().startCommand(0, 1);
                }
            }
            return condition.getAsBoolean();
        });
    }

    /** Opens the country or city list the screen asked for, picks the named row and hands the choice back to the screen. */
    private void pick(Activity from, String name) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        Activity list = open(com.android.melvodor.wooqertalk.SelectCountryCityActivity.class, asked.intent).get();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.answer_list_view);
        serve("the list of " + name, () -> shows(rows, name) || layOut(rows));
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = rows.getChildAt(i).findViewById(R.id.ans_text);
            if (row.getText().toString().equals(name)) row.performClick();
        }
        StandInServer.await("the choice of " + name, 10, list::isFinishing);
        shadowOf(from).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** Lays the list out as a screen would (false, so it can stand in a wait's condition). */
    private static boolean layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return false;
    }

    @Test
    public void homeShowsTheConsoleOfTheServer() {
        Activity home = home().get();
        View root = home.getWindow().getDecorView();
        StandInServer.await("the console", 30, () -> shows(root, "Customer service basics"));
        assertTrue(shows(root, "New window display goes up on Monday."));
        assertTrue(shows(root, "Store opening checklist"));
        assertEquals("1", ((TextView) home.findViewById(R.id.homeScreenTaskCount)).getText().toString());
        // The locale update after sign-in sends the saved zone and keeps it: the drawer shows it.
        TextView zone = ((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.navigation)).getMenu()
                .findItem(R.id.timezone).getActionView().findViewById(R.id.navigation_item_subtitle);
        StandInServer.await("the zone on the drawer", 20, () -> zone.getText().length() > 0);
        assertNotNull(((com.melvodor.wooqertalk.MelvodorApplication) app).getUserSession().getCurrentTimeZone());
    }

    /** asha's stored locale is en_IN; the device's (en_US) is one the app supports, so home sends it to the server. */
    @Test
    public void aSupportedDeviceLocaleReachesTheServer() {
        home();
        String device = app.getResources().getConfiguration().locale.toString();
        StandInServer.await("the device locale on the server", 30, () -> device.equals(com.android.melvodor.data.remote.MelvodorApiManager
                .getInstance(app).getQuickConsoleDetails(0, 0).blockingGet().currentLocale));
    }

    @Test
    public void aProfileEditChangesTheServerAndShowsOnTheProfile() {
        MelvodorHomeScreen home = home().get();
        com.google.android.material.navigation.NavigationView drawer = home.findViewById(R.id.navigation);
        drawer.getHeaderView(0).findViewById(R.id.user_container).performClick();
        StandInServer.await("the profile", 20, () -> home.findViewById(R.id.profileName) != null
                && "Asha Rao".equals(((TextView) home.findViewById(R.id.profileName)).getText().toString()));
        shadowOf(home).clickMenuItem(R.id.action_edit);
        StandInServer.await("the edit form", 10, () -> home.findViewById(R.id.firstNameEdit) != null);
        ((EditText) home.findViewById(R.id.firstNameEdit)).setText("Asha M");
        ((EditText) home.findViewById(R.id.aboutEdit)).setText("Runs the MG Road store.");
        home.findViewById(R.id.countryEdit).performClick();
        pick(home, "United Kingdom");
        assertEquals("", ((TextView) home.findViewById(R.id.cityEdit)).getText().toString());
        home.findViewById(R.id.cityEdit).performClick();
        pick(home, "London");
        shadowOf(home).clickMenuItem(R.id.action_done);
        serve("the profile again, as the server now has it", () -> home.findViewById(R.id.profileName) != null
                && "Asha M Rao".equals(((TextView) home.findViewById(R.id.profileName)).getText().toString()));
        assertEquals("Runs the MG Road store.", ((TextView) home.findViewById(R.id.aboutMe)).getText().toString());
        com.android.melvodor.data.local.entity.user.User stored = AppPreference.getInstance(app).userPref.get();
        assertEquals(2, stored.countryId);
        assertEquals(3, stored.cityId);
    }

    @Test
    public void aChosenRetroVideoIsUploadedByTheWorkerAndBecomesTheConsolesRetro() throws Exception {
        StandInServer.networkUp(app);
        MelvodorHomeScreen home = home().get();
        StandInServer.await("the home fragment", 20, () -> home.getSupportFragmentManager().findFragmentById(R.id.main_content) != null
                && !home.getSupportFragmentManager().findFragmentById(R.id.main_content).getChildFragmentManager().getFragments().isEmpty());
        androidx.fragment.app.Fragment console = home.getSupportFragmentManager().findFragmentById(R.id.main_content).getChildFragmentManager().getFragments().get(0);
        // The clip as the trim screen hands it back (already in the app's cache, so not compressed again).
        java.io.File clip = new java.io.File(app.getCacheDir(), "MelvodorTempCache/clip.mp4");
        clip.getParentFile().mkdirs();
        Files.write(clip.toPath(), new byte[2048]);
        com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails video = new com.android.melvodor.data.local.entity.process.evaluation.question.VideoDetails();
        video.filePath = clip.getPath();
        video.retroVideoTitle = "Diwali window";
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("VIDEO_DETAILS", video);
        console.onActivityResult(1612, Activity.RESULT_OK, new Intent().putExtra("VIDEO_BUNDLE", bundle));
        com.android.melvodor.data.remote.MelvodorWebService server = com.android.melvodor.data.remote.MelvodorApiManager.getInstance(app);
        long[] next = {0};
        StandInServer.await("the uploaded retro on the console", 30, () -> {
            if (System.currentTimeMillis() < next[0]) return false;
            next[0] = System.currentTimeMillis() + 500;
            com.android.melvodor.data.local.entity.user.ConsoleDetailsResponse answer = server.getQuickConsoleDetails(0, 0).blockingGet();
            return answer.retro != null && "Diwali window".equals(answer.retro.retroName);
        });
    }

    /** Job 44: a user with the media right sees the console's retro with its change button, the way to upload another. */
    @Test
    public void theConsolesRetroOffersItsChangeToAUserWithTheMediaRight() throws Exception {
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(new String(Files.readAllBytes(StandInServer.DATA.toPath()), "UTF-8")).getAsJsonObject();
        data.getAsJsonArray("users").get(0).getAsJsonObject().add("retro", com.google.gson.JsonParser.parseString(
                "{\"retro\": \"Diwali window\", \"retroPath\": \"/t/getFile.do?id=1\", \"mediaType\": \"video\", \"lastActivityTimestamp\": \"1\"}"));
        java.io.File copy = Files.createTempFile("data", ".json").toFile();
        Files.write(copy.toPath(), data.toString().getBytes("UTF-8"));
        StandInServer.start(copy);
        MelvodorHomeScreen home = home().get();
        StandInServer.await("the retro on the console", 30, () -> home.findViewById(R.id.change_retro_layout) != null);
        StandInServer.await("its change button", 10, () -> home.findViewById(R.id.change_retro_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPasscodeSetFromTheDrawerLocksTheAppAfterTheBackground() {
        ActivityController<MelvodorHomeScreen> home = home();
        com.google.android.material.navigation.NavigationView drawer = home.get().findViewById(R.id.navigation);
        drawer.getMenu().performIdentifierAction(R.id.set_pin, 0);
        StandInServer.await("the pin screen", 10, () -> home.get().findViewById(R.id.passcode) != null
                && home.get().findViewById(R.id.passcode).isShown());
        ((EditText) home.get().findViewById(R.id.passcode)).setText("1234");
        StandInServer.await("the confirm step", 10, () -> home.get().findViewById(R.id.passcodeConfirm).isShown());
        ((EditText) home.get().findViewById(R.id.passcodeConfirm)).setText("1234");
        StandInServer.await("the stored pin", 10, () -> AppPreference.getInstance(app).getBooleanByKey("IsPasscodeRequired"));
        shadowOf(app).clearNextStartedActivities();

        MelvodorApplication.setWasInBackground(true);
        home.pause().resume();
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(PasscodeActivity.class.getName(), lock.getComponent().getClassName());
        Activity pin = open(PasscodeActivity.class, lock).get();
        EditText field = pin.findViewById(R.id.passCodeVerify);
        field.setText("9999");
        String left = pin.getResources().getQuantityString(R.plurals.attempts_left, 4, 4);
        StandInServer.await("a refusal", 10, () -> left.equals(((TextView) pin.findViewById(R.id.passcodeAttempts)).getText().toString()));
        assertFalse(pin.isFinishing());
        field.setText("1234");
        StandInServer.await("the unlock", 10, pin::isFinishing);
        assertEquals(0, AppPreference.getInstance(app).getIntByKey("PasscodeAttempts"));
    }

    @Test
    public void logOutEndsTheServerSessionAndClearsTheLocalOne() throws Exception {
        MelvodorHomeScreen home = home().get();
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        int[] exit = {-1};
        // The app ends its process after logging out (System.exit(1)); the test stops that call and keeps the status.
        // The guard stays for the rest of the run: an exit the app makes late must not end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement at : new Throwable().getStackTrace()) {
                    if (at.getMethodName().equals("clearDataBaseRestartApp")) {
                        exit[0] = status;
                        throw new SecurityException("exit " + status);
                    }
                }
            }
        });
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> { });
        System.setOut(new java.io.PrintStream(printed, true));
        try {
            com.google.android.material.navigation.NavigationView drawer = home.findViewById(R.id.navigation);
            drawer.getMenu().performIdentifierAction(R.id.logout, 0);
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            // The logout request runs on the app's request threads; its answer is handled before the exit guard goes.
            StandInServer.await("the end of the process", 20, () -> exit[0] != -1
                    && printed.toString().contains("GET /social/multipleLogout.do -> 200"));
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        } finally {
            System.setOut(out);
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals(1, exit[0]);
        assertFalse(((MelvodorApplication) app).getUserSession().getIsLoggedin());
        assertTrue(printed.toString().contains("GET /social/multipleLogout.do -> 200"));
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && !MelvodorLoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull("the sign-in screen opens again", next);
    }
}
