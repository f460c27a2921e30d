/*
 * Shows one device's data in four tab pages (a chart, a table, a map and an info page) and sends
 * commands to that device. The device arrives serialized in the launching intent. Data is fetched
 * through DeviceDataPresenter, either page by page or within a filtered date range, and every page
 * is merged into one list that the chart and table fragments share. Edits made on the info page
 * are saved through DeviceInforPresenter, with m_CMDType recording which command is in flight so
 * that its single callback knows what to refresh. After a save, refreshes are queued through a
 * Handler, and EventBus brings refresh and load-more requests in and sends saved device info out
 * to the device list table.
 */
package com.garrotia.zcpf.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Adapter.Adapter_DeviceList;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.CmdExecuteResult;
import com.garrotia.zcpf.DataModel.DeviceData;
import com.garrotia.zcpf.DataModel.DeviceDataFilter;
import com.garrotia.zcpf.DataModel.DeviceDataListResponse;
import com.garrotia.zcpf.DataModel.DeviceDataParam;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforDetailsResponse;
import com.garrotia.zcpf.DataModel.DeviceParam;
import com.garrotia.zcpf.DataModel.Event;
import com.garrotia.zcpf.Dialog.LoadingDialog;
import com.garrotia.zcpf.Fragment.Fragment_Basic;
import com.garrotia.zcpf.Fragment.Fragment_DeviceData_Chart;
import com.garrotia.zcpf.Fragment.Fragment_DeviceData_Infor;
import com.garrotia.zcpf.Fragment.Fragment_DeviceData_Map;
import com.garrotia.zcpf.Fragment.Fragment_DeviceData_Table;
import com.garrotia.zcpf.Presenter.DeviceDataPresenter;
import com.garrotia.zcpf.Presenter.DeviceInforPresenter;
import com.garrotia.zcpf.Presenter.IView;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;
import com.garrotia.zcpf.View.SelectionPopView;
import com.garrotia.zcpf.View.SettingView_DeviceDataFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener only for IV_BtnMore. Menu items, tabs and dialogs each use their own
 * anonymous listeners.
 */
