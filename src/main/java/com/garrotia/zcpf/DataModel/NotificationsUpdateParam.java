/*
 * Request body for updating one notification, for example marking it read; it has setters but no
 * getters, so callers fill it and a serializer reads the private fields.
 */
package com.garrotia.zcpf.DataModel;

// 通知消息更新（标记已读）
public class NotificationsUpdateParam {

    private Integer noticeId;//通知id
    private String noticeTitle;//通知标题
    private String status;//"1"表示已读

    public void setNoticeId(Integer noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
