/*
 * Room result holder that embeds a request's columns and a User's columns side by side in one row;
 * two holders are equal when both the request and the user are equal, and the hash combines the
 * two.
 */
package com.android.melvodor.data.local.entity.process.evaluation_request;

import androidx.room.Embedded;

import com.android.melvodor.data.local.entity.user.User;

import java.util.Objects;

public class EvaluationRequestWithUser {
    @Embedded
    public EvaluationRequest evaluationRequest;

    @Embedded
    public User requestOwner;

    @Override
    public boolean equals(Object obj){
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EvaluationRequestWithUser that = (EvaluationRequestWithUser) obj;
        return Objects.equals(evaluationRequest, that.evaluationRequest) &&
                Objects.equals(requestOwner, that.requestOwner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(evaluationRequest, requestOwner);
    }
}
