/*
 * Adds a ping callback for an evaluation request to the raw list-adapter listener, whose
 * onItemSelected therefore takes Object.
 */
package com.android.melvodor.listeners;

import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;

public interface EvaluationRequestInteractionListener extends ListAdapterInteractionListener {

    void onPingItemClicked(EvaluationRequest pending);

}
