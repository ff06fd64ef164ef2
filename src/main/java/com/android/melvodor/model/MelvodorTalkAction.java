/*
 * Serializable copy of the action state held by a TalkAction: an id, follow, report-abuse and
 * close flags, endorse and approve/reject codes, and a selected poll option. It is built empty or
 * copied from a TalkAction, then read and changed through getters and setters. The boolean getters
 * use the get prefix rather than is, so callers must use names such as getFollow.
 */
package com.android.melvodor.model;

import com.android.melvodor.data.local.entity.social.TalkAction;

import java.io.Serializable;

public class MelvodorTalkAction implements Serializable {

    private static final long serialVersionUID = 4714489248527908937L;
    private long id;
    private boolean follow;
    private boolean reportAbuse;
    /**
     * endorse and approveReject are ints, not booleans, so they can hold more than two states;
     * nothing shown here gives meaning to particular values.
     */
    private int endorse;
    private boolean close;
    private int approveReject;
    private int pollOptionSelected;

    /**
     * Kept because another constructor exists. Removing it breaks every new MelvodorTalkAction()
     * call.
     */
    public MelvodorTalkAction() {
    }

    public int getApproveReject() {
        return approveReject;
    }

    public boolean getClose() {
        return close;
    }

    public int getEndorse() {
        return endorse;
    }

    public boolean getFollow() {
        return follow;
    }

    public long getId() {
        return id;
    }

    public int getPollOptionSelected() {
        return pollOptionSelected;
    }

    public boolean getReportAbuse() {
        return reportAbuse;
    }

    public void setApproveReject(int approveReject) {
        this.approveReject = approveReject;
    }

    public void setClose(boolean close) {
        this.close = close;
    }

    public void setEndorse(int endorse) {
        this.endorse = endorse;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPollOptionSelected(int pollOptionSelected) {
        this.pollOptionSelected = pollOptionSelected;
    }

    public void setReportAbuse(boolean reportAbuse) {
        this.reportAbuse = reportAbuse;
    }

    /**
     * Copies all seven fields, each behind its own null check. A null TalkAction therefore yields
     * id 0, all flags false and all codes 0, matching the empty constructor. For example, an
     * entity with endorse 2 and follow true gives a copy whose getEndorse returns 2 and getFollow
     * returns true.
     */
    public MelvodorTalkAction(TalkAction afTalkAction) {
        this.id = afTalkAction != null ? afTalkAction.id : 0;
        this.follow = afTalkAction != null ? afTalkAction.follow : false;
        this.reportAbuse = afTalkAction != null ? afTalkAction.reportAbuse : false;
        this.endorse = afTalkAction != null ? afTalkAction.endorse : 0;
        this.close = afTalkAction != null ? afTalkAction.close : false;
        this.approveReject = afTalkAction != null ? afTalkAction.approveReject : 0;
        this.pollOptionSelected = afTalkAction != null ? afTalkAction.pollOptionSelected : 0;
    }
}
