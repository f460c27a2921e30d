/*
 * Server reply for looking up one notice; its data needs LoadData_NIDetail before the parsed
 * content is read.
 */
package com.garrotia.zcpf.DataModel;

// 查询一条通知消息的结果
public class NotificationsInforResponse {

    private Integer code;
    private String msg;
    private NotificationsInforData data;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public NotificationsInforData getData() {
        return data;
    }
}
