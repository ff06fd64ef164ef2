/*
 * Room data access for the Organization table as an abstract class: observe all rows ordered by id
 * or one row by name, replace rows on insert, and clear the table.
 */
package com.android.melvodor.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.android.melvodor.data.local.entity.organization.Organization;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class OrganizationDao {

    @Query("SELECT * from Organization ORDER BY id ASC")
    public abstract Flowable<List<Organization>> getAllOrganizations();

    @Query("DELETE FROM Organization")
    public abstract void deleteAll();

    /**
     * If no organization has the given name, the Flowable emits nothing until a matching row
     * appears.
     */
    @Query("SELECT * from Organization WHERE name=:organizationName")
    public abstract Flowable<Organization> getOrganizationByName(String organizationName);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(Organization organization);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertOrganizations(List<Organization> organizations);
}
