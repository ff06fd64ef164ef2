/*
 * A Room relation result that groups one submission's metadata with its answers and evidences,
 * matched on submissionId. OutBoxItem.convertToMelvodorSubmission builds one from an outbox row.
 * The status constants are integer codes for whether a submission is filled and submitted, and
 * equality covers the metadata and both lists.
 */
package com.android.melvodor.data.local.entity.process.submission;

import androidx.room.Embedded;
import androidx.room.Relation;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MelvodorSubmission implements Serializable {

    @Embedded
    public SubmissionMetaData submissionMetaData;

    /**
     * Room fills this with every Answer row whose submissionId equals the embedded metadata's
     * submissionId; the empty default keeps hand-built objects non-null.
     */
    @Relation(parentColumn = "submissionId", entityColumn = "submissionId")
    public List<Answer> answersList = new ArrayList<>();
    @Relation(parentColumn = "submissionId", entityColumn = "submissionId")
    public List<EvaluationEvidence> evidencesList = new ArrayList<>();

    public static final int submissionStatusNotFilled = 1;
    public static final int submissionStatusNotSubmitted = 2;
    public static final int submissionStatusSubmitted = 3;
    public static final int submissionStatusFilled = 4;

    public MelvodorSubmission() {
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MelvodorSubmission that = (MelvodorSubmission) o;
        // List equality is order-sensitive, so the same answers loaded in a different order
        // compare unequal.
        return Objects.equals(submissionMetaData, that.submissionMetaData) &&
                Objects.equals(answersList, that.answersList) &&
                Objects.equals(evidencesList, that.evidencesList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(submissionMetaData, answersList, evidencesList);
    }

    @Override
    public String toString() {
        return "MelvodorSubmission{" +
                "submissionMetaData=" + submissionMetaData +
                ", answersList=" + answersList +
                ", evidencesList=" + evidencesList +
                '}';
    }
}
