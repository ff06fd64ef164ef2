/*
 * Binds a list of OptionResponse entries to rows of the row_survey_detail_options layout, one row
 * per entry, and returns no header or footer holders. Each row shows the option text and a label
 * of the form "percent% (count)". That label's width is fixed to the maxTextSize passed in, and
 * its background colour cycles through SurveyDetailActivity.colors by row position.
 */
package com.android.melvodor.DetailedSurveyReport.Adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.melvodor.DetailedSurveyReport.Models.OptionResponse;
import com.android.melvodor.DetailedSurveyReport.SurveyDetailActivity;
import com.android.melvodor.adapters.BaseRecyclerAdapter;
import com.android.melvodor.util.MelvodorUtility;
import com.melvodor.wooqertalk.R;

import java.text.DecimalFormat;
import java.util.List;

public class ElementAdapter extends BaseRecyclerAdapter {

    private int totalResponse;
    private List<OptionResponse> optionResponses;
    private String baseUrl;
    DecimalFormat decimalFormat;
    private int maxTextSize;

    /**
     * maxTextSize becomes the pixel width of every percentage label so the labels line up across
     * rows. MultipleChoiceAdapter passes the widest label width it measured.
     */
    public ElementAdapter(Context context, List<OptionResponse> optionResponses, int maxTextSize) {
        super(context);
        this.optionResponses = optionResponses;
        baseUrl = MelvodorUtility.getInstance().getMelvodorUrl(context);
        decimalFormat = MelvodorUtility.getUSLocaleNumberFormatter("##.00");
        this.maxTextSize = maxTextSize;
    }

    @Override
    protected ItemHolder getItemHolder(View itemView) {
        return new ItemViewHolder(itemView);
    }

    @Override
    public int getItemsCount() {
        return optionResponses.size();
    }

    @Override
    public void onBindViewItemHolder(ItemHolder holder, int position) {
        ((ItemViewHolder) holder).setViewHolder(optionResponses.get(position));
    }

    @Override
    protected FooterHolder getFooterHolder(View footerView) {
        return null;
    }

    @Override
    protected int getFooterLayoutId() {
        return 0;
    }

    @Override
    protected HeaderHolder getHeaderHolder(View headerView) {
        return null;
    }

    @Override
    protected int getHeaderLayoutId() {
        return 0;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.row_survey_detail_options;
    }


    @Override
    public void onBindViewFooterHolder(FooterHolder holder, int position) {

    }

    @Override
    public void onBindViewHeaderHolder(HeaderHolder holder, int position) {

    }



    private class ItemViewHolder extends ItemHolder {

        private TextView optionText;
        private ImageView optionImage;
        private TextView questionPercent;

        private ItemViewHolder(View view)
        {
            super(view);
            optionText = (TextView) view.findViewById(R.id.question_text);
            optionImage = (ImageView) view.findViewById(R.id.image_view);
            questionPercent = (TextView) view.findViewById(R.id.question_percent);


        }

        private void setViewHolder(OptionResponse optionResponse){
            questionPercent.setWidth(maxTextSize);
            optionText.setText(optionResponse.getOptionText());
            // The image view in the shared row layout is hidden for every row here, since these
            // rows show text only.
            optionImage.setVisibility(View.GONE);
            // The percentage is formatted with the "##.00" pattern and parsed back to a float. For
            // example, 37.5 becomes "37.50", then 37.5f, and with a count of 3 the label reads
            // "37.5% (3)".
            questionPercent.setText(Float.parseFloat(decimalFormat.format(optionResponse.getResponsePercentage())) + "% " + "(" + optionResponse.getOptionCount() + ")");
            // The colour index is the adapter position modulo the palette length, so rows past the
            // last colour start over from the first. The entry is a colour resource id resolved
            // through the context.
            questionPercent.setBackgroundColor(mContext.getResources().getColor(SurveyDetailActivity.colors[(getAdapterPosition() ) % SurveyDetailActivity.colors.length]));

        }

    }

}
