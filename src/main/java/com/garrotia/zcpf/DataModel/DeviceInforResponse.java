/*
 * Server reply for a single-device lookup, giving a binding flag of its own apart from the
 * DeviceInfor in data.
 */
package com.garrotia.zcpf.DataModel;

// 按序列号查询设备的结果
public class DeviceInforResponse {

    private Integer code;
    private String msg;
    private Integer isBinding;//是否已绑定,0代表未绑定，1为已绑定
    private DeviceInfor data;//设备信息

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getIsBinding() {
        return isBinding;
    }

    public DeviceInfor getData() {
        return data;
    }
}
