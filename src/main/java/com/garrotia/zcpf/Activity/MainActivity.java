package com.garrotia.zcpf.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.CmdExecuteResult;
import com.garrotia.zcpf.DataModel.Event;
import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.DataModel.LoginFrame;
import com.garrotia.zcpf.DataModel.LoginResult;
import com.garrotia.zcpf.DataModel.NotificationsInfor;
import com.garrotia.zcpf.DataModel.NotificationsInforDataFilter;
import com.garrotia.zcpf.DataModel.NotificationsInforListResponse;
import com.garrotia.zcpf.DataModel.UserInfor;
import com.garrotia.zcpf.Dialog.LoadingDialog;
import com.garrotia.zcpf.Fragment.Fragment_Basic;
import com.garrotia.zcpf.Fragment.Fragment_CodeScan;
import com.garrotia.zcpf.Fragment.Fragment_DataMeasure;
import com.garrotia.zcpf.Fragment.Fragment_DeviceList;
import com.garrotia.zcpf.Fragment.Fragment_Notifications;
import com.garrotia.zcpf.Fragment.Fragment_Tools;
import com.garrotia.zcpf.Fragment.Fragment_User;
import com.garrotia.zcpf.Fragment.Fragment_ZC;
import com.garrotia.zcpf.Ftp.VersionCheck;
import com.garrotia.zcpf.Presenter.IView;
import com.garrotia.zcpf.Presenter.LoginPresenter;
import com.garrotia.zcpf.Presenter.NotificationsPresenter;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Main screen. It hosts the tab fragments under the bottom navigation, logs in a remembered
 * account, shows the unread badge and handles EventBus events with target Event.Target_Main.
 */
public class MainActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {

    public static final int RequestCod_LoginDlg = 0x29a;      //666-显示登录框 的请求码
    public static final int RequestCod_Permission_External_Storage = 0x379;		//889
    public static final int RequestCod_Permission_Location = 0x378;	//888
    public static final int RequestCod_Permission_Call = 0x37a;		//890
    public static final int RequestCod_Permission_Camera = 0x37b;		//891
    public static final int RequestCod_Permission_ALL = 0x384;		//900

    public static final int MessageType_Error = 1;  //消息类型：错误
    public static final int MessageType_Infor = 0;  //消息类型：信息

    private static final int MessageType_ShowMsg_Toast = 1001;        //Message消息类型：Toast显示
    private static final int MessageType_CheckVersion = 10001;        //Message消息类型：版本检测

    private static final int MessageType_LoadingDlg_StartShow = 10011;        //Message消息类型：StartShow LoadingDlg
    private static final int MessageType_LoadingDlg_StopShow = 10012;        //Message消息类型：StopShow LoadingDlg

    public static final int ComResult_Code_Success = 200;     //接口返回码_200-操作成功

    public static final boolean m_IsDebugVersion = false;          //是否是调试版本

    public static final Locale MyLocale_EN = Locale.ENGLISH;
    private Necly_Toast MyToast;                //Toast提示
    private Context m_Context;
    private LoadingDialog m_LoadingDialog;                                            //加载框

    private Fragment_Basic m_LastFragment;                                 //上一个Fragment
    private Fragment_Basic m_CurrentFragment;                              //当前Fragment
    private NotificationsPresenter m_NotiPresenter_QueryList;            //获取未读消息数量P层
    private LoginPresenter m_JpushPresenter;                                    //登录P层_上传JpushRegID
    private SharedPreferences m_SharedPref;
    private SharedPreferences.Editor m_SharedPrefEditor;

    private UserInfor m_CurUser;
    private List<NotificationsInfor> m_List_NotificationsInfor;    //公告列表

    public static BaseAnimatorSet m_BasIn = new ZoomInEnter().duration(250);
    public static BaseAnimatorSet m_BasOut = new ZoomOutExit().duration(250);

    public static boolean isForeground = false;             //程序是否在前台运行
    public static boolean IsClassInited = false;        //类是否初始化完成

    private MyHandler myHandler;                    //Handler

    BottomNavigationView m_NavigationView;                //BottomNavigationView

    String Tag = "MainActivity";
    String RegID = "YOUR_JPUSH_REGISTRATION_ID";

    private static final int Index_Menu_ZC= 0;
    private static final int Index_Menu_DeviceList = 1;
    private static final int Index_Menu_DataMeasure = 2;
    private static final int Index_Menu_CodeScan = 3;
    private static final int Index_Menu_Tools = 4;
    private static final int Index_Menu_Notifications = 5;
    private static final int Index_Menu_User = 6;

    private SparseArray<Fragment_Basic> m_Array_Fragment = new SparseArray<Fragment_Basic>();
    //Menu选项卡：0-智巡；1-设备列表；2-数据测量；3-扫描绑定；4-工具箱；5-消息；6-我的
    private int m_CurIndex_Menu = -1;                   //当前Menu选项卡
    private int m_LastIndex = -1;                       //上一个Menu选项卡
    private long m_ExitTime = 0;
    public static final long EXIT_TIME = 2000;

    private LanguageItem m_LanguageItem=new LanguageItem(0);

