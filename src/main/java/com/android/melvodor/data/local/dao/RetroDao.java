/*
 * Room data-access contract for the Retro table: a replace-on-conflict insert, a read of the row
 * with the latest createdLocalTimeStamp, and a full delete.
 */
package com.android.melvodor.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.android.melvodor.data.local.entity.RetroDetails;

import io.reactivex.Single;

@Dao
public interface RetroDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RetroDetails retroDetails);

    /**
     * On an empty table, Room makes this Single fail with EmptyResultSetException instead of
     * emitting a value.
     */
    @Query("SELECT * from Retro ORDER BY createdLocalTimeStamp DESC Limit 1")
    Single<RetroDetails> getLatestRetro();

    @Query("DELETE FROM Retro")
    void deleteAll();

}
