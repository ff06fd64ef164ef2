/*
 * Holds one contextual task's question, answer, evaluation and recommendation details as a
 * Serializable value that Gson reads and writes under the exposed, serialized field names. The
 * copy constructor builds it from the social model class of the same simple name, wrapping each
 * image option and evidence attachment in this package's entity types. The no-argument constructor
 * leaves every field at its default. Equality and hashing cover every field, including both lists.
 */
package com.android.melvodor.data.local.entity.social;

import androidx.room.TypeConverters;

import com.android.melvodor.data.local.converter.EvidenceAttachmentConverter;
import com.android.melvodor.data.local.converter.QuestionImageOptionsConverter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TaskContext implements Serializable {

    @Expose
    @SerializedName("question")
    public String question;

    @Expose
    @SerializedName("questionElement")
    public String questionElement;

    @Expose
    @SerializedName("questionAttachmentUrl")
    public String questionAttachmentUrl;

    /**
     * Room uses the named converter for this list. It starts empty and neither constructor sets it
     * to null, so code reading it after construction can iterate without a null check.
     */
    @Expose
    @SerializedName("questionImageOptions")
    @TypeConverters(QuestionImageOptionsConverter.class)
    public List<QuestionImageOptions> questionImageOptions = new ArrayList<>();

    @Expose
    @SerializedName("questionType")
    public int questionType;

    @Expose
    @SerializedName("commentTitle")
    public String commentTitle;

    @Expose
    @SerializedName("answer")
    public String answer;

    @Expose
    @SerializedName("answerNA")
    public boolean answerNA;

    @Expose
    @SerializedName("answerComment")
    public String answerComment;

    @Expose
    @SerializedName("evaluationName")
    public String evaluationName;

    @Expose
    @SerializedName("coverageName")
    public String coverageName;

    @Expose
    @SerializedName("periodicity")
    public String periodicity;

    @Expose
    @SerializedName("recommendedUser")
    public String recommendedUser;

    /**
     * Filled from the model's recommended-user photo URL, yet read and written by Gson under the
     * key userPhotoUrl.
     */
    @Expose
    @SerializedName("userPhotoUrl")
    public String userPhotoUrl;

    @Expose
    @SerializedName("recommendedStoreUserId")
    public long recommendedStoreUserId;

    @Expose
    @SerializedName("evaluationAnswerId")
    public long evaluationAnswerId;

    @Expose
    @SerializedName("evaluationId")
    public long evaluationId;

    @Expose
    @SerializedName("reportDate")
    public String reportDate;

    @Expose
    @SerializedName("answerAttachmentExtensionType")
    public int answerAttachmentExtensionType;

    /**
     * Unlike questionImageOptions this starts as null. It stays null after the no-argument
     * constructor or a null model, but becomes a possibly empty list whenever a non-null model is
     * copied.
     */
    @Expose
    @SerializedName("evidenceAttachments")
    @TypeConverters(EvidenceAttachmentConverter.class)
    public List<EvidenceAttachment> evidenceAttachments = null;

    public TaskContext() {

    }

    /**
     * Copies field by field from the model. A null argument leaves the instance exactly as the
     * no-argument constructor would.
     */
    public TaskContext(com.android.melvodor.social.contextualTask.model.TaskContext object) {
        if (object != null) {
            question = object.getQuestion();
            questionElement = object.getQuestionElement();
            questionAttachmentUrl = object.getQuestionAttachmentUrl();
            // Builds a fresh list rather than keeping the model's, converting each element. A null
            // source list yields an empty list here.
            List<QuestionImageOptions> questionImageOptionsList = new ArrayList<>();
            if (object.getQuestionImageOptions() != null) {
                for (int index = 0; index < object.getQuestionImageOptions().size(); index++) {
                    questionImageOptionsList.add(new QuestionImageOptions(object.getQuestionImageOptions().get(index)));
                }
            }
            questionImageOptions = questionImageOptionsList;
            commentTitle = object.getCommentTitle();
            questionType = object.getQuestionType();
            commentTitle = object.getCommentTitle();
            answer = object.getAnswer();
            answerNA = object.isAnswerNA();
            answerComment = object.getAnswerComment();
            evaluationName = object.getEvaluationName();
            coverageName = object.getCoverageName();
            periodicity = object.getPeriodicity();
            recommendedUser = object.getRecommendedUser();
            userPhotoUrl = object.getRecommendedUserPhotoUrl();
            recommendedStoreUserId = object.getRecommendedStoreUserId();
            evaluationAnswerId = object.getEvaluationAnswerId();
            evaluationId = object.getEvaluationId();
            reportDate = object.getReportDate();
            answerAttachmentExtensionType = object.getAnswerAttachmentExtensionType();
            // Same conversion as the image options: each model attachment becomes an
            // EvidenceAttachment, and a null source list gives an empty list, not null.
            List<EvidenceAttachment> evidenceAttachmentList = new ArrayList<>();
            if (object.getEvidenceAttachments() != null) {
                for (int attachmentIndex = 0; attachmentIndex < object.getEvidenceAttachments().size(); attachmentIndex++) {
                    evidenceAttachmentList.add(new EvidenceAttachment(object.getEvidenceAttachments().get(attachmentIndex)));
                }
            }
            evidenceAttachments = evidenceAttachmentList;
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // Requires an exact class match, so a subclass instance never equals a TaskContext.
        if (object == null || TaskContext.class != object.getClass()) return false;
        TaskContext that = (TaskContext) object;
        // Lists compare element by element through List.equals, and null differs from empty. A
        // context from the no-argument constructor (evidenceAttachments null) does not equal one
        // copied from a model with no attachments (empty list), even when every other field
        // matches.
        return questionType == that.questionType &&
                answerNA == that.answerNA &&
                recommendedStoreUserId == that.recommendedStoreUserId &&
                evaluationAnswerId == that.evaluationAnswerId &&
                evaluationId == that.evaluationId &&
                answerAttachmentExtensionType == that.answerAttachmentExtensionType &&
                Objects.equals(question, that.question) &&
                Objects.equals(questionElement, that.questionElement) &&
                Objects.equals(questionAttachmentUrl, that.questionAttachmentUrl) &&
                Objects.equals(questionImageOptions, that.questionImageOptions) &&
                Objects.equals(commentTitle, that.commentTitle) &&
                Objects.equals(answer, that.answer) &&
                Objects.equals(answerComment, that.answerComment) &&
                Objects.equals(evaluationName, that.evaluationName) &&
                Objects.equals(coverageName, that.coverageName) &&
                Objects.equals(periodicity, that.periodicity) &&
                Objects.equals(recommendedUser, that.recommendedUser) &&
                Objects.equals(userPhotoUrl, that.userPhotoUrl) &&
                Objects.equals(reportDate, that.reportDate) &&
                Objects.equals(evidenceAttachments, that.evidenceAttachments);
    }

    @Override
    public int hashCode() {
        // Hashes the same twenty fields that equals compares, so equal instances always share a
        // hash code.
        return Objects.hash(question, questionElement, questionAttachmentUrl, questionImageOptions, questionType, commentTitle, answer, answerNA, answerComment, evaluationName, coverageName, periodicity, recommendedUser, userPhotoUrl, recommendedStoreUserId, evaluationAnswerId, evaluationId, reportDate, answerAttachmentExtensionType, evidenceAttachments);
    }
}
