package com.android.melvodor.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.ContactSelectActivity;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.fragment.ListViewBaseFragment;
import com.android.melvodor.testing.StandInServer;
import com.android.melvodor.wooqertalk.MelvodorTalkDetailActivity;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 21: an assignee opens a task from "my tasks", completes it with a comment, and a later list shows it done. */
@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    @Rule
    public StandInServer server = new StandInServer();

    private static final String TASK = "Send the weekly sales photo.", TITLE = "Weekly sales photo";

    /** The social tab's tasks page (ListViewBaseFragment, social type 1): tasks assigned to me. */
    private static ContactSelectActivity tasks(MelvodorApplication app) {
        Intent host = new Intent(app, ContactSelectActivity.class)
                .putExtra(ListViewBaseFragment.frgamentTypeBundleKey, ListViewBaseFragment.fragmentTypeSocial)
                .putExtra(ListViewBaseFragment.ParameterKeySocialType, 1)
                .putExtra(ListViewBaseFragment.ParameterKeySocialTaskFilterType, 0);
        return Robolectric.buildActivity(ContactSelectActivity.class, host).setup().get();
    }

    private static List<TalkDetail> stored(MelvodorApplication app, String text) {
        return Single.fromCallable(() -> MelvodorDatabase.getDatabase(app).talkDao().getTalksList(text, Long.MAX_VALUE, 5))
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    /** The group task's action button on its row. */
    private static TextView groupAction(RecyclerView list) {
        return Social.rowView(list, "Till floats").findViewById(R.id.task_group_action_button);
    }

    @Test
    public void aGroupTaskIsTakenUpThenReleasedFromTheList() {
        MelvodorApplication app = Social.signIn("ravi@acme.example", "ravi-pass-1");
        RecyclerView list = tasks(app).findViewById(R.id.listview);
        Social.await("the group task, free to take", () -> list.getAdapter() != null && Social.shows(list, "Till floats")
                && "I am on it".contentEquals(groupAction(list).getText()));
        groupAction(list).performClick();
        Social.await("taken up", () -> "You are on it".equals(ShadowToast.getTextOfLatestToast())
                && "Release".contentEquals(groupAction(list).getText()));
        groupAction(list).performClick();
        Social.await("released", () -> "Task released".equals(ShadowToast.getTextOfLatestToast())
                && "I am on it".contentEquals(groupAction(list).getText()));
    }

    @Test
    public void anAssigneeCompletesATaskFromTheList() {
        MelvodorApplication app = Social.signIn("asha@acme.example", "asha-pass-1");
        Social.homeSync(app);
        ContactSelectActivity screen = tasks(app);
        RecyclerView list = screen.findViewById(R.id.listview);
        // The list shows a task by its title.
        Social.await("my open task", () -> list.getAdapter() != null && Social.shows(list, TITLE));
        Social.clickRow(list, TITLE);
        Intent[] open = new Intent[1];
        Social.await("the task opened", () -> (open[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(MelvodorTalkDetailActivity.class.getName(), open[0].getComponent().getClassName());

        MelvodorTalkDetailActivity detail = Robolectric.buildActivity(MelvodorTalkDetailActivity.class, open[0]).setup().get();
        RecyclerView talk = detail.findViewById(R.id.talkDetailListView);
        Social.await("the task's detail", () -> talk.getAdapter() != null && Social.shows(talk, TASK)
                && Social.rowView(talk, TASK).findViewById(R.id.completeTaskLayout).getVisibility() == View.VISIBLE);
        Social.rowView(talk, TASK).findViewById(R.id.completeTaskLayout).performClick();
        AlertDialog comment = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) comment.findViewById(R.id.comment)).setText("Photo sent to the area manager.");
        comment.findViewById(R.id.commentButton).performClick();

        // The completion goes out through the offline queue; a later list from the server shows the task done.
        Social.awaitReopening("the task concluded in a later list", () -> tasks(app),
                () -> stored(app, TASK).size() == 1 && stored(app, TASK).get(0).concluded);
        assertTrue(stored(app, TASK).get(0).talkAction.close);
    }
}
