/*
 * Builds an update prompt view: it inflates a layout, fills in the version label and the update
 * log from a VersionInfor, and hides the close button when the update is forced. Button clicks go
 * through onClick to the registered OnListener_UpdateView, which receives the file name and the
 * version data. Download progress comes in through SetDownLoadProgress. That call is packed into a
 * Message, and MyHandler applies it to the views on the thread whose Looper the handler was built
 * on.
 */
package com.garrotia.zcpf.Ftp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.R;

public class UpdateView extends LinearLayout implements View.OnClickListener
{
     String Tag = "UpdateView";

	/**
	 * Message codes read by MyHandler.handleMessage; they only need to differ from each other
	 * within this handler.
	 */
	private static final int MessageType_ReloadLanguage = 10000;    //语言改变了
  private static final int MessageType_SetDownLoadProgress = 10001;    //设置下载进度

	//===============标签名==============
	public static final String DataTitle_VersionInFor = "VersionInFor";
	public static final String DataTitle_AppVersion = "AppVersion";
	public static final String DataTitle_AppFullName = "AppFullName";
	public static final String DataTitle_VersionCheckResult = "VersionCheckResult";
	public static final String DataTitle_Msg = "Msg";

  //=================变量===============
	private VersionInfor m_VersionInfor = new VersionInfor();//版本信息
	private String m_AppVersion;   //APP版本
	private String m_AppFullName; //当前下载的文件的全名
	private String m_Msg;		  //升级检测的消息
	private int m_VersionCheckResult;	//版本升级检测的结果

  private LanguageItem m_LanguageItem = new LanguageItem(0);
	private Context m_Context;

  //============Handler相关变量============
	private  MyHandler myHandler;

	//============View相关变量============
	private TextView TxtVersion;	//当前版本号
	private TextView TxtUpdateLog;	//更新日志
	private TextView BtnUpdate;	//更新/正在下载/安装
	private ImageView BtnClose;	//关闭按钮

	//===================事件定义==============
	public OnListener_UpdateView onListener_UpdateView = null;

	/**
	 * Callbacks for the two buttons; while no listener is set, clicks on either button are
	 * ignored.
	 */
	public interface OnListener_UpdateView {
		void OnBtnClick_BtnUpdate(String AppFullName, VersionInfor versionInfor);	//升级按钮被按下,下载
		void OnBtnClick_BtnClose();	//取消按钮被按下,关闭Dialog
	}

	//==============方法======================

	public UpdateView(Context context)
	{
		super(context);

		InitObj(context);
	}

	public UpdateView(Context context, AttributeSet attrs) {
		super(context, attrs);

		InitObj(context);
	}

	/**
	 * Stores the version data before InitObj, so InitData can read it. versionInfor and its
	 * m_UpdateLog must not be null, because InitData dereferences both. The two shorter
	 * constructors leave these fields at their defaults.
	 */
	public UpdateView(Context context, VersionInfor versionInfor,String AppVersion,
										String AppFullName, String Msg, int	VersionCheckResult)
  {
	  super(context);

		  m_Context = context;
		  m_VersionInfor = versionInfor;
		  m_AppVersion = AppVersion;   //APP版本
		  m_AppFullName = AppFullName; //当前下载的文件的全名
		  m_Msg = Msg;		  //升级检测的消息
		  m_VersionCheckResult = VersionCheckResult;	//版本升级检测的结果

		InitObj( context);
  }

	/**
	 * Order matters: InitView creates the widgets that InitEvent and InitData use, so it must run
	 * first.
	 */
	private void InitObj(Context context)
  {
	m_Context = context;
    // Handler() binds to the Looper of the calling thread, normally the UI thread where views are
    // built, so messages sent from other threads are handled there.
    myHandler = new MyHandler();

    InitView();
    InitEvent();
    InitData();
  }

