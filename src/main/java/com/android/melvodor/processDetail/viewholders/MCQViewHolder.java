/*
 * Shows a multiple-choice question as a list of options and turns option taps into a saved answer.
 * updateQuestion binds the question and keeps its answer object. It then picks one of four option
 * adapters by question type, plus a layout manager that is horizontal only for types 3 and 4 in
 * assessment processes. Each adapter calls back onMCQAnsChanged, which rebuilds the answer from
 * the options' isSelected flags and saves it through the listener. When the question has child
 * questions, it also asks the listener to add or remove them.
 */
package com.android.melvodor.processDetail.viewholders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.processDetail.viewholders.adapter.AnsMultiImageAdapter;
import com.android.melvodor.processDetail.viewholders.adapter.AnsMultiTextAdapter;
import com.android.melvodor.processDetail.viewholders.adapter.AnsSingleImageAdapter;
import com.android.melvodor.processDetail.viewholders.adapter.AnsSingleTextAdapter;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MCQViewHolder extends BaseViewHolder implements UpdateQuestion, MCQAnsChangeListener {

    private RecyclerView mAnsList;

    /**
     * Answer object from the last updateQuestion. createAnswerFromSelectedOptions edits this same
     * object in place, so it must be set before any option change arrives.
     */
    private Answer mAnswer;
    /**
     * Question type fixed at construction. It chooses the adapter and, for assessment processes,
     * the list orientation.
     */
    private int mQuestionType;
    /**
     * Kept here as well as passed to the base constructor, because the layout choice and every
     * adapter need it.
     */
    private int processType;

    public MCQViewHolder(View itemView, Context context, int questionType, ImageLoader imageLoader,
                         ViewHolderInteraction listener, boolean isPreview, int processExecutionStatus,
                         ProcessActivity.State mState, int position, ArrayList<Long> elementIds,
                         ArrayList<Long> selectedElementIds, SubmissionMetaData submissionMetaData, int processType) {
        super(itemView, context, imageLoader, listener, isPreview, processExecutionStatus,
                mState, position, elementIds, selectedElementIds, submissionMetaData, processType);

        this.processType = processType;
        mQuestionType = questionType;

        mAnsList = itemView.findViewById(R.id.ans_list);
    }


    @Override
    public void updateQuestion(boolean isUpdate, Question question, Answer answer, List<EvaluationEvidence> evidenceList, boolean isAccessible) {
        baseUpdateQuestion(isUpdate, question, answer, evidenceList, isAccessible);

        WLogger.e(this, "Update Question : " + question.toString() + "/n" + answer.toString());

        mAnswer = answer;

        // Validation on bind runs only outside preview, while onMCQAnsChanged validates on every
        // change.
        if (!mIsPreview) {
            helper.validateQuestion();
        }

        // A new adapter and layout manager are created on every bind, so a recycled holder does
        // not keep the previous question's option list.
        RecyclerView.Adapter ansAdapter = getAnswerAadapter(question);
        RecyclerView.LayoutManager manager = getLayoutManager();

        mAnsList.setLayoutManager(manager);
        mAnsList.setAdapter(ansAdapter);
    }

    /**
     * Maps the holder's question type to an adapter, and any unknown type falls back to
     * single-text. The image variants differ only in also getting the image loader. The answer
     * passed here is not the updateQuestion parameter, which is out of scope in this method.
     */
    private RecyclerView.Adapter getAnswerAadapter(Question question) {
        switch (mQuestionType) {
            case MelvodorConstants.optionTypeSingleText:
                return new AnsSingleTextAdapter(mContext, question, answer, mIsPreview, processType, this);

            case MelvodorConstants.optionTypeMultipleText:
                return new AnsMultiTextAdapter(mContext, question, answer, mIsPreview, processType, this);

            case MelvodorConstants.optionTypeSingleImage:
                return new AnsSingleImageAdapter(mContext, question, answer, mImageLoader, mIsPreview, processType, this);

            case MelvodorConstants.optionTypeMultipleImage:
                return new AnsMultiImageAdapter(mContext, question, answer, mImageLoader, mIsPreview, processType, this);

            default:
                return new AnsSingleTextAdapter(mContext, question, answer, mIsPreview, processType, this);
        }
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        RecyclerView.LayoutManager layoutManager;
        if(processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
            switch (mQuestionType) {
                // Image options are laid out horizontally
                case 3:
                case 4:
                    layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    break;

                default:
                    layoutManager = new LinearLayoutManager(mContext);
            }
        }
        else{
            layoutManager = new LinearLayoutManager(mContext);
        }

        return layoutManager;
    }

    @Override
    public void onMCQAnsChanged(int selectedOption, Question question) {
        helper.validateQuestion();
        mListener.updateStartTime(getAdapterPosition());

        // The answer is built before it is saved, and the listener is only notified after the
        // save. onAnswerChanged fires only while mIsValidating is set.
        Answer updatedAnswer = createAnswerFromSelectedOptions(question);

        mListener.createorUpdateQuestionAnswer(question.questionId, updatedAnswer, getAdapterPosition());


        if (mIsValidating) {
            mListener.onAnswerChanged(getAdapterPosition(), updatedAnswer);
        }
        // The dependent-question update runs only when this question maps some key to child
        // question ids. A null or empty map skips the call.
        Map<Integer, Set<Long>> childQIds = question.childQIds;
        if (childQIds != null && !childQIds.isEmpty())
            mListener.addAndRemoveDependentQuestion(getAdapterPosition());
    }


    /**
     * Joins the numbers of selected options in list order. For example, options 1 and 3 selected
     * give "1,3,", and the cut at lastIndexOf(",") leaves "1,3". With nothing selected, the answer
     * is marked unanswered and userAnswer becomes null. The returned object is mAnswer itself, not
     * a new Answer.
     */
    private Answer createAnswerFromSelectedOptions(Question question) {
        Answer updateAnswer = mAnswer;

        // Comma-separated numbers of the selected options
        String selectedOptions = "";
        for (QuestionOptions option : question.options)
            if (option.isSelected)
                selectedOptions += option.optionNumber + ",";

        if (selectedOptions.length() > 0) {
            updateAnswer.isAnswered = true;
            updateAnswer.userAnswer = selectedOptions.substring(0, selectedOptions.lastIndexOf(","));
        }
        else {
            updateAnswer.isAnswered = false;
            updateAnswer.userAnswer = null;
        }

        WLogger.e("createAnswerFromSelectedOptions", "createAnswerFromSelectedOptions : " + updateAnswer.toString());

        return updateAnswer;
    }
}
