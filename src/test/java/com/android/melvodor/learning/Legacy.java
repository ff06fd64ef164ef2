package com.android.melvodor.learning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.android.melvodor.http.MelvodorHttpService;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.testing.StandInServer;
import com.melvodor.wooqertalk.MelvodorApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Sends a legacy request (REQ n) as the screens do, and runs the service it starts as the system would. */
final class Legacy {

    private Legacy() {
    }

    /** Returns the status the screen's listener receives (2 done, 3 or 5 failed). */
    static int send(MelvodorRequest request) {
        MelvodorApplication app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        request.orgName = app.getOrganization().name;
        request.jSessionId = app.userSession.getJSessionId();
        int[] status = {0};
        MelvodorRequestQueclient.getInstance().adRequest(app, request, (id, s, type, message) -> status[0] = s);
        Intent started = shadowOf((Application) app).getNextStartedService();
        Robolectric.buildService(MelvodorHttpService.class, started).create().startCommand(0, 1);
        StandInServer.await("REQ " + request.requestType, 20, () -> status[0] != 0);
        return status[0];
    }
}
