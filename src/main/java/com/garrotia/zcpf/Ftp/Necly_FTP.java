/*
 * Transfers files and directory trees between an Android device and an FTP server using an Apache
 * Commons Net FTPClient created in the constructor. OpenConnect must succeed before any listing or
 * transfer; it logs in and sets passive binary mode with GBK control encoding. Download, Upload,
 * download_Old and Uploading reset transferredSize, walk one file or a whole tree, and return the
 * elapsed time and total size. The recursive helpers share currentPath and the client's working
 * directory, so the sequence of directory changes matters. DownloadSingle_WithProgress reports its
 * steps to a registered OnListener_FTP, and DownloadSingle needs the Context from SetContext.
 */
package com.garrotia.zcpf.Ftp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class Necly_FTP
{
	/**
	 * These are the currentStep values passed to OnListener_FTP; DownloadSingle_WithProgress sends
	 * connect, start, loading, success and failure steps.
	 */
	public final static String FTP_Connect_Successs = "ftp连接成功";
	public final static String FTP_Connect_Fail = "ftp连接失败";
	public final static String FTP_DeleteFile_Fail = "ftp文件删除失败";
	public final static String FTP_DeleteFile_Success = "ftp文件删除成功";
	public final static String FTP_Disconnect_Success = "ftp断开连接";
	public final static String FTP_Download_Loading = "ftp文件正在下载";
	public final static String FTP_Download_Fail = "ftp文件下载失败";
	public final static String FTP_Download_Success = "ftp文件下载成功";
	public final static String FTP_Upload_Loading = "ftp文件正在上传";
	public final static String FTP_Upload_Fail = "ftp文件上传失败";
	public final static String FTP_Upload_Success = "ftp文件上传成功";
	public final static String FTP_Download_Start = "ftp文件开始下载";
	public final static String FTP_File_NotExists = "ftp上文件不存在";

	/***
	 * 执行结果
	 * 0 成功
	 * 10 连接失败
	 * 11 显示列表失败
	 * 12 App文件不存在
	 * 13 笔记文件不存在
	 * 14 笔记文件下载失败
	 */
	public final static int VCResult_Successs = 0;
	public final static int VCResult_Connect_Fail = 10;
	public final static int VCResult_ShowFileList_Fail = 11;
	public final static int VCResult_File_NotExists_App = 12;
	public final static int VCResult_File_NotExists_Note = 13;
	public final static int VCResult_NoteFile_DownLoad_Fail = 14;

	private String hostName;
	private String userName;
	private String password;
	/**
	 * connect reads this value when OpenConnect runs, so SetPort must be called before OpenConnect
	 * to take effect.
	 */
	private int port = 21;
private FTPClient ftpClient;
/**
 * ListFiles replaces this list on every call, so a list it has already returned is not changed by
 * a later call.
 */
private ArrayList<FTPFile> list;
/**
 * The single backslash marks the remote root; the directory helpers compare against it to decide
 * whether a separator is needed before the next name.
 */
public final static String REMOTE_PATH = "\\";
/**
 * Remote directory shared by the download and Uploading paths and their recursive helpers; each
 * recursion level appends a name to it, so the caller restores it before each sibling entry.
 */
private String currentPath = "";
/**
 * Reset to zero at the start of each public transfer and summed per file. It is a double because
 * uploads add available()/1.0.
 */
private double transferredSize;



public Necly_FTP(String hostName, String userName, String password)
{
	this.hostName = hostName;
	this.userName = userName;
	this.password = password;
	ftpClient = new FTPClient();
	list = new ArrayList<FTPFile>();
}
public void SetPort(int port)
{
	this.port = port;
}

/**
 * DownloadSingle sends a media-scan broadcast through this Context, so SetContext must be called
 * before any download that reaches a file.
 */
Context m_Context;
public void SetContext(Context p_Context)
{
	this.m_Context = p_Context;
}

public boolean isConnected()
{
	return ftpClient.isConnected();
}

public boolean OpenConnect() throws IOException
{
	// A non-positive reply code after connect or after login disconnects and throws, so a false
	// return only comes from login with a positive reply code.
	ftpClient.connect(hostName, port);
	int reply = ftpClient.getReplyCode();
	if (!FTPReply.isPositiveCompletion(reply))
	{
		ftpClient.disconnect();
		throw new IOException("connect fail: " + reply);
	}
	boolean isOK = ftpClient.login(userName, password);
	reply = ftpClient.getReplyCode();
	if (!FTPReply.isPositiveCompletion(reply))
	{
		ftpClient.disconnect();
		throw new IOException("connect fail: " + reply);
	}
	else
	{
		// The first word of the SYST reply selects the listing parser, for example "UNIX" from
		// "UNIX Type: L8".
		FTPClientConfig config = new FTPClientConfig(
				ftpClient.getSystemType().split(" ")[0]);
		// 服务器语言
		config.setServerLanguageCode("zh");
		// 控制连接使用GBK编码
		ftpClient.setControlEncoding("GBK");
		ftpClient.configure(config);
		// 开通本地被动模式
		ftpClient.enterLocalPassiveMode();
		ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
		System.err.println("Login");
	}
	return isOK;
}

/**
 * Logout is sent only while connected, so calling this twice or before OpenConnect does nothing.
 */
public void CloseConnect() throws IOException
{
	if (ftpClient != null && ftpClient.isConnected())
	{
		ftpClient.logout();
		ftpClient.disconnect();
		System.err.println("Logout");
	}
}

/***
 * ftp显示文件列表。
 */
public ArrayList<FTPFile> ListFiles(String path_p) throws IOException
{
	list = new ArrayList<FTPFile>();		//每次列出都是新的列表，不带上次的结果
	if (ftpClient != null)
	{
		try
		{
			// Any failure from the listing is rethrown as an IOException; a null or empty listing
			// yields an empty list.
			FTPFile ftpFiles[] = ftpClient.listFiles(path_p);
			if ((ftpFiles != null) && (ftpFiles.length > 0))
			{
				for (FTPFile oRemoteFile : ftpFiles)
				{
					list.add(oRemoteFile);
				}
			}
		}
		catch (Exception e)
		{
			Log.e("Tag", "请稍等...____________" + e.getMessage());
			throw new IOException(e.getMessage(), e);		//列表失败交给调用者，不当作成功
		}
	}
	return list;
}

/***
 * ftp下载
 */
public Necly_FTPResult Download(String remotePath, String remoteName,
		String localDir) throws IOException
{
	Necly_FTPResult res = null;
	this.currentPath = remotePath;
	transferredSize = 0;
	// The GBK bytes of the path are carried as one ISO-8859-1 character per byte; every remote
	// name in this class is sent the same way, except in download_Old, downloadSingle_Old,
	// downloadMany_Old, uploadingSingle and uploadingMany.
	ftpClient.changeWorkingDirectory(new String(remotePath.getBytes("GBK"),
			"iso-8859-1"));
	FTPFile[] files = ftpClient.listFiles();
	for (FTPFile file : files)
	{
		// Names must match exactly. res stays null when nothing matches, and a later match would
		// overwrite an earlier one.
		if (file.getName().equals(remoteName))
		{
			System.err.println("Download...");
			File localFile = new File(localDir + "/" + remoteName);
			Date start = new Date();
			// Directories recurse. Each file's size is added to transferredSize for the summary.
			boolean flag = file.isDirectory() ? DownloadMany(localFile)
					: DownloadSingle(localFile, file);
			Date end = new Date();
			res = new Necly_FTPResult(flag, Necly_FTPUtil.getFormatTime(end
					.getTime() - start.getTime()), Necly_FTPUtil
					.getFormatSize(transferredSize));
		}
	}
	return res;
}

private boolean DownloadSingle(File localFile, FTPFile remoteFile)
		throws IOException
{
	if (!localFile.getParentFile().exists())
	{
		localFile.getParentFile().mkdirs();
	}
	String encodedName = new String(remoteFile.getName().getBytes("GBK"),
			"iso-8859-1");
	OutputStream os = new FileOutputStream(localFile);
	// The listed size is counted before retrieval, so it is included even when retrieveFile
	// returns false.
	transferredSize += remoteFile.getSize();
	boolean flag = ftpClient.retrieveFile(encodedName, os);
	os.flush();
	os.close();
	// 通知媒体库扫描新下载的文件
	Uri uri = Uri.fromFile(localFile);
	// Scanning the new file makes it visible to media apps. m_Context must be non-null here.
	Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
	m_Context.sendBroadcast(intent);
	return flag;
}

private boolean DownloadMany(File localFile) throws IOException
{
	// The remote path is built with backslashes, for example "\" plus "docs" gives "\docs", and
	// "\docs" plus "img" gives "\docs\img".
	if (!currentPath.equals(REMOTE_PATH))
	{
		currentPath += "\\" + localFile.getName();
	}
	else
	{
		currentPath += localFile.getName();
	}
	// The recursive DownloadMany calls below append to currentPath and change the working
	// directory, so this directory's path is kept in dirPath.
	String dirPath = currentPath;
	// mkdir creates only this level; parents come from the enclosing recursion or already exist.
	localFile.mkdir();// 在本地创建目录
	ftpClient.changeWorkingDirectory(new String(currentPath.getBytes("GBK"),
			"iso-8859-1"));
	boolean flag = true;
	for (FTPFile file : ftpClient.listFiles())
	{
		currentPath = dirPath;
		ftpClient.changeWorkingDirectory(new String(currentPath.getBytes("GBK"),
				"iso-8859-1"));// 记住还原FTP 中的目录位置!!!!!!!!!!!!!!
		File f = new File(localFile.getPath() + "/" + file.getName());
		// Entries whose name resolves outside localFile, such as "..", are skipped and do not
		// affect flag.
		if (!isWithinDir(localFile, f))
		{
			continue;
		}
		// flag is ANDed across all entries, so one failed file makes the result false, but the
		// walk still continues.
		flag &= file.isDirectory() ? DownloadMany(f) : DownloadSingle(f, file);
	}
	return flag;
}

private static boolean isWithinDir(File dir, File child) throws IOException
{
	String base = dir.getCanonicalPath();
	String target = child.getCanonicalPath();
	// The separator is appended before the prefix test, so a sibling such as "/data/dl2" is not
	// treated as inside "/data/dl".
	return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
}

/** 从给定的路径下载指定文件,并显示进度
 */
public boolean DownloadSingle_WithProgress(String remotePath, String remoteName,
		String localDir) throws IOException
{
	// onListener_FTP is called without a null check throughout, so setOnListener_FTP must be
	// called first. If login returns false, the download still proceeds.
	if(ftpClient.isConnected() == false)
	{
		try
		{
			if(OpenConnect())
				onListener_FTP.onDownLoadProgress(FTP_Connect_Successs, 0, null);
			else
				onListener_FTP.onDownLoadProgress(FTP_Connect_Fail, 0, null);
		}catch (IOException e)
		{
			e.printStackTrace();
			onListener_FTP.onDownLoadProgress(FTP_Connect_Fail, 0, null);
			return false;
		}
	}
	this.currentPath = remotePath;
	transferredSize = 0;
	ftpClient.changeWorkingDirectory(new String(remotePath.getBytes("GBK"),
			"iso-8859-1"));
	// 获取文件列表
	FTPFile remoteFile = null;
	boolean bContain = false;
	// Only the first exact match is used. If there is no match, it returns false without notifying
	// the listener.
	for (FTPFile file : ftpClient.listFiles())
	{
		if (file.getName().equals(remoteName))
		{
			bContain = true;
			remoteFile = file;
			break;
		}
	}
	if(bContain == false)
		return false;
	// 检查本地是否存在待保存的文件夹
	File localFile = new File(localDir + "/" + remoteName);
	if (!localFile.getParentFile().exists())
	{
		localFile.getParentFile().mkdirs();
	}
	// Deleting the old copy first ensures that a failed transfer cannot leave stale content
	// looking complete.
	if (localFile.exists())
	{
		localFile.delete();
	}
	onListener_FTP.onDownLoadProgress(FTP_Download_Start, 0, null);
	// The full remote path is passed to retrieveFileStream instead of relying on the working
	// directory set above.
	String remoteFileName = remotePath + "/" + remoteName;
	// 每1%对应的字节数，至少为1以免除零
	long bytesPerPercent = Math.max(remoteFile.getSize() / 100, 1);
	long curSize = 0;
	long preProgress = 0;
	OutputStream fos = new FileOutputStream(localFile, false);
	// A null stream means the server refused the data transfer, so the already-opened local file
	// is closed and failure is reported.
	InputStream is = ftpClient.retrieveFileStream(remoteFileName);
	if (is == null)		//服务器拒绝传输
	{
		fos.close();
		onListener_FTP.onDownLoadProgress(FTP_Download_Fail, 0, null);
		return false;
	}
	byte[] bytes = new byte[1024];
	int c;
	while ((c = is.read(bytes)) != -1)
	{
		fos.write(bytes, 0, c);
        curSize = curSize + c;
        long progress = curSize / bytesPerPercent;
        if (progress != preProgress)
        {
            // Only values landing exactly on a multiple of five are reported; with 1024-byte reads
            // and a small bytesPerPercent, progress can jump from 3 to 6 and never report 5.
            if (progress % 5 == 0)
            {
            	onListener_FTP.onDownLoadProgress(FTP_Download_Loading, progress, null);
            }
            preProgress = progress;
        }
	}
	fos.flush();
	fos.close();
	is.close();
	// After retrieveFileStream, the transfer must be finished with completePendingCommand before
	// the client accepts another command, and its result decides success.
	boolean flag = ftpClient.completePendingCommand();
	if (flag)
	{
		onListener_FTP.onDownLoadProgress(FTP_Download_Success, 0, new File(localDir + "/" + remoteName));
	}
	else
	{
		onListener_FTP.onDownLoadProgress(FTP_Download_Fail, 0, null);
	}
	return flag;
}
/***
 * ftp上传
 */
public Necly_FTPResult Upload(String remotePath, String remoteName,
		String localDir) throws IOException
{
	transferredSize = 0;
	// Passive binary stream mode is set again here because Upload may run with settings changed
	// since OpenConnect.
	ftpClient.enterLocalPassiveMode();
	ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
	ftpClient.setFileTransferMode(FTPClient.STREAM_TRANSFER_MODE);
	// localDir joined with remoteName names the local source; remoteName is not used on the server
	// side except as this file's own name.
	File local = new File(localDir + "/" + remoteName);
	System.err.println("Upload...");
	Date start = new Date();
	boolean flag = local.isDirectory() ? UploadMany(local, remotePath)
			: UploadSingle(local, remotePath);
	Date end = new Date();
	return new Necly_FTPResult(flag,
			Necly_FTPUtil.getFormatTime(end.getTime() - start.getTime()),
			Necly_FTPUtil.getFormatSize(transferredSize));
}

private boolean UploadSingle(File local, String remotePath) throws IOException
{
	// CreatedDirOnFTP leaves the working directory at remotePath, so storeFile below writes the
	// file there.
	CreatedDirOnFTP(remotePath);
	String encodedName = new String(local.getName().getBytes("GBK"), "iso-8859-1");
	InputStream is = new FileInputStream(local);
	// For a local file, available() is used as its byte count. It is added to transferredSize, the total
	// shown in the result.
	transferredSize += is.available() / 1.0;
	boolean flag = ftpClient.storeFile(encodedName, is);
	is.close(); // 关闭输入流
	return flag;
}

private boolean UploadMany(File local, String remotePath) throws IOException
{
	// For example, uploading directory "pics" to "\" targets "\pics", and its subdirectory "a"
	// then targets "\pics\a".
	if (!remotePath.equals(REMOTE_PATH))
	{
		remotePath += "\\" + local.getName();
	}
	else
	{
		remotePath += local.getName();
	}
	// This is only reached for directories, so listFiles returns the entries; hidden entries are
	// skipped below.
	File[] files = local.listFiles();
	boolean flag = true;
	for (File file : files)
	{
		if (!file.isHidden())
		{
			flag &= file.isDirectory() ? UploadMany(file, remotePath)
					: UploadSingle(file, remotePath);
		}
	}
	return flag;
}

private void CreatedDirOnFTP(String path) throws IOException
{
	// Backslashes become slashes and empty segments are dropped, so "\a\b" is walked as "/a" then
	// "/a/b", creating each missing level and entering it.
	String[] folders = path.replace("\\", "/").split("/");
	path = "";
	for (String folder : folders)
	{
		if (!folder.isEmpty() && !folder.equals(""))
		{
			path += "/" + folder;
			String encodedPath = new String(path.getBytes("GBK"), "iso-8859-1");
			// If changing into a level fails, the code makes it and enters it; the made and
			// changed results are only printed, never returned.
			if (!ftpClient.changeWorkingDirectory(encodedPath))
			{
				System.err.println(encodedPath + "： " + "Dir 不存在！");
				boolean made = ftpClient.makeDirectory(encodedPath);
				boolean changed = ftpClient.changeWorkingDirectory(encodedPath);
				System.err.println(encodedPath + "： " + "创建：" + made + ";切换：" + changed);
			}
			else
			{
				System.err.println(encodedPath + "： " + "存在");
			}
		}
	}
}

	/** FTP下载进度监听接口 */
	private OnListener_FTP onListener_FTP = null;
	public interface OnListener_FTP
	{
		/**
		 * updateFile is the downloaded file only for FTP_Download_Success and null otherwise;
		 * downProcess is the progress count only for FTP_Download_Loading and 0 otherwise.
		 */
		public void onDownLoadProgress(String currentStep, long downProcess, File updateFile);
	}
	/** 下载监听 */
	public void setOnListener_FTP(OnListener_FTP onListener_FTP)
	{
		this.onListener_FTP = onListener_FTP;
	}

public Necly_FTPResult download_Old(String remotePath, String remoteName,
		String localDir) throws IOException {
	Necly_FTPResult res = null;
	this.currentPath = remotePath;
	transferredSize = 0;
	// Unlike Download, the path and names are sent unconverted. A directory match still goes to
	// DownloadMany and DownloadSingle.
	ftpClient.changeWorkingDirectory(remotePath);
	FTPFile[] files = ftpClient.listFiles();
	for (FTPFile file : files) {
		if (file.getName().equals(remoteName)) {
			System.err.println("Download...");
			File localFile = new File(localDir + "/" + remoteName);
			Date start = new Date();
			boolean flag = file.isDirectory() ? DownloadMany(localFile)
					: DownloadSingle(localFile, file);
			Date end = new Date();
			res = new Necly_FTPResult(flag, Necly_FTPUtil
					.getFormatTime(end.getTime() - start.getTime()),
					Necly_FTPUtil.getFormatSize(transferredSize));
		}
	}
	return res;
}

private boolean downloadSingle_Old(File localFile, FTPFile remoteFile)
		throws IOException {
	File parent = localFile.getParentFile();
	if (!parent.exists()) {
		parent.mkdirs();
	}
	OutputStream os = new FileOutputStream(localFile);
	transferredSize += remoteFile.getSize();
	// The local file name is used as the remote name; with no media-scan broadcast, this method
	// does not need m_Context.
	boolean flag = ftpClient.retrieveFile(localFile.getName(), os);
	os.close();
	return flag;
}

private boolean downloadMany_Old(File localFile) throws IOException {
	if (!currentPath.equals(REMOTE_PATH)) {
		currentPath += "\\" + localFile.getName();
	} else {
		currentPath += localFile.getName();
	}
	String dirPath = currentPath;
	localFile.mkdir();
	ftpClient.changeWorkingDirectory(currentPath);
	boolean flag = true;
	for (FTPFile file : ftpClient.listFiles()) {
		currentPath = dirPath;
		ftpClient.changeWorkingDirectory(currentPath);
		File f = new File(localFile.getPath() + "/" + file.getName());
		if (!isWithinDir(localFile, f)) {
			continue;
		}
		flag &= file.isDirectory() ? downloadMany_Old(f) : downloadSingle_Old(f,
				file);
	}
	return flag;
}

public Necly_FTPResult Uploading(File local, String remotePath)
		throws IOException {
	this.currentPath = remotePath;
	transferredSize = 0;
	ftpClient.enterLocalPassiveMode();
	ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
	ftpClient.setFileTransferMode(FTPClient.STREAM_TRANSFER_MODE);
	// The working directory starts at the root, and uploadingSingle stores into whatever directory
	// is current.
	ftpClient.changeWorkingDirectory(REMOTE_PATH);
	Date start = new Date();
	boolean flag = local.isDirectory() ? uploadingMany(local)
			: uploadingSingle(local);
	Date end = new Date();
	return new Necly_FTPResult(flag, Necly_FTPUtil
			.getFormatTime(end.getTime() - start.getTime()), Necly_FTPUtil
			.getFormatSize(transferredSize));
}

private boolean uploadingSingle(File local) throws IOException {
	InputStream is = new FileInputStream(local);
	transferredSize += is.available() / 1.0;
	boolean flag = ftpClient.storeFile(local.getName(), is);
	is.close();
	return flag;
}

private boolean uploadingMany(File local) throws IOException {
	if (!currentPath.equals(REMOTE_PATH)) {

		currentPath += "\\" + local.getName();
	} else {
		currentPath += local.getName();
	}
	String dirPath = currentPath;
	// Each level is made and entered before its children are stored. The makeDirectory result is
	// ignored, so an already existing directory is simply reused.
	ftpClient.makeDirectory(currentPath);
	ftpClient.changeWorkingDirectory(currentPath);
	boolean flag = true;
	for (File file : local.listFiles()) {
		currentPath = dirPath;		// 还原目录，同级的后续文件不进上一个子目录
		ftpClient.changeWorkingDirectory(currentPath);
		if (!file.isHidden()) {
			flag &= file.isDirectory() ? uploadingMany(file)
					: uploadingSingle(file);
		}
	}
	return flag;
}
}
