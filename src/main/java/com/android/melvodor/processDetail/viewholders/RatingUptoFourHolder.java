/*
 * Shows a rating question with up to four option labels above a list of elements to rate.
 * updateQuestion validates, shows one label per option and binds RatingUptoFourAdapter with this
 * holder as its callback. When a rating changes, onRatingAnsChanged writes every element's rating
 * as a JSON array into answer.userRatingAnswer and reports it to the listener. Tapping a label
 * opens a dialog with that option's full text.
 */
package com.android.melvodor.processDetail.viewholders;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.RatingQuestion;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.processDetail.viewholders.adapter.RatingAnsChangeListner;
import com.android.melvodor.processDetail.viewholders.adapter.RatingUptoFourAdapter;
import com.android.melvodor.util.WLogger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RatingUptoFourHolder extends BaseViewHolder implements UpdateQuestion, RatingAnsChangeListner {

    private RecyclerView mElemList;

    /**
     * Labels for options 0 to 3. Each label's click opens showDialog with its own fixed index.
     */
    private TextView mAnswer1, mAnswer2, mAnswer3, mAnswer4;

    private int mHeight;

    public RatingUptoFourHolder(View itemView, Context context, ImageLoader imageLoader,
                                ViewHolderInteraction listener, boolean isPreview, int processExecutionStatus,
                                ProcessActivity.State mState, int position, ArrayList<Long> elementIds,
                                ArrayList<Long> selectedElementIds, SubmissionMetaData submissionMetaData, int processType) {
        super(itemView, context, imageLoader, listener, isPreview, processExecutionStatus,
                mState, position, elementIds, selectedElementIds, submissionMetaData, processType);

        mElemList       = (RecyclerView) itemView.findViewById(R.id.elem_list);

        mAnswer1        = (TextView) itemView.findViewById(R.id.answer1);
        mAnswer2        = (TextView) itemView.findViewById(R.id.answer2);
        mAnswer3        = (TextView) itemView.findViewById(R.id.answer3);
        mAnswer4        = (TextView) itemView.findViewById(R.id.answer4);

        // showDialog(n) reads question.options.get(n). For option counts from one to four, a label
        // is visible only when that option exists.
        mAnswer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(0);
            }
        });

        mAnswer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(1);
            }
        });

        mAnswer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(2);
            }
        });

        mAnswer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(3);
            }
        });
    }

    @Override
    public void updateQuestion(boolean isUpdate, Question question, Answer answer, List<EvaluationEvidence> evidenceList, boolean isEditable) {
        baseUpdateQuestion(isUpdate, question, answer, evidenceList, isEditable);

        // Validation runs on every bind, preview included.
        helper.validateQuestion();

        int questionSize    = question.options.size();

        // Shows the first N labels for N options from zero to four. A count above four matches no
        // case, so the labels keep the visibility and text from the holder's previous bind.
        switch (questionSize) {
            case 0:
                mAnswer1.setVisibility(View.GONE);
                mAnswer2.setVisibility(View.GONE);
                mAnswer3.setVisibility(View.GONE);
                mAnswer4.setVisibility(View.GONE);
                break;

            case 1:
                mAnswer1.setVisibility(View.VISIBLE);
                mAnswer2.setVisibility(View.GONE);
                mAnswer3.setVisibility(View.GONE);
                mAnswer4.setVisibility(View.GONE);

                mAnswer1.setText(question.options.get(0).optionValue);
                break;

            case 2:
                mAnswer1.setVisibility(View.VISIBLE);
                mAnswer2.setVisibility(View.VISIBLE);
                mAnswer3.setVisibility(View.GONE);
                mAnswer4.setVisibility(View.GONE);

                mAnswer1.setText(question.options.get(0).optionValue);
                mAnswer2.setText(question.options.get(1).optionValue);
                break;

            case 3:
                mAnswer1.setVisibility(View.VISIBLE);
                mAnswer2.setVisibility(View.VISIBLE);
                mAnswer3.setVisibility(View.VISIBLE);
                mAnswer4.setVisibility(View.GONE);

                mAnswer1.setText(question.options.get(0).optionValue);
                mAnswer2.setText(question.options.get(1).optionValue);
                mAnswer3.setText(question.options.get(2).optionValue);
                break;

            case 4:
                mAnswer1.setVisibility(View.VISIBLE);
                mAnswer2.setVisibility(View.VISIBLE);
                mAnswer3.setVisibility(View.VISIBLE);
                mAnswer4.setVisibility(View.VISIBLE);

                mAnswer1.setText(question.options.get(0).optionValue);
                mAnswer2.setText(question.options.get(1).optionValue);
                mAnswer3.setText(question.options.get(2).optionValue);
                mAnswer4.setText(question.options.get(3).optionValue);
                break;
        }


        // This holder is the adapter's callback, so rating changes in the list reach
        // onRatingAnsChanged.
        RatingUptoFourAdapter elemAdapter = new RatingUptoFourAdapter(mContext, question, answer, mIsPreview, this);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(mContext);

        mElemList.setLayoutManager(manager);
        mElemList.setAdapter(elemAdapter);
    }


    @Override
    public void onRatingAnsChanged(int ratingAnsPoints) {
        helper.validateQuestion();
        JSONArray ratingArray = new JSONArray();
        // Each element becomes one object, so two elements give a two-object array. A
        // JSONException on one element is logged, and only that element is left out. org.json's
        // put removes a key whose value is null, so an unrated element's object has no answer
        // value keys.
        for (RatingQuestion ratingQuestion : question.ratingQuestions) {
            try {
                JSONObject ratingObj = new JSONObject();
                ratingObj.put("elementId", ratingQuestion.ratingQuestionId);
                ratingObj.put("elementAnswerValue", ratingQuestion.answerValue);
                ratingObj.put("elementName", ratingQuestion.elementName);
                ratingObj.put("elementAnswerId", ratingQuestion.answerValue);
                ratingArray.put(ratingObj);
            } catch (JSONException e) {
                WLogger.e(this, "Converting Rating element to JsonObject Exception : " + e.getMessage());
            }
        }

        // The array is stored as a string on the answer before the listener calls. Those calls run
        // in this order: answer changed, save, start time, then the rating points.
        answer.userRatingAnswer = ratingArray.toString();
        WLogger.e(this, "Answer Changed - " + answer.userRatingAnswer);
        mListener.onAnswerChanged(getAdapterPosition(), answer);
        mListener.createorUpdateQuestionAnswer(question.questionId, answer, getAdapterPosition());
        mListener.updateStartTime(getAdapterPosition());
        mListener.onRatingAnswerChanged(getAdapterPosition(), ratingAnsPoints);
    }

    /**
     * Shows the full text of the option at position in a dialog with a centered message.
     * builder.show() comes first because the message TextView exists only once the dialog's
     * content is built. Before that, findViewById would return null.
     */
    private void showDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setMessage(question.options.get(position).optionValue);
        AlertDialog dialog = builder.show();

        TextView messageText = (TextView)dialog.findViewById(android.R.id.message);
        try {
            messageText.setGravity(Gravity.CENTER);
        } finally {
            dialog.show();
        }

    }
}
