/*
 * One report from a device: time, X and Y angles, voltage and message type; the boxed fields read
 * null when a value is absent.
 */
package com.garrotia.zcpf.DataModel;

import java.util.Date;

// 设备上报的一条数据
public class DeviceData {

    private Date eventTime;//上报时间
    private Float angleX;//X轴角度
    private Float angleY;//Y轴角度
    private Float power;//电压
    private String messageType;//消息类型

    public Date getEventTime() {
        return eventTime;
    }

    public Float getAngleX() {
        return angleX;
    }

    public Float getAngleY() {
        return angleY;
    }

    public Float getPower() {
        return power;
    }

    public String getMessageType() {
        return messageType;
    }
}
