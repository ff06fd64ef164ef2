package com.android.melvodor.parser;

import android.app.Activity;
import android.content.Context;
import com.android.melvodor.model.MelvodorNonCompliantReport;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.social.contextualTask.model.TaskContext;
import com.android.melvodor.social.contextualTask.model.TaskUser;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MelvodorResponseParser {

	private Context mContext;
	private MelvodorTalksListResponse talksListResponseDetails;

	/**
	 * Receives null when the response has no "data" key. Otherwise it receives a map, possibly
	 * empty, of question id to compliant flag.
	 */
	public interface OnParseNonCompliantComplete{
		void onParse(HashMap<Long, Boolean> compliantMap);
	}


	/**
	 * Returns null only if the whole body is not a JSON object. Every other missing or mistyped
	 * key is skipped and leaves that field at its default. The result is also kept in
	 * talksListResponseDetails, which each parse call replaces.
	 */
	public MelvodorTalksListResponse parseMyTask(final String getMyTaskHomeResponse) {
		JSONObject jsonObject = null;
		try {
			talksListResponseDetails = new MelvodorTalksListResponse();
			jsonObject = new JSONObject(getMyTaskHomeResponse);
			try {
				talksListResponseDetails.message = jsonObject.getString("statusMessage");
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.statusCode = jsonObject.getInt("statusCode");
				// A status of 0 stops parsing here, so only message and statusCode are filled. A
				// missing statusCode does not stop parsing.
				if (talksListResponseDetails.statusCode == 0) {
					return talksListResponseDetails;
				}
			} catch (Exception e) {
			}
			try {
				jsonObject.getJSONObject("loggedInUserDetail");
			} catch (Exception e) {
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
				long logedinUserId = jsonObject.getLong("loggedInUser");
				talksListResponseDetails.setLoggedInUserID(logedinUserId);
			} catch (Exception e) {
			}
			try { // to checking conditions for showing and hiding the show more
					// label
				talksListResponseDetails.setShowMore(jsonObject.getString("showMore"));
			} catch (Exception e) {
			}
			try {
				long raacd = jsonObject.getLong("lastRaTalkDate");
				talksListResponseDetails.setRaacd(raacd);
			} catch (Exception e) {
			}

			try {
				talksListResponseDetails.setSearchText(jsonObject.getString("searchString"));
			} catch (Exception e) {
			}
			try {
				JSONObject jsonObj = jsonObject.getJSONObject("parentTalk");
				talksListResponseDetails.setParentTalk(parseParentTalk(jsonObj));
			} catch (Exception e) {
			}

			// Any failure in this block drops the whole list. That includes a missing "talks" key
			// or an element that is not an object. setTalks is never called, and noMoreData is set
			// to true instead.
			try { // to get talklist

				JSONArray jsonArray = jsonObject.getJSONArray("talks");
				ArrayList<MelvodorTalkDetail> talksList = new ArrayList<MelvodorTalkDetail>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject talkObject = jsonArray.getJSONObject(i);
					MelvodorTalkDetail talkDetail = new MelvodorTalkDetail();
					try {
						// A talk without "id" is still added, keeping the default id.
						talkDetail.setTalkID(talkObject.getLong("id"));
					} catch (Exception e) {
					}
					try {
						// getString also returns a nested object as its JSON text, which Gson then
						// maps to TaskContext.
						talkDetail.setTaskContext(CoreGsonUtils.fromJson(talkObject.getString("taskContext"), TaskContext.class));
					}catch (Exception e){
					}
					try {
						talkDetail.setPendingStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talkObject.getJSONArray("pendingStoreUsersList").toString(), TaskUser.class));
					}catch (Exception e){
					}
					try {
						talkDetail.setCompletedStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talkObject.getJSONArray("completedStoreUsersList").toString(), TaskUser.class));
					}catch (Exception e){
					}

					try {
						talkDetail.setOrgId(talkObject.getString("orgId"));
					} catch (Exception e) {
					}
					try {
						// In this method the created date text comes from "activityDate".
						// parsePolls reads "createdDate" instead.
						talkDetail.setCreatedDate(talkObject.getString("activityDate"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setCreatedDateLong(talkObject.getLong("createdDateLong"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setActivityDate(talkObject.getLong("activityDateLong"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setComment(talkObject.getString("comments"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setCommentsScope(talkObject.getBoolean("commentsScope"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setDeleted(talkObject.getBoolean("deleted"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setDueDateInTimeInMilliSec(talkObject.getLong("dueDateInTimeInMilliSec"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setConcluded(talkObject.getBoolean("concluded"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setTalkType(talkObject.getInt("talkType"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setLatestActivityType(talkObject.getLong("activityType"));
					} catch (Exception e) {
						// -1 marks a missing or non-numeric activity type, so it can be told apart
						// from a real type.
						talkDetail.setLatestActivityType(-1);
					}
					try {
						talkDetail.setLatestActivityTalkId(talkObject.getLong("latestActivityTalkId"));
					} catch (Exception e) {
					}
					parseStoreUser(talkDetail, talkObject, "subjectStoreUser");
					parseStoreUser(talkDetail, talkObject, "objectStoreUser");
					parseTagDetail(talkDetail, talkObject);
					try {
						talkDetail.setTotalCommentsCount(talkObject.getLong("totalCommentsCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setEndorseCount(talkObject.getLong("endorseCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setContestCount(talkObject.getLong("contestCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setReportAbuseCount(talkObject.getLong("reportAbuseCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setsharedUserCount(talkObject.getLong("sharedUserCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setContextType(talkObject.getInt("contextType"));
					} catch (Exception e) {
					}
					// The three attachment reads each fetch "attachment" on their own. So one
					// missing inner key resets only its own field: path and thumbnail become "",
					// and type becomes 0.
					try {
						JSONObject mediaobject = talkObject.getJSONObject("attachment");
						talkDetail.setAttachmentPath(mediaobject.getString("encryptedOrginalAttachmentPath"));
					} catch (Exception e) {
						talkDetail.setAttachmentPath("");
					}
					try {
						JSONObject mediaobject = talkObject.getJSONObject("attachment");
						talkDetail.setAttachmentType(mediaobject.getInt("originalAttachmentType"));

					} catch (Exception e) {
						talkDetail.setAttachmentType(0);
					}
					try {
						JSONObject mediaobject = talkObject.getJSONObject("attachment");
						talkDetail.setVideoThumbnailPath(mediaobject.getString("encryptedVideoThumbnailPath"));
					} catch (Exception e) {
						talkDetail.setVideoThumbnailPath("");
					}
					try {
						talkDetail.setIsConcludable(talkObject.getBoolean("isConcludable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsShareable(talkObject.getBoolean("isShareable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsParentAbusable(talkObject.getBoolean("isParentAbusable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsBlockUser(talkObject.getBoolean("isBlockUser"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsSubCommentClosable(talkObject.getBoolean("isSubCommentClosable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsSubCommentAbusable(talkObject.getBoolean("isSubCommentAbusable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setApprovedCount(talkObject.getInt("approvedCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setRejectCount(talkObject.getInt("rejectCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsAssigned(talkObject.getBoolean("isAssigned"));
					} catch (Exception e) {
					}
					parseStoreUser(talkDetail, talkObject);
					parseTalkAction(talkDetail, talkObject);
					talksList.add(talkDetail);
				}
				talksListResponseDetails.setTalks(talksList);
			} catch (Exception e1) {
				WLogger.e(this, e1.getMessage());
				talksListResponseDetails.setNoMoreData(true);
			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
			talksListResponseDetails = null;
		}
		return talksListResponseDetails;
	}

	/**
	 * Parses on a new background thread and always delivers the result through mContext's UI
	 * thread, so mContext must be an Activity. If mContext is null after parsing, the callback
	 * never fires.
	 */
	public void parseNonCompliantProcessDetail(final String processFormDetail, final OnParseNonCompliantComplete onParseNonCompliantComplete) {
		WLogger.d(this, "10114040 process json " + processFormDetail);
		new Thread(new Runnable() {

			@Override
			public void run() {
				final HashMap<Long, Boolean> complianceQuestionIds = new HashMap<>();
				try {
					JSONObject objects = new JSONObject(processFormDetail);
					// A response without "data" reports null to the callback. That is distinct
					// from an empty map, which means "data" was present but empty or failed to
					// parse.
					if (!objects.has("data")) {
						((Activity) mContext).runOnUiThread(new Runnable() {

							@Override
							public void run() {
								onParseNonCompliantComplete.onParse(null);
							}
						});
						return;
					}
					JSONArray nonCompliantReportJsonArray = objects.getJSONArray("data");
					ArrayList<MelvodorNonCompliantReport> nonCompliantReports = CoreGsonUtils.fromJsontoArrayList(nonCompliantReportJsonArray.toString(), MelvodorNonCompliantReport.class);
					for (int i = 0; i < nonCompliantReports.size(); i++) {
						// A question id that appears twice keeps the flag of its last entry.
						complianceQuestionIds.put(nonCompliantReports.get(i).questionId, nonCompliantReports.get(i).compliantFlag);
					}
				} catch (Exception e) {
				}
				// This check covers only the normal path. The missing-"data" branch above casts
				// mContext without it.
				if (mContext == null) {
					return;
				}
				((Activity) mContext).runOnUiThread(new Runnable() {

					@Override
					public void run() {
						onParseNonCompliantComplete.onParse(complianceQuestionIds);
					}
				});

			}
		}).start();
	}

	/**
	 * Same flow and fallbacks as parseMyTask. It also reads poll options, option counts,
	 * privacyLevel and poll responses, and the share count below. It does not read taskContext or
	 * the pending and completed store user lists.
	 */
	public MelvodorTalksListResponse parsePolls(final String getMyTaskHomeResponse) {
		JSONObject jsonObject = null;
		try {
			talksListResponseDetails = new MelvodorTalksListResponse();
			jsonObject = new JSONObject(getMyTaskHomeResponse);
			try {
				talksListResponseDetails.message = jsonObject.getString("statusMessage");
			} catch (Exception e) {
			}
			try {
				talksListResponseDetails.statusCode = jsonObject.getInt("statusCode");
				// A status of 0 returns early with only message and statusCode set.
				if (talksListResponseDetails.statusCode == 0) {
					return talksListResponseDetails;
				}
			} catch (Exception e) {
			}
			try {
				jsonObject.getJSONObject("loggedInUserDetail");
			} catch (Exception e) {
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
				long logedinUserId = jsonObject.getLong("loggedInUser");
				talksListResponseDetails.setLoggedInUserID(logedinUserId);
			} catch (Exception e) {
			}
			try { // to checking conditions for showing and hiding the show more
					// label
				talksListResponseDetails.setShowMore(jsonObject.getString("showMore"));
			} catch (Exception e) {
			}
			try {
				long raacd = jsonObject.getLong("lastRaTalkDate");
				talksListResponseDetails.setRaacd(raacd);
			} catch (Exception e) {
			}

			try {
				talksListResponseDetails.setSearchText(jsonObject.getString("searchString"));
			} catch (Exception e) {
			}

			try {
				JSONObject jsonObj = jsonObject.getJSONObject("parentTalk");
				talksListResponseDetails.setParentTalk(parseParentTalk(jsonObj));
			} catch (Exception e) {
			}

			// A failure here sets noMoreData to true and leaves the talks list unset. That
			// includes a missing "talks" key or a non-object element.
			try { // to get talklist

				JSONArray jsonArray = jsonObject.getJSONArray("talks");
				ArrayList<MelvodorTalkDetail> talksList = new ArrayList<MelvodorTalkDetail>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject talkObject = jsonArray.getJSONObject(i);
					MelvodorTalkDetail talkDetail = new MelvodorTalkDetail();
					try {
						talkDetail.setTalkID(talkObject.getLong("id"));
					} catch (Exception e) {
					}

					try {
						talkDetail.setOrgId(talkObject.getString("orgId"));
					} catch (Exception e) {
					}
					try {
						// Unlike parseMyTask, the created date text comes from "createdDate".
						talkDetail.setCreatedDate(talkObject.getString("createdDate"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setCreatedDateLong(talkObject.getLong("createdDateLong"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setActivityDate(talkObject.getLong("activityDateLong"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setComment(talkObject.getString("comments"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setCommentsScope(talkObject.getBoolean("commentsScope"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setDeleted(talkObject.getBoolean("deleted"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setDueDateInTimeInMilliSec(talkObject.getLong("dueDateInTimeInMilliSec"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setConcluded(talkObject.getBoolean("concluded"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setTalkType(talkObject.getInt("talkType"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setLatestActivityType(talkObject.getLong("activityType"));
					} catch (Exception e) {
						// -1 marks a missing activity type. It also keeps the share branch below
						// from running.
						talkDetail.setLatestActivityType(-1);
					}
					try {
						talkDetail.setLatestActivityTalkId(talkObject.getLong("latestActivityTalkId"));
					} catch (Exception e) {
					}
					// additionalSharedCount is read only for share activities. For those, -1 means
					// the key was absent. For every other type the field keeps its default.
					if (talkDetail.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_SHARE) {
						// share talk
						try {
							talkDetail.setAdditionalSharedCount(talkObject.getLong("additionalSharedCount"));
						} catch (Exception e) {
							talkDetail.setAdditionalSharedCount(-1);
						}
					}

					parseStoreUser(talkDetail, talkObject, "subjectStoreUser");
					parseStoreUser(talkDetail, talkObject, "objectStoreUser");
					parseTagDetail(talkDetail, talkObject);
					try {
						talkDetail.setTotalCommentsCount(talkObject.getLong("totalCommentsCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setEndorseCount(talkObject.getLong("endorseCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setContestCount(talkObject.getLong("contestCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setReportAbuseCount(talkObject.getLong("reportAbuseCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setsharedUserCount(talkObject.getLong("sharedUserCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setContextType(talkObject.getInt("contextType"));
					} catch (Exception e) {
					}
					// Each attachment field is read on its own. A missing path or thumbnail falls
					// back to "", and a missing type falls back to 0.
					try {
						JSONObject mediaobject = talkObject.getJSONObject("attachment");
						talkDetail.setAttachmentPath(mediaobject.getString("encryptedOrginalAttachmentPath"));
					} catch (Exception e) {
						talkDetail.setAttachmentPath("");
					}
					try {
						JSONObject mediaobject = talkObject.getJSONObject("attachment");
						talkDetail.setAttachmentType(mediaobject.getInt("originalAttachmentType"));

					} catch (Exception e) {
						talkDetail.setAttachmentType(0);
					}
					try {
						JSONObject mediaobject = talkObject.getJSONObject("attachment");
						talkDetail.setVideoThumbnailPath(mediaobject.getString("encryptedVideoThumbnailPath"));
					} catch (Exception e) {
						talkDetail.setVideoThumbnailPath("");
					}
					try {
						talkDetail.setIsConcludable(talkObject.getBoolean("isConcludable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsShareable(talkObject.getBoolean("isShareable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsParentAbusable(talkObject.getBoolean("isParentAbusable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsBlockUser(talkObject.getBoolean("isBlockUser"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsSubCommentClosable(talkObject.getBoolean("isSubCommentClosable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsSubCommentAbusable(talkObject.getBoolean("isSubCommentAbusable"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setApprovedCount(talkObject.getInt("approvedCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setRejectCount(talkObject.getInt("rejectCount"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setIsAssigned(talkObject.getBoolean("isAssigned"));
					} catch (Exception e) {
					}
					/*Poll*/
					try {
						talkDetail.setPollOption1(talkObject.getString("pollOption1"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setPollOption2(talkObject.getString("pollOption2"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setPollOption3(talkObject.getString("pollOption3"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setOpt1Count(talkObject.getInt("opt1Count"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setOpt2Count(talkObject.getInt("opt2Count"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setOpt3Count(talkObject.getInt("opt3Count"));
					} catch (Exception e) {
					}
					try {
						talkDetail.setPrivacyLevel(talkObject.getInt("privacyLevel"));
					} catch (Exception e) {
					}


					parseStoreUser(talkDetail, talkObject);
					parseTalkAction(talkDetail, talkObject);
					// Runs last, after the poll option and count fields are set on talkDetail.
					parsePollResponseList(talkDetail, talkObject);
					talksList.add(talkDetail);
				}
				talksListResponseDetails.setTalks(talksList);
			} catch (Exception e1) {
				WLogger.e(this, e1.getMessage());
				talksListResponseDetails.setNoMoreData(true);
			}
		} catch (Exception e) {
			WLogger.e(this, e.getMessage());
			talksListResponseDetails = null;
		}

		return talksListResponseDetails;
	}


	/**
	 * Returns the "data" value of the response as a long. Any JSONException, such as invalid JSON
	 * or a missing "data" key, gives 0. So 0 cannot be told apart from a real value of 0.
	 */
	public long parsePreferenceNumber(String resp) {
		long number = 0;
		try {

			JSONObject jsonObject = new JSONObject(resp);
			number = jsonObject.getLong("data");

		} catch (JSONException e) {
			WLogger.e(this, e.getMessage());
		}
		return number;
	}

}
