/*
 * Callbacks for item clicks, by position alone or with an evaluation request, plus a ping action
 * on a request.
 */
package com.android.melvodor.listeners;

import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;

public interface ActionsClickListener {
    void onItemClicked(int position);

    void onItemClicked(EvaluationRequest evaluationRequest, int position);

    void onItemPingActionTriggerd(EvaluationRequest evaluationRequest, int position);

}
