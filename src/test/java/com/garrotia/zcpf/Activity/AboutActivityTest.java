package com.garrotia.zcpf.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.garrotia.zcpf.Ftp.VersionCheckTest;
import com.garrotia.zcpf.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About from the User tab: version, copyright, call (permission), e-mail copy, web site, version check. */
public class AboutActivityTest extends UserTabJobTest {

    @Test
    public void rowsOfAbout() {
        AboutActivity about = openFromUserTab(Robolectric.buildActivity(MainActivity.class).setup().get(),
                R.id.MyLLayout_VersionCheck, AboutActivity.class);
        assertEquals("Version 1.11.1011", ((TextView) about.findViewById(R.id.Label_AppVersion)).getText().toString());
        // Only the range prefix is checked, ending in the current year, so the text stays valid as
        // the calendar year changes.
        assertTrue(((TextView) about.findViewById(R.id.TxtCopyRight)).getText().toString()
                .contains("Copyright © 2020–" + Calendar.getInstance().get(Calendar.YEAR)));

        // call: the request cancelled (no results), refused (the app's settings are offered), then granted
        about.findViewById(R.id.MyLLayout_Tel).performClick();
        tap(dialogWith("是否现在拨打服务电话？"), "确定");
        // First round: the permission request ends with RESULT_CANCELED and no data, as when the
        // system dialog is dismissed without an answer.
        shadowOf(about).receiveResult(shadowOf(about).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // Second and third rounds: a denial, then a grant, each sent back with the permission
        // names and results extras that a permission request returns.
        for (int result : new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED}) {
            about.findViewById(R.id.MyLLayout_Tel).performClick();
            tap(dialogWith("是否现在拨打服务电话？"), "确定");
            Intent asked = shadowOf(about).getNextStartedActivity();          // the system's permission request
            // Confirms the request was for CALL_PHONE and not some other permission.
            assertEquals(Manifest.permission.CALL_PHONE, shadowOf(about).getLastRequestedPermission().requestedPermissions[0]);
            // The shadow is granted the permission before the result is delivered, so the
            // activity's own permission check agrees with the reported result.
            if (result == PackageManager.PERMISSION_GRANTED) shadowOf(about).grantPermissions(Manifest.permission.CALL_PHONE);
            shadowOf(about).receiveResult(asked, Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CALL_PHONE})
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
            // Advances the main looper by 300 ms so work the activity posts after the permission
            // result runs before the next round or the assertions.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }
        // The refusal dialog left by the denied round is answered here with "设置", which should
        // open this app's details page in system settings.
        tap(dialogWith("您拒绝了拨打电话权限，将无法拨打电话，请到应用设置中开启权限！"), "设置");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(about).getNextStartedActivity().getAction());
        Intent call = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The granted round must have started an ACTION_CALL intent with a tel: URI for the
        // service number.
        assertEquals("tel:0755-00000000", call.getDataString());

        about.findViewById(R.id.MyLLayout_Email).performClick();
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // The e-mail row puts the address into the clipboard's primary clip and confirms with a
        // toast.
        assertEquals("service@example.com", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("联系邮箱已成功复制到剪贴板！", ShadowToast.getTextOfLatestToast());

        about.findViewById(R.id.MyLLayout_WebSite).performClick();
        tap(dialogWith("是否现在转到官方网站？"), "确定");
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Only the host is checked, so changes to the website's scheme or path do not break the
        // test.
        assertEquals("www.example.com", web.getData().getHost());

        about.findViewById(R.id.MyLLayout_VersionCheck).performClick();
        // The version check is asynchronous, so the test waits until VersionCheckTest.updateDialog
        // finds a dialog on the About screen.
        waitFor(() -> VersionCheckTest.updateDialog(about) != null);
    }
}
