/*
 * Settings screen with three rows. The language row only updates the displayed label and shows a
 * toast. The app-info row opens the system app details page, and the cache row empties the Install
 * and Temp folders under MyApplication.SaveDir. Cache clearing and its toasts are posted as
 * Messages to MyHandler, which onCreate creates on the main thread and which dispatches by message
 * code. Clearing therefore runs after the confirm click has returned, and it ends by measuring and
 * showing the folder sizes again.
 */
package com.garrotia.zcpf.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.Dialog.LoadingDialog;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.DataUtils;
import com.garrotia.zcpf.Utils.ExportUtil;
import com.garrotia.zcpf.Utils.Utils;

import java.text.DecimalFormat;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Log tag for the messages logged from the toolbar handlers and from a failed cache clear.
     */
    String Tag="SettingActivity";
    private Context m_Context;
    private Necly_Toast MyToast;
    private MyHandler myHandler;
    /**
     * Message codes that MyHandler.handleMessage switches on; any other code is ignored.
     */
    private static final int MessageType_ShowMsg_Toast=1001;
    private static final int MessageType_ClearCache=1002;
    /**
     * The dialog reports the item position, which indexes straight into this array, so its order
     * is the display order.
     */
    private String[] m_ArrayStr_Language={"中文","English"};
    /**
     * Obtained through LoadingDialog.getInstance in InitLoadingDialog and shown around the cache
     * deletion.
     */
    private LoadingDialog m_LoadingDialog;

    private LinearLayout MyLLayout_All,MyLLayout_Language,MyLLayout_AppInfor,MyLLayout_ClearCache;
    private TextView Label_Language,TxtLanguage,Label_AppInfor,TxtAppInfor,Label_ClearCache,TxtClearCache;
    private TextView MyLabel_Title;
    private Toolbar MyToolbar;

    //------------------------------------------------------------------------------------------------//

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        m_Context=this;
        MyToast=new Necly_Toast(this);
        // Must exist before any DoHandle_ method posts to it. Creating it here, on the main
        // thread, ties its messages to that thread.
        myHandler=new MyHandler();

        InitView();
        InitEvent();
        // Shows the cache size, so it must run after InitView has bound TxtClearCache.
        InitObj();
        InitLoadingDialog();

        InitToolbar();
        SetToolbarText("系统设置");
    }

    /**
     * 作用:初始化控件
     */
    private void InitView(){
        MyLLayout_All=(LinearLayout)findViewById(R.id.MyLLayout_All);

        MyToolbar=(Toolbar)findViewById(R.id.MyToolbar);
        MyLabel_Title=(TextView)findViewById(R.id.MyLabel_Title);

        MyLLayout_Language=(LinearLayout)findViewById(R.id.MyLLayout_Language);
        Label_Language=(TextView)findViewById(R.id.Label_Language);
        TxtLanguage=(TextView)findViewById(R.id.TxtLanguage);

        MyLLayout_AppInfor=(LinearLayout)findViewById(R.id.MyLLayout_AppInfor);
        Label_AppInfor=(TextView)findViewById(R.id.Label_AppInfor);
        TxtAppInfor=(TextView)findViewById(R.id.TxtAppInfor);

        MyLLayout_ClearCache=(LinearLayout)findViewById(R.id.MyLLayout_ClearCache);
        Label_ClearCache=(TextView)findViewById(R.id.Label_ClearCache);
        TxtClearCache=(TextView)findViewById(R.id.TxtClearCache);
    }

    /**
     * 作用:初始化控件事件
     */
    private void InitEvent(){
        MyLLayout_Language.setOnClickListener(this);
        MyLLayout_AppInfor.setOnClickListener(this);
        MyLLayout_ClearCache.setOnClickListener(this);
    }

    /**
     * 作用;初始化其他对象
     */
    private void InitObj(){
        ShowCacheFileSize();
    }

    /**
     * 作用:初始化加载动画
     */
    public void InitLoadingDialog(){
        // Configures the indicator that Handle_ClearCache shows while it deletes files.
        m_LoadingDialog=LoadingDialog.getInstance(m_Context);
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(m_Context.getResources().getColor(R.color.BlueAccent));
        m_LoadingDialog.SetIndicatorSize(88,88);
    }

    /**
     * 作用:设置action_bar
     */
    private void InitToolbar(){
        // The status bar and toolbar both use Utils.getColor, so they match.
        getWindow().setStatusBarColor (Utils.getColor(m_Context));

        MyToolbar.setBackgroundColor(Utils.getColor(m_Context));
        // The only menu item handled is Menu_ViewSwitch, and it only writes a log line.
        MyToolbar.inflateMenu(R.menu.menu_setting);

        MyToolbar.setNavigationIcon(R.drawable.ic_menu_back_arrow_24dp);
        MyToolbar.setContentInsetStartWithNavigation(0);
        MyToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The navigation arrow closes this screen without setting a result.
               finish();
               Log.e(Tag, "----------->>>>>>: R.id.home");
            }
        });
        MyToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
            // Returning true marks the view-switch item as handled; any other item returns false
            // and is left to default handling.
            if (item.getItemId() == R.id.Menu_ViewSwitch){
                Log.e(Tag,"----------->>>>>>: R.id.Menu_ViewSwitch");
                return true;
            }
                return false;
            }
        });

        // A marquee scrolls only when the text is single-line and the view is selected; together
        // these make a long title scroll instead of being cut off.
        MyLabel_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        MyLabel_Title.setSingleLine(true);
        MyLabel_Title.setSelected(true);
        MyLabel_Title.setFocusable(true);
        MyLabel_Title.setFocusableInTouchMode(true);
    }

    /**
     * 作用：设置顶部标题文本
     * @param Text
     */
    private void SetToolbarText(String Text){
        MyLabel_Title.setText(Text);
    }

    /**
     * 作用:显示缓存文件大小
     */
    private void ShowCacheFileSize(){
        // Sizes of the two folders that Handle_ClearCache deletes, summed so the label shows their
        // total.
        long ByteUnitNumber_Install= ExportUtil.getDirSizes(MyApplication.SaveDir+"/Install");
        long ByteUnitNumber_Temp=ExportUtil.getDirSizes(MyApplication.SaveDir+"/Temp");
        long ByteUnitNumber=ByteUnitNumber_Install+ByteUnitNumber_Temp;

        // Always prints two decimals, e.g. 2000000 bytes formats as "2.00 MB".
        DecimalFormat df=new DecimalFormat("0.00");
        df.setDecimalFormatSymbols(DataUtils.getDecimalFormatSymbols_EN());
        String FileSizeString;

       // The thresholds are powers of 1024 but the divisors are powers of 1000. For example,
       // 1048577 bytes passes the MB test and shows "1.05 MB", 1500 bytes shows "1.50 KB", and
       // exactly 1024 bytes fails the strict > test and shows "1024 B".
       if (ByteUnitNumber> 1073741824){// 表示GB
           FileSizeString=df.format((float)ByteUnitNumber/(float)1000000000)+" GB";
       }else if (ByteUnitNumber>1048576){// 表示MB
           FileSizeString=df.format((float)ByteUnitNumber/(float)1000000)+" MB";
       }else if (ByteUnitNumber>1024){// 表示KB
           FileSizeString=df.format((float)ByteUnitNumber/(float)1000)+" KB";
       }else {//表示B
           FileSizeString=ByteUnitNumber+" B";
       }

       TxtClearCache.setText(FileSizeString);
    }

    //------------------------------------------------------------------------------------------------//

    /**
     * 作用:语言选择
     */
    private void OnLanguage(){
        // Uses the shared show and dismiss animations defined on MainActivity.
        final NormalListDialog dialog = new NormalListDialog(m_Context,m_ArrayStr_Language);
        dialog.title("语言选择").titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                .layoutAnimation(null)
                .widthScale(0.75f)
                .showAnim(MainActivity.m_BasIn).dismissAnim(MainActivity.m_BasOut)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The chosen name is only shown in a toast and in the label; this code neither
                // stores nor applies it.
                MyToast.ShowMsg(m_ArrayStr_Language[position]);
                TxtLanguage.setText(m_ArrayStr_Language[position]);

                dialog.dismiss();
            }
        });
    }

    /**
     * 作用:跳转到应用软件信息界面
     */
    private void OnAppInfor(){
        Intent intent = new Intent();
        // The action opens the system page for an app, and the "package:" URI picks this app.
        // FLAG_ACTIVITY_NEW_TASK starts that page in a new task.
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 作用:删除缓存
     */
    private void OnClearCache(){
        final NormalDialog dialog = new NormalDialog(m_Context);
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content("是否清理软件缓存？")
                .contentGravity(Gravity.CENTER)
                .contentTextSize(16)
                .contentTextColor(m_Context.getResources().getColor(R.color.textColorBlack))
                .btnText("取消","确定")
                .btnTextSize(15,15)
                .btnTextColor(m_Context.getResources().getColor(R.color.textColorBlack),m_Context.getResources().getColor(R.color.colorMyOrange))
                .widthScale(0.75f)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();

        // Listeners follow the btnText order: the first ("取消") only dismisses, and the second
        // ("确定") queues the cache clear.
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Posts a message instead of deleting directly, so the deletion runs on a
                        // later main-thread turn after this click.
                        DoHandle_ClearCache();
                        dialog.dismiss();
                    }
                });
    }

    //------------------------------------------------------------------------------------------------//

    /**
     * 作用:弹出Toast
     * @param msg
     * @param ShowType
     */
    private void Handle_ShowMsg_Toast(String msg,int ShowType){
        MyToast.ShowMsg(msg,ShowType);
    }

    /**
     * 作用:清理缓存
     */
    private void Handle_ClearCache(){
          try {
              m_LoadingDialog.StartShow();
              // Both folders measured by ShowCacheFileSize are emptied through ExportUtil. Any
              // exception stops the indicator and reports failure instead.
              ExportUtil.DeleteAllFile(MyApplication.SaveDir+"/Temp");
              ExportUtil.DeleteAllFile(MyApplication.SaveDir+"/Install");
              m_LoadingDialog.StopShow();
              // The toast is posted as a further message, so it appears after this handler
              // returns; type 2 here and type 1 on failure are passed to Necly_Toast unchanged.
              DoHandle_ShowMsg_Toast("清理操作已完成！",2);
          }catch (Exception e){
             m_LoadingDialog.StopShow();
             DoHandle_ShowMsg_Toast("清理操作失败！",1);
             Log.e(Tag,e.toString());
          }
          // Runs after both success and failure, so the label reflects whatever was actually
          // removed.
          ShowCacheFileSize();
    }

    //------------------------------------------------------------------------------------------------//

    /**
     * 作用:显示Toast
     * @param msg
     * @param showType
     */
    private void DoHandle_ShowMsg_Toast(String msg,int showType){
        // The text and show type travel in the message's Bundle under the "Msg" and
        // "ToastShowType" keys that handleMessage reads back.
        Message m=new Message();  //创建消息
        m.what=MessageType_ShowMsg_Toast;
        Bundle bundle=new Bundle();//创建Bundle传递数据
        bundle.clear();
        bundle.putString("Msg", msg);
        bundle.putInt("ToastShowType", showType);
        m.setData(bundle);//将bundle传递到消息
        myHandler.sendMessage(m);  //发送消息
    }

    /**
     * 作用:清理缓存
     */
    private void DoHandle_ClearCache(){
        // The Bundle stays empty; the handler only looks at the message code for this request.
        Message m=new Message();  //创建消息
        m.what=MessageType_ClearCache;
        Bundle bundle=new Bundle();//创建Bundle传递数据
        bundle.clear();
        m.setData(bundle);//将bundle传递到消息
        myHandler.sendMessage(m);  //发送消息
    }

    //------------------------------------------------------------------------------------------------//

    /**
     * 作用:点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Separate ifs as in the scanner screen; distinct row ids mean only one handler runs per
        // click.
        if (id == R.id.MyLLayout_Language) {
            OnLanguage();
        }
        if (id == R.id.MyLLayout_AppInfor) {
            OnAppInfor();
        }
        if (id == R.id.MyLLayout_ClearCache) {
            OnClearCache();
        }
    }

    //------------------------------------------------------------------------------------------------//

    /**
     * 作用:处理消息
     */
    class MyHandler extends Handler {
        /**
         * Created without a Looper, so it binds to the thread that built it in onCreate, and every
         * handled message runs there.
         */
        @Override
        public void handleMessage(Message msg) {
            // For a clear-cache message this Bundle is empty; only the toast case reads from it.
            Bundle mBundle_Handler=msg.getData();

            switch (msg.what){
                case MessageType_ShowMsg_Toast:{
                    Handle_ShowMsg_Toast(mBundle_Handler.getString("Msg"),mBundle_Handler.getInt("ToastShowType"));
                }
                break;

                case MessageType_ClearCache:{
                    Handle_ClearCache();
                }
                break;
            }
        }
    }

    //------------------------------------------------------------------------------------------------//
}
