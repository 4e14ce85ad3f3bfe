/*
 * Runs the app under Robolectric as a phone would, with one difference in timing: the main
 * looper's clock moves only when pump runs, so posted messages and timers fire only at those
 * calls, and a little after their time. In the command session, pump runs at least every 50 ms.
 */
package com.sellatro.tas.stub;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sellatro.tas.view.MainFragmentActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the phone: runs the app (GlobalApplication and MainFragmentActivity from the
 * manifest) under Robolectric, starts and stops the services the app asks for, keeps the main
 * looper running in step with real time, and takes one command a line from standard input (or
 * from the file named as the first argument):
 * screen | tap ID | tap "text" | type ID text | ime ID | item ID N | back | wait SECONDS |
 * shot FILE.png | quit
 */
public class Device {
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private ActivityController<MainFragmentActivity> controller;
    private Activity activity;
    private long clock;

    public static void main(String[] args) {
        // a system property, since Robolectric loads the session in a class loader of its own
        if (args.length > 0) {
            System.setProperty("device.commands", args[0]);
        }
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The command session: one command a line from the file named by "device.commands", or
     * from standard input.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Session {
        @Test
        public void run() throws Exception {
            LinkedBlockingQueue<String> commands = new LinkedBlockingQueue<>();
            String commandFile = System.getProperty("device.commands");
            Thread reader = new Thread(() -> {
                try (Reader in = commandFile == null ? new InputStreamReader(System.in, "UTF-8")
                        : new FileReader(commandFile)) {
                    BufferedReader lines = new BufferedReader(in);
                    for (String line; (line = lines.readLine()) != null; ) {
                        commands.put(line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                commands.add("quit");
            });
            reader.setDaemon(true);
            reader.start();
            Device device = start();
            System.out.println("device: started, type commands (screen, tap, type, ime, item, back, wait, shot, quit)");
            while (true) {
                String line = commands.poll(50, TimeUnit.MILLISECONDS);
                device.pump();
                if (line == null || line.trim().isEmpty()) {
                    continue;
                }
                line = line.trim();
                System.out.println("> " + line);
                if (line.equals("quit")) {
                    break;
                }
                try {
                    System.out.println(device.run(line));
                } catch (Exception e) {
                    System.out.println("error: " + e);
                }
                System.out.flush();
            }
        }
    }

    /**
     * Starts the app's launcher activity (the application is made from the manifest).
     */
    public static Device start() {
        return start(activity -> { });
    }

    /** As start, and hands the created activity to the test before the services it asked for run. */
    public static Device start(java.util.function.Consumer<Activity> created) {
        Device device = new Device();
        device.clock = System.nanoTime();
        device.controller = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        device.activity = device.controller.get();
        created.accept(device.activity);
        device.pump();
        return device;
    }

    public Activity activity() {
        return activity;
    }

    /**
     * Lets the app run until the condition holds, for at most the given seconds; true if it held.
     */
    public boolean waitUntil(java.util.function.BooleanSupplier condition, double seconds) throws InterruptedException {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        pump();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                return false;
            }
            Thread.sleep(50);
            pump();
        }
        return true;
    }

    /**
     * Stops the services the app started and ends the activity, as the phone does when the app's
     * process ends, so that no late reply reaches its fragments.
     */
    public void stop() {
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
        pump();
    }

    /**
     * Runs what is due on the main looper for the real time that has passed, and starts or
     * stops the services the app asked for.
     */
    public void pump() {
        long now = System.nanoTime();
        // The clock moves on first and then what is due runs, a little after its time as on a
        // phone (idleFor would run each message at exactly its time).
        ShadowSystemClock.advanceBy(Duration.ofNanos(Math.max(0, now - clock)));
        shadowOf(Looper.getMainLooper()).idle();
        clock = now;
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            startService(intent);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            // A stopped service is destroyed at once here, whereas on Android a service that a
            // client still binds stays alive until it is unbound.
            ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
            if (controller != null) {
                controller.destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            return;
        }
        try {
            String name = component.getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                services.put(name, controller);
            }
            // The startId passed is the number of services now running, unlike Android, which
            // gives every start request a new, rising startId; two starts of the same service here
            // can get the same id.
            controller.withIntent(intent).startCommand(0, services.size());
        } catch (ClassNotFoundException e) {
            System.out.println("device: no service " + component.getClassName());
        }
    }

    /**
     * Runs one command and returns what it prints.
     */
    public String run(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        String verb = parts[0];
        switch (verb) {
            case "screen":
                return screen();
            case "tap": {
                View view = find(line.substring(4).trim());
                view.performClick();
                break;
            }
            case "type": {
                EditText edit = edit(parts[1]);
                edit.setText(parts.length > 2 ? parts[2] : "");
                break;
            }
            case "ime": {
                EditText edit = (EditText) find(parts[1]);
                edit.onEditorAction(edit.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
                break;
            }
            case "item":
                item(find(parts[1]), Integer.parseInt(parts[2]));
                break;
            case "back":
                back();
                break;
            case "wait":
                long end = System.nanoTime() + (long) (Double.parseDouble(parts[1]) * 1e9);
                while (System.nanoTime() < end) {
                    Thread.sleep(50);
                    pump();
                }
                break;
            case "shot":
                shot(parts[1]);
                break;
            default:
                return "unknown command: " + verb;
        }
        pump();
        return "ok";
    }

    private void item(View view, int row) {
        if (view instanceof ExpandableListView) {
            ExpandableListView list = (ExpandableListView) view;
            View child = list.getChildAt(row - list.getFirstVisiblePosition());
            list.performItemClick(child, row, list.getItemIdAtPosition(row));
        } else if (view instanceof AbsSpinner) {
            ((AbsSpinner) view).setSelection(row);
        } else {
            AdapterView<?> list = (AdapterView<?>) view;
            View child = list.getChildAt(row - list.getFirstVisiblePosition());
            list.performItemClick(child, row, list.getItemIdAtPosition(row));
        }
    }

    private void back() {
        List<View> roots = roots();
        View top = roots.get(roots.size() - 1);
        // through the window, as the phone does: the activity's onKeyDown/onKeyUp decide, and an
        // unhandled key only goes back when the key-down was tracked
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The shown windows, bottom first: the activity, then dialogs and popups.
     */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        try {
            Field field = WindowManagerGlobal.class.getDeclaredField("mViews");
            field.setAccessible(true);
            List<View> views = new ArrayList<>();
            for (View view : (List<View>) field.get(WindowManagerGlobal.getInstance())) {
                if (view.isShown()) {
                    views.add(view);
                }
            }
            return views;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A view by its id name (an app id, or an android id such as button1) or by its quoted
     * text; the top window is searched first.
     */
    public View find(String key) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), key);
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("no view " + key);
    }

    /**
     * The shown EditText of the id, top window first; a button elsewhere may share the id.
     */
    private EditText edit(String key) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            EditText found = edit(roots.get(i), key);
            if (found != null) {
                return found;
            }
        }
        return (EditText) find(key);
    }

    private EditText edit(View view, String key) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof EditText && key.equals(idName(view))) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = edit(((ViewGroup) view).getChildAt(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(View view, String key) {
        if (view.isShown()) {
            if (key.startsWith("\"")) {
                String text = key.replace("\"", "");
                if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                    return view;
                }
            } else if (key.equals(idName(view))) {
                return view;
            }
            if (view instanceof ViewGroup) {
                // the last child is drawn on top, so it is searched first
                ViewGroup group = (ViewGroup) view;
                for (int i = group.getChildCount() - 1; i >= 0; i--) {
                    View found = find(group.getChildAt(i), key);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        if ((view.getId() >>> 24) == 0) {
            return String.valueOf(view.getId());
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return String.valueOf(view.getId());
        }
    }

    public String screen() {
        StringBuilder out = new StringBuilder();
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            if (i > 0) {
                out.append("-- window ").append(i).append('\n');
            }
            list(roots.get(i), out);
        }
        // The latest toast is listed even after its display time has passed, unlike on a phone,
        // where it disappears after a few seconds.
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            out.append("-- toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
        }
        return out.toString().trim();
    }

    private void list(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (id != null || (text != null && !text.isEmpty())) {
            out.append(id == null ? "-" : id).append("  ").append(view.getClass().getSimpleName());
            if (text != null) {
                out.append("  \"").append(text.replace('\n', ' ')).append('"');
            }
            if (view instanceof CompoundButton) {
                out.append(((CompoundButton) view).isChecked() ? "  [on]" : "  [off]");
            }
            out.append('\n');
        }
        if (view instanceof AdapterView) {
            out.append("   (").append(((AdapterView<?>) view).getCount()).append(" rows)\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                list(group.getChildAt(i), out);
            }
        }
    }

    private void shot(String file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : roots()) {
            int save = canvas.save();
            // Every window except the activity's is drawn centred, whatever its gravity or
            // position, unlike on a phone, where a dialog or popup appears where its layout
            // parameters place it.
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, root == decor ? 0 : (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
