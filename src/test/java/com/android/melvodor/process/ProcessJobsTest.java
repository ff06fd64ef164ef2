package com.android.melvodor.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.MelvodorLoginActivity;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationCoverage;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.repositories.process.EvaluationInfoRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.testing.StandInServer;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import io.reactivex.schedulers.Schedulers;

import org.junit.Rule;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationSubSection;
import com.android.melvodor.data.local.entity.process.evaluation.question.EvaluationEvidence;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import android.content.ComponentName;
import android.content.IntentFilter;
import org.robolectric.shadows.ShadowDialog;
import com.android.melvodor.BarcodeScannerActivity;
import com.google.android.gms.vision.barcode.Barcode;
import com.android.melvodor.processDetail.ProcessFillFragment;
import com.android.melvodor.data.local.ResponseEntities.process.Todo;
import com.android.melvodor.viewmodel.evaluation.TodoAndGroupViewModel;
import com.android.melvodor.EvaluationRecordPreviewActivity;
import com.android.melvodor.MelvodorOrganizationListActivity;
import com.android.melvodor.http.MelvodorHttpService;
import androidx.work.impl.WorkManagerImpl;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.entity.process.evaluation.question.SubmissionMetaData;
import com.android.melvodor.http.workers.SyncWorker;
import io.reactivex.Single;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.util.ReflectionHelpers;
import org.junit.rules.TemporaryFolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.fail;
import androidx.lifecycle.ViewModelProviders;
import com.android.melvodor.processDetail.ProcessAssignFragment;
import com.android.melvodor.processDetail.ProcessSummaryFragment;
import com.android.melvodor.util.Expression;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import com.android.melvodor.adapters.ProcessPeriodicityAdapter;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodDetails;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationPeriodicity;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The process jobs through the app's own screens, view models, Room and workers against the stand-in: 32 fill and submit
 * (with 35's camera photo uploaded first), 33 the answer helpers (not-applicable list, last time's non-compliant answers),
 * 34 a barcode scanned into an answer, 37 review and approve a filled record; the audit score and score formula rules.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessJobsTest {

    private static final long CHECKLIST = 61;
    private static final long AUDIT = 62;

    @Rule
    public StandInServer server = new StandInServer();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MelvodorApplication app;

    /** Signs the user in through the login screen, as the launcher sends to it. */
    private void signIn(String user, String password) {
        app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        Activity login = Robolectric.buildActivity(MelvodorLoginActivity.class, new Intent(app, MelvodorLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.userNameET)).setText(user);
        ((EditText) login.findViewById(R.id.passwordET)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        Intent[] next = new Intent[1];
        StandInServer.await("sign-in of " + user, 30, () -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        if (MelvodorOrganizationListActivity.class.getName().equals(next[0].getComponent().getClassName())) {
            // A user of two organisations picks the first (acme).
            Activity list = Robolectric.buildActivity(MelvodorOrganizationListActivity.class, next[0]).setup().get();
            RecyclerView orgs = list.findViewById(R.id.org_listView);
            layOut(orgs);
            orgs.findViewHolderForAdapterPosition(0).itemView.performClick();
            StandInServer.await("the organisation chosen", 30, () -> {
                Intent home = shadowOf(app).getNextStartedActivity();
                return home != null && home.getComponent() != null;
            });
        }
        assertEquals("acme", app.getOrganization().name);
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    /** Picks the option at that index in the question row at the given position of the fill list. */
    private static void pick(RecyclerView rows, int position, int option) {
        layOut(rows);
        RecyclerView options = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ans_list);
        layOut(options);
        options.findViewHolderForAdapterPosition(option).itemView.findViewById(R.id.ans_text).performClick();
    }

    private static Fragment top(ProcessActivity activity) {
        java.util.List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** Fetches the form as the coverage screen does, makes today's submission for the store and opens the fill screen on it. */
    private ProcessActivity openFill(long evaluationId, long store) {
        EvaluationInfoRepository infos = EvaluationInfoRepository.getInstance(app);
        EvaluationInfo[] got = new EvaluationInfo[1];
        infos.fetchEaluationInfoFromApi(evaluationId).subscribe(i -> got[0] = i);
        StandInServer.await("the form from the server", 20, () -> got[0] != null);
        EvaluationInfo info = got[0];
        infos.updateEvaluationInfo(info, true).subscribeOn(Schedulers.io()).blockingAwait();
        // Each coverage has its own evaluation group, by which the app finds the coverage again.
        long group = 0;
        for (EvaluationCoverage coverage : info.coverages) if (coverage.coverageId == store) group = coverage.evaluationGroupId;
        MelvodorSubmission submission = EvaluationSubmissionRepository.getInstance(app).createEvaluationSubmissionRx("Today",
                evaluationId, 0, System.currentTimeMillis(), group, store, "Today",
                0, 0, 0, 0, false, 0).subscribeOn(Schedulers.io()).blockingGet();
        Intent intent = new Intent(app, ProcessActivity.class).putExtra("EntryType", 1).putExtra("submission", submission);
        ProcessActivity process = Robolectric.buildActivity(ProcessActivity.class, intent).setup().get();
        StandInServer.await("the fill screen", 20, () -> process.findViewById(R.id.checklistRecycleView) != null
                && ((RecyclerView) process.findViewById(R.id.checklistRecycleView)).getAdapter() != null
                && ((RecyclerView) process.findViewById(R.id.checklistRecycleView)).getAdapter().getItemCount() > 0);
        return process;
    }

    /**
     * Asha signed in to acme without group tasks, so the assign step hands a submission to ProcessSubmissionWorker; the
     * home screen's sync has brought the colleagues the approver is picked from.
     */
    private void signInToAcmeWithoutGroupTasks() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.DATA.toPath()), "UTF-8")).getAsJsonObject();
        data.getAsJsonArray("organisations").get(0).getAsJsonObject().addProperty("isGroupTaskEnabled", false);
        File copy = folder.newFile("data.json");
        Files.write(copy.toPath(), data.toString().getBytes("UTF-8"));
        StandInServer.start(copy);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDelegatedInstance", null);
        signIn("asha@acme.example", "asha-pass-1");
        StandInServer.networkUp(app);
        SyncWorker.constructAndStartSyncWorker(app);
        StandInServer.await("the contacts", 60, () -> Single.fromCallable(() -> MelvodorDatabase.getDatabase(app).userDao().getContactsCount())
                .subscribeOn(Schedulers.io()).blockingGet() >= 2);
    }

    /** Taps the checklist row's button (the right one is the question's correct answer). */
    private static void tap(RecyclerView rows, int position, boolean right) {
        layOut(rows);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(right ? R.id.rightButton : R.id.leftButton).performClick();
    }

    @Test
    public void aChecklistWithACameraPhotoGoesThroughTheWorkerToTheServerAndShowsAsFilled() throws Exception {
        signInToAcmeWithoutGroupTasks();
        ProcessActivity process = openFill(CHECKLIST, 1);
        RecyclerView rows = process.findViewById(R.id.checklistRecycleView);
        // A photo of the lights as evidence, taken with the device's camera app (the row shows it through Picasso,
        // whose provider the manifest declares, started as the system starts it).
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter captures = new IntentFilter("android.media.action.IMAGE_CAPTURE");
        captures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, captures);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.attachment_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cameraImageView).performClick();
        Intent capture;
        do {
            capture = shadowOf(process).getNextStartedActivityForResult().intent;
        } while (!"android.media.action.IMAGE_CAPTURE".equals(capture.getAction()));
        File[] shots = app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, shots.length);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", shots[0]);
        shadowOf(process).receiveResult(capture, Activity.RESULT_OK, null);
        tap(rows, 0, true);
        tap(rows, 1, false);
        tap(rows, 2, true);
        tap(rows, 3, true);
        process.findViewById(R.id.nextTextview).performClick();
        StandInServer.await("the checklist summary", 10, () -> top(process) instanceof ProcessSummaryFragment);
        EvaluationFillViewModel fill = ViewModelProviders.of(process).get(EvaluationFillViewModel.class);
        assertEquals(3, fill.totalScore, 0.001);
        top(process).getView().findViewById(R.id.nextTextview).performClick();
        StandInServer.await("the assign step with its one approver", 20, () -> top(process) instanceof ProcessAssignFragment
                && fill.assignee != null && fill.assignee.storeUserId == 1002);
        top(process).getView().findViewById(R.id.nextTextview).performClick();
        // The worker posts the answers; the server then lists Asha's record of today.
        EvaluationSubmissionRepository submissions = EvaluationSubmissionRepository.getInstance(app);
        long[] next = {0};
        List<SubmissionMetaData> filled = new ArrayList<>();
        StandInServer.await("today's record on the server", 30, () -> {
            if (System.currentTimeMillis() < next[0]) return false;
            next[0] = System.currentTimeMillis() + 500;
            filled.clear();
            filled.addAll(submissions.getSubmissionsForSelectedCovevrage(CHECKLIST, 41, 0, Long.MAX_VALUE).blockingGet());
            return !filled.isEmpty();
        });
        assertEquals(1, filled.size());
        assertTrue(filled.get(0).recordId > 0);
        assertTrue(process.isFinishing());
        // The photo went up first; the record names it.
        EvaluationInfo record = get(EvaluationInfoRepository.getInstance(app).getEvaluationSubmissionRecord(CHECKLIST, 41, filled.get(0).recordId, 0));
        int photos = 0;
        for (EvaluationSubSection section : record.mainSection.mainSubSections) {
            for (Question question : section.sectionQuestionParents) photos += question.questionId == 81 ? question.evidences.size() : 0;
        }
        assertEquals(1, photos);
    }

    /** Two checklists sent one after the other: the older one's notification still opens its own record. */
    @Test
    public void eachSentChecklistsNotificationOpensItsOwnRecord() throws Exception {
        signInToAcmeWithoutGroupTasks();
        android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
        for (int sent = 1; sent <= 2; sent++) {
            ProcessActivity process = openFill(CHECKLIST, sent);
            RecyclerView rows = process.findViewById(R.id.checklistRecycleView);
            for (int i = 0; i < 4; i++) tap(rows, i, true);
            process.findViewById(R.id.nextTextview).performClick();
            StandInServer.await("the checklist summary", 10, () -> top(process) instanceof ProcessSummaryFragment);
            top(process).getView().findViewById(R.id.nextTextview).performClick();
            EvaluationFillViewModel fill = ViewModelProviders.of(process).get(EvaluationFillViewModel.class);
            StandInServer.await("the assign step with its approver", 20, () -> top(process) instanceof ProcessAssignFragment && fill.assignee != null);
            top(process).getView().findViewById(R.id.nextTextview).performClick();
            int shown = sent;
            StandInServer.await("the notification of checklist " + sent, 30, () -> notifications.getActiveNotifications().length == shown);
        }
        for (android.service.notification.StatusBarNotification shown : notifications.getActiveNotifications()) {
            Intent[] opens = shadowOf(shown.getNotification().contentIntent).getSavedIntents();
            assertEquals(shown.getId(), opens[opens.length - 1].getIntExtra("notificationId", 0));
        }
    }

    /** Runs the legacy request service each time the app starts it, as the system would. */
    private void runLegacyRequests() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (MelvodorHttpService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(MelvodorHttpService.class, started).create().startCommand(0, 1);
            }
        }
    }

    /** Opens Meera's Bandra checklist of yesterday (record 601) as its notification does, and waits for its rows. */
    private RecyclerView openMeerasBandraRecord() {
        Intent intent = new Intent(app, EvaluationRecordPreviewActivity.class).putExtra("EVALID", CHECKLIST).putExtra("RECORDID", 601L)
                .putExtra("EVALGROUPID", 41L).putExtra("PERIOD", "Yesterday").putExtra("COVNAME", "Bandra");
        EvaluationRecordPreviewActivity preview = Robolectric.buildActivity(EvaluationRecordPreviewActivity.class, intent).setup().get();
        RecyclerView rows = preview.findViewById(R.id.recordPreviewRecyclerView);
        StandInServer.await("the record's non-compliant answers", 30, () -> {
            runLegacyRequests();
            return rows.getAdapter() != null;
        });
        return rows;
    }

    @Test
    public void theApproverReviewsARecordsNonCompliantAnswersAndApprovesIt() {
        signIn("ravi@acme.example", "ravi-pass-1");
        RecyclerView rows = openMeerasBandraRecord();
        // The screen opens on the non-compliant filter: only the entrance, answered No against Yes.
        assertEquals(1, rows.getAdapter().getItemCount());
        layOut(rows);
        assertTrue(texts(rows.findViewHolderForAdapterPosition(0).itemView).contains("Is the entrance clean?"));
        // The to-do list brings the request; opening it at Ravi's level and submitting approves the record.
        TodoAndGroupViewModel todo = new TodoAndGroupViewModel(app);
        todo.initializeViewModel();
        Todo list = get(todo.fetchTodoFromApi());
        assertEquals(1, list.requestList.size());
        get(todo.updateTodoAndGroupList(list, get(todo.fetchEvaluationGroupsFromApi())).toSingleDefault(true));
        Intent approve = new Intent(app, ProcessActivity.class).putExtra("IS_EVAL_RECORD", true).putExtra("REQUEST_LEVEL", 1)
                .putExtra("RequestId", 601L).putExtra("EVAL_ID", CHECKLIST).putExtra("IS_APPROVAL", true);
        ProcessActivity process = Robolectric.buildActivity(ProcessActivity.class, approve).setup().get();
        StandInServer.await("the record at Ravi's level", 20, () -> top(process) != null && top(process).getView() != null);
        // Ravi sees the filled answers, then his own question, answers Yes and submits.
        assertTrue(top(process) instanceof ProcessSummaryFragment);
        RecyclerView levels = top(process).getView().findViewById(R.id.levelRecycleView);
        layOut(levels);
        assertTrue(texts(levels.findViewHolderForAdapterPosition(0).itemView).contains("Filled by Meera Shah (Level 0)"));
        top(process).getView().findViewById(R.id.nextTextview).performClick();
        StandInServer.await("Ravi's question", 10, () -> top(process) instanceof ProcessFillFragment);
        RecyclerView mine = top(process).getView().findViewById(R.id.checklistRecycleView);
        assertEquals(1, mine.getAdapter().getItemCount());
        tap(mine, 0, true);
        top(process).getView().findViewById(R.id.nextTextview).performClick();
        StandInServer.await("the approval summary", 10, () -> top(process) instanceof ProcessSummaryFragment);
        top(process).getView().findViewById(R.id.nextTextview).performClick();
        long[] next = {0};
        StandInServer.await("the request gone from Ravi's to-do", 30, () -> {
            runLegacyRequests();
            if (System.currentTimeMillis() < next[0]) return false;
            next[0] = System.currentTimeMillis() + 500;
            return get(todo.fetchTodoFromApi()).requestList.isEmpty();
        });
    }

    /** Job 37: the approver's record, turned while its summary shows, keeps a single summary to go back from. */
    @Test
    public void theApproversRecordTurnedOnItsSummaryKeepsOneSummary() {
        signIn("ravi@acme.example", "ravi-pass-1");
        TodoAndGroupViewModel todo = new TodoAndGroupViewModel(app);
        todo.initializeViewModel();
        get(todo.updateTodoAndGroupList(get(todo.fetchTodoFromApi()), get(todo.fetchEvaluationGroupsFromApi())).toSingleDefault(true));
        Intent approve = new Intent(app, ProcessActivity.class).putExtra("IS_EVAL_RECORD", true).putExtra("REQUEST_LEVEL", 1)
                .putExtra("RequestId", 601L).putExtra("EVAL_ID", CHECKLIST).putExtra("IS_APPROVAL", true);
        ActivityController<ProcessActivity> process = Robolectric.buildActivity(ProcessActivity.class, approve).setup();
        // The screen asks for the approvers last, once it has shown the record.
        StandInServer.await("the record at Ravi's level", 20, () -> top(process.get()) instanceof ProcessSummaryFragment
                && !ViewModelProviders.of(process.get()).get(EvaluationFillViewModel.class).approversListFilteredBasedOnRARule.isEmpty());
        ViewModelProviders.of(process.get()).get(EvaluationFillViewModel.class).approversListFilteredBasedOnRARule.clear();
        process.recreate();
        StandInServer.await("the record shown again", 20, () -> !ViewModelProviders.of(process.get()).get(EvaluationFillViewModel.class).approversListFilteredBasedOnRARule.isEmpty());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, process.get().getSupportFragmentManager().getBackStackEntryCount());
    }

    /** The answer of a call the app hands to the main thread. */
    private static <T> T get(Single<T> call) {
        List<T> got = new ArrayList<>();
        call.subscribe(got::add, e -> { throw new AssertionError(e); });
        StandInServer.await("the server's answer", 20, () -> !got.isEmpty());
        return got.get(0);
    }

    private static String texts(View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) all.append(texts(((android.view.ViewGroup) view).getChildAt(i))).append('|');
        }
        return all.toString();
    }

    @Test
    public void fillingBringsTheStoresNotApplicableQuestionsAndLastTimesNonCompliantAnswers() {
        signIn("meera@acme.example", "meera-pass-1");
        ProcessActivity process = openFill(CHECKLIST, 2);
        EvaluationFillViewModel fill = ViewModelProviders.of(process).get(EvaluationFillViewModel.class);
        StandInServer.await("the not-applicable list and the previous answers", 30, () -> {
            runLegacyRequests();
            return fill.getQuestionAnswerByQuestionId(84).markedNa && fill.getQuestionAnswerByQuestionId(82).prevAnswer != null;
        });
        // Expired stock does not apply at Bandra; yesterday the entrance was answered No against Yes.
        assertEquals("-1", fill.getQuestionAnswerByQuestionId(84).userAnswer);
        assertEquals("No", fill.getQuestionAnswerByQuestionId(82).prevAnswer);
        assertEquals(null, fill.getQuestionAnswerByQuestionId(81).prevAnswer);
    }

    @Test
    public void aScannedBarcodeBecomesTheAnswer() {
        signIn("asha@acme.example", "asha-pass-1");
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ProcessActivity process = openFill(AUDIT, 1);
        RecyclerView rows = process.findViewById(R.id.checklistRecycleView);
        layOut(rows);
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.barcode_scan).performClick();
        Intent scan = shadowOf(process).getNextStartedActivityForResult().intent;
        assertEquals(BarcodeScannerActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's detector reads a code: the scanner finishes with it, and its result goes back to the form.
        BarcodeScannerActivity scanner = Robolectric.buildActivity(BarcodeScannerActivity.class, scan).setup().get();
        Barcode code = new Barcode();
        code.rawValue = "8901234567890";
        scanner.onBarcodeResult(code);
        assertTrue(scanner.isFinishing());
        shadowOf(process).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        EvaluationFillViewModel fill = ViewModelProviders.of(process).get(EvaluationFillViewModel.class);
        assertEquals("8901234567890", fill.getQuestionAnswerByQuestionId(88).userAnswer);
        assertTrue(fill.getQuestionAnswerByQuestionId(88).isAnswered);
    }

    @Test
    public void aFilledAuditIsScoredByItsWeightsUpToTheAssignStep() throws Exception {
        signIn("asha@acme.example", "asha-pass-1");
        ProcessActivity process = openFill(AUDIT, 1);
        RecyclerView rows = process.findViewById(R.id.checklistRecycleView);
        pick(rows, 0, 0);
        pick(rows, 1, 1);
        pick(rows, 2, 1);
        process.findViewById(R.id.nextTextview).performClick();
        StandInServer.await("the audit summary", 10, () -> top(process) instanceof ProcessSummaryFragment);
        top(process).getView().findViewById(R.id.nextTextview).performClick();
        StandInServer.await("the assign step", 10, () -> top(process) instanceof ProcessAssignFragment);
        // The audit's own rules: each chosen option's weight over the best one, times the question's weightage.
        EvaluationFillViewModel fill = ViewModelProviders.of(process).get(EvaluationFillViewModel.class);
        assertEquals(25, fill.totalScore, 0.001);
        assertEquals(40, fill.expectedtotalScore, 0.001);
        // Without a chosen approver the assign step keeps the form.
        top(process).getView().findViewById(R.id.nextTextview).performClick();
        assertEquals(process.getString(R.string.select_assignee), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoreFormulasReduceMaxMinAverageAndRefuseBadInput() {
        assertEquals(11, new Expression("max(2,3)+4*2").eval().doubleValue(), 1e-9);
        assertEquals(3, new Expression("min(4,average(2,4))").eval().doubleValue(), 1e-9);
        assertEquals(-4, new Expression("max(-2,-5)*2").eval().doubleValue(), 1e-9);
        assertEquals(0, new Expression("5/0").eval().doubleValue(), 1e-9);
        for (String bad : new String[]{"max(2,3", "2+*3", "1 2", "abc"}) {
            try {
                new Expression(bad).eval();
                fail("accepted " + bad);
            } catch (Expression.ExpressionException expected) {
                // the fill screen logs it and leaves the answer as it was
            }
        }
    }

    /** The start of the period the coverage screen opens on for that day (its period picker, as the screen sets it up). */
    private DateTime periodOf(int type, int frequencyStart, DateTime day) {
        EvaluationPeriodicity periodicity = new EvaluationPeriodicity();
        periodicity.frequencyStart = frequencyStart;
        periodicity.periodDetails = new EvaluationPeriodDetails();
        ProcessPeriodicityAdapter picker = new ProcessPeriodicityAdapter(app, new RecyclerView(app), period -> { });
        picker.initPeridocityAdapter(null, periodicity, type, false, "UTC");
        return picker.getPeriodictyStartDateTime(day);
    }

    /** Job 31: the period that holds the day, never a later one (frequencyStart counts months from 0, week days from Sunday = 1). */
    @Test
    public void theCoverageScreenOpensOnThePeriodThatHoldsTheDay() {
        app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        DateTime february = new DateTime(2027, 2, 10, 12, 0, DateTimeZone.UTC);
        assertEquals("2026-04-01", periodOf(0, 3, february).toLocalDate().toString());
        assertEquals("2026-10-01", periodOf(3, 3, february).toLocalDate().toString());
        assertEquals("2026-10-01", periodOf(6, 3, new DateTime(2026, 12, 10, 12, 0, DateTimeZone.UTC)).toLocalDate().toString());
        assertEquals("2026-03-15", periodOf(2, 1, new DateTime(2026, 3, 15, 12, 0, DateTimeZone.UTC)).toLocalDate().toString());
    }

    /** The first list with that id under the view that has an adapter (the pager keeps several pages of one layout). */
    private static RecyclerView shownList(View view, int id) {
        if (view.getId() == id && ((RecyclerView) view).getAdapter() != null) return (RecyclerView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = shownList(((android.view.ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Job 31: a process group tapped on the to-do list's PROCESSES page lists its processes, and one opens its coverage screen. */
    @Test
    public void aProcessGroupListsItsProcessesAndOneOpensItsCoverageScreen() {
        signIn("asha@acme.example", "asha-pass-1");
        // The provider the manifest declares for Picasso (the home screen's toolbar logo), as the system starts it.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        com.android.melvodor.MelvodorHomeScreen home = Robolectric.buildActivity(com.android.melvodor.MelvodorHomeScreen.class,
                new Intent(app, com.android.melvodor.MelvodorHomeScreen.class)).setup().get();
        androidx.navigation.NavController nav = androidx.navigation.Navigation.findNavController(home, R.id.main_content);
        nav.navigate(R.id.todo_fragment);
        RecyclerView[] groups = new RecyclerView[1];
        StandInServer.await("the process groups", 30, () -> (groups[0] = shownList(home.getWindow().getDecorView(), R.id.horizontal_recyclerview)) != null
                && groups[0].getAdapter().getItemCount() == 2);
        layOut(groups[0]);
        groups[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(R.id.evaluation_group, nav.getCurrentDestination().getId());
        RecyclerView[] list = new RecyclerView[1];
        StandInServer.await("the group's processes", 20, () -> (list[0] = shownList(home.getWindow().getDecorView(), R.id.processListView)) != null
                && list[0].getAdapter().getItemCount() > 0);
        RecyclerView processes = list[0];
        layOut(processes);
        // The first group is "Weekly audits", with one process.
        assertEquals(1, processes.getAdapter().getItemCount());
        assertEquals("Weekly store audit", ((android.widget.TextView) processes.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.processName)).getText().toString());
        processes.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(R.id.coverage_selection, nav.getCurrentDestination().getId());
    }

    /** Job 31: the group's screen, back from a process and turned (recreated), stays there with its processes. */
    @Test
    public void aProcessGroupScreenKeepsItsProcessesWhenTurned() {
        signIn("asha@acme.example", "asha-pass-1");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        ActivityController<com.android.melvodor.MelvodorHomeScreen> home = Robolectric.buildActivity(com.android.melvodor.MelvodorHomeScreen.class,
                new Intent(app, com.android.melvodor.MelvodorHomeScreen.class)).setup();
        androidx.navigation.NavController nav = androidx.navigation.Navigation.findNavController(home.get(), R.id.main_content);
        nav.navigate(R.id.todo_fragment);
        RecyclerView[] groups = new RecyclerView[1];
        StandInServer.await("the process groups", 30, () -> (groups[0] = shownList(home.get().getWindow().getDecorView(), R.id.horizontal_recyclerview)) != null
                && groups[0].getAdapter().getItemCount() == 2);
        layOut(groups[0]);
        groups[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        RecyclerView[] list = new RecyclerView[1];
        StandInServer.await("the group's processes", 20, () -> (list[0] = shownList(home.get().getWindow().getDecorView(), R.id.processListView)) != null
                && list[0].getAdapter().getItemCount() == 1);
        layOut(list[0]);
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        nav.popBackStack();
        home.recreate();
        assertEquals(R.id.evaluation_group, androidx.navigation.Navigation.findNavController(home.get(), R.id.main_content).getCurrentDestination().getId());
        StandInServer.await("the group's processes again", 20, () -> (list[0] = shownList(home.get().getWindow().getDecorView(), R.id.processListView)) != null
                && list[0].getAdapter().getItemCount() == 1);
        assertEquals("Weekly audits", ((android.widget.TextView) home.get().findViewById(R.id.processGroupName)).getText().toString());
    }

    /** Job 37: a record's PDF evidence named in capitals (as scanners name them) shows in the review as a PDF to fetch. */
    @Test
    public void aRecordsPdfEvidenceNamedInCapitalsShowsInTheReview() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.DATA.toPath()), "UTF-8")).getAsJsonObject();
        data.getAsJsonArray("files").add(JsonParser.parseString("{\"id\": 805, \"name\": \"ENTRANCE-SCAN.PDF\"}"));
        JsonObject record = data.getAsJsonArray("organisations").get(0).getAsJsonObject().getAsJsonArray("processes").get(0).getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject();
        record.getAsJsonArray("answers").get(1).getAsJsonObject().add("attachments", JsonParser.parseString("[805]"));
        File copy = folder.newFile("data.json");
        Files.write(copy.toPath(), data.toString().getBytes("UTF-8"));
        StandInServer.start(copy);
        signIn("ravi@acme.example", "ravi-pass-1");
        RecyclerView rows = openMeerasBandraRecord();
        layOut(rows);
        android.view.ViewGroup evidences = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.attachmentsHolder);
        assertEquals(1, evidences.getChildCount());
        android.widget.ImageView icon = evidences.getChildAt(0).findViewById(R.id.evidenceImage);
        assertEquals(R.drawable.pdf_attachment_disabled, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** Suggestions handed to the auto-completion list as a paged list are its rows. */
    @Test
    public void suggestionsSubmittedAsAPagedListAreShown() {
        androidx.paging.PositionalDataSource<String> words = new androidx.paging.PositionalDataSource<String>() {
            @Override
            public void loadInitial(LoadInitialParams params, LoadInitialCallback<String> callback) {
                callback.onResult(java.util.Arrays.asList("Andheri", "Bandra", "Colaba"), 0, 3);
            }

            @Override
            public void loadRange(LoadRangeParams params, LoadRangeCallback<String> callback) {
                callback.onResult(new ArrayList<>());
            }
        };
        com.android.melvodor.adapters.process.AutoCompletionAdapter adapter = new com.android.melvodor.adapters.process.AutoCompletionAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.submitList(new androidx.paging.PagedList.Builder<>(words, 10).setNotifyExecutor(Runnable::run).setFetchExecutor(Runnable::run).build());
        assertEquals(3, adapter.getItemCount());
        com.android.melvodor.adapters.process.AutoCompletionAdapter.ViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("Bandra", ((android.widget.TextView) row.itemView.findViewById(R.id.ans_text)).getText().toString());
    }

    /** Takes the look-up screen's result, as the fill screen does. */
    public static class Picked extends Fragment {
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.data = data;
        }
    }

    /**
     * Asha opens the checklist's fill, then the look-up of its first question (keyed by storename) on the back stack,
     * its pick handed to picked, and types "Ba"; the question's external source answers with found. Gives the look-up's
     * one row, laid out.
     */
    private RecyclerView lookUp(com.android.melvodor.data.local.ResponseEntities.process.AutoCompleteExternalQueryResponse found, Picked picked) throws Exception {
        signIn("asha@acme.example", "asha-pass-1");
        ProcessActivity process = openFill(CHECKLIST, 1);
        Question question = ViewModelProviders.of(process).get(EvaluationFillViewModel.class).visibleQuestionsList.get(0);
        question.queryExpression = "storename";
        process.getSupportFragmentManager().beginTransaction().add(picked, "picked").commitNow();
        com.android.melvodor.processDetail.SelectAnswerFragment lookUp = com.android.melvodor.processDetail.SelectAnswerFragment.getInstance(question.questionId, "Look up");
        lookUp.setTargetFragment(picked, 1000);
        process.getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, lookUp).addToBackStack("SELECT_ANSWER_FRAG").commit();
        process.getSupportFragmentManager().executePendingTransactions();
        ReflectionHelpers.setField(lookUp, "melvodorWebService", java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{com.android.melvodor.data.remote.MelvodorWebService.class}, (proxy, method, args) -> Single.just(found)));
        ((EditText) lookUp.getView().findViewById(R.id.search_edit)).setText("Ba");
        RecyclerView rows = lookUp.getView().findViewById(R.id.answer_list_view);
        StandInServer.await("the look-up's rows", 10, () -> rows.getAdapter().getItemCount() == 1);
        layOut(rows);
        return rows;
    }

    /** Job 32: a look-up whose results are not all keyed by the question's field hands back the record of the row tapped. */
    @Test
    public void aLookUpRowHandsBackItsOwnRecordWhenAnEarlierResultLacksTheField() throws Exception {
        com.android.melvodor.data.local.ResponseEntities.process.AutoCompleteExternalQueryResponse found =
                new com.android.melvodor.data.local.ResponseEntities.process.AutoCompleteExternalQueryResponse();
        // The question's external source answers with a record that lacks the field before one that has it.
        found.resultList.add(new org.json.JSONObject("{\"address\": \"12 MG Road\"}"));
        found.resultList.add(new org.json.JSONObject("{\"storename\": \"Bandra\", \"address\": \"4 Hill Road\"}"));
        Picked picked = new Picked();
        RecyclerView rows = lookUp(found, picked);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ans_text).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals("Bandra", picked.data.getStringExtra("selectedQuery"));
        assertEquals("4 Hill Road", new org.json.JSONObject(picked.data.getStringExtra("selecteItemPayload")).getString("address"));
    }

    /** Job 33: the late answer to a look-up of text typed before leaves the rows of the text typed since. */
    @Test
    public void anEarlierLookUpsLateAnswerLeavesTheNewerRows() throws Exception {
        signIn("asha@acme.example", "asha-pass-1");
        ProcessActivity process = openFill(CHECKLIST, 1);
        Question question = ViewModelProviders.of(process).get(EvaluationFillViewModel.class).visibleQuestionsList.get(0);
        question.queryExpression = "storename";
        com.android.melvodor.processDetail.SelectAnswerFragment lookUp = com.android.melvodor.processDetail.SelectAnswerFragment.getInstance(question.questionId, "Look up");
        process.getSupportFragmentManager().beginTransaction().add(R.id.fragmentLayout, lookUp).commitNow();
        // The source answers each typed text when the test says so.
        java.util.Map<String, io.reactivex.subjects.SingleSubject<com.android.melvodor.data.local.ResponseEntities.process.AutoCompleteExternalQueryResponse>> answers = new java.util.concurrent.ConcurrentHashMap<>();
        ReflectionHelpers.setField(lookUp, "melvodorWebService", java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{com.android.melvodor.data.remote.MelvodorWebService.class}, (proxy, method, args) -> {
                    io.reactivex.subjects.SingleSubject<com.android.melvodor.data.local.ResponseEntities.process.AutoCompleteExternalQueryResponse> answer = io.reactivex.subjects.SingleSubject.create();
                    answers.put(new org.json.JSONObject((String) args[0]).getString("filterValue"), answer);
                    return answer;
                }));
        EditText search = lookUp.getView().findViewById(R.id.search_edit);
        search.setText("B");
        StandInServer.await("the look-up of B", 10, () -> answers.containsKey("B") && answers.get("B").hasObservers());
        search.setText("Ba");
        StandInServer.await("the look-up of Ba", 10, () -> answers.containsKey("Ba") && answers.get("Ba").hasObservers());
        com.android.melvodor.data.local.ResponseEntities.process.AutoCompleteExternalQueryResponse ba =
                new com.android.melvodor.data.local.ResponseEntities.process.AutoCompleteExternalQueryResponse();
        ba.resultList.add(new org.json.JSONObject("{\"storename\": \"Bandra\"}"));
        answers.get("Ba").onSuccess(ba);
        RecyclerView rows = lookUp.getView().findViewById(R.id.answer_list_view);
        StandInServer.await("the rows of Ba", 10, () -> rows.getAdapter().getItemCount() == 1);
        com.android.melvodor.data.local.ResponseEntities.process.AutoCompleteExternalQueryResponse b =
                new com.android.melvodor.data.local.ResponseEntities.process.AutoCompleteExternalQueryResponse();
        b.resultList.add(new org.json.JSONObject("{\"storename\": \"Bandra\"}"));
        b.resultList.add(new org.json.JSONObject("{\"storename\": \"Borivali\"}"));
        answers.get("B").onSuccess(b);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** Job 32: when the server's check of the period fails, Start still opens the fill screen, as offline. */
    @Test
    public void aFailedCheckOfThePeriodStillOpensTheFillScreen() {
        signIn("asha@acme.example", "asha-pass-1");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        com.android.melvodor.MelvodorHomeScreen home = Robolectric.buildActivity(com.android.melvodor.MelvodorHomeScreen.class,
                new Intent(app, com.android.melvodor.MelvodorHomeScreen.class)).setup().get();
        // The check of the period fails as a dropped connection does; the other requests reach the server.
        EvaluationSubmissionRepository submissions = EvaluationSubmissionRepository.getInstance(app);
        Object web = ReflectionHelpers.getField(submissions, "melvodorWebService");
        ReflectionHelpers.setField(submissions, "melvodorWebService", java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{com.android.melvodor.data.remote.MelvodorWebService.class}, (proxy, method, args) ->
                        method.getName().equals("validateSubmissionRequest") ? Single.error(new java.io.IOException("connection reset")) : method.invoke(web, args)));
        startFill(home, "Weekly audits", "Weekly store audit");
    }

    /** From home's to-do list, taps the process group, its process and Start on the coverage screen; gives the fill screen's intent. */
    private Intent startFill(com.android.melvodor.MelvodorHomeScreen home, String group, String process) {
        androidx.navigation.Navigation.findNavController(home, R.id.main_content).navigate(R.id.todo_fragment);
        RecyclerView[] groups = new RecyclerView[1];
        StandInServer.await("the process groups", 30, () -> (groups[0] = shownList(home.getWindow().getDecorView(), R.id.horizontal_recyclerview)) != null
                && groups[0].getAdapter().getItemCount() == 2);
        layOut(groups[0]);
        int shown = 0;
        while (!texts(groups[0].findViewHolderForAdapterPosition(shown).itemView).contains(group)) shown++;
        groups[0].findViewHolderForAdapterPosition(shown).itemView.performClick();
        RecyclerView[] list = new RecyclerView[1];
        StandInServer.await("the group's processes", 20, () -> (list[0] = shownList(home.getWindow().getDecorView(), R.id.processListView)) != null
                && list[0].getAdapter().getItemCount() > 0);
        layOut(list[0]);
        shown = 0;
        while (!texts(list[0].findViewHolderForAdapterPosition(shown).itemView).contains(process)) shown++;
        list[0].findViewHolderForAdapterPosition(shown).itemView.performClick();
        StandInServer.await("the coverage screen's Start", 20, () -> home.findViewById(R.id.startFill) != null && home.findViewById(R.id.startFill).isShown());
        home.findViewById(R.id.startFill).performClick();
        Intent[] opened = new Intent[1];
        StandInServer.await("the fill screen", 20, () -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null
                && opened[0].getComponent() != null && ProcessActivity.class.getName().equals(opened[0].getComponent().getClassName()));
        return opened[0];
    }

    /** The in-app notification cards: a card bound again to an item that no case draws shows nothing of the checklist it showed. */
    @Test
    public void aNotificationCardBoundAgainShowsNothingOfItsLastItem() {
        app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        List<com.android.melvodor.data.local.entity.process.submission.OutBoxItem> items = new ArrayList<>();
        for (int entityType = 1; entityType <= 2; entityType++) {
            com.android.melvodor.data.local.entity.process.submission.OutBoxItem item = new com.android.melvodor.data.local.entity.process.submission.OutBoxItem();
            item.offlineRequests = new com.android.melvodor.data.local.entity.process.submission.OfflineRequests();
            item.offlineRequests.requestEntityType = entityType;
            item.offlineRequests.requestStatus = 2;
            item.submissionMetaData = new SubmissionMetaData();
            items.add(item);
        }
        items.get(0).evaluationName = "Store opening checklist";
        com.android.melvodor.adapters.InAppNotificationStackAdapter cards = new com.android.melvodor.adapters.InAppNotificationStackAdapter(app, items, null, null, null);
        RecyclerView.ViewHolder card = cards.onCreateViewHolder(new android.widget.FrameLayout(app), cards.getItemViewType(0));
        cards.onBindViewHolder(card, 0);
        android.widget.TextView title = card.itemView.findViewById(R.id.notification_title);
        assertTrue(title.getText().toString().startsWith("Store opening checklist"));
        cards.onBindViewHolder(card, 1);
        assertEquals("", title.getText().toString());
    }

    /** Job 33: a look-up row tapped twice within the tap's delay hands back its record, and the second tap finds the screen closed. */
    @Test
    public void aLookUpRowTappedTwiceHandsBackItsRecord() throws Exception {
        com.android.melvodor.data.local.ResponseEntities.process.AutoCompleteExternalQueryResponse found =
                new com.android.melvodor.data.local.ResponseEntities.process.AutoCompleteExternalQueryResponse();
        found.resultList.add(new org.json.JSONObject("{\"storename\": \"Bandra\", \"address\": \"4 Hill Road\"}"));
        Picked picked = new Picked();
        RecyclerView rows = lookUp(found, picked);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ans_text).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ans_text).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("Bandra", picked.data.getStringExtra("selectedQuery"));
    }

    /** Job 32: the query's answer list, laid on the answer picker's screen, lists the answers, filters them and hands back the one tapped. */
    @Test
    public void theQueryAnswerListFiltersItsAnswersAndHandsBackTheOneTapped() {
        app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, com.android.melvodor.wooqertalk.QueryAnswerSelectionActivity.class).putExtra("QUESTION_POSITION", 2)
                .putExtra("QUERY_JSON", "{\"result\": []}");
        com.android.melvodor.wooqertalk.QueryAnswerSelectionActivity host = Robolectric.buildActivity(
                com.android.melvodor.wooqertalk.QueryAnswerSelectionActivity.class, intent).setup().get();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("QUESTION_POSITION", 2);
        args.putString("QUERY_JSON", "{\"result\": [\"MG Road\", \"Bandra\"]}");
        com.android.melvodor.QueryAnswerSelectionFragment answers = new com.android.melvodor.QueryAnswerSelectionFragment();
        answers.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, answers).commitNow();
        android.widget.ListView list = answers.getView().findViewById(R.id.selectionList);
        ((EditText) answers.getView().findViewById(R.id.searchEditText)).setText("band");
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("Bandra", shadowOf(host).getResultIntent().getStringExtra("text"));
    }

    /** Job 37: opening a record to approve it keeps the photo of a pending checklist on the same question. */
    @Test
    public void openingARecordToApproveKeepsAPendingChecklistsPhotoOfTheSameQuestion() {
        signIn("ravi@acme.example", "ravi-pass-1");
        MelvodorSubmission pending = EvaluationSubmissionRepository.getInstance(app).createEvaluationSubmissionRx("Today",
                CHECKLIST, 0, System.currentTimeMillis(), 41, 2, "Today", 0, 0, 0, 0, false, 0).subscribeOn(Schedulers.io()).blockingGet();
        EvaluationEvidence photo = new EvaluationEvidence();
        photo.questionId = 81;
        photo.submissionId = pending.submissionMetaData.submissionId;
        io.reactivex.Completable.fromAction(() -> MelvodorDatabase.getDatabase(app).evaluationSubmissionDao().insertEvaluationEvidence(photo))
                .subscribeOn(Schedulers.io()).blockingAwait();
        TodoAndGroupViewModel todo = new TodoAndGroupViewModel(app);
        todo.initializeViewModel();
        get(todo.updateTodoAndGroupList(get(todo.fetchTodoFromApi()), get(todo.fetchEvaluationGroupsFromApi())).toSingleDefault(true));
        Intent approve = new Intent(app, ProcessActivity.class).putExtra("IS_EVAL_RECORD", true).putExtra("REQUEST_LEVEL", 1)
                .putExtra("RequestId", 601L).putExtra("EVAL_ID", CHECKLIST).putExtra("IS_APPROVAL", true);
        ProcessActivity process = Robolectric.buildActivity(ProcessActivity.class, approve).setup().get();
        StandInServer.await("the record at Ravi's level", 20, () -> top(process) instanceof ProcessSummaryFragment);
        assertEquals(1, get(Single.fromCallable(() -> MelvodorDatabase.getDatabase(app).evaluationSubmissionDao()
                .getSubmissionEvidencesByQuestionId(81, photo.submissionId)).subscribeOn(Schedulers.io())).size());
    }

    /** Storing a record's id on the submissions of its group and date gives them that id. */
    @Test
    public void aRecordIdStoredForAGroupAndDateIsTheRecordsId() {
        signIn("asha@acme.example", "asha-pass-1");
        MelvodorSubmission pending = EvaluationSubmissionRepository.getInstance(app).createEvaluationSubmissionRx("Today",
                CHECKLIST, 0, System.currentTimeMillis(), 41, 2, "Today", 0, 0, 0, 0, false, 0).subscribeOn(Schedulers.io()).blockingGet();
        io.reactivex.Completable.fromAction(() -> MelvodorDatabase.getDatabase(app).evaluationSubmissionDao().updateEvaluationSubmissionInLocal(7, "Today", 41))
                .subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals(7, get(Single.fromCallable(() -> MelvodorDatabase.getDatabase(app).evaluationSubmissionDao()
                .getMelvodorSubmission(pending.submissionMetaData.submissionId)).subscribeOn(Schedulers.io())).submissionMetaData.recordId);
    }

    /** Job 32: Start on a store whose checklist was already filled that day opens that record, as the server's check of the period says. */
    @Test
    public void startOnAStoreFilledThatDayOpensItsRecord() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.DATA.toPath()), "UTF-8")).getAsJsonObject();
        JsonObject record = data.getAsJsonArray("organisations").get(0).getAsJsonObject().getAsJsonArray("processes").get(0).getAsJsonObject()
                .getAsJsonArray("records").get(0).getAsJsonObject();
        record.addProperty("coverageId", 1);
        File copy = folder.newFile("data.json");
        Files.write(copy.toPath(), data.toString().getBytes("UTF-8"));
        StandInServer.start(copy);
        signIn("asha@acme.example", "asha-pass-1");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        com.android.melvodor.MelvodorHomeScreen home = Robolectric.buildActivity(com.android.melvodor.MelvodorHomeScreen.class,
                new Intent(app, com.android.melvodor.MelvodorHomeScreen.class)).setup().get();
        Intent opened = startFill(home, "Store audits", "Store opening checklist");
        assertEquals(601, ((MelvodorSubmission) opened.getSerializableExtra("submission")).submissionMetaData.recordId);
    }
}
