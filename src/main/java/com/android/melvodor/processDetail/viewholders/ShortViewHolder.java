/*
 * Binds a short-answer question of a process form to one text field, checks each edit against the
 * question's answer type and writes the result into the shared Answer. updateQuestion is the entry
 * point. After the base class binds the question and answer, it either fills a read-only field for
 * preview or calls setShortEditView, which sets the hint, input type, filters and listeners. From
 * then on the text watcher checks each change, by the question's pattern when there is one and
 * otherwise by per-type rules for email, numeric range and date range. It reports each result
 * through mListener so the answer is saved and a formula refresh is requested for the row. Date
 * questions open a picker bounded by day offsets instead of taking typed text, and date formulas
 * are evaluated through the listener and written into the field.
 */
package com.android.melvodor.processDetail.viewholders;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorConstants;
import com.android.melvodor.util.MelvodorUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.MutableDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Holds the per-row views and the pattern chosen for the current question. The holder is reused
 * for other rows, so every per-question setting is reapplied on each bind rather than set once in
 * the constructor.
 */
public class ShortViewHolder extends BaseViewHolder implements UpdateQuestion {

    /**
     * Error row under the field, shown together with mShortErrorText when the text fails its check
     * and hidden when the text passes or is empty.
     */
    private View mShortErrorLayout;
    private TextView mShortErrorText;

    private EditText mShortAns;
    private ImageView mBarcodeScan;
    /**
     * Validation pattern for the bound question, reloaded on each bind from
     * MelvodorConstants.getPattern. When it is null, the watcher falls back to the per-type checks
     * for types 8, 5 and 4.
     */
    private Pattern sPattern;

    /**
     * Entry state from the activity, used here only to keep the barcode button hidden while
     * filling surveys and modules.
     */
    private ProcessActivity.State state;
    /**
     * Process type, used to pick the normal text colour and the hint for types 0 and 1.
     */
    private int processType;
    /**
     * Input type the field was inflated with. It is saved in the constructor before any
     * setInputType call, so types with no special keyboard can restore it on a reused holder.
     */
    private int defaultInputType;

    /**
     * A single watcher instance, so setShortEditView can remove it before adding it again. It
     * reads question and answer from the holder's fields, so it acts on whatever question is
     * currently bound.
     */
    private TextWatcher textChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing into a non-formula question records a start time for this row; an empty field
            // does not.
            if (s != null && s.length() > 0 && !question.isFormula) {
                mListener.updateStartTime(getAdapterPosition());
            }

