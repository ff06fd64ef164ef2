package com.android.melvodor.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

/**
 * Home-screen spotlight card: the spotlight module's name, summary and description, with
 * optional previous/next indicators on either side.
 */
public class MelvodorSpotLightView extends RelativeLayout {

    TextView spotLightNameTextView;
    TextView spotLightDetailTextView;
    TextView spotLightDescription;
    RelativeLayout spotLightLeftItemIndicatorLayout;
    RelativeLayout spotLightRightItemIndicatorLayout;

    LayoutInflater mInflator;

    /**
     * The given width and height are applied as LinearLayout.LayoutParams.
     */
    public MelvodorSpotLightView(Context context, int width, int height) {
        super(context);
        mInflator = LayoutInflater.from(context);
        setLayoutParams(new LinearLayout.LayoutParams(width, height));
        View spotLightView = mInflator.inflate(R.layout.spotlight_layout, null);
        addView(spotLightView);

        spotLightLeftItemIndicatorLayout = (RelativeLayout) spotLightView.findViewById(R.id.spotLightLeftIndicatorLayout);
        spotLightRightItemIndicatorLayout = (RelativeLayout) spotLightView.findViewById(R.id.spotLightRightIndicatorLayout);
        spotLightNameTextView = (TextView) spotLightView.findViewById(R.id.spotlight_title);
        spotLightDetailTextView = (TextView) spotLightView.findViewById(R.id.spotlight_detail);
        spotLightDescription = (TextView) spotLightView.findViewById(R.id.spotlight_desc);
    }

    /**
     * A null indicator text hides that side. The card may be populated again on a rebuild, so the
     * indicators added before are removed first.
     */
    public void populateSpotLight(ModuleWithUser spotLight, int retroItemCount, ImageLoader imageLoader, String rightIndicatorText, String leftIndicatorText,
            LayoutParams layoutParams) {
        spotLightNameTextView.setText(spotLight.module.moduleName);
        spotLightDetailTextView.setText(spotLight.module.summary);
        spotLightDescription.setText(spotLight.module.desc);

        spotLightRightItemIndicatorLayout.removeAllViews();
        spotLightLeftItemIndicatorLayout.removeAllViews();
        View indicator;
        if (rightIndicatorText != null) {
            indicator = mInflator.inflate(R.layout.right_indicator_layout, null);
            ((TextView) indicator.findViewById(R.id.nextItemText)).setText(rightIndicatorText);
            indicator.setLayoutParams(layoutParams);
            spotLightRightItemIndicatorLayout.addView(indicator);
            spotLightRightItemIndicatorLayout.setVisibility(View.VISIBLE);
        } else {
            spotLightRightItemIndicatorLayout.setVisibility(View.GONE);
        }
        if (leftIndicatorText != null) {
            indicator = mInflator.inflate(R.layout.left_indicator_layout, null);
            ((TextView) indicator.findViewById(R.id.prevItemText)).setText(leftIndicatorText);
            indicator.setLayoutParams(layoutParams);
            spotLightLeftItemIndicatorLayout.addView(indicator);
            spotLightLeftItemIndicatorLayout.setVisibility(View.VISIBLE);
        } else {
            spotLightLeftItemIndicatorLayout.setVisibility(View.GONE);
        }
    }
}
