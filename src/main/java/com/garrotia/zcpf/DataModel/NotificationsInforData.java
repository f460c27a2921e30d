/*
 * One notification from the server plus a parsed form of its content; LoadData_NIDetail must run
 * after loading before getNIDetail returns parsed data.
 */
package com.garrotia.zcpf.DataModel;

import java.util.Date;

// 服务器上的一条通知消息
public class NotificationsInforData {

    private Integer noticeId;//通知id
    private String noticeTitle;//通知标题（设备消息时为设备名称）
    private Integer noticeType;//通知类别：0系统，1心跳，2报警，10设备
    private String noticeContent;//通知内容，设备消息时为 "[属性=值,属性=值,...]"
    private Integer status;//0未读，1已读
    private Date createTime;//通知时间

    // 解析后的通知内容，不参与 JSON
    private transient NotificationsInforDetail m_NIDetail = new NotificationsInforDetail();

    //解析通知内容
    public void LoadData_NIDetail() {
        // Replaces the detail object instead of reloading the old one, and hands over an empty
        // string in place of null content.
        m_NIDetail = new NotificationsInforDetail();
        m_NIDetail.LoadData(noticeContent == null ? "" : noticeContent);
    }

    public NotificationsInforDetail getNIDetail() {
        return m_NIDetail;
    }

    public Integer getNoticeId() {
        return noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public Integer getNoticeType() {
        return noticeType;
    }

    public Integer getStatus() {
        return status;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
