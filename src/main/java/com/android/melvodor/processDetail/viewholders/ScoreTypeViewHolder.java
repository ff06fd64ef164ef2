/*
 * Shows a score question row: either a number the user types, checked on every edit, or a
 * read-only value computed from the question's formula. updateQuestion is the entry point. After
 * baseUpdateQuestion it either fills a disabled field in preview mode or calls setScoreView, which
 * chooses sPattern, attaches the watcher and, for formula questions, runs setFormulaScore. The
 * watcher writes each edit into the shared answer (userAnswer, userInvalidAnswer, isAnswered),
 * saves it through the listener, calls upDateFormulaQuestion and shows or hides the error row.
 * Whether sPattern is null decides which validation branch the watcher takes.
 */
package com.android.melvodor.processDetail.viewholders;

import android.content.Context;
import android.text.Editable;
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
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.Expression;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * This class forms the view holder for score type {@link Question}s.
 */

public class ScoreTypeViewHolder extends BaseViewHolder implements UpdateQuestion {


    /**
     * Score input, either typed by the user or filled with a formula result.
     */
    private EditText mScoreAns;
    /**
     * Error row under the input. The watcher and setFormulaScore show and hide it.
     */
    private View mScoreErrorLayout;
    /**
     * Message inside the error row: a range message, an invalid-value message or the
     * imported-field-not-answered text.
     */
    private TextView mScoreErrorText;

    /**
     * Set again by setScoreView on each bind. When it is non-null, input must match it. When it is
     * null, the watcher applies a rangeLow/rangeHigh check for shortAnswerType 5 and otherwise
     * accepts any non-empty text.
     */
    private Pattern sPattern;

    /**
     * Passes every argument to the base holder and looks up the three views once, so that
     * rebinding can reuse them.
     */
    public ScoreTypeViewHolder(View itemView, Context context, ImageLoader imageLoader,
                               ViewHolderInteraction listener, boolean isPreview,
                               int questionType, ProcessActivity.State fragmentState,
                               int viewType, ArrayList<Long> answeredQuestionIds,
                               ArrayList<Long> optionalQuestionsId, SubmissionMetaData submissionMetaData
            ,int questionLevel) {
        super(itemView, context, imageLoader, listener, isPreview, questionType, fragmentState, viewType
                , answeredQuestionIds, optionalQuestionsId, submissionMetaData ,questionLevel);

        mScoreAns = (EditText) itemView.findViewById(R.id.score_ans);
        mScoreErrorLayout = itemView.findViewById(R.id.score_error_layout);
        mScoreErrorText = (TextView) itemView.findViewById(R.id.score_error_text);
    }

