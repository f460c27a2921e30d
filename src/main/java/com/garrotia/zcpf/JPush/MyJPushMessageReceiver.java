/*
 * Receives JPush callbacks and passes them into the app. An arriving notification has its JSON
 * extras parsed into a NotificationsInfor, which is inserted at the front of the shared
 * MyApplication list. It is then posted as an EventBus Event for the main screen, delayed by 2000
 * ms when MainActivity is not yet initialized. Opening a notification starts MainActivity and
 * clears the tray. Custom messages and registration are rebroadcast as intents, and tag, alias and
 * mobile-number results go to TagAliasOperatorHelper before the base class; the other callbacks
 * mostly just log.
 */
package com.garrotia.zcpf.JPush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.GsonBuilder;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.Event;
import com.garrotia.zcpf.DataModel.JPushExtras;
import com.garrotia.zcpf.DataModel.NotificationsInfor;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    private static final String Tag = "PushMessageReceiver-->>";

    /**
     * Builds an Event aimed at the main screen. It carries the item both in its Bundle and through
     * its setters, together with the shared list.
     */
    private void SendEvent(NotificationsInfor TempItem)
    {
        final Event TempEvent = new Event();
        TempEvent.m_Type = Event.Type_Notifications_Receive;
        TempEvent.m_Target = Event.Target_Main;

        TempEvent.m_Bundle.putSerializable("NotificationsInfor", TempItem);
        TempEvent.SetNotificationsInforList(MyApplication.NeclyList_NotificationsInfor);
        TempEvent.SetNotificationsInforItem(TempItem);

        // If IsClassInited is false, the event is posted once after 2000 ms on the Timer's own
        // thread, without checking the flag again.
        if ( MainActivity.IsClassInited )
        {
            EventBus.getDefault().post(TempEvent);
        }
        else
        {
            // MainActivity 还未初始化，延迟发送
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(TempEvent);
                    Log.e(Tag, "Delay Time: 2000ms");
                    // Cancelling lets the Timer's thread end after this single run.
                    timer.cancel();
                }
            }, 2000);
        }

    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {

        Log.e(Tag, "[onMessage] " + customMessage);
        // Forwards only the message body, under the "msg" extra, as a broadcast with a fixed
        // action; the custom message's other fields are not passed on.
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.putExtra("msg", customMessage.message);
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {

        Log.e(Tag, "[onNotifyMessageOpened] " + message);
        try {
            // 跳转到 MainActivity
            Intent notifyIntent = new Intent(context, MainActivity.class);
            Bundle bundle = new Bundle();
            // Title and content go under these extra keys for the started activity to read.
            bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", message.notificationTitle);
            bundle.putString("cn.jpush.android.ALERT", message.notificationContent);//内容

            notifyIntent.putExtras(bundle);
            // NEW_TASK is required to start an activity from a non-activity context such as this
            // receiver; CLEAR_TOP closes any activities above an existing MainActivity instead of
            // stacking a new one.
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            context.startActivity(notifyIntent);

            // Opening one notification removes all of this app's push notifications from the tray.
            JPushInterface.clearAllNotifications(context);

        } catch (Throwable throwable) {
            // Any failure while starting the activity is logged and swallowed, so the callback
            // returns normally.
            Log.e(Tag, throwable.toString());
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(Tag, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The action extra tells which notification button was pressed; each known value only
        // produces a log line.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同Action携带的extra字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(Tag, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Log.e(Tag, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(Tag, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(Tag, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(Tag, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message)
    {
        Log.e(Tag, "[onNotifyMessageArrived] " + message);
        // The notification's JSON extras are decoded into JPushExtras; its notice type sets both
        // the type/text pair and the notice type field.
        JPushExtras TempExtras = new GsonBuilder().create().fromJson(message.notificationExtras, JPushExtras.class);
        NotificationsInfor TempItem = new NotificationsInfor();
        TempItem.setMsgTypeAndStr(TempExtras.getNoticeType());
        TempItem.setMsgTitle(message.notificationTitle);
        TempItem.setMsgContent(message.notificationContent);
        TempItem.setDeviceImei(TempExtras.getImei());
        TempItem.setDeviceName(TempExtras.getName());
        TempItem.setNoticeId(TempExtras.getNoticeId());
        TempItem.setNoticeType(TempExtras.getNoticeType());
        TempItem.CalculateShowParam();

        // Inserted at index 0 so the list is newest first, and before SendEvent so the list handed
        // to the event already holds this item.
        MyApplication.NeclyList_NotificationsInfor.add(0, TempItem);
        SendEvent(TempItem);

        Log.e(Tag, "MainActivity.IsClassInited: "+ (MainActivity.IsClassInited ?"true" : "false") );
        // Tray entries are cleared only while MainActivity reports itself in the foreground;
        // otherwise the notification stays visible and only a log line is written.
        if ( MainActivity.isForeground )
        {
            JPushInterface.clearAllNotifications(context);
            Log.e(Tag, "MainActivity.IsClassInited: "+ (MainActivity.IsClassInited ?"true" : "false") );

        }
        else
        {
            Log.e(Tag, "MainActivity.IsClassInited: "+ (MainActivity.IsClassInited ?"true" : "false") );
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(Tag, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId)
    {
        Log.e(Tag, "[onRegister] " + registrationId);
        // The registration id is logged but not put into the broadcast, so receivers of this
        // action get no id.
        Intent registrationIntent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(registrationIntent);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(Tag, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(Tag, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Results go to the shared TagAliasOperatorHelper first and then to the base class; the
        // check-tag, alias and mobile-number callbacks below keep the same order.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(Tag, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
