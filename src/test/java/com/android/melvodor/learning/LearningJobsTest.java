package com.android.melvodor.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;

import com.android.melvodor.ChapterDetailViewFragment;
import com.android.melvodor.DetailedSurveyReport.Models.SurveyMcqAnswer;
import com.android.melvodor.DetailedSurveyReport.SurveyDetailActivity;
import com.android.melvodor.MelvodorHomeScreen;
import com.android.melvodor.MelvodorReportTalk;
import com.android.melvodor.ModuleReportDetailActivity;
import com.android.melvodor.data.local.ResponseEntities.module.ModuleResponse;
import com.android.melvodor.data.local.entity.module.Module;
import com.android.melvodor.data.local.entity.module.ModuleChapter;
import com.android.melvodor.fragment.SurveyDetailFragment;
import com.android.melvodor.http.MelvodorHttpService;
import com.android.melvodor.model.SurveyModel;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.processDetail.ProcessPreviewFragment;
import com.android.melvodor.testing.StandInServer;
import com.android.melvodor.viewmodel.modules.ModulesViewModel;
import com.android.melvodor.viewmodel.reports.ReportsViewModel;
import com.android.melvodor.views.CustomVideoView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Jobs 29 (chapter complete), 31 (take a survey), 38 (module and survey report screens) and 39 (talk about a report) through the app's screens and workers. */
@RunWith(RobolectricTestRunner.class)
public class LearningJobsTest {

    private static final long MODULE = 91;
    private static final long GREETING = 92;
    private static final long SURVEY = 96;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MelvodorApplication app;

    @Before
    public void deviceIsOnline() {
        // WorkManager keeps its instance in static fields; each test has a new application.
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        // So do its constraint trackers, which would otherwise watch an earlier test's network.
        Trackers.setInstance(null);
        app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        // The network is up and validated, which WorkManager's "connected" constraint asks for.
        StandInServer.networkUp(app);
        // The provider the manifest declares for Picasso (the home screen's images), as the system starts it.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
    }

