/*
 * Declares the Room queries for EvaluationRequest rows, split into two views for a store user:
 * requests the user sent or that sit with another approver, and approvals currently assigned to
 * that user. Grouped queries collapse rows per evalId with a count and the earliest nonzero due
 * date. Count queries emit totals as a Flowable, and per-evaluation queries page individual
 * requests joined with User, optionally split into upcoming and overdue at a time the caller
 * passes. Both inserts replace on conflict.
 */
package com.android.melvodor.data.local.dao.process.evaluation_request;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestsGroup;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface EvaluationRequestDao {

    /**
     * REPLACE makes an incoming row with an existing key overwrite the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(EvaluationRequest instance);

    /**
     * The whole list is written in one call, with each element replacing any stored row it
     * conflicts with.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<EvaluationRequest> instances);

    @Query("DELETE FROM EvaluationRequest")
    void deleteAll();

    /**
     * The Single emits the row once; with Room, a Single whose query matches no row fails with an
     * EmptyResultSetException instead of emitting null.
     */
    @Query("SELECT * from EvaluationRequest WHERE requestId=:evaluationRequestId")
    Single<EvaluationRequest> getEvaluationRequestById(long evaluationRequestId);

    /**
     * NULLIF turns a zero dueDate into NULL so MIN skips it, and IFNULL gives 0 when every date in
     * the group is zero: dates 0, 500, 300 give 300, and all zeros give 0. minDueDate=0 sorts
     * false before true, so groups with a real date come first, soonest first. searchKey goes into
     * LIKE as passed, so the caller supplies any wildcards.
     */
    @Query("SELECT `EvaluationRequest`.*,User.*,count(EvaluationRequest.requestId) as count, IFNULL(MIN(NULLIF(EvaluationRequest.dueDate, 0)),0) as minDueDate from EvaluationRequest" +
            " LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId" +
            " LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId AND EvaluationRequest.level=SubmissionMetaData.level" +
            " WHERE (currentAprroverStoreUserId=:storeUserId) and (evaluationName LIKE :searchKey  or spotlightQuestion LIKE :searchKey or spotlightAnswer LIKE :searchKey or referenceId LIKE :searchKey)" +
            " group by evalId" +
            " ORDER BY minDueDate=0,minDueDate asc")
    DataSource.Factory<Integer, EvaluationRequestsGroup> getEvaluationApprovalsGroup(long storeUserId, String searchKey);


    /**
     * Covers rows whose current approver is someone else or whose requestor is the user, and joins
     * User on the current approver instead of the requestor; the count and ordering work as in
     * getEvaluationApprovalsGroup.
     */
    @Query("SELECT EvaluationRequest.*,User.*,count(requestId) as count,IFNULL(MIN(NULLIF(EvaluationRequest.dueDate, 0)),0) as minDueDate  from EvaluationRequest " +
            " LEFT JOIN User on EvaluationRequest.currentAprroverStoreUserId=User.storeUserId" +
            " WHERE (currentAprroverStoreUserId!=:storeUserId OR requestorStoreUserId=:storeUserId) and (evaluationName LIKE :searchKey or spotlightQuestion LIKE :searchKey or spotlightAnswer LIKE :searchKey or referenceId LIKE :searchKey)" +
            " group by evalId" +
            " ORDER BY minDueDate=0,minDueDate asc")
    DataSource.Factory<Integer, EvaluationRequestsGroup> getEvaluationRequestsGroup(long storeUserId, String searchKey);


    /**
     * Same filter as getEvaluationRequestsGroup without the search terms; the Flowable emits a
     * fresh count whenever the EvaluationRequest table changes.
     */
    @Query("SELECT count(requestId) from EvaluationRequest WHERE currentAprroverStoreUserId!=:storeUserId OR requestorStoreUserId=:storeUserId")
    Flowable<Integer> getPendingRequestsCount(long storeUserId);

    /**
     * Each SubmissionMetaData row matching a request's requestId and level adds to the count, and
     * a request with no matching row still counts once.
     */
    @Query("SELECT count(EvaluationRequest.requestId) from EvaluationRequest LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId AND EvaluationRequest.level=SubmissionMetaData.level  WHERE currentAprroverStoreUserId=:storeUserId")
    Flowable<Integer> getPendingApprovalsCount(long storeUserId);

    /**
     * Lists every matching request for one evaluation, latest dueDate first, with User describing
     * the current approver.
     */
    @Query("SELECT EvaluationRequest.*,User.* from EvaluationRequest" +
            " LEFT JOIN User on EvaluationRequest.currentAprroverStoreUserId=User.storeUserId" +
            " WHERE (evalId=:evaluationId) and (referenceId LIKE :searchQuery or firstName LIKE :searchQuery or lastName LIKE :searchQuery or  coverageName LIKE :searchQuery)" +
            " and (currentAprroverStoreUserId!=:storeUserId OR requestorStoreUserId=:storeUserId)" +
            " ORDER BY dueDate DESC")
    DataSource.Factory<Integer, EvaluationRequestWithUser> getRequestsRx(String searchQuery, long evaluationId, long storeUserId);

    /**
     * A dueDate strictly after currentTime counts as upcoming and sorts soonest first; with
     * currentTime 1000, a dueDate of 1001 appears here and 1000 does not.
     */
    @Query("SELECT EvaluationRequest.*,User.* from EvaluationRequest" +
            " LEFT JOIN User on EvaluationRequest.currentAprroverStoreUserId=User.storeUserId" +
            " WHERE (evalId=:evaluationId) and (referenceId LIKE :searchQuery or firstName LIKE :searchQuery or lastName LIKE :searchQuery or  coverageName LIKE :searchQuery)" +
            " and (currentAprroverStoreUserId!=:storeUserId OR requestorStoreUserId=:storeUserId)" +
            " and dueDate>:currentTime" +
            " ORDER BY dueDate ASC")
    DataSource.Factory<Integer, EvaluationRequestWithUser> getUpcomingRequestsRx(String searchQuery, long evaluationId, long storeUserId, long currentTime);

    /**
     * dueDate<=currentTime is the exact complement of the upcoming query, so every row with a
     * dueDate appears in exactly one of the two; a zero dueDate falls here.
     */
    @Query("SELECT EvaluationRequest.*,User.* from EvaluationRequest" +
            " LEFT JOIN User on EvaluationRequest.currentAprroverStoreUserId=User.storeUserId" +
            " WHERE (evalId=:evaluationId) and (referenceId LIKE :searchQuery or firstName LIKE :searchQuery or lastName LIKE :searchQuery or  coverageName LIKE :searchQuery)" +
            " and (currentAprroverStoreUserId!=:storeUserId OR requestorStoreUserId=:storeUserId)" +
            " and dueDate<=:currentTime" +
            " ORDER BY dueDate DESC")
    DataSource.Factory<Integer, EvaluationRequestWithUser> getOverDueRequestsRx(String searchQuery, long evaluationId, long storeUserId, long currentTime);


    /**
     * Approval view: only rows whose current approver is the user, with User joined on the
     * requestor so the list shows who asked.
     */
    @Query("SELECT EvaluationRequest.*,User.* from EvaluationRequest" +
            " LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId" +
            " LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId AND EvaluationRequest.level=SubmissionMetaData.level" +
            " WHERE (evalId=:evaluationId) and (referenceId LIKE :searchQuery or lastName LIKE :searchQuery or firstName LIKE :searchQuery or coverageName LIKE :searchQuery)" +
            " and (currentAprroverStoreUserId=:storeUserId)" +
            " ORDER BY dueDate DESC")
    DataSource.Factory<Integer, EvaluationRequestWithUser> getApprovalsRx(String searchQuery, long evaluationId, long storeUserId);

    /**
     * Upcoming half of the approval split, using the same strict dueDate>currentTime test as
     * getUpcomingRequestsRx.
     */
    @Query("SELECT EvaluationRequest.*,User.* from EvaluationRequest" +
            " LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId" +
            " LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId AND EvaluationRequest.level=SubmissionMetaData.level" +
            " WHERE (evalId=:evaluationId) and (referenceId LIKE :searchQuery or lastName LIKE :searchQuery or firstName LIKE :searchQuery or coverageName LIKE :searchQuery)" +
            " and (currentAprroverStoreUserId=:storeUserId) and dueDate>:currentTime" +
            " ORDER BY dueDate ASC")
    DataSource.Factory<Integer, EvaluationRequestWithUser> getUpcomingApprovalsRx(String searchQuery, long evaluationId, long storeUserId, long currentTime);

    /**
     * Overdue half of the approval split: dueDate<=currentTime, latest first, so together with
     * getUpcomingApprovalsRx it covers all approvals for the evaluation.
     */
    @Query("SELECT EvaluationRequest.*,User.* from EvaluationRequest" +
            " LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId" +
            " LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId AND EvaluationRequest.level=SubmissionMetaData.level" +
            " WHERE (evalId=:evaluationId) and (referenceId LIKE :searchQuery or lastName LIKE :searchQuery or firstName LIKE :searchQuery or coverageName LIKE :searchQuery)" +
            " and (currentAprroverStoreUserId=:storeUserId) and dueDate<=:currentTime" +
            " ORDER BY dueDate DESC")
    DataSource.Factory<Integer, EvaluationRequestWithUser> getOverDueApprovalsRx(String searchQuery, long evaluationId, long storeUserId, long currentTime);
}
