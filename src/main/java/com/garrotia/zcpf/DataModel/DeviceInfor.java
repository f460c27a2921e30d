/*
 * Carries one device record between the server and the edit screens: identity numbers, status
 * flags coded as 0/1 integers, push settings, coordinates kept as text, audit fields and a nested
 * department. Besides plain accessors it offers a whole-record copy and a change-set builder. To
 * make a change set, clear a new instance with setNullToAllParam, fill it with LoadDiffDataOnly
 * from the record before and after editing, then call IsAllParamNull; true means no field other
 * than the id was given a non-null value.
 */
package com.garrotia.zcpf.DataModel;

import java.io.Serializable;
import java.util.Date;

/**
 * 设备信息。所有字段都是引用类型，null 表示"未设置"：setNullToAllParam、LoadDiffDataOnly 与
 * IsAllParamNull 据此组成并判断一组修改过的数据（与 DeviceParam 相同的用法）。
 */
public class DeviceInfor implements Serializable {
    /**
     * Key of the record: always copied by LoadDiffDataOnly and left out of IsAllParamNull.
     */
    private String id;//设备Id
    private String sn;//设备序号
    private String name;//设备名称
    private String type;//设备类型
    private String deviceId;//平台设备Id
    private String imei;//设备imei号
    private String iccid;//设备iccid号
    private Integer status;//设备状态,1代表在线，0代表离线
    private Integer isAlarm;//是否报警,0代表不是，1为是
    private Integer deptId;//组织机构id
    private String manufacturer;//生产厂商
    private Integer isAutoDefense;//是否启动自动布防,0代表关闭，1为开启
    private Integer switchPushApi;//是否启动推送,0代表关闭，1为开启
    private Integer mobilePushType;//移动推送类型,0代表关闭，1为报警，2为心跳及报警
    private String pushUrl;//推送服务地址
    private String longitude;//经度
    private String latitude;//纬度
    private String location;//设备地址
    private Integer isBinding;//是否绑定,0代表未绑定，1为已绑定
    private String remark;//备注
    private String createBy;//创建者
    private Date createTime;//创建时间
    private String updateBy;//更新者
    private Date updateTime;//更新时间
    private Dept dept;//所属部门

    /**
     * @explain: 设置所有字段成null
     */
    public void setNullToAllParam(){
        // Needed before LoadDiffDataOnly, which writes only the fields that differ and leaves
        // every other field as it was; id is cleared too and set again there. A new field added to
        // the class must be added here, in CopyData, in LoadDiffDataOnly and in IsAllParamNull, or
        // each of them will miss it.
        id=null;
        sn=null;
        name=null;
        type=null;
        deviceId=null;
        imei=null;
        iccid=null;
        status=null;
        isAlarm=null;
        deptId=null;
        manufacturer=null;
        isAutoDefense=null;
        switchPushApi=null;
        mobilePushType=null;
        pushUrl=null;
        longitude=null;
        latitude=null;
        location=null;
        isBinding=null;
        remark=null;
        createBy=null;
        createTime=null;
        updateBy=null;
        updateTime=null;
        dept=null;
    }

    //复制全部数据
    public void CopyData(DeviceInfor data){
        // Copies references field by field, so this instance shares the source's Date and Dept
        // objects, and nulls in data overwrite values here; a null data throws
        // NullPointerException at the first getter.
        id=data.getId();
        sn=data.getSn();
        name=data.getName();
        type=data.getType();
        deviceId=data.getDeviceId();
        imei=data.getImei();
        iccid=data.getIccid();
        status=data.getStatus();
        isAlarm=data.getIsAlarm();
        deptId=data.getDeptId();
        manufacturer=data.getManufacturer();
        isAutoDefense=data.getIsAutoDefense();
        switchPushApi=data.getSwitchPushApi();
        mobilePushType=data.getMobilePushType();
        pushUrl=data.getPushUrl();
        longitude=data.getLongitude();
        latitude=data.getLatitude();
        location=data.getLocation();
        isBinding=data.getIsBinding();
        remark=data.getRemark();
        createBy=data.getCreateBy();
        createTime=data.getCreateTime();
        updateBy=data.getUpdateBy();
        updateTime=data.getUpdateTime();
        dept=data.getDept();
    }

