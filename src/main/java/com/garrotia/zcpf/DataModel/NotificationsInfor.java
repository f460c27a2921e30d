/*
 * Holds one notification for display: its read status, numeric type with a matching label, time,
 * raw title and content, and the device it concerns. Reset sets every field to the default of an
 * unread system message stamped with the current time, and the constructor runs it. Once the type
 * and device fields are set, CalculateShowParam derives the display title and content from them,
 * and setMsgTypeAndStr keeps the label in step with the numeric type. CopyData overwrites every
 * field of this object from another one.
 */
package com.garrotia.zcpf.DataModel;

import java.io.Serializable;
import java.util.Date;

public class NotificationsInfor implements Serializable {
    /**
     * Read-state codes stored in m_MsgStatus; a new or reset object starts at MsgStatus_Unread
     * (0).
     */
    public static Integer  MsgStatus_Unread = 0;
    public static Integer  MsgStatus_Read   = 1;

    public static String MsgTypeStr_System      = "系统消息";
    public static String MsgTypeStr_Device      = "设备消息";
    public static String MsgTypeStr_Heartbeat   = "心跳消息";
    public static String MsgTypeStr_Alarm   = "报警信息";

    /**
     * Numeric type codes, which are not consecutive (system 0, heartbeat 1, alarm 2, device 10);
     * setMsgTypeAndStr maps each one to the matching label above.
     */
    public static int MsgType_System     = 0;
    public static int MsgType_Device    = 10;
    public static int MsgType_Heartbeat = 1;
    public static int MsgType_Alarm = 2;


    // =============================================================================================
    private Integer m_MsgStatus;    // 0-未读，    1-已读
    /**
     * Holds one of the MsgType_ codes; CalculateShowParam and setMsgTypeAndStr dereference it, so
     * a null here makes them throw NullPointerException.
     */
    private Integer m_MsgType;

    private String m_MsgTypeStr;
    private Date m_DateTime;        //消息时间

    private String m_MsgTitle;      // 消息标题
    private String m_MsgContent;    // 消息内容
    private String m_MsgShowTitle;      // 用于显示的标题，系统消息时为 m_MsgTitle,设备消息时，显示设备名
    private String m_MsgShowContent;      // 用于显示的内容，系统消息时为m_MsgContent,设备消息时，显示设备名

    private String m_DeviceImei;    // 设备类通知信息的设备IMEI
    private String m_DeviceName;    // 设备名称

    private Integer m_NoticeId;    // 通知站内信的id
    private Integer m_NoticeType;    // 通知消息的类别
    private String m_Remark;    // 备注

    //==============================================================================================
    // Mark : 构造函数
    public NotificationsInfor() {
        Reset();
    }


    //==============================================================================================
    public void Reset() {
        m_MsgStatus = MsgStatus_Unread;
        m_MsgType = MsgType_System;
        m_MsgTypeStr = MsgTypeStr_System;
        // Each Reset stamps a fresh current time, so a reused object does not keep the previous
        // message's time.
        m_DateTime = new Date(System.currentTimeMillis());
        m_MsgTitle = "";
        m_MsgContent = "";
        m_MsgShowTitle = "";
        m_MsgShowContent = "";
        m_DeviceImei = "";
        m_DeviceName = "";
        m_NoticeId = 0;
        m_NoticeType = MsgType_System;
        m_Remark = "";
    }

    // 计算 ShowTitle和ShowContent的数据
    public void CalculateShowParam() {
        // equals autoboxes the int constant and compares values, so any code other than 0 takes
        // the device branch, including heartbeat, alarm and unknown codes. Example: with type 2
        // and the device name set, that name becomes both the title and the content.
        if(m_MsgType.equals(MsgType_System)) {
            m_MsgShowTitle = m_MsgTitle;
            m_MsgShowContent = m_MsgContent;
        }
        else {
            m_MsgShowTitle = m_DeviceName;
            m_MsgShowContent = m_DeviceName;
        }
    }

