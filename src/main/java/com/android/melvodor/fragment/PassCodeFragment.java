/*
 * Shows a four-digit PIN screen that either checks the stored PIN or lets the user set, change or
 * remove it, keeping the state in AppPreference under "Passcode", "IsPasscodeRequired" and
 * "PasscodeAttempts". onCreateView reads the two boolean arguments, wires a completion listener on
 * each of the three CirclePinField widgets, then picks a starting state, and
 * setInputWidgetBasedOnState shows only the widgets of that state and moves keyboard focus to the
 * visible field. The change flow goes from the old-PIN check to the new PIN and then to its
 * confirmation, while the plain verify flow finishes the activity on a match and logs the user out
 * on the fifth miss. A static flag records whether an instance exists between onCreateView and
 * onDestroy.
 */
package com.android.melvodor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.Navigation;

import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.helpers.login.AuthenticationHelper;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.util.AESencrp;
import com.android.melvodor.util.WLogger;
import com.poovam.pinedittextfield.CirclePinField;
import com.poovam.pinedittextfield.PinField;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

/**
 * The service listener part is an empty status callback, so this screen reacts to no service
 * results.
 */
public class PassCodeFragment extends Fragment implements MelvodorServiceCommunicationListener {

    /**
     * currentState holds one of these four values; any value other than 1, 2 or 3 falls into the
     * confirm branch of setInputWidgetBasedOnState.
     */
    private static final int StateVerifiyPasscode = 1;
    private static final int StateVerifiyOnChangePasscode = 2;
    private static final int StateSetPasscode = 3;
    private static final int StateConfirmPasscode = 4;
    /**
     * Argument keys read in onCreateView with a default of false, so a fragment opened without
     * arguments starts in the plain verify state.
     */
    public static final String ParameterKeyChangePasscode = "PasscodeChange";
    public static final String ParameterKeyVerifyPasscode = "PasscodeVerfiy";
    /**
     * Static, so it is shared by every instance; it turns true in onCreateView and false in
     * onDestroy, and other code reads it through isActive().
     */
    private static boolean isActive = false;
    private int passcodeRequestCode = 7418;
    private CirclePinField passcodeVerify;
    private TextView passcodeAttempts;
    private TextView loginRedirect;
    private CirclePinField passcode;
    private CirclePinField passcodeConfirm;
    private TextView removePasscode;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private boolean isChangePasscode = false;
    private String passCodeStr;
    private String passCodeVerifyStr;
    private String passCodeConfimStr;
    private TextView userHelpText;
    private boolean isPasscodeVerified = false;
    private boolean isPasscodeEntered = false;
    private boolean isPasscodeConfirmed = false;
    /**
     * Becomes true only in change mode when "IsPasscodeRequired" is already stored; it decides
     * whether the remove option and the "new pin" wording appear.
     */
    private boolean isPinSetAlready = false;
    private boolean isVerifyPasscode = false;
    private int currentState;

    public static boolean isActive() {
        return isActive;
    }

