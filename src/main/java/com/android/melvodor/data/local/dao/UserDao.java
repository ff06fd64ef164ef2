/*
 * Room queries for the User table: bulk and single inserts that replace rows by key, ordered and
 * paged reads, and lookups by storeUserId. A resync first marks every user inactive and then
 * writes the incoming list, in one transaction.
 */
package com.android.melvodor.data.local.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.android.melvodor.data.local.entity.user.User;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * User Dao
 */
@Dao
public abstract class UserDao {

    @Insert(onConflict = REPLACE)
    public abstract void insert(User user);

    @Insert(onConflict = REPLACE)
    public abstract void insertUsers(List<User> stores);


    @Query("SELECT * from User ORDER BY storeUserId ASC")
    public abstract Flowable<List<User>> getAllUsers();

    @Query("SELECT * from User ORDER BY storeUserId ASC")
    public abstract Single<List<User>> getUsersListSync();

    /**
     * Returns the row with the largest storeUserId, which is not necessarily the one written last.
     */
    @Query("SELECT * from User ORDER BY storeUserId DESC LIMIT 1")
    public abstract User getLastInsertedContact();

    @Query("SELECT count(storeUserId) from User")
    public abstract Integer getContactsCount();

    /**
     * searchQuery is matched with LIKE against three name columns, so callers supply their own %
     * wildcards; only active users appear, sorted by firstName.
     */
    @Query("SELECT * FROM User WHERE (firstName LIKE :searchQuery OR lastName LIKE :searchQuery OR userName LIKE :searchQuery) AND isUserActive=1 ORDER BY firstName ASC")
    public abstract DataSource.Factory<Integer, User> getUsersListPagination(String searchQuery);

    @Query("SELECT * FROM User WHERE (firstName LIKE :searchQuery OR lastName LIKE :searchQuery OR userName LIKE :searchQuery) AND storeUserId IN(:userList) AND isUserActive=1 ORDER BY  firstName ASC")
    public abstract DataSource.Factory<Integer, User> getUsersListPagination(List<Long> userList, String searchQuery);

    @Query("SELECT * from User WHERE storeUserId IN (:storeUserIds) ORDER BY storeUserId ASC")
    public abstract List<User> getUsersSync(ArrayList<Long> storeUserIds);

    @Query("SELECT * from User WHERE storeUserId IN (:storeUserIds) ORDER BY storeUserId ASC")
    public abstract Single<List<User>> getUsers(List<String> storeUserIds);

    @Query("SELECT * from User WHERE storeUserId=:storeUserId")
    public abstract User getUserSync(long storeUserId);

    @Query("UPDATE User SET isUserActive=0")
    public abstract void deActivateAll();


    /**
     * Deactivation runs first, so users missing from the new list stay at isActive=0 and drop out
     * of the paged searches; the annotation makes both steps commit or roll back together.
     */
    @Transaction
    public void updateUsers(List<User> users) {
        deActivateAll();
        insertUsers(users);
    }


}
