/*
 * Room data access for the City table: two reads of every row, one that keeps emitting as the
 * table changes and one that emits once, plus inserts that replace rows with the same key and a
 * full delete.
 */
package com.android.melvodor.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.android.melvodor.data.local.entity.organization.City;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface CityDao {
    @Query("SELECT * from City ")
    Flowable<List<City>> getCities();

    @Query("SELECT * from City ")
    Single<List<City>> getCitiesSync();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(City city);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<City> city);

    @Query("DELETE FROM City")
    void deleteAll();
}
