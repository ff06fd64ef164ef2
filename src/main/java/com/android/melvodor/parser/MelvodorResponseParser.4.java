package com.android.melvodor.parser;
import android.content.Context;

import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.model.FilterModel;
import com.android.melvodor.model.ModuleAssignees;
import com.android.melvodor.model.WooqUser;
import com.android.melvodor.model.MelvodorContextualTaskGroup;
import com.android.melvodor.model.MelvodorContextualTasksGroupResponse;
import com.android.melvodor.model.MelvodorHoliday;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.model.MelvodorSchedule;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns JSON response strings into model objects. Most optional fields are read in their own try,
 * so a missing or mistyped key leaves that field at its default instead of failing the whole
 * record.
 */
public class MelvodorResponseParser{
    private Context mContext;
    private MelvodorTalksListResponse talksListResponseDetails;

    /**
     * Each call replaces the stored response object. Absent optional keys keep their defaults.
     */
    public MelvodorTalksListResponse parseApprovalTask(String responseString) {
        try {
            this.talksListResponseDetails = new MelvodorTalksListResponse();
            JSONObject mJsonObject = new JSONObject(responseString);

            try { this.talksListResponseDetails.message = mJsonObject.getString("statusMessage"); } catch (Exception e) {/* Simply Ignore */}
            try {
                this.talksListResponseDetails.statusCode = mJsonObject.getInt("statusCode");
                // A status code of 0 returns with only message and statusCode filled. A missing or
                // non-integer statusCode does not stop parsing.
                if (this.talksListResponseDetails.statusCode == 0)
                    return this.talksListResponseDetails;
            } catch (Exception e) {
                /* Simply Ignore */
            }
            try { JSONObject loggedInUserDetail = mJsonObject.getJSONObject("loggedInUserDetail"); } catch (Exception e) {}
            try { this.talksListResponseDetails.setLastPrivateTalkDate(mJsonObject.getLong("lastPrivateTalkDate")); } catch (Exception e) {}
            try { this.talksListResponseDetails.setLastPublicTalkDate(mJsonObject.getLong("lastPublicTalkDate")); } catch (Exception e) {}
            try { this.talksListResponseDetails.setLastPublicSearchTalkDate(mJsonObject.getLong("lastPublicSearchTalkDate")); } catch (Exception e) {}
            try { this.talksListResponseDetails.setLastPrivateSearchTalkDate(mJsonObject.getLong("lastPrivateSearchTalkDate")); } catch (Exception e) {}
            try { this.talksListResponseDetails.setLoggedInUserID(mJsonObject.getLong("loggedInUser")); } catch (Exception e) {}
            try { this.talksListResponseDetails.setShowMore(mJsonObject.getString("showMore")); } catch (Exception e) {}
            try { this.talksListResponseDetails.setRaacd(mJsonObject.getLong("lastRaTalkDate")); } catch (Exception e) {}
            try { this.talksListResponseDetails.setSearchText(mJsonObject.getString("searchString")); } catch (Exception e) {}
            try {
                JSONObject mParentJson = mJsonObject.getJSONObject("parentTalk");
                MelvodorTalkDetail mParentTalk = parseParentTalk(mParentJson);
                this.talksListResponseDetails.setParentTalk(mParentTalk);
            } catch (Exception e) {    }
            try {
                JSONArray mJsonArray = mJsonObject.getJSONArray("talks");
                ArrayList<MelvodorTalkDetail> mTalks = new ArrayList<MelvodorTalkDetail>();
                for (int i = 0; i < mJsonArray.length(); i++) {
                    JSONObject mJsObj = mJsonArray.getJSONObject(i);
                    MelvodorTalkDetail mTalketail = new MelvodorTalkDetail();
                    try {mTalketail.setTalkID(mJsObj.getLong("id"));} catch (Exception e) {}
                    try {mTalketail.setOrgId(mJsObj.getString("orgId"));} catch (Exception e) {}
                    try {mTalketail.setCreatedDate(mJsObj.getString("activityDate"));} catch (Exception e) {}
                    try {mTalketail.setCreatedDateLong(mJsObj.getLong("createdDateLong"));} catch (Exception e) {}
                    try {mTalketail.setActivityDate(mJsObj.getLong("activityDateLong"));} catch (Exception e) {}
                    try {mTalketail.setComment(mJsObj.getString("comments"));} catch (Exception e) {}
                    try {mTalketail.setCommentsScope(mJsObj.getBoolean("commentsScope"));} catch (Exception e) {}
                    try {mTalketail.setDeleted(mJsObj.getBoolean("deleted"));} catch (Exception e) {}
                    try {mTalketail.setConcluded(mJsObj.getBoolean("concluded"));} catch (Exception e) {}
                    try {mTalketail.setTalkType(mJsObj.getInt("talkType"));} catch (Exception e) {}
                    // -1 marks a talk with no readable activity type.
                    try {mTalketail.setLatestActivityType(mJsObj.getLong("activityType"));} catch (Exception e) {mTalketail.setLatestActivityType(-1L);}
                    try {mTalketail.setLatestActivityTalkId(mJsObj.getLong("latestActivityTalkId"));} catch (Exception e) {}
                    parseStoreUser(mTalketail, mJsObj, "subjectStoreUser");
                    parseStoreUser(mTalketail, mJsObj, "objectStoreUser");
                    parseTagDetail(mTalketail, mJsObj);
                    try {mTalketail.setTotalCommentsCount(mJsObj.getLong("totalCommentsCount"));} catch (Exception e) {}
                    try {mTalketail.setEndorseCount(mJsObj.getLong("endorseCount"));} catch (Exception e) {}
                    try {mTalketail.setContestCount(mJsObj.getLong("contestCount"));} catch (Exception e) {}
                    try {mTalketail.setReportAbuseCount(mJsObj.getLong("reportAbuseCount"));} catch (Exception e) {}
                    try {mTalketail.setsharedUserCount(mJsObj.getLong("sharedUserCount"));} catch (Exception e) {}
                    try {mTalketail.setContextType(mJsObj.getInt("contextType"));} catch (Exception e) {}
                    // A talk without an attachment gets an empty path and type 0, so readers of
                    // these fields never see the unset values.
                    try {mTalketail.setAttachmentPath(mJsObj.getJSONObject("attachment").getString("encryptedOrginalAttachmentPath"));} catch (Exception e) {mTalketail.setAttachmentPath("");}
                    try {mTalketail.setAttachmentType(mJsObj.getJSONObject("attachment").getInt("originalAttachmentType"));} catch (Exception e) {mTalketail.setAttachmentType(0);}
                    try {mTalketail.setVideoThumbnailPath(mJsObj.getJSONObject("attachment").getString("encryptedVideoThumbnailPath"));} catch (Exception e) {mTalketail.setVideoThumbnailPath("");}
                    try {mTalketail.setIsConcludable(mJsObj.getBoolean("isConcludable"));} catch (Exception e) { }
                    try {mTalketail.setIsShareable(mJsObj.getBoolean("isShareable"));} catch (Exception e) { }
                    try {mTalketail.setIsParentAbusable(mJsObj.getBoolean("isParentAbusable"));} catch (Exception e) { }
                    try {mTalketail.setIsBlockUser(mJsObj.getBoolean("isBlockUser"));} catch (Exception e) { }
                    try {mTalketail.setIsSubCommentClosable(mJsObj.getBoolean("isSubCommentClosable"));} catch (Exception e) { }
                    try {mTalketail.setIsSubCommentAbusable(mJsObj.getBoolean("isSubCommentAbusable"));} catch (Exception e) { }
                    try { mTalketail.setApprovedCount(mJsObj.getInt("approvedCount"));} catch (Exception e) { }
                    try { mTalketail.setRejectCount(mJsObj.getInt("rejectCount"));} catch (Exception e) { }
                    try { mTalketail.setIsAssigned(mJsObj.getBoolean("isAssigned")); } catch (Exception e) { }

                    parseStoreUser(mTalketail,mJsObj);
                    parseTalkAction(mTalketail,mJsObj);
                    mTalks.add(mTalketail);
                }
                this.talksListResponseDetails.setTalks(mTalks);
            } catch (Exception e) {
                WLogger.e(this,e.getMessage());
                this.talksListResponseDetails.setNoMoreData(true);
            }
        } catch (Exception e) {
            // Unparseable input yields null rather than an empty response, so callers must check
            // for null.
            this.talksListResponseDetails = null;
            WLogger.e(this,e.getMessage());
        }
        return this.talksListResponseDetails;

    }

