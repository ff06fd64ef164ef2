package com.android.melvodor.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.social.search.SearchActivity;
import com.android.melvodor.social.search.TalksBySearchActivity;
import com.android.melvodor.social.team.CreateTeamActivity;
import com.android.melvodor.social.team.MelvodorTeamListActivity;
import com.android.melvodor.social.team.TeamDetailActivity;
import com.android.melvodor.testing.StandInServer;
import com.android.melvodor.viewmodel.ContactsViewModel;
import com.android.melvodor.viewmodel.social.SocialViewModel;
import com.android.melvodor.data.local.entity.social.Team;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Job 25 (my teams, a team's members) and job 26 (search people, then the talks with the words). */
@RunWith(RobolectricTestRunner.class)
public class TeamsAndSearchTest {

    @Rule
    public StandInServer server = new StandInServer();

    private MelvodorApplication app;

    @Before
    public void signIn() {
        app = Social.signIn("asha@acme.example", "asha-pass-1");
    }

    @Test
    public void myTeamsOpenATeamWithItsMembers() {
        MelvodorTeamListActivity list = Robolectric.buildActivity(MelvodorTeamListActivity.class,
                new Intent(app, MelvodorTeamListActivity.class)).setup().get();
        RecyclerView teams = list.findViewById(R.id.team_list);
        Social.await("my teams", () -> teams.getAdapter() != null && Social.shows(teams, "Store Leads"));
        Social.clickRow(teams, "Store Leads");
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), open.getComponent().getClassName());
        TeamDetailActivity team = Robolectric.buildActivity(TeamDetailActivity.class, open).setup().get();
        RecyclerView members = team.findViewById(R.id.team_member_list);
        Social.await("the team's members", () -> Social.shows(members, "Meera"));
    }

    /** The owner takes off a member listed above them, then hands the team to another member: that member is marked its admin, the owner no longer. */
    @Test
    public void theTeamHandedOverAfterARemovalMarksTheNewAdmin() {
        app = Social.signIn("ravi@acme.example", "ravi-pass-1");
        TeamDetailActivity team = Robolectric.buildActivity(TeamDetailActivity.class, new Intent(app, TeamDetailActivity.class)
                .putExtra("TEAM_ID", 31L).putExtra("TEAM_NAME", "Store Leads")).setup().get();
        RecyclerView members = team.findViewById(R.id.team_member_list);
        Social.await("the team's members", () -> Social.shows(members, "Asha"));
        choose(Social.rowView(members, "Asha"), R.id.remove_member);
        Social.await("Asha taken off", () -> members.getAdapter().getItemCount() == 4);
        members.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 480, 800);
        choose(members.findViewHolderForAdapterPosition(2).itemView, R.id.make_admin);
        ShadowDialog.getLatestDialog().findViewById(R.id.make_admin).performClick();
        Social.await("the team handed over", () -> team.findViewById(R.id.add_more_people).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, Social.rowView(members, "Meera").findViewById(R.id.admin_indicator).getVisibility());
        assertEquals(View.GONE, Social.rowView(members, "Ravi").findViewById(R.id.admin_indicator).getVisibility());
    }

    private static void choose(View row, int item) {
        row.findViewById(R.id.admin_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void aTeamNameInUseIsRefusedAndAFreeOneMakesTheTeam() {
        CreateTeamActivity create = Robolectric.buildActivity(CreateTeamActivity.class, new Intent(app, CreateTeamActivity.class)).setup().get();
        EditText name = create.findViewById(R.id.team_name_edit);
        name.setText("store leads");
        Social.await("the name check", () -> create.findViewById(R.id.error_text).getVisibility() == View.VISIBLE);
        create.findViewById(R.id.save_button).performClick();
        assertFalse(create.isFinishing());

        name.setText("Floor Staff");
        Social.await("the name check", () -> create.findViewById(R.id.error_text).getVisibility() != View.VISIBLE);
        create.findViewById(R.id.save_button).performClick();
        Social.await("the team made", create::isFinishing);
        assertTrue(shadowOf(create).getResultIntent().getBooleanExtra("IS_REFRESH", false));
        SocialViewModel social = new SocialViewModel(app);
        social.initVieModel();
        List<String> names = new ArrayList<>();
        for (Team team : social.fetchTeamsListFromApi().blockingGet()) {
            names.add(team.name);
        }
        assertEquals(Arrays.asList("Store Leads", "Floor Staff"), names);
    }

    @Test
    public void searchFindsPeopleAndHandsTheWordsToTheTalkSearch() {
        ContactsViewModel contacts = new ContactsViewModel(app);
        contacts.initVieModel();
        contacts.insertContacts(contacts.getAllUsers().blockingGet().userList).subscribeOn(Schedulers.io()).blockingAwait();

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
        EditText box = search.findViewById(R.id.search_edit_text);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        box.setText("meer");
        // The screen reads its people from the database as it opens and filters only on a change of the text: typed
        // before they were read, the word is typed again.
        Social.awaitReopening("people matching", () -> box.setText("meer"), () -> found.getAdapter() != null && Social.shows(found, "Meera"));
        box.setText("stock count");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(TalksBySearchActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("stock count", open.getStringExtra("SEARCH_STR"));
        TalksBySearchActivity talks = Robolectric.buildActivity(TalksBySearchActivity.class, open).setup().get();
        ListView results = talks.findViewById(R.id.team_talk_list);
        Social.await("the talk found", () -> Social.shows(results, "Stock count finished at Bandra."));
    }
}
