/*
 * Supplies one MultipleChoiceQuestionFragment per survey question to a fragment pager, built from
 * that question's response and its zero-based index, with page titles numbered from one. It also
 * holds the question-type codes that MultipleChoiceAdapter compares with getQuestionType() to
 * choose layouts and how rows are filled.
 */
package com.android.melvodor.DetailedSurveyReport.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.melvodor.DetailedSurveyReport.Fragments.MultipleChoiceQuestionFragment;
import com.android.melvodor.DetailedSurveyReport.Models.SurveyQuestionResponse;

import java.util.List;

public class SurveyReportDetailPagerAdapter extends FragmentPagerAdapter {

    private int count;
    private SurveyQuestionResponse surveyQuestionResponse;
    private List<SurveyQuestionResponse> surveyQuestionResponses;


    /**
     * These are codes as returned by SurveyQuestionResponse.getQuestionType(). A type outside this
     * set gets empty answer rows and no chart data in MultipleChoiceAdapter.
     */
    public static final int TYPE_MULTIPLE_CHOICE_SINGLE_ANSWER = 5;
    public static final int TYPE_MULTIPLE_CHOICE_MULTIPLE_ANSWER = 6;
    public static final int TYPE_MULTIPLE_CHOICE_IMAGE_SINGLE_ANSWER = 17;
    public static final int TYPE_MULTIPLE_CHOICE_IMAGE_MULTIPLE_ANSWER = 18;
    public static final int TYPE_SURVEY_DESCRIPTIVE_ANSWER_TYPE = 7;
    public static final int TYPE_SHORT_ANSWER = 19;
    public static final int TYPE_SURVEY_RATING_ANSWER=28;

    public SurveyReportDetailPagerAdapter(FragmentManager fm, List<SurveyQuestionResponse> surveyQuestionResponses) {
        super(fm);
        this.surveyQuestionResponses = surveyQuestionResponses;


    }

    @Override
    public int getCount() {
        return surveyQuestionResponses.size();
    }

    @Override
    public Fragment getItem(int position) {

        return MultipleChoiceQuestionFragment.getInstance(surveyQuestionResponses.get(position), position);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Index 0 is titled "1", which matches the numbering shown in each question's header.
        return String.valueOf(position + 1);
    }

}
