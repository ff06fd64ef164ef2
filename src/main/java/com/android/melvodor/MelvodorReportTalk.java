/*
 * Lets the user post a private talk about a report to a chosen group of its assignees. onCreate
 * shows loading, sends an assignee fetch (type 30) with the intent's reportId, and wires the four
 * recipient rows and the send and cancel buttons. When status() reports success,
 * processAssigneeList parses the static assigneeString into mProcessAssignees and hides rows that
 * have no one to address. Tapping a row sets wooqTo and highlights its label. Sending builds a
 * "&si=" recipient list from wooqTo and mProcessAssignees and posts a talk request (type 9);
 * status() closes the screen on success.
 */
package com.android.melvodor;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorProcessAssignees;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.parser.MelvodorReportDetailParser;
import com.android.melvodor.wooqertalk.MelvodorTalkBaseActivity;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class MelvodorReportTalk extends MelvodorTalkBaseActivity implements MelvodorServiceCommunicationListener {

    /**
     * Tappable rows for the four recipient groups; filled, not-filled and owner rows may be hidden
     * by handleView.
     */
    LinearLayout allLayout,filledLayout,notFilledLayout,ownerLayout;
    View wooqLayout;
    /**
     * Raw assignee response parsed by processAssigneeList; static, and set to null once parsed.
     */
    public static String assigneeString;
    /**
     * Null until the assignee fetch succeeds and parses; the send button does nothing while it is
     * null.
     */
    public MelvodorProcessAssignees mProcessAssignees;
    private EditText messageBody;
    /**
     * Currently selected recipient group, always one of ALL, FILLED, NOT_FILLED or OWNER.
     */
    public int wooqTo = 0;
    public final int ALL = 0, FILLED = 1, NOT_FILLED = 2, OWNER = 3;

    /**
     * Hides the owner row when the signed-in user is the owner, and each assignee row whose list
     * is empty, so those groups can't be chosen.
     */
    private void handleView() {
        if(mProcessAssignees.ownerId == ((MelvodorApplication)getApplication()).userSession.getStoreUserId()) {
            ownerLayout.setVisibility(View.GONE);
        }

        if(mProcessAssignees.filledUser.size()==0) {
            filledLayout.setVisibility(View.GONE);
        }

        if(mProcessAssignees.notFilledUser.size()==0) {
            notFilledLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Parses assigneeString; a null result shows both a toast and an alert and leaves
     * mProcessAssignees null.
     */
    private void processAssigneeList() {
        mProcessAssignees = new MelvodorReportDetailParser().parseAssigneesList(assigneeString);

        if(mProcessAssignees !=null) {
            handleView();
        } else {
            Toast.makeText(this,getString(R.string.unable_fetch_assignee),Toast.LENGTH_SHORT).show();
            showAlertDialog("",getString(R.string.unable_fetch_assignee),null,true,null);
        }

        assigneeString = null;

    }

    /**
     * Calls the base class version and then also finishes this activity.
     */
    @Override
    public void finishActivity() {
        super.finishActivity();
        finish();
    }

    /**
     * Resets all four row labels to the inactive colour and then paints the given label red, so
     * exactly one label looks selected.
     */
    protected void highlightText(TextView ob) {
        int blackColor= Color.parseColor("#a7a7aa");
        int redColor= Color.RED;
        TextView tv=(TextView)findViewById(R.id.allTextView);
        tv.setTextColor(blackColor);
        tv=(TextView)findViewById(R.id.filledTextView);
        tv.setTextColor(blackColor);
        tv=(TextView)findViewById(R.id.notFilledTextView);
        tv.setTextColor(blackColor);
        tv=(TextView)findViewById(R.id.ownerTextView);
        tv.setTextColor(blackColor);
        ob.setTextColor(redColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.melvodor_report_talk_layout);

        showLoading("",getString(R.string.loading));

        allLayout =  (LinearLayout)findViewById(R.id.allLayout);
        filledLayout =  (LinearLayout)findViewById(R.id.filledLayout);
        notFilledLayout = (LinearLayout)findViewById(R.id.notFilledLayout);
        ownerLayout = (LinearLayout)findViewById(R.id.ownerLayout);
        wooqLayout = findViewById(R.id.wooqLayout);
        messageBody = (EditText) findViewById(R.id.talkBody);

        // ALL is the default selection, matching the red allTextView below.
        wooqTo = ALL;

        TextView tv=(TextView)findViewById(R.id.allTextView);
        tv.setTextColor(Color.RED);

        filledLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wooqTo = FILLED;
                highlightText((TextView) findViewById(R.id.filledTextView));
            }
        });
        notFilledLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wooqTo = NOT_FILLED;
                highlightText((TextView) findViewById(R.id.notFilledTextView));
            }
        });
        ownerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wooqTo = OWNER;
                highlightText((TextView) findViewById(R.id.ownerTextView));
            }
        });
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wooqTo = ALL;
                highlightText((TextView) findViewById(R.id.allTextView));

            }
        });

        // A missing reportId extra sends 0; the reply is handled in status().
        MelvodorRequest request = new MelvodorRequest();
        // 30: fetch the assignee list
        request.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_ASSIGNEES;
        request.reportId = getIntent().getLongExtra("reportId", 0);
        request.jSessionId = ((MelvodorApplication)getApplication()).userSession.getJSessionId();
        request.orgName = ((MelvodorApplication)getApplication()).getOrganization().name;

        MelvodorRequestQueclient.getInstance().adRequest(this,request,this);

        LinearLayout ll=(LinearLayout)findViewById(R.id.CancelLayout);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        wooqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sending is ignored until the assignee list has loaded.
                if(mProcessAssignees == null) {
                    return;
                }

                String body = messageBody.getText().toString().trim();
                // A blank or whitespace-only message is rejected with a toast and no request.
                if (body.equals("")) {
                    Toast.makeText(MelvodorReportTalk.this,getString(R.string.type_message),Toast.LENGTH_LONG).show();
                } else {

                    showLoading(getString(R.string.posting_wooq),getString(R.string.wait_while_wooq));

                    // This local shadows the field, so the field is read as
                    // MelvodorReportTalk.this.wooqTo. It collects one "&si=<id>" per recipient; for
                    // example, ids 5 and 7 give "&si=5&si=7".
                    String wooqTo = "";

                    // For example, filled ids 5 and 7, not-filled id 8 and owner 9, when the user
                    // is not 9, give "&si=5&si=7&si=8&si=9".
                    if(MelvodorReportTalk.this.wooqTo == ALL) {
                        for (int i = 0; i < mProcessAssignees.filledUser.size(); i++) {
                            wooqTo += "&si=" + mProcessAssignees.filledUser.get(i).storeUserId;
                        }
                        for (int i = 0; i < mProcessAssignees.notFilledUser.size(); i++) {
                            wooqTo += "&si=" + mProcessAssignees.notFilledUser.get(i).storeUserId;
                        }

                        // The owner is skipped in ALL when the owner is the signed-in user, so the
                        // user does not message themselves.
                        if (mProcessAssignees.ownerId != ((MelvodorApplication) getApplication()).userSession.getStoreUserId()) {
                            wooqTo += "&si=" + mProcessAssignees.ownerId;
                        }

                    } else if(MelvodorReportTalk.this.wooqTo == FILLED) {
                            for (int i = 0; i < mProcessAssignees.filledUser.size(); i++) {
                                wooqTo += "&si=" + mProcessAssignees.filledUser.get(i).storeUserId;
                            }
                    } else if (MelvodorReportTalk.this.wooqTo == NOT_FILLED) {
                        for (int i = 0; i < mProcessAssignees.notFilledUser.size(); i++) {
                            wooqTo += "&si=" + mProcessAssignees.notFilledUser.get(i).storeUserId;
                        }
                    } else if (MelvodorReportTalk.this.wooqTo == OWNER) {
                        // OWNER adds the owner id with no self-check; handleView hides this row
                        // for an owner.
                        wooqTo += "&si="+mProcessAssignees.ownerId;
                    }

                    // The posted text is prefixed with "wReport | " and the process name, then the
                    // message.
                    String talk = "wReport | " + mProcessAssignees.processName + " | " + body;

                    MelvodorTalkRequest talkRequest = new MelvodorTalkRequest();
                    talkRequest.orgName = ((MelvodorApplication)getApplication()).getOrganization().name;
                    talkRequest.isPrivateTalk = true;
                    talkRequest.storeUserId = wooqTo;
                    talkRequest.talkComment = talk.trim();
                    talkRequest.jSessionId = ((MelvodorApplication)getApplication()).userSession.getJSessionId();
                    // 9: post the talk
                    talkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK;

                    // With no recipients, for example an empty list, no request is sent and only
                    // the loading dialog is dismissed.
                    if (wooqTo.trim().length() > 0) {
                        MelvodorRequestQueclient.getInstance().adRequest(MelvodorReportTalk.this, talkRequest, MelvodorReportTalk.this);
                    } else {
                        dismissLoading();
                    }

                }
            }
        });
    }

    // requestType 30 fetches the assignees and 9 posts the talk; status 2 is success, 3 and 5 are failures
    @Override
    public void status(long requestId, int requestStatus, long requestType, String statusMessage) {
        // The assignee list is parsed before the dialog goes away, so rows are hidden by then.
        if(requestType==MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_ASSIGNEES && requestStatus==2) {
            processAssigneeList();
            dismissLoading();
        } else if(requestType==MelvodorRequestGenerator.REQUEST_TYPE_GET_PROCESS_ASSIGNEES && (requestStatus == 5 || requestStatus == 3)) {
            dismissLoading();
            showAlertDialog("",getString(R.string.unable_fetch_assignee),null,true,null);
        } else if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK && requestStatus == 2) {
            dismissLoading();
            finish();
        }else if(requestType == MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK && (requestStatus == 5 || requestStatus == 3)) {
            dismissLoading();
            Toast.makeText(MelvodorReportTalk.this,getString(R.string.unable_post_talk), Toast.LENGTH_SHORT).show();

        }
    }
}
