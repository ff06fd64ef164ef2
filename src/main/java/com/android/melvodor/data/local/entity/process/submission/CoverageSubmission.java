/*
 * Carries one coverage's submission data: the embedded coverage plus the record id and the
 * client's start and submit times. OutBoxItem.getOutBoxItem copies these into a new
 * SubmissionMetaData. Equality and hashing use all four fields.
 */
package com.android.melvodor.data.local.entity.process.submission;

import androidx.room.Embedded;

import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;

import java.io.Serializable;
import java.util.Objects;

public class CoverageSubmission implements Serializable {

    /**
     * Room maps the coverage's columns from the same result row as the three long fields below,
     * not from a separate query.
     */
    @Embedded
    public EvaluationCoverage evaluationCoverage;
    public long submissionRecordId;
    public long clientSubmissionTime;
    public long clientStartTime;

    public CoverageSubmission() {
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CoverageSubmission that = (CoverageSubmission) o;
        return submissionRecordId == that.submissionRecordId &&
                clientSubmissionTime == that.clientSubmissionTime &&
                clientStartTime == that.clientStartTime &&
                Objects.equals(evaluationCoverage, that.evaluationCoverage);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal submissions hash alike.
        return Objects.hash(evaluationCoverage, submissionRecordId, clientSubmissionTime, clientStartTime);
    }

    @Override
    public String toString() {
        return "CoverageSubmission{" +
                "evaluationCoverage=" + evaluationCoverage +
                ", submissionRecordId=" + submissionRecordId +
                ", clientSubmissionTime=" + clientSubmissionTime +
                ", clientStartTime=" + clientStartTime +
                '}';
    }
}
