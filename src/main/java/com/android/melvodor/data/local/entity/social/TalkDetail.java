/*
 * Holds one talk, task or approval item as a Room entity row. It is built in one of two ways: from
 * a server JSON object through Parse, or from a MelvodorTalkDetail through the copy constructor.
 * Parse reads each key in its own try block, so a missing or mistyped key affects only that field,
 * which keeps its default or a stated fallback, and the rest of the parse goes on. Nested objects
 * are stored as prefixed embedded columns, and lists are stored through type converters. equals,
 * hashCode and toString cover every instance field, including flags such as isShowMoreLayout that
 * Parse never sets.
 */
package com.android.melvodor.data.local.entity.social;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.android.melvodor.data.local.converter.LongListConverter;
import com.android.melvodor.data.local.converter.PollResponseConverter;
import com.android.melvodor.data.local.converter.UserListConverter;
import com.android.melvodor.data.local.converter.UserMiniConverter;
import com.android.melvodor.data.local.entity.user.User;
import com.android.melvodor.data.local.entity.user.UserMini;
import com.android.melvodor.model.MelvodorTalkDetail;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.WLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Room maps the public instance fields to columns of this table, and the static constants are not
 * persisted. talkID is the key, so two items with the same ID occupy the same row, as decided by
 * the DAO that writes them.
 */
@Entity
public class TalkDetail implements Serializable {
    /**
     * latestActivityType is compared against these codes. Within this class only
     * ACTIVITY_TYPE_SHARE is used, in Parse, to decide whether additionalSharedCount is read. The
     * codes are int and the field is long, so each comparison widens the int.
     */
    public static int ACTIVITY_TYPE_COMMENT = 1;

    public static int ACTIVITY_TYPE_CONCLUDE = 2;

    public static int ACTIVITY_TYPE_ENDORSE = 3;

    public static int ACTIVITY_TYPE_CONTEST = 4;

    public static int ACTIVITY_TYPE_SHARE = 5;

    public static int ACTIVITY_TYPE_CLOSE_TASK = 6;

    public static int ACTIVITY_TYPE_APPROVE = 7;

    public static int ACTIVITY_TYPE_REJECT = 8;

    /**
     * Parse leaves this at 0 when "id" is missing or not a number, so several such items would all
     * share primary key 0.
     */
    @PrimaryKey
    public long talkID;

    public long parentTalkId;

    /**
     * Filled from the "id" of the outer storeUser object, not from its nested "user" object. It is
     * set in the same try block as storeUser, so it stays 0 whenever storeUser fails to parse.
     */
    public long storeUserID;

    /**
     * Read from the "createdDateLong" key. It has no link to the createdDate string, which Parse
     * fills from "activityDate".
     */
    public long createdDateLong;

    public long totalCommentsCount;

    public long endorseCount;

    public long reportAbuseCount;

    public long sharedUserCount;

    public long contestCount;

    /**
     * Parse reads the JSON key "activityType" into this field and sets -1 when that key is absent
     * or not a number. -1 matches none of the ACTIVITY_TYPE codes. The copy constructor copies the
     * source value unchanged.
     */
    public long latestActivityType;

    public long latestActivityTalkId;

    /**
     * After Parse this field is in one of three states. It holds the JSON value when the latest
     * activity is a share and the key is readable, -1 when it is a share but the key is
     * unreadable, and 0 for any other activity type. For example, activityType 5 with no key gives
     * -1, while activityType 1 with additionalSharedCount 3 still gives 0.
     */
    public long additionalSharedCount;

    public long dueDateInTimeInMilliSec;

    /**
     * Comes from the "activityDateLong" key. The plain "activityDate" string goes to createdDate
     * instead.
     */
    public long activityDate;

    public long overdueCount;

    public long evaluationId;

    public long openCount;

    public long allCount;

    public int offlineRequestStatus;

    public int assigneeUserCount;

    public int approvedCount;

    public int rejectCount;

    public int contextType;

    public int matchedCommentsCount;

    public int talkType;

    public int opt3Count;

    public int privacyLevel;

    public int opt2Count;

    public int opt1Count;

    /**
     * Parse writes 0 whenever the "attachment" object or its "originalAttachmentType" cannot be
     * read, which is the same as the field's default.
     */
    public int attachmentType;

    public boolean isOfflineTalk;

    public boolean isAssigned;

    public boolean commentsScope;

    public boolean deleted;

    public boolean concluded;

    public boolean isShareable;

    public boolean isConcludable;

    public boolean isSubCommentClosable;