    /**
     * @explain: 在本实例中写入newParam与oldParam不同的值（oldParam为null的也写入），设备Id取自oldParam
     * @param oldParam
     * @param newParam
     */
    public void LoadDiffDataOnly(DeviceInfor oldParam, DeviceInfor newParam){
        // Both arguments must be non-null. The id always comes from oldParam, even when newParam's
        // differs, so the change set names the device it applies to.
        this.setId(oldParam.getId());
        // The same rule holds for every field: write newParam's value when the old one is null or
        // not equal. E.g. old sn "A1" and new "A2" writes "A2"; old "A1" and new "A1" leaves sn
        // untouched; an old null writes whatever newParam holds, null included.
        if(oldParam.getSn() == null || (!oldParam.getSn().equals(newParam.getSn()))){
            this.setSn(newParam.getSn());
        }
        if(oldParam.getName() == null || (!oldParam.getName().equals(newParam.getName()))){
            this.setName(newParam.getName());
        }
        if(oldParam.getType() == null || (!oldParam.getType().equals(newParam.getType()))){
            this.setType(newParam.getType());
        }
        if(oldParam.getDeviceId() == null || (!oldParam.getDeviceId().equals(newParam.getDeviceId()))){
            this.setDeviceId(newParam.getDeviceId());
        }
        if(oldParam.getImei() == null || (!oldParam.getImei().equals(newParam.getImei()))){
            this.setImei(newParam.getImei());
        }
        if(oldParam.getIccid() == null || (!oldParam.getIccid().equals(newParam.getIccid()))){
            this.setIccid(newParam.getIccid());
        }
        // Integer.equals compares values, so 1 against a separately boxed 1 counts as unchanged.
        if(oldParam.getStatus() == null || (!oldParam.getStatus().equals(newParam.getStatus()))){
            this.setStatus(newParam.getStatus());
        }
        if(oldParam.getIsAlarm() == null || (!oldParam.getIsAlarm().equals(newParam.getIsAlarm()))){
            this.setIsAlarm(newParam.getIsAlarm());
        }
        if(oldParam.getDeptId() == null || (!oldParam.getDeptId().equals(newParam.getDeptId()))){
            this.setDeptId(newParam.getDeptId());
        }
        if(oldParam.getManufacturer() == null || (!oldParam.getManufacturer().equals(newParam.getManufacturer()))){
            this.setManufacturer(newParam.getManufacturer());
        }
        if(oldParam.getIsAutoDefense() == null || (!oldParam.getIsAutoDefense().equals(newParam.getIsAutoDefense()))){
            this.setIsAutoDefense(newParam.getIsAutoDefense());
        }
        if(oldParam.getSwitchPushApi() == null || (!oldParam.getSwitchPushApi().equals(newParam.getSwitchPushApi()))){
            this.setSwitchPushApi(newParam.getSwitchPushApi());
        }
        if(oldParam.getMobilePushType() == null || (!oldParam.getMobilePushType().equals(newParam.getMobilePushType()))){
            this.setMobilePushType(newParam.getMobilePushType());
        }
        if(oldParam.getPushUrl() == null || (!oldParam.getPushUrl().equals(newParam.getPushUrl()))){
            this.setPushUrl(newParam.getPushUrl());
        }
        // Coordinates are compared as strings, so "120.5" against "120.50" counts as a change.
        if(oldParam.getLongitude() == null || (!oldParam.getLongitude().equals(newParam.getLongitude()))){
            this.setLongitude(newParam.getLongitude());
        }
        if(oldParam.getLatitude() == null || (!oldParam.getLatitude().equals(newParam.getLatitude()))){
            this.setLatitude(newParam.getLatitude());
        }
        if(oldParam.getLocation() == null || (!oldParam.getLocation().equals(newParam.getLocation()))){
            this.setLocation(newParam.getLocation());
        }
        if(oldParam.getIsBinding() == null || (!oldParam.getIsBinding().equals(newParam.getIsBinding()))){
            this.setIsBinding(newParam.getIsBinding());
        }
        if(oldParam.getRemark() == null || (!oldParam.getRemark().equals(newParam.getRemark()))){
            this.setRemark(newParam.getRemark());
        }
        // Audit fields are compared like the rest, so differing creator or time values between the
        // two records also count as changes.
        if(oldParam.getCreateBy() == null || (!oldParam.getCreateBy().equals(newParam.getCreateBy()))){
            this.setCreateBy(newParam.getCreateBy());
        }
        // Date.equals compares the millisecond instants, so the same time held in two Date objects
        // is no change.
        if(oldParam.getCreateTime() == null || (!oldParam.getCreateTime().equals(newParam.getCreateTime()))){
            this.setCreateTime(newParam.getCreateTime());
        }
        if(oldParam.getUpdateBy() == null || (!oldParam.getUpdateBy().equals(newParam.getUpdateBy()))){
            this.setUpdateBy(newParam.getUpdateBy());
        }
        if(oldParam.getUpdateTime() == null || (!oldParam.getUpdateTime().equals(newParam.getUpdateTime()))){
            this.setUpdateTime(newParam.getUpdateTime());
        }
        if(oldParam.getDept() == null || (!oldParam.getDept().equals(newParam.getDept()))){
            this.setDept(newParam.getDept());
        }
    }

