/*
 * Hosts a camera preview for scanning codes with the HMS Scan Kit RemoteView and shows the first
 * decoded value as a toast. onCreateView finds the views, wires clicks, computes a centered scan
 * box from screen size and density, builds the RemoteView and adds it to the camera frame, then
 * makes the status bar transparent. The fragment's lifecycle callbacks forward to that RemoteView.
 * A photo button opens the gallery, and onActivityResult decodes the picked image with the same
 * toast on success. A flash button toggles the torch and swaps its icon.
 */
package com.garrotia.zcpf.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;

import java.io.IOException;

public class Fragment_CodeScan extends Fragment_Basic implements Fragment_Basic.IOnBackPressed, View.OnClickListener
{
    /**
     * Log tag used by onBackPressed.
     */
    String Tag = "Fragment_CodeScan";

    public static Fragment_CodeScan getInstance()
    {
        return new Fragment_CodeScan();
    }


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public Fragment_CodeScan()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Fragment_CodeScan.
     */
    public static Fragment_CodeScan newInstance(String param1, String param2) {
        Fragment_CodeScan fragment = new Fragment_CodeScan();
        // Arguments kept in a Bundle survive fragment re-creation, unlike constructor parameters;
        // onCreate reads them back under the same keys.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment came from getInstance or the empty constructor,
        // which leaves both params null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    private Context m_Context;
    private Necly_Toast MyToast;
    private FrameLayout MyFrameLayout_Camera;
    private ImageView BtnBack;
    private TextView MyLabel_Title;
    private ImageView BtnPhoto;
    private TextView MyLabel_ScanTip;
    private ImageView BtnFlashLight;
    private RemoteView MyRemoteView;
    /**
     * Side of the scan box before density scaling; onCreateView multiplies it by the display
     * density.
     */
    final int SCAN_FRAME_SIZE = 240;
    int m_ScreenHeight;
    int m_ScreenWidth;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_code_scan, container, false);

        m_Context = view.getContext();
        MyToast = new Necly_Toast(m_Context);

        // InitView must run first, because InitEvent, SetToolbarText and the later addView on
        // MyFrameLayout_Camera all use the views it looks up.
        InitView(view);
        InitEvent();

        //设置Toolbar文字
        SetToolbarText("扫一扫");

        //获取屏幕参数
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        m_ScreenWidth = getResources().getDisplayMetrics().widthPixels;
        m_ScreenHeight = getResources().getDisplayMetrics().heightPixels;

        //--------------------------创建的时候就设置---------------------------------------------
        int mScreenWidth = m_ScreenWidth;
        int mScreenHeight = m_ScreenHeight;
        //扫描框尺寸按dp换算成像素后的一半
        int halfFrameSize = (int) (density * SCAN_FRAME_SIZE) / 2;

        // 设置扫描的位置（可选，默认在屏幕中心）
        Rect rect = new Rect();
        // Centers the square on the screen. With density 3.0 on a 1080 x 2340 screen,
        // (int)(3.0*240) = 720 is halved to 360, giving left 180, right 900, top 810 and bottom
        // 1530. The cast comes before the integer halving, so an odd product drops half a pixel.
        rect.left = mScreenWidth/2 - halfFrameSize;
        rect.right = mScreenWidth/2 + halfFrameSize;
        rect.top = mScreenHeight/2 - halfFrameSize;
        rect.bottom = mScreenHeight/2 + halfFrameSize;

        //新建RemoteView实现在界面上显示相机预览图形
        MyRemoteView = new RemoteView.Builder().setContext(getActivity()).setBoundingBox(rect).setContinuouslyScan(false).setFormat(0).build();
        //扫描结果回调
        MyRemoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Accepts only a non-null first entry with a non-empty original value; later
                // entries are ignored, and nothing happens when the check fails.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    intent.putExtra(SCAN_RESULT, result[0]);

