/*
 * Shows an update prompt built from data in the launching Intent: a version label, an update log
 * and, unless the update is forced, a close button. onCreate reads the extras under the DataTitle_
 * keys, then binds views, click handlers and data in that order, because InitData writes into
 * views that InitView looks up. The update button opens a confirmation dialog, and close finishes
 * the activity with a custom transition.
 */
package com.garrotia.zcpf.Ftp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.R;

public class UpdateActivity extends AppCompatActivity implements View.OnClickListener
{
	String Tag = "UpdateActivity";
	/**
	 * Extra keys a launcher must use when filling the Intent for this activity.
	 */
	public final static String DataTitle_VersionInFor = "VersionInFor";
	public final static String DataTitle_AppVersion = "AppVersion";
	public final static String DataTitle_AppFullName = "AppFullName";
	public final static String DataTitle_Msg = "Msg";
	public final static String DataTitle_VersionCheckResult = "VersionCheckResult";

	private VersionInfor m_VersionInfor;

	private String  m_AppVersion;
	private String  m_AppFullName;
	private String  m_Msg;
	private int     m_VersionCheckResult;

	private Context m_Context;
	private LanguageItem m_LanguageItem = new LanguageItem(0);

	/**-------------------依次自上向下-------------------------*/
	private TextView  TxtVersion;
	private TextView  TxtUpdateLog;

	private TextView  BtnUpdate;
	private ImageView BtnClose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update);

		Intent a_intent = getIntent();
		// InitData reads this object's fields, so the extra must be present and must hold a
		// VersionInfor.
		m_VersionInfor = (VersionInfor) a_intent.getSerializableExtra(DataTitle_VersionInFor);
		m_AppVersion = a_intent.getStringExtra(DataTitle_AppVersion);
		m_AppFullName = a_intent.getStringExtra(DataTitle_AppFullName);
		m_Msg = a_intent.getStringExtra(DataTitle_Msg);
		// Falls back to 0 when the extra is absent.
		m_VersionCheckResult = a_intent.getIntExtra(DataTitle_VersionCheckResult, 0);

		m_Context = this;

		this.InitView();

		this.InitEvent();

		this.InitData();
	}

	private void InitView()
	{
		TxtVersion = (TextView)findViewById(R.id.TxtVersion);
		TxtUpdateLog = (TextView)findViewById(R.id.TxtUpdateLog);

		BtnUpdate = (TextView) findViewById(R.id.BtnUpdate);
		BtnClose  = (ImageView) findViewById(R.id.BtnClose);
	}

	private void InitEvent()
	{
		BtnUpdate.setOnClickListener(this);
		BtnClose.setOnClickListener(this);
	}

	private void InitData()
	{
		/**
		 * 版本号
		 * */
		m_AppVersion = "V" + m_AppVersion;
		// For example, "1.2.3" is shown as "V1.2.3".
		TxtVersion.setText(m_AppVersion);

		/**----------------------------------------------*/
		/**
		 * 更新日志：如果没加载成功就留下默认的数据
		 * */
		if(m_VersionInfor.m_IsDataOK == false)
		{
			// When the version data did not load, force update is switched off so the close button
			// stays visible, and a default log is shown.
			m_VersionInfor.m_IsForceUpdate = false;
			m_VersionInfor.m_UpdateLog = "1.修复已知Bug\n"+
										 "2.优化用户体验";
		}

		/**----------------------------------------------*/
		if(m_VersionInfor.m_UpdateLog.trim().equals(""))
		{
			// A blank or whitespace-only log is replaced with the same default text, so the log
			// view is never empty. trim() needs a non-null log.
			m_VersionInfor.m_UpdateLog = "1.修复已知Bug\n"+
					"2.优化用户体验";
		}
		// The close button is set to GONE for forced updates and VISIBLE otherwise.
		TxtUpdateLog.setText(m_VersionInfor.m_UpdateLog);

		/**
		 * 是否强制更新
		 * */
		BtnClose.setVisibility(m_VersionInfor.m_IsForceUpdate?View.GONE:View.VISIBLE);
	}

	private void OnBtnUpdate()
	{
		{
			// Both dialog buttons only dismiss the dialog.
			final NormalDialog dialog = new NormalDialog(m_Context);
			dialog.isTitleShow(false)//
					.cornerRadius(5)
					.content("是否现在拨打服务电话？")
					.contentGravity(Gravity.CENTER)//
					.contentTextSize(16f)
					.contentTextColor(m_Context.getResources().getColor(R.color.textColorBlack))
					.btnText("取消", "确定")//
					.btnTextSize(15f, 15f)//
					.btnTextColor(m_Context.getResources().getColor(R.color.textColorBlack),
							m_Context.getResources().getColor(R.color.colorMyOrange))//
					.widthScale(0.75f)//
					.showAnim(MainActivity.m_BasIn)//
					.dismissAnim(MainActivity.m_BasOut)
					.show();

			dialog.setOnBtnClickL(new OnBtnClickL()
					{
						@Override
						public void onBtnClick() {
							dialog.dismiss();
						}
					},
					new OnBtnClickL() {
						@Override
						public void onBtnClick() {
							dialog.dismiss();
						}
					});
		}

	}

	private void OnBtnClose()
	{
		finish();
	}

	@Override
	public void finish()
	{
		super.finish();
		// Runs after super.finish() so the exit animation replaces the default. Because finish
		// itself is overridden, every finish call gets it.
		overridePendingTransition(R.anim.dialog_enter, R.anim.dialog_out);
	}

	@Override
	public void onClick(View v)
	{
		// Dispatches on view id, since both buttons share this listener.
		int a_Id = v.getId();
		if (a_Id == R.id.BtnUpdate)
		{
			this.OnBtnUpdate();
		}
		else if (a_Id == R.id.BtnClose)
		{
			this.OnBtnClose();
		}
	}
}
