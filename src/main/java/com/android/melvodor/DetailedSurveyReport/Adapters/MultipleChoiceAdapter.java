/*
 * Renders the report for one survey question as a list: a header with the numbered question text
 * and optional image, answer rows, and a footer holding a pie chart. The question type decides the
 * row layout, the view type and how each row is filled. Multiple-choice rows show text or an image
 * with a coloured percentage, rating rows host a nested ElementAdapter, and descriptive or short
 * answers show the response text. The constructor first measures every percentage label the rows
 * will show and keeps the widest width, so all labels share one width.
 */
package com.android.melvodor.DetailedSurveyReport.Adapters;

import com.github.mikephil.charting.highlight.Highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.melvodor.DetailedSurveyReport.Models.OptionResponse;
import com.android.melvodor.DetailedSurveyReport.Models.SurveyMcqAnswer;
import com.android.melvodor.DetailedSurveyReport.Models.SurveyQuestionResponse;
import com.android.melvodor.DetailedSurveyReport.Models.SurveyRatingAnswer;
import com.android.melvodor.DetailedSurveyReport.SurveyDetailActivity;
import com.android.melvodor.adapters.BaseRecyclerAdapter;
import com.android.melvodor.util.MelvodorUtility;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceAdapter extends BaseRecyclerAdapter {
    private SurveyQuestionResponse surveyQuestionResponse;
    private DecimalFormat decimalFormat;
    /**
     * Zero-based index of the question in the report; the header shows it plus one, so index 2 is
     * numbered "3. ".
     */
    private int position;
    /**
     * Accumulated by the footer binding and never cleared in this class; it is only compared with
     * zero.
     */
    private int totalResponse;
    /**
     * Widest measured percentage label in pixels. It is computed once in the constructor and
     * applied to multiple-choice rows and to nested rating rows.
     */
    private int maxPercentTextViewSize;
    private String baseUrl;

    public MultipleChoiceAdapter(Context context, SurveyQuestionResponse surveyQuestionResponse, int position) {
        super(context);

        this.surveyQuestionResponse = surveyQuestionResponse;
        this.position = position;
        baseUrl = MelvodorUtility.getInstance().getMelvodorUrl(context);
        decimalFormat = MelvodorUtility.getUSLocaleNumberFormatter("##.00");

        // Short, descriptive and rating questions set the inherited mViewType field to 301; all
        // other types get 303.
        if (surveyQuestionResponse.getQuestionType() == SurveyReportDetailPagerAdapter.TYPE_SHORT_ANSWER
                || surveyQuestionResponse.getQuestionType() == SurveyReportDetailPagerAdapter.TYPE_SURVEY_DESCRIPTIVE_ANSWER_TYPE
                || surveyQuestionResponse.getQuestionType() == SurveyReportDetailPagerAdapter.TYPE_SURVEY_RATING_ANSWER) {
            mViewType = 301;
        } else {
            mViewType = 303;
        }

        // This must run after surveyQuestionResponse is assigned, because the measurement reads
        // the answers and getItemsCount through it.
        maxPercentTextViewSize = getMaxTextViewHeight();

    }


    /**
     * Rounds to two decimals by formatting with the "##.00" pattern and parsing back. For example,
     * 66.6666 gives "66.67" and then 66.67f, while 50.0 gives "50.00" and later prints as "50.0"
     * because Float drops trailing zeros.
     */
    private float getFormattedFloat(double value){
        return Float.parseFloat(decimalFormat.format(value));
    }

    /**
     * Measures each label text the rows will show, using a TextView from an off-screen inflation
     * of the option row layout, and returns the widest; mContext must be an Activity for the casts
     * here. Multiple-choice types measure "percent %" per answer, while rating types measure
     * "percent %(count)" for each option of every element. For any other type, or when there are
     * no entries, the result stays Integer.MIN_VALUE.
     */
    private int getMaxTextViewHeight() {

        TextView textView = (TextView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.row_survey_detail_options, null).findViewById(R.id.question_percent);
        int maxWidth = Integer.MIN_VALUE;
        int currentWidth;
        int questionType= this.surveyQuestionResponse.getQuestionType();

        for (int i = 0; i < getItemsCount(); i++) {

            if (questionType == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_IMAGE_SINGLE_ANSWER || questionType == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_IMAGE_MULTIPLE_ANSWER || questionType == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_SINGLE_ANSWER || questionType == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_MULTIPLE_ANSWER) {
                currentWidth = textViewWidth(getFormattedFloat(surveyQuestionResponse.getSurveyMcqAnswer().get(i).getResponsePercentage()) + " %", textView);
                if (currentWidth > maxWidth) {
                    maxWidth = currentWidth;
                }
            }
            else if(questionType == SurveyReportDetailPagerAdapter.TYPE_SURVEY_RATING_ANSWER)
            {
                SurveyRatingAnswer surveyRatingAnswer=surveyQuestionResponse.getSurveyRatingAnswer().get(i);
                List<OptionResponse> optionResponseList=surveyRatingAnswer.getOptionResponses();

                for(int j=0;j<optionResponseList.size();j++)
                {
                    OptionResponse optionResponse=optionResponseList.get(j);
                    currentWidth = textViewWidth(getFormattedFloat(optionResponse.getResponsePercentage()) + " %"+"(" + optionResponse.getOptionCount() + ")", textView);
                    if (currentWidth > maxWidth) {
                        maxWidth = currentWidth;
                    }

                }
            }
        }

        return maxWidth;

    }

    /**
     * Measures the text's natural width with the width capped at the screen width (AT_MOST) and
     * the height unconstrained. The result is the single-line width unless the text would be wider
     * than the screen.
     */
    private int textViewWidth(String text, TextView textView) {
        textView.setText(text, TextView.BufferType.SPANNABLE);
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point size = new Point();

        display.getSize(size);

        textView.measure(View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        return textView.getMeasuredWidth();

    }

    @Override
    protected FooterHolder getFooterHolder(View footerView) {
        return new FooterViewHolder(footerView);
    }

    @Override
    protected HeaderHolder getHeaderHolder(View headerView) {
        return new HeaderViewHolder(headerView);
    }

    @Override
    protected ItemHolder getItemHolder(View itemView) {
        return new ItemViewHolder(itemView);
    }

    /**
     * Image multiple-choice questions use the image row layout; every other type uses the text row
     * layout, and rating rows rely on that layout containing recycler_view.
     */
    @Override
    protected int getItemLayoutId() {

        if (surveyQuestionResponse.getQuestionType() == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_IMAGE_MULTIPLE_ANSWER || surveyQuestionResponse.getQuestionType() == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_IMAGE_SINGLE_ANSWER) {
            return R.layout.row_survey_detail_options_image_type;
        } else {
            return R.layout.row_survey_detail_options;
        }

    }

    /**
     * Picks the first non-empty source in a fixed order: multiple-choice answers, then rating
     * elements, then descriptive responses. Reaching the third check requires
     * getSurveyDescriptiveAnswer() to be non-null, and if all are empty the count is 0.
     */
    @Override
    public int getItemsCount() {

        if (surveyQuestionResponse.getSurveyMcqAnswer() != null && !surveyQuestionResponse.getSurveyMcqAnswer().isEmpty()) {
            return surveyQuestionResponse.getSurveyMcqAnswer().size();
        } else if (surveyQuestionResponse.getSurveyRatingAnswer() != null && !surveyQuestionResponse.getSurveyRatingAnswer().isEmpty()) {
            return surveyQuestionResponse.getSurveyRatingAnswer().size();
        } else if (surveyQuestionResponse.getSurveyDescriptiveAnswer().getResponse() != null && !surveyQuestionResponse.getSurveyDescriptiveAnswer().getResponse().isEmpty()) {
            return surveyQuestionResponse.getSurveyDescriptiveAnswer().getResponse().size();
        }
        return 0;
    }

    @Override
    public void onBindViewFooterHolder(FooterHolder holder, int position) {

        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;

        ViewGroup.LayoutParams params =  holder.itemView.getLayoutParams();

        // Under a StaggeredGridLayoutManager the footer is made full-span so the chart covers
        // every column; with other layout managers the params are left unchanged.
        if(params instanceof StaggeredGridLayoutManager.LayoutParams)
        {
            StaggeredGridLayoutManager.LayoutParams param=(StaggeredGridLayoutManager.LayoutParams)params;
            param.setFullSpan(true);
            holder.itemView.setLayoutParams(param);
        }

        footerViewHolder.setViewHolder();

    }

    @Override
    public void onBindViewHeaderHolder(HeaderHolder holder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        ViewGroup.LayoutParams params =  holder.itemView.getLayoutParams();

        if(params instanceof StaggeredGridLayoutManager.LayoutParams)
        {
            StaggeredGridLayoutManager.LayoutParams param=(StaggeredGridLayoutManager.LayoutParams)params;
            param.setFullSpan(true);
            holder.itemView.setLayoutParams(param);

        }
        headerViewHolder.setViewHolder(surveyQuestionResponse.getQuestionText(), surveyQuestionResponse.getQuestionImage());
    }

    @Override
    public void onBindViewItemHolder(ItemHolder holder, int position) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.setViewHolder();

    }




    private class HeaderViewHolder extends HeaderHolder {

        private TextView questionText;
        private ImageView questionImage;

        public HeaderViewHolder(View headerView) {
            super(headerView);

            questionText = (TextView) headerView.findViewById(R.id.question_text);
            questionImage = (ImageView) headerView.findViewById(R.id.image_view);
        }

        /**
         * The number comes from the adapter's question index, not the row position. The image is
         * shown only when its path is non-empty and differs from the question text, and it is
         * loaded from baseUrl plus that path.
         */
        public void setViewHolder(String question, String imageUrl) {
            if (question != null && !question.isEmpty()) {
                questionText.setVisibility(View.VISIBLE);
                questionText.setText((position + 1) + ". " + question);
            } else {
                questionText.setVisibility(View.GONE);
            }
            if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals(question)) {
                questionImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(baseUrl + imageUrl, questionImage);
            } else {
                questionImage.setVisibility(View.GONE);
            }


        }
    }

    private class FooterViewHolder extends FooterHolder {

        private PieChart pieChart;

        private FooterViewHolder(View view) {
            super(view);
            pieChart = (PieChart) view.findViewById(R.id.pie_chart);

        }

        /**
         * Only multiple-choice types fill the chart; short and descriptive answers hide it, and
         * rating questions leave its visibility as the layout set it.
         */
        private void setViewHolder() {
            int questionType = surveyQuestionResponse.getQuestionType();


            if (questionType == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_IMAGE_MULTIPLE_ANSWER
                    || questionType == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_IMAGE_SINGLE_ANSWER
                    || questionType == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_MULTIPLE_ANSWER
                    || questionType == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_SINGLE_ANSWER) {

                pieChart.setVisibility(View.VISIBLE);

                for (int i = 0; i < surveyQuestionResponse.getSurveyMcqAnswer().size(); i++) {
                    totalResponse += surveyQuestionResponse.getSurveyMcqAnswer().get(i).getOptionCount();
                }

                // With no responses the method returns before configuring or filling the chart,
                // leaving the view visible without data.
                if (totalResponse == 0) {
                    return;
                }

                // Percent mode draws each slice as its share of the sum of slice values. Because
                // the values are already response percentages, the shares match them only when the
                // percentages add up to 100.
                pieChart.setUsePercentValues(true);
                pieChart.setDrawHoleEnabled(false);
                pieChart.setRotationAngle(0);
                pieChart.setHighlightPerTapEnabled(true);
                pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

                    @Override
                    public void onValueSelected(Entry e, Highlight h) {

                    }

                    @Override
                    public void onNothingSelected() {
                    }

                });

                ArrayList<PieEntry> pieEntries = new ArrayList<>();


                // Each slice value is the answer's rounded percentage and its label is the raw
                // option count as text. Slice order matches row order, so slice i shares a colour
                // with row i.
                for (int i = 0; i < surveyQuestionResponse.getSurveyMcqAnswer().size(); i++) {
                    int optionCount = surveyQuestionResponse.getSurveyMcqAnswer().get(i).getOptionCount();
                    if (optionCount > 1) {
                        pieEntries.add(new PieEntry(Float.parseFloat(decimalFormat.format(surveyQuestionResponse.getSurveyMcqAnswer().get(i).getResponsePercentage())), optionCount + ""));
                    } else {
                        pieEntries.add(new PieEntry(Float.parseFloat(decimalFormat.format(surveyQuestionResponse.getSurveyMcqAnswer().get(i).getResponsePercentage())), optionCount + ""));
                    }

                }

                setData(pieEntries);

            }

            if (questionType == SurveyReportDetailPagerAdapter.TYPE_SHORT_ANSWER || questionType == SurveyReportDetailPagerAdapter.TYPE_SURVEY_DESCRIPTIVE_ANSWER_TYPE) {
                pieChart.setVisibility(View.GONE);
            }


        }

        private void setData(ArrayList<PieEntry> pieEntries) {

            PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
            pieDataSet.setSliceSpace(3f);
            pieDataSet.setSelectionShift(5f);
            // This overload treats the palette as colour resource ids and resolves them through
            // mContext. These are the same ids the answer rows use for their label backgrounds,
            // applied in order and repeating.
            pieDataSet.setColors(SurveyDetailActivity.colors, mContext);

            PieData pieData = new PieData(pieDataSet);

            // PercentFormatter appends a percent sign to each drawn value, and slice labels are
            // turned off so only the legend shows the counts. invalidate then redraws the chart
            // with the new data.
            pieData.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.WHITE);
            pieChart.setDrawEntryLabels(false);
            pieChart.setData(pieData);
            pieChart.invalidate();
            Legend legend = pieChart.getLegend();
            legend.setXEntrySpace(7f);
            legend.setYEntrySpace(0f);
            legend.setYOffset(0f);
            legend.setTextSize(12f);

        }
    }

    private class ItemViewHolder extends ItemHolder {

        private TextView optionText;
        private ImageView optionImage;
        private TextView questionPercent;
        private RecyclerView recyclerView;

        private ItemViewHolder(View view) {
            super(view);
            optionText = (TextView) view.findViewById(R.id.question_text);
            optionImage = (ImageView) view.findViewById(R.id.image_view);
            questionPercent = (TextView) view.findViewById(R.id.question_percent);
            recyclerView=(RecyclerView)view.findViewById(R.id.recycler_view);


        }

        private void setViewHolder() {
            int questionType = surveyQuestionResponse.getQuestionType();


            if (questionType == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_MULTIPLE_ANSWER
                    || questionType == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_SINGLE_ANSWER
            ||  questionType == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_IMAGE_MULTIPLE_ANSWER
            || questionType== SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_IMAGE_SINGLE_ANSWER) {
                // Multiple-choice labels all get the widest measured width so the percentages form
                // an even column.
                questionPercent.setWidth(maxPercentTextViewSize);
            }


            if (questionType == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_MULTIPLE_ANSWER || questionType == SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_SINGLE_ANSWER) {

                List<SurveyMcqAnswer> surveyMcqAnswer = surveyQuestionResponse.getSurveyMcqAnswer();
                optionImage.setVisibility(View.GONE);
                optionText.setVisibility(View.VISIBLE);
                // The answer index is the adapter position minus one, so position 1 shows the
                // first answer. The same offset picks the colour, so row 1 uses colour 0 just like
                // the first pie slice.
                optionText.setText(surveyMcqAnswer.get(getAdapterPosition() - 1).getOptionText());
                questionPercent.setBackgroundColor(mContext.getResources().getColor(SurveyDetailActivity.colors[(getAdapterPosition() - 1) % SurveyDetailActivity.colors.length]));
                questionPercent.setText(Float.parseFloat(decimalFormat.format(surveyQuestionResponse.getSurveyMcqAnswer().get(getAdapterPosition() - 1).getResponsePercentage())) + " %");

            }
            else if(questionType== SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_IMAGE_SINGLE_ANSWER
                    || questionType== SurveyReportDetailPagerAdapter.TYPE_MULTIPLE_CHOICE_IMAGE_MULTIPLE_ANSWER) {

                List<SurveyMcqAnswer> surveyMcqAnswer = surveyQuestionResponse.getSurveyMcqAnswer();
                optionImage.setVisibility(View.VISIBLE);
                optionText.setVisibility(View.GONE);
                questionPercent.setBackgroundColor(mContext.getResources().getColor(SurveyDetailActivity.colors[(getAdapterPosition() - 1) % SurveyDetailActivity.colors.length]));
                questionPercent.setText(Float.parseFloat(decimalFormat.format(surveyQuestionResponse.getSurveyMcqAnswer().get(getAdapterPosition() - 1).getResponsePercentage())) + " %");
                // For image questions the option text holds the image path, which is loaded from
                // baseUrl plus that path.
                ImageLoader.getInstance().displayImage(baseUrl + surveyMcqAnswer.get(getAdapterPosition() - 1).getOptionText(), optionImage);
            } else if (questionType == SurveyReportDetailPagerAdapter.TYPE_SURVEY_DESCRIPTIVE_ANSWER_TYPE || questionType == SurveyReportDetailPagerAdapter.TYPE_SHORT_ANSWER) {

                // Reads the response string at position minus one; only the image and percent
                // views are hidden, and optionText visibility is not set here.
                optionText.setText(surveyQuestionResponse.getSurveyDescriptiveAnswer().getResponse().get(getAdapterPosition() - 1));
                optionImage.setVisibility(View.GONE);
                questionPercent.setVisibility(View.GONE);
            } else if(questionType==SurveyReportDetailPagerAdapter.TYPE_SURVEY_RATING_ANSWER)
            {
                List<SurveyRatingAnswer> surveyRatingAnswerList = surveyQuestionResponse.getSurveyRatingAnswer();
                optionImage.setVisibility(View.GONE);
                optionText.setVisibility(View.VISIBLE);
                optionText.setText(surveyRatingAnswerList.get(getAdapterPosition()-1).getElementText());
                questionPercent.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Each bind creates a new ElementAdapter for this element's option results. It
                // passes the shared label width so nested labels line up with the width measured
                // from the rating options in the constructor.
                ElementAdapter elementAdapter=new ElementAdapter(mContext, surveyRatingAnswerList.get(getAdapterPosition()-1).getOptionResponses(),maxPercentTextViewSize);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(elementAdapter);

            }
            else {
                // Any other type hides all three views, leaving an empty row.
                optionText.setVisibility(View.GONE);
                optionImage.setVisibility(View.GONE);
                questionPercent.setVisibility(View.GONE);
            }


        }

    }


}
