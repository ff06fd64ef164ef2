package com.android.melvodor.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ComponentCallbacks2;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import com.android.melvodor.testing.StandInServer;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;

/**
 * The start command (README "Start"): the host's part of opening the app from its launcher, not a test.
 * Run only by the Maven profile "start" (its name matches none of surefire's test patterns).
 *
 * It starts the manifest's launcher activity with the manifest's application and lets the app go on by
 * itself: the main looper runs on a clock that keeps pace with real time, background threads run for real,
 * activities and services that the app starts are started the way the system would, and it plays the device (network,
 * storage, permission answers, camera and file pickers, the end of the process). A steps file (-Dsteps=FILE) then
 * types, taps, chooses, presses back or home, restarts the app or waits; after each step the runner prints the activity,
 * its fragments and the texts its windows show, and saves a PNG of the screen (-Dshots=DIR).
 * No class of the app is named here: everything is resolved through the manifest and the app's resources.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = AppStart.DeviceCamera.class)
public class AppStart {

    private static final long TICK_MS = 50;
    /** How long the app must stay without work before a step counts as done. */
    private static final long QUIET_MS = 400;
    /** The longest a step waits for the app to settle. */
    private static final long SETTLE_LIMIT_MS = 30_000;
    /** Messages due later than this are timers, not work in progress. */
    private static final long HORIZON_MS = 10_000;

    /** One activity of the task, with the lifecycle state the runner has driven it to. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        boolean resumed = true;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller) {
            this.controller = controller;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> task = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Set<Thread> hostThreads = new HashSet<>();
    /** Permission requests already answered (the shadow keeps an activity's last one). */
    private final Set<Object> answered = new HashSet<>();
    private Application app;
    /** Set while the app is in the background ({@code home}): the top activity stays stopped. */
    private boolean background;
    /** The status the app gave System.exit, until the run has started it again. */
    private volatile Integer exitStatus;
    /** When the device's JobScheduler was handed each job of the app's that is pending (System.currentTimeMillis). */
    private final Map<JobInfo, Long> jobsSince = new IdentityHashMap<>();
    /** The device's network as it was before flight mode took it away. */
    private NetworkInfo network;
    private File shots;
    private int shotNumber;
    private int toastsSeen;

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        // The host trusts the stand-in's certificate, as a device would trust an installed CA.
        String trustStore = System.getProperty("javax.net.ssl.trustStore");
        if (trustStore != null && new File(trustStore).isFile()) {
            StandInServer.trustCertificate(new File(trustStore));
        }
        app = RuntimeEnvironment.getApplication();
        shots = new File(property("start.shots", "target/start-shots"));
        shots.mkdirs();
        File[] old = shots.listFiles((dir, name) -> name.matches("\\d\\d-.*\\.png"));
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getState() == Thread.State.RUNNABLE) {
                hostThreads.add(thread);
            }
        }
        System.out.println("application: " + app.getClass().getName());
        // The device: its network is up, its shared storage mounted, its camera and file pickers answer, and the app's
        // System.exit ends "the process".
        StandInServer.networkUp(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        deviceApp("com.android.camera2", "com.android.camera.CaptureActivity", MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE);
        deviceApp("com.android.documentsui", "com.android.documentsui.picker.PickActivity", Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT);
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus = status;
                throw new SecurityException("the app's process ended: System.exit(" + status + ")");
            }
        });
        try {
            run();
        } finally {
            System.setSecurityManager(null);
        }
    }

    private void run() throws Exception {
        installProviders();
        launch(launcherIntent());
        show("start");
        settle(0);
        show("settled");

        String steps = property("start.steps", "");
        if (steps.isEmpty()) {
            return;
        }
        List<String> lines = Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println();
            System.out.println("> " + line);
            String[] words = line.split("\\s+", 3);
            switch (words[0]) {
                case "type":
                    View field = find(words[1]);
                    if (!(field instanceof TextView)) {
                        fail(line, field == null ? "no view " + words[1] + " on the screen" : "view " + words[1] + " takes no text");
                    }
                    field.requestFocus();
                    ((TextView) field).setText(words.length > 2 ? words[2] : "");
                    settle(0);
                    break;
                case "tap":
                    tap(line, words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                    settle(0);
                    break;
                case "choose":
                    choose(line, words[1], Integer.parseInt(words[2]));
                    settle(0);
                    break;
                case "day":
                    day(line, Integer.parseInt(words[1]));
                    settle(0);
                    break;
                case "swipe":
                    swipe(line, words[1]);
                    settle(0);
                    break;
                case "scroll":
                    boolean down = words.length > 2 && words[2].equals("down");
                    drag(line, words[1], down ? 0.2f : 0.8f, down ? 0.8f : 0.2f);
                    settle(0);
                    break;
                case "pull":
                    drag(line, words[1], 0.05f, 0.95f);
                    settle(0);
                    break;
                case "enter":
                    enter(line, words[1]);
                    settle(0);
                    break;
                case "home":
                    home();
                    break;
                case "restart":
                    restart("restart");
                    break;
                case "back":
                    View top = topWindow();
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    settle(0);
                    break;
                case "wait":
                    settle(Long.parseLong(words[1]));
                    break;
                case "offline":
                case "online":
                    network(words[0]);
                    settle(0);
                    break;
                default:
                    fail(line, "unknown step (type <id> <text>, tap <id> [n], choose <id> <n>, day <n>, swipe <id>, scroll <id> [up|down], pull <id>, enter <id>, back, home, restart, wait <ms>, offline, online)");
            }
            show(line.replaceAll("^(\\S+\\s+\\S+).*", "$1"));
        }
    }

    private static String property(String name, String otherwise) {
        String value = System.getProperty(name);
        return value == null || value.trim().isEmpty() ? otherwise : value.trim();
    }

    // ---- starting the app ----

    /**
     * The manifest's content providers (library initialisers such as androidx.startup's and Picasso's among
     * them), created as the system creates them when the app's process starts: Robolectric leaves that out.
     */
    private void installProviders() throws Exception {
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers == null) {
            return;
        }
        List<ProviderInfo> ordered = new ArrayList<>(Arrays.asList(providers));
        ordered.sort((a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (ProviderInfo provider : ordered) {
            System.out.println("  -> provider " + provider.name);
            // Robolectric creates a manifest provider when its authority is first asked for.
            ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority.split(";")[0]);
            if (client != null) {
                client.close();
            } else {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        }
    }

    /** The launcher activity, as a launcher finds it: through the PackageManager. */
    private Intent launcherIntent() {
        PackageManager pm = app.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = pm.resolveActivity(main, 0);
            if (info == null) {
                throw new AssertionError("the manifest has no launcher activity");
            }
            intent = main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Starts an activity that the app (or the launcher) asked for, the way the system would. */
    private void launch(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                grantPermissions();
                return;
            }
            if (info != null && !app.getPackageName().equals(info.activityInfo.packageName) && !task.isEmpty()) {
                answerFromDevice(intent);
                return;
            }
            if (info == null) {
                System.out.println("  (outside the app, nothing here handles it: " + intent + ")");
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            for (Entry entry : task) {
                entry.activity().finish();
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < task.size(); i++) {
                if (task.get(i).activity().getComponentName().getClassName().equals(component.getClassName())) {
                    for (int j = i; j < task.size(); j++) {
                        task.get(j).activity().finish();
                    }
                    break;
                }
            }
        }
        Entry previous = task.isEmpty() ? null : task.get(task.size() - 1);
        if (previous != null && previous.resumed) {
            previous.controller.pause();
            previous.resumed = false;
        }
        Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
        System.out.println("  -> activity " + component.getClassName());
        Intent started = copy(new Intent(intent).setComponent(component));
        task.add(new Entry(Robolectric.buildActivity(type, started).setup()));
        if (previous != null && !previous.activity().isFinishing()) {
            previous.controller.saveInstanceState(new Bundle()).stop();
            previous.stopped = true;
        }
    }

    /** Does what the system does between two looks at the app: starts what was asked for, closes what finished. */
    private boolean follow() throws Exception {
        boolean moved = false;
        ShadowApplication shadowApp = shadowOf(app);
        Intent next;
        while ((next = shadowApp.getNextStartedActivity()) != null) {
            launch(next);
            moved = true;
        }
        while ((next = shadowApp.getNextStartedService()) != null) {
            startService(next);
            moved = true;
        }
        moved |= runDueJobs();
        for (int i = task.size() - 1; i >= 0; i--) {
            Entry entry = task.get(i);
            if (!entry.activity().isFinishing()) {
                continue;
            }
            if (entry.resumed) {
                entry.controller.pause();
            }
            if (!entry.stopped) {
                entry.controller.stop();
            }
            entry.controller.destroy();
            task.remove(i);
            System.out.println("  <- finished " + entry.activity().getClass().getName());
            if (i > 0) {
                deliverResult(entry.activity(), task.get(i - 1).activity());
            }
            moved = true;
        }
        if (!task.isEmpty() && !background) {
            Entry top = task.get(task.size() - 1);
            if (top.stopped) {
                top.controller.restart();
                top.stopped = false;
            }
            if (!top.resumed) {
                top.controller.resume();
                top.resumed = true;
            }
        }
        return moved;
    }

    private void deliverResult(Activity finished, Activity below) {
        try {
            shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), copy(shadowOf(finished).getResultIntent()));
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity: no result goes back
        }
    }

    private void startService(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
            if (info == null) {
                System.out.println("  (no service handles " + intent + ")");
                return;
            }
            component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        System.out.println("  -> service " + component.getClassName());
        service(component, copy(intent)).withIntent(copy(intent)).startCommand(0, services.size());
    }

    /** The app's service, created as the system creates it the first time it is started or bound. */
    private ServiceController<? extends Service> service(ComponentName component, Intent intent) throws Exception {
        ServiceController<? extends Service> controller = services.get(component.getClassName());
        if (controller == null) {
            Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
            controller = Robolectric.buildService(type, intent).create();
            services.put(component.getClassName(), controller);
        }
        return controller;
    }

    /** An intent as the system hands it to a component: marshalled through a Parcel, so that its extras are new objects. */
    private Intent copy(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(app.getClass().getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * The device's JobScheduler (WorkManager's delayed and retried work goes there): starts each pending job whose time
     * has come (its minimum latency, or a periodic job's period) and whose network the device has, on the job's service.
     */
    private boolean runDueJobs() throws Exception {
        boolean started = false;
        for (JobInfo job : dueJobs()) {
            if (job.isPeriodic()) {
                jobsSince.put(job, System.currentTimeMillis());
            } else {
                app.getSystemService(JobScheduler.class).cancel(job.getId());
            }
            System.out.println("  -> job " + job.getId() + " on " + job.getService().getClassName());
            JobParameters parameters = ReflectionHelpers.callConstructor(JobParameters.class,
                    ClassParameter.from(android.os.IBinder.class, null), ClassParameter.from(String.class, null),
                    ClassParameter.from(int.class, job.getId()), ClassParameter.from(android.os.PersistableBundle.class, job.getExtras()),
                    ClassParameter.from(Bundle.class, job.getTransientExtras()), ClassParameter.from(android.content.ClipData.class, null),
                    ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                    ClassParameter.from(boolean.class, false), ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
                    ClassParameter.from(Network.class, app.getSystemService(ConnectivityManager.class).getActiveNetwork()));
            ((JobService) service(job.getService(), new Intent().setComponent(job.getService())).get()).onStartJob(parameters);
            started = true;
        }
        return started;
    }

    private List<JobInfo> dueJobs() {
        List<JobInfo> pending = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        Set<JobInfo> live = Collections.newSetFromMap(new IdentityHashMap<>());
        live.addAll(pending);
        jobsSince.keySet().retainAll(live);
        long now = System.currentTimeMillis();
        List<JobInfo> due = new ArrayList<>();
        for (JobInfo job : pending) {
            long since = jobsSince.computeIfAbsent(job, handedOver -> now);
            long wait = job.isPeriodic() ? job.getIntervalMillis() - job.getFlexMillis() : job.getMinLatencyMillis();
            if (now >= since + wait && (job.getRequiredNetwork() == null || connected())) {
                due.add(job);
            }
        }
        return due;
    }

    /** Whether the device has a network that the system lets a job use: connected and validated. */
    private boolean connected() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        Network active = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = active == null ? null : connectivity.getNetworkCapabilities(active);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    // ---- letting the app go on ----

    /**
     * Runs the app for at least {@code atLeastMs}, then until it has been without work for a while: nothing
     * due on the main looper soon (screen frames aside), no background thread running, nothing to start.
     * The main looper's clock advances with real time, so delays and network answers keep their order.
     */
    private void settle(long atLeastMs) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long elapsed = 0;
        long quiet = 0;
        String busy = null;
        while (elapsed < atLeastMs + SETTLE_LIMIT_MS) {
            Thread.sleep(TICK_MS);
            try {
                looper.idleFor(Duration.ofMillis(TICK_MS));
                boolean moved = follow();
                looper.idle();
                boolean sliding = slideDrawers();
                elapsed += TICK_MS;
                busy = moved ? "starting" : sliding ? "a drawer opening or closing" : appHasWork();
                quiet = busy != null ? 0 : quiet + TICK_MS;
            } catch (RuntimeException | Error crash) {
                if (exitStatus == null) {
                    System.out.println("the app stopped: " + crash);
                    show("crash");
                    throw crash;
                }
            }
            if (exitStatus != null) {
                // As on a device, the process is gone; the user opens the app again from the launcher.
                System.out.println("the app's process ended (System.exit(" + exitStatus + ")); opening it again");
                restart("exit");
                return;
            }
            if (elapsed >= atLeastMs && quiet >= QUIET_MS) {
                return;
            }
        }
        System.out.println("  (the app is still busy after " + elapsed + " ms: " + busy + "; going on)");
    }

    /**
     * Draws a frame of each window with a DrawerLayout whose drawer is opening or closing (not idle): a drawer moves
     * only as its window draws (computeScroll), and Robolectric draws no frames. Whether one was moving.
     */
    private boolean slideDrawers() {
        boolean sliding = false;
        for (View window : windows()) {
            List<View> drawers = new ArrayList<>();
            collect(window, view -> view instanceof DrawerLayout
                    && (int) ReflectionHelpers.getField(view, "mDrawerState") != DrawerLayout.STATE_IDLE, drawers);
            if (!drawers.isEmpty()) {
                ReflectionHelpers.setField(ReflectionHelpers.getField(window, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                window.draw(new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888)));
                sliding = true;
            }
        }
        return sliding;
    }

    /** What the app is doing now, or null. */
    private String appHasWork() throws Exception {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread t = thread.getKey();
            if (t != Thread.currentThread() && t.getState() == Thread.State.RUNNABLE && !hostThreads.contains(t)
                    && !t.getName().startsWith("Okio Watchdog") && !t.getName().equals("RenderThread")) {
                return "thread " + t.getName();
            }
        }
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Field messages = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        messages.setAccessible(true);
        next.setAccessible(true);
        long horizon = SystemClock.uptimeMillis() + HORIZON_MS;
        synchronized (queue) {
            for (Message m = (Message) messages.get(queue); m != null; m = (Message) next.get(m)) {
                if (m.getWhen() <= horizon && !isFrame(m)) {
                    return "main looper: " + m;
                }
            }
        }
        if (!dueJobs().isEmpty()) {
            return "job " + dueJobs().get(0).getId() + " is due";
        }
        return workThatMayRun();
    }

    /** WorkManager's work that is running, or that is due with its network there: it may start at any moment. */
    private String workThatMayRun() throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance();
        if (workManager == null) {
            return null;
        }
        // Room keeps its queries off the main thread.
        FutureTask<WorkSpec[]> query = new FutureTask<>(() -> {
            WorkSpecDao dao = workManager.getWorkDatabase().workSpecDao();
            return dao.getWorkSpecs(dao.getAllUnfinishedWork());
        });
        new Thread(query, "start: work query").start();
        long now = System.currentTimeMillis();
        for (WorkSpec work : query.get()) {
            boolean due = work.state == WorkInfo.State.ENQUEUED && !work.isPeriodic() && work.calculateNextRunTime() <= now
                    && (work.constraints.getRequiredNetworkType() == NetworkType.NOT_REQUIRED || connected());
            if (work.state == WorkInfo.State.RUNNING || due) {
                return "work " + work.workerClassName + " " + work.state;
            }
        }
        return null;
    }

    /** Screen frames (animations, a spinning progress bar) and a blinking cursor come back forever; they are not the app's work. */
    private static boolean isFrame(Message m) {
        String target = m.getTarget() == null ? "" : m.getTarget().getClass().getName();
        String callback = m.getCallback() == null ? "" : m.getCallback().getClass().getName();
        return target.contains("Choreographer") || callback.contains("Choreographer")
                || target.contains("DisplayEventReceiver") || callback.contains("DisplayEventReceiver")
                || callback.equals("android.widget.Editor$Blink");
    }

    // ---- steps ----

    /**
     * Taps the n-th showing view with that id (1 is the first, counted row by row from the top, left to right), where a
     * finger would: a pager hands it to its page showing, a view that takes no click hands the touch to the one under
     * it that does, a row of a ListView or GridView takes it as that row's item
     * click. With no such view showing, it taps the item of a menu showing (a toolbar's, a drawer's, the activity's
     * options menu) the way the system does: the item's own listener, then the menu's callback.
     */
    private void tap(String line, String idName, int n) {
        List<View> shown = findAll(idName);
        if (shown.size() >= n) {
            touch(line, shown.get(n - 1));
            return;
        }
        View view = find(idName);
        if (view != null || n > 1) {
            fail(line, n > 1 ? shown.size() + " views " + idName + " are showing" : "view " + idName + " is not showing" + hiddenBy(view));
        }
        List<Menu> menus = new ArrayList<>();
        List<View> windows = reachable();
        for (int i = windows.size() - 1; i >= 0; i--) {
            collectMenus(windows.get(i), menus);
        }
        if (top() != null && shadowOf(top()).getOptionsMenu() != null && windows.contains(top().getWindow().peekDecorView())) {
            menus.add(shadowOf(top()).getOptionsMenu());
        }
        for (Menu menu : menus) {
            MenuItem item = menu.findItem(id(idName));
            if (item != null && item.isVisible() && item.isEnabled()) {
                menu.performIdentifierAction(item.getItemId(), 0);
                return;
            }
        }
        fail(line, "no view or menu item " + idName + " on the screen");
    }

    /** Which view hides this one, for the message of a step that cannot reach it. */
    private String hiddenBy(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getVisibility() != View.VISIBLE) {
                return " (" + (at == view ? "it is " : idName(at) + at.getClass().getSimpleName() + " is ")
                        + (at.getVisibility() == View.GONE ? "gone)" : "invisible)");
            }
        }
        return !view.isAttachedToWindow() ? " (it is in no window)"
                : !reachable().contains(view.getRootView()) ? " (a dialog's window over it takes the finger)"
                : !onScreen(view) ? " (it lies outside the screen or the list or page that holds it, at " + bounds(view).toShortString() + ")"
                : covered(view) ? " (a view drawn over it takes the finger)" : "";
    }

    private void touch(String line, View view) {
        if (view.getClass().getName().equals("com.github.clans.fab.FloatingActionMenu")) {
            // The library's opening button, which has no id of the app's.
            view = ReflectionHelpers.getField(view, "mMenuButton");
        }
        if (view instanceof ViewPager || view instanceof ViewPager2) {
            view = pageAt(view);
        }
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable()) {
                if (!at.isEnabled()) {
                    fail(line, "the view under the finger is disabled");
                }
                at.performClick();
                return;
            }
            if (at.getParent() instanceof AdapterView && !(at.getParent() instanceof AbsSpinner)) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        fail(line, "nothing under the finger takes a tap");
    }

    /** Menus that views showing hold (toolbars, navigation drawers and bars). */
    private static void collectMenus(View view, List<Menu> menus) {
        if (!view.isShown()) {
            return;
        }
        try {
            Object menu = view.getClass().getMethod("getMenu").invoke(view);
            if (menu instanceof Menu) {
                menus.add((Menu) menu);
            }
        } catch (ReflectiveOperationException noMenu) {
            // not a view with a menu
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectMenus(((ViewGroup) view).getChildAt(i), menus);
            }
        }
    }

    /**
     * Chooses the n-th entry (1 is the first) of a Spinner, as its drop-down does when a user picks it; of a TabLayout
     * or ChipGroup (the first showing), a finger taps its n-th tab or chip.
     */
    private void choose(String line, String idName, int n) {
        List<View> shown = findAll(idName);
        View view = shown.isEmpty() ? find(idName) : shown.get(0);
        if ((view instanceof TabLayout || view instanceof ChipGroup) && view.isShown()) {
            int count = view instanceof TabLayout ? ((TabLayout) view).getTabCount() : ((ChipGroup) view).getChildCount();
            if (n < 1 || n > count) {
                fail(line, "it has " + count + " tabs or chips");
            }
            touch(line, view instanceof TabLayout ? ((TabLayout) view).getTabAt(n - 1).view : ((ChipGroup) view).getChildAt(n - 1));
            return;
        }
        if (!(view instanceof Spinner) || !view.isShown()) {
            fail(line, view == null || !view.isShown() ? "no view " + idName + " showing" : "view " + idName + " is no Spinner");
        }
        Spinner spinner = (Spinner) view;
        if (n < 1 || n > spinner.getCount()) {
            fail(line, "the spinner has " + spinner.getCount() + " entries");
        }
        spinner.setSelection(n - 1);
    }

    /**
     * A finger on day n of the month that the showing date picker's calendar shows (its days are cells it draws): the
     * calendar takes the touch as a user's, and the picker's own listeners run.
     */
    private void day(String line, int n) {
        List<View> months = new ArrayList<>();
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0 && months.isEmpty(); i--) {
            collect(windows.get(i), view -> view.getClass().getName().equals("android.widget.SimpleMonthView") && onScreen(view), months);
        }
        Rect cell = new Rect();
        if (months.isEmpty() || !(boolean) ReflectionHelpers.callInstanceMethod(months.get(0), "getBoundsForDay",
                ReflectionHelpers.ClassParameter.from(int.class, n), ReflectionHelpers.ClassParameter.from(Rect.class, cell))) {
            fail(line, months.isEmpty() ? "no date picker's calendar is showing" : "the month showing has no day " + n);
        }
        Rect month = bounds(months.get(0));
        View root = months.get(0).getRootView();
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, action == MotionEvent.ACTION_DOWN ? down : down + 50, action,
                    month.left + cell.exactCenterX(), month.top + cell.exactCenterY(), 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** A finger drawn from right to left across the screen at the height of that view: a pager or carousel goes to its next page. */
    private void swipe(String line, String idName) {
        List<View> shown = findAll(idName);
        if (shown.isEmpty()) {
            fail(line, "view " + idName + " is not showing");
        }
        View root = shown.get(0).getRootView();
        int[] at = new int[2];
        shown.get(0).getLocationInWindow(at);
        float y = at[1] + shown.get(0).getHeight() / 2f;
        float from = root.getWidth() * 0.9f;
        float to = root.getWidth() * 0.1f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = from + (to - from) * Math.min(i, 10) / 10;
            MotionEvent event = MotionEvent.obtain(down, down + i * 20L, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * A finger put down on that view at the given fraction of its height, drawn straight up or down to the other
     * fraction, held still and lifted (so the list moves by that much and does not fling): scrolls a list or a scroll
     * view, or, drawn down from its top, pulls a SwipeRefreshLayout to refresh. The events go through the window, so
     * the views' own touch handling and the app's listeners run; then the screen draws its frames while the animations
     * the finger started run (a pulled SwipeRefreshLayout calls its OnRefreshListener when its spinner is in place).
     */
    private void drag(String line, String idName, float from, float to) throws Exception {
        List<View> shown = findAll(idName);
        if (shown.isEmpty()) {
            fail(line, "view " + idName + " is not showing");
        }
        View view = shown.get(0);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 18; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 18 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float y = at[1] + view.getHeight() * (from + (to - from) * Math.min(i, 10) / 10);
            MotionEvent event = MotionEvent.obtain(down, down + i * 16L, action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        drawFrames(root);
    }

    /**
     * The screen's frames, one each 16 ms at the frame's time, while a view of that window animates: Robolectric draws
     * none, and a view's animation moves, ends and calls its listeners only as the view is drawn, as on a device.
     */
    private void drawFrames(View root) throws Exception {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        for (int frame = 0; frame < 200; frame++) {
            // An animation past its end is drawn once more: that frame ends it and calls its listener.
            boolean more = animating(root);
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            root.draw(canvas);
            Thread.sleep(16);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (!more) {
                break;
            }
        }
    }

    private static boolean animating(View view) {
        if (!view.isShown()) {
            return false;
        }
        if (view.getAnimation() != null && !view.getAnimation().hasEnded()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (animating(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The soft keyboard's action key on that field, as the keyboard sends it through the field's input connection:
     * the editor action the field declares (its imeOptions, or Next / Done when it declares none), or, on a field of
     * many lines, the Enter key.
     */
    private void enter(String line, String idName) {
        View field = find(idName);
        if (!(field instanceof TextView) || !field.isShown() || !field.onCheckIsTextEditor()) {
            fail(line, field == null || !field.isShown() ? "no view " + idName + " showing" : "view " + idName + " takes no text");
        }
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            long now = SystemClock.uptimeMillis();
            int flags = KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE;
            connection.sendKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0, 0, -1, 0, flags));
            connection.sendKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0, 0, -1, 0, flags));
        } else {
            connection.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
    }

    /** The home button, then the app again from the recent apps: the top activity stopped and restarted. */
    private void home() throws Exception {
        Entry top = task.get(task.size() - 1);
        background = true;
        if (top.resumed) {
            top.controller.pause();
            top.resumed = false;
        }
        if (!top.stopped) {
            top.controller.saveInstanceState(new Bundle()).stop();
            top.stopped = true;
        }
        for (Entry entry : task) {
            entry.activity().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        }
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        settle(0);
        background = false;
        settle(0);
    }

    /**
     * Ends the app's activities and its process (the app's own objects that static fields hold), and opens it from
     * the launcher again with the same data, as a user does after the process ended.
     */
    private void restart(String why) throws Exception {
        exitStatus = null;
        ShadowApplication shadowApp = shadowOf(app);
        while (shadowApp.getNextStartedActivity() != null || shadowApp.getNextStartedService() != null) {
            // asked for by the process that ended
        }
        for (int i = task.size() - 1; i >= 0; i--) {
            Entry entry = task.get(i);
            entry.activity().finish();
            if (entry.resumed) {
                entry.controller.pause();
            }
            if (!entry.stopped) {
                entry.controller.stop();
            }
            entry.controller.destroy();
        }
        task.clear();
        for (ServiceController<? extends Service> service : services.values()) {
            service.destroy();
        }
        services.clear();
        System.out.println("  (" + why + ": a new process of the app, with the same data)");
        StandInServer.endProcess();
        app.onCreate();
        launch(launcherIntent());
        settle(0);
    }

    /**
     * Flight mode on ({@code offline}: no network at all) or off ({@code online}: the network back, connected and
     * validated). The app hears it as from the system: the flight mode setting and its broadcast, the network callbacks,
     * the connectivity broadcast.
     */
    private void network(String state) throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        Network before = connectivity.getActiveNetwork();
        if (before != null) {
            network = connectivity.getActiveNetworkInfo();
        }
        boolean flight = state.equals("offline");
        // In flight mode nothing the app sends leaves the device: its open connections to the server break (ss -K, as the
        // network going away aborts them), and the JVM's proxy selector, which every client asks for a new connection,
        // sends it to a proxy whose name does not resolve (UnknownHostException, as with no network).
        if (flight && new ProcessBuilder("ss", "-K", "dst", "127.0.0.1", "dport", "=", ":443").redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor() != 0) {
            System.out.println("  (the open connections could not be broken: ss -K needs the right to)");
        }
        for (String scheme : new String[]{"http", "https"}) {
            if (flight) {
                System.setProperty(scheme + ".proxyHost", "no-network.invalid");
                System.setProperty(scheme + ".proxyPort", "80");
            } else {
                System.clearProperty(scheme + ".proxyHost");
                System.clearProperty(scheme + ".proxyPort");
            }
        }
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, flight ? 1 : 0);
        app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", flight));
        // The callbacks are told below, once each, as the system tells them.
        shadowOf(connectivity).setNetworkCallbacksEnabled(false);
        shadowOf(connectivity).setActiveNetworkInfo(flight ? null : network);
        Network now = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = null;
        if (now != null) {
            capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(connectivity).setNetworkCapabilities(now, capabilities);
        }
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            if (now == null && before != null) {
                callback.onLost(before);
            }
            if (now != null && before == null) {
                callback.onAvailable(now);
            }
            if (now != null) {
                callback.onCapabilitiesChanged(now, capabilities);
            }
        }
        if ((before == null) != (now == null)) {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                    .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, network).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, now == null));
        }
        System.out.println("  -> the device's network: " + (now == null ? "none (flight mode)" : "connected"));
    }

    /** The permission controller's part: a user who allows what the top activity asked for. */
    private void grantPermissions() {
        for (int i = task.size() - 1; i >= 0; i--) {
            Entry entry = task.get(i);
            ShadowActivity.PermissionsRequest asked = shadowOf(entry.activity()).getLastRequestedPermission();
            if (asked != null && answered.add(asked)) {
                System.out.println("  -> permissions allowed: " + String.join(", ", asked.requestedPermissions));
                if (entry.resumed) {
                    entry.controller.pause();
                    entry.resumed = false;
                }
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                int[] results = new int[asked.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                entry.activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
                return;
            }
        }
    }

    /** An app of the device's: answers these intents of the app's (actions), with and without a type of data. */
    private void deviceApp(String packageName, String className, String... actions) throws Exception {
        ComponentName component = new ComponentName(packageName, className);
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(component);
        for (boolean typed : new boolean[]{false, true}) {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addCategory(Intent.CATEGORY_OPENABLE);
            if (typed) {
                filter.addDataType("*/*");
            }
            pm.addIntentFilterForActivity(component, filter);
        }
    }

    /**
     * The device's camera or file picker, over the top activity: the camera writes a one-colour photo where it was
     * asked to, the picker hands back a file of the type asked for (a photo, or a one-page PDF). Video and audio
     * cannot be made here: those are answered as cancelled.
     */
    private void answerFromDevice(Intent intent) throws Exception {
        Entry top = task.get(task.size() - 1);
        if (top.resumed) {
            top.controller.pause();
            top.resumed = false;
        }
        top.controller.saveInstanceState(new Bundle()).stop();
        String action = intent.getAction();
        String type = intent.getType() == null ? "*/*" : intent.getType();
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent result = null;
        int code = Activity.RESULT_OK;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action) && output != null) {
            write(output, image());
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            result = new Intent("inline-data").putExtra("data", picture(160, 120));
        } else if (type.contains("image") || type.equals("*/*") || type.contains("pdf")) {
            boolean image = type.contains("image");
            File file = new File(Environment.getExternalStoragePublicDirectory(image ? Environment.DIRECTORY_DCIM : Environment.DIRECTORY_DOWNLOADS),
                    image ? "IMG_0001.jpg" : "document.pdf");
            file.getParentFile().mkdirs();
            write(Uri.fromFile(file), image ? image() : pdf());
            result = new Intent().setData(Uri.fromFile(file));
        } else {
            code = Activity.RESULT_CANCELED;
        }
        System.out.println("  -> the device answers " + action + " (" + type + "): "
                + (code == Activity.RESULT_CANCELED ? "cancelled, no such file can be made here" : output != null ? output : result.getData()));
        top.controller.restart();
        top.stopped = false;
        try {
            shadowOf(top.activity()).receiveResult(intent, code, copy(result));
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity: no result goes back
        }
    }

    private void write(Uri uri, byte[] bytes) throws Exception {
        try (OutputStream out = "file".equals(uri.getScheme()) ? new FileOutputStream(uri.getPath()) : app.getContentResolver().openOutputStream(uri)) {
            out.write(bytes);
        }
    }

    /** The device's camera (android.hardware.Camera) for the app's own camera screen: a picture is the same one-colour JPEG. */
    @org.robolectric.annotation.Implements(android.hardware.Camera.class)
    public static class DeviceCamera extends org.robolectric.shadows.ShadowCamera {
        @org.robolectric.annotation.RealObject
        private android.hardware.Camera camera;

        @Override
        @org.robolectric.annotation.Implementation
        protected void takePicture(android.hardware.Camera.ShutterCallback shutter, android.hardware.Camera.PictureCallback raw,
                android.hardware.Camera.PictureCallback jpeg) {
            if (shutter != null) {
                shutter.onShutter();
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(image(), camera);
            }
        }
    }

    /** A small picture of one colour, as a camera or a gallery has it. */
    private static byte[] image() {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        picture(320, 240).compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        return bytes.toByteArray();
    }

    private static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        return bitmap;
    }

    /** A PDF document of one empty A4 page. */
    private static byte[] pdf() {
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private int id(String name) {
        Resources res = app.getResources();
        int id = res.getIdentifier(name, "id", app.getPackageName());
        if (id == 0 && name.startsWith("android:")) {
            id = res.getIdentifier(name.substring(8), "id", "android");
        }
        if (id == 0) {
            throw new AssertionError("no id named " + name + " in the app's resources");
        }
        return id;
    }

    /**
     * The views with that id showing, in the topmost window that has one, as a reader goes: row by row from the top of
     * the screen, left to right within a row (views side by side whose tops lie within the first one's height).
     */
    private List<View> findAll(String idName) {
        int id = id(idName);
        List<View> windows = reachable();
        for (int i = windows.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(windows.get(i), view -> view.getId() == id, found);
            // Views off the screen, of a page beside the one shown (a ViewPager's, nested ones too), scrolled out of their
            // list, or under a view drawn over them, are out of a finger's reach.
            found.removeIf(view -> !onScreen(view) || covered(view));
            found.sort((a, b) -> top(a) != top(b) ? Integer.compare(top(a), top(b)) : Integer.compare(left(a), left(b)));
            List<View> read = new ArrayList<>();
            for (int first = 0, next; first < found.size(); first = next) {
                int bottom = top(found.get(first)) + Math.max(1, found.get(first).getHeight());
                for (next = first + 1; next < found.size() && top(found.get(next)) < bottom; next++) {
                    // the same row
                }
                List<View> row = new ArrayList<>(found.subList(first, next));
                row.sort((a, b) -> Integer.compare(left(a), left(b)));
                read.addAll(row);
            }
            if (!read.isEmpty()) {
                return read;
            }
        }
        return new ArrayList<>();
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private static int left(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }

    /**
     * Whether some of the view is on the screen: between the sides of its window, and inside every view that holds it
     * and moves what it holds (a pager's pages beside the one shown, nested pagers too, or rows scrolled out of a list
     * or scroll view lie outside it).
     */
    private static boolean onScreen(View view) {
        Rect shown = bounds(view);
        if (shown.right <= 0 || shown.left >= view.getRootView().getWidth()) {
            return false;
        }
        for (View holder = view; holder.getParent() instanceof View; ) {
            holder = (View) holder.getParent();
            boolean moves = holder.canScrollHorizontally(1) || holder.canScrollHorizontally(-1)
                    || holder.canScrollVertically(1) || holder.canScrollVertically(-1);
            if (moves && !shown.intersect(bounds(holder))) {
                return false;
            }
        }
        return true;
    }

    /** The view's place in its window (at least a point, for a view of no size). */
    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + Math.max(1, view.getWidth()), at[1] + Math.max(1, view.getHeight()));
    }

    /** Whether a view drawn over this one (a screen laid on top, a page in front) takes a finger at its middle. */
    private static boolean covered(View view) {
        Rect at = bounds(view);
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup group = (ViewGroup) child.getParent();
            for (int i = group.indexOfChild(child) + 1; i < group.getChildCount(); i++) {
                if (takesFinger(group.getChildAt(i), at.centerX(), at.centerY())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether this view, or one it shows, is at x, y of the window and stops a finger there (clickable or drawn). */
    private static boolean takesFinger(View view, int x, int y) {
        if (!view.isShown() || !bounds(view).contains(x, y)) {
            return false;
        }
        if (view.isClickable() || view.getBackground() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (takesFinger(((ViewGroup) view).getChildAt(i), x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A finger at the middle of a pager lands on the page showing there: the topmost view there, down to one that takes
     * a tap (the pager itself when none does).
     */
    private static View pageAt(View pager) {
        Rect at = bounds(pager);
        View hit = pager;
        while (!hit.isClickable() && hit instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) hit;
            hit = null;
            for (int i = group.getChildCount() - 1; i >= 0 && hit == null; i--) {
                View child = group.getChildAt(i);
                hit = child.isShown() && bounds(child).contains(at.centerX(), at.centerY()) ? child : null;
            }
            if (hit == null) {
                return pager;
            }
        }
        return hit.isClickable() ? hit : pager;
    }

    /** The views showing that the test picks, in view order. */
    private static void collect(View view, Predicate<View> test, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (test.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), test, found);
            }
        }
    }

    /** The view with that id, in the topmost window that has one showing. */
    private View find(String idName) {
        int id = id(idName);
        View fallback = null;
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
            if (view != null && fallback == null) {
                fallback = view;
            }
        }
        return fallback;
    }

    private void fail(String line, String why) {
        show("failed");
        throw new AssertionError("step \"" + line + "\": " + why);
    }

    private Activity top() {
        return task.isEmpty() ? null : task.get(task.size() - 1).activity();
    }

    // ---- looking at the screen ----

    /**
     * The root views of the windows showing (the top activity's, its dialogs and popups, and windows of no
     * activity), bottom first: in the order of their window types, as the window manager stacks them.
     */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // An activity's own window has the application's context: it is told by its decor view.
            Set<View> covered = new HashSet<>();
            for (Entry entry : task) {
                if (entry.activity() != top() && entry.activity().getWindow() != null) {
                    covered.add(entry.activity().getWindow().peekDecorView());
                }
            }
            List<View> list = new ArrayList<>();
            for (View view : (List<View>) views.get(instance)) {
                Activity owner = activityOf(view.getContext());
                if (view.getVisibility() == View.VISIBLE && !covered.contains(view) && (owner == null || owner == top())) {
                    list.add(view);
                }
            }
            list.sort((a, b) -> Integer.compare(((WindowManager.LayoutParams) a.getLayoutParams()).type,
                    ((WindowManager.LayoutParams) b.getLayoutParams()).type));
            return list;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The windows a finger reaches, bottom first: the topmost window that takes every touch (a dialog's: one that
     * takes focus and is touch-modal, so the window manager gives it the touches outside it too) and those above it.
     */
    private List<View> reachable() {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i > 0; i--) {
            int flags = ((WindowManager.LayoutParams) windows.get(i).getLayoutParams()).flags;
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)) == 0) {
                return new ArrayList<>(windows.subList(i, windows.size()));
            }
        }
        return windows;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private View topWindow() {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            throw new AssertionError("no window is showing");
        }
        return windows.get(windows.size() - 1);
    }

    /** Prints the activity, its fragments and the texts of every window, and saves the screen as a PNG. */
    private void show(String what) {
        Activity top = top();
        System.out.println("activity: " + (top == null ? "(none: the app has closed)" : top.getClass().getName()));
        if (top instanceof FragmentActivity) {
            List<String> fragments = new ArrayList<>();
            collectFragments(((FragmentActivity) top).getSupportFragmentManager().getFragments(), "", fragments);
            System.out.println("fragments: " + (fragments.isEmpty() ? "(none)" : String.join(", ", fragments)));
        }
        List<View> windows = windows();
        for (View window : windows) {
            int type = ((WindowManager.LayoutParams) window.getLayoutParams()).type;
            System.out.println(type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION ? "window of the activity:"
                    : type == WindowManager.LayoutParams.TYPE_APPLICATION ? "window of a dialog:" : "window (type " + type + "):");
            printTexts(window, "  ");
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Object text = ReflectionHelpers.getField(shadowOf(toasts.get(toastsSeen)), "text");
            System.out.println("toast: \"" + text + "\"");
        }
        File file = new File(shots, String.format("%02d-%s.png", shotNumber++, what.replaceAll("[^A-Za-z0-9_]+", "-")));
        try {
            saveScreen(windows, file);
            System.out.println("screen: " + file.getPath());
        } catch (Exception e) {
            System.out.println("screen: not saved (" + e + ")");
        }
    }

    private static void collectFragments(List<Fragment> fragments, String parent, List<String> out) {
        for (Fragment fragment : fragments) {
            if (fragment == null || !fragment.isAdded()) {
                continue;
            }
            String name = parent + fragment.getClass().getSimpleName() + (fragment.isVisible() ? "" : " (hidden)");
            out.add(name);
            collectFragments(fragment.getChildFragmentManager().getFragments(), name + " > ", out);
        }
    }

    private void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            if (text.getTransformationMethod() != null && shown != null) {
                shown = text.getTransformationMethod().getTransformation(shown, text);
            }
            String line = shown == null || shown.length() == 0
                    ? (text.getHint() == null ? "" : "(hint) \"" + text.getHint() + "\"")
                    : "\"" + shown.toString().replace("\n", "\\n") + "\"";
            if (view instanceof Checkable) {
                line = (((Checkable) view).isChecked() ? "[x] " : "[ ] ") + line;
            }
            if (!line.isEmpty()) {
                System.out.println(indent + idName(view) + view.getClass().getSimpleName()
                        + (view.isEnabled() ? "" : " (disabled)") + ": " + line);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            Resources res = app.getResources();
            String pkg = res.getResourcePackageName(view.getId());
            String name = res.getResourceEntryName(view.getId());
            return ("android".equals(pkg) ? "android:" + name : name) + " ";
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    /** Draws every window onto one picture of the screen: the activity's full size, smaller windows centred. */
    private void saveScreen(List<View> windows, File file) throws Exception {
        android.util.DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        Bitmap screen = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        canvas.drawColor(Color.BLACK);
        for (View window : windows) {
            if (window.getWidth() == 0 || window.getHeight() == 0) {
                continue;
            }
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
            }
            int save = canvas.save();
            canvas.translate(Math.max(0, (metrics.widthPixels - window.getWidth()) / 2f),
                    Math.max(0, (metrics.heightPixels - window.getHeight()) / 2f));
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        try (OutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
