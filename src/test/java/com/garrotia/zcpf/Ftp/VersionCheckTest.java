/*
 * Tests the update check against the FTP server. It covers the dialog shown after MainActivity
 * starts, manual checks from AboutActivity, the MD5 rule deciding between install and download,
 * the messages for a same, older or unparseable version or a stopped server, the parsing of apk
 * file names and the parsing of the note file. Before each test the install folder is emptied and
 * an activity that views apk files is registered, so the install intent has somewhere to go.
 * updateDialog and installIntent are shared checks: they find the update dialog of a given
 * activity and the ACTION_VIEW intent that opens the apk.
 */
package com.garrotia.zcpf.Ftp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.garrotia.zcpf.Activity.AboutActivity;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.JobTest;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.ExportUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import standin.FtpStandIn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check over FTP (after start, from About), its version rules and the note file. */
public class VersionCheckTest extends JobTest {
    /**
     * The local folder where the apk is saved and checked before install.
     */
    File install = new File(MyApplication.SaveDir + "/Install");
    File remoteApk;

    @Before
    public void installerAndStorage() {
        // the FileProvider's external-path and the app's SaveDir on the same storage
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(VersionCheck.RootDir));
        // a package installer on the device: an activity that views apk files
        ComponentName installer = new ComponentName("installer", "installer.Install");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // addDataType throws a checked exception for a bad MIME type, so it is wrapped as
        // unchecked.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try { filter.addDataType("application/vnd.android.package-archive"); } catch (Exception e) { throw new RuntimeException(e); }
        pm.addIntentFilterForActivity(installer, filter);
        install.mkdirs();
        // Emptied so that an apk left by another test is not taken as already downloaded.
        ExportUtil.DeleteAllFile(install.getPath());
        // The server's apk, which tests overwrite, copy, rename or delete.
        remoteApk = new File(ftp.root(), FtpStandIn.RemoteDir + "/" + FtpStandIn.ApkName);
    }

    /** The shown update dialog (UpdateView) of this activity, or null. */
    public static Dialog updateDialog(Activity owner) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // A dialog counts only if it holds BtnUpdate and its base context is the given
            // activity, so dialogs left by other activities are skipped.
            if (d.isShowing() && d.findViewById(R.id.BtnUpdate) != null
                    && ((ContextWrapper) d.getContext()).getBaseContext() == owner) return d;
        }
        return null;
    }

    static Intent installIntent() {
        // A one-element array lets the polling lambda keep the intent it found.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll takes the next started intent. Non-ACTION_VIEW intents are consumed and
            // dropped until the install intent appears.
            Intent n = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (n != null && Intent.ACTION_VIEW.equals(n.getAction())) found[0] = n;
            return found[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", found[0].getType());
        // The apk is handed over through the app's FileProvider under its install path, not as a
        // file Uri.
        assertEquals("content://com.garrotia.zcpf.fileprovider/install/" + FtpStandIn.ApkName, found[0].getDataString());
        return found[0];
    }

    @Test
    public void checkAfterStartDownloadsApkAndInstalls() throws Exception {
        // A local apk whose content cannot match the note's MD5, so it must be downloaded again.
        Files.write(new File(install, FtpStandIn.ApkName).toPath(), "broken".getBytes());   // not the note's MD5
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The check runs on its own after MainActivity starts, with no click.
        waitFor(() -> updateDialog(main) != null);
        Dialog dialog = updateDialog(main);
        assertEquals("V" + FtpStandIn.NewVersion, ((TextView) dialog.findViewById(R.id.TxtVersion)).getText().toString());
        assertEquals("1.设备列表支持按部门筛选\n2.优化设备数据曲线显示\n3.修复已知问题",
                ((TextView) dialog.findViewById(R.id.TxtUpdateLog)).getText().toString());

        dialog.findViewById(R.id.BtnUpdate).performClick();
        installIntent();
        // The button text after a finished download, once the install intent has been started.
        assertEquals("下载成功", ((TextView) dialog.findViewById(R.id.BtnUpdate)).getText().toString());
        // The saved apk is byte for byte the server's copy.
        assertArrayEquals(Files.readAllBytes(remoteApk.toPath()),
                Files.readAllBytes(new File(install, FtpStandIn.ApkName).toPath()));
    }

    @Test
    public void apkWithNoteMd5InstallsWithoutDownload() throws Exception {
        // A local copy whose MD5 matches the note.
        Files.copy(remoteApk.toPath(), new File(install, FtpStandIn.ApkName).toPath());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.MyLLayout_VersionCheck).performClick();
        waitFor(() -> updateDialog(about) != null);
        // Deleting the server file proves that the install uses the local copy.
        assertTrue(remoteApk.delete());         // a download would now fail

        updateDialog(about).findViewById(R.id.BtnUpdate).performClick();
        installIntent();
        // No download ran, so the button keeps its first text.
        assertEquals("立即更新", ((TextView) updateDialog(about).findViewById(R.id.BtnUpdate)).getText().toString());
    }

    @Test
    public void downloadNotMatchingNoteMd5IsNotInstalled() throws Exception {
        // Changing the server file makes its MD5 differ from the note's.
        Files.write(remoteApk.toPath(), "changed on the way".getBytes());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.MyLLayout_VersionCheck).performClick();
        waitFor(() -> updateDialog(about) != null);
        TextView button = updateDialog(about).findViewById(R.id.BtnUpdate);
        button.performClick();
        // Waits until the button shows a download outcome, then checks that it is the failure
        // text.
        waitFor(() -> button.getText().toString().startsWith("下载"));
        assertEquals("下载失败!", button.getText().toString());
        // No install intent is started for a file that failed the check.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void sameOlderAndNoServerGiveMessages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Each pair is a server apk name and the toast it should cause: a version equal to the
        // app's, an older one, and one with too few parts.
        String[][] names = {{"ZCPF-V1.11.1011.apk", "您当前已经是最新版本了!"}, {"ZCPF-V1.9.2000.apk", "您当前已经是最新版本了!"},
                {"ZCPF-V1.12.apk", "版本检测出错! 版本文件读取失败!"}};                 // same, older, no version
        for (String[] name : names) {
            File apk = new File(remoteApk.getParentFile(), name[0]);
            // Renaming the server apk changes the version the next check sees. remoteApk follows
            // the file, so the next pass renames the current name.
            assertTrue(remoteApk.renameTo(apk));
            remoteApk = apk;
            // Resetting toasts means showedToast sees only this check's message.
            ShadowToast.reset();
            about.findViewById(R.id.MyLLayout_VersionCheck).performClick();
            waitFor(() -> ShadowToast.showedToast(name[1]));
        }
        // With the server stopped, the check fails on connecting and shows no dialog.
        ftp.stop();
        ShadowToast.reset();
        about.findViewById(R.id.MyLLayout_VersionCheck).performClick();
        waitFor(() -> ShadowToast.showedToast("版本检测出错! 服务器连接失败!"));
        assertEquals(null, updateDialog(about));
    }

    @Test
    public void versionNamesParseAndCompare() {
        VersionCheck check = new VersionCheck(RuntimeEnvironment.getApplication());
        // Parts compare as numbers, one by one: 1.12.0 beats 1.11.1011, 2.0.0 beats 1.99.99, and
        // 1.9.2000 loses to 1.11.1011 because 9 < 11 in the second part. Equal versions are not
        // bigger.
        assertTrue(version(check, "ZCPF-V1.12.0.apk").BiggerThan(version(check, "ZCPF-V1.11.1011.apk")));
        assertTrue(version(check, "ZCPF-V2.0.0.apk").BiggerThan(version(check, "ZCPF-V1.99.99.apk")));
        assertTrue(version(check, "ZCPF-V1.11.1012.apk").BiggerThan(version(check, "ZCPF-V1.11.1011.apk")));
        assertFalse(version(check, "ZCPF-V1.9.2000.apk").BiggerThan(version(check, "ZCPF-V1.11.1011.apk")));
        assertFalse(version(check, "ZCPF-V1.11.1011.apk").BiggerThan(version(check, "ZCPF-V1.11.1011.apk")));
        // Text after the version, following a dash, is not part of m_FileVersion.
        VersionCheck.VersionData v = version(check, "App2-V1.3.0-M2021.05.apk");   // month after the version
        assertTrue(v.m_IsDataOK);
        assertEquals("1.3.0", v.m_FileVersion);
        // A version needs three numeric parts: two parts, or a non-number such as x, leaves
        // m_IsDataOK false.
        assertFalse(version(check, "ZCPF-V1.12.apk").m_IsDataOK);       // three parts
        assertFalse(version(check, "ZCPF-V1.x.0.apk").m_IsDataOK);
        assertEquals("1.12.0", version(check, "ZCPF-V1.12.0.apk").m_FileVersion);
    }

    static VersionCheck.VersionData version(VersionCheck check, String name) {
        // VersionData is an inner class, so it needs a VersionCheck instance to be created.
        VersionCheck.VersionData v = check.new VersionData();
        v.LoadData(name, VersionCheck.AppFileExt);
        return v;
    }

    @Test
    public void noteFileKeys() throws Exception {
        // The note holds one Key:value; entry per CRLF line and is written in GB2312.
        File dir = Files.createTempDirectory("note").toFile();
        Files.write(new File(dir, "a.txt").toPath(), ("IsForceUpdate:1;\r\nIsCheckFileMD5:1;\r\nIsAutoUpdateBackground:0;\r\n"
                + "FileSize:1234;\r\nMd5:ab12cd;\r\nVersionCode:1120;\r\nVersionName:1.12.0;\r\nOther:x;\r\n"
                + "UpdateLog:1.修复;\r\n2.优化\r\nVersionName:9.9.9;\r\n").getBytes(Charset.forName("GB2312")));
        VersionInfor infor = new VersionInfor();
        infor.LoadData(dir.getPath(), "a.txt", VersionCheck.NoteFileExt);
        assertTrue(infor.m_IsDataOK);
        assertTrue(infor.m_IsForceUpdate);
        assertTrue(infor.m_IsCheckFileMD5);
        assertFalse(infor.m_IsAutoUpdateBackground);
        assertEquals(Long.valueOf(1234), infor.m_FileSize);
        // The MD5 text is stored upper-cased.
        assertEquals("AB12CD", infor.m_Md5);
        assertEquals("1120", infor.m_VersionCode);
        // Everything after UpdateLog is log text, so the later VersionName line is not read as a
        // key. The log joins its lines with \n, drops the semicolon from the UpdateLog line itself
        // and keeps later lines as written.
        assertEquals("1.12.0", infor.m_VersionName);                    // lines after UpdateLog are log text
        assertEquals("1.修复\n2.优化\nVersionName:9.9.9;", infor.m_UpdateLog);

        // Three bad notes: only a version name, a FileSize that is not a number, and an empty
        // file. Each leaves m_IsDataOK false.
        for (String bad : Arrays.asList("VersionName:1.12.0;\r\n", "FileSize:big;\r\nUpdateLog:x;\r\n", "")) {
            Files.write(new File(dir, "b.txt").toPath(), bad.getBytes(Charset.forName("GB2312")));
            VersionInfor b = new VersionInfor();
            b.LoadData(dir.getPath(), "b.txt", VersionCheck.NoteFileExt);
            assertFalse(bad, b.m_IsDataOK);
        }
    }
}
