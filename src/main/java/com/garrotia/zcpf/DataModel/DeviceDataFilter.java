/*
 * Builds the query filter for device data: an optional equipment id, message id and X/Y alarm
 * flags. Filters can be copied and compared field by field, with or without the equipment id.
 * getMyMap rebuilds a key-value map from whichever fields are non-null each time it is called, so
 * the map always reflects the latest setter calls.
 */
package com.garrotia.zcpf.DataModel;

import java.util.HashMap;
import java.util.Map;

public class DeviceDataFilter {

    private String equipmentId;//设备Id
    private Integer messageId;//消息Id
    private Integer alarmX;//是否开启X轴角度报警,0代表不是，1为是（可选）
    private Integer alarmY;//是否开启Y轴角度报警,0代表不是，1为是（可选）
    /**
     * Holds the output of LoadMap. Its contents are cleared and refilled on every getMyMap call.
     */
    private Map<String,Object> MyMap =new HashMap<String ,Object>();


    /**
     * Copies only the four filter fields; MyMap is left alone and is refilled on the next
     * getMyMap. A null argument throws NullPointerException.
     */
    public void CopyData(DeviceDataFilter deviceDataFilter)
    {
        this.equipmentId = deviceDataFilter.equipmentId;
        this.messageId = deviceDataFilter.messageId;
        this.alarmX = deviceDataFilter.alarmX;
        this.alarmY = deviceDataFilter.alarmY;
    }

    public DeviceDataFilter() {
    }

    /**
     * Compares messageId, alarmX and alarmY, ignoring equipmentId. Two nulls count as equal, and
     * null against a value counts as different. For example, messageId 5 and 5, alarmX null and
     * null, alarmY 1 and 0 gives false at the alarmY check. A null df always throws.
     */
    public boolean IsSame_WithoutEquipmentId(DeviceDataFilter df) {

        if (this.messageId == null) {
            if (df.messageId != null)
                return false;
        } else if (!this.messageId.equals(df.messageId))
            return false;
        if (this.alarmX == null) {
            if (df.alarmX != null)
                return false;
        } else if (!this.alarmX.equals(df.alarmX))
            return false;
        if (this.alarmY == null) {
            if (df.alarmY != null)
                return false;
        } else if (!this.alarmY.equals(df.alarmY))
            return false;
        return true;
    }

    /**
     * Same rules as IsSame_WithoutEquipmentId, with equipmentId checked first.
     */
    public boolean IsSame(DeviceDataFilter df) {
        if (this.equipmentId == null) {
            if (df.equipmentId != null)
                return false;
        } else if (!this.equipmentId.equals(df.equipmentId))
            return false;
        if (this.messageId == null) {
            if (df.messageId != null)
                return false;
        } else if (!this.messageId.equals(df.messageId))
            return false;
        if (this.alarmX == null) {
            if (df.alarmX != null)
                return false;
        } else if (!this.alarmX.equals(df.alarmX))
            return false;
        if (this.alarmY == null) {
            if (df.alarmY != null)
                return false;
        } else if (!this.alarmY.equals(df.alarmY))
            return false;
        return true;
    }


    /**
     * Clears the map, then adds only non-null fields under their field names. For example,
     * equipmentId "A1" and alarmX 1 with the others null gives {equipmentId=A1, alarmX=1}.
     */
    public void LoadMap()
    {

        MyMap.clear();
        if(this.equipmentId!=null) {
            MyMap.put("equipmentId", this.equipmentId);
        }
        if(this.messageId!=null) {
            MyMap.put("messageId", this.messageId);
        }
        if(this.alarmX!=null) {
            MyMap.put("alarmX", this.alarmX);
        }
        if(this.alarmY!=null) {
            MyMap.put("alarmY", this.alarmY);
        }
    }

    public Integer getMessageId() {
        return messageId;
    }
    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }
    public String getEquipmentId() {
        return equipmentId;
    }
    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }
    public Integer getAlarmX() {
        return alarmX;
    }
    public void setAlarmX(Integer alarmX) {
        this.alarmX = alarmX;
    }
    public Integer getAlarmY() {
        return alarmY;
    }
    public void setAlarmY(Integer alarmY) {
        this.alarmY = alarmY;
    }
    /**
     * Rebuilds the map on every call, so callers get current field values, not a snapshot.
     */
    public Map<String, Object> getMyMap() {
        LoadMap();
        return MyMap;
    }
    /**
     * Replaces the map object itself. The next getMyMap clears it and refills it from the fields,
     * so its earlier contents are lost.
     */
    public void setMyMap(Map<String, Object> myMap) {
        MyMap = myMap;
    }


}