    /**
     * Returns a single-entry map keyed by the "moreRecords" value. For example,
     * {"moreRecords":1,"associatedusers":[...]} gives {1: users}. On failure the list is null, and
     * the key is 0 unless "moreRecords" was read before the failure.
     */
    public HashMap<Integer, ArrayList<User>> parseAssociatedUser(String responseString) {
        int moreRecords=0;
        ArrayList<User> associatedUserList = new ArrayList<>();
        try {
            JSONObject jsonPublicFeedListObject = new JSONObject(responseString);
            moreRecords = jsonPublicFeedListObject.getInt("moreRecords");
            JSONArray jsonUserList = jsonPublicFeedListObject.getJSONArray("associatedusers");
            for (int i = 0; i < jsonUserList.length(); i++) {
                JSONObject jsonUserObject = jsonUserList.getJSONObject(i);
                User user = User.Parse(jsonUserObject);
                // Every user from this response is tagged as a contact, overriding whatever
                // User.Parse set.
                user.contactType = "Contact";
                associatedUserList.add(user);
            }
        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            associatedUserList = null;
        }
        HashMap<Integer, ArrayList<User>> hashMap = new HashMap<>();
        hashMap.put(moreRecords, associatedUserList);
        return hashMap;
    }

    /**
     * Never returns null. On unparseable input or a missing "ownedContextualTaskList", only status
     * and message, if read, are set.
     */
    public MelvodorContextualTasksGroupResponse parseContextualTasksGroupResponse(String responseString) {
        MelvodorContextualTasksGroupResponse mContextualTasksGroupResponse = new MelvodorContextualTasksGroupResponse();
        try {
            JSONObject mJsonObject = new JSONObject(responseString);
            try {  mContextualTasksGroupResponse.statusCode = mJsonObject.getInt("status"); } catch (Exception e) {}
            try {  mContextualTasksGroupResponse.message = mJsonObject.getString("message"); } catch (Exception e){ }
            JSONArray ownedContextualTaskList = mJsonObject.getJSONArray("ownedContextualTaskList");
            // Groups keep the order of the response array.
            ArrayList<MelvodorContextualTaskGroup> mContextualTasks = new ArrayList<MelvodorContextualTaskGroup>();
            for(int i=0; i< ownedContextualTaskList.length(); i++) {
                JSONObject mContextualTaskObj = ownedContextualTaskList.getJSONObject(i);
                MelvodorContextualTaskGroup mContextualTaskGroup = new MelvodorContextualTaskGroup();
                try { mContextualTaskGroup.setEvaluationId(mContextualTaskObj.getLong("evaluationId")); } catch (Exception e) {}
                try { mContextualTaskGroup.setEvaluationName(mContextualTaskObj.getString("evalName")); } catch (Exception e) {}
                try { mContextualTaskGroup.setOpenCount(mContextualTaskObj.getLong("openCount")); } catch (Exception e) {}
                try { mContextualTaskGroup.setOverdueCount(mContextualTaskObj.getLong("overdueCount")); } catch (Exception e) {}
                try { mContextualTaskGroup.setAllCount(mContextualTaskObj.getLong("allCount")); } catch (Exception e) {}
                try { mContextualTaskGroup.setEvalCreatedDateLong(mContextualTaskObj.getLong("evalCreatedDateLong")); } catch (Exception e) {}
                WooqUser mWooqUser = new WooqUser();
                // This read sits outside any try, so a task group without a "user" object aborts
                // the whole loop; setContextualTasks is then never reached and the response
                // carries no task list at all.
                JSONObject mUserObject = mContextualTaskObj.getJSONObject("user");
                try { mWooqUser.setStoreUserId(mUserObject.getLong("storeUserid"));} catch (Exception e) {}
                try { mWooqUser.setEmail(mUserObject.getString("email")); } catch (Exception e) { }
                try {  mWooqUser.setPhone(mUserObject.getLong("phone")); } catch (Exception e){ }
                try {  mWooqUser.setFname(mUserObject.getString("fname")); } catch (Exception e) { }
                try {   mWooqUser.setLname(mUserObject.getString("lname")); } catch (Exception e) { }
                try {   mWooqUser.setAddress1(mUserObject.getString("address1")); } catch (Exception e) { }
                try {  mWooqUser.setAddress2(mUserObject.getString("address2")); } catch (Exception e) {}
                try {  mWooqUser.setCity(mUserObject.getString("city")); } catch (Exception e) {}
                try {  mWooqUser.setPhotoUrl(mUserObject.getString("photoUrl")); } catch (Exception e) { }
                try {  mWooqUser.setDesignation(mUserObject.getString("designation")); } catch (Exception e) {  }
                try {  mWooqUser.setCountryCode(mUserObject.getString("countrycode")); } catch (Exception e) {  }
                try {  mWooqUser.setShowEmail(mUserObject.getBoolean("showEmail")); } catch (Exception e) {}
                try {  mWooqUser.setShowMobile(mUserObject.getBoolean("showMobile")); } catch (Exception e) {}
                mContextualTaskGroup.setOwner(mWooqUser);
                mContextualTasks.add(mContextualTaskGroup);
            }
            mContextualTasksGroupResponse.setContextualTasks(mContextualTasks);


        } catch (Exception e) {}
        return mContextualTasksGroupResponse;
    }


