/*
 * Request body for the contextual task list; the activity sets these ids directly, alongside
 * fields inherited from MelvodorRequest.
 */
package com.android.melvodor.social.contextualTask.model;

import com.android.melvodor.model.MelvodorRequest;

public class ContextualTaskRequest extends MelvodorRequest {

    public long evalAnsId;
    public long questionId;
    public long reportId;
}
