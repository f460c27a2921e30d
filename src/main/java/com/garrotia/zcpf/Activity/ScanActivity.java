/*
 * Hosts an HMS scan kit camera view in a full-screen frame and hands the first decoded code back
 * to the activity that started it. onCreate works out a centred square scan box from the screen
 * size and density, then builds a single-shot RemoteView with a result callback. Each lifecycle
 * callback is passed on to that view, which needs them to drive the camera. A code can also come
 * from a gallery image, decoded in onActivityResult. Both paths put the caller's scan type and the
 * HmsScan into the same extras and finish with RESULT_OK, while the back button finishes with
 * RESULT_CANCELED.
 */
package com.garrotia.zcpf.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;

import java.io.IOException;

//------------------------------------------------------------------------------------------------//

public class ScanActivity extends AppCompatActivity implements View.OnClickListener{
    String Tag="ScanActivity";

    /**
     * Matches the gallery picker's reply in onActivityResult.
     */
    public final static int Request_Code_Photo = 0X1113;   // 选择图片
    /**
     * Read from the launching intent and written back unchanged into the result, under the same
     * key.
     */
    public final static String Scan_Type="ScanType";
    /**
     * Key for the HmsScan object placed in the result intent.
     */
    public final static String Scan_Result="ScanResult";
    /**
     * Nothing in this class branches on these values; the scan type is only echoed back so the
     * caller can tell which request a result answers.
     */
    public final static int Scan_Type_Code=0;   // 扫码
    public final static int Scan_Type_Details=1;    // 扫详情

    private Context m_Context;
    private Necly_Toast MyToast;
    private int m_ScanType;

    private FrameLayout MyFrameLayout_Camera;
    private ImageView BtnBack,BtnPhoto,BtnFlashLight;
    private TextView MyLabel_Title,MyLabel_ScanTip;
    private RemoteView MyRemoteView;

    /**
     * In dp; onCreate multiplies it by the display density to get pixels.
     */
    final int SCAN_FRAME_SIZE = 240; // 扫描框的大小
    private int m_ScreenWidth; // 屏幕的宽度
    private int m_ScreenHeight; // 屏幕的高度

    /**
     * Index 0 is shown after the light has been switched on and index 1 after it has been switched
     * off (see OnBtnFlashLight).
     */
    private int[] m_Array_Image={R.drawable.flashlight_on,R.drawable.flashlight_off};
    private boolean IsFlashlight_Open=false;    // 闪光灯默认关闭

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        // A missing extra defaults to Scan_Type_Code.
        m_ScanType=getIntent().getIntExtra(Scan_Type,Scan_Type_Code);

        m_Context=this;
        MyToast=new Necly_Toast(m_Context);
        InitView();
        InitEvent();
        SetToolbarText("扫一扫");

        // Density converts the dp frame size to pixels, e.g. 240 dp at density 3 gives 720 px.
        float m_Density = getResources().getDisplayMetrics().density;
        m_ScreenWidth = getResources().getDisplayMetrics().widthPixels;
        m_ScreenHeight = getResources().getDisplayMetrics().heightPixels;

        // 1.初始化扫码区域（即扫描框）的大小
        Rect rect = new Rect();
        // The size is cast to int before halving. For example, width 1080 and density 3 give 720 /
        // 2 = 360, so left = 540 - 360 = 180 and right = 540 + 360 = 900.
        rect.left = m_ScreenWidth / 2 - (int) (SCAN_FRAME_SIZE * m_Density) / 2;
        rect.right = m_ScreenWidth / 2 + (int) (SCAN_FRAME_SIZE * m_Density) / 2;

        // Same centring on the vertical axis, so the box is a square of equal pixel sides.
        rect.top = m_ScreenHeight / 2 - (int) (SCAN_FRAME_SIZE * m_Density) / 2;
        rect.bottom = m_ScreenHeight / 2 + (int) (SCAN_FRAME_SIZE * m_Density) / 2;

        // 2.初始化自定义帧
        MyRemoteView = new RemoteView.Builder()
                .setContext(this)
                .setBoundingBox(rect)   // 设置扫码区域
                .setContinuouslyScan(false)    // 设置是否连续扫描,false不连续，true连续
                .setFormat(0)   // 设置扫码类型
                .build();

        // 3.设置扫码结果回调,码制固定
        MyRemoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Only the first entry is used, and only if it has a non-empty value; otherwise
                // the callback does nothing and the activity stays open.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    Intent intent = new Intent();
                    // The scan type from the launching intent goes back with the result, so one
                    // caller can reuse this screen for both kinds of scan.
                    intent.putExtra(Scan_Type,m_ScanType);
                    intent.putExtra(Scan_Result, result[0]);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        // 4.重要操作
        MyRemoteView.onCreate(savedInstanceState);

        // 5.将RemoteView添加到该FrameLayout
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MyFrameLayout_Camera.addView(MyRemoteView, layoutParams);