    /**
     * Always returns a list. It is empty for status 0, unparseable input or a missing
     * "filterList", and a missing "status" does not stop parsing.
     */
    public Collection<? extends FilterModel> parseFilterList(String responseString) {
        ArrayList<FilterModel> filterModels = new ArrayList<FilterModel>();
        try {
            JSONObject mJsonObject = new JSONObject(responseString);
            try {
                if(mJsonObject.getInt("status") == 0)
                    return  filterModels;
            }
            catch (Exception e) {}
            JSONArray mFilterArray = mJsonObject.getJSONArray("filterList");
            for(int i=0;i<mFilterArray.length();i++) {
                // Per-element try: one malformed filter is skipped without losing the rest.
                try {
                    JSONObject mLogTalkObj = mFilterArray.getJSONObject(i);
                    FilterModel filterModel = new FilterModel();
                    try { filterModel.setFilterId(mLogTalkObj.getLong("filterId")); } catch (Exception e) { }
                    try { filterModel.setFilterName(mLogTalkObj.getString("filterName")); } catch (Exception e) { }
                    try { filterModel.setFilterType(mLogTalkObj.getInt("filterType")); } catch (Exception e) { }
                    filterModels.add(filterModel);
                }catch (Exception e) {}

            }
        } catch (Exception e) {
        }
        return filterModels;
    }

