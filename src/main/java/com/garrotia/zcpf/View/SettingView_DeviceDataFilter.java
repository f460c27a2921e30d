/*
 * Builds a filter panel for device data queries, with a date range, a data type, X and Y alarm
 * states and a page size, and reports the user's choice to a parent listener. The parent fills it
 * through SetTitle, SetDateRange, SetDeviceDataFilter and SetPageSize, then calls RefreshViewData
 * to copy those values into the text views. Each row click posts a Message to MyHandler, which
 * opens a date picker, a list dialog or a number input dialog that writes back into the row's
 * TextView. On OK the texts are parsed into a new DeviceDataFilter and compared with the values
 * the parent supplied, and the listener receives the result with a changed flag.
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
import com.garrotia.zcpf.Activity.DeviceDataActivity;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.DataModel.DeviceDataFilter;
import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Inflated layout is added as the only child, and this view listens to clicks on its own rows and
 * buttons, dispatching them by view id.
 */
public class SettingView_DeviceDataFilter extends LinearLayout implements View.OnClickListener{

    /**
     * Context given to the constructor; used for assets, resources and to build every dialog.
     */
    private Context                    m_Context;

    /**
     * Kept as a field so the picker's button callbacks can dismiss the dialog created after they
     * were registered.
     */
    private AlertDialog                m_Dialog_SettingView_DatePicker;
    /**
     * Same role as the date picker dialog field, for the page size input dialog.
     */
    private AlertDialog                m_Dialog_SettingView_Input;

    private TextView Label_Title,Label_StartDate,
            Label_EndDate,Label_DataType,
            Label_AlarmStatusX,Label_AlarmStatusY,Label_PageSize;
    /**
     * Value TextViews are the working state on OK: OnBtnOK reads the filter and page size back
     * from their text, not from fields.
     */
    private TextView TxtStartDate,TxtEndDate,
            TxtDataType,TxtAlarmStatusX,TxtAlarmStatusY,TxtPageSize;
    private Button   BtnCancel,BtnOK;
    private LinearLayout               MyLLayout_StartDate,MyLLayout_EndDate,
            MyLLayout_DataType,MyLLayout_AlarmStatusX,
            MyLLayout_AlarmStatusY,MyLLayout_PageSize;

    /**
     * Data type choices; OnBtnOK and Handle_RefreshViewData match the row text against these exact
     * strings to map to and from message ids 68 and 69.
     */
    private static final String DeviceDataType_Null = "不限",DeviceDataType_Alarm = "报警",DeviceDataType_Heart = "心跳";
    /**
     * Alarm state choices shared by the X and Y rows; they map to and from alarm values 1 and 0,
     * and the Null entry leaves the value unset.
     */
    private static final String DeviceAlarmStatus_Null = "不限",DeviceAlarmStatus_Alarm = "报警",DeviceAlarmStatus_Normal = "未报警";

    private String                     m_TitleStr;
    /**
     * Date strings the parent passed to SetDateRange; OnBtnOK compares the current texts against
     * them to decide IsDataChanged. They stay null if SetDateRange was never called, so any text
     * then counts as changed.
     */
    private String                     m_StartDateStr_Cached,m_EndDateStr_Cached;

    /**
     * Parsed dates, overwritten by InitData, SetDateRange and each IsDataValid call.
     */
    private Date                       m_StartDate,m_EndDate;
    /**
     * Calendar parts with a 1-based month, the same convention used for display and passed to the
     * date picker.
     */
    private int                        m_Year_Start,m_Month_Start,m_Day_Start;
    private int                        m_Year_End,m_Month_End,m_Day_End;
    /**
     * Start time is set to 00:00 and end time to 23:59 by InitData; no other code in this class
     * reads these.
     */
    private int                        m_Hour_Start,m_Minute_Start;
    private int                        m_Hour_End,m_Minute_End;
    /**
     * Filter supplied by the parent, used both to fill the rows and as the baseline for the change
     * check; null means every row shows the Null choice.
     */
    private DeviceDataFilter           m_DeviceDataFilter;
    /**
     * Page size baseline, 20 until SetPageSize is called; also shown in TxtPageSize on refresh.
     */
    private int                        m_PageSize = 20;

    /**
     * Message codes for MyHandler; only the six that handleMessage switches on have any effect,
     * and unknown codes fall into the default branch.
     */
    private static final int MessageType_ShowMsg_AlertDialog = 10000;
    private static final int MessageType_RefreshViewData     = 10020;
    private static final int MessageType_ChangeViewData      = 10021;
    private static final int MessageType_ShowDialog_DatePicker = 10022;
    private static final int MessageType_ShowDialog_ItemSelected = 10023;
    private static final int MessageType_ShowDialog_Input = 10024;