                    MyToast.ShowMsg(result[0].getOriginalValue(), 2);
                    return;
                }
            }
        });
        //加载相机预览图形视图
        MyRemoteView.onCreate(savedInstanceState);

        //在预览界面添加图形
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        //控件对应的父控件是MyFrameLayout_Camera
        MyFrameLayout_Camera.addView(MyRemoteView, params);

        // Runs last, after the view tree is built; it relies on getActivity, which is attached by
        // the time onCreateView runs.
        SetTransparent(true);

        return view;
    }
    /**
     * Has effect only on API 21 and above; below that, neither branch runs. true lays the content
     * out under a transparent status bar, while false restores fitting to system windows and sets
     * the status bar to the color from Utils.getColor.
     */
    public void SetTransparent(boolean param) {
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = this.getActivity().getWindow().getDecorView();
                if (param) {
                    decorView.setFitsSystemWindows(false);
                    //设置全屏布局
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    this.getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                else {
                    decorView.setFitsSystemWindows(true);
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    this.getActivity().getWindow().setStatusBarColor(Utils.getColor(m_Context));
                }
            }
        }
    }


    private void InitView(View view)
    {
        MyFrameLayout_Camera = (FrameLayout) view.findViewById(R.id.MyFrameLayout_Camera);
        BtnBack = (ImageView) view.findViewById(R.id.BtnBack);
        MyLabel_Title = (TextView) view.findViewById(R.id.MyLabel_Title);
        BtnPhoto = (ImageView) view.findViewById(R.id.BtnPhoto);
        MyLabel_ScanTip = (TextView) view.findViewById(R.id.MyLabel_ScanTip);
        BtnFlashLight = (ImageView) view.findViewById(R.id.BtnFlashLight);
    }
    private void InitEvent()
    {
        BtnBack.setOnClickListener(this);
        BtnPhoto.setOnClickListener(this);
        BtnFlashLight.setOnClickListener(this);
    }
    private void SetToolbarText(String param) {MyLabel_Title.setText(param);}



    /**
     * Request code that onActivityResult matches to recognize the gallery pick.
     */
    public static final int REQUEST_CODE_PHOTO = 4371;
    //打开相册功能
    private void OnBtnPhoto()
    {
        // Lets the user pick any image from shared storage; the choice comes back through
        // onActivityResult.
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(pickIntent, REQUEST_CODE_PHOTO);
    }
    private void OnBtnBack()
    {

    }

    /**
     * Index 0 is the light-on icon and index 1 the light-off icon, matching the branches of
     * OnBtnFlashLight.
     */
    private int[] m_Array_Image = new int[] {
            R.drawable.flashlight_on,
            R.drawable.flashlight_off
    };
    private boolean IsFlashlight_Open = false;
    //开关闪光灯功能
    private void OnBtnFlashLight()
    {
        // Reads the torch state before toggling, so a light that is on is switched off and gets
        // the off icon, and the reverse.
        if (MyRemoteView.getLightStatus()) {
            //关闭闪光灯
            MyRemoteView.switchLight();
            BtnFlashLight.setImageResource(m_Array_Image[1]);
        }
        else {
            //打开闪光灯
            MyRemoteView.switchLight();
            BtnFlashLight.setImageResource(m_Array_Image[0]);
        }
    }



    /**
     * 实现RemoteView生命周期管理
     * 在Fragment的onStart()里调用
     */
    @Override
    public void onStart(){
        super.onStart();
        // The fragment lifecycle runs onCreateView before onStart, so MyRemoteView is already
        // assigned here and in the later forwards.
        MyRemoteView.onStart();
    }

    /**
     * 同上，在Fragment的onResume()里调用
     */
    @Override
    public void onResume(){
        super.onResume();
        MyRemoteView.onResume();
    }

    /**
     * 同上，在Fragment的onPause()里调用
     */
    @Override
    public void onPause(){
        super.onPause();
        MyRemoteView.onPause();
    }

    /**
     * 同上，在Fragment的onDestroy()里调用
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        MyRemoteView.onDestroy();
    }

    /**
     * 同上，在Fragment的onStop()里调用
     */
    @Override
    public void onStop(){
        super.onStop();
        MyRemoteView.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick returns here, before data is read.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_PHOTO) {
            try {
                // 读取选中的图片
                Bitmap bmp = MediaStore.Images.Media.getBitmap(m_Context.getContentResolver(), data.getData());
                // Decodes the picked bitmap, then applies the same rule as the live callback: only
                // a non-empty value in the first entry produces a toast.
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(m_Context, bmp, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());

                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    intent.putExtra(SCAN_RESULT, hmsScans[0]);

                    MyToast.ShowMsg(hmsScans[0].getOriginalValue(), 2);
                }
            } catch (IOException e) {
                // Only an IOException from loading the image is caught and printed; the user sees
                // nothing in that case.
                e.printStackTrace();
            }
        }
    }

    /**
     * Extra key under which a scan result is put on an Intent.
     */
    public static final String SCAN_RESULT = "scanResult";
    @Override
    public void onClick(View view) {
        // Dispatches by view id to the three button handlers; any other id is ignored.
        int viewId = view.getId();
        if (viewId == R.id.BtnBack) {
            OnBtnBack();
        }
        else if (viewId == R.id.BtnPhoto) {
            OnBtnPhoto();
        }
        else if (viewId == R.id.BtnFlashLight) {
            OnBtnFlashLight();
        }
    }

    //Fragment回退键执行的功能
    @Override
    public boolean onBackPressed() {
        // Logs the call and returns false on every path, including when logging itself throws.
        try {
            Log.e(Tag, "----------->>>>>>: " + "onBackPressed");

            return false;
        }
        catch (Exception ex) { Log.e(Tag, "----------->>>>>>: "+ex.toString()); }

        return false;
    }
}
