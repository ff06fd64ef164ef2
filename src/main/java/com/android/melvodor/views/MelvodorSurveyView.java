/*
 * Builds one survey card from survey_layout at the size the caller gives. The constructor inflates
 * the layout and binds its views, then populateSurvey fills in the title and description, clears
 * the detail line and adds left and right indicator views only when their text is not null.
 */
package com.android.melvodor.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.melvodor.data.local.entity.module.ModuleWithUser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

public class MelvodorSurveyView extends RelativeLayout {

    TextView surveyNameTextView;
    TextView surveyDetailTextView;
    TextView surveyDesciption;

    ImageView surveyImageView;
    int indicatorWidth;
    LinearLayout spotLightIndicatorLayout;
    RelativeLayout surveyLeftItemIndicatorLayout;
    RelativeLayout surveyRightItemIndicatorLayout;

    LayoutInflater mInflator;

    /**
     * width and height become LinearLayout.LayoutParams, so they take effect when the card's
     * parent is a LinearLayout.
     */
    public MelvodorSurveyView(Context context, int width, int height) {
        super(context);
        mInflator = LayoutInflater.from(context);
        init(context, width, height);
    }

    private void init(Context context, int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        setLayoutParams(params);
        // Inflating with a null parent means the root element's own layout_ attributes are not
        // applied.
        View surveyView = mInflator.inflate(R.layout.survey_layout, null);
        addView(surveyView);

        surveyLeftItemIndicatorLayout = ((RelativeLayout) surveyView.findViewById(R.id.surveyLeftIndicatorLayout));
        surveyRightItemIndicatorLayout = ((RelativeLayout) surveyView.findViewById(R.id.surveyRightIndicatorLayout));

        surveyNameTextView = ((TextView) surveyView.findViewById(R.id.survey_title));
        surveyDetailTextView = ((TextView) surveyView.findViewById(R.id.survey_detail));
        surveyDesciption = ((TextView) surveyView.findViewById(R.id.survey_desc));
    }

    /**
     * Indicators are appended, not replaced, so calling this twice adds a second indicator next to
     * the first.
     */
    public void populateSurvey(ModuleWithUser mWithUser, int imageHeightWidth, ImageLoader imageLoader, String rightIndicatorText, String leftIndicatorText,
            LayoutParams layoutParams) {
        setSurveyName(mWithUser.module.moduleName);
        // The detail line is always set to empty text.
        setSurveyDetail("");
        setSurveyDesciption(mWithUser.module.desc);

        View indicator;
        // A null text hides that side's container with GONE, so it takes no space in the layout.
        if (rightIndicatorText != null) {
            indicator = mInflator.inflate(R.layout.right_indicator_layout, null);
            ((TextView) indicator.findViewById(R.id.nextItemText)).setText(rightIndicatorText);
            // The same layoutParams object is given to both indicators.
            indicator.setLayoutParams(layoutParams);
            surveyRightItemIndicatorLayout.addView(indicator);
            surveyRightItemIndicatorLayout.setVisibility(View.VISIBLE);
        } else {
            surveyRightItemIndicatorLayout.setVisibility(View.GONE);
        }
        if (leftIndicatorText != null) {
            indicator = mInflator.inflate(R.layout.left_indicator_layout, null);
            ((TextView) indicator.findViewById(R.id.prevItemText)).setText(leftIndicatorText);
            indicator.setLayoutParams(layoutParams);
            surveyLeftItemIndicatorLayout.addView(indicator);
            surveyLeftItemIndicatorLayout.setVisibility(View.VISIBLE);
        } else {
            surveyLeftItemIndicatorLayout.setVisibility(View.GONE);
        }
    }

    private void setSurveyDesciption(String desc) {
        surveyDesciption.setText(desc);
    }

    public void setSurveyName(String moduleName) {
        surveyNameTextView.setText(moduleName);
    }

    /**
     * Sets the survey detail text.
     * 
     * @param detail
     */
    public void setSurveyDetail(String detail) {
        surveyDetailTextView.setText(detail);
    }

    public void setSpotLightIndicatorLayout(View indicator) {
        spotLightIndicatorLayout.addView(indicator);
    }
}
