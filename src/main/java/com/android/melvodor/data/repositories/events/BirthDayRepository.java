/*
 * Serves birthday lists from the local database, filtered by today's month and day and by the
 * logged-in user's store user id, and writes birthday lists and single birthdays back through the
 * same DAO. One shared instance is built on first request. Its store user id and paging setup are
 * fixed when it is built, so a different logged-in user is only picked up after
 * resetBirthDayRepository builds a new one. Callers subscribe to the returned Flowable or
 * Observable to receive rows.
 */
package com.android.melvodor.data.repositories.events;

import android.content.Context;

import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.dao.events.BirthDayDao;
import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.util.WLogger;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Calendar;
import java.util.List;

public class BirthDayRepository {

    private static BirthDayRepository sInstance;
    private Context context;
    private AppExecutors executor;
    private MelvodorWebService melvodorWebService;
    //Local access
    private BirthDayDao birthDayDao;
    private PagedList.Config pagedListConfig;
    private long currentLoggedInUserStoreUserID;

    public BirthDayRepository(Context context) {

        this.context = context;
        executor = AppExecutors.getInstance();
        MelvodorDatabase melvodorDatabase = MelvodorDatabase.getDatabase(context);
        melvodorWebService = MelvodorApiManager.getMelvodorWebService(context);

        birthDayDao = melvodorDatabase.birthDayDao();
        // Pages hold 50 rows and loading starts when the reader is within 100 rows of the end;
        // with placeholders on, the list reports its full size and holds null for rows not yet
        // loaded.
        pagedListConfig = (new PagedList.Config.Builder()).setEnablePlaceholders(true).
                setPrefetchDistance(100).
                setPageSize(50).build();

        // Read only here, so every query of this instance uses the user who was logged in when it
        // was built.
        currentLoggedInUserStoreUserID = ((MelvodorApplication) context.getApplicationContext()).userSession.getStoreUserId();
        WLogger.e(this, "Current Logggedin StoreUserId is  - " +currentLoggedInUserStoreUserID);
    }

    public static BirthDayRepository getInstance(Context context) {

        // Only the first caller's context builds the instance; contexts passed on later calls are
        // ignored.
        synchronized (BirthDayRepository.class) {
            if (sInstance == null) {

                sInstance = new BirthDayRepository(context);
            }
        }
        return sInstance;
    }

    public static BirthDayRepository resetBirthDayRepository(Context context) {
        // Always builds a fresh instance that re-reads the store user id; references handed out
        // earlier still point at the old instance.
        sInstance = new BirthDayRepository(context);
        return sInstance;
    }

    public Flowable<List<Birthday>> getBirthDaysList(boolean birthDaysNotWished) {

        WLogger.e(this, "currentLoggedInUserStoreUserID is - " +currentLoggedInUserStoreUserID);
        // Uses the device's default time zone, so "today" follows the phone clock; on 14 March the
        // DAO gets month 2 and date 14.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH); // 0 to 11
        int date = calendar.get(Calendar.DAY_OF_MONTH);

        // True selects the DAO query for birthdays not yet wished; false returns every birthday
        // for the same day and user.
        if (birthDaysNotWished) {
            return birthDayDao.getBirthDaysListWithoutWished(month, date, currentLoggedInUserStoreUserID);
        }

        return birthDayDao.getBirthDaysList(month, date, currentLoggedInUserStoreUserID);
    }

    public Observable<PagedList<Birthday>> getBirthdaysListPagination(String searchTxt, int offset, int rowPerPage) {
        WLogger.d(BirthDayRepository.this, "Fetching bdays from local  : " + offset + " - " + rowPerPage);
        // offset and rowPerPage go into the DAO query itself, while the PagedList config
        // separately controls how pages are loaded from that source.
        return (new RxPagedListBuilder<>(birthDayDao.getBirthDaysListPagination(offset, rowPerPage, searchTxt, currentLoggedInUserStoreUserID), pagedListConfig).buildObservable());
    }

    public void insertBirthDayInLocalDB(List<Birthday> birthDayList) {
        // The list is written by the DAO's updateBirthdays, whose conflict rules are set there.
        birthDayDao.updateBirthdays(birthDayList);
    }

    public void updateBirthday(Birthday birthday) {
        // A single birthday is written with the DAO's insert, not with updateBirthdays.
        birthDayDao.insert(birthday);
    }
}
