package com.android.melvodor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.android.melvodor.MelvodorBaseFragment;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.android.melvodor.util.WLogger;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First forgot-password step: the user confirms the user id, a verification code is requested for
 * it, and on success the host shows the verify-code step for the same id.
 */
public class ForgotPasswordFragment extends MelvodorBaseFragment implements View.OnClickListener {

    /**
     * Implemented by the host activity, which swaps in the verify-code step.
     */
    public interface InteractionListener {
        void commitVerifyFragment(String emailId);
    }

    private EditText userIdEditText;
    private Button sendCodeButton;
    private ProgressBar loadingBar;
    private TextView mErrorAlert;
    private String userName;
    private FirebaseLogger firebaseLogger;
    private MelvodorWebService melvodorWebService;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;

    public static ForgotPasswordFragment getInstance(String emailId) {
        ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
        Bundle data = new Bundle();
        data.putString("USER_ID", emailId);
        forgotPasswordFragment.setArguments(data);
        return forgotPasswordFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        melvodorWebService = MelvodorApiManager.getInstance(getContext());
        firebaseLogger = FirebaseLogger.getInstance(getContext());
        userName = getArguments() != null ? getArguments().getString("USER_ID") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forgot_password_fragment, container, false);
        userIdEditText = (EditText) view.findViewById(R.id.forgot_password_user_id);
        sendCodeButton = (Button) view.findViewById(R.id.send_code_button);
        loadingBar = (ProgressBar) view.findViewById(R.id.loading);
        mErrorAlert = (TextView) view.findViewById(R.id.error_alert);
        userIdEditText.setText(userName);
        loadingBar.setVisibility(View.INVISIBLE);
        sendCodeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String userId = userIdEditText.getText().toString().trim();
        if (TextUtils.isEmpty(userId)) {
            mErrorAlert.setVisibility(View.VISIBLE);
            mErrorAlert.setText(getString(R.string.enter_user_id));
            return;
        }
        mErrorAlert.setVisibility(View.GONE);
        userName = userId;
        requestVerificationCode(userId);
    }

    private void setLoading(boolean loading) {
        loadingBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        sendCodeButton.setEnabled(!loading);
    }

    /**
     * Asks the server to send a code for this user. A response with code 200 moves on to the
     * verify-code step; any other code shows the server message.
     */
    private void requestVerificationCode(final String userId) {
        setLoading(true);
        firebaseLogger.logCountBasedEvents("forgot_password", "trigger_otp_init");
        melvodorWebService.getOTPForSSO(MelvodorRequestGenerator.getHttpProtocol()
                        + "accounts.vendor.example/idm/public/forgotPassword2/" + userId + "/")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<String>autoDisposable(androidLifecycleScopeProvider))
                .subscribe(response -> {
                    setLoading(false);
                    try {
                        JSONObject forgotPasswordRes = new JSONObject(response);
                        if (forgotPasswordRes.getInt("code") == 200) {
                            firebaseLogger.logCountBasedEvents("forgot_password", "trigger_otp_success");
                            if (getActivity() instanceof InteractionListener) {
                                ((InteractionListener) getActivity()).commitVerifyFragment(userId);
                            }
                        } else {
                            String errorMsg = forgotPasswordRes.optString("message");
                            mErrorAlert.setVisibility(View.VISIBLE);
                            mErrorAlert.setText(TextUtils.isEmpty(errorMsg) ? getString(R.string.try_again) : errorMsg);
                            firebaseLogger.logFailureEvents("forgot_password", "trigger_otp_failed", errorMsg);
                        }
                    } catch (JSONException e) {
                        firebaseLogger.logCrashlyticsException(e);
                        mErrorAlert.setVisibility(View.VISIBLE);
                        mErrorAlert.setText(getString(R.string.try_again));
                    }
                }, error -> {
                    setLoading(false);
                    firebaseLogger.logCrashlyticsException(error);
                    mErrorAlert.setVisibility(View.VISIBLE);
                    mErrorAlert.setText(getString(R.string.no_internet_connection));
                    WLogger.e(this, "Forgot Password OTP Request Failed : " + error.getMessage());
                });
    }
}
