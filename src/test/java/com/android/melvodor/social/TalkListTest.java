package com.android.melvodor.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.android.melvodor.ContactSelectActivity;
import com.android.melvodor.data.preference.OrganizationPreference;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.fragment.ListViewBaseFragment;
import com.android.melvodor.http.workers.SocialSyncWorker;
import com.android.melvodor.testing.StandInServer;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 16: the social tab's talk list (ListViewBaseFragment, social type 0) fills from the server through Room. */
@RunWith(RobolectricTestRunner.class)
public class TalkListTest {

    @Rule
    public StandInServer server = new StandInServer();

    @Test
    public void theTalkListShowsTheOrganisationsTalks() {
        MelvodorApplication app = Social.signIn("asha@acme.example", "asha-pass-1");
        // The arguments the social tab's pager gives its talks page; ContactSelectActivity hosts the list with its extras.
        Intent host = new Intent(app, ContactSelectActivity.class)
                .putExtra(ListViewBaseFragment.frgamentTypeBundleKey, ListViewBaseFragment.fragmentTypeSocial)
                .putExtra(ListViewBaseFragment.ParameterKeySocialType, 0);
        ContactSelectActivity screen = Robolectric.buildActivity(ContactSelectActivity.class, host).setup().get();
        Social.await("the talks", () -> {
            RecyclerView list = screen.findViewById(R.id.listview);
            return list != null && list.getAdapter() != null && Social.shows(list, "Stock count finished at Bandra.")
                    && Social.shows(list, "New window display goes up on Monday.");
        });
    }

    @Test
    public void aTalkSyncCutOffByTheNetworkKeepsTheLastSyncTime() {
        MelvodorApplication app = Social.signIn("asha@acme.example", "asha-pass-1");
        OrganizationPreference preference = OrganizationPreference.getInstance(app);
        preference.setLongByKey("TalksLastSyncUpdateTime", 1000L);
        // The network goes as in the start's offline step: a new connection finds no host. The app's own rebuild of its
        // web service leaves no open connection from the sign-in behind.
        MelvodorApiManager.updateApiManagerBaseUrl(app);
        System.setProperty("https.proxyHost", "no-network.invalid");
        System.setProperty("https.proxyPort", "80");
        try {
            SocialSyncWorker.constructAndStartSocialSyncWorker(app, 0, -1);
            StandInServer.await("the talk sync", 30, () -> {
                try {
                    List<WorkInfo> works = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SocialSyncWorker_0_-1").get();
                    return !works.isEmpty() && works.get(0).getState().isFinished();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        // The talks of the failed sync are fetched again from the same time.
        assertEquals(1000L, preference.getLongByKey("TalksLastSyncUpdateTime"));
    }
}
