/*
 * One page of device samples with code and message; total counts every matching sample, so it can
 * be larger than this page's list.
 */
package com.garrotia.zcpf.DataModel;

import java.util.List;

// 设备数据列表（一页）
public class DeviceDataListResponse {

    private Integer code;
    private String msg;
    private Integer total;//符合条件的数据总数
    private List<DeviceData> listData;//本页数据

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getTotal() {
        return total;
    }

    public List<DeviceData> getListData() {
        return listData;
    }
}
