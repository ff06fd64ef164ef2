package com.android.melvodor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.android.melvodor.MelvodorHomeScreen;
import com.android.melvodor.MelvodorLoginActivity;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationInfo;
import com.android.melvodor.data.local.entity.process.submission.MelvodorSubmission;
import com.android.melvodor.data.repositories.process.EvaluationInfoRepository;
import com.android.melvodor.data.repositories.process.EvaluationSubmissionRepository;
import com.android.melvodor.fragment.ListViewBaseFragment;
import com.android.melvodor.processDetail.ProcessActivity;
import com.android.melvodor.processDetail.ProcessAssignFragment;
import com.android.melvodor.processDetail.ProcessSummaryFragment;
import com.android.melvodor.testing.StandInServer;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import retrofit2.Retrofit;

/**
 * Job 42: a checklist submitted while the device has no working network waits in the outbox (ListViewBaseFragment
 * type 4 from the home screen's menu); once the network is back, ProcessSubmissionWorker sends it (a try that can't reach
 * the server is run again after its backoff), the outbox marks it done and then empties.
 */
@RunWith(RobolectricTestRunner.class)
public class OutboxTest {

    private static final long CHECKLIST = 61;

    @Rule
    public StandInServer server = new StandInServer();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MelvodorApplication app;

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, view.getMeasuredHeight());
    }

    /** Lays the home screen's window out at a phone's size. */
    private static void layOutScreen(Activity screen) {
        View window = screen.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 1600);
    }

    private static Fragment top(ProcessActivity activity) {
        List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The texts shown under the view, joined. */
    private static String shown(View view) {
        if (!view.isShown()) return "";
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(shown(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The device's network connected but not validated (no internet): what WorkManager's "connected" constraint refuses. */
    private void networkDown() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @Test
    public void aChecklistSubmittedOfflineWaitsInTheOutboxAndGoesOutWhenTheNetworkIsBack() throws Exception {
        // acme without group tasks: the submit hands the record to ProcessSubmissionWorker.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(StandInServer.DATA.toPath()), "UTF-8")).getAsJsonObject();
        data.getAsJsonArray("organisations").get(0).getAsJsonObject().addProperty("isGroupTaskEnabled", false);
        File copy = folder.newFile("data.json");
        Files.write(copy.toPath(), data.toString().getBytes("UTF-8"));
        StandInServer.start(copy);
        app = (MelvodorApplication) RuntimeEnvironment.getApplication();
        StandInServer.networkUp(app);
        Activity login = Robolectric.buildActivity(MelvodorLoginActivity.class, new Intent(app, MelvodorLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.userNameET)).setText("asha@acme.example");
        ((EditText) login.findViewById(R.id.passwordET)).setText("asha-pass-1");
        login.findViewById(R.id.loginButton).performClick();
        Intent[] next = new Intent[1];
        StandInServer.await("sign-in", 30, () -> {
            next[0] = shadowOf(app).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;
        });
        assertEquals(MelvodorHomeScreen.class.getName(), next[0].getComponent().getClassName());
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        MelvodorHomeScreen home = Robolectric.buildActivity(MelvodorHomeScreen.class, next[0]).setup().get();
        // The home screen's sync brings the colleagues the approver is picked from.
        StandInServer.await("the contacts", 60, () -> Single.fromCallable(() -> MelvodorDatabase.getDatabase(app).userDao().getContactsCount())
                .subscribeOn(Schedulers.io()).blockingGet() >= 2);

        // The form as the coverage screen fetches it, today's submission for MG Road, filled all Yes but the entrance.
        EvaluationInfoRepository infos = EvaluationInfoRepository.getInstance(app);
        EvaluationInfo[] got = new EvaluationInfo[1];
        infos.fetchEaluationInfoFromApi(CHECKLIST).subscribe(i -> got[0] = i);
        StandInServer.await("the form from the server", 20, () -> got[0] != null);
        infos.updateEvaluationInfo(got[0], true).subscribeOn(Schedulers.io()).blockingAwait();
        MelvodorSubmission submission = EvaluationSubmissionRepository.getInstance(app).createEvaluationSubmissionRx("Today",
                CHECKLIST, 0, System.currentTimeMillis(), got[0].coverages.get(0).evaluationGroupId, 1, "Today",
                0, 0, 0, 0, false, 0).subscribeOn(Schedulers.io()).blockingGet();
        ProcessActivity process = Robolectric.buildActivity(ProcessActivity.class,
                new Intent(app, ProcessActivity.class).putExtra("EntryType", 1).putExtra("submission", submission)).setup().get();
        StandInServer.await("the fill screen", 20, () -> process.findViewById(R.id.checklistRecycleView) != null
                && ((RecyclerView) process.findViewById(R.id.checklistRecycleView)).getAdapter() != null
                && ((RecyclerView) process.findViewById(R.id.checklistRecycleView)).getAdapter().getItemCount() > 0);
        RecyclerView rows = process.findViewById(R.id.checklistRecycleView);
        for (int i = 0; i < 4; i++) {
            layOut(rows);
            rows.findViewHolderForAdapterPosition(i).itemView.findViewById(i == 1 ? R.id.leftButton : R.id.rightButton).performClick();
        }
        process.findViewById(R.id.nextTextview).performClick();
        StandInServer.await("the summary", 10, () -> top(process) instanceof ProcessSummaryFragment);
        top(process).getView().findViewById(R.id.nextTextview).performClick();
        EvaluationFillViewModel fill = ViewModelProviders.of(process).get(EvaluationFillViewModel.class);
        StandInServer.await("the assign step with its approver", 20, () -> top(process) instanceof ProcessAssignFragment && fill.assignee != null);

        // The network drops; the submit still finishes the form and queues it.
        networkDown();
        top(process).getView().findViewById(R.id.nextTextview).performClick();
        StandInServer.await("the form closed", 20, process::isFinishing);

        // The outbox, from the home screen's menu, shows it waiting.
        shadowOf(home).clickMenuItem(R.id.outbox);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.main_content);
        StandInServer.await("the outbox", 10, () -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof ListViewBaseFragment
                && host.getChildFragmentManager().getPrimaryNavigationFragment().getView() != null);
        View outbox = host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
        RecyclerView list = outbox.findViewById(R.id.listview);
        StandInServer.await("the checklist waiting in the outbox", 20, () -> {
            layOutScreen(home);
            return list.getChildCount() == 1 && shown(list.getChildAt(0)).contains("Waiting for internet...");
        });
        assertTrue(shown(list.getChildAt(0)), shown(list.getChildAt(0)).contains("Store opening checklist"));
        EvaluationSubmissionRepository submissions = EvaluationSubmissionRepository.getInstance(app);
        assertTrue(submissions.getSubmissionsForSelectedCovevrage(CHECKLIST, 41, 0, Long.MAX_VALUE).blockingGet().isEmpty());

        // The network is back but the server can't be reached (the open connections break, a new one finds no host): the
        // worker's try fails at its connection and asks WorkManager to run it again after its backoff, on the JobScheduler.
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        Object service = java.lang.reflect.Proxy.getInvocationHandler(ReflectionHelpers.getField(submissions, "melvodorWebService"));
        ((OkHttpClient) ((Retrofit) ReflectionHelpers.getField(service, "this$0")).callFactory()).connectionPool().evictAll();
        System.setProperty("https.proxyHost", "no-network.invalid");
        System.setProperty("https.proxyPort", "80");
        JobInfo[] retry = new JobInfo[1];
        try {
            StandInServer.networkUp(app);
            StandInServer.await("the failed try set to run again after its backoff", 30, () -> {
                for (JobInfo job : jobs.getAllPendingJobs()) if (job.getMinLatencyMillis() > 0) retry[0] = job;
                return retry[0] != null;
            });
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        assertTrue(submissions.getSubmissionsForSelectedCovevrage(CHECKLIST, 41, 0, Long.MAX_VALUE).blockingGet().isEmpty());

        // The server answers again and the backoff has passed: the system starts the job, the worker sends it, the row
        // turns to Success, then leaves the outbox.
        long due = System.currentTimeMillis() + retry[0].getMinLatencyMillis();
        StandInServer.await("the backoff", 40, () -> System.currentTimeMillis() >= due);
        jobs.cancel(retry[0].getId());
        Robolectric.buildService(SystemJobService.class).create().get().onStartJob(ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, retry[0].getId()), ClassParameter.from(PersistableBundle.class, retry[0].getExtras()),
                ClassParameter.from(Bundle.class, retry[0].getTransientExtras()), ClassParameter.from(ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(Network.class, app.getSystemService(ConnectivityManager.class).getActiveNetwork())));
        StandInServer.await("the record sent and shown done", 30, () -> {
            layOutScreen(home);
            return list.getChildCount() == 1 && shown(list.getChildAt(0)).contains("Success");
        });
        assertEquals(1, submissions.getSubmissionsForSelectedCovevrage(CHECKLIST, 41, 0, Long.MAX_VALUE).blockingGet().size());
        StandInServer.await("the outbox emptied", 20, () -> {
            layOutScreen(home);
            return shown(outbox).contains(app.getString(R.string.no_items_in_outbox));
        });
    }
}
