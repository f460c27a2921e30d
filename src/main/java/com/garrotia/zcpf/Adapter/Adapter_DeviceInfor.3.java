package com.garrotia.zcpf.Adapter;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforDetailsResponse;
import com.garrotia.zcpf.DataModel.DeviceParam;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

/**
 * This is the card-stack adapter whose items are colour resource ids, one per card. The static
 * strings below are the exact labels written into the cards for the coded parameter values.
 */
public class Adapter_DeviceInfor extends StackAdapter<Integer> {

    // 工作模式
    public static String WorkPatternStr_AbsoluteMode = "绝对模式";
    public static String WorkPatternStr_RelativeMode = "相对模式";
    public static String WorkPatternStr_MixedMode = "混合模式";
    // 零点模式
    public static String ZeroPatternStr_AbsoluteMode = "绝对零点";
    /**
     * This label is shown for zero-pattern code 1. Every other code shows the absolute label.
     */
    public static String ZeroPatternStr_RelativeMode = "相对零点";
    // 发送模式
    public static String ProtocolPatternStr_CTIoT = "CT-IoT";
    /**
     * This label is shown for protocol code 1. Every other code shows CT-IoT.
     */
    public static String ProtocolPatternStr_MQTT = "MQTT";
    // 布撤防
    public static String DefenseStr_Enable = "布防";
    /**
     * The disarmed label is also used for every code other than 1, not only for 0.
     */
    public static String DefenseStr_Disable = "撤防";
    // 备用IP端口启用
    public static String BackupIpPortEnableStr = "启用";
    /**
     * This label is shown whenever the backup flag is present and not 1.
     */
    public static String BackupIpPortDisableStr = "关闭";

    DeviceInforDetailsResponse m_DIDRItem;
    DeviceInfor m_DeviceInfor;

    /**
     * This is the card holder that lists the device parameters for all three work modes, the
     * transfer settings and the arming and network settings. It keeps its own references to the
     * device and its detail response, separate from the adapter's fields.
     */
    public static class CardViewHolder_Work extends CardStackView.ViewHolder implements View.OnClickListener{

        FrameLayout MyCard_Title;
        TextView MyLabel_Title;

        LinearLayout MyLLayout_WorkPattern;
        // 绝对模式
        LinearLayout MyLLayout_ZeroX_AbsoluteMode;
        LinearLayout MyLLayout_ZeroY_AbsoluteMode;
        LinearLayout MyLLayout_ZeroZ_AbsoluteMode;
        LinearLayout MyLLayout_ActAlarmAngle_AbsoluteMode;
        TextView TxtActAlarmAngle_AbsoluteMode;
        LinearLayout MyLLayout_AlarmDelayTime_AbsoluteMode;
        TextView TxtAlarmDelayTime_AbsoluteMode;
        LinearLayout MyLLayout_HeartbeatInterval_AbsoluteMode;
        TextView TxtHeartbeatInterval_AbsoluteMode;
        LinearLayout MyLLayout_CollectionInterval_AbsoluteMode;
        TextView TxtCollectionInterval_AbsoluteMode;
        LinearLayout MyLLayout_ReSendInterval_AbsoluteMode;
        LinearLayout MyLLayout_ZeroPattern_AbsoluteMode;
        // 相对模式
        LinearLayout MyLLayout_HeartbeatInterval_RelativeMode;
        TextView TxtHeartbeatInterval_RelativeMode;
        LinearLayout MyLLayout_ReSendInterval_RelativeMode;
        LinearLayout MyLLayout_ActAlarmAngle_RelativeMode;
        TextView TxtActAlarmAngle_RelativeMode;
        LinearLayout MyLLayout_ActTime_RelativeMode;
        TextView TxtActTime_RelativeMode;
        LinearLayout MyLLayout_InactAlarmAngle_RelativeMode;
        LinearLayout MyLLayout_InactTime_RelativeMode;
        // 混合模式
        LinearLayout MyLLayout_ActAlarmAngle_MixedMode;
        TextView TxtActAlarmAngle_MixedMode;
        LinearLayout MyLLayout_VibrationActAlarmAngle_MixedMode;
        LinearLayout MyLLayout_ActTime_MixedMode;
        TextView TxtActTime_MixedMode;
        LinearLayout MyLLayout_InactAlarmAngle_MixedMode;
        LinearLayout MyLLayout_InactTime_MixedMode;
        LinearLayout MyLLayout_HeartbeatInterval_MixedMode;
        TextView TxtHeartbeatInterval_MixedMode;
        LinearLayout MyLLayout_CollectionInterval_MixedMode;
        TextView TxtCollectionInterval_MixedMode;
        LinearLayout MyLLayout_ReSendInterval_MixedMode;
        LinearLayout MyLLayout_ZeroPattern_MixedMode;
        // 传输参数
        LinearLayout MyLLayout_ProtocolPattern;
        LinearLayout MyLLayout_MQTTClientId;
        LinearLayout MyLLayout_MQTTUsername;
        LinearLayout MyLLayout_MQTTPassword;
        LinearLayout MyLLayout_MQTTPubTopic;
        LinearLayout MyLLayout_MQTTSubTopic;
        LinearLayout MyLLayout_WaitDeliveryTime;
        // 设备布撤防
        LinearLayout MyLLayout_DefenseEnabled;
        TextView TxtDefenseEnabled;
        LinearLayout MyLLayout_IpPort;
        LinearLayout MyLLayout_DomainPort;
        TextView TxtDomainPort;
        LinearLayout MyLLayout_DNS;
        TextView TxtDNS;
        LinearLayout MyLLayout_APN;
        TextView TxtAPN;
        LinearLayout MyLLayout_BackupIpPortEnable;
        TextView TxtBackupIpPortEnable;
        LinearLayout MyLLayout_BackupIpPort;
        TextView TxtBackupIpPort;
        LinearLayout MyLLayout_BackupDomainPort;
        TextView TxtBackupDomainPort;