    /** Waits for the condition while running the request services the screens start, as the system would. */
    private void serve(String what, BooleanSupplier condition) {
        StandInServer.await(what, 30, () -> {
            Intent started;
            while ((started = shadowOf(app).getNextStartedService()) != null) {
                if (MelvodorHttpService.class.getName().equals(started.getComponent().getClassName())) {
                    Robolectric.buildService(MelvodorHttpService.class, started).create().startCommand(0, 1);
                }
            }
            return condition.getAsBoolean();
        });
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    /** The text of the view with that id in the list's row at that position. */
    private static String rowText(RecyclerView rows, int position, int id) {
        layOut(rows);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static Fragment top(ProcessActivity activity) {
        List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        return list.get(list.size() - 1);
    }

    /** The screen the home screen's navigation shows now. */
    private static Fragment shown(MelvodorHomeScreen home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.main_content).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** What the module list and chapter list screens leave in Room before a chapter is opened. */
    private void storeAssignedModule() {
        ModulesViewModel modules = new ModulesViewModel(app);
        modules.initVieModel();
        ModuleResponse response = modules.fetchAssignedModules().blockingGet();
        for (Module module : response.modules) {
            module.isAssigned = true;
        }
        Rx.complete(modules.updateModulesList(response.moduleIds, response.modules, false));
        Rx.complete(modules.insertOrUpdateModuleChapters(modules.getAssignedModuleDetails(MODULE).blockingGet(), true));
    }

    /**
     * Stores the assigned module with Greeting (a PDF) downloaded, as the chapter list's download listener leaves it,
     * and opens Greeting as a tap on it in the chapter list does.
     */
    private void openDownloadedGreeting(MelvodorHomeScreen home, boolean commentAllowed) throws Exception {
        storeAssignedModule();
        ModulesViewModel modules = new ModulesViewModel(app);
        modules.initVieModel();
        for (ModuleChapter c : modules.getAssignedModuleDetails(MODULE).blockingGet().chapters) {
            if (c.chapterId != GREETING) continue;
            c.isFileDownloaded = true;
            c.localFilePath = folder.newFile("greeting.pdf").getPath();
            c.isCommentAllowed = commentAllowed;
            Rx.complete(modules.updateModuleChapter(c));
        }
        Bundle chapter = new Bundle();
        chapter.putInt("module_type", 0);
        chapter.putLong(ChapterDetailViewFragment.parameterKeyModuleChapterId, GREETING);
        chapter.putLong(ChapterDetailViewFragment.parameterKeyModuleId, MODULE);
        chapter.putBoolean(ChapterDetailViewFragment.parameterKeyIsDirectOpen, false);
        Navigation.findNavController(home, R.id.main_content).navigate(R.id.chapter_detail_view, chapter);
    }

    @Test
    public void aChapterMarkedCompleteReachesTheServerAndTheModuleReport() throws Exception {
        Intent next = SignIn.as("asha@acme.example", "asha-pass-1");
        MelvodorHomeScreen home = Robolectric.buildActivity(MelvodorHomeScreen.class, next).setup().get();
        // Comments off, as after its owner's untick: the screen then offers no comment box.
        openDownloadedGreeting(home, false);
        StandInServer.await("the chapter", 20, () -> shown(home) instanceof ChapterDetailViewFragment
                && ((ChapterDetailViewFragment) shown(home)).modulesViewModel.moduleChapter != null);
        ChapterDetailViewFragment screen = (ChapterDetailViewFragment) shown(home);
        // A PDF chapter offers "Mark as complete" as soon as it opens.
        StandInServer.await("Mark as complete", 20, () -> screen.getView().findViewById(R.id.markCompleteLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.getView().findViewById(R.id.commentParentLayout).getVisibility());
        // The chapter's questions, fetched as it opens, lay the screen out again when they come (the completion hidden).
        StandInServer.await("the chapter's questions", 20, () -> org.robolectric.shadows.ShadowLog.getLogsForTag("MelvodorSurveyDetailFragment")
                .stream().anyMatch(log -> log.msg.startsWith("Chapter Question")));
        screen.getView().findViewById(R.id.markCompleteLayout).performClick();
        StandInServer.await("the completion on the screen", 10, () -> screen.getView().findViewById(R.id.chapterCompletedLayout).getVisibility() == View.VISIBLE);

        // The worker the screen queued posts the completion; the module's report then counts it (1 of 2 assignees).
        ModulesViewModel modules = new ModulesViewModel(app);
        modules.initVieModel();
        StandInServer.await("the completion on the server", 30, () -> {
            for (ModuleChapter c : modules.getAssignedModuleDetails(MODULE).blockingGet().chapters) {
                if (c.chapterId == GREETING) return c.isCompleted;
            }
            return false;
        });
        ModuleReportDetailActivity.startModuleReportDetailActivity(home, MODULE, "Customer service basics");
        Intent report = shadowOf(app).getNextStartedActivity();
        ModuleReportDetailActivity detail = Robolectric.buildActivity(ModuleReportDetailActivity.class, report).setup().get();
        RecyclerView rows = detail.findViewById(R.id.chapterList);
        serve("the module report", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("Greeting", rowText(rows, 0, R.id.chapterName));
        assertEquals("1", rowText(rows, 0, R.id.visits));
        assertEquals("0", rowText(rows, 1, R.id.visits));
    }

    /** Job 29: a PDF chapter open when the screen turns still offers "Mark as complete" afterwards. */
    @Test
    public void aChapterStillOffersMarkAsCompleteAfterTheScreenTurns() throws Exception {
        Intent next = SignIn.as("asha@acme.example", "asha-pass-1");
        ActivityController<MelvodorHomeScreen> controller = Robolectric.buildActivity(MelvodorHomeScreen.class, next).setup();
        openDownloadedGreeting(controller.get(), true);
        StandInServer.await("Mark as complete", 20, () -> shown(controller.get()) instanceof ChapterDetailViewFragment
                && shown(controller.get()).getView().findViewById(R.id.markCompleteLayout).getVisibility() == View.VISIBLE);
        controller.recreate();
        Fragment turned = shown(controller.get());
        assertEquals(View.VISIBLE, turned.getView().findViewById(R.id.markCompleteLayout).getVisibility());
    }

    /** Job 30: the report icon of a module the user owns, in the module list, opens that module's report. */
    @Test
    public void anOwnedModulesReportIconOpensThatModulesReport() {
        SignIn.as("ravi@acme.example", "ravi-pass-1");
        // The modules tab's owned page; ContactSelectActivity hosts the list with its extras.
        Intent owned = new Intent(app, com.android.melvodor.ContactSelectActivity.class)
                .putExtra(com.android.melvodor.fragment.ListViewBaseFragment.frgamentTypeBundleKey, com.android.melvodor.fragment.ListViewBaseFragment.fragmentTypeModule)
                .putExtra(com.android.melvodor.fragment.ListViewBaseFragment.ParameterKeyModuleType, 0);
        RecyclerView modules = Robolectric.buildActivity(com.android.melvodor.ContactSelectActivity.class, owned).setup().get().findViewById(R.id.listview);
        serve("ravi's module", () -> modules.getAdapter() != null && modules.getAdapter().getItemCount() == 1);
        layOut(modules);
        modules.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moduleReportsIcon).performClick();
        ModuleReportDetailActivity report = Robolectric.buildActivity(ModuleReportDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView chapters = report.findViewById(R.id.chapterList);
        serve("the module's report", () -> chapters.getAdapter().getItemCount() == 2);
        assertEquals("Greeting", rowText(chapters, 0, R.id.chapterName));
    }

    /** Job 28: a chapter downloaded from its row's icon is stored as that chapter's PDF, though the row shows another chapter when it ends. */
    @Test
    public void aChapterDownloadedFromItsRowIsStoredForThatChapter() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.DATA.toPath()), "UTF-8")).getAsJsonObject();
        data.getAsJsonArray("organisations").get(0).getAsJsonObject().getAsJsonArray("modules").get(0).getAsJsonObject()
                .getAsJsonArray("chapters").get(0).getAsJsonObject().addProperty("downloadable", true);
        File copy = folder.newFile("data.json");
        Files.write(copy.toPath(), data.toString().getBytes("UTF-8"));
        SignIn.as(copy, "asha@acme.example", "asha-pass-1");
        // The device's storage is mounted and the app may write to it, where downloads go.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        storeAssignedModule();
        Intent list = new Intent(app, com.android.melvodor.ContactSelectActivity.class)
                .putExtra(com.android.melvodor.fragment.ListViewBaseFragment.frgamentTypeBundleKey, com.android.melvodor.fragment.ListViewBaseFragment.fragmentTypeModuleChapter)
                .putExtra(com.android.melvodor.fragment.ListViewBaseFragment.ParameterKeyModuleId, MODULE)
                .putExtra(com.android.melvodor.fragment.ListViewBaseFragment.ParameterKeyModuleType, 1);
        RecyclerView rows = Robolectric.buildActivity(com.android.melvodor.ContactSelectActivity.class, list).setup().get().findViewById(R.id.listview);
        serve("the chapters", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        layOut(rows);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.chapter_file_download_icon).performClick();
        // The list is scrolled on and the row is used for the other chapter (Quiz) before the download ends.
        rows.getAdapter().bindViewHolder(row, 1);
        ModulesViewModel modules = new ModulesViewModel(app);
        modules.initVieModel();
        StandInServer.await("the download", 30, () -> modules.getModuleChapterByIdFlowable(GREETING).blockingFirst().isFileDownloaded
                || modules.getModuleChapterByIdFlowable(93).blockingFirst().isFileDownloaded);
        ModuleChapter greeting = modules.getModuleChapterByIdFlowable(GREETING).blockingFirst();
        assertEquals(true, greeting.isFileDownloaded);
        assertEquals(MODULE + "-" + GREETING + ".pdf", new File(greeting.localFilePath).getName());
        assertFalse(modules.getModuleChapterByIdFlowable(93).blockingFirst().isFileDownloaded);
    }

