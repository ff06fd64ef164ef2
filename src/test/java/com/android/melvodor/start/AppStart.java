package com.android.melvodor.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.melvodor.testing.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The start command (README "Start"): the host's part of opening the app from its launcher, not a test.
 * Run only by the Maven profile "start" (its name matches none of surefire's test patterns).
 *
 * It starts the manifest's launcher activity with the manifest's application and lets the app go on by
 * itself: the main looper runs on a clock that keeps pace with real time, background threads run for real,
 * activities and services that the app starts are started the way the system would. A steps file
 * (-Dsteps=FILE) then types, taps, presses back or waits; after each step the runner prints the activity,
 * its fragments and the texts its windows show, and saves a PNG of the screen (-Dshots=DIR).
 * No class of the app is named here: everything is resolved through the manifest and the app's resources.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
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
    private Application app;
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
                    tap(line, words[1]);
                    settle(0);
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
                default:
                    fail(line, "unknown step (type <id> <text>, tap <id>, back, wait <ms>)");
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
            if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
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
        Intent started = new Intent(intent).setComponent(component);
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
        if (!task.isEmpty()) {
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

    private static void deliverResult(Activity finished, Activity below) {
        try {
            shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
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
        ServiceController<? extends Service> controller = services.get(component.getClassName());
        if (controller == null) {
            Class<? extends Service> type = Class.forName(component.getClassName()).asSubclass(Service.class);
            controller = Robolectric.buildService(type, intent).create();
            services.put(component.getClassName(), controller);
        }
        controller.withIntent(intent).startCommand(0, services.size());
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
                elapsed += TICK_MS;
                busy = moved ? "starting" : appHasWork();
                quiet = busy != null ? 0 : quiet + TICK_MS;
            } catch (RuntimeException | Error crash) {
                System.out.println("the app stopped: " + crash);
                show("crash");
                throw crash;
            }
            if (elapsed >= atLeastMs && quiet >= QUIET_MS) {
                return;
            }
        }
        System.out.println("  (the app is still busy after " + elapsed + " ms: " + busy + "; going on)");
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

    private void tap(String line, String idName) {
        View view = find(idName);
        if (view != null) {
            if (!view.isShown() || !view.isEnabled()) {
                fail(line, "view " + idName + " is " + (view.isShown() ? "disabled" : "not showing"));
            }
            view.performClick();
            return;
        }
        Activity top = top();
        if (top == null || !shadowOf(top).clickMenuItem(id(idName))) {
            fail(line, "no view or menu item " + idName + " on the screen");
        }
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
            List<View> list = new ArrayList<>();
            for (View view : (List<View>) views.get(instance)) {
                Activity owner = activityOf(view.getContext());
                if (view.getVisibility() == View.VISIBLE && (owner == null || owner == top())) {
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
