/*
 * Room data access for the OfflineRequests queue: add requests singly or in batches, look them up
 * by their own id or by entity id, list them in processing order, store a worker id, and delete
 * one or all.
 */
package com.android.melvodor.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.android.melvodor.data.local.entity.process.submission.OfflineRequests;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface OfflineRequestsDao {
    /**
     * REPLACE overwrites a row with the same primary key, and the returned Long is the row id
     * written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(OfflineRequests offlineRequest);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRequests(List<OfflineRequests> offlineRequestList);

    /**
     * The Single fails instead of emitting when no row matches.
     */
    @Query("SELECT * from OfflineRequests Where offlineRequestId=:requestId")
    Single<OfflineRequests> getOfflineRequestById(long requestId);

    @Query("SELECT * from OfflineRequests Where requestEntityId=:requestEntityId")
    Single<OfflineRequests> getOfflineRequestByEntityId(long requestEntityId);

    @Query("SELECT * from OfflineRequests Where offlineRequestId=:requestId")
    OfflineRequests getOfflineRequestByIdSync(long requestId);

    @Query("SELECT * from OfflineRequests Where requestEntityId=:requestEntityId")
    Flowable<OfflineRequests> getOfflineRequestByEntityIdFlowable(long requestEntityId);

    /**
     * Lower priority numbers come first and ties go to the newest id; for example, priorities
     * 1,1,2 with ids 5,9,3 list as 9,5,3.
     */
    @Query("SELECT * from OfflineRequests ORDER BY requestPriority ASC,offlineRequestId DESC")
    Flowable<List<OfflineRequests>> getAllRequests();

    @Query("DELETE FROM OfflineRequests where offlineRequestId=:offlineRequestId")
    void delete(long offlineRequestId);

    @Query("UPDATE OfflineRequests SET workManagerRequestId=:workerId WHERE offlineRequestId=:offlineRequestId")
    void updateOfflineRequestWithWorkerID(long offlineRequestId, String workerId);

    @Query("DELETE FROM OfflineRequests")
    void deleteAll();

}
