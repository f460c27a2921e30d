/*
 * Shows a camera preview that reads QR codes through a ZXingView, reporting each decoded text in a
 * toast with a short vibration and then resuming recognition. onCreateView inflates the layout,
 * binds widgets, registers this fragment as scan delegate and click listener, and styles the
 * toolbar. The lifecycle callbacks start the camera in onStart, stop it in onStop and release the
 * scan view in onDestroy. A single boolean tracks the flashlight, and every toggle goes through
 * DoFlashLight so the button icon stays in step with that flag.
 */
package com.garrotia.zcpf.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Fragment_CodeScanOld#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Fragment_CodeScanOld extends Fragment_Basic implements Fragment_Basic.IOnBackPressed , View.OnClickListener , QRCodeView.Delegate {
    String Tag = "Fragment_CodeScanOld";
    //region ===变量区===
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;
    private Context m_Context;
    private ZXingView MyScanView;
    private Necly_Toast MyToast;
    private ImageView BtnFlashLight;
    private TextView Label_FlashLight;
    /**
     * Mirrors the torch state as far as this code knows; it is changed only in DoFlashLight and
     * preset in onStart, and the scan view is never queried for the real state.
     */
    private boolean IsFlashlight_Open = false;

    private Toolbar MyToolbar;
    private TextView MyLabel_Title;
    //endregion


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Fragment_CodeScanOld.
     */
    // TODO: Rename and change types and number of parameters
    public static Fragment_CodeScanOld newInstance(String param1, String param2) {
        // Arguments are stored through setArguments so the framework keeps them when it recreates
        // the fragment; onCreate reads them back.
        Fragment_CodeScanOld fragment = new Fragment_CodeScanOld();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    //region ===静态方法===
    public static Fragment_CodeScanOld getInstance(){
        // Unlike newInstance, this sets no arguments, so onCreate finds getArguments() null and
        // both params stay null.
        return new Fragment_CodeScanOld();
    }
    //endregion

    public Fragment_CodeScanOld() {
        // Required empty public constructor
    }

    //region ===生命周期===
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
        View Widget = inflater.inflate(R.layout.fragment_code_scan_old, container, false);
        // The context comes from the inflated view, so the toast and the toolbar colour lookup
        // have one available during view creation.
        m_Context = Widget.getContext();
        MyToast = new Necly_Toast(m_Context);

        // Order matters: InitEvent and InitToolbar dereference the fields InitView assigns,
        // InitToolbar also needs m_Context set above, and the title can only be set once
        // MyLabel_Title is bound.
        InitView(Widget);
        InitEvent();
        InitToolbar();
        SetToolbarText("扫一扫");

        return Widget;
    }
    //endregion

    //region ===自定义方法===
    private void InitView(View view) {
        MyToolbar = (Toolbar) view.findViewById(R.id.MyToolbar);
        MyLabel_Title = (TextView) view.findViewById(R.id.MyLabel_Title);
        MyScanView = (ZXingView) view.findViewById(R.id.MyScanView);
        BtnFlashLight = (ImageView) view.findViewById(R.id.BtnFlashLight);
        Label_FlashLight = (TextView) view.findViewById(R.id.Label_FlashLight);
    }

    private void InitEvent() {
        MyScanView.setDelegate(this);
        BtnFlashLight.setOnClickListener(this);
        Label_FlashLight.setOnClickListener(this);
    }

    private void InitToolbar() {
        // Status bar and toolbar get the same colour from Utils.getColor; getActivity() is
        // non-null here because onCreateView runs while the fragment is attached.
        getActivity().getWindow().setStatusBarColor(Utils.getColor(m_Context));
        MyToolbar.setBackgroundColor(Utils.getColor(m_Context));
        MyToolbar.inflateMenu(R.menu.menu_code_scan);
        // Clearing the navigation icon and its start inset leaves the title flush with the
        // toolbar's start edge.
        MyToolbar.setNavigationIcon(null);
        MyToolbar.setContentInsetStartWithNavigation(0);
        MyToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Only Menu_Add is consumed, and handling it just logs; other items return false
                // so they fall through to default menu handling.
                if(menuItem.getItemId() == R.id.Menu_Add) {
                    Log.e(Tag, "----------->>>>>>: Menu_Add");
                    return true;
                }
                return false;
            }
        });
        //选中进行跑马灯显示
        MyLabel_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        MyLabel_Title.setSingleLine(true);
        // A marquee scrolls only while the view is selected, so setSelected(true) together with
        // single-line mode is what starts the title scrolling.
        MyLabel_Title.setSelected(true);
        MyLabel_Title.setFocusable(true);
        MyLabel_Title.setFocusableInTouchMode(true);
    }

    private void SetToolbarText(String value){
        MyLabel_Title.setText(value);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 打开相机
        MyScanView.startCamera();

        //显示扫描框并开始识别
        MyScanView.startSpotAndShowRect();

        //默认关闭闪光灯
        IsFlashlight_Open = true;
        // Presetting the flag to true makes DoFlashLight take its close branch, so every start
        // ends with the torch off, the flag false and the closed icon shown.
        DoFlashLight();
    }

    @Override
    public void onStop() {
        // The camera is released before super.onStop whenever the fragment leaves the screen;
        // onStart reopens it when it returns.
        MyScanView.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // 销毁二维码扫描控件
        MyScanView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // The duration is in milliseconds, so each successful scan gives a 200 ms buzz.
        vibrator.vibrate(200);
    }

    //endregion

    //region===二维码扫描事件===
    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.e(Tag, "result:" + result);
        MyToast.ShowMsg("扫描结果为：" + result, 1);
        vibrate();
        // Recognition is restarted after each hit so another code can be read without reopening
        // the camera.
        MyScanView.startSpot();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = MyScanView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        // The contains() check keeps repeated dark callbacks from appending the hint more than
        // once. Example: a tip "Align code" becomes "Align code" followed by the hint when dark.
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                MyScanView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting at the hint's index restores the original tip, so in the example "Align
                // code" plus the hint is cut back to "Align code"; any text after the hint is
                // dropped as well.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                MyScanView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(Tag, "打开相机出错");
    }
    //endregion

    //region ===按钮点击事件===
    private void DoFlashLight(){
        // The torch is flipped relative to the stored flag, and the flag and icon are updated
        // together in each branch so they never disagree.
        if (!IsFlashlight_Open) {
            MyScanView.openFlashlight();
            IsFlashlight_Open = true;
            BtnFlashLight.setImageResource(R.drawable.icon_flashlight_open_24);
        } else {
            MyScanView.closeFlashlight();
            IsFlashlight_Open = false;
            BtnFlashLight.setImageResource(R.drawable.icon_flashlight_close_24);
        }
    }


    @Override
    public void onClick(View v) {
        // The icon and its label both toggle the flashlight, so tapping either has the same
        // effect; clicks from any other id are ignored.
        switch (v.getId()){
            case R.id.BtnFlashLight: {
                DoFlashLight(); break;
            }
            case R.id.Label_FlashLight:{
                DoFlashLight(); break;
            }
        }
    }
    //endregion

    //region ===事件重写===
    @Override
    public boolean onBackPressed() {
        // Back navigation is never intercepted here: the normal path and the exception path both
        // return false.
        try {
            Log.e(Tag, "----------->>>>>>: " + "onBackPressed");
            return false; //返回 true ,表示activity 也不再处理，   返回false，表示activity 还要处理返回事件
        } catch (Exception e) {
            Log.e(Tag, "----------->>>>>>: " + e.toString());
            return false;
        }
    }

    //endregion

}
