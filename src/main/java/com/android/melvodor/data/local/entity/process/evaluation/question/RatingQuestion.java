/*
 * Room entity for one rated element of a question, keyed by question, rating question and
 * evaluation ids. Parse takes the two owning ids as arguments and reads only the element name and
 * "mobQuestionId" from JSON, so the answer fields and task detail stay unset. Equality and hash
 * use the rating question id, answer, element name and task detail, leaving out the two owning
 * ids.
 */
package com.android.melvodor.data.local.entity.process.evaluation.question;

import androidx.room.Entity;

import com.android.melvodor.data.local.entity.MelvodorEntity;

import java.util.Objects;

import org.json.JSONObject;

@Entity(primaryKeys = {"questionId", "ratingQuestionId", "evaluationId"})
public class RatingQuestion extends MelvodorEntity {
   public long questionId;
   public long evaluationId;

   public long ratingQuestionId;
   public String elementName;
   public String answerValue;
   public long answerId;

   public ContextualTaskDetail taskDetail;
   public static RatingQuestion Parse(JSONObject jsonObjectRatingQuestions,long questionId, long evaluationId){
      RatingQuestion ratingQuestion=new RatingQuestion();
      ratingQuestion.questionId=questionId;
      ratingQuestion.evaluationId=evaluationId;
      // Each read has its own try, so a missing name leaves null and a missing id leaves 0 without
      // stopping the other read.
      try {
         ratingQuestion.elementName = jsonObjectRatingQuestions.getString("elementName");
      }
      catch (Exception e){
      }
      try{
            ratingQuestion.ratingQuestionId=jsonObjectRatingQuestions.getLong("mobQuestionId");
      }
      catch (Exception e){
      }
      return ratingQuestion;
   }

   @Override
   public boolean equals(Object obj){
      if (this == obj) {
         return true;
      }
      if (obj == null || getClass() != obj.getClass()) {
         return false;
      }
      RatingQuestion that = (RatingQuestion) obj;
      return ratingQuestionId == that.ratingQuestionId &&
              answerId == that.answerId &&
              Objects.equals(elementName, that.elementName) &&
              Objects.equals(answerValue, that.answerValue) &&
              Objects.equals(taskDetail, that.taskDetail);
   }

   @Override
   public int hashCode() {
      return Objects.hash(ratingQuestionId, elementName, answerValue, answerId, taskDetail);
   }
}