    @Test
    public void aTalkAboutAReportGoesToTheChosenAssignees() {
        Intent next = SignIn.as("ravi@acme.example", "ravi-pass-1");
        // The home screen's console answer tells the app who the user is in this organisation.
        Robolectric.buildActivity(MelvodorHomeScreen.class, next).setup();
        StandInServer.await("the home screen's console", 40, () -> app.userSession.getStoreUserId() != 0);
        assertEquals(app.getOrganization().name, 1002, app.userSession.getStoreUserId());
        MelvodorReportTalk talk = Robolectric.buildActivity(MelvodorReportTalk.class,
                new Intent(app, MelvodorReportTalk.class).putExtra("reportId", 61L)).setup().get();
        serve("the report's assignees", () -> talk.mProcessAssignees != null);
        assertEquals("Store opening checklist", talk.mProcessAssignees.processName);
        // Nobody filled it today; ravi owns it, so neither "filled" nor "owner" is offered.
        assertEquals(View.GONE, talk.findViewById(R.id.filledLayout).getVisibility());
        assertEquals(View.GONE, talk.findViewById(R.id.ownerLayout).getVisibility());
        assertEquals(3, talk.mProcessAssignees.notFilledUser.size());
        talk.findViewById(R.id.notFilledLayout).performClick();
        ((EditText) talk.findViewById(R.id.talkBody)).setText("Please fill it before ten.");
        talk.findViewById(R.id.wooqLayout).performClick();
        serve("the talk posted", talk::isFinishing);
    }

