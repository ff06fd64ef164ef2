package com.android.melvodor.parser;
import android.content.Context;
import com.android.melvodor.database.MelvodorDatabaseManager;
import com.android.melvodor.model.MelvodorReport;
import com.android.melvodor.model.MelvodorResponse;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.social.contextualTask.model.TaskContext;
import com.android.melvodor.social.contextualTask.model.TaskUser;
import com.android.melvodor.social.model.TalkDetailResponse;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses server JSON into talk-list, report-progress and talk-detail models. The talk-list result
 * is held in a field and reset on each call, so one instance should not parse two responses at the
 * same time.
 */
public class MelvodorResponseParser {

    private MelvodorTalksListResponse talksListResponseDetails;
    private Context mContext;

    /**
     * Each optional field is read in its own try block, so a missing or mistyped key leaves that
     * field at its default and the rest still parse. Returns null only if the response is not a
     * JSON object or if setting the no-more-data flag throws.
     */
    public MelvodorTalksListResponse parseSocialTalk(String response, boolean isPublicTalk) {
        JSONObject jsonObject = null;
        talksListResponseDetails = null;
        try {
            talksListResponseDetails = new MelvodorTalksListResponse();
            JSONObject objResponse = new JSONObject(response);
            jsonObject = null;

            try {
                talksListResponseDetails.message = objResponse.getString("message");
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.statusCode = objResponse.getInt("status");

                // Status 0 returns with only message and status filled; no data block is read. A
                // missing status is ignored and parsing continues.
                if (talksListResponseDetails.statusCode == 0) {
                    return talksListResponseDetails;
                }

            } catch (Exception e) {
            }
            try {
                // If "data" is absent, jsonObject stays null and every lookup below throws inside
                // its own try, so the result keeps its defaults and ends with noMoreData set.
                jsonObject = objResponse.getJSONObject("data");
            } catch (Exception e) {
            }
            try {
                // result is not used; the lookup is kept as it was
                jsonObject.getJSONObject("loggedInUserDetail");
            } catch (Exception e) {
            }

            try {
                talksListResponseDetails.setPublicTalkCount(jsonObject.getInt("newPublicTalksCount"));
            } catch (Exception e) {
            }

            // This response has one "lastActivityDate", and it feeds every date setter below,
            // including setRaacd.
            try {
                talksListResponseDetails.setLastPrivateTalkDate(jsonObject.getLong("lastActivityDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLastPublicTalkDate(jsonObject.getLong("lastActivityDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLastActivityDate(jsonObject.getLong("lastActivityDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLastPublicSearchTalkDate(jsonObject.getLong("lastActivityDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLastPrivateSearchTalkDate(jsonObject.getLong("lastActivityDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLoggedInUserID(jsonObject.getLong("loggedInUser"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setShowMore(jsonObject.getString("showMore"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setRaacd(jsonObject.getLong("lastActivityDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setSearchText(jsonObject.getString("searchString"));
            } catch (Exception e) {
            }
            JSONObject parentTalkJsonObj;
            try {
                parentTalkJsonObj = jsonObject.getJSONObject("parentTalk");
                // A parentTalk that is missing or fails to parse leaves the parent unset without
                // affecting the talk list.
                talksListResponseDetails.setParentTalk(this.parseParentTalk(parentTalkJsonObj));
            } catch (Exception e) {
            }



            try {
                JSONObject talks = jsonObject.getJSONObject("talks");

                ArrayList<MelvodorTalkDetail> talkList = new ArrayList<MelvodorTalkDetail>();
                try {
                    // New talks are read before old ones. A failure here is logged, but old talks
                    // are still read.
                    JSONArray newTalksArray = talks.getJSONArray("newtalks");
                    if (newTalksArray != null)
                        this.parseNewOldTalks(newTalksArray, talkList, false, isPublicTalk);
                } catch (Exception ex) {
                    WLogger.e(this, ex.getMessage());
                }

                // This lookup is outside the inner try, so a missing "oldTalks" falls to the catch
                // below and sets noMoreData even when new talks were read.
                JSONArray oldTalksArray = talks.getJSONArray("oldTalks");
                if (oldTalksArray != null)
                    this.parseNewOldTalks(oldTalksArray, talkList, true, isPublicTalk);
            } catch (Exception e) {
                try {
                    WLogger.e(this, e.getMessage());
                    talksListResponseDetails.setNoMoreData(true);
                } catch (Exception e2) {
                    // This is reached only if setting the flag itself throws. In that case the
                    // whole result is dropped.
                    WLogger.e(this, e2.getMessage());
                    talksListResponseDetails = null;
                }
            }

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            talksListResponseDetails = null;
        }
        return talksListResponseDetails;
    }

    /**
     * Updates the stored report progress and sets the request status on the given melvodorResponse,
     * which is also the return value. Status 5 means the server status was not 1, and 2 means the
     * database was updated. If the JSON does not parse or the update throws, the object comes back
     * unchanged.
     */
    public MelvodorResponse parseReportProgressString(String response, MelvodorResponse melvodorResponse) {

        try {
            JSONObject objResponse = new JSONObject(response);
            MelvodorReport melvodorReport = new MelvodorReport();
            try {
                // A missing or non-numeric "status" throws here and is ignored, so that response
                // goes on to the database update.
                if (objResponse.getInt("status") != 1) {
                    melvodorResponse.setRequestStatus(5);
                    return melvodorResponse;
                }
            } catch (Exception e) {
            }
            try {
                // Each coverage field that is missing keeps the MelvodorReport default, and that
                // default is what gets written.
                melvodorReport.filledCoverages = objResponse.getInt("filledCoverages");
            } catch (Exception e) {

            }
            try {
                melvodorReport.totalCoverages = objResponse.getInt("totalCoverages");
            } catch (Exception e) {

            }
            try {
                melvodorReport.processId = objResponse.getInt("processId");
            } catch (Exception e) {

            }
            try {
                melvodorReport.coverage = objResponse.getInt("groupType");
            } catch (Exception e) {

            }
            // This runs only when status is 1 or absent.
            MelvodorDatabaseManager.getInstance(mContext).getDatabaseHelper(mContext).updateReportProgress(melvodorReport);
            melvodorResponse.setRequestStatus(2);

        } catch (Exception ex) {
        }

        return melvodorResponse;
    }


    /**
     * The same model as parseSocialTalk, but from a flat response with different keys:
     * "statusMessage", "statusCode", and a separate key for each date. Talks come from a single
     * "talks" array.
     */
    public MelvodorTalksListResponse parseTalk(String response) {
        talksListResponseDetails = null;
        try {
            talksListResponseDetails = new MelvodorTalksListResponse();
            JSONObject objResponse = new JSONObject(response);

            try {
                talksListResponseDetails.message = objResponse.getString("statusMessage");
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.statusCode = objResponse.getInt("statusCode");

                if (talksListResponseDetails.statusCode == 0) {
                    return talksListResponseDetails;
                }

            } catch (Exception e) {
            }
            try {
                // result is not used; the lookup is kept as it was
                objResponse.getJSONObject("loggedInUserDetail");
            } catch (Exception e) {
            }

            try {
                talksListResponseDetails.setLastPrivateTalkDate(objResponse.getLong("lastPrivateTalkDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLastPublicTalkDate(objResponse.getLong("lastPublicTalkDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLastPublicSearchTalkDate(objResponse.getLong("lastPublicSearchTalkDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLastPrivateSearchTalkDate(objResponse.getLong("lastPrivateSearchTalkDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setLoggedInUserID(objResponse.getLong("loggedInUser"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setShowMore(objResponse.getString("showMore"));
            } catch (Exception e) {
            }
            try {
                // Raacd comes from "lastRaTalkDate" here, not from an activity date.
                talksListResponseDetails.setRaacd(objResponse.getLong("lastRaTalkDate"));
            } catch (Exception e) {
            }
            try {
                talksListResponseDetails.setSearchText(objResponse.getString("searchString"));
            } catch (Exception e) {
            }
            JSONObject parentTalkJsonObj;
            try {
                parentTalkJsonObj = objResponse.getJSONObject("parentTalk");
                talksListResponseDetails.setParentTalk(this.parseParentTalk(parentTalkJsonObj));
            } catch (Exception e) {
            }

            // any failure while reading a talk stops the whole list and marks no more data
            try {

                ArrayList<MelvodorTalkDetail> talkList;

                // Field errors inside a talk are swallowed one by one. Only a throw from this
                // array lookup, from getJSONObject, or from a helper call ends the loop, and then
                // setTalks is never reached.
                JSONArray newTalksArray = objResponse.getJSONArray("talks");
                talkList = new ArrayList<MelvodorTalkDetail>();
                for (int index = 0; index < newTalksArray.length(); index++) {
                        JSONObject talkObj = newTalksArray.getJSONObject(index);
                        MelvodorTalkDetail melvodorTalkDetails = new MelvodorTalkDetail();

                        try {
                            melvodorTalkDetails.setTalkID(talkObj.getLong("id"));
                        } catch (Exception e) {

                        }

                        try {
                            // taskContext is taken as a string and handed to Gson, so it must be
                            // JSON text that maps to TaskContext.
                            TaskContext taskContext = CoreGsonUtils.fromJson(talkObj.getString("taskContext"),TaskContext.class);
                            melvodorTalkDetails.setTaskContext(taskContext);
                        } catch (Exception e) {

                        }
                        try {
                            // The array is turned back into JSON text so Gson can build TaskUser
                            // objects. If the key is missing, the list stays unset rather than
                            // empty.
                            ArrayList<TaskUser> pendingUsers=CoreGsonUtils.fromJsontoArrayList(talkObj.getJSONArray("pendingStoreUsersList").toString(),TaskUser.class);
                            melvodorTalkDetails.setPendingStoreUsersList(pendingUsers);
                        } catch (Exception e) {

                        }
                        try {

                            ArrayList<TaskUser> completedUsers=CoreGsonUtils.fromJsontoArrayList(talkObj.getJSONArray("completedStoreUsersList").toString(),TaskUser.class);
                            melvodorTalkDetails.setCompletedStoreUsersList(completedUsers);

                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails
                                    .setOrgId(talkObj
                                            .getString("orgId"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails
                                    .setCreatedDate(talkObj
                                            .getString("createdDate"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails
                                    .setCreatedDateLong(talkObj
                                            .getLong("createdDateLong"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails
                                    .setActivityDate(talkObj
                                            .getLong("activityDateLong"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails
                                    .setComment(talkObj
                                            .getString("comments"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails
                                    .setCommentsScope(talkObj
                                            .getBoolean("commentsScope"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails
                                    .setDeleted(talkObj
                                            .getBoolean("deleted"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails
                                    .setDueDateInTimeInMilliSec(talkObj
                                            .getLong("dueDateInTimeInMilliSec"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails
                                    .setConcluded(talkObj
                                            .getBoolean("concluded"));
                        } catch (Exception e) {

                        }

                        try {
                            melvodorTalkDetails.setTalkType(talkObj.getInt("talkType"));
                        } catch (Exception e) {

                        }

                        try {
                            melvodorTalkDetails.setLatestActivityType(talkObj.getLong("activityType"));
                        } catch (Exception e) {
                            // -1 marks a talk with no activity type. It never equals
                            // ACTIVITY_TYPE_SHARE, so the shared count below is skipped.
                            melvodorTalkDetails.setLatestActivityType(-1L);
                        }
                        try {
                            melvodorTalkDetails.setLatestActivityTalkId(talkObj.getLong("latestActivityTalkId"));
                        } catch (Exception e) {

                        }

                        // The shared count is read only for share activity. When the key is
                        // missing it becomes -1, and for other activity types it keeps its
                        // default.
                        if (melvodorTalkDetails.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_SHARE) {
                            try {
                                melvodorTalkDetails.setAdditionalSharedCount(talkObj.getLong("additionalSharedCount"));
                            } catch (Exception e) {
                                melvodorTalkDetails.setAdditionalSharedCount(-1L);
                            }
                        }


                        // The same helper fills the subject user and the object user; the third
                        // argument picks the key.
                        parseStoreUser(melvodorTalkDetails, talkObj, "subjectStoreUser");

                        parseStoreUser(melvodorTalkDetails, talkObj, "objectStoreUser");
                        /***
                         * parsing tagDetail object
                         */
                        this.parseTagDetail(melvodorTalkDetails, talkObj);

                        try {
                            melvodorTalkDetails.setTotalCommentsCount(talkObj.getLong("totalCommentsCount"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setEndorseCount(talkObj.getLong("endorseCount"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setContestCount(talkObj.getLong("contestCount"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setReportAbuseCount(talkObj.getLong("reportAbuseCount"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setsharedUserCount(talkObj.getLong("sharedUserCount"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setContextType(talkObj.getInt("contextType"));
                        } catch (Exception e) {

                        }
                        try {
                            // Each attachment field reads "attachment" again. When it is missing,
                            // the fields are set to "", 0 and "" so they never keep an earlier
                            // value.
                            melvodorTalkDetails.setAttachmentPath(talkObj.getJSONObject("attachment").getString("encryptedOrginalAttachmentPath"));
                        } catch (Exception e) {
                            melvodorTalkDetails.setAttachmentPath("");
                        }

                        try {
                            melvodorTalkDetails.setAttachmentType(talkObj.getJSONObject("attachment").getInt("originalAttachmentType"));
                        } catch (Exception e) {
                            melvodorTalkDetails.setAttachmentType(0);
                        }
                        try {
                            melvodorTalkDetails.setVideoThumbnailPath(talkObj.getJSONObject("attachment").getString("encryptedVideoThumbnailPath"));
                        } catch (Exception e) {
                            melvodorTalkDetails.setVideoThumbnailPath("");
                        }

                        try {
                            melvodorTalkDetails.setIsConcludable(talkObj.getBoolean("isConcludable"));
                        } catch (Exception e) {

                        }

                        try {
                            melvodorTalkDetails.setIsShareable(talkObj.getBoolean("isShareable"));
                        } catch (Exception e) {

                        }

                        try {
                            melvodorTalkDetails.setIsParentAbusable(talkObj.getBoolean("isParentAbusable"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setIsBlockUser(talkObj.getBoolean("isBlockUser"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setIsSubCommentClosable(talkObj.getBoolean("isSubCommentClosable"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setIsSubCommentAbusable(talkObj.getBoolean("isSubCommentAbusable"));
                        } catch (Exception e) {

                        }
				/*poll response*/
                        try {
                            melvodorTalkDetails.setApprovedCount(talkObj.getInt("approvedCount"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails.setRejectCount(talkObj.getInt("rejectCount"));
                        } catch (Exception e) {
                        }

                        try {
                            melvodorTalkDetails.setIsAssigned(talkObj.getBoolean("isAssigned"));
                        } catch (Exception e) {

                        }
                        try {
                            melvodorTalkDetails.setPollOption1(talkObj.getString("pollOption1"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails.setPollOption2(talkObj.getString("pollOption2"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails.setPollOption3(talkObj.getString("pollOption3"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails.setOpt1Count(talkObj.getInt("opt1Count"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails.setOpt2Count(talkObj.getInt("opt2Count"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails.setOpt3Count(talkObj.getInt("opt3Count"));
                        } catch (Exception e) {
                        }
                        try {
                            melvodorTalkDetails.setPrivacyLevel(talkObj.getInt("privacyLevel"));
                        } catch (Exception e) {

                        }

                        //parse storeUser details
                        parseStoreUser(melvodorTalkDetails, talkObj);

                        //parse talkActions
                        parseTalkAction(melvodorTalkDetails, talkObj);

                        //parse pollResponseList
                        parsePollResponseList(melvodorTalkDetails, talkObj);

                        // A talk is added only after every helper for it has returned.
                        talkList.add(melvodorTalkDetails);
                }
                talksListResponseDetails.setTalks(talkList);
            } catch (Exception e) {
                try {
                    WLogger.e(this, e.getMessage());
                    talksListResponseDetails.setNoMoreData(true);
                } catch (Exception e2) {
                    WLogger.e(this, e2.getMessage());
                    talksListResponseDetails = null;
                }
            }

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            talksListResponseDetails = null;
        }
        return talksListResponseDetails;
    }


    /**
     * "status", "exceptionCode" and "data" are all required. If any one is missing, a
     * JSONException makes this return null.
     */
    public TalkDetailResponse parseTalkDetailResponse(String response) {
        TalkDetailResponse commentResponse = null;
        try {


            JSONObject objResponse = new JSONObject(response);
            commentResponse = new TalkDetailResponse();

            int status = objResponse.getInt("status");
            commentResponse.setStatus(status);

            int exceptionCode = objResponse.getInt("exceptionCode");
            commentResponse.setExceptionCode(exceptionCode);

            // getString returns the nested value as JSON text, and parseTalkForComments parses
            // that text again.
            String data = objResponse.getString("data");
            MelvodorTalksListResponse talksListResponse = parseTalkForComments(data);
            commentResponse.setData(talksListResponse);

        } catch (JSONException e) {
            WLogger.e(this, e.getMessage());
            commentResponse = null;

        }
        return commentResponse;
    }

}