    public boolean isSubCommentAbusable;

    public boolean isBlockUser;

    public boolean isParentAbusable;

    public String offlineConcludeComment;

    public String evaluationName;

    public String comments;

    public String orgId;

    /**
     * Parse fills this from the "activityDate" string. It reads no "createdDate" key.
     */
    public String createdDate;

    public String comment;

    /**
     * When the attachment data cannot be read, Parse sets an empty string rather than leaving
     * null, so after Parse this field is non-null. The copy constructor copies the source value as
     * it is.
     */
    public String attachmentPath;

    public String pollOption2;

    public String pollOption3;

    public String pollOption1;

    /**
     * Like attachmentPath, Parse falls back to an empty string when the "attachment" object or
     * this key is unreadable.
     */
    public String videoThumbnailPath;

    public boolean talkShowUserDetail;

    public boolean isShowCommentsView;

    public boolean isShowMoreLayout;

    public boolean isContextualTasksHeader;

    /**
     * The explicit false matches the Java default. Like every other flag, it takes part in equals
     * and hashCode.
     */
    public boolean isFirstOld = false;

    /**
     * Values for talkDetailType. Neither Parse nor the MelvodorTalkDetail constructor sets it, so it
     * stays 0 (talk) unless a caller assigns it.
     */
    public static final int talkDetailTypeTalk = 0;
    public static final int talkDetailTypeTask = 1;
    public static final int talkDetailTypeApproval = 2;
    /**
     * Values for taskAssigneeFilter. Neither Parse nor the MelvodorTalkDetail constructor sets it,
     * so it stays 0, which matches neither constant, until a caller assigns it.
     */
    public static final int taskAssignedToMe = 1;
    public static final int taskAssignedToOthers = 2;

    public int talkDetailType;
    public int taskAssigneeFilter;

    /**
     * Each prefix is put in front of every column of its embedded object. This keeps the three
     * User fields and the other embedded types in separate column sets within the one table.
     */
    @Embedded(prefix = "storeUser_")
    public User storeUser;

    @Embedded(prefix = "subjectStoreUser_")
    public User subjectStoreUser;

    @Embedded(prefix = "objectStoreUser_")
    public User objectStoreUser;

    @Embedded(prefix = "talkAction_")
    public TalkAction talkAction;

    @Embedded(prefix = "tagDetail_")
    public TagDetail tagDetail;

    @Embedded(prefix = "taskContext_")
    public TaskContext taskContext;

    @Embedded(prefix = "team_")
    public Team team;

    /**
     * Lists start empty, not null. Parse and the MelvodorTalkDetail constructor replace them only
     * with fully built lists.
     */
    @TypeConverters({PollResponseConverter.class})
    public List<PollResponse> pollResponseList = new ArrayList<>();

    @TypeConverters({UserMiniConverter.class})
    public List<UserMini> pendingStoreUsersList = new ArrayList<>();

    @TypeConverters({UserMiniConverter.class})
    public List<UserMini> completedStoreUsersList = new ArrayList<>();

    @TypeConverters({UserListConverter.class})
    public List<User> associatedUsers = new ArrayList<>();

    /**
     * Holds the values, not the keys, of the "userTalkBlockStatMap" object, each parsed as a long.
     */
    @TypeConverters({LongListConverter.class})
    public List<Long> blockedUser = new ArrayList<>();

    /**
     * Parse never fills this list, so it stays empty there. Only the copy constructor sets it.
     */
    @TypeConverters({LongListConverter.class})
    public List<Long> commentsMatched = new ArrayList<>();

    //Group Task related
    @ColumnInfo(defaultValue = "0")
    public int isGroupTask;

    /**
     * A column default of 0 lets SQLite supply a value for rows that give none. Both group-task
     * ints are read with getInt, and only when their key is present.
     */
    @ColumnInfo(defaultValue = "0")
    public int groupTaskStatus;

    /**
     * Parse sets this only when the key exists, so otherwise it stays null.
     */
    public String groupTaskAssignee;

