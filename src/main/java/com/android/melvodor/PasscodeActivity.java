package com.android.melvodor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.melvodor.fragment.PassCodeFragment;
import com.melvodor.wooqertalk.R;

/**
 * Lock screen: shows PassCodeFragment with the extras it was started with ("PasscodeVerfiy",
 * "PasscodeChange").
 */
public class PasscodeActivity extends AppCompatActivity {

    public static boolean isActive() {
        return PassCodeFragment.isActive();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode);

        if (savedInstanceState == null) {
            PassCodeFragment passCodeFragment = new PassCodeFragment();
            passCodeFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.passcode_container, passCodeFragment)
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        // While the passcode is asked for, back leaves the app instead of uncovering the screen below.
        if (getIntent().getBooleanExtra(PassCodeFragment.ParameterKeyVerifyPasscode, false)) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
