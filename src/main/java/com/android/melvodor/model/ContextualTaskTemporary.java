/*
 * Room entity for the ContextualTaskTemporary table, with one row per task keyed by taskId. Each
 * row holds the linked question, submission, evaluation and attachment ids, a due date, a talk
 * title and comment, and a store user id and name. Room maps the public fields to columns, and the
 * getters and setters read and write those same fields without checks. The empty constructor
 * leaves every field at its default (0 or null). The other constructor sets all ten fields.
 */
package com.android.melvodor.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "ContextualTaskTemporary")
public class ContextualTaskTemporary {

    public long questionId;
    public long submissionId;
    public long evaluationId;
    @PrimaryKey
    public long taskId;
    public long attachmentId;
    public long dueDate;
    public String talkTitle;
    public String talkComment;
    public String storeUserId;
    public String storeUserName;


    public ContextualTaskTemporary() {
    }

    public long getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(long attachmentId) {
        this.attachmentId = attachmentId;
    }

    public long getDueDate() {
        return dueDate;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public long getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(long evaluationId) {
        this.evaluationId = evaluationId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getStoreUserId() {
        return storeUserId;
    }

    public void setStoreUserId(String storeUserId) {
        this.storeUserId = storeUserId;
    }

    public String getStoreUserName() {
        return storeUserName;
    }

    public void setStoreUserName(String storeUserName) {
        this.storeUserName = storeUserName;
    }

    public long getSubmissionId() {
        return submissionId;
    }

    public void setSubmissionId(long submissionId) {
        this.submissionId = submissionId;
    }

    public String getTalkComment() {
        return talkComment;
    }

    public void setTalkComment(String talkComment) {
        this.talkComment = talkComment;
    }

    public String getTalkTitle() {
        return talkTitle;
    }

    public void setTalkTitle(String talkTitle) {
        this.talkTitle = talkTitle;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }


    /**
     * The arguments are positional, and the first six are all long, so swapped ids still compile.
     * The order follows the field declarations above, with taskId fourth.
     */
    public ContextualTaskTemporary(long questionId, long submissionId, long evaluationId, long taskId, long attachmentId, long dueDate, String talkTitle, String talkComment, String storeUserId, String storeUserName) {
        this.questionId = questionId;
        this.submissionId = submissionId;
        this.evaluationId = evaluationId;
        this.taskId = taskId;
        this.attachmentId = attachmentId;
        this.dueDate = dueDate;
        this.talkTitle = talkTitle;
        this.talkComment = talkComment;
        this.storeUserId = storeUserId;
        this.storeUserName = storeUserName;
    }

}
