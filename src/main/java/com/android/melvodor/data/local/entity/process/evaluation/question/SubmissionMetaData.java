package com.android.melvodor.data.local.entity.process.evaluation.question;

import android.util.Log;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.android.melvodor.data.local.entity.MelvodorEntity;
import com.android.melvodor.data.local.entity.process.submission.AssesmentSubmissionResponse;
import com.android.melvodor.util.WLogger;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * class to hold the information about the evaluation, which are required to
 * parsed an Evaluation and to Parse the FillEvaluation and the Submission.
 */
@Entity(tableName = "SubmissionMetaData", indices = @Index(value = {"evaluationId",
        "evaluationGroupId", "periodicityDate", "recordId", "level", "multipleRecordRevision", "retakeCount"}, unique = true))
public class SubmissionMetaData extends MelvodorEntity implements JsonDeserializer<List<SubmissionMetaData>>, Serializable{

   public long coverageId;
   // Left at 0 on new objects so Room assigns the id on insert.
   @PrimaryKey(autoGenerate = true)
   public long submissionId;
   public long evaluationId;
   public long recordId;
   public long evaluationGroupId;
   /**
    * set of date to differentiate from different evaluation filled in on different days
    */
   public long periodicityDate;
   public long clientSubmissionTime;
   public long clientStartTime;
   public long assigneeId;
   public long requestId;
   public double latitude;
   public double longitude;
   public float accuracy;

   public boolean isRecordShared=false;
   public boolean hideNA=false;

   public String dueDateString;
   public String evaluationDateString;
   public String evaluationDateDisplayString;

   public String referenceNumber;

   public int level;

   /**
    * used to save whether the data is filled in evaluation case, action submission or SR submission
    */
   public int submissionType;
   // Codes 0 to 4 stored in submissionType; being static, these constants are not columns.
   @Ignore
   public static final int KeySubmissionLevelZeroType=0;
   @Ignore
   public static final int KeySubmissionActionType=1;
   @Ignore
   public static final int KeySubmissionRequestType=2;
   @Ignore
   public static final int KeySubmissionSurveyType=3;
   @Ignore
   public static final int KeySubmissionModuleType = 4;

   public long multipleRecordRevision;
   public int retakeCount;

   public boolean mIsEditProcess = false;

   public boolean isSubmissionEdited = false;

   // Its columns are stored flattened into this table rather than in a table of their own.
   @Embedded
   public AssesmentSubmissionResponse assesmentSubmissionResponse;
   /**
    * Method to parse the submission meta data for a particular coverage
    */
   public static SubmissionMetaData ParseSubmissionForParticularCoverage(JSONObject jsonObjectEvaluationFilledDate){
      // Each field is read in its own try, so a missing or non-numeric key leaves that field at 0
      // while the remaining keys are still read.
      SubmissionMetaData submissionMetaData=new SubmissionMetaData();
      try{
         submissionMetaData.recordId=jsonObjectEvaluationFilledDate.getLong("recordId");
      }
      catch (Exception ex){
      }
      try {
         submissionMetaData.evaluationGroupId= jsonObjectEvaluationFilledDate.getLong("evaluationGroupId");
      }
      catch (Exception ex){
      }
      try {
         submissionMetaData.periodicityDate= jsonObjectEvaluationFilledDate.getLong("filledDate");
         // Multiplied only after a successful read, e.g. 1700000000 becomes 1700000000000; a
         // missing "filledDate" leaves 0.
         submissionMetaData.periodicityDate=submissionMetaData.periodicityDate*1000;
      }
      catch (Exception ex){
      }
      return submissionMetaData;
   }

