/*
 * Collects a feedback message from the user, writes it to a small text file in a local temp
 * folder, then uploads that file over FTP through VersionCheck. OnBtnOK validates the form, builds
 * a SuggestionInfor, writes the file with CreateFile and shows the loading dialog. It then either
 * uploads at once or connects first, in which case the onConnectFTP callback starts the upload.
 * The upload callbacks hide the dialog and report the result. Toasts raised from those callbacks
 * go through MyHandler, so they are shown on the thread that created it.
 */
package com.garrotia.zcpf.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.garrotia.necly.uilibrary.View.Necly_Button;
import com.garrotia.necly.uilibrary.View.Necly_Toast;
import com.garrotia.zcpf.Application.MyApplication;
import com.garrotia.zcpf.DataModel.SuggestionInfor;
import com.garrotia.zcpf.DataModel.UserInfor;
import com.garrotia.zcpf.Dialog.LoadingDialog;
import com.garrotia.zcpf.Ftp.Necly_FTPResult;
import com.garrotia.zcpf.Ftp.VersionCheck;
import com.garrotia.zcpf.Ftp.VersionInfor;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.net.ftp.FTPFile;

public class SuggestionActivity extends AppCompatActivity implements View.OnClickListener {

    String Tag = "SuggestionActivity------>>>";

    private Necly_Toast MyToast;
    private Context m_Context;
    private UserInfor m_CurUser;
    VersionCheck MyVersionCheck;
    private MyHandler myHandler;

    /**
     * Set by OnBtnOK just before the upload starts and read again in onConnectFTP, so the file
     * uploaded after a fresh connection is always the one generated last.
     */
    private String m_FileName;
    /**
     * Local folder the feedback file is written to, and the remote FTP folder it is uploaded into.
     */
    private String m_LocalPath;
    private String m_RemoteDir;
    private LoadingDialog m_LoadingDialog;

    private LinearLayout MyLLayout_All;
    private Toolbar MyToolbar;
    private TextView MyLabel_Title;

    private TextView MyLabel_MsgType;
    private RadioButton RBtnMsgType_Bug;
    private RadioButton RBtnMsgType_Suggestion;
    private RadioButton RBtnMsgType_Others;

    private TextView MyLabel_MsgContent;
    private TextView TxtMsgContent;

    private TextView MyLabel_Tel;
    private TextView TxtTel;
    private TextView MyLabel_Email;
    private TextView TxtEmail;

    private Necly_Button BtnOK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        // The starting Intent must carry a UserInfor under the key "UserInfor"; OnBtnOK reads
        // m_UserName from it without a null check.
        m_CurUser = (UserInfor)getIntent().getSerializableExtra("UserInfor");
        m_Context = this;
        MyToast = new Necly_Toast(SuggestionActivity.this);
        myHandler = new MyHandler();

        // InitView must run first because InitEvent and InitObj use the views it looks up. The
        // VersionCheck callbacks use m_LoadingDialog, which is set only by the later
        // InitLoadingDialog; this works because the callbacks run only after a submission.
        InitView();
        InitEvent();
        InitObj();
        InitVersionCheck();
        InitLoadingDialog();

