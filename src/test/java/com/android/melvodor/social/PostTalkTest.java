package com.android.melvodor.social;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.social.createTalk.CreateTalkActivity;
import com.android.melvodor.testing.StandInServer;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 18: a public talk written on the compose screen goes out through the offline queue and comes back in the talk list. */
@RunWith(RobolectricTestRunner.class)
public class PostTalkTest {

    @Rule
    public StandInServer server = new StandInServer();

    private MelvodorApplication app;

    @Before
    public void signIn() {
        app = Social.signIn("asha@acme.example", "asha-pass-1");
    }

    @Test
    public void aPublicTalkIsPostedAndListed() {
        // As CreateTalkActivity.startPublicTalk sends it from the talk list.
        Intent compose = new Intent(app, CreateTalkActivity.class).putExtra("type", 1);
        CreateTalkActivity screen = Robolectric.buildActivity(CreateTalkActivity.class, compose).setup().get();
        ((EditText) screen.findViewById(R.id.talkBody)).setText("Festive stock arrives Friday.");
        screen.findViewById(R.id.wooqLayout).performClick();
        Social.await("the posted talk in the local talk list", () -> !Single.fromCallable(() -> MelvodorDatabase.getDatabase(app)
                .talkDao().getTalksList("Festive stock arrives Friday.", Long.MAX_VALUE, 5)).subscribeOn(Schedulers.io()).blockingGet().isEmpty());
        assertTrue(screen.isFinishing());
    }
}
