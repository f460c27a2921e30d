/*
 * Shows an editable device-list filter (name, model, IMEI, SN, ICCID, online status, alarm status)
 * as a panel and returns the result to the host through OnListener_SettingView_DeviceInforFilter.
 * The host supplies a title and an existing DeviceInforFilter, then calls RefreshViewData to copy
 * them into the rows. Row taps and refreshes are posted as Messages to MyHandler, which opens
 * input or list dialogs that write their result back into the row TextViews. OK rebuilds a new
 * DeviceInforFilter from those TextViews, compares it with the one the host supplied, and passes
 * both the result and the changed flag to the listener.
 */
package com.garrotia.zcpf.View;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.DataModel.DeviceInforFilter;
import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.Fragment.Fragment_DeviceList_Table;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;

import java.text.SimpleDateFormat;

/**
 * A LinearLayout that inflates its own layout and handles every click itself, so hosts embed it
 * (usually as a dialog's content view) and only talk to it through the setters and the listener.
 */
public class SettingView_DeviceInforFilter extends LinearLayout implements View.OnClickListener {

    // 用于定义一些常量
    private static final int MessageType_ShowMsg_AlertDialog = 10000;
    /**
     * These ids are used as Message.what between the DoHandle_* senders and
     * MyHandler.handleMessage; any id without a case in that switch is dropped by the handler.
     */
    private static final int MessageType_ReloadData = 15003;
    private static final int MessageType_ReloadLanguage = 15004;

    private static final int MessageType_SaveAsBaseLine = 10014;
    private static final int MessageType_ReloadShowView = 10015;

    private static final int MessageType_RefreshViewData = 10020;
    private static final int MessageType_ChangeViewData = 10021;

    private static final int MessageType_ShowDialog_DatePicker = 10022;
    private static final int MessageType_ShowDialog_ItemSelected = 10023;
    private static final int MessageType_ShowDialog_Input = 10024;

    private static final int ReLoadType_StartDate = 8100;
    private static final int ReLoadType_StartTime = 8101;
    private static final int ReLoadType_EndDate = 8102;
    private static final int ReLoadType_EndTime = 8103;

    //设备状态
    private static final String DeviceStatus_Null="不限";
    /**
     * The same strings are shown in TxtDeviceStatus, written there by refresh and reset, and
     * compared in OnBtnOK, so changing one changes both display and mapping; DeviceStatus_Null is
     * the "no status" choice and sets nothing on the filter.
     */
    private static final String DeviceStatus_Offline="离线";
    private static final String DeviceStatus_Online="在线";

    //报警状态
    private static final String DeviceAlarmStatus_Null="不限";
    /**
     * In OnBtnOK DeviceAlarmStatus_Normal maps to isAlarm 0 and DeviceAlarmStatus_Alarm to 1;
     * DeviceAlarmStatus_Null leaves isAlarm as setNullToAllParam left it.
     */
    private static final String DeviceAlarmStatus_Normal="未报警";
    private static final String DeviceAlarmStatus_Alarm="报警";

    // 回调接口
    public interface  OnListener_SettingView_DeviceInforFilter {
        /**
         * IsChanged is the negation of NewFilter.IsSame(previous filter); the filter argument is a
         * new object built on each OK press, not the one passed to SetDeviceInforFilter.
         */
        public void onBtnClick_BtnOK(boolean IsChanged,DeviceInforFilter DeviceInforFilter);
        public void onBtnClick_BtnCancel();
    }

    // 声明变量
    private Button BtnCancel,BtnReset,BtnOK;

    /**
     * The filter the host supplied; it is read by Handle_RefreshViewData and compared in OnBtnOK
     * but never modified here.
     */
    private DeviceInforFilter m_DeviceInforFilter;

    private TextView Label_Title, TxtIMEI,TxtDeviceSN,TxtICCID,TxtDeviceName,TxtDeviceType,TxtDeviceStatus,TxtAlarmStatus;




    /**
     * Passed to every child dialog view (input and date picker) so they share this language
     * setting.
     */
    private LanguageItem m_LanguageItem=new LanguageItem(0);

    private Context m_Context;

    /**
     * Built in the field initializer, before either constructor body runs, so it exists when any
     * method posts to it.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * Only stored by SetTitle; it reaches Label_Title on the next handled refresh.
     */
    private String m_TitleStr;

