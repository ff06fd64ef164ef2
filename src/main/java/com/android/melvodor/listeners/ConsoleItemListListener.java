/*
 * Callbacks for console list taps, split by item kind: an evaluation request for approvals, or a
 * birthday.
 */
package com.android.melvodor.listeners;

import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;

public interface ConsoleItemListListener {
    void onApprovalItemClicked(EvaluationRequest evaluationRequest);

    void onBirthdayItemClicked(Birthday birthday);
}
