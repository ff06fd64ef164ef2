/*
 * Binds a two-choice checklist question, with an optional Not Applicable choice, to a list row and
 * turns taps into answer changes. updateQuestion is the entry point. It runs the base binding and
 * forces userAnswer to "3" for NA answers. It then repaints the buttons in setView and attaches
 * click handlers through buildLeftRightView. Options are addressed by index: 0 and 1 are the two
 * choices and 2 is Not Applicable, and userAnswer holds the 1-based index as a string, "" after
 * deselecting or "-1" after undo. question.correctAns decides which choice sits on which button,
 * and each tap edits the shared question and answer objects, reports them to mListener and reruns
 * helper validation.
 */
package com.android.melvodor.processDetail.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.QuestionOptions;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChecklistViewHolder extends BaseViewHolder implements UpdateQuestion{
    private TextView leftButton;
    private TextView rightButton;
    private TextView naText;
    private TextView ques;
    private TextView no;
    private View button_divider;
    private View commentLayout;
    private View attachmentLayout;
    private View separator;
    private View endView;
    private View end_layout;

    private View mAnsLayout;
    private View mQuesLayout;
    private View mAttachmentCommentLayout;
    private View undoNAlayout;
    private View undoText;
    private SubmissionMetaData submissionMetaData;
    private View ques_separator;
    private View evidence_alert;
    /**
     * Shared list of question ids currently marked Not Applicable; setView reads it to force the
     * NA state and undoClicked removes the id from it.
     */
    private ArrayList<Long> mNAList;

    public ChecklistViewHolder(View itemView, Context mContext, ImageLoader imageLoader, ViewHolderInteraction mListener, boolean mIsPreview, int moduleIndex, ProcessActivity.State mState, int processType, ArrayList<Long> mNAList, ArrayList<Long> mAnsList, SubmissionMetaData submissionMetaData, int welcomePreview) {
        super(itemView, mContext, imageLoader, mListener,mIsPreview,moduleIndex,mState, processType, mNAList, mAnsList, submissionMetaData, welcomePreview);

        mAnsLayout = itemView.findViewById(R.id.ans_layout);
        mAttachmentCommentLayout = itemView.findViewById(R.id.attachment_comment_layout);
        undoNAlayout = itemView.findViewById(R.id.undo_na_layout);
        leftButton = (TextView) itemView.findViewById(R.id.leftButton);
        rightButton = (TextView) itemView.findViewById(R.id.rightButton);
        button_divider = itemView.findViewById(R.id.button_divider);
        naText = (TextView) itemView.findViewById(R.id.naText);
        undoText = itemView.findViewById(R.id.undoText);
        ques = (TextView) itemView.findViewById(R.id.ques_text);
        no = (TextView) itemView.findViewById(R.id.ques_num);
        this.mNAList = mNAList;
        commentLayout = itemView.findViewById(R.id.comment_layout);
        attachmentLayout = itemView.findViewById(R.id.attachment_layout);
        separator = itemView.findViewById(R.id.separator);
        endView = itemView.findViewById(R.id.endView);
        end_layout = itemView.findViewById(R.id.end_layout);
        mQuesLayout = itemView.findViewById(R.id.ques_layout);
        evidence_alert = itemView.findViewById(R.id.evidence_alert);
        ques_separator = itemView.findViewById(R.id.ques_separator);
        this.submissionMetaData = submissionMetaData;
    }

    /**
     * Adds click listeners to the answer, NA and undo buttons unless in preview.
     */
    private void buildLeftRightView(final Question question, boolean valid) {
        this.mIsValidating = valid;
        // In preview no click handlers are attached here.
        if (!mIsPreview) {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightButtonClicked();
                    // Only questions with child question ids trigger the dependent-question
                    // update, and it runs after the tap has stored the new selection, so the
                    // listener sees it.
                    if (question.childQIds != null && !question.childQIds.isEmpty()){
                        mListener.addAndRemoveDependentQuestion(getAdapterPosition());
                    }
                }
            });

            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   leftButtonClicked();
                    if (question.childQIds != null && !question.childQIds.isEmpty()){
                        mListener.addAndRemoveDependentQuestion(getAdapterPosition());
                    }
                }
            });

            // Neither the NA tap nor undo asks the listener to refresh dependent questions.
            naText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    naButtonClicked();
                }
            });

            undoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    undoClicked();
                }
            });
        }
    }

    /**
     * Toggles the choice shown on the left button. With correctAns above 1 the left button holds
     * option 0, otherwise option 1, matching the labels set in setView; for example correctAns 2
     * gives localAns 0 and a stored userAnswer of "1".
     */
    private void leftButtonClicked() {
        int localAns;
        if (question.correctAns > 1) {
            localAns = 0;
        } else {
            localAns = 1;
        }
        // Any tap on a choice clears Not Applicable first.
        question.options.get(2).isSelected = false;
        // A second tap on an already selected choice deselects it, leaving the question unanswered
        // with an empty userAnswer and the divider back at 30dp.
        if (question.options.get(localAns).isSelected) {
            question.options.get(localAns).isSelected = false;
            answer.isAnswered = false;
            leftButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ViewGroup.LayoutParams params = button_divider.getLayoutParams();
            params.height = MelvodorUtility.getInstance().getDpToPixel(mContext, 30);
            button_divider.setLayoutParams(params);
            answer.userAnswer = "";
        } else {
            // The divider grows to 37dp while a choice is selected by tap.
            ViewGroup.LayoutParams params = button_divider.getLayoutParams();
            params.height = MelvodorUtility.getInstance().getDpToPixel(mContext, 37);
            button_divider.setLayoutParams(params);
            question.options.get(localAns).isSelected = true;
            answer.isAnswered = true;
            // correctAns - 1 is the other choice's index when correctAns is 1 or 2: correctAns 1
            // gives localAns 1 and clears option 0, correctAns 2 gives localAns 0 and clears
            // option 1.
            question.options.get(question.correctAns - 1).isSelected = false;
            leftButton.setBackgroundColor(mContext.getResources().getColor(R.color.select_bg));
            rightButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            answer.userAnswer = (localAns + 1) + "";
        }
        // Both toggle directions report the change, persist the answer, refresh the start time and
        // rerun validation, in that order.
        mListener.onAnswerChanged(getAdapterPosition(), answer);
        mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
        mListener.updateStartTime(getAdapterPosition());
        helper.validateQuestion();
    }

    /**
     * Selects only option 2 and clears both button highlights; the separator stays hidden while NA
     * is selected, as in setView, and userAnswer "3" is the 1-based form of index 2, assigned
     * after onNaClick returns.
     */
    private void naButtonClicked() {
        separator.setVisibility(View.GONE);
        question.options.get(0).isSelected = false;
        question.options.get(1).isSelected = false;
        question.options.get(2).isSelected = true;
        leftButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        rightButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        onNaClick(itemView);
        answer.userAnswer = "3";
    }

    /**
     * Mirror of leftButtonClicked: the right button holds option 1 when correctAns is above 1,
     * otherwise option 0, and localAns1 is the opposite choice to clear. Example: correctAns 1
     * gives localAns 0, so selecting stores userAnswer "1".
     */
    private void rightButtonClicked() {
        int localAns, localAns1;
        if (question.correctAns > 1) {
            localAns = 1;
            localAns1 = 0;
        } else {
            localAns = 0;
            localAns1 = 1;
        }
        question.options.get(2).isSelected = false;
        if (question.options.get(localAns).isSelected) {
            question.options.get(localAns).isSelected = false;
            answer.isAnswered = false;
            rightButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            ViewGroup.LayoutParams params = button_divider.getLayoutParams();
            params.height = MelvodorUtility.getInstance().getDpToPixel(mContext, 30);
            button_divider.setLayoutParams(params);
            answer.userAnswer = "";
        } else {
            ViewGroup.LayoutParams params = button_divider.getLayoutParams();
            params.height = MelvodorUtility.getInstance().getDpToPixel(mContext, 37);
            button_divider.setLayoutParams(params);
            question.options.get(localAns).isSelected = true;
            answer.isAnswered = true;
            question.options.get(localAns1).isSelected = false;
            leftButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            rightButton.setBackgroundColor(mContext.getResources().getColor(R.color.select_bg));
            answer.userAnswer = (localAns + 1) + "";
        }
        mListener.onAnswerChanged(getAdapterPosition(), answer);
        mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
        mListener.updateStartTime(getAdapterPosition());
        helper.validateQuestion();
    }

    /**
     * Clears all three options and the NA flag, marking the answer as not given with userAnswer
     * "-1", then hands off to the base UndoNa after validation.
     */
    private void undoClicked() {

        separator.setVisibility(View.VISIBLE);
        question.options.get(0).isSelected = false;
        question.options.get(1).isSelected = false;
        question.options.get(2).isSelected = false;
        leftButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        rightButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        answer.userAnswer = "-1";
        answer.isAnswered = false;
        answer.markedNa = false;
        // Long.valueOf makes this call remove(Object), so the id is removed by value rather than
        // taken as a list index.
        mNAList.remove(Long.valueOf(question.questionId));
        mListener.onAnswerChanged(getAdapterPosition(), answer);
        helper.validateQuestion();
        UndoNa();
    }

    /**
     * Repaints the row from the option flags and stored answer and writes selection flags back,
     * but calls no listener methods.
     */
    public void setView(Question question){
        helper.validateQuestion();
        // Appends the Not Applicable option so index 2 exists; only one option is added, so the
        // question must already carry its two choices.
        if (question.options.size() < 3) {
            QuestionOptions na = new QuestionOptions();
            na.isSelected = false;
            na.optionNumber = "ans3";
            na.optionValue = "Not Applicable";
            question.options.add(na);
        }

        if (question.options.get(2).isSelected){
            separator.setVisibility(View.GONE);
        } else {
            separator.setVisibility(View.VISIBLE);
        }

        // INVISIBLE hides the NA text while keeping its space in the layout.
        if (!question.enableNA){
            naText.setVisibility(View.INVISIBLE);
        }

        if(answer.isAnswered){
            // localAns is the option shown on the right button and localAns1 the one on the left.
            // A choice counts as chosen if its flag is set or userAnswer names it: with correctAns
            // 2, userAnswer "2" gives 2 - 1 = 1 = localAns and highlights the right button, while
            // "3" matches neither and leaves both white.
            int localAns, localAns1;
            localAns = question.correctAns - 1;
            if (localAns > 0) {
                localAns1 = 0;
            } else {
                localAns1 = 1;
            }
            if (question.options.get(localAns).isSelected || (!TextUtils.isEmpty(answer.userAnswer) && Integer.parseInt(answer.userAnswer) - 1 == localAns)) {
                // Writes the flag back so later taps see this option as already selected and
                // toggle it off.
                question.options.get(localAns).isSelected = true;
                if (mIsPreview) {
                    mAnsLayout.setBackgroundResource(R.drawable.checklist_button_preview);
                    leftButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    rightButton.setBackgroundColor(mContext.getResources().getColor(R.color.coverage_grey));
                } else {
                    mAnsLayout.setBackgroundResource(R.drawable.checklist_button_background);
                    leftButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    rightButton.setBackgroundColor(mContext.getResources().getColor(R.color.select_bg));
                }
            } else if (question.options.get(localAns1).isSelected || (!TextUtils.isEmpty(answer.userAnswer) && Integer.parseInt(answer.userAnswer) - 1 == localAns1)) {
                question.options.get(localAns1).isSelected = true;
                if (mIsPreview) {
                    mAnsLayout.setBackgroundResource(R.drawable.checklist_button_preview);
                    rightButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    leftButton.setBackgroundColor(mContext.getResources().getColor(R.color.coverage_grey));
                } else {

                    mAnsLayout.setBackgroundResource(R.drawable.checklist_button_background);
                    rightButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    leftButton.setBackgroundColor(mContext.getResources().getColor(R.color.select_bg));
                }
            }
            // Unlike a tap, a restored answer keeps the divider at 30dp.
            ViewGroup.LayoutParams params = button_divider.getLayoutParams();
            params.height = MelvodorUtility.getInstance().getDpToPixel(mContext, 30);
            button_divider.setLayoutParams(params);
        }
        else {
            ViewGroup.LayoutParams params = button_divider.getLayoutParams();
            params.height = MelvodorUtility.getInstance().getDpToPixel(mContext, 30);
            button_divider.setLayoutParams(params);
            if (mIsPreview) {
                mAnsLayout.setBackgroundResource(R.drawable.checklist_button_preview);
                rightButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                leftButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            } else {
                mAnsLayout.setBackgroundResource(R.drawable.checklist_button_background);
                rightButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                leftButton.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        }

        if (mIsPreview) {
            leftButton.setTextColor(mContext.getResources().getColor(R.color.taupeGray));
            rightButton.setTextColor(mContext.getResources().getColor(R.color.taupeGray));
            naText.setTextColor(mContext.getResources().getColor(R.color.gray_1));

        }

        // correctAns 1 puts option 0 on the right; every other value puts option 0 on the left,
        // consistent with the click handlers.
        if (question.correctAns == 1) {
            leftButton.setText(question.options.get(1).optionValue);
            rightButton.setText(question.options.get(0).optionValue);
        } else {
            leftButton.setText(question.options.get(0).optionValue);
            rightButton.setText(question.options.get(1).optionValue);
        }

        // Membership in the shared NA list forces the answered NA state onto the answer and option
        // flags, whatever the stored answer said.
        if(mNAList.contains(question.questionId)){
            separator.setVisibility(View.GONE);
            answer.isAnswered = true;
            answer.userAnswer = "3";
            question.options.get(2).isSelected = true;

            // hideNA decides whether the question separator shows for an NA row.
            if (!submissionMetaData.hideNA) {
                ques_separator.setVisibility(View.VISIBLE);
                ques_separator.setVisibility(View.VISIBLE);
            } else {
                ques_separator.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Setting userAnswer to "3" before setView means its answered branch finds no yes/no match for
     * an NA answer. Handlers and mIsValidating are set last, after the row is painted.
     */
    @Override
    public void updateQuestion(boolean baseIsValid, Question question, Answer answer, List<EvaluationEvidence> evaluationEvidenceList, boolean isMudulePreview) {
        baseUpdateQuestion(baseIsValid, question, answer, evaluationEvidenceList, isMudulePreview);
        if (answer.markedNa || mNAList.contains(question.questionId)){
            answer.userAnswer = "3";
        }
        setView(question);
        buildLeftRightView(question, baseIsValid);
    }

}
