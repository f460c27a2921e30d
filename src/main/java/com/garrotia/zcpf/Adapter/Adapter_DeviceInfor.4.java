package com.garrotia.zcpf.Adapter;
import android.view.View;
import android.widget.LinearLayout;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforDetailsResponse;

public class Adapter_DeviceInfor extends StackAdapter<Integer> {
    /**
     * Compared against the device type after its underscores are turned into hyphens. The value
     * must therefore use hyphens, or it will never match.
     */
    public static String DeviceTypeStr_ZCT330Ex_SWP_N_YK = "ZCT330Ex-SWP-N-YK";//ZCT330Ex-SWP-N-YK
            /**
             * Same matching rule as the constant above. This type hides the absolute-mode
             * collection-interval and resend-interval rows and the wait-delivery row.
             */
            public static String DeviceTypeStr_ZCT330Mx_SWP_N_YK = "ZCT330Mx-SWP-N-YK";//ZCT330Mx-SWP-N-YK


    DeviceInforDetailsResponse m_DIDRItem;
    DeviceInfor m_DeviceInfor;
    /**
     * Holds one card's device data and its views. The m_DIDRItem and m_DeviceInfor here are
     * separate from the adapter's fields and are the ones read when the card's rows are shown or
     * hidden.
     */
    public static class CardViewHolder_Work extends CardStackView.ViewHolder implements View.OnClickListener{
        DeviceInforDetailsResponse m_DIDRItem;
        DeviceInfor m_DeviceInfor;

        /**
         * Every divider field has a LinearLayout field with the same suffix below. Each suffix
         * names the work mode in which the pair is shown.
         */
        View MyDivider_ZeroX_AbsoluteMode;
        View MyDivider_ZeroY_AbsoluteMode;
        View MyDivider_ZeroZ_AbsoluteMode;
        View MyDivider_ActAlarmAngle_AbsoluteMode;
        View MyDivider_AlarmDelayTime_AbsoluteMode;
        View MyDivider_HeartbeatInterval_AbsoluteMode;
        View MyDivider_HeartbeatInterval_RelativeMode;
        View MyDivider_HeartbeatInterval_MixedMode;
        View MyDivider_CollectionInterval_AbsoluteMode;
        View MyDivider_CollectionInterval_MixedMode;
        View MyDivider_ReSendInterval_AbsoluteMode;
        View MyDivider_ReSendInterval_RelativeMode;
        View MyDivider_ReSendInterval_MixedMode;
        View MyDivider_ZeroPattern_AbsoluteMode;
        View MyDivider_ZeroPattern_MixedMode;
        View MyDivider_ActAlarmAngle_RelativeMode;
        View MyDivider_ActTime_RelativeMode;
        View MyDivider_InactAlarmAngle_RelativeMode;
        View MyDivider_InactTime_RelativeMode;
        View MyDivider_ActAlarmAngle_MixedMode;
        View MyDivider_VibrationActAlarmAngle_MixedMode;
        View MyDivider_ActTime_MixedMode;
        View MyDivider_InactAlarmAngle_MixedMode;
        View MyDivider_InactTime_MixedMode;
        View MyDivider_WaitDeliveryTime;
        View MyDivider_MQTTClientId;
        View MyDivider_MQTTUsername;
        View MyDivider_MQTTPassword;
        View MyDivider_MQTTPubTopic;
        View MyDivider_MQTTSubTopic;

