/*
 * Holds process-wide configuration and session values in static fields, and sets up the app's
 * libraries once when the process starts. onCreate first replaces the shared notification list
 * with a fresh one holding a welcome message. It then initialises the map SDK with BD09LL
 * coordinates, then the push service, the toast helper and the dialog framework with its global
 * defaults. Static fields such as Token, loginName, registrationId and the notification list are
 * shared mutable state that other code reads and writes for the life of the process.
 */
package com.garrotia.zcpf.Application;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.style.MaterialStyle;
import com.garrotia.zcpf.DataModel.NotificationsInfor;
import com.garrotia.zcpf.Ftp.VersionCheck;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyApplication extends Application
{
    //引用即时通讯
    private static final String Tag = "JIGUANG-Example";

    //扫码出现安装界面需要用到相关
    public static String AppKey="iot";
    public static String BootUrl="http://iot.vendor.example/prod-api/";
    public static String NeclyAppFullName = "ZCPF-V1.11.1011.apk";
    public static String NeclyAppName = "ZCPF";
    public static String NeclyAppVersion = "1.11.1011";
    public static String orgId="00000000-0000-0000-0000-000000000000";
    /**
     * Computed once when the class is initialised, so a later change to VersionCheck.RootDir does
     * not change SaveDir.
     */
    public static String SaveDir=VersionCheck.RootDir+"/ZCPF/Data";
    public static String RemoteDir="/mobile-client/ZCPF";


    //APP中关于共享参数的文件名
    public static String SharedPrefName_SystemSetting="SystemSetting";
    public static String SharedPrefName_DeviceDataParam="DeviceDataParam";
    public static String SharedPrefName_SystemInfor="SystemInfor";


    //全局登录令牌
    public static String Token = null;
    public static String loginName = null;
    public static String registrationId = null;


    /**
     * onCreate replaces this list with a new one, so entries added to the initial list before
     * onCreate runs are lost.
     */
    public static List<NotificationsInfor> NeclyList_NotificationsInfor=new ArrayList<NotificationsInfor>();//消息列表最新数据


    /**
     * Reads the mutable static field, so any reassignment of BootUrl is seen by later calls.
     */
    public static String getBootUrl()
    {
        return BootUrl;
    }

    @Override
    public void onCreate(){
        // Must run before the app's own setup, as Android requires of Application.onCreate
        // overrides.
        super.onCreate();

        //初始化消息列表
        InitNotificationsList();

        //初始化地图类
        SDKInitializer.initialize(this);
        //设置百度地图SDK使用的坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);

        //注册即时通讯JPush
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //Toast控件初始化
        ToastUtils.init(this);
        //DialogX框架初始化
        DialogX.init(this);
        // These global DialogX fields are set after DialogX.init and apply to dialogs created from
        // then on.
        DialogX.DEBUGMODE = true;
        DialogX.globalStyle = MaterialStyle.style();//Material主题样式
        DialogX.globalTheme = DialogX.THEME.LIGHT;//浅色主题
        DialogX.cancelable = true;//弹窗可取消
    }

    /**
     * Replaces the shared list with a new list holding one system message already marked read and
     * stamped with the current time. CalculateShowParam is called last because it works from the
     * values set just before it.
     */
    private void InitNotificationsList(){
        NeclyList_NotificationsInfor = new ArrayList<>();
        NotificationsInfor msg=new NotificationsInfor();
        msg.setMsgStatus(NotificationsInfor.MsgStatus_Read);
        msg.setMsgType(NotificationsInfor.MsgType_System);
        msg.setMsgTypeStr(NotificationsInfor.MsgTypeStr_System);
        msg.setDateTime(new Date(System.currentTimeMillis()));
        msg.setMsgTitle("欢迎使用NBIOT物联网平台！");
        msg.setMsgContent("欢迎使用NBIOT物联网平台,示例科技研发的基于NB-IOT的物联网倾角传感器在智能监测领域已开启新的篇章，示例NB-IOT的物联网倾角传感器将会是智能云监控，云安防的最佳选择!");
        msg.CalculateShowParam();
        // Index 0 puts this entry at the head of the list; on the new empty list it is the only
        // entry.
        NeclyList_NotificationsInfor.add(0,msg);
    }
}
