/*
 * Shows the answer for an external-query question and lets the user pick one from a list or by
 * barcode scan. updateQuestion runs baseUpdateQuestion first. Outside preview it then wires the
 * answer text to open option type 10 and decides whether the scan button is shown. The stored
 * answer text and a background for preview or edit mode are set in both modes.
 */
package com.android.melvodor.processDetail.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.processDetail.ProcessActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.ArrayList;
import java.util.List;

public class ExternalQueryViewHolder extends BaseViewHolder implements UpdateQuestion {
    private ImageView mBarcodeScan;
    private TextView mAnsText;

    /**
     * Kept from the constructor to hide the barcode button in fill-survey and fill-module states.
     */
    private ProcessActivity.State state;


    public ExternalQueryViewHolder(View itemView, Context context, ImageLoader imageLoader, ViewHolderInteraction listener, boolean isValidating, int type, ProcessActivity.State state, int position, ArrayList<Long> evidencesToBeSynced, ArrayList<Long> evidencesToBeDeleted, SubmissionMetaData submissionMetaData, int lastQuestionEvaluationTime) {
        super(itemView, context, imageLoader, listener, isValidating, type, state, position, evidencesToBeSynced, evidencesToBeDeleted, submissionMetaData, lastQuestionEvaluationTime);
        mAnsText = itemView.findViewById(R.id.ans_text);
        mBarcodeScan = itemView.findViewById(R.id.barcode_scan);
        this.state = state;
    }



    /**
     * Reports the holder's current adapter position with a false flag to the listener, which
     * handles the scan.
     */
    private void setBarcodeScannerAction() {
        mBarcodeScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onBarcodeScanClicked(getAdapterPosition(), false);
            }
        });
    }

    @Override
    public void updateQuestion(boolean isValidating,Question model, Answer answer, List<EvaluationEvidence> evidences, boolean isQuestionLock) {
        baseUpdateQuestion(isValidating,model, answer, evidences, isQuestionLock);

        // Click handlers and barcode visibility are set only in edit mode.
        if (!mIsPreview) {
            mAnsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 10: external query option type
                    mListener.showOptionToSelect(getAdapterPosition(), 10, -1);
                }
            });
            helper.validateQuestion();
            boolean supportBarCode = ((MelvodorApplication) mContext.getApplicationContext()).getOrganization().barCodeSupport;
            // The scan button needs all three conditions: organization barcode support, a state
            // other than FILL_SURVEY or FILL_MUDULES, and barcodeEnabled on the question.
            if (supportBarCode && state != ProcessActivity.State.FILL_SURVEY && state != ProcessActivity.State.FILL_MUDULES && model.barcodeEnabled) {
                mBarcodeScan.setVisibility(View.VISIBLE);
            } else mBarcodeScan.setVisibility(View.GONE);
            // The click listener is attached even when the button is GONE, where it cannot be
            // tapped.
            setBarcodeScannerAction();
        }

        // Text is set only for a non-empty answer. Otherwise the text is cleared.
        if (!TextUtils.isEmpty(answer.userAnswer)) {
            mAnsText.setText(answer.userAnswer);
        } else {
            mAnsText.setText("");
        }

        // Inactive background in preview, active otherwise, so a recycled holder always gets the
        // background for its current mode.
        mAnsText.setBackgroundResource(mIsPreview ? R.drawable.attachment_background_inactive : R.drawable.attachment_background_active);
    }

}
