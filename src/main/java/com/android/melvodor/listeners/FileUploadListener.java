/*
 * Single callback reporting an evaluation evidence upload's end with a boolean result flag.
 */
package com.android.melvodor.listeners;

import com.android.melvodor.model.evaluation.EvaluationEvidence;

public interface FileUploadListener {
    void uploadFinished(EvaluationEvidence evaluationEvidence,  boolean b);
}
