/*
 * Adds a device by serial number. A search request fetches the device record through one
 * presenter, the form is filled from it, and the Save menu item writes the form back into that
 * same record and sends it through a second presenter as a bind request. A ten-character serial
 * number passed in the launch intent starts the search automatically after 200 ms: a Timer thread
 * hands it to MyHandler so the request starts on the UI thread, and entering a new serial number
 * in the form starts another search. The search result, the chosen department and its display text
 * live in fields that LoadData, the department tree dialog and OnMenu_Save all read and write.
 * Rows are edited through a shared text-input dialog, fixed choice lists, the department tree
 * dialog and a separate location screen. After a successful bind it posts a device-list reload
 * event on EventBus and closes.
 */
package com.garrotia.zcpf.Activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Adapter.Adapter_DeviceInfor;
import com.garrotia.zcpf.DataModel.CmdExecuteResult;
import com.garrotia.zcpf.DataModel.DeptNameInfor;
import com.garrotia.zcpf.DataModel.DeptNameInforResponse;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforResponse;
import com.garrotia.zcpf.DataModel.Event;
import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.DataModel.UserInfor;
import com.garrotia.zcpf.Dialog.LoadingDialog;
import com.garrotia.zcpf.Presenter.DeviceInforPresenter;
import com.garrotia.zcpf.Presenter.IView;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;
import com.garrotia.zcpf.View.SettingView_Input;
import com.garrotia.zcpf.View.SettingView_Linkage;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered as the click listener of the form rows in InitEvent, so every row tap arrives in
 * onClick and is routed by view id.
 */
public class DeviceAddActivity extends AppCompatActivity implements View.OnClickListener {
    String Tag = "DeviceAddActivity";

    /**
     * Request code for the location screen started by OnMenu_Map. onActivityResult copies
     * coordinates back only when the result carries this code and RESULT_OK.
     */
    private static final int RequestCode_DeviceLocationDlg = 1000;

    private static final int MessageType_None = 10010;
    /**
     * Message.what value used by DoHandle_SearchDeviceInfor. MyHandler.handleMessage acts on no
     * other value.
     */
    private static final int MessageType_SearchDeviceInfor = 10011;


    //传入参数
    private UserInfor m_CurUser;
    /**
     * Serial number from the launch intent. Only a value of exactly 10 characters triggers the
     * automatic search in onCreate; anything else, including null, leaves the form empty with the
     * card hidden.
     */
    private String m_DeviceSN;
    /**
     * Department tree passed in by the caller. LoadDeptNameInfor searches it to turn a device's
     * department id into a label, and the department dialog uses it as its data. When it is null
     * or empty, the label falls back to the id as text.
     */
    private DeptNameInforResponse m_DeptNameInforResponse;


    private Context m_Context;
    /**
     * Created during field initialisation, which runs on the UI thread that constructs the
     * activity, so the no-argument Handler is tied to that thread's looper. The delayed search in
     * onCreate runs on a Timer thread and must pass through this handler before touching views or
     * the loading dialog.
     */
    private MyHandler myHandler = new MyHandler();
    private Necly_Toast MyToast;
    private LoadingDialog m_LoadingDialog;
    /**
     * Search presenter. Its callback receives a DeviceInforResponse and decides whether the form
     * card is shown.
     */
    private DeviceInforPresenter m_DeviceInforPresenter;
    /**
     * Bind presenter, kept separate because its callback receives a CmdExecuteResult rather than a
     * device record.
     */
    private DeviceInforPresenter m_BindPresenter;

    /**
     * Set only by a successful, unbound search result and dropped when a new search starts.
     * OnMenu_Save writes the form into this object.
     */
    private DeviceInfor m_DeviceInfor;
    /**
     * Department whose id OnMenu_Save sends. LoadData replaces it with a new object whenever the
     * found device has a department id, and the department dialog creates it on the first pick and
     * then updates it in place. While it is null, Save falls back to id 104 and refuses to bind.
     */
    private DeptNameInfor m_DeptNameInfor;
    /**
     * Most recently shown input dialog. Its OK and Cancel callbacks dismiss through this field, so
     * they always act on the last dialog created.
     */
    private AlertDialog m_Dialog_Input;
    private AlertDialog m_Dialog_Linkage;

    //语言配置类
    private LanguageItem m_LanguageItem = new LanguageItem(0);
    /**
     * Display text for the department row: the department id as text, a single label, or a parent
     * and child label joined by two spaces. It is also handed back to the department dialog as the
     * current selection text.
     */
    private String m_ShowDataStr;//所属部门的显示文本


    private LinearLayout MyLLayout_All;
    private Toolbar MyToolbar;
    private TextView MyLabel_Title;
    /**
     * Card holding the editable fields. It is hidden at start and on every failed or refused
     * search, and shown only when a search returns an unbound device.
     */
    private FrameLayout MyCard_Content;

