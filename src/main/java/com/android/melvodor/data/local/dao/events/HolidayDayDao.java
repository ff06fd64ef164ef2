/*
 * Room queries for holidays. Inserts replace rows by key, a resync marks every holiday inactive
 * before inserting the new list in one transaction, and a paged search returns active holidays
 * whose topic matches a LIKE pattern, ordered by start time.
 */
package com.android.melvodor.data.local.dao.events;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.android.melvodor.data.local.entity.events.Holiday;

import java.util.List;

/**
 * holidayDayDao Class
 */
@Dao
public abstract class HolidayDayDao {

    @Insert(onConflict = REPLACE)
    public abstract void insert(Holiday holiday);

    @Query("UPDATE Holiday SET isActive=0")
    public abstract void deActivateAll();


    @Transaction
    public void updateHolidays(List<Holiday> tasks) {
        deActivateAll();
        insert(tasks);
    }

    @Insert(onConflict = REPLACE)
    public abstract void insert(List<Holiday> tasks);

    @Query("SELECT * from Holiday WHERE holidaytopic LIKE :searchQuery AND isActive=1 ORDER BY holidaystartTime")
    public abstract DataSource.Factory<Integer, Holiday> getHolidaysListPagination(String searchQuery);

}
