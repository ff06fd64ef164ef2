package com.android.melvodor.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;

import com.android.melvodor.MelvodorLoginActivity;
import com.android.melvodor.MelvodorOrganizationListActivity;
import com.android.melvodor.http.MelvodorHttpService;
import com.android.melvodor.http.OfflineQueueService;
import com.android.melvodor.http.workers.SyncWorker;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.social.selectContact.SelectContactActivity;
import com.android.melvodor.util.FileObjectUtil;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.testing.StandInServer;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/** Signs in through the login screen and runs the services the app starts, as the system would. */
final class Social {

    private Social() {
    }

    static MelvodorApplication signIn(String user, String password) {
        // WorkManager keeps its instance in static fields; each test has a new application.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        MelvodorApplication app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        MelvodorLoginActivity login = Robolectric.buildActivity(MelvodorLoginActivity.class,
                new Intent(app, MelvodorLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.userNameET)).setText(user);
        ((EditText) login.findViewById(R.id.passwordET)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        StandInServer.await("sign-in of " + user, 30, login::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(MelvodorOrganizationListActivity.class.getName())) {
            // A user of several organisations picks the first (acme) and signs in to it.
            MelvodorOrganizationListActivity list = Robolectric.buildActivity(MelvodorOrganizationListActivity.class, next).setup().get();
            RecyclerView orgs = list.findViewById(R.id.org_listView);
            orgs.measure(0, 0);
            orgs.layout(0, 0, 480, 800);
            orgs.findViewHolderForAdapterPosition(0).itemView.performClick();
            StandInServer.await("the organisation chosen", 30, list::isFinishing);
        }
        shadowOf(app).clearNextStartedActivities();
        return app;
    }

    /** Waits for the condition while starting the request services the app asked for. */
    static void await(String what, BooleanSupplier condition) {
        MelvodorApplication app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        StandInServer.await(what, 40, () -> {
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                String name = started.getComponent() == null ? "" : started.getComponent().getClassName();
                Class<? extends Service> type = name.equals(MelvodorHttpService.class.getName()) ? MelvodorHttpService.class
                        : name.equals(OfflineQueueService.class.getName()) ? OfflineQueueService.class : null;
                if (type != null) {
                    Robolectric.buildService(type, started).create().startCommand(0, 1);
                }
            }
            return condition.getAsBoolean();
        });
    }

    /** Waits for the condition, opening the screen again every few seconds as a user would to see newer data (lists sync at most so often). */
    static void awaitReopening(String what, Runnable reopen, BooleanSupplier condition) {
        long[] last = {System.currentTimeMillis()};
        await(what, () -> {
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() - last[0] > 3000) {
                last[0] = System.currentTimeMillis();
                reopen.run();
            }
            return false;
        });
    }

    /** The home screen's background sync after sign-in, which stores the signed-in user's profile the talk screens read. */
    static void homeSync(MelvodorApplication app) {
        StandInServer.networkUp(app);
        SyncWorker.constructAndStartSyncWorker(app);
        await("the signed-in user's profile", () -> AppPreference.getInstance(app).userPref.get() != null);
    }

    /** Whether a text view under the root shows the text; a list's rows are each bound to check them. */
    static boolean shows(View root, String text) {
        return row(root, text) >= 0 || has(root, text);
    }

    /** The position of the first row of the list that shows the text, or -1. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int row(View root, String text) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView.Adapter adapter = ((RecyclerView) root).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) root, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                if (has(holder.itemView, text)) {
                    return i;
                }
            }
        } else if (root instanceof android.widget.AbsListView && ((android.widget.AbsListView) root).getAdapter() != null) {
            android.widget.ListAdapter adapter = ((android.widget.AbsListView) root).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (has(adapter.getView(i, null, (ViewGroup) root), text)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static boolean has(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (has(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the first row of the list that shows the text, brought into view as the user would scroll to it. */
    static void clickRow(RecyclerView list, String text) {
        rowView(list, text).performClick();
    }

    /** The first row of the list that shows the text, laid out on screen as the user would scroll to it. */
    static View rowView(RecyclerView list, String text) {
        int position = row(list, text);
        if (position < 0) {
            throw new AssertionError("no row shows " + text);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands back the chosen contacts the way the contact picker does: in its file, then RESULT_OK. */
    static void pick(Activity caller, ShadowActivity.IntentForResult picker, User contact, Intent result) {
        ArrayList<User> chosen = new ArrayList<>();
        chosen.add(contact);
        AtomicBoolean written = new AtomicBoolean();
        FileObjectUtil.put(chosen, SelectContactActivity.INTENT_EXTRA, new FileObjectUtil.OnComplete() {
            @Override
            public void success() {
                written.set(true);
            }

            @Override
            public void failure(Exception error) {
            }
        });
        Social.await("the picker's result written", written::get);
        shadowOf(caller).receiveResult(picker.intent, Activity.RESULT_OK, result);
    }
}
