/*
 * Parses one reported reading from a text record and keeps both the raw text and the decoded
 * values. LoadData takes the text between the first '[' and the first ']', splits it into
 * comma-separated key=value pairs and stores each recognised key in its typed field; the outcome
 * goes into the flag that isDamaged reads. Reset sets sentinel values and the constructor runs it.
 * LoadData does not reset anything itself, so a field missing from the input keeps whatever Reset
 * or an earlier load left in it.
 */
package com.garrotia.zcpf.DataModel;

import com.garrotia.zcpf.Activity.MainActivity;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

// Note : 上报的数据
public class NotificationsInforDetail implements Serializable {
    /**
     * True until a LoadData call passes every check; every early return leaves it true, so
     * isDamaged reports the result of the last load.
     */
    private boolean IsDamaged = true;
    // Note : 原始数据
    private String dataStrAll;
    private String dataStrValid;

    // Note : 解析后的数据
    private String msgTypeStr;
    private String sn;
    private Integer productType;
    private Integer alarmX;
    private Float angleX;
    private Integer alarmY;
    private Float angleY;
    private Float temperature;
    private Float power;
    private Integer defenseEnable;
    private Integer signalIntensity;
    private Integer workPattern;
    private Date    updateTime;

    public NotificationsInforDetail() {
        this.Reset();
    }

    public void Reset() {
        IsDamaged = true;
        msgTypeStr = NotificationsInfor.MsgTypeStr_Heartbeat;
        sn = "";
        productType = 0;
        alarmX = 0;
        // 888.888 marks an angle that was never loaded, and LoadData treats either angle still
        // holding it as damaged. temperature and power get the same marker but are not checked.
        angleX = 888.888f;
        alarmY = 0;
        angleY = 888.888f;
        temperature = 888.888f;
        power = 888.888f;
        defenseEnable = 0;
        signalIntensity = 0;
        workPattern = 0;
        updateTime = new Date(System.currentTimeMillis());
        dataStrAll = "";
        dataStrValid = "";
    }

    public void LoadData(String src) {
        // Note : 保存数据
        dataStrAll = src;
        // Note : 内容有效性校验
        int valid_start = dataStrAll.indexOf("[");
        // Only the first '[' and the first ']' count. Example: "ab[k=1]" gives start 2, stop 6 and
        // the payload "k=1"; "[]" gives stop = start + 1 and is rejected as empty, and a ']'
        // before the '[' is rejected as well.
        int valid_stop = dataStrAll.indexOf("]");
        if (valid_start < 0 || valid_stop < 0
            || (valid_stop <= valid_start + 1)) {
            // Returns before dataStrValid is updated, so that field still holds what Reset or an
            // earlier call left.
            IsDamaged = true;
            return;
        }

        // Note : 得到有效数据
        dataStrValid = dataStrAll.substring(valid_start + 1, valid_stop);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN);

        String[] str1 = dataStrValid.split(",");
        try {
            for (int i = 0; i < str1.length; i++) {
                // A value may not contain '=' or ',': "k=a=b" splits into three parts and marks
                // the record damaged. A leading or doubled comma yields an empty item that splits
                // into one part, which is also damaged, while split drops a trailing comma.
                String[] str2 = str1[i].split("=");
                // Note : 判断属性是否正常
                if (str2.length != 2) {
                    IsDamaged = true;
                    return;
                }

                // Note : 根据属性名称设置相关数值
                if (str2[0].equals("信息类型")) {
                    msgTypeStr = str2[1];
                } else if (str2[0].equals("生产编号")) {
                    sn = str2[1];
                } else if (str2[0].equals("产品型号")) {
                    // Integer.valueOf rejects decimals such as "1.0"; the NumberFormatException
                    // reaches the catch below and marks the record damaged.
                    productType = Integer.valueOf(str2[1]);
                } else if (str2[0].equals("x轴报警")) {
                    alarmX = Integer.valueOf(str2[1]);
                } else if (str2[0].equals("x轴角度")) {
                    angleX = Float.valueOf(str2[1]);
                } else if (str2[0].equals("y轴报警")) {
                    alarmY = Integer.valueOf(str2[1]);
                } else if (str2[0].equals("y轴角度")) {
                    angleY = Float.valueOf(str2[1]);
                } else if (str2[0].equals("温度")) {
                    temperature = Float.valueOf(str2[1]);
                } else if (str2[0].equals("电压")) {
                    power = Float.valueOf(str2[1]);
                } else if (str2[0].equals("布防状态")) {
                    defenseEnable = Integer.valueOf(str2[1]);
                } else if (str2[0].equals("信号强度")) {
                    signalIntensity = Integer.valueOf(str2[1]);
                } else if (str2[0].equals("工作模式")) {
                    workPattern = Integer.valueOf(str2[1]);
                } else if (str2[0].equals("上报时间")) {
                    // This parse overload does not throw on bad text but returns null, so a
                    // malformed time leaves updateTime null without marking the record damaged.
                    updateTime = dateFormat.parse(str2[1], new ParsePosition(0));
                }
            }
        }
        catch (Exception e) {
            IsDamaged = true; return;

        }

        // Float.equals compares the boxed values, so the load fails for an angle still at the
        // Reset sentinel and also for one reported as exactly 888.888.
        if(angleX.equals(888.888f) || angleY.equals(888.888f)) {
            IsDamaged = true; return;
        }

        IsDamaged = false;
    }

    public boolean isDamaged() {
        return IsDamaged;
    }

    public void setDamaged(boolean damaged) {
        IsDamaged = damaged;
    }

    public String getDataStrAll() {
        return dataStrAll;
    }

    public void setDataStrAll(String dataStrAll) {
        this.dataStrAll = dataStrAll;
    }

    public String getDataStrValid() {
        return dataStrValid;
    }

    public void setDataStrValid(String dataStrValid) {
        this.dataStrValid = dataStrValid;
    }

    public String getMsgTypeStr() {
        return msgTypeStr;
    }

    public void setMsgTypeStr(String msgTypeStr) {
        this.msgTypeStr = msgTypeStr;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public Integer getAlarmX() {
        return alarmX;
    }

    public void setAlarmX(Integer alarmX) {
        this.alarmX = alarmX;
    }

    public Float getAngleX() {
        return angleX;
    }

    public void setAngleX(Float angleX) {
        this.angleX = angleX;
    }

    public Integer getAlarmY() {
        return alarmY;
    }

    public void setAlarmY(Integer alarmY) {
        this.alarmY = alarmY;
    }

    public Float getAngleY() {
        return angleY;
    }

    public void setAngleY(Float angleY) {
        this.angleY = angleY;
    }

    public Float getTemperature() {
        return temperature;
    }

    public void setTemperature(Float temperature) {
        this.temperature = temperature;
    }

    public Float getPower() {
        return power;
    }

    public void setPower(Float power) {
        this.power = power;
    }

    public Integer getDefenseEnable() {
        return defenseEnable;
    }

    public void setDefenseEnable(Integer defenseEnable) {
        this.defenseEnable = defenseEnable;
    }

    public Integer getSignalIntensity() {
        return signalIntensity;
    }

    public void setSignalIntensity(Integer signalIntensity) {
        this.signalIntensity = signalIntensity;
    }

    public Integer getWorkPattern() {
        return workPattern;
    }

    public void setWorkPattern(Integer workPattern) {
        this.workPattern = workPattern;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
