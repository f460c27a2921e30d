/*
 * Shows a paged list of server notifications, lets the user mark them read one at a time or all at
 * once, and opens a detail sheet for a tapped item. onCreateView wires the views, adapter,
 * toolbar, loading dialog and three presenters, then a one-shot timer asks for page 1 a second
 * later. The list presenter's reply is turned into NotificationsInfor rows in
 * AddNotificationsInforList and handed to the adapter. Clicks and the clean menu change statuses
 * in m_List_NotificationsInfor, send one read update per item and post an EventBus Event to the
 * main target. Loading-dialog show and hide go through MyHandler rather than being called
 * directly.
 */
package com.garrotia.zcpf.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.style.MIUIStyle;
import com.kongzue.dialogx.util.TextInfo;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.Adapter.Adapter_Notifications;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.CmdExecuteResult;
import com.garrotia.zcpf.DataModel.Event;
import com.garrotia.zcpf.DataModel.NotificationsInfor;
import com.garrotia.zcpf.DataModel.NotificationsInforData;
import com.garrotia.zcpf.DataModel.NotificationsInforDataFilter;
import com.garrotia.zcpf.DataModel.NotificationsInforListResponse;
import com.garrotia.zcpf.DataModel.NotificationsInforResponse;
import com.garrotia.zcpf.DataModel.NotificationsUpdateParam;
import com.garrotia.zcpf.Dialog.LoadingDialog;
import com.garrotia.zcpf.Presenter.IView;
import com.garrotia.zcpf.Presenter.NotificationsPresenter;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;
import com.garrotia.zcpf.View.SettingView_BottomDialogCustom;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class Fragment_Notifications_Back extends Fragment_Basic
        implements Fragment_Basic.IOnBackPressed{

    /**
     * Log tag used by the toolbar, loading-dialog and back-press logs; the list-refresh methods
     * log under GetFragmentName() instead.
     */
    String Tag = "Fragment_Notifications";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Message codes for MyHandler; they only need to differ from each other, since the handler
     * switches on them and ignores any other code.
     */
    private static final int MessageType_LoadingDialog_StartShow = 3601;
    private static final int MessageType_LoadingDialog_StopShow = 3602;
    private String mParam1;
    private String mParam2;
    private Context m_Context;
    private Toolbar MyToolbar;
    private LinearLayout MyLLayout_All;
    private TextView MyLabel_Title;
    private LinearLayout MyLLayout_Content;
    private LoadingDialog m_LoadingDialog;
    private Necly_Toast MyToast;
    private RecyclerView MyRecyclerView;
    private Adapter_Notifications MyAdapter;
    private NotificationsPresenter m_NotiPresenter_Update;
    private NotificationsPresenter m_NotiPresenter_Query;
    private NotificationsPresenter m_NotiPresenter_QueryList;
    private BottomDialog m_BottomDialog;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that builds the fragment; this lets the timer thread and presenter callbacks ask for the
     * loading dialog safely.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * Page most recently requested; AddNotificationsInforList reads it to decide whether an
     * arriving page replaces the list or extends it.
     */
    private int m_CurPageNumber = 1;
    /**
     * Filter passed unchanged with every list request; nothing in this class modifies it.
     */
    private NotificationsInforDataFilter m_NIDFilter = new NotificationsInforDataFilter();
    /**
     * Backing list for the adapter; it is passed to the adapter constructor and again on each
     * SetList call, and the click and clean paths edit its items in place.
     */
    private List<NotificationsInfor> m_List_NotificationsInfor = new ArrayList<NotificationsInfor>();
    public Fragment_Notifications_Back() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the argument Bundle so onCreate can read them back after the fragment
     * is recreated.
     */
    public static Fragment_Notifications_Back newInstance(String param1, String param2) {
        Fragment_Notifications_Back fragment = new Fragment_Notifications_Back();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a fragment with no arguments, so onCreate leaves mParam1 and mParam2 null.
     */
    public static Fragment_Notifications_Back getInstance() {
        return new Fragment_Notifications_Back();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment came from getInstance, in which case both params
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        // The inflated view's context is kept for the toast, dialogs, presenters and colours used
        // later.
        m_Context = view.getContext();
        MyToast = new Necly_Toast(m_Context);
        // Order matters: InitView must run first because the toolbar, title and RecyclerView setup
        // read the views it finds, and the adapter and loading dialog must exist before the timer
        // triggers the first request.
        InitView(view);
        InitEvent();
        InitRecyclerView();
        InitToolbar();
        SetToolbarText("消息中心");
        InitLoadingDialog();
        InitPresenter();
        // The timer runs its task on its own background thread after 1000 ms, which is why
        // GetNotificationsInforList shows the loading dialog through MyHandler instead of calling
        // it directly.
        final Timer TempTimer = new Timer();
        TempTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                //获取第一页消息
                GetNotificationsInforList(1);
                // Cancelling inside the task stops the timer thread after this single run.
                TempTimer.cancel();
            }
        }, 1000);
        return view;
    }

    private void InitView(View view)
    {
        MyLLayout_All = (LinearLayout)view.findViewById(R.id.MyLLayout_All);
        MyToolbar = (Toolbar)view.findViewById(R.id.MyToolbar);
        MyLabel_Title = (TextView)view.findViewById(R.id.MyLabel_Title);
        MyLLayout_Content = (LinearLayout)view.findViewById(R.id.MyLLayout_Content);
        MyRecyclerView = (RecyclerView)view.findViewById(R.id.MyRecyclerView);
    }

    private void InitToolbar()
    {
        // The status bar and toolbar share the colour returned by Utils.getColor, so both match
        // whatever that helper returns.
        getActivity().getWindow().setStatusBarColor(Utils.getColor(m_Context));
        MyToolbar.setBackgroundColor(Utils.getColor(m_Context));
        MyToolbar.inflateMenu(R.menu.menu_notifications);
        // With no navigation icon and a zero inset, the title starts at the toolbar's left edge.
        MyToolbar.setNavigationIcon(null);
        MyToolbar.setContentInsetStartWithNavigation(0);
        //Menu
        MyToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                // This marks every unread item read locally and sends one update request per item.
                // The adapter refresh and Type_Notifications_Clean happen only if at least one item
                // changed. -1 is sent as the position because no single row is meant.
                if(item.getItemId() == R.id.Menu_Clean)
                {
                    boolean TempHasUnread = false;
                    for(NotificationsInfor TempItem:m_List_NotificationsInfor)
                    {
                        // Only items still marked MsgStatus_Unread get an update request, so
                        // already-read items add no traffic.
                        if(TempItem.getMsgStatus().equals(NotificationsInfor.MsgStatus_Unread))
                        {
                            TempItem.setMsgStatus(NotificationsInfor.MsgStatus_Read);
                            //更新服务器状态
                            NotificationsUpdateParam TempUpdateParam = new NotificationsUpdateParam();
                            TempUpdateParam.setNoticeId(TempItem.getNoticeId());
                            TempUpdateParam.setNoticeTitle(TempItem.getMsgContent());
                            // Status "1" is the value this class sends whenever it marks a notice
                            // read, both here and in HandleItemClick.
                            TempUpdateParam.setStatus("1");
                            m_NotiPresenter_Update.UpdateNotifications(TempUpdateParam);
                            TempHasUnread = true;
                        }
                    }
                    if(TempHasUnread) {
                        //更新列表
                        MyAdapter.UpdateList();
                        SendEvent(Event.Type_Notifications_Clean, -1);
                    }
                    Log.e(Tag, "----------->>>>>>: Menu_Clean");
                    return true;
                }
                return false;
            }
        });
        // Marquee scrolling needs single-line text plus selection and focus; without
        // setSelected(true) a long title would just be cut with no scrolling.
        MyLabel_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        MyLabel_Title.setSingleLine(true);
        MyLabel_Title.setSelected(true);
        MyLabel_Title.setFocusable(true);
        MyLabel_Title.setFocusableInTouchMode(true);
    }

    private void SetToolbarText(String title)
    {
        MyLabel_Title.setText(title);
    }

    private void InitLoadingDialog()
    {
        // Indicator index 23, the accent colour and the 88 by 88 size only configure how the
        // shared loading dialog looks.
        m_LoadingDialog = LoadingDialog.getInstance(m_Context);
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(m_Context.getResources().getColor(R.color.BlueAccent));
        m_LoadingDialog.SetIndicatorSize(88, 88);
    }

    private void InitPresenter()
    {
        // Three separate presenters are used so each can attach an IView typed for its own reply:
        // detail query, read-state update and list query.
        m_NotiPresenter_Query = new NotificationsPresenter(m_Context);
        // Any reply code other than ComResult_Code_Success shows the server message, or a generic
        // retry text when that message is null or empty.
        m_NotiPresenter_Query.AttachView(new IView<NotificationsInforResponse>() {
            @Override
            public void onSuccess(NotificationsInforResponse Response) {
                // On success the detail sheet is built; in every branch the loading dialog is then
                // hidden, because HandleItemClick showed it before the query.
                if(MainActivity.ComResult_Code_Success == Response.getCode())
                {
                    HandleShowNotificationData(Response);
                }
                else
                {
                    if(Response.getMsg() == null || Response.getMsg().equals(""))
                    {
                        MyToast.ShowMsg("Notification "+"请求出错，请重新尝试!", 1);
                    }
                    else
                    {
                        MyToast.ShowMsg("Notification"+":"+Response.getMsg(), 1);
                    }
                }
                DoHandle_LoadingDialog_StopShow();
            }

            @Override
            public void onError(String ErrorInfor) {
                DoHandle_LoadingDialog_StopShow();
                MyToast.ShowMsg(ErrorInfor, 1);
            }
        });
        m_NotiPresenter_Update = new NotificationsPresenter(m_Context);
        // Read-state updates run without a loading dialog. A ComResult_Code_Success reply is silent
        // and only failures are toasted, once per request, so clearing many unread items can toast
        // many times.
        m_NotiPresenter_Update.AttachView(new IView<CmdExecuteResult>() {
            @Override
            public void onSuccess(CmdExecuteResult Response) {
                if(MainActivity.ComResult_Code_Success == Response.getCode())
                {
                }
                else
                {
                    if(Response.getMsg() == null || Response.getMsg().equals(""))
                    {
                        MyToast.ShowMsg("Notification "+"请求出错，请重新尝试!", 1);
                    }
                    else
                    {
                        MyToast.ShowMsg("Notification"+":"+Response.getMsg(), 1);
                    }
                }
            }

            @Override
            public void onError(String ErrorInfor) {
                MyToast.ShowMsg(ErrorInfor, 1);
            }
        });
        //查询消息列表
        m_NotiPresenter_QueryList = new NotificationsPresenter(m_Context);
        // The list presenter hides the loading dialog after success, failure or error, matching
        // the show done in GetNotificationsInforList.
        m_NotiPresenter_QueryList.AttachView(new IView<NotificationsInforListResponse>() {
            @Override
            public void onSuccess(NotificationsInforListResponse Response) {
                if(MainActivity.ComResult_Code_Success == Response.getCode())
                {
                    // Only successful replies change the list; a failed page leaves the current
                    // rows untouched.
                    AddNotificationsInforList(Response.getListData());
                }
                else
                {
                    if(Response.getMsg() == null || Response.getMsg().equals(""))
                    {
                        MyToast.ShowMsg("NotificationList "+"请求出错，请重新尝试!",
                                1);
                    }
                    else
                    {
                        MyToast.ShowMsg("NotificationList"+":"+Response.getMsg(),
                                1);
                    }
                }
                DoHandle_LoadingDialog_StopShow();
            }

            @Override
            public void onError(String ErrorInfor) {
                DoHandle_LoadingDialog_StopShow();
                MyToast.ShowMsg(ErrorInfor, 1);
            }
        });
    }

    private void GetNotificationsInforList(int PageNumber)
    {
        DoHandle_LoadingDialog_StartShow();
        // The page number is stored before the request goes out so the reply handler knows which
        // page it is receiving.
        m_CurPageNumber = PageNumber;
        m_NotiPresenter_QueryList.GetNotificationsInforList(m_NIDFilter, PageNumber);
    }

    private void AddNotificationsInforList(List<NotificationsInforData> TempList)
    {
        // Page 1 replaces the list; any later page is appended. With page 1 showing 10 rows, a
        // page 2 reply of 10 items would give 20 rows.
        if(m_CurPageNumber == 1)
        {
            m_List_NotificationsInfor.clear();
        }
        for(int index=0; index<TempList.size(); index++)
        {
            NotificationsInforData Temp_NIData = TempList.get(index);
            // LoadData_NIDetail is called on each item before its fields are copied, the same
            // preparation HandleShowNotificationData does before reading details.
            Temp_NIData.LoadData_NIDetail();
            NotificationsInfor TempItem = new NotificationsInfor();
            TempItem.setMsgStatus(Temp_NIData.getStatus());
            TempItem.setMsgTypeAndStr(Temp_NIData.getNoticeType());
            TempItem.setDateTime(Temp_NIData.getCreateTime());
            // The row title is the type string set on the previous line, so setMsgTypeAndStr must
            // run before this.
            TempItem.setMsgTitle(TempItem.getMsgTypeStr());
            TempItem.setMsgContent(Temp_NIData.getNoticeTitle());
            TempItem.setDeviceImei("");
            // The notice title fills both the content and the device name, and the IMEI is set to
            // an empty string.
            TempItem.setDeviceName(Temp_NIData.getNoticeTitle());
            TempItem.setNoticeId(Temp_NIData.getNoticeId());
            TempItem.setNoticeType(Temp_NIData.getNoticeType());
            // CalculateShowParam runs after every field is set, so the display values come from
            // the finished row.
            TempItem.CalculateShowParam();
            m_List_NotificationsInfor.add(TempItem);
        }
        // Only on page 1, the first entry of the application-wide list
        // MyApplication.NeclyList_NotificationsInfor is appended after the server rows, if that
        // list is not empty.
        if(m_CurPageNumber ==1 && MyApplication.NeclyList_NotificationsInfor.size() > 0)
        {
            m_List_NotificationsInfor.add(MyApplication.NeclyList_NotificationsInfor.get(0));
        }
        // SetList is given the same list object each time; the adapter decides how it refreshes.
        MyAdapter.SetList(m_List_NotificationsInfor);
    }

    private void InitRecyclerView()
    {
        LinearLayoutManager TempLinearLayoutManager = new LinearLayoutManager(m_Context);
        TempLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        MyRecyclerView.setLayoutManager(TempLinearLayoutManager);
        // The adapter gets the live list object, so the in-place status edits in the click and
        // clean paths show up after UpdateList.
        MyAdapter = new Adapter_Notifications(m_Context, m_List_NotificationsInfor);
        MyRecyclerView.setAdapter(MyAdapter);
        MyAdapter.setOnItemClickListener(new Adapter_Notifications.ItemClickListener() {
            @Override
            public void onItemClick(int position)
            {
                HandleItemClick(position);
            }
        });
        // Returning true consumes long presses without doing anything else.
        MyAdapter.setOnItemLongClickListener(new Adapter_Notifications.ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View v, final int position, float RawX, float RawY)
            {
                return true;
            }
        });
    }

    private void AddNotification_Welcome()
    {
        // Builds a local system message that is already read, timestamped now, and puts it at the
        // top of the list through AddNotificationsInfor.
        NotificationsInfor Temp_NIFor = new NotificationsInfor();
        Temp_NIFor.setMsgStatus(NotificationsInfor.MsgStatus_Read);
        Temp_NIFor.setMsgType(NotificationsInfor.MsgType_System);
        Temp_NIFor.setMsgTypeStr(NotificationsInfor.MsgTypeStr_System);
        Temp_NIFor.setDateTime(new Date(System.currentTimeMillis()));
        Temp_NIFor.setMsgTitle("欢迎使用NBIOT物联网平台！");
        Temp_NIFor.setMsgContent("欢迎使用NBIOT物联网平台,星桥科技研发的基于NB-IOT的物联网倾角传感器在智能监测领域已开启新的篇章，"
                + "星桥NB-IOT的物联网倾角传感器将会是智能云监控，云安防的最佳选择!");
        Temp_NIFor.CalculateShowParam();
        // AddNotificationsInfor inserts at index 0, so this message shows above all server rows.
        AddNotificationsInfor(Temp_NIFor);
    }

    private void HandleItemClick(int Position)
    {
        // An empty list, or a position outside 0 to size-1, returns without doing anything; for
        // example position 5 in a 5-row list is ignored.
        if(m_List_NotificationsInfor.size() < 1)
        {
            return;
        }
        if(Position < 0 || Position >= m_List_NotificationsInfor.size())
        {
            return;
        }
        NotificationsInfor TempItem = m_List_NotificationsInfor.get(Position);
        // Unread items are flipped locally first so the row redraws at once, then the main target
        // is told the position and the server gets a status update.
        if(TempItem.getMsgStatus().equals(NotificationsInfor.MsgStatus_Unread))
        {
            m_List_NotificationsInfor.get(Position).setMsgStatus(NotificationsInfor.MsgStatus_Read);
            MyAdapter.UpdateList();
            SendEvent(Event.Type_Notifications_Read, Position);
            //更新服务器状态
            NotificationsUpdateParam TempUpdateParam = new NotificationsUpdateParam();
            TempUpdateParam.setNoticeId(TempItem.getNoticeId());
            TempUpdateParam.setNoticeTitle(TempItem.getMsgContent());
            TempUpdateParam.setStatus("1");
            m_NotiPresenter_Update.UpdateNotifications(TempUpdateParam);
        }
        // System messages hold all their text locally and open a plain sheet; every other type
        // needs a server query for device details.
        if(TempItem.getMsgType().equals(NotificationsInfor.MsgType_System))
        {
            // The sheet shows the row's display title and content, with a trailing newline for
            // spacing above the close button.
            BottomDialog TempBottomDialog = BottomDialog.build()
                    .setStyle(MIUIStyle.style())
                    .setTitleTextInfo(new TextInfo().setFontSize(18).setBold(true))
                    .setMessageTextInfo(new TextInfo().setFontSize(14))
                    .setTitle(TempItem.getMsgShowTitle())
                    .setMessage(TempItem.getMsgShowContent()+"\n");
            TempBottomDialog.setCancelTextInfo(new TextInfo().setFontSize(16).setBold(false)
                    .setFontColor(m_Context.getResources().getColor(R.color.BlueAccent))) //文本信息
                    .setCancelButton("关闭", new OnDialogButtonClickListener<BottomDialog>() {
                        @Override
                        public boolean onClick(BottomDialog dialog, View v) {
                            return false;
                        }
                    })
                    .show();
        }
        else
        {
            //设备次要信息请求，查询设备SN号，查询实时角度、温度等次要信息
            if(TempItem.getNoticeId()== null || TempItem.getNoticeId().equals(0))
            {
                // A null notice id or one equal to 0 stops the query; the item has still been
                // marked read above if it was unread.
                MyToast.ShowMsg("消息参数错误！", 1);
                return;
            }
            // The dialog is shown before the query, and the query presenter's callbacks always
            // hide it again.
            DoHandle_LoadingDialog_StartShow();
            m_NotiPresenter_Query.GetNotificationsInfor(TempItem.getNoticeId());
        }
    }

    private void HandleShowNotificationData(NotificationsInforResponse Response)
    {
        // A null reply, null data or details flagged damaged all end with the same error toast and
        // no sheet.
        if(Response == null)
        {
            MyToast.ShowMsg("消息参数错误！", 1);
            return;
        }
        if(Response.getData() == null)
        {
            MyToast.ShowMsg("消息参数错误！", 1);
            return;
        }
        final NotificationsInforData TempItem = Response.getData();
        // Details must be loaded before isDamaged and the angle, temperature and SN getters are
        // read below.
        TempItem.LoadData_NIDetail();
        if(TempItem.getNIDetail().isDamaged())
        {
            MyToast.ShowMsg("消息参数错误！", 1);
            return;
        }
        String TempTitle = "";
        // Maps the notice type to a title string; any type other than device, heartbeat or alarm
        // falls back to the system title, so an unknown type 99 would show as a system message.
        if(TempItem.getNoticeType().intValue() == NotificationsInfor.MsgType_Device)
        {
            TempTitle = NotificationsInfor.MsgTypeStr_Device;
        }
        else if(TempItem.getNoticeType().intValue() == NotificationsInfor.MsgType_Heartbeat)
        {
            TempTitle = NotificationsInfor.MsgTypeStr_Heartbeat;
        }
        else if(TempItem.getNoticeType().intValue() == NotificationsInfor.MsgType_Alarm)
        {
            TempTitle = NotificationsInfor.MsgTypeStr_Alarm;
        }
        else
        {
            TempTitle = NotificationsInfor.MsgTypeStr_System;
        }
        // The body lists device name, X angle, Y angle and temperature, one per line, each ending
        // in a newline.
        String TempContent = "设备名称：" + TempItem.getNoticeTitle() + "\n";
        TempContent = TempContent
                + "X 轴角度：" + TempItem.getNIDetail().getAngleX() + "\n";
        TempContent = TempContent
                + "Y 轴角度：" + TempItem.getNIDetail().getAngleY() + "\n";
        TempContent = TempContent
                + "设备温度：" + TempItem.getNIDetail().getTemperature() + "\n";
        // The sheet is kept in a field so the custom view's button listeners can dismiss it;
        // opening another detail replaces the reference.
        m_BottomDialog = BottomDialog.build()
                .setStyle(MIUIStyle.style())
                .setTitleTextInfo(new TextInfo().setFontSize(18).setBold(true))
                .setMessageTextInfo(new TextInfo().setFontSize(14).setGravity(Gravity.LEFT))
                .setTitle(TempTitle)
                .setMessage(TempContent+"\n");
        // The custom view supplies OK and cancel buttons; both close the sheet, and only OK also
        // posts the device SN event.
        SettingView_BottomDialogCustom TempCustomView = new SettingView_BottomDialogCustom(m_Context);
        //自定义控件监听器
        TempCustomView.setOnListener_SettingView_BottomDialogCustom(
                new SettingView_BottomDialogCustom.OnListener_SettingView_BottomDialogCustom() {
                    @Override
                    public void onBtnClick_BtnOK() {
                        // OK posts Type_DeviceList_Query_SN_Switch with the device SN from the
                        // loaded details, then closes the sheet.
                        SendEvent(Event.Type_DeviceList_Query_SN_Switch, TempItem.getNIDetail().getSn());
                        m_BottomDialog.dismiss();
                    }

                    @Override
                    public void onBtnClick_BtnCancel() {
                        m_BottomDialog.dismiss();
                    }
                });
        //自定义控件控制器
        m_BottomDialog.setCustomView(new OnBindView<BottomDialog>(TempCustomView)
        {
            @Override
            public void onBind(BottomDialog dialog, View v)
            {
            }
        })
        .show();
    }

    private void DoHandle_LoadingDialog_StartShow()
    {
        // Both DoHandle methods send an empty Bundle; only msg.what chooses the action in
        // MyHandler.
        final Message msg = new Message();
        msg.what = MessageType_LoadingDialog_StartShow;
        Bundle TempBundle = new Bundle();
        TempBundle.clear();
        msg.setData(TempBundle);
        // sendMessage queues the message, so the dialog call happens later on the handler's
        // thread, not inside the caller.
        myHandler.sendMessage(msg);
    }

    private void DoHandle_LoadingDialog_StopShow()
    {
        final Message msg = new Message();
        msg.what = MessageType_LoadingDialog_StopShow;
        Bundle TempBundle = new Bundle();
        TempBundle.clear();
        msg.setData(TempBundle);
        myHandler.sendMessage(msg);
    }

    private void Handle_LoadingDialog_StartShow()
    {
        try
        {
            // Any exception from showing the dialog is logged under Tag and not rethrown, so a
            // failed show cannot break the request path.
            m_LoadingDialog.StartShow();
        }
        catch (Exception ex)
        {
            Log.e(Tag, "LoadingDialog_StartShow: "+ex.toString());
        }
    }

    private void Handle_LoadingDialog_StopShow()
    {
        try
        {
            // Stopping is guarded the same way, so a stop call that fails only writes a log line.
            m_LoadingDialog.StopShow();
        }
        catch (Exception ex)
        {
            Log.e(Tag, "LoadingDialog_StopShow: "+ex.toString());
        }
    }

    /**处理消息
     *
     */
    class MyHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            // The bundle is read but no case uses it; only the two loading-dialog codes do
            // anything and all others are ignored.
            Bundle data = msg.getData();
            switch (msg.what)
            {
                case MessageType_LoadingDialog_StartShow:
                    Handle_LoadingDialog_StartShow();
                    break;
                case MessageType_LoadingDialog_StopShow:
                    Handle_LoadingDialog_StopShow();
                    break;
            }
        }
    }

    //刷新内存信息
    public void SetNotificationsInforList(List<NotificationsInfor> InforList)
    {
        try {
            // The caller's list replaces the backing field, so later item clicks and clean actions
            // act on that list.
            m_List_NotificationsInfor = InforList;
            MyAdapter.SetList(m_List_NotificationsInfor);
        } catch (Exception ex)
        {
            Log.e(GetFragmentName(), ":" + ex.getMessage());
        }
    }

    public void AddNotificationsInfor(NotificationsInfor m_NI)
    {
        try {
            // Index 0 puts the new notice at the top; SetList then hands the updated list to the
            // adapter.
            m_List_NotificationsInfor.add(0, m_NI);
            MyAdapter.SetList(m_List_NotificationsInfor);
        } catch (Exception ex)
        {
            Log.e(GetFragmentName(), ":"+ex.getMessage());
        }
    }

    //刷新界面
    public void UpdateList()
    {
        try {
            // Redraws from the current backing list; an exception in the adapter is logged under
            // the fragment name and not rethrown.
            MyAdapter.SetList(m_List_NotificationsInfor);
        }catch (Exception ex)
        {
            Log.e(GetFragmentName(), ":"+ex.getMessage());
        }
    }

    /*
    实现IOnBackPressed接口，返回false表示不拦截返回键
     */
    @Override
    public boolean onBackPressed() {
        try {
            Log.e(Tag, "----------->>>>>>: onBackPressed");
            // Returning false on every path leaves back handling to the activity.
            return false;
        }
        catch (Exception ex)
        {
            Log.e(Tag, "----------->>>>>>: "+ex.toString());
            return false;
        }
    }

    private void SendEvent(int EventType, int NIPosition)
    {
        //发送Event:刷新notification信息
        if(EventType == Event.Type_Notifications_Clean)
        {
            // Read and clean events are built the same way: the type, Target_Main and the position
            // under the key "position"; clean always sends -1. Other types post nothing.
            Event TempEvent = new Event();
            TempEvent.m_Type = EventType;
            TempEvent.m_Target = Event.Target_Main;
            TempEvent.m_Bundle.putInt("position", NIPosition);
            EventBus.getDefault().post(TempEvent);
        }
        else if(EventType == Event.Type_Notifications_Read)
        {
            Event TempEvent = new Event();
            TempEvent.m_Type = EventType;
            TempEvent.m_Target = Event.Target_Main;
            TempEvent.m_Bundle.putInt("position", NIPosition);
            EventBus.getDefault().post(TempEvent);
        }
    }

    private void SendEvent(int EventType, String DeviceSN)
    {
        //发送Event:显示设备信息
        if(EventType == Event.Type_DeviceList_Query_SN_Switch)
        {
            // Only Type_DeviceList_Query_SN_Switch is posted, carrying the SN under the key
            // "DeviceSN"; any other type is ignored.
            Event TempEvent = new Event();
            TempEvent.m_Type = EventType;
            TempEvent.m_Target = Event.Target_Main;
            TempEvent.m_Bundle.putString("DeviceSN", DeviceSN);
            EventBus.getDefault().post(TempEvent);
        }
    }

    private void InitEvent()
    {
    }
}