    /**
     * Every access to jsonObject sits inside a try block, so Parse returns an object even for a
     * null argument. In that case every read fails, and the result has all defaults except
     * latestActivityType -1 and empty strings for attachmentPath and videoThumbnailPath. A failed
     * team read is logged through WLogger, and failed group-task reads print stack traces. All
     * other failures pass silently.
     */
    public static TalkDetail Parse(JSONObject jsonObject) {
        TalkDetail talkDetail = new TalkDetail();

        try {
            // This is the only failure that goes to WLogger. On failure, team stays null.
            talkDetail.team = Team.Parse(jsonObject.getJSONObject("teamDetails"));
        } catch (Exception ex) {
            WLogger.e(TalkDetail.class.getSimpleName(), "Parsing TalkDetail Issue - " + ex.getMessage());
        }

        try {
            talkDetail.talkID = jsonObject.getLong("id");
        } catch (Exception ignored) {
        }

        try {
            // The value is read as a string and handed to CoreGsonUtils. On any exception,
            // taskContext stays null.
            talkDetail.taskContext = CoreGsonUtils.fromJson(jsonObject.getString("taskContext"), TaskContext.class);
        } catch (Exception ignored) {
        }

        try {
            // The JSON array is turned back into text for CoreGsonUtils. On any failure, the field
            // keeps its initial empty list.
            talkDetail.pendingStoreUsersList = CoreGsonUtils.fromJsontoArrayList(jsonObject.getJSONArray("pendingStoreUsersList").toString(), UserMini.class);
        } catch (Exception ignored) {
        }

        try {
            talkDetail.completedStoreUsersList = CoreGsonUtils.fromJsontoArrayList(jsonObject.getJSONArray("completedStoreUsersList").toString(), UserMini.class);
        } catch (Exception ignored) {
        }

        try {
            talkDetail.orgId = jsonObject.getString("orgId");
        } catch (Exception e) {
        }

        try {
            talkDetail.createdDate = jsonObject.getString("activityDate");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.createdDateLong = jsonObject.getLong("createdDateLong");
        } catch (Exception e) {
        }

        try {
            talkDetail.activityDate = jsonObject.getLong("activityDateLong");
        } catch (Exception ignored) {
        }

        try {
            // The "comments" key fills the comment field. The comments field is never set by
            // Parse, only by the MelvodorTalkDetail constructor.
            talkDetail.comment = jsonObject.getString("comments");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.commentsScope = jsonObject.getBoolean("commentsScope");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.deleted = jsonObject.getBoolean("deleted");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.dueDateInTimeInMilliSec = jsonObject.getLong("dueDateInTimeInMilliSec");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.concluded = jsonObject.getBoolean("concluded");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.talkType = jsonObject.getInt("talkType");
        } catch (Exception ignored) {
        }

        try {
            // This must run before the share check below, which reads the value set here or the -1
            // fallback.
            talkDetail.latestActivityType = jsonObject.getLong("activityType");
        } catch (Exception ignored) {
            talkDetail.latestActivityType = -1;
        }

        try {
            talkDetail.latestActivityTalkId = jsonObject.getLong("latestActivityTalkId");
        } catch (Exception ignored) {
        }

        // additionalSharedCount is read only for share activity, so for other types it keeps 0
        // even if the key is present.
        if (talkDetail.latestActivityType == ACTIVITY_TYPE_SHARE) {
            try {
                talkDetail.additionalSharedCount = jsonObject.getLong("additionalSharedCount");
            } catch (Exception ignored) {
                talkDetail.additionalSharedCount = -1;
            }
        }

        try {
            talkDetail.totalCommentsCount = jsonObject.getLong("totalCommentsCount");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.endorseCount = jsonObject.getLong("endorseCount");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.contestCount = jsonObject.getLong("contestCount");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.reportAbuseCount = jsonObject.getLong("reportAbuseCount");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.sharedUserCount = jsonObject.getLong("sharedUserCount");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.contextType = jsonObject.getInt("contextType");
        } catch (Exception ignored) {
        }

        try {
            // Each of the three attachment reads fetches "attachment" again. A missing attachment
            // object triggers all three fallbacks, while a missing single key affects only its own
            // field.
            talkDetail.attachmentPath = jsonObject.getJSONObject("attachment").getString("encryptedOrginalAttachmentPath");
        } catch (Exception ignored) {
            talkDetail.attachmentPath = "";
        }

        try {
            talkDetail.attachmentType = jsonObject.getJSONObject("attachment").getInt("originalAttachmentType");
        } catch (Exception ignored) {
            talkDetail.attachmentType = 0;
        }

        try {
            talkDetail.videoThumbnailPath = jsonObject.getJSONObject("attachment").getString("encryptedVideoThumbnailPath");

        } catch (Exception ignored) {
            talkDetail.videoThumbnailPath = "";
        }

        try {
            talkDetail.isConcludable = jsonObject.getBoolean("isConcludable");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.isShareable = jsonObject.getBoolean("isShareable");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.isParentAbusable = jsonObject.getBoolean("isParentAbusable");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.isBlockUser = jsonObject.getBoolean("isBlockUser");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.isSubCommentClosable = jsonObject.getBoolean("isSubCommentClosable");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.isSubCommentAbusable = jsonObject.getBoolean("isSubCommentAbusable");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.approvedCount = jsonObject.getInt("approvedCount");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.rejectCount = jsonObject.getInt("rejectCount");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.isAssigned = jsonObject.getBoolean("isAssigned");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.pollOption1 = jsonObject.getString("pollOption1");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.pollOption2 = jsonObject.getString("pollOption2");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.pollOption3 = jsonObject.getString("pollOption3");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.opt1Count = jsonObject.getInt("opt1Count");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.opt2Count = jsonObject.getInt("opt2Count");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.opt3Count = jsonObject.getInt("opt3Count");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.privacyLevel = jsonObject.getInt("privacyLevel");
        } catch (Exception ignored) {
        }

        try {
            // Each user sits under a nested "user" key inside its wrapper object. If the wrapper
            // or the nested key is missing, the field stays null.
            talkDetail.subjectStoreUser = User.Parse(jsonObject.getJSONObject("subjectStoreUser").
                    getJSONObject("user"));
        } catch (Exception ignored) {
        }

        try {
            talkDetail.objectStoreUser = User.Parse(jsonObject.getJSONObject("objectStoreUser").
                    getJSONObject("user"));
        } catch (Exception ignored) {
        }

        try {
            talkDetail.tagDetail = TagDetail.Parse(jsonObject.getJSONObject("tagDetail"));
        } catch (Exception ignored) {
        }

        try {
            // storeUser is parsed before storeUserID, so a missing "id" still leaves storeUser set
            // with storeUserID at 0.
            talkDetail.storeUser = User.Parse(jsonObject.getJSONObject("storeUser").
                    getJSONObject("user"));
            talkDetail.storeUserID = jsonObject.getJSONObject("storeUser").getLong("id");
        } catch (Exception ignored) {
        }

        try {
            talkDetail.talkAction = TalkAction.Parse(jsonObject.getJSONObject("talkAction"));
        } catch (Exception ignored) {
        }

        try {

            // The list is built locally and assigned only after every element parses. If any
            // element throws, the field keeps its initial empty list and no partial list is
            // stored. For example, three responses where the second fails give an empty list.
            List<PollResponse> pollResponseList = new ArrayList<>();
            JSONArray pollResArray = jsonObject.getJSONArray("pollResponseList");

            for (int i = 0; i < pollResArray.length(); i++) {
                PollResponse pollRes = PollResponse.Parse(pollResArray.getJSONObject(i));
                pollResponseList.add(pollRes);
            }

            talkDetail.pollResponseList = pollResponseList;

        } catch (Exception ignored) {
        }

        try {
            // Reads a JSON object used as a map and takes its values as user IDs. If the object is
            // missing, blockedUser keeps its initial empty list.
            JSONObject mapObject = jsonObject.getJSONObject("userTalkBlockStatMap");
            Iterator<String> keys = mapObject.keys();
            ArrayList<Long> blockedUserIds = new ArrayList<>();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    String value = mapObject.getString(key);
                    // A value that is not a decimal long throws NumberFormatException, which the
                    // inner catch does not handle. The outer catch then ends the loop, and
                    // blockedUser keeps its initial empty list.
                    long userId = Long.parseLong(value);
                    blockedUserIds.add(userId);
                } catch (JSONException ignored) {
                }
            }
            talkDetail.blockedUser = blockedUserIds;

        } catch (Exception ignored) {

        }

        try {
            // All or nothing, as with the poll responses. One unparsable entry leaves
            // associatedUsers as its initial empty list.
            JSONArray userArray = jsonObject.getJSONArray("associatedUsers");
            List<User> userList = new ArrayList<>();
            for (int k = 0; k < userArray.length(); k++) {
                User user = User.Parse(userArray.getJSONObject(k));
                userList.add(user);
            }
            talkDetail.associatedUsers = userList;

        } catch (Exception ignored) {

        }

        try {
            // has() skips absent keys quietly, leaving 0 or null. A key that is present but has
            // the wrong type prints a stack trace instead.
            if (jsonObject.has("isGroupTask")) {
                talkDetail.isGroupTask = jsonObject.getInt("isGroupTask");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (jsonObject.has("groupTaskStatus")) {
                talkDetail.groupTaskStatus = jsonObject.getInt("groupTaskStatus");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (jsonObject.has("groupTaskAssignee")) {
                talkDetail.groupTaskAssignee = jsonObject.getString("groupTaskAssignee");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return talkDetail;
    }

    /**
     * Compares every instance field, counts and flags included. So two snapshots of the same
     * talkID that differ in a single count are unequal. List fields are compared with List.equals,
     * which is order-sensitive and relies on the equals of each element type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of a subclass never equals a TalkDetail.
        if (o == null || TalkDetail.class != o.getClass()) return false;
        TalkDetail that = (TalkDetail) o;
        return talkID == that.talkID &&
                parentTalkId == that.parentTalkId &&
                storeUserID == that.storeUserID &&
                createdDateLong == that.createdDateLong &&
                totalCommentsCount == that.totalCommentsCount &&
                endorseCount == that.endorseCount &&
                reportAbuseCount == that.reportAbuseCount &&
                sharedUserCount == that.sharedUserCount &&
                contestCount == that.contestCount &&
                latestActivityType == that.latestActivityType &&
                latestActivityTalkId == that.latestActivityTalkId &&
                additionalSharedCount == that.additionalSharedCount &&
                dueDateInTimeInMilliSec == that.dueDateInTimeInMilliSec &&
                activityDate == that.activityDate &&
                overdueCount == that.overdueCount &&
                evaluationId == that.evaluationId &&
                openCount == that.openCount &&
                allCount == that.allCount &&
                offlineRequestStatus == that.offlineRequestStatus &&
                assigneeUserCount == that.assigneeUserCount &&
                approvedCount == that.approvedCount &&
                rejectCount == that.rejectCount &&
                contextType == that.contextType &&
                matchedCommentsCount == that.matchedCommentsCount &&
                talkType == that.talkType &&
                opt3Count == that.opt3Count &&
                privacyLevel == that.privacyLevel &&
                opt2Count == that.opt2Count &&
                opt1Count == that.opt1Count &&
                attachmentType == that.attachmentType &&
                isOfflineTalk == that.isOfflineTalk &&
                isAssigned == that.isAssigned &&
                commentsScope == that.commentsScope &&
                deleted == that.deleted &&
                concluded == that.concluded &&
                isShareable == that.isShareable &&
                isConcludable == that.isConcludable &&
                isSubCommentClosable == that.isSubCommentClosable &&
                isSubCommentAbusable == that.isSubCommentAbusable &&
                isBlockUser == that.isBlockUser &&
                isParentAbusable == that.isParentAbusable &&
                talkShowUserDetail == that.talkShowUserDetail &&
                isShowCommentsView == that.isShowCommentsView &&
                isShowMoreLayout == that.isShowMoreLayout &&
                isContextualTasksHeader == that.isContextualTasksHeader &&
                isFirstOld == that.isFirstOld &&
                isGroupTask == that.isGroupTask &&
                groupTaskStatus == that.groupTaskStatus &&
                talkDetailType == that.talkDetailType &&
                taskAssigneeFilter == that.taskAssigneeFilter &&
                Objects.equals(offlineConcludeComment, that.offlineConcludeComment) &&
                Objects.equals(evaluationName, that.evaluationName) &&
                Objects.equals(comments, that.comments) &&
                Objects.equals(orgId, that.orgId) &&
                Objects.equals(createdDate, that.createdDate) &&
                Objects.equals(comment, that.comment) &&
                Objects.equals(attachmentPath, that.attachmentPath) &&
                Objects.equals(pollOption2, that.pollOption2) &&
                Objects.equals(pollOption3, that.pollOption3) &&
                Objects.equals(pollOption1, that.pollOption1) &&
                Objects.equals(videoThumbnailPath, that.videoThumbnailPath) &&
                Objects.equals(groupTaskAssignee, that.groupTaskAssignee) &&
                Objects.equals(storeUser, that.storeUser) &&
                Objects.equals(subjectStoreUser, that.subjectStoreUser) &&
                Objects.equals(objectStoreUser, that.objectStoreUser) &&
                Objects.equals(talkAction, that.talkAction) &&
                Objects.equals(tagDetail, that.tagDetail) &&
                Objects.equals(taskContext, that.taskContext) &&
                Objects.equals(team, that.team) &&
                Objects.equals(pollResponseList, that.pollResponseList) &&
                Objects.equals(pendingStoreUsersList, that.pendingStoreUsersList) &&
                Objects.equals(completedStoreUsersList, that.completedStoreUsersList) &&
                Objects.equals(associatedUsers, that.associatedUsers) &&
                Objects.equals(blockedUser, that.blockedUser) &&
                Objects.equals(commentsMatched, that.commentsMatched);
    }

    /**
     * Hashes the same set of fields that equals compares, which keeps the equals and hashCode
     * contract. Because the fields are public and mutable, changing any of them after the object
     * is stored in a hash set or used as a map key changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(talkID, parentTalkId, storeUserID, createdDateLong, totalCommentsCount,
                endorseCount, reportAbuseCount, sharedUserCount, contestCount, latestActivityType,
                latestActivityTalkId, additionalSharedCount, dueDateInTimeInMilliSec, activityDate,
                overdueCount, evaluationId, openCount, allCount, offlineRequestStatus,
                assigneeUserCount, approvedCount, rejectCount, contextType,
                matchedCommentsCount, talkType, opt3Count, privacyLevel, opt2Count, opt1Count,
                attachmentType, isOfflineTalk, isAssigned, commentsScope, deleted, concluded,
                isShareable, isConcludable, isSubCommentClosable, isSubCommentAbusable,
                isBlockUser, isParentAbusable, offlineConcludeComment, evaluationName, comments,
                orgId, createdDate, comment, attachmentPath, pollOption2, pollOption3,
                pollOption1, videoThumbnailPath, talkShowUserDetail, isShowCommentsView,
                isShowMoreLayout, isContextualTasksHeader, isFirstOld, isGroupTask, groupTaskStatus,
                groupTaskAssignee, storeUser, subjectStoreUser, objectStoreUser, talkAction, tagDetail, taskContext, team,
                pollResponseList, pendingStoreUsersList, completedStoreUsersList, associatedUsers, blockedUser, commentsMatched, talkDetailType,
                taskAssigneeFilter);
    }

    /**
     * String fields are wrapped in single quotes, and nulls print as null. Embedded objects and
     * list elements print through their own toString.
     */
    @Override
    public String toString() {
        return "TalkDetail{" +
                "talkID=" + talkID +
                ", parentTalkId=" + parentTalkId +
                ", storeUserID=" + storeUserID +
                ", createdDateLong=" + createdDateLong +
                ", totalCommentsCount=" + totalCommentsCount +
                ", endorseCount=" + endorseCount +
                ", reportAbuseCount=" + reportAbuseCount +
                ", sharedUserCount=" + sharedUserCount +
                ", contestCount=" + contestCount +
                ", latestActivityType=" + latestActivityType +
                ", latestActivityTalkId=" + latestActivityTalkId +
                ", additionalSharedCount=" + additionalSharedCount +
                ", dueDateInTimeInMilliSec=" + dueDateInTimeInMilliSec +
                ", activityDate=" + activityDate +
                ", overdueCount=" + overdueCount +
                ", evaluationId=" + evaluationId +
                ", openCount=" + openCount +
                ", allCount=" + allCount +
                ", offlineRequestStatus=" + offlineRequestStatus +
                ", assigneeUserCount=" + assigneeUserCount +
                ", approvedCount=" + approvedCount +
                ", rejectCount=" + rejectCount +
                ", contextType=" + contextType +
                ", matchedCommentsCount=" + matchedCommentsCount +
                ", talkType=" + talkType +
                ", opt3Count=" + opt3Count +
                ", privacyLevel=" + privacyLevel +
                ", opt2Count=" + opt2Count +
                ", opt1Count=" + opt1Count +
                ", attachmentType=" + attachmentType +
                ", isOfflineTalk=" + isOfflineTalk +
                ", isAssigned=" + isAssigned +
                ", commentsScope=" + commentsScope +
                ", deleted=" + deleted +
                ", concluded=" + concluded +
                ", isShareable=" + isShareable +
                ", isConcludable=" + isConcludable +
                ", isSubCommentClosable=" + isSubCommentClosable +
                ", isSubCommentAbusable=" + isSubCommentAbusable +
                ", isBlockUser=" + isBlockUser +
                ", isParentAbusable=" + isParentAbusable +
                ", offlineConcludeComment='" + offlineConcludeComment + '\'' +
                ", evaluationName='" + evaluationName + '\'' +
                ", comments='" + comments + '\'' +
                ", orgId='" + orgId + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", comment='" + comment + '\'' +
                ", attachmentPath='" + attachmentPath + '\'' +
                ", pollOption2='" + pollOption2 + '\'' +
                ", pollOption3='" + pollOption3 + '\'' +
                ", pollOption1='" + pollOption1 + '\'' +
                ", videoThumbnailPath='" + videoThumbnailPath + '\'' +
                ", talkShowUserDetail=" + talkShowUserDetail +
                ", isShowCommentsView=" + isShowCommentsView +
                ", isShowMoreLayout=" + isShowMoreLayout +
                ", isContextualTasksHeader=" + isContextualTasksHeader +
                ", isFirstOld=" + isFirstOld +
                ", isGroupTask=" + isGroupTask +
                ", groupTaskStatus=" + groupTaskStatus +
                ", groupTaskAssignee='" + groupTaskAssignee + '\'' +
                ", storeUser=" + storeUser +
                ", subjectStoreUser=" + subjectStoreUser +
                ", objectStoreUser=" + objectStoreUser +
                ", talkAction=" + talkAction +
                ", tagDetail=" + tagDetail +
                ", taskContext=" + taskContext +
                ", team=" + team +
                ", pollResponseList=" + pollResponseList +
                ", pendingStoreUsersList=" + pendingStoreUsersList +
                ", completedStoreUsersList=" + completedStoreUsersList +
                ", associatedUsers=" + associatedUsers +
                ", blockedUser=" + blockedUser +
                ", commentsMatched=" + commentsMatched +
                ", talkDetailType=" + talkDetailType +
                ", taskAssigneeFilter=" + taskAssigneeFilter +
                '}';
    }

    /**
     * Parse builds on this constructor, so its results start from the field initializers: empty
     * lists and isFirstOld false.
     */
    public TalkDetail() {
    }

    /**
     * Copies a MelvodorTalkDetail field by field. parentTalkId, talkDetailType and
     * taskAssigneeFilter are not copied and stay 0.
     */
    public TalkDetail(MelvodorTalkDetail melvodorTalkDetail) {
        this.talkID = melvodorTalkDetail.getTalkID();
        this.storeUserID = melvodorTalkDetail.getStoreUserID();
        this.createdDateLong = melvodorTalkDetail.getCreatedDateLong();
        this.totalCommentsCount = melvodorTalkDetail.getTotalCommentsCount();
        this.endorseCount = melvodorTalkDetail.getEndorseCount();
        this.reportAbuseCount = melvodorTalkDetail.getReportAbuseCount();
        this.sharedUserCount = melvodorTalkDetail.getSharedUserCount();
        this.contestCount = melvodorTalkDetail.getContestCount();
        this.latestActivityType = melvodorTalkDetail.getLatestActivityType();
        this.latestActivityTalkId = melvodorTalkDetail.getLatestActivityTalkId();
        this.additionalSharedCount = melvodorTalkDetail.getAdditionalSharedCount();
        this.dueDateInTimeInMilliSec = melvodorTalkDetail.getDueDateInTimeInMilliSec();
        this.activityDate = melvodorTalkDetail.getActivityDate();
        this.overdueCount = melvodorTalkDetail.getOverdueCount();
        this.evaluationId = melvodorTalkDetail.getEvaluationId();
        this.openCount = melvodorTalkDetail.getOpenCount();
        this.allCount = melvodorTalkDetail.getAllCount();
        // A few values, such as this one, offlineConcludeComment, the four view flags and the
        // group-task fields, are read directly from public fields of the source rather than
        // through getters.
        this.offlineRequestStatus = melvodorTalkDetail.offlineRequestStatus;
        this.assigneeUserCount = melvodorTalkDetail.getAssigneeUserCount();
        this.approvedCount = melvodorTalkDetail.getApprovedcount();
        this.rejectCount = melvodorTalkDetail.getRejectCount();
        this.contextType = melvodorTalkDetail.getContextType();
        this.matchedCommentsCount = melvodorTalkDetail.getMatchedCommentsCount();
        this.talkType = melvodorTalkDetail.getTalkType();
        this.opt3Count = melvodorTalkDetail.getOpt3Count();
        this.privacyLevel = melvodorTalkDetail.getPrivacyLevel();
        this.opt2Count = melvodorTalkDetail.getOpt2Count();
        this.opt1Count = melvodorTalkDetail.getOpt1Count();
        this.attachmentType = melvodorTalkDetail.getAttachmentType();
        this.isOfflineTalk = melvodorTalkDetail.isOfflineTalk();
        this.isAssigned = melvodorTalkDetail.getIsAssigned();
        this.commentsScope = melvodorTalkDetail.getCommentsScope();
        this.deleted = melvodorTalkDetail.getDeleted();
        this.concluded = melvodorTalkDetail.getConcluded();
        this.isShareable = melvodorTalkDetail.getIsShareable();
        this.isConcludable = melvodorTalkDetail.getIsConcludable();
        this.isSubCommentClosable = melvodorTalkDetail.getIsSubCommentClosable();
        this.isSubCommentAbusable = melvodorTalkDetail.getIsSubCommentAbusable();
        this.isBlockUser = melvodorTalkDetail.getIsBlockUser();
        this.isParentAbusable = melvodorTalkDetail.getIsParentAbusable();
        this.offlineConcludeComment = melvodorTalkDetail.offlineConcludeComment;
        this.evaluationName = melvodorTalkDetail.getEvaluationName();
        // Both comments and comment are filled from getComment, so after this constructor they
        // hold the same value.
        this.comments = melvodorTalkDetail.getComment();
        this.orgId = melvodorTalkDetail.getOrgId();
        this.createdDate = melvodorTalkDetail.getCreatedDate();
        this.comment = melvodorTalkDetail.getComment();
        this.attachmentPath = melvodorTalkDetail.getAttachmentPath();
        this.pollOption2 = melvodorTalkDetail.getPollOption2();
        this.pollOption3 = melvodorTalkDetail.getPollOption3();
        this.pollOption1 = melvodorTalkDetail.getPollOption1();
        this.videoThumbnailPath = melvodorTalkDetail.getVideoThumnailPath();
        this.talkShowUserDetail = melvodorTalkDetail.talkShowUserDetail;
        this.isShowCommentsView = melvodorTalkDetail.isShowCommentsView;
        this.isShowMoreLayout = melvodorTalkDetail.isShowMoreLayout;
        this.isContextualTasksHeader = melvodorTalkDetail.isContextualTasksHeader;
        this.isFirstOld = melvodorTalkDetail.isFirstOld;
        // Each nested object is wrapped through its own copy constructor, so these fields refer to
        // new instances of this package's types rather than to the source objects.
        this.storeUser = new User(melvodorTalkDetail.getStoreUser());
        this.subjectStoreUser = new User(melvodorTalkDetail.getSubjectStoreUser());
        this.objectStoreUser = new User(melvodorTalkDetail.getObjectStoreUser());
        this.talkAction = new TalkAction(melvodorTalkDetail.getTalkAction());
        this.tagDetail = new TagDetail(melvodorTalkDetail.getTagDetail());
        this.taskContext = new TaskContext(melvodorTalkDetail.getTaskContext());
        this.team = new Team(melvodorTalkDetail.getTeamDetails());

        // A null source list gives an empty list. Otherwise each element is copied through
        // PollResponse's constructor, keeping the source order.
        List<PollResponse> pollResponses = new ArrayList<>();
        if (melvodorTalkDetail.getPollResponseList() != null) {
            for (int i = 0; i < melvodorTalkDetail.getPollResponseList().size(); i++) {
                pollResponses.add(new PollResponse(melvodorTalkDetail.getPollResponseList().get(i)));
            }
        }
        this.pollResponseList = pollResponses;

        // Same pattern as the poll responses: a null source gives an empty list, and each entry is
        // copied into a new UserMini.
        List<UserMini> pendingStoreUsers = new ArrayList<>();
        if (melvodorTalkDetail.getPendingStoreUsersList() != null) {
            for (int i = 0; i < melvodorTalkDetail.getPendingStoreUsersList().size(); i++) {
                pendingStoreUsers.add(new UserMini(melvodorTalkDetail.getPendingStoreUsersList().get(i)));
            }
        }
        this.pendingStoreUsersList = pendingStoreUsers;

        List<UserMini> completedStoreUsers = new ArrayList<>();
        if (melvodorTalkDetail.getCompletedStoreUsersList() != null) {
            for (int i = 0; i < melvodorTalkDetail.getCompletedStoreUsersList().size(); i++) {
                completedStoreUsers.add(new UserMini(melvodorTalkDetail.getCompletedStoreUsersList().get(i)));
            }
        }
        this.completedStoreUsersList = completedStoreUsers;

        // Unlike the three lists above, these two are assigned the getters' results directly, with
        // no new list and no null check.
        this.blockedUser = melvodorTalkDetail.getBlockedUser();
        this.commentsMatched = melvodorTalkDetail.getCommentsMatched();
        // The group-task values are copied straight from the source's public fields.
        this.isGroupTask = melvodorTalkDetail.isGroupTask;
        this.groupTaskStatus = melvodorTalkDetail.groupTaskStatus;
        this.groupTaskAssignee = melvodorTalkDetail.groupTaskAssignee;
    }
}
