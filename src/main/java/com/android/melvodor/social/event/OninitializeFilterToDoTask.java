/*
 * Carries one View reference in a public field that is neither checked nor copied.
 */
package com.android.melvodor.social.event;

import android.view.View;

public class OninitializeFilterToDoTask {
    public View view;

    public OninitializeFilterToDoTask(View view) {
        this.view = view;
    }
}
