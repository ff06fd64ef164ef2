/*
 * Adds fetch-status and refresh callbacks, each with an EvaluationWithUser and its position, to
 * the raw list-adapter listener. Through the raw type, onItemSelected takes Object.
 */
package com.android.melvodor.listeners;

import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;

public interface EvaluationStatusListener  extends ListAdapterInteractionListener {

    void onItemFetchStatus(EvaluationWithUser evaluationWithUser, int position);

    void onItemRefreshed(EvaluationWithUser evaluationWithUser, int position);
}
