/*
 * Represents one outbox row: a submission's metadata and its offline request embedded side by
 * side, display names for the evaluation, coverage, module and chapter, and the submission's
 * answers and evidences loaded by Room through submissionId. getOutBoxItem assembles an item from
 * a CoverageSubmission and its request, leaving the answer and evidence lists empty.
 * convertToMelvodorSubmission reduces an item to the metadata and lists that a MelvodorSubmission
 * needs.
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

public class OutBoxItem implements Serializable {

    @Embedded
    public SubmissionMetaData submissionMetaData;
    @Embedded
    public OfflineRequests offlineRequests;
    public String evaluationName;
    public String coverageName;
    public String moduleName;
    public String chapterName;
    public int evaluationType;
    public String evaluationActionName;

    /**
     * Filled by Room with every Answer whose submissionId matches the embedded metadata's
     * submissionId; hand-built items keep the empty list.
     */
    @Relation(parentColumn = "submissionId", entityColumn = "submissionId")
    public List<Answer> answersList = new ArrayList<>();
    @Relation(parentColumn = "submissionId", entityColumn = "submissionId")
    public List<EvaluationEvidence> evidencesList = new ArrayList<>();

    public OutBoxItem() {
    }

    /**
     * The returned submission holds the same metadata object and the same list instances, so
     * adding an answer to either object's list changes both. The offline request and display names
     * are dropped. A null outBoxItem throws NullPointerException.
     */
    public static MelvodorSubmission convertToMelvodorSubmission(OutBoxItem outBoxItem){
        MelvodorSubmission melvodorSubmission = new MelvodorSubmission();
        melvodorSubmission.submissionMetaData = outBoxItem.submissionMetaData;
        melvodorSubmission.answersList = outBoxItem.answersList;
        melvodorSubmission.evidencesList = outBoxItem.evidencesList;
        return melvodorSubmission;
    }

    /**
     * The outbox item of a coverage's submission: the offline request's entity id is the
     * submission id, and the coverage gives the evaluation, group, coverage and record.
     */
    public static OutBoxItem getOutBoxItem(CoverageSubmission coverageSubmission, OfflineRequests offlineRequests) {
        // Only the submission metadata, the request and the coverage name are filled.
        // evaluationName, moduleName, chapterName and evaluationActionName stay null,
        // evaluationType stays 0 and both lists stay empty. A null evaluationCoverage throws
        // NullPointerException at its first read.
        OutBoxItem outBoxItem = new OutBoxItem();
        SubmissionMetaData submissionMetaData = new SubmissionMetaData();
        submissionMetaData.submissionId = offlineRequests.requestEntityId;
        submissionMetaData.evaluationId = coverageSubmission.evaluationCoverage.evaluationId;
        submissionMetaData.evaluationGroupId = coverageSubmission.evaluationCoverage.evaluationGroupId;
        submissionMetaData.coverageId = coverageSubmission.evaluationCoverage.coverageId;
        // The record id comes from the CoverageSubmission itself, not from its embedded coverage.
        submissionMetaData.recordId = coverageSubmission.submissionRecordId;
        // Both client times are copied unchanged, so the metadata keeps the start and submit times
        // recorded on the coverage submission.
        submissionMetaData.clientSubmissionTime = coverageSubmission.clientSubmissionTime;
        submissionMetaData.clientStartTime = coverageSubmission.clientStartTime;
        outBoxItem.submissionMetaData = submissionMetaData;
        outBoxItem.offlineRequests = offlineRequests;
        outBoxItem.coverageName = coverageSubmission.evaluationCoverage.coverageName;
        return outBoxItem;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OutBoxItem that = (OutBoxItem) o;
        // Compares the int first, then every object field including both lists, whose element
        // order matters.
        return evaluationType == that.evaluationType &&
                Objects.equals(submissionMetaData, that.submissionMetaData) &&
                Objects.equals(offlineRequests, that.offlineRequests) &&
                Objects.equals(evaluationName, that.evaluationName) &&
                Objects.equals(coverageName, that.coverageName) &&
                Objects.equals(moduleName, that.moduleName) &&
                Objects.equals(chapterName, that.chapterName) &&
                Objects.equals(evaluationActionName, that.evaluationActionName) &&
                Objects.equals(answersList, that.answersList) &&
                Objects.equals(evidencesList, that.evidencesList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(submissionMetaData, offlineRequests, evaluationName, coverageName, moduleName, chapterName, evaluationType, evaluationActionName, answersList, evidencesList);
    }

    @Override
    public String toString() {
        return "OutBoxItem{" +
                "submissionMetaData=" + submissionMetaData +
                ", offlineRequests=" + offlineRequests +
                ", evaluationName='" + evaluationName + '\'' +
                ", coverageName='" + coverageName + '\'' +
                ", moduleName='" + moduleName + '\'' +
                ", chapterName='" + chapterName + '\'' +
                ", evaluationType=" + evaluationType +
                ", evaluationActionName='" + evaluationActionName + '\'' +
                ", answersList=" + answersList +
                ", evidencesList=" + evidencesList +
                '}';
    }
}
