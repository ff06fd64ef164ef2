package com.android.melvodor.parser;

import com.android.melvodor.model.WooqUser;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.model.MelvodorTalksListResponse;
import com.android.melvodor.social.contextualTask.model.TaskContext;
import com.android.melvodor.social.contextualTask.model.TaskUser;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses server replies into talk models. The result is kept in a field that each parseToDoTask
 * call replaces.
 */
public class MelvodorResponseParser {
    private MelvodorTalksListResponse talksListResponseDetails;

    /**
     * Turns the JSON reply of a to-do task request into a talks list response. Returns null
     * when the reply can't be read at all; marks "no more data" when the talks can't be read.
     */
    public MelvodorTalksListResponse parseToDoTask(String data) {
        JSONObject talks_list;

        try {
            // Created before the text is parsed. If the reply isn't valid JSON, the outer catch
            // replaces it with null, so callers get null rather than an empty response.
            talksListResponseDetails = new MelvodorTalksListResponse();
            talks_list = new JSONObject(data);

            try {
                talksListResponseDetails.message = talks_list.getString("statusMessage");
            } catch (Exception e) {
            }

            try {
                // If statusCode is missing or not an int, this block is skipped and parsing
                // carries on as if the status were non-zero.
                talksListResponseDetails.statusCode = talks_list.getInt("statusCode");

                // A status of 0 returns at once with only the message and code set. Talks are not
                // read and noMoreData keeps its default.
                if (talksListResponseDetails.statusCode == 0) {
                    return talksListResponseDetails;
                }

            } catch (Exception e) {
            }

            try {
                talks_list.getJSONObject("loggedInUserDetail");
            } catch (Exception e) {

            }

            // Every top-level field below is optional. A missing or mistyped key leaves that
            // setter uncalled, so the model keeps its own default.
            try {
                long lastPrivateTalkDate = talks_list.getLong("lastPrivateTalkDate");
                talksListResponseDetails.setLastPrivateTalkDate(lastPrivateTalkDate);
            } catch (Exception e) {
            }

            try {
                long lastPublicTalkDate = talks_list.getLong("lastPublicTalkDate");
                talksListResponseDetails.setLastPublicTalkDate(lastPublicTalkDate);
            } catch (Exception e) {
            }

            try {
                long lastPublicSearchTalkDate = talks_list.getLong("lastPublicSearchTalkDate");
                talksListResponseDetails.setLastPublicSearchTalkDate(lastPublicSearchTalkDate);
            } catch (Exception e) {
            }

            try {
                long lastPrivateSearchTalkDate = talks_list.getLong("lastPrivateSearchTalkDate");
                talksListResponseDetails.setLastPrivateSearchTalkDate(lastPrivateSearchTalkDate);
            } catch (Exception e) {
            }

            try {
                long loggedInUser = talks_list.getLong("loggedInUser");
                talksListResponseDetails.setLoggedInUserID(loggedInUser);
            } catch (Exception e) {
            }

            try {
                talksListResponseDetails.setShowMore(talks_list.getString("showMore"));
            } catch (Exception e) {
            }

            try {
                long lastRaTalkDate = talks_list.getLong("lastRaTalkDate");
                talksListResponseDetails.setRaacd(lastRaTalkDate);
            } catch (Exception e) {
            }

            try {
                String searchText = talks_list.getString("searchString");
                talksListResponseDetails.setSearchText(searchText);

            } catch (Exception e) {
            }
            try {
                JSONObject parentJsonobj = talks_list.getJSONObject("parentTalk");
                MelvodorTalkDetail parent = parseParentTalk(parentJsonobj);
                talksListResponseDetails.setParentTalk(parent);
            } catch (Exception e) {
            }

            // Everything in this block fails as a whole. A missing "talks" key, or any element
            // that isn't an object, means setTalks is never called and noMoreData is set instead.
            // A partly built list is dropped.
            try {

                JSONArray talksJsonArray = talks_list.getJSONArray("talks");

                ArrayList<MelvodorTalkDetail> talkList = new ArrayList<MelvodorTalkDetail>();

                for (int i = 0; i < talksJsonArray.length(); i++) {
                    JSONObject talksListjSon = talksJsonArray.getJSONObject(i);
                    MelvodorTalkDetail talk = new MelvodorTalkDetail();
                    // Default talk type, overwritten further down only when the item carries
                    // "talkType".
                    talk.setTalkType(1);


                    try {
                        talk.setTalkID(talksListjSon.getLong("id"));
                    } catch (Exception e) {

                    }

                    try {
                        TaskContext taskContext = CoreGsonUtils.fromJson(talksListjSon.getString("taskContext"), TaskContext.class);
                        talk.setTaskContext(taskContext);
                    } catch (Exception e) {
                    }

                    try {
                        // The user lists are turned back into JSON text because the Gson helper
                        // takes a string.
                        talk.setPendingStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talksListjSon.getJSONArray("pendingStoreUsersList").toString(), TaskUser.class));
                    } catch (Exception e) {
                    }

                    try {
                        talk.setCompletedStoreUsersList(CoreGsonUtils.fromJsontoArrayList(talksListjSon.getJSONArray("completedStoreUsersList").toString(), TaskUser.class));
                    } catch (Exception e) {
                    }

                    try {
                        talk.setOrgId(talksListjSon.getString("orgId"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setCreatedDate(talksListjSon.getString("activityDate"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setCreatedDateLong(talksListjSon.getLong("createdDateLong"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setActivityDate(talksListjSon.getLong("activityDateLong"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setComment(talksListjSon.getString("comments"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setCommentsScope(talksListjSon.getBoolean("commentsScope"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setDeleted(talksListjSon.getBoolean("deleted"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setDueDateInTimeInMilliSec(talksListjSon.getLong("dueDateInTimeInMilliSec"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setConcluded(talksListjSon.getBoolean("concluded"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setTalkType(talksListjSon.getInt("talkType"));
                    } catch (Exception e) {

                    }

                    // -1 marks a missing activity type. This keeps the share check below false for
                    // such items.
                    try {
                        talk.setLatestActivityType(talksListjSon.getLong("activityType"));
                    } catch (Exception e) {
                        talk.setLatestActivityType(-1l);
                    }

                    try {
                        talk.setLatestActivityTalkId(talksListjSon.getLong("latestActivityTalkId"));
                    } catch (Exception e) {

                    }

                    parseStoreUser(talk, talksListjSon, "subjectStoreUser");
                    parseStoreUser(talk, talksListjSon, "objectStoreUser");
                    parseTagDetail(talk, talksListjSon);

                    try {
                        talk.setTotalCommentsCount(talksListjSon.getLong("totalCommentsCount"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setEndorseCount(talksListjSon.getLong("endorseCount"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setContestCount(talksListjSon.getLong("contestCount"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setReportAbuseCount(talksListjSon.getLong("reportAbuseCount"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setsharedUserCount(talksListjSon.getLong("sharedUserCount"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setAssigneeUserCount(talksListjSon.getInt("assigneeUserCount"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setContextType(talksListjSon.getInt("contextType"));
                    } catch (Exception e) {

                    }
                    try {

                        // Each attachment field reads "attachment" on its own, so one missing key
                        // doesn't clear the others. A missing attachment gives an empty path, type
                        // 0 and an empty thumbnail.
                        talk.setAttachmentPath(talksListjSon.getJSONObject("attachment").getString("encryptedOrginalAttachmentPath"));

                    } catch (Exception e) {
                        talk.setAttachmentPath("");
                    }

                    try {

                        talk.setAttachmentType(talksListjSon.getJSONObject("attachment").getInt("originalAttachmentType"));

                    } catch (Exception e) {
                        talk.setAttachmentType(0);
                    }
                    try {

                        talk.setVideoThumbnailPath(talksListjSon.getJSONObject("attachment").getString("encryptedVideoThumbnailPath"));

                    } catch (Exception e) {
                        talk.setVideoThumbnailPath("");
                    }

                    try {
                        talk.setIsConcludable(talksListjSon.getBoolean("isConcludable"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setIsShareable(talksListjSon.getBoolean("isShareable"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setIsParentAbusable(talksListjSon.getBoolean("isParentAbusable"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setIsBlockUser(talksListjSon.getBoolean("isBlockUser"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setIsSubCommentClosable(talksListjSon.getBoolean("isSubCommentClosable"));
                    } catch (Exception e) {

                    }
                    try {
                        talk.setIsSubCommentAbusable(talksListjSon.getBoolean("isSubCommentAbusable"));
                    } catch (Exception e) {

                    }

                    try {
                        talk.setIsAssigned(talksListjSon.getBoolean("isAssigned"));
                    } catch (Exception e) {

                    }

                    // additionalSharedCount is read only for share activity, and -1 means the key
                    // was absent. For other activity types it is never set here.
                    if (talk.getLatestActivityType() == MelvodorTalkDetail.ACTIVITY_TYPE_SHARE) {
                        try {
                            talk.setAdditionalSharedCount(talksListjSon.getLong("additionalSharedCount"));
                        } catch (Exception e) {
                            talk.setAdditionalSharedCount(-1);
                        }

                    }

                    // Reads the item's "storeUser", after the subject and object users above.
                    parseStoreUser(talk, talksListjSon);
                    parseTalkAction(talk, talksListjSon);

                    talkList.add(talk);
                }

                // An empty "talks" array gives an empty list with noMoreData left unset.
                talksListResponseDetails.setTalks(talkList);

            } catch (Exception e) {
                WLogger.e(this, e.getMessage());
                talksListResponseDetails.setNoMoreData(true);
            }

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
            talksListResponseDetails = null;
        }

        return talksListResponseDetails;
    }

    /**
     * Fills the talk's store user from the item's "storeUser" object. If that object or its "id"
     * is missing, neither the ID nor the user is set. A missing or unreadable "user" still sets an
     * empty WooqUser.
     */
    private void parseStoreUser(MelvodorTalkDetail talk, JSONObject talksListjSon) {

        try {
            WooqUser wooqUser = new WooqUser();
            JSONObject storeUser = talksListjSon.getJSONObject("storeUser");
            // Set before the nested user is read, so the ID survives even when every user field
            // fails.
            talk.setStoreUserID(storeUser.getLong("id"));
            try {
                JSONObject user = storeUser.getJSONObject("user");
                try {
                    wooqUser.setEmail(user.getString("email"));
                } catch (Exception e) {

                }
                try {
                    // Phone is read as a number. A value that isn't numeric leaves it unset.
                    wooqUser.setPhone(user.getLong("phone"));
                } catch (Exception e) {

                }

                try {
                    wooqUser.setFname(user.getString("fname"));
                } catch (Exception e) {

                }
                try {
                    wooqUser.setLname(user.getString("lname"));
                } catch (Exception e) {

                }

                try {
                    wooqUser.setAddress1(user.getString("address1"));
                } catch (Exception e) {

                }

                try {
                    wooqUser.setAddress2(user.getString("address2"));
                } catch (Exception e) {

                }

                try {
                    wooqUser.setCity(user.getString("city"));
                } catch (Exception e) {
                }

                try {
                    wooqUser.setPhotoUrl(user.getString("photoUrl"));
                } catch (Exception e) {

                }

                try {
                    wooqUser.setDesignation(user.getString("designation"));
                } catch (Exception e) {

                }

                try {
                    wooqUser.setShowEmail(user.getBoolean("showEmail"));
                } catch (Exception e) {

                }

                try {
                    wooqUser.setShowMobile(user.getBoolean("showMobile"));
                } catch (Exception e) {

                }
            } catch (Exception e) {

            }

            talk.setStoreUser(wooqUser);

        } catch (Exception e) {
            WLogger.e(this, e.getMessage());
        }

    }


}