        // 6.透明状态栏
        SetTransparent(true);

        // 7.保持屏幕及亮度
        KeepScreenON(true);
    }

    /**
     * 作用:设置状态栏透明
     * @param IsTransparent ：状态栏是否透明
     */
    public void SetTransparent(boolean IsTransparent){
        // setStatusBarColor needs Lollipop, so on older versions the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View  decorView = getWindow().getDecorView();
            if (IsTransparent) {
                // Layout-fullscreen plus a transparent bar lets the camera preview draw behind the
                // status bar; the else branch restores fitting and the app colour from
                // Utils.getColor.
                decorView.setFitsSystemWindows(false);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }else {
                decorView.setFitsSystemWindows(true);
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                getWindow().setStatusBarColor (Utils.getColor(m_Context));
            }
        }
    }

    /**
     * 作用:初始化控件
     */
    private void InitView(){
        MyFrameLayout_Camera = (FrameLayout) findViewById(R.id.MyFrameLayout_Camera);
        BtnBack = (ImageView) findViewById(R.id.BtnBack);
        MyLabel_Title = (TextView) findViewById(R.id.MyLabel_Title);
        BtnPhoto = (ImageView) findViewById(R.id.BtnPhoto);
        MyLabel_ScanTip = (TextView) findViewById(R.id.MyLabel_ScanTip);
        BtnFlashLight = (ImageView) findViewById(R.id.BtnFlashLight);
    }

    /**
     * 作用:初始化控件事件
     */
    private void InitEvent(){
        BtnBack.setOnClickListener(this);
        BtnPhoto.setOnClickListener(this);
        BtnFlashLight.setOnClickListener(this);
    }

    /**
     * 作用：设置顶部标题文本
     * @param Text
     */
    private void SetToolbarText(String Text){
        MyLabel_Title.setText(Text);
    }

    /**
     * 作用:返回按钮
     */
    private void OnBtnBack(){
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 作用:相册按钮
     */
    private void OnBtnPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent,Request_Code_Photo);
    }

    /**
     * 作用:闪光灯按钮
     */
    private void OnBtnFlashLight(){
        // getLightStatus reports the current state before the toggle, so the icon is set to the
        // state switchLight produces: on becomes off (index 1), and off becomes on (index 0).
        if (MyRemoteView.getLightStatus()){
            MyRemoteView.switchLight();
            BtnFlashLight.setImageResource(m_Array_Image[1]);
        } else {
            MyRemoteView.switchLight();
            BtnFlashLight.setImageResource(m_Array_Image[0]);
        }
    }

    /**
     * 作用:保持屏幕常亮
     * @param IsKeepScreenON
     */
    private void KeepScreenON(boolean IsKeepScreenON){
        // Any exception from the window is swallowed, so a failure here does not interrupt
        // onCreate or the lifecycle callbacks.
        try {
            if (IsKeepScreenON){
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }catch (Exception e){

        }
    }

    //------------------------------------------------------------------------------//

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle override passes the call on to MyRemoteView, so the kit can start and
        // release the camera in step with this activity.
        MyRemoteView.onStart();
        // Keeps the screen on again when the scanner comes back, e.g. from the picture picker.
        KeepScreenON(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyRemoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyRemoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyRemoteView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MyRemoteView.onStop();
        // Cleared on stop, so the screen may sleep while another activity such as the image picker
        // is in front; onStart sets the flag again.
        KeepScreenON(false);
    }

    /**
     * 作用:onActivity返回事件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns here before any decoding; the request code check then limits
        // handling to the gallery reply.
        if (resultCode != RESULT_OK) { return; }
        if (requestCode == Request_Code_Photo){
            try {
                // Loads the full picture from the returned content URI and decodes it in photo
                // mode. An IOException is only printed, and the scanner stays open.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(m_Context.getContentResolver(), data.getData());
                HmsScan[] hmsScans_photo = ScanUtil.decodeWithBitmap(
                        m_Context,
                        bitmap,
                        new HmsScanAnalyzerOptions.Creator()
                                .setPhotoMode(true)   // 设置解析图像模式
                                .create());
                    // Same acceptance rule as the camera callback: an image with no readable code
                    // leaves this activity running and shows no message.
                    if (hmsScans_photo != null && hmsScans_photo.length > 0 && hmsScans_photo[0] != null && !TextUtils.isEmpty(hmsScans_photo[0].getOriginalValue())) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra(Scan_Type,m_ScanType);
                        resultIntent.putExtra(Scan_Result, hmsScans_photo[0]);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but the ids differ, so at most one handler runs per click.
        int id = v.getId();
        if (id == R.id.BtnBack) {
            OnBtnBack();
        }
        if (id == R.id.BtnPhoto) {
            OnBtnPhoto();
        }
        if (id == R.id.BtnFlashLight) {
            OnBtnFlashLight();
        }
    }
}