	private void InitView()
	{
	  // Inflated without a parent and then added with MATCH_PARENT in both directions, so the
	  // layout root's own layout params are not applied.
	  View root = LayoutInflater.from(getContext()).inflate(R.layout.setting_view_update, null);

		TxtVersion = (TextView)root.findViewById(R.id.TxtVersion);
		TxtUpdateLog = (TextView)root.findViewById(R.id.TxtUpdateLog);
		BtnUpdate = (TextView)root.findViewById(R.id.BtnUpdate);
		BtnClose = (ImageView)root.findViewById(R.id.BtnClose);

		addView(root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	private void InitEvent()
  {
		BtnUpdate.setOnClickListener( this);
		BtnClose.setOnClickListener( this);
  }

	private void InitData()
	{
		// Runs once per instance from InitObj; for example, AppVersion "1.2" is shown as "V1.2".
		m_AppVersion = "V"+m_AppVersion;
		TxtVersion.setText(m_AppVersion);

		// When the version data failed to load, the update is treated as optional and a built-in
		// default log is shown.
		if ( m_VersionInfor.m_IsDataOK == false)
		{
			m_VersionInfor.m_IsForceUpdate = false;
			m_VersionInfor.m_UpdateLog ="1.修复已知Bug\n2.优化用户体验";
		}

		// A log made only of whitespace also falls back to the default text.
		if (m_VersionInfor.m_UpdateLog.trim().equals(""))
		{
			m_VersionInfor.m_UpdateLog ="1.修复已知Bug\n2.优化用户体验";
		}

		TxtUpdateLog.setText(m_VersionInfor.m_UpdateLog);
		// For a forced update the close button is removed from the layout, so the view offers no
		// way to close it.
		BtnClose.setVisibility( m_VersionInfor.m_IsForceUpdate ? View.GONE : View.VISIBLE);
	}
	//===============事件================

	private void OnBtnUpdate()
	{
		if (onListener_UpdateView == null)
			return;

		onListener_UpdateView.OnBtnClick_BtnUpdate(m_AppFullName, m_VersionInfor);
	}

	private void OnBtnClose()
	{
		if (onListener_UpdateView == null)
			return;

		onListener_UpdateView.OnBtnClick_BtnClose();
	}
	//=================公开方法=================
	public void SetDownLoadProgress( String ProgressStr, boolean CanClose)
	{
		// Safe to call from a download thread: the values travel in a Message, so
		// Handle_SetDownLoadProgress touches the views only on the handler's thread.
		DoHandle_SetDownLoadProgress(ProgressStr, CanClose);
	}

    public void Handle_ReloadLanguage() //Fragement切换控件语言
  {

  }

	//=============================消息处理===============================
	public void DoHandle_ReloadLanguage()
  {
    // Sends a message with an empty Bundle; the handler then calls Handle_ReloadLanguage on its
    // own thread.
    Message mMessage = new Message();
    mMessage.what = MessageType_ReloadLanguage;
    Bundle bData = new Bundle();
    bData.clear();
    mMessage.setData(bData);
    myHandler.sendMessage(mMessage);
  }

	/**
	 * Puts the text and the close flag into the message Bundle under keys that handleMessage reads
	 * back; the key strings must match on both sides.
	 */
	public void DoHandle_SetDownLoadProgress( String ProgressStr, boolean CanClose)
  {
    Message mMessage = new Message();
    mMessage.what = MessageType_SetDownLoadProgress;
    Bundle bData = new Bundle();
    bData.clear();
    bData.putString("ProgressStr", ProgressStr);
    bData.putBoolean("CanClose", CanClose);
    mMessage.setData(bData);
    myHandler.sendMessage(mMessage);
  }

  /**
   * Touches the views directly, so it must run on the handler's thread. The update button's label
   * becomes the progress text, and CanClose false disables the close button.
   */
  public void Handle_SetDownLoadProgress( String ProgressStr, boolean CanClose)
  {
      BtnUpdate.setText(ProgressStr);
      BtnClose.setEnabled(CanClose);
  }

	/** 接收器 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Bundle bData = msg.getData();
			// Unknown codes fall through to default and are dropped.
			switch (msg.what) {

			case MessageType_ReloadLanguage:
				Handle_ReloadLanguage();
				break;

        case MessageType_SetDownLoadProgress:
          Handle_SetDownLoadProgress(bData.getString("ProgressStr"), bData.getBoolean("CanClose"));
          break;

			default:
				break;
			}
		}
	}

	//==================
	@Override
	public void onClick(View v)
	{
		// Both buttons share this listener and are told apart by view id.
		int id = v.getId();
		if (id == R.id.BtnUpdate) {
			OnBtnUpdate();
		} else if (id == R.id.BtnClose) {
			OnBtnClose();
		}
	}

	/**
	 * Replaces any previous listener; passing null makes both buttons do nothing.
	 */
	public void setOnListener_UpdateView(OnListener_UpdateView onListener_UpdateView) {
		this.onListener_UpdateView = onListener_UpdateView;
	}


}
