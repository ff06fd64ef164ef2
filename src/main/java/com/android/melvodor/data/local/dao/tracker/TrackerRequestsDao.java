/*
 * Keeps a local queue of TrackerRequest rows: insert adds one, updateTrackRequest sets synced to
 * 1, and getTrackerRequests returns only the rows still below 1.
 */
package com.android.melvodor.data.local.dao.tracker;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.android.melvodor.data.local.entity.tracker.TrackerRequest;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface TrackerRequestsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(TrackerRequest socialList);

    @Query("SELECT * from TrackerRequest")
    Flowable<List<TrackerRequest>> getTrackerRequest();

    @Query("SELECT * from TrackerRequest WHERE id=:id LIMIT 1")
    TrackerRequest getTrackerRequestById(long id);

    @Query("UPDATE TrackerRequest SET synced = 1 where id=:trackerRequestID")
    void updateTrackRequest(int trackerRequestID);

    /**
     * Runs synchronously, so it must be called off the main thread.
     */
    @Query("SELECT * from TrackerRequest WHERE synced < 1 ")
    List<TrackerRequest> getTrackerRequests();

    @Query("DELETE FROM TrackerRequest")
    void deleteAll();

}
