/*
 * Holds one talk record as a serializable bean. It carries identifiers, dates, counters,
 * permission flags, author users, attachment, poll and task data. Most values are read and written
 * through plain getters and setters, while a few view and offline flags are public fields.
 * Instances come either from the no-argument constructor followed by setters, or from the
 * constructor that copies a TalkDetail entity, which wraps nested entities in new model objects
 * and rebuilds the poll and task-user lists. The nested constants define attachment, activity and
 * talk-type codes as ints, but nothing in this class checks stored fields against them. getComment
 * writes back into the comment field, so toString shows the fallback text only after getComment
 * has run.
 */
package com.android.melvodor.model;

import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.social.contextualTask.model.TaskContext;
import com.android.melvodor.social.contextualTask.model.TaskUser;
import com.android.melvodor.social.team.model.TeamListObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every non-transient field must be serializable at run time, including the WooqUser, TaskContext
 * and TeamListObject.Data values and the list elements, or writing an instance throws
 * NotSerializableException.
 */
public class MelvodorTalkDetail implements Serializable{


    /**
     * Fixed stream identifier: changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException, while default serialization tolerates added or
     * removed fields under the same value.
     */
    private static final long serialVersionUID = 3978134324734922316L;

    /**
     * View-state flags kept as public fields with no accessors; callers read and write them
     * directly, and the TalkDetail constructor copies all four along with isFirstOld.
     */
    public boolean talkShowUserDetail;
    public boolean isShowCommentsView;
    public boolean isShowMoreLayout;

    public boolean isContextualTasksHeader;


    private long lastActivityDate;

    private long talkID;
    private long storeUserID;
    private String orgId;

    /**
     * Kept as text independently of createdDateLong; no code here parses one into the other, so
     * each setter changes only its own field and the two can drift apart if only one is set.
     */
    private String createdDate;

    private long createdDateLong;

    private String comment;

    private boolean commentsScope;
    private boolean deleted;
    private boolean concluded;
    private long totalCommentsCount;

    private long endorseCount;
    private long contestCount;
    private long reportAbuseCount;
    private long sharedUserCount;


    private int assigneeUserCount;

    private WooqUser storeUser;

    /**
     * Permission flags copied from the entity by the TalkDetail constructor; they are false after
     * the no-argument constructor, as for any boolean field.
     */
    private boolean isConcludable;
    private boolean isShareable;
    private boolean isParentAbusable;
    private boolean isBlockUser;
    private boolean isSubCommentClosable;
    private boolean isSubCommentAbusable;
    private int approvedCount;
    private int rejectCount;

    private int contextType;

    /**
     * A long, while the ACTIVITY_TYPE constants are ints; an int constant compared with it widens
     * to long, so ACTIVITY_TYPE_SHARE (5) matches a value of 5L.
     */
    private long latestActivityType;
    private long latestActivityTalkId;
    private long additionalSharedCount;

    /**
     * Two more user wrappers beside storeUser; after the TalkDetail constructor all three hold new
     * objects, while the no-argument constructor leaves them null.
     */
    private WooqUser subjectStoreUser, objectStoreUser;

    private MelvodorTalkAction talkAction;

    private MelvodorTagDetail tagDetail;

    /**
     * Stored by reference, not copied: both the TalkDetail constructor and setBlockedUser keep the
     * caller's list, so later changes to that list show through getBlockedUser.
     */
    private List<Long> blockedUser;

    private int matchedCommentsCount;

    /**
     * Shared by reference in the same way as blockedUser.
     */
    private List<Long> commentsMatched;

    private int talkType;

    private boolean isAssigned;

    private long dueDateInTimeInMilliSec;

    private String attachmentPath;
    private int attachmentType;
    private String videoThumbnailPath;

    private long activityDate;

    /**
     * Three fixed option slots with three counts beside them, so a poll held in this class can
     * carry no more than three option texts.
     */
    private String pollOption1, pollOption2, pollOption3;
    private int opt1Count, opt2Count, opt3Count;

    private int privacyLevel;

