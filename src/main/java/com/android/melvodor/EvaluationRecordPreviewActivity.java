/*
 * Shows a read-only preview of one recorded evaluation. It requests the record's detail, parses
 * the reply into processInfo, flattens its sections into the sorted questions list, marks each
 * question with its recorded answers and binds that list to a RecyclerView. For audit and
 * checklist processes, a bottom-sheet filter switches between all, compliant and non-compliant
 * questions. The two filtered views send a second request, and the compliance map in its reply
 * decides which questions stay. Every server reply arrives through status(), which reads the body
 * from the shared ControllerConstants.EvaluationRecordString, logs in again when the session has
 * lapsed, and then repeats whichever request is still needed.
 */
package com.android.melvodor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.Events.TaskUpdateEvent;
import com.android.melvodor.adapters.EvaluationRecordPreviewActivityListAdapter;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.EvaluationRecordListener;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.ContextualTaskDetail;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.evaluation.MelvodorAnswer;
import com.android.melvodor.model.evaluation.MelvodorEvaluationRecordRequest;
import com.android.melvodor.model.evaluation.MelvodorMobileEvaluationInfo;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.parser.MelvodorResponseParser.OnParseComplete;
import com.android.melvodor.parser.MelvodorResponseParser.OnParseNonCompliantComplete;
import com.android.melvodor.report.compliancefilter.model.NonCompliantPostRequestModel;
import com.android.melvodor.social.contextualTask.ContextualTaskListActivity;
import com.android.melvodor.social.contextualTask.CreateTaskActivity;
import com.android.melvodor.util.ControllerConstants;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.views.DividerItemDecoration;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.wooqertalk.MelvodorNewTalkActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives network results through status() and implements EvaluationRecordListener through
 * handleStatusClick and startContextualTaskScreen. The activity passes itself to the list adapter
 * in showPreview, and task screens opened from there report back through onActivityResult or a
 * TaskUpdateEvent, both of which reload the full record.
 */
public class EvaluationRecordPreviewActivity extends MelvodorBaseActivity implements MelvodorServiceCommunicationListener, EvaluationRecordListener {

    /**
     * Request code used when opening the task list; onActivityResult matches on it to decide
     * whether the record must be reloaded after a task changed.
     */
    private final int CONTEXTUAL_TASK_DETAIL = 678 ;

    /**
     * These keys serve both the saved-state bundle and onCreate's intent reads, so they must equal
     * the literal extra names the static starter writes. Otherwise the Long casts in onCreate
     * yield null, and unboxing in setData throws.
     */
    private final String EVAL_ID = "EVALID";
    private final String EVAL_GROUP_ID = "EVALGROUPID";
    private final String RECORD_ID = "RECORDID";
    /**
     * Saved-state key for covName only; the intent carries the coverage name under "COVNAME"
     * instead.
     */
    private final String COVRAGE_NAME_KEY = "coverage_name";
    RecyclerView previewRecyclerView;
    /**
     * Filtered, ordered list shown by the adapter. sortAndAddQuestions clears and refills it in
     * place, and each new adapter in showPreview receives this same instance.
     */
    ArrayList<MelvodorMobileQuestion> questions = new ArrayList<>();
    /**
     * Parsed record from the last detail reply; it stays null until the first parse. After a
     * re-login, status() checks this null to pick which request to repeat.
     * sendGetEvaluationRecordRequest reads its evalDate, so a filtered request needs it set.
     */
    public MelvodorMobileEvaluationInfo processInfo;
    private Context mContext;
    private TextView mlraNameView;
    private TextView requestedOwnerName;
    private TextView coverageName;
    private long evalId;
    private long evalGroupId;
    private long recordId;
    private String covName;
    private IcoMoonIcon backButton;
    private TextView headerText;
    private TextView filledPeriod;
    private String mPeriod;
    /**
     * One of ALL_QUESTIONS (0), COMPLIANT_QUESTIONS_REPORT (1) or NON_COMPLIANT_QUESTIONS_REPORT
     * (2). It starts at 2, so for audit or checklist processes the first detail reply immediately
     * triggers the compliance request instead of showing every question.
     */
    private int filterState = 2;
    private LinearLayout filterLayout;
    private TextView filterText;
    /**
     * Views of the filter bottom sheet, reassigned each time the sheet is opened; the
     * select*Filter helpers act on whichever sheet was inflated last.
     */
    private LinearLayout option1;
    private LinearLayout option2;
    private LinearLayout option3;
    private TextView text1;
    private TextView text2;
    private TextView text3;
    private IcoMoonIcon icon1;
    private IcoMoonIcon icon2;
    private IcoMoonIcon icon3;
    private static final int ALL_QUESTIONS = 0;
    private static final int COMPLIANT_QUESTIONS_REPORT = 1;
    private static final int NON_COMPLIANT_QUESTIONS_REPORT = 2;
    /**
     * Divider added by showPreview and kept so the next showPreview can remove it before adding a
     * fresh one.
     */
    private DividerItemDecoration dividerItemDecoration = null;
    /**
     * Stays true until the first preview is shown. Until then, fetch errors open the dialog whose
     * OK closes the screen; afterwards they only raise a toast, so the list already on screen
     * stays usable.
     */
    private boolean isFirstCall = true;


