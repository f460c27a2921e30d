/*
 * Collects one piece of user feedback along with contact details and information about the phone.
 * Every field starts empty, and GetPhoneInfor fills the four phone fields from SystemUtil.
 */
package com.garrotia.zcpf.DataModel;

import android.util.Log;

import com.garrotia.zcpf.Utils.SystemUtil;

// 意见反馈数据
public class SuggestionInfor {

    public String m_MsgType;        // 消息类型
    public String m_MsgContent;     // 消息内容

    public String m_UserTel;        // 用户电话
    public String m_UserEmail;      // 用户邮箱
    public String m_UserName;       // 用户名称
    public String m_Note;           // 备注信息

    public String m_PhoneModel;     // 手机型号
    public String m_PhoneManufacturer;  //手机厂商
    public String m_PhoneVersion;       // 手机版本
    public String m_PhoneLanguage;      //系统语言


    public SuggestionInfor(){
        m_MsgType = "";
        m_MsgContent = "";
        m_UserTel = "";
        m_UserEmail = "";
        m_UserName = "";
        m_Note = "";
        m_PhoneModel = "";
        m_PhoneManufacturer = "";
        m_PhoneVersion = "";
        m_PhoneLanguage = "";
    }


    public void GetPhoneInfor() {
        // Any exception is logged and swallowed; fields assigned before the failing call keep
        // their new values and the rest stay as they were.
        try {
            m_PhoneModel = SystemUtil.getSystemModel(); //手机型号
            m_PhoneManufacturer = SystemUtil.getDeviceBrand(); //手机厂商
            m_PhoneVersion = SystemUtil.getSystemVersion(); //手机版本号
            m_PhoneLanguage = SystemUtil.getSystemLanguage();//系统语言
        } catch (Exception ex) {
            Log.e("SuggestionInfor:---->>>", ex.toString());
        }
    }

}
