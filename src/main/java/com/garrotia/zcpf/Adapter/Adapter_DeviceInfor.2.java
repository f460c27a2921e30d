package com.garrotia.zcpf.Adapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;
import com.garrotia.zcpf.R;

/**
 * Adapter for CardStackView whose items are Integer values. The card views themselves are held by
 * CardViewHolder_Work.
 */
public class Adapter_DeviceInfor extends StackAdapter<Integer> {

    /**
     * Holds every view of one card, so binding a card reuses these references instead of searching
     * its tree again. The class is static and holds no reference to the enclosing adapter;
     * anything it needs from the adapter must be passed in.
     */
    public static class CardViewHolder_Work extends CardStackView.ViewHolder implements View.OnClickListener
    {
        /**
         * The title frame and the content frame are bound on their own, ahead of the setting rows.
         * Both must exist in the card layout, otherwise these fields stay null.
         */
        FrameLayout MyCard_Title, MyCard_Content;

        /**
         * Row containers for the settings. The fields have package access, so the enclosing
         * adapter and other classes in this package read them directly. Renaming one means
         * updating those users as well as the matching resource id.
         */
        LinearLayout
                MyLLayout_ActAlarmAngle_AbsoluteMode,
                MyLLayout_AlarmDelayTime_AbsoluteMode,
                MyLLayout_ActAlarmAngle_RelativeMode,
                MyLLayout_ActTime_RelativeMode,
                MyLLayout_ActAlarmAngle_MixedMode,
                MyLLayout_ActTime_MixedMode,
                MyLLayout_APN,
                MyLLayout_BackupIpPortEnable,
                MyLLayout_BackupIpPort,
                MyLLayout_BackupDomainPort;

        /**
         * Dividers are typed as plain View, so the layout may use any view class for them without
         * breaking the generic findViewById assignment. They are listed in the same order as the
         * Label_ list below, which makes a row's divider and caption easy to pair.
         */
        View
                MyDivider_WorkPattern,
                MyDivider_ZeroX_AbsoluteMode,
                MyDivider_ZeroY_AbsoluteMode,
                MyDivider_ZeroZ_AbsoluteMode,
                MyDivider_ActAlarmAngle_AbsoluteMode,
                MyDivider_AlarmDelayTime_AbsoluteMode,
                MyDivider_HeartbeatInterval_AbsoluteMode,
                MyDivider_CollectionInterval_AbsoluteMode,
                MyDivider_ReSendInterval_AbsoluteMode,
                MyDivider_ZeroPattern_AbsoluteMode,
                MyDivider_HeartbeatInterval_RelativeMode,
                MyDivider_ReSendInterval_RelativeMode,
                MyDivider_ActAlarmAngle_RelativeMode,
                MyDivider_ActTime_RelativeMode,
                MyDivider_InactAlarmAngle_RelativeMode,
                MyDivider_InactTime_RelativeMode,
                MyDivider_ActAlarmAngle_MixedMode,
                MyDivider_VibrationActAlarmAngle_MixedMode,
                MyDivider_ActTime_MixedMode,
                MyDivider_InactAlarmAngle_MixedMode,
                MyDivider_InactTime_MixedMode,
                MyDivider_HeartbeatInterval_MixedMode,
                MyDivider_CollectionInterval_MixedMode,
                MyDivider_ReSendInterval_MixedMode,
                MyDivider_ZeroPattern_MixedMode,
                MyDivider_ProtocolPattern,
                MyDivider_MQTTClientId,
                MyDivider_MQTTUsername,
                MyDivider_MQTTPassword,
                MyDivider_MQTTPubTopic,
                MyDivider_MQTTSubTopic,
                MyDivider_WaitDeliveryTime,
                MyDivider_DefenseEnabled,
                MyDivider_IpPort,
                MyDivider_DomainPort,
                MyDivider_DNS,
                MyDivider_APN,
                MyDivider_BackupIpPortEnable,
                MyDivider_BackupIpPort,
                MyDivider_BackupDomainPort;

