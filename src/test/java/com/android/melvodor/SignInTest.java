package com.android.melvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.testing.StandInServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvodor.wooqertalk.ForceUpdateActivity;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2, 8 and 47: opening the app, signing in with user id and password (non-SSO), choosing the organisation, forced update. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public StandInServer server = new StandInServer();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** The activity the app started next, waiting for it (the app decides on the main looper, after answers from the server). */
    private Intent nextStarted(String what) {
        StandInServer.await(what, 20, () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the app from the launcher on a fresh install and follows it to the sign-in screen. */
    private ActivityController<MelvodorLoginActivity> openLoginScreen() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launcher);
        Robolectric.buildActivity(SplashScreen.class, launcher).setup();
        Intent next = nextStarted("the splash screen routes on");
        assertEquals(MelvodorLoginActivity.class.getName(), next.getComponent().getClassName());
        // The user grants the storage permission that the screen asks for before its update check.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(MelvodorLoginActivity.class, next).setup();
    }

    private static void signIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.userNameET)).setText(user);
        ((EditText) login.findViewById(R.id.passwordET)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
    }

    private Preference_UserSession session() {
        return ((MelvodorApplication) app).getUserSession();
    }

    @Test
    public void freshInstallOpensTheSignInScreen() {
        Activity login = openLoginScreen().get();
        assertFalse(session().getIsLoggedin());
        assertTrue(login.findViewById(R.id.loginButton).isEnabled());
    }

    @Test
    public void signInStoresTheSessionAndGoesHome() {
        ActivityController<MelvodorLoginActivity> login = openLoginScreen();
        signIn(login.get(), "asha@acme.example", "asha-pass-1");
        Intent next = nextStarted("the screen after sign-in");
        assertEquals(MelvodorHomeScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(login.get().isFinishing());
        assertTrue(session().getIsLoggedin());
        assertNotNull(session().getJSessionId());
    }

    @Test
    public void signInNeedsTheLicenceAndTheRightPassword() {
        Activity login = openLoginScreen().get();
        login.findViewById(R.id.acceptLicense).performClick();
        signIn(login, "asha@acme.example", "asha-pass-1");
        assertEquals(login.getString(R.string.accept_licence), ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.loginButton).isEnabled());

        login.findViewById(R.id.acceptLicense).performClick();
        signIn(login, "asha@acme.example", "wrong-pass");
        StandInServer.await("the refusal", 20, () -> login.findViewById(R.id.loginButton).isEnabled()
                && !login.getString(R.string.accept_licence).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The user name or password is incorrect.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(session().getIsLoggedin());
    }

    @Test
    public void aUserIdOfNoOrganisationIsRefusedAndTheButtonComesBack() {
        Activity login = openLoginScreen().get();
        signIn(login, "nobody@acme.example", "asha-pass-1");
        StandInServer.await("the refusal", 20, () -> login.getString(R.string.invalid_username).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.findViewById(R.id.loginButton).isEnabled());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.loadingView).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aUserOfSeveralOrganisationsSignsInToTheOneChosen() {
        ActivityController<MelvodorLoginActivity> login = openLoginScreen();
        signIn(login.get(), "ravi@acme.example", "ravi-pass-1");
        Intent next = nextStarted("the organisation list");
        assertEquals(MelvodorOrganizationListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(MelvodorOrganizationListActivity.class, next).setup().get();
        RecyclerView orgs = list.findViewById(R.id.org_listView);
        orgs.measure(0, 0);
        orgs.layout(0, 0, 480, 800);
        assertEquals(2, orgs.getAdapter().getItemCount());
        orgs.findViewHolderForAdapterPosition(1).itemView.performClick();
        next = nextStarted("the screen after choosing globex");
        assertEquals(MelvodorHomeScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("globex", ((MelvodorApplication) app).getOrganization().name);
    }

    @Test
    public void theDrawersChangeOfOrganisationSignsInToTheOneChosen() {
        signIn(openLoginScreen().get(), "ravi@acme.example", "ravi-pass-1");
        Activity list = Robolectric.buildActivity(MelvodorOrganizationListActivity.class, nextStarted("the organisation list")).setup().get();
        RecyclerView orgs = list.findViewById(R.id.org_listView);
        orgs.measure(0, 0);
        orgs.layout(0, 0, 480, 800);
        orgs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent home = nextStarted("home in acme");
        // The provider the manifest declares for Picasso (the home screen's toolbar logo), as the system starts it.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        MelvodorHomeScreen screen = Robolectric.buildActivity(MelvodorHomeScreen.class, home).setup().get();
        ((com.google.android.material.navigation.NavigationView) screen.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.change_pi, 0);
        StandInServer.await("the drawer's organisation list", 10, () -> screen.findViewById(R.id.org_listView) != null);
        orgs = screen.findViewById(R.id.org_listView);
        orgs.measure(0, 0);
        orgs.layout(0, 0, 480, 800);
        orgs.findViewHolderForAdapterPosition(1).itemView.performClick();
        StandInServer.await("the home screen again", 20, () -> androidx.navigation.Navigation.findNavController(screen, R.id.main_content)
                .getCurrentDestination().getId() != R.id.change_pi);
        assertEquals("globex", ((MelvodorApplication) app).getOrganization().name);
        // The server's session is globex's.
        assertEquals(12, (int) com.android.melvodor.data.remote.MelvodorApiManager.getMelvodorWebService(app).getOrganizationExtraInfoFromApi(
                com.android.melvodor.util.MelvodorUtility.getInstance().getMelvodorUrl(app) + "/t/getUserInfo.do").blockingGet().orgId);
    }

    @Test
    public void aServerMinimumAboveThisBuildForcesTheUpdate() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.DATA.toPath()), "UTF-8")).getAsJsonObject();
        data.addProperty("minimumBuild", 170);
        File copy = folder.newFile("data.json");
        Files.write(copy.toPath(), data.toString().getBytes("UTF-8"));
        StandInServer.start(copy);
        ActivityController<MelvodorLoginActivity> login = openLoginScreen();
        assertEquals(ForceUpdateActivity.class.getName(), nextStarted("the update check").getComponent().getClassName());
        assertTrue(login.get().isFinishing());
    }
}
