/*
 * Callback contract that reports a changed multiple-choice question together with its list
 * position.
 */
package com.android.melvodor.processDetail.viewholders;

import com.android.melvodor.data.local.entity.process.evaluation.question.Question;

public interface MCQAnsChangeListener{
    void onMCQAnsChanged(int position, Question question);
}
