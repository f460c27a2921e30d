package com.garrotia.zcpf.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.loopeer.cardstack.CardStackView;
import com.loopeer.cardstack.StackAdapter;
import com.garrotia.zcpf.DataModel.DeviceInfor;
import com.garrotia.zcpf.DataModel.DeviceInforDetailsResponse;
import com.garrotia.zcpf.DataModel.LanguageItem;
import com.garrotia.zcpf.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Stack adapter for the device detail cards. Each item is an Integer, and its position alone picks
 * the card kind. A snapshot of the loaded details is kept so that edits can be reported as a
 * difference.
 */
public class Adapter_DeviceInfor extends StackAdapter<Integer> {
    /**
     * Card holder for the work settings. Each setting has a row layout, a divider, a caption label
     * and a value text, all sharing one suffix. The Absolute, Mixed and Relative suffixes mark
     * which work mode the row belongs to.
     */
    public static class CardViewHolder_Work extends CardStackView.ViewHolder implements View.OnClickListener {

        View RootView;
        private Context m_Context;

        private LanguageItem m_LanguageItem = new LanguageItem(0);
        DeviceInfor m_DeviceInfor;
        DeviceInforDetailsResponse m_DIDRItem;

        private AlertDialog m_Dialog_Input;

        FrameLayout MyCard_Title;
        FrameLayout MyCard_Content;
        TextView MyLabel_Title;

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
         * InitView gets the inflated card before InitEvent runs, so anything InitEvent does with
         * the views finds them already set up.
         */
        public CardViewHolder_Work(View view, Context context) {
            super(view);
            m_Context = context;
            InitView(view);
            InitEvent();
            System.out.println("CardViewHolder_Work Constructor~!");
        }

    }

    /**
     * Display texts for the setting values; each enable/disable pair is shown in place of a switch
     * state.
     */
    public static String SwitchStr_Enable = "启用";
    public static String SwitchStr_Disable = "关闭";
    public static String DefenseStr_Enable = "布防";
    public static String DefenseStr_Disable = "撤防";
    public static String BackupIpPortEnableStr = "启用";
    public static String BackupIpPortDisableStr = "关闭";
    public static String ProtocolPatternStr_MQTT = "MQTT";
    public static String ProtocolPatternStr_CTIoT = "CT-IoT";
    public static String PushTypeStr_Alarm = "报警";
    public static String PushTypeStr_HeartbeatAndAlarm = "心跳和报警";
    public static String PushTypeStr_Disable = "不推送";
    public static String DeviceTypeStr_ZCT330Mx_SWP_N_YK = "ZCT330Mx-SWP-N-YK";
    public static String DeviceTypeStr_ZCT330Ex_SWP_N_YK = "ZCT330Ex-SWP-N-YK";
    public static String WorkPatternStr_MixedMode = "混合模式";
    public static String WorkPatternStr_AbsoluteMode = "绝对模式";
    public static String WorkPatternStr_RelativeMode = "相对模式";
    public static String ZeroPatternStr_AbsoluteMode = "绝对零点";
    public static String ZeroPatternStr_RelativeMode = "相对零点";
    /**
     * Tags stored in m_List_ViewHolderType that record which holder class sits at each index. They
     * are not the view types; getItemViewType returns layout IDs instead.
     */
    public static int ViewHolderType_Basic = 0;
    public static int ViewHolderType_System = 1;
    public static int ViewHolderType_Card = 2;
    public static int ViewHolderType_Work = 3;

    private Context m_Context;

    DeviceInfor m_DeviceInfor;
    DeviceInforDetailsResponse m_DIDRItem, m_DIDRItem_Cached;

    List<String> m_List_Title;
    /**
     * Parallel lists: index i of both always refers to the same holder, because onCreateView
     * appends to both together. Neither list is ever cleared, so every holder created so far gets
     * reloaded.
     */
    List<Integer> m_List_ViewHolderType = new ArrayList<>();
    List<CardStackView.ViewHolder> m_List_ViewHolder = new ArrayList<>();

