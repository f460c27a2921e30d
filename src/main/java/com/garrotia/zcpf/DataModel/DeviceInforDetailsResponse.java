/*
 * Wraps a device detail reply: a message, a code, a DeviceInfor and a DeviceParam. Both CopyData
 * and LoadDiffDataOnly create new nested objects, set all their fields to null, and then hand the
 * real work to the nested types' methods of the same name. Because of this, nested objects this
 * instance held before are replaced rather than changed.
 */
package com.garrotia.zcpf.DataModel;

public class DeviceInforDetailsResponse {

    private String msg;
    private Integer code;
    private DeviceInfor equipment;
    private DeviceParam params;

    /**
     * msg and code come straight from the source; the nested content is filled by
     * DeviceInfor.CopyData and DeviceParam.CopyData. A null source throws before any nested object
     * is replaced.
     */
    public void CopyData(DeviceInforDetailsResponse deviceInforDetailsResponse)
    {
        this.msg = deviceInforDetailsResponse.getMsg();
        this.code = deviceInforDetailsResponse.getCode();
        equipment = new DeviceInfor();
        equipment.setNullToAllParam();
        params = new DeviceParam();
        params.setNullToAllParam();
        equipment.CopyData(deviceInforDetailsResponse.getEquipment());
        params.CopyData(deviceInforDetailsResponse.getParams());
    }

    /**
     * msg and code are always taken from srcData. Only the nested equipment and params are built
     * from both sides, through their own LoadDiffDataOnly with the src and dest nested objects.
     */
    public void LoadDiffDataOnly(DeviceInforDetailsResponse srcData,DeviceInforDetailsResponse destData)
    {
        this.msg = srcData.getMsg();
        this.code = srcData.getCode();
        equipment = new DeviceInfor();
        equipment.setNullToAllParam();
        equipment.LoadDiffDataOnly(srcData.getEquipment(),destData.getEquipment());
        params = new DeviceParam();
        params.setNullToAllParam();
        params.LoadDiffDataOnly(srcData.getParams(),destData.getParams());
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DeviceInfor getEquipment() {
        return equipment;
    }

    public void setEquipment(DeviceInfor equipment) {
        this.equipment = equipment;
    }

    public DeviceParam getParams() { return params; }

    public void setParams(DeviceParam params) { this.params = params; }
}