        /**
         * Captions of the rows, kept apart from the Txt fields that show the values. This list
         * follows the same order as the divider list above; keeping the orders aligned lets a
         * missing or extra entry be spotted by comparing the blocks.
         */
        TextView
                Label_WorkPattern,
                Label_ZeroX_AbsoluteMode,
                Label_ZeroY_AbsoluteMode,
                Label_ZeroZ_AbsoluteMode,
                Label_ActAlarmAngle_AbsoluteMode,
                Label_AlarmDelayTime_AbsoluteMode,
                Label_HeartbeatInterval_AbsoluteMode,
                Label_CollectionInterval_AbsoluteMode,
                Label_ReSendInterval_AbsoluteMode,
                Label_ZeroPattern_AbsoluteMode,
                Label_HeartbeatInterval_RelativeMode,
                Label_ReSendInterval_RelativeMode,
                Label_ActAlarmAngle_RelativeMode,
                Label_ActTime_RelativeMode,
                Label_InactAlarmAngle_RelativeMode,
                Label_InactTime_RelativeMode,
                Label_ActAlarmAngle_MixedMode,
                Label_VibrationActAlarmAngle_MixedMode,
                Label_ActTime_MixedMode,
                Label_InactAlarmAngle_MixedMode,
                Label_InactTime_MixedMode,
                Label_HeartbeatInterval_MixedMode,
                Label_CollectionInterval_MixedMode,
                Label_ReSendInterval_MixedMode,
                Label_ZeroPattern_MixedMode,
                Label_ProtocolPattern,
                Label_MQTTClientId,
                Label_MQTTUsername,
                Label_MQTTPassword,
                Label_MQTTPubTopic,
                Label_MQTTSubTopic,
                Label_WaitDeliveryTime,
                Label_DefenseEnabled,
                Label_IpPort,
                Label_DomainPort,
                Label_DNS,
                Label_APN,
                Label_BackupIpPortEnable,
                Label_BackupIpPort,
                Label_BackupDomainPort;

        // Binds all views of the card by their resource ids
        private void InitView(View view)
        {
            // This must run before any lookup below, because every block except the dividers
            // searches through RootView. The divider block uses the parameter instead, and the two
            // are one object once this line has run. If this line moved below those lookups, they
            // would search a view that is not set yet.
            RootView = view;

            // findViewById searches the given view and its descendants and returns null when
            // nothing carries the id. A card layout lacking any id here therefore leaves that
            // field null with no error at this point; the failure shows only where the field is
            // first used. The call is generic over the field type. An id placed on a view of
            // another class, for example a TextView assigned to a FrameLayout field, throws
            // ClassCastException on this line.
            MyCard_Title = RootView.findViewById(R.id.MyCard_Title);
            MyLabel_Title = RootView.findViewById(R.id.MyLabel_Title);

            // Content frame of the card, bound after the title views and before the setting rows.
            MyCard_Content = RootView.findViewById(R.id.MyCard_Content);

            // Each setting has four views sharing one suffix: a MyLLayout_ row, a MyDivider_ line,
            // a Label_ caption and a Txt value. The suffixes _AbsoluteMode, _RelativeMode and
            // _MixedMode split the settings by mode; those without a suffix name no mode. Adding a
            // setting means adding its ids to the layout and one line in each of the four blocks.
            // R.id holds ids from every layout in the app. A name missing from this card's layout
            // still compiles if any other layout defines it, and the field is then null at run
            // time.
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

            // These lookups go through view rather than RootView. After the assignment at the top
            // they are the same object, so the results match. If RootView were ever set to some
            // other view, only the dividers would still come from the passed view.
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

            // One caption per setting, in the same order and with the same suffixes as the row and
            // divider blocks above.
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

            // One value view per caption above, in the same order. A setting's Label_ and Txt
            // fields together give its caption and its value, and both must be bound for the row
            // to show either.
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
    }
}
