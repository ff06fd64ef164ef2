/*
 * Pairs an Evaluation with its owning User as one Room result row, with @Embedded mapping the
 * row's columns onto both objects; equals, hashCode and toString delegate to the two parts.
 */
package com.android.melvodor.data.local.entity.process.evaluation;

import androidx.room.Embedded;

import com.android.melvodor.data.local.entity.user.User;

import java.util.Objects;

public class EvaluationWithUser
{
    @Embedded
    public Evaluation evaluation;
    @Embedded
    public User owner;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EvaluationWithUser that = (EvaluationWithUser) o;
        return Objects.equals(evaluation, that.evaluation) && Objects.equals(owner, that.owner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(evaluation, owner);
    }

    @Override
    public String toString() {
        return "EvaluationWithUser{" +
                "evaluation=" + evaluation +
                ", owner=" + owner +
                '}';
    }
}
