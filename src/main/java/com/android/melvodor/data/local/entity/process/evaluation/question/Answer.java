/*
 * Holds one answer to one question within a submission, as a Room row keyed by submissionId and
 * questionId. Parse fills it from an answer JSON object plus a second object carrying answer ids,
 * reading each key in its own try so a missing key just leaves its default. It copies
 * recordedUserAnswer into userAnswer, so a freshly parsed answer starts with the two equal.
 */
package com.android.melvodor.data.local.entity.process.evaluation.question;

import androidx.room.Entity;
import androidx.room.TypeConverters;

import com.android.melvodor.data.local.converter.ContextualTaskDetailConverter;
import com.android.melvodor.data.local.entity.MelvodorEntity;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

@Entity(primaryKeys = {"submissionId", "questionId"})
public class Answer extends MelvodorEntity implements Serializable, Cloneable
{
    public long submissionId;
    public long questionId;

    public String userAnswer;
    public String userRatingAnswer;
    public String userInvalidAnswer;
    public String userComments;

    public String prevAnswer;

    public String recordedUserAnswer;
    public String recordedUserRatingAnswer; // JSON array of the rating responses
    public String recordedUserRatingAnswerIds;

    // Parse sets this only when userAnswers holds at least one element.
    public boolean isAnswered;

    public long answerId;

    public boolean markedNa            = false;
    public boolean markedForReview     = false;
    // Defaults to true and Parse does not change it.
    public boolean isQuestionVisible   = true;
    public long reportId;

    // ContextualTaskDetail has no equals override, so Answer.equals compares this field by
    // reference.
    @TypeConverters(ContextualTaskDetailConverter.class)
    public ContextualTaskDetail taskDetail;

    // Parse leaves submissionId and questionId at 0; they must be set before insert, or parsed
    // answers share the key (0, 0).
    public static Answer Parse(JSONObject answerJsonObject, JSONObject answerIdJsonObject)
    {
        Answer answer = new Answer();

        try
        {
            answer.markedNa = answerJsonObject.getBoolean("isAnsweredNA");
        } catch (Exception ex)
        {

        }

        try
        {
            answer.reportId = answerJsonObject.getLong("reportId");
        } catch (Exception ex)
        {

        }

        try
        {
            answer.userComments = answerJsonObject.getString("userComment");
        } catch (Exception ex)
        {

        }

        try
        {
            // Only the first id is kept: [501, 502] gives answerId 501, and a missing or empty
            // array leaves 0.
            JSONArray jUserAnswerIds = answerIdJsonObject.getJSONArray("userAnswersIds");
            answer.answerId = jUserAnswerIds.getLong(0);
        } catch (Exception ex)
        {

        }

        try
        {
            // Multiple answers are joined with commas
            JSONArray answerJsonArrayList = answerJsonObject.getJSONArray("userAnswers");

            // Example: ["12","15"] becomes "12,15" with isAnswered true; an empty array leaves
            // recordedUserAnswer null and isAnswered false, and skips the rating fallback.
            for(int counter = 0; counter < answerJsonArrayList.length(); counter++)
            {
                answer.isAnswered = true;
                String ansIdentifier = answerJsonArrayList.getString(counter);

                if(counter == 0)
                    answer.recordedUserAnswer = ansIdentifier;
                else
                    answer.recordedUserAnswer += "," + ansIdentifier;
            }
        }
        catch (Exception ignored)
        {
            // Rating responses are read only when userAnswers is absent, not an array, or fails
            // mid-loop; they are stored as the array's JSON text.
            try
            {
                answer.recordedUserRatingAnswer = answerJsonObject.getJSONArray("userRatingResponses").toString();
            } catch (Exception e)
            {

            }
        }

        // Runs after both branches, so userAnswer is null when only rating responses were found.
        answer.userAnswer = answer.recordedUserAnswer;

        return answer;
    }

    // Object.clone makes a shallow copy, so taskDetail is the same object in both copies and a
    // change through one shows in the other.
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    // Only this class's fields are compared; inherited MelvodorEntity fields do not affect equality
    // or the hash.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Answer answer = (Answer) o;
        return submissionId == answer.submissionId &&
                questionId == answer.questionId && isAnswered == answer.isAnswered &&
                answerId == answer.answerId && markedNa == answer.markedNa &&
                markedForReview == answer.markedForReview && isQuestionVisible == answer.isQuestionVisible && reportId == answer.reportId &&
                Objects.equals(userAnswer, answer.userAnswer) &&
                Objects.equals(userRatingAnswer, answer.userRatingAnswer) &&
                Objects.equals(userInvalidAnswer, answer.userInvalidAnswer) &&
                Objects.equals(userComments, answer.userComments) &&
                Objects.equals(prevAnswer, answer.prevAnswer) &&
                Objects.equals(recordedUserAnswer, answer.recordedUserAnswer) &&
                Objects.equals(recordedUserRatingAnswer, answer.recordedUserRatingAnswer) &&
                Objects.equals(recordedUserRatingAnswerIds, answer.recordedUserRatingAnswerIds) &&
                Objects.equals(taskDetail, answer.taskDetail);
    }

    @Override
    public int hashCode() {
        return Objects.hash(submissionId, questionId,
                userAnswer, userRatingAnswer, userInvalidAnswer, userComments, prevAnswer,
                recordedUserAnswer, recordedUserRatingAnswer, recordedUserRatingAnswerIds,
                isAnswered, answerId, markedNa, markedForReview, isQuestionVisible, reportId, taskDetail);
    }

    @Override
    public String toString() {
        return "Answer{" +
                "submissionId=" + submissionId +
                ", questionId=" + questionId +
                ", userAnswer='" + userAnswer + '\'' +
                ", userRatingAnswer='" + userRatingAnswer + '\'' +
                ", userInvalidAnswer='" + userInvalidAnswer + '\'' +
                ", userComments='" + userComments + '\'' +
                ", prevAnswer='" + prevAnswer + '\'' +
                ", recordedUserAnswer='" + recordedUserAnswer + '\'' +
                ", recordedUserRatingAnswer='" + recordedUserRatingAnswer + '\'' +
                ", recordedUserRatingAnswerIds='" + recordedUserRatingAnswerIds + '\'' +
                ", isAnswered=" + isAnswered +
                ", answerId=" + answerId +
                ", markedNa=" + markedNa +
                ", markedForReview=" + markedForReview +
                ", isQuestionVisible=" + isQuestionVisible +
                ", reportId=" + reportId +
                ", taskDetail=" + taskDetail +
                '}';
    }
}