        /**
         * The rows are grouped by mode suffix: Absolute is mode 0, Relative is mode 1 and Mixed is
         * mode 2. Rows without a suffix are controlled by the protocol or device-type passes.
         */
        LinearLayout MyLLayout_ZeroX_AbsoluteMode;
        LinearLayout MyLLayout_ZeroY_AbsoluteMode;
        LinearLayout MyLLayout_ZeroZ_AbsoluteMode;
        LinearLayout MyLLayout_ActAlarmAngle_AbsoluteMode;
        LinearLayout MyLLayout_AlarmDelayTime_AbsoluteMode;
        LinearLayout MyLLayout_HeartbeatInterval_AbsoluteMode;
        LinearLayout MyLLayout_HeartbeatInterval_RelativeMode;
        LinearLayout MyLLayout_HeartbeatInterval_MixedMode;
        LinearLayout MyLLayout_CollectionInterval_AbsoluteMode;
        LinearLayout MyLLayout_CollectionInterval_MixedMode;
        LinearLayout MyLLayout_ReSendInterval_AbsoluteMode;
        LinearLayout MyLLayout_ReSendInterval_RelativeMode;
        LinearLayout MyLLayout_ReSendInterval_MixedMode;
        LinearLayout MyLLayout_ZeroPattern_AbsoluteMode;
        LinearLayout MyLLayout_ZeroPattern_MixedMode;
        LinearLayout MyLLayout_ActAlarmAngle_RelativeMode;
        LinearLayout MyLLayout_ActTime_RelativeMode;
        LinearLayout MyLLayout_InactAlarmAngle_RelativeMode;
        LinearLayout MyLLayout_InactTime_RelativeMode;
        LinearLayout MyLLayout_ActAlarmAngle_MixedMode;
        LinearLayout MyLLayout_VibrationActAlarmAngle_MixedMode;
        LinearLayout MyLLayout_ActTime_MixedMode;
        LinearLayout MyLLayout_InactAlarmAngle_MixedMode;
        LinearLayout MyLLayout_InactTime_MixedMode;
        /**
         * The wait-delivery row has no mode suffix. Only the device-type pass sets its visibility.
         */
        LinearLayout MyLLayout_WaitDeliveryTime;
        LinearLayout MyLLayout_MQTTClientId;
        LinearLayout MyLLayout_MQTTUsername;
        LinearLayout MyLLayout_MQTTPassword;
        LinearLayout MyLLayout_MQTTPubTopic;
        LinearLayout MyLLayout_MQTTSubTopic;

        private void SetControlVisible(){

            // Needs m_DeviceInfor and m_DIDRItem both set on this holder, and
            // m_DIDRItem.getParams() non-null, before it is called. These are the holder's own
            // fields, not the adapter's fields of the same names.
            this.SetControlVisible(
                    m_DeviceInfor.getType(),
                    m_DIDRItem.getParams().getWorkPattern(),
                    m_DIDRItem.getParams().getProtocolPattern()
            );
        }

