/*
 * Contract for rebinding a question row with its question, answer, evidence and editing and
 * validation flags. ScoreTypeViewHolder implements it through baseUpdateQuestion.
 */
package com.android.melvodor.processDetail.viewholders;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;

import java.util.List;

public interface UpdateQuestion {

    void updateQuestion(boolean shouldUpdate, Question question, Answer answerDO,
                        List<EvaluationEvidence> evidences, boolean isValidating);
}