    /**
     * @explain: 判断实例的所有数据（设备Id除外）都为null
     */
    public boolean IsAllParamNull(){
        // Checks every field but id in declaration order and returns false at the first non-null
        // one; e.g. only remark set gives false, while only id set gives true.
        if(sn != null){
            return false;
        }
        if(name != null){
            return false;
        }
        if(type != null){
            return false;
        }
        if(deviceId != null){
            return false;
        }
        if(imei != null){
            return false;
        }
        if(iccid != null){
            return false;
        }
        if(status != null){
            return false;
        }
        if(isAlarm != null){
            return false;
        }
        if(deptId != null){
            return false;
        }
        if(manufacturer != null){
            return false;
        }
        if(isAutoDefense != null){
            return false;
        }
        if(switchPushApi != null){
            return false;
        }
        if(mobilePushType != null){
            return false;
        }
        if(pushUrl != null){
            return false;
        }
        if(longitude != null){
            return false;
        }
        if(latitude != null){
            return false;
        }
        if(location != null){
            return false;
        }
        if(isBinding != null){
            return false;
        }
        if(remark != null){
            return false;
        }
        if(createBy != null){
            return false;
        }
        if(createTime != null){
            return false;
        }
        if(updateBy != null){
            return false;
        }
        if(updateTime != null){
            return false;
        }
        if(dept != null){
            return false;
        }
        // Reached only when all 24 non-id fields are null.
        return true;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsAlarm() {
        return isAlarm;
    }

    public void setIsAlarm(Integer isAlarm) {
        this.isAlarm = isAlarm;
    }

    public Integer getDeptId() {
        return deptId;
    }

    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public Integer getIsAutoDefense() {
        return isAutoDefense;
    }

    public void setIsAutoDefense(Integer isAutoDefense) {
        this.isAutoDefense = isAutoDefense;
    }

    public Integer getSwitchPushApi() {
        return switchPushApi;
    }

    public void setSwitchPushApi(Integer switchPushApi) {
        this.switchPushApi = switchPushApi;
    }

    public Integer getMobilePushType() {
        return mobilePushType;
    }

    public void setMobilePushType(Integer mobilePushType) {
        this.mobilePushType = mobilePushType;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getIsBinding() {
        return isBinding;
    }

    public void setIsBinding(Integer isBinding) {
        this.isBinding = isBinding;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the held object itself, so changes made through it also change this record.
     */
    public Dept getDept() {
        return dept;
    }

    public void setDept(Dept dept) {
        this.dept = dept;
    }

    //所属部门
    public static class Dept implements Serializable {
        /**
         * Only the department's remark is mapped, and it can only be read.
         */
        private String remark;//备注

        public String getRemark() {
            return remark;
        }
    }
}
