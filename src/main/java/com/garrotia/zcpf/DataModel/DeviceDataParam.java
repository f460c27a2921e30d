/*
 * Holds display flags choosing which of the X, Y and V axes to show. By default only X is shown,
 * and CopyData copies all three flags.
 */
package com.garrotia.zcpf.DataModel;

public class DeviceDataParam {

    public boolean m_ShowAxisX;//是否显示X轴数据
    public boolean m_ShowAxisY;//是否显示Y轴数据
    public boolean m_ShowAxisV;//是否显示V轴数据

    public DeviceDataParam()
    {
        m_ShowAxisX=true;
        m_ShowAxisY=false;
        m_ShowAxisV=false;
    }

    public void CopyData(DeviceDataParam deviceDataParam)
    {
        this.m_ShowAxisX = deviceDataParam.m_ShowAxisX;
        this.m_ShowAxisY = deviceDataParam.m_ShowAxisY;
        this.m_ShowAxisV = deviceDataParam.m_ShowAxisV;
    }


}
