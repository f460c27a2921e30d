/*
 * Shows four device tables (all, online, offline and search results) as pages of a ViewPager2 tied
 * to a TabLayout, and routes toolbar actions and EventBus events to those tables and to three
 * presenters. onCreateView builds things in a fixed order: views, then tab names, then the table
 * fragments, then the pager, then the presenters, because each step reads fields the earlier ones
 * filled. Work scheduled on Timer threads, such as the delayed search and the department-list
 * query, is handed to MyHandler as a Message, so the presenter calls run on that handler's Looper.
 * The department response is cached in m_DeptNameInforResponse and passed to DeviceAddActivity.
 * m_DIF_QuerySN holds the serial of the last lookup so the lookup callback can name it.
 */
package com.garrotia.zcpf.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Activity.DeviceAddActivity;
import com.garrotia.zcpf.Activity.DeviceDataActivity;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.Adapter.Adapter_DeviceList;
import com.garrotia.zcpf.DataModel.CmdExecuteResult;
import com.garrotia.zcpf.DataModel.DeptNameInforResponse;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforFilter;
import com.garrotia.zcpf.DataModel.DeviceInforListResponse;
import com.garrotia.zcpf.DataModel.Event;
import com.garrotia.zcpf.Dialog.LoadingDialog;
import com.garrotia.zcpf.Presenter.DeptNameInforPresenter;
import com.garrotia.zcpf.Presenter.DeviceListPresenter;
import com.garrotia.zcpf.Presenter.IView;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;
import com.garrotia.zcpf.View.SelectionPopView;
import com.garrotia.zcpf.View.SettingView_DeviceInforFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts four device tables in a ViewPager2 with matching tabs. Also offers toolbar actions to add
 * a device, clear alarms on the current page and run a filtered search, and reacts to events with
 * target Event.Target_DeviceList.
 */
public class Fragment_DeviceList extends Fragment_Basic implements Fragment_Basic.IOnBackPressed, View.OnClickListener {
    /**
     * Log tag for this class's Log.e calls.
     */
    String Tag = "Fragment_DeviceList";
    /**
     * Keys under which newInstance stores its two arguments; onCreate reads them back with the
     * same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private Context m_Context;
    private Necly_Toast MyToast;
    private DeviceListPresenter m_DeviceListPresenter;
    private LoadingDialog m_LoadingDialog;
    /**
     * Reused filter for serial-number lookups; the success callback reads its serial again to name
     * a missing device, so it should not change between the request and the response.
     */
    private DeviceInforFilter m_DIF_QuerySN = new DeviceInforFilter();
    private AlertDialog m_Dialog_DeviceInforFilter;
    /**
     * Last filter confirmed in the search dialog; OnMenu_Search passes it back in, so the dialog
     * reopens with the previous values.
     */
    private DeviceInforFilter m_DeviceInforFilter  = new DeviceInforFilter();
    /**
     * A second DeviceListPresenter used only for clearing alarms, so its attached view can take
     * CmdExecuteResult while m_DeviceListPresenter's view takes DeviceInforListResponse.
     */
    private DeviceListPresenter m_CleanAlarmPresenter;
    private DeptNameInforPresenter m_DeptNameInforPresenter;
    /**
     * Null until a department query succeeds; it controls the delayed query in onCreateView and is
     * passed to DeviceAddActivity as is, null included.
     */
    DeptNameInforResponse m_DeptNameInforResponse;

    /**
     * Entries follow the order of m_List_TabName (0 to 3); index 3 is treated as the search page,
     * and every entry is cast to Fragment_DeviceList_Table.
     */
    private List<Fragment_Basic> m_List_Fragment;
    private Adapter_DeviceList MyAdapter;
    private TabLayoutMediator m_Mediator;
    private List<String> m_List_TabName;
    private SelectionPopView m_SPopView_TabName;

    private LinearLayout MyLLayout_All;
    private Toolbar MyToolbar;
    private TextView MyLabel_Title;
    private RelativeLayout MyRLayout;
    private TabLayout MyTabLayout;
    private ImageView IV_BtnMore;
    private ViewPager2 MyViewPager;

    public Fragment_DeviceList() {
    }

