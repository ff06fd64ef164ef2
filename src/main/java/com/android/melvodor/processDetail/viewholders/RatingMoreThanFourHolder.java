/*
 * Binds a rating question whose elements are listed vertically by RatingMoreThanFourAdapter.
 * Before binding, it clears answer.isAnswered when the answer is not marked not-applicable and any
 * element lacks a rating value. It then validates outside preview and hands the adjusted answer to
 * the adapter.
 */
package com.android.melvodor.processDetail.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.RatingQuestion;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.processDetail.viewholders.adapter.RatingMoreThanFourAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

public class RatingMoreThanFourHolder extends BaseViewHolder implements UpdateQuestion {

    private RecyclerView mElemList;

    public RatingMoreThanFourHolder(View itemView, Context context, ImageLoader imageLoader,
                                    ViewHolderInteraction listener, boolean isPreview, int processExecutionStatus,
                                    ProcessActivity.State mState, int position, ArrayList<Long> elementIds,
                                    ArrayList<Long> selectedElementIds, SubmissionMetaData submissionMetaData, int processType) {
        super(itemView, context, imageLoader, listener, isPreview, processExecutionStatus,
                mState, position, elementIds, selectedElementIds, submissionMetaData, processType);

        mElemList = (RecyclerView) itemView.findViewById(R.id.elem_list);

    }

    @Override
    public void updateQuestion(boolean isUpdate, Question question, Answer answer, List<EvaluationEvidence> evidenceList, boolean isEditable) {
        baseUpdateQuestion(isUpdate, question, answer, evidenceList, isEditable);

        // Any unrated element leaves the question unanswered
        if (!answer.markedNa) {
            // An element counts as unrated when its answerValue is null or empty. The first such
            // element ends the loop.
            for (RatingQuestion ratingQuestion : question.ratingQuestions) {
                if (ratingQuestion.answerValue == null || ratingQuestion.answerValue.isEmpty()) {
                    answer.isAnswered = false;
                    break;
                }
            }
        }

        if (!mIsPreview) {
            helper.validateQuestion();
        }

        // The adapter receives the current adapter position and mListener directly, rather than
        // this holder as a callback.
        RatingMoreThanFourAdapter elemAdapter = new RatingMoreThanFourAdapter(getAdapterPosition(), mContext, question, answer, mIsPreview, mListener);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext);

        mElemList.setLayoutManager(manager);
        mElemList.setAdapter(elemAdapter);
    }
}
