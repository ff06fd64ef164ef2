package com.android.melvodor.parser;

import com.android.melvodor.model.WooqUser;
import com.android.melvodor.model.MelvodorOrganization;
import com.android.melvodor.model.MelvodorPollResponseList;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.social.contextualTask.model.TaskContext;
import com.android.melvodor.social.contextualTask.model.TaskUser;
import com.android.melvodor.social.team.model.TeamListObject;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts talk and organization JSON from the server into model objects. Almost every field is
 * read in its own try, so a missing or mistyped key leaves that field at its model default and
 * does not stop the rest.
 */
public class MelvodorResponseParser {

	private MelvodorTalksListResponse talksListResponseDetails;

	private void parseNewOldTalks(JSONArray talkDetailArr,ArrayList<MelvodorTalkDetail>talksList,boolean firstOld,boolean hasNewTalks){
		try{
		// The outer try wraps the whole loop. A non-object array element, or an exception escaping
		// the helper calls, stops the batch. Talks added before that stay in talksList, but
		// setTalks is skipped.
		for(int index=0;index<talkDetailArr.length();index++){
			JSONObject talkDetail=talkDetailArr.getJSONObject(index);
			MelvodorTalkDetail talkObj=new MelvodorTalkDetail();
			// Only the first talk of this batch gets isFirstOld, and only when the caller asks for
			// it, there are no new talks, and talksList already holds talks from an earlier call.
			if(firstOld && (index==0 && hasNewTalks==false && !talksList.isEmpty()) ){
				talkObj.isFirstOld = true;
			}
			try {
				talkObj.setTeamDetails(CoreGsonUtils.fromJson(talkDetail.getJSONObject("teamDetails").toString(),TeamListObject.Data.class));
			} catch (Exception e) {
				WLogger.e(this, e.getMessage());

			}
			try{
				talkObj.setTalkID(talkDetail.getLong("id"));
			}catch(Exception e){}
			try{
				talkObj.setOrgId(talkDetail.getString("orgId"));
			}catch(Exception e){}
			try{
				talkObj.setCreatedDate(talkDetail.getString("createdDate"));
			}catch(Exception e){}
			try{
				talkObj.setCreatedDateLong(talkDetail.getLong("createdDateLong"));
			}catch(Exception e){}
			try{
				talkObj.setActivityDate(talkDetail.getLong("activityDateLong"));
			}catch(Exception e){}
			try{
				talkObj.setComment(talkDetail.getString("comments"));
			}catch(Exception e){}
			try{
				talkObj.setCommentsScope(talkDetail.getBoolean("commentsScope"));
			}catch(Exception e){}
			
			try{
				talkObj.setDeleted(talkDetail.getBoolean("deleted"));
			}catch(Exception e){}

			try{
				talkObj.setDueDateInTimeInMilliSec(talkDetail.getLong("dueDateInTimeInMilliSec"));
			}catch(Exception e){}
			try{
				talkObj.setConcluded(talkDetail.getBoolean("concluded"));
			}catch(Exception e){}
			try{
				talkObj.setTalkType(talkDetail.getInt("talkType"));
			}catch(Exception e){}
			try{
				// A missing or non-numeric activityType becomes -1, so the share check below does
				// not fire on it.
				talkObj.setLatestActivityType(talkDetail.getLong("activityType"));
			}catch(Exception e){
				talkObj.setLatestActivityType(-1L);
			}
			try{
				talkObj.setLatestActivityTalkId(talkDetail.getLong("latestActivityTalkId"));
			}catch(Exception e){}
			// additionalSharedCount is read only for share activity; other talks keep the model's
			// default. A share with no count gets -1.
			if(talkObj.getLatestActivityType()==MelvodorTalkDetail.ACTIVITY_TYPE_SHARE){
				try{	
				   talkObj.setAdditionalSharedCount(talkDetail.getLong("additionalSharedCount"));
				}catch(Exception e){
					talkObj.setAdditionalSharedCount(-1L);
				}   
			}
			parseStoreUser(talkObj, talkDetail, "subjectStoreUser");
			parseStoreUser(talkObj, talkDetail, "objectStoreUser");
			parseTagDetail(talkObj, talkDetail);
			try{
				talkObj.setTotalCommentsCount(talkDetail.getLong("totalCommentsCount"));
			}catch(Exception e){}
			try{
				talkObj.setEndorseCount(talkDetail.getLong("endorseCount"));
			}catch(Exception e){}
			try{
				talkObj.setContestCount(talkDetail.getLong("contestCount"));
			}catch(Exception e){}
			try{
				talkObj.setReportAbuseCount(talkDetail.getLong("reportAbuseCount"));
			}catch(Exception e){}
			try{
				talkObj.setsharedUserCount(talkDetail.getLong("sharedUserCount"));
			}catch(Exception e){}
			try {
				talkObj.setContextType(talkDetail.getInt("contextType"));
			} catch (Exception e) {
			
			}
			//setting the attachment here
			try{
				// Each attachment field fetches "attachment" again. A talk without it gets an
				// empty path, an empty thumbnail and type 0.
				talkObj.setAttachmentPath(talkDetail.getJSONObject("attachment").getString("encryptedOrginalAttachmentPath"));
			}catch(Exception e){

					talkObj.setAttachmentPath("");


			}
			try{
				talkObj.setAttachmentType(talkDetail.getJSONObject("attachment").getInt("originalAttachmentType"));
			}catch(Exception e){
				talkObj.setAttachmentType(0);

			}
			try{
				talkObj.setVideoThumbnailPath(talkDetail.getJSONObject("attachment").getString("encryptedVideoThumbnailPath"));
			}catch (Exception e){
				talkObj.setVideoThumbnailPath("");
			}
			//setting the attachment here ends
			
			try{
				talkObj.setIsConcludable(talkDetail.getBoolean("isConcludable"));
			}catch(Exception e){}
			try{
				talkObj.setIsShareable(talkDetail.getBoolean("isShareable"));
			}catch(Exception e){}
			try{
				talkObj.setIsParentAbusable(talkDetail.getBoolean("isParentAbusable"));
			}catch(Exception e){}
			try{
				talkObj.setIsBlockUser(talkDetail.getBoolean("isBlockUser"));
			}catch(Exception e){}
			try{
				talkObj.setIsSubCommentClosable(talkDetail.getBoolean("isSubCommentClosable"));
			}catch(Exception e){}
			try{
				talkObj.setIsSubCommentAbusable(talkDetail.getBoolean("isSubCommentAbusable"));
			}catch(Exception e){}
			try{
				talkObj.setApprovedCount(talkDetail.getInt("approvedCount"));
			}catch(Exception e){}
			try{
				talkObj.setRejectCount(talkDetail.getInt("rejectCount"));
			}catch(Exception e){}
			try{
				talkObj.setIsAssigned(talkDetail.getBoolean("isAssigned"));
			}catch(Exception e){}
			try{
				talkObj.setPollOption1(talkDetail.getString("pollOption1"));
			}catch(Exception e){}
			try{
				talkObj.setPollOption2(talkDetail.getString("pollOption2"));
			}catch(Exception e){}
			try{
				talkObj.setPollOption3(talkDetail.getString("pollOption3"));
			}catch(Exception e){}
			try{
				talkObj.setOpt1Count(talkDetail.getInt("opt1Count"));
			}catch(Exception e){}
			try{
				talkObj.setOpt2Count(talkDetail.getInt("opt2Count"));
			}catch(Exception e){}
			try{
				talkObj.setOpt3Count(talkDetail.getInt("opt3Count"));
			}catch(Exception e){}
			try{
				talkObj.setPrivacyLevel(talkDetail.getInt("privacyLevel"));
			}catch(Exception e){}
			
			parseStoreUser(talkObj, talkDetail);
			parseTalkAction(talkObj, talkDetail);
			parsePollResponseList(talkObj, talkDetail);
			talksList.add(talkObj);    // filling the list of talks
		}
		// talksList is the caller's list and is appended to in place. The whole accumulated list,
		// not just this batch, is handed to the response.
		talksListResponseDetails.setTalks(talksList);   //setting the talk list
	}catch(Exception e){
		WLogger.e(this, e.getMessage());
	}
	}
	/**
	 * Returns null when orgName or orgLogoURL is missing or not a string, so callers must handle
	 * null. All other fields are optional.
	 */
	private MelvodorOrganization parseOrgList(JSONObject orgs){
		MelvodorOrganization org=null;
	    org=new MelvodorOrganization();
	    try{
	    	org.setOrgId(orgs.getInt("orgId"));
	    }catch(Exception e){}
	    try{
	    	org.setOrgName(orgs.getString("orgName"));
	    	org.setOrgLogoURL(orgs.getString("orgLogoURL"));
	    }catch(Exception e){
			WLogger.e(this, e.getMessage());

	    	return null;
	    }
	    try{
	    	org.setOrgUrl(orgs.getString("orgUrl"));
	    }catch(Exception e){}
	    try{
	    	org.setLdapEnabled(orgs.getBoolean("isLdapEnabled"));
	    }catch(Exception e){}
	    try{
	    	org.setIsOtpEnabled(orgs.getBoolean("isOtpEnabled"));
	    }catch(Exception e){}
	    try{
	    	org.setSecureOrg(orgs.getBoolean("isSecureOrg"));
	    }catch(Exception e){}
	    try{
	    	org.setUserCount(orgs.getInt("userCount"));
	    }catch(Exception e){}
	    return org;
	}
	/**
	 * id, orgId and activityDate have no catch of their own. If any of them is missing, or an
	 * exception escapes the store user or tag parsing, the method returns null. Note that the
	 * created date text is taken from "activityDate".
	 */
	private MelvodorTalkDetail parseParentTalk(JSONObject talkDetail){
		MelvodorTalkDetail talkObj=new MelvodorTalkDetail();
		try{
			talkObj.setTalkID(talkDetail.getLong("id"));
			talkObj.setOrgId(talkDetail.getString("orgId"));
			talkObj.setCreatedDate(talkDetail.getString("activityDate"));
			try{
				// The has() checks leave group task fields at their defaults when the key is
				// absent.
				if(talkDetail.has("isGroupTask"))
				talkObj.setIsGroupTask(talkDetail.getInt("isGroupTask"));
			}catch(Exception e){}

			try{
				if(talkDetail.has("groupTaskStatus"))
				talkObj.setGroupTaskStatus(talkDetail.getInt("groupTaskStatus"));
			}catch(Exception e){}

			try{
				if(talkDetail.has("groupTaskAssignee"))
					talkObj.setGroupTaskAssignee(talkDetail.getString("groupTaskAssignee"));
			}catch(Exception e){}
			try {
					talkObj.setTeamDetails(CoreGsonUtils.fromJson(talkDetail.getJSONObject("teamDetails").toString(),TeamListObject.Data.class));
			} catch (Exception e) {
				WLogger.e(this, e.getMessage());
		}

			try{
				talkObj.setActivityDate(talkDetail.getLong("activityDateLong"));
			}catch(Exception e){}
			try{
				talkObj.setCreatedDateLong(talkDetail.getLong("createdDateLong"));
			}catch(Exception e){}
			try{
				talkObj.setComment(talkDetail.getString("comments"));
			}catch(Exception e){}
            try{
                // Unlike the list parser, the shared count is read whatever the activity type,
                // with -1 when it is absent.
                talkObj.setAdditionalSharedCount(talkDetail.getLong("additionalSharedCount"));
            }catch(Exception e){
                talkObj.setAdditionalSharedCount(-1L);
            }
			try{
				talkObj.setCommentsScope(talkDetail.getBoolean("commentsScope"));
			}catch(Exception e){}
			
			try{
				talkObj.setDeleted(talkDetail.getBoolean("deleted"));
			}catch(Exception e){}

			try{
				talkObj.setDueDateInTimeInMilliSec(talkDetail.getLong("dueDateInTimeInMilliSec"));
			}catch(Exception e){}
			try{
				talkObj.setConcluded(talkDetail.getBoolean("concluded"));
			}catch(Exception e){}
			try{
				talkObj.setTalkType(talkDetail.getInt("talkType"));
			}catch(Exception e){}
			try{
				talkObj.setLatestActivityType(talkDetail.getLong("activityType"));
			}catch(Exception e){
				talkObj.setLatestActivityType(-1L);
			}
			try{
				talkObj.setLatestActivityTalkId(talkDetail.getLong("latestActivityTalkId"));
			}catch(Exception e){}
			parseStoreUser(talkObj, talkDetail, "subjectStoreUser");
			
			parseStoreUser(talkObj, talkDetail, "objectStoreUser");
			parseTagDetail(talkObj, talkDetail);
		}catch(Exception e){
			WLogger.e(this, e.getMessage());

			return null;
		}
		try{
			talkObj.setTotalCommentsCount(talkDetail.getLong("totalCommentsCount"));
		}catch(Exception e){}
		try{
			talkObj.setEndorseCount(talkDetail.getLong("endorseCount"));
		}catch(Exception e){}
		try{
			talkObj.setContestCount(talkDetail.getLong("contestCount"));
		}catch(Exception e){}
		try{
			talkObj.setReportAbuseCount(talkDetail.getLong("reportAbuseCount"));
		}catch(Exception e){}
		try{
			talkObj.setsharedUserCount(talkDetail.getLong("sharedUserCount"));
		}catch(Exception e){}
		
		try {
			talkObj.setContextType(talkDetail.getInt("contextType"));
		} catch (Exception e) {
		
		}
		try{
			talkObj.setIsConcludable(talkDetail.getBoolean("isConcludable"));
		}catch(Exception e){}
		
		try{
			talkObj.setAttachmentPath(talkDetail.getJSONObject("attachment").getString("encryptedOrginalAttachmentPath"));
		}catch(Exception e){

				talkObj.setAttachmentPath("");

		}
		try{
				try{
					talkObj.setVideoThumbnailPath(talkDetail.getJSONObject("attachment").getString("encryptedVideoThumbnailPath"));
				}catch (Exception e){
					talkObj.setVideoThumbnailPath("");
				}	

				try{
					talkObj.setAttachmentType(talkDetail.getJSONObject("attachment").getInt("originalAttachmentType"));
				}catch(Exception e){
					talkObj.setAttachmentType(0);
				}
		}catch(Exception e){
			WLogger.e(this, e.getMessage());

			return null;
		}
		try{
			talkObj.setApprovedCount(talkDetail.getInt("approvedCount"));
		}catch(Exception e){}
		try{
			talkObj.setRejectCount(talkDetail.getInt("rejectCount"));
		}catch(Exception e){}
		try{
			talkObj.setIsAssigned(talkDetail.getBoolean("isAssigned"));
		}catch(Exception e){}

		try{
			// The task context and user lists are deserialized with Gson from the raw JSON text.
			// When a key is absent, the field is left unset.
			talkObj.setTaskContext(CoreGsonUtils.fromJson(talkDetail.getJSONObject("taskContext").toString(),TaskContext.class));
		}catch (Exception e){

		}

		try{
			talkObj.setPendingStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talkDetail.getJSONArray("pendingStoreUsersList").toString(),TaskUser.class));
		}catch (Exception e){

		}

		try{
			talkObj.setCompletedStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talkDetail.getJSONArray("completedStoreUsersList").toString(),TaskUser.class));
		}catch (Exception e){

		}

		try{
			talkObj.setPendingStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talkDetail.getJSONArray("pendingStoreUsersList").toString(),TaskUser.class));
		}catch (Exception e){

		}

		try{
			talkObj.setCompletedStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talkDetail.getJSONArray("completedStoreUsersList").toString(),TaskUser.class));
		}catch (Exception e){

		}


		try {
			JSONObject usersBlockId = talkDetail.getJSONObject("userTalkBlockStatMap");
			Iterator<String> keys = usersBlockId.keys();
			ArrayList<Long> userTalkBlockStatisMap = new ArrayList<Long>();
			while (keys.hasNext()) {
				String eachUserBlockId = keys.next();
				try {
					WLogger.i(this," blocked user id "+usersBlockId.get(eachUserBlockId).toString());
					// Values, not keys, become the blocked ids. A JSONException skips just that
					// entry, but a non-numeric value makes Long.parseLong throw
					// NumberFormatException, which reaches the outer catch, so setBlockedUser is
					// never called. For example, {"a":"12","b":"x"} sets no blocked list at all.
					userTalkBlockStatisMap.add(Long.parseLong(usersBlockId.getString(eachUserBlockId)));
				}
				catch(JSONException e){
					continue;
				}
			}
			talkObj.setBlockedUser(userTalkBlockStatisMap);
		} catch (Exception e) {
		}
		
		try{
			talkObj.setIsShareable(talkDetail.getBoolean("isShareable"));
		}catch(Exception e){}
		try{
			talkObj.setIsParentAbusable(talkDetail.getBoolean("isParentAbusable"));
		}catch(Exception e){}
		try{
			talkObj.setIsBlockUser(talkDetail.getBoolean("isBlockUser"));
		}catch(Exception e){}
		try{
			talkObj.setIsSubCommentClosable(talkDetail.getBoolean("isSubCommentClosable"));
		}catch(Exception e){}
		try{
			talkObj.setIsSubCommentAbusable(talkDetail.getBoolean("isSubCommentAbusable"));
		}catch(Exception e){}
		
		// These calls are wrapped here, so a failure in them still returns the talk. The list
		// parser calls them without a guard.
		try{
			parseStoreUser(talkObj, talkDetail);
		}catch(Exception e){}
		try{
			parseTalkAction(talkObj, talkDetail);
		}catch(Exception e){}
		
		return talkObj;
	}
	/**
	 * For each response, optSelected, storeUser, its id and its user object are required. If any
	 * entry lacks one, the whole list is dropped and setPollResponseList is never called. An empty
	 * array sets an empty list. The participant's contact fields are optional.
	 */
	private void parsePollResponseList(MelvodorTalkDetail melvodorTalkDetail,
			JSONObject eachTalk) {
		try{
			ArrayList<MelvodorPollResponseList> pollResponseListArray = new ArrayList<MelvodorPollResponseList>();
			MelvodorPollResponseList pollResponseList = null;
			JSONArray pollResponseArray = eachTalk.getJSONArray("pollResponseList");
			for (int i = 0; i < pollResponseArray.length(); i++) {
				pollResponseList = new MelvodorPollResponseList();
				JSONObject eachResponse = pollResponseArray.getJSONObject(i);
				pollResponseList.setOptionSelected(eachResponse.getInt("optSelected"));
				JSONObject eachStoreUser = eachResponse.getJSONObject("storeUser");
	    		
				WooqUser wooqUser = new WooqUser();
	    		wooqUser.setStoreUserId(eachStoreUser.getLong("id"));
	    		JSONObject eachPollParticipant = eachStoreUser.getJSONObject("user");
	    		try{
	    			wooqUser.setEmail(eachPollParticipant.getString("email"));
	    		}catch (Exception e){
	    			
	    		}
	    		try{
	    			wooqUser.setPhone(eachPollParticipant.getLong("phone"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setFname(eachPollParticipant.getString("fname"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setLname(eachPollParticipant.getString("lname"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setAddress1(eachPollParticipant.getString("address1"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setAddress2(eachPollParticipant.getString("address2"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setCity(eachPollParticipant.getString("city"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setPhotoUrl(eachPollParticipant.getString("photoUrl"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setDesignation(eachPollParticipant.getString("designation"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setShowEmail(eachPollParticipant.getBoolean("showEmail"));
	    		}catch (Exception e){
    			}
	    		try{
	    			wooqUser.setShowMobile(eachPollParticipant.getBoolean("showMobile"));
	    		}catch (Exception e){
    			}
	    		pollResponseList.setPollParticipant(wooqUser);
				pollResponseListArray.add(pollResponseList);
			}
			melvodorTalkDetail.setPollResponseList(pollResponseListArray);
		}catch(Exception e){}
		
	}

}