    /**
     * Evaluates the question's formula and shows the result as the score.
     */
    private void setFormulaScore() {
        // A formula result is computed, not typed, so the field cannot take focus.
        mScoreAns.setFocusable(false);
        WLogger.d(this, "Formula : " + question.formulaExpression);
        // The listener turns the formula into an evaluable string. The result decides which of the
        // four branches below runs.
        String formulaCal = mListener.evaluateFormula(question.formulaExpression);

        WLogger.i(this, "Replaced text " + formulaCal);

        // Shown when the result is empty or evaluation throws one of the caught exceptions.
        String scoreText = "0.0";
        // An empty result shows 0.0 and sends an analytics event.
        if (TextUtils.isEmpty(formulaCal)) {
            mScoreAns.setText(scoreText);
            FirebaseAnalyticsHelper.sendCustomEvents(mContext, "Null Expression !!");
        } else if (formulaCal.equals(mContext.getString(R.string.imported_field_not_answered))) {
            mScoreAns.setText(null);
            mScoreErrorLayout.setVisibility(View.VISIBLE);
            mScoreErrorText.setText(mContext.getString(R.string.imported_field_not_answered));
        } else if (formulaCal.contains("$")) {
            // unresolved variables remain in the formula
            if (!answer.markedNa) {
                // Only a change from answered to unanswered during validation triggers
                // validateQuestion and onAnswerChanged. Answers marked NA are left alone entirely.
                if (answer.isAnswered && mIsValidating) {
                    answer.isAnswered = false;
                    helper.validateQuestion();
                    mListener.onAnswerChanged(getAdapterPosition(), answer);
                }
                mScoreAns.setText(null);
                mScoreErrorLayout.setVisibility(View.VISIBLE);
                mScoreErrorText.setText(mContext.getString(R.string.imported_field_not_answered));
                // Clears the stored score and saves it, so that an earlier result is not kept
                // while inputs are missing.
                answer.userAnswer = null;
                answer.isAnswered = false;
                mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
            }
        } else {
            // Strips the "Math." prefix from average, max and min before evaluation. For example,
            // "Math.max(2,5)" becomes "max(2,5)".
            if (formulaCal.contains("Math")) {
                if (formulaCal.contains("average")) {
                    formulaCal = formulaCal.replace("Math.average", "average");
                }
                if (formulaCal.contains("max")) {
                    formulaCal = formulaCal.replace("Math.max", "max");
                }
                if (formulaCal.contains("min")) {
                    formulaCal = formulaCal.replace("Math.min", "min");
                }
            }

            if (formulaCal != null) {
                Expression expression = new Expression(formulaCal);

                // Evaluates only when the expression text is non-empty. Otherwise scoreText stays
                // "0.0".
                if (expression.toString().length() > 0) {
                    try {
                        // On any caught failure scoreText keeps "0.0". The formula and the
                        // question, as JSON, are logged to Crashlytics.
                        scoreText = expression.eval().toString();
                    } catch (Expression.ExpressionException expException) {
                        WLogger.e(this, "Invalid Formula : " + formulaCal);
                        FirebaseAnalyticsHelper.CrashlyticsLogCustomException(expException.getMessage() + ", formulaExp : "
                                + formulaCal + ", questionParent : " + CoreGsonUtils.toJson(question), expException);
                    } catch (EmptyStackException e2) {
                        FirebaseAnalyticsHelper.CrashlyticsLogCustomException(e2.getMessage() + ", formulaExp : "
                                + formulaCal + ", questionParent : " + CoreGsonUtils.toJson(question), e2);
                    } catch (RuntimeException e3) {
                        FirebaseAnalyticsHelper.CrashlyticsLogCustomException(e3.getMessage() + ", formulaExp : "
                                + formulaCal + ", questionParent : " + CoreGsonUtils.toJson(question), e3);
                    }
                }
            }
            // Locale.US always gives a dot separator. For example, 3.5 appears as "3.50".
            mScoreAns.setText(String.format(Locale.US, "%.2f", Float.parseFloat(scoreText)));

        }

    }

    /**
     * Method to display score view.
     */
    private void setScoreView() {
        // Detaches the watcher first, because setText calls it. Resetting the field for this bind
        // would otherwise overwrite the answer with stale or empty text.
        mScoreAns.removeTextChangedListener(textChangeListener);
        helper.validateQuestion();
        if (!question.isFormula) {
            // A non-score question type with shortAnswerType 5 gets a null pattern, which means
            // the range check. Every other case gets the decimal pattern, including a
            // QUESTION_TYPE_SCORE question with shortAnswerType 5.
            sPattern = question.shortAnswerType == 5
                    && question.qType != MelvodorConstants.QUESTION_TYPE_SCORE
                    ? null
                    : MelvodorConstants.getDecimalPattern();
            mScoreAns.setText(null);

            // NA-marked or empty answers leave the field blank.
            if (!TextUtils.isEmpty(answer.userAnswer) && !answer.markedNa) {
                mScoreAns.setText(answer.userAnswer);
            }
            mScoreAns.setEnabled(true);
            mScoreAns.setFocusable(true);
            // Attached only after the saved answer is restored, so restoring it does not save it
            // again.
            mScoreAns.addTextChangedListener(textChangeListener);
        } else {
            sPattern = null;
            // Attached before setFormulaScore, so the computed text passes through the watcher's
            // null-pattern branch. There it is stored as the answer, or checked against the range
            // for shortAnswerType 5.
            mScoreAns.addTextChangedListener(textChangeListener);
            setFormulaScore();
        }
    }