        /**
         * These are set only by onBind and reloadData. Until one of them runs, LoadData returns
         * without doing anything.
         */
        DeviceInforDetailsResponse m_DIDRItem;
        DeviceInfor m_DeviceInfor;

        /**
         * Every row is routed to this holder's own click handler. Each layout field must already
         * be assigned when this runs, or the first null one throws and the rows after it get no
         * listener.
         */
        private void InitEvent(){
            MyLLayout_WorkPattern.setOnClickListener(this);
            // 绝对模式
            MyLLayout_ZeroX_AbsoluteMode.setOnClickListener(this);
            MyLLayout_ZeroY_AbsoluteMode.setOnClickListener(this);
            MyLLayout_ZeroZ_AbsoluteMode.setOnClickListener(this);
            MyLLayout_ActAlarmAngle_AbsoluteMode.setOnClickListener(this);
            MyLLayout_AlarmDelayTime_AbsoluteMode.setOnClickListener(this);
            MyLLayout_HeartbeatInterval_AbsoluteMode.setOnClickListener(this);
            MyLLayout_CollectionInterval_AbsoluteMode.setOnClickListener(this);
            MyLLayout_ReSendInterval_AbsoluteMode.setOnClickListener(this);
            MyLLayout_ZeroPattern_AbsoluteMode.setOnClickListener(this);
            // 相对模式
            MyLLayout_HeartbeatInterval_RelativeMode.setOnClickListener(this);
            MyLLayout_ReSendInterval_RelativeMode.setOnClickListener(this);
            MyLLayout_ActAlarmAngle_RelativeMode.setOnClickListener(this);
            MyLLayout_ActTime_RelativeMode.setOnClickListener(this);
            MyLLayout_InactAlarmAngle_RelativeMode.setOnClickListener(this);
            MyLLayout_InactTime_RelativeMode.setOnClickListener(this);
            // 混合模式
            MyLLayout_ActAlarmAngle_MixedMode.setOnClickListener(this);
            MyLLayout_VibrationActAlarmAngle_MixedMode.setOnClickListener(this);
            MyLLayout_ActTime_MixedMode.setOnClickListener(this);
            MyLLayout_InactAlarmAngle_MixedMode.setOnClickListener(this);
            MyLLayout_InactTime_MixedMode.setOnClickListener(this);
            MyLLayout_HeartbeatInterval_MixedMode.setOnClickListener(this);
            MyLLayout_CollectionInterval_MixedMode.setOnClickListener(this);
            MyLLayout_ReSendInterval_MixedMode.setOnClickListener(this);
            MyLLayout_ZeroPattern_MixedMode.setOnClickListener(this);
            // 传输参数
            MyLLayout_ProtocolPattern.setOnClickListener(this);
            MyLLayout_MQTTClientId.setOnClickListener(this);
            MyLLayout_MQTTUsername.setOnClickListener(this);
            MyLLayout_MQTTPassword.setOnClickListener(this);
            MyLLayout_MQTTPubTopic.setOnClickListener(this);
            MyLLayout_MQTTSubTopic.setOnClickListener(this);
            MyLLayout_WaitDeliveryTime.setOnClickListener(this);
            // 设备布撤防
            MyLLayout_DefenseEnabled.setOnClickListener(this);
            MyLLayout_IpPort.setOnClickListener(this);
            MyLLayout_DomainPort.setOnClickListener(this);
            MyLLayout_DNS.setOnClickListener(this);
            MyLLayout_APN.setOnClickListener(this);
            MyLLayout_BackupIpPortEnable.setOnClickListener(this);
            MyLLayout_BackupIpPort.setOnClickListener(this);
            MyLLayout_BackupDomainPort.setOnClickListener(this);
        }

