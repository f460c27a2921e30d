package com.garrotia.zcpf.Adapter;
import android.content.Context;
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
import com.garrotia.zcpf.R;
import java.text.SimpleDateFormat;

/**
 * Stack adapter whose item type Integer is passed to the holders as a color resource id for the
 * card title.
 */
public class Adapter_DeviceInfor extends StackAdapter<Integer> {
    DeviceInforDetailsResponse m_DIDRItem;
    DeviceInfor m_DeviceInfor;
    private Context m_Context;

    /**
     * Holder for the work-settings card. One onClick routes taps on each setting row to its own
     * handler according to the view id.
     */
    public static class CardViewHolder_Work extends CardStackView.ViewHolder implements View.OnClickListener {
        FrameLayout MyCard_Content;

        /**
         * GONE on collapse frees the content's space, so only the title stays in the stack's
         * layout.
         */
        @Override
        public void onItemExpand(boolean b) {
            // 目标界面折叠时 MyCard_Content 隐藏，展开时显示
            MyCard_Content.setVisibility(b ? View.VISIBLE : View.GONE);
            System.out.println("CardViewHolder_Work onItemExpand~!");
        }

        @Override
        public void onClick(View view) {
            // Dispatches by view id with if/else, since R.id fields need not be constants a switch
            // could use. Ids with no branch do nothing.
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
     * Holder for the card that lists the ICCID, MSISDN, IMSI, operator, network type, status, cost
     * and time rows. Because it is a static nested class it cannot reach the adapter's
     * m_DeviceInfor or m_DIDRItem, so it keeps its own copies, set through onBind or reloadData.
     */
    public static class CardViewHolder_Card extends CardStackView.ViewHolder implements View.OnClickListener {
        private Context m_Context;

        /**
         * @param m_Context         Context 上下文
         */
        public CardViewHolder_Card(View view, Context m_Context) {
            // Java requires super(view) before anything else. The base ViewHolder keeps the item
            // view that getContext() and the stack use later.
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
         * Must run before InitEvent, which calls setOnClickListener on every MyLLayout_* row found
         * here. findViewById returns null when an id is missing from the inflated layout, and
         * InitEvent would then throw a NullPointerException.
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
         * This holder is the single click listener for all ten rows. onClick tells them apart by
         * the clicked view's id, so every row added here needs a matching branch there.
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
         * color is a color resource id, resolved through ContextCompat.getColor, not a packed ARGB
         * value. PorterDuff SRC_IN paints that color only where the title background has alpha, so
         * the drawable's shape and rounded edges are kept. The device fields must be stored before
         * LoadData, which reads them.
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
         * Rebinds only the data. The title color and text from onBind stay as they are.
         */
        public void reloadData(DeviceInfor MyMCItem,  DeviceInforDetailsResponse MyDIDRItem) {
            m_DeviceInfor = MyMCItem;
            m_DIDRItem = MyDIDRItem;

            // 加载数据
            LoadData();

            System.out.println("CardViewHolder_Card reloadData~!");
        }

        /**
         * Fills the value texts from m_DeviceInfor. With a null m_DeviceInfor it returns at once,
         * so the texts keep whatever an earlier binding put there. Otherwise only ICCID gets data,
         * and every other value is set to "" so nothing from an earlier binding stays visible.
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
         * GONE instead of INVISIBLE removes the content from layout, so a collapsed card takes up
         * only its title height in the stack.
         */
        @Override
        public void onItemExpand(boolean b) {
            // 目标界面折叠时 MyCard_Content 隐藏，展开时显示
            MyCard_Content.setVisibility(b ? View.VISIBLE : View.GONE);
            System.out.println("CardViewHolder_Card onItemExpand~!");
        }

        @Override
        public void onClick(View view) {
            // Uses an if/else chain because a switch case needs compile-time constants, and R.id
            // fields are not guaranteed to be final. An id that matches no branch is ignored.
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
         * MyCard_Content is the part shown or hidden by onItemExpand. MyCard_Title stays visible
         * in both states.
         */
        FrameLayout MyCard_Title, MyCard_Content;
        TextView MyLabel_Title;

        /**
         * Per-holder data. It is null until onBind or reloadData is called, and LoadData does
         * nothing while m_DeviceInfor is null.
         */
        DeviceInfor m_DeviceInfor;
        DeviceInforDetailsResponse m_DIDRItem;

        ////////////////////
        // 自定义标签
        LinearLayout MyLLayout_ICCID;
        LinearLayout MyLLayout_MSISDN;
        LinearLayout MyLLayout_IMSI;
        LinearLayout MyLLayout_Operator;
        LinearLayout MyLLayout_NetType;
        LinearLayout MyLLayout_CardStatus;
        LinearLayout MyLLayout_CardCost;
        LinearLayout MyLLayout_ActiveTime;
        LinearLayout MyLLayout_ExpirationTime;
        LinearLayout MyLLayout_ServiceDuration;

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
}
