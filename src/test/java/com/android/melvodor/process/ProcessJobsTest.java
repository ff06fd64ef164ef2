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

/** Job 32 (fill a process) through the app's own screens, view model and Room from the stand-in's form; the score formula rule. */
@RunWith(RobolectricTestRunner.class)
public class ProcessJobsTest {

    private static final long CHECKLIST = 61;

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
        StandInServer.await("sign-in of " + user, 30, () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && next.getComponent() != null;
        });
        assertTrue(app.getOrganization() != null);
    }

    private static void layOut(View view) {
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
        return list.get(list.size() - 1);
    }

    @Test
    public void aFilledAuditIsScoredByItsWeightsUpToTheAssignStep() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.DATA.toPath()), "UTF-8")).getAsJsonObject();
        data.getAsJsonArray("organisations").get(0).getAsJsonObject().getAsJsonArray("processes").get(0).getAsJsonObject().addProperty("type", 2);
        File copy = folder.newFile("data.json");
        Files.write(copy.toPath(), data.toString().getBytes("UTF-8"));
        StandInServer.start(copy);
        signIn("asha@acme.example", "asha-pass-1");
        EvaluationInfoRepository infos = EvaluationInfoRepository.getInstance(app);
        EvaluationInfo[] got = new EvaluationInfo[1];
        infos.fetchEaluationInfoFromApi(CHECKLIST).subscribe(i -> got[0] = i);
        StandInServer.await("the checklist from the server", 20, () -> got[0] != null);
        EvaluationInfo info = got[0];
        infos.updateEvaluationInfo(info, true).subscribeOn(Schedulers.io()).blockingAwait();
        MelvodorSubmission submission = EvaluationSubmissionRepository.getInstance(app).createEvaluationSubmissionRx("Today",
                CHECKLIST, 0, System.currentTimeMillis(), info.coverages.get(0).evaluationGroupId, 1, "Today",
                0, 0, 0, 0, false, 0).subscribeOn(Schedulers.io()).blockingGet();
        Intent intent = new Intent(app, ProcessActivity.class).putExtra("EntryType", 1).putExtra("submission", submission);
        ActivityController<ProcessActivity> screen = Robolectric.buildActivity(ProcessActivity.class, intent).setup();
        ProcessActivity process = screen.get();
        StandInServer.await("the fill screen", 20, () -> process.findViewById(R.id.checklistRecycleView) != null
                && ((RecyclerView) process.findViewById(R.id.checklistRecycleView)).getAdapter() != null
                && ((RecyclerView) process.findViewById(R.id.checklistRecycleView)).getAdapter().getItemCount() > 0);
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
}