    /**
     * Starts as an empty ArrayList, unlike the other list fields, so getPollResponseList returns a
     * non-null list on a new instance until setPollResponseList(null) is called.
     */
    private List<MelvodorPollResponseList> pollResponseList = new ArrayList<MelvodorPollResponseList>();


    //context task
    private TaskContext taskContext;

    /**
     * Null after the no-argument constructor; the TalkDetail constructor always fills both with
     * fresh lists, which are empty when the source lists are empty.
     */
    private List<TaskUser> pendingStoreUsersList,completedStoreUsersList;

    private List<com.android.melvodor.social.TaskAssigneeInfo> reassignmentActivityList;

    private boolean isOfflineTalk;
    /**
     * Public, with an explicit false that matches what Java gives any boolean field; the
     * TalkDetail constructor copies it from the entity.
     */
    public boolean isFirstOld = false;

    //offline flag

    private long parentTalkId;
    /**
     * Public offline fields with no accessors; the TalkDetail constructor copies
     * offlineRequestStatus and offlineConcludeComment, while the private parentTalkId above
     * changes only through setParentTalkId.
     */
    public int offlineRequestStatus;
    public String offlineConcludeComment;


    /**
     * An int, not a boolean, so callers compare it to a number; although public, it is also
     * reached through getIsGroupTask and setIsGroupTask, which read and write this same field.
     */
    public int isGroupTask;
    public int groupTaskStatus;
    public String groupTaskAssignee;


    /**
     * Explicit default of 0; evaluationName below likewise starts null. These are the same values
     * Java would give without the initializers.
     */
    private long evaluationId = 0;
    /**
     * Three independent counters; no relation among them is enforced here.
     */
    private long  openCount,overdueCount,allCount;

    private String evaluationName=null;

    /**
     * Has no accessor of its own and is assigned only in the TalkDetail constructor; apart from
     * toString, its only reader is the fallback in getComment.
     */
    private String comments;
    /**
     * Built anew from the entity's team field by the TalkDetail constructor.
     */
    private TeamListObject.Data teamDetails;


    /**
     * Codes 0 to 10 as interface constants, which are implicitly public static final and therefore
     * inlined into callers at compile time; changing a value means recompiling every user, and
     * nothing here checks attachmentType against them.
     */
    public interface AttachmentType{
        int NONE = 0;
        int AUDIO = 1;
        int PPT	=2;
        int IMAGE = 3;
        int PDF = 4;
        int VIDEO = 5;
        int EXCEL = 6;
        int ZIP = 7;
        int DWG = 8;
        int OTHER = 9;
        int SCORM = 10;
    }
    /**
     * Activity codes 1 to 8 are static but not final, so they are not compile-time constants.
     * Reads see the current value at run time, and these codes cannot serve as case labels in a
     * switch.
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
     * Talk kinds carry explicit codes 1 to 11. getValue returns that code, not ordinal(), so
     * TASK_TALK gives 5 while its ordinal is 4. Inserting a constant mid-list shifts the ordinals
     * but leaves every code unchanged.
     */
    public enum Type{
        PUBLIC_TALK(1),
        PRIVATE_TALK(2),
        COMMENT(3),
        CONTEXTUAL_TALK(4),
        TASK_TALK(5),
        TASK_CLOSER_COMMENT(6),
        APPROVAL_TALK(7),
        TASK_APPROVED_COMMENT(8),
        TASK_REJECT_COMMENT(9),
        POLL_TALK(10),
        TEAM_TALK(11);

        private int value;

        private Type(int value){
            this.value = value;
        }
        public int getValue(){
            return value;
        }
    }


    /**
     * Leaves every reference field null except pollResponseList, and every number and flag at zero
     * or false.
     */
    public MelvodorTalkDetail() {
    }

    public long getActivityDate() {
        return activityDate;
    }

    public long getAdditionalSharedCount() {
        return additionalSharedCount;
    }

    public long getAllCount() {
        return allCount;
    }

    public int getApprovedcount() {
        return approvedCount;
    }

