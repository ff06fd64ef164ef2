/*
 * Shows a score question as a number with a matching smiley and, outside preview, asks the
 * listener to open a picker when the box is tapped. updateQuestion reads the score from
 * answer.userAnswer and shows it one lower than stored. It picks one of four smiley drawables by
 * that shown value, then sets the box background by preview state.
 */
package com.android.melvodor.processDetail.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class NPSViewHolder extends BaseViewHolder implements UpdateQuestion {

    private ImageView mSmilyImage;

    private TextView mAnsText;
    /**
     * Tappable box holding the score; its background marks whether the question can be edited.
     */
    private LinearLayout mNpsLayout;
    private View mLineView;

    public NPSViewHolder(View itemView, Context mContext, ImageLoader imageLoader, ViewHolderInteraction listener, boolean isPreview,
                         int processExecutionStatus, ProcessActivity.State mState, int position,
                         ArrayList<Long> elementIds, ArrayList<Long> selectedElementIds, SubmissionMetaData submissionMetaData, int processType) {
        super(itemView, mContext, imageLoader, listener, isPreview, processExecutionStatus, mState, position, elementIds, selectedElementIds, submissionMetaData, processType);

        mSmilyImage = itemView.findViewById(R.id.smile_image);
        mLineView   = itemView.findViewById(R.id.line_view);

        mAnsText = itemView.findViewById(R.id.ans_text);

        mNpsLayout = (LinearLayout) itemView.findViewById(R.id.nps_layout);
    }

    @Override
    public void updateQuestion(boolean isUpdate, Question question, Answer answer, List<EvaluationEvidence> evidenceList, boolean isEditable) {
        baseUpdateQuestion(isUpdate, question, answer, evidenceList, isEditable);
        // When userAnswer is empty, this method clears the score text and hides the line and the
        // smiley.
        int scale = 0;
        // A non-empty userAnswer must parse as an integer, because Integer.parseInt throws
        // NumberFormatException otherwise.
        if (!TextUtils.isEmpty(answer.userAnswer)) {
            // Stored answer is one above the displayed score
            scale = Integer.parseInt(answer.userAnswer) - 1;
            mAnsText.setText(String.valueOf(scale));
            mLineView.setVisibility(View.VISIBLE);
            mSmilyImage.setVisibility(View.VISIBLE);

            // Bands on the shown value: 9–10 happy, 7–8 neutral, 5–6 sad. Anything else, including
            // 0–4 and values outside 0–10, gets the very sad smiley. Example: stored "8" gives 7,
            // shown as "7" with the neutral smiley.
            switch (scale){
                case 5:
                case 6:
                    mSmilyImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.sad_smiley));
                    break;
                case 7:
                case 8:
                    mSmilyImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.neutral_smiley));
                    break;
                case 9:
                case 10:
                    mSmilyImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.happy_smiley));
                    break;
                default:
                    mSmilyImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.verysad_smiley));

            }
        } else {
            mAnsText.setText("");
            mLineView.setVisibility(View.GONE);
            mSmilyImage.setVisibility(View.GONE);
        }

        // The click listener is attached and validation runs only outside preview. A preview bind
        // leaves both untouched.
        if (!mIsPreview){
            mNpsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.showOptionToSelect(getAdapterPosition(), 12, -1);
                }
            });
            helper.validateQuestion();
        }

        // Runs in both modes: inactive background in preview, active otherwise.
        mNpsLayout.setBackgroundResource(mIsPreview ? R.drawable.attachment_background_inactive : R.drawable.attachment_background_active);
    }
}
