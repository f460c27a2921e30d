/*
 * Presents a form for filtering notification records by start and end date, notice type, read
 * status and title, and hands the result to a parent through a listener. Clicks on each row go
 * through onClick to a DoHandle_ method that packs arguments into a Bundle and posts a Message;
 * MyHandler unpacks it, and the matching Handle_ method opens a date picker, list or input dialog
 * that writes straight into that row's TextView. The parent is expected to call SetTitle,
 * SetDateRange and SetNotificationsInforDataFilter and then RefreshViewData, which copies those
 * fields into the views. On OK the texts are validated, turned into a new filter, compared with
 * the values given earlier and reported with a changed flag.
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
import android.view.WindowManager;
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
import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.DataModel.NotificationsInforDataFilter;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Hosts the inflated form as its single child and acts as the click listener for every tappable
 * row and both buttons.
 */
public class SettingView_NotificationsInforDataFilter extends LinearLayout implements View.OnClickListener{

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds the view; every DoHandle_ call therefore queues work that runs on a later pass
     * of that loop rather than inline.
     */
    private MyHandler myHandler = new MyHandler();

    /**
     * Passed into the date picker and input dialogs, and supplies the date range error text shown
     * by OnBtnOK.
     */
    private LanguageItem m_LanguageItem = new LanguageItem(0);

    //=====外部接口===============================================================
    public OnListener_SettingView_NotificationsInforDataFilter onListener_SettingView_NotificationsInforDataFilter=null;
    /**
     * OK delivers the changed flag, the two date texts exactly as shown and a freshly built
     * filter; Cancel carries nothing.
     */
    public interface OnListener_SettingView_NotificationsInforDataFilter {
        void onBtnClick_BtnOK(boolean DoSthChanged, String StartDateStr, String EndDateStr, NotificationsInforDataFilter TempDataFilter);
        void onBtnClick_BtnCancel();
    }

    //=====成员变量===========================================================
    private NotificationsInforDataFilter m_Filter;
    /**
     * Only written by SetTitle and only shown once RefreshViewData runs.
     */
    private String m_TitleStr;
    /**
     * Calendar parts of the range; months are kept 1-based (Calendar.MONTH plus one) so they can
     * be printed with %02d and handed to the date picker directly.
     */
    private int m_Year_Start,m_Month_Start,m_Day_Start,
                m_Year_End,m_Month_End,m_Day_End,
                m_Hour_Start,m_Minute_Start,
                m_Hour_End,m_Minute_End;
    /**
     * Parsed from text by SetDateRange and overwritten again, as a side effect, by IsDataValid
     * each time OK is pressed.
     */
    private Date m_StartDate, m_EndDate;
    /**
     * The strings the parent passed to SetDateRange; OnBtnOK compares the current texts against
     * them, so while they are null (SetDateRange never called) any date text counts as changed.
     */
    private String m_StartDateStr_Cached, m_EndDateStr_Cached;
    private Context m_Context;
    /**
     * Held in fields so the anonymous button listeners inside each dialog can dismiss the dialog
     * that owns them; each is reassigned every time its dialog is opened.
     */
    private AlertDialog m_Dialog_SettingView_DatePicker;
    private AlertDialog m_Dialog_SettingView_Input;
    //--消息处理-----------------------------------------------------
    //--弹框
    private static final int MessageType_ShowMsg_AlertDialog     = 10000;  // 消息处理类型 = 弹出框（Alert Dialog）显示
    private static final int MessageType_SaveAsBaseLine          = 10014;
    private static final int MessageType_ReloadShowView          = 10015;
    private static final int MessageType_ReloadData              = 15003;
    private static final int MessageType_ReloadLanguage          = 15004;
    //--更新数据
    private static final int MessageType_RefreshViewData         = 10020;  // 消息处理类型 = 刷新界面数据
    private static final int MessageType_ChangeViewData          = 10021;  // 消息处理类型 = 刷新特定界面数据
    //--对话框
    private static final int MessageType_ShowDialog_DatePicker   = 10022;//消息处理类型 = 显示对话框（日期选择）
    private static final int MessageType_ShowDialog_ItemSelected = 10023;//消息处理类型 = 显示对话框（简单选择）
    private static final int MessageType_ShowDialog_Input        = 10024;//消息处理类型 = 显示对话框（值输入）
    //--特定界面数据刷新/重载（区分开始日期与结束日期）
    private static final int ReLoadType_StartDate       = 8100;
    private static final int ReLoadType_StartTime       = 8101;
    private static final int ReLoadType_EndDate         = 8102;
    private static final int ReLoadType_EndTime         = 8103;
    //--控件
    private LinearLayout MyLLayout_StartDate,           MyLLayout_EndDate,
                         MyLLayout_NoticeType,          MyLLayout_NoticeStatus,
                         MyLLayout_NoticeTitle;
    private TextView     Label_Title,                   Label_StartDate,
                         TxtStartDate,                  Label_EndDate,
                         TxtEndDate,                    Label_NoticeType,
                         TxtNoticeType,                 Label_NoticeStatus,
                         TxtNoticeStatus,               Label_NoticeTitle,
                         TxtNoticeTitle;
    private Button       BtnCancel,        BtnOK;
    //===================================================================
    public SettingView_NotificationsInforDataFilter(Context context) {
        // Both constructors run the same sequence: InitView must come first because InitEvent
        // attaches listeners to the views it looks up, and InitData then sets the default range
        // that RefreshViewData displays if SetDateRange is never called.
        super(context);
        m_Context = context;
        InitView();
        InitEvent();
        InitObj();
        InitData();
    }
    //===================================================================
    public SettingView_NotificationsInforDataFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_Context = context;
        InitView();
        InitEvent();
        InitObj();
        InitData();
    }