    //声明变量

    private TextView Label_IMEI,Label_DeviceSN,Label_ICCID,Label_DeviceName,Label_DeviceType,Label_DeviceStatus,Label_AlarmStatus;
    private LinearLayout MyLLayout_IMEI,MyLLayout_DeviceSN,MyLLayout_ICCID,MyLLayout_DeviceName,
            MyLLayout_DeviceType,MyLLayout_DeviceStatus,MyLLayout_AlarmStatus;

    /**
     * Held in fields so the child views' listener callbacks can dismiss the dialog that hosts
     * them; each new show replaces the reference.
     */
    private AlertDialog m_Dialog_Input;
    private AlertDialog m_Dialog_SettingView_DatePicker;

    // 接口监听
    public OnListener_SettingView_DeviceInforFilter onListener_SettingView_DeviceInforFilter=null;

    /**
     * InitView must run before InitEvent, because InitEvent attaches listeners to views that
     * InitView looks up; reversing them would throw NullPointerException.
     */
    public SettingView_DeviceInforFilter(Context context) {
        super(context);
        m_Context=context;

        InitView();
        InitEvent();
        InitObj();
        InitData();
    }

    /**
     * Same initialization order as the single-argument constructor, for inflation from XML.
     */
    public SettingView_DeviceInforFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_Context=context;