public class DeviceDataActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    String Tag = "DeviceDataActivity";

    private LinearLayout MyLLayout_All;
    private Toolbar MyToolbar;
    private TextView MyLabel_Title;
    private ImageView IV_BtnMore;
    private RelativeLayout MyRLayout;
    private TabLayout MyTabLayout;
    private ViewPager2 MyViewPager;

    private TabLayoutMediator m_Mediator;
    private Adapter_DeviceList MyAdapter;

    private Context m_Context;

    private List<String> m_List_TabName;
    private List<Fragment_Basic> m_List_Fragment;

    private Necly_Toast MyToast;
    private LoadingDialog m_LoadingDialog;

    private SharedPreferences m_SharedPref;
    private SharedPreferences.Editor m_SharedPrefEditor;

    /**
     * The device whose data is shown, read from the intent extra "DeviceInfor". Its id is put on
     * every query filter and command, and InitData dereferences it, so the extra must be present.
     */
    private DeviceInfor m_DeviceInfor;
    private DeviceDataParam m_DeviceDataParam;
    /**
     * The merged rows of all pages loaded so far. The chart and table fragments receive this same
     * list after every successful load.
     */
    private List<DeviceData> m_List_DeviceData;

    private SelectionPopView m_SPopView_TabName;
    private AlertDialog m_Dialog_DeviceDataFilter;

    /**
     * Set after each successful load by comparing the merged row count with the server total.
     * LoadMoreData stops early while it is true.
     */
    private boolean m_IsNoMoreData;
    /**
     * Becomes true the first time a date-range query is sent and is never set back to false here.
     * From then on, refresh and load more use the date-range query.
     */
    private boolean m_HasDataFiltered;
    private String m_StartDateStr;
    private String m_EndDateStr;
    /**
     * The page most recently requested. A value of 1 tells AddDeviceData to replace the list
     * instead of appending to it.
     */
    private int m_CurPageNumber;
    /**
     * Set to 20 by InitData, then overwritten by the stored "PageSize" preference, and changed
     * again by the filter dialog. onStop writes it back to the preferences.
     */
    private int m_PageSize;
    /**
     * The query filter sent with every data request. It always carries this device's id as the
     * equipment id.
     */
    DeviceDataFilter  m_DeviceDataFilter;

    private DeviceDataPresenter m_DeviceDataPresenter;
    private DeviceInforPresenter m_DeviceInforPresenter;
    public static int DefaultDateRange = 2;//设置数据过滤时，默认显示的起始日期距离当前日期的天数差

    /**
     * Left at the int default of 0, so it differs from the other command codes (1, 2, 3 and 10).
     */
    public static int CMDType_Null;
    public static int CMDType_RestoreFactory = 1;
    public static int CMDType_UpdateDeviceParam = 2;
    public static int CMDType_UpdateDeviceInfor = 3;
    public static int CMDType_UpdateDeviceInforAndParam = 10;

    /**
     * Set just before a command is sent and read by the DeviceInforPresenter callback to choose
     * its follow-up. It goes back to CMDType_Null once the command chain ends, whether it
     * succeeded or failed.
     */
    private int m_CMDType = CMDType_Null;

    /**
     * Message codes for MyHandler. Each one matches a DoHandle_ sender with a Handle_ receiver.
     */
    public static final int MessageType_Refresh_ToolbarText = 1100;
    public static final int MessageType_Refresh_DIDR = 1101;
    public static final int MessageType_Refresh_DeviceList_Table = 1102;

    /**
     * Built through the no-argument Handler constructor while the activity is being created, so it
     * takes the Looper of that thread. Each message is handled there after the callback that
     * posted it has returned.
     */
    private MyHandler myHandler = new MyHandler();
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            Bundle m_Bundle = msg.getData();
            switch(msg.what){
                case MessageType_Refresh_ToolbarText:
                    Handle_Refresh_ToolbarText(m_Bundle.getString("Msg"));
                    break;
                case MessageType_Refresh_DIDR:
                    Handle_Refresh_DIDR();
                    break;
                case MessageType_Refresh_DeviceList_Table:
                    // The DeviceInfor travels through the Bundle as a Serializable and is cast
                    // back on arrival.
                    Handle_Refresh_DeviceList_Table((DeviceInfor) m_Bundle.getSerializable("DeviceInfor"));
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_data);

        // Registered here and unregistered in onDestroy, so onEvent can receive events for as long
        // as the activity exists.
        EventBus.getDefault().register(this);

        // This must come before InitData, which reads the device id to build m_DeviceDataFilter.
        m_DeviceInfor = (DeviceInfor) getIntent().getSerializableExtra("DeviceInfor");

        InitObj();
        InitView();
        InitEvent();
        InitData();

        // This runs after InitData so that the stored page size replaces the default of 20 rather
        // than the other way round.
        InitSharedPref();
        InitLoadingDialog();

        InitToolbar();
        SetToolbarText(m_DeviceInfor.getName());

        // The tab names must exist first, because InitTab, InitList_Fragment and the mediator all
        // index into m_List_TabName.
        InitTab();
        InitList_Fragment();
        InitViewPager();

        // The presenters have to exist before the first GetDeviceData call below, which uses
        // m_DeviceDataPresenter.
        InitPresenter();

        // The first load asks for page 1 without a date range, using the stored page size. No
        // loading dialog is started for it.
        GetDeviceData(1, m_PageSize);
    }

    private void InitObj() {
        m_Context = this;
        MyToast = new Necly_Toast(this);
    }

    private void InitView() {
        MyLLayout_All = findViewById(R.id.MyLLayout_All);
        MyToolbar = findViewById(R.id.MyToolbar);
        MyLabel_Title = findViewById(R.id.MyLabel_Title);
        MyRLayout = findViewById(R.id.MyRLayout);
        MyTabLayout = findViewById(R.id.MyTabLayout);
        IV_BtnMore = findViewById(R.id.IV_BtnMore);
        MyViewPager = findViewById(R.id.MyViewPager);
    }

    private void InitEvent() {
        IV_BtnMore.setOnClickListener(this);
    }

    private void InitData() {
        m_List_TabName = new ArrayList<>();
        m_List_TabName.add("曲线图形");
        m_List_TabName.add("数据列表");
        m_List_TabName.add("地图信息");
        m_List_TabName.add("设备信息");

        m_List_DeviceData = new ArrayList<>();
        m_IsNoMoreData = false;
        m_HasDataFiltered = false;

        Calendar m_Calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1. %02d pads with zeros, so month 3 and day 5
        // become "03-05".
        m_EndDateStr  = String.format(MainActivity.MyLocale_EN, "%d-%02d-%02d",
                m_Calendar.get(Calendar.YEAR), m_Calendar.get(Calendar.MONTH) + 1, m_Calendar.get(Calendar.DAY_OF_MONTH));
        // Moves the same calendar back DefaultDateRange days. Calendar handles crossing a month or
        // year boundary, so a date two days before the 1st lands on the correct day of the
        // previous month.
        m_Calendar.add(Calendar.DATE, DefaultDateRange * (-1));
        m_StartDateStr = String.format(MainActivity.MyLocale_EN, "%d-%02d-%02d",
                m_Calendar.get(Calendar.YEAR), m_Calendar.get(Calendar.MONTH) + 1, m_Calendar.get(Calendar.DAY_OF_MONTH));

        m_CurPageNumber = 1;
        m_PageSize = 20;

        m_DeviceDataFilter = new DeviceDataFilter();
        m_DeviceDataFilter.setEquipmentId(m_DeviceInfor.getId());
    }

    private void InitLoadingDialog() {
        m_LoadingDialog = LoadingDialog.getInstance(m_Context);
        // Indicator index 23 and the 88 by 88 size are passed to LoadingDialog as they stand.
        // Because LoadingDialog is obtained through getInstance, these settings go on that shared
        // object.
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(m_Context.getResources().getColor(R.color.BlueAccent));
        m_LoadingDialog.SetIndicatorSize(88, 88);
    }

    private void InitToolbar() {
        getWindow().setStatusBarColor(Utils.getColor(m_Context));
        MyToolbar.setBackgroundColor(Utils.getColor(m_Context));
        MyToolbar.inflateMenu(R.menu.menu_device_data);
        // The back arrow in the navigation slot closes the activity with finish().
        MyToolbar.setNavigationIcon(R.drawable.ic_menu_back_arrow_24dp);
        MyToolbar.setContentInsetStartWithNavigation(0);
        MyToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Log.e(Tag, "----------->>>>>>: R.id.home");
            }
        });

        MyToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int i = item.getItemId();
                if(i == R.id.Menu_Filter){
                    OnMenu_Filter();
                    Log.e(Tag, "----------->>>>>>: R.id.Menu_Filter");
                    return true;
                }
                else if(i == R.id.Menu_Refresh){
                    OnMenu_Refresh();
                    Log.e(Tag, "----------->>>>>>: R.id.Menu_Refresh");
                    return true;
                }
                else if(i == R.id.Menu_LoadMore){
                    OnMenu_LoadMore();
                    Log.e(Tag, "----------->>>>>>: R.id.Menu_LoadMore");
                    return true;
                }
                else if(i == R.id.Menu_RestoreFactory){
                    OnMenu_RestoreFactory();
                    Log.e(Tag, "----------->>>>>>: R.id.Menu_RestoreFactory");
                    return true;
                }
                else if(i == R.id.Menu_Save){
                    OnMenu_Save();
                    Log.e(Tag, "----------->>>>>>: R.id.Menu_Save");
                    return true;
                }
                return false;
            }
        });

        // A TextView only scrolls as a marquee when it is single-line and selected, so long device
        // names scroll instead of being cut off.
        MyLabel_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        MyLabel_Title.setSingleLine(true);
        MyLabel_Title.setSelected(true);
        MyLabel_Title.setFocusable(true);
        MyLabel_Title.setFocusableInTouchMode(true);
    }

    private void SetToolbarText(String m_Text){
        MyLabel_Title.setText(m_Text);
    }

    private void InitTab() {
        for(String item:m_List_TabName){
            MyTabLayout.addTab(MyTabLayout.newTab().setText(item));
        }
        MyTabLayout.addOnTabSelectedListener(TabSelectedListener);
    }

    /**
     * The fragment order must match the tab names. Other code casts by position: 0 to the chart, 1
     * to the table and 3 to the info page.
     */
    private void InitList_Fragment() {
        m_List_Fragment  = new ArrayList<>();
        Fragment_DeviceData_Chart f0 = new Fragment_DeviceData_Chart();
        f0.SetFragmentName(m_List_TabName.get(0));
        m_List_Fragment.add(f0);

        Fragment_DeviceData_Table f1 = new Fragment_DeviceData_Table();
        f1.SetFragmentName(m_List_TabName.get(1));
        m_List_Fragment.add(f1);

        Fragment_DeviceData_Map f2 = new Fragment_DeviceData_Map();
        f2.SetFragmentName(m_List_TabName.get(2));
        // The map and info pages get the device up front. The chart and table only get rows later,
        // through AddDeviceData.
        f2.SetDeviceInfor(m_DeviceInfor);
        m_List_Fragment.add(f2);

        Fragment_DeviceData_Infor f3 = new Fragment_DeviceData_Infor();
        f3.SetFragmentName(m_List_TabName.get(3));
        f3.SetDeviceInfor(m_DeviceInfor);
        m_List_Fragment.add(f3);
    }

    private void InitViewPager(){
        // Swiping is turned off, so pages change only through tab selection or the IV_BtnMore
        // popup.
        MyViewPager.setOffscreenPageLimit(1);
        MyViewPager.setUserInputEnabled(false);//禁止滑动页面

        MyAdapter = new Adapter_DeviceList(this, m_List_Fragment);
        MyViewPager.setAdapter(MyAdapter);
        MyViewPager.registerOnPageChangeCallback(ChangeCallback_MyViewPager);

        // The mediator links tabs to pager pages by position and takes each tab's title from
        // m_List_TabName at that index.
        m_Mediator = new TabLayoutMediator(MyTabLayout, MyViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(m_List_TabName.get(position));
            }
        });
        m_Mediator.attach();
    }

    /**
     * Each presenter gets an anonymous IView whose onSuccess and onError run the follow-up steps
     * for its requests.
     */
    private void InitPresenter() {
        m_DeviceDataPresenter = new DeviceDataPresenter(m_Context);
        m_DeviceDataPresenter.AttachView(new IView<DeviceDataListResponse>() {
            @Override
            public void onSuccess(DeviceDataListResponse deviceDataListResponse) {
                // The code is compared with MainActivity.ComResult_Code_Success (200). Any other
                // code shows the server message, or a generic one when that is null or empty. The
                // loading dialog stops in both cases.
                if(MainActivity.ComResult_Code_Success == deviceDataListResponse.getCode()){
                    // The total is the server's count across all pages, not the size of this page.
                    int m_Total = deviceDataListResponse.getTotal();

                    AddDeviceData(deviceDataListResponse.getListData());
                    // If the total is 45 and the page size is 20, the merged list reaches 20 after
                    // page 1 and 40 after page 2, so more pages remain. After page 3 it reaches
                    // 45, which is at least 45, so load more stops.
                    if(m_List_DeviceData.size() >= m_Total){
                        m_IsNoMoreData = true;
                    }
                    else{
                        m_IsNoMoreData = false;
                    }
                    // The first message adds the loaded count. A total of 0 only reports that the
                    // total is 0.
                    if(m_Total > 0) {
                        MyToast.ShowMsg("数据加载成功！已加载数：" + m_List_DeviceData.size() + " 数据总数：" + m_Total, 0);
                    }
                    else{
                        MyToast.ShowMsg("数据加载成功！数据总数：" + m_Total, 0);
                        }
                }
                else {
                    // A failed load more gives its page number back, so the next one asks for it
                    // again.
                    if(m_CurPageNumber > 1){
                        m_CurPageNumber--;
                    }
                    if (deviceDataListResponse.getMsg() == null || deviceDataListResponse.getMsg().equals("")) {
                        MyToast.ShowMsg("请求出错，请重新尝试!", 1);
                    } else {
                        MyToast.ShowMsg(deviceDataListResponse.getMsg(), 1);
                    }
                }
                m_LoadingDialog.StopShow();
            }

            @Override
            public void onError(String m_Error) {
                // A transport error also gives back a load-more page number, just as a failure
                // code does, so that the retry asks for the same page.
                if(m_CurPageNumber > 1){
                    m_CurPageNumber--;
                }
                m_LoadingDialog.StopShow();
                MyToast.ShowMsg(m_Error, 1);
            }
        });

        m_DeviceInforPresenter = new DeviceInforPresenter(m_Context);
        m_DeviceInforPresenter.AttachView(new IView<CmdExecuteResult>() {
            // Handles the result of each device command. m_CMDType tells this callback whether it
            // is seeing the first step of a combined save or a single command.
            @Override
            public void onSuccess(CmdExecuteResult m_Result) {
                // A combined save sends the device info first. The parameters are sent only after
                // that step succeeds.
                if(m_CMDType == CMDType_UpdateDeviceInforAndParam) {
                    if (MainActivity.ComResult_Code_Success == m_Result.getCode()) {
                        // Switching to the single-parameter type means the second response falls
                        // into the else branch below. That branch shows the success message, stops
                        // the dialog and resets the type.
                        m_CMDType = CMDType_UpdateDeviceParam;

                        // After a 100 ms delay, the no-argument UpdateDeviceParam reads the edited
                        // parameters from the info fragment again and sends them. The loading
                        // dialog stays on throughout.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                UpdateDeviceParam();
                            }
                        }, 100);

                        // The name shown in the toolbar and in the device list comes from the info
                        // fragment's getDIDR_New() data. Both refreshes are queued on MyHandler,
                        // not run right away.
                        DoHandle_Refresh_ToolbarText(getDIDR_New().getEquipment().getName());
                        DoHandle_Refresh_DIDR();
                        DoHandle_Refresh_DeviceList_Table(getDIDR_New().getEquipment());
                    } else {
                        // If the info step fails, the chain stops there: the parameters are never
                        // sent and the command type is cleared.
                        m_LoadingDialog.StopShow();
                        m_CMDType = CMDType_Null;
                        if (m_Result.getMsg() == null || m_Result.getMsg().equals("")) {
                            MyToast.ShowMsg("请求出错，请重新尝试!", 1);
                        } else {
                            MyToast.ShowMsg(m_Result.getMsg(), 1);
                        }
                    }
                }
                else {
                    if (MainActivity.ComResult_Code_Success == m_Result.getCode()) {
                        MyToast.ShowMsg("指令下发成功！", 2);
                        // Only an info-only save changes the device name, so only that case
                        // refreshes the toolbar title and the device list. Every successful
                        // command reloads the info page.
                        if(m_CMDType == CMDType_UpdateDeviceInfor){
                            DoHandle_Refresh_ToolbarText(getDIDR_New().getEquipment().getName());
                            DoHandle_Refresh_DeviceList_Table(getDIDR_New().getEquipment());
                        }
                        DoHandle_Refresh_DIDR();
                    } else {
                        if (m_Result.getMsg() == null || m_Result.getMsg().equals("")) {
                            MyToast.ShowMsg("请求出错，请重新尝试!", 1);
                        } else {
                            MyToast.ShowMsg(m_Result.getMsg(), 1);
                        }
                    }
                    // This runs whether the command succeeded or failed and ends the chain, so the
                    // next command starts from CMDType_Null.
                    m_LoadingDialog.StopShow();
                    m_CMDType = CMDType_Null;
                }
            }

            @Override
            public void onError(String m_Error) {
                // A transport error at any step, including the second step of a combined save,
                // ends the chain the same way.
                m_LoadingDialog.StopShow();
                m_CMDType = CMDType_Null;
                MyToast.ShowMsg(m_Error, 1);
            }
        });
    }

    /**
     * The page number is recorded before the request is sent, so the callback can tell a first
     * page from a later one.
     */
    private void GetDeviceData(int m_PageNumber, int m_PageSize){
        m_CurPageNumber = m_PageNumber;
        m_DeviceDataPresenter.GetDeviceData(m_DeviceDataFilter, m_PageNumber, m_PageSize);
    }

    /**
     * Sending a date-range query marks the activity as filtered. RefreshData and LoadMoreData then
     * keep using the stored start and end dates.
     */
    private void GetDeviceData(String m_StartDateStr, String m_EndDateStr, int m_PageNumber, int m_PageSize){
        m_CurPageNumber = m_PageNumber;
        m_HasDataFiltered = true;
        m_DeviceDataPresenter.GetDeviceData(m_StartDateStr, m_EndDateStr, m_DeviceDataFilter, m_PageNumber, m_PageSize);
    }

    /**
     * Page 1 replaces the merged rows and any later page appends to them. The chart and table are
     * then handed the updated list.
     */
    private void AddDeviceData(List<DeviceData> m_List){
        if (m_CurPageNumber == 1) {
            m_List_DeviceData.clear();
        }
        m_List_DeviceData.addAll(m_List);
        ((Fragment_DeviceData_Chart)m_List_Fragment.get(0)).SetDeviceDataList(m_List_DeviceData);
        ((Fragment_DeviceData_Table)m_List_Fragment.get(1)).SetDeviceDataList(m_List_DeviceData);
    }

    private ViewPager2.OnPageChangeCallback ChangeCallback_MyViewPager = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            int m_TabsCount = MyTabLayout.getTabCount(); //获取tab 数量
            for (int i = 0; i < m_TabsCount; i++){
                TabLayout.Tab m_Tab = MyTabLayout.getTabAt(i);
            }
        }
    };

    /**
     * Selecting a tab moves the pager to that page and shows only the menu items that apply there.
     * Data tabs 0 and 1 show filter, refresh and load more, tab 2 shows nothing, and tab 3 shows
     * restore and save.
     */
    private TabLayout.OnTabSelectedListener TabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            MyViewPager.setCurrentItem(tab.getPosition(),true);

            if (tab.getPosition() == 0 || tab.getPosition() == 1){
                MyToolbar.getMenu().findItem(R.id.Menu_Filter).setVisible(true);
                MyToolbar.getMenu().findItem(R.id.Menu_Refresh).setVisible(true);
                MyToolbar.getMenu().findItem(R.id.Menu_LoadMore).setVisible(true);
                MyToolbar.getMenu().findItem(R.id.Menu_RestoreFactory).setVisible(false);
                MyToolbar.getMenu().findItem(R.id.Menu_Save).setVisible(false);
            }
            else if (tab.getPosition() == 2){
                MyToolbar.getMenu().findItem(R.id.Menu_Filter).setVisible(false);
                MyToolbar.getMenu().findItem(R.id.Menu_Refresh).setVisible(false);
                MyToolbar.getMenu().findItem(R.id.Menu_LoadMore).setVisible(false);
                MyToolbar.getMenu().findItem(R.id.Menu_RestoreFactory).setVisible(false);
                MyToolbar.getMenu().findItem(R.id.Menu_Save).setVisible(false);
            }
            else if (tab.getPosition() == 3){
                MyToolbar.getMenu().findItem(R.id.Menu_Filter).setVisible(false);
                MyToolbar.getMenu().findItem(R.id.Menu_Refresh).setVisible(false);
                MyToolbar.getMenu().findItem(R.id.Menu_LoadMore).setVisible(false);
                MyToolbar.getMenu().findItem(R.id.Menu_RestoreFactory).setVisible(true);
                MyToolbar.getMenu().findItem(R.id.Menu_Save).setVisible(true);
            }
            Log.e(Tag, "----------->>>>>>Index: " + tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Page size is read from the private preferences file named
     * MyApplication.SharedPrefName_DeviceDataParam, with 20 as the default. The editor is kept so
     * that onStop can write to it.
     */
    private void InitSharedPref(){
        m_SharedPref = getSharedPreferences(MyApplication.SharedPrefName_DeviceDataParam, DeviceDataActivity.MODE_PRIVATE);
        m_SharedPrefEditor = m_SharedPref.edit();
        m_PageSize = m_SharedPref.getInt("PageSize", 20);
    }

    /**
     * Opens a dropdown list of the tab names below the tab bar. Picking an entry switches the
     * pager, and the TabLayoutMediator moves the tab selection to match.
     */
    public void OnIV_BtnMore(){
        if(m_List_TabName == null || m_List_TabName.isEmpty())
            return;
        // The popup is created once and reused, so its item listener is attached only on the first
        // open.
        if(m_SPopView_TabName == null) {
            m_SPopView_TabName = new SelectionPopView(m_Context, m_List_TabName);
            m_SPopView_TabName.setOnListItemClickListener(new SelectionPopView.OnListItemClickListener() {
                @Override
                public void onListItemClick(String m_SelectionName, int m_Index) {
                    m_SPopView_TabName.dismiss();
                    MyViewPager.setCurrentItem(m_Index, true);
                }

                @Override
                public void onLabel_NullClick(String m_Temp) {
                    m_SPopView_TabName.dismiss();
                    Log.e("SelectionPopView", m_Temp);
                }
            });
        }
        // The more button turns 180 degrees while the popup is open and turns back in the dismiss
        // listener below.
        IV_BtnMore.animate().rotation(180).setDuration(200L).start();

        // The popup fills the space below the toolbar and the tab bar. For example, a total height
        // of 2000 px, a toolbar of 150 px and a tab bar row of 120 px give a popup of 1730 px.
        int m_Height = MyLLayout_All.getHeight() - MyToolbar.getHeight() - MyRLayout.getHeight();
        m_SPopView_TabName.SetHeight(m_Height);
        // The entry for the current tab is marked before the popup is shown.
        m_SPopView_TabName.SetCurIndex(MyTabLayout.getSelectedTabPosition());
        m_SPopView_TabName.showAsDropDown(MyTabLayout);
        m_SPopView_TabName.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                IV_BtnMore.animate().rotation(0).setDuration(200L).start();
            }
        });
    }

    /**
     * Builds a new filter view every time, preloaded with the current dates, filter and page size,
     * and shows it in an AlertDialog.
     */
    private void OnMenu_Filter(){
        SettingView_DeviceDataFilter m_DDFView = new SettingView_DeviceDataFilter(m_Context);
        m_DDFView.SetTitle("数据筛选");
        m_DDFView.SetDateRange(m_StartDateStr, m_EndDateStr);
        m_DDFView.SetDeviceDataFilter(m_DeviceDataFilter);
        m_DDFView.SetPageSize(m_PageSize);
        m_DDFView.RefreshViewData();
        m_DDFView.setOnListener_SettingView_DeviceDataFilter(new SettingView_DeviceDataFilter.OnListener_SettingView_DeviceDataFilter() {
            @Override
            public void onBtnClick_BtnOK(boolean m_IsReset, String m_StartDateStr, String m_EndDateStr, DeviceDataFilter m_DeviceDataFilter, int m_PageSize) {
                // If the dialog reports no reset and a date-range query has already been sent, the
                // dialog just closes. The current dates, filter and page size stay as they are.
                if(!m_IsReset && m_HasDataFiltered == true)
                {
                    m_Dialog_DeviceDataFilter.dismiss();
                    return;
                }
                DeviceDataActivity.this.m_StartDateStr = m_StartDateStr;
                DeviceDataActivity.this.m_EndDateStr = m_EndDateStr;
                DeviceDataActivity.this.m_DeviceDataFilter = m_DeviceDataFilter;
                // The device id is set again on the filter returned by the dialog, so the query
                // stays limited to this device whatever that object carried.
                DeviceDataActivity.this.m_DeviceDataFilter.setEquipmentId(m_DeviceInfor.getId());

                DeviceDataActivity.this.m_PageSize = m_PageSize;

                // A new filter always starts again from page 1, and AddDeviceData then replaces
                // the rows.
                GetDeviceData(m_StartDateStr, m_EndDateStr, 1, m_PageSize);
                m_Dialog_DeviceDataFilter.dismiss();
            }

            @Override
            public void onBtnClick_BtnCancel() {
                m_Dialog_DeviceDataFilter.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
        builder.setView(m_DDFView);
        m_Dialog_DeviceDataFilter = builder.create();
        m_Dialog_DeviceDataFilter.show();
        // The width is 4/5 of the screen in integer steps. For example, 1082 / 5 = 216, and 216 *
        // 4 = 864.
        m_Dialog_DeviceDataFilter.getWindow().setLayout(Utils.getScreenWidth(m_Context) /5 * 4,  WindowManager.LayoutParams.WRAP_CONTENT);
        m_Dialog_DeviceDataFilter.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void OnMenu_Refresh(){
        RefreshData();
    }

    private void OnMenu_LoadMore(){
        LoadMoreData();
    }

    private void OnMenu_RestoreFactory(){
        // Asks for confirmation first. Only the right-hand button sends the restore command.
        final NormalDialog dialog = new NormalDialog(m_Context);
        dialog.isTitleShow(false)
                .cornerRadius( 5 )
                .content("确定要恢复出厂参数？")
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
                new OnBtnClickL() {//左
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {//右
                    @Override
                    public void onBtnClick() {
                        RestoreFactory();
                        dialog.dismiss();
                    }
                });
    }

    private void OnMenu_Save(){
        UpdateParam();
    }

    /**
     * Reloads from page 1 with whichever query is in effect: unfiltered, or filtered by date range
     * after the filter dialog has been used.
     */
    private void RefreshData(){
        m_LoadingDialog.StartShow();
        if(m_HasDataFiltered == false) {
            GetDeviceData(1, m_PageSize);
        } else{
            GetDeviceData(m_StartDateStr, m_EndDateStr,1, m_PageSize);
        }
    }

    /**
     * Nothing is requested once m_IsNoMoreData is set. Otherwise the page number moves forward
     * before the request is sent.
     */
    private void LoadMoreData(){
        if(m_IsNoMoreData){
            MyToast.ShowMsg("没有更多的数据了...", 0);
            return;
        }
        m_LoadingDialog.StartShow();

        // If the request fails, the presenter callbacks decrement this number again, so it does
        // not stay ahead of the pages actually loaded.
        m_CurPageNumber++;
        if(m_HasDataFiltered == false) {
            GetDeviceData(m_CurPageNumber, m_PageSize);
        } else{
            GetDeviceData(m_StartDateStr, m_EndDateStr, m_CurPageNumber, m_PageSize);
        }
    }

    /**
     * Sends the restore-to-factory command for this device with the flag set to 1. The type is
     * recorded before the call so the callback can handle the result.
     */
    private void RestoreFactory(){
        m_LoadingDialog.StartShow();
        DeviceParam m_Param = new DeviceParam();
        m_Param.setEquipmentId(m_DeviceInfor.getId());
        m_Param.setRestoreFactorySettings(1);

        m_CMDType = CMDType_RestoreFactory;

        m_DeviceInforPresenter.RestoreFactory(m_Param);
    }

    /**
     * Collects the edits from the info fragment and picks the command to send. It sends device
     * info only, parameters only, or both in a chain that begins with the info.
     */
    private void UpdateParam(){
        Fragment_DeviceData_Infor m_DDI = (Fragment_DeviceData_Infor) m_List_Fragment.get(3);
        // The edited equipment gets this activity's device id, so the save applies to the device
        // that is shown.
        DeviceInfor m_DeviceInfor = m_DDI.getDIDR_Changed().getEquipment();
        m_DeviceInfor.setId(DeviceDataActivity.this.m_DeviceInfor.getId());

        DeviceParam m_DeviceParam = m_DDI.getDIDR_Changed().getParams();
        // setNullToUselessParam is called before the emptiness check below, so what it changes
        // affects whether parameters count as edited.
        m_DeviceParam.setNullToUselessParam();
        m_DeviceParam.setEquipmentId(DeviceDataActivity.this.m_DeviceInfor.getId());

        // When neither part has any value set, a message is shown and no loading dialog is
        // started.
        if(m_DeviceInfor.IsAllParamNull() && m_DeviceParam.IsAllParamNull()){
            MyToast.ShowMsg("没有参数需要修改！", 2);
            return;
        }

        m_LoadingDialog.StartShow();

        if(m_DeviceInfor.IsAllParamNull() || m_DeviceParam.IsAllParamNull()){
            if(!m_DeviceInfor.IsAllParamNull()){
                m_CMDType = CMDType_UpdateDeviceInfor;
                UpdateDeviceInfor(m_DeviceInfor);
            } else if(!m_DeviceParam.IsAllParamNull()) {
                m_CMDType = CMDType_UpdateDeviceParam;
                UpdateDeviceParam(m_DeviceParam);
            }
        }else{
            // Both parts were changed. The info step goes first, and the callback sends the
            // parameters after it succeeds.
            m_CMDType = CMDType_UpdateDeviceInforAndParam;
            UpdateDeviceInfor(m_DeviceInfor);
        }
    }

    /**
     * The no-argument form rebuilds the edited equipment from the info fragment with this device's
     * id, then hands it to the one-argument form.
     */
    private void UpdateDeviceInfor(){
        Fragment_DeviceData_Infor m_DDI = (Fragment_DeviceData_Infor) m_List_Fragment.get(3);
        DeviceInfor m_DeviceInfor = m_DDI.getDIDR_Changed().getEquipment();
        m_DeviceInfor.setId(DeviceDataActivity.this.m_DeviceInfor.getId());
        UpdateDeviceInfor(m_DeviceInfor);
    }

    private void UpdateDeviceInfor(DeviceInfor m_DeviceInfor){
        m_DeviceInforPresenter.UpdateDeviceInfor(m_DeviceInfor);
    }

    /**
     * Rereads the edited parameters and applies the same id and setNullToUselessParam steps as
     * UpdateParam. The delayed second step of a combined save calls this form.
     */
    private void UpdateDeviceParam(){
        Fragment_DeviceData_Infor m_DDI = (Fragment_DeviceData_Infor) m_List_Fragment.get(3);
        DeviceParam m_DeviceParam = m_DDI.getDIDR_Changed().getParams();
        m_DeviceParam.setNullToUselessParam();
        m_DeviceParam.setEquipmentId(DeviceDataActivity.this.m_DeviceInfor.getId());
        UpdateDeviceParam(m_DeviceParam);
    }

    private void UpdateDeviceParam(DeviceParam m_DeviceParam){
        m_DeviceInforPresenter.UpdateDeviceParam(m_DeviceParam);
    }

    /**
     * Each of these three getters looks up the info fragment at position 3 and returns one of its
     * detail snapshots.
     */
    private DeviceInforDetailsResponse getDIDR_Changed(){
        Fragment_DeviceData_Infor m_DDI = (Fragment_DeviceData_Infor) m_List_Fragment.get(3);
        return m_DDI.getDIDR_Changed();
    }

    private DeviceInforDetailsResponse getDIDR_Old(){
        Fragment_DeviceData_Infor m_DDI = (Fragment_DeviceData_Infor) m_List_Fragment.get(3);
        return m_DDI.getDIDR_Old();
    }

    private DeviceInforDetailsResponse getDIDR_New(){
        Fragment_DeviceData_Infor m_DDI = (Fragment_DeviceData_Infor) m_List_Fragment.get(3);
        return m_DDI.getDIDR_New();
    }

    /**
     * Each DoHandle_ method wraps its argument in a Bundle and posts it to MyHandler, which later
     * calls the matching Handle_ method.
     */
    private void DoHandle_Refresh_ToolbarText(String m_Msg) {
        Message msg = new Message();
        msg.what = MessageType_Refresh_ToolbarText;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("Msg", m_Msg);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    private void DoHandle_Refresh_DIDR(){
        Message msg = new Message();
        msg.what = MessageType_Refresh_DIDR;
        Bundle bundle = new Bundle();
        bundle.clear();
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    private void DoHandle_Refresh_DeviceList_Table(DeviceInfor m_DeviceInfor){
        Message msg = new Message();
        msg.what = MessageType_Refresh_DeviceList_Table;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putSerializable("DeviceInfor", m_DeviceInfor);
        msg.setData(bundle);
        myHandler.sendMessage(msg);
    }

    private void Handle_Refresh_ToolbarText(String m_Msg) {
        SetToolbarText(m_Msg);
    }

    /**
     * Tells the info fragment to reload its data after a command has succeeded.
     */
    private void Handle_Refresh_DIDR(){
        ((Fragment_DeviceData_Infor)m_List_Fragment.get(3)).LoadData_New();
    }

    /**
     * Passes the saved device on to the device list through EventBus.
     */
    private void Handle_Refresh_DeviceList_Table(DeviceInfor m_DeviceInfor){
        SendEvent(Event.Type_DeviceList_UpdateDeviceInfor, m_DeviceInfor);
    }

    /**
     * Stops the data presenter whenever the activity leaves the screen. The page size is then
     * saved with commit(), which writes synchronously, so it is used on the next launch.
     */
    @Override
    protected void onStop() {
        super.onStop();
        m_DeviceDataPresenter.Stop();

        m_SharedPrefEditor.putInt("PageSize", m_PageSize);
        m_SharedPrefEditor.commit();
        Log.e(Tag, "------------->>>>> m_DeviceDataPresenter.Stop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. After this, onEvent receives nothing more.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view){
        // IV_BtnMore is the only view that registers this activity as its click listener.
        if(view.getId() == R.id.IV_BtnMore){
            OnIV_BtnMore();
        }
    }

    // Event type Type_DeviceList_UpdateDeviceInfor notifies the device list
    // (Target_DeviceList_Table) that a device's info was saved
    private void SendEvent(int m_Type, DeviceInfor m_DeviceInfor){
        // Only Type_DeviceList_UpdateDeviceInfor is posted; any other type is ignored.
        if(m_Type == Event.Type_DeviceList_UpdateDeviceInfor){
            Event m_Event = new Event();
            m_Event.m_Type = m_Type;
            // The event is addressed to the device list table and carries the saved device under
            // the key "DeviceInfor".
            m_Event.m_Target = Event.Target_DeviceList_Table;
            m_Event.m_Bundle.putSerializable("DeviceInfor", m_DeviceInfor);
            EventBus.getDefault().post(m_Event);
        }
    }

    // Target_DeviceData is this activity: Type_DeviceData_Refresh refreshes,
    // Type_DeviceData_LoadMore loads more
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event m_Event){
        // Events for any other target are ignored, as are other types sent to this target.
        switch(m_Event.m_Target){
            case Event.Target_DeviceData:
                if(m_Event.m_Type == Event.Type_DeviceData_Refresh){
                    RefreshData();
                }else if(m_Event.m_Type == Event.Type_DeviceData_LoadMore){
                    LoadMoreData();
                }
                break;
        }
    }
}