   public static SubmissionMetaData ParseSubmissionForParticularPerodicity(JSONObject object){
      SubmissionMetaData submissionMetaData=new SubmissionMetaData();
      try{
         submissionMetaData.recordId=object.getLong("recordId");
         // Logged at error level on every successful read.
         Log.e(SubmissionMetaData.class.getSimpleName(),"Record Id is : "+submissionMetaData.recordId);
      }
      catch (Exception ex){
      }
      try {
         submissionMetaData.evaluationGroupId= object.getLong("evaluationGroupId");
      }
      catch (Exception ex){
      }
      try {
         submissionMetaData.coverageId= object.getLong("coverageId");
      }
      catch (Exception ex){
      }
      return submissionMetaData;
   }

   // Lists most stored fields but leaves out hideNA, the display date string, revision, retake
   // count, both edit flags and the embedded response.
   @Override
   public String toString() {
      return "SubmissionMetaData{" +
              "submissionId=" + submissionId +
              ", coverageId=" + coverageId +
              ", evaluationId=" + evaluationId +
              ", recordId=" + recordId +
              ", evaluationGroupId=" + evaluationGroupId +
              ", periodicityDate=" + periodicityDate +
              ", clientSubmissionTime=" + clientSubmissionTime +
              ", clientStartTime=" + clientStartTime +
              ", assigneeId=" + assigneeId +
              ", requestId=" + requestId +
              ", latitude=" + latitude +
              ", longitude=" + longitude +
              ", accuracy=" + accuracy +
              ", isRecordShared=" + isRecordShared +
              ", dueDateString='" + dueDateString + '\'' +
              ", evaluationDateString='" + evaluationDateString + '\'' +
              ", referenceNumber='" + referenceNumber + '\'' +
              ", level=" + level +
              ", submissionType=" + submissionType +
              '}';
   }

   @Override
   public List<SubmissionMetaData> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      List<SubmissionMetaData> multipleArraySubmissionsList=new ArrayList<>();
      JSONObject jsonObjectSubmissionResponse=null;
      JSONArray jsonArraySubmissionDetails=null;
      try {
         // The Gson tree is turned into text because the parse methods take org.json objects; a
         // non-object element makes getAsJsonObject throw IllegalStateException, leaving the list
         // empty.
         jsonObjectSubmissionResponse = new JSONObject(json.getAsJsonObject().toString());
         // A missing "data" object throws here, so nothing is added.
         if (jsonObjectSubmissionResponse.getJSONObject("data").has("evaluationFilledDate")){
            jsonArraySubmissionDetails=jsonObjectSubmissionResponse.getJSONObject("data").getJSONArray("evaluationFilledDate");
            for (int i=0;i<jsonArraySubmissionDetails.length();i++){
               // Entries from this array are added even without a record id, unlike those in the
               // coverage list.
               multipleArraySubmissionsList.add(ParseSubmissionForParticularCoverage(jsonArraySubmissionDetails.getJSONObject(i)));
            }
         }
         else {
            // A missing "mobileCoverage" or "coverageList" throws JSONException and the list stays
            // empty.
            jsonArraySubmissionDetails=jsonObjectSubmissionResponse.getJSONObject("data").getJSONObject("mobileCoverage").getJSONArray("coverageList");
            for (int i=0;i<jsonArraySubmissionDetails.length();i++){
               // Coverage entries without "recordId" are skipped, so the list can be shorter than
               // the array.
               if (jsonArraySubmissionDetails.getJSONObject(i).has("recordId")){
                  multipleArraySubmissionsList.add(ParseSubmissionForParticularPerodicity(jsonArraySubmissionDetails.getJSONObject(i)));
               }
            }
         }
      }
      catch (JSONException e){
      }
      catch (IllegalStateException exp){
         //Do Nothing
      }
      // Size and length differ when coverage entries were skipped or parsing stopped early; the
      // length is 0 if no array was reached.
      WLogger.e(this,"Size is : "+multipleArraySubmissionsList.size()+" , Array Lenght is : " +(jsonArraySubmissionDetails == null ? 0 : jsonArraySubmissionDetails.length()));
      return multipleArraySubmissionsList;
   }
}
