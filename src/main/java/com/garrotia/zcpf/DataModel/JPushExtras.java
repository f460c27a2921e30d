/*
 * Extra fields of a push notification, read-only here: the category, the device's imei and name,
 * and the id of the stored notice.
 */
package com.garrotia.zcpf.DataModel;

// 推送通知的附加字段（notificationExtras 的 JSON）
public class JPushExtras {

    private Integer noticeType;//通知类别：0系统，1心跳，2报警，10设备
    private String imei;//设备imei号
    private String name;//设备名称
    private Integer noticeId;//通知站内信的id

    public Integer getNoticeType() {
        return noticeType;
    }

    public String getImei() {
        return imei;
    }

    public String getName() {
        return name;
    }

    public Integer getNoticeId() {
        return noticeId;
    }
}
