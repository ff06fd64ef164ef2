/*
 * Second step of a forgot-password flow: the user enters a one-time code sent for the account
 * named in the arguments, and a correct code leads to SetupPasswordActivity. onCreate reads the
 * user id and obtains the web service, the analytics logger and an AutoDispose scope tied to
 * ON_DESTROY. onCreateView inflates the form, starts a 30-second countdown and wires the verify
 * button. verifyCode and getOtpRequest run their requests on the io scheduler and handle results
 * on the main thread, each treating a JSON body whose "code" field equals 200 as success. The
 * resend link gets its click listener only when the countdown finishes and loses it again on
 * click, so another code can be requested at most once per countdown.
 */
package com.android.melvodor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.android.melvodor.MelvodorBaseFragment;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.SetupPasswordActivity;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyCodeFragment extends MelvodorBaseFragment implements View.OnClickListener {
    private ProgressBar loadingBar;
    private TextView mErrorAlert;
    private Button verifyButton;
    private EditText verCodeEditText;
    private MelvodorResponseParser parser;
    private FirebaseLogger firebaseLogger;
    private MelvodorWebService melvodorWebService;
    /**
     * Disposes both request subscriptions at ON_DESTROY, so their callbacks do not run against a
     * destroyed fragment.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    /**
     * Read from the "USER_ID" argument in onCreate. It is displayed on the form and sent with both
     * requests.
     */
    private String userName;
    private TextView mResendOTP, mTimeTextView;


    /**
     * Counts 30000 ms in 1000 ms steps. Each tick shows whole seconds left, for example 12400 ms
     * remaining displays "12".
     */
    private CountDownTimer mTimer = new CountDownTimer(30000, 1000) {
        public void onTick(long millisUntilFinished) {
            mTimeTextView.setVisibility(View.VISIBLE);
            mTimeTextView.setText(String.valueOf(millisUntilFinished / 1000));
        }

        // Restores the resend link's full color and opacity and reattaches this fragment as its
        // listener, which undoes what the resendOTP click does. onDestroyView cancels the timer so
        // these view and resource calls do not run once the view is gone.
        public void onFinish() {
            mTimeTextView.setVisibility(View.GONE);
            mResendOTP.setTextColor(getResources().getColor(
                    R.color.resendColor));
            mResendOTP.setAlpha((float) 1);
            mResendOTP.setOnClickListener(VerifyCodeFragment.this);
        }
    };


    private void getInputParameters() {
        // Precondition: the fragment must be created through getInstance, or getArguments is null
        // here.
        userName = getArguments().getString("USER_ID");
    }

    /*
     * Creates a new instance for the given user id
     */
    public static VerifyCodeFragment getInstance(String userId) {
        VerifyCodeFragment verifyCodeFragment = new VerifyCodeFragment();
        Bundle data = new Bundle();
        // Stored under the same "USER_ID" key that getInputParameters reads back in onCreate.
        data.putString("USER_ID", userId);
        verifyCodeFragment.setArguments(data);
        return verifyCodeFragment;
    }


    /**
     * Requests a fresh code for the user name appended to the request path. Every outcome,
     * success, server failure, bad JSON or stream error, restarts the countdown, so resend becomes
     * available again only after another 30 seconds.
     */
    private void getOtpRequest(final String userName) {

        // This loader is dismissed as the first step of both callbacks.
        showLoading("", getString(R.string.please_wait));
        WLogger.i(this, "Send OTP Request Started For Forgot Password Flow - " + userName);
        firebaseLogger.logCountBasedEvents("verify_otp", "trigger_otp_init");
        melvodorWebService.getOTPForSSO(MelvodorRequestGenerator.getHttpProtocol()
                        + "accounts.vendor.example/idm/public/forgotPassword2/" + userName + "/")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<String>autoDisposable(androidLifecycleScopeProvider))
                .subscribe(response -> {
                            dismissLoading();
                            try {
                                JSONObject forgotPasswordRes = new JSONObject(response);
                                // Success is judged by the "code" field in the JSON body, not the
                                // HTTP status. A missing field throws JSONException and ends in
                                // the try-again toast.
                                if (forgotPasswordRes.getInt("code") == 200) {
                                    firebaseLogger.logCountBasedEvents("verify_otp", "trigger_otp_success");
                                    WLogger.i(this, "Send OTP Request SuccessFul For Forgot Password Flow - " + response);
                                    mTimer.start();
                                    Toast.makeText(getContext(),R.string.verification_sent,Toast.LENGTH_LONG).show();

                                } else {
                                    mTimer.start();
                                    // A missing "message" also throws JSONException, after the
                                    // timer has already been started here.
                                    String errorMsg = forgotPasswordRes.getString("message");
                                    WLogger.i(this, "Send OTP Request Failed For Forgot Password Flow - " + response);
                                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                                    firebaseLogger.logFailureEvents("verify_otp", "trigger_otp_failed", errorMsg);
                                }
                            } catch (JSONException e) {
                                firebaseLogger.logCrashlyticsException(e);
                                WLogger.e(this, "Send OTP Request JSONException For Forgot Password Flow :" + e.getMessage());
                                mTimer.start();
                                Toast.makeText(getContext(), R.string.try_again, Toast.LENGTH_SHORT).show();
                            }
                        }, error -> {
                            firebaseLogger.logCrashlyticsException(error);
                            dismissLoading();
                            // Any stream error is reported to the user as a missing internet
                            // connection.
                            Toast.makeText(getContext(), MelvodorApplication.getAppContext().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                            WLogger.e(this, "Send OTP Request Failed For Forgot Password Flow : " + error.getMessage());
                            mTimer.start();
                        }
                );
    }

    /**
     * Undoes showLoading. verifyCode's callbacks call it once a result arrives.
     */
    private void hideLoading() {
        verifyButton.setEnabled(true);
        verifyButton.setClickable(true);
        loadingBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Needs userName to be set already, which holds because onCreate runs before onCreateView.
     */
    private void initalizeViews(View view) {
        verCodeEditText = (EditText) view.findViewById(R.id.verification_code);
        verifyButton = (Button) view.findViewById(R.id.verify_button);
        loadingBar = (ProgressBar) view.findViewById(R.id.loading);
        mErrorAlert = view.findViewById(R.id.error_alert);
        mResendOTP = (TextView) view.findViewById(R.id.resendOTP);
        mTimeTextView = (TextView) view.findViewById(R.id.timeleft);
        TextView mTxtEmailSent = (TextView) view.findViewById(R.id.userId);
        mTxtEmailSent.setText(userName);
    }

    /**
     * Disables the verify button so a second verification cannot start while one is in flight.
     */
    private void showLoading() {
        loadingBar.setVisibility(View.VISIBLE);
        verifyButton.setEnabled(false);
        verifyButton.setClickable(false);
    }

    /* API Call to verify the Verification Code*/
    private void verifyCode(final String code) {
        firebaseLogger.logCountBasedEvents("verify_otp", "verify_otp_init");
        WLogger.i(this, "Verify OTP Request Started For Forgot Password Flow - " + userName);
        // The code is encoded and then trimmed before it is sent together with the user name and
        // the fixed "login" value.
        melvodorWebService.verifyOtpRequest(MelvodorRequestGenerator.getHttpProtocol() + "accounts.vendor.example/idm/login", userName, MelvodorUtility.encodeData(code).trim(), "login")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<String>autoDisposable(androidLifecycleScopeProvider))
                .subscribe(response -> {
                            hideLoading();
                            try {
                                JSONObject verifyCodeResponse;
                                verifyCodeResponse = new JSONObject(response);
                                // On success the host activity is finished after
                                // SetupPasswordActivity starts, so Back does not return to code
                                // entry.
                                if (verifyCodeResponse.getInt("code") == 200) {
                                    firebaseLogger.logCountBasedEvents("verify_otp", "verify_otp_success");
                                    WLogger.i(this, "Verify OTP Request Succeded For Forgot Password Flow " + "Starting SetupPassword Page");
                                    Intent intent = new Intent(
                                            getActivity(),
                                            SetupPasswordActivity.class);
                                    intent.putExtra("IS_FORGOT_PASSWORD", true);
                                    getActivity().startActivity(intent);
                                    getActivity().finish();
                                } else {
                                    String errorMsg = verifyCodeResponse.getString("message");
                                    WLogger.i(this, "Verify OTP Request Failed For Forgot Password Flow  - " + errorMsg);
                                    mErrorAlert.setVisibility(View.VISIBLE);
                                    // An empty server message falls back to the generic try-again
                                    // text, but the analytics event below still records the full
                                    // raw response.
                                    if (TextUtils.isEmpty(errorMsg)) {
                                        errorMsg = getString(R.string.try_again);
                                    }
                                    firebaseLogger.logFailureEvents("verify_otp", "verify_otp_failed", response);
                                    mErrorAlert.setText(errorMsg);
                                }
                            } catch (JSONException e) {
                                firebaseLogger.logCrashlyticsException(e);
                                WLogger.e(this, "Verify OTP Request JSONException For Forgot Password Flow : " + e.getMessage());
                                mErrorAlert.setVisibility(View.VISIBLE);
                                mErrorAlert.setText(getString(R.string.try_again));
                            }
                        }, error -> {
                            // A stream error shows the same generic text as a parse failure and
                            // re-enables the button.
                            firebaseLogger.logCrashlyticsException(error);
                            mErrorAlert.setVisibility(View.VISIBLE);
                            mErrorAlert.setText(getString(R.string.try_again));
                            hideLoading();
                            WLogger.e(this, "Verify OTP Request Failed For Forgot Password Flow -  " + error.getMessage());
                        }
                );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_button:
                String code = verCodeEditText.getText().toString();
                // An empty entry only shows a prompt and sends no request.
                if (TextUtils.isEmpty(code)) {
                    mErrorAlert.setVisibility(View.VISIBLE);
                    mErrorAlert.setText(getString(R.string.enter_ver_code));
                } else {
                    showLoading();
                    verifyCode(code);
                }
                break;
            case R.id.resendOTP:
                GAUtil.sendEvent("code verification", "resend button click", "click");
                // Dims the link and removes its listener so it cannot fire again until the
                // restarted countdown finishes. The entered code is cleared because a new one is
                // being sent.
                mResendOTP.setTextColor(getResources().getColor(R.color.black));
                mResendOTP.setAlpha((float) 0.26);
                mResendOTP.setOnClickListener(null);
                verCodeEditText.setText("");
                getOtpRequest(userName);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scope is created here, before any request can be subscribed.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        melvodorWebService = MelvodorApiManager.getInstance(getContext());
        firebaseLogger = FirebaseLogger.getInstance(getContext());
        // Must run before the log line below and before onCreateView, which both use userName.
        getInputParameters();
        WLogger.i(this, "Verify OTP Action For Forgot Password Flow - " + userName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.verify_code_fragment, null);
        initalizeViews(view);
        loadingBar.setVisibility(View.INVISIBLE);
        parser = new MelvodorResponseParser(getContext());
        // The resend link has no listener until this first countdown finishes, so it first becomes
        // tappable 30 seconds after the view is created.
        mTimer.start();
        verCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Hides any error message as soon as the user starts editing the code.
                mErrorAlert.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        verifyButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown with the view, because its callbacks touch views and resources.
        mTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the screen-name event on every resume, not only on first display.
        firebaseLogger.sendScreenNameEvent(getActivity(), "verify_otp");
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
