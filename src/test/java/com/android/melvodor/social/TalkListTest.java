package com.android.melvodor.social;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.ContactSelectActivity;
import com.android.melvodor.fragment.ListViewBaseFragment;
import com.android.melvodor.testing.StandInServer;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
