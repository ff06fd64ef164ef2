package com.android.melvodor.parser;

import android.app.Activity;
import android.content.Context;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.model.MelvodorEvaluationPeriodDetails;
import com.android.melvodor.model.MelvodorEvaluationPeriodicity;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.model.MelvodorUserProfile;
import com.android.melvodor.model.evaluation.ApproverInfo;
import com.android.melvodor.model.evaluation.ClosureConditionInfo;
import com.android.melvodor.model.evaluation.ClosureOption;
import com.android.melvodor.model.evaluation.EvaluationCoverage;
import com.android.melvodor.model.evaluation.MelvodorEvaluationMainSection;
import com.android.melvodor.model.evaluation.MelvodorMobileEvaluationInfo;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns server JSON responses into model objects. Parsing is tolerant: a missing key skips only
 * the field or block it belongs to.
 */
public class MelvodorResponseParser {

	private Context mContext;


	/**
	 * this will parse the process details json on a background thread and
	 * deliver the result on the UI thread
	 * @param processFormDetail
	 * @param onParseComplete
	 */
	public void parseProcessDetail(final String processFormDetail,final OnParseComplete onParseComplete){
		WLogger.d(this, "10114040 process json "+processFormDetail);
		Thread t = new Thread(new Runnable() {


			// Returns null when the text is not JSON or lacks data.mobileEvaluationInfo. Otherwise
			// it returns a partly filled object, because each field is read in its own try and a
			// missing or mistyped key leaves that field at its default.
			private MelvodorMobileEvaluationInfo doInBackground(String processFormDetail){
				JSONObject jsonObject2;
				MelvodorMobileEvaluationInfo processInfo = null;
				JSONObject jsonObject = null;
				MelvodorEvaluationMainSection mainSection = null;

				try {
					jsonObject2 = new JSONObject(processFormDetail);
				} catch (Exception e1) {
					return processInfo;
				}

				try {
					// A status other than 1 reports null to the callback on the UI thread. A
					// missing or non-integer status is ignored and parsing goes on either way.
					int jsonSpecificCode = jsonObject2.getInt("status");
					if (jsonSpecificCode != 1) {
						((Activity)mContext).runOnUiThread(new Runnable() {
							public void run() {
								onParseComplete.onParse(null);
							}
						});
					}
				} catch (Exception e) {

				}
				try {
					// processInfo is created only once data.mobileEvaluationInfo is found, so
					// later steps can dereference it without a null check.
					jsonObject = jsonObject2.getJSONObject("data").getJSONObject("mobileEvaluationInfo");
					processInfo = new MelvodorMobileEvaluationInfo();
				} catch (Exception e1) {
					return processInfo;

				}

				try {
					processInfo.evaluationId = jsonObject.getLong("evaluationId");
				} catch (Exception e) {

				}


				try {
					processInfo.ownerId = jsonObject.getLong("ownerId");
				} catch (Exception e) {

				}

				try {
					processInfo.approverStoreUserId = jsonObject.getLong("approverStoreUserId");
				} catch (Exception e) {

				}

				try {
					processInfo.processName = jsonObject.getString("processName");
				} catch (Exception e) {

				}

				try {
					processInfo.objective = jsonObject.getString("objective");
				} catch (Exception e) {

				}

				try {
					processInfo.setTimezone(jsonObject.getString("timezone"));
				} catch (Exception e) {
					// A missing timezone falls back to an empty string. If the setter rejects that
					// too, parsing stops and returns the object filled so far.
					try {
						processInfo.setTimezone("");
					} catch (Exception e1) {
						return processInfo;
					}
				}

				try {
					processInfo.instructions = jsonObject.getString("instrutctions");
				} catch (Exception e) {

				}

				try {
					processInfo.type = jsonObject.getInt("type");
				} catch (Exception e) {

				}

				try {
					processInfo.isEditAllowed = jsonObject.getBoolean("isEditAllowed");
				} catch (Exception e) {

				}

				try {
					processInfo.isRequireApproval = jsonObject.getBoolean("isRequireApproval");
				} catch (Exception e) {

				}
				try {
					processInfo.maximumApprovalLevel = jsonObject.getInt("maximumApprovalLevel");
				} catch (Exception e) {

				}
				try {
					processInfo.isMultiRecord = jsonObject.getBoolean("isMultipleRecord");
				} catch (Exception e) {

				}
				try {
					processInfo.isDuplicatesEnabled = jsonObject.getBoolean("isDuplicatesEnabled");
				} catch (Exception e) {

				}
				try {
					processInfo.isApprovalNotificationApplicable = jsonObject.getBoolean("isApprovalNotificationApplicable");
				} catch (Exception e) {

				}

				try {
					processInfo.geoFence = jsonObject.getBoolean("geoFence");
				} catch (Exception e) {

				}
				try {
					processInfo.endDate = jsonObject.getLong("endDate");
				} catch (Exception e) {

				}

				try {
					JSONObject tempJsonObject = jsonObject.getJSONObject("closureConditionInfo");
					try{
						JSONArray tempJSONArray = tempJsonObject.getJSONArray("closureOptions");
						ArrayList<ClosureOption> tempList = new ArrayList<ClosureOption>();
						// getJSONArray throws rather than returning null for a missing key, so a
						// missing closureOptions goes to the catch below and closureOptionsList is
						// left unset.
						if(tempJSONArray != null){
							for (int i = 0; i < tempJSONArray.length(); i++) {
								JSONObject subJSONObject = tempJSONArray.getJSONObject(i);
								ClosureOption newTempClosureOption = new ClosureOption();
								try{newTempClosureOption.id = subJSONObject.getLong("id");}catch(Exception e){} 
								try{newTempClosureOption.evaluationQuestionId = subJSONObject.getLong("evaluationQuestionId");}catch(Exception e){} 
								try{newTempClosureOption.questionId = subJSONObject.getLong("questionId");}catch(Exception e){} 
								try{newTempClosureOption.optionsId = subJSONObject.getInt("optionsId");}catch(Exception e){} 
								tempList.add(newTempClosureOption);
							}
						}
						processInfo.closureOptionsList = tempList;
						WLogger.e(this, "Closure Options List Parsed as : "+processInfo.closureOptionsList.toString());
					}catch(Exception e){
						WLogger.e(this, "Closure option is missing inside closurecondition Info :"+e.getMessage());
					}

					// Closure condition fields are still read when closureOptions is missing or
					// malformed.
					ClosureConditionInfo closureConditionInfo = new ClosureConditionInfo();
					try {
						closureConditionInfo.dueType = tempJsonObject.getInt("dueType");
					} catch (Exception e) {

					}

					try {
						closureConditionInfo.conclusiveQuestionId = tempJsonObject.getInt("conclusiveQuestionId");
					} catch (Exception e) {

					}
					try {
						closureConditionInfo.isMultipleApproval = tempJsonObject.getBoolean("isMultipleApproval");
					} catch (Exception e) {

					}
					try {
						closureConditionInfo.isConclusiveQuestionFloating = tempJsonObject.getBoolean("isConclusiveQuestionFloating");
					} catch (Exception e) {

					}

					try {
						closureConditionInfo.evalId = tempJsonObject.getInt("evaluationId");
					} catch (Exception e) {

					}				



					try {
						JSONArray questionsLevelArray = tempJsonObject.getJSONArray("questions");
						for (int i = 0; i < questionsLevelArray.length(); i++) {
							JSONObject tempJson = questionsLevelArray.getJSONObject(i);
							// closerApprovalLevel comes from the first question whose id equals
							// conclusiveQuestionId. If none match it keeps its default, and an
							// entry without an id or approvalLevel ends the search.
							if(tempJson.getLong("id") == closureConditionInfo.conclusiveQuestionId){
								closureConditionInfo.closerApprovalLevel = tempJson.getInt("approvalLevel");
								break;
							}
						}

					} catch (Exception e) {

					}				
					try{
						processInfo.closureConditionInfo = closureConditionInfo;

					}catch(Exception e){

					}
				} catch (Exception e) {

				}
				try{
					// Periodicity is attached only when the periodicity object exists. Each nested
					// field then falls back on its own.
					JSONObject periodicityJson = jsonObject.getJSONObject("periodicity");
					MelvodorEvaluationPeriodicity periodicity = new MelvodorEvaluationPeriodicity();
					try {
						periodicity.allowProcessAfterCutOff = periodicityJson.getBoolean("allowProcessAfterCutoff");
					} catch (Exception e) {

					}
					try {
						periodicity.cutOffTime = periodicityJson.getString("cutofftime");
					} catch (Exception e) {

					}

					try {
						periodicity.periodicityType = periodicityJson.getInt("periodicityType");
					} catch (Exception e) {

					}

					try {
						periodicity.frequencyStart = periodicityJson.getInt("frequencyStart");
					} catch (Exception e) {

					}

					try {
						periodicity.hasCutOff = periodicityJson.getBoolean("hasCutoff");
					} catch (Exception e) {

					}

					try {
						periodicity.isfutureDateAllowed = periodicityJson.getBoolean("futureDateAllowed");
					} catch (Exception e) {

					}

					try {
						periodicity.cycleStartTime = periodicityJson.getLong("cycleStartdate");
					} catch (Exception e) {

					}

					try {
						periodicity.hasEvalStartTime = periodicityJson.getBoolean("hasEvalStartTime");
					} catch (Exception e) {

					}

					try {
						// startTime sits three levels deep, under evalStartTime, cutOffDateTime
						// and iMillis. A missing level at any depth leaves it at its default.
						periodicity.startTime = periodicityJson.getJSONObject("evalStartTime").getJSONObject("cutOffDateTime").getLong("iMillis");
					} catch (Exception e) {

					}


					try {
						periodicity.type = periodicityJson.getString("type");
					} catch (Exception e) {

					}

					try{
						// periodDetails is attached only when present. Start and end come from the
						// iMillis value inside startDate and endDate.
						JSONObject periodDetails = periodicityJson.getJSONObject("periodDetails");
						MelvodorEvaluationPeriodDetails periodDetails2 = new MelvodorEvaluationPeriodDetails();

						try {
							periodDetails2.periodValue = periodDetails.getInt("periodValue");
						} catch (Exception e) {

						}

						try {
							periodDetails2.periodStartTime = periodDetails.getJSONObject("startDate").getLong("iMillis");
						} catch (Exception e) {

						}

						try {
							periodDetails2.periodEndTime = periodDetails.getJSONObject("endDate").getLong("iMillis");
						} catch (Exception e) {

						}
						try{
							periodicity.periodDetails = periodDetails2;
						}catch(Exception e){

						}
					}catch(Exception e){

					}

					try{
						processInfo.periodicity = periodicity;
					}catch(Exception e){

					}
				}catch(Exception e){

				}

				try{
					JSONObject mobileCoverage = jsonObject.getJSONObject("mobileCoverage");
					try{
						processInfo.coverageType = mobileCoverage.getString("coverageType");
					}catch(Exception e){

					}
					// coverageType is read before the list, so it is kept even when coverageList
					// is missing.
					JSONArray coverageArray = mobileCoverage.getJSONArray("coverageList");
					for (int i = 0; i < coverageArray.length(); i++) {
						JSONObject thisCoverage = coverageArray.getJSONObject(i);
						EvaluationCoverage newEvaluationCoverage = new EvaluationCoverage();
						try{
							newEvaluationCoverage.coverageId = thisCoverage.getLong("coverageId");
						}catch(Exception e){

						}
						try{
							newEvaluationCoverage.coverageName = thisCoverage.getString("coverageName");
							WLogger.d(this,"10114040 coverage name from parse is "+newEvaluationCoverage.coverageName);
						}catch(Exception e){

						}
						try{
							newEvaluationCoverage.evaluationGroupId = thisCoverage.getLong("evaluationGroupId");
						}catch(Exception e){

						}
						try{
							newEvaluationCoverage.latitude = thisCoverage.getDouble("latitude");
						}catch(Exception e){

						}
						try{
							newEvaluationCoverage.longitude = thisCoverage.getDouble("longitude");
						}catch(Exception e){

						}
						try{
							newEvaluationCoverage.perimeter = thisCoverage.getDouble("perimeter");
						}catch(Exception e){

						}
						try{
							processInfo.coverages.add(newEvaluationCoverage);
						}catch(Exception e){
							// If adding a coverage throws, the remaining coverage entries are
							// skipped.
							break;
						}
					}

				}catch(Exception e){

				}

				try {
					JSONArray approversList = jsonObject.getJSONArray("approversList");
					// An empty approversList leaves approversCount and approversList unchanged.
					if(approversList.length() > 0){
						processInfo.approversCount = approversList.length();
						processInfo.approversList.clear();
						MelvodorDatabaseManager.getInstance(mContext).getDatabaseHelper(mContext);
						for (int i = 0; i < approversList.length(); i++) {
							approversList.getLong(i);
						}	
					}

				} catch (Exception e) {

				}

				try {
					JSONArray approversList = jsonObject.getJSONArray("approverInfoList");
					if(approversList.length() > 0){
						// Every approver needs all four keys. The first entry missing one ends the
						// loop, keeping the approvers added before it.
						for (int i = 0; i < approversList.length(); i++) {
							JSONObject approverJson = approversList.getJSONObject(i);
							ApproverInfo tempApprover = new ApproverInfo();
							tempApprover.storeUserId = approverJson.getLong("storeUserId");
							tempApprover.userLevel = approverJson.getInt("userLevel");
							tempApprover.userName = approverJson.getString("userName");
							tempApprover.actionDate = approverJson.getString("actionDate");
							processInfo.approverInfoList.add(tempApprover);
						}	
					}

				} catch (Exception e) {
					// Only the log call failing stops parsing early here; a bad approverInfoList
					// just leaves the remaining fields to be read.
					try {
						WLogger.d(this, e.getMessage());
					} catch (Exception e1) {
						return processInfo;
					}
				}
				try {
					processInfo.evalDate = jsonObject.getString("evalDate");
				} catch (Exception e) {
					try {
						WLogger.d(this,e.getMessage());
					} catch (Exception e1) {
						return processInfo;
					}
				}
				try {
					processInfo.endDate = jsonObject.getLong("endDate");
				} catch (Exception e) {}


				try {
					JSONObject jsonObjectTemp = jsonObject.getJSONObject("mobileEvaluationSection");
					mainSection = new MelvodorEvaluationMainSection();
					try {
						mainSection.mainEvaluationId = jsonObjectTemp.getLong("id");
					} catch (Exception e) {

					}

					try {
						mainSection.sectionOrder = jsonObjectTemp.getInt("sectionOrder");
					} catch (Exception e) {

					}
					try {
						mainSection.sectionText = jsonObjectTemp.getString("sectionText");
					} catch (Exception e) {

					}
					try {
						mainSection.subsectionOrder = jsonObjectTemp.getInt("subsectionOrder");
					} catch (Exception e) {

					}

					try {
						JSONArray evaluationSubsectionJSONarray = jsonObjectTemp.getJSONArray("evaluationSubSection");
						// processInfo.evaluationId must be read before this, since it is passed
						// into the subsection parse.
						mainSection.mainSubSections = parseEvalSubSection(evaluationSubsectionJSONarray, processInfo.evaluationId, null, -1);
					} catch (Exception e) {

					}
					try {
						processInfo.mainSection = mainSection;
					} catch (Exception e) {

					}
				} catch (Exception e) {

				}

				return processInfo;
			}



			@Override
			public void run() {
				// Parsing runs off the UI thread and the result is posted back with runOnUiThread.
				// mContext must be an Activity for the cast; when it is null no callback is made.
				final MelvodorMobileEvaluationInfo finalProcessInfo = doInBackground(processFormDetail);
				if(mContext == null)
					return;
				((Activity)mContext).runOnUiThread(new Runnable() {
					public void run() {
						onParseComplete.onParse(finalProcessInfo);
					}
				});
			}

		});
		t.start();
	}

