/*
 * Shows a free-text answer field for a question and writes each edit back into the shared answer
 * object. updateQuestion is the entry point: it stores the question, runs baseUpdateQuestion, then
 * either locks the field for preview or calls setDescriptiveEditView. That method attaches an
 * ASCII-only input filter and a fresh TextWatcher. On each change the watcher sorts the text into
 * valid or invalid, sets the answer fields and text color, and saves the answer through
 * mListener.createorUpdateQuestionAnswer. Because the watcher reads question.questionId, the
 * question must be stored before the field's text is set.
 */
package com.android.melvodor.processDetail.viewholders;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class DescViewHolderNew extends BaseViewHolder implements UpdateQuestion {
    private SubmissionMetaData submissionMetaData;
    private EditText mDescAns;
    private TextWatcher mDescWatcher;
    /**
     * Entry mode passed to the constructor; the focus listener compares it against the fill-survey
     * and fill-module states.
     */
    private ProcessActivity.State state;
    /**
     * Set at the start of updateQuestion and read by the text watcher, which needs questionId when
     * it saves an answer.
     */
    private Question question;
    private TextView mQuestionLabel;
    private TextView mQuestionInfoLabel;

    public DescViewHolderNew(final View itemView, Context context, ImageLoader imageLoader,
                             ViewHolderInteraction listener, boolean isValidating, int type, ProcessActivity.State state, int position,
                             ArrayList<Long> evidencesToBeSynced, ArrayList<Long> evidencesToBeDeleted, SubmissionMetaData submissionMetaData, int lastQuestionEvaluationTime) {
        super(itemView, context, imageLoader, listener, isValidating, type, state, position, evidencesToBeSynced, evidencesToBeDeleted, submissionMetaData, lastQuestionEvaluationTime);

        mDescAns = itemView.findViewById(R.id.desc_ans);
        this.state = state;

        WLogger.e(this, "In ShortViewHolder Current Entry Type is : " + this.state);
    }


    /**
     * Sets up the descriptive answer layout. Only ASCII characters are accepted, up to 5000 of them,
     * and the answer is checked against the descriptive answer pattern.
     */
    private void setDescriptiveEditView() {
        helper.validateQuestion();
        mDescAns.setHint(mContext.getString(R.string.enter_text));

        mDescAns.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                boolean supportBarCode = ((MelvodorApplication) mContext.getApplicationContext()).getOrganization().barCodeSupport;
                if (supportBarCode) {
                    //For Fill survey and fill module it is disabled
                    if (state != ProcessActivity.State.FILL_SURVEY && state != ProcessActivity.State.FILL_MUDULES) {
                    }

                }
            }
        });


        mDescAns.setEnabled(true);
        mDescAns.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


                // An empty source is what the filter receives when characters are deleted, so
                // returning it lets the deletion through.
                if (source.equals("")) { // for backspace
                    return source;
                }
                // The whole inserted chunk is accepted only if every character is in the 0x00 to
                // 0x7F range.
                if (source.toString().matches("[\\x00-\\x7F]+")) {
                    return source;
                }
                // Returning an empty string drops the entire chunk, so pasting "abé" inserts
                // nothing rather than "ab".
                return "";
            }
        }, new InputFilter.LengthFilter(5000)});


        // Rebinding a recycled holder would otherwise stack watchers, and each old watcher would
        // keep writing to the answer on every keystroke.
        mDescAns.removeTextChangedListener(mDescWatcher);
        mDescWatcher = new TextWatcher() {
            private Pattern sPattern = MelvodorConstants.getDescriptiveAnswerPattern();

            private boolean isValid(CharSequence text) {
                return sPattern.matcher(text).matches();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    mListener.updateStartTime(getAdapterPosition());
                }

                String text = mDescAns.getText().toString();
                // Text counts as invalid when it is empty or fails the descriptive answer pattern.
                if (!(text.length() > 0 && isValid(text))) {

                    // An answer marked N/A is left untouched by edits.
                    if (answer.markedNa) {
                        return;
                    } else {
                        // Validation and onAnswerChanged run only on the answered-to-unanswered
                        // transition while validating, so repeated invalid keystrokes notify once.
                        if (answer.isAnswered && mIsValidating) {
                            answer.isAnswered = false;
                            helper.validateQuestion();
                            mListener.onAnswerChanged(getAdapterPosition(), answer);
                        }


                    }
                    // Pink marks only non-empty invalid text; clearing the field does not recolor
                    // it.
                    if (text.length() > 0) {
                        mDescAns.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                    }

                    answer.userAnswer = null;
                    // The rejected text is kept separately so it is not lost while userAnswer
                    // stays null.
                    answer.userInvalidAnswer = mDescAns.getText().toString();
                    answer.isAnswered = false;
                    mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                } else {

                    // Mirrors the invalid branch: the listener is notified only when the answer
                    // turns from unanswered to answered.
                    if (!answer.isAnswered && mIsValidating) {
                        answer.isAnswered = true;
                        helper.validateQuestion();
                        mListener.onAnswerChanged(getAdapterPosition(), answer);
                    }

                    answer.userAnswer = mDescAns.getText().toString();
                    answer.isAnswered = true;
                    // Resets any pink left over from an earlier invalid state.
                    mDescAns.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
                    mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());


                }
            }
        };
        mDescAns.addTextChangedListener(mDescWatcher);
        // The watcher is already attached, so this setText runs afterTextChanged, which saves the
        // answer again. An empty or N/A answer goes down the invalid path with empty text.
        if (answer.userAnswer != null && !TextUtils.isEmpty(answer.userAnswer) && !answer.markedNa) {
            mDescAns.setText(answer.userAnswer);
        } else {
            mDescAns.setText("");
        }
    }



    @Override
    public void updateQuestion(boolean isValidating, Question model, Answer answer, List<EvaluationEvidence> evidences, boolean isQuestionLock) {
        // Stored before setDescriptiveEditView because the setText at its end fires the watcher,
        // which reads question.questionId.
        this.question = model;
        baseUpdateQuestion(isValidating,model, answer, evidences, isQuestionLock);
        // Preview shows the stored answer read-only and attaches no filter or watcher.
        if (mIsPreview) {
            mDescAns.setEnabled(false);
            mDescAns.setFocusable(false);

            // N/A answers show as blank in preview; otherwise the saved userAnswer is shown.
            if (answer.markedNa) {
                mDescAns.setText("");
            } else if (answer != null) {
                mDescAns.setText(answer.userAnswer);
            }

        } else {
            setDescriptiveEditView();
        }
    }

}