        InitView();
        InitEvent();
        InitObj();
        InitData();
    }


    private void InitData() {

    }


    private void InitObj() {
    }


    private void InitView() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Inflated with a null parent and then attached by addView below, which gives the child
        // MATCH_PARENT in both directions.
        View rootView = mInflater.inflate(R.layout.setting_view_device_infor_filter, null);

        Label_Title = (TextView) rootView.findViewById(R.id.Label_Title);


        MyLLayout_DeviceName=(LinearLayout) rootView.findViewById(R.id.MyLLayout_DeviceName);
        Label_DeviceName=(TextView) rootView.findViewById(R.id.Label_DeviceName);
        TxtDeviceName=(TextView) rootView.findViewById(R.id.TxtDeviceName);

        MyLLayout_DeviceType=(LinearLayout) rootView.findViewById(R.id.MyLLayout_DeviceType);
        Label_DeviceType=(TextView) rootView.findViewById(R.id.Label_DeviceType);
        TxtDeviceType=(TextView) rootView.findViewById(R.id.TxtDeviceType);

        MyLLayout_IMEI=(LinearLayout) rootView.findViewById(R.id.MyLLayout_IMEI);
        Label_IMEI=(TextView) rootView.findViewById(R.id.Label_IMEI);
        TxtIMEI=(TextView) rootView.findViewById(R.id.TxtIMEI);

        MyLLayout_DeviceSN=(LinearLayout) rootView.findViewById(R.id.MyLLayout_DeviceSN);
        Label_DeviceSN=(TextView) rootView.findViewById(R.id.Label_DeviceSN);
        TxtDeviceSN=(TextView) rootView.findViewById(R.id.TxtDeviceSN);

        MyLLayout_ICCID=(LinearLayout) rootView.findViewById(R.id.MyLLayout_ICCID);
        Label_ICCID=(TextView) rootView.findViewById(R.id.Label_ICCID);
        TxtICCID=(TextView) rootView.findViewById(R.id.TxtICCID);


        MyLLayout_DeviceStatus=(LinearLayout) rootView.findViewById(R.id.MyLLayout_DeviceStatus);
        Label_DeviceStatus=(TextView) rootView.findViewById(R.id.Label_DeviceStatus);
        TxtDeviceStatus=(TextView) rootView.findViewById(R.id.TxtDeviceStatus);


        MyLLayout_AlarmStatus=(LinearLayout) rootView.findViewById(R.id.MyLLayout_AlarmStatus);
        Label_AlarmStatus=(TextView) rootView.findViewById(R.id.Label_AlarmStatus);
        TxtAlarmStatus=(TextView) rootView.findViewById(R.id.TxtAlarmStatus);

        BtnCancel=(Button) rootView.findViewById(R.id.BtnCancel);
        BtnReset=(Button) rootView.findViewById(R.id.BtnReset);
        BtnOK=(Button) rootView.findViewById(R.id.BtnOK);



        addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    /**
     * All seven row layouts and all three buttons route to this object's onClick, which dispatches
     * by view id.
     */
    private void InitEvent() {
        MyLLayout_DeviceName.setOnClickListener(this);
        MyLLayout_DeviceType.setOnClickListener(this);
        MyLLayout_IMEI.setOnClickListener(this);
        MyLLayout_DeviceSN.setOnClickListener(this);
        MyLLayout_ICCID.setOnClickListener(this);
        MyLLayout_DeviceStatus.setOnClickListener(this);
        MyLLayout_AlarmStatus.setOnClickListener(this);

        BtnCancel.setOnClickListener(this);
        BtnReset.setOnClickListener(this);
        BtnOK.setOnClickListener(this);


    }

    /**
     * Applies the asset font only to the three buttons; the row labels keep the layout's font.
     */
    private void InitTypeFace(){
        Typeface mTypeface = Typeface.createFromAsset(m_Context.getAssets(),"OpenSans-Light.ttf");
        BtnCancel.setTypeface(mTypeface);
        BtnReset.setTypeface(mTypeface);
        BtnOK.setTypeface(mTypeface);
    }

    /**
     * Stores the title only; nothing is shown until RefreshViewData is called.
     */
    public void SetTitle(String TitleStr) {
        m_TitleStr=TitleStr;
    }
    /**
     * Keeps the reference without touching the UI, so call this before RefreshViewData for the
     * rows to show these values.
     */
    public void SetDeviceInforFilter(DeviceInforFilter DeviceInforFilter) {
        m_DeviceInforFilter=DeviceInforFilter;
    }

    /**
     * Posts a message instead of updating directly, so the rows change when MyHandler runs on its
     * looper, after this call returns.
     */
    public void RefreshViewData() {
        DoHandle_RefreshViewData();
    }

    // 方法
    private  void OnMyLLayout_DeviceName(){
        //设备名称
        int ResID=R.id.MyLLayout_DeviceName;
        // The row's layout id is the key that Handle_ShowDialog_Input uses to choose the label,
        // current text and input type, and later the TextView to write back.
        DoHandle_ShowDialog_Input(ResID);
    }

    private  void OnMyLLayout_DeviceType(){
        //设备型号
        int ResID=R.id.MyLLayout_DeviceType;
        DoHandle_ShowDialog_Input(ResID);
    }
    private  void OnMyLLayout_IMEI(){
        //IMEI
        int ResID=R.id.MyLLayout_IMEI;
        DoHandle_ShowDialog_Input(ResID);
    }
    private  void OnMyLLayout_DeviceSN(){
        //设备SN
        int ResID=R.id.MyLLayout_DeviceSN;
        DoHandle_ShowDialog_Input(ResID);
    }
    private  void OnMyLLayout_ICCID(){
        //ICCID
        int ResID=R.id.MyLLayout_ICCID;
        DoHandle_ShowDialog_Input(ResID);
    }
    private  void OnMyLLayout_DeviceStatus(){
        // Item order decides list position: index 0 is the unrestricted choice, and the chosen
        // string is written verbatim into the TextView, so it must equal one of the constants
        // OnBtnOK compares.
        String[] StrItemArray=new String[3];
        String TitleStr=Label_DeviceStatus.getText().toString().trim();
        StrItemArray[0]=DeviceStatus_Null;
        StrItemArray[1]=DeviceStatus_Offline;
        StrItemArray[2]=DeviceStatus_Online;
        // Handle_ShowDialog_ItemSelected checks this id to decide which TextView receives the
        // selection.
        int TextViewID=R.id.TxtDeviceStatus;

        DoHandle_ShowDialog_ItemSelected(TitleStr,StrItemArray,TextViewID);
    }
    private  void OnMyLLayout_AlarmStatus(){
        String[] StrItemArray=new String[3];
        String TitleStr=Label_AlarmStatus.getText().toString().trim();
        StrItemArray[0]=DeviceAlarmStatus_Null;
        StrItemArray[1]=DeviceAlarmStatus_Normal;
        StrItemArray[2]=DeviceAlarmStatus_Alarm;
        // TxtAlarmStatus is the only id the item dialog checks explicitly; any other id goes to
        // TxtDeviceStatus.
        int TextViewID=R.id.TxtAlarmStatus;

        DoHandle_ShowDialog_ItemSelected(TitleStr,StrItemArray,TextViewID);
    }

    private  void OnBtnCancel(){
        // Only notifies the host; closing the panel is left to the listener.
        SendBtnCancelClick_ToParent();
    }
    /**
     * Clears the rows back to the unrestricted state in the UI only; m_DeviceInforFilter and the
     * listener are untouched until OK is pressed.
     */
    private  void OnBtnReset(){
        TxtDeviceName.setText("");
        TxtDeviceType.setText("");
        TxtIMEI.setText("");
        TxtDeviceSN.setText("");
        TxtICCID.setText("");
        TxtDeviceStatus.setText(DeviceStatus_Null);
        TxtAlarmStatus.setText(DeviceAlarmStatus_Null);
    }
    private  void OnBtnOK(){
        // Reads the current row texts, not m_DeviceInforFilter, so unsaved edits and resets are
        // what get returned.
        boolean IsChanged=false;

        DeviceInforFilter NewDeviceInforFilter=new DeviceInforFilter();
        // Fields are then set only for non-empty rows, so an empty row keeps whatever
        // setNullToAllParam put there.
        NewDeviceInforFilter.setNullToAllParam();

        // Text is trimmed before both the empty check and storage; a row holding only spaces
        // counts as empty.
        if(!TxtDeviceName.getText().toString().trim().equals("")){
            NewDeviceInforFilter.setName(TxtDeviceName.getText().toString().trim());
        }
        if(!TxtDeviceType.getText().toString().trim().equals("")){
            NewDeviceInforFilter.setType(TxtDeviceType.getText().toString().trim());
        }
        if(!TxtIMEI.getText().toString().trim().equals("")){
            NewDeviceInforFilter.setImei(TxtIMEI.getText().toString().trim());
        }
        if(!TxtDeviceSN.getText().toString().trim().equals("")){
            NewDeviceInforFilter.setSn(TxtDeviceSN.getText().toString().trim());
        }
        if(!TxtICCID.getText().toString().trim().equals("")){
            NewDeviceInforFilter.setIccid(TxtICCID.getText().toString().trim());
        }

        // Only the offline and online labels set a status; the unrestricted label or any other
        // text leaves status as initialized.
        if(TxtDeviceStatus.getText().toString().trim().equals(DeviceStatus_Offline)){
            NewDeviceInforFilter.setStatus(Fragment_DeviceList_Table.DeviceStatus_Offline);
        } else if(TxtDeviceStatus.getText().toString().trim().equals(DeviceStatus_Online)){
            NewDeviceInforFilter.setStatus(Fragment_DeviceList_Table.DeviceStatus_Online);
        }

        if(TxtAlarmStatus.getText().toString().trim().equals(DeviceAlarmStatus_Normal)){
            NewDeviceInforFilter.setIsAlarm(0);
        } else if(TxtAlarmStatus.getText().toString().trim().equals(DeviceAlarmStatus_Alarm)){
            NewDeviceInforFilter.setIsAlarm(1);
        }

        // For example, if the host passed a filter with only name set and the user clears the name
        // row, the new filter differs and IsChanged becomes true.
        IsChanged=!NewDeviceInforFilter.IsSame(m_DeviceInforFilter);

        // The host receives the result even when nothing changed, with IsChanged false.
        SendBtnOKClick_ToParent(IsChanged,NewDeviceInforFilter);

    }

    private void DoHandle_ShowMsg_AlertDialog(String Msg,int MsgType) {
        // The bundle keys "Msg" and "MsgType" must match those read in MyHandler; a mismatch would
        // silently yield null and 0.
        Message myMessage=new Message();
        myMessage.what=MessageType_ShowMsg_AlertDialog;
        Bundle myBundle=new Bundle();

        myBundle.clear();
        myBundle.putString("Msg",Msg);
        myBundle.putInt("MsgType",MsgType);

        myMessage.setData(myBundle);
        myHandler.sendMessage(myMessage);
    }



    private void DoHandle_RefreshViewData() {
        // Carries no data; Handle_RefreshViewData reads the title and filter fields at handling
        // time, so setters called before the message is handled still take effect.
        Message myMessage=new Message();
        myMessage.what=MessageType_RefreshViewData;
        Bundle myBundle=new Bundle();
        myBundle.clear();

        myMessage.setData(myBundle);
        myHandler.sendMessage(myMessage);
    }


    /**
     * Month and day are passed through unchanged to SettingView_DatePicker.SetDate, so they must
     * use the convention that view expects.
     */
    private void DoHandle_ShowDialog_DatePicker( String TitleStr, int year, int month,int dayOfMonth,int TextViewID) {
        Message myMessage=new Message();
        myMessage.what=MessageType_ShowDialog_DatePicker;
        Bundle myBundle=new Bundle();

        myBundle.clear();
        myBundle.putString("TitleStr",TitleStr);
        myBundle.putInt("Year",year);
        myBundle.putInt("Month",month);
        myBundle.putInt("DayOfMonth",dayOfMonth);
        myBundle.putInt("TextViewID",TextViewID);

        myMessage.setData(myBundle);
        myHandler.sendMessage(myMessage);
    }

    /**
     * The array travels in the bundle, and the list dialog indexes it by the tapped position.
     */
    private void DoHandle_ShowDialog_ItemSelected( String TitleStr,String[] ItemArray,int TextViewID) {
        Message myMessage=new Message();
        myMessage.what=MessageType_ShowDialog_ItemSelected;
        Bundle myBundle=new Bundle();

        myBundle.clear();
        myBundle.putString("TitleStr",TitleStr);
        myBundle.putStringArray("ItemArray",ItemArray);
        myBundle.putInt("TextViewID",TextViewID);

        myMessage.setData(myBundle);
        myHandler.sendMessage(myMessage);
    }

    /**
     * Only the row id is sent; the current text is read when the message is handled, not when it
     * is posted.
     */
    private void DoHandle_ShowDialog_Input(int ResID) {
        Message myMessage=new Message();
        myMessage.what=MessageType_ShowDialog_Input;
        Bundle myBundle=new Bundle();

        myBundle.clear();
        myBundle.putInt("ResID",ResID);

        myMessage.setData(myBundle);
        myHandler.sendMessage(myMessage);
    }


    // 消息处理
    class MyHandler extends Handler {
        /**
         * The no-argument Handler constructor binds to the looper of the thread that creates this
         * view, normally the main thread, which is where all the dialog and view work below runs.
         */
        public MyHandler() {
        }

        // 处理消息
        @Override
        public void handleMessage(Message msg) {

            // Every sender attaches a bundle, so this is never empty for the cases handled below.
            Bundle TmpBundle = msg.getData();

            switch (msg.what) {
                case MessageType_ShowMsg_AlertDialog://提示消息
                    String Msg=TmpBundle.getString("Msg");
                    // The default 0 selects the black text and blue button styling in
                    // Handle_ShowMsg_AlertDialog.
                    int MsgType=TmpBundle.getInt("MsgType",0);

                    Handle_ShowMsg_AlertDialog(Msg,MsgType);

                    break;


                case MessageType_RefreshViewData://刷新窗口数据
                    Handle_RefreshViewData();

                    break;

                case MessageType_ShowDialog_DatePicker://显示日期选择对话框
                    // Each case reads only the keys its matching DoHandle_* sender wrote.
                    String TitleStr=TmpBundle.getString("TitleStr");
                    int year=TmpBundle.getInt("Year");
                    int month=TmpBundle.getInt("Month");
                    int dayOfMonth=TmpBundle.getInt("DayOfMonth");
                    int TextViewID=TmpBundle.getInt("TextViewID");

                    Handle_ShowDialog_DatePicker(TitleStr,year,month,dayOfMonth,TextViewID);
                    break;
                case MessageType_ShowDialog_ItemSelected://显示选择对话框
                    String TitleStr2=TmpBundle.getString("TitleStr");
                    String[] ItemArray =TmpBundle.getStringArray("ItemArray");
                    int TextViewID2=TmpBundle.getInt("TextViewID");

                    Handle_ShowDialog_ItemSelected(TitleStr2,ItemArray,TextViewID2);
                    break;
                case MessageType_ShowDialog_Input://显示输入对话框
                    int ResID=TmpBundle.getInt("ResID");

                    Handle_ShowDialog_Input(ResID);
                    break;
            }
        }

    }
    /**
     * MsgType 1 gives orange content with a black button; any other value gives black content with
     * a blue button.
     */
    private void Handle_ShowMsg_AlertDialog(String Msg,int MsgType){
        final NormalDialog dialog = new NormalDialog(m_Context);
        dialog.isTitleShow(false)//     (false)           设置是否显示标题
                .cornerRadius(5)    //                   设置对话框view的圆角角度
                .content(Msg)
                .contentGravity(Gravity.CENTER )//        居中
                .contentTextSize(16)//                    设置内容文字大小
                .contentTextColor(MsgType==1?m_Context.getResources().getColor(R.color.colorMyOrange):m_Context.getResources().getColor(R.color.textColorBlack))
                .btnNum(1)
                .btnText("确定")
                .btnTextSize(15)//            设置按钮字体大小
                .btnTextColor(MsgType==1?m_Context.getResources().getColor(R.color.textColorBlack): m_Context.getResources().getColor(R.color.BlueAccent))
                .widthScale(0.75f)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();

        // The listener is attached after show(); its single button only dismisses the dialog.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                });

    }

    private void Handle_RefreshViewData(){
        // The title is applied on every refresh, including when it was never set.
        Label_Title.setText(m_TitleStr);

        // With no filter, every row is reset to the same unrestricted state as BtnReset.
        if(m_DeviceInforFilter==null){
            TxtDeviceName.setText("");
            TxtDeviceType.setText("");
            TxtIMEI.setText("");
            TxtDeviceSN.setText("");
            TxtICCID.setText("");
            TxtDeviceStatus.setText(DeviceStatus_Null);
            TxtAlarmStatus.setText(DeviceAlarmStatus_Null);
        } else {
            // A null text field leaves the row's current text as is, so refreshing over edited
            // rows keeps those edits for fields the filter does not set.
            if(m_DeviceInforFilter.getName()!=null){
                TxtDeviceName.setText(m_DeviceInforFilter.getName());
            }
            if(m_DeviceInforFilter.getType()!=null){
                TxtDeviceType.setText(m_DeviceInforFilter.getType());
            }
            if(m_DeviceInforFilter.getImei()!=null){
                TxtIMEI.setText(m_DeviceInforFilter.getImei());
            }
            if(m_DeviceInforFilter.getSn()!=null){
                TxtDeviceSN.setText(m_DeviceInforFilter.getSn());
            }
            if(m_DeviceInforFilter.getIccid()!=null){
                TxtICCID.setText(m_DeviceInforFilter.getIccid());
            }
            // A null status shows the unrestricted label; a non-null value matching neither
            // constant leaves the previous text.
            if(m_DeviceInforFilter.getStatus()==null){
                TxtDeviceStatus.setText(DeviceStatus_Null);
            }else{
                if(m_DeviceInforFilter.getStatus()==Fragment_DeviceList_Table.DeviceStatus_Offline){
                    TxtDeviceStatus.setText(DeviceStatus_Offline);
                }else if(m_DeviceInforFilter.getStatus()==Fragment_DeviceList_Table.DeviceStatus_Online){
                    TxtDeviceStatus.setText(DeviceStatus_Online);
                }
            }

            // Same rule for the alarm flag: null shows unrestricted, 0 and 1 map to their labels,
            // any other value keeps the old text.
            if(m_DeviceInforFilter.getIsAlarm()==null){
                TxtAlarmStatus.setText(DeviceAlarmStatus_Null);
            }else{
                if(m_DeviceInforFilter.getIsAlarm()==0){
                    TxtAlarmStatus.setText(DeviceAlarmStatus_Normal);
                }else if(m_DeviceInforFilter.getIsAlarm()==1){
                    TxtAlarmStatus.setText(DeviceAlarmStatus_Alarm);
                }
            }
        }
    }

    private void Handle_ShowDialog_DatePicker( String TitleStr, int year, int month,int dayOfMonth,int TextViewID){
        // Configures the child view fully and refreshes it before it is placed in the dialog.
        final SettingView_DatePicker TempView = new SettingView_DatePicker(m_Context);
        TempView.SetLanguageItem(m_LanguageItem);
        TempView.SetTitle(TitleStr);
        TempView.SetDate(year,month,dayOfMonth);
        TempView.RefreshViewData();

        // Both callbacks dismiss whatever dialog m_Dialog_SettingView_DatePicker refers to at
        // click time, which is the one created just below.
        TempView.setOnListener_SettingView_DatePicker(new SettingView_DatePicker.OnListener_SettingView_DatePicker() {
            @Override
            public void onBtnClick_BtnOK(String TitleStr, int year, int month, int dayOfMonth) {

                m_Dialog_SettingView_DatePicker.dismiss();

            }
            @Override
            public void onBtnClick_BtnCancel() {
                m_Dialog_SettingView_DatePicker.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
        builder.setView(TempView);
        m_Dialog_SettingView_DatePicker = builder.create();
        m_Dialog_SettingView_DatePicker.setCanceledOnTouchOutside(false);
        m_Dialog_SettingView_DatePicker.show();

        // Width is computed with integer division before multiplying, e.g. a 1082-pixel screen
        // gives 1082/5=216, times 4 = 864; the transparent background lets the child view's own
        // shape show.
        m_Dialog_SettingView_DatePicker.getWindow().setLayout(Utils.getScreenWidth(m_Context) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        m_Dialog_SettingView_DatePicker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private void Handle_ShowDialog_ItemSelected(String TitleStr,String[] ItemArray,int TextViewID){

        TextView ControlItem;

        // Chooses the target before the listener is created; the local is assigned once, so the
        // anonymous listener can capture it.
        if(TextViewID==R.id.TxtAlarmStatus){
            ControlItem=TxtAlarmStatus;
        }else{
            ControlItem=TxtDeviceStatus;
        }


        // The list dialog shows ItemArray in order, so position 0 is the first array entry.
        final NormalListDialog dialog = new NormalListDialog(m_Context,ItemArray);

        dialog.title(TitleStr)
                .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                .layoutAnimation(null)
                .widthScale(0.75f)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Writes the chosen label directly; OnBtnOK later turns the label back into a
                // filter value by comparing strings.
                ControlItem.setText(ItemArray[position]);
                dialog.dismiss();
            }
        });


    }

    private void Handle_ShowDialog_Input(int TempResID){
        // Copied to a final local so the anonymous listener can read it when OK is pressed.
        final int tempResID=TempResID;
        String DataName="";
        String DataStr="";
        // If the id matches no row, these defaults stay: an empty label and text with
        // InputType_String.
        int InputType=SettingView_Input.InputType_String;

        if (TempResID == R.id.MyLLayout_DeviceName) {
            //设备名称
            DataName=Label_DeviceName.getText().toString().trim();
            DataStr=TxtDeviceName.getText().toString().trim();
            // Device name is the only row with InputType_String_Null_WithLength, and therefore the
            // only one that gets the 32-character limit below.
            InputType=SettingView_Input.InputType_String_Null_WithLength;
        }else if (TempResID == R.id.MyLLayout_DeviceType) {
            //设备型号
            DataName=Label_DeviceType.getText().toString().trim();
            DataStr=TxtDeviceType.getText().toString().trim();
            InputType=SettingView_Input.InputType_String_Null;
        }else if (TempResID == R.id.MyLLayout_IMEI) {
            //IMEI
            DataName=Label_IMEI.getText().toString().trim();
            DataStr=TxtIMEI.getText().toString().trim();
            // IMEI, SN and ICCID all use InputType_Int_AsString.
            InputType=SettingView_Input.InputType_Int_AsString;
        }else if (TempResID == R.id.MyLLayout_DeviceSN) {
            //设备SN
            DataName=Label_DeviceSN.getText().toString().trim();
            DataStr=TxtDeviceSN.getText().toString().trim();
            InputType=SettingView_Input.InputType_Int_AsString;
        }else if (TempResID == R.id.MyLLayout_ICCID) {
            //ICCID
            DataName=Label_ICCID.getText().toString().trim();
            DataStr=TxtICCID.getText().toString().trim();
            InputType=SettingView_Input.InputType_Int_AsString;
        }


        final SettingView_Input TempView = new SettingView_Input(m_Context);
        TempView.SetLanguageItem(m_LanguageItem);
        TempView.SetDataName(DataName);
        TempView.SetDataString(DataStr);
        TempView.SetInputType(InputType);

        if(InputType==SettingView_Input.InputType_String_Null_WithLength){
            // The limit is applied only after SetInputType, and only for the length-limited type.
            TempView.SetStrLength_Max(32);
        }

        // Requested before the dialog is built and shown.
        TempView.ShowKeyboard();
        TempView.setOnListener_SettingView_Input(new SettingView_Input.OnListener_SettingView_Input() {
            @Override
            public void onBtnClick_BtnOK(String insertText) {
                // Uses the same row id that opened the dialog to pick which TextView receives the
                // text; nothing reaches the filter until OK on the panel.
                if (tempResID == R.id.MyLLayout_DeviceName) {
                    TxtDeviceName.setText(insertText);

                }else  if (tempResID == R.id.MyLLayout_DeviceType) {
                    TxtDeviceType.setText(insertText);
                }else  if (tempResID == R.id.MyLLayout_IMEI) {
                    TxtIMEI.setText(insertText);
                }else  if (tempResID == R.id.MyLLayout_DeviceSN) {
                    TxtDeviceSN.setText(insertText);
                }else  if (tempResID == R.id.MyLLayout_ICCID) {
                    TxtICCID.setText(insertText);
                }

                // Refers to the field, which at click time holds the dialog created below.
                m_Dialog_Input.dismiss();

            }
            @Override
            public void onBtnClick_BtnCancel() {
                m_Dialog_Input.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
        builder.setView(TempView);
        m_Dialog_Input = builder.create();
        // Tapping outside does not close it, so only the child's OK or Cancel ends the edit.
        m_Dialog_Input.setCanceledOnTouchOutside(false);
        m_Dialog_Input.show();

        // Same four-fifths-of-screen width and transparent background as the date picker dialog.
        m_Dialog_Input.getWindow().setLayout(Utils.getScreenWidth(m_Context) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        m_Dialog_Input.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }




    @Override
    public void onClick(View v) {
        // Row taps go through the handler to open a dialog; the three buttons act directly.
        int ViewID=v.getId();

        if (ViewID == R.id.MyLLayout_DeviceName) {
            //设备名称
            OnMyLLayout_DeviceName();
        }else if (ViewID== R.id.MyLLayout_DeviceType) {
            //设备型号
            OnMyLLayout_DeviceType();
        }else if (ViewID == R.id.MyLLayout_IMEI) {
            //IMEI
            OnMyLLayout_IMEI();
        }else if (ViewID == R.id.MyLLayout_DeviceSN) {
            //设备SN
            OnMyLLayout_DeviceSN();
        }else if (ViewID == R.id.MyLLayout_ICCID) {
            //ICCID
            OnMyLLayout_ICCID();
        }else if (ViewID == R.id.MyLLayout_DeviceStatus) {
            OnMyLLayout_DeviceStatus();
        }else if (ViewID == R.id.MyLLayout_AlarmStatus) {
            OnMyLLayout_AlarmStatus();
        }else if (ViewID == R.id.BtnCancel) {
            OnBtnCancel();
        }else if (ViewID == R.id.BtnReset) {
            OnBtnReset();
        }else if (ViewID == R.id.BtnOK) {
            OnBtnOK();
        }
    }


    /**
     * Formats with pattern year-month-day then 24-hour hour:minute using MainActivity.MyLocale_EN,
     * so digits do not depend on the device locale.
     */
    public  String Date2String(java.util.Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd HH:mm", MainActivity.MyLocale_EN);
        return sdf.format(date);

    }

    /**
     * With no listener set, the result is dropped without error.
     */
    public void SendBtnOKClick_ToParent(boolean IsChanged,DeviceInforFilter DeviceInforFilter) {
        if (onListener_SettingView_DeviceInforFilter != null) {
            // 用接口传递参数
            onListener_SettingView_DeviceInforFilter.onBtnClick_BtnOK(IsChanged,DeviceInforFilter);
        }
    }


    /**
     * With no listener set, Cancel does nothing visible.
     */
    public void SendBtnCancelClick_ToParent() {
        if (onListener_SettingView_DeviceInforFilter != null) {
            // 用接口传递参数
            onListener_SettingView_DeviceInforFilter.onBtnClick_BtnCancel();
        }
    }


    /**
     * setOnListener_SettingView_DeviceInforFilter()
     * 方法名：setOnListener_SettingView_DeviceInforFilter
     * 功能：设置onListener_SettingView_DeviceInforFilter监听
     * 参数：OnListener_SettingView_DeviceInforFilter接口
     * 返回值：无
     * 周期：取决于外部类的调用
     */
    public void setOnListener_SettingView_DeviceInforFilter(OnListener_SettingView_DeviceInforFilter onListener_SettingView_DeviceInforFilter) {
        // Replaces any earlier listener; passing null turns both callbacks off.
        this.onListener_SettingView_DeviceInforFilter = onListener_SettingView_DeviceInforFilter;
    }

}
