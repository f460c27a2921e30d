/*
 * Checks an FTP directory for a newer APK of the configured app, offers it in an update dialog,
 * downloads it, checks its MD5 against a note file and opens the package installer. One reusable
 * FTP runnable does all network work on fresh threads. Its callbacks are packed into Messages and
 * posted to a Handler, so listener calls, toasts and dialog work run on the Looper of the thread
 * that built this object. A check runs connect, then list, then name comparison, then an optional
 * note download, with m_IsCheckVersion steering those callbacks into the check. SetAppParam and
 * SetPathParam must be called before StartCheckVersion.
 */
package com.garrotia.zcpf.Ftp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.net.ftp.FTPFile;

public class VersionCheck
{
    /**
     * Log tag for every Log.e call here, including the ones inside VersionData.
     */
    String Tag = "VersionCheck：----------->>>>>>";
    private Context m_Context;
    private Necly_Toast MyToast;
    /**
     * True while a version check is running; the connect, list and download callbacks read it to
     * decide whether to continue the check. CheckVersion sets it, and it is cleared when a check
     * result is handled or when the note download finishes.
     */
    private boolean m_IsCheckVersion = false;
    /**
     * When false, both the end-of-check toasts and the download-failure toasts are suppressed;
     * listener callbacks are still sent.
     */
    boolean m_IsShowToast = true;
    //------------------------------------------本地文件路径参数----------------------------------------//
    public static String RootDir = Environment.getExternalStorageDirectory().getPath();
    /**
     * Base directory given to SetPathParam; the two folders below are derived from it there.
     */
    private String m_LocalPath;                                 //本地存储总目录
    /**
     * Downloaded APKs are written here, and the update button looks here for a copy from an
     * earlier download.
     */
    private String m_LocalPath_Install;                         //本地安装包存储目录
    /**
     * Note files are downloaded into this folder and parsed from it.
     */
    private String m_LocalPath_Temp;                            //本地备注文件存储目录
    //------------------------------------------存储文件参数----------------------------------------//
    public static String FileNameConnectStr = "-";        //连接字符串，例如 App-V2.0.0-M2021.05.apk 或 App2-V1.3.0-M2021.05.txt 等
    public static String VersionSeparatorStr = ".";            //版本号分隔符
    /**
     * Built once at class load from the initial value of FileNameConnectStr followed by V, so
     * changing FileNameConnectStr later does not change this value.
     */
    public static String VersionStartStr = FileNameConnectStr + "V";    //版本号开始符
    /**
     * Compared with the result of Necly_FTPUtil.getExtensionName, so it holds no leading dot;
     * LoadData strips its length plus one more character for the dot.
     */
    public static String AppFileExt = "apk";                    //App文件扩展名
    public static String NoteFileExt = "txt";                   //备注文件扩展名
    public static String NoteFileNameStr = "Note";              //备注文件名称，例如 App-V2.0.0-M2021.06-Note.txt 等
    //------------------------------------------App参数----------------------------------------//
    private String m_AppName;                           //例 App
    /**
     * Compared exactly with the remote APK name and parsed by VersionData.LoadData for the current
     * version, so it must follow the Name-Vx.y.z layout with the apk extension.
     */
    private String m_AppFullName;                       //例 App-V2.0.0-M2021.06.apk
    /**
     * Returned to the listener on results without a new version; it is never parsed or compared.
     */
    private String m_AppVersion;                        //例 1.0 或 0.0.1等
    //------------------------------------------注册常量----------------------------------------//
    private static final int MessageType_ShowMsg_Toast = 1001;

    private static final int MessageType_SendConnectFTP = 10001;
    private static final int MessageType_SendDisConnectFTP = 10002;
    private static final int MessageType_SendShowListFiles = 10003;
    private static final int MessageType_SendUploadFile = 10004;
    private static final int MessageType_SendDownloadFile = 10005;
    private static final int MessageType_SendDownLoadProgress = 10006;
    private static final int MessageType_SendVersionCheckResult = 10007;
    //------------------------------------------FTP参数-----------------------------------------------//
    private Necly_FTPThread m_FTPThread;
    private Necly_FTP m_Ftp;
    private String m_HostName;
    private int m_Port;
    private String m_UserName;
    private String m_Password;
    /**
     * Folder listed during a check and the source for the Download overloads that take no remote
     * path; set by SetPathParam or StartCheckVersion(String).
     */
    private String m_RemotePath;                                                //远程目录
    //FTP服务器默认参数(运行时可改指本机)
    public static String FtpHostName = "update-server.example";
    public static int FtpPort = 21;
    /**
     * Set by GetVersionInfor before the note download, because onDownloadFile receives only the
     * file name and result. The finished download is matched against m_NoteFileName_Cache and
     * reported with this version data.
     */
    private VersionData m_VersionData_Cache;                                    //版新版本信息
    /**
     * Set when the update button starts a download; the progress handler checks the finished APK's
     * MD5 against its m_Md5.
     */
    private VersionInfor m_VersionInfor_Cache;                                  //正在下载的新版本备注(MD5)
    private String m_Msg_Cache;
    private String m_NoteFileName_Cache;
    /**
     * Created anew for every positive check result, together with the dialog below that hosts it.
     */
    private UpdateView m_UpdateView;
    private AlertDialog m_Dialog_UpdateView;
    //-------------------------------------------------------------------------------------------//
    private MyHandler myHandler = new MyHandler();
    /**
     * Holds the latest listing. The list travels in this field rather than in the Message bundle
     * and is read back when the message is handled, so a newer listing replaces it before an older
     * message is delivered.
     */
    ArrayList<FTPFile> m_ArrayList_FTPFile_Cached = new ArrayList<>();                                //远程文件列表缓存
    private OnListener_VersionCheck onListener_VersionCheck = null;
    //=============================================版本控制===============================//
    public VersionCheck(Context context)
    {
        // The handler field is already set up at this point. FTP settings come from the static
        // defaults until SetFtpParam is called again. A listener must be set with
        // setOnListener_VersionCheck before results can reach a caller.
        m_Context = context;
        SetFtpParam(FtpHostName, FtpPort, "FTP_USER_PLACEHOLDER", "FTP_PASSWORD_PLACEHOLDER");
        InitFTPThread();
        MyToast = new Necly_Toast(m_Context);
    }

