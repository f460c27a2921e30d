/*
 * Shows one device's details as a stack of expandable cards and lets the user edit several of them
 * in place. Position 0 binds a basic card, position 1 a system card, position 2 a card that shows
 * the ICCID, and every later position a work-parameter card. updateData or reloadData gives the
 * adapter a details response; the adapter takes the device record from it and fills a second
 * response as a snapshot through CopyData. bindView and the adapter's reloadData pass the same
 * device and response objects to each holder, which shows them in LoadData. Tapping a row opens a
 * list dialog or a SettingView_Input dialog, and confirming writes the choice into the row's text
 * and into those shared objects. Callers read the edited state through getDIDR_New and compare it
 * with the snapshot through getDIDR_Changed.
 */
package com.garrotia.zcpf.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;
import com.garrotia.zcpf.Activity.MainActivity;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforDetailsResponse;
import com.garrotia.zcpf.DataModel.DeviceParam;
import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.Fragment.Fragment_DeviceList_Table;
import com.garrotia.zcpf.R;
import com.garrotia.zcpf.Utils.Utils;
import com.garrotia.zcpf.View.SettingView_Input;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Stack adapter for the device detail cards. Each item is an Integer, and its position alone picks
 * the card kind. A snapshot of the loaded details is kept so that edits can be reported as a
 * difference. The Integer itself is a colour resource id, used to tint the card title.
 */
public class Adapter_DeviceInfor extends StackAdapter<Integer> {
    /**
     * Work-parameter card. It shows the DeviceParam values of the bound response in groups: work
     * mode, the three mode sections, transport settings, and defense and network settings. Only
     * the section for the current work mode is visible, and the MQTT rows are visible only for
     * protocol code 1. SetControlVisible enforces this after each load and after a mode or
     * protocol change. Every edit is written through m_DIDRItem.getParams(), and m_DIDRItem is the
     * same response object the adapter holds and returns from getDIDR_New.
     */
    public static class CardViewHolder_Work extends CardStackView.ViewHolder implements View.OnClickListener {

        View RootView;
        private Context m_Context;

        /**
         * Language setting handed to every SettingView_Input this holder creates. It is built once
         * with argument 0 and is not changed anywhere in this holder.
         */
        private LanguageItem m_LanguageItem = new LanguageItem(0);
        /**
         * Device record of the bound item. It is a reference passed in by onBind or reloadData,
         * not a copy. It stays null until one of those runs, which is why LoadData checks it
         * first.
         */
        DeviceInfor m_DeviceInfor;
        /**
         * Details response of the bound item, shared with the adapter by reference. Every edit on
         * this card ends up in its params, so the adapter's getDIDR_New reflects it.
         */
        DeviceInforDetailsResponse m_DIDRItem;

        /**
         * Input dialog most recently built by Handle_ShowDialog_Input. The OK and Cancel callbacks
         * dismiss whatever this field holds when the button is pressed. The field is assigned
         * before the dialog is shown, so the callbacks always find a dialog to close.
         */
        private AlertDialog m_Dialog_Input;

        /**
         * Title bar, tinted in onBind, and the card body, which onItemExpand hides while the card
         * is collapsed.
         */
        FrameLayout MyCard_Title;
        FrameLayout MyCard_Content;
        TextView MyLabel_Title;

        /**
         * Row captions. Their trimmed text becomes the title of a list dialog or the data name
         * shown in the input dialog, so renaming a caption in the layout also renames those
         * dialogs.
         */
        TextView Label_APN;
        TextView Label_ActAlarmAngle_AbsoluteMode;
        TextView Label_ActAlarmAngle_MixedMode;
        TextView Label_ActAlarmAngle_RelativeMode;
        TextView Label_ActTime_MixedMode;
        TextView Label_ActTime_RelativeMode;
        TextView Label_AlarmDelayTime_AbsoluteMode;
        TextView Label_BackupDomainPort;
        TextView Label_BackupIpPort;
        TextView Label_BackupIpPortEnable;
        TextView Label_CollectionInterval_AbsoluteMode;
        TextView Label_CollectionInterval_MixedMode;
        TextView Label_DNS;
        TextView Label_DefenseEnabled;
        TextView Label_DomainPort;
        TextView Label_HeartbeatInterval_AbsoluteMode;
        TextView Label_HeartbeatInterval_MixedMode;
        TextView Label_HeartbeatInterval_RelativeMode;
        TextView Label_InactAlarmAngle_MixedMode;
        TextView Label_InactAlarmAngle_RelativeMode;
        TextView Label_InactTime_MixedMode;
        TextView Label_InactTime_RelativeMode;
        TextView Label_IpPort;
        TextView Label_MQTTClientId;
        TextView Label_MQTTPassword;
        TextView Label_MQTTPubTopic;
        TextView Label_MQTTSubTopic;
        TextView Label_MQTTUsername;
        TextView Label_ProtocolPattern;
        TextView Label_ReSendInterval_AbsoluteMode;
        TextView Label_ReSendInterval_MixedMode;
        TextView Label_ReSendInterval_RelativeMode;
        TextView Label_VibrationActAlarmAngle_MixedMode;
        TextView Label_WaitDeliveryTime;
        TextView Label_WorkPattern;
        TextView Label_ZeroPattern_AbsoluteMode;
        TextView Label_ZeroPattern_MixedMode;
        TextView Label_ZeroX_AbsoluteMode;
        TextView Label_ZeroY_AbsoluteMode;
        TextView Label_ZeroZ_AbsoluteMode;

        /**
         * Dividers under the rows. Every divider that SetControlVisible touches gets exactly the
         * same visibility as its row, so a hidden row never leaves a stray line behind.
         */
        View MyDivider_APN;
        View MyDivider_ActAlarmAngle_AbsoluteMode;
        View MyDivider_ActAlarmAngle_MixedMode;
        View MyDivider_ActAlarmAngle_RelativeMode;
        View MyDivider_ActTime_MixedMode;
        View MyDivider_ActTime_RelativeMode;
        View MyDivider_AlarmDelayTime_AbsoluteMode;
        View MyDivider_BackupDomainPort;
        View MyDivider_BackupIpPort;
        View MyDivider_BackupIpPortEnable;
        View MyDivider_CollectionInterval_AbsoluteMode;
        View MyDivider_CollectionInterval_MixedMode;
        View MyDivider_DNS;
        View MyDivider_DefenseEnabled;
        View MyDivider_DomainPort;
        View MyDivider_HeartbeatInterval_AbsoluteMode;
        View MyDivider_HeartbeatInterval_MixedMode;
        View MyDivider_HeartbeatInterval_RelativeMode;
        View MyDivider_InactAlarmAngle_MixedMode;
        View MyDivider_InactAlarmAngle_RelativeMode;
        View MyDivider_InactTime_MixedMode;
        View MyDivider_InactTime_RelativeMode;
        View MyDivider_IpPort;
        View MyDivider_MQTTClientId;
        View MyDivider_MQTTPassword;
        View MyDivider_MQTTPubTopic;
        View MyDivider_MQTTSubTopic;
        View MyDivider_MQTTUsername;
        View MyDivider_ProtocolPattern;
        View MyDivider_ReSendInterval_AbsoluteMode;
        View MyDivider_ReSendInterval_MixedMode;
        View MyDivider_ReSendInterval_RelativeMode;
        View MyDivider_VibrationActAlarmAngle_MixedMode;
        View MyDivider_WaitDeliveryTime;
        View MyDivider_WorkPattern;
        View MyDivider_ZeroPattern_AbsoluteMode;
        View MyDivider_ZeroPattern_MixedMode;
        View MyDivider_ZeroX_AbsoluteMode;
        View MyDivider_ZeroY_AbsoluteMode;
        View MyDivider_ZeroZ_AbsoluteMode;

        /**
         * Tappable rows. Each has its own layout id, and onClick and Handle_ShowDialog_Input
         * compare against that id to decide which field to edit.
         */
        LinearLayout MyLLayout_APN;
        LinearLayout MyLLayout_ActAlarmAngle_AbsoluteMode;
        LinearLayout MyLLayout_ActAlarmAngle_MixedMode;
        LinearLayout MyLLayout_ActAlarmAngle_RelativeMode;
        LinearLayout MyLLayout_ActTime_MixedMode;
        LinearLayout MyLLayout_ActTime_RelativeMode;
        LinearLayout MyLLayout_AlarmDelayTime_AbsoluteMode;
        LinearLayout MyLLayout_BackupDomainPort;
        LinearLayout MyLLayout_BackupIpPort;
        LinearLayout MyLLayout_BackupIpPortEnable;
        LinearLayout MyLLayout_CollectionInterval_AbsoluteMode;
        LinearLayout MyLLayout_CollectionInterval_MixedMode;
        LinearLayout MyLLayout_DNS;
        LinearLayout MyLLayout_DefenseEnabled;
        LinearLayout MyLLayout_DomainPort;
        LinearLayout MyLLayout_HeartbeatInterval_AbsoluteMode;
        LinearLayout MyLLayout_HeartbeatInterval_MixedMode;
        LinearLayout MyLLayout_HeartbeatInterval_RelativeMode;
        LinearLayout MyLLayout_InactAlarmAngle_MixedMode;
        LinearLayout MyLLayout_InactAlarmAngle_RelativeMode;
        LinearLayout MyLLayout_InactTime_MixedMode;
        LinearLayout MyLLayout_InactTime_RelativeMode;
        LinearLayout MyLLayout_IpPort;
        LinearLayout MyLLayout_MQTTClientId;
        LinearLayout MyLLayout_MQTTPassword;
        LinearLayout MyLLayout_MQTTPubTopic;
        LinearLayout MyLLayout_MQTTSubTopic;
        LinearLayout MyLLayout_MQTTUsername;
        LinearLayout MyLLayout_ProtocolPattern;
        LinearLayout MyLLayout_ReSendInterval_AbsoluteMode;
        LinearLayout MyLLayout_ReSendInterval_MixedMode;
        LinearLayout MyLLayout_ReSendInterval_RelativeMode;
        LinearLayout MyLLayout_VibrationActAlarmAngle_MixedMode;
        LinearLayout MyLLayout_WaitDeliveryTime;
        LinearLayout MyLLayout_WorkPattern;
        LinearLayout MyLLayout_ZeroPattern_AbsoluteMode;
        LinearLayout MyLLayout_ZeroPattern_MixedMode;
        LinearLayout MyLLayout_ZeroX_AbsoluteMode;
        LinearLayout MyLLayout_ZeroY_AbsoluteMode;
        LinearLayout MyLLayout_ZeroZ_AbsoluteMode;

        /**
         * Value views. LoadData fills them from DeviceParam, and a confirmed edit replaces their
         * text. Handle_ShowDialog_Input reads them back, trimmed, as the starting value of the
         * input dialog.
         */
        TextView TxtAPN;
        TextView TxtActAlarmAngle_AbsoluteMode;
        TextView TxtActAlarmAngle_MixedMode;
        TextView TxtActAlarmAngle_RelativeMode;
        TextView TxtActTime_MixedMode;
        TextView TxtActTime_RelativeMode;
        TextView TxtAlarmDelayTime_AbsoluteMode;
        TextView TxtBackupDomainPort;
        TextView TxtBackupIpPort;
        TextView TxtBackupIpPortEnable;
        TextView TxtCollectionInterval_AbsoluteMode;
        TextView TxtCollectionInterval_MixedMode;
        TextView TxtDNS;
        TextView TxtDefenseEnabled;
        TextView TxtDomainPort;
        TextView TxtHeartbeatInterval_AbsoluteMode;
        TextView TxtHeartbeatInterval_MixedMode;
        TextView TxtHeartbeatInterval_RelativeMode;
        TextView TxtInactAlarmAngle_MixedMode;
        TextView TxtInactAlarmAngle_RelativeMode;
        TextView TxtInactTime_MixedMode;
        TextView TxtInactTime_RelativeMode;
        TextView TxtIpPort;
        TextView TxtMQTTClientId;
        TextView TxtMQTTPassword;
        TextView TxtMQTTPubTopic;
        TextView TxtMQTTSubTopic;
        TextView TxtMQTTUsername;
        TextView TxtProtocolPattern;
        TextView TxtReSendInterval_AbsoluteMode;
        TextView TxtReSendInterval_MixedMode;
        TextView TxtReSendInterval_RelativeMode;
        TextView TxtVibrationActAlarmAngle_MixedMode;
        TextView TxtWaitDeliveryTime;
        TextView TxtWorkPattern;
        TextView TxtZeroPattern_AbsoluteMode;
        TextView TxtZeroPattern_MixedMode;
        TextView TxtZeroX_AbsoluteMode;
        TextView TxtZeroY_AbsoluteMode;
        TextView TxtZeroZ_AbsoluteMode;

        /**
         * Views must be bound before listeners are set. InitEvent calls setOnClickListener on the
         * row fields, and those fields are null until InitView has found them.
         */
        public CardViewHolder_Work(View view, Context context) {
            super(view);
            m_Context = context;
            InitView(view);
            InitEvent();
            System.out.println("CardViewHolder_Work Constructor~!");
        }