    /**
     * Reload kinds for Handle_ChangeViewData; only the two date kinds change any text.
     */
    private static final int ReLoadType_StartDate = 8100;
    private static final int ReLoadType_StartTime = 8101;

    private static final int ReLoadType_EndDate   = 8102;
    private static final int ReLoadType_EndTime   = 8103;

    private static final int MessageType_ReloadData          = 15003;
    private static final int MessageType_ReloadLanguage      = 15004;
    private static final int MessageType_ReloadShowView      = 10015;
    private static final int MessageType_SaveAsBaseLine      = 10014;

    /**
     * Handler created with the no-argument constructor binds to the looper of the thread that
     * builds this view, so all Handle_ methods run on that thread after the posting call returns.
     */
    private MyHandler                  myHandler = new MyHandler();
    /**
     * Unpacks each message's Bundle by the same keys the DoHandle_ senders used and forwards to
     * the matching Handle_ method.
     */
    class MyHandler extends Handler {
        //信息接收
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String MsgStr,TitleStr;
            // Starts as an empty array, but the ItemSelected branch replaces it with the array
            // stored in the bundle.
            String []ItemArray={};
            int MsgType;
            int Year,Month,DayOfMonth;
            int DataReLoadType,ResID;
            switch (msg.what){
                case MessageType_ShowMsg_AlertDialog:
                    MsgStr = bundle.getString("Msg");
                    MsgType = bundle.getInt("MsgType");
                    Handle_ShowMsg_AlertDialog(MsgStr,MsgType);
                    break;
                case MessageType_RefreshViewData:
                    Handle_RefreshViewData();
                    break;
                case MessageType_ChangeViewData:
                    DataReLoadType = bundle.getInt("DataReLoadType");
                    Handle_ChangeViewData(DataReLoadType);
                    break;
                case MessageType_ShowDialog_DatePicker:
                    TitleStr = bundle.getString("TitleStr");
                    Year = bundle.getInt("Year");
                    Month = bundle.getInt("Month");
                    DayOfMonth = bundle.getInt("DayOfMonth");
                    ResID = bundle.getInt("TextViewID");
                    Handle_ShowDialog_DatePicker(TitleStr,Year,Month,DayOfMonth,ResID);
                    break;
                case MessageType_ShowDialog_ItemSelected:
                    TitleStr = bundle.getString("TitleStr");
                    ItemArray = bundle.getStringArray("ItemArray");
                    ResID = bundle.getInt("TextViewID");
                    Handle_ShowDialog_ItemSelected(TitleStr,ItemArray,ResID);
                    break;
                case MessageType_ShowDialog_Input:
                    // The input message stores its id under "ResID", unlike the dialog messages
                    // that use "TextViewID".
                    ResID = bundle.getInt("ResID");
                    Handle_ShowDialog_Input(ResID);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Both constructors run the same sequence: views must be found before listeners attach, and
     * InitData only sets fields, so nothing is shown until RefreshViewData runs.
     */
    public SettingView_DeviceDataFilter(Context context) {
        super(context);
        m_Context = context;


        InitView();
        InitEvent();
        InitObj();
        InitData();
    }

    public SettingView_DeviceDataFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_Context = context;

        InitView();
        InitEvent();
        InitObj();
        InitData();
    }

    private void InitObj(){

    }