    public void SetFtpParam(String hostname, String username, String password)
    {
        // Uses the standard FTP control port 21, not FtpPort.
        SetFtpParam(hostname, 21, username, password);
    }

    public void SetFtpParam(String hostname, int port, String username, String password)
    {
        // Only stored here; Connect copies the values into the FTP runnable on each call, so
        // changes apply from the next connection.
        m_HostName = hostname;
        m_Port = port;
        m_UserName = username;
        m_Password = password;
    }

    /**
     * 设置App相关参数
     * @param name
     * @param fullname
     * @param version
     */
    public void SetAppParam(String name, String fullname, String version)
    {
        m_AppName = name;
        m_AppFullName = fullname;
        m_AppVersion = version;
    }

    /**
     * 设置路径参数并自动建立文件夹，如果存在就保持
     *
     * @param remotePath
     * @param localPath
     */
    public void SetPathParam(String remotePath, String localPath)
    {
        // Both paths must be set before a check: listing and note downloads use m_RemotePath, and
        // note and APK downloads write under the local subfolders.
        m_RemotePath = remotePath;
        m_LocalPath = localPath;
        // For example, localPath /sdcard/App gives /sdcard/App/Install and /sdcard/App/Temp.
        m_LocalPath_Install = m_LocalPath + "/Install";
        m_LocalPath_Temp = m_LocalPath + "/Temp";

        try
        {
            File file_n = new File(m_LocalPath_Install);
            if (!file_n.exists())
            {
                // mkdirs also creates missing parent folders; a failure is only logged and the
                // method returns normally.
                if (!file_n.mkdirs())
                {
                    Log.e(Tag, m_LocalPath_Install + "Created Error~!");
                }
            }

            file_n = new File(m_LocalPath_Temp);
            if (!file_n.exists())
            {
                if (!file_n.mkdirs())
                {
                    Log.e(Tag, m_LocalPath_Temp + "Created Error~!");
                }
            }

        } catch (Exception e)
        {
            Log.e(Tag, e.toString());
        }
    }

    public void SetShowToast(boolean isShowToast)
    {
        m_IsShowToast = isShowToast;
    }

    private void InitFTPThread()
    {
        // The listener below is the single entry point for FTP results. Each callback first
        // advances the version check when one is running, then forwards the event through the
        // Handler.
        m_FTPThread = new Necly_FTPThread(m_Context);
        m_FTPThread.setOnListener_FTPThread(new Necly_FTPThread.OnListener_FTPThread()
        {
            @Override
            public void onConnectFTP(boolean result, String msg, IOException e)
            {
                // During a check, a successful connect moves straight on to listing m_RemotePath,
                // and a failed one ends the check with VCResult_Connect_Fail.
                if (m_IsCheckVersion)
                {
                    if (result)
                    {
                        ShowList(m_RemotePath);
                    } else
                    {//连接失败
                        DoHandle_SendVersionCheckResult_ToParent(false, null, m_AppVersion, m_AppFullName, msg, Necly_FTP.VCResult_Connect_Fail);
                    }
                }

                // Forwarded in every case. On a failed check the result message is queued before
                // this one, so the listener sees onVersionCheckResult first.
                DoHandle_SendConnectFTP_ToParent(result, msg, e);
            }


            @Override
            public void onDisConnectFTP(boolean result, String msg, IOException e)
            {
                DoHandle_SendDisConnectFTP_ToParent(result, msg, e);
            }

            @Override
            public void onShowListFiles(boolean result, String msg, ArrayList<FTPFile> arrayList_FTPFile, IOException e)
            {
                if (m_IsCheckVersion)
                {
                    if (result)
                    {
                        // The list is compared directly in this callback, before the forwarded
                        // copy goes through the Handler.
                        CompareVersion(arrayList_FTPFile, msg);
                    } else
                    {
                        DoHandle_SendVersionCheckResult_ToParent(false, null, m_AppVersion, m_AppFullName, msg, Necly_FTP.VCResult_ShowFileList_Fail);
                    }
                }

                DoHandle_SendShowListFiles_ToParent(result, msg, arrayList_FTPFile, e);
            }

            @Override
            public void onUploadFile(Necly_FTPResult result, String fileName, String msg, IOException e)
            {
                DoHandle_SendUploadFile_ToParent(result, fileName, msg, e);
            }

            @Override
            public void onDownloadFile(Necly_FTPResult result, String fileName, String msg, IOException e)
            {
                // Forwarded first. During a check every outcome is reported as hasNewVersion true
                // with the cached remote version, because this download is only started after
                // CompareVersion found a newer APK.
                DoHandle_SendDownloadFile_ToParent(result, fileName, msg, e);
                if (m_IsCheckVersion)
                {
                    VersionInfor NewVersionInfor = new VersionInfor();
                    if (result.isSucceed())
                    {
                        // Only the cached note name counts. The note is parsed from the Temp
                        // folder, and Successs is reported only when VersionInfor marks its data
                        // as valid.
                        if (fileName.equals(m_NoteFileName_Cache))
                        {
                            NewVersionInfor.LoadData(m_LocalPath_Temp, fileName, NoteFileExt);
                            if (NewVersionInfor.m_IsDataOK)
                            {
                                DoHandle_SendVersionCheckResult_ToParent(true,NewVersionInfor, m_VersionData_Cache.m_FileVersion,m_VersionData_Cache.m_FileFullName, msg, Necly_FTP.VCResult_Successs);
                            }
                            else
                            {
                                DoHandle_SendVersionCheckResult_ToParent(true,NewVersionInfor, m_VersionData_Cache.m_FileVersion,m_VersionData_Cache.m_FileFullName, msg, Necly_FTP.VCResult_NoteFile_DownLoad_Fail);
                            }
                        } else
                        {//下载的不是备注文件
                            DoHandle_SendVersionCheckResult_ToParent(true,NewVersionInfor, m_VersionData_Cache.m_FileVersion,m_VersionData_Cache.m_FileFullName, msg, Necly_FTP.VCResult_NoteFile_DownLoad_Fail);
                        }
                    } else
                    {//下载备注文件失败
                        DoHandle_SendVersionCheckResult_ToParent(true,NewVersionInfor, m_VersionData_Cache.m_FileVersion,m_VersionData_Cache.m_FileFullName, msg, Necly_FTP.VCResult_NoteFile_DownLoad_Fail);
                    }
                    // Cleared here as well as in the result handler, so later downloads, such as
                    // the APK itself, take the branch below.
                    m_IsCheckVersion = false;
                } else
                {
                    // Outside a check, a failed download shows a type 1 toast when toasts are
                    // enabled; successful downloads are not toasted.
                    if (!result.isSucceed())
                    {
                        if(m_IsShowToast)
                        {
                            DoHandle_ShowMsg_Toast(msg, 1);
                        }
                    }
                }
            }

            @Override
            public void onDownLoadProgress(String currentStep, long progress, File file)
            {
                DoHandle_SendDownLoadProgress_ToParent(currentStep, progress, file);
            }
        });
    }

