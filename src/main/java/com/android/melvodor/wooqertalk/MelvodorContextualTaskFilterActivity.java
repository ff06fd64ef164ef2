/*
 * Lets the user choose how contextual tasks are filtered (sorted by recency or by due date,
 * optionally limited to a due date picked in a dialog), then asks the server for the tasks and
 * hands them back to the calling activity. The filter choices live in static fields, so they
 * outlast one instance of the screen. onCreate restores them into the views, and the date picker
 * fragment writes its result into the same statics. Clear and Done each queue a contextual-tasks
 * request with this activity as listener. status then finishes with the task list under RESULT_OK,
 * or with RESULT_ERROR for failure statuses.
 */
package com.android.melvodor.wooqertalk;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.melvodor.SplashScreen;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.MutableDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MelvodorContextualTaskFilterActivity extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener {

    public TextView clearText;
    /**
     * Static so the date picker fragment, a static nested class, can write the chosen date into
     * the field. It holds the view of the most recently created instance.
     */
    public static EditText dueByDate;
    /**
     * End of the picked day in epoch millis (23:59:59.000 in the session time zone), or 0 after
     * Clear.
     */
    public static long dueDateInMilliSeconds;
    public LinearLayout doneLayout;
    public ImageView recencyCheck;
    public ImageView dueDateCheck;
    /**
     * The click handler keeps recency and due-date sort mutually exclusive, but both can be off.
     * Because they are static, both keep their values when the screen is reopened in the same
     * process. Recency starts on.
     */
    public static boolean isRecencyChecked = true;
    public static boolean isDueDateChecked = false;
    public static boolean isCleared = false;
    /**
     * Picked due date as zero-padded day/month/year text, or null when none has been chosen or
     * after Clear. It is sent as request.date only when non-null.
     */
    public static String date;
    public LinearLayout backToTalkList;
    public TextView processNameText;
    private int currentQAType;
    private long evalId;
    private Organization organization;
    /**
     * Value 2 differs from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell
     * a failed request from a success or a back press.
     */
    public static int RESULT_ERROR = 2;
    public String processName;
    /**
     * Holds whatever getContextualTasks returns, passed back to the caller under RESPONSE_LIST.
     */
    String tasksList = null;

    private void handleClickListener() {
        recencyCheck.setOnClickListener(mClickListener);
        dueDateCheck.setOnClickListener(mClickListener);
        dueByDate.setOnClickListener(mClickListener);
        clearText.setOnClickListener(mClickListener);
        backToTalkList.setOnClickListener(mClickListener);
        doneLayout.setOnClickListener(mClickListener);
    }

    /**
     * One listener serves all six clickable views and dispatches on the view id.
     */
    private View.OnClickListener mClickListener = (View v) -> {

            switch (v.getId()) {
                case R.id.recencyCheck:
                    isCleared = false;
                    // Tapping a checked option only unchecks it, so both options can end up off.
                    // Tapping an unchecked option checks it and unchecks the other if that one was
                    // on.
                    if (isRecencyChecked) {
                        recencyCheck.setImageResource(R.drawable.unchecked_round);
                        isRecencyChecked = false;
                    } else {
                        if (isDueDateChecked) {
                            recencyCheck.setImageResource(R.drawable.checked_round);
                            isRecencyChecked = true;
                            dueDateCheck.setImageResource(R.drawable.unchecked_round);
                            isDueDateChecked = false;
                        } else {
                            recencyCheck.setImageResource(R.drawable.checked_round);
                            isRecencyChecked = true;
                        }
                    }

                    break;
                // Same toggle as the recency case with the two options' roles swapped.
                case R.id.dueDateCheck:
                    isCleared = false;
                    if (isDueDateChecked) {
                        dueDateCheck.setImageResource(R.drawable.unchecked_round);
                        isDueDateChecked = false;
                    } else {
                        if (isRecencyChecked) {
                            dueDateCheck.setImageResource(R.drawable.checked_round);
                            isDueDateChecked = true;
                            recencyCheck.setImageResource(R.drawable.unchecked_round);
                            isRecencyChecked = false;
                        } else {
                            dueDateCheck.setImageResource(R.drawable.checked_round);
                            isDueDateChecked = true;
                        }
                    }

                    break;
                case R.id.dueByDate:
                    isCleared = false;
                    // The picker stores the chosen date in the static fields and the text box
                    // itself, so nothing is read back here.
                    DialogFragment datePicker = new DatePickerFragment();
                    datePicker.show(getSupportFragmentManager(), "datepicker");
                    break;
                // Resets every filter to its default (recency on, due date off, no date). It then
                // fetches tasks with those defaults straight away instead of waiting for Done.
                case R.id.clearText:
                    isCleared = true;
                    dueByDate.setText("dd/mm/yyyy");
                    dueDateInMilliSeconds = 0;
                    recencyCheck.setImageResource(R.drawable.checked_round);
                    isRecencyChecked = true;
                    dueDateCheck.setImageResource(R.drawable.unchecked_round);
                    isDueDateChecked = false;
                    date = null;

                    showLoading("Loading", getString(R.string.clearing_filters));
                    MelvodorTalkRequest request1 = new MelvodorTalkRequest();
                    request1.deviceType = 3;
                    request1.orgName = organization.name;
                    request1.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
                    request1.evalId = evalId;
                    // QA type 0 maps to filter 1 and type 1 to filter 2. Any other type leaves
                    // talkTypeFilter unset.
                    if (currentQAType == 0) {
                        request1.talkTypeFilter = 1;
                    } else if (currentQAType == 1) {
                        request1.talkTypeFilter = 2;
                    }
                    request1.sortBy = 2;
                    request1.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS;
                    MelvodorRequestQueclient.getInstance().adRequest(this, request1, this);
                    break;
                // Returns RESULT_CANCELED with the same ResponseList data URI used by the other
                // results.
                case R.id.backToTalkList:
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("ResponseList"));
                    setResult(RESULT_CANCELED, intent);
                    finish();
                    break;
                case R.id.doneLayout:
                    showLoading("Loading", getString(R.string.filtering_contextual_tasks));
                    MelvodorTalkRequest request = new MelvodorTalkRequest();
                    request.deviceType = 3;
                    request.orgName = organization.name;
                    request.jSessionId = ((MelvodorApplication) getApplication()).getUserSession().getJSessionId();
                    request.evalId = evalId;
                    if (currentQAType == 0) {
                        request.talkTypeFilter = 1;
                    } else if (currentQAType == 1) {
                        request.talkTypeFilter = 2;
                    }

                    WLogger.i(this, "date created finally is " + date);

                    if (date != null) {
                        request.date = date;
                    }
                    // Recency gives sortBy 2 and takes priority, and due date alone gives sortBy
                    // 1. With neither checked, sortBy keeps whatever the request object starts
                    // with.
                    if (isRecencyChecked) {
                        request.sortBy = 2;
                    } else {
                        if (isDueDateChecked) {
                            request.sortBy = 1;
                        }
                    }
                    request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS;
                    MelvodorRequestQueclient.getInstance().adRequest(this, request, this);

                    break;
                default:
                    break;
            }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contextual_task_filter_layout);
        dueByDate = (EditText) findViewById(R.id.dueByDate);
        recencyCheck = (ImageView) findViewById(R.id.recencyCheck);
        dueDateCheck = (ImageView) findViewById(R.id.dueDateCheck);
        clearText = (TextView) findViewById(R.id.clearText);
        doneLayout = (LinearLayout) findViewById(R.id.doneLayout);
        backToTalkList = (LinearLayout) findViewById(R.id.backToTalkList);
        processNameText = (TextView) findViewById(R.id.processName);

        // The static fields left by any earlier instance set the starting state of the views, so
        // previous selections reappear.
        processName = getIntent().getStringExtra("PROCESS_NAME");
        processNameText.setText(processName);
        if(date == null){
            dueByDate.setText("dd/mm/yyyy");
        } else {
            dueByDate.setText(date);
        }

        if (isRecencyChecked) {
            recencyCheck.setImageResource(R.drawable.checked_round);
        } else {
            recencyCheck.setImageResource(R.drawable.unchecked_round);
        }
        if (isDueDateChecked) {
            dueDateCheck.setImageResource(R.drawable.checked_round);
        } else {
            dueDateCheck.setImageResource(R.drawable.unchecked_round);
        }

        // Without a valid session the failure is logged, the session is cleared and the app is
        // restarted. Click listeners are then never attached, so the screen does not react to
        // taps.
        if (!(MelvodorUtility.isSessionExists(getApplication()))) {
            FirebaseLogger.getInstance(getApplicationContext()).logFailureEvents(SplashScreen.class.getSimpleName(), "session_corrupted",
                    String.valueOf(((MelvodorApplication) getApplication()).userSession.getUserId()));
            ((MelvodorApplication) getApplicationContext()).clearUserSession();
            MelvodorUtility.getInstance().clearDataBaseRestartApp(true, getApplicationContext());
        } else {
            // Missing extras default to QA type 0 and evaluation id 0.
            currentQAType = getIntent().getIntExtra("CURRENT_QA_TYPE", 0);
            evalId = getIntent().getLongExtra("EVALUATION_ID", 0);
            organization = ((MelvodorApplication) getApplication()).getOrganization();
            handleClickListener();
        }
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have stored its own view in the static field before this
        // one is destroyed. The reference is cleared only if it still points to this instance's
        // view.
        if (dueByDate == findViewById(R.id.dueByDate)) {
            dueByDate = null;
        }
        super.onDestroy();
    }

    @Override
    public void status(long requestId, int status, long requestType, String message) {
        // On success the tasks are read from the local database rather than from the response. QA
        // type 0 uses talkType 12, type 1 uses 13, any other uses 14. Other status
        // values besides 2, 3 and 5 do nothing and leave the loading dialog up.
        if (requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS && status == 2) {
            dismissLoading();
            int talkType = 14;
            if (currentQAType == 0) {
                talkType = 12;
            } else if (currentQAType == 1) {
                talkType = 13;
            }

            tasksList = MelvodorDatabaseManager.getInstance(this).getDatabaseHelper(this).getContextualTasks( talkType, evalId);
            // The result carries the ResponseList data URI plus the task data under RESPONSE_LIST.
            Intent intent = new Intent();
            intent.setData(Uri.parse("ResponseList"));
            intent.putExtra("RESPONSE_LIST", tasksList);
            setResult(RESULT_OK, intent);
            finish();
        } else if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_GET_CONTEXTUAL_TASKS
                && (status == 5 || status == 3)){
            dismissLoading();
            Intent intent = new Intent();
            intent.setData(Uri.parse("ResponseList"));
            setResult(RESULT_ERROR, intent);
            finish();
        }
    }

    /**
     * Static nested class with no reference to the activity. It communicates only through the
     * activity's static fields.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Date date = I18nUtil.getCurrentMobileTime();
            // Today is taken from the mobile time in the session's time zone, not the device zone.
            // DatePickerDialog months are 0-based while Joda months are 1-based, hence the minus
            // 1.
            DateTimeZone sessionTimeZone = DateTimeZone.forID(((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getCurrentTimeZone());
            DateTime dateTime = new DateTime(date, sessionTimeZone);
            final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());

            // Midnight of that session-zone date is built in the device default zone, because the
            // picker measures its minimum in device-local time. Days before today can therefore
            // not be selected.
            MutableDateTime currentDateInMilli = new MutableDateTime(DateTimeZone.getDefault());
            currentDateInMilli.setYear(dateTime.getYear());
            currentDateInMilli.setMonthOfYear(dateTime.getMonthOfYear());
            currentDateInMilli.setDayOfMonth(dateTime.getDayOfMonth());
            currentDateInMilli.setHourOfDay(0);
            currentDateInMilli.setMinuteOfHour(0);
            currentDateInMilli.setSecondOfMinute(0);
            currentDateInMilli.setMillisOfSecond(0);
            datePickerDialog.getDatePicker().setMinDate(currentDateInMilli.getMillis());
            datePickerDialog.setMessage(getString(R.string.set_due_date));
            return datePickerDialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            String date_format = I18nUtil.DatePatterns.TASK_DATE.toString();
            String stringTimeZone = ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getCurrentTimeZone();
            DateTimeFormatter dateTimeFormatter = I18nUtil.getDateTimeFormatter(date_format, stringTimeZone);
            DateTimeFormatter dateTimeFormatter1 = DateTimeFormat.forPattern(date_format).withZone(DateTimeZone.forID(stringTimeZone));
            // Printing now in the session zone and parsing it back yields a value in that zone.
            // Every field from year down to millisecond is overwritten below, so only the zone of
            // this value carries through.
            MutableDateTime mutableDateTime = dateTimeFormatter.parseDateTime(dateTimeFormatter1.print(new DateTime(DateTimeZone.getDefault()))).toMutableDateTime(DateTimeZone.forID(stringTimeZone));
            mutableDateTime.setYear(year);
            // Converts the picker's 0-based month back to Joda's 1-based month. The time is then
            // pushed to 23:59:59.000 so the value marks the end of the chosen day in the session
            // zone.
            mutableDateTime.setMonthOfYear(month + 1);
            mutableDateTime.setDayOfMonth(day);
            mutableDateTime.setHourOfDay(23);
            mutableDateTime.setMinuteOfHour(59);
            mutableDateTime.setSecondOfMinute(59);
            mutableDateTime.setMillisOfSecond(0);
            long endTime = mutableDateTime.getMillis();
            WLogger.i(MelvodorUtility.class, "end time for " + stringTimeZone + " " + endTime);
            dueDateInMilliSeconds = mutableDateTime.getMillis();
            Log.e("10114040", "10114040" + " date set is " + dueDateInMilliSeconds);
            // Builds day/month/year with two-digit day and month. For example, day 5 and month
            // index 2 give "05/03/" followed by the year.
            date = "";
            if (day < 10) {
                date += "0";
            }
            date = date + day + "/";
            if ((month + 1) < 10) {
                date += "0";
            }
            date = date + (month + 1) + "/" + year;
            dueByDate.setText(date);
        }
    }
}