        public void onBind(Integer integer, int pos, String s, DeviceInfor deviceInfor, DeviceInforDetailsResponse rsp) {
            // The integer is a colour resource id, not a colour value; it is resolved against the
            // holder's context. SRC_IN keeps the shape and alpha of the title background and
            // replaces only its colour.
            MyCard_Title.getBackground().setColorFilter(ContextCompat.getColor(getContext(), integer), PorterDuff.Mode.SRC_IN);
            MyLabel_Title.setText(s);
            // 数据赋值
            m_DeviceInfor = deviceInfor;
            m_DIDRItem = rsp;
            // 加载数据
            LoadData();
            System.out.println("CardViewHolder_Work onBind~!");
        }

        /**
         * This repeats the data part of onBind without touching the title or its colour. It
         * refreshes an already bound card in place.
         */
        public void reloadData(DeviceInfor deviceInfor, DeviceInforDetailsResponse rsp){
            // 数据赋值
            m_DeviceInfor = deviceInfor;
            m_DIDRItem = rsp;
            // 加载数据
            LoadData();
            System.out.println("CardViewHolder_Work reloadData~!");
        }

        public void LoadData(){
            // =============================================
            if(m_DeviceInfor == null){
                return;
            }
            if(m_DIDRItem == null){
                return;
            }
            if(m_DIDRItem.getParams() == null){
                return;
            }
            // =============================================
            SimpleDateFormat m_sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN);
            // Angles are always shown with exactly three decimals, for example 2.0 becomes "2.000"
            // and 12.3456 becomes "12.346". The pattern rounds half-even, and the decimal
            // separator comes from the device's default locale, so it may show as a comma.
            DecimalFormat MyDecimalFormat_Double = new DecimalFormat("0.000");
            // =============================================
            DeviceParam dp = m_DIDRItem.getParams();
            // 工作模式
            if(dp.getWorkPattern() != null){
                // Only the codes 0, 1 and 2 are mapped. Any other non-null code leaves the
                // work-pattern text unchanged rather than clearing it.
                if(dp.getWorkPattern() == 0){
                    TxtWorkPattern.setText(WorkPatternStr_AbsoluteMode);
                }else if(dp.getWorkPattern() == 1){
                    TxtWorkPattern.setText(WorkPatternStr_RelativeMode);
                }else if(dp.getWorkPattern() == 2){
                    TxtWorkPattern.setText(WorkPatternStr_MixedMode);
                }
            }
            // 绝对模式
            if(dp.getxAxisZeroAngleAbsoluteMode() != null){
                TxtZeroX_AbsoluteMode.setText(MyDecimalFormat_Double.format(dp.getxAxisZeroAngleAbsoluteMode()));
            }
            if(dp.getyAxisZeroAngleAbsoluteMode() != null){
                TxtZeroY_AbsoluteMode.setText(MyDecimalFormat_Double.format(dp.getyAxisZeroAngleAbsoluteMode()));
            }
            if(dp.getzAxisZeroAngleAbsoluteMode() != null){
                TxtZeroZ_AbsoluteMode.setText(MyDecimalFormat_Double.format(dp.getzAxisZeroAngleAbsoluteMode()));
            }
            if(dp.getActAlarmAngleAbsoluteMode() != null){
                TxtActAlarmAngle_AbsoluteMode.setText(MyDecimalFormat_Double.format(dp.getActAlarmAngleAbsoluteMode()));
            }
            if(dp.getAlarmDelayTimeAbsoluteMode() != null){
                // Times and intervals are shown as plain numbers through String.valueOf, with no
                // unit and no rounding. For example 30 is shown as "30".
                TxtAlarmDelayTime_AbsoluteMode.setText(String.valueOf(dp.getAlarmDelayTimeAbsoluteMode()));
            }
            if(dp.getHeartbeatIntervalTimeAbsoluteMode() != null){
                TxtHeartbeatInterval_AbsoluteMode.setText(String.valueOf(dp.getHeartbeatIntervalTimeAbsoluteMode()));
            }
            if(dp.getCollectionIntervalTimeAbsoluteMode() != null){
                TxtCollectionInterval_AbsoluteMode.setText(String.valueOf(dp.getCollectionIntervalTimeAbsoluteMode()));
            }
            if(dp.getFailureRetransmissionIntervalTimeAbsoluteMode() != null){
                TxtReSendInterval_AbsoluteMode.setText(String.valueOf(dp.getFailureRetransmissionIntervalTimeAbsoluteMode()));
            }
            if(dp.getZeroPatternAbsoluteMode() != null){
                // Only the code 1 means relative zero. Any other non-null value, not just 0, is
                // shown as absolute zero.
                if(dp.getZeroPatternAbsoluteMode() == 1){
                    TxtZeroPattern_AbsoluteMode.setText(ZeroPatternStr_RelativeMode);
                }else{
                    TxtZeroPattern_AbsoluteMode.setText(ZeroPatternStr_AbsoluteMode);
                }
            }
            // 相对模式
            if(dp.getHeartbeatIntervalTimeRelativeMode() != null){
                TxtHeartbeatInterval_RelativeMode.setText(String.valueOf(dp.getHeartbeatIntervalTimeRelativeMode()));
            }
            if(dp.getFailureRetransmissionIntervalTimeRelativeMode() != null){
                TxtReSendInterval_RelativeMode.setText(String.valueOf(dp.getFailureRetransmissionIntervalTimeRelativeMode()));
            }
            if(dp.getActAlarmAngleRelativeMode() != null){
                TxtActAlarmAngle_RelativeMode.setText(MyDecimalFormat_Double.format(dp.getActAlarmAngleRelativeMode()));
            }
            if(dp.getActTimeRelativeMode() != null){
                TxtActTime_RelativeMode.setText(String.valueOf(dp.getActTimeRelativeMode()));
            }
            if(dp.getInactAlarmAngleRelativeMode() != null){
                TxtInactAlarmAngle_RelativeMode.setText(MyDecimalFormat_Double.format(dp.getInactAlarmAngleRelativeMode()));
            }
            if(dp.getInactTimeRelativeMode() != null){
                TxtInactTime_RelativeMode.setText(String.valueOf(dp.getInactTimeRelativeMode()));
            }
            // 混合模式
            if(dp.getAbsoluteActAlarmAngleMixedMode() != null){
                TxtActAlarmAngle_MixedMode.setText(MyDecimalFormat_Double.format(dp.getAbsoluteActAlarmAngleMixedMode()));
            }
            if(dp.getVibrationActAlarmAngleMixedMode() != null){
                TxtVibrationActAlarmAngle_MixedMode.setText(MyDecimalFormat_Double.format(dp.getVibrationActAlarmAngleMixedMode()));
            }
            if(dp.getActTimeMixedMode() != null){
                TxtActTime_MixedMode.setText(String.valueOf(dp.getActTimeMixedMode()));
            }
            if(dp.getInactAlarmAngleMixedMode() != null){
                TxtInactAlarmAngle_MixedMode.setText(MyDecimalFormat_Double.format(dp.getInactAlarmAngleMixedMode()));
            }
            if(dp.getInactTimeMixedMode() != null){
                TxtInactTime_MixedMode.setText(String.valueOf(dp.getInactTimeMixedMode()));
            }
            if(dp.getHeartbeatIntervalTimeMixedMode() != null){
                TxtHeartbeatInterval_MixedMode.setText(String.valueOf(dp.getHeartbeatIntervalTimeMixedMode()));
            }
            if(dp.getCollectionIntervalTimeMixedMode() != null){
                TxtCollectionInterval_MixedMode.setText(String.valueOf(dp.getCollectionIntervalTimeMixedMode()));
            }
            if(dp.getFailureRetransmissionIntervalTimeMixedMode() != null){
                TxtReSendInterval_MixedMode.setText(String.valueOf(dp.getFailureRetransmissionIntervalTimeMixedMode()));
            }
            if(dp.getZeroPatternMixedMode() != null){
                if(dp.getZeroPatternMixedMode() == 1){
                    TxtZeroPattern_MixedMode.setText(ZeroPatternStr_RelativeMode);
                }else{
                    TxtZeroPattern_MixedMode.setText(ZeroPatternStr_AbsoluteMode);
                }
            }
            // 传输参数
            if(dp.getProtocolPattern() != null){
                // Only 1 is shown as MQTT. Every other non-null code, including unknown ones,
                // falls back to CT-IoT.
                if(dp.getProtocolPattern() == 1){
                    TxtProtocolPattern.setText(ProtocolPatternStr_MQTT);
                }else{
                    TxtProtocolPattern.setText(ProtocolPatternStr_CTIoT);
                }
            }
            // String parameters are shown exactly as received, with no trimming or formatting.
            if(dp.getMqttClientId() != null){
                TxtMQTTClientId.setText(dp.getMqttClientId());
            }
            if(dp.getMqttUsername() != null){
                TxtMQTTUsername.setText(dp.getMqttUsername());
            }
            if(dp.getMqttPassword() != null){
                TxtMQTTPassword.setText(dp.getMqttPassword());
            }
            if(dp.getMqttPubTopic() != null){
                TxtMQTTPubTopic.setText(dp.getMqttPubTopic());
            }
            if(dp.getMqttSubTopic() != null){
                TxtMQTTSubTopic.setText(dp.getMqttSubTopic());
            }
            if(dp.getWaitDeliveryTime() != null){
                TxtWaitDeliveryTime.setText(String.valueOf(dp.getWaitDeliveryTime()));
            }
            // 设备布撤防
            if(dp.getDefenseEnable() != null){
                // Only 1 counts as armed. Any other non-null value is shown as disarmed.
                if(dp.getDefenseEnable() == 1){
                    TxtDefenseEnabled.setText(DefenseStr_Enable);
                }else{
                    TxtDefenseEnabled.setText(DefenseStr_Disable);
                }
            }
            if(dp.getIpPort() != null){
                TxtIpPort.setText(dp.getIpPort());
            }
            if(dp.getDomainPort() != null){
                TxtDomainPort.setText(dp.getDomainPort());
            }
            if(dp.getDns() != null){
                TxtDNS.setText(dp.getDns());
            }
            if(dp.getApn() != null){
                TxtAPN.setText(dp.getApn());
            }
            if(dp.getBackupIpPortEnable() != null){
                // Only 1 shows the backup address as enabled. Any other non-null value shows it as
                // off.
                if(dp.getBackupIpPortEnable() == 1){
                    TxtBackupIpPortEnable.setText(BackupIpPortEnableStr);
                }else{
                    TxtBackupIpPortEnable.setText(BackupIpPortDisableStr);
                }
            }
            if(dp.getBackupIpPort() != null){
                TxtBackupIpPort.setText(dp.getBackupIpPort());
            }
            if(dp.getBackupDomainPort() != null){
                TxtBackupDomainPort.setText(dp.getBackupDomainPort());
            }
            // 设置控件显示隐藏
            SetControlVisible();
        }

    }

}
