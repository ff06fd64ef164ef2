/*
 * Callbacks around a process submission. One signals that it started; the other delivers an
 * android.util.Pair holding the submission first and the server response second.
 */
package com.android.melvodor.listeners.generic;

import android.util.Pair;

import com.android.melvodor.data.local.ResponseEntities.MelvodorResponse;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;

/**
 * Implementers can show progress on the start callback and read both parts of the Pair on the
 * finish callback.
 */
public interface OnProcessSubmittedEvents {

    void onProcessSubmissionStarted();
    void onProcessSubmitted(Pair<MelvodorSubmission, MelvodorResponse> submission);

}