	/**
	 * this will parse the user profile json, store the profile and set the request status
	 * @param jsonString
	 * @param mMelvodorHttpResponse
	 * @return
	 */
	public MelvodorResponse parseProfileString(String jsonString,MelvodorResponse mMelvodorHttpResponse){

		JSONObject jsonObject;
		JSONObject dataObject;
		try {
			jsonObject = new JSONObject(jsonString);
			MelvodorUserProfile melvodorProfile = new MelvodorUserProfile();
			try{
				// Without a data object nothing is stored and the status is set to 5.
				dataObject = jsonObject.getJSONObject("data");
				try{
					JSONObject profileObject = dataObject.getJSONObject("userProfile");
					try{profileObject.getLong("storeUserId");}catch(Exception e){}
					try{melvodorProfile.aboutText = profileObject.getString("about");}catch(Exception e){}
					try{melvodorProfile.address = profileObject.getString("address");}catch(Exception e){}
					try{melvodorProfile.city = profileObject.getString("city");}catch(Exception e){}
					try{melvodorProfile.country = profileObject.getString("country");}catch(Exception e){}
					try{melvodorProfile.countryId = profileObject.getLong("countryId");}catch(Exception e){}
					try{melvodorProfile.cityId = profileObject.getLong("cityId");}catch(Exception e){}
					try{melvodorProfile.countyCode = profileObject.getJSONObject("mobilePhone").getLong("countryCode");}catch(Exception e){}
					try{melvodorProfile.dateOfBirth = profileObject.getString("dob");}catch(Exception e){}
					try{melvodorProfile.email = profileObject.getString("email");}catch(Exception e){}
					try{melvodorProfile.firstName = profileObject.getString("firstName");}catch(Exception e){}
					try{melvodorProfile.gender = profileObject.getInt("gender");}catch(Exception e){}
					try{melvodorProfile.imageUrl = profileObject.getString("imgUrl");}catch(Exception e){}
					try{melvodorProfile.aboutText = profileObject.getString("about");}catch(Exception e){}
					try{melvodorProfile.lastName = profileObject.getString("lastName");}catch(Exception e){}
					try{melvodorProfile.locality = profileObject.getString("locality");}catch(Exception e){}
					try{melvodorProfile.mobileNuber = profileObject.getJSONObject("mobilePhone").getLong("mobileNumber");}catch(Exception e){}
					try{melvodorProfile.zip = profileObject.getString("zip");}catch(Exception e){}
					try{melvodorProfile.userDetailId = profileObject.getLong("userDetailId");}catch(Exception e){}
					try{melvodorProfile.publicEmail = profileObject.getBoolean("publicEmail");}catch(Exception e){}
					try{melvodorProfile.publicSms = profileObject.getBoolean("publicSms");}catch(Exception e){}
					try{
						JSONObject orgDetailsObject = dataObject.getJSONObject("orgDetail");
						try{melvodorProfile.store = orgDetailsObject.getString("store");}catch(Exception e){}
						try{melvodorProfile.role = orgDetailsObject.getString("role");}catch(Exception e){}
						try{melvodorProfile.storeId = orgDetailsObject.getLong("storeId");}catch(Exception e){}
						try{melvodorProfile.storeUserId = orgDetailsObject.getLong("storeUserId");}catch(Exception e){}
						try{melvodorProfile.orgId = orgDetailsObject.getLong("orgId");}catch(Exception e){}
						// storeDisplayName is the only orgDetail field without its own try, so a
						// missing key skips nothing above it; the profile is still inserted with
						// whatever was read.
						melvodorProfile.storeDisplayName = orgDetailsObject.getString("storeDisplayName");

					}catch(Exception e){


					}
					if(MelvodorDatabaseManager.getInstance(mContext).getDatabaseHelper(mContext).insertProfile(melvodorProfile)){
						// Status 2 is set only when insertProfile reports success. Status 5 is set
						// when it does not, and on any parse failure.
						mMelvodorHttpResponse.setRequestStatus(2);
					}else{
						mMelvodorHttpResponse.setRequestStatus(5);
					}
				}catch (Exception e) {
					WLogger.e(this, e.getMessage());
					mMelvodorHttpResponse.setRequestStatus(5);
				}
				// isActiveUser is checked even when the profile could not be read or stored. False
				// forces a logout, and a missing key is only logged.
				try{
					if(!dataObject.getBoolean("isActiveUser")){
						MelvodorUtility.getInstance().forceLogout(true,mContext,null);
					}
				}catch(Exception e){
					WLogger.e(this, e.getMessage());
				}
			}catch (Exception e) {
				WLogger.e(this, e.getMessage());
				mMelvodorHttpResponse.setRequestStatus(5);

			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
			mMelvodorHttpResponse.setRequestStatus(5);
		}
		return mMelvodorHttpResponse;
	}


	/**
	 * Returns each element of the result array as a string. On bad JSON or a missing result array
	 * it returns an empty list, keeping any elements added before the error.
	 */
	public List<String> parseQueryJson(String json){

		List<String> jsonArray = new ArrayList<String>();
		try {
			JSONObject firstJsonObject = new JSONObject(json);
			JSONArray resultJsonArray = firstJsonObject.getJSONArray("result");
			for (int i = 0; i < resultJsonArray.length(); i++) {
				String result = resultJsonArray.getString(i);
				jsonArray.add(result);
			}
		} catch (Exception e) {
			WLogger.i(this, "error in parsing the query json");
		}

		return jsonArray;
	}

	/**
	 * Called on the UI thread. processInfo may be null when the response could not be parsed.
	 */
	public interface OnParseComplete{
		public void onParse(MelvodorMobileEvaluationInfo processInfo);
	}
}