    /**
     * Inflating with a null root drops the layout root's own layout params, so addView supplies
     * MATCH_PARENT for both width and height.
     */
    private void InitView() {
        //=================装载视图
        View view = LayoutInflater.from(getContext()).inflate(R.layout.setting_view_device_data_filter,null);

        //=================初始化控件
        Label_Title               = view.findViewById(R.id.Label_Title);
        MyLLayout_StartDate       = view.findViewById(R.id.MyLLayout_StartDate);
        Label_StartDate           = view.findViewById(R.id.Label_StartDate);
        TxtStartDate              = view.findViewById(R.id.TxtStartDate);
        MyLLayout_EndDate         = view.findViewById(R.id.MyLLayout_EndDate);
        Label_EndDate             = view.findViewById(R.id.Label_EndDate);
        TxtEndDate                = view.findViewById(R.id.TxtEndDate);
        MyLLayout_DataType        = view.findViewById(R.id.MyLLayout_DataType);
        Label_DataType            = view.findViewById(R.id.Label_DataType);
        TxtDataType               = view.findViewById(R.id.TxtDataType);
        MyLLayout_AlarmStatusX    = view.findViewById(R.id.MyLLayout_AlarmStatusX);
        Label_AlarmStatusX        = view.findViewById(R.id.Label_AlarmStatusX);
        TxtAlarmStatusX           = view.findViewById(R.id.TxtAlarmStatusX);
        MyLLayout_AlarmStatusY    = view.findViewById(R.id.MyLLayout_AlarmStatusY);
        Label_AlarmStatusY        = view.findViewById(R.id.Label_AlarmStatusY);
        TxtAlarmStatusY           = view.findViewById(R.id.TxtAlarmStatusY);
        MyLLayout_PageSize        = view.findViewById(R.id.MyLLayout_PageSize);
        Label_PageSize            = view.findViewById(R.id.Label_PageSize);
        TxtPageSize               = view.findViewById(R.id.TxtPageSize);
        BtnCancel                 = view.findViewById(R.id.BtnCancel);
        BtnOK                     = view.findViewById(R.id.BtnOK);

        //=================添加视图
        this.addView(view,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    }

    /**
     * Creates a new Typeface from the asset on every call and applies it to all labels, values and
     * buttons except Label_Title.
     */
    private void InitTypeFace() {
        Typeface typeface = Typeface.createFromAsset(m_Context.getAssets(),"OpenSans-Light.ttf");
        Label_StartDate.setTypeface(typeface);
        TxtStartDate.setTypeface(typeface);
        Label_EndDate.setTypeface(typeface);
        TxtEndDate.setTypeface(typeface);
        Label_DataType.setTypeface(typeface);
        TxtDataType.setTypeface(typeface);
        Label_AlarmStatusX.setTypeface(typeface);
        TxtAlarmStatusX.setTypeface(typeface);
        Label_AlarmStatusY.setTypeface(typeface);
        TxtAlarmStatusY.setTypeface(typeface);
        Label_PageSize.setTypeface(typeface);
        TxtPageSize.setTypeface(typeface);
        BtnCancel.setTypeface(typeface);
        BtnOK.setTypeface(typeface);
    }

    private void InitEvent() {
        MyLLayout_StartDate.setOnClickListener(this);
        MyLLayout_EndDate.setOnClickListener(this);
        MyLLayout_DataType.setOnClickListener(this);
        MyLLayout_AlarmStatusX.setOnClickListener(this);
        MyLLayout_AlarmStatusY.setOnClickListener(this);
        MyLLayout_PageSize.setOnClickListener(this);
        BtnCancel.setOnClickListener(this);
        BtnOK.setOnClickListener(this);
    }

    /**
     * Default range ends today and starts DefaultDateRange days earlier; for example a range of 7
     * with today on the 15th gives a start on the 8th. Calendar.add rolls over month and year
     * boundaries. Month adds 1 because Calendar.MONTH counts from 0.
     */
    private void InitData() {
        Calendar date = Calendar.getInstance();
        m_EndDate   = date.getTime();

        m_Year_End = date.get(Calendar.YEAR);
        m_Month_End = date.get(Calendar.MONTH)+1;
        m_Day_End = date.get(Calendar.DAY_OF_MONTH);
        m_Hour_End = 23;
        m_Minute_End = 59;

        int DateRange = DeviceDataActivity.DefaultDateRange;
        int Offset = -1*DateRange;
        // The same Calendar is moved backwards after the end fields are read, so the order of
        // these steps matters.
        date.add(Calendar.DAY_OF_MONTH,Offset);
        m_StartDate = date.getTime();
        m_Year_Start = date.get(Calendar.YEAR);
        m_Month_Start = date.get(Calendar.MONTH)+1;
        m_Day_Start = date.get(Calendar.DAY_OF_MONTH);
        m_Hour_Start = 0;
        m_Minute_Start = 0;



    }

    /**
     * Each id maps to one handler; a click from any other view does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.MyLLayout_StartDate) {
            OnMyLLayout_StartDate();
            return;
        }else if (id == R.id.MyLLayout_EndDate) {
            OnMyLLayout_EndDate();
            return;
        }else if (id == R.id.MyLLayout_DataType) {
            OnMyLLayout_DataType();
            return;
        }else if (id == R.id.MyLLayout_AlarmStatusX) {
            OnMyLLayout_AlarmStatusX();
            return;
        }else if (id == R.id.MyLLayout_AlarmStatusY) {
            OnMyLLayout_AlarmStatusY();
            return;
        }else if (id == R.id.MyLLayout_PageSize) {
            OnMyLLayout_PageSize();
            return;
        }else if (id == R.id.BtnCancel) {
            OnBtnCancel();
            return;
        }else if (id == R.id.BtnOK) {
            OnBtnOK();
            return;
        }

    }

    /**
     * Opens the picker at the stored start date, not at the TextView text, and uses the row label
     * as the title.
     */
    private void OnMyLLayout_StartDate(){
        String TitleStr = Label_StartDate.getText().toString();
        int Year = m_Year_Start;
        int Month = m_Month_Start;
        int DayOfMonth = m_Day_Start;
        int TempResID = R.id.TxtStartDate;
        DoHandle_ShowDialog_DatePicker(TitleStr,Year,Month,DayOfMonth,TempResID);
    }

    private void OnMyLLayout_EndDate(){
        String TitleStr = Label_EndDate.getText().toString();
        int Year = m_Year_End;
        int Month = m_Month_End;
        int DayOfMonth = m_Day_End;
        int TempResID = R.id.TxtEndDate;
        DoHandle_ShowDialog_DatePicker(TitleStr,Year,Month,DayOfMonth,TempResID);
    }

    /**
     * List titles are fixed literals here, while the date titles come from the labels.
     */
    private void OnMyLLayout_DataType(){
        String TitleStr = "数据类型";
        String[] ItemArray = new String[]{DeviceDataType_Null,DeviceDataType_Alarm,DeviceDataType_Heart};
        int ResID = R.id.TxtDataType;
        DoHandle_ShowDialog_ItemSelected(TitleStr,ItemArray,ResID);
    }

    private void OnMyLLayout_AlarmStatusX(){
        String TitleStr = "X轴报警状态";
        String[] ItemArray = new String[]{DeviceAlarmStatus_Null,DeviceAlarmStatus_Normal,DeviceAlarmStatus_Alarm};
        int ResID = R.id.TxtAlarmStatusX;
        DoHandle_ShowDialog_ItemSelected(TitleStr,ItemArray,ResID);
    }

    private void OnMyLLayout_AlarmStatusY(){
        String TitleStr = "Y轴报警状态";
        String[] ItemArray = new String[]{DeviceAlarmStatus_Null,DeviceAlarmStatus_Normal,DeviceAlarmStatus_Alarm};
        int ResID = R.id.TxtAlarmStatusY;
        DoHandle_ShowDialog_ItemSelected(TitleStr,ItemArray,ResID);
    }

    /**
     * The only input target is the page size row; Handle_ShowDialog_Input chooses name, value and
     * range from this id.
     */
    private void OnMyLLayout_PageSize(){
        int TempResID = R.id.TxtPageSize;
        DoHandle_ShowDialog_Input(TempResID);
    }

    private void OnBtnCancel(){
        SendBtnCancelClick_ToParent();
    }

    /**
     * Builds the result only from the on-screen texts. A row left on its Null choice calls no
     * setter on the new filter, so that field keeps whatever DeviceDataFilter's constructor gives
     * it.
     */
    private void OnBtnOK(){
        // IsDataValid also overwrites m_StartDate and m_EndDate with the parsed texts as a side
        // effect.
        if(!IsDataValid()){
            DoHandle_ShowMsg_AlertDialog(m_LanguageItem.m_Language_RecordQuery.m_ErrorMsg_DateRange,1);
            return;
        }
        String StartDate = TxtStartDate.getText().toString().trim();
        String EndDate = TxtEndDate.getText().toString().trim();
        DeviceDataFilter deviceDataFilter = new DeviceDataFilter();
        if(TxtDataType.getText().toString().trim().equals(DeviceDataType_Alarm)){
            deviceDataFilter.setMessageId(68);
        }else if(TxtDataType.getText().toString().trim().equals(DeviceDataType_Heart)){
            deviceDataFilter.setMessageId(69);
        }

        if(TxtAlarmStatusX.getText().toString().trim().equals(DeviceAlarmStatus_Normal)){
            deviceDataFilter.setAlarmX(0);
        }else if(TxtAlarmStatusX.getText().toString().trim().equals(DeviceAlarmStatus_Alarm)){
            deviceDataFilter.setAlarmX(1);
        }
        if(TxtAlarmStatusY.getText().toString().trim().equals(DeviceAlarmStatus_Normal)){
            deviceDataFilter.setAlarmY(0);
        }else if(TxtAlarmStatusY.getText().toString().trim().equals(DeviceAlarmStatus_Alarm)) {
            deviceDataFilter.setAlarmY(1);
        }

        // Page size text comes from the input dialog; Integer.parseInt throws
        // NumberFormatException if the text is not a number.
        int PageSize = Integer.parseInt(TxtPageSize.getText().toString().trim());
        // Any one difference sets the flag: date strings against those cached by SetDateRange, the
        // filter via IsSame_WithoutEquipmentId against the one from SetDeviceDataFilter, and the
        // page size against m_PageSize.
        boolean IsChanged = false;
        if (!StartDate.equals(m_StartDateStr_Cached)){
            IsChanged = true;
        }
        if (!EndDate.equals(m_EndDateStr_Cached)){
            IsChanged = true;
        }
        if (!deviceDataFilter.IsSame_WithoutEquipmentId(m_DeviceDataFilter)) {
            IsChanged = true;
        }
        if (PageSize!=m_PageSize){
            IsChanged = true;
        }
        // The dates are passed on as the displayed yyyy-MM-dd strings, not as Date objects.
        SendBtnOKClick_ToParent(IsChanged,StartDate,EndDate,deviceDataFilter,PageSize);
    }
    /**
     * Accepts equal dates or start strictly before end. Parsing uses only the yyyy-MM-dd prefix,
     * so start and end texts for the same day compare equal.
     */
    private boolean IsDataValid() {

        boolean IsValid = true;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", MainActivity.MyLocale_EN);
        try {
            // Parsing with a ParsePosition returns null instead of throwing on bad text; the null
            // then makes equals throw NullPointerException, which the catch turns into false.
            m_StartDate = sdf.parse(TxtStartDate.getText().toString().trim(),new ParsePosition(0));
            m_EndDate = sdf.parse(TxtEndDate.getText().toString().trim(),new ParsePosition(0));
            if (m_StartDate.equals(m_EndDate)) {
                IsValid = true;
            } else {
                IsValid = m_StartDate.before(m_EndDate);
            }
        }catch (Exception e){
            IsValid = false;
        }
        return IsValid;
    }
    public void SetTitle(String titleStr){
        m_TitleStr = titleStr;
    }
    /**
     * Caches the raw strings for the change check and splits the parsed dates into the year, month
     * and day fields that RefreshViewData formats. It does not update the text views itself.
     */
    public void SetDateRange(String startDate,String endDate){
        m_StartDateStr_Cached = startDate;
        m_EndDateStr_Cached = endDate;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", MainActivity.MyLocale_EN);
        m_StartDate = sdf.parse(m_StartDateStr_Cached,new ParsePosition(0));
        m_EndDate = sdf.parse(m_EndDateStr_Cached,new ParsePosition(0));

        // The end date is read first and the same Calendar is then reset to the start date; month
        // gets +1 as in InitData.
        Calendar date = Calendar.getInstance();
        date.setTime(m_EndDate);
        m_Year_End = date.get(Calendar.YEAR);
        m_Month_End = date.get(Calendar.MONTH)+1;
        m_Day_End = date.get(Calendar.DAY_OF_MONTH);

        date.setTime(m_StartDate);
        m_Year_Start = date.get(Calendar.YEAR);
        m_Month_Start = date.get(Calendar.MONTH)+1;
        m_Day_Start = date.get(Calendar.DAY_OF_MONTH);

    }
    public void SetDeviceDataFilter(DeviceDataFilter deviceDataFilter){
        m_DeviceDataFilter = deviceDataFilter;
    }
    public void SetPageSize(int PageSize){
        m_PageSize = PageSize;
    }
    /**
     * Only posts a message; the text views change when MyHandler processes it, so texts read right
     * after this call may still be old.
     */
    public void RefreshViewData(){
        DoHandle_RefreshViewData();
    }
    /**
     * Formats with hours and minutes in the English locale, unlike the date-only format used for
     * parsing.
     */
    public String Date2String(Date date){
        SimpleDateFormat sdf                = new SimpleDateFormat("yyyy-MM-dd HH:mm", MainActivity.MyLocale_EN);
        return sdf.format(date);
    }


    /**
     * Each DoHandle_ method packs its arguments into a fresh Bundle under fixed keys and queues
     * the message on myHandler; the keys must match those read in handleMessage.
     */
    private void DoHandle_ShowMsg_AlertDialog(String Msg,int MsgType){
        Message message = new Message();
        message.what   = MessageType_ShowMsg_AlertDialog;
        Bundle bundle  = new Bundle();
        bundle.clear();
        bundle.putString("Msg",Msg);
        bundle.putInt("MsgType",MsgType);
        message.setData(bundle);
        myHandler.sendMessage(message);
    }
    private void DoHandle_RefreshViewData(){
        Message message = new Message();
        message.what   = MessageType_RefreshViewData;
        Bundle bundle  = new Bundle();
        bundle.clear();
        message.setData(bundle);
        myHandler.sendMessage(message);
    }
    private void DoHandle_ChangeViewData(int ReloadType){
        Message message = new Message();
        message.what   = MessageType_ChangeViewData;
        Bundle bundle  = new Bundle();
        bundle.clear();
        bundle.putInt("DataReLoadType",ReloadType);
        message.setData(bundle);
        myHandler.sendMessage(message);
    }
    private void DoHandle_ShowDialog_DatePicker(String TitleStr,int Year,int Month,int DayOfMonth,int ResID){
        Message message = new Message();
        message.what   = MessageType_ShowDialog_DatePicker;
        Bundle bundle  = new Bundle();
        bundle.clear();
        bundle.putString("TitleStr",TitleStr);
        bundle.putInt("Year",Year);
        bundle.putInt("Month",Month);
        bundle.putInt("DayOfMonth",DayOfMonth);
        bundle.putInt("TextViewID",ResID);
        message.setData(bundle);
        myHandler.sendMessage(message);
    }
    private void DoHandle_ShowDialog_ItemSelected(String TitleStr,String[] ItemArray,int ResID){
        Message message = new Message();
        message.what   = MessageType_ShowDialog_ItemSelected;
        Bundle bundle  = new Bundle();
        bundle.clear();
        bundle.putString("TitleStr",TitleStr);
        bundle.putStringArray("ItemArray",ItemArray);
        bundle.putInt("TextViewID",ResID);
        message.setData(bundle);
        myHandler.sendMessage(message);
    }
    private void DoHandle_ShowDialog_Input(int ResID){
        Message message = new Message();
        message.what   = MessageType_ShowDialog_Input;
        Bundle bundle  = new Bundle();
        bundle.clear();
        bundle.putInt("ResID",ResID);
        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    /**
     * MsgType 1 shows orange content with a black button; any other value shows black content with
     * a blue button. The single button only dismisses the dialog.
     */
    private void Handle_ShowMsg_AlertDialog(String Msg,int MsgType){
        final NormalDialog dialog = new NormalDialog(m_Context);
        dialog.isTitleShow(false)
                .cornerRadius(5.0F)
                .content(Msg)
                .contentGravity(Gravity.CENTER)
                .contentTextSize(16.0F)
                .contentTextColor((MsgType==1)?m_Context.getResources().getColor(R.color.colorMyOrange):m_Context.getResources().getColor(R.color.textColorBlack))
                .btnNum(1)
                .btnText("确定")
                .btnTextSize(15.0F)
                .btnTextColor((MsgType==1)?m_Context.getResources().getColor(R.color.textColorBlack):m_Context.getResources().getColor(R.color.BlueAccent))
                .widthScale(0.75F)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
    }
    /**
     * Writes every row from the fields: dates as %d-%02d-%02d, so month 3 and day 7 become 03 and
     * 07, the filter values mapped back to their choice strings, and the page size.
     */
    private void Handle_RefreshViewData(){
        Label_Title.setText(m_TitleStr);
        String DateStr           = "";
        DateStr = String.format(MainActivity.MyLocale_EN,"%d-%02d-%02d", m_Year_Start, m_Month_Start, m_Day_Start);
        TxtStartDate.setText(DateStr);
        DateStr = String.format(MainActivity.MyLocale_EN,"%d-%02d-%02d", m_Year_End, m_Month_End, m_Day_End);
        TxtEndDate.setText(DateStr);

        // Within a non-null filter, a value other than null, 68 or 69 (or null, 0 or 1 for alarms)
        // leaves that row's text unchanged.
        if(m_DeviceDataFilter==null){
            TxtDataType.setText(DeviceDataType_Null);
            TxtAlarmStatusX.setText(DeviceAlarmStatus_Null);
            TxtAlarmStatusY.setText(DeviceAlarmStatus_Null);
        }else{
            if(m_DeviceDataFilter.getMessageId()==null){
                TxtDataType.setText(DeviceDataType_Null);
            }else if(m_DeviceDataFilter.getMessageId()==68){
                TxtDataType.setText(DeviceDataType_Alarm);
            }else if(m_DeviceDataFilter.getMessageId()==69){
                TxtDataType.setText(DeviceDataType_Heart);
            }

            if(m_DeviceDataFilter.getAlarmX()==null){
                TxtAlarmStatusX.setText(DeviceAlarmStatus_Null);
            }else if(m_DeviceDataFilter.getAlarmX()==0){
                TxtAlarmStatusX.setText(DeviceAlarmStatus_Normal);
            }else if(m_DeviceDataFilter.getAlarmX()==1){
                TxtAlarmStatusX.setText(DeviceAlarmStatus_Alarm);
            }

            if(m_DeviceDataFilter.getAlarmY()==null){
                TxtAlarmStatusY.setText(DeviceAlarmStatus_Null);
            }else if(m_DeviceDataFilter.getAlarmY()==0){
                TxtAlarmStatusY.setText(DeviceAlarmStatus_Normal);
            }else if(m_DeviceDataFilter.getAlarmY()==1){
                TxtAlarmStatusY.setText(DeviceAlarmStatus_Alarm);
            }
        }

        TxtPageSize.setText(String.valueOf(m_PageSize));
    }
    /**
     * Rewrites one date row from the fields; ReLoadType_StartTime, ReLoadType_EndTime and any
     * other value fall through without change.
     */
    private void Handle_ChangeViewData(int ReloadType){
        String DateStr           = "";
        if (ReloadType==ReLoadType_StartDate){
            DateStr = String.format(MainActivity.MyLocale_EN, "%d-%02d-%02d", m_Year_Start, m_Month_Start, m_Day_Start);
            TxtStartDate.setText(DateStr);
        }else if (ReloadType==ReLoadType_EndDate){
            DateStr = String.format(MainActivity.MyLocale_EN, "%d-%02d-%02d", m_Year_End, m_Month_End, m_Day_End);
            TxtEndDate.setText(DateStr);
        }
    }
    /**
     * Builds a new picker view on each call. Its OK callback writes the chosen text and date parts
     * back to the row named by TempResID, so a later click reopens the picker at the new date.
     */
    private void Handle_ShowDialog_DatePicker(String TitleStr,int Year,int Month,int DayOfMonth,final int TempResID) {
        SettingView_DatePicker settingView_datePicker = new SettingView_DatePicker(m_Context);
        settingView_datePicker.SetLanguageItem(m_LanguageItem);
        settingView_datePicker.SetTitle(TitleStr);
        settingView_datePicker.SetDate(Year,Month,DayOfMonth);
        settingView_datePicker.RefreshViewData();
        settingView_datePicker.setOnListener_SettingView_DatePicker(new SettingView_DatePicker.OnListener_SettingView_DatePicker() {
            @Override
            public void onBtnClick_BtnOK(String Date, int Year, int Month, int DayOfMonth) {
                if (TempResID == R.id.TxtStartDate) {
                    TxtStartDate.setText(Date);
                    m_Year_Start = Year;
                    m_Month_Start = Month;
                    m_Day_Start = DayOfMonth;
                }else if (TempResID == R.id.TxtEndDate){
                    TxtEndDate.setText(Date);
                    m_Year_End = Year;
                    m_Month_End = Month;
                    m_Day_End = DayOfMonth;
                }
                // Dismisses through the field, which holds the dialog created below by the time a
                // button can be pressed.
                m_Dialog_SettingView_DatePicker.dismiss();
            }

            @Override
            public void onBtnClick_BtnCancel() {
                m_Dialog_SettingView_DatePicker.dismiss();
            }
        });
        AlertDialog.Builder builder  = new AlertDialog.Builder(m_Context);
        builder.setView(settingView_datePicker);
        m_Dialog_SettingView_DatePicker = builder.create();
        m_Dialog_SettingView_DatePicker.setCanceledOnTouchOutside(false);
        m_Dialog_SettingView_DatePicker.show();
        // Width is 4/5 of the screen with integer division first: 1080 pixels gives 1080/5*4 =
        // 864. The layout is set after show, and the transparent window background lets the custom
        // view's own background show.
        m_Dialog_SettingView_DatePicker.getWindow().setLayout(Utils.getScreenWidth(m_Context)/5*4, ViewGroup.LayoutParams.WRAP_CONTENT);
        m_Dialog_SettingView_DatePicker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }
    /**
     * Picks the target row from the id; any id other than the two alarm rows falls back to
     * TxtDataType.
     */
    private void Handle_ShowDialog_ItemSelected(String TitleStr,String[] ItemArray,int ResID){
        TextView ControlItem = TxtDataType;
        if (ResID == R.id.TxtAlarmStatusX){
            ControlItem = TxtAlarmStatusX;
        }else if (ResID == R.id.TxtAlarmStatusY){
            ControlItem = TxtAlarmStatusY;
        }
        ShowDialog_ItemSelected(TitleStr,ItemArray,ControlItem);
    }
    /**
     * Defaults to plain integer input with empty name and value. The page size id switches to
     * ranged input bounded by SetRange_Int(10, 50) and prefills the current text.
     */
    private void Handle_ShowDialog_Input(final int TempResID){
        String DataName = "";
        String DataString = "";
        int InputType = SettingView_Input.InputType_Int;
        if(TempResID == R.id.TxtPageSize){
            DataName = Label_PageSize.getText().toString().trim();
            DataString = TxtPageSize.getText().toString().trim();
            InputType = SettingView_Input.InputType_Int_InRange;
        }

        SettingView_Input settingView_input = new SettingView_Input(m_Context);
        settingView_input.SetLanguageItem(m_LanguageItem);
        settingView_input.SetDataName(DataName);
        settingView_input.SetDataString(DataString);
        settingView_input.SetInputType(InputType);
        if(InputType==SettingView_Input.InputType_Int_InRange){
            settingView_input.SetRange_Int(10,50);
        }
        // Keyboard is requested before the dialog is created and shown.
        settingView_input.ShowKeyboard();
        settingView_input.setOnListener_SettingView_Input(new SettingView_Input.OnListener_SettingView_Input() {
            @Override
            public void onBtnClick_BtnOK(String DataValue) {
                // The accepted text is stored only in TxtPageSize; m_PageSize keeps the baseline,
                // so OnBtnOK can detect the change.
                if (TempResID==R.id.TxtPageSize){
                    TxtPageSize.setText(DataValue);
                }
                m_Dialog_SettingView_Input.dismiss();
            }

            @Override
            public void onBtnClick_BtnCancel() {
                m_Dialog_SettingView_Input.dismiss();
            }
        });
        AlertDialog.Builder builder  = new AlertDialog.Builder(m_Context);
        builder.setView(settingView_input);
        m_Dialog_SettingView_Input = builder.create();
        m_Dialog_SettingView_Input.setCanceledOnTouchOutside(false);
        m_Dialog_SettingView_Input.show();
        m_Dialog_SettingView_Input.getWindow().setLayout(Utils.getScreenWidth(m_Context)/5*4, ViewGroup.LayoutParams.WRAP_CONTENT);
        m_Dialog_SettingView_Input.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Shows the choices as a list; tapping one copies items[position] into ControlItem as its text
     * and closes the dialog, while closing without a tap leaves the text unchanged.
     */
    private void ShowDialog_ItemSelected(String displayData,final String[] items,final TextView ControlItem){
        //对话框
        final NormalListDialog dialog        = new NormalListDialog(m_Context, items);
        dialog.title(displayData).titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent)).layoutAnimation(null)
                .widthScale(0.75F)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                ControlItem.setText(items[position]);
                dialog.dismiss();
            }
        });

    }
    //指定发送给父类的消息
    public interface OnListener_SettingView_DeviceDataFilter {
        /**
         * IsDataChanged tells the parent whether any value differs from what it supplied, for
         * example so it can skip reloading when the flag is false.
         */
        void onBtnClick_BtnOK(boolean IsDataChanged,String StartDate,String EndDate,DeviceDataFilter DeviceDataFilter,int PageSize);
        void onBtnClick_BtnCancel();
    }
    /**
     * Both Send methods do nothing while no listener is set.
     */
    public void SendBtnOKClick_ToParent(boolean IsDataChanged,String StartDate,String EndDate,DeviceDataFilter DeviceDataFilter,int PageSize) {
        if (onListener_SettingView_DeviceDataFilter != null){
            onListener_SettingView_DeviceDataFilter.onBtnClick_BtnOK(IsDataChanged,StartDate,EndDate,DeviceDataFilter,PageSize);
        }
    }
    public void SendBtnCancelClick_ToParent() {
        if (onListener_SettingView_DeviceDataFilter != null){
            onListener_SettingView_DeviceDataFilter.onBtnClick_BtnCancel();
        }
    }
    public SettingView_DeviceDataFilter.OnListener_SettingView_DeviceDataFilter onListener_SettingView_DeviceDataFilter = null;
    public void setOnListener_SettingView_DeviceDataFilter(OnListener_SettingView_DeviceDataFilter onListener_SettingView_DeviceDataFilter) {
        this.onListener_SettingView_DeviceDataFilter = onListener_SettingView_DeviceDataFilter;
    }

    /**
     * Instance initializers run right after super(), before the constructor bodies, so this field
     * is already set when any Init method or dialog uses it, even though it is declared last.
     */
    private LanguageItem               m_LanguageItem = new LanguageItem(0);

}
