/*
 * Shows a survey's detailed report as swipeable tabs. It is opened with an intent from getIntent
 * that carries the survey model. On a fresh start onCreate reads that model and asks the server
 * for the report; after recreation it restores the model and the last report from the saved bundle
 * and rebuilds the pager with no new request. The report response is the shared state: the network
 * callback writes it, onSaveInstanceState stores it and initViewPager reads its question responses
 * to build the pages. initViews must run before either path touches the progress bar, the alert
 * text or the pager.
 */
package com.android.melvodor.DetailedSurveyReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.melvodor.DetailedSurveyReport.Adapters.SurveyReportDetailPagerAdapter;
import com.android.melvodor.DetailedSurveyReport.Apis.SurveyDetailRequest;
import com.android.melvodor.DetailedSurveyReport.Models.SurveyReportDetailResponse;
import com.android.melvodor.MelvodorBaseActivity;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.SurveyModel;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.views.SlidingTabLayout;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class SurveyDetailActivity extends MelvodorBaseActivity{

    private TextView toolbarText;
    private SurveyModel surveyModel;
    private SurveyReportDetailResponse surveyReportDetailResponse;
    private ViewPager viewPager;
    private ProgressBar progressBar;
    private SlidingTabLayout slidingTabLayout;
    private SurveyReportDetailPagerAdapter surveyReportDetailPagerAdapter;
    private ImageView backArraow;
    private TextView alertMessage;

    /**
     * Key for the survey model, used both in the launching intent and in the saved state.
     */
    private static String EXTRA_SURVEY = "extra_survey";
    /**
     * Key for the parsed report, used only in the saved state.
     */
    private static String EXTRA_SURVEY_DETAIL_RESPONSE = "extra_survey_detail_response";

    /**
     * Each call also sends an analytics click event, so building the intent counts as a click.
     */
    public static Intent getIntent(Context context, SurveyModel surveyModel){
        GAUtil.sendEvent("reports", "survey processReport click");

        return new Intent(context, SurveyDetailActivity.class).putExtra(EXTRA_SURVEY, surveyModel);
    }
    private static final String TAG = SurveyDetailActivity.class.getName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_detail);
        // A fresh start reads the survey from the launching intent; a recreation reads it from the
        // saved bundle instead.
        if(savedInstanceState == null) {

            Log.d("SavedInstanceState", "onCreateIf");
            initVariables();
            onCreateActivity();
        }else{
            initVariableFromState(savedInstanceState);
            // Only a restored response with non-null data skips the network; a recreation before
            // the first reply, or after a reply with no data, fetches again.
            if(surveyModel != null && surveyReportDetailResponse != null && surveyReportDetailResponse.getData() != null) {
                Log.d("SavedInstanceState", "onRecreateElse");
                onRecreateActivity();
            }else{
                Log.d("SavedInstanceState", "onCreateElse");
                onCreateActivity();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Either value may still be null here if the request has not answered yet; the restore
        // branch in onCreate checks for that.
        outState.putParcelable(EXTRA_SURVEY_DETAIL_RESPONSE, surveyReportDetailResponse);
        outState.putSerializable(EXTRA_SURVEY, surveyModel);
        super.onSaveInstanceState(outState);
    }

    private void initVariableFromState(Bundle savedInstanceState) {
        surveyModel = (SurveyModel) savedInstanceState.getSerializable(EXTRA_SURVEY);
        surveyReportDetailResponse = savedInstanceState.getParcelable(EXTRA_SURVEY_DETAIL_RESPONSE);
    }

    private void onCreateActivity() {
        initViews();
        getSurveyDetail();
    }

    private void onRecreateActivity(){
        initViews();
        // No request runs on this path, so the progress bar is hidden here rather than by the
        // network callback.
        progressBar.setVisibility(View.GONE);
        alertMessage.setVisibility(View.VISIBLE);
        initViewPager();
    }


    /**
     * Builds the request from the survey's id and frequency, stamps it with the organization name
     * and session id held by the application, and queues it; the listener then fills the pager or
     * shows a message.
     */
    private void getSurveyDetail() {
        Log.d("surveyId", String.valueOf(surveyModel.getSurveyId()));
        MelvodorRequest melvodorRequest = new SurveyDetailRequest(surveyModel.getSurveyId(), surveyModel.getFrequency());
        melvodorRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_SURVEY_REPORT_DETAIL;
        melvodorRequest.orgName = ((MelvodorApplication) getApplicationContext()).getOrganization().name;
        melvodorRequest.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();

        MelvodorRequestQueclient.getInstance().adRequest(this, melvodorRequest, new MelvodorServiceCommunicationListener() {
            @Override
            public void status(long requestId, int requestStatus, long requestType, String response) {
                // Hidden for every outcome, before the status is looked at.
                progressBar.setVisibility(View.GONE);
                // Only a status of 2 leads to parsing; any other status shows the no-connection
                // message.
                if (requestStatus == 2) {
                    // A status-2 reply of some other request type is ignored, leaving only the
                    // hidden progress bar.
                    if ((int) requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_SURVEY_REPORT_DETAIL) {
                        surveyReportDetailResponse = CoreGsonUtils.fromJson(response, SurveyReportDetailResponse.class);
                        // A reply whose data is null leaves the pager without an adapter and shows
                        // the empty-report message instead.
                        if (surveyReportDetailResponse.getData() == null) {
                            alertMessage.setVisibility(View.VISIBLE);
                            alertMessage.setText(getResources().getString(R.string.empty_survey_detail));
                        } else {
                            initViewPager();
                        }
                    }
                }else {
                    alertMessage.setVisibility(View.VISIBLE);
                    alertMessage.setText(getResources().getString(R.string.no_internet_connection));
                }
            }
        });
    }

    /**
     * Reads surveyModel for the toolbar title, so the model must be loaded before this runs.
     */
    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        toolbarText = (TextView) findViewById(R.id.toolbar_text);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        toolbarText.setText(surveyModel.getSurveyName());
        slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tab_layout);
        backArraow = (ImageView) findViewById(R.id.back_arrow);
        backArraow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        alertMessage = (TextView)findViewById(R.id.alert_message);
    }

    private void initViewPager() {
        // One page per question response in the report's mobile survey report; both callers reach
        // here only after checking that getData() is non-null.
        surveyReportDetailPagerAdapter = new SurveyReportDetailPagerAdapter(getSupportFragmentManager(),
                surveyReportDetailResponse.getData().getMobileSurveyReport().getSurveyQuestionResponses());
        viewPager.setAdapter(surveyReportDetailPagerAdapter);
        slidingTabLayout.setDistributeEvenly(false);
        slidingTabLayout.setViewPager(viewPager);
    }

    private void initVariables() {

        surveyModel = (SurveyModel) getIntent().getSerializableExtra(EXTRA_SURVEY);
    }

    /**
     * Null until a reply is parsed or a saved copy is restored.
     */
    public SurveyReportDetailResponse getSurveyResponse() {
        return surveyReportDetailResponse;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent on every start, including each return from the background.
        GAUtil.sendScreen("survey processReport detail");
    }

    /**
     * Thirteen color resource ids; being public and static, they can be read from other classes
     * without an instance.
     */
    public static final int[] colors = {R.color.md_blue_grey_300, R.color.md_red_300,
            R.color.md_green_300, R.color.md_purple_300, R.color.md_teal_300,
            R.color.md_lime_300, R.color.md_light_green_300, R.color.md_cyan_300,
            R.color.md_grey_300, R.color.md_yellow_300, R.color.md_amber_300,
            R.color.md_orange_300, R.color.md_brown_300};
}
