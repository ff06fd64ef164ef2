/*
 * Lets a user choose a new password, checks it on the device, and sends it to one of two server
 * calls depending on whether the screen was opened for a forgotten password. onCreate reads that
 * mode and, in normal mode only, the intent to run afterwards. The button listener checks both
 * fields against the strength pattern and against each other, then disables itself, shows the
 * spinner and calls the matching send method. Each send method runs the request on an IO thread,
 * handles the JSON reply on the main thread and re-enables the button on every outcome. A
 * successful normal change goes on to the time-zone screen, while a successful forgot-password
 * change just closes this screen.
 */
package com.melvodor.wooqertalk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.android.melvodor.TimeZoneIntermediate;
import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.data.local.entity.organization.OrganizationDetail;
import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.helpers.login.AuthenticationHelper;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.util.AESencrp;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class SetupPasswordActivity extends MelvodorBaseActivity {

    private EditText password1;
    private EditText password2;
    private Button changePasswordButton;
    private ProgressBar loadingBar;
    /**
     * Taken from the NEXT_BUNDLE extra in normal mode only, so it stays null in forgot-password
     * mode or when that bundle is absent; it is handed on to the time-zone screen inside another
     * bundle.
     */
    private Intent nextIntent;
    private MelvodorWebService melvodorWebService;
    /**
     * Ties each network subscription to ON_DESTROY, so a reply that arrives after the activity is
     * destroyed is dropped instead of touching its views; logout also receives it.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    /**
     * Needs a lowercase letter, one of !@#$%^&*, an uppercase letter, a non-letter and at least 8
     * characters, and matches() must cover the whole string: "Abcdefg!" passes (the ! counts as
     * both the symbol and the non-letter), while "abcdefg1" fails for lacking an uppercase letter
     * and a symbol.
     */
    private final Pattern sPattern = Pattern.compile("(?=.*?[a-z])(?=.*[!@#$%^&*])(?=.*?[A-Z])(?=.*?[^a-zA-Z]).{8,}");
    private FirebaseLogger firebaseLogger;
    private TextView mErrorAlert;
    /**
     * Set once in onCreate from IS_FORGOT_PASSWORD, defaulting to false, and used to choose which
     * request the button sends.
     */
    private boolean mIsForgotPassword;

    private void initializeViews(){
        password1 = findViewById(R.id.passwordET1);
        password2 = findViewById(R.id.passwordET2);
        changePasswordButton = findViewById(R.id.changePasswordButton);
        loadingBar = findViewById(R.id.loadingView);
        mErrorAlert = findViewById(R.id.error_alert);
    }

    /**
     * Runs only after the normal-mode server reply says "Success", so the text in password1 is the
     * password the server now holds.
     */
    private void proceedAfterPasswordChangeNonSSO() {
        Toast.makeText(this, getString(R.string.password_changed_successfully), Toast.LENGTH_SHORT).show();
        Intent secondPageIntent = new Intent(this, TimeZoneIntermediate.class);
        //We have got successfull response... we will save this data in organization preference table
        OrganizationDetail melvodorOrganziationDetail = ((MelvodorApplication) getApplication()).getMelvodorOrganizationDetail();
        if (melvodorOrganziationDetail != null) {
            //Update it
            String changedPassword = (password1).getText().toString();
            // The flag is set on the in-memory object and then written back through the
            // application setter, so later reads of the organization detail see that the first
            // password is set.
            melvodorOrganziationDetail.isFirstPasswordSet = true;
            ((MelvodorApplication) getApplication()).setMelvodorOrganizationDetail(melvodorOrganziationDetail);
            //Now Update in User Session
            try {
                ((MelvodorApplication)getApplication()).userSession.putPassword(AESencrp.encrypt(changedPassword).trim());
            } catch (Exception e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            }
            WLogger.i(this, "Password updated successfully in user session ");
            //call intermediate page
            Bundle secondaryPageInfo = new Bundle();
            // The PASSWORD extra is replaced only when the follow-on intent already carries one;
            // Base64.DEFAULT adds a trailing newline, which trim() removes.
            if (nextIntent != null && nextIntent.getStringExtra("PASSWORD") != null) {
                nextIntent.putExtra("PASSWORD", (Base64.encodeToString((this.password1.getText().toString().getBytes()), Base64.DEFAULT) + "").trim());
            }
            // The reset flag is cleared only on this success path, so a failed or abandoned change
            // leaves it as it was.
            AppPreference.getInstance(this).setBooleanByKey("IsPasswordReset",false);
            secondaryPageInfo.putParcelable("NEXT_INTENT", nextIntent);
            secondPageIntent.putExtra("NEXT_BUNDLE", secondaryPageInfo);
            secondPageIntent.putExtra("IS_FIRST_TIMEZONE", true);
            startActivity(secondPageIntent);
            finish();
        } else {
            //Organization detail is missing, so log the user out
            WLogger.i(this, "Password updated failed in user session , organization detail is empty in preference");
            // Without the organization detail the user is logged out rather than sent on, and this
            // screen is not finished here.
            AuthenticationHelper.logOutUser(this, androidLifecycleScopeProvider);
        }
    }

    /**
     * Encrypts the password first and sends nothing if that fails, so every path ends with the
     * spinner hidden and the button enabled again.
     */
    private void sendChangePasswordForgotPasswordFlow(String password) {
        String encryptedPassword = null;
        try {
            encryptedPassword = AESencrp.encrypt(password);
        } catch (Exception e) {
            firebaseLogger.logCrashlyticsException(e);
            WLogger.e(this, "ForgotPassword Flow - Change Password Encryption Failed : " + e.getMessage());

        }

        if (encryptedPassword != null) {
            melvodorWebService.setPasswordSSOApi(MelvodorRequestGenerator.getHttpProtocol() + "accounts.example/idm/public/updatePassword_v1",encryptedPassword)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe((response) -> {
                        WLogger.i(this, "Got Response for changing Password - SSO Flow - " + response);
                        changePasswordButton.setEnabled(true);
                        changePasswordButton.setClickable(true);
                        loadingBar.setVisibility(View.INVISIBLE);
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            int responseCode = responseObject.getInt("code");
                            // Compares the "code" field inside the JSON body with 200, not the
                            // HTTP status of the call; any other value counts as a failure.
                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                WLogger.i(this, "ForgotPassword Flow Password Changed SuccessFully ");
                                Toast.makeText(this, R.string.password_changed_successfully, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                             else {
                                firebaseLogger.logFailureEvents("set_password", "forgot_password_update_failed", response.toString());
                                // getString throws when "message" is missing, so that case lands
                                // in the catch below and shows the try-again text instead.
                                String message = responseObject.getString("message");
                                WLogger.e(this, "ForgotPassword Flow Password Change Failed - " + message);
                                mErrorAlert.setVisibility(View.VISIBLE);
                                // A server message that is present but empty falls back to the
                                // try-again text, so the alert shown above is never left blank.
                                if (TextUtils.isEmpty(message)) {
                                    message = getString(R.string.try_again);
                                }
                                mErrorAlert.setText(message);
                            }
                        } catch (Exception e) {
                            firebaseLogger.logCrashlyticsException(e);
                            WLogger.e(this, "ForgotPassword Flow Password Change Exception - " + e.getMessage());

                            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show();
                            mErrorAlert.setVisibility(View.VISIBLE);
                            mErrorAlert.setText(getString(R.string.try_again));
                        }
                    },(error) ->{
                        firebaseLogger.logCrashlyticsException(error);
                        loadingBar.setVisibility(View.INVISIBLE);
                        changePasswordButton.setEnabled(true);
                        changePasswordButton.setClickable(true);
                        mErrorAlert.setVisibility(View.VISIBLE);
                        mErrorAlert.setText(getString(R.string.try_again));
                        Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show();
                        WLogger.e(this, "ForgotPassword Flow Fetching SetPassword Response Failed: " + error.getMessage());
                    });
        } else {
            WLogger.e(this, "Password AES encryption Failed ");
            loadingBar.setVisibility(View.INVISIBLE);
            changePasswordButton.setEnabled(true);
            changePasswordButton.setClickable(true);
            mErrorAlert.setVisibility(View.VISIBLE);
            mErrorAlert.setText(getString(R.string.try_again));
        }
    }

    private void sendChangePasswordNormal(String userInputtedPassword) {
        // The normal call sends the password only Base64-encoded, trimmed to drop the newline that
        // Base64.DEFAULT appends, unlike the AES encryption used in the forgot-password flow.
        melvodorWebService.setPassowrdApi((Base64.encodeToString(userInputtedPassword.getBytes(), Base64.DEFAULT) + "").trim())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
            .subscribe((response) -> {
                // The button is re-enabled before the reply is parsed, so a failed reply leaves
                // the user free to retry.
                loadingBar.setVisibility(View.INVISIBLE);
                changePasswordButton.setEnabled(true);
                changePasswordButton.setClickable(true);
                WLogger.i(this, "Got Response Change Password Non SSO Flow : " + response);
                try {
                    //Checking for response from API
                    JSONObject responseObject = new JSONObject(response);
                    String result = responseObject.getString("result");
                    // Only the exact string "Success" counts; any other value, including a
                    // different case, takes the failure branch.
                    if (result.equals("Success")) {
                        //proceed
                        WLogger.i(this, "Change Password Non SSO Flow is SuccessFul ");
                        proceedAfterPasswordChangeNonSSO();

                    } else {
                        firebaseLogger.logFailureEvents("set_password", "change_password_update_failed", response.toString());
                        String failureMessage = null;
                        try {
                            // A missing message is swallowed here so the toast below can fall back
                            // to the generic error text.
                            failureMessage = responseObject.getString("message");
                        } catch (Exception e) {}
                        WLogger.i(this, "Change Password Non SSO Flow Failed " + failureMessage);

                        // A normal-mode failure reply is shown only as a toast; the inline alert
                        // stays as it was.
                        Toast.makeText(this, (failureMessage == null || failureMessage.isEmpty())?getString(R.string.error_changing_password):failureMessage, Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    firebaseLogger.logCrashlyticsException(e);
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show();
                    WLogger.e(this, "Fetching SetPassword Response : " + e.getMessage());
                }
         }, (error) -> {
                firebaseLogger.logCrashlyticsException(error);
                mErrorAlert.setVisibility(View.VISIBLE);
                mErrorAlert.setText(getString(R.string.try_again));
                loadingBar.setVisibility(View.INVISIBLE);
                changePasswordButton.setEnabled(true);
                changePasswordButton.setClickable(true);
                // An IOException is treated as having no connection and gets its own toast; other
                // errors get the generic try-again toast.
                if (error instanceof IOException) {
                    //No Internet Connection
                    Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                } else {
                    firebaseLogger.logCrashlyticsException(error);
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show();

                }
                WLogger.e(this, "Fetching SetPassword Response Failed: " + error.getMessage());
        });

    }

    @Override
    public void onBackPressed() {
        // The super call runs first, and then the app's databases directory is handed to the
        // utility's recursive delete and all app preferences are cleared, so leaving this screen
        // with Back discards stored local data.
        super.onBackPressed();
        File databaseDirectory = new File(getApplicationInfo().dataDir + "/databases");
        MelvodorUtility.getInstance().deleteRecursiveWithRoomCheck(databaseDirectory);
        File cacheDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/MelvodorTempCache");
        AppPreference.getInstance(this).clearAppPreferences();
    }
    /**
     * Shared by both password fields: any edit to either one hides the error alert, so an old
     * message does not stay up while the user corrects the input.
     */
    private TextWatcher passwordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
           mErrorAlert.setVisibility(View.GONE);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_password);
        melvodorWebService = MelvodorApiManager.getInstance(this.getApplicationContext());
        // Disposal is bound to ON_DESTROY rather than ON_PAUSE, so a request keeps running while
        // the screen is in the background.
        androidLifecycleScopeProvider = com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        firebaseLogger = FirebaseLogger.getInstance(this.getApplicationContext());
        initializeViews();
        mIsForgotPassword = getIntent().getBooleanExtra("IS_FORGOT_PASSWORD", false);
        if (!mIsForgotPassword) {
            // Read only outside forgot-password mode; a null NEXT_BUNDLE leaves nextIntent null.
            Bundle secondaryPageInfo = getIntent().getExtras().getBundle("NEXT_BUNDLE");
            if (secondaryPageInfo != null) {
                this.nextIntent = secondaryPageInfo.getParcelable("NEXT_INTENT");
            }
        }
        loadingBar.setVisibility(View.INVISIBLE);
        changePasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newPassword = password1.getText().toString();
                String confirmPassword = password2.getText().toString();
                // If either field is empty the click does nothing, and no error is shown.
                if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(confirmPassword)) {
                    // The pattern is checked only on the first field before the two fields are
                    // compared, so a weak password reports the strength rule even when the
                    // confirmation differs.
                    if (!sPattern.matcher(newPassword).matches()) {
                        mErrorAlert.setVisibility(View.VISIBLE);
                        mErrorAlert.setText(getString(R.string.password_specs));
                        return;
                    }
                    if (newPassword.equals(confirmPassword)) {

                        loadingBar.setVisibility(View.VISIBLE);
                        // Disabling the button before the request starts blocks a second
                        // submission while one is in flight; each reply, error and
                        // encryption-failure path turns it back on.
                        changePasswordButton.setEnabled(false);
                        changePasswordButton.setClickable(false);
                        if (mIsForgotPassword){
                            WLogger.i(this, "Setup password - ForgotPassword Flow ");
                            sendChangePasswordForgotPasswordFlow(newPassword);
                        }
                        else {
                            WLogger.i(this, "Setup password - Non SSO Flow ");
                            sendChangePasswordNormal(newPassword);
                        }
                    } else {
                        mErrorAlert.setVisibility(View.VISIBLE);
                        mErrorAlert.setText(getString(R.string.password_dont_match));
                    }
                }
            }

        });
        // The same watcher goes on both fields, so typing in either one clears the alert.
        password1.addTextChangedListener(passwordTextWatcher);
        password2.addTextChangedListener(passwordTextWatcher);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name on every resume, including each return from the background, not
        // just the first display.
        firebaseLogger.sendScreenNameEvent(this, "set_password");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


}
