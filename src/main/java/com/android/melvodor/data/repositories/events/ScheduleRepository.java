/*
 * Serves schedule items in two ways: a one-day birthday-and-schedule listing fetched from the web
 * service, and schedules held in the local database as a live list for today, a paged search list
 * and an unread count. Day boundaries are computed with Joda-Time in the default time zone and end
 * at the midnight that starts the following day. Inserts of one schedule or of a list go straight
 * to the DAO, and saving API results is left to the caller.
 */
package com.android.melvodor.data.repositories.events;

import android.content.Context;

import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.events.ScheduleDao;
import com.android.melvodor.data.local.entity.events.BirthDayAndSchedulesList;
import com.android.melvodor.data.local.entity.events.Schedule;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.util.WLogger;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

public class ScheduleRepository {

    private static ScheduleRepository sInstance;
    private Context context;
    private AppExecutors executor;
    private MelvodorWebService melvodorWebService;
    //Local access
    private ScheduleDao scheduleDao;
    private PagedList.Config pagedListConfig;

    public ScheduleRepository(Context context) {

        this.context = context;
        executor = AppExecutors.getInstance();
        MelvodorDatabase melvodorDatabase = MelvodorDatabase.getDatabase(context);
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
        scheduleDao = melvodorDatabase.scheduleDao();

        pagedListConfig = (new PagedList.Config.Builder()).setEnablePlaceholders(true).
                setPrefetchDistance(100).
                setPageSize(50).build();
    }

    public static ScheduleRepository getInstance(Context context) {
        synchronized (ScheduleRepository.class) {
            if (sInstance == null) {

                sInstance = new ScheduleRepository(context);
            }
        }
        return sInstance;

    }

    public static ScheduleRepository resetScheduleRepository(Context context) {
        sInstance = new ScheduleRepository(context);
        return sInstance;
    }


    public Single<BirthDayAndSchedulesList> getBirthDayAndScheduleList(long timeStamp){

        //Start of the next day, to get all events of the same day
        long nextDayTimeStamp = new DateTime(timeStamp).plusDays(1).withTimeAtStartOfDay().getMillis();
        WLogger.d(ScheduleRepository.this, "Fetching cals from API  : " + timeStamp + " - " + nextDayTimeStamp);

        // The API response is returned without being stored; the caller saves fetched schedules
        // via insertScheduleInLocalDB.
        return melvodorWebService.getBirthDayAndScheduleList(timeStamp, nextDayTimeStamp);
    }

    public Flowable<Integer> getNotReadSchedulesCount(long currentUserLoggedInStoreId) {
        // The store id is a parameter here, whereas BirthDayRepository fixes it at construction.
        return scheduleDao.getNotReadSchedulesCount(currentUserLoggedInStoreId);
    }

    public Flowable<List<Schedule>> getSchedulesList() {

        // Each bound comes from its own now() call; the range runs from today's midnight up to
        // tomorrow's midnight.
        long startTimeStamp = DateTime.now().withTimeAtStartOfDay().getMillis();
        long endTimeStamp = DateTime.now().plusDays(1).withTimeAtStartOfDay().getMillis(); //Get all events of today

        return scheduleDao.getSchedules(startTimeStamp, endTimeStamp);
    }

    public Observable<PagedList<Schedule>> getSchedulesListPagination(String searchTxt, long timeStamp) {

        //Start of the next day, to get all events of the same day
        long nextDayTimeStamp = new DateTime(timeStamp).plusDays(1).withTimeAtStartOfDay().getMillis();
        WLogger.d(ScheduleRepository.this, "Fetching events from local  : " + timeStamp + " - " + nextDayTimeStamp);

        // Only timeStamp and the search text reach the DAO query, which applies its own range.
        return (new RxPagedListBuilder<>(scheduleDao.getSchedulesPagination(timeStamp, searchTxt), pagedListConfig).buildObservable());
    }

    public void insertSchedule(Schedule schedule) {
        scheduleDao.insert(schedule);
    }

    public void insertScheduleInLocalDB(List<Schedule> saveList) {
        // Uses updateSchedules, while insertSchedule uses the DAO's single-row insert.
        scheduleDao.updateSchedules(saveList);
    }
}
