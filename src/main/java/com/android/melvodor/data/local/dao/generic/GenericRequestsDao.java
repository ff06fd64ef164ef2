/*
 * Declares the Room access points for the GenericRequests table, which GenericRequestsDao_Impl
 * implements: a replacing insert, streamed and one-shot reads of all rows, a lookup by id and a
 * full delete.
 */
package com.android.melvodor.data.local.dao.generic;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.android.melvodor.data.local.entity.generic.GenericRequests;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface GenericRequestsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(GenericRequests genericRequest);

    @Query("SELECT * from GenericRequests ")
    Flowable<List<GenericRequests>> getGenericRequests();

    @Query("SELECT * from GenericRequests ")
    Single<List<GenericRequests>> getGenericRequestsSync();

    /**
     * Returns null when no row has the given id.
     */
    @Query("SELECT * from GenericRequests WHERE id=:id LIMIT 1")
    GenericRequests getGenericRequestByIdSync(long id);

    @Query("DELETE FROM GenericRequests")
    void deleteAll();

}
