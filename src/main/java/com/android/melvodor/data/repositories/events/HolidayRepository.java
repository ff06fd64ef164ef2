/*
 * Fetches holidays from the web service for a one-year window computed from the current calendar
 * year, and serves stored holidays to the UI as a paged, searchable list. API results come back as
 * a Single and are not saved here; storing them is a separate call to insertHolidayInLocalDB, so
 * the caller drives the fetch-then-store order. One shared instance is built lazily and can be
 * replaced with resetHolidayRepository.
 */
package com.android.melvodor.data.repositories.events;

import android.content.Context;

import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.events.HolidayDayDao;
import com.android.melvodor.data.local.entity.events.Holiday;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.List;

public class HolidayRepository {

    private static HolidayRepository sInstance;
    private Context context;
    private AppExecutors executor;
    private MelvodorWebService melvodorWebService;
    //Local access
    private HolidayDayDao holidayDayDao;
    private PagedList.Config pagedListConfig;

    public HolidayRepository(Context context) {
        this.context = context;
        executor = AppExecutors.getInstance();
        MelvodorDatabase melvodorDatabase = MelvodorDatabase.getDatabase(context);
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);
        holidayDayDao = melvodorDatabase.holidayDayDao();

        // Same paging setup as the other event repositories: 50 rows per page, prefetch 100 rows
        // ahead, placeholders on.
        pagedListConfig = (new PagedList.Config.Builder()).setEnablePlaceholders(true).
                setPrefetchDistance(100).
                setPageSize(50).build();
    }


    public static HolidayRepository getInstance(Context context) {
        // The lock object is the BirthDayRepository class, so this check shares a lock with that
        // repository's getInstance.
        synchronized (BirthDayRepository.class) {
            if (sInstance == null) {
                sInstance = new HolidayRepository(context);
            }
        }
        return sInstance;

    }


    public static HolidayRepository resetHolidayRepository(Context context) {
        sInstance = new HolidayRepository(context);
        return sInstance;
    }

    public Single<List<Holiday>> fetchHolidaysListFromApi() {

        // Uses the default time zone, so both bounds are local midnights expressed as epoch
        // milliseconds.
        Calendar calendar = Calendar.getInstance();
        // The date moves to 1 January and the time of day to midnight.
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long currentYearStartTimeStamp = calendar.getTimeInMillis();

        // Day-of-year stays 1, so the upper bound is 1 January of the next year at midnight.
        // Called in year N, the window runs one calendar year, from year N into year N+1.
        calendar.set(Calendar.YEAR , calendar.get(Calendar.YEAR) + 1);
        long nextYearEndTimeStamp = calendar.getTimeInMillis();

        // Nothing is stored here; the caller saves the result with insertHolidayInLocalDB.
        return melvodorWebService.getHolidaysList(currentYearStartTimeStamp, nextYearEndTimeStamp);
    }

    public Observable<PagedList<Holiday>> getHolidaysListPagination(String searchTxt) {

        // The search text goes straight to the DAO query; no date window is applied here, unlike
        // the API fetch.
        return (new RxPagedListBuilder<>(holidayDayDao.getHolidaysListPagination(searchTxt), pagedListConfig).buildObservable());
    }

    public void insertHolidayInLocalDB(List<Holiday> saveList) {
        // Writes go through the DAO's updateHolidays, which decides how existing rows are treated.
        holidayDayDao.updateHolidays(saveList);
    }
}