    /**
     * Shows only the pin field for the given state, sets the help text and schedules keyboard
     * focus; the attempts counter and logout link are visible only in the plain verify state.
     */
    private void setInputWidgetBasedOnState(int state) {

        if (state == StateVerifiyPasscode) {
            passcodeAttempts.setVisibility(View.VISIBLE);
            loginRedirect.setVisibility(View.VISIBLE);
            passcodeVerify.setVisibility(View.VISIBLE);
            passcodeVerify.requestFocus();
            passcode.setVisibility(View.GONE);
            passcodeConfirm.setVisibility(View.GONE);
            removePasscode.setVisibility(View.GONE);
            userHelpText.setText("Verify your pin");
            setKeyboardFocus(passcodeVerify);
        } else if (state == StateSetPasscode) {

            passcodeAttempts.setVisibility(View.GONE);
            loginRedirect.setVisibility(View.GONE);
            passcodeVerify.setVisibility(View.GONE);
            passcode.setVisibility(View.VISIBLE);
            passcode.requestFocus();
            passcodeConfirm.setVisibility(View.GONE);
            // Removing is offered only when a PIN already exists, that is, when changing rather
            // than first setting one.
            if (isPinSetAlready) {
                removePasscode.setVisibility(View.VISIBLE);
                userHelpText.setText("Enter your new pin");

            } else {
                removePasscode.setVisibility(View.GONE);
                userHelpText.setText("Enter 4 digit pin");
            }
            setKeyboardFocus(passcode);
        } else if (state == StateVerifiyOnChangePasscode) {
            passcodeAttempts.setVisibility(View.GONE);
            loginRedirect.setVisibility(View.GONE);
            passcodeVerify.setVisibility(View.VISIBLE);
            passcodeVerify.requestFocus();
            passcode.setVisibility(View.GONE);
            passcodeConfirm.setVisibility(View.GONE);
            removePasscode.setVisibility(View.GONE);
            userHelpText.setText("Enter your old pin");
            setKeyboardFocus(passcodeVerify);
        } else {
            passcodeAttempts.setVisibility(View.GONE);
            loginRedirect.setVisibility(View.GONE);
            passcodeVerify.setVisibility(View.GONE);
            passcode.setVisibility(View.GONE);
            passcodeConfirm.setVisibility(View.VISIBLE);
            setKeyboardFocus(passcodeConfirm);
            if (isPinSetAlready) {
                removePasscode.setVisibility(View.VISIBLE);
            } else {
                removePasscode.setVisibility(View.GONE);
            }
            userHelpText.setText("Confirm your new pin");
        }
    }

    public static void setIsActive(boolean isActive) {
        PassCodeFragment.isActive = isActive;
    }

