/*
 * Declares Room storage for teams and resource groups: replace-on-conflict inserts of one item or
 * a list, a delete that clears only Team, and reads returned as a plain list, an Rx Single or an
 * Rx Flowable.
 */
package com.android.melvodor.data.local.dao.social;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.android.melvodor.data.local.entity.social.ResourceGroup;
import com.android.melvodor.data.local.entity.social.Team;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface SocialDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Team team);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ResourceGroup resourceGroup);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertResourceGroups(List<ResourceGroup> resourceGroups);


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTeams(List<Team> team);

    @Query("DELETE FROM Team")
    void deleteAll();

    /**
     * Returns a Flowable that emits the row count and emits again each time the Team table
     * changes.
     */
    @Query("SELECT count(id) from Team")
    Flowable<Integer> getTeamCountSync();
    /**
     * Blocks the calling thread until every row has been read.
     */
    @Query("SELECT * from Team")
    List<Team> getTeamsList();

    @Query("SELECT * from Team")
    Single<List<Team>> getTeamsListSync();

    @Query("SELECT * from ResourceGroup")
    Single<List<ResourceGroup>> getResourceGroupsListSync();

}
