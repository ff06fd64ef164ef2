/*
 * Declares the Room queries that store conversation records and read them back. Single Talk rows
 * are fetched joined with their owner's User columns, either as a Flowable that Room re-emits when
 * the observed tables change, or synchronously. TalkDetail rows are inserted singly or in batches
 * and read back as lists sorted newest first by activityDate, mostly as paged DataSource.Factory
 * sources. Every list filters by a caller-supplied LIKE pattern plus fixed column values, so
 * callers must put their own wildcards in searchQuery. The task lists split rows by
 * taskAssigneeFilter, by open versus closed state and, against a given timestamp, by overdue
 * versus upcoming due date.
 */
package com.android.melvodor.data.local.dao.social;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.android.melvodor.data.local.entity.social.Talk;
import com.android.melvodor.data.local.entity.social.TalkDetail;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface TalkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Talk talk);

    /**
     * The LEFT JOIN keeps a talk even when no User row matches ownerId; the User columns then come
     * back NULL. With a single-object Flowable, Room emits nothing while no row has this talkId.
     */
    @Query("SELECT * from Talk LEFT JOIN User on Talk.ownerId=User.storeUserId WHERE talkId=:talkId")
    Flowable<Talk> getTalkById(long talkId);

    /**
     * Runs the same join as getTalkById but blocks the calling thread and returns null when no row
     * matches. Room rejects it on the main thread unless main-thread queries were allowed.
     */
    @Query("SELECT * from Talk LEFT JOIN User on Talk.ownerId=User.storeUserId  WHERE talkId=:talkId")
    Talk getTalkByIdFromLocalSync(long talkId);

    /**
     * REPLACE deletes any row with the same primary key and writes this one in its place, so
     * fields left unset on the new object overwrite the stored values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTalkDetail(TalkDetail arrSocialContent);

    /**
     * Returns every TalkDetail type. A pattern such as "%abc%" matches comments containing abc.
     * SQLite's LIKE ignores case only for ASCII letters, and rows with a NULL comment never match.
     */
    @Query("SELECT * FROM TalkDetail WHERE comment LIKE:searchQuery ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getTalksListFromLocal(String searchQuery);

    /**
     * Same as getTalksListFromLocal but keeps only talkDetailType 0.
     */
    @Query("SELECT * FROM TalkDetail WHERE comment LIKE:searchQuery AND talkDetailType=0 ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getTalksListIncludingPublicTalks(String searchQuery);

    /**
     * Also drops rows with talkType 1. Rows whose talkType is NULL drop out as well, because a
     * comparison with NULL is never true.
     */
    @Query("SELECT * FROM TalkDetail WHERE comment LIKE:searchQuery AND talkDetailType=0 AND talkType!=1 ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getTalksListExcludingPublicTalks(String searchQuery);

    /**
     * Keyset page read: offset is used as the LIMIT, not as a skip count. Passing the last
     * activityDate of the previous page (say 1000) with offset 20 returns up to 20 older rows. The
     * strict < skips any other rows that share that exact activityDate.
     */
    @Query("SELECT * FROM TalkDetail WHERE comment LIKE:searchQuery AND activityDate<:lastActivityDate  ORDER BY activityDate DESC LIMIT:offset")
    List<TalkDetail> getTalksList(String searchQuery,long lastActivityDate,int offset);

    /**
     * Keeps type-2 rows with no approval and no rejection, excluding rows whose
     * storeUser_storeUserId is the given user.
     */
    @Query("SELECT * FROM TalkDetail WHERE comment LIKE:searchQuery AND talkDetailType=2  AND approvedCount=0 AND rejectCount=0 AND storeUser_storeUserId!=:storeUserId ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getPendingApprovalsList(String searchQuery, long storeUserId);

    /**
     * Matches approvedCount exactly 1, so a row with a count of 2 is not listed.
     */
    @Query("SELECT * FROM TalkDetail WHERE comment LIKE:searchQuery AND talkDetailType=2 AND approvedCount=1 AND storeUser_storeUserId!=:storeUserId ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getApprovedApprovalsList(String searchQuery, long storeUserId);

    /**
     * Also matches rejectCount exactly 1. A row with both counts at 1 appears in both this list
     * and getApprovedApprovalsList.
     */
    @Query("SELECT * FROM TalkDetail WHERE comment LIKE:searchQuery AND talkDetailType=2 AND rejectCount=1 AND storeUser_storeUserId!=:storeUserId ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getRejectedApprovalsList(String searchQuery, long storeUserId);


    /**
     * Counterpart of getTalksListIncludingPublicTalks limited to rows owned by storeUserId.
     */
    @Query("SELECT * FROM TalkDetail WHERE comment LIKE:searchQuery AND talkDetailType=0 AND storeUser_storeUserId=:storeUserId ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getMyOpenedTalkIncludingPublicTalks(String searchQuery, long storeUserId);

    /**
     * Adds the talkType != 1 filter, so NULL talkType rows are dropped here too.
     */
    @Query("SELECT * FROM TalkDetail WHERE comment LIKE:searchQuery AND talkDetailType=0 AND storeUser_storeUserId=:storeUserId AND talkType!=1 ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getMyOpenedTalkExcludingPublicTalks(String searchQuery, long storeUserId);


    /**
     * Returns the given user's own type-2 rows whatever their counts, which are exactly the rows
     * the three approval lists above exclude.
     */
    @Query("SELECT * FROM TalkDetail WHERE comment LIKE:searchQuery AND talkDetailType=2 AND storeUser_storeUserId=:storeUserId ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getMyApprovalsRequestsList(String searchQuery, long storeUserId);

    //Case : Assigned Open Tasks
    @Query("SELECT * FROM TalkDetail WHERE (tagDetail_tag LIKE:searchQuery or comment LIKE:searchQuery) AND taskAssigneeFilter=1 AND  talkDetailType=1 AND (talkAction_close=0 AND concluded=0) ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getAllAssignedOpenTasksList(String searchQuery);

    //Case : Owned Open Tasks
    @Query("SELECT * FROM TalkDetail WHERE (tagDetail_tag LIKE:searchQuery or comment LIKE:searchQuery) AND taskAssigneeFilter=2 AND  talkDetailType=1 AND (talkAction_close=0 AND concluded=0) ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getAllOwnedOpenedTasksList(String searchQuery);

    //Case : Assigned OverDue Open Tasks
    @Query("SELECT * FROM TalkDetail WHERE (tagDetail_tag LIKE:searchQuery or comment LIKE:searchQuery) AND taskAssigneeFilter=1 AND talkDetailType=1 AND dueDateInTimeInMilliSec!=0 AND dueDateInTimeInMilliSec<=:dueDateTimestamp AND (talkAction_close=0 AND concluded=0) ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getOverDueAssignedOpenTasksList(String searchQuery, long dueDateTimestamp);

    //Case : Assigned Upcoming Open Tasks
    @Query("SELECT * FROM TalkDetail WHERE (tagDetail_tag LIKE:searchQuery or comment LIKE:searchQuery) AND taskAssigneeFilter=1 AND talkDetailType=1 AND (dueDateInTimeInMilliSec=0 or dueDateInTimeInMilliSec>:dueDateTimestamp) AND (talkAction_close=0 AND concluded=0) ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getUpcomingAssignedOpenTasksList(String searchQuery, long dueDateTimestamp);

    //Case : Owned Upcoming Open Tasks
    @Query("SELECT * FROM TalkDetail WHERE (tagDetail_tag LIKE:searchQuery or comment LIKE:searchQuery) AND taskAssigneeFilter=2 AND talkDetailType=1 AND (dueDateInTimeInMilliSec=0 or dueDateInTimeInMilliSec>:dueDateTimestamp) AND (talkAction_close=0 AND concluded=0) ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getUpcomingOwnedOpenedTasksList(String searchQuery, long dueDateTimestamp);

    //Case : Owned OverDue Open Tasks
    @Query("SELECT * FROM TalkDetail WHERE (tagDetail_tag LIKE:searchQuery or comment LIKE:searchQuery) AND taskAssigneeFilter=2 AND talkDetailType=1 AND dueDateInTimeInMilliSec!=0 AND dueDateInTimeInMilliSec<=:dueDateTimestamp AND (talkAction_close=0 AND concluded=0) ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getOverDueOwnedOpenedTasksList(String searchQuery, long dueDateTimestamp);

    //Case : Assigned Closed Tasks
    @Query("SELECT * FROM TalkDetail WHERE (tagDetail_tag LIKE:searchQuery or comment LIKE:searchQuery) AND taskAssigneeFilter=1 AND  talkDetailType=1 AND (talkAction_close=1 or concluded=1) ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getAllAssignedClosedTasksList(String searchQuery);

    //Case : Owned Closed Tasks
    @Query("SELECT * FROM TalkDetail WHERE (tagDetail_tag LIKE:searchQuery or comment LIKE:searchQuery) AND taskAssigneeFilter=2 AND  talkDetailType=1 AND (talkAction_close=1 or concluded=1) ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getAllOwnedClosedTasksList(String searchQuery);

    /**
     * Assigned (taskAssigneeFilter 1) closed tasks that are overdue. Example with dueDateTimestamp
     * 5000: a due value of 4000 or 5000 lands here, while 0 or 6000 lands in
     * getUpcomingAssignedClosedTasksList. The overdue and upcoming predicates split every non-NULL
     * due value between them.
     */
    @Query("SELECT * FROM TalkDetail WHERE (tagDetail_tag LIKE:searchQuery or comment LIKE:searchQuery) AND taskAssigneeFilter=1 AND talkDetailType=1 AND dueDateInTimeInMilliSec!=0 AND dueDateInTimeInMilliSec<=:dueDateTimestamp AND (talkAction_close=1 or concluded=1) ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getOverDueAssignedClosedTasksList(String searchQuery, long dueDateTimestamp);

    //Case : Assigned Upcoming Closed Tasks
    @Query("SELECT * FROM TalkDetail WHERE (tagDetail_tag LIKE:searchQuery or comment LIKE:searchQuery) AND taskAssigneeFilter=1 AND talkDetailType=1 AND (dueDateInTimeInMilliSec=0 or dueDateInTimeInMilliSec>:dueDateTimestamp) AND (talkAction_close=1 or concluded=1) ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getUpcomingAssignedClosedTasksList(String searchQuery, long dueDateTimestamp);

    //Case : Owned Upcoming Closed Tasks
    @Query("SELECT * FROM TalkDetail WHERE (tagDetail_tag LIKE:searchQuery or comment LIKE:searchQuery) AND taskAssigneeFilter=2 AND talkDetailType=1 AND (dueDateInTimeInMilliSec=0 or dueDateInTimeInMilliSec>:dueDateTimestamp) AND (talkAction_close=1 or concluded=1) ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getUpcomingOwnedClosedTasksList(String searchQuery, long dueDateTimestamp);

    //Case : Owned OverDue Closed Tasks
    @Query("SELECT * FROM TalkDetail WHERE (tagDetail_tag LIKE:searchQuery or comment LIKE:searchQuery) AND taskAssigneeFilter=2 AND talkDetailType=1 AND dueDateInTimeInMilliSec!=0 AND dueDateInTimeInMilliSec<=:dueDateTimestamp AND (talkAction_close=1 or concluded=1) ORDER BY activityDate DESC")
    DataSource.Factory<Integer, TalkDetail> getOverDueOwnedClosedTasksList(String searchQuery, long dueDateTimestamp);

    /**
     * Clears only the Talk table; TalkDetail rows stay in place.
     */
    @Query("DELETE FROM Talk")
    void deleteAll();


    /**
     * Each row follows the REPLACE rule, so a duplicate key in the list leaves the last one
     * written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTalksList(List<TalkDetail> socialList);
}
