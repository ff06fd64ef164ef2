/*
 * Binds a free-text answer row: an ASCII-only EditText capped at 5000 characters, checked against
 * a shared pattern, with an optional barcode-scan icon. updateQuestion stores the question and
 * runs the base binding. It then either fills a disabled field for preview or installs the
 * filters, focus listener, a fresh TextWatcher and the scan handler. The watcher writes each edit
 * into the shared answer and saves it through mListener. It also reports answered and unanswered
 * transitions while mIsValidating is set.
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
import android.widget.ImageView;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DescViewHolder extends BaseViewHolder implements UpdateQuestion {
    private EditText mDescAns;
    private View mDescErrorLayout;
    private TextView mDescErrorText;
    private ProcessActivity.State state;
    private int processType;
    /**
     * Set at the start of updateQuestion; the focus listener and watcher read it.
     */
    private Question question;
    private ImageView mBarcodeScan;
    private SubmissionMetaData submissionMetaData;
    /**
     * The watcher from the previous bind, kept so it can be detached before a new one is added.
     */
    private TextWatcher mDescWatcher;

    /**
     * The last argument, not type, is stored as processType and decides the hint and the
     * valid-text colour.
     */
    public DescViewHolder(View itemView, Context mContext, ImageLoader imageLoader, ViewHolderInteraction mListener, boolean mIsPreview, int moduleIndex, ProcessActivity.State mState, int type, ArrayList<Long> mAnsList, ArrayList<Long> mNAList, SubmissionMetaData submissionMetaData, int processType) {
        super(itemView, mContext, imageLoader, mListener, mIsPreview, moduleIndex,mState, type, mAnsList, mNAList, submissionMetaData, processType);
        mDescAns = (EditText) itemView.findViewById(R.id.desc_ans);
        mDescErrorLayout = itemView.findViewById(R.id.desc_error_layout);
        mDescErrorText = (TextView) itemView.findViewById(R.id.desc_error_text);
        mBarcodeScan = (ImageView) itemView.findViewById(R.id.barcode_scan);
        this.state = mState;
        this.processType = processType;
        WLogger.e(this, "In ShortViewHolder Current Entry Type is : " + state);
    }


    /**
     * Scan taps are passed to the listener with this row's current adapter position.
     */
    private void setBarcodeScannerAction() {
        mBarcodeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onBarcodeScanClicked(getAdapterPosition(), false);
            }
        });
    }

    private void setDescriptiveEditView() {
        helper.validateQuestion();
        if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT) {
            mDescAns.setHint(mContext.getString(R.string.answer_here));
        } else {
            mDescAns.setHint(mContext.getString(R.string.enter_text));
        }


        // The barcode icon follows focus only when the organization supports barcodes, the state
        // is neither FILL_SURVEY nor FILL_MUDULES and the question is not an external-query type;
        // otherwise its visibility is left unchanged.
        mDescAns.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (((MelvodorApplication) mContext.getApplicationContext()).getOrganization().barCodeSupport
                        && (state != ProcessActivity.State.FILL_SURVEY &&
                        state != ProcessActivity.State.FILL_MUDULES) && question.qType != MelvodorConstants.QUESTION_TYPE_EXTERNAL_QUERY_DC) {
                    if (hasFocus)
                        mBarcodeScan.setVisibility(View.VISIBLE);
                    else
                        mBarcodeScan.setVisibility(View.GONE);
                }
            }
        });

        // Re-enabled on every non-preview bind, since a holder bound earlier in preview was
        // disabled.
        mDescAns.setEnabled(true);

        mDescAns.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source, as on deletion, is let through; were it to reach the regex, the
                // + would reject it and return "", which keeps the deletion too.
                if (source.equals("")) { // for backspace
                    return source;
                }

                // Any non-ASCII character rejects the whole inserted chunk, so pasting "café"
                // inserts nothing.
                if (source.toString().matches("[\\x00-\\x7F]+")) { // allow only ASCII characters
                    return source;
                } else {
                    return "";
                }
            }
        }, new InputFilter.LengthFilter(5000)
        });

        // Each bind adds a watcher; removing the old one keeps one edit from being saved once per
        // earlier bind.
        if (mDescWatcher != null)
            mDescAns.removeTextChangedListener(mDescWatcher);
        mDescWatcher = new TextWatcher() {
            private Pattern sPattern = MelvodorConstants.getDescriptiveAnswerPattern();

            // matches() requires the whole text to fit the pattern, not just part of it.
            private boolean isValid(CharSequence text) {
                Matcher matcher = sPattern.matcher(text);
                return matcher.matches();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text refreshes the start time, valid or not.
                if (s != null) {
                    if (s.length() > 0)
                        mListener.updateStartTime(getAdapterPosition());
                }

                String text = mDescAns.getText().toString();

                // For valid text, onAnswerChanged fires only on the unanswered-to-answered
                // transition while validating, but the answer is saved on every edit.
                if (text.length() > 0 && isValid(text)) {
                    if (!answer.isAnswered && mIsValidating) {
                        answer.isAnswered = true;
                        helper.validateQuestion();
                        mListener.onAnswerChanged(getAdapterPosition(), answer);
                    }
                    answer.userAnswer = mDescAns.getText().toString();
                    answer.isAnswered = true;
                    mDescErrorLayout.setVisibility(View.GONE);
                    if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT)
                        mDescAns.setTextColor(mContext.getResources().getColor(R.color.black));
                    else
                        mDescAns.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
                    mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                } else {
                    // An NA answer ignores empty or invalid text, so clearing the field at bind
                    // leaves NA intact.
                    if (!answer.markedNa) {
                        if (answer.isAnswered && mIsValidating) {
                            answer.isAnswered = false;
                            helper.validateQuestion();
                            mListener.onAnswerChanged(getAdapterPosition(), answer);
                        }
                        // Empty text only leaves the question unanswered; just non-empty invalid
                        // text shows the pink error.
                        if (text.length() > 0) {
                            mDescAns.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                            mDescErrorLayout.setVisibility(View.VISIBLE);
                            mDescErrorText.setText(mContext.getString(R.string.invalid_value));
                        }
                        answer.userAnswer = null;
                        // The rejected text is kept apart from userAnswer, which becomes null.
                        answer.userInvalidAnswer = mDescAns.getText().toString();
                        answer.isAnswered = false;
                        mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                    }
                }
            }
        };
        mDescAns.addTextChangedListener(mDescWatcher);

        // setText runs after the watcher is attached, so binding itself passes through
        // afterTextChanged and saves the restored answer again, or saves an unanswered one for
        // empty text.
        if (answer.userAnswer != null && (!TextUtils.isEmpty(answer.userAnswer)) && !answer.markedNa)
            mDescAns.setText(answer.userAnswer);
        else
            mDescAns.setText("");
    }

    @Override
    public void updateQuestion(boolean baseIsValid, Question question, Answer answer, List<EvaluationEvidence> evaluationEvidenceList, boolean isMudulePreview) {
        // Stored first because the focus listener and watcher installed later read this field.
        this.question = question;
        baseUpdateQuestion(baseIsValid, question, answer, evaluationEvidenceList, isMudulePreview);
        // Preview shows the stored text read-only, blank for NA, with the error hidden.
        if (mIsPreview) {
            mDescAns.setEnabled(false);
            mDescAns.setFocusable(false);
            if (answer.markedNa)
                mDescAns.setText("");
            else if (answer != null)
                mDescAns.setText(answer.userAnswer);
            mDescErrorLayout.setVisibility(View.GONE);
        } else {
            setDescriptiveEditView();
            setBarcodeScannerAction();
        }
    }
}