    @Override
    public void handleStatusClick(long statusId) {
        // Opens the task list for the tapped status and the period; its result returns to
        // onActivityResult under CONTEXTUAL_TASK_DETAIL.
        ContextualTaskListActivity.startContextualTaskListActivity(this,mPeriod,statusId,CONTEXTUAL_TASK_DETAIL);
    }


    /**
     * The ids go in as boxed longs under these exact names, because onCreate casts the extras back
     * to Long. FLAG_ACTIVITY_NEW_TASK lets callers start it from a context that is not an
     * Activity.
     */
    public static void startEvaluationRecordPreviewActivity(Context context, long evalId, long evalGroupId, long recordId, String covName, String period) {
        Intent i = new Intent(context, EvaluationRecordPreviewActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("EVALID", evalId);
        i.putExtra("EVALGROUPID", evalGroupId);
        i.putExtra("RECORDID", recordId);
        i.putExtra("COVNAME", covName);
        i.putExtra("PERIOD", period);
        context.startActivity(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 999, an OK result without a refresh request pops the fragment back stack,
        // and any non-OK result pops it too. Only OK with IS_REFRESH_REQUIRED true leaves the back
        // stack alone.
        if (requestCode == 999) {
            if (resultCode == RESULT_OK) {
                // On RESULT_OK the result intent is read directly, so the returning screen must
                // set one.
                boolean refreshRequired = data.getBooleanExtra("IS_REFRESH_REQUIRED", false);
                if (!refreshRequired) {
                    getSupportFragmentManager().popBackStack();
                }
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }else if(requestCode == CONTEXTUAL_TASK_DETAIL){
            // Only an OK result carrying IS_REFRESH_REQ true reloads. The reload starts with the
            // detail request, and processEvaluationRecord then reapplies any active filter.
            if (resultCode == RESULT_OK) {
                boolean isRefreshReq = data.getBooleanExtra("IS_REFRESH_REQ" , false);
                if(isRefreshReq)
                    sendAllQuestionsRequest();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluation_record_preview_activity_layout);
        // Intent extras seed the fields first. The saved-state block below overrides the ids and
        // coverage name after a recreation, while mPeriod always comes from the intent.
        setData((Long) getIntent().getExtras().get(EVAL_ID), (Long) getIntent().getExtras().get(EVAL_GROUP_ID), (Long) getIntent().getExtras().get(RECORD_ID), getIntent().getExtras().getString("COVNAME"), getIntent().getExtras().getString("PERIOD"));
        mContext = this;
        previewRecyclerView = (RecyclerView) findViewById(R.id.recordPreviewRecyclerView);
        mlraNameView = (TextView) findViewById(R.id.mlraName);
        requestedOwnerName = (TextView) findViewById(R.id.requestOwnerName);
        coverageName = (TextView) findViewById(R.id.coverageName);
        headerText = (TextView) findViewById(R.id.headerText);
        filledPeriod = (TextView) findViewById(R.id.filledPeriod);
        backButton = findViewById(R.id.backButton);
        filterLayout = findViewById(R.id.filterLayout);
        filterText = findViewById(R.id.filterText);
        if (savedInstanceState != null) {
            evalId = (Long) savedInstanceState.getSerializable(EVAL_ID);
            evalGroupId = (Long) savedInstanceState.getSerializable(EVAL_GROUP_ID);
            recordId = (Long) savedInstanceState.getSerializable(RECORD_ID);
            covName = savedInstanceState.getString(COVRAGE_NAME_KEY);
        }
        headerText.setText(covName);
            // A non-empty period shows "for <period>"; with a null or empty period the record is
            // labelled as a one-time process.
            if (mPeriod != null && !TextUtils.isEmpty(mPeriod)) {
                filledPeriod.setText("for " + mPeriod);
            }else {
                filledPeriod.setText("One time Process");
            }

        // The label follows the initial filterState, so with its starting value of 2 it begins as
        // the non-compliant label; showPreview sets it again once data has arrived.
        if (filterState == NON_COMPLIANT_QUESTIONS_REPORT) {
            filterText.setText(R.string.non_compliant_questions);
        } else if(filterState == COMPLIANT_QUESTIONS_REPORT){
            filterText.setText(R.string.compliant_questions);
        }else {
            filterText.setText(R.string.all);
        }
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Inflates a new bottom sheet and rebinds the option fields on every tap, so state from an
        // earlier sheet is never reused.
        filterLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
                View filterView = getLayoutInflater().inflate(R.layout.process_filter_layout, null);
                bottomSheetDialog.setContentView(filterView);
                option1 = filterView.findViewById(R.id.option1);
                option2 = filterView.findViewById(R.id.option2);
                option3 = filterView.findViewById(R.id.option3);
                text1 = filterView.findViewById(R.id.text1);
                text2 = filterView.findViewById(R.id.text2);
                text3 = filterView.findViewById(R.id.text3);
                icon1 = filterView.findViewById(R.id.icon1);
                icon2 = filterView.findViewById(R.id.icon2);
                icon3 = filterView.findViewById(R.id.icon3);

                // Picks the row to highlight by comparing the visible label with the English texts
                // "All" and "Compliant questions"; any other label highlights the non-compliant
                // row.
                if (filterText.getText().equals("All")) {
                    selectAllFilter();
                } else if (filterText.getText().equals("Compliant questions")) {
                    selectCompliantFilter();
                } else {
                    selectNonCompliantFilter();
                }
                bottomSheetDialog.show();
                // Each option sets filterState before calling its display helper, because
                // sendGetEvaluationRecordRequest reads that field to choose the request. option1
                // means all, option2 non-compliant and option3 compliant.
                option1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filterState = ALL_QUESTIONS;
                        displayAll(bottomSheetDialog);
                    }
                });
                option2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filterState = NON_COMPLIANT_QUESTIONS_REPORT;
                        displayNonCompliant(bottomSheetDialog);
                    }
                });
                option3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        filterState = COMPLIANT_QUESTIONS_REPORT;
                        displayCompliant(bottomSheetDialog);
                    }
                });
            }
        });
        // The first load always uses the full detail request, because the filtered request needs
        // processInfo.evalDate from the parsed detail.
        sendAllQuestionsRequest();
    }

    /**
     * Rows and icons pair by number: 1 is all, 2 is non-compliant and 3 is compliant. Each select
     * helper highlights one pair and fades the other two.
     */
    private void selectAllFilter() {
        highLightView(text1, icon1);
        fadeView(text2, icon2);
        fadeView(text3, icon3);
    }

    private void selectCompliantFilter() {
        highLightView(text3, icon3);
        fadeView(text2, icon2);
        fadeView(text1, icon1);
    }

    private void selectNonCompliantFilter() {
        highLightView(text2, icon2);
        fadeView(text1, icon1);
        fadeView(text3, icon3);
    }

    /**
     * Gives the chosen row blue text and the selected icon glyph; fadeView gives the other rows
     * grey text and the unselected glyph.
     */
    private void highLightView(TextView text, IcoMoonIcon icon) {
        text.setTextColor(Color.parseColor("#4990e2"));
        icon.setText("ee71");
        icon.setTextColor(Color.parseColor("#4990e2"));
    }

    private void fadeView(TextView text, IcoMoonIcon icon) {
        text.setTextColor(Color.parseColor("#686868"));
        icon.setText("ee73");
        icon.setTextColor(Color.parseColor("#6d6d6d"));
    }
    /**
     * Updates the sheet, closes it and refetches. With ALL_QUESTIONS,
     * sendGetEvaluationRecordRequest passes straight on to the full detail request.
     */
    private void displayAll(BottomSheetDialog bottomSheetDialog) {
        selectAllFilter();
        bottomSheetDialog.dismiss();
        sendGetEvaluationRecordRequest();
    }

    private void displayNonCompliant( BottomSheetDialog bottomSheetDialog) {
        selectNonCompliantFilter();
        bottomSheetDialog.dismiss();
        sendGetEvaluationRecordRequest();
    }

    private void displayCompliant(BottomSheetDialog bottomSheetDialog) {
        selectCompliantFilter();
        bottomSheetDialog.dismiss();
        sendGetEvaluationRecordRequest();
    }

    /**
     * Stores the ids and coverage name so onCreate can restore them; filterState is not stored and
     * restarts at its field initializer after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        WLogger.i(this, "10114040 saveInstanceState");
        outState.putSerializable(EVAL_ID, evalId);
        outState.putSerializable(EVAL_GROUP_ID, evalGroupId);
        outState.putSerializable(RECORD_ID, recordId);
        outState.putString(COVRAGE_NAME_KEY, covName);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so TaskUpdateEvent is
        // delivered only while the activity is started.
        EventBus.getDefault().register(this);
        GAUtil.sendScreen("evaluation preview");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onTaskUpdateEvent(TaskUpdateEvent event) {
        // Any task update reloads the whole record, and the active filter is reapplied after the
        // detail is parsed.
        sendAllQuestionsRequest();
    }


    /**
     * onCreate calls this with the intent extras; the Long parameters unbox into long fields, so a
     * null id throws here.
     */
    public void setData(Long mEvalId, Long mEvalGroupId, Long mRecordId, String covName, String mPeriod) {
        this.evalId = mEvalId;
        this.evalGroupId = mEvalGroupId;
        this.recordId = mRecordId;
        this.covName = covName;
        this.mPeriod = mPeriod;
    }

    /**
     * Requests the whole record with approval level 0 and the current session and organization;
     * the reply comes back to status() as REQUEST_TYPE_GET_REPORT_DETAIL.
     */
    private void sendAllQuestionsRequest() {
        showLoading("", getString(R.string.loading));
        MelvodorEvaluationRecordRequest express = new MelvodorEvaluationRecordRequest();
        express.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_REPORT_DETAIL;
        express.evalGroupId = this.evalGroupId;
        express.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        express.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
        express.approalLevel = 0;
        express.evalId = this.evalId;
        express.evalRecordId = recordId;
        MelvodorRequestQueclient.getInstance().adRequest(this, (MelvodorRequest) express, this);
    }

    /**
     * This method is used to get process record for compliant and non compliant questions list
     */
    protected void sendGetEvaluationRecordRequest() {
        showLoading("", getString(R.string.loading));
        MelvodorEvaluationRecordRequest express = new MelvodorEvaluationRecordRequest();
        // Both filtered views share one request type. The reply is a per-question compliance map,
        // which sortAndAddQuestions splits locally according to filterState.
        if (filterState == NON_COMPLIANT_QUESTIONS_REPORT || filterState == COMPLIANT_QUESTIONS_REPORT) {
            express.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_QUESTIONS_FOR_COVERAGE;
            // Reads processInfo, so this branch needs a detail reply to have been parsed first.
            express.evalDate = processInfo.evalDate;
            express.evalGroupId = this.evalGroupId;
            express.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
            express.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
            express.approalLevel = 0;
            express.evalId = this.evalId;
            express.evalRecordId = recordId;
            // evalDate is parsed with the app's process API date pattern. If parsing fails, the
            // loader is dismissed, the error dialog is shown and no request is sent.
            DateFormat df = new SimpleDateFormat(I18nUtil.DatePatterns.PROCESS_API_DATE.toString());
            Date startDate = null;
            try {
                 startDate = df.parse(express.evalDate);
            } catch (Exception e){
                WLogger.e(this,e.getMessage());
                dismissLoading();
                showErrorMessage(MelvodorApplication.getAppContext().getString(R.string.error_fetch_process_record));
                return;
            }
            // Converts milliseconds to whole seconds by truncation; for example, 1,500,000,000,999
            // ms becomes 1,500,000,000. This value goes into the JSON body together with the group
            // and record ids.
            Long epoch = startDate.getTime() / 1000;
            NonCompliantPostRequestModel requestModel = new NonCompliantPostRequestModel(epoch,express.evalGroupId,express.evalRecordId);
            express.generalString = CoreGsonUtils.toJson(requestModel);
            MelvodorRequestQueclient.getInstance().adRequest(this, (MelvodorRequest) express, this);
        } else {
            sendAllQuestionsRequest();
        }
    }

    @Override
    public void status(long id, int status, long requestType, String message) {
        if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_REPORT_DETAIL && status == 2) {
            boolean isSuccess = false;
            try {
                if(ControllerConstants.EvaluationRecordString != null) {
                    // A reply holding an HTML document instead of JSON is handled like an expired
                    // session: log in again, then repeat the request.
                    if (ControllerConstants.EvaluationRecordString.contains("<!DOCTYPE")) {
                        requestPiLogin();
                    } else {
                        try {
                            JSONObject jo = new JSONObject(ControllerConstants.EvaluationRecordString);
                            // A detail reply counts as successful only when its "status" field is
                            // 1. Malformed JSON is logged and falls through to the failure dialog.
                            if (jo.getInt("status") == 1) {
                                isSuccess = true;
                            }
                        } catch (Exception e) {
                            WLogger.e(this, e.getMessage());
                        }
                        if (isSuccess) {
                            // SUCCESS
                            processEvaluationRecord();
                        } else {
                            // FAILED
                            Log.e("10114040", "10114040 1st Unable To fetch Record!");
                            showErrorMessage(MelvodorApplication.getAppContext().getString(R.string.error_fetch_process_record));
                        }
                    }
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
                Log.e("10114040", "10114040 2nd Unable To fetch Record!");
                showErrorMessage(MelvodorApplication.getAppContext().getString(R.string.error_fetch_process_record));
            }
            dismissLoading();
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_REPORT_DETAIL && (status == 5 || status == 3)) {
            // PROCESS FAILED TO FETCH RECORD
            String errorMessage;
            // A null or blank message from the request layer is replaced by the generic
            // fetch-error text.
            if (message == null || message.trim().length() == 0) {
                errorMessage = MelvodorApplication.getAppContext().getString(R.string.error_fetch_process_record);
            } else {
                errorMessage = message;
            }
            // Before the first preview, the dialog is shown and its OK closes the screen; later
            // errors only raise a toast.
            if (isFirstCall) {
                showErrorMessage(errorMessage);
            } else {
                Toast.makeText(MelvodorApplication.getAppContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
            dismissLoading();
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_REPORT_DETAIL && status == 4) {
            // LOG IN AGAIN
            requestPiLogin();
        } else if (status == 2 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN) {
            // AFTER LOGIN FETCH THE RECORD AGAIN
            if (processInfo == null) {
                // After a login, this repeats what the user was waiting for: the detail when
                // nothing has been parsed yet, otherwise the filtered request. That request itself
                // returns to the detail request when the filter is ALL.
                sendAllQuestionsRequest();
            } else {
                sendGetEvaluationRecordRequest();
            }
        } else if (status == 5 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN) {
            // LOGIN FAILED
            String errorMessage = MelvodorApplication.getAppContext().getString(R.string.error);
            // A login failure shows the server's message when one is given, else the generic error
            // text, and leaves the screen behind the dialog.
            if (message != null) {
                errorMessage = message;
            }
            dismissLoading();
            showErrorMessage(errorMessage);
        } else if (status == 3 && requestType == MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN) {
            // LOGIN FAILED
            String errorMessage = MelvodorApplication.getAppContext().getString(R.string.error);
            if (message != null) {
                errorMessage = message;
            }
            dismissLoading();
            showErrorMessage(errorMessage);
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_QUESTIONS_FOR_COVERAGE && (status == 5 || status == 3)) {
            // PROCESS FAILED TO FETCH RECORD
            String errorMessage;
            if (message == null || message.trim().length() == 0) {
                errorMessage = MelvodorApplication.getAppContext().getString(R.string.error_fetch_process_record);
            } else {
                errorMessage = message;
            }
            if (isFirstCall) {
                showErrorMessage(errorMessage);
            } else {
                Toast.makeText(MelvodorApplication.getAppContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
            dismissLoading();
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_QUESTIONS_FOR_COVERAGE && status == 4) {
            // LOG IN AGAIN
            requestPiLogin();
        } else if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_QUESTIONS_FOR_COVERAGE && status == 2) {
            boolean isSuccess = false;
            try {
                if(ControllerConstants.EvaluationRecordString != null) {
                    if (ControllerConstants.EvaluationRecordString.contains("<!DOCTYPE")) {
                        requestPiLogin();
                    } else {
                        try {
                            JSONObject jo = new JSONObject(ControllerConstants.EvaluationRecordString);
                            // Unlike the detail reply, a compliance reply counts as successful
                            // when it merely has a "data" key; no status value is checked.
                            if (jo.has("data")) {
                                isSuccess = true;
                            }
                        } catch (Exception e) {
                            WLogger.e(this, e.getMessage());
                        }
                        if (isSuccess) {
                            // SUCCESS
                            processNonCompliantEvaluationRecord();
                        } else {
                            // FAILED
                            Log.e("10114040", "10114040 1st Unable To fetch Record!");
                            showErrorMessage(MelvodorApplication.getAppContext().getString(R.string.error_fetch_process_record));
                        }
                    }
                }
            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
                Log.e("10114040", "10114040 2nd Unable To fetch Record!");
                showErrorMessage(MelvodorApplication.getAppContext().getString(R.string.error_fetch_process_record));
            }
            dismissLoading();
        }
    }

    /**
     * Only non-SSO sessions can log in again here, using the username and password stored on the
     * organization. SSO sessions get the generic error dialog instead.
     */
    private void requestPiLogin() {
        showLoading("", MelvodorApplication.getAppContext().getString(R.string.loading));
        if (!((MelvodorApplication) getApplication()).isSSOLogin()) {
            // NORMAL LOGIN (USERNAME AND PASSWORD)
            Organization organization = ((MelvodorApplication) getApplication()).getOrganization();
            MelvodorRequest request = new MelvodorRequest();
            request.userName = organization.orgUserName;
            request.password = organization.orgUserPassword;
            request.orgName = organization.name;
            request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_PI_LOGIN;
            MelvodorRequestQueclient.getInstance().adRequest(this, request, this);
        } else {
            dismissLoading();
            showErrorMessage(MelvodorApplication.getAppContext().getString(R.string.error));
        }
    }

    private void processEvaluationRecord() {
        // The parsed record arrives in this callback; every branch either shows all questions or
        // starts the compliance request.
        new MelvodorResponseParser(this).parseProcessDetail(ControllerConstants.EvaluationRecordString, new OnParseComplete() {
            @Override
            public void onParse(MelvodorMobileEvaluationInfo info) {
                processInfo = info;
                // When the screen was opened with group id 0, it takes the first coverage's group
                // id, so later compliance requests carry a real group.
                if (evalGroupId == 0 && processInfo != null && processInfo.coverages.size() > 0) {
                    evalGroupId = processInfo.coverages.get(0).evaluationGroupId;
                    WLogger.e(this, "Initialized the Evaluation group Id  : " + evalGroupId);
                }
                // Only audit and checklist processes show the filter. A non-zero filterState
                // immediately requests compliance data, and the preview is then built from that
                // reply instead of here.
                if (processInfo != null && (processInfo.type == MelvodorConstants.PROCESS_TYPE_AUDIT || processInfo.type == MelvodorConstants.PROCESS_TYPE_CHECKLIST)) {
                    filterLayout.setVisibility(View.VISIBLE);
                    if (filterState != 0) {
                        sendGetEvaluationRecordRequest();
                    } else {
                        if (processInfo != null) {
                            filterText.setText(R.string.all);
                            sortAndAddQuestions(null);
                            updateTheQuestionsWithRecordedAnswers();
                            showPreview();
                        }

                    }
                } else {
                    // Every other process type hides the filter and forces ALL_QUESTIONS, so a
                    // filter chosen earlier cannot hide questions.
                    filterLayout.setVisibility(View.GONE);
                    filterState = ALL_QUESTIONS;
                    filterText.setText(R.string.all);
                    sortAndAddQuestions(null);
                    updateTheQuestionsWithRecordedAnswers();
                    showPreview();
                }
            }
        });
    }

    /**
     * Binds the current questions and processInfo to the screen, and clears isFirstCall so later
     * errors become toasts.
     */
    private void showPreview() {
        isFirstCall = false;
        // Removing the previous divider before adding a new one stops dividers from stacking when
        // the preview is rebuilt after a filter change or reload.
        previewRecyclerView.removeItemDecoration(dividerItemDecoration);
        if (filterState == NON_COMPLIANT_QUESTIONS_REPORT) {
            filterText.setText(R.string.non_compliant_questions);
        } else if(filterState == COMPLIANT_QUESTIONS_REPORT){
            filterText.setText(R.string.compliant_questions);
        }else {
            filterText.setText(R.string.all);
        }

        mlraNameView.setText(processInfo.processName);
        requestedOwnerName.setText(MelvodorApplication.getAppContext().getString(R.string.level_0_submission_shown));
        requestedOwnerName.setVisibility(View.GONE);
        if (covName != null) {
            coverageName.setText(MelvodorApplication.getAppContext().getString(R.string.coverage) + " : " + covName);
        } else {
            coverageName.setVisibility(View.GONE);
        }
        // A new adapter is created on every call, over the shared questions list and the current
        // processInfo.
        EvaluationRecordPreviewActivityListAdapter adapter = new EvaluationRecordPreviewActivityListAdapter(this, ImageLoader.getInstance(), questions, processInfo, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        previewRecyclerView.setLayoutManager(layoutManager);
        previewRecyclerView.setAdapter(adapter);
        Drawable divider = ContextCompat.getDrawable(mContext, R.drawable.text_option_divider);
        dividerItemDecoration = new DividerItemDecoration(divider);
        previewRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Selects only the first answer whose anserNumber equals "ans" plus ansNo, ignoring case; for
     * example, "2" selects "ans2". When nothing matches, the list is left unchanged.
     */
    private void setAnswerState(ArrayList<MelvodorAnswer> answers, String ansNo) {
        for (int i = 0; i < answers.size(); i++) {
            if (answers.get(i).anserNumber.equalsIgnoreCase("ans" + ansNo)) {
                answers.get(i).isSelected = true;
                break;
            }
        }
    }

    /**
     * Finds the rating row by id and stores "ans" plus the number (skipped when the number is
     * null), the answer id and the task detail, then marks the parent question as answered. It
     * stops at the first match; an unknown id changes nothing.
     */
    private void setRatingQuestionStatus(MelvodorMobileQuestion question, long ratingId, String anserNumber, long anserId, ContextualTaskDetail taskDetail) {
        for (int i = 0; i < question.ratingQuestions.size(); i++) {
            if (question.ratingQuestions.get(i).ratingQuestionId == ratingId) {
                if (anserNumber != null) {
                    question.ratingQuestions.get(i).answerValue = "ans" + anserNumber;
                }
                question.ratingQuestions.get(i).answerId = anserId;
                question.isAnswered = true;
                question.ratingQuestions.get(i).taskDetail = taskDetail;
                return;
            }
        }
    }

    /**
     * Copies recorded answers into the display fields of each listed question. A plain recorded
     * answer takes priority, and the rating JSON is read only when no plain answer exists.
     */
    private void updateTheQuestionsWithRecordedAnswers() {
        for (int i = 0; i < questions.size(); i++) {
            int type = MelvodorConstants.getAnswerType(questions.get(i).qType);
            if (questions.get(i).recordedUserAnswer != null) {
                if (type == MelvodorConstants.optionTypeMultipleImage
                        || type == MelvodorConstants.optionTypeSingleImage
                        || type == MelvodorConstants.optionTypeMultipleText
                        || type == MelvodorConstants.optionTypeSingleText
                        || type == MelvodorConstants.optionTypeChecklist) {
                    // THESE TYPES STORE COMMA SEPARATED ANSWER NUMBERS
                    String[] anserNumbers = questions.get(i).recordedUserAnswer.split(",");
                    if (anserNumbers.length > 0) {
                        questions.get(i).userAnswer = questions.get(i).recordedUserAnswer;
                        questions.get(i).isAnswered = true;
                        for (String anserNumber : anserNumbers) {
                            setAnswerState(questions.get(i).answers, anserNumber);
                        }
                    }
                } else {
                    // OTHER ANSWER TYPES ARE HANDLED
                    questions.get(i).userAnswer = questions.get(i).recordedUserAnswer;
                    questions.get(i).isAnswered = true;
                }
            } else if (questions.get(i).recordedUserRatingAnswer != null && questions.get(i).recordedUserRatingAnswer.trim().length() > 0) {
                // RATING TYPE QUESTION
                try {
                    // The two arrays are read in parallel: entry j of the value array and entry j
                    // of the id array describe the same rating row. An exception on either array
                    // ends the loop for this question, and rows already applied stay applied.
                    JSONArray ratingJsonArray = new JSONArray(questions.get(i).recordedUserRatingAnswer);
                    JSONArray ratingJsonIdArray = new JSONArray(questions.get(i).recordedUserRatingAnswerIds);
                    for (int j = 0; j < ratingJsonArray.length(); j++) {
                        JSONObject jsonObject = ratingJsonArray.getJSONObject(j);
                        JSONObject jsonIdObject = ratingJsonIdArray.getJSONObject(j);
                        long ratingQuestionId = jsonObject.getLong("eleId");
                        String anserNumber = null;
                        try {
                            // A missing eleValue leaves the answer number null, so that row's
                            // answerValue is kept; a missing eleAnsId leaves the id at 0, and a
                            // missing taskDetail leaves it null.
                            JSONArray array = jsonObject.getJSONArray("eleValue");
                            anserNumber = (String) array.get(0);
                        } catch (Exception e) {
                            WLogger.e(this, e.getMessage());
                        }
                        long answerId = 0L;
                        try {
                            JSONArray array = jsonIdObject.getJSONArray("eleAnsId");
                            answerId = array.getLong(0);
                        } catch (Exception e) {
                            WLogger.e(this, e.getMessage());
                        }

                        ContextualTaskDetail taskDetail = null;
                        try {
                             taskDetail = CoreGsonUtils.fromJson(jsonIdObject.getString("taskDetail"), ContextualTaskDetail.class);
                        }catch (Exception e){
                            WLogger.e(this,e.getMessage());
                        }

                        setRatingQuestionStatus(questions.get(i), ratingQuestionId, anserNumber, answerId,taskDetail);

                    }

                } catch (Exception e) {
                    WLogger.e(this, e.getMessage());
                }

            }
        }
    }

    /**
     * Rebuilds questions from processInfo. Sections and their questions are sorted in place by
     * their natural order, and each main subsection adds its own questions before those of its
     * nested subsections. Questions with a negative approvalLevel are never listed.
     */
    private void sortAndAddQuestions(HashMap<Long, Boolean> complianceMap) {
        // SORT THE MAINSUBSECTIONS
        questions.clear();
        if (processInfo.mainSection.mainSubSections.size() > 0) {
            Collections.sort(processInfo.mainSection.mainSubSections);
            // MAIN SUB SECTION
            for (int j = 0; j < processInfo.mainSection.mainSubSections.size(); j++) {

                if (processInfo.mainSection.mainSubSections.get(j).sectionQuestions != null && processInfo.mainSection.mainSubSections.get(j).sectionQuestions.size() > 0) {
                    // SORT MAIN SUBSECTION QUESTIONS
                    Collections.sort(processInfo.mainSection.mainSubSections.get(j).sectionQuestions);
                    // QUESTIONS OF MAIN SUB SECTION
                    for (MelvodorMobileQuestion question : processInfo.mainSection.mainSubSections.get(j).sectionQuestions) {
                        if(question.approvalLevel >= 0){
                            if(processInfo.isEditAllowed){
                                // When editing is allowed, userAnswer is reset to the recorded
                                // answer before the question is listed.
                                question.userAnswer = question.recordedUserAnswer;
                            }
                            Boolean compliance = null;
                            if(complianceMap != null) {
                                 compliance = complianceMap.get(question.questionId);
                            }
                            // ALL_QUESTIONS keeps every question. The compliant view keeps entries
                            // mapped to true, and the non-compliant view keeps entries mapped to
                            // false. A question missing from the map, or any question when the map
                            // is null, is dropped under either filter. For example, with {11:true,
                            // 12:false} and question 13 unmapped, compliant shows [11] and
                            // non-compliant shows [12].
                            if (filterState == ALL_QUESTIONS || (compliance != null && ((filterState == COMPLIANT_QUESTIONS_REPORT && compliance) || (filterState == NON_COMPLIANT_QUESTIONS_REPORT && !compliance))))
                                questions.add(question);
                        }
                    }
                }


                if (processInfo.mainSection.mainSubSections.get(j).evaluationSubSections != null && processInfo.mainSection.mainSubSections.get(j).evaluationSubSections.size() > 0) {
                    // SUB SECTION
                    Collections.sort(processInfo.mainSection.mainSubSections.get(j).evaluationSubSections);
                    for (int k = 0; k < processInfo.mainSection.mainSubSections.get(j).evaluationSubSections.size(); k++) {
                        if (processInfo.mainSection.mainSubSections.get(j).evaluationSubSections.get(k).sectionQuestions != null && processInfo.mainSection.mainSubSections.get(j).evaluationSubSections.get(k).sectionQuestions.size() > 0) {

                            // SORT SUB SECTION QUESTIONS
                            Collections.sort(processInfo.mainSection.mainSubSections.get(j).evaluationSubSections.get(k).sectionQuestions);
                            // QUESTIONS OF SUB SECTION
                            for (MelvodorMobileQuestion question : processInfo.mainSection.mainSubSections.get(j).evaluationSubSections.get(k).sectionQuestions) {
                                if(question.approvalLevel >= 0){
                                    if(processInfo.isEditAllowed){
                                        question.userAnswer = question.recordedUserAnswer;
                                    }
                                    Boolean compliance = null;
                                    if (complianceMap != null) {
                                        compliance = complianceMap.get(question.questionId);
                                    }
                                    // Same filter rule as for the main subsection questions,
                                    // applied to the questions of a nested subsection.
                                    if (filterState == ALL_QUESTIONS || (compliance != null && ((filterState == COMPLIANT_QUESTIONS_REPORT && compliance) || (filterState == NON_COMPLIANT_QUESTIONS_REPORT && !compliance))))
                                        questions.add(question);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void processNonCompliantEvaluationRecord() {
        // Uses the compliance map from the coverage reply to rebuild the filtered list, then shows
        // it or returns to all questions when it is empty.
        new MelvodorResponseParser(this).parseNonCompliantProcessDetail(ControllerConstants.EvaluationRecordString, new OnParseNonCompliantComplete() {
            @Override
            public void onParse(HashMap<Long, Boolean> complianceMap) {
                sortAndAddQuestions(complianceMap);
                if (questions.size() != 0) {
                    updateTheQuestionsWithRecordedAnswers();
                    showPreview();
                } else {
                    Context context = MelvodorApplication.getAppContext();
                    if(filterState == NON_COMPLIANT_QUESTIONS_REPORT) {
                        Toast.makeText(context, context.getString(R.string.no_non_compliant), Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(context, context.getString(R.string.no_compliant), Toast.LENGTH_SHORT).show();
                    }
                    // filterState must be reset before the reload, because processEvaluationRecord
                    // requests compliance data again whenever it is non-zero; this reset ends the
                    // cycle and shows all questions.
                    filterState = 0;
                    sendAllQuestionsRequest();
                }
            }
        });
    }

    /**
     * Shows the dialog while the activity is alive and a toast while it is finishing. The dialog
     * gets no OK listener, so its OK closes this screen.
     */
    private void showErrorMessage(String message) {
        if (!this.isFinishing()) {
            showCustomAlertDialogWithCustomListener(null, message, null, null, null, false);
        } else {
            if (message != null) {
                Toast.makeText(MelvodorApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a borderless custom dialog. An empty message or extra message hides its view. A given
     * OK listener replaces the default dismiss-and-finish, so that listener must dismiss the
     * dialog itself.
     */
    public void showCustomAlertDialogWithCustomListener(String title, String message, String extraMessage, OnClickListener listener, OnClickListener cancelListener, boolean canceledOnOutSide) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout alertDialog = (LinearLayout) inflater.inflate(R.layout.custom_alert_dialog, null);
        dialog.setContentView(alertDialog);
        TextView titleView = (TextView) alertDialog.findViewById(R.id.alertTitle);
        titleView.setText(title);
        if (TextUtils.isEmpty(extraMessage)) {
            alertDialog.findViewById(R.id.extraMessage).setVisibility(View.GONE);
        } else {
            TextView extraView = (TextView) alertDialog.findViewById(R.id.extraMessage);
            extraView.setText(extraMessage);
        }
        if (TextUtils.isEmpty(message)) {
            alertDialog.findViewById(R.id.alertMessage).setVisibility(View.GONE);
        } else {
            TextView messageView = (TextView) alertDialog.findViewById(R.id.alertMessage);
            messageView.setText(message);
        }
        if (listener != null) {
            LinearLayout okLabelButton = (LinearLayout) alertDialog.findViewById(R.id.okLayout);
            try {
                okLabelButton.setOnClickListener(listener);
            } catch (Exception e) {
            }
        } else {
            LinearLayout okLabelButton = (LinearLayout) alertDialog.findViewById(R.id.okLayout);
            okLabelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    finish();
                }
            });
        }
        // The cancel row is shown only when a cancel listener is given.
        LinearLayout cancelLabelButton = (LinearLayout) alertDialog.findViewById(R.id.cancelLayout);
        if (cancelListener != null) {
            cancelLabelButton.setVisibility(View.VISIBLE);
            cancelLabelButton.setOnClickListener(cancelListener);
        } else {
            cancelLabelButton.setVisibility(View.GONE);
        }
        dialog.setCanceledOnTouchOutside(canceledOnOutSide);
        dialog.show();
    }

    @Override
    public void startContextualTaskScreen(long contentTaskId,String status) {
        // Clears the shared selected-contact map so the new task starts without contacts left from
        // an earlier screen, then opens task creation with the evaluation id, coverage name and
        // status.
        if(MelvodorNewTalkActivity.selectedContactHasmap!=null) {
            MelvodorNewTalkActivity.selectedContactHasmap.clear();
        }
        CreateTaskActivity.startCreateContextualTaskActivity(this,contentTaskId,evalId,covName,status);
    }
}
