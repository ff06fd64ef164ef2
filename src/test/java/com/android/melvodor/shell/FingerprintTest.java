package com.android.melvodor.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.hardware.biometrics.BiometricManager;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.fragment.SetupFingerprintFragment;
import com.melvodor.wooqertalk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 13: the biometric login switch (local). Nothing in the tree shows SetupFingerprintFragment (no nav destination
 * or host), so the test hosts it itself; the device's biometrics are Robolectric's shadow.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintTest {

    @After
    public void tearDown() {
        com.android.melvodor.testing.StandInServer.endProcess();
    }

    @Test
    public void theSwitchIsStoredOnlyWhenTheDeviceCanUseBiometrics() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        BiometricManager biometrics = app.getSystemService(BiometricManager.class);
        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(biometrics)).setCanAuthenticate(false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SetupFingerprintFragment()).commitNow();
        Button toggle = host.findViewById(R.id.btn_activate);

        toggle.performClick();
        assertFalse(AppPreference.getInstance(app).getBooleanByKey("IsBiometricRequired"));
        assertEquals(host.getString(R.string.activate), toggle.getText().toString());

        ((org.robolectric.shadows.ShadowBiometricManager) org.robolectric.shadow.api.Shadow.extract(biometrics)).setCanAuthenticate(true);
        toggle.performClick();
        assertTrue(AppPreference.getInstance(app).getBooleanByKey("IsBiometricRequired"));
        assertEquals(host.getString(R.string.deactivate), toggle.getText().toString());
        toggle.performClick();
        assertFalse(AppPreference.getInstance(app).getBooleanByKey("IsBiometricRequired"));
    }
}
