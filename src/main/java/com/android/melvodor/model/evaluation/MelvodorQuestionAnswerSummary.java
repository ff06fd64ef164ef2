/*
 * Serializable per-question result summary, with flags for answered, compliant, marked NA,
 * attachment, comment and marked for review, plus the score gained. Its getters and setters only
 * read and write the matching public fields, so callers may use either path. No serialVersionUID
 * is declared, so the stream version is computed from the class shape and changes whenever fields
 * are added or renamed.
 */
package com.android.melvodor.model.evaluation;

import java.io.Serializable;

public class MelvodorQuestionAnswerSummary implements Serializable {
    /**
     * Fields are public, so values set directly bypass the setters; the setters add no checks or
     * conversions.
     */
    public long questionId;
    public int questionType;
    public double availedScore;
    public boolean isCompliant;
    public boolean isAnswered;
    public boolean isMarkedNA;
    public boolean hasAttachment;
    public boolean hasComment;
    public boolean isMarkedForReview;

    public double getAvailedScore() {
        return availedScore;
    }

    public long getQuestionId() {
        return questionId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public boolean isCompliant() {
        return isCompliant;
    }

    /**
     * Getter names repeat the field prefix, for example isHasAttachment and isHasComment.
     */
    public boolean isHasAttachment() {
        return hasAttachment;
    }

    public boolean isHasComment() {
        return hasComment;
    }

    public boolean isMarkedForReview() {
        return isMarkedForReview;
    }

    public boolean isMarkedNA() {
        return isMarkedNA;
    }

    /**
     * Assigns to the field without this., because the parameter is named answered and does not
     * shadow isAnswered.
     */
    public void setAnswered(boolean answered) {
        isAnswered = answered;
    }

    public void setAvailedScore(double availedScore) {
        this.availedScore = availedScore;
    }

    public void setCompliant(boolean compliant) {
        isCompliant = compliant;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public void setHasComment(boolean hasComment) {
        this.hasComment = hasComment;
    }

    public void setMarkedForReview(boolean markedForReview) {
        isMarkedForReview = markedForReview;
    }

    public void setMarkedNA(boolean markedNA) {
        isMarkedNA = markedNA;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    /**
     * Leaves out isMarkedForReview, so logged output never shows the review flag.
     */
    @Override
    public String toString() {
        return "MelvodorQuestionAnswerSummary{" +
                "questionId=" + questionId +
                ", questionType=" + questionType +
                ", availedScore=" + availedScore +
                ", isCompliant=" + isCompliant +
                ", isAnswered=" + isAnswered +
                ", isMarkedNA=" + isMarkedNA +
                ", hasAttachment=" + hasAttachment +
                ", hasComment=" + hasComment +
                '}';
    }
}