//=====界面初始化===================================================================
    private void InitView()
    {
        //1、
        View view= LayoutInflater.from(getContext()).inflate(R.layout.setting_view_notifications_infor_data_filter, null);     //上下文对象，不指定根节点，稍后手动加入到当前布局
        // Every lookup is on the inflated view rather than on this, because it is only attached by
        // addView below; an id absent from the layout yields null and fails later in InitEvent.
        Label_Title             =(TextView) view.findViewById(R.id.Label_Title);                            //标题
        MyLLayout_StartDate     =(LinearLayout) view.findViewById(R.id.MyLLayout_StartDate);                //开始日期
        Label_StartDate         =(TextView) view.findViewById(R.id.Label_StartDate);
        TxtStartDate            =(TextView) view.findViewById(R.id.TxtStartDate);
        MyLLayout_EndDate       =(LinearLayout) view.findViewById(R.id.MyLLayout_EndDate);                  //结束日期
        Label_EndDate           =(TextView) view.findViewById(R.id.Label_EndDate);
        TxtEndDate              =(TextView) view.findViewById(R.id.TxtEndDate);
        MyLLayout_NoticeType    =(LinearLayout) view.findViewById(R.id.MyLLayout_NoticeType);               //消息类型
        Label_NoticeType        =(TextView) view.findViewById(R.id.Label_NoticeType);
        TxtNoticeType           =(TextView) view.findViewById(R.id.TxtNoticeType);
        MyLLayout_NoticeStatus  =(LinearLayout) view.findViewById(R.id.MyLLayout_NoticeStatus);             //消息状态
        Label_NoticeStatus      =(TextView) view.findViewById(R.id.Label_NoticeStatus);
        TxtNoticeStatus         =(TextView) view.findViewById(R.id.TxtNoticeStatus);
        MyLLayout_NoticeTitle   =(LinearLayout) view.findViewById(R.id.MyLLayout_NoticeTitle);             //消息标题
        Label_NoticeTitle       =(TextView) view.findViewById(R.id.Label_NoticeTitle);
        TxtNoticeTitle          =(TextView) view.findViewById(R.id.TxtNoticeTitle);
        BtnCancel               =(Button) view.findViewById(R.id.BtnCancel);
        BtnOK                   =(Button) view.findViewById(R.id.BtnOK);
        //2、将配置好的布局加载到父类（LinearLayout）的界面上
        this.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);        //给出想要的宽高
    }

//=====事件初始化===================================================================
    private void InitEvent()
    {
        // Every row and both buttons route to onClick below, which dispatches on the view id.
        MyLLayout_StartDate.setOnClickListener(this);
        MyLLayout_EndDate.setOnClickListener(this);
        MyLLayout_NoticeType.setOnClickListener(this);
        MyLLayout_NoticeStatus.setOnClickListener(this);
        MyLLayout_NoticeTitle.setOnClickListener(this);
        BtnCancel.setOnClickListener(this);
        BtnOK.setOnClickListener(this);
    }