        // Binds all views of the card by their resource ids
        private void InitView(View view)
        {
            // RootView and view are the same object. Some groups below are looked up through one
            // and some through the other, with identical results.
            RootView = view;

            MyCard_Title = RootView.findViewById(R.id.MyCard_Title);
            MyLabel_Title = RootView.findViewById(R.id.MyLabel_Title);

            MyCard_Content = RootView.findViewById(R.id.MyCard_Content);

            // findViewById returns null for an id that is missing from the inflated layout, and
            // InitEvent would then throw on that row. Every row id here must therefore exist in
            // the work card layout.
            MyLLayout_WorkPattern = RootView.findViewById(R.id.MyLLayout_WorkPattern);
            MyLLayout_ZeroX_AbsoluteMode = RootView.findViewById(R.id.MyLLayout_ZeroX_AbsoluteMode);
            MyLLayout_ZeroY_AbsoluteMode = RootView.findViewById(R.id.MyLLayout_ZeroY_AbsoluteMode);
            MyLLayout_ZeroZ_AbsoluteMode = RootView.findViewById(R.id.MyLLayout_ZeroZ_AbsoluteMode);
            MyLLayout_ActAlarmAngle_AbsoluteMode = RootView.findViewById(R.id.MyLLayout_ActAlarmAngle_AbsoluteMode);
            MyLLayout_AlarmDelayTime_AbsoluteMode = RootView.findViewById(R.id.MyLLayout_AlarmDelayTime_AbsoluteMode);
            MyLLayout_HeartbeatInterval_AbsoluteMode = RootView.findViewById(R.id.MyLLayout_HeartbeatInterval_AbsoluteMode);
            MyLLayout_CollectionInterval_AbsoluteMode = RootView.findViewById(R.id.MyLLayout_CollectionInterval_AbsoluteMode);
            MyLLayout_ReSendInterval_AbsoluteMode = RootView.findViewById(R.id.MyLLayout_ReSendInterval_AbsoluteMode);
            MyLLayout_ZeroPattern_AbsoluteMode = RootView.findViewById(R.id.MyLLayout_ZeroPattern_AbsoluteMode);
            MyLLayout_HeartbeatInterval_RelativeMode = RootView.findViewById(R.id.MyLLayout_HeartbeatInterval_RelativeMode);
            MyLLayout_ReSendInterval_RelativeMode = RootView.findViewById(R.id.MyLLayout_ReSendInterval_RelativeMode);
            MyLLayout_ActAlarmAngle_RelativeMode = RootView.findViewById(R.id.MyLLayout_ActAlarmAngle_RelativeMode);
            MyLLayout_ActTime_RelativeMode = RootView.findViewById(R.id.MyLLayout_ActTime_RelativeMode);
            MyLLayout_InactAlarmAngle_RelativeMode = RootView.findViewById(R.id.MyLLayout_InactAlarmAngle_RelativeMode);
            MyLLayout_InactTime_RelativeMode = RootView.findViewById(R.id.MyLLayout_InactTime_RelativeMode);
            MyLLayout_ActAlarmAngle_MixedMode = RootView.findViewById(R.id.MyLLayout_ActAlarmAngle_MixedMode);
            MyLLayout_VibrationActAlarmAngle_MixedMode = RootView.findViewById(R.id.MyLLayout_VibrationActAlarmAngle_MixedMode);
            MyLLayout_ActTime_MixedMode = RootView.findViewById(R.id.MyLLayout_ActTime_MixedMode);
            MyLLayout_InactAlarmAngle_MixedMode = RootView.findViewById(R.id.MyLLayout_InactAlarmAngle_MixedMode);
            MyLLayout_InactTime_MixedMode = RootView.findViewById(R.id.MyLLayout_InactTime_MixedMode);
            MyLLayout_HeartbeatInterval_MixedMode = RootView.findViewById(R.id.MyLLayout_HeartbeatInterval_MixedMode);
            MyLLayout_CollectionInterval_MixedMode = RootView.findViewById(R.id.MyLLayout_CollectionInterval_MixedMode);
            MyLLayout_ReSendInterval_MixedMode = RootView.findViewById(R.id.MyLLayout_ReSendInterval_MixedMode);
            MyLLayout_ZeroPattern_MixedMode = RootView.findViewById(R.id.MyLLayout_ZeroPattern_MixedMode);
            MyLLayout_ProtocolPattern = RootView.findViewById(R.id.MyLLayout_ProtocolPattern);
            MyLLayout_MQTTClientId = RootView.findViewById(R.id.MyLLayout_MQTTClientId);
            MyLLayout_MQTTUsername = RootView.findViewById(R.id.MyLLayout_MQTTUsername);
            MyLLayout_MQTTPassword = RootView.findViewById(R.id.MyLLayout_MQTTPassword);
            MyLLayout_MQTTPubTopic = RootView.findViewById(R.id.MyLLayout_MQTTPubTopic);
            MyLLayout_MQTTSubTopic = RootView.findViewById(R.id.MyLLayout_MQTTSubTopic);
            MyLLayout_WaitDeliveryTime = RootView.findViewById(R.id.MyLLayout_WaitDeliveryTime);
            MyLLayout_DefenseEnabled = RootView.findViewById(R.id.MyLLayout_DefenseEnabled);
            MyLLayout_IpPort = RootView.findViewById(R.id.MyLLayout_IpPort);
            MyLLayout_DomainPort = RootView.findViewById(R.id.MyLLayout_DomainPort);
            MyLLayout_DNS = RootView.findViewById(R.id.MyLLayout_DNS);
            MyLLayout_APN = RootView.findViewById(R.id.MyLLayout_APN);
            MyLLayout_BackupIpPortEnable = RootView.findViewById(R.id.MyLLayout_BackupIpPortEnable);
            MyLLayout_BackupIpPort = RootView.findViewById(R.id.MyLLayout_BackupIpPort);
            MyLLayout_BackupDomainPort = RootView.findViewById(R.id.MyLLayout_BackupDomainPort);

            // Dividers are only shown or hidden, never clicked, so InitEvent gives them no
            // listener.
            MyDivider_WorkPattern = view.findViewById(R.id.MyDivider_WorkPattern);
            MyDivider_ZeroX_AbsoluteMode = view.findViewById(R.id.MyDivider_ZeroX_AbsoluteMode);
            MyDivider_ZeroY_AbsoluteMode = view.findViewById(R.id.MyDivider_ZeroY_AbsoluteMode);
            MyDivider_ZeroZ_AbsoluteMode = view.findViewById(R.id.MyDivider_ZeroZ_AbsoluteMode);
            MyDivider_ActAlarmAngle_AbsoluteMode = view.findViewById(R.id.MyDivider_ActAlarmAngle_AbsoluteMode);
            MyDivider_AlarmDelayTime_AbsoluteMode = view.findViewById(R.id.MyDivider_AlarmDelayTime_AbsoluteMode);
            MyDivider_HeartbeatInterval_AbsoluteMode = view.findViewById(R.id.MyDivider_HeartbeatInterval_AbsoluteMode);
            MyDivider_CollectionInterval_AbsoluteMode = view.findViewById(R.id.MyDivider_CollectionInterval_AbsoluteMode);
            MyDivider_ReSendInterval_AbsoluteMode = view.findViewById(R.id.MyDivider_ReSendInterval_AbsoluteMode);
            MyDivider_ZeroPattern_AbsoluteMode = view.findViewById(R.id.MyDivider_ZeroPattern_AbsoluteMode);
            MyDivider_HeartbeatInterval_RelativeMode = view.findViewById(R.id.MyDivider_HeartbeatInterval_RelativeMode);
            MyDivider_ReSendInterval_RelativeMode = view.findViewById(R.id.MyDivider_ReSendInterval_RelativeMode);
            MyDivider_ActAlarmAngle_RelativeMode = view.findViewById(R.id.MyDivider_ActAlarmAngle_RelativeMode);
            MyDivider_ActTime_RelativeMode = view.findViewById(R.id.MyDivider_ActTime_RelativeMode);
            MyDivider_InactAlarmAngle_RelativeMode = view.findViewById(R.id.MyDivider_InactAlarmAngle_RelativeMode);
            MyDivider_InactTime_RelativeMode = view.findViewById(R.id.MyDivider_InactTime_RelativeMode);
            MyDivider_ActAlarmAngle_MixedMode = view.findViewById(R.id.MyDivider_ActAlarmAngle_MixedMode);
            MyDivider_VibrationActAlarmAngle_MixedMode = view.findViewById(R.id.MyDivider_VibrationActAlarmAngle_MixedMode);
            MyDivider_ActTime_MixedMode = view.findViewById(R.id.MyDivider_ActTime_MixedMode);
            MyDivider_InactAlarmAngle_MixedMode = view.findViewById(R.id.MyDivider_InactAlarmAngle_MixedMode);
            MyDivider_InactTime_MixedMode = view.findViewById(R.id.MyDivider_InactTime_MixedMode);
            MyDivider_HeartbeatInterval_MixedMode = view.findViewById(R.id.MyDivider_HeartbeatInterval_MixedMode);
            MyDivider_CollectionInterval_MixedMode = view.findViewById(R.id.MyDivider_CollectionInterval_MixedMode);
            MyDivider_ReSendInterval_MixedMode = view.findViewById(R.id.MyDivider_ReSendInterval_MixedMode);
            MyDivider_ZeroPattern_MixedMode = view.findViewById(R.id.MyDivider_ZeroPattern_MixedMode);
            MyDivider_ProtocolPattern = view.findViewById(R.id.MyDivider_ProtocolPattern);
            MyDivider_MQTTClientId = view.findViewById(R.id.MyDivider_MQTTClientId);
            MyDivider_MQTTUsername = view.findViewById(R.id.MyDivider_MQTTUsername);
            MyDivider_MQTTPassword = view.findViewById(R.id.MyDivider_MQTTPassword);
            MyDivider_MQTTPubTopic = view.findViewById(R.id.MyDivider_MQTTPubTopic);
            MyDivider_MQTTSubTopic = view.findViewById(R.id.MyDivider_MQTTSubTopic);
            MyDivider_WaitDeliveryTime = view.findViewById(R.id.MyDivider_WaitDeliveryTime);
            MyDivider_DefenseEnabled = view.findViewById(R.id.MyDivider_DefenseEnabled);
            MyDivider_IpPort = view.findViewById(R.id.MyDivider_IpPort);
            MyDivider_DomainPort = view.findViewById(R.id.MyDivider_DomainPort);
            MyDivider_DNS = view.findViewById(R.id.MyDivider_DNS);
            MyDivider_APN = view.findViewById(R.id.MyDivider_APN);
            MyDivider_BackupIpPortEnable = view.findViewById(R.id.MyDivider_BackupIpPortEnable);
            MyDivider_BackupIpPort = view.findViewById(R.id.MyDivider_BackupIpPort);
            MyDivider_BackupDomainPort = view.findViewById(R.id.MyDivider_BackupDomainPort);

            // Captions are looked up so their text can be read later for dialog titles; they
            // receive no listener.
            Label_WorkPattern = RootView.findViewById(R.id.Label_WorkPattern);
            Label_ZeroX_AbsoluteMode = RootView.findViewById(R.id.Label_ZeroX_AbsoluteMode);
            Label_ZeroY_AbsoluteMode = RootView.findViewById(R.id.Label_ZeroY_AbsoluteMode);
            Label_ZeroZ_AbsoluteMode = RootView.findViewById(R.id.Label_ZeroZ_AbsoluteMode);
            Label_ActAlarmAngle_AbsoluteMode = RootView.findViewById(R.id.Label_ActAlarmAngle_AbsoluteMode);
            Label_AlarmDelayTime_AbsoluteMode = RootView.findViewById(R.id.Label_AlarmDelayTime_AbsoluteMode);
            Label_HeartbeatInterval_AbsoluteMode = RootView.findViewById(R.id.Label_HeartbeatInterval_AbsoluteMode);
            Label_CollectionInterval_AbsoluteMode = RootView.findViewById(R.id.Label_CollectionInterval_AbsoluteMode);
            Label_ReSendInterval_AbsoluteMode = RootView.findViewById(R.id.Label_ReSendInterval_AbsoluteMode);
            Label_ZeroPattern_AbsoluteMode = RootView.findViewById(R.id.Label_ZeroPattern_AbsoluteMode);
            Label_HeartbeatInterval_RelativeMode = RootView.findViewById(R.id.Label_HeartbeatInterval_RelativeMode);
            Label_ReSendInterval_RelativeMode = RootView.findViewById(R.id.Label_ReSendInterval_RelativeMode);
            Label_ActAlarmAngle_RelativeMode = RootView.findViewById(R.id.Label_ActAlarmAngle_RelativeMode);
            Label_ActTime_RelativeMode = RootView.findViewById(R.id.Label_ActTime_RelativeMode);
            Label_InactAlarmAngle_RelativeMode = RootView.findViewById(R.id.Label_InactAlarmAngle_RelativeMode);
            Label_InactTime_RelativeMode = RootView.findViewById(R.id.Label_InactTime_RelativeMode);
            Label_ActAlarmAngle_MixedMode = RootView.findViewById(R.id.Label_ActAlarmAngle_MixedMode);
            Label_VibrationActAlarmAngle_MixedMode = RootView.findViewById(R.id.Label_VibrationActAlarmAngle_MixedMode);
            Label_ActTime_MixedMode = RootView.findViewById(R.id.Label_ActTime_MixedMode);
            Label_InactAlarmAngle_MixedMode = RootView.findViewById(R.id.Label_InactAlarmAngle_MixedMode);
            Label_InactTime_MixedMode = RootView.findViewById(R.id.Label_InactTime_MixedMode);
            Label_HeartbeatInterval_MixedMode = RootView.findViewById(R.id.Label_HeartbeatInterval_MixedMode);
            Label_CollectionInterval_MixedMode = RootView.findViewById(R.id.Label_CollectionInterval_MixedMode);
            Label_ReSendInterval_MixedMode = RootView.findViewById(R.id.Label_ReSendInterval_MixedMode);
            Label_ZeroPattern_MixedMode = RootView.findViewById(R.id.Label_ZeroPattern_MixedMode);
            Label_ProtocolPattern = RootView.findViewById(R.id.Label_ProtocolPattern);
            Label_MQTTClientId = RootView.findViewById(R.id.Label_MQTTClientId);
            Label_MQTTUsername = RootView.findViewById(R.id.Label_MQTTUsername);
            Label_MQTTPassword = RootView.findViewById(R.id.Label_MQTTPassword);
            Label_MQTTPubTopic = RootView.findViewById(R.id.Label_MQTTPubTopic);
            Label_MQTTSubTopic = RootView.findViewById(R.id.Label_MQTTSubTopic);
            Label_WaitDeliveryTime = RootView.findViewById(R.id.Label_WaitDeliveryTime);
            Label_DefenseEnabled = RootView.findViewById(R.id.Label_DefenseEnabled);
            Label_IpPort = RootView.findViewById(R.id.Label_IpPort);
            Label_DomainPort = RootView.findViewById(R.id.Label_DomainPort);
            Label_DNS = RootView.findViewById(R.id.Label_DNS);
            Label_APN = RootView.findViewById(R.id.Label_APN);
            Label_BackupIpPortEnable = RootView.findViewById(R.id.Label_BackupIpPortEnable);
            Label_BackupIpPort = RootView.findViewById(R.id.Label_BackupIpPort);
            Label_BackupDomainPort = RootView.findViewById(R.id.Label_BackupDomainPort);

            TxtWorkPattern = RootView.findViewById(R.id.TxtWorkPattern);
            TxtZeroX_AbsoluteMode = RootView.findViewById(R.id.TxtZeroX_AbsoluteMode);
            TxtZeroY_AbsoluteMode = RootView.findViewById(R.id.TxtZeroY_AbsoluteMode);
            TxtZeroZ_AbsoluteMode = RootView.findViewById(R.id.TxtZeroZ_AbsoluteMode);
            TxtActAlarmAngle_AbsoluteMode = RootView.findViewById(R.id.TxtActAlarmAngle_AbsoluteMode);
            TxtAlarmDelayTime_AbsoluteMode = RootView.findViewById(R.id.TxtAlarmDelayTime_AbsoluteMode);
            TxtHeartbeatInterval_AbsoluteMode = RootView.findViewById(R.id.TxtHeartbeatInterval_AbsoluteMode);
            TxtCollectionInterval_AbsoluteMode = RootView.findViewById(R.id.TxtCollectionInterval_AbsoluteMode);
            TxtReSendInterval_AbsoluteMode = RootView.findViewById(R.id.TxtReSendInterval_AbsoluteMode);
            TxtZeroPattern_AbsoluteMode = RootView.findViewById(R.id.TxtZeroPattern_AbsoluteMode);
            TxtHeartbeatInterval_RelativeMode = RootView.findViewById(R.id.TxtHeartbeatInterval_RelativeMode);
            TxtReSendInterval_RelativeMode = RootView.findViewById(R.id.TxtReSendInterval_RelativeMode);
            TxtActAlarmAngle_RelativeMode = RootView.findViewById(R.id.TxtActAlarmAngle_RelativeMode);
            TxtActTime_RelativeMode = RootView.findViewById(R.id.TxtActTime_RelativeMode);
            TxtInactAlarmAngle_RelativeMode = RootView.findViewById(R.id.TxtInactAlarmAngle_RelativeMode);
            TxtInactTime_RelativeMode = RootView.findViewById(R.id.TxtInactTime_RelativeMode);
            TxtActAlarmAngle_MixedMode = RootView.findViewById(R.id.TxtActAlarmAngle_MixedMode);
            TxtVibrationActAlarmAngle_MixedMode = RootView.findViewById(R.id.TxtVibrationActAlarmAngle_MixedMode);
            TxtActTime_MixedMode = RootView.findViewById(R.id.TxtActTime_MixedMode);
            TxtInactAlarmAngle_MixedMode = RootView.findViewById(R.id.TxtInactAlarmAngle_MixedMode);
            TxtInactTime_MixedMode = RootView.findViewById(R.id.TxtInactTime_MixedMode);
            TxtHeartbeatInterval_MixedMode = RootView.findViewById(R.id.TxtHeartbeatInterval_MixedMode);
            TxtCollectionInterval_MixedMode = RootView.findViewById(R.id.TxtCollectionInterval_MixedMode);
            TxtReSendInterval_MixedMode = RootView.findViewById(R.id.TxtReSendInterval_MixedMode);
            TxtZeroPattern_MixedMode = RootView.findViewById(R.id.TxtZeroPattern_MixedMode);
            TxtProtocolPattern = RootView.findViewById(R.id.TxtProtocolPattern);
            TxtMQTTClientId = RootView.findViewById(R.id.TxtMQTTClientId);
            TxtMQTTUsername = RootView.findViewById(R.id.TxtMQTTUsername);
            TxtMQTTPassword = RootView.findViewById(R.id.TxtMQTTPassword);
            TxtMQTTPubTopic = RootView.findViewById(R.id.TxtMQTTPubTopic);
            TxtMQTTSubTopic = RootView.findViewById(R.id.TxtMQTTSubTopic);
            TxtWaitDeliveryTime = RootView.findViewById(R.id.TxtWaitDeliveryTime);
            TxtDefenseEnabled = RootView.findViewById(R.id.TxtDefenseEnabled);
            TxtIpPort = RootView.findViewById(R.id.TxtIpPort);
            TxtDomainPort = RootView.findViewById(R.id.TxtDomainPort);
            TxtDNS = RootView.findViewById(R.id.TxtDNS);
            TxtAPN = RootView.findViewById(R.id.TxtAPN);
            TxtBackupIpPortEnable = RootView.findViewById(R.id.TxtBackupIpPortEnable);
            TxtBackupIpPort = RootView.findViewById(R.id.TxtBackupIpPort);
            TxtBackupDomainPort = RootView.findViewById(R.id.TxtBackupDomainPort);

        }

