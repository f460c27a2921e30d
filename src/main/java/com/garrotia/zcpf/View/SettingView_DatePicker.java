/*
 * Provides a date-picker settings panel: the caller stores a title and date, asks for a refresh,
 * and receives the chosen date when OK is pressed. SetTitle and SetDate only store values;
 * RefreshViewData posts a message, and MyHandler later pushes the values into the DatePicker and
 * title label. SetLanguageItem likewise queues a rewrite of the title and button texts. Months
 * cross the public methods as 1 to 12 and are converted to the DatePicker's 0-based month in both
 * directions. Both updates are queued on the same handler and run in posting order, so whichever
 * is posted last decides the title text.
 */
package com.garrotia.zcpf.View;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.R;

public class SettingView_DatePicker extends LinearLayout implements View.OnClickListener  {

    private Context m_Context;

    private TextView Label_Title;


    private DatePicker MyDatePicker;

    private Button BtnCancel;
    private Button BtnOK;

    private static final int MessageType_ReloadLanguage=13000;
    private static final int MessageType_SendBtnClick_ToParent=13001;
    private static final int MessageType_RefreshViewData=13020;

    /**
     * Created with no Looper argument, so messages are handled on the thread that constructed this
     * view.
     */
    private MyHandler myHandler=new MyHandler();

    private String m_TitleStr;
    private int m_Year;
    private int m_Month;
    private int m_Day;



    /**
     * Replaced wholesale by SetLanguageItem, which then queues a reload of the visible texts from
     * it.
     */
    private LanguageItem m_LanguageItem=new LanguageItem(0);
    public void SetLanguageItem(LanguageItem languageItem){
        this.m_LanguageItem=languageItem;
        DoHandle_ReloadLanguage();
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            msg.getData();

            // Codes not listed here are ignored.
            switch (msg.what) {
                case MessageType_ReloadLanguage:
                    Handle_ReloadLanguage();
                    break;
                case MessageType_RefreshViewData:
                    Handle_RefreshViewData();
                    break;

            }

        }
    }
    public OnListener_SettingView_DatePicker onListener_SettingView_DatePicker = null;

    public interface OnListener_SettingView_DatePicker {
        //点击确定按钮
        void onBtnClick_BtnOK(String dateStr_English, int year, int month, int dayOfMonth);
        void onBtnClick_BtnCancel();
    }

    public SettingView_DatePicker(Context context) {
        super(context);
        this.m_Context = context;
        InitView();
        InitEvent();
    }

    public SettingView_DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.m_Context = context;
        InitView();
        InitEvent();
    }





    private void InitView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.setting_view_datepicker, null);

        Label_Title = view.findViewById(R.id.Label_Title);
        MyDatePicker = view.findViewById(R.id.MyDatePicker);
        BtnCancel = view.findViewById(R.id.BtnCancel);
        BtnOK = view.findViewById(R.id.BtnOK);


        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    }

    private void InitEvent() {

        BtnCancel.setOnClickListener(this);
        BtnOK.setOnClickListener(this);


    }





    /*********************************************************************
     *@description: 设置标题，在RefreshViewData时显示
    **********************************************************************/
    public void SetTitle(String title){
        m_TitleStr = title;
    }
    /**
     * Month is the 1-based calendar month, for example 3 becomes index 2 when the refresh reaches
     * updateDate.
     */
    public void SetDate(int Year,int Month,int Day){
        m_Year=Year;
        m_Month=Month;
        m_Day=Day;
    }

    /**************************************************************************************************
     * @name: RefreshViewData
     * @type: void
     * @description: 用已设置的日期和标题刷新视图
     **************************************************************************************************/
    public void RefreshViewData(){
        // The stored fields are read only when the message is handled, so a SetDate or SetTitle
        // call made after this but before the queue runs is still shown.
        DoHandle_RefreshViewData();
    }




    private void DoHandle_ReloadLanguage() {
        Message message = new Message();
        message.what = MessageType_ReloadLanguage;
        Bundle bundle = new Bundle();
        bundle.clear();

        message.setData(bundle);
        myHandler.sendMessage(message);
    }


    private void DoHandle_RefreshViewData() {
        Message message = new Message();
        message.what = MessageType_RefreshViewData;
        Bundle bundle = new Bundle();
        bundle.clear();

        message.setData(bundle);
        myHandler.sendMessage(message);
    }

    private void Handle_ReloadLanguage() {


        ReloadLanguage();
    }

    private void Handle_RefreshViewData() {

        try {
            // If updateDate throws, the exception is swallowed and the title assignment after it
            // is skipped too.
            MyDatePicker.updateDate(m_Year,m_Month-1,m_Day);// 注意：这里Month减去1
            Label_Title.setText(m_TitleStr);
        } catch (Exception ex) {
        }

    }

    private void ReloadLanguage() {

        // Overwrites any title shown by a refresh handled earlier.
        Label_Title.setText(m_LanguageItem.m_Language_SettingViewInput.m_Label_Title);
        BtnCancel.setText(m_LanguageItem.m_Language_SettingViewInput.m_BtnCancel);
        BtnOK.setText(m_LanguageItem.m_Language_SettingViewInput.m_BtnOK);


    }
    private void OnBtnOK() {

        // Formats year, month and day with month and day zero-padded to two digits, using
        // MainActivity.MyLocale_EN; picker month index 0 and day 5 end in "-01-05".
        String DateStr_English=String.format(MainActivity.MyLocale_EN,"%d-%02d-%02d",
                MyDatePicker.getYear(),
                MyDatePicker.getMonth()+1,
                MyDatePicker.getDayOfMonth());
        // Values come from the picker itself, not from m_Year, m_Month and m_Day, so they reflect
        // the user's choice; the month is 1-based to match SetDate.
        SendBtnOKClick_ToParent(DateStr_English,MyDatePicker.getYear(),MyDatePicker.getMonth()+1,MyDatePicker.getDayOfMonth());

    }
    private void OnBtnCancel() {
        SendBtnCancelClick_ToParent();
    }




    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.BtnCancel) {
            OnBtnCancel();
        } else if (id == R.id.BtnOK) {
            OnBtnOK();
        }
    }

    public void SendBtnOKClick_ToParent(String dateStr_English,int year,int month,int dayOfMonth) {
        if (onListener_SettingView_DatePicker != null) {
            onListener_SettingView_DatePicker.onBtnClick_BtnOK(dateStr_English,year,month,dayOfMonth);
        }
    }

    public void SendBtnCancelClick_ToParent() {
        if (onListener_SettingView_DatePicker != null) {
            onListener_SettingView_DatePicker.onBtnClick_BtnCancel();
        }
    }

    /**
     * Holds only one listener; a new call replaces the old one, and with null both buttons do
     * nothing.
     */
    public void setOnListener_SettingView_DatePicker(OnListener_SettingView_DatePicker listener) {
        onListener_SettingView_DatePicker = listener;
    }






}
