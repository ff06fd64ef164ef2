package com.android.melvodor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** The data jobs against the backend stand-in: talk list (16), comment (17), new talk through the offline queue (18), contacts sync and filter (27). */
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
        StandInServer.networkUp(app);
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
    public void theOfflineQueueTakesATalkOnceTheUploadItWaitsForIsDone() {
        com.android.melvodor.database.MelvodorDatabase queue = MelvodorDatabaseManager.getInstance(app).getDatabaseHelper(app);
        MelvodorRequest upload = new MelvodorRequest();
        upload.requestId = 1000;
        upload.offlineRequestStatus = 2;
        queue.insertOfflineRequest(upload);
        MelvodorRequest talk = new MelvodorRequest();
        talk.requestType = 137;
        talk.requestId = 2000;
        talk.requestParentId = 1000;
        queue.insertOfflineRequest(talk);

        MelvodorRequest next = queue.getTopQueuedOfflineRequest();
        assertEquals(2000, next == null ? 0 : next.requestId);
    }

    @Test
    public void contactsSyncFillsTheUserTable() {
        SyncWorker.constructAndStartSyncWorker(app);
        StandInServer.await("the organisation's contacts in Room", 60, () ->
                read(() -> MelvodorDatabase.getDatabase(app).userDao().getContactsCount()) >= 2);
    }

    /** Lays the list out as a screen would; whether a row shows the text. That row is clicked: the view of the id in it, the row for 0, nothing for -1. */
    private static boolean clickRow(androidx.recyclerview.widget.RecyclerView list, String text, int id) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            if (shows(row, text)) {
                if (id >= 0) (id == 0 ? row : row.findViewById(id)).performClick();
                return true;
            }
        }
        return false;
    }

    private static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && view.getVisibility() == android.view.View.VISIBLE
                && ((android.widget.TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Starts the screen an activity asked a result of, as the system would. */
    private static android.app.Activity forResult(org.robolectric.shadows.ShadowActivity.IntentForResult asked) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends android.app.Activity> type = (Class<? extends android.app.Activity>) Class.forName(asked.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, asked.intent).setup().get();
    }

    @Test
    public void aStoreFilterListsTheServersPeopleOfThatStore() throws Exception {
        SyncWorker.constructAndStartSyncWorker(app);
        StandInServer.await("the organisation's stores in Room", 60, () ->
                read(() -> MelvodorDatabase.getDatabase(app).storeDao().getStoresSync().blockingGet().size()) >= 2);
        // As the new-talk screen asks for people: no one chosen yet, no filter.
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.android.melvodor.social.selectContact.SelectContactActivity.selectContactOnActivityResult(caller,
                new ArrayList<>(), new ArrayList<>(), 7);
        StandInServer.await("the people screen", 10, () -> shadowOf(caller).peekNextStartedActivityForResult() != null);
        // Not made visible: once shown, its global-layout listener asks for a new layout on every layout, so the
        // looper never idles under Robolectric; its list is laid out by hand below.
        android.app.Activity people = Robolectric.buildActivity(com.android.melvodor.social.selectContact.SelectContactActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).create().start().postCreate(null).resume().get();
        androidx.recyclerview.widget.RecyclerView rows = people.findViewById(R.id.recycler_view);
        StandInServer.await("the filter row", 10, () -> clickRow(rows, people.getString(R.string.filter), R.id.filter_holder));

        org.robolectric.shadows.ShadowActivity.IntentForResult filterAsked = shadowOf(people).getNextStartedActivityForResult();
        android.app.Activity filter = forResult(filterAsked);
        StandInServer.await("the filter's choices", 10, () -> filter.findViewById(R.id.layout_stores).isShown());
        filter.findViewById(R.id.layout_stores).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult storesAsked = shadowOf(filter).getNextStartedActivityForResult();
        android.app.Activity stores = forResult(storesAsked);
        StandInServer.await("the store Bandra", 10, () -> clickRow(stores.findViewById(R.id.recycler_view), "Bandra", 0));
        assertTrue(stores.isFinishing());
        shadowOf(filter).receiveResult(storesAsked.intent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        filter.findViewById(R.id.next_button).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(people).receiveResult(filterAsked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        StandInServer.await("the filtered people from the server", 30, () -> {
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (MelvodorHttpService.class.getName().equals(started.getComponent().getClassName())) {
                    Robolectric.buildService(MelvodorHttpService.class, started).create().startCommand(0, 1);
                }
            }
            return clickRow(rows, "Meera", -1);
        });
        assertFalse(clickRow(rows, "Ravi", -1));
        assertFalse(clickRow(rows, "Asha", -1));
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

    @Test
    public void theOfflineQueueStartsWhenTheNetworkIsBack() {
        android.net.ConnectivityManager connectivity = app.getSystemService(android.net.ConnectivityManager.class);
        android.net.Network network = connectivity.getActiveNetwork();
        android.net.NetworkInfo info = connectivity.getActiveNetworkInfo();
        com.android.melvodor.receiver.NetworkChangeReceiver receiver = new com.android.melvodor.receiver.NetworkChangeReceiver();
        shadowOf(connectivity).clearAllNetworks();
        receiver.onReceive(app, new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(connectivity).addNetwork(network, info);
        receiver.onReceive(app, new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !OfflineQueueService.class.getName().equals(started.getComponent().getClassName()));
        assertTrue("the offline queue is started once the network is back", started != null);
    }
}