        /**
         * Registers this holder as the single click listener for every row of the card. All taps
         * therefore go through onClick, which tells them apart by view id.
         */
        private void InitEvent(){
            // The work-mode row opens a list of modes instead of the text input that most rows
            // use.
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

        /**
         * The colour id is resolved through ContextCompat before tinting. SRC_IN keeps the shape
         * of the title background and replaces its colour. The shared references are stored before
         * LoadData, so the load reads the new item and not one bound earlier.
         */
        public void onBind(Integer integer, int pos, String s, DeviceInfor deviceInfor, DeviceInforDetailsResponse rsp) {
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
         * Same as onBind without the title styling. The adapter calls this on existing holders
         * after a new response arrives, so the title colour and text stay as first bound.
         */
        public void reloadData(DeviceInfor deviceInfor, DeviceInforDetailsResponse rsp){
            // 数据赋值
            m_DeviceInfor = deviceInfor;
            m_DIDRItem = rsp;
            // 加载数据
            LoadData();
            System.out.println("CardViewHolder_Work reloadData~!");
        }

        /**
         * Copies each non-null DeviceParam value into its value view, then applies row visibility.
         * A null value leaves whatever text the view already had.
         */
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
            // Angles are shown with exactly three decimals: 1.5 becomes "1.500", 0.06 becomes
            // "0.060" and 12.34567 becomes "12.346". Whole-number fields use String.valueOf
            // instead.
            DecimalFormat MyDecimalFormat_Double = new DecimalFormat("0.000");
            // =============================================
            DeviceParam dp = m_DIDRItem.getParams();
            // 工作模式
            if(dp.getWorkPattern() != null){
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
                // Whole-number fields are shown exactly as stored, with no unit or grouping. For
                // example, 300 becomes "300".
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
            // Only code 1 shows the relative-zero text. Code 0 and every other non-null code show
            // the absolute-zero text. This matches the chooser, where position 0 is absolute and
            // position 1 is relative.
            if(dp.getZeroPatternAbsoluteMode() != null){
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
                if(dp.getProtocolPattern() == 1){
                    TxtProtocolPattern.setText(ProtocolPatternStr_MQTT);
                }else{
                    TxtProtocolPattern.setText(ProtocolPatternStr_CTIoT);
                }
            }
            // Text parameters are copied as they are, with no formatting or trimming.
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
            // Uses the same 1-versus-anything-else rule as defense, with the texts for the backup
            // address switch.
            if(dp.getBackupIpPortEnable() != null){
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

        /**
         * Reads the current type, work mode and protocol from the shared objects. It runs at the
         * end of LoadData and again after a work-mode or protocol pick, because those two values
         * decide which rows exist.
         */
        private void SetControlVisible(){

            this.SetControlVisible(
                    m_DeviceInfor.getType(),
                    m_DIDRItem.getParams().getWorkPattern(),
                    m_DIDRItem.getParams().getProtocolPattern()
            );
        }

        /**
         * Sets visibility in three passes: work mode first, then protocol, then device-type
         * exceptions. The order matters because the last pass hides rows that the first pass may
         * just have made visible.
         */
        private void SetControlVisible(String _DeviceType,Integer _workPattern,Integer _protocolPattern){
            //0==绝对量模式
            //1==相对量模式
            //2==混合模式

            //工作模式

            if (_workPattern==null){
                // With no work mode yet, the absolute-mode rows are shown and all others hidden.
                // This is the same result the else branch gives for code 0.
                this.MyLLayout_ZeroX_AbsoluteMode.setVisibility(View.VISIBLE);
                this.MyLLayout_ZeroY_AbsoluteMode.setVisibility(View.VISIBLE);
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
                // Each row is visible only for its own mode code. For code 1, the six relative
                // rows and their dividers show, and every absolute and mixed row is gone. A code
                // outside 0 to 2 hides all three sections.
                this.MyLLayout_ZeroX_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                this.MyLLayout_ZeroY_AbsoluteMode.setVisibility(_workPattern == 0 ? View.VISIBLE : View.GONE);
                // The Z zero-angle row is hidden for every mode, although LoadData still fills its
                // value view.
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
                // Dividers repeat their rows' conditions one for one. A changed row condition
                // needs the same change on its divider.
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
                // Without a protocol code the five MQTT rows and dividers are hidden, which is the
                // same result as any code other than 1.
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
                // Code 1 shows the five MQTT rows and dividers. Code 0, which is stored when the
                // first chooser item is picked, hides them all.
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


            // Device-type exceptions. A null type hides the first-alarm delay row. A listed type
            // hides its rows on top of whatever the mode pass decided.
            if (_DeviceType==null){
                this.MyLLayout_AlarmDelayTime_AbsoluteMode.setVisibility(View.GONE);
                this.MyDivider_AlarmDelayTime_AbsoluteMode.setVisibility(View.GONE);
            }
            else {
                // The type is compared with every underscore replaced by a hyphen, so a type
                // stored with underscores still matches the hyphenated constants.
                String TempDeviceType = _DeviceType.replace("_","-");
                if (TempDeviceType.equals(DeviceTypeStr_ZCT330Ex_SWP_N_YK)) {//ZCT330Ex-SWP-N-YK：首次倾斜报警延时不显示
                    this.MyLLayout_AlarmDelayTime_AbsoluteMode.setVisibility(View.GONE);
                    this.MyDivider_AlarmDelayTime_AbsoluteMode.setVisibility(View.GONE);
                }
                else if (TempDeviceType.equals(DeviceTypeStr_ZCT330Mx_SWP_N_YK)) {//ZCT330Mx-SWP-N-YK：采集时间间隔、重传时间间隔、等待下发时间不显示
                    // Only the absolute-mode copies of these intervals are hidden. This fits the
                    // work-mode chooser, which offers this type the absolute mode alone.
                    this.MyLLayout_CollectionInterval_AbsoluteMode.setVisibility(View.GONE);
                    this.MyLLayout_ReSendInterval_AbsoluteMode.setVisibility(View.GONE);
                    this.MyLLayout_WaitDeliveryTime.setVisibility(View.GONE);
                    this.MyDivider_CollectionInterval_AbsoluteMode.setVisibility(View.GONE);
                    this.MyDivider_ReSendInterval_AbsoluteMode.setVisibility(View.GONE);
                    this.MyDivider_WaitDeliveryTime.setVisibility(View.GONE);
                }
            }
        }

        // ********************************************************************************************************
        private void OnMyLLayout_WorkPattern() {
            // Needs a bound device whose type is not null. The type is normalised the same way as
            // in SetControlVisible before it is compared.
            String TempDeviceType = m_DeviceInfor.getType().replace("_", "-");
            String[] TempArrayStr;

            // This device type only supports the absolute mode
            ArrayList<String> TempList = new ArrayList<>();
            // Items are added in code order 0, 1, 2, so the picked position can be stored directly
            // as the work-mode code. For the restricted type the list holds only position 0.
            TempList.add(WorkPatternStr_AbsoluteMode);
            if (!TempDeviceType.equals(DeviceTypeStr_ZCT330Mx_SWP_N_YK)) {
                TempList.add(WorkPatternStr_RelativeMode);
                TempList.add(WorkPatternStr_MixedMode);
            }
            // The list becomes an array because the dialog takes one, and the pick handler indexes
            // it by position.
            TempArrayStr = TempList.toArray(new String[TempList.size()]);

            // This final local is the array the anonymous listener reads back when an item is
            // picked.
            final String[] finalTempArrayStr = TempArrayStr;
            // The list dialog is titled with the row caption and shown at three quarters of the
            // screen width. It uses the app-wide show and dismiss animations and has no per-item
            // layout animation.
            final NormalListDialog dialog = new NormalListDialog(m_Context, finalTempArrayStr);
            dialog.title(Label_WorkPattern.getText().toString())
                    .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                    .layoutAnimation(null)
                    .widthScale(0.75F)
                    .showAnim(MainActivity.m_BasIn)
                    .dismissAnim(MainActivity.m_BasOut)
                    .show();
            // On a pick, the text, the stored code and the row visibility are updated together,
            // then the dialog closes. Picking the relative mode, position 1, sets work mode 1 and
            // immediately swaps the visible section.
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TxtWorkPattern.setText(finalTempArrayStr[position]);
                    m_DIDRItem.getParams().setWorkPattern(position);

                    // Without this call, the old mode's rows would stay on screen until the next
                    // full LoadData.
                    SetControlVisible();
                    dialog.dismiss();
                }
            });
        }

        // ********************************************************************************************************
        private void OnMyLLayout_ZeroX_AbsoluteMode() {
            // These row handlers only pass their row id. Handle_ShowDialog_Input looks up the
            // caption, current value and input limits for that id.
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
        /**
         * Zero-point choice for absolute mode. The picked position is stored as the code: 0 for
         * absolute, 1 for relative. LoadData tests that code for 1.
         */
        private void OnMyLLayout_ZeroPattern_AbsoluteMode() {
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
                    TxtZeroPattern_AbsoluteMode.setText(TempArrayStr[position]);
                    // Row visibility does not depend on the zero-point code, so no
                    // SetControlVisible call follows here.
                    m_DIDRItem.getParams().setZeroPatternAbsoluteMode(position);
                    dialog.dismiss();
                }
            });
        }

