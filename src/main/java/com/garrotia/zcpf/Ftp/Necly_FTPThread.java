/*
 * Runs one FTP action on a background thread and reports the outcome through a listener. A caller
 * sets connection parameters, picks an action code with SetActionType, fills the fields that
 * action reads, registers the listener and then starts the thread. run switches on the code to a
 * private worker that calls the wrapped Necly_FTP client, turns an IOException into a failure
 * message and passes the success flag, message and exception to a matching Send..._ToParent
 * method. Progress events from the client are forwarded the same way. A Java Thread can be started
 * only once, so each instance performs a single action.
 */
package com.garrotia.zcpf.Ftp;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.net.ftp.FTPFile;

public class Necly_FTPThread extends Thread
{
	/**
	 * Log tag used by every log call in this class.
	 */
	String Tag = "Necly_FTPThread：----------->>>>>>";
	/*-----------------FTP参数-------------------*/
	private Necly_FTP m_Ftp;
	/**
	 * Read only by the connect action; the port is applied separately through SetPort because
	 * ResetFtp takes no port.
	 */
	private String  m_HostName;
	private int m_Port;
	private String m_UserName;
	private String m_Password;

	/*------------------功能指令---------------*/
	public static final int FTPActionType_Connect =0;
	public static final int FTPActionType_DisConnect =1;
	public static final int FTPActionType_CheckVersion =2;
	public static final int FTPActionType_ShowListFiles =10;


	public static final int FTPActionType_Upload =20;
	public static final int FTPActionType_Download =21;
	public static final int FTPActionType_DownloadSingle_WithProgress =22;


	/**
	 * Defaults to connect, so a thread started without SetActionType opens a connection.
	 */
	private int     m_ActionType = FTPActionType_Connect;
	private Context m_Context;
	/*------------------显示文件列表---------------*/
	private String  m_PathName_ShowList ="";

	/*------------------下载---------------------*/
	private String  m_FileName_Download="";
	/**
	 * Both the plain download and the progress download read these three fields, so
	 * SetParam_Download serves both actions.
	 */
	private String  m_LocalPath_Download="";
	private String  m_RemotePath_Download="";

	/*------------------上传---------------------*/
	private String  m_FileName_Upload="";
	private String  m_LocalPath_Upload="";
	private String  m_RemotePath_Upload="";

	/**
	 * Creates a client right away, so isConnected can be called before any connect action has run.
	 */
	public Necly_FTPThread(Context a_Context)
	{
		m_Context = a_Context;

		SetFtpParam("192.168.5.36", 21, "ftptest", "FTP_PASSWORD_PLACEHOLDER");
		ResetFtp("192.168.5.36", "ftptest", "FTP_PASSWORD_PLACEHOLDER");
	}

	/**
	 * Delegates with port 21, the standard FTP control port.
	 */
	public void SetFtpParam(String hostName,String userName,String password)
	{
		SetFtpParam(hostName,21,userName,password);
	}

	public void SetFtpParam(String hostName,int port,String userName,String password)
	{
		m_HostName = hostName;
		m_Port = port;
		m_UserName = userName;
		m_Password = password;
	}

	public void SetActionType(int a_Value)
	{
		m_ActionType = a_Value;
	}

	public void SetPathName_ShowList(String a_PathName)
	{
		m_PathName_ShowList = a_PathName;
	}

	/**
	 * The argument order is remote path, then file name, then local path; uploads use the same
	 * order.
	 */
	public void SetParam_Download(String a_RemotePath,String a_FileName,String a_LocalPath)
	{
		m_RemotePath_Download = a_RemotePath;
		m_FileName_Download = a_FileName;
		m_LocalPath_Download = a_LocalPath;
	}

	public void SetParam_Upload(String a_RemotePath,String a_FileName,String a_LocalPath)
	{
		m_RemotePath_Upload = a_RemotePath;
		m_FileName_Upload = a_FileName;
		m_LocalPath_Upload = a_LocalPath;
	}

