/*
 * Shows the user's notifications as a paged list fetched from a server, lets the user filter them
 * by date range and filter settings, marks them read, and opens their details in a bottom sheet.
 * onCreateView wires the views, listeners and presenters, then a one-second timer requests page 1.
 * Each list response passes through AddNotificationsInforList into m_List_NotificationsInfor,
 * which the adapter displays. m_CurPageNumber, m_HasDataFiltered, the two date strings and
 * m_NIDFilter are shared state read by load-more, filtering and the automatic next-page step.
 * Read-status changes go to the server through the update presenter and are announced over
 * EventBus to Target_Main, while the loading dialog is started and stopped only through messages
 * handled by MyHandler.
 */
package com.garrotia.zcpf.Fragment;

import android.app.AlertDialog;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.style.MIUIStyle;
import com.kongzue.dialogx.util.TextInfo;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Activity.DeviceDataActivity;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.Adapter.Adapter_Notifications;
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
import com.garrotia.zcpf.View.SettingView_NotificationsInforDataFilter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own back-press handler, load-more and refresh listener for the SmartRefreshLayout,
 * and click listener for the scroll-to-top button.
 */
public class Fragment_Notifications extends Fragment_Basic implements Fragment_Basic.IOnBackPressed, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    /**
     * Log tag for the scroll, clean and back-press logs; the list and presenter logs use
     * GetFragmentName() instead.
     */
    String Tag = "Fragment_Notifications";

    /**
     * Used only by onLoadMore to turn the number of held items into the next page number, for
     * example 25 items give 25 / 10 = 2, so page 3 is requested.
     */
    public static final int PageSize_NotificationsInfor = 10;

    private LinearLayout MyLLayout_All;
    private androidx.appcompat.widget.Toolbar MyToolbar;
    private TextView MyLabel_Title;
    private SmartRefreshLayout MyRefreshLayout;
    private RecyclerView MyRecyclerView;
    private FloatingActionButton MyFab_Top;

    private Necly_Toast MyToast;
    private Adapter_Notifications MyAdapter;
    private Context m_Context;

    /**
     * Recreated on every OnMenu_Filter call; the filter view's callbacks dismiss whichever dialog
     * this field holds at that moment.
     */
    private AlertDialog m_Dialog_DeviceDataFilter;
    /**
     * Holds the detail sheet so the custom view's OK and Cancel buttons can dismiss it; each new
     * detail result replaces it.
     */
    private BottomDialog m_BottomDialog;

    /**
     * Page of the latest list request. A value of 1 makes AddNotificationsInforList clear the list
     * before merging, and OnMyFab_Top reads it to choose between a jump and a smooth scroll.
     */
    private int m_CurPageNumber = 1;
    /**
     * Set from each list response by comparing the held count with the server total; while true,
     * onLoadMore shows a toast instead of requesting.
     */
    private boolean m_IsNoMoreData = false;
    /**
     * Becomes true on the first dated request and is reset only by InitData, so every later page
     * request repeats the stored date range.
     */
    private boolean m_HasDataFiltered;
    /**
     * Date bounds in year-month-day form, first set by InitData and replaced when the filter
     * dialog is confirmed.
     */
    private String m_StartDateStr;
    private String m_EndDateStr;
    private NotificationsInforDataFilter m_NIDFilter = new NotificationsInforDataFilter();
    /**
     * This list instance is handed to the adapter in InitRecyclerView and through SetList, so
     * changes here are what the RecyclerView shows after each adapter update.
     */
    private List<NotificationsInfor> m_List_NotificationsInfor = new ArrayList<>();

    private LoadingDialog m_LoadingDialog;
    /**
     * Message codes that MyHandler switches on; any other code is ignored.
     */
    private static final int MessageType_LoadingDialog_StartShow = 3601;
    private static final int MessageType_LoadingDialog_StopShow = 3602;
    /**
     * Created during fragment construction with no Looper argument, so it is bound to the Looper
     * of the constructing thread, and loading-dialog calls from other threads, such as the Timer
     * thread, are run there.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * The three presenters each carry their own IView callback: single-notification detail,
     * read-status update, and paged list.
     */
    private NotificationsPresenter m_NotiPresenter_Query;
    private NotificationsPresenter m_NotiPresenter_Update;
    private NotificationsPresenter m_NotiPresenter_QueryList;

    //newInstance constructor for creating fragment with arguments
    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle keys under which newInstance stores its two strings for onCreate to read back.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Stay null when the fragment is built by getInstance or the empty constructor, because there
     * is no argument bundle.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Puts both strings into the argument Bundle, which the framework keeps when the fragment is
     * recreated, so onCreate can restore them.
     */
    public static Fragment_Notifications newInstance(String param1, String param2) {
        Fragment_Notifications myFragment = new Fragment_Notifications();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Returns a fragment with no arguments, so onCreate skips reading the parameters.
     */
    public static Fragment_Notifications getInstance() {
        return new Fragment_Notifications();
    }


    public Fragment_Notifications() {
        // Required empty public constructor
    }
    /**
     * Kept as a field so onDestroyView can remove the same instance that InitRecyclerView added.
     * It hides the top button at the list's top, or when the whole list fits on screen, and
     * otherwise shows or hides it by drag direction.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set when a drag begins and cleared by the next onScrolled, so only the first scroll
        // event after a drag decides the direction.
        private boolean isDragging = false;     //设置一个标志位是否是拖拽行为

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState== RecyclerView.SCROLL_STATE_DRAGGING){
                isDragging=true;
            }
            // Positions between top and bottom leave the button as the drag logic last set it.
            if(newState==RecyclerView.SCROLL_STATE_IDLE){
                if(!recyclerView.canScrollVertically(1)){     //判断滑动到底部
                    // Range minus extent is how far the content can scroll; for example a range of
                    // 800 and an extent of 800 give 0, meaning everything fits, so there is
                    // nothing to return to and the button is hidden.
                    if(recyclerView.computeVerticalScrollRange()-recyclerView.computeVerticalScrollExtent()<=0){
                        DimissMyFab_Top();
                    }else{
                        ShowMyFab_Top();
                    }
                }else
                if(!recyclerView.canScrollVertically(-1)){       //判断滑动到顶部
                    DimissMyFab_Top();
                };
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if(isDragging) {
                // A positive dy means the content moved up; a dy of 0 falls into the show branch.
                if(dy>0){       //上滑隐藏
                    DimissMyFab_Top();
                }else{      //下滑显示
                    ShowMyFab_Top();
                }
                isDragging=false;
            }
            // Logs every scroll delta at error level, so busy scrolling produces many log lines.
            Log.e(Tag, "------------->>>> dy :" + dy);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View myView = inflater.inflate(R.layout.fragment_notifications_new, container, false);
        // The inflated view's context is reused for the toast, dialogs, loading indicator and
        // presenters.
        m_Context = myView.getContext();
        MyToast = new Necly_Toast(m_Context);
        // InitView must run first because every following Init step uses the view fields. InitData
        // precedes InitRefreshLayout, which reads m_IsNoMoreData, and InitRecyclerView creates
        // MyAdapter before any response can reach AddNotificationsInforList.
        InitView(myView);
        InitEvent();
        InitData();
        InitRefreshLayout();
        InitRecyclerView();
        InitToolbar();
        SetToolbarText("消息中心");
        InitLoadingDialog();
        DimissMyFab_Top();
        // The presenters are attached last but still before the timer below can fire and use
        // m_NotiPresenter_QueryList.
        InitPresenter();

        // One-shot timer whose task runs on the Timer's own thread after 1000 ms and requests page
        // 1 with the default filter and no dates; the loading dialog call is routed through
        // myHandler, so it does not run on that thread.
        Timer m_Timer = new Timer();
        m_Timer.schedule(new TimerTask() {
            @Override
            public void run() {
                GetNotificationsInforList(1);
            }
        }, 1000);

        return myView;
    }
    /**
     * The casts assume the ids in fragment_notifications_new belong to these widget types; a
     * mismatch throws ClassCastException during onCreateView.
     */
    private void InitView(View view) {
        MyLLayout_All = (LinearLayout) view.findViewById(R.id.MyLLayout_All);

        MyToolbar = (Toolbar) view.findViewById(R.id.MyToolbar);
        MyLabel_Title = (TextView) view.findViewById(R.id.MyLabel_Title);
        MyRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.MyRefreshLayout);
        MyRecyclerView = (RecyclerView) view.findViewById(R.id.MyRecyclerView);
        MyFab_Top = (FloatingActionButton)view.findViewById(R.id.MyFab_Top) ;
    }
    /**
     * The fragment itself receives refresh, load-more and top-button click callbacks.
     */
    private void InitEvent() {
        MyRefreshLayout.setOnRefreshListener(this);
        MyRefreshLayout.setOnLoadMoreListener(this);
        MyFab_Top.setOnClickListener(this);
    }

    /**
     * Resets paging, filter and no-more state, and sets the default date range from today back
     * DefaultDateRange days.
     */
    private void InitData() {
        m_IsNoMoreData = false;
        m_HasDataFiltered = false;
        Calendar m_Calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the + 1; %02d pads month and day to two digits, and
        // the fixed locale keeps the text independent of the device locale.
        m_EndDateStr = String.format(MainActivity.MyLocale_EN, "%d-%02d-%02d",
                m_Calendar.get(Calendar.YEAR),
                m_Calendar.get(Calendar.MONTH) + 1,
                m_Calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar.add rolls month and year as needed, so a range that crosses a month or year
        // boundary still yields a valid earlier date.
        m_Calendar.add(Calendar.DATE, DeviceDataActivity.DefaultDateRange * (-1));
        m_StartDateStr = String.format(MainActivity.MyLocale_EN, "%d-%02d-%02d",
                m_Calendar.get(Calendar.YEAR),
                m_Calendar.get(Calendar.MONTH) + 1,
                m_Calendar.get(Calendar.DAY_OF_MONTH));
        m_CurPageNumber = 1;
        m_NIDFilter = new NotificationsInforDataFilter();
    }

    private void InitRefreshLayout() {
        // Pull-to-refresh is turned off, so onRefresh stays empty and new data comes only from
        // load-more and filtering.
        MyRefreshLayout.setEnableRefresh(false);
        MyRefreshLayout.setNoMoreData(m_IsNoMoreData);
    }

    private void InitToolbar() {
        // The status bar and toolbar share the color from Utils.getColor so they match.
        this.getActivity().getWindow().setStatusBarColor(Utils.getColor(m_Context));
        MyToolbar.setBackgroundColor(Utils.getColor(m_Context));
        MyToolbar.inflateMenu(R.menu.menu_notifications);
        MyToolbar.setNavigationIcon(null);
        MyToolbar.setContentInsetStartWithNavigation(0);
        MyToolbar.setOnMenuItemClickListener(new androidx.appcompat.widget.Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returns true only for the filter and clean items, so other menu ids stay
                // unhandled.
                int itemId = item.getItemId();
                if (itemId == R.id.Menu_Filter) {
                    OnMenu_Filter();
                    return true;
                }
                if (itemId == R.id.Menu_Clean) {
                    OnMenu_Clean();
                    return true;
                }
                return false;
            }
        });

        //实现应用内自动滚动(当长度超过Label本身)
        MyLabel_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        MyLabel_Title.setSingleLine(true);
        // A marquee only scrolls while the TextView is selected, so this call starts the scrolling
        // set up above.
        MyLabel_Title.setSelected(true);
        MyLabel_Title.setFocusable(true);
        MyLabel_Title.setFocusableInTouchMode(true);
    }

    private void SetToolbarText(String szLabel) {
        MyLabel_Title.setText(szLabel);
    }

    /**
     * Builds the filter view preloaded with the current date range and filter so the user edits
     * the present settings.
     */
    private void OnMenu_Filter(){
        SettingView_NotificationsInforDataFilter myNotiFilter = new SettingView_NotificationsInforDataFilter(m_Context);
        myNotiFilter.SetTitle("数据筛选");
        myNotiFilter.SetDateRange(m_StartDateStr,m_EndDateStr);
        myNotiFilter.SetNotificationsInforDataFilter(m_NIDFilter);
        myNotiFilter.RefreshViewData();

        myNotiFilter.setOnListener_SettingView_NotificationsInforDataFilter(new SettingView_NotificationsInforDataFilter.OnListener_SettingView_NotificationsInforDataFilter() {
            @Override
            public void onBtnClick_BtnOK(boolean isDone, String _StartDateStr, String _EndDateStr, NotificationsInforDataFilter _NIDFilter) {
                // A not-done result closes the dialog and keeps the old settings only once a
                // filter has been applied; before that it falls through and applies the returned
                // values, so the first confirm always runs a dated query.
                if (!isDone) {
                    if(m_HasDataFiltered) {
                        m_Dialog_DeviceDataFilter.dismiss();
                        return;
                    }
                }
                m_StartDateStr = _StartDateStr;
                m_EndDateStr = _EndDateStr;
                m_NIDFilter = _NIDFilter;
                // Requests page 1 with the new range, which clears the list on arrival and sets
                // m_HasDataFiltered.
                GetNotificationsInforList(_StartDateStr,_EndDateStr,1);
                m_Dialog_DeviceDataFilter.dismiss();

            }
            @Override
            public void onBtnClick_BtnCancel(){
                m_Dialog_DeviceDataFilter.dismiss();
            }
        });


        // The listener above reads m_Dialog_DeviceDataFilter; it can only fire after show(), by
        // which time this field is assigned.
        AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
        builder.setView(myNotiFilter);
        m_Dialog_DeviceDataFilter = builder.create();
        m_Dialog_DeviceDataFilter.show();
        // The width is four fifths of the screen, with the integer division first: a width of 1080
        // gives 216 * 4 = 864.
        m_Dialog_DeviceDataFilter.getWindow().setLayout(Utils.getScreenWidth(m_Context)/5 * 4 , ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the custom view's own background and shape show.
        m_Dialog_DeviceDataFilter.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    /**
     * Asks for confirmation before marking every loaded unread notification as read.
     */
    private void OnMenu_Clean(){
        NormalDialog NDialog = new NormalDialog(m_Context);
        NDialog.isTitleShow(false)// 是否显示标题
                .cornerRadius(5.0f)// 圆角角度
                .content("将当前页面所有消息标记为已读？")// 内容
                .contentGravity(Gravity.CENTER)// 显示的内容居中
                .contentTextSize(16f)// 显示的内容文字大小
                .contentTextColor(m_Context.getResources().getColor(R.color.textColorBlack))// 显示的内容文字颜色
                .btnText("取消", "确定")// 左右按钮的文字内容
                .btnTextSize(15f, 15f)
                .btnTextColor(m_Context.getResources().getColor(R.color.textColorBlack), m_Context.getResources().getColor(R.color.colorMyOrange))
                .widthScale(0.75f)// 对话框宽度
                .showAnim(MainActivity.m_BasIn)// dialog出场动画效果
                .dismissAnim(MainActivity.m_BasOut)// dialog消失动画效果
                .show();// 显示dialog
        // The left button only closes; the right button marks the items as read and then closes.
        NDialog.setOnBtnClickL(new OnBtnClickL() {// 左右按钮点击事件
            @Override
            public void onBtnClick() {// 左边按钮
                NDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {// 右边按钮
                CleanUnread_Showed();
                NDialog.dismiss();
            }
        });

    }
    /**
     * Walks every loaded item, not only the rows on screen, flips each unread one to read locally
     * and sends one update per item. Each update's onSuccess also posts Type_Notifications_Clean,
     * so three unread items lead to four such events in total.
     */
    private void CleanUnread_Showed() {
        boolean bNeedRefresh = false;
        for (NotificationsInfor Item : m_List_NotificationsInfor) {
            if (Item.getMsgStatus().equals(NotificationsInfor.MsgStatus_Unread)) {
                Item.setMsgStatus(NotificationsInfor.MsgStatus_Read);
                bNeedRefresh = true;
                //更新后台服务器状态
                {
                    NotificationsUpdateParam myUpdateParam = new NotificationsUpdateParam();
                    myUpdateParam.setNoticeId(Item.getNoticeId());
                    // The message content is sent as the notice title, the same mapping
                    // HandleItemClick uses.
                    myUpdateParam.setNoticeTitle(Item.getMsgContent());
                    myUpdateParam.setStatus("1");// 1表示已读
                    m_NotiPresenter_Update.UpdateNotifications(myUpdateParam);
                }
            }
        }
        // The adapter refresh and the Type_Notifications_Clean event happen once, and only if at
        // least one item changed.
        if (bNeedRefresh) {
            MyAdapter.UpdateList();
            SendEvent(Event.Type_Notifications_Clean, -1);
        }

        Log.e(Tag, "----------->>>>>>: Menu_Clean");
    }

    private void InitLoadingDialog(){
        // Sets the indicator style, color and size on the loading dialog that the handler later
        // starts and stops.
        m_LoadingDialog = LoadingDialog.getInstance(m_Context);
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(m_Context.getResources().getColor(R.color.BlueAccent));
        m_LoadingDialog.SetIndicatorSize(88,88);
    }

    /**
     * Creates the three presenters and attaches a callback to each; onStop stops all three.
     */
    private  void InitPresenter(){
        m_NotiPresenter_Query  = new NotificationsPresenter(m_Context);
        m_NotiPresenter_Query.AttachView(new IView<NotificationsInforResponse>() {
            @Override
            public void onSuccess(NotificationsInforResponse result) {
                // Only ComResult_Code_Success counts as success. Otherwise the server message is
                // shown if it is non-empty, or a generic one if not. The loading dialog is stopped
                // in every case.
                if (MainActivity.ComResult_Code_Success == result.getCode()) {
                    // Detail results are checked further in HandleShowNotificationData before
                    // anything is shown.
                    HandleShowNotificationData(result);
                } else if(result.getMsg() != null && !result.getMsg().equals("")) {
                    MyToast.ShowMsg("Notification:" + result.getMsg(), Toast.LENGTH_LONG);
                }else{
                    MyToast.ShowMsg("Notification 请求出错，请重新尝试!", Toast.LENGTH_LONG);
                }
                DoHandle_LoadingDialog_StopShow();
            }

            @Override
            public void onError(String message) {
                DoHandle_LoadingDialog_StopShow();
                MyToast.ShowMsg(message, Toast.LENGTH_LONG);
            }
        });
        // Update callbacks never touch the loading dialog, because update requests are sent
        // without starting it.
        m_NotiPresenter_Update = new NotificationsPresenter(m_Context);
        m_NotiPresenter_Update.AttachView(new IView<CmdExecuteResult>() {
            @Override
            public void onSuccess(CmdExecuteResult result) {
                // Successful updates are silent. Only another code or an error is reported.
                if (MainActivity.ComResult_Code_Success != result.getCode()) {
                    if(result.getMsg() != null && !result.getMsg().equals("")) {
                        MyToast.ShowMsg("Notification:" + result.getMsg(), Toast.LENGTH_LONG);
                    }else{
                        MyToast.ShowMsg("Notification 请求出错，请重新尝试!", Toast.LENGTH_LONG);
                    }
                }
                // Posted whatever the result code is, so the unread count is fetched again even
                // after a rejected update; onError posts nothing.
                SendEvent(Event.Type_Notifications_Clean, -1);     // 服务器已处理，重新获取未读消息数量
            }

            @Override
            public void onError(String message) {
                MyToast.ShowMsg(message, Toast.LENGTH_LONG);
            }
        });

        // Handles paged list results: merges them, sets the footer's no-more state, and stops the
        // loading dialog.
        m_NotiPresenter_QueryList = new NotificationsPresenter(m_Context);
        m_NotiPresenter_QueryList.AttachView(new IView<NotificationsInforListResponse>() {
            @Override
            public void onSuccess(NotificationsInforListResponse result) {
                if (MainActivity.ComResult_Code_Success == result.getCode()) {
                    // This call may start the next page request itself before the size check below
                    // runs on the merged list.
                    AddNotificationsInforList(result.getListData(),result.getTotal());
                    int TotalSize = result.getTotal();
                    // For example, a total of 23 with 23 items held after page 3 ends paging; a
                    // total of 0 with an empty list also counts as no more data.
                    if (m_List_NotificationsInfor.size() >= TotalSize){
                        MyRefreshLayout.finishRefresh(true);
                        MyRefreshLayout.finishLoadMoreWithNoMoreData();
                        m_IsNoMoreData = true;
                    }else{
                        MyRefreshLayout.finishRefresh(true);
                        MyRefreshLayout.finishLoadMore(true);
                        m_IsNoMoreData = false;
                        MyRefreshLayout.setNoMoreData(m_IsNoMoreData);
                    }
                }else{
                    // On a failed result the footer is reset to allow more, so the user can pull
                    // to load again and retry.
                    MyRefreshLayout.finishRefresh(true);
                    MyRefreshLayout.finishLoadMore(true);
                    m_IsNoMoreData = false;
                    MyRefreshLayout.setNoMoreData(m_IsNoMoreData);
                    if(result.getMsg() != null && !result.getMsg().equals("")) {
                        MyToast.ShowMsg("NotificationList:" + result.getMsg(), Toast.LENGTH_LONG);
                    }else{
                        MyToast.ShowMsg("NotificationList 请求出错，请重新尝试!", Toast.LENGTH_LONG);
                    }
                }
                DoHandle_LoadingDialog_StopShow();
            }
            @Override
            public void onError(String message) {
                DoHandle_LoadingDialog_StopShow();
                MyToast.ShowMsg(message, Toast.LENGTH_LONG);
            }
        });

    }
    /**
     * Undated request: keeps m_HasDataFiltered as it is and uses only m_NIDFilter.
     */
    private void GetNotificationsInforList(int _PageNumber){
        DoHandle_LoadingDialog_StartShow();
        m_CurPageNumber = _PageNumber;
        m_NotiPresenter_QueryList.GetNotificationsInforList(m_NIDFilter,_PageNumber);
    }
    /**
     * Dated request: sets m_HasDataFiltered so that load-more and the auto next-page step keep
     * passing this range.
     */
    private void GetNotificationsInforList(String szStartDate,String szEndDate,int _PageNumber){
        DoHandle_LoadingDialog_StartShow();
        m_CurPageNumber = _PageNumber;
        m_HasDataFiltered = true;
        m_NotiPresenter_QueryList.GetNotificationsInforList(szStartDate,szEndDate, m_NIDFilter,_PageNumber);
    }
    /**
     * Requests a number of items at once and resets the page to 1, so the response replaces the
     * list instead of extending it.
     */
    private void GetNotificationsInforListByCount(int _PageSize){
        DoHandle_LoadingDialog_StartShow();
        m_CurPageNumber = 1;
        m_NotiPresenter_QueryList.GetNotificationsInforListByCount(m_NIDFilter,_PageSize);
    }
    /**
     * Converts server items to NotificationsInfor and appends them, skipping ids already held;
     * page 1 starts from an empty list.
     */
    private void AddNotificationsInforList(List<NotificationsInforData> m_Res, int total) {
        if (m_CurPageNumber == 1) {
            m_List_NotificationsInfor.clear();
        }
        // Snapshot of the items held before this page; its size shows whether the page added
        // anything, and duplicate ids are checked against it.
        List<NotificationsInfor> m_NewGet = new ArrayList<>();
        m_NewGet.addAll(m_List_NotificationsInfor);

        int nLen = m_Res.size();
        for(int i=0;i<nLen;i++){
            NotificationsInforData TempItem = m_Res.get(i);
            // Detail loading is done on each item before its fields are copied, as
            // HandleShowNotificationData also does.
            TempItem.LoadData_NIDetail();
            if (!IsListContainsItem(m_NewGet,TempItem.getNoticeId())) {
                NotificationsInfor Item = new NotificationsInfor();
                Item.setMsgStatus(TempItem.getStatus());
                Item.setMsgTypeAndStr(TempItem.getNoticeType());
                Item.setDateTime(TempItem.getCreateTime());
                // The title comes from the type string that setMsgTypeAndStr set just above, so
                // the order of these two calls matters.
                Item.setMsgTitle(Item.getMsgTypeStr());
                Item.setMsgContent(TempItem.getNoticeTitle());
                // No IMEI is available from the list data, so it is blank and the notice title
                // fills the device name.
                Item.setDeviceImei("");
                Item.setDeviceName(TempItem.getNoticeTitle());
                Item.setNoticeId(TempItem.getNoticeId());
                Item.setNoticeType(TempItem.getNoticeType());
                // Called after all fields are set, as the welcome item's comment requires before
                // use.
                Item.CalculateShowParam();
                m_List_NotificationsInfor.add(Item);
            }
        }
        // When a page adds no new ids while the list is non-empty and still below the server
        // total, the next page is requested at once, with the date range once a filter has been
        // applied, as onLoadMore does. For example, total 30 with 10 items held: if page 2 brings
        // back only those 10 ids, page 3 is fetched. An empty page (past the end) ends it.
        if (m_NewGet.size() == m_List_NotificationsInfor.size()
                && m_NewGet.size() < total
                && m_NewGet.size() > 0
                && nLen > 0) //无更新，且没达到总数时，再获取一下next Page
        {
            if(!m_HasDataFiltered){
                GetNotificationsInforList(m_CurPageNumber + 1);
            }else{
                GetNotificationsInforList(m_StartDateStr,m_EndDateStr,m_CurPageNumber + 1);
            }
        }
        // The adapter gets the same list instance whether or not a follow-up page was requested
        // above.
        MyAdapter.SetList(m_List_NotificationsInfor);
    }
    /**
     * Linear search by notice id; a null list counts as not containing it.
     */
    private boolean IsListContainsItem(List<NotificationsInfor> NDataList,int Id){
        if (NDataList == null) {
            return false;
        }
        int nLen= NDataList.size();
        for(int i=0;i<nLen;i++){
           NotificationsInfor TempItem = NDataList.get(i);
           // equals is called on the held id with the boxed int, so a null held id throws here.
           if(TempItem.getNoticeId().equals(Id))
               return true;
        }
        return false;
    }
    /**
     * Vertical list whose adapter shares m_List_NotificationsInfor; clicks go to HandleItemClick.
     */
    private void InitRecyclerView(){
        LinearLayoutManager m_layoutManager = new LinearLayoutManager(m_Context);
        m_layoutManager.setOrientation(RecyclerView.VERTICAL);
        MyRecyclerView.setLayoutManager(m_layoutManager);
        MyRecyclerView.addOnScrollListener(scrollListener);
        MyAdapter=new Adapter_Notifications(m_Context,m_List_NotificationsInfor);
        MyRecyclerView.setAdapter(MyAdapter);
        MyAdapter.setOnItemClickListener(new Adapter_Notifications.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HandleItemClick(position);
            }
        });

        MyAdapter.setOnItemLongClickListener(new Adapter_Notifications.ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position, float x, float y) {

                // Returning true marks the long press as handled, so it has no further effect.
                return true;
            }
        });
    }
    /**
     * Builds a read system message stamped with the current time and inserts it at the top through
     * AddNotificationsInfor.
     */
    private void AddNotification_Welcome(){
        //1.构建消息实例
        NotificationsInfor m_NewItem1 = new NotificationsInfor();
        m_NewItem1.setMsgStatus(NotificationsInfor.MsgStatus_Read);
        m_NewItem1.setMsgType(NotificationsInfor.MsgType_System);
        m_NewItem1.setMsgTypeStr(NotificationsInfor.MsgTypeStr_System);
        m_NewItem1.setDateTime(new Date(System.currentTimeMillis()));
        m_NewItem1.setMsgTitle("欢迎使用NBIOT物联网平台！");
        m_NewItem1.setMsgContent("欢迎使用NBIOT物联网平台,示例公司研发的基于NB-IOT的物联网倾角传感器在智能监测领域已开启新的篇章，示例公司NB-IOT的物联网倾角传感器将会是智能云监控，云安防的最佳选择!");
        m_NewItem1.CalculateShowParam();//使用以前，务必调用一下该方法
        //2.添加到消息队列
        AddNotificationsInfor(m_NewItem1);
    }
    /**
     * Marks an unread item read locally and on the server, then shows system messages directly and
     * fetches the details of any other type.
     */
    private void HandleItemClick(int position) {
        if (m_List_NotificationsInfor.size() < 1) {
            return;
        }
        // Out-of-range positions, which can come from a stale adapter position, are ignored.
        if (position < 0 || position >= m_List_NotificationsInfor.size()) {
            return;
        }
        NotificationsInfor TempItem = m_List_NotificationsInfor.get(position);
        if (TempItem.getMsgStatus().equals(NotificationsInfor.MsgStatus_Unread)) {
            m_List_NotificationsInfor.get(position).setMsgStatus(NotificationsInfor.MsgStatus_Read);
            MyAdapter.UpdateList();
            // Sent before the server update, so the main screen sees the change at once, and
            // onSuccess of the update sends a clean event later.
            SendEvent(Event.Type_Notifications_Read, position);
            //更新后台服务器状态
            {
                NotificationsUpdateParam myUpdateParam = new NotificationsUpdateParam();
                myUpdateParam.setNoticeId(TempItem.getNoticeId());
                myUpdateParam.setNoticeTitle(TempItem.getMsgContent());
                myUpdateParam.setStatus("1");// 1表示已读
                m_NotiPresenter_Update.UpdateNotifications(myUpdateParam);
            }
        }
        // System messages hold their full text locally, so no server query is needed.
        if(TempItem.getMsgType().equals(NotificationsInfor.MsgType_System)){
            BottomDialog.build()
                    .setStyle(MIUIStyle.style())
                    .setTitleTextInfo(new TextInfo().setFontSize(18).setBold(true))
                    .setMessageTextInfo(new TextInfo().setFontSize(14))
                    .setTitle(TempItem.getMsgShowTitle())
                    .setMessage(TempItem.getMsgShowContent()+"\n")
                    .setCancelTextInfo(new TextInfo().setFontSize(16).setBold(false).setFontColor(m_Context.getResources().getColor(R.color.BlueAccent)))
                    .setCancelButton("关闭", new OnDialogButtonClickListener<BottomDialog>() {
                        @Override
                        public boolean onClick(BottomDialog baseDialog, View v) {
                            return false;
                        }
                    })
                    .show();
        }else {

            // An id that is null or 0 cannot be queried, so the user gets an error toast and no
            // loading dialog is shown.
            if(TempItem.getNoticeId() == null || TempItem.getNoticeId().equals(0)){
                MyToast.ShowMsg("消息参数错误！", Toast.LENGTH_LONG);
                return;
            }
            // The query callbacks stop this dialog on both success and error.
            DoHandle_LoadingDialog_StartShow();
            //查询消息详细数据
            {
                m_NotiPresenter_Query.GetNotificationsInfor(TempItem.getNoticeId());
            }
        }
    }
    /**
     * A null response, null data or damaged detail each give the same error toast; otherwise it
     * builds a title from the notice type and a text of device name, X and Y angle and
     * temperature.
     */
    private  void HandleShowNotificationData(NotificationsInforResponse result){
        if (result == null) {
            MyToast.ShowMsg("消息参数错误！", Toast.LENGTH_LONG);
            return;
        }
        if (result.getData() == null) {
            MyToast.ShowMsg("消息参数错误！", Toast.LENGTH_LONG);
            return;
        }
        NotificationsInforData TempItem = result.getData();
        // Must run before getNIDetail is read below.
        TempItem.LoadData_NIDetail();
        if(TempItem.getNIDetail().isDamaged())
        {
            MyToast.ShowMsg("消息参数错误！", Toast.LENGTH_LONG);
            return;
        }
        // Any notice type other than device, heartbeat or alarm keeps the system title.
        String szTitle = NotificationsInfor.MsgTypeStr_System;
        if (TempItem.getNoticeType().intValue() == NotificationsInfor.MsgType_Device)
            szTitle = NotificationsInfor.MsgTypeStr_Device;
        else if (TempItem.getNoticeType().intValue() == NotificationsInfor.MsgType_Heartbeat)
            szTitle = NotificationsInfor.MsgTypeStr_Heartbeat;
        else if(TempItem.getNoticeType().intValue() == NotificationsInfor.MsgType_Alarm)
            szTitle = NotificationsInfor.MsgTypeStr_Alarm;

        String szContent = "";
        szContent += "设备名称：" + TempItem.getNoticeTitle() + "\n";
        szContent += "X 轴角度：" + TempItem.getNIDetail().getAngleX() + "\n";
        szContent += "Y 轴角度：" + TempItem.getNIDetail().getAngleY() + "\n";
        szContent += "设备温度：" + TempItem.getNIDetail().getTemperature() + "\n";

        {
            // Stored in the field so the custom view's buttons, created next, can dismiss this
            // sheet.
            m_BottomDialog = BottomDialog.build()
                    .setStyle(MIUIStyle.style())
                    .setTitleTextInfo(new TextInfo().setFontSize(18).setBold(true))
                    .setMessageTextInfo(new TextInfo().setFontSize(14).setGravity(Gravity.LEFT))
                    .setTitle(szTitle)
                    .setMessage(szContent + "\n");

            SettingView_BottomDialogCustom customView = new SettingView_BottomDialogCustom(m_Context);
            customView.setOnListener_SettingView_BottomDialogCustom(new SettingView_BottomDialogCustom.OnListener_SettingView_BottomDialogCustom() {
                @Override
                public void onBtnClick_BtnOK() {
                    // Confirming posts Type_DeviceList_Query_SN_Switch with the detail's SN, then
                    // closes the sheet.
                    SendEvent(Event.Type_DeviceList_Query_SN_Switch, TempItem.getNIDetail().getSn());
                    m_BottomDialog.dismiss();
                }

                @Override
                public void onBtnClick_BtnCancel() {
                    m_BottomDialog.dismiss();
                }
            });
            // The custom view is passed to the OnBindView constructor; onBind is left empty, so
            // nothing else is bound.
            m_BottomDialog.setCustomView(new OnBindView<BottomDialog>(customView) {
                @Override
                public void onBind(BottomDialog dialog, View v) {

                }
            })
                    .show();
        }
    }

    /**
     * Any thread may call this; the dialog work itself runs when MyHandler handles the message on
     * its Looper.
     */
    private void DoHandle_LoadingDialog_StartShow(){
        Message msg = new Message();
        msg.what = MessageType_LoadingDialog_StartShow;
        Bundle data = new Bundle();
        data.clear();
        msg.setData(data);
        myHandler.sendMessage(msg);
    }
    private void DoHandle_LoadingDialog_StopShow(){
        Message msg = new Message();
        msg.what = MessageType_LoadingDialog_StopShow;
        Bundle data = new Bundle();
        data.clear();
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    /**
     * A failure to show the loading dialog is logged and ignored rather than thrown into the
     * handler.
     */
    private void Handle_LoadingDialog_StartShow() {
        try {
            m_LoadingDialog.StartShow();
        } catch (Exception e) {
            Log.e(Tag, "LoadingDialog_StartShow: " + e.toString());
        }
    }
    private void Handle_LoadingDialog_StopShow() {
        try {
            m_LoadingDialog.StopShow();
        } catch (Exception e) {
            Log.e(Tag, "LoadingDialog_StopShow: " + e.toString());
        }
    }

    /**
     * Replaces the list reference with the caller's list, so later page-1 results clear and refill
     * that same list; if MyAdapter is not yet created the exception is caught and logged.
     */
    public void SetNotificationsInforList(List<NotificationsInfor> _data) {
        try {
            m_List_NotificationsInfor = _data;
            MyAdapter.SetList(m_List_NotificationsInfor);
        } catch (Exception e) {
            Log.e(GetFragmentName(), ":" + e.getMessage());
        }
    }
    /**
     * Inserts at index 0 so the newest item appears first; the list changes even when the adapter
     * update throws and is only logged.
     */
    public void AddNotificationsInfor(NotificationsInfor m_NewItem) {
        try {
            m_List_NotificationsInfor.add(0, m_NewItem);
            MyAdapter.SetList(m_List_NotificationsInfor);
        } catch (Exception e) {
            Log.e(GetFragmentName(), ":" + e.getMessage());
        }
    }
    /**
     * Pushes the current list to the adapter again after its items change.
     */
    public void UpdateList() {
        try {
            MyAdapter.SetList(m_List_NotificationsInfor);
        } catch (Exception e) {
            Log.e(GetFragmentName(), ":" + e.getMessage());
        }
    }

    /**
     * Left empty because InitRefreshLayout disables pull-to-refresh.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    /**
     * Derives the next page from the held count: 20 items request page 3, 0 items request page 1,
     * which clears the list, and 25 items request page 3 again, where ids already held are
     * skipped.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if(m_IsNoMoreData) {
            MyToast.ShowMsg("没有更多的数据了...", Toast.LENGTH_SHORT);
            return;
        }
        int _PageNumber = m_List_NotificationsInfor.size() / PageSize_NotificationsInfor;
        if(!m_HasDataFiltered){
            GetNotificationsInforList(_PageNumber+1);
        }else{
            GetNotificationsInforList(m_StartDateStr,m_EndDateStr,_PageNumber+1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.MyFab_Top) {
            OnMyFab_Top();
        }
    }
    /**
     * Beyond page 2 the list jumps to the top at once; for the first two pages it scrolls there
     * smoothly.
     */
    private void OnMyFab_Top(){
        if (m_CurPageNumber > 2) {
            MyRecyclerView.scrollToPosition(0);
        } else {
            MyRecyclerView.smoothScrollToPosition(0);
        }
    }
    /**
     * Scales the button back to full size over 200 ms; it is never removed from the layout.
     */
    private void ShowMyFab_Top(){
        //Show and Dimiss FloatingActiionButonn
        MyFab_Top.animate()
                .scaleX(1.0F)
                .scaleY(1.0F)
                .setDuration(200)
                .start();
    }
    /**
     * Scales the button to zero over 200 ms instead of changing its visibility.
     */
    private void DimissMyFab_Top(){
        //Show and Dimiss FloatingActiionButonn
        MyFab_Top.animate()
                .scaleX(0.0F)
                .scaleY(0.0F)
                .setDuration(200)
                .start();
    }
    /**
     * Returns false on both paths, so this fragment does not consume the back press.
     */
    @Override
    public boolean onBackPressed() {
        try {
            Log.e(Tag, "----------->>>>>>: onBackPressed");
            return false;
        }catch (Exception e){
            Log.e(Tag, "----------->>>>>>: " + e.toString());
            return false;
        }
     }

    @Override
    public void onStop() {
        // Stops all three presenters; they are only created again by InitPresenter in
        // onCreateView.
        super.onStop();
        m_NotiPresenter_Query.Stop();
        m_NotiPresenter_Update.Stop();
        m_NotiPresenter_QueryList.Stop();
        Log.e(GetFragmentName(), "------------->>>>> m_NotiPresenter_Query.Stop()");
        Log.e(GetFragmentName(), "------------->>>>> m_NotiPresenter_Update.Stop()");
        Log.e(GetFragmentName(), "------------->>>>> m_NotiPresenter_QueryList.Stop()");
    }

    @Override
    public void onDestroyView() {
        // Pairs with addOnScrollListener in InitRecyclerView.
        super.onDestroyView();
        if(MyRecyclerView!=null){
            MyRecyclerView.removeOnScrollListener(scrollListener);
        }
    }

    /**
     * Inner class, so it can call the fragment's dialog methods; each message runs on the Looper
     * it was bound to when the fragment was built.
     */
    class MyHandler extends Handler {
        public MyHandler() {
        }
        @Override
        public void handleMessage(Message msg) {
            msg.getData();
            switch (msg.what) {
                case MessageType_LoadingDialog_StartShow:
                    Handle_LoadingDialog_StartShow();
                    break;
                case MessageType_LoadingDialog_StopShow:
                    Handle_LoadingDialog_StopShow();
                    break;
            }
        }
    }

    /**
     * Only Type_Notifications_Clean and Type_Notifications_Read are posted, both to
     * Target_Main with a position. For Type_Notifications_Clean the position is -1.
     */
    private void SendEvent(int m_Type,int _Position){
        if (m_Type == Event.Type_Notifications_Clean) {//表示刷新消息列表
            Event _event = new Event();
            _event.m_Type = m_Type;
            _event.m_Target = Event.Target_Main;
            // Receivers read the index under the key "position".
            _event.m_Bundle.putInt("position",_Position);
            EventBus.getDefault().post(_event);
        } else if (m_Type == Event.Type_Notifications_Read) {//更改选中行的数据刷新
            Event _event = new Event();
            _event.m_Type = m_Type;
            _event.m_Target = Event.Target_Main;
            _event.m_Bundle.putInt("position",_Position);
            EventBus.getDefault().post(_event);
        }
    }
    /**
     * Only Type_DeviceList_Query_SN_Switch is posted, carrying the device SN to Target_Main.
     */
    private void SendEvent(int m_Type,String DeviceSn){
        if (m_Type == Event.Type_DeviceList_Query_SN_Switch) {//选择设备时，更改当前选择的设备，重新刷新
            Event _event = new Event();
            _event.m_Type = m_Type;
            _event.m_Target = Event.Target_Main;
            // Receivers read the serial number under the key "DeviceSN".
            _event.m_Bundle.putString("DeviceSN",DeviceSn);
            EventBus.getDefault().post(_event);
        }
    }

}
