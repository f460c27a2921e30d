package com.garrotia.zcpf.Adapter;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforDetailsResponse;
import com.garrotia.zcpf.R;
import java.util.ArrayList;

/**
 * Card-stack adapter for a device's settings. Edits made in its cards are written straight into
 * m_DIDRItem's params when an option is picked.
 */
public class Adapter_DeviceInfor extends StackAdapter<Integer> {

    private Context m_Context;
    DeviceInfor m_DeviceInfor;
    DeviceInforDetailsResponse m_DIDRItem;
    //******************************************************
    public static String DeviceTypeStr_ZCT330Mx_SWP_N_YK = "ZCT330Mx-SWP-N-YK";
    /**
     * These option strings are what the dialogs show. In each dialog, a string's position in the
     * array is the integer stored in params, so reordering an array changes the stored values.
     */
    public static String WorkPatternStr_AbsoluteMode = "绝对模式";
    public static String WorkPatternStr_RelativeMode = "相对模式";
    public static String WorkPatternStr_MixedMode = "混合模式";
    public static String ZeroPatternStr_AbsoluteMode = "绝对零点";
    public static String ZeroPatternStr_RelativeMode = "相对零点";
    public static String ProtocolPatternStr_CTIoT = "CT-IoT";
    public static String ProtocolPatternStr_MQTT = "MQTT";
    public static String DefenseStr_Enable = "布防";
    public static String DefenseStr_Disable = "撤防";
    public static String BackupIpPortEnableStr = "启用";
    public static String BackupIpPortDisableStr = "关闭";


    /**
     * Holds one settings card. Each choice dialog shows the label text as its title, writes the
     * picked text to the matching value view, and stores the picked index in m_DIDRItem's params.
     */
    public static class CardViewHolder_Work extends CardStackView.ViewHolder implements View.OnClickListener {
        DeviceInfor m_DeviceInfor;
        DeviceInforDetailsResponse m_DIDRItem;
        private Context m_Context;
        TextView Label_WorkPattern, TxtWorkPattern;
        TextView Label_ZeroPattern_AbsoluteMode, TxtZeroPattern_AbsoluteMode;
        TextView Label_ZeroPattern_MixedMode, TxtZeroPattern_MixedMode;
        TextView Label_ProtocolPattern, TxtProtocolPattern;
        TextView Label_DefenseEnabled, TxtDefenseEnabled;
        TextView Label_BackupIpPortEnable, TxtBackupIpPortEnable;