	/**
	 * Builds a new client and routes its download progress into SendDownLoadProgress_ToParent,
	 * then passes in the context. The port is not set here, so a caller that needs a non-default
	 * port calls SetPort afterwards, as ConnectFTP does.
	 */
	public void ResetFtp(String hostName,String userName,String password)
	{
		m_Ftp = new Necly_FTP(hostName,userName,password);

		//下载进度的回调，转发给上层
		m_Ftp.setOnListener_FTP(new Necly_FTP.OnListener_FTP()
		{
			@Override
			public void onDownLoadProgress(String currentStep, long downProcess, File a_File)
			{
				SendDownLoadProgress_ToParent(currentStep,downProcess, a_File);
			}
		});

		m_Ftp.SetContext(m_Context);
	}

	/**
	 * Delegates to the current client, which the constructor has already created.
	 */
	public boolean isConnected()
	{
		return m_Ftp.isConnected();
	}


	@Override
	public void run()
	{
		// Read once per start, so changing the action code after start() has no effect on the
		// running action.
		switch (m_ActionType)
		{
			case FTPActionType_Connect:
			{
				ConnectFTP(m_HostName,m_UserName,m_Password);
				break;
			}

			case FTPActionType_DisConnect:
			{
				DisConnectFTP();
				break;
			}

			case FTPActionType_ShowListFiles:
			{
				ShowListFiles(m_PathName_ShowList);
				break;
			}

			case FTPActionType_Download:
			{
				DownloadFile(m_RemotePath_Download,m_FileName_Download,m_LocalPath_Download);
				break;
			}

			case FTPActionType_Upload:
			{
				UploadFile(m_RemotePath_Upload,m_FileName_Upload,m_LocalPath_Upload);
				break;
			}

			case FTPActionType_DownloadSingle_WithProgress:
			{
				// Uses the download fields, not separate ones, and reports through the same
				// onDownloadFile callback as a plain download.
				DownloadSingle_WithProgress(m_RemotePath_Download,m_FileName_Download,m_LocalPath_Download);
				break;
			}

			default:
				break;
		}
	}


    /*-------------------------------------------------------------------------->>>>>>>>>*/

	private void ConnectFTP(String hostName,String userName,String password)
	{
		//代码返回的消息
		String a_info = "Connect Failed~!";
		//最终结果的标志
		boolean a_IsSucc = false;

		// Stays null unless OpenConnect throws. If OpenConnect returns false without throwing, the
		// listener gets false, the default failure text and a null exception.
		IOException a_IOException = null;
		try
		{
			//-------------------------------
			this.ResetFtp(hostName,userName,password);
			// Must follow ResetFtp, because the new client would otherwise not get the stored
			// port.
			m_Ftp.SetPort(m_Port);
			a_IsSucc = m_Ftp.OpenConnect();
			if(a_IsSucc == true)
			{
				a_info = "Connect OK~!";
			}
			//-------------------------------
		}
		catch (IOException e)
		{
			a_info = "Connect Failed :" + e.getMessage();
			a_IOException = e;
		}

		SendConnectFTP_ToParent(a_IsSucc,a_info,a_IOException);
	}

	private void DisConnectFTP()
	{
		//代码返回的消息
		String a_info = "DisConnect Failed~!";
		//最终结果的标志
		boolean a_IsSucc = false;

		IOException a_IOException = null;
		try
		{
			//-------------------------------
			m_Ftp.CloseConnect();
			// Success here means only that CloseConnect returned without throwing.
			a_IsSucc = true;
			a_info = "DisConnect OK~!";
			//-------------------------------
		}
		catch (IOException e)
		{
			a_IOException = e;
			a_info = "DisConnect Failed :" + e.getMessage();
		}

		SendDisConnectFTP_ToParent(a_IsSucc,a_info,a_IOException);
	}

	private void ShowListFiles(String a_PathName)
	{
		//代码返回的消息
		String a_info = "Show Files List Failed~!";
		//最终结果的标志
		boolean a_IsSucc = false;
		//文件列表
		ArrayList<FTPFile> a_Files = new ArrayList<FTPFile>();

		// If ListFiles throws, the listener receives the empty list created above rather than
		// null.
		IOException a_IOException = null;
		try
		{
			//-------------------------------
			a_Files = m_Ftp.ListFiles(a_PathName);
			a_IsSucc = true;
			a_info = "Show Files List OK~!";
			//-------------------------------
		}
		catch (IOException e)
		{
			a_IOException = e;
			a_info = "Error :" + e.getMessage();
		}

		SendShowListFiles_ToParent(a_IsSucc,a_info,a_Files,a_IOException);
	}

