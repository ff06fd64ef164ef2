/*
 * Fetches one evaluation record from the server, parses it, and shows it as a preview list of
 * questions with the recorded answers filled in. Some process types outside report view are handed
 * off to ProcessActivity instead. setData must run before the view is created, because
 * onCreateView reads the record map and every fetch reads the request. Responses arrive through
 * status(), which reads the response body from the static
 * ControllerConstants.EvaluationRecordString, not from a parameter. An HTML response or a status-4
 * result triggers a login request, and a completed login reloads the current record. The flattened
 * question list is shared with the list adapter, and task events are received only between onStart
 * and onStop.
 */
package com.android.melvodor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.melvodor.Events.TaskUpdateEvent;
import com.android.melvodor.adapters.EvaluationRecordPreviewListAdapter;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.ContextualTaskDetail;
import com.android.melvodor.model.MelvodorEvaluationRequest;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.evaluation.MelvodorAnswer;
import com.android.melvodor.model.evaluation.MelvodorEvaluationRecordRequest;
import com.android.melvodor.model.evaluation.MelvodorMobileEvaluationInfo;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.social.contextualTask.ContextualTaskListActivity;
import com.android.melvodor.social.contextualTask.CreateTaskActivity;
import com.android.melvodor.util.ControllerConstants;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.wooqertalk.MelvodorNewTalkActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class EvaluationRecordPreviewFragment extends MelvodorBaseFragment implements MelvodorServiceCommunicationListener, View.OnClickListener, AdapterView.OnItemSelectedListener{

    /**
     * Request code for the contextual task list launched by handleStatusClick. onActivityResult
     * compares against the literal 678, which has the same value.
     */
    private final int CONTEXTUAL_TASK_DETAIL = 678;
    private ListView previewListView;
    private TextView mlraNameView;
    private TextView requestedOwnerName;
    private TextView coverageName;
    /**
     * Comes from setData or from saved state. Its level, evalId, evalGroupId, dr and requestId
     * feed every fetch, so it must be non-null before any request is built.
     */
    private MelvodorEvaluationRequest request;
    private boolean isApproval;
    private boolean isReportView;
    private boolean isAllowEdit;
    private String covName;
    private String mPeriod;
    /**
     * Maps record ids to the labels shown in the spinner. Spinner positions index into keySet()
     * order while the labels come from values(), so both follow the same iteration order of this
     * one map. This map is not written to the saved state, so it survives only while the fragment
     * instance does.
     */
    private Map<Long, String> mRecordRefIds;
    private Spinner mRecordSpinner;
    private IcoMoonIcon mLeftArrow;
    private TextView mPrevText;
    private IcoMoonIcon mRightArrow;
    private TextView mNextText;
    private TextView mRecordStatus;

    /**
     * Flattened, sorted question list built by sortAndAddQuestions and handed by reference to the
     * list adapter. It is cleared before each fetch so a new parse starts empty.
     */
    ArrayList<MelvodorMobileQuestion> questions = new ArrayList<>();
    /**
     * Parsed result of the latest response. It is reset to null before each fetch and set in the
     * parse callback.
     */
    public MelvodorMobileEvaluationInfo processInfo = null;
    private final String REQUEST_KEY = "request";
    private final String APPROVAL_KEY = "is_approval";
    private final String REPORT_KEY = "is_report";
    private final String COVRAGE_NAME_KEY = "coverage_name";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; the fragment returns this view and the fragment manager
        // attaches it.
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.evaluation_record_preview_layout, null);

        previewListView = (ListView)layout.findViewById(R.id.recordPreviewListView);
        mlraNameView = (TextView)layout.findViewById(R.id.mlraName);
        requestedOwnerName = (TextView)layout.findViewById(R.id.requestOwnerName);
        coverageName = (TextView)layout.findViewById(R.id.coverageName);
        View mNavigationView = layout.findViewById(R.id.mrNavigationLayout);

        // Saved values are restored only when setData has not already supplied a request, so
        // in-memory values take precedence over the bundle.
        if(savedInstanceState!=null && request == null){
            request = (MelvodorEvaluationRequest) savedInstanceState.getSerializable(REQUEST_KEY);
            isApproval = savedInstanceState.getBoolean(APPROVAL_KEY);
            isReportView = savedInstanceState.getBoolean(REPORT_KEY);
            covName = savedInstanceState.getString(COVRAGE_NAME_KEY);
        }
        // With no record map or a single entry, the navigation bar is hidden and the record is
        // fetched directly by request.requestId. Otherwise the spinner drives loading.
        if(mRecordRefIds == null || mRecordRefIds.size() == 1) {
            mNavigationView.setVisibility(View.GONE);
            sendGetEvaluationRecordRequest();
        } else {
            mLeftArrow = (IcoMoonIcon) layout.findViewById(R.id.leftArrow);
            mPrevText = (TextView) layout.findViewById(R.id.prevText);
            mRightArrow = (IcoMoonIcon) layout.findViewById(R.id.rightArrow);
            mNextText = (TextView) layout.findViewById(R.id.nextText);

            mLeftArrow.setOnClickListener(this);
            mPrevText.setOnClickListener(this);
            mRightArrow.setOnClickListener(this);
            mNextText.setOnClickListener(this);

            mRecordStatus = (TextView) layout.findViewById(R.id.recordStatus);
            mRecordSpinner = (Spinner) layout.findViewById(R.id.recordSpinner);

            // Initial label before any selection callback. For example, with 4 records it reads "1
            // / 4".
            mRecordStatus.setText("1 / " + mRecordRefIds.size());
            ArrayList<String> recordDatesList = new ArrayList<>(mRecordRefIds.values());

            ArrayAdapter<String> adapter =
                    new ArrayAdapter<String>(getContext(), R.layout.record_selected_item, recordDatesList);
            adapter.setDropDownViewResource(R.layout.record_spinner_item);
            mRecordSpinner.setAdapter(adapter);
            mRecordSpinner.setOnItemSelectedListener(this);
            // No fetch is started here. The first loadRecord call happens through onItemSelected
            // when the spinner reports its selection.
            mRecordSpinner.setSelection(0);
        }
        if(getArguments() != null){
            // Read here but not consulted by any method in this class.
            isAllowEdit = getArguments().getBoolean("ALLOW_EDIT");
        }
        return layout;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        WLogger.d(this, "selected item pisition : "+position);
        // Takes the key at the same position as the label, then unboxes the Long key to the long
        // that loadRecord expects.
        loadRecord( (long) mRecordRefIds.keySet().toArray()[position] );
        if(position == 0) {
            mLeftArrow.setTextColor(Color.parseColor("#cccccc"));
            mPrevText.setTextColor(Color.parseColor("#cccccc"));
        }else {
            mLeftArrow.setTextColor(Color.parseColor("#4a90e2"));
            mPrevText.setTextColor(Color.parseColor("#4a90e2"));
        }
        if(position == mRecordRefIds.size() - 1) {
            mRightArrow.setTextColor(Color.parseColor("#cccccc"));
            mNextText.setTextColor(Color.parseColor("#cccccc"));
        }else {
            mRightArrow.setTextColor(Color.parseColor("#4a90e2"));
            mNextText.setTextColor(Color.parseColor("#4a90e2"));
        }
        mRecordStatus.setText((position+1) + " / " + mRecordRefIds.size());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Always uses the report-detail request type and sends the chosen record id as evalRecordId.
     * The other fields come from the request, just as in sendGetEvaluationRecordRequest's report
     * branch. The response is handled by the REQUEST_TYPE_GET_REPORT_DETAIL branches of status().
     */
    private void loadRecord(long mref){
        showLoading("", MelvodorApplication.getAppContext().getString(R.string.loading));
        // Clears the previous record's state so the next parse builds the question list from
        // empty.
        processInfo = null;
        questions.clear();
        MelvodorEvaluationRecordRequest evaluationRecordRequest = new MelvodorEvaluationRecordRequest();
        evaluationRecordRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_REPORT_DETAIL;
        evaluationRecordRequest.orgName = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization().name;
        evaluationRecordRequest.jSessionId =  ((MelvodorApplication) getContext().getApplicationContext()).userSession.getJSessionId();
        evaluationRecordRequest.approalLevel = request.level;
        evaluationRecordRequest.evalGroupId = request.evalGroupId;
        evaluationRecordRequest.evalId = request.evalId;
        evaluationRecordRequest.evalRecordId = mref;
        evaluationRecordRequest.dr = request.dr;
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), evaluationRecordRequest, this);
    }

    /**
     * Uses the same rule as onCreateView to choose a path: more than one record reloads the
     * spinner's current entry, otherwise it repeats the single-record fetch. Login completion,
     * task events and activity results all go through here.
     */
    private void reloadCurrentRecord() {
        if (mRecordSpinner != null && mRecordRefIds != null && mRecordRefIds.size() > 1) {
            loadRecord((long) mRecordRefIds.keySet().toArray()[mRecordSpinner.getSelectedItemPosition()]);
        } else {
            sendGetEvaluationRecordRequest();
        }
    }

    @Override
    public void onClick(View v) {
        // Arrow icon and text act as one control on each side.
        switch (v.getId()) {
            case R.id.leftArrow:
            case R.id.prevText:
                showPreviousRecord();
                break;
            case R.id.rightArrow:
            case R.id.nextText:
                showNextRecord();
                break;
        }
    }

    /**
     * Needs a network connection. It only changes the spinner selection; the resulting
     * onItemSelected call does the actual loading. At position 0 nothing happens.
     */
    private void showPreviousRecord() {
        if(MelvodorUtility.getInstance().isNetworkConnected(getContext())) {
            int oldPosition = mRecordSpinner.getSelectedItemPosition();
            WLogger.d(this, "old selected position : " + oldPosition);
            if (0 < oldPosition) {
                WLogger.d(this, "new selected position : " + (oldPosition - 1));
                mRecordSpinner.setSelection(oldPosition - 1);
            }
        } else {
            showErrorMessage(getString(R.string.no_internet_connection));
        }
    }

    private void showNextRecord() {
        if(MelvodorUtility.getInstance().isNetworkConnected(getContext())) {
            int oldPosition = mRecordSpinner.getSelectedItemPosition();
            WLogger.d(this, "old selected position : " + oldPosition);
            // Stops at the last index. For example, with size 4 and position 3, 4 equals 3 + 1, so
            // the selection stays.
            if (mRecordRefIds.size() != (oldPosition + 1)) {
                WLogger.d(this, "new selected position : " + (oldPosition + 1));
                mRecordSpinner.setSelection(oldPosition + 1);
            }
        } else {
            showErrorMessage(getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WLogger.i(this, "10114040 " + "saveInstanceState");
        outState.putSerializable(REQUEST_KEY, request);
        outState.putBoolean(APPROVAL_KEY,isApproval);
        outState.putBoolean(REPORT_KEY,isReportView);
        outState.putString(COVRAGE_NAME_KEY,covName);
    }

    /**
     * Request code 999 comes from the ProcessActivity launch. Any result other than OK, or OK
     * without IS_REFRESH_REQUIRED, pops this fragment. The refresh case reloads the current record.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 999){
            if(resultCode == Activity.RESULT_OK){
                if(data.getBooleanExtra("IS_REFRESH_REQUIRED",false)){
                    showLoading("", getString(R.string.refreshing));
                    reloadCurrentRecord();
                }else{
                    if(getActivity()!=null){
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
            }else {
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }else if(requestCode == 678){
            if(resultCode == Activity.RESULT_OK){
                boolean isTaskCreated = data.getBooleanExtra("IS_REFRESH_REQ",false);
                if(isTaskCreated){
                    reloadCurrentRecord();
                }
            }
        }
    }

    @Override
    public void status(long requestId, int status, long requestType, String errorMessage) {
        // For status 2 the body is read from the shared static string. It counts as usable only if
        // it parses as JSON whose "status" field is 1.
        if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_RECORD && status == 2){
            boolean isSuccess = false;
            try {
                // A null body shows no message at all; the branch only dismisses the loading
                // dialog.
                if(ControllerConstants.EvaluationRecordString!=null){
                    // An HTML page instead of JSON means the session has to be renewed
                    if(ControllerConstants.EvaluationRecordString.contains("<!DOCTYPE")){
                        requestPiLogin();
                    }else{
                        try{
                            // A parse failure or a missing "status" key is logged and leaves
                            // isSuccess false, which leads to the error dialog.
                            JSONObject jsonObject = new JSONObject(ControllerConstants.EvaluationRecordString);
                            if(jsonObject.getInt("status") == 1){
                                isSuccess = true;
                            }
                        }catch (Exception ex){
                            WLogger.e(this, ex.getMessage());
                        }

                        if(isSuccess){
                            processEvaluationRecord();
                        }else {
                            Log.e("10114040", "10114040 " + "1st Unable To fetch Record!");
                            showErrorMessage(MelvodorApplication.getAppContext().getString(R.string.error_fetch_process_record));
                        }
                    }
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
                Log.e("10114040", "10114040 " + "2nd Unable To fetch Record!");
                // Unlike the report-detail branch below, this catch shows the dialog only while an
                // activity is attached.
                if(getActivity()!=null){
                    showErrorMessage(MelvodorApplication.getAppContext().getString(R.string.error_fetch_process_record));
                }
            }
            dismissLoading();
        }else if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_RECORD && (status == 5 || status == 3)){
            if(errorMessage == null || errorMessage.trim().length() == 0){
                errorMessage = MelvodorApplication.getAppContext().getString(R.string.error_fetch_process_record);
            }
            showErrorMessage(errorMessage);
            dismissLoading();
        }else if(requestType == 47L && status == 4){
            requestPiLogin();
        }else if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_REPORT_DETAIL && status == 2) {
            boolean isSuccess = false;
            try {
                if (ControllerConstants.EvaluationRecordString != null) {
                    if (ControllerConstants.EvaluationRecordString.contains("<!DOCTYPE")) {
                        requestPiLogin();
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(ControllerConstants.EvaluationRecordString);
                            if (jsonObject.getInt("status") == 1) {
                                isSuccess = true;
                            }
                        } catch (Exception ex) {
                            WLogger.e(this, ex.getMessage());
                        }

                        if (isSuccess) {
                            processEvaluationRecord();
                        } else {
                            Log.e("10114040", "10114040 " + "1st Unable To fetch Record!");
                            showErrorMessage(MelvodorApplication.getAppContext().getString(R.string.error_fetch_process_record));
                        }
                    }
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
                Log.e("10114040", "10114040 " + "2nd Unable To fetch Record!");
                showErrorMessage(MelvodorApplication.getAppContext().getString(R.string.error_fetch_process_record));
            }
            dismissLoading();
        }else if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_REPORT_DETAIL && (status == 5 || status == 3)){
            if(errorMessage == null || errorMessage.trim().length() == 0){
                errorMessage = MelvodorApplication.getAppContext().getString(R.string.error_fetch_process_record);
            }
            showErrorMessage(errorMessage);
            dismissLoading();
        }else if(requestType == 114L && status == 4){
            requestPiLogin();
        }else if(status == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN){
            reloadCurrentRecord();
        }else if(status == 5 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN){
            if(errorMessage == null){
                errorMessage = MelvodorApplication.getAppContext().getString(R.string.error);
            }
            dismissLoading();
            showErrorMessage(errorMessage);
        }else if(status == 3 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN){
            if(errorMessage == null){
                errorMessage = MelvodorApplication.getAppContext().getString(R.string.error);
            }
            dismissLoading();
            showErrorMessage(errorMessage);
        }
    }
    /**
     * Logs in with the organization's stored user name and password. An SSO session takes no login
     * request here; it only dismisses loading and shows the fetch error.
     */
    private void requestPiLogin() {
        showLoading("",MelvodorApplication.getAppContext().getString(R.string.loading));
        if(!((MelvodorApplication)getContext().getApplicationContext()).isSSOLogin()) {
            Organization organization = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization();
            MelvodorRequest request = new MelvodorRequest();
            request.userName = organization.orgUserName;
            request.password = organization.orgUserPassword;
            request.orgName = organization.name;
            request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN;
            MelvodorRequestQueclient.getInstance().adRequest(getActivity(), request, this);
        } else {
            dismissLoading();
            showErrorMessage(MelvodorApplication.getAppContext().getString(R.string.error_fetch_process_record));
        }
    }
    /**
     * Parses the shared response string asynchronously through a callback. The callback returns
     * early if the fragment is no longer attached to an activity. A null parse result shows
     * nothing.
     */
    private void processEvaluationRecord(){
        MelvodorResponseParser responseParser = new MelvodorResponseParser(getActivity());
        responseParser.parseProcessDetail(ControllerConstants.EvaluationRecordString, new MelvodorResponseParser.OnParseComplete() {
            @Override
            public void onParse(MelvodorMobileEvaluationInfo processDetail) {
                if(getActivity() == null){
                    return;
                }
                processInfo = processDetail;

                if(processInfo!=null){
                    // Previews in report view, or for any type other than checklist, DC, appraisal
                    // and audit. For example, a checklist record outside report view opens
                    // ProcessActivity with request code 999, and onActivityResult handles the
                    // outcome.
                    if(isReportView || (processInfo.type!=MelvodorConstants.PROCESS_TYPE_CHECKLIST && processInfo.type!=MelvodorConstants.PROCESS_TYPE_DC && processInfo.type!=MelvodorConstants.PROCESS_TYPE_APPRAISAL && processInfo.type!=MelvodorConstants.PROCESS_TYPE_AUDIT)){
                        sortAndAddQuestions();
                        updateTheQuestionsWithRecordedAnswers();
                        showPreview();
                    }else{
                        Intent showCampaign = new Intent(getActivity(), ProcessActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IS_EVAL_RECORD",true);
                        bundle.putInt("REQUEST_LEVEL",request.level);
                        bundle.putLong("RequestId",request.requestId);
                        bundle.putLong("EVAL_ID", request.evalId);
                        bundle.putBoolean("IS_APPROVAL", isApproval);
                        showCampaign.putExtras(bundle);
                        startActivityForResult(showCampaign, 999);
                    }
                }
            }
        });
    }

    /**
     * Single-record fetch. Report view asks for report detail keyed by evalGroupId and dr.
     * Otherwise it asks for the process record and uses requestId as evalGroupId. Both paths send
     * requestId as evalRecordId.
     */
    protected void sendGetEvaluationRecordRequest() {
        processInfo = null;
        questions.clear();
        // Uses getActivity() directly, so this must run while the fragment is attached.
        showLoading("", getActivity().getString(R.string.loading));
        MelvodorEvaluationRecordRequest evaluationRecordRequest = new MelvodorEvaluationRecordRequest();
        if(isReportView){
            evaluationRecordRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_REPORT_DETAIL;
            evaluationRecordRequest.evalGroupId = request.evalGroupId;
            evaluationRecordRequest.dr = request.dr;
        }else{
            evaluationRecordRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_RECORD;
            evaluationRecordRequest.evalGroupId = request.requestId;
        }
        evaluationRecordRequest.orgName = ((MelvodorApplication) getContext().getApplicationContext()).getOrganization().name;
        evaluationRecordRequest.jSessionId =  ((MelvodorApplication) getContext().getApplicationContext()).userSession.getJSessionId();
        evaluationRecordRequest.approalLevel = request.level;
        evaluationRecordRequest.evalId = request.evalId;
        evaluationRecordRequest.evalRecordId = request.requestId;
        MelvodorRequestQueclient.getInstance().adRequest(getActivity(), evaluationRecordRequest, this);
    }

    /**
     * Fills the header from processInfo and the request, then binds the adapter. Report view takes
     * the coverage name from covName; other views take it from the first parsed coverage.
     */
    private void showPreview() {
        mlraNameView.setText(processInfo.processName);

        if(isReportView){
            // Text is set and then the view is hidden, so the owner line never appears in report
            // view.
            requestedOwnerName.setText(MelvodorApplication.getAppContext().getString(R.string.level_0_submission_shown));
            requestedOwnerName.setVisibility(View.GONE);
        }else if(request.requestOwner!=null && request.requestOwner.userName!=null && isAdded()){
            requestedOwnerName.setText(MelvodorApplication.getAppContext().getString(R.string.requested_by) +" : "+ request.requestOwner.userName);
        }else {
            requestedOwnerName.setVisibility(View.GONE);
        }
        if(isReportView){
            if(getActivity()!=null && isAdded()) {
                if (covName != null) {
                    coverageName.setText(MelvodorApplication.getAppContext().getString(R.string.coverage) + " : " + covName);
                } else {
                    coverageName.setVisibility(View.GONE);
                }
            }
        } else if(processInfo.coverages!=null && !processInfo.coverages.isEmpty() && processInfo.coverages.get(0)!=null && getActivity()!=null && isAdded()){
            coverageName.setText(MelvodorApplication.getAppContext().getString(R.string.coverage) +" : "+ processInfo.coverages.get(0).coverageName);
        }
        if(getActivity()!=null && isAdded()){
            // The adapter receives the shared questions list, the parsed info and this fragment.
            EvaluationRecordPreviewListAdapter itemAdapter = new EvaluationRecordPreviewListAdapter(getActivity(), imageDownloader, questions, processInfo, isReportView, this);
            previewListView.setAdapter(itemAdapter);
        }
    }
    /**
     * Shows a dialog while the activity is alive. Otherwise it falls back to a Toast on the
     * application context, but only for a non-null message.
     */
    private void showErrorMessage(String errorMessage) {
        if(getActivity()!=null && !getActivity().isFinishing()) {
            showCustomAlertDialogWithCustomListener(null, errorMessage, null, null, false, null, false);
        }else if(errorMessage!=null){
            Toast.makeText(MelvodorApplication.getAppContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Copies recorded answers into the answer state the adapter displays. Choice-type answers hold
     * a comma-separated list of answer numbers, and each number marks its option. For example,
     * "1,3" selects the options named "ans1" and "ans3". Other plain types copy the string as it
     * is. Rating answers come as two parallel JSON arrays.
     */
    private void updateTheQuestionsWithRecordedAnswers(){
        for (int i = 0; i < questions.size(); i++) {
            int qType = MelvodorConstants.getAnswerType(questions.get(i).qType);
            if (questions.get(i).recordedUserAnswer != null) {
                // Choice-based answer types store a comma separated list of selected answer numbers
                if (qType == MelvodorConstants.optionTypeMultipleImage ||
                        qType == MelvodorConstants.optionTypeSingleImage ||
                        qType == MelvodorConstants.optionTypeMultipleText ||
                        qType == MelvodorConstants.optionTypeSingleText ||
                        qType == MelvodorConstants.optionTypeChecklist ||
                        qType == MelvodorConstants.optionTypeLocation) {
                    String[] answers = questions.get(i).recordedUserAnswer.split(",");
                    if (answers.length > 0) {
                        questions.get(i).userAnswer = questions.get(i).recordedUserAnswer;
                        questions.get(i).isAnswered = true;
                        for (int j = 0; j < answers.length; j++) {
                            setAnswerState(questions.get(i).answers, answers[j]);
                        }
                    }
                } else {
                    questions.get(i).userAnswer = questions.get(i).recordedUserAnswer;
                    questions.get(i).isAnswered = true;
                }
            } else if (questions.get(i).recordedUserRatingAnswer != null && questions.get(i).recordedUserRatingAnswer.trim().length() > 0) {
                try {
                    JSONArray jsonArray = new JSONArray(questions.get(i).recordedUserRatingAnswer);
                    // The id array is read at the same index as the answer array, so both must
                    // list ratings in the same order. If the id array is shorter, an exception is
                    // thrown and the outer catch skips the remaining ratings of this question.
                    JSONArray userAnswerArray = new JSONArray(questions.get(i).recordedUserRatingAnswerIds);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject ansObj = jsonArray.getJSONObject(j);
                        JSONObject ansIdObj = userAnswerArray.getJSONObject(j);
                        long ratingQuesId = ansObj.getLong("eleId");
                        String ratingAnswerNum = null;
                        long ratingAnswerId = 0;
                        // A missing or non-string eleValue leaves ratingAnswerNum null, so the
                        // rating keeps its existing answerValue.
                        try {
                            ratingAnswerNum = (String) ansObj.getJSONArray("eleValue").get(0);
                        } catch (Exception ex) {
                            WLogger.e(this, ex.getMessage());
                        }
                        try {
                            // A missing eleAnsId leaves the id at 0, and that 0 is still written
                            // to the rating.
                            ratingAnswerId = ansIdObj.getJSONArray("eleAnsId").getLong(0);
                        } catch (Exception ex) {
                            WLogger.e(this, ex.getMessage());
                        }
                        ContextualTaskDetail taskDetail = null;
                        try {
                            // The task detail arrives as a JSON string inside the object and is
                            // decoded with Gson. If it fails, taskDetail stays null, and that null
                            // overwrites any earlier value.
                            String task = ansIdObj.getString("taskDetail");
                            taskDetail = CoreGsonUtils.fromJson(task, ContextualTaskDetail.class);
                        } catch (Exception e) {
                            WLogger.e(this, e.getMessage());
                        }
                        setRatingQuestionStatus(questions.get(i), ratingQuesId, ratingAnswerNum, ratingAnswerId,taskDetail);
                    }
                }catch (Exception ex){
                    WLogger.e(this, ex.getMessage());
                }
            }
        }
    }

    /**
     * Sorts the subsections and their question lists in place by their natural order, then appends
     * questions in display order. Each main subsection's own questions come before those of its
     * evaluation subsections.
     */
    private void sortAndAddQuestions() {
        if(processInfo.mainSection.mainSubSections.size()>0){
            Collections.sort(processInfo.mainSection.mainSubSections);
            for (int i = 0; i < processInfo.mainSection.mainSubSections.size(); i++) {
                if (processInfo.mainSection.mainSubSections.get(i).sectionQuestions != null && processInfo.mainSection.mainSubSections.get(i).sectionQuestions.size() > 0) {

                    Collections.sort(processInfo.mainSection.mainSubSections.get(i).sectionQuestions);

                    for (MelvodorMobileQuestion question : processInfo.mainSection.mainSubSections.get(i).sectionQuestions) {
                        // Direct questions of a main subsection are kept whenever approvalLevel is
                        // 0 or more.
                        if (question.approvalLevel >= 0) {
                            // When editing is allowed, the recorded answer is copied into
                            // userAnswer before the question is added.
                            if (processInfo.isEditAllowed) {
                                question.userAnswer = question.recordedUserAnswer;
                            }
                            questions.add(question);
                        }
                    }
                }
                if (processInfo.mainSection.mainSubSections.get(i).evaluationSubSections != null && processInfo.mainSection.mainSubSections.get(i).evaluationSubSections.size() > 0) {
                    Collections.sort(processInfo.mainSection.mainSubSections.get(i).evaluationSubSections);
                    for (int j = 0; j < processInfo.mainSection.mainSubSections.get(i).evaluationSubSections.size(); j++) {
                        if (processInfo.mainSection.mainSubSections.get(i).evaluationSubSections.get(j).sectionQuestions != null && processInfo.mainSection.mainSubSections.get(i).evaluationSubSections.get(j).sectionQuestions.size() > 0){
                            Collections.sort(processInfo.mainSection.mainSubSections.get(i).evaluationSubSections.get(j).sectionQuestions);
                            for (MelvodorMobileQuestion question : processInfo.mainSection.mainSubSections.get(i).evaluationSubSections.get(j).sectionQuestions) {
                                // Nested questions are kept at approval level 0, or at any level
                                // once the request level is above 0. For example, with
                                // request.level 0, a question at level 2 is dropped.
                                if (question.approvalLevel == 0 || request.level > 0) {
                                    if (processInfo.isEditAllowed) {
                                        question.userAnswer = question.recordedUserAnswer;
                                    }
                                    questions.add(question);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks only the first option whose anserNumber equals "ans" plus the number, ignoring case.
     * For example, "2" matches "ANS2". A number with no match changes nothing.
     */
    private void setAnswerState(ArrayList<MelvodorAnswer> answers, String answerNumber){
        for (int i = 0; i < answers.size(); i++) {
            if(answers.get(i).anserNumber.equalsIgnoreCase("ans"+answerNumber)){
                answers.get(i).isSelected = true;
                break;
            }
        }
    }
    /**
     * Updates only the first rating whose id matches. The answer id and task detail are always
     * overwritten, even with 0 or null. The question is flagged answered only when a match is
     * found.
     */
    private void setRatingQuestionStatus(MelvodorMobileQuestion question, long questionId, String answerNumber, long answerId,ContextualTaskDetail taskDetail){
        for (int i = 0; i < question.ratingQuestions.size(); i++) {
            if(question.ratingQuestions.get(i).ratingQuestionId == questionId){
                if(answerNumber!=null){
                    question.ratingQuestions.get(i).answerValue = "ans"+answerNumber;
                }
                question.ratingQuestions.get(i).answerId = answerId;
                question.isAnswered = true;
                question.ratingQuestions.get(i).taskDetail = taskDetail;
                break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so task events reach this fragment only while it is
        // started.
        EventBus.getDefault().register(this);
        GAUtil.sendScreen("evaluation preview");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Must be called before the fragment's view is created. The map type here is HashMap, so the
     * spinner order is the map's iteration order, not insertion order.
     */
    public void setData(MelvodorEvaluationRequest request, boolean isApproval, boolean isReportView, String covName, String mPeriod, HashMap<Long, String> mRefIds){
        this.request = request;
        this.isApproval = isApproval;
        this.isReportView = isReportView;
        this.covName = covName;
        this.mPeriod = mPeriod;
        this.mRecordRefIds = mRefIds;
    }

    /**
     * Any task update refetches the record currently shown.
     */
    @Subscribe
    public void onTaskUpdateEvent(TaskUpdateEvent event) {
        reloadCurrentRecord();
    }

    /**
     * Opens the task list for the stored period; the result returns to onActivityResult under
     * request code 678.
     */
    public void handleStatusClick(long taskId) {
        ContextualTaskListActivity.startContextualTaskListActivity(EvaluationRecordPreviewFragment.this,mPeriod,taskId,CONTEXTUAL_TASK_DETAIL);
    }

    public void startContextualTaskScreen(long taskId, String taskQname) {
        // Clears the static contact selection before opening task creation. The new task is tied
        // to the request's evalId and the coverage name.
        if (MelvodorNewTalkActivity.selectedContactHasmap != null)
            MelvodorNewTalkActivity.selectedContactHasmap.clear();
        CreateTaskActivity.startCreateContextualTaskActivity(getContext(),taskId,request.evalId,covName,taskQname);

    }
}
