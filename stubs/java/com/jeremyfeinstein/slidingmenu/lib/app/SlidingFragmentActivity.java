/*
 * Stand-in for SlidingMenu's com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity
 * (SlidingMenu is a source module, never on a registry). Plain: a FragmentActivity with no menu
 * behind it, since the app's subclass (MelvodorTalkBaseSlidingActivity) sets up no menu.
 * The subclass overrides showLoading and dismissLoading, so the module copy the app was built with
 * declared them; here they are empty hooks.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import androidx.fragment.app.FragmentActivity;

public class SlidingFragmentActivity extends FragmentActivity {

    public void showLoading(String title, String message) {
    }

    public void dismissLoading() {
    }
}
