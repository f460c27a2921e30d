/*
 * Holds one device's parameter record in boxed fields, so every value can be null, and null means
 * "not set" throughout. setParamDefault fills the settings with fixed values and leaves id,
 * equipmentId, serialNumber, sn, productType, the axis angles, temperature, voltage,
 * restoreFactorySettings, signalIntensity, alarmAxis, iccid, imei, updateBy and updateTime alone.
 * setNullToAllParam clears every field, and setNullToUselessParam clears only the identity, status
 * and audit fields. CopyData copies another instance field by field. LoadDiffDataOnly writes into
 * this instance only the values where a new record differs from an old one, taking equipmentId
 * from the old one. IsAllParamNull tests whether anything other than equipmentId is set, so after
 * a clear-then-diff sequence it reports whether the two records differed at all.
 */
package com.garrotia.zcpf.DataModel;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field is a boxed number, a String or a Date, all of which are serializable, so standard
 * Java serialization covers the whole record. The class declares no constructor, so a new instance
 * starts with every field null, the same state that setNullToAllParam produces.
 */
public class DeviceParam implements Serializable {
/**
 * setNullToUselessParam clears this field, while LoadDiffDataOnly compares it like any setting, so
 * a differing id in newParam is written into this instance.
 */
private Integer id;

/**
 * Treated apart from every other field: LoadDiffDataOnly copies it from oldParam without
 * comparing, IsAllParamNull never checks it, and setNullToUselessParam keeps it. Among the bulk
 * methods, only setNullToAllParam, CopyData and LoadDiffDataOnly write it.
 */
private String equipmentId;

private Integer serialNumber;

private String sn;

private Integer productType;

/**
 * The three axis angle fields get no value in setParamDefault and are cleared by
 * setNullToUselessParam. The ...ZeroAngleAbsoluteMode fields are different: they default to 0.0f
 * and survive that clear.
 */
private Float xAxisAngle;

private Float yAxisAngle;

private Float zAxisAngle;

private Integer temperature;

private Integer voltage;

/**
 * Fields suffixed RelativeMode, AbsoluteMode and MixedMode are separate copies of related
 * settings, and setParamDefault gives each group its own numbers. For example, the heartbeat
 * interval is 86400 and the retransmission interval is 3600 in all three groups, but the act time
 * is 2 in RelativeMode against 240 in MixedMode.
 */
private Integer heartbeatIntervalTimeRelativeMode;

private Integer failureRetransmissionIntervalTimeRelativeMode;

/**
 * Defaults to 1. Like every setting that setParamDefault assigns, it survives
 * setNullToUselessParam and is cleared only by setNullToAllParam.
 */
private Integer defenseEnable;

private Integer alarmDelayTimeAbsoluteMode;

/**
 * Gets no default in setParamDefault. Of the fields that method leaves alone, this and equipmentId
 * are the only ones setNullToUselessParam keeps.
 */
private Integer restoreFactorySettings;

/**
 * setParamDefault gives this and backupIpPort the same string and sets backupIpPortEnable to 0.
 */
private String ipPort;

private Integer signalIntensity;

private Integer workPattern;

private Integer alarmAxis;

private String iccid;

private Float actAlarmAngleRelativeMode;

private Integer actTimeRelativeMode;

private Float inactAlarmAngleRelativeMode;

private Integer inactTimeRelativeMode;

private Integer collectionIntervalTimeAbsoluteMode;

private Integer failureRetransmissionIntervalTimeAbsoluteMode;

private Integer heartbeatIntervalTimeAbsoluteMode;

private Integer imei;

private String backupIpPort;

private Integer backupIpPortEnable;

private String dns;

private String domainPort;

/**
 * setParamDefault sets all five MQTT fields to null, so applying defaults to a populated record
 * wipes any MQTT values it held.
 */
private String mqttClientId;

private String mqttUsername;

private String mqttPassword;

private String mqttPubTopic;

private String mqttSubTopic;

private Integer zeroPatternAbsoluteMode;

private String backupDomainPort;

private String apn;

/**
 * Defaults to 0 and is compared, copied and cleared like the other settings.
 */
private Integer protocolPattern;

/**
 * MixedMode has two act alarm angles, this one and absoluteActAlarmAngleMixedMode, and both
 * default to 5.0f. ActAlarmAngleRelativeMode and actAlarmAngleAbsoluteMode use the same number.
 */
private Float vibrationActAlarmAngleMixedMode;

private Integer actTimeMixedMode;

private Float inactAlarmAngleMixedMode;

private Integer inactTimeMixedMode;

private Integer heartbeatIntervalTimeMixedMode;

private Integer failureRetransmissionIntervalTimeMixedMode;

private Float actAlarmAngleAbsoluteMode;

/**
 * Defaults to 5 in setParamDefault. It is kept by setNullToUselessParam and cleared only by
 * setNullToAllParam.
 */
private Integer waitDeliveryTime;

private Integer zeroPatternMixedMode;

private Float absoluteActAlarmAngleMixedMode;

private Integer collectionIntervalTimeMixedMode;

/**
 * updateBy and updateTime get no default. setNullToUselessParam clears them, and LoadDiffDataOnly
 * and CopyData move them like any other field.
 */
private String updateBy;

/**
 * A mutable object held by reference: CopyData and LoadDiffDataOnly store the other instance's
 * Date object itself rather than a copy, so a change to it shows in both instances.
 */
private Date updateTime;

private Float zAxisZeroAngleAbsoluteMode;

private Float xAxisZeroAngleAbsoluteMode;

private Float yAxisZeroAngleAbsoluteMode;

/**
 * Assigns every value through the setters, so it replaces all settings on a populated record,
 * including any that were loaded earlier. It does not touch the identity, angle, status and audit
 * fields.
 */
public void setParamDefault(){

    // workPattern is set to 1, so IsAllParamNull returns false for any instance after this method
    // runs, whatever else it holds.
    setWorkPattern(1);
    setxAxisZeroAngleAbsoluteMode(0.0f);
    setyAxisZeroAngleAbsoluteMode(0.0f);
    setzAxisZeroAngleAbsoluteMode(0.0f);
    setHeartbeatIntervalTimeAbsoluteMode(86400);
    setCollectionIntervalTimeAbsoluteMode(60);
    setFailureRetransmissionIntervalTimeAbsoluteMode(3600);
    setActAlarmAngleAbsoluteMode(5.0f);
    setAlarmDelayTimeAbsoluteMode(20);
    setZeroPatternAbsoluteMode(0);
    setHeartbeatIntervalTimeRelativeMode(86400);
    setFailureRetransmissionIntervalTimeRelativeMode(3600);
    setActAlarmAngleRelativeMode(5.0f);
    setActTimeRelativeMode(2);
    setInactAlarmAngleRelativeMode(2.5f);
    setInactTimeRelativeMode(2);
    setAbsoluteActAlarmAngleMixedMode(5.0f);
    setVibrationActAlarmAngleMixedMode(5.0f);
    setActTimeMixedMode(240);
    setInactAlarmAngleMixedMode(2.5f);
    setInactTimeMixedMode(240);
    setHeartbeatIntervalTimeMixedMode(86400);
    setCollectionIntervalTimeMixedMode(60);
    setFailureRetransmissionIntervalTimeMixedMode(3600);
    setZeroPatternMixedMode(0);
    setProtocolPattern(0);
    // Writing null here rather than skipping the fields matters in two cases. On a populated
    // record it clears the MQTT values. In LoadDiffDataOnly, a null old value causes the new value
    // to be written unconditionally.
    setMqttClientId(null);
    setMqttUsername(null);
    setMqttPassword(null);
    setMqttPubTopic(null);
    setMqttSubTopic(null);
    setWaitDeliveryTime(5);
    setDefenseEnable(1);
    // The backup address below receives the identical string, so ipPort and backupIpPort start
    // equal.
    setIpPort("203.0.113.10:5683");
    // domainPort, apn and backupDomainPort are given non-null values, unlike the MQTT fields.
    // LoadDiffDataOnly therefore compares them with equals instead of writing the new value
    // without a check.
    setDomainPort("");
    setDns("0.0.0.0");
    setApn("");
    setBackupIpPortEnable(0);
    setBackupIpPort("203.0.113.10:5683");
    setBackupDomainPort("");

}

/**
 * @explain: 设置所有字段成null
 */
public void setNullToAllParam(){
    // Assigns fields directly rather than through setters, and includes equipmentId. Afterwards
    // IsAllParamNull returns true and getEquipmentId returns null, the same state as a freshly
    // constructed instance.
    id=null;
    equipmentId=null;
    serialNumber=null;
    sn=null;
    productType=null;
    xAxisAngle=null;
    yAxisAngle=null;
    zAxisAngle=null;
    workPattern=null;
    xAxisZeroAngleAbsoluteMode=null;
    yAxisZeroAngleAbsoluteMode=null;
    zAxisZeroAngleAbsoluteMode=null;
    actAlarmAngleAbsoluteMode=null;
    alarmDelayTimeAbsoluteMode=null;
    heartbeatIntervalTimeAbsoluteMode=null;
    collectionIntervalTimeAbsoluteMode=null;
    failureRetransmissionIntervalTimeAbsoluteMode=null;
    zeroPatternAbsoluteMode=null;
    heartbeatIntervalTimeRelativeMode=null;
    failureRetransmissionIntervalTimeRelativeMode=null;
    actAlarmAngleRelativeMode=null;
    actTimeRelativeMode=null;
    inactAlarmAngleRelativeMode=null;
    inactTimeRelativeMode=null;
    absoluteActAlarmAngleMixedMode=null;
    vibrationActAlarmAngleMixedMode=null;
    actTimeMixedMode=null;
    inactAlarmAngleMixedMode=null;
    inactTimeMixedMode=null;
    heartbeatIntervalTimeMixedMode=null;
    collectionIntervalTimeMixedMode=null;
    failureRetransmissionIntervalTimeMixedMode=null;
    zeroPatternMixedMode=null;
    protocolPattern=null;
    mqttClientId=null;
    mqttUsername=null;
    mqttPassword=null;
    mqttPubTopic=null;
    mqttSubTopic=null;
    waitDeliveryTime=null;
    defenseEnable=null;
    ipPort=null;
    domainPort=null;
    dns=null;
    apn=null;
    backupIpPortEnable=null;
    backupIpPort=null;
    backupDomainPort=null;
    restoreFactorySettings=null;
    signalIntensity=null;
    alarmAxis=null;
    imei=null;
    iccid=null;
    temperature=null;
    voltage=null;
    updateBy=null;
    updateTime=null;
}

//设置服务器上不修改的数据为null
public void setNullToUselessParam(){
    // Keeps equipmentId, restoreFactorySettings and every setting that setParamDefault assigns, so
    // the result holds the device's equipmentId together with its configuration only.
    // IsAllParamNull then returns false as long as any kept setting is non-null.
    id=null;
    //设备编号不能在此设为null
    serialNumber=null;
    sn=null;
    productType=null;
    xAxisAngle=null;
    yAxisAngle=null;
    zAxisAngle=null;
    signalIntensity=null;
    alarmAxis=null;
    imei=null;
    iccid=null;
    temperature=null;
    voltage=null;
    updateBy=null;
    updateTime=null;
}

//复制全部数据
public void CopyData(DeviceParam data){
    // Reads every field from data through its getters, equipmentId included, so this instance
    // becomes a field-for-field match. Strings, boxed numbers and the Date are shared references;
    // only updateTime is mutable, so only it can change later through the other instance. A null
    // data throws NullPointerException at the first getter, before any field has been assigned.
    id=data.getId();
    equipmentId=data.getEquipmentId();
    serialNumber=data.getSerialNumber();
    sn=data.getSn();
    productType=data.getProductType();
    xAxisAngle=data.getxAxisAngle();
    yAxisAngle=data.getyAxisAngle();
    zAxisAngle=data.getzAxisAngle();
    workPattern=data.getWorkPattern();
    xAxisZeroAngleAbsoluteMode=data.getxAxisZeroAngleAbsoluteMode();
    yAxisZeroAngleAbsoluteMode=data.getyAxisZeroAngleAbsoluteMode();
    zAxisZeroAngleAbsoluteMode=data.getzAxisZeroAngleAbsoluteMode();
    actAlarmAngleAbsoluteMode=data.getActAlarmAngleAbsoluteMode();
    alarmDelayTimeAbsoluteMode=data.getAlarmDelayTimeAbsoluteMode();
    heartbeatIntervalTimeAbsoluteMode=data.getHeartbeatIntervalTimeAbsoluteMode();
    collectionIntervalTimeAbsoluteMode=data.getCollectionIntervalTimeAbsoluteMode();
    failureRetransmissionIntervalTimeAbsoluteMode=data.getFailureRetransmissionIntervalTimeAbsoluteMode();
    zeroPatternAbsoluteMode=data.getZeroPatternAbsoluteMode();
    heartbeatIntervalTimeRelativeMode=data.getHeartbeatIntervalTimeRelativeMode();
    failureRetransmissionIntervalTimeRelativeMode=data.getFailureRetransmissionIntervalTimeRelativeMode();
    actAlarmAngleRelativeMode=data.getActAlarmAngleRelativeMode();
    actTimeRelativeMode=data.getActTimeRelativeMode();
    inactAlarmAngleRelativeMode=data.getInactAlarmAngleRelativeMode();
    inactTimeRelativeMode=data.getInactTimeRelativeMode();
    absoluteActAlarmAngleMixedMode=data.getAbsoluteActAlarmAngleMixedMode();
    vibrationActAlarmAngleMixedMode=data.getVibrationActAlarmAngleMixedMode();
    actTimeMixedMode=data.getActTimeMixedMode();
    inactAlarmAngleMixedMode=data.getInactAlarmAngleMixedMode();
    inactTimeMixedMode=data.getInactTimeMixedMode();
    heartbeatIntervalTimeMixedMode=data.getHeartbeatIntervalTimeMixedMode();
    collectionIntervalTimeMixedMode=data.getCollectionIntervalTimeMixedMode();
    failureRetransmissionIntervalTimeMixedMode=data.getFailureRetransmissionIntervalTimeMixedMode();
    zeroPatternMixedMode=data.getZeroPatternMixedMode();
    protocolPattern=data.getProtocolPattern();
    mqttClientId=data.getMqttClientId();
    mqttUsername=data.getMqttUsername();
    mqttPassword=data.getMqttPassword();
    mqttPubTopic=data.getMqttPubTopic();
    mqttSubTopic=data.getMqttSubTopic();
    waitDeliveryTime=data.getWaitDeliveryTime();
    defenseEnable=data.getDefenseEnable();
    ipPort=data.getIpPort();
    domainPort=data.getDomainPort();
    dns=data.getDns();
    apn=data.getApn();
    backupIpPortEnable=data.getBackupIpPortEnable();
    backupIpPort=data.getBackupIpPort();
    backupDomainPort=data.getBackupDomainPort();
    restoreFactorySettings=data.getRestoreFactorySettings();
    signalIntensity=data.getSignalIntensity();
    alarmAxis=data.getAlarmAxis();
    imei=data.getImei();
    iccid=data.getIccid();
    temperature=data.getTemperature();
    voltage=data.getVoltage();
    updateBy=data.getUpdateBy();
    updateTime=data.getUpdateTime();
}

/**
 * @explain: 在本实例中写入newParam与oldParam不同的值（oldParam为null的也写入），设备编号取自oldParam
 * @param oldParam
 * @param newParam
 */
public void LoadDiffDataOnly(DeviceParam oldParam, DeviceParam newParam){

    // Each block writes newParam's value when oldParam's is null or not equal to it. When the
    // values are equal, nothing is written and this instance keeps whatever it already held. If it
    // was cleared with setNullToAllParam first, only the differing fields end up non-null. A null
    // oldParam or newParam throws NullPointerException on this first check.
    if(oldParam.getId() == null || (!oldParam.getId().equals(newParam.getId()))){
        this.setId(newParam.getId());
    }
    // Copied from oldParam unconditionally, even when null. IsAllParamNull ignores this field, so
    // it still reflects only the compared fields.
    this.setEquipmentId(oldParam.getEquipmentId());
    if(oldParam.getSerialNumber() == null || (!oldParam.getSerialNumber().equals(newParam.getSerialNumber()))){
        this.setSerialNumber(newParam.getSerialNumber());
    }
    if(oldParam.getSn() == null || (!oldParam.getSn().equals(newParam.getSn()))){
        this.setSn(newParam.getSn());
    }
    if(oldParam.getProductType() == null || (!oldParam.getProductType().equals(newParam.getProductType()))){
        this.setProductType(newParam.getProductType());
    }
    // Float.equals compares bit patterns, so 0.0f against -0.0f counts as a change and is written,
    // while NaN against NaN counts as equal and is skipped.
    if(oldParam.getxAxisAngle() == null || (!oldParam.getxAxisAngle().equals(newParam.getxAxisAngle()))){
        this.setxAxisAngle(newParam.getxAxisAngle());
    }
    if(oldParam.getyAxisAngle() == null || (!oldParam.getyAxisAngle().equals(newParam.getyAxisAngle()))){
        this.setyAxisAngle(newParam.getyAxisAngle());
    }
    if(oldParam.getzAxisAngle() == null || (!oldParam.getzAxisAngle().equals(newParam.getzAxisAngle()))){
        this.setzAxisAngle(newParam.getzAxisAngle());
    }
    if(oldParam.getWorkPattern() == null || (!oldParam.getWorkPattern().equals(newParam.getWorkPattern()))){
        this.setWorkPattern(newParam.getWorkPattern());
    }
    if(oldParam.getxAxisZeroAngleAbsoluteMode() == null || (!oldParam.getxAxisZeroAngleAbsoluteMode().equals(newParam.getxAxisZeroAngleAbsoluteMode()))){
        this.setxAxisZeroAngleAbsoluteMode(newParam.getxAxisZeroAngleAbsoluteMode());
    }
    if(oldParam.getyAxisZeroAngleAbsoluteMode() == null || (!oldParam.getyAxisZeroAngleAbsoluteMode().equals(newParam.getyAxisZeroAngleAbsoluteMode()))){
        this.setyAxisZeroAngleAbsoluteMode(newParam.getyAxisZeroAngleAbsoluteMode());
    }
    if(oldParam.getzAxisZeroAngleAbsoluteMode() == null || (!oldParam.getzAxisZeroAngleAbsoluteMode().equals(newParam.getzAxisZeroAngleAbsoluteMode()))){
        this.setzAxisZeroAngleAbsoluteMode(newParam.getzAxisZeroAngleAbsoluteMode());
    }
    if(oldParam.getActAlarmAngleAbsoluteMode() == null || (!oldParam.getActAlarmAngleAbsoluteMode().equals(newParam.getActAlarmAngleAbsoluteMode()))){
        this.setActAlarmAngleAbsoluteMode(newParam.getActAlarmAngleAbsoluteMode());
    }
    if(oldParam.getAlarmDelayTimeAbsoluteMode() == null || (!oldParam.getAlarmDelayTimeAbsoluteMode().equals(newParam.getAlarmDelayTimeAbsoluteMode()))){
        this.setAlarmDelayTimeAbsoluteMode(newParam.getAlarmDelayTimeAbsoluteMode());
    }
    // Example: old 86400 and new 86400 are equal, so nothing is written. Old 86400 and new 3600
    // differ, so this instance gets 3600. Old 86400 and new null also count as a change, because
    // equals(null) is false, so null is written.
    if(oldParam.getHeartbeatIntervalTimeAbsoluteMode() == null || (!oldParam.getHeartbeatIntervalTimeAbsoluteMode().equals(newParam.getHeartbeatIntervalTimeAbsoluteMode()))){
        this.setHeartbeatIntervalTimeAbsoluteMode(newParam.getHeartbeatIntervalTimeAbsoluteMode());
    }
    if(oldParam.getCollectionIntervalTimeAbsoluteMode() == null || (!oldParam.getCollectionIntervalTimeAbsoluteMode().equals(newParam.getCollectionIntervalTimeAbsoluteMode()))){
        this.setCollectionIntervalTimeAbsoluteMode(newParam.getCollectionIntervalTimeAbsoluteMode());
    }
    if(oldParam.getFailureRetransmissionIntervalTimeAbsoluteMode() == null || (!oldParam.getFailureRetransmissionIntervalTimeAbsoluteMode().equals(newParam.getFailureRetransmissionIntervalTimeAbsoluteMode()))){
        this.setFailureRetransmissionIntervalTimeAbsoluteMode(newParam.getFailureRetransmissionIntervalTimeAbsoluteMode());
    }
    if(oldParam.getZeroPatternAbsoluteMode() == null || (!oldParam.getZeroPatternAbsoluteMode().equals(newParam.getZeroPatternAbsoluteMode()))){
        this.setZeroPatternAbsoluteMode(newParam.getZeroPatternAbsoluteMode());
    }
    if(oldParam.getHeartbeatIntervalTimeRelativeMode() == null || (!oldParam.getHeartbeatIntervalTimeRelativeMode().equals(newParam.getHeartbeatIntervalTimeRelativeMode()))){
        this.setHeartbeatIntervalTimeRelativeMode(newParam.getHeartbeatIntervalTimeRelativeMode());
    }
    if(oldParam.getFailureRetransmissionIntervalTimeRelativeMode() == null || (!oldParam.getFailureRetransmissionIntervalTimeRelativeMode().equals(newParam.getFailureRetransmissionIntervalTimeRelativeMode()))){
        this.setFailureRetransmissionIntervalTimeRelativeMode(newParam.getFailureRetransmissionIntervalTimeRelativeMode());
    }
    if(oldParam.getActAlarmAngleRelativeMode() == null || (!oldParam.getActAlarmAngleRelativeMode().equals(newParam.getActAlarmAngleRelativeMode()))){
        this.setActAlarmAngleRelativeMode(newParam.getActAlarmAngleRelativeMode());
    }
    if(oldParam.getActTimeRelativeMode() == null || (!oldParam.getActTimeRelativeMode().equals(newParam.getActTimeRelativeMode()))){
        this.setActTimeRelativeMode(newParam.getActTimeRelativeMode());
    }
    if(oldParam.getInactAlarmAngleRelativeMode() == null || (!oldParam.getInactAlarmAngleRelativeMode().equals(newParam.getInactAlarmAngleRelativeMode()))){
        this.setInactAlarmAngleRelativeMode(newParam.getInactAlarmAngleRelativeMode());
    }
    if(oldParam.getInactTimeRelativeMode() == null || (!oldParam.getInactTimeRelativeMode().equals(newParam.getInactTimeRelativeMode()))){
        this.setInactTimeRelativeMode(newParam.getInactTimeRelativeMode());
    }
    if(oldParam.getAbsoluteActAlarmAngleMixedMode() == null || (!oldParam.getAbsoluteActAlarmAngleMixedMode().equals(newParam.getAbsoluteActAlarmAngleMixedMode()))){
        this.setAbsoluteActAlarmAngleMixedMode(newParam.getAbsoluteActAlarmAngleMixedMode());
    }
    if(oldParam.getVibrationActAlarmAngleMixedMode() == null || (!oldParam.getVibrationActAlarmAngleMixedMode().equals(newParam.getVibrationActAlarmAngleMixedMode()))){
        this.setVibrationActAlarmAngleMixedMode(newParam.getVibrationActAlarmAngleMixedMode());
    }
    if(oldParam.getActTimeMixedMode() == null || (!oldParam.getActTimeMixedMode().equals(newParam.getActTimeMixedMode()))){
        this.setActTimeMixedMode(newParam.getActTimeMixedMode());
    }
    if(oldParam.getInactAlarmAngleMixedMode() == null || (!oldParam.getInactAlarmAngleMixedMode().equals(newParam.getInactAlarmAngleMixedMode()))){
        this.setInactAlarmAngleMixedMode(newParam.getInactAlarmAngleMixedMode());
    }
    if(oldParam.getInactTimeMixedMode() == null || (!oldParam.getInactTimeMixedMode().equals(newParam.getInactTimeMixedMode()))){
        this.setInactTimeMixedMode(newParam.getInactTimeMixedMode());
    }
    if(oldParam.getHeartbeatIntervalTimeMixedMode() == null || (!oldParam.getHeartbeatIntervalTimeMixedMode().equals(newParam.getHeartbeatIntervalTimeMixedMode()))){
        this.setHeartbeatIntervalTimeMixedMode(newParam.getHeartbeatIntervalTimeMixedMode());
    }
    if(oldParam.getCollectionIntervalTimeMixedMode() == null || (!oldParam.getCollectionIntervalTimeMixedMode().equals(newParam.getCollectionIntervalTimeMixedMode()))){
        this.setCollectionIntervalTimeMixedMode(newParam.getCollectionIntervalTimeMixedMode());
    }
    if(oldParam.getFailureRetransmissionIntervalTimeMixedMode() == null || (!oldParam.getFailureRetransmissionIntervalTimeMixedMode().equals(newParam.getFailureRetransmissionIntervalTimeMixedMode()))){
        this.setFailureRetransmissionIntervalTimeMixedMode(newParam.getFailureRetransmissionIntervalTimeMixedMode());
    }
    if(oldParam.getZeroPatternMixedMode() == null || (!oldParam.getZeroPatternMixedMode().equals(newParam.getZeroPatternMixedMode()))){
        this.setZeroPatternMixedMode(newParam.getZeroPatternMixedMode());
    }
    if(oldParam.getProtocolPattern() == null || (!oldParam.getProtocolPattern().equals(newParam.getProtocolPattern()))){
        this.setProtocolPattern(newParam.getProtocolPattern());
    }
    // Strings compare by content, so an equal value held in a different String object is skipped,
    // while a difference only in letter case counts as a change and is written.
    if(oldParam.getMqttClientId() == null || (!oldParam.getMqttClientId().equals(newParam.getMqttClientId()))){
        this.setMqttClientId(newParam.getMqttClientId());
    }
    if(oldParam.getMqttUsername() == null || (!oldParam.getMqttUsername().equals(newParam.getMqttUsername()))){
        this.setMqttUsername(newParam.getMqttUsername());
    }
    if(oldParam.getMqttPassword() == null || (!oldParam.getMqttPassword().equals(newParam.getMqttPassword()))){
        this.setMqttPassword(newParam.getMqttPassword());
    }
    if(oldParam.getMqttPubTopic() == null || (!oldParam.getMqttPubTopic().equals(newParam.getMqttPubTopic()))){
        this.setMqttPubTopic(newParam.getMqttPubTopic());
    }
    if(oldParam.getMqttSubTopic() == null || (!oldParam.getMqttSubTopic().equals(newParam.getMqttSubTopic()))){
        this.setMqttSubTopic(newParam.getMqttSubTopic());
    }
    if(oldParam.getWaitDeliveryTime() == null || (!oldParam.getWaitDeliveryTime().equals(newParam.getWaitDeliveryTime()))){
        this.setWaitDeliveryTime(newParam.getWaitDeliveryTime());
    }
    if(oldParam.getDefenseEnable() == null || (!oldParam.getDefenseEnable().equals(newParam.getDefenseEnable()))){
        this.setDefenseEnable(newParam.getDefenseEnable());
    }
    if(oldParam.getIpPort() == null || (!oldParam.getIpPort().equals(newParam.getIpPort()))){
        this.setIpPort(newParam.getIpPort());
    }
    if(oldParam.getDomainPort() == null || (!oldParam.getDomainPort().equals(newParam.getDomainPort()))){
        this.setDomainPort(newParam.getDomainPort());
    }
    if(oldParam.getDns() == null || (!oldParam.getDns().equals(newParam.getDns()))){
        this.setDns(newParam.getDns());
    }
    if(oldParam.getApn() == null || (!oldParam.getApn().equals(newParam.getApn()))){
        this.setApn(newParam.getApn());
    }
    if(oldParam.getBackupIpPortEnable() == null || (!oldParam.getBackupIpPortEnable().equals(newParam.getBackupIpPortEnable()))){
        this.setBackupIpPortEnable(newParam.getBackupIpPortEnable());
    }
    if(oldParam.getBackupIpPort() == null || (!oldParam.getBackupIpPort().equals(newParam.getBackupIpPort()))){
        this.setBackupIpPort(newParam.getBackupIpPort());
    }
    if(oldParam.getBackupDomainPort() == null || (!oldParam.getBackupDomainPort().equals(newParam.getBackupDomainPort()))){
        this.setBackupDomainPort(newParam.getBackupDomainPort());
    }
    // Compared like the settings, although setParamDefault never gives it a value. After a
    // clear-then-diff sequence it is non-null only if newParam's value differs from, or replaces,
    // a null old value.
    if(oldParam.getRestoreFactorySettings() == null || (!oldParam.getRestoreFactorySettings().equals(newParam.getRestoreFactorySettings()))){
        this.setRestoreFactorySettings(newParam.getRestoreFactorySettings());
    }
    if(oldParam.getSignalIntensity() == null || (!oldParam.getSignalIntensity().equals(newParam.getSignalIntensity()))){
        this.setSignalIntensity(newParam.getSignalIntensity());
    }
    if(oldParam.getAlarmAxis() == null || (!oldParam.getAlarmAxis().equals(newParam.getAlarmAxis()))){
        this.setAlarmAxis(newParam.getAlarmAxis());
    }
    if(oldParam.getImei() == null || (!oldParam.getImei().equals(newParam.getImei()))){
        this.setImei(newParam.getImei());
    }
    if(oldParam.getIccid() == null || (!oldParam.getIccid().equals(newParam.getIccid()))){
        this.setIccid(newParam.getIccid());
    }
    if(oldParam.getTemperature() == null || (!oldParam.getTemperature().equals(newParam.getTemperature()))){
        this.setTemperature(newParam.getTemperature());
    }
    if(oldParam.getVoltage() == null || (!oldParam.getVoltage().equals(newParam.getVoltage()))){
        this.setVoltage(newParam.getVoltage());
    }
    if(oldParam.getUpdateBy() == null || (!oldParam.getUpdateBy().equals(newParam.getUpdateBy()))){
        this.setUpdateBy(newParam.getUpdateBy());
    }
    // Date.equals compares the millisecond value, so two distinct Date objects for the same
    // instant count as unchanged and newParam's reference is not stored.
    if(oldParam.getUpdateTime() == null || (!oldParam.getUpdateTime().equals(newParam.getUpdateTime()))){
        this.setUpdateTime(newParam.getUpdateTime());
    }

}

/**
 * @explain: 判断实例的所有数据（设备编号除外）都为null
 */
public boolean IsAllParamNull(){
    // Returns false at the first non-null field it meets and checks equipmentId nowhere, so an
    // instance holding only equipmentId counts as empty. It returns true after setNullToAllParam.
    // It returns false after setParamDefault, and also after setNullToUselessParam on a record
    // whose settings are set.
    if(id != null){
        return false;
    }
    if(serialNumber != null){
        return false;
    }
    if(sn != null){
        return false;
    }
    if(productType != null){
        return false;
    }
    if(xAxisAngle != null){
        return false;
    }
    if(yAxisAngle != null){
        return false;
    }
    if(zAxisAngle != null){
        return false;
    }
    if(workPattern != null){
        return false;
    }
    if(xAxisZeroAngleAbsoluteMode != null){
        return false;
    }
    if(yAxisZeroAngleAbsoluteMode != null){
        return false;
    }
    if(zAxisZeroAngleAbsoluteMode != null){
        return false;
    }
    if(actAlarmAngleAbsoluteMode != null){
        return false;
    }
    if(alarmDelayTimeAbsoluteMode != null){
        return false;
    }
    if(heartbeatIntervalTimeAbsoluteMode != null){
        return false;
    }
    if(collectionIntervalTimeAbsoluteMode != null){
        return false;
    }
    if(failureRetransmissionIntervalTimeAbsoluteMode != null){
        return false;
    }
    if(zeroPatternAbsoluteMode != null){
        return false;
    }
    if(heartbeatIntervalTimeRelativeMode != null){
        return false;
    }
    if(failureRetransmissionIntervalTimeRelativeMode != null){
        return false;
    }
    if(actAlarmAngleRelativeMode != null){
        return false;
    }
    if(actTimeRelativeMode != null){
        return false;
    }
    if(inactAlarmAngleRelativeMode != null){
        return false;
    }
    if(inactTimeRelativeMode != null){
        return false;
    }
    if(absoluteActAlarmAngleMixedMode != null){
        return false;
    }
    if(vibrationActAlarmAngleMixedMode != null){
        return false;
    }
    if(actTimeMixedMode != null){
        return false;
    }
    if(inactAlarmAngleMixedMode != null){
        return false;
    }
    if(inactTimeMixedMode != null){
        return false;
    }
    if(heartbeatIntervalTimeMixedMode != null){
        return false;
    }
    if(collectionIntervalTimeMixedMode != null){
        return false;
    }
    if(failureRetransmissionIntervalTimeMixedMode != null){
        return false;
    }
    if(zeroPatternMixedMode != null){
        return false;
    }
    if(protocolPattern != null){
        return false;
    }
    if(mqttClientId != null){
        return false;
    }
    if(mqttUsername != null){
        return false;
    }
    if(mqttPassword != null){
        return false;
    }
    if(mqttPubTopic != null){
        return false;
    }
    if(mqttSubTopic != null){
        return false;
    }
    if(waitDeliveryTime != null){
        return false;
    }
    if(defenseEnable != null){
        return false;
    }
    if(ipPort != null){
        return false;
    }
    if(domainPort != null){
        return false;
    }
    if(dns != null){
        return false;
    }
    if(apn != null){
        return false;
    }
    if(backupIpPortEnable != null){
        return false;
    }
    if(backupIpPort != null){
        return false;
    }
    if(backupDomainPort != null){
        return false;
    }
    if(restoreFactorySettings != null){
        return false;
    }
    if(signalIntensity != null){
        return false;
    }
    if(alarmAxis != null){
        return false;
    }
    if(imei != null){
        return false;
    }
    if(iccid != null){
        return false;
    }
    if(temperature != null){
        return false;
    }
    if(voltage != null){
        return false;
    }
    if(updateBy != null){
        return false;
    }
    if(updateTime != null){
        return false;
    }

    // Reached only when every field checked above is null.
    return true;
}

public Integer getId() {
    return id;
}

public void setId(Integer id) {
    this.id = id;
}

/**
 * Null on a new instance or after setNullToAllParam. setNullToUselessParam and IsAllParamNull
 * leave it out of their handling.
 */
public String getEquipmentId() {
    return equipmentId;
}

public void setEquipmentId(String equipmentId) {
    this.equipmentId = equipmentId;
}

public Integer getSerialNumber() {
    return serialNumber;
}

public void setSerialNumber(Integer serialNumber) {
    this.serialNumber = serialNumber;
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

/**
 * The axis accessors use a lower-case letter after get or set. CopyData and LoadDiffDataOnly call
 * them by these exact names, so renaming one means updating those calls as well.
 */
public Float getxAxisAngle() {
    return xAxisAngle;
}

public void setxAxisAngle(Float xAxisAngle) {
    this.xAxisAngle = xAxisAngle;
}

public Float getyAxisAngle() {
    return yAxisAngle;
}

public void setyAxisAngle(Float yAxisAngle) {
    this.yAxisAngle = yAxisAngle;
}

public Float getzAxisAngle() {
    return zAxisAngle;
}

public void setzAxisAngle(Float zAxisAngle) {
    this.zAxisAngle = zAxisAngle;
}

public Float getxAxisZeroAngleAbsoluteMode() {
    return xAxisZeroAngleAbsoluteMode;
}

public void setxAxisZeroAngleAbsoluteMode(Float xAxisZeroAngleAbsoluteMode) {
    this.xAxisZeroAngleAbsoluteMode = xAxisZeroAngleAbsoluteMode;
}

public Float getyAxisZeroAngleAbsoluteMode() {
    return yAxisZeroAngleAbsoluteMode;
}

public void setyAxisZeroAngleAbsoluteMode(Float yAxisZeroAngleAbsoluteMode) {
    this.yAxisZeroAngleAbsoluteMode = yAxisZeroAngleAbsoluteMode;
}

public Float getzAxisZeroAngleAbsoluteMode() {
    return zAxisZeroAngleAbsoluteMode;
}

public void setzAxisZeroAngleAbsoluteMode(Float zAxisZeroAngleAbsoluteMode) {
    this.zAxisZeroAngleAbsoluteMode = zAxisZeroAngleAbsoluteMode;
}

public Integer getTemperature() {
    return temperature;
}

public void setTemperature(Integer temperature) {
    this.temperature = temperature;
}

public Integer getVoltage() {
    return voltage;
}

public void setVoltage(Integer voltage) {
    this.voltage = voltage;
}

public Integer getHeartbeatIntervalTimeRelativeMode() {
    return heartbeatIntervalTimeRelativeMode;
}

public void setHeartbeatIntervalTimeRelativeMode(Integer heartbeatIntervalTimeRelativeMode) {
    this.heartbeatIntervalTimeRelativeMode = heartbeatIntervalTimeRelativeMode;
}

public Integer getFailureRetransmissionIntervalTimeRelativeMode() {
    return failureRetransmissionIntervalTimeRelativeMode;
}

public void setFailureRetransmissionIntervalTimeRelativeMode(Integer failureRetransmissionIntervalTimeRelativeMode) {
    this.failureRetransmissionIntervalTimeRelativeMode = failureRetransmissionIntervalTimeRelativeMode;
}

public Integer getDefenseEnable() {
    return defenseEnable;
}

public void setDefenseEnable(Integer defenseEnable) {
    this.defenseEnable = defenseEnable;
}

public Integer getAlarmDelayTimeAbsoluteMode() {
    return alarmDelayTimeAbsoluteMode;
}

public void setAlarmDelayTimeAbsoluteMode(Integer alarmDelayTimeAbsoluteMode) {
    this.alarmDelayTimeAbsoluteMode = alarmDelayTimeAbsoluteMode;
}

public Integer getRestoreFactorySettings() {
    return restoreFactorySettings;
}

public void setRestoreFactorySettings(Integer restoreFactorySettings) {
    this.restoreFactorySettings = restoreFactorySettings;
}

public String getIpPort() {
    return ipPort;
}

public void setIpPort(String ipPort) {
    this.ipPort = ipPort;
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

/**
 * Like every setter here, it stores the value as given with no range check, so null or any Integer
 * is accepted and later compared by LoadDiffDataOnly as is.
 */
public void setWorkPattern(Integer workPattern) {
    this.workPattern = workPattern;
}

public Integer getAlarmAxis() {
    return alarmAxis;
}

public void setAlarmAxis(Integer alarmAxis) {
    this.alarmAxis = alarmAxis;
}

public String getIccid() {
    return iccid;
}

public void setIccid(String iccid) {
    this.iccid = iccid;
}

public Float getActAlarmAngleRelativeMode() {
    return actAlarmAngleRelativeMode;
}

public void setActAlarmAngleRelativeMode(Float actAlarmAngleRelativeMode) {
    this.actAlarmAngleRelativeMode = actAlarmAngleRelativeMode;
}

public Integer getActTimeRelativeMode() {
    return actTimeRelativeMode;
}

public void setActTimeRelativeMode(Integer actTimeRelativeMode) {
    this.actTimeRelativeMode = actTimeRelativeMode;
}

public Float getInactAlarmAngleRelativeMode() {
    return inactAlarmAngleRelativeMode;
}

public void setInactAlarmAngleRelativeMode(Float inactAlarmAngleRelativeMode) {
    this.inactAlarmAngleRelativeMode = inactAlarmAngleRelativeMode;
}

public Integer getInactTimeRelativeMode() {
    return inactTimeRelativeMode;
}

public void setInactTimeRelativeMode(Integer inactTimeRelativeMode) {
    this.inactTimeRelativeMode = inactTimeRelativeMode;
}

public Integer getCollectionIntervalTimeAbsoluteMode() {
    return collectionIntervalTimeAbsoluteMode;
}

public void setCollectionIntervalTimeAbsoluteMode(Integer collectionIntervalTimeAbsoluteMode) {
    this.collectionIntervalTimeAbsoluteMode = collectionIntervalTimeAbsoluteMode;
}

public Integer getFailureRetransmissionIntervalTimeAbsoluteMode() {
    return failureRetransmissionIntervalTimeAbsoluteMode;
}

public void setFailureRetransmissionIntervalTimeAbsoluteMode(Integer failureRetransmissionIntervalTimeAbsoluteMode) {
    this.failureRetransmissionIntervalTimeAbsoluteMode = failureRetransmissionIntervalTimeAbsoluteMode;
}

public Integer getHeartbeatIntervalTimeAbsoluteMode() {
    return heartbeatIntervalTimeAbsoluteMode;
}

public void setHeartbeatIntervalTimeAbsoluteMode(Integer heartbeatIntervalTimeAbsoluteMode) {
    this.heartbeatIntervalTimeAbsoluteMode = heartbeatIntervalTimeAbsoluteMode;
}

public Integer getImei() {
    return imei;
}

public void setImei(Integer imei) {
    this.imei = imei;
}

public String getBackupIpPort() {
    return backupIpPort;
}

public void setBackupIpPort(String backupIpPort) {
    this.backupIpPort = backupIpPort;
}

public Integer getBackupIpPortEnable() {
    return backupIpPortEnable;
}

public void setBackupIpPortEnable(Integer backupIpPortEnable) {
    this.backupIpPortEnable = backupIpPortEnable;
}

public String getDns() {
    return dns;
}

public void setDns(String dns) {
    this.dns = dns;
}

public String getDomainPort() {
    return domainPort;
}

public void setDomainPort(String domainPort) {
    this.domainPort = domainPort;
}

public String getMqttClientId() {
    return mqttClientId;
}

public void setMqttClientId(String mqttClientId) {
    this.mqttClientId = mqttClientId;
}

public String getMqttUsername() {
    return mqttUsername;
}

public void setMqttUsername(String mqttUsername) {
    this.mqttUsername = mqttUsername;
}

/**
 * Returns the stored String unchanged. CopyData and LoadDiffDataOnly move it between instances
 * exactly like every other field.
 */
public String getMqttPassword() {
    return mqttPassword;
}

public void setMqttPassword(String mqttPassword) {
    this.mqttPassword = mqttPassword;
}

public String getMqttPubTopic() {
    return mqttPubTopic;
}

public void setMqttPubTopic(String mqttPubTopic) {
    this.mqttPubTopic = mqttPubTopic;
}

public String getMqttSubTopic() {
    return mqttSubTopic;
}

public void setMqttSubTopic(String mqttSubTopic) {
    this.mqttSubTopic = mqttSubTopic;
}

public Integer getZeroPatternAbsoluteMode() {
    return zeroPatternAbsoluteMode;
}

public void setZeroPatternAbsoluteMode(Integer zeroPatternAbsoluteMode) {
    this.zeroPatternAbsoluteMode = zeroPatternAbsoluteMode;
}

public String getBackupDomainPort() {
    return backupDomainPort;
}

public void setBackupDomainPort(String backupDomainPort) {
    this.backupDomainPort = backupDomainPort;
}

public String getApn() {
    return apn;
}

public void setApn(String apn) {
    this.apn = apn;
}

public Integer getProtocolPattern() {
    return protocolPattern;
}

public void setProtocolPattern(Integer protocolPattern) {
    this.protocolPattern = protocolPattern;
}

public Float getVibrationActAlarmAngleMixedMode() {
    return vibrationActAlarmAngleMixedMode;
}

public void setVibrationActAlarmAngleMixedMode(Float vibrationActAlarmAngleMixedMode) {
    this.vibrationActAlarmAngleMixedMode = vibrationActAlarmAngleMixedMode;
}

public Integer getActTimeMixedMode() {
    return actTimeMixedMode;
}

public void setActTimeMixedMode(Integer actTimeMixedMode) {
    this.actTimeMixedMode = actTimeMixedMode;
}

public Float getInactAlarmAngleMixedMode() {
    return inactAlarmAngleMixedMode;
}

public void setInactAlarmAngleMixedMode(Float inactAlarmAngleMixedMode) {
    this.inactAlarmAngleMixedMode = inactAlarmAngleMixedMode;
}

public Integer getInactTimeMixedMode() {
    return inactTimeMixedMode;
}

public void setInactTimeMixedMode(Integer inactTimeMixedMode) {
    this.inactTimeMixedMode = inactTimeMixedMode;
}

public Integer getHeartbeatIntervalTimeMixedMode() {
    return heartbeatIntervalTimeMixedMode;
}

public void setHeartbeatIntervalTimeMixedMode(Integer heartbeatIntervalTimeMixedMode) {
    this.heartbeatIntervalTimeMixedMode = heartbeatIntervalTimeMixedMode;
}

public Integer getFailureRetransmissionIntervalTimeMixedMode() {
    return failureRetransmissionIntervalTimeMixedMode;
}

public void setFailureRetransmissionIntervalTimeMixedMode(Integer failureRetransmissionIntervalTimeMixedMode) {
    this.failureRetransmissionIntervalTimeMixedMode = failureRetransmissionIntervalTimeMixedMode;
}

public Float getActAlarmAngleAbsoluteMode() {
    return actAlarmAngleAbsoluteMode;
}

public void setActAlarmAngleAbsoluteMode(Float actAlarmAngleAbsoluteMode) {
    this.actAlarmAngleAbsoluteMode = actAlarmAngleAbsoluteMode;
}

public Integer getWaitDeliveryTime() {
    return waitDeliveryTime;
}

public void setWaitDeliveryTime(Integer waitDeliveryTime) {
    this.waitDeliveryTime = waitDeliveryTime;
}

public Integer getZeroPatternMixedMode() {
    return zeroPatternMixedMode;
}

public void setZeroPatternMixedMode(Integer zeroPatternMixedMode) {
    this.zeroPatternMixedMode = zeroPatternMixedMode;
}

public Float getAbsoluteActAlarmAngleMixedMode() {
    return absoluteActAlarmAngleMixedMode;
}

public void setAbsoluteActAlarmAngleMixedMode(Float absoluteActAlarmAngleMixedMode) {
    this.absoluteActAlarmAngleMixedMode = absoluteActAlarmAngleMixedMode;
}

public Integer getCollectionIntervalTimeMixedMode() {
    return collectionIntervalTimeMixedMode;
}

public void setCollectionIntervalTimeMixedMode(Integer collectionIntervalTimeMixedMode) {
    this.collectionIntervalTimeMixedMode = collectionIntervalTimeMixedMode;
}

public String getUpdateBy() {
    return updateBy;
}

public void setUpdateBy(String updateBy) {
    this.updateBy = updateBy;
}

/**
 * Returns the stored Date object itself, so a caller that mutates it changes this record and any
 * instance that received the same reference through CopyData or LoadDiffDataOnly.
 */
public Date getUpdateTime() {
    return updateTime;
}

/**
 * Stores the caller's Date reference rather than a copy, so later changes to that object show up
 * in this record.
 */
public void setUpdateTime(Date updateTime) {
    this.updateTime = updateTime;
}
}
