/*
 * Builds the query filter for devices, with nine optional fields: id, department id, status,
 * serial number, name, type, IMEI, ICCID and alarm flag. It can be reset to all-null, copied, and
 * compared field by field, where two nulls count as equal. getMyMap turns the non-null fields into
 * a map keyed by field name on every call. It is declared Serializable.
 */
package com.garrotia.zcpf.DataModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceInforFilter implements Serializable {

    private String id;//id
    private Integer deptId;//组织机构id
    private Integer status;//设备状态,1代表开启，0代表停用
    private String sn;//设备序号
    private String name;//设备名称
    private String type;//设备类型
    private String imei;//设备imei号
    private String iccid;//设备iccid号
    private Integer isAlarm;//是否开启报警功能,0代表不是，1为是（可选）
    /**
     * Filled by LoadMap. Its contents are replaced on every getMyMap call.
     */
    private Map<String,Object> MyMap =new HashMap<String ,Object>();

    /**
     * Sets all nine fields to null but leaves MyMap alone; the next getMyMap then returns an empty
     * map.
     */
    public void setNullToAllParam(){
        this.id=null;
        this.deptId=null;
        this.status=null;
        this.sn=null;
        this.name=null;
        this.type=null;
        this.imei=null;
        this.iccid=null;
        this.isAlarm=null;
    }



    /**
     * Copies all nine fields directly; MyMap is not copied. A null argument throws
     * NullPointerException.
     */
    public void CopyData(DeviceInforFilter deviceInforFilter)
    {
        this.id = deviceInforFilter.id;
        this.deptId = deviceInforFilter.deptId;
        this.status = deviceInforFilter.status;
        this.sn = deviceInforFilter.sn;
        this.name = deviceInforFilter.name;
        this.type = deviceInforFilter.type;
        this.imei = deviceInforFilter.imei;
        this.iccid = deviceInforFilter.iccid;
        this.isAlarm = deviceInforFilter.isAlarm;
    }

    /**
     * Clears the map, then adds each non-null field under its own name, so an all-null filter
     * gives an empty map. For example, deptId 3 and status 1 with the rest null gives {deptId=3,
     * status=1}.
     */
    public void LoadMap()
    {
        MyMap.clear();
        if(this.id!=null) {
            MyMap.put("id", this.id);
        }
        if(this.deptId!=null) {
            MyMap.put("deptId", this.deptId);
        }
        if(this.status!=null) {
            MyMap.put("status", this.status);
        }
        if(this.sn!=null) {
            MyMap.put("sn", this.sn);
        }
        if(this.name!=null) {
            MyMap.put("name", this.name);
        }
        if(this.type!=null) {
            MyMap.put("type", this.type);
        }
        if(this.imei!=null) {
            MyMap.put("imei", this.imei);
        }
        if(this.iccid!=null) {
            MyMap.put("iccid", this.iccid);
        }
        if(this.isAlarm!=null) {
            MyMap.put("isAlarm", this.isAlarm);
        }
    }


    /**
     * Compares all nine fields in order through their getters and returns false at the first
     * difference. Null equals null, and null never equals a value. For example, two filters with
     * sn "S1" that differ only in isAlarm, 1 against null, pass eight checks and fail at the last.
     * A null df throws NullPointerException.
     */
    public boolean IsSame(DeviceInforFilter df) {
        if (this.getId() == null) {
            if (df.getId() != null)
                return false;
        } else if (!this.getId().equals(df.getId()))
            return false;
        if (this.getDeptId() == null) {
            if (df.getDeptId() != null)
                return false;
        } else if (!this.getDeptId().equals(df.getDeptId()))
            return false;
        if (this.getStatus() == null) {
            if (df.getStatus() != null)
                return false;
        } else if (!this.getStatus().equals(df.getStatus()))
            return false;
        if (this.getSn() == null) {
            if (df.getSn() != null)
                return false;
        } else if (!this.getSn().equals(df.getSn()))
            return false;
        if (this.getName() == null) {
            if (df.getName() != null)
                return false;
        } else if (!this.getName().equals(df.getName()))
            return false;
        if (this.getType() == null) {
            if (df.getType() != null)
                return false;
        } else if (!this.getType().equals(df.getType()))
            return false;
        if (this.getImei() == null) {
            if (df.getImei() != null)
                return false;
        } else if (!this.getImei().equals(df.getImei()))
            return false;
        if (this.getIccid() == null) {
            if (df.getIccid() != null)
                return false;
        } else if (!this.getIccid().equals(df.getIccid()))
            return false;
        if (this.getIsAlarm() == null) {
            if (df.getIsAlarm() != null)
                return false;
        } else if (!this.getIsAlarm().equals(df.getIsAlarm()))
            return false;
        return true;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public Integer getStatus() {
        return status;
    }
    public void setStatus(Integer status) {
        this.status = status;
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
    public String getSn() {
        return sn;
    }
    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Rebuilds the map on each call, so callers always see the current fields.
     */
    public Map<String, Object> getMyMap() {
        LoadMap();
        return MyMap;
    }

    /**
     * Replaces the map object. The next getMyMap clears it and refills it from the fields.
     */
    public void setMyMap(Map<String, Object> myMap) {
        MyMap = myMap;
    }



}