            if (sPattern != null) {
                // The pattern is tested against the trimmed text, but userAnswer and
                // userInvalidAnswer below store the untrimmed text.
                String typedText = mShortAns.getText().toString();
                boolean isValidText = isValid((!TextUtils.isEmpty(typedText)) ? typedText.trim() : typedText);
                // type 1 accepts input that does not match the pattern
                boolean isAnswered = (question.shortAnswerType == 1) ? !isValidText : isValidText;

                // For any type but 1, text the pattern accepts is stored as userAnswer and clears
                // userInvalidAnswer; for type 1 the outcome is reversed. Empty text always goes to
                // the else branch.
                if (typedText.length() > 0 && isAnswered) {

                    answer.userAnswer = mShortAns.getText().toString();
                    answer.userInvalidAnswer = null;
                    // The answered flag is flipped here only when validation mode is on and the
                    // state actually changes, so validateQuestion and onAnswerChanged run once per
                    // transition rather than on every keystroke. The flag already holds the new
                    // value when those calls run.
                    if (!answer.isAnswered && mIsValidating) {
                        answer.isAnswered = true;
                        helper.validateQuestion();
                        mListener.onAnswerChanged(getAdapterPosition(), answer);
                    }
                    // Set again outside the if, so the flag is true even when validation mode is
                    // off.
                    answer.isAnswered = true;
                    mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                    mListener.upDateFormulaQuestion(getAdapterPosition());
                    mShortErrorLayout.setVisibility(View.GONE);
                    // The normal text colour depends on the process type: black for assessments
                    // and dimGray1 otherwise. Pink is kept for errors.
                    if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT)
                        mShortAns.setTextColor(mContext.getResources().getColor(R.color.black));
                    else
                        mShortAns.setTextColor(mContext.getResources().getColor(R.color.dimGray1));

                } else {
                    // An answer marked NA is left untouched by invalid or empty input. The
                    // accepting branch above does not check this flag.
                    if (!answer.markedNa) {
                        if (answer.isAnswered && mIsValidating) {
                            answer.isAnswered = false;
                            helper.validateQuestion();
                            mListener.onAnswerChanged(getAdapterPosition(), answer);
                        }

                        answer.isAnswered = false;
                        answer.userAnswer = null;
                        // The rejected text goes to userInvalidAnswer. For an empty field this is
                        // the empty string, whereas the no-pattern branch stores null.
                        answer.userInvalidAnswer = mShortAns.getText().toString();
                        mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                        mListener.upDateFormulaQuestion(getAdapterPosition());
                        // Only non-empty rejected text shows an error. Clearing the field just
                        // hides the error row and restores the normal colour.
                        if (typedText.length() > 0) {
                            setAnswerErrorText(question);
                        } else {
                            mShortErrorLayout.setVisibility(View.GONE);
                            if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT)
                                mShortAns.setTextColor(mContext.getResources().getColor(R.color.black));
                            else
                                mShortAns.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
                        }
                    }
                }

            } else {
                // Without a pattern, non-empty text is checked only for types 8, 5 and 4. Any
                // other type leaves the answer as it was.
                if (mShortAns.getText().toString().length() > 0) {
                    if (question.shortAnswerType == 8) {
                        // Email validity is decided by MelvodorUtility.isEmailValid on the
                        // untrimmed text.
                        if (MelvodorUtility.getInstance().isEmailValid(mShortAns.getText().toString())) {
                            if (!answer.isAnswered && mIsValidating) {
                                answer.isAnswered = true;
                                helper.validateQuestion();
                                mListener.onAnswerChanged(getAdapterPosition(), answer);
                            }
                            answer.isAnswered = true;
                            answer.userAnswer = mShortAns.getText().toString();
                            answer.userInvalidAnswer = null;
                            mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                            mListener.upDateFormulaQuestion(getAdapterPosition());
                            mShortErrorLayout.setVisibility(View.GONE);
                            if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT)
                                mShortAns.setTextColor(mContext.getResources().getColor(R.color.black));
                            else
                                mShortAns.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
                        } else {
                            // Here the error text is set before the answer fields, the reverse of
                            // the pattern branch; both paths end in the same stored state.
                            if (!answer.markedNa) {
                                setAnswerErrorText(question);
                                if (answer.isAnswered && mIsValidating) {
                                    answer.isAnswered = false;
                                    helper.validateQuestion();
                                    mListener.onAnswerChanged(getAdapterPosition(), answer);
                                }
                                answer.isAnswered = false;
                                answer.userAnswer = null;
                                answer.userInvalidAnswer = mShortAns.getText().toString();
                                mListener.createorUpdateQuestionAnswer(question.questionId, answer,
                                        getAdapterPosition());
                                mListener.upDateFormulaQuestion(getAdapterPosition());
                            }
                        }
                    } else if (question.shortAnswerType == 5) {
                        // Range bounds are inclusive. Example: rangeLow 1 and rangeHigh 10 accept
                        // '1', '10' and '7.5' and reject '10.5'. Text such as 'abc' fails
                        // parseDouble and lands in the catch below.
                        double min = question.rangeLow;
                        double max = question.rangeHigh;
                        try {
                            double ans = Double.parseDouble(mShortAns.getText().toString());
                            if (ans >= min && ans <= max) {
                                if (!answer.isAnswered && mIsValidating) {
                                    answer.isAnswered = true;
                                    helper.validateQuestion();
                                    mListener.onAnswerChanged(getAdapterPosition(), answer);
                                }
                                answer.isAnswered = true;
                                answer.userAnswer = mShortAns.getText().toString();
                                answer.userInvalidAnswer = null;
                                mListener.createorUpdateQuestionAnswer(question.questionId, answer,
                                        getAdapterPosition());
                                mListener.upDateFormulaQuestion(getAdapterPosition());
                                mShortErrorLayout.setVisibility(View.GONE);
                                if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT)
                                    mShortAns.setTextColor(
                                            mContext.getResources().getColor(R.color.black));
                                else mShortAns.setTextColor(
                                        mContext.getResources().getColor(R.color.dimGray1));
                            } else {
                                if (!answer.markedNa) {
                                    setAnswerErrorText(question);
                                    if (answer.isAnswered && mIsValidating) {
                                        answer.isAnswered = false;
                                        helper.validateQuestion();
                                        mListener.onAnswerChanged(getAdapterPosition(), answer);
                                    }
                                    answer.isAnswered = false;
                                    answer.userAnswer = null;
                                    answer.userInvalidAnswer = mShortAns.getText().toString();
                                    mListener.createorUpdateQuestionAnswer(question.questionId, answer,
                                            getAdapterPosition());
                                    mListener.upDateFormulaQuestion(getAdapterPosition());
                                }
                            }
                        } catch (Exception ex) {
                            // Unparsable numbers are handled exactly like out-of-range ones.
                            if (!answer.markedNa) {
                                setAnswerErrorText(question);
                                if (answer.isAnswered && mIsValidating) {
                                    answer.isAnswered = false;
                                    helper.validateQuestion();
                                    mListener.onAnswerChanged(getAdapterPosition(), answer);
                                }
                                answer.isAnswered = false;
                                answer.userAnswer = null;
                                answer.userInvalidAnswer = mShortAns.getText().toString();
                                mListener.createorUpdateQuestionAnswer(question.questionId, answer,
                                        getAdapterPosition());
                                mListener.upDateFormulaQuestion(getAdapterPosition());
                            }
                        }

                    } else if (question.shortAnswerType == 4){
                        // rangeLow and rangeHigh are day offsets from now, truncated to int.
                        int min = (int)question.rangeLow;
                        int max = (int)question.rangeHigh;
                        // swap so that min <= max
                        if(min > max) min = min + max - (max = min);
                        // When the answer is marked NA, the date check is skipped and the text is
                        // stored through the else branch as an accepted answer.
                        if (!answer.markedNa && !MelvodorUtility.checkIfValidDates(mContext, mShortAns.getText().toString(), min,
                                max)) {
                            if (answer.isAnswered && mIsValidating) {
                                answer.isAnswered = false;
                                helper.validateQuestion();
                                mListener.onAnswerChanged(getAdapterPosition(), answer);
                            }
                            answer.isAnswered = false;
                            answer.userAnswer = null;
                            answer.userInvalidAnswer = mShortAns.getText().toString();
                            mListener.createorUpdateQuestionAnswer(question.questionId, answer,
                                    getAdapterPosition());
                            mListener.upDateFormulaQuestion(getAdapterPosition());
                            // Unlike the generic date message in setAnswerErrorText, this shows
                            // the actual allowed span. With min -3 and max 7 it prints the dates
                            // three days before and seven days after now, in the EVAL_DATE
                            // pattern.
                            mShortErrorLayout.setVisibility(View.VISIBLE);
                            mShortAns.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                            DateTimeFormatter formatter = DateTimeFormat.forPattern(
                                    I18nUtil.DatePatterns.EVAL_DATE.toString());
                            DateTime currentDateTime = new DateTime();
                            String minDate = formatter.print(currentDateTime.plusDays(min));
                            String maxDate = formatter.print(currentDateTime.plusDays(max));
                            mShortErrorText.setText(mContext.getString(R.string.date_within_range, minDate, maxDate));
                        }else{
                            if (!answer.isAnswered && mIsValidating) {
                                answer.isAnswered = true;
                                helper.validateQuestion();
                                mListener.onAnswerChanged(getAdapterPosition(), answer);
                            }
                            answer.isAnswered = true;
                            answer.userAnswer = mShortAns.getText().toString();
                            answer.userInvalidAnswer = null;
                            mListener.createorUpdateQuestionAnswer(question.questionId, answer,
                                    getAdapterPosition());
                            mListener.upDateFormulaQuestion(getAdapterPosition());
                            mShortErrorLayout.setVisibility(View.GONE);
                            if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT)
                                mShortAns.setTextColor(
                                        mContext.getResources().getColor(R.color.black));
                            else mShortAns.setTextColor(
                                    mContext.getResources().getColor(R.color.dimGray1));
                        }
                    }
                } else {
                    // Clearing the field unanswers a non-NA answer and drops both the valid and
                    // the invalid text, so nothing of the old entry is kept.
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
                        mShortErrorLayout.setVisibility(View.GONE);
                        if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT)
                            mShortAns.setTextColor(mContext.getResources().getColor(R.color.black));
                        else
                            mShortAns.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
                    }
                }
            }
        }
    };

    /**
     * Every argument is forwarded to the base class. Only the views, the entry state and the
     * process type are kept here, and the inflated input type is captured before any bind changes
     * it.
     */
    public ShortViewHolder(View view, Context context, ImageLoader loader,
                           ViewHolderInteraction listener, boolean preview, int counter, ProcessActivity.State state,

                           int attachmentCount, ArrayList<Long> submittedUri, ArrayList<Long> task_submittedUri, SubmissionMetaData metaData, int processType) {
        super(view, context, loader, listener, preview, counter, state,
                attachmentCount, submittedUri, task_submittedUri, metaData, processType);

        mShortAns = (EditText) view.findViewById(R.id.short_ans);
        defaultInputType = mShortAns.getInputType();
        mShortErrorLayout = view.findViewById(R.id.short_error_layout);
        mShortErrorText = (TextView) view.findViewById(R.id.short_error_text);
        mBarcodeScan = (ImageView) view.findViewById(R.id.barcode_scan);
        this.state = state;
        this.processType = processType;
        WLogger.e(this, "In ShortViewHolder Current Entry Type is : " + state);
    }


    /**
     * Turns the field pink and shows the error row, then fills in the message by answer type. Type
     * 0 hides the row again, so only the pink text remains. Types outside 0 to 8 keep the row
     * visible with whatever message it last held.
     */
    private void setAnswerErrorText(Question q) {
        mShortAns.setTextColor(mContext.getResources().getColor(R.color.color_pink));
        mShortErrorLayout.setVisibility(View.VISIBLE);
        switch (q.shortAnswerType) {
            case 0:
                mShortErrorLayout.setVisibility(View.GONE);
                break;
            case 1:
                mShortErrorText.setText(mContext.getString(R.string.comment_text_error));
                break;
            case 2:
                mShortErrorText.setText(mContext.getString(R.string.comment_num_error));
                break;
            case 3:
                mShortErrorText.setText(mContext.getString(R.string.enter_percent));
                break;
            case 4:
                mShortErrorText.setText(mContext.getString(R.string.enter_date_range));
                break;
            case 5:
                // '#.##' drops trailing zeros and keeps at most two decimals: 3.0 prints as '3'
                // and 2.5 as '2.5'.
                DecimalFormat formatter = MelvodorUtility.getUSLocaleNumberFormatter("#.##");
                mShortErrorText.setText(mContext.getString(R.string.ans_range_error, formatter.format(q.rangeLow), formatter.format(q.rangeHigh)));
                break;
            case 6:

                // Both bounds above zero give the min-max message. A zero low bound gives the max
                // message and is checked before a zero high bound, so low 0 with high 50 reads as
                // at most 50. A negative bound matches no branch, and the text is left as before.
                if (q.rangeHigh > 0 && q.rangeLow > 0)
                    mShortErrorText.setText(mContext.getString(R.string.entered_characters_min_max,
                            (int) q.rangeLow, (int) q.rangeHigh));
                else if (q.rangeLow == 0)
                    mShortErrorText.setText(mContext.getString(R.string.entered_max_characters, (int) q.rangeHigh));
                else if (q.rangeHigh == 0)
                    mShortErrorText.setText(mContext.getString(R.string.entered_min_characters, (int) q.rangeLow));
                break;
            case 7:
                mShortErrorText.setText(mContext.getString(R.string.enter_decimal));
                break;
            case 8:
                mShortErrorText.setText(mContext.getString(R.string.comment_email_error));
                break;
        }
    }

    /**
     * Starts from the generic 'enter' hint, so types with no case of their own still get one, then
     * overrides it by answer type.
     */
    private void setAnswerHint(Question q) {
        mShortAns.setHint(mContext.getString(R.string.enter));
        switch (q.shortAnswerType) {
            case 0:
            case 1:
                if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT)
                    mShortAns.setHint(mContext.getString(R.string.answer_here));
                else
                    mShortAns.setHint(mContext.getString(R.string.enter_text));
                break;
            case 2:
                mShortAns.setHint(mContext.getString(R.string.ans_number_hint));
                break;
            case 3:
                mShortAns.setHint("%");
                break;
            case 4:
                mShortAns.setHint("mm/dd/yyyy");
                break;
            case 5:
                // Boxed so toString gives the Double form: bounds 1 and 10 show as '1.0 - 10.0'.
                Double low = q.rangeLow;
                Double high = q.rangeHigh;
                mShortAns.setHint(low.toString() + " - " + high.toString());
                break;
            case 6:
                // Uses the same bound selection as the type 6 error message.
                if (q.rangeHigh > 0 && q.rangeLow > 0)
                    mShortAns.setHint(mContext.getString(R.string.enter_characters_min_max,
                            (int) q.rangeLow, (int) q.rangeHigh));
                else if (q.rangeLow == 0)
                    mShortAns.setHint(mContext.getString(R.string.enter_max_characters, (int) q.rangeHigh));
                else if (q.rangeHigh == 0)
                    mShortAns.setHint(mContext.getString(R.string.enter_min_characters, (int) q.rangeLow));
                break;
            case 7:
                mShortAns.setHint("0.0");
                break;
            case 8:
                mShortAns.setHint("email@domain.com");
                break;
        }

    }

    /**
     * Scan handling is left to the listener for this row's position, with the false argument
     * passed through as given.
     */
    private void setBarcodeScannerAction() {

        mBarcodeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onBarcodeScanClicked(getAdapterPosition(), false);
            }
        });
    }


    /**
     * Fills a formula question's field from mListener.evaluateFormula and reads the result as a
     * date plus or minus whole days. The field is made non-focusable, so its value is set only by
     * code.
     */
    private void setFormulaShort() {
        mShortAns.setFocusable(false);
        WLogger.d(this, "Formula : " + question.formulaExpression);
        String replacedText = mListener.evaluateFormula(question.formulaExpression);
        WLogger.i(this, "Replaced text " + replacedText);
        // An empty result clears the field and sends an analytics event; the answer itself is not
        // changed.
        if (TextUtils.isEmpty(replacedText)) {
            mShortAns.setText("");
            FirebaseAnalyticsHelper.sendCustomEvents(mContext, "Null Expression !!");
        } else {
            // The listener can return the 'imported field not answered' text itself. It is shown
            // as an error rather than written into the field, and the answer is left as it is.
            if (replacedText.equals(mContext.getString(R.string.imported_field_not_answered))) {
                mShortAns.setText(null);
                mShortErrorLayout.setVisibility(View.VISIBLE);
                mShortErrorText.setText(mContext.getString(R.string.imported_field_not_answered));
            } else if (replacedText.contains("$")) {
                if (!answer.markedNa) {
                    if (answer.isAnswered && mIsValidating) {
                        answer.isAnswered = false;
                        helper.validateQuestion();
                        mListener.onAnswerChanged(getAdapterPosition(), answer);
                    }
                    mShortAns.setText(null);
                    mShortErrorLayout.setVisibility(View.VISIBLE);
                    mShortErrorText.setText(mContext.getString(R.string.imported_field_not_answered));
                    answer.userAnswer = null;
                    answer.isAnswered = false;
                    mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                }
            } else {
                // Math.average, Math.max and Math.min are shortened to their bare names. The text
                // then still goes on to date parsing below.
                if (replacedText.contains("Math")) {
                    if (replacedText.contains("average")) {
                        replacedText = replacedText.replace("Math.average", "average");
                    }
                    if (replacedText.contains("max")) {
                        replacedText = replacedText.replace("Math.max", "max");
                    }
                    if (replacedText.contains("min")) {
                        replacedText = replacedText.replace("Math.min", "min");
                    }
                }
                if (replacedText != null) {
                    // expected form: <date>+<days> or <date>-<days>
                    String[] multiSplit = replacedText.split("-|\\+");
                    String dateText = multiSplit[0];

                    // The date is parsed in the user session's time zone, then printed with the
                    // plain EVAL_DATE formatter.
                    DateTimeFormatter fmt = I18nUtil.getDateTimeFormatter(
                            I18nUtil.DatePatterns.EVAL_DATE.toString(),
                            ((MelvodorApplication) (mContext.getApplicationContext())).getUserSession().getCurrentTimeZone());

                    try {
                        DateTime date = fmt.parseDateTime(dateText);
                        int noOfDays = multiSplit.length > 1 ? Integer.parseInt(multiSplit[1]) : 0;
                        if (replacedText.contains("+")) {
                            date = date.plusDays(noOfDays);

                        } else if (replacedText.contains("-")) {
                            date = date.minusDays(noOfDays);

                        }

                        DateTimeFormatter fmt1 = DateTimeFormat.forPattern(
                                I18nUtil.DatePatterns.EVAL_DATE.toString());
                        String evaluatedDate = fmt1.print(date);
                        // On success only the field text is set. With the watcher attached, this
                        // setText is what checks and stores the answer.
                        mShortAns.setText(evaluatedDate);
                    } catch (Exception e) {
                        // Any failure, including a non-numeric day count, marks a non-NA answer
                        // unanswered and keeps the current field text as the invalid answer.
                        if (!answer.markedNa) {
                            WLogger.i(this, "Not a date");
                            if (answer.isAnswered && mIsValidating) {
                                answer.isAnswered = false;
                                helper.validateQuestion();
                                mListener.onAnswerChanged(getAdapterPosition(), answer);
                            }
                            answer.isAnswered = false;
                            answer.userAnswer = null;
                            answer.userInvalidAnswer = mShortAns.getText().toString();
                            mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                            mListener.upDateFormulaQuestion(getAdapterPosition());
                        }
                    }
                }
            }
        }

    }

    /**
     * Prepares the field for editing on each bind. The watcher is removed first so that restoring
     * the saved answer does not fire it. This also stops repeated binds from registering it twice,
     * since addTextChangedListener keeps every listener added.
     */
    private void setShortEditView() {
        mShortAns.removeTextChangedListener(textChangeListener);
        helper.validateQuestion();
        mShortAns.setMovementMethod(new LinkMovementMethod());
        setAnswerHint(question);
        // The barcode button follows focus only when the organisation supports barcodes and the
        // entry state is neither FILL_SURVEY nor FILL_MUDULES. Otherwise its visibility is not
        // touched here.
        mShortAns.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Organization organization = ((MelvodorApplication) (mContext.getApplicationContext()))
                        .getOrganization();
                if (organization != null && organization.barCodeSupport &&
                        state != ProcessActivity.State.FILL_SURVEY && state != ProcessActivity.State.FILL_MUDULES) {
                    if (hasFocus) mBarcodeScan.setVisibility(View.VISIBLE);
                    else mBarcodeScan.setVisibility(View.GONE);
                }
            }
        });
        mShortAns.setEnabled(true);
        // Both filters run on each edit. The first rejects a whole insertion if any character
        // falls outside 0x00-0x7F, so pasting mixed text inserts nothing. LengthFilter caps the
        // field at 100 characters.
        mShortAns.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }

                // only ASCII input is accepted
                if (source.toString().matches("[\\x00-\\x7F]+")) {
                    return source;
                }
                return "";
            }
        },
            new InputFilter.LengthFilter(100)
        });
        // Types not listed here use the input type the EditText was inflated with.
        int type = question.shortAnswerType;
        // Email and numeric types get matching keyboards. All four numeric types (2, 3, 5 and 7)
        // allow a sign and a decimal point.
        if (type == 8) {
            mShortAns.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        } else if (type == 5 ||
                type == 7 ||
                type == 2 ||
                type == 3) {
            mShortAns.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if(type == 4){
            mShortAns.setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        } else {
            mShortAns.setInputType(defaultInputType);
        }
        // The pattern is reloaded per bind. A null result sends the watcher to its per-type
        // branch.
        sPattern = MelvodorConstants.getPattern(question);
        // Restored while the watcher is detached, so this setText does not save the answer again.
        if (answer.userAnswer != null && answer.userAnswer.trim().length() > 0 && !answer.markedNa) {
            mShortAns.setText(answer.userAnswer);
        }

        // Clears any click handler left from an earlier date bind; only the date branch below
        // installs one again.
        mShortAns.setFocusableInTouchMode(true);
        mShortAns.setOnClickListener(null);
        // Date questions attach the watcher and check the restored text against the day range.
        // They then either evaluate the formula or make the field non-focusable and open the
        // picker on click, so typed text is not used.
        if (question.shortAnswerType == 4) {
            mShortAns.addTextChangedListener(textChangeListener);
            String userAns = mShortAns.getText().toString();
            int min = (int)question.rangeLow;
            int max = (int)question.rangeHigh;
            if (!answer.markedNa && !MelvodorUtility.checkIfValidDates(mContext, userAns, min, max)) {
                setAnswerErrorText(question);
            }
            if (question.isFormula) {
                setFormulaShort();
            }else{
                mShortAns.setFocusable(false);
                mShortAns.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDatePickerDialog();
                    }
                });
            }
        }else
            mShortAns.addTextChangedListener(textChangeListener);
        // This setText runs with the watcher attached, so the restored answer, or the empty text,
        // goes through the same checks as typing.
        if (!TextUtils.isEmpty(answer.userAnswer) && !answer.markedNa) mShortAns.setText(answer.userAnswer);
        else mShortAns.setText("");
    }

    /**
     * Opens a date picker on the device's current date, bounded by the question's day offsets, and
     * saves an in-range pick as the answer.
     */
    private void showDatePickerDialog(){
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(mContext,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedyear,
                                          int selectedmonth, int selectedday) {

                        final SimpleDateFormat dateFormatter = new SimpleDateFormat(
                                "mm/dd/yyyy", Locale.US);
                        Date date = null;
                        try {
                            // DatePicker months start at 0, so 1 is added before the text is
                            // built, parsed and formatted back.
                            date = dateFormatter.parse((selectedmonth + 1)+ "/" + selectedday
                                    + "/" + selectedyear);
                        } catch (ParseException e) {
                            WLogger.i(this,"Error occurred ->" + e.toString());

                        }
                        String formatedDate = dateFormatter.format(date);
                        WLogger.i(this,"This is the current Date "+formatedDate );
                        // The attached watcher runs on this setText before the range check below.
                        mShortAns.setText(formatedDate);
                        int min = (int)question.rangeLow;
                        int max = (int)question.rangeHigh;
                        if(min > max) min = min + max - (max = min);
                        // An out-of-range pick keeps what the watcher stored for it (unanswered,
                        // the date in userInvalidAnswer). The pink text and the error line mark it.
                        if (!answer.markedNa && !MelvodorUtility.checkIfValidDates(mContext, formatedDate, min, max)) {
                            mShortErrorLayout.setVisibility(View.VISIBLE);
                            mShortAns.setTextColor(mContext.getResources().getColor(R.color.color_pink));
                            mShortErrorText.setText(mContext.getString(R.string.enter_date_range));
                            return;
                        }
                        else{
                            if (processType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT)
                                mShortAns.setTextColor(mContext.getResources().getColor(R.color.black));
                            else
                                mShortAns.setTextColor(mContext.getResources().getColor(R.color.dimGray1));
                            mShortErrorLayout.setVisibility(View.GONE);
                        }
                        // For an in-range pick, the answer is also stored and saved here directly.
                        if (!answer.isAnswered && mIsValidating) {
                            answer.isAnswered = true;
                            helper.validateQuestion();
                            mListener.onAnswerChanged(getAdapterPosition(), answer);
                        }
                        answer.isAnswered = true;
                        answer.userAnswer = formatedDate;
                        mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
                        mListener.upDateFormulaQuestion(getAdapterPosition());
                    }
                }, year, month, day);
        // Bounds are computed in the user session's time zone, moved by the offset between the
        // device zone and that zone, then shifted by the day offsets. Example: min -2 and max 5
        // limit the picker to two days back and five days ahead.
        int min = (int)question.rangeLow;
        int max = (int)question.rangeHigh;
        if(min > max) min = min + max - (max = min);
        DateTimeZone dateTimeZone = DateTimeZone.forID(((MelvodorApplication) (mContext.getApplicationContext())).getUserSession().getCurrentTimeZone());
        MutableDateTime minDateTime = new MutableDateTime(dateTimeZone);
        minDateTime.addMillis((int)I18nUtil.getTzOffsetDifference(I18nUtil.getMobileTimeZone().getID(),
                ((MelvodorApplication) (mContext.getApplicationContext())).getUserSession().getCurrentTimeZone()));
        MutableDateTime maxDateTime = new MutableDateTime(dateTimeZone);
        maxDateTime.addMillis((int)I18nUtil.getTzOffsetDifference(I18nUtil.getMobileTimeZone().getID(),
                ((MelvodorApplication) (mContext.getApplicationContext())).getUserSession().getCurrentTimeZone()));
        minDateTime.addDays(min);
        maxDateTime.addDays(max);
        // A zero offset leaves that side of the picker open, so 0 means no limit rather than
        // today. The minimum is set one second earlier than the computed instant.
        if(min != 0)
            mDatePicker.getDatePicker().setMinDate(minDateTime.getMillis() - 1000);
        if(max != 0)
            mDatePicker.getDatePicker().setMaxDate(maxDateTime.getMillis());
        mDatePicker.show();
    }


    /**
     * Text must match the whole pattern, and a lone '-' or '.' is refused even if the pattern
     * would accept it.
     */
    private boolean isValid(CharSequence input) {

        return sPattern.matcher(input).matches() && !input.equals("-") && !input.equals(".");
    }

    /**
     * Runs on each bind. The base class binds first, before anything here reads question, answer
     * or mIsPreview.
     */
    @Override
    public void updateQuestion(boolean isRecycled, Question q, Answer ans, List<EvaluationEvidence> evidenceList, boolean isPreview) {
        baseUpdateQuestion(isRecycled, q, ans, evidenceList, isPreview);
        // Preview shows the stored answer read-only, blank for NA, with the error row hidden and
        // no watcher or barcode action set up.
        if (mIsPreview) {
            mShortAns.setEnabled(false);
            mShortAns.setFocusable(false);
            if (answer.markedNa) {
                mShortAns.setText("");
            } else {
                mShortAns.setText(answer.userAnswer);

            }
            mShortErrorLayout.setVisibility(View.GONE);
        } else {
            setShortEditView();
            setBarcodeScannerAction();
        }
    }
}