    //==============================================================================================
    // Note : 拷贝数据
    public void CopyData(NotificationsInfor _Src)
    {
        // Copies references, not contents: afterwards both objects share the same Date instance,
        // so a change made to that Date through one object shows in the other.
        this.m_MsgStatus = _Src.m_MsgStatus;
        this.m_MsgType = _Src.m_MsgType;
        this.m_MsgTypeStr = _Src.m_MsgTypeStr;
        this.m_DateTime = _Src.m_DateTime;
        this.m_MsgTitle = _Src.m_MsgTitle;
        this.m_MsgContent = _Src.m_MsgContent;
        this.m_MsgShowTitle = _Src.m_MsgShowTitle;
        this.m_MsgShowContent = _Src.m_MsgShowContent;
        this.m_DeviceImei = _Src.m_DeviceImei;
        this.m_DeviceName = _Src.m_DeviceName;
        m_NoticeId = _Src.m_NoticeId;
        m_NoticeType = _Src.m_NoticeType;
        m_Remark = _Src.m_Remark;
    }

    //==============================================================================================
    // Note :getter & setter
    public Integer getMsgStatus() {
        return m_MsgStatus;
    }

    public void setMsgStatus(Integer msgStatus) {
        this.m_MsgStatus = msgStatus;
    }

    public Integer getMsgType() {
        return m_MsgType;
    }

    /**
     * Sets only the code and leaves m_MsgTypeStr as it was, unlike setMsgTypeAndStr.
     */
    public void setMsgType(Integer msgType) {
        this.m_MsgType = msgType;
    }

    public void setMsgTypeAndStr(Integer msgType) {
        this.m_MsgType = msgType;
        // Starts from the system label so that the system code 0, or any code not matched below
        // (such as 5), is labelled as a system message. Example: 1 gives the heartbeat label and
        // 10 the device label. intValue() throws NullPointerException if msgType is null.
        this.m_MsgTypeStr = MsgTypeStr_System;
        if(m_MsgType.intValue() == MsgType_Device)
            m_MsgTypeStr = MsgTypeStr_Device;
        else if(this.m_MsgType.intValue() == MsgType_Heartbeat)
            m_MsgTypeStr = MsgTypeStr_Heartbeat;
        else if(this.m_MsgType.intValue() == MsgType_Alarm)
            m_MsgTypeStr = MsgTypeStr_Alarm;
    }

    public String getMsgTypeStr() {
        return m_MsgTypeStr;
    }

    public void setMsgTypeStr(String MsgTypeStr) {
        this.m_MsgTypeStr = MsgTypeStr;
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

    public void setMsgTitle(String msg_title) {
        this.m_MsgTitle = msg_title;
    }

    public String getMsgContent() {
        return m_MsgContent;
    }

    public void setMsgContent(String msg_data) {
        this.m_MsgContent = msg_data;
    }

    public String getMsgShowTitle() {
        return m_MsgShowTitle;
    }

    public void setMsgShowTitle(String msg_show_title) {
        this.m_MsgShowTitle = msg_show_title;
    }

    public String getMsgShowContent() {
        return m_MsgShowContent;
    }

    public void setMsgShowContent(String msg_show_data) {
        this.m_MsgShowContent = msg_show_data;
    }

    public String getDeviceImei() {
        return m_DeviceImei;
    }

    public void setDeviceImei(String device_imei) {
        this.m_DeviceImei = device_imei;
    }

    public String getDeviceName() {
        return m_DeviceName;
    }

    public void setDeviceName(String device_name) {
        this.m_DeviceName = device_name;
    }

    public Integer getNoticeId() {
        return m_NoticeId;
    }

    public void setNoticeId(Integer noticeId) {
        this.m_NoticeId = noticeId;
    }

    public Integer getNoticeType() {
        return m_NoticeType;
    }

    public void setNoticeType(Integer noticeType) {
        this.m_NoticeType = noticeType;
    }

    public String getRemark() {
        return m_Remark;
    }

    public void setRemark(String remark) {
        this.m_Remark = remark;
    }
}
