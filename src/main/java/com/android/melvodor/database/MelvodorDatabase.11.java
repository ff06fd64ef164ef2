package com.android.melvodor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import com.android.melvodor.model.MelvodorEvaluationRequest;
import com.android.melvodor.model.MelvodorModule;
import com.android.melvodor.model.MelvodorModuleOwner;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.model.MelvodorRetro;
import com.android.melvodor.model.MelvodorUserProfile;
import com.android.melvodor.model.evaluation.MelvodorAnswer;
import com.android.melvodor.model.evaluation.MelvodorMobileQuestion;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;

import java.io.IOException;
import java.util.ArrayList;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteException;

public class MelvodorDatabase extends MelvodorDBAdapter{
	Context mContext;
	public long insertOfflineRequest(MelvodorRequest offlineRequest){

		// A positive requestId is reused as the row key so that requeuing an existing request
		// updates its row. Otherwise the current time in milliseconds becomes the key.
		long requestTime = offlineRequest.requestId > 0 ? offlineRequest.requestId : System.currentTimeMillis();
		// This is written back before serializing so that the stored object carries the same id as
		// its RequestTime column.
		offlineRequest.requestId = requestTime;
		byte[] serialObject = null;
		try {
			// If serialization throws, the row is still written below, with a null SerialObject.
			serialObject = MelvodorUtility.serialize(offlineRequest);
		} catch (IOException e) {
			WLogger.e(MelvodorDatabase.this,e.getMessage());
		}

		
		Cursor cursor = null;
		try{
			SQLiteDatabase dbWritable = getWritableDatabase();
			cursor = dbWritable.query("OfflineRequests", null, "RequestTime = "+requestTime, null,null, null,null );
			// If a row with this RequestTime already exists, it is updated in place. FailureCount,
			// WorkManagerRequestId and WorkManagerRequestState are left as stored, and the status
			// is copied without the floor used for new rows.
			if(cursor != null && cursor.moveToFirst()){
				ContentValues values =   new ContentValues();
				values.put("RequestType", offlineRequest.requestType);
				values.put("RequestTime", requestTime);
				values.put("RequestPriority", offlineRequest.offlineRequestPriority);
				values.put("SerialObject", serialObject);
				values.put("RequestStatus", offlineRequest.offlineRequestStatus);
				values.put("RequestParentId", offlineRequest.requestParentId);
				values.put("LastActivityTime", System.currentTimeMillis());
				dbWritable.update("OfflineRequests", values, "RequestTime = "+requestTime, null);
			}else{
				ContentValues values =   new ContentValues();
				values.put("RequestType", offlineRequest.requestType);
				values.put("RequestTime", requestTime);
				values.put("RequestPriority", offlineRequest.offlineRequestPriority);
				values.put("FailureCount", offlineRequest.failureCount);
				values.put("SerialObject", serialObject);
				// New rows never get a status below 1. For example, a status of 0 or 1 is stored
				// as 1, and a status of 3 is stored as 3.
				if (offlineRequest.offlineRequestStatus > 1L) {
					values.put("RequestStatus", offlineRequest.offlineRequestStatus);
				} else {
					values.put("RequestStatus", 1);
				}
				values.put("RequestParentId", offlineRequest.requestParentId);
				values.put("LastActivityTime", System.currentTimeMillis());

				if (offlineRequest.getWorkManagerRequestId() != null) {
					values.put("WorkManagerRequestId", offlineRequest.getWorkManagerRequestId());
				}
				// Every newly inserted row starts with WorkManagerRequestState 2.
				values.put("WorkManagerRequestState", 2);
				dbWritable.insert("OfflineRequests", null, values);
			}
		}catch (Exception e) {
			WLogger.e(MelvodorDatabase.this,"Offline Request is insert issue :  "+e.getMessage());
			// 0 tells callers the write failed. A successful call returns the key, which is a
			// positive id or a current timestamp.
			return 0L;
		}finally{
			try {
				if(cursor != null)
					cursor.close();
			} catch (SQLiteException e) {
				FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
			}
		}
		return requestTime;
	}
	/**
	 * Upserts each module by ModuleId and adds its owner to OwnerTable if the owner is missing. An
	 * exception outside the owner step stops the loop, and modules already written stay stored.
	 */
	public void insertOwnedModules(ArrayList<MelvodorModule> modules){
		SQLiteDatabase dbWritable = null;
		try{
			dbWritable = getWritableDatabase();
			for(MelvodorModule module : modules){
				ContentValues values =   new ContentValues();
				values.put("ChapterCount", module.moduleChapterCount);
				values.put("ModuleId",module.moduleId);
				values.put("Name", module.moduleName);
				// OwnerId is only set when the module has an owner. Otherwise the column is
				// omitted from the insert or update.
				if(module.moduleOwner != null)
					values.put("OwnerId", module.moduleOwner.storeuserId);
				values.put("ModuleDesc", module.desc);
				values.put("ModuleFilter", module.filterType);
				Cursor cursor = dbWritable.query("ModuleTable", null, "ModuleId="+module.moduleId, null, null, null, null);
				// The cursor is only used to test whether the row exists, so it is closed before
				// the update is issued.
				if(cursor != null && cursor.getCount() > 0){
					try {
						cursor.close();
					} catch (SQLiteException e) {
						FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
					}
					WLogger.i(MelvodorDatabase.this,"Updating owned "+module.moduleName);
					dbWritable.update("ModuleTable", values, "ModuleId="+module.moduleId, null);
				}else{
					try {
						if(cursor != null)
							cursor.close();
					} catch (SQLiteException e) {
						FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
					}
					dbWritable.insert("ModuleTable", null, values);

				}
				MelvodorModuleOwner owner = module.moduleOwner;
				// a failure on the owner row is skipped so the remaining modules are still stored
				try {
					if(owner != null){
						cursor = dbWritable.query("OwnerTable", null, "OwnerId="+owner.storeuserId, null, null, null, null);
						// Owner rows are only inserted when absent. An existing owner row is never
						// refreshed from newer module data.
						if(cursor != null && cursor.getCount() == 0){
							try {
								cursor.close();
							} catch (SQLiteException e) {
								FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
							}
							values = new ContentValues();
							values.put("Email", owner.email);
							values.put("OwnerId", owner.storeuserId);
							values.put("ImgUrl", owner.ImageUrl);
							values.put("MobileNumber", owner.mobile);
							values.put("Role", owner.role);
							values.put("Store", owner.store);
							values.put("UserName", owner.userName);
							dbWritable.insert("OwnerTable", null, values);
						}else{
							try {
								if(cursor != null)
									cursor.close();
							} catch (SQLiteException e) {
								FirebaseAnalyticsHelper.sendCustomEvents(mContext, "database_exception_" + e.getMessage());
							}
						}
					}
				} catch (Exception e) {
				}
			}
		}catch(Exception e){
			WLogger.e(MelvodorDatabase.this, e.getMessage());
		}finally{
			if(dbWritable != null && dbWritable.isOpen()){

			}
		}
	}
	
