/*
 * Hosts the forgot-password flow. It first shows ForgotPasswordFragment for the email passed in
 * the "emailid" extra. Through its InteractionListener, that fragment calls commitVerifyFragment,
 * which stacks VerifyCodeFragment above it on the back stack so Back returns to the email step.
 */
package com.android.melvodor;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.melvodor.fragment.ForgotPasswordFragment;
import com.android.melvodor.fragment.VerifyCodeFragment;
import com.melvodor.wooqertalk.R;

public class ForgotPasswordActivity extends MelvodorBaseActivity implements
		ForgotPasswordFragment.InteractionListener {

	private FragmentManager fragmentManager;

	private void commitForgotPasswordFrangment(String emailId) {
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.container,
				ForgotPasswordFragment.getInstance(emailId));
		fragmentTransaction.commit();
	}

	@Override
	public void commitVerifyFragment(String emailId) {
		if (isFinishing())
			return;
		final FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.add(R.id.container,
				VerifyCodeFragment.getInstance(emailId));
		fragmentTransaction.addToBackStack("tag");
		// commitAllowingStateLoss lets this run after the activity state is saved without
		// throwing, and the isFinishing check skips the commit once the activity is closing.
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.melvodor_forgot_password);
		fragmentManager = getSupportFragmentManager();
		// Only on a fresh start: after recreation the FragmentManager restores its fragments, and
		// a replace here would discard a restored verify step. The intent must carry extras, or
		// getExtras returns null and this call throws.
		if (savedInstanceState == null)
			commitForgotPasswordFrangment(getIntent().getExtras().getString(
					"emailid"));
	}
}
