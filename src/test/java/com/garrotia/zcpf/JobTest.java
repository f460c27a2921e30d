package com.garrotia.zcpf;

import android.os.Looper;

import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.Ftp.VersionCheck;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import standin.ApiServer;
import standin.FtpStandIn;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: fresh stand-in servers on 127.0.0.1 for each test, the app pointed at them. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected ApiServer api;
    protected FtpStandIn ftp;

    @Before
    public void pointAppAtStandIns() throws Exception {
        api = ApiServer.start(0);
        ftp = FtpStandIn.start(0, Files.createTempDirectory("ftp-root").toFile());
        MyApplication.BootUrl = api.url();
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
            if (thread.getClass().getName().equals("java.util.TimerThread")) {
                Field queue = thread.getClass().getDeclaredField("queue");
                queue.setAccessible(true);
                Object tasks = queue.get(thread);
                Method clear = tasks.getClass().getDeclaredMethod("clear");
                clear.setAccessible(true);
                synchronized (tasks) {
                    clear.invoke(tasks);
                }
            }
        }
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
        RuntimeEnvironment.getApplication().getSharedPreferences(MyApplication.SharedPrefName_SystemSetting, 0).edit()
                .putString("UserName", "admin").putString("Password", "admin123").putBoolean("RecordAccount", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> MyApplication.Token != null);
        return activity;
    }

    /** Runs the main looper until the condition holds (network and timer threads answer meanwhile). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }
}