	public boolean insertProcessFormResponse(String formResponse, String coverageResponse, long formCacheId){
		try{
			SQLiteDatabase dbWritable = getWritableDatabase();
			ContentValues values =   new ContentValues();
			values.put("EvaluationCacheId", formCacheId);
			values.put("EvaluationCacheResponse", formResponse);
			values.put("EvaluationCacheCoverageResponse", coverageResponse);
			dbWritable.insert("EvaluationCacheTable", null, values);
			return true;
		}catch(Exception e){
			return false;
		}
	}

	/**
	 * The table is cleared first, so it holds a single profile: the most recently inserted one.
	 */
	public boolean insertProfile(MelvodorUserProfile profile){
		try{
			SQLiteDatabase dbWritable = getWritableDatabase();
			dbWritable.delete("UserProfileTable", null, null);
			ContentValues values =   new ContentValues();
			values.put("Address", profile.address);
			values.put("City", profile.city);
			values.put("Country",profile.country);
			values.put("CountryID", profile.countryId);
			values.put("CityID", profile.cityId);
			values.put("DateOfBirth", profile.dateOfBirth);
			values.put("Email", profile.email);
			values.put("FirstName", profile.firstName);
			values.put("Gender", profile.gender);
			values.put("ImgUrl", profile.imageUrl);
			values.put("LastName", profile.lastName);
			values.put("Locality", profile.locality);
			values.put("MobileCountryCode", profile.countyCode);
			values.put("MobileNumber", profile.mobileNuber);
			values.put("ZipCode", profile.zip);
			values.put("StoreId", profile.storeId);
			values.put("OrgId", profile.orgId);
			values.put("StoreUserId", profile.storeUserId);
			values.put("Store", profile.store);
			values.put("Role", profile.role);	
			values.put("AboutMe", profile.aboutText);
			values.put("StoreDisplayName", profile.storeDisplayName);
			values.put("UserDetailId", profile.userDetailId);
			// Booleans are stored as 1 or 0.
			if (profile.publicEmail) {
				values.put("PublicEmail",1);
			}else{
				values.put("PublicEmail",0);
			}
			if (profile.publicSms) {
				values.put("PublicSms",1);
			}else{
				values.put("PublicSms",0);
			}

			dbWritable.insert("UserProfileTable", null, values);
			return true;
		}catch(Exception e){
			return false;
		}
	}
	