    private LinearLayout MyLLayout_DeviceSN;
    private TextView Label_DeviceSN, TxtDeviceSN;
    private LinearLayout MyLLayout_DeviceName;
    private TextView Label_DeviceName, TxtDeviceName;
    private LinearLayout MyLLayout_DeviceId;
    private TextView Label_DeviceId, TxtDeviceId;
    private LinearLayout MyLLayout_DeviceType;
    private TextView Label_DeviceType, TxtDeviceType;
    private LinearLayout MyLLayout_DeptName;
    private TextView Label_DeptName, TxtDeptName;
    private LinearLayout MyLLayout_ManufacturerName;
    private TextView Label_ManufacturerName, TxtManufacturerName;
    private LinearLayout MyLLayout_AutoDefense;
    private TextView Label_AutoDefense, TxtAutoDefense;
    private LinearLayout MyLLayout_SwitchPushApi;
    private TextView Label_SwitchPushApi, TxtSwitchPushApi;
    private LinearLayout MyLLayout_MobilePushType;
    private TextView Label_MobilePushType, TxtMobilePushType;
    private LinearLayout MyLLayout_PushUrl;
    private TextView Label_PushUrl, TxtPushUrl;
    private LinearLayout MyLLayout_Longitude;
    private TextView Label_Longitude, TxtLongitude;
    private LinearLayout MyLLayout_Latitude;
    private TextView Label_Latitude, TxtLatitude;
    private LinearLayout MyLLayout_Location;
    private TextView Label_Location, TxtLocation;
    private LinearLayout MyLLayout_Remark;
    private TextView Label_Remark, TxtRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_add);
        // Launch extras are read before the views are set up. m_CurUser is only forwarded later,
        // in the reload event.
        Intent intent = getIntent();
        m_CurUser = (UserInfor) intent.getSerializableExtra("UserInfor");
        m_DeviceSN = intent.getStringExtra("DeviceSN");
        m_DeptNameInforResponse = (DeptNameInforResponse) intent.getSerializableExtra("DeptNameInforResponse");

        m_Context = this;
        MyToast = new Necly_Toast(this);
        // InitView must run first, because InitEvent, InitData, InitToolbar and the presenter
        // callbacks all use the view fields it fills.
        InitView();
        InitEvent();
        // InitData writes form defaults; a successful search later overwrites them in LoadData.
        InitData();
        InitLoadingDialog();

        InitToolbar();
        SetToolbarText("添加设备");
        // The presenters and the loading dialog must exist before the first search, and the
        // auto-search below is scheduled only after both are set up.
        InitPresenter();
        MyCard_Content.setVisibility(View.GONE);
        // Example: an intent value of "1234567890" fills the serial row and schedules a search. A
        // value of "12345", or null, does neither and leaves the user to enter the number through
        // the serial row.
        if ((m_DeviceSN != null) && (m_DeviceSN.length() == 10)) {
            TxtDeviceSN.setText(m_DeviceSN);
            // TimerTask.run executes on the Timer's own thread, so it only builds a message; the
            // search itself starts on the UI thread in MyHandler.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    DoHandle_SearchDeviceInfor(m_DeviceSN);
                }
            }, 200);
        }
    }

    private void InitView() {
        MyLLayout_All = (LinearLayout) findViewById(R.id.MyLLayout_All);
        MyToolbar = (Toolbar) findViewById(R.id.MyToolbar);
        MyLabel_Title = (TextView) findViewById(R.id.MyLabel_Title);
        MyLLayout_DeviceSN = (LinearLayout) findViewById(R.id.MyLLayout_DeviceSN);
        MyCard_Content = (FrameLayout) findViewById(R.id.MyCard_Content);

        MyLLayout_DeviceName = (LinearLayout) findViewById(R.id.MyLLayout_DeviceName);
        MyLLayout_DeviceId = (LinearLayout) findViewById(R.id.MyLLayout_DeviceId);
        MyLLayout_DeviceType = (LinearLayout) findViewById(R.id.MyLLayout_DeviceType);
        MyLLayout_DeptName = (LinearLayout) findViewById(R.id.MyLLayout_DeptName);
        MyLLayout_ManufacturerName = (LinearLayout) findViewById(R.id.MyLLayout_ManufacturerName);
        MyLLayout_AutoDefense = (LinearLayout) findViewById(R.id.MyLLayout_AutoDefense);
        MyLLayout_SwitchPushApi = (LinearLayout) findViewById(R.id.MyLLayout_SwitchPushApi);
        MyLLayout_MobilePushType = (LinearLayout) findViewById(R.id.MyLLayout_MobilePushType);
        MyLLayout_PushUrl = (LinearLayout) findViewById(R.id.MyLLayout_PushUrl);
        MyLLayout_Longitude = (LinearLayout) findViewById(R.id.MyLLayout_Longitude);
        MyLLayout_Latitude = (LinearLayout) findViewById(R.id.MyLLayout_Latitude);
        MyLLayout_Location = (LinearLayout) findViewById(R.id.MyLLayout_Location);
        MyLLayout_Remark = (LinearLayout) findViewById(R.id.MyLLayout_Remark);

        Label_DeviceSN = (TextView) findViewById(R.id.Label_DeviceSN);
        Label_DeviceName = (TextView) findViewById(R.id.Label_DeviceName);
        Label_DeviceId = (TextView) findViewById(R.id.Label_DeviceId);
        Label_DeviceType = (TextView) findViewById(R.id.Label_DeviceType);
        Label_DeptName = (TextView) findViewById(R.id.Label_DeptName);
        Label_ManufacturerName = (TextView) findViewById(R.id.Label_ManufacturerName);
        Label_AutoDefense = (TextView) findViewById(R.id.Label_AutoDefense);
        Label_SwitchPushApi = (TextView) findViewById(R.id.Label_SwitchPushApi);
        Label_MobilePushType = (TextView) findViewById(R.id.Label_MobilePushType);
        Label_PushUrl = (TextView) findViewById(R.id.Label_PushUrl);
        Label_Longitude = (TextView) findViewById(R.id.Label_Longitude);
        Label_Latitude = (TextView) findViewById(R.id.Label_Latitude);
        Label_Location = (TextView) findViewById(R.id.Label_Location);
        Label_Remark = (TextView) findViewById(R.id.Label_Remark);

        TxtDeviceSN = (TextView) findViewById(R.id.TxtDeviceSN);
        TxtDeviceName = (TextView) findViewById(R.id.TxtDeviceName);
        TxtDeviceId = (TextView) findViewById(R.id.TxtDeviceId);
        TxtDeviceType = (TextView) findViewById(R.id.TxtDeviceType);
        TxtDeptName = (TextView) findViewById(R.id.TxtDeptName);
        TxtManufacturerName = (TextView) findViewById(R.id.TxtManufacturerName);
        TxtAutoDefense = (TextView) findViewById(R.id.TxtAutoDefense);
        TxtSwitchPushApi = (TextView) findViewById(R.id.TxtSwitchPushApi);
        TxtMobilePushType = (TextView) findViewById(R.id.TxtMobilePushType);
        TxtPushUrl = (TextView) findViewById(R.id.TxtPushUrl);

        TxtLongitude = (TextView) findViewById(R.id.TxtLongitude);
        TxtLatitude = (TextView) findViewById(R.id.TxtLatitude);
        TxtLocation = (TextView) findViewById(R.id.TxtLocation);
        TxtRemark = (TextView) findViewById(R.id.TxtRemark);
    }

    private void InitEvent() {
        // Each registered row routes through onClick. The serial row's dialog also starts a new
        // search when confirmed; the other rows only change the form text.
        MyLLayout_DeviceSN.setOnClickListener(this);

        MyLLayout_DeviceName.setOnClickListener(this);
        MyLLayout_DeptName.setOnClickListener(this);
        MyLLayout_AutoDefense.setOnClickListener(this);
        MyLLayout_SwitchPushApi.setOnClickListener(this);
        MyLLayout_MobilePushType.setOnClickListener(this);
        MyLLayout_PushUrl.setOnClickListener(this);

        MyLLayout_Longitude.setOnClickListener(this);
        MyLLayout_Latitude.setOnClickListener(this);
        MyLLayout_Location.setOnClickListener(this);
        MyLLayout_Remark.setOnClickListener(this);
    }

    private void InitData() {
        // Form defaults before any search. The switch and push-type rows must hold the exact
        // Adapter_DeviceInfor constants, because OnMenu_Save compares the row text against those
        // same constants to derive the numbers it sends; any other text is saved as 0.
        TxtManufacturerName.setText("AcmeDevices");
        TxtAutoDefense.setText(Adapter_DeviceInfor.SwitchStr_Disable);
        TxtSwitchPushApi.setText(Adapter_DeviceInfor.SwitchStr_Disable);
        TxtMobilePushType.setText(Adapter_DeviceInfor.PushTypeStr_Disable);
    }


    private void InitLoadingDialog() {
        // The loading dialog is started before each search and bind request and stopped in every
        // callback of both presenters, on success or error.
        m_LoadingDialog = LoadingDialog.getInstance(m_Context);
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(m_Context.getResources().getColor(R.color.BlueAccent));
        m_LoadingDialog.SetIndicatorSize(88, 88);
    }


    private void InitToolbar() {
        //添加自己的toolBar
        getWindow().setStatusBarColor(Utils.getColor(m_Context));
        MyToolbar.setBackgroundColor(Utils.getColor(m_Context));//设置Toolbar的背景颜色
        MyToolbar.inflateMenu(R.menu.menu_device_add);//设置Toolbar的menu
        MyToolbar.setNavigationIcon(R.drawable.ic_menu_back_arrow_24dp);
        MyToolbar.setContentInsetStartWithNavigation(0);//设置这一行，可以把图标移动到左上角
        MyToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen without saving, and nothing in the form is
                // kept.
                finish();
                Log.e(Tag, "----------->>>>>>: R.id.home");
            }
        });
        MyToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true marks the item as handled. Unknown item ids return false so the
                // toolbar's default handling can apply.
                int menuItemId = item.getItemId();
                if (menuItemId == R.id.Menu_Map) {
                    OnMenu_Map();
                    Log.e(Tag, "----------->>>>>>: R.id.Menu_Map");
                    return true;
                }
                if (menuItemId == R.id.Menu_Save) {
                    OnMenu_Save();
                    Log.e(Tag, "----------->>>>>>: R.id.Menu_Save");
                    return true;
                }
                return false;
            }
        });
        MyLabel_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE); //设置跑马灯效果
        MyLabel_Title.setSingleLine(true);//设置单行
        MyLabel_Title.setSelected(true);//设置启动跑马灯
        MyLabel_Title.setFocusable(true);//设置能否获得焦点
        MyLabel_Title.setFocusableInTouchMode(true); //设置能否在触摸模式中获得焦点
    }

    private void SetToolbarText(String TempStr) {
        MyLabel_Title.setText(TempStr);
    }

    private void InitPresenter() {
        m_DeviceInforPresenter = new DeviceInforPresenter(m_Context);
        // Search callback. Every branch of onSuccess and onError ends with the loading dialog
        // stopped, and every path except an unbound device hides the form card.
        m_DeviceInforPresenter.AttachView(new IView<DeviceInforResponse>() {
            @Override
            public void onSuccess(DeviceInforResponse data) {
                // Only a success code with isBinding equal to 0 stores the record. Example: a
                // success code with isBinding 1 gives the already-bound toast, and m_DeviceInfor
                // stays null as Handle_SearchDeviceInfor left it, so Save later reports that
                // nothing was done.
                if (MainActivity.ComResult_Code_Success == data.getCode().intValue()) {
                    if (data.getIsBinding().intValue() == 0) {
                        MyCard_Content.setVisibility(View.VISIBLE);
                        m_DeviceInfor = data.getData();
                        LoadData(m_DeviceInfor);
                    } else {
                        MyToast.ShowMsg("该设备已被绑定，无法重复添加！", 1);
                        MyCard_Content.setVisibility(View.GONE);
                    }
                } else {
                    MyCard_Content.setVisibility(View.GONE);
                    // With a failure code, the server message picks the toast. One phrase maps to
                    // the already-bound text, another to the login prompt, any other non-empty
                    // message to device-not-found, and an empty or null message to a generic retry
                    // prompt.
                    if ((data.getMsg() != null) && (!data.getMsg().equals(""))) {
                        if (data.getMsg().contains("出现多个设备")) {
                            MyToast.ShowMsg("该设备已被绑定，无法重复添加！", 1);
                        } else if (data.getMsg().contains("令牌不能为空")) {
                            MyToast.ShowMsg("请先登录系统！", 1);
                        } else {
                            MyToast.ShowMsg("设备不存在，无法添加！", 1);
                        }
                    } else {
                        MyToast.ShowMsg("请求出错，请重新尝试!", 1);
                    }
                }
                m_LoadingDialog.StopShow();
            }

            @Override
            public void onError(String msg) {
                m_LoadingDialog.StopShow();
                MyCard_Content.setVisibility(View.GONE);
                MyToast.ShowMsg(msg, 1);
            }
        });

        m_BindPresenter = new DeviceInforPresenter(m_Context);
        // Bind callback. The loading dialog is stopped first so it does not outlive the request.
        m_BindPresenter.AttachView(new IView<CmdExecuteResult>() {
            @Override
            public void onSuccess(CmdExecuteResult data) {
                m_LoadingDialog.StopShow();
                if (MainActivity.ComResult_Code_Success == data.getCode().intValue()) {
                    MyToast.ShowMsg("设备添加成功！", 2);
                    // Success posts the reload event, and SendEvent also closes this screen. On
                    // failure the screen stays open with the form intact for another Save.
                    SendEvent(Event.Type_DeviceList_ReLoad);
                } else {
                    if ((data.getMsg() != null) && (!data.getMsg().equals(""))) {
                        // A non-empty server message is shown as-is; an empty or null one gets a
                        // generic retry prompt.
                        MyToast.ShowMsg(data.getMsg(), 1);
                    } else {
                        MyToast.ShowMsg("请求出错，请重新尝试!", 1);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                m_LoadingDialog.StopShow();
                MyToast.ShowMsg(msg, 1);
            }
        });
    }

    //----------------------------- My Menu Handle ------------------------------------------------
    public void OnMenu_Map() {
        // The current row texts, possibly empty, seed the location screen. The chosen position
        // comes back through onActivityResult with RequestCode_DeviceLocationDlg.
        Intent intent = new Intent(m_Context, DeviceLocationActivity.class);
        intent.putExtra("Longitude", TxtLongitude.getText().toString());
        intent.putExtra("Latitude", TxtLatitude.getText().toString());
        intent.putExtra("Location", TxtLocation.getText().toString());
        startActivityForResult(intent, RequestCode_DeviceLocationDlg);
    }

    /**
     * Save is refused, with a toast and no request, in three cases checked in this order: an empty
     * department row, no device from the last search, and a department id of 104. Only past all
     * three is the record marked as bound and sent to the bind presenter.
     */
    public void OnMenu_Save() {
        if (TxtDeptName.getText().toString().trim().equals("")) {
            // The message is built from the row's own label, so it follows whatever text the
            // layout gives that label.
            MyToast.ShowMsg(Label_DeptName.getText().toString() + ": " + "不能为空", 1);
            return;
        }
        // No device from the last search (it was bound, missing or is still under way): nothing
        // to bind.
        if (m_DeviceInfor == null) {
            MyToast.ShowMsg("未执行任何操作！", 2);
            return;
        }

        // Form values are written into the record returned by the search, so any fields of that
        // record the form does not set keep the values the search returned.
        m_DeviceInfor.setSn(TxtDeviceSN.getText().toString().trim());
        m_DeviceInfor.setName(TxtDeviceName.getText().toString().trim());
        m_DeviceInfor.setId(TxtDeviceId.getText().toString().trim());
        m_DeviceInfor.setType(TxtDeviceType.getText().toString().trim());
        // An emptied manufacturer row falls back to the same default name that InitData and
        // LoadData show.
        m_DeviceInfor.setManufacturer(TxtManufacturerName.getText().toString().trim().equals("") ? "AcmeDevices" : TxtManufacturerName.getText().toString().trim());
        m_DeviceInfor.setPushUrl(TxtPushUrl.getText().toString().trim());
        // Longitude, latitude, location and remark are sent as null when empty, while serial,
        // name, id, type and push URL are sent as empty strings.
        m_DeviceInfor.setLongitude((TxtLongitude.getText().toString().trim().equals("") ? null : TxtLongitude.getText().toString().trim()));
        m_DeviceInfor.setLatitude(TxtLatitude.getText().toString().trim().equals("") ? null : TxtLatitude.getText().toString().trim());
        m_DeviceInfor.setLocation(TxtLocation.getText().toString().trim().equals("") ? null : TxtLocation.getText().toString().trim());
        m_DeviceInfor.setRemark(TxtRemark.getText().toString().trim().equals("") ? null : TxtRemark.getText().toString().trim());

        // Example: a department with id 205 picked in the tree dialog is sent as 205. Without any
        // department object the id becomes 104, which the check below rejects.
        if (m_DeptNameInfor != null) {
            m_DeviceInfor.setDeptId(m_DeptNameInfor.getId());
        } else {
            m_DeviceInfor.setDeptId(104);
        }

        // The text-to-number mapping mirrors LoadData: the enable text gives 1, and any other text
        // gives 0.
        m_DeviceInfor.setIsAutoDefense(TxtAutoDefense.getText().toString().trim().equals(Adapter_DeviceInfor.SwitchStr_Enable) ? 1 : 0);
        m_DeviceInfor.setSwitchPushApi(TxtSwitchPushApi.getText().toString().trim().equals(Adapter_DeviceInfor.SwitchStr_Enable) ? 1 : 0);
        // Push type: the alarm text gives 1, the heartbeat-and-alarm text gives 2, and anything
        // else gives 0. Round-trip example: a record loaded with push type 3 is shown as disabled
        // by LoadData and is therefore saved as 0.
        if (TxtMobilePushType.getText().toString().trim().equals(Adapter_DeviceInfor.PushTypeStr_Alarm)) {
            m_DeviceInfor.setMobilePushType(1);
        } else if (TxtMobilePushType.getText().toString().trim().equals(Adapter_DeviceInfor.PushTypeStr_HeartbeatAndAlarm)) {
            m_DeviceInfor.setMobilePushType(2);
        } else {
            m_DeviceInfor.setMobilePushType(0);
        }

        // This check runs after the form has been copied, so a refused save still leaves the
        // edited values in m_DeviceInfor. A device loaded with department 104 must be given
        // another department in the tree dialog before it can be bound.
        if (m_DeviceInfor.getDeptId().intValue() == 104) {
            MyToast.ShowMsg("未执行任何操作！", 2);
            return;
        }

        // isBinding is set to 1 only on the record being sent; the bind callback stops the loading
        // dialog.
        m_DeviceInfor.setIsBinding(1);
        m_LoadingDialog.StartShow();
        m_BindPresenter.BindDeviceInfor(m_DeviceInfor);
    }

    //----------------------------- My Dialog Handle ----------------------------------------------
    private void OnMyLLayout_DeviceSN() {
        // Row handlers: text rows open the shared input dialog keyed by the row's id, and the
        // department row opens the tree dialog.
        Handle_ShowDialog_Input(R.id.MyLLayout_DeviceSN);
    }

    private void OnMyLLayout_DeviceName() {
        Handle_ShowDialog_Input(R.id.MyLLayout_DeviceName);
    }

    private void OnMyLLayout_DeviceId() {
        Handle_ShowDialog_Input(R.id.MyLLayout_DeviceId);
    }

    private void OnMyLLayout_DeviceType() {
        Handle_ShowDialog_Input(R.id.MyLLayout_DeviceType);
    }

    private void OnMyLLayout_DeptName() {
        Handle_ShowDialog_Linkage(R.id.MyLLayout_DeptName);
    }

    private void OnMyLLayout_ManufacturerName() {
        Handle_ShowDialog_Input(R.id.MyLLayout_ManufacturerName);
    }

    private void OnMyLLayout_AutoDefense() {
        // Choice dialog: the tapped position indexes TempArrayStr, so the row receives exactly one
        // of the constants OnMenu_Save compares against. Index 0 is the disabled text and index 1
        // the enabled one.
        final String[] TempArrayStr = new String[]{
                Adapter_DeviceInfor.SwitchStr_Disable,
                Adapter_DeviceInfor.SwitchStr_Enable
        };
        final NormalListDialog dialog = new NormalListDialog(m_Context, TempArrayStr);
        dialog.title(Label_AutoDefense.getText().toString())
                .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                .layoutAnimation(null)
                .widthScale(0.75f)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();
        // The item listener is attached after show() and fires only on a later tap. Dismissing
        // without a pick leaves the row text unchanged.
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                TxtAutoDefense.setText(TempArrayStr[position]);
                dialog.dismiss();
            }
        });
    }

    private void OnMyLLayout_SwitchPushApi() {
        // Same two-choice pattern as the auto-defense row, writing to the push-API row.
        final String[] TempArrayStr = new String[]{
                Adapter_DeviceInfor.SwitchStr_Disable,
                Adapter_DeviceInfor.SwitchStr_Enable
        };
        final NormalListDialog dialog = new NormalListDialog(m_Context, TempArrayStr);
        dialog.title(Label_SwitchPushApi.getText().toString())
                .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                .layoutAnimation(null)
                .widthScale(0.75f)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                TxtSwitchPushApi.setText(TempArrayStr[position]);
                dialog.dismiss();
            }
        });
    }

    private void OnMyLLayout_MobilePushType() {
        // Three choices in the order of the numbers OnMenu_Save maps them to: disabled 0, alarm 1,
        // heartbeat and alarm 2.
        final String[] TempArrayStr = new String[]{
                Adapter_DeviceInfor.PushTypeStr_Disable,
                Adapter_DeviceInfor.PushTypeStr_Alarm,
                Adapter_DeviceInfor.PushTypeStr_HeartbeatAndAlarm
        };
        final NormalListDialog dialog = new NormalListDialog(m_Context, TempArrayStr);
        dialog.title(Label_MobilePushType.getText().toString())
                .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                .layoutAnimation(null)
                .widthScale(0.75f)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                TxtMobilePushType.setText(TempArrayStr[position]);
                dialog.dismiss();
            }
        });
    }

    private void OnMyLLayout_PushUrl() {
        Handle_ShowDialog_Input(R.id.MyLLayout_PushUrl);
    }

    private void OnMyLLayout_Longitude() {
        Handle_ShowDialog_Input(R.id.MyLLayout_Longitude);
    }

    private void OnMyLLayout_Latitude() {
        Handle_ShowDialog_Input(R.id.MyLLayout_Latitude);
    }

    private void OnMyLLayout_Location() {
        Handle_ShowDialog_Input(R.id.MyLLayout_Location);
    }

    private void OnMyLLayout_Remark() {
        Handle_ShowDialog_Input(R.id.MyLLayout_Remark);
    }


    //-------------------------------------------- Handle Dialog ----------------------------------
    private void DoHandle_SearchDeviceInfor(String TempDeviceSN) {
        // Wraps the serial number in a message for MyHandler. It is called both from the Timer
        // thread in onCreate and from the input dialog on the UI thread, and in both cases the
        // search starts on the handler's thread.
        Message message = new Message();
        message.what = MessageType_SearchDeviceInfor;
        Bundle bundle = new Bundle();
        bundle.clear();
        bundle.putString("DeviceSN", TempDeviceSN);
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void Handle_SearchDeviceInfor(String TempDeviceSN) {
        // Clears the previous result before the request, so while the request is pending or after
        // it fails, OnMenu_Save reports that nothing was done instead of binding the old device.
        // The card itself is only shown or hidden in the search callback.
        m_DeviceInfor = null;
        m_LoadingDialog.StartShow();
        m_DeviceInforPresenter.SearchDeviceInfor(TempDeviceSN);
    }

    private void Handle_ShowDialog_Input(final int TempResID) {
        // Builds and shows the text-input dialog for one row. The row id selects the label,
        // current value, input type and limits; the defaults (type int, length 15, range 10 to 50)
        // apply to any setting a branch leaves unset.
        String TempDataName = "";
        String TempDataValue = "";
        int TempInputType = SettingView_Input.InputType_Int;
        int TempStrMaxLenght = 15;
        float TempMinValue = 10.0f;
        float TempMaxValue = 50.0f;
        if (TempResID == R.id.MyLLayout_DeviceSN) {
            TempDataName = Label_DeviceSN.getText().toString().trim();
            TempDataValue = TxtDeviceSN.getText().toString().trim();
            // Serial numbers use a length limit of 10, matching the exact length onCreate requires
            // for the automatic search.
            TempInputType = SettingView_Input.InputType_IntString_LimitLength;
            TempStrMaxLenght = 10;
        } else if (TempResID == R.id.MyLLayout_DeviceName) {
            TempDataName = Label_DeviceName.getText().toString().trim();
            TempDataValue = TxtDeviceName.getText().toString().trim();
            TempInputType = SettingView_Input.InputType_String_Null_WithLength;
        } else if (TempResID == R.id.MyLLayout_DeviceId) {
            TempDataName = Label_DeviceId.getText().toString().trim();
            TempDataValue = TxtDeviceId.getText().toString().trim();
            // The device id uses the same input type as the serial number but keeps the default
            // length limit of 15.
            TempInputType = SettingView_Input.InputType_IntString_LimitLength;
        } else if (TempResID == R.id.MyLLayout_DeviceType) {
            TempDataName = Label_DeviceType.getText().toString().trim();
            TempDataValue = TxtDeviceType.getText().toString().trim();
            TempInputType = SettingView_Input.InputType_String_Null;
        }else if (TempResID == R.id.MyLLayout_DeptName) {
            TempDataName = Label_DeptName.getText().toString().trim();
            TempDataValue = TxtDeptName.getText().toString().trim();
            TempInputType = SettingView_Input.InputType_String_Null;
        }else if (TempResID == R.id.MyLLayout_ManufacturerName) {
            TempDataName = Label_ManufacturerName.getText().toString().trim();
            TempDataValue = TxtManufacturerName.getText().toString().trim();
            TempInputType = SettingView_Input.InputType_String_Null;
        }  else if (TempResID == R.id.MyLLayout_PushUrl) {
            TempDataName = Label_PushUrl.getText().toString().trim();
            TempDataValue = TxtPushUrl.getText().toString().trim();
            TempInputType = SettingView_Input.InputType_String_Null;
        } else if (TempResID == R.id.MyLLayout_Longitude) {
            TempDataName = Label_Longitude.getText().toString().trim();
            TempDataValue = TxtLongitude.getText().toString().trim();
            // Longitude is limited to -180..180, and latitude below to -90..90.
            TempInputType = SettingView_Input.InputType_Float_InRange;
            TempMinValue = -180f;
            TempMaxValue = 180f;
        }else if (TempResID == R.id.MyLLayout_Latitude) {
            TempDataName = Label_Latitude.getText().toString().trim();
            TempDataValue = TxtLatitude.getText().toString().trim();
            TempInputType = SettingView_Input.InputType_Float_InRange;
            TempMinValue = -90f;
            TempMaxValue = 90f;
        }else if (TempResID == R.id.MyLLayout_Location) {
            TempDataName = Label_Location.getText().toString().trim();
            TempDataValue = TxtLocation.getText().toString().trim();
            TempInputType = SettingView_Input.InputType_String_Null;
        } else if (TempResID == R.id.MyLLayout_Remark) {
            TempDataName = Label_Remark.getText().toString().trim();
            TempDataValue = TxtRemark.getText().toString().trim();
            TempInputType = SettingView_Input.InputType_String_Null;
        }

        final SettingView_Input View = new SettingView_Input(m_Context);
        View.SetLanguageItem(m_LanguageItem);
        View.SetDataName(TempDataName);
        View.SetDataString(TempDataValue);
        View.SetInputType(TempInputType);
        // Only the limit matching the chosen type is applied: the name row gets a maximum of 32
        // characters, the serial and id rows get their length limit, and the coordinate rows get
        // their float range. Plain string types get none.
        if (TempInputType == SettingView_Input.InputType_String_WithLength) {
            View.SetStrLength_Max(32);
        }else if (TempInputType == SettingView_Input.InputType_String_Null_WithLength) {
            View.SetStrLength_Max(32);
        }else if (TempInputType == SettingView_Input.InputType_IntString_LimitLength) {
            View.SetStrLength_Limit(TempStrMaxLenght);
        } else if (TempInputType == SettingView_Input.InputType_Int_InRange) {
            View.SetRange_Int(10, 50);
        } else if (TempInputType == SettingView_Input.InputType_Float_InRange) {
            View.SetRange_Float(TempMinValue, TempMaxValue);
        }

        View.ShowKeyboard();
        View.setOnListener_SettingView_Input(new SettingView_Input.OnListener_SettingView_Input() {
            @Override
            public void onBtnClick_BtnOK(String NewValue) {
                if (TempResID == R.id.MyLLayout_DeviceSN) {
                    TxtDeviceSN.setText(NewValue);
                    // Confirming the serial row immediately starts a search with the trimmed text.
                    // The other rows only update their text, which OnMenu_Save reads back.
                    DoHandle_SearchDeviceInfor(TxtDeviceSN.getText().toString().trim());
                } else if (TempResID == R.id.MyLLayout_DeviceName) {
                    TxtDeviceName.setText(NewValue);
                } else if (TempResID == R.id.MyLLayout_DeviceId) {
                    TxtDeviceId.setText(NewValue);
                } else if (TempResID == R.id.MyLLayout_DeviceType) {
                    TxtDeviceType.setText(NewValue);
                }else if (TempResID == R.id.MyLLayout_DeptName) {
                    TxtDeptName.setText(NewValue);
                }else if (TempResID == R.id.MyLLayout_ManufacturerName) {
                    TxtManufacturerName.setText(NewValue);
                } else if (TempResID == R.id.MyLLayout_PushUrl) {
                    TxtPushUrl.setText(NewValue);
                } else if (TempResID == R.id.MyLLayout_Longitude) {
                    TxtLongitude.setText(NewValue);
                }else if (TempResID == R.id.MyLLayout_Latitude) {
                    TxtLatitude.setText(NewValue);
                }else if (TempResID == R.id.MyLLayout_Location) {
                    TxtLocation.setText(NewValue);
                } else if (TempResID == R.id.MyLLayout_Remark) {
                    TxtRemark.setText(NewValue);
                }

                // Dismissed through the field, which holds this dialog because the field is
                // assigned after the listener is set and before show().
                m_Dialog_Input.dismiss();
            }

            @Override
            public void onBtnClick_BtnCancel() {
                m_Dialog_Input.dismiss();
            }

        });

        AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
        builder.setView(View);
        m_Dialog_Input = builder.create();
        // Tapping outside does not close the dialog.
        m_Dialog_Input.setCanceledOnTouchOutside(false);
        m_Dialog_Input.show();
        // The width is four fifths of the screen, with integer division first: a 1080-pixel screen
        // gives 1080 / 5 * 4 = 864, and a 1081-pixel screen also gives 864.
        m_Dialog_Input.getWindow().setLayout(Utils.getScreenWidth(m_Context) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);//设置window属性
        m_Dialog_Input.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }

    private void Handle_ShowDialog_Linkage(final int TempResID) {
        String TempDataName = "";
        // Builds and shows the department tree dialog. It receives the current department and its
        // display text so the existing choice can be shown, and the tree from the launch intent as
        // its data.
        if (TempResID == R.id.MyLLayout_DeptName) {
            TempDataName = Label_DeptName.getText().toString().trim() + ": ";
            TxtDeptName.getText().toString().trim();
        }

        final SettingView_Linkage View = new SettingView_Linkage(m_Context);
        View.SetLanguageItem(m_LanguageItem);
        View.SetDataName(TempDataName);
        View.SetDeptNameInfor(m_DeptNameInfor, m_ShowDataStr);
        View.SetLinkageData(m_DeptNameInforResponse);
        View.setOnListener_SettingView_Linkage(new SettingView_Linkage.OnListener_SettingView_Linkage() {
            @Override
            public void onBtnClick_BtnOK(DeptNameInfor SelectDeptNameInfor, String StrAll) {
                if (TempResID == R.id.MyLLayout_DeptName) {
                    // 设备数据中没有部门时，先创建部门对象
                    if (m_DeptNameInfor == null) {
                        m_DeptNameInfor = new DeptNameInfor();
                    }
                    // Only the label and id are copied from the selection, and OnMenu_Save uses
                    // the id. The full path text StrAll becomes both the row text and
                    // m_ShowDataStr for the next time the dialog opens.
                    m_DeptNameInfor.setLabel(SelectDeptNameInfor.getLabel());
                    m_DeptNameInfor.setId(SelectDeptNameInfor.getId());
                    m_ShowDataStr = StrAll;
                    TxtDeptName.setText(StrAll);
                }
                m_Dialog_Linkage.dismiss();
            }

            @Override
            public void onBtnClick_BtnCancel() {
                m_Dialog_Linkage.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
        builder.setView(View);
        m_Dialog_Linkage = builder.create();
        m_Dialog_Linkage.setCanceledOnTouchOutside(false);
        m_Dialog_Linkage.show();
        // Same four-fifths width and transparent background as the input dialog.
        m_Dialog_Linkage.getWindow().setLayout(Utils.getScreenWidth(m_Context) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);//设置window属性
        m_Dialog_Linkage.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }


    //-------------------------------------------- My Handler -------------------------------------
    class MyHandler extends Handler {
        /**
         * Runs on the UI thread's looper. Only the search message type is acted on, with the
         * serial number read from the message's bundle.
         */
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            if (msg.what == MessageType_SearchDeviceInfor) {
                Handle_SearchDeviceInfor(bundle.getString("DeviceSN"));
            }
        }
    }

    //-------------------------------------------- Widget Click -----------------------------------
    @Override
    public void onClick(View view) {
        // Dispatches by the view id of the tapped row; an id not listed here is ignored.
        int id = view.getId();
        if (id == R.id.MyLLayout_DeviceSN) {
            OnMyLLayout_DeviceSN();
        } else if (id == R.id.MyLLayout_DeviceName) {
            OnMyLLayout_DeviceName();
        } else if (id == R.id.MyLLayout_DeviceId) {
            OnMyLLayout_DeviceId();
        } else if (id == R.id.MyLLayout_DeviceType) {
            OnMyLLayout_DeviceType();
        } else if (id == R.id.MyLLayout_DeptName) {
            OnMyLLayout_DeptName();
        } else if (id == R.id.MyLLayout_ManufacturerName) {
            OnMyLLayout_ManufacturerName();
        } else if (id == R.id.MyLLayout_AutoDefense) {
            OnMyLLayout_AutoDefense();
        } else if (id == R.id.MyLLayout_SwitchPushApi) {
            OnMyLLayout_SwitchPushApi();
        } else if (id == R.id.MyLLayout_MobilePushType) {
            OnMyLLayout_MobilePushType();
        } else if (id == R.id.MyLLayout_PushUrl) {
            OnMyLLayout_PushUrl();
        } else if (id == R.id.MyLLayout_Longitude) {
            OnMyLLayout_Longitude();
        } else if (id == R.id.MyLLayout_Latitude) {
            OnMyLLayout_Latitude();
        } else if (id == R.id.MyLLayout_Location) {
            OnMyLLayout_Location();
        } else if (id == R.id.MyLLayout_Remark) {
            OnMyLLayout_Remark();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled location screen leaves all three rows unchanged. On RESULT_OK with the
        // matching request code, all three are overwritten together.
        if (resultCode == RESULT_OK) {
            if (requestCode == RequestCode_DeviceLocationDlg){
                String TempLongitude = data.getStringExtra("Longitude");
                String TempLatitude = data.getStringExtra("Latitude");
                String TempLocation = data.getStringExtra("Location");
                TxtLongitude.setText(TempLongitude);
                TxtLatitude.setText(TempLatitude);
                TxtLocation.setText(TempLocation);
            }
        }
    }

    //------------------------------------------------- Data Handle -------------------------------
    private void LoadData(DeviceInfor deviceInfor) {
        // Fills the form from a found device. Every row except the serial number is written on
        // each call, with null fields becoming empty text or the default, so nothing in those rows
        // survives from an earlier search.
        if (deviceInfor.getName() != null) {
            TxtDeviceName.setText(deviceInfor.getName());
        } else {
            TxtDeviceName.setText("");
        }
        if (deviceInfor.getId() != null) {
            TxtDeviceId.setText(deviceInfor.getId());
        } else {
            TxtDeviceId.setText("");
        }
        if (deviceInfor.getType() != null) {
            TxtDeviceType.setText(deviceInfor.getType());
        } else {
            TxtDeviceType.setText("");
        }
        // A department id creates a fresh department object, and LoadDeptNameInfor sets its label
        // and m_ShowDataStr, which the row then shows.
        if (deviceInfor.getDeptId() != null) {
            m_DeptNameInfor = new DeptNameInfor();
            LoadDeptNameInfor(deviceInfor.getDeptId());
            TxtDeptName.setText(m_ShowDataStr);
        } else {
            // With no department the row is emptied, so Save stops at its empty-department check
            // until one is picked in the tree dialog.
            m_ShowDataStr = "";
            TxtDeptName.setText("");
        }
        if (deviceInfor.getManufacturer() != null) {
            TxtManufacturerName.setText(deviceInfor.getManufacturer());
        } else {
            TxtManufacturerName.setText("AcmeDevices");
        }
        // Null or 0 shows the disabled text. Any other value, not just 1, shows enabled and is
        // saved back as 1.
        if (deviceInfor.getIsAutoDefense() == null) {
            TxtAutoDefense.setText(Adapter_DeviceInfor.SwitchStr_Disable);
        }else {
            TxtAutoDefense.setText((deviceInfor.getIsAutoDefense() == 0) ? Adapter_DeviceInfor.SwitchStr_Disable : Adapter_DeviceInfor.SwitchStr_Enable);
        }

        if (deviceInfor.getSwitchPushApi() == null) {
            TxtSwitchPushApi.setText(Adapter_DeviceInfor.SwitchStr_Disable);
        }else {
            TxtSwitchPushApi.setText((deviceInfor.getSwitchPushApi() == 0) ? Adapter_DeviceInfor.SwitchStr_Disable : Adapter_DeviceInfor.SwitchStr_Enable);
        }

        // Values 1 and 2 have their own texts; null and every other value show the disabled text.
        if (deviceInfor.getMobilePushType() == null) {
            TxtMobilePushType.setText(Adapter_DeviceInfor.PushTypeStr_Disable);
        }else {
            if (deviceInfor.getMobilePushType() == 1) {
                TxtMobilePushType.setText(Adapter_DeviceInfor.PushTypeStr_Alarm);
            } else if (deviceInfor.getMobilePushType() == 2) {
                TxtMobilePushType.setText(Adapter_DeviceInfor.PushTypeStr_HeartbeatAndAlarm);
            } else {
                TxtMobilePushType.setText(Adapter_DeviceInfor.PushTypeStr_Disable);
            }
        }


        if (deviceInfor.getPushUrl() != null) {
            TxtPushUrl.setText(deviceInfor.getPushUrl());
        } else {
            TxtPushUrl.setText("");
        }
        if (deviceInfor.getLongitude() != null) {
            TxtLongitude.setText(deviceInfor.getLongitude());
        } else {
            TxtLongitude.setText("");
        }
        if (deviceInfor.getLatitude() != null) {
            TxtLatitude.setText(deviceInfor.getLatitude());
        } else {
            TxtLatitude.setText("");
        }
        if (deviceInfor.getLocation() != null) {
            TxtLocation.setText(deviceInfor.getLocation());
        } else {
            TxtLocation.setText("");
        }

        if (deviceInfor.getRemark() != null) {
            TxtRemark.setText(deviceInfor.getRemark());
        } else {
            TxtRemark.setText("");
        }

    }

    private void LoadDeptNameInfor(Integer deptId) {
        // The starting label is the id itself as text: id 205 shows "205" if the tree has no
        // match.
        m_DeptNameInfor.setLabel(String.valueOf(deptId));
        m_DeptNameInfor.setId(deptId);
        m_ShowDataStr = m_DeptNameInfor.getLabel();
        // Id 104 gets a fixed label instead. The tree search below can still replace it when the
        // tree contains that id.
        if (deptId.intValue() == 104) {
            m_ShowDataStr = "示例公司";
        }


        // Without a tree, or with an empty one, the label stays as set above.
        if (m_DeptNameInforResponse == null) {
            return;
        }
        if (m_DeptNameInforResponse.getData() == null) {
            return;
        }
        if (m_DeptNameInforResponse.getData().size() < 1) {
            return;
        }


        List<DeptNameInfor> deptNameInfors = m_DeptNameInforResponse.getData();
        // When the first top-level entry has id 100, its children become the search list, so the
        // search starts one level lower. If that entry has no children, the label stays as set
        // above.
        if ((deptNameInfors.get(0).getId().intValue() == 100)) {
            if (deptNameInfors.get(0).getChildren() == null) {
                return;
            }
            deptNameInfors = deptNameInfors.get(0).getChildren();
        }

        // Searches the list and each entry's direct children, stopping at the first match. Deeper
        // levels are not searched, so a deeper department keeps the fallback label. Ids are
        // compared with Integer.equals, which compares by value.
        for (int i = 0; i < deptNameInfors.size(); i++) {
            if (deptNameInfors.get(i).getId().equals(deptId)) {
                m_DeptNameInfor.setLabel(deptNameInfors.get(i).getLabel());
                m_ShowDataStr = m_DeptNameInfor.getLabel();
                break;
            } else {
                if (deptNameInfors.get(i).getChildren() != null) {
                    boolean FindFlag = false;
                    for (int j = 0; j < deptNameInfors.get(i).getChildren().size(); j++) {
                        DeptNameInfor deptNameInfor_Level_1 = deptNameInfors.get(i).getChildren().get(j);
                        if (deptNameInfor_Level_1.getId().equals(deptId)) {
                            m_DeptNameInfor.setLabel(deptNameInfor_Level_1.getLabel());
                            // A child match shows the parent's label and the child's joined by two
                            // spaces: parent "Sales" and child "East" give "Sales  East". The
                            // stored label is the child's only.
                            m_ShowDataStr = deptNameInfors.get(i).getLabel() + "  " + m_DeptNameInfor.getLabel();
                            FindFlag = true;
                            break;
                        }
                    }
                    // FindFlag carries the inner break out to the outer loop.
                    if (FindFlag) {
                        break;
                    }
                }
            }
        }

    }

    //-------------------------------------------- EventBus ---------------------------------------
    private void SendEvent(int Type) {
        // Only Type_DeviceList_ReLoad is handled. The event carries the current user and is posted
        // before finish(), so subscribers receive it even though this activity then closes.
        if (Type == Event.Type_DeviceList_ReLoad) {
            Event event = new Event();
            event.m_Type = Type;
            event.m_Target = Event.Target_DeviceList;
            event.m_Bundle.putSerializable("UserInfor", m_CurUser);
            EventBus.getDefault().post(event);
            // SendEvent is reached only from the bind success callback, so the screen closes only
            // after a successful bind.
            finish();
        }

    }
}
