/*
 * One page of notifications with code and message; total counts all matching notices, so it can be
 * larger than listData's size.
 */
package com.garrotia.zcpf.DataModel;

import java.util.List;

// 通知消息列表（一页）
public class NotificationsInforListResponse {

    private Integer code;
    private String msg;
    private Integer total;//符合条件的消息总数
    private List<NotificationsInforData> listData;//本页消息

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getTotal() {
        return total;
    }

    public List<NotificationsInforData> getListData() {
        return listData;
    }
}
