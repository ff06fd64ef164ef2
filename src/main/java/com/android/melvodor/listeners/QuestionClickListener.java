/*
 * Callbacks from a question list: clicks and refreshes by position, comment or attachment
 * handling, and a progress wheel update. It also reports an int value answered for a
 * MelvodorMobileQuestion.
 */
package com.android.melvodor.listeners;

import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;

public interface QuestionClickListener {
    void questionClicked(int position);

    void refreshQuestionList(int position);

    void answeredValue(MelvodorMobileQuestion question, int value);

    void handleCommentOrAttachment(int position);

    void UpdateProgressWheel();
}
