/*
 * Shows one fragment chosen by the int "TYPE" extra: profile editing for a User passed as the
 * serializable "Profile" extra, the contact list, or a web page for the "URL" extra. getFragment
 * builds the fragment, and onCreate places it in the content frame.
 */
package com.android.melvodor;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.fragment.ListViewBaseFragment;
import com.melvodor.wooqertalk.R;

public class GeneralDisplayActivity extends MelvodorBaseActivity {
	public final static int FRAGMENT_TYPE_PROFILE_EDIT = 1;
	public final static int FRAGMENT_TYPE_CONTACT_LIST = 2;
	public final static int FRAGMENT_TYPE_WEBDISPLAY = 3;

	int mFragmentType;

	private Fragment getFragment(int fragmentType, Intent intent) {

		Fragment fragment = null;
		// Any other type, including the default 0 when "TYPE" is missing, leaves the fragment
		// null.
		switch(fragmentType){

			case FRAGMENT_TYPE_PROFILE_EDIT:
				User user = (User) intent.getSerializableExtra("Profile");
				fragment = ProfileEditFragment.newInstance(user);
				break;

			case FRAGMENT_TYPE_CONTACT_LIST:
				// The contact list is configured only through these two argument keys.
				Bundle bundle = new Bundle();
				bundle.putInt("FragmentType", 1);
				bundle.putBoolean("ViewAllContactDetails",true);

				fragment = new ListViewBaseFragment();
				fragment.setArguments(bundle);

				break;

			case FRAGMENT_TYPE_WEBDISPLAY:
				fragment = GeneralWeblinkDisplayFragment.newInstance(intent.getStringExtra("URL"));
				break;
		}
		
		return fragment;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.melvodor_general_display_content_frame);
		mFragmentType = getIntent().getIntExtra("TYPE", 0);
		
		Fragment fragment = getFragment(mFragmentType, getIntent());


        // This runs on every onCreate, so after recreation any restored fragment in the frame is
        // replaced by a newly built one.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.general_content_frame, fragment)
                .commit();
	}

}
