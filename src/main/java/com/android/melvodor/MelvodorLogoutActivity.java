/*
 * Logs the user out, either through the server logout API or by clearing user info after a delay.
 * onCreate builds both dialogs, then reads the force_logout_api extra: when it is true and a web
 * service exists, forceLogoutApi calls logoutApi on the io scheduler and handles the reply on the
 * main thread; otherwise forceLogout clears user info after three seconds. On success, a non-SSO
 * session is cleared at once, while an SSO session first runs a web logout with a five-second
 * fallback timer. On failure, a non-cancelable alert offers a retry. onDestroy dismisses both
 * dialogs and disposes the API subscription.
 */
package com.android.melvodor;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.helpers.WebViewLogoutHelper;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

public class MelvodorLogoutActivity extends AppCompatActivity{

    private ProgressDialog progressDialog;
    private MelvodorWebService melvodorWebService;
    private AlertDialog alertDialog;
    /**
     * Defaults to false, so a missing intent, bundle or key leads to the delayed local logout.
     */
    private boolean isForceLogout = false ;

    /**
     * Holds every logoutApi subscription; each "Try Again" adds one more, and onDestroy disposes
     * them all.
     */
    CompositeDisposable logoutDisposable =   new CompositeDisposable();

    /**
     * The server response is only logged; the branch depends solely on the application's SSO flag.
     */
    private void handleLogoutResponse(Context context, String value) {
        WLogger.i(MelvodorLogoutActivity.this,"Logout Response from server is : "+value);
        if (!(((MelvodorApplication) context.getApplicationContext()).isSSOLogin())){
            ((MelvodorApplication) context.getApplicationContext()).clearUserSession();
            MelvodorUtility.getInstance().clearUserInfoRestartApp(true, true, context);
            WLogger.i(MelvodorLogoutActivity.this,"Logout Non SSO Flow - cleared session & preferences ");
            FirebaseAnalyticsHelper.sendFirebaseEvent(context, null, "org_logout_cleared_session");
        } else {
            // Fallback: clear the session anyway if the SSO logout does not complete in time
            Handler handler = new Handler();
            // Does the same clearing as the completion listener below. Whichever runs first clears
            // the session, but only the listener cancels the other path, by removing this
            // runnable.
            Runnable logout = new Runnable() {
                @Override
                public void run() {
                    ((MelvodorApplication) context.getApplicationContext()).clearUserSession();
                    MelvodorUtility.getInstance().clearUserInfoRestartApp(true, true, context);
                    FirebaseAnalyticsHelper.sendFirebaseEvent(context.getApplicationContext(), null, "org_change_logout_sso_delay_cleared_session");
                    WLogger.i(this,"Logout SSO Flow - Delayed Handler - cleared session & preferences ");
                }
            };
            // If the web logout has not reported completion within 5000 ms, this runnable clears
            // the session anyway.
            handler.postDelayed(logout,5000);

            WebViewLogoutHelper helper = new WebViewLogoutHelper("https://signin.sso.example/idp/profile/Logout",context);
            helper.addOnLogOutCompleteListener(new WebViewLogoutHelper.OnLogOutComplete() {
                @Override
                public void onLogOutComplete(String response, HashMap<String, String> map) {
                    // Cancels the pending fallback so that a web logout finishing within five
                    // seconds does not clear the session a second time.
                    handler.removeCallbacks(logout);
                    ((MelvodorApplication) context.getApplicationContext()).clearUserSession();
                    MelvodorUtility.getInstance().clearUserInfoRestartApp(true, true, context);
                    FirebaseAnalyticsHelper.sendFirebaseEvent(context.getApplicationContext(), null, "org_change_logout_sso_cleared_session");
                    WLogger.i(this,"Logout SSO Flow - After getting SSO Logout Response - cleared session & preferences ");
                }
            }).logout();
        }
    }

    private void handleLogoutError(Context context, Throwable throwable) {
        // The progress dialog is dismissed before the retry alert is shown, so the two are never
        // on screen together.
        dismissProgress();
        showAlertDialog();
        FirebaseAnalyticsHelper.sendFirebaseEvent(context, null, "org_change_logout_failed");
        WLogger.d(this, "Logout Response Failed : " + throwable.getMessage());
    }

    private void dismissAlert() {
        if (alertDialog!=null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }

    private void dismissProgress() {
        if (progressDialog!=null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
    /**
     * Used when no API logout is requested or no web service is available; it clears user info and
     * restarts after 3000 ms without contacting the server.
     */
    private void forceLogout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MelvodorUtility.getInstance().clearUserInfoRestartApp(true, true, MelvodorLogoutActivity.this);
            }
        }, 3000);
    }
    @SuppressLint("AutoDispose")
    private void forceLogoutApi(Context context, MelvodorWebService melvodorWebService) {
        WLogger.i(this, "Logout Event started ");
        FirebaseAnalyticsHelper.sendFirebaseEvent(context, null, "org_logout_started");
        showProgress();
        // The subscription goes into the composite so that onDestroy can cancel a call still in
        // flight.
        logoutDisposable.add(melvodorWebService.logoutApi()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(res -> handleLogoutResponse(context, res), err -> handleLogoutError(context, err)));
    }
    private void setupAlertMessage() {
        // Built once and made non-cancelable, so "Try Again" is the only way out; each tap calls
        // forceLogoutApi again with whatever web service the utility returns at that moment.
        alertDialog = new AlertDialog.Builder(this)
                .setMessage("Something went wrong, kindly try again")
                .setCancelable(false)
                .setPositiveButton("Try Again", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        forceLogoutApi(MelvodorLogoutActivity.this, MelvodorUtility.getInstance().getMelvodorWebService());
                    }
                })
                .create();
    }

    private void setupProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Logging out, please wait");
        progressDialog.setCancelable(false);
    }

    private void showAlertDialog() {
        if (alertDialog!=null && !alertDialog.isShowing()){
            alertDialog.show();
        }
    }

    private void showProgress() {
        // Any exception thrown while showing the dialog is logged and swallowed, so the API call
        // below is still made.
        try {
            if (progressDialog!=null){
                progressDialog.show();
            }
        } catch (Exception e) {
            WLogger.e(this,e.getLocalizedMessage());
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_melvodor_logout);

        setupProgressDialog();
        setupAlertMessage();

        Intent intent = getIntent();
        if (intent!=null){
            Bundle bundle = intent.getExtras();
            if (bundle!=null){
                isForceLogout = bundle.getBoolean("force_logout_api");
            }
        }

        // Both conditions must hold for the server call; a null web service falls back to the
        // local delayed logout.
        if(isForceLogout && MelvodorUtility.getInstance().getMelvodorWebService() != null){
            forceLogoutApi(MelvodorLogoutActivity.this,MelvodorUtility.getInstance().getMelvodorWebService());
        } else {
            forceLogout();
        }
    }
     @Override
     protected void onDestroy() {
         super.onDestroy();
         dismissProgress();
         dismissAlert();
         // Disposing stops pending logoutApi callbacks from reaching dialogs that have just been
         // dismissed.
         logoutDisposable.dispose();
     }

     @Override
     protected void onPause() {
         super.onPause();
     }
 }