    /**
     * Watcher that validates score and updates the view accordingly.
     */
    private TextWatcher textChangeListener =
            new TextWatcher() {

                // The whole text must match sPattern, and a lone "." or "-" is rejected even if
                // the pattern allows it.
                private boolean isValid(CharSequence s) {
                    return sPattern.matcher(s).matches() && !s.equals(".") && !s.equals("-");
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Records a start time only for non-empty edits of typed (non-formula)
                    // questions.
                    if (s != null && s.length() > 0 && !question.isFormula) {
                        mListener.updateStartTime(getAdapterPosition());
                    }
                    if (sPattern != null) {
                        String score = mScoreAns.getText().toString();
                        if (question.qType == MelvodorConstants.QUESTION_TYPE_SCORE) {
                            // -1.0 is the value when parsing fails, so text such as "abc" fails
                            // the >= 0 check below.
                            double scoreValue = -1.0;
                            try {
                                scoreValue = Double.parseDouble(score);
                            } catch (Exception e) {
                                WLogger.e(this, e.getMessage());
                            }

                            // A valid score matches the pattern and lies within 0 to weightage.
                            // With weightage 10, "7.5" is accepted and "12" shows "between 0 and
                            // 10".
                            if (score.length() > 0 && isValid(score) && scoreValue >= 0.0 && scoreValue <= question.weightage) {
                                answer.userAnswer = score;
                                answer.userInvalidAnswer = null;
                                // Triggers validation and notifies the listener only on the change
                                // to answered while validating. isAnswered is then set on every
                                // valid edit.
                                if (!answer.isAnswered && mIsValidating) {
                                    answer.isAnswered = true;
                                    helper.validateQuestion();
                                    mListener.onAnswerChanged(getAdapterPosition(), answer);
                                }
                                answer.isAnswered = true;
                                mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                                // Called after every saved change, valid or invalid.
                                mListener.upDateFormulaQuestion(getAdapterPosition());

                                mScoreErrorLayout.setVisibility(View.GONE);
                                mScoreAns.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
                            } else {
                                // Answers marked NA are not changed by invalid input.
                                if (!answer.markedNa) {
                                    if (answer.isAnswered && mIsValidating) {
                                        answer.isAnswered = false;
                                        helper.validateQuestion();
                                        mListener.onAnswerChanged(getAdapterPosition(), answer);
                                    }
                                    answer.isAnswered = false;
                                    answer.userAnswer = null;
                                    // The rejected text is kept in userInvalidAnswer while
                                    // userAnswer is cleared.
                                    answer.userInvalidAnswer = score;
                                    mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                                    mListener.upDateFormulaQuestion(getAdapterPosition());

                                    // Empty text clears the answer but shows no error.
                                    if (score.length() > 0) {
                                        mScoreErrorLayout.setVisibility(View.VISIBLE);
                                        mScoreAns.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                                        mScoreErrorText.setText(mContext.getString(R.string.enter_number_between,
                                                String.valueOf(0), String.valueOf(question.weightage)));
                                        // A lone "-" gets the invalid-value message instead of the
                                        // range message.
                                        if (score.equals("-")) {
                                            mScoreAns.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                                            mScoreErrorText.setText(mContext.getString(R.string.invalid_value));
                                        }

                                    }
                                }
                            }
                        } else {
                            // Non-score question types with a pattern are checked only against the
                            // pattern, with no range limit.
                            if (score.length() > 0 && isValid(score)) {
                                if (!answer.isAnswered && mIsValidating) {
                                    answer.isAnswered = true;
                                    helper.validateQuestion();
                                    mListener.onAnswerChanged(getAdapterPosition(), answer);
                                }
                                answer.userAnswer = score;
                                answer.userInvalidAnswer = null;
                                answer.isAnswered = true;
                                mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                                mListener.upDateFormulaQuestion(getAdapterPosition());

                                mScoreErrorLayout.setVisibility(View.GONE);
                                mScoreAns.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
                            } else {
                                if (!answer.markedNa) {
                                    if (answer.isAnswered && mIsValidating) {
                                        answer.isAnswered = false;
                                        helper.validateQuestion();
                                        mListener.onAnswerChanged(getAdapterPosition(), answer);
                                    }
                                    answer.isAnswered = false;
                                    answer.userAnswer = null;
                                    answer.userInvalidAnswer = score;
                                    mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                                    mListener.upDateFormulaQuestion(getAdapterPosition());

                                    if (score.length() > 0) {
                                        mScoreErrorLayout.setVisibility(View.VISIBLE);
                                        mScoreAns.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                                        mScoreErrorText.setText(mContext.getString(R.string.enter_number_between,
                                                String.valueOf(0), String.valueOf(question.weightage)));
                                        if (score.equals("-")) {
                                            mScoreAns.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                                            mScoreErrorText.setText(mContext.getString(R.string.invalid_value));
                                        }

                                    }
                                }
                            }
                        }

                    } else if (mScoreAns.getText().toString().length() > 0) {
                        // Checks the number against rangeLow to rangeHigh. With a range of 1 to 5,
                        // "3" is accepted and "6" shows the range error.
                        if (question.shortAnswerType == 5) {
                            double minScore = question.rangeLow;
                            double maxScore = question.rangeHigh;

                            try {
                                double score =
                                        Double.parseDouble(mScoreAns.getText().toString());
                                if (score >= minScore && score <= maxScore) {
                                    if (!answer.isAnswered && mIsValidating) {
                                        answer.isAnswered = true;
                                        helper.validateQuestion();
                                        mListener.onAnswerChanged(getAdapterPosition(), answer);
                                    }
                                    answer.isAnswered = true;
                                    answer.userAnswer = mScoreAns.getText().toString();
                                    answer.userInvalidAnswer = null;
                                    mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                                    mListener.upDateFormulaQuestion(getAdapterPosition());

                                    mScoreErrorLayout.setVisibility(View.GONE);
                                    mScoreAns.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
                                } else {
                                    if (!answer.markedNa) {
                                        if (answer.isAnswered && mIsValidating) {
                                            answer.isAnswered = false;
                                            helper.validateQuestion();
                                            mListener.onAnswerChanged(getAdapterPosition(), answer);
                                        }
                                        answer.isAnswered = false;
                                        answer.userAnswer = null;
                                        answer.userInvalidAnswer = mScoreAns.getText().toString();
                                        mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                                        mListener.upDateFormulaQuestion(getAdapterPosition());

                                        // The bounds in the message use the "#.##" formatter, so
                                        // at most two decimals are shown.
                                        DecimalFormat decimalFormat = MelvodorUtility.getUSLocaleNumberFormatter("#.##");

                                        mScoreErrorLayout.setVisibility(View.VISIBLE);
                                        mScoreAns.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                                        // Formula results and typed numbers get differently worded
                                        // messages with the same bounds.
                                        if (question.isFormula) {
                                            mScoreErrorText.setText(mContext.getString(R.string.your_answer_between,
                                                    decimalFormat.format(minScore),
                                                    decimalFormat.format(maxScore)));
                                        } else {
                                            mScoreErrorText.setText(mContext.getString(R.string.enter_number_between,
                                                    decimalFormat.format(minScore),
                                                    decimalFormat.format(maxScore)));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Text that cannot be parsed, such as "1.2.3", marks the answer
                                // invalid and shows the invalid-value message.
                                if (!answer.markedNa) {
                                    if (answer.isAnswered && mIsValidating) {
                                        answer.isAnswered = false;
                                        helper.validateQuestion();
                                        mListener.onAnswerChanged(getAdapterPosition(), answer);
                                    }
                                    answer.isAnswered = false;
                                    answer.userAnswer = null;
                                    answer.userInvalidAnswer = mScoreAns.getText().toString();
                                    mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                                    mListener.upDateFormulaQuestion(getAdapterPosition());

                                    mScoreErrorLayout.setVisibility(View.VISIBLE);
                                    mScoreAns.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                                    mScoreErrorText.setText(mContext.getString(R.string.invalid_value));
                                }
                            }
                        } else {
                            // With no pattern and no range, any non-empty text is accepted as the
                            // answer unchanged.
                            if (!answer.isAnswered && mIsValidating) {
                                answer.isAnswered = true;
                                helper.validateQuestion();
                                mListener.onAnswerChanged(getAdapterPosition(), answer);
                            }
                            answer.isAnswered = true;
                            answer.userAnswer = mScoreAns.getText().toString();
                            answer.userInvalidAnswer = null;
                            mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                            mListener.upDateFormulaQuestion(getAdapterPosition());

                            mScoreErrorLayout.setVisibility(View.GONE);
                            mScoreAns.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
                        }
                    } else {
                        // Empty text clears both userAnswer and userInvalidAnswer and hides the
                        // error, unless the answer is marked NA.
                        if (!answer.markedNa) {
                            if (answer.isAnswered && mIsValidating) {
                                answer.isAnswered = false;
                                helper.validateQuestion();
                                mListener.onAnswerChanged(getAdapterPosition(), answer);
                            }
                            answer.isAnswered = false;
                            answer.userAnswer = null;
                            answer.userInvalidAnswer = null;
                            mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                            mListener.upDateFormulaQuestion(getAdapterPosition());

                            mScoreErrorLayout.setVisibility(View.GONE);
                            mScoreAns.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
                        }
                    }
                }
            };


    @Override
    public void updateQuestion(boolean isEditable, Question question, Answer answerDO,
                               List<EvaluationEvidence> evidences, boolean isValidating) {
        // The base binding runs first.
        baseUpdateQuestion(isEditable, question, answerDO, evidences, isValidating);
        // Preview is read-only and attaches no watcher. The stored answer is shown unless it is
        // empty or marked NA.
        if (mIsPreview) {
            mScoreAns.setEnabled(false);
            mScoreAns.setFocusable(false);
            if (!TextUtils.isEmpty(answerDO.userAnswer) && !answerDO.markedNa)
                mScoreAns.setText(answerDO.userAnswer);
            else
                mScoreAns.setText("");
            mScoreErrorLayout.setVisibility(View.GONE);

        } else {
            // Editable rows go through setScoreView, which resets the field and the watcher.
            setScoreView();
        }
    }

}