    /**
     * Returns the raw objects under data.evaluationFilledDate. The list is empty for status 0,
     * unparseable input or a missing path.
     */
    public ArrayList<JSONObject> parseEvalFilledDateList(String responseString) {
        ArrayList<JSONObject> mLoggedTalkList = new ArrayList<>();
        try{
            JSONObject mJsonObject = new JSONObject(responseString);
            try { if (mJsonObject.getInt("status") == 0) return mLoggedTalkList; } catch (Exception e) { }
            // If an element is not an object, the loop stops and the entries already collected are
            // still returned.
            JSONArray mLogTalkArray = mJsonObject.getJSONObject("data").getJSONArray("evaluationFilledDate");

            for(int i=0;i<mLogTalkArray.length();i++) {
                JSONObject mLogTalkObj = mLogTalkArray.getJSONObject(i);
                mLoggedTalkList.add(mLogTalkObj);
            }
        } catch (Exception e){}
        return mLoggedTalkList;
    }

    /**
     * Fills and returns the passed-in response object, setting request status 2 only after the
     * holidays were stored, and 5 when a step fails.
     */
    public MelvodorResponse parseHolidaysString(String responseString, MelvodorResponse melvodorResponse){
        ArrayList<MelvodorHoliday> mHolidayList = new ArrayList<MelvodorHoliday>();
        try{
            JSONObject mJsonObject = new JSONObject(responseString);
            // A missing or non-integer "status" sets request status 5 but does not return, so a
            // later successful holiday insert overwrites it with 2.
            try { if (mJsonObject.getInt("status") != 1) {melvodorResponse.setRequestStatus(5);return melvodorResponse;}  }catch (Exception e){melvodorResponse.setRequestStatus(5);}
            try {
                JSONArray mHolidayArray = mJsonObject.getJSONObject("data").getJSONObject("calEvents").getJSONArray("holidays");
                for(int i=0;i<mHolidayArray.length();i++) {
                    // A malformed holiday is skipped. Missing fields inside one leave their
                    // defaults.
                    try{
                        JSONObject mHolidayObject = mHolidayArray.getJSONObject(i);
                        MelvodorHoliday mHoliday = new MelvodorHoliday();
                        try{mHoliday.holidayDescription = mHolidayObject.getString("desc");}catch (Exception e){}
                        try{mHoliday.holidaytopic = mHolidayObject.getString("topic");}catch (Exception e){}
                        try{mHoliday.holidayendTime = mHolidayObject.getLong("endTime");}catch (Exception e){}
                        try{mHoliday.holidaystartTime = mHolidayObject.getLong("startTime");}catch (Exception e){}
                        try{mHoliday.holidayEventId = mHolidayObject.getLong("calEventId");}catch (Exception e){}
                        mHolidayList.add(mHoliday);
                    }catch (Exception e){}
                }
                // Runs even when the array is empty. A failure here sets status 5, and the
                // holidays are not reported as stored.
                MelvodorDatabaseManager.getInstance(mContext).getDatabaseHelper(mContext).insertHolidays(mHolidayList);
                melvodorResponse.setRequestStatus(2);
            }catch (Exception e){
                melvodorResponse.setRequestStatus(5);
            }
        }catch (Exception e){melvodorResponse.setRequestStatus(5);}

        return melvodorResponse;

    }