        // ********************************************************************************************************
        private void OnMyLLayout_WorkPattern() {
            // Normalises the type so that a type written with underscores still matches the
            // hyphenated constant.
            String TempDeviceType = m_DeviceInfor.getType().replace("_", "-");
            String[] TempArrayStr;

            // This device type only supports the absolute mode
            ArrayList<String> TempList = new ArrayList<>();
            // Absolute mode must stay first. For the single-mode device the list has one entry, so
            // the picked position is always 0, and that matches absolute mode in the full list
            // too.
            TempList.add(WorkPatternStr_AbsoluteMode);
            if (!TempDeviceType.equals(DeviceTypeStr_ZCT330Mx_SWP_N_YK)) {
                TempList.add(WorkPatternStr_RelativeMode);
                TempList.add(WorkPatternStr_MixedMode);
            }
            // The stored work pattern is this list's index: 0 absolute, 1 relative, 2 mixed.
            TempArrayStr = TempList.toArray(new String[TempList.size()]);

            // A final copy, so the anonymous listener can read the array that was shown.
            final String[] finalTempArrayStr = TempArrayStr;
            // Final so the listener can dismiss the dialog it belongs to.
            final NormalListDialog dialog = new NormalListDialog(m_Context, finalTempArrayStr);
            dialog.title(Label_WorkPattern.getText().toString())
                    .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                    .layoutAnimation(null)
                    .widthScale(0.75F)
                    .showAnim(MainActivity.m_BasIn)
                    .dismissAnim(MainActivity.m_BasOut)
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TxtWorkPattern.setText(finalTempArrayStr[position]);
                    // Stores the list position, not the text. It lines up with the codes above
                    // only while the shortened list keeps absolute mode at index 0.
                    m_DIDRItem.getParams().setWorkPattern(position);

                    // Called after the new pattern is stored and shown, then the dialog closes.
                    SetControlVisible();
                    dialog.dismiss();
                }
            });
        }

        // ********************************************************************************************************
        private void OnMyLLayout_ZeroX_AbsoluteMode() {
            // Plain-value fields all go through Handle_ShowDialog_Input, and the only thing that
            // tells them apart is the layout id passed here.
            Handle_ShowDialog_Input(R.id.MyLLayout_ZeroX_AbsoluteMode);
        }
        private void OnMyLLayout_ZeroY_AbsoluteMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_ZeroY_AbsoluteMode);
        }
        private void OnMyLLayout_ZeroZ_AbsoluteMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_ZeroZ_AbsoluteMode);
        }
        private void OnMyLLayout_ActAlarmAngle_AbsoluteMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_ActAlarmAngle_AbsoluteMode);
        }
        private void OnMyLLayout_AlarmDelayTime_AbsoluteMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_AlarmDelayTime_AbsoluteMode);
        }
        private void OnMyLLayout_HeartbeatInterval_AbsoluteMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_HeartbeatInterval_AbsoluteMode);
        }
        private void OnMyLLayout_CollectionInterval_AbsoluteMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_CollectionInterval_AbsoluteMode);
        }
        private void OnMyLLayout_ReSendInterval_AbsoluteMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_ReSendInterval_AbsoluteMode);
        }
        private void OnMyLLayout_ZeroPattern_AbsoluteMode() {
            // Index 0 is stored as absolute zero and index 1 as relative zero.
            String[] TempArrayStr = {ZeroPatternStr_AbsoluteMode, ZeroPatternStr_RelativeMode};
            final NormalListDialog dialog = new NormalListDialog(m_Context, TempArrayStr);
            dialog.title(Label_ZeroPattern_AbsoluteMode.getText().toString())
                    .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                    .layoutAnimation(null)
                    .widthScale(0.75F)
                    .showAnim(MainActivity.m_BasIn)
                    .dismissAnim(MainActivity.m_BasOut)
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                    // The array is captured without a final keyword, so it must stay effectively
                    // final. Reassigning it would stop this from compiling.
                    TxtZeroPattern_AbsoluteMode.setText(TempArrayStr[position]);
                    m_DIDRItem.getParams().setZeroPatternAbsoluteMode(position);
                    dialog.dismiss();
                }
            });
        }

        // ********************************************************************************************************
        private void OnMyLLayout_HeartbeatInterval_RelativeMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_HeartbeatInterval_RelativeMode);
        }
        private void OnMyLLayout_ReSendInterval_RelativeMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_ReSendInterval_RelativeMode);
        }
        private void OnMyLLayout_ActAlarmAngle_RelativeMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_ActAlarmAngle_RelativeMode);
        }
        private void OnMyLLayout_ActTime_RelativeMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_ActTime_RelativeMode);
        }
        private void OnMyLLayout_InactAlarmAngle_RelativeMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_InactAlarmAngle_RelativeMode);
        }
        private void OnMyLLayout_InactTime_RelativeMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_InactTime_RelativeMode);
        }

        // ********************************************************************************************************
        private void OnMyLLayout_ActAlarmAngle_MixedMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_ActAlarmAngle_MixedMode);
        }
        private void OnMyLLayout_VibrationActAlarmAngle_MixedMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_VibrationActAlarmAngle_MixedMode);
        }
        private void OnMyLLayout_ActTime_MixedMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_ActTime_MixedMode);
        }
        private void OnMyLLayout_InactAlarmAngle_MixedMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_InactAlarmAngle_MixedMode);
        }
        private void OnMyLLayout_InactTime_MixedMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_InactTime_MixedMode);
        }
        private void OnMyLLayout_HeartbeatInterval_MixedMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_HeartbeatInterval_MixedMode);
        }
        private void OnMyLLayout_CollectionInterval_MixedMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_CollectionInterval_MixedMode);
        }
        private void OnMyLLayout_ReSendInterval_MixedMode() {
            Handle_ShowDialog_Input(R.id.MyLLayout_ReSendInterval_MixedMode);
        }
        private void OnMyLLayout_ZeroPattern_MixedMode() {
            // Same index mapping as the absolute-mode zero dialog, but it is stored in a separate
            // field, setZeroPatternMixedMode.
            String[] TempArrayStr = {ZeroPatternStr_AbsoluteMode, ZeroPatternStr_RelativeMode};
            final NormalListDialog dialog = new NormalListDialog(m_Context, TempArrayStr);
            dialog.title(Label_ZeroPattern_MixedMode.getText().toString())
                    .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                    .layoutAnimation(null)
                    .widthScale(0.75F)
                    .showAnim(MainActivity.m_BasIn)
                    .dismissAnim(MainActivity.m_BasOut)
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                    TxtZeroPattern_MixedMode.setText(TempArrayStr[position]);
                    m_DIDRItem.getParams().setZeroPatternMixedMode(position);
                    dialog.dismiss();
                }
            });
        }

        // ********************************************************************************************************
        private void OnMyLLayout_ProtocolPattern() {
            // Index 0 is stored as CT-IoT and index 1 as MQTT.
            String[] TempArrayStr = {ProtocolPatternStr_CTIoT, ProtocolPatternStr_MQTT};
            final NormalListDialog dialog = new NormalListDialog(m_Context, TempArrayStr);
            dialog.title(Label_ProtocolPattern.getText().toString())
                    .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                    .layoutAnimation(null)
                    .widthScale(0.75F)
                    .showAnim(MainActivity.m_BasIn)
                    .dismissAnim(MainActivity.m_BasOut)
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                    TxtProtocolPattern.setText(TempArrayStr[position]);
                    // The protocol code is stored before SetControlVisible runs.
                    m_DIDRItem.getParams().setProtocolPattern(position);
                    SetControlVisible(); // 设置相关的按钮可见性
                    dialog.dismiss();
                }
            });
        }

        // ********************************************************************************************************
        private void OnMyLLayout_MQTTClientId() {
            // The MQTT fields share the generic input dialog, keyed by layout id.
            Handle_ShowDialog_Input(R.id.MyLLayout_MQTTClientId);
        }
        private void OnMyLLayout_MQTTUsername() {
            Handle_ShowDialog_Input(R.id.MyLLayout_MQTTUsername);
        }
        private void OnMyLLayout_MQTTPassword() {
            Handle_ShowDialog_Input(R.id.MyLLayout_MQTTPassword);
        }
        private void OnMyLLayout_MQTTPubTopic() {
            Handle_ShowDialog_Input(R.id.MyLLayout_MQTTPubTopic);
        }
        private void OnMyLLayout_MQTTSubTopic() {
            Handle_ShowDialog_Input(R.id.MyLLayout_MQTTSubTopic);
        }
        private void OnMyLLayout_WaitDeliveryTime() {
            Handle_ShowDialog_Input(R.id.MyLLayout_WaitDeliveryTime);
        }
        private void OnMyLLayout_DefenseEnabled() {
            // Disable comes first, so 0 is stored for disarmed and 1 for armed. This is the
            // reverse of the order the constants are declared in.
            String[] TempArrayStr = {DefenseStr_Disable, DefenseStr_Enable};
            final NormalListDialog dialog = new NormalListDialog(m_Context, TempArrayStr);
            dialog.title(Label_DefenseEnabled.getText().toString())
                    .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                    .layoutAnimation(null)
                    .widthScale(0.75F)
                    .showAnim(MainActivity.m_BasIn)
                    .dismissAnim(MainActivity.m_BasOut)
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                    TxtDefenseEnabled.setText(TempArrayStr[position]);
                    m_DIDRItem.getParams().setDefenseEnable(position);
                    dialog.dismiss();
                }
            });
        }

        // ********************************************************************************************************
        private void OnMyLLayout_IpPort() {
            Handle_ShowDialog_Input(R.id.MyLLayout_IpPort);
        }
        private void OnMyLLayout_DomainPort() {
            Handle_ShowDialog_Input(R.id.MyLLayout_DomainPort);
        }
        private void OnMyLLayout_DNS() {
            Handle_ShowDialog_Input(R.id.MyLLayout_DNS);
        }
        private void OnMyLLayout_APN() {
            Handle_ShowDialog_Input(R.id.MyLLayout_APN);
        }
        private void OnMyLLayout_BackupIpPortEnable() {
            // Off comes first, so 0 is stored for disabled and 1 for enabled.
            String[] TempArrayStr = {BackupIpPortDisableStr, BackupIpPortEnableStr};
            final NormalListDialog dialog = new NormalListDialog(m_Context, TempArrayStr);
            dialog.title(Label_BackupIpPortEnable.getText().toString())
                    .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                    .layoutAnimation(null)
                    .widthScale(0.75F)
                    .showAnim(MainActivity.m_BasIn)
                    .dismissAnim(MainActivity.m_BasOut)
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                    TxtBackupIpPortEnable.setText(TempArrayStr[position]);
                    m_DIDRItem.getParams().setBackupIpPortEnable(position);
                    dialog.dismiss();
                }
            });
        }
        private void OnMyLLayout_BackupIpPort() {
            Handle_ShowDialog_Input(R.id.MyLLayout_BackupIpPort);
        }
        private void OnMyLLayout_BackupDomainPort() {
            Handle_ShowDialog_Input(R.id.MyLLayout_BackupDomainPort);
        }
    }
}
