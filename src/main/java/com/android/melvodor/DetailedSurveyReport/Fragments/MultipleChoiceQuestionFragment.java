/*
 * Shows one survey question's option results in a RecyclerView inside SurveyDetailActivity.
 * getInstance stores the question and a position index in the arguments. onCreateView then
 * inflates the layout and initVariables restores both; if the host already holds a loaded report,
 * it takes the question at that index from the report instead. initViews finds the list, and
 * initRecyclerView attaches a MultipleChoiceAdapter with a grid or linear layout.
 */
package com.android.melvodor.DetailedSurveyReport.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.melvodor.DetailedSurveyReport.Adapters.MultipleChoiceAdapter;
import com.android.melvodor.DetailedSurveyReport.Models.SurveyQuestionResponse;
import com.android.melvodor.DetailedSurveyReport.Models.SurveyReportDetailResponse;
import com.android.melvodor.DetailedSurveyReport.SurveyDetailActivity;
import com.melvodor.wooqertalk.R;

public class MultipleChoiceQuestionFragment extends Fragment {

    private static final String EXTRA_SURVEY_QUESTION_RESPONSE = "extra_survey_question_response";
    private static final String EXTRA_SURVEY_POSITION_IN_VIEW_PAGER = "extra_position_in_view_pager";

    private SurveyQuestionResponse surveyQuestionResponse;
    private int position;
    private MultipleChoiceAdapter multipleChoiceAdapter;
    private RecyclerView recyclerView;
    private View rootView;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; all
     * state comes from the arguments set in getInstance.
     */
    public MultipleChoiceQuestionFragment() {
    }

    /**
     * The data goes in the arguments Bundle rather than in fields, so it is still there when the
     * fragment is re-created from saved state.
     */
    public static MultipleChoiceQuestionFragment getInstance(SurveyQuestionResponse surveyQuestionResponse, int position) {
        MultipleChoiceQuestionFragment multipleChoiceQuestionFragment = new MultipleChoiceQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(EXTRA_SURVEY_QUESTION_RESPONSE, surveyQuestionResponse);
        bundle.putInt(EXTRA_SURVEY_POSITION_IN_VIEW_PAGER, position);
        multipleChoiceQuestionFragment.setArguments(bundle);
        return multipleChoiceQuestionFragment;
    }

    private void initRecyclerView() {
        multipleChoiceAdapter = new MultipleChoiceAdapter(getActivity(), surveyQuestionResponse, position);
        // Question types 17 and 18 are shown as a two-column grid
        if (surveyQuestionResponse.getQuestionType() == 18 || surveyQuestionResponse.getQuestionType() == 17) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        recyclerView.setAdapter(multipleChoiceAdapter);
    }

    private void initVariables() {
        if (getArguments() != null) {
            surveyQuestionResponse = getArguments().getParcelable(EXTRA_SURVEY_QUESTION_RESPONSE);
            position = getArguments().getInt(EXTRA_SURVEY_POSITION_IN_VIEW_PAGER);

            // The cast means this fragment must be hosted by SurveyDetailActivity, or this line
            // throws ClassCastException.
            SurveyReportDetailResponse surveyReportDetailResponse = ((SurveyDetailActivity) getActivity()).getSurveyResponse();
            if (surveyReportDetailResponse != null && surveyReportDetailResponse.getData() != null) {
                // When the activity holds a report with data, the question at the same position in
                // its list replaces the parcelled copy. position must then be a valid index into
                // that list, or get throws.
                surveyQuestionResponse = ((SurveyDetailActivity) getActivity()).getSurveyResponse().getData().getMobileSurveyReport().getSurveyQuestionResponses().get(position);
            }
        }
    }

    private void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated first because initViews looks up the list inside rootView, so
        // these calls must run in this order.
        rootView = inflater.inflate(R.layout.fragment_multiple_choice_question, container, false);
        initVariables();
        initViews();
        // Without a question or its type, the list gets no adapter. Checking the boxed type here
        // also avoids an unboxing NullPointerException in the 17/18 comparison.
        if (surveyQuestionResponse != null && surveyQuestionResponse.getQuestionType() != null) {
            initRecyclerView();
        }
        return rootView;
    }
}