    public Adapter_DeviceInfor(Context context) {
        super(context);
        m_Context = context;
    }

    /**
     * Loads a fresh set of details and titles. DIDR must not be null, since its equipment is read
     * right away.
     */
    public void updateData(List<Integer> data, List<String> list_title, DeviceInfor deviceInfor, DeviceInforDetailsResponse DIDR) {
        m_DIDRItem = DIDR;
        // The device shown comes from DIDR itself; the deviceInfor argument is not read.
        m_DeviceInfor = m_DIDRItem.getEquipment();
        // A separate copy taken at load time; holders edit m_DIDRItem, and getDIDR_Changed
        // compares the two.
        m_DIDRItem_Cached = new DeviceInforDetailsResponse();
        m_DIDRItem_Cached.CopyData(DIDR);
        // Titles and the snapshot are set before the base updateData, because bindView reads
        // m_List_Title by position. The title list must be at least as long as data.
        m_List_Title = list_title;
        updateData(data);
        System.out.println("Updata!");
    }

    /**
     * Pushes new details into the existing holders without rebuilding the cards. The snapshot is
     * replaced too, so edits made before the reload no longer count as changes.
     */
    public void reloadData(DeviceInforDetailsResponse DIDR) {
        m_DIDRItem = DIDR;
        m_DeviceInfor = m_DIDRItem.getEquipment();
        m_DIDRItem_Cached = new DeviceInforDetailsResponse();
        m_DIDRItem_Cached.CopyData(DIDR);

        // Casts follow the tag stored at the same index, which keeps each cast matched to the
        // class that was actually created.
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

    public DeviceInfor getDeviceInfor() {
        return m_DeviceInfor;
    }

    public DeviceInforDetailsResponse getDeviceInforDetailsResponse() {
        return m_DIDRItem;
    }

    /**
     * Built anew on every call from the load-time snapshot and the live object, so it reflects all
     * edits made since the last updateData or reloadData.
     */
    public DeviceInforDetailsResponse getDIDR_Changed() {
        DeviceInforDetailsResponse DiffDIDR = new DeviceInforDetailsResponse();
        DiffDIDR.LoadDiffDataOnly(m_DIDRItem_Cached, m_DIDRItem);
        return DiffDIDR;
    }

    /**
     * Returns the snapshot itself, not a copy; changing it shifts what getDIDR_Changed compares
     * against.
     */
    public DeviceInforDetailsResponse getDIDR_Old() {
        return m_DIDRItem_Cached;
    }

    /**
     * Same object as getDeviceInforDetailsResponse, including any edits the holders have made.
     */
    public DeviceInforDetailsResponse getDIDR_New() {
        return m_DIDRItem;
    }

    /**
     * viewType is a layout ID from getItemViewType. Every holder created here is also recorded so
     * that reloadData can reach it later.
     */
    @Override
    protected CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        CardStackView.ViewHolder CardViewHolder = null;

        System.out.println("onCreateView");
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
            // Any layout ID not matched above falls through to the work card.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_infor_work, parent, false);
            CardViewHolder = new Adapter_DeviceInfor.CardViewHolder_Work(view, m_Context);
            m_List_ViewHolderType.add(ViewHolderType_Work);
            m_List_ViewHolder.add(CardViewHolder);
        }
        return CardViewHolder;
    }

    /**
     * Dispatches by holder class. Every card gets its title by position, plus the shared device
     * and details objects.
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

    @Override
    public int getItemCount() {
        System.out.println("getItemCount");
        return super.getItemCount();
    }

    /**
     * Positions 0 to 2 have fixed cards. Every position from 3 on gets the work layout, so a
     * longer data list gives several work cards.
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

    @Override
    public Integer getItem(int position) {
        System.out.println("getItem");
        return super.getItem(position);
    }
}
