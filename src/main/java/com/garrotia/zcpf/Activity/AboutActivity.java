package com.garrotia.zcpf.Activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.Dialog.LoadingDialog;
import com.garrotia.zcpf.Ftp.Necly_FTPResult;
import com.garrotia.zcpf.Ftp.VersionCheck;
import com.garrotia.zcpf.Ftp.VersionInfor;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.net.ftp.FTPFile;

/**
 * 关于本程序界面
 */
public class AboutActivity extends AppCompatActivity implements View.OnClickListener
{
    //<editor-fold desc="全局属性">
    String  Tag = "AboutActivity";
    //语言
    private LanguageItem m_LanguageItem = new LanguageItem(0);
    //全局上下文
    private Context m_Context;
    //Toast 提示
    private Necly_Toast MyToast;
    //对话框提示
    private LoadingDialog m_LoadingDialog;

    //把整个布局 容纳进来的布局 称为根布局
    private LinearLayout MyLLayout_All;
    //Toolbar
    private Toolbar MyToolbar;
    private TextView MyLabel_Title;
    private ImageView ImageView_Logo;

    private LinearLayout MyLLayout_AppName;
    private LinearLayout MyLLayout_AppVersion;
    private LinearLayout MyLLayout_Tel;
    private LinearLayout MyLLayout_Email;
    private LinearLayout MyLLayout_WebSite;
    private LinearLayout MyLLayout_VersionCheck;
    private LinearLayout MyLLayout_CopyRight;

    private TextView Label_AppName;
    private TextView Label_AppVersion;
    private TextView Label_Tel;
    private TextView Label_Email;
    private TextView Label_WebSite;
    private TextView Label_VersionCheck;

    /**
     * InitData sets only TxtVersionCheck and TxtCopyRight; the phone, email and website values are
     * read back from these views' current text each time an action runs.
     */
    private TextView TxtTel;
    private TextView TxtEmail;
    private TextView TxtWebSite;
    private TextView TxtVersionCheck;
    private TextView TxtCopyRight;
    //</editor-fold>

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before InitView, because findViewById searches this content view
        // and would return null for every id without it.
        setContentView(R.layout.activity_about);
        //<editor-fold desc="属性赋值">
        m_Context=this;
        // m_Context is this activity, so the dialogs and system services below are tied to the
        // activity window.
        MyToast=new Necly_Toast(this);
        //</editor-fold>