	/**
	 * Writes one FormFilledTable row per question. Any exception, including a null answers list,
	 * is logged and no row for this question is written.
	 */
	public void insertQuestion(MelvodorMobileQuestion question,long coverageId,String dateString){
		try{
			SQLiteDatabase dbWritable = getWritableDatabase();
			ContentValues values =   new ContentValues();
			values.put("ChapterId", question.chapterId);
			values.put("MainItemId", question.moduleId);
			values.put("QuestionParent", question.question);
			values.put("QuestionComments", question.comments);
			values.put("CoverageId", coverageId);
			values.put("DateString", dateString);
			values.put("QuestionUserComments", question.userComments);
			values.put("QuestionId", question.questionId);
			values.put("QuestionImage", question.questionImage);
			values.put("OnlyCameraEvidence", question.onlyCameraEvidence);
			values.put("EvidenceOrientationType", question.evidenceOrientationType);
			values.put("QuestionInputValidateQualifier", question.inputValidateQualifier);
			values.put("QuestionInputValueType", question.inputValueType);
			if(question.isRequired)
				values.put("QuestionIsRequired", 1);
			else
				values.put("QuestionIsRequired", 0);
			
			if(question.isEvidenceRequired)
				values.put("QuestionEvidenceRequired", 1);
			else
				values.put("QuestionEvidenceRequired", 0);
			
			values.put("QuestionOrder", question.qOrder);
			values.put("RangeLow", question.rangeLow);
			values.put("RangeHigh", question.rangeHigh);
			values.put("QuestionShortAnswerType", question.shortAnswerType);
			values.put("isMarkedNA", question.markedNa ? 1 : 0);
			values.put("sourceUrl", question.externalUrl);
			values.put("queryExpression", question.queryExpression);
			values.put("answerType", question.answerType);
			values.put("resourceId", question.resourceId);

			values.put("QuestionType",question.qType);
			for(int index = 0; index < question.answers.size(); index++) {
				MelvodorAnswer answer = question.answers.get(index);
				// Each answer becomes its own column, named by anserNumber. The weight goes in
				// that name plus "Weight", so these columns must exist in FormFilledTable.
				values.put(answer.anserNumber,answer.answer);
				values.put(answer.anserNumber+"Weight",answer.answerWeight );
			}
			
			// rating and tabular question types carry sub-questions
			if(question.qType == 12 ||
					question.qType == 27 ||
					question.qType == 28){
				// Sub-questions are written before the parent row. If this call throws, the parent
				// row is not inserted.
				insertRatingQuestions(question.ratingQuestions,dbWritable, question.questionId, coverageId, dateString);
			}
			dbWritable.insert("FormFilledTable", null, values);
		}catch(Exception e){
			WLogger.e(MelvodorDatabase.this, e.getMessage());
		}
	}

