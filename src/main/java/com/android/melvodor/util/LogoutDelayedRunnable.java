package com.android.melvodor.util;

import android.content.Context;

import com.melvodor.wooqertalk.MelvodorApplication;

/** Clears the session and restarts the app if the SSO logout response does not arrive in time. */
@SuppressWarnings("WeakerAccess")
class LogoutDelayedRunnable implements Runnable {
	final MelvodorUtility utility;
	final Context context;
	LogoutDelayedRunnable(MelvodorUtility utility, Context context) {
		this.utility = utility;
		this.context = context;
	}
	
	/**
	 * Timeout fallback for the SSO logout. LogoutSsoCompleteListener removes this runnable from
	 * the handler once the response arrives.
	 */
	@Override
	public void run() {
		((MelvodorApplication)context.getApplicationContext()).clearUserSession();
		MelvodorUtility.getInstance().clearDataBaseRestartApp(true, context);
		FirebaseAnalyticsHelper.sendFirebaseEvent(context.getApplicationContext(), null, "org_change_logout_sso_delay_cleared_session");
		WLogger.i(this, "Logout SSO Flow - Delayed Handler - cleared session & preferences ");
	}
}
