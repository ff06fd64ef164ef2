/*
 * Runs the one-time-code check screen and keeps its timers consistent across recreation by storing
 * the time of the last code request under LastOtpTime. onCreate measures the time since that
 * request and asks for a new code once three minutes have passed. Otherwise it shortens the
 * regenerate delay, the expiry delay and the wheel's start by the elapsed time. A background
 * thread steps the timeout wheel once a second, while main-thread handlers show the regenerate
 * button and switch to the expired view. Four typed digits trigger verifyOtp, which counts
 * failures under OtpAttempts.
 */
package com.android.melvodor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.android.melvodor.data.local.entity.Preference_UserSession;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.helpers.login.AuthenticationHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.ProgressWheel;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class SetupOtpActivity extends MelvodorBaseActivity {
    /*
     * Handler is used to show Regenerate button after 60 sec
     * Runnable is used by Handler.
     * regenerateEnableTimeout is set to 60 sec on first request to generate OTP.
     * If Last Otp triggered was within 60 sec, then the remaining time in 60 sec is updated to regenerateEnableTimeout.
     *
     * If Current Time - Last Otp time is between 60 sec and 3 mins, then Regenerate button will be shown immediately
     */
    Handler regenerateHandler;
    Runnable regenerateRunnable;
    private long regenerateEnableTimeout = 60 * 1000;

    /*
     * otpHandler is used to show Otp Screen after last Otp Triggered expired.
     * Runnable is used by Handler.
     * otpExpiry is set to OTP Validity Period, 3 Mins, on first request to generate Otp
     * If Last Otp triggered was within 3 Mins, then the remaining time in 3 Mins is updated to otpExpiry.
     */

    Handler otpHandler;
    Runnable otpRunnable;
    private long otpExpiry = 3 * 60 * 1000;

    /*
     * timerThread runs timeoutRunnable, which updates the values in TimeOutWheel.
     * timeoutRunnable starts from timerStart, the time already elapsed since the last Otp (in case screen is recreated)
     */

    Handler timeoutHandler;
    Runnable timeoutRunnable;
    /**
     * Volatile because the timer loop, running on its own thread, compares itself with this field
     * on every step; assigning a new thread here makes the previous loop stop at its next check.
     */
    volatile Thread timerThread;
    /**
     * Milliseconds in the full count, equal to otpExpiry's starting value; the wheel percentage
     * divides elapsed time by 1800, one hundredth of this.
     */
    private int timerLimit = 180000;
    private int timerStart = 0;
    private int timerElapsed;

    Handler successScreenHandler;
    Runnable successScreenRunnable;
    Organization organization;
    OrganizationDetail organizationDetail;

    /**
     * Read by the timer thread and written on the main thread, hence volatile; onDestroy clears it
     * to end the loop.
     */
    private volatile boolean flag = true;
    private EditText otpEditText;
    private TextView instruction;
    private RelativeLayout otpLayout;
    private LinearLayout verifiedLayout;
    private LinearLayout otpBorder;
    private TextView otpError;
    private TextView timeoutText, mulCodeInstruction, logoutText;
    private Button regenerateOtpButton;
    private TextView enterCodeText;
    private ProgressWheel timeoutWheel;
    private FirebaseLogger firebaseLogger;
    private Preference_UserSession userSession;
    private AppPreference appPreference;
    private String UserName, Password;
    private boolean isOtpTimeout;

    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private MelvodorWebService melvodorWebService;
    private ProgressDialog mProgressDialog;

    /**
     * Any exception from dismissing the dialog is logged instead of propagating.
     */
    private void dismissLogoutLoading() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }
    }

    /**
     * The request runs on the IO scheduler, its result is handled on the main thread, and the
     * subscription is disposed at ON_DESTROY so no callback reaches a destroyed activity.
     */
    private void generateOtp() {
        firebaseLogger.logCountBasedEvents("set_otp", "forgot_password_req_init");
        melvodorWebService.sendOTPApi()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(response -> {
                    WLogger.i(this, "Verify Otp Flow ,Response Received for Sending Otp: " + response);
                    // Success needs a JSON body whose status is 1; a body that is not JSON or
                    // lacks status is caught and treated as failure, which shows the toast and
                    // logs the raw response.
                    boolean success = false;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("status") == 1) {
                            success = true;
                        }
                    } catch (Exception e) {
                        WLogger.e(this, "Verify Otp Flow ,JSONExcpetion in parsing response: " + e.getMessage());
                    }
                    if (success) {
                        WLogger.i(this, "Verify Otp Flow ,Sending Otp Action Success: " + response);
                        firebaseLogger.logCountBasedEvents("set_otp", "forgot_password_req_success");
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.unable_send_otp), Toast.LENGTH_SHORT).show();
                        firebaseLogger.logFailureEvents("set_otp", "trigger_otp_failed", response);
                    }
                }, error -> {
                    // Errors from the call show the same toast but go to crash reporting rather
                    // than being logged as a failure event.
                    firebaseLogger.logCrashlyticsException(error);
                    WLogger.e(this, "Verify Otp Flow ,Sending OTP Info Failed : " + error.getMessage());
                    Toast.makeText(this, getResources().getString(R.string.unable_send_otp), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Must run after setContentView; it also creates the progress dialog that showLogoutLoading
     * needs.
     */
    private void initializeViews() {
        otpEditText = findViewById(R.id.otpText);
        instruction = findViewById(R.id.instruction);
        enterCodeText = findViewById(R.id.enterCodeText);
        timeoutText = findViewById(R.id.timeoutText);
        mulCodeInstruction = findViewById(R.id.mulCodeInstruction);
        verifiedLayout = findViewById(R.id.verifiedLayout);
        otpLayout = findViewById(R.id.otpLayout);
        timeoutWheel = findViewById(R.id.timeoutWheel);
        otpBorder = findViewById(R.id.otpBorder);
        otpError = findViewById(R.id.otpError);
        regenerateOtpButton = findViewById(R.id.regenerateButton);
        logoutText = findViewById(R.id.logoutText);
        mProgressDialog = new ProgressDialog(this);
    }

    private void showLogoutLoading(String title, String description) {
        mProgressDialog.setMessage(description);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // Calling show only when hidden lets repeated calls just update the message.
        if (!mProgressDialog.isShowing())
            mProgressDialog.show();
    }

    private void verifyOtp(String otp) {
        WLogger.i(this, "Verify Otp Flow , Verify OTP Action started");
        firebaseLogger.logCountBasedEvents("set_otp", "verify_otp_init");
        // Same threading and disposal as generateOtp; the status field decides the outcome, and a
        // parse error counts as an invalid code.
        melvodorWebService.verifyOTPApi(otp)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(response -> {
                    WLogger.i(this, "Verify Otp Flow , Response Received for Verify OTP Action : " + response);
                    boolean isVerified = false;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getInt("status") == 1) {
                            isVerified = true;
                        }
                    } catch (Exception e) {
                        WLogger.i(this, "Verify Otp Flow ,JSON Parsing Exception for Verify OTP Action : " + e.getMessage());
                    }

                    if (isVerified) {
                        firebaseLogger.logCountBasedEvents("set_otp", "verify_otp_success");
                        WLogger.i(this, "Verify Otp Flow , Otp Verified Successfully ");
                        otpLayout.setVisibility(View.INVISIBLE);
                        verifiedLayout.setVisibility(View.VISIBLE);
                        getInputManager().hideSoftInputFromWindow(otpEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        appPreference.setIntByKey("OtpAttempts", 0);
                        appPreference.setOtpVerified(true);

                        // Marks the first organization whose id equals the current one, then
                        // stores the updated detail on the application so later screens see it as
                        // verified.
                        for (Organization org : organizationDetail.organisations) {
                            if (organization.id == org.id) {
                                org.isOtpVerified = true;
                                break;
                            }
                        }
                        ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(organizationDetail);
                        successScreenHandler = new Handler();
                        successScreenRunnable = new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = null;
                                // More than one organization outside SSO login leads to the
                                // organization list; otherwise the home screen opens with
                                // CLEAR_TOP and SINGLE_TOP. Both intents carry ORG_LIST and ORG,
                                // and finish() takes this screen out of the back stack.
                                if (organizationDetail.organisations.size() > 1 && !((MelvodorApplication) getApplication()).isSSOLogin()) {
                                    intent = new Intent(SetupOtpActivity.this, MelvodorOrganizationListActivity.class);
                                    intent.putExtra("ORG_LIST", organizationDetail);
                                } else {
                                    intent = new Intent(SetupOtpActivity.this, MelvodorHomeScreen.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                }
                                intent.putExtra("ORG_LIST", organizationDetail);
                                intent.putExtra("ORG", organization);
                                startActivity(intent);
                                finish();
                            }
                        };
                        // The 500 ms delay keeps the verified layout on screen before leaving;
                        // onDestroy removes this runnable if the activity ends first.
                        successScreenHandler.postDelayed(successScreenRunnable, 500);
                    } else {
                        firebaseLogger.logFailureEvents("set_otp", "verify_otp_failed", response);
                        WLogger.i(this, "Verify Otp Flow ,Failed Invalid code");
                        otpError.setVisibility(View.VISIBLE);
                        // Any failed code shows the regenerate button at once, without waiting for
                        // its timer.
                        regenerateOtpButton.setVisibility(View.VISIBLE);
                        // attemptsLeft counts failures including this one. A stored 0 becomes 1
                        // and the plural reads 2 left, and a stored 1 becomes 2 and reads 1 left.
                        // The third failure makes the field unfocusable and shows the invalid-code
                        // text.
                        int attemptsLeft = appPreference.getIntByKey("OtpAttempts") + 1;
                        if (attemptsLeft == 3) {
                            otpEditText.setFocusable(false);
                            otpError.setText(getResources().getString(R.string.invalid_code));
                        } else {
                            otpError.setText(getResources().getQuantityString(R.plurals.attempts_left, 3 - attemptsLeft, 3 - attemptsLeft));
                        }
                        appPreference.setIntByKey("OtpAttempts", attemptsLeft);
                    }
                }, error -> {
                    firebaseLogger.logCrashlyticsException(error);
                    WLogger.e(this, "Verify Otp Flow ,Verify OTP Request Failed : " + error.getMessage());
                    // A failed request leaves the attempt counter unchanged.
                    Toast.makeText(this, getResources().getString(R.string.unable_connect_private_cloud), Toast.LENGTH_SHORT).show();
                });
    }

    public InputMethodManager getInputManager() {
        return (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onDestroy() {
        // Clearing flag ends the timer loop after its current one-second wait; removing the
        // callbacks stops pending handlers from touching the views of a destroyed activity.
        flag = false;
        regenerateHandler.removeCallbacks(regenerateRunnable);
        otpHandler.removeCallbacks(otpRunnable);
        // Set only after a successful verification, hence the null check.
        if (successScreenHandler != null) {
            successScreenHandler.removeCallbacks(successScreenRunnable);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_otp);

        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        appPreference = AppPreference.getInstance(this);
        // Verification is cleared every time the screen is created, so it is true only after a
        // code succeeds here.
        appPreference.setOtpVerified(false);
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(getApplicationContext());

        firebaseLogger = FirebaseLogger.getInstance(this);
        organizationDetail = ((MelvodorApplication) getApplication()).getMelvodorOrganizationDetail();
        organization = ((MelvodorApplication) getApplication()).getOrganization();
        userSession = ((MelvodorApplication) getApplication()).getUserSession();
        WLogger.i(this, " Verify Otp Flow Instantiated ");

        //initialize all views
        initializeViews();
        long currentTimeMillis = System.currentTimeMillis();
        // lastOtpTime holds the milliseconds elapsed since the stored request time.
        long lastOtpTime = currentTimeMillis - appPreference.getLongByKey("LastOtpTime");
        /*
         * Check time elapsed since Last Otp was triggered
         * If Last Otp was triggered within 3 mins, show elapsed time
         * If Last Otp was triggered within 1 min, then timeout remaining is 60 sec - Last Otp Time Elapsed
         *
         * If last Otp time > 3 mins, then Trigger Otp Generation Action.
         */

        if (lastOtpTime < 60 * 1000) {
            //initial progress set
            timeoutWheel.setProgress(((int) (lastOtpTime / 1800)) * 360 / 100);
            // Within the first minute everything is shortened by the elapsed time. With 30,000 ms
            // elapsed, 30000/1800 = 16 percent gives a wheel value of 16*360/100 = 57. Expiry
            // becomes 150,000 ms, the timer starts at 30,000 and the regenerate button waits
            // 30,000 ms.
            otpExpiry = otpExpiry - lastOtpTime;
            timerStart = (int) lastOtpTime;
            regenerateEnableTimeout = regenerateEnableTimeout - lastOtpTime;
        } else if (lastOtpTime < 3 * 60 * 1000) {
            // Between one and three minutes the regenerate delay is 0, so the button appears on
            // the handler's first pass. With 90,000 ms elapsed, the wheel starts at 50*360/100 =
            // 180 and the code expires in 90,000 ms.
            timeoutWheel.setProgress(((int) (lastOtpTime / 1800)) * 360 / 100);
            otpExpiry = otpExpiry - lastOtpTime;
            timerStart = (int) lastOtpTime;
            regenerateEnableTimeout = 0;
        } else {
            // At three minutes or more a new code is requested after storing the request time, and
            // the defaults stay: expiry 180,000 ms, regenerate 60,000 ms and a timer start of 0.
            appPreference.setLongByKey("LastOtpTime", currentTimeMillis);
            generateOtp();
        }

        timeoutHandler = new Handler();

        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread, one step per second. It ends past timerLimit, when
                // flag is cleared, or when a newer timer thread replaces it.
                for (int elapsed = timerStart;
                     elapsed <= timerLimit && Thread.currentThread() == timerThread && flag;
                     elapsed = elapsed + 1000) {
                    // Each pass sets the wheel from the elapsed milliseconds as a percentage of
                    // 180,000, then blocks about a second in percentageCompleted. Starting at
                    // 30,000, the loop makes 151 passes up to and including 180,000.
                    timerElapsed = elapsed;
                    percentageCompleted(elapsed / 1800);
                }
            }
        };
        // The runnable is kept in a field so the regenerate click can start it again on a fresh
        // thread.
        timerThread = new Thread(timeoutRunnable);
        timerThread.start();

        regenerateHandler = new Handler();

        regenerateRunnable = new Runnable() {
            @Override
            public void run() {
                regenerateOtpButton.setVisibility(View.VISIBLE);
            }
        };
        regenerateHandler.postDelayed(regenerateRunnable, regenerateEnableTimeout);

        otpHandler = new Handler();
        // Fires when otpExpiry runs out, or 180,000 ms after a regenerate. It removes the input,
        // border and error, hides the wheel, and shows the timeout text and regenerate button.
        otpRunnable = () -> {
            regenerateOtpButton.setVisibility(View.VISIBLE);
            timeoutText.setVisibility(View.VISIBLE);
            mulCodeInstruction.setVisibility(View.VISIBLE);
            timeoutWheel.setVisibility(View.INVISIBLE);
            enterCodeText.setVisibility(View.GONE);
            otpEditText.setVisibility(View.GONE);
            otpBorder.setVisibility(View.GONE);
            otpError.setVisibility(View.GONE);
        };
        otpHandler.postDelayed(otpRunnable, otpExpiry);


        /*
         * On Click Generate Otp,
         *
         * 1. Reset Otp Expiry Handler to 3mins
         * 2. Reset Regenerate Timeout Handler to 60 secs
         * 3. Set Otp Screen State
         * 4. Trigger new Otp Request
         */

        regenerateOtpButton.setOnClickListener(view -> {
            otpEditText.setVisibility(View.VISIBLE);
            otpError.setVisibility(View.GONE);
            timeoutWheel.setVisibility(View.VISIBLE);
            enterCodeText.setVisibility(View.VISIBLE);
            timeoutText.setVisibility(View.INVISIBLE);
            otpBorder.setVisibility(View.VISIBLE);
            mulCodeInstruction.setVisibility(View.VISIBLE);
            otpEditText.setFocusableInTouchMode(true);
            otpEditText.setFocusable(true);
            // Restores the full three attempts and clears the input; the cleared text has length
            // 0, so the watcher sends no verification.
            appPreference.setIntByKey("OtpAttempts", 0);
            otpEditText.setText("");

            //new runnable on click for otpEventTimeout
            otpHandler.removeCallbacks(otpRunnable);
            // Full delays are used here because a new code is requested below.
            otpHandler.postDelayed(otpRunnable, 180000L);

            regenerateHandler.removeCallbacks(regenerateRunnable);
            regenerateHandler.postDelayed(regenerateRunnable, 60000L);

            regenerateOtpButton.setVisibility(View.GONE);
            // Storing the request time lets a recreated screen resume the countdowns instead of
            // asking for another code.
            appPreference.setLongByKey("LastOtpTime", System.currentTimeMillis());

            // timerStart must be reset before the new thread starts, because the runnable reads it
            // when its loop begins.
            timerStart = 0;
            // A new thread restarts the count; any running one sees it is replaced and ends.
            flag = true;
            timerElapsed = 0;
            timerThread = new Thread(timeoutRunnable);
            timerThread.start();

            timeoutWheel.setProgress(0);
            generateOtp();

        });

        /*
        * Call Verify Otp API once 4 digits are entered
        * */
        otpEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // Sends a verification whenever an edit leaves exactly four characters;
                    // shorter or longer text sends nothing.
                    String enteredOtp = otpEditText.getText().toString();
                    if (enteredOtp != null && enteredOtp.length() == 4) {
                        verifyOtp(enteredOtp);
                    }
                }
            }
        });

        logoutText.setOnClickListener(view -> {
            // When a database manager exists, the databases are closed and logout runs only if the
            // current organization has a name. Otherwise the session is cleared and the app's data
            // is reset and the app restarted.
            if (MelvodorDatabaseManager.getInstance(getApplicationContext()) != null) {
                MelvodorDatabaseManager.getInstance(getApplicationContext()).closeDatabases();
                if (((MelvodorApplication) getApplication()).getOrganization().name != null) {
                    AuthenticationHelper.logOutUser(this, androidLifecycleScopeProvider);
                }
            } else {
                ((MelvodorApplication) getApplicationContext()).clearUserSession();
                MelvodorUtility.getInstance().clearDataBaseRestartApp(true, getApplicationContext());
            }
        });
    }

    @Override
    protected void onResume() {
        firebaseLogger.sendScreenNameEvent(this, "set_otp");
        // The failure counter is reset on every resume, so leaving and returning restores three
        // attempts.
        appPreference.setIntByKey("OtpAttempts", 0);
        super.onResume();
    }

    /**
     * Synchronized because wait requires holding this object's monitor. wait releases the monitor
     * and, unless notified, returns after about 1000 ms, which paces the timer loop. An interrupt
     * is logged and the loop goes on.
     */
    public synchronized void percentageCompleted(int progress) {
        timeoutWheel.setProgress(progress * 360 / 100);

        try {
            wait(1000);
        } catch (InterruptedException e) {
            WLogger.e(this, e.getMessage());
        }
    }

}
