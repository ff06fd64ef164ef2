/*
 * Screen in the process flow where the user picks an assignee and a due date, then submits. It
 * shares the activity-scoped EvaluationFillViewModel with the host ProcessActivity and writes the
 * chosen assignee and due date into it. onCreate reads the required flags from the arguments, and
 * onCreateView binds the views, subscribes to the users list and fills the screen. Each users-list
 * emission fills the screen again, because assignee lookups need that list. The contact picker
 * returns a chosen assignee through onActivityResult, and Submit checks the required fields before
 * handing off to the view model.
 */
package com.android.melvodor.processDetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.android.melvodor.ContactSelectActivity;
import com.android.melvodor.data.local.converter.LongListConverter;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.MutableDateTime;

public class ProcessAssignFragment extends Fragment{
    private TextView assignText, editAssign;
    /**
     * Request code for the contact picker, matched again in onActivityResult.
     */
    public static final int ASSIGN_UNASSIGN_CONTACT = 5;
    public static final String ContactFragTag = "CONTACT_FRAG";
    
    /**
     * Read from the arguments in getInputParameters; the empty bundle from newInstance leaves both
     * flags false.
     */
    boolean isDueDateRequired = false;
    boolean isAssigneeRequired = false;
    private FirebaseLogger firebaseLogger;
    private LinearLayout assignTextLayout;
    
    private LinearLayout dueDateLayout;
    private TextView editDate;
    private TextView setDueDateText;

    /**
     * Chosen due date in the session time zone; it stays null until the user picks a date or
     * setProcessInformation sets today as the default.
     */
    private DateTime mDate;
    private EvaluationFillViewModel evaluationFillViewModel;
    private ProcessActivity activity;
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    /**
     * Starts empty and is replaced by each emission in initViewModel, so lookups against it find
     * nothing until the first list arrives.
     */
    private List<User> userList = new ArrayList<>();
    private TextView nextText;
    private TextView titletext;
    private ImageView backButton;
    public ProcessAssignFragment(){}

    public static ProcessAssignFragment newInstance(){
        ProcessAssignFragment assignFragment = new ProcessAssignFragment();
        Bundle bundle = new Bundle();
        assignFragment.setArguments(bundle);
        return assignFragment;
    }

