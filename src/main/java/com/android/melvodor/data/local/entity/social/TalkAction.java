/*
 * A user's actions on one talk: follow, report abuse, close, an endorse count or state, an
 * approve/reject code and the chosen poll option. It is built from server JSON through Parse or
 * from a MelvodorTalkAction through the constructor, and it compares by value on all seven fields.
 */
package com.android.melvodor.data.local.entity.social;

import com.android.melvodor.model.MelvodorTalkAction;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkAction implements Serializable {
    public long id;
    public boolean follow;
    public boolean reportAbuse;
    public int endorse;
    public boolean close;
    public int approveReject;
    public int pollOptionSelected;

    public TalkAction() {
    }

    /**
     * Never returns null; each key is read on its own, so an absent or mistyped key leaves that
     * field at 0 or false.
     */
    public static TalkAction Parse(JSONObject talkActionObj) {
        TalkAction talkAction = new TalkAction();

        try {
            talkAction.id = talkActionObj.getLong("id");
        } catch (JSONException e) {

        }

        try {
            talkAction.endorse = talkActionObj.getInt("endorse");
        } catch (JSONException e) {

        }

        try {
            talkAction.follow = talkActionObj.getBoolean("follow");
        } catch (JSONException e) {

        }

        try {
            talkAction.reportAbuse = talkActionObj.getBoolean("reportAbuse");
        } catch (JSONException e) {

        }

        try {
            talkAction.close = talkActionObj.getBoolean("close");
        } catch (JSONException e) {

        }

        try {
            talkAction.approveReject = talkActionObj.getInt("approveReject");
        } catch (JSONException e) {

        }

        // Unlike the other reads, this catch takes any Exception, not only JSONException.
        try {
            talkAction.pollOptionSelected = talkActionObj.getInt("pollOptionSelected");
        } catch (Exception e) {
        }

        return talkAction;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so a subclass instance never equals a TalkAction.
        if (o == null || TalkAction.class != o.getClass()) return false;
        TalkAction that = (TalkAction) o;
        return id == that.id &&
                follow == that.follow &&
                reportAbuse == that.reportAbuse &&
                endorse == that.endorse &&
                close == that.close &&
                approveReject == that.approveReject &&
                pollOptionSelected == that.pollOptionSelected;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields equals compares, keeping equal actions in the same hash
        // bucket.
        return Objects.hash(id, follow, reportAbuse, endorse, close, approveReject, pollOptionSelected);
    }

    @Override
    public String toString() {
        return "TalkAction{" +
                "id=" + id +
                ", follow=" + follow +
                ", reportAbuse=" + reportAbuse +
                ", endorse=" + endorse +
                ", close=" + close +
                ", approveReject=" + approveReject +
                ", pollOptionSelected=" + pollOptionSelected +
                '}';
    }

    /**
     * A null argument gives an action with every field at its default, instead of throwing;
     * otherwise each field is copied through the model's getters.
     */
    public TalkAction(MelvodorTalkAction MelvodorTalkAction) {
        if (MelvodorTalkAction == null)
            return;

        this.id = MelvodorTalkAction.getId();
        this.follow = MelvodorTalkAction.getFollow();
        this.reportAbuse = MelvodorTalkAction.getReportAbuse();
        this.endorse = MelvodorTalkAction.getEndorse();
        this.close = MelvodorTalkAction.getClose();
        this.approveReject = MelvodorTalkAction.getApproveReject();
        this.pollOptionSelected = MelvodorTalkAction.getPollOptionSelected();
    }
}
