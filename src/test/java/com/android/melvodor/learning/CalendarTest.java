package com.android.melvodor.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.melvodor.data.local.entity.events.BirthDayAndSchedulesList;
import com.android.melvodor.data.local.entity.events.Birthday;
import com.android.melvodor.data.local.entity.events.Holiday;
import com.android.melvodor.data.local.entity.events.Schedule;
import com.android.melvodor.data.repositories.events.BirthDayRepository;
import com.android.melvodor.viewmodel.ContactsViewModel;
import com.android.melvodor.viewmodel.events.EventsViewModel;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;

/** Job 40 (calendar) and job 20 (birthday wish) through EventsViewModel, its repositories, Room and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Test
    public void calendarStoresTheDaysEventsAndListsThemFromRoom() {
        SignIn.as("asha@acme.example", "asha-pass-1");
        EventsViewModel events = new EventsViewModel(RuntimeEnvironment.getApplication());
        events.initializeViewModel();
        long tomorrow = DateTime.now().plusDays(1).withTimeAtStartOfDay().getMillis();

        BirthDayAndSchedulesList day = events.fetchEventsListFromApi(tomorrow).blockingGet();
        events.insertEventsInLocal(day).subscribeOn(Schedulers.io()).blockingAwait();
        events.insertHolidaysInLocal(events.fetchHolidaysListFromApi().blockingGet()).subscribeOn(Schedulers.io()).blockingAwait();

        List<Schedule> schedules = Rx.firstPage(events.getSchedulesListPagination("%%", tomorrow));
        assertEquals(1, schedules.size());
        assertEquals("Area review", schedules.get(0).topic);
        List<Holiday> holidays = Rx.firstPage(events.getHolidaysListPagination("%day%"));
        assertEquals(1, holidays.size());
        assertEquals("Founders' day", holidays.get(0).holidaytopic);
    }

    @Test
    public void wishingAColleagueMarksTheirBirthdayWished() {
        SignIn.as("asha@acme.example", "asha-pass-1");
        ContactsViewModel contacts = new ContactsViewModel(RuntimeEnvironment.getApplication());
        contacts.initVieModel();
        contacts.insertContacts(contacts.getAllUsers().blockingGet().userList).subscribeOn(Schedulers.io()).blockingAwait();
        EventsViewModel events = new EventsViewModel(RuntimeEnvironment.getApplication());
        events.initializeViewModel();
        DateTime ravisBirthday = DateTime.now().plusDays(3).withTimeAtStartOfDay();
        events.insertEventsInLocal(events.fetchEventsListFromApi(ravisBirthday.getMillis()).blockingGet())
                .subscribeOn(Schedulers.io()).blockingAwait();
        Calendar day = ravisBirthday.toGregorianCalendar();

        List<Birthday> birthdays = Rx.firstPage(events.getBirthdaysListPagination("%%",
                day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)));
        assertEquals(1, birthdays.size());
        Birthday ravi = birthdays.get(0);
        assertEquals("Ravi", ravi.birthdayOwner.firstName);
        assertFalse(ravi.isWished);

        String answer = events.birthdayWishRequest(ravi, "Happy birthday!").blockingGet();
        assertTrue(answer, answer.contains("\"statusCode\":1"));
        BirthDayAndSchedulesList again = events.fetchEventsListFromApi(ravisBirthday.getMillis()).blockingGet();
        assertTrue(again.birthDayList.get(0).isWished);
    }

    @Test
    public void aBirthdayWishedOnTheDeviceStaysWishedWhenTheDayIsFetchedAgain() {
        SignIn.as("ravi@acme.example", "ravi-pass-1");
        ContactsViewModel contacts = new ContactsViewModel(RuntimeEnvironment.getApplication());
        contacts.initVieModel();
        contacts.insertContacts(contacts.getAllUsers().blockingGet().userList).subscribeOn(Schedulers.io()).blockingAwait();
        EventsViewModel events = new EventsViewModel(RuntimeEnvironment.getApplication());
        events.initializeViewModel();
        long today = DateTime.now().withTimeAtStartOfDay().getMillis();
        events.insertEventsInLocal(events.fetchEventsListFromApi(today).blockingGet()).subscribeOn(Schedulers.io()).blockingAwait();
        Calendar day = Calendar.getInstance();
        Birthday asha = Rx.firstPage(events.getBirthdaysListPagination("%%", day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))).get(0);
        assertEquals("Asha", asha.birthdayOwner.firstName);
        asha.isWished = true;
        Rx.complete(Completable.fromAction(() -> BirthDayRepository.getInstance(RuntimeEnvironment.getApplication()).updateBirthday(asha)));

        events.insertEventsInLocal(events.fetchEventsListFromApi(today).blockingGet()).subscribeOn(Schedulers.io()).blockingAwait();
        assertTrue(Rx.firstPage(events.getBirthdaysListPagination("%%", day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))).get(0).isWished);
    }
}