    /**
     * Views must be bound here before setProcessInformation runs. assignText and editAssign both
     * open the contact picker, and the Next view is relabelled as Submit.
     */
    private void initLayoutAndListners(View view){
        assignText = (TextView)view.findViewById(R.id.assignText);
        editAssign = (TextView) view.findViewById(R.id.editAssign);
        setDueDateText = (TextView)view.findViewById(R.id.setDueDateText);
        assignTextLayout = (LinearLayout)view.findViewById(R.id.assignTextLayout);
        dueDateLayout = (LinearLayout)view.findViewById(R.id.dueDateLayout);
        editDate = (TextView) view.findViewById(R.id.editDate);
        nextText = (TextView)view.findViewById(R.id.nextTextview);
        titletext = (TextView)view.findViewById(R.id.titleTextview);
        backButton = (ImageView)view.findViewById(R.id.backArrowImage);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });


        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDate();
            }
        });

        assignText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAssignee();
            }
        });

        editAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectAssignee();
            }
        });

        nextText.setText(getString(R.string.submit_l));
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickNext();
            }
        });
    }

    /**
     * The due-date check runs first, so if both required fields are missing only the due-date
     * toast is shown.
     */
    private void onClickNext(){
        if(isDueDateRequired && mDate == null){
            Toast.makeText(getContext(),getString(R.string.set_due_date),Toast.LENGTH_SHORT).show();
            return;
        }
        if(isAssigneeRequired && evaluationFillViewModel.assignee == null){
            Toast.makeText(getContext(),getString(R.string.select_assignee),Toast.LENGTH_SHORT).show();
            return;
        }
        activity.handleAutoTimeZone(new ProcessActivity.AutoTimeZoneUpdateCallback() {
            @Override
            public void proceedToSubmitEvaluation() {
                // When group tasks are disabled, the Submit listener is removed, so a second press
                // does nothing. The flag and its negation are then passed as the last two
                // submission arguments.
                boolean isLocalFailureAllowed =((MelvodorApplication) getContext().getApplicationContext()).getOrganization().isGroupTasksEnabled;
                if(!isLocalFailureAllowed)
                    nextText.setOnClickListener(null);
                evaluationFillViewModel.updateSubmissionParameters(getActivity(),getContext(),evaluationFillViewModel.melvodorSubmission,!isLocalFailureAllowed,isLocalFailureAllowed);
            }
        });
    }
    
    /**
     * An empty approval list shows a blocking alert, and exactly one approver shows a toast
     * instead of a picker because that approver is already chosen in setProcessInformation.
     * Otherwise ContactSelectActivity opens with the approver ids serialized to a string.
     */
    private void selectAssignee() {
        if (activity.isApprovalListEmpty) {
            // nothing to assign, alert the user
            showApprovalListEmptyAlert();
        } else {
            if(!evaluationFillViewModel.evaluationInfo.approversList.isEmpty() && evaluationFillViewModel.evaluationInfo.approversList.size() == 1){
                Toast.makeText(getActivity(), getString(R.string.only_one_assignee), Toast.LENGTH_SHORT).show();
                return;
            }
            if (activity != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("GET_ASSIGN_CONTACT", true);
                bundle.putSerializable("LIST", LongListConverter.toString(evaluationFillViewModel.evaluationInfo.approversList));
                bundle.putInt("FragmentType",1);

                Intent intent = new Intent(getContext(),ContactSelectActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, ASSIGN_UNASSIGN_CONTACT);
            
            }
        }
    }


    /**
     * Returns the first user whose storeUserId matches, or null when there is none, including
     * before the users list has arrived.
     */
    private User findUserByUserstoreUserId(long userStoreUserId) {
        for (User u: userList) {
            if (u.storeUserId == userStoreUserId) {
                return u;
            }
        }
        return null;
    }
    /**
     * DatePicker months are zero-based: picking the fifth of March reports monthOfYear 2, which
     * becomes month 3. The time is set to midnight in the session time zone.
     */
    private DatePickerDialog.OnDateSetListener myDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {


            DateTimeZone timeZone = DateTimeZone.forID(((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getCurrentTimeZone());
            mDate = new DateTime(year, monthOfYear + 1, dayOfMonth, 0, 0, timeZone);

            showDate(year, monthOfYear + 1, dayOfMonth);
        }
    };

    /**
     * With no earlier choice, the picker opens on the current mobile time in the session zone. A
     * previous choice reopens it on that day, with the month lowered by one for the zero-based
     * picker.
     */
    public void setDate() {
        if (mDate == null) {
            Date todayDate = I18nUtil.getCurrentMobileTime();
            DateTimeZone timeZone = DateTimeZone.forID(((MelvodorApplication) getActivity().getApplicationContext()).getUserSession().getCurrentTimeZone());
            mDate = new DateTime(todayDate, timeZone);
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                myDateListener, mDate.getYear(),
                mDate.getMonthOfYear()-1, mDate.getDayOfMonth());

        // The picker reads its minimum in the device's default zone, so the session-zone day is
        // rebuilt at local midnight and that day stays selectable. The bound is today, so earlier
        // days than a previously picked one are still offered.
        DateTime today = new DateTime(I18nUtil.getCurrentMobileTime(), DateTimeZone.forID(((MelvodorApplication) getActivity().getApplicationContext()).getUserSession().getCurrentTimeZone()));
        MutableDateTime date = new MutableDateTime(DateTimeZone.getDefault());
        date.setYear(today.getYear());
        date.setMonthOfYear(today.getMonthOfYear());
        date.setDayOfMonth(today.getDayOfMonth());
        date.setHourOfDay(0);
        date.setMinuteOfHour(0);
        date.setSecondOfMinute(0);
        date.setMillisOfSecond(0);
        datePickerDialog.getDatePicker().setMinDate(date.getMillis());
        datePickerDialog.show();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    /**
     * Builds day/month/year without zero padding, so day 5 of month 3 gives "5/3/" followed by the
     * year. The default set in setProcessInformation uses the PROCESS_UI_DATE pattern instead.
     */
    private void showDate(int year, int month, int day) {
        evaluationFillViewModel.dueDate = String.valueOf(new StringBuilder().append(day)
                .append("/").append(month).append("/")
                .append(year));
        setDueDateText.setText(evaluationFillViewModel.dueDate);
    }
    /**
     * Missing keys read as false, and null arguments leave both flags unchanged.
     */
    private void getInputParameters(Bundle arguments) {
        if(arguments == null)
            return;
        isDueDateRequired = arguments.getBoolean("DueDateRequired");
        isAssigneeRequired = arguments.getBoolean("AssigneeRequired");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is a ProcessActivity. onCreate runs before onCreateView, so the
        // activity and the scope provider exist before any listener or subscription uses them.
        activity = (ProcessActivity)getActivity();
        // Ends the users-list subscription when the fragment reaches ON_DESTROY.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        getInputParameters(getArguments());        
        firebaseLogger = FirebaseLogger.getInstance(getContext());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_process_assign,container,false);
        // Scoped to the activity, so the assignee and due date written here are seen by the host
        // and its other fragments.
        evaluationFillViewModel =  ViewModelProviders.of(getActivity()).get(EvaluationFillViewModel.class);
        initLayoutAndListners(view);
        initViewModel();
        setProcessInformation();
        return view;
    }
    
    /**
     * Runs from onCreateView and again when the users list arrives. The due date defaults to
     * today when one is required and none is set yet.
     */
    private void setProcessInformation(){
        if(evaluationFillViewModel!=null && evaluationFillViewModel.evaluationInfo!=null) {
            titletext.setText(evaluationFillViewModel.evaluationInfo.processName);
            if (isAssigneeRequired) {
                assignTextLayout.setVisibility(View.VISIBLE);
                User assignee = null;
                // A non-empty RA-filtered list permanently replaces approversList in the shared
                // evaluationInfo, which also affects selectAssignee.
                if (evaluationFillViewModel.approversListFilteredBasedOnRARule.size() > 0){
                    evaluationFillViewModel.evaluationInfo.approversList = evaluationFillViewModel.approversListFilteredBasedOnRARule;
                }
                // A single approver is chosen automatically and its edit control is hidden. Before
                // the users list arrives the lookup returns null, so the name only appears after
                // the later run.
                if(!evaluationFillViewModel.evaluationInfo.approversList.isEmpty() && evaluationFillViewModel.evaluationInfo.approversList.size() == 1){
                    editAssign.setVisibility(View.GONE);
                    assignee = findUserByUserstoreUserId(evaluationFillViewModel.evaluationInfo.approversList.get(0));
                }
                else if(!userList.isEmpty() && userList.size() == 1){
                    editAssign.setVisibility(View.GONE);
                    assignee = userList.get(0);
                }
                
                // After an edit, a stored approver id above 0 replaces the automatic choice. If
                // the lookup fails, assignee becomes null and nothing is written.
                if(evaluationFillViewModel.mCurrentState == ProcessActivity.State.AFTER_EDIT){
                    if(evaluationFillViewModel.evaluationInfo.approverStoreUserId > 0)
                        assignee = findUserByUserstoreUserId(evaluationFillViewModel.evaluationInfo.approverStoreUserId);
                }
                
                if(assignee != null){
                    evaluationFillViewModel.assignee = assignee;
                    String assigneeName = assignee.firstName + " " + assignee.lastName;
                    assignText.setText(assigneeName);
                    assignText.setTextColor(getResources().getColor(R.color.checklist_dark_grey));
                    // Stores the displayed name in the activity's private preferences under
                    // "ASSIGNEE"; commit writes synchronously.
                    SharedPreferences.Editor prefs = getActivity().getPreferences(Context.MODE_PRIVATE).edit();
                    prefs.putString("ASSIGNEE", assigneeName);
                    prefs.commit();
                }
                


            }
            // Formats the current time as today in the session time zone, used as the default
            // due-date text.
            String setStartDate = MelvodorUtility.formatLongToString(System.currentTimeMillis(),
                    I18nUtil.DatePatterns.PROCESS_UI_DATE.toString(), ((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getCurrentTimeZone());
            Date tempDate = I18nUtil.getCurrentMobileTime();
            DateTimeZone timeZone = DateTimeZone.forID(((MelvodorApplication) getContext().getApplicationContext()).getUserSession().getCurrentTimeZone());
            if (isDueDateRequired) {
                // The default is applied only while no date exists, so later runs triggered by the
                // users list keep a date the user already picked.
                if (mDate == null) {
                    evaluationFillViewModel.dueDate = setStartDate;
                    mDate = new DateTime(tempDate, timeZone);
                }
                dueDateLayout.setVisibility(View.VISIBLE);
                setDueDateText.setText(evaluationFillViewModel.dueDate);
                setDueDateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setDate();
                    }
                });
            }
        }
    }

    /**
     * The alert cannot be cancelled by tapping outside, and OK only dismisses it.
     */
    private void showApprovalListEmptyAlert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog);
        alertDialogBuilder.setMessage(getString(R.string.no_assignee_alert));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(getActivity().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Loads users on the io scheduler and delivers them on the main thread. Each emission replaces
     * userList and fills the screen again. Errors are only logged, and AutoDispose ends the
     * subscription at ON_DESTROY.
     */
    public void initViewModel() {
        evaluationFillViewModel.getUsersList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(usersList -> {
                    this.userList = usersList;
                    WLogger.i(this,"Assign Users List Size is : "+usersList.size());
                    setProcessInformation();
                },error-> {
                    WLogger.e(this,"Assign Fragment UsersList Failed : "+error.getMessage());
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Maps the entry type to a screen name; an unknown type gives an empty prefix, so the
        // event is just "_assign".
        String type = evaluationFillViewModel.mEntryType==ProcessActivity.ENTRY_TYPE_ACTION?"action":
                evaluationFillViewModel.mEntryType==ProcessActivity.ENTRY_TYPE_PROCESSES?"evaluation":
                evaluationFillViewModel.mEntryType==ProcessActivity.ENTRY_TYPE_REQUEST?"request":
                        evaluationFillViewModel.mEntryType==ProcessActivity.ENTRY_TYPE_MODULES?"chapter":
                                evaluationFillViewModel.mEntryType==ProcessActivity.ENTRY_TYPE_SURVEY?"survey":"";
        type = type + "_assign";
        firebaseLogger.sendScreenNameEvent(getActivity(), type);
    }

    @Override
    public void onStart() {
        super.onStart();
        GAUtil.sendScreen("process assign");
    }

    /**
     * Acts only on this fragment's request code with RESULT_OK. A null ASSIGNEE extra keeps the
     * previous assignee, and unlike setProcessInformation this path does not write the name to
     * preferences.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ASSIGN_UNASSIGN_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                WLogger.i(this,"Got ter frmo child fragment");
                editAssign.setVisibility(View.VISIBLE);
                User assignee = (User) data.getExtras().getSerializable("ASSIGNEE");
                if (assignee != null) {
                    evaluationFillViewModel.assignee = assignee;
                    assignText.setText(assignee.firstName + " " + assignee.lastName);
                    assignText.setTextColor(getResources().getColor(R.color.checklist_dark_grey));
                }
            }
        }
    }
    
}
