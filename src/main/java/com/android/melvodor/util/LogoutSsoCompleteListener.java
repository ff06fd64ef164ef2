/*
 * Reacts to the web view's logout completion by cancelling the pending timeout runnable on the
 * handler, then clearing the application's user session, clearing the database and restarting the
 * app, and recording a Firebase event.
 */
package com.android.melvodor.util;

import android.content.Context;
import android.os.Handler;

import com.android.melvodor.helpers.WebViewLogoutHelper;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.HashMap;

/** Clears the session and restarts the app once the SSO logout response arrives. */
class LogoutSsoCompleteListener implements WebViewLogoutHelper.OnLogOutComplete {
	final MelvodorUtility utility;
	final Handler handler;
	/**
	 * The timeout runnable posted on handler, such as LogoutDelayedRunnable; removing it first
	 * keeps that same session cleanup and restart from running a second time.
	 */
	final Runnable logout;
	final Context context;
	
	LogoutSsoCompleteListener(MelvodorUtility utility, Handler handler, Runnable logout, Context context) {
		this.utility = utility;
		this.handler = handler;
		this.logout = logout;
		this.context = context;
	}
	
	@Override
	public void onLogOutComplete(String result, HashMap<String, String> headers) {
		// remove the callback
		handler.removeCallbacks(logout);
		((MelvodorApplication)context.getApplicationContext()).clearUserSession();
		MelvodorUtility.getInstance().clearDataBaseRestartApp(true, context);
		FirebaseAnalyticsHelper.sendFirebaseEvent(context.getApplicationContext(), null, "org_change_logout_sso_cleared_session");
		WLogger.i(this, "Logout SSO Flow - After getting SSO Logout Response - cleared session & preferences ");
	}
}
