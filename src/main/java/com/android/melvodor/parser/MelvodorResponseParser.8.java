package com.android.melvodor.parser;

import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.social.team.model.TeamListObject;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class MelvodorResponseParser {

	/**
	 * The result is built in this shared field rather than a local, so one instance must not parse
	 * two responses at once. Each call replaces the object that the previous call returned.
	 */
	private MelvodorTalksListResponse talksListResponseDetails;

	/**
	 * This parses a comment thread response whose fields are at the top level. It returns talks
	 * oldest first.
	 */
	public MelvodorTalksListResponse parseTalkForComments(String response) {
		try {
			talksListResponseDetails = new MelvodorTalksListResponse();
			JSONObject jsonObj = new JSONObject(response);
			try {
				talksListResponseDetails.message = jsonObj.getString("statusMessage");
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.statusCode = jsonObj.getInt("statusCode");
				// A status of 0 returns early with only the message and status set. If the status
				// key is missing, the exception is swallowed and parsing goes on as if it
				// succeeded.
				if (talksListResponseDetails.statusCode == 0)
					return talksListResponseDetails;
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.setLastActivityDate(jsonObj.getLong("lastActivityDate"));
			} catch (Exception e) {

			}
			try {
				jsonObj.getJSONObject("loggedInUserDetail");
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastPrivateTalkDate(jsonObj.getLong("lastPrivateTalkDate"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastPublicTalkDate(jsonObj.getLong("lastPublicTalkDate"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastPublicSearchTalkDate(jsonObj.getLong("lastPublicSearchTalkDate"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastPrivateSearchTalkDate(jsonObj.getLong("lastPrivateSearchTalkDate"));
			} catch (Exception e) {

			}
			try {
				// Prefer the flat "loggedInUser" id. If it is absent, fall back to "storeUserid"
				// inside "loggedInUserDetail". Only a failure of both is logged.
				talksListResponseDetails.setLoggedInUserID(jsonObj.getLong("loggedInUser"));
			} catch (Exception e) {
				try {
					JSONObject loggedInUserObj = jsonObj.getJSONObject("loggedInUserDetail");
					talksListResponseDetails.setLoggedInUserID(loggedInUserObj.getLong("storeUserid"));
				} catch (Exception e1) {
					WLogger.e(this, e1.getMessage());
				}

			}

			try {
				talksListResponseDetails.setShowMore(jsonObj.getString("showMore"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setRaacd(jsonObj.getLong("lastRaTalkDate"));
			} catch (Exception e) {

			}

			try {
				talksListResponseDetails.setSearchText(jsonObj.getString("searchString"));
			} catch (Exception e) {

			}

			try {
				JSONObject parentTalkObject = jsonObj.getJSONObject("parentTalk");
				talksListResponseDetails.setParentTalk(parseParentTalk(parentTalkObject));
			} catch (Exception e) {

			}

			try {
				JSONArray talksArray = jsonObj.getJSONArray("talks");

				MelvodorTalkDetail talksObject = null;
				ArrayList<MelvodorTalkDetail> talkList = new ArrayList<MelvodorTalkDetail>();
				// Each field below is optional. A missing key or wrong type leaves that field at
				// its default and moves on to the next one.
				for (int i = 0; i < talksArray.length(); i++) {
					JSONObject currentTalkObject = talksArray.getJSONObject(i);
					talksObject = new MelvodorTalkDetail();

					try {
						talksObject.setTalkID(currentTalkObject.getLong("id"));
					} catch (Exception e) {

					}

					try {
						talksObject.setOrgId(currentTalkObject.getString("orgId"));
					} catch (Exception e) {

					}

					try {
						talksObject.setCreatedDateLong(currentTalkObject.getLong("createdDateLong"));
					} catch (Exception e) {

					}

					try {
						// Here the display date comes from "activityDate". parseTalkNew reads
						// "createdDate" for the same setter.
						talksObject.setCreatedDate(currentTalkObject.getString("activityDate"));
					} catch (Exception e) {

					}

					try {
						talksObject.setActivityDate(currentTalkObject.getLong("activityDateLong"));
					} catch (Exception e) {

					}

					try {
						talksObject.setComment(currentTalkObject.getString("comments"));
					} catch (Exception e) {

					}

					try {
						talksObject.setCommentsScope(currentTalkObject.getBoolean("commentsScope"));
					} catch (Exception e) {

					}

					try {
						talksObject.setDeleted(currentTalkObject.getBoolean("deleted"));
					} catch (Exception e) {

					}
					try {
						talksObject.setDueDateInTimeInMilliSec(currentTalkObject
								.getLong("dueDateInTimeInMilliSec"));
					} catch (Exception e) {

					}
					try {
						talksObject.setConcluded(currentTalkObject.getBoolean("concluded"));
					} catch (Exception e) {

					}

					try {
						talksObject.setTalkType(currentTalkObject.getInt("talkType"));
					} catch (Exception e) {

					}

					// -1 marks a talk whose activity type is missing or not numeric. Callers can
					// tell this apart from any type the server sends.
					try {
						talksObject.setLatestActivityType(currentTalkObject.getLong("activityType"));
					} catch (Exception e) {
						talksObject.setLatestActivityType(-1L);
					}

					try {
						talksObject.setLatestActivityTalkId(currentTalkObject.getLong("latestActivityTalkId"));
					} catch (Exception e) {

					}


					// The subject and object users are read by key. The two-argument overload
					// below handles the talk's own store user.
					parseStoreUser(talksObject, currentTalkObject, "subjectStoreUser");
					parseStoreUser(talksObject, currentTalkObject, "objectStoreUser");
					parseTagDetail(talksObject,currentTalkObject);

					try {
						talksObject.setTotalCommentsCount(currentTalkObject.getLong("totalCommentsCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setEndorseCount(currentTalkObject.getLong("endorseCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setContestCount(currentTalkObject.getLong("contestCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setReportAbuseCount(currentTalkObject.getLong("reportAbuseCount"));
					} catch (Exception e) {

					}
					try {
						talksObject.setsharedUserCount(currentTalkObject.getLong("sharedUserCount"));
					} catch (Exception e) {

					}


					try {
						talksObject.setContextType(currentTalkObject.getInt("contextType"));
					} catch (Exception e) {

					}

					// Each attachment field falls back to an empty path or type 0 on its own. A
					// talk with no "attachment" object therefore always gets these defaults, never
					// leftover values.
					try {
						JSONObject attachmentJsonObject = currentTalkObject.getJSONObject("attachment");
						talksObject.setAttachmentPath(attachmentJsonObject.getString("encryptedOrginalAttachmentPath"));
					} catch (Exception e) {
						talksObject.setAttachmentPath("");
					}

					try {
						JSONObject attachmentJsonObject = currentTalkObject.getJSONObject("attachment");
						talksObject.setAttachmentType(attachmentJsonObject.getInt("originalAttachmentType"));
					} catch (Exception e) {
						talksObject.setAttachmentType(0);
					}

					try {
						JSONObject attachmentJsonObject = currentTalkObject.getJSONObject("attachment");
						talksObject.setVideoThumbnailPath(attachmentJsonObject.getString("encryptedVideoThumbnailPath"));
					} catch (Exception e) {
						talksObject.setVideoThumbnailPath("");
					}

					try {
						talksObject.setIsConcludable(currentTalkObject.getBoolean("isConcludable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsShareable(currentTalkObject.getBoolean("isShareable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsParentAbusable(currentTalkObject.getBoolean("isParentAbusable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsBlockUser(currentTalkObject.getBoolean("isBlockUser"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsSubCommentClosable(currentTalkObject.getBoolean("isSubCommentClosable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsSubCommentAbusable(currentTalkObject.getBoolean("isSubCommentAbusable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setApprovedCount(currentTalkObject.getInt("approvedCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setRejectCount(currentTalkObject.getInt("rejectCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsAssigned(currentTalkObject.getBoolean("isAssigned"));
					} catch (Exception e) {

					}


					parseStoreUser(talksObject, currentTalkObject);
					parseTalkAction(talksObject, currentTalkObject);
					talkList.add(talksObject);
				}
				// Oldest talk first
				Collections.sort(talkList, new Comparator<MelvodorTalkDetail>() {

					// This sorts ascending by createdDateLong. Collections.sort is stable, so
					// talks with equal timestamps keep the order the server sent them in.
					@Override
					public int compare(MelvodorTalkDetail lhs, MelvodorTalkDetail rhs) {
						if (lhs.getCreatedDateLong() < rhs.getCreatedDateLong()) {
							return -1;
						} else if (lhs.getCreatedDateLong() == rhs.getCreatedDateLong()) {
							return 0;
						} else {
							return 1;
						}
					}
				});
				talksListResponseDetails.setTalks(talkList);

			} catch (Exception e) {
				WLogger.e(this, e.getMessage());
				// If any element of "talks" is not a JSON object, or the array is missing, the
				// talks parsed so far are dropped. setTalks is not called and the response is
				// marked as having no more data.
				talksListResponseDetails.setNoMoreData(true);
			}

		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
			// A null return means the body was not a JSON object at all, or an uncaught step
			// failed. This is different from an empty talk list.
			talksListResponseDetails = null;

		}


		return talksListResponseDetails;
	}

	/**
	 * This parses a talk list whose payload is nested under "data". It also reads team details,
	 * poll options and counts, search matches, and privacy level.
	 */
	public MelvodorTalksListResponse parseTalkNew(String response) {
		try {
			talksListResponseDetails = new MelvodorTalksListResponse();
			JSONObject jsonObj = new JSONObject(response);
			try {
				// This endpoint uses "message" and "status". The comments endpoint uses
				// "statusMessage" and "statusCode". The two parsers are not interchangeable.
				talksListResponseDetails.message = jsonObj.getString("message");
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.statusCode = jsonObj.getInt("status");
				// A status of 0 stops parsing before "data" is read, so that object may be absent
				// on this path.
				if (talksListResponseDetails.statusCode == 0)
					return talksListResponseDetails;
			} catch (Exception e) {
			}

			// This read is outside any inner try. A response with no "data" object goes to the
			// outer catch, and the method returns null rather than an empty result.
			JSONObject jsonObject = jsonObj.getJSONObject("data");
			try {
				jsonObject.getJSONObject("loggedInUserDetail");
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastActivityDate(jsonObject.getLong("lastActivityDate"));
			} catch (Exception e) {
				WLogger.e(this, e.getMessage());
			}
			try {
				talksListResponseDetails.setLastTalkId(jsonObject.getLong("lastTalkId"));
			} catch (Exception e) {
				WLogger.e(this, e.getMessage());
			}

			try {
				talksListResponseDetails.setLastPrivateTalkDate(jsonObject.getLong("lastPrivateTalkDate"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastPublicTalkDate(jsonObject.getLong("lastPublicTalkDate"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastPublicSearchTalkDate(jsonObject.getLong("lastPublicSearchTalkDate"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setLastPrivateSearchTalkDate(jsonObject.getLong("lastPrivateSearchTalkDate"));
			} catch (Exception e) {

			}
			try {
				// Unlike the comments parser, there is no fallback to "loggedInUserDetail" here. A
				// missing id stays unset.
				talksListResponseDetails.setLoggedInUserID(jsonObject.getLong("loggedInUser"));
			} catch (Exception e) {

			}

			try {
				talksListResponseDetails.setShowMore(jsonObject.getString("showMore"));
			} catch (Exception e) {

			}
			try {
				talksListResponseDetails.setRaacd(jsonObject.getLong("lastRaTalkDate"));
			} catch (Exception e) {

			}

			try {
				talksListResponseDetails.setSearchText(jsonObject.getString("searchString"));
			} catch (Exception e) {

			}

			try {
				JSONObject parentTalkObject = jsonObject.getJSONObject("parentTalk");
				talksListResponseDetails.setParentTalk(parseParentTalk(parentTalkObject));
			} catch (Exception e) {

			}

			try {
				JSONArray talksArray = jsonObject.getJSONArray("talks");

				MelvodorTalkDetail talksObject = null;
				ArrayList<MelvodorTalkDetail> talkList = new ArrayList<MelvodorTalkDetail>();
				for (int i = 0; i < talksArray.length(); i++) {
					JSONObject currentTalkObject = talksArray.getJSONObject(i);
					talksObject = new MelvodorTalkDetail();

					try {
						talksObject.setTalkID(currentTalkObject.getLong("id"));
					} catch (Exception e) {

					}


					try {
						talksObject.setOrgId(currentTalkObject.getString("orgId"));
					} catch (Exception e) {

					}


					try {
						talksObject.setCreatedDate(currentTalkObject.getString("createdDate"));
					} catch (Exception e) {

					}

					try {
						talksObject.setCreatedDateLong(currentTalkObject.getLong("createdDateLong"));
					} catch (Exception e) {

					}

					try {
						talksObject.setActivityDate(currentTalkObject.getLong("activityDateLong"));
					} catch (Exception e) {

					}

					try {
						talksObject.setComment(currentTalkObject.getString("comments"));
					} catch (Exception e) {

					}
					try {
						// The team object is re-serialized and mapped with Gson into
						// TeamListObject.Data. A missing or mismatched object is logged and left
						// unset.
						talksObject.setTeamDetails(CoreGsonUtils.fromJson(currentTalkObject.getJSONObject("teamDetails").toString(),
								TeamListObject.Data.class));
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}

					try {
						talksObject.setCommentsScope(currentTalkObject.getBoolean("commentsScope"));
					} catch (Exception e) {

					}

					try {
						talksObject.setDeleted(currentTalkObject.getBoolean("deleted"));
					} catch (Exception e) {

					}
					try {
						talksObject.setDueDateInTimeInMilliSec(currentTalkObject
								.getLong("dueDateInTimeInMilliSec"));
					} catch (Exception e) {

					}
					try {
						talksObject.setConcluded(currentTalkObject.getBoolean("concluded"));
					} catch (Exception e) {

					}

					try {
						talksObject.setTalkType(currentTalkObject.getInt("talkType"));
					} catch (Exception e) {

					}

					try {
						talksObject.setLatestActivityType(currentTalkObject.getLong("activityType"));
					} catch (Exception e) {
						talksObject.setLatestActivityType(-1L);
					}

					try {
						talksObject.setLatestActivityTalkId(currentTalkObject.getLong("latestActivityTalkId"));
					} catch (Exception e) {

					}


					// The shared count is read only for share activities. If the field is missing
					// on a share, -1 marks it as unknown; for other types it is never set.
					if (talksObject.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_SHARE) {
						try {
							talksObject.setAdditionalSharedCount(currentTalkObject.getLong("additionalSharedCount"));
						} catch (Exception e) {
							talksObject.setAdditionalSharedCount(-1L);
						}
					}

					parseStoreUser(talksObject, currentTalkObject, "subjectStoreUser");
					parseStoreUser(talksObject, currentTalkObject, "objectStoreUser");
					parseTagDetail(talksObject, currentTalkObject);

					try {
						talksObject.setTotalCommentsCount(currentTalkObject.getLong("totalCommentsCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setEndorseCount(currentTalkObject.getLong("endorseCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setContestCount(currentTalkObject.getLong("contestCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setReportAbuseCount(currentTalkObject.getLong("reportAbuseCount"));
					} catch (Exception e) {

					}
					try {
						talksObject.setsharedUserCount(currentTalkObject.getLong("sharedUserCount"));
					} catch (Exception e) {

					}


					try {
						talksObject.setContextType(currentTalkObject.getInt("contextType"));
					} catch (Exception e) {

					}

					try {
						JSONObject attachmentJsonObject = currentTalkObject.getJSONObject("attachment");
						talksObject.setAttachmentPath(attachmentJsonObject.getString("encryptedOrginalAttachmentPath"));
					} catch (Exception e) {
						talksObject.setAttachmentPath("");
					}

					try {
						JSONObject attachmentJsonObject = currentTalkObject.getJSONObject("attachment");
						talksObject.setAttachmentType(attachmentJsonObject.getInt("originalAttachmentType"));
					} catch (Exception e) {
						talksObject.setAttachmentType(0);
					}

					try {
						JSONObject attachmentJsonObject = currentTalkObject.getJSONObject("attachment");
						talksObject.setVideoThumbnailPath(attachmentJsonObject.getString("encryptedVideoThumbnailPath"));
					} catch (Exception e) {
						talksObject.setVideoThumbnailPath("");
					}

					try {
						talksObject.setMatchedCommentsCount(currentTalkObject.getInt("matchedCommentsCount"));
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}

					// The matched comment ids are decoded as a list of Long. Any failure is
					// logged, and the field keeps its default.
					try {
						talksObject.setCommentsMatched(CoreGsonUtils.fromJsontoArrayList(currentTalkObject.
								getJSONArray("commentsMatched").toString(), Long.class));
					} catch (Exception e) {
						WLogger.e(this, e.getMessage());
					}

					try {
						talksObject.setIsConcludable(currentTalkObject.getBoolean("isConcludable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsShareable(currentTalkObject.getBoolean("isShareable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsParentAbusable(currentTalkObject.getBoolean("isParentAbusable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsBlockUser(currentTalkObject.getBoolean("isBlockUser"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsSubCommentClosable(currentTalkObject.getBoolean("isSubCommentClosable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsSubCommentAbusable(currentTalkObject.getBoolean("isSubCommentAbusable"));
					} catch (Exception e) {

					}

					try {
						talksObject.setApprovedCount(currentTalkObject.getInt("approvedCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setRejectCount(currentTalkObject.getInt("rejectCount"));
					} catch (Exception e) {

					}

					try {
						talksObject.setIsAssigned(currentTalkObject.getBoolean("isAssigned"));
					} catch (Exception e) {

					}
					try {
						talksObject.setPollOption1(currentTalkObject.getString("pollOption1"));
					} catch (Exception e) {

					}
					try {
						talksObject.setPollOption2(currentTalkObject.getString("pollOption2"));
					} catch (Exception e) {

					}
					try {
						talksObject.setPollOption3(currentTalkObject.getString("pollOption3"));
					} catch (Exception e) {

					}
					try {
						talksObject.setOpt1Count(currentTalkObject.getInt("opt1Count"));
					} catch (Exception e) {

					}
					try {
						talksObject.setOpt2Count(currentTalkObject.getInt("opt2Count"));
					} catch (Exception e) {

					}
					try {
						talksObject.setOpt3Count(currentTalkObject.getInt("opt3Count"));
					} catch (Exception e) {

					}
					try {
						talksObject.setPrivacyLevel(currentTalkObject.getInt("privacyLevel"));
					} catch (Exception e) {

					}

					parseStoreUser(talksObject, currentTalkObject);
					parseTalkAction(talksObject, currentTalkObject);
					parsePollResponseList(talksObject, currentTalkObject);
					talkList.add(talksObject);
				}
				// This list is not sorted. Talks stay in server order, unlike the comments
				// variant.
				talksListResponseDetails.setTalks(talkList);

			} catch (Exception e) {
				WLogger.e(this, e.getMessage());
				// This is the same rule as the comments parser: a missing or malformed "talks"
				// array ends paging. Talks read before the failure are discarded.
				talksListResponseDetails.setNoMoreData(true);
			}

		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
			talksListResponseDetails = null;

		}


		return talksListResponseDetails;
	}


}
