/*
 * Serializable holder for one rating sub-question: its id, name, chosen answer value, answer id
 * and task detail.
 */
package com.android.melvodor.model.evaluation;

import com.android.melvodor.model.ContextualTaskDetail;

import java.io.Serializable;

public class MelvodorRatingQuestion implements Serializable{
    public long ratingQuestionId;
    public String elementName;
    public String answerValue;
    public long answerId;
    public ContextualTaskDetail taskDetail;
}