    @Test
    public void aSurveyTakenOnItsScreensIsCountedInItsReport() throws Exception {
        // ravi owns the survey; here he is also asked to take it.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.DATA.toPath()), "UTF-8")).getAsJsonObject();
        data.getAsJsonArray("organisations").get(0).getAsJsonObject().getAsJsonArray("surveys").get(0).getAsJsonObject()
                .getAsJsonArray("assignees").add(1002);
        File copy = folder.newFile("data.json");
        Files.write(copy.toPath(), data.toString().getBytes("UTF-8"));
        Intent next = SignIn.as(copy, "ravi@acme.example", "ravi-pass-1");
        MelvodorHomeScreen home = Robolectric.buildActivity(MelvodorHomeScreen.class, next).setup().get();
        // What the survey list stores, then a tap on the survey.
        ModulesViewModel surveys = new ModulesViewModel(app);
        surveys.initVieModel();
        Rx.complete(surveys.insertSurveysList(surveys.getSurveyList().blockingGet().modules));
        Bundle survey = new Bundle();
        survey.putLong(SurveyDetailFragment.KeySurveyModuleID, SURVEY);
        Navigation.findNavController(home, R.id.main_content).navigate(R.id.survey_detail, survey);
        StandInServer.await("the survey screen", 20, () -> shown(home) instanceof SurveyDetailFragment
                && shown(home).getView().findViewById(R.id.loadingView).getVisibility() != View.VISIBLE);
        shown(home).getView().findViewById(R.id.takeSurveyButton).performClick();
        StandInServer.await("the survey form", 20, () -> shadowOf(app).peekNextStartedActivity() != null);
        ProcessActivity process = Robolectric.buildActivity(ProcessActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        StandInServer.await("the questions", 20, () -> process.findViewById(R.id.checklistRecycleView) != null
                && ((RecyclerView) process.findViewById(R.id.checklistRecycleView)).getAdapter() != null
                && ((RecyclerView) process.findViewById(R.id.checklistRecycleView)).getAdapter().getItemCount() > 0);
        RecyclerView rows = process.findViewById(R.id.checklistRecycleView);
        layOut(rows);
        RecyclerView options = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ans_list);
        layOut(options);
        options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ans_text).performClick();
        process.findViewById(R.id.nextTextview).performClick();
        StandInServer.await("the survey preview", 10, () -> top(process) instanceof ProcessPreviewFragment);
        top(process).getView().findViewById(R.id.nextTextview).performClick();

