package com.android.melvodor.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.social.contextualTask.ContextualTaskListActivity;
import com.android.melvodor.social.contextualTask.CreateTaskActivity;
import com.android.melvodor.social.selectContact.SelectContactActivity;
import com.android.melvodor.testing.StandInServer;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 24: the tasks raised on a process question; with none yet the screen goes on to create one, the task is
 * written against the question's context and then listed there.
 */
@RunWith(RobolectricTestRunner.class)
public class ContextualTaskTest {

    @Rule
    public StandInServer server = new StandInServer();

    private ActivityController<ContextualTaskListActivity> shown;

    /** A screen the user left is stopped, as the system does (it stops listening for task updates). */
    @After
    public void leave() {
        if (shown != null) {
            shown.pause().stop().destroy();
        }
    }

    /** The tasks on a question of the process "Store opening checklist" (61), as the report screens open them; the one shown before is left. */
    private ContextualTaskListActivity tasksOn(MelvodorApplication app, long question) {
        if (shown != null) {
            shown.pause().stop().destroy();
        }
        shadowOf(app).clearNextStartedActivities();
        ContextualTaskListActivity.startContextualTaskListActivity(app, "Today", 0, question, 0, 61);
        shown = Robolectric.buildActivity(ContextualTaskListActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return shown.get();
    }

    /** "Are the lights on?" */
    private ContextualTaskListActivity tasksOnTheQuestion(MelvodorApplication app) {
        return tasksOn(app, 81);
    }

    @Test
    public void nothingToQueryClosesTheScreenAndAnUnknownQuestionShowsTheErrorView() {
        MelvodorApplication app = Social.signIn("ravi@acme.example", "ravi-pass-1");
        assertTrue(tasksOn(app, 0).isFinishing());

        ContextualTaskListActivity unknown = tasksOn(app, 999);
        Social.await("the server's refusal", () -> unknown.findViewById(R.id.network_error_state).getVisibility() == android.view.View.VISIBLE);
        assertFalse(unknown.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aTaskRaisedOnAQuestionIsListedOnIt() {
        MelvodorApplication app = Social.signIn("ravi@acme.example", "ravi-pass-1");
        Social.homeSync(app);
        ContextualTaskListActivity none = tasksOnTheQuestion(app);
        Social.await("no task on the question yet", none::isFinishing);
        Intent create = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateTaskActivity.class.getName(), create.getComponent().getClassName());

        CreateTaskActivity screen = Robolectric.buildActivity(CreateTaskActivity.class, create).setup().get();
        ShadowActivity.IntentForResult[] picker = new ShadowActivity.IntentForResult[1];
        Social.await("the question's context, then the picker", () -> (picker[0] = shadowOf(screen).getNextStartedActivityForResult()) != null
                && picker[0].intent.getComponent().getClassName().equals(SelectContactActivity.class.getName()));
        User meera = new User();
        meera.storeUserId = 1003;
        meera.firstName = "Meera";
        Social.pick(screen, picker[0], meera,
                new Intent().putExtra(SelectContactActivity.INTENT_GROUP_TASK_TYPE, false));
        // A task needs a title: without one nothing is sent and the screen stays.
        ((EditText) screen.findViewById(R.id.description)).setText("Two tubes are out at the entrance.");
        screen.findViewById(R.id.createTaskButton).performClick();
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.taskTitle)).setText("Fix the lights");
        screen.findViewById(R.id.createTaskButton).performClick();
        assertTrue(screen.isFinishing());

        // The task goes out through the offline queue; the question's tasks fetched again list it.
        ContextualTaskListActivity[] list = new ContextualTaskListActivity[1];
        Social.awaitReopening("the task listed on the question", () -> list[0] = tasksOnTheQuestion(app),
                () -> list[0] != null && !list[0].isFinishing() && ((RecyclerView) list[0].findViewById(R.id.taskList)).getAdapter() != null
                        && Social.shows(list[0].findViewById(R.id.taskList), "Fix the lights"));
        assertEquals("Store opening checklist", ((TextView) list[0].findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void audioFromThePhoneOpensTheAudioPickerAlone() {
        MelvodorApplication app = Social.signIn("ravi@acme.example", "ravi-pass-1");
        Social.homeSync(app);
        Activity tasks = Robolectric.buildActivity(Activity.class).setup().get();
        CreateTaskActivity.startCreateTaskActivity(tasks);
        CreateTaskActivity screen = Robolectric.buildActivity(CreateTaskActivity.class, shadowOf(tasks).getNextStartedActivity()).setup().get();
        User meera = new User();
        meera.storeUserId = 1003;
        meera.firstName = "Meera";
        Social.pick(screen, shadowOf(screen).getNextStartedActivityForResult(), meera,
                new Intent().putExtra(SelectContactActivity.INTENT_GROUP_TASK_TYPE, false));

        screen.findViewById(R.id.talkDetailAttachmentRL).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.talkAudioAttachment).performClick();
        // The user allows the storage the audio picker asks for.
        ShadowActivity.PermissionsRequest storage = shadowOf(screen).getLastRequestedPermission();
        shadowOf(app).grantPermissions(storage.requestedPermissions);
        screen.onRequestPermissionsResult(storage.requestCode, storage.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // The pickers opened (the system's permission screen has no type).
        List<String> pickers = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getType() != null) {
                pickers.add(next.intent.getType());
            }
        }
        assertEquals(Collections.singletonList("audio/*"), pickers);
    }
}
