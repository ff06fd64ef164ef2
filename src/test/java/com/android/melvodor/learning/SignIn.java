package com.android.melvodor.learning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.MelvodorLoginActivity;
import com.android.melvodor.MelvodorOrganizationListActivity;
import com.android.melvodor.testing.StandInServer;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Signs a seeded user in through the login screen as the launcher sends to it, against the backend stand-in. */
final class SignIn {

    private SignIn() {
    }

    /** Returns the screen the login screen opened next (home, time zone or password setup). */
    static Intent as(String user, String password) {
        return as(StandInServer.DATA, user, password);
    }

    /** The same, with the server's state from the given data file. */
    static Intent as(java.io.File data, String user, String password) {
        StandInServer.start(data);
        MelvodorApplication app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        Activity login = Robolectric.buildActivity(MelvodorLoginActivity.class,
                new Intent(app, MelvodorLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.userNameET)).setText(user);
        ((EditText) login.findViewById(R.id.passwordET)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        Intent[] next = new Intent[1];
        StandInServer.await("sign-in of " + user, 30, () -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        if (next[0].getComponent().getClassName().equals(MelvodorOrganizationListActivity.class.getName())) {
            // A user of several organisations picks the first (acme) and signs in to it.
            MelvodorOrganizationListActivity list = Robolectric.buildActivity(MelvodorOrganizationListActivity.class, next[0]).setup().get();
            RecyclerView orgs = list.findViewById(R.id.org_listView);
            orgs.measure(0, 0);
            orgs.layout(0, 0, 480, 800);
            orgs.findViewHolderForAdapterPosition(0).itemView.performClick();
            StandInServer.await("the organisation chosen", 30, () -> {
                next[0] = shadowOf(app).getNextStartedActivity();
                return next[0] != null && next[0].getComponent() != null;
            });
        }
        if (app.getOrganization() == null) {
            throw new AssertionError("signed in without an organisation: " + next[0]);
        }
        return next[0];
    }
}
