/*
 * Shows and saves the email notification settings for one report. onCreate reads the report id
 * from the intent, wires the two radio groups and their clear links, and sends a fetch request
 * (type 32). The request client reports back through status(). On a successful fetch,
 * populateSettingViews reads the static mSettingString and ticks the matching radio buttons. The
 * clear links and the back button call sendSettingRequest, which turns the current selection into
 * JSON with getSettingString and sends it as a save request (type 31). Both paths show a loading
 * dialog that status() dismisses.
 */
package com.android.melvodor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;

import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorNotificationSettingRequest;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.android.melvodor.wooqertalk.MelvodorTalkBaseActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class MelvodorReportNotificationActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener {

    /**
     * Intent extra keys shared by startMelvodorReportNotificationActivity, which writes them, and
     * onCreate, which reads them.
     */
    private final static String REPORT_ID = "report_id";
    private final static String PROCESS_NAME = "process_name";
    private IcoMoonIcon backButton;
    private long mReportId;
    private String mProcessName;
    private EditText completionPercent;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private RadioButton radioButton3;
    private RadioButton radioButton4;
    private TextView clearUp;
    private TextView clearDown;
    private RadioGroup radioGroupUp;
    private RadioGroup radioGroupDown;
    /**
     * Raw settings JSON that populateSettingViews parses; being static, one value is shared by
     * every instance of this activity.
     */
    public static String mSettingString;

    /**
     * Builds the fetch request from the application's organization name, session id and the report
     * id; the answer comes back asynchronously through status().
     */
    private void getSettingDetails() {
        MelvodorRequest request = new MelvodorNotificationSettingRequest();
        request.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        request.jSessionId = ((MelvodorApplication)getApplication()).getUserSession().getJSessionId();
        // 32: fetch the notification settings of the report
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_NOTIFICATION_SETTINGS;
        request.reportId = mReportId;
        // The activity is passed both as context and as listener, so its status() receives the
        // outcome.
        MelvodorRequestQueclient.getInstance().adRequest(this,request,this);
    }

    /**
     * Serialises the two radio groups into one JSON object; for example radio1 and radio4 checked
     * give {"cemail":true,"ccondition":1,"iemail":true,"ivalue":1}, while nothing checked gives
     * {"cemail":false,"iemail":false}.
     */
    private String getSettingString() {
        JSONObject settingObj = new JSONObject();
        if (radioButton1.isChecked()) {
            try {
                settingObj.put("cemail", true);
                settingObj.put("ccondition", 1);
            } catch (JSONException e) {
                WLogger.e(this,e.getMessage());
            }
        } else if (radioButton2.isChecked() && !TextUtils.isEmpty(completionPercent.getText())) {
            try {
                settingObj.put("cemail", true);
                settingObj.put("ccondition", 2);
                settingObj.put("cvalue", completionPercent.getText());
            } catch (JSONException e) {
                WLogger.e(this,e.getMessage());
            }
        }else {
            try {
                settingObj.put("cemail", false);
            } catch (JSONException e) {
                WLogger.e(this,e.getMessage());
            }
        }

        // The second group is encoded on its own: radio3 maps to ivalue 2 and radio4 to ivalue 1,
        // the reverse of their order.
        if (radioButton3.isChecked()) {
            try {
                settingObj.put("iemail", true);
                settingObj.put("ivalue", 2);
            } catch (JSONException e) {
                WLogger.e(this,e.getMessage());
            }
        } else if (radioButton4.isChecked()) {
            try {
                settingObj.put("iemail", true);
                settingObj.put("ivalue", 1);
            } catch (JSONException e) {
                WLogger.e(this,e.getMessage());
            }
        } else {
            try {
                settingObj.put("iemail", false);
            } catch (JSONException e) {
                WLogger.e(this,e.getMessage());
            }
        }

        return settingObj.toString();
    }

    /**
     * Reverses getSettingString: reads data.notificationUser from the fetched JSON and ticks the
     * buttons whose ccondition or ivalue codes match; any parse failure stops quietly, leaving the
     * views as they are at that point.
     */
    private void populateSettingViews() {

        try {
            JSONObject settingObj = new JSONObject(mSettingString);
            try {
                // A missing status key throws into the empty catch, so parsing goes on; only a
                // status present and not 1 stops here before the views change.
                if (settingObj.getInt("status")!=1) {
                    return;
                }
            } catch (Exception e) {

            }
            // A missing data or notificationUser key throws to the outer catch, so the groups keep
            // their current state.
            settingObj = settingObj.getJSONObject("data").getJSONObject("notificationUser");
            // Both groups are cleared before ticking, so a false cemail or iemail leaves its group
            // empty.
            radioGroupUp.clearCheck();
            radioGroupDown.clearCheck();
            if(settingObj.getBoolean("cemail")) {
                if (settingObj.getInt("ccondition") == 1) {
                    radioButton1.setChecked(true);
                } else if (settingObj.getInt("ccondition") == 2) {
                    radioButton2.setChecked(true);
                    // The loaded percentage is shown read-only; a cvalue that is not an int leaves
                    // the box empty while radio2 stays ticked.
                    completionPercent.setEnabled(false);
                    try {
                        int i  = settingObj.getInt("cvalue");
                        completionPercent.setText(Integer.toString(i));
                    } catch (Exception e) {
                    }
                }
            }

            if(settingObj.getBoolean("iemail")) {
                if (settingObj.getInt("ivalue") == 2) {
                    radioButton3.setChecked(true);
                } else if (settingObj.getInt("ivalue") == 1) {
                    radioButton4.setChecked(true);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Shows loading, captures the current selection as JSON and sends it as a save request;
     * status() dismisses the loading dialog when the save succeeds or fails.
     */
    private void sendSettingRequest() {
        showLoading("",getString(R.string.loading));

        String notificationSettingString = getSettingString();

        MelvodorNotificationSettingRequest request = new MelvodorNotificationSettingRequest();
        request.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        request.jSessionId = ((MelvodorApplication)getApplication()).getUserSession().getJSessionId();
        // 31: save the notification settings of the report
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_SET_NOTIFICATION_SETTINGS;
        request.reportId = mReportId;
        request.notificationSettingString = notificationSettingString;
        MelvodorRequestQueclient.getInstance().adRequest(this,request,this);

    }

    /**
     * Starts the screen for one report; the process name is stored in mProcessName but not used
     * again in this class.
     */
    public static void startMelvodorReportNotificationActivity(Context context, long reportId, String processName) {
        Intent intent = new Intent(context,MelvodorReportNotificationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required by Android when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(REPORT_ID,reportId);
        intent.putExtra(PROCESS_NAME,processName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.melvodor_report_notification_layout);
        // This dialog stays up until status() handles the settings fetch.
        showLoading("",getString(R.string.loading));

        // A missing extra gives report id 0, which is then sent as is.
        mReportId=getIntent().getLongExtra(REPORT_ID,0);
        mProcessName = getIntent().getStringExtra(PROCESS_NAME);
        backButton = findViewById(R.id.backButton);
        completionPercent = findViewById(R.id.completion_percent);
        radioButton1 = findViewById(R.id.radio1);
        radioButton2 = findViewById(R.id.radio2);
        radioButton3 = findViewById(R.id.radio3);
        radioButton4 = findViewById(R.id.radio4);
        clearUp = findViewById(R.id.clear_up);
        clearDown = findViewById(R.id.clear_down);
        radioGroupUp = findViewById(R.id.radioGroupUp);
        radioGroupDown = findViewById(R.id.radioGroupDown);

        // The percentage box starts disabled and is enabled only while radio2 is the checked
        // button.
        completionPercent.setEnabled(false);

        Organization organization = ((MelvodorApplication)getApplication()).getOrganization();
        // Without an organization, onCreate returns before any listener is attached or any fetch
        // is sent.
        if(organization == null) {
            return;
        }

        MelvodorUtility.getInstance().getResolvedUrl(organization.logoUrl,this,null,true);

        radioGroupUp.clearCheck();
        radioGroupDown.clearCheck();

        // Only radio1 and radio2 are handled, so clearCheck (id -1) leaves the box's enabled state
        // unchanged.
        radioGroupUp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                if (i == R.id.radio1) {
                    completionPercent.setEnabled(false);
                }else if ( i== R.id.radio2) {
                    completionPercent.setEnabled(true);
                }
            }
        });

        // Clearing the first group also empties and disables the percentage box, then saves
        // immediately.
        clearUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioGroupUp.clearCheck();
                completionPercent.setText(null);
                completionPercent.setEnabled(false);
                sendSettingRequest();
            }
        });


        // Clears only the second group and saves the result at once.
        clearDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                radioGroupDown.clearCheck();
                sendSettingRequest();
            }
        });

        // Leaving saves first: with radio2 checked and no percentage entered, a toast is shown and
        // the screen stays open; otherwise the save is sent and the activity finishes without
        // waiting for the reply.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (radioButton2.isChecked()) {
                        if (TextUtils.isEmpty(completionPercent.getText())) {
                            Toast.makeText(MelvodorReportNotificationActivity.this, getString(R.string.select_submission_value), Toast.LENGTH_SHORT).show();
                        } else {
                            sendSettingRequest();
                            finish();
                        }
                    } else {
                        sendSettingRequest();
                        finish();
                    }
                } catch (Exception e) {
                    WLogger.e(this,e.getMessage());
                }
            }
        });

        // The fetch is sent last, once every view and listener is set; its result fills the views
        // in status().
        getSettingDetails();
    }


    // requestType 31 saves and 32 fetches the settings; status 2 is success, 3 and 5 are failures
    @Override
    public void status(long requestId, int requestStatus, long requestType, String message) {
        // A successful save only dismisses loading and confirms with a toast; the screen is not
        // closed here.
        if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_SET_NOTIFICATION_SETTINGS && requestStatus == 2) {
            dismissLoading();
            Toast.makeText(MelvodorReportNotificationActivity.this,R.string.preference_saved,Toast.LENGTH_SHORT).show();
        }else if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_SET_NOTIFICATION_SETTINGS && (requestStatus == 5 || requestStatus == 3)) {
            String errMsg=getString(R.string.error);
            Toast.makeText(MelvodorReportNotificationActivity.this, message!=null?message:errMsg, Toast.LENGTH_SHORT).show();
            dismissLoading();
        } else if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_NOTIFICATION_SETTINGS && requestStatus == 2) {
            populateSettingViews();
            dismissLoading();
        }else if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_NOTIFICATION_SETTINGS && (requestStatus == 5 || requestStatus == 3)) {
            String errMsg=getString(R.string.error);
            Toast.makeText(MelvodorReportNotificationActivity.this, message!=null?message:errMsg, Toast.LENGTH_SHORT).show();
            dismissLoading();
        }
    }
}
