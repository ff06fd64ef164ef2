package com.android.melvodor.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.social.MelvodorTalkListFragment;
import com.android.melvodor.testing.StandInServer;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** Job 17: a talk opened from the talk list shows its comments and takes a follow. */
@RunWith(RobolectricTestRunner.class)
public class TalkDetailTest {

    @Rule
    public StandInServer server = new StandInServer();

    private MelvodorApplication app;

    /** Opens the detail screen as the talk list does (the "TALK" extra). */
    private MelvodorTalkDetailActivity open(long talkId, int talkType) {
        MelvodorTalkDetail talk = new MelvodorTalkDetail();
        talk.setTalkID(talkId);
        talk.setTalkType(talkType);
        Intent intent = new Intent(app, MelvodorTalkDetailActivity.class).putExtra("TALK", talk);
        MelvodorTalkDetailActivity screen = Robolectric.buildActivity(MelvodorTalkDetailActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.talkDetailListView);
        Social.await("the talk's detail", () -> list.getAdapter() != null
                && screen.findViewById(R.id.server_call_update).getVisibility() != android.view.View.VISIBLE);
        return screen;
    }

    @Test
    public void aTalkShowsItsCommentsAndTakesAFollow() {
        app = Social.signIn("asha@acme.example", "asha-pass-1");
        MelvodorTalkDetailActivity screen = open(501, 1);
        RecyclerView list = screen.findViewById(R.id.talkDetailListView);
        assertTrue(Social.shows(list, "New window display goes up on Monday."));
        assertTrue(Social.shows(list, "MG Road is ready for it."));

        // The follow icon is grey-dark while not followed, light once followed.
        int notFollowed = Color.parseColor("#707070");
        assertEquals(notFollowed, ((TextView) screen.findViewById(R.id.follow_unfollow)).getCurrentTextColor());
        MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen = false;
        screen.findViewById(R.id.follow_unfollow).performClick();
        Social.await("the follow answered", () -> MelvodorTalkListFragment.isSomethingChangedInTaLkDetailScreen);

        MelvodorTalkDetailActivity again = open(501, 1);
        assertNotEquals(notFollowed, ((TextView) again.findViewById(R.id.follow_unfollow)).getCurrentTextColor());
    }

    /** "Previous comments" on a talk with 25 comments shows the ten older ones above the ten newest, each row in its place. */
    @Test
    public void tappingPreviousCommentsShowsTheNextTenComments() {
        app = Social.signIn("asha@acme.example", "asha-pass-1");
        // Talk 501 has one comment ("MG Road is ready for it."); 24 more, one after another, make two full pages and five over.
        AtomicInteger answered = new AtomicInteger();
        for (int i = 2; i <= 25; i++) {
            MelvodorTalkRequest comment = new MelvodorTalkRequest();
            comment.requestType = 8;
            comment.talkId = 501;
            comment.talkComment = "Comment " + i + " of 25.";
            comment.jSessionId = app.getUserSession().getJSessionId();
            MelvodorRequestQueclient.getInstance().adRequest(app, comment, (id, status, type, message) -> answered.incrementAndGet());
            int posted = i - 1;
            Social.await("comment " + i + " posted", () -> answered.get() == posted);
        }

        MelvodorTalkDetailActivity screen = open(501, 1);
        RecyclerView list = screen.findViewById(R.id.talkDetailListView);
        Social.rowView(list, "New window display goes up on Monday.").findViewById(R.id.previous_comment_holder).performClick();

        // The talk and comments 6 to 25, oldest first, each row on screen showing its own comment.
        assertEquals(21, list.getLayoutManager().getItemCount());
        for (int row = 1; row <= 20; row++) {
            list.scrollToPosition(row);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            assertTrue("row " + row + " shows comment " + (row + 5), Social.shows(list.findViewHolderForAdapterPosition(row).itemView, "Comment " + (row + 5) + " of 25."));
        }
    }
}
