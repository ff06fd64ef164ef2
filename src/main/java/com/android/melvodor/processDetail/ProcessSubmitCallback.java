/*
 * Lets the summary fragment's view model submit the evaluation once ProcessActivity's auto time
 * zone step calls proceedToSubmitEvaluation. The organization's group-tasks flag decides whether
 * the next button loses its click listener, and the flag reaches the view model as two opposite
 * booleans.
 */
package com.android.melvodor.processDetail;

import com.melvodor.wooqertalk.MelvodorApplication;

class ProcessSubmitCallback implements ProcessActivity.AutoTimeZoneUpdateCallback{
     final ProcessSummaryFragment processSummaryFragment;

    ProcessSubmitCallback(ProcessSummaryFragment processSummaryFragment) {
        this.processSummaryFragment = processSummaryFragment;
    }

    @Override
    public void proceedToSubmitEvaluation() {
        boolean isTimeLineEnabled = ((MelvodorApplication)processSummaryFragment.getContext().getApplicationContext()).getOrganization().isGroupTasksEnabled;
        // the button stays clickable only when group tasks are enabled
        if(!isTimeLineEnabled){
            processSummaryFragment.nextText.setOnClickListener(null);
        }
        // Passing the flag both negated and as it is makes exactly one of the two trailing
        // booleans true.
        processSummaryFragment.evaluationFillViewModel.updateSubmissionParameters(processSummaryFragment.getActivity(),processSummaryFragment.getContext(),
                processSummaryFragment.evaluationFillViewModel.melvodorSubmission,!isTimeLineEnabled,isTimeLineEnabled);
    }
}
