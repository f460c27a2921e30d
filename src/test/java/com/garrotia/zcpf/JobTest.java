package com.garrotia.zcpf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.Ftp.VersionCheck;

import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.ApiServer;
import standin.FtpStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: fresh stand-in servers on 127.0.0.1 for each test, the app pointed at them. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected ApiServer api;
    protected FtpStandIn ftp;

    @Before
    public void pointAppAtStandIns() throws Exception {
        // The port is not fixed here; the real address is read back through url() and port() when
        // the app is pointed at it.
        api = ApiServer.start(0);
        ftp = FtpStandIn.start(0, Files.createTempDirectory("ftp-root").toFile());
        MyApplication.BootUrl = api.url();
        // startLoggedIn waits for Token to become non-null, so it must start null, or a token left
        // by an earlier test would end that wait before the new login.
        MyApplication.Token = null;
        MyApplication.loginName = null;
        VersionCheck.FtpHostName = "127.0.0.1";
        VersionCheck.FtpPort = ftp.port();
    }

    @After
    public void stopStandIns() throws Exception {
        // The app's timers (update check 3 s after start, recounts ...) outlive the test: drop the tasks they still
        // hold, so none runs into the next test, and let the replies already under way arrive first.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.TimerThread is package-private, so it is matched by class name, and its
            // private queue is reached by reflection.
            if (thread.getClass().getName().equals("java.util.TimerThread")) {
                Field queue = thread.getClass().getDeclaredField("queue");
                queue.setAccessible(true);
                Object tasks = queue.get(thread);
                Method clear = tasks.getClass().getDeclaredMethod("clear");
                clear.setAccessible(true);
                // The queue is cleared while holding its own lock, which is the lock Timer holds
                // while taking tasks from the queue, so the clear cannot interleave with a task
                // being fetched.
                synchronized (tasks) {
                    clear.invoke(tasks);
                }
            }
        }
        // The 300 ms wait goes through waitFor, so the main looper keeps running and replies that
        // arrive in that time are handled before the servers stop.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
        api.stop();
        ftp.stop();
        // Activities of earlier tests are never destroyed: a new default EventBus drops their subscriptions.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A second start after "remember account" (admin): the launcher logs in by itself; waits for the token. */
    protected static MainActivity startLoggedIn() {
        // RecordAccount true with stored credentials makes the launcher log in by itself; commit()
        // writes the preferences before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(MyApplication.SharedPrefName_SystemSetting, 0).edit()
                .putString("UserName", "admin").putString("Password", "admin123").putBoolean("RecordAccount", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> MyApplication.Token != null);
        return activity;
    }

    /** Runs the main looper until the condition holds (network and timer threads answer meanwhile). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s; when it passes with the condition still false, the assert below
        // fails the test with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass runs the main-thread work posted so far, including results posted from
            // network threads, then checks the condition. Between passes it sleeps 20 ms so those
            // threads can progress.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The first shown view at or below v that matches, or null. */
    protected static View find(View v, Predicate<View> match) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden or gone
        // views never match.
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (match.test(v)) return v;
        // The search is depth-first: a parent is tested before its children, and children are
        // tried in index order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) return found;
        }
        return null;
    }

    protected static <T> T find(View v, Class<T> type) {
        // A miss gives null, and Class.cast passes null through unchanged.
        return type.cast(find(v, type::isInstance));
    }

    protected static boolean hasText(View v, String text) {
        // contentEquals compares the whole CharSequence, spans included, so partial text does not
        // match.
        return v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    /** The shown TextView below v with exactly this text, or null. */
    protected static TextView findText(View v, String text) {
        return (TextView) find(v, x -> hasText(x, text));
    }

    /**
     * Waits for the newest showing dialog that holds a matching view (the update check may show its own any time)
     * and gives its window's view; the main looper's clock moves on meanwhile, for dialogs shown after a delay.
     */
    protected static View dialogWith(Predicate<View> match) {
        // A one-element array carries the result out of the lambda, since a captured local must be
        // effectively final.
        View[] found = new View[1];
        waitFor(() -> {
            // Moving the clock 50 ms on every pass lets dialogs that are posted with a delay come
            // up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // All shown dialogs are scanned without stopping at the first match, so the last match
            // in the list's order is the one returned.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && find(d.getWindow().getDecorView(), match) != null) found[0] = d.getWindow().getDecorView();
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static View dialogWith(String text) {
        return dialogWith(v -> hasText(v, text));
    }

    protected static View dialogWith(int id) {
        return dialogWith(v -> v.getId() == id);
    }

    /** Picks the item at position of the list in the dialog's window, then lets the main looper's clock move on. */
    protected static void chooseItem(View dialog, int position) {
        ListView list = find(dialog, ListView.class);
        // The row view is built fresh from the adapter rather than taken from the screen, and the
        // position is passed as the item id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The clock moves 300 ms so that reactions the pick posts with a delay run before the
        // caller continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Taps v: a list row, or the nearest clickable view holding it. */
    protected static void tap(View v) {
        // Climbs toward the root until a clickable view is found. A parent that is an AdapterView
        // means v is a row, so it gets an item click, because row taps go to the item listener
        // rather than to the row's own click. If nothing is clickable, the topmost view reached is
        // clicked.
        while (!v.isClickable() && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> av = (AdapterView<?>) parent;
                int pos = av.getPositionForView(v);
                av.performItemClick(v, pos, av.getItemIdAtPosition(pos));
                return;
            }
            v = parent;
        }
        v.performClick();
    }

    /** Taps the text below root. */
    protected static void tap(View root, String text) {
        tap(findText(root, text));
    }

    /** Waits for the next activity started for target; other starts (the update check's install ...) are skipped. */
    protected static Intent started(Class<?> target) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Every start queued so far is drained on each pass; those for other classes are
            // discarded, and the last match for target is kept.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A change made on the server by someone else: PUT of a JSON body with the app's token; the server takes it. */
    protected void put(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(api.url() + path).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        // Sends the token exactly as the app holds it, with no prefix added.
        c.setRequestProperty("Authorization", MyApplication.Token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        // The reply's JSON code must be 200, so a change the server rejects fails the test at
        // once.
        assertEquals(200, new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                .getAsJsonObject().get("code").getAsInt());
    }
}
