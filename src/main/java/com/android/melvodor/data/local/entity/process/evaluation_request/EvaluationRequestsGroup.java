/*
 * Room result holder that pairs a count and a minimum due date with one embedded request and its
 * owner, whose columns are flattened into the same row. The getter returns that embedded holder,
 * and equality and hash cover all three fields.
 */
package com.android.melvodor.data.local.entity.process.evaluation_request;

import androidx.room.Embedded;

import java.util.Objects;

public class EvaluationRequestsGroup {
    public int count;
    public long minDueDate;
    @Embedded
    public EvaluationRequestWithUser groupedEvlautionRequest;
    public EvaluationRequestWithUser getGroupedEvlautionRequests(){
        return groupedEvlautionRequest;
    }

    @Override
    public boolean equals(Object obj){
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EvaluationRequestsGroup that = (EvaluationRequestsGroup) obj;
        return count == that.count &&
                minDueDate == that.minDueDate &&
                Objects.equals(groupedEvlautionRequest, that.groupedEvlautionRequest);
    }

    @Override
    public int hashCode() {
        return Objects.hash(count, groupedEvlautionRequest, minDueDate);
    }
}
