/*
 * Presents a swipeable feature tour in a ViewPager whose pages come from NewFeatureAdapter, with a
 * circle indicator bound to the same pager. A text control opens MelvodorLoginActivity and
 * finishes this activity, so back does not return to the tour. Its label changes between skip and
 * login as pages are selected, and login is shown only at page index 2.
 */
package com.melvodor.wooqertalk;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.MelvodorLoginActivity;
import com.android.melvodor.adapters.NewFeatureAdapter;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewpageIndicator.CirclePageIndicator;

public class NewFeatureActivity extends MelvodorBaseActivity {

	ViewPager featurePager ;
	TextView newFeatureLogin ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_feature_activity);
		featurePager = (ViewPager) findViewById(R.id.pager);
		newFeatureLogin = (TextView) findViewById(R.id.new_feature_login);
		NewFeatureAdapter fragAdapter = new NewFeatureAdapter(getSupportFragmentManager());
		featurePager.setAdapter(fragAdapter);
		
		CirclePageIndicator indicator = (CirclePageIndicator)findViewById(R.id.indicator);
		// The radius is given as 5 dp and converted to pixels, so the dots keep the same size
		// across screen densities.
		indicator.setRadius(MelvodorUtility.getInstance().getDpToPixel(this, 5));
		indicator.setSnap(true);
		indicator.setFillColor(Color.GRAY);
		// Binding the pager to the indicator must come before setting the listener below, which
		// the indicator forwards page events to.
		indicator.setViewPager(featurePager);
		
		newFeatureLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewFeatureActivity.this, MelvodorLoginActivity.class);
				startActivity(intent);
				// Finishing removes the tour from the back stack once login opens.
				finish();
			}
		});
		
		// The listener is attached through the indicator rather than the pager, because the
		// indicator is bound to the pager and relays its page changes.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// the last page offers login instead of skip
				if (position == 2) {
					newFeatureLogin.setText(getString(R.string.login));
				}else {
					newFeatureLogin.setText(getString(R.string.SKIP));
				}
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}

}
