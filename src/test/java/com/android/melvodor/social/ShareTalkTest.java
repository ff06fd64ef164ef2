package com.android.melvodor.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.social.selectContact.SelectContactActivity;
import com.android.melvodor.testing.StandInServer;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.wooqertalk.MelvodorNewTalkActivity;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Job 19: a talk's owner shares it with one more person from the talk's screen; the talk comes back shared with them. */
@RunWith(RobolectricTestRunner.class)
public class ShareTalkTest {

    @Rule
    public StandInServer server = new StandInServer();

    private static final String TALK = "New window display goes up on Monday.";

    /** Opens the screen of the talk, as a tap on it in the list does. */
    private static MelvodorTalkDetailActivity openTalk(MelvodorApplication app) {
        MelvodorTalkDetail opened = new MelvodorTalkDetail();
        opened.setTalkID(501);
        opened.setTalkType(1);
        return Robolectric.buildActivity(MelvodorTalkDetailActivity.class,
                new Intent(app, MelvodorTalkDetailActivity.class).putExtra("TALK", opened)).setup().get();
    }

    @Test
    public void theOwnerSharesATalkWithOneMorePerson() {
        MelvodorApplication app = Social.signIn("ravi@acme.example", "ravi-pass-1");
        MelvodorTalkDetailActivity screen = openTalk(app);
        RecyclerView talk = screen.findViewById(R.id.talkDetailListView);
        Social.await("the talk", () -> talk.getAdapter() != null && Social.shows(talk, TALK)
                && Social.rowView(talk, TALK).findViewById(R.id.share_button).getVisibility() == View.VISIBLE);
        assertFalse(Social.shows(talk, " with 1 other"));

        // Share: the people it is shared with are fetched, then the contact picker opens for more.
        Social.rowView(talk, TALK).findViewById(R.id.share_button).performClick();
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        Social.await("the contact picker", () -> (picker[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        assertEquals(SelectContactActivity.class.getName(), picker[0].intent.getComponent().getClassName());

        // The picker hands back Meera the way it does: the chosen contacts in its file, then RESULT_OK.
        User meera = new User();
        meera.storeUserId = 1003;
        meera.firstName = "Meera";
        meera.contactType = "Contact";
        Social.pick(screen, picker[0], meera, new Intent());

        // The server keeps the share, and the talk fetched again shows it shared with one more person.
        Social.await("the talk shared and fetched again", () -> Social.shows(talk, " with 1 other"));
    }

    /** A talk opens while another screen's contact list has left sharing on with a contact chosen: it opens and is not shared with them. */
    @Test
    public void aTalkOpensWhileAContactChosenElsewhereIsLeftSelected() {
        MelvodorApplication app = Social.signIn("ravi@acme.example", "ravi-pass-1");
        User meera = new User();
        meera.storeUserId = 1003;
        meera.firstName = "Meera";
        MelvodorUtility.shareTalkActive = 1;
        MelvodorNewTalkActivity.selectedContactHasmap.put(meera.storeUserId, meera);
        try {
            MelvodorTalkDetailActivity screen = openTalk(app);
            RecyclerView talk = screen.findViewById(R.id.talkDetailListView);
            Social.await("the talk", () -> talk.getAdapter() != null && Social.shows(talk, TALK));
            assertFalse(Social.shows(talk, " with 1 other"));
        } finally {
            MelvodorUtility.shareTalkActive = 0;
            MelvodorNewTalkActivity.selectedContactHasmap.clear();
        }
    }
}
