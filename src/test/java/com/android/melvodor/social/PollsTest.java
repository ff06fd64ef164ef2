package com.android.melvodor.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.social.fragments.MelvodorApprovalsListFragment;
import com.android.melvodor.testing.StandInServer;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 23: the polls page of the approvals list fetches the organisation's polls (REQ 98), an answer goes out (REQ 97),
 * and the polls fetched again count it. Nothing in this tree calls pollsFilter() or savePollResponse() (no menu entry,
 * no option buttons), so the test calls them as the approvals list's filter and its adapter's interface name them.
 */
@RunWith(RobolectricTestRunner.class)
public class PollsTest {

    @Rule
    public StandInServer server = new StandInServer();

    private static final String POLL = "Best day for the team lunch?";

    private static MelvodorTalkDetail storedPoll(MelvodorApplication app) {
        String stored = MelvodorDatabaseManager.getInstance(app).getDatabaseHelper(app).getLastTenPolls(10);
        MelvodorTalksListResponse polls = stored == null ? null : new MelvodorResponseParser(app).parsePolls(stored);
        if (polls != null && polls.getTalks() != null) {
            for (MelvodorTalkDetail talk : polls.getTalks()) {
                if (talk.getTalkID() == 506) {
                    return talk;
                }
            }
        }
        return null;
    }

    @Test
    public void aPollIsAnsweredAndTheAnswerCounted() {
        MelvodorApplication app = Social.signIn("asha@acme.example", "asha-pass-1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MelvodorApprovalsListFragment approvals = new MelvodorApprovalsListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, approvals).commitNow();
        approvals.pollsFilter();
        Social.await("the polls", () -> Social.shows(approvals.getView().findViewById(R.id.talkListView), POLL));
        assertEquals(0, storedPoll(app).getOpt2Count());

        approvals.savePollResponse(506, 2);
        Social.await("the answer taken", () -> ReflectionHelpers.<Boolean>getField(approvals, "isPollResponseSuccessful"));
        approvals.pollsFilter();
        Social.await("the answer counted in the polls fetched again", () -> storedPoll(app) != null && storedPoll(app).getOpt2Count() == 1);
        assertEquals(2, storedPoll(app).getTalkAction().getPollOptionSelected());
        assertEquals("Saturday", storedPoll(app).getPollOption2());
    }

    @Test
    public void aPollAnswerThatCannotGoOutLeavesThePollsShown() {
        MelvodorApplication app = Social.signIn("asha@acme.example", "asha-pass-1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MelvodorApprovalsListFragment approvals = new MelvodorApprovalsListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, approvals).commitNow();
        approvals.pollsFilter();
        View polls = approvals.getView().findViewById(R.id.talkListView);
        Social.await("the polls", () -> Social.shows(polls, POLL));

        // No network: the answer fails at once, and the list is filled again from the stored polls.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        approvals.savePollResponse(506, 2);
        assertTrue(Social.shows(polls, POLL));
    }
}