    /**
     * Posts to the field's message queue so focus and the soft keyboard are requested after the
     * view is attached and laid out; the isAdded check makes the posted task do nothing if the
     * fragment was detached before it ran.
     */
    private void setKeyboardFocus(CirclePinField circlePinField) {
        circlePinField.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getActivity() != null) {
                    circlePinField.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(circlePinField, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * Expects the fragment to be attached, since getActivity() is dereferenced directly; it closes
     * the keyboard for whichever view currently holds focus.
     */
    public void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scope ends on ON_DESTROY and is handed to AuthenticationHelper.logOutUser so its
        // work is bound to this fragment's life.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        WLogger.e(this, "OnCreate Called");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WLogger.e(this, "OnCreateView Called");
        View view = inflater.inflate(R.layout.set_passcode_content_frame, container, false);
        // The active flag is raised when the view is built, not in onCreate.
        setIsActive(true);
        MelvodorApplication.setWasInBackground(false);

        if (getArguments() != null) {
            isChangePasscode = getArguments().getBoolean(ParameterKeyChangePasscode, false);
            isVerifyPasscode = getArguments().getBoolean(ParameterKeyVerifyPasscode, false);
        }
        WLogger.e(this, "Passcode Fragment : Change Passcode is - " + isChangePasscode + " , Verify Passcode is - " + isVerifyPasscode);

        passcodeVerify = view.findViewById(R.id.passCodeVerify);
        passcodeConfirm = view.findViewById(R.id.passcodeConfirm);
        passcode = view.findViewById(R.id.passcode);
        passcodeAttempts = view.findViewById(R.id.passcodeAttempts);
        loginRedirect = view.findViewById(R.id.loginRedirect);
        removePasscode = view.findViewById(R.id.removePasscode);
        userHelpText = view.findViewById(R.id.userHelpText);

        loginRedirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AuthenticationHelper.logOutUser(getActivity(), androidLifecycleScopeProvider);
            }
        });

        // Old-PIN check used by the change flow; in plain verify mode this listener is replaced by
        // the one set further down.
        passcodeVerify.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {
            @Override
            public boolean onTextComplete(String s) {
                passCodeVerifyStr = s;
                if (passCodeVerifyStr.length() == 4) {
                    // The check runs 50 ms later on the main thread's looper rather than inside
                    // the completion callback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // The entry is encrypted and compared with the stored encrypted
                                // string, so the stored value is never decrypted here.
                                String encode = AESencrp.encrypt(passCodeVerifyStr).trim();
                                String savedPasscode = AppPreference.getInstance(getContext()).getStringByKey("Passcode");

                                // A match moves on to entering the new PIN; a miss clears the
                                // field and shows a toast, and this path does not count attempts.
                                if (encode.equals(savedPasscode)) {
                                    currentState = StateSetPasscode;
                                    setInputWidgetBasedOnState(currentState);
                                } else {
                                    passcodeVerify.setText(null);
                                    Toast.makeText(getContext(), "Incorrect PIN, Try again.", Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(getContext(), "Failed to verify. Please try again.", Toast.LENGTH_LONG).show();
                                WLogger.e(this, "Failed to do AES Encryption : " + e.getLocalizedMessage());
                                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                            }

                        }
                    }, 50);
                }

                return false;
            }
        });

        // New-PIN field: the entry is kept in passCodeStr and, 50 ms later, a four-character value
        // moves the screen to the confirm state.
        passcode.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {
            @Override
            public boolean onTextComplete(String s) {
                passCodeStr = s;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (passCodeStr.length() == 4) {
                            currentState = StateConfirmPasscode;
                            setInputWidgetBasedOnState(currentState);
                        }
                    }
                }, 50);


                return false;
            }
        });

        passcodeConfirm.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {
            @Override
            public boolean onTextComplete(String s) {
                passCodeConfimStr = s;
                // Only a full four-digit entry is compared; a mismatch shows a toast and leaves
                // the screen in the confirm state.
                if (passCodeConfimStr.length() == 4) {
                    isPasscodeConfirmed = true;
                    WLogger.e(this, "Password Set");
                    // passCodeStr is assigned before the state can become StateConfirmPasscode,
                    // since only the new-PIN listener switches to that state.
                    if (passCodeStr.equals(passCodeConfimStr)) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    // The encrypted PIN and the required flag are both written
                                    // before popping back, so the previous screen already sees the
                                    // new setting.
                                    String encode = AESencrp.encrypt(passCodeStr).trim();
                                    AppPreference.getInstance(getContext()).setStringByKey("Passcode", encode);
                                    AppPreference.getInstance(getContext()).setBooleanByKey("IsPasscodeRequired", true);
                                    Toast.makeText(getContext(), getResources().getString(R.string.passcode_set), Toast.LENGTH_SHORT).show();
                                    // Uses the root view inflated in onCreateView to find the
                                    // NavController.
                                    Navigation.findNavController(view).popBackStack();
                                } catch (Exception e) {
                                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                                    WLogger.e(this, "Failed to do aes encryption : " + e.getLocalizedMessage());
                                    Toast.makeText(getContext(), "Failed to set passcode. Try again.", Toast.LENGTH_SHORT).show();
                                }

                            }
                        }, 50);


                    } else {
                        Toast.makeText(getContext(), getResources().getString(R.string.passcode_not_match), Toast.LENGTH_SHORT).show();
                    }
                }

                return false;
            }
        });

        // Starting state: change mode with a stored PIN asks for the old one first, change mode
        // without one goes straight to setting a PIN, and anything else verifies.
        if (isChangePasscode) {
            if (AppPreference.getInstance(getContext()).getBooleanByKey("IsPasscodeRequired")) {
                isPinSetAlready = true;
                currentState = StateVerifiyOnChangePasscode;
                setInputWidgetBasedOnState(currentState);
            } else {
                currentState = StateSetPasscode;
                setInputWidgetBasedOnState(currentState);
            }
        } else {
            currentState = StateVerifiyPasscode;
            setInputWidgetBasedOnState(currentState);
            // Verify-flow listener that replaces the one set above: a match ends the hosting
            // activity instead of moving to the set state, and misses are counted.
            passcodeVerify.setOnTextCompleteListener(new PinField.OnTextCompleteListener() {
                @Override
                public boolean onTextComplete(String s) {
                    passCodeVerifyStr = s;
                    if (passCodeVerifyStr.length() == 4 && !TextUtils.isEmpty(passCodeVerifyStr)) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    String encode = AESencrp.encrypt(passCodeVerifyStr).trim();

                                    String savedPasscode = AppPreference.getInstance(getContext()).getStringByKey("Passcode");

                                    if (encode.equals(savedPasscode)) {
                                        // The counter is reset before finishing so the next lock
                                        // screen starts with all five tries.
                                        AppPreference.getInstance(getActivity()).setIntByKey("PasscodeAttempts", 0);
                                        getActivity().finish();

                                    } else {

                                        Toast.makeText(getContext(), "Incorrect PIN, Try again.", Toast.LENGTH_LONG).show();
                                        // The miss count lives in preferences, so it survives
                                        // recreation. Example: a stored 2 becomes 3, the text
                                        // shows 2 attempts left and 3 is saved; at a stored 4 the
                                        // next miss reaches 5 and logs out without this code
                                        // saving the count.
                                        int passCodeAtepmt = AppPreference.getInstance(getContext()).getIntByKey("PasscodeAttempts");
                                        passCodeAtepmt++;
                                        WLogger.i(this, "failed attempt " + passCodeAtepmt);
                                        if (passCodeAtepmt == 5) {
                                            AuthenticationHelper.logOutUser(getContext(), androidLifecycleScopeProvider);
                                        } else {
                                            passcodeAttempts.setVisibility(View.VISIBLE);
                                            loginRedirect.setVisibility(View.VISIBLE);
                                            // 5 minus the miss count is passed both as the plural
                                            // quantity and as the format argument.
                                            passcodeAttempts.setText(getResources().getQuantityString(R.plurals.attempts_left, (5 - passCodeAtepmt), (5 - passCodeAtepmt)));
                                            AppPreference.getInstance(getContext()).setIntByKey("PasscodeAttempts", passCodeAtepmt);
                                            passcodeVerify.setText(null);
                                        }

                                    }
                                } catch (Exception e) {
                                    WLogger.e(this, "Failed to do encryption : " + e.getLocalizedMessage());
                                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                                    Toast.makeText(getContext(), "Failed to verify PIN, Try again.", Toast.LENGTH_LONG).show();
                                }

                            }
                        }, 50);
                    }

                    return false;
                }
            });
        }

        // Clears the stored PIN, the required flag and the miss counter, then returns to the
        // previous screen; the option is shown only in the set and confirm states when a PIN
        // existed.
        removePasscode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                AppPreference.getInstance(getContext()).setBooleanByKey("IsPasscodeRequired", false);
                AppPreference.getInstance(getContext()).setStringByKey("Passcode", null);
                AppPreference.getInstance(getContext()).setIntByKey("PasscodeAttempts", 0);
                isPinSetAlready = false;
                // Closes the soft keyboard opened by setKeyboardFocus before leaving the screen.
                hideKeyboard();
                Navigation.findNavController(view).popBackStack();

            }
        });

        // Restores the attempts left from earlier sessions: a stored 3 shows 2 attempts left, and
        // a stored 0 hides the counter and logout link that the verify state had made visible.
        if (isVerifyPasscode) {
            int passCodeAtept = AppPreference.getInstance(getContext()).getIntByKey("PasscodeAttempts");
            if (passCodeAtept > 0) {
                loginRedirect.setVisibility(View.VISIBLE);
                // Replaces the earlier logout click listener with one that passes the Context
                // instead of the Activity.
                loginRedirect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuthenticationHelper.logOutUser(getContext(), androidLifecycleScopeProvider);
                    }
                });
                passcodeAttempts.setVisibility(View.VISIBLE);
                passcodeAttempts.setText(getResources().getQuantityString(R.plurals.attempts_left, (5 - passCodeAtept), (5 - passCodeAtept)));
            } else {
                passcodeAttempts.setVisibility(View.GONE);
                loginRedirect.setVisibility(View.GONE);
            }

        }

        return view;


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static flag only when the fragment itself is destroyed, so it stays true
        // while just the view is torn down.
        setIsActive(false);
    }

    @Override
    public void status(long requestId, int status, long requestType, String message) {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
