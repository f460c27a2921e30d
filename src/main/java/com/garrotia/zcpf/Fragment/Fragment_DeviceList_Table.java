/*
 * Shows a paged, pull-to-refresh list of devices, loads pages through a presenter, and gives each
 * row a long-press menu to open device data, clear an alarm or delete the device. onCreateView
 * wires the views and adapter, attaches the presenters, then requests page 1. The list callbacks
 * replace or append rows in m_List_DeviceInfor, which the adapter shares, and set the refresh and
 * load-more footer state. m_CurPageNumber and m_HasModifyItem_Fragment are shared between the
 * request methods and those callbacks, and together they decide whether a response replaces or
 * extends the rows. The long press, the chosen menu item and the loading dialog all go through
 * MyHandler messages before any UI work runs. EventBus carries a reload request out after a delete
 * or an alarm clear, and it brings in refresh-stop and single-device updates.
 */
package com.garrotia.zcpf.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Activity.DeviceDataActivity;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.Adapter.Adapter_DeviceListTable;
import com.garrotia.zcpf.DataModel.CmdExecuteResult;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforFilter;
import com.garrotia.zcpf.DataModel.DeviceInforListResponse;
import com.garrotia.zcpf.DataModel.Event;
import com.garrotia.zcpf.Dialog.LoadingDialog;
import com.garrotia.zcpf.Presenter.DeviceInforPresenter;
import com.garrotia.zcpf.Presenter.DeviceListPresenter;
import com.garrotia.zcpf.Presenter.IView;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.View.ContextMenuPopView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_DeviceList_Table
        extends Fragment_Basic
        implements Fragment_Basic.IOnBackPressed, View.OnClickListener,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Log tag used by most Log.e calls here; a few use GetFragmentName() instead.
     */
    String Tag = "Fragment_DeviceListTable";

    /**
     * Argument keys written by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Status codes accepted by SetDeviceStatus. Any other value falls back to DeviceStatus_All,
     * which leaves the filter's status unset.
     */
    public static final int DeviceStatus_All = -1;
    public static final int DeviceStatus_Offline = 0;
    public static final int DeviceStatus_Online = 1;

    private String mParam1;
    private String mParam2;

    private Context m_Context;

    private LinearLayout MyLLayout_All;

    private RecyclerView MyRecyclerView;
    private SmartRefreshLayout MyRefreshLayout;
    private FloatingActionButton MyFab_Top;
    private Adapter_DeviceListTable MyAdapter;
    private Necly_Toast MyToast;
    private LoadingDialog m_LoadingDialog;

    /**
     * The same list instance is given to the adapter and later passed back through SetList. It is
     * cleared and refilled in place, never swapped for a new list, and getList_DeviceInfor hands
     * out this live instance.
     */
    private List<DeviceInfor> m_List_DeviceInfor = new ArrayList<>();
    /**
     * Holds the row index of the delete in progress. DeleteDevice sets it, and a failed delete
     * response sets it back to -1.
     */
    private int m_Index_DeleteItem = -1;

    private DeviceListPresenter m_DeviceListPresenter;//分页获取设备列表
    /**
     * A second DeviceListPresenter instance, so the delete callbacks (CmdExecuteResult) are
     * attached apart from the paging callbacks.
     */
    private DeviceListPresenter m_DeviceDeletePresenter;//删除设备
    private DeviceInforPresenter m_DeviceInforPresenter;//清除报警

    /**
     * The values of msg.what that MyHandler switches on. Codes outside these five are ignored.
     */
    private static final int MessageType_DeviceList_Update = 1000;
    private static final int MessageType_ContextMenu_Show = 1001;
    private static final int MessageType_ContextMenu_ItemSelected = 1002;
    private static final int MessageType_LoadingDialog_StartShow = 3601;
    private static final int MessageType_LoadingDialog_StopShow = 3602;
    /**
     * Created with Handler's no-argument constructor, so it binds to the Looper of the thread that
     * constructs the fragment. All queued UI work then runs in posting order on that thread.
     */
    private MyHandler myHandler = new MyHandler();
    /**
     * Mirrors the footer's no-more-data state. It is true only after a successful response brings
     * the row count up to the reported total.
     */
    private boolean m_IsNoMoreData = false;
    private int m_FragmentID;
    /**
     * The Bundle in a Message cannot carry a View, so the long-pressed view is kept here and read
     * back when MyHandler shows the menu.
     */
    private View m_View_LongClick = null;
    /**
     * Decides whether closing the context menu calls notifyDataSetChanged. It is false only for
     * the delete item, because the confirm dialog's own dismiss listener refreshes the adapter.
     */
    private boolean m_NeedRefreshAdapter = true;
    /**
     * True only from ReLoadDeviceList until the next list response or error. While set, the
     * response replaces the rows, the loaded-count toast stays hidden and no page is rolled back.
     */
    private boolean m_HasModifyItem_Fragment = false;
    /**
     * Starts true and is recomputed each time SetFragmentID_Current is called.
     */
    private boolean m_IsCurrentFragment = true;
    private int m_FragmentID_Current;
    /**
     * The 1-based page last requested. onLoadMore raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int m_CurPageNumber = 1;
    private int m_DeviceStatus = DeviceStatus_All;
    /**
     * The filter sent with every list request. SetDeviceStatus and SearchDeviceList replace it as
     * a whole object.
     */
    private DeviceInforFilter m_DeviceInforFilter = new DeviceInforFilter();

    /**
     * Stores both strings as fragment arguments, so onCreate can read them back after the fragment
     * is recreated.
     */
    public static Fragment_DeviceList_Table newInstance(String param1, String param2) {
        Fragment_DeviceList_Table fragment = new Fragment_DeviceList_Table();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the fragment with no arguments, so mParam1 and mParam2 stay null.
     */
    public static Fragment_DeviceList_Table getInstance(){
        return new Fragment_DeviceList_Table();
    }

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

        // Registers here and unregisters in onDestroyView, so each created view holds one
        // registration. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        final View v = inflater.inflate(R.layout.fragment_device_list_table, container, false);

        m_Context = v.getContext();
        MyToast = new Necly_Toast(m_Context);

        // The order matters. The views must exist before listeners are set, and the adapter and
        // presenters must exist before GetDeviceList, because its response calls
        // MyAdapter.SetList.
        InitView(v);
        InitEvent();
        InitRefreshLayout();
        InitRecyclerView();
        InitLoadingDialog();
        // The scroll-to-top button starts hidden by being scaled to zero; scrollListener scales it
        // back up later.
        DimissMyFab_Top();
        InitPresenter();

        // The first request: page 1, with an empty filter unless a setter ran before the view was
        // created.
        GetDeviceList(1);

        return v;
    }


    private void InitView(View v) {

        MyLLayout_All = (LinearLayout) v.findViewById(R.id.MyLLayout_All);
        MyRefreshLayout = (SmartRefreshLayout) v.findViewById(R.id.MyRefreshLayout);
        MyRecyclerView = (RecyclerView) v.findViewById(R.id.MyRecyclerView);
        MyFab_Top = (FloatingActionButton) v.findViewById(R.id.MyFab_Top);
    }

    private void InitEvent() {

        MyRefreshLayout.setOnRefreshListener(this);
        MyRefreshLayout.setOnLoadMoreListener(this);
        MyFab_Top.setOnClickListener(this);
    }

    private void InitRefreshLayout() {
        // Pushes the initial false into the footer so load-more is enabled from the start.
        MyRefreshLayout.setNoMoreData(m_IsNoMoreData);
    }

    private void InitRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(m_Context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        MyRecyclerView.setLayoutManager(layoutManager);

        MyRecyclerView.addOnScrollListener(scrollListener);
        // The adapter gets the same list object that the callbacks fill, so its rows and
        // m_List_DeviceInfor stay one data set.
        MyAdapter = new Adapter_DeviceListTable(m_Context, m_List_DeviceInfor);
        MyRecyclerView.setAdapter(MyAdapter);

        MyAdapter.setOnItemClickListener(new Adapter_DeviceListTable.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(m_Context, DeviceDataActivity.class);
                // The position indexes m_List_DeviceInfor directly, so it relies on the adapter's
                // positions matching this list.
                intent.putExtra("DeviceInfor" , m_List_DeviceInfor.get(position));
                startActivity(intent);
            }
        });

        MyAdapter.setOnItemLongClickListener(new Adapter_DeviceListTable.ItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View v, int position, float x, float y) {
                // Logs the press coordinates that later place the popup.
                Log.e(Tag, "----------->>>>>>: " + x + " , " + y);
                // Defers the menu to MyHandler; returning true consumes the long press so no
                // normal click follows it.
                DoHandle_ContextMenu_Show(v, position, x, y);
                return true;
            }
        });
    }

    private void InitLoadingDialog() {
        m_LoadingDialog = LoadingDialog.getInstance(m_Context);
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(m_Context.getResources().getColor(R.color.BlueAccent));
        m_LoadingDialog.SetIndicatorSize(88, 88);
    }

    private void InitPresenter() {

        //=========================设备列表=========================
        m_DeviceListPresenter = new DeviceListPresenter(m_Context);

        // Paging callbacks. They are shared by page loads from GetDeviceList and by reloads from
        // GetDeviceListByCount.
        m_DeviceListPresenter.AttachView(new IView<DeviceInforListResponse>() {

            @Override
            public void onSuccess(DeviceInforListResponse response) {
                // Only ComResult_Code_Success counts as success. Any other code finishes both
                // refresh states and keeps load-more enabled.
                if (MainActivity.ComResult_Code_Success == response.getCode().intValue()) {

                    //添加数据
                    int m_TotalDeviceNum = response.getTotal();//设备总数
                    // Rows are added before the size check, so the check sees the new count.
                    AddDeviceInfor(response.getListData());

                    // For example, with 45 devices in total, 40 loaded rows keeps load-more open,
                    // while 45 rows switches the footer to no-more-data.
                    if (m_List_DeviceInfor.size() >= m_TotalDeviceNum) {
                        MyRefreshLayout.finishRefresh(true);//加载完成
                        MyRefreshLayout.finishLoadMoreWithNoMoreData();
                        m_IsNoMoreData = true;
                    } else {
                        MyRefreshLayout.finishRefresh(true);//加载完成
                        MyRefreshLayout.finishLoadMore(true);
                        m_IsNoMoreData = false;
                        MyRefreshLayout.setNoMoreData(m_IsNoMoreData);
                    }

                    // The toast shows only for a load the user started and only while this
                    // fragment is the current one. The flag is cleared after every response, so it
                    // covers a single reload.
                    if (!m_HasModifyItem_Fragment && m_IsCurrentFragment) {//非内部刷新
                        // The toast text shows the loaded count and the total; the 0 passed as the
                        // second argument is used for success toasts here.
                        MyToast.ShowMsg("已加载设备数：" + m_List_DeviceInfor.size() + " 总设备数：" + m_TotalDeviceNum, 0);

                    }
                    m_HasModifyItem_Fragment = false;

                } else {

                    MyRefreshLayout.finishRefresh(true);//加载完成
                    MyRefreshLayout.finishLoadMore(true);
                    m_IsNoMoreData = false;
                    MyRefreshLayout.setNoMoreData(m_IsNoMoreData);
                    // A failed load more gives its page number back, so the next one asks for it
                    // again; a reload by count leaves the page number as it is.
                    if (m_CurPageNumber > 1 && !m_HasModifyItem_Fragment) {
                        m_CurPageNumber -= 1;
                    }
                    m_HasModifyItem_Fragment = false;

                    // Shows the server message when it is non-empty and a fixed retry text
                    // otherwise; the same fallback is used in the delete and alarm callbacks.
                    if (response.getMsg() != null && !response.getMsg().equals("")) {
                        MyToast.ShowMsg(response.getMsg(), 1);
                    } else {
                        MyToast.ShowMsg("请求出错，请重新尝试!", 1);
                    }
                }

                // Hidden through MyHandler, so it stays in order with the show request that
                // GetDeviceList posted.
                DoHandle_LoadingDialog_StopShow();

            }

            @Override
            public void onError(String error) {
                // The same handling as a non-success code: finish both indicators and keep
                // load-more open.
                MyRefreshLayout.finishRefresh(true);//加载完成
                MyRefreshLayout.finishLoadMore(true);
                m_IsNoMoreData = false;
                MyRefreshLayout.setNoMoreData(m_IsNoMoreData);
                // For example, a load-more that raised the page to 3 and then failed sets it back
                // to 2, so the next pull asks for page 3 again.
                if (m_CurPageNumber > 1 && !m_HasModifyItem_Fragment) {
                    m_CurPageNumber -= 1;
                }
                m_HasModifyItem_Fragment = false;

                MyToast.ShowMsg(error, 1);

                DoHandle_LoadingDialog_StopShow();

            }
        });

        //=========================删除设备=========================
        m_DeviceDeletePresenter = new DeviceListPresenter(m_Context);

        // Delete callbacks. DeleteDevice never shows the loading dialog, so these callbacks do not
        // hide it.
        m_DeviceDeletePresenter.AttachView(new IView<CmdExecuteResult>() {

            @Override
            public void onSuccess(CmdExecuteResult response) {
                if (MainActivity.ComResult_Code_Success == response.getCode().intValue()) {

                    // The row is not removed from m_List_DeviceInfor here. Success only posts
                    // Type_DeviceList_ReLoad and keeps m_Index_DeleteItem.
                    SendEvent(Event.Type_DeviceList_ReLoad);
                    MyToast.ShowMsg("设备删除成功!", 2);

                } else {

                    // On failure the pending delete index is cleared. On success it keeps the
                    // deleted row's index.
                    m_Index_DeleteItem = -1;
                    if (response.getMsg() != null && !response.getMsg().equals("")) {
                        MyToast.ShowMsg(response.getMsg(), 1);
                    } else {
                        MyToast.ShowMsg("请求出错，请重新尝试!", 1);
                    }
                }
            }

            @Override
            public void onError(String error) {
                MyToast.ShowMsg(error, 1);
            }
        });

        //=========================清除报警=========================
        m_DeviceInforPresenter = new DeviceInforPresenter(m_Context);

        // Clear-alarm callbacks. HandleCancelAlarm shows the loading dialog, so both paths hide
        // it.
        m_DeviceInforPresenter.AttachView(new IView<CmdExecuteResult>() {

            @Override
            public void onSuccess(CmdExecuteResult response) {
                if (MainActivity.ComResult_Code_Success == response.getCode().intValue()) {

                    // The row's alarm flag is not changed locally. Its state updates only when the
                    // list reloads or an UpdateDeviceInfor event arrives.
                    SendEvent(Event.Type_DeviceList_ReLoad);
                    MyToast.ShowMsg("报警信息已清除！", 2);

                } else {


                    if (response.getMsg() != null && !response.getMsg().equals("")) {
                        MyToast.ShowMsg(response.getMsg(), 1);
                    } else {
                        MyToast.ShowMsg("请求出错，请重新尝试!", 1);
                    }
                }

                DoHandle_LoadingDialog_StopShow();

            }

            @Override
            public void onError(String error) {

                DoHandle_LoadingDialog_StopShow();

                MyToast.ShowMsg(error, 1);
            }
        });

    }

    /**
     * Public entry point for a reload that keeps the current scroll depth. The flag must be set
     * before the request, because the callbacks read it.
     */
    public void ReLoadDeviceList(){
        m_HasModifyItem_Fragment = true;
        // Asks again for every row loaded so far in one request, e.g. with three pages loaded it
        // asks for PageSize_DeviceList * 3 rows. The flag set above keeps the "loaded count" toast
        // from showing for this internal reload and lets its response replace the rows.
        int Cnt = DeviceListPresenter.PageSize_DeviceList * m_CurPageNumber;
        GetDeviceListByCount(Cnt);
    }

    /**
     * Records the page before sending the request, so AddDeviceInfor and the failure rollback see
     * the page that was asked for.
     */
    private void GetDeviceList(int CurPageNumber) {

        DoHandle_LoadingDialog_StartShow();

        m_CurPageNumber = CurPageNumber;

        m_DeviceListPresenter.GetDeviceList(m_DeviceInforFilter, CurPageNumber);

    }

    //按数量重新获取
    private void GetDeviceListByCount(int m_Cnt) {

        DoHandle_LoadingDialog_StartShow();

        // The rows stay until the response arrives: AddDeviceInfor then replaces them, and a
        // failed request leaves them as they were.
        m_DeviceListPresenter.GetDeviceListByCount(m_DeviceInforFilter, m_Cnt);
    }

    /**
     * Called only from a success response. The adapter is refreshed by handing back the same list
     * object.
     */
    private void AddDeviceInfor(List<DeviceInfor> deviceInfors) {

        // Page 1 and a reload by count (m_HasModifyItem_Fragment) replace the list, whatever
        // m_CurPageNumber holds; later pages append to it.
        if (m_CurPageNumber == 1 || m_HasModifyItem_Fragment) {
            //清空全部数据
            m_List_DeviceInfor.clear();
        }

        m_List_DeviceInfor.addAll(deviceInfors);

        MyAdapter.SetList(m_List_DeviceInfor);
    }

    /**
     * Only updates the filter and does not request data. Setting the status builds a new filter,
     * which drops any search criteria set before; for example, SetDeviceStatus(5) gives a filter
     * with no status at all.
     */
    public void SetDeviceStatus(int DeviceStatus) {

        if (DeviceStatus == DeviceStatus_Offline || DeviceStatus == DeviceStatus_Online) {
            m_DeviceStatus = DeviceStatus;
        } else {
            m_DeviceStatus = DeviceStatus_All;
        }

        m_DeviceInforFilter = new DeviceInforFilter();
        if (m_DeviceStatus != DeviceStatus_All) {
            m_DeviceInforFilter.setStatus(m_DeviceStatus);
        }
    }

    /**
     * Compared with the current ID in SetFragmentID_Current, so this must be set before that call
     * to give a correct result.
     */
    public void SetFragmentID(int m_FragmentID) {
        this.m_FragmentID = m_FragmentID;
    }

    /**
     * Simulates a tap on the row, which opens DeviceDataActivity through the item click listener.
     * It needs MyAdapter, so it works only after onCreateView.
     */
    public void SetItemSelected(int position) {
        MyAdapter.performItemClick(position);
    }

    /**
     * The given filter replaces both the status filter and any earlier search, and the list
     * restarts from page 1, clearing the rows when the response arrives.
     */
    public void SearchDeviceList(DeviceInforFilter m_DeviceInforFilter) {
        this.m_DeviceInforFilter = m_DeviceInforFilter;

        GetDeviceList(1);
    }

    //设置当前Fragment位置标识
    public void SetFragmentID_Current(int m_FragmentID_Current) {
        this.m_FragmentID_Current = m_FragmentID_Current;
        // For example, an ID of 2 with a current ID of 2 makes this fragment current, so
        // user-started loads show the count toast.
        m_IsCurrentFragment = (m_FragmentID == m_FragmentID_Current);
    }

    /**
     * Returns the live list that the adapter shares, not a copy.
     */
    public List<DeviceInfor> getList_DeviceInfor(){
        return m_List_DeviceInfor;
    }

    /**
     * Runs the queued UI work. Each case reads back the Bundle keys that the matching DoHandle_
     * method wrote.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            switch (msg.what) {

                case MessageType_DeviceList_Update:
                    Handle_DeviceList_Update();
                    break;

                case MessageType_ContextMenu_Show:
                    // These keys must match those written in DoHandle_ContextMenu_Show; a missing
                    // key reads as 0.
                    int Position=b.getInt("Position");
                    float PressX=b.getFloat("PressX");
                    float PressY=b.getFloat("PressY");
                    Handle_ContextMenu_Show(m_View_LongClick , Position , PressX , PressY);
                    break;

                case MessageType_ContextMenu_ItemSelected:
                    int ItemPosition=b.getInt("ItemPosition");
                    int MenuPosition=b.getInt("MenuPosition");
                    Handle_ContextMenu_ItemSelected(ItemPosition , MenuPosition);
                    break;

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
     * Queues an adapter refresh with the current rows on the handler's thread.
     */
    private void DoHandle_DeviceList_Update() {
        Message msg = new Message();
        msg.what = MessageType_DeviceList_Update;
        Bundle b = new Bundle();
        b.clear();
        msg.setData(b);
        myHandler.sendMessage(msg);
    }

    private void DoHandle_ContextMenu_Show(View v , int Position, float PressX , float PressY) {
        // Stored before posting, so the handler finds the pressed view when the message runs.
        m_View_LongClick = v;

        Message msg = new Message();
        msg.what = MessageType_ContextMenu_Show;
        Bundle b = new Bundle();
        b.clear();
        b.putInt("Position" , Position);
        b.putFloat("PressX" , PressX);
        b.putFloat("PressY" , PressY);
        msg.setData(b);
        myHandler.sendMessage(msg);
    }

    /**
     * Queues the chosen menu action, so it runs after the popup has been dismissed.
     */
    private void DoHandle_ContextMenu_ItemSelected(int ItemPosition , int MenuPosition) {
        Message msg = new Message();
        msg.what = MessageType_ContextMenu_ItemSelected;
        Bundle b = new Bundle();
        b.clear();
        b.putInt("ItemPosition" , ItemPosition);
        b.putInt("MenuPosition" , MenuPosition);
        msg.setData(b);
        myHandler.sendMessage(msg);
    }

    /**
     * Posting instead of calling directly keeps show and hide in order, even when callbacks
     * trigger them.
     */
    private void DoHandle_LoadingDialog_StartShow() {
        Message msg = new Message();
        msg.what = MessageType_LoadingDialog_StartShow;
        Bundle b = new Bundle();
        b.clear();
        msg.setData(b);
        myHandler.sendMessage(msg);
    }

    private void DoHandle_LoadingDialog_StopShow() {
        Message msg = new Message();
        msg.what = MessageType_LoadingDialog_StopShow;
        Bundle b = new Bundle();
        b.clear();
        msg.setData(b);
        myHandler.sendMessage(msg);
    }

    /**
     * Any exception from the adapter is logged and swallowed.
     */
    private void Handle_DeviceList_Update() {
        try {

            MyAdapter.SetList(m_List_DeviceInfor);

        } catch (Exception ex) {
            Log.e(GetFragmentName() , ":" + ex.getMessage());
        }
    }

    /**
     * Builds a three-item popup for the row at TempItemPosition. A null view does nothing, and the
     * "clear alarm" item is greyed out unless the row reports an alarm.
     */
    private void Handle_ContextMenu_Show(View v ,int TempItemPosition, float PressX , float PressY) {

        if (v == null) {
            return;
        }

        m_NeedRefreshAdapter = true;

        final ContextMenuPopView TempCMPopView = new ContextMenuPopView(this.m_Context);

        TempCMPopView.setItemCount(3);
        TempCMPopView.setItemText(0, "设备数据");
        TempCMPopView.setItemText(1, "清除报警");
        TempCMPopView.setItemText(2, "删除设备");

        //同步报警状态
        if(m_List_DeviceInfor.get(TempItemPosition).getIsAlarm() == null){//无报警状态
            // A null alarm flag is handled first, because comparing with 1 below unboxes the
            // Integer.
            TempCMPopView.getList_TxtItem().get(1).setTextColor(m_Context.getResources().getColor(R.color.colorGrayaaa));
        }else{
            // Only the value 1 enables clearing; 0 or any other value leaves the item grey.
            if(m_List_DeviceInfor.get(TempItemPosition).getIsAlarm() == 1){//已报警
                TempCMPopView.getList_TxtItem().get(1).setTextColor(m_Context.getResources().getColor(R.color.textColorBlack));
            }else{//未报警
                TempCMPopView.getList_TxtItem().get(1).setTextColor(m_Context.getResources().getColor(R.color.colorGrayaaa));
            }
        }

        //设置最后一项文字颜色
        TempCMPopView.getList_TxtItem().get(2).setTextColor(m_Context.getResources().getColor(R.color.colorMyOrange));

        TempCMPopView.setCanceledOnTouchOutside(true);

        // The menu width in pixels, needed to place the popup to the left of the press point when
        // it is on the right half.
        int PopWidth= (int) m_Context.getResources().getDimension(R.dimen.context_menu_width);
        // GetGravityX chooses the horizontal side; the vertical position is the press point, moved
        // up 18 by the offset below.
        int PopX = GetGravityX((int) PressX , PopWidth , 18);
        GetGravity(PressX, PressY);
        TempCMPopView.location(PopX , (int)PressY)
                .showAnim(null).dismissAnim(null)
                .dimEnabled(true)
                .offset(0, -18)
                .dimEnabled(true)
                .gravity(Gravity.TOP)
                .show();

        // Refreshes the adapter when the menu closes, except after the delete item, whose confirm
        // dialog does its own refresh.
        TempCMPopView.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(m_NeedRefreshAdapter){
                    MyAdapter.notifyDataSetChanged();
                }
            }
        });
        // A cancel, such as a tap outside the menu, always refreshes the adapter.
        TempCMPopView.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                m_NeedRefreshAdapter = true;
            }
        });

        TempCMPopView.setOnItemClickListener(new ContextMenuPopView.ItemClickListener() {
            @Override
            public void onItemClick(int Index) {

                // Each choice decides whether closing the menu refreshes the adapter, before the
                // action is queued.
                if(Index == 0) {
                    m_NeedRefreshAdapter = true;
                } else if(Index == 1) {
                    m_NeedRefreshAdapter = true;

                    // A grey "clear alarm" item means there is nothing to clear. The tap is
                    // ignored and the menu stays open.
                    if(TempCMPopView.getList_TxtItem().get(1).getCurrentTextColor() == m_Context.getResources().getColor(R.color.colorGrayaaa)){
                        return;
                    }
                } else if(Index == 2) {
                    // The delete item skips the refresh, because the confirm dialog shown next
                    // refreshes the adapter when it closes.
                    m_NeedRefreshAdapter = false;
                }

                // The action is queued before dismiss, but it runs only when MyHandler processes
                // the message.
                DoHandle_ContextMenu_ItemSelected(TempItemPosition , Index);
                TempCMPopView.dismiss();
                Log.e(Tag , "----------->>>>>>: Index:" + Index);
            }
        });

    }

    /**
     * Menu index 0 opens device data, 1 clears the alarm and 2 asks to confirm a delete; any other
     * index does nothing.
     */
    private void Handle_ContextMenu_ItemSelected(int ItemPosition , int MenuPosition) {

        if(MenuPosition == 0){
            MyAdapter.performItemClick(ItemPosition);//设备数据
        }else if(MenuPosition == 1){
            HandleCancelAlarm(ItemPosition);//清除报警
        } else if(MenuPosition == 2) {
            ShowConfirmDlg_DeleteItem(ItemPosition);//删除设备
        }
    }

    /**
     * Exceptions from the dialog are logged, so a failed show never breaks the request flow.
     */
    private void Handle_LoadingDialog_StartShow() {
        try{
            m_LoadingDialog.StartShow();
        }catch(Exception ex){
            Log.e(Tag,"LoadingDialog_StartShow: " + ex.toString());
        }
    }

    private void Handle_LoadingDialog_StopShow() {
        try {
            m_LoadingDialog.StopShow();
        } catch (Exception ex) {
            Log.e(Tag, "LoadingDialog_StopShow: " + ex.toString());
        }
    }

    /**
     * Places the popup beside the press, on the side with more room. For example, with a layout
     * 1080 wide, a popup 300 wide and an offset of 18, a press at x 800 gives 800 - 300 - 18 =
     * 482, and a press at x 200 gives 218.
     */
    private int GetGravityX(int PressX , int PopWidth , int Offset) {
        int Gravity = PressX;
        int LLayWidth = MyLLayout_All.getWidth();

        if (PressX > (LLayWidth / 2)) {
            Gravity = PressX - PopWidth - Offset;
        } else {
            Gravity = PressX + Offset;
        }

        return Gravity;
    }

    /**
     * Returns 80 (Gravity.BOTTOM) for a press in the upper half and 48 (Gravity.TOP) otherwise.
     * For example, with a height of 1600, a press at y 500 returns 80.
     */
    private int GetGravity(float PressX , float PressY) {
        int Gravity = 0;
        int LLayHeight = MyLLayout_All.getHeight();

        if ((int) PressY < (LLayHeight / 2)) {
            Gravity = 80;//BOTTOM
        } else {
            Gravity = 48;//TOP
        }

        return Gravity;
    }

    /**
     * Builds an update object: after setNullToAllParam it sets only the row's id and an alarm
     * value of 0, then shows the loading dialog before the request.
     */
    private void HandleCancelAlarm(final int ItemPosition) {

        DeviceInfor m_DeviceInfor = new DeviceInfor();
        m_DeviceInfor.setNullToAllParam();
        m_DeviceInfor.setId(m_List_DeviceInfor.get(ItemPosition).getId());
        m_DeviceInfor.setIsAlarm(0);
        DoHandle_LoadingDialog_StartShow();
        m_DeviceInforPresenter.UpdateDeviceInfor(m_DeviceInfor);


    }

    /**
     * Both buttons dismiss the dialog, and its dismiss listener then refreshes the adapter; only
     * the confirm button goes on to delete.
     */
    private void ShowConfirmDlg_DeleteItem(final int ItemPosition) {
        final NormalDialog dialog = new NormalDialog(m_Context);
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content("确定要删除该设备么？")
                .contentGravity(Gravity.CENTER)
                .contentTextSize(16)
                .contentTextColor(m_Context.getResources().getColor(R.color.textColorBlack))
                .btnText("取消", "确定")
                .btnTextSize(15 , 15)
                .btnTextColor(m_Context.getResources().getColor(R.color.textColorBlack) , m_Context.getResources().getColor(R.color.colorMyOrange))
                .widthScale(0.75F)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                MyAdapter.notifyDataSetChanged();
            }
        });

        dialog.setOnBtnClickL(
                //取消
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                //确定
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {

                        dialog.dismiss();

                        // The device is deleted only after the dialog has closed.
                        DeleteDevice(ItemPosition);

                    }
                });
    }

    /**
     * Records the row index, then asks to unbind the device by that row's id. The list stays as it
     * is until the reload event is handled.
     */
    private void DeleteDevice(final int ItemPosition) {
        m_Index_DeleteItem = ItemPosition;
        m_DeviceDeletePresenter.UnBindDevice(m_List_DeviceInfor.get(ItemPosition).getId());

        Log.e(Tag, "DeleteItem ID: " + m_List_DeviceInfor.get(ItemPosition).getId());
    }

    /**
     * Returns false on both paths and only logs.
     */
    @Override
    public boolean onBackPressed() {
        try{
            Log.e(Tag,"----------->>>>>>: onBackPressed");
            return false;
        }catch(Exception ex){
            Log.e(Tag,"----------->>>>>>: " + ex.toString());
            return false;
        }
    }

    /**
     * Stops the paging presenter when the fragment stops; the delete and alarm presenters are not
     * touched here.
     */
    @Override
    public void onStop() {
        super.onStop();

        m_DeviceListPresenter.Stop();
        Log.e(GetFragmentName() , "------------->>>>> m_DeviceListPresenter.Stop()");
    }

    /**
     * Unregisters from EventBus to match the registration in onCreateView, and detaches the scroll
     * listener from the old RecyclerView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        if(MyRecyclerView != null){
            MyRecyclerView.removeOnScrollListener(scrollListener);
        }
    }

    /**
     * Shows or hides the scroll-to-top button from the scroll direction and from where scrolling
     * stops.
     */
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        // Set when a drag starts; it lets only the first onScrolled call after that drag decide
        // the button's state.
        private boolean isDragging = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                isDragging = true;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // At the bottom, the button shows only when the content is taller than the view.
                // For example, a range of 1200 with an extent of 1200 means the content fits, so
                // the button hides.
                if (!recyclerView.canScrollVertically(1)) {
                    //处理到底底部逻辑
                    if(recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent() <= 0){
                        DimissMyFab_Top();
                    }else{
                        ShowMyFab_Top();
                    }
                } else if (!recyclerView.canScrollVertically(-1)) {
                    DimissMyFab_Top();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            //dy>0 手指向上滑，dy<0 手指向下滑
            if (isDragging) {
                if (dy > 0) {
                    DimissMyFab_Top();
                } else {
                    ShowMyFab_Top();
                }
                isDragging = false;
            }
            Log.e(Tag, "------------->>>>> dy :" + dy);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.MyFab_Top){
            OnMyFab_Top();
        }
    }

    /**
     * Past page 2 the list jumps straight to the top, because a smooth scroll over that many rows
     * would be long; otherwise it scrolls smoothly.
     */
    private void OnMyFab_Top() {

        if (m_CurPageNumber > 2) {
            MyRecyclerView.scrollToPosition(0);
        } else {
            MyRecyclerView.smoothScrollToPosition(0);
        }

    }

    /**
     * Both Show and Dimiss animate the scale over 200 ms instead of changing the visibility.
     */
    private void ShowMyFab_Top() {
        MyFab_Top.animate().scaleX(1F).scaleY(1F).setDuration(200).start();
    }

    private void DimissMyFab_Top() {
        MyFab_Top.animate().scaleX(0F).scaleY(0F).setDuration(200).start();
    }

    /**
     * A pull-to-refresh restarts at page 1, so its response replaces the rows.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        GetDeviceList(1);
    }

    /**
     * The page number is raised before the request. For example, from page 2 it asks for page 3,
     * and a failed response sets it back to 2.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        m_CurPageNumber += 1;
        GetDeviceList(m_CurPageNumber);
    }


    /**
     * Posts only for Type_DeviceList_ReLoad; any other type posts nothing.
     */
    private void SendEvent(int SourceType) {

        if (SourceType == Event.Type_DeviceList_ReLoad) {
            Event m_Event = new Event();
            m_Event.m_Type = SourceType;
            m_Event.m_Target = Event.Target_DeviceList;
            // Carries m_CurUser under the key "UserInfor".
            m_Event.m_Bundle.putSerializable("UserInfor" , m_CurUser);

            EventBus.getDefault().post(m_Event);
        }

    }

    /**
     * Delivered on the main thread, and it acts only on events aimed at Target_DeviceList_Table.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {

        if (event.m_Target == Event.Target_DeviceList_Table) {
            if (event.m_Type == Event.Type_DeviceList_StopRefresh) {//刷新完成
                // Lets another component end the refresh or load-more animation without sending a
                // list response.
                MyRefreshLayout.finishRefresh(true);//加载完成
            } else if (event.m_Type == Event.Type_DeviceList_StopLoad) {//加载更多完成
                MyRefreshLayout.finishLoadMore(true);//加载完成
            } else if (event.m_Type == Event.Type_DeviceList_UpdateDeviceInfor) {//更新单个设备数据
                // Copies the new data into the first row whose id matches. Rows with no
                // match are left as they are, and the adapter is refreshed only when a row
                // changed.
                DeviceInfor m_DeviceInfor = (DeviceInfor) event.m_Bundle.getSerializable("DeviceInfor");

                boolean NeedUpdate = false;
                for (int i = 0 ; i < m_List_DeviceInfor.size() ; i++) {
                    if (m_List_DeviceInfor.get(i).getId().equals(m_DeviceInfor.getId())) {
                        m_List_DeviceInfor.get(i).CopyData(m_DeviceInfor);
                        NeedUpdate = true;
                        break;
                    }
                }

                if (NeedUpdate) {
                    MyAdapter.SetList(m_List_DeviceInfor);
                }
            }
        }
    }

}
