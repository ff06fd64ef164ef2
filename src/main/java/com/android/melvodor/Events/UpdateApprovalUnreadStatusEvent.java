/*
 * Event object wrapping one evaluation request, plus a flag that starts false and changes only
 * through its setter, so every newly built event has the flag off.
 */
package com.android.melvodor.Events;

import com.android.melvodor.model.MelvodorEvaluationRequest;

public class UpdateApprovalUnreadStatusEvent {

    private MelvodorEvaluationRequest melvodorEvaluationRequest;
    /**
     * Stays false unless setReadFlagupdate is called after construction.
     */
    private boolean isReadFlagupdate = false;

    public UpdateApprovalUnreadStatusEvent(MelvodorEvaluationRequest melvodorEvaluationRequest) {
        this.melvodorEvaluationRequest = melvodorEvaluationRequest;
    }

    public MelvodorEvaluationRequest getMelvodorEvaluationRequest() {
        return melvodorEvaluationRequest;
    }

    public boolean isReadFlagupdate() {
        return isReadFlagupdate;
    }

    public void setReadFlagupdate(boolean readFlagupdate) {
        isReadFlagupdate = readFlagupdate;
    }

    public void setMelvodorEvaluationRequest(MelvodorEvaluationRequest melvodorEvaluationRequest) {
        this.melvodorEvaluationRequest = melvodorEvaluationRequest;
    }
}
