/*
 * Room queries for schedules joined with the owning user. Inserts replace rows by key, and a
 * resync deactivates all schedules and then inserts the new list in one transaction. Reads filter
 * by time window, topic pattern or event id.
 */
package com.android.melvodor.data.local.dao.events;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.android.melvodor.data.local.entity.events.Schedule;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * schedule dao class for Room Databases
 */
@Dao
public abstract class ScheduleDao {

    @Insert(onConflict = REPLACE)
    public abstract void insert(Schedule schedule);

    @Insert(onConflict = REPLACE)
    public abstract void insert(List<Schedule> schedules);


    @Query("UPDATE Schedule SET isActive=0 ")
    public abstract void deActivateAll();

    @Transaction
    public void updateSchedules(List<Schedule> schedules) {
        deActivateAll();
        insert(schedules);
    }

    /**
     * Both bounds are inclusive and the whole event must fit: with a window from 100 to 200, an
     * event from 150 to 250 is left out.
     */
    @Query("SELECT * from Schedule LEFT JOIN User on Schedule.scheduleOwnerId=User.storeUserId WHERE startTime>=:startTimeOfDay AND endTime<=:endTimeOfDay AND isActive=1 ORDER BY startTime")
    public abstract Flowable<List<Schedule>> getSchedules(long startTimeOfDay, long endTimeOfDay);

    @Query("SELECT * from Schedule LEFT JOIN User on Schedule.scheduleOwnerId=User.storeUserId WHERE startTime>=:startTimeOfDay AND topic LIKE :searchQuery AND isActive=1 ORDER BY startTime")
    public abstract DataSource.Factory<Integer, Schedule> getSchedulesPagination(long startTimeOfDay, String searchQuery);

    /**
     * Counts rows newer than the given timestamp (strictly greater) that came from a notification;
     * this query does not check isActive.
     */
    @Query("SELECT COUNT(*) FROM Schedule Where updatedLocalTimeStamp>:lastSeenTimeStamp AND isFetchedFromNotification=1")
    public abstract Flowable<Integer> getNotReadSchedulesCount(long lastSeenTimeStamp);

    @Query("SELECT * from Schedule WHERE calEventId=:calEventId")
    public abstract Single<Schedule> getScheduleById(long calEventId);
}
