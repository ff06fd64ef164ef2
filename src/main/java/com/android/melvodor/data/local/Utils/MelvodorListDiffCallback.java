/*
 * Lets DiffUtil compare two snapshots of a RecyclerView list of evaluations, evaluation requests,
 * groups of either, or outbox items. areItemsTheSame matches rows by id fields chosen from the old
 * item's runtime type. areContentsTheSame then decides whether a matched row needs rebinding,
 * using equals. When isSearchType is set, contents never match.
 */
package com.android.melvodor.data.local.Utils;

import androidx.recyclerview.widget.DiffUtil;

import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestsGroup;
import com.android.melvodor.data.local.entity.process.submission.OutBoxItem;
import com.android.melvodor.util.WLogger;

import java.util.List;

public class MelvodorListDiffCallback<T> extends DiffUtil.Callback {
    private final List<T> mOldList;
    private final List<T> mNewList;

    //if search type, contents are never reported as the same so that every item is rebound,
    //as search results have no unique field to compare contents by
    private boolean isSearchType = false;

    /**
     * Both lists are held by reference; DiffUtil reads them through the size and position
     * callbacks.
     */
    public MelvodorListDiffCallback(List<T> mOldList, List<T> mNewList, boolean isSearchType) {
        this.mOldList = mOldList;
        this.mNewList = mNewList;
        this.isSearchType = isSearchType;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (isSearchType) {
            return false;
        }

        // Relies on each element type's equals; with the default identity equals, only the same
        // instance counts as unchanged.
        return mOldList.get(oldItemPosition).equals(mNewList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The new item is cast to the old item's type, so both positions are expected to hold the
        // same class.
        if (mOldList.get(oldItemPosition) instanceof Evaluation) {
            return ((Evaluation) (mOldList.get(oldItemPosition))).evaluationId == ((Evaluation) mNewList.get(newItemPosition)).evaluationId;

        } else if (mOldList.get(oldItemPosition) instanceof EvaluationRequest) {
            // An evaluation request matches only when both evalId and requestId are equal: evalId
            // 7 with requestId 3 against evalId 7 with requestId 4 is a different row.
            return ((EvaluationRequest) (mOldList.get(oldItemPosition))).evalId == ((EvaluationRequest) mNewList.get(newItemPosition)).evalId
                    && ((EvaluationRequest) (mOldList.get(oldItemPosition))).requestId == ((EvaluationRequest) mNewList.get(newItemPosition)).requestId;

        } else if (mOldList.get(oldItemPosition) instanceof EvaluationGroup) {
            return ((EvaluationGroup) (mOldList.get(oldItemPosition))).groupId == ((EvaluationGroup) mNewList.get(newItemPosition)).groupId;

        } else if (mOldList.get(oldItemPosition) instanceof EvaluationRequestsGroup) {
            // Groups of evaluation requests are matched by the evalId of their grouped
            // evaluationRequest.
            return ((EvaluationRequestsGroup) (mOldList.get(oldItemPosition))).getGroupedEvlautionRequests().evaluationRequest.evalId == ((EvaluationRequestsGroup) mNewList.get(newItemPosition)).getGroupedEvlautionRequests().evaluationRequest.evalId;

        } else if (mOldList.get(oldItemPosition) instanceof OutBoxItem) {
            return ((OutBoxItem) (mOldList.get(oldItemPosition))).offlineRequests.offlineRequestId == ((OutBoxItem) mNewList.get(newItemPosition)).offlineRequests.offlineRequestId;
        }else {
            WLogger.e(this,"Unhandled DiffCallbackType ");
        }
        // For an unhandled type no item ever matches, so DiffUtil treats every row as removed and
        // reinserted.
        return false;
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // Delegates to DiffUtil's default, which returns null, so changed rows are fully rebound
        // instead of receiving a partial payload.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