	/**
	 * Synchronized so that concurrent calls write their lists one after another. An exception
	 * stops the remaining requests, and earlier ones stay inserted.
	 */
	public synchronized void insertRequests(ArrayList<MelvodorEvaluationRequest> requestList){
		SQLiteDatabase dbWritable = null;
		try{
			dbWritable = getWritableDatabase();
			for(MelvodorEvaluationRequest request : requestList){
				ContentValues values =   new ContentValues();
				values.put("RequestApproverId", request.currentAprroverStoreUserId);
				values.put("RequestDueDate", request.dueDate);
				values.put("RequestEvaluationId", request.evalId);
				values.put("RequestEvaluationName", request.evaluationName);
				values.put("RequestIsSelf", request.isSelfRequest);
				if(request.isRead)
					values.put("RequestIsRead", 0);
				else
					values.put("RequestIsRead", 1);
				values.put("RequestLevel", request.level);
				values.put("LoggedInUserRequestLevel", request.loggedInUserLevel);
				values.put("RequestRecordId", request.requestId);
				values.put("RequestRequestorId", request.requestorStoreUserId);
				values.put("ReferenceId", request.referenceId);
				// evalDateString is left out when null, so the column keeps its default.
				if (request.evalDateString != null) {
					values.put("evalDateString", request.evalDateString);
				}
				values.put("spotlightQuestion", request.spotlightQuestion);
				values.put("coverageName", request.coverageName);
				values.put("spotlightAnswer", request.spotlightAnswer);
				dbWritable.insert("RequestTable", null, values);
			}

		}catch(Exception e){
			WLogger.e(MelvodorDatabase.this, e.getMessage());
		}finally{
			if(dbWritable != null && dbWritable.isOpen()){
				
			}
		}
	}

	/**
	 * The caller supplies the open database, and exceptions propagate to the caller. The id is
	 * stored as its decimal string.
	 */
	public void insertRole(SQLiteDatabase dbWritable, int id, String name, String orgName) {
		ContentValues values = new ContentValues();
		values.put("Id",id+"");
		values.put("Name",name);
		values.put("OrgName",orgName);
		dbWritable.insert("Role",null,values);
	}


	/**
	 * The same contract as insertRole: the caller supplies the database, exceptions propagate, and
	 * the id is stored as a string.
	 */
	public void insertResource(SQLiteDatabase dbWritable, int id, String name, String definition) {
		ContentValues values = new ContentValues();
		values.put("Id",id+"");
		values.put("Name",name);
		values.put("Definition",definition);
		dbWritable.insert("Resource",null,values);
	}

	/**
	 * Adds one Retro row per call with no existence check, so calling twice with the same retro
	 * stores it twice.
	 */
	public void insertRetro(MelvodorRetro retro){
		SQLiteDatabase dbWritable = null;

		try{
			dbWritable = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("RetroName", retro.retroName);
			values.put("RetroPath", retro.retroPath);
			values.put("RetroContentUrl", retro.contentUrl);
			values.put("RetroThumbnailUrl", retro.thumbUrl);
			values.put("RetroType", retro.mediaType);
			values.put("module_id", retro.moduleId);
			values.put("chapter_id", retro.chapterId);
			dbWritable.insert("Retro", null, values);
		}catch(Exception e){
			WLogger.e(MelvodorDatabase.this, e.getMessage());
		}finally{
			if(dbWritable != null && dbWritable.isOpen()){

			}
		}


	}
	
}
