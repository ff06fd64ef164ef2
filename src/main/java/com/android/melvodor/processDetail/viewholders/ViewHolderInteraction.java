/*
 * Declares the callbacks that question view holders use to reach their host. They report answer,
 * rating, comment and start-time changes by question position, trigger attachment, barcode, GPS,
 * preview and evidence actions, and ask for data back: a location, a prior question by two int
 * ids, a formula result and whether a question id is last. The interface sets no call order; each
 * implementer decides how positions map to its own question list.
 */
package com.android.melvodor.processDetail.viewholders;

import android.location.Location;
import android.view.View;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.model.evaluation.MelvodorQuestionAnswerSummary;

import java.util.List;

public interface ViewHolderInteraction {
    boolean isSubmit();

    void onAnswerChanged(int position, Answer answer);

    void onAttachmentClick(int questionPosition, int evId, long questionId);

    void onPreviewClick();

    void onRemoveSingleEvidence(int questionPosition, int filePosition);

    void onSummaryClick(int position, int qid, List<MelvodorQuestionAnswerSummary> summary);

    void onDirectSubmit(View view);

    void updateStartTime(int position);

    void onCommentValidate(int position);

    void onRemovedClick(final int questionPosition);

    Location getLocation();

    void requestForGPS(final int questionPosition);

    void showOptionToSelect(final int evIndex, int qIndex, int evId);

    void onRatingAnswerChanged(final int questionPosition, final int stars);

    void upDateFormulaQuestion(int position);

    void addAndRemoveDependentQuestion(int position);

    Question getPreQuestion(int questionId, int parentId);

    /**
     * Evaluates the given formula.
     *
     * @param formula The formula to evaluate.
     * @return The evaluated result.
     */
    String evaluateFormula(String formula);

    void onBarcodeScanClicked(int qIndex, boolean qrcode);

    /**
     * parentId is a long here while getPreQuestion takes an int parentId, so code passing an id
     * from one call to the other must widen or narrow it.
     */
    void createorUpdateQuestionAnswer(long parentId,Answer answer, int dependentQuestionIndex);

    boolean isLastQuestion(long questionId);
}
