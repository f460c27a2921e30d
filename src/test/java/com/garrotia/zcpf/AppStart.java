/*
 * Starts the app as the launcher would. It resolves this package's launch intent from the manifest
 * and builds that activity in Robolectric with native graphics. It draws the window into
 * target/start.png and prints the activity, its visible fragments and MyApplication.BootUrl.
 */
package com.garrotia.zcpf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrotia.zcpf.Application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README: mvn test -Dtest=AppStart): the stand-in servers, then MyApplication and the launcher
 * activity from the manifest as Android starts them, in Robolectric; writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends JobTest {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garrotia.zcpf");
        // The launcher class is read from the resolved intent, not named here, so the test follows
        // whichever activity the manifest declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels. The bitmap takes the decor view's
        // laid-out size, and createBitmap throws if either size is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String screen = launcher.getSimpleName();
        // Only a FragmentActivity has a support fragment manager. Each visible fragment's class
        // name is appended after " / ".
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) screen += " / " + f.getClass().getSimpleName();
            }
        }
        System.out.println("Started " + screen + " on " + MyApplication.BootUrl + "; first screen in target/start.png");
    }
}