	private void UploadFile(String a_RemotePath, String a_FileName, String a_LocalPath)
	{
		//代码返回的消息
		String a_info = "UploadFile Failed~!";

		// If Upload throws, this freshly built result is what the listener receives alongside the
		// exception.
		Necly_FTPResult a_Necly_FTPResult = new Necly_FTPResult();

		IOException a_IOException = null;
		try
		{
			//-------------------------------
			a_Necly_FTPResult = m_Ftp.Upload(a_RemotePath,a_FileName, a_LocalPath);
			if(a_Necly_FTPResult.isSucceed())
			{
				a_info = "UploadFile OK~!";
			}
			//-------------------------------
		}
		catch (IOException e)
		{
			a_info = "UploadFile Failed :" + e.getMessage();
			a_IOException = e;
		}

		SendUploadFile_ToParent(a_Necly_FTPResult,a_FileName,a_info,a_IOException);
	}

	private void DownloadFile(String a_RemotePath, String a_FileName, String a_LocalPath)
	{
		//代码返回的消息
		String a_info = "DownloadFile Failed~!";
		Necly_FTPResult a_Necly_FTPResult = new Necly_FTPResult();

		IOException a_IOException = null;
		try
		{
			//-------------------------------
			a_Necly_FTPResult = m_Ftp.Download(a_RemotePath, a_FileName, a_LocalPath);
			if(a_Necly_FTPResult.isSucceed())
			{
				a_info = "DownloadFile OK~!";
			}
			//-------------------------------
		}
		catch (IOException e)
		{
			a_info = "DownloadFile Failed :" + e.getMessage();
			a_IOException = e;
		}

		SendDownloadFile_ToParent(a_Necly_FTPResult,a_FileName,a_info,a_IOException);
	}

	private void DownloadSingle_WithProgress(String a_RemotePath,String a_FileName,String a_LocalPath)
	{
		//代码返回的消息
		String a_info = "DownloadFile Failed~!";

		Necly_FTPResult a_Necly_FTPResult = new Necly_FTPResult();

		// The client reports only a boolean here. It is copied into a result object at the end so
		// the listener gets the same callback shape as a plain download.
		boolean a_IsOK = false;
		IOException a_IOException = null;
		try
		{
			//-------------------------------
			a_IsOK = m_Ftp.DownloadSingle_WithProgress(a_RemotePath,a_FileName,a_LocalPath);
			if(a_IsOK)
			{
				a_info = "DownloadFile OK~!";
			}
			//-------------------------------
		}
		catch (IOException e)
		{
			a_IOException = e;
			a_info = "DownloadFile Failed~!" + a_IOException.getMessage();
		}

		a_Necly_FTPResult.setSucceed(a_IsOK);
		SendDownloadFile_ToParent(a_Necly_FTPResult,a_FileName,a_info,a_IOException);

	}

    /*-------------------------------------------------------------------------->>>>>>>>>*/
	/**
	 * Connect信息发送函数
	 * */
	private void SendConnectFTP_ToParent(boolean a_IsSucc,String a_info,IOException a_IOException)
	{
		// Callbacks run on this worker thread, not on the caller's. With no listener set, the
		// method returns early, so nothing is logged either.
		if(onListener_FTPThread == null) return;
		onListener_FTPThread.onConnectFTP(a_IsSucc,a_info,a_IOException);

		Log.e(Tag,a_info);
	}

	/**
	 * DisConnect信息发送函数
	 * */
	private void SendDisConnectFTP_ToParent(boolean a_IsSucc,String a_info,IOException a_IOException)
	{
		if(onListener_FTPThread == null) return;
		onListener_FTPThread.onDisConnectFTP(a_IsSucc,a_info,a_IOException);
		Log.e(Tag,a_info);
	}