        /**
         * Visibility is set in three passes: work pattern, then protocol, then device type. The
         * device-type pass must run last because it only hides rows. If it ran first, the
         * work-pattern pass would show those rows again. For example, with a ZCT330Mx-SWP-N-YK
         * device in mode 0, the collection-interval row is first set visible and then hidden.
         */
        private void SetControlVisible(String _DeviceType,Integer _workPattern,Integer _protocolPattern){
            //0==绝对量模式
            //1==相对量模式
            //2==混合模式

            //工作模式

            if (_workPattern==null){
                // A null work pattern shows the same rows as mode 0, so a device with no reported
                // mode is displayed as absolute mode.
                this.MyLLayout_ZeroX_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyLLayout_ZeroY_AbsoluteMode.setVisibility(View.VISIBLE);
                // The Z-zero row and its divider are hidden in every branch, whatever the mode.
                this.MyLLayout_ZeroZ_AbsoluteMode.setVisibility(View.GONE);
                this.MyLLayout_ActAlarmAngle_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyLLayout_AlarmDelayTime_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyLLayout_HeartbeatInterval_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyLLayout_CollectionInterval_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyLLayout_ReSendInterval_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyLLayout_ZeroPattern_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyLLayout_HeartbeatInterval_RelativeMode.setVisibility(View.GONE);
                this.MyLLayout_ReSendInterval_RelativeMode.setVisibility(View.GONE);
                this.MyLLayout_ActAlarmAngle_RelativeMode.setVisibility(View.GONE);
                this.MyLLayout_ActTime_RelativeMode.setVisibility(View.GONE);
                this.MyLLayout_InactAlarmAngle_RelativeMode.setVisibility(View.GONE);
                this.MyLLayout_InactTime_RelativeMode.setVisibility(View.GONE);
                this.MyLLayout_ActAlarmAngle_MixedMode.setVisibility(View.GONE);
                this.MyLLayout_VibrationActAlarmAngle_MixedMode.setVisibility(View.GONE);
                this.MyLLayout_ActTime_MixedMode.setVisibility(View.GONE);
                this.MyLLayout_InactAlarmAngle_MixedMode.setVisibility(View.GONE);
                this.MyLLayout_InactTime_MixedMode.setVisibility(View.GONE);
                this.MyLLayout_HeartbeatInterval_MixedMode.setVisibility(View.GONE);
                this.MyLLayout_CollectionInterval_MixedMode.setVisibility(View.GONE);
                this.MyLLayout_ReSendInterval_MixedMode.setVisibility(View.GONE);
                this.MyLLayout_ZeroPattern_MixedMode.setVisibility(View.GONE);
                // Each divider is set together with the row of the same suffix, so a row and its
                // divider are always shown or hidden together. A row added later needs both fields
                // updated in every branch.
                this.MyDivider_ZeroX_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyDivider_ZeroY_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyDivider_ZeroZ_AbsoluteMode.setVisibility(View.GONE);
                this.MyDivider_ActAlarmAngle_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyDivider_AlarmDelayTime_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyDivider_HeartbeatInterval_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyDivider_CollectionInterval_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyDivider_ReSendInterval_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyDivider_ZeroPattern_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyDivider_HeartbeatInterval_RelativeMode.setVisibility(View.GONE);
                this.MyDivider_ReSendInterval_RelativeMode.setVisibility(View.GONE);
                this.MyDivider_ActAlarmAngle_RelativeMode.setVisibility(View.GONE);
                this.MyDivider_ActTime_RelativeMode.setVisibility(View.GONE);
                this.MyDivider_InactAlarmAngle_RelativeMode.setVisibility(View.GONE);
                this.MyDivider_InactTime_RelativeMode.setVisibility(View.GONE);
                this.MyDivider_ActAlarmAngle_MixedMode.setVisibility(View.GONE);
                this.MyDivider_VibrationActAlarmAngle_MixedMode.setVisibility(View.GONE);
                this.MyDivider_ActTime_MixedMode.setVisibility(View.GONE);
                this.MyDivider_InactAlarmAngle_MixedMode.setVisibility(View.GONE);
                this.MyDivider_InactTime_MixedMode.setVisibility(View.GONE);
                this.MyDivider_HeartbeatInterval_MixedMode.setVisibility(View.GONE);
                this.MyDivider_CollectionInterval_MixedMode.setVisibility(View.GONE);
                this.MyDivider_ReSendInterval_MixedMode.setVisibility(View.GONE);
                this.MyDivider_ZeroPattern_MixedMode.setVisibility(View.GONE);
            }
            else {
                // Each row is visible only for its own mode value (0, 1 or 2). Any other non-null
                // value, such as 3 or -1, hides every mode-specific row.
                this.MyLLayout_ZeroX_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyLLayout_ZeroY_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyLLayout_ZeroZ_AbsoluteMode.setVisibility(View.GONE);
                this.MyLLayout_ActAlarmAngle_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyLLayout_AlarmDelayTime_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyLLayout_HeartbeatInterval_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyLLayout_CollectionInterval_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyLLayout_ReSendInterval_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyLLayout_ZeroPattern_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyLLayout_HeartbeatInterval_RelativeMode.setVisibility(_workPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyLLayout_ReSendInterval_RelativeMode.setVisibility(_workPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyLLayout_ActAlarmAngle_RelativeMode.setVisibility(_workPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyLLayout_ActTime_RelativeMode.setVisibility(_workPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyLLayout_InactAlarmAngle_RelativeMode.setVisibility(_workPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyLLayout_InactTime_RelativeMode.setVisibility(_workPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyLLayout_ActAlarmAngle_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyLLayout_VibrationActAlarmAngle_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyLLayout_ActTime_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyLLayout_InactAlarmAngle_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyLLayout_InactTime_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyLLayout_HeartbeatInterval_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyLLayout_CollectionInterval_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyLLayout_ReSendInterval_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyLLayout_ZeroPattern_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                // Mirrors the row settings above one for one. Keep the two lists in the same order
                // when adding a field, so a missed pair is easy to spot.
                this.MyDivider_ZeroX_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyDivider_ZeroY_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyDivider_ZeroZ_AbsoluteMode.setVisibility(View.GONE);
                this.MyDivider_ActAlarmAngle_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyDivider_AlarmDelayTime_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyDivider_HeartbeatInterval_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyDivider_CollectionInterval_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyDivider_ReSendInterval_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyDivider_ZeroPattern_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyDivider_HeartbeatInterval_RelativeMode.setVisibility(_workPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyDivider_ReSendInterval_RelativeMode.setVisibility(_workPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyDivider_ActAlarmAngle_RelativeMode.setVisibility(_workPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyDivider_ActTime_RelativeMode.setVisibility(_workPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyDivider_InactAlarmAngle_RelativeMode.setVisibility(_workPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyDivider_InactTime_RelativeMode.setVisibility(_workPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyDivider_ActAlarmAngle_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyDivider_VibrationActAlarmAngle_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyDivider_ActTime_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyDivider_InactAlarmAngle_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyDivider_InactTime_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyDivider_HeartbeatInterval_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyDivider_CollectionInterval_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyDivider_ReSendInterval_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
                this.MyDivider_ZeroPattern_MixedMode.setVisibility(_workPattern == 2 ? View.VISIBLE : View.GONE);
            }
            //协议
            //1==MQTT

            if (_protocolPattern==null){
                // A null protocol hides the MQTT rows, the same result as any value other than 1.
                this.MyLLayout_MQTTClientId.setVisibility(View.GONE);
                this.MyLLayout_MQTTUsername.setVisibility(View.GONE);
                this.MyLLayout_MQTTPassword.setVisibility(View.GONE);
                this.MyLLayout_MQTTPubTopic.setVisibility(View.GONE);
                this.MyLLayout_MQTTSubTopic.setVisibility(View.GONE);
                this.MyDivider_MQTTClientId.setVisibility(View.GONE);
                this.MyDivider_MQTTUsername.setVisibility(View.GONE);
                this.MyDivider_MQTTPassword.setVisibility(View.GONE);
                this.MyDivider_MQTTPubTopic.setVisibility(View.GONE);
                this.MyDivider_MQTTSubTopic.setVisibility(View.GONE);
            }
            else {
                // Only protocol value 1 shows the MQTT rows. Every other value hides all five rows
                // and their dividers.
                this.MyLLayout_MQTTClientId.setVisibility(_protocolPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyLLayout_MQTTUsername.setVisibility(_protocolPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyLLayout_MQTTPassword.setVisibility(_protocolPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyLLayout_MQTTPubTopic.setVisibility(_protocolPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyLLayout_MQTTSubTopic.setVisibility(_protocolPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyDivider_MQTTClientId.setVisibility(_protocolPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyDivider_MQTTUsername.setVisibility(_protocolPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyDivider_MQTTPassword.setVisibility(_protocolPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyDivider_MQTTPubTopic.setVisibility(_protocolPattern == 1 ? View.VISIBLE : View.GONE);
                this.MyDivider_MQTTSubTopic.setVisibility(_protocolPattern == 1 ? View.VISIBLE : View.GONE);
            }


            if (_DeviceType==null){
                // With no device type, the alarm-delay row is hidden the same way as for
                // ZCT330Ex-SWP-N-YK. The other device-specific rows are left as the mode pass set
                // them.
                this.MyLLayout_AlarmDelayTime_AbsoluteMode.setVisibility(View.GONE);
                this.MyDivider_AlarmDelayTime_AbsoluteMode.setVisibility(View.GONE);
            }
            else {
                // Types may arrive with underscores. For example, "ZCT330Ex_SWP_N_YK" becomes
                // "ZCT330Ex-SWP-N-YK" and then matches the constant. The match is exact and
                // case-sensitive, so any other spelling gets no device-specific hiding.
                String temp_Text = _DeviceType.replace("_","-");
                if (temp_Text.equals(DeviceTypeStr_ZCT330Ex_SWP_N_YK)) {//ZCT330Ex-SWP-N-YK：首次倾斜报警延时不显示
                    this.MyLLayout_AlarmDelayTime_AbsoluteMode.setVisibility(View.GONE);
                    this.MyDivider_AlarmDelayTime_AbsoluteMode.setVisibility(View.GONE);
                }
                else if (temp_Text.equals(DeviceTypeStr_ZCT330Mx_SWP_N_YK)) {//ZCT330Mx-SWP-N-YK：采集时间间隔、重传时间间隔、等待下发时间不显示
                    // These are absolute-mode rows. In modes 1 and 2 they are already hidden, so
                    // this branch only changes what is shown in mode 0 or with a null work
                    // pattern.
                    this.MyLLayout_CollectionInterval_AbsoluteMode.setVisibility(View.GONE);
                    this.MyLLayout_ReSendInterval_AbsoluteMode.setVisibility(View.GONE);
                    // Only this device branch touches the wait-delivery row, and it only hides it.
                    // No pass in this method ever sets it back to visible.
                    this.MyLLayout_WaitDeliveryTime.setVisibility(View.GONE);
                    this.MyDivider_CollectionInterval_AbsoluteMode.setVisibility(View.GONE);
                    this.MyDivider_ReSendInterval_AbsoluteMode.setVisibility(View.GONE);
                    this.MyDivider_WaitDeliveryTime.setVisibility(View.GONE);
                }
            }
        }

    }


}
