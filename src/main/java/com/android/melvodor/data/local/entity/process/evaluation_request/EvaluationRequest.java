/*
 * Room entity for a request on an evaluation, keyed by evaluation id and request id. Parse reads
 * the request's JSON field by field, taking group, coverage id and name from the nested "coverage"
 * object, user ids from "requestor" and "currentApprover", and the period text from
 * "periodicity.periodDetails". Each read is caught on its own, so missing keys leave defaults.
 * deserialize lets Gson run Parse on an element, and equality, hash and toString all cover every
 * field except evalDate.
 */
package com.android.melvodor.data.local.entity.process.evaluation_request;

import androidx.room.Entity;

import com.android.melvodor.data.local.entity.MelvodorEntity;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Entity(primaryKeys = {"evalId", "requestId"}, tableName = "EvaluationRequest")
public class EvaluationRequest extends MelvodorEntity implements Serializable, JsonDeserializer<EvaluationRequest> {
   public long evalId;

   public long requestId;
   public long dueDate;

   public long requestorStoreUserId;
   // Filled from "currentApprover.storeUserId"; stays 0 when that object or key is missing.
   public long currentAprroverStoreUserId;

   public long evalGroupId;
   public String evaluationName;

   public String referenceId;

   public String spotlightAnswer;
   public String spotlightQuestion;

   public String coverageName;
   public long evalDate;
   public String evalDateString;

   public long coverageId;
   public int level;
   // Holds -1 when the JSON lacks a usable "loggedInUserLevel", and one less than the sent value
   // for a self request.
   public int loggedInUserLevel;

   // Parse never sets this, so a parsed request keeps 0.
   public int dr;
   // Defaults to true; Parse does not read it from JSON.
   public boolean isRead=true;
   //in case of same level request, save whether the request is self request or not
   public boolean isSelfRequest;

