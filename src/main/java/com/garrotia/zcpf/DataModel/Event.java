/*
 * Event object passed between screens, made of an int type, an int target, string data, a Bundle,
 * a list of notifications and a single notification. Type codes fall into bands: 0–4 for login and
 * session, 100s for the device list, 200s for device data, 400s for notifications. Targets 0–10
 * pick the screen that should handle it. The constructor creates every reference member up front,
 * so CopyData and the two setters can fill the existing list and item without null checks.
 */
package com.garrotia.zcpf.DataModel;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Event {
    //消息事件类型
    public static final int Type_None=0;//无事件
    public static final int Type_Login=1;//登录
    public static final int Type_Logout=2;//退出登录
    public static final int Type_Login_Cancel=3;//无效登录
    public static final int Type_UpdatePassword=4;//修改密码并退出登录

    //用于设备列表
    public static final int Type_DeviceList_Refresh=100;//设备列表->下拉刷新数据
    public static final int Type_DeviceList_LoadMore=101;//设备列表->加载更多数据
    public static final int Type_DeviceList_StopRefresh=102;//设备列表->停止下拉刷新数据

    public static final int Type_DeviceList_StopLoad=103;//设备列表->停止加载更多数据
    public static final int Type_DeviceList_StopRefreshAndLoad=104;//设备列表->停止加载更多数据及下拉刷新数据
    public static final int Type_DeviceList_Load_Disabled=105;//设备列表->禁止加载更多数据
    public static final int Type_DeviceList_Load_Enabled=106;//设备列表->使能加载更多数据

    public static final int Type_DeviceList_ReLoad=107;//设备列表->重新加载加载所有数据

    public static final int Type_DeviceList_UpdateDeviceInfor=108;//设备列表->更新设备信息

    public static final int Type_DeviceList_Query_SN_Switch=109;//设备列表->启用序列号查询

    public static final int Type_DeviceList_Query_SN=110;//设备列表->按序列号查询

    //用于设备数据
    public static final int Type_DeviceData_Refresh=200;//设备数据->下拉刷新数据

    public static final int Type_DeviceData_LoadMore=201;//设备数据->加载更多数据
    public static final int Type_DeviceData_StopRefresh=202;//设备数据->停止下拉刷新数据
    public static final int Type_DeviceData_StopLoad=203;//设备数据->停止加载更多数据
    public static final int Type_DeviceData_StopRefreshAndLoad=204;//设备数据->停止加载更多数据及下拉刷新数据
    public static final int Type_DeviceData_Load_Disabled=205;//设备数据->禁止加载更多数据
    public static final int Type_DeviceData_Load_Enabled=206;//设备数据->使能加载更多数据


    //用于消息列表
    public static final int Type_Notifications_Receive=400;//接收到消息
    public static final int Type_Notifications_Clean=401;//清空消息
    public static final int Type_Notifications_Read=402;//阅读消息
    public String m_Data;
    public Bundle m_Bundle;


    //消息事件目标定义
    public static final int Target_None=0;//无事件
    public static final int Target_Main=1;//事件发给主界面
    public static final int Target_ZC=2;//事件发给厂商主界面
    public static final int Target_DeviceList=3;//事件发给设备列表
    public static final int Target_DeviceList_Table=4;//事件发给设备列表框
    public static final int Target_DeviceData=5;//事件发给设备数据界面
    public static final int Target_DeviceData_Chart=6;//事件发给设备数据界面->图表
    public static final int Target_DeviceData_Table=7;//事件发给设备数据界面->表格
    public static final int Target_DataMeasure=8;//事件发给设备数据计量界面
    public static final int Target_Notifications=9;//事件发给消息列表框
    public static final int Target_User=10;//事件发给用户列表框


    //消息实例化
    public int m_Type;//事件类型
    /**
     * Receivers tell events apart by this value together with m_Type; both start as None.
     */
    public int m_Target;//事件及消息 掉用句柄比较关键


    public List<NotificationsInfor> m_List_NotificationsInfor;
    public NotificationsInfor m_NotificationsInforItem;//消息的单个记录

    public Event()
    {
        m_Type=Type_None;//空消息
        m_Target=Target_None;//空目标
        m_Data="";//消息读入的数据
        m_Bundle=new Bundle();
        m_List_NotificationsInfor=new ArrayList<NotificationsInfor>();
        m_NotificationsInforItem = new NotificationsInfor();
    }

    /**
     * Copies another event into this one. The list is refilled in place and the single item is
     * filled through NotificationsInfor.CopyData, so the list and item objects this event holds
     * stay the same. A null event, or one whose list is null, throws.
     */
    public void CopyData(Event event)
    {
        this.m_Type = event.m_Type;
        this.m_Target = event.m_Target;
        this.m_Data = event.m_Data;
        // Only the reference is copied, so both events share one Bundle and a change through
        // either is seen by both.
        this.m_Bundle = event.m_Bundle;
        this.m_List_NotificationsInfor.clear();
        // The new list holds the same NotificationsInfor objects as the source; the elements are
        // not copied.
        this.m_List_NotificationsInfor.addAll(event.m_List_NotificationsInfor);
        this.m_NotificationsInforItem.CopyData(event.m_NotificationsInforItem);
    }

    /**
     * Clears the held list, then adds every element of Infor. If Infor is this same list, the
     * clear empties it first and the result is empty.
     */
    public void SetNotificationsInforList(List<NotificationsInfor> Infor)
    {
        this.m_List_NotificationsInfor.clear();
        this.m_List_NotificationsInfor.addAll(Infor);
    }
    /**
     * Resets the held item and then copies into it, rather than replacing it, so existing
     * references to m_NotificationsInforItem keep pointing at the updated contents.
     */
    public void SetNotificationsInforItem(NotificationsInfor Infor)
    {
        this.m_NotificationsInforItem.Reset();
        this.m_NotificationsInforItem.CopyData(Infor);
    }

}