    /**
     * Stores both values in the argument Bundle; onCreate copies them into mParam1 and mParam2.
     */
    public static Fragment_DeviceList newInstance(String param1, String param2) {
        Fragment_DeviceList fragment = new Fragment_DeviceList();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment without arguments, so mParam1 and mParam2 stay null.
     */
    public static Fragment_DeviceList getInstance() {
        return new Fragment_DeviceList();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Paired with unregister in onDestroyView, so each create/destroy cycle of the view
        // registers exactly once.
        EventBus.getDefault().register(this);
        final View ContentView = inflater.inflate(R.layout.fragment_device_list, container, false);

        m_Context = ContentView.getContext();

        MyToast = new Necly_Toast(m_Context);

        InitView(ContentView);

        InitEvent();

        InitLoadingDialog();

        InitToolbar();
        SetToolbarText("设备列表");

        // Tab names must exist before InitTab, InitList_Fragment and InitViewPager, which all read
        // this list by index.
        m_List_TabName = new ArrayList<>();
        m_List_TabName.add("全部");
        m_List_TabName.add("在线");
        m_List_TabName.add("离线");
        m_List_TabName.add("检索结果");

        InitTab();

        // Tables must be built before InitViewPager, which hands this list to the adapter.
        InitList_Fragment();

        InitViewPager();

        InitPresenter();

        // Departments are fetched only for a logged-in user with no cached response. The 500 ms
        // delay runs on a Timer thread, so the query is posted to myHandler rather than made
        // directly.
        if (m_CurUser.m_IsLogin && m_DeptNameInforResponse == null) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    DoHandleQueryDeptNameInforList();
                }
            }, 500);
        }

        return ContentView;
    }

    private void InitView(View ContentView) {
        MyLLayout_All = (LinearLayout) ContentView.findViewById(R.id.MyLLayout_All);
        MyToolbar = (Toolbar) ContentView.findViewById(R.id.MyToolbar);
        MyLabel_Title = (TextView) ContentView.findViewById(R.id.MyLabel_Title);
        MyRLayout = (RelativeLayout) ContentView.findViewById(R.id.MyRLayout);
        MyTabLayout = (TabLayout) ContentView.findViewById(R.id.MyTabLayout);
        IV_BtnMore = (ImageView) ContentView.findViewById(R.id.IV_BtnMore);
        MyViewPager = (ViewPager2) ContentView.findViewById(R.id.MyViewPager);
    }

    private void InitEvent() {
        // Clicks on the arrow button reach onClick, which opens the tab-selection popup.
        IV_BtnMore.setOnClickListener(this);
    }

    private void InitLoadingDialog() {
        // Shown by CleanAllAlarm while alarms are cleared and hidden again in the presenter
        // callbacks.
        m_LoadingDialog = LoadingDialog.getInstance(m_Context);
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(m_Context.getResources().getColor(R.color.BlueAccent));
        m_LoadingDialog.SetIndicatorSize(88, 88);
    }

    private void InitToolbar() {
        //StatusBar
        getActivity().getWindow().setStatusBarColor(Utils.getColor(m_Context));
        MyToolbar.setBackgroundColor(Utils.getColor(m_Context));
        MyToolbar.inflateMenu(R.menu.menu_device_list);
        MyToolbar.setNavigationIcon(null);
        MyToolbar.setContentInsetStartWithNavigation(0);
        // Each handled menu id returns true to consume the click; any other id returns false.
        MyToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.Menu_Add) {
                    OnMenu_Add();
                    Log.e(Tag, "----------->>>>>>: Menu_Add");
                    return true;
                }
                if (itemId == R.id.Menu_Clean) {
                    OnMenu_Clean();
                    Log.e(Tag, "----------->>>>>>: Menu_Clean");
                    return true;
                }
                if (itemId == R.id.Menu_Search) {
                    OnMenu_Search();
                    Log.e(Tag, "----------->>>>>>: Menu_Search");
                    return true;
                }

                return false;
            }
        });

        //设置标题滚动
        MyLabel_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A TextView marquee scrolls only when it is single-line and selected, hence these
        // settings together.
        MyLabel_Title.setSingleLine(true);
        MyLabel_Title.setSelected(true);
        MyLabel_Title.setFocusable(true);
        MyLabel_Title.setFocusableInTouchMode(true);
    }

    private void SetToolbarText(String Text) {
        MyLabel_Title.setText(Text);
    }

    private void InitTab() {
        for (String name : m_List_TabName) {
            MyTabLayout.addTab(MyTabLayout.newTab().setText(name));
        }
        // Every tab selection goes through setCurrentItem, which also updates each table's current
        // index.
        MyTabLayout.addOnTabSelectedListener(TabSelectedListener);
    }

    private void InitList_Fragment() {
        m_List_Fragment = new ArrayList<>();

        // 全部
        Fragment_DeviceList_Table m_Fragment_0 = new Fragment_DeviceList_Table();
        // Each table gets its tab name, a status filter and its position, which matches its index
        // in m_List_Fragment.
        m_Fragment_0.SetFragmentName(m_List_TabName.get(0));
        // DeviceStatus_All is used by both the all-devices table and the search table.
        m_Fragment_0.SetDeviceStatus(Fragment_DeviceList_Table.DeviceStatus_All);
        m_Fragment_0.SetFragmentID(0);
        m_List_Fragment.add(m_Fragment_0);

        // 在线
        Fragment_DeviceList_Table m_Fragment_1 = new Fragment_DeviceList_Table();
        m_Fragment_1.SetFragmentName(m_List_TabName.get(1));
        m_Fragment_1.SetDeviceStatus(Fragment_DeviceList_Table.DeviceStatus_Online);
        m_Fragment_1.SetFragmentID(1);
        m_List_Fragment.add(m_Fragment_1);

        // 离线
        Fragment_DeviceList_Table m_Fragment_2 = new Fragment_DeviceList_Table();
        m_Fragment_2.SetFragmentName(m_List_TabName.get(2));
        m_Fragment_2.SetDeviceStatus(Fragment_DeviceList_Table.DeviceStatus_Offline);
        m_Fragment_2.SetFragmentID(2);
        m_List_Fragment.add(m_Fragment_2);

        // 检索结果
        Fragment_DeviceList_Table m_Fragment_3 = new Fragment_DeviceList_Table();
        m_Fragment_3.SetFragmentName(m_List_TabName.get(3));
        m_Fragment_3.SetDeviceStatus(Fragment_DeviceList_Table.DeviceStatus_All);
        m_Fragment_3.SetFragmentID(3);
        m_List_Fragment.add(m_Fragment_3);
    }

    private void InitViewPager() {
        // OFFSCREEN_PAGE_LIMIT_DEFAULT leaves page retention to RecyclerView's own caching.
        MyViewPager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
        FragmentActivity activity = getActivity();
        // The adapter is set only while the fragment is attached to an activity;
        // TabLayoutMediator.attach below requires the pager to already have one.
        if (activity != null) {
            MyAdapter = new Adapter_DeviceList(activity, m_List_Fragment);
            MyViewPager.setAdapter(MyAdapter);
        }
        MyViewPager.registerOnPageChangeCallback(ChangeCallback_MyViewPager);

        // Tab titles come from m_List_TabName by position, so the adapter's page count has to stay
        // within its four names.
        m_Mediator = new TabLayoutMediator(MyTabLayout, MyViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(m_List_TabName.get(position));
            }
        });

        // Attaching keeps tab selection and page swipes in step in both directions.
        m_Mediator.attach();
    }

    private void InitPresenter() {
        m_DeviceListPresenter = new DeviceListPresenter(m_Context);
        // Callback for serial lookups made by HandleQuerySN.
        m_DeviceListPresenter.AttachView(new IView<DeviceInforListResponse>() {
            @Override
            public void onSuccess(DeviceInforListResponse Data) {
                // On success with a total below 1, for example serial "A1" and total 0, a toast
                // names "A1" and the add screen opens prefilled with "A1". Otherwise the first
                // returned device is opened in DeviceDataActivity.
                if (MainActivity.ComResult_Code_Success == Data.getCode()) {
                    if (Data.getTotal() < 1) {
                        MyToast.ShowMsg("设备编码：" + m_DIF_QuerySN.getSn() + "    没有找到！", 1);
                        HandleAddNewDevice(m_DIF_QuerySN.getSn());
                    } else {
                        DeviceInfor NewDeviceInfor = Data.getListData().get(0);
                        Intent intent = new Intent(m_Context, DeviceDataActivity.class);
                        intent.putExtra("DeviceInfor", NewDeviceInfor);
                        startActivity(intent);
                    }

                } else {
                    // On a failure code, the server's message is shown if it is non-empty,
                    // otherwise a generic retry message.
                    if (Data.getMsg() != null && !Data.getMsg().equals("")) {
                        MyToast.ShowMsg(Data.getMsg(), 1);
                    } else {
                        MyToast.ShowMsg("请求出错，请重新尝试!", 1);
                    }
                }
            }

            @Override
            public void onError(String Msg) {
                MyToast.ShowMsg(Msg, 1);
            }
        });

        m_CleanAlarmPresenter = new DeviceListPresenter(m_Context);
        m_CleanAlarmPresenter.AttachView(new IView<CmdExecuteResult>() {
            @Override
            public void onSuccess(CmdExecuteResult Data) {
                if (MainActivity.ComResult_Code_Success == Data.getCode()) {
                    // After a successful clear, every table reloads so the alarm flags shown are
                    // refreshed.
                    HandleReLoadDeviceList();
                    MyToast.ShowMsg("报警信息已清除！", 2);
                } else {
                    if (Data.getMsg() != null && !Data.getMsg().equals("")) {
                        MyToast.ShowMsg(Data.getMsg(), 1);
                    } else {
                        MyToast.ShowMsg("请求出错，请重新尝试!", 1);
                    }
                }
                // Runs after both branches, ending the indicator that CleanAllAlarm started.
                m_LoadingDialog.StopShow();
            }

            @Override
            public void onError(String Msg) {
                m_LoadingDialog.StopShow();
                MyToast.ShowMsg(Msg, 1);
            }
        });

        m_DeptNameInforPresenter = new DeptNameInforPresenter(m_Context);
        m_DeptNameInforPresenter.AttachView(new IView<DeptNameInforResponse>() {
            @Override
            public void onSuccess(DeptNameInforResponse Data) {
                if (MainActivity.ComResult_Code_Success == Data.getCode()) {
                    // On a success code, the response is only cached for later use by
                    // AddNewDevice.
                    HandleReLoadDeptNameInforResponse(Data);
                } else {
                    if (Data.getMsg() != null && !Data.getMsg().equals("")) {
                        MyToast.ShowMsg(Data.getMsg(), 1);
                    } else {
                        MyToast.ShowMsg("请求出错，请重新尝试!", 1);
                    }
                }
                // Hides the loading indicator on both outcomes.
                m_LoadingDialog.StopShow();
            }

            @Override
            public void onError(String Msg) {
                m_LoadingDialog.StopShow();
                MyToast.ShowMsg(Msg, 1);
            }
        });
    }

    private ViewPager2.OnPageChangeCallback ChangeCallback_MyViewPager = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int iCount = MyTabLayout.getTabCount();
            for (int i = 0; i < iCount; i++) {
                MyTabLayout.getTabAt(i);
            }
        }
    };

    /**
     * MyTabLayout模式
     */
    private TabLayout.OnTabSelectedListener TabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Tells every table which index is now current, then animates the pager to it. Any exception,
     * such as a failed cast, is logged and swallowed, and tables updated before the failure keep
     * the new index.
     */
    private void setCurrentItem(int Index) {
        try {
            for (int i = 0; i < m_List_Fragment.size(); i++) {
                Fragment_DeviceList_Table fragment = (Fragment_DeviceList_Table) m_List_Fragment.get(i);
                fragment.SetFragmentID_Current(Index);
            }
            MyViewPager.setCurrentItem(Index, true);
            Log.e(Tag, "----------->>>>>>Index: " + Index);
        } catch (Exception ex) {
            Log.e(Tag, "----------->>>>>>: " + ex.toString());
        }
    }

    // 根据设备编码查询设备是否已经存在
    private void HandleQuerySN(String DeviceSN) {
        // Sets the serial on the shared filter, then requests the list; the result arrives in
        // m_DeviceListPresenter's callback set up in InitPresenter.
        m_DIF_QuerySN.setSn(DeviceSN);
        m_DeviceListPresenter.GetDeviceList(m_DIF_QuerySN, 1);
    }

    // 消息分发处理 ReLoadDeviceList
    private void HandleReLoadDeviceList() {
        // Each table reloads on its own, so an exception in one is logged and the remaining tables
        // still reload.
        for (int i = 0; i < m_List_Fragment.size(); i++) {
            try {
                Fragment_DeviceList_Table fragment = (Fragment_DeviceList_Table) m_List_Fragment.get(i);
                fragment.ReLoadDeviceList();     // 重新加载当前页的设备列表
            } catch (Exception ex) {
                Log.e(Tag, "ReLoadDeviceList: " + ex.toString());
            }
        }
    }

    // 消息分发处理 HandleAddNewDevice
    private void HandleAddNewDevice(String DeviceSN) {
        AddNewDevice(DeviceSN);
    }

    // 修改部门List
    private void HandleReLoadDeptNameInforResponse(DeptNameInforResponse DeptNameInforResponse) {
        m_DeptNameInforResponse = DeptNameInforResponse;
    }

    /**
     * 弹出标签页选择列表
     */
    public void OnIV_BtnMore() {
        // With no tab names there is nothing to list, so no popup is shown.
        if (m_List_TabName == null || m_List_TabName.isEmpty()) {
            return;
        }
        // The popup is built once and reused; picking an entry dismisses it and moves to that tab
        // through setCurrentItem.
        if (m_SPopView_TabName == null) {
            m_SPopView_TabName = new SelectionPopView(getActivity(), m_List_TabName);
            m_SPopView_TabName.setOnListItemClickListener(new SelectionPopView.OnListItemClickListener() {
                @Override
                public void onListItemClick(String Value, int Position) {
                    m_SPopView_TabName.dismiss();
                    setCurrentItem(Position);
                }

                @Override
                public void onLabel_NullClick(String Value) {
                    m_SPopView_TabName.dismiss();
                    Log.e("SelectionPopView", Value);
                }
            });
        }
        // Turns the arrow 180 degrees while the popup is open; the dismiss listener below turns it
        // back to 0.
        IV_BtnMore.animate().rotation(180).setDuration(200).start();

        // The popup fills the root height left after the toolbar and MyRLayout, for example 1800 -
        // 150 - 120 = 1530 px.
        int PopViewHeight = MyLLayout_All.getHeight() - MyToolbar.getHeight() - MyRLayout.getHeight();
        m_SPopView_TabName.SetHeight(PopViewHeight);
        // Highlights the currently selected tab in the list.
        m_SPopView_TabName.SetCurIndex(MyTabLayout.getSelectedTabPosition());
        m_SPopView_TabName.showAsDropDown(MyTabLayout);
        // Set again on every show, which replaces the previous dismiss listener.
        m_SPopView_TabName.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                IV_BtnMore.animate().rotation(0).setDuration(200).start();
            }
        });
    }

    /**
     * 新增设备
     */
    public void OnMenu_Add() {
        // Opens the add screen with the fixed serial "Necly" instead of one taken from a lookup.
        AddNewDevice("Necly");
    }

    /**
     * 清除所有报警信息
     */
    public void OnMenu_Clean() {
        // Confirmation dialog: the left button only dismisses it, and the right button dismisses
        // it and then runs CleanAllAlarm.
        final NormalDialog dialog = new NormalDialog(m_Context);
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content("确定要清除该页所有报警信息么？")
                .contentGravity(Gravity.CENTER)
                .contentTextSize(16)
                .contentTextColor(m_Context.getResources().getColor(R.color.textColorBlack))
                .btnText("取消", "确定")
                .btnTextSize(15, 15)
                .btnTextColor(m_Context.getResources().getColor(R.color.textColorBlack), m_Context.getResources().getColor(R.color.colorMyOrange))
                .widthScale(0.75f)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        CleanAllAlarm();
                    }
                });
    }

    /**
     * 检索设备
     */
    public void OnMenu_Search() {
        // The dialog opens with the last confirmed filter. OK with IsOk true stores the returned
        // filter and starts a search; OK with IsOk false, or Cancel, only dismisses.
        SettingView_DeviceInforFilter settingViewDeviceInforFilter = new SettingView_DeviceInforFilter(m_Context);
        settingViewDeviceInforFilter.SetTitle("设备检索");
        settingViewDeviceInforFilter.SetDeviceInforFilter(m_DeviceInforFilter);
        settingViewDeviceInforFilter.RefreshViewData();
        settingViewDeviceInforFilter.setOnListener_SettingView_DeviceInforFilter(new SettingView_DeviceInforFilter.OnListener_SettingView_DeviceInforFilter() {
            @Override
            public void onBtnClick_BtnOK(boolean IsOk, DeviceInforFilter deviceInforFilter) {
                if (!IsOk) {
                    m_Dialog_DeviceInforFilter.dismiss();
                    return;
                }
                m_DeviceInforFilter = deviceInforFilter;
                SearchDeviceList(deviceInforFilter);
                m_Dialog_DeviceInforFilter.dismiss();
            }

            @Override
            public void onBtnClick_BtnCancel() {
                m_Dialog_DeviceInforFilter.dismiss();
            }
        });

        AlertDialog.Builder m_MyDialog = new AlertDialog.Builder(m_Context);
        m_MyDialog.setView(settingViewDeviceInforFilter);
        // The listener callbacks use this field, which is assigned before show(), so it is set by
        // the time a button can be pressed.
        m_Dialog_DeviceInforFilter = m_MyDialog.create();
        m_Dialog_DeviceInforFilter.show();
        // Width is four fifths of the screen using integer division, for example 1080 / 5 * 4 =
        // 864. The transparent window background leaves only the view's own background visible.
        m_Dialog_DeviceInforFilter.getWindow().setLayout(Utils.getScreenWidth(m_Context) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        m_Dialog_DeviceInforFilter.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // 清除当前页所有设备的报警信息
    private void CleanAllAlarm() {
        // Only the currently selected tab's table is cleared. IDs are collected only from devices
        // whose alarm flag equals 1; for flags 1, 0 and null, only the first device's id is sent.
        int Index = MyTabLayout.getSelectedTabPosition();
        Fragment_DeviceList_Table fragment = (Fragment_DeviceList_Table) m_List_Fragment.get(Index);
        List<DeviceInfor> list_DeviceInfor = fragment.getList_DeviceInfor();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list_DeviceInfor.size(); i++) {
            if (list_DeviceInfor.get(i).getIsAlarm() != null && list_DeviceInfor.get(i).getIsAlarm().equals(1)) {
                ids.add(list_DeviceInfor.get(i).getId());
            }
        }

        // When no device is alarming, a toast is shown and no request is made, so the loading
        // dialog never starts.
        if (ids.size() < 1) {
            MyToast.ShowMsg("没有报警信息需要清除！", 2);
            return;
        }

        String[] IdArr = ids.toArray(new String[ids.size()]);
        // The indicator stays up until the m_CleanAlarmPresenter callback stops it.
        m_LoadingDialog.StartShow();
        m_CleanAlarmPresenter.CleanAllAlarm(IdArr);
    }

    /**
     * 检索设备列表
     */
    public void SearchDeviceList(DeviceInforFilter deviceInforFilter) {
        // Switches to the search tab first. After 500 ms on a Timer thread, the filter is posted
        // through myHandler, and the timer cancels itself after that single run.
        setCurrentItem(3);

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                DoHandle_SearchDeviceList(deviceInforFilter);
                timer.cancel();
            }
        }, 500);
    }

    /**
     * Passes the current user, the serial and the cached department response, which is null if the
     * department query has not yet succeeded.
     */
    private void AddNewDevice(String DeviceSN) {
        Intent intent = new Intent(m_Context, DeviceAddActivity.class);
        intent.putExtra("UserInfor", m_CurUser);
        intent.putExtra("DeviceSN", DeviceSN);
        intent.putExtra("DeptNameInforResponse", m_DeptNameInforResponse);
        startActivity(intent);
    }

    /**
     * Message.what codes that handleMessage switches on.
     */
    private static final int MessageType_SearchDeviceList = 1000;
    private static final int MessageType_QueryDeptNameInforList = 1001;
    /**
     * Built by the no-argument Handler constructor during field initialisation, so it is bound to
     * the Looper of the thread that constructs the fragment.
     */
    private MyHandler myHandler = new MyHandler();
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Dispatches on msg.what; any other code is ignored.
            Bundle Msg_Data = msg.getData();
            int MsgType = msg.what;
            switch (MsgType) {
                case MessageType_SearchDeviceList:
                    // Reads the filter back under the same "DeviceInforFilter" key that
                    // DoHandle_SearchDeviceList uses to store it.
                    DeviceInforFilter Msg_DeviceInforFilter = (DeviceInforFilter) Msg_Data.getSerializable("DeviceInforFilter");
                    Handle_SearchDeviceList(Msg_DeviceInforFilter);
                    break;
                case MessageType_QueryDeptNameInforList:
                    HandleQueryDeptNameInforList();
                    break;
            }
        }
    }

    /**
     * 消息分发函数：执行设备检索操作
     */
    private void DoHandle_SearchDeviceList(DeviceInforFilter deviceInforFilter) {
        // Wraps the filter in a Message so the search runs on myHandler's thread rather than the
        // Timer thread that calls this method.
        Message msg = new Message();
        msg.what = MessageType_SearchDeviceList;
        Bundle data = new Bundle();
        data.clear();
        data.putSerializable("DeviceInforFilter", deviceInforFilter);
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    private void DoHandleQueryDeptNameInforList() {
        // Carries no data; only the what code matters to handleMessage.
        Message msg = new Message();
        msg.what = MessageType_QueryDeptNameInforList;
        Bundle data = new Bundle();
        data.clear();
        msg.setData(data);
        myHandler.sendMessage(msg);
    }

    /**
     * 消息处理函数：执行设备检索操作
     */
    private void Handle_SearchDeviceList(DeviceInforFilter deviceInforFilter) {
        // Searches always go to the page at index 3, which setCurrentItem(3) in SearchDeviceList
        // selects beforehand.
        Fragment_DeviceList_Table Fragment = (Fragment_DeviceList_Table) m_List_Fragment.get(3);
        Fragment.SearchDeviceList(deviceInforFilter);
    }

    /**
     * 消息处理函数：查询部门列表
     */
    private void HandleQueryDeptNameInforList() {
        // The result is handled by the m_DeptNameInforPresenter callback, which caches it on a
        // success code.
        m_DeptNameInforPresenter.QueryDeptNameInforList();
    }

    @Override
    public boolean onBackPressed() {
        try {
            Log.e(Tag, "----------->>>>>>: onBackPressed");
            return false;
        } catch (Exception ex) {
            Log.e(Tag, "----------->>>>>>: " + ex.toString());
            return false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the serial-lookup presenter is stopped here.
        m_DeviceListPresenter.Stop();
        Log.e(this.GetFragmentName(), "------------->>>>> m_DeviceListPresenter.Stop()");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView; the tab listener is then removed only if the
        // view was found.
        EventBus.getDefault().unregister(this);

        if (MyTabLayout != null) {
            MyTabLayout.removeOnTabSelectedListener(TabSelectedListener);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.IV_BtnMore) {
            OnIV_BtnMore();
        }
    }

    /**
     * Delivered on the main thread. Only events with target Event.Target_DeviceList are handled;
     * any other target or type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event MyEvent) {
        /**
         * 监听当前Fragment发送的消息
         */
        if (MyEvent.m_Target == Event.Target_DeviceList) {
            // Query_SN starts a serial lookup, ReLoad refreshes every table, and Login refreshes
            // both the departments and the tables.
            if (MyEvent.m_Type == Event.Type_DeviceList_Query_SN) {
                // Must carry the serial under the key "DeviceSN".
                HandleQuerySN(MyEvent.m_Bundle.getString("DeviceSN"));
            } else if (MyEvent.m_Type == Event.Type_DeviceList_ReLoad) {
                HandleReLoadDeviceList();
            }
            // 重新查询部门列表并刷新设备列表
            else if (MyEvent.m_Type == Event.Type_Login) {
                // Posting through myHandler defers the department query to a later main-loop pass,
                // while the tables start reloading immediately.
                DoHandleQueryDeptNameInforList();
                HandleReLoadDeviceList();
            }
        }
    }

}
