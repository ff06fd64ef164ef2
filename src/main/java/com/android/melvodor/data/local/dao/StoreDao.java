/*
 * Room interface for the Store table: it inserts one or many stores, replacing any row whose key
 * already exists, deletes every row, and reads all stores either as a live stream or once.
 */
package com.android.melvodor.data.local.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.android.melvodor.data.local.entity.organization.Store;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 *Room Dao for Store table
 */
@Dao
public interface StoreDao {

    @Insert(onConflict = REPLACE)
    void insert(List<Store> stores);

    @Insert(onConflict = REPLACE)
    void insert(Store store);

    @Query("SELECT * from Store ")
    Flowable<List<Store>> getStores();

    @Query("DELETE FROM Store")
    void deleteAll();

    @Query("SELECT * from Store ")
    Single<List<Store>> getStoresSync();

}
