/*
 * A view model for calendar events: it serves schedules, birthdays and holidays as paged lists,
 * fetches events and holidays from the API, writes them to the local database and sends birthday
 * wishes. Each method after the constructor goes through a repository field, and those fields are
 * set only by initializeViewModel, so that call must come first. fetchEventsListFromApi yields the
 * same BirthDayAndSchedulesList type that insertEventsInLocal takes. fetchHolidaysListFromApi
 * likewise yields the holiday list that insertHolidaysInLocal takes.
 */
package com.android.melvodor.viewmodel.events;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.paging.PagedList;

import com.android.melvodor.data.AppExecutors;
import com.android.melvodor.data.local.entity.events.BirthDayAndSchedulesList;
import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.data.local.entity.events.Holiday;
import com.android.melvodor.data.local.entity.events.Schedule;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.data.repositories.events.BirthDayRepository;
import com.android.melvodor.data.repositories.events.HolidayRepository;
import com.android.melvodor.data.repositories.events.ScheduleRepository;
import com.android.melvodor.data.repositories.social.TalkRepository;
import com.android.melvodor.model.MelvodorTalkRequest;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class EventsViewModel extends AndroidViewModel {


    /**
     * These repository fields are null until initializeViewModel runs, and any method called
     * before then throws a NullPointerException.
     */
    private ScheduleRepository scheduleRepository;
    private BirthDayRepository birthDayRepository;
    private HolidayRepository holidayRepository;
    private TalkRepository talkRepository;
    private Application application;
    private Organization organization;

    public EventsViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        // The cast throws ClassCastException unless the app's Application is a MelvodorApplication.
        // The organization is read once here, so later changes to it on the application are not
        // seen; birthdayWishRequest reads its name.
        organization = ((MelvodorApplication) application).getOrganization();
    }

    public void initializeViewModel(){
        // The executors singleton is requested before the repositories, and its return value is
        // not kept.
        AppExecutors.getInstance();
        this.scheduleRepository = ScheduleRepository.getInstance(application);
        this.birthDayRepository = BirthDayRepository.getInstance(application);
        this.holidayRepository = HolidayRepository.getInstance(application);
        this.talkRepository = TalkRepository.getInstance(application);
    }

    public Observable<PagedList<Schedule>> getSchedulesListPagination(String date , long storeUserId){
      return  scheduleRepository.getSchedulesListPagination(date ,storeUserId);
    }

    public Observable<PagedList<Birthday>> getBirthdaysListPagination(String date ,int month, int storeUserId){
        return  birthDayRepository.getBirthdaysListPagination(date ,month, storeUserId);
    }


    public Observable<PagedList<Holiday>> getHolidaysListPagination(String date ){
        return  holidayRepository.getHolidaysListPagination(date);
    }

    /**
     * The schedules and birthdays come back together in one object, which can be passed unchanged
     * to insertEventsInLocal.
     */
    public Single<BirthDayAndSchedulesList> fetchEventsListFromApi(long storeUserId){
        return scheduleRepository.getBirthDayAndScheduleList(storeUserId);
    }

    public Single<List<Holiday>> fetchHolidaysListFromApi(){
        return holidayRepository.fetchHolidaysListFromApi();
    }

    public Completable insertEventsInLocal(BirthDayAndSchedulesList birthDayAndSchedulesList){
        // Nothing is written until the Completable is subscribed, and no scheduler is set, so the
        // inserts run on whatever thread subscribes. Schedules go in before birthdays, so if the
        // schedule insert throws, the birthday insert does not run and the error is emitted
        // instead.
        return Completable.fromAction(() -> {
            scheduleRepository.insertScheduleInLocalDB(birthDayAndSchedulesList.scheduleList);
            birthDayRepository.insertBirthDayInLocalDB(birthDayAndSchedulesList.birthDayList);
        });
    }

    public Completable insertHolidaysInLocal(List<Holiday> holidays){
        // The insert is deferred in the same way: it runs on the subscribing thread, at
        // subscription time.
        return Completable.fromAction(() -> {
            holidayRepository.insertHolidayInLocalDB(holidays);
        });
    }

    /**
     * The talk key is "&si=" followed by the birthday owner's store user id, so an owner with id
     * 42 gives "&si=42". The repository receives the owner's id, false, the wish and private flags
     * (both set to true above), the text and the current time in milliseconds.
     */
    public Single<String> birthdayWishRequest(Birthday userBirthday, String talkText){
        MelvodorTalkRequest melvodorTalkRequest = new MelvodorTalkRequest();
        String talkKey = "&si=" + userBirthday.birthdayOwner.storeUserId;
        melvodorTalkRequest.orgName = organization.name;
        melvodorTalkRequest.isPrivateTalk = true;
        melvodorTalkRequest.storeUserId = talkKey;
        melvodorTalkRequest.talkComment = talkText;
        melvodorTalkRequest.isBirthdayWish = true;
        melvodorTalkRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_NEW_TALK;

        return talkRepository.birthdayWish(userBirthday.birthdayOwner.storeUserId, false,
                melvodorTalkRequest.isBirthdayWish , melvodorTalkRequest.isPrivateTalk,talkText,System.currentTimeMillis());
    }
    /**
     * The update starts at once on the io scheduler and returns before it runs. The caller gets no
     * completion signal; success and failure are both only logged, on the main thread, through
     * WLogger.e.
     */
    public void updateBirthday(Birthday birthday) {
        Completable.fromAction(() -> {
            birthDayRepository.updateBirthday(birthday);
        }).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    WLogger.e(this,"update Birthday is completed ");
                }, throwable -> {
                    WLogger.e(this,"update Birthday is Failed , "+ throwable.getMessage());

                });
    }

}