	/**
	 * ListFiles信息发送函数
	 * */
	private void SendShowListFiles_ToParent(boolean a_IsSucc,String a_info,ArrayList<FTPFile> a_Files,IOException a_IOException)
	{
		if(onListener_FTPThread == null) return;
		onListener_FTPThread.onShowListFiles(a_IsSucc,a_info,a_Files,a_IOException);
		Log.e(Tag,a_info);
	}

	/**
	 * Upload信息发送函数
	 * */
	private void SendUploadFile_ToParent(Necly_FTPResult a_Necly_FTPResult,String a_FileName,String a_info,IOException a_IOException)
	{
		if(onListener_FTPThread == null) return;
		onListener_FTPThread.onUploadFile(a_Necly_FTPResult,a_FileName,a_info,a_IOException);
		Log.e(Tag,a_info);
	}

	/**
	 * Download信息发送函数
	 * */
	private void SendDownloadFile_ToParent(Necly_FTPResult a_Necly_FTPResult,String a_FileName,String a_info,IOException a_IOException)
	{
		if(onListener_FTPThread == null) return;
		onListener_FTPThread.onDownloadFile(a_Necly_FTPResult,a_FileName,a_info,a_IOException);
		Log.e(Tag,a_info);
	}

	/**
	 * Download进度信息发送函数
	 * */
	private void SendDownLoadProgress_ToParent(String a_CurrentStep,long downProcess, File a_File)
	{
		// The listener is called first; the switch below only logs. A step string matching none of
		// the cases is forwarded but not logged.
		if(onListener_FTPThread == null) return;
		onListener_FTPThread.onDownLoadProgress(a_CurrentStep,downProcess, a_File);

		switch(a_CurrentStep)
		{
			case Necly_FTP.FTP_Connect_Successs:
				Log.e(Tag,"ftp连接成功～！");
				break;

			case Necly_FTP.FTP_Connect_Fail:
				Log.e(Tag,"ftp连接失败～！");
				break;

			case Necly_FTP.FTP_Download_Start:
				Log.e(Tag,"ftp文件开始下载～！");
				break;

			case Necly_FTP.FTP_Download_Loading:
				// downProcess is logged as a percentage, e.g. 42 prints as "42%".
				Log.e(Tag,"ftp文件下载进度 ：" + downProcess + "%");
				break;

			case Necly_FTP.FTP_Download_Success:
				Log.e(Tag,"ftp文件下载成功～！");
				break;

			case Necly_FTP.FTP_Download_Fail:
				Log.e(Tag,"ftp文件下载失败～！");
				break;
		}
	}
    /*-------------------------------------------------------------------------->>>>>>>>>*/

	private OnListener_FTPThread onListener_FTPThread = null;

	/**
	 * One callback per action result, plus progress. All of them are invoked from the worker
	 * thread inside run.
	 */
	public interface OnListener_FTPThread
	{
		/**
		 * Connect信息
		 * */
		void onConnectFTP(boolean a_IsSucc,String a_info,IOException a_IOException);

		/**
		 * DisConnect信息
		 * */
		void onDisConnectFTP(boolean a_IsSucc,String a_info,IOException a_IOException);
		/**
		 * ListFiles信息
		 * */
		void onShowListFiles(boolean a_IsSucc,String a_info,ArrayList<FTPFile> a_Files,IOException a_IOException);
		/**
		 * Upload信息
		 * */
		void onUploadFile(Necly_FTPResult a_Necly_FTPResult,String a_FileName,String a_info,IOException a_IOException);

		/**
		 * Download信息
		 * */
		void onDownloadFile(Necly_FTPResult a_Necly_FTPResult,String a_FileName,String a_info,IOException a_IOException);


		void onDownLoadProgress(String currentStep, long downProcess, File file);
	}

	/**
	 * The field is read when a result is reported, so set it before start() to receive every
	 * event.
	 */
	public void setOnListener_FTPThread(OnListener_FTPThread onListener_FTPThread)
	{
		this.onListener_FTPThread = onListener_FTPThread;
	}
}