    private void PrepareLooper()
    {
        if (Looper.myLooper() == null)
        {
            Looper.prepare();
        }
    }

    public void StartCheckVersion(String remotePath)
    {
        m_RemotePath = remotePath;
        StartCheckVersion();
    }

    public void StartCheckVersion()
    {
        // Runs CheckVersion on a Timer thread after 200 ms, so this call returns at once; no
        // reference to the Timer is kept, so it cannot be cancelled from here.
        new Timer().schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                CheckVersion();
            }
        }, 200);
    }

    /**
     * 检测新版本 如果远程版本大于当前版本，返回成功
     * (找到对应文件后，再下载备注文件看是否需要强制更新等)
     */
    private void CheckVersion()
    {
        // Set before any FTP work starts, so the connect or list callback routes into the check.
        m_IsCheckVersion = true;

        // An existing connection is reused and the connect step skipped; otherwise onConnectFTP
        // continues with ShowList.
        if (!m_FTPThread.isConnected())
        {
            Connect();
        } else
        {
            ShowList(m_RemotePath);
        }
    }

    /**
     * 列出文件列表后，进行版本比较
     * @param arrayList_FTPFile
     * @param msg
     */
    private void CompareVersion(List<FTPFile> arrayList_FTPFile, String msg)
    {
        // Keeps one APK index and one note index among files starting with m_AppName. The loop
        // stops once both kinds are found, so each index is the last match seen up to then. For
        // App-V1.0.0.apk, App-V1.1.0.apk, App-V1.1.0-Note.txt in that order, the APK index points
        // at App-V1.1.0.apk.
        FTPFile file = null;
        String FileName_str = "";
        int FileIndex_App = -1;
        int FileIndex_Note = -1;
        boolean HasApp = false;
        boolean HasNote = false;

        //找到对应App版本
        for (int i = 0; i < arrayList_FTPFile.size(); i = i + 1)
        {
            file = arrayList_FTPFile.get(i);
            FileName_str = file.getName();

            if (FileName_str.startsWith(m_AppName))     //虽然效果差不多，但如果有类似的，就可能会出错
            {
                if (Necly_FTPUtil.getExtensionName(FileName_str).equals(AppFileExt))
                {
                    FileIndex_App = i;
                    HasApp = true;
                } else if (Necly_FTPUtil.getExtensionName(FileName_str).equals(NoteFileExt))
                {
                    FileIndex_Note = i;
                    HasNote = true;
                }

                if (HasApp && HasNote)
                {
                    break;
                }
            }
        }

        if (HasApp)     //如果找到App，那么对比版本号和当前版本号
        {
            // An exact name match ends the check as up to date without parsing either version.
            if (arrayList_FTPFile.get(FileIndex_App).getName().equals(m_AppFullName))   //如果远程和当前版本名字完全一致
            {
                DoHandle_SendVersionCheckResult_ToParent(false, null, m_AppVersion, m_AppFullName, msg, Necly_FTP.VCResult_Successs);
            } else       //如果远程文件名和当前app文件名，不一样，比较版本
            {
                VersionData CurrentVersionData = new VersionData();
                VersionData NewVersionData = new VersionData();

                // If the current name cannot be parsed, its parts stay at the reset zeros, or at
                // what was parsed before the failure, and the comparison goes on with them.
                CurrentVersionData.LoadData(m_AppFullName, AppFileExt);       //加载app版本信息
                NewVersionData.LoadData(arrayList_FTPFile.get(FileIndex_App).getName(), AppFileExt);       //加载远程版本信息

                // A remote APK whose name does not parse is reported with the same code as a
                // missing APK.
                if (!NewVersionData.m_IsDataOK)        //远程版本号读取失败
                {
                    DoHandle_SendVersionCheckResult_ToParent(false, null, m_AppVersion, m_AppFullName, msg, Necly_FTP.VCResult_File_NotExists_App);
                } else if (NewVersionData.BiggerThan(CurrentVersionData))        //如果新版本比旧版新
                {
                    // With a note file, the result waits for the note download and is reported
                    // from onDownloadFile. Without one, the caller gets a new VersionInfor and
                    // VCResult_File_NotExists_Note.
                    if (HasNote)    //如果有备注文件，那么下载后再打开看是否强制更新
                    {
                        //下载Note文件 (包含版本说明，是否强制更新)
                        GetVersionInfor(NewVersionData, msg, arrayList_FTPFile.get(FileIndex_Note).getName());
                    } else    //如果没有备注文件，常规处理就行
                    {
                        DoHandle_SendVersionCheckResult_ToParent(true,new VersionInfor(), NewVersionData.m_FileVersion, NewVersionData.m_FileFullName, msg, Necly_FTP.VCResult_File_NotExists_Note);
                    }
                } else
                {
                    // Covers both an equal and an older remote version.
                    DoHandle_SendVersionCheckResult_ToParent(false, null, m_AppVersion, m_AppFullName, msg, Necly_FTP.VCResult_Successs);
                }
            }
        } else
        {
            DoHandle_SendVersionCheckResult_ToParent(false, null, m_AppVersion, m_AppFullName, msg, Necly_FTP.VCResult_File_NotExists_App);
        }
    }

    /**
     * 获取远程升级信息
     * @param NewVersionData        新版本数据
     * @param msg                   来自FTP
     * @param NoteName              备注文件的名称
     */
    private void GetVersionInfor(VersionData NewVersionData, String msg, String NoteName)
    {
        // These fields carry the check's state across the asynchronous download, which ends in
        // onDownloadFile.
        m_VersionData_Cache = NewVersionData;
        m_Msg_Cache = msg;
        m_NoteFileName_Cache = NoteName;

        // Fetches from m_RemotePath into the Temp folder, which is where onDownloadFile loads the
        // note from.
        Download(NoteName, m_LocalPath_Temp);
    }

    public boolean isConnected()
    {
        return m_FTPThread.isConnected();
    }

    public void Connect()
    {
        // The action type and settings are put on the shared runnable before the thread starts;
        // every call starts a new Thread on the same object.
        m_FTPThread.SetActionType(Necly_FTPThread.FTPActionType_Connect);
        m_FTPThread.SetFtpParam(m_HostName, m_Port, m_UserName, m_Password);

        new Thread(m_FTPThread).start();
    }

    private void DisConnect()
    {
        m_FTPThread.SetActionType(Necly_FTPThread.FTPActionType_DisConnect);

        new Thread(m_FTPThread).start();
    }

    private void CloseConnect()
    {
        // Disconnects only when connected, so every end point of the flow (result, dialog dismiss,
        // install) can call it without checking first.
        if (m_FTPThread.isConnected())
        {
            DisConnect();
        }
    }

    private void ShowList(String remotePath)
    {
        // Results arrive in onShowListFiles, which continues the check when one is running.
        m_FTPThread.SetActionType(Necly_FTPThread.FTPActionType_ShowListFiles);
        m_FTPThread.SetPathName_ShowList(remotePath);

        new Thread(m_FTPThread).start();
    }

    /**
     * 上传文件
     *
     * @param remotePath 远程目录
     * @param fileName   文件名，不包含路径
     * @param localPath  本地目录
     */
    public void Upload(String remotePath, String fileName, String localPath)
    {
        // Not part of the version check; the result arrives through onUploadFile and is only
        // forwarded.
        m_FTPThread.SetActionType(Necly_FTPThread.FTPActionType_Upload);
        m_FTPThread.SetParam_Upload(remotePath, fileName, localPath);

        new Thread(m_FTPThread).start();
    }

    /**
     * 下载指定文件到指定目录的指定名称
     * @param ftpFileName
     * @param localPathFileName
     */
    private void Download(String ftpFileName, String localPathFileName)
    {
        // The third argument is passed on as the local destination; GetVersionInfor passes a
        // folder here.
        m_FTPThread.SetActionType(Necly_FTPThread.FTPActionType_Download);
        m_FTPThread.SetParam_Download(m_RemotePath, ftpFileName, localPathFileName);

        new Thread(m_FTPThread).start();
    }

    /**
     * 下载指定文件到指定目录的指定名称
     * @param remotePath
     * @param ftpFileName
     * @param localPathFileName
     */
    private void Download(String remotePath, String ftpFileName, String localPathFileName)
    {
        m_FTPThread.SetActionType(Necly_FTPThread.FTPActionType_Download);
        m_FTPThread.SetParam_Download(remotePath, ftpFileName, localPathFileName);

        new Thread(m_FTPThread).start();
    }

    private void Download_WithProgress(String remotePath, String ftpFileName, String localPathFileName)
    {
        // Progress-reporting download; its steps arrive in onDownLoadProgress and drive the update
        // dialog's status text.
        m_FTPThread.SetActionType(Necly_FTPThread.FTPActionType_DownloadSingle_WithProgress);

        m_FTPThread.SetParam_Download(remotePath, ftpFileName, localPathFileName);

        new Thread(m_FTPThread).start();
    }

    private void Download_WithProgress(String ftpFileName)
    {
        m_FTPThread.SetActionType(Necly_FTPThread.FTPActionType_DownloadSingle_WithProgress);
        // Used by the update button. The APK is written to the Install folder, where a later press
        // finds it and checks its MD5 before downloading again.
        m_FTPThread.SetParam_Download(m_RemotePath, ftpFileName, m_LocalPath_Install);

        new Thread(m_FTPThread).start();
    }



    private void Handle_ShowMsg_Toast(String msg, int toastType)
    {
        // Runs on the Handler's thread; the toast type is passed through unchanged.
        MyToast.ShowMsg(msg, toastType);
    }

    private void Handle_SendConnectFTP_ToParent(boolean result, String msg, IOException e)
    {
        // Each Handle_ method runs on the Handler's Looper thread, calls the listener only when
        // one is set, and logs the message text with Log.e.
        if (onListener_VersionCheck != null)
        {
            onListener_VersionCheck.onConnectFTP(result, msg, e);
            Log.e(Tag, msg);
        }
    }

    private void Handle_SendDisConnectFTP_ToParent(boolean result, String msg, IOException e)
    {
        if (onListener_VersionCheck != null)
        {
            onListener_VersionCheck.onDisConnectFTP(result, msg, e);
            Log.e(Tag, msg);
        }
    }

    private void Handle_SendShowListFiles_ToParent(boolean result, String msg, List<FTPFile> arrayList_FTPFile, IOException e)
    {
        if (onListener_VersionCheck != null)
        {
            // Receives the list from the shared field, not from the bundle.
            onListener_VersionCheck.onShowListFiles(result, msg, arrayList_FTPFile, e);
            Log.e(Tag, msg);
        }
    }

    private void Handle_SendUploadFile_ToParent(Necly_FTPResult result, String fileName, String msg, IOException e)
    {
        if (onListener_VersionCheck != null)
        {
            onListener_VersionCheck.onUploadFile(result, fileName, msg, e);
            Log.e(Tag, msg);
        }
    }

    private void Handle_SendDownloadFile_ToParent(Necly_FTPResult result, String fileName, String msg, IOException e)
    {
        if (onListener_VersionCheck != null)
        {
            onListener_VersionCheck.onDownloadFile(result, fileName, msg, e);
            Log.e(Tag, msg);
        }
    }

    private void Handle_SendDownLoadProgress_ToParent(String currentStep, long progress, File file)
    {
        if (onListener_VersionCheck != null)
        {
            // The listener is told first; the dialog updates below run whether or not a listener
            // is set.
            onListener_VersionCheck.onDownLoadProgress(currentStep, progress, file);
        }

        //--------------------------------处理进度显示---------------------------------------//
        switch (currentStep)
        {
            case Necly_FTP.FTP_Download_Start:
                SetDownLoadProgress("准备下载",false);
                Log.e(Tag, "ftp文件开始下载～！");
                break;
            case Necly_FTP.FTP_Download_Loading:
                SetDownLoadProgress("正在下载..." + progress + "%",false);
                Log.e(Tag, "ftp文件下载进度 ：" + progress + "%");
                break;
            case Necly_FTP.FTP_Download_Success:
                // The finished file is hashed in upper case, and the note's m_Md5 is compared with
                // equals, so it has to be upper-case hex to match.
                String a_MD5 = Md5Utils.getFileMD5(file).toUpperCase();
                Log.e(Tag, "MD5: " + a_MD5);
                // Checked only when the update button cached a VersionInfor and its m_Md5 is not
                // empty. On a mismatch, break leaves the switch before OpenApkFile.
                if (m_VersionInfor_Cache != null && !m_VersionInfor_Cache.m_Md5.equals("") && !a_MD5.equals(m_VersionInfor_Cache.m_Md5))
                {//与备注文件中的MD5不一致，不安装
                    SetDownLoadProgress("下载失败!",true);
                    break;
                }
                SetDownLoadProgress("下载成功",true);
                OpenApkFile(file);
                Log.e(Tag, "ftp文件下载成功～！");
                break;
            case Necly_FTP.FTP_Download_Fail:
                SetDownLoadProgress("下载失败!",true);
                Log.e(Tag, "ftp文件下载失败～！");
                break;
            default:
                break;
        }
    }

    private void Handle_SendVersionCheckResult_ToParent(boolean hasNewVersion, VersionInfor newVersionInfor, String appVersion, String appFullName, String Msg, int Result)
    {
        // Toast type 2 is used only for the up-to-date message; every other message keeps type 1.
        int ToastResult = 1;
        if (onListener_VersionCheck != null)
        {
            onListener_VersionCheck.onVersionCheckResult(hasNewVersion, newVersionInfor, appVersion, appFullName, Msg, Result);
            Log.e(Tag, Msg);
        }

        //---------0-表示成功，显示提示消息； 10 -表示连接FTP失败；11-表示列出文件列表失败；12-版本文件读取失败；13-存在新版本，但未下载备注文件；14-下载备注失败---------------//
        m_IsCheckVersion = false;

        // Without a new version the connection is closed and only a toast is shown; result codes
        // other than the four tested keep the generic error text.
        if (!hasNewVersion)
        {
            String Msg_Toast = "版本检测出错! ";
            if(Result == Necly_FTP.VCResult_Connect_Fail)
            {
                Msg_Toast = "版本检测出错! " +"服务器连接失败!";
            }
            else if(Result == Necly_FTP.VCResult_ShowFileList_Fail)
            {
                Msg_Toast = "版本检测出错! " +"文件列表读取失败!";
            }
            else if(Result == Necly_FTP.VCResult_File_NotExists_App)
            {
                Msg_Toast = "版本检测出错! " +"版本文件读取失败!";
            }
            else if(Result == Necly_FTP.VCResult_Successs)
            {
                Msg_Toast = "您当前已经是最新版本了!";
                ToastResult = 2;
            }

            CloseConnect();

            if (m_IsShowToast)
            {
                DoHandle_ShowMsg_Toast(Msg_Toast,ToastResult);
            }
        } else
        {
            // A new view and dialog are created for every positive result, replacing the
            // references to any earlier ones.
            m_UpdateView = new UpdateView(m_Context,newVersionInfor,appVersion,appFullName,Msg,Result);
            m_UpdateView.setOnListener_UpdateView(new UpdateView.OnListener_UpdateView()
            {
                @Override
                public void OnBtnClick_BtnUpdate(String fileName, VersionInfor infor)
                {
                    // A file left from an earlier download is installed directly only if its MD5
                    // matches the note's; otherwise it is downloaded again and checked once that
                    // download succeeds.
                    String PathFile = m_LocalPath_Install + "/" + fileName;

                    boolean IsMd5OK = false;
                    String LocalMD5 = "";
                    File file = new File(PathFile);
                    if (file.exists())
                    {
                        LocalMD5 = Md5Utils.getFileMD5(file).toUpperCase();
                    }

                    // A null VersionInfor or a missing local file always leads to a fresh
                    // download, because LocalMD5 stays empty or the first test fails.
                    if (infor != null && !LocalMD5.equals("") && LocalMD5.equals(infor.m_Md5))
                    {
                        IsMd5OK = true;
                    }

                    if (IsMd5OK)
                    {
                        OpenApkFile(file);
                    } else
                    {
                        m_VersionInfor_Cache = infor;
                        Download_WithProgress(fileName);
                    }
                }

                @Override
                public void OnBtnClick_BtnClose()
                {
                    // Dismissing fires the dismiss listener set below, which closes the FTP
                    // connection.
                    m_Dialog_UpdateView.dismiss();
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context, R.style.TransparentDialog);
            builder.setView(m_UpdateView);
            m_Dialog_UpdateView = builder.create();
            m_Dialog_UpdateView.setCanceledOnTouchOutside(false);
            // The back key can close the dialog only when the note does not force an update;
            // touches outside never close it.
            m_Dialog_UpdateView.setCancelable(!newVersionInfor.m_IsForceUpdate);
            m_Dialog_UpdateView.show();
            m_Dialog_UpdateView.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialogInterface)
                {
                    CloseConnect();
                }
            });
            //-------------------------------设置最终尺寸---------------------------------//
            m_Dialog_UpdateView.getWindow().setLayout((int) ((float) getScreenWidth(m_Context) / 100.0f * 96), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The width set just above is 96 percent of the screen width. For example, 1080 px
            // gives 1080 / 100 * 96 = 1036.8, cast down to 1036.
            m_Dialog_UpdateView.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void SetDownLoadProgress(String showMsg, boolean IsFinished)
    {
        // Progress messages that arrive after the dialog has closed are dropped.
        if(m_Dialog_UpdateView != null && m_Dialog_UpdateView.isShowing())
        {
            m_UpdateView.SetDownLoadProgress(showMsg,IsFinished);
        }
    }

    /**
     * 打开下载的app文件
     *
     * @param file
     */
    private void OpenApkFile(File file)
    {
        // The FTP connection is closed before the installer opens, whether or not an installer
        // activity is found.
        CloseConnect();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)             //Android 7.0 及以上需通过 FileProvider 提供文件
        {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider declared in the manifest as the package name
            // plus .fileprovider, and the file must sit under a path that provider exposes, or
            // getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(m_Context, m_Context.getPackageName() + ".fileprovider", file);
        } else
        {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The installer starts only if some activity resolves the intent; otherwise nothing
        // happens and no message is shown.
        if (m_Context.getPackageManager().queryIntentActivities(intent, 0).size() > 0)
        {
            m_Context.startActivity(intent);
        }
    }

    //--------------------------------------------发送消息方法集合--------------------------------------------//

    private void DoHandle_ShowMsg_Toast(String Msg, int ToastShowType)
    {
        // Each DoHandle_ method packs its arguments into a Bundle under fixed keys and sends it to
        // myHandler, moving the work onto the Handler's thread. The keys must match the reads in
        // MyHandler.handleMessage.
        Message message = new Message();

        message.what = MessageType_ShowMsg_Toast;
        Bundle bundle = new Bundle();
        bundle.clear();

        bundle.putString("Msg", Msg);
        bundle.putInt("ToastShowType", ToastShowType);

        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void DoHandle_SendConnectFTP_ToParent(boolean result, String msg, IOException e)
    {
        Message message = new Message();

        message.what = MessageType_SendConnectFTP;
        Bundle bundle = new Bundle();
        bundle.clear();

        bundle.putBoolean("Result", result);
        bundle.putString("Msg", msg);
        bundle.putSerializable("IOException", e);

        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void DoHandle_SendDisConnectFTP_ToParent(boolean result, String msg, IOException e)
    {
        Message message = new Message();

        message.what = MessageType_SendDisConnectFTP;
        Bundle bundle = new Bundle();
        bundle.clear();

        bundle.putBoolean("Result", result);
        bundle.putString("Msg", msg);
        bundle.putSerializable("IOException", e);

        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void DoHandle_SendShowListFiles_ToParent(boolean result, String msg, ArrayList<FTPFile> arrayList_FTPFile, IOException e)
    {
        Message message = new Message();

        message.what = MessageType_SendShowListFiles;
        Bundle bundle = new Bundle();
        bundle.clear();

        bundle.putBoolean("Result", result);
        bundle.putString("Msg", msg);
        bundle.putSerializable("IOException", e);
        // Assigned when the message is queued, not when it is handled.
        m_ArrayList_FTPFile_Cached = arrayList_FTPFile;

        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void DoHandle_SendUploadFile_ToParent(Necly_FTPResult result, String fileName, String msg, IOException e)
    {
        Message message = new Message();

        message.what = MessageType_SendUploadFile;
        Bundle bundle = new Bundle();
        bundle.clear();

        bundle.putSerializable("Necly_FTPResult", result);
        bundle.putString("FileName", fileName);
        bundle.putString("Msg", msg);
        bundle.putSerializable("IOException", e);

        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void DoHandle_SendDownloadFile_ToParent(Necly_FTPResult result, String fileName, String msg, IOException e)
    {
        Message message = new Message();

        message.what = MessageType_SendDownloadFile;
        Bundle bundle = new Bundle();
        bundle.clear();

        bundle.putSerializable("Necly_FTPResult", result);
        bundle.putString("FileName", fileName);
        bundle.putString("Msg", msg);
        bundle.putSerializable("IOException", e);

        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void DoHandle_SendDownLoadProgress_ToParent(String currentStep, long progress, File file)
    {
        Message message = new Message();

        message.what = MessageType_SendDownLoadProgress;
        Bundle bundle = new Bundle();
        bundle.clear();

        bundle.putString("FtpStatus", currentStep);
        bundle.putLong("DownProcess", progress);
        bundle.putSerializable("File", file);

        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void DoHandle_SendVersionCheckResult_ToParent(boolean hasNewVersion, VersionInfor newVersionInfor, String appVersion, String appFullName, String Msg, int Result)
    {
        Message message = new Message();

        message.what = MessageType_SendVersionCheckResult;
        Bundle bundle = new Bundle();
        bundle.clear();

        bundle.putBoolean("HasNewVersion", hasNewVersion);
        // The VersionInfor object goes in as Serializable. It is null on every result without a
        // new version and non-null on every positive one.
        bundle.putSerializable("VersionInfor", newVersionInfor);
        bundle.putString("AppVersion", appVersion);
        bundle.putString("AppFullName", appFullName);
        bundle.putString("Msg", Msg);
        bundle.putInt("VersionCheckResult", Result);

        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    //------------------------------------------------获取屏幕信息参数---------------------------------------------------//

    /**
     * 获取当前屏幕的高度
     *
     * @param activity 上下文环境
     * @return int  屏幕高度
     */
    public static int getScreenHeight(Context activity)
    {
        // Height in pixels from the context's display metrics.
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 获取当前屏幕的宽度
     *
     * @param activity 上下文环境
     * @return int  屏幕宽度
     */
    public static int getScreenWidth(Context activity)
    {
        // Used to size the update dialog to 96 percent of this width.
        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }


    //-----------------------------------------------声明并调用事件-------------------------------------------------------------------
    public void setOnListener_VersionCheck(OnListener_VersionCheck listener)
    {
        // Replaces any earlier listener. With null, events still drive toasts and the dialog but
        // reach no caller.
        this.onListener_VersionCheck = listener;
    }

    /**
     * All callbacks are made from MyHandler, on the Looper thread this object was created on.
     */
    public interface OnListener_VersionCheck
    {
        void onConnectFTP(boolean result, String msg, IOException e);

        void onDisConnectFTP(boolean result, String msg, IOException e);

        void onShowListFiles(boolean result, String msg, List<FTPFile> arrayList_FTPFile, IOException e);

        void onUploadFile(Necly_FTPResult result, String fileName, String msg, IOException e);

        void onDownloadFile(Necly_FTPResult result, String fileName, String msg, IOException e);

        void onDownLoadProgress(String currentStep, long progress, File file);

        /**
         * hasNewVersion true always comes with a non-null VersionInfor and the remote version;
         * false comes with null and the current app version and name.
         */
        void onVersionCheckResult(boolean hasNewVersion, VersionInfor newVersionInfor, String appVersion, String appFullName, String Msg, int Result);
    }

    //----------------------------------------接收子进程消息机制-------------------------------------------//
    class MyHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Dispatches on msg.what; codes not listed fall through the switch and are ignored.
            Bundle bundle = msg.getData();

            switch (msg.what)
            {
                case MessageType_ShowMsg_Toast:
                    Handle_ShowMsg_Toast(bundle.getString("Msg"), bundle.getInt("ToastShowType"));
                    break;
                case MessageType_SendConnectFTP:
                    Handle_SendConnectFTP_ToParent(bundle.getBoolean("Result"), bundle.getString("Msg"), (IOException) (bundle.getSerializable("IOException")));
                    break;
                case MessageType_SendDisConnectFTP:
                    Handle_SendDisConnectFTP_ToParent(bundle.getBoolean("Result"), bundle.getString("Msg"), (IOException) (bundle.getSerializable("IOException")));
                    break;
                case MessageType_SendShowListFiles:
                    Handle_SendShowListFiles_ToParent(bundle.getBoolean("Result"), bundle.getString("Msg"), m_ArrayList_FTPFile_Cached, (IOException) (bundle.getSerializable("IOException")));
                    break;
                case MessageType_SendUploadFile:
                    Handle_SendUploadFile_ToParent((Necly_FTPResult) (bundle.getSerializable("Necly_FTPResult")), bundle.getString("FileName"), bundle.getString("Msg"), (IOException) (bundle.getSerializable("IOException")));
                    break;
                case MessageType_SendDownloadFile:
                    Handle_SendDownloadFile_ToParent((Necly_FTPResult) (bundle.getSerializable("Necly_FTPResult")), bundle.getString("FileName"), bundle.getString("Msg"), (IOException) (bundle.getSerializable("IOException")));
                    break;
                case MessageType_SendDownLoadProgress:
                    Handle_SendDownLoadProgress_ToParent(bundle.getString("FtpStatus"), bundle.getLong("DownProcess"), (File) (bundle.getSerializable("File")));
                    break;
                case MessageType_SendVersionCheckResult:
                    Handle_SendVersionCheckResult_ToParent(bundle.getBoolean("HasNewVersion"), (VersionInfor) (bundle.getSerializable("VersionInfor")), bundle.getString("AppVersion"), bundle.getString("AppFullName"), bundle.getString("Msg"), bundle.getInt("VersionCheckResult"));
                    break;
            }
        }
    }
    //---------------------------------------版本自定义数据机构体-------------------------------------------//

    /**
     * 版本控制数据内部结构体
     */
    public class VersionData
    {
        /**
         * m_IsDataOK is true only after all three numeric parts have parsed; when it is false the
         * other fields may still be partly filled.
         */
        public boolean m_IsDataOK;
        public String m_FileFullName;
        public String m_FileExt;
        public String m_FileVersion;
        public int m_FirstVersion;
        public int m_SecondVersion;
        public int m_ThirdVersion;

        public VersionData()
        {
            Reset();
        }

        public void Reset()
        {
            m_IsDataOK = false;
            m_FileFullName = "";
            m_FileExt = "";
            m_FileVersion = "";

            m_FirstVersion = 0;
            m_SecondVersion = 0;
            m_ThirdVersion = 0;
        }


        /**
         * 读取版本信息，格式 Name-Vx.x.x.Apk 或 Name-Vx.x.x-M2021.05.Apk
         * @param fileFullName
         * @param Ext
         */
        public void LoadData(String fileFullName, String Ext)
        {
            // Trace for App-V2.3.10-beta.apk with Ext apk: dropping 4 characters gives
            // App-V2.3.10-beta, the text after the last -V is 2.3.10-beta, cutting at the first -
            // leaves 2.3.10, and the parts parse to 2, 3 and 10.
            m_IsDataOK = false;
            m_FileFullName = fileFullName;
            m_FileExt = Ext;

            try
            {
                int Pos_Version_Start = -1;

                String VersionStr = "";

                // Assumes the name ends with a dot and Ext. A name shorter than that throws, and
                // the catch leaves m_IsDataOK false.
                String FileNameWithoutExtension_Str = m_FileFullName.substring(0, m_FileFullName.length() - m_FileExt.length() - 1);   //去掉扩展名及前面的点

                // Taking the last -V means an earlier -V in the name, as in My-Vault-V1.0.0, is
                // skipped.
                Pos_Version_Start = FileNameWithoutExtension_Str.lastIndexOf(VersionStartStr);     //取最后一个版本号开始符
                if (Pos_Version_Start < 0)
                {
                    return;
                } else
                {
                    Pos_Version_Start = Pos_Version_Start + VersionStartStr.length();
                    VersionStr = FileNameWithoutExtension_Str.substring(Pos_Version_Start);
                    if (VersionStr.contains(FileNameConnectStr))      //版本号后面还有月份等，例如 2.0.0-M2021.05
                    {
                        VersionStr = VersionStr.substring(0, VersionStr.indexOf(FileNameConnectStr));
                    }
                }

                m_FileVersion = VersionStr;

                String[] split_version = m_FileVersion.split("\\" + VersionSeparatorStr);     //分隔符需转义，否则会被当作正则
                if (split_version.length != 3)
                {
                    return;
                }

                // Non-numeric text throws NumberFormatException, which is caught below; parts
                // parsed before it keep their values.
                m_FirstVersion = Integer.parseInt(split_version[0]);
                m_SecondVersion = Integer.parseInt(split_version[1]);
                m_ThirdVersion = Integer.parseInt(split_version[2]);

                m_IsDataOK = true;
            } catch (Exception e)
            {
                Log.e(Tag, e.toString());
            }
        }


        /**
         * 新一个版本是否比当前版本高
         * @param data
         * @return
         */
        public boolean BiggerThan(VersionData data)
        {
            // Compares the first part, then the second, then the third; an equal version returns
            // false, and m_IsDataOK is not consulted. For 2.1.0 against 2.0.9, the first parts tie
            // and 1 > 0 gives true; reversed, the second part gives false.
            boolean Flag = false;

            if (m_FirstVersion > data.m_FirstVersion)
            {
                Flag = true;
            } else if (m_FirstVersion == data.m_FirstVersion)
            {
                if (m_SecondVersion > data.m_SecondVersion)
                {
                    Flag = true;
                } else if (m_SecondVersion == data.m_SecondVersion)
                {
                    if (m_ThirdVersion > data.m_ThirdVersion)
                    {
                        Flag = true;
                    } else
                    {
                        Flag = false;
                    }
                } else
                {
                    Flag = false;
                }
            } else
            {
                Flag = false;
            }

            return Flag;
        }
    }
}
