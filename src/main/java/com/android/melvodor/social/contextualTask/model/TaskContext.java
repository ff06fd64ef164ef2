/*
 * Describes the question, answer and evaluation that the contextual tasks belong to, as delivered
 * under "taskContext" in the list reply. Gson can fill it from JSON. The second constructor builds
 * it instead from the local database entity and converts that entity's image options and evidence
 * attachments into this package's model types. It implements Serializable, and so do both of its
 * list element types, so an instance can be serialized as a whole.
 */
package com.android.melvodor.social.contextualTask.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The context of the question for which this task has been created
 */

public class TaskContext implements Serializable {

    @Expose
    @SerializedName("question")
    private String question;
    @Expose
    @SerializedName("questionElement")
    private String questionElement;
    @Expose
    @SerializedName("questionAttachmentUrl")
    private String questionAttachmentUrl;
    @Expose
    @SerializedName("questionImageOptions")
    private List<QuestionImageOptions> questionImageOptions;
    @Expose
    @SerializedName("commentTitle")
    private String commentTitle;
    /**
     * Kept as the raw int from the server; this class gives its values no meaning.
     */
    @Expose
    @SerializedName("questionType")
    private int questionType;
    @Expose
    @SerializedName("answer")
    private String answer;
    /**
     * Read through isAnswerNA; Gson leaves it false when the key is absent.
     */
    @Expose
    @SerializedName("answerNA")
    private boolean answerNA;
    @Expose
    @SerializedName("answerComment")
    private String answerComment;
    @Expose
    @SerializedName("evaluationName")
    private String evaluationName;
    @Expose
    @SerializedName("coverageName")
    private String coverageName;
    @Expose
    @SerializedName("periodicity")
    private String periodicity;
    @Expose
    @SerializedName("recommendedUser")
    private String recommendedUser;
    /**
     * Reached through getRecommendedUserPhotoUrl and setRecommendedUserPhotoUrl, so the accessor
     * names differ from the field and its JSON key.
     */
    @Expose
    @SerializedName("userPhotoUrl")
    private String userPhotoUrl;
    @Expose
    @SerializedName("recommendedStoreUserId")
    private long recommendedStoreUserId;
    @Expose
    @SerializedName("evaluationAnswerId")
    private long evaluationAnswerId;
    @Expose
    @SerializedName("evaluationId")
    private long evaluationId;
    @Expose
    @SerializedName("reportDate")
    private String reportDate;
    @Expose
    @SerializedName("answerAttachmentExtensionType")
    private int answerAttachmentExtensionType;
    @Expose
    @SerializedName("evidenceAttachments")
    private List<EvidenceAttachment> evidenceAttachments;

    /**
     * Declared explicitly because the entity constructor below removes the implicit default one;
     * Gson uses a no-arg constructor when one exists.
     */
    public TaskContext() {
    }

    public String getAnswer() {
        return answer;
    }

    public int getAnswerAttachmentExtensionType() {
        return answerAttachmentExtensionType;
    }

    public String getAnswerComment() {
        return answerComment;
    }

    public String getCommentTitle() {
        return commentTitle;
    }

    public String getCoverageName() {
        return coverageName;
    }

    public long getEvaluationAnswerId() {
        return evaluationAnswerId;
    }

    public long getEvaluationId() {
        return evaluationId;
    }

