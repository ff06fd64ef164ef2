package com.android.melvodor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;

import java.util.concurrent.Executor;

/** Activity that prompts user to use biometric authentication and handles the result */
public class MelvodorBiometricLoginActivity extends AppCompatActivity {
  private static boolean isActive;
  private Button btnScanFingerprint;
  private TextView btnSkipFingerprint;

  /**
   * Builds a BiometricPrompt.PromptInfo for fingerprint authentication.
   *
   * @return PromptInfo for the biometric dialog
   */
  private BiometricPrompt.PromptInfo buildBiometricPromptInfo() {
    return new BiometricPrompt.PromptInfo.Builder()
        .setTitle(getString(R.string.biometric_login))
        .setSubtitle(getString(R.string.place_your_fingerprint))
        .setNegativeButtonText(getString(R.string.use_password))
        .setConfirmationRequired(true)
        .build();
  }

  /**
   * Handles click event for the "Scan Fingerprint" button.
   *
   * @param view The clicked view
   */
  private void onScanFingerprintClicked(View view) {
    showFingerprintPrompt();
  }

  /**
   * Handles click event for the "Skip Fingerprint" button.
   *
   * @param view The clicked view
   */
  private void onSkipFingerprintClicked(View view) {
    navigateToNormalLogin();
  }

  /**
   * Handles authentication errors and redirects if necessary.
   *
   * @param errorCode The error code
   * @param errString The error message
   */
  private void handleAuthenticationError(int errorCode, CharSequence errString) {
    if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
      navigateToNormalLogin();
    } else {
      btnScanFingerprint.setVisibility(View.VISIBLE);
    }
  }

  /** Handles successful authentication and navigates to the Home Screen. */
  private void handleAuthenticationSuccess() {
    Intent moveToLoginScreen = new Intent(this, MelvodorHomeScreen.class);
    moveToLoginScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(moveToLoginScreen);
  }

  public static boolean isActive() {
    return isActive;
  }

  /** Navigates to the normal login activity. */
  private void navigateToNormalLogin() {
    Intent moveToLoginScreen = new Intent(this, MelvodorLoginActivity.class);
    startActivity(moveToLoginScreen);
  }

  public static void setIsActive(boolean isActive) {
    MelvodorBiometricLoginActivity.isActive = isActive;
  }

  /** Sets up click listeners for buttons. */
  private void setupClickListeners() {
    btnScanFingerprint.setOnClickListener(this::onScanFingerprintClicked);
    btnSkipFingerprint.setOnClickListener(this::onSkipFingerprintClicked);
  }

  /** Shows a toast indicating that biometric authentication is not available. */
  private void showBiometricErrorToast() {
    ToastUtil.showShortToast(getString(R.string.biometric_err));
  }

  /** Displays the fingerprint authentication prompt. */
  private void showFingerprintPrompt() {

    if (MelvodorUtility.isBiometricPromptAvailable(this)) {
      Executor executor = ContextCompat.getMainExecutor(this);
      BiometricPrompt.AuthenticationCallback callback =
          new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
              super.onAuthenticationError(errorCode, errString);
              handleAuthenticationError(errorCode, errString);
            }

            @Override
            public void onAuthenticationFailed() {
              super.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(
                @NonNull BiometricPrompt.AuthenticationResult result) {
              super.onAuthenticationSucceeded(result);
              handleAuthenticationSuccess();
            }
          };

      BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, callback);
      biometricPrompt.authenticate(buildBiometricPromptInfo());
    } else {
      showBiometricErrorToast();
    }
  }

  /** Moves the application to the background instead of finishing it. */
  @Override
  public void onBackPressed() {
    Intent startMain = new Intent(Intent.ACTION_MAIN);
    startMain.addCategory(Intent.CATEGORY_HOME);
    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(startMain);
  }

  /**
   * Called when the activity is created. Initializes UI elements, and triggers the fingerprint
   * prompt.
   *
   * @param savedInstanceState Saved instance state, if any
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_biometric_login);

    if (!MelvodorUtility.isBiometricPromptAvailable(this)) {
      ToastUtil.showShortToast(getString(R.string.biometric_removed_err));
      MelvodorUtility.getInstance().redirectToLogout(this);
      return;
    }

    setIsActive(true);

    btnScanFingerprint = findViewById(R.id.btn_scan_fingerprint);
    btnSkipFingerprint = findViewById(R.id.btn_skip_fingerprint);

    setupClickListeners();

    showFingerprintPrompt();
  }

  /** Called when the activity is destroyed. Resets the activity's active state. */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    setIsActive(false);
  }
}
