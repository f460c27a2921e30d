// Stand-in for the ZCPF update/feedback FTP server (NOT the real server): Apache FtpServer on
// 127.0.0.1 over a local folder. At start it fills <root>/mobile-client/ZCPF with what the app's
// update check (VersionCheck / Necly_FTP) lists and downloads: one apk newer than
// MyApplication.NeclyAppVersion ("ZCPF-V<x.y.z>.apk", a small zip made here) and its note file
// ("ZCPF-V<x.y.z>-Note.txt", GB2312, the keys VersionInfor reads, the apk's real MD5), plus the
// Suggestion folder that SuggestionActivity uploads into. One writable user, with the name and
// password that VersionCheck sets.
package standin;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FtpStandIn {
    // VersionCheck(Context): SetFtpParam(FtpHostName, FtpPort, "FTP_USER_PLACEHOLDER", "FTP_PASSWORD_PLACEHOLDER")
    public static final String UserName = "FTP_USER_PLACEHOLDER";
    public static final String Password = "FTP_PASSWORD_PLACEHOLDER";
    // MyApplication.RemoteDir, MyApplication.NeclyAppName; SuggestionActivity: RemoteDir + "/Suggestion"
    public static final String RemoteDir = "/mobile-client/ZCPF";
    public static final String AppName = "ZCPF";
    public static final String SuggestionDir = RemoteDir + "/Suggestion";
    // newer than MyApplication.NeclyAppVersion "1.11.1011" (VersionCheck.VersionData.BiggerThan)
    public static final String NewVersion = "1.12.0";
    public static final String ApkName = AppName + "-V" + NewVersion + ".apk";
    public static final String NoteName = AppName + "-V" + NewVersion + "-Note.txt";

    private final FtpServer m_Server;
    private final Listener m_Listener;
    private final File m_Root;

    private FtpStandIn(int port, File root) throws IOException, FtpException {
        m_Root = root.getAbsoluteFile();
        fillRoot(m_Root);

        PropertiesUserManagerFactory umf = new PropertiesUserManagerFactory();
        umf.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager users = umf.createUserManager();                // in memory, no user file
        BaseUser user = new BaseUser();
        user.setName(UserName);
        user.setPassword(Password);
        user.setHomeDirectory(m_Root.getPath());
        List<Authority> auth = new ArrayList<>();
        auth.add(new WritePermission());
        auth.add(new ConcurrentLoginPermission(0, 0));
        auth.add(new TransferRatePermission(0, 0));
        user.setAuthorities(auth);
        users.save(user);

        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("127.0.0.1");
        lf.setPort(port);
        DataConnectionConfigurationFactory dc = new DataConnectionConfigurationFactory();
        dc.setPassiveAddress("127.0.0.1");
        dc.setPassiveExternalAddress("127.0.0.1");
        lf.setDataConnectionConfiguration(dc.createDataConnectionConfiguration());
        m_Listener = lf.createListener();

        FtpServerFactory sf = new FtpServerFactory();
        sf.addListener("default", m_Listener);
        sf.setUserManager(users);
        m_Server = sf.createServer();
        m_Server.start();
    }

    /** Starts the FTP stand-in on 127.0.0.1 (port 0 = a free port) over root, filled first. */
    public static FtpStandIn start(int port, File root) {
        try {
            return new FtpStandIn(port, root);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (FtpException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return m_Listener.getPort();
    }

    public File root() {
        return m_Root;
    }

    /** The local folder that uploads to RemoteDir/Suggestion land in. */
    public File suggestionDir() {
        return new File(m_Root, SuggestionDir);
    }

    public void stop() {
        m_Server.stop();
    }

    // Note : 建立目录，写入 apk 与备注文件
    private static void fillRoot(File root) throws IOException {
        File dir = new File(root, RemoteDir);
        Files.createDirectories(dir.toPath());
        Files.createDirectories(new File(root, SuggestionDir).toPath());

        byte[] apk = makeApk();
        Files.write(new File(dir, ApkName).toPath(), apk);

        // VersionInfor.LoadData: GB2312 lines "Key:Value;", UpdateLog last, later lines are log text
        String note = "IsForceUpdate:0;\r\n"
                + "IsCheckFileMD5:1;\r\n"
                + "IsAutoUpdateBackground:0;\r\n"
                + "FileSize:" + apk.length + ";\r\n"
                + "Md5:" + md5(apk) + ";\r\n"
                + "VersionCode:" + NewVersion.replace(".", "") + ";\r\n"
                + "VersionName:" + NewVersion + ";\r\n"
                + "UpdateLog:1.设备列表支持按部门筛选;\r\n"
                + "2.优化设备数据曲线显示\r\n"
                + "3.修复已知问题\r\n";
        Files.write(new File(dir, NoteName).toPath(), note.getBytes(Charset.forName("GB2312")));
    }

    // a small zip standing in for the apk (fixed entry time, so the bytes and MD5 stay the same)
    private static byte[] makeApk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry e = new ZipEntry("README.txt");
            e.setTime(1704067200000L);
            zip.putNextEntry(e);
            zip.write(("ZCPF stand-in update package " + NewVersion + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
