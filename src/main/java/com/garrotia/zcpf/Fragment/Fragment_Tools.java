package com.garrotia.zcpf.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.huawei.hms.ml.scan.HmsScan;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Activity.LoginActivity;
import com.garrotia.zcpf.Activity.ScanActivity;
import com.garrotia.zcpf.Activity.WebViewActivity;
import com.garrotia.zcpf.DataModel.Event;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Use the {@link Fragment_Tools#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Fragment_Tools extends Fragment_Basic implements Fragment_Basic.IOnBackPressed, View.OnClickListener {

    /**
     * Used as the log tag for every Log.e call in this fragment.
     */
    String Tag = "Fragment_Tools";
    /**
     * Both scan modes share this request code, so onActivityResult tells them apart by the
     * ScanType extra in the result, not by the code.
     */
    public static final int Request_Code_Scan = 2000;

    //region Param

    private Context m_Context;
    /**
     * Created in onCreateView from the view's context, so it is null until the view exists.
     */
    private Necly_Toast MyToast;

    //endregion

    //region View

    private Toolbar MyToolbar;
    private TextView MyLabel_Title;
    private LinearLayout MyLLayout_All;
    private LinearLayout MyLLayout_Scan_Details;
    private LinearLayout MyLLayout_Scan_Code;
    private LinearLayout MyLLayout_Ble;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * The framework re-creates fragments through this no-argument constructor, so any setup data
     * must travel in the arguments Bundle rather than in constructor parameters.
     */
    public Fragment_Tools() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Fragment_Tools.
     */
    public static Fragment_Tools newInstance(String param1, String param2) {
        Fragment_Tools fragment = new Fragment_Tools();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike newInstance, this sets no arguments, so onCreate leaves mParam1 and mParam2 null.
     */
    public static Fragment_Tools getInstance() {
        return new Fragment_Tools();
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
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_tools, container, false);
        // Taken from the inflated view and used by every Intent and by the toast; it must be set
        // before InitToolbar, which reads it for the colour.
        m_Context = v.getContext();
        MyToast = new Necly_Toast(m_Context);

        // InitView must run first, because InitEvent, InitToolbar and SetToolbarText all use the
        // views it finds.
        InitView(v);
        InitEvent();
        InitToolbar();
        SetToolbarText("工具箱");

        return v;
    }

    private void InitView(View v) {
        MyLLayout_All = v.findViewById(R.id.MyLLayout_All);

        MyToolbar = v.findViewById(R.id.MyToolbar);
        MyLabel_Title = v.findViewById(R.id.MyLabel_Title);
        MyLLayout_Scan_Details = v.findViewById(R.id.MyLLayout_Scan_Details);
        MyLLayout_Scan_Code = v.findViewById(R.id.MyLLayout_Scan_Code);
        MyLLayout_Ble = v.findViewById(R.id.MyLLayout_Ble);
    }

    private void InitEvent() {
        MyLLayout_Scan_Details.setOnClickListener(this);
        MyLLayout_Scan_Code.setOnClickListener(this);
        MyLLayout_Ble.setOnClickListener(this);
    }

    private void InitToolbar() {
        //状态栏和工具栏颜色--->>>
        getActivity().getWindow().setStatusBarColor(Utils.getColor(m_Context));
        // The status bar and the toolbar both take the colour from Utils.getColor, so they always
        // match.
        MyToolbar.setBackgroundColor(Utils.getColor(m_Context));
        //<<<---

        //设置菜单
        MyToolbar.inflateMenu(R.menu.menu_tools);
        // With the navigation icon removed and the start inset set to 0, the title begins at the
        // left edge.
        MyToolbar.setNavigationIcon(null);//设置左边的Navigation不需要显示

        MyToolbar.setContentInsetStartWithNavigation(0);

        //添加菜单监听事件
        MyToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only Menu_Add is consumed, and it only logs; any other item returns false, so
                // the click is not treated as handled.
                if (item.getItemId() == R.id.Menu_Add) {
                    Log.e(Tag, "----------->>>>>>: Menu_Add");
                    return true;
                }
                return false;
            }
        });

        // A marquee scrolls only when the TextView is single-line and selected; without
        // setSelected(true), a long title would be cut off instead of scrolling.
        MyLabel_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        MyLabel_Title.setSingleLine(true);
        MyLabel_Title.setSelected(true);
        MyLabel_Title.setFocusable(true);
        MyLabel_Title.setFocusableInTouchMode(true);
    }

    private void SetToolbarText(String str) {
        MyLabel_Title.setText(str);
    }

    //endregion

    //region Event

    //彩码
    private void OnScan_Details() {
        // Opens with no login check, unlike OnScan_Code.
        Intent intent = new Intent(m_Context, ScanActivity.class);
        intent.putExtra(ScanActivity.Scan_Type, ScanActivity.Scan_Type_Details);
        startActivityForResult(intent, Request_Code_Scan);
    }

    //编码
    private void OnScan_Code() {
        // A logged-out user is sent to LoginActivity with the current user under "UserInfor"
        // instead of to the scanner, so no scan result comes back for this tap.
        if (!m_CurUser.m_IsLogin) {
            Intent intent = new Intent(m_Context, LoginActivity.class);
            intent.putExtra("UserInfor", m_CurUser);
            startActivity(intent);
            return;
        }

        Intent intent = new Intent(m_Context, ScanActivity.class);
        intent.putExtra(ScanActivity.Scan_Type, ScanActivity.Scan_Type_Code);
        startActivityForResult(intent, Request_Code_Scan);
    }

    //蓝牙配网
    private void OnBle() {
        // The Bluetooth row only shows a toast and starts nothing.
        MyToast.ShowMsg("功能开发中，暂未开放！", 1);
    }

    //震动
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms once for each non-null scan result, before the code is checked, so
        // an invalid code still vibrates.
        vibrator.vibrate(200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results without data are dropped with no message.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        if (requestCode == Request_Code_Scan) {
            // A result without "ScanType" defaults to Scan_Type_Code and is handled as a device code.
            int m_ScanType = data.getIntExtra(ScanActivity.Scan_Type, ScanActivity.Scan_Type_Code);
            // A missing scan object skips all handling, with no toast and no vibration.
            HmsScan obj = data.getParcelableExtra(ScanActivity.Scan_Result);
            if (obj != null) {
                Log.e(Tag, "----------->>>>>>: " + obj.getOriginalValue());
                vibrate();//震动
                if (m_ScanType == ScanActivity.Scan_Type_Code) {
                    String Code = obj.getOriginalValue();

                    int index = Code.indexOf("?sn=");
                    if (index >= 0) {
                        Code = Code.substring(index + 4);
                    }

                    long CodeInt = 0;
                    try {
                        CodeInt = Long.parseLong(Code);
                        // Accepts only values from 1e9 to 9912319999: 1234567890 passes, while
                        // 999999999 and 9912320000 get the error toast. The posted value is the
                        // trimmed string, not CodeInt.
                        if (CodeInt >= 1e9 && CodeInt <= 9912319999l) {
                            SendEvent(Event.Type_DeviceList_Query_SN_Switch, Code);
                        } else {
                            MyToast.ShowMsg("编码错误！数据解析错误！", 1);
                            return;
                        }
                    } catch (Exception ex) {
                        MyToast.ShowMsg("编码错误！数据解析错误！", 1);
                        return;
                    }
                } else if (m_ScanType == ScanActivity.Scan_Type_Details) {
                    String Code = obj.getOriginalValue();
                    if (!Code.startsWith("http://")) {
                        MyToast.ShowMsg("编码错误！数据解析错误！", 1);
                        return;
                    }
                    Intent intent = new Intent(m_Context, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.DataTitle_Url, obj.getOriginalValue());
                    startActivity(intent);
                }
            }
        }
    }

    //endregion

    //region ClickListener

    @Override
    public void onClick(View v) {
        // Routes each registered row to its handler by view id; any other id does nothing.
        int ID = v.getId();
        if (ID == R.id.MyLLayout_Scan_Details) {
            OnScan_Details();
        } else if (ID == R.id.MyLLayout_Scan_Code) {
            OnScan_Code();
        } else if (ID == R.id.MyLLayout_Ble) {
            OnBle();
        }
    }

    //endregion

    @Override
    public boolean onBackPressed() {
        // Always returns false, so the back press is not consumed here; the try block holds only a
        // log call.
        try {
            Log.e(Tag, "----------->>>>>>: onBackPressed");
            return false;
        } catch (Exception ex) {
            Log.e(Tag, "----------->>>>>>: " + ex.toString());
            return false;
        }
    }

    private void SendEvent(int Action, Object obj) {
        // Only Type_DeviceList_Query_SN_Switch posts anything. It sends the scanned number to
        // Target_Main under the key "DeviceSN", and obj must be a String.
        if (Action == Event.Type_DeviceList_Query_SN_Switch) {
            Event event = new Event();
            event.m_Type = Action;
            event.m_Target = Event.Target_Main;
            event.m_Bundle.putString("DeviceSN", (String) obj);
            EventBus.getDefault().post(event);
        }
    }
}
