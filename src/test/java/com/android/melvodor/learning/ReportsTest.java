package com.android.melvodor.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.melvodor.data.local.entity.report.MobileSurveyReport;
import com.android.melvodor.data.local.entity.report.ProcessReport;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.model.MelvodorNotificationSettingRequest;
import com.android.melvodor.report.landingpage.model.QuickAccessRequest;
import com.android.melvodor.viewmodel.reports.ReportsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Jobs 38 (reports) and 39 (report e-mail notifications) through ReportsViewModel, Room, REQ 31/32 and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Test
    public void quickAccessAndSurveyReportsAreListedFromRoom() {
        SignIn.as("ravi@acme.example", "ravi-pass-1");
        ReportsViewModel reports = new ReportsViewModel(RuntimeEnvironment.getApplication());
        reports.initVieModel();

        List<ProcessReport> fetched = reports.fetchQuickAccessReportsList(new QuickAccessRequest()).blockingGet();
        assertFalse(fetched.isEmpty());
        for (ProcessReport report : fetched) {
            report.isQuickAccess = true;
        }
        Rx.complete(reports.insertQuickProcessReport(fetched));
        List<ProcessReport> quick = Rx.firstPage(reports.getQuickAcessProcessReportsList("%%"));
        assertEquals(fetched.size(), quick.size());
        assertEquals(fetched.get(0).processName, quick.get(0).processName);

        Rx.complete(reports.insertSurveyReport(reports.fetchSurveyReports().blockingGet()));
        List<MobileSurveyReport> surveys = Rx.firstPage(reports.getAllSurveyReportsList(1, "%%"));
        assertEquals(1, surveys.size());
        assertEquals("Staff mood", surveys.get(0).surveyName);
    }

    @Test
    public void reportMailSettingsAreSavedAndReadBack() {
        SignIn.as("ravi@acme.example", "ravi-pass-1");
        MelvodorNotificationSettingRequest save = new MelvodorNotificationSettingRequest();
        save.requestType = 31;
        save.reportId = 41;
        save.notificationSettingString = "{\"cemail\":true,\"ccondition\":2,\"cvalue\":80,\"iemail\":false,\"ivalue\":1}";
        assertEquals(MelvodorRequestQueclient.STATUS_COMPLETE, Legacy.send(save));
        MelvodorNotificationSettingRequest read = new MelvodorNotificationSettingRequest();
        read.requestType = 32;
        read.reportId = 41;
        assertEquals(MelvodorRequestQueclient.STATUS_COMPLETE, Legacy.send(read));
    }

    @Test
    public void theReportPagesKeepTheirTypeWhenTheScreenIsMadeAgain() {
        SignIn.as("ravi@acme.example", "ravi-pass-1");
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> screen =
                org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.android.melvodor.fragment.ReportPageFragment(1), "reports").commitNow();
        // As after a rotation: the system makes the fragment again from its class and arguments.
        screen.recreate();
        androidx.fragment.app.Fragment again = screen.get().getSupportFragmentManager().findFragmentByTag("reports");
        com.google.android.material.tabs.TabLayout tabs = again.getView().findViewById(com.melvodor.wooqertalk.R.id.tab_layout);
        assertEquals("Assigned", String.valueOf(tabs.getTabAt(0).getText()));
    }
}
