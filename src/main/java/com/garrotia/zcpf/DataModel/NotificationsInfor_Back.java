/*
 * Holds a notification whose type is a text label, with a title, content, three fixed name/value
 * slots and two lists of names and data that grow through addValueName and addValueData. The
 * constructor sets up an unread system message stamped with the current time, with empty strings
 * and two empty lists; everything else is plain getters and setters. toString returns an empty
 * string.
 */
package com.garrotia.zcpf.DataModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// Note : 通知信息
public class NotificationsInfor_Back implements Serializable {
    public static Integer  MsgStatus_Unread = 0;
    public static Integer  MsgStatus_Read   = 1;

    /**
     * Here the type is the label text itself and there are no numeric codes, unlike
     * NotificationsInfor.
     */
    public static String MsgType_System = "系统消息";
    public static String MsgType_Device = "设备消息";

    private Integer m_MsgStatus;
    private String m_MsgType;
    private Date m_DateTime;//消息时间
    private String m_MsgTitle;
    private String m_MsgContent;
    /**
     * Starts true in the constructor and changes only through setHasParam.
     */
    private boolean m_HasParam;
    private String m_ValueName1;
    private String m_Value1;
    private String m_ValueName2;
    private String m_Value2;
    private String m_ValueName3;
    private String m_Value3;
    private String m_Remark;

    /**
     * The name and data lists are independent and nothing keeps them the same length, so index i
     * of one matches index i of the other only if the caller adds each name together with its
     * value.
     */
    private List<String> m_List_ValueName;
    private List<String> m_List_ValueData;


    // Mark : 构造函数
    public NotificationsInfor_Back() {
        m_MsgStatus = MsgStatus_Unread;
        m_MsgType = MsgType_System;
        m_DateTime = new Date(System.currentTimeMillis());
        m_MsgTitle = "";
        m_MsgContent = "";
        m_HasParam = true;
        m_ValueName1 = "";
        m_Value1 = "";
        m_ValueName2 = "";
        m_Value2 = "";
        m_ValueName3 = "";
        m_Value3 = "";
        m_Remark = "";

        m_List_ValueName = new ArrayList<>();
        m_List_ValueData = new ArrayList<>();
    }

    public Integer getMsgStatus() {
        return m_MsgStatus;
    }

    public void setMsgStatus(Integer msgStatus) {
        this.m_MsgStatus = msgStatus;
    }

    public String getMsgType() {
        return m_MsgType;
    }

    public void setMsgType(String msgType) {
        this.m_MsgType = msgType;
    }

    public Date getDateTime() {
        return m_DateTime;
    }

    public void setDateTime(Date dateTime) {
        this.m_DateTime = dateTime;
    }

    public String getMsgTitle() {
        return m_MsgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.m_MsgTitle = msgTitle;
    }

    public String getMsgContent() {
        return m_MsgContent;
    }

    public void setMsgContent(String msgContent) {
        this.m_MsgContent = msgContent;
    }

    public boolean getHasParam() {
        return m_HasParam;
    }

    public void setHasParam(boolean hasParam) {
        this.m_HasParam = hasParam;
    }

    public String getValueName1() {
        return m_ValueName1;
    }

    public void setValueName1(String valueName1) {
        this.m_ValueName1 = valueName1;
    }

    public String getValue1() {
        return m_Value1;
    }

    public void setValue1(String value1) {
        this.m_Value1 = value1;
    }

    public String getValueName2() {
        return m_ValueName2;
    }

    public void setValueName2(String valueName2) {
        this.m_ValueName2 = valueName2;
    }

    public String getValue2() {
        return m_Value2;
    }

    public void setValue2(String value2) {
        this.m_Value2 = value2;
    }

    public String getValueName3() {
        return m_ValueName3;
    }

    public void setValueName3(String valueName3) {
        this.m_ValueName3 = valueName3;
    }

    public String getValue3() {
        return m_Value3;
    }

    public void setValue3(String value3) {
        this.m_Value3 = value3;
    }

    public String getRemark() {
        return m_Remark;
    }

    public void setRemark(String remark) {
        this.m_Remark = remark;
    }

    /**
     * Returns the list object itself, so additions made through it change this notification.
     */
    public List<String> getList_ValueName() {
        return m_List_ValueName;
    }

    /**
     * Replaces the list that addValueName appends to; after passing null, later addValueName calls
     * throw NullPointerException.
     */
    public void setList_ValueName(List<String> list_ValueName) {
        this.m_List_ValueName = list_ValueName;
    }

    public void addValueName(String valueName) {
        this.m_List_ValueName.add(valueName);
    }

    public List<String> getList_ValueData() {
        return m_List_ValueData;
    }

    public void setList_ValueData(List<String> list_ValueData) {
        this.m_List_ValueData = list_ValueData;
    }

    public void addValueData(String valueData) {
        this.m_List_ValueData.add(valueData);
    }

    @Override
    public String toString() {
        // Returns an empty string whatever the contents, so logging this object shows none of its
        // data.
        return "";
    }
}
