package com.android.melvodor.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.android.melvodor.AssessmentCertificateActivity;
import com.android.melvodor.MelvodorHomeScreen;
import com.android.melvodor.MelvodorLoginActivity;
import com.android.melvodor.http.workers.AssessmentAutoSubmitWorker;
import com.android.melvodor.processDetail.AssessmentActivity;
import com.android.melvodor.processDetail.AssessmentSummaryFragment;
import com.android.melvodor.processDetail.TutorialActivity;
import com.android.melvodor.testing.StandInServer;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Job 36: a timed assessment from its overview through the tutorial, the fill and summary screens and the submission
 * worker to the server's score and the certificate; the auto-submission the assessment screen sets up for the time allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {

    private static final long ASSESSMENT = 63;

    @Rule
    public StandInServer server = new StandInServer();

    private MelvodorApplication app;
    /** The assessment screen: its countdown ticks on a Timer thread until the screen is destroyed. */
    private ActivityController<AssessmentActivity> assessmentScreen;

    /** Closes the assessment screen as the end of the process would, so that no tick redraws it during the next test. */
    @After
    public void closeTheAssessment() {
        if (assessmentScreen != null) {
            assessmentScreen.pause().stop().destroy();
        }
    }

    /** Asha signs in through the login screen; the home screen it opens, started as the system would. */
    private ActivityController<MelvodorHomeScreen> signedInHome() {
        app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        // The submission worker's "connected" constraint needs a validated network.
        StandInServer.networkUp(app);
        Activity login = Robolectric.buildActivity(MelvodorLoginActivity.class, new Intent(app, MelvodorLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.userNameET)).setText("asha@acme.example");
        ((EditText) login.findViewById(R.id.passwordET)).setText("asha-pass-1");
        login.findViewById(R.id.loginButton).performClick();
        Intent home = next("home after sign-in");
        assertEquals(MelvodorHomeScreen.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(MelvodorHomeScreen.class, home).setup();
    }

    private Intent next(String what) {
        Intent[] next = new Intent[1];
        StandInServer.await(what, 30, () -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        return next[0];
    }

    /** The assessment's overview, opened as the to-do list opens an evaluation of type 5, up to its "Start" card. */
    private View overview(MelvodorHomeScreen home) {
        Bundle args = new Bundle();
        args.putSerializable("evaluationId", ASSESSMENT);
        ((NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.main_content)).getNavController().navigate(R.id.assignment_detail, args);
        View[] card = new View[1];
        StandInServer.await("the assessment's overview with its Start card", 30, () -> {
            card[0] = home.findViewById(R.id.take_survey_card_view);
            return card[0] != null && card[0].getVisibility() == View.VISIBLE
                    && "Start".equals(((TextView) home.findViewById(R.id.takeSurveyButton)).getText().toString());
        });
        return card[0];
    }

    /** Tapping Start on the first attempt: the two tutorial pages, then the assessment screen on its questions. */
    private AssessmentActivity start(View startCard) {
        startCard.performClick();
        Intent tutorialIntent = next("the tutorial");
        assertEquals(TutorialActivity.class.getName(), tutorialIntent.getComponent().getClassName());
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, tutorialIntent).setup().get();
        ViewGroup pages = tutorial.findViewById(R.id.tutorial_view_pager);
        pages.getChildAt(0).performClick();
        pages.getChildAt(1).performClick();
        assertTrue(tutorial.isFinishing());
        Intent assessmentIntent = next("the assessment screen");
        assessmentScreen = Robolectric.buildActivity(AssessmentActivity.class, assessmentIntent).setup();
        AssessmentActivity assessment = assessmentScreen.get();
        StandInServer.await("the questions", 20, () -> {
            RecyclerView rows = assessment.findViewById(R.id.questions_recyclerview);
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 3;
        });
        return assessment;
    }

    /** Picks the option at that index in the question row at the given position. */
    private static void pick(RecyclerView rows, int position, int option) {
        ProcessJobsTest.layOut(rows);
        RecyclerView options = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ans_list);
        ProcessJobsTest.layOut(options);
        options.findViewHolderForAdapterPosition(option).itemView.performClick();
    }

    private List<WorkInfo> autoSubmission(AssessmentActivity assessment) throws Exception {
        long submissionId = androidx.lifecycle.ViewModelProviders.of(assessment).get(com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel.class)
                .melvodorSubmission.submissionMetaData.submissionId;
        return WorkManager.getInstance(app).getWorkInfosByTag(AssessmentAutoSubmitWorker.class.getSimpleName() + "_" + submissionId).get();
    }

    @Test
    public void aPassedTimedAssessmentIsScoredByTheServerAndOpensTheCertificate() throws Exception {
        ActivityController<MelvodorHomeScreen> home = signedInHome();
        View startCard = overview(home.get());
        assertEquals("10", ((TextView) home.get().findViewById(R.id.alloted_time_value)).getText().toString());
        assertEquals("2", ((TextView) home.get().findViewById(R.id.no_of_attempts_value)).getText().toString());
        AssessmentActivity assessment = start(startCard);
        home.pause().stop();
        // The time allowed is running: the auto-submission waits for it.
        assertEquals(WorkInfo.State.ENQUEUED, autoSubmission(assessment).get(0).getState());
        RecyclerView rows = assessment.findViewById(R.id.questions_recyclerview);
        pick(rows, 0, 1);
        pick(rows, 1, 0);
        pick(rows, 2, 0);
        TextView button = assessment.findViewById(R.id.preview_button);
        button.performClick();
        StandInServer.await("the summary", 10, () -> assessment.getSupportFragmentManager().findFragmentByTag(AssessmentActivity.SummaryFragTag) instanceof AssessmentSummaryFragment
                && "Submit".equals(button.getText().toString()));
        button.performClick();
        // Submitted by hand: the auto-submission is called off, and the worker posts the answers.
        assertEquals(WorkInfo.State.CANCELLED, autoSubmission(assessment).get(0).getState());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        StandInServer.await("the result's notification", 30, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification result = shadowOf(notifications).getAllNotifications().get(0);
        // Two of three right (10 of 15 marks, 67 %) against a pass mark of 60 %.
        assertEquals("Congratulations!", shadowOf(result).getContentTitle().toString());
        Intent certificateIntent = shadowOf(result.contentIntent).getSavedIntents()[shadowOf(result.contentIntent).getSavedIntents().length - 1];
        assertEquals(AssessmentCertificateActivity.class.getName(), certificateIntent.getComponent().getClassName());
        AssessmentCertificateActivity certificate = Robolectric.buildActivity(AssessmentCertificateActivity.class, certificateIntent).setup().get();
        assertEquals("You have cleared the assessment ‘Till safety assessment’",
                ((TextView) certificate.findViewById(R.id.certificate_message_label)).getText().toString());
        assertEquals("Asha", ((TextView) certificate.findViewById(R.id.certificate_user_label)).getText().toString());
    }

    /** A second tap on another option before the options are drawn again leaves the first choice. */
    @Test
    public void aSecondTapBeforeTheOptionsAreRedrawnKeepsTheFirstChoice() {
        ActivityController<MelvodorHomeScreen> home = signedInHome();
        AssessmentActivity assessment = start(overview(home.get()));
        home.pause().stop();
        RecyclerView rows = assessment.findViewById(R.id.questions_recyclerview);
        ProcessJobsTest.layOut(rows);
        RecyclerView options = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ans_list);
        ProcessJobsTest.layOut(options);
        View second = options.findViewHolderForAdapterPosition(1).itemView;
        View third = options.findViewHolderForAdapterPosition(2).itemView;
        second.performClick();
        third.performClick();
        ProcessJobsTest.layOut(options);
        assertEquals(View.VISIBLE, options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ans_selected_icon).getVisibility());
        assertEquals(View.GONE, options.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ans_selected_icon).getVisibility());
    }

    @Test
    public void whenTheTimeRunsOutTheAnswersAreSubmittedAndAFailLeavesASecondAttemptWithoutTheTutorial() throws Exception {
        ActivityController<MelvodorHomeScreen> home = signedInHome();
        AssessmentActivity assessment = start(overview(home.get()));
        home.pause().stop();
        RecyclerView rows = assessment.findViewById(R.id.questions_recyclerview);
        pick(rows, 0, 0);
        pick(rows, 1, 0);
        // The ten minutes are up: the system starts the delayed auto-submission, as WorkManager asked it to.
        WorkInfo auto = autoSubmission(assessment).get(0);
        assertEquals(WorkInfo.State.ENQUEUED, auto.getState());
        WorkManagerImpl.getInstance(app).startWork(auto.getId().toString());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        StandInServer.await("the result's notification", 30, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // One of three right (5 of 15 marks) fails the 60 % pass mark; one of the two attempts is left.
        Notification result = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Retake Assessment", shadowOf(result).getContentTitle().toString());
        assertTrue(shadowOf(result).getContentText().toString().endsWith("Attempts left: 1/2"));
        // Back on the overview, the second attempt starts without the tutorial.
        home.start().resume();
        overview(home.get()).performClick();
        assertEquals(AssessmentActivity.class.getName(), next("the second attempt").getComponent().getClassName());
    }
}