        // The submission worker posts the answers; the owner's report list and report then count them.
        ReportsViewModel reports = new ReportsViewModel(app);
        reports.initVieModel();
        StandInServer.await("the survey taken on the server", 30, () -> reports.fetchSurveyReports().blockingGet().get(0).takenCount == 1);
        SurveyModel report = new SurveyModel();
        report.setSurveyId(SURVEY);
        report.setSurveyName("Staff mood");
        report.setFrequency(0);
        SurveyDetailActivity detail = Robolectric.buildActivity(SurveyDetailActivity.class, SurveyDetailActivity.getIntent(app, report)).setup().get();
        serve("the survey report", () -> detail.getSurveyResponse() != null);
        List<SurveyMcqAnswer> answers = detail.getSurveyResponse().getData().getMobileSurveyReport().getSurveyQuestionResponses().get(0).getSurveyMcqAnswer();
        assertEquals("Fine", answers.get(1).getOptionText());
        assertEquals(1, (int) answers.get(1).getOptionCount());
        assertEquals(0, (int) answers.get(0).getOptionCount());
        assertEquals(100.0, answers.get(1).getResponsePercentage(), 0.001);
    }

    /** A survey report the system restores from its saved state (the app's process gone meanwhile) shows its page again. */
    @Test
    public void aRestoredSurveyReportShowsItsOptionsAgain() {
        SignIn.as("ravi@acme.example", "ravi-pass-1");
        SurveyModel report = new SurveyModel();
        report.setSurveyId(SURVEY);
        report.setSurveyName("Staff mood");
        report.setFrequency(0);
        Intent intent = SurveyDetailActivity.getIntent(app, report);
        ActivityController<SurveyDetailActivity> first = Robolectric.buildActivity(SurveyDetailActivity.class, intent).setup();
        serve("the survey report", () -> first.get().getSurveyResponse() != null);
        Bundle saved = new Bundle();
        first.pause().stop().saveInstanceState(saved);
        // The system keeps the state as a parcel.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle kept = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        kept.setClassLoader(SurveyDetailActivity.class.getClassLoader());
        SurveyDetailActivity again = Robolectric.buildActivity(SurveyDetailActivity.class, intent).setup(kept).get();
        RecyclerView options = again.findViewById(R.id.recycler_view);
        assertEquals("Good", rowText(options, 1, R.id.question_text));
        assertEquals("0.0 %", rowText(options, 1, R.id.question_percent));
    }

    @Test
    public void reportScreensShowWhatTheServerRefusesAndSendNoEmptyTalk() {
        MelvodorHomeScreen home = Robolectric.buildActivity(MelvodorHomeScreen.class, SignIn.as("ravi@acme.example", "ravi-pass-1")).setup().get();
        // A module with no report: the list gives way to the "no reports" line.
        ModuleReportDetailActivity.startModuleReportDetailActivity(home, 999, "Gone");
        ModuleReportDetailActivity module = Robolectric.buildActivity(ModuleReportDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView noReport = module.findViewById(R.id.noResponseView);
        serve("the module report refused", () -> noReport.getText().length() > 0);
        assertEquals(app.getString(R.string.no_reports_available), noReport.getText().toString());
        assertEquals(View.VISIBLE, noReport.getVisibility());
        assertEquals(View.GONE, module.findViewById(R.id.chapterList).getVisibility());

        // A survey report the server has not got: no pages, the empty-report line.
        SurveyModel unknown = new SurveyModel();
        unknown.setSurveyId(999);
        unknown.setSurveyName("Gone");
        SurveyDetailActivity survey = Robolectric.buildActivity(SurveyDetailActivity.class, SurveyDetailActivity.getIntent(app, unknown)).setup().get();
        TextView alert = survey.findViewById(R.id.alert_message);
        serve("the survey report refused", () -> alert.getText().length() > 0);
        assertEquals(View.VISIBLE, alert.getVisibility());
        assertEquals(app.getString(R.string.empty_survey_detail), alert.getText().toString());

        // A report whose assignees cannot be had: the screen says so and sends nothing.
        MelvodorReportTalk refused = Robolectric.buildActivity(MelvodorReportTalk.class,
                new Intent(app, MelvodorReportTalk.class).putExtra("reportId", 999L)).setup().get();
        serve("the assignees refused", () -> app.getString(R.string.unable_fetch_assignee).equals(ShadowToast.getTextOfLatestToast()));
        refused.findViewById(R.id.wooqLayout).performClick();
        // With the assignees known, an empty message is not posted.
        MelvodorReportTalk talk = Robolectric.buildActivity(MelvodorReportTalk.class,
                new Intent(app, MelvodorReportTalk.class).putExtra("reportId", 61L)).setup().get();
        serve("the report's assignees", () -> talk.mProcessAssignees != null);
        talk.findViewById(R.id.wooqLayout).performClick();
        assertEquals(app.getString(R.string.type_message), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    /** A talk's video set up on the player before its controls are found is given its path, so a tap on play plays it. */
    @Test
    public void aTalkVideoSetUpOnThePlayerIsGivenItsPath() {
        CustomVideoView player = new CustomVideoView(app);
        player.initializeTalkVideoView(null, "https://acme.example/talk.mp4", ImageLoader.getInstance());
        assertEquals("https://acme.example/talk.mp4", shadowOf(player.mVideoView).getVideoURIString());
    }
}