        //初始化
        InitView();//控件实例化
        // InitView has to run first: InitEvent, InitData, InitToolbar and SetToolbarText all
        // dereference the view fields it fills, and would throw NullPointerException if called
        // before it.
        InitEvent();//控件事件
        InitData();//控件显示资源的初始化
        InitLoadingDialog();
        InitToolbar();
        // Runs after InitToolbar so the title text is set on a label that is already single-line
        // with its marquee settings.
        SetToolbarText("版本信息");
    }


    /**
     * 注释描述：从布局文件中，实例化 控件
     */
    private void InitView()
    {
        //<editor-fold desc="Init View">
        MyLLayout_All = (LinearLayout)findViewById(R.id.MyLLayout_All);
        // Casts match the widget types in activity_about; a mismatched id type would throw
        // ClassCastException here at startup.
        MyToolbar = (Toolbar)findViewById(R.id.MyToolbar);
        MyLabel_Title = (TextView) findViewById(R.id.MyLabel_Title);
        ImageView_Logo = (ImageView)findViewById(R.id.ImageView_Logo);

        MyLLayout_AppName = (LinearLayout) findViewById(R.id.MyLLayout_AppName);
        MyLLayout_AppVersion = (LinearLayout) findViewById(R.id.MyLLayout_AppVersion);
        Label_AppName = (TextView) findViewById(R.id.Label_AppName);
        Label_AppVersion = (TextView) findViewById(R.id.Label_AppVersion);

        MyLLayout_Tel = (LinearLayout) findViewById(R.id.MyLLayout_Tel);
        MyLLayout_Email = (LinearLayout) findViewById(R.id.MyLLayout_Email);
        MyLLayout_WebSite = (LinearLayout) findViewById(R.id.MyLLayout_WebSite);
        MyLLayout_VersionCheck = (LinearLayout) findViewById(R.id.MyLLayout_VersionCheck);
        MyLLayout_CopyRight = (LinearLayout) findViewById(R.id.MyLLayout_CopyRight);
        Label_Tel = (TextView) findViewById(R.id.Label_Tel);
        Label_Email = (TextView) findViewById(R.id.Label_Email);
        Label_WebSite = (TextView) findViewById(R.id.Label_WebSite);
        Label_VersionCheck = (TextView) findViewById(R.id.Label_VersionCheck);

        TxtTel = (TextView) findViewById(R.id.TxtTel);
        TxtEmail = (TextView) findViewById(R.id.TxtEmail);
        TxtWebSite = (TextView) findViewById(R.id.TxtWebSite);
        TxtVersionCheck=(TextView)findViewById(R.id.TxtVersionCheck);

        TxtCopyRight=(TextView)findViewById(R.id.TxtCopyRight);
//</editor-fold>
    }

    /**
     * 注释描述：控件的事件定义
     */
    private void InitEvent()
    {
        // These four ids are the only ones onClick branches on, so a row added to the layout needs
        // both a listener here and a branch there.
        MyLLayout_Tel.setOnClickListener(this);
        MyLLayout_Email.setOnClickListener(this);
        MyLLayout_WebSite.setOnClickListener(this);
        MyLLayout_VersionCheck.setOnClickListener(this);
    }

    /**
     * 注释描述：控件的显示资源初始化
     */
    private void InitData()
    {
        //<editor-fold desc="版本名称">
        TxtVersionCheck.setText(MyApplication.NeclyAppVersion);
        // Prefixes the same version string shown in TxtVersionCheck, so a version "1.2.3" displays
        // as "Version 1.2.3".
        Label_AppVersion.setText("Version " + MyApplication.NeclyAppVersion);
//</editor-fold>

        //<editor-fold desc="版权">
        Date date = new Date(System.currentTimeMillis());
        // Locale.ENGLISH keeps the year in ASCII digits whatever the device language; the
        // four-digit current year becomes the end of the fixed "2020–" range built on the next
        // line.
        String yearStr = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(date);
        String CopyRight = "样例软件工作室 版权所有 \n Copyright © 2020–" + yearStr + " \n All Rights Reserved.";
        TxtCopyRight.setText(CopyRight);
//</editor-fold>
    }

    
    /**
     * 注释描述：初始化对话框
     */
    public void InitLoadingDialog()
    {
        //<editor-fold desc="数据初始化">
        m_LoadingDialog = LoadingDialog.getInstance(m_Context);

        // Styling is applied once here, before any StartShow in OnVersionCheck, so the indicator
        // already has its index, colour and 88 by 88 size the first time it appears.
        m_LoadingDialog.SetIndicator_ByIndex(23);//应用的索引数为23
        m_LoadingDialog.SetIndicatorColor(m_Context.getResources().getColor(R.color.BlueAccent));
        m_LoadingDialog.SetIndicatorSize(88, 88);
        //</editor-fold>
    }

    /**
     * 注释描述：初始化ToolBar
     */
    private void InitToolbar()
    {
        //<editor-fold desc="初始化ToolBar">
        this.getWindow().setStatusBarColor(Utils.getColor(m_Context));//沉浸式状态栏
        // The toolbar uses the same colour as the status bar, so the two read as one continuous
        // bar.
        MyToolbar.setBackgroundColor(Utils.getColor(m_Context));
        // The menu is inflated onto the Toolbar directly, so item clicks reach the listener set
        // below rather than onOptionsItemSelected.
        MyToolbar.inflateMenu(R.menu.menu_about);
        MyToolbar.setNavigationIcon(R.drawable.ic_menu_back_arrow_24dp);
        MyToolbar.setContentInsetStartWithNavigation(0);

        // The navigation arrow finishes this activity, returning to whatever screen started it.
        MyToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Log.e(Tag, "----------->>>>>>: R.id.home" );
            }
        });
        
        // Returning true marks Menu_ViewSwitch as handled; any other item id returns false so it
        // falls through to default menu handling.
        MyToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.Menu_ViewSwitch)
                {
                    Log.e(Tag, "----------->>>>>>: R.id.Menu_ViewSwitch" );
                    return true;
                }
                return false;
            }
        });

        //设置Title相关属性
        MyLabel_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls on a single-line TextView that is selected or focused;
        // setSelected(true) starts the scroll without the label needing real input focus.
        MyLabel_Title.setSingleLine(true);//设置单行
        MyLabel_Title.setSelected(true);
        MyLabel_Title.setFocusable(true);
        MyLabel_Title.setFocusableInTouchMode(true);//设置跑马灯
        //</editor-fold>
    }

    
    /**
     * 注释描述：设置Toolbar的标题
     * @param strToolbarText
     */
    private void SetToolbarText(String strToolbarText)
    {
        MyLabel_Title.setText(strToolbarText);
    }

    //<editor-fold desc="事件响应函数">
    /**
     * 注释描述：联系电话
     */
    private void OnTel()
    {
        // Confirmation before dialling. The first listener matches the left "取消" button and only
        // closes the dialog; the second matches "确定" and starts the permission-checked call.
        final NormalDialog dialog = new NormalDialog(m_Context);
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content("是否现在拨打服务电话？")
                .contentGravity(Gravity.CENTER)
                .contentTextSize(16)
                .contentTextColor(m_Context.getResources().getColor(R.color.textColorBlack))
                .btnText("取消", "确定")
                .btnTextSize(15.0f, 15.0f)
                .btnTextColor(m_Context.getResources().getColor(R.color.textColorBlack), m_Context.getResources().getColor(R.color.colorMyOrange))
                .widthScale(0.75f)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();
        // Listeners are attached after show(); their order follows btnText, left button first.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The dialog is dismissed right after the request, even when CALL_PHONE
                        // still has to be asked for and the call happens later in
                        // onRequestPermissionsResult.
                        CheckPermissionAndCall();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 注释描述：邮箱复制
     */
    private void OnEmail()
    {
        // CopyDataToClipboard returns false only when an exception is thrown, so the error toast
        // appears only for a failed clipboard operation.
        if(CopyDataToClipboard(TxtEmail.getText().toString()))
        {
            MyToast.ShowMsg("联系邮箱已成功复制到剪贴板！",2);
        }
        else
        {
            MyToast.ShowMsg("联系邮箱复制出错!",1);
        }
    }

    /**
     * 注释描述：官网网址
     */
    private void OnWebSite()
    {
        // Same two-button confirmation as OnTel; only the confirm button goes on to DoWebSite.
        final NormalDialog dialog = new NormalDialog(m_Context);
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content("是否现在转到官方网站？")
                .contentGravity(Gravity.CENTER)
                .contentTextSize(16)
                .contentTextColor(m_Context.getResources().getColor(R.color.textColorBlack))
                .btnText("取消", "确定")
                .btnTextSize(15.0f, 15.0f)
                .btnTextColor(m_Context.getResources().getColor(R.color.textColorBlack), m_Context.getResources().getColor(R.color.colorMyOrange))
                .widthScale(0.75f)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        DoWebSite();
                        dialog.dismiss();
                    }
                });
    }


    /**
     * 注释描述：版本检测
     */
    private void OnVersionCheck()
    {
        //<editor-fold desc="版本检测">
        m_LoadingDialog.StartShow();

        // A new VersionCheck is created on every tap, so each check carries its own listener and
        // parameters.
        VersionCheck MyVersionCheck = new VersionCheck(m_Context);
        // App name, full name, current version and the remote and local directories all come from
        // MyApplication and are set before StartCheckVersion.
        MyVersionCheck.SetAppParam(MyApplication.NeclyAppName,MyApplication.NeclyAppFullName,MyApplication.NeclyAppVersion);
        MyVersionCheck.SetPathParam(MyApplication.RemoteDir,MyApplication.SaveDir);

        // Of the callbacks, only onVersionCheckResult acts; the connection, listing, progress,
        // download and upload callbacks are left empty.
        MyVersionCheck.setOnListener_VersionCheck(new VersionCheck.OnListener_VersionCheck() {
            @Override
            public void onConnectFTP(boolean bSuccess, String ServerIP, IOException error) {

            }

            @Override
            public void onDisConnectFTP(boolean bSuccess, String ServerIP, IOException error) {

            }

            @Override
            public void onShowListFiles(boolean bSuccess, String ftpFileDir, List<FTPFile> listFTPFiles, IOException error) {

            }

            @Override
            public void onDownLoadProgress(String ftpFile, long SingleFileSize, File fileLocalTemp) {

            }

            @Override
            public void onDownloadFile(Necly_FTPResult xFTPResult, String ftpFile, String strExMessage, IOException error) {

            }

            @Override
            public void onUploadFile(Necly_FTPResult xFTPResult, String ftpFile, String strExMessage, IOException error) {

            }

            @Override
            public void onVersionCheckResult(boolean bSuccess, VersionInfor versionInfor, String strExMessage, String filterDirName, String filterFileName, int filterMinVesionCode) {
                // The loading dialog opened at the start of OnVersionCheck is closed here whatever
                // bSuccess is, so a failed check also clears the indicator.
                m_LoadingDialog.StopShow();
            }
        });

        // The listener and parameters are in place before checking starts, so the result callback
        // has somewhere to go.
        MyVersionCheck.StartCheckVersion();

    //</editor-fold>
    }

    //</editor-fold>
    //<editor-fold desc="通话权限">
    private void CheckPermissionAndCall()
    {
        //<editor-fold desc="Android6.0 以上动态权限检查">
        boolean bHasPermission = false;
        // Runtime permissions exist only from API 23 (Android 6.0) on; below that CALL_PHONE is
        // granted at install time, so the call is made directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // 如果 API level 是大于等于 23(Android 6.0) 时
            //判断是否具有权限
            if(checkSelfPermission(Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED)
            {
                bHasPermission=true;
            }
            else
            {
                bHasPermission=false;
                // The request is asynchronous, so bHasPermission stays false here and the call is
                // made later from onRequestPermissionsResult under RequestCod_Permission_Call.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},MainActivity.RequestCod_Permission_Call);
            }
        }
        else
        {
            // 如果 API level 是小于 23(Android6.0) 时，不需要检查，默认是有权限
            bHasPermission=true;
        }
        //</editor-fold>

        if(bHasPermission)
        {
            // Reached only when the permission is already held at this point; the requested case
            // continues in onRequestPermissionsResult.
            DoCallTel();
        }
    }
    private void DoCallTel()
    {
        //<editor-fold desc="直接通话">
        Intent intent = new Intent(Intent.ACTION_CALL);
        // ACTION_CALL dials at once without showing the dialer, which is why CALL_PHONE must be
        // granted first; a TxtTel of "4001234567" gives the URI "tel:4001234567".
        Uri data = Uri.parse("tel:" + TxtTel.getText().toString());
        intent.setData(data);
        startActivity(intent);
//</editor-fold>
    }

    //<editor-fold desc="网站跳转">
    private void DoWebSite()
    {
        //<editor-fold desc="跳转到浏览器">
        try
        {
            String strWebSite = TxtWebSite.getText().toString();
            Intent intent = new Intent();
            intent.setAction( "android.intent.action.VIEW" );
            Uri content_url = Uri.parse( "http:" + "/" + "/" + strWebSite.trim());
            intent.setData(content_url);
            startActivity(intent);
        }
        catch (Exception e)
        {
            // startActivity throws ActivityNotFoundException when no app handles the URI; it is
            // caught here, so the tap only logs the error.
            Log.e(Tag, "----------->>>>>>: " + e.getMessage() );
        }
//</editor-fold>
    }
    //</editor-fold>

    //<editor-fold desc="复制数据到剪贴板">
    private boolean CopyDataToClipboard(String DataCopy)
    {
        try
        {
            //复制到剪切板
            ClipboardManager copy = (ClipboardManager) m_Context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has no label; its single item holds the plain email text.
            copy.setPrimaryClip(ClipData.newPlainText(null, DataCopy));

            //从剪切板获取增加容错处理，极为小概率剪切板无数据
            if (copy.hasPrimaryClip())
            {
                copy.getPrimaryClip().getItemAt(0).getText();
            }
            Log.e(Tag, "----------->>>>>>: Data Copied:" + DataCopy);
            // True means no exception was raised while setting and reading back the clip.
            return true;
        }
        catch (Exception e)
        {
            Log.e(Tag, "----------->>>>>>: " + e.getMessage());
            return false;
        }
    }
    //</editor-fold>

    //<editor-fold desc="打开应用设置的对话框">
    //弹出消息对话框，检查APP通话权限
    public void ShowAlertDialog_AppSetting(String strMessage)
    {
        final NormalDialog dialog = new NormalDialog(m_Context);
        // Tapping outside does not close this dialog; the user must choose one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content(strMessage)
                .contentGravity(Gravity.CENTER)
                .contentTextSize(14)
                .contentTextColor(m_Context.getResources().getColor(R.color.textColorBlack))
                .btnText(m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton, m_LanguageItem.m_Language_AlertDialog.m_Text_GoSetting)
                .btnTextSize(15.0f, 15.0f)
                .btnTextColor(m_Context.getResources().getColor(R.color.textColorBlack), m_Context.getResources().getColor(R.color.colorMyOrange))
                .widthScale(0.8f)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick()
                    {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick()
                    {
                        //前往设置打开相应权限
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Opens this app's system detail page by "package:" plus the package name,
                        // where the user can grant CALL_PHONE by hand after declining it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        AboutActivity.this.startActivity(intent);

                        dialog.dismiss();
                    }
                });
    }

    //</editor-fold>

    /**
     * 注释描述：权限检测结果回调，此权限是针对拨打电话而言的
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
            // An empty grantResults means the request was cancelled. Cancel and denial both show
            // the settings dialog with the refusal message, while a grant places the call that
            // CheckPermissionAndCall deferred.
            case MainActivity.RequestCod_Permission_Call:
            {
                //<editor-fold desc="拨打电话">
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                {
                    //不同意或请求被取消(结果为空) 显示一些提示
                    String strMessage = m_LanguageItem.m_Language_Main.m_Msg_Tips_Refuse_Call;
                    ShowAlertDialog_AppSetting(strMessage);
                }
                else
                {
                    DoCallTel();
                }
                //</editor-fold>

                break;
            }
            // Other request codes are ignored here.
            default:
        }
    }

    /**
     * 注释描述：控件的事件响应，统一管理
     * @param view
     */
    @Override
    public void onClick(View view)
    {
        // Dispatches on the clicked row's id to the matching handler; ids without a branch do
        // nothing.
        int id = view.getId();
        if (id == R.id.MyLLayout_Tel)
        {
            OnTel();
        }
        else if (id == R.id.MyLLayout_Email)
        {
            OnEmail();
        }
        else if (id == R.id.MyLLayout_WebSite)
        {
            OnWebSite();
        }
        else if (id == R.id.MyLLayout_VersionCheck)
        {
            OnVersionCheck();
        }
    }
}
