/*
 * One page of device records with code and message; total counts every matching device, so it can
 * be larger than listData's size.
 */
package com.garrotia.zcpf.DataModel;

import java.util.List;

// 设备信息列表（一页）
public class DeviceInforListResponse {

    private Integer code;
    private String msg;
    private Integer total;//符合条件的设备总数
    private List<DeviceInfor> listData;//本页设备

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getTotal() {
        return total;
    }

    public List<DeviceInfor> getListData() {
        return listData;
    }
}