        InitToolbar();
        SetToolbarText("建议反馈");
    }
    private void InitView(){
        MyLLayout_All = findViewById(R.id.MyLLayout_All);
        MyToolbar = findViewById(R.id.MyToolbar);
        MyLabel_Title = findViewById(R.id.MyLabel_Title);
        MyLabel_MsgType = findViewById(R.id.MyLabel_MsgType);
        RBtnMsgType_Bug = findViewById(R.id.RBtnMsgType_Bug);
        RBtnMsgType_Suggestion = findViewById(R.id.RBtnMsgType_Suggestion);
        RBtnMsgType_Others = findViewById(R.id.RBtnMsgType_Others);
        MyLabel_MsgContent = findViewById(R.id.MyLabel_MsgContent);
        TxtMsgContent = findViewById(R.id.TxtMsgContent);
        MyLabel_Tel = findViewById(R.id.MyLabel_Tel);
        TxtTel = findViewById(R.id.TxtTel);
        MyLabel_Email = findViewById(R.id.MyLabel_Email);
        TxtEmail = findViewById(R.id.TxtEmail);
        BtnOK = findViewById(R.id.BtnOK);
    }
    private void InitEvent(){
        RBtnMsgType_Bug.setOnClickListener(this);
        RBtnMsgType_Suggestion.setOnClickListener(this);
        RBtnMsgType_Others.setOnClickListener(this);
        BtnOK.setOnClickListener(this);
    }
    private void InitObj(){
        // Pre-selects the bug type, so one message type is checked before the first submission.
        RBtnMsgType_Bug.setChecked(true);
        m_FileName = "";
        m_LocalPath = MyApplication.SaveDir + "/Temp";
        m_RemoteDir = MyApplication.RemoteDir + "/Suggestion";

        try {
            File folder = new File(m_LocalPath);
            if (!folder.exists()) {
                // mkdirs also creates missing parent folders. A failure here is only logged;
                // CreateFile then fails later and the user sees the file-creation toast.
                if(!folder.mkdirs()) {
                    Log.e(Tag,folder+"Created Error~!");
                }
            }
        }catch (Exception e){
            Log.e(Tag,e.toString());
        }
    }
    private void InitVersionCheck(){
        MyVersionCheck = new VersionCheck(m_Context);
        MyVersionCheck.setOnListener_VersionCheck(new VersionCheck.OnListener_VersionCheck() {
            @Override
            public void onConnectFTP(boolean result, String FTPHost, IOException e) {
                // A failed connection hides the loading dialog and reports through the handler, so
                // the upload is never attempted.
                if(result == false){
                    m_LoadingDialog.StopShow();
                    DoHandle_ShowMsg_Toast("服务器连接失败!",1);
                    return;
                }

                MyVersionCheck.Upload(m_RemoteDir, m_FileName, m_LocalPath);
            }

            @Override
            public void onUploadFile(Necly_FTPResult Result, String RemoteDir, String FileName, IOException e) {
                // The loading dialog is hidden on both outcomes before the result is shown.
                m_LoadingDialog.StopShow();
                if(Result.isSucceed() == true){
                    Handle_ShowMsg_AlertDialog("数据上传成功！",0);
                }else{
                    DoHandle_ShowMsg_Toast("数据上传失败!",1);
                }
            }

            @Override
            public void onShowListFiles(boolean result, String FTPHost, List<FTPFile> files, IOException e) {

            }

            @Override
            public void onDownloadFile(Necly_FTPResult Result, String RemoteDir, String FileName, IOException e) {

            }

            @Override
            public void onDisConnectFTP(boolean result, String FTPHost, IOException e) {

            }

            @Override
            public void onDownLoadProgress(String RemoteFile, long DownLoadSize, File LocalFile) {

            }

            @Override
            public void onVersionCheckResult(boolean result, VersionInfor vInfor, String versionName, String versionNote, String downloadURL, int versionCode) {

            }
        });
    }
    public void InitLoadingDialog(){
        m_LoadingDialog = LoadingDialog.getInstance(m_Context);
        m_LoadingDialog.SetIndicator_ByIndex(23);
        m_LoadingDialog.SetIndicatorColor(m_Context.getResources().getColor(R.color.BlueAccent));
        m_LoadingDialog.SetIndicatorSize(88,88);
    }
    private void InitToolbar(){
        //设置顶部状态栏颜色
        getWindow().setStatusBarColor(Utils.getColor(m_Context));
        //设置标题栏颜色
        MyToolbar.setBackgroundColor(Utils.getColor(m_Context));
        //从XML资源文件填充菜单
        MyToolbar.inflateMenu(R.menu.menu_suggestion);
        //设置NavigationIcon
        MyToolbar.setNavigationIcon(R.drawable.ic_menu_back_arrow_24dp);
        //设置ContentInsetStartWithNavigation=0
        MyToolbar.setContentInsetStartWithNavigation(0);

        //给Toolbar的导航图标设置点击事件
        MyToolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        Log.e(Tag,"----------->>>>>>: R.id.home");
                    }
                });

        //给Toolbar的Menu设置点击事件
        MyToolbar.setOnMenuItemClickListener(
                new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        boolean IsBack = false;
                        int id = item.getItemId();

                        // Returns true only for Menu_ViewSwitch, which marks that click as
                        // handled; other items return false.
                        if (id == R.id.Menu_ViewSwitch) {
                            IsBack = true;
                            Log.e(Tag,"----------->>>>>>: R.id.Menu_ViewSwitch");
                        }
                        return IsBack;
                    }
                });

        MyLabel_Title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        MyLabel_Title.setSingleLine(true);
        // A MARQUEE ellipsis scrolls only while the view is selected or focused, so selecting it
        // here makes long titles scroll instead of being cut off.
        MyLabel_Title.setSelected(true);
        MyLabel_Title.setFocusable(true);
        MyLabel_Title.setFocusableInTouchMode(true);
    }
    private void SetToolbarText(String Msg){
        MyLabel_Title.setText(Msg);
    }

    private void PrepareLooper(){
        if(Looper.myLooper() == null){Looper.prepare();}
    }

    private void OnBtnOK(){
        // The length is counted after trimming, so content of 9 characters plus spaces is rejected
        // and 10 characters pass.
        if(TxtMsgContent.getText().toString().trim().length() < 10){
            Handle_ShowMsg_AlertDialog("详细描述不能少于10个字！",1);
            return;
        }

        SuggestionInfor msgInfor = new SuggestionInfor();
        // Maps the checked radio button to the type string that is written into the file and used
        // as the file-name prefix.
        if(RBtnMsgType_Bug.isChecked() == true){msgInfor.m_MsgType = "SystemBug";}
        else if(RBtnMsgType_Suggestion.isChecked() == true){msgInfor.m_MsgType = "Suggestion";}
        else if(RBtnMsgType_Others.isChecked() == true){msgInfor.m_MsgType = "Others";}
        msgInfor.m_MsgContent = TxtMsgContent.getText().toString().trim();

        // Phone and email are optional. Blank input skips both the check and the assignment, and
        // non-blank input must pass the matching validator or the submission stops.
        if(TxtTel.getText().toString().trim().equals("") == false){
            if(IsPhoneNumber(TxtTel.getText().toString().trim()) == false){
                Handle_ShowMsg_AlertDialog("请输入正确的手机号码！",1);
                return;
            }
            msgInfor.m_UserTel = TxtTel.getText().toString().trim();
        }

        if(TxtEmail.getText().toString().trim().equals("") == false){
            if(IsEmail(TxtEmail.getText().toString().trim()) == false){
                Handle_ShowMsg_AlertDialog("请输入正确的邮箱地址！",1);
                return;
            }
            msgInfor.m_UserEmail = TxtEmail.getText().toString().trim();
        }

        msgInfor.m_UserName = m_CurUser.m_UserName;
        msgInfor.m_Note = "";
        // Fills in the device fields of msgInfor, which CreateFile writes as the Phone* lines.
        msgInfor.GetPhoneInfor();

        // The name follows "<type>_<yyyy-MM-dd_HH:mm:ss>.txt" with a fixed locale instead of the
        // device default. Two submissions of the same type within one second produce the same
        // name, and the second write replaces the first file.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss",MainActivity.MyLocale_EN);
        Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
        m_FileName = msgInfor.m_MsgType + "_" + formatter.format(curDate) + ".txt";
        if(CreateFile(m_LocalPath,m_FileName,msgInfor) == false){
            DoHandle_ShowMsg_Toast("文件生成失败!",1);
            return;
        }

        // The dialog stays up until onConnectFTP fails or onUploadFile reports a result.
        m_LoadingDialog.StartShow();

        // When no connection is open, only Connect is called here; the upload itself is started
        // from onConnectFTP once the connection succeeds.
        if(MyVersionCheck.isConnected() == true){MyVersionCheck.Upload(m_RemoteDir,m_FileName,m_LocalPath);}
        else{MyVersionCheck.Connect();}
    }

    /**
     * Accepts exactly 11 digits starting with 1, with a second digit of 3, 4, 5, 7, 8 or 9. For
     * example "13812345678" matches, while "12812345678" fails on its second digit.
     */
    public static boolean IsPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber))
            return false;
        String regex = "[1][345789]\\d{9}";
        return phoneNumber.matches(regex);
    }
    public static boolean IsEmail(String Email) {
        String regex = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
        if (TextUtils.isEmpty(Email))
            return false;
        return Email.matches(regex);
    }

    /**
     * Writes ten "Key:value" lines, in a fixed order, to folderPath/fileName and replaces any
     * existing file of that name. It returns true only after the stream is flushed and closed and
     * the media-scan broadcast is sent. Any exception logs the error, closes the stream if it was
     * opened, and returns false.
     */
    private boolean CreateFile(String folderPath,String fileName,SuggestionInfor msgInfor){
        FileOutputStream fos = null;
        try{
            File myFile = new File(folderPath,fileName);
            fos = new FileOutputStream(myFile);
            List<String> textList = new ArrayList<>();
            textList.add("MsgType:" + msgInfor.m_MsgType);
            textList.add("MsgContent:" + msgInfor.m_MsgContent);
            textList.add("UserName:" + msgInfor.m_UserName);
            textList.add("UserTel:" + msgInfor.m_UserTel);
            textList.add("UserEmail:" + msgInfor.m_UserEmail);
            textList.add("PhoneManufacturer:" + msgInfor.m_PhoneManufacturer);
            textList.add("PhoneModel:" + msgInfor.m_PhoneModel);
            textList.add("PhoneVersion:" + msgInfor.m_PhoneVersion);
            textList.add("PhoneLanguage:" + msgInfor.m_PhoneLanguage);
            textList.add("Note:" + msgInfor.m_Note);

            for(int i = 0; i < textList.size(); i++){
                // Each line ends in CRLF. getBytes uses the platform default charset, so the
                // Chinese content is encoded in that charset.
                String curItem = textList.get(i) + "\r\n";
                fos.write(curItem.getBytes());
            }

            fos.flush();
            fos.close();

            // 通知媒体库扫描该文件
            Uri uri = Uri.fromFile(myFile);
            Intent UIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri);
            m_Context.sendBroadcast(UIntent);

            Log.e(Tag,"文件保存成功：" + folderPath + "/" + fileName);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(Tag, e.toString());
            try { if (fos != null) fos.close(); } catch (IOException ignored) { }
        }
        return false;
    }
    /**
     * Type 1 shows orange text with a black button, used for errors. Any other value shows black
     * text with a blue-accent button, used for the success message.
     */
    private void Handle_ShowMsg_AlertDialog(String Msg,int Type){
        final NormalDialog dialog = new NormalDialog(m_Context);
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content(Msg)
                .contentGravity(Gravity.CENTER)//设置内容位置
                .contentTextSize(16)
                .contentTextColor((Type == 1) ? m_Context.getResources().getColor(R.color.colorMyOrange) : m_Context.getResources().getColor(R.color.textColorBlack))
                .btnNum(1)
                .btnText("确定")
                .btnTextSize(15)
                .btnTextColor((Type == 1) ? m_Context.getResources().getColor(R.color.textColorBlack) : m_Context.getResources().getColor(R.color.BlueAccent))
                .widthScale(0.75f)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }
                );
    }
    private void Handle_ShowMsg_Toast(String Msg,int ShowType){
        MyToast.ShowMsg(Msg,ShowType);
    }

    /**
     * Message code that MyHandler dispatches on; messages with any other code are ignored.
     */
    private static final int MessageType_ShowMsg_Toast = 1001;

    /**
     * Routes the toast through myHandler so it is shown on the main thread. ShowType travels as
     * "ToastShowType" and is read back under the same key.
     */
    private void DoHandle_ShowMsg_Toast(String Msg,int ShowType){
        Message msg = new Message();
        msg.what = MessageType_ShowMsg_Toast;
        Bundle data = new Bundle();
        data.clear();
        data.putString("Msg", Msg);
        data.putInt("ToastShowType", ShowType);

        msg.setData(data);
        myHandler.sendMessage(msg);
    }
    /**
     * Uses the no-argument Handler constructor, so it binds to the looper of the thread that
     * creates it. That thread is the one running onCreate, so toasts sent from FTP callbacks are
     * shown there.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            Bundle data = msg.getData();
            switch (msg.what){
                case MessageType_ShowMsg_Toast:{
                    Handle_ShowMsg_Toast(data.getString("Msg"),data.getInt("ToastShowType"));
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.RBtnMsgType_Bug){
            OnRBtnMsgType_Bug();
        }else if(id == R.id.RBtnMsgType_Suggestion){
            OnRBtnMsgType_Suggestion();
        }else if(id == R.id.RBtnMsgType_Others){
            OnRBtnMsgType_Others();
        }else if(id == R.id.BtnOK){
            OnBtnOK();
        }
    }
    private void OnRBtnMsgType_Bug(){

    }
    private void OnRBtnMsgType_Suggestion(){

    }
    private void OnRBtnMsgType_Others(){

    }
}
