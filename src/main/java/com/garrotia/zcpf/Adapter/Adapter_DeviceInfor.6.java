package com.garrotia.zcpf.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;
import com.garrotia.zcpf.DataModel.DeviceInforDetailsResponse;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;
import com.garrotia.zcpf.View.SettingView_Input;

/**
 * Card-stack adapter for one device's details. Edits made through the row dialogs are written into
 * m_DIDRItem.
 */
public class Adapter_DeviceInfor extends StackAdapter<Integer> {
    /**
     * The OK handler writes accepted values directly into getParams() of this object, field by
     * field.
     */
    DeviceInforDetailsResponse m_DIDRItem;
    private Context m_Context;

    /**
     * Holds each setting row's layout, its label and, where present, its value text. The label
     * becomes the dialog title and the value text seeds the input.
     */
    public static class CardViewHolder_Work extends CardStackView.ViewHolder implements View.OnClickListener {


        LinearLayout MyLLayout_ZeroX_AbsoluteMode;
        TextView Label_ZeroX_AbsoluteMode;
        LinearLayout MyLLayout_ZeroY_AbsoluteMode;
        TextView Label_ZeroY_AbsoluteMode;
        LinearLayout MyLLayout_ZeroZ_AbsoluteMode;
        TextView Label_ZeroZ_AbsoluteMode;
        LinearLayout MyLLayout_ActAlarmAngle_AbsoluteMode;
        TextView Label_ActAlarmAngle_AbsoluteMode;
        TextView TxtActAlarmAngle_AbsoluteMode;
        LinearLayout MyLLayout_AlarmDelayTime_AbsoluteMode;
        TextView Label_AlarmDelayTime_AbsoluteMode;
        TextView TxtAlarmDelayTime_AbsoluteMode;


        LinearLayout MyLLayout_HeartbeatInterval_AbsoluteMode;
        TextView Label_HeartbeatInterval_AbsoluteMode;
        TextView TxtHeartbeatInterval_AbsoluteMode;

        LinearLayout MyLLayout_CollectionInterval_AbsoluteMode;
        TextView Label_CollectionInterval_AbsoluteMode;
        TextView TxtCollectionInterval_AbsoluteMode;

        LinearLayout MyLLayout_ReSendInterval_AbsoluteMode;
        TextView Label_ReSendInterval_AbsoluteMode;


        LinearLayout MyLLayout_HeartbeatInterval_RelativeMode;
        TextView Label_HeartbeatInterval_RelativeMode;

        LinearLayout MyLLayout_ReSendInterval_RelativeMode;
        TextView Label_ReSendInterval_RelativeMode;

        LinearLayout MyLLayout_ActAlarmAngle_RelativeMode;
        TextView Label_ActAlarmAngle_RelativeMode;
        TextView TxtActAlarmAngle_RelativeMode;

        LinearLayout MyLLayout_ActTime_RelativeMode;
        TextView Label_ActTime_RelativeMode;
        TextView TxtActTime_RelativeMode;
        LinearLayout MyLLayout_InactAlarmAngle_RelativeMode;
        TextView Label_InactAlarmAngle_RelativeMode;

        LinearLayout MyLLayout_InactTime_RelativeMode;
        TextView Label_InactTime_RelativeMode;

        LinearLayout MyLLayout_ReSendInterval_MixedMode;
        TextView Label_ReSendInterval_MixedMode;

        LinearLayout MyLLayout_ActAlarmAngle_MixedMode;
        TextView Label_ActAlarmAngle_MixedMode;
        TextView TxtActAlarmAngle_MixedMode;

        LinearLayout MyLLayout_VibrationActAlarmAngle_MixedMode;
        TextView Label_VibrationActAlarmAngle_MixedMode;

        LinearLayout MyLLayout_ActTime_MixedMode;
        TextView Label_ActTime_MixedMode;
        TextView TxtActTime_MixedMode;

        LinearLayout MyLLayout_InactAlarmAngle_MixedMode;
        TextView Label_InactAlarmAngle_MixedMode;
        LinearLayout MyLLayout_InactTime_MixedMode;
        TextView Label_InactTime_MixedMode;
        TextView TxtInactTime_MixedMode;

        LinearLayout MyLLayout_HeartbeatInterval_MixedMode;
        TextView Label_HeartbeatInterval_MixedMode;

