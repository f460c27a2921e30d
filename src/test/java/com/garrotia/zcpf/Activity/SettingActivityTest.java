/*
 * Checks the settings screen that the User tab opens. It puts files of known size into Install and
 * Temp, then reaches the screen through the launcher. It then checks the shown cache size, the
 * language picker, the app-details intent, and the clear-cache dialog that empties both folders.
 */
package com.garrotia.zcpf.Activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.ExportUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Settings from the User tab: language list, app info, cache size of Install + Temp and clearing it. */
public class SettingActivityTest extends UserTabJobTest {

    @Test
    public void languageAppInfoAndClearCache() throws Exception {
        // Both folders are created and emptied first, so the shown size comes only from the two
        // files written below. Files left by other tests would change the total.
        File install = new File(MyApplication.SaveDir + "/Install"), temp = new File(MyApplication.SaveDir + "/Temp");
        install.mkdirs();
        temp.mkdirs();
        ExportUtil.DeleteAllFile(install.getPath());
        ExportUtil.DeleteAllFile(temp.getPath());
        // MB sizes: a note file that an update check of an earlier screen may still fetch does not show
        Files.write(new File(install, "old.apk").toPath(), new byte[3000000]);
        Files.write(new File(temp, "note.txt").toPath(), new byte[2500000]);

        SettingActivity setting = openFromUserTab(Robolectric.buildActivity(MainActivity.class).setup().get(),
                R.id.MyLLayout_Setting, SettingActivity.class);
        TextView size = setting.findViewById(R.id.TxtClearCache);
        // 3,000,000 + 2,500,000 = 5,500,000 bytes shows as "5.50 MB". That means a megabyte here
        // is 1,000,000 bytes, not 1,048,576, which would give about 5.25.
        assertEquals("5.50 MB", size.getText().toString());

        setting.findViewById(R.id.MyLLayout_Language).performClick();
        ListView list = find(dialogWith("语言选择"), ListView.class);
        // Position 1 of the language list is English. The choice shows both in the row label and
        // in a toast.
        list.performItemClick(null, 1, 1);
        assertEquals("English", ((TextView) setting.findViewById(R.id.TxtLanguage)).getText().toString());
        assertEquals("English", ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.MyLLayout_AppInfor).performClick();
        Intent info = shadowOf(setting).getNextStartedActivity();
        // The app-info row starts the system application-details screen, with a package: URI
        // naming this app's own package.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", info.getAction());
        assertEquals("package:com.garrotia.zcpf", info.getDataString());

        setting.findViewById(R.id.MyLLayout_ClearCache).performClick();
        tap(dialogWith("是否清理软件缓存？"), "确定");
        // The clean-up finishes asynchronously, so the test waits for the completion toast before
        // it reads the size label again.
        waitFor(() -> ShadowToast.showedToast("清理操作已完成！"));
        assertEquals("0 B", size.getText().toString());
        // The seeded files must really be deleted, not just the label reset to "0 B".
        assertFalse(new File(install, "old.apk").exists() || new File(temp, "note.txt").exists());
    }
}