    public int getAssigneeUserCount() {
        return assigneeUserCount;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this object and, after the
     * TalkDetail constructor, the entity's list as well.
     */
    public List<Long> getBlockedUser() {
        return blockedUser;
    }

    /**
     * Reads and may write state: when comment is null and comments is not, comments is stored into
     * comment before returning. For example, built from an entity with comment null and comments
     * "done", the first call returns "done" and leaves comment set to "done", so toString shows it
     * from then on. If both fields are null the result is null.
     */
    public String getComment() {
        // Falls back to comments when comment is unset
        if(comment==null && comments != null){
            comment = comments;
        }
        return comment;
    }

    public List<Long> getCommentsMatched() {
        return commentsMatched;
    }

    public boolean getCommentsScope() {
        return commentsScope;
    }


    public List<com.android.melvodor.social.TaskAssigneeInfo> getReassignmentActivityList() {
        return reassignmentActivityList;
    }

    /**
     * Returns the stored list without copying it. After the TalkDetail constructor it is a fresh
     * ArrayList owned by this object; after setCompletedStoreUsersList it is the caller's list.
     */
    public List<TaskUser> getCompletedStoreUsersList() {
        return completedStoreUsersList;
    }

    public boolean getConcluded() {
        return concluded;
    }

    public long getContestCount() {
        return contestCount;
    }

    public int getContextType() {
        return contextType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public long getCreatedDateLong() {
        return createdDateLong;
    }

    public boolean getDeleted() {
        return deleted;
    }

    public long getDueDateInTimeInMilliSec() {
        return dueDateInTimeInMilliSec;
    }

    public long getEndorseCount() {
        return endorseCount;
    }

    public long getEvaluationId() {
        return evaluationId;
    }

    public String getEvaluationName() {
        return evaluationName;
    }

    public String getGroupTaskAssignee() {
        return groupTaskAssignee;
    }

    public int getGroupTaskStatus() {
        return groupTaskStatus;
    }

    public boolean getIsAssigned() {
        return isAssigned;
    }

    public boolean getIsBlockUser() {
        return isBlockUser;
    }

    public boolean getIsConcludable() {
        return isConcludable;
    }

    public int getIsGroupTask() {
        return isGroupTask;
    }

    public boolean getIsParentAbusable() {
        return isParentAbusable;
    }

    public boolean getIsShareable() {
        return isShareable;
    }

    public boolean getIsSubCommentAbusable() {
        return isSubCommentAbusable;
    }

    public boolean getIsSubCommentClosable() {
        return isSubCommentClosable;
    }

    public long getLastActivityDate() {
        return lastActivityDate;
    }

    public long getLatestActivityTalkId() {
        return latestActivityTalkId;
    }

    public long getLatestActivityType() {
        return latestActivityType;
    }

    public int getMatchedCommentsCount() {
        return matchedCommentsCount;
    }

    public WooqUser getObjectStoreUser() {
        return objectStoreUser;
    }

    public long getOpenCount() {
        return openCount;
    }

    public int getOpt1Count() {
        return opt1Count;
    }

    public int getOpt2Count() {
        return opt2Count;
    }

    public int getOpt3Count() {
        return opt3Count;
    }

    public String getOrgId() {
        return orgId;
    }

    public long getOverdueCount() {
        return overdueCount;
    }

    public long getParentTalkId() {
        return parentTalkId;
    }

    /**
     * Same ownership as the completed list above.
     */
    public List<TaskUser> getPendingStoreUsersList() {
        return pendingStoreUsersList;
    }

    public String getPollOption1() {
        return pollOption1;
    }

    public String getPollOption2() {
        return pollOption2;
    }

    public String getPollOption3() {
        return pollOption3;
    }

    /**
     * Returns the live list; it is non-null unless a caller passed null to setPollResponseList.
     */
    public List<MelvodorPollResponseList> getPollResponseList() {
        return pollResponseList;
    }

    public int getPrivacyLevel() {
        return privacyLevel;
    }

    public int getRejectCount() {
        return rejectCount;
    }

    public long getReportAbuseCount() {
        return reportAbuseCount;
    }

    public long getSharedUserCount() {
        return sharedUserCount;
    }

    public WooqUser getStoreUser() {
        return storeUser;
    }

    public long getStoreUserID() {
        return storeUserID;
    }

    public WooqUser getSubjectStoreUser() {
        return subjectStoreUser;
    }

    public MelvodorTagDetail getTagDetail() {
        return tagDetail;
    }

    public MelvodorTalkAction getTalkAction() {
        return talkAction;
    }

    public long getTalkID() {
        return talkID;
    }

    public int getTalkType() {
        return talkType;
    }

    public TaskContext getTaskContext() {
        return taskContext;
    }

    public TeamListObject.Data getTeamDetails() {
        return teamDetails;
    }

    public long getTotalCommentsCount() {
        return totalCommentsCount;
    }

    /**
     * Getter for videoThumbnailPath, the field written by setVideoThumbnailPath.
     */
    public String getVideoThumnailPath() {
        return videoThumbnailPath;
    }

    /**
     * A second getter for sharedUserCount, returning the same value as getSharedUserCount;
     * setsharedUserCount and setSharedUserCount likewise write that one field.
     */
    public long getsharedUserCount() {
        return sharedUserCount;
    }

    public boolean isOfflineTalk() {
        return isOfflineTalk;
    }

    public void setActivityDate(long activityDate) {
        this.activityDate = activityDate;
    }

    public void setAdditionalSharedCount(long additionalSharedCount) {
        this.additionalSharedCount = additionalSharedCount;
    }

    public void setAllCount(long allCount) {
        this.allCount = allCount;
    }

    public void setApprovedCount(int approvedCount) {
        this.approvedCount = approvedCount;
    }

    public void setAssigneeUserCount(int assigneeUserCount) {
        this.assigneeUserCount = assigneeUserCount;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    /**
     * Accepts only an ArrayList even though the field and getter use List, so a caller holding
     * another List implementation must copy it first; the argument is stored by reference.
     */
    public void setBlockedUser(ArrayList<Long> blockedUser) {
        this.blockedUser = blockedUser;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentsMatched(ArrayList<Long> commentsMatched) {
        this.commentsMatched = commentsMatched;
    }

    public void setCommentsScope(boolean commentsScope) {
        this.commentsScope = commentsScope;
    }

    public void setCompletedStoreUsersList(ArrayList<TaskUser> completedStoreUsersList) {
        this.completedStoreUsersList = completedStoreUsersList;
    }

    public void setConcluded(boolean concluded) {
        this.concluded = concluded;
    }

    public void setContestCount(long contestCount) {
        this.contestCount = contestCount;
    }

    public void setContextType(int contextType) {
        this.contextType = contextType;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedDateLong(long createdDateLong) {
        this.createdDateLong = createdDateLong;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDueDateInTimeInMilliSec(long dueDateInTimeInMilliSec) {
        this.dueDateInTimeInMilliSec = dueDateInTimeInMilliSec;
    }

    public void setEndorseCount(long endorseCount) {
        this.endorseCount = endorseCount;
    }

    public void setEvaluationId(long evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void setEvaluationName(String evaluationName) {
        this.evaluationName = evaluationName;
    }

    public void setGroupTaskAssignee(String groupTaskAssignee) {
        this.groupTaskAssignee = groupTaskAssignee;
    }

    public void setGroupTaskStatus(int groupTaskStatus) {
        this.groupTaskStatus = groupTaskStatus;
    }

    public void setIsAssigned(boolean assigned) {
        isAssigned = assigned;
    }

    public void setIsBlockUser(boolean blockUser) {
        isBlockUser = blockUser;
    }

    public void setIsConcludable(boolean concludable) {
        isConcludable = concludable;
    }

    public void setIsGroupTask(int isGroupTask) {
        this.isGroupTask = isGroupTask;
    }

    public void setIsParentAbusable(boolean parentAbusable) {
        isParentAbusable = parentAbusable;
    }

    public void setIsShareable(boolean shareable) {
        isShareable = shareable;
    }

    public void setIsSubCommentAbusable(boolean subCommentAbusable) {
        isSubCommentAbusable = subCommentAbusable;
    }

    public void setIsSubCommentClosable(boolean subCommentClosable) {
        isSubCommentClosable = subCommentClosable;
    }

    public void setLastActivityDate(long lastActivityDate) {
        this.lastActivityDate = lastActivityDate;
    }

    public void setLatestActivityTalkId(long latestActivityTalkId) {
        this.latestActivityTalkId = latestActivityTalkId;
    }

    public void setLatestActivityType(long latestActivityType) {
        this.latestActivityType = latestActivityType;
    }

    public void setMatchedCommentsCount(int matchedCommentsCount) {
        this.matchedCommentsCount = matchedCommentsCount;
    }

    public void setObjectStoreUser(WooqUser objectStoreUser) {
        this.objectStoreUser = objectStoreUser;
    }

    public void setOfflineTalk(boolean offlineTalk) {
        isOfflineTalk = offlineTalk;
    }

    public void setOpenCount(long openCount) {
        this.openCount = openCount;
    }

    public void setOpt1Count(int opt1Count) {
        this.opt1Count = opt1Count;
    }

    public void setOpt2Count(int opt2Count) {
        this.opt2Count = opt2Count;
    }

    public void setOpt3Count(int opt3Count) {
        this.opt3Count = opt3Count;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOverdueCount(long overdueCount) {
        this.overdueCount = overdueCount;
    }

    public void setParentTalkId(long parentTalkId) {
        this.parentTalkId = parentTalkId;
    }

    public void setPendingStoreUsersList(ArrayList<TaskUser> pendingStoreUsersList) {
        this.pendingStoreUsersList = pendingStoreUsersList;
    }

    public void setPollOption1(String pollOption1) {
        this.pollOption1 = pollOption1;
    }

    public void setPollOption2(String pollOption2) {
        this.pollOption2 = pollOption2;
    }

    public void setPollOption3(String pollOption3) {
        this.pollOption3 = pollOption3;
    }

    /**
     * Replaces the list outright; passing null makes getPollResponseList return null and makes
     * toString print pollResponseList=null.
     */
    public void setPollResponseList(ArrayList<MelvodorPollResponseList> pollResponseList) {
        this.pollResponseList = pollResponseList;
    }

    public void setPrivacyLevel(int privacyLevel) {
        this.privacyLevel = privacyLevel;
    }

    public void setRejectCount(int rejectCount) {
        this.rejectCount = rejectCount;
    }

    public void setReportAbuseCount(long reportAbuseCount) {
        this.reportAbuseCount = reportAbuseCount;
    }

    public void setSharedUserCount(long sharedUserCount) {
        this.sharedUserCount = sharedUserCount;
    }

    public void setStoreUser(WooqUser storeUser) {
        this.storeUser = storeUser;
    }

    public void setStoreUserID(long storeUserID) {
        this.storeUserID = storeUserID;
    }

    public void setSubjectStoreUser(WooqUser subjectStoreUser) {
        this.subjectStoreUser = subjectStoreUser;
    }

    public void setTagDetail(MelvodorTagDetail tagDetail) {
        this.tagDetail = tagDetail;
    }

    public void setTalkAction(MelvodorTalkAction talkAction) {
        this.talkAction = talkAction;
    }

    public void setTalkID(long talkID) {
        this.talkID = talkID;
    }

    public void setTalkType(int talkType) {
        this.talkType = talkType;
    }

    public void setTaskContext(TaskContext taskContext) {
        this.taskContext = taskContext;
    }

    public void setTeamDetails(TeamListObject.Data teamDetails) {
        this.teamDetails = teamDetails;
    }

    public void setTotalCommentsCount(long totalCommentsCount) {
        this.totalCommentsCount = totalCommentsCount;
    }

    public void setVideoThumbnailPath(String videoThumbnailPath) {
        this.videoThumbnailPath = videoThumbnailPath;
    }

    /**
     * Writes the same field as setSharedUserCount, so whichever runs last wins.
     */
    public void setsharedUserCount(long sharedUserCount) {
        this.sharedUserCount = sharedUserCount;
    }

    /**
     * Concatenates the fields and prints null for unset references. It delegates to each nested
     * object's and list's own toString, and wraps string fields in single quotes. It reads comment
     * directly rather than through getComment, so the comments fallback appears here only if
     * getComment ran earlier.
     */
    @Override
    public String toString() {
        return "MelvodorTalkDetail{" +
                "talkShowUserDetail=" + talkShowUserDetail +
                ", isShowCommentsView=" + isShowCommentsView +
                ", isShowMoreLayout=" + isShowMoreLayout +
                ", isContextualTasksHeader=" + isContextualTasksHeader +
                ", isFirstOld=" + isFirstOld +
                ", lastActivityDate=" + lastActivityDate +
                ", talkID=" + talkID +
                ", storeUserID=" + storeUserID +
                ", orgId='" + orgId + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", createdDateLong=" + createdDateLong +
                ", comment='" + comment + '\'' +
                ", commentsScope=" + commentsScope +
                ", deleted=" + deleted +
                ", concluded=" + concluded +
                ", totalCommentsCount=" + totalCommentsCount +
                ", endorseCount=" + endorseCount +
                ", contestCount=" + contestCount +
                ", reportAbuseCount=" + reportAbuseCount +
                ", sharedUserCount=" + sharedUserCount +
                ", assigneeUserCount=" + assigneeUserCount +
                ", storeUser=" + storeUser +
                ", isConcludable=" + isConcludable +
                ", isShareable=" + isShareable +
                ", isParentAbusable=" + isParentAbusable +
                ", isBlockUser=" + isBlockUser +
                ", isSubCommentClosable=" + isSubCommentClosable +
                ", isSubCommentAbusable=" + isSubCommentAbusable +
                ", approvedCount=" + approvedCount +
                ", rejectCount=" + rejectCount +
                ", contextType=" + contextType +
                ", latestActivityType=" + latestActivityType +
                ", latestActivityTalkId=" + latestActivityTalkId +
                ", additionalSharedCount=" + additionalSharedCount +
                ", subjectStoreUser=" + subjectStoreUser +
                ", objectStoreUser=" + objectStoreUser +
                ", talkAction=" + talkAction +
                ", tagDetail=" + tagDetail +
                ", blockedUser=" + blockedUser +
                ", matchedCommentsCount=" + matchedCommentsCount +
                ", commentsMatched=" + commentsMatched +
                ", talkType=" + talkType +
                ", isAssigned=" + isAssigned +
                ", dueDateInTimeInMilliSec=" + dueDateInTimeInMilliSec +
                ", attachmentPath='" + attachmentPath + '\'' +
                ", attachmentType=" + attachmentType +
                ", videoThumbnailPath='" + videoThumbnailPath + '\'' +
                ", activityDate=" + activityDate +
                ", pollOption1='" + pollOption1 + '\'' +
                ", pollOption2='" + pollOption2 + '\'' +
                ", pollOption3='" + pollOption3 + '\'' +
                ", opt1Count=" + opt1Count +
                ", opt2Count=" + opt2Count +
                ", opt3Count=" + opt3Count +
                ", privacyLevel=" + privacyLevel +
                ", pollResponseList=" + pollResponseList +
                ", taskContext=" + taskContext +
                ", pendingStoreUsersList=" + pendingStoreUsersList +
                ", completedStoreUsersList=" + completedStoreUsersList +
                ", isOfflineTalk=" + isOfflineTalk +
                ", parentTalkId=" + parentTalkId +
                ", offlineRequestStatus=" + offlineRequestStatus +
                ", offlineConcludeComment='" + offlineConcludeComment + '\'' +
                ", isGroupTask=" + isGroupTask +
                ", groupTaskStatus=" + groupTaskStatus +
                ", groupTaskAssignee='" + groupTaskAssignee + '\'' +
                ", evaluationId=" + evaluationId +
                ", openCount=" + openCount +
                ", overdueCount=" + overdueCount +
                ", allCount=" + allCount +
                ", evaluationName='" + evaluationName + '\'' +
                ", comments='" + comments + '\'' +
                ", teamDetails=" + teamDetails +
                '}';
    }

    /**
     * Builds the model from a TalkDetail entity. Scalars are copied, nested entities get new
     * wrapper objects, and the poll and task-user lists are rebuilt element by element, while
     * blockedUser and commentsMatched are shared by reference. talkDetailInfo and the three source
     * lists it iterates must be non-null, because each is dereferenced with size() and a null
     * there throws NullPointerException.
     */
    public MelvodorTalkDetail(TalkDetail talkDetailInfo) {

        // These setter calls and the direct assignments that follow have the same effect, since
        // each setter is a plain assignment.
        this.setTalkID(talkDetailInfo.talkID);
        this.setStoreUserID(talkDetailInfo.storeUserID);
        this.setCreatedDateLong(talkDetailInfo.createdDateLong);
        this.setTotalCommentsCount(talkDetailInfo.totalCommentsCount);
        this.setEndorseCount(talkDetailInfo.endorseCount);
        this.setReportAbuseCount(talkDetailInfo.reportAbuseCount);
        this.setSharedUserCount(talkDetailInfo.sharedUserCount);
        this.setContestCount(talkDetailInfo.contestCount);
        this.setLatestActivityType(talkDetailInfo.latestActivityType);
        this.setLatestActivityTalkId(talkDetailInfo.latestActivityTalkId);
        this.setAdditionalSharedCount(talkDetailInfo.additionalSharedCount);
        this.setDueDateInTimeInMilliSec(talkDetailInfo.dueDateInTimeInMilliSec);
        this.setActivityDate(talkDetailInfo.activityDate);
        this.setOverdueCount(talkDetailInfo.overdueCount);
        this.setEvaluationId(talkDetailInfo.evaluationId);
        this.setOpenCount(talkDetailInfo.openCount);
        this.setAllCount(talkDetailInfo.allCount);

        this.offlineRequestStatus = talkDetailInfo.offlineRequestStatus;
        this.assigneeUserCount = talkDetailInfo.assigneeUserCount;
        this.approvedCount = talkDetailInfo.approvedCount;
        this.rejectCount = talkDetailInfo.rejectCount;
        this.contextType = talkDetailInfo.contextType;
        this.matchedCommentsCount = talkDetailInfo.matchedCommentsCount;
        this.talkType = talkDetailInfo.talkType;
        this.opt3Count = talkDetailInfo.opt3Count;
        this.privacyLevel = talkDetailInfo.privacyLevel;
        this.opt2Count = talkDetailInfo.opt2Count;
        this.opt1Count = talkDetailInfo.opt1Count;
        this.attachmentType = talkDetailInfo.attachmentType;
        this.isOfflineTalk = talkDetailInfo.isOfflineTalk;
        this.isAssigned = talkDetailInfo.isAssigned;
        this.commentsScope = talkDetailInfo.commentsScope;
        this.deleted = talkDetailInfo.deleted;
        this.concluded = talkDetailInfo.concluded;
        this.isShareable = talkDetailInfo.isShareable;
        this.isConcludable = talkDetailInfo.isConcludable;
        this.isSubCommentClosable = talkDetailInfo.isSubCommentClosable;
        this.isSubCommentAbusable = talkDetailInfo.isSubCommentAbusable;
        this.isBlockUser = talkDetailInfo.isBlockUser;
        this.isParentAbusable = talkDetailInfo.isParentAbusable;
        this.offlineConcludeComment = talkDetailInfo.offlineConcludeComment;

        this.evaluationName = talkDetailInfo.evaluationName;
        // comments is copied alongside comment so that getComment can fall back to it.
        this.comments = talkDetailInfo.comments;
        this.orgId = talkDetailInfo.orgId;
        this.createdDate = talkDetailInfo.createdDate;
        this.comment = talkDetailInfo.comment;
        this.attachmentPath = talkDetailInfo.attachmentPath;
        this.pollOption2 = talkDetailInfo.pollOption2;
        this.pollOption3 = talkDetailInfo.pollOption3;
        this.pollOption1 = talkDetailInfo.pollOption1;
        this.videoThumbnailPath = talkDetailInfo.videoThumbnailPath;

        // Public view flags travel with the entity too, so a model rebuilt from it keeps the same
        // values for them.
        this.talkShowUserDetail = talkDetailInfo.talkShowUserDetail;
        this.isShowCommentsView = talkDetailInfo.isShowCommentsView;
        this.isShowMoreLayout = talkDetailInfo.isShowMoreLayout;
        this.isContextualTasksHeader = talkDetailInfo.isContextualTasksHeader;
        this.isFirstOld = talkDetailInfo.isFirstOld;

        // new never yields null, so once these lines run, each of the three user fields holds its
        // own wrapper object rather than the entity's user.
        this.storeUser = new WooqUser(talkDetailInfo.storeUser);
        this.subjectStoreUser = new WooqUser(talkDetailInfo.subjectStoreUser);
        this.objectStoreUser = new WooqUser(talkDetailInfo.objectStoreUser);

        // The action, tag and task context are wrapped the same way; the model keeps its own
        // objects, not the entity's.
        this.talkAction = new MelvodorTalkAction(talkDetailInfo.talkAction);
        this.tagDetail = new MelvodorTagDetail(talkDetailInfo.tagDetail);
        this.taskContext = new TaskContext(talkDetailInfo.taskContext);

        // The entity's team field maps to teamDetails under a different name.
        this.teamDetails = new TeamListObject.Data(talkDetailInfo.team);

        // Each element is wrapped in a new MelvodorPollResponseList inside a fresh ArrayList. Adding
        // or removing entries on the source list later does not change this list. An empty source
        // list gives an empty list here, not null.
        List<MelvodorPollResponseList> pollResponseListList = new ArrayList<MelvodorPollResponseList>();
        for (int i = 0; i < talkDetailInfo.pollResponseList.size(); i++) {
            pollResponseListList.add(new MelvodorPollResponseList(talkDetailInfo.pollResponseList.get(i)));
        }
        this.pollResponseList = pollResponseListList;

        // Same rebuild as the poll list: a fresh ArrayList of new TaskUser wrappers, empty when
        // the source is empty. For example, two pending users in the entity give a two-element
        // list whose entries are new objects.
        List<TaskUser> pendingStoreUsersListList = new ArrayList<TaskUser>();
        for (int i = 0; i < talkDetailInfo.pendingStoreUsersList.size(); i++) {
            pendingStoreUsersListList.add(new TaskUser(talkDetailInfo.pendingStoreUsersList.get(i)));
        }
        this.pendingStoreUsersList = pendingStoreUsersListList;

        // Completed users are rebuilt the same way, independently of the pending list.
        List<TaskUser> completedStoreUsersListList = new ArrayList<TaskUser>();
        for (int i = 0; i < talkDetailInfo.completedStoreUsersList.size(); i++) {
            completedStoreUsersListList.add(new TaskUser(talkDetailInfo.completedStoreUsersList.get(i)));
        }
        this.completedStoreUsersList = completedStoreUsersListList;

        // Unlike the three lists above, these two are not rebuilt: the model and the entity share
        // the same list objects, and a null source stays null here.
        this.blockedUser = talkDetailInfo.blockedUser;
        this.commentsMatched = talkDetailInfo.commentsMatched;

        // Group-task fields are copied through their setters; no earlier step depends on them, so
        // their position in the sequence does not matter.
        this.setIsGroupTask(talkDetailInfo.isGroupTask);
        this.setGroupTaskStatus(talkDetailInfo.groupTaskStatus);
        this.setGroupTaskAssignee(talkDetailInfo.groupTaskAssignee);


    }
}
