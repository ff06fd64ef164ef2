/*
 * Shows whether biometric login is required and lets the user switch it, saving the choice in
 * AppPreference under the key "IsBiometricRequired". onCreateView inflates the layout, binds the
 * three views, loads the saved flag and then renders the texts; the views must be bound first
 * because setupBiometricUi writes to them. Each button press runs toggleBiometric, which changes
 * the flag only after the device checks pass, saves it and re-renders.
 */
package com.android.melvodor.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;

public class SetupFingerprintFragment extends Fragment {

    TextView biometricInfoDetail, biometricInfo;

    Button activateButton;

    boolean isBiometricActive = false;

    /**
     * The checks run in this order: hardware, enrollment, prompt availability. The first one that
     * fails shows a toast and returns, leaving both the flag and the saved preference unchanged.
     * Only the enrollment failure also opens system settings so the user can add a biometric.
     */
    private void toggleBiometric(View view) {
        if (MelvodorUtility.isBiometricHardwareNotAvailable(getContext())) {
            ToastUtil.showShortToast(getString(R.string.biometric_device_err));
            return;
        }

        if (MelvodorUtility.isBiometricNotEnrolled(getContext())) {
            ToastUtil.showShortToast(getString(R.string.biometric_enroll_err));
            showBiometricSettings();
            return;
        }

        if (!MelvodorUtility.isBiometricPromptAvailable(getContext())) {
            ToastUtil.showShortToast(getString(R.string.biometric_err));
            return;
        }

        // The flag is written to the same key that onCreateView reads, so the next view creation
        // starts from the saved state.
        isBiometricActive = !isBiometricActive;

        AppPreference.getInstance(getContext()).setBooleanByKey("IsBiometricRequired", isBiometricActive);

        setupBiometricUi();

    }

    /**
     * Chooses all three texts from isBiometricActive alone, so it must run again after every
     * change to that flag.
     */
    private void setupBiometricUi() {
        if (isBiometricActive) {
            biometricInfo.setText(getString(R.string.fingerprint_enabled));
            activateButton.setText(getString(R.string.deactivate));
            biometricInfoDetail.setText(getString(R.string.deactivate_info_detail));
        } else {
            activateButton.setText(getString(R.string.activate));
            biometricInfo.setText(getContext().getString(R.string.secure_swift_login));
            biometricInfoDetail.setText(getString(R.string.activate_info_detail));
        }

    }

    private void setupClickListeners() {
        activateButton.setOnClickListener(this::toggleBiometric);
    }

    /**
     * Opens the most specific enrollment screen the platform offers. From API 30 (R) that is
     * ACTION_BIOMETRIC_ENROLL, from API 28 (P) it is ACTION_FINGERPRINT_ENROLL, and below that it
     * is the general security settings.
     */
    private void showBiometricSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            startActivity(new Intent(Settings.ACTION_BIOMETRIC_ENROLL));
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            startActivity(new Intent(Settings.ACTION_FINGERPRINT_ENROLL));
        else
            startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_fingerprint, container, false);

        activateButton = view.findViewById(R.id.btn_activate);
        biometricInfo = view.findViewById(R.id.biometric_info_txt);
        biometricInfoDetail = view.findViewById(R.id.biometric_info_detail);

        isBiometricActive = AppPreference.getInstance(getContext()).getBooleanByKey("IsBiometricRequired");

        setupBiometricUi();
        setupClickListeners();

        return view;
    }
}
