/*
 * Room data-access contract for the Role table: single and batch replace-on-conflict inserts, two
 * unfiltered reads of every role, and a full delete.
 */
package com.android.melvodor.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.android.melvodor.data.local.entity.organization.Role;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface RoleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Role user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Role> roles);

    @Query("SELECT * from Role ")
    Flowable<List<Role>> getRoles();

    /**
     * Reads once per subscription, instead of watching the table the way getRoles does.
     */
    @Query("SELECT * from Role ")
    Single<List<Role>> getRolesSync();

    @Query("DELETE FROM Role")
    void deleteAll();
}