    public String getEvaluationName() {
        return evaluationName;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this object.
     */
    public List<EvidenceAttachment> getEvidenceAttachments() {
        return evidenceAttachments;
    }

    public String getPeriodicity() {
        return periodicity;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionAttachmentUrl() {
        return questionAttachmentUrl;
    }

    public String getQuestionElement() {
        return questionElement;
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<QuestionImageOptions> getQuestionImageOptions() {
        return questionImageOptions;
    }

    public int getQuestionType() {
        return questionType;
    }

    public long getRecommendedStoreUserId() {
        return recommendedStoreUserId;
    }

    public String getRecommendedUser() {
        return recommendedUser;
    }

    public String getRecommendedUserPhotoUrl() {
        return userPhotoUrl;
    }

    public String getReportDate() {
        return reportDate;
    }

    public boolean isAnswerNA() {
        return answerNA;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerAttachmentExtensionType(int answerAttachmentExtensionType) {
        this.answerAttachmentExtensionType = answerAttachmentExtensionType;
    }

    public void setAnswerComment(String answerComment) {
        this.answerComment = answerComment;
    }

    public void setAnswerNA(boolean answerNA) {
        this.answerNA = answerNA;
    }

    public void setCommentTitle(String commentTitle) {
        this.commentTitle = commentTitle;
    }

    public void setCoverageName(String coverageName) {
        this.coverageName = coverageName;
    }

    public void setEvaluationAnswerId(long evaluationAnswerId) {
        this.evaluationAnswerId = evaluationAnswerId;
    }

    public void setEvaluationId(long evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void setEvaluationName(String evaluationName) {
        this.evaluationName = evaluationName;
    }

    public void setEvidenceAttachments(List<EvidenceAttachment> evidenceAttachments) {
        this.evidenceAttachments = evidenceAttachments;
    }

    public void setPeriodicity(String periodicity) {
        this.periodicity = periodicity;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionAttachmentUrl(String questionAttachmentUrl) {
        this.questionAttachmentUrl = questionAttachmentUrl;
    }

    public void setQuestionElement(String questionElement) {
        this.questionElement = questionElement;
    }

    public void setQuestionImageOptions(List<QuestionImageOptions> questionImageOptions) {
        this.questionImageOptions = questionImageOptions;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setRecommendedStoreUserId(long recommendedStoreUserId) {
        this.recommendedStoreUserId = recommendedStoreUserId;
    }

    public void setRecommendedUser(String recommendedUser) {
        this.recommendedUser = recommendedUser;
    }

    public void setRecommendedUserPhotoUrl(String recommendedUserPhotoUrl) {
        this.userPhotoUrl = recommendedUserPhotoUrl;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    /**
     * A null entity leaves every field at its Java default: null strings and lists, zero numbers
     * and false. A non-null entity has its scalar fields copied one by one and its two lists
     * rebuilt element by element into this package's model classes.
     */
    public TaskContext(com.android.melvodor.data.local.entity.social.TaskContext taskContextLocal) {
        if (taskContextLocal != null) {
            question = taskContextLocal.question;
            questionElement = taskContextLocal.questionElement;
            questionAttachmentUrl = questionAttachmentUrl = taskContextLocal.questionAttachmentUrl;
            // Created even when the entity list is null, so a non-null entity always gives a
            // non-null, possibly empty list. Example: an entity with three image options gives a
            // new list of three QuestionImageOptions, each copying the option and the URL.
            List<QuestionImageOptions> questionImageOptions1 = new ArrayList<>();
            if (taskContextLocal.questionImageOptions != null) {
                for (int i = 0; i < taskContextLocal.questionImageOptions.size(); i++) {
                    questionImageOptions1.add(new QuestionImageOptions(taskContextLocal.questionImageOptions.get(i)));
                }
            }
            questionImageOptions = questionImageOptions1;
            commentTitle = commentTitle = taskContextLocal.commentTitle;
            questionType = taskContextLocal.questionType;
            commentTitle = commentTitle;
            answer = taskContextLocal.answer;
            answerNA = taskContextLocal.answerNA;
            answerComment = taskContextLocal.answerComment;
            evaluationName = taskContextLocal.evaluationName;
            coverageName = taskContextLocal.coverageName;
            periodicity = taskContextLocal.periodicity;
            recommendedUser = taskContextLocal.recommendedUser;
            userPhotoUrl = taskContextLocal.userPhotoUrl;
            // The id fields are primitives, so a zero in the entity stays zero here.
            recommendedStoreUserId = taskContextLocal.recommendedStoreUserId;
            evaluationAnswerId = taskContextLocal.evaluationAnswerId;
            evaluationId = taskContextLocal.evaluationId;
            reportDate = taskContextLocal.reportDate;
            answerAttachmentExtensionType = taskContextLocal.answerAttachmentExtensionType;
            // Same rule as the image options: an entity with two attachments gives a list of two
            // EvidenceAttachment objects, each with its id and path copied, and a null entity list
            // gives an empty one.
            List<EvidenceAttachment> evidenceAttachments1 = new ArrayList<>();
            if (taskContextLocal.evidenceAttachments != null) {
            for (int i = 0; i < taskContextLocal.evidenceAttachments.size();i++) {
                evidenceAttachments1.add(new EvidenceAttachment(taskContextLocal.evidenceAttachments.get(i)));
            }}
            evidenceAttachments = evidenceAttachments1;

        }
    }
}