        LinearLayout MyLLayout_CollectionInterval_MixedMode;
        TextView Label_CollectionInterval_MixedMode;
        TextView TxtCollectionInterval_MixedMode;

        LinearLayout MyLLayout_MQTTClientId;
        TextView Label_MQTTClientId;

        LinearLayout MyLLayout_MQTTUsername;
        TextView Label_MQTTUsername;

        LinearLayout MyLLayout_MQTTPassword;
        TextView Label_MQTTPassword;

        LinearLayout MyLLayout_MQTTPubTopic;
        TextView Label_MQTTPubTopic;

        LinearLayout MyLLayout_MQTTSubTopic;
        TextView Label_MQTTSubTopic;

        LinearLayout MyLLayout_WaitDeliveryTime;
        TextView Label_WaitDeliveryTime;

        LinearLayout MyLLayout_BackupIpPort;
        TextView Label_BackupIpPort;
        TextView TxtBackupIpPort;

        LinearLayout MyLLayout_IpPort;
        TextView Label_IpPort;

        LinearLayout MyLLayout_BackupDomainPort;
        TextView Label_BackupDomainPort;
        TextView TxtBackupDomainPort;

        LinearLayout MyLLayout_DomainPort;
        TextView Label_DomainPort;
        TextView TxtDomainPort;

        LinearLayout MyLLayout_DNS;
        TextView Label_DNS;
        TextView TxtDNS;

        LinearLayout MyLLayout_APN;
        TextView Label_APN;
        TextView TxtAPN;

