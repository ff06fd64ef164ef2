/*
 * Room data access for the evaluation list: evaluations, evaluation requests and evaluation
 * groups. Writes go through the two @Transaction methods, which either replace the whole to-do
 * snapshot or merge a partial one. Reads are paged DataSource factories or RxJava Flowables, and
 * Room re-runs them when their tables change. Evaluations are soft-deleted through isActive, and
 * most evaluation reads filter on isActive=1. Requests and groups are deleted outright.
 */
package com.android.melvodor.data.local.dao.process.evaluation;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.android.melvodor.data.local.ResponseEntities.process.MobileEvaluationGroups;
import com.android.melvodor.data.local.ResponseEntities.process.Todo;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationGroup;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequest;
import com.android.melvodor.data.local.entity.process.evaluation_request.EvaluationRequestWithUser;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class EvaluationDao {

    /**
     * REPLACE deletes any existing row with the same primary key and inserts the new one, so
     * repeated syncs overwrite rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertEvalRequests(List<EvaluationRequest> evaluationRequests);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertEvaluationRequest(EvaluationRequest evaluationRequest);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(Evaluation evaluation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<Evaluation> evaluation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertGroups(List<EvaluationGroup> evaluation);

    @Transaction
    public void updateTodoAndGroupList(@NonNull Todo todo, @NonNull MobileEvaluationGroups evaluationGroups) {
        deActivateEvaluation();
        deleteAllEvalRequests();
        deleteAllEvalGroups();

        // The inserts must come after the clears or the new data would be wiped. The @Transaction
        // keeps the clear-then-insert sequence atomic, so a failure rolls back to the old data.
        insert(todo.evaluationList);
        insertEvalRequests(todo.requestList);
        insertGroups(evaluationGroups.getMobileEvaluationGroups());
    }

    @Transaction
    public void updateEvaluationInfo(@NonNull Todo todo) {
        // Merges without clearing: the listed evaluations and requests are upserted, and
        // everything else is left as is, including groups.
        insert(todo.evaluationList);
        insertEvalRequests(todo.requestList);

    }


    @Query("DELETE FROM EvaluationRequest")
    public abstract void deleteAllEvalRequests();

    @Query("DELETE FROM EvaluationGroup")
    public abstract void deleteAllEvalGroups();

    @Query("UPDATE Evaluation SET isActive=0")
    public abstract void deActivateEvaluation();

    /**
     * For each stored group, the correlated subquery picks the active evaluation with the highest
     * evaluationId. Evaluations whose groupCode has no EvaluationGroup row are dropped by the
     * inner join, and a missing owner only leaves the User columns null. Example: group A with
     * active ids 5 and 9 and group B with active id 7 yield rows 9 then 7.
     */
    @Query("SELECT Evaluation.*,User.* FROM Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId INNER JOIN EvaluationGroup ON Evaluation.groupCode = EvaluationGroup.groupCode AND isActive=1 WHERE Evaluation.evaluationId = (SELECT MAX(latest.evaluationId) FROM Evaluation AS latest WHERE latest.groupCode = Evaluation.groupCode AND latest.isActive=1) group by EvaluationGroup.groupCode order by Evaluation.evaluationId DESC")
    public abstract DataSource.Factory<Integer, EvaluationWithUser> fetchLatesEvaluationFromEachGroup();

    @Query("SELECT Evaluation.*,User.* FROM Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE evaluationId = :evaluationId AND isActive=1")
    public abstract Flowable<EvaluationWithUser> getEvaluationByIdRx(long evaluationId);

    /**
     * Unlike the Rx variant, this has no isActive filter, so it also returns deactivated
     * evaluations.
     */
    @Query("SELECT Evaluation.*,User.* FROM Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE evaluationId = :evaluationId")
    public abstract EvaluationWithUser getEvaluationByIdSync(long evaluationId);

    /**
     * The single-object Flowable emits only the first row, which is the request with the highest
     * requestId awaiting this approver.
     */
    @Query("SELECT EvaluationRequest.*,User.* FROM EvaluationRequest LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId LEFT JOIN SubmissionMetaData ON EvaluationRequest.requestId=SubmissionMetaData.requestId WHERE currentAprroverStoreUserId=:storeUserId  ORDER BY EvaluationRequest.requestId DESC")
    public abstract Flowable<EvaluationRequestWithUser> getLatestEvaluationRequest(final long storeUserId);

    /**
     * searchKey goes straight into LIKE, so the caller supplies any % wildcards; SQLite LIKE
     * ignores case for ASCII letters.
     */
    @Query("SELECT Evaluation.*,User.* from Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE isActive=1 AND evaluationName LIKE :searchKey")
    public abstract DataSource.Factory<Integer, EvaluationWithUser> getEvaluationsBySearchRx(String searchKey);

    /**
     * cutoffTimeInMillis=0 evaluates to 1 for evaluations without a cutoff, which pushes them
     * last; the rest sort nearest cutoff first. Example: cutoffs 0, 300 and 100 come out as 100,
     * 300, 0.
     */
    @Query("SELECT Evaluation.*,User.* from Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE isActive=1 AND evaluationName LIKE :searchKey order by cutoffTimeInMillis=0,cutoffTimeInMillis")
    public abstract DataSource.Factory<Integer, EvaluationWithUser> getEvaluationsBySearchRxWithSortByDue(String searchKey);

    @Query("SELECT Evaluation.*,User.* FROM Evaluation LEFT JOIN User on Evaluation.ownerId=User.storeUserId WHERE evaluationName LIKE :searchKey AND Evaluation.groupCode=:groupCode AND isActive=1 order by Evaluation.evaluationId DESC")
    public abstract DataSource.Factory<Integer, EvaluationWithUser> getEvaluationsListByGroupCode(String searchKey, String groupCode);

    @Query("SELECT EvaluationRequest.*,User.* FROM EvaluationRequest LEFT JOIN User on EvaluationRequest.requestorStoreUserId=User.storeUserId WHERE requestId = :evaluationRequestId")
    public abstract EvaluationRequestWithUser getEvaluationRequestByIdSync(final long evaluationRequestId);

    /**
     * Clears the isUpdatedInBackground flag for one evaluation only.
     */
    @Query("UPDATE Evaluation SET isUpdatedInBackground=0 Where evaluationId=:evaluationId")
    public abstract void updateEvaluationIsUpdatedInBackgroundStatus(final long evaluationId);

    /**
     * Counts evaluations that arrived through a notification and were updated after the given
     * time, and re-emits whenever the Evaluation table changes.
     */
    @Query("SELECT COUNT(*) FROM Evaluation Where updatedLocalTimeStamp>:lastSeenTimeStamp AND isFetchedFromNotification=1")
    public abstract Flowable<Integer> getNotReadEvaluationCount(final long lastSeenTimeStamp);

    @Query("SELECT COUNT(*) FROM EvaluationRequest Where updatedLocalTimeStamp>:lastSeenTimeStamp AND isFetchedFromNotification=1")
    public abstract Flowable<Integer> getNotReadEvaluationRequestsCount(final long lastSeenTimeStamp);


}