//=====数据初始化===================================================================
    private void InitData()
    {
        //设置日期范围（结束日期为当前日期，起始日期为结束日期前DefaultDateRange天）
        Calendar TempCalendar = Calendar.getInstance();
        // The default range ends today; Calendar.MONTH is zero-based, so adding one turns
        // January's 0 into 1, matching the 1-12 months used everywhere else in this view.
        m_EndDate = TempCalendar.getTime();        m_Year_End = TempCalendar.get(Calendar.YEAR);        m_Month_End = 1 + TempCalendar.get(Calendar.MONTH);        m_Day_End = TempCalendar.get(Calendar.DAY_OF_MONTH);
        m_Hour_End = 23;m_Minute_End=59;
        // Moving the same calendar back DefaultDateRange days gives the start; add() rolls months
        // and years, so stepping back across a month or year boundary lands on the correct earlier
        // month and year.
        TempCalendar.add(Calendar.DAY_OF_MONTH, -1 * DeviceDataActivity.DefaultDateRange);        m_StartDate = TempCalendar.getTime();  m_Year_Start = TempCalendar.get(Calendar.YEAR);        m_Month_Start = 1 + TempCalendar.get(Calendar.MONTH);        m_Day_Start = TempCalendar.get(Calendar.DAY_OF_MONTH);
        m_Hour_Start = 0;m_Minute_Start = 0;
    }
    private void InitObj()
    {
    }
//=====界面字体初始化===================================================================
    private void InitTypeFace()
    {
        //配置字体
        Typeface typeFace= Typeface.createFromAsset(m_Context.getAssets(), "OpenSans-Light.ttf");//设置字体
        // Applied to every row label, every value text and both buttons; Label_Title keeps its
        // layout font.
        Label_StartDate.setTypeface(typeFace);
        TxtStartDate.setTypeface(typeFace);
        Label_EndDate.setTypeface(typeFace);
        TxtEndDate.setTypeface(typeFace);
        Label_NoticeType.setTypeface(typeFace);
        TxtNoticeType.setTypeface(typeFace);
        Label_NoticeStatus.setTypeface(typeFace);
        TxtNoticeStatus.setTypeface(typeFace);
        Label_NoticeTitle.setTypeface(typeFace);
        TxtNoticeTitle.setTypeface(typeFace);
        BtnCancel.setTypeface(typeFace);
        BtnOK.setTypeface(typeFace);
    }

