package com.android.melvodor.data.local.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Delete;
import androidx.room.Insert;

import java.util.List;

/**
 * Base Dao class.
 * Provides basic insert and delete functions.
 *
 * @param <T> entity to be bind.
 */
public abstract class MelvodorEntityDao<T> {

    @Insert(onConflict = REPLACE)
    public abstract void insert(T t);

    @Insert(onConflict = REPLACE)
    public abstract void insertAll(List<T> t);

    /**
     * Matches the row by primary key; the other field values of t are ignored.
     */
    @Delete
    public abstract void delete(T t);
}
