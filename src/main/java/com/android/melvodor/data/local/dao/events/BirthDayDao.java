/*
 * Room queries for birthdays joined with their users, filtered by month, day and isActive and
 * excluding one given user. updateBirthdays resyncs the table from a new list. It copies the
 * wished flag of each birthday stored for today onto the matching incoming entry, marks all rows
 * inactive, then inserts the list, all in one transaction.
 */
package com.android.melvodor.data.local.dao.events;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.android.melvodor.data.local.entity.events.Birthday;

import io.reactivex.Flowable;

import java.util.Calendar;
import java.util.List;

/**
 *dao class for Room Database, with queries for birthdays
 */
@Dao
public abstract class BirthDayDao {

    /**
     * Under the LEFT JOIN, a birthday with no matching user row has a NULL storeUserId, and NULL
     * != id is never true, so such birthdays are dropped.
     */
    @Query("SELECT * from Birthday LEFT JOIN User on Birthday.birthDayStoreUserId=User.storeUserId WHERE month=:month AND day=:dayOfMonth AND isActive=1 AND User.storeUserId!=:currentLoggedInUserStoreUserID")
    public abstract Flowable<List<Birthday>> getBirthDaysList(long month, long dayOfMonth, long currentLoggedInUserStoreUserID);

    @Query("SELECT * from Birthday LEFT JOIN User on Birthday.birthDayStoreUserId=User.storeUserId WHERE month=:month AND day=:dayOfMonth AND isActive=1 AND User.storeUserId!=:currentLoggedInUserStoreUserID")
    public abstract List<Birthday> getBirthDaysListSync(long month, long dayOfMonth, long currentLoggedInUserStoreUserID);

    @Query("SELECT * from Birthday LEFT JOIN User on Birthday.birthDayStoreUserId=User.storeUserId WHERE month=:month AND day=:dayOfMonth AND isActive=1 AND isWished=0 AND User.storeUserId!=:currentLoggedInUserStoreUserID")
    public abstract Flowable<List<Birthday>> getBirthDaysListWithoutWished(long month, long dayOfMonth, long currentLoggedInUserStoreUserID);

    @Insert(onConflict = REPLACE)
    public abstract void insert(List<Birthday> tasks);

    @Query("UPDATE Birthday SET isActive=0")
    public abstract void deActivateAll();


    @Transaction
    public void updateBirthdays(List<Birthday> tasks) {
        //keep the wished state of today's stored birthdays.
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so today's lookup uses 0 for January and matches only rows
        // stored with that numbering; passing 0L excludes only a user whose storeUserId is 0.
        List<Birthday> localBirthDays = getBirthDaysListSync(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0L);
        for (Birthday localBirthDay : localBirthDays) {
            for (Birthday incomingBirthDay : tasks) {
                // Entries are matched by user id: if two incoming entries share an id, both
                // receive the flag, and if several stored rows share one, the last in the list
                // wins.
                if (incomingBirthDay.birthDayStoreUserId == localBirthDay.birthDayStoreUserId) {
                    incomingBirthDay.isWished = localBirthDay.isWished;
                }
            }
        }

        // Rows absent from the incoming list stay at isActive=0 and drop out of every query here
        // that filters on isActive=1.
        deActivateAll();
        insert(tasks);
    }

    @Insert(onConflict = REPLACE)
    public abstract void insert(Birthday birthday);

    @Query("SELECT * from Birthday LEFT JOIN User on Birthday.birthDayStoreUserId=User.storeUserId WHERE month=:month AND User.firstName LIKE :searchQuery AND day=:dayOfMonth AND isActive=1 AND User.storeUserId!=:currentLoggedInUserStoreUserID")
    public abstract DataSource.Factory<Integer, Birthday> getBirthDaysListPagination(long month, long dayOfMonth, String searchQuery, long currentLoggedInUserStoreUserID);
}