   public static EvaluationRequest Parse(JSONObject jsonObjectRequestData){
      EvaluationRequest evaluationRequest=new EvaluationRequest();
      // Every read below sits in its own try, so a missing key, a wrong type or a missing nested
      // object leaves only that field at its default (0, false or null) and parsing continues.
      try {
         evaluationRequest.evalId=jsonObjectRequestData.getLong("evalId");
      }
      catch (Exception e){
      }
      try {
         evaluationRequest.dueDate=jsonObjectRequestData.getLong("dueDate");
      }
      catch (Exception e){
      }
      try {
         evaluationRequest.evaluationName=jsonObjectRequestData.getString("evaluationName");
      }
      catch (Exception e){
      }

      try {
         // Throws and leaves 0 when "coverage" is absent; the coverage id and coverage name reads
         // below fail the same way.
         evaluationRequest.evalGroupId=jsonObjectRequestData.getJSONObject("coverage").getLong("evaluationGroupId");
      }
      catch (Exception e){
      }

      try{
         evaluationRequest.coverageId=jsonObjectRequestData.getJSONObject("coverage").getLong("coverageId");
      }
      catch (Exception e){
      }
      try {
         // Read before the level adjustment below, which depends on it; a missing flag leaves
         // false, so no adjustment is made.
         evaluationRequest.isSelfRequest=jsonObjectRequestData.getBoolean("isSelfRequest");
      }
      catch (Exception e){
      }

      try{
         evaluationRequest.level=jsonObjectRequestData.getInt("level");
      }
      catch (Exception e){
      }

      try{
         // Example: a sent level of 3 with isSelfRequest true is stored as 2, and with false it
         // stays 3.
         evaluationRequest.loggedInUserLevel=jsonObjectRequestData.getInt("loggedInUserLevel");
         if (evaluationRequest.isSelfRequest){
            evaluationRequest.loggedInUserLevel=evaluationRequest.loggedInUserLevel-1;
         }
      }
      catch (Exception e){
         // A missing or non-integer level is stored as -1 rather than the default 0.
         evaluationRequest.loggedInUserLevel=-1;
      }

      try {
         evaluationRequest.requestorStoreUserId=jsonObjectRequestData.getJSONObject("requestor").getLong("storeUserId");
      }
      catch (Exception e){
      }
      try{
         evaluationRequest.currentAprroverStoreUserId=jsonObjectRequestData.getJSONObject("currentApprover").getLong("storeUserId");
      }
      catch (Exception e){
      }

      try {
         evaluationRequest.requestId=jsonObjectRequestData.getLong("requestId");
      }
      catch (Exception e){
      }
      try {
         evaluationRequest.referenceId=jsonObjectRequestData.getString("referenceId");
      }
      catch (Exception e){
      }
      try {
         // Three levels deep; a missing object or key at any level leaves null.
         evaluationRequest.evalDateString=jsonObjectRequestData.getJSONObject("periodicity").getJSONObject("periodDetails").getString("periodText");
      }
      catch (Exception e){
      }
      try {
         evaluationRequest.evalDate=jsonObjectRequestData.getLong("evalDate");
      }
      catch (Exception e){
      }
      try {
         evaluationRequest.coverageName=jsonObjectRequestData.getJSONObject("coverage").getString("coverageName");

      }
      catch (Exception e){
      }
      try {
         evaluationRequest.spotlightQuestion=jsonObjectRequestData.getString("spotlightQuestion");
      }
      catch (Exception ex){
      }
      try {
         evaluationRequest.spotlightAnswer=jsonObjectRequestData.getString("spotlightAnswer");
      }
      catch (Exception ex){
      }
      return evaluationRequest;
   }
   @Override
   public boolean equals(Object obj){
         if (this == obj) {
             return true;
       }
         if (obj == null || getClass() != obj.getClass()) {
             return false;
       }
         EvaluationRequest that = (EvaluationRequest) obj;
         // Compares every field except evalDate, so two requests that differ only in evalDate are
         // equal.
         return evalId == that.evalId &&
                   requestId == that.requestId &&
                   dueDate == that.dueDate &&
                   requestorStoreUserId == that.requestorStoreUserId &&
                   currentAprroverStoreUserId == that.currentAprroverStoreUserId &&
                   evalGroupId == that.evalGroupId &&
                   coverageId == that.coverageId &&
                   level == that.level &&
                   loggedInUserLevel == that.loggedInUserLevel &&
                   dr == that.dr &&
                   isRead == that.isRead &&
                   isSelfRequest == that.isSelfRequest &&
                   Objects.equals(evaluationName, that.evaluationName) &&
                   Objects.equals(referenceId, that.referenceId) &&
                   Objects.equals(spotlightAnswer, that.spotlightAnswer) &&
                   Objects.equals(spotlightQuestion, that.spotlightQuestion) &&
                   Objects.equals(coverageName, that.coverageName) &&
                   Objects.equals(evalDateString, that.evalDateString);
   }
   @Override
   public int hashCode() {
         // Uses the same fields as equals, so equal objects get equal hashes.
         return Objects.hash(evalId, requestId, dueDate, requestorStoreUserId, currentAprroverStoreUserId, evalGroupId, coverageId, evaluationName, referenceId, spotlightAnswer, spotlightQuestion, coverageName, evalDateString, level, loggedInUserLevel, dr, isRead, isSelfRequest);
   }

   @Override
   public String toString() {
      return "EvaluationRequest{" +
              "evalId=" + evalId +
              ", requestId=" + requestId +
              ", dueDate=" + dueDate +
              ", requestorStoreUserId=" + requestorStoreUserId +
              ", currentAprroverStoreUserId=" + currentAprroverStoreUserId +
              ", evalGroupId=" + evalGroupId +
              ", evaluationName='" + evaluationName + '\'' +
              ", referenceId='" + referenceId + '\'' +
              ", spotlightAnswer='" + spotlightAnswer + '\'' +
              ", spotlightQuestion='" + spotlightQuestion + '\'' +
              ", coverageName='" + coverageName + '\'' +
              ", evalDateString='" + evalDateString + '\'' +
              ", level=" + level +
              ", loggedInUserLevel=" + loggedInUserLevel +
              ", dr=" + dr +
              ", isRead=" + isRead +
              ", isSelfRequest=" + isSelfRequest +
              '}';
   }

   @Override
   public EvaluationRequest deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      JSONObject jsonObject;
      EvaluationRequest evaluationRequest = null;
      try {
         // The Gson tree is turned into text and reparsed as org.json because Parse takes that
         // type.
         jsonObject = new JSONObject(json.getAsJsonObject().toString());
         // Parse catches its own errors, so null is returned only when the element is not a JSON
         // object or its text cannot be reparsed.
         evaluationRequest = Parse(jsonObject);
      } catch (JSONException e) {
      }
      catch (IllegalStateException exp){
         //Do Nothing
      }
      return evaluationRequest;
   }
}