        /**
         * Opens a modal input dialog for the row whose layout id is resID. The dialog is seeded
         * with that row's label and current text and limited by the type and bounds chosen below.
         * On OK the value goes to both the row's TextView and m_DIDRItem's params.
         */
        private void Handle_ShowDialog_Input(int resID) {
            // Label, current value and input limits of the tapped row
            String DataName = "";
            String DataString = "";
            // If resID matches no branch, the dialog opens with an empty name, an empty value and
            // this plain Int type, which gets no range or length limit.
            int InputType = SettingView_Input.InputType_Int;
            // For Int_InRange rows, MinLength and MaxLength are the lowest and highest accepted
            // values, not text lengths; they go to SetRange_Int. Rows that leave them unset,
            // ActTime_MixedMode and InactTime_MixedMode, keep 80 and 20000 as their range.
            int MinLength = 80;
            int MaxLength = 20000;
            // LimitLength is the maximum text length for the string types. Numeric rows also set
            // it to 32, but it is not passed to the dialog for them.
            int LimitLength = 80;
            // The float bounds are read only for Float_InRange rows, and each of those sets its
            // own pair. These defaults of -30 and 50 therefore apply only to rows that never call
            // SetRange_Float.
            float MinFValue = -30.0F;
            float MaxFValue = 50.0F;

            // Zero-angle rows accept floats from -30 to 30. The MinLength and MaxLength of 10 and
            // 50 set in float rows are not used, because the float branch passes only MinFValue
            // and MaxFValue.
            if (resID == R.id.MyLLayout_ZeroX_AbsoluteMode) {
                // Both texts are trimmed, so surrounding whitespace in the label or the current
                // value never reaches the dialog.
                DataName = Label_ZeroX_AbsoluteMode.getText().toString().trim();
                DataString = TxtZeroX_AbsoluteMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Float_InRange;
                LimitLength = 32;
                MinLength = 10;
                MaxLength = 50;
                MinFValue = -30.0f;
                MaxFValue = 30.0f;

            } else if (resID == R.id.MyLLayout_ZeroY_AbsoluteMode) {
                DataName = Label_ZeroY_AbsoluteMode.getText().toString().trim();
                DataString = TxtZeroY_AbsoluteMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Float_InRange;
                LimitLength = 32;
                MinLength = 10;
                MaxLength = 50;
                MinFValue = -30.0f;
                MaxFValue = 30.0f;

            } else if (resID == R.id.MyLLayout_ZeroZ_AbsoluteMode) {
                DataName = Label_ZeroZ_AbsoluteMode.getText().toString().trim();
                DataString = TxtZeroZ_AbsoluteMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Float_InRange;
                LimitLength = 32;
                MinLength = 10;
                MaxLength = 50;
                MinFValue = -30.0f;
                MaxFValue = 30.0f;

            } else if (resID == R.id.MyLLayout_ActAlarmAngle_AbsoluteMode) {
                DataName = Label_ActAlarmAngle_AbsoluteMode.getText().toString().trim();
                DataString = TxtActAlarmAngle_AbsoluteMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Float_InRange;
                LimitLength = 32;
                MinLength = 10;
                MaxLength = 50;
                // Alarm-angle rows use 0.06..30, so zero and negative thresholds fall outside the
                // range given to the dialog.
                MinFValue = 0.06f;
                MaxFValue = 30.0f;

            } else if (resID == R.id.MyLLayout_AlarmDelayTime_AbsoluteMode) {
                DataName = Label_AlarmDelayTime_AbsoluteMode.getText().toString().trim();
                DataString = TxtAlarmDelayTime_AbsoluteMode.getText().toString().trim();
                // Alarm delay time is bounded to 3..255 through SetRange_Int.
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;
                MinLength = 3;
                MaxLength = 255;

            } else if (resID == R.id.MyLLayout_HeartbeatInterval_AbsoluteMode) {
                DataName = Label_HeartbeatInterval_AbsoluteMode.getText().toString().trim();
                DataString = TxtHeartbeatInterval_AbsoluteMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;
                // Heartbeat intervals span 60..2160000 in every mode. Collection intervals start
                // at 1 and resend intervals at 20, with the same upper bound.
                MinLength = 60;
                MaxLength = 2160000;

            } else if (resID == R.id.MyLLayout_CollectionInterval_AbsoluteMode) {
                DataName = Label_CollectionInterval_AbsoluteMode.getText().toString().trim();
                DataString = TxtCollectionInterval_AbsoluteMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;
                MinLength = 1;
                MaxLength = 2160000;

            } else if (resID == R.id.MyLLayout_ReSendInterval_AbsoluteMode) {
                DataName = Label_ReSendInterval_AbsoluteMode.getText().toString().trim();
                DataString = TxtReSendInterval_AbsoluteMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;
                MinLength = 20;
                MaxLength = 2160000;

            } else if (resID == R.id.MyLLayout_HeartbeatInterval_RelativeMode) {
                DataName = Label_HeartbeatInterval_RelativeMode.getText().toString().trim();
                DataString = TxtHeartbeatInterval_RelativeMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;
                MinLength = 60;
                MaxLength = 2160000;

            } else if (resID == R.id.MyLLayout_ReSendInterval_RelativeMode) {
                DataName = Label_ReSendInterval_RelativeMode.getText().toString().trim();
                DataString = TxtReSendInterval_RelativeMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;
                MinLength = 20;
                MaxLength = 2160000;

            } else if (resID == R.id.MyLLayout_ActAlarmAngle_RelativeMode) {
                DataName = Label_ActAlarmAngle_RelativeMode.getText().toString().trim();
                DataString = TxtActAlarmAngle_RelativeMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Float_InRange;
                LimitLength = 32;
                MinLength = 10;
                MaxLength = 50;
                MinFValue = 0.06f;
                MaxFValue = 30.0f;

            } else if (resID == R.id.MyLLayout_ActTime_RelativeMode) {
                DataName = Label_ActTime_RelativeMode.getText().toString().trim();
                DataString = TxtActTime_RelativeMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;
                // Act and inact times in relative mode are limited to 2..20.
                MinLength = 2;
                MaxLength = 20;

            } else if (resID == R.id.MyLLayout_InactAlarmAngle_RelativeMode) {
                DataName = Label_InactAlarmAngle_RelativeMode.getText().toString().trim();
                DataString = TxtInactAlarmAngle_RelativeMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Float_InRange;
                LimitLength = 32;
                MinLength = 10;
                MaxLength = 50;
                MinFValue = 0.06f;
                MaxFValue = 30.0f;

            } else if (resID == R.id.MyLLayout_InactTime_RelativeMode) {
                DataName = Label_InactTime_RelativeMode.getText().toString().trim();
                DataString = TxtInactTime_RelativeMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;
                MinLength = 2;
                MaxLength = 20;

            } else if (resID == R.id.MyLLayout_ActAlarmAngle_MixedMode) {
                DataName = Label_ActAlarmAngle_MixedMode.getText().toString().trim();
                DataString = TxtActAlarmAngle_MixedMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Float_InRange;
                LimitLength = 32;
                MinLength = 10;
                MaxLength = 50;
                MinFValue = 0.06f;
                MaxFValue = 30.0f;

            } else if (resID == R.id.MyLLayout_VibrationActAlarmAngle_MixedMode) {
                DataName = Label_VibrationActAlarmAngle_MixedMode.getText().toString().trim();
                DataString = TxtVibrationActAlarmAngle_MixedMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Float_InRange;
                LimitLength = 32;
                MinLength = 10;
                MaxLength = 50;
                MinFValue = 0.06f;
                MaxFValue = 30.0f;

            } else if (resID == R.id.MyLLayout_ActTime_MixedMode) {
                DataName = Label_ActTime_MixedMode.getText().toString().trim();
                DataString = TxtActTime_MixedMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;

            } else if (resID == R.id.MyLLayout_InactAlarmAngle_MixedMode) {
                DataName = Label_InactAlarmAngle_MixedMode.getText().toString().trim();
                DataString = TxtInactAlarmAngle_MixedMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Float_InRange;
                LimitLength = 32;
                MinLength = 10;
                MaxLength = 50;
                MinFValue = 0.06f;
                MaxFValue = 30.0f;

            } else if (resID == R.id.MyLLayout_InactTime_MixedMode) {
                DataName = Label_InactTime_MixedMode.getText().toString().trim();
                DataString = TxtInactTime_MixedMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;

            } else if (resID == R.id.MyLLayout_HeartbeatInterval_MixedMode) {
                DataName = Label_HeartbeatInterval_MixedMode.getText().toString().trim();
                DataString = TxtHeartbeatInterval_MixedMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;
                MinLength = 60;
                MaxLength = 2160000;

            } else if (resID == R.id.MyLLayout_CollectionInterval_MixedMode) {
                DataName = Label_CollectionInterval_MixedMode.getText().toString().trim();
                DataString = TxtCollectionInterval_MixedMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;
                MinLength = 1;
                MaxLength = 2160000;

            } else if (resID == R.id.MyLLayout_ReSendInterval_MixedMode) {
                DataName = Label_ReSendInterval_MixedMode.getText().toString().trim();
                DataString = TxtReSendInterval_MixedMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;
                MinLength = 20;
                MaxLength = 2160000;

            } else if (resID == R.id.MyLLayout_MQTTClientId) {
                DataName = Label_MQTTClientId.getText().toString().trim();
                DataString = TxtMQTTClientId.getText().toString().trim();
                // String rows set MinLength to 10, but only LimitLength reaches the dialog. It is
                // 32 characters here, 128 for the topics, and 64 for the domain entries and the
                // APN.
                InputType = SettingView_Input.InputType_String_Null_WithLength;
                LimitLength = 32;
                MinLength = 10;

            } else if (resID == R.id.MyLLayout_MQTTUsername) {
                DataName = Label_MQTTUsername.getText().toString().trim();
                DataString = TxtMQTTUsername.getText().toString().trim();
                InputType = SettingView_Input.InputType_String_Null_WithLength;
                LimitLength = 32;
                MinLength = 10;

            } else if (resID == R.id.MyLLayout_MQTTPassword) {
                DataName = Label_MQTTPassword.getText().toString().trim();
                DataString = TxtMQTTPassword.getText().toString().trim();
                InputType = SettingView_Input.InputType_String_Null_WithLength;
                LimitLength = 32;
                MinLength = 10;

            } else if (resID == R.id.MyLLayout_MQTTPubTopic) {
                DataName = Label_MQTTPubTopic.getText().toString().trim();
                DataString = TxtMQTTPubTopic.getText().toString().trim();
                InputType = SettingView_Input.InputType_String_Null_WithLength;
                LimitLength = 128;
                MinLength = 10;

            } else if (resID == R.id.MyLLayout_MQTTSubTopic) {
                DataName = Label_MQTTSubTopic.getText().toString().trim();
                DataString = TxtMQTTSubTopic.getText().toString().trim();
                InputType = SettingView_Input.InputType_String_Null_WithLength;
                LimitLength = 128;
                MinLength = 10;

            } else if (resID == R.id.MyLLayout_WaitDeliveryTime) {
                DataName = Label_WaitDeliveryTime.getText().toString().trim();
                DataString = TxtWaitDeliveryTime.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;
                // The lower bound is 0, so zero is an accepted wait time, up to 3600.
                MinLength = 0;
                MaxLength = 3600;

            } else if (resID == R.id.MyLLayout_IpPort) {
                DataName = Label_IpPort.getText().toString().trim();
                DataString = TxtIpPort.getText().toString().trim();
                InputType = SettingView_Input.InputType_String_Null_WithLength;
                LimitLength = 32;
                MinLength = 10;

            } else if (resID == R.id.MyLLayout_DomainPort) {
                DataName = Label_DomainPort.getText().toString().trim();
                DataString = TxtDomainPort.getText().toString().trim();
                InputType = SettingView_Input.InputType_String_Null_WithLength;
                LimitLength = 64;
                MinLength = 10;

            } else if (resID == R.id.MyLLayout_DNS) {
                DataName = Label_DNS.getText().toString().trim();
                DataString = TxtDNS.getText().toString().trim();
                InputType = SettingView_Input.InputType_String_Null_WithLength;
                LimitLength = 32;
                MinLength = 10;

            } else if (resID == R.id.MyLLayout_APN) {
                DataName = Label_APN.getText().toString().trim();
                DataString = TxtAPN.getText().toString().trim();
                InputType = SettingView_Input.InputType_String_Null_WithLength;
                LimitLength = 64;

            } else if (resID == R.id.MyLLayout_BackupIpPort) {
                DataName = Label_BackupIpPort.getText().toString().trim();
                DataString = TxtBackupIpPort.getText().toString().trim();
                InputType = SettingView_Input.InputType_String_Null_WithLength;
                LimitLength = 32;
                MinLength = 10;

            } else if (resID == R.id.MyLLayout_BackupDomainPort) {
                DataName = Label_BackupDomainPort.getText().toString().trim();
                DataString = TxtBackupDomainPort.getText().toString().trim();
                InputType = SettingView_Input.InputType_String_Null_WithLength;
                LimitLength = 64;
                MinLength = 10;

            }

            // A new input view and dialog are built on every call; nothing is reused between taps.
            SettingView_Input mSettingView_InputIB = new SettingView_Input(m_Context);
            mSettingView_InputIB.SetLanguageItem(m_LanguageItem);
            mSettingView_InputIB.SetDataName(DataName);
            mSettingView_InputIB.SetDataString(DataString);
            mSettingView_InputIB.SetInputType(InputType);
            // Only one kind of limit reaches the dialog per input type. String types get
            // LimitLength as a maximum length, Int_InRange gets MinLength..MaxLength as value
            // bounds, and Float_InRange gets MinFValue..MaxFValue. Any other type, including the
            // InputType_Int default, gets no limit call at all.
            if (InputType == SettingView_Input.InputType_String_WithLength) {
                mSettingView_InputIB.SetStrLength_Max(LimitLength);
            } else if (InputType == SettingView_Input.InputType_String_Null_WithLength) {
                mSettingView_InputIB.SetStrLength_Max(LimitLength);
            } else if (InputType == SettingView_Input.InputType_Int_InRange) {
                mSettingView_InputIB.SetRange_Int(MinLength, MaxLength);
            } else if (InputType == SettingView_Input.InputType_Float_InRange) {
                mSettingView_InputIB.SetRange_Float(MinFValue, MaxFValue);
            }
            mSettingView_InputIB.ShowKeyboard();
            mSettingView_InputIB.setOnListener_SettingView_Input(new SettingView_Input.OnListener_SettingView_Input() {
                @Override
                public void onBtnClick_BtnOK(String Edit_Str) {
                    // resID is read here only when OK is pressed, after this method has returned.
                    // Java allows that capture only while the parameter is never reassigned, so
                    // keep it effectively final. Each branch must match a row in the chain above,
                    // or the entered value is dropped and the dialog just closes.
                    if (resID == R.id.MyLLayout_ZeroX_AbsoluteMode) {
                        // The TextView is set before parsing. If Float.parseFloat or
                        // Integer.parseInt throws NumberFormatException on Edit_Str, the row
                        // already shows the new text, the params keep the old value, and the
                        // dismiss() call below is never reached.
                        TxtZeroX_AbsoluteMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setxAxisZeroAngleAbsoluteMode(Float.parseFloat(Edit_Str));
                    } else if (resID == R.id.MyLLayout_ZeroY_AbsoluteMode) {
                        TxtZeroY_AbsoluteMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setyAxisZeroAngleAbsoluteMode(Float.parseFloat(Edit_Str));
                    } else if (resID == R.id.MyLLayout_ZeroZ_AbsoluteMode) {
                        TxtZeroZ_AbsoluteMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setzAxisZeroAngleAbsoluteMode(Float.parseFloat(Edit_Str));
                    } else if (resID == R.id.MyLLayout_ActAlarmAngle_AbsoluteMode) {
                        TxtActAlarmAngle_AbsoluteMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setActAlarmAngleAbsoluteMode(Float.parseFloat(Edit_Str));
                    } else if (resID == R.id.MyLLayout_AlarmDelayTime_AbsoluteMode) {
                        TxtAlarmDelayTime_AbsoluteMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setAlarmDelayTimeAbsoluteMode(Integer.parseInt(Edit_Str));
                    } else if (resID == R.id.MyLLayout_HeartbeatInterval_AbsoluteMode) {
                        TxtHeartbeatInterval_AbsoluteMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setHeartbeatIntervalTimeAbsoluteMode(Integer.parseInt(Edit_Str));
                    } else if (resID == R.id.MyLLayout_CollectionInterval_AbsoluteMode) {
                        TxtCollectionInterval_AbsoluteMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setCollectionIntervalTimeAbsoluteMode(Integer.parseInt(Edit_Str));
                    } else if (resID == R.id.MyLLayout_ReSendInterval_AbsoluteMode) {
                        TxtReSendInterval_AbsoluteMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setFailureRetransmissionIntervalTimeAbsoluteMode(Integer.parseInt(Edit_Str));
                    } else if (resID == R.id.MyLLayout_HeartbeatInterval_RelativeMode) {
                        TxtHeartbeatInterval_RelativeMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setHeartbeatIntervalTimeRelativeMode(Integer.parseInt(Edit_Str));
                    } else if (resID == R.id.MyLLayout_ReSendInterval_RelativeMode) {
                        TxtReSendInterval_RelativeMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setFailureRetransmissionIntervalTimeRelativeMode(Integer.parseInt(Edit_Str));
                    } else if (resID == R.id.MyLLayout_ActAlarmAngle_RelativeMode) {
                        TxtActAlarmAngle_RelativeMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setActAlarmAngleRelativeMode(Float.parseFloat(Edit_Str));
                    } else if (resID == R.id.MyLLayout_ActTime_RelativeMode) {
                        TxtActTime_RelativeMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setActTimeRelativeMode(Integer.parseInt(Edit_Str));
                    } else if (resID == R.id.MyLLayout_InactAlarmAngle_RelativeMode) {
                        TxtInactAlarmAngle_RelativeMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setInactAlarmAngleRelativeMode(Float.parseFloat(Edit_Str));
                    } else if (resID == R.id.MyLLayout_InactTime_RelativeMode) {
                        TxtInactTime_RelativeMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setInactTimeRelativeMode(Integer.parseInt(Edit_Str));
                    } else if (resID == R.id.MyLLayout_ActAlarmAngle_MixedMode) {
                        TxtActAlarmAngle_MixedMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setAbsoluteActAlarmAngleMixedMode(Float.parseFloat(Edit_Str));
                    } else if (resID == R.id.MyLLayout_VibrationActAlarmAngle_MixedMode) {
                        TxtVibrationActAlarmAngle_MixedMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setVibrationActAlarmAngleMixedMode(Float.parseFloat(Edit_Str));
                    } else if (resID == R.id.MyLLayout_ActTime_MixedMode) {
                        TxtActTime_MixedMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setActTimeMixedMode(Integer.parseInt(Edit_Str));
                    } else if (resID == R.id.MyLLayout_InactAlarmAngle_MixedMode) {
                        TxtInactAlarmAngle_MixedMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setInactAlarmAngleMixedMode(Float.parseFloat(Edit_Str));
                    } else if (resID == R.id.MyLLayout_InactTime_MixedMode) {
                        TxtInactTime_MixedMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setInactTimeMixedMode(Integer.parseInt(Edit_Str));
                    } else if (resID == R.id.MyLLayout_HeartbeatInterval_MixedMode) {
                        TxtHeartbeatInterval_MixedMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setHeartbeatIntervalTimeMixedMode(Integer.parseInt(Edit_Str));
                    } else if (resID == R.id.MyLLayout_CollectionInterval_MixedMode) {
                        TxtCollectionInterval_MixedMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setCollectionIntervalTimeMixedMode(Integer.parseInt(Edit_Str));
                    } else if (resID == R.id.MyLLayout_ReSendInterval_MixedMode) {
                        TxtReSendInterval_MixedMode.setText(Edit_Str);
                        m_DIDRItem.getParams().setFailureRetransmissionIntervalTimeMixedMode(Integer.parseInt(Edit_Str));
                    } else if (resID == R.id.MyLLayout_MQTTClientId) {
                        TxtMQTTClientId.setText(Edit_Str);
                        // String settings are stored exactly as the dialog returns them. Unlike
                        // the current values read above, no trim is applied here.
                        m_DIDRItem.getParams().setMqttClientId(Edit_Str);
                    } else if (resID == R.id.MyLLayout_MQTTUsername) {
                        TxtMQTTUsername.setText(Edit_Str);
                        m_DIDRItem.getParams().setMqttUsername(Edit_Str);
                    } else if (resID == R.id.MyLLayout_MQTTPassword) {
                        TxtMQTTPassword.setText(Edit_Str);
                        m_DIDRItem.getParams().setMqttPassword(Edit_Str);
                    } else if (resID == R.id.MyLLayout_MQTTPubTopic) {
                        TxtMQTTPubTopic.setText(Edit_Str);
                        m_DIDRItem.getParams().setMqttPubTopic(Edit_Str);
                    } else if (resID == R.id.MyLLayout_MQTTSubTopic) {
                        TxtMQTTSubTopic.setText(Edit_Str);
                        m_DIDRItem.getParams().setMqttSubTopic(Edit_Str);
                    } else if (resID == R.id.MyLLayout_WaitDeliveryTime) {
                        TxtWaitDeliveryTime.setText(Edit_Str);
                        m_DIDRItem.getParams().setWaitDeliveryTime(Integer.parseInt(Edit_Str));
                    } else if (resID == R.id.MyLLayout_IpPort) {
                        TxtIpPort.setText(Edit_Str);
                        m_DIDRItem.getParams().setIpPort(Edit_Str);
                    } else if (resID == R.id.MyLLayout_DomainPort) {
                        TxtDomainPort.setText(Edit_Str);
                        m_DIDRItem.getParams().setDomainPort(Edit_Str);
                    } else if (resID == R.id.MyLLayout_DNS) {
                        TxtDNS.setText(Edit_Str);
                        m_DIDRItem.getParams().setDns(Edit_Str);
                    } else if (resID == R.id.MyLLayout_APN) {
                        TxtAPN.setText(Edit_Str);
                        m_DIDRItem.getParams().setApn(Edit_Str);
                    } else if (resID == R.id.MyLLayout_BackupIpPort) {
                        TxtBackupIpPort.setText(Edit_Str);
                        m_DIDRItem.getParams().setBackupIpPort(Edit_Str);
                    } else if (resID == R.id.MyLLayout_BackupDomainPort) {
                        TxtBackupDomainPort.setText(Edit_Str);
                        m_DIDRItem.getParams().setBackupDomainPort(Edit_Str);
                    }
                    // m_Dialog_Input is read when the button is clicked, not when the listener is
                    // built, so it closes whichever dialog was stored last. It is assigned further
                    // down, before show(), so it is set before any button can be pressed.
                    m_Dialog_Input.dismiss();
                }

                @Override
                public void onBtnClick_BtnCancel() {
                    // Cancel leaves both the row text and m_DIDRItem's params unchanged.
                    m_Dialog_Input.dismiss();
                }
            });
            AlertDialog.Builder Dialog_input_builder = new AlertDialog.Builder(m_Context);
            Dialog_input_builder.setView(mSettingView_InputIB);
            m_Dialog_Input = Dialog_input_builder.create();
            // Taps outside the dialog don't close it, so it normally ends through OK or Cancel.
            // The back key can still cancel it, because the dialog is left cancelable.
            m_Dialog_Input.setCanceledOnTouchOutside(false);
            m_Dialog_Input.show();
            // The window size is set after show(), because the dialog applies its own layout when
            // shown and would override earlier values. The width is four fifths of the screen with
            // the division done first. For example, 1080 px gives 1080 / 5 * 4 = 864, and 1081 px
            // also gives 864.
            m_Dialog_Input.getWindow().setLayout((Utils.getScreenWidth(m_Context) / 5) * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background leaves only the input view's own drawing visible,
            // with no default dialog frame behind it.
            m_Dialog_Input.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

    }

}