        // ********************************************************************************************************
        private void OnMyLLayout_HeartbeatInterval_RelativeMode() {
            // Relative-mode rows delegate the same way as the absolute ones, and their limits are
            // chosen by id.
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
            // Mixed-mode rows, delegated the same way.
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
        /**
         * Same as the absolute-mode zero-point chooser, except the code is stored in the
         * mixed-mode field.
         */
        private void OnMyLLayout_ZeroPattern_MixedMode() {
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
            // The other protocol is item 0 and MQTT is item 1, so the stored position matches
            // LoadData's test for 1.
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
                    // Picking MQTT stores 1, and the visibility pass then reveals the five MQTT
                    // rows. Picking item 0 hides them again.
                    m_DIDRItem.getParams().setProtocolPattern(position);
                    SetControlVisible(); // 设置相关的按钮可见性
                    dialog.dismiss();
                }
            });
        }

        // ********************************************************************************************************
        private void OnMyLLayout_MQTTClientId() {
            // MQTT text fields, each edited as length-limited text through the common input
            // dialog.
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
        /**
         * Edited as a whole number between 0 and 3600 through the common dialog.
         */
        private void OnMyLLayout_WaitDeliveryTime() {
            Handle_ShowDialog_Input(R.id.MyLLayout_WaitDeliveryTime);
        }
        /**
         * Disable is item 0 and enable is item 1, matching LoadData's reading of 1 as enabled.
         */
        private void OnMyLLayout_DefenseEnabled() {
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
            // Network address fields, edited as length-limited text through the common dialog.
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
        /**
         * Backup address switch. Position 0 stores off and position 1 stores on; LoadData reads 1
         * as on.
         */
        private void OnMyLLayout_BackupIpPortEnable() {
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
        /**
         * Backup address fields, with the same text limits as their primary counterparts.
         */
        private void OnMyLLayout_BackupIpPort() {
            Handle_ShowDialog_Input(R.id.MyLLayout_BackupIpPort);
        }
        private void OnMyLLayout_BackupDomainPort() {
            Handle_ShowDialog_Input(R.id.MyLLayout_BackupDomainPort);
        }

        /**
         * Shared by every text and number row of this card. It first chooses the caption, current
         * text, input type and limits by row id. It then builds the input view, wires OK to write
         * the value back for the same id, and shows the view inside an alert dialog.
         */
        private void Handle_ShowDialog_Input(int resID) {
            // Label, current value and input limits of the tapped row
            String DataName = "";
            String DataString = "";
            // Defaults for any id without its own branch. MinLength and MaxLength serve as the
            // integer range for InputType_Int_InRange. LimitLength is the maximum text length for
            // the string types.
            int InputType = SettingView_Input.InputType_Int;
            int MinLength = 80;
            int MaxLength = 20000;
            int LimitLength = 80;
            float MinFValue = -30.0F;
            float MaxFValue = 50.0F;

            // Zero angles are floats, passed to the view with the bounds -30 and 30 through
            // MinFValue and MaxFValue.
            if (resID == R.id.MyLLayout_ZeroX_AbsoluteMode) {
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
                MinFValue = 0.06f;
                MaxFValue = 30.0f;

            } else if (resID == R.id.MyLLayout_AlarmDelayTime_AbsoluteMode) {
                DataName = Label_AlarmDelayTime_AbsoluteMode.getText().toString().trim();
                DataString = TxtAlarmDelayTime_AbsoluteMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;
                MinLength = 3;
                MaxLength = 255;

            } else if (resID == R.id.MyLLayout_HeartbeatInterval_AbsoluteMode) {
                DataName = Label_HeartbeatInterval_AbsoluteMode.getText().toString().trim();
                DataString = TxtHeartbeatInterval_AbsoluteMode.getText().toString().trim();
                InputType = SettingView_Input.InputType_Int_InRange;
                LimitLength = 32;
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

            // A new input view is built for every tap, so nothing typed in an earlier dialog
            // carries over.
            SettingView_Input mSettingView_InputIB = new SettingView_Input(m_Context);
            mSettingView_InputIB.SetLanguageItem(m_LanguageItem);
            mSettingView_InputIB.SetDataName(DataName);
            mSettingView_InputIB.SetDataString(DataString);
            mSettingView_InputIB.SetInputType(InputType);
            // Only the limits that belong to the chosen type reach the view. String types get
            // LimitLength, integer ranges get MinLength and MaxLength, float ranges get MinFValue
            // and MaxFValue, and the plain integer default gets none.
            if (InputType == SettingView_Input.InputType_String_WithLength) {
                mSettingView_InputIB.SetStrLength_Max(LimitLength);
            } else if (InputType == SettingView_Input.InputType_String_Null_WithLength) {
                mSettingView_InputIB.SetStrLength_Max(LimitLength);
            } else if (InputType == SettingView_Input.InputType_Int_InRange) {
                mSettingView_InputIB.SetRange_Int(MinLength, MaxLength);
            } else if (InputType == SettingView_Input.InputType_Float_InRange) {
                mSettingView_InputIB.SetRange_Float(MinFValue, MaxFValue);
            }
            // Requests the keyboard for the input view right away, before the dialog is shown.
            mSettingView_InputIB.ShowKeyboard();
            // The callback captures resID, so OK writes back to the field whose caption and value
            // were loaded above.
            mSettingView_InputIB.setOnListener_SettingView_Input(new SettingView_Input.OnListener_SettingView_Input() {
                @Override
                public void onBtnClick_BtnOK(String Edit_Str) {
                    // Each branch writes the confirmed text to the value view and the parsed value
                    // into DeviceParam. Entering "1.5" for an angle shows "1.5" until the next
                    // LoadData formats it as "1.500", while the parameter holds 1.5 at once.
                    if (resID == R.id.MyLLayout_ZeroX_AbsoluteMode) {
                        TxtZeroX_AbsoluteMode.setText(Edit_Str);
                        // Float.parseFloat and Integer.parseInt throw NumberFormatException on
                        // text that is not a number, so numeric rows need parsable text by the
                        // time OK reaches here.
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
                        // Integer rows are parsed with Integer.parseInt, so a value with a decimal
                        // point would throw here as well.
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
                        // Text parameters are stored exactly as the view returned them, with no
                        // trimming.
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
                    // The dialog closes only after both the value view and the parameter are
                    // updated.
                    m_Dialog_Input.dismiss();
                }

                @Override
                public void onBtnClick_BtnCancel() {
                    // Cancel changes neither the displayed text nor the parameter.
                    m_Dialog_Input.dismiss();
                }
            });
            // The input view is the whole content of a plain alert dialog; the builder adds no
            // buttons of its own.
            AlertDialog.Builder Dialog_input_builder = new AlertDialog.Builder(m_Context);
            Dialog_input_builder.setView(mSettingView_InputIB);
            m_Dialog_Input = Dialog_input_builder.create();
            // A tap outside the dialog does not close it.
            m_Dialog_Input.setCanceledOnTouchOutside(false);
            m_Dialog_Input.show();
            // The width is four fifths of the screen, with the integer division done first. A
            // 1080-pixel screen gives 1080 / 5 = 216, then 216 × 4 = 864. A 1083-pixel screen
            // gives the same 864. The height follows the content.
            m_Dialog_Input.getWindow().setLayout((Utils.getScreenWidth(m_Context) / 5) * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A transparent window background leaves only the input view's own drawing visible.
            m_Dialog_Input.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        /**
         * The card stack passes the expanded state. Only the body is toggled; the title bar stays
         * visible either way.
         */
        @Override
        public void onItemExpand(boolean b) {
            // 目标界面折叠时 MyCard_Content 隐藏，展开时显示
            MyCard_Content.setVisibility(b ? View.VISIBLE : View.GONE);
            System.out.println("CardViewHolder_Work onItemExpand~!");
        }

        /**
         * Dispatches by the id of the tapped row. An id that is not listed does nothing.
         */
        @Override
        public void onClick(View view) {
            int m_ResId = view.getId();
            if(m_ResId == R.id.MyLLayout_WorkPattern) {
                OnMyLLayout_WorkPattern();
            }else if(m_ResId == R.id.MyLLayout_ZeroX_AbsoluteMode) {
                OnMyLLayout_ZeroX_AbsoluteMode();
            }else if(m_ResId == R.id.MyLLayout_ZeroY_AbsoluteMode) {
                OnMyLLayout_ZeroY_AbsoluteMode();
            }else if(m_ResId == R.id.MyLLayout_ZeroZ_AbsoluteMode) {
                OnMyLLayout_ZeroZ_AbsoluteMode();
            }else if(m_ResId == R.id.MyLLayout_ActAlarmAngle_AbsoluteMode) {
                OnMyLLayout_ActAlarmAngle_AbsoluteMode();
            }else if(m_ResId == R.id.MyLLayout_AlarmDelayTime_AbsoluteMode) {
                OnMyLLayout_AlarmDelayTime_AbsoluteMode();
            }else if(m_ResId == R.id.MyLLayout_HeartbeatInterval_AbsoluteMode) {
                OnMyLLayout_HeartbeatInterval_AbsoluteMode();
            }else if(m_ResId == R.id.MyLLayout_CollectionInterval_AbsoluteMode) {
                OnMyLLayout_CollectionInterval_AbsoluteMode();
            }else if(m_ResId == R.id.MyLLayout_ReSendInterval_AbsoluteMode) {
                OnMyLLayout_ReSendInterval_AbsoluteMode();
            }else if(m_ResId == R.id.MyLLayout_ZeroPattern_AbsoluteMode) {
                OnMyLLayout_ZeroPattern_AbsoluteMode();
            }else if(m_ResId == R.id.MyLLayout_HeartbeatInterval_RelativeMode) {
                OnMyLLayout_HeartbeatInterval_RelativeMode();
            }else if(m_ResId == R.id.MyLLayout_ReSendInterval_RelativeMode) {
                OnMyLLayout_ReSendInterval_RelativeMode();
            }else if(m_ResId == R.id.MyLLayout_ActAlarmAngle_RelativeMode) {
                OnMyLLayout_ActAlarmAngle_RelativeMode();
            }else if(m_ResId == R.id.MyLLayout_ActTime_RelativeMode) {
                OnMyLLayout_ActTime_RelativeMode();
            }else if(m_ResId == R.id.MyLLayout_InactAlarmAngle_RelativeMode) {
                OnMyLLayout_InactAlarmAngle_RelativeMode();
            }else if(m_ResId == R.id.MyLLayout_InactTime_RelativeMode) {
                OnMyLLayout_InactTime_RelativeMode();
            }else if(m_ResId == R.id.MyLLayout_ActAlarmAngle_MixedMode) {
                OnMyLLayout_ActAlarmAngle_MixedMode();
            }else if(m_ResId == R.id.MyLLayout_VibrationActAlarmAngle_MixedMode) {
                OnMyLLayout_VibrationActAlarmAngle_MixedMode();
            }else if(m_ResId == R.id.MyLLayout_ActTime_MixedMode) {
                OnMyLLayout_ActTime_MixedMode();
            }else if(m_ResId == R.id.MyLLayout_InactAlarmAngle_MixedMode) {
                OnMyLLayout_InactAlarmAngle_MixedMode();
            }else if(m_ResId == R.id.MyLLayout_InactTime_MixedMode) {
                OnMyLLayout_InactTime_MixedMode();
            }else if(m_ResId == R.id.MyLLayout_HeartbeatInterval_MixedMode) {
                OnMyLLayout_HeartbeatInterval_MixedMode();
            }else if(m_ResId == R.id.MyLLayout_CollectionInterval_MixedMode) {
                OnMyLLayout_CollectionInterval_MixedMode();
            }else if(m_ResId == R.id.MyLLayout_ReSendInterval_MixedMode) {
                OnMyLLayout_ReSendInterval_MixedMode();
            }else if(m_ResId == R.id.MyLLayout_ZeroPattern_MixedMode) {
                OnMyLLayout_ZeroPattern_MixedMode();
            }else if(m_ResId == R.id.MyLLayout_ProtocolPattern) {
                OnMyLLayout_ProtocolPattern();
            }else if(m_ResId == R.id.MyLLayout_MQTTClientId) {
                OnMyLLayout_MQTTClientId();
            }else if(m_ResId == R.id.MyLLayout_MQTTUsername) {
                OnMyLLayout_MQTTUsername();
            }else if(m_ResId == R.id.MyLLayout_MQTTPassword) {
                OnMyLLayout_MQTTPassword();
            }else if(m_ResId == R.id.MyLLayout_MQTTPubTopic) {
                OnMyLLayout_MQTTPubTopic();
            }else if(m_ResId == R.id.MyLLayout_MQTTSubTopic) {
                OnMyLLayout_MQTTSubTopic();
            }else if(m_ResId == R.id.MyLLayout_WaitDeliveryTime) {
                OnMyLLayout_WaitDeliveryTime();
            }else if(m_ResId == R.id.MyLLayout_DefenseEnabled) {
                OnMyLLayout_DefenseEnabled();
            }else if(m_ResId == R.id.MyLLayout_IpPort) {
                OnMyLLayout_IpPort();
            }else if(m_ResId == R.id.MyLLayout_DomainPort) {
                OnMyLLayout_DomainPort();
            }else if(m_ResId == R.id.MyLLayout_DNS) {
                OnMyLLayout_DNS();
            }else if(m_ResId == R.id.MyLLayout_APN) {
                OnMyLLayout_APN();
            }else if(m_ResId == R.id.MyLLayout_BackupIpPortEnable) {
                OnMyLLayout_BackupIpPortEnable();
            }else if(m_ResId == R.id.MyLLayout_BackupIpPort) {
                OnMyLLayout_BackupIpPort();
            }else if(m_ResId == R.id.MyLLayout_BackupDomainPort) {
                OnMyLLayout_BackupDomainPort();
            }
        }

    }

    /**
     * Display texts for the two-state and choice rows. Choice dialogs store an item's position as
     * the code, so every array built from these lists the disabling text first and the enabling
     * text second.
     */
    public static String SwitchStr_Enable = "启用";
    public static String SwitchStr_Disable = "关闭";
    public static String DefenseStr_Enable = "布防";
    public static String DefenseStr_Disable = "撤防";
    public static String BackupIpPortEnableStr = "启用";
    public static String BackupIpPortDisableStr = "关闭";
    /**
     * Protocol texts. Code 1 is shown with the MQTT text and every other code with the other text.
     */
    public static String ProtocolPatternStr_MQTT = "MQTT";
    public static String ProtocolPatternStr_CTIoT = "CT-IoT";
    /**
     * Mobile push texts. The system card's chooser lists them as 0 for no push, 1 for alarm, and 2
     * for heartbeat and alarm, and LoadData reads the codes the same way.
     */
    public static String PushTypeStr_Alarm = "报警";
    public static String PushTypeStr_HeartbeatAndAlarm = "心跳和报警";
    public static String PushTypeStr_Disable = "不推送";
    /**
     * Device types that change the work card. One hides the first-alarm delay. The other hides two
     * absolute-mode intervals and the wait time, and is limited to absolute mode. They are
     * compared after underscores in the device type are replaced by hyphens.
     */
    public static String DeviceTypeStr_ZCT330Mx_SWP_N_YK = "ZCT330Mx-SWP-N-YK";
    public static String DeviceTypeStr_ZCT330Ex_SWP_N_YK = "ZCT330Ex-SWP-N-YK";
    /**
     * Work-mode texts. Codes 0, 1 and 2 map to absolute, relative and mixed, in both LoadData and
     * the chooser.
     */
    public static String WorkPatternStr_MixedMode = "混合模式";
    public static String WorkPatternStr_AbsoluteMode = "绝对模式";
    public static String WorkPatternStr_RelativeMode = "相对模式";
    /**
     * Zero-point texts. Code 1 shows the relative text and any other code the absolute text.
     */
    public static String ZeroPatternStr_AbsoluteMode = "绝对零点";
    public static String ZeroPatternStr_RelativeMode = "相对零点";
    /**
     * Tags recorded for each created holder in m_List_ViewHolderType, so reloadData knows which
     * cast to apply. They are not view types; view types are layout ids.
     */
    public static int ViewHolderType_Basic = 0;
    public static int ViewHolderType_System = 1;
    public static int ViewHolderType_Card = 2;
    public static int ViewHolderType_Work = 3;

    /**
     * Context used to create holders and, through them, their dialogs.
     */
    private Context m_Context;

    /**
     * Current device record, taken from the response's equipment on every update or reload.
     */
    DeviceInfor m_DeviceInfor;
    /**
     * m_DIDRItem is the live response the holders edit. m_DIDRItem_Cached is the snapshot filled
     * at update or reload time, which getDIDR_Changed compares against.
     */
    DeviceInforDetailsResponse m_DIDRItem, m_DIDRItem_Cached;

    /**
     * Card titles indexed by item position. bindView reads title i for item i, so this list needs
     * at least as many entries as there are items.
     */
    List<String> m_List_Title;
    /**
     * Filled together with m_List_ViewHolder in onCreateView, one entry per created holder, so
     * index i of one list always describes index i of the other.
     */
    List<Integer> m_List_ViewHolderType = new ArrayList<>();
    /**
     * Every holder ever created, in creation order. reloadData walks this list to refresh cards
     * without rebinding them.
     */
    List<CardStackView.ViewHolder> m_List_ViewHolder = new ArrayList<>();

    /**
     * The base adapter and every holder share this context.
     */
    public Adapter_DeviceInfor(Context context) {
        super(context);
        m_Context = context;
    }

    /**
     * The fields are set before the item list goes to the base class, so any binding that follows
     * reads the new titles and response. The snapshot is a separate object filled by CopyData, and
     * getDIDR_Changed later measures edits from it.
     */
    public void updateData(List<Integer> data, List<String> list_title, DeviceInfor deviceInfor, DeviceInforDetailsResponse DIDR) {
        m_DIDRItem = DIDR;
        // DIDR must not be null. Its equipment becomes the device record that the holders show and
        // edit.
        m_DeviceInfor = m_DIDRItem.getEquipment();
        m_DIDRItem_Cached = new DeviceInforDetailsResponse();
        m_DIDRItem_Cached.CopyData(DIDR);
        m_List_Title = list_title;
        // Hands the colour-id item list to the base StackAdapter, which decides the item count and
        // positions.
        updateData(data);
        System.out.println("Updata!");
    }

    /**
     * Replaces the response and the snapshot, then refreshes existing holders instead of rebinding
     * them. Titles and colours stay as they were, and getDIDR_Changed now measures from the
     * reloaded state.
     */
    public void reloadData(DeviceInforDetailsResponse DIDR) {
        m_DIDRItem = DIDR;
        m_DeviceInfor = m_DIDRItem.getEquipment();
        m_DIDRItem_Cached = new DeviceInforDetailsResponse();
        m_DIDRItem_Cached.CopyData(DIDR);

        // Walks the two parallel lists and casts each holder by its recorded tag. Every created
        // holder is refreshed, in creation order.
        for (int i = 0; i < m_List_ViewHolderType.size(); i++) {
            if (m_List_ViewHolderType.get(i).equals(ViewHolderType_Basic)) {
                ((Adapter_DeviceInfor.CardViewHolder_Basic) (m_List_ViewHolder.get(i))).reloadData(m_DeviceInfor, m_DIDRItem);
            }
            else if (m_List_ViewHolderType.get(i).equals(ViewHolderType_System)) {
                ((Adapter_DeviceInfor.CardViewHolder_System) (m_List_ViewHolder.get(i))).reloadData(m_DeviceInfor, m_DIDRItem);
            }
            else if (m_List_ViewHolderType.get(i).equals(ViewHolderType_Card)) {
                ((Adapter_DeviceInfor.CardViewHolder_Card) (m_List_ViewHolder.get(i))).reloadData(m_DeviceInfor, m_DIDRItem);
            }
            else if (m_List_ViewHolderType.get(i).equals(ViewHolderType_Work)) {
                ((Adapter_DeviceInfor.CardViewHolder_Work) (m_List_ViewHolder.get(i))).reloadData(m_DeviceInfor, m_DIDRItem);
            }
        }
        System.out.println("reloadData!");
    }

    /**
     * Device record last taken from the response, including edits made on the basic and system
     * cards.
     */
    public DeviceInfor getDeviceInfor() {
        return m_DeviceInfor;
    }

    /**
     * The live response, including edits made through the cards.
     */
    public DeviceInforDetailsResponse getDeviceInforDetailsResponse() {
        return m_DIDRItem;
    }

    /**
     * Builds a new response from the snapshot and the live one through LoadDiffDataOnly. A new
     * object is built on each call.
     */
    public DeviceInforDetailsResponse getDIDR_Changed() {
        DeviceInforDetailsResponse DiffDIDR = new DeviceInforDetailsResponse();
        DiffDIDR.LoadDiffDataOnly(m_DIDRItem_Cached, m_DIDRItem);
        return DiffDIDR;
    }

    /**
     * Snapshot taken when the response was last set by updateData or reloadData.
     */
    public DeviceInforDetailsResponse getDIDR_Old() {
        return m_DIDRItem_Cached;
    }

    /**
     * Same object as getDeviceInforDetailsResponse returns.
     */
    public DeviceInforDetailsResponse getDIDR_New() {
        return m_DIDRItem;
    }

    /**
     * viewType is the layout id returned by getItemViewType, so the inflated layout and the holder
     * class always match. Each new holder is also recorded with its tag for reloadData.
     */
    @Override
    protected CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        CardStackView.ViewHolder CardViewHolder = null;

        System.out.println("onCreateView");
        // Position 0's layout gets a basic holder, tagged ViewHolderType_Basic.
        if (viewType == R.layout.item_device_infor_basic) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_infor_basic, parent, false);
            CardViewHolder = new Adapter_DeviceInfor.CardViewHolder_Basic(view, m_Context);
            m_List_ViewHolderType.add(ViewHolderType_Basic);
            m_List_ViewHolder.add(CardViewHolder);
        }
        else if (viewType == R.layout.item_device_infor_system) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_infor_system, parent, false);
            CardViewHolder = new Adapter_DeviceInfor.CardViewHolder_System(view, m_Context);
            m_List_ViewHolderType.add(ViewHolderType_System);
            m_List_ViewHolder.add(CardViewHolder);
        }
        else if (viewType == R.layout.item_device_infor_card) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_infor_card, parent, false);
            CardViewHolder = new Adapter_DeviceInfor.CardViewHolder_Card(view, m_Context);
            m_List_ViewHolderType.add(ViewHolderType_Card);
            m_List_ViewHolder.add(CardViewHolder);
        }
        else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_infor_work, parent, false);
            CardViewHolder = new Adapter_DeviceInfor.CardViewHolder_Work(view, m_Context);
            m_List_ViewHolderType.add(ViewHolderType_Work);
            m_List_ViewHolder.add(CardViewHolder);
        }
        return CardViewHolder;
    }

    /**
     * Each instanceof check is independent, but a holder belongs to exactly one of the four
     * classes, so exactly one onBind runs. It receives the title for this position and the
     * adapter's shared device and response.
     */
    @Override
    public void bindView(Integer data, int position, CardStackView.ViewHolder holder) {
        if (holder instanceof Adapter_DeviceInfor.CardViewHolder_Basic) {
            ((Adapter_DeviceInfor.CardViewHolder_Basic) holder).onBind(data, position, m_List_Title.get(position), m_DeviceInfor, m_DIDRItem);
        }
        if (holder instanceof Adapter_DeviceInfor.CardViewHolder_System) {
            ((Adapter_DeviceInfor.CardViewHolder_System) holder).onBind(data, position, m_List_Title.get(position), m_DeviceInfor, m_DIDRItem);
        }
        if (holder instanceof Adapter_DeviceInfor.CardViewHolder_Card) {
            ((Adapter_DeviceInfor.CardViewHolder_Card) holder).onBind(data, position, m_List_Title.get(position), m_DeviceInfor, m_DIDRItem);
        }
        if (holder instanceof Adapter_DeviceInfor.CardViewHolder_Work) {
            ((Adapter_DeviceInfor.CardViewHolder_Work) holder).onBind(data, position, m_List_Title.get(position), m_DeviceInfor, m_DIDRItem);
        }
        System.out.println("bindView");
    }

    /**
     * Returns the base class's count unchanged; only logging is added.
     */
    @Override
    public int getItemCount() {
        System.out.println("getItemCount");
        return super.getItemCount();
    }

    /**
     * The card kind depends on the position alone. Position 0 is basic, 1 is system, 2 is the
     * ICCID card, and 3, 4 or any later position is a work card.
     */
    @Override
    public int getItemViewType(int position) {
        System.out.println("getItemViewType");
        if (position == 0) {
            return R.layout.item_device_infor_basic;
        }
        else if (position == 1) {
            return R.layout.item_device_infor_system;
        }
        else if (position == 2) {
            return R.layout.item_device_infor_card;
        }
        else {
            return R.layout.item_device_infor_work;
        }
    }

    /**
     * Returns the base class's item unchanged, which is the colour resource id for that position.
     */
    @Override
    public Integer getItem(int position) {
        System.out.println("getItem");
        return super.getItem(position);
    }

    /**
     * Card for the device's ICCID. It is bound and reloaded like the other cards, and its rows
     * register this holder for clicks.
     */
    public static class CardViewHolder_Card extends CardStackView.ViewHolder implements View.OnClickListener {
        private Context m_Context;

        /**
         * @param m_Context         Context 上下文
         */
        public CardViewHolder_Card(View view, Context m_Context) {
            super(view);

            // 初始化变量
            this.m_Context = m_Context;
            // 初始化布局控件
            InitView(view);
            // 初始化响应事件
            InitEvent();

            System.out.println("CardViewHolder_Card Constructor~!");
        }

        /**
         * Uses the same lookup pattern as the other cards; every id must exist in the layout
         * inflated for this card.
         */
        private void InitView(View view) {
            RootView = view;

            MyCard_Title = view.findViewById(R.id.MyCard_Title);
            MyLabel_Title = view.findViewById(R.id.MyLabel_Title);

            MyCard_Content = view.findViewById(R.id.MyCard_Content);

            MyLLayout_ICCID = view.findViewById(R.id.MyLLayout_ICCID);
            MyLLayout_MSISDN = view.findViewById(R.id.MyLLayout_MSISDN);
            MyLLayout_IMSI = view.findViewById(R.id.MyLLayout_IMSI);
            MyLLayout_Operator = view.findViewById(R.id.MyLLayout_Operator);
            MyLLayout_NetType = view.findViewById(R.id.MyLLayout_NetType);
            MyLLayout_CardStatus = view.findViewById(R.id.MyLLayout_CardStatus);
            MyLLayout_CardCost = view.findViewById(R.id.MyLLayout_CardCost);
            MyLLayout_ActiveTime = view.findViewById(R.id.MyLLayout_ActiveTime);
            MyLLayout_ExpirationTime = view.findViewById(R.id.MyLLayout_ExpirationTime);
            MyLLayout_ServiceDuration = view.findViewById(R.id.MyLLayout_ServiceDuration);

            Label_ICCID = view.findViewById(R.id.Label_ICCID);
            Label_MSISDN = view.findViewById(R.id.Label_MSISDN);
            Label_IMSI = view.findViewById(R.id.Label_IMSI);
            Label_Operator = view.findViewById(R.id.Label_Operator);
            Label_NetType = view.findViewById(R.id.Label_NetType);
            Label_CardStatus = view.findViewById(R.id.Label_CardStatus);
            Label_CardCost = view.findViewById(R.id.Label_CardCost);
            Label_ActiveTime = view.findViewById(R.id.Label_ActiveTime);
            Label_ExpirationTime = view.findViewById(R.id.Label_ExpirationTime);
            Label_ServiceDuration = view.findViewById(R.id.Label_ServiceDuration);

            TxtICCID = view.findViewById(R.id.TxtICCID);
            TxtMSISDN = view.findViewById(R.id.TxtMSISDN);
            TxtIMSI = view.findViewById(R.id.TxtIMSI);
            TxtOperator = view.findViewById(R.id.TxtOperator);
            TxtNetType = view.findViewById(R.id.TxtNetType);
            TxtCardStatus = view.findViewById(R.id.TxtCardStatus);
            TxtCardCost = view.findViewById(R.id.TxtCardCost);
            TxtActiveTime = view.findViewById(R.id.TxtActiveTime);
            TxtExpirationTime = view.findViewById(R.id.TxtExpirationTime);
            TxtServiceDuration = view.findViewById(R.id.TxtServiceDuration);
        }

        /**
         * Registers this holder as the click listener of all ten rows; onClick tells them apart by
         * id.
         */
        private void InitEvent() {
            MyLLayout_ICCID.setOnClickListener(this);
            MyLLayout_MSISDN.setOnClickListener(this);
            MyLLayout_IMSI.setOnClickListener(this);
            MyLLayout_Operator.setOnClickListener(this);
            MyLLayout_NetType.setOnClickListener(this);
            MyLLayout_CardStatus.setOnClickListener(this);
            MyLLayout_CardCost.setOnClickListener(this);
            MyLLayout_ActiveTime.setOnClickListener(this);
            MyLLayout_ExpirationTime.setOnClickListener(this);
            MyLLayout_ServiceDuration.setOnClickListener(this);
        }

        /**
         * Tints the title and sets its text like the other cards, then stores the shared
         * references before loading.
         */
        public void onBind(Integer color, final int position, String title, DeviceInfor MyDeviceInfor, DeviceInforDetailsResponse MyDIDRItem) {
            //// 设置标题栏的背景颜色
            MyCard_Title.getBackground().setColorFilter(ContextCompat.getColor(getContext(), color), PorterDuff.Mode.SRC_IN);
            // 设置标题栏的文字
            MyLabel_Title.setText(title);

            m_DeviceInfor = MyDeviceInfor;
            m_DIDRItem = MyDIDRItem;

            // 加载数据
            LoadData();

            System.out.println("CardViewHolder_Card onBind~!");
        }

        /**
         * Refreshes the values from a new response without touching the title.
         */
        public void reloadData(DeviceInfor MyDeviceInfor,  DeviceInforDetailsResponse MyDIDRItem) {
            m_DeviceInfor = MyDeviceInfor;
            m_DIDRItem = MyDIDRItem;

            // 加载数据
            LoadData();

            System.out.println("CardViewHolder_Card reloadData~!");
        }

        /**
         * Only the ICCID comes from data. Every other value view is set to an empty string on each
         * load, so no text from an earlier bind remains.
         */
        public void LoadData() {
            if(m_DeviceInfor == null) {
                return;
            }

            SimpleDateFormat dataFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN);

            TxtICCID.setText(m_DeviceInfor.getIccid());
            TxtMSISDN.setText("");
            TxtIMSI.setText("");
            TxtOperator.setText("");
            TxtNetType.setText("");
            TxtCardStatus.setText("");
            TxtCardCost.setText("");
            TxtActiveTime.setText("");
            TxtExpirationTime.setText("");
            TxtServiceDuration.setText("");
        }

        /**
         * Only the body is toggled; the title bar stays visible in both states.
         */
        @Override
        public void onItemExpand(boolean b) {
            // 目标界面折叠时 MyCard_Content 隐藏，展开时显示
            MyCard_Content.setVisibility(b ? View.VISIBLE : View.GONE);
            System.out.println("CardViewHolder_Card onItemExpand~!");
        }

        /**
         * Dispatches by the tapped row's id to the matching row handler.
         */
        @Override
        public void onClick(View view) {
            int m_ResId = view.getId();
            if(m_ResId == R.id.MyLLayout_ICCID) {// 卡号
                OnMyLLayout_ICCID();
            }else if(m_ResId == R.id.MyLLayout_MSISDN) {// 手机号码
                OnMyLLayout_MSISDN();
            }else if(m_ResId == R.id.MyLLayout_IMSI) {// SIM 卡的 IMSI 号码
                OnMyLLayout_IMSI();
            }else if(m_ResId == R.id.MyLLayout_Operator) {// 运营商
                OnMyLLayout_Operator();
            }else if(m_ResId == R.id.MyLLayout_NetType) {// 网络类型
                OnMyLLayout_NetType();
            }else if(m_ResId == R.id.MyLLayout_CardStatus) {// 卡状态
                OnMyLLayout_CardStatus();
            }else if(m_ResId == R.id.MyLLayout_CardCost) {// 卡费用
                OnMyLLayout_CardCost();
            }else if(m_ResId == R.id.MyLLayout_ActiveTime) {// 激活时间
                OnMyLLayout_ActiveTime();
            }else if(m_ResId == R.id.MyLLayout_ExpirationTime) {// 到期时间
                OnMyLLayout_ExpirationTime();
            }else if(m_ResId == R.id.MyLLayout_ServiceDuration) {// 使用服务时长
                OnMyLLayout_ServiceDuration();
            }
        }

        ////////////////////
        // 标题栏
        View RootView;
        /**
         * Title bar and body of this card, bound in InitView.
         */
        FrameLayout MyCard_Title, MyCard_Content;
        TextView MyLabel_Title;

        /**
         * References to the shared device and response, set by onBind or reloadData; LoadData
         * returns early while the device is null.
         */
        DeviceInfor m_DeviceInfor;
        DeviceInforDetailsResponse m_DIDRItem;

        ////////////////////
        // 自定义标签
        LinearLayout MyLLayout_ICCID;
        /**
         * Rows registered for clicks in InitEvent.
         */
        LinearLayout MyLLayout_MSISDN;
        LinearLayout MyLLayout_IMSI;
        LinearLayout MyLLayout_Operator;
        LinearLayout MyLLayout_NetType;
        LinearLayout MyLLayout_CardStatus;
        LinearLayout MyLLayout_CardCost;
        LinearLayout MyLLayout_ActiveTime;
        LinearLayout MyLLayout_ExpirationTime;
        LinearLayout MyLLayout_ServiceDuration;

        /**
         * Captions of the rows.
         */
        TextView Label_ICCID;
        TextView Label_MSISDN;
        TextView Label_IMSI;
        TextView Label_Operator;
        TextView Label_NetType;
        TextView Label_CardStatus;
        TextView Label_CardCost;
        TextView Label_ActiveTime;
        TextView Label_ExpirationTime;
        TextView Label_ServiceDuration;

        /**
         * Value views, all rewritten on each LoadData.
         */
        TextView TxtICCID;
        TextView TxtMSISDN;
        TextView TxtIMSI;
        TextView TxtOperator;
        TextView TxtNetType;
        TextView TxtCardStatus;
        TextView TxtCardCost;
        TextView TxtActiveTime;
        TextView TxtExpirationTime;
        TextView TxtServiceDuration;

        private void OnMyLLayout_ICCID() {

        }

        private void OnMyLLayout_MSISDN() {

        }

        private void OnMyLLayout_IMSI() {

        }

        private void OnMyLLayout_Operator() {

        }

        private void OnMyLLayout_NetType() {

        }

        private void OnMyLLayout_CardStatus() {

        }

        private void OnMyLLayout_CardCost() {

        }

        private void OnMyLLayout_ActiveTime() {

        }

        private void OnMyLLayout_ExpirationTime() {

        }

        private void OnMyLLayout_ServiceDuration() {

        }
    }

    /**
     * System card. It covers the device name, type, manufacturer, the two switches, push settings
     * and remark. Its edits are written into the shared device record rather than into the
     * parameters.
     */
    public static class CardViewHolder_System extends CardStackView.ViewHolder implements
            View.OnClickListener {
        /**
         * Context for the dialogs this card opens.
         */
        private Context m_Context;

        /**
         * Input dialog most recently built, dismissed by its own OK and Cancel callbacks.
         */
        private AlertDialog m_Dialog_Input;
        /**
         * Language setting handed to each input view, built once with argument 0.
         */
        private LanguageItem m_LanguageItem = new LanguageItem(0);
        /**
         * Shared device and response, set by onBind or reloadData.
         */
        DeviceInfor m_DeviceInfor;
        DeviceInforDetailsResponse m_DIDRItem;

        View RootView;

        FrameLayout MyCard_Title;
        TextView MyLabel_Title;
        FrameLayout MyCard_Content;

        /**
         * Rows registered for clicks; their ids select the handler in onClick.
         */
        LinearLayout MyLLayout_DeviceName;
        LinearLayout MyLLayout_DeviceType;
        LinearLayout MyLLayout_DeviceModel;
        LinearLayout MyLLayout_ManufacturerName;
        LinearLayout MyLLayout_ManufacturerID;
        LinearLayout MyLLayout_AutoDefense;
        LinearLayout MyLLayout_SwitchPushApi;
        LinearLayout MyLLayout_MobilePushType;
        LinearLayout MyLLayout_PushUrl;
        LinearLayout MyLLayout_Protocol;
        LinearLayout MyLLayout_SoftwareVersion;
        LinearLayout MyLLayout_FirmwareVersion;
        LinearLayout MyLLayout_HardwareVersion;
        LinearLayout MyLLayout_Remark;

        TextView Label_DeviceName;
        TextView Label_DeviceType;
        TextView Label_DeviceModel;
        TextView Label_ManufacturerName;
        TextView Label_ManufacturerID;
        TextView Label_AutoDefense;
        TextView Label_SwitchPushApi;
        TextView Label_MobilePushType;
        TextView Label_PushUrl;
        TextView Label_Protocol;
        TextView Label_SoftwareVersion;
        TextView Label_FirmwareVersion;
        TextView Label_HardwareVersion;
        TextView Label_Remark;

        TextView TxtDeviceName;
        TextView TxtDeviceType;
        TextView TxtDeviceModel;
        TextView TxtManufacturerName;
        TextView TxtManufacturerID;
        TextView TxtAutoDefense;
        TextView TxtSwitchPushApi;
        TextView TxtMobilePushType;
        TextView TxtPushUrl;
        TextView TxtProtocol;
        TextView TxtSoftwareVersion;
        TextView TxtFirmwareVersion;
        TextView TxtHardwareVersion;
        TextView TxtRemark;

        /**
         * InitView must run before InitEvent, which uses the row fields it fills.
         */
        public CardViewHolder_System(View view, Context context) {
            super(view);
            m_Context = context;
            this.InitView(view);
            this.InitEvent();

            System.out.println("CardViewHolder_System Constructor~!");
        }

        /**
         * Finds the title, body, rows, captions and value views by id in the inflated system
         * layout.
         */
        private void InitView(View view) {
            RootView = view;

            MyCard_Title = view.findViewById(R.id.MyCard_Title);
            MyLabel_Title = view.findViewById(R.id.MyLabel_Title);
            MyCard_Content = view.findViewById(R.id.MyCard_Content);

            MyLLayout_DeviceName = view.findViewById(R.id.MyLLayout_DeviceName);
            MyLLayout_DeviceType = view.findViewById(R.id.MyLLayout_DeviceType);
            MyLLayout_DeviceModel = view.findViewById(R.id.MyLLayout_DeviceModel);
            MyLLayout_ManufacturerName = view.findViewById(R.id.MyLLayout_ManufacturerName);
            MyLLayout_ManufacturerID = view.findViewById(R.id.MyLLayout_ManufacturerID);
            MyLLayout_AutoDefense = view.findViewById(R.id.MyLLayout_AutoDefense);
            MyLLayout_SwitchPushApi = view.findViewById(R.id.MyLLayout_SwitchPushApi);
            MyLLayout_MobilePushType = view.findViewById(R.id.MyLLayout_MobilePushType);
            MyLLayout_PushUrl = view.findViewById(R.id.MyLLayout_PushUrl);
            MyLLayout_Protocol = view.findViewById(R.id.MyLLayout_Protocol);
            MyLLayout_SoftwareVersion = view.findViewById(R.id.MyLLayout_SoftwareVersion);
            MyLLayout_FirmwareVersion = view.findViewById(R.id.MyLLayout_FirmwareVersion);
            MyLLayout_HardwareVersion = view.findViewById(R.id.MyLLayout_HardwareVersion);
            MyLLayout_Remark = view.findViewById(R.id.MyLLayout_Remark);

            Label_DeviceName = view.findViewById(R.id.Label_DeviceName);
            Label_DeviceType = view.findViewById(R.id.Label_DeviceType);
            Label_DeviceModel = view.findViewById(R.id.Label_DeviceModel);
            Label_ManufacturerName = view.findViewById(R.id.Label_ManufacturerName);
            Label_ManufacturerID = view.findViewById(R.id.Label_ManufacturerID);
            Label_AutoDefense = view.findViewById(R.id.Label_AutoDefense);
            Label_SwitchPushApi = view.findViewById(R.id.Label_SwitchPushApi);
            Label_MobilePushType = view.findViewById(R.id.Label_MobilePushType);
            Label_PushUrl = view.findViewById(R.id.Label_PushUrl);
            Label_Protocol = view.findViewById(R.id.Label_Protocol);
            Label_SoftwareVersion = view.findViewById(R.id.Label_SoftwareVersion);
            Label_FirmwareVersion = view.findViewById(R.id.Label_FirmwareVersion);
            Label_HardwareVersion = view.findViewById(R.id.Label_HardwareVersion);
            Label_Remark = view.findViewById(R.id.Label_Remark);

            TxtDeviceName = view.findViewById(R.id.TxtDeviceName);
            TxtDeviceType = view.findViewById(R.id.TxtDeviceType);
            TxtDeviceModel = view.findViewById(R.id.TxtDeviceModel);
            TxtManufacturerName = view.findViewById(R.id.TxtManufacturerName);
            TxtManufacturerID = view.findViewById(R.id.TxtManufacturerID);
            TxtAutoDefense = view.findViewById(R.id.TxtAutoDefense);
            TxtSwitchPushApi = view.findViewById(R.id.TxtSwitchPushApi);
            TxtMobilePushType = view.findViewById(R.id.TxtMobilePushType);
            TxtPushUrl = view.findViewById(R.id.TxtPushUrl);
            TxtProtocol = view.findViewById(R.id.TxtProtocol);
            TxtSoftwareVersion = view.findViewById(R.id.TxtSoftwareVersion);
            TxtFirmwareVersion = view.findViewById(R.id.TxtFirmwareVersion);
            TxtHardwareVersion = view.findViewById(R.id.TxtHardwareVersion);
            TxtRemark = view.findViewById(R.id.TxtRemark);
        }

        /**
         * Registers this holder as the click listener of all fourteen rows.
         */
        private void InitEvent() {
            MyLLayout_DeviceName.setOnClickListener(this);
            MyLLayout_DeviceType.setOnClickListener(this);
            MyLLayout_DeviceModel.setOnClickListener(this);
            MyLLayout_ManufacturerName.setOnClickListener(this);
            MyLLayout_ManufacturerID.setOnClickListener(this);
            MyLLayout_AutoDefense.setOnClickListener(this);
            MyLLayout_SwitchPushApi.setOnClickListener(this);
            MyLLayout_MobilePushType.setOnClickListener(this);
            MyLLayout_PushUrl.setOnClickListener(this);
            MyLLayout_Protocol.setOnClickListener(this);
            MyLLayout_SoftwareVersion.setOnClickListener(this);
            MyLLayout_FirmwareVersion.setOnClickListener(this);
            MyLLayout_HardwareVersion.setOnClickListener(this);
            MyLLayout_Remark.setOnClickListener(this);
        }

        /**
         * Tints the title with the colour resource and sets its text, then stores the references
         * and loads.
         */
        public void onBind(Integer data, int position, String title, DeviceInfor inItemDeviceInfor, DeviceInforDetailsResponse inItemDIDR) {
            MyCard_Title.getBackground().setColorFilter(ContextCompat.getColor(getContext(), data), PorterDuff.Mode.SRC_IN);
            MyLabel_Title.setText(title);

            m_DeviceInfor = inItemDeviceInfor;
            m_DIDRItem = inItemDIDR;
            LoadData();
            System.out.println("CardViewHolder_System onBind~!");
        }

        /**
         * Refreshes the values from a new response without touching the title.
         */
        public void reloadData(DeviceInfor inItemDeviceInfor, DeviceInforDetailsResponse inItemDIDR){
            m_DeviceInfor = inItemDeviceInfor;
            m_DIDRItem = inItemDIDR;
            LoadData();
            System.out.println("CardViewHolder_System reloadData~!");
        }

        /**
         * Fills each value from the device record when it is non-null and clears the version and
         * id fields. The remark here is read from the device's dept record, while the basic card
         * reads the device's own remark.
         */
        public void LoadData() {

           // Only the device is checked; the response is not read by this card's LoadData.
           if (m_DeviceInfor == null)  return;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN);

            //设备名称
            if (m_DeviceInfor.getName() != null)
                TxtDeviceName.setText(m_DeviceInfor.getName());

            //设备类型
            if (m_DeviceInfor.getType() != null)
                TxtDeviceType.setText(m_DeviceInfor.getType());
            //生产厂商
            if (m_DeviceInfor.getManufacturer() != null)
                TxtManufacturerName.setText(m_DeviceInfor.getManufacturer());
            //是否启动自动布防
            if (m_DeviceInfor.getIsAutoDefense() != null)
                TxtAutoDefense.setText(m_DeviceInfor.getIsAutoDefense() == 1 ? SwitchStr_Enable : SwitchStr_Disable);
            //是否启动推送
            if (m_DeviceInfor.getSwitchPushApi() != null)
                TxtSwitchPushApi.setText(m_DeviceInfor.getSwitchPushApi() == 1 ? SwitchStr_Enable : SwitchStr_Disable);
            //移动推送类型
            if (m_DeviceInfor.getMobilePushType() != null) {
                // Codes 0, 1 and 2 map to no push, alarm, and heartbeat and alarm. Any other code
                // leaves the text unchanged. The chooser stores positions in the same order.
                if (m_DeviceInfor.getMobilePushType() == 0)
                    TxtMobilePushType.setText(PushTypeStr_Disable);
                else if(m_DeviceInfor.getMobilePushType() == 1)
                    TxtMobilePushType.setText(PushTypeStr_Alarm);
                else if(m_DeviceInfor.getMobilePushType() == 2)
                    TxtMobilePushType.setText(PushTypeStr_HeartbeatAndAlarm);
            }
            //推送服务地址
            if(m_DeviceInfor.getPushUrl() != null)
                TxtPushUrl.setText(m_DeviceInfor.getPushUrl());
            //设备型号
            TxtDeviceModel.setText("");
            //厂商ID
            TxtManufacturerID.setText("");
            //协议
            TxtProtocol.setText("");
            //软件版本
            TxtSoftwareVersion.setText("");
            //固件版本
            TxtFirmwareVersion.setText("");
            //硬件版本
            TxtHardwareVersion.setText("");
            //备注
            if (m_DeviceInfor.getDept().getRemark() != null)
                TxtRemark.setText(m_DeviceInfor.getDept().getRemark());
        }

        /**
         * Device name, edited as text of at most 32 characters.
         */
        private void OnMyLLayout_DeviceName() {
            Handle_ShowDialog_Input(R.id.MyLLayout_DeviceName);
        }

        private void OnMyLLayout_DeviceType() {
        }

        private void OnMyLLayout_DeviceModel() {
        }

        /**
         * Manufacturer name, edited as text with no length limit set here.
         */
        private void OnMyLLayout_ManufacturerName() {
            Handle_ShowDialog_Input(R.id.MyLLayout_ManufacturerName);
        }

        private void OnMyLLayout_ManufacturerID() {
        }

        /**
         * Disable is item 0 and enable is item 1, so the stored position matches LoadData's
         * reading of 1 as enabled.
         */
        private void OnMyLLayout_AutoDefense() {
            final String[] TempArrayStr = new String[]{
                    SwitchStr_Disable,
                    SwitchStr_Enable
            };

            final NormalListDialog dialog = new NormalListDialog(m_Context, TempArrayStr);
            dialog.title(Label_AutoDefense.getText().toString())
                    .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                    .layoutAnimation(null)
                    .widthScale(0.75f)
                    .showAnim(MainActivity.m_BasIn)
                    .dismissAnim(MainActivity.m_BasOut)
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TxtAutoDefense.setText(TempArrayStr[position]);
                    // Written into the shared device record, which the adapter returns from
                    // getDeviceInfor.
                    m_DeviceInfor.setIsAutoDefense(position);
                    dialog.dismiss();
                }
            });
        }

        /**
         * Same two-item chooser as auto defense, stored as the push API switch.
         */
        private void OnMyLLayout_SwitchPushApi() {
            final String[] TempArrayStr = new String[]{
                    SwitchStr_Disable,
                    SwitchStr_Enable
            };

            final NormalListDialog dialog = new NormalListDialog(m_Context, TempArrayStr);
            dialog.title(Label_SwitchPushApi.getText().toString())
                    .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                    .layoutAnimation(null)
                    .widthScale(0.75f)
                    .showAnim(MainActivity.m_BasIn)
                    .dismissAnim(MainActivity.m_BasOut)
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TxtSwitchPushApi.setText(TempArrayStr[position]);
                    m_DeviceInfor.setSwitchPushApi(position);
                    dialog.dismiss();
                }
            });
        }

        /**
         * Items appear in code order 0, 1, 2, so the picked position is stored directly as the
         * push type.
         */
        private void OnMyLLayout_MobilePushType() {
            final String[] TempArrayStr = new String[]{
                    PushTypeStr_Disable,
                    PushTypeStr_Alarm,
                    PushTypeStr_HeartbeatAndAlarm
            };

            final NormalListDialog dialog = new NormalListDialog(m_Context, TempArrayStr);
            dialog.title(Label_MobilePushType.getText().toString())
                    .titleBgColor(m_Context.getResources().getColor(R.color.BlueAccent))
                    .layoutAnimation(null)
                    .widthScale(0.75f)
                    .showAnim(MainActivity.m_BasIn)
                    .dismissAnim(MainActivity.m_BasOut)
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TxtMobilePushType.setText(TempArrayStr[position]);
                    m_DeviceInfor.setMobilePushType(position);
                    dialog.dismiss();
                }
            });
        }

        /**
         * Push address, edited as text with no length limit set here.
         */
        private void OnMyLLayout_PushUrl() {
            Handle_ShowDialog_Input(R.id.MyLLayout_PushUrl);
        }

        private void OnMyLLayout_Protocol() {
        }

        private void OnMyLLayout_SoftwareVersion() {
        }

        private void OnMyLLayout_FirmwareVersion() {
        }

        private void OnMyLLayout_HardwareVersion() {
        }

        private void OnMyLLayout_Remark() {
        }

        /**
         * Chooses the caption, current text and input type by row id, builds the input view, and
         * writes the confirmed value into the device record for the same id.
         */
        private void Handle_ShowDialog_Input(int TempResID) {
            // Default type for any id not listed below; the three rows that call this method all
            // override it.
            int TempInputType = SettingView_Input.InputType_Int;
            String TempName = "";
            String TempContent = "";

            if (TempResID == R.id.MyLLayout_DeviceName) {
                TempName = Label_DeviceName.getText().toString().trim();
                TempContent = TxtDeviceName.getText().toString().trim();
                TempInputType = SettingView_Input.InputType_String_Null_WithLength;
            } else if (TempResID == R.id.MyLLayout_ManufacturerName) {
                TempName = Label_ManufacturerName.getText().toString().trim();
                TempContent = TxtManufacturerName.getText().toString().trim();
                // Manufacturer and push address use the nullable string type, and no maximum
                // length is passed for it.
                TempInputType = SettingView_Input.InputType_String_Null;
            } else  if (TempResID == R.id.MyLLayout_PushUrl) {
                TempName = Label_PushUrl.getText().toString().trim();
                TempContent = TxtPushUrl.getText().toString().trim();
                TempInputType = SettingView_Input.InputType_String_Null;
            }

            // A new input view is built for each tap, with the captured caption and current text.
            SettingView_Input SVI = new SettingView_Input(m_Context);
            SVI.SetLanguageItem(m_LanguageItem);
            SVI.SetDataName(TempName);
            SVI.SetDataString(TempContent);
            SVI.SetInputType(TempInputType);

            // The device name, of the nullable length-limited type, gets a maximum of 32
            // characters.
            if (TempInputType == SettingView_Input.InputType_String_WithLength) {
                SVI.SetStrLength_Max(32);
            } else if (TempInputType == SettingView_Input.InputType_String_Null_WithLength) {
                SVI.SetStrLength_Max(32);
            } else if (TempInputType == SettingView_Input.InputType_Int_InRange) {
                SVI.SetRange_Int(10, 50);
            } else if (TempInputType == SettingView_Input.InputType_Float_InRange) {
                SVI.SetRange_Float(10.0f, 50.0f);
            }
            SVI.ShowKeyboard();
            // TempResID is captured by the callback, so OK writes back to the field whose text was
            // loaded.
            SVI.setOnListener_SettingView_Input(new SettingView_Input.OnListener_SettingView_Input() {
                @Override
                public void onBtnClick_BtnOK(String value) {
                    // Each branch updates the value view and the matching device field with the
                    // confirmed text, unparsed.
                    if (TempResID == R.id.MyLLayout_DeviceName) {
                        TxtDeviceName.setText(value);
                        m_DeviceInfor.setName(value);
                    } else if (TempResID == R.id.MyLLayout_ManufacturerName) {
                        TxtManufacturerName.setText(value);
                        m_DeviceInfor.setManufacturer(value);
                    } else if(TempResID == R.id.MyLLayout_PushUrl) {
                        TxtPushUrl.setText(value);
                        m_DeviceInfor.setPushUrl(value);
                    }
                    // The dialog closes only after both updates.
                    m_Dialog_Input.dismiss();
                }

                @Override
                public void onBtnClick_BtnCancel() {
                    m_Dialog_Input.dismiss();
                }
            });

            //////弹出对话框
            android.app.AlertDialog.Builder TempBuilder = new AlertDialog.Builder(m_Context);
            TempBuilder.setView(SVI);
            m_Dialog_Input = TempBuilder.create();
            // A tap outside the dialog does not close it.
            m_Dialog_Input.setCanceledOnTouchOutside(false);
            m_Dialog_Input.show();
            // Four fifths of the screen width, with the integer division first: 1080 / 5 * 4 =
            // 864.
            m_Dialog_Input.getWindow().setLayout(Utils.getScreenWidth(m_Context) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            m_Dialog_Input.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        /**
         * Only the body is toggled; the title bar stays visible.
         */
        @Override
        public void onItemExpand(boolean expand) {
            MyCard_Content.setVisibility(expand ? View.VISIBLE : View.GONE);
            System.out.println("CardViewHolder_System onItemExpand~!");
        }

        /**
         * Dispatches by the tapped row's id; an unlisted id does nothing.
         */
        @Override
        public void onClick(View v) {
            int TempResID = v.getId();

            if (TempResID == R.id.MyLLayout_DeviceName) {
                OnMyLLayout_DeviceName();
            } else if (TempResID == R.id.MyLLayout_DeviceType) {
                OnMyLLayout_DeviceType();
            } else if (TempResID == R.id.MyLLayout_DeviceModel) {
                OnMyLLayout_DeviceModel();
            }else if (TempResID == R.id.MyLLayout_ManufacturerName) {
                OnMyLLayout_ManufacturerName();
            } else if (TempResID == R.id.MyLLayout_ManufacturerID) {
                OnMyLLayout_ManufacturerID();
            } else if (TempResID == R.id.MyLLayout_AutoDefense) {
                OnMyLLayout_AutoDefense();
            } else if (TempResID == R.id.MyLLayout_SwitchPushApi) {
                OnMyLLayout_SwitchPushApi();
            } else if (TempResID == R.id.MyLLayout_MobilePushType) {
                OnMyLLayout_MobilePushType();
            } else if (TempResID == R.id.MyLLayout_PushUrl) {
                OnMyLLayout_PushUrl();
            } else if (TempResID == R.id.MyLLayout_Protocol) {
                OnMyLLayout_Protocol();
            } else if (TempResID == R.id.MyLLayout_SoftwareVersion) {
                OnMyLLayout_SoftwareVersion();
            } else if (TempResID == R.id.MyLLayout_FirmwareVersion) {
                OnMyLLayout_FirmwareVersion();
            } else if (TempResID == R.id.MyLLayout_HardwareVersion) {
                OnMyLLayout_HardwareVersion();
            }  else if (TempResID == R.id.MyLLayout_Remark) {
                 OnMyLLayout_Remark();
             }
        }
    }

    /**
     * Card view holder that binds device information to the card layout, loads its
     * text fields, and shows the input dialog used to edit them.
     */
    public static class CardViewHolder_Basic extends CardStackView.ViewHolder implements View.OnClickListener
    {
        /**
         * Language setting handed to each input view, built once with argument 0.
         */
        private LanguageItem m_LanguageItem = new LanguageItem(0);
        private Context m_Context;
        View RootView;
        /**
         * Input dialog most recently built; its OK and Cancel callbacks dismiss it.
         */
        private AlertDialog m_Dialog_Input;

        FrameLayout MyCard_Title;
        TextView MyLabel_Title;

        FrameLayout MyCard_Content;
        /**
         * Rows registered for clicks. onClick compares their runtime ids with the tapped view's
         * id.
         */
        LinearLayout MyLLayout_DeviceName;
        LinearLayout MyLLayout_DeviceStatus;
        LinearLayout MyLLayout_IMEI;
        LinearLayout MyLLayout_DeviceSN;
        LinearLayout MyLLayout_DeviceID;
        LinearLayout MyLLayout_CreateTime;
        LinearLayout MyLLayout_UpdateTime;
        LinearLayout MyLLayout_Longitude;
        LinearLayout MyLLayout_Latitude;
        LinearLayout MyLLayout_Location;
        LinearLayout MyLLayout_Remark;

        /**
         * Captions whose text becomes the input dialog's data name.
         */
        TextView Label_DeviceName;
        TextView Label_DeviceStatus;
        TextView Label_IMEI;
        TextView Label_DeviceSN;
        TextView Label_DeviceID;
        TextView Label_CreateTime;
        TextView Label_UpdateTime;
        TextView Label_Longitude;
        TextView Label_Latitude;
        TextView Label_Location;
        TextView Label_Remark;

        /**
         * Value views, filled by LoadData and overwritten by confirmed edits.
         */
        TextView TxtDeviceName;
        TextView TxtDeviceStatus;
        TextView TxtIMEI;
        TextView TxtDeviceSN;
        TextView TxtDeviceID;
        TextView TxtCreateTime;
        TextView TxtUpdateTime;
        TextView TxtLongitude;
        TextView TxtLatitude;
        TextView TxtLocation;
        TextView TxtRemark;

        /**
         * Shared device and response, set by onBind or reloadData.
         */
        DeviceInfor m_DeviceInfor;
        DeviceInforDetailsResponse m_DIDRItem;

        /**
         * InitView runs before InitEvent because InitEvent uses the row fields that InitView
         * fills.
         */
        public CardViewHolder_Basic(View view, Context context)
        {
            super(view);
            m_Context = context;
            InitView(view);
            InitEvent();
            System.out.println("CardViewHolder_Basic Constructor~!");
        }

        /**
         * Finds every view of the basic layout by id, starting from the root view.
         */
        private void InitView(View view)
        {
            RootView = view;
            MyCard_Title = RootView.findViewById(R.id.MyCard_Title);
            MyLabel_Title = RootView.findViewById(R.id.MyLabel_Title);

            MyCard_Content = RootView.findViewById(R.id.MyCard_Content);
            MyLLayout_DeviceName = RootView.findViewById(R.id.MyLLayout_DeviceName);
            MyLLayout_DeviceStatus = RootView.findViewById(R.id.MyLLayout_DeviceStatus);
            MyLLayout_IMEI = RootView.findViewById(R.id.MyLLayout_IMEI);
            MyLLayout_DeviceSN = RootView.findViewById(R.id.MyLLayout_DeviceSN);
            MyLLayout_DeviceID = RootView.findViewById(R.id.MyLLayout_DeviceID);
            MyLLayout_CreateTime = RootView.findViewById(R.id.MyLLayout_CreateTime);
            MyLLayout_UpdateTime = RootView.findViewById(R.id.MyLLayout_UpdateTime);
            MyLLayout_Longitude = RootView.findViewById(R.id.MyLLayout_Longitude);
            MyLLayout_Latitude = RootView.findViewById(R.id.MyLLayout_Latitude);
            MyLLayout_Location = RootView.findViewById(R.id.MyLLayout_Location);
            MyLLayout_Remark = RootView.findViewById(R.id.MyLLayout_Remark);

            Label_DeviceName = RootView.findViewById(R.id.Label_DeviceName);
            Label_DeviceStatus = RootView.findViewById(R.id.Label_DeviceStatus);
            Label_IMEI = RootView.findViewById(R.id.Label_IMEI);
            Label_DeviceSN = RootView.findViewById(R.id.Label_DeviceSN);
            Label_DeviceID = RootView.findViewById(R.id.Label_DeviceID);
            Label_CreateTime = RootView.findViewById(R.id.Label_CreateTime);
            Label_UpdateTime = RootView.findViewById(R.id.Label_UpdateTime);
            Label_Longitude = RootView.findViewById(R.id.Label_Longitude);
            Label_Latitude = RootView.findViewById(R.id.Label_Latitude);
            Label_Location = RootView.findViewById(R.id.Label_Location);
            Label_Remark = RootView.findViewById(R.id.Label_Remark);

            TxtDeviceName = RootView.findViewById(R.id.TxtDeviceName);
            TxtDeviceStatus = RootView.findViewById(R.id.TxtDeviceStatus);
            TxtIMEI = RootView.findViewById(R.id.TxtIMEI);
            TxtDeviceSN = RootView.findViewById(R.id.TxtDeviceSN);
            TxtDeviceID = RootView.findViewById(R.id.TxtDeviceID);
            TxtCreateTime = RootView.findViewById(R.id.TxtCreateTime);
            TxtUpdateTime = RootView.findViewById(R.id.TxtUpdateTime);
            TxtLongitude = RootView.findViewById(R.id.TxtLongitude);
            TxtLatitude = RootView.findViewById(R.id.TxtLatitude);
            TxtLocation = RootView.findViewById(R.id.TxtLocation);
            TxtRemark = RootView.findViewById(R.id.TxtRemark);
        }

        /**
         * Registers this holder as the click listener of all eleven rows.
         */
        private void InitEvent()
        {
            MyLLayout_DeviceName.setOnClickListener(this);
            MyLLayout_DeviceStatus.setOnClickListener(this);
            MyLLayout_IMEI.setOnClickListener(this);
            MyLLayout_DeviceSN.setOnClickListener(this);
            MyLLayout_DeviceID.setOnClickListener(this);
            MyLLayout_CreateTime.setOnClickListener(this);
            MyLLayout_UpdateTime.setOnClickListener(this);
            MyLLayout_Longitude.setOnClickListener(this);
            MyLLayout_Latitude.setOnClickListener(this);
            MyLLayout_Location.setOnClickListener(this);
            MyLLayout_Remark.setOnClickListener(this);
        }

        /**
         * Tints the title with the colour resource and sets its text, then stores the references
         * and loads.
         */
        public void onBind(Integer res_color, int pos, String title, DeviceInfor deviceInfor, DeviceInforDetailsResponse didrItem) {
            MyCard_Title.getBackground().setColorFilter(ContextCompat.getColor(getContext(), res_color), PorterDuff.Mode.SRC_IN);
            MyLabel_Title.setText(title);

            m_DeviceInfor = deviceInfor;
            m_DIDRItem = didrItem;
            LoadData();

            System.out.println("CardViewHolder_Basic onBind~!");
        }

        /**
         * Refreshes the values from a new response without touching the title.
         */
        public void reloadData(DeviceInfor deviceInfor, DeviceInforDetailsResponse didrItem) {
            m_DeviceInfor = deviceInfor;
            m_DIDRItem = didrItem;
            LoadData();
            System.out.println("CardViewHolder_Basic reloadData~!");
        }

        /**
         * Copies the non-null device fields into their value views. The status shows the offline
         * text when it equals Fragment_DeviceList_Table.DeviceStatus_Offline and the online text
         * for any other value. Create and update times are formatted as year-month-day
         * hours:minutes:seconds with the English locale.
         */
        public void LoadData()
        {
            // Only the device is checked; a null device leaves every value view as it was.
            if (m_DeviceInfor == null) return;

            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", MainActivity.MyLocale_EN);
            DecimalFormat df = new DecimalFormat("0.000");

            //设备名称
            if (m_DeviceInfor.getName() != null) TxtDeviceName.setText(m_DeviceInfor.getName());

            //在线/离线
            if (m_DeviceInfor.getStatus() != null) TxtDeviceStatus.setText(m_DeviceInfor.getStatus() ==  Fragment_DeviceList_Table.DeviceStatus_Offline ? "离线" : "在线");
            //设备IMEI
            if (m_DeviceInfor.getImei() != null) TxtIMEI.setText(m_DeviceInfor.getImei());
            //设备SN
            if (m_DeviceInfor.getSn() != null) TxtDeviceSN.setText(m_DeviceInfor.getSn());
            //设备ID
            if (m_DeviceInfor.getDeviceId() != null) TxtDeviceID.setText(m_DeviceInfor.getDeviceId());
            //创建时间
            if (m_DeviceInfor.getCreateTime() != null) TxtCreateTime.setText(simpleDateFormat1.format(m_DeviceInfor.getCreateTime()));
            //更新时间
            if (m_DeviceInfor.getUpdateTime() != null) TxtUpdateTime.setText(simpleDateFormat1.format(m_DeviceInfor.getUpdateTime()));
            //设备经度
            if (m_DeviceInfor.getLongitude() != null) TxtLongitude.setText(m_DeviceInfor.getLongitude());
            //设备纬度
            if (m_DeviceInfor.getLatitude() != null) TxtLatitude.setText(m_DeviceInfor.getLatitude());
            //设备地址
            if (m_DeviceInfor.getLocation() != null) TxtLocation.setText(m_DeviceInfor.getLocation());
            //备注
            if (m_DeviceInfor.getRemark() != null) TxtRemark.setText(m_DeviceInfor.getRemark());
        }

        /**
         * Device name, edited as text of at most 32 characters.
         */
        private void OnMyLLayout_DeviceName() {
            Handle_ShowDialog_Input(MyLLayout_DeviceName.getId());
        }

        private void OnMyLLayout_DeviceStatus() {

        }


        private void OnMyLLayout_IMEI() {

        }

        private void OnMyLLayout_DeviceSN() {

        }

        private void OnMyLLayout_DeviceID() {

        }

        private void OnMyLLayout_CreateTime() {

        }

        private void OnMyLLayout_UpdateTime() {

        }

        /**
         * Longitude, edited as a float between -180 and 180.
         */
        private void OnMyLLayout_Longitude() {
            Handle_ShowDialog_Input(MyLLayout_Longitude.getId());
        }

        /**
         * Latitude, edited as a float between -90 and 90.
         */
        private void OnMyLLayout_Latitude() {
            Handle_ShowDialog_Input(MyLLayout_Latitude.getId());
        }

        /**
         * Location, edited as nullable text with no maximum length passed.
         */
        private void OnMyLLayout_Location() {
            Handle_ShowDialog_Input(MyLLayout_Location.getId());
        }

        /**
         * Remark, edited the same way as the location.
         */
        private void OnMyLLayout_Remark() {
            Handle_ShowDialog_Input(MyLLayout_Remark.getId());
        }

        /**
         * Chooses the caption, current text, input type and float bounds by row id. It then builds
         * the input view and writes the confirmed text into the device record for the same id.
         */
        private void Handle_ShowDialog_Input(final int TempResID) {
            String DataName = "";
            String DataString = "";
            int InputType = SettingView_Input.InputType_Int;
            // Float bounds used when no branch overrides them. Only the longitude and latitude
            // branches set their own bounds.
            float nfloat_min = 10;
            float nfloat_max = 50;

            if (TempResID == MyLLayout_DeviceName.getId()) {
                DataName = Label_DeviceName.getText().toString().trim();
                DataString = TxtDeviceName.getText().toString().trim();
                InputType = SettingView_Input.InputType_String_Null_WithLength;
            }
            else if (TempResID == MyLLayout_Longitude.getId()) {
                DataName = Label_Longitude.getText().toString().trim();
                DataString = TxtLongitude.getText().toString().trim();
                InputType = SettingView_Input.InputType_Float_InRange;
                // Longitude bounds: a value such as 181 lies outside the range passed to the view.
                nfloat_min = -180;
                nfloat_max = 180;
            }
            else if (TempResID == MyLLayout_Latitude.getId()) {
                DataName = Label_Latitude.getText().toString().trim();
                DataString = TxtLatitude.getText().toString().trim();
                InputType = SettingView_Input.InputType_Float_InRange;
                // Latitude bounds: a value such as -91 lies outside the range passed to the view.
                nfloat_min = -90;
                nfloat_max = 90;
            }
            else if (TempResID == MyLLayout_Location.getId()) {
                DataName = Label_Location.getText().toString().trim();
                DataString = TxtLocation.getText().toString().trim();
                // Location and remark use the nullable string type, so no length or range is
                // passed for them.
                InputType = SettingView_Input.InputType_String_Null;
            }
            else if (TempResID == MyLLayout_Remark.getId()) {
                DataName = Label_Remark.getText().toString().trim();
                DataString = TxtRemark.getText().toString().trim();
                InputType = SettingView_Input.InputType_String_Null;
            }


            // A new input view is built for each tap, with the captured caption and current text.
            SettingView_Input sv_Input = new SettingView_Input(m_Context);
            sv_Input.SetLanguageItem(m_LanguageItem);
            sv_Input.SetDataName(DataName);
            sv_Input.SetDataString(DataString);
            sv_Input.SetInputType(InputType);

            if (InputType == SettingView_Input.InputType_String_WithLength) {
                sv_Input.SetStrLength_Max(32);
            }
            else if (InputType == SettingView_Input.InputType_String_Null_WithLength) {
                sv_Input.SetStrLength_Max(32);
            }
            else if (InputType == SettingView_Input.InputType_Int_InRange) {
                sv_Input.SetRange_Int((int)nfloat_min, (int)nfloat_max);
            }
            else if (InputType == SettingView_Input.InputType_Float_InRange) {
                // Longitude and latitude pass their float bounds to the view.
                sv_Input.SetRange_Float(nfloat_min, nfloat_max);
            }

            sv_Input.ShowKeyboard();

            // TempResID is captured by the callback, so OK writes back to the field whose text was
            // loaded.
            sv_Input.setOnListener_SettingView_Input(new SettingView_Input.OnListener_SettingView_Input() {
                @Override
                public void onBtnClick_BtnOK(String DataString) {
                    // Each branch updates the value view and the matching device field with the
                    // confirmed text.
                    if (TempResID == MyLLayout_DeviceName.getId()) {
                        TxtDeviceName.setText(DataString);
                        m_DeviceInfor.setName(DataString);
                    }
                    else if (TempResID == MyLLayout_Longitude.getId()) {
                        TxtLongitude.setText(DataString);
                        // Coordinates are stored as the entered text, not as parsed numbers.
                        m_DeviceInfor.setLongitude(DataString);
                    }
                    else if (TempResID == MyLLayout_Latitude.getId()) {
                        TxtLatitude.setText(DataString);
                        m_DeviceInfor.setLatitude(DataString);
                    }
                    else if (TempResID == MyLLayout_Location.getId()) {
                        TxtLocation.setText(DataString);
                        m_DeviceInfor.setLocation(DataString);
                    }
                    else if (TempResID == MyLLayout_Remark.getId()) {
                        TxtRemark.setText(DataString);
                        m_DeviceInfor.setRemark(DataString);
                    }

                    // The dialog closes only after both updates.
                    m_Dialog_Input.dismiss();
                }

                @Override
                public void onBtnClick_BtnCancel() {
                    m_Dialog_Input.dismiss();
                }
            });

            // The input view is the whole content of a plain alert dialog with no builder buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
            builder.setView(sv_Input);

            m_Dialog_Input = builder.create();
            // A tap outside the dialog does not close it.
            m_Dialog_Input.setCanceledOnTouchOutside(false);
            m_Dialog_Input.show();
            // Four fifths of the screen width, with the integer division first: a 720-pixel screen
            // gives 720 / 5 * 4 = 576.
            m_Dialog_Input.getWindow().setLayout(Utils.getScreenWidth(m_Context) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            m_Dialog_Input.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        /**
         * Only the body is toggled; the title bar stays visible.
         */
        @Override
        public void onItemExpand(boolean b) {
            MyCard_Content.setVisibility(b ? View.VISIBLE : View.GONE);
            System.out.println("CardViewHolder_Basic onItemExpand~!");
        }

        /**
         * Dispatches by comparing the tapped view's id with each row's runtime id.
         */
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            // An id that matches no row does nothing.
            if (viewId == MyLLayout_DeviceName.getId())
                this.OnMyLLayout_DeviceName();
            else if (viewId == MyLLayout_DeviceStatus.getId())
                this.OnMyLLayout_DeviceStatus();
            else if (viewId == MyLLayout_IMEI.getId())
                this.OnMyLLayout_IMEI();
            else if (viewId == MyLLayout_DeviceSN.getId())
                this.OnMyLLayout_DeviceSN();
            else if (viewId == MyLLayout_DeviceID.getId())
                this.OnMyLLayout_DeviceID();
            else if (viewId == MyLLayout_CreateTime.getId())
                this.OnMyLLayout_CreateTime();
            else if (viewId == MyLLayout_UpdateTime.getId())
                this.OnMyLLayout_UpdateTime();
            else if (viewId == MyLLayout_Longitude.getId())
                this.OnMyLLayout_Longitude();
            else if (viewId == MyLLayout_Latitude.getId())
                this.OnMyLLayout_Latitude();
            else if (viewId == MyLLayout_Location.getId())
                this.OnMyLLayout_Location();
            else if (viewId == MyLLayout_Remark.getId())
                this.OnMyLLayout_Remark();
        }
    }
}
