/*
 * Shows the answer for an internal-query question. In edit mode a tap on the answer text asks the
 * listener to show option type 11 for this row. updateQuestion runs baseUpdateQuestion first, then
 * sets the tap handler and validation only outside preview. It fills the stored answer text and
 * picks the background in both modes.
 */
package com.android.melvodor.processDetail.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.processDetail.ProcessActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

public class InternalQueryViewHolder extends BaseViewHolder implements UpdateQuestion {
    private TextView mAnsText;

    public InternalQueryViewHolder(View itemView, Context context, ImageLoader imageLoader, ViewHolderInteraction listener, boolean isValidating, int type, ProcessActivity.State state, int position, ArrayList<Long> evidencesToBeSynced, ArrayList<Long> evidencesToBeDeleted, SubmissionMetaData submissionMetaData, int lastQuestionEvaluationTime) {
        super(itemView, context, imageLoader, listener, isValidating, type, state, position, evidencesToBeSynced, evidencesToBeDeleted, submissionMetaData, lastQuestionEvaluationTime);
        mAnsText = itemView.findViewById(R.id.ans_text);
    }

    @Override
    public void updateQuestion(boolean isValidating, Question model, Answer answer, List<EvaluationEvidence> evidences, boolean isQuestionLock) {
        baseUpdateQuestion(isValidating, model, answer, evidences, isQuestionLock);

        // Preview attaches no tap handler, so the answer cannot be changed there.
        if (!mIsPreview) {
            mAnsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 11: internal query option type
                    mListener.showOptionToSelect(getAdapterPosition(), 11, -1);
                }
            });
            // Validation runs only in edit mode.
            helper.validateQuestion();
        }

        // Text is set only for a non-empty answer. Otherwise the text is cleared.
        if (!TextUtils.isEmpty(answer.userAnswer)) {
            mAnsText.setText(answer.userAnswer);
        } else {
            mAnsText.setText("");
        }

        // Inactive background in preview, active otherwise, reset on every bind.
        mAnsText.setBackgroundResource(mIsPreview ? R.drawable.attachment_background_inactive : R.drawable.attachment_background_active);
    }

}