    /**
     * Returns null when "data" or "moduleAssignees" is missing. Only JSONException is caught, so
     * anything else thrown during conversion reaches the caller.
     */
    public ModuleAssignees parseModuleAssignModel(String responseString) {
        ModuleAssignees moduleAssignees=null;
        try{
            JSONObject mJsonObject = new JSONObject(responseString);
            JSONObject dataObject = mJsonObject.getJSONObject("data");
            JSONObject moduleAssigneeObject = dataObject.getJSONObject("moduleAssignees");

            // The subtree is serialised back to a string so the Gson-based helper can map it onto
            // the model class.
            moduleAssignees= CoreGsonUtils.fromJson(moduleAssigneeObject.toString(), ModuleAssignees.class);
        } catch(JSONException e){
            WLogger.e(this,e.getMessage());
        }
        return moduleAssignees;
    }

    /**
     * calEventId, startTime, endTime, topic, location and desc are required. If one is missing,
     * the loop stops and only the events before it are returned.
     */
    public ArrayList<MelvodorSchedule> getSchedule(JSONArray parseArray) {
        ArrayList<MelvodorSchedule> melvodorSchedules = new ArrayList<MelvodorSchedule>();
        try{
            for (int i = 0; i < parseArray.length(); i++) {
                JSONObject mEvent = parseArray.getJSONObject(i);
                MelvodorSchedule schedule = new MelvodorSchedule();
                schedule.calEventId = mEvent.getLong("calEventId");
                schedule.startTime = mEvent.getLong("startTime");
                schedule.endTime = mEvent.getLong("endTime");
                schedule.topic = mEvent.getString("topic");
                schedule.location = mEvent.getString("location");
                schedule.description = mEvent.getString("desc");
                // randomId, response and eventOwner are optional: a failure is logged and the
                // event is still added.
                try { schedule.randomId = mEvent.getString("randomId"); }catch (JSONException ex){WLogger.e(this,ex.getMessage());}
                try { schedule.response = mEvent.getString("response"); }catch (JSONException ex){WLogger.e(this,ex.getMessage());}
                // The broader catch also covers any failure raised inside User.Parse.
                try {schedule.eventOwner = User.Parse(mEvent.getJSONObject("eventOwner"));}catch (Exception ex){WLogger.e(this,ex.getMessage());}
                melvodorSchedules.add(schedule);
            }
        } catch (JSONException e) {
            WLogger.e(this,e.getMessage());
        }
        return  melvodorSchedules;
    }


    /**
     * False for a null string, unparseable JSON, or a missing data.mobileRecordDetail.isShared.
     */
    public boolean isReportShared(String responseString) {
        boolean isShared = false;
        try {
            if (responseString != null) {
                JSONObject mJsonObject = new JSONObject(responseString);
                isShared = mJsonObject.getJSONObject("data").getJSONObject("mobileRecordDetail").getBoolean("isShared");
            }
        } catch (Exception e)
        {
        }
        return isShared;
    }
}