//=====数据配置===================================================================
    public void SetTitle(String SetTitleStr)
    {
        // Stored only; the label changes when RefreshViewData next runs.
        m_TitleStr = SetTitleStr;
    }
    public void SetDateRange(String StartDateStr, String EndDateStr)
    {
        // Kept verbatim for the change check in OnBtnOK, so the parent should pass text in the
        // same yyyy-MM-dd form this view later shows.
        m_StartDateStr_Cached = StartDateStr;
        m_EndDateStr_Cached = EndDateStr;
        //将字符串类型转换为Date类型
        SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", MainActivity.MyLocale_EN);
        // A ParsePosition parse returns null instead of throwing on text it cannot read, so both
        // arguments must be in yyyy-MM-dd form for the fields below to be filled.
        m_StartDate    = myDateFormat.parse(StartDateStr, new ParsePosition(0));
        m_EndDate    = myDateFormat.parse(EndDateStr, new ParsePosition(0));
        //将Date类型转换为日历类型，并提取各组份
        Calendar TempCalendar = Calendar.getInstance();
        //结束日期
        TempCalendar.setTime(m_EndDate);
        // A month part of 03 in the text becomes Calendar.MONTH 2, which is stored as 3 after
        // adding one.
        m_Year_End = TempCalendar.get(Calendar.YEAR);       m_Month_End = 1 + TempCalendar.get(Calendar.MONTH);        m_Day_End = TempCalendar.get(Calendar.DAY_OF_MONTH);
        //起始日期
        TempCalendar.setTime(m_StartDate);
        m_Year_Start = TempCalendar.get(Calendar.YEAR);        m_Month_Start = 1 + TempCalendar.get(Calendar.MONTH);        m_Day_Start = TempCalendar.get(Calendar.DAY_OF_MONTH);
    }
    /**
     * The filter the parent is currently using: the baseline for the IsSameAs check in OnBtnOK and
     * the source that RefreshViewData shows; null means no conditions.
     */
    public void SetNotificationsInforDataFilter(NotificationsInforDataFilter TempFilter) {
        m_Filter = TempFilter;
    }
    //=====数据显示与更新===================================================================
    public void RefreshViewData() {
        // Goes through the handler, so the views change only after control returns to the looper,
        // not before this method returns.
        DoHandle_RefreshViewData();//刷新界面数据
    }

    //=====消息处理===================================================================
    class MyHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg) {
            //1、提取Bundle信息（Bundl：捆；一捆；包袱；）
            Bundle b = msg.getData();

            // Each case reads back the Bundle keys the matching DoHandle_ method wrote; a key
            // spelled differently on either side yields the Bundle default (null or 0) rather than
            // an error.
            switch (msg.what)
            {
                case MessageType_ShowMsg_AlertDialog:
                    Handle_ShowMsg_AlertDialog(b.getString("Msg"),b.getInt("MsgType"));
                    break;
                case MessageType_RefreshViewData:
                    Handle_RefreshViewData();
                    break;
                case MessageType_ChangeViewData:
                    Handle_ChangeViewData(b.getInt("DataReLoadType"));
                    break;
                case MessageType_ShowDialog_DatePicker:
                    Handle_ShowDialog_DatePicker(b.getString("TitleStr"),b.getInt("Year"),b.getInt("Month"),b.getInt("DayOfMonth"),b.getInt("TextViewID"));
                    break;
                case MessageType_ShowDialog_ItemSelected:
                    Handle_ShowDialog_ItemSelected(b.getString("TitleStr"),b.getStringArray("ItemArray"),b.getInt("TextViewID"));
                    break;
                case MessageType_ShowDialog_Input:
                    Handle_ShowDialog_Input(b.getInt("ResID"));
                    break;
            }
        }
    }

    //=====控件事件===================================================================
    @Override
    public void onClick(View v) {
        // Dispatches on the resource id; any id not listed here is ignored.
        switch (v.getId())
        {
            case R.id.MyLLayout_StartDate:          OnMyLLayout_StartDate();        break;
            case R.id.MyLLayout_EndDate:            OnMyLLayout_EndDate();          break;
            case R.id.MyLLayout_NoticeType:         OnMyLLayout_NoticeType();       break;
            case R.id.MyLLayout_NoticeStatus:       OnMyLLayout_NoticeStatus();     break;
            case R.id.MyLLayout_NoticeTitle:        OnMyLLayout_NoticeTitle();      break;
            case R.id.BtnCancel:                    OnBtnCancel();                  break;
            case R.id.BtnOK:                        OnBtnOK();                      break;
        }
    }

    private void OnMyLLayout_StartDate() {
        // The row label doubles as the picker title, and the picker opens on the stored start
        // fields.
        DoHandle_ShowDialog_DatePicker(Label_StartDate.getText().toString(), m_Year_Start, m_Month_Start, m_Day_Start,R.id.TxtStartDate);
    }
    private void OnMyLLayout_EndDate() {
        DoHandle_ShowDialog_DatePicker(Label_EndDate.getText().toString(), m_Year_End, m_Month_End, m_Day_End,R.id.TxtEndDate);
    }
    private void OnMyLLayout_NoticeType() {
        // The list offers the same constant strings that OnBtnOK later matches, so the chosen text
        // itself is the value; the first entry means no type restriction.
        DoHandle_ShowDialog_ItemSelected("消息类型",new String[]{DeviceNoticeType_Null,DeviceNoticeType_System,DeviceNoticeType_Heart,DeviceNoticeType_Alarm},R.id.TxtNoticeType);
    }
    private void OnMyLLayout_NoticeStatus() {
        // Unread and Read map to status 0 and 1 in OnBtnOK; the first entry leaves status out.
        DoHandle_ShowDialog_ItemSelected("消息状态",new String[]{DeviceNoticeStatus_Null,DeviceNoticeStatus_Unread,DeviceNoticeStatus_Read},R.id.TxtNoticeStatus);
    }
    private void OnMyLLayout_NoticeTitle() {
        // The title row is the only one that takes free text.
        DoHandle_ShowDialog_Input(R.id.TxtNoticeTitle);
    }
    private void OnBtnCancel() {
        // Cancel reports nothing back and does not reset any field of this view.
        SendBtnCancelClick_ToParent();
    }
    private void OnBtnOK() {
        //1、检查日期是否有效（起始日期要小于结束日期）
        if (! IsDataValid()) {
            // MsgType 1 selects the orange warning colours in Handle_ShowMsg_AlertDialog; the form
            // stays open so the user can correct the dates.
            DoHandle_ShowMsg_AlertDialog(m_LanguageItem.m_Language_RecordQuery.m_ErrorMsg_DateRange,1);
            return;
        }
        //2、数据有效，则对数据进行存储，并返回父类
        String TempStartDateStr = TxtStartDate.getText().toString().trim();
        String TempEndDateStr = TxtEndDate.getText().toString().trim();
        // Each setter below runs only when its row holds a concrete choice, so 不限 or an empty
        // title never calls it.
        NotificationsInforDataFilter TempDataFilter = new NotificationsInforDataFilter();
        // Type text maps System to 0, Heart to 1 and Alarm to 2, the reverse of the mapping in
        // Handle_RefreshViewData.
        if(TxtNoticeType.getText().toString().trim().equals(DeviceNoticeType_System))
            TempDataFilter.setNoticeType("0");
        else if(TxtNoticeType.getText().toString().trim().equals(DeviceNoticeType_Heart))
            TempDataFilter.setNoticeType("1");
        else if(TxtNoticeType.getText().toString().trim().equals(DeviceNoticeType_Alarm))
            TempDataFilter.setNoticeType("2");
        // Status text maps Unread to 0 and Read to 1.
        if(TxtNoticeStatus.getText().toString().trim().equals(DeviceNoticeStatus_Unread))
            TempDataFilter.setStatus("0");
        else if(TxtNoticeStatus.getText().toString().trim().equals(DeviceNoticeStatus_Read))
            TempDataFilter.setStatus("1");
        if(!TxtNoticeTitle.getText().toString().trim().equals(""))
            TempDataFilter.setNoticeTitle(TxtNoticeTitle.getText().toString().trim());
        // The flag starts true if the start text differs from the cached one, and each later line
        // either keeps it or forces true, so any single difference is enough. Example: start
        // unchanged and end changed gives false, then true, then true whatever IsSameAs returns.
        boolean DoSthChanged = TempStartDateStr.equals(m_StartDateStr_Cached)?false:true;
        DoSthChanged = TempEndDateStr.equals(m_EndDateStr_Cached)?DoSthChanged:true;
        // TempDataFilter is the receiver, so a null m_Filter arrives as the argument and its
        // handling is up to IsSameAs.
        DoSthChanged = TempDataFilter.IsSameAs(m_Filter)?DoSthChanged:true;
        SendBtnOKClick_ToParent(DoSthChanged,TempStartDateStr, TempEndDateStr,TempDataFilter);
    }

    //=====内部函数===================================================================
    //=======检测日期是否有效（有效，即起始时间<=结束时间）============================================
    private boolean IsDataValid() {
        // Parses the shown texts rather than the int fields, and stores the results in m_StartDate
        // and m_EndDate.
        SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd", MainActivity.MyLocale_EN);
        try {
            m_StartDate = myDateFormat.parse(TxtStartDate.getText().toString().trim(), new ParsePosition(0));        m_EndDate = myDateFormat.parse(TxtEndDate.getText().toString().trim(), new ParsePosition(0));        //1、起始日期==结束日期，则正常
            // Equal dates count as valid, so a one-day range is allowed. A text that does not
            // parse gives null, which makes equals or before throw, and the catch then returns
            // false.
            if (m_StartDate.equals(m_EndDate)) return true;
            return (m_StartDate.before(m_EndDate)) ? true : false;        //  2、起始日期小于结束日期，则正常
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Formats with hours and minutes, unlike the date-only yyyy-MM-dd form used by the rest of
     * this view.
     */
    public String Date2String(Date TempDate)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", MainActivity.MyLocale_EN);
        return sdf.format(TempDate);
    }

//=====提交消息处理===================================================================
    private void DoHandle_ShowMsg_AlertDialog(String Msg, int MsgType) {
        //1、发送Handle请求
        Message msg = new Message();
        // Each DoHandle_ method follows this shape: set what, fill a new Bundle with named
        // arguments and post it; the keys must match those read in MyHandler.
        msg.what = MessageType_ShowMsg_AlertDialog;
        Bundle b = new Bundle();// 存放数据
        b.clear();
        b.putString("Msg", Msg);
        b.putInt("MsgType", MsgType);
        msg.setData(b);
        myHandler.sendMessage(msg);
    }
    private void DoHandle_RefreshViewData() {
        //1、发送Handle请求
        Message msg = new Message();
        // Carries no arguments; the handler reads every value from fields when it runs.
        msg.what = MessageType_RefreshViewData;
        Bundle b = new Bundle();// 存放数据
        b.clear();
        msg.setData(b);
        myHandler.sendMessage(msg);
    }
    private void DoHandle_ChangeViewData(int TempReloadType) {
        //1、发送Handle请求，并设定加载类型
        Message msg = new Message();
        // DataReLoadType picks which date row Handle_ChangeViewData redraws.
        msg.what = MessageType_ChangeViewData;
        Bundle b = new Bundle();// 存放数据
        b.clear();
        b.putInt("DataReLoadType", TempReloadType);
        msg.setData(b);
        myHandler.sendMessage(msg);
    }
    /**
     * Month is passed 1-based as stored, and TextViewID tells the picker callback which set of
     * date fields to update.
     */
    private void DoHandle_ShowDialog_DatePicker(String TitleStr, int Year, int Month, int DayOfMonth,int TextViewID) {
        //1、发送Handle请求
        Message msg = new Message();
        msg.what = MessageType_ShowDialog_DatePicker;
        Bundle b = new Bundle();// 存放数据
        b.clear();
        b.putString("TitleStr", TitleStr);
        b.putInt("Year", Year);
        b.putInt("Month", Month);
        b.putInt("DayOfMonth", DayOfMonth);
        b.putInt("TextViewID", TextViewID);
        msg.setData(b);
        myHandler.sendMessage(msg);
    }
    private void DoHandle_ShowDialog_ItemSelected(String TitleStr,String[] ItemArray,int TextViewID) {
        Message msg = new Message();
        // The array travels in the Bundle, and the clicked list position later indexes this same
        // array.
        msg.what = MessageType_ShowDialog_ItemSelected;
        Bundle b = new Bundle();// 存放数据
        b.clear();
        b.putString("TitleStr", TitleStr);
        b.putStringArray("ItemArray",ItemArray);
        b.putInt("TextViewID", TextViewID);
        msg.setData(b);
        myHandler.sendMessage(msg);
    }
    private void DoHandle_ShowDialog_Input(int ResID) {
        //1、发送Handle请求
        Message msg = new Message();
        msg.what = MessageType_ShowDialog_Input;
        Bundle b = new Bundle();// 存放数据
        b.clear();
        // ResID selects which row's label and text seed the input dialog.
        b.putInt("ResID", ResID);
        msg.setData(b);
        myHandler.sendMessage(msg);
    }
    //=====Handle处理===================================================================
    private void Handle_ShowMsg_AlertDialog(String Msg,int MsgType) {
        final NormalDialog dialog = new NormalDialog(m_Context);
        // The builder calls configure the dialog before show(); MsgType 1 gives orange content
        // with a black button, and any other value gives black content with a blue button.
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content(Msg)
                .contentGravity(Gravity.CENTER)
                .contentTextSize(16)
                .contentTextColor((MsgType == 1) ? m_Context.getResources().getColor(R.color.colorMyOrange) : m_Context.getResources().getColor(R.color.textColorBlack))
                .btnNum(1)
                .btnText("确定")
                .btnTextSize(15)
                .btnTextColor((MsgType==1)?m_Context.getResources().getColor(R.color.textColorBlack):m_Context.getResources().getColor(R.color.BlueAccent))
                .widthScale(0.75f)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();

        // The listener is attached after show() and only dismisses, so the single button has no
        // other effect.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }
        );
    }
    /**
     * Copies every field into the views; dates are printed as %d-%02d-%02d, so month 3 and day 7
     * appear as 03 and 07, matching the yyyy-MM-dd pattern that IsDataValid parses.
     */
    private void Handle_RefreshViewData() {
        //1、设定标题
        Label_Title.setText(m_TitleStr);
        //2、设置日期范围
        String DateStr=String.format(MainActivity.MyLocale_EN, "%d-%02d-%02d", m_Year_Start, m_Month_Start, m_Day_Start);
        TxtStartDate.setText(DateStr);  //开始日期
        DateStr=String.format(MainActivity.MyLocale_EN, "%d-%02d-%02d", m_Year_End, m_Month_End, m_Day_End);
        TxtEndDate.setText(DateStr);    //结束日期
        //3、设置条件
        if(m_Filter == null)
        {
            // With no filter, both choices show "不限" and the title is cleared. OnBtnOK reads the
            // DeviceNotice_Null texts as "no restriction".
            TxtNoticeType.setText(DeviceNoticeType_Null);
            TxtNoticeStatus.setText(DeviceNoticeStatus_Null);
            TxtNoticeTitle.setText("");
        }
        else {
            // A type code other than null, 0, 1 or 2 matches no branch and leaves whatever text
            // the row already shows; likewise a status code other than null, 0 or 1.
            if(m_Filter.getNoticeType() == null) TxtNoticeType.setText(DeviceNoticeType_Null);
            else if((m_Filter.getNoticeType()).equals("0")) TxtNoticeType.setText(DeviceNoticeType_System);
            else if((m_Filter.getNoticeType()).equals("1")) TxtNoticeType.setText(DeviceNoticeType_Heart);
            else if((m_Filter.getNoticeType()).equals("2")) TxtNoticeType.setText(DeviceNoticeType_Alarm);
            if(m_Filter.getStatus() == null) TxtNoticeStatus.setText(DeviceNoticeStatus_Null);
            else if((m_Filter.getStatus()).equals("0")) TxtNoticeStatus.setText(DeviceNoticeStatus_Unread);
            else if((m_Filter.getStatus()).equals("1")) TxtNoticeStatus.setText(DeviceNoticeStatus_Read);
            if(m_Filter.getNoticeTitle() == null) TxtNoticeTitle.setText("");
            else TxtNoticeTitle.setText(m_Filter.getNoticeTitle());
        }
    }
    private void Handle_ChangeViewData(int DataReLoadType) {    //按类型刷新开始日期或结束日期的显示
        //1、开始日期
        if(DataReLoadType == ReLoadType_StartDate) {
            // Same format as Handle_RefreshViewData, so the text stays parseable by IsDataValid.
            String DateStr=String.format(MainActivity.MyLocale_EN, "%d-%02d-%02d", m_Year_Start, m_Month_Start, m_Day_Start);
            TxtStartDate.setText(DateStr);  //开始日期
        }
        //2、结束日期
        else if(DataReLoadType == ReLoadType_EndDate) {
            String DateStr=String.format(MainActivity.MyLocale_EN, "%d-%02d-%02d", m_Year_End, m_Month_End, m_Day_End);
            TxtEndDate.setText(DateStr);    //结束日期
        }
    }
    /**
     * A new picker view and dialog are built on every open; the dialog field is assigned after the
     * listener is created but before show(), so by the time a button can be pressed it refers to
     * this dialog.
     */
    private void Handle_ShowDialog_DatePicker(String TitleStr, int Year, int Month, int DayOfMonth,int TempResID) {
        //1、创建对象
        SettingView_DatePicker MydialogView1 = new SettingView_DatePicker(m_Context);
        MydialogView1.SetLanguageItem(m_LanguageItem);//1、语言包设定
        MydialogView1.SetTitle(TitleStr);       //2、标题设定
        MydialogView1.SetDate(Year, Month, DayOfMonth);   //3、初始日期设定
        MydialogView1.RefreshViewData();//4、界面刷新
        //2、添加侦听器
        MydialogView1.setOnListener_SettingView_DatePicker(
                new SettingView_DatePicker.OnListener_SettingView_DatePicker() {
                    @Override
                    public void onBtnClick_BtnOK(String TempDateStr, int TempYear, int TempMonth, int TempDay) {
                        //1、判断是开始日期还是结束日期，并进行返回结果及数据设置
                        if (TempResID == R.id.TxtStartDate) {
                            TxtStartDate.setText(TempDateStr);
                            // The int fields are kept in step with the text so that the next open
                            // of this picker starts from the chosen date.
                            m_Year_Start = TempYear;
                            m_Month_Start = TempMonth;
                            m_Day_Start = TempDay;
                        } else if (TempResID == R.id.TxtEndDate) {
                            TxtEndDate.setText(TempDateStr);
                            m_Year_End = TempYear;
                            m_Month_End = TempMonth;
                            m_Day_End = TempDay;
                        }
                        //2、对话框退出
                        m_Dialog_SettingView_DatePicker.dismiss();
                    }

                    @Override
                    public void onBtnClick_BtnCancel() {
                        m_Dialog_SettingView_DatePicker.dismiss();
                    }
                }
        );
        //3、加入到包裹器中
        AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
        builder.setView(MydialogView1);
        //4、实例化
        m_Dialog_SettingView_DatePicker = builder.create();
        // Outside touches do not close it, so it ends only through the picker's own OK or Cancel.
        m_Dialog_SettingView_DatePicker.setCanceledOnTouchOutside(false);//Touch other place,the fregment should not be hied
        m_Dialog_SettingView_DatePicker.show();
        // Width is four fifths of the screen, computed as (w/5)*4 with integer division first:
        // 1080 pixels give 216*4=864, and 1079 pixels give 215*4=860.
        m_Dialog_SettingView_DatePicker.getWindow().setLayout((Utils.getScreenWidth(m_Context)/5)*4,WindowManager.LayoutParams.WRAP_CONTENT);//设置宽度为手机屏幕的80%
        m_Dialog_SettingView_DatePicker.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//去掉背景
    }
    private void Handle_ShowDialog_ItemSelected(String TitleStr,String[] ItemArray,int TempResID) {
        // Any id other than TxtNoticeStatus targets the type row.
        ShowDialog_ItemSelected(TitleStr,ItemArray,(TempResID==R.id.TxtNoticeStatus)?TxtNoticeStatus:TxtNoticeType);
    }
    private void Handle_ShowDialog_Input(int TempResID) {
        //1、创建对象
        String TempDataName = "";
        String TempDataString = "";
        int InputType = SettingView_Input.InputType_Int;
        if (TempResID == R.id.TxtNoticeTitle) {
            TempDataName = Label_NoticeTitle.getText().toString().trim();
            TempDataString = TxtNoticeTitle.getText().toString().trim();
            InputType = SettingView_Input.InputType_String_Null; //输入类型为：字符串
        }
        SettingView_Input MyInputView = new SettingView_Input(m_Context);
        MyInputView.SetLanguageItem(m_LanguageItem);    //1、语言包设定
        MyInputView.SetDataName(TempDataName);          //2、数据名设定
        MyInputView.SetDataString(TempDataString);      //3、输入文本设定
        MyInputView.SetInputType(InputType);     //4、输入类型设定
        if(InputType == SettingView_Input.InputType_Int_InRange)    //5、范围设定
            MyInputView.SetRange_Int(10,50);
        MyInputView.ShowKeyboard();                     //6、弹出键盘
        //2、添加侦听器
        MyInputView.setOnListener_SettingView_Input(
                new SettingView_Input.OnListener_SettingView_Input() {
                    @Override
                    public void onBtnClick_BtnOK(String TempResultStr){
                        //1、根据控件设置返回结果
                        if (TempResID == R.id.TxtNoticeTitle) { TxtNoticeTitle.setText(TempResultStr); }
                        //2、对话框退出
                        m_Dialog_SettingView_Input.dismiss();
                    }
                    @Override
                    public void onBtnClick_BtnCancel() {
                        m_Dialog_SettingView_Input.dismiss();
                    }
                }
        );
        //3、加入到包裹器中
        AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
        builder.setView(MyInputView);
        //4、实例化
        m_Dialog_SettingView_Input = builder.create();
        // Same dismissal and width rules as the date picker dialog.
        m_Dialog_SettingView_Input.setCanceledOnTouchOutside(false);//Touch other place,the fregment should not be hied
        m_Dialog_SettingView_Input.show();
        m_Dialog_SettingView_Input.getWindow().setLayout((Utils.getScreenWidth(m_Context)/5)*4,WindowManager.LayoutParams.WRAP_CONTENT);//设置宽度为手机屏幕的80%
        m_Dialog_SettingView_Input.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//去掉背景
    }

    //=======函数============================================================
    private void ShowDialog_ItemSelected(String TitleStr,final String[] ItemArray,final TextView ControlItem)
    {
        // A new list dialog is built on every open; ControlItem and ItemArray are final so that
        // the anonymous listener can read them.
        final NormalListDialog dialog = new NormalListDialog(m_Context, ItemArray);
        dialog.title(TitleStr)
                .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                .layoutAnimation(null)
                .widthScale(0.75f)
                .showAnim(MainActivity.m_BasIn)
                .dismissAnim(MainActivity.m_BasOut)
                .show();
        dialog.setOnOperItemClickL(
                new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The click position indexes ItemArray directly, so the row receives
                        // exactly the constant string that OnBtnOK compares against.
                        ControlItem.setText(ItemArray[position]);
                        dialog.dismiss();
                    }
                }
        );
    }

    //=======侦听器=================================================
    //【用于向父界面发送取消消息】
    public void SendBtnCancelClick_ToParent()
    {
        // A null listener makes this a no-op.
        if(onListener_SettingView_NotificationsInforDataFilter !=null) onListener_SettingView_NotificationsInforDataFilter.onBtnClick_BtnCancel();     //发送参数
    }
    public void SendBtnOKClick_ToParent(boolean changed,String StartDateStr, String EndDateStr,NotificationsInforDataFilter TempDataFilter) {
        // The arguments are passed through untouched, so the parent receives the same filter
        // object built in OnBtnOK.
        if(onListener_SettingView_NotificationsInforDataFilter !=null) onListener_SettingView_NotificationsInforDataFilter.onBtnClick_BtnOK(changed,StartDateStr, EndDateStr,TempDataFilter);
    }
    public void setOnListener_SettingView_NotificationsInforDataFilter(OnListener_SettingView_NotificationsInforDataFilter listener)
    {
        // Replaces any previous listener; passing null turns both buttons into no-ops toward the
        // parent.
        this.onListener_SettingView_NotificationsInforDataFilter=listener;
    }


    /**
     * 设备消息类型与消息状态
     */
    private static final String DeviceNoticeType_Null = "不限";
    /**
     * These display texts double as values: OnBtnOK matches them exactly after trim, so changing
     * one here changes which text maps to codes 0, 1 and 2.
     */
    private static final String DeviceNoticeType_System = "系统消息";
    private static final String DeviceNoticeType_Heart = "心跳消息";
    private static final String DeviceNoticeType_Alarm = "报警信息";
    /**
     * Same text as DeviceNoticeType_Null; neither is ever mapped to a code, so a row showing it
     * leaves that condition out of the filter.
     */
    private static final String DeviceNoticeStatus_Null = "不限";
    private static final String DeviceNoticeStatus_Unread = "未读";
    private static final String DeviceNoticeStatus_Read = "已读";
}