    QBadgeView m_QBadgeView;                            //QBadgeView
    boolean IsFirstQuery_UnreadNotificationsCount = true;
    boolean IsTrans_StatusBar = false;          //是否透明状态栏

    private String m_ErrorStr_NotificationList = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved bundle stops the support FragmentManager from
        // recreating old fragments, so after recreation every tab fragment is rebuilt through
        // DoSwitchFragment. The real bundle still reaches the check below and
        // onRestoreInstanceState.
        super.onCreate(null);
        setContentView(R.layout.activity_main);

        //EventBus
        EventBus.getDefault().register(this);

        // The application context is used for resources and presenters; dialogs and toasts take
        // the activity itself.
        m_Context = getApplicationContext();
        MyToast = new Necly_Toast(MainActivity.this);
        // Created on the main thread, so its messages are handled there; the DoHandle_ methods use
        // it to reach the UI from timer threads and callbacks.
        myHandler = new MyHandler();

        InitView();         //控件初始化
        InitEvent();        //事件初始化
        // This must come before InitSharedPref, which may start ReLogin and show the loading
        // dialog.
        InitLoadingDialog();                //加载框初始化
        InitSharedPref();           //配置文件初始化
        InitSystemInfor();      //系统参数初始化
        InitNotificationsList();    //公告列表初始化(详细信息)

        m_QBadgeView = new QBadgeView(MainActivity.this);  //QBadgeView

        //BottomNavigationView
        //色调列表。为状态列表提供一系列颜色。这可以在选择bottomnavigationview图标或文本时应用不同的着色
        m_NavigationView.setItemIconTintList(Utils.getColorStateList(m_Context));
        m_NavigationView.setItemTextColor(Utils.getColorStateList(m_Context));

        //动态权限-申请
        RequestPermission();

        if (savedInstanceState == null) {
            switchFragment(Index_Menu_ZC);
        }

        Log.e("RegID:", "-------------------->>>>>>>>>>JIGUANG :" + JPushInterface.getRegistrationID(getApplicationContext()));
        InitPresenter();        //P层初始化

