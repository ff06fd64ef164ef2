package com.android.melvodor.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.CameraFragment;
import com.android.melvodor.ContactSelectActivity;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.fragment.ListViewBaseFragment;
import com.android.melvodor.social.createTalk.CreateTalkActivity;
import com.android.melvodor.social.selectContact.SelectContactActivity;
import com.android.melvodor.start.AppStart;
import com.android.melvodor.testing.StandInServer;
import com.android.melvodor.wooqertalk.MelvodorNewTalkActivity;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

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

    /** Job 19: a talk to people chosen in the contact picker (the talk list's "talk with people"). */
    @Test
    public void aTalkToTwoChosenPeopleIsPosted() {
        Social.homeSync(app);
        Social.await("the organisation's people synced", () -> Single.fromCallable(() -> MelvodorDatabase.getDatabase(app)
                .userDao().getUsersListSync().blockingGet().size()).subscribeOn(Schedulers.io()).blockingGet() >= 3);
        Activity talks = Robolectric.buildActivity(Activity.class).setup().get();
        SelectContactActivity.startPrivateTalk(talks);
        SelectContactActivity picker = Robolectric.buildActivity(SelectContactActivity.class, shadowOf(talks).getNextStartedActivity()).setup().get();
        RecyclerView people = picker.findViewById(R.id.recycler_view);
        Social.await("the people", () -> Social.shows(people, "Ravi") && Social.shows(people, "Meera"));
        Social.clickRow(people, "Ravi");
        Social.clickRow(people, "Meera");
        // The chosen people's chips are sized once; a screen that asks for a layout on every layout never settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(picker.findViewById(R.id.search_recycler_view).isLayoutRequested());

        picker.findViewById(R.id.next_button).performClick();
        Social.await("the compose screen", () -> shadowOf(picker).peekNextStartedActivity() != null);
        CreateTalkActivity screen = Robolectric.buildActivity(CreateTalkActivity.class, shadowOf(picker).getNextStartedActivity()).setup().get();
        ((EditText) screen.findViewById(R.id.talkBody)).setText("Shelf audit moved to Thursday.");
        screen.findViewById(R.id.wooqLayout).performClick();
        // The talks page fetched again shows the server's copy, with the two people it went to.
        Intent talksPage = new Intent(app, ContactSelectActivity.class)
                .putExtra(ListViewBaseFragment.frgamentTypeBundleKey, ListViewBaseFragment.fragmentTypeSocial)
                .putExtra(ListViewBaseFragment.ParameterKeySocialType, 0);
        Social.awaitReopening("the talk posted to both", () -> Robolectric.buildActivity(ContactSelectActivity.class, talksPage).setup(),
                () -> Single.fromCallable(() -> MelvodorDatabase.getDatabase(app).talkDao().getTalksList("Shelf audit moved to Thursday.", Long.MAX_VALUE, 5))
                        .subscribeOn(Schedulers.io()).blockingGet().stream().anyMatch(talk -> talk.associatedUsers.size() == 2));
    }

    /** On the older compose screen, a task's due date picked after the screen is made again (the device turned) is shown. */
    @Test
    public void aTaskDueDatePickedAfterTheScreenTurnsIsShown() {
        User ravi = new User();
        ravi.storeUserId = 1002;
        ravi.firstName = "Ravi";
        ravi.contactType = "Contact";
        // As the talk list starts a new talk: the last screen's choice is dropped, then Ravi is chosen.
        MelvodorNewTalkActivity.selectedContactHasmap.clear();
        MelvodorNewTalkActivity.selectedContactHasmap.put(ravi.storeUserId, ravi);
        ActivityController<MelvodorNewTalkActivity> compose = Robolectric.buildActivity(MelvodorNewTalkActivity.class,
                new Intent(app, MelvodorNewTalkActivity.class).putExtra("IS_TODO", true)).setup();
        compose.get().findViewById(R.id.dueDateView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        compose.recreate();

        int year = LocalDate.now().getYear() + 1;
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) compose.get().getSupportFragmentManager().findFragmentByTag("datepicker")).getDialog();
        picker.updateDate(year, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("15/1/" + year, ((TextView) compose.get().findViewById(R.id.dueDateTextView)).getText().toString());
    }

    /** On the older compose screen, the gallery chosen for an attachment opens alone once storage is allowed. */
    @Test
    public void theGalleryChosenOpensAloneOnceStorageIsAllowed() {
        MelvodorNewTalkActivity screen = Robolectric.buildActivity(MelvodorNewTalkActivity.class,
                new Intent(app, MelvodorNewTalkActivity.class).putExtra("IS_TODO", false)).setup().get();
        screen.findViewById(R.id.talkDetailAttachmentRL).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.talkGalleryAttachment).performClick();
        // Storage is asked for first.
        assertEquals(2, shadowOf(screen).getNextStartedActivityForResult().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    /** A chosen person's chip tapped off twice in quick succession is taken off once: the picker stays, with nobody chosen. */
    @Test
    public void aChipTappedOffTwiceIsRemovedOnce() {
        Social.homeSync(app);
        Social.await("the organisation's people synced", () -> Single.fromCallable(() -> MelvodorDatabase.getDatabase(app)
                .userDao().getUsersListSync().blockingGet().size()).subscribeOn(Schedulers.io()).blockingGet() >= 3);
        Activity talks = Robolectric.buildActivity(Activity.class).setup().get();
        SelectContactActivity.startPrivateTalk(talks);
        // Not made visible (a picker another test left open would answer its search events frame after frame); its lists are laid out by hand.
        ActivityController<SelectContactActivity> shown = Robolectric.buildActivity(SelectContactActivity.class,
                shadowOf(talks).getNextStartedActivity()).create().start().postCreate(null).resume();
        SelectContactActivity picker = shown.get();
        RecyclerView people = picker.findViewById(R.id.recycler_view);
        Social.await("the people", () -> Social.shows(people, "Ravi"));
        Social.clickRow(people, "Ravi");
        View remove = Social.rowView(picker.findViewById(R.id.search_recycler_view), "Ravi").findViewById(R.id.button_remove);
        remove.performClick();
        remove.performClick();
        assertFalse(picker.isFinishing());
        assertEquals(View.GONE, picker.findViewById(R.id.next_button).getVisibility());
        shown.pause().stop().destroy();
    }

    /** In video mode, a photo taken on the compose screen's camera and then cancelled leaves the record button to tap. */
    @Test
    @Config(shadows = AppStart.DeviceCamera.class)
    public void aPhotoCancelledInVideoModeLeavesTheRecordButton() {
        CreateTalkActivity screen = Robolectric.buildActivity(CreateTalkActivity.class,
                new Intent(app, CreateTalkActivity.class).putExtra("type", 1)).setup().get();
        CameraFragment camera = new CameraFragment();
        camera.setCameraActionListener(screen, true);
        screen.getSupportFragmentManager().beginTransaction().add(R.id.camera_content_frame, camera).commitNow();
        camera.getView().findViewById(R.id.captureOrRecordImage).performClick();
        Social.await("the photo to review", () -> camera.getView().findViewById(R.id.okOrCancelRecordLayout).getVisibility() == View.VISIBLE);
        camera.getView().findViewById(R.id.cancelRecord).performClick();
        assertEquals(View.VISIBLE, camera.getView().findViewById(R.id.videoRecordImage).getVisibility());
    }

    /** The compose screen's camera is let go while the app is in the background and taken again when it comes back. */
    @Test
    @Config(shadows = AppStart.DeviceCamera.class)
    public void theCameraIsReleasedInTheBackgroundAndOpenedOnReturn() {
        ActivityController<CreateTalkActivity> shown = Robolectric.buildActivity(CreateTalkActivity.class,
                new Intent(app, CreateTalkActivity.class).putExtra("type", 1)).setup();
        CameraFragment camera = new CameraFragment();
        camera.setCameraActionListener(shown.get(), false);
        shown.get().getSupportFragmentManager().beginTransaction().add(R.id.camera_content_frame, camera).commitNow();
        Camera held = ReflectionHelpers.getField(camera, "mCamera");
        shown.pause().stop();
        assertTrue(shadowOf(held).isReleased());
        shown.restart().start().resume();
        assertFalse(shadowOf((Camera) ReflectionHelpers.getField(camera, "mCamera")).isReleased());
    }
}
