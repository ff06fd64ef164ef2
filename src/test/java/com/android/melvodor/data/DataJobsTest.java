package com.android.melvodor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;

import androidx.paging.PagedList;
import androidx.work.impl.WorkManagerImpl;

import com.android.melvodor.MelvodorLoginActivity;
import com.android.melvodor.data.datasource.social.BoundaryCallbackHelper;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.data.repositories.social.TalkRepository;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.http.MelvodorHttpService;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.http.workers.SyncWorker;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.social.createTalk.model.CreateTalkRequest;
import com.android.melvodor.testing.StandInServer;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** The data jobs against the backend stand-in: talk list (16), comment (17), new talk through the offline queue (18), contacts sync (27). */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {

    private MelvodorApplication app;

    @Before
    public void signIn() {
        // WorkManager keeps its instance in static fields; each test has a new application.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        StandInServer.start();
        app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        // The device's network is up and validated, which WorkManager's "connected" constraint asks for from API 26 on.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        MelvodorLoginActivity login = Robolectric.buildActivity(MelvodorLoginActivity.class,
                new Intent(app, MelvodorLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.userNameET)).setText("asha@acme.example");
        ((EditText) login.findViewById(R.id.passwordET)).setText("asha-pass-1");
        login.findViewById(R.id.loginButton).performClick();
        StandInServer.await("sign-in", 30, login::isFinishing);
        shadowOf(app).clearNextStartedActivities();
    }

    /** Runs a read off the main thread, as Room requires. */
    private static <T> T read(Callable<T> query) {
        return Single.fromCallable(query).subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Starts the service the app asked for, as the system would. */
    private void runStartedService(Class<? extends android.app.Service> type) {
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!type.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(type, started).create().startCommand(0, 1);
    }

    /** Opens the talk list as the social tab does (public talks, all posters) and waits until it shows the seeded talk. */
    private CompositeDisposable openTalkList() {
        TalkRepository repository = TalkRepository.resetTalkRepository(app);
        CompositeDisposable disposables = new CompositeDisposable();
        List<PagedList<TalkDetail>> shown = new ArrayList<>();
        disposables.add(repository.getTalksListFromLocal("%%", true, false, new BoundaryCallbackHelper(app, 0, true, false, disposables))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(shown::add));
        StandInServer.await("the server's talks in the list", 30, () -> {
            if (shown.isEmpty()) {
                return false;
            }
            PagedList<TalkDetail> list = shown.get(shown.size() - 1);
            if (!list.isEmpty()) {
                list.loadAround(0);
            }
            for (TalkDetail talk : list.snapshot()) {
                if (talk != null && "New window display goes up on Monday.".equals(talk.comment)) {
                    return true;
                }
            }
            return false;
        });
        return disposables;
    }

    @Test
    public void talkListFetchesFromServerIntoRoomAndTheObservedList() {
        openTalkList().dispose();
    }

    @Test
    public void commentGoesThroughTheLegacyRequestPath() {
        MelvodorTalkRequest comment = new MelvodorTalkRequest();
        comment.requestType = 8;
        comment.talkId = 501;
        comment.talkComment = "Signage arrived at MG Road.";
        comment.jSessionId = app.getUserSession().getJSessionId();
        int[] status = {0};
        MelvodorRequestQueclient.getInstance().adRequest(app, comment, (id, requestStatus, type, message) -> status[0] = requestStatus);
        runStartedService(MelvodorHttpService.class);
        StandInServer.await("the comment's answer", 30, () -> status[0] != 0);
        assertEquals(MelvodorRequestQueclient.STATUS_COMPLETE, status[0]);
    }

    @Test
    public void contactsSyncFillsTheUserTable() {
        SyncWorker.constructAndStartSyncWorker(app);
        StandInServer.await("the organisation's contacts in Room", 60, () ->
                read(() -> MelvodorDatabase.getDatabase(app).userDao().getContactsCount()) >= 2);
    }

    @Test
    public void anExpiredSessionSignsInAgainSilently() {
        String oldSession = app.getUserSession().getJSessionId();
        // The server forgets the session (as after its timeout): its answer is then the sign-in page.
        StandInServer.start();
        TalkRepository repository = TalkRepository.resetTalkRepository(app);
        List<TalkDetail> talks = repository.fetchTalkListFromApi(System.currentTimeMillis() + 60_000).blockingGet().talks;
        assertFalse(talks.isEmpty());
        assertNotEquals(oldSession, app.getUserSession().getJSessionId());
        assertTrue(app.getUserSession().getIsLoggedin());
    }
}