        //检测版本更新
        new Timer().schedule(new TimerTask(){
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the check is handed to myHandler to
                // run on the main thread 3000 ms after onCreate.
                DoHandle_CheckVersion();
            }
        }, 3000);

        IsClassInited = true;
    }

    //控件初始化
    private void InitView() {
        m_NavigationView = (BottomNavigationView) findViewById(R.id.nav_view);
    }

    //事件初始化
    private void InitEvent() {
        m_NavigationView.setOnNavigationItemSelectedListener(this);
    }

    //配置文件初始化
    private void InitSharedPref() {
        // Login data is read from the SystemSetting file, which is separate from the SystemInfor
        // file written in InitSystemInfor.
        m_SharedPref = getSharedPreferences(MyApplication.SharedPrefName_SystemSetting, Context.MODE_PRIVATE);
        m_SharedPrefEditor = m_SharedPref.edit();

        m_CurUser = new UserInfor();
        // With nothing stored the user is "guest", not logged in and not remembered, so no
        // auto-login runs.
        m_CurUser.m_UserName = m_SharedPref.getString("UserName", "guest");
        m_CurUser.m_Password = m_SharedPref.getString("Password", "");
        m_CurUser.m_RecordAccount = m_SharedPref.getBoolean("RecordAccount", false);
        m_CurUser.m_IsLogin = m_SharedPref.getBoolean("IsLogin", false);

        // Auto-login runs only for a remembered account that is not marked as logged in.
        if (!m_CurUser.m_IsLogin && m_CurUser.m_RecordAccount) {
            ReLogin();
        }
    }

    //系统参数初始化
    private void InitSystemInfor() {
        SharedPreferences MySharedPref_SystemInfor = getSharedPreferences(MyApplication.SharedPrefName_SystemInfor, Context.MODE_PRIVATE);
        SharedPreferences.Editor mySharedPref_SystemInfor = MySharedPref_SystemInfor.edit();
        // App name, full name and version are rewritten on every start; apply() saves them in the
        // background.
        mySharedPref_SystemInfor.putString("AppName", MyApplication.NeclyAppName);
        mySharedPref_SystemInfor.putString("AppFullName", MyApplication.NeclyAppFullName);
        mySharedPref_SystemInfor.putString("AppVersion", MyApplication.NeclyAppVersion);
        mySharedPref_SystemInfor.apply();
    }

    //公告列表初始化(详细信息)
    private void InitNotificationsList() {
        m_List_NotificationsInfor = new ArrayList<>();
        m_List_NotificationsInfor.addAll(MyApplication.NeclyList_NotificationsInfor);
    }

    //动态权限-申请
    private void RequestPermission() {
        //API23/Android6.0/M,动态权限-申请
        if (Build.VERSION.SDK_INT >= 23) {
            // 权限请求
            List<String> MyPermission = new ArrayList<>();

            //判断读电话权限
            if (this.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                MyPermission.add(Manifest.permission.CALL_PHONE);
            }

            //判断相机权限
            if (this.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                MyPermission.add(Manifest.permission.CAMERA);
            }

            //判断位置权限
            if (this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || this.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Both location permissions are requested when either one is missing; the storage
                // pair below works the same way.
                MyPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                MyPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }

            //判断存储权限
            if (this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || this.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                MyPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                MyPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            if (MyPermission.size() > 0) {
                // One request with code 900 covers every missing permission, so its result arrives
                // in the RequestCod_Permission_ALL branch. Nothing is requested when all are
                // already granted.
                requestPermissions(MyPermission.toArray(new String[MyPermission.size()]), MainActivity.RequestCod_Permission_ALL);
            }
        }
    }

    //加载框初始化
    private void InitLoadingDialog() {
        m_LoadingDialog = LoadingDialog.getInstance(MainActivity.this);
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(m_Context.getResources().getColor(R.color.BlueAccent));
        m_LoadingDialog.SetIndicatorSize(88, 88);
    }

    //P层初始化
    private void InitPresenter() {
        //登录P层_上传JpushRegID
        m_JpushPresenter = new LoginPresenter(m_Context);
        m_JpushPresenter.AttachView(new IView<CmdExecuteResult>() {
            @Override
            public void onSuccess(CmdExecuteResult response) {
                // Only a non-200 code is reported; in every case the loading dialog started before
                // PostJpushRegID is closed.
                if (ComResult_Code_Success != response.getCode()) {     //200-成功
                    if (response.getMsg() != null && !response.getMsg().equals("")) {
                        MyToast.ShowMsg("Jpush:" + response.getMsg(), MessageType_Error);
                    } else {
                        MyToast.ShowMsg("Jpush请求出错，请重新尝试!", MessageType_Error);
                    }
                }

                m_LoadingDialog.StopShow();
            }

            @Override
            public void onError(String msg) {
                //结束请求
                m_LoadingDialog.StopShow();
                //异常提示
                MyToast.ShowMsg(msg, MessageType_Error);
            }
        });

        //首页_获取未读消息_QBadgeView
        m_NotiPresenter_QueryList = new NotificationsPresenter(m_Context);                    //获取消息列表实例化
        m_NotiPresenter_QueryList.AttachView(new IView<NotificationsInforListResponse>() {
            @Override
            public void onSuccess(NotificationsInforListResponse response) {
                // Cleared on the first reply, success or error. Until then onResume sends no
                // query, so the first query comes only from the login timer.
                IsFirstQuery_UnreadNotificationsCount = false;

                if (ComResult_Code_Success == response.getCode()) {
                    int total = response.getTotal();
                    Log.e(Tag, "Total: " + total);
                    if (total == 0) {
                        m_QBadgeView.hide(true);    //未读消息数量为0，隐藏角标View
                    } else {
                        // The position is a child index in the menu view, here the value of
                        // Index_Menu_CodeScan (3).
                        ShowBadgeView(Index_Menu_CodeScan, total);
                    }
                } else {
                    if (response.getMsg() != null && !response.getMsg().equals("")) {
                        String s = "NotificationList:" + response.getMsg();
                        // The count query repeats on every onResume, so an error message equal to
                        // the last one shown is not toasted again.
                        if (!m_ErrorStr_NotificationList.equals(s)) {
                            m_ErrorStr_NotificationList = s;
                            MyToast.ShowMsg(m_ErrorStr_NotificationList, MessageType_Error);
                        }
                    } else {
                        MyToast.ShowMsg("NotificationList 请求出错，请重新尝试!", MessageType_Error);
                    }
                }

                //结束请求
                DoHandle_LoadingDlg_StopShow();
            }

            @Override
            public void onError(String msg) {
                IsFirstQuery_UnreadNotificationsCount = false;

                //结束请求
                DoHandle_LoadingDlg_StopShow();

                //异常提示
                MyToast.ShowMsg(msg, MessageType_Error);
            }
        });
    }

    //检测版本更新
    private void CheckVersion() {
        VersionCheck versionCheck = new VersionCheck(MainActivity.this);
        versionCheck.SetAppParam(MyApplication.NeclyAppName, MyApplication.NeclyAppFullName, MyApplication.NeclyAppVersion);
        versionCheck.SetPathParam(MyApplication.RemoteDir, MyApplication.SaveDir);
        versionCheck.SetShowToast(false);
        versionCheck.StartCheckVersion();
    }

    /**
     * 选择性的加载fragment
     *
     * @param index -menu索引
     */
    private void switchFragment(int index) {
        // Reselecting the current tab does nothing. m_CurIndex_Menu starts at -1, so the first
        // call always goes through.
        if (index == m_CurIndex_Menu) {
            return;
        }

        // This is set before the login check so that ReLogin callbacks and login events can later
        // call DoSwitchFragment(m_CurIndex_Menu) and open the tab that was asked for.
        m_CurIndex_Menu = index;

        // Only the device list and notifications tabs need a login. With a remembered account it
        // logs in silently; otherwise LoginActivity opens and the tab is switched later by the
        // login event.
        if ((index == Index_Menu_DeviceList || index == Index_Menu_Notifications) && !m_CurUser.m_IsLogin) {      //设备列表、公告信息_未登录
            if (m_CurUser.m_RecordAccount) {
                ReLogin();
            } else {
                //显示登录对话框
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                intent.putExtra("UserInfor", m_CurUser);
                startActivity(intent);
            }
        } else {
            DoSwitchFragment(index);
        }
    }

    /**
     * Hides the previous tab's fragment and shows or adds the new one, with no login check;
     * callers that need the check go through switchFragment.
     */
    private void DoSwitchFragment(int index) {
        FragmentManager fm = getSupportFragmentManager();
        //开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        // Fragments are tagged "fragment" plus the tab index; the Type_DeviceList_Query_SN_Switch
        // and Type_Notifications_Receive events look them up by the same tags, so the scheme must
        // stay in step.
        m_CurrentFragment = (Fragment_Basic) fm.findFragmentByTag("fragment" + index);
        // On the first switch m_LastIndex is -1, so "fragment-1" finds nothing and nothing is
        // hidden.
        m_LastFragment = (Fragment_Basic) fm.findFragmentByTag("fragment" + m_LastIndex);

        if (index != m_LastIndex){
            if (m_LastFragment != null){
                transaction.hide(m_LastFragment);
            }

            // 如果之前没有添加过
            if (m_CurrentFragment == null){
                m_CurrentFragment = getFragment(index);
                transaction.add(R.id.MyFrameLayout, m_CurrentFragment, "fragment" + index);
            }else{
                transaction.show(m_CurrentFragment);
            }
        }

        // This branch runs after a restore. onRestoreInstanceState sets m_LastIndex and then asks
        // for the same index, and the manager holds no fragments because super.onCreate got null.
        // Example: saved index 2 gives m_LastIndex 2 and index 2 with no "fragment2", so it is
        // added here.
        if (index == m_LastIndex && m_CurrentFragment == null){
            m_CurrentFragment = getFragment(index);
            transaction.add(R.id.MyFrameLayout, m_CurrentFragment, "fragment" + index);
        }

        //事务提交
        transaction.commitAllowingStateLoss();

        // Recorded after the commit so the next switch knows which fragment to hide.
        m_LastIndex = index;
    }

    private Fragment_Basic getFragment(int index){
        // Each fragment is created once per activity and cached here by tab index; index must be
        // one of the Index_Menu_ values.
        Fragment_Basic fragment = m_Array_Fragment.get(index);

        if (fragment == null){
            switch (index){
                case Index_Menu_ZC:
                    fragment = Fragment_ZC.getInstance();
                    // Every fragment gets the same UserInfor object. m_CurUser is never reassigned
                    // after InitSharedPref and is updated through CopyData, so the reference held
                    // by fragments stays current.
                    fragment.m_CurUser = m_CurUser;
                    break;
                case Index_Menu_DeviceList:
                    fragment = Fragment_DeviceList.getInstance();
                    fragment.m_CurUser = m_CurUser;
                    break;
                case Index_Menu_DataMeasure:
                    fragment = Fragment_DataMeasure.getInstance();
                    fragment.m_CurUser = m_CurUser;
                    break;
                case Index_Menu_CodeScan:
                    fragment = Fragment_CodeScan.getInstance();
                    fragment.m_CurUser = m_CurUser;
                    break;
                case Index_Menu_Tools:
                    fragment = Fragment_Tools.getInstance();
                    fragment.m_CurUser = m_CurUser;
                    break;
                case Index_Menu_Notifications:
                    fragment = Fragment_Notifications.getInstance();
                    fragment.m_CurUser = m_CurUser;
                    ((Fragment_Notifications)fragment).SetNotificationsInforList(m_List_NotificationsInfor);
                    break;
                case Index_Menu_User:
                    fragment = Fragment_User.getInstance();
                    fragment.m_CurUser = m_CurUser;
                    break;
                default:
                    break;
            }

            m_Array_Fragment.put(index, fragment);
        }

        return fragment;
    }

    //自动登录
    private void ReLogin() {
        // A new presenter is made for each call, and its view handles one success or error reply.
        LoginPresenter LoginPresenter = new LoginPresenter(MainActivity.this);
        LoginPresenter.AttachView(new IView<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult response) {
                if (ComResult_Code_Success == response.getCode()) {
                    m_CurUser.m_IsLogin = true;
                    m_CurUser.m_Token = response.getToken();

                    MyApplication.Token = response.getToken();
                    // MyApplication.Token carries the "Bearer " prefix while m_CurUser.m_Token
                    // keeps the raw value; a token "abc" is stored here as "Bearer abc".
                    MyApplication.Token = "Bearer " + MyApplication.Token;
                    MyApplication.loginName = m_CurUser.m_UserName;
                    MyToast.ShowMsg("登录成功", MessageType_Infor);

                    //登录结果
                    SendEvent(Event.Type_Login);

                    //Jpush_上传RegID
                    String RegID = JPushInterface.getRegistrationID(getApplicationContext());
                    // Only a non-null, non-empty registration ID is uploaded.
                    if (RegID != null && !RegID.isEmpty()) {
                        //请求上传JpushRegID
                        m_LoadingDialog.StartShow();
                        m_JpushPresenter.PostJpushRegID(RegID);
                    }

                    //未读消息
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the Timer thread 1000 ms after the login succeeds.
                            GetCount_UnreadNotifications_All();
                        }
                    }, 1000);
                } else {
                    MyToast.ShowMsg("用户名或密码错误", MessageType_Error);
                }

                //结束请求
                DoHandle_LoadingDlg_StopShow();

                // This goes straight to DoSwitchFragment, without switchFragment's login check, so
                // the pending tab is shown after any login reply.
                DoSwitchFragment(m_CurIndex_Menu);
            }

            @Override
            public void onError(String msg) {
                //结束请求
                DoHandle_LoadingDlg_StopShow();

                //异常提示
                MyToast.ShowMsg(msg, MessageType_Error);

                // As on success, the pending tab is shown even when the request fails.
                DoSwitchFragment(m_CurIndex_Menu);
            }
        });

        //发起登录请求
        DoHandle_LoadingDlg_StartShow();

        LoginFrame loginFrame = new LoginFrame();
        loginFrame.setLoginName(m_CurUser.m_UserName);
        loginFrame.setPassword(m_CurUser.m_Password);
        LoginPresenter.Login(loginFrame);
    }

    /**
     * 弹窗--打开应用信息
     */
    public void ShowAlertDialog_AppSetting(String Content) {
        final NormalDialog normalDialog = new NormalDialog(MainActivity.this);
        // Only the two buttons close the dialog.
        normalDialog.setCanceledOnTouchOutside(false);     //点击对话框以外，则不消失

        normalDialog
                .isTitleShow(false)//
                .cornerRadius(5)
                .content(Content)//
                .contentGravity(Gravity.CENTER)
                .contentTextSize(14f)
                .contentTextColor(m_Context.getResources().getColor(R.color.textColorBlack))
                .btnText(m_LanguageItem.m_Language_AlertDialog.m_Text_NegativeButton /*"取消"*/, m_LanguageItem.m_Language_AlertDialog.m_Text_GoSetting /*"设置"*/)//
                .btnTextSize(15f, 15f)//
                .btnTextColor(m_Context.getResources().getColor(R.color.textColorBlack) , m_Context.getResources().getColor(R.color.colorMyOrange))//
                .widthScale(0.8f)//
                .showAnim(m_BasIn)//
                .dismissAnim(m_BasOut)//
                .show();

        //listener
        normalDialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        normalDialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The package URI opens this app's own details page, where refused
                        // permissions can be granted.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(intent);

                        normalDialog.dismiss();
                    }
                }
        );

    }

    /**
     * 设置状态栏为全透明；或根据皮肤设置状态栏的颜色
     */
    public void SetTransparent(boolean IsTransparent) {
        //获取当前SDK版本号
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;

        //判断版本号是否大于等于5.0
        if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            //获取Window对象
            View decorView = getWindow().getDecorView();

            // The transparent mode lets content draw behind the status bar; fitsSystemWindows
            // false stops the padding that would push it back down. The other branch restores both
            // and colours the bar from the skin.
            if (IsTransparent) {
                //设置状态栏不折叠、不遮住
                decorView.setFitsSystemWindows(false);
                //布局延伸到状态栏下方
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                //设置状态栏为透明
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                //重置
                decorView.setFitsSystemWindows(true);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

                //根据皮肤设置状态栏的颜色
                getWindow().setStatusBarColor(Utils.getColor(m_Context));
            }

        }
    }

    /**
     * 震动手机
     */
    private void Vibrate() {
        Vibrator vibrator =
                (Vibrator) getSystemService(VIBRATOR_SERVICE);  //获得震动服务
        // Any vibration still running is stopped so a new push restarts the pattern.
        vibrator.cancel();      //终止震动
        // The pattern waits 100 ms, vibrates 300 ms, waits 200 ms and vibrates 300 ms, 900 ms in
        // total; -1 plays it once.
        long[] pattern = {100, 300, 200, 300};   //震动时间间隔,P1-用来设置等待多少ms开始震动, P2-震动时间，P3-下一个震动的时间。
        vibrator.vibrate(pattern, -1); //开始震动，不重复
    }

    //ShowBadgeView
    private void ShowBadgeView(int pos, int BadgeNumber) {
        // Child 0 of BottomNavigationView is its menu view, whose children are the item views in
        // menu order.
        BottomNavigationMenuView bottomNavigationMenuView = (BottomNavigationMenuView) m_NavigationView.getChildAt(0);
        // Positions past the last item are ignored.
        if (pos < bottomNavigationMenuView.getChildCount()) {
            View view = bottomNavigationMenuView.getChildAt(pos);

            View IconView = view.findViewById(R.id.icon);   //icon
            int width = IconView.getWidth();                //获取控件的宽

            //QBadgeView
            width = view.getWidth() / 2;

            m_QBadgeView
                    .bindTarget(view)   //目标View
                    .setBadgePadding(4, true)                    //Badge内容四周间距
                    .setBadgeTextSize(9, true)                  //设置Badge文字大小
                    .setBadgeGravity(Gravity.END | Gravity.TOP) //设置Badge的位置
                    .setGravityOffset(9, 5, true)      //设置相对于目标View的边间距。和setBadgeGravity配合使用
                    .setBadgeNumber(BadgeNumber);                    //设置数字
        }

    }

    //获取未读通知数量
    private int GetCount_UnreadNotifications() {
        // Counts from the local list only, without a server request.
        int Count = 0;
        for (NotificationsInfor item : m_List_NotificationsInfor) {
            if (item.getMsgStatus().equals(NotificationsInfor.MsgStatus_Unread)) {
                Count++;
            }
        }

        return Count;
    }

    /**
     * 获取未读消息数量（全部）
     */
    private void GetCount_UnreadNotifications_All() {
        NotificationsInforDataFilter FilterFrame = new NotificationsInforDataFilter();
        // The filter asks for unread entries only; the badge uses the total the server reports,
        // not the local list.
        FilterFrame.setStatus("0");         //状态：0-未读；1-已读

        // An older count still under way is dropped, so only the newest count reaches the badge.
        m_NotiPresenter_QueryList.Stop();
        m_NotiPresenter_QueryList.GetNotificationsInforList(FilterFrame, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // RequestPermission never uses codes 888 and 889; these branches read only the first
        // result.
        if (RequestCod_Permission_Location == requestCode) {
            //判断用户是否同意授权,是的话就可以调用相关方法,否则跳出提示
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //用户选择了禁止，查询原因
                ShowAlertDialog_AppSetting(m_LanguageItem.m_Language_Main.m_Msg_Tips_Refuse_Location);
            } else {        //permission granted 授权给了
                //用户选择了允许
            }
        } else if (RequestCod_Permission_External_Storage == requestCode) {
            //判断用户是否同意授权,是的话就可以调用相关方法,否则跳出提示
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //用户选择了禁止，查询原因
                ShowAlertDialog_AppSetting(m_LanguageItem.m_Language_Main.m_Msg_Tips_Refuse_Storage);
            } else {        //permission granted 授权给了
                //用户选择了允许
            }
        } else if (RequestCod_Permission_ALL == requestCode) {
            //判断用户是否同意授权,是的话就可以调用相关方法,否则跳出提示
            boolean There_Are_NoPermission = false;
            // An empty grantResults counts as all granted; a single denial is enough to show the
            // settings dialog.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    There_Are_NoPermission = true;
                    break;
                }
            }

            if (There_Are_NoPermission) {
                //用户选择了禁止，查询原因
                ShowAlertDialog_AppSetting(m_LanguageItem.m_Language_Main.m_Msg_Tips_Refuse_SomePermission);
            } else {        //permission granted 授权给了
                //用户选择了允许
            }
        }
    }

    /**
     * 处理回退事件
     */
    @Override
    public void onBackPressed() {
        // The current fragment sees the back press first; if it returns true, neither the exit
        // toast nor the default handling runs.
        if (m_CurrentFragment instanceof Fragment_Basic.IOnBackPressed) {
            // 当前Fragment已处理回退事件，则不再继续处理
            if (((Fragment_Basic.IOnBackPressed) m_CurrentFragment).onBackPressed()) {
                return;
            }
        }

        // Two presses within EXIT_TIME (2000 ms) exit. With m_ExitTime at 0 the first press always
        // toasts. Presses at t and t+1500 exit; presses at t and t+2500 toast again and restart
        // the window.
        long currentTime = System.currentTimeMillis();
        if ((currentTime - m_ExitTime) > EXIT_TIME) {
            MyToast.ShowMsg("再按一次退出程序");
            m_ExitTime = currentTime;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        // All of this app's push notifications are cleared each time the activity comes back to
        // the foreground.
        JPushInterface.clearAllNotifications(getApplicationContext());      //清除推送消息栏

        //首页_获取未读消息_QBadgeView
        if (!IsFirstQuery_UnreadNotificationsCount) {
            // This is skipped until the first count reply, so a resume during startup sends no
            // query before login.
            GetCount_UnreadNotifications_All();
        }

        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the last tab index is saved; onRestoreInstanceState reopens that tab.
        outState.putInt("index",m_LastIndex);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0, the ZC tab, when the key is missing.
        m_LastIndex=savedInstanceState.getInt("index");
        switchFragment(m_LastIndex);
    }

    //点击选项卡，切换Fragment
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Menu_Refresh maps to the ZC tab.
        if (itemId == R.id.Menu_Refresh) {              //Menu选项卡:智巡
            switchFragment(Index_Menu_ZC);
            return true;
        }
        if (itemId == R.id.Menu_DeviceList) {           //Menu选项卡:设备列表
            switchFragment(Index_Menu_DeviceList);
            return true;
        }
        if (itemId == R.id.Menu_Tools) {                //Menu选项卡:工具箱
            switchFragment(Index_Menu_Tools);
            return true;
        }
        if (itemId == R.id.Menu_Notifications) {        //Menu选项卡:消息
            switchFragment(Index_Menu_Notifications);
            return true;
        }
        if (itemId == R.id.Menu_User) {                 //Menu选项卡:我的
            switchFragment(Index_Menu_User);
            return true;
        }

        // Every item returns true, so unmatched ids still show as selected; no branch here opens
        // the data measure or code scan tabs.
        return true;
    }

    //++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
    //处理：Toast显示
    public void Handle_ShowMsg_Toast(String Msg, int ToastShowType) {
        MyToast.ShowMsg(Msg, ToastShowType);
    }

    //处理：检测版本更新
    public void Handle_CheckVersion() {
        CheckVersion();
    }

    //处理：StartShow LoadingDlg
    public void Handle_LoadingDlg_StartShow() {
        m_LoadingDialog.StartShow();
    }

    //处理：StopShow LoadingDlg
    public void Handle_LoadingDlg_StopShow() {
        m_LoadingDialog.StopShow();
    }

    //处理：Message消息
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Bundle bResponse = msg.getData();
            int MessageType = msg.what;

            String Msg = "";
            switch (MessageType) {
                case MessageType_ShowMsg_Toast:     //Message消息类型：Toast显示
                    Msg = bResponse.getString("Msg");
                    int ToastShowType = bResponse.getInt("ToastShowType");
                    Handle_ShowMsg_Toast(Msg, ToastShowType);

                    break;
                case MessageType_CheckVersion:      //Message消息类型：版本检测
                    Handle_CheckVersion();
                    break;
                case MessageType_LoadingDlg_StartShow:      //Message消息类型：StartShow LoadingDlg
                    Handle_LoadingDlg_StartShow();
                    break;
                case MessageType_LoadingDlg_StopShow:       //Message消息类型：StopShow LoadingDlg
                    Handle_LoadingDlg_StopShow();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Can be called from any thread; the toast appears when the main thread handles the message.
     */
    public void DoHandle_ShowMsg_Toast(String Msg, int ToastShowType) {
        Message message = new Message();
        message.what = MessageType_ShowMsg_Toast;

        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("Msg", Msg);
        bundle.putInt("ToastShowType", ToastShowType);
        message.setData(bundle);

        myHandler.sendMessage(message);
    }

    //发送Message类型：版本检测
    public void DoHandle_CheckVersion() {
        Message message = new Message();
        message.what = MessageType_CheckVersion;

        Bundle bundle = new Bundle();
        bundle.clear();

        message.setData(bundle);

        myHandler.sendMessage(message);
    }

    //发送Message类型：StartShow LoadingDlg
    public void DoHandle_LoadingDlg_StartShow() {
        Message message = new Message();
        message.what = MessageType_LoadingDlg_StartShow;

        Bundle bundle = new Bundle();
        bundle.clear();

        message.setData(bundle);

        myHandler.sendMessage(message);
    }

    //发送Message类型：StopShow LoadingDlg
    public void DoHandle_LoadingDlg_StopShow() {
        Message message = new Message();
        message.what = MessageType_LoadingDlg_StopShow;

        Bundle bundle = new Bundle();
        bundle.clear();

        message.setData(bundle);

        myHandler.sendMessage(message);

    }

    //特定事件：登录结果分发给目标Target_DeviceList、Target_Notifications、Target_User
    private void SendEvent(int EventType) {
        Event event;
        Bundle bundle;

        if (Event.Type_Login == EventType) {
            event = new Event();
            bundle = event.m_Bundle;

            event.m_Type = EventType;

            // Each receiver gets its own Event copy, so each keeps its own m_Target.
            event.m_Target = Event.Target_DeviceList;
            bundle.putSerializable("UserInfor", m_CurUser);
            EventBus.getDefault().post(event);

            Event eventHandle;
            eventHandle = new Event();
            eventHandle.CopyData(event);
            eventHandle.m_Target = Event.Target_Notifications;
            EventBus.getDefault().post(eventHandle);

            eventHandle = new Event();
            eventHandle.CopyData(event);
            eventHandle.m_Target = Event.Target_User;
            EventBus.getDefault().post(eventHandle);
        }
    }

    //EventBus响应
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        // Only events with target Target_Main are handled. Type_Login and Type_UpdatePassword carry
        // a UserInfor, and only Type_Login also uploads the push ID, refreshes the unread count and
        // reopens the pending tab.
        if (event.m_Target == Event.Target_Main) {
            if (event.m_Type == Event.Type_Login) {
                UserInfor UserInfor = (UserInfor) event.m_Bundle.getSerializable("UserInfor");
                if (UserInfor != null) {
                    m_CurUser.CopyData(UserInfor);

                    //记住密码
                    if (m_CurUser.m_RecordAccount) {
                        m_SharedPrefEditor.putString("UserName", m_CurUser.m_UserName);
                        m_SharedPrefEditor.putString("Password", m_CurUser.m_Password);
                        m_SharedPrefEditor.putBoolean("RecordAccount", m_CurUser.m_RecordAccount);
                        // IsLogin is always saved as false, so on the next start InitSharedPref
                        // logs in again whenever RecordAccount is true.
                        m_SharedPrefEditor.putBoolean("IsLogin", false);
                        m_SharedPrefEditor.commit();
                    } else {
                        // On commit, Editor.clear() is applied before the puts whatever the call
                        // order, so the saved Password is dropped and only the keys written after
                        // it remain.
                        m_SharedPrefEditor.clear();
                        m_SharedPrefEditor.putString("UserName", m_CurUser.m_UserName);
                        m_SharedPrefEditor.putBoolean("RecordAccount", m_CurUser.m_RecordAccount);
                        m_SharedPrefEditor.putBoolean("IsLogin", false);
                        m_SharedPrefEditor.commit();
                    }

                    //Jpush_上传RegID
                    String RegID = JPushInterface.getRegistrationID(getApplicationContext());
                    if (RegID != null && !RegID.isEmpty()) {
                        //请求上传JpushRegID
                        m_LoadingDialog.StartShow();
                        m_JpushPresenter.PostJpushRegID(RegID);
                    }

                    //未读消息
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            GetCount_UnreadNotifications_All();
                        }
                    }, 1000);
                }

                DoSwitchFragment(m_CurIndex_Menu);
            } else if (event.m_Type == Event.Type_Login_Cancel) {
                DoSwitchFragment(m_CurIndex_Menu);
            } else if (event.m_Type == Event.Type_Logout) {
                m_SharedPrefEditor.clear();
                m_SharedPrefEditor.putString("UserName", m_CurUser.m_UserName);
                m_SharedPrefEditor.putBoolean("RecordAccount", m_CurUser.m_RecordAccount);
                m_SharedPrefEditor.putBoolean("IsLogin", false);
                m_SharedPrefEditor.commit();
            } else if (event.m_Type == Event.Type_UpdatePassword) {
                UserInfor UserInfor = (UserInfor) event.m_Bundle.getSerializable("UserInfor");

                if (UserInfor != null) {
                    m_CurUser.CopyData(UserInfor);

                    //记住密码
                    if (m_CurUser.m_RecordAccount) {
                        m_SharedPrefEditor.putString("UserName", m_CurUser.m_UserName);
                        m_SharedPrefEditor.putString("Password", m_CurUser.m_Password);
                        m_SharedPrefEditor.putBoolean("RecordAccount", m_CurUser.m_RecordAccount);
                        m_SharedPrefEditor.putBoolean("IsLogin", false);
                        m_SharedPrefEditor.commit();
                    } else {
                        m_SharedPrefEditor.clear();
                        m_SharedPrefEditor.putString("UserName", m_CurUser.m_UserName);
                        m_SharedPrefEditor.putBoolean("RecordAccount", m_CurUser.m_RecordAccount);
                        m_SharedPrefEditor.putBoolean("IsLogin", false);
                        m_SharedPrefEditor.commit();
                    }
                }
            } else if (event.m_Type == Event.Type_DeviceList_Query_SN_Switch) {
                //設備綁定成功_通知更新設備列表
                final Fragment_Basic fms = (Fragment_Basic) getSupportFragmentManager().findFragmentByTag("fragment" + Index_Menu_DeviceList);

                //选项卡切换到设备列表
                onNavigationItemSelected(m_NavigationView.getMenu().findItem(R.id.Menu_DeviceList));
                // setSelectedItemId notifies this listener again; that second switchFragment
                // returns early because the index already equals m_CurIndex_Menu.
                m_NavigationView.setSelectedItemId(R.id.Menu_DeviceList);

                //设备列表尚未创建时延时更长
                if (fms == null) {
                    // The same event object is reposted to Target_DeviceList as
                    // Type_DeviceList_Query_SN. The delay is 300 ms when the device list fragment
                    // did not exist yet, to give its add transaction time to run, and 150 ms
                    // otherwise.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            event.m_Target = Event.Target_DeviceList;
                            event.m_Type = Event.Type_DeviceList_Query_SN;
                            EventBus.getDefault().post(event);
                        }
                    }, 300);
                } else {
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            event.m_Target = Event.Target_DeviceList;
                            event.m_Type = Event.Type_DeviceList_Query_SN;
                            EventBus.getDefault().post(event);
                        }
                    }, 150);
                }
            }
            // 收到推送消息
            else if (event.m_Type == Event.Type_Notifications_Receive) {
                try {
                    // The newest push goes to the head of the list, which shifts the positions
                    // that later Type_Notifications_Read events use to index it.
                    m_List_NotificationsInfor.add(0, event.m_NotificationsInforItem);
                    Vibrate();     // 震動手機
                    GetCount_UnreadNotifications_All();

                    // The tag "fragment5" is expected to hold a Fragment_Notifications; if that
                    // tab was never opened, only the local list is updated.
                    Fragment_Basic fma = (Fragment_Basic) getSupportFragmentManager().findFragmentByTag("fragment" + Index_Menu_Notifications);
                    if (fma != null) {
                        ((Fragment_Notifications)fma).UpdateList();
                    } else {
                        Log.e(Tag, "--->>>Fragment_Notifications is null~!");
                    }
                } catch (Exception e) {
                    Log.e(Tag, "--->>>" + e.toString());
                }
            }
            //刷新未读消息数量
            else if (event.m_Type == Event.Type_Notifications_Clean) {
                GetCount_UnreadNotifications_All();
            }
            //更新公告状态为已读
            else if (event.m_Type == Event.Type_Notifications_Read) {
                // position indexes m_List_NotificationsInfor; an out-of-range value is caught and
                // logged, and the count is still refreshed.
                int position = event.m_Bundle.getInt("position");
                try {
                    m_List_NotificationsInfor.get(position).setMsgStatus(NotificationsInfor.MsgStatus_Read);
                } catch (Exception e) {
                    Log.e(Tag, e.toString());
                }
                GetCount_UnreadNotifications_All();
            }
        }
    }

}
